/*
 * Shows the company's stores in a RecyclerView and hands the tapped store back to the hosting
 * activity. onCreateView inflates the layout and onActivityCreated binds the adapter. The list is
 * then fetched from the server on every onResume and again each time setFilter sets a new keyword.
 * Each response replaces the contents of mList in place, and the adapter is told to redraw.
 * Tapping a row puts that row's store bean into the result intent with result code 34666 and
 * finishes the activity.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SelectStoreJustNameAdapter
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_select_store_item_fragment.view.*
import org.json.JSONObject

class SelectStoreItemFragment : BaseFragment() {
    /**
     * The adapter holds this same list object. It is only ever changed with clear and addAll; if
     * it were reassigned, the adapter would keep showing the old list.
     */
    private var mList = mutableListOf<StoreFilterBean.ResultBean>()
    /**
     * An empty string means no keyword. The value persists, so every later onResume fetch reuses
     * the last keyword.
     */
    private var filter: String = ""
    companion object {
        fun newInstance(): SelectStoreItemFragment {
            val args = Bundle()
            val fragment = SelectStoreItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_select_store_item_fragment, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        requestAllStore()
    }
    private fun initView() {
        // view is non-null here because onActivityCreated runs after onCreateView has returned the
        // inflated layout.
        view!!.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SelectStoreJustNameAdapter(activity!!, mList)
        view!!.recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectStoreJustNameAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // The bean is sent as an Intent extra, so its type must be one an Intent can
                // carry.
                intent.putExtra("StoreBean",mList[position])
                // Return the chosen store to the calling screen
                activity!!.setResult(34666,intent)
                activity!!.finish()
            }
        })
    }

    private fun requestAllStore(){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(activity!!).user.companyId)
        // The current keyword is sent with the token and company id, so the server does the
        // filtering and this class does no local search.
        json.put("filter", filter)
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestStoreFilterList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), StoreFilterBean::class.java)
                    // The list is cleared before refilling. A response with a null result
                    // therefore shows an empty list rather than the previous rows.
                    mList.clear()
                    if (bean.result != null) {
                        mList.addAll(bean.result)
                    }
                    // The safe-call chain skips the redraw if the view is gone when the response
                    // arrives. mList is still updated and is shown when the adapter is next bound.
                    view?.recyclerView?.adapter?.notifyDataSetChanged()
                }
                override fun onError(meg: String?) {
                    Logger.d("test", "error:" + meg)
                    // On failure only a toast is shown, and the previously loaded rows stay in
                    // place.
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * A null keyword becomes "", which clears the filter. The list is fetched again right away
     * rather than waiting for onResume.
     */
    fun setFilter(filter: String?) {
        this.filter = filter?:""
        requestAllStore()
    }

}
