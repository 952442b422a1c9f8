/*
 * Searches a shop's sample products and shows the matches in a list. The shop id comes from the
 * launching intent. Typing only relabels the right-hand button: empty input makes it close the
 * screen, and any text makes it run a search. A search starts from that button or from any
 * keyboard editor action. It posts one JSON request and, on success, refills the list in place and
 * shows or hides the empty view to match.
 */
package com.talvanix.supersend.activity.view.mall

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoresSampleListFilterAdapter
import com.talvanix.supersend.bean.StoreSampleProductItemBean
import com.talvanix.supersend.bean.StoreSampleProductResultBean
import com.talvanix.supersend.bean.StoresAddSampleRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import org.json.JSONObject

class StoresSampleListFilterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stores_sample_list_filter)
        initData()
        initView()
    }

    private fun initData(){
        // A missing extra becomes an empty string, and that value is later sent as the shop id in
        // every request.
        shopMainId = intent.getStringExtra("shopMainId").orEmpty() //店铺id
        currentSampleType = intent.getStringExtra("currentSampleType").orEmpty() //样品状态
    }

    private var shopMainId = ""
    private var currentSampleType = ""
    /**
     * The adapter holds this same list instance, so requestData updates it in place with clear and
     * addAll instead of reassigning it.
     */
    private var sampleList = mutableListOf<StoreSampleProductItemBean>()
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        findViewById<ImageView>(R.id.ivBack).click {
            finish()
        }

        //展示空视图
        findViewById<RelativeLayout>(R.id.emptyLayout).visibility = View.VISIBLE

        //弹起输入法
        KeybordS.openKeybord(findViewById<EditText>(R.id.etSearch),this)
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object :
            mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trimming means input of only spaces counts as empty, so the button switches back
                // to cancel.
                isHaveText(s.toString().trim())
            }
        })
        // Every editor action searches, whatever its actionId, and returning true marks the action
        // as handled.
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                KeybordS.closeKeybord(findViewById<EditText>(R.id.etSearch),this@StoresSampleListFilterActivity)
                requestData()
                return true
            }
        })
        findViewById<TextView>(R.id.tvCancel).click {
            // The button's role is read from its current label, which isHaveText sets; "取消" closes
            // the screen and any other label searches.
            if (findViewById<TextView>(R.id.tvCancel).text == "取消"){
                finish()
            }else{
                //搜索
                KeybordS.closeKeybord(findViewById<EditText>(R.id.etSearch),this)
                requestData()
            }
        }

        findViewById<RecyclerView>(R.id.rvSample).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSample).adapter = StoresSampleListFilterAdapter(this,sampleList)
    }

    /**
     * For example, an empty string gives "取消" and "ab" gives "搜索".
     */
    fun isHaveText(etContent: String) {
        if (etContent.isEmpty()){
            findViewById<TextView>(R.id.tvCancel).text = "取消"
        }else{
            findViewById<TextView>(R.id.tvCancel).text = "搜索"
        }
    }

    private fun requestData(){
        val request = StoresAddSampleRequest()
        request.page = 1 //页码
        // Only page 1 is ever requested, so at most 1000 items are shown for one search.
        request.size = 1000 //页大小
        request.query = StoresAddSampleRequest.QueryBean()
        // The search key is trimmed and may be empty; it is sent as it is.
        request.query.searchKey = findViewById<EditText>(R.id.etSearch).text.toString().trim()
        request.query.shopMainId = shopMainId

        val requestJson = Gson().toJson(request)
        Logger.d("test","请求列表 json:$requestJson")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleProductList,requestJson.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test","请求列表 data:$data")
                val result = Gson().fromJson(data.toString(), StoreSampleProductResultBean::class.java)
                // The list jumps back to the top before its contents are replaced.
                findViewById<RecyclerView>(R.id.rvSample)?.scrollToPosition(0)
                sampleList.clear()
                // The previous results are discarded and replaced by result.list.
                sampleList.addAll(result.list)
                findViewById<RecyclerView>(R.id.rvSample)?.adapter?.notifyDataSetChanged()

                // The empty view is shown or hidden based on the refreshed list size.
                if (sampleList.size == 0){
                    findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.GONE
                }
            }
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test","请求列表 error:$meg")
                // If no message is given, the toast falls back to KeyInterface.ERROR.
                toast(meg ?: KeyInterface.ERROR)
            }
        })
    }
}
