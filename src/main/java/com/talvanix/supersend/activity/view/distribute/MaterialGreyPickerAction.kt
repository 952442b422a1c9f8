/*
 * Opens an option picker that lists the names of the materials already added in the activity, then
 * hands the chosen material back to the activity. The name list is rebuilt from addMaterialList on
 * every tap, so its positions line up with that list.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.ImageView
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

// 从已添加的物料中选择
internal class MaterialGreyPickerAction(private val activity: PrintingRequireActivity) : Function1<ImageView,Unit>{
    override fun invoke(view: ImageView) {
        activity.selectMaterialGreyNameList.clear()
        for (request in activity.addMaterialList){
            activity.selectMaterialGreyNameList.add(request.name)
        }
        OptionPickerModel(activity).initCustomOptionPicker(activity.selectMaterialGreyNameList,"selectMaterialGreyList",object : OptionPickerInterface {
            override fun onOptionsSelect(type: String, list1: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                   // options1 indexes addMaterialList directly because the names were copied from
                   // it in the same order just before the picker opened.
                   activity.updateMaterialData(activity.addMaterialList[options1])

            }

        }).show()
    }
}
