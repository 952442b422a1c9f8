/*
 * Saves once checkData passes. If checkVatDataType returns 0, or a warning was already shown, it
 * saves at once; otherwise it shows a warning dialog whose confirm saves.
 */
package com.talvanix.supersend.activity.view.distribute

import android.widget.Button

import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

class SaveButtonClickLambda(val activity: FinishedProductRequireActivity) : (Button?) -> Unit {

    override fun invoke(button: Button?) {
        if (!activity.checkData()){
            return
        }

        //检查是否符合要求
        val vatType = activity.checkVatDataType()
        if (activity.lockSave || vatType == 0) {
            activity.saveData()
        } else {
            // Set before the dialog opens, so any later tap saves without asking again.
            activity.lockSave = true
            // Codes 1 to 3 pick the warning text. Any other nonzero code shows an empty message.
            val showText = when (vatType) {
                1 -> "录入数量和匹数大于投坯数量和匹数，是否确定保存"
                2 -> "录入数量大于投坯数量，是否确定保存"
                3 -> "录入匹数大于投坯匹数，是否确定保存"
                else -> {
                    ""
                }
            }

            ActionConfirmExplainDialog()
                .build(activity, "提示", showText, "确定")
                .setCancelable(false)
                .setOnClickListener(SaveConfirmListener(this))
                .show()
        }
    }
}
