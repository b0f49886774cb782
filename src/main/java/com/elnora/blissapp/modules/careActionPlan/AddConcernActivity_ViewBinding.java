/*
 * Connects AddConcernActivity to its layout: it stores the comment box into the activity's field
 * and routes clicks on the post control to addConcern through a debouncing listener. unbind
 * reverses both steps and may be called only once.
 */
package com.elnora.blissapp.modules.careActionPlan;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddConcernActivity_ViewBinding implements Unbinder {
  private AddConcernActivity target;

  private View quickPostView;

  public AddConcernActivity_ViewBinding(
      AddConcernActivity target) {
    // Binds against the activity's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddConcernActivity_ViewBinding(final AddConcernActivity target,
                                        View source) {
    this.target = target;

    View view;
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quickPostRLID, "method 'addConcern'");
    quickPostView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from posting the
    // same concern twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addConcern();
      }
    });
  }

  @Override
  public void unbind() {
    AddConcernActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentET = null;

    // Removing the listener drops the listener's reference to the activity held by the view.
    quickPostView.setOnClickListener(null);
    quickPostView = null;
  }
}
