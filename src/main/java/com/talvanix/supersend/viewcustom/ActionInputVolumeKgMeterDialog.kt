/*
 * Collects two numbers in one dialog, a volume and a kg-per-meter value, and hands the raw input
 * fields back to the caller. The constructor runs build, which inflates the layout, stores every
 * view in a lateinit field, opens the keyboard on the volume field and installs the button
 * handlers. The setters and show are therefore usable right after construction. Confirm does not
 * dismiss: it passes both EditTexts and the Dialog to mOnClickListener, which leaves reading,
 * validation and dismissal to the caller. Cancel notifies mOnCancelListener and then dismisses.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.utils.KeybordS

/**
 * 获取用户的方量公斤米产量数据
 */
class ActionInputVolumeKgMeterDialog(context: Context) {
    private lateinit var dialog: Dialog
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvTitleVolume: TextView
    private lateinit var tvTitleKgMeter: TextView
    private lateinit var etContentVolume: EditText
    private lateinit var etContentKgMeter: EditText
    private lateinit var tvUnit: TextView

    init {
        build(context)
    }

    private fun build(context: Context): ActionInputVolumeKgMeterDialog {
        dialog = Dialog(context, R.style.add_dialog_radius5_fff)
        dialog.setContentView(R.layout.layout_dialog_input_volume_kgmeter)
        tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        tvTitleVolume = dialog.findViewById<TextView>(R.id.tvTitle1)
        tvTitleKgMeter = dialog.findViewById<TextView>(R.id.tvTitle2)
        etContentVolume = dialog.findViewById<EditText>(R.id.etContent1)
        etContentKgMeter = dialog.findViewById<EditText>(R.id.etContent2)
        tvUnit = dialog.findViewById<TextView>(R.id.tvUnit)

        KeybordS.openKeybord(etContentVolume, context)
        // Only the kg-per-meter field goes through limitDecimal2s after each edit; the volume
        // field has no watcher.
        etContentKgMeter.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.limitDecimal2s()
            }
        })

        // With no listener set, confirm does nothing and the dialog stays open.
        tvConfirm.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClick(etContentVolume, etContentKgMeter, dialog)
                }
            }
        })

        tvCancel.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnCancelListener != null) {
                    mOnCancelListener!!.onCancel()
                }
                // Dismissal happens whether or not a cancel listener is registered.
                dialog.dismiss()
            }
        })

        return this
    }

    fun show() {
        dialog.show()
    }

    fun setVolume(s: String): ActionInputVolumeKgMeterDialog {
        etContentVolume.setText(s)
        return this
    }

    /**
     * setText fires the watcher added in build, so a value passed here also goes through
     * limitDecimal2s.
     */
    fun setKgMeter(s: String): ActionInputVolumeKgMeterDialog {
        etContentKgMeter.setText(s)
        return this
    }

    fun setTitle(t: String): ActionInputVolumeKgMeterDialog {
        tvTitle.text = t
        return this
    }

    // 修改单位
    fun setUnit(unit: String?): ActionInputVolumeKgMeterDialog {
        // A unit that fails isNotNull hides the label with GONE, so it takes no layout space.
        if (unit.isNotNull()) {
            tvUnit.text = unit
            tvUnit.visibility = View.VISIBLE
        } else {
            tvUnit.visibility = View.GONE
        }
        return this
    }

    fun setConfirmText(s: String): ActionInputVolumeKgMeterDialog {
        tvConfirm.text = s
        return this
    }

    /**
     * Hides the title with GONE; a later setTitle changes the text but does not make it visible
     * again.
     */
    fun setTitleGone(): ActionInputVolumeKgMeterDialog {
        tvTitle.visibility = View.GONE
        return this
    }

    var mOnClickListener: OnClickListener? = null
    fun setOnClickListener(mOnClickListener: OnClickListener): ActionInputVolumeKgMeterDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnClickListener {
        fun onClick(etVolume: EditText, etKgMeter: EditText, dialog: Dialog)
    }

    var mOnCancelListener: OnCancelListener? = null
    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionInputVolumeKgMeterDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
