/*
 * Runs limitDecimal2s on the edited text after every change, and skips the call when the editable
 * is null.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.text.Editable
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitDecimal2s

class DecimalTextWatcher : mTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            s.limitDecimal2s()
        }
    }

}
