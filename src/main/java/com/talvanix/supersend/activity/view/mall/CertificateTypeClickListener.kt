/*
 * Handles taps on the certificate type field, whose choices come from
 * activity.certificateTypeList. With more than one entry it opens an option picker and stores the
 * pick in activity.selectedCertificateType. With exactly one entry it shows that entry directly
 * without a picker, and with none it clears the field. Every branch ends by calling
 * updateYYZZorSSXYDMZText.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/**
 * 证件类型
 */
internal class CertificateTypeClickListener(
    private val activity: ApplyForPayActivity
) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        // For example, a list of three opens the picker, a list of one fills the field on tap, and
        // an empty list blanks it.
        if (activity.certificateTypeList.size > 1) {
            val modelT = OptionPickerModelT<PublicStringSelectedBean>(activity)
            modelT.initCustomOptionPicker(
                activity.certificateTypeList,
                activity.certificateTypeStrList, "", object :
                    OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<PublicStringSelectedBean>,
                        options1: Int,
                        v: View?
                    ) {
                        activity.selectedCertificateType = cardItem[options1]
                        activity.findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setContent(
                            activity.selectedCertificateType.content
                        )
                        activity.updateYYZZorSSXYDMZText()
                    }

                }).show()
        } else if (activity.certificateTypeList.size == 1) {
            activity.findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setContent(
                activity.certificateTypeList[0].content
            )
            activity.updateYYZZorSSXYDMZText()
        } else {
            // The empty string matches the state after SignTypeClickListener has cleared
            // activity.certificateTypeList and no entries were added back.
            activity.findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setContent("")
            activity.updateYYZZorSSXYDMZText()
        }

    }

}
