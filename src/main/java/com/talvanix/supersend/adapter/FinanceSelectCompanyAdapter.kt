/*
 * Lists account companies by name so one can be chosen. Each row shows accountCompanyName from the
 * bean at its position. A tap on the row's LinearLayout passes the view and the row's current
 * position to an OnItemClickLitener. The list is held as given and only read, and a null list
 * gives zero rows.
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
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean

class FinanceSelectCompanyAdapter(c: Context, list: List<FinanceAccountCompanyListBean>?) : RecyclerView.Adapter<FinanceSelectCompanyAdapter.MyViewHolder>() {
	private val mList: List<FinanceAccountCompanyListBean>?
	private val context: Context
	
	init {
		context = c
		mList = list
	}
	
	class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var tvName: TextView?
		var clickLayout: LinearLayout?
		
		init {
			// The lookup is nullable, yet binding uses tvName!!, so an item layout without
			// R.id.tvName throws at bind time.
			tvName = view.findViewById(R.id.tvName) as TextView?
			clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout?
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		val convertView = LayoutInflater.from(context).inflate(R.layout.item_rv_finance_select_company, parent, false)
		val viewHolder = MyViewHolder(convertView)
		return viewHolder
	}
	
	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		if (mList == null) {
			return
		}
		
		// Assigned as is, with no null-to-empty conversion.
		holder.tvName!!.text = mList[position].accountCompanyName
		
		//增加点击事件
		if (null != mOnItemClickLitener) {
			if (null != holder.clickLayout) {
				holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
					override fun onClick(view: View?) {
						// Read at tap time, so the index matches the row's current place.
						val position = holder.layoutPosition
						mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
					}
				})
			}
		}
		
	}
	
	/**
	 * A null list reports no rows.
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
