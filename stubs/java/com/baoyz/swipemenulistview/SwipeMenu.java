// Stand-in for the unserved SwipeMenu-Expandable-ListView library (its com.baoyz copy): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The items of one row's menu; the view type is the row's group (or child) type. */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
