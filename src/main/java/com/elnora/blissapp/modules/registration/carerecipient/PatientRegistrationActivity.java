/*
 * Runs a care-recipient sign-up form as a ViewFlipper wizard. It has two steps, or four when the
 * "type" extra's JSON has status 1; the extra two steps are a membership choice and card details.
 * onCreate reads the extras and wires the pickers, the phone formatting and a username check on
 * focus loss. registerPatient moves forward and goPrevious moves back, and each move is followed
 * by setUpSteps, which relabels the header and buttons. In the four-step flow, leaving child 1
 * posts a Volley request whose result rebuilds the membership cards before the flipper advances;
 * register() then copies all field text into a PatientRegistration sent through MyServiceRequests.
 * The mHud field is shared: each request shows it and each callback hides it.
 */
package com.elnora.blissapp.modules.registration.carerecipient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
import com.elnora.blissapp.customControls.fontedVews.radiobutton.ABlissRegularRadioButton;
import com.elnora.blissapp.customControls.fontedVews.textview.ABlissRegularTextView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.SearchActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.billing.models.ConsultModel;
import com.elnora.blissapp.modules.billing.models.MembershipModel;
import com.elnora.blissapp.modules.billing.models.ModalTerms;
import com.elnora.blissapp.modules.billing.models.SubscriptionModel;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnChecckAffiliationCode;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveUsernameCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnRegisterPatientEvent;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.PatientRegistration;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.AusPhoneNumberFormatter;
import com.elnora.blissapp.utils.UsPhoneNumberFormatter;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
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

/**
 * Implements the service, Volley, date-picker and affiliation callback interfaces, so every
 * network answer and date pick for this form is handled on this activity.
 */
public class PatientRegistrationActivity extends AppCompatActivity implements OnRegisterPatientEvent, OnLiveUsernameCheckEvents, DatePickerDialog.OnDateSetListener, OnChecckAffiliationCode, VolleyRequestCallBack {

    /**
     * ButterKnife fills these bound view fields in onCreate; they are null until ButterKnife.bind
     * has run.
     */
    @BindView(R.id.firstNameETID)
    EditText firstNameETID;

    @BindView(R.id.lastNameETID)
    EditText lastNameETID;

    @BindView(R.id.user_nameETID)
    EditText user_nameETID;

    @BindView(R.id.addressETID)
    EditText addressETID;

    @BindView(R.id.passwordETID)
    EditText passwordETID;

    @BindView(R.id.confirmPwdETID)
    EditText confirmPwdETID;

    @BindView(R.id.emailETID)
    EditText emailETID;

    @BindView(R.id.phoneETID)
    EditText phoneETID;

    @BindView(R.id.dobETID)
    EditText dobETID;

    @BindView(R.id.cityETID)
    EditText cityETID;

    @BindView(R.id.stateETID)
    EditText stateETID;

    @BindView(R.id.zipETID)
    EditText zipETID;

    @BindView(R.id.timeZoneETID)
    EditText timeZoneETID;

    @BindView(R.id.promoETID)
    EditText promoETID;

    @BindView(R.id.phonePrefixETID)
    EditText phonePrefixETID;

    @BindView(R.id.genderSpinner)
    Spinner genderSpinner;

    @BindView(R.id.getRegisteredRLID)
    RelativeLayout getRegisteredRLID;

    @BindView(R.id.getBackRLID)
    RelativeLayout getBackRLID;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.termsConditionsClick)
    TextView termsConditionsClick;

    @BindView(R.id.checkboxIVID)
    CheckBox checkboxIVID;

    @BindView(R.id.nextBtnID)
    TextView nextBtnID;

    /**
     * Set in setUpHeader, so setUpHeader must run before any setUpSteps call; onCreate keeps that
     * order by calling it before parseAndArrangeComponents.
     */
    private TextView headerTitleTV;

    /**
     * Holds the HUD shown by the most recent request; every success, failure and Volley callback
     * hides whatever it currently holds.
     */
    KProgressHUD mHud;
    /**
     * Country settings that drive the phone prefix, the phone and zip length limits, the formatter
     * choice, the address hints and the birth-date order.
     */
    private CountryPrefrences preferences;

    /**
     * Header titles indexed by the flipper's displayed child: the two-entry array for the basic
     * flow and the four-entry one when membership is true.
     */
    String[] stepNamesBasic = {"Account information (Step 1 of 2)", "Basic information (Step 2 of 2)"};
    String[] stepNames = {"Account information (Step 1 of 4)", "Basic information (Step 2 of 4)", "Select membership (Step 3 of 4)", "Select payment (Step 4 of 4)"};

    /**
     * Request codes for SearchActivity; onActivityResult handles SELECT_STATE specially and treats
     * any other code as the time zone pick.
     */
    private static int SELECT_STATE = 1;
    private static int SELECT_TIMEZONE = 2;


    /**
     * Views of the membership step: subsRG receives the generated subscription buttons, and the
     * PAYG card holds subscriptionTypePAYG with its rate list.
     */
    @BindView(R.id.subsRG)
    RadioGroup subsRG;

    @BindView(R.id.card_view)
    CardView card_view_subs;

    @BindView(R.id.subscriptionTypePAYG)
    RadioButton subscriptionTypePAYG;

    @BindView(R.id.cardViewPAUG)
    CardView cardViewPAUG;

    @BindView(R.id.paygActivities)
    LinearLayout paygActivities;

    @BindView(R.id.orLayout)
    LinearLayout orLayout;

    @BindView(R.id.subsMainLabel)
    TextView subsMainLabel;

    @BindView(R.id.consultMainLabel)
    TextView consultMainLabel;

    /**
     * Card fields of the final step, checked by validateCreditCardDetails and copied into the
     * request by register() for membership users.
     */
    @BindView(R.id.cardNumber)
    MaskedEditText cardNumber;

    @BindView(R.id.cvv)
    EditText cvv;

    @BindView(R.id.month)
    EditText month;

    @BindView(R.id.year)
    EditText year;

    @BindView(R.id.nameOnCard)
    EditText nameOnCard;

    @BindView(R.id.nameOnCard2)
    EditText nameOnCard2;

    @BindView(R.id.subscriptionInfo)
    ImageView subscriptionInfo;

    @BindView(R.id.consultInfo)
    ImageView consultInfo;

    /**
     * Subscription radio buttons built by addSubData. The pay-as-you-go button sits outside
     * subsRG, so checking it unchecks each button in this list by hand, keeping a single choice.
     */
    private ArrayList<ABlissRegularRadioButton> subRBArraylist=new ArrayList<>();



    /**
     * Serves as the spinner's adapter data and, by selected position, as the gender value sent by
     * register(); position 0 sends "Male".
     */
    String genderList[] = {"Male", "Female"};

    /**
     * JSON text from the "type" extra; parseAndArrangeComponents reads its "status" and "response"
     * from it.
     */
    private String typeIntent="";
    /**
     * A non-empty linkType fixes the promo code to the promoCode extra and hides the promo field,
     * the pay-as-you-go card and the or divider.
     */
    private String linkType="";

    private String promoCode="";


     /**
      * True only when typeIntent's status is 1. It switches setUpSteps, registerPatient and
      * register() to the four-step membership flow.
      */
     private boolean membership=false;


    /**
     * selectedSubscription holds the chosen model's modeltype string and gates leaving child 2.
     * selecteSubscriptionId holds the chosen subscription's id and is emptied when pay-as-you-go
     * is picked.
     */
    private String selectedSubscription="";
    private String selecteSubscriptionId="";


    /**
     * The last parsed membership models, plus the subscribe model's terms that
     * openSubscriptionCondition shows.
     */
    private ArrayList<MembershipModel> membershipTypeArray=new ArrayList<>();
    private ArrayList<ModalTerms> subscriptionTerms=new ArrayList<>();

    /**
     * Flag read from the payment-model response. refreshMembership shows only the subscription
     * card when this is "1" and the promo field is non-empty.
     */
    private String promocodefind="";



    /**
     * Binds the views and reads the extras, then builds the header before
     * parseAndArrangeComponents, because that method calls setUpSteps, which writes to
     * headerTitleTV. The linkType check runs last so its visibility changes apply after the cards
     * have been set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(PatientRegistrationActivity.this);
        setContentView(R.layout.activity_patient_registration);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        ButterKnife.bind(PatientRegistrationActivity.this);
        Utils.setDimensions(PatientRegistrationActivity.this);

        // Any of these extras may be absent and then null. linkType is null-checked below, and a
        // null or malformed typeIntent makes the JSON parse fail, which leaves the basic flow.
        typeIntent= getIntent().getStringExtra("type");
        linkType= getIntent().getStringExtra("linkType");
        promoCode= getIntent().getStringExtra("promoCode");

        setUpHeader();

        //set up fonts
        setUpFonts();


        //============= Gender Spinner ============
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(PatientRegistrationActivity.this, R.layout.spinner_items, genderList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        genderSpinner.setAdapter(adapter);

        preferences = new CountryPrefrences(this);
        phonePrefixETID.setText(preferences.getPhonePrefix());
        phonePrefixETID.setText(preferences.getPhonePrefix());

        // Pre-fills 61 for the "au" country code, compared case-sensitively; other countries start
        // with an empty number field.
        if (preferences.getCountryCode().equals("au")) {
            phoneETID.setText("61");
            phoneETID.setText("61");
        }
        else {
            phoneETID.setText("");
            phoneETID.setText("");
        }

        // Checks the username when the field loses focus. Empty input or input under 8 characters
        // shows a local message through onLiveUsernameCheckFailure. Otherwise the HUD is shown and
        // the server check runs, answering in onLiveUsernameCheckSuccess or
        // onLiveUsernameCheckFailure. Example: "abcdefg" has 7 characters and gets the
        // minimum-length message without any request.
        user_nameETID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){

                    String username= user_nameETID.getText()+"";
                    if(username.equals(""))
                    {
                        onLiveUsernameCheckFailure("Username required");
                    }
                    else if(username.length()<8)
                    {
                        onLiveUsernameCheckFailure("Minimum 8 characters needed ");

                    }
                    else {
                        LiveUsername liveUsername = new LiveUsername();
                        liveUsername.setUsername(user_nameETID.getText().toString());
                        mHud = AppUtilities.showProgressDialog(PatientRegistrationActivity.this, getString(R.string.validating_user));
                        new MyServiceRequests((OnLiveUsernameCheckEvents) PatientRegistrationActivity.this).CheckUsername(liveUsername,PatientRegistrationActivity.this);
                    }

                }
            }
        });

        // Length caps come from country preferences. fieldsValidated later requires the phone text
        // to be exactly this limit long, so the formatter's output must fit within it.
        phoneETID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(preferences.getPhoneNumberDigitLimit())});
        zipETID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(preferences.getZipCodeDigitLimit())});

        // Australian numbers get their own formatter, and the address hints change to Street,
        // Suburb and Territory; every other country uses the US formatter. Both formatters hold
        // the field only through a WeakReference.
        if (preferences.getCountryCode().equalsIgnoreCase("au")){
            AusPhoneNumberFormatter phoneNumberFormatter = new AusPhoneNumberFormatter(new WeakReference<EditText>(phoneETID));
            phoneETID.addTextChangedListener(phoneNumberFormatter);

            addressETID.setHint("Street");
            cityETID.setHint("Suburb");
            stateETID.setHint("Territory");

        }
        else {
            UsPhoneNumberFormatter phoneNumberFormatter = new UsPhoneNumberFormatter(new WeakReference<EditText>(phoneETID));
            phoneETID.addTextChangedListener(phoneNumberFormatter);
        }

        // Opens a date picker at today with today as the maximum, so no future birth date can be
        // picked; the chosen date arrives in onDateSet.
        dobETID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PatientRegistrationActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMaxDate(calendar);
                datePickerDialog.show(getFragmentManager(), "DatePicker");
            }
        });


        // The card number field accepts numeric input only.
        cardNumber.setTypeface(Utils.aBlissRegularFont);
        cardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Month and year are chosen from picker dialogs rather than typed.
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMonthsArrayView();
            }
        });

        year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openYearsArrayView();

            }
        });


        //============ Parse Data
        parseAndArrangeComponents();

        // With a link type, the promo code is fixed to the extra's value and hidden, along with
        // the pay-as-you-go card and the or divider. Without one, the promo field stays editable,
        // and getRegisterType sends it with the payment-model request.
        if(linkType!=null&&linkType.length()>0)
        {
            promoETID.setText(promoCode);
            promoETID.setVisibility(View.GONE);
            cardViewPAUG.setVisibility(View.GONE);
            orLayout.setVisibility(View.GONE);

        }
        else
        {
            promoETID.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Decides the flow from typeIntent. Status 1 sets membership, sets up the four-step header and
     * builds the cards from the "response" array; any other status keeps the basic flow.
     * membership is set before setUpSteps runs so the right title array is used. On any parse
     * error nothing is rethrown, and the header keeps the basic step-1 title set in setUpHeader.
     */
    private void parseAndArrangeComponents()
    {
        try {

            JSONObject object=new JSONObject(typeIntent);
            int status=object.getInt("status");
            if(status==1)
            {
                membership=true;
                setUpSteps();

                JSONArray array=object.getJSONArray("response");
                setUpSubscription(array);
            }
            else
            {
                setUpSteps();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The model list most recently parsed by setUpSubscription.
     */
    private ArrayList<MembershipModel> newData;
    /**
     * Deserializes the JSON array into MembershipModel objects with Gson through a TypeToken,
     * which is how Gson receives a generic ArrayList type. It then rebuilds the cards with nothing
     * preselected.
     */
    private void setUpSubscription(JSONArray jsonArray)
    {

        Gson gson = new Gson();
        Type userType = new TypeToken<ArrayList<MembershipModel>>() {}.getType();
         newData = gson.fromJson(jsonArray.toString(), userType);
        setupAllData(newData,false);
    }

    /**
     * Replaces membershipTypeArray and walks each model. A modeltype of "subscribemodel" (any
     * case) stores its terms, shows the subscription card and fills its radio group;
     * "consultmodel" shows the pay-as-you-go card and its rate list; other types are ignored. This
     * method only shows cards and never hides them, so hiding is left to refreshMembership and
     * onCreate. In the shown calls isPreSelected is always false.
     */
    private void setupAllData( ArrayList<MembershipModel> newData,boolean isPreSelected)
    {
        membershipTypeArray=newData;

        int count=membershipTypeArray.size();
        for(int i=0;i<count;i++)
        {
            if(membershipTypeArray.get(i).getModeltype().equalsIgnoreCase("subscribemodel"))
            {
                subscriptionTerms=membershipTypeArray.get(i).getMsg();

                card_view_subs.setVisibility(View.VISIBLE);
                addSubData(membershipTypeArray.get(i).getMainLabel(),membershipTypeArray.get(i).getSubscriptions(),isPreSelected,membershipTypeArray.get(i).getModeltype());
            }
            else if(membershipTypeArray.get(i).getModeltype().equalsIgnoreCase("consultmodel"))
            {
                cardViewPAUG.setVisibility(View.VISIBLE);
                addConsultData(membershipTypeArray.get(i).getMainLabel(),membershipTypeArray.get(i).getLabel(),membershipTypeArray.get(i).getActivities(),isPreSelected,membershipTypeArray.get(i).getModeltype());
            }
        }

        // The or divider appears only when the array holds exactly two entries, for example one
        // subscribe and one consult model. With any other count it keeps its previous visibility.
        if(count==2)
        {
            orLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clears and refills the pay-as-you-go rate list with one centered text view per activity,
     * each given weight 1. For example, label "Visit" with rate 40 shows "Visit @ $40". The PAYG
     * radio takes the model's label. Checking it unchecks every tracked subscription button,
     * empties the subscription id and records modelType as the selection.
     */
    private void addConsultData(String mainLabel,String label,ArrayList<ConsultModel> activities,boolean isPreSelected,String modelType)
    {
        int count=activities.size();
        paygActivities.removeAllViews();
        for (int i=0;i<count;i++)
        {
            String paygText=activities.get(i).getLabel()+" @ $"+activities.get(i).getPayRate();

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ABlissRegularTextView textView=new ABlissRegularTextView(PatientRegistrationActivity.this);
            textView.setTextColor(getResources().getColor(R.color.abliss_text_dark));
            textView.setText(paygText);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(lparams);
            paygActivities.addView(textView);

        }

        if(isPreSelected)
        {
            subscriptionTypePAYG.setChecked(true);
        }

        subscriptionTypePAYG.setText(label);
        // Setting a listener replaces any earlier one, so repeated calls leave a single listener
        // bound to the latest modelType.
        subscriptionTypePAYG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b)
                {
                    for (int i=0;i<subRBArraylist.size();i++)
                    {
                        subRBArraylist.get(i).setChecked(false);
                    }

                    selecteSubscriptionId="";

                    selectedSubscription=modelType;
                }
            }
        });

        consultMainLabel.setText(mainLabel);
    }


    /**
     * Clears subsRG and creates one radio button per subscription. With isPreSelected false, every
     * button is added to the group and tracked in subRBArraylist. With it true, only buttons whose
     * selected flag is "1" are added and checked, and none are tracked. Checking a button unchecks
     * pay-as-you-go and records that subscription's id and the modelType.
     */
    private void addSubData(String mainLabel,ArrayList<SubscriptionModel> model,boolean isPreSelected,String modelType)
    {
        int count=model.size();
        subsRG.removeAllViews();

        for (int i=0;i<count;i++)
        {
            String optionText=model.get(i).getLabel();
            ABlissRegularRadioButton button=new ABlissRegularRadioButton(PatientRegistrationActivity.this);
            button.setText(optionText);

            if(model.get(i).getSelected().equalsIgnoreCase("1")&&isPreSelected)
            {
                button.setChecked(true);
                subsRG.addView(button);
            }


            // finalI captures the loop index for the listener, which looks up the subscription in
            // model when the button is checked.
            final int finalI = i;
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if(b)
                    {
                        subscriptionTypePAYG.setChecked(false);

                        selecteSubscriptionId=model.get(finalI).getId();
                        selectedSubscription=modelType;
                    }
                }
            });
            if(!isPreSelected) {
                subsRG.addView(button);
                subRBArraylist.add(button);
            }
        }

        subsMainLabel.setText(mainLabel);
    }

    /**
     * Syncs the header title, back control and next-button label with the flipper's displayed
     * child. In the membership flow, children 0 to 2 say next and child 3 says get registered; in
     * the basic flow, child 1 already says get registered. Back is INVISIBLE rather than GONE on
     * child 0, so its space is kept. Call this after every setDisplayedChild, and keep the
     * displayed index within the chosen title array.
     */
    private void setUpSteps() {
        if (membership){

            headerTitleTV.setText(stepNames[viewFlipper.getDisplayedChild()]);

            if (viewFlipper.getDisplayedChild()==0){
                getBackRLID.setVisibility(View.INVISIBLE);
                nextBtnID.setText(getString(R.string.next));
            }
            else if(viewFlipper.getDisplayedChild()==1){
                getBackRLID.setVisibility(View.VISIBLE);
                nextBtnID.setText(getString(R.string.next));
            }
            else if(viewFlipper.getDisplayedChild()==2)
            {
                getBackRLID.setVisibility(View.VISIBLE);
                nextBtnID.setText(getString(R.string.next));
            }
            else {
                getBackRLID.setVisibility(View.VISIBLE);
                nextBtnID.setText(R.string.get_registered);
            }

        }
        else {
            headerTitleTV.setText(stepNamesBasic[viewFlipper.getDisplayedChild()]);

            if (viewFlipper.getDisplayedChild()==0){
                getBackRLID.setVisibility(View.INVISIBLE);
                nextBtnID.setText(getString(R.string.next));
            }
            else{
                getBackRLID.setVisibility(View.VISIBLE);
                nextBtnID.setText(getString(R.string.get_registered));
            }
        }
    }


    private void setUpFonts() {


    }

    /**
     * Sizes the header to Utils.screenHeight / 10.8; for example, 1080 px gives 100 px. It sets
     * the basic step-1 title before the flow is known, hides the setting, reminder and menu icons,
     * and makes the back icon close the screen.
     */
    private void setUpHeader() {

        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutparams = headerRLID.getLayoutParams();
        layoutparams.height = (int) (((double) Utils.screenHeight) / 10.8);
        headerRLID.requestLayout();

        headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);


        headerTitleTV.setText(stepNamesBasic[0]);
        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView back_btn = (ImageView) findViewById(R.id.back_button);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();

            }
        });
    }


    /**
     * Finishes with slide animations that reverse the ones applied in onCreate.
     */
    private void onBackPressedAnimationByCHK()
    {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * monthOfYear is zero-based, hence the +1. Australian users get day-month-year and others
     * month-day-year, with no zero padding: 5 March of year Y gives "5-3-Y" or "3-5-Y". register()
     * sends this text unchanged as the birth date.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        if (preferences.getCountryCode().equals("au")) {
            dobETID.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
        } else {
            dobETID.setText((monthOfYear + 1) + "-" + dayOfMonth + "-" + year);
        }
    }

    /**
     * Affiliation-code callbacks: each one only hides the HUD and shows the message as a toast.
     */
    @Override
    public void onCheckSuccess(String msg) {

        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(msg,PatientRegistrationActivity.this);
    }

    @Override
    public void onCheckerror(String error) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,PatientRegistrationActivity.this);

    }

    /**
     * The server's reply text is searched for the substring "Unique". Any other reply, including
     * an empty one, is reported as a taken username.
     */
    @Override
    public void onLiveUsernameCheckSuccess(Response<LiveUsername> response) {

        AppUtilities.hideProgressDialog(mHud);
        String success = response.body().getResponse();

        if (success.contains("Unique")) {
            Utils.showCustomToast(getString(R.string.user_avale),PatientRegistrationActivity.this);
        } else {
            Utils.showCustomToast(getString(R.string.sorry_iser_already_taken),PatientRegistrationActivity.this);
        }


    }

    /**
     * Also called directly by the username focus listener for empty or short input, in which case
     * no request was made.
     */
    @Override
    public void onLiveUsernameCheckFailure(String error) {


        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,PatientRegistrationActivity.this);


    }

    /**
     * Shows the server's message, then closes the screen only when the status is exactly "1". Any
     * other status leaves the form filled so the user can correct it and resubmit.
     */
    @Override
    public void onRegisterPatientSuccess(Response<PatientRegistration> response) {

        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(response.body().getResponse(),PatientRegistrationActivity.this);

        String success = response.body().getStatus();
        if (success.equals("1")) {
            finish();
        }


    }

    @Override
    public void onRegisterPatientFailure(String error) {

        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,PatientRegistrationActivity.this);

    }

    /**
     * Opens the terms URL from resources in whichever app handles ACTION_VIEW.
     */
    @OnClick(R.id.termsConditionsClick)
    public void loadPatientTerms() {

        String url = getResources().getString(R.string.terms_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    /**
     * Forward-button handler with one branch per displayed child. In the basic flow, child 0
     * validates the account fields and advances, and child 1 validates the details and registers.
     * In the membership flow, child 1 instead fetches the payment models, and the move to child 2
     * happens only in onVolleyResultListener. Child 2 needs a selection, and child 3 validates the
     * card and registers. Example: a membership user who taps next on child 1 with valid details
     * stays on child 1 until the request answers.
     */
    @OnClick(R.id.nextBtnID)
    public void registerPatient() {

        if(!membership)
        {
            if (viewFlipper.getDisplayedChild() == 0) {
                if (fieldsValidated()){
                    viewFlipper.setDisplayedChild(1);
                    setUpSteps();
                }
            } else if (viewFlipper.getDisplayedChild() == 1) {
                if (fieldsValidated2()) {
                    register();
                }
            }
        }
        else if (membership)
        {
            if (viewFlipper.getDisplayedChild() == 0) {
                if (fieldsValidated()){
                    viewFlipper.setDisplayedChild(1);
                    setUpSteps();
                }
            } else if (viewFlipper.getDisplayedChild() == 1) {
                if (fieldsValidated2()) {
                    getRegisterType();
                }
            }
            else if (viewFlipper.getDisplayedChild() == 2) {
                // A non-empty selectedSubscription means either a subscription button or
                // pay-as-you-go has been checked.
                if(selectedSubscription.length()>0)
                {
                    viewFlipper.setDisplayedChild(3);
                    setUpSteps();
                }
                else
                {
                    Utils.showCustomToast(getString(R.string.pls_sel_type_member),PatientRegistrationActivity.this);
                }
            }
            else if (viewFlipper.getDisplayedChild() == 3) {
                if (validateCreditCardDetails(cardNumber,cvv,nameOnCard,nameOnCard2)) {
                    register();

                }
            }

        }
    }


    /**
     * Runs only when there is no link type. A non-empty promo field with promocodefind "1" shows
     * only the subscription card and hides the other card and the divider. Otherwise both cards
     * and the or divider are shown.
     */
    private void refreshMembership()
    {

            if(linkType==null||linkType.length()==0)
            {
                if (promoETID.getText().toString().length() > 0 &&  promocodefind.equals("1")) {
                    orLayout.setVisibility(View.GONE);
                    card_view_subs.setVisibility(View.VISIBLE);
                    cardViewPAUG.setVisibility(View.GONE);
                } else {
                    orLayout.setVisibility(View.VISIBLE);
                    card_view_subs.setVisibility(View.VISIBLE);
                    cardViewPAUG.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * Passes only when month, year, CVV and both name fields are non-empty and the card number
     * text is 15 or 16 characters long; 14 characters fail. Month and year are read from the
     * fields directly rather than passed in. One toast covers every failure.
     */
    private boolean validateCreditCardDetails(MaskedEditText cardNumber,EditText cvv,EditText nameOnCard,EditText nameOnCard2)
    {
        boolean isValid=false;

        if(month.getText().toString().length()==0
                ||year.getText().toString().length()==0
                ||cardNumber.getText().toString().length()<15||cardNumber.getText().toString().length()>16
                ||cvv.getText().toString().length()==0
                ||nameOnCard.getText().toString().length()==0
                ||nameOnCard2.getText().toString().length()==0)
        {
            isValid=false;
            Utils.showCustomToast(getString(R.string.pls_enter_credit_details),PatientRegistrationActivity.this);
        }
        else {
            isValid=true;
        }

        return isValid;
    }



    /**
     * Steps back one child and relabels. On child 0 nothing happens, and the back control is
     * invisible there. Going back clears no selection or card field.
     */
    @OnClick(R.id.getBackRLID)
    public void goPrevious() {

        if (viewFlipper.getDisplayedChild() == 3) {
            viewFlipper.setDisplayedChild(2);
            setUpSteps();
        }
        else if (viewFlipper.getDisplayedChild() == 2) {
            viewFlipper.setDisplayedChild(1);
            setUpSteps();
        }
        else if(viewFlipper.getDisplayedChild() == 1){
            viewFlipper.setDisplayedChild(0);
            setUpSteps();
        }
    }


    /**
     * Asks the input method to show the soft keyboard for the field; callers request focus first
     * so the keyboard targets it.
     */
    public void setEditTextFocus(EditText editText) {

        Context context = getApplicationContext();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Validates the account step as one else-if chain in a fixed order: first name; last name;
     * username present and at least 8 characters; phone present and exactly the country digit
     * limit long; password present and at least 6 characters; confirmation present and equal;
     * email present and well formed. Only the first failing rule shows a toast and takes focus.
     * Later rules are not checked until that one passes.
     */
    private boolean fieldsValidated() {
        Boolean valid = true;

        String email = emailETID.getText().toString();

        Pattern emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        Matcher emailMatcher = emailPattern.matcher(email);
        String confirmPassword = confirmPwdETID.getText().toString();
        String mPassword = passwordETID.getText().toString();

        if (firstNameETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_first),PatientRegistrationActivity.this);
            valid = false;
            firstNameETID.requestFocus();
            setEditTextFocus(firstNameETID);
        } else if (lastNameETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_last),PatientRegistrationActivity.this);
            if (valid) {
                lastNameETID.requestFocus();
                setEditTextFocus(lastNameETID);
            }
            valid = false;
        }

        else if (user_nameETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_user),PatientRegistrationActivity.this);
            if (valid) {
                user_nameETID.requestFocus();
                setEditTextFocus(user_nameETID);
            }
            valid = false;
        }
        else if (user_nameETID.getText().length()<8) {
            Utils.showCustomToast(getString(R.string.username_should_be_8),PatientRegistrationActivity.this);
            if (valid) {
                user_nameETID.requestFocus();
                setEditTextFocus(user_nameETID);
            }
            valid = false;
        }

        else if (phoneETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_phone),PatientRegistrationActivity.this);
            if (valid) {
                phoneETID.requestFocus();
                setEditTextFocus(phoneETID);
            }
            valid = false;
        } else if (phoneETID.getText().toString().length() != preferences.getPhoneNumberDigitLimit()) {
            Utils.showCustomToast(getString(R.string.invalid_phone),PatientRegistrationActivity.this);
            if (valid) {
                phoneETID.requestFocus();
                setEditTextFocus(phoneETID);
            }
            valid = false;
        } else if (mPassword.equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_password),PatientRegistrationActivity.this);
            if (valid) {
                passwordETID.requestFocus();
                setEditTextFocus(passwordETID);
            }
            valid = false;
        } else if (mPassword.length() < 6) {
            Utils.showCustomToast(getString(R.string.password_shoul_6),PatientRegistrationActivity.this);
            if (valid) {
                passwordETID.requestFocus();
                setEditTextFocus(passwordETID);
            }
            valid = false;
        } else if (confirmPwdETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_confirm_password),PatientRegistrationActivity.this);
            if (valid) {
                confirmPwdETID.requestFocus();
                setEditTextFocus(confirmPwdETID);
            }
            valid = false;
        } else if (!confirmPassword.equals(mPassword)) {

            confirmPwdETID.setText("");
            Utils.showCustomToast(getString(R.string.pass_not_matched),PatientRegistrationActivity.this);
            if (valid) {
                confirmPwdETID.requestFocus();
                setEditTextFocus(confirmPwdETID);
            }
            valid = false;
        } else if (emailETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_email),PatientRegistrationActivity.this);    //Empty Email Field
            if (valid) {
                emailETID.requestFocus();
                setEditTextFocus(emailETID);
            }
            valid = false;
        } else if (!emailMatcher.find()) {
            Utils.showCustomToast(getString(R.string.invalid_email),PatientRegistrationActivity.this);   //Not correct email format
            if (valid) {
                emailETID.requestFocus();
                setEditTextFocus(emailETID);
            }
            valid = false;
        }

        return valid;
    }

    /**
     * Same first-failure chain for the details step: birth date, address, city, state, zip, time
     * zone, then the terms checkbox. Only a birth-date failure moves focus; the other failures
     * just show a toast.
     */
    private boolean fieldsValidated2() {
        Boolean valid = true;

        if (dobETID.getText().toString().equals("")) {
            Utils.showCustomToast(getString(R.string.pls_enter_dob),PatientRegistrationActivity.this);
            if (valid) {
                dobETID.requestFocus();
                setEditTextFocus(dobETID);
            }
            valid = false;
        } else if (addressETID.getText().toString().length() == 0 && valid) {
            Utils.showCustomToast(getString(R.string.add_not_empty), this);
            valid = false;
        } else if (cityETID.getText().toString().length() == 0 && valid) {
            Utils.showCustomToast(getString(R.string.city_not_empty),PatientRegistrationActivity.this);
            valid = false;
        } else if (stateETID.getText().toString().length() == 0 && valid) {
            Utils.showCustomToast(getString(R.string.pls_sel_state),PatientRegistrationActivity.this);
            valid = false;
        }

        else if (zipETID.getText().toString().length() == 0 && valid) {
            Utils.showCustomToast(getString(R.string.zip_not_empty),PatientRegistrationActivity.this);
            valid = false;
        }

        else if (timeZoneETID.getText().toString().length() == 0 && valid) {
            Utils.showCustomToast(getString(R.string.pls_sel_timezone),PatientRegistrationActivity.this);

            valid = false;
        } else if (!checkboxIVID.isChecked() && valid) {
            Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions),PatientRegistrationActivity.this);
            valid = false;
        }


        return valid;
    }


    /**
     * Shows the HUD and sends the form through MyServiceRequests, which answers in
     * onRegisterPatientSuccess or onRegisterPatientFailure. Membership users also send the model
     * type, the subscription id (empty for pay-as-you-go), the card holder names, the card number,
     * the expiry and the CVV. Basic users send none of these.
     */
    private void register() {

        mHud = AppUtilities.showProgressDialog(PatientRegistrationActivity.this, getString(R.string.sending_details));

        PatientRegistration patientRegistration = new PatientRegistration();

        patientRegistration.setFname(firstNameETID.getText().toString());
        patientRegistration.setLname(lastNameETID.getText().toString());
        patientRegistration.setUsername(user_nameETID.getText().toString());
        // Strips every non-digit so formatting characters are not sent; for example, "(04) 1234
        // 5678" becomes "0412345678".
        patientRegistration.setMobile(phoneETID.getText().toString().replaceAll("[^0-9]", ""));
        patientRegistration.setPasswor(passwordETID.getText().toString());
        patientRegistration.setEmail(emailETID.getText().toString());
        patientRegistration.setAddress(addressETID.getText().toString());
        // The city field's text is sent through setStreet.
        patientRegistration.setStreet(cityETID.getText().toString());
        patientRegistration.setState(stateETID.getText().toString());
        patientRegistration.setZipcode(zipETID.getText().toString());
        patientRegistration.setDob(dobETID.getText().toString());
        patientRegistration.setGender(genderList[genderSpinner.getSelectedItemPosition()]);
        // timeZoneCode comes from onActivityResult, not from the visible time zone text.
        patientRegistration.setUtctimezone(timeZoneCode);
        patientRegistration.setAffilatecc(promoETID.getText().toString());

        if(membership) {

            patientRegistration.setModeltype(selectedSubscription);
            patientRegistration.setSubscriptionservice(selecteSubscriptionId);
            patientRegistration.setCfirstName(nameOnCard.getText().toString());
            patientRegistration.setClastNamem(nameOnCard2.getText().toString());
            patientRegistration.setCreditcardc(cardNumber.getText(true).toString());
            patientRegistration.setCcmonth(month.getText().toString());
            patientRegistration.setCcyear(year.getText().toString());
            patientRegistration.setCVV2(cvv.getText().toString());
        }
        new MyServiceRequests((OnRegisterPatientEvent) this).registerPatient(patientRegistration);


    }


    /**
     * Opens SearchActivity for states; the pick comes back in onActivityResult under SELECT_STATE.
     */
    @OnClick(R.id.stateETID)
    public void openStates() {

        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", "states");
        intent.putExtra("from", "registration");
        startActivityForResult(intent, SELECT_STATE);
    }


    /**
     * Opens SearchActivity for time zones; the pick comes back under SELECT_TIMEZONE with both a
     * display value and a code.
     */
    @OnClick(R.id.timeZoneETID)
    public void openTimeZone() {

        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", "timezone");
        startActivityForResult(intent, SELECT_TIMEZONE);
    }

    /**
     * Code of the picked time zone; it stays null until a time zone is chosen.
     */
    private String timeZoneCode;

    /**
     * Only RESULT_OK results are used, so a cancelled search leaves the field as it was. The
     * picked text is in "selectValue". SELECT_STATE fills the state field; any other request code
     * is treated as the time zone, which also stores "timeZoneCode".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {


            String result = data.getStringExtra("selectValue");

            if (requestCode == SELECT_STATE) {
                stateETID.setText(result);

            } else {
                timeZoneETID.setText(result);
                timeZoneCode = data.getStringExtra("timeZoneCode");
            }
        }
    }


    /**
     * Shows a number picker over indexes 0 to monthsArray.length - 1, whose formatter displays
     * each index as its monthsArray entry. OK writes the selected entry's text into the month
     * field; Cancel changes nothing.
     */
    private void openMonthsArrayView() {

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(this);
        builder.minValue(0)
                .maxValue(AppUtilities.monthsArray.length - 1).separatorColor(ContextCompat.getColor(this, R.color.abliss_accent)).textColor(ContextCompat.getColor(this, R.color.abliss_primary_dark))
                .textSize(18).formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int index) {
                return AppUtilities.monthsArray[index];
            }
        });
        final NumberPicker picker = builder.build();

        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this).setTitle("Select Month")
                .setView(picker).setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                month.setText(AppUtilities.monthsArray[picker.getValue()]);
                            }
                        });
        builderDialog.show();

    }

    /**
     * Same picker pattern as the month picker, over the ten years from getYearsArray; OK writes
     * the chosen year text into the year field.
     */
    private void openYearsArrayView()
    {
        final String[] yearsArray = getYearsArray();

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(this);
        builder.minValue(0)
                .maxValue(yearsArray.length - 1).separatorColor(ContextCompat.getColor(this, R.color.abliss_accent)).textColor(ContextCompat.getColor(this, R.color.abliss_primary_dark))
                .textSize(18).formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int index) {
                return yearsArray[index];
            }
        });
        final NumberPicker picker = builder.build();

        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this).setTitle("Select Year")
                .setView(picker).setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                year.setText(yearsArray[picker.getValue()]);
                            }
                        });
        builderDialog.show();
    }


    /**
     * Returns ten year strings starting at the current year: index 0 is the current year Y, and
     * each later index adds one, so index 9 is Y + 9.
     */
    private String[] getYearsArray()
    {
        String[] yearArray=new String[10];

        Calendar calendar=Calendar.getInstance();
        int yearNum=calendar.get(Calendar.YEAR);
        for(int i=0;i<10;i++)
        {
            if(i!=0)
            {
                yearNum++;
            }
            yearArray[i]=yearNum+"";
        }

        return yearArray;
    }


    /**
     * Joins every subscription term message with HTML line breaks and shows them in the terms
     * dialog. With no terms loaded, the dialog body is empty.
     */
    @OnClick(R.id.subscriptionInfo)
    public void openSubscriptionCondition()
    {
        String text="";
        int count=subscriptionTerms.size();
        for(int i=0;i<count;i++)
        {
            text=text+subscriptionTerms.get(i).getMsg()+"<br/>";
        }
        showDialog(PatientRegistrationActivity.this, text);

    }


    /**
     * Shows the pay-as-you-go information text from resources in the same terms dialog.
     */
    @OnClick(R.id.consultInfo)
    public void openConsultCondition()
    {
        showDialog(PatientRegistrationActivity.this,getResources().getString(R.string.pay_as_you_go_info));

    }



    /**
     * Builds a titleless, non-cancelable dialog, so Back and taps outside do nothing and only the
     * close text dismisses it. The message is parsed as HTML, and LinkMovementMethod makes links
     * in it clickable. The title is always the terms string, whatever msg holds.
     */
    public void showDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.information_dialog);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(getString(R.string.terms));



        TextView informationText = (TextView) dialog.findViewById(R.id.informationText);
        informationText.setMovementMethod(LinkMovementMethod.getInstance());
        informationText.setText(Html.fromHtml(msg));


        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Posts getmodal=1 and the current promo code. onVolleyResultListener parses the answer as a
     * promocodefind flag plus a response array of membership models.
     */
    public void getRegisterType() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("getmodal", "1");
        params.put("promocode",promoETID.getText().toString());

        String msg = getString(R.string.fetching_data);
        // REQ_PAYMENT_MODAL identifies the membership model response
        makeRequest(msg, params, "https://app.example/pub/appApi/modelregister.php", MyServiceRequests.REQ_PAYMENT_MODAL);

    }


    /**
     * Sends only when Utils.isOnline reports a connection; offline, nothing is shown and the user
     * stays on the current step. The HUD is stored in mHud for the Volley callbacks to hide.
     */
    private void makeRequest(String msg, Map<String, String> params, String url, int reqId) {

        if (Utils.isOnline(PatientRegistrationActivity.this)) {
            mHud = AppUtilities.showProgressDialog(PatientRegistrationActivity.this, msg);
            MyServiceRequests.makingStringRequest(PatientRegistrationActivity.this, params, this, Request.Method.POST, url, reqId);
        }
    }
    /**
     * Handles every Volley result. The HUD is hidden first whatever the request id. For
     * REQ_PAYMENT_MODAL the order matters: setUpSubscription rebuilds both cards and sets their
     * visibility, then refreshMembership may hide some of them, and only then does the flipper
     * move to step 2. If the response lacks "promocodefind" or "response", the JSONException is
     * caught and the user stays on step 1.
     */
    @Override
    public void onVolleyResultListener(Object result, int reqId) {

        AppUtilities.hideProgressDialog(mHud);
        if (reqId == MyServiceRequests.REQ_PAYMENT_MODAL) {
            try {

                JSONObject object = new JSONObject(result.toString());
                Log.e("payment modal", result.toString());

                // Stored as text for refreshMembership, which compares it with "1".
                promocodefind=object.getString("promocodefind");

                JSONArray array = object.getJSONArray("response");
                setUpSubscription(array);
                refreshMembership();


                viewFlipper.setDisplayedChild(2);
                setUpSteps();



            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On a Volley error the HUD is hidden and nothing else happens here, so the user stays on
     * child 1.
     */
    @Override
    public void onVolleyErrorListener(Object result) {
        AppUtilities.hideProgressDialog(mHud);
    }
}
