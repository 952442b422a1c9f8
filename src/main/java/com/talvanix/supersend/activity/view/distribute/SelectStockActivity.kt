/*
 * Shows a scrollable list of stock entries inside a swipe-to-load layout and fills it with
 * generated sample data. The list is built only when the user pulls to refresh: each refresh adds
 * entries, each holding a nested list of data items, then notifies the adapter and stops the
 * refresh indicator. Pulling to load more shows no new data and only stops the loading indicator.
 */
package com.talvanix.supersend.activity.view.distribute

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StockAdapter
import com.talvanix.supersend.bean.StockBean
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_select_stock.*

class SelectStockActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    // Given to StockAdapter in initView. onRefresh changes this list and then calls
    // notifyDataSetChanged so the adapter redraws.
    private var stockList = mutableListOf<StockBean>()
    private var stockAdapter: StockAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_stock)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ivBack.setOnClickListener {
            finish()
        }
        tvSaveDrafts.setOnClickListener {

        }
        searchStock.setOnClickListener {
        }
        swipe_target.layoutManager = LinearLayoutManager(this)
        stockAdapter = StockAdapter(this, stockList)
        swipe_target.adapter = stockAdapter
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    // Fills the list with sample stock entries
    override fun onRefresh() {
        // Both ranges include 10, so each refresh adds 11 entries, and each entry gets 11 items
        // with volume "0", "10", … "100". The list is not cleared first, so a second refresh
        // leaves 22 entries.
        for (i in 0..10) {
            val bean = StockBean()
            bean.name = "名字$i"
            val inList = mutableListOf<StockBean.data>()
            for (j in 0..10){
                var  indata = StockBean.data()
                indata.volume = (j * 10).toString()
                inList.add(indata)
            }
            bean.list = inList
            stockList?.add(bean)
        }
        Logger.d("SelectStock", "stockList:${stockList}")
        stockAdapter?.notifyDataSetChanged()
        // Without this the layout would keep showing the refresh spinner.
        swipeToLoadLayout?.isRefreshing = false
    }

    override fun onLoadMore() {
        // Nothing is fetched here. The call only stops the load-more indicator.
        swipeToLoadLayout?.isLoadingMore = false
    }
}
