/*
 * Wires the filter panel's two selectable lists and its reset and confirm buttons, then reads the
 * text fields and list selections back when the user confirms. Each list object is handed to its
 * adapter and is also read and rewritten here through the isSelected flags, with index 0 kept as
 * the 全部 entry. The callback and the switch icon are used only at confirm time, so setCallBack and
 * setSwitch must be called before the user confirms or that confirm reports nothing.
 */
package com.talvanix.supersend.activity.model

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FilterSelectAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * Drives the stock filter panel inside a store page's root view: contract, product number and
 * name, colour, vat, material type and level, plus the vague / accurate search switch. The
 * switch icon set by setSwitch is selected while any filter is active.
 */
class StoreFilterModel(private val activity: BaseActivity, private val view: View, type: String, filterType: String) {

    /**
     * Each value arrives as a string, with "" meaning no restriction on that field. Material type
     * and level come as comma-joined codes, and whetherAccurate is "1" or "0".
     */
    interface FilterInterface {
        fun executeFilter(
            contractNo: String,
            productNo: String,
            productName: String,
            productColor: String,
            vatNo: String,
            materialType: String,
            level: String,
            whetherAccurate: String
        )
    }

    /**
     * Null until setCallBack is called. A confirm before that closes the panel without reporting
     * anything.
     */
    private var callBack: FilterInterface? = null
    private var ivSwitch: ImageView? = null

    // Index 0 is 全部 (no restriction); the other ids are the server's codes.
    private val materialTypeList = mutableListOf(
        PublicStringSelectedBean("", "全部", true),
        PublicStringSelectedBean("1", "坯布", false),
        PublicStringSelectedBean("2", "半成品", false),
        PublicStringSelectedBean("3", "成品", false)
    )
    private val levelList = mutableListOf(
        PublicStringSelectedBean("", "全部", true),
        PublicStringSelectedBean("1", "一等品", false),
        PublicStringSelectedBean("2", "二等品", false),
        PublicStringSelectedBean("3", "次品", false)
    )

    /**
     * The adapters are built here around these same list objects, so later edits to
     * materialTypeList or levelList reach the grids after notifyDataSetChanged.
     */
    init {
        initSelectList(R.id.rvMaterialType, materialTypeList)
        initSelectList(R.id.rvLevel, levelList)
        view.findViewById<TextView>(R.id.tvFilterReset)?.click { resetFilter() }
        // Confirm hides the panel, refreshes the switch icon from the current inputs, and then
        // hands the values on.
        view.findViewById<TextView>(R.id.tvFilterSure)?.click {
            view.findViewById<View>(R.id.maskLayout)?.visibility = View.GONE
            isHaveFilter()
            callBack?.executeFilter(
                text(R.id.etContractNo), text(R.id.etProductNo), text(R.id.etProductName),
                text(R.id.etProductColor), text(R.id.etVatNo),
                selectedIds(materialTypeList), selectedIds(levelList),
                if (view.findViewById<LinearLayout>(R.id.accurateSearchLayout)?.isSelected == true) "1" else "0"
            )
        }
        // The panel starts hidden. updateFilterView opens it.
        view.findViewById<View>(R.id.maskLayout)?.visibility = View.GONE
    }

    /**
     * 全部 clears the other entries; any other entry toggles and clears 全部. Nothing left
     * selected falls back to 全部.
     */
    private fun initSelectList(rvId: Int, list: MutableList<PublicStringSelectedBean>) {
        val rv = view.findViewById<RecyclerView>(rvId) ?: return
        // Four cells per row, so each four-entry list fits on one row.
        rv.layoutManager = NoScrollGridLayoutManager(activity, 4)
        val adapter = FilterSelectAdapter(activity, list)
        rv.adapter = adapter
        adapter.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: Button, position: Int) {
                if (position == 0) {
                    adapter.resetFilter()
                } else {
                    // Example: with 全部 selected, tapping 坯布 (position 1) clears 全部 and selects 坯布.
                    // Tapping 坯布 again leaves nothing selected, so 全部 comes back.
                    list[0].isSelected = false
                    list[position].isSelected = !list[position].isSelected
                    if (list.none { it.isSelected }) list[0].isSelected = true
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * A missing view and blank input both give "" after trimming, so whitespace alone counts as no
     * filter.
     */
    private fun text(id: Int): String = view.findViewById<EditText>(id)?.text?.toString()?.trim() ?: ""

    /**
     * Selected codes joined with commas, e.g. "1,3"; "" while 全部 is selected.
     */
    private fun selectedIds(list: List<PublicStringSelectedBean>): String {
        // While 全部 is set the result is "", even if other flags are also set.
        if (list[0].isSelected) return ""
        return list.filter { it.isSelected }.joinToString(",") { it.id }
    }

    private fun selectIds(list: List<PublicStringSelectedBean>, ids: String) {
        // Example: " 1, 3 ," gives ["1","3"], which selects 坯布 and 成品 and clears 全部. "" selects
        // only 全部. Codes that are not in the list are ignored.
        val chosen = ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        for (i in 1 until list.size) list[i].isSelected = chosen.contains(list[i].id)
        list[0].isSelected = list.drop(1).none { it.isSelected }
    }

    fun setCallBack(callBack: FilterInterface) {
        this.callBack = callBack
    }

    fun setSwitch(ivSwitch: ImageView) {
        this.ivSwitch = ivSwitch
    }

    fun setShowContractNo(show: Boolean) {
        view.findViewById<View>(R.id.contractNoLayout)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowProductNo(show: Boolean) {
        view.findViewById<View>(R.id.productNoLayout)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowProductName(show: Boolean) {
        view.findViewById<View>(R.id.productNameLayout)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowVat(show: Boolean) {
        view.findViewById<View>(R.id.vatLayout)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Takes comma-separated codes. Presetting a level or material type does not refresh the switch
     * icon; isHaveFilter does that.
     */
    fun setDefaultLevel(level: String) {
        selectIds(levelList, level)
        view.findViewById<RecyclerView>(R.id.rvLevel)?.adapter?.notifyDataSetChanged()
    }

    fun setDefaultMaterialType(materialType: String) {
        selectIds(materialTypeList, materialType)
        view.findViewById<RecyclerView>(R.id.rvMaterialType)?.adapter?.notifyDataSetChanged()
    }

    fun setDefaultColor(color: String) {
        view.findViewById<EditText>(R.id.etProductColor)?.setText(color)
    }

    /**
     * Opens the panel when it is closed and closes it when it is open.
     */
    fun updateFilterView() {
        // Does nothing when the root view has no maskLayout.
        val panel = view.findViewById<View>(R.id.maskLayout) ?: return
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Marks the switch icon selected when any field is filled or any list is off 全部.
     */
    fun isHaveFilter() {
        // Reads the live field text rather than the last confirmed values, so unconfirmed edits
        // count too.
        val haveFilter = text(R.id.etContractNo) != "" || text(R.id.etProductNo) != "" ||
                text(R.id.etProductName) != "" || text(R.id.etProductColor) != "" ||
                text(R.id.etVatNo) != "" || !materialTypeList[0].isSelected || !levelList[0].isSelected
        ivSwitch?.isSelected = haveFilter
    }

    private fun resetFilter() {
        // Reset clears the inputs and both lists. It leaves the panel open, does not change the
        // switch icon or the accurate-search toggle, and reports nothing until the user confirms.
        for (id in intArrayOf(R.id.etContractNo, R.id.etProductNo, R.id.etProductName, R.id.etProductColor, R.id.etVatNo)) {
            view.findViewById<EditText>(id)?.setText("")
        }
        (view.findViewById<RecyclerView>(R.id.rvMaterialType)?.adapter as? FilterSelectAdapter)?.resetFilter()
        (view.findViewById<RecyclerView>(R.id.rvLevel)?.adapter as? FilterSelectAdapter)?.resetFilter()
        view.findViewById<RecyclerView>(R.id.rvMaterialType)?.adapter?.notifyDataSetChanged()
        view.findViewById<RecyclerView>(R.id.rvLevel)?.adapter?.notifyDataSetChanged()
    }
}
