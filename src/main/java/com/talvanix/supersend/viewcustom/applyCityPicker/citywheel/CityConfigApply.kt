/*
 * Holds picker options as read-only properties copied from a Builder. Each Builder setter stores
 * one value and returns the builder for chaining, and build() makes the config. The constructor is
 * private, so the Builder is the only way to create one.
 */
package com.talvanix.supersend.viewcustom.applyCityPicker.citywheel

/**
 * Settings of CityPickerViewApplyForPay, made with CityConfigApply.Builder().
 */
class CityConfigApply private constructor(builder: Builder) {
    val title: String = builder.title
    val visibleItems: Int = builder.visibleItems
    val defaultProvinceName: String = builder.defaultProvinceName
    val defaultCityName: String = builder.defaultCityName
    val defaultDistrictName: String = builder.defaultDistrictName
    val wheelType: WheelType = builder.wheelType
    val customItemLayout: Int = builder.customItemLayout
    val customItemTextViewId: Int = builder.customItemTextViewId
    val isShowGAT: Boolean = builder.isShowGAT

    /**
     * How many columns the picker shows: province only, province and city, or all three.
     */
    enum class WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    class Builder {
        /**
         * Defaults: a preset title, five visible rows, empty default names, all three columns, no
         * custom item layout, and isShowGAT off.
         */
        internal var title = "选择地区"
        internal var visibleItems = 5
        internal var defaultProvinceName = ""
        internal var defaultCityName = ""
        internal var defaultDistrictName = ""
        internal var isProvinceCyclic = false
        internal var isCityCyclic = false
        internal var isDistrictCyclic = false
        internal var wheelType = WheelType.PRO_CITY_DIS
        /**
         * 0 means no custom layout or text view is set, and the picker then uses the platform's
         * simple list item.
         */
        internal var customItemLayout = 0
        internal var customItemTextViewId = 0
        internal var isShowGAT = false

        fun title(title: String): Builder = apply { this.title = title }
        fun visibleItemsCount(count: Int): Builder = apply { visibleItems = count }
        fun province(name: String): Builder = apply { defaultProvinceName = name }
        fun city(name: String): Builder = apply { defaultCityName = name }
        fun district(name: String): Builder = apply { defaultDistrictName = name }
        fun provinceCyclic(cyclic: Boolean): Builder = apply { isProvinceCyclic = cyclic }
        fun cityCyclic(cyclic: Boolean): Builder = apply { isCityCyclic = cyclic }
        fun districtCyclic(cyclic: Boolean): Builder = apply { isDistrictCyclic = cyclic }
        fun setCityWheelType(type: WheelType): Builder = apply { wheelType = type }
        fun setCustomItemLayout(layout: Int): Builder = apply { customItemLayout = layout }
        fun setCustomItemTextViewId(id: Int): Builder = apply { customItemTextViewId = id }
        fun setShowGAT(show: Boolean): Builder = apply { isShowGAT = show }
        fun build(): CityConfigApply = CityConfigApply(this)
    }
}
