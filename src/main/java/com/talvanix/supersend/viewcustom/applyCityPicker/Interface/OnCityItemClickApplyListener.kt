package com.talvanix.supersend.viewcustom.applyCityPicker.Interface

import com.talvanix.supersend.bean.apply_for_pay.CityBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.DistrictBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.ProvinceBeanApplyForPay

/**
 * Receives the result of CityPickerViewApplyForPay. district is null when the picker stops at city
 * level.
 */
open class OnCityItemClickApplyListener {
    open fun onSelected(province: ProvinceBeanApplyForPay?, city: CityBeanApplyForPay?, district: DistrictBeanApplyForPay?) {}

    open fun onCancel() {}
}
