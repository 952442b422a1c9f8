/*
 * Shows unit-price entries as selectable rows that carry only a color or print label, built with
 * the same precedence as the detail adapter. onCreateViewHolder inflates the row, MyViewHolder
 * caches its text, layout and select image, and onBindViewHolder writes the label. A click
 * listener is attached only if setOnItemClickLitener was called before binding. The callback
 * receives the row's iv_select ImageView, not the tapped click_layout.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ElectronicBillingBean

class ElectronicBillSelectAdapter(c: Context, list: List<ElectronicBillingBean.ResultBean.UnitPriceListBeanX.UnitPriceListBean>, private val type:String) : RecyclerView.Adapter<ElectronicBillSelectAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<ElectronicBillingBean.ResultBean.UnitPriceListBeanX.UnitPriceListBean> = list

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val it = mList[position]
        var colorPrintNo = ""
        // colorNo takes priority over everything else; e.g. colorNo "C3" gives "色号：C3" even when
        // printNo and backgroundColor are set.
        colorPrintNo = if (it.colorNo != null && it.colorNo != "") {
            "色号：${it.colorNo}"
        } else {
            if (it.printNo != null && it.printNo != "") {
                if (it.backgroundColor != null && it.backgroundColor != "") {
                    "底色/花号：${it.backgroundColor}/${it.printNo}"
                } else {
                    "花号：${it.printNo}"
                }
            } else {
                if (it.backgroundColor != null && it.backgroundColor != "") {
                    "颜色：${it.backgroundColor}"
                } else {
                    ""
                }
            }
        }

        // A non-empty grayColor overrides the label above, using grayNo or the grayColor1 string
        // resource.
        if (it.grayColor != null && it.grayColor != "") {
            colorPrintNo = if (it.grayNo != null && it.grayNo != "") {
                "麻灰/色号：${it.grayNo}"
            } else {
                context!!.resources.getString(R.string.grayColor1)
            }
        }

        // Unlike the detail adapter, any non-empty value other than "1" (e.g. "2") appends the
        // not-softened suffix.
        if (it.addSoft != null && it.addSoft != "") {
            colorPrintNo = if (it.addSoft == "1") {
                "$colorPrintNo 已加软"
            } else {
                "$colorPrintNo 未加软"
            }
        }
        holder.tv!!.text=colorPrintNo
        // The listener is replaced on every bind of a reused holder, and it reads the layout
        // position when the click happens.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val pos = holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, pos)

                }
            })

        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    private var mOnItemClickLitener:OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener:OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener

    }

    /**
     * Gets the row's select ImageView and its layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_item_rv_electronic_bill, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Caches the row's label, select image and clickable layout; it looks each of them up once per
     * inflated row.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv:TextView? = null
        var ivSelect:ImageView? = null
        var clickLayout:RelativeLayout? = null

        init {
            tv = itemView.findViewById(R.id.tv_color_print_no) as TextView?
            clickLayout = itemView.findViewById(R.id.click_layout) as RelativeLayout?
            ivSelect = itemView.findViewById(R.id.iv_select) as ImageView?
        }
    }

}
