/*
 * Lets the user pick a stocked product from a source factory, warehouse and area, paging through a
 * server list with pull-to-refresh and load-more. initData reads the location fields from the
 * intent, and every request sends them. requestData builds a JSON body from those fields plus the
 * page, sort state, search text and match mode, then posts it. Results go into mList, which the
 * adapter shares, and page 1 replaces the list. Tapping a row opens a color screen; when that
 * screen returns an item, this activity passes the item and the tapped product back to its caller
 * and finishes.
 */
package com.talvanix.supersend.activity.view.store.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.TransferSelectProductAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectStoreAsSampleBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

import kotlinx.android.synthetic.main.activity_select_product_transfer.*

import org.json.JSONObject

class TransferSelectProductActivity:BaseActivity(),OnRefreshListener,OnLoadMoreListener {

    /**
     * Preference key under which each request saves the search-mode label; initView reads it back.
     */
    private val KEY_SEARCH_TYPE_TransferSelectProductActivity: String = "KEY_SEARCH_TYPE_TransferSelectProductActivity"
    /**
     * The adapter holds this same list by reference; requestData clears it on page 1, appends
     * later pages, then notifies the adapter.
     */
    private val mList: MutableList<AddNewSampleBean> = ArrayList()

    private var filter: String = ""
    /**
     * True only while the search box holds non-blank text; otherwise requestData sends an empty
     * productName.
     */
    private var isFindOCancel: Boolean = false
    private var fromWarehousingFactoryId: String = ""
    private var fromWarehousingId: String = ""
    private var fromAreaId: String = ""
    private var fromPosition: String = ""

    /**
     * 1-based page; refresh, search, sort and mode changes reset it to 1, load-more increments it,
     * and failures step it back.
     */
    private var page = 1
    private var size = 10
    /**
     * Last tapped product, kept so onActivityResult can return it alongside the item chosen on the
     * next screen.
     */
    private var resultBean: AddNewSampleBean?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product_transfer)
        // initData and initView must both run first, because requestData reads the location fields
        // and the sort and search-type views.
        initData()
        initView()
        requestData()
    }

    private fun initData() {
        if(intent == null){
            return
        }
        // Missing extras become empty strings, so the request always carries these keys.
        fromWarehousingFactoryId = intent.getStringExtra("fromWarehousingFactoryId")?:""
        fromWarehousingId = intent.getStringExtra("fromWarehousingId")?:""
        fromAreaId = intent.getStringExtra("fromAreaId")?:""
        fromPosition = intent.getStringExtra("fromPosition")?:""

    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json:JSONObject = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("factoryId",fromWarehousingFactoryId)
        json.put("wareId",fromWarehousingId)
        json.put("areaId",fromAreaId)
        json.put("page",page)
        json.put("size",size)

        // productSort is sent only while sort-by-number is active; the arrow's checked state then
        // picks "2" (descending) or "1" (ascending). In default order the key is omitted.
        if(ivNoArrow.isSelected){
            if(ivNoArrow.isChecked){
                json.put("productSort","2")//排序类型 1产品编号正序 2产品编号逆序
            }else{
                json.put("productSort","1")//排序类型 1产品编号正序 2产品编号逆序
            }
        }

        filter = if(isFindOCancel){
            et_find_goods.text.toString().trim()
        }else{
            ""
        }
        json.put("productName",filter)//成品编码/名称
        // The label alone decides the match mode: "模糊搜索" sends "0", and any other label sends "1".
        // The label is saved right away, so the next launch restores it.
        json.put("whetherAccurate",if(tvSearchType.text.toString() == "模糊搜索"){"0"}else{"1"})//是否精确搜索 0不精确搜索 1精确搜索
        SPUtils.putString(KEY_SEARCH_TYPE_TransferSelectProductActivity,tvSearchType.text.toString())


        Logger.d("test","产品 json:"+json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFactoryStock, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","产品  data:"+data)
                val gson = Gson()
                val selectStoreAsSampleBean = gson.fromJson<SelectStoreAsSampleBean>(data.toString(), SelectStoreAsSampleBean::class.java)
                // Both indicators stop before the null check, so an unparsed body does not leave a
                // spinner running.
                swipeToLoadLayout?.run {
                    isRefreshing = false
                }
                swipeToLoadLayout?.run {
                    isLoadingMore = false
                }
                if(selectStoreAsSampleBean == null){
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again; for example, page 3 falls back to 2.
                    if(page > 1) page--
                    return
                }
                // Page 1 replaces the list and later pages append, so a refresh after pages 1 to 3
                // leaves only the fresh first page.
                if(page == 1){
                    mList.clear()
                }
                if(selectStoreAsSampleBean.result?.reportMaterialList != null){
                    mList.addAll(selectStoreAsSampleBean.result.reportMaterialList)
                }

                swipe_target?.run {
                    this.adapter?.run {
                        notifyDataSetChanged()
                    }
                }
                // The empty view reflects the whole accumulated list, not just this response.
                if(mList.size == 0){
                    llEmptyView?.run {
                        visibility = View.VISIBLE
                    }
                }else {
                    llEmptyView?.run {
                        visibility = View.GONE
                    }
                }
            }

            override fun onError(meg: String?) {
                // Same page rollback as a null body, followed by a generic error toast.
                if(page > 1) page--
                swipeToLoadLayout?.run {
                    isRefreshing = false
                }
                swipeToLoadLayout?.run {
                    isLoadingMore = false
                }
                Logger.d("test","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)

        // Falls back to "模糊搜索" when no label was saved.
        val defaultSearchType: String = if (isNotNull(SPUtils.getString(KEY_SEARCH_TYPE_TransferSelectProductActivity))) SPUtils.getString(KEY_SEARCH_TYPE_TransferSelectProductActivity) else "模糊搜索"
        tvSearchType.text = defaultSearchType
        // The screen starts in sort-by-number mode with the arrow unchecked, so the first request
        // sends productSort "1".
        tvSortNo.isSelected = true
        ivNoArrow.isSelected = true

        //监听输入框的变化
        et_find_goods.addTextChangedListener(object:mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trimming every character up to the space makes whitespace-only input count as
                // empty.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })
        //设置输入法搜索监听
        et_find_goods.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == 3){
                // Runs on editor action id 3; the lambda returns false, so the editor's default
                // handling still happens.
                searchMethod()
            }
            false
        }
        //搜索取消切换事件
        tv_cancel_follow_search.click {
            // The label doubles as the mode that isHaveText sets: "取消" closes the screen and any
            // other label searches.
            if(tv_cancel_follow_search.text.toString().trim() == "取消"){
                finish()
            }else{
                searchMethod()
            }
        }
        //模糊、精确搜索切换事件
        tvSearchType.click {
            if (tvSearchType.text.toString() == "模糊搜索") {
                tvSearchType.text = "精确搜索"
            } else {
                tvSearchType.text = "模糊搜索"
            }
            page = 1
            requestData()
        }
        //无序
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortNo.isSelected = false
            ivNoArrow.isSelected = false
            page = 1
            requestData()
        }
        //排序号
        sortNoLayout.click {
            // If number sort is already active, a tap flips the arrow's checked state and so
            // toggles the direction. Coming from default order, a tap only selects number sort and
            // keeps the earlier direction.
            if(tvSortNo.isSelected){
                tvSortDefault.isSelected = false
                tvSortNo.isSelected = true
                ivNoArrow.isSelected = true
                ivNoArrow.isChecked = !ivNoArrow.isChecked
                page = 1
                requestData()
            }else{
                tvSortDefault.isSelected = false
                tvSortNo.isSelected = true
                ivNoArrow.isSelected = true
                page = 1
                requestData()
            }
        }

        swipe_target.addItemDecoration(RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(this, 10f), R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(this)
        val mAdapter = TransferSelectProductAdapter(this, mList, false)
        swipe_target.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : TransferSelectProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent: Intent = Intent(this@TransferSelectProductActivity,TransferSelectProductColorActivity::class.java)
                //颜色物料搜索
                resultBean = mList[position]
                // This clears stockList on the list's own bean before it goes into the intent, so
                // the extra carries the product without its stock list.
                resultBean!!.stockList = null
                intent.putExtra("resultBean",resultBean)
                intent.putExtra("fromWarehousingFactoryId",fromWarehousingFactoryId)
                intent.putExtra("fromWarehousingId",fromWarehousingId)
                intent.putExtra("fromAreaId",fromAreaId)
                // onActivityResult matches this request code 77 together with result code 77.
                startActivityForResult(intent,77)

            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    private fun searchMethod() {
        page = 1
        requestData()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // No total is checked here; an empty later page leaves mList as it was.
        page++
        requestData()
    }

    /**
     * Runs on every text change; it only switches the button label and isFindOCancel and sends no
     * request.
     */
    fun isHaveText(etContent:String){
        Logger.d("search","etContent:"+etContent)
        if(etContent.length == 0){//没内容
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        }else{
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "AddProductSale  requestCode:"+requestCode+"   resultCode:"+resultCode)
        // Acts only when both codes are 77; any other pair, or a null intent, is ignored.
        if (requestCode == 77 && resultCode == 77) {
            if (null == data) {
                return
            }
            if(data?.getSerializableExtra("itemBean") != null){
                val mItemBean: ProductItemListBean = data.getSerializableExtra("itemBean") as ProductItemListBean
                val intent:Intent = Intent()
                intent.putExtra("bean",mItemBean)
                intent.putExtra("sampleBean",resultBean)
                // Returns the chosen item as "bean" and the tapped product as "sampleBean" under
                // result code 3435, then finishes.
                setResult(3435,intent)
                finish()
            }

        }
    }
}
