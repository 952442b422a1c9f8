/*
 * Declares the tree node, the listener contract, the shared base for the address pickers, the
 * built-in tree and a reader for the AMap district JSON. A subclass reads provinces, which on
 * first access tries fromAmapJson() on the stored KEY_ADDRESS string and falls back to
 * DEFAULT_AREAS. fromAmapJson() walks the JSON through the recursive parse().
 * CityParseHelperApplyForPay also reads DEFAULT_AREAS, so both pickers fall back to the same tree.
 */
package com.talvanix.supersend.viewcustom.dialog

import android.app.Dialog
import android.content.Context

import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils

import org.json.JSONArray
import org.json.JSONObject

/**
 * One node of the province / city / district tree.
 */
class AddressArea(val name: String, val adcode: String, val children: List<AddressArea>)

/**
 * Base of the address pickers: holds the province, city and district tree and the listener that
 * receives the choice.
 */
abstract class AddressDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    interface OnAddressChangedListener {
        fun onCanceled()
        fun onConfirmed(currentProvinceName: String?, currentCityName: String?, currentDistrictName: String?, currentZipCode: String?)
    }

    /**
     * On the JVM the generated setter would otherwise have the same signature as
     * setOnAddressChangedListener below, so it is given another name.
     */
    @set:JvmName("assignOnAddressChangedListener")
    protected var onAddressChangedListener: OnAddressChangedListener? = null

    fun setOnAddressChangedListener(listener: OnAddressChangedListener) {
        onAddressChangedListener = listener
    }

    /**
     * The district tree cached by HomePresenter (AMap format) when present, otherwise the small
     * built-in list.
     */
    protected val provinces: List<AddressArea> by lazy {
        // Computed once per dialog instance, so a cache written after that first read is not seen
        // by the instance.
        fromAmapJson(SPUtils.getString(KeyInterface.KEY_ADDRESS)) ?: DEFAULT_AREAS
    }

    companion object {
        private fun area(name: String, adcode: String, vararg children: AddressArea) = AddressArea(name, adcode, children.toList())

        /**
         * Provinces, then cities, then districts; the entries with a single city repeat the
         * province name at the city level.
         */
        val DEFAULT_AREAS: List<AddressArea> = listOf(
            area("北京市", "110000", area("北京市", "110100",
                area("东城区", "110101"), area("西城区", "110102"), area("朝阳区", "110105"), area("海淀区", "110108"))),
            area("上海市", "310000", area("上海市", "310100",
                area("黄浦区", "310101"), area("徐汇区", "310104"), area("浦东新区", "310115"))),
            area("江苏省", "320000",
                area("南京市", "320100", area("玄武区", "320102"), area("秦淮区", "320104"), area("鼓楼区", "320106")),
                area("常州市", "320400", area("天宁区", "320402"), area("钟楼区", "320404"), area("新北区", "320411"), area("武进区", "320412")),
                area("苏州市", "320500", area("姑苏区", "320508"), area("吴江区", "320509"), area("吴中区", "320506"))),
            area("浙江省", "330000",
                area("杭州市", "330100", area("上城区", "330102"), area("西湖区", "330106"), area("萧山区", "330109")),
                area("绍兴市", "330600", area("越城区", "330602"), area("柯桥区", "330603"))),
            area("广东省", "440000",
                area("广州市", "440100", area("越秀区", "440104"), area("天河区", "440106"), area("海珠区", "440105")),
                area("深圳市", "440300", area("福田区", "440304"), area("南山区", "440305"), area("宝安区", "440306")))
        )

        /**
         * Reads the AMap district answer: districts holds the country, whose districts are the
         * provinces, then cities, then districts. Null when it is missing or unreadable.
         */
        fun fromAmapJson(json: String?): List<AddressArea>? {
            if (json.isNullOrEmpty()) return null
            return try {
                // Expects the shape {"districts":[{"districts":[...provinces]}]} and reads only
                // the first top-level entry. A missing or empty array returns null, so the caller
                // uses the defaults.
                val root = JSONObject(json).optJSONArray("districts") ?: return null
                if (root.length() == 0) return null
                val country = root.getJSONObject(0)
                // Depth 3 keeps provinces, cities and districts; any deeper level ends up with
                // empty children.
                val list = parse(country.optJSONArray("districts"), 3)
                if (list.isEmpty()) null else list
            } catch (e: Exception) {
                null
            }
        }

        private fun parse(array: JSONArray?, depth: Int): List<AddressArea> {
            if (array == null || depth == 0) return emptyList()
            val list = ArrayList<AddressArea>()
            for (i in 0 until array.length()) {
                // Entries that are not objects are skipped, and a missing name or adcode becomes
                // an empty string through optString.
                val o = array.optJSONObject(i) ?: continue
                list.add(AddressArea(o.optString("name"), o.optString("adcode"), parse(o.optJSONArray("districts"), depth - 1)))
            }
            return list
        }
    }
}
