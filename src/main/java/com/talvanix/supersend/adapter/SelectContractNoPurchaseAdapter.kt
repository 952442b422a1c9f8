/*
 * Binds finance order pay records into RecyclerView rows. Each row shows the contract number, the
 * order number, up to two product lines and the creation date, plus a purchased badge when the
 * host type is "2". The constructors store the context, the list and an optional host type.
 * onCreateViewHolder inflates a row, MyViewHolder looks up its views, and onBindViewHolder fills
 * them from mList. Two optional listeners are attached at bind time, one to the row body and one
 * to the badge layout.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class SelectContractNoPurchaseAdapter : RecyclerView.Adapter<SelectContractNoPurchaseAdapter.MyViewHolder> {

    /**
     * Fired by a tap on the row body; it receives the badge image and text so the caller can
     * change them in place.
     */
    interface OnItemClickLitener {
        fun onItemClick(view:View,tv:TextView, position: Int)
    }

    /**
     * Fired by a tap on the badge layout; it receives the same badge views and the row position.
     */
    interface OnItemWhetherSaleListener {
        fun onItemClick(view:ImageView,tv:TextView, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemWhetherSaleListener:OnItemWhetherSaleListener? = null

    /**
     * Stored by reference, so later changes to the caller's list appear only after the caller
     * notifies the adapter.
     */
    private val mList: List<FinanceOrderPayListBean>
    private val context:Context
    /**
     * Empty by default, so an adapter built with the two-argument constructor never shows the
     * badge; only the value "2" enables it.
     */
    private var hostType:String = ""

    constructor(c: Context, list: MutableList<FinanceOrderPayListBean>) {
        this.context = c
        this.mList = list
    }

    /**
     * Delegates to the primary constructor for context and list, then sets the host type.
     */
    constructor(c: Context, list: MutableList<FinanceOrderPayListBean>, hostType:String) : this(c, list) {
        this.hostType = hostType
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemWhetherSaleListener(mOnItemWhetherSaleListener: OnItemWhetherSaleListener) {
        this.mOnItemWhetherSaleListener = mOnItemWhetherSaleListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null){
            return
        }
        val bean:FinanceOrderPayListBean = mList[position]
        // The contract text is cleared rather than hidden when absent, so a recycled row never
        // keeps an earlier contract number.
        if (bean.orderContract.isNotNull()){
            holder.tvContractNo.text = "合同号：" + bean.orderContract
        }else{
            holder.tvContractNo.text = ""
        }

        // A missing order number hides the line with GONE, so it takes no space in the row.
        if (bean.orderId.isNotNull()){
            holder.tvOrderNo.text = "订单号：" + bean.orderId
            holder.tvOrderNo.visibility = View.VISIBLE
        }else{
            holder.tvOrderNo.visibility = View.GONE
        }

        // Both product lines are hidden first so a recycled row drops products from an earlier
        // record; the branches below reveal only the lines that have data.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE

        // Only the first two entries are shown; a list of three fills product 1 and product 2 and
        // leaves out the third. Name and product number are joined by two spaces.
        if (bean.productItemList != null){
            if (bean.productItemList.size > 0){
                var productItemBean = bean.productItemList[0] as ProductItemListBean
                holder.tvProduct1.visibility = View.VISIBLE
                var product = "产品1："
                if (arrayOf(productItemBean.productName).isNotNull()){
                    product = "产品1：" + productItemBean.productName
                }

                if (productItemBean.productNo.isNotNull()){
                    product = product + "  " + productItemBean.productNo
                }
                holder.tvProduct1.text = product
            }

            if (bean.productItemList.size >= 2){
                holder.tvProduct2.visibility = View.VISIBLE
                var productItemBean = bean.productItemList[1] as ProductItemListBean
                var product = "产品2："
                if (arrayOf(productItemBean.productName).isNotNull()){
                    product = "产品2：" + productItemBean.productName
                }

                if (productItemBean.productNo.isNotNull()){
                    product = product + "  " + productItemBean.productNo
                }
                holder.tvProduct2.text = product
            }
        }

        // The return list writes the same two views after the sale list, so its entries replace
        // sale entries. For example, two sale items and one return item show the return item as
        // product 1 and the second sale item as product 2.
        if (bean.returnProductItemList != null){
            if (bean.returnProductItemList.size > 0){
                var productItemBean = bean.returnProductItemList[0] as ProductItemListBean
                holder.tvProduct1.visibility = View.VISIBLE
                var product = "产品1："
                if (arrayOf(productItemBean.productName).isNotNull()){
                    product = "产品1：" + productItemBean.productName
                }

                if (productItemBean.productNo.isNotNull()){
                    product = product + "  " + productItemBean.productNo
                }
                holder.tvProduct1.text = product
            }

            if (bean.returnProductItemList.size >= 2){
                holder.tvProduct2.visibility = View.VISIBLE
                var productItemBean = bean.returnProductItemList[1] as ProductItemListBean
                var product = "产品2："
                if (arrayOf(productItemBean.productName).isNotNull()){
                    product = "产品2：" + productItemBean.productName
                }
                if (productItemBean.productNo.isNotNull()){
                    product = product + "  " + productItemBean.productNo
                }
                holder.tvProduct2.text = product
            }
        }

        // The date line is set on every bind, formatted from createTime by DateUtil.TimeYMD.
        holder.tvDate.text = "日期：" + DateUtil.TimeYMD(bean.createTime)

        if (hostType == "2"){
            var status:String? = null
            // Users with company finance rights see the company-level purchase status
            if (UserDbService.getInstance(context).user.rightCompanyFinanceSale){
                status = bean.companyWhetherFinancePay
            }else{
                status = bean.whetherFinancePay
            }
            // Both "99" and "1" show the closed-lock image with the purchased text; any other
            // value, or null, hides the badge.
            if (status != null){
                when(status){
                    "99" -> {
                        Glide.with(context)
                            .load(R.drawable.img_lock_close)
                            .into(holder.ivLockStatus)
                        holder.tvLockStatus.text = "已采购"
                        holder.lockStatusLayout.visibility = View.VISIBLE
                    }
                    "1" -> {
                        Glide.with(context)
                            .load(R.drawable.img_lock_close)
                            .into(holder.ivLockStatus)
                        holder.tvLockStatus.text = "已采购"
                        holder.lockStatusLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.lockStatusLayout.visibility = View.GONE
                    }
                }
            }else{
                holder.lockStatusLayout.visibility = View.GONE
            }

        }else{
            holder.lockStatusLayout.visibility = View.GONE
        }

        // Listeners are attached only if set before this bind, so rows already bound do not get a
        // listener set later. Reading layoutPosition inside the click, not the bound position,
        // reports the row's current index after moves or inserts that did not trigger a rebind.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(View.OnClickListener {
                val pos: Int = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivLockStatus!!,holder.tvLockStatus,pos)
            })
        }

        // The badge listener follows the same pattern and passes the same badge views as the row
        // click.
        if (mOnItemWhetherSaleListener != null) {
            holder.lockStatusLayout.click {
                val pos: Int = holder.layoutPosition
                mOnItemWhetherSaleListener!!.onItemClick(holder.ivLockStatus!!,holder.tvLockStatus,pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count follows the list size; an empty list gives zero rows.
        return mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflating with the parent but without attaching lets the row take the parent's layout
        // params while RecyclerView adds the view itself.
        var view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_select_contract_no_purchase, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Views are looked up once per holder and reused on every later bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var lockStatusLayout = view.findViewById<LinearLayout>(R.id.lockStatusLayout)
        var tvLockStatus = view.findViewById<TextView>(R.id.tvLockStatus)
        var ivLockStatus = view.findViewById<ImageView>(R.id.ivLockStatus)
    }
}
