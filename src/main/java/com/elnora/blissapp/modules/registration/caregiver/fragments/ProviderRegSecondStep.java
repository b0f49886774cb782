/*
 * Runs the second step of provider or organization registration. The step collects identity,
 * contact, login, address, time zone and affiliation type, validates them, and posts the
 * registration. When the view is created, the form is prefilled from the NPI lookup held in
 * RegistrationDataholder. The data holder's findprovider value then picks the provider or
 * organization layout, and a POST fills the affiliation-type spinner. Username and email are
 * checked live when their fields lose focus, and state and time zone come back from SearchActivity
 * through onActivityResult. fieldsValidated drives submission: it either opens two
 * scroll-to-accept policy dialogs, whose last step calls register, or calls register directly, and
 * onVolleyResultListener stores the returned org code and moves the host activity on.
 */
package com.elnora.blissapp.modules.registration.caregiver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.CustomWebView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.SearchActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careNetwork.models.NpiOrganizationData;
import com.elnora.blissapp.modules.careNetwork.models.NpiUserData;
import com.elnora.blissapp.modules.registration.caregiver.ProviderRegistrationActivity;
import com.elnora.blissapp.modules.registration.caregiver.dataholder.RegistrationDataholder;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveEmailCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveUsernameCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveEmail;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ContextUtils;

/**
 * Receives three kinds of callbacks: VolleyRequestCallBack delivers the register reply, and the
 * other two interfaces deliver the live username and email checks. Every one of these callbacks
 * hides the shared progress HUD before doing anything else.
 */
public class ProviderRegSecondStep extends Fragment implements VolleyRequestCallBack, OnLiveUsernameCheckEvents, OnLiveEmailCheckEvents {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.flNamesLLID)
    LinearLayout flNamesLLID;
    @BindView(R.id.orgLLID)
    LinearLayout orgLLID;
    CountryPrefrences prefrences;
    /**
     * Holds the NPI lookup result chosen in setvalues: an NpiUserData for an individual, an
     * NpiOrganizationData for an organization, or null for manual registration. It is typed as
     * Object so setvalues can branch on instanceof.
     */
    Object npiUserData;
    @BindView(R.id.timeZoneETID)
    EditText timeZoneETID;
    @BindView(R.id.addressETID)
    EditText addressETID;
    @BindView(R.id.stateETID)
    EditText stateETID;
    @BindView(R.id.zipETID)
    MaskedEditText zipETID;
    @BindView(R.id.cityETID)
    EditText cityETID;
    @BindView(R.id.addressETID2)
    EditText addressETID2;
    /**
     * Scratch copies of the NPI values; setvalues fills them and then copies them into the
     * matching EditTexts.
     */
    String firstname;
    String lastname;
    String organization;
    String phoneno;
    String address1;
    String address2;
    String state;
    String zip;
    String city;
    @BindView(R.id.confirmPwdETID)
    EditText confirmPwdETID;
    @BindView(R.id.passwordETID)
    EditText passwordETID;
    @BindView(R.id.user_nameETID)
    EditText user_nameETID;
    @BindView(R.id.phoneETID)
    MaskedEditText phoneETID;
    @BindView(R.id.emailETID)
    EditText emailETID;
    @BindView(R.id.orgETID)
    EditText orgETID;
    @BindView(R.id.lastNameETID)
    EditText lastNameETID;
    @BindView(R.id.firstNameETID)
    EditText firstNameETID;
    @BindView(R.id.promoETID)
    EditText promoETID;
    @BindView(R.id.select_type)
    Spinner select_type;
    @BindView(R.id.select_type_text)
    TextView select_type_text;
    @BindView(R.id.web_prefix)
    Spinner web_prefix;
    @BindView(R.id.website_name)
    EditText website_name;
    /**
     * orgcode, result and status are written from the register reply in onVolleyResultListener.
     */
    String orgcode;
    String result;
    int status;
    /**
     * Parallel arrays filled by makeDropDownRequest: index i of categoryName is the spinner label,
     * and index i of categoryId is the id sent as AffilationID for that row. Both stay null until
     * a reply with status 1 arrives, and register checks for that.
     */
    private String[] categoryName;
    private String[] categoryId;
    /**
     * One HUD reference is shared by every request. Each new request overwrites it, and every
     * success or failure callback hides whatever it points to at that moment.
     */
    KProgressHUD mHud;
    @BindView(R.id.termsConditionsLLID)
    LinearLayout termsConditionsLLID;
    @BindView(R.id.checkboxIVID)
    CheckBox checkboxIVID_main;
    @BindView(R.id.termsConditionsClick)
    TextView termsConditionsClick;
    /**
     * Request codes for SearchActivity. onActivityResult treats SELECT_STATE as the state pick and
     * any other OK result as the time zone pick.
     */
    private static int SELECT_STATE=1;
    private static int SELECT_TIMEZONE=2;
  /**
   * Code returned with the time zone pick and sent as "timezone" by register. It is set only in
   * onActivityResult, so it stays null until a time zone has been picked.
   */
  private   String timeZoneCode;
    private String mParam1;
    private String mParam2;
    /**
     * True selects the individual-provider flow: usertype "2" in both requests and an empty
     * businessname. False sends usertype "3" and the organization name.
     */
    boolean isProviderData=false;

    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;
    /**
     * Created lazily in makeDropDownRequest, then stopped and cleared in onDestroy, so a later
     * call builds a new queue.
     */
    private RequestQueue requestQueue;

  /**
   * Factory that stores the two strings under ARG_PARAM1 and ARG_PARAM2 in the arguments bundle.
   * onCreate reads them back, and the bundle survives fragment recreation.
   */
  public static ProviderRegSecondStep newInstance(String param1, String param2) {
    ProviderRegSecondStep fragment = new ProviderRegSecondStep();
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
      View view = inflater.inflate(R.layout.fragment_provider_reg_second_step, container, false);
      // Binding has to happen before setvalues and every view access below; until then the
      // @BindView fields are null.
      unbinder = ButterKnife.bind(this, view);

        // Country preferences supply the phone digit limit used by the organization branch of
        // fieldsValidated.
        prefrences=new CountryPrefrences(getActivity());
    // setvalues runs before the findprovider check below, and that check resets the layout
    // visibility and isProviderData. So findprovider decides the layout and usertype even when the
    // NPI object is of the other kind.
    setvalues();
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add("http://");
    arrayList.add("https://");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_2, arrayList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        web_prefix.setAdapter(dataAdapter);

      // Applies the input masks from Utils; the phone mask shapes the text length that
      // fieldsValidated compares.
      Utils.applyPhoneFormat(phoneETID,getActivity());
        Utils.applyZipCodeFormat(zipETID,getActivity());
    // "provider", in any letter case, shows the first and last name row and hides the organization
    // row; any other value shows the organization layout. isProviderData has to be set here,
    // before makeDropDownRequest, because that request's getParams reads it.
    if(RegistrationDataholder.getInstance().getFindprovider().equalsIgnoreCase("provider")) {
       orgLLID.setVisibility(View.GONE);
      flNamesLLID.setVisibility(View.VISIBLE);
      select_type_text.setText(R.string.pls_sel_type_of_provider);
        isProviderData=true;
    }

    else {
        flNamesLLID.setVisibility(View.GONE);
      orgLLID.setVisibility(View.VISIBLE);
      select_type_text.setText(R.string.pls_sel_type_of_org);
        isProviderData=false;
    }
    // Loads the affiliation types; register cannot send until this request succeeds.
    makeDropDownRequest();


  // When this preference is "on", the inline checkbox row is hidden, and consent is collected
  // instead through showTerms and showPrivacy, opened from fieldsValidated.
  if(MySharedPreference.getPreferences(getActivity(),"KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")){
      termsConditionsLLID.setVisibility(View.GONE);
    }
// On losing focus (b false), the username is checked locally first: empty text or fewer than 8
// characters only shows a toast. Otherwise the HUD is shown and the server check runs, answering
// in onLiveUsernameCheckSuccess or onLiveUsernameCheckFailure.
user_nameETID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            String userNamestr = user_nameETID.getText().toString();
            if(userNamestr.equals("")){
                Utils.showCustomToast(getString(R.string.value_requied), getActivity());
            }
            else if(userNamestr.length()<8){
                Utils.showCustomToast(getString(R.string.minimum_eight), getActivity());
            }
            else {
                LiveUsername liveUsername = new LiveUsername();
                liveUsername.setUsername(userNamestr);
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.validating_user));
                new MyServiceRequests((OnLiveUsernameCheckEvents) ProviderRegSecondStep.this).CheckUsername(liveUsername, getActivity());
            }
            }
        }

});
        // Same pattern for the email: empty text or a pattern miss shows a toast. A match shows
        // the HUD and asks the server, which answers in onLiveUsernameEmailSuccess or
        // onLiveEmailCheckFailure.
        emailETID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    String emailStr = emailETID.getText() + "";
                    // Case-insensitive pattern: a local part of letters, digits and . _ % + -,
                    // then an @, then letters, digits, dots or hyphens, ending in a dot and 2 to 6
                    // letters. Text with nothing after a final dot, or a seven-letter ending,
                    // fails.
                    Pattern pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(emailStr);
                    if (emailStr.equals("")) {
                        Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
                    } else if (!matcher.find()) {
                        Utils.showCustomToast(getString(R.string.invalid_email), getActivity());
                    } else {
                        LiveEmail liveEmail = new LiveEmail();
                        // LiveEmail carries the address through its setUsername setter.
                        liveEmail.setUsername(emailETID.getText().toString());
                        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.validating_email));
                        new MyServiceRequests((OnLiveEmailCheckEvents) ProviderRegSecondStep.this).CheckEmail(liveEmail, getActivity());
                    }

                }
            }
        });
    return view;
  }
    /**
     * Gathers the form into a string map and sends it as a POST through
     * MyServiceRequests.makingStringRequest, tagged PROVIDER_REQUEST_REGISTER; the reply arrives
     * in onVolleyResultListener. It is called from fieldsValidated or from the last consent
     * dialog.
     */
    private void register(){
        // Without the affiliation ids there is no AffilationID to send. In that case the select
        // prompt text becomes the toast, the list is requested again, and nothing is sent.
        if (categoryId == null) {
            Utils.showCustomToast(select_type_text.getText().toString(), getActivity());
            makeDropDownRequest();
            return;
        }
        // When the device is offline nothing is sent, and this method shows no message.
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.sending_request));
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Firstname", firstNameETID.getText().toString());
            headers.put("LastName", lastNameETID.getText().toString());
            // A missing NPI is sent as an empty string, so the key is present in every request.
            if(RegistrationDataholder.getInstance().getProviderNpi()==null){
                headers.put("NPI","");
            }
            else {
                headers.put("NPI", RegistrationDataholder.getInstance().getProviderNpi());
            }
            headers.put("phonenumber", phoneETID.getText().toString());
            headers.put("emailaddress", emailETID.getText().toString());
            // Email, username and password are written to shared preferences and the data holder
            // before the request goes out, so they keep the typed values even if registration then
            // fails.
            MySharedPreference.setPreference(getActivity(),"KEY_USER_EMAIL",emailETID.getText().toString());
            RegistrationDataholder.getInstance().setEmail(emailETID.getText().toString());
            if(isProviderData) {
                headers.put("usertype", "2");
            }
            else {
                headers.put("usertype", "3");
            }
            if(isProviderData) {
                headers.put("businessname", "");
            }
            else {
                headers.put("businessname", orgETID.getText().toString());
            }
            // The spinner position can index categoryId because the arrays and the adapter are
            // built in the same order. Selecting the third row, for example, sends categoryId[2].
            headers.put("AffilationID", categoryId[select_type.getSelectedItemPosition()]);
            headers.put("username", user_nameETID.getText().toString());
            MySharedPreference.setPreference(getActivity(),"KEY_USERNAME",user_nameETID.getText().toString());
            headers.put("pwd", passwordETID.getText().toString());
            MySharedPreference.setPreference(getActivity(),"KEY_USER_PASSWORD",passwordETID.getText().toString());
            RegistrationDataholder.getInstance().setPwd(passwordETID.getText().toString());
            // A null result array is sent as an empty jsondata value; otherwise its toString form
            // is sent.
            if(RegistrationDataholder.getInstance().getResultArray()==null){
                headers.put("jsondata", "");
            }
            else {
                headers.put("jsondata", RegistrationDataholder.getInstance().getResultArray().toString());
            }

            headers.put("n_address1", addressETID.getText().toString());
            headers.put("n_address2", addressETID2.getText().toString());
            headers.put("n_city", cityETID.getText().toString());
            // A state code held in the data holder takes precedence over the state text shown in
            // the form.
            if(RegistrationDataholder.getInstance().getStatecode()==null){
                headers.put("n_state", stateETID.getText().toString());
            }
            else {
                headers.put("n_state", RegistrationDataholder.getInstance().getStatecode());
            }
            headers.put("n_zip", zipETID.getText().toString());
            // Birthdate and gender are always sent empty from this step.
            headers.put("birthdate", "");
            headers.put("n_gender", "");
            // The promo field's text is sent under the "modeltype" key.
            headers.put("modeltype", promoETID.getText().toString());
            headers.put("timezone", timeZoneCode);
            headers.put("org_url", web_prefix.getSelectedItem().toString() + website_name.getText().toString());
            // A manual_register value of "1", the same flag setvalues reads, sends "manual"; any
            // other value sends "npitype".
            if(RegistrationDataholder.getInstance().getManual_register().equals("1")) {
                headers.put("fromtype", "manual");
            }
            else{
                headers.put("fromtype", "npitype");
            }
            MyServiceRequests.makingStringRequest(getActivity(), headers, this, Request.Method.POST, "https://portal.example/pub/php/registeroutside.php", MyServiceRequests.PROVIDER_REQUEST_REGISTER);
        }
    }
    /**
     * Stopping the queue drops any pending dropdown request; nulling it lets makeDropDownRequest
     * build a fresh queue if called again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * POSTs usertype "2" or "3", taken from isProviderData, and on status 1 fills categoryName and
     * categoryId and installs them as select_type's adapter. On a parse error, a status other than
     * 1, or a network error, the arrays keep their previous contents and only the HUD is hidden.
     */
    public void makeDropDownRequest() {
        try {

                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getActivity());
                }
                final String URL = "https://portal.example/pub/appApi/getposition.php";

                // Post params to be sent to the server
                StringRequest req = new StringRequest(Request.Method.POST, URL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {

                                    // Reply shape read here: a "status" string parsed as an int
                                    // and, when it is 1, a "response" array of objects, each with
                                    // UserSubCategoryID and SubCategoryName.
                                    JSONObject json = new JSONObject(response);
                                    String internalStatus = json.getString("status");
                                    if (internalStatus != null) {
                                        int errorKey = Integer.parseInt(internalStatus);
                                        if (errorKey == 1) {
                                            JSONArray tagsArray = json.getJSONArray("response");
                                            // Both arrays are replaced and sized to the reply, so
                                            // a repeated call leaves no stale rows.
                                            categoryName=new String[tagsArray.length()];
                                            categoryId=new String[tagsArray.length()];

                                            for (int i = 0; i < tagsArray.length(); i++) {
                                                String strValue = null;
                                                JSONObject subJson = tagsArray.getJSONObject(i);
                                                String strName = subJson.getString("UserSubCategoryID");
                                                  strValue = subJson.getString("SubCategoryName");
                                                categoryName[i]=strValue;
                                                 categoryId[i]=strName;
                                            }
                                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_2, categoryName);
                                            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                                           select_type.setAdapter(dataAdapter);

                                        } else {
                                            json.getString("response");

                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The HUD is hidden in its own try, after parsing, so a parse
                                // failure still dismisses it.
                                try {
                                    AppUtilities.hideProgressDialog(mHud);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                        AppUtilities.hideProgressDialog(mHud);
                            }
                        }
                ) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        if(isProviderData) {
                            params.put("usertype", "2");
                        }
                        else {
                            params.put("usertype", "3");
                        }
                        return params;
                    }

                    // Decodes the body with the charset named in the response headers; Volley's
                    // HttpHeaderParser falls back to ISO-8859-1 when none is given. On an
                    // unsupported encoding the body becomes null, and the JSON parse in onResponse
                    // then fails inside its try.
                    @Override
                    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {

                        String parsed;
                        try {
                            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            parsed = null;
                        }
                        return com.android.volley.Response.success(parsed,
                                HttpHeaderParser.parseCacheHeaders(response));

                    }
                };
                // 90-second timeout and zero retries, so a slow server produces one error callback
                // rather than repeated posts. Caching is off, so every call reaches the server.
                req.setRetryPolicy(new DefaultRetryPolicy(
                        90000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                req.setShouldCache(false);

                // add the volley post request to the request queue
                requestQueue.add(req);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the terms address from string resources in whatever app handles ACTION_VIEW.
     */
    @OnClick(R.id.termsConditionsClick)
    public void loadPatientTerms(){

         String url = getResources().getString(R.string.terms_url);
         Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         startActivity(newIntent);

    }

  /**
   * Empties every text field, but only if at least one has text. Spinner selections, checkboxes
   * and timeZoneCode keep their values. Exceptions, such as from views that are not bound, are
   * printed and swallowed.
   */
  public void clearvalues(){
      try {
          if (firstNameETID.getText().toString().length() > 0 || lastNameETID.getText().toString().length() > 0 ||  phoneETID.getText().toString().length() > 0 || emailETID.getText().toString().length() > 0 || user_nameETID.getText().toString().length() > 0 || passwordETID.getText().toString().length() > 0 || confirmPwdETID.getText().toString().length() > 0 || orgETID.getText().toString().length() > 0 || addressETID.getText().toString().length() > 0 || addressETID2.getText().toString().length() > 0 || website_name.getText().toString().length() > 0 || stateETID.getText().toString().length() > 0 || zipETID.getText().toString().length() > 0 || cityETID.getText().toString().length() > 0 || timeZoneETID.getText().toString().length() > 0 || promoETID.getText().toString().length() > 0) {

            firstNameETID.setText("");
            lastNameETID.setText("");
            phoneETID.setText("");
            emailETID.setText("");
            orgETID.setText("");
            user_nameETID.setText("");
            passwordETID.setText("");
            confirmPwdETID.setText("");
            addressETID.setText("");
            addressETID2.setText("");
            website_name.setText("");
            cityETID.setText("");
            stateETID.setText("");
            zipETID.setText("");
            timeZoneETID.setText("");
            promoETID.setText("");


          }
      }
      catch (Exception e){
        e.printStackTrace();
      }
  }
    // Prefills the form from the NPI lookup result unless registering manually
    private void setvalues() {
      // Manual registration nulls npiUserData, so neither instanceof branch below runs and the
      // listed fields stay empty.
      if (RegistrationDataholder.getInstance().getManual_register().equals("1")) {
        npiUserData = null;
        firstNameETID.setText("");
        lastNameETID.setText("");
        phoneETID.setText("");
        zipETID.setText("");
        addressETID.setText("");
        addressETID2.setText("");
        cityETID.setText("");
        orgETID.setText("");
      } else {
        npiUserData = RegistrationDataholder.getInstance().getUserobject();
      }
      // Individual record: names come from the basic block, and phone and address come from the
      // first address entry. An empty address list gives "" for each of those fields.
      if (npiUserData instanceof NpiUserData) {

        firstname = ((NpiUserData) npiUserData).getBasic().getFirst_name();
        lastname = ((NpiUserData) npiUserData).getBasic().getLast_name();

       phoneno=((NpiUserData) npiUserData).getAddresses().size()>0? ((NpiUserData) npiUserData).getAddresses().get(0).getTelephone_number():"";

      address1=((NpiUserData) npiUserData).getAddresses().size()>0? ((NpiUserData) npiUserData).getAddresses().get(0).getAddress_1():"";
      address2=((NpiUserData) npiUserData).getAddresses().size()>0? ((NpiUserData) npiUserData).getAddresses().get(0).getAddress_2():"";

      city=((NpiUserData) npiUserData).getAddresses().size()>0?
              ((NpiUserData) npiUserData).getAddresses().get(0).getCity():"";
      zip=((NpiUserData) npiUserData).getAddresses().size()>0?
              ((NpiUserData) npiUserData).getAddresses().get(0).getPostal_code():"";



        // These visibility and isProviderData writes are overridden afterwards in onCreateView by
        // the findprovider check.
        orgLLID.setVisibility(View.GONE);
        flNamesLLID.setVisibility(View.VISIBLE);
        isProviderData = true;
        firstNameETID.setText(firstname);
        lastNameETID.setText(lastname);
        phoneETID.setText(phoneno);
        addressETID.setText(address1);
        addressETID2.setText(address2);
        cityETID.setText(city);
        zipETID.setText(zip);
      } else if (npiUserData instanceof NpiOrganizationData) {
        orgLLID.setVisibility(View.VISIBLE);
        flNamesLLID.setVisibility(View.GONE);

        firstname = ((NpiOrganizationData) npiUserData).getOther_names().size() > 0 ?
                ((NpiOrganizationData) npiUserData).getOther_names().get(0).getFirst_name() : "";
        lastname = ((NpiOrganizationData) npiUserData).getOther_names().size() > 0 ?
                ((NpiOrganizationData) npiUserData).getOther_names().get(0).getLast_name() : "";


        organization=((NpiOrganizationData) npiUserData).getBasic().getOrganization_name();

      phoneno=((NpiOrganizationData) npiUserData).getAddresses().size()>0? ((NpiOrganizationData) npiUserData).getAddresses().get(0).getTelephone_number():"";

      address1=((NpiOrganizationData) npiUserData).getAddresses().size()>0? ((NpiOrganizationData) npiUserData).getAddresses().get(0).getAddress_1():"";
      address2=((NpiOrganizationData) npiUserData).getAddresses().size()>0? ((NpiOrganizationData) npiUserData).getAddresses().get(0).getAddress_2():"";

      city=((NpiOrganizationData) npiUserData).getAddresses().size()>0?
              ((NpiOrganizationData) npiUserData).getAddresses().get(0).getCity():"";
      zip=((NpiOrganizationData) npiUserData).getAddresses().size()>0?
              ((NpiOrganizationData) npiUserData).getAddresses().get(0).getPostal_code():"";

        isProviderData = false;

        orgETID.setText(organization);
        firstNameETID.setText(firstname);
        lastNameETID.setText(lastname);
        phoneETID.setText(phoneno);
        addressETID.setText(address1);
        addressETID2.setText(address2);
        cityETID.setText(city);

        zipETID.setText(zip);

      }


    }

    /**
     * Opens SearchActivity in states mode, marked as coming from registration; the chosen value
     * comes back in onActivityResult under SELECT_STATE.
     */
    @OnClick(R.id.stateETID)
    public void openStates() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("type", "states");
        intent.putExtra("from", "registration");
        startActivityForResult(intent, SELECT_STATE);
    }
    /**
     * Time zone mode; the result carries both the display text and the code stored in
     * timeZoneCode.
     */
    @OnClick(R.id.timeZoneETID)
    public void openTimeZone() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("type", "timezone");
        startActivityForResult(intent, SELECT_TIMEZONE);
    }

    /**
     * Response text containing "Unique" means the username is free; any other text shows the
     * already-taken message.
     */
    @Override
    public void onLiveUsernameCheckSuccess(retrofit2.Response<LiveUsername> response) {
        AppUtilities.hideProgressDialog(mHud);
      if(response.body().getResponse().contains("Unique")){
        Utils.showCustomToast(getString(R.string.user_avale), getActivity());
      }
      else{
        Utils.showCustomToast(getString(R.string.sorry_iser_already_taken), getActivity());
      }
    }



  @Override
    public void onResume() {
        super.onResume();

    }



    /**
     * The failure message from the service is shown as it is, after the HUD is hidden.
     */
    @Override
    public void onLiveUsernameCheckFailure(String message) {
   AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,getActivity());

    }

    /**
     * Handles only PROVIDER_REQUEST_REGISTER replies. Status 1 stores orgcode as the affiliation
     * in the data holder and calls the host's movenext1, which needs the host to be a
     * ProviderRegistrationActivity. Any other status keeps the server's text in result and shows
     * the email-exists message whatever that text says. An unparsable reply shows the server error
     * toast.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestType) {
        AppUtilities.hideProgressDialog(mHud);
        if( requestType==MyServiceRequests.PROVIDER_REQUEST_REGISTER){
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                status = jsonObject.getInt("status");
                if (status == 1) {
                    orgcode = jsonObject.getString("orgcode");
               RegistrationDataholder.getInstance().setAffilation(orgcode);
                    ((ProviderRegistrationActivity) getActivity()).movenext1();
                } else {
                    this.result = jsonObject.getString("response");
                    Utils.showCustomToast(getString(R.string.email_id_exist), getActivity());

                }
            } catch (JSONException e) {
                Utils.showCustomToast(getString(R.string.server_error), getActivity());
            }
        }
    }
    /**
     * Only shows a toast when the organization flow is active and the organization name is empty;
     * it returns nothing and blocks nothing.
     */
    public void orgverified(){
        if(!RegistrationDataholder.getInstance().getFindprovider().equalsIgnoreCase("provider")){
            if(orgETID.getText().toString().equals("")){
                Utils.showCustomToast(getString(R.string.pls_enter_org_name), getActivity());
            }
        }
    }
    /**
     * A failed register request only hides the HUD; no message is shown here.
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Asks the input method to show the keyboard for the given field, with SHOW_IMPLICIT; callers
     * call requestFocus on the field first.
     */
    public void setEditTextFocus(EditText editText) {
        ((InputMethodManager) getActivity().getSystemService(ContextUtils.getApplicationContext().INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * First runs an ordered chain of checks: the first one that fails shows its toast, focuses its
     * field and ends the chain. If every check passes, it re-checks the required fields and either
     * opens the consent dialogs or calls register. The value returned is the local isValid, which
     * nothing in this method sets to true.
     */
    public boolean fieldsValidated(){
        Boolean isValid = false;
        boolean passed = false;
        String email = emailETID.getText().toString();
        Pattern pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        String password = passwordETID.getText().toString();

        // The two branches differ in three places: the first checks (names vs organization name),
        // the phone length rule, and the short-password message.
        if (RegistrationDataholder.getInstance().getFindprovider().equalsIgnoreCase("provider")) {
            if (firstNameETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_first), getActivity());
                firstNameETID.requestFocus();
                setEditTextFocus(firstNameETID);
            } else if (lastNameETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_last), getActivity());
                lastNameETID.requestFocus();
                setEditTextFocus(lastNameETID);
            } else if(phoneETID.getText().toString().equals("")){
                Utils.showCustomToast(getString(R.string.pls_enter_phone), getActivity());
                phoneETID.requestFocus();
                setEditTextFocus(phoneETID);
            } else if(phoneETID.getText().toString().length() != MySharedPreference.getPreferences(getActivity(),"KEY_USER_PHONE_FORMAT").length()){
                Utils.showCustomToast(getString(R.string.invalid_phone), getActivity());
                phoneETID.requestFocus();
                setEditTextFocus(phoneETID);
            }
            else if (emailETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
                emailETID.requestFocus();
                setEditTextFocus(emailETID);
            }
            else if (!matcher.find()) {
                Utils.showCustomToast(getString(R.string.invalid_email), getActivity());
                emailETID.requestFocus();
                setEditTextFocus(emailETID);
            }

            else if (user_nameETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_user), getActivity());
                user_nameETID.requestFocus();
                setEditTextFocus(user_nameETID);
            }
            else if (user_nameETID.getText().length() < 8) {
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                user_nameETID.requestFocus();
                setEditTextFocus(user_nameETID);
            }
           else if (password.equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_password), getActivity());
                passwordETID.requestFocus();
                setEditTextFocus(passwordETID);
            }
            else if (password.length() <6) {
                Utils.showCustomToast(getString(R.string.password_atleast_eight), getActivity());
                passwordETID.requestFocus();
                setEditTextFocus(passwordETID);
            }
            else if (confirmPwdETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_confirm_password), getActivity());
                confirmPwdETID.requestFocus();
                setEditTextFocus(confirmPwdETID);
            }
            else if (!confirmPwdETID.getText().toString().equals(passwordETID.getText().toString())) {
                confirmPwdETID.setText("");
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                confirmPwdETID.requestFocus();
                setEditTextFocus(confirmPwdETID);
            }else if (addressETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.add_not_empty), getActivity());
                addressETID.requestFocus();
                setEditTextFocus(addressETID);
            } else if (cityETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.city_not_empty), getActivity());
                cityETID.requestFocus();
                setEditTextFocus(cityETID);
            } else if (stateETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.pls_sel_state), getActivity());
                stateETID.requestFocus();
                setEditTextFocus(stateETID);
            } else if(zipETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.zip_not_empty), getActivity());
                zipETID.requestFocus();
                setEditTextFocus(zipETID);
            }
            else if (timeZoneETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.pls_sel_timezone), getActivity());
                timeZoneETID.requestFocus();
                setEditTextFocus(timeZoneETID);
            }
            else if (!checkboxIVID_main.isChecked()&&!MySharedPreference.getPreferences(getActivity(),"KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")) {
                Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions), getActivity());
            }
            else {
                passed = true;
            }
        }
        else {
            if (orgETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_org_name), getActivity());
                orgETID.requestFocus();
                setEditTextFocus(orgETID);
            }
                else if (phoneETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_phone), getActivity());
                phoneETID.requestFocus();
                setEditTextFocus(phoneETID);
            }
            else if(phoneETID.getText().toString().length() != prefrences.getPhoneNumberDigitLimit()){
                Utils.showCustomToast(getString(R.string.invalid_phone), getActivity());
                phoneETID.requestFocus();
                setEditTextFocus(phoneETID);
            }
                else if (emailETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_email), getActivity());
                emailETID.requestFocus();
                setEditTextFocus(emailETID);
            }
            else if (!matcher.find()) {
                Utils.showCustomToast(getString(R.string.invalid_email), getActivity());
                emailETID.requestFocus();
                setEditTextFocus(emailETID);
            }

            else if (user_nameETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_user), getActivity());
                user_nameETID.requestFocus();
                setEditTextFocus(user_nameETID);
            }
            else if (user_nameETID.getText().length() < 8) {
                Utils.showCustomToast(getString(R.string.username_should_be_8), getActivity());
                user_nameETID.requestFocus();
                setEditTextFocus(user_nameETID);
            }
            else if (password.equals("")) {
                Utils.showCustomToast(getString(R.string.pls_enter_password), getActivity());
                passwordETID.requestFocus();
                setEditTextFocus(passwordETID);
            }
            else if (password.length() <6) {
                Utils.showCustomToast(getString(R.string.password_shoul_6), getActivity());
                passwordETID.requestFocus();
                setEditTextFocus(passwordETID);
            }

            else if (confirmPwdETID.getText().toString().equals("")) {
                Utils.showCustomToast(getString(R.string.pls_confirm_password), getActivity());
                confirmPwdETID.requestFocus();
                setEditTextFocus(confirmPwdETID);
            }
            else if (!confirmPwdETID.getText().toString().equals(passwordETID.getText().toString())) {
                confirmPwdETID.setText("");
                Utils.showCustomToast(getString(R.string.pass_not_matched), getActivity());
                confirmPwdETID.requestFocus();
                setEditTextFocus(confirmPwdETID);
            }else if (addressETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.add_not_empty), getActivity());
                addressETID.requestFocus();
                setEditTextFocus(addressETID);
            } else if (cityETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.city_not_empty), getActivity());
                cityETID.requestFocus();
                setEditTextFocus(cityETID);
            } else if (stateETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.pls_sel_state), getActivity());
                stateETID.requestFocus();
                setEditTextFocus(stateETID);
            } else if(zipETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.zip_not_empty), getActivity());
                zipETID.requestFocus();
                setEditTextFocus(zipETID);
            }
            else if (timeZoneETID.getText().toString().length() == 0) {
                Utils.showCustomToast(getString(R.string.pls_sel_timezone), getActivity());
                timeZoneETID.requestFocus();
                setEditTextFocus(timeZoneETID);
            }
            else if (!checkboxIVID_main.isChecked()&&!MySharedPreference.getPreferences(getActivity(),"KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")) {
                Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions), getActivity());
            }
            else {
                passed = true;
            }
        }

        // Any failed check returns at this point, before registration can start.
        if (!passed) {
            return isValid;
        }

  // Second pass over the required fields; promo, website and the second address line are not
  // required. With the preference "on", showTerms starts the dialog chain; otherwise register runs
  // only if the checkbox is ticked, which the first pass already required.
  if (RegistrationDataholder.getInstance().getFindprovider().equalsIgnoreCase("provider")) {
    if (firstNameETID.getText().toString().length() > 0 && lastNameETID.getText().toString().length() > 0 && emailETID.getText().toString().length() > 0 && phoneETID.getText().toString().length() > 0 && user_nameETID.getText().toString().length() > 0 && passwordETID.getText().toString().length() > 0 && confirmPwdETID.getText().toString().length() > 0 && stateETID.getText().toString().length() > 0 && zipETID.getText().toString().length() > 0 && addressETID.getText().toString().length() > 0 && cityETID.getText().toString().length() > 0 && timeZoneETID.getText().toString().length() > 0 ) {
      if(MySharedPreference.getPreferences(getActivity(),"KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")){
        showTerms();
      }
      else {
        if(checkboxIVID_main.isChecked()){
          register();
        }
      }
    }
  }
  else {
  if(orgETID.getText().toString().length()>0&&emailETID.getText().toString().length()>0&&phoneETID.getText().toString().length()>0&&user_nameETID.getText().toString().length()>0&&passwordETID.getText().toString().length()>0&&confirmPwdETID.getText().toString().length()>0&&stateETID.getText().toString().length()>0&&zipETID.getText().toString().length()>0&&addressETID.getText().toString().length()>0&&cityETID.getText().toString().length()>0&&timeZoneETID.getText().toString().length()>0) {

    if(MySharedPreference.getPreferences(getActivity(),"KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")){
      showTerms();
    }
    else {
      if(checkboxIVID_main.isChecked()){
        register();
      }
    }
  }
}
        return isValid;
    }
    @Override
    public void onLiveUsernameEmailSuccess(retrofit2.Response<LiveEmail> response) {
        AppUtilities.hideProgressDialog(mHud);
 // Response text containing "verified" means the email is available; anything else shows the
 // already-taken message.
 if(response.body().getResponse().contains("verified")){
        Utils.showCustomToast(getString(R.string.email_available), getActivity());
 }
 else {
   Utils.showCustomToast(getString(R.string.sorry_email_already_taken), getActivity());
 }
    }

    @Override
    public void onLiveEmailCheckFailure(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,getActivity());

    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the fields as they were.
     * SELECT_STATE fills the state text; any other request code fills the time zone text and
     * timeZoneCode. Both read the "selectValue" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            String selectedValue = data.getStringExtra("selectValue");
            if(requestCode == SELECT_STATE) {
                stateETID.setText(selectedValue);
            }
            else {
                timeZoneETID.setText(selectedValue);
                timeZoneCode=data.getStringExtra("timeZoneCode");
            }
        }
    }
    /**
     * First consent dialog, using a style theme and not cancelable by back. Close and back buttons
     * only dismiss it, without registering. Its checkbox stays disabled until the web view reports
     * reaching the bottom, and Next with the box ticked opens showPrivacy while this dialog stays
     * open underneath.
     */
    private void showTerms(){
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.terms_privacy_dialog);
        dialog.setCancelable(false);
        TextView topic=(TextView)dialog.findViewById(R.id.title);
        topic.setText("Privacy Policy"+"\n"+"Scroll all the way to bottom to activate checkbox. You can download these documents in your chart after logging in");
        TextView closeDialog=(TextView)dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RelativeLayout getBackRLID=(RelativeLayout)dialog.findViewById(R.id.getBackRLID);
        final CheckBox checkboxIVID=(CheckBox)dialog.findViewById(R.id.checkboxIVID) ;
        checkboxIVID.setEnabled(false);


        getBackRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RelativeLayout getNextRLID=(RelativeLayout)dialog.findViewById(R.id.getNextRLID);
        getNextRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxIVID.isChecked()) {
                    showPrivacy(dialog);
                } else {
                    Utils.showCustomToast(getString(R.string.pls_accept_privacy), getActivity());
                }

            }
        });

        CustomWebView termsWebView=(CustomWebView)dialog.findViewById(R.id.termsWebView) ;
        termsWebView.setVerticalScrollBarEnabled(true);
        // JavaScript is enabled for the page loaded in the dialog's web view.
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.loadUrl("https://portal.example/pub/php/termsandconditions.php");
        // Enables the checkbox only once scrolling reaches the bottom, so the user cannot tick it
        // before that.
        termsWebView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(View webview) {
                checkboxIVID.setEnabled(true);
            }
        },50);
        dialog.show();
    }

    /**
     * Second consent dialog with the same layout and scroll-to-enable rule. Next with the box
     * ticked dismisses both dialogs, ticks the main checkbox and calls register. Close and back
     * dismiss only this dialog and leave the first one showing.
     */
    private void showPrivacy(final Dialog termsDialog){
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme);
        dialog.setContentView(R.layout.terms_privacy_dialog);
        dialog.setCancelable(false);
        TextView topic=(TextView)dialog.findViewById(R.id.title);
        topic.setText("Terms & Conditions"+"\n"+"Scroll all the way to bottom to activate checkbox. You can download these documents in your chart after logging in");
        TextView closeDialog=(TextView)dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RelativeLayout getBackRLID=(RelativeLayout)dialog.findViewById(R.id.getBackRLID);
        final CheckBox checkboxIVID=(CheckBox)dialog.findViewById(R.id.checkboxIVID) ;
        checkboxIVID.setEnabled(false);


        getBackRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RelativeLayout getNextRLID=(RelativeLayout)dialog.findViewById(R.id.getNextRLID);
        getNextRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxIVID.isChecked()) {
                    termsDialog.dismiss();
                    dialog.dismiss();
                    // Ticking the main checkbox keeps the form state consistent with the consent
                    // just given.
                    checkboxIVID_main.setChecked(true);
                    register();
                } else {
                    Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions), getActivity());
                }

            }
        });

        CustomWebView termsWebView=(CustomWebView)dialog.findViewById(R.id.termsWebView) ;
        termsWebView.setVerticalScrollBarEnabled(true);
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.loadUrl("https://portal.example/pub/php/services.php");
        termsWebView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(View webview) {
                checkboxIVID.setEnabled(true);
            }
        },50);
        dialog.show();
    }


  /**
   * Callback contract a host can implement to receive a Uri from this fragment.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }
  }
