/*
 * Lets the user pick a country during provider registration, then loads and stores that country's
 * settings. When the view is created it requests the country list, fills the parallel arrays
 * countriesId and countriesName from the reply, and shows them in a picker dialog. Choosing OK
 * sends a second request for the chosen country's settings. Those settings are saved to shared
 * preferences and CountryPrefrences before the host activity is told to go to the next step. Both
 * requests go through makeRequest and come back to onVolleyResultListener, which tells them apart
 * by request code. Cancelling the dialog finishes the host activity.
 */
package com.elnora.blissapp.modules.registration.caregiver.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.MaterialTextPicker;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.registration.caregiver.ProviderRegistrationActivity;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {@link Fragment} subclass.
 * Use the {@link CountrySelectionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CountrySelectionFragment extends Fragment implements VolleyRequestCallBack {

    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    NumberPicker picker;
    private KProgressHUD mHud;
    private Unbinder unbinder;
    /**
     * Filled in parallel from the list reply, so index i in both arrays is the same country. Both
     * stay null until the first list reply is parsed.
     */
    private String[] countriesId;
    private String[] countriesName;

    public CountrySelectionFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments bundle so they survive when the framework re-creates the
     * fragment; onCreate reads them back.
     */
    public static CountrySelectionFragment newInstance(String param1, String param2) {
        CountrySelectionFragment fragment = new CountrySelectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor and no
        // setArguments call; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_selection, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so a re-created view fetches the list again and shows a
        // fresh picker.
        fetchCountrySettings();
        return view;
    }

    private void fetchCountrySettings() {
        String requestUrl = "https://app.example/pub/php/localizationsys.php?type=countries";
        makeRequest(getString(R.string.fetching_countries), null, requestUrl, MyServiceRequests.REQ_COUNTRIES_LIST);
    }

    /**
     * When offline it does nothing: no progress dialog, no request and no callback, so no picker
     * ever appears. mHud then keeps any earlier value.
     */
    private void makeRequest(String progressMessage, Map<String, String> params, String requestUrl, int requestCode) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), progressMessage);
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.GET, requestUrl, requestCode);
        }
    }

    @Override
    public void onVolleyResultListener(Object data, int requestCode) {
        // Hidden first, so the progress dialog closes on every outcome, including a parse failure
        // below.
        AppUtilities.hideProgressDialog(mHud);
        // Request codes must match those passed to makeRequest: REQ_COUNTRIES_LIST loads the
        // country list and REQ_USER_CONFIGURATION loads the settings for the chosen country.
        if (requestCode == MyServiceRequests.REQ_COUNTRIES_LIST) {//country array list
            try {
                JSONObject responseJsonObject = new JSONObject(data.toString());
                JSONArray jsonArray = responseJsonObject.getJSONArray("result");
                // The arrays are sized from the reply before the loop. For example, result
                // [{"id":"5","label":"A"},{"id":"9","label":"B"}] gives countriesId {"5","9"},
                // countriesName {"A","B"} and a picker range of 0 to 1.
                countriesId = new String[jsonArray.length()];
                countriesName = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws if an entry lacks "id" or "label". The catch only logs, so
                    // the picker is not shown.
                    countriesId[i] = jsonObject.getString("id");
                    countriesName[i] = jsonObject.getString("label");
                }
                showCountryPicker();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == MyServiceRequests.REQ_USER_CONFIGURATION) {
            try {
                JSONObject responseJsonObject = new JSONObject(data.toString());
                int status = responseJsonObject.getInt("status");
                // Any status other than 1 shows the picker again, so the user can choose another
                // country.
                if (status == 1) {
                    // The settings sit under result.settings. If either object is missing,
                    // getJSONObject throws and the catch below runs.
                    JSONObject settingObject = responseJsonObject.getJSONObject("result").getJSONObject("settings");
                    saveSettings(settingObject);
                    // The cast requires the host to be ProviderRegistrationActivity. Any other
                    // host throws here, and the catch below logs it and offers the picker again.
                    ProviderRegistrationActivity activity = (ProviderRegistrationActivity) getActivity();
                    activity.goNext();
                } else {
                    showCountryPicker();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // With no attached activity there is no context for the dialog, so the picker is
                // skipped.
                if (getActivity() != null) {
                    showCountryPicker();
                }
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        AppUtilities.hideProgressDialog(mHud);
        // A null countriesName means the list never loaded, so there is nothing to pick from. A
        // failed list request therefore only hides the progress dialog.
        if (countriesName != null && getActivity() != null) {
            showCountryPicker();
        }
    }

    private void showCountryPicker() {
        // The range runs from 0 to length - 1, so each picker value is a direct index into both
        // arrays. The formatter shows the label at that index in place of the number.
        MaterialTextPicker.Builder builder = new MaterialTextPicker.Builder(getActivity());
        builder.minValue(0)
                .maxValue(countriesName.length - 1)
                .separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_accent))
                .textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary))
                .textSize(18F)
                .textTypeFace(Typeface.SANS_SERIF)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return countriesName[value];
                    }
                });
        // Kept in a field so the OK handler can read the chosen value after the dialog closes.
        picker = builder.build();

        new AlertDialog.Builder(getActivity(), R.style.mytheme_new)
                .setTitle(R.string.please_select_country)
                .setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogs, int which) {
                        // Cancelling the country choice ends the whole host activity rather than
                        // just closing the dialog.
                        getActivity().finish();
                    }
                })
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker value indexes countriesId. For example, value 1 with
                        // countriesId {"5","9"} requests settings for "9".
                        getCountrySettings(countriesId[picker.getValue()]);
                    }
                })
                .show();
    }

    private void getCountrySettings(String countryId) {
        // The id is appended to the query string without encoding.
        String requestUrl = "https://app.example/pub/php/localizationsys.php?defaultlocation=" + countryId;
        makeRequest(getString(R.string.fetching_configration), null, requestUrl, MyServiceRequests.REQ_USER_CONFIGURATION);
    }

    private void saveSettings(JSONObject settingObject) {

        // optString returns "" for a missing key instead of throwing, so an absent setting is
        // stored as an empty string. That empty string overwrites any earlier value under the same
        // preference key.
        String phoneFormat = settingObject.optString("phoneformat");
        String masterAffiliation = settingObject.optString("affiliationlocation");
        String affiliationTimezone = settingObject.optString("affiliationtimezone");
        String dateFormat = settingObject.optString("dateformat");
        String timeFormat = settingObject.optString("timeformat");
        String weight = settingObject.optString("weightin");
        String phonePrefix = settingObject.optString("phoneprefix");
        String erxConnection = settingObject.optString("erxconnection");
        String zipMask = settingObject.optString("localizationZipMask");
        String countryId = settingObject.optString("countryid");
        String countryCode = settingObject.optString("countrycode");


        MySharedPreference.setPreference(getActivity(), "KEY_USER_PHONE_FORMAT", phoneFormat);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_MASTER_AFFILIATION", masterAffiliation);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_AFFILIATION_TIMEZONE", affiliationTimezone);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_DATE_FORMAT", dateFormat);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_TIME_FORMAT", timeFormat);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_WEIGHT_UNIT", weight);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_PHONE_PREFIX", phonePrefix);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_ERX_CONNECTION", erxConnection);
        MySharedPreference.setPreference(getActivity(), "KEY_USER_ZIP_CODE_MASK", zipMask);
        // Country code and id are saved through CountryPrefrences rather than through the generic
        // preference keys used above.
        CountryPrefrences country = new CountryPrefrences(getActivity());
        country.setCountryCode(countryCode);
        country.setCountryId(countryId);


    }
}
