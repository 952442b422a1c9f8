/*
 * Shows three NumberPicker wheels fed from the inherited provinces tree. The wheels are chained so
 * that a choice at one level refills the levels below it. onCreate fills the province wheel and
 * then calls fillCities(), which calls fillDistricts(), and the change listeners repeat that chain
 * when the user turns a wheel. Confirm maps the three wheel indexes back into the tree with
 * getOrNull, so an index out of range gives a null name rather than an exception.
 */
package com.talvanix.supersend.viewcustom.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import com.talvanix.supersend.R

/**
 * Bottom dialog with province, city and district wheels. Confirm reports the three names to the
 * OnAddressChangedListener; cancel reports onCanceled. The listener decides when to dismiss.
 */
class AddressSelectorDialog(context: Context, themeResId: Int) : AddressDialog(context, themeResId) {

    private lateinit var npProvince: NumberPicker
    private lateinit var npCity: NumberPicker
    private lateinit var npDistrict: NumberPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_address_selector)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        npProvince = findViewById(R.id.npProvince)
        npCity = findViewById(R.id.npCity)
        npDistrict = findViewById(R.id.npDistrict)

        fill(npProvince, provinces.map { it.name })
        fillCities()
        npProvince.setOnValueChangedListener { _, _, _ -> fillCities() }
        npCity.setOnValueChangedListener { _, _, _ -> fillDistricts() }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // onCanceled() returns Unit, so dismiss() runs only when no listener is set.
            onAddressChangedListener?.onCanceled() ?: dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            val province = provinces.getOrNull(npProvince.value)
            val city = province?.children?.getOrNull(npCity.value)
            val district = city?.children?.getOrNull(npDistrict.value)
            val listener = onAddressChangedListener
            if (listener == null) {
                dismiss()
            } else {
                // A missing city or district name is sent as an empty string and the zip code is
                // always empty; only the province name can be null.
                listener.onConfirmed(province?.name, city?.name ?: "", district?.name ?: "", "")
            }
        }
    }

    private fun fillCities() {
        fill(npCity, provinces.getOrNull(npProvince.value)?.children?.map { it.name } ?: emptyList())
        // fill() sets npCity.value directly, which does not fire the city listener, so the
        // districts are refilled here.
        fillDistricts()
    }

    private fun fillDistricts() {
        val city = provinces.getOrNull(npProvince.value)?.children?.getOrNull(npCity.value)
        fill(npDistrict, city?.children?.map { it.name } ?: emptyList())
    }

    private fun fill(picker: NumberPicker, names: List<String>) {
        // A level with no entries still gets one blank entry, so maxValue stays at 0 rather than
        // -1.
        val values = if (names.isEmpty()) arrayOf("") else names.toTypedArray()
        // The old labels must be cleared before the range shrinks below their count.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values
        picker.value = 0
        picker.wrapSelectorWheel = false
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }
}
