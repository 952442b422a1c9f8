package com.talvanix.supersend.utils

import android.text.InputFilter
import android.widget.EditText

/**
 * Input filters for name fields. Each call adds its filter to those already on the field.
 */
object EditTextUtils {

    private val special = Regex("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]")

    /** Blocks spaces. */
    fun setEditTextInhibitInputSpace(editText: EditText?) {
        addFilter(editText, InputFilter { source, _, _, _, _, _ ->
            if (source.contains(" ")) source.toString().replace(" ", "") else null
        })
    }

    /** Blocks punctuation and other special characters. */
    fun setEditTextInhibitInputSpeChat(editText: EditText?) {
        addFilter(editText, InputFilter { source, _, _, _, _, _ ->
            if (special.containsMatchIn(source)) special.replace(source, "") else null
        })
    }

    private fun addFilter(editText: EditText?, filter: InputFilter) {
        if (editText == null) return
        editText.filters = editText.filters + filter
    }
}
