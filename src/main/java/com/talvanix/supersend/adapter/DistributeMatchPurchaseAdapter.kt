/*
 * Shows purchase records as selectable rows, each with a contract number, up to two product lines
 * with a colour description, a date, a salesman and a selection mark. onCreateViewHolder inflates
 * item_rv_distribute_purchase_list. onBindViewHolder fills each row from the ResultBean at its
 * position and resets any view it may leave empty, so recycled holders start clean. Selection is
 * only displayed from each bean's selected flag. A click passes the select image and the row
 * position to the registered listener, and the caller then updates the bean and rebinds.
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
import com.talvanix.supersend.bean.order.DistributeMatchPurchaseBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class DistributeMatchPurchaseAdapter(c:Context, list: MutableList<DistributeMatchPurchaseBean.ResultBean>):
        RecyclerView.Adapter<DistributeMatchPurchaseAdapter.MyViewHolder>() {
    private var hostType:String = ""
    private val context = c
    private val mList:MutableList<DistributeMatchPurchaseBean.ResultBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Secondary constructor that also takes hostType; the two-argument form leaves it as an empty
     * string.
     */
    constructor(c:Context, list:MutableList<DistributeMatchPurchaseBean.ResultBean>,hostType:String):this(c,list){
        this.hostType = hostType
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList==null){
            return
        }
        val data = mList[position]
        // Without a contract number the text is cleared, so a recycled holder shows no number from
        // a previous row.
        if(data.contractNo.isNotNull()){
            holder.tvContractNo.text = "合同号：" + data.contractNo
        }else{
            holder.tvContractNo.text = ""
        }
        // Both product lines are hidden first, so a row with fewer than two products does not show
        // lines left over from a recycled holder.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE

        if(data.productItemsList != null){
            // Only the first two entries of productItemsList are shown, and any later ones are
            // ignored.
            if(data.productItemsList!!.size > 0){
                val productItemListBean = data.productItemsList!![0]
                holder.tvProduct1.visibility = View.VISIBLE
                // The product name is appended after two spaces only when present, for example
                // productNo P01 with no name gives "产品1：P01".
                var str = "产品1：" + productItemListBean.productNo
                if(productItemListBean.productName.isNotNull()){
                    str = str + "  " + productItemListBean.productName
                }
                // Each later check overwrites the earlier one, so precedence runs from the
                // grayColor1 string resource, to grayColor, grayNo, colorNo, printNo, and finally
                // addSoft together with backgroundColor. For example, colorNo A12 and printNo P3
                // with no backgroundColor give "花号：P3".
                var colorStr:String? = ""
                colorStr = context.resources.getString(R.string.grayColor1)
                if(productItemListBean.grayColor.isNotNull()){
                    colorStr =productItemListBean.grayColor //灰色
                }
                if(productItemListBean.grayNo.isNotNull()){
                    colorStr = "麻灰/色号："+productItemListBean.grayNo //灰色 麻灰带有号
                }
                if(productItemListBean.colorNo.isNotNull()){
                    colorStr = "色号："+productItemListBean.colorNo
                }
                if(productItemListBean.printNo.isNotNull()){//无底色带有花号时
                    colorStr = "花号："+productItemListBean.printNo
                    if(productItemListBean.backgroundColor.isNotNull()){//有底色带有花色时
                        colorStr = "底色/花号："+productItemListBean.backgroundColor+"/"+productItemListBean.printNo
                    }
                }
                // When addSoft and backgroundColor are both present this replaces every earlier
                // choice. addSoft "1" appends 加软 and any other value appends 未加软, so
                // backgroundColor Red with addSoft "0" gives "颜色：Red 未加软".
                if(productItemListBean.addSoft.isNotNull() && productItemListBean.backgroundColor.isNotNull()){
                    var addSoftStr = "颜色："+productItemListBean.backgroundColor
                    colorStr = if (productItemListBean.addSoft == "1") {
                        "$addSoftStr 加软"
                    } else {
                        "$addSoftStr 未加软"
                    }
                }
                holder.tvProduct1.text = str +" "+ colorStr
            }
            // Builds the second product line with exactly the same colour rules as the first, so a
            // change to one block has to be repeated in the other.
            if(data.productItemsList!!.size >= 2){
                val productItemListBean = data.productItemsList!![1]
                holder.tvProduct2.visibility = View.VISIBLE
                var str = "产品2：" + productItemListBean.productNo
                if(productItemListBean.productName.isNotNull()){
                    str = str + "  " + productItemListBean.productName
                }
                var colorStr:String? = ""
                colorStr = context.resources.getString(R.string.grayColor1)
                if(productItemListBean.grayColor.isNotNull()){
                    colorStr =productItemListBean.grayColor //灰色
                }
                if(productItemListBean.grayNo.isNotNull()){
                    colorStr = "麻灰/色号："+productItemListBean.grayNo //灰色 麻灰带有号
                }
                if(productItemListBean.colorNo.isNotNull()){
                    colorStr = "色号："+productItemListBean.colorNo
                }
                if(productItemListBean.printNo.isNotNull()){//无底色带有花号时
                    colorStr = "花号："+productItemListBean.printNo
                    if(productItemListBean.backgroundColor.isNotNull()){//有底色带有花色时
                        colorStr = "底色/花号："+productItemListBean.backgroundColor+"/"+productItemListBean.printNo
                    }
                }
                if(productItemListBean.addSoft.isNotNull() && productItemListBean.backgroundColor.isNotNull()){
                    var addSoftStr = "颜色："+productItemListBean.backgroundColor
                    colorStr = if (productItemListBean.addSoft == "1") {
                        "$addSoftStr 加软"
                    } else {
                        "$addSoftStr 未加软"
                    }
                }
                holder.tvProduct2.text = str +" "+ colorStr
            }
        }
        // The date text is always rewritten, and formatting of createTime is left to
        // DateUtil.TimeYMD.
        holder.tvDate.text = "日期：" + DateUtil.TimeYMD(data.createTime)
        // The salesman view is hidden when there is no name, so the row closes up rather than
        // showing an empty label.
        if(data.salesmanName.isNotNull()){
            holder.tvSale.text = "业务：" + data.salesmanName
            holder.tvSale.visibility = View.VISIBLE
        }else{
            holder.tvSale.visibility = View.GONE
        }
        // The mark only mirrors data.selected, so toggling a selection means changing the bean and
        // notifying the adapter.
        holder.ivSelect.isSelected = data.selected
        if (mOnItemClickLitener != null) {
            if(holder.clickLayout != null){
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        var pos = holder.layoutPosition
                        // The listener receives the select image rather than the clicked layout,
                        // together with the row's position read at click time.
                        mOnItemClickLitener?.onItemClick(holder.ivSelect!!, pos)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // Reports 0 rows when the list is null, which keeps onBindViewHolder from being called.
        return if(mList != null) mList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_distribute_purchase_list, parent, false)
        return MyViewHolder(itemView)
    }
    /**
     * Views are found once per holder, and clickLayout may be null when the layout lacks
     * item_click_layout, which the click setup checks for.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvSale = view.findViewById<TextView>(R.id.tvSale)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
    }
    interface OnItemClickLitener {
        open fun onItemClick(view: View, position: Int)
    }
}
