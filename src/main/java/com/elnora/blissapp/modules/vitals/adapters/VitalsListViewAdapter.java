/*
 * Feeds an expandable, swipeable list of vital-sign readings. Each SingleVital in the supplied
 * list becomes one group row, and no group has child rows. For each row, getGroupViewAndReUsable
 * inflates a fresh layout and fills in the unit values, date, source, adder, notes and context
 * text. It shows or hides each optional section depending on whether the matching field is empty.
 * The unit labels given to the constructor choose how the first value is formatted, and stored
 * preferences choose the height format and which action icons the user's category sees. Ticking a
 * row's checkbox expands its details and records that state in the list entry, while delete,
 * comment and ignore taps are passed to the owning VitalDetailsActivity with the entry's id.
 */
package com.elnora.blissapp.modules.vitals.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.VitalDetailsActivity;
import com.elnora.blissapp.modules.vitals.models.SingleVital;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * Group-only adapter on the swipe-menu expandable list base class. All row content comes from the
 * group callbacks, and the child callbacks report zero children.
 */
public class VitalsListViewAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    /**
     * The caller's list is held by reference. Rows are read from it by position, and the checkbox
     * listener writes each entry's details-visible flag back into it, so the expanded state
     * survives a row being rebuilt.
     */
    private List<SingleVital> _listDataHeader;
    /**
     * Receives the delete, comments and ignore actions; each call is given the id of the entry at
     * the row's position.
     */
    private final VitalDetailsActivity activityMain;
    /**
     * Unit labels shared by every row. unit1 also chooses how the first value is formatted ("Kg"
     * or "F", case-insensitive), and an empty unit2 leaves the second value and its header
     * untouched.
     */
    String unit1, unit2;

    /**
     * Stores its arguments as given. unit1 and unit2 are later used with equalsIgnoreCase and
     * length(), so both need to be non-null strings.
     */
    public VitalsListViewAdapter(Context context, List<SingleVital> listDataHeader, VitalDetailsActivity activityMain, String unit1, String unit2) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.activityMain = activityMain;
        this.unit1 = unit1;
        this.unit2 = unit2;
    }


    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The entry for this row; later steps also re-read the list at groupPosition, which
        // returns this same entry.
        final SingleVital item = _listDataHeader.get(groupPosition);

        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent on each call. The incoming convertView is replaced rather than
        // reused, and the holder is attached to the new view as its tag.
        convertView = infalInflater.inflate(R.layout.vitals_data_list_view, null);
        groupViewHolder.unit1ValueTV = (TextView) convertView.findViewById(R.id.unit1ValueTV);
        groupViewHolder.unit1HeaderTV = (TextView) convertView.findViewById(R.id.unit1HeaderTV);
        groupViewHolder.optionsSwitch=(CheckBox)convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.unit2ValueTV = (TextView) convertView.findViewById(R.id.unit2ValueTV);
        groupViewHolder.unit2HeaderTV = (TextView) convertView.findViewById(R.id.unit2HeaderTV);
        groupViewHolder.dateValueTV = (TextView) convertView.findViewById(R.id.dateValueTV);
        groupViewHolder.sourceValueTV = (TextView) convertView.findViewById(R.id.sourceValueTV);
        groupViewHolder.viaValueTV = (TextView) convertView.findViewById(R.id.viaValueTV);
        groupViewHolder.addedByValueTV = (TextView) convertView.findViewById(R.id.addedByValueTV);
        groupViewHolder.contextValueTV = (TextView) convertView.findViewById(R.id.contextValueTV);
        groupViewHolder.notesValueTV = (TextView) convertView.findViewById(R.id.notesValueTV);
        groupViewHolder.deleteVital = (ImageView) convertView.findViewById(R.id.deleteVital);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);

        groupViewHolder.bpsiteLinLay = (LinearLayout) convertView.findViewById(R.id.bpsiteLinLay);
        groupViewHolder.temptypeLin = (LinearLayout) convertView.findViewById(R.id.temptypeLin);
        groupViewHolder.weightPreLay = (LinearLayout) convertView.findViewById(R.id.weightPreLay);
        groupViewHolder.o2SatType = (LinearLayout) convertView.findViewById(R.id.o2SatType);
        groupViewHolder.o2SatUnitLin = (LinearLayout) convertView.findViewById(R.id.o2SatUnitLin);
        groupViewHolder.painscaleType = (LinearLayout) convertView.findViewById(R.id.painscaleType);
        groupViewHolder.medtimeLay = (LinearLayout) convertView.findViewById(R.id.medtimeLay);
        groupViewHolder.medNameLay = (LinearLayout) convertView.findViewById(R.id.medNameLay);
        groupViewHolder.medDoseLay = (LinearLayout) convertView.findViewById(R.id.medDoseLay);
        groupViewHolder.othermedLay = (LinearLayout) convertView.findViewById(R.id.othermedLay);
        groupViewHolder.lin_height = (LinearLayout) convertView.findViewById(R.id.lin_height);
        groupViewHolder.contextLin = (LinearLayout) convertView.findViewById(R.id.contextLin);
        groupViewHolder.unit2Lin = (LinearLayout) convertView.findViewById(R.id.unit2Lin);

        groupViewHolder.bpsiteValueTV = (TextView) convertView.findViewById(R.id.bpsiteValueTV);
        groupViewHolder.temptypeValueTV = (TextView) convertView.findViewById(R.id.temptypeValueTV);
        groupViewHolder.weightPreValueTV = (TextView) convertView.findViewById(R.id.weightPreValueTV);

        groupViewHolder.commectCall = (ImageView) convertView.findViewById(R.id.commectCall);
        groupViewHolder.textViewCommentsCounter = (TextView) convertView.findViewById(R.id.textViewCommentsCounter);

         groupViewHolder.o2SatTypeValueTV = (TextView) convertView.findViewById(R.id.o2SatTypeValueTV);
         groupViewHolder.o2SatunitValueTV = (TextView) convertView.findViewById(R.id.o2SatunitValueTV);
         groupViewHolder.painscaleValueTV = (TextView) convertView.findViewById(R.id.painscaleValueTV);
         groupViewHolder.medDoseValueTV = (TextView) convertView.findViewById(R.id.medDoseValueTV);
         groupViewHolder.medNameValueTV = (TextView) convertView.findViewById(R.id.medNameValueTV);
         groupViewHolder.othermedValueTV = (TextView) convertView.findViewById(R.id.othermedValueTV);
         groupViewHolder.medtimeValueTV = (TextView) convertView.findViewById(R.id.medtimeValueTV);
         groupViewHolder.heightValueTV = (TextView) convertView.findViewById(R.id.heightValueTV);
         groupViewHolder.heightmeasureTV = (TextView) convertView.findViewById(R.id.heightmeasureTV);

        groupViewHolder.ignoreVitalReading = (ImageView) convertView.findViewById(R.id.ignoreVitalReading);
        convertView.setTag(groupViewHolder);

        // The count arrives as a string, and only text equal to "0" hides the badge; a value such
        // as "00" would still show it.
        if (!item.getComment_count().equalsIgnoreCase("0")){
            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);
            groupViewHolder.textViewCommentsCounter.setText(item.getComment_count());
        }else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.GONE);
        }

        if (item.getBpsite().length()>0){
            groupViewHolder.bpsiteLinLay.setVisibility(View.VISIBLE);
            groupViewHolder.bpsiteValueTV.setText(item.getBpsite());
        }else {
            groupViewHolder.bpsiteLinLay.setVisibility(View.GONE);
        }

        if (item.getTemptype().length()>0){
            groupViewHolder.temptypeLin.setVisibility(View.VISIBLE);
            groupViewHolder.temptypeValueTV.setText(item.getTemptype());
        }else {
            groupViewHolder.temptypeLin.setVisibility(View.GONE);
        }

        if (item.getWeightprepost().length()>0){
            groupViewHolder.weightPreLay.setVisibility(View.VISIBLE);
            groupViewHolder.weightPreValueTV.setText(item.getWeightprepost());
        }else {
            groupViewHolder.weightPreLay.setVisibility(View.GONE);
        }

        // The Kg check and the F check run one after the other. For "Kg" the weight goes through
        // Utils.getLocalWeight, and any other unit shows data1 as stored. Then "F" replaces that
        // text with Utils.getLocalTemp, so a unit of "F" first writes the raw value and then
        // overwrites it.
        if (unit1.equalsIgnoreCase("Kg")) {
            groupViewHolder.unit1ValueTV.setText(Utils.getLocalWeight(item.getData1(), _context));
        }else {
            groupViewHolder.unit1ValueTV.setText(item.getData1());
        }
        if (unit1.equalsIgnoreCase("F")){
            groupViewHolder.unit1ValueTV.setText(Utils.getLocalTemp(item.getData1(), _context));
        }
        // The header is parsed as HTML, so unit labels may carry markup.
        groupViewHolder.unit1HeaderTV.setText(Html.fromHtml(unit1));

        // Weight rows show the height line and hide the second-value line. For other rows neither
        // visibility is set here, so both keep the layout's defaults.
        if (item.getVitalname().equalsIgnoreCase("Weight")){

            groupViewHolder.lin_height.setVisibility(View.VISIBLE);
            groupViewHolder.unit2Lin.setVisibility(View.GONE);

            // The stored height unit picks the format. "ft_inch" joins feet and inches with an
            // apostrophe (5 and 7 give 5'7), and "m_cm" shows centimetres. Any other stored value
            // leaves the height text at the layout default while the line stays visible.
            if (MySharedPreference.getPreferences(_context, "KEY_USER_HEIGHT_UNIT").equalsIgnoreCase("ft_inch")){
                groupViewHolder.heightmeasureTV.setText("ft inch");
                groupViewHolder.heightValueTV.setText(item.getHeight_ft()+"'"+item.getHeight_in());
            }else if (MySharedPreference.getPreferences(_context, "KEY_USER_HEIGHT_UNIT").equalsIgnoreCase("m_cm")){
                groupViewHolder.heightmeasureTV.setText("CM");
                groupViewHolder.heightValueTV.setText(item.getHeight_cm());
            }

        }


        // Only the text is set here. unit2Lin's visibility depends on the weight branch above, not
        // on whether unit2 is empty.
        if (unit2.length() > 0) {
            groupViewHolder.unit2ValueTV.setText(item.getData2());
            groupViewHolder.unit2HeaderTV.setText(Html.fromHtml(unit2));
        }

        // Both "0" and an empty string hide the oxygen unit line. Any exception, such as from a
        // null unit, is caught and printed, and the line keeps its layout default visibility.
        try {
            if (item.getO2_sat_amount_unit().equalsIgnoreCase("0")){
                groupViewHolder.o2SatUnitLin.setVisibility(View.GONE);
            }else if (item.getO2_sat_amount_unit().equalsIgnoreCase("")){
                groupViewHolder.o2SatUnitLin.setVisibility(View.GONE);
            }else {
                groupViewHolder.o2SatUnitLin.setVisibility(View.VISIBLE);
                groupViewHolder.o2SatunitValueTV.setText(item.getO2_sat_amount_unit());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (item.getO2_sat_air_type().length()>0){
            groupViewHolder.o2SatType.setVisibility(View.VISIBLE);
            groupViewHolder.o2SatTypeValueTV.setText(item.getO2_sat_air_type());
        }else {
            groupViewHolder.o2SatType.setVisibility(View.GONE);
        }

        if (item.getType_pain_scale().length()>0){
            groupViewHolder.painscaleType.setVisibility(View.VISIBLE);
            groupViewHolder.painscaleValueTV.setText(item.getType_pain_scale());
        }else {
            groupViewHolder.painscaleType.setVisibility(View.GONE);
        }

        // In the medicine name, dose and other-medicine fields, each occurrence of zz||zz is shown
        // as a comma, so "Azz||zzB" displays as "A,B".
        if (item.getBs_med_name().length() > 0) {
            groupViewHolder.medNameLay.setVisibility(View.VISIBLE);
            groupViewHolder.medNameValueTV.setText(item.getBs_med_name().replace("zz||zz",","));
        } else {
            groupViewHolder.medNameLay.setVisibility(View.GONE);
        }

        if (item.getBs_med_dose().length() > 0) {
            groupViewHolder.medDoseLay.setVisibility(View.VISIBLE);
            groupViewHolder.medDoseValueTV.setText(item.getBs_med_dose().replace("zz||zz",","));
        } else {
            groupViewHolder.medDoseLay.setVisibility(View.GONE);
        }

        // The section is made visible before formatting. If Utils.convertShortTimeFormatNew
        // throws, the exception is printed, the time text keeps its layout default, and the
        // section stays shown.
        if (item.getBs_med_time().length() > 0) {
            groupViewHolder.medtimeLay.setVisibility(View.VISIBLE);
            try {
                groupViewHolder.medtimeValueTV.setText(Utils.convertShortTimeFormatNew(item.getBs_med_time(), _context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            groupViewHolder.medtimeLay.setVisibility(View.GONE);
        }

        if (item.getBs_med_other().length() > 0) {
            // A value that is exactly the separator (compared case-insensitively) hides the
            // section instead of showing a lone comma.
            if (item.getBs_med_other().equalsIgnoreCase("zz||zz")){
                groupViewHolder.othermedLay.setVisibility(View.GONE);
            }else {
                groupViewHolder.othermedLay.setVisibility(View.VISIBLE);
                groupViewHolder.othermedValueTV.setText(item.getBs_med_other().replace("zz||zz",","));
            }
        } else {
            groupViewHolder.othermedLay.setVisibility(View.GONE);
        }
        // Date and time are joined with a space, formatted by Utils.convertLongDateFormat, and
        // followed by the timezone string. Only ParseException is caught; in that case the date
        // text keeps its layout default and the remaining fields are still filled.
        try {
            String date = item.getHcndate();
            String time = item.getHcntime();
            groupViewHolder.dateValueTV.setText(Utils.convertLongDateFormat(date + " " + time, _context) + " " + item.getTimezone());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        groupViewHolder.sourceValueTV.setText(item.getHcnsource());
        groupViewHolder.viaValueTV.setText(item.getHcnvia());
        // First and last name are joined with one space, so an empty last name leaves a trailing
        // space.
        groupViewHolder.addedByValueTV.setText(item.getFirstname() + " " + item.getLastname());
        groupViewHolder.notesValueTV.setText(item.getContextnote());

        // getContextData runs twice, once for the emptiness test and once for the text. Both calls
        // give the same result because the method only reads the item.
        if (getContextData(item).length() > 0) {
            groupViewHolder.contextLin.setVisibility(View.VISIBLE);
            groupViewHolder.contextValueTV.setText(getContextData(item));
        } else {
            groupViewHolder.contextLin.setVisibility(View.GONE);
        }


        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null); // prevent dupes
        // The checkbox and the details panel are both restored from the entry's stored flag, so a
        // rebuilt row keeps the expanded or collapsed state the user last chose.
        groupViewHolder.optionsSwitch.setChecked(_listDataHeader.get(groupPosition).isDetailsVisible());

        if (_listDataHeader.get(groupPosition).isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);

        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        // The listener captures this row's holder and the groupPosition it was built for. It
        // stores the new state in that entry so the next rebuild of the row reads it back.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == false)
                {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                else
                {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                }
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        // The category preference picks the action icons, compared case-insensitively. "employee"
        // shows delete, "Customer" shows ignore, and any other category shows neither. The comment
        // icon is not gated by category.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("employee")) {
            groupViewHolder.deleteVital.setVisibility(View.VISIBLE);

        } else {
            groupViewHolder.deleteVital.setVisibility(View.GONE);
        }
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            groupViewHolder.ignoreVitalReading.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.ignoreVitalReading.setVisibility(View.GONE);
        }

        // Click handlers are bound last, once every view in the holder has been looked up.
        applyListeners(groupViewHolder, groupPosition);
        // Wraps the freshly inflated row for the swipe-menu base class.
        return new ContentViewWrapper(convertView, false);
    }



    /**
     * Builds a comma-separated context label with at most one term from each of three groups. The
     * groups are activity (Resting before Activity), posture (Sitting, Standing, Supine, Prone,
     * Lying on side; first match wins) and meal timing (Fasting, Recent Meal, More than two hours
     * after a meal, Random). Each getter must equal its label exactly, with case. For example,
     * resting "", activity "Activity", sitting "", standing "Standing", fasting "" and recent meal
     * "Recent Meal" give "Activity, Standing, Recent Meal". When nothing matches, the method
     * returns an empty string.
     */
    private String getContextData(SingleVital item){
        String contextData = "";

        // These locals shadow the unit1 and unit2 fields; the fields are neither read nor changed
        // in this method.
        String unit1 = item.getCon1resting();
        if (unit1.equals("Resting")){
            contextData = "Resting";
        }else {
            String unit2 = item.getCon1activity();
            if (unit2.equals("Activity")){
                contextData = "Activity";
            }else {
                contextData = "";
            }
        }

        String unit2 = item.getCon2sitting();
        // The ", " prefix is added only when an earlier group already supplied a term, so the
        // label never starts with a comma.
        if (unit2.equals("Sitting")){
            if (contextData.length() > 0 ){
                contextData = contextData+", Sitting";
            }else {
                contextData = "Sitting";
            }
        }else {
            unit2 = item.getCon2standing();
            if (unit2.equals("Standing")){
                if (contextData.length() > 0 ){
                    contextData = contextData+", Standing";
                }else {
                    contextData = "Standing";
                }
            }else {
                unit2 = item.getCon2supine();
                if (unit2.equals("Supine")){
                    if (contextData.length() > 0 ){
                        contextData = contextData+", Supine";
                    }else {
                        contextData = "Supine";
                    }
                }else {
                    unit2 = item.getCon2prone();
                    if (unit2.equals("Prone")){
                        if (contextData.length() > 0 ){
                            contextData = contextData+", Prone";
                        }else {
                            contextData = "Prone";
                        }
                    }else {
                        unit2 = item.getCon2lyingonsidepine();
                        if (unit2.equals("Lying on side")){
                            if (contextData.length() > 0 ){
                                contextData = contextData+", Lying on side";
                            }else {
                                contextData = "Lying on side";
                            }
                        }
                    }
                }
            }
        }

        // Meal timing follows the same first-match rule. Fasting is checked before Recent Meal,
        // which is checked before the two-hour and Random labels.
        String unit3 = item.getFasting();
        if (unit3.equals("Fasting")){
                if (contextData.length() > 0 ){
                    contextData = contextData+", Fasting";
                }else {
                    contextData = "Fasting";
                }
        }else {
            unit3 = item.getRecentMeal();
            if (unit3.equals("Recent Meal")){
                if (contextData.length() > 0 ){
                    contextData = contextData+", Recent Meal";
                }else {
                    contextData = "Recent Meal";
                }
            }else {
                unit3 = item.getAfterMeal();
                if (unit3.equals("More than two hours after a meal")){
                    if (contextData.length() > 0 ){
                        contextData = contextData+", More than two hours after a meal";
                    }else {
                        contextData = "More than two hours after a meal";
                    }
                }else {
                    unit3 = item.getCon2random();
                    if (unit3.equals("Random")){
                        if (contextData.length() > 0 ){
                            contextData = contextData+", Random";
                        }else {
                            contextData = "Random";
                        }
                    }
                }
            }
        }
        return contextData;
    }

    /**
     * Wires the row's three action icons to the activity. Each handler looks up the entry by the
     * captured groupPosition at click time, so it passes the id of whichever entry sits at that
     * position when tapped.
     */
    private void applyListeners(GroupViewHolder holder, final int groupPosition) {

        // set listener to buttons
        holder.deleteVital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityMain.deleteVitals(_listDataHeader.get(groupPosition).getId());
            }
        });

        holder.commectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityMain.openActivityComments(_listDataHeader.get(groupPosition).getId(), "Vital Comments");
            }
        });

        holder.ignoreVitalReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityMain.ignoreReadingDialog(_listDataHeader.get(groupPosition).getId());
            }
        });

    }

    private class ChildViewHolder {
        LinearLayout statusLayout;
        TextView joinDate;
        TextView status;
    }

    /**
     * Holds the looked-up views of one group row, filled by getGroupViewAndReUsable and read by
     * applyListeners; the row view carries it as its tag.
     */
    private class GroupViewHolder {
        CircleImageView profilePic;

        TextView sourceValueTV,  viaValueTV;
        TextView notesValueTV, contextValueTV, addedByValueTV, dateValueTV;
        ImageView emailsCall, phoneCall, quickMeetCall;
        ImageView commectCall,rejectPerson,deleteVital,ignoreVitalReading;
        TextView o2SatTypeValueTV,o2SatunitValueTV;
        TextView painscaleValueTV,medDoseValueTV,medNameValueTV,othermedValueTV,medtimeValueTV;
        TextView heightValueTV,heightmeasureTV,heightmeassureValueTV,tempmeasureValueTV;
        TextView weightmeassValueTV;
        TextView weightPreValueTV,textViewCommentsCounter;
        TextView bpsiteValueTV;
        TextView temptypeValueTV;
        TextView unit1ValueTV, unit1HeaderTV;
        TextView unit2ValueTV, unit2HeaderTV;
        CheckBox showButtonsImage,optionsSwitch;
        ViewFlipper viewFlipper;
        LinearLayout unit2Lin;
        LinearLayout contextLin;
        LinearLayout lin_height;
        LinearLayout bpsiteLinLay;
        LinearLayout temptypeLin;
        LinearLayout weightPreLay;
        LinearLayout weightmeassureLay,heightmeassureType;
        LinearLayout tempmeasureLin,o2SatType,o2SatUnitLin;
        LinearLayout painscaleType,medtimeLay,medNameLay,medDoseLay,othermedLay;
        LinearLayout moreDetails;
    }

    /**
     * One group layout is used, so every row reports type 0 and the type count is 1.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition,
                                                      boolean isLastChild, View convertView,
                                                      ViewGroup parent) {


        return new ContentViewWrapper(convertView, true);

    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count follows the shared list's current size, so adding or removing entries
        // changes the number of rows.
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds reports false, so ids change whenever entries are
        // reordered or removed.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    
    private void loadImage(String imageUrl, ImageView dp) {
        Calendar cal = Calendar.getInstance();
        long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);

        // local time of day in millis, used as the cache signature
        long timeInMillis = (cal.getTimeInMillis() + offset) % 86400000L;
        MediaStoreSignature signature = new MediaStoreSignature(imageUrl, timeInMillis, 0);

        if (!imageUrl.contains("images/untitled.bmp"))
            Glide.with(_context)
                    .load(imageUrl)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(dp);
        else {
            dp.setImageResource(R.drawable.abliss_default);
        }
    }
    
}
