/*
 * Handles a tap on the batch-add-colour control. It opens an ActionBatchAddColorDialog for the
 * activity and sends the dialog's confirm to SampleBatchAddColorConfirmListener.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.viewcustom.ActionBatchAddColorDialog

// 批量添加色号
class SampleBatchAddColorClickAction(var activity: AddNewSampleActivity) :
    Function1<TextView, Unit> {
    override fun invoke(p1: TextView) {
        val fenLei = activity.findViewById<TextView>(R.id.tvFenLei)
        // gongYi is "2" only when the tvFenLei text equals "针织" exactly; any other text gives "1".
        val gongYi = if (fenLei.text.toString() == "针织") "2" else "1"

        val actionBatchAddColorDialog = ActionBatchAddColorDialog().build(activity, gongYi)
        actionBatchAddColorDialog.setOnClickListener(
            SampleBatchAddColorConfirmListener(this)
        ).show()
    }
}
