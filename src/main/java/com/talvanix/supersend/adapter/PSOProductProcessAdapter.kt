/*
 * Turns a nullable list of order beans into RecyclerView rows, each with one multi-line text block
 * and a detail button. onBindViewHolder builds the text by adding a labelled line only for fields
 * that are set. It reads the stored user's rights to decide whether the factory name is shown. The
 * detail button opens ProcessSurveyActivity with the row's orderId. An optional row listener, set
 * through setOnItemClickLitener, gets the clicked layout and the row's current position.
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
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.bean.PSOrderListBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class PSOProductProcessAdapter(c: Context
                               , private val mList: MutableList<PSOrderListBean>?) : RecyclerView.Adapter<PSOProductProcessAdapter.MyViewHolder>() {

    private val context: Context = c

    /**
     * Callback for taps on a whole row; the view it receives is the row's click layout, not the
     * whole item view.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Null until setOnItemClickLitener is called; rows bound before then get a row listener only
     * when they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_pso_product_process, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Builds the title from top to bottom: contract number, followers and update time each on
     * their own line when present, then a blank line, the product block and the progress line.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position1: Int) {
        // With a null list getItemCount is zero, and this early return keeps the index access
        // below from running on null.
        mList?:return
        val bean = mList[position1]
        // Rights are read from the local user store on every bind, so a change in rights shows up
        // the next time a row is bound.
        val user = UserDbService.getInstance(context).user
        var title = ""
        if (bean.contractNo.isNotNull()) {
            title += "合同号：" + bean.contractNo + "\n"
        }

        if (bean.allFollowerNames.isNotNull()) {
            title += "跟进：" + bean.allFollowerNames + "\n"
        }

        if (bean.updateTime.isNotNull()) {
            title += "时间：" + DateUtil.TimeYMDHM(bean.updateTime) + "\n"
        }

        title += "\n产品："
        if (bean.productNo.isNotNull()) title += bean.productNo + " "
        if (bean.productName.isNotNull()) title += bean.productName + " "
        // Quantity and bolt count are added only when a summed quantity exists, and the bolt count
        // sits inside that branch so it never appears alone. The unit is meters when kind is "1"
        // and kilograms for any other value.
        if (bean.sumProductKgMeter.isNotNull()) {
            title += "数量：" + bean.sumProductKgMeter
            title += if (bean.kind == "1") "米" else "公斤"; title += " "
            if (bean.sumProductVolume.isNotNull())
                title += "匹数：" + bean.sumProductVolume + "匹"
        }

        title += "\n当前进度："
        // Status "5" prints the completed label and skips the factory branch. Otherwise, with
        // factory "A" and process "B", a user with factory rights sees "A—B" and one without sees
        // only "B". The dash is gated by the same right as the name, so the line never starts with
        // a dash.
        if (bean.orderStatus == "5") title += "已完成"
        else if (bean.currentFactoryName.isNotNull()) {
            if (user.rightFactoryVisible) title += bean.currentFactoryName
            if (bean.currentProcess.isNotNull()) {
                if (user.rightFactoryVisible) title += "—"
                title += bean.currentProcess
            } else title += "无"
        }


        holder.tvProductTitle.text = title

        holder.tvDetail.click {
            val intent = Intent(context, ProcessSurveyActivity::class.java)
            intent.putExtra("orderId", bean.orderId)
            context.startActivity(intent)
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the tap happens, not captured at bind, so the callback
                // gets the row's current place after inserts or moves.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!
                        , layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0


    /**
     * Looks up the three views once per inflated row from item_rv_pso_product_process.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvProductTitle = view.findViewById<TextView>(R.id.tvProductTitle)
        var tvDetail = view.findViewById<TextView>(R.id.tvDetail)
    }
}
