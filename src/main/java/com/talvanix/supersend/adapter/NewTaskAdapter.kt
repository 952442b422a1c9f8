/*
 * Turns a possibly null list of contract records into rows of the item_rv_new_task layout. Each
 * row shows a 1-based row number, the contract number with an optional salesperson, at most the
 * first two products, a status label, a type label and a formatted update time. The type string
 * given to the constructor selects the mode: "1" hides the status and labels the row 采购, and any
 * other value shows the status and labels it 生产. Register a click listener through
 * setOnItemClickLitener before rows are bound, because onBindViewHolder attaches a click handler
 * only when a listener is already set.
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
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * The list may be null, in which case the adapter shows no rows; type is only ever compared with
 * "1".
 */
class NewTaskAdapter(c: Context, list: List<ContractListBean>?,type:String) : RecyclerView.Adapter<NewTaskAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context? = c
    private val mList: List<ContractListBean>? = list
    private val type = type

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A null list gives getItemCount 0, so this guard only covers a direct call to this
        // method.
        if(mList==null)return
        // Row numbers are 1-based, so position 0 shows "1".
        holder.tvPosition.text = "${position+1}"
        var bean = mList[position]

        //合同号
        if (isNotNull(bean.contractNo)){
            holder.tvContractNo.visibility = View.VISIBLE
            // When present, the salesperson is appended after two spaces, e.g. "合同号：C01  Name".
            if (isNotNull(bean.salesmanName)) {
                holder.tvContractNo.text = "合同号：${bean.contractNo}  ${bean.salesmanName}"

            } else {

                holder.tvContractNo.text = "合同号：${bean.contractNo}"

            }
        }else{
            holder.tvContractNo.visibility = View.GONE
        }


        //产品
        if (!(bean.productItemsList==null)){
            // The count only decides how many of the two product lines are shown, so a list of
            // five products still shows just the first two.
            var productListSize=bean.productItemsList?.size ?: 0
            when(productListSize){
                0->{

                    holder.tvProduct1.visibility=View.GONE
                    holder.tvProduct2.visibility=View.GONE
                }
                1->{
                    holder.tvProduct1.visibility=View.VISIBLE
                    holder.tvProduct2.visibility=View.GONE
                    var item=bean.productItemsList!![0]
                    // productNo and productName are each followed by a space and left out when
                    // isNotNull rejects them.
                    val tvProduct1Name="产品1：${if(isNotNull( item.productNo)) item.productNo+" " else ""}${if(isNotNull( item.productName)) item.productName+" " else ""}"
                    // The quantity is kgMeter followed directly by unit: kgMeter "20" with unit
                    // "kg" gives "20kg", a missing unit gives "20", and a missing kgMeter drops
                    // the whole part, unit included.
                    val tvProduct1Counter="${if(isNotNull( item.kgMeter)) item.kgMeter+""+if(isNotNull( item.unit)) item.unit else "" else "" }"
                    holder.tvProduct1.text=tvProduct1Name+tvProduct1Counter


                }
                else->{

                    holder.tvProduct1.visibility=View.VISIBLE
                    holder.tvProduct2.visibility=View.VISIBLE
                    var item=bean.productItemsList!![0]
                    val tvProduct1Name="产品1：${if(isNotNull( item.productNo)) item.productNo+" " else ""}${if(isNotNull( item.productName)) item.productName+" " else ""}"
                    val tvProduct1Counter="${if(isNotNull( item.kgMeter)) item.kgMeter+""+if(isNotNull( item.unit)) item.unit else "" else "" }"
                    holder.tvProduct1.text=tvProduct1Name+tvProduct1Counter
                    var item2=bean.productItemsList!![1]
                    val tvProduct2Name="产品2：${if(isNotNull( item2.productNo)) item2.productNo+" " else ""}${if(isNotNull( item2.productName)) item2.productName+" " else ""}"
                    val tvProduct2Counter="${if(isNotNull( item2.kgMeter)) item2.kgMeter+""+if(isNotNull( item2.unit)) item2.unit else "" else "" }"
                    holder.tvProduct2.text=tvProduct2Name+tvProduct2Counter

                }
            }
        }else{
            holder.tvProduct1.visibility=View.GONE
            holder.tvProduct2.visibility=View.GONE

        }
        //状态 14-待取消，2-未接受   4-派单中
        if (type=="1"){
            holder.tvStatus.visibility=View.GONE
        }else{
            holder.tvStatus.visibility=View.VISIBLE
            var status=""
            // Codes other than "2", "4" and "14" leave the status text empty while the view stays
            // visible.
            when(bean.copyProductOperatorStatus){

                "2"->{
                    status="未接受"

                }
                "4"->{
                    status="派单中"

                }
                "14"->{
                    status="待取消"

                }

            }

            holder.tvStatus.text=status

        }

        if (type=="1"){
            holder.tvType.text="采购"

        }else{
            holder.tvType.text="生产"

        }
        //时间
        if(isNotNull(bean.updateTime)){
            // The update time is shown in the format produced by DateUtil.TimeYMD.
            holder.tvTime.text=DateUtil.TimeYMD(bean.updateTime)
            holder.tvTime.visibility=View.VISIBLE
        }else{
            holder.tvTime.visibility=View.GONE
        }



        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens, so the callback gets the row's
                // current position rather than the one it had when it was bound.
                var pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

    }
    override fun getItemCount(): Int = if(mList!=null)mList.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_task, parent, false)
        return MyViewHolder(view)
    }


    /**
     * The callback receives the clicked row layout and its position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    /**
     * All child views are looked up once, when the holder is created, and the holder is reused
     * across binds.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime = view.findViewById<TextView>(R.id.tvTime)

        var tvType = view.findViewById<TextView>(R.id.tvType)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)

    }
}
