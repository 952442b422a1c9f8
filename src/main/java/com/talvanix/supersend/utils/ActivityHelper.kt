package com.talvanix.supersend.utils

import android.content.Context
import com.bigkoo.pickerview.OptionsPickerView

/**
 * Builds a screen's option pickers. The chosen indices go to the callback that is set when the
 * choice is made, so the callback may be set after show().
 */
class ActivityHelper(private val context: Context) {

    private var pvOptionsSelect: PvOptionsSelect? = null
    private var pvTimeOptionsSelect: PvOptionsSelect? = null

    interface PvOptionsSelect {
        fun onOptionsSelect(vararg option: Int?)
    }

    fun setPvOptionsResultBack(select: PvOptionsSelect) {
        pvOptionsSelect = select
    }

    fun setPvTimeOptionsResultBack(select: PvOptionsSelect) {
        pvTimeOptionsSelect = select
    }

    /** Picker over the list; the result goes to the setPvOptionsResultBack callback. */
    fun getPvOptions(title: String?, list: List<String>): OptionsPickerView<String> {
        return build(title, list) { o1, o2, o3 -> pvOptionsSelect?.onOptionsSelect(o1, o2, o3) }
    }

    /** Picker over the list; the result goes to the setPvTimeOptionsResultBack callback. */
    fun getPvtimeOptions(title: String?, list: List<String>): OptionsPickerView<String> {
        return build(title, list) { o1, o2, o3 -> pvTimeOptionsSelect?.onOptionsSelect(o1, o2, o3) }
    }

    private fun build(title: String?, list: List<String>, onSelect: (Int, Int, Int) -> Unit): OptionsPickerView<String> {
        val builder = OptionsPickerView.Builder(context, OptionsPickerView.OnOptionsSelectListener { o1, o2, o3, _ ->
            onSelect(o1, o2, o3)
        })
        if (title != null) builder.setTitleText(title)
        val picker = builder.build<String>()
        picker.setPicker(list)
        return picker
    }
}
