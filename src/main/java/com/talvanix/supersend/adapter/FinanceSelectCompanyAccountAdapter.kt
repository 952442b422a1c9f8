/*
 * Lists finance accounts by name so one can be picked. Each row shows the bean's openName, or
 * empty text when it is null. A tap on the row's LinearLayout reports the view and the row's
 * current position to an OnItemClickLitener. The given list is only read, and a null list shows no
 * rows.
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
import com.talvanix.supersend.bean.FinanceAccountListBean

class FinanceSelectCompanyAccountAdapter(c: Context, list: List<FinanceAccountListBean>?) : RecyclerView.Adapter<FinanceSelectCompanyAccountAdapter.MyViewHolder>() {
	private val mList: List<FinanceAccountListBean>?
	private val context: Context
	
	init {
		context = c
		mList = list
	}
	
	/**
	 * tvName is looked up as nullable, but binding dereferences it with !!, so the item layout
	 * must contain R.id.tvName or binding throws.
	 */
	class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var tvName: TextView?
		var clickLayout: LinearLayout?
		
		init {
			tvName = view.findViewById(R.id.tvName) as TextView?
			clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout?
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		val convertView = LayoutInflater.from(context).inflate(R.layout.item_rv_finance_select_company_account, parent, false)
		val viewHolder = MyViewHolder(convertView)
		return viewHolder
	}
	
	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		if (mList == null) {
			return
		}
		
		val bean = mList[position]
		
		// A null openName is shown as an empty string.
		holder.tvName!!.text = if (bean.openName == null) "" else bean.openName
		
		//增加点击事件
		if (null != mOnItemClickLitener) {
			if (null != holder.clickLayout) {
				holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
					override fun onClick(view: View?) {
						// Read at tap time, so it reflects the row's current layout index.
						val position = holder.layoutPosition
						mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
					}
				})
			}
		}
		
	}
	
	/**
	 * Zero for a null list, so the null check in onBindViewHolder only acts as a guard.
	 */
	override fun getItemCount(): Int {
		if (mList != null) {
			return mList.size
		}
		return 0
	}
	
	///////////////////////////////////////////  --- Listener ---  /////////////////////////////////////////////
	private var mOnItemClickLitener: OnItemClickLitener? = null
	
	fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener
	}
	
	interface OnItemClickLitener {
		fun onItemClick(view: View, position: Int)
	}
}
