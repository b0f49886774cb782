package com.elnora.blissapp.customControls.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row (for example its drag handle) ask the list's ItemTouchHelper to start dragging it.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
