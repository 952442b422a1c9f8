/*
 * Handles the contacts permission outcome: onFinish opens PhoneNumberActivity, and the guarantee,
 * deny and close callbacks do nothing.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.top.RequestPermissionListener

internal class ContactPermissionListener(private val clickListener: ContactPermissionClickListener) :
    RequestPermissionListener {
    override fun onFinish() {
        val intent = Intent(clickListener.activity, PhoneNumberActivity::class.java)
        // The result returns to the activity tagged with request code 77.
        clickListener.activity.startActivityForResult(intent, 77)
    }

    override fun onGuarantee() {
    }

    override fun onDeny() {
    }

    override fun close() {
    }

}
