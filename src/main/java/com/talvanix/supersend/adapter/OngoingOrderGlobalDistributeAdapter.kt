/*
 * Shows a list of people, each with an avatar, a name and a nested list of contracts, and adds one
 * footer row after the last person. onCreateViewHolder picks the row layout from getItemViewType,
 * and onBindViewHolder fills only person rows. Tapping a contract opens
 * ProcessSurveyOrderDetailActivity with that contract's id. Tapping a row's "more" area calls the
 * listener from setOnItemClickLitener, which must be set before rows are bound.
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
import com.talvanix.supersend.activity.view.order.ProcessSurveyOrderDetailActivity
import com.talvanix.supersend.bean.OngoingOrderGlobalDistributeBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * The list passed in is kept as given and is not copied.
 */
class OngoingOrderGlobalDistributeAdapter(c: Context, list: List<OngoingOrderGlobalDistributeBean.ResultBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context
    private val mList: List<OngoingOrderGlobalDistributeBean.ResultBean>

    /**
     * View type constants: the extra last position is the footer and every other position is a
     * normal row.
     */
    private val normalType = 1 // 普通布局
    private val footType = 0 // 底部foot

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var itemList: MutableList<String> = java.util.ArrayList()

    init {
        this.context = c
        this.mList = list
        itemList.add("大货生产")

    }

    /**
     * 自定义的点击事件接口
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    /**
     * 设置自定义的点击事件回调
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        // The listener is attached only in onBindViewHolder, so rows bound before this call get no
        // "more" click until they are bound again.
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 正常的item view holder
        if (holder is MyViewHolder) {

            // position is always below mList.size here, because the footer position creates a
            // FootHolder and fails the check above.
            val bean = mList[position]

            // The image URL is the KeyInterface.qiniuyun prefix, then the picture path, then the
            // KeyInterface.suolue suffix. If loading fails, Glide shows the default head view.
            if (isNotNull(bean.headPicture)) { // 头像
                Glide.with(context)
                        .load(KeyInterface.qiniuyun + bean.headPicture + KeyInterface.suolue)
                        .error(R.drawable.default_headview)
                        .into(holder.ivHeadView!!)
            } else {
                Glide.with(context)
                        .load(R.drawable.default_headview)
                        .into(holder.ivHeadView!!)
            }
            holder.tvName!!.text = bean.userName // 姓名


            // Each bind creates a new nested adapter for this person's contracts and a new
            // NoScrollLinearLayoutManager.
            val adapter = OngoingOrderGlobalItemAdapter(context, bean.contractList)
            holder.itemRecyclerView!!.layoutManager = NoScrollLinearLayoutManager(context)
            holder.itemRecyclerView!!.adapter = adapter
            adapter.setOnItemClickLitener(object : OngoingOrderGlobalItemAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, p: Int) {
                    val intent = Intent(context, ProcessSurveyOrderDetailActivity::class.java)
                    // p indexes the contracts of the bean captured in this bind, not a position in
                    // the outer list.
                    val beanBean = bean.contractList[p]
                    intent.putExtra("contractId", beanBean.contractId)
                    context.startActivity(intent)
                }
            })

            //item里面的更多布局点击
            if (mOnItemClickLitener != null) {
                holder.clickMoreLayout?. setOnClickListener {
                    // The layout position is read when the click happens, so it matches the row's
                    // current place in the list.
                    val layoutPosition = holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.clickMoreLayout!!, layoutPosition)
                }
            }

        }

    }

    /**
     * Example: with 3 people, positions 0 to 2 are normal rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        // 最后一个item设置为footType
        return if (mList != null && position == mList.size) {
            footType
        } else normalType

    }



    /**
     * The count is one more than the list size to make room for the footer, so 3 people give 4
     * rows.
     */
    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else mList.size + 1
    }

    /**
     * Rows are inflated with attachToRoot false, because RecyclerView attaches the views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //进行判断显示类型，来创建返回不同的View
        return if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_ongoing_order_global_distribute, parent, false)
            MyViewHolder(view)
        } else {
            // 底部View
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            FootHolder(view)
        }
    }

    //自定义Item中的View控件
    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The fields are nullable and are filled once in init from the inflated row layout.
         */
        var ivHeadView: ImageView? = null
        var tvName: TextView? = null
        var tvMore: TextView? = null
        var itemRecyclerView: RecyclerView? = null
        var clickLayout: LinearLayout? = null
        var clickMoreLayout: RelativeLayout? = null

        init {
            ivHeadView = view.findViewById(R.id.iv_head_view)
            tvName = view.findViewById(R.id.tv_name)
            tvMore = view.findViewById(R.id.tv_more)
            itemRecyclerView = view.findViewById(R.id.global_recycler_view)
            clickLayout = view.findViewById(R.id.item_ongoing_order_global_layout)
            clickMoreLayout = view.findViewById(R.id.item_more_layout)
        }
    }

    // 底部footHolder类
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

}
