// Stand-in for the unserved SwipeMenu-Expandable-ListView library: only the members this app calls.
package com.allen.expandablelistview;

import com.baoyz.swipemenulistview.SwipeMenu;

/** Fills the menu of a swipeable group row or child row. */
public interface SwipeMenuExpandableCreator {
    void createGroup(SwipeMenu menu);

    void createChild(SwipeMenu menu);
}
