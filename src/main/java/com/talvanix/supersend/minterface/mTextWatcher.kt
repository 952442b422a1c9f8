package com.talvanix.supersend.minterface

import android.text.TextWatcher

/**
 * TextWatcher with empty before/on-change callbacks; subclasses implement afterTextChanged only.
 */
abstract class mTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
