/*
 * Keeps the callback it creates so that setDragEnable() can switch long-press dragging on or off
 * later, through the callback's isCanDrag flag.
 */
package com.talvanix.supersend.viewcustom.recycleview.dragitem

import android.support.v7.widget.helper.ItemTouchHelper

/**
 * ItemTouchHelper built on DefaultItemTouchHelpCallback, with a switch for dragging.
 */
class DefaultItemTouchHelper private constructor(private val itemTouchHelpCallback: DefaultItemTouchHelpCallback) : ItemTouchHelper(itemTouchHelpCallback) {

    constructor(onItemTouchCallbackListener: DefaultItemTouchHelpCallback.OnItemTouchCallbackListener) :
            this(DefaultItemTouchHelpCallback(onItemTouchCallbackListener))

    fun setDragEnable(canDrag: Boolean) {
        itemTouchHelpCallback.isCanDrag = canDrag
    }
}
