/*
 * Shows the logged-in user's security questions and lets them add one through a modal dialog.
 * onCreateView binds the views and starts a "get" request. loadSecurityQuestion builds a POST form
 * map and makeRequest sends it through MyServiceRequests with this fragment as the callback.
 * onVolleyResultListener hides the progress HUD and branches on the request code: a list reply is
 * rendered as numbered text, and a successful add closes the dialog and fetches the list again.
 * The dialog and HUD fields are shared between the code that opens them and the reply handlers
 * that close them.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's security questions and adds new ones through a dialog. Both calls go to one
 * endpoint, and the replies are told apart by request code: REQ_GET_SEQURITY_QUESTION for the
 * list and REQ_SET_SEQURITY_QUESTION for an add.
 */
public class SecurityQuestionsFragment extends Fragment implements VolleyRequestCallBack {

    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach; onButtonPressed does nothing while it is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views are not held after the fragment's view is gone.
     */
    Unbinder unbinder;
    /**
     * Assigned by the generated binding; these view fields are null before onCreateView binds and
     * after onDestroyView unbinds.
     */
    @BindView(R.id.resultText)
    TextView resultText;
    @BindView(R.id.noResultsText)
    TextView noResultsText;
    @BindView(R.id.questionTabCount)
    TextView questionTabCount;

    /**
     * The add dialog most recently opened, kept as a field so that a successful add reply can
     * dismiss it.
     */
    private Dialog dialog;

    /**
     * HUD of the latest request; each send replaces it, and both Volley callbacks hide it.
     */
    private KProgressHUD mHud;

    public SecurityQuestionsFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments go into a Bundle rather than fields so they survive when the system recreates the
     * fragment through the empty constructor.
     */
    public static SecurityQuestionsFragment newInstance(String param1, String param2) {
        SecurityQuestionsFragment fragment = new SecurityQuestionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without newInstance; both parameter fields then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_security_questions, container, false);
        // Binding must come before the fetch, because the asynchronous reply writes into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        // Initial load; question and answer are empty because the "get" branch does not send them.
        loadSecurityQuestion("get", getString(R.string.fetching_data), "", "");

        return view;
    }

    /**
     * Fetches the security questions ("get") or adds a new one (any other type).
     */
    private void loadSecurityQuestion(String type, String msg, String question, String answer) {

        // When offline nothing is sent and no HUD is shown, so the call has no visible effect.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> request = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(getActivity(), msg);

            // The server identifies the user by the id stored in shared preferences under
            // "USER_ID".
            request.put("LoginUser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            request.put("type", type);

            // Compared with equalsIgnoreCase, so "GET" also fetches; any other type, such as
            // "set", posts the question and answer as well.
            if (type.equalsIgnoreCase("get")) {
                makeRequest(request, MyServiceRequests.REQ_GET_SEQURITY_QUESTION);
            } else {

                request.put("question", question);
                request.put("answer", answer);

                makeRequest(request, MyServiceRequests.REQ_SET_SEQURITY_QUESTION);
            }
        }
    }

    private void makeRequest(Map<String, String> request, int requestCode) {

        // Always a POST of the form map; requestCode comes back with the reply so
        // onVolleyResultListener can route it.
        MyServiceRequests.makingStringRequest(getActivity(), request, this, Request.Method.POST, "https://portal.example/pub/appApi/securityquestion.php", requestCode);
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the host it was detached from.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unbinding keeps a second call from reaching the binding, which
        // throws if unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // The HUD is hidden first for every reply, whichever request it answers.
        AppUtilities.hideProgressDialog(mHud);

        if (requestCode == MyServiceRequests.REQ_GET_SEQURITY_QUESTION) {

            try {

                String question = "";
                JSONObject res = new JSONObject(result.toString());

                int status = res.getInt("status");

                // Any status other than 1 leaves the list view unchanged.
                if (status == 1) {

                    JSONArray resArray = res.getJSONArray("response");

                    if (resArray.length() > 0) {
                        resultText.setVisibility(View.VISIBLE);
                        noResultsText.setVisibility(View.GONE);

                        for (int i = 0; i < resArray.length(); i++) {
                            // Builds one block per question; for example, questions "A" and "B"
                            // give "Q 1 A\n\nQ 2 B\n\n".
                            question += "Q " + (i + 1) + " " + resArray.getJSONObject(i).getString("SecurityQuestion") + "\n\n";
                        }
                        resultText.setText(question);
                        // Concatenating with "" turns the count into text, since setText with an
                        // int would be read as a resource id.
                        questionTabCount.setText("" + resArray.length());

                    } else {
                        resultText.setVisibility(View.GONE);
                        noResultsText.setVisibility(View.VISIBLE);

                    }
                }

            } catch (Exception e) {
                // Malformed JSON or a missing key only prints the trace; the views keep their
                // previous state.
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_SET_SEQURITY_QUESTION) {
            try {

                JSONObject res = new JSONObject(result.toString());

                int status = res.getInt("status");
                // The server's message is shown whether the add succeeded or not, so failures also
                // reach the user.
                Utils.showCustomToast(res.getString("response"), getActivity());

                if (status == 1) {

                    // On failure the dialog stays open so the user can correct the entry.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Fetches the list again so the new question appears; this starts a new HUD.
                    loadSecurityQuestion("get", getString(R.string.fetching_data), "", "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // On a network error only the HUD is hidden; no message is shown and an open dialog stays
        // open.
        AppUtilities.hideProgressDialog(mHud);
    }

    @OnClick(R.id.addQuestions)
    public void openAddDialog() {
        showAddFromEmailDialog(getActivity());
    }

    public void showAddFromEmailDialog(Activity activity) {
        // A new dialog is built on each call and replaces the one held in the field.
        dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches do not close it; only the cancel
        // view or a successful add does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_security_question_dialog);

        EditText questionET = (EditText) dialog.findViewById(R.id.questionET);
        EditText answerET = (EditText) dialog.findViewById(R.id.answerET);
        EditText confirmAnswerET = (EditText) dialog.findViewById(R.id.confirmAnswerET);
        RelativeLayout addQuestionBT = (RelativeLayout) dialog.findViewById(R.id.addQuestionBT);
        TextView cancelIV = (TextView) dialog.findViewById(R.id.cancelIV);
        addQuestionBT.setOnClickListener((v -> {
            // Text is read when the add button is clicked, not when the dialog is built.
            String confirmAns = confirmAnswerET.getText().toString(),
                    ans = answerET.getText().toString(),
                    ques = questionET.getText().toString();

            addQuestion(confirmAns, ans, ques);

        }));

        cancelIV.setOnClickListener((v -> {
            dialog.dismiss();
        }));

        dialog.show();
    }

    /**
     * Parameters arrive as confirm, answer, question, while loadSecurityQuestion takes question
     * before answer.
     */
    private void addQuestion(String confirmAns, String ans, String ques) {

        if (validate(confirmAns, ans, ques)) {

            loadSecurityQuestion("set", getString(R.string.add_question), ques, ans);
        }

    }

    /**
     * Checks run in order question, answer, confirmation, match; the first failure shows its toast
     * and returns false. Only zero length counts as empty, so spaces pass. With answer "cat" and
     * confirmation "Cat" the empty checks pass and the match fails, since equals is
     * case-sensitive.
     */
    private boolean validate(String confirmAns, String ans, String ques) {

        if (ques.length() == 0) {
            Utils.showCustomToast(getString(R.string.ques_not_empty), getActivity());
            return false;
        } else if (ans.length() == 0) {
            Utils.showCustomToast(getString(R.string.ans_not_empty), getActivity());
            return false;
        } else if (confirmAns.length() == 0) {
            Utils.showCustomToast(getString(R.string.confirm_ans_not_empty), getActivity());
            return false;
        } else if (!confirmAns.equals(ans)) {
            Utils.showCustomToast(getString(R.string.ans_not_match), getActivity());
            return false;
        }

        return true;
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
