/*
 * Screen that lists the devices attached to one patient for a single brand, then routes a picked
 * device to that brand's next screen. onCreate reads the brand and patient id from the launching
 * intent, sets up the header and posts a device request. onVolleyResultListener picks the result
 * entry whose BrandName matches the brand and fills the swipe list through VitalDevicesAdapter.
 * requestData builds the launch intent for a picked device, and authenticate first licenses the
 * iHealth SDK before calling it. The brand and patientId fields set in onCreate are shared by all
 * of these methods.
 */
package com.elnora.blissapp.modules.vitals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.vitals.adapters.VitalDevicesAdapter;
import com.elnora.blissapp.modules.vitals.models.VitalDeviceInfo;
import com.elnora.blissapp.modules.vitals.supportedBrands.DeviceInstructionManualActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.taiDocSDK.TaiDocDeviceControlsActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWatchActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ihealth.communication.manager.iHealthDevicesManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceListActivity extends AppCompatActivity implements VolleyRequestCallBack {

    /**
     * This field and the label below are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.deviceListELID)
    SwipeMenuExpandableListView deviceListELID;
    @BindView(R.id.noresultsFoundTV)
    TextView noresultsFoundTV;
    /**
     * A new dialog is created for each request and hidden in both the result callback and the
     * error callback.
     */
    private KProgressHUD mHud;
    /**
     * Compared case-insensitively everywhere, so "TaiDoc" and "taidoc" behave the same.
     */
    private String brand = "";
    private String patientId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(DeviceListActivity.this);
        setContentView(R.layout.activity_device_list);

        // These enter animations pair with the reversed exit animations in
        // onBackPressedAnimationByCHK.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);

        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The launching intent must supply "brand", since the equalsIgnoreCase calls below
        // dereference it.
        brand = intent.getStringExtra("brand");
        patientId = intent.getStringExtra("patientId");

        String headerTitle = "";
        // Any other brand leaves the header title empty.
        if (brand.equalsIgnoreCase("taidoc")) {
            headerTitle = getResources().getString(R.string.taidoc_device);
        } else if (brand.equalsIgnoreCase("iHealth")) {
            headerTitle = getResources().getString(R.string.iHealth_device);
        } else if (brand.equalsIgnoreCase("Teche")) {
            headerTitle = getResources().getString(R.string.tech_device);
        }

        setUpHeader(headerTitle, patientId);

        lookForDevice(patientId);
    }

    private void setUpHeader(String headerTitle, String patientId) {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);

        ViewGroup.LayoutParams lp = headerRL.getLayoutParams();
        // The header is sized from screen height, so a 1920 px screen gives 1920 / 10.8 = 177 px.
        lp.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();

        TextView headerTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTV.setText(headerTitle);

        ImageView settingIV = (ImageView) findViewById(R.id.setting);
        settingIV.setVisibility(View.VISIBLE);
        // The settings icon is repurposed as a refresh control, and its click handler is set at
        // the end of this method.
        settingIV.setImageResource(R.drawable.abliss_refresh_button);

        final ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        final ImageView menubutton = (ImageView) findViewById(R.id.menu_bar);
        menubutton.setVisibility(View.GONE);

        ImageView backBtnIV = (ImageView) findViewById(R.id.back_button);
        backBtnIV.setVisibility(View.VISIBLE);

        // The back button is square, so a 1920 px screen gives 1920 / 22.0 = 87 px for each side.
        backBtnIV.getLayoutParams().width = (int) (Utils.screenHeight / 22.0);
        backBtnIV.getLayoutParams().height = (int) (Utils.screenHeight / 22.0);

        backBtnIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });

        // The settings icon acts as a refresh button for the device list
        settingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshing re-sends the same request, which also shows a fresh progress dialog.
                lookForDevice(patientId);
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // The transition is set right after finish so that it applies to this screen closing,
        // sliding back the opposite way to the entry.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    private void lookForDevice(String patientId) {
        // When offline, no request is made and nothing is shown to the user.
        if (Utils.isOnline(DeviceListActivity.this)) {
            Map<String, String> mapParams = new HashMap<>();
            // The dialog is shown before the request so that either callback can hide it.
            mHud = AppUtilities.showProgressDialog(DeviceListActivity.this, "Checking devices...");
            mapParams.put("BlissId", patientId);
            mapParams.put("type", "attachdevice");
            mapParams.put("mode", "get");
            makeRequest(mapParams, MyServiceRequests.REQ_FETCH_VITAL_DEVICE, "https://portal.example/pub/appApi/angazement.php");
        }
    }

    private void makeRequest(Map<String, String> params, int requestCode, String URL) {
        MyServiceRequests.makingStringRequest(DeviceListActivity.this, params, this, Request.Method.POST, URL, requestCode);
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {

        // The dialog is hidden before the response is parsed, so it closes even if parsing throws.
        AppUtilities.hideProgressDialog(mHud);
        switch (requestCode) {
            case MyServiceRequests.REQ_FETCH_VITAL_DEVICE:
                try {
                    JSONObject object = new JSONObject(result.toString());
                    System.out.println(object);

                    // Only status 1 is treated as success, and any other value shows the
                    // no-results label.
                    if (object.getInt("status") == 1) {
                        JSONArray jsonArray = object.getJSONArray("result");

                        int index = -1;

                        // The first case-insensitive BrandName match wins, and the loop stops
                        // there.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String name = obj.getString("BrandName");

                            if (brand.equalsIgnoreCase(name)) {
                                index = i;
                                break;
                            }
                        }

                        // An index of -1 means no entry matched the brand, so the label is shown
                        // instead of a list.
                        if (index > -1) {
                            noresultsFoundTV.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<VitalDeviceInfo> type that erasure would otherwise lose.
                            Type listType = new TypeToken<ArrayList<VitalDeviceInfo>>() {
                            }.getType();
                            // Only the matched brand's "devices" array is parsed, and the other
                            // brands' entries are ignored.
                            ArrayList<VitalDeviceInfo> kArr = gson.fromJson(jsonArray.getJSONObject(index).getJSONArray("devices").toString(), listType);
                            VitalDevicesAdapter adapter = new VitalDevicesAdapter(this, kArr, DeviceListActivity.this, brand);
                            deviceListELID.setAdapter(adapter);
                        } else {
                            noresultsFoundTV.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noresultsFoundTV.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // A missing key or wrong JSON type is only printed, and the list and label
                    // keep their previous state.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // A network error only closes the dialog, leaving the list as it was.
        AppUtilities.hideProgressDialog(mHud);
    }

    public void requestData(VitalDeviceInfo vitalModel) {
        // The target screen is chosen by brand, and the device-name keywords further down choose
        // the units.
        Intent intent = null;

        if (brand.equalsIgnoreCase("taidoc")) {
            intent = new Intent(DeviceListActivity.this, TaiDocDeviceControlsActivity.class);
        } else if (brand.equalsIgnoreCase("Teche")) {
            // Teche devices open the instruction manual by default.
            intent = new Intent(DeviceListActivity.this, DeviceInstructionManualActivity.class);
            if (vitalModel.getDevicename().toLowerCase().contains("watch")) {
                String showSetings = MySharedPreference.getPreferences(DeviceListActivity.this, "KEY_DO_NOT_SHOW_INSTRUCTIONS");
                // For watch devices, a stored preference of "1" switches the target to
                // TecheWatchActivity.
                if (showSetings.equals("1")) {
                    intent = new Intent(DeviceListActivity.this, TecheWatchActivity.class);
                }

                // The watch settings and personal info are attached to whichever watch intent was
                // chosen above.
                intent.putExtra("lastusedby", vitalModel.getLastusedby());
                intent.putExtra("lastusedon", vitalModel.getLastusedon());
                intent.putExtra("updated_on", vitalModel.getUpdated_on());

                intent.putExtra("settimeformat", vitalModel.getSettimeformat());
                intent.putExtra("settimeformatsync", vitalModel.getSettimeformatsync());

                intent.putExtra("setdateformat", vitalModel.getSetdateformat());
                intent.putExtra("setdateformatsync", vitalModel.getSetdateformatsync());

                intent.putExtra("setlanguage", vitalModel.getSetlanguage());
                intent.putExtra("setlanguagesync", vitalModel.getSetlanguagesync());

                intent.putExtra("setheartrate", vitalModel.getSetheartrate());
                intent.putExtra("setheartratesync", vitalModel.getSetheartratesync());

                intent.putExtra("setvibrate", vitalModel.getSetvibrate());
                intent.putExtra("setvibratesync", vitalModel.getSetvibratesync());

                intent.putExtra("personalinfogender", vitalModel.getPersonalinfogender());
                intent.putExtra("personalinfoage", vitalModel.getPersonalinfoage());
                intent.putExtra("personalinfoweight", vitalModel.getPersonalinfoweight());
                intent.putExtra("personalinfoheight", vitalModel.getPersonalinfoheight());
                intent.putExtra("setpersonalsync", vitalModel.getSetpersonalsync());
            }
        } else if (brand.equalsIgnoreCase("iHealth")) {
            intent = new Intent(DeviceListActivity.this, DeviceInstructionManualActivity.class);
        }

        // These common extras are reached with a non-null intent only when brand is taidoc, Teche
        // or iHealth.
        intent.putExtra("title", vitalModel.getDevicename());
        intent.putExtra("deviceModel", vitalModel.getModelno());
        // The MAC address is always passed empty from this screen.
        intent.putExtra("macAddress", "");
        intent.putExtra("brand", brand);
        intent.putExtra("photo", vitalModel.getPhoto());
        intent.putExtra("deviceId", vitalModel.getId());
        intent.putExtra("patientId", patientId);
        // Keywords are checked in order, so a name containing both "pressure" and "pulse" gets the
        // blood-pressure units. A name matching none of them gets no unit extras.
        if (vitalModel.getDevicename().toLowerCase().contains("pressure")) {
            intent.putExtra("unit1", "Systolic");
            intent.putExtra("unit2", "Diastolic");
            intent.putExtra("keyUnit1", "Systolic_bp");
            intent.putExtra("keyUnit2", "Diastolic_bp");
            intent.putExtra("showExtraOptions", true);
        } else if (vitalModel.getDevicename().toLowerCase().contains("pulse")) {
            intent.putExtra("unit1", "O2 Sat");
            intent.putExtra("unit2", "");
            intent.putExtra("keyUnit1", "O2_Sat");
            intent.putExtra("keyUnit2", "");
            intent.putExtra("showExtraOptions", true);
        } else if (vitalModel.getDevicename().toLowerCase().contains("glucose")) {
            intent.putExtra("unit1", "mg/dL");
            intent.putExtra("unit2", "");
            intent.putExtra("keyUnit1", "Sugar");
            intent.putExtra("keyUnit2", "");
            intent.putExtra("showExtraOptions", true);
        } else if (vitalModel.getDevicename().toLowerCase().contains("weight")) {
            intent.putExtra("unit1", "Lbs");
            intent.putExtra("unit2", "");
            intent.putExtra("keyUnit1", "Weight_Lbs");
            intent.putExtra("keyUnit2", "");
            // Weight is the only device type that turns the extra options off.
            intent.putExtra("showExtraOptions", false);
        } 
        intent.putExtra("taskid", "");
        startActivity(intent);
        // Finishing here means the back button on the device screen does not return to this list.
        finish();
    }




    /**
     * Authenticates the iHealth SDK with the license file "iHealth_license.pem" from the assets,
     * then requests data for the given device.
     */
    public void authenticate(VitalDeviceInfo vitalModel) {
        InputStream in;
        byte[] licenseBuffer;

        try {
            in = getAssets().open("iHealth_license.pem");
            // The buffer is sized by available() and filled by a single read, so the whole license
            // must be readable in one call.
            licenseBuffer = new byte[in.available()];
            in.read(licenseBuffer);
            in.close();

            // requestData runs only after a successful license check. A failure shows a toast, and
            // an IOException is printed with nothing launched.
            if (iHealthDevicesManager.getInstance().sdkAuthWithLicense(licenseBuffer)) {
                requestData(vitalModel);
            } else {
                Utils.showCustomToast(getString(R.string.authentication_failed), DeviceListActivity.this);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
