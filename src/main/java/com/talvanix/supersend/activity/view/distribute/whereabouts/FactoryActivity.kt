/*
 * Shows a paged, searchable list of factories fetched from the server and lets the user pick one.
 * onCreate reads filters from the launching intent, wires the list, the refresh and load-more
 * gestures and the search box, then requests page 1. Every response goes through getDataSucceed,
 * which replaces the list for page 1 and appends to it for later pages. The page field is shared
 * state: refresh and search reset it to 1, load-more raises it before the request, and a failed
 * later page lowers it again. A click either returns the chosen factory to the caller with result
 * code 65, or, when a technology id was passed in, posts the choice to the server and finishes
 * with 35.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FactoryMineListAdapter
import com.talvanix.supersend.bean.distribute.FactoryMineListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_factory.*

import org.json.JSONObject

/**
 * 描述：加工厂列表
 */
class FactoryActivity : BaseActivity(), OnLoadMoreListener,
        OnRefreshListener {

    private val gson = Gson()
    private var FactoryAdapter: FactoryMineListAdapter? = null

    private var page = 1
    private var size = 10
    private var type: String = ""
    private var techId: String=""
    private var keyword: String=""
    /**
     * The adapter is built on this same list instance, so clearing or adding items and then
     * calling notifyDataSetChanged updates the view. Reassigning the field would detach it from
     * the adapter.
     */
    private var factoryList: MutableList<FactoryMineListBean.mineFactory> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_factory)
        getData()
        initView()
        requestFactory(type, page, size, keyword)
    }

    private fun getData() {
       if(intent==null)return
        type= intent.getStringExtra("type")
        techId= intent.getStringExtra("technologyId")
        keyword= intent.getStringExtra("keyword")

        // Prefilling the search box keeps the visible text in step with the keyword that the first
        // request sends.
        etFactoryName.setText(keyword)
    }

    /**
     * 实例：获取列表数据
     */
    private fun requestFactory(type: String, page: Int, size: Int, factoryName: String) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("page", page)
        json.put("size", size)
        json.put("factoryName", factoryName)
        // Types "1" and "2" both send factoryType "1", and "3" sends "2". Any other value,
        // including the empty default, sends no factoryType.
        when (type) {
            "1", "2" -> json.put("factoryType", "1")
            "3" -> json.put("factoryType", "2")
        }

        // 日志中不输出 baseToken
        val logJson = JSONObject(json.toString())
        // The copy is parsed from the JSON text, so removing the token here leaves the request
        // body untouched.
        logJson.remove("baseToken")
        Logger.d("factory", "染厂json:" + logJson.toString())

        OkHttpUtil().postJson(ApiConfig.requestAllFactory, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factory", "染厂data:" + data.toString())
                val bean = gson.fromJson(data.toString(), FactoryMineListBean::class.java)
                getDataSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("factory", "染厂error:" + meg)
                // The page is rolled back only when no newer request has changed it. For example,
                // a load-more that moved page from 2 to 3 and then failed sets it back to 2; if a
                // refresh reset it to 1 in the meantime, it is left alone.
                if (page > 1 && this@FactoryActivity.page == page) this@FactoryActivity.page = page - 1
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }

        })
    }

    /**
     * 获取列表成功后回调
     */
    private fun getDataSucceed(result: List<FactoryMineListBean.mineFactory>?) {
        // Both spinners stop before the null check, so a null result still ends the loading state.
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false

        if(result==null)return
        // This reads the field at response time. Page 1 clears the list first; page 2 then
        // appends, for example growing 10 rows to 20.
        if (page == 1) {
            factoryList.clear()
        }
        factoryList.addAll(result)
        swipe_target.adapter.notifyDataSetChanged()

        // The empty view appears only when the whole list is empty. A later page that returns no
        // rows does not show it.
        if (factoryList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "加工厂")

        swipe_target.layoutManager = LinearLayoutManager(this)
        FactoryAdapter = FactoryMineListAdapter(this, factoryList)
        swipe_target.adapter = FactoryAdapter
        FactoryAdapter!!.setOnItemClickLitener(object : FactoryMineListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if(techId==""){
                    // The launching intent is reused as the result data, so the caller gets back
                    // its own extras plus these three.
                    val intent= intent
                    intent.putExtra("factoryAbbreviation", factoryList[position].factoryAbbreviation)
                    intent.putExtra("factoryName", factoryList[position].factoryName)
                    intent.putExtra("factoryId", factoryList[position].factoryId.toString()+"")
                    setResult(65,intent)
                    finish()
                }else{
                    requestAddFactory(factoryList[position])
                }
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        etFactoryName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etFactoryName.text.toString().trim()
                    page = 1
                    requestFactory(type, page, size, keyword)
                }
                // Returning false lets the editor's default handling of the action continue.
                return false
            }
        })
    }

    /**
     * 根据情况联动其他数据，
     */
    private fun requestAddFactory(factory: FactoryMineListBean.mineFactory) {
        val json = JSONObject()
        json.put("factoryId", factory.factoryId)
        json.put("factoryAbbreviation", factory.factoryAbbreviation)
        json.put("factoryName", factory.factoryName)
        json.put("salerId", UserDbService.getInstance(this).user.id)
        json.put("technologyId",techId)
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)

        // 日志中不输出 baseToken
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("factory", "选中json:" + logJson.toString())
        OkHttpUtil().postJson(ApiConfig.addProcessFactory, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factory", "选中data:" + data.toString())
                // Result 35 carries no data. On error, nothing is shown and the screen stays open.
                setResult(35)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("factory", "选中error:" + meg)
            }

        })
    }

    /**
     *上拉加载 */
    override fun onLoadMore() {
        // The prefix increment makes the field and the request use the same next page, for example
        // moving from 1 to 2.
        requestFactory(type, ++page, size, keyword)
    }
    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Resetting to 1 makes getDataSucceed clear the old rows before it adds the new ones.
        page = 1
        requestFactory(type, page, size, keyword)
    }

}
