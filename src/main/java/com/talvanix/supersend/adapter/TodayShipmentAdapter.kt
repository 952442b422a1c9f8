/*
 * Turns each shipping-list row into one multi-line text block shown in a single tvContent view of
 * a RecyclerView item. onBindViewHolder builds the text in a StringBuilder in a fixed order. It
 * adds the product name and number, then the grade, then colour or print details that depend on
 * materialType, and finally quantity and weight or length. A listener set through
 * setOnItemClickLitener is attached on bind and receives the holder's layout position when
 * clicked.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ToadyShipmentBean
import com.talvanix.supersend.top.isNotNull

class TodayShipmentAdapter(c: Context, list: List<ToadyShipmentBean.ResultBean.ShippingListBean>) : RecyclerView.Adapter<TodayShipmentAdapter.MyViewHolder>() {
    /**
     * Stored as passed in; the item count and every bind read this list directly.
     */
    private val mList: List<ToadyShipmentBean.ResultBean.ShippingListBean>
    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    init {
        mList = list
        context = c
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_today_shipment, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]
        // Every text begins with the product label, even when both name and number are absent.
        val sb = StringBuilder("产品：")
        if (bean.productName.isNotNull()) {
            sb.append(bean.productName).append(" ")
        }

        if (bean.productNo.isNotNull()) {
            // The line break and the next label are appended only together with productNo, so
            // without it the grade text stays on the first line.
            sb.append(bean.productNo).append("\n品性：")
        }

        if (bean.level.isNotNull()) {
            // Levels "1", "2" and "3" map to three fixed grade labels; any other value adds
            // nothing.
            when (bean.level) {
                "1" -> sb.append("一等品 ")
                "2" -> sb.append("二等品 ")
                "3" -> sb.append("次品 ")
            }
        }
        // "1" adds no detail, "2" adds a colour with a softening note, "3" adds colour number and
        // print number, and any other type adds nothing.
        when (bean.materialType) {
            "1" -> {
            }
            "2" -> {
                if (bean.backgroundColor.isNotNull()) {
                    var addSoft = ""
                    // An addSoft of "1" gives one label, and any other value passing isNotNull
                    // gives the other label; otherwise the note stays empty.
                    if (bean.addSoft.isNotNull()) {
                        if (bean.addSoft == "1") {
                            addSoft = "加软"
                        } else {
                            addSoft = "未加软"
                        }
                    }
                    sb.append("颜色：").append(bean.backgroundColor).append(addSoft)
                }
            }

            "3" -> {
                if (bean.colorNo.isNotNull()) {
                    sb.append("色号：").append(bean.colorNo)
                }
                if (bean.printNo.isNotNull()) {
                    if (bean.backgroundColor.isNotNull())
                        // Background colour and print number are joined with no separator, so
                        // colour A with print 12 is shown as A12.
                        sb.append("底色/花号：").append(bean.backgroundColor).append(bean.printNo)
                    else
                        sb.append("花号：").append(bean.printNo)
                }
            }
        }
        // The quantity line is always added, even when both values below are missing.
        sb.append("\n").append("数量：")

        if (bean.volume.isNotNull()) {
            sb.append(bean.volume).append("匹 ")
        }


        if (bean.kgMeter.isNotNull()) {
            // Only "kg" or the kilogram word selects the kilogram label; any other unit, null
            // included, shows the value as metres.
            if ("kg" == bean.unit || "公斤" == bean.unit) {
                sb.append(bean.kgMeter).append("公斤")
            } else {
                sb.append(bean.kgMeter).append("米")
            }
        }
        holder.tvContent.text = sb.toString()

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time, so the reported index follows the row's
                // current place in the layout.
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }


    /**
     * 自定义接口，用于回调item点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 设置item的监听事件的接口
     * @param mOnItemClickLitener 监听接口
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
