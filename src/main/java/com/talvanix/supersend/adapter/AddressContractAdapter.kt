/*
 * Binds a list of address entries into rows, each with a region field, a detail-address field,
 * contact name and phone inputs and a nested contact list. Each bind fills the row from its
 * AddressListBean, builds a fresh nested adapter over that bean's contactList, and wires the row's
 * click handlers. The add button validates the inputs, appends a contact to the bean and passes
 * the values to the hosting activity's addContract. Clicks on the region area and the contact icon
 * go to listeners that must be registered before a row binds, or that row ignores them. The
 * contacts' whetherShow flags are shared selection state across all rows.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * feature: 联系人地址适配器
 */
class AddressContractAdapter(
	//上下文
	private val context: EditProcessFactorySupplierCustomActivity,
	//填充数据
	private val mList: MutableList<AddressListBean>,
	//用户类型
	private var type: String
) : RecyclerView.Adapter<AddressContractAdapter.MyViewHolder>() {
	
	/**
	 * Read only when a row binds, so a listener set later reaches only rows bound after that.
	 */
	private var mOnItemClickLitener: OnItemClickLitener? = null
	private var mOnAddressLitener: OnAddressLitener? = null
	
	/**
	 * Created on the first call of setCitySelectorDialog and reused on later calls.
	 */
	private var addressSelectorDialog: AddressSelectorDialog? = null
	/**
	 * Detail-address fields in row order, filled by onBindViewHolder and returned by
	 * getEditTextList.
	 */
	private var etList: MutableList<EditText> = ArrayList()
	
	fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener
	}
	
	fun setOnAddressLitener(mOnAddressLitener: OnAddressLitener) {
		this.mOnAddressLitener = mOnAddressLitener
	}
	
	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		if (mList == null) return
		
		//绑定当前条目的详细地址
		val bean = mList!![position]
		
		//设置删除布局的展示与隐藏 1 的时候显示
		if ("factory" == type) {
			// For factory users, visibility changes only on "1" or "0"; null or any other value
			// leaves whatever visibility the recycled view already had.
			if (bean.whetherDeleteAddress.isNotNull()) {
				if ("1" == bean.whetherDeleteAddress) {
					holder.deleteLayout.visibility = View.VISIBLE
				} else if ("0" == bean.whetherDeleteAddress) {
					holder.deleteLayout.visibility = View.GONE
				}
			}
		} else {
			holder.deleteLayout.visibility = View.VISIBLE
		}
		
		if (type == "customer") {
			//身份为client 的时候 正在编辑客户
			holder.etAddress.hint = "--省--市--区"
			holder.etDetailAddress.hint = "--"
		} else {
			holder.etAddress.hint = "请选择地址"
			holder.etDetailAddress.hint = "请输入详细地址"
		}
		
		
		//将基本地址信息 拼接
		var address = ""
		// Parts are joined with no separator and missing ones are skipped, so province "A", no
		// city and area "C" give "AC".
		if (bean.province.isNotNull()) {
			address = bean.province
		}
		if (bean.city.isNotNull()) {
			address = address + bean.city
		}
		if (bean.area.isNotNull()) {
			address = address + bean.area
		}
		holder.etAddress.setText(address)
		
		
		//填入当前详细地址信息
		if (position == 0) {
			// The list is reset whenever row 0 binds, and each bind puts its own detail field at its row's index.
			// getEditTextList therefore holds each field bound since row 0 was last bound, once, in row order.
			etList.clear()
		}
		// Removing first keeps a recycled field from being listed twice; after a clear, binding
		// rows 0 then 2 puts row 2's field at index 1, because the index is capped at the list
		// size.
		etList.remove(holder.etDetailAddress)
		etList.add(minOf(position, etList.size), holder.etDetailAddress)
		holder.etDetailAddress.setText(bean.address)
		
		holder.etContract.setText(mList[position].currentName)
		holder.etPhone.setText(mList[position].currentPhone)
		
		//根据当前联系人信息 初始化联系人列表
		if (mList[position].contactList == null) {
			mList[position].contactList = ArrayList()
		}
		//设置子列表布局管理器
		holder.itemRvContract.layoutManager = NoScrollLinearLayoutManager(context)
		val contactList: MutableList<AddressListBean.ContactListBean> = mList[position].contactList
		val adapter = itemAddressContractAdapter(context, contactList)
		holder.itemRvContract.adapter = adapter
		
		//给予子列表点击事件
		adapter.setOnItemClickLitener(object : itemAddressContractAdapter.OnItemClickLitener {
			// Clears whetherShow on every contact in every row before marking one, so at most one
			// contact in the whole adapter is "1"; with 3 contacts, nested position 0 maps to
			// index 2.
			override fun onItemClick(view: View, position1: Int) {
				for (item in mList) {
					for (bean in item.contactList)
						bean.whetherShow = "0"
				}
				//这里放的倒叙集合 所以位置需要调个个儿
				val i = mList[position].contactList.size - position1 - 1
				val o = mList[position].contactList[i]
				o.whetherShow = "1"
				notifyDataSetChanged()
			}
		})
		
		holder.addContract.click {
			//从控件上拿取数据 并且选中此数据
			var address = holder.etDetailAddress.text.toString().trim()
			//如果没填写详细地址 那么赋值为“--”
			if (address == "") {
				// The detail address is written to the bean before the name and phone checks, so a
				// blank detail becomes "--" even when the add is rejected.
				bean.address = "--"
			} else {
				bean.address = holder.etDetailAddress.text.toString().trim()
			}
			
			var contractName = holder.etContract.text.toString().trim()
			var contractPhone = holder.etPhone.text.toString().trim()
			if (contractName == "") {
				ToastUtils.showShort(context, "联系人不能为空")
				return@click
			}
			if (contractPhone == "") {
				ToastUtils.showShort(context, "联系电话不能为空")
				return@click
			}
			
			if (mList[position].contactList == null) {
				mList[position].contactList = ArrayList()
			}
			
			// Stays "1" only if no contact in any row is marked shown, so the first contact added
			// anywhere becomes the selected one.
			var choice = "1"
			for (bean in mList) {
				//联系人列表不为0
				if (bean.contactList.size != 0) {
					//紧接着循环遍历该列表 寻找是否为选中状态 如果找到则跳出循环给定0 如果整个循环没找到选中状态 则给定1
					for (bean in bean.contactList) {
						if ("1" == bean.whetherShow) {
							choice = "0"
							break
						}
					}
				}
			}
			
			// Appended at the end, which the reversed nested list shows first.
			var bean1 = AddressListBean.ContactListBean(contractName, contractPhone, choice)
			mList[position].contactList.add(bean1)
			
			// Only the nested list is refreshed; the outer row keeps its views.
			if (holder.itemRvContract.adapter != null) {
				holder.itemRvContract.adapter.notifyDataSetChanged()
			}
			//清空控件
			holder.etContract.setText("")
			holder.etPhone.setText("")
			
			//调用方法 将数据传输
			//省  市 区 详细地址  联系人 联系电话
			context.addContract(bean.province, bean.city, bean.area, bean.address, contractName, contractPhone)
		}
		
		//删除地址
		holder.tvDelete.click {
			// position was captured at bind time; notifyDataSetChanged rebinds every row, so each
			// handler gets its new index, and the size check prevents an out-of-range removal.
			if (mList.isNotEmpty() && mList.size > position) {
				//移除集合中当前地址 进行刷新
				mList.removeAt(position)
				notifyDataSetChanged()
			}
		}
		//删除按钮
		holder.ivDeleteAddress.click {
			//将地址信息清除
			holder.etAddress.setText("")
		}
		
		if (mOnItemClickLitener != null && holder.ivContract != null) {
			// layoutPosition is read at click time, so it reflects moves since the bind.
			holder.ivContract.setOnClickListener {
				//获取点击的有效标签位置
				val layoutPosition = holder.layoutPosition
				mOnItemClickLitener!!.onItemClick(holder.etDetailAddress, layoutPosition)
			}
		}
		
		if (mOnAddressLitener != null && holder.addressLayout != null) {
			holder.addressLayout.setOnClickListener {
				//获取点击的有效标签位置
				val layoutPosition = holder.layoutPosition
				mOnAddressLitener!!.onItemClick(holder.etAddress, layoutPosition)
			}
		}
		//地址输入框
		if (mOnAddressLitener != null && holder.etAddress != null) {
			holder.etAddress.setOnClickListener {
				//获取点击的有效标签位置
				val layoutPosition = holder.layoutPosition
				mOnAddressLitener!!.onItemClick(holder.etAddress, layoutPosition)
			}
		}
		
	}
	
	override fun getItemCount(): Int {
		return mList.size
	}
	
	/**
	 * 初始化对象
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		
		val view =
			LayoutInflater.from(context).inflate(R.layout.item_rv_address_contract, parent, false)
		
		return MyViewHolder(view)
	}
	
	
	/**
	 * Opens the keyboard only when the dialog is first created and closes it right after showing.
	 * On confirm, it writes the chosen province, city and area into the bean at position and joins
	 * the three names into the field.
	 */
	private fun setCitySelectorDialog(etAddress: EditText, position: Int) {
		if (addressSelectorDialog == null) {
			KeybordS.openKeybord(etAddress, context)
			addressSelectorDialog = AddressSelectorDialog(context, R.style.CustomDialogStyle)
		}
		addressSelectorDialog!!.show()
		KeybordS.closeKeybord(etAddress, context)
		addressSelectorDialog!!.setOnAddressChangedListener(object :
			AddressDialog.OnAddressChangedListener {
			override fun onCanceled() {
				addressSelectorDialog!!.dismiss()
			}
			
			override fun onConfirmed(
				currentProvinceName: String?,
				currentCityName: String?,
				currentDistrictName: String?,
				currentZipCode: String?
			) {
				val address = currentProvinceName + currentCityName + currentDistrictName
				mList!![position].province = (currentProvinceName)
				mList!![position].city = (currentCityName)
				mList!![position].area = (currentDistrictName)
				etAddress.setText(address)
				addressSelectorDialog!!.dismiss()
			}
		})
	}
	
	
	/**
	 * Each view is looked up once per inflated row and reused whenever the holder is rebound.
	 */
	class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		//item 点击事件标签
		var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
		
		//选择地址布局
		var addressLayout = view.findViewById<RelativeLayout>(R.id.addressLayout)
		
		//地址
		var etAddress = view.findViewById<EditText>(R.id.etAddress)
		
		var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
		
		
		//详细地址
		var etDetailAddress = view.findViewById<EditText>(R.id.etDetailAddress)
		
		//联系人
		var etContract = view.findViewById<EditText>(R.id.etContract)
		
		//电话
		var etPhone = view.findViewById<EditText>(R.id.etPhone)
		
		//添加联系人
		var addContract = view.findViewById<ImageView>(R.id.addContract)
		
		//联系人列表
		var itemRvContract = view.findViewById<RecyclerView>(R.id.itemRvContract)
		
		//最后一个 EditText 点击触发
		var ivContract = view.findViewById<ImageView>(R.id.ivContract)
		
		//删除布局
		var deleteLayout = view.findViewById<RelativeLayout>(R.id.deleteLayout)
		
		//删除按钮
		var ivDeleteAddress = view.findViewById<ImageView>(R.id.ivDeleteAddress)
	}
	
	/**
	 * 点击接口
	 */
	interface OnItemClickLitener {
		fun onItemClick(view: View, position: Int)
	}
	
	/**
	 * 点击地址布局
	 */
	interface OnAddressLitener {
		/**
		 * Receives the region field itself so the listener can write a chosen address into it.
		 */
		fun onItemClick(view: EditText, position: Int)
	}
	
	/**
	 * 获取所有详细地址输入框
	 */
	fun getEditTextList(): List<EditText> {
		// Returns etList itself rather than a copy, so its contents change as rows bind.
		return etList
	}
	
	
}
