/*
 * Shows each OrderPaysBean as a TitleEditText row, titled with the account name and filled with
 * the amount. No text watcher is attached, so nothing typed is read back into the list. Row taps
 * are passed to an OnItemClickLitener with the row's position at tap time. The listener must be
 * set before binding, since handlers are attached only in onBindViewHolder.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.OrderPaysBean
import com.talvanix.supersend.viewcustom.TitleEditText

/**
 * 显示收款账户名称已经金额
 */
class FinanceReceivePayDetailAdapter(c: BaseActivity, list: List<OrderPaysBean>?) : RecyclerView.Adapter<FinanceReceivePayDetailAdapter.MyViewHolder>() {
	private val mList: List<OrderPaysBean>?
	private val context: BaseActivity
	
	init {
		context = c
		mList = list
	}
	
	class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var tet: TitleEditText
		var clickLayout: RelativeLayout?
		
		init {
			tet = view.findViewById(R.id.tet) as TitleEditText
			clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
		}
	}
	
	/**
	 * Guards the same null case for which getItemCount reports zero rows.
	 */
	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		if (mList == null) {
			return
		}
		val bean = mList[position]
		
		holder.tet.setTitleName(bean.financeAccountName)
		// Holders are recycled normally, and this setText replaces any text left from an earlier
		// row.
		holder.tet.editText.setText(mList[position].amount)
		
		//增加点击事件
		if (null != mOnItemClickLitener) {
			if (null != holder.clickLayout) {
				holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
					override fun onClick(view: View?) {
						// layoutPosition is read when tapped, so the index matches the row's
						// current place.
						val position = holder.layoutPosition
						mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
					}
				})
			}
		}
	}
	
	override fun getItemCount(): Int {
		if (mList != null) {
			return mList.size
		}
		return 0
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		val convertView = LayoutInflater.from(context).inflate(R.layout.item_rv_finance_receive_pay_detail, parent, false)
		val viewHolder = MyViewHolder(convertView)
		return viewHolder
	}
	
	///////////////////////////////////////////  --- Listener ---  /////////////////////////////////////////////
	private var mOnItemClickLitener: OnItemClickLitener? = null
	
	/**
	 * Rows bound before this call stay without a click handler.
	 */
	fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener
	}
	
	interface OnItemClickLitener {
		fun onItemClick(view: View, position: Int)
	}
}
