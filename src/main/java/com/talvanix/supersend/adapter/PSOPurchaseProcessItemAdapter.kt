/*
 * Turns a list of product item beans into RecyclerView rows, each showing a product summary line
 * and a warehouse arrival status line. onCreateViewHolder inflates the row, MyViewHolder caches
 * its views, and onBindViewHolder builds both texts from the bean at the bound position. A click
 * callback set through setOnItemClickLitener is attached during binding, so rows bound before it
 * is set get no listener until they are rebound.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

class PSOPurchaseProcessItemAdapter : RecyclerView.Adapter<PSOPurchaseProcessItemAdapter.MyViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero and no row is bound.
     */
    private val mList: List<ProductItemListBean>?
    private val context: Context

    private var mOnItemClickLitener: OnItemClickLitener? = null

    constructor(c: Context, mList: List<ProductItemListBean>?) : super() {
        this.context = c
        this.mList = mList
    }

    /**
     * Looks up the views once per created row so rebinding skips findViewById; a missing id leaves
     * a field null, and the !! uses in onBindViewHolder would then throw.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = null
        var clickLayout: RelativeLayout? = null
        var tvInStore: TextView? = null

        init {
            tvContent = view.findViewById(R.id.tvContent) as TextView?
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
            tvInStore =  view.findViewById(R.id.tvInStore) as TextView?
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: PSOPurchaseProcessItemAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean = mList[position]
        val sb = StringBuffer("")
        if (bean.productNo.isNotNull()) sb.append("产品：").append(bean.productNo).append("  ")
        if (bean.productName.isNotNull()) sb.append(bean.productName)
        sb.append("\n")

        // Each check below overwrites info rather than appending, so the last match wins: gray
        // fields, then colorNo, then printNo, then addSoft with backgroundColor; e.g. colorNo "A1"
        // with printNo "P3" and no backgroundColor shows "花号：P3".
        var info = ""
        if (bean.grayNo.isNotNull()) {
            info = "${bean.grayNo}"
        } else
        if (bean.grayColor.isNotNull())
            // With only grayColor set, the text comes from the grayColor1 string resource, not
            // from the bean's grayColor value.
            info = context.resources.getString(R.string.grayColor1)

        if (bean.colorNo.isNotNull()) info = "色号：${bean.colorNo}"

        if (bean.printNo.isNotNull()) {
            info = "花号：${bean.printNo}"
            if (bean.backgroundColor.isNotNull()) info = "${bean.backgroundColor}/${bean.printNo}"
        }

        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            info = "颜色：${bean.backgroundColor}"
            // Only the exact value "1" counts as softened; any other value passing isNotNull gets
            // 未加软.
            info = if (bean.addSoft == "1") "$info 加软" else "$info 未加软"
        }
        sb.append(info).append(" ")
        if (bean.kgMeter.isNotNull()) {
            sb.append("数量：").append(bean.kgMeter)
            if (bean.unit.isNotNull()) sb.append(bean.unit)
            sb.append(" ")
        }

        holder.tvContent!!.text = sb.toString()

        //是否已入库
        val inStoreSb = StringBuffer("（未入仓）")
        // The default text is replaced only when arrivalKgMeter or arrivalVolume is present; a
        // billing amount alone keeps "（未入仓）".
        if (bean.arrivalKgMeter.isNotNull() || bean.arrivalVolume.isNotNull()) {
            inStoreSb.setLength(0)
            inStoreSb.append("（已入仓：")
            if (bean.arrivalKgMeter.isNotNull()) {
                inStoreSb.append("原数").append(bean.arrivalKgMeter)
                if (bean.arrivalUnit.isNotNull()) inStoreSb.append(bean.arrivalUnit)
                inStoreSb.append(" ")
            }
            if (bean.arrivalBillingKgMeter.isNotNull()) {
                inStoreSb.append(" 账单联").append(bean.arrivalBillingKgMeter)
                if (bean.arrivalBillingUnit.isNotNull()) inStoreSb.append(bean.arrivalBillingUnit)
                inStoreSb.append(" ")
            }
            if (bean.arrivalVolume.isNotNull()) {
                inStoreSb.append(bean.arrivalVolume).append("匹")
            }
            inStoreSb.append("）")
        }
        holder.tvInStore!!.text = inStoreSb.toString()

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reads layoutPosition at click time instead of capturing position, so the
                    // index matches the row's current layout position.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.let { mList.size } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_pso_purchase_process_item, parent, false))
    }
}
