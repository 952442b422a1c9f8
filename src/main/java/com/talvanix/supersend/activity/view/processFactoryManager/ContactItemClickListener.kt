/*
 * On a contact row tap, it asks for the contacts permission with a title and rationale text. It
 * hands the tapped view and position to ContactPermissionListener.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.view.View

import com.talvanix.supersend.adapter.AddressContractAdapter
import com.talvanix.supersend.top.requestPermissionContract

class ContactItemClickListener(val activity:EditProcessFactorySupplierCustomActivity): AddressContractAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        requestPermissionContract("联系人","获取联系人信息需要您同意读取手机通讯录",ContactPermissionListener(this,view,position))
    }

}
