/*
 * Lets the user choose the signing entity type, which drives the certificate type options. After a
 * pick from activity.signTypeList, the bean becomes activity.selectedSignType and is shown in
 * ttvSignType. The certificate type lists are then emptied and rebuilt through
 * updateCertificateTypeWithSign and updateQualityNoWithSign, using the new type's id.
 */
package com.talvanix.supersend.activity.view.mall

import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/**
 * 签约主体类型
 */
internal class SignTypeClickListener(
   private val activity: ApplyForPayActivity) :
    TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        val modelT = OptionPickerModelT<PublicStringSelectedBean>(activity)
        modelT.initCustomOptionPicker(
            activity.signTypeList,
            activity.signTypeStrList, "", object :
                OptionPickerModelT.OptionPickerInterfaceT<PublicStringSelectedBean> {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: MutableList<PublicStringSelectedBean>,
                    options1: Int,
                    v: View?
                ) {
                    activity.selectedSignType = cardItem[options1]
                    Logger.d("test","selectedSignType:${activity.selectedSignType}")
                    activity.findViewById<TitleTextViewSelect>(R.id.ttvSignType).setContent(
                        activity.selectedSignType?.content ?: ""
                    )
                    //根据签约主体的变化，来修改证件类型的内容
                    activity.certificateTypeList.clear()
                    // Because both lists are cleared before updateCertificateTypeWithSign runs,
                    // CertificateTypeClickListener later sees only the entries added for the new
                    // sign type, or an empty list if none are added.
                    activity.certificateTypeStrList.clear()
                    activity.updateCertificateTypeWithSign(activity.selectedSignType.id)
                    activity.updateQualityNoWithSign(activity.selectedSignType.id)
                }
            }).show()
    }

}
