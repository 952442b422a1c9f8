/*
 * Text watcher that passes the edited text to limitDecimal2s after each change, skipping a null
 * Editable.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.text.Editable

import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitDecimal2s

/**
 * 限制输入框输入小数点后最多2位的监听
 */
class LimitDecimalWatcher : mTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            limitDecimal2s(s)
        }
    }
}
