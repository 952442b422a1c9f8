/*
 * Appends pieces to one SpannableStringBuilder, giving each its own foreground colour span, then
 * shows the whole text in a TextView.
 */
package com.talvanix.supersend.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds text from coloured pieces: SpanUtil.create().addForeColorSection(text, color)...showIn(view).
 */
class SpanUtil private constructor() {

    private val builder = SpannableStringBuilder()

    fun addForeColorSection(text: String?, color: Int): SpanUtil {
        // Null or empty pieces add no text and no zero-length span.
        if (text.isNullOrEmpty()) return this
        val start = builder.length
        builder.append(text)
        // Exclusive bounds keep text appended later from taking this piece's colour.
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun showIn(textView: TextView?) {
        textView?.text = builder
    }

    companion object {
        fun create(): SpanUtil = SpanUtil()
    }
}
