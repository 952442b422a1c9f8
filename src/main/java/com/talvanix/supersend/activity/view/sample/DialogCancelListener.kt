/*
 * Handles cancel of the parameter dialog opened by TextViewClickLambda. After a 200 ms delay, it
 * scrolls the fragment's scroll view so that the top of the parameter layout sits at the top.
 */
package com.talvanix.supersend.activity.view.sample

import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.viewcustom.ActionAddSampleCommodityParameterDialog

internal class DialogCancelListener(val parent:TextViewClickLambda) : ActionAddSampleCommodityParameterDialog.OnCancelListener {
    override fun onCancel() {
        // Scroll back to the parameter section once the dialog is gone
        Handler().postDelayed({
            // The fragment's view is read when the delayed task runs, not when onCancel is called;
            // if the view is null by then, !! throws.
            val scrollView = parent.fragment.view!!.findViewById<NestedScrollView>(R.id.scrollView)
            if (scrollView != null) {
                val layout = parent.fragment.view!!.findViewById<RelativeLayout>(R.id.commodityParameterLayout)
                scrollView.scrollTo(0, layout.top)
            }
        }, 200)
    }
}
