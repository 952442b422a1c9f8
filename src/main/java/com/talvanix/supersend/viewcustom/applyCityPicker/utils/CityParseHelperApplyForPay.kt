/*
 * Builds three index-aligned lists of provinces, cities and districts the first time any of the
 * three properties is read. parse() uses the list from readCached() when the stored JSON gives a
 * non-empty one. Otherwise it converts AddressDialog.DEFAULT_AREAS through fromDefaults() and
 * city(). It then walks the provinces to split out the city and district levels. The parsed flag
 * is the only state the getters share, so each instance does this work at most once.
 */
package com.talvanix.supersend.viewcustom.applyCityPicker.utils

import com.google.gson.Gson
import com.talvanix.supersend.bean.apply_for_pay.CityBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.DataBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.DistrictBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.ProvinceBeanApplyForPay
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.dialog.AddressArea
import com.talvanix.supersend.viewcustom.dialog.AddressDialog

/**
 * The payment platform's province / city / district tree, read on first use from the city.json
 * answer HomePresenter caches (KEY_ADDRESS_FOR_PAY), else built from the small built-in list. The
 * three lists are index-aligned: cityBeanArrayList[p] are the cities of province p, and
 * districtBeanArrayList[p][c] the districts of its city c.
 */
class CityParseHelperApplyForPay {

    /**
     * Each getter runs parse() first, so a value assigned from outside before the first read is
     * replaced when parse() runs.
     */
    var provinceBeanArrayList: ArrayList<ProvinceBeanApplyForPay>? = null
        get() {
            parse()
            return field
        }
    var cityBeanArrayList: ArrayList<ArrayList<CityBeanApplyForPay>>? = null
        get() {
            parse()
            return field
        }
    var districtBeanArrayList: ArrayList<ArrayList<ArrayList<DistrictBeanApplyForPay>>>? = null
        get() {
            parse()
            return field
        }

    private var parsed = false

    private fun parse() {
        if (parsed) return
        parsed = true
        val provinces = readCached() ?: fromDefaults()
        val cities = ArrayList<ArrayList<CityBeanApplyForPay>>()
        val districts = ArrayList<ArrayList<ArrayList<DistrictBeanApplyForPay>>>()
        for (province in provinces) {
            // A missing list becomes an empty one so that index p still lines up. The list added
            // is the province's own list, not a copy, so a change to one shows in the other. With
            // the defaults, Beijing gives cities[0] of size 1 and districts[0][0] of size 4.
            val cityList = province.districts ?: ArrayList()
            cities.add(cityList)
            val districtLists = ArrayList<ArrayList<DistrictBeanApplyForPay>>()
            for (city in cityList) {
                districtLists.add(city.districts ?: ArrayList())
            }
            districts.add(districtLists)
        }
        provinceBeanArrayList = provinces
        cityBeanArrayList = cities
        districtBeanArrayList = districts
    }

    private fun readCached(): ArrayList<ProvinceBeanApplyForPay>? {
        val json = SPUtils.getString(KeyInterface.KEY_ADDRESS_FOR_PAY)
        // A missing string, JSON that fails to parse and an empty province list all give null,
        // which sends parse() to the defaults.
        if (json.isNullOrEmpty()) return null
        return try {
            val list = Gson().fromJson(json, DataBeanApplyForPay::class.java)?.districts
            if (list.isNullOrEmpty()) null else list
        } catch (e: Exception) {
            null
        }
    }

    private fun fromDefaults(): ArrayList<ProvinceBeanApplyForPay> {
        val provinces = ArrayList<ProvinceBeanApplyForPay>()
        for (p in AddressDialog.DEFAULT_AREAS) {
            val province = ProvinceBeanApplyForPay()
            province.name = p.name
            province.adcode = p.adcode
            province.districts = ArrayList(p.children.map { city(it) })
            provinces.add(province)
        }
        return provinces
    }

    private fun city(c: AddressArea): CityBeanApplyForPay {
        val city = CityBeanApplyForPay()
        city.name = c.name
        city.adcode = c.adcode
        city.districts = ArrayList(c.children.map { d ->
            val district = DistrictBeanApplyForPay()
            district.name = d.name
            district.adcode = d.adcode
            district
        })
        return city
    }
}
