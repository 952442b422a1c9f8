/*
 * Sets up an EditText for numeric password input. A LengthFilter caps the text at six characters,
 * and a text watcher calls the OnBackData set through setBackData whenever the text is exactly six
 * long.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import com.talvanix.supersend.minterface.mTextWatcher

/**
 * Numeric password entry of six digits. Once the sixth digit is typed, the whole entry is handed to
 * OnBackData.
 */
class MyEditTest : EditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val psdLength = 6
    private var mOnBackData: OnBackData? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The filter blocks a seventh digit, so the length check below fires at six and never
        // needs to handle longer text.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(psdLength))
        addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // This runs on every change that leaves six characters, such as text being set
                // again, not only on typing the last digit. With no callback set, nothing happens.
                if (s != null && s.length == psdLength) {
                    mOnBackData?.onDataBack(s.toString())
                }
            }
        })
    }

    fun setBackData(onBackData: OnBackData) {
        this.mOnBackData = onBackData
    }

    interface OnBackData {
        fun onDataBack(s: String)
    }
}
