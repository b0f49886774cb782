/*
 * Shows care exchange records as rows of a swipe-menu expandable list; each record is one group
 * and no group has children. Each row view is built from one CareExchangeData, then parts are
 * shown or hidden based on the list type, the fromTasks flag and the user id and category read
 * from MySharedPreference. Row controls call back into the CareExchangeFragment for comments,
 * attachments and status changes, or start CareExchangeSignatureActivity. The expanded-details
 * state is kept on the data item, so a row built again shows the same state.
 */
package com.elnora.blissapp.modules.careExchange.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careExchange.CareExchangeSignatureActivity;
import com.elnora.blissapp.modules.careExchange.fragments.CareExchangeFragment;
import com.elnora.blissapp.modules.careExchange.models.CareExchangeData;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.List;

public class CareExchangeListAdapter extends BaseSwipeMenuExpandableListAdapter {

    String unit1, unit2;
    /**
     * Status choices for the per-row spinner; index 0 is a placeholder that the selection listener
     * ignores, and the other entries are passed as the status string to the fragment's
     * changeStatus.
     */
    String[] statusArray = {"Select", "Completed", "Withdrawn"};
    private Context _context;
    /**
     * Backing records in display order; group positions index straight into this list, both when
     * building rows and inside click handlers.
     */
    private List<CareExchangeData> _listDataHeader;
    private final CareExchangeFragment _fragment;
    /**
     * Compared case-insensitively with "completed" and "withdrawn" to choose between showing
     * signatures and showing status and sign controls.
     */
    private final String _type;
    /**
     * When true, the attachment, comment, status and signature controls are hidden on every row
     * after the other visibility rules have run.
     */
    private final boolean fromTasks;

    public CareExchangeListAdapter(Context context,
                                   List<CareExchangeData> listDataHeader,
                                   CareExchangeFragment fragment,
                                   String type, boolean fromTasks) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this._type = type;
        this.fromTasks = fromTasks;
    }

    @Override
    public int getGroupCount() {
        // One group per record, so an empty list gives an empty view.
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups have no children, which matches getChild returning null and isChildSelectable
        // returning false.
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
        // Ids are just positions; because hasStableIds reports false, ids need not follow a record
        // when the list changes.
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final CareExchangeData careExchangeData = this._listDataHeader.get(groupPosition);
        final GroupViewHolder groupViewHolder;

        // A new holder and a newly inflated row are made on every call, and the passed convertView
        // is replaced. Rows therefore never carry text, visibility or listeners over from an
        // earlier record.
        groupViewHolder = new GroupViewHolder();
        LayoutInflater inflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.care_exchange_list_item, null);
        groupViewHolder.textViewintOut = (TextView) convertView.findViewById(R.id.textViewintOut);
        groupViewHolder.textViewType = (TextView) convertView.findViewById(R.id.textViewType);
        groupViewHolder.textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
        groupViewHolder.textViewSentBy = (TextView) convertView.findViewById(R.id.textViewSentBy);
        groupViewHolder.textViewCommentsCounter = (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.textViewRegarding = (TextView) convertView.findViewById(R.id.textViewRegarding);
        groupViewHolder.textViewMode = (TextView) convertView.findViewById(R.id.textViewMode);
        groupViewHolder.textViewFaxStatus = (TextView) convertView.findViewById(R.id.textViewFaxStatus);
        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.commentTasks = (ImageView) convertView.findViewById(R.id.commentTasks);
        groupViewHolder.signature = (ImageView) convertView.findViewById(R.id.signature);
        groupViewHolder.attachmentsOfTasks = (ImageView) convertView.findViewById(R.id.attachmentsOfTasks);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.statusSpinner = (Spinner) convertView.findViewById(R.id.statusSpinner);
        groupViewHolder.faxStatus = (LinearLayout) convertView.findViewById(R.id.faxStatus);
        groupViewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);

        groupViewHolder.signaturesLayout = (LinearLayout) convertView.findViewById(R.id.signaturesLayout);
        groupViewHolder.signatureImage = (ImageView) convertView.findViewById(R.id.signatureImage);
        groupViewHolder.textViewSentTo = (TextView) convertView.findViewById(R.id.textViewSentTo);
        groupViewHolder.textViewTimeStamp = (TextView) convertView.findViewById(R.id.textViewTimeStamp);
        convertView.setTag(groupViewHolder);

        // Text fields are filled straight from the record's getters with no null handling here.
        groupViewHolder.textViewintOut.setText(careExchangeData.getI_o());
        groupViewHolder.textViewType.setText(careExchangeData.getFaxType());
        groupViewHolder.textViewSentBy.setText(careExchangeData.getFaxfromName());
        groupViewHolder.textViewCommentsCounter.setText(careExchangeData.getTotalcomment());
        groupViewHolder.textViewAttachmentCounter.setText(careExchangeData.getAttachments());
        groupViewHolder.textViewRegarding.setText(careExchangeData.getPatientname());
        groupViewHolder.textViewMode.setText(careExchangeData.getSentmode());
        groupViewHolder.textViewFaxStatus.setText(careExchangeData.getStatus());
        groupViewHolder.textViewSentTo.setText(careExchangeData.getFaxToname());

        // Each row gets its own spinner adapter over statusArray, so every row starts on the
        // "Select" placeholder.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(_context, R.layout.spinner_items, statusArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        groupViewHolder.statusSpinner.setAdapter(adapter);

        // Finished lists show who signed and when instead of the status spinner and sign button.
        if (_type.equalsIgnoreCase("completed") || _type.equalsIgnoreCase("withdrawn")) {
            groupViewHolder.statusLayout.setVisibility(View.GONE);
            groupViewHolder.signature.setVisibility(View.GONE);
            groupViewHolder.signaturesLayout.setVisibility(View.VISIBLE);

            // A literal "Hand made Signature" value is shown as text with no image. Any other
            // value is treated as base64 PNG data, with an optional data-URI prefix removed before
            // decoding. If the bytes do not form an image, decodeByteArray returns null and the
            // ImageView is left empty.
            if (careExchangeData.getFaxsignature_data().equals("Hand made Signature")) {
                groupViewHolder.signatureImage.setVisibility(View.GONE);
                groupViewHolder.textViewTimeStamp.setText(careExchangeData.getFaxsignature_data());
            } else {
                groupViewHolder.signatureImage.setVisibility(View.VISIBLE);
                byte[] decodedString = Base64.decode(careExchangeData.getFaxsignature_data().replace("data:image/png;base64,", ""), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                groupViewHolder.signatureImage.setImageBitmap(decodedByte);
                try {
                    // An all-zero timestamp means no time was recorded, so the layout's default
                    // text stays. A parse failure is printed and also leaves the field unchanged.
                    if (!careExchangeData.getTimespan().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        groupViewHolder.textViewTimeStamp.setText(Utils.convertLongDateFormat(careExchangeData.getTimespan(), _context));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            groupViewHolder.statusLayout.setVisibility(View.VISIBLE);
            groupViewHolder.signaturesLayout.setVisibility(View.GONE);

            // The sign button appears only when the logged-in user's id matches the record's
            // recipient (getFaxTo). For example, USER_ID "12" and faxTo "12" show it, and faxTo
            // "15" hides it.
            if (MySharedPreference.getPreferences(_context, "USER_ID").equalsIgnoreCase(careExchangeData.getFaxTo())) {
                groupViewHolder.signature.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.signature.setVisibility(View.GONE);
            }
        }


        try {
            // Same zero-date rule as the signature time: the date is formatted only when one was
            // actually set.
            if (!careExchangeData.getFaxDate().equalsIgnoreCase("0000-00-00 00:00:00")) {
                groupViewHolder.textViewDate.setText(Utils.convertDateFormat(careExchangeData.getFaxDate(), _context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Counts arrive as strings; "0" makes the badge INVISIBLE so it still takes up space and
        // the row layout does not shift.
        if (careExchangeData.getTotalcomment().equals("0")) {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);
        }

        if (careExchangeData.getAttachments().equals("0")) {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.VISIBLE);
        }

        //Show hide more details when you check or un-check the optionsSwitch switch button
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        // The listener was detached just above, so restoring the saved checked state here does not
        // run the toggle callback.
        groupViewHolder.optionsSwitch.setChecked(careExchangeData.isDetailsVisible());
        if (careExchangeData.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }

                // The state is written to the record as well as the view, so a row built later for
                // this position reopens with the same details visibility.
                careExchangeData.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        // This block comes after the type-based branch on purpose, so that it overrides any
        // controls that branch made visible.
        if (fromTasks) {
            groupViewHolder.attachmentsOfTasks.setVisibility(View.GONE);
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.GONE);
            groupViewHolder.commentTasks.setVisibility(View.GONE);
            groupViewHolder.statusLayout.setVisibility(View.GONE);
            groupViewHolder.signature.setVisibility(View.GONE);
        }


        // Customer users never see the status controls; this runs last among the visibility rules,
        // so it overrides both the type rule and the fromTasks rule.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.statusLayout.setVisibility(View.GONE);
        }

        // Listeners are attached only after all visibility has been decided; hidden controls still
        // get listeners but cannot be tapped.
        applyListeners(groupViewHolder, groupPosition);
        // The row is returned paired with a false flag in the wrapper the swipe-menu library
        // expects.
        return new ContentViewWrapper(convertView, false);
    }


    /**
     * Each handler looks up the record by groupPosition when it fires instead of capturing the
     * object, so it acts on whatever record is at that index at that moment.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {

        groupViewHolder.commentTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _fragment.openActivityComments(_listDataHeader.get(groupPosition).getId(), "Care Exchange Comments");

            }
        });

        groupViewHolder.attachmentsOfTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _fragment.sendToAttachmentScreen(_listDataHeader.get(groupPosition).getAttachment_url());
            }
        });

        groupViewHolder.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports its first selection when it is laid out, which is always
                // index 0. Skipping "Select" keeps that first report from sending a status change;
                // picking "Completed" calls changeStatus(id, "Completed").
                String status = statusArray[groupViewHolder.statusSpinner.getSelectedItemPosition()];
                if (!status.equalsIgnoreCase(statusArray[0])) {
                    _fragment.changeStatus(_listDataHeader.get(groupPosition).getId(), status);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        groupViewHolder.signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record id, shift id and patient to the signature screen under the
                // keys "id", "shiftid" and "PatientID"; the activity is started from the adapter's
                // context.
                Intent intent = new Intent(_context, CareExchangeSignatureActivity.class);
                intent.putExtra("id", _listDataHeader.get(groupPosition).getId());
                intent.putExtra("shiftid", _listDataHeader.get(groupPosition).getShift_Id());
                intent.putExtra("PatientID", _listDataHeader.get(groupPosition).getPatient());
                _context.startActivity(intent);
            }

        });

    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // With zero children per group there are no child rows to build, so the passed view is
        // handed back as is.
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row can be swiped to show the swipe menu, while child rows cannot.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Only one row layout exists, so every group reports type 0 out of a count of 1.
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    /**
     * Holds the inflated row's views so the fill code and applyListeners share them; it is stored
     * as the row's tag.
     */
    private class GroupViewHolder {
        TextView textViewintOut;
        TextView textViewType;
        TextView textViewDate;
        TextView textViewSentBy;
        TextView textViewCommentsCounter;
        TextView textViewAttachmentCounter;
        TextView textViewRegarding;
        TextView textViewMode;
        TextView textViewFaxStatus;
        CheckBox optionsSwitch;
        ImageView commentTasks;
        ImageView attachmentsOfTasks;
        ImageView signature;
        LinearLayout moreDetails;
        Spinner statusSpinner;
        LinearLayout faxStatus, statusLayout;
        LinearLayout signaturesLayout;
        ImageView signatureImage;
        TextView textViewSentTo;
        TextView textViewTimeStamp;
    }

    private class ChildViewHolder {
        TextView status;
        TextView joinDate;
        LinearLayout statusLayout;
    }

}
