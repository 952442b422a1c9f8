/*
 * Handles the save button of GreyRequireActivity. Failed basic validation stops the save. A
 * nonzero code from checkVatDataType shows a confirmation dialog whose text matches that code.
 * Confirming calls saveData; a zero code saves at once.
 */
package com.talvanix.supersend.activity.view.distribute

import android.widget.Button
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

class SaveClickHandler(private val activity:GreyRequireActivity):((Button)->Unit){
    override fun invoke(tvSave: Button) {
        // Validation failures end here without any dialog or save.
        if (!activity.checkData())return
        val checkVatDataType = activity.checkVatDataType()// 0没问题//1弹框（数量大于且匹数大于）//2（数量大于欠匹多）//3（匹数大于少数量）
        if (checkVatDataType != 0){
            var message =""
            when(checkVatDataType){
                1 ->{
                    message = "录入数量和匹数大于投坯数量和匹数，是否确定保存"

                }
                2 ->{
                    message = "录入数量大于投坯数量，是否确定保存"


                }
                3 ->{
                    message = "录入匹数大于投坯匹数，是否确定保存"


                }
            }

            ActionConfirmExplainDialog()
                .build(activity, "提示", message,"确定")
                .setCancelable(false)
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        activity.saveData()
                    }

                }).show()
        }else{
            activity.saveData()
        }
    }

}
