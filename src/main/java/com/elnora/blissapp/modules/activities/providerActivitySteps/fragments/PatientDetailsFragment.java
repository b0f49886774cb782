/*
 * Shows a patient's details as one step of a provider flow, drawing on two sources. The
 * appointment passed in through the fragment arguments fills the vitals, the attachment list and
 * the comment block as soon as the view is created. A profile request then fills the identity,
 * demographic, contact and photo fields when its callback arrives. Each attachment row opens an
 * image, video or document dialog chosen from the file's guessed type. The shared progress HUD is
 * shown before the request and hidden in both callbacks, and the acknowledge button asks the host
 * activity to load the next fragment.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetDetailedProfileEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.DetailedProfile;
import com.elnora.blissapp.modules.activities.models.AppointmentData;
import com.elnora.blissapp.modules.activities.models.AppointmentMedicalState;
import com.elnora.blissapp.modules.activities.models.VitalsDataValue;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.RegularFontTextView;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Response;

public class PatientDetailsFragment extends Fragment implements OnGetDetailedProfileEvent {
    /**
     * Bundle keys: ARG_PARAM1 holds the patient id string and ARG_PARAM2 the serialized
     * AppointmentData.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The views below are bound by ButterKnife in onCreateView and released in onDestroyView. They
     * must not be touched before binding or after unbinding.
     */
    @BindView(R.id.dp_mem_id)
    TextView mem_id;
    @BindView(R.id.dp_name_of_person)
    TextView name_of_person;
    @BindView(R.id.dp_status)
    TextView status;
    @BindView(R.id.lastlogin)
    TextView lastlogin;
    @BindView(R.id.dp_gender)
    TextView gender;
    @BindView(R.id.dp_age)
    TextView age;
    @BindView(R.id.dp_prefrence)
    TextView dp_prefrence;
    @BindView(R.id.dp_date_care_began)
    TextView date_care_began;
    @BindView(R.id.dp_login_id)
    TextView login_id;
    @BindView(R.id.dp_date_registered)
    TextView date_registered;
    @BindView(R.id.dp_primaryCaregiver)
    TextView dp_primaryCaregiver;
    @BindView(R.id.dp_preferedName)
    TextView dp_preferedName;
    @BindView(R.id.dp_translator)
    TextView translator;
    @BindView(R.id.dp_date_of_birth)
    TextView dob;
    @BindView(R.id.dp_timezone)
    TextView timezone;
    @BindView(R.id.dp_marital_status)
    TextView marital_status;
    @BindView(R.id.dp_primary_language)
    TextView primary_lang;
    @BindView(R.id.dp_religion)
    TextView religion;
    @BindView(R.id.dp_lives_with)
    TextView lives_with;
    @BindView(R.id.dp_ethnicity)
    TextView ethnicity;
    @BindView(R.id.dp_location)
    TextView location;
    @BindView(R.id.dp_contact_r1_mob)
    TextView row1_mobile;
    @BindView(R.id.dp_contact_r1_phone)
    TextView row1_phone;
    @BindView(R.id.dp_contact_r2_mail)
    TextView ro2_mail;
    @BindView(R.id.dp_contact_r2_fax)
    TextView row2_fax;
    @BindView(R.id.dp_physical_addr)
    TextView physical_addr;
    @BindView(R.id.dp_mailing_address)
    TextView mailing_addr;
    @BindView(R.id.dp_profile_image)
    ImageView profile_image;
    @BindView(R.id.bloodPressure)
    TextView bloodPressure;
    @BindView(R.id.heartRate)
    TextView heartRate;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.commentText)
    TextView commentText;
    @BindView(R.id.exitID)
    TextView exitID;
    @BindView(R.id.lhrLink_layout)
    LinearLayout lhrLink_layout;
    @BindView(R.id.vitalsLayout)
    LinearLayout vitalsLayout;
    @BindView(R.id.attachedItemsOne)
    LinearLayout attachedItemsOne;
    /**
     * Cleared in onDetach, and onButtonPressed checks it for null before use.
     */
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;
    private AppointmentData appointmentData;
    /**
     * Holds the HUD from fetchProfileData so that whichever callback fires can hide the same
     * instance.
     */
    private KProgressHUD mHud;
    /**
     * Starts as the id from the arguments and is sent as the profile request's user id. On a
     * successful response it is replaced by the returned Bliss_Number.
     */
    private String patientId;

    public PatientDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both values into the arguments Bundle rather than into fields, so onCreate can read
     * them back after the system recreates the fragment. AppointmentData must therefore be
     * Serializable.
     */
    public static PatientDetailsFragment newInstance(String param1, AppointmentData param2) {
        PatientDetailsFragment fragment = new PatientDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, patientId and appointmentData stay null, and onCreateView passes that
        // null appointment straight to openDetailsTypeOne.
        if (getArguments() != null) {
            patientId = getArguments().getString(ARG_PARAM1);
            appointmentData = (AppointmentData) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_patient_details, container, false);
        // Binding must come before openDetailsTypeOne, which writes into the bound views. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Appointment fields are filled synchronously here. The profile fields stay at their
        // layout defaults until the request below answers.
        openDetailsTypeOne(appointmentData);
        fetchProfileData();
        return rootView;
    }

    /**
     * Forwards the uri to the listener only when one is set; onDetach sets it back to null.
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
        // Releases the bound views. From this point getView() returns null, which is what the
        // success callback checks before writing to them.
        unbinder.unbind();
    }

    /**
     * Builds a DetailedProfile that carries only the user id and sends it with this fragment as
     * the callback target. The answer arrives later in onGetDetailedProfileEventSuccess or
     * onGetDetailedProfileEventFailure.
     */
    private void fetchProfileData() {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.fetching_profile));
        DetailedProfile mDetailedProfile;
        mDetailedProfile = new DetailedProfile();
        mDetailedProfile.setUserid(patientId);
        new MyServiceRequests(this).getDetailedProfileEvent(mDetailedProfile, getActivity());
    }

    @Override
    public void onGetDetailedProfileEventSuccess(Response<DetailedProfile> mDetailedProfileResponse) {

        // The HUD is hidden before the attachment check, so it is dismissed even when the response
        // arrives after the view is gone.
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null || getView() == null) return;
        // Fields are filled only when the status is "1". Any other status leaves every profile
        // view unchanged and shows no message. Every read below uses element 0 of the userdetails
        // and customerinfo arrays.
        if (mDetailedProfileResponse.body().getStatus().equals("1")) {
            patientId = mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getBliss_Number();
            // Both dates share one try block, so if the registration date fails to convert, the
            // care-began date is not set either.
            try {
                date_registered.setText(Utils.convertShortDateFormatNew(
                        mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getRegistrationDate(), getActivity()));
                // The value "00-00-0000" is shown as "---" instead of being passed to the date
                // converter.
                if (mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getDatecarebegan1().equalsIgnoreCase("00-00-0000")) {
                    date_care_began.setText("---");
                } else {
                    date_care_began.setText(Utils.convertShortDateFormatNew(
                            mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getDatecarebegan1(), getActivity()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            dp_preferedName.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getFirstname() + " " +
                    mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getLastname());
            name_of_person.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getFirstname() + " " +
                    mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getLastname());
            login_id.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getLoginHandler());
            mem_id.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getMEM_ID());
            status.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getCurrentStatus());
            // Gender stands under its own label, as sent, for example "Female".
            gender.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getGender());
            // Appends a unit to the raw age; for example, 42 is shown as "42 years ".
            age.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getAge() + " years ");

            try {
                lastlogin.setText("Last Login: " + Utils.convertLongDateFormat(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getLast_login(), getActivity()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            dp_prefrence.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getPreference());
            translator.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getLangtranslator());
            dp_primaryCaregiver.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getPrimarycaregiver());
            try {
                // If the birth date fails to convert, the error is swallowed and the field keeps
                // its previous text.
                dob.setText(Utils.convertShortDateFormatNew(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getDOB(), getActivity()));
            } catch (Exception e) {
            }
            timezone.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getUtctimezone());
            marital_status.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getMartialstatus());
            primary_lang.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getPrimarylanguage());
            religion.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getReligion());
            lives_with.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getLiveswith());
            ethnicity.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getEthnicity());
            location.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getPatientLocation());
            // Each contact field falls back to the not_available string resource when the server
            // sends an empty string.
            if (!mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getPhone().equals("")) {
                row1_mobile.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getPhone());
            } else {
                row1_mobile.setText(R.string.not_available);
            }
            if (!mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getOtherphone().equals("")) {
                row1_phone.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getOtherphone());
            } else {
                row1_phone.setText(R.string.not_available);
            }
            if (!mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getEmail().equals("")) {
                ro2_mail.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getEmail());
            } else {
                ro2_mail.setText(R.string.not_available);
            }
            if (!mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getFaxNumber().equals("")) {
                row2_fax.setText(mDetailedProfileResponse.body().getResponse().getUserdetails()[0].getFaxNumber());
            } else {
                row2_fax.setText(R.string.not_available);
            }
            // Parts are joined with commas even when empty. For example, address1 "12 Main St", an
            // empty address2, city "Springfield" and zip "12345" give "12 Main
            // St,,Springfield,12345".
            physical_addr.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getAddress1() + "," + mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getAddress2() +
                    "," + mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getCity() +
                    "," + mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getZipcode());
            // The mailing address uses the P-prefixed fields and, unlike the physical address, has
            // no zip code.
            mailing_addr.setText(mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getPAddress1() + "," + mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getPAddress2() +
                    "," + mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getPCity());

            String image_url = mDetailedProfileResponse.body().getResponse().getCustomerinfo()[0].getPhotoExt();
            Calendar calendar = Calendar.getInstance();

            // Adds the zone and daylight offsets to UTC milliseconds to get local wall-clock time.
            long offset = calendar.get(Calendar.ZONE_OFFSET)
                    + calendar.get(Calendar.DST_OFFSET);

            long msDy = calendar.getTimeInMillis() + offset;
            // The remainder after dividing by one day is milliseconds since local midnight. For
            // example, 08:00 UTC in a zone two hours ahead with no daylight offset gives local
            // 10:00, which is 36,000,000.
            long msDd = msDy % (24 * 60 * 60 * 1000);

            // Signature changes daily so the cached profile image is refreshed once per day
            MediaStoreSignature ms = new MediaStoreSignature(image_url, msDd, 0);

            // A photo path containing "images/untitled.bmp" shows the bundled default drawable and
            // makes no Glide request.
            if (image_url.contains("images/untitled.bmp")) {
                profile_image.setImageResource(R.drawable.abliss_default);
            } else {
                // The signature is combined into Glide's cache key, so a different msDd value
                // makes Glide treat the load as a new entry rather than reuse the cached one.
                Glide.with(getActivity())
                        .load(image_url)
                        .clone()
                        .apply(RequestOptions.signatureOf(ms)).into(profile_image);
            }
        }
    }

    @Override
    public void onGetDetailedProfileEventFailure(String errorMessage) {
        // The HUD is hidden first; the toast is shown only while the fragment is still attached to
        // an activity.
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the appointment section from the given data. It dereferences providerAppointment
     * directly, so the argument must not be null.
     */
    public void openDetailsTypeOne(final AppointmentData providerAppointment) {
        lhrLink_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link does nothing. A failure such as no installed app being able to
                // handle the view intent is caught and only logged.
                try {
                    if (providerAppointment.getLhrlink().length() > 0) {
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(providerAppointment.getLhrlink()));
                        startActivity(browse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each vital is looked up by its label in the same list. Temperature goes through
        // Html.fromHtml, so any markup in its value is rendered instead of shown as text.
        if (providerAppointment.getVitals() != null) {
            bloodPressure.setText(findValueFor("Blood Pressure", providerAppointment.getVitals()));
            heartRate.setText(findValueFor("Heart Rate", providerAppointment.getVitals()));
            weight.setText(findValueFor("Weight", providerAppointment.getVitals()));
            height.setText(findValueFor("Height", providerAppointment.getVitals()));
            temperature.setText(Html.fromHtml(findValueFor("Temperature", providerAppointment.getVitals())));
        }
        // Clearing first keeps rows from piling up if this method runs again on the same view.
        attachedItemsOne.removeAllViews();
        if (providerAppointment.getAttachment_url() != null) {
            addAttachmentsToLayout(providerAppointment.getAttachment_url(), attachedItemsOne);
        }

        if (providerAppointment.getComment() != null) {
            // Joins the comment lines with HTML line breaks; for example, ["Fever", "Cough"]
            // becomes "Fever<br>Cough".
            String actualConstructedString = "";
            for (int i = 0; i < providerAppointment.getComment().size(); i++) {
                if (actualConstructedString.length() == 0)
                    actualConstructedString = providerAppointment.getComment().get(i);
                else
                    actualConstructedString = actualConstructedString + "<br>" + providerAppointment.getComment().get(i);
            }
            // Appends only the first health condition, medication and allergy, each after a
            // "<br>". An empty list contributes an empty string, which leaves a blank line in the
            // rendered text.
            actualConstructedString = actualConstructedString + "<br>" +
                    ((providerAppointment.getHealthcondition().size() > 0 && providerAppointment.getHealthcondition().get(0) != null) ? "Health condition: " + providerAppointment.getHealthcondition().get(0).getDatavalue() : "")
                    + "<br>" + ((providerAppointment.getMedication().size() > 0 && providerAppointment.getMedication().get(0) != null) ? "Medication: " + providerAppointment.getMedication().get(0).getDatavalue() : "")
                    + "<br>" + ((providerAppointment.getAllergy().size() > 0 && providerAppointment.getAllergy().get(0) != null) ? "Allergy: " + providerAppointment.getAllergy().get(0).getDatavalue() : "");
            commentText.setText(Html.fromHtml(actualConstructedString));
        }
    }

    /**
     * Scans every entry and keeps the last one whose datavalue contains the label, with every
     * occurrence of the label removed. For example, "Heart Rate 72 bpm" gives " 72 bpm" with its
     * leading space. Returns "" when nothing matches. Because the match is by substring, any entry
     * containing the label text counts.
     */
    private String findValueFor(String s, ArrayList<VitalsDataValue> vitals) {
        String str = "";
        for (int i = 0; i < vitals.size(); i++) {
            if (vitals.get(i).getDatavalue().contains(s)) {
                str = vitals.get(i).getDatavalue().replace(s, "");

            }
        }
        return str;
    }

    /**
     * Adds one clickable, numbered text row per URL, named by the text after the last '/'. For
     * example, "a/b/scan.pdf" in first place shows "1 scan.pdf". The click handler is chosen by
     * type: image, then video, and anything else goes to the document viewer.
     */
    private void addAttachmentsToLayout(ArrayList<String> urlList, LinearLayout lyout) {
        for (int i = 0; i < urlList.size(); i++) {
            // Copied into final locals so that each click listener captures its own URL and name.
            final String url = urlList.get(i);
            final String fileName = url.substring(url.lastIndexOf('/') + 1);

            RegularFontTextView attachmentFileName = new RegularFontTextView(getActivity());
            attachmentFileName.setTextSize(11);
            attachmentFileName.setText((i + 1) + " " + fileName);

            if (isImageFile(url)) {
                attachmentFileName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setWebViewForImage(url, fileName);
                    }
                });
            } else if (isVideoFile(url)) {
                attachmentFileName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVideoView(url, fileName);
                    }
                });
            } else {
                attachmentFileName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setWebViewForPdf(url, fileName);
                    }
                });
            }
            lyout.addView(attachmentFileName);
        }
    }

    /**
     * The guess comes from the file name alone. An unknown extension gives null, and therefore
     * false.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Works like isImageFile but checks for the "video" MIME prefix, so an unknown extension also
     * returns false.
     */
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Opens the image URL directly in a WebView inside a dialog. Because the dialog is not
     * cancelable, back or an outside tap does not close it; only the close button does.
     */
    public void setWebViewForImage(String urlPath, String pathName) {
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);

        TextView eventName = (TextView) dialog.findViewById(R.id.dialog_event_name);
        eventName.setText(pathName);

        WebView view = dialog.findViewById(R.id.dialog_webViewEncounter);
        view.loadUrl(urlPath);

        WebSettings mWebSettings = view.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        final WebViewClient webViewClient;
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        webViewClient = new WebViewClient();
        view.setWebViewClient(webViewClient);


        dialog.show();

        TextView click = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Plays the video URL in a dialog that only the close button can dismiss. Playback starts
     * right after the dialog is shown.
     */
    public void setVideoView(String videoUrl, String name) {
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.video_player_dialog);
        dialog.setCancelable(false);
        TextView videoName = dialog.findViewById(R.id.dialog_event_name);
        videoName.setText(name);
        final VideoView videoView = (VideoView) dialog.findViewById(R.id.dialog_videoViewEncounter);
        MediaController mediacontroller = new MediaController(
                getActivity());
        // Anchors the playback controls to the video view and drives that same view from them.
        mediacontroller.setAnchorView(videoView);
        mediacontroller.setMediaPlayer(videoView);
        Uri uri = Uri.parse(videoUrl);
        videoView.setMediaController(mediacontroller);
        videoView.setVideoURI(uri);
        dialog.show();
        videoView.start();
        TextView click = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before dismissing, so the player does not keep running once
                // the dialog is closed.
                videoView.stopPlayback();
                dialog.dismiss();
            }
        });

    }

    /**
     * Loads the file through the Google Docs viewer instead of directly. The file URL is encoded
     * so its own '?' and '&' characters stay part of the url parameter.
     */
    public void setWebViewForPdf(String urlPath, String pathName) {
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);

        TextView eventName = (TextView) dialog.findViewById(R.id.dialog_event_name);
        eventName.setText(pathName);

        WebView view = dialog.findViewById(R.id.dialog_webViewEncounter);
        view.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(urlPath));

        WebSettings mWebSettings = view.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        final WebViewClient webViewClient;
        webViewClient = new WebViewClient();
        view.setWebViewClient(webViewClient);

        dialog.show();

        TextView click = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Casts the host to ProviderStepsActivity, so this fragment must be shown inside that activity
     * or the cast throws.
     */
    @OnClick(R.id.textOkGotIt)
    public void moveToNext() {
        ((ProviderStepsActivity) getActivity()).loadNextFragment();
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
