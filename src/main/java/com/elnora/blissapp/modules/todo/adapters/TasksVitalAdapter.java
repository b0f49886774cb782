/*
 * Binds vital-sign tasks to a swipeable expandable list of childless rows, and also serves as the
 * network callback for one request. A row's reject button goes straight to TaskActivity, through
 * changeTaskStatusExpired or changeTaskStatus depending on the expired flag. Accepting is
 * two-step: the click records the row in selectedPosition, and lookForDevice posts a device lookup
 * while showing a progress dialog. The response arrives in onVolleyResultListener, which hides the
 * dialog, parses any device configurations and hands them, with the recorded row's vital and id,
 * to acceptAndInsertValue. updateList replaces the shared list's contents in place.
 */
package com.elnora.blissapp.modules.todo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.TasksVitalsData;
import com.elnora.blissapp.modules.todo.models.VitalDeviceConfig;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : Adapter class for Tasks To Do Vitals List
 */
public class TasksVitalAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {
    private final TaskActivity _fragment;
    private Context _context;
    private List<TasksVitalsData> _listDataHeader;
    String unit1, unit2;
    /**
     * Progress dialog opened by lookForDevice and closed by either network callback.
     */
    private KProgressHUD mHud;
    /**
     * Row whose accept button started the current device lookup; -1 until the first click. The
     * response handler reads it, so a later accept click before the reply arrives changes which
     * row the reply applies to.
     */
    private int selectedPosition = -1;

    public TasksVitalAdapter(Context context,
                             List<TasksVitalsData> listDataHeader, TaskActivity fragment) {

        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
    }

    @Override
    public void onVolleyResultListener(final Object response, int requestFor) {
        // The dialog is hidden for every response, before the request code is checked.
        AppUtilities.hideProgressDialog(mHud);
        // device lookup request made in lookForDevice
        if (requestFor == MyServiceRequests.REQ_FETCH_VITAL_DEVICE) {
            try {

                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                // With status 1 the result array is mapped into VitalDeviceConfig objects through
                // Gson, using a TypeToken so the generic list type is kept; any other status still
                // calls acceptAndInsertValue, with an empty list.
                if (status == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<VitalDeviceConfig>>() {
                    }.getType();
                    ArrayList<VitalDeviceConfig> deviceConfigs = gson.fromJson(jsonArray.toString(), type);
                    _fragment.acceptAndInsertValue(_listDataHeader.get(selectedPosition).getNkvital(), _listDataHeader.get(selectedPosition).getId(), deviceConfigs);
                } else {
                    _fragment.acceptAndInsertValue(_listDataHeader.get(selectedPosition).getNkvital(), _listDataHeader.get(selectedPosition).getId(), new ArrayList<VitalDeviceConfig>());
                }
            } catch (Exception e) {
                // Any failure ends here, whether malformed JSON, a missing field or
                // selectedPosition outside the list: acceptAndInsertValue is not called and the
                // user only sees a toast.
                e.printStackTrace();
                Toast.makeText(_context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // On error only the dialog is closed; no accept call follows and selectedPosition keeps
        // its value.
        AppUtilities.hideProgressDialog(mHud);
    }

    // Replaces the list contents and refreshes the view
    public void updateList(ArrayList<TasksVitalsData> vitalsToDo) {

        // The list is emptied and refilled in place, so the caller's list object changes too;
        // vitalsToDo must be a different list, since clearing the same object first would leave it
        // empty.
        this._listDataHeader.clear();
        this._listDataHeader.addAll(vitalsToDo);
        // Triggers a rebind of every row, which reapplies each row's saved expansion state.
        notifyDataSetChanged();

    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition,
                                                      boolean isExpanded, View convertView, ViewGroup parent) {

        // Creating an object of TasksVitalsData and setting data from the object into it
        final TasksVitalsData vitalsData = _listDataHeader.get(groupPosition);

        // GroupViewHolder setting
        final GroupViewHolder groupViewHolder = new GroupViewHolder();

        // Inflating layout for ExpandedListView
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on each call, so visibility and listeners below always start
        // from the layout defaults.
        convertView = infalInflater.inflate(R.layout.post_login_vital_list_item, null);

        //Layout View Components
        groupViewHolder.addedByHeaderTV = (TextView) convertView.findViewById(R.id.addedByHeaderTV);
        groupViewHolder.DescriptionHeaderTV = (TextView) convertView.findViewById(R.id.DescriptionHeaderTV);
        groupViewHolder.dateValueTV = (TextView) convertView.findViewById(R.id.dateValueTV);
        groupViewHolder.acceptVital = (ImageView) convertView.findViewById(R.id.acceptVital);
        groupViewHolder.rejectVital = (ImageView) convertView.findViewById(R.id.rejectVital);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.expired_button = (RelativeLayout) convertView.findViewById(R.id.expired_button);

        //Setting GroupViewHolder Object
        convertView.setTag(groupViewHolder);

        groupViewHolder.addedByHeaderTV.setText(vitalsData.getFirstname() + " " + vitalsData.getLastname());
        groupViewHolder.DescriptionHeaderTV.setText(vitalsData.getGoal());

        // A created date that fails to parse leaves the layout's text in place.
        try {
            groupViewHolder.dateValueTV.setText(Utils.convertLongDateFormat(vitalsData.getCreateddate(), _context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Clearing the listener first keeps setChecked from running a change handler while the
        // saved state is restored.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(vitalsData.isDetailsVisible());

        if (vitalsData.isDetailsVisible()) {

            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                vitalsData.setDetailsVisible(isChecked);
                // Writes to whatever object is at this position at click time, in addition to the
                // object bound above.
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        // The flag is compared as text. With "1" in any case, the expired marker shows, accept
        // becomes invisible but keeps its space, and reject is routed to the expired-status call.
        // Any other value, e.g. "0", shows accept and uses the normal status call.
        if (vitalsData.getExpired().equalsIgnoreCase("1")) {
            groupViewHolder.expired_button.setVisibility(View.VISIBLE);
            groupViewHolder.acceptVital.setVisibility(View.INVISIBLE);
            groupViewHolder.rejectVital.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Unlike the to-do adapter, the row position is passed rather than -1.
                    _fragment.changeTaskStatusExpired("Reject",
                            _listDataHeader.get(groupPosition).getId(),
                            "Rejecting Task..", groupPosition);
                }
            });

        } else {

            groupViewHolder.expired_button.setVisibility(View.GONE);
            groupViewHolder.acceptVital.setVisibility(View.VISIBLE);
            groupViewHolder.rejectVital.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    _fragment.changeTaskStatus("Reject",
                            _listDataHeader.get(groupPosition).getId(),
                            "Rejecting Task..", groupPosition);


                }
            });
        }



        // applyListeners sets the accept listener on every row, including expired ones whose
        // button is invisible.
        applyListeners(groupViewHolder, groupPosition);

        return new ContentViewWrapper(convertView, false);
    }

    // Listeners for UI elements of the view
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {

        groupViewHolder.acceptVital.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position must be recorded before the request, because the response callback
                // carries only the request code and uses this field to find the row.
                selectedPosition = groupPosition;
                lookForDevice(_listDataHeader.get(groupPosition).getVitalID());

            }
        });

    }

    private void lookForDevice(String key) {
        // When offline nothing happens: no dialog, no request and no message to the user.
        if (Utils.isOnline(_context)) {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(_context, _context.getString(R.string.check_device));
            // The user id comes from shared preferences; together with the vital id and the fixed
            // type and mode values it forms the POST body.
            params.put("BlissId", MySharedPreference.getPreferences(_context, "USER_ID"));
            params.put("vitalId", key);
            params.put("type", "attachdevice");
            params.put("mode", "getv2");
            makeRequest(params, MyServiceRequests.REQ_FETCH_VITAL_DEVICE,
                    "https://app.example/pub/appApi/angazement.php");
        }
    }

    // Sends a POST request
    private void makeRequest(Map<String, String> params, int requestCode, String url) {
        // Passing this adapter as the callback routes the reply to onVolleyResultListener or
        // onVolleyErrorListener, tagged with requestCode.
        MyServiceRequests.makingStringRequest(_context, params, this,
                Request.Method.POST, url,
                requestCode);
    }


    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition,
                                                      int childPosition, boolean isLastChild, View childView, ViewGroup parent) {


        return new ContentViewWrapper(childView, true);

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Swipe menus apply to group rows only; isChildSwipable returns false.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    private class ChildViewHolder {

        TextView joinDate, status;
        LinearLayout statusLayout;
    }

    /**
     * Views of one inflated row; captured by that row's listeners, so each listener acts on the
     * row it was built with.
     */
    private class GroupViewHolder {

        TextView addedByHeaderTV, DescriptionHeaderTV, dateValueTV;
        ImageView acceptVital, rejectVital;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
        RelativeLayout expired_button;
    }

}
