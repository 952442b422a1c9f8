/*
 * Shows a bottom-anchored dialog with five editable text fields prefilled from the builder
 * arguments, and on the confirm tap hands the trimmed field values to a listener, then closes.
 * builder must run before show, setCancelable or setCanceledOnTouchOutside, because it assigns the
 * lateinit dialog, and calling them first throws UninitializedPropertyAccessException. The five
 * private strings hold the values last passed in or last confirmed. The listener may be set before
 * or after builder, since the confirm handler reads mOnClickItemListener only at tap time.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.click

class ActionElectronicSeaDetailTableDialog(activity:BaseActivity) {
    interface OnClickItemListener {
        fun onItemClick(tableName: String, address: String, phone: String, other: String, bank: String)
    }
    /**
     * Read when confirm is tapped; if it is null the edited values are still stored and the dialog
     * still closes.
     */
    var mOnClickItemListener: OnClickItemListener?=null

    private val activity: BaseActivity = activity
    private lateinit var dialog: Dialog
    /**
     * Its width sizes both the host window at construction and the dialog view's minimum width in
     * builder.
     */
    private val display: Display = activity.window.windowManager.defaultDisplay

    private var tableName: String  = ""
    private var address: String  = ""
    private var phone: String  = ""
    private var other: String  = ""
    private var bank: String  = ""

    /**
     * Widens the host activity's own window, not the dialog's, to the display width as soon as the
     * object is constructed.
     */
    init {
        val dialogWindow = activity.window
        val lp = dialogWindow.attributes
        lp.width = display.width
        dialogWindow.attributes = lp
    }

    /**
     * 设置表格信息并创建Dialog
     *
     * @return
     */
    fun builder(tableName: String, address: String, phone: String, other: String, bank: String): ActionElectronicSeaDetailTableDialog {
        // These stored values are replaced by the edited text when confirm is tapped.
        this.tableName  = tableName
        this.address  = address
        this.phone= phone
        this.other= other
        this.bank= bank
        // 获取Dialog布局
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_dialog_bottom_electronic_sea_detail_table, null)
        // 设置Dialog最小宽度为屏幕宽度
        view.minimumWidth = display.width
        // 获取自定义Dialog布局中的控件
        dialog =
            Dialog(activity, R.style.ActionBottomSheetDialogStyle)
        view.findViewById<EditText>(R.id.etTableName).apply {
            setText(tableName)
        }
        view.findViewById<EditText>(R.id.etAddress).apply {
            setText(address)
        }
        view.findViewById<EditText>(R.id.etPhone).apply {
            setText(phone)
        }
        view.findViewById<EditText>(R.id.etOther).apply {
            setText(other)
        }
        view.findViewById<EditText>(R.id.etBank).apply {
            setText(bank)
        }

        // Fields are re-read from the inflated view and trimmed, so "  Bay 3 " is delivered as
        // "Bay 3"; the stored strings update before the listener runs, and dismiss comes last.
        view.findViewById<TextView>(R.id.tvSure).click {
            //自定义事件
            this.tableName = view.findViewById<EditText>(R.id.etTableName).text.toString().trim()
            this.address= view.findViewById<EditText>(R.id.etAddress).text.toString().trim()
            this.phone= view.findViewById<EditText>(R.id.etPhone).text.toString().trim()
            this.other= view.findViewById<EditText>(R.id.etOther).text.toString().trim()
            this.bank= view.findViewById<EditText>(R.id.etBank).text.toString().trim()
            mOnClickItemListener?.onItemClick(this.tableName,
                this.address,
                this.phone,
                this.other,
                this.bank)
            dialog.dismiss()
        }
        // 定义Dialog布局和参数
        dialog.setContentView(view)
        // Bottom-left gravity with full width, wrap-content height and zero x/y offsets keeps the
        // sheet flush against the bottom edge of the screen.
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)//左下
        dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val lp = dialogWindow.attributes
        lp.x = 0 // 新位置X坐标
        lp.y = 0 //  新位置Y坐标
        dialogWindow.attributes = lp
        // Returning this allows chaining such as builder(...).setCancelable(false).show().
        return this
    }



    fun show() {
        dialog.show()
    }

    /**
     * 设置是否可以按返回键取消
     *
     * @param cancel
     * @return
     */
    fun setCancelable(cancel: Boolean): ActionElectronicSeaDetailTableDialog {
        dialog.setCancelable(cancel)
        return this
    }

    /**
     * 设置是否可以点击外边取消 默认可以
     *
     * @param cancel
     * @return
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): ActionElectronicSeaDetailTableDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionElectronicSeaDetailTableDialog {
        this.mOnClickItemListener = mOnClickItemListener
        return this
    }
}
