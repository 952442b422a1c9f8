/*
 * After each edit, hands the remark text to limitSpecialChar with a fixed list of characters that
 * mixes ASCII symbols with the full-width question mark, colon and square brackets.
 */
package com.talvanix.supersend.activity.view.distribute

import android.text.Editable

import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitSpecialChar

/**
 * 此处是对一些非法字符进行限制
 *
 * */
class ShipmentRemarkTextWatcher : mTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        // Null or empty text is skipped, so limitSpecialChar is never called on it.
        if (s != null && s.toString() != "") {
            s.limitSpecialChar(
                mutableListOf(
                    '[', ']', '?', '？',
                    ':', '：', '|', '\\',
                    '*', '【', '】'
                )
            )
        }
    }

}
