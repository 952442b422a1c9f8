/*
 * Tapping the contacts icon asks for permission to read contacts, with a prompt explaining why,
 * and hands the outcome to ContactPermissionListener.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.ImageView
import com.talvanix.supersend.top.requestPermissionContract

internal class ContactPermissionClickListener(internal val activity: AddNewSampleActivity) :
    (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        requestPermissionContract("联系人", "获取联系人信息需要您同意读取手机通讯录",
            ContactPermissionListener(this))
    }

}
