/*
 * Collects a provider's closing visit notes and submits them as one signature request: a drawn
 * signature, start and end date and time, optional fax numbers, an email address, an office flag,
 * a care feed flag and a comment. onCreate reads four string arguments. onCreateView inflates the
 * layout, seeds the date and time fields, hides forwarding options by request type or origin, and
 * asks the service for an eRx link. The signature dialog stores a bitmap that saveSignData
 * requires before it sends a medical-record update and the signature request. On success the
 * hosting ProviderStepsActivity loads its next fragment.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetErxLinkEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnProviderSignatureEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnUpdateMedRecordEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.GetERXLink;
import com.elnora.blissapp.modules.activities.addConsult.models.ProviderSignature;
import com.elnora.blissapp.modules.activities.addConsult.models.UpdateMedRecord;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.UsPhoneNumberFormatter;
import com.elnora.blissapp.utils.Utils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import retrofit2.Response;

public class VIsitNotesFragment extends Fragment implements OnProviderSignatureEvent, OnGetErxLinkEvent, OnUpdateMedRecordEvent, DatePickerDialog.OnDateSetListener, TimeSelectedListener {

    /**
     * Bundle keys shared by newInstance and onCreate: param1 holds patientId, param2 shiftId,
     * param3 requestType and param4 from.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String patientId;
    private String shiftId;
    private String requestType = "";
    /**
     * Filled only by onErxSuccess; openErxLink opens the URL when it is non-empty and otherwise
     * toasts erxResult.
     */
    private String erxLink = "";
    private String erxResult = "";
    private String from = "";


    @BindView(R.id.cbForwardToPatient)
    CheckBox cbForwardToPatient;
    @BindView(R.id.patient_fax_number)
    EditText patient_fax_number;

    @BindView(R.id.cbForwardToPhysician)
    CheckBox cbForwardToPhysician;
    @BindView(R.id.physican_fax_number)
    EditText physican_fax_number;

    @BindView(R.id.cbForwardToLab)
    CheckBox cbForwardToLab;
    @BindView(R.id.lab_fax_number)
    EditText lab_fax_number;

    @BindView(R.id.cbForwardToImaging)
    CheckBox cbForwardToImaging;
    @BindView(R.id.imaging_fax_number)
    EditText imaging_fax_number;

    @BindView(R.id.cbForwardTo)
    CheckBox cbForwardTo;
    @BindView(R.id.pharmacy_fax_number)
    EditText pharmacy_fax_number;
    @BindView(R.id.cbEmailTo)
    CheckBox cbEmailTo;
    @BindView(R.id.emailTo)
    EditText emailTo;
    @BindView(R.id.sendCarefeed)
    CheckBox sendCarefeed;
    @BindView(R.id.finalComments)
    EditText finalComments;
    @BindView(R.id.sendToOffice)
    CheckBox sendToOffice;
    @BindView(R.id.linkToErx)
    RelativeLayout linkToErx;

    @BindView(R.id.followUpOptionsSwitch)
    CheckBox followUpOptionsSwitch;

    @BindView(R.id.followUpDetails)
    LinearLayout followUpDetails;


    @BindView(R.id.dateTimeOptionsSwitch)
    CheckBox dateTimeOptionsSwitch;
    @BindView(R.id.dateTimeDetails)
    LinearLayout dateTimeDetails;

    /**
     * Progress overlay shown in saveSignData and kept here so both provider-signature callbacks
     * can hide it.
     */
    private KProgressHUD mHud;

    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;

    /**
     * Set by the date field click listeners just before the picker opens, so onDateSet knows which
     * field to fill.
     */
    private boolean isStartDate = false;

    CountryPrefrences preferences;

    EditText startTime;
    EditText startDate;

    EditText endTime;
    EditText endDate;


    /**
     * Server-format times sent by saveSignData; initialised in onCreateView and replaced in
     * onTimeSelected, independently of the displayed time text.
     */
    private String serverStartTime = "";
    private String serverEndTime = "";


    @BindView(R.id.img_signature)
    ImageView img_signature;

    /**
     * Kept as a field so onDestroyView can dismiss a dialog that is still showing.
     */
    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;

    /**
     * Tracks whether the pad currently holds strokes; the pad listener sets and clears it, and
     * doneSignature reads it.
     */
    private boolean isSignatureDone = false;
    /**
     * Null until a signature is accepted in doneSignature; saveSignData refuses to submit while it
     * is null.
     */
    private Bitmap mSignnatureBitmap = null;

    @BindView(R.id.save_sign_next)
    RelativeLayout save_sign_next;

    /**
     * Static, so every instance of this fragment shares it; the time field listeners set it before
     * the picker opens and onTimeSelected reads it.
     */
    static boolean isStartTime;

    public VIsitNotesFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the four strings into the argument bundle so onCreate can read them back after the
     * system recreates the fragment.
     */
    public static VIsitNotesFragment newInstance(String param1, String param2, String param3, String param4) {
        VIsitNotesFragment fragment = new VIsitNotesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: param3 and param4 must be non-null, because onCreateView calls length() on
        // requestType and from.
        if (getArguments() != null) {
            patientId = getArguments().getString(ARG_PARAM1);
            shiftId = getArguments().getString(ARG_PARAM2);
            requestType = getArguments().getString(ARG_PARAM3);
            from = getArguments().getString(ARG_PARAM4);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_visit_notes, container, false);
        // ButterKnife fills every @BindView field from this view; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        preferences = new CountryPrefrences(getActivity());

        // The four date and time fields are looked up directly and start with the same initial
        // date and time from Utils, so start and end match until the user changes one.
        startDate = (EditText) view.findViewById(R.id.startDate);
        startTime = (EditText) view.findViewById(R.id.startTime);

        endDate = (EditText) view.findViewById(R.id.endDate);
        endTime = (EditText) view.findViewById(R.id.endTime);

        String date = Utils.initialDisplayDateFormat(getActivity());

        startDate.setText(date);
        endDate.setText(date);

        String time = Utils.initialDisplayTimeFormat(getActivity());

        startTime.setText(time);
        endTime.setText(time);

        // Seeds both server times so a save without opening the time picker still sends a value.
        serverStartTime = Utils.initialServerTimeFormat();
        serverEndTime = Utils.initialServerTimeFormat();


        // The casefeeds check runs first, so it wins when both conditions match; it hides the five
        // fax checkboxes, email and the office flag, while the profile branch hides the same
        // controls but keeps sendToOffice.
        if (requestType.length() > 0 && requestType.equalsIgnoreCase("casefeeds")) {
            cbForwardToPatient.setVisibility(View.GONE);
            cbForwardToPhysician.setVisibility(View.GONE);
            cbForwardToLab.setVisibility(View.GONE);
            cbForwardToImaging.setVisibility(View.GONE);
            cbForwardTo.setVisibility(View.GONE);

            cbEmailTo.setVisibility(View.GONE);

            sendToOffice.setVisibility(View.GONE);

        } else if (from.length() > 0 && from.equalsIgnoreCase("profile")) {
            cbForwardToPatient.setVisibility(View.GONE);
            cbForwardToPhysician.setVisibility(View.GONE);
            cbForwardToLab.setVisibility(View.GONE);
            cbForwardToImaging.setVisibility(View.GONE);
            cbForwardTo.setVisibility(View.GONE);

            cbEmailTo.setVisibility(View.GONE);

        }

        // Sends the eRx link request as soon as the view exists; the answer arrives later in
        // onErxSuccess or onErxError.
        checkERX();

        initFaxTexts(patient_fax_number);
        initFaxTexts(physican_fax_number);
        initFaxTexts(lab_fax_number);
        initFaxTexts(imaging_fax_number);
        initFaxTexts(pharmacy_fax_number);

        // Each forwarding checkbox shows its own input when checked and sets it to GONE when
        // unchecked; saveSignData also reads the value only from checked boxes.
        cbForwardToPatient.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    patient_fax_number.setVisibility(View.VISIBLE);
                } else {
                    patient_fax_number.setVisibility(View.GONE);
                }
            }
        });

        cbForwardToPhysician.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    physican_fax_number.setVisibility(View.VISIBLE);
                } else {
                    physican_fax_number.setVisibility(View.GONE);
                }
            }
        });

        cbForwardToLab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lab_fax_number.setVisibility(View.VISIBLE);
                } else {
                    lab_fax_number.setVisibility(View.GONE);
                }
            }
        });

        cbForwardToImaging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    imaging_fax_number.setVisibility(View.VISIBLE);
                } else {
                    imaging_fax_number.setVisibility(View.GONE);
                }
            }
        });

        cbForwardTo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    pharmacy_fax_number.setVisibility(View.VISIBLE);
                } else {
                    pharmacy_fax_number.setVisibility(View.GONE);
                }
            }
        });

        cbEmailTo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    emailTo.setVisibility(View.VISIBLE);
                } else {
                    emailTo.setVisibility(View.GONE);
                }
            }
        });

        // Expands or collapses the follow-up section; the section's contents are not sent by
        // saveSignData.
        followUpOptionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    followUpDetails.setVisibility(View.VISIBLE);
                } else {
                    followUpDetails.setVisibility(View.GONE);
                }
            }
        });

        // Expands or collapses the block of date and time fields; hiding it does not reset the
        // values saveSignData sends.
        dateTimeOptionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    dateTimeDetails.setVisibility(View.VISIBLE);
                } else {
                    dateTimeDetails.setVisibility(View.GONE);
                }
            }
        });

        initDateTimeListeners();
        return view;
    }

    private void initDateTimeListeners() {
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before selectDate, because onDateSet arrives later and uses
                // it to pick the target field.
                isStartDate = true;
                selectDate();
            }
        });

        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStartTime = true;
                selectTime();
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStartDate = false;
                selectDate();
            }
        });


        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStartTime = false;
                selectTime();
            }
        });
    }

    /**
     * Opens the date picker on today's date and caps it with setMaxDate(c), so future dates can't
     * be chosen. It is shown through the activity's framework fragment manager, not the support
     * manager used by selectTime.
     */
    private void selectDate() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = null;
        datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);


        datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);

        datePickerDialog.setMaxDate(c);
        datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
    }


    /**
     * Forwards to the listener only when one is attached; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a signature dialog that is still open so it doesn't outlive the fragment's
        // view. It then releases the ButterKnife bindings and nulls the unbinder so a second call
        // does nothing.
        if (mSignatureDialog != null && mSignatureDialog.isShowing()) {
            mSignatureDialog.dismiss();
        }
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
     * Identifies the patient with patientId and the signed-in user with the USER_ID preference,
     * and registers this fragment as the callback for the result.
     */
    private void checkERX() {
        GetERXLink getERXLink = new GetERXLink();
        getERXLink.setCustomerID(patientId);
        getERXLink.setLoginUser(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        new MyServiceRequests((OnGetErxLinkEvent) this).getErx(getERXLink, getActivity());
    }


    private void initFaxTexts(EditText editText) {
        // Caps the input at the country-specific digit limit from CountryPrefrences, then attaches
        // a formatter that holds the field through a WeakReference.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(preferences.getPhoneNumberDigitLimit())});
        editText.addTextChangedListener(new UsPhoneNumberFormatter(new WeakReference<EditText>(editText)));
    }

    /**
     * Strips the formatting characters "(", ")" and "-", so "(555)123-4567" becomes "5551234567";
     * other characters, such as spaces, are kept.
     */
    private String getFormatedFax(EditText editText) {
        StringBuilder sb = new StringBuilder(editText.getText().toString());

        String patientFax = sb.toString().replace("(", "");
        patientFax = patientFax.replace(")", "");
        patientFax = patientFax.replace("-", "");

        return patientFax;
    }


    @Override
    public void onProviderSignatureEventSuccess(Response<ProviderSignature> response) {

        // Hides the overlay first so it disappears whether or not the toast below throws.
        AppUtilities.hideProgressDialog(mHud);

        // Reading the body or its result may throw; the exception is only logged, and the host
        // still advances. The host must be a ProviderStepsActivity or the cast fails.
        try {
            Utils.showCustomToast(response.body().getResult(), getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ProviderStepsActivity) getActivity()).loadNextFragment();

    }


    @Override
    public void onProviderSignatureEventFailure(String error) {
        // Only the overlay is hidden, so the user stays on this step and can press save again.
        AppUtilities.hideProgressDialog(mHud);
    }

    @OnClick(R.id.save_sign_next)
    public void submitAndExit() {
        saveSignData();
    }

    /**
     * Submits only when a signature bitmap exists; otherwise it shows the signature-required
     * toast. Two requests go out independently: an UpdateMedRecord, whose callbacks do nothing,
     * and the ProviderSignature save, whose success callback advances the flow.
     */
    public void saveSignData() {

        if (mSignnatureBitmap != null) {
            if (getBase64String(mSignnatureBitmap).length() > 0) {

                UpdateMedRecord updateMedRecord = new UpdateMedRecord();
                updateMedRecord.setLoginpersonid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                updateMedRecord.setQ(patientId);
                new MyServiceRequests((OnUpdateMedRecordEvent) this).updateMedRecord(updateMedRecord, getActivity());

                ProviderSignature signature = new ProviderSignature();
                signature.setLoginuserID(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                signature.setPatientID(patientId);

                signature.setType("save");

                // Dates are read back from the displayed text and converted using the "MM-dd-yyyy"
                // pattern, while times come from the stored server strings.
                signature.setStartdate(Utils.convertToServerFormat(startDate.getText().toString(), getActivity(), "MM-dd-yyyy"));
                signature.setEnddate(Utils.convertToServerFormat(endDate.getText().toString(), getActivity(), "MM-dd-yyyy"));

                signature.setStarttime(serverStartTime);
                signature.setEndtime(serverEndTime);

                signature.setShiftID(shiftId);
                // The bitmap is encoded again here, so it goes through PNG compression twice per
                // save.
                signature.setSign(getBase64String(mSignnatureBitmap));

                String note = finalComments.getText().toString();

                // Fax, email and office fields are set only when their checkbox is checked;
                // otherwise they stay unset on the request rather than being sent empty.
                if (cbForwardToPatient.isChecked()) {
                    signature.setFaxpatient(getFormatedFax(patient_fax_number));
                }

                if (cbForwardToPhysician.isChecked()) {
                    signature.setFaxphysician(getFormatedFax(physican_fax_number));
                }

                if (cbForwardToLab.isChecked()) {
                    signature.setFaxlab(getFormatedFax(lab_fax_number));
                }

                if (cbForwardToImaging.isChecked()) {
                    signature.setFaximaging(getFormatedFax(imaging_fax_number));
                }

                if (cbForwardTo.isChecked()) {
                    signature.setFaxto(getFormatedFax(pharmacy_fax_number));
                }

                if (sendToOffice.isChecked()) {
                    signature.setNeedattension("1");
                }

                if (cbEmailTo.isChecked()) {
                    signature.setEmailTo(emailTo.getText().toString());
                }

                signature.setComment(note);
                // Unlike the optional fields, the care feed flag is always sent, as "1" or "0".
                signature.setIsSendCareFeed(sendCarefeed.isChecked() ? "1" : "0");
                // mHud is replaced on each save, so the callbacks hide the overlay from the latest
                // submission.
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.sending));
                new MyServiceRequests((OnProviderSignatureEvent) this).saveProviderSignature(signature, getActivity());
            }
        } else {
            Utils.showCustomToast(getString(R.string.signature_requied), getActivity());
        }

    }


    /**
     * Builds the current date as MM-dd-yyyy with zero padding. Calendar.MONTH is zero-based, so
     * month index 2 becomes 3 and is padded to "03", and day 5 becomes "05".
     */
    private String getDate() {
        Calendar c = Calendar.getInstance();
        String date = "";
        if ((c.get(Calendar.MONTH) + 1) < 10) {
            date += "0" + (c.get(Calendar.MONTH) + 1) + "";
        } else {
            date += (c.get(Calendar.MONTH) + 1) + "";
        }

        date += "-";

        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            date += "0" + (c.get(Calendar.DAY_OF_MONTH)) + "";
        } else {
            date += (c.get(Calendar.DAY_OF_MONTH)) + "";
        }

        date += "-";

        date += c.get(Calendar.YEAR) + "";

        return date;
    }

    /**
     * Builds the current time as 24-hour HH:mm; hour 9 and minute 7 give "09:07".
     */
    private String getTime() {
        Calendar c = Calendar.getInstance();

        String date = c.get(Calendar.YEAR) + "";
        int month = c.get(Calendar.MONTH) + 1;
        date = c.get(Calendar.DAY_OF_MONTH) + "";

        int hh = c.get(Calendar.HOUR_OF_DAY);
        int mm = c.get(Calendar.MINUTE);

        // date is reset here, so only the hour and minute below reach the result.
        date = "";

        if (hh < 10) {
            date += "0" + hh + "";
        } else {
            date += hh + "";
        }

        date += ":";

        if (mm < 10) {
            date += "0" + mm + "";
        } else {
            date += mm + "";
        }

        return date;
    }


    @Override
    public void onErxSuccess(GetERXLink getERXLink) {
        // Both values are stored for openErxLink, and the result text is also toasted right away.
        erxLink = getERXLink.getUrl();
        erxResult = getERXLink.getResult();
        Utils.showCustomToast(erxResult,getActivity());

    }


    @Override
    public void onErxError(String erxError) {
        // The error is only shown; erxLink stays empty, so tapping the eRx link then toasts
        // erxResult.
        Utils.showCustomToast(erxError,getActivity());
    }

    @Override
    public void onMedRecordSuccess(UpdateMedRecord updateMedRecord) {

    }

    @Override
    public void onMedRecordError(String medRecordError) {

    }

    @OnClick(R.id.linkToErx)
    public void openErxLink() {
        // With no URL yet, because the request is pending or failed, it toasts erxResult, which is
        // "" unless a success response set it.
        if (erxLink == null || erxLink.equals("")) {
            Utils.showCustomToast(erxResult, getActivity());
        } else {

            // An ACTION_VIEW intent hands the URL to whichever app handles it, such as a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(erxLink));
            startActivity(intent);
        }
    }

    @OnClick(R.id.img_signature)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);
    }

    /**
     * A new dialog and pad are built on every tap, and isSignatureDone is reset so an earlier
     * signature doesn't count.
     */
    private void initSignatureDialog(final ImageView imageView) {
        isSignatureDone = false;
        mSignatureDialog = new Dialog(getActivity());
        mSignatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSignatureDialog.setContentView(R.layout.signature_activity);
        mSignaturePad = (SignaturePad) mSignatureDialog.findViewById(R.id.signature_pad);

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {

            @Override
            public void onStartSigning() {
                //Event triggered when the pad is touched
            }

            @Override
            public void onSigned() {
                isSignatureDone = true;
            }

            @Override
            public void onClear() {
                isSignatureDone = false;
            }
        });

        // The dialog is shown before its buttons are looked up. Done passes the pad's state to
        // doneSignature, and cancel only clears the pad without closing the dialog.
        mSignatureDialog.show();

        ((TextView) mSignatureDialog.findViewById(R.id.done_sign)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                doneSignature(imageView);
            }
        });

        ((TextView) mSignatureDialog.findViewById(R.id.cancel_sign)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPad();
            }
        });

    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    /**
     * If the pad was signed, its bitmap is stored and shown in place of the tap-to-sign
     * background. If not, the stored bitmap is cleared and the placeholder restored, so
     * saveSignData will refuse. The bitmap must be read before clearPad, because clearing empties
     * the pad.
     */
    private void doneSignature(ImageView imageView) {

        if (isSignatureDone) {
            imageView.setBackgroundResource(0);
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();
            imageView.setImageBitmap(mSignnatureBitmap);

        } else {
            mSignnatureBitmap = null;
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.drawable.ic_tap_to_sign);
        }
        mSignatureDialog.dismiss();
        clearPad();
    }

    /**
     * Encodes the bitmap as PNG; the quality value is ignored for this lossless format. The result
     * is prefixed with a data-URI header. Base64.DEFAULT inserts line breaks into the encoded
     * text.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
        String img_str = "data:image/png;base64," + Base64.encodeToString(b.toByteArray(), Base64.DEFAULT);
        return img_str;
    }


    /**
     * Only the displayed text changes here; saveSignData later converts that text to the server
     * format.
     */
    @Override
    public void onDateSet(com.android.datetimepicker.date.DatePickerDialog view, int year, int month, int day) {
        String date = Utils.getDisplayedDateFormat(day, month, year, getActivity());

        if (isStartDate) {
            startDate.setText(date);
        } else {
            endDate.setText(date);
        }
    }


    /**
     * The picker reports back through onTimeSelected on this fragment. Its empty argument bundle
     * carries no initial time, and it is shown through the support fragment manager.
     */
    public void selectTime() {
        //Create object of Custom_Time_Picker with Override OnTimeSelectedListener
        CustomTimePicker start_time_picker = new CustomTimePicker(this, getActivity());
        Bundle start_bundle = new Bundle();
        start_time_picker.setArguments(start_bundle);
        start_time_picker.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    @Override
    public void onTimeSelected(String hours, String minutes) {
        // The first string is shown in the field and the second is stored as the server-format
        // time that saveSignData sends, whatever the parameter names suggest.
        if (isStartTime) {
            startTime.setText(hours);
            serverStartTime = minutes;
        } else {
            endTime.setText(hours);
            serverEndTime = minutes;
        }
    }
}
