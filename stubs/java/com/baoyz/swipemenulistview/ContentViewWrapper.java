// Stand-in for the unserved SwipeMenu-Expandable-ListView library (its com.baoyz copy): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.view.View;

/** A row's content view and whether the list may hand it back later as convertView. */
public class ContentViewWrapper {
    private final View view;
    private final boolean reUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        this.view = view;
        this.reUsable = reUsable;
    }

    public View getView() {
        return view;
    }

    public boolean isReUsable() {
        return reUsable;
    }
}
