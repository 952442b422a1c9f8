/*
 * Lets the user edit a customer's address rows and attach a phone contact to a chosen row. The
 * customer's addresses are copied from the launching intent into addressList before the adapter is
 * built, and every later change edits that same list in place and then refreshes the adapter. A
 * row click first goes through the contacts permission request, then opens PhoneNumberActivity.
 * The returned person is written into the row stored in contractPosition.
 */
package com.talvanix.supersend.activity.view.customer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.adapter.SelectOtherCustomerAdapter
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.requestPermissionContract
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class SelectOtherCustomerActivity : BaseActivity() {
    /**
     * Row waiting for a contact; -1 means none has been picked yet.
     */
    var contractPosition = -1
    val REQUEST_PHONE_NUMBER = 0x9e
    private val RESULT_CODE_PHONE_NUMBER = 0x74
    private var resultBean: CustomManagerListBean.ResultBean.CustomerListBean? = null
    private var AddressAdapter: SelectOtherCustomerAdapter? = null
    var addressList= mutableListOf<AddressListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_other_customer)

        // Must run before initView, because the adapter is built from addressList and resultBean.
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) return

        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as CustomManagerListBean.ResultBean.CustomerListBean

           // With no addresses the list stays empty; rows can still be added through
           // tvAddNewAddress.
           if (resultBean?.addressList   != null){
               addressList.addAll(resultBean?.addressList!!)
                // Each copied row takes the customer's weChat and priceUnit. A null priceUnit
                // falls back to the fixed default.
                addressList.forEach {
                    it.weChat = resultBean?.weChat
                    it.priceUnit = resultBean?.priceUnit?:"人民币"
                }
           }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"选择其他")
        findViewById<RecyclerView>(R.id.rvAddress).layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter gets the same list object, so edits made here show up after
        // notifyDataSetChanged.
        AddressAdapter = SelectOtherCustomerAdapter(this,addressList,resultBean)
        findViewById<RecyclerView>(R.id.rvAddress).adapter = AddressAdapter
        AddressAdapter!!.setOnItemClickLitener(object : SelectOtherCustomerAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                requestPermissionContract("联系人", "获取联系人信息需要您同意读取手机通讯录",object: RequestPermissionListener {
                    // Keep the typed address, then pick a contact for this row
                    override fun onFinish() {
                      // The clicked view is treated as the row's EditText. Its text goes into the
                      // list before the other screen opens, so the refresh on return does not lose
                      // it.
                      val text =     view as EditText
                        addressList[position].address=text.text.toString().trim()

                        // Stored in a field because the row index must survive the round trip to
                        // PhoneNumberActivity.
                        contractPosition = position
                        startActivityForResult(Intent(this@SelectOtherCustomerActivity, PhoneNumberActivity::class.java), REQUEST_PHONE_NUMBER)
                    }
                    override fun close() {
                    }

                    override fun onGuarantee() {
                    }

                    override fun onDeny() {
                    }
                })

            }

        })
        findViewById<TextView>(R.id.tvAddNewAddress).click {
            // Adds a blank row at the end of the list.
            addressList.add(AddressListBean())
            findViewById<RecyclerView>(R.id.rvAddress).adapter!!.notifyDataSetChanged()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is used only when both the request code and the result code match. Any other
        // result leaves the list unchanged.
        if (requestCode == REQUEST_PHONE_NUMBER && RESULT_CODE_PHONE_NUMBER == resultCode) {
            if (data == null) return

            if (data.getSerializableExtra("person") != null) {
                val person = data.getSerializableExtra("person") as Person
                // Guards against a result that arrives before any row was clicked.
                if (contractPosition!=-1){
                    addressList[contractPosition].currentName = person.name
                    addressList[contractPosition].currentPhone = person.phone
                    AddressAdapter!!.notifyDataSetChanged()
                    // Logs every row's address after the update.
                    addressList.forEach {
                        Logger.d("test", "item.address:${it.address}")

                    }
                }
            }
        }
    }
}
