/*
 * Lets the user tap one of four mood faces, write a comment, attach images, videos, recorded audio
 * or PDFs, and post the mood, comment and attachment file ids to the server. Pickers and camera
 * intents return through onActivityResult, which resolves a local path (or hands provider URIs to
 * DriveDocDownload) and calls callUpload. The multipart upload updates the HUD, and its result
 * adds a tile and records the file id. Three kind flags carry the attachment type across these
 * asynchronous steps. A mood tap blocks the post-login next step until the post succeeds, and "QT"
 * mode runs inside DashboardActivity instead.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.DriveDocDownload;
import com.elnora.blissapp.customControls.DriveDocListener;
import com.elnora.blissapp.customControls.RecordDialog;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.model.PostActiveComment;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;
import com.elnora.blissapp.modules.postLoginFlow.dataHolder.PostLoginDataHolder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.services.ProgressRequestBody;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.FilePath;
import com.elnora.blissapp.utils.ImageFilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HowDoYouFeelFragment extends Fragment implements VolleyRequestCallBack, ProgressRequestBody.UploadCallbacks, DriveDocListener {

    /**
     * Request codes passed to startActivityForResult. SELECT_IMAGE, REQUEST_TAKE_GALLERY_VIDEO,
     * REQUEST_VIDEO_CAPTURE, REQUEST_IMAGE_CAPTURE and FILE_SELECT_CODE all hold distinct values,
     * so each branch of onActivityResult matches exactly one kind of launch.
     */
    static final int REQUEST_VIDEO_CAPTURE = 3;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    private static final int SELECT_AUDIO = 19;
    private static final int SELECT_IMAGE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;

    /**
     * Bundle keys for the two newInstance arguments, read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The four mood faces. Tapping one swaps it to its active drawable and puts the other three
     * back to their plain drawables.
     */
    @BindView(R.id.greatImage)
    ImageView greatImage;
    @BindView(R.id.soSoImage)
    ImageView soSoImage;
    @BindView(R.id.sadImage)
    ImageView sadImage;
    @BindView(R.id.reallyAwfulImage)
    ImageView reallyAwfulImage;
    @BindView(R.id.description)
    TextView description;
    /**
     * Comment and attachment panel shown once a mood is picked. postNewComment posts only while it
     * is VISIBLE, so its visibility also serves as the "mood chosen" check.
     */
    @BindView(R.id.viewFlipper)
    LinearLayout viewFlipper;
    Unbinder unbinder;
    /**
     * Mood label sent as the howdofeel parameter. It stays empty until a face is tapped and
     * afterwards holds the label of the last face tapped.
     */
    String mood = "";
    @BindView(R.id.textComments)
    TextView textComments;
    @BindView(R.id.textCommentsUnderline)
    RelativeLayout textCommentsUnderline;
    @BindView(R.id.addAttachmentText)
    TextView addAttachmentText;
    @BindView(R.id.addAttachmentsUnderline)
    RelativeLayout addAttachmentsUnderline;
    @BindView(R.id.addTextLayout)
    LinearLayout addTextLayout;
    @BindView(R.id.addAttachmentsLayout)
    LinearLayout addAttachmentsLayout;
    /**
     * Flow container with one tile per uploaded attachment; tiles are added by addImage and
     * removed by their own cross button.
     */
    @BindView(R.id.horihontalScroll)
    FlowLayout horizontalImages;
    /**
     * Per-type count badges. updateCounts writes the size of the matching URL list into each one,
     * and addImage makes the matching badge visible.
     */
    @BindView(R.id.videosTabCount)
    TextView videosTabCount;
    @BindView(R.id.audioTabCount)
    TextView audioTabCount;
    @BindView(R.id.imagesTabCount)
    TextView imagesTabCount;
    @BindView(R.id.documentsTabCount)
    TextView documentsTabCount;
    @BindView(R.id.headerTabs)
    CardView headerTabs;
    /**
     * Made visible only in "QT" mode; tapping it runs sendData.
     */
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;
    @BindView(R.id.commentET)
    EditText commentET;
    /**
     * File ids returned by uploads, stored as strings. This list holds image, video and audio ids
     * and is rebuilt into attachdocvalsnew by refreshCounter2; the next list holds document ids
     * handled by refreshCounter. Storing strings lets remove(Object) match by value.
     */
    ArrayList<String> arrayListImageCounter2 = new ArrayList<>();
    ArrayList<String> arrayListImageCounter = new ArrayList<>();
    /**
     * URLs of uploaded attachments, one list per kind. Their sizes feed the tab badges, and an
     * entry is removed by value when its tile's cross is tapped.
     */
    ArrayList<String> arrayListImageURLs = new ArrayList<>();
    ArrayList<String> arrayListVideoURLs = new ArrayList<>();
    ArrayList<String> arrayListAudioURLs = new ArrayList<>();
    ArrayList<String> arrayListDocumentsURLs = new ArrayList<>();

    /**
     * Comment under construction. refreshViewAndObject replaces it with a fresh instance, and
     * postNewComment fills in the text and poster details just before sending.
     */
    PostActiveComment postActiveComment;

    /**
     * Permission request code used by showFileChooser. Permission results arrive through a
     * different callback than activity results, so sharing a value with SELECT_IMAGE does not
     * route them into onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private static final int FILE_SELECT_CODE = 5;

    /**
     * Kind of attachment currently being picked or uploaded. Pickers set these flags, and they are
     * read for the HUD label, the id list chosen in onVolleyResultListener and the tile type in
     * addImage. Every upload success, failure or error, a provider download error and the
     * size-block dialog clear all three.
     */
    boolean isImageUploadSelected = false;
    boolean isVideoUploadSelected = false;
    boolean isAudioUploadSelected = false;

    /**
     * Progress HUD shared by uploads and the comment post. Each show call overwrites it, and the
     * result and error callbacks hide it.
     */
    private KProgressHUD mHud;
    /**
     * Local path of the next file to upload. It is set from picker or camera results or from a
     * finished provider download, and consumed by callUpload; an empty value means there is
     * nothing to upload.
     */
    String filePathToUpload = "";


    private String mParam1;
    private String mParam2;
    /**
     * Notified by onButtonPressed when non-null and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;


    /**
     * Recorder dialog whose upload button hands the recorded file path to buildAudioUpload.
     */
    private RecordDialog recordDialog;


    public HowDoYouFeelFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings as fragment arguments so they are available again after re-creation.
     * param1 selects the host: "QT" (any case) means DashboardActivity with a done button, and any
     * other value means PostLoginActivity.
     */
    public static HowDoYouFeelFragment newInstance(String param1, String param2) {
        HowDoYouFeelFragment fragment = new HowDoYouFeelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when present. onCreateView and the post-result callback compare
        // mParam1 with "QT".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_how_do_you_feel, container, false);
        // Binding has to happen before any bound view is touched below; the Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        // Starts with the text-comment tab highlighted and the comment panel hidden, which also
        // re-allows the post-login next step.
        showTextComments();
        controlComponentVisibility(false);
        // Only in "QT" mode is the done button made visible here; in that mode a successful post
        // returns to the dashboard.
        if (mParam1.equalsIgnoreCase("QT")) {
            doneBT.setVisibility(View.VISIBLE);
        }
        // Each of the four face listeners follows the same steps. It marks its own face active and
        // the others plain, shows the comment panel (which blocks the next step), stores its mood
        // label and shows its description. A later tap on another face overwrites the mood, so the
        // last tap wins.
        greatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                greatImage.setImageResource(R.drawable.abliss_great_active);
                soSoImage.setImageResource(R.drawable.abliss_so_so);
                sadImage.setImageResource(R.drawable.ic_sad);
                reallyAwfulImage.setImageResource(R.drawable.ic_realy_awaful);
                controlComponentVisibility(true);
                mood = "Great";
                description.setText(R.string.great_text);
            }
        });
        soSoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                greatImage.setImageResource(R.drawable.abliss_great);
                soSoImage.setImageResource(R.drawable.abliss_so_so_active);
                sadImage.setImageResource(R.drawable.ic_sad);
                reallyAwfulImage.setImageResource(R.drawable.ic_realy_awaful);
                controlComponentVisibility(true);
                mood = "Okay";
                description.setText(R.string.ok_text);
            }
        });
        sadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                greatImage.setImageResource(R.drawable.abliss_great);
                soSoImage.setImageResource(R.drawable.abliss_so_so);
                sadImage.setImageResource(R.drawable.abliss_not_so_good_active);
                reallyAwfulImage.setImageResource(R.drawable.ic_realy_awaful);
                controlComponentVisibility(true);
                mood = "Not so good";
                description.setText(R.string.notgood_text);
            }
        });
        reallyAwfulImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                greatImage.setImageResource(R.drawable.abliss_great);
                soSoImage.setImageResource(R.drawable.abliss_so_so);
                sadImage.setImageResource(R.drawable.ic_sad);
                reallyAwfulImage.setImageResource(R.drawable.abliss_really_awaful_active);
                controlComponentVisibility(true);
                mood = "Really Awful";
                description.setText(R.string.awful_text);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so every new view starts with neutral faces and a fresh comment
        // object, and attachment ids gathered on an earlier comment object are no longer attached
        // to it.
        super.onViewCreated(view, savedInstanceState);
        refreshViewAndObject();
    }

    /**
     * Resets the faces and hides the panel, then starts a new PostActiveComment. It leaves mood,
     * the attachment lists and the tiles as they are.
     */
    public void refreshViewAndObject() {
        controlComponentVisibility(false);
        greatImage.setImageResource(R.drawable.abliss_great);
        soSoImage.setImageResource(R.drawable.abliss_so_so);
        sadImage.setImageResource(R.drawable.ic_sad);
        reallyAwfulImage.setImageResource(R.drawable.ic_realy_awaful);
        postActiveComment = new PostActiveComment();
        // Every comment from this screen is posted with postedtype "EntirecreCommunity".
        postActiveComment.setPostedtype("EntirecreCommunity");
    }

    public void postNewComment() {
        // Posting goes ahead only while the comment panel is visible, that is, after a mood was
        // tapped; before that the call does nothing.
        if (viewFlipper.getVisibility() == View.VISIBLE) {
            postActiveComment.setComment(commentET.getText().toString());
            // Builds "FIRST LAST, Id:N" from stored preferences; for example, user id 42 ends the
            // string with ", Id:42".
            postActiveComment.setPostedfor123(MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " "
                    + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME") + ", Id:" + MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            // Regard is cleared to an empty string before every post.
            postActiveComment.setRegard("");

            postComment(postActiveComment);
        }
    }

    private void postComment(PostActiveComment postActiveComment) {
        Log.e("ids", postActiveComment.getAttachreportsidsC());
        Log.e("ids media", postActiveComment.getAttachdocvalsnew());
        // When offline the method returns without a HUD or message, so the comment stays unsent
        // and the next step stays blocked.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<String, String>();
            // The HUD is shown before the request goes out; both the result and the error
            // callbacks hide it.
            mHud = com.elnora.blissapp.utils.AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_comment));

            params.put("postedby", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("comment", postActiveComment.getComment());
            params.put("preority1", postActiveComment.getPreority1());
            params.put("cmfeature", postActiveComment.getCmfeature());
            params.put("commid", postActiveComment.getCommid());
            params.put("howdofeel", mood);
            params.put("Postedfor123", postActiveComment.getPostedfor123());
            params.put("postedtype", postActiveComment.getPostedtype());
            // Applies the same first-character trim as attachdocvalsnew below.
            params.put("attachreportsidsC", postActiveComment.getAttachreportsidsC().length() > 0 ? postActiveComment.getAttachreportsidsC().substring(1) : "");
            params.put("regard", postActiveComment.getRegard());
            // substring(1) drops the first character. refreshCounter2 builds this list with a
            // leading comma, so ids 12 and 15 are stored as ",12,15" and sent as "12,15"; an empty
            // list is sent as an empty string.
            params.put("attachdocvalsnew", postActiveComment.getAttachdocvalsnew().length() > 0 ? postActiveComment.getAttachdocvalsnew().substring(1) : "");
            // The reply comes back in onVolleyResultListener under REQ_POST_ACTIVE_COMMENT;
            // network failures go to onVolleyErrorListener.
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://api.example/pub/appApi/postactivecommentnew.php", MyServiceRequests.REQ_POST_ACTIVE_COMMENT);
        }
    }

    /**
     * true shows the comment panel and false hides it; headerTabs is hidden in both cases.
     */
    public void controlComponentVisibility(boolean mode) {
        if (mode) {
            headerTabs.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.VISIBLE);
            // Choosing a mood blocks the post-login "next" step until the comment is posted.
            // Success on request REQ_POST_ACTIVE_COMMENT sets it back to true.
            PostLoginDataHolder.getInstance().setNextAllowed(false);
        } else {
            headerTabs.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.GONE);
            // Hiding the panel lifts the block set by a mood tap, so onCreateView and
            // refreshViewAndObject leave the post-login flow free to move on without a mood.
            PostLoginDataHolder.getInstance().setNextAllowed(true);
        }
    }


    /**
     * Forwards to the host listener when one is set and does nothing otherwise.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views. Callbacks that arrive later check getView() before
        // touching them.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onVolleyResultListener(Object response, int requestId) {
        // A reply that arrives after the view is destroyed only hides the HUD and returns, so no
        // unbound view or host cast is touched. An upload's file id or the post result is dropped
        // in that case.
        if (getView() == null) {
            if (mHud != null)
                AppUtilities.hideProgressDialog(mHud);
            return;
        }
        // REQ_UPLOAD_FILE is the multipart file upload started in callUpoadFunction.
        // REQ_POST_ACTIVE_COMMENT is the comment post sent from postComment.
        if (requestId == MyServiceRequests.REQ_UPLOAD_FILE) {
            Log.e("upload success response", "success");
            FileUpload fileUpload = (FileUpload) response;
            String status = fileUpload.getMessage();
            String responseString = fileUpload.getResponse();
            String fields = fileUpload.getFields();
            Log.e("upload success status ", "" + fileUpload.getMessage());
            Log.e("upload succe response ", "" + responseString);
            Log.e("upload success fields ", "" + fields);
            Log.e("upload success fields ", "" + fileUpload.getFolderid());
            Log.e("upload success fields ", "" + fileUpload.getStatus());
            if (mHud != null)
                AppUtilities.hideProgressDialog(mHud);
            // Status 1 means the upload was accepted. The server message is shown as a toast in
            // both outcomes.
            if (fileUpload.getStatus() == 1) {
                Utils.showCustomToast(status, getActivity());
                // Media uploads (image, video, audio) and documents keep separate id lists. Media
                // ids go to attachdocvalsnew and arrayListImageCounter2; document ids go to
                // arrayListImageCounter and PostActiveComment.updateMessageImageCount. A later
                // cross tap rebuilds the matching list through refreshCounter2 or refreshCounter.
                if (isVideoUploadSelected || isImageUploadSelected || isAudioUploadSelected) {
                    postActiveComment.setAttachdocvalsnew(String.valueOf(fileUpload.getFileid()));
                    arrayListImageCounter2.add(String.valueOf(fileUpload.getFileid()));
                } else {
                    arrayListImageCounter.add(String.valueOf(fileUpload.getFileid()));
                    postActiveComment.updateMessageImageCount(String.valueOf(fileUpload.getFileid()), 1);
                }
                // The flags are passed to addImage before they are cleared, so the tile type
                // matches the finished upload. Once cleared, the next progress label and tile
                // default to document until a picker sets a flag again.
                addImage(fileUpload.getFileurl(), fileUpload.getFileid(), isImageUploadSelected, isVideoUploadSelected, isAudioUploadSelected);
                isImageUploadSelected = false;
                isVideoUploadSelected = false;
                isAudioUploadSelected = false;
                // Once the upload has succeeded, clears the directory returned by
                // Utils.getCacheDirectory.
                Utils.cleanCache(new File(Utils.getCacheDirectory(getActivity())));
            } else {
                // A rejected upload leaves the id lists and tiles unchanged and only resets the
                // kind flags.
                Utils.showCustomToast(status, getActivity());
                isImageUploadSelected = false;
                isVideoUploadSelected = false;
                isAudioUploadSelected = false;
            }
        } else if (requestId == MyServiceRequests.REQ_POST_ACTIVE_COMMENT) {
            if (mHud != null)
                AppUtilities.hideProgressDialog(mHud);
            JSONObject jsonObject;
            String message;
            try {
                // The post reply is JSON with an int "status" and a string "response". A missing
                // key or unparsable text ends in the catch block, and nothing is shown.
                jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                message = jsonObject.getString("response");
                // Any status other than 1 shows no message, and the next step stays blocked; the
                // HUD has already been hidden above.
                if (status == 1) {
                    // In "QT" mode the host is cast to DashboardActivity and returns to the
                    // dashboard. Otherwise it is cast to PostLoginActivity, the next step is
                    // re-allowed and the counts are refreshed. A host of any other activity type
                    // would throw ClassCastException here.
                    if (mParam1.equalsIgnoreCase("QT")) {
                        ((DashboardActivity) getActivity()).showDashboard();
                    } else {
                        Utils.showCustomToast(message, getActivity());
                        PostLoginDataHolder.getInstance().setNextAllowed(true);
                        ((PostLoginActivity) getActivity()).setUpCounts();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onVolleyErrorListener(Object error) {
        // A network failure on either request hides the HUD and clears the kind flags; the comment
        // stays unposted and no message is shown here.
        if (mHud != null)
            com.elnora.blissapp.utils.AppUtilities.hideProgressDialog(mHud);
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onDriveDocDownloadSuccess(String pathStr) {
        // The downloaded local path replaces any path that was pending.
        filePathToUpload = pathStr;
        // callUpload requires Activity.RESULT_OK, so a finished download is treated like a
        // successful picker result.
        callUpload(Activity.RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String resultStr) {
        // A failed provider download shows its message and clears the kind flags, so no upload
        // starts.
        Utils.showCustomToast(resultStr, getActivity());
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
        isImageUploadSelected = false;
    }


    @Override
    public void onProgressUpdate(int percentage) {
        // The label uses the first set flag in the order image, video, audio, and falls back to
        // document. For example, an image at 40 percent shows the uploading_img string followed by
        // "40%".
        if (mHud != null) {
            if (isImageUploadSelected)
                mHud.setLabel(getString(R.string.uploading_img) + percentage + "%");
            else if (isVideoUploadSelected)
                mHud.setLabel(getString(R.string.uploading_vid) + percentage + "%");
            else if (isAudioUploadSelected)
                mHud.setLabel(getString(R.string.uploading_audio) + percentage + "%");
            else
                mHud.setLabel(getString(R.string.uploading_doc) + percentage + "%");
        }
    }

    @Override
    public void onFinish() {
        // Uses the same flag order as onProgressUpdate, with fixed 100% labels.
        if (mHud != null) {
            if (isImageUploadSelected)
                mHud.setLabel("Uploading Image..100%");
            else if (isVideoUploadSelected)
                mHud.setLabel("Uploading Video..100%");
            else if (isAudioUploadSelected)
                mHud.setLabel("Uploading Audio..100%");
            else
                mHud.setLabel("Uploading Document..100%");
        }
    }

    @OnClick(R.id.doneBT)
    public void sendData() {
        postNewComment();
    }

    @OnClick(R.id.textComments)
    public void showTextComments() {
        switchTabs(0);
    }

    @OnClick(R.id.addAttachmentText)
    public void showAddAttachment() {
        switchTabs(1);
    }


    /**
     * 0 highlights the text-comment tab and 1 the attachment tab; any other value changes nothing.
     * Only colours change here; the views bound as addTextLayout and addAttachmentsLayout are not
     * shown or hidden by this method.
     */
    public void switchTabs(int pos) {
        switch (pos) {
            case 0:
                activateTextComments();
                deactivateAddAttachment();
                break;
            case 1:
                deactivateTextComments();
                activateAddAttachment();
                break;
        }
    }

    /**
     * The selected tab gets an underline and text in abliss_inactive_count; the unselected one
     * gets a transparent underline and abliss_primary_dark text.
     */
    private void activateTextComments() {
        textCommentsUnderline.setBackgroundColor(getActivity().getResources().getColor(R.color.abliss_inactive_count));
        textComments.setTextColor(getActivity().getResources().getColor(R.color.abliss_inactive_count));
    }

    private void deactivateTextComments() {
        textCommentsUnderline.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        textComments.setTextColor(getActivity().getResources().getColor(R.color.abliss_primary_dark));
    }

    private void activateAddAttachment() {
        addAttachmentsUnderline.setBackgroundColor(getActivity().getResources().getColor(R.color.abliss_inactive_count));
        addAttachmentText.setTextColor(getActivity().getResources().getColor(R.color.abliss_inactive_count));
    }

    private void deactivateAddAttachment() {
        addAttachmentsUnderline.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        addAttachmentText.setTextColor(getActivity().getResources().getColor(R.color.abliss_primary_dark));
    }

    /**
     * Adds one removable tile for a finished upload. The first true flag in the order image,
     * video, audio picks the tile type, and otherwise the tile is a document. Images are loaded
     * from the URL and the other types get a fixed icon. The listeners capture this tile's id and
     * url, so a cross tap removes one entry equal to them.
     */
    public void addImage(final String url, final long id, final boolean isImage, final boolean isVideo, final boolean audioUpload) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent, so the tile's layout params come from the FlowLayout when it
        // is added.
        final View convertView = inflater.inflate(R.layout.msg_feed_upoaded_images, null);

        final ImageView image = convertView.findViewById(R.id.selected_image);
        TextView textViewCross = convertView.findViewById(R.id.textViewCross);

        if (isImage) {
            Glide.with(getActivity()).load(url).into(image);
            // Only image tiles carry the file id as a tag.
            image.setTag(id);
            arrayListImageURLs.add(url);
            imagesTabCount.setVisibility(View.VISIBLE);
        } else if (isVideo) {
            // Any Throwable in this block is logged and skipped, and the tile is still added
            // below.
            try {
                image.setImageResource(R.drawable.abliss_uploaded_video);
                arrayListVideoURLs.add(url);
                videosTabCount.setVisibility(View.VISIBLE);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (audioUpload) {
            try {
                image.setImageResource(R.drawable.abliss_audio_inactive);

                arrayListAudioURLs.add(url);
                audioTabCount.setVisibility(View.VISIBLE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            image.setImageResource(R.drawable.link);
            arrayListDocumentsURLs.add(url);
            documentsTabCount.setVisibility(View.VISIBLE);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer is chosen from the same flags captured when the tile was created.
                if(isImage)
                    openDetailDialog("images",url);
                else if(isVideo)
                    openDetailDialog("videos",url);
                else if(audioUpload)
                    openDetailDialog("audios",url);
                else
                    openDetailDialog("document",url);
            }
        });

        textViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile is removed first, then its id and URL. Ids go through refreshCounter2
                // for media and refreshCounter for documents, which also rewrite the id string
                // sent with the comment.
                horizontalImages.removeView(convertView);
                if (isImage) {
                    refreshCounter2(id);
                    arrayListImageURLs.remove(url);
                } else if (isVideo) {
                    refreshCounter2(id);
                    arrayListVideoURLs.remove(url);
                } else if (audioUpload) {
                    refreshCounter2(id);
                    arrayListAudioURLs.remove(url);
                } else {
                    refreshCounter(id);
                    arrayListDocumentsURLs.remove(url);
                }
                // A count that drops to 0 is written as "0", and the badge stays visible.
                updateCounts();
            }
        });
        horizontalImages.addView(convertView);
        updateCounts();
    }

    /**
     * Dispatches on the type string passed by addImage; any value other than images, videos or
     * audios opens the document viewer.
     */
    public void openDetailDialog(String mediaType,String url){
        if (mediaType.equals("images"))
            setWebViewForImage(url);
        else if (mediaType.equals("videos"))
            setViewView(url);
        else if(mediaType.equals("audios"))
            openPlayDialog(url);
        else
            setWebViewForPdf(url);
    }

    private void openPlayDialog(String fileLocation){
        // Reuses RecordDialog in direct-play mode for the given audio location; its Done button
        // only dismisses it.
        final RecordDialog playDialog = RecordDialog.newInstance("Play Audio");
        playDialog.setMessage("Tap to play audio");
        playDialog.setTitle("Play Audio");
        playDialog.setStateAndFile(fileLocation);
        playDialog.setDirectPlay(true);
        playDialog.show(getActivity().getFragmentManager(), "TAG");
        playDialog.setPositiveButton(getString(R.string.done), new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String result) {
               playDialog.dismiss();
            }
        });
    }

    private void setWebViewForPdf(String urlStr) {
        // The title is the last path segment; for example, a URL ending in /files/report.pdf gives
        // "report.pdf".
        String textName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        // Not cancelable, so back presses and outside taps are ignored and the close button is the
        // way out.
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.dialog_event_name);
        title.setText(textName);

        WebView myWebView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);
        // The file URL is percent-encoded and passed as the url query parameter of an external
        // online viewer, which renders the PDF inside the WebView.
        myWebView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(urlStr));
        myWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        myWebView.setWebViewClient(new WebViewClient());
        dialog.show();
        TextView closeBtn = dialog.findViewById(R.id.dialog_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Streams the video from its URL in a VideoView with standard controls anchored to it;
     * playback starts right after the dialog is shown.
     */
    private void setViewView(String urlStr) {
        String textName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.video_player_dialog);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.dialog_event_name);
        title.setText(textName);

        final VideoView videoView = (VideoView) dialog.findViewById(R.id.dialog_videoViewEncounter);

        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        Uri video = Uri.parse(urlStr);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        dialog.show();
        videoView.start();

        TextView closeBtn = dialog.findViewById(R.id.dialog_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopPlayback stops and releases the player before the dialog is dismissed.
                videoView.stopPlayback();
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same dialog as the document viewer but loads the image URL directly into the
     * WebView.
     */
    private void setWebViewForImage(String urlStr) {
        String textName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.dialog_event_name);
        title.setText(textName);

        WebView myWebView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);
        myWebView.loadUrl(urlStr);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient());
        dialog.show();
        TextView closeBtn = dialog.findViewById(R.id.dialog_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes one occurrence of the id and rebuilds attachdocvalsnew with a comma before each
     * remaining id. The id is converted to a string so remove(Object) matches by value rather than
     * by index. For example, [12, 15, 20] minus 15 gives ",12,20", and removing the last id gives
     * an empty string.
     */
    private void refreshCounter2(long id) {
        arrayListImageCounter2.remove(String.valueOf(id));
        String str = "";
        for (int i = 0; i < arrayListImageCounter2.size(); i++) {
            str += "," + arrayListImageCounter2.get(i);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter " + str);
        postActiveComment.setAttachdocvalsnew(str);
    }

    /**
     * Document counterpart of refreshCounter2: rebuilds the comma-prefixed id string from
     * arrayListImageCounter and hands it to updateMessageImageCount.
     */
    private void refreshCounter(long id) {
        arrayListImageCounter.remove(String.valueOf(id));
        String str = "";
        for (int i = 0; i < arrayListImageCounter.size(); i++) {
            str += "," + arrayListImageCounter.get(i);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter " + str);
        postActiveComment.updateMessageImageCount(str, 1);
    }

    /**
     * Tab handlers: videos and images open the camera/gallery chooser with type 0 or 1, documents
     * open the PDF chooser, and audio opens the recorder.
     */
    @OnClick(R.id.videosTabView)
    public void selectVIdeo() {
        openGalleryCaremaDialog(0);
    }

    @OnClick(R.id.pdfTabView)
    public void selectAttachment() {
        showFileChooser();
    }

    @OnClick(R.id.imagesTabView)
    public void selectImage() {
        openGalleryCaremaDialog(1);
    }

    @OnClick(R.id.audioTabView)
    public void openAudioRecorde() {
        openRecordDialog();
    }


    private void openRecordDialog() {
        // The dialog is kept in a field. Its upload button passes the recorded file path to
        // buildAudioUpload, and a null or empty result is ignored.
        recordDialog = RecordDialog.newInstance(getString(R.string.record_audio));
        recordDialog.setMessage(getString(R.string.tap_to_start_recording));
        recordDialog.setTitle(getString(R.string.record_audio));
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton(getString(R.string.upload), new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String result) {
                if (result != null && result.length() > 0) {
                    buildAudioUpload(result);
                }
            }
        });

    }

    /**
     * Audio bypasses onActivityResult and callUpload. The recorded path goes straight into a
     * FileUpload typed "Audio", with the whole file read into memory, and is sent by
     * callUpoadFunction. Setting the flags this way makes the progress label, the id list and the
     * tile all treat the upload as audio.
     */
    public void buildAudioUpload(String recordResponse) {
        mHud = com.elnora.blissapp.utils.AppUtilities.showProgressDialog(getActivity(), getString(R.string.uploading_audio));
        isAudioUploadSelected = true;
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        FileUpload fileUpload = new FileUpload();
        fileUpload.setMtype("Audio");
        fileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setFilePath(recordResponse);
        File file = new File(recordResponse);
        fileUpload.setFileName(file.getName());
        // The MIME type comes from the file extension and is null for an extension the platform
        // does not know.
        fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
        fileUpload.setLinkurl(convertFileToBytesArray(file));
        callUpoadFunction(fileUpload);
    }

    /**
     * Shows a translucent full-screen chooser whose flipper goes straight to child 1 for either
     * type, with the kind set from type (1 is image, anything else is video). The camera and
     * gallery buttons branch on isVideoUploadSelected, and pickImage/pickVideo switch the kind.
     * The flags stay set after the dialog closes and are read again when the result comes back.
     */
    public void openGalleryCaremaDialog(int type) {
        final Dialog languageDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        languageDialog.setContentView(R.layout.image_video_option_dilaog);
        final ViewFlipper viewGlipper = languageDialog.findViewById(R.id.viewFlipper);
        ImageView imageViewCamera = languageDialog.findViewById(R.id.pickFromCamera);
        final ImageView imageViewGallery = languageDialog.findViewById(R.id.pickFromGallery);
        final ImageView pickImage = languageDialog.findViewById(R.id.pickImage);
        final ImageView pickVideo = languageDialog.findViewById(R.id.pickVideo);
        ImageView imageViewCancel = languageDialog.findViewById(R.id.cancel);
        viewGlipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        viewGlipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
        //  1=Image
        //  otherwise Video
        if (type == 1) {
            isImageUploadSelected = true;
            isVideoUploadSelected = false;
            viewGlipper.setDisplayedChild(1);
        } else {
            isImageUploadSelected = false;
            isVideoUploadSelected = true;
            viewGlipper.setDisplayedChild(1);
        }
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the image and video flags; the audio flag is left as it is.
                isVideoUploadSelected = false;
                isImageUploadSelected = false;

                languageDialog.dismiss();
            }
        });

        imageViewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current kind decides between video capture and still-image capture, each
                // with its own request code.
                if (isVideoUploadSelected) {
                    dispatchTakeVideoIntent();
                } else {
                    dispatchTakePictureIntent();
                }

                languageDialog.dismiss();
            }
        });

        imageViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoUploadSelected) {
                    fetchVideoFromGallery();
                } else {
                    fetchImageFromGallery();
                }
                languageDialog.dismiss();
            }
        });

        pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isImageUploadSelected = true;
                isVideoUploadSelected = false;
                viewGlipper.setDisplayedChild(1);

            }
        });

        pickVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoUploadSelected = true;
                isImageUploadSelected = false;
                viewGlipper.setDisplayedChild(1);
            }
        });
        languageDialog.show();
    }

    public void fetchImageFromGallery() {
        Intent intent = new Intent();
        // The result arrives in onActivityResult under SELECT_IMAGE.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
    }

    public void fetchVideoFromGallery() {
        // Picks from the external video MediaStore; onActivityResult resolves the returned content
        // URI to a file path through getPath.
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_TAKE_GALLERY_VIDEO);
    }


    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When no app can handle video capture, nothing is launched and the video flag stays set
        // until a later picker or upload outcome changes it.
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }


    private void dispatchTakePictureIntent() {
        // Without EXTRA_OUTPUT the camera returns just a small bitmap in the "data" extra, which
        // onActivityResult saves to MediaStore before uploading.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private void showFileChooser() {
        boolean shouldProceed = false;
        // Both storage permissions must already be granted. Otherwise they are requested and the
        // chooser is not opened, so the user has to tap again once they are granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            shouldProceed = true;
        else {
            // The request is made on the activity, so its result goes to the host activity rather
            // than to this fragment.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST);
        }
        if (shouldProceed) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Accepts PDF files only; the result comes back under FILE_SELECT_CODE.
            intent.setType("application/pdf");
            startActivityForResult(Intent.createChooser(intent, "File"),
                    FILE_SELECT_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Each branch either sets filePathToUpload to a local path or marks the result for a
        // provider download. The step at the end then starts that download or calls callUpload
        // with the original resultCode.
        String path = "";
        Uri attachmentsUri = null;
        boolean shouldUseDriveDownload = false;
        // Get the Uri of the selected file
        if (requestCode == SELECT_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                filePathToUpload = "";
                try {
                    if (data.getData() != null && data.getClipData() == null) {
                        Uri resultUri = data.getData();
                        // URIs from this storage provider are not resolved here. They are handed
                        // to DriveDocDownload at the end, which reports a local path back through
                        // onDriveDocDownloadSuccess.
                        if (!resultUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                            path = ImageFilePath.getPath(getActivity(), resultUri);
                            System.out.println("PostMessageFeedFragment.onActivityResult -- " + path);
                            filePathToUpload = path;
                        } else
                            shouldUseDriveDownload = true;
                    } else if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + ImageFilePath.getPath(getActivity(), uri));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("PostMessageFeedFragment.onActivityResult " + e.getMessage());

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled pick shows a toast; the call to callUpload at the end does not
                // upload because resultCode is not RESULT_OK.
                Utils.showCustomToast(getString(R.string.cancelled), getActivity());
            }
        } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                attachmentsUri = data.getData();
                // Uses the same provider check as for images; other URIs are resolved through the
                // MediaStore DATA column in getPath.
                if (!attachmentsUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                    String selectedPath = attachmentsUri.getPath();
                    path = getPath(attachmentsUri);

                    System.out.println("PostMessageFeedFragment.onActivityResult " + selectedPath);

                    System.out.println("PostMessageFeedFragment.onActivityResult " + attachmentsUri);
                    filePathToUpload = path;
                } else
                    shouldUseDriveDownload = true;
            }
        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {

            // The capture result URI is resolved through MediaStore to the recorded file's path.
            Uri videoUri = data.getData();
            String mRealPath = getRealPathFromURI(videoUri);
            File myFile = new File(mRealPath);
            String filePath = myFile.getAbsolutePath();
            System.out.println("PostMessageFeedFragment.onActivityResult " + filePath);
            filePathToUpload = filePath;
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {

            // Extract the data from the returned intent
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            // The thumbnail bitmap is written into MediaStore to obtain a file on disk, since
            // uploads are built from a path.
            Uri tempUri = getImageUri(getActivity(), imageBitmap);
            File finalFile = new File(getRealPathFromURI(tempUri));
            String lastPic = finalFile.getAbsolutePath();
            filePathToUpload = lastPic;
        } else if (requestCode == FILE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            filePathToUpload = "";
            try {
                if (data.getData() != null && data.getClipData() == null) {
                    Uri resultUri = data.getData();
                    if (!resultUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                        // Documents are resolved through FilePath rather than ImageFilePath.
                        path = FilePath.getPath(getActivity(), resultUri);
                        System.out.println("ConnectToDoctorFragment.onActivityResult " + path);
                        filePathToUpload = path;
                    } else
                        shouldUseDriveDownload = true;
                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {

                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri.add(uri);
                        System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + FilePath.getPath(getActivity(), uri));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);

        // The download starts from the original intent URI and reports back through
        // onDriveDocDownloadSuccess or onDriveDocDownloadError. In the other case callUpload runs
        // now, and it uploads only for RESULT_OK with a non-empty path.
        if (shouldUseDriveDownload) {
            DriveDocDownload driveDocDownload = new DriveDocDownload(getActivity(), this);
            driveDocDownload.initDownload(data.getData());
        } else
            callUpload(resultCode);
    }

    /**
     * Uploads only when a path is pending, resultCode is RESULT_OK and AppUtilities.checkFileSize
     * accepts the file. A path that fails the size check opens blockUpload instead. The HUD label
     * prefers video, then image, and otherwise document; audio uploads are started by
     * buildAudioUpload.
     */
    private void callUpload(int resultCode) {
        Log.e("filePathToUpload", "" + filePathToUpload);
        if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == Activity.RESULT_OK &&
                AppUtilities.checkFileSize(filePathToUpload)) {
            String status = getString(R.string.uploading_doc);
            if (isVideoUploadSelected)
                status = getString(R.string.uploading_vid);
            else if (isImageUploadSelected)
                status = getString(R.string.uploading_img);
            mHud = AppUtilities.showProgressDialog(getActivity(), status);
            FileUpload fileUpload = new FileUpload();
            if (isVideoUploadSelected)
                fileUpload.setMtype("Undefined");
            else if (isImageUploadSelected)
                fileUpload.setMtype("Undefined");
            else
                fileUpload.setMtype("Undefined");
            fileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            fileUpload.setFilePath(filePathToUpload);
            File file = new File(filePathToUpload);
            fileUpload.setFileName(file.getName());
            fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
            // The whole file is also read into memory as the FileUpload's linkurl bytes.
            fileUpload.setLinkurl(convertFileToBytesArray(file));
            callUpoadFunction(fileUpload);
        } else if (filePathToUpload != null && !AppUtilities.checkFileSize(filePathToUpload))
            blockUpload();
    }

    /**
     * Explains the size limit; pressing the button clears the kind flags so the next pick starts
     * from no kind.
     */
    public void blockUpload() {

        AlertDialog.Builder confirm = new AlertDialog.Builder(getActivity(), R.style.mytheme_new);
        try {
            confirm.setTitle(getString(R.string.upload_blocked));
            confirm.setMessage("Your file size is greater than 150MB, it will take longer to upload. So, please select/record file smaller than 150MB.");
            confirm.setPositiveButton(getString(R.string.i_understand), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isVideoUploadSelected = false;
                    isAudioUploadSelected = false;
                    isImageUploadSelected = false;
                }
            });
            confirm.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + confirm);
        }
    }

    /**
     * Allocates a buffer of the file's length and fills it with a single read call. On a missing
     * file or a read error the trace is printed and the buffer is returned with whatever was read
     * and zeros elsewhere.
     */
    public static byte[] convertFileToBytesArray(File file) {
        byte[] byteArray = null;
        byteArray = new byte[(int) file.length()];
        try {
            FileInputStream fis = new FileInputStream(file);
            fis.read(byteArray);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * Looks up the MIME type from the path's extension; for example, "/storage/clip.mp4" gives
     * "mp4" and then "video/mp4". An extension the platform map does not know yields null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Reads the DATA column from the first row for a MediaStore URI; managedQuery ties the
     * cursor's lifecycle to the activity.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Saves the bitmap to MediaStore with the title "Title" and parses the returned string into
     * the new content URI.
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Same lookup as getRealPathFromURI, but returns null when the query yields no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Request id REQ_UPLOAD_FILE routes the result to the upload branch of onVolleyResultListener.
     * This fragment receives progress through ProgressRequestBody.UploadCallbacks.
     */
    private void callUpoadFunction(FileUpload fileUpload) {
        // The file is streamed from disk with this fragment as the progress callback, so
        // onProgressUpdate and onFinish rewrite the HUD label as bytes go out.
        File file = new File(fileUpload.getFilePath());
        ProgressRequestBody fileBody = new ProgressRequestBody(file, this, fileUpload.getMimeType());
        MyServiceRequests.makeMultiPartRequest2(getActivity(), HowDoYouFeelFragment.this, MyServiceRequests.REQ_UPLOAD_FILE, fileUpload, fileBody);
    }

    /**
     * Writes the current size of each URL list into its badge; for example, two images and one
     * video show "2" and "1". Called after every tile is added or removed.
     */
    public void updateCounts() {
        audioTabCount.setText("" + arrayListAudioURLs.size());
        videosTabCount.setText("" + arrayListVideoURLs.size());
        imagesTabCount.setText("" + arrayListImageURLs.size());
        documentsTabCount.setText("" + arrayListDocumentsURLs.size());
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
