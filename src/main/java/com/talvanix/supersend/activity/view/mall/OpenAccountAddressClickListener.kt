/*
 * Lets the user pick the account-opening address from activity.mPickerOpenAccount, and the
 * selection callback is registered before the picker is shown. The callback writes the province
 * and city adcodes into the tetProvinceCode and tetCityCode fields and keeps their names in
 * openAccountProvinceStr and openAccountCityStr. It then shows the joined names in
 * ttvOpenAccountAddress. Cancelling only shows a toast.
 */
package com.talvanix.supersend.activity.view.mall

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.apply_for_pay.CityBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.DistrictBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.ProvinceBeanApplyForPay
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import com.talvanix.supersend.viewcustom.applyCityPicker.Interface.OnCityItemClickApplyListener

/**
 * 开户地址
 */
internal class OpenAccountAddressClickListener(
    private val activity: ApplyForPayActivity
) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        activity.mPickerOpenAccount.setOnCityItemClickListener(object :
            OnCityItemClickApplyListener() {
            override fun onSelected(
                province: ProvinceBeanApplyForPay?,
                city: CityBeanApplyForPay?,
                district: DistrictBeanApplyForPay?
            ) {
                // Only the province and city names are appended, so province "X" with city "Y"
                // shows "XY" whatever district is passed.
                val builder = StringBuilder()
                province?.let {
                    builder.append(it.name)
                    activity.findViewById<TitleEditText>(R.id.tetProvinceCode).setContent(it.adcode)
                    // A null province name is stored as an empty string.
                    activity.openAccountProvinceStr = it.name ?: ""
                }

                city?.let {
                    builder.append(it.name)
                    activity.findViewById<TitleEditText>(R.id.tetCityCode).setContent(it.adcode)
                    activity.openAccountCityStr = it.name
                }
                activity.findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress)
                    .setContent(builder.toString())
            }

            override fun onCancel() {
                toast("已取消")
            }

        })
        activity.mPickerOpenAccount.showCityPicker()
    }

}
