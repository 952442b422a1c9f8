/*
 * Turns a confirmed range from the batch-add dialog into colour rows. Each number from start to
 * end, inclusive, becomes a ColorPrintImageListBean that holds the dialog's price fields and a
 * zero-padded colour number. The beans are added to the activity's list, and then the RecyclerView
 * is refreshed and its layout shown.
 */
package com.talvanix.supersend.activity.view.sample

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.ActionBatchAddColorDialog

class SampleBatchAddColorConfirmListener(var owner: SampleBatchAddColorClickAction) :
    ActionBatchAddColorDialog.OnClickListener {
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

        // start and end must parse as integers or parseInt throws. A span over 500 shows a toast
        // and adds nothing. An end below start passes this check, and the loop then adds no rows.
        if (Integer.parseInt(end) - Integer.parseInt(start) > 500) {
            toast("数量太多")
            return
        }

        // The padding width comes from the longer input string, so leading zeros count. For
        // example, with start "001" and end "20" the width is 3, so 5 becomes "005" and colorNo is
        // prefix + "005" + suffix.
        val moreNum = if (start.length > end.length) {
            start.length
        } else {
            end.length
        }


        Integer.parseInt(start).until(Integer.parseInt(end) + 1).forEach {
            val mBean = ColorPrintImageListBean()
            mBean.unitPrice = unitPriceChina
            mBean.unit = unitChina
            mBean.whetherIncludeTax = whetherTaxChina

            mBean.dollarUnitPrice = unitPriceDollar
            mBean.dollarUnit = unitDollar
            mBean.dollarWhetherIncludeTax = whetherTaxDollar

            var middle = it.toString()
            if (middle.length < moreNum) {
                val num = moreNum - middle.length
                for (n in 0 until num) {
                    middle = "0$middle"
                }
            }

            mBean.colorNo = prefix + middle + suffix

            owner.activity.getColorStrPhotoList().add(mBean)
        }

        val rvColorStrPhoto = owner.activity.findViewById<RecyclerView>(R.id.rvColorStrPhoto)
        rvColorStrPhoto.adapter.notifyDataSetChanged()

        val colorStrPhotoLayout =
            owner.activity.findViewById<LinearLayout>(R.id.colorStrPhotoLayout) as LinearLayout
        colorStrPhotoLayout.visibility = View.VISIBLE
    }
}
