/*
 * Lets the user attach images, videos, recorded audio and PDF documents to an appointment being
 * built, uploading each file and showing it as a removable thumbnail. A pick starts in one of the
 * @OnClick handlers, which set the isImage/isVideo/isAudio flags and launch a camera, gallery,
 * file picker or RecordDialog. onActivityResult turns the returned URI into a local path in
 * filePathToUpload, or hands Drive URIs to DriveDocDownload, which returns through
 * onDriveDocDownloadSuccess. callUpload or buildAudioUpload then sends a FileUpload. The upload
 * callbacks read the same flags to label the progress HUD and to tag the stored attachment, so the
 * flags must stay set until the result or error listener clears them.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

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
import android.webkit.WebSettings;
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
 * Implements the upload result, upload progress and Drive download callbacks, so the fragment
 * itself is passed as the listener to MyServiceRequests, ProgressRequestBody and DriveDocDownload.
 */
public class AddAttachmentFragment extends Fragment implements VolleyRequestCallBack, ProgressRequestBody.UploadCallbacks, DriveDocListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Holds one inflated thumbnail view per attachment; each thumbnail's cross button removes its
     * own view from here.
     */
    @BindView(R.id.horihontalScroll)
    FlowLayout horizontalImages;
    /**
     * URLs of the attachments currently shown, one list per type; only their sizes are used,
     * through updateCounts, to fill the tab counters.
     */
    ArrayList<String> arrayListImageURLs = new ArrayList<>();
    ArrayList<String> arrayListVideoURLs = new ArrayList<>();
    ArrayList<String> arrayListAudioURLs = new ArrayList<>();
    ArrayList<String> arrayListDocumentsURLs = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    private RecordDialog recordDialog;
    Unbinder unbinder;
    /**
     * Request codes that onActivityResult switches on; each picker or camera intent needs its own
     * value so its result reaches the right case.
     */
    static final int REQUEST_VIDEO_CAPTURE = 3;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    private static final int SELECT_IMAGE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    /**
     * Type of the pick in progress, with all false meaning a document. They are set before a
     * picker opens and read again when the upload result arrives, so they carry state across the
     * whole asynchronous round trip.
     */
    boolean isImageUploadSelected = false;
    boolean isVideoUploadSelected = false;
    boolean isAudioUploadSelected = false;
    /**
     * Local file path for the next upload, set by onActivityResult or by the Drive download
     * callback; callUpload skips the upload when it is null or empty.
     */
    String filePathToUpload = "";

    @BindView(R.id.audioTabCount)
    TextView audioTabCount;

    @BindView(R.id.imagesTabCount)
    TextView imagesTabCount;

    @BindView(R.id.videosTabCount)
    TextView videosTabCount;

    @BindView(R.id.documentsTabCount)
    TextView documentsTabCount;

    public AddAttachmentFragment() {
        // Required empty public constructor
    }

    private KProgressHUD mHud;
    private static final int FILE_SELECT_CODE = 5;
    /**
     * Passed to ActivityCompat.requestPermissions with the activity, so the permission result is
     * delivered to the activity rather than to this fragment.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Shared appointment data taken from AddConsultDataHolder in onCreateView; upload results and
     * removals write their attachment ids and AttachmentsLocal entries into it.
     */
    CreateAppointmentData data;

    /**
     * Puts both strings into the arguments Bundle so they survive fragment recreation; onCreate
     * reads them back from there.
     */
    public static AddAttachmentFragment newInstance(String param1, String param2) {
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

        View view = inflater.inflate(R.layout.fragment_add_attachment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Captured on every view creation from the singleton holder, the same object
        // setUpPreSelectedAttachments reads its attachment list from.
        data = AddConsultDataHolder.getInstance().getAppointmentData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment instance, and with it these lists, can outlive its view, so they are
        // emptied before the thumbnails are rebuilt; otherwise a recreated view would count every
        // attachment twice.
        arrayListImageURLs.clear();
        arrayListAudioURLs.clear();
        arrayListVideoURLs.clear();
        arrayListDocumentsURLs.clear();
        setUpPreSelectedAttachments();
    }

    /**
     * Rebuilds the thumbnails from the attachments already stored in the shared data and resets
     * arrayListImageCounter2 to their ids. For stored ids 7 and 9 the counter becomes ["7", "9"],
     * which refreshCounter2 later joins when one is removed.
     */
    private void setUpPreSelectedAttachments() {
        ArrayList<AttachmentsLocal> arrayList = AddConsultDataHolder.getInstance().getAppointmentData().getAttachmentsLocals();
        arrayListImageCounter2.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            AttachmentsLocal attachmentsLocal = arrayList.get(i);
            arrayListImageCounter2.add(String.valueOf(attachmentsLocal.getId()));
            addImage(attachmentsLocal.getUrl(), attachmentsLocal.getId(), attachmentsLocal.isImage(), attachmentsLocal.isVideo(), attachmentsLocal.isAudio());
        }
    }

    /**
     * Forwards the URI to the host listener; nothing happens while mListener is null.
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
     * Unbinding releases the ButterKnife view references, so bound views such as the tab counters
     * must not be touched after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onVolleyResultListener(Object responseObject, int requestType) {
        // REQ_UPLOAD_FILE is the request type passed in callUpoadFunction; other request types are
        // ignored here.
        if (requestType == MyServiceRequests.REQ_UPLOAD_FILE) {
            Log.e("upload success response", "success");
            // The cast relies on the request layer delivering a FileUpload for REQ_UPLOAD_FILE
            // responses.
            FileUpload responseData = (FileUpload) responseObject;
            String status = responseData.getMessage();
            String resp = responseData.getResponse();
            String fName = responseData.getFields();
            Log.e("upload success status ", "" + responseData.getMessage());
            Log.e("upload succe response ", "" + resp);
            Log.e("upload success fields ", "" + fName);
            Log.e("upload success fields ", "" + responseData.getFolderid());
            Log.e("upload success fields ", "" + responseData.getStatus());
            if (mHud != null) {
                AppUtilities.hideProgressDialog(mHud);
            }
            // Only status 1 records the attachment. Any status hides the progress dialog and then
            // clears the type flags, back to the document default for the next pick.
            if (responseData.getStatus() == 1) {
                if (getActivity() != null) {
                    Utils.showCustomToast(status, getActivity());
                }
                // Stores the new file id as the attachment value; refreshCounter2 later rewrites
                // this field with the comma-joined ids that remain after a removal.
                data.setAttachfile(String.valueOf(responseData.getFileid()));
                arrayListImageCounter2.add(String.valueOf(responseData.getFileid()));
                // Records id, URL and type flags so setUpPreSelectedAttachments can draw the same
                // thumbnail again after the view is recreated.
                AttachmentsLocal attachmentsLocals = new AttachmentsLocal();
                attachmentsLocals.setId(responseData.getFileid());
                attachmentsLocals.setUrl(responseData.getFileurl());
                attachmentsLocals.setImage(isImageUploadSelected);
                attachmentsLocals.setVideo(isVideoUploadSelected);
                attachmentsLocals.setAudio(isAudioUploadSelected);
                data.getAttachmentsLocals().add(attachmentsLocals);
                // addImage inflates through the activity and writes to bound views, so it is
                // skipped while detached or without a view; the attachment is still recorded above
                // and appears on the next onViewCreated.
                if (getActivity() != null && getView() != null) {
                    addImage(responseData.getFileurl(), responseData.getFileid(), isImageUploadSelected, isVideoUploadSelected, isAudioUploadSelected);
                }
                if (getActivity() != null) {
                    // Empties the directory returned by Utils.getCacheDirectory once the upload
                    // has been recorded.
                    Utils.cleanCache(new File(Utils.getCacheDirectory(getActivity())));
                }
            }
            isImageUploadSelected = false;
            isVideoUploadSelected = false;
            isAudioUploadSelected = false;
        }
    }

    @Override
    public void onVolleyErrorListener(Object data) {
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
    public void onFinish() {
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

    @Override
    public void onError() {

    }

    /**
     * Callback a host can implement to receive the URI passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Inflates one thumbnail, then picks its icon and URL list from the first true flag in the
     * order image, video, audio, otherwise document; images are loaded from the URL with Glide. It
     * needs an attached activity and a bound view, because it inflates through getActivity and
     * writes to horizontalImages and the tab counters.
     */
    public void addImage(String url, final long id, final boolean isImage, final boolean isVideo, final boolean isAudio) {

        // Inflated without a parent; the FlowLayout supplies the layout parameters when the view
        // is added at the end of this method.
        View viewInflater = LayoutInflater.from(getActivity()).inflate(R.layout.msg_feed_upoaded_images, null);

        final ImageView imageView = (ImageView) viewInflater.findViewById(R.id.selected_image);
        final TextView textViewCross = (TextView) viewInflater.findViewById(R.id.textViewCross);

        if (isImage) {
            Glide.with(getActivity()).load(url).into(imageView);
            imageView.setTag(id);
            arrayListImageURLs.add(url);
        } else if (isVideo) {
            try {

                imageView.setImageResource(R.drawable.abliss_uploaded_video);
                arrayListVideoURLs.add(url);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (isAudio) {
            try {
                imageView.setImageResource(R.drawable.abliss_audio_inactive);
                arrayListAudioURLs.add(url);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            imageView.setImageResource(R.drawable.link);
            arrayListDocumentsURLs.add(url);
        }
        // The listeners capture the flags passed to this call, so each thumbnail keeps its own
        // type even after the fields change for later picks.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImage) {
                    openDetailDialog("images", url);
                } else if (isVideo) {
                    openDetailDialog("videos", url);
                } else if (isAudio) {
                    openDetailDialog("audios", url);
                } else {
                    openDetailDialog("document", url);
                }
            }
        });
        textViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the id from the shared data first, then removes the view and its URL so
                // the tab counts match what is still shown.
                refreshCounter2(id);
                horizontalImages.removeView(viewInflater);
                if (isImage) {
                    // ArrayList.remove(Object) removes only the first equal entry, so two
                    // attachments with the same URL are removed one per tap.
                    arrayListImageURLs.remove(url);
                } else if (isVideo) {
                    arrayListVideoURLs.remove(url);
                } else if (isAudio) {
                    arrayListAudioURLs.remove(url);
                } else {
                    arrayListDocumentsURLs.remove(url);
                }
                updateCounts();
            }
        });

        horizontalImages.addView(viewInflater);
        updateCounts();
    }

    /**
     * Maps the type string to a viewer: "images" opens a web view, "videos" a video player,
     * "audios" the play dialog, and any other value the PDF viewer.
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

    /**
     * Uses a local RecordDialog in direct-play mode, separate from the recordDialog field used for
     * recording; Done only dismisses it.
     */
    private void openPlayDialog(String filePath) {

        final RecordDialog recordDialog = RecordDialog.newInstance("Play Audio");
        recordDialog.setMessage("Tap to play audio");
        recordDialog.setTitle("Play Audio");
        recordDialog.setStateAndFile(filePath);
        recordDialog.setDirectPlay(true);
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton("Done", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String path) {
                recordDialog.dismiss();
            }
        });
    }

    private void setWebViewForPdf(String url) {

        // Takes the text after the last slash as the title, so "a/b/report.pdf" gives
        // "report.pdf"; a URL without a slash gives lastIndexOf -1 and the whole string.
        String mFileName = url.substring(url.lastIndexOf("/") + 1);

        // Not cancelable, so only the close button dismisses it.
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);

        TextView textViewTitle = (TextView) dialog.findViewById(R.id.dialog_event_name);
        textViewTitle.setText(mFileName);

        final WebView webView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);

        // The PDF is shown through an online viewer page, with the file URL passed as a query
        // parameter; Uri.encode escapes characters such as ":" and "/" so the whole URL fits in
        // that one parameter.
        webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to a browser.
        webView.setWebViewClient(new WebViewClient());

        dialog.show();

        TextView mTextViewFinish = (TextView) dialog.findViewById(R.id.dialog_close_btn);

        mTextViewFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Plays the video from its URL inside a dialog with a MediaController attached to the
     * VideoView; playback starts right after the dialog is shown.
     */
    private void setViewView(String url) {
        String mFileName = url.substring(url.lastIndexOf("/") + 1);
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.video_player_dialog);
        dialog.setCancelable(false);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.dialog_event_name);
        textViewTitle.setText(mFileName);
        final VideoView videoView = (VideoView) dialog.findViewById(R.id.dialog_videoViewEncounter);
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        Uri video = Uri.parse(url);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        dialog.show();
        videoView.start();
        TextView mTextViewFinish1 = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        mTextViewFinish1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before dismissing so the video does not keep playing after
                // the dialog closes.
                videoView.stopPlayback();
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows an image by loading its URL straight into the same web view dialog used for documents.
     */
    private void setWebViewForImage(String url) {

        String mFileName = url.substring(url.lastIndexOf("/") + 1);

        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);

        TextView textViewTitle = (TextView) dialog.findViewById(R.id.dialog_event_name);
        textViewTitle.setText(mFileName);

        final WebView webView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        dialog.show();

        TextView mTextViewFinish = (TextView) dialog.findViewById(R.id.dialog_close_btn);

        mTextViewFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * File ids, as strings, of every attachment type currently attached; refreshCounter2 joins
     * them into the value stored with setAttachfile.
     */
    ArrayList<String> arrayListImageCounter2 = new ArrayList<>();

    /**
     * Removes the id, joins the remaining ids with a comma before each one, drops the first
     * AttachmentsLocal with that id and stores the joined string. For ["7", "9", "12"] and id 9
     * the result is ",7,12"; removing the last id leaves "".
     */
    private void refreshCounter2(long id) {
        arrayListImageCounter2.remove(String.valueOf(id));
        String strImagevidCount = "";
        for (int i = 0; i < arrayListImageCounter2.size(); i++) {
            strImagevidCount = strImagevidCount + "," + arrayListImageCounter2.get(i);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter " + strImagevidCount);

        // Stops at the first match, because removing by index while the loop continues would skip
        // the element that shifts into place.
        for (int j = 0; j < data.getAttachmentsLocals().size(); j++) {
            if (data.getAttachmentsLocals().get(j).getId() == id) {
                data.getAttachmentsLocals().remove(j);
                break;
            }
        }
        data.setAttachfile(strImagevidCount);
    }

    @Override
    public void onDriveDocDownloadSuccess(String filePath) {
        filePathToUpload = filePath;
        callUpload(Activity.RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String message) {
        Utils.showCustomToast(message, getActivity());
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
        isImageUploadSelected = false;
    }

    @OnClick(R.id.selectVIdeo)
    public void selectVIdeo() {
        openGalleryCaremaDialog(0);
    }

    @OnClick(R.id.selectAttachment)
    public void selectAttachment() {
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        showFileChooser();
    }

    @OnClick(R.id.selectImage)
    public void selectImage() {
        openGalleryCaremaDialog(1);
    }

    @OnClick(R.id.textViewRecord)
    public void openAudioRecorde() {
        openRecordDialog();
    }

    /**
     * Sets the type flags from the argument (1 for image, anything else for video) before the
     * dialog is shown, because the camera and gallery buttons branch on isVideoUploadSelected;
     * pickImage and pickVideo can still switch the type while the dialog is open.
     */
    public void openGalleryCaremaDialog(int isImageU) {


        final Dialog menue_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        menue_dialog.setContentView(R.layout.image_video_option_dilaog);
        final ViewFlipper viewFlipper = ((ViewFlipper) menue_dialog.findViewById(R.id.viewFlipper));
        ImageView fromCamera = (ImageView) menue_dialog.findViewById(R.id.pickFromCamera);
        ImageView fromGallery = (ImageView) menue_dialog.findViewById(R.id.pickFromGallery);
        ImageView pickImage = (ImageView) menue_dialog.findViewById(R.id.pickImage);
        ImageView pickVideo = (ImageView) menue_dialog.findViewById(R.id.pickVideo);
        ImageView cancel = (ImageView) menue_dialog.findViewById(R.id.cancel);

        viewFlipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);

        if (isImageU == 1) {
            isImageUploadSelected = true;
            isVideoUploadSelected = false;
            viewFlipper.setDisplayedChild(1);
        } else {
            isImageUploadSelected = false;
            isVideoUploadSelected = true;
            viewFlipper.setDisplayedChild(1);
        }

        // Cancelling clears both flags so no image or video pick stays pending.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVideoUploadSelected = false;
                isImageUploadSelected = false;
                menue_dialog.dismiss();
            }
        });
        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isVideoUploadSelected) {
                    dispatchTakeVideoIntent();
                } else {
                    dispatchTakePictureIntent();
                }
                menue_dialog.dismiss();
            }
        });
        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoUploadSelected) {
                    fetchVideoFromGallery();
                } else {
                    fetchImageFromGallery();
                }
                menue_dialog.dismiss();
            }
        });
        pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isImageUploadSelected = true;
                isVideoUploadSelected = false;
                viewFlipper.setDisplayedChild(1);
            }
        });
        pickVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoUploadSelected = true;
                isImageUploadSelected = false;
                viewFlipper.setDisplayedChild(1);
            }
        });
        menue_dialog.show();
    }

    public void fetchImageFromGallery() {
        Intent intent = new Intent();
        // Show only images, no videos or anything else
        intent.setType("image/*");
        // With more than one item chosen the result arrives as ClipData instead of getData, and
        // onActivityResult branches on which of the two is present.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);

    }

    public void fetchVideoFromGallery() {
        // ACTION_PICK on the external video collection returns a media store URI, which getPath
        // can query for its DATA column.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_TAKE_GALLERY_VIDEO);

    }

    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no app handles the capture intent, and starting it
        // then would throw ActivityNotFoundException.
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    /**
     * Without an output URI the camera app returns only a small bitmap in the "data" extra, which
     * the REQUEST_IMAGE_CAPTURE case saves through getImageUri to get a file path.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private void showFileChooser() {
        // Both storage permissions must already be granted. Otherwise they are requested and the
        // picker does not open; the user has to tap again after granting.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


            // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, and
            // the type limits it to PDFs.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("application/pdf");

            startActivityForResult(Intent.createChooser(intent, "File"), FILE_SELECT_CODE);
        } else {
            // CAMERA and CALL_PHONE are requested in the same prompt as the two storage
            // permissions.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {

        boolean isDrive = false;
        switch (requestCode) {
            case SELECT_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    filePathToUpload = "";
                    try {
                        if (imageData.getData() != null && (imageData.getClipData() == null)) {
                            Uri uri = imageData.getData();
                            // Drive URIs have no local file path, so isDrive is set and the file
                            // is downloaded first; the download callback then starts the upload.
                            if (uri.toString().contains("content://com.google.android.apps.docs.storage")) {
                                isDrive = true;
                                break;
                            }
                            // ImageFilePath converts the content URI into a filesystem path,
                            // because the upload code reads the file through java.io.File.
                            String filePath = ImageFilePath.getPath(getActivity(), uri);
                            System.out.println("PostMessageFeedFragment.onActivityResult -- " + filePath);
                            filePathToUpload = filePath;
                            break;
                        } else if ((imageData.getClipData() != null)) {

                            ClipData mClipData = imageData.getClipData();
                            for (int i = 0; i < mClipData.getItemCount(); i++) {

                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + ImageFilePath.getPath(getActivity(), uri));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String mException = e.getMessage();
                        System.out.println("PostMessageFeedFragment.onActivityResult " + mException);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.showCustomToast(getString(R.string.cancelled), getActivity());
                }
                break;
            case REQUEST_TAKE_GALLERY_VIDEO:
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImageUri = imageData.getData();
                    if (selectedImageUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                        isDrive = true;
                        break;
                    }
                    // selectedPath1 is only logged; the path actually uploaded comes from the
                    // media store DATA column through getPath, which returns null when the query
                    // gives no cursor.
                    String selectedPath1 = selectedImageUri.getPath();
                    String tempPath = getPath(selectedImageUri);

                    System.out.println("PostMessageFeedFragment.onActivityResult " + selectedPath1);
                    System.out.println("PostMessageFeedFragment.onActivityResult " + selectedImageUri);
                    filePathToUpload = tempPath;
                }
                break;

            case REQUEST_VIDEO_CAPTURE:
                if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
                    Uri videoUri = imageData.getData();
                    // The capture app returns a content URI in getData, and getRealPathFromURI
                    // maps it to the file's path.
                    File file = new File(getRealPathFromURI(videoUri));
                    String saveFilePath = file.getAbsolutePath();
                    System.out.println("PostMessageFeedFragment.onActivityResult " + saveFilePath);
                    filePathToUpload = saveFilePath;
                }
                break;

            case REQUEST_IMAGE_CAPTURE:
                if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
                    // The thumbnail bitmap is first inserted into the media store by getImageUri,
                    // so that it gets a file path that can be uploaded.
                    Bitmap photo = (Bitmap) imageData.getExtras().get("data");
                    Uri tempUri = getImageUri(getActivity(), photo);
                    String filePathLocal = new File(getRealPathFromURI(tempUri)).getAbsolutePath();
                    filePathToUpload = filePathLocal;
                }
                break;

            case FILE_SELECT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    filePathToUpload = "";
                    try {
                        if (imageData.getData() != null && (imageData.getClipData() == null)) {
                            Uri uri = imageData.getData();
                            if (uri.toString().contains("content://com.google.android.apps.docs.storage")) {
                                isDrive = true;
                                break;
                            }
                            // Documents go through FilePath rather than ImageFilePath to convert
                            // the URI into a path.
                            String filePath = FilePath.getPath(getActivity(), uri);
                            System.out.println("ConnectToDoctorFragment.onActivityResult " + filePath);
                            filePathToUpload = filePath;
                            break;
                        } else if ((imageData.getClipData() != null)) {
                            ClipData mClipData = imageData.getClipData();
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

                break;
        }
        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);

        // isDrive is only set in RESULT_OK branches that have already read imageData.getData(), so
        // imageData is non-null here.
        if (isDrive) {
            new DriveDocDownload(getActivity(), this).initDownload(imageData.getData());
        } else {
            callUpload(resultCode);
        }

    }

    /**
     * Uploads only when the path is non-empty, the pick returned RESULT_OK and
     * AppUtilities.checkFileSize accepts the file; a rejected size opens blockUpload instead. The
     * FileUpload uses the stored USER_ID as both number and creator, the file name, and a MIME
     * type from the extension, so "/x/scan.pdf" gives "scan.pdf" and "application/pdf".
     */
    private void callUpload(int resultCode) {
        Log.e("filePathToUpload", "" + filePathToUpload);
        if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == Activity.RESULT_OK) {
            if (AppUtilities.checkFileSize(filePathToUpload)) {
                String message = "Uploading Document..";

                if (isVideoUploadSelected) {
                    message = "Uploading Video..";
                } else if (isImageUploadSelected) {
                    message = "Uploading Image..";
                }
                // Kept in a field so the progress callbacks can relabel it and the result and
                // error listeners can hide it.
                mHud = AppUtilities.showProgressDialog(getActivity(), message);
                FileUpload newFileUpload = new FileUpload();
                if (isVideoUploadSelected) {
                    newFileUpload.setMtype("Undefined");

                } else if (isImageUploadSelected) {
                    newFileUpload.setMtype("Undefined");
                } else {
                    newFileUpload.setMtype("Undefined");
                }
                newFileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                newFileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                newFileUpload.setFilePath(filePathToUpload);
                File sourceFile = new File(filePathToUpload);
                newFileUpload.setFileName(sourceFile.getName());
                newFileUpload.setMimeType(getMimeType(sourceFile.getAbsolutePath()));
                // The whole file is read into memory; the checkFileSize gate above is what limits
                // how large this array can get.
                byte[] imageData = convertFileToBytesArray(sourceFile);
                newFileUpload.setLinkurl(imageData);
                callUpoadFunction(newFileUpload);
            } else {
                blockUpload();
            }
        } else {
            if (filePathToUpload != null && !AppUtilities.checkFileSize(filePathToUpload)) {
                blockUpload();
            }
        }
    }

    /**
     * Tells the user the file is too large; acknowledging it clears all type flags so the next
     * pick starts out as a document.
     */
    public void blockUpload() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.mytheme_new);
        try {
            alert.setTitle("Upload Blocked!");
            alert.setMessage("Your file size is greater than 150MB, it will take longer to upload. So, please select/record file smaller than 150MB.");
            alert.setPositiveButton("I Understand", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    isVideoUploadSelected = false;
                    isAudioUploadSelected = false;
                    isImageUploadSelected = false;

                }// end of onClick(...)
            });// end of alert.setPositiveButton
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + alert);
        }
    }

    /**
     * Allocates an array of the file's length and fills it with a single read. If opening or
     * reading throws, the exception is printed and the array is returned as it is, zero-filled
     * wherever nothing was read; an empty file gives an empty array.
     */
    public static byte[] convertFileToBytesArray(File data) {
        byte[] imgDataToUpload = new byte[(int) data.length()];
        try {
            FileInputStream fin = new FileInputStream(data);
            fin.read(imgDataToUpload);
            fin.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgDataToUpload;
    }

    /**
     * Looks the MIME type up from the path's extension, so "clip.mp4" gives "video/mp4"; it
     * returns null when there is no extension or the extension is not in the map.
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
     * Queries the media store DATA column for the URI and returns the first row's value;
     * managedQuery ties the cursor's lifetime to the activity.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);

    }

    /**
     * Inserts the bitmap into the shared image store under the title "Title" and parses the
     * returned content URI string, which getRealPathFromURI then turns into a file path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Same lookup as getRealPathFromURI but for the video DATA column. A null cursor yields null,
     * and callUpload's null check then skips the upload.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * ProgressRequestBody streams the file with its MIME type and reports progress back to this
     * fragment's onProgressUpdate and onFinish.
     */
    private void callUpoadFunction(FileUpload fn) {
        File photoFile = new File(fn.getFilePath());
        ProgressRequestBody fileBody = new ProgressRequestBody(photoFile, this, fn.getMimeType());
        // REQ_UPLOAD_FILE ties the response back to onVolleyResultListener. This fragment also
        // receives the progress callbacks through ProgressRequestBody.
        MyServiceRequests.makeMultiPartRequest2(getActivity(), this, MyServiceRequests.REQ_UPLOAD_FILE, fn, fileBody);
    }

    /**
     * Writes the four list sizes into the tab counters; needs the ButterKnife views to be bound,
     * so it only runs while the view exists.
     */
    public void updateCounts() {
        audioTabCount.setText("" + arrayListAudioURLs.size());
        videosTabCount.setText("" + arrayListVideoURLs.size());
        imagesTabCount.setText("" + arrayListImageURLs.size());
        documentsTabCount.setText("" + arrayListDocumentsURLs.size());
    }

    /**
     * Keeps the record dialog in a field. Its Upload button passes back the recorded file path,
     * and a null or empty path is ignored.
     */
    private void openRecordDialog() {

        recordDialog = RecordDialog.newInstance("Record Audio");
        recordDialog.setMessage("Tap to record audio");
        recordDialog.setTitle("Record Audio");
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton("Upload", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String file) {
                if (file != null && file.length() > 0) {
                    buildAudioUpload(file);
                }
            }
        });
    }

    /**
     * Sets the audio flag and clears the others so the progress labels and the stored attachment
     * read as audio. Unlike callUpload there is no checkFileSize gate, and the media type sent is
     * "Audio".
     */
    public void buildAudioUpload(String audioPath) {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.uploading_audio));
        isAudioUploadSelected = true;
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        FileUpload newFileUpload = new FileUpload();
        newFileUpload.setMtype("Audio");
        newFileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        newFileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        newFileUpload.setFilePath(audioPath);
        File sourceFile = new File(audioPath);
        newFileUpload.setFileName(sourceFile.getName());
        newFileUpload.setMimeType(getMimeType(sourceFile.getAbsolutePath()));
        byte[] imageData = convertFileToBytesArray(sourceFile);
        newFileUpload.setLinkurl(imageData);
        callUpoadFunction(newFileUpload);
    }
}
