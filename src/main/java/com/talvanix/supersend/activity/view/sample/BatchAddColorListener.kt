/*
 * Turns the batch dialog's numeric range into one color entry per number and appends them to the
 * fragment's colorStrPhotoList. It then sorts the list, refreshes the list view and shows its
 * layout.
 */
package com.talvanix.supersend.activity.view.sample

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.ActionBatchAddColorDialog

class BatchAddColorListener(private val owner: BatchAddColorClick): ActionBatchAddColorDialog.OnClickListener {
    override fun onClick(
        start: String,
        end: String,
        prefix: String,
        suffix: String,
        whetherTaxChina: String,
        unitPriceChina: String,
        unitChina: String,
        whetherTaxDollar: String,
        unitPriceDollar: String,
        unitDollar: String
    ) {
        owner.apply {
            // start and end must parse as integers, or toInt throws NumberFormatException. A span
            // over 500 is rejected, so a span of exactly 500 still yields 501 entries.
            if (end.toInt() - start.toInt() > 500) {
                toast("数量太多")
            } else {
                // The padding width is the length of the longer raw input, so leading zeros typed
                // in start or end count toward it: with start "001" and end "120" the width is 3,
                // and i=8 becomes "008".
                val colorLength = if (start.length > end.length) start.length else end.length
                // The range includes both ends and is empty when start exceeds end. Every bean
                // gets the same China and dollar price, unit and tax values from the dialog.
                for (i in start.toInt() .. end.toInt()) {
                    val bean = ColorPrintImageListBean()
                    bean.unitPrice = unitPriceChina
                    bean.unit = unitChina
                    bean.whetherIncludeTax = whetherTaxChina
                    bean.dollarUnitPrice = unitPriceDollar
                    bean.dollarUnit = unitDollar
                    bean.dollarWhetherIncludeTax = whetherTaxDollar
                    var colorStr = "$i"
                    // pad the number with leading zeros to the longer input length
                    if (colorStr.length < colorLength) {
                        val zeroCount = colorLength - colorStr.length
                        for (j in 0 until zeroCount) {
                            colorStr = "0$colorStr"
                        }
                    }
                    bean.colorNo = "$prefix$colorStr$suffix"

                    fragment.colorStrPhotoList.add(bean)
                }
                // Sorting runs after all entries are appended and before the adapter refresh, so
                // the list shows the sorted order, new entries included.
                fragment.executeSortImage()
                val rvColorStrPhoto = fragment.view!!.findViewById<RecyclerView>(R.id.rvColorStrPhoto)
                rvColorStrPhoto.adapter!!.notifyDataSetChanged()

                val colorStrPhotoLayout = fragment.view!!.findViewById<LinearLayout>(R.id.colorStrPhotoLayout)
                colorStrPhotoLayout.visibility = View.VISIBLE
            }

        }
    }

}
