/*
 * Shows a list of ClaimData charges in an ExpandableListView in which each claim is a group with
 * exactly one child. The group row shows the claim's POS and CPT inside a ViewFlipper whose face
 * follows the expanded state. Its expand and collapse icons call expandGroup or collapseGroup on
 * the parent list. The child row shows units, modifiers, master and billed rates, and the linked
 * ICD codes. Its delete icon passes the claim back to the StepBillingFragment through
 * deleteClaimCharge, which ties this adapter to that fragment.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elnora.blissapp.R;
import com.elnora.blissapp.model.ClaimData;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.StepBillingFragment;

import java.util.ArrayList;

public class ClaimListAdapter implements ExpandableListAdapter {

    Context mContext;
    LayoutInflater layoutInflater;
    StepBillingFragment stepSevenFragment;
    private final ArrayList<ClaimData> itemList;

    public ClaimListAdapter(Context mContext, ArrayList<ClaimData> itemList, StepBillingFragment stepSevenFragment) {
        this.mContext = mContext;
        this.itemList = itemList;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.stepSevenFragment = stepSevenFragment;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getGroupCount() {
        // Each claim in itemList is one group, so three claims give three collapsible rows.
        return itemList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every claim has exactly one child row, and that row holds all of its detail fields.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row is reused as given, so every view below is reset on each call.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.claim_parent_list_item, null);
        }
        ImageView expandItem = view.findViewById(R.id.expandItem);
        ImageView collapseItem = view.findViewById(R.id.collapseItem);
        TextView posOne = view.findViewById(R.id.posOne);
        TextView posTwo = view.findViewById(R.id.posTwo);
        TextView cptOne = view.findViewById(R.id.cptOne);
        TextView cptTwo = view.findViewById(R.id.cptTwo);
        final ViewFlipper vf = view.findViewById(R.id.viewFlipper);
        // Face 1 is the expanded look and face 0 the collapsed one. The face is set again here
        // because a recycled row may still show the other face.
        vf.setDisplayedChild(isExpanded ? 1 : 0);
        // The listeners cast the parent to ExpandableListView, so this adapter only works when
        // attached to one.
        final ViewGroup finalParent = parent;
        View.OnClickListener onClickListener;
        expandItem.setOnClickListener(onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isExpanded is the value captured at bind time, so the click only expands a row
                // that was collapsed when it was last bound.
                if (!isExpanded) {
                    ((ExpandableListView) finalParent).expandGroup(groupPosition, true);
                    vf.setDisplayedChild(1);
                }
            }
        });
        collapseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This mirrors the expand click and acts only if the row was expanded when it was
                // bound.
                if (isExpanded) {
                    ((ExpandableListView) finalParent).collapseGroup(groupPosition);
                    vf.setDisplayedChild(0);
                }
            }
        });

        // The same POS and CPT are written to both faces, so either state shows them.
        posOne.setText(itemList.get(groupPosition).getVisitPOS());
        posTwo.setText(itemList.get(groupPosition).getVisitPOS());
        cptOne.setText(itemList.get(groupPosition).getVisitcpt());
        cptTwo.setText(itemList.get(groupPosition).getVisitcpt());
        return view;

    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.claim_child_list_item, null);
        }
        TextView associatedIcd = view.findViewById(R.id.associatedIcd);
        TextView units = view.findViewById(R.id.units);
        TextView modifier = view.findViewById(R.id.modifier);
        TextView masterrates = view.findViewById(R.id.masterrates);
        TextView billrates = view.findViewById(R.id.billrates);

        String text = "";
        // Set on each bind so a recycled row keeps no earlier units or modifier. The units come in
        // CPTBill, and each modifier gives one "code-description" line, as the add form shows it.
        units.setText(itemList.get(groupPosition).getCPTBill());
        String modifiers = "";
        // For two modifiers, say code A with description x and code B with description y, this
        // builds "A-x\nB-y". An empty list leaves the field blank.
        for (int i = 0; i < itemList.get(groupPosition).getModifierlist().size(); i++) {
            modifiers = modifiers + (i == 0 ? "" : "\n") + itemList.get(groupPosition).getModifierlist().get(i).getModifiercode() + "-" + itemList.get(groupPosition).getModifierlist().get(i).getModifierdescripion();
        }
        modifier.setText(modifiers);
        masterrates.setText(itemList.get(groupPosition).getCptmaster());
        billrates.setText(itemList.get(groupPosition).getCharges());
        // The first ICD line has no leading newline and later lines are added after one. For
        // example, c1/d1 and c2/d2 give "c1 d1\nc2 d2", and no ICD codes give an empty string.
        for (int i = 0; i < itemList.get(groupPosition).getIcdlist().size(); i++) {
            if (i == 0) {
                text = itemList.get(groupPosition).getIcdlist().get(i).getIcdchar() + " " + itemList.get(groupPosition).getIcdlist().get(i).getIcddescription();
            } else {
                text = text + "\n" + itemList.get(groupPosition).getIcdlist().get(i).getIcdchar() + " " + itemList.get(groupPosition).getIcdlist().get(i).getIcddescription();
            }

        }
        associatedIcd.setText(text);
        ImageView deleteIcon = view.findViewById(R.id.deleteClaim);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupPosition is captured from this bind, so the claim passed on is the one this
                // row showed when it was last bound. Removing it from the list is left to the
                // fragment.
                stepSevenFragment.deleteClaimCharge(itemList.get(groupPosition));
            }
        });

        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {

    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows are not selectable, so a tap on the row body does nothing. Only the delete
        // icon reacts.
        return false;
    }
}
