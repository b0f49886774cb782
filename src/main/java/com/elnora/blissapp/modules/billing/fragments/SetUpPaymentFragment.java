/*
 * Shows a user's saved payment accounts (credit cards, bank accounts and health insurance) under
 * three tabs, lets the user add new ones through dialogs that post to a server, and copies the
 * selected account into the shared appointment data held by AddConsultDataHolder when saveData is
 * called. The accountType string is the shared state that ties everything together: tab clicks and
 * add buttons set it, each request sends it, and each reply reads it on arrival to decide what to
 * render or reload. A non-empty invoiceId argument switches the screen into invoice mode, where
 * only cards are shown and a signed payment is submitted for that invoice. Every network call
 * shows a progress dialog stored in mHud, and every reply or error hides it.
 */
package com.elnora.blissapp.modules.billing.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.billing.adapters.SavedAccountsAdapter;
import com.elnora.blissapp.modules.billing.interfaces.OnInsuranceProvidersEvent;
import com.elnora.blissapp.modules.billing.interfaces.OnSavedAccountsEvent;
import com.elnora.blissapp.modules.billing.models.InsuranceProviderResponse;
import com.elnora.blissapp.modules.billing.models.InsuranceProviders;
import com.elnora.blissapp.modules.billing.models.SavedAccount;
import com.elnora.blissapp.modules.billing.models.SavedAccountDetails;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The fragment acts as its own listener for saved accounts, string requests and insurance
 * providers, so every reply arrives back on this instance and is interpreted against whatever
 * accountType holds at that moment.
 */
public class SetUpPaymentFragment extends Fragment implements OnSavedAccountsEvent, VolleyRequestCallBack, OnInsuranceProvidersEvent {

    /**
     * Bundle keys used by newInstance and onCreate; the second one carries the invoice id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Never read within this class; it is only passed unchanged into each SavedAccountsAdapter.
     */
    private String mParam1;
    @BindView(R.id.paymentDetailsELID)
    SwipeMenuExpandableListView paymentDetailsELID;

    Unbinder unbinder;


    @BindView(R.id.fromCreditCard)
    TextView fromCreditCard;


    @BindView(R.id.fromBankDirect)
    TextView fromBankDirect;
    @BindView(R.id.headerTabs)
    LinearLayout headerTabs;


    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    /**
     * Replaced each time a list loads successfully. Its getCurrentSelected value is what the save
     * methods and signAndPayBT read, so reloading a tab discards the previous selection.
     */
    private SavedAccountsAdapter adapter;

    /**
     * Both callback fields point at this fragment once onCreateView runs, and they are handed to
     * MyServiceRequests as reply targets.
     */
    OnSavedAccountsEvent onSavedAccountsEvent;

    OnInsuranceProvidersEvent onInsuranceProvidersEvent;

    /**
     * Lists from the most recent card and bank loads; each is overwritten by the next reply for
     * its type.
     */
    private ArrayList<SavedAccount> savedCCAccountDetailses;
    private ArrayList<SavedAccount> savedBankAccountDetailses;

    @BindView(R.id.fromCCLayout)
    LinearLayout fromCCLayout;

    @BindView(R.id.fromHealthInsuranceLayout)
    LinearLayout fromHealthInsuranceLayout;
    @BindView(R.id.fromHealthInsurance)
    TextView fromHealthInsurance;
    @BindView(R.id.fromBankDirectLayout)
    LinearLayout fromBankDirectLayout;
    @BindView(R.id.noInsuranceRB)
    RadioButton noInsuranceRB;
    private OnFragmentInteractionListener mListener;
    /**
     * One field serves every progress dialog. Each request overwrites it, and each callback hides
     * whichever dialog it currently refers to.
     */
    private KProgressHUD mHud;
    /**
     * These are fields rather than locals because the month and year pickers write into them after
     * openCCDialog has returned, and validateCreditCardDetails reads them from here.
     */
    private EditText month;
    private EditText year;

    /**
     * Holds "CreditCard", "insurance" or "Bank_Account". It is compared with equals in saveData,
     * in both saved-account callbacks and in the add-payment reply, so any other spelling falls
     * through every branch.
     */
    String accountType = "CreditCard";

    /**
     * Empty means normal setup mode; non-empty means invoice mode (see onCreateView) and is sent
     * as invoice_id by makePayment.
     */
    private String invoiceId;
    /**
     * param1 becomes mParam1 and param2 becomes invoiceId; pass an empty string as param2 for the
     * normal setup screen.
     */
    public static SetUpPaymentFragment newInstance(String param1, String param2) {
        SetUpPaymentFragment fragment = new SetUpPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.signAndPayBT)
    RelativeLayout signAndPayBT;

    public SetUpPaymentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            invoiceId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_up_payment, container, false);

        // This must run before any bound view is touched; the tab methods called below depend on
        // these bindings.
        unbinder = ButterKnife.bind(this, view);

        // The interface fields are set to this so the request helpers can call back into the
        // fragment.
        onSavedAccountsEvent = this;

        onInsuranceProvidersEvent = this;

        FloatingActionButton addCardButton = (FloatingActionButton) view.findViewById(R.id.action_add_card);

        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only accountType changes here; the visible tab and its styling stay as they
                // were. The add request later sends this value as AccType, and the reply uses it
                // to choose which list to reload.
                accountType = "CreditCard";
                openCCDialog();
            }
        });

        FloatingActionButton addInsuranceButton = (FloatingActionButton) view.findViewById(R.id.action_add_insurance);

        addInsuranceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a provider in this dialog needs insuranceProviders, which is loaded only
                // on the non-invoice path below.
                accountType = "insurance";
                openHealthInsuranceDialog();
            }
        });

        FloatingActionButton addBankButton = (FloatingActionButton) view.findViewById(R.id.action_add_bank);

        addBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountType = "Bank_Account";
                openBankDetailsDialog();
            }
        });


        // In invoice mode, the tab bar and the insurance and bank add buttons are hidden,
        // sign-and-pay is shown, and the card list is loaded. Otherwise the provider list is
        // requested and the insurance tab opens first.
        if(invoiceId.length() > 0){
            headerTabs.setVisibility(View.GONE);
            addInsuranceButton.setVisibility(View.GONE);
            addBankButton.setVisibility(View.GONE);
            signAndPayBT.setVisibility(View.VISIBLE);
            showCreditCard();
        }else {
            // This reply arrives asynchronously in onInsuranceProvidersEventSuccess; until it
            // does, the insurance provider picker has no data.
            new MyServiceRequests(onInsuranceProvidersEvent).getInsuranceProviders(getActivity());
            showHealthInsurances();
        }
        return view;
    }


    /**
     * The call is forwarded only while a listener is set; onDetach clears it.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * This returns true only when the chosen kind of account was copied into the appointment data.
     * For cards and bank, the account type is stored after the save call whatever the result was.
     * For insurance it is stored inside saveInsuranceDetails. Any other accountType returns false.
     */
    public boolean saveData() {
        boolean b = false;
        if (accountType.equals("CreditCard")) {
            b = saveCCDetails();
            AddConsultDataHolder.getInstance().getAppointmentData().setAccType(accountType);
        } else if (accountType.equals("Bank_Account")) {
            b = saveBankDetails();
            AddConsultDataHolder.getInstance().getAppointmentData().setAccType(accountType);
        } else if (accountType.equals("insurance")) {
            b = saveInsuranceDetails();
        }

        return b;
    }

    /**
     * The card fields are copied from the adapter's current selection into the shared appointment
     * data, and issaved is set to "1". With no adapter or no selection, a toast asks the user to
     * choose, and the method returns false.
     */
    private boolean saveCCDetails() {

        if (adapter != null && adapter.getCurrentSelected() != null) {
            SavedAccount currentSelectedAccount = adapter.getCurrentSelected();
            AddConsultDataHolder.getInstance().getAppointmentData().setCcmonth(currentSelectedAccount.getCcmonth());
            AddConsultDataHolder.getInstance().getAppointmentData().setCcyear(currentSelectedAccount.getCcyear());
            AddConsultDataHolder.getInstance().getAppointmentData().setCREDITCARD(currentSelectedAccount.getCREDITCARD());
            AddConsultDataHolder.getInstance().getAppointmentData().setCVV2(currentSelectedAccount.getCVV2());
            AddConsultDataHolder.getInstance().getAppointmentData().setCardname(currentSelectedAccount.getCardname());
            AddConsultDataHolder.getInstance().getAppointmentData().setIssaved("1");
            return true;
        }else{
            Utils.showCustomToast(getString(R.string.select_payment), getActivity());
        }

        return false;
    }

    /**
     * This works the same way as saveCCDetails, but copies the bank name, account and routing
     * numbers, account type and address fields.
     */
    private boolean saveBankDetails() {
        if (adapter != null && adapter.getCurrentSelected() != null) {
            SavedAccount currentSelectedAccount = adapter.getCurrentSelected();
            AddConsultDataHolder.getInstance().getAppointmentData().setCardname(currentSelectedAccount.getCardname());
            AddConsultDataHolder.getInstance().getAppointmentData().setBankAccType(currentSelectedAccount.getBankAccType());
            AddConsultDataHolder.getInstance().getAppointmentData().setBankName(currentSelectedAccount.getBankName());
            AddConsultDataHolder.getInstance().getAppointmentData().setAccNo(currentSelectedAccount.getAccNo());
            AddConsultDataHolder.getInstance().getAppointmentData().setRoutingId(currentSelectedAccount.getRoutingId());
            AddConsultDataHolder.getInstance().getAppointmentData().setBankAddress(currentSelectedAccount.getBankAddress());
            AddConsultDataHolder.getInstance().getAppointmentData().setBankCity(currentSelectedAccount.getBankCity());
            AddConsultDataHolder.getInstance().getAppointmentData().setBankState(currentSelectedAccount.getBankState());
            AddConsultDataHolder.getInstance().getAppointmentData().setBankZipcode(currentSelectedAccount.getBankZipcode());

            AddConsultDataHolder.getInstance().getAppointmentData().setIssaved("1");
            return true;
        }else{
            Utils.showCustomToast(getString(R.string.select_payment), getActivity());
        }

        return false;
    }

    /**
     * The insurance name and number are copied, and member and group ids are cleared to empty
     * strings. When nothing is selected, the "no insurance" radio button can still make this
     * succeed.
     */
    private boolean saveInsuranceDetails() {
        if (adapter != null && adapter.getCurrentSelected() != null) {
            SavedAccount currentSelectedAccount = adapter.getCurrentSelected();
            AddConsultDataHolder.getInstance().getAppointmentData().setPrimaryinsurance(currentSelectedAccount.getInsurance());
            AddConsultDataHolder.getInstance().getAppointmentData().setPrimaryinsurancenumber(currentSelectedAccount.getInsurancenumber());
            AddConsultDataHolder.getInstance().getAppointmentData().setMem_id("");
            AddConsultDataHolder.getInstance().getAppointmentData().setGroup_id("");
            AddConsultDataHolder.getInstance().getAppointmentData().setAccType(accountType);
            return true;
        }else{
            // This is consulted only when no account is selected, so a selected account takes
            // precedence over the radio button.
            if (noInsuranceRB.isChecked()) {
                // "nopaymentmethod" is stored as the account type so later steps can tell that no
                // payer was chosen.
                AddConsultDataHolder.getInstance().getAppointmentData().setAccType("nopaymentmethod");
                return true;
            }else{
                Utils.showCustomToast(getString(R.string.select_payment) , getActivity());
            }
        }
        return  false;
    }

    /**
     * The cards and bank tabs hide the no-insurance option; only the insurance tab may show it.
     */
    @OnClick(R.id.fromCreditCard)
    public void showCreditCard() {
        noInsuranceRB.setVisibility(View.GONE);
        accountType = "CreditCard";
        switchTabs(0);
    }

    @OnClick(R.id.fromHealthInsurance)
    public void showHealthInsurances() {
        // The option is shown only when the stored preference equals "1", ignoring case. In any
        // other case its visibility is left as it was, and the card and bank tabs have already
        // hidden it.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_NO_INSURANCE_OPTION").equalsIgnoreCase("1")) {
            noInsuranceRB.setVisibility(View.VISIBLE);
        }
        accountType = "insurance";
        switchTabs(1);
    }

    @OnClick(R.id.fromBankDirect)
    public void showBankDirect() {
        noInsuranceRB.setVisibility(View.GONE);
        accountType = "Bank_Account";
        switchTabs(2);
    }

    /**
     * 0 is cards, 1 is insurance and 2 is bank; any other value does nothing. Each case styles
     * exactly one tab as active. Cards and bank reload through refreshData, while insurance uses
     * the string request with REQ_INSURANCE_DETAILS.
     */
    public void switchTabs(int i) {
        switch (i) {
            case 0:
                activateFromCC();
                deactivateFromHealthInsurance();
                deactivateFromBankDirect();
                refreshData();
                break;
            case 1:
                deactivateFromCC();
                activateFromHealthInsurance();
                deactivateFromBankDirect();
                fetchInsurance();
                break;
            case 2:
                deactivateFromCC();
                deactivateFromHealthInsurance();
                activateFromBankDirect();
                refreshData();
                break;
        }

    }


    /**
     * Active tabs get the active background and accent text; the matching deactivate methods
     * restore the inactive background with white text.
     */
    private void activateFromCC() {
        fromCCLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromCreditCard.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFromCC() {
        fromCCLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromCreditCard.setTextColor(getActivity().getResources().getColor(R.color.white));

    }


    private void activateFromHealthInsurance() {
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromHealthInsurance.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFromHealthInsurance() {
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromHealthInsurance.setTextColor(getActivity().getResources().getColor(R.color.white));

    }


    private void activateFromBankDirect() {
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromBankDirect.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFromBankDirect() {
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromBankDirect.setTextColor(getActivity().getResources().getColor(R.color.white));

    }


    /**
     * The branch is chosen by accountType when the reply arrives, not when it was requested. An
     * "insurance" value matches neither branch, so the progress dialog is hidden and nothing else
     * changes.
     */
    @Override
    public void onSavedAccountsEventSuccess(Response<SavedAccountDetails> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (accountType.equals("CreditCard")) {
            // An empty list switches the screen to the "no card linked" message instead of the
            // list.
            savedCCAccountDetailses = response.body().getResponse();
            if (savedCCAccountDetailses.size() > 0) {
                dataAvailableTVID.setVisibility(View.GONE);
                paymentDetailsELID.setVisibility(View.VISIBLE);
                // Only the card adapter receives invoiceId, through a five-argument constructor;
                // the bank and insurance adapters use the four-argument form.
                adapter = new SavedAccountsAdapter(getActivity(), savedCCAccountDetailses, accountType, mParam1, invoiceId);
                paymentDetailsELID.setAdapter(adapter);
            } else {
                paymentDetailsELID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
                dataAvailableTVID.setText(getActivity().getResources().getString(R.string.no_credit_card_linked));
            }


        } else if (accountType.equals("Bank_Account")) {
            savedBankAccountDetailses = response.body().getResponse();

            if (savedBankAccountDetailses.size() > 0) {
                paymentDetailsELID.setVisibility(View.VISIBLE);
                dataAvailableTVID.setVisibility(View.GONE);
                adapter = new SavedAccountsAdapter(getActivity(), savedBankAccountDetailses, accountType, mParam1);
                paymentDetailsELID.setAdapter(adapter);
            } else {
                paymentDetailsELID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
                dataAvailableTVID.setText(getActivity().getResources().getString(R.string.no_bank_linked));
            }

        }
    }

    /**
     * A failure shows the same empty-state message as an empty list for the current type, so the
     * user sees "none linked" rather than an error.
     */
    @Override
    public void onSavedAccountsEventFailure(String t) {
        AppUtilities.hideProgressDialog(mHud);
        if (accountType.equals("CreditCard")) {
            paymentDetailsELID.setVisibility(View.GONE);
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(getActivity().getResources().getString(R.string.no_credit_card_linked));

        } else if (accountType.equals("Bank_Account")) {
            paymentDetailsELID.setVisibility(View.GONE);
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(getActivity().getResources().getString(R.string.no_bank_linked));
        }

    }

    /**
     * The request carries the stored user id as blissno and the current accountType, so it returns
     * only accounts of that type. No online check is made before sending it.
     */
    public void refreshData() {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.fetching_accounts));
        SavedAccountDetails account = new SavedAccountDetails();
        account.setBlissno(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        account.setAccounttype(accountType);
        new MyServiceRequests(onSavedAccountsEvent).getSavedAccounts(account, getActivity());
    }

    /**
     * Runs only when online. Offline, no dialog appears and the list keeps its previous state. The
     * reply comes back to onVolleyResultListener with REQ_INSURANCE_DETAILS.
     */
    private void fetchInsurance() {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.fetching_insaurance));
            // The server expects the user id under the key "caregver" and the fixed type value
            // "bankinfoblockhi".
            Map<String, String> param = new HashMap<String, String>();
            param.put("caregver", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("type", "bankinfoblockhi");
            MyServiceRequests.makingStringRequest(getActivity(), param, this, Request.Method.POST,
                    "https://payments.example/pub/php/checkpaymnetsetup.php", MyServiceRequests.REQ_INSURANCE_DETAILS);
        }
    }


    /**
     * This holds the most recent insurance list parsed from REQ_INSURANCE_DETAILS.
     */
    private ArrayList<SavedAccount> savedInsuaranceAccountDetailses;

    /**
     * Dispatches on the request code passed to makingStringRequest: REQ_INSURANCE_DETAILS is the
     * insurance list, REQ_ADD_PAYMENT_METHOD is the result of adding an account and
     * REQ_INVOICE_PAYMENT is the payment result. The progress dialog is hidden first for every
     * code. Parse errors are printed and swallowed, which leaves the screen as it was.
     */
    @Override
    public void onVolleyResultListener(Object response, int requestType) {
        AppUtilities.hideProgressDialog(mHud);
        if (requestType == MyServiceRequests.REQ_INSURANCE_DETAILS) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // Only status 1 counts as success; any other status shows the empty insurance
                // message.
                if (jsonObject.getInt("status") == 1) {
                    JSONArray responseArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds SavedAccount objects rather than plain maps.
                    Type type = new TypeToken<ArrayList<SavedAccount>>() {
                    }.getType();

                    savedInsuaranceAccountDetailses = gson.fromJson(responseArray.toString(), type);
                    if (savedInsuaranceAccountDetailses.size() > 0) {
                        dataAvailableTVID.setVisibility(View.GONE);
                        paymentDetailsELID.setVisibility(View.VISIBLE);
                        adapter = new SavedAccountsAdapter(getActivity(), savedInsuaranceAccountDetailses, accountType, mParam1);
                        paymentDetailsELID.setAdapter(adapter);
                    } else {
                        paymentDetailsELID.setVisibility(View.GONE);
                        dataAvailableTVID.setVisibility(View.VISIBLE);
                        dataAvailableTVID.setText(R.string.no_insauranc_acc_linked);
                    }
                } else {

                    paymentDetailsELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setText(R.string.no_insauranc_acc_linked);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == MyServiceRequests.REQ_ADD_PAYMENT_METHOD) {
            // After an account is added, the list for the current type is reloaded: cards and bank
            // through refreshData, and everything else through fetchInsurance. A non-1 status
            // shows the server's "response" text.
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.getInt("status") == 1) {
                    if (accountType.equals("CreditCard") || accountType.equals("Bank_Account")) {
                        refreshData();
                    } else {
                        fetchInsurance();
                    }
                } else {
                    Utils.showCustomToast(jsonObject.getString("response"), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == MyServiceRequests.REQ_INVOICE_PAYMENT) {
            // A successful payment closes the host activity. On failure, the server's "message"
            // text is shown, which is a different key from the one used in the add-payment reply.
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.getInt("status") == 1) {
                    Utils.showCustomToast("Successfully paid", getActivity());
                    getActivity().finish();
                } else {
                    Utils.showCustomToast(jsonObject.getString("message"), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A network error only hides the progress dialog, so the list and any open dialogs stay as
     * they were.
     */
    @Override
    public void onVolleyErrorListener(Object response) {
        AppUtilities.hideProgressDialog(mHud);
    }


    /**
     * The dialog cannot be cancelled, so back presses and outside taps do not close it; only
     * Cancel or a successful validation dismisses it. The transparent window background lets the
     * layout's own shape show through.
     */
    public void openCCDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_credit_card_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelTV = (TextView) dialog.findViewById(R.id.cancel);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each new dialog rebinds the month and year fields, so the pickers always write into the
        // dialog currently open.
        month = (EditText) dialog.findViewById(R.id.month);
        year = (EditText) dialog.findViewById(R.id.year);
        final MaskedEditText cardNumber = (MaskedEditText) dialog.findViewById(R.id.cardNumber);
        cardNumber.setTypeface(Utils.aBlissRegularFont);
        // The number keypad is forced on the masked card field.
        cardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        final EditText cvv = (EditText) dialog.findViewById(R.id.cvv);
        final EditText nameOnCard = (EditText) dialog.findViewById(R.id.nameOnCard);
        RelativeLayout saveNewBT = (RelativeLayout) dialog.findViewById(R.id.saveNewBT);

        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMonthsArrayView();
            }
        });

        year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openYearsArrayView();
            }
        });


        saveNewBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed inside validateCreditCardDetails once the fields pass; the
                // boolean result is not used here.
                validateCreditCardDetails(cardNumber, cvv, nameOnCard, dialog);
            }
        });

        dialog.show();
    }

    /**
     * The picker index runs from 0 to the length of monthsArray minus 1, and the formatter shows
     * the month string for each index. On OK, the displayed string itself, not the index, is
     * written into the month field.
     */
    private void openMonthsArrayView() {
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        final NumberPicker picker = builder.minValue(0)
                .maxValue(AppUtilities.monthsArray.length - 1)
                .separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_accent))
                .textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return AppUtilities.monthsArray[value];
                    }
                })
                .build();
        new AlertDialog.Builder(getActivity()).setTitle(R.string.sel_month).setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        month.setText(AppUtilities.monthsArray[picker.getValue()]);
                    }
                })
                .show();

    }

    /**
     * This works the same way as the month picker, but over the ten years built by getYearsArray;
     * the year text written into the field is what gets sent as ccyear.
     */
    private void openYearsArrayView() {
        final String[] yearsArray = getYearsArray();
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        final NumberPicker picker = builder.minValue(0)
                .maxValue(yearsArray.length - 1)
                .separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_accent))
                .textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return yearsArray[value];
                    }
                })
                .build();
        new AlertDialog.Builder(getActivity()).setTitle(R.string.sel_year).setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        year.setText(yearsArray[picker.getValue()]);
                    }
                })
                .show();
    }

    /**
     * This builds ten year strings starting at the current calendar year. For a current year Y,
     * the entries are Y, Y+1, and so on up to Y+9. The i == 0 branch gives Y, which is the same as
     * Y + 0.
     */
    private String[] getYearsArray() {
        String[] arr = new String[10];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 10; i++) {
            int currentYearIndex = i == 0 ? year : year + i;
            arr[i] = (currentYearIndex) + "";
        }
        return arr;
    }

    /**
     * This is a field because the account-type picker fills it after openBankDetailsDialog
     * returns, and validateBankDetails reads it directly rather than taking it as a parameter.
     */
    private EditText bankAccountType;

    /**
     * Like the card dialog, this one cannot be cancelled. Save runs validateBankDetails with the
     * eight text fields, and the account type is chosen from a picker instead of being typed.
     */
    public void openBankDetailsDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_bank_account_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelTV = (TextView) dialog.findViewById(R.id.cancel);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText nameOfPerson = (EditText) dialog.findViewById(R.id.nameOfPerson);
        bankAccountType = (EditText) dialog.findViewById(R.id.bankAccountType);
        final EditText BankName = (EditText) dialog.findViewById(R.id.BankName);
        final EditText bankAccountNumber = (EditText) dialog.findViewById(R.id.bankAccountNumber);
        final EditText routingNumber = (EditText) dialog.findViewById(R.id.routingNumber);
        final EditText addressOfPerson = (EditText) dialog.findViewById(R.id.addressOfPerson);
        final EditText cityofPerson = (EditText) dialog.findViewById(R.id.cityofPerson);
        final EditText stateOfPerson = (EditText) dialog.findViewById(R.id.stateOfPerson);
        final EditText zipCodeOfPerson = (EditText) dialog.findViewById(R.id.zipCodeOfPerson);
        RelativeLayout saveNewBT = (RelativeLayout) dialog.findViewById(R.id.saveNewBT);


        bankAccountType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBankAccountTypeView();
            }
        });


        saveNewBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateBankDetails(nameOfPerson, BankName, bankAccountNumber, routingNumber, addressOfPerson, cityofPerson,
                        stateOfPerson, zipCodeOfPerson, dialog);
            }
        });

        dialog.show();
    }

    /**
     * The picker runs over AppUtilities.accountTypeArray. On OK, the selected label is written
     * into bankAccountType and later sent as BankAccType.
     */
    private void openBankAccountTypeView() {
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        final NumberPicker picker = builder.minValue(0)
                .maxValue(AppUtilities.accountTypeArray.length - 1)
                .separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_accent))
                .textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark))
                .textSize(18)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return AppUtilities.accountTypeArray[value];
                    }
                })
                .build();
        new AlertDialog.Builder(getActivity()).setTitle("Select Account Type").setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bankAccountType.setText(AppUtilities.accountTypeArray[picker.getValue()]);
                    }
                })
                .show();
    }

    /**
     * This is a field so that the provider picker can write the chosen name into the dialog that
     * is currently open.
     */
    private EditText insuranceProvider;

    /**
     * Unlike the other two dialogs, the provider is not typed in. It comes from a picker that also
     * records the payer id and master id used when saving.
     */
    public void openHealthInsuranceDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_health_insurance);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelTV = (TextView) dialog.findViewById(R.id.cancel);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        insuranceProvider = (EditText) dialog.findViewById(R.id.insuranceProvider);
        final EditText memberId = (EditText) dialog.findViewById(R.id.memberId);
        final EditText groupIdNumber = (EditText) dialog.findViewById(R.id.groupIdNumber);
        RelativeLayout saveNewBT = (RelativeLayout) dialog.findViewById(R.id.saveNewBT);

        insuranceProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the picker, for example when the provider list is
                // still null, is printed and swallowed, so the tap simply does nothing.
                try {
                    openInsuranceProviderPickerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        saveNewBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateHealthInsurance(memberId, groupIdNumber, dialog);
            }
        });

        dialog.show();
    }

    /**
     * On OK, three values are taken from the same list entry: the name into the field, getPayer_Id
     * into insuranceProviderNumber and getInsuranceMasterID into insuranceMasterId.
     * validateHealthInsurance sends the last two.
     */
    private void openInsuranceProviderPickerView() {
        final MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(getActivity());
        final NumberPicker picker = builder.minValue(0)
                .maxValue(insuranceProviders.size() - 1)
                .separatorColor(ContextCompat.getColor(getActivity(), R.color.abliss_accent))
                .textColor(ContextCompat.getColor(getActivity(), R.color.abliss_primary_dark))
                .textSize(14)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return insuranceProviders.get(value).getName();
                    }
                })
                .build();
        new AlertDialog.Builder(getActivity()).setTitle(R.string.sel_insau_provider).setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        insuranceProvider.setText(insuranceProviders.get(picker.getValue()).getName());
                        insuranceProviderNumber = insuranceProviders.get(picker.getValue()).getPayer_Id();
                        insuranceMasterId = insuranceProviders.get(picker.getValue()).getInsuranceMasterID();
                    }
                })
                .show();
    }

    /**
     * This is filled only by onInsuranceProvidersEventSuccess, and that request is made only
     * outside invoice mode.
     */
    private ArrayList<InsuranceProviders> insuranceProviders;

    @Override
    public void onInsuranceProvidersEventSuccess(Response<InsuranceProviderResponse> response) {
        insuranceProviders = response.body().getResponse();
    }

    /**
     * A failure leaves insuranceProviders as it was, so the picker still sees null if no earlier
     * load succeeded.
     */
    @Override
    public void onInsuranceProvidersEventFailure(String t) {

    }

    /**
     * Month, year, CVV and name must be non-empty, and the card text length must be between 15 and
     * 16. For example, 14 characters are rejected, while 15 or 16 pass. The length is checked on
     * getText(), but the value sent is getText(true).
     */
    private boolean validateCreditCardDetails(MaskedEditText cardNumber, EditText cvv, EditText nameOnCard, Dialog dialog) {
        boolean isValid = true;
        if (month.getText().toString().length() == 0 || year.getText().toString().length() == 0 ||
                cardNumber.getText().toString().length() < 15 || cardNumber.getText().toString().length() > 16 ||
                cvv.getText().toString().length() == 0 || nameOnCard.getText().toString().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_credit_details), getActivity());
            return false;
        }else{
            // The dialog is dismissed once the fields pass, before the online check; when offline,
            // no request is sent.
            dialog.dismiss();
        }
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_card));
            Map<String, String> param = new HashMap<String, String>();
            // customerID and loginID are both taken from the stored USER_ID.
            param.put("customerID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("loginID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("CREDITCARD", cardNumber.getText(true).toString());
            param.put("CVV2", cvv.getText().toString());
            param.put("ccmonth", month.getText().toString());
            param.put("ccyear", year.getText().toString());
            param.put("cardname", nameOnCard.getText().toString());
            // accountType is "CreditCard" here because the add-card button sets it just before
            // opening this dialog.
            param.put("AccType", accountType);
            MyServiceRequests.makingStringRequest(getActivity(), param, this, Request.Method.POST,
                    "https://payments.example/pub/appApi/setuppaymenttype.php", MyServiceRequests.REQ_ADD_PAYMENT_METHOD);

        }

        // This is true whenever the fields passed, whether or not a request was actually sent.
        return isValid;
    }

    /**
     * All eight text fields plus the picked account type must be non-empty; no length or format
     * checks are made. On success, the dialog closes and, when online, the bank details are posted
     * with AccType "Bank_Account".
     */
    private boolean validateBankDetails(EditText nameOfPerson, EditText bankName, EditText bankAccountNumber, EditText routingNumber,
                                        EditText addressOfPerson, EditText cityOfPerson, EditText stateOfPerson, EditText zipCodeOfPerson,
                                        Dialog dialog) {
        boolean isValid = true;

        if (nameOfPerson.getText().toString().length() == 0 || bankAccountType.getText().toString().length() == 0 || bankName.getText().toString().length() == 0 ||
                bankAccountNumber.getText().toString().length() == 0 || routingNumber.getText().toString().length() == 0 || addressOfPerson.getText().toString().length() == 0 ||
                cityOfPerson.getText().toString().length() == 0 || stateOfPerson.getText().toString().length() == 0 || zipCodeOfPerson.getText().toString().length() == 0) {

            Utils.showCustomToast(getString(R.string.enter_bank_details), getActivity());
            return false;
        }

        dialog.dismiss();
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_bank));
            Map<String, String> param = new HashMap<String, String>();
            param.put("customerID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("loginID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("BankName", bankName.getText().toString());
            param.put("RoutingId", routingNumber.getText().toString());
            param.put("AccNo", bankAccountNumber.getText().toString());
            param.put("BankAddress", addressOfPerson.getText().toString());
            param.put("BankCity", cityOfPerson.getText().toString());
            param.put("BankState", stateOfPerson.getText().toString());
            param.put("BankZipcode", zipCodeOfPerson.getText().toString());
            param.put("BankAccType", bankAccountType.getText().toString());
            param.put("AccType", accountType);
            MyServiceRequests.makingStringRequest(getActivity(), param, this, Request.Method.POST,
                    "https://payments.example/pub/appApi/setuppaymenttype.php", MyServiceRequests.REQ_ADD_PAYMENT_METHOD);

        }

        return isValid;
    }

    /**
     * This starts as "" so that the length check in validateHealthInsurance can run before any
     * provider is picked. insuranceMasterId stays null until the picker sets both values together.
     */
    String insuranceProviderNumber = "";
    private String insuranceMasterId;

    /**
     * A provider must have been picked (a non-empty payer id), and member id and group id must be
     * non-empty. The payer id is sent as primaryinsurance and the member id as
     * primaryinsurancenumber.
     */
    private boolean validateHealthInsurance(EditText memberId, EditText groupIdNumber, Dialog dialog) {
        boolean isValid = true;
        if (insuranceProviderNumber.length() == 0 || memberId.getText().toString().length() == 0 || groupIdNumber.getText().toString().length() == 0) {

            Utils.showCustomToast(getString(R.string.enter_insau_details), getActivity());
            return false;

        }

        dialog.dismiss();
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_insaurance));
            Map<String, String> param = new HashMap<String, String>();
            param.put("customerID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("loginID", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("primaryinsurance", insuranceProviderNumber);
            param.put("primaryinsurancenumber", memberId.getText().toString());
            param.put("InsuranceMasterID", insuranceMasterId);
            param.put("GroupID", groupIdNumber.getText().toString());
            param.put("AccType", accountType);
            MyServiceRequests.makingStringRequest(getActivity(), param, this, Request.Method.POST,
                    "https://payments.example/pub/appApi/setuppaymenttype.php", MyServiceRequests.REQ_ADD_PAYMENT_METHOD);
        }
        return isValid;
    }

    /**
     * The selected account's id is passed on as the card id for payment, so a row must be selected
     * before a signature is requested.
     */
    @OnClick(R.id.signAndPayBT)
    public void signAndPayBT() {
        if(adapter != null && adapter.getCurrentSelected() != null){
            initSignatureDialog(adapter.getCurrentSelected().getId());
        }else{
            Utils.showCustomToast("Please select card for making payment.", getActivity());
        }

    }

    /**
     * These hold the signature dialog and pad currently open; initSignatureDialog creates new ones
     * on each call.
     */
    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;

    /**
     * The dialog uses the default cancelable behaviour. Done hands over to doneSignature with this
     * account id, and Cancel only clears the pad, leaving the dialog open.
     */
    private void initSignatureDialog(final String ccID) {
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

                // The flag records that the pad holds strokes; onClear resets it so a cleared pad
                // cannot be submitted.
                isSignatureDone = true;
                //Event triggered when the pad is signed
            }

            @Override
            public void onClear() {
                isSignatureDone = false;
            }
        });
        mSignatureDialog.show();
        TextView done_sign = (TextView) mSignatureDialog.findViewById(R.id.done_sign);
        done_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSignature(ccID);
            }
        });
        TextView cancelSign = (TextView) mSignatureDialog.findViewById(R.id.cancel_sign);
        cancelSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPad();
            }
        });
    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    /**
     * This field is shared across signature dialogs; it is set by the pad listener and read by
     * doneSignature.
     */
    private boolean isSignatureDone = false;
    private Bitmap mSignnatureBitmap = null;

    /**
     * Payment proceeds only after the pad has reported a signature and produced a bitmap, which
     * makePayment sends with the account id.
     */
    private void doneSignature(String ccID) {
        if (isSignatureDone) {
            // A fresh bitmap is taken from the pad at the moment Done is pressed.
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();

        } else {
            mSignnatureBitmap = null;
        }
        if (mSignnatureBitmap != null) {
            // makePayment encodes the stored bitmap while building its parameters, so the request
            // is prepared before the pad is cleared and the dialog closed.
            makePayment(ccID);
            mSignatureDialog.dismiss();
            clearPad();
        } else {
            Utils.showCustomToast("Please sign", getActivity());
        }
    }

    /**
     * Online only. The reply arrives as REQ_INVOICE_PAYMENT. invoiceId is the value taken from the fragment
     * arguments.
     */
    private void makePayment(String creditCardID) {
        // Each parameter is a string: the user id appears as both patientid and loginuser, and the
        // signature is sent as a base64 PNG data string.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.fetching_insaurance));
            Map<String, String> param = new HashMap<String, String>();
            param.put("patientid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            param.put("creditcard_id", creditCardID);
            param.put("invoice_id", invoiceId);
            param.put("sigData", getBase64String(mSignnatureBitmap));
            param.put("loginuser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            MyServiceRequests.makingStringRequest(getActivity(), param, this, Request.Method.POST,
                    "https://payments.example/pub/appApi/dopayment.php?", MyServiceRequests.REQ_INVOICE_PAYMENT);
        }
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect on the result. Base64.DEFAULT
     * adds line breaks within the encoded text.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        // The "data:image/png;base64," prefix turns the bytes into a data-URI string, which is
        // what the server receives in sigData.
        String encoded = "data:image/png;base64,"+Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encoded;
    }
}
