/*
 * Shows one editable row per address entry and writes edits straight back into the list the
 * activity passed in. Each row shows a region, a detail address, contact inputs and a nested list
 * of saved contacts. Picking a saved contact puts the customer and address data into an Intent,
 * sets result code 34 on the activity and finishes it. Region picking goes through one shared
 * AddressSelectorDialog, which is created on first use. The detail-address fields gathered while
 * binding are handed out through getEditTextList.
 */
package com.talvanix.supersend.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.customer.SelectOtherCustomerActivity
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class SelectOtherCustomerAdapter(c: SelectOtherCustomerActivity, list: MutableList<AddressListBean>, resultBean: CustomManagerListBean.ResultBean.CustomerListBean?) : RecyclerView.Adapter<SelectOtherCustomerAdapter.MyViewHolder>() {
    private val context: SelectOtherCustomerActivity = c
    /**
     * Holds the same list object the caller passed in, so every edit, addition or removal made
     * here changes the caller's beans directly.
     */
    private val mList: MutableList<AddressListBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Grows by one field on every bind and is emptied only when position 0 is bound.
     */
    private val etList = mutableListOf<EditText>()
    /**
     * Created lazily and shared by all rows; its confirm listener is set again on each open.
     */
    private var addressSelectorDialog: AddressSelectorDialog? = null
    private var resultBean: CustomManagerListBean.ResultBean.CustomerListBean? = null

    init {
        this.mList = list
        this.resultBean = resultBean
    }

    //item的点击事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val mdata = mList[position]
        // Joins province, city and area with no separator and skips any part isNotNull rejects, so
        // "P", "C" and a null area give "PC".
        var province = ""
        if (isNotNull(mdata.province)) {
            province = mdata.province
        }
        if (isNotNull(mdata.city)) {
            province += mdata.city
        }
        if (isNotNull(mdata.area)) {
            province += mdata.area
        }
        holder.etAddress.setText(province)
        if (position == 0) {
            etList.clear()
        }
        etList.add(holder.etDetailAddress)
        // A recycled holder still carries the watcher from its last bind; detaching it before
        // setText keeps watchers from piling up and all firing on every keystroke.
        holder.detailWatcher?.let { holder.etDetailAddress.removeTextChangedListener(it) }
        holder.etDetailAddress.setText(mdata.address)
        // Each bind replaces the row's watcher, which writes the detail text back into the item
        // at the row's current position.
        val detailWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // adapterPosition follows the row's current place after removals, and the range
                // check skips the value a detached row reports.
                val pos = holder.adapterPosition
                if (pos in mList.indices) {
                    mList[pos].address = s.toString()
                }
            }
        }
        holder.etDetailAddress.addTextChangedListener(detailWatcher)
        holder.detailWatcher = detailWatcher
        holder.etContract.setText(mList[position].currentName)
        holder.etPhone.setText(mList[position].currentPhone)
        //联系人方式
        if (mList[position].contactList == null) {
            mList[position].contactList = mutableListOf()
        }
        // Every bind builds a new layout manager and a new nested adapter for the contact list.
        holder.itemRvContract.layoutManager = NoScrollLinearLayoutManager(context)
        val customerAdapter = itemSelectOtherCustomerAdapter(context, mList[position].contactList)
        holder.itemRvContract.adapter = customerAdapter
        customerAdapter.setOnItemClickLitener(object : itemSelectOtherCustomerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, p: Int) {
                Logger.d("test", "contactName:" + mList[position].contactList[p].contactName)
                Logger.d("test", "phone:" + mList[position].contactList[p].phone)

                // The caller gets customerId and companyName from resultBean, contact name and
                // phone from the tapped contact, and address and region fields from this row's
                // entry.
                val intent = Intent()
                intent.putExtra("customerId", resultBean?.customerId)
                intent.putExtra("companyName", resultBean?.companyName)
                intent.putExtra("customerName", mList[position].contactList[p].contactName)
                intent.putExtra("phone", mList[position].contactList[p].phone)
                intent.putExtra("province", mList[position].province)
                intent.putExtra("city", mList[position].city)
                intent.putExtra("area", mList[position].area)
                intent.putExtra("address", mList[position].address)
                // A null priceUnit is sent as "人民币".
                intent.putExtra("priceUnit", if (mList[position].priceUnit == null) "人民币" else mList[position].priceUnit)
                intent.putExtra("weChat", mList[position].weChat)
                //根据所需数据的key值，设置value值
                //将执行结果返回打开该activity的activity
                context.setResult(34, intent)
                context.finish()
            }
        })

        //点击选择城市
        holder.addressLayout.click {
            setCitySelectorDialog(holder.etAddress, position)
        }
        //点击选择城市
        holder.etAddress.click {
            setCitySelectorDialog(holder.etAddress, position)
        }
        //添加联系人
        holder.addContract.click {
            val contractName = holder.etContract.text.toString().trim()
            val contractPhone = holder.etPhone.text.toString().trim()
            // The name is checked before the phone, so a blank name shows only the name toast even
            // when the phone is also blank; both inputs are trimmed first.
            when {
                contractName == "" -> ToastUtils.showShort(context, "联系人不能为空")
                contractPhone == "" -> ToastUtils.showShort(context, "联系电话不能为空")
                else -> {
                    if (mList[position].contactList == null) {
                        mList[position].contactList = mutableListOf()
                    }
                    mList[position].contactList.add(AddressListBean.ContactListBean(contractName, contractPhone))
                    if (holder.itemRvContract.adapter != null) {
                        // The nested adapter is refreshed after the append so the new contact
                        // shows. The inputs are then cleared for the next entry.
                        holder.itemRvContract.adapter.notifyDataSetChanged()
                    }
                    holder.etContract.setText("")
                    holder.etPhone.setText("")
                }
            }

        }
        //判断是否显示删除按钮
        if (position == 0) {
            holder.deleteLayout.visibility = View.GONE
        } else {
            holder.deleteLayout.visibility = View.VISIBLE
        }
        //删除
        holder.tvDelete.click {
            // Removes the entry at the position captured when this row was bound. The full refresh
            // then rebinds every row, so each handler gets its new position.
            mList.removeAt(position)
            notifyDataSetChanged()
        }
        //清空地址内容
        holder.ivDeleteAddress.click {
            holder.etAddress.setText("")
        }
        // The row click is wired only if a listener was registered before this bind. The listener
        // receives the detail-address field as its view and the holder's layoutPosition.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.etDetailAddress, pos) ?: throw NullPointerException()
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_select_other_customer, parent, false))
    }

    /**
     * Looks up each child view once when the row is inflated; clickLayout is nullable because the
     * layout may lack that id.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = null
        var addressLayout: RelativeLayout = view.findViewById(R.id.addressLayout)
        var etAddress: EditText = view.findViewById(R.id.etAddress)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
        var etDetailAddress: EditText = view.findViewById(R.id.etDetailAddress)
        var etContract: EditText = view.findViewById(R.id.etContract)
        var etPhone: EditText = view.findViewById(R.id.etPhone)
        var addContract: ImageView = view.findViewById(R.id.addContract)
        var itemRvContract: RecyclerView = view.findViewById(R.id.itemRvContract)
        var ivContract: ImageView = view.findViewById(R.id.ivContract)
        var deleteLayout: RelativeLayout = view.findViewById(R.id.deleteLayout)
        var ivDeleteAddress: ImageView = view.findViewById(R.id.ivDeleteAddress)
        /**
         * The watcher currently attached to etDetailAddress, kept so the next bind can detach it.
         */
        var detailWatcher: mTextWatcher? = null

        init {
            clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout?
        }
    }

    /**
     * 初始化地址
     */
    private fun setCitySelectorDialog(etAddress: EditText, position: Int) {
        //显示地址选择弹框
        KeybordS.openKeybord(etAddress, context)
        if (addressSelectorDialog == null) {
            addressSelectorDialog = AddressSelectorDialog(context,
                    R.style.CustomDialogStyle)
        }
        addressSelectorDialog?.show() ?: throw NullPointerException()
        KeybordS.closeKeybord(etAddress, context)
        //监听地址选择
        addressSelectorDialog?.setOnAddressChangedListener(object : AddressDialog.OnAddressChangedListener {
            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?,
                                     currentDistrictName: String?, currentZipCode: String?) {
                // The three names are joined with no separator and written both to the field and
                // to the entry's province, city and area before the dialog is dismissed.
                val selectedAddress = "$currentProvinceName$currentCityName$currentDistrictName"
                etAddress.setText(selectedAddress)
                mList[position].province = currentProvinceName
                mList[position].city = currentCityName
                mList[position].area = currentDistrictName
                addressSelectorDialog?.dismiss() ?: throw NullPointerException()
            }
            override fun onCanceled() {
                addressSelectorDialog?.dismiss() ?: throw NullPointerException()
            }
        })
    }

    /**
     * Returns the live backing list, so later binds change what callers see.
     */
    fun getEditTextList(): List<EditText> {
        return etList
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
