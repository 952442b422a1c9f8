/*
 * Every path to the flag, whether isSelected, selected or setSelected, reads or writes the one
 * isSelected backing field. The JvmName annotations rename the generated accessors to
 * getContentValue, setSelectedValue and setSelectedFlag, which keeps them from clashing with the
 * hand-written getContent and setSelected.
 */
package com.talvanix.supersend.bean

import java.io.Serializable

/** A selectable text option (filters, tags, requirement chips, sea-list cells). */
class SelectedBean(content: String?, isSelected: Boolean) : Serializable {

    constructor() : this(null, false)

    constructor(content: String?) : this(content, false)

    /**
     * A null content from any constructor becomes an empty string, so content is never null.
     */
    @get:JvmName("getContentValue")
    var content: String = content ?: ""

    @set:JvmName("setSelectedValue")
    var isSelected: Boolean = isSelected

    var selected: Boolean
        get() = isSelected
        @JvmName("setSelectedFlag")
        set(value) {
            isSelected = value
        }

    var vatNo: String? = null

    fun getContent(): String = content

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
