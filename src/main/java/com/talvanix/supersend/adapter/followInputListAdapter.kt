/*
 * Turns each ProductItemListBean into one multi-line text block and decides, per row, whether
 * three action labels are shown. Those labels are tvOperatorVat, tvDeleteRecord and
 * tvInputReallyPurchase. Visibility depends on the stored user's rightGlobalDistribute flag, the
 * item's status and flags, and the showInputPurchase switch. Clicks on the labels go to three
 * optional listeners, each receiving the label and the holder's layout position. Listeners are
 * attached only inside onBindViewHolder, so they and setInputPurchase take effect only for rows
 * bound after they are set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.DateUtil

class followInputListAdapter(c: Context, list: MutableList<ProductItemListBean>?) :
        RecyclerView.Adapter<followInputListAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * May be null; getItemCount then reports 0 rows, and onBindViewHolder returns without binding.
     */
    private val mList: MutableList<ProductItemListBean>? = list

    private var mOnItemClickLitener: OnItemClickLitener? = null

    private var mOnItemOperatorVatListener: OnItemOperatorVatListener? = null

    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    /**
     * Read only while binding, so changing it alters rows bound afterwards, not rows already on
     * screen.
     */
    private var showInputPurchase = true
    fun setInputPurchase(b: Boolean) {
        showInputPurchase = b
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Invoked from tvOperatorVat clicks; the delete listener below has the same shape but is fired
     * from tvDeleteRecord.
     */
    interface OnItemOperatorVatListener {
        fun OnItemClick(view: View, position: Int)
    }

    fun setOnItemOperatorVatListener(mOnItemOperatorVatListener: OnItemOperatorVatListener) {
        this.mOnItemOperatorVatListener = mOnItemOperatorVatListener
    }

    //删除记录
    interface OnItemDeleteListener {
        fun OnItemClick(view: View, position: Int)
    }

    //删除记录
    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        val itemBean = mList[position]
        // Lines are added only for present fields, each ending in a newline except the quantity
        // line, which is always last.
        var content = ""

        if (isNotNull(itemBean.supplierName)) {
            content += "供应商：${itemBean.supplierName}\n"
        }
        // With productNo "A1" and productName "Cotton" this yields "编号/品名：A1/Cotton"; with only
        // the name, no slash is added.
        if (isNotNull(itemBean.productNo) || isNotNull(itemBean.productName)) {
            content += "编号/品名："
            if (isNotNull(itemBean.productNo)) {
                content += itemBean.productNo
            }
            if (isNotNull(itemBean.productName)) {
                if (isNotNull(itemBean.productNo)) {
                    content += "/"
                }
                content += itemBean.productName
            }
            content += "\n"
        }

        val colorNo = ColorPrintNoUtils.getInstance().getColorStr(itemBean.grayNo, itemBean.grayColor, itemBean.colorNo, itemBean.printNo,
                itemBean.backgroundColor, itemBean.addSoft, itemBean.materialType)
        // An empty colour string from ColorPrintNoUtils adds no line at all.
        if (colorNo != "") {
            content += colorNo + "\n"
        }

        if (isNotNull(itemBean.purchaseDate)) {
            content += ("入仓时间：${DateUtil.TimeYMD(itemBean.purchaseDate)}\n")
        }

        if (isNotNull(itemBean.vatNo)) {
            content += ("缸/批号：${itemBean.vatNo}\n")
        }

        // With volume 3, kgMeter 50 and unit "kg" the line reads "匹数/数量：3匹/50kg"; without volume
        // it starts directly at "50kg".
        if (isNotNull(itemBean.volume) || isNotNull(itemBean.kgMeter)) {
            content += "匹数/数量："
            if (isNotNull(itemBean.volume)) {
                content += ("${itemBean.volume}匹")

            }
            if (isNotNull(itemBean.kgMeter)) {
                if (isNotNull(itemBean.volume)) {
                    content += "/"
                }
                content += (itemBean.kgMeter)
                if (isNotNull(itemBean.unit)) {
                    content += (itemBean.unit)
                }
            }
        }

        holder.tvContent.text = content

        //特定人才能看见操作凭证
        if(UserDbService.getInstance(context).user.rightGlobalDistribute){
            if(itemBean.whetherMyStockMoreCanDelete =="1"){
                if(isNotNull(itemBean.myStockMoreId)){
                    holder.tvOperatorVat.visibility = View.VISIBLE
                }else{
                    holder.tvOperatorVat.visibility = View.GONE
                }
            }else{
                holder.tvOperatorVat.visibility = View.GONE
            }

        }else{
            holder.tvOperatorVat.visibility = View.GONE
        }


        //操作凭证
        if (mOnItemOperatorVatListener != null) {
            if (holder?.tvOperatorVat != null) {
                holder.tvOperatorVat!!.setOnClickListener {
                    // layoutPosition is read at click time, not captured at bind time, so the
                    // listener gets the row's current position.
                    val pos = holder.layoutPosition
                    mOnItemOperatorVatListener!!.OnItemClick(holder.tvOperatorVat, pos)
                }
            }
        }


        // Status "-1" rows get the alternate label, dark text and a grey background; all other
        // rows are reset to red text on white.
        if (itemBean.status=="-1") {
            holder.tvDeleteRecord.text = "已删记录"
            holder.tvDeleteRecord.setTextColor(context.resources.getColor(R.color.ff323232))
            holder.clickLayout.setBackgroundColor(context.resources.getColor(R.color.f0f0f0))
        } else {
            holder.tvDeleteRecord.text = "删除记录"
            holder.tvDeleteRecord.setTextColor(context.resources.getColor(R.color.red_CF1717))
            holder.clickLayout.setBackgroundColor(Color.WHITE)


            //特定人才能删除
            if(UserDbService.getInstance(context).user.rightGlobalDistribute){
                holder.tvDeleteRecord.visibility = View.VISIBLE
            }else{
                holder.tvDeleteRecord.visibility = View.GONE
            }
        }

        //删除记录
        if (mOnItemDeleteListener != null) {
            if (holder?.tvDeleteRecord != null) {
                holder.tvDeleteRecord!!.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemDeleteListener!!.OnItemClick(holder.tvDeleteRecord, pos)
                }
            }
        }

        // whetherPurchase "1" selects the re-import wording, so a row already imported is labelled
        // differently.
        if (itemBean.whetherPurchase == "1") {
            holder.tvInputReallyPurchase.text = "再次导入实际采购"
        } else {
            holder.tvInputReallyPurchase.text = "导入实际采购"
        }

        // Status "-1" hides the import label whatever showInputPurchase says.
        if (itemBean.status == "-1") {
            holder.tvInputReallyPurchase.visibility = View.GONE
        } else {
            if (showInputPurchase) {
                holder.tvInputReallyPurchase.visibility = View.VISIBLE
            } else {
                holder.tvInputReallyPurchase.visibility = View.GONE
            }
        }
        //监听事件
        if (mOnItemClickLitener != null) {
            if (holder?.tvInputReallyPurchase != null) {
                holder.tvInputReallyPurchase!!.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvInputReallyPurchase, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val mview = LayoutInflater.from(context).inflate(R.layout.item_rv_follow_input_list, parent, false)
        return MyViewHolder(mview)
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled holder avoids
     * repeated findViewById calls.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView = view.findViewById(R.id.tvContent)

        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        var tvInputReallyPurchase: TextView = view.findViewById(R.id.tvInputReallyPurchase)
        var tvOperatorVat: TextView = view.findViewById(R.id.tvOperatorVat)
        var tvDeleteRecord: TextView = view.findViewById(R.id.tvDeleteRecord)
    }
}
