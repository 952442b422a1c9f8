/*
 * Lists samples page by page, lets the user narrow them by custom classification and search text,
 * select some, and then bind or unbind the selected samples to the store IDs passed in the
 * launching intent. onCreate reads the two ID lists from the intent, wires the list and filter
 * panel, and then starts the classification request and the first list request. requestData is the
 * single loader: refresh, search, the filter's finish button and a successful bind or unbind reset
 * page to 1 before calling it, while load-more increments page first. Selection lives in each
 * item's isSelect flag inside mList, so the select-all state and the selected count are rebuilt by
 * scanning mList after every change.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SampleCustomClassificationScreenAdapter
import com.talvanix.supersend.adapter.StoresAddSampleAdapter
import com.talvanix.supersend.bean.BindShopMainRequest
import com.talvanix.supersend.bean.CustomClassSampleFilterBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.StoreAddSampleListItemBean
import com.talvanix.supersend.bean.StoresAddSampleListBean
import com.talvanix.supersend.bean.StoresAddSampleRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmContentDialog
import kotlinx.android.synthetic.main.activity_stores_add_sample.*
import org.json.JSONObject

class StoresAddSampleActivity : BaseActivity() {//添加样品到门店

    /**
     * One-based page index. requestData replaces mList when it is 1 and appends otherwise, and a
     * failed load rolls it back.
     */
    private var page = 1
    /**
     * Page size sent with every list request.
     */
    private var size = 10

    /**
     * Bind targets taken from the "notInIdList" extra; also sent as shopMainIdListNot when
     * non-empty.
     */
    var notInIdList = mutableListOf<String>()
    /**
     * Unbind targets taken from the "inIdList" extra; also sent as shopMainIdList when non-empty.
     */
    var inIdList =  mutableListOf<String>()
    /**
     * Backing list shared with StoresAddSampleAdapter; it holds only the pages loaded so far.
     */
    private val mList: MutableList<StoreAddSampleListItemBean> = ArrayList()
    /**
     * Filled by requestCustomClass with a "全部" entry at index 0 followed by the server's
     * classification names; the click logic treats index 0 as the no-filter choice.
     */
    private var customerClassList: MutableList<SelectedBean> = mutableListOf()//自定义分类

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stores_add_sample)
        initData()
        initView()
        initFilter()
        // Both requests run at the same time, so the first list request can go out before any
        // classifications arrive and then carries no sampleTypeList filter.
        requestCustomClass()
        requestData()
    }

    private fun initFilter() {
        //自定义分类过滤
        val adapter = SampleCustomClassificationScreenAdapter(this, customerClassList)
        // Classification chips are laid out six per row.
        rvCustomerClass.layoutManager = GridLayoutManager(this, 6)
        rvCustomerClass.adapter = adapter
        adapter.setOnItemClickLitener(object : SampleCustomClassificationScreenAdapter.OnItemClickLitener {
            override fun onItemClick(view: TextView, position: Int) {
                Logger.d("test", "position:$position")
                // Negative positions are ignored so the list is never indexed out of range.
                if (position < 0) {
                    return
                }
                // Tapping "全部" clears every other choice and leaves only entry 0 selected.
                if (position == 0) {
                    for (tagsContent in customerClassList) {
                        tagsContent.isSelected =  false
                    }
                    customerClassList[position].isSelected = true
                } else {
                    // Tapping another entry flips it, then "全部" is selected exactly when nothing
                    // is selected. For [全部*, A, B], tapping A gives [全部, A*, B]; tapping A again
                    // leaves nothing selected, so 全部 is set again.
                    customerClassList[position].isSelected = !customerClassList[position].isSelected
                    var hasSelected = false
                    for (classify in customerClassList) {
                        if (classify.isSelected) {
                            hasSelected = true
                        }
                    }
                    customerClassList[0].isSelected = !hasSelected
                }
                rvCustomerClass.adapter.notifyDataSetChanged()
                // Builds the header label from the selected names. With A and B selected it
                // becomes "A,B,", and the trailing comma is then cut off.
                var classificationStr = ""
                for (i in 0 until customerClassList.size ) {
                    if (customerClassList[i].isSelected) {
                        classificationStr += customerClassList[i].content + ","
                    }
                }
                if (classificationStr != "") {
                    classificationStr = classificationStr.substring(0, classificationStr.length - 1)
                }
                tvCustomerClassContent.text = "自定义分类  $classificationStr"
            }
        })
        // Reset only restores the "全部" choice and the label; the list is not reloaded until the
        // finish button is pressed.
        btResetCustomerClass.click {
            for (i in 0 until customerClassList.size) {
                customerClassList[i].isSelected = false
            }
            if (customerClassList.size >0 ) {
                customerClassList[0].isSelected = true
            }
            rvCustomerClass?.adapter?.notifyDataSetChanged()
            tvCustomerClassContent.text = "自定义分类"
        }
        // Closes the panel and mask, then reloads from page 1 so requestData picks up the current
        // classification choice.
        btFinishCustomerClass.click {
            showMaskLayout(false)
            filterCustomerComponentClassContentLayout.visibility = View.GONE
            var hasSelected = false
            for (i in 1 until customerClassList.size) {
                if (customerClassList[i].isSelected) {
                    hasSelected = true
                    break
                }
            }
            page = 1
            requestData()
        }
        //点击筛选
        ivFilter.click {
            // The filter panel and the dim mask are always shown and hidden together.
            if (filterCustomerComponentClassContentLayout.visibility == View.VISIBLE) {
                filterCustomerComponentClassContentLayout.visibility = View.GONE
                showMaskLayout(false)
            } else {
                filterCustomerComponentClassContentLayout.visibility = View.VISIBLE
                showMaskLayout(true)
            }
        }
    }

    private fun showMaskLayout(show: Boolean) {
        if (show) {
            maskLayout.visibility = View.VISIBLE
        } else {
            maskLayout.visibility = View.GONE
        }
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = StoresAddSampleAdapter(this, mList,false)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : StoresAddSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A tap flips one item, redraws only that row, then rescans mList for the
                // select-all header and the count.
                mList[position].isSelect = !mList[position].isSelect
                adapter.notifyItemChanged(position)
                updateSelectAllView(checkSelectAll())
                updateSelectNum()
            }
        })
        //刷新
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh restarts from page 1, which makes requestData replace the list.
                page = 1
                requestData()
            }
        })
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request; onError moves it back if the load
                // fails.
                ++page
                requestData()
            }
        })
        //搜索文本框监听
        etSearch.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Only switches the right-hand button between "取消" and "搜索"; typing alone does not
                // trigger a request.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })
        //搜索文本框内软键盘搜索按钮监听
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Any keyboard action starts a search from page 1; returning true consumes the
                // event.
                page = 1
                requestData()
                return true
            }

        })
        //取消/搜索
        tvCancel.click {
            // The label set by isHaveText decides whether this button closes the screen.
            if ((tvCancel.text) == "取消") {
                finish()
            }
            page = 1
            requestData()
        }
        //全选
        selectAllLayout.click {
            // If every loaded item is selected, a tap deselects them all; otherwise it selects
            // them all.
            executeSelectAll(!checkSelectAll())
            updateSelectNum()
        }
        //折叠
        ivFold.isSelected = true
        rvCustomerClass.visibility = View.VISIBLE
        ivFold.click {
            ivFold.isSelected = !ivFold.isSelected
            if (ivFold.isSelected) {
                rvCustomerClass.visibility = View.VISIBLE
            } else {
                rvCustomerClass.visibility = View.GONE
            }
        }
        //确定
        tvOk.click {
            // Binding wins when both lists are non-empty; unbinding runs only when notInIdList is
            // empty and inIdList is not, and nothing happens when both are empty.
            if (notInIdList.size>0) {//绑定
                requestBindShopMain()
            } else if (inIdList.size>0){//解绑
                requestUnBindShopMain()
            }
        }
    }

    //解绑门店和样品
    private fun requestUnBindShopMain() {
        // Sends every store in inIdList together with the sample IDs selected in the loaded pages
        // of mList.
        val request = BindShopMainRequest()
        request.shopMainIds = inIdList
        request.sampleIds = mutableListOf<String>()
        for (sample in mList) {
            if (sample.isSelect) {
                request.sampleIds.add(sample.sampleId.toString())
            }
        }
        // No request is sent until at least one sample is selected.
        if (request.sampleIds.size == 0) {
            toast("请选择样品")
            return
        }
        val json = Gson().toJson(request)
        Logger.d("test", "解绑门店和样品 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUnBindShopMain, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "解绑门店和样品 data:$data")
                // Reloads from page 1 so the list reflects the change before the result dialog is
                // answered.
                page = 1
                requestData()
                ActionConfirmContentDialog()
                        .build(this@StoresAddSampleActivity, "下架样品成功", "查看展示", "继续解绑")
                        .setCancelAble(false)
                        .setOnClickListener(object : ActionConfirmContentDialog.OnClickListener {
                            override fun onClick() {
                                // With exactly one store, its sample list is opened with that
                                // store's ID; otherwise result code 4566 is returned to the
                                // caller. Both paths close this screen.
                                if (inIdList.size == 1) {
                                    val intent = Intent(this@StoresAddSampleActivity, StoresSampleListActivity::class.java)
                                    intent.putExtra("shopMainId", inIdList[0])
                                    startActivity(intent)
                                    finish()
                                } else {
                                    setResult(4566)
                                    finish()
                                }
                            }
                        }).show()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "解绑门店和样品 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestBindShopMain() {
        // Mirrors requestUnBindShopMain with notInIdList as the targets, but it also shows a
        // loading dialog.
        val request = BindShopMainRequest()
        request.shopMainIds = notInIdList
        request.sampleIds = mutableListOf<String>()
        for (sample in mList) {
            if (sample.isSelect) {
                request.sampleIds.add(sample.sampleId.toString())
            }
        }
        if (request.sampleIds.size == 0) {
            toast("请选择样品")
            return
        }
        val json = Gson().toJson(request)
        Logger.d("test", "绑定门店和样品 json:$json")
        // The loading dialog is closed in both onSuccess and onError.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestBindShopMain, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "绑定门店和样品 data:$data")
                page = 1
                requestData()
                ActionConfirmContentDialog()
                        .build(this@StoresAddSampleActivity, "上架样品成功", "查看展示", "继续添加")
                        .setCancelAble(false)
                        .setOnClickListener(object : ActionConfirmContentDialog.OnClickListener {
                            override fun onClick() {
                                // Same choice as in unbinding: one store opens its sample list,
                                // several return result code 4566.
                                if (notInIdList.size == 1) {
                                    val intent = Intent(this@StoresAddSampleActivity, StoresSampleListActivity::class.java)
                                    intent.putExtra("shopMainId", notInIdList[0])
                                    startActivity(intent)
                                    finish()
                                } else {
                                    setResult(4566)
                                    finish()
                                }
                            }
                        }).show()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "绑定门店和样品 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Updates the header first, then sets every loaded item's flag and redraws the whole list.
     */
    private fun executeSelectAll(isSelectedAll: Boolean) {
        updateSelectAllView(isSelectedAll)
        for (model in mList) {
            model.isSelect = (isSelectedAll)
        }
        swipe_target?.adapter?.notifyDataSetChanged()
    }

    /**
     * The header text and icon state are driven by one flag, so they cannot disagree.
     */
    private fun updateSelectAllView(isSelectedAll: Boolean) {
        if (isSelectedAll) {
            tvSelectAll?.text = "取消全选"
        } else {
            tvSelectAll?.text = "全选"
        }
        ivSelectAll?.isSelected = isSelectedAll
    }

    /**
     * Returns true on the first full scan with no unselected item, so an empty mList also counts
     * as all selected.
     */
    private fun checkSelectAll(): Boolean {
        for (model in mList) {
            if (!model.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * Counts selected items across loaded pages only; items on pages not yet fetched are not
     * included.
     */
    private fun updateSelectNum() {
        var num = 0
        for (model in mList) {
            if (model.isSelect) {
                num++
            }
        }
        tvSelectNum?.text = "已选${num}个"
    }

    fun isHaveText(etContent: String) {
        if (etContent.isEmpty()) {
            tvCancel.text = "取消"//没有文字
        } else {
            tvCancel.text = "搜索"//有文字
        }
    }

    private fun initData() {
        // Each extra replaces the empty default only when present; the value is cast to
        // MutableList<String> without checking its element type.
        if (intent.getSerializableExtra("notInIdList") != null) {
            notInIdList = intent.getSerializableExtra("notInIdList") as MutableList<String>
        }
        if (intent.getSerializableExtra("inIdList") != null) {
            inIdList = intent.getSerializableExtra("inIdList") as MutableList<String>
        }
    }

    fun requestData() {
        val request = StoresAddSampleRequest()
        request.page = page
        request.size = size
        request.query = StoresAddSampleRequest.QueryBean()
        // Empty store lists are left out of the query rather than sent as empty filters.
        if (notInIdList.size>0) {
            request.query.shopMainIdListNot = notInIdList
        }
        if (inIdList.size>0) {
            request.query.shopMainIdList = inIdList
        }
        if (customerClassList.size > 0) {
            // The type filter is sent only when "全部" is not selected. For [全部, A*, B*],
            // sampleTypeList becomes ["A", "B"].
            if (!customerClassList[0].isSelected) {
                request.query.sampleTypeList = mutableListOf()
                val list = mutableListOf<SelectedBean>()
                for (classify in customerClassList) {
                    if (classify.isSelected) {
                        list.add(classify)
                    }
                }
                for (classify in list) {
                    request.query.sampleTypeList.add(classify.content)
                }
            }
        }
        // The search text is read at request time, so load-more pages reuse whatever is in the box
        // then.
        request.query.searchKey = etSearch.text.toString().trim()
        val json = Gson().toJson(request)
        Logger.d("test", "请求列表 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoresAddSample, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求列表 data:$data")
                val bean = Gson().fromJson(data.toString(), StoresAddSampleListBean::class.java)
                // Page 1 replaces the list; any later page is appended. A null list in the
                // response adds nothing.
                if (page ==1) {
                    mList.clear()
                }
                if (bean.list != null) {
                    mList.addAll(bean.list)
                }
                swipe_target?.adapter?.notifyDataSetChanged()
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                // The empty view follows the combined list size, not the size of the last page.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
                // Rechecked after loading, because newly appended items start unselected and clear
                // the all-selected state.
                updateSelectAllView(checkSelectAll())
                updateSelectNum()
            }
            override fun onError(meg: String?) {
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                Logger.d("test", "请求列表 error:$meg")
                toast(meg ?: KeyInterface.ERROR)
            }
        })
    }

    private fun requestCustomClass() {
        //请求自定义分类
        val user = UserDbService.getInstance(this).user
        val paramJson = JSONObject()
        paramJson.put("baseToken", user.baseToken)
        paramJson.put("companyId", user.companyId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleScreen, paramJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("customClassification", "data:$data")
                val bean = Gson().fromJson(data.toString(), CustomClassSampleFilterBean::class.java)
                // Clearing first keeps repeated responses from duplicating entries. "全部" is added,
                // already selected, only when the result is non-null; otherwise the list stays
                // empty and requestData applies no type filter.
                customerClassList.clear()
                if (bean.result != null) {
                    customerClassList.add(SelectedBean("全部",true))
                    for (content in bean.result) {
                        customerClassList.add(SelectedBean(content))
                    }
                }
                rvCustomerClass?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("customClassification", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

}
