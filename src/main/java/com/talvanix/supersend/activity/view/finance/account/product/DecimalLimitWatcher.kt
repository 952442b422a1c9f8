/*
 * After every text change, hands a non-null editable to limitDecimal2s; a null editable is
 * ignored.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.text.Editable

import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitDecimal2s

class DecimalLimitWatcher : mTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (s != null) 
			limitDecimal2s(s)
    }
}
