/*
 * Lets a user attach images, videos, recorded audio and PDF documents to a meeting being created.
 * It uploads each file and shows the uploaded ones as removable tiles with per-type counts. A pick
 * starts in a button handler that sets the isImage/isVideo/isAudio flags and opens a chooser, the
 * camera or the recorder. onActivityResult turns the returned URI into a local path in
 * filePathToUpload, and callUpload builds a FileUpload and sends it through callUpoadFunction;
 * Drive-hosted picks are first downloaded by DriveDocDownload, whose success callback re-enters
 * callUpload. Progress callbacks relabel the shared HUD, and onVolleyResultListener stores the
 * attachment in the AddMeetingDataHolder singleton, adds its tile and clears the flags, so
 * onViewCreated can replay stored attachments whenever the view is rebuilt.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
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
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AttachmentsLocal;
import com.elnora.blissapp.modules.meeting.addMeeting.model.EstablisPurposeData;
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

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

/**
 * Acts as the upload result listener, the upload progress listener and the Drive download listener
 * at once, so all of these callbacks read and reset the same three type flags.
 */
public class AddAttachmentsFragment extends Fragment implements VolleyRequestCallBack, ProgressRequestBody.UploadCallbacks, DriveDocListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes tell apart, in onActivityResult, which chooser or camera intent has returned;
     * they only need to differ from each other.
     */
    private static final int SELECT_IMAGE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    static final int REQUEST_VIDEO_CAPTURE = 3;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    /**
     * Used only as the permission request code in showFileChooser, so sharing the value 1 with
     * SELECT_IMAGE does not clash with activity results, which arrive through a different
     * callback.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private static final int FILE_SELECT_CODE = 5;
    private static final int SELECT_AUDIO = 19 ;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.horihontalScroll)
    FlowLayout horizontalImages;
    Unbinder unbinder;
    /**
     * One URL list per tile type. Each holds one entry per tile on screen and feeds the counts in
     * updateCounts; an entry is removed by value when its tile's cross is tapped.
     */
    ArrayList<String>arrayListImageURLs = new ArrayList<>();
    ArrayList<String>arrayListVideoURLs = new ArrayList<>();
    ArrayList<String>arrayListAudioURLs = new ArrayList<>();
    ArrayList<String>arrayListDocumentsURLs = new ArrayList<>();
    /**
     * Meeting draft shared through the AddMeetingDataHolder singleton; it is fetched in
     * onCreateView, so it is null until the view exists.
     */
    EstablisPurposeData data ;
    /**
     * Ids of the files uploaded by this fragment instance, kept as strings so refreshCounter2 can
     * remove one by value and rejoin the rest.
     */
    ArrayList<String> arrayListImageCounter2=new ArrayList<>();
    @BindView(R.id.imagesTabCount)
    TextView imagesTabCount;
    @BindView(R.id.videosTabCount)
    TextView videosTabCount;
    @BindView(R.id.documentsTabCount)
    TextView documentsTabCount;
    @BindView(R.id.audioTabCount)
    TextView audioTabCount;
    /**
     * Shared upload-type flags: the picker dialog or buildAudioUpload sets them, HUD labels, tile
     * icons and viewers read them, and they are reset after success, a network error, a Drive
     * failure or a blocked upload. Wherever several are checked, image wins over video, and video
     * over audio.
     */
    boolean isImageUploadSelected = false ;
    boolean isVideoUploadSelected = false ;
    boolean isAudioUploadSelected = false ;
    private RecordDialog recordDialog;
    /**
     * Local path of the file chosen last; onActivityResult and the Drive download success callback
     * set it, and callUpload reads it. It starts empty, which fails callUpload's length check.
     */
    String filePathToUpload ="";
    /**
     * Progress HUD for the upload in flight; callUpload and buildAudioUpload create it, the
     * progress callbacks relabel it and both Volley callbacks hide it.
     */
    private KProgressHUD mHud;

    public AddAttachmentsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddAttachmentsFragment.
     */
    public static AddAttachmentsFragment newInstance(String param1, String param2) {
        AddAttachmentsFragment fragment = new AddAttachmentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_attachments, container, false);
        // Binding must happen before anything touches the @BindView fields, which
        // setUpPreSelectedAttachments does through addImage in onViewCreated.
        unbinder = ButterKnife.bind(this,view);
        data = AddMeetingDataHolder.getInstance().getEstablisPurposeData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The URL lists are fields and outlive a destroyed view, while the FlowLayout is new, so
        // they are cleared before the replay; otherwise the counts would include tiles that are no
        // longer shown.
        arrayListImageURLs.clear();
        arrayListAudioURLs.clear();
        arrayListVideoURLs.clear();
        arrayListDocumentsURLs.clear();
        setUpPreSelectedAttachments();
    }

    private void setUpPreSelectedAttachments() {
        // Replays each attachment already held by the singleton, in stored order, rebuilding one
        // tile per entry; an empty list adds no tiles and leaves the counts as the layout sets
        // them.
        ArrayList<AttachmentsLocal> attachmentsLocals = AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals();
        for (int a=0;a<attachmentsLocals.size();a++){
            AttachmentsLocal local = attachmentsLocals.get(a);
            addImage(local.getUrl(),local.getId(),local.isImage(),local.isVideo(),local.isAudio());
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
    public void onVolleyResultListener(Object tag_json_obj, int req) {
        // REQ_UPLOAD_FILE is the request tag passed in callUpoadFunction.
        if(req == MyServiceRequests.REQ_UPLOAD_FILE){
            Log.e("upload success response", "" + "success");
            // The callback hands back the parsed response object, so this cast assumes the upload
            // tag always carries a FileUpload.
            FileUpload data = (FileUpload) tag_json_obj;
            String satus = data.getMessage();
            String responseUpload = data.getResponse();
            String folderId = data.getFields();
            Log.e("upload success status ", "" + data.getMessage());
            Log.e("upload succe response ", "" + responseUpload);
            Log.e("upload success fields ", "" + folderId);
            Log.e("upload success fields ", "" + data.getFolderid());
            Log.e("upload success fields ", "" + data.getStatus());

            // The HUD is hidden whatever the status, so a rejected upload still ends the progress
            // display.
            if (mHud != null)
                AppUtilities.hideProgressDialog(mHud);


            // Status 1 is the success case; any other status adds no tile and stores nothing.
            if (data.getStatus() == 1) {
                Utils.showCustomToast(satus, getActivity());
                // Records the returned file id on the draft; the same id is also kept in
                // arrayListImageCounter2 so a later removal can rebuild the joined value.
                this.data.setAttachdocvalsnew(String.valueOf(data.getFileid()));
                arrayListImageCounter2.add(String.valueOf(data.getFileid()));
                // Stores the attachment in the singleton together with the current type flags, so
                // setUpPreSelectedAttachments can rebuild this tile with the same icon later.
                AttachmentsLocal local = new AttachmentsLocal();
                local.setId(data.getFileid());
                local.setUrl(data.getFileurl());
                local.setImage(isImageUploadSelected);
                local.setVideo(isVideoUploadSelected);
                local.setAudio(isAudioUploadSelected);
                this.data.getAttachmentsLocals().add(local);
                // The flags are read here before being reset below; resetting them first would
                // render every new tile as a document.
                addImage(data.getFileurl(),data.getFileid(),isImageUploadSelected, isVideoUploadSelected, isAudioUploadSelected);
                isImageUploadSelected = false;
                isVideoUploadSelected = false;
                isAudioUploadSelected = false;
            }


        }

    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // On a network failure the HUD closes and the flags reset, so the next pick starts with no
        // type set.
        if (mHud != null)
            AppUtilities.hideProgressDialog(mHud);
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
    }

    @Override
    public void onDriveDocDownloadSuccess(String filePath) {
        // A downloaded Drive file replaces the pending path; the type flags set before the pick
        // are still in place, so the labels and the tile type match the original choice.
        filePathToUpload =filePath;
        // Passing RESULT_OK makes a downloaded Drive file pass the result check in callUpload
        // just like a direct pick.
        callUpload(RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String message) {
        // A download failure shows the message and drops the pending type, so nothing is uploaded
        // for this pick.
        Utils.showCustomToast(message, getActivity());
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
        isImageUploadSelected = false;
    }


    /**
     * Callback for interactions in this fragment that the hosting
     * activity can listen to.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds one tile for an uploaded or replayed attachment. The first true flag picks the
     * thumbnail: images load from the URL and are tagged with their id, while videos, audio and
     * documents get fixed icons. The same flag order decides which URL list grows and which viewer
     * a tap opens. The cross removes the attachment from the singleton, the layout and its URL
     * list, then refreshes the counts. The fragment must be attached and bound, since the tile is
     * inflated from getActivity() and added to horizontalImages.
     */
    public void addImage(final String url, final long id,final boolean isImage, final boolean isVideo, final boolean isAudio) {
        // Inflated without a parent, so the tile gets default layout params when the FlowLayout
        // adds it below.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.msg_feed_upoaded_images,null);
        ImageView image= (ImageView) view.findViewById(R.id.selected_image);
        final TextView cross= (TextView) view.findViewById(R.id.textViewCross);

        if(isImage) {
            Glide.with(getActivity()).load(url).into(image);
            // Only image thumbnails carry the id as a tag.
            image.setTag(id);
            arrayListImageURLs.add(url);
        }else if(isVideo){
            try {
                image.setImageResource(R.drawable.abliss_uploaded_video);
                arrayListVideoURLs.add(url);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }else if(isAudio){
            try {
                image.setImageResource(R.drawable.abliss_audio_inactive);
                arrayListAudioURLs.add(url);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else{
            image.setImageResource(R.drawable.link);
            arrayListDocumentsURLs.add(url);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isImage) {
                    openDetailDialog("images", url);
                }else if(isVideo){
                    openDetailDialog("videos",url);
                }else if(isAudio){
                    openDetailDialog("audios",url);
                } else{
                    openDetailDialog("document",url);
                }
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal order matters: the singleton entry and joined id value go first, then
                // the view, then the URL list, so updateCounts sees the list without this URL.
                refreshCounter2(id);
                horizontalImages.removeView(view);
                if(isImage) {
                    // ArrayList.remove(Object) drops the first equal URL, so with two tiles
                    // sharing one URL, removing either lowers that count by one.
                    arrayListImageURLs.remove(url);
                }else if(isVideo){
                    arrayListVideoURLs.remove(url);
                }else if(isAudio){
                    arrayListAudioURLs.remove(url);
                } else{
                    arrayListDocumentsURLs.remove(url);
                }
                updateCounts();
            }
        });
        horizontalImages.addView(view);

        // Counts are refreshed after every add, so after the replay in setUpPreSelectedAttachments
        // they match the tiles.
        updateCounts();
    }

    /**
     * Dispatches on the type string chosen in addImage: images open in a WebView, videos in a
     * VideoView and audio in a RecordDialog, while anything else, including "document", goes
     * through the online document viewer.
     */
    public void openDetailDialog(String type,String url){
        if(type.equals("images")){
            setWebViewForImage(url);
        }else if(type.equals("videos")){
            setViewView(url);
        }else if(type.equals("audios")){
            openPlayDialog(url);
        } else{
            setWebViewForPdf(url);
        }
    }

    private void openPlayDialog(String url) {

        // Reuses the recording dialog as a player by giving it the remote URL as its file.
        final RecordDialog playDialog = RecordDialog.newInstance("Play Audio");
        playDialog.setMessage(getString(R.string.taptoplay));
        playDialog.setTitle(getString(R.string.playaudio));
        playDialog.setStateAndFile(url);
        playDialog.setDirectPlay(true);
        playDialog.show(getActivity().getFragmentManager(), "TAG");
        // The Done button only dismisses; playback control stays inside RecordDialog.
        playDialog.setPositiveButton("Done", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String audioFilePath) {
                playDialog.dismiss();
            }
        });

    }

    private void setWebViewForPdf(final String url) {
        String fileName = url.substring(url.lastIndexOf("/")+1);
        final Dialog webOpenDialog=new Dialog(getActivity(),R.style.mytheme);
        webOpenDialog.setContentView(R.layout.document_viewer_web_view);
        // Not cancelable, so the close button wired below is the only way to leave the viewer.
        webOpenDialog.setCancelable(false);

        TextView eventHeader= (TextView) webOpenDialog.findViewById(R.id.dialog_event_name);
        eventHeader.setText(fileName);

        WebView webView = (WebView)webOpenDialog.findViewById(R.id.dialog_webViewEncounter);
        // The file URL is percent-encoded into a query parameter of the Google Docs viewer, which
        // renders the PDF, so the WebView never loads the file itself.
        String url1 = "https://docs.google.com/viewer?url="+Uri.encode(url);
        webView.loadUrl(url1);
        // The viewer page needs JavaScript, and the plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webOpenDialog.show();

        TextView textview= (TextView) webOpenDialog.findViewById(R.id.dialog_close_btn);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webOpenDialog.dismiss();
            }
        });
    }

    private void setViewView(final String url) {
        String fileName = url.substring(url.lastIndexOf("/")+1);
        final Dialog webOpenDialog=new Dialog(getActivity(),R.style.mytheme);
        webOpenDialog.setContentView(R.layout.video_player_dialog);
        webOpenDialog.setCancelable(false);

        TextView eventHeader= (TextView) webOpenDialog.findViewById(R.id.dialog_event_name);
        eventHeader.setText(fileName);

        final VideoView videoView = (VideoView) webOpenDialog.findViewById(R.id.dialog_videoViewEncounter);

        // The controller is anchored to the VideoView so its playback controls appear over the
        // video.
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        Uri videoUrl = Uri.parse(url);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(videoUrl);
        webOpenDialog.show();
        // Playback starts as soon as the dialog shows; stopPlayback on close releases the player
        // before the dialog goes away.
        videoView.start();

        TextView textview= (TextView) webOpenDialog.findViewById(R.id.dialog_close_btn);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stopPlayback();
                webOpenDialog.dismiss();
            }
        });
    }


    private void setWebViewForImage(final String url) {
        String fileName = url.substring(url.lastIndexOf("/")+1);
        final Dialog webOpenDialog=new Dialog(getActivity(),R.style.mytheme);
        webOpenDialog.setContentView(R.layout.document_viewer_web_view);
        webOpenDialog.setCancelable(false);

        TextView eventHeader= (TextView) webOpenDialog.findViewById(R.id.dialog_event_name);
        eventHeader.setText(fileName);

        WebView webView = (WebView)webOpenDialog.findViewById(R.id.dialog_webViewEncounter);
        // Unlike documents, images load straight from their URL with no viewer wrapper.
        String url1 = url;
        webView.loadUrl(url1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webOpenDialog.show();

        TextView textview= (TextView) webOpenDialog.findViewById(R.id.dialog_close_btn);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webOpenDialog.dismiss();
            }
        });
    }


    /**
     * Removes one uploaded id and rewrites the draft's joined id value from the ids that remain.
     * Each id is prefixed with a comma, so ids "12" and "15" give ",12,15" and an empty list gives
     * "". Only the first singleton attachment with a matching id is removed; an id unknown to
     * either list leaves that list unchanged.
     */
    private void refreshCounter2(long id) {

        arrayListImageCounter2.remove(String.valueOf(id));

        String counter="";
        for(int i=0;i<arrayListImageCounter2.size();i++){
            counter=counter+","+arrayListImageCounter2.get(i);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter "+counter);

        // Breaking right after remove stops the index loop before it could skip the element that
        // shifts into position a.
        for (int a=0;a< AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals().size();a++){
            if(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals().get(a).getId() == id){
                AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals().remove(a);
                break;
            }
        }
        data.setAttachdocvalsnew(counter);

    }



    /**
     * Returns one frame from the video at the given path or URL. On API 14 and later it uses the
     * setDataSource overload that takes a request-header map, here empty; older versions pass the
     * path alone. Any exception is logged and rethrown as a Throwable carrying its message, and
     * the retriever is released either way. The frame is whatever getFrameAtTime picks, which can
     * be null.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + e.getMessage());

        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    @OnClick(R.id.selectVideos)
    public void selectVIdeo() {
        // 0 opens the picker in video mode, as would any value other than 1.
        openGalleryCaremaDialog(0);
    }

    @OnClick(R.id.selectAttachments)
    public void selectAttachment() {
        // Documents go through the PDF chooser, which may ask for permissions instead of opening.
        showFileChooser();
    }

    @OnClick(R.id.selectImages)
    public void selectImage() {
        openGalleryCaremaDialog(1);
    }

    @OnClick(R.id.selectAudios)
    public void openAudioRecorde() {
        openRecordDialog();
    }

    private void openRecordDialog() {

        // A new recording dialog is built on each tap and kept in recordDialog.
        recordDialog = RecordDialog.newInstance(getString(R.string.record_audio));
        recordDialog.setMessage(getString(R.string.tap_to_start_recording));
        recordDialog.setTitle(getString(R.string.record_audio));
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton(getString(R.string.upload), new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String audioFilePath) {
                // The Upload button passes the recorded file; a null or empty path is ignored, so
                // tapping Upload without a recording sends nothing.
                if(audioFilePath!=null&&audioFilePath.length()>0){
                    buildAudioUpload(audioFilePath);
                }
            }
        });

    }

    /**
     * Uploads a recorded audio file. It sets the audio flag itself because the picker dialog never
     * sets it, and it sends the file directly instead of going through onActivityResult and
     * callUpload.
     */
    public void buildAudioUpload(String audioFilePath) {

        // The HUD must exist before the request starts, so onProgressUpdate has a label to change.
        mHud = AppUtilities.showProgressDialog(getActivity(),getString(R.string.uploading_audio));
        isAudioUploadSelected = true;
        FileUpload fl = new FileUpload();
        fl.setMtype("Audio");
        // The stored USER_ID preference fills both the number field and the creator field.
        fl.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fl.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fl.setFilePath(audioFilePath);
        File file = new File(audioFilePath);
        fl.setFileName(file.getName());
        fl.setMimeType(getMimeType(file.getAbsolutePath()));
        // The whole file is also read into memory and attached as bytes, in addition to the path
        // that callUpoadFunction wraps in a ProgressRequestBody.
        fl.setLinkurl(convertFileToBytesArray(file));

        callUpoadFunction(fl);

    }

    /**
     * Shows the camera-or-gallery dialog for images (i == 1) or videos (any other i). Both cases
     * set the flags and flip to child 1 at once, and pickImage or pickVideo can still switch the
     * type there. The flags stay set after a camera or gallery choice so the result handler and
     * the upload know the type; within this dialog only cancel clears them.
     */
    public void openGalleryCaremaDialog(final int i) {

        final Dialog dialog = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar);

        dialog.setContentView(R.layout.image_video_option_dilaog);

        final ViewFlipper flipper = (ViewFlipper) dialog.findViewById(R.id.viewFlipper);

        final ImageView pickFromCamera = (ImageView) dialog.findViewById(R.id.pickFromCamera);
        final ImageView pickFromGallery = (ImageView) dialog.findViewById(R.id.pickFromGallery);
        final ImageView pickImage = (ImageView) dialog.findViewById(R.id.pickImage);
        final ImageView pickVideo = (ImageView) dialog.findViewById(R.id.pickVideo);
        final ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);

        flipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        flipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
        if (i == 1) {
            isImageUploadSelected = true;
            isVideoUploadSelected = false;
            flipper.setDisplayedChild(1);
        } else {
            isImageUploadSelected = false;
            isVideoUploadSelected = true;
            flipper.setDisplayedChild(1);
        }

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isVideoUploadSelected = false;
                isImageUploadSelected = false;
                dialog.dismiss();
            }
        });

        pickFromCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The source is chosen from the video flag, so tapping pickVideo after opening for
                // images still launches video capture.
                if (isVideoUploadSelected) {
                    dispatchTakeVideoIntent();
                } else {
                    dispatchTakePictureIntent();
                }
                dialog.dismiss();
            }
        });

        pickFromGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isVideoUploadSelected) {
                    fetchVideoFromGallery();
                } else {
                    fetchImageFromGallery();
                }
                dialog.dismiss();
            }
        });

        pickImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isImageUploadSelected = true;
                isVideoUploadSelected = false;
                flipper.setDisplayedChild(1);
            }
        });

        pickVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isVideoUploadSelected = true;
                isImageUploadSelected = false;
                flipper.setDisplayedChild(1);
            }
        });

        dialog.show();
    }

    public void fetchImageFromGallery() {

        // Asks the system chooser for any image type; the result returns with SELECT_IMAGE.
        Intent intent = new Intent();

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                SELECT_IMAGE);

    }

    public void fetchVideoFromGallery() {

        // ACTION_PICK on the external video collection returns a MediaStore URI, which getPath
        // later resolves through its DATA column.
        Intent intent =  new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, REQUEST_TAKE_GALLERY_VIDEO);

    }

    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Launches only when some app handles the capture intent; otherwise the tap does nothing
        // and the flags stay set.
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent,
                        REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * If either storage permission is missing, all four are requested and the chooser is not
     * opened by this call. The chooser opens only when both are already granted.
     */
    private void showFileChooser() {
        // Ask for any missing permission before opening the chooser
        if ((ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {


            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST);
        } else {

            // Offers only openable PDF content, possibly several files at once; the result comes
            // back with FILE_SELECT_CODE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            intent.setType("application/pdf");

            startActivityForResult(Intent.createChooser(intent, "File"), FILE_SELECT_CODE);
        }
    }


    /**
     * Turns each activity result into a local path in filePathToUpload, then hands off once at the
     * end. Drive storage URIs start a download, and every other result, including cancels and
     * unknown request codes, goes to callUpload with its resultCode, where only RESULT_OK can
     * start an upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google Drive documents have to be downloaded before they can be uploaded
        boolean differUpload = false;
        if (requestCode == SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {
                try {
                    // A single pick arrives in getData with no ClipData; a multiple pick arrives
                    // as ClipData.
                    if(data.getData()!=null&&data.getClipData()==null){
                        Uri selectedUri = data.getData();
                        // URIs from the Drive storage provider have no local path, so they are
                        // marked for download instead.
                        if (!selectedUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                            // ImageFilePath resolves the content URI to a file path; exceptions
                            // here are logged by the catch below.
                            String selectedImagePath = ImageFilePath.getPath(
                                    getActivity(), selectedUri);

                            System.out.println("PostMessageFeedFragment.onActivityResult -- " + selectedImagePath);
                            filePathToUpload = selectedImagePath;
                        } else {
                            differUpload = true;
                        }
                    }else if(data.getClipData()!=null){
                        ClipData mClipData=data.getClipData();
                        for(int i=0;i<mClipData.getItemCount();i++){

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            String selectedImagePath = ImageFilePath.getPath(
                                    getActivity(), uri);
                            System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri "+i+" "+selectedImagePath);
                            filePathToUpload = selectedImagePath;
                        }
                    }
                } catch (Exception e  ) {
                    e.printStackTrace();
                    System.out.println("PostMessageFeedFragment.onActivityResult "+e.getMessage());
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Only the image pick shows a toast on cancel.
                Utils.showCustomToast(getString(R.string.cancelled), getActivity());
            }
        } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                if (!selectedImageUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                    String selectedImagePath = selectedImageUri.getPath();
                    // The file path comes from the MediaStore DATA column; getPath returns null
                    // when the query returns no cursor.
                    String videoPath = getPath(selectedImageUri);

                    System.out.println("PostMessageFeedFragment.onActivityResult "+selectedImagePath);
                    System.out.println("PostMessageFeedFragment.onActivityResult "+selectedImageUri);
                    filePathToUpload = videoPath;

                } else {
                    differUpload = true;
                }
            }

        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            Uri videoUri = data.getData();
            // The captured video's content URI is resolved to its file path through the DATA
            // column.
            String videoPath = new File(getRealPathFromURI(videoUri)).getAbsolutePath();
            System.out.println("PostMessageFeedFragment.onActivityResult "+videoPath);
            filePathToUpload = videoPath;

        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            // With no output URI set, the camera returns only a thumbnail Bitmap in the "data"
            // extra, so it is saved to MediaStore to obtain a file that can be uploaded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");

            Uri tempUri = getImageUri(getActivity(), photo);

            File finalFile = new File(getRealPathFromURI(tempUri));
            String selectedImagePath = finalFile.getAbsolutePath();
            filePathToUpload = selectedImagePath;
        }  else if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {

                try {
                    if (data.getData() != null && data.getClipData() == null) {

                        Uri selectedUri = data.getData();
                        if (!selectedUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                            // Document URIs are resolved with FilePath rather than ImageFilePath.
                            String selectedImagePath = FilePath.getPath(getActivity(), selectedUri);
                            System.out.println("ConnectToDoctorFragment.onActivityResult " + selectedImagePath);
                            filePathToUpload = selectedImagePath;
                        } else {
                            differUpload= true;

                        }


                    } else if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                            String selectedImagePath = FilePath.getPath(getActivity(), uri);
                            System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + selectedImagePath);
                            filePathToUpload = selectedImagePath;
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
        System.out.println("ConnectToDoctorFragment.onActivityResult "+resultCode);

        System.out.println("ConnectToDoctorFragment.onActivityResult "+resultCode);
        // data is non-null here, because differUpload is set only in RESULT_OK branches that have
        // already read data.getData().
        if(differUpload){
            // The download reports back through onDriveDocDownloadSuccess or
            // onDriveDocDownloadError.
            new DriveDocDownload(getActivity(),this).initDownload(data.getData());
        }else {
            callUpload(resultCode);
        }
    }

    /**
     * Uploads filePathToUpload when it is non-empty, the result was RESULT_OK and
     * AppUtilities.checkFileSize accepts the file. When the path is non-null and the size check
     * fails, blockUpload shows a message instead.
     */
    private void callUpload(int resultCode) {
        Log.e("filePathToUpload", "" + filePathToUpload);
        if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == RESULT_OK
                && AppUtilities.checkFileSize(filePathToUpload)) {
            String dialogMsg = getString(R.string.uploading_doc);
            // The dialog text follows the flags and falls back to the document message.
            if (isVideoUploadSelected)
                dialogMsg = getString(R.string.uploading_vid);
            else if (isImageUploadSelected)
                dialogMsg = getString(R.string.uploading_img);
            mHud = AppUtilities.showProgressDialog(getActivity(),dialogMsg);
            FileUpload fl = new FileUpload();
            if (isVideoUploadSelected) {
                fl.setMtype("Undefined");
            } else if (isImageUploadSelected) {
                fl.setMtype("Undefined");
            } else {
                fl.setMtype("Undefined");
            }
            fl.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            fl.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            fl.setFilePath(filePathToUpload);
            File file = new File(filePathToUpload);
            fl.setFileName(file.getName());
            fl.setMimeType(getMimeType(file.getAbsolutePath()));
            fl.setLinkurl(convertFileToBytesArray(file));
            callUpoadFunction(fl);
        } else if (filePathToUpload != null && !AppUtilities.checkFileSize(filePathToUpload)) {
            blockUpload();
        }
    }



    /**
     * Explains why a file was refused; pressing the button clears the type flags so the next pick
     * starts with no type set.
     */
    public void blockUpload(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.mytheme_new);

        try {
            builder.setTitle(getString(R.string.upload_blocked));
            builder.setMessage("Your file size is greater than 150MB, it will take longer to upload. So, please select/record file smaller than 150MB.");
            builder.setPositiveButton(getString(R.string.i_understand), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isVideoUploadSelected = false;
                    isAudioUploadSelected = false;
                    isImageUploadSelected = false;
                }
            });
            // Errors while building or showing the dialog are logged and swallowed.
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + builder);
        }
    }



    /**
     * Reads the whole file into a new array sized by file.length() cast to int, using a single
     * read call. If the file is missing or reading throws, the error is logged and the array is
     * returned as it was allocated, all zeros.
     */
    public static byte[] convertFileToBytesArray(File file) {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            FileInputStream stream = new FileInputStream(file);
            stream.read(bytes);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Maps the extension of a path or URL to a MIME type with MimeTypeMap, so "/sdcard/rec.mp3"
     * gives "mp3" and then "audio/mpeg"; a missing or unknown extension yields null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Looks up the file path held in the MediaStore DATA column for a content URI, reading the
     * first row; managedQuery ties the cursor to the activity's lifecycle.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Saves the bitmap into the MediaStore images collection under the title "Title" and returns
     * the new entry's content URI, parsed from the returned string.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Makes the same DATA-column lookup as getRealPathFromURI, but returns null when the query
     * yields no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * The tag REQ_UPLOAD_FILE is checked in onVolleyResultListener. Passing this as the listener routes
     * progress to onProgressUpdate and onFinish.
     */
    private void callUpoadFunction(FileUpload fl) {
        File file = new File(fl.getFilePath());
        ProgressRequestBody requestFile = new ProgressRequestBody(file,this,fl.getMimeType());
        MyServiceRequests.makeMultiPartRequest2(getActivity(), this, MyServiceRequests.REQ_UPLOAD_FILE, fl, requestFile);

    }

    /**
     * Shows each list's size on its tab; the TextViews must already be bound, so this can only run
     * after onCreateView.
     */
    public void updateCounts(){
        audioTabCount.setText(""+arrayListAudioURLs.size());
        videosTabCount.setText(""+arrayListVideoURLs.size());
        imagesTabCount.setText(""+arrayListImageURLs.size());
        documentsTabCount.setText(""+arrayListDocumentsURLs.size());
    }

    /**
     * The label follows the first flag that is set, so a video at 42 gives "Uploading Video..42%";
     * with no flag set, the document label is used.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        if(mHud!=null){
            if(isImageUploadSelected){
                mHud.setLabel("Uploading Image.."+percentage+"%");
            }else if(isVideoUploadSelected){
                mHud.setLabel("Uploading Video.."+percentage+"%");
            }else if(isAudioUploadSelected){
                mHud.setLabel("Uploading Audio.."+percentage+"%");
            }
            else{
                mHud.setLabel("Uploading Document.."+percentage+"%");
            }
        }
    }

    /**
     * Nothing happens here; the HUD is closed by the Volley callbacks instead.
     */
    @Override
    public void onError() {

    }

    /**
     * Sets the label to 100% once the body has been sent; the HUD stays until a Volley callback
     * hides it.
     */
    @Override
    public void onFinish() {
        if(mHud!=null){
            if(isImageUploadSelected){
                mHud.setLabel("Uploading Image..100%");
            }else if(isVideoUploadSelected){
                mHud.setLabel("Uploading Video..100%");
            }else if(isAudioUploadSelected){
                mHud.setLabel("Uploading Audio..100%");
            }
            else{
                mHud.setLabel("Uploading Document..100%");
            }
        }
    }
}
