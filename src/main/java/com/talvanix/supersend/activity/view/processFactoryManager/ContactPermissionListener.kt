/*
 * Reacts to the outcome of the contacts permission request. Only onFinish does anything; the other
 * callbacks are empty.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.view.View
import android.widget.EditText

import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.top.RequestPermissionListener

class ContactPermissionListener(private val parent:ContactItemClickListener,private val view:View,private val position:Int):RequestPermissionListener {
    override fun onDeny() {
    }

    override fun onGuarantee() {
    }

    override fun close() {
    }

    override fun onFinish() {
        // The tapped view must be an EditText or the cast throws. Its trimmed text is saved into
        // that row before the phone-number screen opens.
        val editText=view as EditText
        val address=parent.activity.addressList[position]
        address.address=editText.text.toString().trim()
        // Keeps the row index on the activity, because only the request code goes with the started
        // activity.
        parent.activity.contractPosition=position
        parent.activity.startActivityForResult(Intent(parent.activity, PhoneNumberActivity::class.java), parent.activity.REQUEST_PHONE_NUMBER)
    }

}
