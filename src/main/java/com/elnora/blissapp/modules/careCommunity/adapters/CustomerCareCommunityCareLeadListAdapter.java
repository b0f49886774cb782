/*
 * Binds care-lead records to a swipe-menu expandable list in which each lead has one group row and
 * one child row, both drawn from the same record. The group row shows the name, the subcategory
 * name and a profile image loaded by Glide from the record's image path. Tapping the name, the
 * image or the subcategory view opens ProviderProfileSummaryActivity for that lead's blissno. The
 * child row shows title, specialty, business name and last login, reusing recycled views through a
 * holder kept in the view tag. Group rows can be swiped but child rows cannot, and no child is
 * selectable.
 */
package com.elnora.blissapp.modules.careCommunity.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.providerprofile.ProviderProfileSummaryActivity;
import com.elnora.blissapp.modules.careCommunity.models.CareCommCareLeads;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CustomerCareCommunityCareLeadListAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    private List<CareCommCareLeads> _listDataHeader;

    public CustomerCareCommunityCareLeadListAdapter(Context context, List<CareCommCareLeads> listDataHeader) {
        this._context = context;
        this._listDataHeader = listDataHeader;
    }

    /**
     * Inflates c_c_customer_parent on every call without using convertView, and reports the view
     * as not reusable.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final CareCommCareLeads item = _listDataHeader.get(groupPosition);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.c_c_customer_parent, null);
        groupViewHolder.headerInfo = convertView.findViewById(R.id.headerInfoTV);
        groupViewHolder.profilePic = convertView.findViewById(R.id.img_icon);
        groupViewHolder.subcategory = convertView.findViewById(R.id.subcategory);
        groupViewHolder.position = convertView.findViewById(R.id.position);
        groupViewHolder.status = convertView.findViewById(R.id.status);
        convertView.setTag(groupViewHolder);

        if (groupViewHolder.arrowTV != null) {
            groupViewHolder.arrowTV.setBackgroundTintList(_context.getResources().getColorStateList(R.color.text_color));
        }
        groupViewHolder.headerInfo.setTextColor(_context.getResources().getColorStateList(R.color.text_color));

        // The status view is hidden on every care-lead row.
        groupViewHolder.status.setVisibility(View.GONE);


        groupViewHolder.headerInfo.setText(item.getName());
        // The subcategory name goes into the view called position; the view called subcategory
        // gets no text and serves only as a tap target below.
        groupViewHolder.position.setText(item.getSubCategoryName());
        // Glide loads the image at this path and sets it on the circular profile view once it is
        // ready, so the row is returned before the picture appears.
        String path = item.getImagePath();
        Glide
                .with(_context)
                .load(path)
                .into(groupViewHolder.profilePic);


        // All three tap targets start the same profile screen and pass the lead's blissno under
        // the "providerID" extra; item is captured per row, so each row opens its own lead.
        groupViewHolder.headerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID", item.getBlissno());
                _context.startActivity(intent);
            }
        });

        groupViewHolder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID", item.getBlissno());
                _context.startActivity(intent);
            }
        });

        groupViewHolder.subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID", item.getBlissno());
                _context.startActivity(intent);
            }
        });

        return new ContentViewWrapper(convertView, false);
    }

    /**
     * Inflates the child layout only when no recycled view is passed; otherwise it reads the
     * holder back from the tag and returns the view flagged reusable. The text comes from the
     * group's record because each group has exactly one child, so childPosition is not consulted.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CareCommCareLeads item = _listDataHeader.get(groupPosition);

        final ChildViewHolder childViewHolder;
        boolean isReUsable = false;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.c_c_customer_child, null);
            childViewHolder.title = convertView.findViewById(R.id.title);
            childViewHolder.speciality = convertView.findViewById(R.id.speciality);
            childViewHolder.organisation = convertView.findViewById(R.id.organisation);
            childViewHolder.lastLogin = convertView.findViewById(R.id.lastLogin);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            isReUsable = true;
        }

        childViewHolder.title.setText(item.getNametitle());
        childViewHolder.speciality.setText(item.getSpecialty());
        childViewHolder.organisation.setText(item.getBusinessName());
        childViewHolder.lastLogin.setText(item.getLastlogin());

        return new ContentViewWrapper(convertView, isReUsable);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * Exactly one child per lead, and getChildViewAndReUsable fills it from the group's record.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Ids are positions, and with hasStableIds false they are not tied to a particular lead.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group rows accept swipes, while the isChildSwipable below refuses them for child rows.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Views of one group row, filled right after inflation.
     */
    private class GroupViewHolder {
        TextView headerInfo;
        CircleImageView profilePic;
        TextView subcategory;
        TextView position;
        TextView arrowTV;
        TextView status;
    }

    /**
     * Views of the child row, stored in its tag so a recycled child can be refilled without new
     * lookups.
     */
    private class ChildViewHolder {
        TextView title;
        TextView speciality;
        TextView organisation;
        TextView lastLogin;
    }
}
