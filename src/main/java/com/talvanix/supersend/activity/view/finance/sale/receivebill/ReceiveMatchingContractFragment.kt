/*
 * Shows a list of sale finance orders the user can pick as a contract match, and hands the pick
 * back to the host activity. The host creates the fragment with newInstance, passes search and
 * context values through the setters, then calls requestData. The setters only store strings, so
 * they must run before requestData to take effect. requestData posts a JSON query, parses the
 * reply into FinanceOrderSaleListBean rows in mList, and the adapter built in initView shows that
 * same list. Tapping a row returns it under "bean" with result code 55 and finishes the activity.
 */
package com.talvanix.supersend.activity.view.finance.sale.receivebill

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SelectContractNoReturnAdapter
import com.talvanix.supersend.bean.ContractNoReturnBean
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import kotlinx.android.synthetic.main.layout_receive_matching_contract.*

import org.json.JSONObject

class ReceiveMatchingContractFragment : BaseFragment() {
    companion object {
        /**
         * The type is stored in the arguments Bundle under "type" so onCreateView can read it
         * back, including after the fragment is recreated.
         */
        fun newInstance(type: String): ReceiveMatchingContractFragment {
            val args= Bundle()
            args.putString("type",type)
            val fragment= ReceiveMatchingContractFragment()
            fragment.arguments=args
            return fragment
        }

    }
    private var type=""

    private var key=""
    private var filter=""
    private var  financeHostId=""
    private var financeOrderType=""
    private var orderType=""
    private var hostType=""
    /**
     * page stays 1 and size stays 200 in this class, so every request asks for the first 200 rows
     * and each reply replaces mList.
     */
    private var page=1
    private var size=200
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private var  mList= mutableListOf<FinanceOrderSaleListBean>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the arguments or the "type" key are missing, type falls back to "".
        val body=arguments?.getString("type")?:""
        type=body
        return inflater.inflate(R.layout.layout_receive_matching_contract, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView uses activity!! and the synthetic recyclerView, so it needs both the host
        // activity and the inflated view, which are available here.
        initView()
    }

    private fun initView(){
        recyclerView.layoutManager= LinearLayoutManager(context)
        val   adpater=
            SelectContractNoReturnAdapter(
                activity!!,
                mList
            )
        recyclerView.adapter=adpater
        adpater.setOnItemClickLitener(object : SelectContractNoReturnAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test","选择合同号回调数据："+mList[position].toString())
                val intent= Intent()
                intent.putExtra("bean",mList[position])
                // The caller gets result code 55 with the chosen FinanceOrderSaleListBean in the
                // intent extra "bean".
                activity!!.setResult(55,intent)
                activity!!.finish()
            }

        })

    }

    fun setKey(key:String){
        this.key=key
    }
    fun setFinanceHostId(financeHostId:String){
        this.financeHostId=financeHostId
    }

    fun setFinanceOrderType(financeOrderType: String){
        this.financeOrderType=financeOrderType
    }

    fun setOrderType(orderType: String){
        this.orderType=orderType
    }

    fun setHostType(hostType: String){
        this.hostType=hostType
    }


    fun setFilter(setFilter: String){
        filter=setFilter
    }

    fun requestData(){
        // Nothing is sent while financeHostId is empty, so the list and the empty layout keep
        // their current state.
        if(financeHostId==""){
            return
        }
        val json=JSONObject()
        val userInfo= UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        json.put("baseToken",userInfo.baseToken)
        json.put("companyId",userInfo.companyId)
        json.put("equipment",KeyInterface.EQUIPMENT)
        json.put("orderContract",key)

        json.put("financeHostId",financeHostId)
        json.put("page",page)
        json.put("size",size)
        // status goes out as the single string "1,2", not as an array.
        json.put("status","1,2")
        json.put("orderType",orderType)
        json.put("financeOrderType",orderType)
        // Users with rightCompanyFinanceSale send "-1" as orderSalesmanId; everyone else sends
        // their own user id.
        if (userInfo.rightCompanyFinanceSale) {
            json.put("orderSalesmanId", "-1")
        } else {
            json.put("orderSalesmanId", userInfo.id)
        }
        json.put("filter",filter)
        // The token is left out of the logged copy
        Logger.d("selectContractNo","json:"+JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil().postJson(
            ApiConfig.requestSaleContractNoList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("selectContractNo","data:"+data.toString())
                    val returnBean=Gson().fromJson(data.toString(), ContractNoReturnBean::class.java)
                    returnBean?.let {
                        // Because page is 1 here, each reply clears the old rows before adding, so
                        // repeated searches do not stack results.
                        if(page==1){
                            mList.clear()
                        }
                        mList.addAll(it.result.financeOrderSaleList)
                        // The safe calls skip the UI update if the view was destroyed before the
                        // reply arrived.
                        recyclerView?.adapter?.notifyDataSetChanged()

                        // For example, a reply with zero orders shows emptyLayout; one or more
                        // orders hides it.
                        if(mList.size==0){
                            emptyLayout?.visibility= View.VISIBLE
                        }else{
                            emptyLayout?.visibility= View.GONE
                        }
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("selectContractNo","error:"+meg)
                    // On error mList is left unchanged; the user only sees a toast.
                    toast(KeyInterface.ERROR)
                }

            })
    }

}
