/*
 * Uses ButterKnife to connect the views of a second patient registration screen to fields of
 * PatientRegistrationMyBlissActivity, with the same seven click handlers as the other registration
 * binding. It differs in three ways: phoneETID and zipETID must be MaskedEditText views, and three
 * more views are bound (affiliationETID, affiliationText, termsConditionsLLID). The constructor
 * finds, casts and stores every view, and adds debouncing listeners on the clickable ones. unbind,
 * allowed once, nulls all bound fields and removes those listeners.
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
 * Implements Unbinder, so the activity can release its bound views through one unbind call after
 * binding.
 */
public class PatientRegistrationMyBlissActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, which
   * uses a null value to detect a repeated call.
   */
  private PatientRegistrationMyBlissActivity target;

  /**
   * This and the six ...ClickView fields below keep the views that carry click listeners, so
   * unbind can remove those listeners without looking the views up again.
   */
  private View stateClickView;

  private View timeZoneClickView;

  private View registerClickView;

  private View termsClickView;

  private View backClickView;

  private View subscriptionInfoClickView;

  private View consultInfoClickView;

  /**
   * Looks up views under the window's decor view. Call it only after the activity's content view
   * is set, or the required lookups throw.
   */
  public PatientRegistrationMyBlissActivity_ViewBinding(PatientRegistrationMyBlissActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and type-checked: if the layout lacks an id, or holds a view of
   * another class, ButterKnife throws IllegalStateException naming the quoted field. Fields are
   * assigned one at a time, so a failure leaves only the earlier ones set.
   */
  public PatientRegistrationMyBlissActivity_ViewBinding(final PatientRegistrationMyBlissActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view briefly, between finding it, casting it into its field and
    // attaching its listener.
    View view;
    target.firstNameETID = Utils.findRequiredViewAsType(source, R.id.firstNameETID, "field 'firstNameETID'", EditText.class);
    target.lastNameETID = Utils.findRequiredViewAsType(source, R.id.lastNameETID, "field 'lastNameETID'", EditText.class);
    // Unlike the other registration screen, this layout must give phoneETID as a MaskedEditText; a
    // plain EditText here fails the cast at bind time.
    target.phoneETID = Utils.findRequiredViewAsType(source, R.id.phoneETID, "field 'phoneETID'", MaskedEditText.class);
    target.phonePrefixETID = Utils.findRequiredViewAsType(source, R.id.phonePrefixETID, "field 'phonePrefixETID'", EditText.class);
    target.emailETID = Utils.findRequiredViewAsType(source, R.id.emailETID, "field 'emailETID'", EditText.class);
    target.user_nameETID = Utils.findRequiredViewAsType(source, R.id.user_nameETID, "field 'user_nameETID'", EditText.class);
    target.passwordETID = Utils.findRequiredViewAsType(source, R.id.passwordETID, "field 'passwordETID'", EditText.class);
    target.confirmPwdETID = Utils.findRequiredViewAsType(source, R.id.confirmPwdETID, "field 'confirmPwdETID'", EditText.class);
    target.dobETID = Utils.findRequiredViewAsType(source, R.id.dobETID, "field 'dobETID'", EditText.class);
    target.addressETID = Utils.findRequiredViewAsType(source, R.id.addressETID, "field 'addressETID'", EditText.class);
    target.cityETID = Utils.findRequiredViewAsType(source, R.id.cityETID, "field 'cityETID'", EditText.class);
    // The untyped lookup is done before the cast because the same view also receives a listener.
    // Its error text names both the field and openStates.
    view = Utils.findRequiredView(source, R.id.stateETID, "field 'stateETID' and method 'openStates'");
    target.stateETID = Utils.castView(view, R.id.stateETID, "field 'stateETID'", EditText.class);
    stateClickView = view;
    // The listener keeps the final target and calls openStates. Debouncing ignores clicks until
    // its posted reset runs, so two taps within one frame open the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStates();
      }
    });
    // zipETID also has to be a MaskedEditText in this layout, or the cast throws.
    target.zipETID = Utils.findRequiredViewAsType(source, R.id.zipETID, "field 'zipETID'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.timeZoneETID, "field 'timeZoneETID' and method 'openTimeZone'");
    target.timeZoneETID = Utils.castView(view, R.id.timeZoneETID, "field 'timeZoneETID'", EditText.class);
    timeZoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimeZone();
      }
    });
    // The register layout both fills getRegisteredRLID and calls registerPatient. With debouncing,
    // a fast double tap in the same frame results in one registration call.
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
    // The terms text view is bound as a TextView and calls loadPatientTerms when tapped.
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
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", MaskedEditText.class);
    target.cvv = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvv'", EditText.class);
    target.nameOnCard = Utils.findRequiredViewAsType(source, R.id.nameOnCard, "field 'nameOnCard'", EditText.class);
    target.nameOnCard2 = Utils.findRequiredViewAsType(source, R.id.nameOnCard2, "field 'nameOnCard2'", EditText.class);
    target.subsMainLabel = Utils.findRequiredViewAsType(source, R.id.subsMainLabel, "field 'subsMainLabel'", TextView.class);
    target.consultMainLabel = Utils.findRequiredViewAsType(source, R.id.consultMainLabel, "field 'consultMainLabel'", TextView.class);
    // These three lookups exist only in this binding. The layout must contain affiliationETID,
    // affiliationText and termsConditionsLLID, or binding fails.
    target.affiliationETID = Utils.findRequiredViewAsType(source, R.id.affiliationETID, "field 'affiliationETID'", EditText.class);
    target.affiliationText = Utils.findRequiredViewAsType(source, R.id.affiliationText, "field 'affiliationText'", TextView.class);
    target.termsConditionsLLID = Utils.findRequiredViewAsType(source, R.id.termsConditionsLLID, "field 'termsConditionsLLID'", LinearLayout.class);
    // The field card_view_subs is filled from the id card_view, not from an id of the same name.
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
   * Allowed only once per instance. It leaves every field bound above set to null on the activity.
   */
  @Override
  public void unbind() {
    PatientRegistrationMyBlissActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail fast with IllegalStateException.
    this.target = null;

    // Setting each bound field to null means the activity no longer keeps the views alive once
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
    // The three extra fields are cleared as well, matching the extra lookups in the constructor.
    target.affiliationETID = null;
    target.affiliationText = null;
    target.termsConditionsLLID = null;
    target.card_view_subs = null;
    target.orLayout = null;
    target.cardViewPAUG = null;
    target.subsRG = null;
    target.subscriptionInfo = null;
    target.consultInfo = null;
    target.paygActivities = null;
    target.promoETID = null;

    // Each listener holds the activity through the captured target. Removing all seven listeners
    // and then dropping the stored views ends those references.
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
