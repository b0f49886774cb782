/*
 * Feeds an ExpandableListView with a two-level menu: each HamBurgerMenu in the given list is a
 * group row, and the entries of its getChild() list are that group's child rows. Every lookup
 * indexes by position into the list passed to the constructor. Both view methods inflate a row
 * only when no recycled view is supplied, then set its icon and title. Group rows are also shown
 * or collapsed by menu name and by the user category read from MySharedPreference.
 */
package com.elnora.blissapp.modules.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.models.HamBurgerMenu;
import com.elnora.blissapp.modules.dashboard.models.HamburgerMenuChild;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

public class CustomMenuListAdapter  extends BaseExpandableListAdapter {

    private final Context mcontext;
    /**
     * Held as passed in; every group and child position indexes into this list, so a position
     * outside it makes List.get throw.
     */
    private List<HamBurgerMenu> mExpandableListTitle;
    private LayoutInflater mLayoutInflater;

   public  CustomMenuListAdapter(Context context, List<HamBurgerMenu> epp) {
        mcontext = context;
        mExpandableListTitle = epp;
        // Fetched once here and reused by both view methods for every row they inflate.
        mLayoutInflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // The child position indexes into that group's own getChild() list; for example, (1, 2) is
        // the third child of the second group.
        return mExpandableListTitle.get(listPosition).getChild().get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The id is the child's position within its group, so children of different groups share
        // ids; hasStableIds reports false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        HamburgerMenuChild menu = (HamburgerMenuChild) getChild(listPosition, expandedListPosition);
        // A non-null convertView is a recycled row; only a fresh row is inflated, and the icon and
        // title are set on every call so no earlier child's values remain.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.home_menu_list_child_item_main, parent, false);
        }
        LinearLayout menuItemLLID = convertView.findViewById(R.id.menuItemLLID);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        img.setImageResource(menu.getImage());
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.listTitle);
        txtListChild.setText(menu.getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return mExpandableListTitle.get(listPosition).getChild().size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return mExpandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return mExpandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        HamBurgerMenu menu = (HamBurgerMenu) getGroup(listPosition);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.home_menu_list_group_item, parent, false);
        }

        LinearLayout menuItemLLID = convertView.findViewById(R.id.menuItemLLID);
        View line3 = convertView.findViewById(R.id.line3);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        img.setImageResource(menu.getImage());
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.listTitle);
        txtListChild.setText(menu.getName());
        // Visibility is reset to VISIBLE first because a recycled group row may have been
        // collapsed by an earlier bind; without this, a later menu name could stay hidden.
        menuItemLLID.setVisibility(View.VISIBLE);
        line3.setVisibility(View.VISIBLE);
        // The name must match exactly and with the same case; for that group the item layout and
        // its divider are collapsed, while the row view itself is still returned.
        if(menu.getName().equals("My Membership")){
            menuItemLLID.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
        // Billing and reminders are only shown to customers
        if(!MySharedPreference.getPreferences(mcontext,"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
            // The category is compared ignoring case, but the menu names must match exactly, so a
            // group named "reminders" would still be shown to a non-customer.
            if(menu.getName().equals("Billing Details") || menu.getName().equals("Reminders")) {
                menuItemLLID.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
        }

        if(MySharedPreference.getPreferences(mcontext,"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that the ids above may not identify the same item after the data
        // changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row is reported as selectable, so child clicks reach the list's click
        // listener.
        return true;
    }

}
