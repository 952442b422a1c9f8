/*
 * Takes the name and content saved in the dialog opened by TextViewClickLambda and appends them to
 * the fragment's commodityParameterList as a new SampleProductParameterDTO. It then refreshes the
 * adapter and, after 200 ms, scrolls back to the parameter layout.
 */
package com.talvanix.supersend.activity.view.sample

import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SampleProductParameterDTO
import com.talvanix.supersend.viewcustom.ActionAddSampleCommodityParameterDialog

internal class DialogSaveListener(val parent: TextViewClickLambda) : ActionAddSampleCommodityParameterDialog.OnClickListener {
    override fun onClick(name: String, content: String, pos:Int) {
        // New entries go at the end of the shared list that ItemClickListener and
        // ParameterEditListener index by position.
        parent.fragment.commodityParameterList.add(SampleProductParameterDTO(name, content))
        // The adapter may be null when none was given to TextViewClickLambda; the list still
        // changes, but nothing redraws.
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
        }, 200)
    }
}
