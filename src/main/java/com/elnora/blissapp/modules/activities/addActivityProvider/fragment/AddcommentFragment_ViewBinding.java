/*
 * Connects AddcommentFragment's annotated fields to views in the inflated layout and routes taps
 * on the starttime view to selectFromTime. The constructor assigns the fields. unbind nulls them,
 * detaches the listener and refuses a second call.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddcommentFragment_ViewBinding implements Unbinder {
  private AddcommentFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View starttimeView;

  public AddcommentFragment_ViewBinding(final AddcommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message uses the given description.
    target.add_comment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'add_comment'", EditText.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", EditText.class);
    target.min_edittext = Utils.findRequiredViewAsType(source, R.id.min_edittext, "field 'min_edittext'", EditText.class);
    target.edit_time = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'edit_time'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", EditText.class);
    target.time_lay = Utils.findRequiredViewAsType(source, R.id.time_lay, "field 'time_lay'", LinearLayout.class);
    target.radio_hour = Utils.findRequiredViewAsType(source, R.id.radio_hour, "field 'radio_hour'", RadioButton.class);
    target.radio_min = Utils.findRequiredViewAsType(source, R.id.radio_min, "field 'radio_min'", RadioButton.class);
    View view;
    // The starttime view is not stored in a fragment field here, only given a click handler. The
    // debouncing listener suppresses rapid repeat taps, so a double tap opens one picker.
    view = Utils.findRequiredView(source, R.id.starttime, "method 'selectFromTime'");
    starttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFromTime();
      }
    });
  }

  @Override
  public void unbind() {
    AddcommentFragment target = this.target;
    // Clearing target first makes any second call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; starttime, which the fragment looks up itself, is left as
    // it is.
    target.add_comment = null;
    target.startDate = null;
    target.min_edittext = null;
    target.edit_time = null;
    target.endDate = null;
    target.time_lay = null;
    target.radio_hour = null;
    target.radio_min = null;

    starttimeView.setOnClickListener(null);
    starttimeView = null;
  }
}
