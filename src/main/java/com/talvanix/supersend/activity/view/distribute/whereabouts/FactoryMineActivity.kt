/*
 * Lets the user pick a factory from two lists, their company's usual factories and all factories
 * filtered by type, and returns its abbreviation, name and id to the caller with result code 65.
 * onCreate reads the intent extras first, then wires both adapters, then starts both requests with
 * an empty keyword. Each edit of the search box sets keyword and reloads both lists. Each callback
 * drops replies whose filter no longer matches keyword, so a slow old reply cannot overwrite a
 * newer one. The add button opens ApplyProcessFactoryActivity in select-only mode, and its result
 * is handled in onActivityResult.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.processFactoryManager.ApplyProcessFactoryActivity
import com.talvanix.supersend.adapter.FactoryMineListAdapter
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.bean.distribute.FactoryMineListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_factory_mine.*

import org.json.JSONObject

class FactoryMineActivity : BaseActivity() {
    private var FactoryAdapter:FactoryMineListAdapter? = null
    private var allFactoryAdapter:FactoryMineListAdapter? = null
    private var keyword = ""
    private var type = ""
    private var techId = ""
    private val gson = Gson()
    /**
     * Both lists are cleared and refilled in place and then the adapter built from them is
     * notified, so item positions in the click handlers index the same data that is on screen.
     */
    private var factoryList = mutableListOf<FactoryMineListBean.mineFactory>()
    private var allFactoryList = mutableListOf<FactoryMineListBean.mineFactory>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_factory_mine)
        // Must run before the requests below, because type from the intent decides which
        // factoryType is sent.
        getData()
        initView()
        requestMineFactoryList(type, keyword)
        requestFactory(type, 1, 1000, keyword)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        iv_back.setOnClickListener {
            finish()
        }
        EditMinFactory.text = "添加"
        mineFactoryRV.layoutManager = NoScrollLinearLayoutManager(this)
        FactoryAdapter = FactoryMineListAdapter(this, factoryList)
        mineFactoryRV.adapter = FactoryAdapter
        // A tap on a usual factory ends the screen with result 65; factoryId is turned into a
        // String by prefixing "", so callers always read it as a String extra.
        FactoryAdapter!!.setOnItemClickLitener(object : FactoryMineListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                intent.putExtra("factoryAbbreviation", factoryList[position].factoryAbbreviation)
                intent.putExtra("factoryName", factoryList[position].factoryName)
                intent.putExtra("factoryId", "" + factoryList[position].factoryId)
                setResult(65, intent)
                finish()
            }

        })

        allFactoryRV.layoutManager = NoScrollLinearLayoutManager(this)
        allFactoryAdapter = FactoryMineListAdapter(this, allFactoryList)
        allFactoryRV.adapter = allFactoryAdapter
        // Same result shape as the usual list, so the caller cannot tell which list the choice
        // came from.
        allFactoryAdapter!!.setOnItemClickLitener(object : FactoryMineListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                intent.putExtra(
                    "factoryAbbreviation",
                    allFactoryList[position].factoryAbbreviation
                )
                intent.putExtra("factoryName", allFactoryList[position].factoryName)
                intent.putExtra("factoryId", "" + allFactoryList[position].factoryId)
                setResult(65, intent)
                finish()
            }

        })

        // Every keystroke fires both requests; replies can arrive out of order, which the keyword
        // checks in the callbacks handle.
        etFactoryName.addTextChangedListener(object :mTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        keyword = s.toString()
                        requestMineFactoryList(type,keyword)
                        requestFactory(type, 1, 1000, keyword)
                    }
                })

        // Request code 36 is matched in onActivityResult.
        EditMinFactory.click {
            val intent = Intent(this, ApplyProcessFactoryActivity::class.java)
            intent.putExtra("justSelect", true)
            startActivityForResult(intent, 36)
        }
    }

    private fun getData() {
        // Extras overwrite the empty defaults only when present, so a missing "type" leaves type
        // empty and no factoryType is sent.
        intent ?: return
        if (intent.getStringExtra("technologyId") != null)
            techId = intent.getStringExtra("technologyId")
        if (intent.getStringExtra("type") != null)
            type = intent.getStringExtra("type")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // From the add screen, result 35 just closes this screen, and result 65 passes the chosen
        // factory on to this screen's caller with the same three keys.
        if (requestCode == 36 && resultCode == 35) finish()
        if (requestCode == 36 && resultCode == 65) {
            data ?: return
            val intent = Intent()
            intent.putExtra("factoryAbbreviation", data.getStringExtra("factoryAbbreviation"))
            intent.putExtra("factoryName", data.getStringExtra("factoryName"))
            intent.putExtra("factoryId", "" + data.getStringExtra("factoryId"))
            setResult(65, intent)
            finish()
        }
        // Request 33 reloads only the usual list with the current keyword.
        if (requestCode == 33) {
            requestMineFactoryList(type, keyword)
        }
    }

    //全部厂的列表
    private fun requestFactory(type: String, page: Int, size: Int, factoryName: String) {
        val user = UserDbService.getInstance(this).user
        val requestJson = JSONObject()
        requestJson.put("baseToken", user.baseToken)
        requestJson.put("page", page)
        requestJson.put("size", size)
        requestJson.put("factoryName", factoryName)
        // Maps the screen type to the server filter: "1" or "2" send factoryType "1", "3" sends
        // "2", and any other value sends no factoryType, so all types are listed.
        if (type == "1" || type == "2")
            requestJson.put("factoryType", "1")
        else if (type == "3")
            requestJson.put("factoryType", "2")
        // The log works on a reparsed copy, so removing baseToken there leaves the real request
        // intact.
        Logger.d("factory", "染厂json:" + JSONObject(requestJson.toString()).apply { remove("baseToken") }.toString())
        val util = OkHttpUtil()
        util.postJson(ApiConfig.requestAllFactory, requestJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factory", "染厂data:" + data.toString())
                // Stale reply guard: if "ab" then "abc" is typed and the "ab" reply comes last,
                // factoryName "ab" differs from keyword "abc" and the reply is dropped.
                if (factoryName != keyword) return
                val bean = gson.fromJson(data.toString(), FactoryMineListBean::class.java)
                // Page 1 replaces the list; other pages would append. Every call here uses page 1
                // with size 1000, so each reply replaces the whole list.
                if (page == 1) allFactoryList.clear()
                allFactoryList.addAll(bean.result!!)
                allFactoryAdapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("factory", "染厂error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    //常用列表
    private fun requestMineFactoryList(type: String, factoryName: String) {
        val requestJson = JSONObject()
        val user = UserDbService.getInstance(this).user
        requestJson.put("baseToken", user.baseToken)
        requestJson.put("companyId", user.companyId)
        requestJson.put("filter", factoryName)
        requestJson.put("page", 1)
        requestJson.put("size", 1000)
        Logger.d("factory", "我的厂列表json：" + JSONObject(requestJson.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProcessFactoryList, requestJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factory", "我的厂列表data：" + data.toString())
                // Same stale reply guard as the all factories request, checked before the list is
                // cleared.
                if (factoryName != keyword) return
                val bean = gson.fromJson(data.toString(), ProcessFactoryManagerBean::class.java)
                factoryList.clear()

                // A reply with no factoryCompanyList leaves the list empty, which hides the title
                // below.
                if (bean?.result?.factoryCompanyList != null) {
                    // Copies each entry into the mineFactory shape the shared adapter uses,
                    // keeping only id, name, abbreviation and address.
                    for (i in bean.result!!.factoryCompanyList!!) {
                        val bean = FactoryMineListBean.mineFactory()
                        bean.factoryId = i.factoryId.toInt()
                        bean.factoryName = i.factoryName
                        bean.factoryAbbreviation = i.factoryAbbreviation
                        bean.addressShow = i.addressShow
                        factoryList.add(bean)
                    }
                }

                mineFactoryRV?.adapter?.notifyDataSetChanged()
                // The usual factories heading is shown only when at least one usual factory
                // matches the keyword.
                if (factoryList.size == 0) {
                    tvMineTitle?.visibility = View.GONE
                } else tvMineTitle?.visibility = View.VISIBLE

            }

            override fun onError(meg: String?) {
                Logger.d("factory", "我的厂列表error：" + meg)
                // A failed request leaves the previous list on screen and only shows an error
                // toast.
                ToastUtils.showShort(this@FactoryMineActivity, KeyInterface.ERROR)
            }

        })
    }


}
