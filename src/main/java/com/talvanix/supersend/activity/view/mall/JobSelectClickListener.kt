/*
 * When the job field is clicked, this opens a single-column option picker built from the
 * activity's job beans and their display strings. The chosen bean's content is written into the
 * ttvJob field, and the bean itself is stored on the activity as selectedJob.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

class JobSelectClickListener(private val activity: ApplyForPayActivity) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        val model = OptionPickerModelT<PublicStringSelectedBean>(activity)
                .initCustomOptionPicker(activity.jobList, activity.jobStrList, "",
                        object : OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                            override fun onOptionsSelect(s: String, cardItem: MutableList<PublicStringSelectedBean>, options1: Int, v: View?) {
                                // The same index options1 picks both the displayed text and the
                                // stored bean, so the field and selectedJob stay consistent.
                                activity.findViewById<TitleTextViewSelect>(R.id.ttvJob).setContent(cardItem[options1].content)
                                activity.selectedJob = cardItem[options1]
                            }
                        })
        model.show()
    }
}
