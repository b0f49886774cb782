/*
 * Generated ButterKnife binding that assigns six views from the activity's decor view to its
 * fields. It attaches click handlers so the next button calls loadNextFragment and the video icon
 * calls connectVideo. unbind clears the fields and detaches both listeners, and a second unbind
 * throws IllegalStateException.
 */
package com.elnora.blissapp.modules.activities.patientstepActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class PatientStepsActivity_ViewBinding implements Unbinder {
  private PatientStepsActivity target;

  /**
   * Holds the next button's view so unbind can remove its listener after the field is cleared;
   * view7f0a023f does the same for the video icon.
   */
  private View view7f0a03eb;

  private View view7f0a023f;

  /**
   * Binds against the window's decor view, so every bound id must exist in the layout set by
   * setContentView.
   */
  public PatientStepsActivity_ViewBinding(PatientStepsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientStepsActivity_ViewBinding(PatientStepsActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTVID = Utils.findRequiredViewAsType(source, R.id.headerTitleTVID, "field 'headerTitleTVID'", TextView.class);
    target.headerRLID = Utils.findRequiredViewAsType(source, R.id.headerRLID, "field 'headerRLID'", RelativeLayout.class);
    target.stepsContainer = Utils.findRequiredViewAsType(source, R.id.stepsContainer, "field 'stepsContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.nextBtnID, "field 'nextBtnID' and method 'loadNextFragment'");
    target.nextBtnID = Utils.castView(view, R.id.nextBtnID, "field 'nextBtnID'", RelativeLayout.class);
    view7f0a03eb = view;
    // The debouncing listener drops a click that comes before the previous one has reset, so a
    // double tap does not skip two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadNextFragment();
      }
    });
    target.exitID = Utils.findRequiredViewAsType(source, R.id.exitID, "field 'exitID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.connectVideoIVID, "field 'connectVideoIVID' and method 'connectVideo'");
    target.connectVideoIVID = Utils.castView(view, R.id.connectVideoIVID, "field 'connectVideoIVID'", ImageView.class);
    view7f0a023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectVideo();
      }
    });
  }

  @Override
  public void unbind() {
    PatientStepsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTVID = null;
    target.headerRLID = null;
    target.stepsContainer = null;
    target.nextBtnID = null;
    target.exitID = null;
    target.connectVideoIVID = null;

    // Removes the listeners so the views no longer call into the cleared activity.
    view7f0a03eb.setOnClickListener(null);
    view7f0a03eb = null;
    view7f0a023f.setOnClickListener(null);
    view7f0a023f = null;
  }
}
