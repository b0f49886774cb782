/*
 * Lets a user find pharmacies and set one as a patient's preferred pharmacy, shown as search, list
 * and map tabs in a ViewFlipper. onCreate resolves the patient id, selects the search tab,
 * requests the map and asks the server for the current preferred pharmacy, whose reply fills the
 * search form and the text of the info dialog. A search posts the form fields, and the reply is
 * parsed into pharmaciesData, which feeds the list adapter and later the map markers.
 * makePreffered starts a chain of up to three posts that checks the pharmacy, registers it if
 * needed and links it to the patient. Every server reply arrives in onVolleyResultListener, which
 * picks the branch by request code and hides the progress dialog stored in mHud.
 */
package com.elnora.blissapp.modules.careCommunity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.fontedVews.textview.ABlissMediumTextView;
import com.elnora.blissapp.customControls.fontedVews.textview.ABlissRegularTextView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.SearchActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careCommunity.adapters.PharmacyAdapter;
import com.elnora.blissapp.modules.careCommunity.models.PharmacyData;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as both the Volley callback and the map-ready callback, so the activity itself is passed to
 * MyServiceRequests and to getMapAsync.
 */
public class AddPharmacyActivity extends AppCompatActivity implements VolleyRequestCallBack, OnMapReadyCallback {
    /**
     * Holds the progress dialog most recently shown by makeRequest or addOrganisation; both result
     * callbacks hide whatever this field holds.
     */
    private KProgressHUD mHud;

    /**
     * Children are indexed 0 for search, 1 for list and 2 for map, the values switchTabs passes to
     * setDisplayedChild.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.fromSearchLayout)
    LinearLayout fromSearchLayout;

    @BindView(R.id.fromListLayout)
    LinearLayout fromListLayout;

    @BindView(R.id.fromMapsLayout)
    LinearLayout fromMapsLayout;

    @BindView(R.id.search_img)
    ImageView search_img;

    @BindView(R.id.listIcon)
    ImageView listIcon;

    @BindView(R.id.mapsimg)
    ImageView mapsimg;

    @BindView(R.id.fromSearch)
    TextView fromSearch;

    @BindView(R.id.fromList)
    TextView fromList;

    @BindView(R.id.fromMaps)
    TextView fromMaps;

    /**
     * Receives a new PharmacyAdapter each time a search returns a non-empty list.
     */
    @BindView(R.id.pharmacyList)
    SwipeMenuExpandableListView pharmacyList;

    /**
     * Null until the first successful search; each later successful search replaces it, and the
     * map tab plots whatever it holds.
     */
    private ArrayList<PharmacyData> pharmaciesData;

    /**
     * Null until onMapReady runs; switchTabs checks it before plotting markers.
     */
    private GoogleMap mMap;

    /**
     * Sent as pharmacystate in searches in place of the state field's text; set from the patient
     * address in the preferred-pharmacy reply or from the state picker's result.
     */
    private String stateAbbr="";

    //Edittexts
    @BindView( R.id.pharmacyName)
    EditText pharmacyName;
    @BindView( R.id.pharmacyAddress)
    EditText pharmacyAddress;
    @BindView( R.id.pharmacyCity)
    EditText pharmacyCity;
    @BindView( R.id.pharmacyState)
    EditText pharmacyState;
    @BindView( R.id.pharmacyZipCode)
    EditText pharmacyZipCode;

    /**
     * Patient whose preferred pharmacy is read and updated; taken from the launching intent, or
     * the stored user id when that extra is empty.
     */
    String patientLHRID = "";

    private CountryPrefrences prefrences;
    /**
     * Formatted name, address, phone and fax of the current preferred pharmacy; stays null when
     * the server reports none, and the info dialog then shows a fallback string.
     */
    private String pharmacyDetails;
    /**
     * Set by makePreffered and read by addOrganisation when the pharmacy still has to be
     * registered.
     */
    private PharmacyData selectedPharmacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(AddPharmacyActivity.this);
        setContentView(R.layout.activity_add_pharmacy);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(AddPharmacyActivity.this);
        // Binding has to follow setContentView, and it must come before showSerach, which changes
        // the bound tab views.
        ButterKnife.bind(this);
        prefrences=new CountryPrefrences(AddPharmacyActivity.this);
        patientLHRID = getIntent().getStringExtra("patientIdLHR");
        // An empty extra means no patient was passed in, so the logged-in user's own id is used.
        if (patientLHRID.length()==0){
            patientLHRID= MySharedPreference.getPreferences(AddPharmacyActivity.this,"USER_ID");
        }else {
            patientLHRID=patientLHRID;
        }
            setUpHeader();
        showSerach();
        initMaps();
        // Sends the first request; its reply pre-fills city, state and zip so a search defaults to
        // the patient's area.
        getPreferedPharmacy();
    }

    //============================References for request numbers================
    //REQ_PREFFERED_PHARMACY===========USED for get patient prefered pharmacy address
    //REQ_NEARBY_PHARMACIES===========SEARCHING pharmacy by NAME,ADDRESS etc
    //REQ_VALIDATE_PHARMACY===========checking whether the selected pharmacy is already registered
    //REQ_ADD_CARE_NETWORK_STAFF===========USED to add new user physician
    //REQ_ADD_PHARMACY===========to update patient pharmacy



    private void getPreferedPharmacy() {
        // Posts type "preffered" with the patient id; the reply is handled by the
        // REQ_PREFFERED_PHARMACY branch of onVolleyResultListener.
        Map<String,String> values =new HashMap<>();
        values.put("type","preffered");
        values.put("patientid",patientLHRID);
        buildData(values,"https://service.example/pub/php/getpharmacy.php",getString(R.string.fetching_pharmacy),MyServiceRequests.REQ_PREFFERED_PHARMACY);
    }

    /**
     * Gathers the search form into one post. The patient id here is the logged-in user's id, not
     * patientLHRID, and the state comes from stateAbbr, so text typed into the state field is not
     * sent.
     */
    private void searchPharmacy(){
        Map<String,String> values =new HashMap<>();
        values.put("type","searchpharmacy");
        values.put("patientid",MySharedPreference.getPreferences(AddPharmacyActivity.this,"USER_ID"));
        values.put("pharmacyname",pharmacyName.getText().toString());
        values.put("pharmacyaddress",pharmacyAddress.getText().toString());
        values.put("pharmacycity",pharmacyCity.getText().toString());
        values.put("pharmacystate",stateAbbr);
        values.put("pharmacyzipCode",pharmacyZipCode.getText().toString());
        values.put("viaapp","1");
        buildData(values,"https://service.example/pub/php/getpharmacy.php",getString(R.string.searchingPphar),MyServiceRequests.REQ_NEARBY_PHARMACIES);
    }

    /**
     * Only reorders the arguments for makeRequest; the request code passed last chooses which
     * branch of onVolleyResultListener handles the reply.
     */
    private void buildData(Map<String, String> values, String url, String showP, int requestCommon) {
        makeRequest(showP, values, url, requestCommon); //====DONT change the last parameter
    }

    private void makeRequest(String msg, Map<String, String> values, String url, int requesetType) {
        // When offline, nothing is sent and no progress dialog appears, so no result callback
        // follows and the screen stays as it was.
        if (Utils.isOnline(AddPharmacyActivity.this)) {
            mHud = AppUtilities.showProgressDialog(AddPharmacyActivity.this, msg);
            MyServiceRequests.makingStringRequest(AddPharmacyActivity.this,values,this,Request.Method.POST,url,requesetType);
        }

    }

    private void initMaps(){
// Get the SupportMapFragment and register for the callback
// when the map is ready for use.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        // Registers this activity; onMapReady later stores the map in mMap and installs the info
        // window layout.
        mapFragment.getMapAsync(this);
    }

    private void setUpHeader() {
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutParams = headerRLID.getLayoutParams();
        // Header height is a tenth-plus of the screen height; for a 1920-pixel screen, 1920 / 10.8
        // = 177.7, truncated to 177.
        layoutParams.height = (int) (Utils.screenHeight / 10.8);
        headerRLID.requestLayout();

        TextView headerTitleTVID = findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(getResources().getString(R.string.add_pharmacy));

        ImageView settings = findViewById(R.id.setting);
        settings.setVisibility(View.VISIBLE);
        settings.setImageResource(R.drawable.info_white);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads pharmacyDetails at click time, so a tap before the preferred-pharmacy
                // reply arrives shows the no-preferred-pharmacy text.
                showDialog(AddPharmacyActivity.this,pharmacyDetails);
            }
        });
        ImageView alerts = findViewById(R.id.reminder);
        alerts.setVisibility(View.GONE);
        ImageView menu_bar = findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);
        ImageView back_button = findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }
    private void onBackPressedAnimationByCHK() {
        // The exit animation is the reverse of the one set in onCreate, and the system back key
        // takes the same path through onBackPressed.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @OnClick(R.id.fromSearchLayout)
    public void showSerach() {
        // Besides handling tab clicks, this is called from onCreate so the search tab is the one
        // selected at start.
        switchTabs(0);
    }

    @OnClick(R.id.fromMapsLayout)
    public void showMaps() {
        switchTabs(2);
    }

    @OnClick(R.id.fromListLayout)
    public void showList() {
        switchTabs(1);
    }

    /**
     * Accepts 0 for search, 1 for list and 2 for map; any other value changes nothing. Each case
     * styles all three tabs, one active and two inactive, before flipping to the matching child.
     */
    public void switchTabs(int type){
        switch (type){
            case 0:
                activateFromSearch();
                deactivateFromList();
                deactivateFromMaps();

                viewFlipper.setDisplayedChild(0);
                break;
            case 1:
                deactivateFromSearch();
                activateFromList();
                deactivateFromMaps();

                viewFlipper.setDisplayedChild(1);
                break;
            case 2:
                deactivateFromSearch();
                deactivateFromList();
                activateFromMaps();
                viewFlipper.setDisplayedChild(2);
                // Markers are redrawn every time the map tab opens; before the map is ready or
                // before any search has succeeded, the map is left as it is.
                if (mMap!=null){
                    if (pharmaciesData!=null){
                        setUpMaps(pharmaciesData);
                    }
                }
                break;
        }
    }

    private void activateFromSearch() {
        fromSearchLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromSearch.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
        search_img.setImageResource(R.drawable.abliss_search);
    }

    private void deactivateFromSearch() {
        fromSearchLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromSearch.setTextColor(getResources().getColor(R.color.white));
        search_img.setImageResource(R.drawable.abliss_searc_inactive);

    }

    private void activateFromList() {
        fromListLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromList.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
        listIcon.setImageResource(R.drawable.abliss_list);
    }

    private void deactivateFromList() {
        fromListLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromList.setTextColor(getResources().getColor(R.color.white));
        listIcon.setImageResource(R.drawable.abliss_list_view_active);
    }

    private void activateFromMaps() {
        fromMapsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromMaps.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
        mapsimg.setImageResource(R.drawable.abliss_maps);
    }

    private void deactivateFromMaps() {
        fromMapsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromMaps.setTextColor(getResources().getColor(R.color.white));
        mapsimg.setImageResource(R.drawable.abliss_list_inactive);
    }


    //Call back to service request
    @Override
    public void onVolleyResultListener(Object results, int requestCode) {
        // Dismissed before dispatching, so the dialog closes even when parsing below fails.
        AppUtilities.hideProgressDialog(mHud);
        // Request codes come back as the last argument given to buildData or makingStringRequest;
        // REQ_PREFFERED_PHARMACY loads the preferred pharmacy and patient address, REQ_NEARBY_PHARMACIES is a search, and REQ_VALIDATE_PHARMACY, REQ_ADD_CARE_NETWORK_STAFF and
        // REQ_ADD_PHARMACY form the chain that makes a pharmacy preferred.
        if (requestCode==MyServiceRequests.REQ_PREFFERED_PHARMACY){
            try {
                // A malformed reply or a missing key throws into the catch below, where it is only
                // printed and the screen keeps its previous state.
                JSONObject jsonObject=new JSONObject(results.toString());
                int status = jsonObject.getInt("status");
                if (status== 1) {
                    JSONArray response = jsonObject.getJSONArray("response");
                        if (response.length()>0){
                            String Name = response.getJSONObject(0).getString("Name");
                            String Phone = response.getJSONObject(0).getString("Phone");
                            String Zipcode = response.getJSONObject(0).getString("Zipcode");
                            String Address1 = response.getJSONObject(0).getString("Address1");
                            String Address2 = response.getJSONObject(0).getString("Address2");
                            String State = response.getJSONObject(0).getString("State");
                            String City = response.getJSONObject(0).getString("City");
                            String Fax = response.getJSONObject(0).getString("FaxNumber");
                            // Phone.length() is read again after the first insertion. For a
                            // 10-character number the first offset is 6; once the dash makes it 11
                            // characters, the second offset is 11 - 8 = 3, giving groups of three,
                            // three and four.
                            if (Phone.length()>0){
                                Phone=  Utils.insertAt(Phone, Phone.length() -4, "-");
                                Phone=  Utils.insertAt(Phone, Phone.length() -8, "-");
                            }
                            // The fax number is grouped with the same two-step offsets as the
                            // phone.
                            if (Fax.length()>0){
                                Fax = Utils.insertAt(Fax, Fax.length() -4, "-");
                                Fax = Utils.insertAt(Fax, Fax.length() -8, "-");
                            }
                            // Only zip codes longer than five characters get a dash after the
                            // fifth, as with a nine-digit code; shorter ones stay as they are.
                            if (Zipcode.length()>5){
                                Zipcode =Utils.insertAt(Zipcode,5, "-");
                            }
                            // The trailing newline is added only when Address2 has text, so an
                            // empty second line leaves no blank line in the details.
                            if (Address2.length()>0 ){
                                Address2+="\n";
                            }
                            pharmacyDetails = Name +"\n"+Address1+"\n"+Address2+City+", "+State+" "+Zipcode+"\nPh : "+Phone+"\nFax: "+Fax;
                        }

                        // Read even when the response array is empty, so the form is filled from
                        // the patient's address whether or not a preferred pharmacy exists.
                        JSONArray patientaddress = jsonObject.getJSONArray("patientaddress");
                        // Overwrites any state chosen earlier, because this abbreviation is what
                        // searchPharmacy sends.
                        stateAbbr =  patientaddress.getJSONObject(0).getString("stateAbbr");
                        String  Zipcode = patientaddress.getJSONObject(0).getString("Zipcode");
                        String Address1 = patientaddress.getJSONObject(0).getString("Address1");
                        String Address2 = patientaddress.getJSONObject(0).getString("Address2");
                        String State = patientaddress.getJSONObject(0).getString("State");
                        String City = patientaddress.getJSONObject(0).getString("City");
                        pharmacyCity.setText(City);
                        pharmacyState.setText(State);
                        pharmacyZipCode.setText(Zipcode);

                } else {
                    Utils.showCustomToast("No pharmacy found",AddPharmacyActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==MyServiceRequests.REQ_NEARBY_PHARMACIES){
            try {
                JSONObject jsonObject=new JSONObject(results.toString());
                int status = jsonObject.getInt("status");
                if (status== 1) {
                    JSONArray response = jsonObject.getJSONArray("response");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<PharmacyData>>() {
                    }.getType();
                    // Gson maps each element of the response array onto a PharmacyData, and the
                    // result replaces the previous list.
                    pharmaciesData = gson.fromJson(response.toString(), listType);
                    // A non-empty result switches to the list tab and installs a new adapter. An
                    // empty result keeps the old adapter on screen, but pharmaciesData is now
                    // empty, so opening the map tab clears all markers.
                    if (pharmaciesData.size()>0){
                        showList();
                        PharmacyAdapter adapter=new PharmacyAdapter(AddPharmacyActivity.this,pharmaciesData,this);
                        pharmacyList.setAdapter(adapter);
                    }else
                    Utils.showCustomToast(getString(R.string.nonearby),AddPharmacyActivity.this);

                } else {
                    Utils.showCustomToast(getString(R.string.no_pharmacy),AddPharmacyActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==MyServiceRequests.REQ_VALIDATE_PHARMACY){
            try {
                JSONObject jsonObject=new JSONObject(results.toString());
                int status = jsonObject.getInt("status");
                // Both keys are read before the status is checked, so a reply lacking either one
                // ends in the catch and the chain stops.
                String userSubCategoryId= jsonObject.getString("UserSubCategoryID");
                String  BlissId = jsonObject.getString("response");
                // Status 1 means the pharmacy is already registered and response holds its id;
                // otherwise it is first registered as an organisation (REQ_ADD_CARE_NETWORK_STAFF), whose lastid is then
                // linked (REQ_ADD_PHARMACY).
                if (status==1){
                    addPharmacyToPatient(BlissId);
                }else {
                    //registering the pharmacy as a new organisation
                    addOrganisation(userSubCategoryId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF){
            try {
                JSONObject jsonObject=new JSONObject(results.toString());
                int status = jsonObject.getInt("status");
                    // Any status other than 1 ends the chain here with no message; the progress
                    // dialog has already been hidden.
                    if (status==1){
                         //after adding organisation ad it to patient
                        addPharmacyToPatient(jsonObject.getString("lastid"));
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==MyServiceRequests.REQ_ADD_PHARMACY){
            try {
                JSONObject jsonObject=new JSONObject(results.toString());
                int status = jsonObject.getInt("status");
                // Success closes the screen with a toast and no custom exit animation; any other
                // status leaves the screen open with no message.
                if (status== 1) {
                    Utils.showCustomToast(getString(R.string.addaed_succesfully),AddPharmacyActivity.this);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setUpMaps(ArrayList<PharmacyData> list) {
        // Clearing first keeps markers from an earlier search from staying on the map when the
        // list is redrawn.
        mMap.clear();
        int Size = list.size();
        for (int i = 0; i<Size;i++) {
            try {
                PharmacyData p = list.get(i);
                String zipCode=p.getZip();
                if (zipCode.length()>5){
                    zipCode =Utils.insertAt(zipCode,5, "-");
                }else{
                    zipCode =zipCode;
                }
                // Lines are joined with newlines, which the info window shows in full because
                // getInfoContents uses a separate snippet view.
                String snipt=p.getAddr1()+"\n" +
                        p.getCity()+
                        ", "+p.getState()+
                        " "+zipCode+
                        "\nPh : "+p.getPhone()+
                        "\nFax: "+p.getFax();
                    // Each entry has its own try, so an entry whose coordinates fail to parse is
                    // skipped and the rest are still plotted.
                    addNewmarker(p.getName(),snipt,Float.parseFloat(p.getLatitude()),Float.parseFloat(p.getLongitude()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Registers the selected pharmacy as a new organisation of user type 3, filling the form from
     * selectedPharmacy; email, username and password are made with Utils.randomString(8). The post
     * goes straight to makingStringRequest, so no online check runs here, and the reply arrives as
     * REQ_ADD_CARE_NETWORK_STAFF.
     */
    private void addOrganisation(String userSubCategoryId) {
        Map<String,String> values =new HashMap<>();
        values.put("regthru","android");
        values.put("orgname",selectedPharmacy.getName());
        values.put("usertype","3");
        values.put("usersubtype",userSubCategoryId);
        values.put("registerby",MySharedPreference.getPreferences(AddPharmacyActivity.this,"USER_ID"));
        values.put("meetingregarding",patientLHRID);
        values.put("yourphone",selectedPharmacy.getPhone());
        values.put("youremail", Utils.randomString(8)+"@"+MySharedPreference.getPreferences(AddPharmacyActivity.this,"DEFEMAIL_VALUE"));
        values.put("username",Utils.randomString(8));
        values.put("password",Utils.randomString(8));
        values.put("state",selectedPharmacy.getState());
        values.put("address1",selectedPharmacy.getAddr1());
        values.put("address2","");
        values.put("city",selectedPharmacy.getCity());
        values.put("zipcode",selectedPharmacy.getZip());
        values.put("FaxNumber",selectedPharmacy.getFax());
        values.put("NCPDPID",selectedPharmacy.getID());
        values.put("SurescriptId",selectedPharmacy.getSureacriptID());
        // Replaces mHud with a new dialog; the one from the validation step was already hidden
        // when its reply arrived.
        mHud = AppUtilities.showProgressDialog(AddPharmacyActivity.this,getString(R.string.added_new_pharmacy));
        MyServiceRequests.makingStringRequest(AddPharmacyActivity.this,values,this,Request.Method.POST,"https://service.example/pub/php/addnewuserphysician.php",MyServiceRequests.REQ_ADD_CARE_NETWORK_STAFF);
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Errors only close the progress dialog; no message is shown and any pending step of the
        // preferred-pharmacy chain does not run.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onMapReady( GoogleMap googleMap) {
        mMap = googleMap;
        // Returning null from getInfoWindow keeps the default bubble frame, while getInfoContents
        // supplies a vertical layout with a centred black title over a grey snippet.
        googleMap.setInfoWindowAdapter(new  GoogleMap.InfoWindowAdapter() {
            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }
            // Defines the contents of the InfoWindow
            @Override
            public View  getInfoContents(Marker marker) {
                LinearLayout info = new LinearLayout(AddPharmacyActivity.this);
                info.setOrientation(LinearLayout.VERTICAL);
                ABlissMediumTextView title = new ABlissMediumTextView(AddPharmacyActivity.this);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setText(marker.getTitle());
                ABlissRegularTextView snippet = new ABlissRegularTextView(AddPharmacyActivity.this);
                snippet.setTextColor(Color.GRAY);
                snippet.setText(marker.getSnippet());
                info.addView(title);
                info.addView(snippet);
                return info;
            }
        });
    }

    private void addNewmarker(String name, String snipt, float latitude, float longitude) {
        LatLng des = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions().position(des).title(name).snippet(snipt));
        // Moves the camera to each marker as it is added, so after setUpMaps the view rests on the
        // last marker placed, at zoom level 14.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(des, 14));
    }

    @OnClick(R.id.search_near_by)
    public void searchNearByPharmacy(){
        searchPharmacy();
    }

    /**
     * Remembers the pharmacy before the check, because addOrganisation reads it when the REQ_VALIDATE_PHARMACY
     * result says it is not yet registered.
     */
    public void makePreffered(PharmacyData p) {
        this.selectedPharmacy=p;
        Map<String,String> values =new HashMap<>();
        values.put("type","checkPharmacy");
        values.put("NCPDPID",p.getID());
        values.put("SurescriptId",p.getSureacriptID());
        // The server matches the pharmacy by its NCPDPID and SurescriptId.
        buildData(values,"https://service.example/pub/php/getpharmacy.php",getString(R.string.validation_phar),MyServiceRequests.REQ_VALIDATE_PHARMACY);
    }

    //To set the pharmacy to patient
    private void addPharmacyToPatient(String pharmacyId) {
        Map<String,String> values =new HashMap<>();
        values.put("type","addpharmacytopatient");
        values.put("PatientId",patientLHRID);
        values.put("BlissId",pharmacyId);
        // Final step of the chain; a status of 1 in its reply closes the screen.
        buildData(values,"https://service.example/pub/php/getpharmacy.php",getString(R.string.updatig_phar),MyServiceRequests.REQ_ADD_PHARMACY);
    }

    @OnClick(R.id.fetchState)
    public void fetchState(){
        Intent intent =new Intent(AddPharmacyActivity.this, SearchActivity.class);
        intent.putExtra("type","states");
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the state field and stateAbbr unchanged; on success the
        // field shows the name and stateAbbr keeps the code used for searches.
        if (resultCode == RESULT_OK && requestCode==1) {
            String stateName=data.getStringExtra("selectValue");
            pharmacyState.setText(stateName);
            stateAbbr=data.getStringExtra("stateCodes");
        }


    }

    public void showDialog(Activity activity,String msg){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the close text dismisses the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.informationText);
        // A null or empty message falls back to the no-preferred-pharmacy text.
        if (msg!=null && msg.length()>0){
            text.setText(msg);
        }else
            text.setText(R.string.no_pref_pharmacy);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(R.string.pref_pharmacy);

        // Button declare
        TextView cancel = (TextView) dialog.findViewById(R.id.closeDialog);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
