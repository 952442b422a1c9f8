/*
 * Binds each SampleBean to a proofing-record row: up to two shipping entries become product lines,
 * then salesman, contract number and creation date fill their own views. MyViewHolder looks up the
 * row's views once per inflated layout, so onBindViewHolder only sets text and visibility.
 * RecyclerView reuses holders, so each bind either writes or hides every field it touches. Clicks
 * on the row's click layout go to the listener given to setOnItemClickLitener.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SampleBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class ProofingRecordAdapter(
    private val context: Context,
    private val mList: List<SampleBean>
) : RecyclerView.Adapter<ProofingRecordAdapter.MyViewHolder>() {


    /**
     * 点击事件
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * clickLayout is nullable, so a layout without item_click_layout2 simply gets no click
     * handler.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = null
        var tvProduct1: TextView
        var tvProduct2: TextView
        var tvMoney: TextView
        var tvSale: TextView
        var tvDate: TextView
        var tvOrder: TextView


        init {
            tvMoney = view.findViewById(R.id.tvMoney)
            tvSale = view.findViewById(R.id.tvSale)
            tvProduct1 = view.findViewById(R.id.tvProduct1)
            tvProduct2 = view.findViewById(R.id.tvProduct2)
            tvOrder = view.findViewById(R.id.tvOrder)
            tvDate = view.findViewById(R.id.tvDate)
            clickLayout = view.findViewById(R.id.item_click_layout2)
        }
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        val shippingList = mList[position].shippingList
        if (shippingList == null || shippingList.size < 2) {
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE
        }
        // Builds label, productNo, "/", productName, then kgMeter and unit, skipping parts
        // isNotNull rejects; e.g. A1, Cloth, 2, kg give "产品1：A1/Cloth 2kg", a name alone gives
        // "产品1：Cloth".
        if (shippingList != null && shippingList.size > 0) {
            val bean = shippingList[0]
            holder.tvProduct1.visibility = View.VISIBLE
            var text = "产品1："
            if (isNotNull(bean.productNo)) {
                text = "产品1：" + bean.productNo
            }
            if (isNotNull(bean.productName)) {
                if (isNotNull(bean.productNo)) {
                    text = "$text/"
                }
                text = text + bean.productName
            }
            if (isNotNull(bean.kgMeter) && isNotNull(bean.unit)) {
                text = "$text ${bean.kgMeter}${bean.unit}"
            }
            holder.tvProduct1.text = text

        }
        // The second entry follows the same text rules; entries after index 1 are never shown.
        if (shippingList != null && shippingList.size > 1) {
            holder.tvProduct2.visibility = View.VISIBLE

            val bean = shippingList[1]
            var text = "产品2："

            if (isNotNull(bean.productNo)) {
                text = "产品2：" + bean.productNo
            }
            if (isNotNull(bean.productName)) {

                if (isNotNull(bean.productNo)) {
                    text = "$text/"
                }
                text = "$text${bean.productName}"
            }
            if (isNotNull(bean.kgMeter) && isNotNull(bean.unit)) {
                text = "$text ${bean.kgMeter}${bean.unit}"
            }
            holder.tvProduct2.text = text

        }

        // The salesman view is hidden when empty, while the contract and date views are blanked to
        // "" instead; either way a recycled row drops its old values.
        if (isNotNull(mList[position].salesmanNames)) {
            holder.tvSale.text = "业务：${mList[position].salesmanNames}"
            holder.tvSale.visibility = View.VISIBLE
        } else {
            holder.tvSale.visibility = View.GONE
        }
        if (isNotNull(mList[position].contractNo)) {
            holder.tvOrder.text = "合同号：${mList[position].contractNo}"
        } else {
            holder.tvOrder.text = ""
        }
        if (isNotNull(mList[position].createTime)) {
            holder.tvDate.text = DateUtil.TimeYMD(mList[position].createTime)
        } else {
            holder.tvDate.text = ""
        }


        // A listener set after a row was bound reaches that row only once it is bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, so it
                // matches where the row currently sits.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }


    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; passing parent still gives
     * the row its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rv_proofing_record, parent, false)
        return MyViewHolder(view)
    }


}
