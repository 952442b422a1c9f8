/*
 * Shows a paged, pull-to-refresh list of draft orders for one contract, with swipe-to-delete, and
 * opens a different screen depending on the tapped draft's type. Requests go through mPresenter,
 * which is filled only when setPresenter is called. Replies come back through getDataSucceed or
 * getDataFailed. The page counter is moved before each request and rolled back on failure. The
 * shared list is cleared on page 1 and appended to on later pages. Deleting goes from the swipe
 * menu to a confirmation dialog, then deleteSure, then the presenter, and finally
 * deleteDraftSucceed, with the row position carried as a string.
 */
package com.talvanix.supersend.activity.view.drafts

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DraftsContract
import com.talvanix.supersend.activity.presenter.DraftsPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.adapter.DraftsAdapter
import com.talvanix.supersend.bean.DraftsBean
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener

import kotlinx.android.synthetic.main.activity_drafts.*

class DraftsActivity : BaseActivity(),OnLoadMoreListener, OnRefreshListener, DraftsContract.view{

    private var adapter:  DraftsAdapter ?= null

    private var mPresenter: DraftsContract.presenter ?= null

    private var page = 1
    private var size = 20
    // Page reached before a reload jumps back to page 1, kept so that a failed reload can restore
    // it.
    private var pageBeforeRefresh = 1

    // The same instance is handed to the adapter and is only mutated in place, never reassigned,
    // so notifyDataSetChanged shows its current contents.
    private var list: MutableList<DraftsBean.ResultBean.OrderListBean> = mutableListOf()

    private var toolbarName = "草稿箱"  //标题
    private var contractId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drafts)
        // The constructed object is not stored here; until setPresenter runs, every mPresenter?.
        // call is silently skipped.
        DraftsPresenter(this)
        initData()
        initView()
    }

    private fun initData() {
        // Missing extras keep the defaults, so contractId stays empty and the title stays the
        // built-in one.
        if (intent == null) return
        if (intent.getStringExtra("toolbarName") != null){//标题
            toolbarName = intent.getStringExtra("toolbarName")
        }

        if (intent.getStringExtra("contractId") != null){//合同id
            contractId = intent.getStringExtra("contractId")
        }


    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including the first start after onCreate, and
        // reloads from the first page.
        pageBeforeRefresh = page
        page = 1
        // Example: after loading pages 1 to 3, pageBeforeRefresh becomes 3 and page becomes 1; if
        // this request fails, page goes back to 3.
        mPresenter?.requestData(page,size,contractId)
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, toolbarName)

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        tvEmpty?.setText("暂时没有数据")

        swipe_target.setItemAnimator(DefaultItemAnimator())
        swipe_target.setLayoutManager(LinearLayoutManager(this)) //列表样式
        //滑动删除按钮
        swipe_target.setSwipeMenuCreator(swipeMenuCreator)
        adapter = DraftsAdapter(this, list)
        swipe_target.setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener{
            override fun onItemClick(menuBridge: SwipeMenuBridge?) {
                if (menuBridge == null) return
                val adapterPosition = menuBridge.adapterPosition
                // The adapter position is passed as a string; deleteSure parses it back with
                // toInt. Any menu item click is treated as a delete, since the menu holds only one
                // item.
                showDelectDialog("" + adapterPosition)
            }
        })
        swipe_target.setAdapter(adapter)
        adapter!!.setOnItemClickLitener(object : DraftsAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Type "4" opens ShipmentActivity with only the id; every other type opens
                // DistributeActivity with the type, contract number and fromType "4".
                if (list.get(position).orderType == "4"){
                    //通知
                    val intent = Intent(this@DraftsActivity, ShipmentActivity::class.java)
                    intent.putExtra("orderId",""+list[position].id)
                    startActivity(intent)
                }else{// 申请发放
                    val intent = Intent(this@DraftsActivity, DistributeActivity::class.java)
                    intent.putExtra("orderId",""+list[position].id)
                    intent.putExtra("orderTypeEnum",list[position].orderType)
                    intent.putExtra("contractNo",list[position].contractNo)
                    intent.putExtra("fromType","4")
                    startActivity(intent)
                }
            }
        })
    }




    // 滑动的时候设置的菜单
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        val width = DensityUtils.dp2px(this@DraftsActivity, 62f)
        // 1. 删除
        val deleteItem = SwipeMenuItem(this@DraftsActivity)
            .setBackgroundColor(Color.RED)
            .setText("删除")
            .setTextColor(Color.WHITE)
            .setTextSize(16)
            .setWidth(width)
            .setHeight(DensityUtils.dp2px(this@DraftsActivity, 90f))
        // Only a right-side menu is built, and every row gets the same single delete item.
        rightMenu.addMenuItem(deleteItem)
    }

    override fun deleteSure(s: String) {
        // The position is sent along with the draft id so that the success callback can remove the
        // same row.
        mPresenter?.requestDeleteDraft(s.toInt(),list.get(s.toInt()).id)
    }

    override fun deleteDraftSucceed(num: Int) {
        // Removing by index shifts later rows up; a full rebind keeps the adapter in step with the
        // list.
        list.removeAt(num)
        swipe_target?.adapter?.notifyDataSetChanged()
    }

    //数据回调
    override fun getDataSucceed(bean: DraftsBean?) {
        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
        // Page 1 replaces the list, while later pages append: a page-2 reply of 20 items takes 20
        // rows to 40.
        if (page == 1){
            list.clear()
        }
        // A null result or orderList leaves the list unchanged, but the empty view is still
        // updated below.
        bean?.result?.orderList?.let {
            list.addAll(bean.result.orderList)
        }
        adapter?.notifyDataSetChanged()
        if (list.size == 0){
            llEmptyView?.visibility = View.VISIBLE
        }else{
            llEmptyView?.visibility = View.GONE
        }
    }

    override fun getDataFailed() {
        // A failed refresh or resume reload keeps the old list, so the page it had reached is
        // restored.
        if (page == 1) page = pageBeforeRefresh
        else if (page > 1) page--
        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
    }

    override fun onLoadMore() {
        // The counter is raised before the request, so getDataFailed undoes it: a failed load of
        // page 3 sets page back to 2.
        page++
        mPresenter?.requestData(page,size,contractId)
    }

    override fun onRefresh() {
        pageBeforeRefresh = page
        page = 1
        mPresenter?.requestData(page,size,contractId)
    }
    override fun setPresenter(presenter: Any) {
        // Casts without checking, so an object of another type throws ClassCastException here.
        mPresenter = presenter as DraftsContract.presenter
    }

}
