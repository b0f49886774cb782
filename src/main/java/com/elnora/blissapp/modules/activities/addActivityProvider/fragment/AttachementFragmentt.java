/*
 * Lets the user attach images, videos, recorded audio and PDF documents to the appointment data
 * held by AddConsultDataHolder, uploading each file and showing it as a tile with per-type counts.
 * A button click sets the type flags and opens a picker dialog or system intent. onActivityResult
 * resolves the result to a local path in filePathToUpload, or sends a drive URI to
 * DriveDocDownload, whose success callback rejoins the flow. callUpload then builds a FileUpload
 * and sends a multipart request, and onVolleyResultListener records the returned file id and adds
 * a tile. Recorded audio goes straight to buildAudioUpload. The tile close buttons remove ids and
 * rebuild the attach value through refreshCounter2.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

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
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AttachmentsLocal;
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
 * Implements three callback interfaces: Volley result and error, upload progress from
 * ProgressRequestBody, and drive document download completion.
 */
public class AttachementFragmentt extends Fragment implements VolleyRequestCallBack, ProgressRequestBody.UploadCallbacks, DriveDocListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes passed to startActivityForResult. onActivityResult branches on them to decide
     * how to turn the returned Intent into a file path.
     */
    private static final int SELECT_IMAGE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    static final int REQUEST_VIDEO_CAPTURE = 3;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    private static final int FILE_SELECT_CODE = 5;
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private static final int SELECT_AUDIO = 19;
    /**
     * Progress dialog created by callUpload or buildAudioUpload. The progress callbacks relabel it
     * and the result or error handler hides it. It stays null until the first upload starts, so
     * every use checks for null.
     */
    private KProgressHUD mHud;
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView so the bound views are not
     * held after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.imagesTabCount)
    TextView imagesTabCount;
    @BindView(R.id.videosTabCount)
    TextView videosTabCount;
    @BindView(R.id.audioTabCount)
    TextView audioTabCount;
    @BindView(R.id.documentsTabCount)
    TextView documentsTabCount;
    /**
     * Container for attachment tiles. addImage appends one tile per attachment, and a tile's close
     * button removes that tile.
     */
    @BindView(R.id.horihontalScroll)
    FlowLayout horizontalImages;
    /**
     * Holds the recording dialog opened by openRecordDialog. openPlayDialog uses its own local
     * dialog instead.
     */
    private RecordDialog recordDialog;
    /**
     * Appointment data taken from the singleton holder in onCreateView. The upload success handler
     * and refreshCounter2 write the attach value and the attachmentsLocals list into this object.
     */
    CreateAppointmentData data;

    /**
     * One path list per tile type. Only their sizes are used, shown by updateCounts. addImage
     * appends and the close button removes by path, and ArrayList.remove(Object) drops only the
     * first equal entry.
     */
    ArrayList<String> arrayListImageURLs = new ArrayList<>();
    ArrayList<String> arrayListVideoURLs = new ArrayList<>();
    ArrayList<String> arrayListAudioURLs = new ArrayList<>();
    ArrayList<String> arrayListDocumentsURLs = new ArrayList<>();

    /**
     * File ids of the attachments shown, replayed or uploaded here. refreshCounter2 builds the
     * attach value from this list.
     */
    ArrayList<String> arrayListImageCounter2 = new ArrayList<>();

    /**
     * Shared state for the upload in progress. At most one flag is meant to be true, and none set
     * means a document. The flags are read by the progress label, callUpload and the success
     * handler. They are reset after an upload succeeds or fails, on a download error, on cancel
     * and when the size-limit dialog is acknowledged.
     */
    boolean isImageUploadSelected = false;
    boolean isVideoUploadSelected = false;
    boolean isAudioUploadSelected = false;

    /**
     * Local path of the file waiting for upload. Empty means nothing is pending. getPath can
     * return null, so callUpload checks for null as well as for an empty string.
     */
    String filePathToUpload = "";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public AttachementFragmentt() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AttachementFragmentt.
     */
    public static AttachementFragmentt newInstance(String param1, String param2) {
        // The two strings are stored in the arguments Bundle so they survive fragment recreation
        // and are read back in onCreate.
        AttachementFragmentt fragment = new AttachementFragmentt();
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
        View v = inflater.inflate(R.layout.fragment_add_attachment, container, false);
        // Binding must happen before onViewCreated, because tile creation and updateCounts touch
        // the bound views.
        unbinder = ButterKnife.bind(this, v);
        // Fetched on every view creation, so the success handler and refreshCounter2 write to the
        // holder's current appointment object.
        data = AddConsultDataHolder.getInstance().getAppointmentData();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields outlive the view, so the lists are emptied before the stored attachments are
        // replayed as new tiles; otherwise counts would include paths from the old view.
        arrayListImageURLs.clear();
        arrayListAudioURLs.clear();
        arrayListVideoURLs.clear();
        arrayListDocumentsURLs.clear();
        setUpPreSelectedAttachments();
    }

    private void setUpPreSelectedAttachments() {
        // Each stored attachment gets its id re-added and its tile rebuilt with its saved type
        // flags, so tiles, counts and the id list agree after the view is recreated.
        ArrayList<AttachmentsLocal> attachmentsLocals = AddConsultDataHolder.getInstance().getAppointmentData().getAttachmentsLocals();
        arrayListImageCounter2.clear();
        for (int i = 0; i < attachmentsLocals.size(); i++) {
            AttachmentsLocal file = attachmentsLocals.get(i);
            arrayListImageCounter2.add(String.valueOf(file.getId()));
            addImage(file.getUrl(), file.getId(), file.isImage(), file.isVideo(), file.isAudio());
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
        // unbinder is null only when onCreateView did not run, for example when inflation failed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int reqCode) {
        // REQ_UPLOAD_FILE is the request code passed in callUpoadFunction. Results carrying any
        // other code are ignored.
        if (reqCode == MyServiceRequests.REQ_UPLOAD_FILE) {
            Log.e("upload success response", "success");
            // For this request code the response object is a FileUpload, which carries the
            // message, status, file id and file URL.
            FileUpload mResponse = (FileUpload) result;
            String status = mResponse.getMessage();
            String response = mResponse.getResponse();
            String folderid = mResponse.getFields();
            Log.e("upload success status ", "" + mResponse.getMessage());
            Log.e("upload succe response ", "" + response);
            Log.e("upload success fields ", "" + folderid);
            Log.e("upload success fields ", "" + mResponse.getFolderid());
            Log.e("upload success fields ", "" + mResponse.getStatus());
            if (mHud != null) {
                AppUtilities.hideProgressDialog(mHud);
            }
            // Status 1 is the only value treated as success. Any status hides the progress dialog
            // and then clears the type flags.
            if (mResponse.getStatus() == 1) {
                // The response can arrive after the fragment has detached, so the toast is shown
                // only while an Activity is attached.
                if (getActivity() != null) {
                    Utils.showCustomToast(status, getActivity());
                }
                // The setter appends a single id after a comma, so earlier ids stay. refreshCounter2
                // rebuilds the value from every id still in arrayListImageCounter2.
                data.setAttachfile(String.valueOf(mResponse.getFileid()));
                arrayListImageCounter2.add(String.valueOf(mResponse.getFileid()));
                // The saved entry keeps the id, URL and type flags, so setUpPreSelectedAttachments
                // can rebuild the same kind of tile later.
                AttachmentsLocal local = new AttachmentsLocal();
                local.setId(mResponse.getFileid());
                local.setUrl(mResponse.getFileurl());
                local.setImage(isImageUploadSelected);
                local.setVideo(isVideoUploadSelected);
                local.setAudio(isAudioUploadSelected);
                data.getAttachmentsLocals().add(local);
                // The tile is added only while a view exists. The local entry above is still
                // stored, so the tile reappears on the next onViewCreated.
                if (getActivity() != null && getView() != null) {
                    addImage(mResponse.getFileurl(), mResponse.getFileid(), isImageUploadSelected, isVideoUploadSelected, isAudioUploadSelected);
                }
                if (getActivity() != null) {
                    // Clears the app cache directory after a successful upload, which removes
                    // temporary files such as downloaded drive documents kept there.
                    Utils.cleanCache(new File(Utils.getCacheDirectory(getActivity())));
                }
            }
            isImageUploadSelected = false;
            isVideoUploadSelected = false;
            isAudioUploadSelected = false;
        }

    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Runs for a failure of any request, not only uploads. It hides the dialog, shows a toast
        // and clears the type flags.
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
    public void onProgressUpdate(int percentage) {
        // The label takes the first true flag in the order image, video, audio, and falls back to
        // document. For example, an audio upload at 40 gives "Uploading Audio..40%".
        if (mHud != null) {
            if (isImageUploadSelected) {
                mHud.setLabel("Uploading Image.." + percentage + "%");
            } else if (isVideoUploadSelected) {
                mHud.setLabel("Uploading Video.." + percentage + "%");
            } else if (isAudioUploadSelected) {
                mHud.setLabel("Uploading Audio.." + percentage + "%");
            } else {
                mHud.setLabel("Uploading Document.." + percentage + "%");
            }
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Only sets the label to 100%. The dialog is hidden later, when the server response or
        // error arrives.
        if (mHud != null) {
            if (isImageUploadSelected) {
                mHud.setLabel("Uploading Image..100%");
            } else if (isVideoUploadSelected) {
                mHud.setLabel("Uploading Video..100%");
            } else if (isAudioUploadSelected) {
                mHud.setLabel("Uploading Audio..100%");
            } else {
                mHud.setLabel("Uploading Document..100%");
            }
        }
    }

    /**
     * Builds one tile for an attachment and records its path in the list for its type. Types are
     * checked in the order image, video, audio, so a tile with several flags set shows as the
     * first one. The id is captured by the close listener, which uses it to remove the attachment
     * from the data.
     */
    public void addImage(String path, long id, boolean isImage, boolean isVideo, boolean isAudio) {
        // Inflated with a null parent and attached later by addView at the end of this method.
        final View tiril = LayoutInflater.from(getActivity()).inflate(R.layout.msg_feed_upoaded_images, null);
        final ImageView imageView = (ImageView) tiril.findViewById(R.id.selected_image);
        TextView close = (TextView) tiril.findViewById(R.id.textViewCross);
        if (isImage) {
            // Glide loads the path as given, which may be a remote URL from the server or a stored
            // URL.
            Glide.with(getActivity())
                    .load(path)
                    .into(imageView);
            // Only image tiles are tagged with their id. Other types rely on the id captured in
            // the close listener.
            imageView.setTag(id);
            arrayListImageURLs.add(path);
        } else if (isVideo) {
            try {
                imageView.setImageResource(R.drawable.abliss_uploaded_video);
                arrayListVideoURLs.add(path);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        } else if (isAudio) {

            try {
                imageView.setImageResource(R.drawable.abliss_audio_inactive);
                arrayListAudioURLs.add(path);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        } else {
            imageView.setImageResource(R.drawable.link);
            arrayListDocumentsURLs.add(path);
        }

        // A tap opens the viewer that matches the tile type, chosen by the keyword passed to
        // openDetailDialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImage) {
                    openDetailDialog("images", path);
                } else if (isVideo) {
                    openDetailDialog("videos", path);
                } else if (isAudio) {
                    openDetailDialog("audios", path);
                } else {
                    openDetailDialog("document", path);
                }
            }
        });
        // refreshCounter2 runs first, so the id list and appointment data are updated before the
        // tile and its path are removed and the counts refreshed.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCounter2(id);
                horizontalImages.removeView(tiril);
                if (isImage) {
                    arrayListImageURLs.remove(path);
                } else if (isVideo) {
                    arrayListVideoURLs.remove(path);
                } else if (isAudio) {
                    arrayListAudioURLs.remove(path);
                } else {
                    arrayListDocumentsURLs.remove(path);
                }
                updateCounts();
            }
        });
        // The counts are refreshed after each tile is added, including tiles replayed in
        // onViewCreated.
        horizontalImages.addView(tiril);
        updateCounts();
    }

    /**
     * Any type string other than the three keywords falls through to the document viewer.
     */
    public void openDetailDialog(String type, String url) {
        if (type.equals("images")) {
            setWebViewForImage(url);
        } else if (type.equals("videos")) {
            setViewView(url);
        } else if (type.equals("audios")) {
            openPlayDialog(url);
        } else {
            setWebViewForPdf(url);
        }
    }

    private void openPlayDialog(String path) {
        // Uses direct-play mode on the given path. The Done button only dismisses the dialog. The
        // dialog is shown through the Activity's framework fragment manager.
        final RecordDialog recordDialog = RecordDialog.newInstance(getString(R.string.playaudio));
        recordDialog.setMessage(getString(R.string.taptoplay));
        recordDialog.setTitle(getString(R.string.playaudio));
        recordDialog.setStateAndFile(path);
        recordDialog.setDirectPlay(true);
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton(getString(R.string.done), new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String recordingVal) {
                recordDialog.dismiss();
            }
        });
    }

    private void setWebViewForPdf(String path) {
        // Takes the text after the last slash as the display name. For example, "files/report.pdf"
        // gives "report.pdf". A path with no slash yields the whole string, because lastIndexOf
        // returns -1.
        String name = path.substring(path.lastIndexOf("/") + 1);
        final Dialog d = new Dialog(getActivity(), R.style.mytheme);
        d.setContentView(R.layout.document_viewer_web_view);
        // The dialog cannot be cancelled with Back, so the close button is the only way to dismiss
        // it.
        d.setCancelable(false);
        TextView nameView = (TextView) d.findViewById(R.id.dialog_event_name);
        nameView.setText(name);
        WebView browser = (WebView) d.findViewById(R.id.dialog_webViewEncounter);
        // The document is not loaded directly. Its URL is encoded with Uri.encode and passed as
        // the url query parameter of an online viewer page.
        browser.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(path));
        browser.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        browser.setWebViewClient(new WebViewClient());
        d.show();
        TextView close = (TextView) d.findViewById(R.id.dialog_close_btn);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    private void setViewView(String path) {
        String name = path.substring(path.lastIndexOf("/") + 1);
        final Dialog d = new Dialog(getActivity(), R.style.mytheme);
        d.setContentView(R.layout.video_player_dialog);
        d.setCancelable(false);
        TextView nameView = (TextView) d.findViewById(R.id.dialog_event_name);
        nameView.setText(name);
        // The MediaController is anchored to the VideoView and attached to it, so playback
        // controls appear over the video.
        final VideoView browser = (VideoView) d.findViewById(R.id.dialog_videoViewEncounter);
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(browser);
        mediaController.setMediaPlayer(browser);
        Uri video = Uri.parse(path);
        browser.setMediaController(mediaController);
        browser.setVideoURI(video);
        d.show();
        // Playback starts right after the dialog is shown.
        browser.start();


        TextView close = (TextView) d.findViewById(R.id.dialog_close_btn);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Playback is stopped before the dialog is dismissed, so the video does not keep
                // playing after the dialog closes.
                browser.stopPlayback();
                d.dismiss();
            }
        });
    }

    private void setWebViewForImage(String path) {
        String name = path.substring(path.lastIndexOf("/") + 1);
        final Dialog d = new Dialog(getActivity(), R.style.mytheme);
        d.setContentView(R.layout.document_viewer_web_view);
        d.setCancelable(false);
        TextView nameView = (TextView) d.findViewById(R.id.dialog_event_name);
        nameView.setText(name);
        WebView browser = (WebView) d.findViewById(R.id.dialog_webViewEncounter);
        // Unlike the document viewer, the image URL is loaded directly into the WebView.
        browser.loadUrl(path);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setWebViewClient(new WebViewClient());
        d.show();
        TextView close = (TextView) d.findViewById(R.id.dialog_close_btn);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    /**
     * Removes the id, then rebuilds the attach value with a comma before each remaining id. For
     * example, ids 12 and 15 give ",12,15", and an empty list gives "". Only the first attachment
     * in the appointment data with a matching id is removed.
     */
    private void refreshCounter2(long id) {
        // Ids are stored as strings, so the long id is converted with String.valueOf before it is
        // matched.
        arrayListImageCounter2.remove(String.valueOf(id));
        String files = "";
        for (int m = 0; m < arrayListImageCounter2.size(); m++) {
            files += "," + arrayListImageCounter2.get(m);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter " + files);
        for (int l = 0; l < data.getAttachmentsLocals().size(); l++) {
            if (data.getAttachmentsLocals().get(l).getId() == id) {
                data.getAttachmentsLocals().remove(l);
                break;
            }
        }
        // Replaces the whole attach value, unlike the success handler, which appends one id.
        data.setAttachfile(files);

    }

    @Override
    public void onDriveDocDownloadSuccess(String path) {
        // The type flags set when the file was picked are still in place, so the downloaded file
        // is uploaded and labelled as that type.
        filePathToUpload = path;
        // Passing RESULT_OK makes a downloaded document pass the same resultCode check in
        // callUpload as a direct pick.
        callUpload(RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String result) {
        // Download failures end the pick, so all type flags are cleared here.
        Utils.showCustomToast(result, getActivity());
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
        isImageUploadSelected = false;
    }

    @OnClick(R.id.selectVideo)
    public void selectVIdeo() {
        // Argument 0 selects video mode in openGalleryCaremaDialog.
        openGalleryCaremaDialog(0);
    }

    @OnClick(R.id.selectAttachment)
    public void selectAttachment() {
        // Clearing the image and video flags makes callUpload choose the document message, and the
        // progress label falls through to document.
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        showFileChooser();
    }

    @OnClick(R.id.selectImage)
    public void selectImage() {
        // Argument 1 selects image mode in openGalleryCaremaDialog.
        openGalleryCaremaDialog(1);
    }
    @OnClick(R.id.selectAudio)
    public void openAudioRecorde() {
        // Audio does not use the picker path. The recording dialog hands its file to
        // buildAudioUpload.
        openRecordDialog();
    }


/**
 * Opens a source dialog for an image when imgAndVideo is 1 and for a video for any other value,
 * setting the matching flag. Both branches display flipper child 1. The camera and gallery buttons
 * read the flags to choose the intent. pickImage and pickVideo switch the flags and return to
 * child 1.
 */
public void openGalleryCaremaDialog(final int imgAndVideo) {
    final Dialog d = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
    d.setContentView(R.layout.image_video_option_dilaog);

    final ViewFlipper flipper = (ViewFlipper) d.findViewById(R.id.viewFlipper);
    ImageView PickFromCamera = (ImageView) d.findViewById(R.id.pickFromCamera);
    ImageView PickFromGallery = (ImageView) d.findViewById(R.id.pickFromGallery);
    ImageView pickImage = (ImageView) d.findViewById(R.id.pickImage);
    ImageView pickVideo = (ImageView) d.findViewById(R.id.pickVideo);
    ImageView cancel = (ImageView) d.findViewById(R.id.cancel);
    flipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
    flipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
    if (imgAndVideo == 1) {
        isImageUploadSelected = true;
        isVideoUploadSelected = false;
        flipper.setDisplayedChild(1);
    } else {
        isImageUploadSelected = false;
        isVideoUploadSelected = true;
        flipper.setDisplayedChild(1);
    }
    // Cancelling the dialog clears the flags, so a later pick starts without a stale type.
    cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isVideoUploadSelected = false;
            isImageUploadSelected = false;
            d.dismiss();
        }
    });
    // Launches the capture intent for the current type and then closes the dialog. The result
    // arrives in onActivityResult.
    PickFromCamera.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isVideoUploadSelected) {
                dispatchTakeVideoIntent();
            } else {
                dispatchTakePictureIntent();
            }
            d.dismiss();
        }
    });
    // Launches the gallery picker for the current type and then closes the dialog.
    PickFromGallery.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isVideoUploadSelected) {
                fetchVideoFromGallery();
            } else {
                fetchImageFromGallery();
            }
            d.dismiss();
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
    d.show();
}

public void fetchImageFromGallery() {
    // Start the Intent
    Intent innt = new Intent();
    innt.setType("image/*");
    // Multiple selection can return ClipData instead of a single URI. onActivityResult sets
    // filePathToUpload from the first ClipData item and logs every item.
    innt.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    innt.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(innt, "Select Picture"), SELECT_IMAGE);
}

public void fetchVideoFromGallery() {
    // Picks from the device's external video collection. The result is resolved through getPath,
    // which uses the MediaStore data column.
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    startActivityForResult(intent, REQUEST_TAKE_GALLERY_VIDEO);
}

private void dispatchTakeVideoIntent() {
    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    // resolveActivity returns null when no app can record video. In that case nothing is launched
    // and no result arrives.
    if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
        startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
    }
}

private void dispatchTakePictureIntent() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

            // The capture result carries only a thumbnail Bitmap in the "data" extra, which
            // onActivityResult saves to MediaStore before uploading.
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

        }

    }
}

/**
 * If either storage permission is missing, all four are requested and the chooser is not opened
 * on this tap. MY_PERMISSIONS_REQUEST shares the value 1 with SELECT_IMAGE, but permission results
 * and activity results arrive through separate callbacks.
 */
private void showFileChooser() {
    // Check Permissions Now
    if (ContextCompat.checkSelfPermission(getActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(getActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        // ask for permissions
        ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE},
                MY_PERMISSIONS_REQUEST);
    } else {
        // Limits the picker to openable PDF files. Multiple selection is allowed, but only the
        // first selected file is uploaded.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("application/pdf");
        startActivityForResult(Intent.createChooser(intent, "File"), FILE_SELECT_CODE);
    }
}

/**
 * Each request-code branch sets filePathToUpload only on RESULT_OK. Afterwards, a drive URI is
 * downloaded, and everything else goes to callUpload, which uploads only when the result is OK and
 * the path is not empty.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Set when the returned URI belongs to the drive storage provider. Such files have no local
    // path, so they are downloaded first.
    boolean isDriveDoc = false;
    if (requestCode == SELECT_IMAGE) {
        if (resultCode == RESULT_OK) {
            // The path is reset so that a failed resolution below cannot upload a file from an
            // earlier pick.
            filePathToUpload = "";
            try {
                // A single pick arrives as getData with no ClipData. A multiple pick arrives as
                // ClipData, and the drive check applies only to the single case.
                if (data.getData() != null && data.getClipData() == null) {
                    Uri realUri = data.getData();
                    if (!realUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                        String galleryPath = ImageFilePath.getPath(getActivity(), realUri);
                        System.out.println("PostMessageFeedFragment.onActivityResult -- " + galleryPath);

                        filePathToUpload = galleryPath;
                    } else {
                        isDriveDoc = true;
                    }

                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    // Only the first selected item becomes the upload path. The loop below just
                    // logs every item.
                    filePathToUpload = ImageFilePath.getPath(getActivity(), mClipData.getItemAt(0).getUri());
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        Uri uri = mClipData.getItemAt(i).getUri();
                        System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + ImageFilePath.getPath(getActivity(), uri));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                String ex = e.getMessage();
                System.out.println("PostMessageFeedFragment.onActivityResult " + ex);
            }

        } else if (resultCode == RESULT_CANCELED) {
            Utils.showCustomToast("Cancelled", getActivity());
        }
    } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
        if (resultCode == RESULT_OK) {

            // Gallery videos from the drive provider are downloaded. Others are resolved through
            // the MediaStore data column.
            Uri selectedImageUri = data.getData();
            if (!selectedImageUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                String selectedImagePath = selectedImageUri.getPath();
                String selectedPathToUpload = getPath(selectedImageUri);
                System.out.println("PostMessageFeedFragment.onActivityResult " + selectedImagePath);
                System.out.println("PostMessageFeedFragment.onActivityResult " + selectedImageUri);
                filePathToUpload = selectedPathToUpload;

            } else {
                isDriveDoc = true;
            }

        }
    } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
        if (resultCode == RESULT_OK) {
            // The recorded video's content URI is turned into a file path through
            // getRealPathFromURI.
            Uri videoUri = data.getData();
            File videoFile = new File(getRealPathFromURI(videoUri));
            String videoPath = videoFile.getAbsolutePath();
            System.out.println("PostMessageFeedFragment.onActivityResult " + videoPath);
            filePathToUpload = videoPath;
        }
    } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
        if (resultCode == RESULT_OK) {
            // The thumbnail Bitmap is inserted into MediaStore to obtain a content URI, and that
            // URI is resolved to a real file path.
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            Uri cameraUri = getImageUri(getActivity(), imageBitmap);
            File cameraFile = new File(getRealPathFromURI(cameraUri));
            String cameraPath = cameraFile.getAbsolutePath();
            filePathToUpload = cameraPath;
        }
    } else if (requestCode == FILE_SELECT_CODE) {
        if (resultCode == RESULT_OK) {
            filePathToUpload = "";
            try {
                if (data.getData() != null && data.getClipData() == null) {

                    Uri realUri = data.getData();
                    if (!realUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                        // Documents are resolved with FilePath rather than ImageFilePath.
                        String galleryPath = FilePath.getPath(getActivity(), realUri);
                        System.out.println("ConnectToDoctorFragment.onActivityResult " + galleryPath);
                        filePathToUpload = galleryPath;
                    } else {
                        isDriveDoc = true;
                    }

                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                    filePathToUpload = FilePath.getPath(getActivity(), mClipData.getItemAt(0).getUri());
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        Uri uri = mClipData.getItemAt(i).getUri();
                        mArrayUri.add(uri);
                        System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + FilePath.getPath(getActivity(), uri));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
    System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
    // isDriveDoc is set only in single-URI branches, so getData here is that drive URI.
    if (isDriveDoc) {
        new DriveDocDownload(getActivity(), this).initDownload(data.getData());
    } else {
        callUpload(resultCode);
    }

}

/**
 * Uploads the pending file when the path is non-null and non-empty, the result is RESULT_OK and
 * AppUtilities.checkFileSize passes. Otherwise it may show the size-limit dialog.
 * onDriveDocDownloadSuccess passes RESULT_OK so downloaded files pass the same check.
 */
private void callUpload(int resultCode) {
    Log.e("filePathToUpload", "" + filePathToUpload);
    if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == RESULT_OK && AppUtilities.checkFileSize(filePathToUpload)) {
        String uploadMess = getString(R.string.uploading_doc);
        // The message checks video before image. openGalleryCaremaDialog sets at most one of the
        // two flags.
        if (isVideoUploadSelected) {
            uploadMess = getString(R.string.uploading_vid);
        } else if (isImageUploadSelected) {
            uploadMess = getString(R.string.uploading_img);
        }
        mHud = AppUtilities.showProgressDialog(getActivity(), uploadMess);
        FileUpload fileUpload = new FileUpload();
        // Every branch sets the same media type, so only buildAudioUpload sends a different one
        // ("Audio").
        if (isVideoUploadSelected) {
            fileUpload.setMtype("Undefined");
        } else if (isImageUploadSelected) {
            fileUpload.setMtype("Undefined");
        } else {
            fileUpload.setMtype("Undefined");
        }
        // The stored user id is used both as the account number and as the creator.
        fileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setFilePath(filePathToUpload);
        File file = new File(filePathToUpload);
        fileUpload.setFileName(file.getName());
        fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
        // The file bytes are stored on the FileUpload, and callUpoadFunction also streams the same
        // file through ProgressRequestBody.
        fileUpload.setLinkurl(convertFileToBytesArray(file));
        callUpoadFunction(fileUpload);
    } else {

        // Reached when any upload condition fails. The size-limit dialog appears only when the
        // path is non-null and the size check fails.
        if (filePathToUpload != null && !AppUtilities.checkFileSize(filePathToUpload)) {
            blockUpload();
        }
    }
}

/**
 * The type flags are cleared only when the user acknowledges the dialog. Any exception while
 * building or showing it is logged and swallowed.
 */
public void blockUpload() {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.mytheme_new);
    try {

        alertDialogBuilder.setTitle(R.string.blockes);
        alertDialogBuilder
                .setMessage(R.string.file_size_greater)
                .setPositiveButton(R.string.i_understand,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isVideoUploadSelected = false;
                                isAudioUploadSelected = false;
                                isImageUploadSelected = false;
                            }
                        });
        alertDialogBuilder.show();
    } catch (Exception e) {
        e.printStackTrace();
        Log.e("Back Press", "Alert " + alertDialogBuilder);
    }
}

public static byte[] convertFileToBytesArray(File file) {
    // The array is sized from file.length() cast to int. If the file cannot be opened, the
    // exception is logged and the zero-filled array of that size is returned.
    byte[] fileData = new byte[(int) file.length()];
    FileInputStream fis;
    try {
        fis = new FileInputStream(file);
        fis.read(fileData);
        fis.close();
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return fileData;
}

/**
 * Takes the extension from the path and looks it up in the platform MIME map. For example,
 * "/x/report.pdf" gives "pdf" and then "application/pdf". Returns null when the extension is not
 * in the map.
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

public String getRealPathFromURI(Uri contentUri) {
    String[] proj = {MediaStore.Images.Media.DATA};
    // Reads the MediaStore data column of the first row. The cursor is used without a null check,
    // unlike in getPath.
    Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
    int column_index = cursor
            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    cursor.moveToFirst();
    return cursor.getString(column_index);
}

public Uri getImageUri(Context inContext, Bitmap inImage) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
    // insertImage saves the bitmap to MediaStore with the title "Title" and returns the new item's
    // content URI as a string, which is parsed back into a Uri.
    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
    return Uri.parse(path);
}

public String getPath(Uri uri) {
    String[] projection = {MediaStore.Images.Media.DATA};
    Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
    // Returns null when the query yields no cursor. onActivityResult then stores null as the path,
    // which callUpload checks for.
    if (cursor != null) {
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    } else
        return null;
}

/**
 * Streams the file through ProgressRequestBody, which reports progress to this fragment.
 * REQ_UPLOAD_FILE returns the response to onVolleyResultListener.
 */
private void callUpoadFunction(FileUpload fileUpload) {
    // The file is rebuilt from the stored path so ProgressRequestBody can stream it with the given
    // MIME type.
    File pdfFile = new File(fileUpload.getFilePath());
    ProgressRequestBody fileBody = new ProgressRequestBody(pdfFile, AttachementFragmentt.this, fileUpload.getMimeType());
    MyServiceRequests.makeMultiPartRequest2(getActivity(), AttachementFragmentt.this, MyServiceRequests.REQ_UPLOAD_FILE, fileUpload, fileBody);
}

/**
 * Shows the size of each path list on its tab. It reads the bound views, so it must run only while
 * the view is bound.
 */
public void updateCounts() {
    audioTabCount.setText("" + arrayListAudioURLs.size());
    videosTabCount.setText("" + arrayListVideoURLs.size());
    imagesTabCount.setText("" + arrayListImageURLs.size());
    documentsTabCount.setText("" + arrayListDocumentsURLs.size());
}



    /**
     * The upload button acts only when the dialog returns a non-empty recording path. This
     * listener does not dismiss the dialog.
     */
    private void openRecordDialog() {
        recordDialog = RecordDialog.newInstance(getString(R.string.record_audio));
        recordDialog.setMessage(getString(R.string.tap_to_start_recording));
        recordDialog.setTitle(getString(R.string.record_audio));

        recordDialog.show(getActivity().getFragmentManager(), "TAG");

        recordDialog.setPositiveButton(getString(R.string.upload), new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String recordingVal) {
                if (recordingVal != null && recordingVal.length() > 0) {
                    buildAudioUpload(recordingVal);
                }
            }
        });
    }

    /**
     * Unlike callUpload, this skips the resultCode and file-size checks. It sets only the audio
     * flag so the progress label reads Audio and the success handler stores the attachment as
     * audio.
     */
    public void buildAudioUpload(String path) {
        // The progress dialog is shown before the request is built, and the result or error
        // handler hides it.
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.uploading_audio));
        isAudioUploadSelected = true;
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        FileUpload fileUpload = new FileUpload();
        fileUpload.setMtype("Audio");
        fileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setFilePath(path);
        File file = new File(path);
        fileUpload.setFileName(file.getName());
        fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
        fileUpload.setLinkurl(convertFileToBytesArray(file));
        callUpoadFunction(fileUpload);

    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called from onButtonPressed with the given Uri, but only when mListener is not null.
         */
        void onFragmentInteraction(Uri uri);
    }

}
