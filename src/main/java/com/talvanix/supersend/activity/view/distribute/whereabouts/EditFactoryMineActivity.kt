/*
 * Shows the signed-in user's factory list in a RecyclerView and lets the user delete entries or
 * reorder them by dragging. onCreate reads the intent extras, wires the views and then posts a
 * list request. The response replaces the contents of factoryList, the one list shared by the
 * adapter, the drag callback and the save step. The header button toggles between a sort label and
 * a done label: sort turns on dragging and the adapter's sort mode, and done turns both off and
 * posts the current order of factory user ids. A confirmed delete posts the id and, on success,
 * fetches the list again.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FactoryMineListAdapter
import com.talvanix.supersend.bean.FactorySortBean
import com.talvanix.supersend.bean.distribute.FactoryMineListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelpCallback
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelper

import java.util.Collections

import kotlinx.android.synthetic.main.activity_edit_factory_mine.*

import org.json.JSONObject

class EditFactoryMineActivity: BaseActivity() {

    /**
     * Picks the factoryType sent by requestMineFactoryList, and stays empty when there is no
     * intent.
     */
    private var type = ""
    private var techId = ""
    private var gson = Gson()
    private var FactoryAdapter: FactoryMineListAdapter?=null

    /**
     * The same instance is handed to the adapter in initView, so it is only changed in place and
     * never reassigned.
     */
    private var factoryList: MutableList<FactoryMineListBean.mineFactory> = mutableListOf()
    private var itemTouchHelper: DefaultItemTouchHelper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_factory_mine)
        getData()
        initView()
        // Runs after initView so that the adapter already exists when getDataSucceed notifies it.
        requestMineFactoryList(type)
    }

    private fun getData() {
        if (intent!=null){
            type = intent.getStringExtra("type")
            techId = intent.getStringExtra("technologyId")
        }
    }

    private  fun initView(){

        StatusBarUtil.setTransparent(this)
        EditMinFactory.visibility = View.VISIBLE
        EditMinFactory.text = "排序"
        iv_back.setOnClickListener {
            finish()
        }
        EditMinFactory.setOnClickListener {

            //排序
            if (EditMinFactory.text == "排序"){
                // The button's label is the mode state: while it reads sort, dragging is off, so a
                // press enables the adapter's sort mode and dragging.
                FactoryAdapter?.setSort(true)
                itemTouchHelper!!.setDragEnable(true)
                EditMinFactory.text = "完成"

            } else if (EditMinFactory.text == "完成"){
                // A press while it reads done ends sort mode and saves the order the drags
                // produced.
                FactoryAdapter?.setSort(false)
                itemTouchHelper!!.setDragEnable(false)
                EditMinFactory.text = "排序"

                // The ids follow the current list order; for example, rows A, B, C dragged so that
                // C is first are sent as C, A, B.
                val factoryIds = factoryList.map { it.factoryUserId }
                requestSaveSortFactory(factoryIds)
            }
        }

        EditFactoryRV.itemAnimator = DefaultItemAnimator()
        EditFactoryRV.layoutManager = LinearLayoutManager(this)
        FactoryAdapter = FactoryMineListAdapter(this, factoryList,true)
        EditFactoryRV.adapter = FactoryAdapter
        //删除
        FactoryAdapter!!.setOnRemoveClickListener(object : FactoryMineListAdapter.OnRemoveListener {
            override fun onRemoveClick(view: View, position: Int) {
                // The id is looked up by position in factoryList, which matches the row because
                // drags and reloads keep the list and adapter in step.
                showDelectDialog("${factoryList[position].factoryUserId}")
            }
        })

        itemTouchHelper = DefaultItemTouchHelper(onItemTouchCallbackListener)
        itemTouchHelper!!.attachToRecyclerView(EditFactoryRV)
        FactoryAdapter!!.setItemTouchHelper(itemTouchHelper!!)
        // Dragging starts disabled, and only the sort button turns it on.
        itemTouchHelper!!.setDragEnable(false)
    }

    override fun deleteSure(id: String) {
        // Sends the delete request for the id passed back here.
        requestRemoveItem(id)
    }

    private fun requestSaveSortFactory(idList: List<String>) {

        var student = FactorySortBean()
        student.baseToken =  UserDbService.getInstance(this).user.baseToken
        student.idList = idList

        val jsonstring = gson.toJson(student)
        // the token is left out of the log
        Logger.d("factory", "排序json:"+JSONObject(jsonstring).apply { remove("baseToken") }.toString())

        OkHttpUtil().postJson(ApiConfig.saveFactorySort, jsonstring.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                // Success only logs, because factoryList already holds the new order.
                Logger.d("factory", "排序data:"+data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("factory", "排序error:"+meg)
                ToastUtils.showShort(this@EditFactoryMineActivity,KeyInterface.ERROR)
            }
        })
    }

    /**
     *删除我的工厂
     */
    private fun requestRemoveItem(factoryUserId:String){
        var jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("factoryUserId", factoryUserId)
        // the token is left out of the log
        Logger.d("editFactory", "删除json:"+JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil().postJson(ApiConfig.deleteFactory,jsonObject.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("editFactory", "删除data:"+data.toString())
                // On success the whole list is fetched again instead of removing the row locally,
                // so positions come from the new response.
                requestMineFactoryList(type)
            }

            override fun onError(meg: String?) {
                Logger.d("editFactory", "删除error:"+meg)
                ToastUtils.showShort(this@EditFactoryMineActivity,KeyInterface.ERROR)
            }

        })
    }

    /**
     *我的工厂列表
     */
    private fun requestMineFactoryList(type: String) {
        val jsonObject = JSONObject()
        val user =  UserDbService.getInstance(this).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("salerId", user.id)
        // For example, type "1" or "2" sends factoryType "1", and any other value, including the
        // empty default, sends "2".
        if (type == "1" || type == "2"){
            jsonObject.put("factoryType", "1")
        } else {
            jsonObject.put("factoryType", "2")
        }

        // the token is left out of the log
        Logger.d("factory", "我的厂列表json："+JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil().postJson(ApiConfig.requestMineFactoryList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factory", "我的厂列表data："+data.toString())
                val bean: FactoryMineListBean = gson.fromJson(data.toString(), FactoryMineListBean::class.java)
                getDataSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                // A failed list request only logs, so any rows already shown stay on screen.
                Logger.d("factory", "我的厂列表error："+meg)
            }
        })
    }

    private fun getDataSucceed(result: List<FactoryMineListBean.mineFactory>?) {
        // A null result keeps the current rows instead of clearing them.
        if (result==null) return
        // The list is refilled in place so the adapter, which holds this same list, sees the new
        // rows.
        factoryList.clear()
        factoryList.addAll(result)
        EditFactoryRV.adapter.notifyDataSetChanged()
    }

    private val onItemTouchCallbackListener = object : DefaultItemTouchHelpCallback.OnItemTouchCallbackListener{
        override fun onSwiped(adapterPosition: Int) {
        }

        override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
            // Each move swaps the two entries so that factoryList matches the on-screen order,
            // which the done button later sends.
            Collections.swap(factoryList, srcPosition, targetPosition)
            EditFactoryRV.adapter!!.notifyItemMoved(srcPosition, targetPosition)
            return true
        }
    }

}
