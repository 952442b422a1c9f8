/*
 * After each change to non-null text, runs limitDecimal2s on the edited field so that it keeps two
 * decimal places.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.text.Editable

import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitDecimal2s

//两位小数
class LimitDecimalWatcher : mTextWatcher(){
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            limitDecimal2s(s)
        }
    }
}
