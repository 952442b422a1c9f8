/*
 * Shows a bottom Dialog with up to three ListViews for province, city and district, filled from
 * helpler's province list. Three indices hold the current choice. The local functions show,
 * showCities and showDistricts refill the lists from those indices, and a click on one level
 * resets every level below it to its first entry. Confirm passes the chosen beans to the listener,
 * with levels hidden by wheelType passed as null; the cancel button or cancelling the dialog calls
 * onCancel. init must come before showCityPicker, which does nothing without a context.
 */
package com.talvanix.supersend.viewcustom.applyCityPicker.style.citypickerview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.apply_for_pay.CityBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.DistrictBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.ProvinceBeanApplyForPay
import com.talvanix.supersend.viewcustom.applyCityPicker.Interface.OnCityItemClickApplyListener
import com.talvanix.supersend.viewcustom.applyCityPicker.citywheel.CityConfigApply
import com.talvanix.supersend.viewcustom.applyCityPicker.utils.CityParseHelperApplyForPay

/**
 * Province / city (/ district) picker of the payment onboarding, over the ApplyForPay beans. It
 * shows one list per level in a bottom dialog and reports the chosen beans on confirm.
 */
class CityPickerViewApplyForPay {
    /**
     * The province list is read on each showCityPicker; a null or empty list makes it return
     * without showing anything.
     */
    val helpler = CityParseHelperApplyForPay()
    private var context: Context? = null
    private var config: CityConfigApply = CityConfigApply.Builder().build()
    private var listener: OnCityItemClickApplyListener? = null

    fun init(context: Context) {
        this.context = context
    }

    fun setConfig(config: CityConfigApply) {
        this.config = config
    }

    fun setOnCityItemClickListener(listener: OnCityItemClickApplyListener) {
        this.listener = listener
    }

    fun showCityPicker() {
        val c = context ?: return
        // Provinces whose names contain any of the three listed names are dropped unless isShowGAT
        // is on. Every index below refers to this filtered list, not to the helper's list.
        val provinces = (helpler.provinceBeanArrayList ?: ArrayList()).filter {
            config.isShowGAT || !(it.name.contains("台湾") || it.name.contains("香港") || it.name.contains("澳门"))
        }
        if (provinces.isEmpty()) return
        val dialog = Dialog(c, R.style.ActionBottomSheetDialogStyle)
        val view = LayoutInflater.from(c).inflate(R.layout.layout_city_picker_apply_for_pay, null)
        view.findViewById<TextView>(R.id.tvTitle).text = config.title
        val lvProvince = view.findViewById<ListView>(R.id.lvProvince)
        val lvCity = view.findViewById<ListView>(R.id.lvCity)
        val lvDistrict = view.findViewById<ListView>(R.id.lvDistrict)
        val showCity = config.wheelType != CityConfigApply.WheelType.PRO
        val showDistrict = config.wheelType == CityConfigApply.WheelType.PRO_CITY_DIS
        lvCity.visibility = if (showCity) View.VISIBLE else View.GONE
        lvDistrict.visibility = if (showDistrict) View.VISIBLE else View.GONE

        // Defaults are resolved top-down: the chosen province gives the city list, and the chosen
        // city gives the district list. On province beans the districts field holds the cities,
        // typed as CityBeanApplyForPay.
        var province = indexOfName(provinces.map { it.name }, config.defaultProvinceName)
        var cities: List<CityBeanApplyForPay> = provinces[province].districts ?: emptyList()
        var city = indexOfName(cities.map { it.name }, config.defaultCityName)
        // getOrNull covers a province with no cities, which then leaves the district list empty.
        var districts: List<DistrictBeanApplyForPay> = cities.getOrNull(city)?.districts ?: emptyList()
        var district = indexOfName(districts.map { it.name }, config.defaultDistrictName)

        // Shared setup for each level: single choice, a height of visibleItems rows of 44 dp each
        // (5 rows at density 3 gives 660 px), a new adapter, and the checked row scrolled into
        // view. An empty list gets no checked row.
        fun show(list: ListView, names: List<String>, checked: Int) {
            list.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            list.layoutParams.height = (config.visibleItems * 44 * c.resources.displayMetrics.density).toInt()
            list.adapter = itemAdapter(c, names)
            if (names.isNotEmpty()) {
                list.setItemChecked(checked, true)
                list.setSelection(checked)
            }
        }

        fun showDistricts() {
            // This reads cities and city, so those must be current before it runs.
            districts = cities.getOrNull(city)?.districts ?: emptyList()
            show(lvDistrict, districts.map { it.name }, district)
        }

        fun showCities() {
            // The city list is refilled from the current province before it is drawn, and the
            // district list then follows it.
            cities = provinces[province].districts ?: emptyList()
            show(lvCity, cities.map { it.name }, city)
            showDistricts()
        }

        // First fill, using the indices resolved from the configured defaults.
        show(lvProvince, provinces.map { it.name }, province)
        showCities()
        lvProvince.setOnItemClickListener { _, _, position, _ ->
            province = position
            // The lower indices go back to 0 because the old ones belonged to the previous
            // province's lists.
            city = 0
            district = 0
            (lvProvince.adapter as ArrayAdapter<*>).notifyDataSetChanged()
            showCities()
        }
        lvCity.setOnItemClickListener { _, _, position, _ ->
            city = position
            // The district index resets for the same reason: it belonged to the previous city.
            district = 0
            (lvCity.adapter as ArrayAdapter<*>).notifyDataSetChanged()
            showDistricts()
        }
        lvDistrict.setOnItemClickListener { _, _, position, _ ->
            district = position
            (lvDistrict.adapter as ArrayAdapter<*>).notifyDataSetChanged()
        }

        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
            listener?.onCancel()
        }
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dialog.dismiss()
            // provinces is non-empty, and province always comes from indexOfName or a click on
            // this list, so the index is in range.
            val p: ProvinceBeanApplyForPay = provinces[province]
            // getOrNull gives null when the chosen province or city has no entries at the level
            // below.
            val ci: CityBeanApplyForPay? = if (showCity) cities.getOrNull(city) else null
            val d: DistrictBeanApplyForPay? = if (showDistrict) districts.getOrNull(district) else null
            listener?.onSelected(p, ci, d)
        }
        dialog.setContentView(view)
        // Back press or an outside touch cancels the dialog and reaches onCancel here. The cancel
        // button dismisses instead and calls onCancel itself, so each path reports once.
        dialog.setOnCancelListener { listener?.onCancel() }
        dialog.window?.setGravity(Gravity.BOTTOM)
        // The window is placed at the bottom of the screen at full width, with its height
        // following the content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * A default like "江苏" matches "江苏省"; no match selects the first entry.
     */
    private fun indexOfName(names: List<String>, name: String): Int {
        if (name.isEmpty()) return 0
        // Either name may be a prefix of the other, and the first such entry in list order wins.
        val index = names.indexOfFirst { it.startsWith(name) || name.startsWith(it) }
        return if (index < 0) 0 else index
    }

    /**
     * Rows use the configured item layout when set; the checked row is drawn in the accent
     * colour.
     */
    private fun itemAdapter(c: Context, names: List<String>): ArrayAdapter<String> {
        val layout = if (config.customItemLayout != 0) config.customItemLayout else android.R.layout.simple_list_item_1
        // The custom text view id is used only together with a custom layout; otherwise the
        // platform layout's text1 is used.
        val textId = if (config.customItemLayout != 0 && config.customItemTextViewId != 0) config.customItemTextViewId else android.R.id.text1
        return object : ArrayAdapter<String>(c, layout, textId, names) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent)
                // The colour is chosen from the ListView's checked position when each row is
                // bound, which is why the click handlers notify the adapter.
                val checked = (parent as ListView).checkedItemPosition == position
                row.findViewById<TextView>(textId)?.setTextColor(
                    if (checked) Color.parseColor("#3D7EFF") else Color.parseColor("#323232"))
                return row
            }
        }
    }
}
