/*
 * Shows a full-width text-input dialog docked at the bottom of a BaseActivity's screen. The
 * constructor captures the default display. `builder()` inflates the layout, creates the dialog
 * and wires the editor action, so every setter that touches `etMessage` or `dialog` must come
 * after it. When the editor action fires, the trimmed text goes to the listener, the keyboard
 * helper is called and the dialog closes. The listener can be set through the chaining
 * `setOnClickListener` or through the plain `setMOnClickListener` pair.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.text.method.DigitsKeyListener
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.KeybordS

class ActionEditTextInputDialog(private var activity: BaseActivity) {

    private val display: Display;
    private lateinit var dialog: Dialog;
    private lateinit var etMessage: EditText;

    private var mOnClickListener: OnClickListener? = null;

    init {
        val windowManager = activity.window.windowManager;
        display = windowManager.defaultDisplay;
    }

    fun builder(): ActionEditTextInputDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.action_layout_edittext_dialog, null);
        // The minimum width is the display width in pixels, so the content is never narrower than
        // the screen.
        view.minimumWidth = display.width;

        //设置对话框
        dialog = Dialog(activity, R.style.ActionBottomSheetDialogStyle);
        etMessage = view.findViewById<EditText>(R.id.etMessage);

        KeybordS.openKeybord(etMessage, activity);

        etMessage.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Runs for any action id, and for a null or any key event, so every editor action
            // submits the text. Returning false leaves the event unconsumed.
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                if (mOnClickListener != null) {
                    // The text is trimmed first, so "  12 " reaches the listener as "12".
                    mOnClickListener!!.onClick(etMessage.text.toString().trim())
                }
                KeybordS.closeKeybord(etMessage, activity);
                dialog.dismiss();
                return false
            }

        })

        dialog.setContentView(view);
        // `window` is non-null for a Dialog created from an activity, so `!!` does not throw here.
        val dialogWindow: Window = dialog.window!!;
        dialogWindow.setGravity(Gravity.LEFT or Gravity.BOTTOM);
        val lp: WindowManager.LayoutParams = dialogWindow.attributes;
        // MATCH_PARENT width with LEFT|BOTTOM gravity spans the bottom edge. The height follows
        // the content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

        // Zero offsets keep the window flush against the gravity edges.
        lp.x = 0;
        lp.y = 0;
        // The attributes are assigned back so the changed offsets take effect on the window.
        dialogWindow.attributes = lp;

        return this;
    }

    fun show() {
        dialog.show();
    }

    fun setMessageContent(content: String): ActionEditTextInputDialog {
        etMessage.setText(content);
        return this;
    }

    fun setMessageHint(hint: String?): ActionEditTextInputDialog {
        if (hint == null) {
            // A null hint clears any hint from the layout instead of leaving it.
            etMessage.setHint("");
        } else {
            etMessage.setHint(hint);
        }

        return this;
    }

    fun setJustInputNumberInt(): ActionEditTextInputDialog {
        // Only the digits 0 to 9 are accepted, so minus signs and decimal points are rejected.
        etMessage.keyListener = DigitsKeyListener.getInstance("0123456789");
        return this;
    }

    /**
     * `digist` lists every character allowed. For example, "0123456789." also permits a decimal
     * point.
     */
    fun setDigist(digist: String): ActionEditTextInputDialog {
        etMessage.keyListener = DigitsKeyListener.getInstance(digist);
        return this;
    }

    fun setCancelable(cancel: Boolean): ActionEditTextInputDialog {
        dialog.setCancelable(cancel);
        return this;
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionEditTextInputDialog {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Plain accessors that do not return `this`, so unlike `setOnClickListener` they cannot be
     * chained.
     */
    fun getMOnClickListener(): OnClickListener? {
        return mOnClickListener;
    }

    fun setMOnClickListener(mOnClickListener: OnClickListener?) {
        this.mOnClickListener = mOnClickListener
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionEditTextInputDialog {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    fun clear(): ActionEditTextInputDialog {
        // Clears only the text. The hint, key listener and click listener stay as set.
        etMessage.setText("");
        return this;
    }

    interface OnClickListener {
        fun onClick(s: String);
    }

}
