/*
 * Fills PostLoginActivity's card_view and innerLay from the view tree, by default the window's
 * decor view; each lookup fails if the view is missing or has another type. unbind clears both
 * fields and drops the activity reference.
 */
package com.elnora.blissapp.modules.postLoginFlow;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class PostLoginActivity_ViewBinding implements Unbinder {
  private PostLoginActivity target;

  public PostLoginActivity_ViewBinding(PostLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostLoginActivity_ViewBinding(PostLoginActivity target, View source) {
    this.target = target;

    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.innerLay = Utils.findRequiredViewAsType(source, R.id.innerLay, "field 'innerLay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PostLoginActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.innerLay = null;
  }
}
