/*
 * Drives patient self-registration as a six-step ViewFlipper wizard: country, affiliation, account
 * details, personal details, membership choice and card payment. Every network reply arrives
 * asynchronously through onVolleyResultListener, keyed by a request code, or through the
 * OnRegisterPatientEvent and live-check callbacks, and each reply moves the flipper forward. The
 * chain runs: country list, then country settings, then step 1. Affiliation setup and the
 * membership-model fetch lead to step 2, and register() leads to step 4 or the login screen. At
 * step 5 the membership is sent through the same registration call. The steps share state in
 * fields: the progress HUD, the raw model JSON in typeIntent, the created user id and the chosen
 * membership.
 */
package com.elnora.blissapp.modules.registration.carerecipient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.CustomWebView;
import com.elnora.blissapp.customControls.MaterialTextPicker;
import com.elnora.blissapp.customControls.fontedVews.radiobutton.ABlissRegularRadioButton;
import com.elnora.blissapp.customControls.fontedVews.textview.ABlissRegularTextView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.SearchActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.billing.models.ConsultModel;
import com.elnora.blissapp.modules.billing.models.MembershipModel;
import com.elnora.blissapp.modules.billing.models.SubscriptionModel;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnChecckAffiliationCode;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveEmailCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveUsernameCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnRegisterPatientEvent;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveEmail;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.PatientRegistration;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class PatientRegistrationMyBlissActivity extends AppCompatActivity implements
        OnRegisterPatientEvent, OnLiveUsernameCheckEvents, OnLiveEmailCheckEvents,
        DatePickerDialog.OnDateSetListener, OnChecckAffiliationCode, VolleyRequestCallBack {
    /**
     * Request codes for the two SearchActivity launches. onActivityResult treats any OK result
     * whose code is not SELECT_STATE as a time-zone result.
     */
    private static int SELECT_STATE = 1, SELECT_TIMEZONE = 2;
    /**
     * Header titles indexed by the flipper's displayed child, so their order must match the
     * flipper's six children (0 to 5); setUpSteps reads this array on every step change.
     */
    String[] stepNames = {"Select country", "Add affiliation", "Account information", "Basic information", "Select membership", "Select payment"};
    /**
     * Set only from the time-zone SearchActivity result, together with the visible time-zone text,
     * and sent by register() as the UTC time zone.
     */
    String timeZoneCode;
    /**
     * Parallel to countriesName: index i of both arrays comes from the same JSON entry, so the
     * picker's selected index maps a shown label to its id.
     */
    String[] countriesId;
    String[] countriesName;
    /**
     * Single slot for the most recent progress HUD; each request overwrites it and each callback
     * hides whatever it holds at that moment.
     */
    KProgressHUD mHud;
    @BindView(R.id.firstNameETID)
    EditText firstNameETID;
    @BindView(R.id.lastNameETID)
    EditText lastNameETID;
    @BindView(R.id.user_nameETID)
    EditText user_nameETID;
    @BindView(R.id.phonePrefixETID)
    EditText phonePrefixETID;
    @BindView(R.id.phoneETID)
    MaskedEditText phoneETID;
    @BindView(R.id.passwordETID)
    EditText passwordETID;
    @BindView(R.id.confirmPwdETID)
    EditText confirmPwdETID;
    @BindView(R.id.emailETID)
    EditText emailETID;
    @BindView(R.id.affiliationETID)
    EditText affiliationETID;
    @BindView(R.id.dobETID)
    EditText dobETID;
    @BindView(R.id.addressETID)
    EditText addressETID;
    @BindView(R.id.cityETID)
    EditText cityETID;
    @BindView(R.id.stateETID)
    EditText stateETID;
    @BindView(R.id.zipETID)
    MaskedEditText zipETID;
    @BindView(R.id.timeZoneETID)
    EditText timeZoneETID;
    @BindView(R.id.promoETID)
    EditText promoETID;
    @BindView(R.id.genderSpinner)
    Spinner genderSpinner;
    @BindView(R.id.getRegisteredRLID)
    RelativeLayout getRegisteredRLID;
    @BindView(R.id.termsConditionsLLID)
    LinearLayout termsConditionsLLID;
    @BindView(R.id.checkboxIVID)
    CheckBox checkboxIVID;
    @BindView(R.id.nextBtnID)
    TextView nextBtnID;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.getBackRLID)
    RelativeLayout getBackRLID;
    @BindView(R.id.termsConditionsClick)
    TextView termsConditionsClick;
    @BindView(R.id.subscriptionTypePAYG)
    RadioButton subscriptionTypePAYG;
    @BindView(R.id.cardNumber)
    MaskedEditText cardNumber;
    @BindView(R.id.month)
    EditText month;
    @BindView(R.id.year)
    EditText year;
    @BindView(R.id.cvv)
    EditText cvv;
    @BindView(R.id.nameOnCard)
    EditText nameOnCard;
    @BindView(R.id.nameOnCard2)
    EditText nameOnCard2;
    @BindView(R.id.orLayout)
    LinearLayout orLayout;
    @BindView(R.id.subsRG)
    RadioGroup subsRG;

    @BindView(R.id.subsMainLabel)
    TextView subsMainLabel;
    @BindView(R.id.consultMainLabel)
    TextView consultMainLabel;
    @BindView(R.id.cardViewPAUG)
    CardView cardViewPAUG;
    @BindView(R.id.paygActivities)
    LinearLayout paygActivities;
    @BindView(R.id.subscriptionInfo)
    ImageView subscriptionInfo;
    @BindView(R.id.consultInfo)
    ImageView consultInfo;
    @BindView(R.id.affiliationText)
    TextView affiliationText;
    @BindView(R.id.card_view)
    CardView card_view_subs;
    /**
     * Country picker instance, kept in a field because the OK listener reads its value after the
     * dialog is built; the month and year pickers use local variables instead.
     */
    NumberPicker picker;
    private TextView headerTitleTV;
    private CountryPrefrences preferences;
    /**
     * Subscription radio buttons added by addSubData; the pay-as-you-go listener walks this list
     * to uncheck them, since that button sits outside subsRG.
     */
    private ArrayList<ABlissRegularRadioButton> subRBArraylist = new ArrayList<>();
    /**
     * Spinner entries; register() sends the string at the spinner's selected position, so the
     * adapter and this array must stay in the same order.
     */
    String[] genderList = {"Male","Female"};
    /**
     * Starts as the "type" extra, then is replaced by the raw membership-model response; both
     * parseAndArrangeComponents and onRegisterPatientSuccess parse it as JSON with "status" and
     * "response".
     */
    private String typeIntent = "";
    /**
     * Only refreshMembership reads this; its visibility logic applies only when the value is
     * empty.
     */
    private String linkType = "";
    private String promoCode = "";
    private String affiliation = "";
    /**
     * modeltype of the chosen membership card; empty means nothing is chosen, and step 4 refuses
     * to advance while it is empty.
     */
    private String selectedSubscription = "";
    /**
     * Id of the chosen subscription plan; it is cleared to "" when pay-as-you-go is picked, so
     * submitMembership then sends an empty subscription service.
     */
    private String selecteSubscriptionId = "";
    private ArrayList<MembershipModel> membershipTypeArray = new ArrayList<>();
    /**
     * User id returned by the first successful registration; sent later with the membership
     * submission and with any affiliation call made after registration.
     */
    private String newCreatedId = "";
    /**
     * Tells onRegisterPatientSuccess which of the two registerPatient calls has answered: false
     * for account creation, true for the membership submission.
     */
    private boolean membershipSubmitted = false;
    private ArrayList<MembershipModel> newData;
    /**
     * HTML bodies from the dynamic-policy request. The terms dialogs load them when
     * KEY_DYNAMIC_TERMS_POLICY is "1", and they stay "" until a reply arrives.
     */
    String privacy_text = "", terms_text = "";

    /**
     * Builds the wizard: reads the extras, wires the field listeners and then starts the country
     * fetch, whose reply opens the country picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.patient_register_mybliss);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        // Binding must follow setContentView and precede any use of the @BindView fields below.
        ButterKnife.bind(this);
        // setUpHeader sizes the header from Utils.screenHeight, so the dimensions are set up
        // before it runs.
        Utils.setDimensions(this);
        // Each extra falls back to "" so later equals/length calls never meet null; an empty
        // typeIntent makes the JSON parse in onRegisterPatientSuccess throw, and that exception is
        // caught.
        typeIntent = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        linkType = getIntent().getStringExtra("linkType") == null ? "" : getIntent().getStringExtra("linkType");
        promoCode = getIntent().getStringExtra("promoCode") == null ? "" : getIntent().getStringExtra("promoCode");
        affiliation = getIntent().getStringExtra("affilation") == null ? "" : getIntent().getStringExtra("affilation");


        setUpHeader();
        setUpFonts();

        // Uses custom item and drop-down layouts; positions 0 and 1 map to genderList entries.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(PatientRegistrationMyBlissActivity.this, R.layout.spinner_items, genderList);
        aa.setDropDownViewResource(R.layout.spinner_dropdown_view);
        genderSpinner.setAdapter(aa);
        preferences = new CountryPrefrences(this);
        // Prefills the phone prefix from the country preferences saved by earlier sessions or by
        // saveSettings.
        phonePrefixETID.setText(preferences.getPhonePrefix());


        phonePrefixETID.setText(preferences.getPhonePrefix());
        // Runs when the username field loses focus. An empty name or one under 8 characters is
        // reported locally through the failure callback. Otherwise it shows a HUD and asks the
        // server, whose answer comes back in onLiveUsernameCheckSuccess or
        // onLiveUsernameCheckFailure.
        user_nameETID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Concatenating with "" turns the Editable into a String.
                    String useername = user_nameETID.getText() + "";
                    if (useername.equals(""))
                        onLiveUsernameCheckFailure("Username required");
                    else if (useername.length() < 8)
                        onLiveUsernameCheckFailure("Minimum 8 characters needed ");
                    else {
                        LiveUsername userName = new LiveUsername();
                        userName.setUsername(user_nameETID.getText().toString());
                        mHud = AppUtilities.showProgressDialog(PatientRegistrationMyBlissActivity.this, getString(R.string.validating_user));
                        new MyServiceRequests((OnLiveUsernameCheckEvents) PatientRegistrationMyBlissActivity.this).
                                CheckUsername(userName, PatientRegistrationMyBlissActivity.this);
                    }
                }
            }
        });
        // Runs when the email field loses focus. It does the same regex check as fieldsValidated,
        // then a live server check that answers in onLiveUsernameEmailSuccess or
        // onLiveEmailCheckFailure.
        emailETID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String regex = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$";
                    Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                    String check = emailETID.getText() + "";
                    Matcher matcher = pattern.matcher(check);
                    if (check.equals("")) Utils.showCustomToast("Please enter email", PatientRegistrationMyBlissActivity.this);
                    else if (!matcher.find()) Utils.showCustomToast("Invalid email", PatientRegistrationMyBlissActivity.this);
                    else {
                        LiveEmail email = new LiveEmail();
                        // The email text is carried in the LiveEmail object's username property.
                        email.setUsername(emailETID.getText().toString());
                        mHud = AppUtilities.showProgressDialog(PatientRegistrationMyBlissActivity.this, getString(R.string.validating_email));
                        new MyServiceRequests((OnLiveEmailCheckEvents) PatientRegistrationMyBlissActivity.this).
                                CheckEmail(email, PatientRegistrationMyBlissActivity.this);
                    }
                }
            }
        });


        // Australian addresses relabel the address, city and state fields; only the hints change,
        // not the fields sent.
        if (preferences.getCountryCode().equalsIgnoreCase("au")) {
            addressETID.setHint("Street");
            cityETID.setHint("Suburb");
            stateETID.setHint("Territory");
        }

        // The date picker opens on today, and setMaxDate(now) keeps future birth dates from being
        // chosen; the pick arrives in onDateSet.
        dobETID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        PatientRegistrationMyBlissActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setMaxDate(now);
                dpd.show(getFragmentManager(), "DatePicker");
            }
        });

        cardNumber.setTypeface(Utils.aBlissRegularFont);
        // Numeric input type so the soft keyboard offers digits for the card number.
        cardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Month and year are chosen from picker dialogs rather than typed, so their text always
        // comes from the picker arrays.
        month.setOnClickListener(view -> openMonthsArrayView());
        year.setOnClickListener(view -> openYearsArrayView());

        // All membership cards start hidden; setupAllData reveals only the ones whose model type
        // appears in the server reply.
        cardViewPAUG.setVisibility(View.GONE);
        orLayout.setVisibility(View.GONE);
        card_view_subs.setVisibility(View.GONE);

        // Preliminary text; it is replaced once the country configuration reply supplies the
        // master affiliation name.
        affiliationText.setText(MySharedPreference.getPreferences(this, "MESSAGE_AFFILATION_TYPE"));

        // Forces the affiliation code to upper case as it is typed.
        affiliationETID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!str.equals(str.toUpperCase())) {
                    String capitalizedString = str.toUpperCase();
                    // setText fires afterTextChanged again, but the second pass already sees upper
                    // case, so the equality check ends the loop.
                    affiliationETID.setText(capitalizedString);
                    // Moves the caret to the end, because setText resets the selection.
                    affiliationETID.setSelection(affiliationETID.length());
                }
            }
        });

        // Starts the network chain; nothing else advances the wizard from step 0.
        fetchCountrySettings();
    }


    /**
     * Asks for the country list; makeRequest sends it as a POST with no body map, and the reply
     * returns under REQ_COUNTRIES_LIST.
     */
    private void fetchCountrySettings() {
        String uri = "https://portal.example/pub/php/localizationsys.php?type=countries";
        makeRequest(getString(R.string.fetching_countries), null, uri, MyServiceRequests.REQ_COUNTRIES_LIST);
    }


    /**
     * Deserializes the "response" array into MembershipModel objects. The TypeToken subclass is
     * needed because a plain ArrayList.class would lose the element type. Every call renders the
     * models with subsVisibility false.
     */
    private void setUpSubscription(JSONArray jsonarray) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MembershipModel>>() {
        }.getType();
        newData = gson.fromJson(jsonarray.toString(), type);
        setupAllData(newData, false);

    }


    /**
     * Shows a card for each model type present: "subscribemodel" fills the subscription card and
     * "consultmodel" fills the pay-as-you-go card, compared case-insensitively. Both checks run
     * per entry, so other types are ignored.
     */
    private void setupAllData(ArrayList<MembershipModel> data, boolean subsVisibility) {
        // Keeps a reference to the same list rather than a copy.
        membershipTypeArray = data;
        for (int i = 0; i < data.size(); i++) {
            if (membershipTypeArray.get(i).getModeltype().equalsIgnoreCase("subscribemodel")) {
                card_view_subs.setVisibility(View.VISIBLE);
                addSubData(membershipTypeArray.get(i).getMainLabel(), membershipTypeArray.get(i).getSubscriptions(), subsVisibility, membershipTypeArray.get(i).getModeltype());
            }
            if (membershipTypeArray.get(i).getModeltype().equalsIgnoreCase("consultmodel")) {
                cardViewPAUG.setVisibility(View.VISIBLE);
                addConsultData(membershipTypeArray.get(i).getMainLabel(), membershipTypeArray.get(i).getLabel(), membershipTypeArray.get(i).getActivities(), subsVisibility, membershipTypeArray.get(i).getModeltype());
            }
        }

        // The "or" separator appears only for exactly two models; for example one subscribe and
        // one consult entry gives size 2 and shows it, while a single entry hides it.
        if (data.size() == 2)
            orLayout.setVisibility(View.VISIBLE);
        else
            orLayout.setVisibility(View.GONE);
    }


    /**
     * Fills the pay-as-you-go card with one text row per consult activity and hooks the card's
     * radio button into the shared selection fields.
     */
    private void addConsultData(String mainlabel, String consultLabel, ArrayList<ConsultModel> consultActivities, boolean selected, String modeltype) {


        int lengthOfList = consultActivities.size();

        // Clearing first keeps repeated calls, after registration for example, from stacking
        // duplicate rows.
        paygActivities.removeAllViews();
        for (int i = 0; i < lengthOfList; i++) {
            // For example, label "Video" and pay rate "25" produce "Video @ $25".
            String payName = consultActivities.get(i).getLabel() + " @ $" + consultActivities.get(i).getPayRate();
            // Weight 1.0 on every row gives each an equal share of the container along its
            // orientation.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ABlissRegularTextView tvPaygActivities = new ABlissRegularTextView(PatientRegistrationMyBlissActivity.this);
            tvPaygActivities.setTextColor(getResources().getColor(R.color.abliss_text_dark));
            tvPaygActivities.setText(payName);
            tvPaygActivities.setGravity(Gravity.CENTER);
            tvPaygActivities.setLayoutParams(params);
            paygActivities.addView(tvPaygActivities);
        }

        // Pre-checks pay-as-you-go only when asked; the callers in this class pass false.
        if (selected)
            subscriptionTypePAYG.setChecked(true);

        subscriptionTypePAYG.setText(consultLabel);

        // The PAYG button is not in subsRG, so exclusion is done by hand: checking it unchecks
        // every subscription button, clears the plan id and records this card's model type.
        subscriptionTypePAYG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < subRBArraylist.size(); i++) {
                        subRBArraylist.get(i).setChecked(false);
                    }
                    selecteSubscriptionId = "";
                    selectedSubscription = modeltype;
                }
            }
        });

        consultMainLabel.setText(mainlabel);

    }


    /**
     * Builds one radio button per subscription plan inside subsRG. With subsVisibility false, the
     * value passed by every call here, every button is added and tracked. With true, only plans
     * whose selected flag is "1" are added, and they are pre-checked.
     */
    private void addSubData(String mainlabel, ArrayList<SubscriptionModel> subscriptions, boolean subsVisibility, String modeltype) {

        int lengthOfList = subscriptions.size();
        // Removes the previous buttons from the group so a rebuild does not duplicate them on
        // screen.
        subsRG.removeAllViews();
        for (int i = 0; i < lengthOfList; i++) {
            String subscriptionName = subscriptions.get(i).getLabel();
            ABlissRegularRadioButton eachOneRB = new ABlissRegularRadioButton(this);
            eachOneRB.setText(subscriptionName);

            if (subscriptions.get(i).getSelected().equalsIgnoreCase("1")) {

                if (subsVisibility) {
                    // This check happens before the listener below is attached, so a pre-checked
                    // plan does not fill selectedSubscription.
                    eachOneRB.setChecked(true);
                    subsRG.addView(eachOneRB);
                }
            }

            // The listener needs an effectively final copy of the loop index to look up its plan
            // later.
            final int finalI = i;
            // subsRG keeps the subscription buttons mutually exclusive among themselves; this
            // listener also unchecks the separate PAYG button and records the plan id and model
            // type.
            eachOneRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        subscriptionTypePAYG.setChecked(false);
                        selecteSubscriptionId = subscriptions.get(finalI).getId();
                        selectedSubscription = modeltype;
                    }
                }
            });
            if (!subsVisibility) {
                subsRG.addView(eachOneRB);
                subRBArraylist.add(eachOneRB);
            }
        }

        subsMainLabel.setText(mainlabel);
    }


    /**
     * Syncs the header title and the back/next controls with the flipper's current child. Child 0
     * hides both, because progress there comes from the country dialog. Child 1 hides back. Child
     * 2 hides back only when R.string.zested equals "MeetBlissHealth". Children 3 and 5 relabel
     * next as register and submit.
     */
    private void setUpSteps() {
        // The title lookup assumes the displayed child is within the six entries of stepNames.
        headerTitleTV.setText(stepNames[viewFlipper.getDisplayedChild()]);
        if (viewFlipper.getDisplayedChild() == 0) {
            getBackRLID.setVisibility(View.INVISIBLE);
            nextBtnID.setText(getString(R.string.next));
            nextBtnID.setVisibility(View.INVISIBLE);
        } else if (viewFlipper.getDisplayedChild() == 1) {
            getBackRLID.setVisibility(View.INVISIBLE);
            nextBtnID.setVisibility(View.VISIBLE);
            nextBtnID.setText(getString(R.string.next));
        } else if (viewFlipper.getDisplayedChild() == 2) {
            if ("MeetBlissHealth".equals(getString(R.string.zested)))
                getBackRLID.setVisibility(View.INVISIBLE);
            else
                getBackRLID.setVisibility(View.VISIBLE);
            // Child 2 leaves the next button's visibility as child 1 set it.
            nextBtnID.setText(getString(R.string.next));
        } else if (viewFlipper.getDisplayedChild() == 3) {
            getBackRLID.setVisibility(View.VISIBLE);
            nextBtnID.setText(getString(R.string.register1));
        } else if (viewFlipper.getDisplayedChild() == 4) {
            getBackRLID.setVisibility(View.VISIBLE);
            nextBtnID.setText(getString(R.string.next));
        } else {
            getBackRLID.setVisibility(View.VISIBLE);
            nextBtnID.setText(getString(R.string.submit));
        }
    }

    /**
     * Sizes the header to the screen height divided by 10.8 and truncated; a 1920-pixel screen
     * gives 177 pixels. It also hides the settings, reminder and menu icons and makes the back
     * arrow close the wizard.
     */
    private void setUpHeader() {
        RelativeLayout rl = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Utils.screenHeight must already be set, which onCreate does by calling
        // Utils.setDimensions first.
        params.height = (int) (Utils.screenHeight / 10.8);
        rl.requestLayout();

        headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(stepNames[0]);

        ImageView settingsIV = findViewById(R.id.setting);
        settingsIV.setVisibility(View.INVISIBLE);

        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView hamburger = findViewById(R.id.menu_bar);
        hamburger.setVisibility(View.GONE);
        ImageView backIV = findViewById(R.id.back_button);
        backIV.setVisibility(View.VISIBLE);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    private void setUpFonts() {

    }

    /**
     * Closes the wizard with the slide pair mirrored from the one used on entry in onCreate.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Receives the chosen birth date. The picker was opened with Calendar fields, so monthOfYear
     * follows Calendar's month numbering. The displayed text is later parsed back by
     * Utils.convertToServerFormat in register().
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String stringDate = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, this);
        dobETID.setText(stringDate);
    }

    /**
     * Affiliation-check callbacks: both close the HUD and show the server's message as a toast.
     */
    @Override
    public void onCheckSuccess(String successMessage) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(successMessage, this);
    }

    @Override
    public void onCheckerror(String checkFailure) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(checkFailure, this);
    }

    /**
     * The username counts as available only when the reply text contains "Unique"; any other text
     * is shown as already taken.
     */
    @Override
    public void onLiveUsernameCheckSuccess(Response<LiveUsername> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (response.body().getResponse().contains("Unique"))
            Utils.showCustomToast(getString(R.string.user_avale), this);
        else
            Utils.showCustomToast(getString(R.string.sorry_iser_already_taken), this);
    }

    @Override
    public void onLiveUsernameCheckFailure(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message, this);
    }

    /**
     * The email counts as available only when the reply text contains "verified"; anything else is
     * reported as taken.
     */
    @Override
    public void onLiveUsernameEmailSuccess(Response<LiveEmail> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (response.body().getResponse().contains("verified"))
            Utils.showCustomToast(getString(R.string.email_available), this);
        else
            Utils.showCustomToast(getString(R.string.sorry_email_already_taken), this);
    }

    @Override
    public void onLiveEmailCheckFailure(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message, this);
    }

    /**
     * Handles replies to both registerPatient calls. The server message is always shown, but only
     * status "1" acts. After the membership submission it clears the logout flag and opens login.
     * After account creation it re-reads the stored model JSON: status 1 rebuilds the membership
     * cards and moves to step 4, and other statuses go straight to login.
     */
    @Override
    public void onRegisterPatientSuccess(Response<PatientRegistration> response) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(response.body().getResponse(), this);
        if (response.body().getStatus().equals("1")) {
            // Overwritten on every successful reply; submitMembership sends the value kept from
            // account creation.
            newCreatedId = response.body().getUserID();
            if (membershipSubmitted) {
                MySharedPreference.setPreference(this, "KEY_USER_LOGOUT", "0");
                startActivity(new Intent(PatientRegistrationMyBlissActivity.this, LoginActivity.class));
                finish();
            } else {
                try {
                    // typeIntent holds the membership-model reply saved under REQ_PAYMENT_MODAL;
                    // if it cannot be parsed, the catch leaves the user on step 3.
                    JSONObject jsonObject = new JSONObject(typeIntent);
                    if (jsonObject.getInt("status") == 1) {
                        setUpSubscription(jsonObject.getJSONArray("response"));
                        viewFlipper.setDisplayedChild(4);
                        setUpSteps();
                    } else {
                        startActivity(new Intent(PatientRegistrationMyBlissActivity.this, LoginActivity.class));
                        finish();
                        MySharedPreference.setPreference(this, "KEY_USER_LOGOUT", "0");
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Any failure of either registration call only closes the HUD and shows the message; the
     * wizard stays on its current step.
     */
    @Override
    public void onRegisterPatientFailure(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message, this);
    }

    /**
     * Opens the terms URL in whatever app handles ACTION_VIEW for it.
     */
    @OnClick(R.id.termsConditionsClick)
    public void loadPatientTerms() {
        String url = getResources().getString(R.string.terms_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Handler for the next button; what it does depends on the displayed child. Child 0 is not
     * handled because the button is hidden there.
     */
    @OnClick(R.id.nextBtnID)
    public void registerPatient() {

        // Runs on every tap so the policy texts follow the affiliation code currently entered; the
        // reply is asynchronous, so the dialogs use whatever has arrived by then.
        fetchprivacydata();

        if (viewFlipper.getDisplayedChild() == 1) {
            if (fieldAffilationValidate()) {
                // Step 1 does not move the flipper itself; the affiliation reply, the model fetch
                // and parseAndArrangeComponents move it to step 2.
                addAffiliation(affiliationETID.getText().toString());
                setUpSteps();
            }
        } else if (viewFlipper.getDisplayedChild() == 2) {
            if (fieldsValidated()) {
                viewFlipper.setDisplayedChild(3);
                setUpSteps();
                nextstepcall();

                // With KEY_SHOW_TERMS_POLICIES "on", acceptance happens in the terms dialogs, so
                // the inline checkbox row is hidden.
                if (MySharedPreference.getPreferences(PatientRegistrationMyBlissActivity.this, "KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")) {
                    termsConditionsLLID.setVisibility(View.GONE);
                }
            }
        } else if (viewFlipper.getDisplayedChild() == 3) {
            if (fieldsValidated2()) {

                // The dialog path reaches register() only after both dialogs are accepted;
                // otherwise registration is sent at once.
                if (MySharedPreference.getPreferences(PatientRegistrationMyBlissActivity.this, "KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")) {
                    showTerms();
                } else
                    register();
            }


        } else if (viewFlipper.getDisplayedChild() == 4) {
            // Step 4 needs a membership chosen through either card's radio button.
            if (selectedSubscription.length() > 0) {
                viewFlipper.setDisplayedChild(5);
                setUpSteps();
            } else {
                Utils.showCustomToast(getString(R.string.pls_sel_type_member), this);
            }
        } else if (viewFlipper.getDisplayedChild() == 5) {
            // Step 5 submits the membership only after the card fields pass validation.
            if (validateCreditCardDetails(cardNumber, cvv, nameOnCard, nameOnCard2)) {
                submitMembership();
            }
        }
    }

    /**
     * Fetches the agency's policy texts by GET with the affiliation code URL-encoded, so
     * characters such as spaces or "&" stay inside the query value. It shows no HUD and does
     * nothing when offline, leaving the previous texts in place.
     */
    private void fetchprivacydata() {
        if (Utils.isOnline(PatientRegistrationMyBlissActivity.this)) {
            MyServiceRequests.makingStringRequest(PatientRegistrationMyBlissActivity.this, null, this, Request.Method.GET,
                    "https://portal.example/pub/appApi/getAgencyData.php?affilation_code=" + Uri.encode(affiliationETID.getText().toString()), MyServiceRequests.REQ_DYNAMIC_POLICY_URL);
        }

    }

    /**
     * Sends the chosen membership and card details through the registration endpoint, with
     * registerupdatemembership "1" and the user id from the earlier registration.
     */
    private void submitMembership() {
        // Must be set before the request so that onRegisterPatientSuccess routes the reply to
        // login instead of back to step 4.
        membershipSubmitted = true;
        mHud = AppUtilities.showProgressDialog(this, "Sending Details");
        PatientRegistration serviceJson = new PatientRegistration();
        serviceJson.setRegisterupdatemembership("1");
        serviceJson.setUserID(newCreatedId);
        serviceJson.setModeltype(selectedSubscription);
        serviceJson.setSubscriptionservice(selecteSubscriptionId);
        serviceJson.setCfirstName(nameOnCard.getText().toString());
        serviceJson.setClastNamem(nameOnCard2.getText().toString());
        serviceJson.setCreditcardc(cardNumber.getText(true).toString());
        serviceJson.setCcmonth(month.getText().toString());
        serviceJson.setCcyear(year.getText().toString());
        serviceJson.setCVV2(cvv.getText().toString());
        serviceJson.setAffiliation_code(affiliationETID.getText().toString().trim());

        new MyServiceRequests((OnRegisterPatientEvent) this).registerPatient(serviceJson);
    }

    /**
     * Posts the affiliation code with the stored user id under REQ_ADD_AFFILIATION. On the first
     * pass through step 1, registration has not happened yet, so the id sent is "".
     */
    private void addAffiliation(String str) {
        Map<String, String> map = new HashMap<>();
        map.put("api", "setupaffiliationv2");
        map.put("UserId", newCreatedId);
        map.put("affiliation", str);
        String uri = "https://portal.example/pub/php/getsetfacilityform.php";
        buildData(map, uri, getString(R.string.affilating));
    }

    private void buildData(Map<String, String> buildMap, String buildURL, String messge) {
        makeRequest(messge, buildMap, buildURL, MyServiceRequests.REQ_ADD_AFFILIATION);
    }

    /**
     * Central POST helper: when online it shows a HUD with the message and tags the request with
     * code i, which comes back in onVolleyResultListener. When offline nothing happens and nothing
     * is shown; at startup, for example, no country picker appears.
     */
    private void makeRequest(String message, Map<String, String> buildMap, String buildURL, int i) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, message);
            MyServiceRequests.makingStringRequest(this, buildMap, this, Request.Method.POST, buildURL, i);
        }
    }


    /**
     * Applies only when linkType is empty: a non-empty promo code hides the subscription card and
     * separator, and otherwise all three membership views are shown.
     */
    private void refreshMembership() {
        if (linkType == null || linkType.length() == 0) {
            if (promoETID.getText().toString().length() > 0) {
                orLayout.setVisibility(View.GONE);
                card_view_subs.setVisibility(View.GONE);
            } else {
                orLayout.setVisibility(View.VISIBLE);
                card_view_subs.setVisibility(View.VISIBLE);
                cardViewPAUG.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Returns false and shows one shared toast if the month, year, CVV or either name is empty, or
     * if the card text is not 15 or 16 characters long. For example, 14 characters fails and 16
     * passes. Month and year are read from the fields directly, not from the parameters.
     */
    private boolean validateCreditCardDetails(MaskedEditText cardNumberEditText, EditText cvvEditText, EditText nameEditText, EditText lastnameEditText) {
        boolean mValid = true;

        if (month.getText().toString().length() == 0 || year.getText().toString().length() == 0 ||
                cardNumberEditText.getText().toString().length() < 15 || cardNumberEditText.getText().toString().length() > 16 ||
                cvvEditText.getText().toString().length() == 0 || nameEditText.getText().toString().length() == 0 ||
                lastnameEditText.getText().toString().length() == 0) {
            mValid = false;
            Utils.showCustomToast(getString(R.string.pls_enter_credit_details), this);
        }
        return mValid;
    }


    /**
     * Moves one child back and refreshes the header; on child 0 it does nothing.
     */
    @OnClick(R.id.getBackRLID)
    public void goPrevious() {
        if (viewFlipper.getDisplayedChild() == 5) {
            viewFlipper.setDisplayedChild(4);
            setUpSteps();
        } else if (viewFlipper.getDisplayedChild() == 4) {
            viewFlipper.setDisplayedChild(3);
            setUpSteps();
        } else if (viewFlipper.getDisplayedChild() == 3) {
            viewFlipper.setDisplayedChild(2);
            setUpSteps();
        } else if (viewFlipper.getDisplayedChild() == 2) {
            viewFlipper.setDisplayedChild(1);
            setUpSteps();
        } else if (viewFlipper.getDisplayedChild() == 1) {
            viewFlipper.setDisplayedChild(0);
            setUpSteps();
        }
    }

    /**
     * Asks the input method to show the keyboard for the given field; SHOW_IMPLICIT marks the
     * request as not explicitly made by the user.
     */
    public void setEditTextFocus(EditText mEtxt) {
        this.getApplicationContext();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtxt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Step 1 only rejects an empty code; whether the code is valid is decided by the server reply
     * to addAffiliation.
     */
    private boolean fieldAffilationValidate() {
        Boolean bValid = true;
        if (affiliationETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.affilation_not_empty), this);
            bValid = false;
        }
        return bValid;
    }

    /**
     * Checks the account fields in a fixed order: names, username of at least 8 characters, phone,
     * password of at least 6 characters with a matching confirmation, then email. The first
     * failure shows its toast, focuses the field, opens the keyboard and falls through to return
     * false. Only the final else returns true.
     */
    private boolean fieldsValidated() {
        Boolean bValid = true;
        String regex = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailETID.getText().toString());
        String password = passwordETID.getText().toString();
        if (firstNameETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_first), this);
            bValid = false;
            //set focus
            firstNameETID.requestFocus();
            setEditTextFocus(firstNameETID);
        } else if (lastNameETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_last), this);
            if (bValid)
                lastNameETID.requestFocus();
            setEditTextFocus(lastNameETID);
        } else if (user_nameETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_user), this);
            if (bValid)
                user_nameETID.requestFocus();
            setEditTextFocus(user_nameETID);
        } else if (user_nameETID.getText().length() < 8) {
            Utils.showCustomToast(getString(R.string.username_should_be_8), this);
            if (bValid)
                user_nameETID.requestFocus();
            setEditTextFocus(user_nameETID);
        } else if (phoneETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_phone), this);
            if (bValid)
                phoneETID.requestFocus();
            setEditTextFocus(phoneETID);
        } else if (phoneETID.getText().toString().length() != MySharedPreference.getPreferences(this, "KEY_USER_PHONE_FORMAT").length()) {
            Utils.showCustomToast(getString(R.string.invalid_phone), this);
            if (bValid)
                phoneETID.requestFocus();
            setEditTextFocus(phoneETID);
        } else if (password.equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_password), this);
            if (bValid)
                passwordETID.requestFocus();
            setEditTextFocus(passwordETID);
        } else if (password.length() < 6) {
            Utils.showCustomToast(getString(R.string.password_shoul_6), this);
            if (bValid)
                passwordETID.requestFocus();
            setEditTextFocus(passwordETID);
        } else if (confirmPwdETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_confirm_password), this);
            if (bValid)
                confirmPwdETID.requestFocus();
            setEditTextFocus(confirmPwdETID);
        } else if (!confirmPwdETID.getText().toString().equals(passwordETID.getText().toString())) {
            // A mismatched confirmation is cleared so the user retypes it.
            confirmPwdETID.setText("");
            Utils.showCustomToast(getString(R.string.pass_not_matched), this);
            if (bValid)
                confirmPwdETID.requestFocus();
            setEditTextFocus(confirmPwdETID);
        } else if (emailETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_email), this);
            if (bValid)
                emailETID.requestFocus();
            setEditTextFocus(emailETID);
        } else if (!matcher.find()) {
            Utils.showCustomToast(getString(R.string.invalid_email), this);
            if (bValid)
                emailETID.requestFocus();
            setEditTextFocus(emailETID);
        } else {
            return bValid;
        }

        bValid = false;
        return bValid;
    }

    /**
     * Validates the account fields again and, if they pass, shows step 3 with its header.
     */
    private void nextstepcall() {

        if (fieldsValidated()) {
            viewFlipper.setDisplayedChild(3);
            setUpSteps();
        }
    }


    /**
     * Checks the personal-details step: birth date, address, city, state, zip and time zone must
     * be non-empty, and only the birth date gets focus. Terms count as accepted when the inline
     * checkbox is ticked or when KEY_SHOW_TERMS_POLICIES is "on", because the dialogs then handle
     * acceptance.
     */
    private boolean fieldsValidated2() {
        Boolean bValid = true;
        if (dobETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_dob), this);
            bValid = false;
            //set focus
            dobETID.requestFocus();
            setEditTextFocus(dobETID);
        } else if (addressETID.getText().toString().length() == 0) {
            if (bValid)
                Utils.showCustomToast(getString(R.string.add_not_empty), this);
        } else if (cityETID.getText().toString().length() == 0) {
            if (bValid)
                Utils.showCustomToast(getString(R.string.city_not_empty), this);
        } else if (stateETID.getText().toString().length() == 0) {
            if (bValid)
                Utils.showCustomToast(getString(R.string.pls_sel_state), this);
        } else if (zipETID.getText().toString().length() == 0) {
            if (bValid)
                Utils.showCustomToast(getString(R.string.zip_not_empty), this);
        } else if (timeZoneETID.getText().toString().length() == 0) {
            if (bValid)
                Utils.showCustomToast(getString(R.string.pls_sel_timezone), this);
        } else if (checkboxIVID.isChecked()
                || MySharedPreference.getPreferences(PatientRegistrationMyBlissActivity.this, "KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")) {
            return bValid;
        } else {
            Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions), this);
        }

        bValid = false;
        return bValid;
    }

    /**
     * Builds the account-creation payload from every form field and sends it; the reply arrives in
     * onRegisterPatientSuccess or onRegisterPatientFailure. The username, password and email are
     * also written to shared preferences.
     */
    private void register() {
        mHud = AppUtilities.showProgressDialog(this, "Sending Details");
        PatientRegistration serviceJson = new PatientRegistration();
        serviceJson.setFname(firstNameETID.getText().toString());
        serviceJson.setLname(lastNameETID.getText().toString());
        serviceJson.setUsername(user_nameETID.getText().toString());
        MySharedPreference.setPreference(this, "KEY_USERNAME", user_nameETID.getText().toString());
        serviceJson.setAffiliation_code(affiliationETID.getText().toString().trim());
        // Strips everything but digits from the masked phone, so "(555) 123-4567" is sent as
        // "5551234567".
        serviceJson.setMobile(phoneETID.getText().toString().replaceAll("[^0-9]", ""));
        serviceJson.setPasswor(passwordETID.getText().toString());
        MySharedPreference.setPreference(this, "KEY_USER_PASSWORD", passwordETID.getText().toString());
        serviceJson.setEmail(emailETID.getText().toString());
        MySharedPreference.setPreference(this, "KEY_USER_EMAIL", emailETID.getText().toString());
        serviceJson.setAddress(addressETID.getText().toString());
        serviceJson.setStreet(cityETID.getText().toString());
        serviceJson.setState(stateETID.getText().toString());
        serviceJson.setZipcode(zipETID.getText().toString());
        serviceJson.setDob(Utils.convertToServerFormat(dobETID.getText().toString(), this, "MM-dd-yyyy"));
        // Sends the gender label itself, looked up by spinner position, rather than the index.
        serviceJson.setGender(genderList[genderSpinner.getSelectedItemPosition()]);
        serviceJson.setUtctimezone(timeZoneCode);
        serviceJson.setAffilatecc(promoETID.getText().toString());
        serviceJson.setRegsiterversion("1");
        new MyServiceRequests((OnRegisterPatientEvent) this).registerPatient(serviceJson);
    }

    /**
     * State is chosen in SearchActivity rather than typed; the result returns under SELECT_STATE.
     */
    @OnClick(R.id.stateETID)
    public void openStates() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", "states");
        startActivityForResult(intent, SELECT_STATE);
    }

    /**
     * The time zone comes back with both a display value and a code; see onActivityResult.
     */
    @OnClick(R.id.timeZoneETID)
    public void openTimeZone() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", "timezone");
        startActivityForResult(intent, SELECT_TIMEZONE);
    }

    /**
     * Ignores cancelled searches, which leaves the fields unchanged. For OK results it writes
     * "selectValue" into the state field, or into the time-zone field together with the
     * "timeZoneCode" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("selectValue");
            if (requestCode == SELECT_STATE)
                stateETID.setText(result);
            else {
                timeZoneETID.setText(result);
                timeZoneCode = data.getStringExtra("timeZoneCode");
            }
        }
    }

    /**
     * Offers indexes 0 to length-1 of AppUtilities.monthsArray and shows each entry's text; OK
     * writes the chosen entry into the month field.
     */
    private void openMonthsArrayView() {
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(this);
        builder.minValue(0).maxValue(AppUtilities.monthsArray.length - 1)
                .separatorColor(ContextCompat.getColor(this, R.color.abliss_accent))
                .textColor(ContextCompat.getColor(this, R.color.abliss_primary_dark))
                .textSize(18).formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return AppUtilities.monthsArray[i];
            }
        });
        final NumberPicker picker = builder.build();
        new AlertDialog.Builder(this).setTitle(getString(R.string.sel_month))
                .setView(picker).setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                month.setText(AppUtilities.monthsArray[picker.getValue()]);
                            }
                        }).show();
    }

    /**
     * Same picker pattern over getYearsArray; the array is built once, so the formatter and the OK
     * handler see the same list.
     */
    private void openYearsArrayView() {
        final String[] yearsArray = getYearsArray();
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(this);
        builder.minValue(0).maxValue(yearsArray.length - 1)
                .separatorColor(ContextCompat.getColor(this, R.color.abliss_accent))
                .textColor(ContextCompat.getColor(this, R.color.abliss_primary_dark))
                .textSize(18).formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return yearsArray[i];
            }
        });
        final NumberPicker picker = builder.build();
        new AlertDialog.Builder(this).setTitle(getString(R.string.select_year))
                .setView(picker).setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                year.setText(yearsArray[picker.getValue()]);
                            }
                        }).show();
    }

    /**
     * Builds ten consecutive year strings starting with the current year; if that year is Y, the
     * entries run from Y to Y+9.
     */
    private String[] getYearsArray() {
        String[] arr = new String[10];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < arr.length; i++) {
            if (i != 0)
                year += 1;
            arr[i] = "" + year;
        }
        return arr;
    }

    @OnClick(R.id.subscriptionInfo)
    public void openSubscriptionCondition() {
        showDialog(this, getResources().getString(R.string.subscription_info));
    }

    @OnClick(R.id.consultInfo)
    public void openConsultCondition() {
        showDialog(this, getResources().getString(R.string.pay_as_you_go_info));
    }

    /**
     * Shows msg as HTML in a dialog that only its close button can dismiss; LinkMovementMethod
     * makes links in the text clickable. The title is the terms string for both info icons.
     */
    public void showDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(getString(R.string.terms));
        TextView text = dialog.findViewById(R.id.informationText);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(Html.fromHtml(msg));
        TextView close = dialog.findViewById(R.id.closeDialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Dispatches every Volley reply by request code. The HUD is hidden first, whichever request
     * this is.
     */
    @Override
    public void onVolleyResultListener(Object result, int responseCode) {

        AppUtilities.hideProgressDialog(mHud);

        // Affiliation accepted: saveSettings stores the country settings, including
        // KEY_USER_PHONE_FORMAT, which fieldsValidated later compares against. applyFormat then
        // sets the masks, and getRegisterType fetches the membership models.
        if (responseCode == MyServiceRequests.REQ_ADD_AFFILIATION) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    saveSettings(jsonObject.getJSONObject("locsettings").getJSONObject("settings"));

                    applyFormat();
                    getRegisterType();

                } else {
                    // A rejected code that is not empty shows the server's "result" text and keeps
                    // the user on step 1; an empty code still goes on to the model fetch.
                    if (affiliationETID.getText().toString().length() > 0) {
                        Utils.showCustomToast(jsonObject.getString("result"), this);
                    } else
                        getRegisterType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == MyServiceRequests.REQ_PAYMENT_MODAL) {
            // Keeps the raw reply so it can be parsed again after registration to build step 4.
            typeIntent = result.toString();
            parseAndArrangeComponents();
        } else if (responseCode == MyServiceRequests.REQ_DYNAMIC_POLICY_URL) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // Policy texts are replaced only on status 1; other replies keep the earlier
                // texts.
                if (jsonObject.getInt("status") == 1) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    privacy_text = jsonObject1.getString("privacy_text");
                    terms_text = jsonObject1.getString("terms_text");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == MyServiceRequests.REQ_COUNTRIES_LIST) {

            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Both arrays are sized from the same JSON array so their indexes line up.
                countriesId = new String[jsonArray.length()];
                countriesName = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    countriesId[i] = object.getString("id");
                    countriesName[i] = object.getString("label");
                }

                showCountryPicker();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == MyServiceRequests.REQ_USER_CONFIGURATION) {

            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // On status 1 it rewrites the affiliation prompt with the server's master
                // affiliation name and moves to step 1.
                if (jsonObject.getInt("status") == 1) {
                    String messageAffiliationType = jsonObject.getJSONObject("result").getJSONObject("settings").getString("master_affliation");
                    String agencyName = MySharedPreference.getPreferences(PatientRegistrationMyBlissActivity.this, "MESSAGE_AFFILATION_TYPE");
                    String firstFiveLetters = agencyName.substring(0, 12);
                    agencyName.substring(firstFiveLetters.indexOf(" "));
                    affiliationText.setText("Please provide the affiliation code of your practice organization. It is optional. You can use " + messageAffiliationType + " affiliation code if you do not have any primary care provider assigned or would like us to assist you.");
                    viewFlipper.setDisplayedChild(1);
                    setUpSteps();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the country names in a text picker. Cancel closes the whole activity, because no step
     * can proceed without a country; OK requests the settings for the id at the picked index.
     */
    private void showCountryPicker() {
        final MaterialTextPicker.Builder builder = new MaterialTextPicker.Builder(this);
        builder.minValue(0).maxValue(countriesName.length - 1)
                .separatorColor(ContextCompat.getColor(this, R.color.abliss_accent))
                .textColor(ContextCompat.getColor(this, R.color.abliss_primary))
                .textSize(18).textTypeFace(Typeface.SANS_SERIF)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int i) {
                        return countriesName[i];
                    }
                });
        picker = builder.build();
        new AlertDialog.Builder(this, R.style.mytheme_new).setTitle(R.string.please_select_country)
                .setView(picker).setNegativeButton(getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getCountrySettings(countriesId[picker.getValue()]);
                            }
                        }).show();
    }

    /**
     * Requests the chosen country's configuration with the id URL-encoded; the reply is handled
     * under REQ_USER_CONFIGURATION.
     */
    private void getCountrySettings(String countryId) {
        String uri = "https://portal.example/pub/php/localizationsys.php?defaultlocation=" + Uri.encode(countryId);
        makeRequest(getString(R.string.fetching_configration), null, uri, MyServiceRequests.REQ_USER_CONFIGURATION);
    }

    /**
     * Sets the phone and zip masks through Utils once the country settings are known.
     */
    private void applyFormat() {
        Utils.applyPhoneFormat(phoneETID, this);
        Utils.applyZipCodeFormat(zipETID, this);
    }

    /**
     * Copies the country's localization settings into shared preferences and the country code and
     * id into CountryPrefrences. optString yields "" for absent keys, so a missing setting
     * overwrites any stored value with an empty string.
     */
    private void saveSettings(JSONObject result) {
        String phone_format = result.optString("phoneformat");
        String affiliationlocation = result.optString("affiliationlocation");
        String affiliationtimezone = result.optString("affiliationtimezone");
        String dateformat = result.optString("dateformat");
        String timeformat = result.optString("timeformat");
        String weightin = result.optString("weightin");
        String phoneprefix = result.optString("phoneprefix");
        String erxconnection = result.optString("erxconnection");
        String mask = result.optString("localizationZipMask");
        String countryId = result.optString("countryid");
        String countryCode = result.optString("countrycode");
        MySharedPreference.setPreference(this, "KEY_USER_PHONE_FORMAT", phone_format);
        MySharedPreference.setPreference(this, "KEY_USER_MASTER_AFFILIATION", affiliationlocation);
        MySharedPreference.setPreference(this, "KEY_USER_AFFILIATION_TIMEZONE", affiliationtimezone);
        MySharedPreference.setPreference(this, "KEY_USER_DATE_FORMAT", dateformat);
        MySharedPreference.setPreference(this, "KEY_USER_TIME_FORMAT", timeformat);
        MySharedPreference.setPreference(this, "KEY_USER_WEIGHT_UNIT", weightin);
        MySharedPreference.setPreference(this, "KEY_USER_PHONE_PREFIX", phoneprefix);
        MySharedPreference.setPreference(this, "KEY_USER_ERX_CONNECTION", erxconnection);
        MySharedPreference.setPreference(this, "KEY_USER_ZIP_CODE_MASK", mask);
        preferences.setCountryCode(countryCode);
        preferences.setCountryId(countryId);
    }

    /**
     * One generic toast for every failed request; no step changes, so the user can tap again to
     * retry.
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast("Request failed, please try again", this);
    }

    /**
     * Asks for the membership models available for the entered affiliation code; the reply is
     * stored and parsed under REQ_PAYMENT_MODAL.
     */
    public void getRegisterType(){
        Map<String, String> map = new HashMap<>();
        map.put("getmodal", "1");
        map.put("affilation", affiliationETID.getText().toString());
        makeRequest(getString(R.string.pleaseWait), map, "https://portal.example/pub/appApi/modelregister.php", MyServiceRequests.REQ_PAYMENT_MODAL);
    }

    /**
     * On status 1 it builds the membership cards now so step 4 is ready later; either way it moves
     * to step 2. A parse failure leaves the user on step 1.
     */
    private void parseAndArrangeComponents() {
        try {
            JSONObject jsonObject = new JSONObject(typeIntent);
            if (jsonObject.getInt("status") == 1) {
                setUpSubscription(jsonObject.getJSONArray("response"));
                viewFlipper.setDisplayedChild(2);
                setUpSteps();
            } else {
                viewFlipper.setDisplayedChild(2);
                setUpSteps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First of two acceptance dialogs. Its checkbox stays disabled until the web view reports
     * scrolling to the bottom, with 50 passed as the listener's threshold. Next requires the box
     * to be ticked and then opens showPrivacy, passing this dialog so both can close together.
     */
    private void showTerms() {

        final Dialog dialog = new Dialog(PatientRegistrationMyBlissActivity.this, R.style.mytheme);
        dialog.setContentView(R.layout.terms_privacy_dialog);
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(getString(R.string.privacy_policies));

        TextView close_button = dialog.findViewById(R.id.closeDialog);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Local checkbox from the dialog layout; it hides the activity field of the same name
        // inside this method.
        CheckBox checkboxIVID = dialog.findViewById(R.id.checkboxIVID);
        checkboxIVID.setEnabled(false);
        RelativeLayout relativecancel = dialog.findViewById(R.id.getBackRLID);

        relativecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        RelativeLayout relativenext = dialog.findViewById(R.id.getNextRLID);
        relativenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxIVID.isChecked())
                    showPrivacy(dialog);
                else
                    Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions), PatientRegistrationMyBlissActivity.this);
            }
        });

        // With the dynamic policy flag "1", the privacy HTML fetched for the affiliation is shown;
        // otherwise a fixed server page is loaded.
        if (MySharedPreference.getPreferences(PatientRegistrationMyBlissActivity.this, "KEY_DYNAMIC_TERMS_POLICY").equalsIgnoreCase("1")) {
            CustomWebView webView = dialog.findViewById(R.id.termsWebView);
            webView.setVerticalScrollBarEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadData(privacy_text, "text/html", "UTF-8");
            webView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
                @Override
                public void onBottomReached(View webView) {
                    checkboxIVID.setEnabled(true);
                }
            }, 50);
        } else {
            CustomWebView webView = dialog.findViewById(R.id.termsWebView);
            webView.setVerticalScrollBarEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://portal.example/pub/php/termsandconditions.php");
            webView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
                @Override
                public void onBottomReached(View webView) {
                    checkboxIVID.setEnabled(true);
                }
            }, 50);
        }
        dialog.show();
    }

    /**
     * Converts the content height to view pixels with getScale, floors it, and reports the bottom
     * when it fits within the view height plus scrollY. For example, content 1000 at scale 1.5
     * gives 1500, which reaches the bottom once height 800 plus scrollY 700 equals 1500.
     */
    public static boolean isWebViewToBottom(WebView webView) {
        double contentHeight = Math.floor(webView.getContentHeight() * webView.getScale());
        double scrollHeight = webView.getHeight() + webView.getScrollY();
        boolean webViewisBottom = (contentHeight <= scrollHeight);
        return webViewisBottom;
    }

    /**
     * Second acceptance dialog, for the terms. Ticking its checkbox and pressing next closes both
     * dialogs and calls register(), which is the only way from the dialogs to registration.
     */
    private void showPrivacy(Dialog dialog1) {

        final Dialog dialog = new Dialog(PatientRegistrationMyBlissActivity.this, R.style.mytheme);
        dialog.setContentView(R.layout.terms_privacy_dialog);
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(getString(R.string.terms_conditions));

        TextView close_button = dialog.findViewById(R.id.closeDialog);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CheckBox checkboxIVID = dialog.findViewById(R.id.checkboxIVID);
        checkboxIVID.setEnabled(false);
        RelativeLayout relativecancel = dialog.findViewById(R.id.getBackRLID);

        relativecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        RelativeLayout relativenext = dialog.findViewById(R.id.getNextRLID);
        relativenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxIVID.isChecked()) {
                    dialog1.dismiss();
                    dialog.dismiss();
                    register();
                } else
                    Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions), PatientRegistrationMyBlissActivity.this);
            }
        });


        if (MySharedPreference.getPreferences(PatientRegistrationMyBlissActivity.this, "KEY_DYNAMIC_TERMS_POLICY").equalsIgnoreCase("1")) {
            CustomWebView webView = dialog.findViewById(R.id.termsWebView);
            webView.setVerticalScrollBarEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Short texts are padded so the view can scroll to its bottom and enable the checkbox
            String tem = terms_text + "</br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br></br>";
            // The length counts characters of the HTML string, tags included; a 250-character text
            // loads padded, while 400 or more loads as is.
            if (terms_text.length() < 400) {
                webView.loadData(tem, "text/html", "UTF-8");
            } else {
                webView.loadData(terms_text, "text/html", "UTF-8");
            }
            webView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
                @Override
                public void onBottomReached(View webView) {
                    checkboxIVID.setEnabled(true);
                }
            }, 50);
        } else {
            CustomWebView webView = dialog.findViewById(R.id.termsWebView);
            webView.setVerticalScrollBarEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Without the dynamic flag the static terms page is loaded; its checkbox unlocks in
            // the same way on reaching the bottom.
            webView.loadUrl("https://portal.example/pub/php/services.php");
            webView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
                @Override
                public void onBottomReached(View webView) {
                    checkboxIVID.setEnabled(true);
                }
            }, 50);
        }
        dialog.show();
    }
}
