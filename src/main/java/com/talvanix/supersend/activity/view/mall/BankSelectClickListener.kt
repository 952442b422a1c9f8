/*
 * When the bank field is clicked, this opens a single-column option picker built from the
 * activity's bank beans and their display strings. The chosen bean's content is written into the
 * ttvOpenAccountBank field, and the bean itself is stored on the activity as selectedBank for
 * later use.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

class BankSelectClickListener(private val activity: ApplyForPayActivity) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        val model = OptionPickerModelT<PublicStringSelectedBean>(activity)
                .initCustomOptionPicker(activity.banksList, activity.bankStrList, "",
                        object : OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                            override fun onOptionsSelect(s: String, cardItem: MutableList<PublicStringSelectedBean>, options1: Int, v: View?) {
                                // The same index options1 is used for the shown text and the
                                // stored bean, so both always come from one entry of cardItem.
                                activity.findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setContent(cardItem[options1].content)
                                activity.selectedBank = cardItem[options1]
                            }
                        })
        model.show()
    }
}
