/*
 * Lets the user choose the legal person's certificate card type from
 * activity.certificateCardTypeList through a freshly built option picker. The choice is stored on
 * the activity first and then shown in ttvCertificateCard. Finally updateCardImagePickerByType is
 * called so the activity can adjust its card image pickers to the new type.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/**
 * 法人证件信息
 */
internal class CertificateCardClickListener(
    private val activity: ApplyForPayActivity
) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        val modelT = OptionPickerModelT<PublicStringSelectedBean>(activity)
        modelT.initCustomOptionPicker(
            activity.certificateCardTypeList,
            activity.certificateCardTypeStrList, "", object :
                OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: MutableList<PublicStringSelectedBean>,
                    options1: Int,
                    v: View?
                ) {
                    // This is stored before the label and the update call, because both read
                    // activity.selectedCertificateCardType rather than the local bean.
                    activity.selectedCertificateCardType = cardItem[options1]
                    Logger.d(
                        "test",
                        "selectedCertificateCardType:${activity.selectedCertificateCardType}"
                    )
                    activity.findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setContent(
                        activity.selectedCertificateCardType.content
                    )
                    // This runs on every selection, including when the same type is picked again.
                    activity.updateCardImagePickerByType()
                }

            }).show()
    }

}
