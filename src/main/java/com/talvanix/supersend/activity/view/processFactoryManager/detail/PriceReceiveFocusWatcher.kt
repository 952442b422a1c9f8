/*
 * Links the dialog's etPriceReceive focusability to the watched text: while that text is empty,
 * etPriceReceive can take focus, including by touch, and once text is present it stops being
 * focusable.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.app.Dialog
import android.text.Editable
import android.widget.EditText

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.mTextWatcher

class PriceReceiveFocusWatcher(private val dialog: Dialog) : mTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null", so it takes the non-empty branch.
        if (""  == s.toString()) {
            dialog.findViewById<EditText>(R.id.etPriceReceive).isFocusable =true
            dialog.findViewById<EditText>(R.id.etPriceReceive).isFocusableInTouchMode =true
        } else {
            dialog.findViewById<EditText>(R.id.etPriceReceive).isFocusable =false
        }
    }
}
