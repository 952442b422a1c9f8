/*
 * Lets the user choose the staff count from activity.staffList through a newly built option
 * picker. It shows the picked entry in ttvStaff and stores it as activity.selectedStaff. Neither
 * changes unless onOptionsSelect is called.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/**
 * 员工人数
 */
internal class StaffClickListener(
    private val activity: ApplyForPayActivity
) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        val modelT = OptionPickerModelT<PublicStringSelectedBean>(activity)
        modelT.initCustomOptionPicker(
            activity.staffList,
            activity.staffStrList, "", object :
                OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: MutableList<PublicStringSelectedBean>,
                    options1: Int,
                    v: View?
                ) {
                    activity.findViewById<TitleTextViewSelect>(R.id.ttvStaff).setContent(
                        cardItem[options1].content
                    )
                    // The stored bean is the element at options1 in cardItem, the same one whose
                    // content was just displayed.
                    activity.selectedStaff = cardItem[options1]
                }
            }).show()

    }

}
