/*
 * Handles a choice in the company-address city picker. It stores the chosen province, city and
 * district names on the activity, with any null part becoming an empty string, and shows the
 * joined names in tvCompanyAddress.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.widget.TextView

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R

class AddressCityClickListener(private val parent:AddressPickerAction):OnCityItemClickListener() {
    override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
        super.onSelected(p, c, d)
        with(parent.activity){
            province=p?.name ?: ""
            city=c?.name ?: ""
            area=d?.name ?: ""

            // The names are joined with no separator, so a missing district simply drops off the
            // end.
            val address=province+city+area
            val tvAddress=findViewById<TextView>(R.id.tvCompanyAddress)
            tvAddress.text=address}
    }
}
