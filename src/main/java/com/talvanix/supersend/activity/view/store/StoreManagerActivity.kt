/*
 * Shows the stock managed per factory and links to each factory's store, the user's own store,
 * stock search and transfers. onCreate runs initView first, which attaches the adapter to the
 * shared list, and then requestFactory posts the user's credentials. A successful reply refills
 * that same list in place, notifies the adapter and writes the stock totals. Row clicks read the
 * list by position, so the list and the adapter must stay in step. Search results come back
 * through onActivityResult and are forwarded to StoreSearchResultActivity.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.store.mine_store.MineStoreFactoryActivity
import com.talvanix.supersend.activity.view.store.transfer.TransferHomeActivity
import com.talvanix.supersend.adapter.StoreManagerAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.StoreManagerFactoryListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import org.json.JSONObject

class StoreManagerActivity : BaseActivity() {

    private val gson = Gson()
    /**
     * Passed to the adapter in initView and refreshed in place by getFactoryListSucceed, so the
     * adapter keeps reading this same instance.
     */
    private var list = mutableListOf<FactoryListBean>()

    private var storeAdapter: StoreManagerAdapter? = null
    private var RVStoreManager: RecyclerView? = null

    private var myStoreLayout: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_manager)
        // The adapter is built before the request starts, so a reply that arrives later has an
        // adapter to notify.
        initView()
        requestFactory()
    }


    private fun requestFactory(){

        // The body carries baseToken, companyId and the numeric user id, all read from the locally
        // stored user record.
        val json = JSONObject().apply {
            put("baseToken",UserDbService.getInstance(this@StoreManagerActivity).user.baseToken)
            put("companyId",UserDbService.getInstance(this@StoreManagerActivity).user.companyId)
            put("userId",UserDbService.getInstance(this@StoreManagerActivity).user.id.toLong())
        }

        Logger.d("storeManager","json:${json.toString()}")
        // The reply is turned back into a string and parsed by Gson into
        // StoreManagerFactoryListBean before it is handled.
        OkHttpUtil.getInstance().postJson( ApiConfig.requestStoreManagerFactoryList,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("storeManager","data:${data.toString()}")
                val bean =  gson.fromJson(data.toString(), StoreManagerFactoryListBean::class.java)
                getFactoryListSucceed(bean)
            }

            // On failure only a generic toast is shown, and any rows and totals already on screen
            // stay as they were.
            override fun onError(meg: String?) {
                Logger.d("storeManager","error:${meg}")
                ToastUtils.showShort(this@StoreManagerActivity,KeyInterface.ERROR)
            }

        })

    }

    /**
     * A null bean or a null result returns before clearing, so the previous rows and totals stay
     * visible.
     */
    private fun getFactoryListSucceed(bean: StoreManagerFactoryListBean?){
        if(bean?.result == null)
            return
        list.clear()
        list.addAll(bean.result)
        if(storeAdapter != null)
            storeAdapter?.notifyDataSetChanged()

        // For example, sumVolume 12 shows "12匹 ", and sumKg 5, sumMeter 3 and sumY 0 show "5公斤 +
        // 3米 + 0码" below it.
        findViewById<TextView>(R.id.tvAllStoreVolume)?.let {
            it.text = "${bean.stockStatistic.sumVolume}匹 "
        }
        findViewById<TextView>(R.id.tvAllStoreNumber)?.let {
            it.text = "${bean.stockStatistic.sumKg}公斤 + ${bean.stockStatistic.sumMeter}米 + ${bean.stockStatistic.sumY}码"
        }



    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "仓储管理")
        myStoreLayout = findViewById(R.id.rlMineStore)
        RVStoreManager = findViewById(R.id.rv_store_manager)


        // The all-store summary block is visible only to users whose record has
        // rightGlobalDistribute set.
        if (UserDbService.getInstance(this).user.rightGlobalDistribute){
            findViewById<LinearLayout>(R.id.AllStoreLayout).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.AllStoreLayout).visibility = View.GONE
        }


        RVStoreManager!!.layoutManager = LinearLayoutManager(this)
        storeAdapter = StoreManagerAdapter(this,list)
        RVStoreManager!!.adapter = storeAdapter
        // A row click opens MineStoreFactoryActivity with type "2", plus that row's factory id and
        // abbreviation as strings taken from list by position.
        storeAdapter!!.setOnItemClickLitener(object :StoreManagerAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@StoreManagerActivity,MineStoreFactoryActivity::class.java)
                intent.run {
                    putExtra("type","2")
                    putExtra("id","${list[position].factoryId}")
                    putExtra("factoryAbbreviation","${list[position].factoryAbbreviation}")
                }
                startActivity(intent)
            }
        })

        // The user's own store opens the same screen with type "1" and the company id, and it
        // passes no abbreviation.
        myStoreLayout!!.click {
            val intent = Intent(this@StoreManagerActivity,MineStoreFactoryActivity::class.java)
            intent.run {
                putExtra("type","1")
                putExtra("id","${UserDbService.getInstance(this@StoreManagerActivity).user.companyId}")
            }
            startActivity(intent)
        }

        // Opened for a result with request code 66, which onActivityResult matches together with
        // result code 88.
        findViewById<RelativeLayout>(R.id.SearchLayout).click {
            var intent = Intent(this@StoreManagerActivity, SearchPublicActivity::class.java)
            intent.putExtra("searchType","StockManager")
            intent.putExtra("accurateType",true)
            startActivityForResult(intent, 66)
        }

        findViewById<TextView>(R.id.tvTransfer).click {
            startActivity(Intent(this@StoreManagerActivity, TransferHomeActivity::class.java))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the search page opened from SearchLayout
        if (requestCode == 66 && resultCode == 88) {
            if (data == null) return
            // A missing whetherAccurate value falls back to "0" and is then passed on unchanged.
            var search_style = data?.getStringExtra("whetherAccurate") ?: "0"
            var keyWord = data?.getStringExtra("data")

            var tvSearch = findViewById<TextView>(R.id.tvSearch)
            // The hint is reset even when the keyword later turns out to be empty.
            tvSearch.hint = SpannableString("搜索产品名、产品编号、合同编号")



            // A null or empty keyword ends the handling here, so no result screen is opened.
            if (keyWord == null || keyWord == "") {
                return
            }
            var intent = Intent(this@StoreManagerActivity, StoreSearchResultActivity::class.java)
            intent.putExtra("keyWord", keyWord)
            intent.putExtra("whetherAccurate", search_style)
            startActivity(intent)
        }
    }


}
