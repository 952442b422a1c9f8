/*
 * Collects optional lambdas for the three TextWatcher callbacks and, in build, wraps them in one
 * anonymous TextWatcher that forwards each event to whichever lambdas are set, skipping unset
 * ones. The watcher reads the builder's fields at event time rather than copying them at build, so
 * a lambda assigned after build still takes effect on the built watcher.
 */
package com.talvanix.supersend.utils

import android.text.Editable
import android.text.TextWatcher

//通用 textWatcher builder
class TextWatcherBuilder {
    private var afterTextChanged: ((Editable?) -> Unit)? = null
    /**
     * Runs for the same event as onBeforeTextChanged but receives the text converted to String.
     */
    private var beforeTextChanged: ((String?, Int, Int, Int) -> Unit)? = null
    private var onTextChange: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var onBeforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    fun afterTextChanged(block: (Editable?) -> Unit) {
        afterTextChanged = block
    }

    fun beforeTextChanged(block: (String?, Int, Int, Int) -> Unit) {
        beforeTextChanged = block
    }

    fun onTextChange(block: (CharSequence?, Int, Int, Int) -> Unit) {
        onTextChange = block
    }

    fun onBeforeTextChanged(block: (CharSequence?, Int, Int, Int) -> Unit) {
        onBeforeTextChanged = block
    }

    fun build(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged?.apply {
                    this(s)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Both before-hooks run on each event, the String one first; a null s stays null
                // through the safe toString call.
                this@TextWatcherBuilder.beforeTextChanged?.apply { this(s?.toString(), start, count, after) }
                this@TextWatcherBuilder.onBeforeTextChanged?.apply { this(s, start, count, after) }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChange?.apply {
                    this(s, start, before, count)
                }
            }
        }
    }
}

//no build
fun registerTextWatcher(block: TextWatcherBuilder.() -> Unit): TextWatcherBuilder {
    // Returns the configured builder, not a TextWatcher, so callers must still call build() before
    // attaching it.
    return TextWatcherBuilder().apply(block)
}
