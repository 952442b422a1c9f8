/*
 * Shows a paged, searchable list of samples fetched from the server, lets the user pick colors for
 * one sample in a child screen, and returns the collected selection to the caller. mList is filled
 * by requestData and getDataSucceed. Refresh, load-more, search and onResume each set page (and
 * search sets filter) before calling requestData. Tapping a row starts
 * BatchSelectSampleSelectColorActivity with request code 77 and the current shippingCarList, and
 * the list that screen returns replaces shippingCarList. The selection can be trimmed in a bottom
 * sheet and is sent back with result code 7899, either from tvSelectOk or, in single-sample mode,
 * as soon as the child screen returns.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BatchPrintSampleAdapter
import com.talvanix.supersend.adapter.SampleRoomAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleRoomBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_batch_print_sample.*
import org.json.JSONObject

class BatchSelectSampleActivity : BaseActivity() {
    /**
     * Rows of the main RecyclerView. The adapter holds this same instance, so it is only cleared
     * and refilled, never reassigned.
     */
    private val mList = ArrayList<AddNewSampleBean>()
    /**
     * True while the search box holds non-blank text. It decides whether the search button runs a
     * search or closes the screen.
     */
    private var isFindOCancel = false

    /**
     * 1-based page number sent to the server. It is reset to 1 for reloads, raised for load-more,
     * and lowered again when a later page fails.
     */
    private var page = 1
    private var size = 20
    private var filter = ""
    /**
     * Current selection. It is replaced by the child screen's result, shrunk by taps in the bottom
     * sheet, and returned to the caller.
     */
    private var shippingCarList = ArrayList<AddNewSampleBean>()
    private var shippingCarView: View? = null
    private var singleSample = false //是否是单独发送样品。

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_print_sample)
        initData()
        initView()
    }


    /**
     * Must run before initView, which reads singleSample to decide whether to hide the selection
     * bar.
     */
    private fun initData() {
        if (null == intent) return
        singleSample = intent.getBooleanExtra("singleSample", false)
    }

    /**
     * Runs on every return to the foreground, including after the color picker closes, and reloads
     * from page 1 with the current filter.
     */
    override fun onResume() {
        super.onResume()

        page = 1
        requestData()
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, after page 2 returns 20
     * rows, mList holds 40. The empty view shows only when the merged list is empty.
     */
    private fun getDataSucceed(result: SampleRoomBean.ResultBean?) {
        if (result == null) return
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(result.sampleList)
        swipe_target?.adapter?.notifyDataSetChanged()

        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }


    /**
     * The sample last tapped, passed to the child screen under "resultBean".
     */
    private var resultBean: AddNewSampleBean? = null
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // In single-sample mode the selection bar is hidden and its bottom margin removed, because
        // the result is returned right after one pick.
        if (singleSample) {
            val params = parentLayout.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = 0
            parentLayout.layoutParams = params
            ShowShippingCarLayout.visibility = View.GONE
        }

        swipe_target.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(this)
        var mAdapter = SampleRoomAdapter(this, mList, false)
        swipe_target.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : SampleRoomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //普通点击事件

                val intent = Intent(this@BatchSelectSampleActivity, BatchSelectSampleSelectColorActivity::class.java)
                resultBean = mList[position]
                intent.putExtra("sampleId", mList[position].sampleId)
                // The whole current selection goes to the child screen, and the list it returns
                // replaces shippingCarList in onActivityResult.
                intent.putExtra("list", shippingCarList)
                intent.putExtra("resultBean", resultBean)
                intent.putExtra("singleSample", singleSample)
                startActivityForResult(intent, 77)

            }
        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestData()
            }
        })
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Raised before the request; onError lowers it again, so the next load-more asks
                // for the same page.
                page++
                requestData()
            }
        })

        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {

                // Trimmed, so text made only of spaces counts as empty and keeps the button in
                // cancel mode.
                val etContent = s.toString().trim { it <= ' ' }
                isHaveText(etContent)
            }
        })

        click(tv_cancel_follow_search) {
            searchMethod()
        }
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                searchMethod()
                // Returning false leaves the keyboard's default action handling in place.
                return false
            }

        })
        click(ShowShippingCarLayout) {
            showShippingCar()


        }
        // Returns the selection with the same result code, 7899, that single-sample mode uses.
        click(tvSelectOk) {
            val intent = Intent()
            intent.putExtra("list", shippingCarList)
            setResult(7899, intent)
            finish()
        }



        click(llEmptyView) {
            startActivity(getSampleIntent(this@BatchSelectSampleActivity))
        }
    }


    /**
     * With text present, stores the trimmed text as filter and reloads from page 1. Otherwise the
     * button acts as cancel and closes the screen, so filter is changed only on this path.
     */
    private fun searchMethod() {
        if (isFindOCancel) {
            val editText: EditText = findViewById(R.id.et_find_goods)
            val content = editText.text.toString()
            filter = content.trim()
            page = 1
            requestData()
            KeybordS.closeKeybord(et_find_goods, this)
        } else {
            finish()
        }
    }

    private fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        // Empty text labels the button 取消 (cancel) and clears the flag; any other text labels it
        // 搜索 (search) and sets the flag.
        isFindOCancel = if (etContent.length == 0) {
            tv_cancel_follow_search.text = "取消"
            false
        } else {
            tv_cancel_follow_search.text = "搜索"
            true
        }
    }


    /**
     * Toggles the sheet. A fresh sheet view is built on every call, even one that only dismisses,
     * and an empty selection never opens it.
     */
    private fun showShippingCar() {

        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()

        } else {
            if (shippingCarList.size == 0) {
                return
            }
            bottomSheetLayout.showWithSheetView(shippingCarView)

        }

    }

    private fun createShippingCarView(): View {
        val inflater = LayoutInflater.from(this)
        val shippingView = inflater.inflate(R.layout.layout_shipping_car, window.decorView as ViewGroup, false)
        val shippingRecyclerView = shippingView.findViewById<RecyclerView>(R.id.shippingRecyclerView)


        shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter shares shippingCarList, so removals here change the selection that
        // tvSelectOk returns.
        val mAdapter = BatchPrintSampleAdapter(this, shippingCarList, "1")

        shippingRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : BatchPrintSampleAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {

                // Removing a row changes the list in place, so the adapter is refreshed and the
                // count label updated.
                shippingCarList.removeAt(position)
                shippingView.findViewById<RecyclerView>(R.id.shippingRecyclerView).adapter.notifyDataSetChanged()
                updateSelectedNum()

            }
        })

        return shippingView

    }

    private fun updateSelectedNum() {

        // For example, three selected items give 已选3个.
        tvProductNum.text = "已选" + shippingCarList.size.toString() + "个"

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "AddProductSale  requestCode:$requestCode   resultCode:$resultCode")
        // Acts only when both the request code and the result code are 77; the returned list then
        // replaces the selection.
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            val list = data.getSerializableExtra("list") as ArrayList<AddNewSampleBean>
            shippingCarList.clear()
            shippingCarList.addAll(list)
            updateSelectedNum()
            // Single-sample mode forwards the selection to the caller at once instead of waiting
            // for tvSelectOk.
            if (singleSample) {
                val intent = Intent()
                intent.putExtra("list", shippingCarList)
                setResult(7899, intent)
                finish()
            }


        }
    }


    /**
     * Posts the user's token and company, page, size and filter. page and filter are read when the
     * request is built, so callers set them first.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("companyId", UserDbService.getInstance(this).getUser().companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("whetherComplete", "1") //是否需要完整的添加的字段
        Logger.d("sample", "json:" + json.toString())
        OkHttpUtil.instance.postJson(ApiConfig.requestSampleList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("sample", "data:" + data.toString())
                // Both indicators are stopped whichever one started the request.
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                val dataBean = Gson().fromJson(data.toString(), SampleRoomBean::class.java)
                getDataSucceed(dataBean.result)
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment; page 1 is never lowered.
                if (page > 1) page--
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("sample", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }


}
