package com.talvanix.supersend.bean

/** One sort option of the statistics screens; the flags are also reachable as Java-style calls. */
class SortDataBean(var content: String, isSelected: Boolean, isPositive: Boolean) {
    @get:JvmName("getSelectedFlag")
    @set:JvmName("setSelectedFlag")
    var isSelected: Boolean = isSelected

    @get:JvmName("getPositiveFlag")
    @set:JvmName("setPositiveFlag")
    var isPositive: Boolean = isPositive

    fun isSelected(): Boolean = isSelected

    fun isPositive(): Boolean = isPositive

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun setPositive(positive: Boolean) {
        isPositive = positive
    }
}
