/*
 * Lets the user pick the business address with the province, city and district picker held by
 * ApplyForPayActivity. On click it registers a selection callback on activity.mPickerBusiness and
 * then shows that picker. The callback copies the name and adcode of each non-null level into the
 * activity's business fields and writes the joined names into ttvAddress. Cancelling only shows a
 * toast.
 */
package com.talvanix.supersend.activity.view.mall

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.apply_for_pay.CityBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.DistrictBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.ProvinceBeanApplyForPay
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import com.talvanix.supersend.viewcustom.applyCityPicker.Interface.OnCityItemClickApplyListener

/**
 * 经营地址
 */
internal class BusinessAddressClickListener(
    private val activity: ApplyForPayActivity
) : TitleTextViewSelect.OnClickListener {
    override fun onClick() {
        activity.mPickerBusiness.setOnCityItemClickListener(object :
            OnCityItemClickApplyListener() {
            override fun onSelected(
                province: ProvinceBeanApplyForPay?,
                city: CityBeanApplyForPay?,
                district: DistrictBeanApplyForPay?
            ) {
                // Names are joined with no separator, so province "X" with city "Y" and a null
                // district displays "XY".
                val builder = StringBuilder()
                // A null level leaves its earlier name and code fields on the activity as they
                // were.
                province?.let {
                    activity.businessProvinceStr = it.name
                    activity.businessProvinceCode = it.adcode
                    builder.append(it.name)
                }
                city?.let {
                    activity.businessCityStr = it.name
                    activity.businessCityCode = it.adcode
                    builder.append(it.name)
                }
                district?.let {
                    activity.businessDistrictStr = it.name
                    activity.businessDistrictCode = it.adcode
                    builder.append(it.name)
                }
                activity.findViewById<TitleTextViewSelect>(R.id.ttvAddress)
                    .setContent(builder.toString())
            }

            override fun onCancel() {
                toast("已取消")
            }

        })
        // The listener is set before the picker is shown, so a selection reports to this callback.
        activity.mPickerBusiness.showCityPicker()
    }

}
