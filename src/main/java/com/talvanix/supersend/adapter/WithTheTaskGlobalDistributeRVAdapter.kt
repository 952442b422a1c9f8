/*
 * Lists task-holder entries, each with a head picture, a name and a nested list of orders,
 * followed by one empty footer row after the last entry. getItemCount adds one to the list size,
 * getItemViewType marks that extra position as the footer, and onCreateViewHolder picks the row or
 * footer layout from that type. Binding a normal row builds a nested adapter over the entry's
 * orderList, and taps in it open an order screen directly. Taps on the row's more layout go to the
 * optional listener, which must be set beforehand.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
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
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.bean.WithTheTaskGlobalBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class WithTheTaskGlobalDistributeRVAdapter (private val context: Context,
                                            private val mList:MutableList<WithTheTaskGlobalBean.ResultBean>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener?=null
    /**
     * View type for the footer. onCreateViewHolder treats any type other than normalType as the
     * footer.
     */
    private var footType:Int = 0
    private val normalType:Int = 1

    private var itemList = mutableListOf<String>()

    init {
        itemList.add("大货生产")
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivHeadView: ImageView? = view.findViewById(R.id.iv_head_view)
        var tvName: TextView? = view.findViewById(R.id.item_tv_name)
        var tvMore: TextView? = view.findViewById(R.id.tv_more)
        var itemRecyclerView: RecyclerView? = view.findViewById(R.id.global_recycler_view)
        var clickLayout: LinearLayout? = view.findViewById(R.id.click_layout)
        var clickMoreLayout: RelativeLayout? = view.findViewById(R.id.item_more_layout)
    }
    /**
     * 底部布局
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders fall through with nothing to bind.
        if (holder is MyViewHolder){
            // The position here is below mList.size, since only the last position maps to the
            // footer type. The head picture URL is built from KeyInterface.qiniuyun, headPicture
            // and KeyInterface.suolue, and Glide shows default_headview if loading fails.
            val bean = mList[position]
            //显示图片
            Glide.with(context).load(KeyInterface.qiniuyun + bean.headPicture + KeyInterface.suolue)
                    .error(R.drawable.default_headview).into(holder.ivHeadView!!)
            holder.tvName!!.text = bean.name
            //创建一个适配器
            holder.itemRecyclerView!!.layoutManager= NoScrollLinearLayoutManager(context)
            // A new layout manager and nested adapter are created on every bind, so a recycled
            // holder does not keep the previous entry's orders.
            val adapter= WithTheTaskGlobalitemAdapter(context, bean.orderList)
            holder.itemRecyclerView!!.adapter = adapter
            adapter.setOnItemClickLitener(object :WithTheTaskGlobalitemAdapter.OnItemClickLitener{
                override fun onItemClick(view: View, p: Int) {
                    // p indexes the same orderList handed to the nested adapter, and bean is the
                    // entry captured at bind time.
                    val orderBean = bean.orderList[p]
                    Logger.d("test","内容："+orderBean.toString())

                    // Order type "4" opens the deliver-goods screen with the order id, contract
                    // number, status and follower names as extras, plus editOrLook set to false.
                    // Any other type opens the survey screen with only orderId. Each value goes
                    // through string concatenation, so every extra is a String and a null field
                    // arrives as the text "null".
                    if(orderBean.orderType == "4"){//包含出货信息
                        val intent = Intent(context,ProcessSurveyDeliverGoodsActivity::class.java)
                        intent.putExtra("orderId",""+orderBean.id)
                        intent.putExtra("contractNo",""+orderBean.contractNo)
                        intent.putExtra("orderStatus",""+orderBean.orderStatus)
                        intent.putExtra("allFollowerNames",""+orderBean.allFollowerNames)
                        intent.putExtra("editOrLook",false)
                        context.startActivity(intent)
                    }else{//普通订单
                        val intent = Intent(context,ProcessSurveyActivity::class.java)
                        intent.putExtra("orderId",""+orderBean.id)
                        context.startActivity(intent)
                    }
                }
            })
            // The more text shows only when an entry has three or more orders: 2 orders hide it, 3
            // show it. Visibility is set in both branches so a recycled holder does not keep a
            // stale state.
            if(bean.orderList.size < 3){
                holder.tvMore!!.visibility = View.GONE
            }else{
                holder.tvMore!!.visibility = View.VISIBLE
            }
            if(mOnItemClickLitener != null){
                holder.clickMoreLayout?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // Read at tap time so the reported index follows the row's current place
                        // in the list.
                        val position = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickMoreLayout!!,position)
                    }
                })
            }
        }
    }



    override fun getItemViewType(position: Int): Int {
        // Only the position equal to mList.size, one past the last entry, is the footer. With 4
        // entries, getItemCount returns 5, positions 0 to 3 are normal rows and position 4 is the
        // footer.
        return if (position == mList?.size) {
            footType
        } else {
            normalType//正常布局
        }
    }

    override fun getItemCount(): Int {
        return if(mList == null){
            0
        }else{
            mList.size+1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_with_the_task_global_distribute, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

}
