/*
 * Shows a full-width dialog at the bottom of the screen for editing a phone number, a
 * show/hide-remark choice, a statement text and one QR-code image. builder inflates the layout,
 * fills the fields from its arguments and sets up the upload model on the dialog's RecyclerView.
 * Tapping confirm sends the current values to the registered listener and closes the dialog.
 * builder must run before show or the cancel setters, because they read the lateinit dialog and
 * throw if it is unset.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.click

/**
 * Describe:底部编辑弹窗（手机号、备注是否显示、声明、二维码图片）
 */
class ActionBottomElectronicEditDialog(private val activity: BaseActivity) {
    private val display: Display = activity.window.windowManager.defaultDisplay
    var mOnClickItemListener: OnClickItemListener? = null
    /**
     * Created only in builder; each call to builder replaces it.
     */
    private lateinit var dialog: Dialog


    fun builder(phone: String, showRemark: String, statement: String, erCode: String): ActionBottomElectronicEditDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_electronic_edit, null)
        view.minimumWidth = display.width
        // The picker state lives in the object returned by instance(). It is bound to this
        // RecyclerView and limited to one photo before the existing erCode image is shown again.
        UpLoadImgModel.instance().init(activity, view.findViewById<RecyclerView>(R.id.rvUpLoadImg))
        UpLoadImgModel.instance().setMaxLimit(1)
        UpLoadImgModel.instance().setSinglePhoto(true)
        UpLoadImgModel.instance().setSelectType(UpLoadImgModel.SELECT_TYPE_ONLY_SELECT_PHOTO)
        UpLoadImgModel.instance().reShowImg(erCode)
        dialog = Dialog(activity, R.style.ActionBottomSheetDialogStyle)
        view.findViewById<EditText>(R.id.etPhone).setText(phone)
        // Only the exact string "1" selects the show option; any other value, including an empty
        // one, selects the hide option.
        if (showRemark == "1") {
            view.findViewById<LinearLayout>(R.id.remarkShow).isSelected = true
            view.findViewById<LinearLayout>(R.id.remarkNoShow).isSelected = false
        } else {
            view.findViewById<LinearLayout>(R.id.remarkShow).isSelected = false
            view.findViewById<LinearLayout>(R.id.remarkNoShow).isSelected = true
        }

        // Each tap selects one option and clears the other, so exactly one stays selected and
        // confirm can read the choice from remarkShow alone.
        view.findViewById<LinearLayout>(R.id.remarkShow).click {
            view.findViewById<LinearLayout>(R.id.remarkShow).isSelected = true
            view.findViewById<LinearLayout>(R.id.remarkNoShow).isSelected = false
        }
        view.findViewById<LinearLayout>(R.id.remarkNoShow).click {
            view.findViewById<LinearLayout>(R.id.remarkShow).isSelected = false
            view.findViewById<LinearLayout>(R.id.remarkNoShow).isSelected = true
        }
        view.findViewById<EditText>(R.id.etSM).setText(statement)
        // Values are read and trimmed at tap time; the dialog closes even with no listener set,
        // and the input is then dropped.
        view.findViewById<TextView>(R.id.tvSure).click {
            val phone = view.findViewById<EditText>(R.id.etPhone).text.toString().trim()
            val showRemark = view.findViewById<LinearLayout>(R.id.remarkShow).isSelected
            val sm = view.findViewById<EditText>(R.id.etSM).text.toString().trim()
            val imgStr = UpLoadImgModel.instance().getImgStr()
            mOnClickItemListener?.onItemClick(phone, showRemark, sm, imgStr)
            dialog.dismiss()
        }

        dialog.setContentView(view)

        val dialogWindow = dialog.window
        // Full width with content height, anchored bottom-left with zero offsets, so the panel
        // sits against the bottom edge.
        dialogWindow!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogWindow.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        return this
    }

    fun show() {
        dialog.show()
    }

    fun setCancelable(cancel: Boolean): ActionBottomElectronicEditDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomElectronicEditDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionBottomElectronicEditDialog {
        this.mOnClickItemListener = mOnClickItemListener
        return this

    }

    interface OnClickItemListener {

        fun onItemClick(phone: String, showRemark: Boolean, sm: String, erCode: String)
    }

}
