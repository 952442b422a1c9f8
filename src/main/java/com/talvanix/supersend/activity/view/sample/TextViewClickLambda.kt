/*
 * When invoked with a clicked text view, opens the parameter dialog built with only the activity.
 * Save goes to DialogSaveListener and cancel to DialogCancelListener, and both reach the fragment
 * and adapter back through this object.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.TextView
import com.talvanix.supersend.adapter.SampleCommodityParameterAdapter
import com.talvanix.supersend.viewcustom.ActionAddSampleCommodityParameterDialog

internal class TextViewClickLambda(val fragment : SampleNewAdd_3MallFragment, val adapter: SampleCommodityParameterAdapter?) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // Clicks are ignored while the fragment is not editable.
        if (!fragment.editable) {return}
        val dialog = ActionAddSampleCommodityParameterDialog.newInstance()
        dialog.build(fragment.activity!!)
                .setOnClickListener(DialogSaveListener(this))
                .setOnCancelListener(DialogCancelListener(this))
                .show()
    }
}
