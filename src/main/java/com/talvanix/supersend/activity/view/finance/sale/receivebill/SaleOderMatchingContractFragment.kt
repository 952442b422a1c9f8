/*
 * Shows the contracts that can be matched to a sale order, and hands the chosen one back to the
 * host activity. The host creates the fragment with newInstance, sets the contract number, filter,
 * host type and host id, then calls requestData. requestData posts a query whose contractType
 * depends on hostType, and fills mList with the parsed ContractListBean rows. The adapter made in
 * initView shows that same list. Tapping a row returns it under "bean" with result code 66 and
 * finishes the activity.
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
import com.talvanix.supersend.adapter.SelectContractNoBySaleOrderAdapter
import com.talvanix.supersend.bean.SaleOrderMatchingContractBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import kotlinx.android.synthetic.main.layout_sale_order_matching_contract.*

import org.json.JSONObject

class SaleOderMatchingContractFragment : BaseFragment() {
    companion object {
        fun newInstance(type: String): SaleOderMatchingContractFragment {
            val args= Bundle()
            args.putString("type",type)
            val fragment= SaleOderMatchingContractFragment()
            fragment.arguments=args
            return fragment
        }

    }

    private var type=""
    /**
     * page stays 1 and size stays 200 here, so each request fetches the first 200 contracts and
     * replaces the list.
     */
    private var page=1
    private var size=200
    private var  filter=""
    private var  key=""
    private var hostType=""
    private var hostId=""
    /**
     * The adapter shares this list instance, so it is only ever changed in place.
     */
    private var mList= mutableListOf<SaleOrderMatchingContractBean.ResultBean.ContractListBean>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val body=arguments?.getString("type")?:""
        type=body
        return inflater.inflate(R.layout.layout_sale_order_matching_contract, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView needs the host activity and the inflated recyclerView, which are both available
        // here.
        initView()
    }

    /**
     * Unlike the receive-bill fragment, this one has no guard: it sends the query even when hostId
     * or hostType are empty.
     */
    fun requestData(){
        val json= JSONObject()
        json.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.baseToken)
        json.put("companyId", UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.companyId)
        json.put("equipment",KeyInterface.EQUIPMENT)
        json.put("page",page)
        json.put("size",size)
        json.put("filter",filter)
        json.put("contractNo",key)
        json.put("hostId",hostId)
        json.put("hostType",hostType)
        // hostType "1" and "3" both send contractType "1", and "2" sends "2". Any other value,
        // including "", sends no contractType at all.
        when(hostType){
            "1"->{
                json.put("contractType","1")
            }
            "2"->{
                json.put("contractType","2")
            }
            "3"->{
                json.put("contractType","1")
            }
        }

        // The token is left out of the logged copy
        Logger.d("test","订单 json:"+JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOfferContractList,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","订单 data:"+data.toString())
                val returnBean= Gson().fromJson(data.toString(),SaleOrderMatchingContractBean::class.java)
                // The list is cleared before the null checks. A reply that parses to null, or that
                // has no contractList, therefore empties the list and shows emptyLayout.
                if(page==1){
                    mList.clear()
                }
                // The safe-call chain adds rows only when result and contractList are both
                // present.
                returnBean?.result?.contractList?.let {
                    mList.addAll(it)
                }

                Logger.d("test","mList data:"+mList.size.toString())
                // The safe calls skip the UI update if the view is gone by the time the reply
                // arrives.
                recyclerView?.adapter?.notifyDataSetChanged()



                // For example, zero contracts shows emptyLayout; one or more contracts hides it.
                if(mList.size==0){
                    emptyLayout?.visibility= View.VISIBLE
                }else{
                    emptyLayout?.visibility= View.GONE
                }

            }

            override fun onError(meg: String?) {
                Logger.d("test","订单 error:"+meg)
                // On error the current rows stay and a toast is shown.
                toast(KeyInterface.ERROR)
            }

        })

    }

    private fun initView(){
        recyclerView.layoutManager= LinearLayoutManager(context)
        val   adpater=
            SelectContractNoBySaleOrderAdapter(
                activity!!,
                mList
            )
        recyclerView.adapter=adpater
        adpater.setOnItemClickLitener(object : SelectContractNoBySaleOrderAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test","选择合同号回调数据："+mList[position].toString())
                val intent= Intent()
                intent.putExtra("bean",mList[position])
                // The caller gets result code 66 with the chosen ContractListBean in the intent
                // extra "bean".
                activity!!.setResult(66,intent)
                activity!!.finish()
            }

        })

    }

    /**
     * The value is sent as "contractNo" on the next requestData call.
     */
    fun setContractNo(key: String){
        this.key=key
    }

    fun setFilter(filter: String){
        this.filter=filter
    }
    fun setHostType(hostType: String){
        this.hostType=hostType
    }
    fun setHostId(hostId: String){
        this.hostId=hostId
    }
}
