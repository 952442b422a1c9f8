/*
 * A LinearLayout that inflates layout_search_public_view into itself when it is built from XML
 * with attributes; the context-only constructor inflates nothing.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.talvanix.supersend.R

class SearchPublicView : LinearLayout {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_public_view, this)
        initView(context, attributeSet)
    }

    constructor(context: Context) : super(context) {}

    private fun initView(context: Context, attributeSet: AttributeSet) {
    }

}
