/*
 * Opens a single-column option picker over the activity's industry lists. Once an entry is chosen,
 * it shows that entry's content in ttvBusinessArea and stores the bean as
 * activity.selectedBusinessArea. A new OptionPickerModelT is built on every click, so no picker
 * state is kept between openings.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/**
 * 所属行业
 */
internal class BusinessAreaClickListener(
    private val activity: ApplyForPayActivity
) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        val modelT = OptionPickerModelT<PublicStringSelectedBean>(activity)
        modelT.initCustomOptionPicker(
            activity.businessAreaList,
            activity.businessAreaStrList, "", object :
                OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: MutableList<PublicStringSelectedBean>,
                    options1: Int,
                    v: View?
                ) {
                    // options1 is the picked index into cardItem, and the same bean feeds both the
                    // label and the stored selection.
                    activity.findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setContent(
                        cardItem[options1].content
                    )
                    activity.selectedBusinessArea = cardItem[options1]
                }

            }).show()
    }

}
