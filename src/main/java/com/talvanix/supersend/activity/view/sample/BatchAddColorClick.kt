/*
 * Opens the batch color dialog over the fragment's activity when a TextView is clicked, passing
 * basicBean's kind or "1" when either is missing, and sends the dialog's result to
 * BatchAddColorListener.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.TextView
import com.talvanix.supersend.viewcustom.ActionBatchAddColorDialog

class BatchAddColorClick(val fragment: SampleNewAdd_2ColorFragment) : (TextView) -> Unit{
    override fun invoke(v: TextView) {
        ActionBatchAddColorDialog()
            .build(fragment.activity!!, (fragment.basicBean?.kind ?: "1"))
            .setOnClickListener(BatchAddColorListener(this))
            .show()
    }

}
