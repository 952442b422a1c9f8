/*
 * Shows a list of factories for the user to pick one, as a fragment inside a host activity. The
 * two flags read from the arguments decide whether the add button is visible and which of two
 * endpoints supplies the list. Each endpoint posts a JSON body with the stored user's token and
 * company id, then parses the reply with Gson. The rows are added into mList, the same list the
 * RecyclerView adapter holds, and the adapter is notified. Tapping a row returns that factory to
 * the host activity through a result intent and finishes the activity.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.processFactoryManager.AddProcessFactoryManagerActivity
import com.talvanix.supersend.adapter.SelectFactoryJustNameAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.bean.StoreManagerFactoryListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import java.io.Serializable

import org.json.JSONObject

/**
 * 选择加工厂
 */
class SelectFactoryItemFragment : BaseFragment() {

    /**
     * Chooses the endpoint in requestData: true uses the store-manager factory list, false uses
     * the full process factory list.
     */
    private var factoryHadStore = false

    /**
     * Only setFilter writes page, and it writes 1, so page is always 1 and every successful reply
     * replaces the list.
     */
    private var page = 1
    private var size = 500
    private var filter = ""
    
    /**
     * The adapter keeps this exact list instance, so requests must change it in place and never
     * reassign it, or the screen would keep showing the old list.
     */
    private var mList: MutableList<FactoryListBean> = ArrayList()
    private var isAddAble=true
    
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With no arguments, as from the no-argument newInstance, the defaults apply: the add
        // button is shown and the full list is used.
        isAddAble = arguments?.getBoolean("isAddAble", true) ?: true
        factoryHadStore = arguments?.getBoolean("factoryHadStore", false) ?: false
        return inflater.inflate(R.layout.layout_select_factory_item_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }


    /**
     * Runs after onActivityCreated has built the adapter, and again on each return to this screen,
     * so a factory added on the add screen shows up without a result callback.
     */
    override fun onResume() {
        super.onResume()
        requestData(page, size)
    }

    private fun initView() {
        view!!.findViewById<Button>(R.id.btNext).text="添加加工厂"
        // Uses plain startActivity with no result, so the new factory appears only through the
        // reload in onResume.
        view!!.findViewById<Button>(R.id.btNext).click {
            val intent=Intent(context, AddProcessFactoryManagerActivity::class.java)
            startActivity(intent)
        }
        if (isAddAble==true){
            view!!.findViewById<RelativeLayout>(R.id.AllButtonNext).visibility=View.VISIBLE
        }else{
            view!!.findViewById<RelativeLayout>(R.id.AllButtonNext).visibility=View.GONE
        }
        view!!.findViewById<RecyclerView>(R.id.swipe_target).layoutManager=
                LinearLayoutManager(context)
        // The adapter is built with mList itself, so the later clear and addAll calls are what it
        // displays.
        val adapter=SelectFactoryJustNameAdapter(
                context!!, mList)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter=adapter 
        adapter.setOnItemClickLitener(object :SelectFactoryJustNameAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent=Intent()
                // The cast picks the Serializable overload of putExtra, and the host's caller
                // reads the row back under the key FactoryBean.
                intent.putExtra("FactoryBean",mList[position] as Serializable)
                // The fragment sets result code 34666 on its host activity and closes it, so
                // picking a row ends the whole screen.
                activity?.setResult(34666,intent)
                activity?.finish()
            }
        })
    }

    private fun requestData(page: Int, size: Int) {
        if (factoryHadStore){
            requestHaveStoreList()
        }else{
            requestAllList()
        }
        
    }

    /**
     * This request sends only the token, company id and filter, with no page or size, and its
     * reply holds the rows directly in result.
     */
    private fun requestHaveStoreList() {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        json.put("filter", filter)
        Logger.d("ProcessFactory", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestStoreManagerFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                val bean = Gson().fromJson(
                        data.toString(),
                        StoreManagerFactoryListBean::class.java)
                if (page == 1) {
                    mList.clear()
                }
                FactoryListBean().setFactoryName("我的仓库")
                // The non-null assertion throws if Gson produced no bean, so a reply that cannot
                // be parsed crashes inside the callback instead of reaching onError.
                mList.addAll(bean!!.result)

                // The reply can arrive after the view is destroyed; then the safe call skips the
                // refresh, though mList has still been changed.
                view?.findViewById<RecyclerView>(R.id.swipe_target)?.let {
                    it.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                // On failure mList is left as it was, so the rows from the last good load stay on
                // screen.
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestAllList() {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        Logger.d("ProcessFactory", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestProcessFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                val bean = Gson().fromJson(
                        data.toString(),
                        ProcessFactoryManagerBean::class.java)
                if (page == 1) {
                    mList.clear()
                }
                FactoryListBean().setFactoryName("我的仓库")
                // Unlike the store-manager reply, this reply nests the rows one level deeper,
                // under result.factoryCompanyList.
                mList.addAll(bean!!.result.factoryCompanyList)

                view?.findViewById<RecyclerView>(R.id.swipe_target)?.let {
                    it.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * A null filter becomes an empty one, and the list reloads at once; the reload uses context!!,
     * so calling this before the fragment is attached throws.
     */
    fun setFilter(filter: String?) {
        this.filter = filter ?: ""
        page = 1
        requestData(page, size)
    }

    companion object {
        fun newInstance(): SelectFactoryItemFragment {
            val args = Bundle()
            val fragment = SelectFactoryItemFragment()
            fragment.arguments=args

            return fragment
        }
        /**
         * The factoryHadStore argument is not set here, so it reads as false and the full list is
         * used.
         */
        fun newInstance(isAddAble:Boolean): SelectFactoryItemFragment {
            val args = Bundle()
            args.putBoolean("isAddAble",isAddAble)
            val fragment = SelectFactoryItemFragment()
            fragment.arguments=args
            return fragment
        }

        fun newInstance(isAddAble:Boolean,factoryHadStore:Boolean): SelectFactoryItemFragment {
            val args = Bundle()
            args.putBoolean("isAddAble",isAddAble)
            args.putBoolean("factoryHadStore",factoryHadStore)
            val fragment = SelectFactoryItemFragment()
            fragment.arguments=args
            return fragment
        }
    }
    
}
