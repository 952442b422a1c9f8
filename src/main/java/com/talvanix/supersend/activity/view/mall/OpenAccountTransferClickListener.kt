/*
 * Lets the user choose the enterprise transfer method from activity.openCardTransferList through a
 * newly built option picker. After a choice, ttvOpenAccountTransferType shows it and the bean is
 * stored as activity.selectedOpenCardTransfer. Then updateOpenAccountViewByType is called.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/**
 * 企业转账方式
 */
internal class OpenAccountTransferClickListener(
    private val activity: ApplyForPayActivity
) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        val modelT = OptionPickerModelT<PublicStringSelectedBean>(activity)
        modelT.initCustomOptionPicker(
            activity.openCardTransferList,
            activity.openCardTransferStrList, "", object :
                OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: MutableList<PublicStringSelectedBean>,
                    options1: Int,
                    v: View?
                ) {
                    activity.findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType)
                        .setContent(
                            cardItem[options1].content
                        )
                    activity.selectedOpenCardTransfer = cardItem[options1]
                    // This is called only after selectedOpenCardTransfer is assigned, so any read
                    // of it during the refresh returns the new choice.
                    activity.updateOpenAccountViewByType()
                }
            }).show()
    }

}
