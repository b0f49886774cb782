/*
 * Runs a four-step clinical note form (subjective text, objective body-system observations, an
 * assessment list of ICD codes, and a signature) and submits it as one encounter. `currentStep`
 * and the view flipper track the visible step, and tab taps, the next button and the previous
 * button all route through `changeTitleAndLoadView`, `startShowing` and `switchTabs`. Server calls
 * go through `MyServiceRequests` with this fragment as the callback, and each call shows `mHud`
 * before sending while its callback hides it. The ICD adapter is built on the first list response
 * and then reused, and entering the signature step saves its order. For verbal encounters only the
 * subjective and signature steps are used, and less data is submitted.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.elnora.blissapp.model.ICDSearch;
import com.elnora.blissapp.model.ObservationData;
import com.elnora.blissapp.model.UpdateICDStatus;
import com.elnora.blissapp.modules.activities.addConsult.models.AssessmentData;
import com.elnora.blissapp.modules.activities.interfaces.OnAddEncounterEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnAddICDCodeEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnICD10Event;
import com.elnora.blissapp.modules.activities.interfaces.OnSubjectivePrefilledEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnUpdateICDOrderEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnUpdateStatusEvent;
import com.elnora.blissapp.modules.activities.models.AddEncounterData;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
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
 * The fragment implements every request and picker callback interface itself, so it can pass
 * itself (through the fields set in `onCreateView`) to each `MyServiceRequests` call and to the
 * date picker and drag helper.
 */
public class SOAPFragment extends Fragment implements OnSubjectivePrefilledEvent,VolleyRequestCallBack,OnAddEncounterEvent,OnAddICDCodeEvent,OnICD10Event,
        DatePickerDialog.OnDateSetListener,OnStartDragListener,OnUpdateICDOrderEvent,OnUpdateStatusEvent {
    /**
     * Argument keys written by `newInstance` and read back in `onCreate`. They hold the patient
     * id, shift id and active shift id, in that order.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Sent with every server request this fragment builds. It stays null if the fragment was
     * created without arguments.
     */
    private String patientId;
    private String shiftId;
    private String activeShiftId;

    private  boolean previous = false;
    /**
     * Index of the step on screen, from 0 (subjective) to 3 (signature), matching the view flipper
     * child. `switchTabs` writes it on every step change, and `goNext` and `goPrevious` step from
     * it.
     */
    private int currentStep = 0;
    /**
     * Filled only in `saveCurrentOrder`, when the signature step is shown and an adapter exists.
     * Submission builds the assessment array from it, so if no ICD list has loaded by then, the
     * list stays empty and zero assessment entries are sent.
     */
    ArrayList<ICD10> mICD10ItemsForReview = new ArrayList<>();
    /**
     * Holds the label chosen for each body system, written by the radio listeners and read when
     * the non-verbal encounter is submitted.
     */
    ObservationData observationData = new ObservationData();
    /**
     * Labels stored in `observationData` by the three radio options of each body system. Choosing
     * the abnormality option also shows that system's notes field.
     */
    String NOT_ASSESSED = "Not Assessed";
    String WFL = "WFL/No Gross Abnormalities";
    String ABNORMALITY_NOTES ="Abnormalities Notes";
    /**
     * `onButtonPressed` forwards to this only when it is non-null, and `onDetach` clears it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Returned by `ButterKnife.bind` in `onCreateView`.
     */
    private Unbinder unbinder;


    /**
     * Its children are indexed 0 to 3 in step order, and `switchTabs` selects one of them by the
     * step index.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;


    /**********************
     * From headers UI
     ********************************/
    @BindView(R.id.nextBtnID)
    TextView nextBtnID;

    /**
     * Shows the submit label on step 3 and the save-and-next label on every other step.
     */
    @BindView(R.id.nextBtnID2)
    TextView nextBtnID2;


    /**
     * Tapping it runs `goNext`.
     */
    @BindView(R.id.setUpActivityBT)
    RelativeLayout next;

    /**
     * Tapping it runs `goPrevious`. It is made invisible on step 0, so it keeps its space in the
     * layout.
     */
    @BindView(R.id.cancelBT)
    RelativeLayout prev;




    /****************************************UI objects********************* **********/


    @BindView(R.id.fromSubjectiveLayout)
    LinearLayout fromSubjectiveLayout;

    @BindView(R.id.fromObjectiveLayout)
    LinearLayout fromObjectiveLayout;

    @BindView(R.id.fromAssessmentLayout)
    LinearLayout fromAssessmentLayout;

    @BindView(R.id.fromSignatureLayout)
    LinearLayout fromSignatureLayout;

    /**
     * Hidden as soon as the view is created.
     */
    @BindView(R.id.skipLayout)
    LinearLayout skipLayout;

    /**
     * Holds the ICD list. Its adapter, layout manager and drag helper are attached only when the
     * first list response arrives.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * These tab parents are hidden for verbal encounters, leaving only the subjective and
     * signature tabs.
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
     * Tab label for step 0. For verbal encounters its text is replaced with the verbal label.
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
     * Filled from the server's HTML text for non-verbal encounters. On submit it is turned back
     * into HTML for non-verbal encounters and sent as plain text for verbal ones.
     */
    @BindView(R.id.subjectiveETEdit)
    EditText subjectiveETEdit;

    /**
     * Tapping it opens the signature dialog. It shows either the captured signature or the
     * tap-to-sign background.
     */
    @BindView(R.id.img_signature)
    ImageView img_signature;

    /**
     * Not bound from the layout. Each `openAddICDDialog` call points it at that dialog's date
     * field, so `onDateSet` writes into the most recently opened dialog.
     */
    TextView sinceSelection;



    /**
     * Sent as the observation text in both the verbal and the non-verbal submission.
     */
    @BindView(R.id.observationNote)
    EditText observationNote;




    /**
     * Each of these points at this fragment once `onCreateView` runs, and is passed as the
     * callback target for the matching request.
     */
    OnSubjectivePrefilledEvent onSubjectivePrefilledEvent;
    OnAddEncounterEvent onAddEncounterEvent;
    OnAddICDCodeEvent onAddICDCodeEvent;
    OnICD10Event onICD10Event;
    OnUpdateICDOrderEvent onUpdateICDOrderEvent;
    OnUpdateStatusEvent onUpdateStatusEvent;

    /**
     * The host activity, taken in `onCreateView`. It is used for dialogs, preferences and
     * requests, and is cast to `Activity` to show the date picker.
     */
    Context mContext ;

    /**
     * Created together with the adapter in `onICD10DataSuccess`, and used by `onStartDrag` to
     * begin a drag.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Stays null until the first ICD list response. Being non-null tells `switchTabs` not to fetch
     * again and lets `saveCurrentOrder` run.
     */
    private ICD10DataRecyclerListAdapter adapter;

    /***********************Genetal Observation********************************************/

    @BindView(R.id.gsNotAssessed)
    RadioButton gsNotAssessed;

    @BindView(R.id.gsWFL)
    RadioButton gsWFL;

    @BindView(R.id.gsAbNotes)
    RadioButton gsAbNotes;

    /**
     * Visible only while the abnormality option is checked. Its text is still sent on submit
     * whichever option is selected.
     */
    @BindView(R.id.gsNotes)
    EditText gsNotes;


    /***********************HEENT********************************************/

    @BindView(R.id.heentNotAssessed)
    RadioButton heentNotAssessed;

    @BindView(R.id.heentWFL)
    RadioButton heentWFL;

    @BindView(R.id.heentAbNotes)
    RadioButton heentAbNotes;

    /**
     * Follows the same rule as the general observation notes field and is sent as the HEENT
     * abnormal text.
     */
    @BindView(R.id.heentEditText)
    EditText heentEditText;

    /***********************Cardiovascular********************************************/

    @BindView(R.id.cardioNotAssessed)
    RadioButton cardioNotAssessed;

    @BindView(R.id.cardioWFL)
    RadioButton cardioWFL;

    @BindView(R.id.cardioAbNotes)
    RadioButton cardioAbNotes;

    /**
     * Sent as the cardiovascular abnormal text.
     */
    @BindView(R.id.cardiovascularEditText)
    EditText cardiovascularEditText;


/***********************CHEST/LUNGS********************************************/

    @BindView(R.id.chestNotAssessed)
    RadioButton chestNotAssessed;

    @BindView(R.id.chestWFL)
    RadioButton chestWFL;

    @BindView(R.id.chestAbNotes)
    RadioButton chestAbNotes;

    /**
     * Sent twice on submit, as both the chest and the lungs abnormal text.
     */
    @BindView(R.id.chestLungEditText)
    EditText chestLungEditText;


    /***********************ABDOMEN********************************************/

    @BindView(R.id.abdomenNotAssessed)
    RadioButton abdomenNotAssessed;

    @BindView(R.id.abdomenWFL)
    RadioButton abdomenWFL;

    @BindView(R.id.abdomenAbNotes)
    RadioButton abdomenAbNotes;

    @BindView(R.id.abdomenEditText)
    EditText abdomenEditText;

    /***********************Extremities********************************************/

    @BindView(R.id.extreimitiesNotAssessed)
    RadioButton extreimitiesNotAssessed;

    @BindView(R.id.extreimitiesWFL)
    RadioButton extreimitiesWFL;

    @BindView(R.id.extreimitiesAbNotes)
    RadioButton extreimitiesAbNotes;

    /**
     * Sent twice on submit, as both the musc and the extremities abnormal text.
     */
    @BindView(R.id.extrimistEditText)
    EditText extrimistEditText;

    /***********************Neuro********************************************/

    @BindView(R.id.neuroNotAssessed)
    RadioButton neuroNotAssessed;

    @BindView(R.id.neuroWFL)
    RadioButton neuroWFL;

    @BindView(R.id.neuroAbNotes)
    RadioButton neuroAbNotes;

    /**
     * Sent twice on submit, as both the neuro and the psych abnormal text.
     */
    @BindView(R.id.neruoEditText)
    EditText neruoEditText;


    /***********************Signature viarables********************************************/

    private Dialog mSignatureDialog = null;
    /**
     * The pad inside the dialog most recently opened by `initSignatureDialog`. Each tap on the
     * signature image replaces it.
     */
    private SignaturePad mSignaturePad = null; // canvas
    /**
     * Set to true by the pad's signed callback and to false when the pad is cleared or a new
     * dialog opens. It decides whether Done keeps the drawn bitmap.
     */
    private boolean isSignatureDone = false;
    /**
     * A signature must exist before submitting, and null means there is none. Both submit paths
     * show the signature-required toast while it is null.
     */
    private Bitmap mSignnatureBitmap = null;

    /**********************Progress Dialog**************************************/
    private KProgressHUD mHud;
    /**
     * Labels for the severity picker, where picker value 0 to 3 maps to these entries. The
     * severity sent for a new ICD code stays empty if nothing is picked.
     */
    String[] severity = {"Mild","Moderate","Severe","Terminal"};

    public SOAPFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the three ids in the argument bundle rather than in fields, so they are restored when
     * the system recreates the fragment. `onCreate` reads them back.
     */
    public static SOAPFragment newInstance(String param1, String param2, String param3) {
        SOAPFragment fragment = new SOAPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without `newInstance` has no arguments, so all three ids stay null.
        if (getArguments() != null) {
            patientId = getArguments().getString(ARG_PARAM1);
            shiftId = getArguments().getString(ARG_PARAM2);
            activeShiftId = getArguments().getString(ARG_PARAM3);

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_soa, container, false);


        // Binding must come before anything below, because every step, listener and visibility
        // call uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        // The fragment implements each callback interface, so every listener field refers to this
        // same object.
        onSubjectivePrefilledEvent = this;
        onAddEncounterEvent = this;
        onAddICDCodeEvent = this;
        onICD10Event = this;
        onUpdateICDOrderEvent = this;
        onUpdateStatusEvent = this;
        mContext = getActivity();
        // Done before any step is shown so the skip area never appears.
        skipLayout.setVisibility(View.GONE);



        /************************* Start with the subjective tab ***********************************/

        showSubjective();

        /********************General Observation*******************************************/
        initGSRadioButtons();



        /********************HEENT*******************************************/

        initHeentRadioButtons();

        /********************Cardio Vascular*******************************************/

        initCardioRadioButtons();

        /********************CHEST/LUNGS*******************************************/

        initChestRadioButtons();

        /********************ABDOMEN*******************************************/

        initAbdomenRadioButtons();

        /********************Extremities*******************************************/

        initExtreimitiesRadioButtons();

        /********************NEURO*******************************************/

        initNeuroRadioButtons();




        // Encounter type comes from shared preferences and is matched case-insensitively on the
        // substring "verbal", so a value such as "Verbal Order" also matches. Verbal mode hides
        // the objective and assessment tabs and does not fetch the prefilled subjective text.
        if(MySharedPreference.getPreferences(mContext, "KEY_ENCOUNTER_TYPE").toLowerCase().contains("verbal")){
            fromSubjective.setText(R.string.verbal);
            fromObjectiveLayoutParent.setVisibility(View.GONE);
            fromAssessmentLayoutParent.setVisibility(View.GONE);
            subjectiveETEdit.setHint(R.string.verbal_note);

        }else
            fetchSubjective();

        return view;

    }

    /**
     * Forwards the uri to the host listener only when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Dismisses an open signature dialog so it does not stay on screen after the fragment's views
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSignatureDialog != null && mSignatureDialog.isShowing()) {
            mSignatureDialog.dismiss();
        }
    }

    /**
     *  Subjective ,Objective,Assessment,and Signature API calling code
     * */


    private void fetchSubjective(){
        // The progress dialog is stored in `mHud`, and `onSubjectiveDataSuccess` or
        // `onSubjectiveDataError` hides it. The "html" type asks for HTML text, which the success
        // callback parses into the editor.
        mHud = AppUtilities
                .showProgressDialog(mContext, getString(R.string.loading_data));
        GetSubjectivePrefilledData getSubjectivePrefilledData = new GetSubjectivePrefilledData();
        getSubjectivePrefilledData.setPatientID(patientId );
        getSubjectivePrefilledData.setType("html");
        getSubjectivePrefilledData.setShift_Id(shiftId);
        MyServiceRequests myServiceRequests = new MyServiceRequests(onSubjectivePrefilledEvent);
        myServiceRequests.getSubjectiveText(getSubjectivePrefilledData,mContext);


    }


    /**
     * Tab taps go through `changeTitleAndLoadView` as well, so the button label, footer and
     * `currentStep` stay in step with the shown child.
     */
    @OnClick(R.id.fromSubjective)
    public void showSubjective(){
        changeTitleAndLoadView(0, true);
    }

    @OnClick(R.id.fromObjective)
    public void showObjective(){
        changeTitleAndLoadView(1, true);

    }

    /**
     * Runs when the assessment tab is shown until the list has loaded once. Text entered in
     * openDocumentDialog lives only in the adapter's items, so a reload would replace those items
     * with the server's copies.
     */
    private void fetchICD(){

        mHud = AppUtilities
                .showProgressDialog(mContext, getString(R.string.loading_icd));
        GetICD10Data getICD10Data = new  GetICD10Data();
        getICD10Data.setPatientID(patientId);
        MyServiceRequests.getICD10(mContext,onICD10Event,getICD10Data);



    }



    @OnClick(R.id.fromAssessment)
    public void showAssessment(){
        changeTitleAndLoadView(2, true);

    }


    @OnClick(R.id.fromSignature)
    public void showSignature(){
        changeTitleAndLoadView(3, true);

    }
    /**
     * Styles one tab as active and the other three as inactive, then records the step and flips to
     * the matching child. An index outside 0 to 3 styles no tab but still sets `currentStep` and
     * the flipper child.
     */
    public void switchTabs(int index){

        switch(index){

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
                //Save the order when Signature is tab is clicked
                saveCurrentOrder();
                break;

        }

        // Recorded after the case runs, so a tab tapped out of order still leaves `goNext` and
        // `goPrevious` counting from the step on screen.
        currentStep = index;
        viewFlipper.setDisplayedChild(index);

    }

    /**
     * The activate and deactivate helpers differ only in the background drawable and text colour
     * they apply to one tab.
     */
    private void activateSubjective(){
        fromSubjectiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromSubjective.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));

    }

    private void deactivateSubjective(){
        fromSubjectiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromSubjective.setTextColor(getResources().getColor(R.color.white));

    }

    private void activateObjective(){
        fromObjectiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromObjective.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));

    }

    private void deactivateObjective(){
        fromObjectiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromObjective.setTextColor(getResources().getColor(R.color.white));

    }

    private void activateAssessment(){
        fromAssessmentLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromAssessment.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));

    }

    private void deactivateAssessment(){
        fromAssessmentLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromAssessment.setTextColor(getResources().getColor(R.color.white));

    }

    private void activateSignatures(){
        fromSignatureLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromSignature.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateSignatures(){
        fromSignatureLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromSignature.setTextColor(getResources().getColor(R.color.white));
    }



    /**
     * Runs each time the signature step is shown, and only after the ICD list has loaded. It saves
     * the list order to the server, and the order callbacks only hide the progress dialog.
     */
    private void saveCurrentOrder(){
        if(adapter !=null) {
            mHud = AppUtilities
                    .showProgressDialog(mContext, getString(R.string.saving_order));
            // The only place the submission list is assigned, so the submitted assessment comes
            // from the list taken the last time the signature step was shown.
            mICD10ItemsForReview = adapter.getmICD10Items();
            ChangeICDCodeOrder changeICDCodeOrder = new ChangeICDCodeOrder();
            changeICDCodeOrder.setShiftID(shiftId);
            changeICDCodeOrder.setLoginuserID(MySharedPreference.getPreferences(mContext, "USER_ID"));
            changeICDCodeOrder.setPatientID(patientId);
            if (adapter != null)
                changeICDCodeOrder.setIcdcode(adapter.getUpdatedIdsOrder());

            MyServiceRequests.updateICDOrder(mContext, onUpdateICDOrderEvent, changeICDCodeOrder);
        }
    }

    /**
     * For non-verbal encounters it advances one step at a time and submits on step 3. For verbal
     * encounters it jumps straight to step 3 and submits from there. Both submit paths run only
     * when a signature bitmap exists.
     */
    @OnClick(R.id.setUpActivityBT)
    public void goNext(){
        if(!MySharedPreference.getPreferences(mContext, "KEY_ENCOUNTER_TYPE").toLowerCase().contains("verbal")) {
           if(currentStep !=3) {
               // Pre-increment: from step 1 `nextIndex` becomes 2, and `switchTabs` writes the
               // same value into `currentStep` again.
               int nextIndex = ++currentStep;
               changeTitleAndLoadView(nextIndex, true);
           }
            else {
               if (mSignnatureBitmap != null){
                   if ( getBase64String(mSignnatureBitmap).length() > 0) {


                       // Hidden by `onAddEncounterSuccess` or `onAddEncounterError`.
                       mHud = AppUtilities
                               .showProgressDialog(mContext, getString(R.string.submitting_data));

                       // Converts the styled editor text back to HTML, mirroring the HTML that
                       // `fetchSubjective` loaded.
                       String sub= Html.toHtml(subjectiveETEdit.getText());

                       // Removes the non-breaking space entity rather than turning it into a
                       // space, so "a&#160;b" becomes "ab".
                       sub = sub.replace("&#160;","");

                       System.out.println("Subjective "+sub);


                       AddEncounterData addEncounterData = new AddEncounterData();
                       addEncounterData.setShiftID(shiftId);
                       addEncounterData.setLoginuserID(MySharedPreference.getPreferences(mContext, "USER_ID"));
                       addEncounterData.setPatientID(patientId);
                       addEncounterData.setSubjective(sub);
                       addEncounterData.setObservation(observationNote.getText().toString());
                       addEncounterData.setSign(getBase64String(mSignnatureBitmap));
                       // Each body system sends the label from `observationData` plus the text of
                       // its notes field. The chest label is reused for lungs, extremities for
                       // musc, and neuro for psych.
                       addEncounterData.setGoText(observationData.getGeneralObservation());
                       addEncounterData.setGoAbnormalText(gsNotes.getText().toString());
                       addEncounterData.setHeentText(observationData.getHEENT());
                       addEncounterData.setHeentAbnormalText(heentEditText.getText().toString());
                       addEncounterData.setHeartText(observationData.getCardiovascular());
                       addEncounterData.setHeartAbnormalText(cardiovascularEditText.getText().toString());
                       addEncounterData.setChestText(observationData.getChest());
                       addEncounterData.setChestAbnormalText(chestLungEditText.getText().toString());
                       addEncounterData.setLungsText(observationData.getChest());
                       addEncounterData.setLungsAbnormalText(chestLungEditText.getText().toString());
                       addEncounterData.setAbdomenText(observationData.getAbdomen());
                       addEncounterData.setAbdomentAbnormalText(abdomenEditText.getText().toString());
                       addEncounterData.setMuscText(observationData.getExterimities());
                       addEncounterData.setMuscAbnormalText(extrimistEditText.getText().toString());
                       addEncounterData.setExtermitiesText(observationData.getExterimities());
                       addEncounterData.setExtermitiesAbnormalNotes(extrimistEditText.getText().toString());
                       addEncounterData.setNeuroText(observationData.getNeuro());
                       addEncounterData.setNeuroAbnormalText(neruoEditText.getText().toString());
                       addEncounterData.setPsychText(observationData.getNeuro());
                       addEncounterData.setPsychAbnormalText(neruoEditText.getText().toString());
                       addEncounterData.setSkinText(observationData.getSkin());
                       // One assessment entry per ICD item, in list order.
                       addEncounterData.setASESSMENT(getAssessmentDate(mICD10ItemsForReview));
                       MyServiceRequests.addEncounter(mContext, onAddEncounterEvent, addEncounterData);

                   }
               }else
                   Utils.showCustomToast(getString(R.string.signature_requied),getActivity());

           }


        }else {

            // Verbal mode has only the subjective and signature steps, so any step before 3 jumps
            // straight to 3.
            if(currentStep !=3) {
                currentStep = 3;
                changeTitleAndLoadView(currentStep, true);
            }else {
                if (mSignnatureBitmap != null) {
                    if (getBase64String(mSignnatureBitmap).length() > 0) {


                        mHud = AppUtilities
                                .showProgressDialog(mContext, getString(R.string.submitting_data));

                        // Plain text with no HTML conversion. The verbal payload carries only the
                        // ids, subjective, observation and signature, with no body-system or
                        // assessment fields.
                        String subjective = subjectiveETEdit.getText().toString();

                        AddEncounterData addEncounterData = new AddEncounterData();
                        addEncounterData.setShiftID(shiftId);
                        addEncounterData.setLoginuserID(MySharedPreference.getPreferences(mContext, "USER_ID"));
                        addEncounterData.setPatientID(patientId);
                        addEncounterData.setSubjective(subjective);
                        addEncounterData.setObservation(observationNote.getText().toString());
                        addEncounterData.setSign(getBase64String(mSignnatureBitmap));


                        MyServiceRequests.addEncounter(mContext, onAddEncounterEvent, addEncounterData);

                    }
                }else
                    Utils.showCustomToast(getString(R.string.signature_requied),getActivity());
            }

        }
    }

    /**
     * Copies the plan fields of each ICD item into an `AssessmentData` at the same index, taking
     * the id from `getId`. An empty list gives a zero-length array.
     */
    private AssessmentData[] getAssessmentDate(ArrayList<ICD10> mICD10ItemsForReview){
        AssessmentData[] assessmentDatas = new AssessmentData[mICD10ItemsForReview.size()];

        for(int i = 0;i<mICD10ItemsForReview.size();i++){
            ICD10 icd10 = mICD10ItemsForReview.get(i);
            AssessmentData assessmentData = new AssessmentData();
            assessmentData.setId(icd10.getId());
            assessmentData.setIscontinue(icd10.getASESSMENTiscontinue());
            assessmentData.setMedicationtext(icd10.getASESSMENTmedicationtext());
            assessmentData.setReferraltext(icd10.getASESSMENTReferraltext());
            assessmentData.setImagingtext(icd10.getASESSMENTimagingtext());
            assessmentData.setLabtext(icd10.getASESSMENTlabtext());
            assessmentData.setEducattext(icd10.getASESSMENTeducattext());
            assessmentData.setLifestyletext(icd10.getASESSMENTlifestyletext());
            assessmentData.setOtherplanext(icd10.getASESSMENTotherplanext());


            assessmentDatas[i] = assessmentData;
        }
        return assessmentDatas;

    }

    /**
     * Builds a JSON array with one object per item and then puts a backslash before every double
     * quote, so `[{"Id":"5"}]` becomes `[{\"Id\":\"5\"}]`. If putting an item's fields throws
     * `JSONException`, that item is left out of the array.
     */
    private String createAssessmentJson(ArrayList<ICD10> assessmentPlan) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < assessmentPlan.size(); i++) {

            ICD10 assessmentPlan1 = assessmentPlan.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id", assessmentPlan1.getASESSMENTid());
                jsonObject.put("iscontinue", assessmentPlan1.getASESSMENTiscontinue());
                jsonObject.put("medicationtext", assessmentPlan1.getASESSMENTmedicationtext());
                jsonObject.put("Referraltext", assessmentPlan1.getASESSMENTReferraltext());
                jsonObject.put("imagingtext", assessmentPlan1.getASESSMENTimagingtext());
                jsonObject.put("labtext", assessmentPlan1.getASESSMENTlabtext());
                jsonObject.put("educattext", assessmentPlan1.getASESSMENTeducattext());
                jsonObject.put("lifestyletext", assessmentPlan1.getASESSMENTlifestyletext());
                jsonObject.put("otherplanext", assessmentPlan1.getASESSMENTotherplanext());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray.toString().replaceAll("\"", "\\\\\"");

    }


    /**
     * Verbal mode always returns to step 0. Otherwise it goes back one step and does nothing on
     * step 0.
     */
    @OnClick(R.id.cancelBT)
    public void goPrevious(){

        if(MySharedPreference.getPreferences(mContext, "KEY_ENCOUNTER_TYPE").toLowerCase().contains("verbal")) {
            currentStep = 0;
            changeTitleAndLoadView(currentStep, true);
        }else {

            if (currentStep != 0) {
                int nextIndex = --currentStep;
                changeTitleAndLoadView(nextIndex, true);

            }
        }
    }


    /**
     * Sets the button label for the target step, then shows that step.
     */
    private void changeTitleAndLoadView(int index, boolean animate){

        if(index == 3){
            nextBtnID2.setText(R.string.submit);
        }else{
            nextBtnID2.setText(getString(R.string.save_and_next));
        }

        startShowing(index);
    }





    /**
     * Shows the previous button on every step except 0, then switches to the step.
     */
    private void startShowing(int index) {

        if(index == 0){
            setUpFooter(false);
        }else{
            setUpFooter(true);
        }

        switchTabs(index);

    }

    /**
     * The label text is reset on every call, and only the previous button's visibility depends on
     * the step.
     */
    private void setUpFooter(boolean condition){

        nextBtnID.setText(getString(R.string.previous));
        if(condition){
            prev.setVisibility(View.VISIBLE);
        }else{
            prev.setVisibility(View.INVISIBLE);
        }
    }

    /***********************Start Signature code ********************************************/
    @OnClick(R.id.img_signature)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);
    }

    /**
     * Builds a new dialog and pad on each tap and resets the signed flag. Done copies or clears
     * the signature, and cancel only clears the pad while the dialog stays open.
     */
    private void initSignatureDialog(final ImageView signatureImage) {
        isSignatureDone = false;
        mSignatureDialog = new Dialog(mContext);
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

        TextView doneButton = (TextView) mSignatureDialog.findViewById(R.id.done_sign);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doneSignature(signatureImage);
            }
        });

        TextView cancelButton = (TextView) mSignatureDialog.findViewById(R.id.cancel_sign);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the pad's clear callback, which sets `isSignatureDone` back to
                // false.
                clearPad();
            }
        });
    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    /**
     * If something was drawn, the bitmap is kept and shown. Pressing Done on an empty pad removes
     * any earlier signature and restores the tap-to-sign background. The bitmap is read before
     * `clearPad` runs, so clearing the pad does not blank the saved image.
     */
    private void doneSignature(ImageView signatureImage) {
        if (isSignatureDone) {
            // Removes the tap-to-sign background so only the signature bitmap shows.
            signatureImage.setBackgroundResource(0);
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();
            signatureImage.setImageBitmap(mSignnatureBitmap);

        } else {
            mSignnatureBitmap = null;
            signatureImage.setImageDrawable(null);
            signatureImage.setBackgroundResource(R.drawable.ic_tap_to_sign);


        }
        mSignatureDialog.dismiss();
        clearPad();
    }

    /**
     * Encodes the bitmap as PNG (lossless, so the quality value of 100 has no effect) and prefixes
     * it to form a data URI. `Base64.DEFAULT` inserts line breaks into long output. The non-verbal
     * submit path calls this twice per submission.
     */
    private String getBase64String(Bitmap drawingByte) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        drawingByte.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encodedImage = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encodedImage;
    }

    /*******************************End Signature**********************************************/

    @Override
    public void onSubjectiveDataSuccess(String data) {

        // The progress dialog is hidden first, whatever the response. "</br>" is rewritten to
        // "<br/>" before parsing, so "a</br>b" becomes "a<br/>b" and displays as a line break. A
        // null response leaves the editor unchanged.
        AppUtilities.hideProgressDialog(mHud);
        if(data !=null){
            data = data.replaceAll("</br>","<br/>");
            Log.e("html",data);

          subjectiveETEdit.setText(Html.fromHtml(data));

        }



    }

    @Override
    public void onSubjectiveDataError(String data) {
        // Only hides the progress dialog, so the editor keeps whatever text it had.
        AppUtilities.hideProgressDialog(mHud);

    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        // Only REQ_ADD_ENCOUNTER advances the flow. The host must be a ProviderStepsActivity, or
        // this cast fails.
        if(requestCode == MyServiceRequests.REQ_ADD_ENCOUNTER){

            ((ProviderStepsActivity)getActivity()).loadNextFragment();

        }

    }

    @Override
    public void onVolleyErrorListener(Object errorResult) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     *  Add Encounter API
     * */

    @Override
    public void onAddEncounterSuccess(AddEncounterData addEncounterData) {
        // The result toast is wrapped in a try so that a failure while showing it still lets the
        // flow move on. Moving on needs the host to be a `ProviderStepsActivity`.
        AppUtilities.hideProgressDialog(mHud);

        try {
            Utils.showCustomToast(addEncounterData.getResult(),getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ProviderStepsActivity)getActivity()).loadNextFragment();

    }

    @Override
    public void onAddEncounterError(String errorData) {
        // Only hides the progress dialog, so the user stays on the signature step and can submit
        // again.
        AppUtilities.hideProgressDialog(mHud);
    }

    @OnClick(R.id.addICD)
    public void addNewICD(){
        openAddICDDialog();
    }


    /**
     * Add ICD dialog
     * **/

    public void openAddICDDialog(){
        // Builds a new dialog on each call. The description and code fields each get their own
        // search adapter, differing only in the boolean flag, and picking a suggestion from either
        // fills both fields. Save validates, sends the new code and dismisses the dialog, and
        // close just dismisses it.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.add_new_icd_doalog);
        final AutoCompleteTextView description = (AutoCompleteTextView)dialog.findViewById(R.id.description);
        final AutoCompleteTextView icd_search = (AutoCompleteTextView)dialog.findViewById(R.id.icd_search);
        final TextView statusSelection = (TextView)dialog.findViewById(R.id.statusSelection);
        final TextView severitySelection = (TextView)dialog.findViewById(R.id.severitySelection);
        sinceSelection = (TextView)dialog.findViewById(R.id.sinceSelection);

        final EditText notes = (EditText)dialog.findViewById(R.id.notesAddNew);
        TextView saveButton = (TextView)dialog.findViewById(R.id.saveICD);
        TextView closeButton = (TextView)dialog.findViewById(R.id.closeDialog);

        final SearchICDAdapter searchDesc = new SearchICDAdapter(mContext, true);
        // A threshold of 1 starts suggestions after the first typed character.
        description.setThreshold(1);
        description.setAdapter(searchDesc);

        final  SearchICDAdapter searchIcdAdapter = new SearchICDAdapter(mContext, false);
        icd_search.setThreshold(1);
        icd_search.setAdapter(searchIcdAdapter);

        description.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Fill both fields from the selected suggestion
                try {
                    // Position indexes the adapter's current suggestion list. If that lookup or
                    // the text update throws, the trace is printed and both fields keep their
                    // text.
                    ICDSearch contact = searchDesc.getSuggestionList().get(position);
                    description.setText(contact.getDesc());
                    icd_search.setText(contact.getIcd());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        icd_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Fill both fields from the selected suggestion
                try {
                    ICDSearch contact = searchIcdAdapter.getSuggestionList().get(position);
                    description.setText(contact.getDesc());
                    icd_search.setText(contact.getIcd());

                } catch (Exception e) {
                    e.printStackTrace();
                }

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
                // Opens on today's date, and the max date of today blocks picking a future date.
                // The chosen date reaches `onDateSet`, which writes it into `sinceSelection`.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(SOAPFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );

                dpd.setMaxDate(now);
                dpd.show(((Activity)mContext).getFragmentManager(), "datePicker");
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open when validation fails, so the entered text can be
                // corrected.
                if(validateFields(description.getText().toString(),icd_search.getText().toString())){

                    mHud = AppUtilities
                            .showProgressDialog(mContext, getString(R.string.added_icd_code));
                    AddICDCode addICDCode = new AddICDCode();
                    addICDCode.setPatientID(patientId);
                    // Converts the date shown in the field to the server format using the
                    // "MM-dd-yyyy" pattern.
                    addICDCode.setDateDiagnose(Utils.convertToServerFormat(sinceSelection.getText().toString(),getActivity(),"MM-dd-yyyy"));
                    addICDCode.setIcdcode(icd_search.getText().toString());
                    addICDCode.setIcddesc(description.getText().toString());
                    // An empty status is sent as "Unconfirmed". An empty severity is sent as an
                    // empty string.
                    addICDCode.setStatus((statusSelection.getText().toString().length()==0)?"Unconfirmed":statusSelection.getText().toString());
                    addICDCode.setSeverity(severitySelection.getText().toString());
                    addICDCode.setLoginuserID(MySharedPreference.getPreferences(mContext,"USER_ID"));

                    // Both `onAddICDCodeSuccess` and `onAddICDCodeError` reload the ICD list
                    // afterwards.
                    MyServiceRequests.addICD10Code(mContext,onAddICDCodeEvent,addICDCode);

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
     * The picker runs from 0 to the last index of `Constants.ICD_STATUS`, and the formatter shows
     * each entry's label instead of its number. OK writes the chosen label into the field, and
     * cancel leaves the field unchanged.
     */
    private void openStatusView(final TextView statusSelection){


        final MaterialNumberPicker.Builder npBuilder = new MaterialNumberPicker.Builder(mContext);
        npBuilder.minValue(0)
                .maxValue(Constants.ICD_STATUS.length-1)
                .separatorColor(ContextCompat.getColor(mContext,R.color.abliss_accent))
                .textColor(ContextCompat.getColor(mContext,R.color.abliss_primary))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return Constants.ICD_STATUS[value];
                    }
                });


        final NumberPicker picker = npBuilder.build();
        new AlertDialog.Builder(mContext)
                .setTitle("Select status")
                .setView(picker)
                .setNegativeButton(mContext.getString(android.R.string.cancel), null)
                .setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        statusSelection.setText(Constants.ICD_STATUS[ picker.getValue()]);
                    }
                })
                .show();
    }

    /**
     * Same picker setup as the status view but over `severity`, so picker value 2 writes "Severe".
     */
    private void openSeverityView(final TextView severitySelection){


        final MaterialNumberPicker.Builder npBuilder = new MaterialNumberPicker.Builder(mContext);
        npBuilder.minValue(0)
                .maxValue(severity.length-1)
                .separatorColor(ContextCompat.getColor(mContext,R.color.abliss_accent))
                .textColor(ContextCompat.getColor(mContext,R.color.abliss_primary))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return severity[value];
                    }
                });


        final NumberPicker picker = npBuilder.build();
        new AlertDialog.Builder(mContext)
                .setTitle("Select severity")
                .setView(picker)
                .setNegativeButton(mContext.getString(android.R.string.cancel), null)
                .setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        severitySelection.setText(severity[ picker.getValue()]);
                    }
                })
                .show();
    }


    /**
     * Checks the description before the code, so at most one toast appears per call, for the first
     * empty field. Only length is checked, so a field holding just spaces passes.
     */
    private boolean validateFields(String desc ,String icdCode){

        if(desc.length() <=0){
            Utils.showCustomToast(getString(R.string.pls_enter_description),getActivity());
            return  false;
        }
        if(icdCode.length() <=0){
            Utils.showCustomToast(getString(R.string.pls_enter_icd_code),getActivity());
            return  false;
        }


        return true;



    }

    @Override
    public void onAddICDCodeSuccess(AddICDCode addICDCode) {
        // Hides the add-code dialog's progress, then shows a new one for the reload that follows,
        // which `onICD10DataSuccess` or `onICD10DataError` hides.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(getString(R.string.added_icd_successfully),getActivity());
        mHud = AppUtilities
                .showProgressDialog(mContext, getString(R.string.loading_icd));
        GetICD10Data getICD10Data = new  GetICD10Data();
        getICD10Data.setPatientID(patientId);
        MyServiceRequests.getICD10(mContext,onICD10Event,getICD10Data);

    }

    @Override
    public void onAddICDCodeError(String error) {

        // Even after a failed add, the list is reloaded with the same request `fetchICD` sends.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,getActivity());
        mHud = AppUtilities
                .showProgressDialog(mContext, getString(R.string.loading_icd));
        GetICD10Data getICD10Data = new  GetICD10Data();
        getICD10Data.setPatientID(patientId);
        MyServiceRequests.getICD10(mContext,onICD10Event,getICD10Data);
    }

    @Override
    public void onICD10DataSuccess(GetICD10Data getICD10Data) {

        // The first response builds the adapter, the layout manager and the drag helper. Later
        // responses clear the existing adapter and refill it, so the helper and `mItemTouchHelper`
        // stay attached to the same adapter.
        AppUtilities.hideProgressDialog(mHud);
        if(adapter ==null) {

            adapter = new ICD10DataRecyclerListAdapter(mContext,this,getICD10Data.getResult(),this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // Enables dragging items to reorder them
            SimpleItemTouchHelperCallback callback =
                    new SimpleItemTouchHelperCallback(adapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recyclerView);


        }else{
            adapter.clearAll();
            adapter.addAll(getICD10Data.getResult());

        }

    }

    @Override
    public void onICD10DataError(String error) {
        // Hides the progress dialog and toasts the error. The adapter stays null if no list had
        // loaded yet, so the next visit to the assessment step fetches again.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,getActivity());
    }

    /**
     * The null check covers a callback arriving before any add-code dialog has been opened.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if(sinceSelection !=null){
            String date = Utils.getDisplayedDateFormat(dayOfMonth,monthOfYear,year,getActivity());
            sinceSelection.setText(date);
        }
    }
    /**
     * Called by the adapter to start a drag. `mItemTouchHelper` exists by then because it is
     * created together with the adapter.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * A host that implements this would receive the uri passed to `onButtonPressed`.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onUpdateICDOrderSuccess(ChangeICDCodeOrder addICDCode) {
        // Only hides the progress dialog shown by `saveCurrentOrder`. The returned object is not
        // read.
        AppUtilities.hideProgressDialog(mHud);


    }

    @Override
    public void onUpdateICDOrderError(String error) {

        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Shows the assessment and plan dialog for an ICD code
     * */

    public void openDocumentDialog(final ICD10 icd10,String aphabet, final int position){


        // The text fields are prefilled from the item, but the two radio buttons are not. Save
        // writes the fields back into the same item and replaces it in the adapter at `position`,
        // while close drops the edits. Save leaves the continue flag unchanged when neither radio
        // is checked.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.view_icd_doalog);

        TextView alphabet = (TextView) dialog.findViewById(R.id.alphabet);
        TextView icdDiagDesc = (TextView) dialog.findViewById(R.id.icdDiagDesc);
        TextView icd10Code = (TextView) dialog.findViewById(R.id.icd10Code);
        TextView managedByname = (TextView) dialog.findViewById(R.id.managedByname);
        ImageView closeDialog = (ImageView) dialog.findViewById(R.id.closeDialog);


        final RadioButton rbCurrent = (RadioButton) dialog.findViewById(R.id.rbCurrent);
        final RadioButton rbPrescribed = (RadioButton) dialog.findViewById(R.id.rbPrescribed);

        final EditText medicationText = (EditText) dialog.findViewById(R.id.medicationText);
        final EditText descriptionReferral = (EditText) dialog.findViewById(R.id.descriptionReferral);
        final EditText imagingOrder = (EditText) dialog.findViewById(R.id.imagingOrder);
        final EditText labs_ordered = (EditText) dialog.findViewById(R.id.labs_ordered);
        final EditText edu_res_ordered = (EditText) dialog.findViewById(R.id.edu_res_ordered);
        final EditText lifestyle_modification = (EditText) dialog.findViewById(R.id.lifestyle_modification);
        final EditText otherPlan = (EditText) dialog.findViewById(R.id.otherPlan);

        TextView saveButton = (TextView)dialog.findViewById(R.id.saveICDData);


        medicationText.setText(icd10.getASESSMENTmedicationtext());
        descriptionReferral.setText(icd10.getASESSMENTReferraltext());
        imagingOrder.setText(icd10.getASESSMENTimagingtext());
        labs_ordered.setText(icd10.getASESSMENTlabtext());
        edu_res_ordered.setText(icd10.getASESSMENTeducattext());
        lifestyle_modification.setText(icd10.getASESSMENTlifestyletext());
        otherPlan.setText(icd10.getASESSMENTotherplanext());

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The assessment id is copied from the item's id on every save.
                icd10.setASESSMENTid(icd10.getId());
                if(rbCurrent.isChecked())
                    icd10.setASESSMENTiscontinue("yes");
                else if(rbPrescribed.isChecked())
                    icd10.setASESSMENTiscontinue("no");

                icd10.setASESSMENTmedicationtext(medicationText.getText().toString());
                icd10.setASESSMENTReferraltext(descriptionReferral.getText().toString());
                icd10.setASESSMENTimagingtext(imagingOrder.getText().toString());
                icd10.setASESSMENTlabtext(labs_ordered.getText().toString());
                icd10.setASESSMENTeducattext(edu_res_ordered.getText().toString());
                icd10.setASESSMENTlifestyletext(lifestyle_modification.getText().toString());
                icd10.setASESSMENTotherplanext(otherPlan.getText().toString());

                adapter.replaceObjectAt(icd10,position);
                dialog.dismiss();
            }
        });

        // These two listeners keep the radios exclusive, because checking one unchecks the other.
        rbCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                    rbPrescribed.setChecked(false);

            }
        });
        rbPrescribed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    rbCurrent.setChecked(false);

            }
        });
        alphabet.setText(aphabet);
        icdDiagDesc.setText(icd10.getDIA_DIAG_DESC());
        icd10Code.setText(icd10.getDIA_DIAG());
        managedByname.setText(icd10.getManagedByname());


        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Each of the three options unchecks the other two, sets the notes field's visibility and
     * stores its label. The unchecking fires the other listeners with `isChecked` false, which
     * they ignore, so the calls do not loop. The other body-system init methods below follow the
     * same pattern.
     */
    private void initNeuroRadioButtons(){
        neuroNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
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

                if(isChecked){
                    neuroAbNotes.setChecked(false);
                    neuroNotAssessed.setChecked(false);
                    // Choosing WFL after abnormality notes hides the notes field but keeps its
                    // text, which is still sent on submit.
                    neruoEditText.setVisibility(View.GONE);
                    observationData.setNeuro(WFL);
                }


            }
        });

        neuroAbNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    neuroNotAssessed.setChecked(false);
                    neuroWFL.setChecked(false);
                    neruoEditText.setVisibility(View.VISIBLE);
                    observationData.setNeuro(ABNORMALITY_NOTES);
                }


            }
        });



    }

    /**
     * Same three-way pattern, storing the label through `setExterimities`, which feeds both the
     * extremities and musc submit fields.
     */
    private void initExtreimitiesRadioButtons(){
        extreimitiesNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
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

                if(isChecked){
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

                if(isChecked){
                    extreimitiesNotAssessed.setChecked(false);
                    extreimitiesWFL.setChecked(false);

                    extrimistEditText.setVisibility(View.VISIBLE);

                    observationData.setExterimities(ABNORMALITY_NOTES);
                }


            }
        });

    }

    /**
     * Same three-way pattern for the abdomen label and notes field.
     */
    private void initAbdomenRadioButtons(){

        abdomenNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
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

                if(isChecked){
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

                if(isChecked){
                    abdomenNotAssessed.setChecked(false);
                    abdomenWFL.setChecked(false);
                    abdomenEditText.setVisibility(View.VISIBLE);
                    observationData.setAbdomen(ABNORMALITY_NOTES);
                }


            }
        });

    }

    /**
     * Same three-way pattern. The single chest label is later sent for both chest and lungs.
     */
    private void initChestRadioButtons(){


        chestNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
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

                if(isChecked){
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

                if(isChecked){
                    chestNotAssessed.setChecked(false);
                    chestWFL.setChecked(false);
                    chestLungEditText.setVisibility(View.VISIBLE);
                    observationData.setChest(ABNORMALITY_NOTES);
                }


            }
        });


    }

    /**
     * Same three-way pattern for the cardiovascular label and notes field.
     */
    private void initCardioRadioButtons(){
        cardioNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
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

                if(isChecked){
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

                if(isChecked){
                    cardioNotAssessed.setChecked(false);
                    cardioWFL.setChecked(false);
                    cardiovascularEditText.setVisibility(View.VISIBLE);
                    observationData.setCardiovascular(ABNORMALITY_NOTES);
                }


            }
        });


    }

    /**
     * Same three-way pattern for the HEENT label and notes field.
     */
    private void initHeentRadioButtons(){

        heentNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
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

                if(isChecked){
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

                if(isChecked){
                    heentNotAssessed.setChecked(false);
                    heentWFL.setChecked(false);
                    heentEditText.setVisibility(View.VISIBLE);
                    observationData.setHEENT(ABNORMALITY_NOTES);
                }


            }
        });

    }

    /**
     * Same three-way pattern for the general observation label and `gsNotes`.
     */
    private void initGSRadioButtons(){

        gsNotAssessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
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

                if(isChecked){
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

                if(isChecked){
                    gsNotAssessed.setChecked(false);
                    gsWFL.setChecked(false);
                    gsNotes.setVisibility(View.VISIBLE);
                    observationData.setGeneralObservation(ABNORMALITY_NOTES);

                }


            }
        });

    }

    /**
     *  Sends the new status of an ICD code to the server
     * * */

    public void updateICDStatus(UpdateICDStatus updateICDStatus){
        // The caller fills the rest of the status object, and this adds the logged-in user id
        // before sending. No progress dialog is shown, and both status callbacks are empty.
        updateICDStatus.setLoginuserID(MySharedPreference.getPreferences(mContext,"USER_ID"));
        MyServiceRequests.updateStatus(mContext,onUpdateStatusEvent,updateICDStatus);
    }


    @Override
    public void onUpdateStatusSuccess(UpdateICDStatus updateICDStatus) {
    }

    @Override
    public void onUpdateStatusError(String error) {
    }
}
