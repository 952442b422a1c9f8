/*
 * Adds its own ProgressBar as the last child once inflation finishes, then switches between it and
 * the inflated children by visibility. showLoadingView shows only the spinner; showContentView
 * shows every child except the spinner.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Frame around a page's content that shows a loading spinner until showContentView is called.
 */
class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView = ProgressBar(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The spinner is added after inflation so the XML children already exist and are hidden by
        // the showLoadingView call that follows. It is centred and sized to its content.
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        showLoadingView()
    }

    fun showLoadingView() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === loadingView) View.VISIBLE else View.GONE
        }
    }

    fun showContentView() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Every content child is set to VISIBLE, including any that were GONE or INVISIBLE
            // before.
            child.visibility = if (child === loadingView) View.GONE else View.VISIBLE
        }
    }
}
