package com.elnora.blissapp.customControls.helper;

/**
 * Implemented by an adapter whose rows can be dragged to a new place and swiped away, driven by
 * SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed another one. Returns true when the move was made.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at position was swiped away.
     */
    void onItemDismiss(int position);
}
