/*
 * Shows a list of merchants in a RecyclerView, one row per ListBean, and opens the merchant detail
 * screen when a row is tapped. onCreateViewHolder inflates the row layout into MyViewHolder, which
 * looks up each view once, and onBindViewHolder fills those views from the bean at that position.
 * The user is fetched once, when the adapter is built, and its store-update right decides whether
 * the "more" icon shows. A caller that wants taps on that icon must call setOnItemClickLitener
 * before rows are bound, because binding attaches the icon handler only when a listener is
 * present.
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
import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.mall.MerchantsDetailActivity
import com.talvanix.supersend.bean.MerchantsHomeBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

/**
 * A null list behaves as an empty one: getItemCount returns 0 and onBindViewHolder returns at
 * once.
 */
class MerchantsHomeAdapter(private val context: Context, private val mList: List<MerchantsHomeBean.ListBean>?) : RecyclerView.Adapter<MerchantsHomeAdapter.MyViewHolder>() {

    //获取用户权限
    private var user: User7 = UserDbService.getInstance(context).user

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean: MerchantsHomeBean.ListBean = mList[position]
        //标题
        holder.tvName.text = bean.name ?: ""
        //是否主营
        if (bean.defaultStatus == "1") {
            holder.tvName.isSelected = true
            holder.tvMain.visibility = View.VISIBLE
        } else {
            holder.tvName.isSelected = false
            holder.tvMain.visibility = View.GONE
        }
        //主营业务
        holder.tvContentMain.text = "主要经营：${bean.management ?: ""}"
        //品牌简介
        if (isNotNull(bean.descriptionText)) {
            holder.tvContentIntroduce.text = "品牌介绍：${bean.descriptionText}"
        } else {
            holder.tvContentIntroduce.text = "品牌介绍："
        }
        //图片
        Glide.with(context)
                .load(KeyInterface.qiniuyun + bean.logo + KeyInterface.suolue)
                .placeholder(R.drawable.img_default_no_img3)
                .into(holder.ivImg)
        //判断编辑权限
        if (user.rightStoreUpdate) {
            holder.ivMore?.visibility = View.VISIBLE
        } else {
            holder.ivMore?.visibility = View.GONE
        }
        //更多点击事件
        //通过接口回调来实现
        if (mOnItemClickLitener != null) {
            holder.ivMore?.setOnClickListener {
                // layoutPosition is read at click time, not at bind time, so the callback gets the
                // row's current position even after items have moved.
                val pos: Int = holder.layoutPosition //这里获得的是当前View的位置
                mOnItemClickLitener?.onItemClick(holder.ivMore!!, pos)
            }
        }
        //条目点击
        holder.clickLayout.click {
            // Passes the bean id under the key "id". The position used here is the one captured
            // when the row was bound.
            var intent = Intent(context, MerchantsDetailActivity::class.java)
            intent.putExtra("id", mList[position].id)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_rv_merchants_home, parent, false)
        return MyViewHolder(itemView)
    }

    //ViewHolder内部类
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //点击条目
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        //标题
        var tvName = view.findViewById<TextView>(R.id.tvName)
        //更多
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        //图片
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
        //主要经营
        var tvContentMain = view.findViewById<TextView>(R.id.tvContentMain)
        //品牌介绍
        var tvContentIntroduce = view.findViewById<TextView>(R.id.tvContentIntroduce)
        //主营
        var tvMain = view.findViewById<TextView>(R.id.tvMain)
    }

    //添加Item的点击事件,暴露点击监听接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Handlers already attached read this field when clicked, so they call the new listener. Rows
     * bound while the field was null have no icon handler until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

}
