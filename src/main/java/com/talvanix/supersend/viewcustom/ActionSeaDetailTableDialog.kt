/*
 * A bottom-anchored dialog shows five text fields for table name, address, phone, other and bank,
 * prefilled from the caller, and on confirm returns their trimmed contents. The constructor
 * stretches the host activity window to the display width. builder inflates the layout, creates
 * the dialog and wires the confirm button. show and the cancel setters use the dialog that builder
 * creates, so builder must run first. The listener can be assigned directly or through
 * setOnClickItemListener.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.click
import kotlinx.android.synthetic.main.layout_dialog_bottom_sea_detail_table.view.*

class ActionSeaDetailTableDialog(private val activity: BaseActivity) {
    // Assigned only in builder; calling show, setCancelable or setCanceledOnTouchOutside before
    // builder throws UninitializedPropertyAccessException.
    private lateinit var dialog: Dialog
    var mOnClickItemListener: OnClickItemListener? = null

    // These five hold the values last passed to builder, then the values read back when confirm is
    // pressed.
    private var tableName = ""
    private var address = ""
    private var phone = ""
    private var other = ""
    private var bank = ""
    private val display: Display

    // Changes the host activity's window attributes, not the dialog's, setting its width to the
    // display's pixel width.
    init {
        val windowManager = activity.window.windowManager
        display = windowManager.defaultDisplay
        val lp = activity.window.attributes
        lp.width = display.width
        activity.window.attributes = lp
    }

    fun builder(
        tableName: String, address: String, phone: String,
        other: String, bank: String
    ): ActionSeaDetailTableDialog {
        this.tableName = tableName
        this.address = address
        this.phone = phone
        this.other = other
        this.bank = bank
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_sea_detail_table, null)
        // Makes the content at least as wide as the screen, so short field texts do not shrink the
        // sheet.
        view.minimumWidth = display.width

        dialog = Dialog(activity, R.style.ActionBottomSheetDialogStyle)
        view.etTableName.setText(tableName)
        view.etAddress.setText(address)
        view.etPhone.setText(phone)
        view.etOther.setText(other)
        view.etBank.setText(bank)
        // Confirm re-reads each field and trims it, so " 12 Main St " is delivered as "12 Main St"
        // and a blank field as "". With no listener set, the dialog still closes.
        view.tvSure click {
            this.tableName = view.etTableName.text.toString().trim()
            this.address = view.etAddress.text.toString().trim()
            this.phone = view.etPhone.text.toString().trim()
            this.other = view.etOther.text.toString().trim()
            this.bank = view.etBank.text.toString().trim()

            mOnClickItemListener?.onItemClick(this.tableName, this.address, this.phone, this.other, this.bank)

            dialog.dismiss()
        }
        dialog.setContentView(view)

        // The window is asserted non-null. Bottom-left gravity with zero x and y offsets and
        // full-width layout keep the sheet flush with the bottom edge.
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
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

    fun setCancelable(cancel: Boolean): ActionSeaDetailTableDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionSeaDetailTableDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionSeaDetailTableDialog {
        this.mOnClickItemListener = mOnClickItemListener
        return this
    }

    interface OnClickItemListener {
        fun onItemClick(tableName: String, address: String, phone: String, other: String, bank: String)
    }
}
