/*
 * Shows a full-width bottom dialog with WeChat, QQ and cancel icons and passes icon taps to
 * separately registered listeners. builder inflates the layout, wires the clicks and places the
 * window. show and the cancel setters use the dialog it creates, so they must be called after it.
 * WeChat and QQ taps only call their listener and leave the dialog open; the cancel icon dismisses
 * it.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.click

/**
 * 分享的得到最底部的分享
 */
class ActionBottomSharedDialog(private val activity: BaseActivity) {
    private val display: Display = activity.window.windowManager.defaultDisplay
    var mWeChatOnClickItemListener: WeChatOnClickItemListener? = null
    var mQQOnClickItemListener: QQOnClickItemListener? = null
    private lateinit var dialog: Dialog

    /**
     * Runs at construction, before any dialog exists, and sets the width of the hosting activity's
     * own window.
     */
    init {
        //获取当前Activity所在的窗体
        val dialogWindow = activity.window
        val lp = dialogWindow.attributes
        //宽度设为屏幕
        lp.width = display.width
        dialogWindow.attributes = lp
    }

    fun builder(): ActionBottomSharedDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_shared, null)
        view.minimumWidth = display.width
        dialog = Dialog(activity, R.style.ActionBottomSheetDialogStyle)

        // If no listener is registered, the tap does nothing.
        view.findViewById<ImageView>(R.id.clickWeChat).click {
            mWeChatOnClickItemListener?.onClick()
        }
        view.findViewById<ImageView>(R.id.clickQQ).click {
            mQQOnClickItemListener?.onClick()
        }
        view.findViewById<ImageView>(R.id.ivCancel).click {
            dialog.dismiss()
        }
        dialog.setContentView(view)

        // Full width, content height, bottom-left gravity and zero offsets keep the panel flush
        // with the bottom edge.
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val lp = dialogWindow.attributes
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        return this
    }

    fun show() {
        dialog.show()
    }

    fun setCancelable(cancel: Boolean): ActionBottomSharedDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomSharedDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setWeChatListener(mOnClickItemListener: WeChatOnClickItemListener): ActionBottomSharedDialog {
        this.mWeChatOnClickItemListener = mOnClickItemListener
        return this
    }

    fun setQQListener(mOnClickItemListener: QQOnClickItemListener): ActionBottomSharedDialog {
        this.mQQOnClickItemListener = mOnClickItemListener
        return this
    }

    /**
     * Each share target has its own one-method interface, so each can be set through its own
     * setter.
     */
    interface WeChatOnClickItemListener {
        fun onClick()
    }

    interface QQOnClickItemListener {
        fun onClick()
    }
}
