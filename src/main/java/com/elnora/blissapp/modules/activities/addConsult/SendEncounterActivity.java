/*
 * Runs the final visit-notes screen, where a provider signs and sends an encounter. onCreate reads
 * patientId, shiftId, requestType and from from the intent, hides the forwarding and eRx controls
 * based on those two strings, may start an eRx link request, and wires each checkbox to show or
 * hide its input. The signature dialog stores the drawn bitmap in mSignnatureBitmap. Submitting
 * requires that bitmap, then sends a medical-record update and a provider signature carrying the
 * fax numbers, email and flags. Service results come back through the three listener interfaces,
 * and a successful signature save closes the screen.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetErxLinkEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnProviderSignatureEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnUpdateMedRecordEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.GetERXLink;
import com.elnora.blissapp.modules.activities.addConsult.models.ProviderSignature;
import com.elnora.blissapp.modules.activities.addConsult.models.UpdateMedRecord;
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

/**
 * Acts as its own listener for all three request types; the cast at each MyServiceRequests call
 * fixes which listener type is passed to its constructor.
 */
public class SendEncounterActivity extends AppCompatActivity implements OnProviderSignatureEvent, OnGetErxLinkEvent, OnUpdateMedRecordEvent {

    /**
     * Each forward checkbox toggles its matching fax field, and only checked boxes have their
     * field read on submit.
     */
    @BindView(R.id.cbForwardToPatient)
    CheckBox cbForwardToPatient;
    @BindView(R.id.cbForwardToPhysician)
    CheckBox cbForwardToPhysician;
    @BindView(R.id.cbForwardToLab)
    CheckBox cbForwardToLab;
    @BindView(R.id.cbForwardToImaging)
    CheckBox cbForwardToImaging;
    @BindView(R.id.cbForwardTo)
    CheckBox cbForwardTo;
    @BindView(R.id.cbEmailTo)
    CheckBox cbEmailTo;
    @BindView(R.id.followUpOptionsSwitch)
    CheckBox followUpOptionsSwitch;
    @BindView(R.id.dateTimeOptionsSwitch)
    CheckBox dateTimeOptionsSwitch;
    @BindView(R.id.patient_fax_number)
    EditText patient_fax_number;
    @BindView(R.id.physican_fax_number)
    EditText physican_fax_number;
    @BindView(R.id.lab_fax_number)
    EditText lab_fax_number;
    @BindView(R.id.imaging_fax_number)
    EditText imaging_fax_number;
    @BindView(R.id.pharmacy_fax_number)
    EditText pharmacy_fax_number;
    @BindView(R.id.emailTo)
    EditText emailTo;
    @BindView(R.id.finalComments)
    EditText finalComments;
    @BindView(R.id.save_sign_next)
    RelativeLayout save_sign_next;
    @BindView(R.id.followUpDetails)
    LinearLayout followUpDetails;
    @BindView(R.id.dateTimeDetails)
    LinearLayout dateTimeDetails;
    @BindView(R.id.img_signature)
    ImageView img_signature;
    @BindView(R.id.linkToErx)
    RelativeLayout linkToErx;
    /**
     * On submit, sendCarefeed becomes "1" or "0", while sendToOffice sets needattension to "1"
     * only when checked and otherwise leaves it unset.
     */
    @BindView(R.id.sendCarefeed)
    CheckBox sendCarefeed;
    @BindView(R.id.sendToOffice)
    CheckBox sendToOffice;


    /**
     * Supplies the digit limit applied to each of the five fax fields.
     */
    CountryPrefrences preferences;

    private KProgressHUD mHud;

    /**
     * requestType, erxLink, erxResult and from start empty so the length and equals checks in
     * onCreate and openErxLink work when no extra or service result has set them.
     */
    private String patientId, shiftId, requestType = "", erxLink = "",
            erxResult = "", from = "";
    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;
    /**
     * Tracks whether the pad currently holds strokes; the pad's listener sets it and doneSignature
     * reads it.
     */
    private boolean isSignatureDone = false;
    /**
     * Set only by doneSignature; a non-null value is the condition saveSignData checks before
     * sending anything.
     */
    private Bitmap mSignnatureBitmap = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_send_encounter);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        preferences = new CountryPrefrences(this);
        setUpHeader();

        // patientId feeds the eRx request, the record update and the signature; shiftId only goes
        // into the signature.
        patientId = getIntent().getStringExtra("patientId");
        shiftId = getIntent().getStringExtra("shiftId");
        // from is read only when requestType is present; otherwise both keep their empty defaults
        // and the final else branch below runs.
        if (getIntent().getStringExtra("requestType") != null) {
            requestType = getIntent().getStringExtra("requestType");
            from = getIntent().getStringExtra("from");
        }

        // Case-feed requests hide every forward and email box, the eRx link and send-to-office,
        // and make no eRx request; the compare ignores case, so "CaseFeeds" matches too.
        if (requestType.length() > 0 && requestType.equalsIgnoreCase("casefeeds")) {
            cbForwardToPatient.setVisibility(View.GONE);
            cbForwardToPhysician.setVisibility(View.GONE);
            cbForwardToLab.setVisibility(View.GONE);
            cbForwardToImaging.setVisibility(View.GONE);
            cbForwardTo.setVisibility(View.GONE);
            cbEmailTo.setVisibility(View.GONE);
            linkToErx.setVisibility(View.GONE);
            sendToOffice.setVisibility(View.GONE);
        } else if (from.length() > 0 && from.equalsIgnoreCase("profile")) {
            if (requestType.equalsIgnoreCase("medication")) {
                checkERX();
            } else {
                linkToErx.setVisibility(View.GONE);
            }

            cbForwardToPatient.setVisibility(View.GONE);
            cbForwardToPhysician.setVisibility(View.GONE);
            cbForwardToLab.setVisibility(View.GONE);
            cbForwardToImaging.setVisibility(View.GONE);
            cbForwardTo.setVisibility(View.GONE);
            cbEmailTo.setVisibility(View.GONE);
        } else {
            checkERX();
        }


        // All five fax fields get the same length cap and formatter.
        initFaxTexts(patient_fax_number);
        initFaxTexts(physican_fax_number);
        initFaxTexts(lab_fax_number);
        initFaxTexts(imaging_fax_number);
        initFaxTexts(pharmacy_fax_number);

        // These listeners only change visibility and never clear the text, so a number typed
        // before unchecking stays in the field but is skipped on submit.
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
    }

    /**
     * The answer arrives in onErxSuccess or onErxError; until then erxLink stays empty, and
     * tapping the link shows the current erxResult text.
     */
    private void checkERX() {
        GetERXLink getERXLink = new GetERXLink();
        getERXLink.setCustomerID(patientId);
        getERXLink.setLoginUser(MySharedPreference.getPreferences(this, "USER_ID"));
        new MyServiceRequests((OnGetErxLinkEvent) this).getErx(getERXLink, this);
    }

    /**
     * Replaces any existing filters with a single LengthFilter taken from the country preferences,
     * then attaches UsPhoneNumberFormatter through a weak reference to the field. The filter caps
     * total text length, so any punctuation in the field counts toward the limit.
     */
    private void initFaxTexts(EditText patient_fax_number) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(preferences.getPhoneNumberDigitLimit());
        patient_fax_number.setFilters(FilterArray);

        patient_fax_number.addTextChangedListener(new UsPhoneNumberFormatter(new WeakReference<EditText>(patient_fax_number)));
    }

    private void setUpHeader() {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRL.getLayoutParams();
        // Height is screen height divided by 10.8 and truncated; for example, a 1920-pixel screen
        // gives 1920 / 10.8 ≈ 177.7, so 177.
        params.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();
        TextView mHeaderTitle = (TextView) findViewById(R.id.headerTitleTVID);
        mHeaderTitle.setText(R.string.viist_notes);
        ((ImageView) findViewById(R.id.setting)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.reminder)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.menu_bar)).setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow and the system back button share one path, so both play the
                // reverse slide animation.
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // Called after finish, this sets the exit animation as the mirror of the one set in
        // onCreate.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Strips parentheses and dashes but keeps spaces and any other characters; for example, "(212)
     * 555-0100" becomes "212 5550100".
     */
    private String getFormatedFax(EditText editText) {
        String str = editText.getText().toString().replace("(", "").replace(")", "").replace("-", "");
        return str;
    }

    @Override
    public void onProviderSignatureEventSuccess(Response<com.elnora.blissapp.modules.activities.addConsult.models.ProviderSignature> response) {
        AppUtilities.hideProgressDialog(mHud);
        try {
            Utils.showCustomToast(response.body().getResult(), SendEncounterActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onProviderSignatureEventFailure(String error) {
        // On failure the progress dialog goes away and the error is shown. The screen stays open,
        // so the user can submit again.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error, SendEncounterActivity.this);
    }

    @OnClick({R.id.save_sign_next})
    public void submitAndExit() {
        saveSignData();
    }

    public void saveSignData() {
        // Without a stored signature nothing is sent, and the sig_required message is shown
        // instead.
        if (mSignnatureBitmap != null) {
            String signBase64 = getBase64String(mSignnatureBitmap);

            if (signBase64.length() > 0) {
                UpdateMedRecord updateRecord = new UpdateMedRecord();
                updateRecord.setLoginpersonid(MySharedPreference.getPreferences(this, "USER_ID"));
                updateRecord.setQ(patientId);
                // The record update is not awaited; the signature request below is sent right
                // away, and the two may complete in either order.
                new MyServiceRequests((OnUpdateMedRecordEvent) this).updateMedRecord(updateRecord, this);


                com.elnora.blissapp.modules.activities.addConsult.models.ProviderSignature providerSignature = new com.elnora.blissapp.modules.activities.addConsult.models.ProviderSignature();
                providerSignature.setLoginuserID(MySharedPreference.getPreferences(this, "USER_ID"));
                providerSignature.setPatientID(patientId);
                providerSignature.setType("save");
                // Start and end are both stamped with the current date and time.
                providerSignature.setStartdate(getDate());
                providerSignature.setEnddate(getDate());
                providerSignature.setStarttime(getTime());
                providerSignature.setEndtime(getTime());
                providerSignature.setShiftID(shiftId);
                // sign carries the PNG data URI produced by getBase64String.
                providerSignature.setSign(getBase64String(mSignnatureBitmap));
                String comment = finalComments.getText().toString();


                // Fax numbers are set only for checked boxes; unchecked ones leave the field unset
                // rather than empty.
                if (cbForwardToPatient.isChecked()) {
                    providerSignature.setFaxpatient(getFormatedFax(patient_fax_number));
                }
                if (cbForwardToPhysician.isChecked()) {
                    providerSignature.setFaxphysician(getFormatedFax(physican_fax_number));
                }
                if (cbForwardToLab.isChecked()) {
                    providerSignature.setFaxlab(getFormatedFax(lab_fax_number));
                }
                if (cbForwardToImaging.isChecked()) {
                    providerSignature.setFaximaging(getFormatedFax(imaging_fax_number));
                }
                if (cbForwardTo.isChecked()) {
                    providerSignature.setFaxto(getFormatedFax(pharmacy_fax_number));
                }

                if (sendToOffice.isChecked()) {
                    providerSignature.setNeedattension("1");
                }


                if (cbEmailTo.isChecked()) {
                    providerSignature.setEmailTo(emailTo.getText().toString());
                }

                providerSignature.setComment(comment);
                String isSendCareFeed = sendCarefeed.isChecked() ? "1" : "0";
                providerSignature.setIsSendCareFeed(isSendCareFeed);

                // mHud must be assigned before the request, because both signature callbacks hide
                // it.
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.sending));
                new MyServiceRequests((OnProviderSignatureEvent) this).saveProviderSignature(providerSignature, this);

            }
        } else {
            Utils.showCustomToast(getString(R.string.sig_required), SendEncounterActivity.this);
        }
    }

    /**
     * Formats today as MM-dd-yyyy. Calendar.MONTH counts from zero, so March 5 gives month 2,
     * which is written as "03", producing "03-05-" followed by the year.
     */
    private String getDate() {
        Calendar c1 = Calendar.getInstance();
        int year = c1.get(Calendar.YEAR); // current year
        int month = c1.get(Calendar.MONTH); // current month
        int day = c1.get(Calendar.DAY_OF_MONTH); // current day


        String s_year = "" + year;
        String s_month = ((month + 1) < 10) ? ("0" + (month + 1)) : ("" + (month + 1));
        String s_day = (day < 10) ? ("0" + day) : ("" + day);
        String date = s_month + "-" + s_day + "-" + s_year;

        return date;
    }

    /**
     * Returns only the current 24-hour time as HH:mm; for example, 9:07 PM gives hour 21 and
     * minute 7, so "21:07".
     */
    private String getTime() {
        Calendar c1 = Calendar.getInstance();
        int year = c1.get(Calendar.YEAR); // current year
        int month = c1.get(Calendar.MONTH); // current month
        int day = c1.get(Calendar.DAY_OF_MONTH); // current day
        int hour = c1.get(Calendar.HOUR_OF_DAY); // current hour
        int min = c1.get(Calendar.MINUTE); // current minute

        String s_year = "" + year;
        String s_month = ((month + 1) < 10) ? ("0" + (month + 1)) : ("" + (month + 1));
        String s_day = (day < 10) ? ("0" + day) : ("" + day);
        String s_hour = (hour < 10) ? ("0" + hour) : ("" + hour);
        String s_min = (min < 10) ? ("0" + min) : ("" + min);
        String date = s_hour + ":" + s_min;
        return date;
    }

    @Override
    public void onErxSuccess(GetERXLink getERXLink) {
        erxLink = getERXLink.getUrl();
        erxResult = getERXLink.getResult();
        Utils.showCustomToast(erxResult, this);
    }

    @Override
    public void onErxError(String message) {
        Utils.showCustomToast(message, this);
    }

    @OnClick(R.id.linkToErx)
    public void openErxLink() {
        // A null or empty URL falls back to showing the service's result message instead of
        // opening the link.
        if (erxLink != null && !erxLink.equals("")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(erxLink));
            // ACTION_VIEW with the parsed URI hands the link to whichever app handles it;
            // startActivity throws ActivityNotFoundException if none does.
            startActivity(i);
        } else {
            Utils.showCustomToast(erxResult, this);
        }

    }

    @Override
    public void onMedRecordSuccess(UpdateMedRecord getERXLink) {

    }

    @Override
    public void onMedRecordError(String message) {

    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-open signature dialog keeps its window from leaking once the activity
        // is destroyed.
        super.onDestroy();
        if (mSignatureDialog != null && mSignatureDialog.isShowing()) {
            mSignatureDialog.dismiss();
        }
    }

    @OnClick(R.id.img_signature)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);
    }

    /**
     * Initializes and shows the signature dialog.
     */
    private void initSignatureDialog(ImageView iv_sign) {
        // Each tap builds a fresh dialog and pad, so the flag is reset here. An earlier signature
        // stays in mSignnatureBitmap until Done is pressed again.
        isSignatureDone = false;
        mSignatureDialog = new Dialog(this);
        mSignatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSignatureDialog.setContentView(R.layout.signature_activity);
        mSignaturePad = (SignaturePad) mSignatureDialog.findViewById(R.id.signature_pad);

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {

                // onSigned and onClear keep isSignatureDone in step with whether strokes are on
                // the pad, which doneSignature relies on.
                isSignatureDone = true;
            }

            @Override
            public void onClear() {

                isSignatureDone = false;
            }
        });
        mSignatureDialog.show();

        TextView tv_sign = (TextView) mSignatureDialog.findViewById(R.id.done_sign);
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneSignature(iv_sign);
            }
        });

        TextView tv_cancel_sign = (TextView) mSignatureDialog.findViewById(R.id.cancel_sign);
        tv_cancel_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only clears the pad; the dialog stays open and the stored bitmap is
                // unchanged.
                clearPad();
            }
        });
    }

    /**
     * clear up the signature pad
     */
    private void clearPad() {
        mSignaturePad.clear();
    }

    /**
     * Stores and shows the drawn signature, or resets the view to the tap-to-sign placeholder.
     */
    private void doneSignature(ImageView iv_sign) {
        if (isSignatureDone) {
            // Removes the placeholder background so only the signature image is shown.
            iv_sign.setBackgroundResource(0);
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();
            iv_sign.setImageBitmap(mSignnatureBitmap);
        } else {
            // Pressing Done on an empty pad discards any earlier signature, so submit will again
            // ask for one.
            mSignnatureBitmap = null;
            iv_sign.setImageDrawable(null);
            iv_sign.setBackgroundResource(R.drawable.ic_tap_to_sign);
        }


        mSignatureDialog.dismiss();
        // The bitmap is read before the pad is cleared; clearing first would capture an empty pad.
        clearPad();
    }

    /**
     * Encodes the bitmap as lossless PNG, where the quality value 100 has no effect, and prefixes
     * a data URI header. Base64.DEFAULT wraps lines, so the text contains newlines.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = "data:image/png;base64," + Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }
}
