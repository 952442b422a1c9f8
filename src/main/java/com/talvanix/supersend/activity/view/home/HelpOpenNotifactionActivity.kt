/*
 * Shows a fixed help page on turning on notifications. It makes the status bar transparent, sets a
 * titled toolbar, then loads the help image.
 */
package com.talvanix.supersend.activity.view.home

import android.os.Bundle

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_help_open_notifaction.*

class HelpOpenNotifactionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_open_notifaction)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"如何开启通知")
        // Glide shows the placeholder drawable in the image view until the main drawable has
        // loaded.
        Glide.with(this)
                .load(R.drawable.img_help_open_notif_send)
                .placeholder(R.drawable.img_help_center_open_noti)
                .into(iv_center_helper_detail)
    }
}
