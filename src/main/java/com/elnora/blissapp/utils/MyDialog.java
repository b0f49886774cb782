/*
 * Shows full-screen dialogs that play or display one care resource: an embedded YouTube or Vimeo
 * video, an uploaded video file, a document through the Google Docs viewer, or a web link. A third
 * dialog lets the user pick a time zone. Each method inflates a layout, wires click listeners,
 * shows the dialog, and reports the user's choice back through OnEventListener.onEvent as an int
 * code plus a payload. State that a listener changes, such as the like toggle or the picked zone,
 * is kept in a one-element array that the anonymous listeners capture. The two video methods share
 * one layout and the same branch on upload type and video upload type. They differ in where the
 * content URL comes from and in whether closing also finishes the host TaskActivity.
 */
package com.elnora.blissapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.TimezoneAdapter;
import com.elnora.blissapp.interfaces.OnEventListener;
import com.elnora.blissapp.model.MedVideoDetails;
import com.elnora.blissapp.modules.careResources.models.CareResourcesData;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.TasksCareResources;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MyDialog {

      /**
       * Builds and shows the resource dialog for a CareResourcesData passed in object. It reports
       * code 0 with the video ID for mark-viewed, code 1 with the video ID for exit or close, and
       * R.id.saveBT with a MedVideoDetails for save.
       */
      public static void showVideoDailog(final Context context, final OnEventListener onEventListener, Object object, String listtype)
      {
            // The fullscreen no-title theme makes the dialog cover the whole screen, and touches
            // outside it do not cancel it.
            final Dialog videoDialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            videoDialog.setContentView(R.layout.lhr_step2_7_care_resources);
            videoDialog.setCanceledOnTouchOutside(false);
            // Declared final so the click listeners below can capture it; any object that is not a
            // CareResourcesData leaves it null.
            final CareResourcesData crVideoCardfinal;
            if(object instanceof CareResourcesData)
            {
                  crVideoCardfinal=(CareResourcesData)object;
            }
            else{
                  crVideoCardfinal=null;
            }


            RelativeLayout buttonsControl = (RelativeLayout) videoDialog.findViewById(R.id.buttonsControl);
            buttonsControl.setVisibility(View.VISIBLE);

            RelativeLayout markViewedBT = videoDialog.findViewById(R.id.markViewedBT);
            // The mark-viewed button appears only when the recommend-video value equals
            // "NRecomendVideo", ignoring case; otherwise it is removed from the layout.
            if(crVideoCardfinal.getRecommendvideo().equalsIgnoreCase("NRecomendVideo"))
                  markViewedBT.setVisibility(View.VISIBLE);
            else
                  markViewedBT.setVisibility(View.GONE);

            RelativeLayout exitBT = videoDialog.findViewById(R.id.exitBT);

            // Mark-viewed sends event code 0 with the video ID and then dismisses the dialog.
            markViewedBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        onEventListener.onEvent(0,crVideoCardfinal.getVideoID());
                        videoDialog.dismiss();
                  }
            });

            // Exit sends event code 1, the same code the close icon sends below, so the listener
            // cannot tell the two apart.
            exitBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        onEventListener.onEvent(1,crVideoCardfinal.getVideoID());
                        videoDialog.dismiss();
                  }
            });

            Button commentBT=videoDialog.findViewById(R.id.commentBT);
            Button saveBT=(Button)videoDialog.findViewById(R.id.saveBT);
            // The save button height scales with screen width; for example, a width of 1080 gives
            // 1080 / 10.6 = 101.9, truncated to 101 pixels.
            saveBT.getLayoutParams().height=(int)(Utils.screenWidth/10.6);
            final EditText commentET=(EditText)videoDialog.findViewById(R.id.commentET);
            final ImageView likeIV=(ImageView)videoDialog.findViewById(R.id.likeIV);
            ImageView PosterIV=(ImageView) videoDialog.findViewById(R.id.imageIV);
            VideoView videoView=(VideoView)videoDialog.findViewById(R.id.videoVideoPlayer);
            final WebView docViewer=(WebView)videoDialog.findViewById(R.id.docviewer);
            TextView titleTV=(TextView)videoDialog.findViewById(R.id.text_video);
            final ImageView closeIV =(ImageView)videoDialog.findViewById(R.id.close);
            // The close icon is kept square at screenHeight / 22; for example, a height of 1920
            // gives 87 pixels per side.
            closeIV.getLayoutParams().width=(int)(Utils.screenHeight/22.0);
            closeIV.getLayoutParams().height=(int)(Utils.screenHeight/22.0);

            final RatingBar rateRB=(RatingBar)videoDialog.findViewById(R.id.ratting);

            // A one-element array lets the like listener flip the value even though captured
            // locals must be final; the save listener reads it later.
            final boolean[] likeFlag={false};
            titleTV.setText(crVideoCardfinal.getVideoName());


            // Upload type "V" is video; its video upload type then picks between an embedded
            // player in the WebView ("E") and direct playback in the VideoView ("U").
            if (crVideoCardfinal.getUploadtype().equalsIgnoreCase("V")){
                  PosterIV.setVisibility(View.GONE);
                  docViewer.setVisibility(View.VISIBLE);

                  if (crVideoCardfinal.getVideouploadtype().equalsIgnoreCase("E")) {
                        PosterIV.setVisibility(View.GONE);
                        docViewer.setVisibility(View.VISIBLE);
                        // JavaScript is needed for the embedded player; wide viewport with
                        // overview mode scales the iframe page to fit the view.
                        WebSettings ws = docViewer.getSettings();
                        ws.setJavaScriptEnabled(true);
                        ws.setLoadWithOverviewMode(true);
                        ws.setUseWideViewPort(true);
                        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        docViewer.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

                    if (crVideoCardfinal.getVideoSource().equalsIgnoreCase("youtube")) {
                              String docpath;
                              int index = (crVideoCardfinal.getEmbedLink().indexOf("="))+1;
                              // htmlEncode escapes quotes and angle brackets, so the key stays
                              // inside the src attribute of the iframe markup.
                              String key = TextUtils.htmlEncode(crVideoCardfinal.getEmbedLink().substring(index));
                              docpath="<iframe class=\"youtube-player\" type=\"text/html\" width=\"100%\" height=\"100%\" src=\"http://www.youtube.com/embed/"+key+"\" frameborder=\"0\">";
                              // The HTML is loaded as inline data rather than fetched from a URL,
                              // so the only page content is the iframe itself.
                              docViewer.loadData(docpath,"text/html", "utf-8");
                        }
                  else if (crVideoCardfinal.getVideoSource().equalsIgnoreCase("vimeo")) {
                              String docpath;
                              int index = (crVideoCardfinal.getEmbedLink().lastIndexOf("/")+1);
                              String key = TextUtils.htmlEncode(crVideoCardfinal.getEmbedLink().substring(index));
                              docpath="<iframe src=\"https://player.vimeo.com/video/"+key+"?portrait=0&badge=0\" width=\"100%\" height=\"100%\" frameborder=\"0\"></iframe>";
                              docViewer.loadData(docpath,"text/html", "utf-8");
                        }
                  }
                 else if (crVideoCardfinal.getVideouploadtype().equalsIgnoreCase("U")) {
                        PosterIV.setVisibility(View.GONE);
                        docViewer.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // The file URL is built from the resource's bliss number folder and its
                        // stored file name.
                        final String path= "https://uploads.example/pub/UploadedFiles/"+crVideoCardfinal.getBliss_Number()+"/"+crVideoCardfinal.getPdfdupname();

                        // Anchoring and attaching the controller gives the VideoView play, pause
                        // and seek controls positioned over it.
                        MediaController mediaController=new MediaController(context);
                        mediaController.setAnchorView(videoView);

                        Uri video= Uri.parse(path);
                        mediaController.setMediaPlayer(videoView);
                        videoView.setMediaController(mediaController);
                        videoView.setVideoURI(video);
                  }
            }
            else if (crVideoCardfinal.getUploadtype().equalsIgnoreCase("P")){
                  PosterIV.setVisibility(View.GONE);
                  docViewer.setVisibility(View.VISIBLE);
                  // The file URL is encoded into the viewer's url query parameter.
                  docViewer.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode("https://uploads.example/pub/UploadedFiles/"+crVideoCardfinal.getBliss_Number()+"/"+crVideoCardfinal.getPdfdupname()));
                  docViewer.getSettings().setJavaScriptEnabled(true);
                  // Setting a WebViewClient keeps page navigation inside this WebView instead of
                  // passing it to an external browser.
                  docViewer.setWebViewClient(new WebViewClient());
            }
            else if (crVideoCardfinal.getUploadtype().equalsIgnoreCase("L")){
                  PosterIV.setVisibility(View.GONE);
                  docViewer.setVisibility(View.VISIBLE);
                  // A link resource loads the stored link name directly as the page URL.
                  docViewer.loadUrl(crVideoCardfinal.getLinkname());
                  docViewer.getSettings().setJavaScriptEnabled(true);
                  docViewer.setWebViewClient(new WebViewClient());
            }
            else{
                  // Any other upload type shows only the poster image and loads no content.
                  PosterIV.setVisibility(View.VISIBLE);
                  docViewer.setVisibility(View.GONE);
            }

            // The comment button only reveals the text field; the text is read when save is
            // pressed.
            commentBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        commentET.setVisibility(View.VISIBLE);
                  }
            });
            saveBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Save gathers the comment text, the like toggle and the star rating into
                        // one MedVideoDetails and sends it with the save button's ID as the event
                        // code.
                        MedVideoDetails videoDetails=new MedVideoDetails();
                        videoDetails.setComment(commentET.getText().toString());
                        videoDetails.setLike(likeFlag[0]);
                        videoDetails.setRating(rateRB.getRating());
                        onEventListener.onEvent(R.id.saveBT,videoDetails);
                        videoDialog.dismiss();

                  }
            });
            likeIV.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Each tap flips the like flag; no image change is made here, so the state
                        // is visible only in what save sends.
                        likeFlag[0] =!likeFlag[0];
                  }
            });
            closeIV.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        onEventListener.onEvent(1, crVideoCardfinal.getVideoID());
                        videoDialog.dismiss();
                  }
            });


            // The dialog is shown before playback starts, and start is called only for the "V"
            // plus "U" case, because only that branch gave the VideoView a URI.
            videoDialog.show();
            if(crVideoCardfinal.getUploadtype().equalsIgnoreCase("V") )
                  if(crVideoCardfinal.getVideouploadtype().equalsIgnoreCase("U"))
                        videoView.start();
      }
      /**
       * Shows the same resource dialog for a TasksCareResources, reading every content URL from
       * getUrl. The context must be a TaskActivity, because exit, close and save all cast it to
       * finish that activity.
       */
      public static void showVideoDailog2(final Context context, final OnEventListener onEventListener, Object object)
      {
            final Dialog videoDialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            videoDialog.setContentView(R.layout.lhr_step2_7_care_resources);
            videoDialog.setCanceledOnTouchOutside(false);
            // The like toggle is held in an array so the listener can change it and save can read
            // it.
            final boolean[] likeFlag={false};

            final TasksCareResources tasksCareResources;
            if(object instanceof TasksCareResources)
            {
                  tasksCareResources=(TasksCareResources)object;
            }
            else{
                  tasksCareResources=null;
            }
            Button commentBT=videoDialog.findViewById(R.id.commentBT);
            Button saveBT=(Button)videoDialog.findViewById(R.id.saveBT);
            saveBT.getLayoutParams().height=(int)(Utils.screenWidth/10.6);
            final EditText commentET=(EditText)videoDialog.findViewById(R.id.commentET);
            final ImageView likeIV=(ImageView)videoDialog.findViewById(R.id.likeIV);
            ImageView PosterIV=(ImageView) videoDialog.findViewById(R.id.imageIV);
            VideoView videoView=(VideoView)videoDialog.findViewById(R.id.videoVideoPlayer);
            final WebView docViewer=(WebView)videoDialog.findViewById(R.id.docviewer);
            TextView titleTV=(TextView)videoDialog.findViewById(R.id.text_video);
            final ImageView closeIV =(ImageView)videoDialog.findViewById(R.id.close);
            RelativeLayout exitRL =(RelativeLayout) videoDialog.findViewById(R.id.exitBT);
            closeIV.getLayoutParams().width=(int)(Utils.screenHeight/22.0);
            closeIV.getLayoutParams().height=(int)(Utils.screenHeight/22.0);

            // Mark-viewed is always hidden in this variant, and no view-tracking event is ever
            // sent.
            RelativeLayout markViewedRL = videoDialog.findViewById(R.id.markViewedBT);
            markViewedRL.setVisibility(View.GONE);

            // Exit only dismisses the dialog and finishes the host activity; unlike the first
            // dialog, it sends no event.
            exitRL.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        videoDialog.dismiss();
                        ((TaskActivity)context).finish();
                  }
            });

            final RatingBar rateRB=(RatingBar)videoDialog.findViewById(R.id.ratting);


            // If reading the title throws, the stack trace is printed and the dialog keeps being
            // built without a title.
            try {
                  titleTV.setText(tasksCareResources.getVideoname());
            } catch (Exception e1) {
                  e1.printStackTrace();
            }

                // The same type branching as the first dialog applies, but each branch uses the
                // item's URL field.
                if (tasksCareResources.getUploadtype().equalsIgnoreCase("V")){
                PosterIV.setVisibility(View.GONE);
                docViewer.setVisibility(View.VISIBLE);

                if (tasksCareResources.getVideouploadtype().equalsIgnoreCase("E")) {
                    PosterIV.setVisibility(View.GONE);
                    docViewer.setVisibility(View.VISIBLE);
                    WebSettings ws = docViewer.getSettings();
                    ws.setJavaScriptEnabled(true);
                    ws.setLoadWithOverviewMode(true);
                    ws.setUseWideViewPort(true);
                    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    docViewer.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                    if (tasksCareResources.getVideoSource().equalsIgnoreCase("youtube")) {
                        String docpath;
                        // Same key rule as above: the text after the first "=", or the whole URL
                        // when no "=" is present.
                        int index = (tasksCareResources.getUrl().indexOf("=")) + 1;
                        String key = TextUtils.htmlEncode(tasksCareResources.getUrl().substring(index));
                        docpath = "<iframe class=\"youtube-player\" type=\"text/html\" width=\"100%\" height=\"100%\" src=\"http://www.youtube.com/embed/" + key + "\" frameborder=\"0\">";
                        docViewer.loadData(docpath, "text/html", "utf-8");
                    } else if (tasksCareResources.getVideoSource().equalsIgnoreCase("vimeo")) {
                        String docpath;
                        // Same key rule as above: the text after the last "/".
                        int index = (tasksCareResources.getUrl().lastIndexOf("/") + 1);
                        String key = TextUtils.htmlEncode(tasksCareResources.getUrl().substring(index));
                        docpath = "<iframe src=\"https://player.vimeo.com/video/" + key + "?portrait=0&badge=0\" width=\"100%\" height=\"100%\" frameborder=\"0\"></iframe>";
                        docViewer.loadData(docpath, "text/html", "utf-8");
                    }
                }
                 else if (tasksCareResources.getVideouploadtype().equalsIgnoreCase("U")) {
                    PosterIV.setVisibility(View.GONE);
                    docViewer.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // The stored URL is played as given, with no folder or file name added.
                    final String path = tasksCareResources.getUrl();

                    MediaController mediaController = new MediaController(context);
                    mediaController.setAnchorView(videoView);

                    Uri video = Uri.parse(path);
                    mediaController.setMediaPlayer(videoView);
                    videoView.setMediaController(mediaController);
                    videoView.setVideoURI(video);
                }
            }
            else if (tasksCareResources.getUploadtype().equalsIgnoreCase("P")){
                PosterIV.setVisibility(View.GONE);
                docViewer.setVisibility(View.VISIBLE);
                // The item URL is appended encoded as the viewer's url parameter.
                docViewer.loadUrl("https://docs.google.com/viewer?url=" +Uri.encode(tasksCareResources.getUrl()));
                docViewer.getSettings().setJavaScriptEnabled(true);
                // The client keeps document navigation inside the WebView.
                docViewer.setWebViewClient(new WebViewClient());
            }
            else if (tasksCareResources.getUploadtype().equalsIgnoreCase("L")){
                PosterIV.setVisibility(View.GONE);
                docViewer.setVisibility(View.VISIBLE);
                docViewer.loadUrl(tasksCareResources.getUrl());
                docViewer.getSettings().setJavaScriptEnabled(true);
                // The client keeps link navigation inside the WebView.
                docViewer.setWebViewClient(new WebViewClient());
            }
            else{
                // Unknown upload types fall back to the poster image.
                PosterIV.setVisibility(View.VISIBLE);
                docViewer.setVisibility(View.GONE);
            }

            commentBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        commentET.setVisibility(View.VISIBLE);
                  }
            });
            // Save reports the MedVideoDetails, then dismisses the dialog and finishes the host
            // TaskActivity, in that order.
            saveBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        MedVideoDetails videoDetails=new MedVideoDetails();
                        videoDetails.setComment(commentET.getText().toString());
                        videoDetails.setLike(likeFlag[0]);
                        videoDetails.setRating(rateRB.getRating());
                        onEventListener.onEvent(R.id.saveBT,videoDetails);
                        videoDialog.dismiss();
                        ((TaskActivity)context).finish();

                  }
            });
            likeIV.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        likeFlag[0] =!likeFlag[0];
                  }
            });
            // Close ends the dialog and the host activity without reporting any event.
            closeIV.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        videoDialog.dismiss();
                        ((TaskActivity)context).finish();
                  }
            });


            videoDialog.show();
            // Playback starts only for uploaded videos, after the dialog is visible.
            if( tasksCareResources.getUploadtype().equalsIgnoreCase("V"))
                  if(tasksCareResources.getVideouploadtype().equalsIgnoreCase("U"))
                        videoView.start();
      }

      /**
       * Shows a list of every time-zone ID the platform provides. Tapping a row records and
       * displays it; Set reports it with code R.id.setBT.
       */
      public static void showTimezoneDialog(final Context context, final OnEventListener onEventListener, Object object)
      {
            final Dialog multiPurpose = new Dialog(context);
            // Holds the last tapped zone ID and starts empty, so Set with no row tapped reports an
            // empty string.
            final String[] timeZone = {""};
            // requestFeature has to run before setContentView, because Android rejects window
            // features requested after content is added.
            multiPurpose.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            multiPurpose.setContentView(R.layout.screen_add_timezone_list_dialog);
            multiPurpose.setCanceledOnTouchOutside(false);
            final List<String> timezoneList=new ArrayList<>();
            ListView timezoneLV = (ListView) multiPurpose.findViewById(R.id.dialog_listView);
            final TextView selectedTimezone = (TextView) multiPurpose.findViewById(R.id.selected_timezoneTV);
            Button setBT = (Button) multiPurpose.findViewById(R.id.setBT);
            Button cancelBT = (Button) multiPurpose.findViewById(R.id.cancelBT);
            String[] allTimeZones= TimeZone.getAvailableIDs();

            // Copying the IDs into a list gives the adapter and the click handler the same order,
            // so a row position maps straight to its ID.
            for (String eachTime:allTimeZones) {
                  timezoneList.add(eachTime);
            }

            TimezoneAdapter timezoneAdapter=new TimezoneAdapter(context,timezoneList);
            timezoneLV.setAdapter(timezoneAdapter);

            timezoneLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                      // The tapped position indexes the same list the adapter displays.
                      timeZone[0] =timezoneList.get(i);
                        selectedTimezone.setText(timeZone[0]);
                  }
            });

            setBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Set sends the chosen ID with the set button's ID as the event code, then
                        // closes the dialog.
                        onEventListener.onEvent(R.id.setBT,timeZone[0]);
                        multiPurpose.dismiss();
                  }
            });
            cancelBT.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Cancel closes the dialog without reporting anything.
                        multiPurpose.dismiss();
                  }
            });

            multiPurpose.show();
      }




}
