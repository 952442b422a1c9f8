/*
 * Lists sample entries, each showing the product name and a detail line whose fields depend on
 * hostType, which is fixed at construction. Values "1", "2" and "3" each choose their own fields,
 * and any other value leaves the detail line empty. Only the delete view is wired to the listener,
 * which gets the row's position at click time.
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
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.top.isNotNull

class BatchPrintSampleAdapter(c: Context, private val mList: List<AddNewSampleBean>,
                              private val hostType: String) :
        RecyclerView.Adapter<BatchPrintSampleAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvCloth: TextView = view.findViewById(R.id.tvCloth)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var tvDelete: TextView? = view.findViewById(R.id.tvDelete)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (null == mList)
            return
        val bean: AddNewSampleBean = mList[position]
        holder.tvCloth.text = bean.productName
        var tvContentStr = ""
        // For type "1" each colour check overwrites the text, so the last match wins. The order,
        // from strongest, is addSoft with backgroundColor, then grayNo, then printNo, then
        // colorNo. Quantity is appended afterwards. For example, colorNo "12", kgMeter "5" and
        // unit "kg" give "色号：12   数量：5kg ".
        if ("1" == hostType) {
            if (bean.colorNo.isNotNull()) {
                tvContentStr = "色号：" + bean.colorNo
            }
            if (bean.printNo.isNotNull()){
                tvContentStr = "花号：" + bean.printNo
                if (bean.backgroundColor.isNotNull()){
                    tvContentStr = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                }
            }
            if (bean.grayNo.isNotNull()) {
                // Unlike the other labels this one has no colon, so the grey number follows the
                // label directly.
                tvContentStr = "麻灰/色号" + bean.grayNo
            }
            if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
                tvContentStr = "颜色：" + bean.backgroundColor + if (bean.addSoft == "1") " 加软" else " 未加软"
            }
            if (bean.kgMeter.isNotNull()) {
                tvContentStr += "   数量：" + bean.kgMeter + bean.unit + " "
            }
        }
        // Type "2" appends instead of overwriting, so every filled field shows, in this order.
        if ("2" == hostType) {
            if (bean.materialProperty.isNotNull()) {
                tvContentStr += "原料属性：" + bean.materialProperty
            }
            if (bean.gauzeDensity.isNotNull()) {
                tvContentStr += " 纱支密度：" + bean.gauzeDensity
            }
            if (bean.kgMeter.isNotNull()) {
                tvContentStr += "   数量：" + bean.kgMeter + bean.unit + " "
            }
        }
        // Type "3" shows only the processing technology and the quantity.
        if ("3" == hostType) {
            if (bean.processTechnology.isNotNull()) {
                tvContentStr += "加工工艺：" + bean.processTechnology
            }
            if (bean.kgMeter.isNotNull()) {
                tvContentStr += "   数量：" + bean.kgMeter + bean.unit + " "
            }
        }
        holder.tvContent.text = tvContentStr
        // The listener is attached to tvDelete, not to the whole row, so a tap elsewhere on the
        // row does nothing here. Nothing is wired if the layout has no tvDelete or no listener is
        // set yet.
        if (mOnItemClickLitener != null && holder.tvDelete != null) {
            holder.tvDelete!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read at tap time, so it stays right after earlier rows move.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_batch_print_sample,
                parent, false)
        return MyViewHolder(view)
    }
}
