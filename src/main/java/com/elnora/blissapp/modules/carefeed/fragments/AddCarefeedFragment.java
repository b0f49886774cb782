/*
 * Builds the form for a care feed post from the flipper's two steps and sends it, or sends an
 * edited message together with its reason. Every server reply comes back through
 * onVolleyResultListener, which branches on the request code. onCreate reads the arguments once.
 * onCreateView then either shows the edit layout and stops, or it wires the flags and audience
 * buttons, fixes or lets the user pick the regarding patient, and requests that patient's
 * community and the feed types. After each successful upload, the reply adds a tile, bumps a
 * per-kind counter and appends the file id to mediaIds or documentIds; the comma-led joins of
 * those lists are held in postActiveComment and sent with the post. mHud is shared by every
 * request that shows progress and is hidden when that request's reply or error arrives.
 */
package com.elnora.blissapp.modules.carefeed.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.RecordDialog;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.model.PostActiveComment;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.modules.carefeed.SignaturesActivity;
import com.elnora.blissapp.modules.carefeed.adapters.SearchCareFeedAdapter;
import com.elnora.blissapp.modules.carefeed.adapters.TypeArrayAdapter;
import com.elnora.blissapp.modules.carefeed.models.CarefeedReport;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Constants;
import com.elnora.blissapp.utils.FilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Writes a care feed post, or edits one ("edit" mode). Hosted by AddEditCareFeedActivity and
 * embedded as the "CaseFeeds" step of ProviderStepsActivity (from "steps"). Child 0 of the flipper
 * holds the message, whom it is regarding, its type and the options panel (audience, urgent,
 * follow-up, clinical note, text/e-mail alerts); child 1 adds media, each file uploaded on its own
 * through carefeeduploadfile.php. The post goes to postactivecommentnew.php, an edit with its
 * reason to editcarefeed.php. On success the host finishes (a quick engagement's post first opens
 * the shift's signature, SignaturesActivity), or the steps move on.
 */
public class AddCarefeedFragment extends Fragment implements VolleyRequestCallBack {

    /**
     * Argument keys. Each value is stored as a string and read back through argument(), so a
     * missing value becomes "".
     */
    private static final String ARG_MODE = "mode";
    private static final String ARG_FROM = "from";
    private static final String ARG_LHR_PATIENT = "lhrPatient";
    private static final String ARG_AUTO_FILL_TEXT = "autoFillText";
    private static final String ARG_LHR_PATIENT_NAME = "lhrPatientName";
    private static final String ARG_SHIFT_ID = "shiftId";
    private static final String ARG_ACTIVITY_ID = "activityId";
    private static final String ARG_COMMENT_ID = "commentId";

    /**
     * Picker request codes, told apart in onActivityResult.
     */
    private static final int SELECT_IMAGE = 1;
    private static final int SELECT_VIDEO = 2;
    private static final int FILE_SELECT_CODE = 5;

    /**
     * Upload kinds. The kind chooses the progress label, the tile icon and which counter changes.
     * It also decides whether the file id joins documentIds (document) or mediaIds (image, video
     * and audio).
     */
    private static final String MEDIA_IMAGE = "image";
    private static final String MEDIA_VIDEO = "video";
    private static final String MEDIA_AUDIO = "audio";
    private static final String MEDIA_DOCUMENT = "document";

    /**
     * These views are bound by ButterKnife in onCreateView and released in onDestroyView. They can
     * be used only between those two calls.
     */
    @BindView(R.id.postCommentViewFlipper)
    ViewFlipper postCommentViewFlipper;
    @BindView(R.id.allViewsLayout)
    LinearLayout allViewsLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.regardingLay)
    LinearLayout regardingLay;
    @BindView(R.id.regardingEditText)
    AutoCompleteTextView regardingEditText;
    @BindView(R.id.optionsLayout)
    LinearLayout optionsLayout;
    @BindView(R.id.comEdLayout)
    LinearLayout comEdLayout;
    @BindView(R.id.showOptions)
    LinearLayout showOptions;
    /**
     * radBtn1 to radBtn3 pick the audience. postComment checks rbSpecificMember first, then
     * rbCareRecipient, and treats anything else as the whole community; radBtn4 is a separate
     * checkbox.
     */
    @BindView(R.id.radBtn1)
    RadioButton rbCareCommunity;
    @BindView(R.id.radBtn2)
    RadioButton rbCareRecipient;
    @BindView(R.id.radBtn3)
    RadioButton rbSpecificMember;
    @BindView(R.id.radBtn4)
    CheckBox excludeCareRecipient;
    /**
     * Despite its name, this is a Spinner of community members. Its positions line up with
     * communityMembers because its adapter is built from that list in the same order.
     */
    @BindView(R.id.specificUserEditText)
    Spinner specificUserEditText;
    @BindView(R.id.no_Item_text)
    TextView no_Item_text;
    @BindView(R.id.commentET)
    EditText commentAddET;
    /**
     * These three ImageViews work as toggles, and postComment sends each one as "1" or "0".
     */
    @BindView(R.id.urgent)
    ImageView urgent;
    @BindView(R.id.follow)
    ImageView follow;
    @BindView(R.id.clinicalNote)
    ImageView clinicalNote;
    @BindView(R.id.sendAlertLayout)
    LinearLayout sendAlertLayout;
    @BindView(R.id.cbTextAlert)
    CheckBox cbTextAlert;
    @BindView(R.id.cbEmailAlert)
    CheckBox cbEmailAlert;
    @BindView(R.id.specificSpinnerUnderline)
    View specificSpinnerUnderline;
    /**
     * Used only in edit mode. editComment reads both fields and requires both to be non-empty.
     */
    @BindView(R.id.editReasonETEdit)
    EditText editReasonETEdit;
    @BindView(R.id.commentETEdit)
    EditText commentETEdit;
    @BindView(R.id.messageUnderline)
    View messageUnderline;
    @BindView(R.id.optionsText)
    TextView optionsText;
    @BindView(R.id.regardingUnderLine)
    View regardingUnderLine;
    @BindView(R.id.RelativeRLID)
    RelativeLayout RelativeRLID;
    @BindView(R.id.nextRLID)
    RelativeLayout nextRLID;
    @BindView(R.id.attechementID)
    RelativeLayout attechementID;
    @BindView(R.id.mediaFlowLayout)
    FlowLayout mediaFlowLayout;
    @BindView(R.id.imagesTabCount)
    TextView imagesTabCount;
    @BindView(R.id.videosTabCount)
    TextView videosTabCount;
    @BindView(R.id.documentsTabCount)
    TextView documentsTabCount;
    @BindView(R.id.audioTabCount)
    TextView audioTabCount;
    @BindView(R.id.quickPostRLID)
    RelativeLayout quickPostRLID;
    @BindView(R.id.typeSpinner)
    Spinner typeSpinner;
    @BindView(R.id.lin_type)
    LinearLayout lin_type;
    @BindView(R.id.radioButtonsLayout)
    LinearLayout radioButtonsLayout;
    @BindView(R.id.linClinical)
    LinearLayout linClinical;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * All of these default to "" so the length and equals checks below never meet null, even when
     * the fragment has no arguments.
     */
    private String mode = "", from = "", lhrPatient = "", autoFillText = "", lhrPatientName = "",
            shiftId = "", activityId = "", commentId = "";

    private KProgressHUD mHud;
    /**
     * Patient the post is about: the LHR patient, the signed-in customer, or the one picked in the
     * regarding field. Its care community fills the specific-member spinner.
     */
    private String regardingPatientId = "";
    /**
     * Each community reply replaces this list. postComment indexes it by the spinner position, so
     * while it is empty no member can be chosen.
     */
    private ArrayList<CareCommunityMember> communityMembers = new ArrayList<>();
    /**
     * Null until a types reply with at least one report arrives. Until then postComment sends ""
     * as carefeedreport.
     */
    private TypeArrayAdapter typeAdapter;
    /**
     * Collects the uploaded file ids: media (image, video, audio) in attachdocvalsnew, documents in
     * attachreportsidsC, both as comma-led lists.
     */
    private PostActiveComment postActiveComment = new PostActiveComment();
    /**
     * Ids of the uploaded files, held as strings in upload order. A tile's cross removes the first
     * equal entry, so with a duplicate id only one entry goes.
     */
    private final ArrayList<String> mediaIds = new ArrayList<>();
    private final ArrayList<String> documentIds = new ArrayList<>();
    /**
     * Per-kind counts shown on the tabs. addAttachment increments them and each tile's cross
     * decrements its own kind, so they follow the tiles on screen.
     */
    private int imagesCount, videosCount, audiosCount, documentsCount;
    /**
     * Kind of the file being uploaded; the upload reply is filed under it.
     */
    private String uploadType = MEDIA_DOCUMENT;

    public AddCarefeedFragment() {
        // Required empty public constructor
    }

    /**
     * Mode "edit", with autoFillText holding the message's HTML and commentId naming the post,
     * edits an existing post. from "steps" hands control back to ProviderStepsActivity on success.
     * A non-empty shiftId makes a successful post open the signature screen.
     */
    public static AddCarefeedFragment newInstance(String mode, String from, String lhrPatient, String autoFillText,
                                                  String lhrPatientName, String shiftId, String activityId, String commentId) {
        AddCarefeedFragment fragment = new AddCarefeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
        args.putString(ARG_FROM, from);
        args.putString(ARG_LHR_PATIENT, lhrPatient);
        args.putString(ARG_AUTO_FILL_TEXT, autoFillText);
        args.putString(ARG_LHR_PATIENT_NAME, lhrPatientName);
        args.putString(ARG_SHIFT_ID, shiftId);
        args.putString(ARG_ACTIVITY_ID, activityId);
        args.putString(ARG_COMMENT_ID, commentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host passes absent intent extras as null; they are read as "".
        if (getArguments() != null) {
            mode = argument(ARG_MODE);
            from = argument(ARG_FROM);
            lhrPatient = argument(ARG_LHR_PATIENT);
            autoFillText = argument(ARG_AUTO_FILL_TEXT);
            lhrPatientName = argument(ARG_LHR_PATIENT_NAME);
            shiftId = argument(ARG_SHIFT_ID);
            activityId = argument(ARG_ACTIVITY_ID);
            commentId = argument(ARG_COMMENT_ID);
        }
    }

    /**
     * Only called after onCreate has checked that getArguments() is not null.
     */
    private String argument(String key) {
        String value = getArguments().getString(key);
        return value == null ? "" : value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_carefeed, container, false);
        // Binding must happen before any bound field is touched, and that includes the edit-mode
        // branch just below.
        unbinder = ButterKnife.bind(this, view);

        // Edit mode shows only the message being edited and the reason for the edit.
        if (mode.equalsIgnoreCase("edit")) {
            allViewsLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            comEdLayout.setVisibility(View.VISIBLE);
            // Html.fromHtml drops the stored markup so the editor shows plain text. In this mode
            // autoFillText holds the message itself, not the regarding text.
            commentETEdit.setText(Html.fromHtml(autoFillText).toString());
            // Returning early leaves the flags, the audience, the regarding field and both lookups
            // unset. editComment does not need any of them.
            return view;
        }

        // Only employees can mark a post as a clinical note.
        String category = MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY");
        linClinical.setVisibility(category.equalsIgnoreCase("employee") ? View.VISIBLE : View.GONE);
        // Each flag starts lowered and a click flips it. For non-employees the clinical row is
        // hidden, so clinicalNote stays lowered and goes out as "0".
        for (ImageView flag : new ImageView[]{urgent, follow, clinicalNote}) {
            showFlag(flag, false);
            flag.setOnClickListener(v -> showFlag((ImageView) v, !v.isSelected()));
        }
        // The member spinner and its underline are shown only while the specific-member button is
        // checked.
        rbSpecificMember.setOnCheckedChangeListener((button, checked) -> {
            specificUserEditText.setVisibility(checked ? View.VISIBLE : View.GONE);
            specificSpinnerUnderline.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        // A post for the care recipient alone cannot exclude the care recipient.
        rbCareRecipient.setOnCheckedChangeListener((button, checked) -> {
            // When this button is unchecked again, the exclude box reappears, still unchecked from
            // when it was hidden.
            excludeCareRecipient.setVisibility(checked ? View.GONE : View.VISIBLE);
            if (checked) excludeCareRecipient.setChecked(false);
        });

        // A customer without an LHR patient writes about themselves.
        if (lhrPatient.length() == 0 && category.equalsIgnoreCase("customer")) {
            // The name is built from the stored first and last names joined by a space. Either
            // part may be empty.
            lhrPatient = MySharedPreference.getPreferences(getActivity(), "USER_ID");
            lhrPatientName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " "
                    + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        }
        // With a name N, a patient id 42 and no autoFillText, the field reads "N, Id:42".
        if (lhrPatient.length() > 0) {
            // The steps pass the regarding text ready made ("Name,Id:patient").
            regardingEditText.setText(autoFillText.length() > 0 ? autoFillText : lhrPatientName + ", Id:" + lhrPatient);
            // Disabled so the patient cannot be changed. The community is requested at once
            // because regardingPatientId is already known.
            regardingEditText.setEnabled(false);
            regardingPatientId = lhrPatient;
            loadCommunityMembers();
        } else {
            // Without a fixed patient, regardingPatientId stays "" and the member spinner stays
            // empty until the user picks a suggestion.
            setUpRegarding();
        }
        // Both calls run on every view creation, so the types are fetched again and the counters
        // redrawn each time.
        loadTypes();
        updateCounts();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A raised flag is fully opaque, a lowered one faded; isSelected holds the state.
     */
    private void showFlag(ImageView flag, boolean on) {
        flag.setSelected(on);
        flag.setAlpha(on ? 1f : 0.4f);
    }

    private void setUpRegarding() {
        final SearchCareFeedAdapter searchAdapter = new SearchCareFeedAdapter(getActivity());
        // A threshold of 1 starts suggestions from the first typed character.
        regardingEditText.setThreshold(1);
        regardingEditText.setAdapter(searchAdapter);
        regardingEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the adapter's current suggestion list, which is the
                // list the user was shown.
                SearchMemberPatient patient = searchAdapter.getSuggestionList().get(position);
                // A pick produces the same "Name, Id:number" text as the fixed-patient path, so
                // postComment sends both as regard in the same shape.
                regardingEditText.setText(patient.getFirstname() + " " + patient.getLastname() + ", Id:" + patient.getBliss_Number());
                regardingPatientId = patient.getBliss_Number();
                Utils.closeKeyboard(getActivity());
                // Every new pick fetches the community again and replaces the member spinner.
                loadCommunityMembers();
            }
        });
    }

    /**
     * Care community of the regarding patient, for the specific-member choice (reply REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS).
     */
    private void loadCommunityMembers() {
        if (Utils.isOnline(getActivity())) {
            // The posted map is empty: the patient and the user travel in the query string
            // instead.
            MyServiceRequests.makingStringRequest(getActivity(), new HashMap<String, String>(), this, Request.Method.POST,
                    "https://careportal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + regardingPatientId
                            + "&loginperson=" + MySharedPreference.getPreferences(getActivity(), "USER_ID"),
                    MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }

    /**
     * Care feed types the post can be filed under (reply REQ_TYPE_CAREFEED_URL); the type row stays hidden without
     * them.
     */
    private void loadTypes() {
        if (Utils.isOnline(getActivity())) {
            // A GET request with null params; the api name and login id travel in the URL. Neither
            // this request nor the member request shows progress, so their replies do not touch
            // mHud.
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET,
                    Constants.TYPE_CAREFEED_URL + "api=carefeedreport&loginid=" + MySharedPreference.getPreferences(getActivity(), "USER_ID"),
                    MyServiceRequests.REQ_TYPE_CAREFEED_URL);
        }
    }

    @OnClick(R.id.showOptions)
    public void switchOptions() {
        // The same button opens and closes the panel. Closing it here keeps the chosen options, as
        // Done does.
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            hideOptions2();
        } else {
            optionsLayout.setVisibility(View.VISIBLE);
            // The minus icon marks the panel as open, and hideOptions2 puts back the plus icon.
            optionsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_remove_black_24dp, 0, 0, 0);
        }
    }

    /**
     * The close icon discards the options: the post goes back to the whole community with no
     * flags or alerts.
     */
    @OnClick(R.id.closeDialog)
    public void hideOptions() {
        // Resets every option to the value that postComment sends for an untouched panel.
        rbCareCommunity.setChecked(true);
        excludeCareRecipient.setChecked(false);
        showFlag(urgent, false);
        showFlag(follow, false);
        showFlag(clinicalNote, false);
        cbTextAlert.setChecked(false);
        cbEmailAlert.setChecked(false);
        hideOptions2();
    }

    /**
     * Done keeps the chosen options and folds the panel away.
     */
    @OnClick(R.id.doneBT)
    public void hideOptions2() {
        optionsLayout.setVisibility(View.GONE);
        optionsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.abliss_add_button, 0, 0, 0);
    }

    @OnClick(R.id.goToAttachmentsRLID)
    public void goToUploadAttachment() {
        Utils.closeKeyboard(getActivity());
        // Child 1 of the flipper is the media step.
        showStep(1);
    }

    @OnClick(R.id.previous1RLID2)
    public void goToUploadAttachmentPrev() {
        showStep(0);
    }

    private void showStep(int step) {
        postCommentViewFlipper.setDisplayedChild(step);
        // Only the care feed screen has step titles; the provider steps keep their own header.
        if (getActivity() instanceof AddEditCareFeedActivity) {
            ((AddEditCareFeedActivity) getActivity()).switchTitle(step);
        }
    }

    /**
     * Posts from the media step.
     */
    @OnClick(R.id.nextRLID)
    public void postFeed() {
        postComment();
    }

    /**
     * Posts from the first step, without going through the media step.
     */
    @OnClick(R.id.quickPostRLID)
    public void quickPost() {
        postComment();
    }

    private void postComment() {
        // The message is trimmed, so one made only of spaces counts as empty and sends the user
        // back to step 0 with a prompt.
        String comment = commentAddET.getText().toString().trim();
        if (comment.length() == 0) {
            showStep(0);
            Utils.showCustomToast(getString(R.string.pls_enter_text), getActivity());
            return;
        }
        // getSelectedItemPosition gives -1 when nothing is selected, and the list may still be
        // empty before the community reply. Both bounds are therefore checked before indexing.
        int member = specificUserEditText.getSelectedItemPosition();
        if (rbSpecificMember.isChecked() && (member < 0 || member >= communityMembers.size())) {
            Utils.showCustomToast(getString(R.string.pls_sel_1_person), getActivity());
            return;
        }
        // When offline, nothing is sent and no message is shown. The form keeps its contents.
        if (!Utils.isOnline(getActivity())) {
            return;
        }
        // regard is the text shown in the field, "Name, Id:number", not regardingPatientId.
        String regard = regardingEditText.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("postedby", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        params.put("comment", comment);
        params.put("regard", regard);
        // The whole community, the care recipient alone, or one member of the community.
        if (rbSpecificMember.isChecked()) {
            // When this button is checked, member was range-checked above.
            CareCommunityMember selected = communityMembers.get(member);
            params.put("postedtype", "SpecificMember");
            params.put("Postedfor123", selected.getFirstname() + " " + selected.getLastname() + ", Id:" + selected.getBliss_Number());
        } else {
            // With neither the member button nor the recipient button checked, the post goes to
            // the whole community.
            params.put("postedtype", rbCareRecipient.isChecked() ? "CareRecipient" : "EntirecreCommunity");
            params.put("Postedfor123", regard);
        }
        // The exclude box and each flag are sent as "1" when on and "0" when off.
        params.put("IsDonotCarerec", excludeCareRecipient.isChecked() ? "1" : "0");
        params.put("IsUrgent", urgent.isSelected() ? "1" : "0");
        params.put("IsFollow", follow.isSelected() ? "1" : "0");
        params.put("isnursing", clinicalNote.isSelected() ? "1" : "0");
        // Each alert channel is sent as its label or as "". An unticked box still sends its key,
        // with an empty value.
        params.put("sentvias", cbTextAlert.isChecked() ? "sms" : "");
        params.put("sentviasemail", cbEmailAlert.isChecked() ? "Email" : "");
        params.put("carefeedreport", typeAdapter != null ? typeAdapter.getReport() : "");
        // Both id lists are kept comma-led, so the first character is dropped: ",12,34" goes out as
        // "12,34".
        params.put("attachreportsidsC", postActiveComment.getAttachreportsidsC().length() > 0 ? postActiveComment.getAttachreportsidsC().substring(1) : "");
        params.put("attachdocvalsnew", postActiveComment.getAttachdocvalsnew().length() > 0 ? postActiveComment.getAttachdocvalsnew().substring(1) : "");
        // Both are "" unless passed in through newInstance.
        params.put("shiftid", shiftId);
        params.put("activityid", activityId);
        // The dialog is shown only once the request is certain to go, so none of the early returns
        // above leave a dialog open.
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_comment));
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST,
                Constants.POST_ACTIVE_COMMENT_URL, MyServiceRequests.REQ_POST_ACTIVE_COMMENT);
    }

    /**
     * Saves the edited message with the reason for the edit, which the edit history shows.
     */
    @OnClick(R.id.RelativeRLID)
    public void editComment() {
        String comment = commentETEdit.getText().toString().trim();
        String reason = editReasonETEdit.getText().toString().trim();
        if (comment.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_text), getActivity());
            return;
        }
        if (reason.length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_reason), getActivity());
            return;
        }
        if (!Utils.isOnline(getActivity())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // commentId names the post being edited and comes only from the newInstance arguments.
        params.put("carefeedid", commentId);
        params.put("comment", comment);
        params.put("editreason", reason);
        params.put("editedby", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.updating));
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST,
                Constants.EDIT_CARE_FEED_URL, MyServiceRequests.REQ_EDIT_CARE_FEED);
    }

    @OnClick(R.id.selectImage)
    public void openImageSelector() {
        pickFile("image/*", SELECT_IMAGE);
    }

    @OnClick(R.id.selectVideo)
    public void openVideoSelector() {
        pickFile("video/*", SELECT_VIDEO);
    }

    /**
     * Only PDFs are taken as documents.
     */
    @OnClick(R.id.attechementID)
    public void openDocumentSelector() {
        pickFile("application/pdf", FILE_SELECT_CODE);
    }

    /**
     * CATEGORY_OPENABLE limits the chooser to content that can be opened as a stream. The request
     * code later routes the result to the matching upload kind.
     */
    private void pickFile(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        startActivityForResult(Intent.createChooser(intent, "File"), requestCode);
    }

    /**
     * Records a voice note; the recorder hands back the file's path, "" when nothing was recorded.
     */
    @OnClick(R.id.selectAudio)
    public void openAudioRecorde() {
        final RecordDialog recordDialog = RecordDialog.newInstance(getString(R.string.record_audio));
        recordDialog.setMessage(getString(R.string.tap_to_start_recording));
        recordDialog.setTitle(getString(R.string.record_audio));
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton(getString(R.string.upload), new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String path) {
                // The dialog is dismissed before the upload starts. A path of "" is then dropped
                // by upload().
                recordDialog.dismiss();
                upload(path, MEDIA_AUDIO);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, does nothing.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // When FilePath gives null or "", upload() returns without sending anything.
        String path = FilePath.getPath(getActivity(), data.getData());
        if (requestCode == SELECT_IMAGE) {
            upload(path, MEDIA_IMAGE);
        } else if (requestCode == SELECT_VIDEO) {
            upload(path, MEDIA_VIDEO);
        } else if (requestCode == FILE_SELECT_CODE) {
            upload(path, MEDIA_DOCUMENT);
        }
    }

    /**
     * Uploads one file (reply REQ_UPLOAD_FILE). Files past the size limit are refused.
     */
    private void upload(String path, String type) {
        // These returns are silent: with no path, or when offline, no message is shown.
        if (path == null || path.length() == 0 || !Utils.isOnline(getActivity())) {
            return;
        }
        if (!AppUtilities.checkFileSize(path)) {
            Utils.showCustomToast(getString(R.string.upload_blocked), getActivity());
            return;
        }
        // Stored before sending because the reply reads it. It therefore describes the most
        // recently started upload.
        uploadType = type;
        // For MEDIA_VIDEO this picks uploading_vid. Any kind not matched here falls through to the
        // document label.
        int label = type.equals(MEDIA_IMAGE) ? R.string.uploading_img : type.equals(MEDIA_VIDEO) ? R.string.uploading_vid
                : type.equals(MEDIA_AUDIO) ? R.string.uploading_audio : R.string.uploading_doc;
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(label));
        FileUpload fileUpload = new FileUpload();
        fileUpload.setMtype("Undefined");
        fileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setFilePath(path);
        // A multipart request with null params: the fields travel inside fileUpload, and the reply
        // arrives as a FileUpload object rather than text.
        MyServiceRequests.makeMultiPartRequest(getActivity(), null, this, Request.Method.POST,
                Constants.UPLOAD_CARE_FEED_FILE_URL, MyServiceRequests.REQ_UPLOAD_FILE, fileUpload);
    }

    /**
     * Adds a tile for an uploaded file; its cross removes the tile and the file's id.
     */
    private void addAttachment(String url, long fileId, final String type) {
        // The id is kept as text so the cross handler can later remove that same string from its
        // list.
        final String id = String.valueOf(fileId);
        final View tile = LayoutInflater.from(getActivity()).inflate(R.layout.msg_feed_upoaded_images, mediaFlowLayout, false);
        ImageView image = tile.findViewById(R.id.selected_image);
        if (type.equals(MEDIA_IMAGE)) {
            // Only images load a preview from the returned URL; every other kind gets a fixed
            // icon.
            Glide.with(this).load(url).into(image);
            imagesCount++;
        } else if (type.equals(MEDIA_VIDEO)) {
            image.setImageResource(R.drawable.abliss_uploaded_video);
            videosCount++;
        } else if (type.equals(MEDIA_AUDIO)) {
            image.setImageResource(R.drawable.abliss_audio_inactive);
            audiosCount++;
        } else {
            image.setImageResource(R.drawable.link);
            documentsCount++;
        }
        // Documents and media keep separate id lists, so each can be rebuilt on its own after an
        // add or a removal.
        if (type.equals(MEDIA_DOCUMENT)) {
            documentIds.add(id);
            // The whole rebuilt list is passed after every change, not just the new id.
            postActiveComment.updateMessageImageCount(joinIds(documentIds), 1);
        } else {
            mediaIds.add(id);
            postActiveComment.setAttachdocvalsnew(joinIds(mediaIds));
        }
        tile.findViewById(R.id.textViewCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile is removed before updateCounts, so the empty text reappears once the
                // last tile is gone.
                mediaFlowLayout.removeView(tile);
                if (type.equals(MEDIA_DOCUMENT)) {
                    documentIds.remove(id);
                    postActiveComment.updateMessageImageCount(joinIds(documentIds), 1);
                    documentsCount--;
                } else {
                    mediaIds.remove(id);
                    postActiveComment.setAttachdocvalsnew(joinIds(mediaIds));
                    if (type.equals(MEDIA_IMAGE)) imagesCount--;
                    else if (type.equals(MEDIA_VIDEO)) videosCount--;
                    else audiosCount--;
                }
                updateCounts();
            }
        });
        mediaFlowLayout.addView(tile);
        updateCounts();
    }

    /**
     * Rebuilds a comma-led list, which the PostActiveComment setters take as a replacement: 7 and 9
     * give ",7,9", a lone 7 gives ",7", none give "" (which clears).
     */
    private String joinIds(ArrayList<String> ids) {
        String joined = "";
        for (String id : ids) {
            joined += "," + id;
        }
        return joined;
    }

    private void updateCounts() {
        imagesTabCount.setText(String.valueOf(imagesCount));
        videosTabCount.setText(String.valueOf(videosCount));
        audioTabCount.setText(String.valueOf(audiosCount));
        documentsTabCount.setText(String.valueOf(documentsCount));
        // The empty text follows the number of tiles actually in the layout, not the counters.
        no_Item_text.setVisibility(mediaFlowLayout.getChildCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // This request showed no progress dialog, so none is hidden here.
        if (requestCode == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) {
            try {
                JSONObject json = new JSONObject(result.toString());
                if (json.getInt("status") == 1) {
                    // The reply replaces the list, and the spinner labels below are added in the
                    // same order so their positions match it.
                    communityMembers = new Gson().fromJson(json.toString(), CareCommunityMembers.class).getResult().getMembers();
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items);
                    for (CareCommunityMember member : communityMembers) {
                        // A first name A, last name B and sub-category C give the label "A B, C".
                        adapter.add(member.getFirstname() + " " + member.getLastname() + ", " + member.getSubCategoryName());
                    }
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    specificUserEditText.setAdapter(adapter);
                }
            } catch (Exception e) {
                // A reply that cannot be parsed leaves the previous members and spinner as they
                // were.
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_TYPE_CAREFEED_URL) {
            try {
                JSONObject json = new JSONObject(result.toString());
                if (json.getInt("status") == 1) {
                    CarefeedReport[] reports = new Gson().fromJson(json.getJSONArray("response").toString(), CarefeedReport[].class);
                    // An empty type list keeps the row hidden and leaves typeAdapter null.
                    if (reports.length > 0) {
                        typeAdapter = new TypeArrayAdapter(getActivity(), R.layout.spinner_type_layout, new ArrayList<>(Arrays.asList(reports)));
                        typeSpinner.setAdapter(typeAdapter);
                        lin_type.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_UPLOAD_FILE) {
            // The dialog is hidden first because every upload reply ends the upload, whatever its
            // status.
            AppUtilities.hideProgressDialog(mHud);
            // An HTTP error status gives no body.
            FileUpload fileUpload = (FileUpload) result;
            if (fileUpload == null) {
                Utils.showCustomToast(getString(R.string.pls_try_again), getActivity());
            } else {
                // The server's message is shown for success and failure alike.
                if (fileUpload.getMessage() != null) {
                    Utils.showCustomToast(fileUpload.getMessage(), getActivity());
                }
                if (fileUpload.getStatus() == 1) {
                    // Only status 1 adds a tile and an id, and uploadType decides which list
                    // receives the id.
                    addAttachment(fileUpload.getFileurl(), fileUpload.getFileid(), uploadType);
                }
            }
        } else if (requestCode == MyServiceRequests.REQ_POST_ACTIVE_COMMENT || requestCode == MyServiceRequests.REQ_EDIT_CARE_FEED) {
            // Posting and editing share one handler. Both show the server's response text, and on
            // status 1 both leave the same way.
            AppUtilities.hideProgressDialog(mHud);
            try {
                JSONObject json = new JSONObject(result.toString());
                Utils.showCustomToast(json.getString("response"), getActivity());
                if (json.getInt("status") == 1) {
                    // from "steps" means the host is ProviderStepsActivity, which is what makes
                    // this cast hold.
                    if (from.equals("steps")) {
                        ((ProviderStepsActivity) getActivity()).loadNextFragment();
                    } else {
                        // Only a quick engagement comes with a shift: its post is followed by the
                        // shift's signature, the engagement's last step.
                        if (shiftId.length() > 0) {
                            Intent intent = new Intent(getActivity(), SignaturesActivity.class);
                            intent.putExtra("title", getString(R.string.quick_engagenment));
                            intent.putExtra("patientId", lhrPatient);
                            intent.putExtra("shiftId", shiftId);
                            startActivity(intent);
                        }
                        // Finishing after starting the signature screen means that going back from
                        // it skips this form.
                        getActivity().finish();
                    }
                }
            } catch (Exception e) {
                // A reply that is not JSON, or that lacks response or status, leaves the screen
                // open. When response itself is missing, no message is shown either.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Every error ends whichever progress dialog is open.
        AppUtilities.hideProgressDialog(mHud);
        // A failed upload reports a message; failed Volley requests leave the screen as it is.
        if (error instanceof String) {
            Utils.showCustomToast((String) error, getActivity());
        }
    }
}
