/*
 * Lets the user attach images, videos, audio recordings and PDF documents to the appointment data
 * held by AddMedicationDataHolder, and shows each attachment as a removable tile. A tab click
 * opens a source dialog, a system picker, the file chooser or the recorder. onActivityResult
 * resolves the chosen item into filePathToUpload, callUpload packs it into a FileUpload, and
 * callUpoadFunction sends it as a multipart request. onVolleyResultListener then records the
 * returned file id and adds a tile through addImage. The three upload-kind flags are set before a
 * pick and read when labelling progress and tagging the new item. They are cleared on success, on
 * error or on cancel.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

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
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.DriveDocDownload;
import com.elnora.blissapp.customControls.DriveDocListener;
import com.elnora.blissapp.customControls.RecordDialog;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AttachmentsLocal;
import com.elnora.blissapp.modules.requestCare.dataHolder.AddMedicationDataHolder;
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

/**
 * Acts as the callback target for three paths: the Volley result and error callbacks end an
 * upload, the ProgressRequestBody callbacks update the progress label while bytes are sent, and
 * the DriveDocListener callbacks report the outcome of downloading a picked item that has no local
 * path.
 */
public class AddAttachmentFragment extends Fragment implements VolleyRequestCallBack, ProgressRequestBody.UploadCallbacks, DriveDocListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     * MY_PERMISSIONS_REQUEST shares the value 1 with SELECT_IMAGE, but it goes only to
     * requestPermissions, which reports results through a separate callback.
     */
    private static final int FILE_SELECT_CODE = 5;
    private static final int SELECT_IMAGE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    private static final int MY_PERMISSIONS_REQUEST = 1;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    @BindView(R.id.horihontalScroll)
    FlowLayout horizontalImages;
    @BindView(R.id.imagesTabCount)
    TextView imagesTabCount;
    @BindView(R.id.videosTabCount)
    TextView videosTabCount;
    @BindView(R.id.audioTabCount)
    TextView audioTabCount;
    @BindView(R.id.documentsTabCount)
    TextView documentsTabCount;
    private static final int SELECT_AUDIO = 19;
    static final int REQUEST_VIDEO_CAPTURE = 3;
    Unbinder unbinder;
    /**
     * URLs of the shown tiles, one list per kind; their sizes are the tab counts, and a cross
     * click removes the first equal string from the matching list.
     */
    ArrayList<String> arrayListImageURLs = new ArrayList<String>();
    ArrayList<String> arrayListVideoURLs = new ArrayList<String>();
    ArrayList<String> arrayListAudioURLs = new ArrayList<String>();
    ArrayList<String> arrayListDocumentsURLs = new ArrayList<String>();
    /**
     * File ids as strings, in the order they were restored or uploaded; refreshCounter2 joins what
     * remains into the attachfile value.
     */
    ArrayList<String> arrayListImageCounter2 = new ArrayList<String>();
    private String mParam1;
    private String mParam2;

    /**
     * Upload-kind flags. Readers test them in the order image, video, audio, and treat the upload
     * as a document when none is set.
     */
    boolean isImageUploadSelected=false,isVideoUploadSelected=false,isAudioUploadSelected=false;
    /**
     * Reset to empty at the start of each onActivityResult; it is set by a pick branch or by a
     * Drive download, and callUpload skips the upload while it is empty.
     */
    String filePathToUpload="";
    private RecordDialog recordDialog;
    /**
     * Progress HUD created by callUpload or buildAudioUpload. The progress callbacks relabel it,
     * and the result or error callback hides it; it stays null until the first upload.
     */
    private KProgressHUD mHud;
    /**
     * Appointment data from the shared holder, read in onCreateView. The success callback and
     * refreshCounter2 change its attachfile value and its list of local attachments.
     */
    CreateAppointmentData data;

    private OnFragmentInteractionListener mListener;

    public AddAttachmentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddAttachmentFragment
     */
    public static AddAttachmentFragment newInstance(String param1, String param2) {
        // Arguments go into the fragment's Bundle so that they survive recreation of the fragment
        // by the framework, and onCreate reads them back.
        AddAttachmentFragment fragment = new AddAttachmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview= inflater.inflate(R.layout.fragment_add_attachment, container, false);
        // Binds the @BindView fields to this view and keeps the Unbinder so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this,rootview);
        // Fetched here, before onViewCreated runs setUpPreSelectedAttachments and before any
        // upload callback can use it.
        data = AddMedicationDataHolder.getInstance().getAppointmentData();
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's fields outlive its view, so the lists are emptied before tiles are
        // rebuilt; otherwise a recreated view would count each saved attachment twice.
        arrayListImageURLs.clear();
        arrayListAudioURLs.clear();
        arrayListVideoURLs.clear();
        arrayListDocumentsURLs.clear();
        setUpPreSelectedAttachments();
    }

    private void setUpPreSelectedAttachments() {
        // Each saved AttachmentsLocal becomes a tile again, and its id goes back into
        // arrayListImageCounter2 so a later removal rebuilds attachfile with it. When the list is
        // empty no tile is added and updateCounts is not called, so the count views keep their
        // layout text.
        ArrayList<AttachmentsLocal> tempList = AddMedicationDataHolder.getInstance().getAppointmentData().getAttachmentsLocals();
        // Cleared first so that recreating the view does not repeat ids.
        arrayListImageCounter2.clear();
        for (int i = 0; i < tempList.size(); i++) {
            AttachmentsLocal item = tempList.get(i);
            arrayListImageCounter2.add(String.valueOf(item.getId()));
            addImage(item.getUrl(),item.getId(),item.isImage(),item.isVideo(),item.isAudio());
        }
    }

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
        // The null check covers a view that was never bound; unbinding drops the bound view
        // references once the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onVolleyResultListener(Object resultFromServer, int taskCode) {
        switch (taskCode) {
            // REQ_UPLOAD_FILE is the tag passed to makeMultiPartRequest2 in callUpoadFunction.
            case MyServiceRequests.REQ_UPLOAD_FILE:
                Log.e("upload success response", "success");
                // The cast relies on the REQ_UPLOAD_FILE request delivering a FileUpload as its
                // result.
                FileUpload response = (FileUpload) resultFromServer;
                String status = response.getMessage();
                String url = response.getResponse();
                String fileId = response.getFields();

                Log.e("upload success status ", "" + response.getMessage());
                Log.e("upload succe response ", "" + url);
                Log.e("upload success fields ", "" + fileId);
                Log.e("upload success fields ", "" + response.getFolderid());
                Log.e("upload success fields ", "" + response.getStatus());
                // mHud is null until an upload has shown it, so hiding it is guarded.
                if (mHud != null) {
                    AppUtilities.hideProgressDialog(mHud);
                }

                // A status of 1 is treated as success. Any status hides the progress dialog and
                // then clears the upload flags.
                if (response.getStatus() == 1) {
                    if (getActivity() != null) {
                        Utils.showCustomToast(status, getActivity());
                    }
                    // The setter appends a single id after a comma, so earlier ids stay. The list
                    // is rebuilt from arrayListImageCounter2 only in refreshCounter2.
                    data.setAttachfile(String.valueOf(response.getFileid()));
                    // The id is also kept locally so that refreshCounter2 can rebuild attachfile
                    // after a tile is removed.
                    arrayListImageCounter2.add(String.valueOf(response.getFileid()));
                    AttachmentsLocal thisItem = new AttachmentsLocal();
                    thisItem.setId(response.getFileid());
                    thisItem.setUrl(response.getFileurl());
                    // The flags still describe the finished upload here; they are cleared only
                    // after this block, so the item and its tile get the right kind.
                    thisItem.setImage(isImageUploadSelected);
                    thisItem.setVideo(isVideoUploadSelected);
                    thisItem.setAudio(isAudioUploadSelected);
                    // Storing the item in the holder's list lets setUpPreSelectedAttachments
                    // restore it when the view is created again.
                    data.getAttachmentsLocals().add(thisItem);
                    // addImage needs the activity and the tile container, so the tile is added
                    // only while the view exists; without it the item still waits in the holder's
                    // list for the next onViewCreated.
                    if (getActivity() != null && getView() != null) {
                        addImage(response.getFileurl(), response.getFileid(),isImageUploadSelected,isVideoUploadSelected,isAudioUploadSelected);
                    }
                    if (getActivity() != null) {
                        Utils.cleanCache(new File(Utils.getCacheDirectory(getActivity())));
                    }
                }
                // Cleared whatever the status, so the next pick starts with no kind set.
                isImageUploadSelected = false;
                isVideoUploadSelected = false;
                isAudioUploadSelected = false;
                break;
        }
    }
    @Override
    public void onVolleyErrorListener(Object error) {
        // Mirrors the cleanup on success: hide the HUD, tell the user and clear the flags, while
        // nothing is added to the data or to the tiles.
        if (mHud != null) {
            AppUtilities.hideProgressDialog(mHud);
        }
        if (getActivity() != null) {
            Utils.showCustomToast("Upload failed", getActivity());
        }
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
    }

    @Override
    public void onProgressUpdate(int percent) {

        if (mHud != null){
            // Picks the first set flag; for example percent 42 with only isVideoUploadSelected set
            // gives "Uploading Video..42%", and no flag set gives the document text.
            if (isImageUploadSelected){
                mHud.setLabel("Uploading Image.." + percent + "%");
            }else if (isVideoUploadSelected){
                mHud.setLabel("Uploading Video.." + percent + "%");
            }else if (isAudioUploadSelected){
                mHud.setLabel("Uploading Audio.." + percent + "%");
            }else {
                mHud.setLabel("Uploading Document.." + percent + "%");
            }
        }
    }

    @Override
    public void onFinish() {
        // Called when the body has been written; the label then reads 100% until the result or
        // error callback hides the HUD.
        if (mHud != null){
            if (isImageUploadSelected){
                mHud.setLabel("Uploading Image..100%");
            }else if (isVideoUploadSelected){
                mHud.setLabel("Uploading Video..100%");
            }
            else if (isAudioUploadSelected){
                mHud.setLabel("Uploading Audio..100%");
            }else {
                mHud.setLabel("Uploading Document..100%");
            }
        }
    }

    /**
     * Builds one attachment tile. The first true flag, tested in the order image, video, audio,
     * picks the preview and the URL list; when all three are false the tile counts as a document.
     * A tap opens the matching viewer, and the cross undoes the tile. Both listeners capture url,
     * id and the flags, so later changes to the fields do not affect them.
     */
    public void addImage(final String url, final long id, final boolean isImage, final boolean isVideo, final boolean isAudio) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // before addView.
        View inflatedView = LayoutInflater.from(getActivity()).inflate(R.layout.msg_feed_upoaded_images, null);

        ImageView imageUploaded = (ImageView) inflatedView.findViewById(R.id.selected_image);
        TextView crossImage = (TextView) (inflatedView.findViewById(R.id.textViewCross));

        if (isImage) {
            // Only images get a real preview loaded from the URL by Glide; other kinds show a
            // fixed drawable.
            Glide.with(getActivity()).load(url).into(imageUploaded);
            imageUploaded.setTag(id);
            arrayListImageURLs.add(url);
        }else if(isVideo){
            try {
                imageUploaded.setImageResource(R.drawable.abliss_uploaded_video);
                arrayListVideoURLs.add(url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }else if(isAudio){
            try {
                imageUploaded.setImageResource(R.drawable.abliss_audio_inactive);
                arrayListAudioURLs.add(url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }else{
            imageUploaded.setImageResource(R.drawable.link);
            arrayListDocumentsURLs.add(url);
        }

        imageUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImage) {
                    openDetailDialog("images", url);
                }else if(isVideo){
                    openDetailDialog("videos", url);
                }else if(isAudio){
                    openDetailDialog("audios", url);
                }else{
                    openDetailDialog("document", url);
                }
            }
        });

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal runs in this order: the id leaves attachfile and the holder list, the
                // tile leaves the container, the URL leaves its list, and the counts refresh. If
                // two tiles share a URL, only the first equal entry is removed from the list.
                refreshCounter2(id);
                horizontalImages.removeView(inflatedView);
                if (isImage) {
                    arrayListImageURLs.remove(url);
                }else if(isVideo){
                    arrayListVideoURLs.remove(url);
                }else if(isAudio){
                    arrayListAudioURLs.remove(url);
                }else{
                    arrayListDocumentsURLs.remove(url);
                }
                updateCounts();
            }
        });
        // Tiles are appended, so they appear in the order they were restored or uploaded.
        horizontalImages.addView(inflatedView);
        updateCounts();
    }


    /**
     * The type strings come from the tile's tap listener; any value other than images, videos or
     * audios opens the PDF viewer.
     */
    public void openDetailDialog(String type, String filePath) {
        if (type.equals("images")) {
            setWebViewForImage(filePath);
        } else if (type.equals("videos")) {
            setViewView(filePath);
        } else if (type.equals("audios")) {
            openPlayDialog(filePath);
        }else {
            setWebViewForPdf(filePath);
        }
    }

    private void openPlayDialog(String filePath) {
        // This local dialog is separate from the recordDialog field, which this method leaves
        // untouched.
        final RecordDialog recordDialog = RecordDialog.newInstance(getString(R.string.playaudio));
        recordDialog.setMessage(getString(R.string.taptoplay));
        recordDialog.setTitle(getString(R.string.playaudio));
        recordDialog.setStateAndFile(filePath);
        recordDialog.setDirectPlay(true);
        // The dialog is shown through the activity's FragmentManager, so getActivity() must be
        // non-null when a tile is tapped.
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        // The path passed to the button is ignored; Done only dismisses the player.
        recordDialog.setPositiveButton("Done", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String path) {
                recordDialog.dismiss();
            }
        });
    }

    private void setWebViewForPdf(final String filePath) {
        String docName = filePath.substring(filePath.lastIndexOf("/") + 1);
        final Dialog subDialog = new Dialog(getActivity(), R.style.mytheme);
        subDialog.setContentView(R.layout.document_viewer_web_view);
        // Not cancelable, so the back key does not close it; only the close button dismisses it.
        subDialog.setCancelable(false);
        TextView sub_dialog_close_btn = (TextView) subDialog.findViewById(R.id.dialog_event_name);
        sub_dialog_close_btn.setText(docName);
        WebView document_viewer_webView = (WebView) subDialog.findViewById(R.id.dialog_webViewEncounter);
        // Uri.encode escapes the whole file URL, slashes and colons included, so it travels as the
        // single url query value of the hosted viewer.
        document_viewer_webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(filePath));
        document_viewer_webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps page loads inside this WebView instead of handing
        // them to an outside browser.
        document_viewer_webView.setWebViewClient(new WebViewClient());
        subDialog.show();
        TextView dialog_close_btn = (TextView) subDialog.findViewById(R.id.dialog_close_btn);
        dialog_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subDialog.dismiss();
            }
        });
    }

    private void setViewView(final String docURL) {

        // Title worked out as in setWebViewForPdf: the text after the last slash of the URL.
        String docName = docURL.substring(docURL.lastIndexOf("/") + 1);
        final Dialog subDialog = new Dialog(getActivity(), R.style.mytheme);
        subDialog.setContentView(R.layout.video_player_dialog);
        subDialog.setCancelable(false);
        TextView sub_dialog_close_btn = (TextView) subDialog.findViewById(R.id.dialog_event_name);
        sub_dialog_close_btn.setText(docName);

        final VideoView videoViewEncounter = (VideoView) subDialog.findViewById(R.id.dialog_videoViewEncounter);


        //Creating MediaController
        MediaController mediaController = new MediaController(getActivity());
        // Anchoring to the VideoView places the playback controls over the video, and
        // setMediaPlayer lets them drive it.
        mediaController.setAnchorView(videoViewEncounter);
        mediaController.setMediaPlayer(videoViewEncounter);

        //specify the location of media file
        Uri uri = Uri.parse(docURL);

        //Setting MediaController and URI, then starting the videoViewEncounter
        videoViewEncounter.setMediaController(mediaController);
        videoViewEncounter.setVideoURI(uri);


        subDialog.show();

        // start is called after show; the VideoView begins playing once the URI has been prepared.
        videoViewEncounter.start();

        TextView dialog_close_btn = (TextView) subDialog.findViewById(R.id.dialog_close_btn);
        dialog_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before dismissing so the player does not keep running after
                // the dialog closes.
                videoViewEncounter.stopPlayback();
                subDialog.dismiss();
            }
        });
    }

    private void setWebViewForImage(final String imageURL) {
        String docName = imageURL.substring(imageURL.lastIndexOf("/") + 1);
        final Dialog subDialog = new Dialog(getActivity(), R.style.mytheme);
        subDialog.setContentView(R.layout.document_viewer_web_view);
        subDialog.setCancelable(false);
        TextView sub_dialog_close_btn = (TextView) subDialog.findViewById(R.id.dialog_event_name);
        sub_dialog_close_btn.setText(docName);
        WebView document_viewer_webView = (WebView) subDialog.findViewById(R.id.dialog_webViewEncounter);
        // Images are loaded straight from their URL into the WebView, with no hosted viewer in
        // between.
        document_viewer_webView.loadUrl(imageURL);
        document_viewer_webView.getSettings().setJavaScriptEnabled(true);
        document_viewer_webView.setWebViewClient(new WebViewClient());
        subDialog.show();
        TextView dialog_close_btn = (TextView) subDialog.findViewById(R.id.dialog_close_btn);
        dialog_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subDialog.dismiss();
            }
        });
    }

    /**
     * Callback for interactions in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Rebuilds attachfile from the ids still held in arrayListImageCounter2, each with a leading
     * comma; for example, remaining ids 12 and 15 give ",12,15". The list holds the ids restored
     * in onCreateView and those uploaded through onVolleyResultListener.
     */
    private void refreshCounter2(long message){
        // remove(Object) drops the first equal id string; an id not in the list removes nothing,
        // but attachfile is still rebuilt. An empty list gives "".
        arrayListImageCounter2.remove(String.valueOf(message));
        String ids = "";

        for (int i=0;i<arrayListImageCounter2.size();i++) {
            ids += "," + arrayListImageCounter2.get(i);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter "+ids);

        // Only the first local attachment with this id is removed, because of the break.
        for (int i=0;i<data.getAttachmentsLocals().size();i++) {
            if (data.getAttachmentsLocals().get(i).getId() == message) {
                data.getAttachmentsLocals().remove(i);
                break;
            }
        }

        data.setAttachfile(ids);
    }

    @OnClick(R.id.videosTab)
    public void selectVIdeo(){
        // 0 is any value other than 1, which openGalleryCaremaDialog treats as video.
        openGalleryCaremaDialog(0);
    }

    @Override
    public void onDriveDocDownloadSuccess(String filePath) {
        // Activity.RESULT_OK lets a file downloaded from Drive pass the result check in callUpload
        // just as a directly picked file would.
        filePathToUpload = filePath;
        callUpload(Activity.RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String errorMsg) {
        // A failed download ends the pick: no path is set and the flags are cleared, as after an
        // upload error.
        Utils.showCustomToast(errorMsg, getActivity());
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
        isImageUploadSelected = false;
    }

    @OnClick(R.id.documentsTab)
    public void selectAttachment(){
        // With image and video cleared, callUpload picks the document progress text for the chosen
        // PDF.
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        showFileChooser();
    }

    @OnClick(R.id.imagesTab)
    public void selectImage(){
        // 1 is the value openGalleryCaremaDialog reads as image.
        openGalleryCaremaDialog(1);
    }

    @OnClick(R.id.audiosTab)
    public void openAudioRecorde(){
        openRecordDialog();
    }



    /**
     * Shows the camera-or-gallery dialog and sets the upload-kind flags before any source is
     * picked. The flags set here decide which capture or picker intent runs, and they also label
     * the upload that follows.
     */
    public void openGalleryCaremaDialog(final int imageVideoType) {
        final Dialog addImageCardDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        addImageCardDialog.setContentView(R.layout.image_video_option_dilaog);
        final ViewFlipper vf = (ViewFlipper) addImageCardDialog.findViewById(R.id.viewFlipper);

        ImageView pickFromCamera = (ImageView) addImageCardDialog.findViewById(R.id.pickFromCamera);
        ImageView pickFromGallery = (ImageView) addImageCardDialog.findViewById(R.id.pickFromGallery);

        ImageView pickImage = (ImageView) addImageCardDialog.findViewById(R.id.pickImage);
        ImageView pickVideo = (ImageView) addImageCardDialog.findViewById(R.id.pickVideo);

        ImageView cancelImage = (ImageView) addImageCardDialog.findViewById(R.id.cancel);


        vf.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        vf.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
        // Only 1 means image; any other value, such as the 0 sent by selectVIdeo, means video.
        // Both cases show child 1 of the flipper, the source page.
        if (imageVideoType == 1) {//image
            isImageUploadSelected = true;
            isVideoUploadSelected = false;
            vf.setDisplayedChild(1);
        } else {//video
            isImageUploadSelected = false;
            isVideoUploadSelected = true;
            vf.setDisplayedChild(1);
        }


        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the flags so that a later result is not labelled as an image or a
                // video.
                isVideoUploadSelected = false;
                isImageUploadSelected = false;
                addImageCardDialog.dismiss();
            }
        });

        pickFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the button is clicked, so a tap on pickImage or pickVideo
                // beforehand changes which intent runs.
                if (isVideoUploadSelected) {
                    dispatchTakeVideoIntent();
                } else {//image
                    dispatchTakePictureIntent();
                }
                // The dialog closes right after launching; the captured or picked item arrives
                // later in onActivityResult.
                addImageCardDialog.dismiss();
            }
        });

        pickFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoUploadSelected) {
                    fetchVideoFromGallery();
                } else {//image
                    fetchImageFromGallery();
                }
                addImageCardDialog.dismiss();
            }
        });

        pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isImageUploadSelected = true;
                isVideoUploadSelected = false;
                vf.setDisplayedChild(1);
            }
        });

        pickVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoUploadSelected = true;
                isImageUploadSelected = false;
                vf.setDisplayedChild(1);
            }
        });

        addImageCardDialog.show();
    }

    public void fetchImageFromGallery() {

        Intent intent = new Intent();
        intent.setType("image/*");
        // With several images picked, the result comes as ClipData, which onActivityResult only
        // logs; a path to upload is set only for a single selection.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
    }

    public void fetchVideoFromGallery() {
        // ACTION_PICK on the external video store returns a media content URI, which
        // onActivityResult resolves through getPath.
        Intent pickVideoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickVideoIntent, REQUEST_TAKE_GALLERY_VIDEO);
    }

    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When no camera app can handle the intent, nothing is launched and the flags set by the
        // dialog stay as they are.
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private void showFileChooser() {

        // The file chooser opens only when both storage permissions are already held. Otherwise the
        // permissions are requested through the activity, so the grant result goes to the
        // activity's callback and the chooser is not opened here.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            // already permission granted.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Only PDF files are offered, so every document reaching the upload path is a PDF.
            intent.setType("application/pdf");
            startActivityForResult(Intent.createChooser(intent, "File"), FILE_SELECT_CODE);
        } else{
            // ask for permissions
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    Manifest.permission.CALL_PHONE
            }, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Turns each picker or camera result into a local file path in filePathToUpload. A URI in the
     * docs storage authority has no local path, so it is handed to DriveDocDownload, which later
     * calls onDriveDocDownloadSuccess or onDriveDocDownloadError. Every other result goes to
     * callUpload with the result code, and callUpload uploads only for RESULT_OK and a non-empty
     * path. A cancel or a multi-item pick therefore ends with no upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // set when the picked file lives on Google Drive and has to be downloaded first
        boolean isErrorOccurs = false;
        // Reset so that a path left over from an earlier pick is never uploaded again.
        filePathToUpload = "";
        if (requestCode == SELECT_IMAGE) {
            if (resultCode == getActivity().RESULT_OK) {
                try {
                    // Data present with no ClipData means exactly one item was picked.
                    if (intent.getData() != null && intent.getClipData() == null) {//just one image

                        Uri data = intent.getData();
                        // URIs in the docs storage authority cannot be resolved to a file, so they
                        // are marked for download instead.
                        if (!data.toString().contains("content://com.google.android.apps.docs.storage")) {
                            String filePath = ImageFilePath.getPath(getActivity(), data);
                            System.out.println("PostMessageFeedFragment.onActivityResult -- " + filePath);
                            filePathToUpload = filePath;
                        } else {
                            isErrorOccurs = true;
                        }
                    } else if (intent.getClipData() != null) {
                        ClipData mClipData = intent.getClipData();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri "+i+" "+ ImageFilePath.getPath(getActivity(),uri));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("PostMessageFeedFragment.onActivityResult " + e.getMessage());
                }

            } else if (resultCode == getActivity().RESULT_CANCELED) {
                Utils.showCustomToast(getString(R.string.cancelled), getActivity());
            }
        } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == getActivity().RESULT_OK) {
                Uri selectedImageUri = intent.getData();
                if (!selectedImageUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                    String tempPath = selectedImageUri.getPath();
                    // getPath may return null when the query gives no cursor; callUpload checks
                    // for null before uploading.
                    String selectedVideoPath = getPath(selectedImageUri);

                    System.out.println("PostMessageFeedFragment.onActivityResult " + tempPath);
                    System.out.println("PostMessageFeedFragment.onActivityResult " + selectedImageUri);
                    filePathToUpload = selectedVideoPath;

                } else {
                    isErrorOccurs = true;
                }
            }
        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == getActivity().RESULT_OK) {
            Uri videoUri = intent.getData();
            File file = new File(getRealPathFromURI(videoUri));
            String filePath = file.getAbsolutePath();
            System.out.println("PostMessageFeedFragment.onActivityResult " + filePath);
            filePathToUpload = filePath;
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == getActivity().RESULT_OK) {
            // Without an output URI, the camera returns a small bitmap in the "data" extra. The
            // bitmap is saved to the media store so that it has a file path that can be uploaded.
            Bitmap imageBitmap = (Bitmap) intent.getExtras().get("data");
            Uri downPhotoUri = getImageUri(getActivity(), imageBitmap);
            File file = new File(getRealPathFromURI(downPhotoUri));
            String filePath = file.getAbsolutePath();
            filePathToUpload = filePath;
        } else if (requestCode == FILE_SELECT_CODE && resultCode == getActivity().RESULT_OK) {
            //we are here means we got our file
            try {
                if (intent.getData() != null && intent.getClipData() == null) {//just one file

                    Uri data = intent.getData();
                    if (!data.toString().contains("content://com.google.android.apps.docs.storage")) {
                        String filePath = FilePath.getPath(getActivity(), data);
                        System.out.println("ConnectToDoctorFragment.onActivityResult " + filePath);
                        filePathToUpload = filePath;
                    } else {
                        isErrorOccurs = true;
                    }
                } else if (intent.getClipData() != null) {
                    ClipData mClipData = intent.getClipData();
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

        // The upload-kind flags stay set through the download, so the upload that follows the
        // success callback keeps its label and kind.
        if (isErrorOccurs) {
            DriveDocDownload driveDocDownload = new DriveDocDownload(getActivity(), this);
            driveDocDownload.initDownload(intent.getData());
        } else {
            // The raw result code is passed along so that callUpload itself rejects results that
            // are not RESULT_OK.
            callUpload(resultCode);
        }
    }

    /**
     * Uploads only when the path is non-null and non-empty, the result is RESULT_OK, and
     * AppUtilities.checkFileSize accepts the file. The FileUpload carries the stored user id as
     * both number and creator, along with the file name, a MIME type taken from the extension and
     * the whole file as bytes.
     */
    private void callUpload(int resultCode) {
        Log.e("filePathToUpload", "" + filePathToUpload);
        if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == Activity.RESULT_OK
                && AppUtilities.checkFileSize(filePathToUpload)) {
            // Label order: video, then image, else document. Audio uploads go through
            // buildAudioUpload instead.
            String value = getString(R.string.uploading_doc);
            if (isVideoUploadSelected) {
                value = getString(R.string.uploading_vid);
            } else if (isImageUploadSelected) {
                value = getString(R.string.uploading_img);
            }
            mHud =  AppUtilities.showProgressDialog(getActivity(), value);

            FileUpload response = new FileUpload();
            if (isVideoUploadSelected) {
                response.setMtype("Undefined");
            } else if (isImageUploadSelected) {
                response.setMtype("Undefined");
            } else {
                response.setMtype("Undefined");
            }
            response.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            response.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            response.setFilePath(filePathToUpload);
            File fileVideo = new File(filePathToUpload);
            response.setFileName(fileVideo.getName());
            // getMimeType returns null for an unknown extension, and that null is stored as is.
            response.setMimeType(getMimeType(fileVideo.getAbsolutePath()));
            // The whole file is read into memory and sent alongside the streamed
            // ProgressRequestBody.
            response.setLinkurl(convertFileToBytesArray(fileVideo));
            callUpoadFunction(response);
        } else {
            // A size rejection shows blockUpload; the flags are cleared only when its button is
            // pressed.
            if (filePathToUpload != null && !AppUtilities.checkFileSize(filePathToUpload)){
                blockUpload();
            }
        }
    }

    public void blockUpload() {
        AlertDialog.Builder alertDialog;
        // The dialog is styled with mytheme_new; errors while building or showing it are printed
        // and logged instead of thrown.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.mytheme_new);
        try {

            alertDialog.setTitle(getString(R.string.upload_blocked));
            alertDialog.setMessage("Your file size is greater than 150MB, it will take longer to upload. So, please select/record file smaller than 150MB.");
            alertDialog.setPositiveButton(getString(R.string.i_understand), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isVideoUploadSelected = false;
                    isAudioUploadSelected = false;
                    isImageUploadSelected = false;
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + alertDialog);
        }
    }

    public static byte[] convertFileToBytesArray(File fl) {
        // The file length, cast to int, sizes the buffer. Exceptions are printed, not thrown, so
        // callers always get an array of that length.
        int size = (int) fl.length();
        byte[] bytes = new byte[size];
        try {
            FileInputStream buf = new FileInputStream(fl);
            buf.read(bytes);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * The extension is taken from the path text; for example "/sdcard/a/report.pdf" gives "pdf",
     * then "application/pdf". A path with no known extension gives null.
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
     * Reads the DATA column of the first row; the query must return a cursor with at least one row
     * for a path to come back.
     */
    public String getRealPathFromURI(Uri contentURI) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentURI, projection, null, null, null);
        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(idx);
    }

    /**
     * insertImage stores the bitmap in the media store under the title "Title" and returns the new
     * item's content URI as a string, which is parsed here.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Same DATA-column lookup as getRealPathFromURI, but it returns null when the query yields no
     * cursor.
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
     * The ProgressRequestBody reports to onProgressUpdate and onFinish, and the REQ_UPLOAD_FILE
     * tag routes the server result to the matching case in onVolleyResultListener.
     */
    private void callUpoadFunction(FileUpload response) {
        File fileVideo = new File(response.getFilePath());
        ProgressRequestBody fileBody = new ProgressRequestBody(fileVideo, this, response.getMimeType());
        MyServiceRequests.makeMultiPartRequest2(getActivity(), this, MyServiceRequests.REQ_UPLOAD_FILE, response, fileBody);
    }


    /**
     * Counts are the sizes of the URL lists; addImage and the cross listener call this after each
     * change.
     */
    public void updateCounts() {
        audioTabCount.setText(""+arrayListAudioURLs.size());
        videosTabCount.setText(""+arrayListVideoURLs.size());
        imagesTabCount.setText(""+arrayListImageURLs.size());
        documentsTabCount.setText(""+arrayListDocumentsURLs.size());

    }

    private void openRecordDialog() {

        // Kept in the field while open; the recorder hands the recorded file path to the Upload
        // button.
        recordDialog = RecordDialog.newInstance("Record Audio");
        recordDialog.setMessage("Tap to record audio");
        recordDialog.setTitle("Record Audio");
        recordDialog.show(getActivity().getFragmentManager(), "TAG");

        recordDialog.setPositiveButton("Upload", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String path) {
                // A null or empty path means nothing was recorded, and no upload starts.
                if (path != null && path.length() > 0) {
                    buildAudioUpload(path);
                }


            }
        });

    }

    /**
     * Uploads a recording directly, with no result-code check or size check. Only the audio flag
     * is set, so the progress labels and the stored AttachmentsLocal mark the file as audio. The
     * HUD is shown before the request is built, and it is hidden by the result or error callback.
     */
    public void buildAudioUpload(String audioFilePath) {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.uploading_audio));

        isAudioUploadSelected = true;
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        FileUpload videoFile = new FileUpload();
        videoFile.setMtype("Audio");
        videoFile.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        videoFile.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        videoFile.setFilePath(audioFilePath);
        File fileVideo = new File(audioFilePath);
        videoFile.setFileName(fileVideo.getName());
        videoFile.setMimeType(getMimeType(fileVideo.getAbsolutePath()));
        videoFile.setLinkurl(convertFileToBytesArray(fileVideo));
        callUpoadFunction(videoFile);
    }

    @Override
    public void onError() {}
}
