/*
 * Handles a tap on the product-category row. Once the activity's checkData passes, it opens an
 * option picker over classTypeList, saves the chosen category under KEY_KIND in SPUtils and shows
 * it in tvFenLei. The choice also switches the colour unit: "针织" gives 公斤 and any other value
 * gives 米. Either way the unit goes to tvColorUnit, defaultUnit and the adapter, then rvColor is
 * redrawn and a default product number is requested.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.utils.SPUtils

internal class ClassTypeClickAction(private val activity: FillInProductActivity) : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        // If checkData fails, no picker opens and nothing is stored.
        if (activity.checkData()) {
            OptionPickerModel(activity).initCustomOptionPicker(activity.classTypeList, "classTypeList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    SPUtils.putString(KeyInterface.KEY_KIND, cardItem[options1])
                    activity.findViewById<TextView>(R.id.tvFenLei).setText(cardItem[options1])
                    if ("针织" == cardItem[options1]) {//针织为公斤，其它为米
                        activity.findViewById<TextView>(R.id.tvColorUnit).setText("公斤")
                        activity.defaultUnit = "公斤"
                        activity.mAdapter?.setDefaultUnit(activity.defaultUnit)
                        // The redraw comes after setDefaultUnit so the rebound rows show the new
                        // unit.
                        activity.findViewById<RecyclerView>(R.id.rvColor).adapter.notifyDataSetChanged() //刷新适配器
                        // Passes "2" here and "1" in the other branch.
                        activity.requestDefaultProductNo("2")
                    } else {
                        // Only this branch moves focus, to the grams field.
                        activity.findViewById<EditText>(R.id.etGrams_m2).requestFocus()
                        activity.findViewById<TextView>(R.id.tvColorUnit).setText("米")
                        activity.defaultUnit = "米"
                        activity.mAdapter?.setDefaultUnit(activity.defaultUnit)
                        activity.findViewById<RecyclerView>(R.id.rvColor).adapter.notifyDataSetChanged() //刷新适配器
                        activity.requestDefaultProductNo("1")
                    }

                }
            }).show()

        }
    }
}
