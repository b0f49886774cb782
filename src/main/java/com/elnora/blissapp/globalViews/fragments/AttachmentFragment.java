/*
 * Splits a set of attachments into images, videos, documents and audio, shows a count on each of
 * four tabs, and lists the selected category in a three-column grid. newInstance stores two
 * parallel string arrays, attachment paths and their file types, which onCreate reads back;
 * onCreateView sorts each path into one of four lists and shows the images list first. Tapping a
 * tab restyles all four tabs and swaps in a new grid adapter for that tab's list. Tapping a tile
 * calls back into openDetailDialog, which opens a full-screen dialog suited to the type: an image
 * view, a video player, an audio dialog, or a web page rendering the document.
 */
package com.elnora.blissapp.globalViews.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.RecordDialog;
import com.elnora.blissapp.globalViews.adapters.UniversalAttachmentsGridAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

public class AttachmentFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.imagesTab)
    ImageView imagesTab;
    @BindView(R.id.videosTab)
    ImageView videosTab;
    @BindView(R.id.documentsTab)
    ImageView documentsTab;
    @BindView(R.id.audioTab)
    ImageView audioTab;

    @BindView(R.id.imageTypes1TVID)
    TextView imageTypes1TVID;
    @BindView(R.id.videoTypes2TVID)
    TextView videoTypes2TVID;
    @BindView(R.id.documentsTypes3TVID)
    TextView documentsTypes3TVID;
    @BindView(R.id.audioTypes2TVID)
    TextView audioTypes2TVID;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.imagesTabCount)
    TextView imagesTabCount;
    @BindView(R.id.videosTabCount)
    TextView videosTabCount;
    @BindView(R.id.documentsTabCount)
    TextView documentsTabCount;
    @BindView(R.id.audioTabCount)
    TextView audioTabCount;

    @BindView(R.id.line1RLID)
    RelativeLayout line1RLID;
    @BindView(R.id.line2RLID)
    RelativeLayout line2RLID;
    @BindView(R.id.line3RLID)
    RelativeLayout line3RLID;
    @BindView(R.id.line4RLID)
    RelativeLayout line4RLID;



    /**
     * These four lists feed both the grid and openDetailDialog, so a tile's position indexes
     * straight into the list of the tab it is shown in.
     */
    ArrayList<String> imagesUrls = new ArrayList<>();
    ArrayList<String> videosUrls = new ArrayList<>();
    ArrayList<String> documentsUrls = new ArrayList<>();
    ArrayList<String> auidosUrls = new ArrayList<>();

    private String[] attachmentArray;
    private String[] filetypesArray;

    private UniversalAttachmentsGridAdapter adapter;

    public AttachmentFragment() {
        // Required empty public constructor
    }


    /**
     * param1 holds the attachment paths and param2 their file types, index for index; onCreateView
     * reads filetypesArray at the same index for every path not recognised as an image.
     */
    public static AttachmentFragment newInstance(String[] param1, String[] param2) {
        AttachmentFragment fragment = new AttachmentFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_PARAM1, param1);
        args.putStringArray(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            attachmentArray = getArguments().getStringArray(ARG_PARAM1);
            filetypesArray = getArguments().getStringArray(ARG_PARAM2);
        }
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_attachment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The fragment instance, and so these lists, outlive its view, so they are emptied before
        // re-sorting; otherwise recreating the view would add every attachment a second time and
        // inflate the counts.
        imagesUrls.clear();
        videosUrls.clear();
        documentsUrls.clear();
        auidosUrls.clear();
        // The order of tests matters: image is decided from the path's extension, audio from the
        // file-type string containing "Audio" (case-sensitive), then video from the extension, and
        // anything left is a document. For example "photo.jpg" goes to images whatever its type,
        // "memo.mp3" with type "Audio" goes to audio, and "report.pdf" with type "Document" goes
        // to documents.
        for (int i = 0; i < attachmentArray.length; i++) {
            if (isImageFile(attachmentArray[i])) {
                imagesUrls.add(attachmentArray[i]);
            } else if (isAudioFile(filetypesArray[i])){
                auidosUrls.add(attachmentArray[i]);
            } else if (isVideoFile(attachmentArray[i])){
                videosUrls.add(attachmentArray[i]);
            } else {
                documentsUrls.add(attachmentArray[i]);
            }
        }
        setUpCounts(imagesTabCount, imagesUrls);
        setUpCounts(videosTabCount, videosUrls);
        setUpCounts(documentsTabCount, documentsUrls);
        setUpCounts(audioTabCount, auidosUrls);
        recyclerView.setHasFixedSize(true);
        // Three tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The images list is the one shown when the view first appears.
        setDataToList(getString(R.string.images), imagesUrls);
        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references ButterKnife set; nulling the field keeps a later
        // call from unbinding a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * An empty category hides its badge with INVISIBLE, which keeps the badge's space in the
     * layout; a non-empty one shows its size, e.g. three images show "3".
     */
    private void setUpCounts (TextView view, ArrayList<String> list) {
        if (list.size() > 0) {
            view.setText(""+list.size());
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Tests the declared file type, not the path, and is case-sensitive, so a type written as
     * "audio" in lower case does not match.
     */
    private boolean isAudioFile(String fileType) {
        return fileType.contains("Audio");
    }

    /**
     * A new adapter is built on every tab switch rather than updating the old one; it keeps a
     * reference to the given list and the type label, which it later hands back to
     * openDetailDialog.
     */
    private void setDataToList(String dataToLoad, ArrayList<String> listData) {
        adapter = null;
        adapter = new UniversalAttachmentsGridAdapter(getActivity(),this, listData, dataToLoad);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.imagesTab)
    public void showImages() {
        switchView(0);
    }

    @OnClick(R.id.videosTab)
    public void showVideos(){
        switchView(1);
    }

    @OnClick(R.id.documentsTab)
    public void showDocument(){
        switchView(2);
    }

    @OnClick(R.id.audioTab)
    public void showAudio(){
        switchView(3);
    }

    /**
     * Indices 0 to 3 map to images, videos, documents and audio. Each case activates one tab and
     * deactivates the other three, so only one looks selected, and then shows that tab's list; any
     * other value changes nothing.
     */
    private void switchView(int selectedTab){
        switch (selectedTab) {
            case 0:
                activateImages();
                deactivateVideos();
                deactivateDocuments();
                deactivateAudios();
                setDataToList(getString(R.string.images), imagesUrls);
                break;
            case 1:
                deactivateImages();
                activateVideos();
                deactivateDocuments();
                deactivateAudios();
                setDataToList(getString(R.string.videos1), videosUrls);
                break;
            case 2:
                deactivateImages();
                deactivateVideos();
                activateDocuments();
                deactivateAudios();
                setDataToList(getString(R.string.documents1), documentsUrls);
                break;
            case 3:
                deactivateImages();
                deactivateVideos();
                deactivateDocuments();
                activateAudios();
                setDataToList(getString(R.string.audios), auidosUrls);
                break;
            default:
                break;
        }
    }

    /**
     * Active styling sets a primary-dark label and underline, the active icon, and the active
     * count badge with light text; the matching deactivate method reverses each of these five
     * settings.
     */
    private void activateImages(){
        imageTypes1TVID.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        line1RLID.setBackgroundColor(getResources().getColor(R.color.abliss_primary_dark));
        imagesTab.setImageResource(R.drawable.ic_picture_active);
        imagesTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        imagesTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateImages(){
        imageTypes1TVID.setTextColor(getResources().getColor(R.color.abliss_text_dark));
        line1RLID.setBackgroundColor(getResources().getColor(R.color.transparent));
        imagesTab.setImageResource(R.drawable.ic_picture);
        imagesTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        imagesTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateVideos(){
        videoTypes2TVID.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        line2RLID.setBackgroundColor(getResources().getColor(R.color.abliss_primary_dark));
        videosTab.setImageResource(R.drawable.abliss_init_call_active);
        videosTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        videosTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateVideos(){
        videoTypes2TVID.setTextColor(getResources().getColor(R.color.abliss_text_dark));
        line2RLID.setBackgroundColor(getResources().getColor(R.color.transparent));
        videosTab.setImageResource(R.drawable.abliss_init_call);
        videosTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        videosTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateDocuments(){
        documentsTypes3TVID.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        line3RLID.setBackgroundColor(getResources().getColor(R.color.abliss_primary_dark));
        documentsTab.setImageResource(R.drawable.abliss_uploaded_document_active);
        documentsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        documentsTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateDocuments(){
        documentsTypes3TVID.setTextColor(getResources().getColor(R.color.abliss_text_dark));
        line3RLID.setBackgroundColor(getResources().getColor(R.color.transparent));
        documentsTab.setImageResource(R.drawable.abliss_uploaded_document);
        documentsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        documentsTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateAudios(){
        audioTypes2TVID.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        line4RLID.setBackgroundColor(getResources().getColor(R.color.abliss_primary_dark));
        audioTab.setImageResource(R.drawable.ic_audio_active);
        audioTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        audioTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateAudios(){
        audioTypes2TVID.setTextColor(getResources().getColor(R.color.abliss_text_dark));
        line4RLID.setBackgroundColor(getResources().getColor(R.color.transparent));
        audioTab.setImageResource(R.drawable.ic_audio);
        audioTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        audioTabCount.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * guessContentTypeFromName looks only at the name's extension; an unknown extension yields
     * null and so false. For example, "scan.png" gives "image/png" and true.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * The type is the label the adapter was built with, and position is the tapped tile in the
     * same list the adapter shows. Any type other than the three literals falls through to the
     * document viewer, so the branch taken depends on that label matching these literals.
     */
    public void openDetailDialog(String type, int position){
        if (type.equals("images")) {
            setWebViewForImage(imagesUrls.get(position));
        } else if (type.equals("videos")){
            setViewView(videosUrls.get(position));
        } else if (type.equals("audios")){
            openPlayDialog(auidosUrls.get(position));
        }  else {
            setWebViewForPdf(documentsUrls.get(position));
        }

    }

    /**
     * Opens the audio dialog in direct-play mode; the Done button's listener ignores the state it
     * receives and only dismisses.
     */
    private void openPlayDialog(final String fileName) {

        final RecordDialog recordDialog = RecordDialog.newInstance("Play Audio");
        recordDialog.setMessage(getString(R.string.taptoplay));
        recordDialog.setTitle(getString(R.string.playaudio));
        recordDialog.setStateAndFile(fileName);
        recordDialog.setDirectPlay(true);


        // Shown through the activity's framework FragmentManager; the Done listener is attached
        // after showing.
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton(getString(R.string.done), new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String state) {
                recordDialog.dismiss();

            }
        });
    }




    private void setWebViewForPdf(String fileUrl) {
        // Everything after the last '/' becomes the title, e.g. "files/report.pdf" gives
        // "report.pdf"; with no '/' lastIndexOf is -1 and the whole string is kept.
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        final Dialog myDialog = new Dialog(getActivity(), R.style.mytheme);
        myDialog.setContentView(R.layout.document_viewer_web_view);
        // Not cancelable, so back presses and outside taps don't close it; only the close button
        // dismisses the dialog.
        myDialog.setCancelable(false);
        TextView textViewEventName = (TextView) myDialog.findViewById(R.id.dialog_event_name);
        textViewEventName.setText(fileName);

        WebView myWebView = (WebView) myDialog.findViewById(R.id.dialog_webViewEncounter);
        // The document URL is passed as a query parameter, so it has to be encoded
        myWebView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(fileUrl));
        WebSettings webSettings = myWebView.getSettings();
        // JavaScript is enabled for the hosted viewer page, and a plain WebViewClient keeps
        // navigation inside this WebView instead of handing URLs to another app.
        webSettings.setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient());
        myDialog.show();
        TextView textViewClose = (TextView) myDialog.findViewById(R.id.dialog_close_btn);
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    private void setViewView(String fileUrl) {
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        final Dialog myDialog = new Dialog(getActivity(), R.style.mytheme);
        myDialog.setContentView(R.layout.video_player_dialog);
        myDialog.setCancelable(false);
        TextView textViewEventName = (TextView) myDialog.findViewById(R.id.dialog_event_name);
        textViewEventName.setText(fileName);
        final VideoView myVideoView = (VideoView) myDialog.findViewById(R.id.dialog_videoViewEncounter);
        // The controller supplies play, pause and seek controls, anchored to the video view and
        // driving it.
        MediaController mc = new MediaController(getActivity());
        mc.setAnchorView(myVideoView);
        mc.setMediaPlayer(myVideoView);
        Uri video = Uri.parse(fileUrl);
        myVideoView.setMediaController(mc);
        myVideoView.setVideoURI(video);
        myDialog.show();
        // Playback starts as soon as the dialog is shown.
        myVideoView.start();

        TextView textViewClose = (TextView) myDialog.findViewById(R.id.dialog_close_btn);
        textViewClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Playback is stopped before dismissing, so the video does not keep running after
                // the dialog closes.
                myVideoView.stopPlayback();
                myDialog.dismiss();
            }
        });
    }

    private void setWebViewForImage(String fileUrl) {
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        final Dialog myDialog = new Dialog(getActivity(), R.style.mytheme);
        // Reuses the document dialog layout, hiding its WebView and showing the image view in its
        // place.
        myDialog.setContentView(R.layout.document_viewer_web_view);
        myDialog.setCancelable(false);
        TextView textViewEventName = (TextView) myDialog.findViewById(R.id.dialog_event_name);
        textViewEventName.setText(fileName);
        WebView myWebView = (WebView) myDialog.findViewById(R.id.dialog_webViewEncounter);
        myWebView.setVisibility(View.GONE);
        ImageView imageView = (ImageView) myDialog.findViewById(R.id.dialogImageView);
        imageView.setVisibility(View.VISIBLE);
        // Same time-of-day signature as the comments adapter: local milliseconds since midnight,
        // e.g. 36,000,000 at 10:00 local time. Each opening at a different moment gets a fresh
        // Glide cache key instead of a cached copy.
        Calendar calendar = Calendar.getInstance();
        long timeStamp = 0;
        timeStamp = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        timeStamp = timeStamp % DateUtils.DAY_IN_MILLIS;
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(fileUrl, timeStamp, 0);
        // The placeholder path shows the bundled default image instead of loading anything.
        if (fileUrl.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(getActivity()).load(fileUrl).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(imageView);
        }
        myDialog.show();
        TextView textViewClose = (TextView) myDialog.findViewById(R.id.dialog_close_btn);
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

}
