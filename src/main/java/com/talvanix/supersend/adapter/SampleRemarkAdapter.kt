/*
 * A RecyclerView adapter that lists remark records with the operator name and the remark text.
 * Every constructor runs the two-argument one, so the current user is always loaded from
 * UserDbService. The extra booleans set edit mode, which defaults to on, and private mode, which
 * defaults to off. In private mode, rows whose operating user is not the current user hide their
 * click layout. Edit and delete clicks are handed with the row position to two separately
 * registered listeners, and the adapter itself never changes the list.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SampleRemarkDTO
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull

class SampleRemarkAdapter : RecyclerView.Adapter<SampleRemarkAdapter.MyViewHolder> {

    /**
     * Defaults to true, so the two-argument constructor shows the edit and delete controls.
     */
    private var isEdit = true

    private var mOnItemClickLitener: OnItemClickLitener? = null

    private var mOnItemDeleteLitener: OnItemDeleteLitener? = null

    private val mList: List<SampleRemarkDTO>?
    private val context: Context
    private var user: User7
    private var isPrivate = false

    constructor(c: Context, list: List<SampleRemarkDTO>?) {
        this.context = c
        this.mList = list
        // The user is read once, here, so a later change of user is not seen by an existing
        // adapter.
        this.user = UserDbService.getInstance(c).user
    }

    constructor(c: Context, list: List<SampleRemarkDTO>?, b: Boolean) : this(c, list) {
        this.isEdit = b
    }

    constructor(c: Context, list: List<SampleRemarkDTO>?, b: Boolean, p: Boolean) : this(c, list) {
        this.isEdit = b
        this.isPrivate = p
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemDeleteLitener(mOnItemDeleteLitener: OnItemDeleteLitener) {
        this.mOnItemDeleteLitener = mOnItemDeleteLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        // A missing name or remark still shows its label, with nothing after it.
        if (bean.operatorName.isNotNull()) {
            holder.tvName.text = "用户名称：" + bean.operatorName
        } else {
            holder.tvName.text = "用户名称："
        }
        if (bean.remark.isNotNull()) {
            holder.tvRemark.text = "备注：" + bean.remark
        } else {
            holder.tvRemark.text = "备注："
        }

        //编辑状态
        if (isEdit) {
            // Both branches set visibility explicitly, because recycled holders keep the last
            // row's state.
            holder.tvDelete.visibility = View.VISIBLE
            holder.tvEdit.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
            holder.tvEdit.visibility = View.GONE
        }
        //私有备注
        if (isPrivate) {
            // Only remarks whose operatingUserId equals the current user's id keep the click
            // layout in private mode. Outside private mode every row shows it.
            if (bean.operatingUserId == user.id) {
                holder.clickLayout.visibility = View.VISIBLE
            }else {
                holder.clickLayout.visibility = View.GONE
            }
        }else {
            holder.clickLayout.visibility = View.VISIBLE
        }

        // These handlers are attached only if the listener was registered before binding.
        if (mOnItemClickLitener != null) {
            holder.tvEdit?.setOnClickListener {
                // The position is read when the click happens rather than captured at bind time,
                // so it reflects where the row is shown now.
                var position = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.tvEdit!!, position)
            }
        }

        if (mOnItemDeleteLitener != null) {
            holder.tvDelete?.setOnClickListener {
                var position = holder.layoutPosition
                mOnItemDeleteLitener?.onItemDelete(holder.tvDelete!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_remark, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnItemDeleteLitener {
        fun onItemDelete(view: View, position: Int)
    }
}
