/*
 * Builds one billing charge from a place of service, a procedure code, a unit count, diagnosis
 * codes and modifier labels, submits it, and lists the claims already stored for the shift and
 * patient. onViewCreated binds the views, copies the shift and patient ids from the arguments,
 * opens the add-charges panel (which starts the POS, CPT and modifier lookups and fills the units)
 * and requests the ICD list; the ICD callback then requests the claims list. Each remote call goes
 * through MyServiceRequests with this fragment as its listener. Every success callback that
 * touches views first returns when unbinder is null, which is the case after onDestroyView. A
 * ViewFlipper switches between child 0 (no claims), 1 (claims list) and 2 (add charges).
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.ClaimListAdapter;
import com.elnora.blissapp.adapters.ICDClaimsListAdapter;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.model.AddClaimCode;
import com.elnora.blissapp.model.CPTData;
import com.elnora.blissapp.model.ClaimData;
import com.elnora.blissapp.model.DeleteClaim;
import com.elnora.blissapp.model.GetCPTData;
import com.elnora.blissapp.model.GetClaimData;
import com.elnora.blissapp.model.GetModifierListData;
import com.elnora.blissapp.model.GetPOSListData;
import com.elnora.blissapp.model.ICDClaim;
import com.elnora.blissapp.model.ModifierData;
import com.elnora.blissapp.model.POSData;
import com.elnora.blissapp.modules.activities.interfaces.OnAddClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnCPTEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnDeleteClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnGetClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnICDClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnModifierEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnPOSEvent;
import com.elnora.blissapp.modules.activities.models.GetICDClaimData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.dpizarro.autolabel.library.AutoLabelUI;

import java.util.ArrayList;

public class StepBillingFragment extends Fragment
        implements OnPOSEvent, OnCPTEvent, OnModifierEvent, OnAddClaimEvent, OnGetClaimEvent, OnDeleteClaimEvent, OnICDClaimEvent {

    /**
     * Listener fields that onViewCreated points at this fragment. They are handed to
     * MyServiceRequests so that replies arrive in this class's own callback methods.
     */
    OnICDClaimEvent onICDClaimEvent;
    OnPOSEvent onPOSEvent;
    OnCPTEvent onCPTEvent;
    OnModifierEvent onModifierEvent;
    OnAddClaimEvent onAddClaimEvent;
    OnGetClaimEvent onGetClaimEvent;
    OnDeleteClaimEvent onDeleteClaimEvent;
    /**
     * Bundle keys: onViewCreated reads param1 as the shift id and param2 as the patient id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * ICD entries for this patient and shift, replaced by the ICD response. The ICD picker and the
     * top-four prefill both read from this list.
     */
    ArrayList<ICDClaim> icdClaims = new ArrayList<>();
    /**
     * Copied from mParam1 and mParam2 in onViewCreated and sent with every request; until then
     * they are empty strings.
     */
    String TEMP_PATIENT_ID = "",TEMP_SHIFT_ID = "";
    /**
     * The POS, CPT and modifier lists are each replaced whole by their success callback, and the
     * pickers index into them directly.
     */
    ArrayList<POSData> posDataList = new ArrayList<>();
    ArrayList<CPTData> cptDataList = new ArrayList<>();
    ArrayList<ModifierData> modifierDataList = new ArrayList<>();
    /**
     * Set to true by the Yes button of the confirmation dialog; while it is true,
     * onAddClaimSuccess does not reload the claims list.
     */
    boolean moveToReview = false;
    /**
     * True when the last claims response had at least one entry; openClaimsLayout uses it to
     * choose flipper child 1 or 0.
     */
    boolean hasClaims = false;

    private String mParam1;
    private String mParam2;
    @BindView(R.id.viewflipperClaims)
    ViewFlipper viewflipperClaims;
    @BindView(R.id.addChargesText)
    TextView addChargesText;
    @BindView(R.id.claimsText)
    TextView claimsText;
    @BindView(R.id.plusCharges)
    ImageView plusCharges;
    @BindView(R.id.claimsLayout)
    RelativeLayout claimsLayout;
    @BindView(R.id.addChargesLayout)
    RelativeLayout addChargesLayout;
    @BindView(R.id.claimsList)
    ExpandableListView claimsList;
    @BindView(R.id.next_billing_button)
    TextView next_billing_button;

    @BindView(R.id.posSelection)
    EditText posSelection;
    @BindView(R.id.cptSelection)
    EditText cptSelection;
    @BindView(R.id.unitsSelection)
    EditText unitsSelection;
    @BindView(R.id.addedModifiersTags)
    AutoLabelUI addedModifiersTags;
    @BindView(R.id.recyclerSelectionClaims)
    RecyclerView recyclerSelectionClaims;
    @BindView(R.id.icdSelection)
    EditText icdSelection;

    /**
     * Only the most recently shown progress dialog is held, because each show overwrites this
     * field. Whichever callback arrives next hides that latest dialog.
     */
    private KProgressHUD mHud;
    /**
     * unitsArray holds the strings "1" to "10". icdSelectArray holds ICD master ids in the same
     * order as the comma-joined codes shown in icdSelection, so the two are added to and cleared
     * together.
     */
    ArrayList<String> unitsArray = new ArrayList<>(), icdSelectArray = new ArrayList<>();

    /**
     * Non-null from onViewCreated until onDestroyView; callbacks test it to learn whether the
     * bound views still exist.
     */
    Unbinder unbinder;

    /**
     * Stores the shift id (param1) and patient id (param2) as fragment arguments, which the
     * framework restores when it recreates the fragment.
     */
    public static StepBillingFragment newInstance(String param1, String param2) {
        StepBillingFragment fragment = new StepBillingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null, and so do the ids copied from them in
        // onViewCreated.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before openAddChargesLayout and any later callbacks, since all of them
        // write to the bound views.
        unbinder = ButterKnife.bind(this, view);
        onICDClaimEvent = this;
        onPOSEvent = this;
        onCPTEvent = this;
        onModifierEvent = this;
        onAddClaimEvent = this;
        onGetClaimEvent = this;
        onDeleteClaimEvent = this;

        TEMP_SHIFT_ID = mParam1;
        TEMP_PATIENT_ID = mParam2;
        // Opening the add-charges panel here starts the POS, CPT and modifier requests alongside
        // the ICD request below.
        openAddChargesLayout();

        // This dialog is hidden by onICDClaimSuccess or onICDClaimError.
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loadding_icd));
        GetICDClaimData getICDClaimData = new GetICDClaimData();
        getICDClaimData.setLoginuserID(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        getICDClaimData.setPatientID(TEMP_PATIENT_ID);
        getICDClaimData.setShiftID(TEMP_SHIFT_ID);
        MyServiceRequests.getClaimICD(getActivity(), onICDClaimEvent, getICDClaimData);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the field to null is what the callbacks check to skip view work after the view
        // is gone.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onICDClaimSuccess(GetICDClaimData getICDClaimData) {
        AppUtilities.hideProgressDialog(mHud);
        // The dialog is hidden before the null check, so it closes even when the view has already
        // been destroyed.
        if (unbinder == null) return;
        // With a null result, the previous list is kept, which is initially empty.
        if(getICDClaimData.getResult() != null){
            icdClaims = getICDClaimData.getResult();
            icdClaims = getICDClaimData.getResult();
        }
        // The prefill runs before the adapter is set. The claims request is only sent from here,
        // so claims always load after the ICD list.
        prePopulateICDWithTopFour();
        ICDClaimsListAdapter icdClaimsListAdapter = new ICDClaimsListAdapter(StepBillingFragment.this, getActivity(), icdClaims);
        recyclerSelectionClaims.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSelectionClaims.setHasFixedSize(true);
        recyclerSelectionClaims.setAdapter(icdClaimsListAdapter); // set the Adapter to RecyclerView

        loadClaims();
    }

    /**
     * Joins the codes of the first four entries with commas and appends their ids to
     * icdSelectArray. For example, codes A, B, C, D, E build ",A,B,C,D", and substring(1) drops
     * the leading comma to give "A,B,C,D". An empty list leaves the field empty.
     */
    private void prePopulateICDWithTopFour() {
        String temp = "";
        for (int i=0;i<icdClaims.size();i++){
            if (i<4){
                temp = temp + "," + icdClaims.get(i).getChars();
                icdSelectArray.add(icdClaims.get(i).getIcdmasterid());
            }

        }
        icdSelection.setText(temp.length()>0?temp.substring(1):temp);

    }

    @Override
    public void onICDClaimError(String error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onPOSError(String error) {

    }

    @Override
    public void onPOSSuccess(GetPOSListData getPOSListData) {
        if (unbinder == null) return;
        // The default selection is the second entry when the list has more than one; otherwise it
        // is the first. For example, three entries select index 1, and one entry selects index 0.
        if (getPOSListData!=null && getPOSListData.getResult()!=null){

            posDataList = getPOSListData.getResult();
            posSelection.setText(posDataList.get(posDataList.size() > 1 ? 1 : 0).getPosname());

        }
    }

    @Override
    public void onCPTError(String error) {

    }

    @Override
    public void onCPTSuccess(GetCPTData getCPTData) {
        // Stored for the CPT picker; selectCPT shows a toast instead of the picker when this list
        // is null or empty.
        cptDataList = getCPTData.getResult();
    }

    @Override
    public void onModifierError(String error) {

    }

    @Override
    public void onModifierSuccess(GetModifierListData getModifierListData) {
        if (unbinder == null) return;
        // Replacing the list re-adds the default modifier tags, which drops any tags the user
        // picked earlier.
        modifierDataList = getModifierListData.getResult();
        addDefaultMOdifiers();
    }

    @Override
    public void onAddClaimSuccess(AddClaimCode addClaimCode) {
        AppUtilities.hideProgressDialog(mHud);
        if (unbinder == null) return;
        // After a save the claims list is reloaded, unless the user confirmed moving on.
        // loadClaims shows no dialog of its own.
        if (!moveToReview){
            loadClaims();
        }
    }

    /**
     * The result arrives in onGetClaimSuccess or onGetClaimError.
     */
    private void loadClaims() {
        GetClaimData getClaimData = new GetClaimData();
        getClaimData.setShiftID(TEMP_SHIFT_ID);
        getClaimData.setLoginuserID(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        getClaimData.setPatientID(TEMP_PATIENT_ID);
        MyServiceRequests.getClaimsList(getActivity(),onGetClaimEvent,getClaimData);
    }

    @Override
    public void onAddClaimError(String error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onGetClaimSuccess(GetClaimData getClaimData) {
        AppUtilities.hideProgressDialog(mHud);
        if (unbinder == null) return;
        // A non-empty result shows child 1 and builds an adapter that also receives this fragment.
        // An empty result goes to openClaimsLayout, which shows child 0 with the claims tab
        // highlighted.
        hasClaims = getClaimData.getResult().size() > 0;
        if (hasClaims){
            viewflipperClaims.setDisplayedChild(1);
            activateClaim();
            deactivateAddCharges();
            ClaimListAdapter claimListAdapter = new ClaimListAdapter(getActivity(),getClaimData.getResult(),StepBillingFragment.this);
            claimsList.setAdapter(claimListAdapter);
        }else{
            openClaimsLayout();
        }
    }

    @Override
    public void onGetClaimError(String error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onDeleteClaimSuccess(DeleteClaim deleteClaim) {
        AppUtilities.hideProgressDialog(mHud);
        if (unbinder == null) return;
        // Reloads the claims so the list matches the server after a delete.
        loadClaims();
    }

    @Override
    public void onDeleteClaimError(String error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Acts only when a CPT code has been chosen. Yes sets moveToReview and No does nothing;
     * neither button submits a claim here.
     */
    @OnClick(R.id.next_billing_button)
    public void openNextFrag() {

        if (cptSelection.getText().toString().length()>0){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.confirmation);
            builder.setMessage(R.string.save_the_added_claims);
            builder.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    moveToReview = true;
                }
            });

            builder.setNegativeButton(R.string.No,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //cancel
                }
            });
            builder.show();
        }
    }

    /**
     * Shows the claims list, or the empty-claims child when there are none, and highlights the
     * claims tab.
     */
    @OnClick(R.id.claimsLayout)
    public void openClaimsLayout(){
        viewflipperClaims.setDisplayedChild(hasClaims ? 1 : 0);
        deactivateAddCharges();
        activateClaim();
    }

    /**
     * Shows child 2 and highlights the add-charges tab. Each opening re-requests POS, CPT and
     * modifiers and resets units to "1", so the POS field and modifier tags return to their
     * defaults when the replies arrive.
     */
    @OnClick(R.id.addChargesLayout)
    public void openAddChargesLayout(){
        viewflipperClaims.setDisplayedChild(2);
        activateAddCharges();
        deactivateClaim();
        loadPOS();
        loadCPT();
        loadUnits();
        loadModifier();
    }

    /**
     * The activate and deactivate methods are called in pairs so that exactly one of the two tabs
     * is highlighted.
     */
    public void activateAddCharges(){
        addChargesLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.abliss_primary_dark));
        addChargesText.setTextColor(getActivity().getResources().getColor(android.R.color.white));
        plusCharges.setImageResource(R.drawable.ic_plus_on_claim);
    }

    public void deactivateAddCharges(){
        addChargesLayout.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
        addChargesText.setTextColor(getActivity().getResources().getColor(R.color.appoint));
        plusCharges.setImageResource(R.drawable.ic_plus_off_claim);
    }

    public void activateClaim(){
        claimsLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.abliss_primary_dark));
        claimsText.setTextColor(getActivity().getResources().getColor(android.R.color.white));

    }

    public void deactivateClaim(){
        claimsLayout.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
        claimsText.setTextColor(getActivity().getResources().getColor(R.color.appoint));
    }

    /**
     * Sends an empty request object; the reply goes to onPOSSuccess.
     */
    private void loadPOS() {
        MyServiceRequests.getPOSList(getActivity(),onPOSEvent,new GetPOSListData());
    }

    /**
     * Sends the patient, user and shift ids; the reply goes to onCPTSuccess.
     */
    private void loadCPT() {

        GetCPTData getCPTData = new GetCPTData();
        getCPTData.setPatientID(TEMP_PATIENT_ID);
        getCPTData.setLoginuserID(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        getCPTData.setShiftID(TEMP_SHIFT_ID);

        MyServiceRequests.getCPTList(getActivity(),onCPTEvent,getCPTData);

    }

    /**
     * Fills the unit choices with the strings "1" to "10" and resets the field to "1".
     */
    private void loadUnits() {
        // Clearing first keeps the list at ten entries when the panel is opened more than once.
        unitsArray.clear();
        for (int i=1;i <11;i++){
            unitsArray.add(""+i);
        }
        unitsSelection.setText("1");
    }
    @OnClick(R.id.posSelection)
    public void selectPOS(){
        // Requiring at least one entry keeps the picker from being built with a max value of -1.
        if (posDataList!=null && posDataList.size()>0){
            openPOSOptions();
        }
    }

    /**
     * The picker ranges over the list indices 0 to size-1 (0 to 2 for three entries), and the
     * formatter shows the POS name at each index. OK writes the chosen name into the field.
     */
    private void openPOSOptions() {

        NumberPicker picker;

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        builder.minValue(0);
        builder.maxValue(posDataList.size() - 1);
        builder.separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textSize(14);
        builder.formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int position) {
                return posDataList.get(position).getPosname();
            }
        });
        picker = builder.build();

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_pos)
                .setView(picker)
                .setNegativeButton(getActivity().getString(android.R.string.cancel), null)
                .setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker value is read when OK is pressed, so it reflects the final
                        // scroll position.
                        posSelection.setText(posDataList.get(picker.getValue()).getPosname());
                    }
                })
                .show();
    }

    @OnClick(R.id.cptSelection)
    public void selectCPT(){
        // An empty or null CPT list shows a toast instead of opening the picker.
        if (cptDataList!= null && cptDataList.size()>0){
            openCPTOptions();
        }else{
            Utils.showCustomToast(getString(R.string.no_cpt_found),getActivity());
        }
    }

    private void openCPTOptions() {
        NumberPicker picker;

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        builder.minValue(0);
        builder.maxValue(cptDataList.size() - 1);
        builder.separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textSize(14);
        builder.formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int position) {
                // The same getPositioncpt text that is shown here is written into the field and
                // later sent as the visit CPT.
                return cptDataList.get(position).getPositioncpt();
            }
        });
        picker = builder.build();

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_cpt)
                .setView(picker)
                .setNegativeButton(getActivity().getString(android.R.string.cancel), null)
                .setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cptSelection.setText(cptDataList.get(picker.getValue()).getPositioncpt());
                    }
                })
                .show();
    }

    @OnClick(R.id.unitsSelection)
    public void selectUnits(){
        openUnitsSelection();
    }

    /**
     * Index 0 shows "1", so the chosen unit count is always the picker index plus one; index 4
     * gives "5".
     */
    private void openUnitsSelection() {
        NumberPicker picker;

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        builder.minValue(0);
        builder.maxValue(unitsArray.size() - 1);
        builder.separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textSize(14);
        builder.formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int position) {
                return unitsArray.get(position);
            }
        });
        picker = builder.build();

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_units)
                .setView(picker)
                .setNegativeButton(getActivity().getString(android.R.string.cancel), null)
                .setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unitsSelection.setText(unitsArray.get(picker.getValue()));
                    }
                })
                .show();
    }

    /**
     * Sends an empty request; the reply goes to onModifierSuccess, which resets the default tags.
     */
    private void loadModifier() {
        GetModifierListData modifierListData = new GetModifierListData();

        MyServiceRequests.getModifierList(getActivity(),onModifierEvent,modifierListData);
    }

    @OnClick(R.id.addedModifiersTags)
    public void selectModifier(){
        // The picker opens only when modifiers have loaded.
        if (modifierDataList.size() > 0){
            openModifierSelection();
        }
    }

    private void openModifierSelection() {
        NumberPicker picker;

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        builder.minValue(0);
        builder.maxValue(modifierDataList.size() - 1);
        builder.separatorColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        builder.textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textSize(14);
        builder.formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int position) {
                return modifierDataList.get(position).getModifierCode() + "-" + modifierDataList.get(position).getModifierDescription();
            }
        });
        picker = builder.build();

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_modifier)
                .setView(picker)
                .setNegativeButton(getActivity().getString(android.R.string.cancel), null)
                .setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A label is built as "code-description", the same form the default tags
                        // use, and getLabelArray later sends these strings as they are. Picking
                        // the same modifier twice adds a second label.
                        String tempModifier = modifierDataList.get(picker.getValue()).getModifierCode() + "-" + modifierDataList.get(picker.getValue()).getModifierDescription();
                        addedModifiersTags.addLabel(tempModifier);
                    }
                })
                .show();
    }

    /**
     * Clears every tag, then adds one label for each modifier whose code contains "GT" anywhere,
     * since contains is a substring match.
     */
    public void addDefaultMOdifiers() {
        addedModifiersTags.clear();
        for (int i=0;i<modifierDataList.size();i++){
            if (modifierDataList.get(i).getModifierCode().contains("GT")){
                addedModifiersTags.addLabel(modifierDataList.get(i).getModifierCode() + "-"
                        + modifierDataList.get(i).getModifierDescription());
            }
        }
    }

    @OnClick(R.id.icdSelection)
    public void addICDText(){
        // The picker opens only after the ICD list has entries.
        if (icdClaims.size() > 0){
            openICDSelection();
        }
    }

    private void openICDSelection() {
        NumberPicker picker;

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        builder.minValue(0);
        builder.maxValue(icdClaims.size() - 1);
        builder.separatorColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        builder.textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark));
        builder.textSize(14);
        builder.formatter(new NumberPicker.Formatter() {
            @Override
            public String format(int position) {
                return icdClaims.get(position).getIcddesc();
            }
        });
        picker = builder.build();

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_icd)
                .setView(picker)
                .setNegativeButton(getActivity().getString(android.R.string.cancel), null)
                .setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Appends the chosen code after a comma, or uses it alone when the field
                        // is empty; for example, "A,B" plus C gives "A,B,C". The id is appended in
                        // the same position to keep the two lists aligned, and duplicates are
                        // allowed.
                        String temp = icdSelection.getText().toString();
                        if (temp.length() > 0){
                            temp = temp + "," + icdClaims.get(picker.getValue()).getChars();
                        }else{
                            temp = icdClaims.get(picker.getValue()).getChars();
                        }
                        icdSelection.setText(temp);
                        icdSelectArray.add(icdClaims.get(picker.getValue()).getIcdmasterid());
                    }
                })
                .show();
    }

    @OnClick(R.id.clearICDText)
    public void clearICDText(){
        // The text and the ids are cleared together so that they stay aligned.
        icdSelection.setText("");
        icdSelectArray.clear();
    }

    @OnClick(R.id.submitICDClaim)
    public void submitICDClaim(){
        // Nothing is sent unless every field passes validation. The dialog shown here is hidden by
        // onAddClaimSuccess or onAddClaimError. The field texts go as they are: the comma-joined
        // ICD text as chars, the ICD ids as visiticd, and the tag texts as modifiers.
        if (validData()){
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.added_climims));

            AddClaimCode addClaimCode = new AddClaimCode();
            addClaimCode.setShiftID(TEMP_SHIFT_ID);
            addClaimCode.setLoginuserID(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            addClaimCode.setPatientID(TEMP_PATIENT_ID);
            addClaimCode.setVisitcpt(cptSelection.getText().toString());
            addClaimCode.setVisitPOS(posSelection.getText().toString());
            addClaimCode.setVisitunits(unitsSelection.getText().toString());
            addClaimCode.setChars(icdSelection.getText().toString());
            addClaimCode.setVisiticd(icdSelectArray);
            addClaimCode.setVisitmodifier(getLabelArray());
            MyServiceRequests.addClaim(getActivity(),onAddClaimEvent,addClaimCode);
        }
    }

    /**
     * Fields are checked in a fixed order: POS, CPT, units, ICD, then modifiers. Only the first
     * empty one gets a toast before the method returns false.
     */
    private boolean validData() {
        if (posSelection.getText().toString().length() == 0){
            Utils.showCustomToast(getString(R.string.pls_sel_pos),getActivity());
            return false;
        }else if (cptSelection.getText().toString().length() == 0){
            Utils.showCustomToast(getString(R.string.pls_sel_cpt),getActivity());
            return false;
        }else if (unitsSelection.getText().toString().length() == 0){
            Utils.showCustomToast(getString(R.string.pls_sel_units),getActivity());
            return false;
        }else if (icdSelection.getText().toString().length() == 0){
            Utils.showCustomToast(getString(R.string.pls_sel_icd),getActivity());
            return false;
        }else if (addedModifiersTags.getLabels().size() ==0){
            Utils.showCustomToast(getString(R.string.pls_sel_modifiers),getActivity());
            return false;
        }
        return true;
    }

    /**
     * Collects the tag texts in display order for the add-claim request.
     */
    public ArrayList<String> getLabelArray(){
        ArrayList<String> allNames = new ArrayList<>();
        for (int i=0;i<addedModifiersTags.getLabels().size();i++){
            allNames.add(addedModifiersTags.getLabels().get(i).getText());
        }
        return allNames;
    }

    /**
     * Deletes one claim row by its visit CPT id, with type "claim". The dialog shown here is
     * hidden by the delete callbacks, and a successful delete reloads the list.
     */
    public void deleteClaimCharge(ClaimData claimData){
        mHud = AppUtilities.showProgressDialog(getActivity(),getString(R.string.del_claims));
        DeleteClaim deleteClaim = new DeleteClaim();
        deleteClaim.setType("claim");
        deleteClaim.setLoginuserID(MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        deleteClaim.setID(claimData.getVisitCPTID());
        MyServiceRequests.deleteClaim(getActivity(),onDeleteClaimEvent,deleteClaim);
    }


}
