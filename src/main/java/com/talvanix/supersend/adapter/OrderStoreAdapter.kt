/*
 * Binds a possibly null list of store orders to RecyclerView rows, one row per
 * OrderStoreBean.ListBean. onCreateViewHolder inflates each row and MyViewHolder caches its views.
 * onBindViewHolder then fills in the order number, thumbnail, time, amounts, delivery, status and
 * type. It shows the edit button only when the user loaded at construction has
 * rightStoreOrderUpdate. The click and edit callbacks must be set through the two setters before
 * rows bind, because binding only wires listeners that are already non-null.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.OrderStoreBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class OrderStoreAdapter(private val context: Context?, private val mList:List<OrderStoreBean.ListBean>?):RecyclerView.Adapter<OrderStoreAdapter.MyViewHolder>(){

    /**
     * This is read once in init, so the edit-permission check reflects the user record as it was
     * when the adapter was built.
     */
    private var user: User7 ?= null
    private var mOnItemClickLitener : OnItemClickLitener ?= null
    private var mOnItemEditLitener: OnItemEditLitener?= null
    init {
        user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
    }
    interface OnItemClickLitener{
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemEditLitener{
        fun onItemEdit(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemEditLitener(mOnItemEditLitener: OnItemEditLitener){
        this.mOnItemEditLitener = mOnItemEditLitener
    }

    /**
     * Each row view is looked up once per holder; a cast throws if the inflated layout lacks an id
     * or uses a different view type.
     */
    class MyViewHolder(view: View):RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout
        var tvOrder = view.findViewById(R.id.tvOrder) as TextView
        var tvEdit = view.findViewById(R.id.tvEdit) as TextView
        var ivImg = view.findViewById(R.id.ivImg) as ImageView
        var tvStatus = view.findViewById(R.id.tvStatus) as TextView
        var tvTime = view.findViewById(R.id.tvTime) as TextView
        var tvLoans = view.findViewById(R.id.tvLoans) as TextView
        var tvReceived = view.findViewById(R.id.tvReceived) as TextView
        var tvLogisticStatus = view.findViewById(R.id.tvLogisticStatus) as TextView
        var tvType = view.findViewById(R.id.tvType) as TextView
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(null==mList)return

        val bean = mList[position]

        holder.tvOrder.text = "订单编号："+bean.orderSn

        // Glide gets the application context, so the load is not tied to the hosting screen's
        // lifecycle. The URL is qiniuyun, the product picture key and suolue joined together, with
        // a placeholder shown until it loads.
        Glide.with(MyApplication.getMyApplicationContext())
                .load(KeyInterface.qiniuyun+bean.productPic+KeyInterface.suolue)
                .placeholder(R.drawable.img_default_no_img3)
                .into(holder.ivImg)


        if(!isNotNull(bean.createTime)){
            //空
        }else{
            holder.tvTime.text = "下单时间："+ DateUtil.TimeYMD(bean.createTime)
        }
        // A blank amount shows as empty text; otherwise the raw amount string is followed by the
        // unit text from getPriceUnitStr, so totalAmount "120" becomes "120" plus that unit text.
        holder.tvLoans.text = if(!isNotNull(bean.totalAmount))"" else bean.totalAmount+getPriceUnitStr(bean.priceUnit)
        holder.tvReceived.text = if(!isNotNull(bean.payAmountReceived))"" else bean.payAmountReceived+getPriceUnitStr(bean.priceUnit)

        // Codes "0" and "1" get fixed labels, and any other non-blank code is shown raw after the
        // same prefix.
        if(bean.deliveryType == "0"){
            holder.tvLogisticStatus.text = "物流状态：自提"
        }else if(bean.deliveryType == "1"){
            holder.tvLogisticStatus.text = "物流状态：快递"
        }else if(!isNotNull(bean.deliveryType)){
        }else{
            holder.tvLogisticStatus.text = "物流状态："+bean.deliveryType
        }


        //0->已关闭 ;1->待付款 ;2->备货中 ;3->待自提 ;4->已自提/发货 ;5->已取消
        when(bean.status){
            "0" ->  holder.tvStatus.text = "已关闭"
            "1" ->  holder.tvStatus.text = "待付款"
            "2" ->  holder.tvStatus.text = "备货中"
            "3" ->  holder.tvStatus.text = "待自提"
            "4" ->  holder.tvStatus.text = "已自提/发货"
            "5" ->  holder.tvStatus.text = "已取消"
          else ->   holder.tvStatus.text = bean.status
        }

        //订单类型： 1色卡 2样布 3大货
        when(bean.orderType){
            "1" -> holder.tvType.text = "色卡"
            "2" -> holder.tvType.text = "样布"
            "3" -> holder.tvType.text = "大货"
            else -> holder.tvType.text = bean.orderType
        }



        holder.tvEdit.text = "编辑"

        // GONE rather than INVISIBLE means the edit button takes no space in rows the user cannot
        // update.
        if(user!!.rightStoreOrderUpdate){
            holder.tvEdit.visibility = View.VISIBLE
        }else{
            holder.tvEdit.visibility = View.GONE
        }





        if(mOnItemClickLitener!=null){
            holder.clickLayout?.setOnClickListener {
                // The position is read when the tap happens rather than captured at bind time, so
                // it reflects the row's current place in the layout.
                val pos = holder.layoutPosition
                if(mOnItemClickLitener!=null){
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout ?: throw NullPointerException(),pos)
                }
            }
        }

        if(mOnItemEditLitener!=null){
            holder.tvEdit?.setOnClickListener {
                val pos = holder.layoutPosition
                if(mOnItemEditLitener!=null){
                    mOnItemEditLitener!!.onItemEdit(holder.tvEdit ?: throw NullPointerException(),pos)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list reports zero items, so no row is ever bound against it.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params apply.
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_order_store, parent,false)
        return MyViewHolder(v)
    }
}
