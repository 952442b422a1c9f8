/*
 * Shows the processing steps of one order and opens a factory screen for the step the user taps.
 * The order id comes from the launching intent. The step list is fetched from the server as JSON
 * and parsed with Gson. It is then copied into addProcessList, which the adapter holds, so a
 * refresh clears and refills that list in place and notifies the adapter. The list is requested
 * again on every resume, so it is reloaded whenever the activity comes back to the foreground.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.whereabouts.FactoryMineActivity
import com.talvanix.supersend.adapter.SelectFactoryAdapter
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequestList
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_mine_factory.*
import org.json.JSONObject

class SelectFactoryActivity : BaseActivity() {
    private var addProcessAdapter : SelectFactoryAdapter? = null
    /**
     * The adapter keeps a reference to this list, so it is changed in place and never replaced.
     */
    private val addProcessList: MutableList<SaveProcessRequest> = ArrayList()
    private var orderId = ""
    private val gson = Gson()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_mine_factory)
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, so opening the screen sends this request in
        // addition to the one started from getData.
        getProcessList(orderId)
    }

    private fun getData() {
        intent?.let {
            orderId = it.getStringExtra("orderId")
            getProcessList(orderId)
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"选择加工厂")
        btNext.text = "完成"
        RVSelectFactory.layoutManager = LinearLayoutManager(this)
        addProcessAdapter = SelectFactoryAdapter(this, addProcessList)
        RVSelectFactory.adapter = addProcessAdapter
        addProcessAdapter!!.setOnItemClickLitener(object : SelectFactoryAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val factoryIntent = Intent(this@SelectFactoryActivity,FactoryMineActivity::class.java)
                factoryIntent.putExtra("type",addProcessList[position].technologyType)
                // technologyId is concatenated with an empty string, so FactoryMineActivity
                // receives it as a String extra.
                factoryIntent.putExtra("technologyId",""+addProcessList[position].technologyId)
                startActivity(factoryIntent)
            }
        })
        btNext.setOnClickListener {
            // The button only closes the screen and sends no request of its own.
            finish()
        }
    }

    private fun getProcessList(orderId: String) {
        val baseTokenJs = JSONObject()
        // The request body is a JSON object holding the stored user's baseToken and the order id.
        baseTokenJs.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        baseTokenJs.put("orderId", orderId)
        Logger.d("Distribute","刷新流程orderId:" + orderId)
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.getProcessList, baseTokenJs.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute","刷新流程data:" + data.toString())

                // The whole response is parsed as SaveProcessRequestList, and its result.techList
                // replaces the previous contents of the shared list.
                val list = gson.fromJson(data.toString(), SaveProcessRequestList::class.java)
                addProcessList.clear()
                addProcessList.addAll(list.result.techList)
                addProcessAdapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("Distribute","获取流程error:" + meg)
                ToastUtils.showShort(this@SelectFactoryActivity, KeyInterface.ERROR)
            }
        })
    }
}
