/*
 * Shows an instruction screen for one vital-sign device and sends the user on to the screen that
 * takes readings or configures it. onCreate reads the title, brand and deviceModel extras from the
 * launching Intent and uses them to fill the header, image and instruction text. For a Teche model
 * that matches none of BP, Thermometer, PO or WS, six sync flag extras decide which of the
 * configure, status, checkbox and done controls are visible. Each of the three click handlers
 * builds a new Intent from the incoming extras, starts the next activity and then finishes this
 * one. The title and deviceModel fields keep the values read in onCreate so the handlers can use
 * them.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.supportedBrands.iHealthSDK.iHealthDeviceControlsActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheBPActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TechePOActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheThermometerActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWSActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWatchActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.ConfigureAndStatusActivity;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

public class DeviceInstructionManualActivity extends AppCompatActivity {

    @BindView(R.id.deviceNameHeader)
    TextView deviceNameHeader;
    @BindView(R.id.instructionPoints1)
    TextView instructionPoints1;
    @BindView(R.id.instructionPoints2)
    TextView instructionPoints2;
    @BindView(R.id.instructionLay1)
    LinearLayout instructionLay1;
    @BindView(R.id.instructionText1)
    TextView instructionText1;
    @BindView(R.id.deviceImage1)
    ImageView deviceImage1;
    @BindView(R.id.deviceImage)
    ImageView deviceImage;
    @BindView(R.id.configureBT)
    RelativeLayout configureBT;
    @BindView(R.id.reportStatusBT)
    RelativeLayout reportStatusBT;
    /**
     * Its checked state is read only by syncNow, and only on the watch branch, where it is stored
     * as "1" or "0" under KEY_DO_NOT_SHOW_INSTRUCTIONS.
     */
    @BindView(R.id.doNotShowAgain)
    CheckBox doNotShowAgain;
    @BindView(R.id.doneBT)
    RelativeLayout doneBT;

    /**
     * Set from the title extra in onCreate. It decides the header label in setUpHeader and the
     * unit extras in syncNow, and it is forwarded to every next screen.
     */
    private String title;
    /**
     * The empty default is replaced in onCreate by the deviceModel extra. syncNow tests its
     * substrings in the same order as onCreate, so the activity it launches matches the content
     * this screen showed.
     */
    private String deviceModel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_device_instruction_manual);
        Utils.setDimensions(this);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout. Every annotated field above stays null until this call.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        deviceModel = intent.getStringExtra("deviceModel");
        String brand = intent.getStringExtra("brand");

        setUpHeader(title);

        // Brand matching here is exact and case-sensitive, while syncNow compares brands with
        // equalsIgnoreCase.
        if (brand.equals("iHealth")) {

            deviceNameHeader.setText(brand + " " + deviceModel);

            // The title is tested with contains, in this order. A title holding both "Blood
            // Pressure" and "Pulse" therefore gets the blood-pressure content. Only this branch
            // fills the second instruction text and reveals instructionLay1 with its extra image.
            if (title.contains("Blood Pressure")) {

                deviceImage.setImageResource(R.drawable.bp_instruction);
                instructionPoints1.setText(getResources().getString(R.string.bp_instruction1));
                instructionPoints2.setText(getResources().getString(R.string.bp_instruction2));
                instructionLay1.setVisibility(View.VISIBLE);
                instructionText1.setText(R.string.bp_date_time_instruction);
                deviceImage1.setImageResource(R.drawable.bp_info_2);

            } else if (title.contains("Pulse")) {

                deviceImage.setImageResource(R.drawable.po_instruction);
                instructionPoints1.setText(getResources().getString(R.string.po_instruction));

            } else if (title.contains("Glucose")) {

                // Glucose and weight devices only get an image here, so their instruction texts
                // are left unchanged.
                deviceImage.setImageResource(R.drawable.bg5s_instruction);

            } else if (title.contains("Weight")) {

                deviceImage.setImageResource(R.drawable.weight_instruction);
            }

        } else if (brand.equals("Teche")) {

            // Teche headers show only the model string, with no brand prefix as the iHealth branch
            // adds.
            deviceNameHeader.setText(deviceModel);

            // Order matters: a model string containing both "BP" and "WS" is treated as BP. Any
            // model that matches none of the four checks falls to the watch branch.
            if (deviceModel.contains("BP")) {

                deviceImage.setImageResource(R.drawable.teche_bp);
                instructionPoints1.setText(getResources().getString(R.string.tech_bp_desc));

            } else if (deviceModel.contains("Thermometer")) {

                deviceImage.setImageResource(R.drawable.teche_thermo);
                instructionPoints1.setText(getResources().getString(R.string.tech_thermo_desc));

            } else if (deviceModel.contains("PO")) {

                deviceImage.setImageResource(R.drawable.teche_po);
                instructionPoints1.setText(getResources().getString(R.string.tech_po_desc));

            } else if (deviceModel.contains("WS")) {

                deviceImage.setImageResource(R.drawable.teche_ws);
                instructionPoints1.setText(getResources().getString(R.string.tech_ws_desc));

            } else {

                deviceImage.setImageResource(R.drawable.teche_watch);
                // nothing synced to the watch yet: only configuring is offered
                if(getIntent().getStringExtra("settimeformatsync").equals("0")&&
                        getIntent().getStringExtra("setdateformatsync").equals("0")&&
                        getIntent().getStringExtra("setlanguagesync").equals("0")&&
                        getIntent().getStringExtra("setheartratesync").equals("0")&&
                        getIntent().getStringExtra("setvibratesync").equals("0")&&
                        getIntent().getStringExtra("setpersonalsync").equals("0")){

                    // Done, status and the checkbox are made INVISIBLE rather than GONE, so they
                    // keep their space in the layout while configuring is the only option.
                    configureBT.setVisibility(View.VISIBLE);
                    reportStatusBT.setVisibility(View.INVISIBLE);
                    doNotShowAgain.setVisibility(View.INVISIBLE);
                    doneBT.setVisibility(View.INVISIBLE);

                }

                else if(!getIntent().getStringExtra("settimeformatsync").equals("0")&&
                        !getIntent().getStringExtra("setdateformatsync").equals("0")&&
                        !getIntent().getStringExtra("setlanguagesync").equals("0")&&
                        !getIntent().getStringExtra("setheartratesync").equals("0")&&
                        !getIntent().getStringExtra("setvibratesync").equals("0")&&
                        !getIntent().getStringExtra("setpersonalsync").equals("0")){

                    // Every flag is set but not necessarily to "1": configuring and status reporting
                    // are offered, and the checkbox appears only when all six are "1".
                    configureBT.setVisibility(View.VISIBLE);
                    reportStatusBT.setVisibility(View.VISIBLE);
                    // Example: flags "1","1","1","1","1","2" pass the all-set test above but fail
                    // this one, so the checkbox is left untouched. doneBT is not changed in this
                    // branch either.
                    if(getIntent().getStringExtra("settimeformatsync").equals("1")&&
                            getIntent().getStringExtra("setdateformatsync").equals("1")&&
                            getIntent().getStringExtra("setlanguagesync").equals("1")&&
                            getIntent().getStringExtra("setheartratesync").equals("1")&&
                            getIntent().getStringExtra("setvibratesync").equals("1")&&
                            getIntent().getStringExtra("setpersonalsync").equals("1")){

                        doNotShowAgain.setVisibility(View.VISIBLE);
                    }

                }

                else{

                    // Reached when the flags mix "0" with other values, for example
                    // "1","0","0","0","0","0". All three options are shown and doneBT is left as
                    // it is.
                    configureBT.setVisibility(View.VISIBLE);
                    reportStatusBT.setVisibility(View.VISIBLE);
                    doNotShowAgain.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Sizes the shared header bar, sets its title and shows only the back button. It reads
     * Utils.screenHeight, so it runs after the Utils.setDimensions call in onCreate.
     */
    private void setUpHeader(String title) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // The result is truncated to an int. For example, a screenHeight of 1920 gives 1920 / 10.8
        // = 177.77, so the height becomes 177.
        params.height = (int) ((double) Utils.screenHeight / 10.8);
        relativeLayout.requestLayout();
        TextView headerTitle = (TextView) findViewById(R.id.headerTitleTVID);
        // Titles containing "Pulse" or "Weight" get fixed labels; any other title is shown as it
        // was passed in.
        if (title.contains("Pulse")) {
            headerTitle.setText("Oxygen saturation");
        } else if (title.contains("Weight")) {
            headerTitle.setText("Weight & Height Scale");
        } else {
            headerTitle.setText(title);
        }


        ImageView exit = (ImageView) findViewById(R.id.setting);
        // The image set on the next line cannot be seen while this view stays GONE.
        exit.setVisibility(View.GONE);
        exit.setImageResource(R.drawable.abliss_refresh_button);


        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu = (ImageView) findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);
        ImageView back = (ImageView) findViewById(R.id.back_button);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes this screen; nothing is forwarded.
                finish();
            }
        });
    }

    /**
     * Bound to doneBT. It picks the target activity by brand, ignoring case, and then by the same
     * deviceModel checks as onCreate. Only the watch target also receives the device settings and
     * sync flags, and only that path saves the checkbox choice. After the branches, every target
     * gets the common identity extras plus unit labels and keys derived from the title.
     */
    @OnClick(R.id.doneBT)
    public void syncNow() {

        Intent intent = null;
        if(getIntent().getStringExtra("brand").equalsIgnoreCase("iHealth")){
            intent = new Intent(DeviceInstructionManualActivity.this, iHealthDeviceControlsActivity.class);

        }else if(getIntent().getStringExtra("brand").equalsIgnoreCase("Teche")){

            if (deviceModel.contains("BP")) {

                intent = new Intent(DeviceInstructionManualActivity.this, TecheBPActivity.class);

            } else if (deviceModel.contains("Thermometer")) {

                intent = new Intent(DeviceInstructionManualActivity.this, TecheThermometerActivity.class);

            } else if (deviceModel.contains("PO")) {

                intent = new Intent(DeviceInstructionManualActivity.this, TechePOActivity.class);
            }
            else if (deviceModel.contains("WS")) {

                intent = new Intent(DeviceInstructionManualActivity.this, TecheWSActivity.class);
            }
            else{

                intent = new Intent(DeviceInstructionManualActivity.this, TecheWatchActivity.class);

                // Both cases write a value, so the preference always reflects the latest choice
                // made on the watch screen, including unchecking the box.
                if(doNotShowAgain.isChecked()){
                    MySharedPreference.setPreference(DeviceInstructionManualActivity.this, "KEY_DO_NOT_SHOW_INSTRUCTIONS","1");
                }else{
                    MySharedPreference.setPreference(DeviceInstructionManualActivity.this, "KEY_DO_NOT_SHOW_INSTRUCTIONS","0");
                }

                //pass the device info
                intent.putExtra("lastusedby",getIntent().getStringExtra("lastusedby"));
                intent.putExtra("lastusedon",getIntent().getStringExtra("lastusedon"));
                intent.putExtra("updated_on",getIntent().getStringExtra("updated_on"));
                intent.putExtra("settimeformat",getIntent().getStringExtra("settimeformat"));
                intent.putExtra("setdateformat",getIntent().getStringExtra("setdateformat"));
                intent.putExtra("setlanguage",getIntent().getStringExtra("setlanguage"));
                intent.putExtra("setheartrate",getIntent().getStringExtra("setheartrate"));
                intent.putExtra("setvibrate",getIntent().getStringExtra("setvibrate"));
                intent.putExtra("personalinfogender",getIntent().getStringExtra("personalinfogender"));
                intent.putExtra("personalinfoage",getIntent().getStringExtra("personalinfoage"));
                intent.putExtra("personalinfoweight",getIntent().getStringExtra("personalinfoweight"));
                intent.putExtra("personalinfoheight",getIntent().getStringExtra("personalinfoheight"));

                intent.putExtra("settimeformatsync",getIntent().getStringExtra("settimeformatsync"));
                intent.putExtra("setdateformatsync",getIntent().getStringExtra("setdateformatsync"));
                intent.putExtra("setlanguagesync",getIntent().getStringExtra("setlanguagesync"));
                intent.putExtra("setheartratesync",getIntent().getStringExtra("setheartratesync"));
                intent.putExtra("setvibratesync",getIntent().getStringExtra("setvibratesync"));
                intent.putExtra("setpersonalsync",getIntent().getStringExtra("setpersonalsync"));

            }
        }

        intent.putExtra("title", title);
        intent.putExtra("deviceModel", getIntent().getStringExtra("deviceModel"));
        intent.putExtra("macAddress", "");
        intent.putExtra("brand", getIntent().getStringExtra("brand"));
        intent.putExtra("photo", getIntent().getStringExtra("photo"));
        intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"));
        intent.putExtra("patientId", getIntent().getStringExtra("patientId"));

        // Units depend on the lower-cased title, checked in this order. A title matching none of
        // the five groups gets no unit extras. Example: the title "Pulse Oximeter" becomes "pulse
        // oximeter" and fails the pressure and bp test. It then matches "pulse", giving unit1 "O2
        // Sat", keyUnit1 "O2_Sat", empty unit2 and keyUnit2, and showExtraOptions true.
        if (title.toLowerCase().contains("pressure") || title.toLowerCase().contains("bp")) {

            intent.putExtra("unit1", "Systolic");
            intent.putExtra("unit2", "Diastolic");
            intent.putExtra("keyUnit1", "Systolic_bp");
            intent.putExtra("keyUnit2", "Diastolic_bp");
            // showExtraOptions is true for the blood pressure, pulse and glucose groups, and false
            // for the weight and thermometer groups.
            intent.putExtra("showExtraOptions", true);

        } else if (title.toLowerCase().contains("pulse") || title.toLowerCase().contains("berrymed")) {

            intent.putExtra("unit1", "O2 Sat");
            intent.putExtra("unit2", "");
            intent.putExtra("keyUnit1", "O2_Sat");
            intent.putExtra("keyUnit2", "");
            intent.putExtra("showExtraOptions", true);

        }else if(title.toLowerCase().contains("glucose")) {

            intent.putExtra("unit1", "mg/dL");
            intent.putExtra("unit2", "");
            intent.putExtra("keyUnit1", "Sugar");
            intent.putExtra("keyUnit2", "");
            intent.putExtra("showExtraOptions", true);

        } else if(title.toLowerCase().contains("weight")) {

            intent.putExtra("unit1", "Lbs");
            intent.putExtra("unit2", "");
            intent.putExtra("keyUnit1", "Weight_Lbs");
            intent.putExtra("keyUnit2", "");
            intent.putExtra("showExtraOptions", false);

        }else if(title.toLowerCase().contains("thermometer") || title.toLowerCase().contains("jxb_ttm")) {

            intent.putExtra("unit1", "℉");
            intent.putExtra("unit2", "");
            intent.putExtra("keyUnit1", "Temperature_Frn");
            intent.putExtra("keyUnit2", "");
            intent.putExtra("showExtraOptions", false);

        }

        intent.putExtra("taskid",getIntent().getStringExtra("taskid"));

        startActivity(intent);
        // Finishing right after starting removes this screen from the back stack, so Back on the
        // next screen skips it.
        finish();

    }

    /**
     * Bound to configureBT. It opens ConfigureAndStatusActivity with typeAction "configure" and
     * forwards the identity extras, watch settings and six sync flags unchanged. Unlike syncNow,
     * it adds no unit extras and does not save the checkbox.
     */
    @OnClick(R.id.configureBT)
    public void configureNow() {

        Intent intent = new Intent(DeviceInstructionManualActivity.this, ConfigureAndStatusActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceModel", getIntent().getStringExtra("deviceModel"));
        intent.putExtra("macAddress", "");
        intent.putExtra("brand", getIntent().getStringExtra("brand"));
        intent.putExtra("photo", getIntent().getStringExtra("photo"));
        intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"));
        intent.putExtra("patientId", getIntent().getStringExtra("patientId"));
        intent.putExtra("taskid",getIntent().getStringExtra("taskid"));
        intent.putExtra("typeAction","configure");
        // pass the device info
        intent.putExtra("settimeformat",getIntent().getStringExtra("settimeformat"));
        intent.putExtra("setdateformat",getIntent().getStringExtra("setdateformat"));
        intent.putExtra("setlanguage",getIntent().getStringExtra("setlanguage"));
        intent.putExtra("setheartrate",getIntent().getStringExtra("setheartrate"));
        intent.putExtra("setvibrate",getIntent().getStringExtra("setvibrate"));
        intent.putExtra("personalinfogender",getIntent().getStringExtra("personalinfogender"));
        intent.putExtra("personalinfoage",getIntent().getStringExtra("personalinfoage"));
        intent.putExtra("personalinfoweight",getIntent().getStringExtra("personalinfoweight"));
        intent.putExtra("personalinfoheight",getIntent().getStringExtra("personalinfoheight"));

        intent.putExtra("settimeformatsync",getIntent().getStringExtra("settimeformatsync"));
        intent.putExtra("setdateformatsync",getIntent().getStringExtra("setdateformatsync"));
        intent.putExtra("setlanguagesync",getIntent().getStringExtra("setlanguagesync"));
        intent.putExtra("setheartratesync",getIntent().getStringExtra("setheartratesync"));
        intent.putExtra("setvibratesync",getIntent().getStringExtra("setvibratesync"));
        intent.putExtra("setpersonalsync",getIntent().getStringExtra("setpersonalsync"));


        startActivity(intent);
        finish();
    }

    /**
     * Bound to reportStatusBT. It sends the same set of extras as configureNow; typeAction, set to
     * "reportStatus", is the only one that differs.
     */
    @OnClick(R.id.reportStatusBT)
    public void reportStatus() {


        Intent intent = new Intent(DeviceInstructionManualActivity.this, ConfigureAndStatusActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceModel", getIntent().getStringExtra("deviceModel"));
        intent.putExtra("macAddress", "");
        intent.putExtra("brand", getIntent().getStringExtra("brand"));
        intent.putExtra("photo", getIntent().getStringExtra("photo"));
        intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"));
        intent.putExtra("patientId", getIntent().getStringExtra("patientId"));
        intent.putExtra("taskid",getIntent().getStringExtra("taskid"));
        intent.putExtra("typeAction","reportStatus");
        //pass the device info
        intent.putExtra("settimeformat",getIntent().getStringExtra("settimeformat"));
        intent.putExtra("setdateformat",getIntent().getStringExtra("setdateformat"));
        intent.putExtra("setlanguage",getIntent().getStringExtra("setlanguage"));
        intent.putExtra("setheartrate",getIntent().getStringExtra("setheartrate"));
        intent.putExtra("setvibrate",getIntent().getStringExtra("setvibrate"));
        intent.putExtra("personalinfogender",getIntent().getStringExtra("personalinfogender"));
        intent.putExtra("personalinfoage",getIntent().getStringExtra("personalinfoage"));
        intent.putExtra("personalinfoweight",getIntent().getStringExtra("personalinfoweight"));
        intent.putExtra("personalinfoheight",getIntent().getStringExtra("personalinfoheight"));

        intent.putExtra("settimeformatsync",getIntent().getStringExtra("settimeformatsync"));
        intent.putExtra("setdateformatsync",getIntent().getStringExtra("setdateformatsync"));
        intent.putExtra("setlanguagesync",getIntent().getStringExtra("setlanguagesync"));
        intent.putExtra("setheartratesync",getIntent().getStringExtra("setheartratesync"));
        intent.putExtra("setvibratesync",getIntent().getStringExtra("setvibratesync"));
        intent.putExtra("setpersonalsync",getIntent().getStringExtra("setpersonalsync"));

        startActivity(intent);
        finish();
    }
}
