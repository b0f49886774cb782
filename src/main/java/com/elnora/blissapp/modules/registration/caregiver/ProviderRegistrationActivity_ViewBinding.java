/*
 * Wires ProviderRegistrationActivity's bound fields and footer clicks. The constructor finds each
 * view by id under the given root, assigns it to the matching activity field, and routes clicks on
 * the two footer buttons to goNext and goPrevious. unbind reverses this by nulling the fields and
 * removing both listeners.
 */
package com.elnora.blissapp.modules.registration.caregiver;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ProviderRegistrationActivity_ViewBinding implements Unbinder {
  private ProviderRegistrationActivity target;

  private View setUpActivityBTView;
  private View cancelBTView;

  public ProviderRegistrationActivity_ViewBinding(ProviderRegistrationActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public ProviderRegistrationActivity_ViewBinding(final ProviderRegistrationActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookup fails with an error naming the field if the id is absent from the
    // layout.
    target.stepName = Utils.findRequiredViewAsType(source, R.id.stepName, "field 'stepName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    setUpActivityBTView = view;
    // Debouncing drops further clicks until the main thread runs the posted reset, so a quick
    // double tap calls goNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'prev' and method 'goPrevious'");
    target.prev = Utils.castView(view, R.id.cancelBT, "field 'prev'", RelativeLayout.class);
    cancelBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPrevious();
      }
    });
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.nextBtnID2 = Utils.findRequiredViewAsType(source, R.id.nextBtnID2, "field 'nextBtnID2'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderRegistrationActivity target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepName = null;
    target.next = null;
    target.prev = null;
    target.nextBtnID = null;
    target.nextBtnID2 = null;

    // Listeners are cleared so the views stop holding the activity through them.
    setUpActivityBTView.setOnClickListener(null);
    setUpActivityBTView = null;
    cancelBTView.setOnClickListener(null);
    cancelBTView = null;
  }
}
