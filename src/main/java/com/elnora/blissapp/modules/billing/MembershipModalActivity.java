/*
 * Lets the user view, choose, change or cancel a membership plan. On creation it asks the server
 * for the current membership and, separately, loads the user's saved credit cards. When the fetch
 * reports no current model, the screen builds a two-step flow: first pick a subscription or
 * pay-as-you-go, then pay with a saved card or new card details. When a model is already chosen,
 * that plan is shown read-only with the change and cancel buttons the server lists. Radio button
 * listeners write the chosen plan into suscriberId and modalType, which Confirm sends; a
 * successful update resets the flipper and fetches again.
 */
package com.elnora.blissapp.modules.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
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

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.fontedVews.radiobutton.ABlissRegularRadioButton;
import com.elnora.blissapp.customControls.fontedVews.textview.ABlissRegularTextView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.billing.interfaces.OnSavedAccountsEvent;
import com.elnora.blissapp.modules.billing.models.ConsultModel;
import com.elnora.blissapp.modules.billing.models.MembershipModel;
import com.elnora.blissapp.modules.billing.models.ModalTerms;
import com.elnora.blissapp.modules.billing.models.SavedAccount;
import com.elnora.blissapp.modules.billing.models.SavedAccountDetails;
import com.elnora.blissapp.modules.billing.models.SubscriptionModel;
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

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Acts as its own Volley and saved-accounts listener, so both network replies arrive on this
 * activity's methods and drive what the views show.
 */
public class MembershipModalActivity extends AppCompatActivity implements VolleyRequestCallBack, OnSavedAccountsEvent {
    /**
     * Separator between the two plan cards; it is shown when exactly two models arrive and hidden
     * when an existing membership is displayed.
     */
    @BindView(R.id.orLayout)
    LinearLayout orLayout;
    @BindView(R.id.cardViewPAUG)
    CardView cardViewPAUG;
    @BindView(R.id.paygActivities)
    LinearLayout paygActivities;
    @BindView(R.id.subsRG)
    RadioGroup subsRG;
    /**
     * Card holding the subscription radio buttons, bound to R.id.card_view.
     */
    @BindView(R.id.card_view)
    CardView card_view_subs;
    @BindView(R.id.nextBtnID)
    TextView nextBtnID;
    @BindView(R.id.backBtnID)
    TextView backBtnID;
    @BindView(R.id.changeBtnID)
    TextView changeBtnID;
    @BindView(R.id.cancelBtnID)
    TextView cancelBtnID;

    /**
     * Holders of the four bottom buttons; setupAllData and setUpDefaultLayout switch their
     * visibility for the selectable and read-only modes.
     */
    @BindView(R.id.getNextRLID)
    RelativeLayout getNextRLID;
    @BindView(R.id.getChangeRLID)
    RelativeLayout getChangeRLID;
    @BindView(R.id.getBackRLID)
    RelativeLayout getBackRLID;
    @BindView(R.id.getCancelRLID)
    RelativeLayout getCancelRLID;

    @BindView(R.id.consultInfo)
    ImageView consultInfo;
    @BindView(R.id.subscriptionInfo)
    ImageView subscriptionInfo;

    @BindView(R.id.headerInfo)
    TextView headerInfo;

    @BindView(R.id.consultMainLabel)
    TextView consultMainLabel;
    @BindView(R.id.subsMainLabel)
    TextView subsMainLabel;

    /**
     * Pay-as-you-go option. It sits outside subsRG, so its listener and the subscription buttons'
     * listeners uncheck each other by hand.
     */
    @BindView(R.id.subscriptionTypePAYG)
    RadioButton subscriptionTypePAYG;

    /**
     * The number is sent as getText(true), while the 15–16 length check reads plain getText.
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

    /**
     * Child 0 is the plan step and child 1 the payment step; the displayed index doubles as the
     * step counter read by nextPress.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * Saved cards are listed in the same order as savedCCAccountDetailses, so the selected
     * position indexes that list directly.
     */
    @BindView(R.id.cardSpinner)
    Spinner cardSpinner;

    /**
     * Only one of cardDetails and spinnerLayout is shown: the new-card form when there are no
     * saved cards, the spinner otherwise.
     */
    @BindView(R.id.cardDetails)
    LinearLayout cardDetails;
    @BindView(R.id.spinnerLayout)
    LinearLayout spinnerLayout;

    private TextView headerTitleTV;

    /**
     * Header titles indexed by the flipper child passed to changeTitleAndSteps, so only indexes 0
     * and 1 are valid.
     */
    String[] stepNames = {
            "Select membership (Step 1 of 2)",
            "Select payment (Step 2 of 2)"
    };

    /**
     * Progress indicator of the latest request; both Volley listeners hide it.
     */
    private KProgressHUD mHud;

    private ArrayList<MembershipModel> membershipTypeArray = new ArrayList<>();
    /**
     * Subscription buttons open for selection. checkSubSelected scans it, and the pay-as-you-go
     * listener unchecks its entries. addSubData adds to it only in selectable mode.
     */
    private ArrayList<ABlissRegularRadioButton> subRBArraylist = new ArrayList<>();
    /**
     * Saved cards from the last saved-accounts reply; an empty list makes the payment step ask for
     * typed card details.
     */
    private ArrayList<SavedAccount> savedCCAccountDetailses = new ArrayList<>();

    /**
     * Plans parsed by the last successful fetch. changePress rebuilds the selectable lists from
     * it, so it stays null until a fetch succeeds.
     */
    private ArrayList<MembershipModel> newData;

    /**
     * Holds this activity so refreshCardData can pass it to MyServiceRequests as the listener for
     * saved-account results.
     */
    OnSavedAccountsEvent onSavedAccountsEvent;

    /**
     * Chosen plan: the subscription id, or empty for pay-as-you-go. Together with modalType it is
     * set by the radio listeners and sent by nextPress.
     */
    String suscriberId = "";
    String modalType = "";
    /**
     * True when the last fetch reported a selected model; backPress then refetches to restore the
     * read-only view instead of closing.
     */
    boolean membershipExisted = false;

    /**
     * Terms messages of the subscribe model, which openSubscriptionCondition joins into the terms
     * dialog text.
     */
    private ArrayList<ModalTerms> subscriptionTerms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_membership_modal);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        // Fills the @BindView fields. It must run before anything that reads them, including the
        // callbacks of the requests started below.
        ButterKnife.bind(this);
        Utils.setDimensions(this);
        // Kept for refreshCardData, which registers it for the saved-accounts reply.
        onSavedAccountsEvent = this;

        setUpHeader();
        // The membership fetch and the saved-card lookup run independently, so either reply may
        // arrive first.
        fetchMemebershipModal();

        /*
        --CREDIT CARD PAYMENT
         */
        refreshCardData();
        cardNumber.setTypeface(Utils.aBlissRegularFont);
        // Numeric keyboard for the card number.
        cardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Tapping the month or year field opens a picker, and the picker writes the chosen value
        // into the field.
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
    }

    private void setUpHeader() {
        RelativeLayout headerRelativeLayout = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRelativeLayout.getLayoutParams();
        // Header height is the screen height divided by 10.8 and truncated, e.g. 1920 px gives 177
        // px.
        params.height = (int) (Utils.screenHeight / 10.8);

        // Applies the changed height.
        headerRelativeLayout.requestLayout();
        headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.current_member);

        // Setting, reminder and menu icons are hidden; only the back arrow is active, and it
        // closes the screen.
        final ImageView setting = findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);

        final ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        final ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);

        final ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    private void onBackPressedAnimationByCHK() {
        // Finishes with the reverse of the slide used in onCreate.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * A request is sent only when Utils.isOnline reports a connection. REQ_CURRENT_MEMBERSHIP_TYPE
     * is the fetch and REQ_UPDATE_CURRENT_MEMBERSHIP_TYPE the update, matching the cases in
     * onVolleyResultListener.
     */
    private void makeRequest(String msg, Map<String, String> params, String url, int requestCode){
        if (Utils.isOnline(this)) {
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, url, requestCode);
        }
    }

    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        // Every reply first hides the progress indicator, then is dispatched by request code. A
        // parse failure is only printed, which leaves the screen as it was.
        AppUtilities.hideProgressDialog(mHud);
        switch (requestCode) {
            case MyServiceRequests.REQ_CURRENT_MEMBERSHIP_TYPE:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    System.out.println("membership "+response.toString());
                    // A status of 1 means success; any other status on the fetch shows an "unable
                    // to fetch" toast.
                    if(jsonObject.getInt("status") == 1){
                        // Name of the user's current model; an empty string means none has been
                        // chosen yet.
                        String type = jsonObject.getString("selectedmodel");

                        // A JSON null is read here as the text "null", and that case hides the
                        // header info; any other message becomes its text.
                        if(!(jsonObject.getString("message") !=null && !jsonObject.getString("message").equalsIgnoreCase("null") )){
                            headerInfo.setVisibility(View.GONE);
                        }else{
                            String info = jsonObject.getString("message");
                            headerInfo.setText(info);
                        }

                        JSONArray ar = jsonObject.getJSONArray("response");
                        Gson gson = new Gson();
                        // TypeToken keeps the generic list type so Gson can build MembershipModel
                        // items from the "response" array.
                        Type listType = new TypeToken<ArrayList<MembershipModel>>(){}.getType();
                        newData = gson.fromJson(ar.toString(), listType);
                        // With no current model, the lists are made selectable and step one is
                        // shown. Otherwise the chosen plan is shown read-only and the server's
                        // action buttons are added.
                        if(type.length()==0){
                            membershipExisted = false;
                            setupAllData(newData, false);
                            changeTitleAndSteps(0);
                        }else{
                            membershipExisted = true;
                            setupAllData(newData, true);
                            setUpDefaultLayout(type, jsonObject);
                        }

                    }else{
                        String msg = getString(R.string.unabletofeth);
                        Utils.showCustomToast(msg, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MyServiceRequests.REQ_UPDATE_CURRENT_MEMBERSHIP_TYPE:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // On success the server's response text is toasted, and the flipper goes back
                    // to step one. The fetch runs again so the screen shows the new state. Other
                    // statuses only hide the progress indicator.
                    if(jsonObject.getInt("status") == 1){
                        String message = jsonObject.getString("response");
                        Utils.showCustomToast(message, this);
                        viewFlipper.setDisplayedChild(0);
                        fetchMemebershipModal();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setUpDefaultLayout(String model, JSONObject object){
        // Only the card of the current model stays visible; a model name matching neither case
        // leaves both cards as setupAllData set them.
        orLayout.setVisibility(View.GONE);
        if(model.equalsIgnoreCase("subscribemodel")){
            card_view_subs.setVisibility(View.VISIBLE);
            cardViewPAUG.setVisibility(View.GONE);
        }else if(model.equalsIgnoreCase("consultmodel")){
            card_view_subs.setVisibility(View.GONE);
            cardViewPAUG.setVisibility(View.VISIBLE);
        }
        headerTitleTV.setText(R.string.current_member);
        try{
            // setupAllData in read-only mode has hidden every bottom button. Only the actions
            // listed here come back, with their server labels. For example,
            // {"Label":"Change","Action":"ChangeMembership"} shows just the change button,
            // labelled Change; unknown actions are ignored.
            JSONArray arr = object.getJSONArray("ActionButtons");

            for(int i=0;i<arr.length();i++){
                JSONObject object1 = arr.getJSONObject(i);
                String label = object1.getString("Label");
                String action = object1.getString("Action");
                if(action.equalsIgnoreCase("ChangeMembership")){
                    changeBtnID.setText(label);
                    getChangeRLID.setVisibility(View.VISIBLE);
                }else if(action.equalsIgnoreCase("CancelMembership")){
                    cancelBtnID.setText(label);
                    getCancelRLID.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void changeButtonText(String nextIcon, String backIcon){
        nextBtnID.setText(nextIcon);
        backBtnID.setText(backIcon);
    }

    /**
     * Shows the given step with its title. Step 0 labels the buttons Next and Cancel, step 1 Next
     * and Back. backPress relies on these labels to tell the steps apart.
     */
    private void changeTitleAndSteps(int status){
        viewFlipper.setDisplayedChild(status);
        headerTitleTV.setText(stepNames[status]);
        if(viewFlipper.getDisplayedChild()==0){
            changeButtonText(getString(R.string.next), getString(R.string.cancel));
        }else{
            changeButtonText(getString(R.string.next), getString(R.string.back));
        }
    }

    @OnClick(R.id.nextBtnID)
    public void nextPress(){
        // On step one a valid choice moves to payment and relabels next as Confirm. On step two,
        // with saved cards the spinner's card id is sent with blank card fields. Otherwise the
        // typed card is validated and sent without a card id. Both go out with action "changes".
        if(validateMembershipSelection() && viewFlipper.getDisplayedChild()==0){
            changeTitleAndSteps(1);
            changeButtonText(getString(R.string.confirm), getString(R.string.back));
        }else if(viewFlipper.getDisplayedChild()==1){
            if(savedCCAccountDetailses.size()>0){
                // The spinner reports -1 when no item is selected, which leads to the "select a
                // card" toast.
                if(cardSpinner.getSelectedItemPosition() > -1){
                    updateMemebershipModal("changes", suscriberId, modalType, savedCCAccountDetailses.get(cardSpinner.getSelectedItemPosition()).getId(), "", "", "", "", "", "");
                }else{
                    Utils.showCustomToast(getString(R.string.pls_select_card), this);
                }
            }else{
                if(validateCreditCardDetails(cardNumber, cvv, nameOnCard, nameOnCard2)) {
                    updateMemebershipModal("changes", suscriberId, modalType, "", nameOnCard.getText().toString(), nameOnCard2.getText().toString(), cardNumber.getText(true).toString(), month.getText().toString(), year.getText().toString(), cvv.getText().toString());
                }
            }
        }
    }

    /**
     * One toast covers every failure. The check fails if month, year, CVV or either name is empty,
     * or if the card text length is outside 15–16. For example, 16 characters pass and 14 fail.
     */
    private boolean validateCreditCardDetails(MaskedEditText card, EditText cvv, EditText firstName, EditText lastName) {
        boolean flag = true;

        if (month.getText().toString().length() == 0 || year.getText().toString().length() == 0 ||
                card.getText().toString().length() < 15 || card.getText().toString().length() > 16 ||
                cvv.getText().toString().length() == 0 || firstName.getText().toString().length() == 0 ||
                lastName.getText().toString().length() == 0
                ) {
            flag = false;
            String msg = getString(R.string.pls_enter_credit_details);
            Utils.showCustomToast(msg, this);
        }
        return flag;
    }

    @OnClick(R.id.backBtnID)
    public void backPress(){
        // Compares the visible label with the literal "Back". On payment it returns to step one.
        // From the Cancel label it refetches when a membership exists, which restores the
        // read-only view, and otherwise closes the screen.
        if(backBtnID.getText().toString().equalsIgnoreCase("Back")){
            changeTitleAndSteps(0);
        }else if(membershipExisted){
            fetchMemebershipModal();
        }else{
            finish();
        }
    }

    @OnClick(R.id.changeBtnID)
    public void changePress(){
        // Rebuilds the plan lists from the last fetch in selectable mode and opens step one.
        setupAllData(newData, false);
        changeTitleAndSteps(0);
    }

    @OnClick(R.id.cancelBtnID)
    public void cancelPress(){
        // Cancellation only proceeds after the confirmation dialog.
        cancelMembership();
    }

    private boolean validateMembershipSelection() {
        // Passes when either a subscription button or pay-as-you-go is checked.
        if(checkSubSelected()<0 && !subscriptionTypePAYG.isChecked()){
            Utils.showCustomToast(getString(R.string.pls_select_member), this);
            return false;
        }
        return true;
    }

    private int checkSubSelected(){

        // Returns the index of the first checked subscription button, or -1 when none is checked.
        for(int i=0; i<subRBArraylist.size();i++){
            if(subRBArraylist.get(i).isChecked()){
                return i;
            }
        }
        return -1;
    }

    private void setupAllData(ArrayList<MembershipModel> membershipTypeArray, boolean enableSelected){
        // Replaces the stored plans. The subscribe and consult cards are filled from models whose
        // type matches case-insensitively; other types are skipped. When enableSelected is true
        // the view is read-only and all four bottom buttons are hidden. When it is false, next and
        // back are shown for selection.
        this.membershipTypeArray = membershipTypeArray;

        int listSize = membershipTypeArray.size();

        for(int i=0;i<listSize;i++){
            if(membershipTypeArray.get(i).getModeltype().equalsIgnoreCase("subscribemodel")){
                // Terms for the info dialog come only from the subscribe model.
                subscriptionTerms = membershipTypeArray.get(i).getMsg();
                card_view_subs.setVisibility(View.VISIBLE);
                addSubData(membershipTypeArray.get(i).getMainLabel(), membershipTypeArray.get(i).getSubscriptions(), enableSelected, membershipTypeArray.get(i).getModeltype());
            }else if(membershipTypeArray.get(i).getModeltype().equalsIgnoreCase("consultmodel")){
                cardViewPAUG.setVisibility(View.VISIBLE);
                addConsultData(membershipTypeArray.get(i).getMainLabel(), membershipTypeArray.get(i).getLabel(), membershipTypeArray.get(i).getActivities(), enableSelected, membershipTypeArray.get(i).getModeltype());
            }
        }
        // The separator is shown only for exactly two models; it is not hidden here for other
        // counts.
        if(listSize == 2){
            orLayout.setVisibility(View.VISIBLE);
        }

        if(enableSelected){
            getCancelRLID.setVisibility(View.GONE);
            getChangeRLID.setVisibility(View.GONE);
            getNextRLID.setVisibility(View.GONE);
            getBackRLID.setVisibility(View.GONE);
        }else{
            getNextRLID.setVisibility(View.VISIBLE);
            getBackRLID.setVisibility(View.VISIBLE);
            getCancelRLID.setVisibility(View.GONE);
            getChangeRLID.setVisibility(View.GONE);
        }
    }

    private void addConsultData(String mainLabel, String label, final ArrayList<ConsultModel> items, boolean enableSelected, final String modelType) {
        int listSize = items.size();
        // Clears old rows, then adds one centred row per activity as "label @ $rate", e.g. label
        // Video with rate 40 becomes "Video @ $40".
        paygActivities.removeAllViews();
        for(int j=0; j<listSize; j++){
            String charge = items.get(j).getLabel() + " @ $"+(items.get(j).getPayRate());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            ABlissRegularTextView rowTV = new ABlissRegularTextView(this);
            rowTV.setTextColor(getResources().getColor(R.color.abliss_text_dark));
            rowTV.setText(charge);
            rowTV.setGravity(Gravity.CENTER);
            rowTV.setLayoutParams(params);
            paygActivities.addView(rowTV);
        }

        if(enableSelected){
            // In read-only mode pay-as-you-go is shown checked.
            subscriptionTypePAYG.setChecked(true);
        }
        subscriptionTypePAYG.setText(label);
        // Replaces the previous listener on each call. Checking pay-as-you-go unchecks every
        // subscription button and clears suscriberId, so modalType becomes the consult model's
        // type.
        subscriptionTypePAYG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    for(int i=0;i<subRBArraylist.size();i++){
                        subRBArraylist.get(i).setChecked(false);
                    }
                    suscriberId = "";
                    MembershipModalActivity.this.modalType = modelType;
                }
            }
        });
        consultMainLabel.setText(mainLabel);
    }

    private void addSubData(String mainLabel, final ArrayList<SubscriptionModel> s, boolean enableSelected, final String modelType) {
        int listSize = s.size();
        // Clears old buttons, then builds one radio button per subscription. In read-only mode,
        // only a subscription whose selected flag is "1" is added, already checked. In selectable
        // mode every button goes into subsRG and subRBArraylist.
        subsRG.removeAllViews();
        for(int i=0;i<listSize;i++){
            final String itemText = s.get(i).getLabel();
            final ABlissRegularRadioButton btn = new ABlissRegularRadioButton(this);
            btn.setText(itemText);

            if(s.get(i).getSelected().equalsIgnoreCase("1") && enableSelected){
                btn.setChecked(true);
                subsRG.addView(btn);
            }

            // Captured so each listener records the id of its own subscription.
            final int position = i;
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking a subscription unchecks pay-as-you-go and records this
                    // subscription's id and model type for the update.
                    if(b){
                        subscriptionTypePAYG.setChecked(false);
                        suscriberId = s.get(position).getId();
                        MembershipModalActivity.this.modalType = modelType;
                    }
                }
            });
            if(!enableSelected){
                subsRG.addView(btn);
                subRBArraylist.add(btn);
            }
        }
        subsMainLabel.setText(mainLabel);
    }

    @Override
    public void onVolleyErrorListener(Object response) {
        // An error only removes the progress indicator; no message is shown and the views stay as
        // they were.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * The patient is identified by the stored USER_ID. The response comes back as
     * REQ_CURRENT_MEMBERSHIP_TYPE.
     */
    private void fetchMemebershipModal() {
        mHud = AppUtilities.showProgressDialog(this, "Fetching current\nmembership details...");
        Map<String, String> params = new HashMap<>();
        params.put("PatientId", MySharedPreference.getPreferences(this, "USER_ID"));
        params.put("viaapp", "1");
        String message = getString(R.string.accepting);
        String url = "https://membership.example/pub/php/getsubcription.php";
        makeRequest(message, params, url, MyServiceRequests.REQ_CURRENT_MEMBERSHIP_TYPE);
    }


    @OnClick(R.id.subscriptionInfo)
    public void openSubscriptionCondition(){
        String info = "";
        // Joins the terms as HTML lines, e.g. terms A and B give "A<br/>B<br/>". With no terms the
        // dialog body is empty.
        for(int i=0; i<subscriptionTerms.size();i++){
            info = info + subscriptionTerms.get(i).getMsg() + "<br/>";
        }
        showDialog(this, info);
    }

    @OnClick(R.id.consultInfo)
    public void openConsultCondition(){
        showDialog(this, getResources().getString(R.string.pay_as_you_go_info));
    }

    public void showDialog(Activity activity, String msg){
        // The dialog cannot be dismissed by back or an outside tap; only its close button closes
        // it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(R.string.terms);

        TextView message = dialog.findViewById(R.id.informationText);
        // Makes links in the HTML text clickable.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(Html.fromHtml(msg));


        TextView yesBtn = dialog.findViewById(R.id.closeDialog);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
    ---CREDIT CARD METHODS----
     */

    public void refreshCardData(){
        // Asks for this user's saved accounts of type CreditCard. The reply comes back to
        // onSavedAccountsEventSuccess or onSavedAccountsEventFailure.
        SavedAccountDetails details= new SavedAccountDetails();
        details.setBlissno(MySharedPreference.getPreferences(this, "USER_ID"));
        details.setAccounttype("CreditCard");

        MyServiceRequests requests= new MyServiceRequests(onSavedAccountsEvent);
        requests.getSavedAccounts(details, this);
    }

    @Override
    public void onSavedAccountsEventSuccess(Response<SavedAccountDetails> response) {
        // With saved cards the new-card form is hidden and each card is listed masked. The mask
        // shows the number from index 12 on, so a 16-digit number shows its last four digits.
        savedCCAccountDetailses=response.body().getResponse();
        if(savedCCAccountDetailses.size()>0){
            cardDetails.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.VISIBLE);
            ArrayList<String> spinnerItems= new ArrayList<>();
            for(int i=0; i<savedCCAccountDetailses.size(); i++){
                spinnerItems.add("xxxx-xxxx-xxxx-"+savedCCAccountDetailses.get(i).getCREDITCARD().substring(12));
            }

            ArrayAdapter<String> adp = new ArrayAdapter<>(this, R.layout.spinner_items, spinnerItems);
            adp.setDropDownViewResource(R.layout.spinner_dropdown_view);
            cardSpinner.setAdapter(adp);
        }else{
            // With no saved cards the payment step shows the form for a new card.
            cardDetails.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSavedAccountsEventFailure(String response) {
        // A failed lookup is handled like having no saved cards, so a card can still be typed in.
        cardDetails.setVisibility(View.VISIBLE);
        spinnerLayout.setVisibility(View.GONE);
    }

    /**
     * Both change and cancel go through here with REQ_UPDATE_CURRENT_MEMBERSHIP_TYPE. Fields that
     * do not apply are sent as empty strings, never left out.
     */
    private void updateMemebershipModal(String action, String suscriberId, String modalType, String cardId, String firstName, String lastName, String number, String month, String year, String cvv){
        // Replaces mHud with a new indicator. The user id goes out here as blissno, whereas the
        // fetch sends it as PatientId.
        mHud = AppUtilities.showProgressDialog(this, "Updating current\nmembership details...");
        Map<String, String> params = new HashMap<>();
        params.put("blissno", MySharedPreference.getPreferences(this, "USER_ID"));
        params.put("action", action);
        params.put("subscriptionservice", suscriberId);
        params.put("viaapp", "1");
        params.put("modeltype", modalType);
        params.put("selectcreditcard", cardId);
        params.put("cfirstName", firstName);
        params.put("clastName", lastName);
        params.put("creditcardc", number);
        params.put("ccmonth", month);
        params.put("ccyear", year);
        params.put("CVV2", cvv);
        String message = "";
        String url = "https://membership.example/pub/php/updateusersubscription.php";
        makeRequest(message, params, url, MyServiceRequests.REQ_UPDATE_CURRENT_MEMBERSHIP_TYPE);
    }

    public void cancelMembership(){
        android.app.AlertDialog.Builder builder;
        // Yes sends action "cancels" with every other field empty. No only closes the dialog. If
        // building or showing the dialog throws, the error is logged.
        builder = new android.app.AlertDialog.Builder(this, R.style.mytheme_new);
        try {
            builder.setTitle(R.string.confirmation);
            builder.setMessage(R.string.cancel_your_membership);
            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    updateMemebershipModal("cancels", "", "", "", "", "", "", "", "", "");
                }
            });

            builder.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + builder);
        }
    }

    private void openMonthsArrayView(){
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(MembershipModalActivity.this);
        // Picker values run from 0 to the last index of AppUtilities.monthsArray. The formatter
        // shows each label, and OK writes the chosen label into the month field; cancel leaves it
        // unchanged.
        builder.minValue(0)
                .maxValue(AppUtilities.monthsArray.length-1)
                .separatorColor(ContextCompat.getColor(MembershipModalActivity.this, R.color.abliss_accent))
                .textColor(ContextCompat.getColor(MembershipModalActivity.this, R.color.abliss_primary_dark))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return AppUtilities.monthsArray[value];
                    }
                });

        final NumberPicker picker = builder.build();

        new AlertDialog.Builder(MembershipModalActivity.this).setTitle(R.string.sel_month).setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        month.setText(AppUtilities.monthsArray[picker.getValue()]);
                    }
                })
                .show();


    }

    private void openYearsArrayView(){
        // Same picker as for months, over the ten years that getYearsArray returns.
        final String[] yearsArray = getYearsArray();
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(MembershipModalActivity.this);
        builder.minValue(0)
                .maxValue(yearsArray.length-1)
                .separatorColor(ContextCompat.getColor(MembershipModalActivity.this, R.color.abliss_accent))
                .textColor(ContextCompat.getColor(MembershipModalActivity.this, R.color.abliss_primary_dark))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return yearsArray[value];
                    }
                });

        final NumberPicker picker = builder.build();

        new AlertDialog.Builder(MembershipModalActivity.this).setTitle(R.string.sel_year).setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        year.setText(yearsArray[picker.getValue()]);
                    }
                })
                .show();
    }

    private String[] getYearsArray(){
        // Builds ten consecutive years as strings, starting from the current year Y and running to
        // Y+9.
        String[] years = new String[10];
        Calendar calendar = Calendar.getInstance();
        int startYear = calendar.get(Calendar.YEAR);

        for(int i=0;i<10; i++){
            // The first entry keeps the current year; each later entry adds one.
            if(i!=0){
                startYear += 1;
            }
            years[i] = startYear+"";
        }
        return years;
    }
}
