/*
 * Builds a version-update prompt over a BaseActivity and passes the update tap to a host listener.
 * The constructor widens the activity window to the display width. builder() then inflates the
 * layout, fills in the release notes and creates the dialog. show(), setCancelable(),
 * setCanceledOnTouchOutside() and getDialog() all act on that dialog, so builder() must run before
 * them.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.support.v7.app.AlertDialog
import android.view.Display
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.CheckVersionBean
import com.talvanix.supersend.utils.JumpStore
import com.talvanix.supersend.utils.Logger

class ActionVersionUpdateDialog(private var activity: BaseActivity) {

    private val display: Display
    private var alertDialog: Dialog? = null


    /**
     * This changes the hosting activity's window, not the dialog's, and it does so once, as soon
     * as the object is constructed.
     */
    init {

        val window = activity.window
        val windowManager = window.windowManager
        val d = windowManager.defaultDisplay
        display = d
        val lp = window.attributes
        lp.width = display.width
        window.attributes = lp

    }


    fun builder(resultBean: CheckVersionBean.ResultBean): ActionVersionUpdateDialog {

        // A flag of "1" makes the prompt non-cancelable, so the back key cannot dismiss it; any
        // other flag leaves it cancelable.
        val cancelable = resultBean.flag != "1"
        // 获取Dialog布局

        val dialog = AlertDialog.Builder(activity, R.style.dialog_transparent).setCancelable(cancelable)

        val view = View.inflate(activity, R.layout.dialog_new_version, null)

        dialog.setView(view)

        val updateBtn = view.findViewById(R.id.bt_update) as Button

        val tv_new_version = view.findViewById(R.id.tv_new_version) as TextView?

        val contentVersion = resultBean.content

        // Release notes use "|" as a line separator, so "Faster upload|Fixes" shows as two lines.
        var versionContent = contentVersion.replace("|", "\n")

        Logger.d("AllRole", "versionContent:" + versionContent)

        tv_new_version!!.text = versionContent

        alertDialog = dialog.create()

        // The listener is called first and the dialog is dismissed after it; without a listener
        // the tap only closes the dialog.
        updateBtn.setOnClickListener {
            mOnClickItemListener?.onItemClick()
            alertDialog?.dismiss()
        }


        return this


    }


    // 跳转到已安装的应用市场详情页，没有则打开网页市场
    @Throws(Exception::class)
    private fun checkStoreList() {
        val allStore = JumpStore.queryAllStore(activity)

        Logger.d("jumpStore", allStore.toString())
        val allStoreList = activity.resources.getStringArray(R.array.mine_package_qqdownloader)

        var jumpMarket = true

        // Each installed package listed in the resource array gets a detail-page launch for this
        // app, so several launches can happen; the web store opens only when none of them is
        // installed.
        for (store in allStoreList) {
            if (allStore.contains(store)) {
                JumpStore.launchAppDetail("com.talvanix.supersend", store, activity)
                jumpMarket = false
            }
        }
        if (jumpMarket) JumpStore.launchWebStore()
    }

    fun show() {
        // The non-null assertion throws if builder() has not created the dialog yet.
        if (!alertDialog!!.isShowing) {
            alertDialog?.show()
        }
    }

    /**
     * Applied after creation, this overrides the choice builder() made from the flag.
     */
    fun setCancelable(cancel: Boolean): ActionVersionUpdateDialog {
        alertDialog?.setCancelable(cancel)
        return this

    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionVersionUpdateDialog {
        alertDialog?.setCanceledOnTouchOutside(cancel)
        return this

    }


    var mOnClickItemListener: OnClickItemListener? = null

    interface OnClickItemListener {
        fun onItemClick()
    }

    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionVersionUpdateDialog {
        this.mOnClickItemListener = mOnClickItemListener
        return this
    }

    fun getDialog(): Dialog {
        return alertDialog!!
    }

}
