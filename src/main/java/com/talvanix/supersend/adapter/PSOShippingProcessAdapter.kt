/*
 * Shows a list of shipping records as rows: each row has a text header, a nested list of shipping
 * items, a detail link and a badge that is shown only for some records. onCreateViewHolder
 * inflates the row layout, and MyViewHolder looks up the row's views once. onBindViewHolder then
 * fills those views from the bean at that position. The Context passed in is used to inflate rows,
 * to build the nested list and to start the detail screen.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.bean.PSShippingListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class PSOShippingProcessAdapter(c: Context, private val mList: MutableList<PSShippingListBean>?) : RecyclerView.Adapter<PSOShippingProcessAdapter.MyViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called, and rows bound while it is null get no
     * click listener.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvShippingTitle = view.findViewById<TextView>(R.id.tvShippingTitle)
        var recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvDetail = view.findViewById<TextView>(R.id.tvDetail)
        var tvTestShipping = view.findViewById<TextView>(R.id.tvTestShipping)
    }

    init {
        context = c
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so rows are not normally bound in that case;
        // this return is a guard.
        mList ?: return
        val bean = mList.get(position)
        // Each field that has a value adds its own labelled line ending in a newline, and a
        // missing field adds nothing. For example, a bean with only a contract number and a time
        // gives two lines.
        var str = ""
        str += if (isNotNull(bean.contractNo)) {
            "合同号：" + bean.contractNo + "\n"
        } else {
            ""
        }
        str += if (isNotNull(bean.allFollowerNames)) {
            "跟进：" + bean.allFollowerNames + "\n"
        } else {
            ""
        }
        str += if (isNotNull(bean.currentProcessTime)) {
            "时间：" + DateUtil.TimeYMDHM(bean.currentProcessTime) + "\n"
        } else {
            ""
        }
        holder.tvShippingTitle.text = str

        // The nested list gets a new layout manager and adapter on every bind, built from this
        // bean's shippingList.
        holder.recyclerView.layoutManager = NoScrollLinearLayoutManager(context)
        val shippingAdapter = PSOPurchaseShippingItemAdapter(context, bean.shippingList)
        holder.recyclerView.adapter = shippingAdapter

        // The detail screen receives orderId and contractNo under these key names, so the screen
        // that reads them must use the same keys.
        holder.tvDetail.click {
            val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
            intent.putExtra("orderId", bean.orderId)
            intent.putExtra("contractNo", bean.contractNo)
            context.startActivity(intent)
        }

        when {
            // The badge is shown when whetherQuality is "99" or "1". Any other value, null
            // included, hides it, so a recycled row does not keep an old badge.
            bean.whetherQuality == "99" -> holder.tvTestShipping.visibility = View.VISIBLE
            bean.whetherQuality == "1" -> holder.tvTestShipping.visibility = View.VISIBLE
            else -> holder.tvTestShipping.visibility = View.GONE
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // layoutPosition is read when the row is clicked, not taken from the bind
                    // position, so it gives the row's current place in the list.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_pso_shipping_process, parent, false)
        return MyViewHolder(view)
    }

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
