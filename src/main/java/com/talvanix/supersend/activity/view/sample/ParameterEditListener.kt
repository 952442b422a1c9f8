/*
 * Applies an edit from the dialog opened by ItemClickListener. The entry at pos in the fragment's
 * commodityParameterList is replaced with a new SampleProductParameterDTO, the adapter is
 * refreshed, and after 200 ms the view scrolls back to the parameter layout.
 */
package com.talvanix.supersend.activity.view.sample

import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SampleProductParameterDTO
import com.talvanix.supersend.viewcustom.ActionAddSampleCommodityParameterDialog

class ParameterEditListener(val parent:ItemClickListener) : ActionAddSampleCommodityParameterDialog.OnClickListener  {
    override fun onClick(name: String, content: String, pos:Int) {
        // Removing and then inserting at the same index replaces the entry in place; with three
        // entries and pos 1, the list stays three long and only index 1 changes. A pos outside the
        // list throws.
        parent.fragment.commodityParameterList.removeAt(pos)
        parent.fragment.commodityParameterList.add(pos, SampleProductParameterDTO(name, content))
        // With no adapter, the list still changes but is not redrawn.
        if (parent.adapter != null) {
            parent.adapter.notifyDataSetChanged()
        }
        // Scroll back to the parameter section once the dialog is gone
        Handler().postDelayed({
            val scrollView = parent.fragment.view!!.findViewById<NestedScrollView>(R.id.scrollView)
            if (scrollView != null) {
                val layout = parent.fragment.view!!.findViewById<RelativeLayout>(R.id.commodityParameterLayout)
                scrollView.scrollTo(0, layout.top)
            }
        },200)
    }
}
