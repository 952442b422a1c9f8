/*
 * Loads suppliers from the server one page at a time and returns the one the user picks to the
 * calling screen with result code 34457. onCreate sets up the list and requests page 1.
 * Pull-to-refresh sets the page back to 1, and load-more moves to the next page. Each response
 * either replaces the shared list (page 1) or adds to it. If a later page fails, the page counter
 * is stepped back. The user can also create a new supplier in the edit screen (request code 88),
 * and that screen's result is passed on to the caller with the same code.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.adapter.SelectSupplierJustNameAdapter
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_supplier_just_name.*
import org.json.JSONObject
import java.io.Serializable

class SelectSupplierJustNameActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    /**
     * The adapter's data. Only onSuccess changes it: a page-1 response replaces it, and later
     * pages are added to the end.
     */
    private val mList = mutableListOf<SupplierListBean>()
    /**
     * A page number starting at 1. requestData gets it as an argument, so its callbacks can
     * compare the page they asked for against this field.
     */
    private var page = 1
    private var size = 20


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_supplier_just_name)
        initView()
        requestData(page, size)

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择供应商")
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SelectSupplierJustNameAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectSupplierJustNameAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val mMiniFactory = mList[position]
                val intent = Intent()
                // The caller gets the whole bean and also its three fields as separate extras.
                intent.putExtra("bean", mMiniFactory as Serializable)
                intent.putExtra("supplierId", mMiniFactory.supplierId)
                intent.putExtra("supplierName", mMiniFactory.supplierName)
                intent.putExtra("supplierAbbreviation", mMiniFactory.supplierAbbreviation)
                // onActivityResult uses the same code, so the caller handles a picked supplier and
                // a newly created one the same way.
                setResult(34457, intent)
                finish()
            }
        })
        addSupplier.click {
            val intent = Intent(this, EditProcessFactorySupplierCustomActivity::class.java)
            intent.putExtra("type", "supplier")
            intent.putExtra("justSelect", true)
            startActivityForResult(intent, 88)
        }
    }

    override fun onLoadMore() {
        // page advances before the response arrives. If the request fails, onError steps it back
        // so the next load-more asks for the same page again.
        ++page
        requestData(page, size)

    }

    override fun onRefresh() {
        // Page 1 makes onSuccess clear mList before adding, so the list is replaced instead of
        // growing.
        page = 1
        requestData(page, size)
    }

    /**
     * The parameters hide the fields with the same names. The callbacks capture the page that was
     * requested, not the field's later value.
     */
    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("operatorId", UserDbService.getInstance(this).user.id)
        json.put("page", page)
        json.put("size", size)
        Logger.d("supplier", "json:${json.toString()}")
        OkHttpUtil().postJson(ApiConfig.requestSupplierList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("supplier", "data:${data.toString()}")
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("supplier", "data:${data.toString()}")
                val bean = Gson().fromJson<SupplierBean>(data.toString(), SupplierBean::class.java)
                // Example: a refresh returns 20 suppliers, so mList has 20. A load-more for page 2
                // adds the next 20, so mList has 40.
                if (page == 1) mList.clear()
                mList.addAll(bean.result.supplierList)
                swipe_target.adapter.notifyDataSetChanged()
                // The empty view is shown only when the list has no suppliers and the layout
                // contains llEmptyView. Otherwise it is hidden.
                if (mList.size == 0 && findViewById<LinearLayout>(R.id.llEmptyView) != null) llEmptyView.visibility = View.VISIBLE else llEmptyView.visibility = View.GONE
            }

            override fun onError(meg: String?) {
                // The page is stepped back only when the failed request was for a later page and
                // no newer refresh or load-more has changed the field since. Example: the field is
                // 3 and page 3 fails, so the field goes back to 2.
                if (page > 1 && this@SelectSupplierJustNameActivity.page == page) this@SelectSupplierJustNameActivity.page = page - 1
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("supplier", "error:$meg")
                // The user sees the fixed text KeyInterface.ERROR, not the server message, which
                // is only logged.
                ToastUtils.showShort(this@SelectSupplierJustNameActivity, KeyInterface.ERROR)

            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The edit screen is expected to answer with 88 as both the request code and the result
        // code. Any other pair is ignored.
        if (requestCode==88&&resultCode==88){
            if (data == null) return
            // Missing extras become empty strings, so the caller always gets all three string
            // extras.
            val supplierName = data.getStringExtra("supplierName") ?: ""
            val supplierAbbreviation = data.getStringExtra("supplierAbbreviation") ?: ""
            val supplierId = data.getStringExtra("supplierId") ?: ""
            val intent = Intent()
            intent.putExtra("supplierName", supplierName)
            intent.putExtra("supplierAbbreviation", supplierAbbreviation)
            intent.putExtra("supplierId", supplierId)
            // Unlike a pick from the list, this result carries no "bean" extra.
            setResult(34457, intent)
            finish()
        }

    }
}
