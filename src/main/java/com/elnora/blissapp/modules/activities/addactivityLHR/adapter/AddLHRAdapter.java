/*
 * Shows a list of activity folders, each as a row whose children are the folder's items. Rows
 * whose name contains "Symptom" let the user tick items and save them; any other row opens an item
 * through the fragment when tapped. Ticked items are kept in selectedPicks and mirrored into the
 * shared LHRActivityDataholder as one comma-joined string. The save button sends a GET that
 * returns the current time and an end time, and only a status of 1 there leads to the POST of the
 * selection. Both replies arrive in onVolleyResultListener, which tells them apart by request
 * code.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addactivityLHR.AddactivityLHRPatient;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.ActivityFolder;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.IntakeItem;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.LHRActivityDataholder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter with one row per ActivityFolder; each IntakeItem in the folder is inflated as a child
 * view. Rows whose name contains "Symptom" get checkboxes and a save button. Saving runs two
 * requests in order: REQUESST_LHR_PATIENT_FIRST_URL fetches times, then
 * REQUESST_LHR_PATIENT_SECOND_URL posts the selection.
 */
public class AddLHRAdapter extends RecyclerView.Adapter<AddLHRAdapter.RecyclerViewHolders> implements VolleyRequestCallBack {
    /**
     * Name of the folder being bound: onBindViewHolder sets it and addSubFOlders reads it straight
     * after, so the Symptom test for the children uses the row just bound.
     */
    String name;
    LayoutInflater inflater;
    private Activity context;
    private final List<ActivityFolder> sectionItemList;
    private final AddactivityLHRPatient fragment;
    private KProgressHUD mHud;
    /**
     * endTime and cdatetime are filled from the first reply and sent by Addsymptom; they stay null
     * until that reply has been parsed.
     */
    String endTime,cdatetime,name_mainactivity;
    /**
     * Each pick is "ACTID||POSITION||PROGRAMID". The list keeps the order in which items were
     * ticked, holds no duplicates, and outlives rebinds so that checkboxes can be restored.
     */
    private final List<String> selectedPicks = new ArrayList<>();

    public AddLHRAdapter(Activity activity, List<ActivityFolder> profileItems, AddactivityLHRPatient addactivityLHR) {
        this.context = activity;
        this.sectionItemList = profileItems;
        inflater = LayoutInflater.from(activity);
        this.fragment= addactivityLHR;
        // Resets the shared selection to an empty string; getAttachfile reads its length, so it
        // needs a non-null value before any save.
        LHRActivityDataholder.getInstance().setAttachfile("");
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int i) {
        View layoutView = null;

        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_parent_layout, null);

        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        final ActivityFolder appointmentItem = sectionItemList.get(position);

        title:{
            name = appointmentItem.getName();
            try {
                // Symptom rows take their title from the first item's mainactivitytype. On an
                // empty folder get(0) throws, and the catch leaves the recycled title as it was.
                if(name.contains("Symptom")){
                    holder.name.setText(appointmentItem.getFolderFiles().get(0).getMainactivitytype());
                }
                else {
                    holder.name.setText(name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        subFolders: {
            int noOfSubFolder = appointmentItem.getFolderFiles().size();
            // A recycled holder still carries the previous row's children, so they are removed
            // before this row's items are added.
            holder.childItems.removeAllViews();
            addSubFOlders(noOfSubFolder, appointmentItem.getFolderFiles(), holder, position);
        }
    }


    private void addSubFOlders(int noOfSubFolder, final ArrayList<IntakeItem> folderFiles, RecyclerViewHolders holder, final int parentPos) {

        // Each item becomes one inflated child whose title is its label and care plan on two
        // lines.
        for (int i = 0; i < noOfSubFolder; i++) {

            final IntakeItem dts = folderFiles.get(i);
            View view = inflater.inflate(R.layout.activity_sub_folder, null);
            TextView subFolderTitle = view.findViewById(R.id.subFolderTitle);

            RelativeLayout relativeLayout=view.findViewById(R.id.rel_layout);
            final RelativeLayout savebtn=view.findViewById(R.id.savebtn);
            CheckBox checkBox=view.findViewById(R.id.fileCheckBox);
            subFolderTitle.setText(dts.getLabel()+"\n"+dts.getCarePlan());
            holder.childItems.addView(view);
            // Key built from the item's three ids; two items with the same three ids share one
            // entry in selectedPicks.
            final String pick = dts.getQuickENCACTID()+"||"+
                    dts.getQuickENCPOSITION()+"||"+dts.getQuickENCProgramID();
            // Runs for every child inflated, so rebuilt checkboxes show the picks made before it.
            checkBox.setChecked(selectedPicks.contains(pick));
            // The listener is attached after setChecked, so restoring the state above does not
            // call storeSelection.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Fires on both check and uncheck; the shared selection is rebuilt from the
                    // current picks. Example: picks "A||2||P" then "B||1||Q" give
                    // ",A||2||P,B||1||Q"; getAttachfile drops the leading comma.
                    if (isChecked) {
                        if (!selectedPicks.contains(pick)) {
                            selectedPicks.add(pick);
                        }
                    } else {
                        selectedPicks.remove(pick);
                    }
                    storeSelection();
                }
            });
            // The folder's last item. In Symptom rows, only the child whose item is that same
            // object (compared by reference) shows the save button, so each such row gets one
            // button at its end.
            final IntakeItem dts1 = folderFiles.get(folderFiles.size()-1);
            if(name.contains("Symptom"))
            {
                checkBox.setVisibility(View.VISIBLE);
                if(dts==dts1)
                {
                    savebtn.setVisibility(View.VISIBLE);
                }
                else
                {
                    savebtn.setVisibility(View.GONE);
                }

            }
            else {
                // Non-Symptom children get no checkbox and no save button; tapping the row hands
                // the item's position, activity id, program id and chapter to the fragment.
                checkBox.setVisibility(View.GONE);
                savebtn.setVisibility(View.GONE);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.startActivityresult(dts.getQuickENCPOSITION(),dts.getQuickENCACTID(),dts.getQuickENCProgramID(),dts.getQuickENCCHAPTER());
                    }
                });
            }

            // The listener is set on every child, but the button is visible only on the last child
            // of a Symptom row.
            savebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendpatientfirst();
                }
            });
        }

    }

    private void sendpatientfirst()
    {
        // When isOnline returns false this method does nothing and shows no message.
        if(Utils.isOnline(context)) {

            // The patient id from the shared holder is appended to the query string without
            // encoding.
            String url = "https://care-portal.example/pub/php/getsetfacilityform.php?api=gettimeofpatient&userid="+
            LHRActivityDataholder.getInstance().getPatientId();

            // onVolleyResultListener matches this code to continue with Addsymptom.
            MyServiceRequests.makingStringRequest(context, null, this,Request.Method.GET, url,MyServiceRequests.REQUESST_LHR_PATIENT_FIRST_URL);
        }
    }

    /**
     * setAttachfile appends each pick that has no comma after a comma, but a pick that contains a
     * comma replaces the whole stored string.
     */
    private void storeSelection() {
        LHRActivityDataholder.getInstance().setAttachfile("");
        for (String pick : selectedPicks) {
            LHRActivityDataholder.getInstance().setAttachfile(pick);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != sectionItemList ? sectionItemList.size() : 0);
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Runs for both requests; mHud is whatever Addsymptom last stored.
        AppUtilities.hideProgressDialog(mHud);
        if(requestCode==MyServiceRequests.REQUESST_LHR_PATIENT_FIRST_URL)
        {
            try {
                // Each getInt or getString here throws JSONException if its key is missing. The
                // catch only logs, so neither a toast nor the second request follows.
                JSONObject jsonObj = new JSONObject(result.toString());
                int status = jsonObj.getInt("status");
                String message= jsonObj.getString("result");
                endTime= jsonObj.getString("endTime");
                cdatetime= jsonObj.getString("cdatetime");
                String cdate= jsonObj.getString("cdate");
                String ctime= jsonObj.getString("ctime");
                // Only status 1 moves on to the POST; any other value shows the server's result
                // text.
                if(status==1)
                {
                    Addsymptom();
                }
                else {
                    Utils.showCustomToast(message, context);
                }

            } catch (final JSONException e) {
                e.printStackTrace();
            }

        }

        // On status 1 the shared selection is cleared before the activity finishes. Any other
        // status keeps both selectedPicks and the shared string, so the user can save again.
        if(requestCode==MyServiceRequests.REQUESST_LHR_PATIENT_SECOND_URL) {
            try {
                JSONObject jsonObj = new JSONObject(result.toString());
                int status = jsonObj.getInt("status");
                String message= jsonObj.getString("result");
                if(status==1)
                {
                    LHRActivityDataholder.getInstance().setAttachfile("");
                    Utils.showCustomToast(message, context);
                    context.finish();

                }
                else {
                    Utils.showCustomToast(message, context);
                }

            } catch (final JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Step two: posts the accumulated selection. It depends on cdatetime and endTime from the
     * REQUESST_LHR_PATIENT_FIRST_URL response, so it must run only after that result.
     */
    private void Addsymptom()
    {
        if(Utils.isOnline(context)) {
            // This dialog is hidden in either listener, on a reply or on an error.
            mHud = AppUtilities.showProgressDialog(context,context.getString(R.string.sending_request));
            Map<String, String> params = new HashMap<>();
            params.put("patientid", LHRActivityDataholder.getInstance().getPatientId());
            // The comma-joined picks, with the leading comma already stripped by getAttachfile.
            params.put("formvalue", LHRActivityDataholder.getInstance().getAttachfile());
            params.put("fromtype","pop");
            // Both values come from the first reply; Addsymptom is only called after that reply
            // has read them.
            params.put("currentdatetime",cdatetime);
            params.put("endTime",endTime);

            MyServiceRequests.makingStringRequest(context, params, this, Request.Method.POST, "https://care-portal.example/pub/php/sendrequestsymptom.php",MyServiceRequests.REQUESST_LHR_PATIENT_SECOND_URL);
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // An error only hides the dialog: no message is shown and the selection is kept.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Holds the row title, the container that receives one child per item, and a checkbox looked
     * up from the row layout.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView  name;
        LinearLayout childItems;
        CheckBox optionsSwitch;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.section);
            childItems = itemView.findViewById(R.id.subFoldersLayout);
            optionsSwitch = itemView.findViewById(R.id.optionsSwitch);
        }
    }
}
