/*
 * Wraps a platform Dialog styled as a bottom sheet, whose RecyclerView rows come from
 * ActionBottomDialogListAdapter; the adapter gets the list, this object and the dialog. builder()
 * creates the lateinit dialog, so setCancelable, show and dismiss throw if called before it. The
 * listener is a public field on this object, so it can be set or replaced at any time up to a tap.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.ActionBottomDialogListAdapter

/**
 * Bottom sheet listing one button per entry; a tap reports the entry's position and closes the
 * sheet.
 */
class ActionBottomDialog(private val context: Context?) {
    var mOnClickItemListener: OnClickItemListener? = null
    private lateinit var dialog: Dialog

    interface OnClickItemListener {
        fun onItemClick(btDialog: Button, pos: Int)
    }

    /**
     * Must run before show(); the rows are bound when the sheet is shown, so the listener may be
     * set after this call.
     */
    fun builder(list: List<String>): ActionBottomDialog {
        // A null context fails here with a NullPointerException.
        val c = context!!
        dialog = Dialog(c, R.style.ActionBottomSheetDialogStyle)
        val view = LayoutInflater.from(c).inflate(R.layout.layout_dialog_bottom_list, null)
        // Setting the minimum width to the screen width makes the content span the display even if
        // the style would wrap it.
        view.minimumWidth = c.resources.displayMetrics.widthPixels
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvDialog)
        recyclerView.layoutManager = LinearLayoutManager(c)
        recyclerView.adapter = ActionBottomDialogListAdapter(c, list, this, dialog)
        // Cancel only closes the sheet; no listener is told.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        val window = dialog.window
        // Together with the MATCH_PARENT width, left-bottom gravity pins the sheet to the bottom
        // edge, flush with the left side.
        window?.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return this
    }

    fun setOnClickItemListener(listener: OnClickItemListener): ActionBottomDialog {
        mOnClickItemListener = listener
        return this
    }

    fun setCancelable(cancel: Boolean): ActionBottomDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
