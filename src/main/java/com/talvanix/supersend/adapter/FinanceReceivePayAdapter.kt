/*
 * Lists finance accounts as editable rows, each titled with the account's openName and holding a
 * receivable amount. Every edit is written back into the bean list passed in, and then
 * FinanceReceivePayActivity recomputes its total through updateTotal. Row taps go to an
 * OnItemClickLitener, which must be set before binding because click handlers are attached only
 * there.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.finance.FinanceReceivePayActivity
import com.talvanix.supersend.bean.FinanceAccountListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.viewcustom.TitleEditText

class FinanceReceivePayAdapter(c: FinanceReceivePayActivity, list: List<FinanceAccountListBean>?) : RecyclerView.Adapter<FinanceReceivePayAdapter.MyViewHolder>() {
	private val mList: List<FinanceAccountListBean>?
	private val context: FinanceReceivePayActivity
	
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
	
	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		if (mList == null) {
			return
		}
		
		// Keeps this holder out of recycling, so each row's EditText stays tied to one position.
		holder.setIsRecyclable(false)
		val bean = mList[position]
		
		holder.tet.setTitleName(bean.openName)
		// Uses the bound position: it stores the text as that bean's priceReceivable, then
		// refreshes the activity total even when the text is null.
		val watcher = object : mTextWatcher() {
			override fun afterTextChanged(s: Editable?) {
				if (s != null) {
					mList[position].priceReceivable = s.toString()
				}
				context.updateTotal()
			}
		}
		// The previous watcher is kept in the tag. Removing it first stops the setText below from
		// writing into the bean the holder showed before.
		if (holder.tet.editText.tag != null && holder.tet.editText.tag is mTextWatcher) {
			holder.tet.editText.removeTextChangedListener(holder.tet.editText.tag as mTextWatcher)
		}
		holder.tet.editText.setText(mList[position].priceReceivable)
		// Added only after setText, so filling in the stored value does not fire updateTotal.
		holder.tet.editText.addTextChangedListener(watcher)
		holder.tet.editText.tag = watcher
		
		//增加点击事件
		if (null != mOnItemClickLitener) {
			if (null != holder.clickLayout) {
				holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
					override fun onClick(view: View?) {
						// Read at tap time, so the callback gets the row's current place.
						val position = holder.layoutPosition
						mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
					}
				})
			}
		}
	}
	
	/**
	 * A null list means zero rows.
	 */
	override fun getItemCount(): Int {
		if (mList != null) {
			return mList.size
		}
		return 0
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		val convertView = LayoutInflater.from(context).inflate(R.layout.item_rv_finance_receive_pay, parent, false)
		val viewHolder = MyViewHolder(convertView)
		return viewHolder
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
