/*
 * Lists pickup points in a RecyclerView, one row per bean, showing a name and an address joined
 * from its parts. onCreateViewHolder inflates the row into MyViewHolder, and onBindViewHolder
 * fills it from the bean at that position. The "more" icon shows only when the editable flag given
 * at construction is true and the user, fetched once when the adapter is built, has the
 * store-update right. Taps on the icon and on the row go to two separate listeners, and each
 * handler is attached at bind time only if its listener was already set.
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
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MerchantsTakePointBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull

class MerchantsTakePointAdapter(private val context: Context, private val mList: List<MerchantsTakePointBean.ListBean>?) : RecyclerView.Adapter<MerchantsTakePointAdapter.MyViewHolder>() {

    //获取用户权限
    private var user: User7 = UserDbService.getInstance(context).user
    //是否可以编辑
    private var editable: Boolean = true

    //构造函数
    constructor(context1: Context, list1: List<MerchantsTakePointBean.ListBean>?, e: Boolean) : this(context1, list1) {
        editable = e
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean: MerchantsTakePointBean.ListBean = mList[position]
        //标题
        holder.tvName.text = bean.name ?: ""
        //地址
        var address = ""
        if (isNotNull(bean.province)) {
            address += bean.province
        }
        if (isNotNull(bean.city)) {
            address += bean.city
        }
        if (isNotNull(bean.country)) {
            address += bean.country
        }
        if (isNotNull(bean.detailAddress)) {
            address += bean.detailAddress
        }
        holder.tvAddress.text = address
        //判断编辑权限
        if (editable) {
            if (user.rightStoreUpdate) {
                holder.ivMore?.visibility = View.VISIBLE
            } else {
                holder.ivMore?.visibility = View.GONE
            }
        } else {
            holder.ivMore.visibility = View.GONE
        }
        //更多点击事件
        //通过接口回调来实现
        if (mOnItemClickLitener != null) {
            holder.ivMore?.setOnClickListener {
                // layoutPosition is read at click time, so the callback gets the row's current
                // position.
                val pos: Int = holder.layoutPosition //这里获得的是当前View的位置
                mOnItemClickLitener?.onItemClick(holder.ivMore!!, pos)
            }
        }
        //条目点击
        if (mOnItemSelectLitener != null) {
            // A row tap reaches only this listener. If none is set when the row is bound, no row
            // handler is attached.
            holder.clickLayout?.setOnClickListener {
                val pos: Int = holder.layoutPosition //这里获得的是当前View的位置
                mOnItemSelectLitener?.onItemSelect(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantsTakePointAdapter.MyViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_rv_merchants_take_point, parent, false)
        return MerchantsTakePointAdapter.MyViewHolder(itemView)
    }

    //ViewHolder内部类
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //点击条目
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        //标题
        var tvName = view.findViewById<TextView>(R.id.tvName)
        //更多
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        //地址
        var tvAddress = view.findViewById<TextView>(R.id.tvAddress)
    }

    //添加Item的点击事件,暴露点击监听接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    //添加Item的点击事件,暴露点击监听接口
    interface OnItemSelectLitener {
        fun onItemSelect(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemSelectLitener: OnItemSelectLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Handlers already attached read this field when clicked, so they call the new listener. Rows
     * bound while the field was null stay without a handler until they are bound again.
     */
    fun setOnItemSelectLitener(mOnItemSelectLitener: OnItemSelectLitener) {
        this.mOnItemSelectLitener = mOnItemSelectLitener
    }

}
