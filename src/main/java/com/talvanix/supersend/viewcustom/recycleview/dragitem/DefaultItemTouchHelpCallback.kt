/*
 * Passes ItemTouchHelper callbacks on to the two-method OnItemTouchCallbackListener. Drag
 * directions depend on the layout manager: all four in a grid, up and down in any other.
 */
package com.talvanix.supersend.viewcustom.recycleview.dragitem

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

/**
 * ItemTouchHelper callback that passes drags to a listener; dragging is off until enabled, swiping stays off.
 */
class DefaultItemTouchHelpCallback(private val onItemTouchCallbackListener: OnItemTouchCallbackListener?) : ItemTouchHelper.Callback() {

    /**
     * Read through isLongPressDragEnabled(); DefaultItemTouchHelper switches it.
     */
    var isCanDrag = false

    interface OnItemTouchCallbackListener {
        fun onSwiped(adapterPosition: Int)
        fun onMove(srcPosition: Int, targetPosition: Int): Boolean
    }

    override fun isLongPressDragEnabled(): Boolean = isCanDrag

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // The swipe flags are 0 in both branches, so ItemTouchHelper never starts a swipe and
            // user gestures never reach onSwiped.
            makeMovementFlags(dragFlags, 0)
        } else {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // With no listener the move is refused; a true result tells ItemTouchHelper that the item
        // now sits at the target position.
        return onItemTouchCallbackListener?.onMove(viewHolder.adapterPosition, target.adapterPosition) ?: false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onItemTouchCallbackListener?.onSwiped(viewHolder.adapterPosition)
    }
}
