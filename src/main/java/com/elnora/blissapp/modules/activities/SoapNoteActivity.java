/*
 * Runs a four-tab clinical note form (subjective text, body-system findings, an ICD assessment
 * list and a signature) and sends it as one encounter request. A step counter moves through the
 * tabs by footer buttons or tab taps. Every move passes through changeTitleAndLoadView,
 * startShowing and switchTabs, which restyle the tabs, flip the ViewFlipper and start side
 * requests such as loading the ICD list or saving its order. A stored encounter type containing
 * "verbal" hides the findings and assessment tabs and cuts the flow to subjective text, then
 * submit. Network results return through the implemented callback interfaces, which hide the
 * progress HUD kept in the shared mHud field.
 */
package com.elnora.blissapp.modules.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.ICD10DataRecyclerListAdapter;
import com.elnora.blissapp.adapters.SearchICDAdapter;
import com.elnora.blissapp.customControls.helper.OnStartDragListener;
import com.elnora.blissapp.customControls.helper.SimpleItemTouchHelperCallback;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.AddICDCode;
import com.elnora.blissapp.model.ChangeICDCodeOrder;
import com.elnora.blissapp.model.GetICD10Data;
import com.elnora.blissapp.model.GetSubjectivePrefilledData;
import com.elnora.blissapp.model.ICD10;
import com.elnora.blissapp.model.ObservationData;
import com.elnora.blissapp.model.UpdateICDStatus;
import com.elnora.blissapp.modules.activities.addConsult.SendEncounterActivity;
import com.elnora.blissapp.modules.activities.addConsult.models.AssessmentData;
import com.elnora.blissapp.modules.activities.interfaces.OnAddEncounterEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnAddICDCodeEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnICD10Event;
import com.elnora.blissapp.modules.activities.interfaces.OnSubjectivePrefilledEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnUpdateICDOrderEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnUpdateStatusEvent;
import com.elnora.blissapp.modules.activities.models.AddEncounterData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Constants;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements every request-callback interface itself, and onCreate points each
 * listener field at this instance, so every request started here reports back to the same object.
 */
public class SoapNoteActivity extends AppCompatActivity implements OnSubjectivePrefilledEvent,
        VolleyRequestCallBack, OnAddEncounterEvent, OnAddICDCodeEvent,
        OnICD10Event, DatePickerDialog.OnDateSetListener,
        OnStartDragListener, OnUpdateICDOrderEvent, OnUpdateStatusEvent {

    /**
     * Looked up in setUpHeader; the verbal branch of onCreate changes its text later, so the
     * lookup has to run first.
     */
    private TextView headerTitleTV;
    private boolean previous = false;
    /**
     * Index of the shown step: 0 subjective, 1 objective, 2 assessment, 3 signature, and 4 for the
     * submit state reached from the footer. switchTabs writes it on every move, so tab taps and
     * footer buttons share one position.
     */
    private int currentStep = 0;
    // Timeline Tabs
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.fromSubjectiveLayout)
    LinearLayout fromSubjectiveLayout;
    @BindView(R.id.fromObjectiveLayout)
    LinearLayout fromObjectiveLayout;
    @BindView(R.id.fromAssessmentLayout)
    LinearLayout fromAssessmentLayout;
    @BindView(R.id.fromSignatureLayout)
    LinearLayout fromSignatureLayout;

    /**
     * Tab labels recolored by the activate and deactivate methods; in verbal mode onCreate gives
     * the first one the verbal label.
     */
    @BindView(R.id.fromSubjective)
    TextView fromSubjective;
    @BindView(R.id.fromObjective)
    TextView fromObjective;
    @BindView(R.id.fromAssessment)
    TextView fromAssessment;
    @BindView(R.id.fromSignature)
    TextView fromSignature;
    /**
     * Outer tab containers; verbal mode sets the objective and assessment ones to GONE, which also
     * removes their tap targets.
     */
    @BindView(R.id.fromSubjectiveLayoutParent)
    LinearLayout fromSubjectiveLayoutParent;
    @BindView(R.id.fromObjectiveLayoutParent)
    LinearLayout fromObjectiveLayoutParent;
    @BindView(R.id.fromAssessmentLayoutParent)
    LinearLayout fromAssessmentLayoutParent;
    @BindView(R.id.fromSignatureLayoutParent)
    LinearLayout fromSignatureLayoutParent;
    /**
     * Filled from server HTML by onSubjectiveDataSuccess and read back on submit, as HTML in the
     * full flow and as plain text in the verbal flow.
     */
    @BindView(R.id.subjectiveETEdit)
    EditText subjectiveETEdit;
    /**
     * Free-text observation, sent unchanged in both the full and the verbal submit.
     */
    @BindView(R.id.observationNote)
    EditText observationNote;
    /**
     * Shows the ICD assessment items; its adapter, layout manager and drag helper are attached on
     * the first successful ICD load.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Footer buttons: next runs goNext and prev runs goPrevious; setUpFooter hides prev on step 0.
     */
    @BindView(R.id.setUpActivityBT)
    RelativeLayout next;
    @BindView(R.id.cancelBT)
    RelativeLayout prev;
    /**
     * Label inside the previous button; setUpFooter sets it to the previous string on every move.
     */
    @BindView(R.id.nextBtnID)
    TextView nextBtnID;
    /**
     * Label of the forward button: the submit string on step 4, save-and-next on every other step.
     */
    @BindView(R.id.nextBtnID2)
    TextView nextBtnID2;
    /**
     * Tapping it opens the signature dialog; afterwards it shows the captured bitmap or the
     * tap-to-sign placeholder.
     */
    @BindView(R.id.img_signature)
    ImageView img_signature;

    /**
     * Both come from the launching intent in onCreate and go into most requests this screen sends.
     */
    private String patientId;
    private String shiftId;

    // Radio Buttons
    @BindView(R.id.heentNotAssessed)
    RadioButton heentNotAssessed;
    /**
     * Each body-system section has three radio buttons that its init method makes mutually
     * exclusive, plus a notes box shown only while the abnormality option is checked.
     */
    @BindView(R.id.heentWFL)
    RadioButton heentWFL;
    @BindView(R.id.heentAbNotes)
    RadioButton heentAbNotes;
    @BindView(R.id.heentEditText)
    EditText heentEditText;

    @BindView(R.id.cardioNotAssessed)
    RadioButton cardioNotAssessed;
    @BindView(R.id.cardioWFL)
    RadioButton cardioWFL;
    @BindView(R.id.cardioAbNotes)
    RadioButton cardioAbNotes;
    @BindView(R.id.cardiovascularEditText)
    EditText cardiovascularEditText;

    @BindView(R.id.chestNotAssessed)
    RadioButton chestNotAssessed;
    @BindView(R.id.chestWFL)
    RadioButton chestWFL;
    @BindView(R.id.chestAbNotes)
    RadioButton chestAbNotes;
    @BindView(R.id.chestLungEditText)
    EditText chestLungEditText;


    @BindView(R.id.abdomenNotAssessed)
    RadioButton abdomenNotAssessed;
    @BindView(R.id.abdomenWFL)
    RadioButton abdomenWFL;
    @BindView(R.id.abdomenAbNotes)
    RadioButton abdomenAbNotes;
    @BindView(R.id.abdomenEditText)
    EditText abdomenEditText;


    @BindView(R.id.extreimitiesNotAssessed)
    RadioButton extreimitiesNotAssessed;
    @BindView(R.id.extreimitiesWFL)
    RadioButton extreimitiesWFL;
    @BindView(R.id.extreimitiesAbNotes)
    RadioButton extreimitiesAbNotes;
    @BindView(R.id.extrimistEditText)
    EditText extrimistEditText;


    @BindView(R.id.neuroAbNotes)
    RadioButton neuroAbNotes;
    @BindView(R.id.neuroNotAssessed)
    RadioButton neuroNotAssessed;
    @BindView(R.id.neuroWFL)
    RadioButton neuroWFL;
    @BindView(R.id.neruoEditText)
    EditText neruoEditText;

    /**
     * General-observation notes box; initGSRadioButtons controls its visibility the same way as
     * the other sections' boxes.
     */
    @BindView(R.id.gsNotes)
    EditText gsNotes;
    @BindView(R.id.gsNotAssessed)
    RadioButton gsNotAssessed;
    @BindView(R.id.gsWFL)
    RadioButton gsWFL;
    @BindView(R.id.gsAbNotes)
    RadioButton gsAbNotes;



    /**
     * Set to this activity in onCreate and used as the context for dialogs, pickers and requests.
     */
    Context mContext;
    /**
     * One slot for the current progress HUD. Each request stores its HUD here and the matching
     * callback hides whatever is stored at that moment.
     */
    private KProgressHUD mHud;
    /**
     * Listener references handed to MyServiceRequests; onCreate sets all of them to this activity
     * before any request is made.
     */
    OnSubjectivePrefilledEvent onSubjectivePrefilledEvent;
    OnAddEncounterEvent onAddEncounterEvent;
    OnAddICDCodeEvent onAddICDCodeEvent;
    OnUpdateICDOrderEvent onUpdateICDOrderEvent;
    OnUpdateStatusEvent onUpdateStatusEvent;
    /**
     * Built together with the adapter in onICD10DataSuccess and null before that; onStartDrag uses
     * it.
     */
    private ItemTouchHelper mItemTouchHelper;

    OnICD10Event onICD10Event;
    /**
     * Null until the first successful ICD load. switchTabs uses null to decide whether to fetch,
     * and saveCurrentOrder sends nothing while it is null.
     */
    private ICD10DataRecyclerListAdapter adapter;
    /**
     * Taken from the adapter when the signature tab opens and turned into the assessment array at
     * submit. If the adapter never existed it stays empty, and the encounter then carries a
     * zero-length assessment array.
     */
    ArrayList<ICD10> mICD10ItemsForReview = new ArrayList<>();
    /**
     * Holds the chosen option text for each body system, written by the radio listeners and read
     * by goNext at submit.
     */
    ObservationData observationData = new ObservationData();

    /**
     * Option texts the radio listeners store in observationData; they are sent as each section's
     * selection text.
     */
    String NOT_ASSESSED = "Not Assessed";
    String WFL = "WFL/No Gross Abnormalities";
    String ABNORMALITY_NOTES = "Abnormalities Notes";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar setup and entry animation run around setContentView; the remaining steps
        // depend on one another's order, as noted below.
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        // The layout has to be set before ButterKnife.bind, which finds the bound views inside it.
        setContentView(R.layout.activity_soap_note);
        // Entry animation; the back path plays the mirrored pair.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        // Runs ahead of setUpHeader, which reads Utils.screenHeight to size the header.
        Utils.setDimensions(this);
        // Binding has to come before showSubjective and the radio init methods, because they all
        // use bound views.
        ButterKnife.bind(this);
        onSubjectivePrefilledEvent = this;
        onAddEncounterEvent = this;
        onAddICDCodeEvent = this;
        onICD10Event = this;
        onUpdateICDOrderEvent = this;
        onUpdateStatusEvent = this;
        mContext = this;
        setUpHeader();
        // Read before fetchSubjective, which puts both ids into its request.
        patientId = getIntent().getStringExtra("patientId");
        shiftId = getIntent().getStringExtra("shiftId");
        // Puts the form on step 0: first tab active, previous button hidden, forward label set to
        // save-and-next.
        showSubjective();
        // The listeners are attached once here; from then on each group's selection is written
        // into observationData.
        initGSRadioButtons();
        initHeentRadioButtons();
        initCardioRadioButtons();
        initChestRadioButtons();
        initAbdomenRadioButtons();
        initExtreimitiesRadioButtons();
        initNeuroRadioButtons();

        // The stored type is lowercased and searched for "verbal" anywhere in it. A match switches
        // to the short flow; any other type loads the subjective text from the server.
        String choice = MySharedPreference.getPreferences(SoapNoteActivity.this, "KEY_ENCOUNTER_TYPE");
        if (choice.toLowerCase().contains("verbal")){
            // headerTitleTV was assigned by setUpHeader above, so it can be relabelled here.
            headerTitleTV.setText(R.string.verbal_note);
            fromSubjective.setText(R.string.verbal);
            fromObjectiveLayoutParent.setVisibility(View.GONE);
            fromAssessmentLayoutParent.setVisibility(View.GONE);
            subjectiveETEdit.setHint(R.string.verbal_note);
        }else {
            // Only the full flow prefills the subjective box; in verbal mode it starts empty with
            // the verbal hint.
            fetchSubjective();
        }
    }

    /**
     * Requests the subjective text as HTML for this patient and shift. The reply reaches
     * onSubjectiveDataSuccess or onSubjectiveDataError, and both hide the HUD stored here.
     */
    private void fetchSubjective() {
        mHud = AppUtilities.showProgressDialog(SoapNoteActivity.this, getString(R.string.loading_data));
        GetSubjectivePrefilledData requestData = new GetSubjectivePrefilledData();
        requestData.setPatientID(patientId);
        requestData.setType("html");
        requestData.setShift_Id(shiftId);
        MyServiceRequests myServiceRequests = new MyServiceRequests(onSubjectivePrefilledEvent);
        myServiceRequests.getSubjectiveText(requestData,this);
    }

    /**
     * Sizes the header to the screen, hides the icons this screen doesn't use and routes the back
     * icon to the same exit as the system back key.
     */
    private void setUpHeader() {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams headerHieghtSpecs = headerRL.getLayoutParams();
        // The height is the screen height divided by 10.8 and truncated; a 1920-pixel screen gives
        // 177 pixels.
        headerHieghtSpecs.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();
        headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.soap_note);
        ImageView settings = (ImageView) findViewById(R.id.setting);
        // INVISIBLE keeps the settings icon's space in the header, unlike the GONE icons below.
        settings.setVisibility(View.INVISIBLE);
        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menu = (ImageView) findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);
        ImageView header_logo = (ImageView) findViewById(R.id.back_button);
        header_logo.setVisibility(View.VISIBLE);
        //set on click listener here
        header_logo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       onBackPressedAnimationByCHK();
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void  onBackPressedAnimationByCHK() {
        // overridePendingTransition applies to the transition started by finish, so it has to come
        // right after that call.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    //From Subjective
    @OnClick(R.id.fromSubjectiveLayout)
    public void showSubjective() {
        // Tab taps jump straight to a step, skipping goNext's one-step rule; switchTabs still
        // stores the step in currentStep.
        int SUBJECTIVE_CHK = 0;
        changeTitleAndLoadView(SUBJECTIVE_CHK, true);
    }

    //From Objective
    @OnClick(R.id.fromObjectiveLayout)
    public void showObjective() {
        int OBJECTIVE_CHK = 1;
        changeTitleAndLoadView(OBJECTIVE_CHK, true);
    }

    //From Assessment
    @OnClick(R.id.fromAssessmentLayout)
    public void showAssessment() {
        int ASSESSMENT_CHK = 2;
        changeTitleAndLoadView(ASSESSMENT_CHK, true);
    }

    /**
     * Loads the patient's ICD list. onICD10DataSuccess creates or refills the adapter, and
     * onICD10DataError shows the error.
     */
    private void fetchICD() {
        mHud = AppUtilities.showProgressDialog(mContext, getString(R.string.loading_icd));
        GetICD10Data requestData = new GetICD10Data();
        requestData.setPatientID(patientId);
        MyServiceRequests.getICD10(mContext, onICD10Event, requestData);
    }

    //From Signature
    @OnClick(R.id.fromSignatureLayout)
    public void showSignature() {
        // Opening the signature tab also saves the ICD order through switchTabs.
        int SIGNATURE_CHK = 3;
        changeTitleAndLoadView(SIGNATURE_CHK, true);
    }

    /**
     * Each case activates one tab and deactivates the other three. A step outside 0 to 3, such as
     * the 4 used for submit, matches no case, so tab styling stays as it was and only currentStep
     * and the flipper index change.
     */
    public void switchTabs(int step) {
        switch (step) {
            case 0:
                activateSubjective();
                deactivateObjective();
                deactivateAssessment();
                deactivateSignatures();
                break;
            case 1:
                deactivateSubjective();
                activateObjective();
                deactivateAssessment();
                deactivateSignatures();
                break;
            case 2:
                deactivateSubjective();
                deactivateObjective();
                activateAssessment();
                deactivateSignatures();
                // Loads the ICD list until it has loaded once; later visits keep the edited list.
                if (adapter == null)
                    fetchICD();
                break;
            case 3:
                deactivateSubjective();
                deactivateObjective();
                deactivateAssessment();
                activateSignatures();
                // Besides sending the order, this copies the adapter's items into
                // mICD10ItemsForReview, which the submit reads.
                saveCurrentOrder();
                break;
        }
        // Stored after the side effects above so that goNext and goPrevious continue from this
        // step.
        currentStep = step;
        // The flipper's child index is the step number, so the layout's children must stay in tab
        // order.
        viewFlipper.setDisplayedChild(step);
    }

    private void activateSubjective() {
        // All eight tab methods use the same pair of drawables and the same pair of text colors,
        // one pair for active and one for inactive.
        fromSubjectiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromSubjective.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateSubjective() {
        fromSubjectiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromSubjective.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateObjective() {
        fromObjectiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromObjective.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateObjective() {
        fromObjectiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromObjective.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateAssessment() {
        fromAssessmentLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromAssessment.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateAssessment() {
        fromAssessmentLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromAssessment.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateSignatures() {
        fromSignatureLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromSignature.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateSignatures() {
        fromSignatureLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromSignature.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Sends the adapter's current ICD order for this shift, patient and user, and refreshes the
     * review list used at submit. It does nothing while no ICD list has loaded.
     */
    private void saveCurrentOrder() {
        if (adapter != null) {
            mHud = AppUtilities.showProgressDialog(mContext, getString(R.string.saving_order));
            // Takes the adapter's item list as it stands now, including drag reorders and edits
            // saved from openDocumentDialog.
            mICD10ItemsForReview = adapter.getmICD10Items();
            ChangeICDCodeOrder requestData = new ChangeICDCodeOrder();
            requestData.setShiftID(shiftId);
            requestData.setLoginuserID(MySharedPreference.getPreferences(this, "USER_ID"));
            requestData.setPatientID(patientId);
            if (adapter != null)
                requestData.setIcdcode(adapter.getUpdatedIdsOrder()); //for changing ICD order
            // The result reaches onUpdateICDOrderSuccess or onUpdateICDOrderError, and both only
            // hide the HUD.
            MyServiceRequests.updateICDOrder(mContext, onUpdateICDOrderEvent, requestData);
        }
    }

    /**
     * Moves the form forward, or on step 4 builds and sends the encounter. The encounter type is
     * read again on every tap.
     */
    @OnClick(R.id.setUpActivityBT)
    public void goNext() {
        String choice = MySharedPreference.getPreferences(SoapNoteActivity.this, "KEY_ENCOUNTER_TYPE");
        if (!choice.toLowerCase().contains("verbal")) {
            // Full flow: each tap moves one step forward until step 4, and a tap on step 4
            // submits. Step 4 can only be reached from step 3, so the order save and list capture
            // have run at least once before a submit.
            if (!(currentStep == 4)) {
                currentStep += 1;
                changeTitleAndLoadView(currentStep, true);
            } else {
                // Without a captured signature the submit is refused with a toast and the form
                // stays on step 4.
                if (mSignnatureBitmap != null) {
                    if (getBase64String(mSignnatureBitmap).length() > 0) {
                        mHud = AppUtilities.showProgressDialog(SoapNoteActivity.this, getString(R.string.submitting_data));
                        // Html.toHtml turns the styled text back into HTML, so formatting loaded
                        // from the server is kept.
                        String subjectiveData = Html.toHtml(subjectiveETEdit.getText());
                        // Encoded non-breaking spaces are removed entirely, not turned into plain
                        // spaces. For example, "a&#160;b" becomes "ab".
                        subjectiveData = subjectiveData.replace("&#160;", "");
                        // On Android, System.out goes to the device log.
                        System.out.println("Subjective " + subjectiveData);
                        AddEncounterData requestData = new AddEncounterData();
                        requestData.setShiftID(shiftId);
                        requestData.setLoginuserID(MySharedPreference.getPreferences(mContext, "USER_ID"));
                        requestData.setPatientID(patientId);
                        requestData.setSubjective(subjectiveData);
                        requestData.setObservation(observationNote.getText().toString());
                        requestData.setSign(getBase64String(mSignnatureBitmap));
                        // Each body system sends the radio selection from observationData and the
                        // text of its notes box, even when the box is hidden.
                        requestData.setGoText(observationData.getGeneralObservation());
                        requestData.setGoAbnormalText(gsNotes.getText().toString());
                        requestData.setHeentText(observationData.getHEENT());
                        requestData.setHeentAbnormalText(heentEditText.getText().toString());
                        requestData.setHeartText(observationData.getCardiovascular());
                        requestData.setHeartAbnormalText(cardiovascularEditText.getText().toString());
                        requestData.setChestText(observationData.getChest());
                        requestData.setChestAbnormalText(chestLungEditText.getText().toString());
                        // The form has a single chest/lung radio group and notes box, so chest and
                        // lungs carry the same values.
                        requestData.setLungsText(observationData.getChest());
                        requestData.setLungsAbnormalText(chestLungEditText.getText().toString());
                        requestData.setAbdomenText(observationData.getAbdomen());
                        requestData.setAbdomentAbnormalText(abdomenEditText.getText().toString());
                        requestData.setMuscText(observationData.getExterimities());
                        requestData.setMuscAbnormalText(extrimistEditText.getText().toString());
                        requestData.setExtermitiesText(observationData.getExterimities());
                        requestData.setExtermitiesAbnormalNotes(extrimistEditText.getText().toString());
                        requestData.setNeuroText(observationData.getNeuro());
                        requestData.setNeuroAbnormalText(neruoEditText.getText().toString());
                        // Psych reuses the neuro selection and notes, and the musculoskeletal
                        // fields above reuse the extremities ones.
                        requestData.setPsychText(observationData.getNeuro());
                        requestData.setPsychAbnormalText(neruoEditText.getText().toString());
                        // No listener in this activity sets the skin value, so it carries whatever
                        // observationData holds for it.
                        requestData.setSkinText(observationData.getSkin());
                        // The array comes from the list captured when the signature tab last
                        // opened. Edits made after that are only included once that tab is opened
                        // again.
                        requestData.setASESSMENT(getAssessmentDate(mICD10ItemsForReview));
                        // The response comes back through the add-encounter callbacks, where the
                        // screen moves on to the encounter screen.
                        MyServiceRequests.addEncounter(this, onAddEncounterEvent, requestData);
                    }
                } else {
                    //have to put signature
                    Utils.showCustomToast(getString(R.string.signature_requied), this);
                }
            }
        } else {
            // Verbal flow: the first tap from any step jumps straight to step 4 and the next tap
            // submits.
            if (!(currentStep == 4)) {
                currentStep = 4;
                changeTitleAndLoadView(currentStep, true);
            } else {
                if (mSignnatureBitmap != null) {
                    if (getBase64String(mSignnatureBitmap).length() > 0) {
                        mHud = AppUtilities.showProgressDialog(SoapNoteActivity.this, getString(R.string.submit_data));
                        // Verbal notes are sent as plain text rather than HTML, with no
                        // body-system sections and no assessments.
                        String subjectiveData = subjectiveETEdit.getText().toString();
                        AddEncounterData requestData = new AddEncounterData();
                        requestData.setShiftID(shiftId);
                        requestData.setLoginuserID(MySharedPreference.getPreferences(mContext, "USER_ID"));
                        requestData.setPatientID(patientId);
                        requestData.setSubjective(subjectiveData);
                        requestData.setObservation(observationNote.getText().toString());
                        requestData.setSign(getBase64String(mSignnatureBitmap));
                        MyServiceRequests.addEncounter(this, onAddEncounterEvent, requestData);
                    }
                } else {
                    //have to put signature
                    Utils.showCustomToast(getString(R.string.signature_requied), this);
                }
            }
        }
    }

    /**
     * Builds one AssessmentData per ICD item, in list order; an empty list gives a zero-length
     * array. The id comes from getId, while the plan fields are the ASESSMENT values written by
     * openDocumentDialog.
     */
    private AssessmentData[] getAssessmentDate(ArrayList<ICD10> assessmentData) {
        AssessmentData[] assessmentDataaaa = new AssessmentData[assessmentData.size()];
        for (int j = 0; j < assessmentData.size(); j++) {
            AssessmentData assessmentData1 = new AssessmentData();
            assessmentData1.setId(assessmentData.get(j).getId());
            assessmentData1.setIscontinue(assessmentData.get(j).getASESSMENTiscontinue());
            assessmentData1.setMedicationtext(assessmentData.get(j).getASESSMENTmedicationtext());
            assessmentData1.setReferraltext(assessmentData.get(j).getASESSMENTReferraltext());
            assessmentData1.setImagingtext(assessmentData.get(j).getASESSMENTimagingtext());
            assessmentData1.setLabtext(assessmentData.get(j).getASESSMENTlabtext());
            assessmentData1.setEducattext(assessmentData.get(j).getASESSMENTeducattext());
            assessmentData1.setLifestyletext(assessmentData.get(j).getASESSMENTlifestyletext());
            assessmentData1.setOtherplanext(assessmentData.get(j).getASESSMENTotherplanext());
            assessmentDataaaa[j] = assessmentData1;
        }
        return assessmentDataaaa;
    }

    /**
     * Builds the same plan fields as a JSON array, but uses the ASESSMENT id rather than getId. If
     * a put throws, that item is left out of the array and the loop goes on with the next one.
     */
    private String createAssessmentJson(ArrayList<ICD10> assessmentData){
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < assessmentData.size(); i++){
            ICD10 icd10 = assessmentData.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id",icd10.getASESSMENTid());
                jsonObject.put("iscontinue",icd10.getASESSMENTiscontinue());
                jsonObject.put("medicationtext",icd10.getASESSMENTmedicationtext());
                jsonObject.put("Referraltext",icd10.getASESSMENTReferraltext());
                jsonObject.put("imagingtext",icd10.getASESSMENTimagingtext());
                jsonObject.put("labtext",icd10.getASESSMENTlabtext());
                jsonObject.put("educattext",icd10.getASESSMENTeducattext());
                jsonObject.put("lifestyletext",icd10.getASESSMENTlifestyletext());
                jsonObject.put("otherplanext",icd10.getASESSMENTotherplanext());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A backslash is put before every double quote; for example [{"Id":"7"}] becomes
        // [{\"Id\":\"7\"}].
        String json = jsonArray.toString().replaceAll("\"","\\\\\"");
        return json;
    }

    /**
     * In verbal mode the back button always returns to step 0, because that flow skips steps 1 to
     * 3. In the full flow it goes back one step and does nothing on step 0.
     */
    @OnClick(R.id.cancelBT)
    public void goPrevious() {
        String choice = MySharedPreference.getPreferences(SoapNoteActivity.this, "KEY_ENCOUNTER_TYPE");
        if (choice.toLowerCase().contains("verbal")) {
            currentStep = 0;
            changeTitleAndLoadView(currentStep, true);
        } else {
            if (!(currentStep == 0)) {
                currentStep -= 1;
                changeTitleAndLoadView(currentStep, true);
            }
        }
    }

    private void changeTitleAndLoadView(int step, boolean next) {
        // Only step 4 shows the submit label, matching the step on which goNext submits.
        if (step == 4) {
            nextBtnID2.setText(getString(R.string.submit));
        } else {
            nextBtnID2.setText(getString(R.string.save_and_next));
        }
        startShowing(step);
    }

    private void startShowing(int step) {
        // The previous button is hidden on the first step only; INVISIBLE keeps its space so the
        // footer does not shift.
        if (step == 0) {
            setUpFooter(false);
        } else {
            setUpFooter(true);
        }
        switchTabs(step);
    }

    private void setUpFooter(boolean showPrev) {
        nextBtnID.setText(getString(R.string.previous));
        if (showPrev) {
            prev.setVisibility(View.VISIBLE);
        } else {
            prev.setVisibility(View.INVISIBLE);
        }
    }

    //-------------------------------- Signature Work Starts------------------------------//

    private Dialog mSignatureDialog = null;
    /**
     * Pad of the dialog opened most recently; a new one replaces it each time the dialog opens.
     */
    private SignaturePad mSignaturePad = null;
    /**
     * Set by onSigned and reset by onClear; doneSignature reads it to tell a drawn signature from
     * an empty pad.
     */
    private boolean isSignatureDone = false;
    /**
     * The captured signature image. Null means unsigned, and goNext refuses to submit while it is
     * null.
     */
    private Bitmap mSignnatureBitmap = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (mSignatureDialog != null && mSignatureDialog.isShowing()) {
            mSignatureDialog.dismiss();
        }
    }

    @OnClick(R.id.img_signature)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);
    }

    private void initSignatureDialog(final ImageView targetImageView) {
        // Each tap builds a fresh dialog and pad, so the flag starts as unsigned until the new pad
        // reports a stroke.
        isSignatureDone = false;
        mSignatureDialog = new Dialog(SoapNoteActivity.this);
        mSignatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSignatureDialog.setContentView(R.layout.signature_activity);

        mSignaturePad = (SignaturePad) mSignatureDialog.findViewById(R.id.signature_pad);

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                isSignatureDone = true;
            }

            @Override
            public void onClear() {
                isSignatureDone = false;
            }


        });

        mSignatureDialog.show();

        TextView done_sign = (TextView) mSignatureDialog.findViewById(R.id.done_sign);
        done_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSignature(targetImageView);
            }


        });

        TextView cancel_sign = (TextView) mSignatureDialog.findViewById(R.id.cancel_sign);
        cancel_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only wipes the pad and leaves the dialog open.
                clearPad();
            }

        });

    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    /**
     * Accepting a drawn signature keeps its bitmap and shows it. Accepting an empty pad drops any
     * earlier signature and brings back the tap-to-sign placeholder.
     */
    private void doneSignature(ImageView targetImageView) {
        if (isSignatureDone) {
            // Removes the placeholder background so only the captured image shows.
            targetImageView.setBackgroundResource(0);
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();
            targetImageView.setImageBitmap(mSignnatureBitmap);
        } else {
            mSignnatureBitmap = null;
            targetImageView.setImageDrawable(null);
            targetImageView.setBackgroundResource(R.drawable.ic_tap_to_sign);
        }
        mSignatureDialog.dismiss();
        // The bitmap was taken before this clear, so clearing the pad does not change the stored
        // signature.
        clearPad();
    }

    /**
     * Encodes the bitmap as PNG, then Base64, and returns it as a data URI.
     */
    private String getBase64String(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT breaks the output into lines of 76 characters.
        String base64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        // With the data-URI prefix added, the returned string is never empty.
        base64String = "data:image/png;base64," + base64String;
        return base64String;
    }

    //-------------------------------- Signature Work Ends------------------------------//

    @Override
    public void onSubjectiveDataSuccess(String html) {
        AppUtilities.hideProgressDialog(mHud);
        // A null body leaves the box as it was.
        if (html != null) {
            // Each "</br>" becomes "<br/>" before parsing, so "a</br>b" shows as two lines.
            html = html.replaceAll("</br>", "<br/>");
            Log.e("html", html);
            subjectiveETEdit.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void onSubjectiveDataError(String error) {
        // On error only the HUD is hidden; the box stays empty for the user to type into.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onVolleyResultListener(Object data, int requestCode) {
        // The HUD is hidden for every request code, and only the add-encounter code does more.
        AppUtilities.hideProgressDialog(mHud);
        // REQ_ADD_ENCOUNTER opens the encounter screen and closes this one. This path forwards the
        // "activeShiftId" extra, while onAddEncounterSuccess forwards shiftId.
        if (requestCode == MyServiceRequests.REQ_ADD_ENCOUNTER) {
            Intent encounterIntent = new Intent(SoapNoteActivity.this, SendEncounterActivity.class);
            encounterIntent.putExtra("patientId", patientId);
            encounterIntent.putExtra("shiftId", getIntent().getStringExtra("activeShiftId"));
            startActivity(encounterIntent);
            finish();
        }
    }


    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onAddEncounterSuccess(AddEncounterData addEncounterData) {
        AppUtilities.hideProgressDialog(mHud);
        try {
            // The toast is wrapped so that a failure showing it still lets the screen move on.
            Utils.showCustomToast(addEncounterData.getResult(), SoapNoteActivity.this);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Starting the next screen and then finishing takes this form off the back stack.
        Intent encounterIntent = new Intent(SoapNoteActivity.this, SendEncounterActivity.class);
        encounterIntent.putExtra("patientId", patientId);
        encounterIntent.putExtra("shiftId", shiftId);
        startActivity(encounterIntent);
        finish();
    }

    @Override
    public void onAddEncounterError(String error) {
        // On error the HUD is hidden and the form stays as filled in, so the user can submit
        // again.
        AppUtilities.hideProgressDialog(mHud);
    }

    @OnClick(R.id.addNewICD)
    public void addNewICD(){
        openAddICDDialog();
    }

    /**
     * Builds the add-ICD dialog. Only description and code are required, and a save sends the
     * request and closes the dialog before the response arrives.
     */
    public void openAddICDDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.add_new_icd_doalog);
        final AutoCompleteTextView description = (AutoCompleteTextView) dialog.findViewById(R.id.description);
        final AutoCompleteTextView icd_search = (AutoCompleteTextView) dialog.findViewById(R.id.icd_search);
        final TextView statusSelection = (TextView) dialog.findViewById(R.id.statusSelection);
        final TextView severitySelection = (TextView) dialog.findViewById(R.id.severitySelection);
        // Kept in a field because the chosen date arrives in onDateSet on the activity, not in
        // this method.
        sinceSelection = (TextView) dialog.findViewById(R.id.sinceSelection);
        EditText notes = (EditText) dialog.findViewById(R.id.notesAddNew);
        TextView saveButton = (TextView) dialog.findViewById(R.id.saveICD);
        View closeButton = dialog.findViewById(R.id.closeDialog);

        final SearchICDAdapter searchDesc = new SearchICDAdapter(SoapNoteActivity.this, true);
        // A threshold of 1 starts suggestions after the first typed character.
        description.setThreshold(1);
        description.setAdapter(searchDesc);
        final SearchICDAdapter seachIcd = new SearchICDAdapter(SoapNoteActivity.this, false);
        icd_search.setThreshold(1);
        icd_search.setAdapter(seachIcd);
        description.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion in either box fills both boxes from that one suggestion, so
                // code and description stay paired.
                description.setText(searchDesc.getSuggestionList().get(position).getDesc());
                icd_search.setText(searchDesc.getSuggestionList().get(position).getIcd());
            }
        });
        icd_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                description.setText(seachIcd.getSuggestionList().get(position).getDesc());
                icd_search.setText(seachIcd.getSuggestionList().get(position).getIcd());
            }
        });
        statusSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStatusView(statusSelection);
            }
        });
        severitySelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSeverityView(severitySelection);
            }
        });
        sinceSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar minimumDate = Calendar.getInstance();
                // The picker opens on today, and setMaxDate rules out later days, so the diagnosis
                // date can't be in the future.
                DatePickerDialog dpd = DatePickerDialog.newInstance(SoapNoteActivity.this, minimumDate.get(Calendar.YEAR), minimumDate.get(Calendar.MONTH), minimumDate.get(Calendar.DAY_OF_MONTH));
                dpd.setMaxDate(minimumDate);
                // mContext is this activity, set in onCreate, so the cast to Activity holds.
                dpd.show(((Activity) mContext).getFragmentManager(), "datePicker");
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a check fails, a toast names the missing field and the dialog stays open.
                if (validateFields(description.getText().toString(), icd_search.getText().toString())) {
                    mHud = AppUtilities.showProgressDialog(SoapNoteActivity.this, getString(R.string.added_icd_code));
                    AddICDCode requestData = new AddICDCode();
                    requestData.setPatientID(patientId);
                    // Date and severity are sent as shown, so a field never picked sends an empty
                    // string; an empty status is sent as "Unconfirmed".
                    requestData.setDateDiagnose(sinceSelection.getText().toString());
                    requestData.setIcdcode(icd_search.getText().toString());
                    requestData.setIcddesc(description.getText().toString());
                    requestData.setStatus(statusSelection.getText().toString().length() == 0 ? "Unconfirmed" : statusSelection.getText().toString());
                    requestData.setSeverity(severitySelection.getText().toString());
                    requestData.setLoginuserID(MySharedPreference.getPreferences(SoapNoteActivity.this, "USER_ID"));
                    // The outcome reaches onAddICDCodeSuccess or onAddICDCodeError, and both
                    // reload the ICD list.
                    MyServiceRequests.addICD10Code(SoapNoteActivity.this, onAddICDCodeEvent, requestData);
                    dialog.dismiss();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The picker's values run from 0 to ICD_STATUS.length - 1, and the formatter shows the label
     * for each index. OK writes the chosen label into the field and Cancel leaves the field
     * unchanged.
     */
    private void openStatusView(final TextView status) {
        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(this);
        builder.minValue(0)
                .maxValue(Constants.ICD_STATUS.length - 1)
                .separatorColor(ContextCompat.getColor(mContext, R.color.abliss_accent))
                .textColor(ContextCompat.getColor(mContext, R.color.abliss_primary))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int i) {
                        return Constants.ICD_STATUS[i];
                    }
                });
        final NumberPicker picker = builder.build();
        new AlertDialog.Builder(mContext)
                .setTitle("Select status")
                .setView(picker)
                .setNegativeButton(mContext.getString(android.R.string.cancel), null)
                .setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        status.setText(Constants.ICD_STATUS[picker.getValue()]);
                    }
                })
                .show();
    }

    /**
     * Date field of the add-ICD dialog opened most recently; onDateSet writes into it.
     */
    TextView sinceSelection;
    /**
     * The parameter named severity is the TextView and hides the array field of the same name, so
     * the array is reached through this. A picker value of 2 shows and writes "Severe".
     */
    private void openSeverityView(final TextView severity) {
        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(mContext);
        builder.minValue(0)
                .maxValue(this.severity.length - 1)
                .separatorColor(ContextCompat.getColor(mContext, R.color.abliss_accent))
                .textColor(ContextCompat.getColor(mContext, R.color.abliss_primary))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int i) {
                        return SoapNoteActivity.this.severity[i];
                    }
                });
        final NumberPicker picker = builder.build();
        new AlertDialog.Builder(mContext)
                .setTitle("Select severity")
                .setView(picker)
                .setNegativeButton(mContext.getString(android.R.string.cancel), null)
                .setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        severity.setText(SoapNoteActivity.this.severity[picker.getValue()]);
                    }
                })
                .show();
    }


    /**
     * Labels for the severity picker, read by picker values 0 to 3.
     */
    String[] severity = new String[]{"Mild", "Moderate", "Severe", "Terminal"};

    /**
     * Description is checked first, so when both are empty only the description toast appears.
     * Only length is tested, so text made of spaces passes.
     */
    private boolean validateFields(String description, String icd) {
        if (description.length() <= 0) {
            Utils.showCustomToast(getString(R.string.enter_des), this);
            return false;
        }else if (icd.length() <= 0) {
            Utils.showCustomToast(getString(R.string.enter_icd), this);
            return false;
        }
        return true;
    }

    @Override
    public void onAddICDCodeSuccess(AddICDCode addICDCode) {
        // After a successful add, the list is fetched again so the new code appears;
        // onICD10DataSuccess refills the adapter, or creates it if none exists yet.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(getString(R.string.added_icd), this);
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_icd));
        GetICD10Data requestData = new GetICD10Data();
        requestData.setPatientID(patientId);
        MyServiceRequests.getICD10(mContext, onICD10Event, requestData);
    }

    @Override
    public void onAddICDCodeError(String error) {
        // The list is fetched again even when the add fails, so it matches what the server holds.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error, this);
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.loadding_icd));
        GetICD10Data requestData = new GetICD10Data();
        requestData.setPatientID(patientId);
        MyServiceRequests.getICD10(mContext, onICD10Event, requestData);
    }

    @Override
    public void onICD10DataSuccess(GetICD10Data icd10Data) {
        AppUtilities.hideProgressDialog(mHud);
        // First load: create the adapter, attach it with a linear layout manager and wire dragging
        // through a touch helper built on the same adapter, so mItemTouchHelper exists from here
        // on.
        if (adapter == null) {
            adapter = new ICD10DataRecyclerListAdapter(mContext, this, icd10Data.getResult(), this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ItemTouchHelper.Callback callback =
                    new SimpleItemTouchHelperCallback(adapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            // Later loads replace the items in place, keeping the same adapter and touch helper.
            adapter.clearAll();
            adapter.addAll(icd10Data.getResult());
        }
    }

    @Override
    public void onICD10DataError(String error) {
        AppUtilities.hideProgressDialog(mHud);
        // If the first load fails the adapter stays null, so the next visit to the assessment tab
        // fetches again.
        Utils.showCustomToast(error, this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Null until an add-ICD dialog has been opened. Month 0 with day 9 writes text starting
        // "1-9-" and then the year, with no zero padding.
        if (sinceSelection != null) {
            // monthOfYear is zero-based
            sinceSelection.setText((monthOfYear + 1) + "-" + dayOfMonth + "-" + year);
        }
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Uses the helper created with the adapter in onICD10DataSuccess; it is null before that
        // load.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Collects one value per item, in list order; the getters below follow the same pattern, one
     * plan field each.
     */
    private ArrayList<String> getAssessmentIDs(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ids = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ids.add(assessmentDataList.get(j).getASESSMENTid());
        }
        return ids;
    }

    private ArrayList<String> getAssessmentiscontinue(ArrayList<ICD10> assessmentDataList) {
        // Gathers each item's continue flag, which openDocumentDialog sets to "yes" or "no" when
        // one of its two buttons is checked on save.
        ArrayList<String> ASESSMENTiscontinue = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTiscontinue.add(assessmentDataList.get(j).getASESSMENTiscontinue());
        }
        return ASESSMENTiscontinue;
    }

    private ArrayList<String> getAssessmentmedicationtext(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ASESSMENTmedicationtext = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTmedicationtext.add(assessmentDataList.get(j).getASESSMENTmedicationtext());
        }
        return ASESSMENTmedicationtext;
    }

    private ArrayList<String> getAssessmentReferraltext(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ASESSMENTReferraltext = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTReferraltext.add(assessmentDataList.get(j).getASESSMENTReferraltext());
        }
        return ASESSMENTReferraltext;
    }

    private ArrayList<String> getAssessmentimagingtext(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ASESSMENTimagingtext = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTimagingtext.add(assessmentDataList.get(j).getASESSMENTimagingtext());
        }
        return ASESSMENTimagingtext;
    }

    private ArrayList<String> getAssessmentlabtext(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ASESSMENTlabtext = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTlabtext.add(assessmentDataList.get(j).getASESSMENTlabtext());
        }
        return ASESSMENTlabtext;
    }

    private ArrayList<String> getAssessmenteducattext(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ASESSMENTeducattext = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTeducattext.add(assessmentDataList.get(j).getASESSMENTeducattext());
        }
        return ASESSMENTeducattext;
    }

    private ArrayList<String> getAssessmentlifestyletext(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ASESSMENTlifestyletext = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTlifestyletext.add(assessmentDataList.get(j).getASESSMENTlifestyletext());
        }
        return ASESSMENTlifestyletext;
    }

    private ArrayList<String> getAssessmentotherplanext(ArrayList<ICD10> assessmentDataList) {
        ArrayList<String> ASESSMENTotherplanext = new ArrayList<>();
        for (int j = 0; j < assessmentDataList.size(); j++) {
            ASESSMENTotherplanext.add(assessmentDataList.get(j).getASESSMENTotherplanext());
        }
        return ASESSMENTotherplanext;
    }


    @Override
    public void onUpdateICDOrderSuccess(ChangeICDCodeOrder changeICDCodeOrder) {
        // Results of the order save only hide the HUD; nothing else changes on success or on
        // failure.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onUpdateICDOrderError(String error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Edits the plan fields of one ICD item in a dialog. The text boxes start from the item's
     * current plan values, this code does not preset the two radio buttons, and Save writes
     * everything back into the same object before putting it at position in the adapter.
     */
    public void openDocumentDialog(final ICD10 icd, final String letter, final int position) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.view_icd_doalog);
        TextView alphabet = (TextView) dialog.findViewById(R.id.alphabet);
        TextView icdDesc = (TextView) dialog.findViewById(R.id.icdDiagDesc);
        TextView icdDiagnosis = (TextView) dialog.findViewById(R.id.icd10Code);
        TextView managed = (TextView) dialog.findViewById(R.id.managedByname);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.closeDialog);

        final RadioButton rbCurrent = (RadioButton) dialog.findViewById(R.id.rbCurrent);
        final RadioButton rbPrescribed = (RadioButton) dialog.findViewById(R.id.rbPrescribed);

        final EditText medicationText = (EditText) dialog.findViewById(R.id.medicationText);
        final EditText descriptionReferral = (EditText) dialog.findViewById(R.id.descriptionReferral);
        final EditText imagingOrder = (EditText) dialog.findViewById(R.id.imagingOrder);
        final EditText labs_ordered = (EditText) dialog.findViewById(R.id.labs_ordered);
        final EditText edu_res_ordered = (EditText) dialog.findViewById(R.id.edu_res_ordered);
        final EditText lifestyle_modification = (EditText) dialog.findViewById(R.id.lifestyle_modification);
        final EditText otherPlan = (EditText) dialog.findViewById(R.id.otherPlan);
        TextView saveButton = (TextView) dialog.findViewById(R.id.saveICDData);

        medicationText.setText(icd.getASESSMENTmedicationtext());
        descriptionReferral.setText(icd.getASESSMENTReferraltext());
        imagingOrder.setText(icd.getASESSMENTimagingtext());
        labs_ordered.setText(icd.getASESSMENTlabtext());
        edu_res_ordered.setText(icd.getASESSMENTeducattext());
        lifestyle_modification.setText(icd.getASESSMENTlifestyletext());
        otherPlan.setText(icd.getASESSMENTotherplanext());


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the item's id into its assessment id, which createAssessmentJson reads.
                icd.setASESSMENTid(icd.getId());
                // If neither button is checked, the earlier continue value is kept.
                if (rbCurrent.isChecked()) {
                    icd.setASESSMENTiscontinue("yes");
                } else if (rbPrescribed.isChecked()) {
                    icd.setASESSMENTiscontinue("no");
                }
                icd.setASESSMENTmedicationtext(medicationText.getText().toString());
                icd.setASESSMENTReferraltext(descriptionReferral.getText().toString());
                icd.setASESSMENTimagingtext(imagingOrder.getText().toString());
                icd.setASESSMENTlabtext(labs_ordered.getText().toString());
                icd.setASESSMENTeducattext(edu_res_ordered.getText().toString());
                icd.setASESSMENTlifestyletext(lifestyle_modification.getText().toString());
                icd.setASESSMENTotherplanext(otherPlan.getText().toString());


                // Save has already changed icd in place; replaceObjectAt puts it back at the same
                // position. Closing skips both steps and leaves the item as it was.
                adapter.replaceObjectAt(icd, position);
                dialog.dismiss();
            }
        });

        // The two buttons are made exclusive by hand: checking one unchecks the other.
        rbCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbPrescribed.setChecked(false);
                }
            }
        });
        rbPrescribed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbCurrent.setChecked(false);
                }
            }
        });

        alphabet.setText(letter);
        icdDesc.setText(icd.getDIA_DIAG_DESC());
        icdDiagnosis.setText(icd.getDIA_DIAG());
        managed.setText(icd.getManagedByname());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Each listener acts only when its button becomes checked: it unchecks the other two buttons,
     * sets the notes box visibility and stores the option text. Unchecking fires the other
     * listeners with false, where they do nothing, so there is no loop. Checking the abnormality
     * option, for example, shows neruoEditText and stores ABNORMALITY_NOTES.
     */
    private void initNeuroRadioButtons() {
        neuroNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    neuroAbNotes.setChecked(false);
                    neuroWFL.setChecked(false);
                    neruoEditText.setVisibility(View.GONE);
                    observationData.setNeuro(NOT_ASSESSED);
                }
            }
        });


        neuroWFL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    neuroAbNotes.setChecked(false);
                    neuroNotAssessed.setChecked(false);
                    neruoEditText.setVisibility(View.GONE);
                    observationData.setNeuro(WFL);

                }
            }
        });


        neuroAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    neuroNotAssessed.setChecked(false);
                    neuroWFL.setChecked(false);
                    neruoEditText.setVisibility(View.VISIBLE);
                    observationData.setNeuro(ABNORMALITY_NOTES);
                }
            }
        });
    }

    /**
     * Same pattern as the neuro group; the stored value also fills the musculoskeletal fields at
     * submit.
     */
    private void initExtreimitiesRadioButtons() {
        extreimitiesNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    extreimitiesAbNotes.setChecked(false);
                    extreimitiesWFL.setChecked(false);
                    extrimistEditText.setVisibility(View.GONE);
                    observationData.setExterimities(NOT_ASSESSED);
                }
            }
        });

        extreimitiesWFL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    extreimitiesAbNotes.setChecked(false);
                    extreimitiesNotAssessed.setChecked(false);
                    extrimistEditText.setVisibility(View.GONE);
                    observationData.setExterimities(WFL);

                }
            }
        });

        extreimitiesAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    extreimitiesNotAssessed.setChecked(false);
                    extreimitiesWFL.setChecked(false);
                    extrimistEditText.setVisibility(View.VISIBLE);
                    observationData.setExterimities(ABNORMALITY_NOTES);
                }
            }
        });
    }

    /**
     * Same pattern for the abdomen section; its value is sent as the abdomen text.
     */
    private void initAbdomenRadioButtons() {
        abdomenNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    abdomenAbNotes.setChecked(false);
                    abdomenWFL.setChecked(false);
                    abdomenEditText.setVisibility(View.GONE);
                    observationData.setAbdomen(NOT_ASSESSED);
                }
            }
        });

        abdomenWFL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    abdomenNotAssessed.setChecked(false);
                    abdomenAbNotes.setChecked(false);
                    abdomenEditText.setVisibility(View.GONE);
                    observationData.setAbdomen(WFL);
                }
            }
        });

        abdomenAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    abdomenNotAssessed.setChecked(false);
                    abdomenWFL.setChecked(false);
                    abdomenEditText.setVisibility(View.VISIBLE);
                    observationData.setAbdomen(ABNORMALITY_NOTES);
                }
            }
        });
    }

    /**
     * Same pattern; the one chest selection and notes box fill both the chest and the lungs fields
     * at submit.
     */
    private void initChestRadioButtons() {
        chestNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chestAbNotes.setChecked(false);
                    chestWFL.setChecked(false);
                    chestLungEditText.setVisibility(View.GONE);
                    observationData.setChest(NOT_ASSESSED);
                }
            }
        });

        chestWFL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chestAbNotes.setChecked(false);
                    chestNotAssessed.setChecked(false);
                    chestLungEditText.setVisibility(View.GONE);
                    observationData.setChest(WFL);
                }
            }
        });

        chestAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chestNotAssessed.setChecked(false);
                    chestWFL.setChecked(false);
                    chestLungEditText.setVisibility(View.VISIBLE);
                    observationData.setChest(ABNORMALITY_NOTES);
                }
            }
        });
    }

    /**
     * Same pattern; the stored value is sent as the heart text.
     */
    private void initCardioRadioButtons() {
        cardioNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cardioAbNotes.setChecked(false);
                    cardioWFL.setChecked(false);
                    cardiovascularEditText.setVisibility(View.GONE);
                    observationData.setCardiovascular(NOT_ASSESSED);
                }
            }
        });

        cardioWFL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cardioAbNotes.setChecked(false);
                    cardioNotAssessed.setChecked(false);
                    cardiovascularEditText.setVisibility(View.GONE);
                    observationData.setCardiovascular(WFL);
                }
            }
        });

        cardioAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cardioNotAssessed.setChecked(false);
                    cardioWFL.setChecked(false);
                    cardiovascularEditText.setVisibility(View.VISIBLE);
                    observationData.setCardiovascular(ABNORMALITY_NOTES);
                }
            }
        });
    }

    /**
     * Same pattern for the HEENT section and its notes box.
     */
    private void initHeentRadioButtons() {
        heentNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    heentAbNotes.setChecked(false);
                    heentWFL.setChecked(false);
                    heentEditText.setVisibility(View.GONE);
                    observationData.setHEENT(NOT_ASSESSED);
                }
            }
        });

        heentWFL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    heentAbNotes.setChecked(false);
                    heentNotAssessed.setChecked(false);
                    heentEditText.setVisibility(View.GONE);
                    observationData.setHEENT(WFL);
                }
            }
        });

        heentAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    heentNotAssessed.setChecked(false);
                    heentWFL.setChecked(false);
                    heentEditText.setVisibility(View.VISIBLE);
                    observationData.setHEENT(ABNORMALITY_NOTES);
                }
            }
        });
    }

    /**
     * Same pattern; the stored value is sent as the general observation text.
     */
    private void initGSRadioButtons() {
        gsNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gsAbNotes.setChecked(false);
                    gsWFL.setChecked(false);
                    gsNotes.setVisibility(View.GONE);
                    observationData.setGeneralObservation(NOT_ASSESSED);
                }
            }
        });

        gsWFL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gsAbNotes.setChecked(false);
                    gsNotAssessed.setChecked(false);
                    gsNotes.setVisibility(View.GONE);
                    observationData.setGeneralObservation(WFL);
                }
            }
        });

        gsAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gsNotAssessed.setChecked(false);
                    gsWFL.setChecked(false);
                    gsNotes.setVisibility(View.VISIBLE);
                    observationData.setGeneralObservation(ABNORMALITY_NOTES);
                }
            }
        });
    }

    /**
     * Adds the logged-in user id and sends the status request. The two status callbacks below have
     * empty bodies, so the reply changes nothing on screen.
     */
    public void updateICDStatus(UpdateICDStatus requestData) {
        requestData.setLoginuserID(MySharedPreference.getPreferences(this, "USER_ID"));
        MyServiceRequests.updateStatus(mContext, onUpdateStatusEvent, requestData);
    }

    @Override
    public void onUpdateStatusError(String error) {
    }

    @Override
    public void onUpdateStatusSuccess(UpdateICDStatus icd10) {
    }
}
