package com.elnora.blissapp.customControls.helper;

/**
 * Implemented by a ViewHolder that shows when it is being dragged or swiped.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * The row was picked up.
     */
    void onItemSelected();

    /**
     * The drag or swipe ended; the row goes back to its normal look.
     */
    void onItemClear();
}
