// Stand-in for the unserved SwipeMenu-Expandable-ListView library: only the members this app calls.
package com.allen.expandablelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * An ExpandableListView whose swipeable rows carry a menu, built by the menu creator, to the right of
 * the row's content. A horizontal swipe to the left opens a row's menu and one to the right closes it;
 * a tap on a menu button calls the menu listener, and the menu closes when the listener returns false.
 * clickMenuItem does the same as a tap on a button, for a row given by position.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    public interface OnMenuItemClickListenerForExpandable {
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private SwipeMenuExpandableCreator menuCreator;
    private OnMenuItemClickListenerForExpandable menuItemClickListener;
    private BaseSwipeMenuExpandableListAdapter swipeAdapter;
    private final int touchSlop;
    private float downX, downY;
    /** The row whose menu is open (one at a time), kept here because rows are rebound on every measure. */
    private int openGroup = -1, openChild = -1;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuExpandableCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        swipeAdapter = adapter instanceof BaseSwipeMenuExpandableListAdapter
                ? (BaseSwipeMenuExpandableListAdapter) adapter : null;
        openGroup = -1;
        super.setAdapter(swipeAdapter != null ? new MenuAdapter(swipeAdapter) : adapter);
    }

    /** Taps button index of the menu of a row (childPosition -1 for a group row); false if it has none. */
    public boolean clickMenuItem(int groupPosition, int childPosition, int index) {
        SwipeMenu menu = createMenu(groupPosition, childPosition);
        if (menu == null || index < 0 || index >= menu.getMenuItems().size()) return false;
        return menuItemClick(groupPosition, childPosition, menu, index);
    }

    private boolean menuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        return menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(groupPosition, childPosition, menu, index);
    }

    private SwipeMenu createMenu(int groupPosition, int childPosition) {
        if (swipeAdapter == null || menuCreator == null) return null;
        SwipeMenu menu = new SwipeMenu(getContext());
        if (childPosition < 0) {
            if (!swipeAdapter.isGroupSwipable(groupPosition)) return null;
            menu.setViewType(swipeAdapter.getGroupType(groupPosition));
            menuCreator.createGroup(menu);
        } else {
            if (!swipeAdapter.isChildSwipable(groupPosition, childPosition)) return null;
            menu.setViewType(swipeAdapter.getChildType(groupPosition, childPosition));
            menuCreator.createChild(menu);
        }
        return menu.getMenuItems().isEmpty() ? null : menu;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // Here the menu appears or disappears all at once when the finger lifts, and the row
            // does not move while the finger drags, unlike the library, whose row content slides
            // with the finger and then settles open or closed.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                if (row instanceof MenuRow && ((MenuRow) row).menu != null) {
                    ((MenuRow) row).showMenu(dx < 0);
                    // a swipe is not a tap on the row
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return handled;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A list row: the adapter's content view, then the (hidden until swiped) menu buttons. */
    private final class MenuRow extends LinearLayout {
        private final LinearLayout menuView;
        private View content;
        private boolean reUsable;
        private SwipeMenu menu;
        private int groupPosition, childPosition;

        MenuRow() {
            super(SwipeMenuExpandableListView.this.getContext());
            setOrientation(HORIZONTAL);
            menuView = new LinearLayout(getContext());
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        View reusableContent() {
            return reUsable ? content : null;
        }

        void bind(ContentViewWrapper wrapper, SwipeMenu menu, int groupPosition, int childPosition) {
            View view = wrapper.getView();
            if (view != content) {
                if (content != null) removeView(content);
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int height = lp != null && lp.height >= 0 ? lp.height : LayoutParams.WRAP_CONTENT;
                addView(view, 0, new LayoutParams(0, height, 1f));
                content = view;
            }
            reUsable = wrapper.isReUsable();
            this.menu = menu;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            menuView.removeAllViews();
            menuView.setVisibility(isOpen() ? VISIBLE : GONE);
            if (menu == null) return;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                // Each button shows only the item's background and icon, whereas the library's
                // menu view also shows an item's title text beside or instead of the icon; this
                // stub does not show titles.
                ImageView button = new ImageView(getContext());
                button.setBackground(item.getBackground());
                button.setImageDrawable(item.getIcon());
                button.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                button.setOnClickListener(v -> {
                    if (!menuItemClick(this.groupPosition, this.childPosition, this.menu, index)) showMenu(false);
                });
                menuView.addView(button, new LayoutParams(
                        item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }

        private boolean isOpen() {
            return menu != null && groupPosition == openGroup && childPosition == openChild;
        }

        void showMenu(boolean open) {
            if (open) {
                openGroup = groupPosition;
                openChild = childPosition;
            } else if (isOpen()) {
                openGroup = -1;
            }
            for (int i = 0; i < SwipeMenuExpandableListView.this.getChildCount(); i++) {
                View row = SwipeMenuExpandableListView.this.getChildAt(i);
                if (row instanceof MenuRow) ((MenuRow) row).menuView.setVisibility(((MenuRow) row).isOpen() ? VISIBLE : GONE);
            }
        }
    }

    /** Hands the wrapped adapter's rows to the list inside MenuRows; everything else is passed through. */
    private final class MenuAdapter extends BaseExpandableListAdapter {
        private final BaseSwipeMenuExpandableListAdapter adapter;

        MenuAdapter(BaseSwipeMenuExpandableListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow();
            row.bind(adapter.getGroupViewAndReUsable(groupPosition, isExpanded, row.reusableContent(), parent),
                    createMenu(groupPosition, -1), groupPosition, -1);
            return row;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow();
            row.bind(adapter.getChildViewAndReUsable(groupPosition, childPosition, isLastChild,
                    row.reusableContent(), parent), createMenu(groupPosition, childPosition), groupPosition, childPosition);
            return row;
        }

        @Override public int getGroupCount() { return adapter.getGroupCount(); }
        @Override public int getChildrenCount(int g) { return adapter.getChildrenCount(g); }
        @Override public Object getGroup(int g) { return adapter.getGroup(g); }
        @Override public Object getChild(int g, int c) { return adapter.getChild(g, c); }
        @Override public long getGroupId(int g) { return adapter.getGroupId(g); }
        @Override public long getChildId(int g, int c) { return adapter.getChildId(g, c); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override public boolean isChildSelectable(int g, int c) { return adapter.isChildSelectable(g, c); }
        @Override public int getGroupType(int g) { return adapter.getGroupType(g); }
        @Override public int getGroupTypeCount() { return adapter.getGroupTypeCount(); }
        @Override public int getChildType(int g, int c) { return adapter.getChildType(g, c); }
        @Override public int getChildTypeCount() { return adapter.getChildTypeCount(); }
        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
        @Override public void onGroupExpanded(int g) { adapter.onGroupExpanded(g); }
        @Override public void onGroupCollapsed(int g) { adapter.onGroupCollapsed(g); }
        @Override public void registerDataSetObserver(DataSetObserver o) { adapter.registerDataSetObserver(o); }
        @Override public void unregisterDataSetObserver(DataSetObserver o) { adapter.unregisterDataSetObserver(o); }
    }
}
