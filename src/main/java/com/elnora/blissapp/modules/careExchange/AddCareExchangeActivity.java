/*
 * Lets a user pick a patient by search, then a recipient from that patient's care community, an
 * optional episode, a delivery method and a request type, over steps moved by the previous and
 * next buttons. Choosing a suggestion stores its friend ID in regardingPatientID and posts a
 * members request. Only a successful, non-empty members reply fills the recipient spinner and then
 * posts the episodes request for the same ID. Radio listeners show or hide dependent views, while
 * the yes button and the episode spinner keep petsa and userevents in step. currentIndex decides
 * the shown step, its title and the previous button.
 */
package com.elnora.blissapp.modules.careExchange;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.SearchMemberPatientsAdapter;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.model.EpisodesData;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three-step wizard shown in a ViewFlipper. Both network responses arrive in
 * onVolleyResultListener and are told apart by request code: REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS for members, REQ_FETCH_EPISODES_LIST for episodes.
 */
public class AddCareExchangeActivity extends AppCompatActivity implements VolleyRequestCallBack {


    /**
     * These fields stay null until ButterKnife.bind in onCreate fills them, so no listener or
     * helper may touch them before that call.
     */
    @BindView(R.id.regardingUnderLine)
    View regardingUnderLine;
    @BindView(R.id.regardingEditText)
    AutoCompleteTextView regardingEditText;
    @BindView(R.id.specificUserEditText)
    Spinner specificUserEditText;
    @BindView(R.id.stepName)
    TextView stepName;
    @BindView(R.id.episodesSpinner)
    Spinner episodesSpinner;
    @BindView(R.id.episodesSpinnerLayout)
    LinearLayout episodesSpinnerLayout;
    @BindView(R.id.yesRB)
    RadioButton yesRB;
    @BindView(R.id.recipientName)
    TextView recipientName;
    @BindView(R.id.specificSpinnerUnderline)
    View specificSpinnerUnderline;
    @BindView(R.id.sendToCareComm)
    RadioButton sendToCareComm;
    @BindView(R.id.sendToCareRec)
    RadioButton sendToCareRec;
    @BindView(R.id.addCareExchangeViewFlipper)
    ViewFlipper addCareExchangeViewFlipper;
    @BindView(R.id.withInSystemRB)
    RadioButton withInSystemRB;
    @BindView(R.id.faxRB)
    RadioButton faxRB;
    @BindView(R.id.emailRB)
    RadioButton emailRB;
    @BindView(R.id.withinSystemLayout)
    LinearLayout withinSystemLayout;
    @BindView(R.id.faxNumberEdit)
    EditText faxNumberEdit;
    @BindView(R.id.emailAddressEdit)
    EditText emailAddressEdit;
    @BindView(R.id.goToPreviousRLID)
    RelativeLayout goToPreviousRLID;
    @BindView(R.id.requestTypeSpinner)
    Spinner requestTypeSpinner;
    @BindView(R.id.goToNextRLID)
    RelativeLayout goToNextRLID;

    /**
     * Index i is both the ViewFlipper child and the value of currentIndex for that step. The
     * array's length caps forward moves at index 2.
     */
    String titles[] = {"Select Recipient 1 of 3", "Select Attachments 2 of 3", "Cover Page 3 of 3"};
    /**
     * The entries appear in requestTypeSpinner in this order.
     */
    String requestType[] = {"Consent Form", "Consult Results", "Imaging Order", "Lab Requisition", "Medication / Prescription",
            "PHI release", "PHI release request", "POC Signature", "Referral", "Signature for Orders", "Verbal orders"};
    private SearchMemberPatientsAdapter searchDesc;
    /**
     * Sent to the server as the community query value for members and as the blissno parameter for
     * episodes. It stays empty until a suggestion is chosen.
     */
    private String regardingPatientID = "";
    private ArrayAdapter<Object> listCareCommunityAdapter;
    /**
     * Kept in the same order as the recipient spinner entries, so spinner position i reads member
     * i with no offset.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    /**
     * Receives a string of the form "First Last, Id:<Bliss number>", built from the selected
     * member's names and Bliss number.
     */
    private String CustomerID = ""; /* Customer ID*/
    private String petsa = "0"; /*No =0 ;  Yes =1*/
    /**
     * Episode records in server order. The episode spinner shows each one a position later because
     * of its placeholder.
     */
    private ArrayList<EpisodesData> episodesArrayList;
    private ArrayList<String> episodesDisplayArray;
    /**
     * Empty whenever yes is off or the placeholder is selected.
     */
    private String userevents = "";/*episodesID*/
    /**
     * Ranges from 0 to titles.length - 1. The previous button is hidden at 0, and next refuses to
     * go past the last index.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_care_exchange);
        // Must follow setContentView, because binding looks views up in the window's decor view.
        // Called any earlier, the required views would not be found.
        ButterKnife.bind(this);

        stepName.setText(titles[0]);
        // With currentIndex at 0, this also hides the previous button on first show.
        switchFlipper();
        setUpAutoComplete();
        setUpHeader();

        // Checking yes reveals the episode spinner and reads back any episode picked earlier,
        // since picks made while petsa was "0" were not recorded. For example, a spinner at
        // position 3 stores episodesArrayList.get(2). The null check covers episodes that have not
        // loaded yet.
        yesRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isForChecked) {
                if (isForChecked) {
                    episodesSpinnerLayout.setVisibility(View.VISIBLE);
                    petsa = "1";
                    int selected = episodesSpinner.getSelectedItemPosition();
                    if (selected > 0 && episodesArrayList != null) {
                        userevents = episodesArrayList.get(selected - 1).getEventId();
                    }
                } else {
                    // Unchecking hides the spinner and clears the event ID so a stale episode is
                    // not kept.
                    episodesSpinnerLayout.setVisibility(View.GONE);
                    petsa = "0";
                    userevents = "";
                }
            }
        });

        //--- Load attatchements in this Fragment
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .replace(R.id.documentsContainer, MyDocumentsFragment.newInstance("", "pick"),
                        titles[1]).commitAllowingStateLoss();


        episodesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select" placeholder added in the REQ_FETCH_EPISODES_LIST response, so the entry
                // sits at i - 1. For example, position 2 reads episodesArrayList.get(1). Picks
                // made while petsa is "0" are not stored.
                if (i > 0) {
                    if (petsa.equals("1")) {
                        userevents = episodesArrayList.get(i - 1).getEventId();
                    }
                } else {
                    userevents = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Each of the three delivery listeners acts only when its button becomes checked and sets
        // all three views itself, so the newly checked button alone decides what is visible.
        withInSystemRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isForChecked) {
                if (isForChecked) {
                    withinSystemLayout.setVisibility(View.VISIBLE);
                    faxNumberEdit.setVisibility(View.GONE);
                    emailAddressEdit.setVisibility(View.GONE);
                }
            }
        });

        faxRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isForChecked) {
                if (isForChecked) {
                    withinSystemLayout.setVisibility(View.GONE);
                    faxNumberEdit.setVisibility(View.VISIBLE);
                    emailAddressEdit.setVisibility(View.GONE);
                }
            }
        });

        emailRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isForChecked) {
                if (isForChecked) {
                    withinSystemLayout.setVisibility(View.GONE);
                    faxNumberEdit.setVisibility(View.GONE);
                    emailAddressEdit.setVisibility(View.VISIBLE);

                }
            }
        });

        // Community delivery hides the recipient name, spinner and underline; the sendToCareRec
        // listener below shows them again.
        sendToCareComm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isForChecked) {
                if (isForChecked) {
                    recipientName.setVisibility(View.GONE);
                    specificUserEditText.setVisibility(View.GONE);
                    specificSpinnerUnderline.setVisibility(View.GONE);
                }
            }
        });

        sendToCareRec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isForChecked) {
                if (isForChecked) {
                    recipientName.setVisibility(View.VISIBLE);
                    specificUserEditText.setVisibility(View.VISIBLE);
                    specificSpinnerUnderline.setVisibility(View.VISIBLE);
                }
            }
        });


        // The adapter draws the closed spinner with spinner_items and its open list with
        // spinner_dropdown_view.
        ArrayAdapter<String> showCountries = new ArrayAdapter<String>(this,
                R.layout.spinner_items, requestType);
        showCountries.setDropDownViewResource(R.layout.spinner_dropdown_view);
        requestTypeSpinner.setAdapter(showCountries);

    }

    /**
     * Adapts the shared header. It sets the title, makes settings INVISIBLE so it keeps its space,
     * makes reminder and menu GONE, and sends the back arrow through the same exit as the system
     * back key.
     */
    private void setUpHeader() {
        TextView pageTile = findViewById(R.id.headerTitleTVID);
        pageTile.setText(R.string.add_care_exchange);
        ImageView settingsINC = findViewById(R.id.setting);
        settingsINC.setVisibility(View.INVISIBLE);
        ImageView reminderINC = findViewById(R.id.reminder);
        reminderINC.setVisibility(View.GONE);
        ImageView optionMenuINC = findViewById(R.id.menu_bar);
        optionMenuINC.setVisibility(View.GONE);

        ImageView backIV = findViewById(R.id.back_button);
        backIV.setVisibility(View.VISIBLE);
        backIV.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressedAnimationByCHK();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key here gives it the same slide transition as the header arrow.
        onBackPressedAnimationByCHK();
    }


    /*
     * Finishes the screen with a slide-out transition
     * */
    private void onBackPressedAnimationByCHK() {
        finish();
        // Called right after finish so the given animations replace the default exit transition.
        overridePendingTransition(R.anim.act_pull_in_left,
                R.anim.act_push_out_right);
    }

    private void setUpAutoComplete() {
        searchDesc = new SearchMemberPatientsAdapter(this);
        regardingEditText.setThreshold(1);//will start working from first character
        regardingEditText.setAdapter(searchDesc);
        regardingEditText
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        try {
                            // position indexes the adapter's current suggestion list, so that list
                            // must still match what the dropdown showed.
                            SearchMemberPatient selPatient = searchDesc
                                    .getSuggestionList().get(position);
                            // The field then reads "First Last, Id:<friend id>", or the business
                            // name for a business, which has no first or last name.
                            regardingEditText.setText(searchDesc.getFilter().convertResultToString(selPatient)
                                    + ", Id:" + selPatient.getFriendID());
                            // Set before the request below, which reads this field into its URL.
                            regardingPatientID = selPatient.getFriendID();

                            /*--Close keyboard -*/
                            Utils.closeKeyboard(AddCareExchangeActivity.this);

                            // Starts the members-then-episodes chain for the chosen patient.
                            prepareListOfSpecificMember();

                        } catch (Exception e) {
                            // Any exception in this block is printed and the pick is otherwise
                            // ignored. If it is thrown before the assignment above,
                            // regardingPatientID keeps its previous value.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void prepareListOfSpecificMember() {
        HashMap<String, String> params = new HashMap<>();
        // When offline, no request is made and the spinners keep their earlier contents.
        if (Utils.isOnline(this)) {
            // The params map stays empty; the patient ID and the stored USER_ID travel in the
            // query string instead.
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST,
                    "https://healthapp.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + regardingPatientID + "&loginperson=" +
                    MySharedPreference.getPreferences(this, "USER_ID"), MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int mWhichURL) {

        if (mWhichURL == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) {
            try {
                JSONObject jResponse = new JSONObject(result.toString());
                int status = jResponse.getInt("status");

                // Any status other than 1 leaves the recipient spinner untouched.
                if (status == 1) {
                    Gson gson = new Gson();
                    // Gson maps the whole response onto CareCommunityMembers, and the members list
                    // is read from its result object.
                    CareCommunityMembers careCommunityModel = gson.fromJson(jResponse.toString(), CareCommunityMembers.class);
                    ArrayList<CareCommunityMember> members = careCommunityModel.getResult().getMembers();
                    // An empty list changes nothing and does not request episodes.
                    if (members.size() > 0) {
                        getCareCommunityList = members;
                        listCareCommunityAdapter = new ArrayAdapter<Object>(this, R.layout.screen_add_activity_spinner_item);
                        for (int i = 0; i < getCareCommunityList.size(); i++) {
                            // Each label reads "First Last, Status:<status>, <sub-category>", one
                            // per member in list order.
                            listCareCommunityAdapter.add(getCareCommunityList.get(i).getFirstname() +
                                    " " + getCareCommunityList.get(i).getLastname() +
                                    ", Status:" + getCareCommunityList.get(i).getCurrentStatus() +
                                    ", " + getCareCommunityList.get(i).getSubCategoryName());
                        }
                        listCareCommunityAdapter.setDropDownViewResource(R.layout.screen_add_activity_spinner_dropdown_view);
                        specificUserEditText.setAdapter(listCareCommunityAdapter);
                        specificUserEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // There is no placeholder here, so position i is member i. Spinner
                                // also reports its initial position once the adapter is set, so
                                // CustomerID takes the first member without a tap.
                                CustomerID = getCareCommunityList.get(i).getFirstname() + " " + getCareCommunityList.get(i).getLastname() + ", Id:" +
                                        getCareCommunityList.get(i).getBliss_Number();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        //====Add spinner in Episodes
                        loadEpisodes();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mWhichURL == MyServiceRequests.REQ_FETCH_EPISODES_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int showStatus = jsonObject.getInt("status");
                if (showStatus == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    episodesArrayList = new ArrayList<>();
                    Gson gson = new Gson();
                    // The response array is parsed in one step into EpisodesData objects, which
                    // are appended in server order.
                    for (EpisodesData episodesData : gson.fromJson(jsonArray.toString(), EpisodesData[].class)) {
                        episodesArrayList.add(episodesData);
                    }
                    episodesDisplayArray = new ArrayList<>();
                    // The placeholder at index 0 shifts every episode name one place, which the
                    // spinner listeners undo with i - 1.
                    episodesDisplayArray.add("Select");
                    for (EpisodesData episodesData : episodesArrayList) {
                        episodesDisplayArray.add(episodesData.getEventName());
                    }

                    ArrayAdapter<String> episodesArrayListAdapter = new ArrayAdapter<String>(this,
                            R.layout.spinner_items, episodesDisplayArray);
                    episodesArrayListAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    // Only here does the episode spinner get an adapter, after episodesArrayList
                    // is filled, so positions above 0 always have a matching entry.
                    episodesSpinner.setAdapter(episodesArrayListAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failed requests are not handled, so the screen keeps whatever it showed before.
     */
    @Override
    public void onVolleyErrorListener(Object volleyError) {
    }

    private void loadEpisodes() {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<String, String>();
            // The same patient ID used for the members request selects the episodes.
            params.put("blissno", regardingPatientID);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://healthapp.example/pub/appApi/Episodelist.php", MyServiceRequests.REQ_FETCH_EPISODES_LIST);
        }
    }

    /**
     * There is no lower-bound check here. switchFlipper hides this button at index 0, so it cannot
     * be clicked there.
     */
    @OnClick(R.id.goToPreviousRLID)
    public void openDocuments(){
        currentIndex--;
        switchFlipper();
    }

    /**
     * Overrides the Activity method to act as the next-button handler. At the last index, 2 < 2
     * fails and the step stays put.
     */
    @Override
    @OnClick(R.id.goToNextRLID)
    public void openOptionsMenu() {
        if(currentIndex < titles.length - 1) {
            currentIndex++;
            switchFlipper();
        }
    }



    /**
     * Keeps the title, the visible flipper child and the previous button in line with
     * currentIndex, so it must be called after every change to that index.
     */
    private void switchFlipper(){
        stepName.setText(titles[currentIndex]);
        addCareExchangeViewFlipper.setDisplayedChild(currentIndex);

        if(currentIndex == 0)
            goToPreviousRLID.setVisibility(View.GONE);
        else goToPreviousRLID.setVisibility(View.VISIBLE);
    }
}
