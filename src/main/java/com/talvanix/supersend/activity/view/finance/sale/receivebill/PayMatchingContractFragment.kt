/*
 * Shows a selectable list of contract payment records for a finance host, and lets the user flip a
 * per-record accounting flag. The hosting screen sets key, filter, financeHostId and hostType
 * through the setters and then calls requestData. requestData posts a JSON query, and
 * getDataSucceed merges the parsed records into mList, which the adapter shares and redraws.
 * Tapping a row returns that record to the activity with result code 55 and closes it. The lock
 * toggle flips the flag locally first, then posts the previous value to a second endpoint.
 */
package com.talvanix.supersend.activity.view.finance.sale.receivebill

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SelectContractNoPurchaseAdapter
import com.talvanix.supersend.bean.ContractNoReturnBean
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import java.io.Serializable

import org.json.JSONObject

class PayMatchingContractFragment: BaseFragment() {

    private var type: String = ""

    /**
     * The lock toggle swaps a record's flag between these two values; any value other than "1" is
     * handled as if it were "99".
     */
    private val WHETHER_FINANCE_SALE_STATUS_OPEN = "1"
    private val WHETHER_FINANCE_SALE_STATUS_CLOSE = "99"

    private var key: String = ""//搜索key
    private var filter: String = ""
    private var hostType: String = ""
    private var orderType: String = "1"//1采购，2加工
    private var page: Int = 1//第几页
    private var size: Int = 20//每页数据量
    /**
     * If this is empty, requestMatchingData returns without sending anything, but
     * requestPurchaseData still sends it.
     */
    private var financeHostId: String = ""//公司id
    private var financeOrderType: String = ""//1采购，2加工

    /**
     * The adapter holds this same list object, so it must only be changed in place (clear/addAll);
     * assigning a new list would leave the adapter showing the old one.
     */
    private var mList: MutableList<FinanceOrderPayListBean> = ArrayList()

    companion object {
        // The type is kept in the arguments Bundle, so it is still there when the fragment is
        // re-created; onCreateView reads it back.
        fun newInstance(type: String): PayMatchingContractFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment =
                PayMatchingContractFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = arguments
        // A missing argument yields "".
        type = args?.getString("type") ?: ""
        return inflater.inflate(R.layout.layout_pay_matching_contract, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView dereferences view with !!, which is non-null here because onCreateView has
        // already returned the inflated layout.
        initView()
    }

    /**
     * hostType "2" picks the purchase query; any other value, including "", picks the matching
     * query. page is never changed in this class and stays 1, so every successful response
     * replaces the list rather than appending to it.
     */
    fun requestData() {
        if (hostType.equals("2"))
            requestPurchaseData()
        else
            requestMatchingData()
    }

    private fun requestPurchaseData() {
        val json = JSONObject()
        val baseToken = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.baseToken
        json.put("baseToken", baseToken)
        json.put("orderContract", key)
        json.put("financeHostId", financeHostId)
        json.put("financeOrderType", "1,2")//1采购，2加工
        // Only this query sends contractType; the other one sends orderType "1,2" instead.
        json.put("contractType", "2")//1印花、2采购、3加工、4数码、5坯布
        json.put("status", "1,2")
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("orderSalesmanId", "-1")
        Logger.d("selectContractNo", "采购 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestPayContractNoRecord,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("selectContractNo", "采购 data:" + data.toString())
                    // The whole response is mapped onto ContractNoReturnBean; a body without
                    // result is rejected in getDataSucceed.
                    val resultBean = Gson().fromJson(data.toString(), ContractNoReturnBean::class.java)
                    getDataSucceed(resultBean)
                }

                override fun onError(meg: String?) {
                    Logger.d("selectContractNo", "采购 error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    private fun requestMatchingData() {
        if (financeHostId == "")
            return
        val json = JSONObject()
        val baseToken = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.baseToken
        json.put("baseToken", baseToken)
        json.put("orderContract", key)
        json.put("financeHostId", financeHostId)
        json.put("financeOrderType", "1,2")//1采购，2加工
        json.put("orderType", "1,2")
        json.put("status", "1,2")
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("orderSalesmanId", "-1")
        Logger.d("selectContractNo", "加工 json:" + json.toString())
        OkHttpUtil().postJson(
            ApiConfig.requestPayContractNoRecord,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("selectContractNo", "加工 data:" + data.toString())
                    val resultBean = Gson().fromJson(data.toString(), ContractNoReturnBean::class.java)
                    getDataSucceed(resultBean)
                }

                override fun onError(meg: String?) {
                    Logger.d("selectContractNo", "加工 error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * With page 1, five shown rows and three returned, the list ends at three rows and the empty
     * layout is hidden. A null financeOrderPayList clears the list and shows the empty layout. A
     * null result returns early and leaves the list unchanged.
     */
    private fun getDataSucceed(resultBean: ContractNoReturnBean?) {
        if (resultBean?.result == null) return
        if (page == 1)
            mList.clear()
        if (resultBean.result.financeOrderPayList != null) {
            mList.addAll(resultBean.result.financeOrderPayList)
        }
        // view? is used because the callback can arrive after the fragment's view is gone, and
        // then the UI update is skipped.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()

        if (mList.size == 0)
            view?.findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
        else
            view?.findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.GONE
    }

    private fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // hostType is passed by value at this point, so a later setHostType call does not reach
        // the adapter.
        val adapter = SelectContractNoPurchaseAdapter(
            activity!!,
            mList,
            hostType
        )
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        adapter.setOnItemClickLitener(object : SelectContractNoPurchaseAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, tv: TextView, position: Int) {
                // Taps are ignored when the lock view is visible and its label contains "已", such
                // as "已做账" set by the toggle below.
                if (view.visibility == View.VISIBLE && tv.text.toString().contains("已"))
                    return
                val intent = Intent()
                // The record must be Serializable for the cast to succeed; the activity receives
                // it under "bean" with result code 55.
                intent.putExtra("bean", mList[position] as Serializable)
                activity!!.setResult(55, intent)
                activity!!.finish()
            }

        })

        adapter.setOnItemWhetherSaleListener(object : SelectContractNoPurchaseAdapter.OnItemWhetherSaleListener {
            override fun onItemClick(iv: ImageView, tv: TextView, position: Int) {
                // The toggle acts only when hostType is "2"; for other host types taps on the lock
                // do nothing.
                if (hostType == "2") {
                    // Users with rightCompanyFinanceSale read and write companyWhetherFinancePay;
                    // all other users use whetherFinancePay. The same check is repeated below when
                    // writing the new value back.
                    val whetherFinancePay = if (UserDbService.getInstance(activity!!).user.rightCompanyFinanceSale == true) {
                        mList[position].companyWhetherFinancePay
                    } else {
                        mList[position].whetherFinancePay
                    }
                    // If the flag is "1", the row shows the closed lock with "已做账" and stores
                    // "99". Any other value shows the open lock with "做账中" and stores "1".
                    if (whetherFinancePay == WHETHER_FINANCE_SALE_STATUS_OPEN) {
                        Glide.with(activity!!).load(R.drawable.img_lock_close)
                            .into(iv)
                        tv.text = "已做账"

                        if (UserDbService.getInstance(activity!!).user.rightCompanyFinanceSale == true)
                            mList[position].companyWhetherFinancePay = WHETHER_FINANCE_SALE_STATUS_CLOSE
                        else
                            mList[position].whetherFinancePay = WHETHER_FINANCE_SALE_STATUS_CLOSE
                    } else {
                        Glide.with(activity!!).load(R.drawable.img_lock_open)
                            .into(iv)
                        tv.text = "做账中"

                        if (UserDbService.getInstance(activity!!).user.rightCompanyFinanceSale == true)
                            mList[position].companyWhetherFinancePay = WHETHER_FINANCE_SALE_STATUS_OPEN
                        else
                            mList[position].whetherFinancePay = WHETHER_FINANCE_SALE_STATUS_OPEN
                    }

                    // the state before the toggle decides the request
                    requestEditOrderWhetherSale(mList[position].contractPayId, whetherFinancePay)
                }
            }

        })
    }

    /**
     * 变更卖客户账权限
     */
    private fun requestEditOrderWhetherSale(contractPayId: String, whetherFinancePay: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        val id = UserDbService.getInstance(activity!!).user.id
        json.put("operatorId", id)
        json.put("contractPayId", contractPayId)
        // whetherFinancePay is the value before the toggle. An old value of "99" sends 1 for both
        // fields; an old value of "1", or any other, sends 99.
        if (whetherFinancePay == WHETHER_FINANCE_SALE_STATUS_CLOSE) {
            json.put("whetherPurchase", 1)
            json.put("whetherPay", 1)
        } else {
            json.put("whetherPurchase", 99)
            json.put("whetherPay", 99)
        }
        Logger.d("whetherSale", "json:" + json.toString())
        // Neither callback touches mList, so the local toggle stays in place whatever the server
        // answers; a failure only shows the error toast.
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestCompanyWhetherFinancePay,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("whetherSale", "data:" + data.toString())
                }

                override fun onError(meg: String?) {
                    Logger.d("whetherSale", "error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * The setters below only store values; they take effect on the next requestData call.
     */
    fun setKey(key: String) {
        this.key = key
    }

    fun setFinanceHostId(financeHostId: String) {
        this.financeHostId = financeHostId
    }

    fun setFinanceOrderType(financeOrderType: String) {
        this.financeOrderType = financeOrderType
    }

    fun setHostType(hostType: String) {
        this.hostType = hostType
    }

    fun setFilter(filter: String) {
        this.filter = filter
    }
}
