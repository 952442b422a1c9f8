/*
 * Turns a list of shipping list beans into RecyclerView rows, each showing a product summary and a
 * shipping status line. onCreateViewHolder inflates the row, MyViewHolder caches its views, and
 * onBindViewHolder assembles both texts from the bean at the bound position. A click callback set
 * through setOnItemClickLitener is attached during binding, so rows bound before it is set get no
 * listener until they are rebound.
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
import com.talvanix.supersend.bean.PSShippingListBean
import com.talvanix.supersend.top.isNotNull

class PSOPurchaseShippingItemAdapter : RecyclerView.Adapter<PSOPurchaseShippingItemAdapter.MyViewHolder> {

    /**
     * When null, getItemCount returns 0 and nothing is bound.
     */
    private val mList: List<PSShippingListBean.ShippingListBean>?
    private val context: Context

    private var mOnItemClickLitener: OnItemClickLitener? = null

    constructor(c: Context, mList: List<PSShippingListBean.ShippingListBean>?) : super() {
        this.context = c
        this.mList = mList
    }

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

    fun setOnItemClickLitener(mOnItemClickLitener: PSOPurchaseShippingItemAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean = mList[position]
        val sb = StringBuffer("")
        if (bean.productNo.isNotNull()) sb.append("产品：").append(bean.productNo).append("  ")
        if (bean.productName.isNotNull()) sb.append(bean.productName)
        // Codes "1" to "3" map to a material label; any other value adds nothing.
        if (bean.materialType.isNotNull())when(bean.materialType) {
            "1" -> sb.append(" ").append("坯布")
            "2" -> sb.append(" ").append("半成品")
            "3" -> sb.append(" ").append("成品")
        }
        // Same pattern for grade: "1" to "3" add a label, other codes add nothing.
        if (bean.level.isNotNull()) when(bean.level) {
            "1" -> sb.append(" ").append("一等品")
            "2" -> sb.append(" ").append("二等品")
            "3" -> sb.append(" ").append("次品")
        }
        // Only "1" selects the first label; every other value passing isNotNull falls to the
        // second, here and for clothKind below.
        if (bean.kind.isNotNull()) if (bean.kind == "1") sb.append(" ").append("梭织 ") else sb.append(" ").append("针织 ")
        if (bean.clothKind.isNotNull()) if (bean.clothKind == "1") sb.append(" ").append("净色 ") else sb.append(" ").append("印花 ")

        sb.append("\n")

        // The gray branch always sets info: grayNo, else the bean's grayColor, else the grayColor1
        // resource; later checks overwrite it, so printNo "P3" with backgroundColor "Red" and no
        // addSoft gives "底色/花号：Red/P3".
        var info = ""
        if (bean.grayNo.isNotNull()) {
            info = "麻灰/色号：${bean.grayNo}"
        } else
            if (bean.grayColor.isNotNull())
                info = bean.grayColor
            else
                info = context.resources.getString(R.string.grayColor1)

        if (bean.colorNo.isNotNull()) info = "色号：${bean.colorNo}"

        if (bean.printNo.isNotNull()) {
            info = "花号：${bean.printNo}"
            if (bean.backgroundColor.isNotNull()) info = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
        }

        // Overrides everything above when both fields are present; only addSoft "1" reads as
        // softened.
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            info = "颜色：${bean.backgroundColor}"
            info = if (bean.addSoft == "1") "$info 加软" else "$info 未加软"
        }
        sb.append(info).append(" ")
        if (bean.kgMeter.isNotNull()) {
            sb.append("数量：").append(bean.kgMeter)
            if (bean.unit.isNotNull()) sb.append(bean.unit)
            sb.append(" ")
        }
        if (bean.volume.isNotNull()) {
            sb.append("匹数：").append(bean.volume).append("匹")
        }

        holder.tvContent!!.text = sb.toString()

        //是否已发货
        var inStoreInfo  = "（未发货）"
        val kgMeter = bean.shippingKgMeter
        // The default is replaced only when shippingKgMeter or shippingVolume is present; a
        // billing amount alone leaves "（未发货）".
        if (bean.shippingKgMeter.isNotNull() || bean.shippingVolume.isNotNull()) {
            inStoreInfo  = "（已发货："
            if (bean.shippingKgMeter.isNotNull()) {
                inStoreInfo += "原数${bean.shippingKgMeter}"
                // The shipped original quantity takes its suffix from bean.unit, the same field
                // used for the ordered quantity above.
                if (bean.unit.isNotNull()) inStoreInfo += bean.unit
                inStoreInfo += " "
            }
            if (bean.shippingBillingKgMeter.isNotNull()) {
                inStoreInfo += "账单联${bean.shippingBillingKgMeter}"
                if (bean.shippingBillingUnit.isNotNull()) inStoreInfo += bean.shippingBillingUnit
                inStoreInfo += " "
            }
            if (bean.shippingVolume.isNotNull()) {
                inStoreInfo += "${bean.shippingVolume}匹"
            }
            inStoreInfo += "）"
        }
        holder.tvInStore!!.text = inStoreInfo

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reads layoutPosition at click time rather than capturing position, so the
                    // reported index matches the row's current layout position.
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
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_pso_shipping_process_item, parent, false))
    }
}
