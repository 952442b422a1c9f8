/*
 * A recycled-view pool that caps each view type at ten, whatever maximum the caller passes.
 */
package com.talvanix.supersend.viewcustom

import android.support.v7.widget.RecyclerView

class RecycledViewPoolm : RecyclerView.RecycledViewPool(){
    override fun setMaxRecycledViews(viewType: Int, max: Int) {
        super.setMaxRecycledViews(viewType,10)
    }
}
