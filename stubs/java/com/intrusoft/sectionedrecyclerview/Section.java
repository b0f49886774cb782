// Stand-in for the unserved sectionedrecyclerview library (com.intrusoft): only the members this app calls.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

/** A section of a SectionRecyclerViewAdapter and the child items listed under it. */
public interface Section<C> {
    List<C> getChildItems();
}
