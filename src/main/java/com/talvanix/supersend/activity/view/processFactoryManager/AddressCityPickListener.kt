/*
 * Handles a city-picker choice for one row of the activity's address list. The names go into the
 * activity-wide province, city and area fields and, if the row exists, into that row. The joined
 * text is written into the row's own EditText.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.widget.EditText

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.bean.AddressListBean

class AddressCityPickListener(private val parent:AddressItemClickListener,private val position: Int,private val et: EditText):OnCityItemClickListener() {
    override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
        super.onSelected(p, c, d)
        with(parent.activity){
            province=p?.name ?: ""
            city=c?.name ?: ""
            area=d?.name ?: ""
            // The size check skips a row index that no longer exists, but the shared fields and
            // the EditText are still updated.
            if(addressList.size>position){
                addressList[position].province=p?.name ?: ""
                addressList[position].city=c?.name ?: ""
                addressList[position].area=d?.name ?: ""
            }
            val address=province+city+area
            et.setText(address)
        }
    }
}
