/*
 * Uses ButterKnife to connect the views of a patient registration screen to fields of
 * PatientRegistrationActivity, and connects seven click handlers to its methods. The constructor
 * finds each view by id under a root view, casts it to the field's type and stores it on the
 * activity. For each clickable view it also keeps the view in a private field and installs a
 * debouncing listener that calls the matching activity method. unbind undoes all of this: it nulls
 * every bound field and removes the seven listeners, and a second call throws.
 */
package com.elnora.blissapp.modules.registration.carerecipient;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release its views by
 * calling unbind. One instance serves one bind followed by at most one unbind.
 */
public class PatientRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; a null value is how
   * unbind tells that it already ran.
   */
  private PatientRegistrationActivity target;

  /**
   * Each of the seven ...ClickView fields keeps a view that got a click listener, only so unbind
   * can detach that listener later. Each points to the same object as the matching activity field.
   */
  private View stateClickView;

  private View timeZoneClickView;

  private View registerClickView;

  private View termsClickView;

  private View backClickView;

  private View subscriptionInfoClickView;

  private View consultInfoClickView;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window. The content
   * view must already be set; otherwise the required lookups below find nothing and throw.
   */
  public PatientRegistrationActivity_ViewBinding(PatientRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of another type, makes ButterKnife
   * throw IllegalStateException with the quoted text naming the field. Fields are assigned in
   * order, so a throw partway through leaves the earlier fields set and the later ones unset.
   */
  public PatientRegistrationActivity_ViewBinding(final PatientRegistrationActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click handler. Such a
    // view is found once, then cast for the field and given a listener.
    View view;
    target.firstNameETID = Utils.findRequiredViewAsType(source, R.id.firstNameETID, "field 'firstNameETID'", EditText.class);
    target.lastNameETID = Utils.findRequiredViewAsType(source, R.id.lastNameETID, "field 'lastNameETID'", EditText.class);
    target.phoneETID = Utils.findRequiredViewAsType(source, R.id.phoneETID, "field 'phoneETID'", EditText.class);
    target.phonePrefixETID = Utils.findRequiredViewAsType(source, R.id.phonePrefixETID, "field 'phonePrefixETID'", EditText.class);
    target.emailETID = Utils.findRequiredViewAsType(source, R.id.emailETID, "field 'emailETID'", EditText.class);
    target.user_nameETID = Utils.findRequiredViewAsType(source, R.id.user_nameETID, "field 'user_nameETID'", EditText.class);
    target.passwordETID = Utils.findRequiredViewAsType(source, R.id.passwordETID, "field 'passwordETID'", EditText.class);
    target.confirmPwdETID = Utils.findRequiredViewAsType(source, R.id.confirmPwdETID, "field 'confirmPwdETID'", EditText.class);
    target.dobETID = Utils.findRequiredViewAsType(source, R.id.dobETID, "field 'dobETID'", EditText.class);
    target.addressETID = Utils.findRequiredViewAsType(source, R.id.addressETID, "field 'addressETID'", EditText.class);
    target.cityETID = Utils.findRequiredViewAsType(source, R.id.cityETID, "field 'cityETID'", EditText.class);
    // For clickable views the untyped lookup comes first and castView second. The description
    // names the method as well, so an error for a missing view points to both uses.
    view = Utils.findRequiredView(source, R.id.stateETID, "field 'stateETID' and method 'openStates'");
    target.stateETID = Utils.castView(view, R.id.stateETID, "field 'stateETID'", EditText.class);
    stateClickView = view;
    // The anonymous listener captures the final target. DebouncingOnClickListener ignores further
    // clicks until a reset it posts has run, so a quick double tap calls openStates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStates();
      }
    });
    target.zipETID = Utils.findRequiredViewAsType(source, R.id.zipETID, "field 'zipETID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timeZoneETID, "field 'timeZoneETID' and method 'openTimeZone'");
    target.timeZoneETID = Utils.castView(view, R.id.timeZoneETID, "field 'timeZoneETID'", EditText.class);
    timeZoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimeZone();
      }
    });
    // Tapping this layout calls registerPatient. The debouncing listener turns two taps within one
    // frame into a single call, so one double tap cannot start two registrations.
    view = Utils.findRequiredView(source, R.id.getRegisteredRLID, "field 'getRegisteredRLID' and method 'registerPatient'");
    target.getRegisteredRLID = Utils.castView(view, R.id.getRegisteredRLID, "field 'getRegisteredRLID'", RelativeLayout.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerPatient();
      }
    });
    target.checkboxIVID = Utils.findRequiredViewAsType(source, R.id.checkboxIVID, "field 'checkboxIVID'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.termsConditionsClick, "field 'termsConditionsClick' and method 'loadPatientTerms'");
    target.termsConditionsClick = Utils.castView(view, R.id.termsConditionsClick, "field 'termsConditionsClick'", TextView.class);
    termsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadPatientTerms();
      }
    });
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.genderSpinner, "field 'genderSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.getBackRLID, "field 'getBackRLID' and method 'goPrevious'");
    target.getBackRLID = Utils.castView(view, R.id.getBackRLID, "field 'getBackRLID'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrevious();
      }
    });
    target.subscriptionTypePAYG = Utils.findRequiredViewAsType(source, R.id.subscriptionTypePAYG, "field 'subscriptionTypePAYG'", RadioButton.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", EditText.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", EditText.class);
    // The layout must hold a MaskedEditText, or a subclass of it, under this id; a plain EditText
    // makes the cast fail at bind time.
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", MaskedEditText.class);
    target.cvv = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvv'", EditText.class);
    target.nameOnCard = Utils.findRequiredViewAsType(source, R.id.nameOnCard, "field 'nameOnCard'", EditText.class);
    target.nameOnCard2 = Utils.findRequiredViewAsType(source, R.id.nameOnCard2, "field 'nameOnCard2'", EditText.class);
    target.subsMainLabel = Utils.findRequiredViewAsType(source, R.id.subsMainLabel, "field 'subsMainLabel'", TextView.class);
    target.consultMainLabel = Utils.findRequiredViewAsType(source, R.id.consultMainLabel, "field 'consultMainLabel'", TextView.class);
    // The field name and the id differ: card_view_subs is filled from R.id.card_view. Renaming the
    // id in the layout means changing this line.
    target.card_view_subs = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view_subs'", CardView.class);
    target.orLayout = Utils.findRequiredViewAsType(source, R.id.orLayout, "field 'orLayout'", LinearLayout.class);
    target.cardViewPAUG = Utils.findRequiredViewAsType(source, R.id.cardViewPAUG, "field 'cardViewPAUG'", CardView.class);
    target.subsRG = Utils.findRequiredViewAsType(source, R.id.subsRG, "field 'subsRG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.subscriptionInfo, "field 'subscriptionInfo' and method 'openSubscriptionCondition'");
    target.subscriptionInfo = Utils.castView(view, R.id.subscriptionInfo, "field 'subscriptionInfo'", ImageView.class);
    subscriptionInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSubscriptionCondition();
      }
    });
    view = Utils.findRequiredView(source, R.id.consultInfo, "field 'consultInfo' and method 'openConsultCondition'");
    target.consultInfo = Utils.castView(view, R.id.consultInfo, "field 'consultInfo'", ImageView.class);
    consultInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConsultCondition();
      }
    });
    target.paygActivities = Utils.findRequiredViewAsType(source, R.id.paygActivities, "field 'paygActivities'", LinearLayout.class);
    target.promoETID = Utils.findRequiredViewAsType(source, R.id.promoETID, "field 'promoETID'", EditText.class);
  }

  /**
   * Call this at most once, usually when the activity is torn down. Afterwards the activity's view
   * fields are null, and any code that still uses them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    PatientRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the other steps means a second call sees null and throws, instead
    // of running the cleanup again.
    this.target = null;

    // Nulling the fields stops the activity from keeping the view tree reachable through them once
    // unbind has run.
    target.firstNameETID = null;
    target.lastNameETID = null;
    target.phoneETID = null;
    target.phonePrefixETID = null;
    target.emailETID = null;
    target.user_nameETID = null;
    target.passwordETID = null;
    target.confirmPwdETID = null;
    target.dobETID = null;
    target.addressETID = null;
    target.cityETID = null;
    target.stateETID = null;
    target.zipETID = null;
    target.timeZoneETID = null;
    target.getRegisteredRLID = null;
    target.checkboxIVID = null;
    target.termsConditionsClick = null;
    target.genderSpinner = null;
    target.getBackRLID = null;
    target.subscriptionTypePAYG = null;
    target.viewFlipper = null;
    target.nextBtnID = null;
    target.month = null;
    target.year = null;
    target.cardNumber = null;
    target.cvv = null;
    target.nameOnCard = null;
    target.nameOnCard2 = null;
    target.subsMainLabel = null;
    target.consultMainLabel = null;
    target.card_view_subs = null;
    target.orLayout = null;
    target.cardViewPAUG = null;
    target.subsRG = null;
    target.subscriptionInfo = null;
    target.consultInfo = null;
    target.paygActivities = null;
    target.promoETID = null;

    // Setting each listener to null breaks the link from the view to its anonymous listener, which
    // holds the activity. This is the only reason the clickable views were kept in fields.
    stateClickView.setOnClickListener(null);
    stateClickView = null;
    timeZoneClickView.setOnClickListener(null);
    timeZoneClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    termsClickView.setOnClickListener(null);
    termsClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    subscriptionInfoClickView.setOnClickListener(null);
    subscriptionInfoClickView = null;
    consultInfoClickView.setOnClickListener(null);
    consultInfoClickView = null;
  }
}
