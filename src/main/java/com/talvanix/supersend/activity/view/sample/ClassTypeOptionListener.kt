/*
 * Reacts to a class-type choice by writing it into tvFenLei and reshaping the sample form around
 * it. The value 针织 (knitted) shows ZhengShuCunShulayout, hides ShaZhiMiDuLayout and switches all
 * four price unit labels to per-kilogram. Any other value does the reverse, switches the labels to
 * per-metre and focuses etGrams_m2. In both branches a sample without a sampleId asks the
 * presenter for a default product number.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.isNotNull

internal class ClassTypeOptionListener(private val clickListener: ClassTypeClickListener) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        position: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        val tvFenLei = clickListener.activity.findViewById<TextView>(R.id.tvFenLei)
        // position indexes cardItem directly, so it must lie within the list the picker was built
        // from.
        tvFenLei.text = cardItem[position]
        // This is an exact string match, so any entry other than 针织, including an empty one, takes
        // the else branch.
        if ("针织" == cardItem[position]) {
            val zhengShuCunShuLayout = clickListener.activity.findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout)
            zhengShuCunShuLayout.visibility = RelativeLayout.VISIBLE
            val shaZhiMiDuLayout = clickListener.activity.findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout)
            shaZhiMiDuLayout.visibility = RelativeLayout.GONE
            val tvPriceUnit = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnit)
            tvPriceUnit.text = "元/公斤"
            val tvPriceUnitDollar = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnitDollar)
            tvPriceUnitDollar.text = "美元/公斤"
            val tvPriceUnitCostPrice = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnitCostPrice)
            tvPriceUnitCostPrice.text = "元/公斤"
            val tvPriceUnitFactory = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnitFactory)
            tvPriceUnitFactory.text = "元/公斤"

            // Only a sample that isNotNull finds without a sampleId gets a default product number;
            // the knitted branch passes "2".
            if (!isNotNull(clickListener.activity.commitBean?.sampleId)) {
                clickListener.activity.mPresenter.requestDefaultProductNo("2")
            }
        } else {
            //如果不是针织的情况，就隐藏
            val zhengShuCunShuLayout = clickListener.activity.findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout)
            zhengShuCunShuLayout.visibility = RelativeLayout.GONE
            val shaZhiMiDuLayout = clickListener.activity.findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout)
            shaZhiMiDuLayout.visibility = RelativeLayout.VISIBLE
            val etGramsM2 = clickListener.activity.findViewById<EditText>(R.id.etGrams_m2)
            // Focus moves only on this branch; the knitted branch leaves focus where it was.
            etGramsM2.requestFocus()

            val tvPriceUnit = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnit)
            tvPriceUnit.text = "元/米"
            val tvPriceUnitDollar = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnitDollar)
            tvPriceUnitDollar.text = "美元/米"
            val tvPriceUnitCostPrice = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnitCostPrice)
            tvPriceUnitCostPrice.text = "元/米"
            val tvPriceUnitFactory = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnitFactory)
            tvPriceUnitFactory.text = "元/米"

            // This uses the same rule as the knitted branch but passes "1", so switching type on a
            // new sample requests a fresh number each time.
            if (!isNotNull(clickListener.activity.commitBean?.sampleId)) {
                clickListener.activity.mPresenter.requestDefaultProductNo("1")
            }
        }
    }
}
