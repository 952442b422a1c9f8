/*
 * Lets the user either type a product search or reopen a past one, then returns the choice to the
 * calling screen under result code 3456. Past entries are loaded through SPUtils under
 * "historyShipmentList" before the list view is built. Typed text comes back as the "filter"
 * extra, from either the keyboard's search key or the side button. Tapping a past entry instead
 * returns that bean as "itemBean".
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ShipmentSelectProductHistoryAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_shipment_select_product_history.*

class ShipmentSelectProductHistoryActivity : BaseActivity() {
    // Stays non-null after initData, which substitutes an empty list when nothing is stored.
    private var historyList: List<ProductItemListBean>? = null
    // True while the box holds non-blank text and the button reads 搜索; false when it reads 取消.
    private var isFindOCancel: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_select_product_history)
        initData()
        initView()
    }

    private fun initData() {
        historyList = SPUtils.getList<ProductItemListBean>(this, "historyShipmentList")
        if (historyList == null)
            historyList = ArrayList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this as AppCompatActivity, "历史搜索")

        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trimming with it <= ' ' strips spaces and control characters, so whitespace-only
                // input counts as empty.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })
        // Only the IME search action returns a result; other actions fall through.
        et_find_goods.setOnEditorActionListener { v, actionId, event ->
            //判断是否是搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val intent = Intent()
                val findGoods = et_find_goods.text.toString().trim()
                intent.putExtra("filter", findGoods)
                setResult(3456, intent)
                finish()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
        // Returns the trimmed text whatever the label reads, so with an empty box the caller gets
        // an empty filter.
        tvSearch.click {
            val intent = Intent()
            val findGoods = et_find_goods.text.toString().trim()
            intent.putExtra("filter", findGoods)
            setResult(3456, intent)
            finish()
        }


        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = ShipmentSelectProductHistoryAdapter(this, historyList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : ShipmentSelectProductHistoryAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (historyList != null) {
                    // Positions count from the end of the stored list: with 5 entries, position 0
                    // picks index 4, the last one stored.
                    val bean = historyList!![historyList!!.size - position - 1]
                    this@ShipmentSelectProductHistoryActivity.run {
                        val intent = Intent()
                        intent.putExtra("itemBean", bean as Serializable)
                        setResult(3456, intent)
                        finish()
                    }
                }
            }
        })

    }


    // Switches the button between 取消 and 搜索 and keeps isFindOCancel in step with it; only an empty
    // string is treated as no text.
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        if (etContent.length == 0) {
            tvSearch.setText("取消")
            isFindOCancel = false
        } else {
            tvSearch.setText("搜索")
            isFindOCancel = true
        }
    }

}
