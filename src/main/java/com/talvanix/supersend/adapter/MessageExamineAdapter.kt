/*
 * Binds a nullable list of stock-check order beans into RecyclerView rows and appends one footer
 * row after them. The counting, view-type and creation overrides agree on the layout: positions 0
 * to size-1 are order rows and position size is the footer. onBindViewHolder builds each row's
 * labelled strings from the bean, filling in only the fields that are present. It also wires three
 * click paths: an optional callback on the more icon, a read-only detail screen and an editable
 * task screen.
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
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.message.ExamineArrangeTaskActivity
import com.talvanix.supersend.bean.QualityArrangeStoreListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * Uses an explicit secondary constructor, so the list and context are fixed once the adapter is
 * created.
 */
class MessageExamineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The same list backs the count, the view types and the binding; a null list shows no rows at
     * all, not even the footer.
     */
    private val mList: List<QualityArrangeStoreListBean.ResultBean.ArrangeOrderListBean>?
    private val context: Context
    private var mOnItemClickLitener: MessageExamineAdapter.OnItemClickLitener? = null
    /**
     * footType (0) and normalType (1) must differ, because onCreateViewHolder picks the layout by
     * comparing against normalType only.
     */
    private var footType = 0
    private val normalType = 1

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    fun setOnItemClickLitener(mOnItemClickLitener: MessageExamineAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    constructor(c: Context, list: List<QualityArrangeStoreListBean.ResultBean.ArrangeOrderListBean>?) : super() {
        this.context = c
        this.mList = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This guard matters because getItemCount returns 0 for a null list, so no bind call
        // should arrive in that case.
        if( mList== null){
            return
        }

        // Footer holders fall through to an empty branch, because they show only their static
        // layout.
        if (holder is MyViewHolder) {
            val bean = mList[position]
            var tvStoreStr: String = ""
            var tvTypeStr: String = ""
            var tvCreateTimeStr: String = ""
            var tvFinishStr: String = ""
            var tvOperatorStr: String = ""
            var tvReviewTimeStr: String = ""
            var orderNoStr = if (bean.orderNo.isNotNull()) bean.orderNo else ""
            holder.tvOrderNo.text = "盘仓单号" + orderNoStr

            if (bean.status.isNotNull()) {

                // Status codes 2 to 5 each set a fixed label; any other non-null code sets no text
                // but still shows the view.
                when (bean.status) {

                    "2" -> {
                        holder.tvStatus.text = "盘点中"
                    }

                    "3" -> {
                        holder.tvStatus.text = "审核中"
                    }

                    "4" -> {
                        holder.tvStatus.text = "已完成"
                    }

                    "5" -> {
                        holder.tvStatus.text = "不通过"
                    }
                }
                holder.tvStatus.visibility = View.VISIBLE

            } else {
                holder.tvStatus.visibility = View.GONE
            }

            // The string is built as warehouse—area—position, each part added only if present.
            tvStoreStr = "盘点仓库："

            if (bean.warehouseName.isNotNull()) {
                tvStoreStr = tvStoreStr  + bean.warehouseName   + "—"
            }
            if (bean.areaName.isNotNull()) {
                tvStoreStr = tvStoreStr  + bean.areaName  + "—"
            }

            // Example: warehouse A and area B with no position give the prefix plus "A—B—", and
            // cutting one character leaves "A—B". With no parts set, the prefix is left untouched.
            if (bean.position.isNotNull()) {
                tvStoreStr = tvStoreStr  + bean.position
            }else {
                // 没有库位时去掉末尾的“—”
                if (tvStoreStr != "盘点仓库："){
                    tvStoreStr = tvStoreStr.substring(0, tvStoreStr.length -1)
                }
            }

            holder.tvStore.text = tvStoreStr

            tvTypeStr =  "盘点方式："

            // A null checkType shows the unrestricted label, while an unknown code leaves only the
            // prefix.
            if (bean.checkType.isNotNull()) {
                when(bean.checkType){
                    "1" -> tvTypeStr = tvTypeStr +  "产品盘点"
                    "2" -> tvTypeStr = tvTypeStr   + "色号盘点"
                    "3" -> tvTypeStr = tvTypeStr  + "缸盘点"
                }
            }else {
                tvTypeStr = tvTypeStr + "不限"
            }

            if  (bean.remark.isNotNull()){
                tvTypeStr = tvTypeStr  + "(" + bean.remark  + ")"
            }
            holder.tvType.text =  tvTypeStr

            tvCreateTimeStr = "创建时间："

            // The raw timestamps are passed to DateUtil.timeStamp2Date for display; a missing
            // value leaves only the label.
            if (bean.createTime.isNotNull()) {
                tvCreateTimeStr = tvCreateTimeStr  + DateUtil.timeStamp2Date(bean.createTime)
            }
            holder.tvCreateTime.text = tvCreateTimeStr


            tvFinishStr = "完成时间："

            if (bean.finishTime.isNotNull()) {
                tvFinishStr =  tvFinishStr  + DateUtil.timeStamp2Date(bean.finishTime)
            }

            holder.tvFinish.text = tvFinishStr


            tvReviewTimeStr = "审核时间："

            if (bean.reviewTime.isNotNull()){
                tvReviewTimeStr =  tvReviewTimeStr  + DateUtil.timeStamp2Date(bean.reviewTime)
            }

            // The back reason is appended to the review-time line rather than shown in a view of
            // its own.
            if (bean.backReason.isNotNull()){
                tvReviewTimeStr = tvReviewTimeStr  + "(" + bean.backReason  + ")"
            }

            holder.tvReviewTime.text = tvReviewTimeStr


            tvOperatorStr = "操作人："

            if (bean.followerNames.isNotNull()){
                tvOperatorStr =  tvOperatorStr  + bean.followerNames
            }

            holder.tvOperator.text = tvOperatorStr

            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                // ivMore is nullable because the row layout might lack that view, and the listener
                // is attached only when a callback is registered.
                if (holder.ivMore != null){
                    holder.ivMore!!.setOnClickListener(View.OnClickListener {
                        // layoutPosition is read when the click happens, so the reported position
                        // follows the row's current place.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.ivMore!!, pos)
                    })
                }
            }

            // The whole row opens the detail screen with isJustLook set to true.
            holder.clickLayout.click {
                val intent =  Intent(context, ExamineArrangeTaskActivity::class.java)
                intent.putExtra("arrangeOrderId", mList[position].arrangeOrderId)
                intent.putExtra("isJustLook",true)
                context.startActivity(intent)
            }

            // Orders with status 4 or 5 are unselected; every other status, including null, keeps
            // the action selected and clickable.
            holder.tvArrangeStore.isSelected =  !(bean.status == "4" || bean.status == "5" )

            if (holder.tvArrangeStore.isSelected) {
                holder.tvArrangeStore.click {
                    val intent = Intent(context, ExamineArrangeTaskActivity::class.java)
                    intent.putExtra("arrangeOrderId", mList[position].arrangeOrderId)
                    context.startActivity(intent)
                }

            } else {
                // The listener is cleared so a recycled holder does not keep the click from an
                // earlier, still-active order.
                holder.tvArrangeStore.setOnClickListener(null)
            }


        } else if (holder is FootHolder) {

        }
    }


    override fun getItemViewType(position: Int): Int {
        // Example: with 3 beans, position 3 is the footer and positions 0 to 2 are normal rows.
        return if (mList != null  && position == mList.size) footType else normalType
    }


    override fun getItemCount(): Int {
        if (mList == null) return 0

        // The extra 1 is the footer row that follows the last bean.
        return mList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than normalType inflates the empty footer layout.
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_message_examine, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets text and
     * listeners.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        var tvOrderNo :TextView = view.findViewById(R.id.tvOrderNo)
        var tvStatus: TextView = view.findViewById(R.id.tvStatus)
        var ivMore: ImageView? = view.findViewById(R.id.ivMore)
        var tvArrangeStore: TextView = view.findViewById(R.id.tvArrangeStore)
        var tvStore: TextView = view.findViewById(R.id.tvStore)
        var tvType: TextView = view.findViewById(R.id.tvType)
        var tvCreateTime: TextView = view.findViewById(R.id.tvCreateTime)
        var tvFinish: TextView = view.findViewById(R.id.tvFinish)
        var tvReviewTime: TextView = view.findViewById(R.id.tvReviewTime)
        var tvOperator: TextView = view.findViewById(R.id.tvOperator)
    }


    /**
     * Has no fields, because the footer layout is never bound to data.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

}
