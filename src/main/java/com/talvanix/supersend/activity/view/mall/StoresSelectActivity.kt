/*
 * Lets the user pick stores from a paged server list, keeps a cart of the checked stores and
 * returns it to the caller. Each response is merged into mList, and stores passed in by the caller
 * are re-marked as selected by id. The isSeleted flags on mList are the source of truth. Row taps,
 * select-all and cart-sheet removals all change those flags, then call updateSelectedNum to
 * rebuild the cart, then updateSelectedView to refresh the select-all label. Confirming returns
 * the cart plus any preselected stores that were never loaded.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoreSelectAdapter
import com.talvanix.supersend.adapter.StoresSelectShopCarAdapter
import com.talvanix.supersend.bean.StoresCommitBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_stores_select.*
import kotlinx.android.synthetic.main.layout_shipping_car.view.*
import org.json.JSONObject
import java.io.Serializable

class StoresSelectActivity : BaseActivity() {
    private var shippingCarView: View? = null
    private var mList: MutableList<StoresHomeResultBean.ListBean> = ArrayList()
    private var shippingCarList: MutableList<StoresHomeResultBean.ListBean> = ArrayList()
    /**
     * Preselected stores from the caller. updateSelectedNum drops an entry once a loaded row with
     * the same id is unchecked, so only preselections still wanted remain here.
     */
    private var selectedStoreList: MutableList<StoresHomeResultBean.ListBean>? = null //已经选择的数据
    /**
     * Starts at 1. A refresh resets it, load-more increments it before requesting, and onError
     * steps it back.
     */
    private var page = 1
    private var size = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stores_select)
        initData()
        initView()
        requestList()
    }

    private fun initData() {
        if (intent == null) return
        if (intent.getSerializableExtra("selectedStoreList") == null) return
        // The extra is expected to hold ListBean items. Only their ids are used later, to check
        // matching rows in each loaded page.
        selectedStoreList = intent.getSerializableExtra("selectedStoreList") as MutableList<StoresHomeResultBean.ListBean>
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择门店")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = StoreSelectAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : StoreSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Only the flag changes here. The cart is not edited directly but rebuilt from the
                // flags by updateSelectedNum on the next line.
                mList[position].isSeleted = !mList[position].isSeleted// 切换选择状态
                adapter.notifyDataSetChanged()
                updateSelectedNum()
                updateSelectedView(checkIsSelectAll())

            }
        })
        selectAllLayout.click {
            executeSelectAll()
        }
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestList()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                requestList()
            }
        })
        ShowShippingCarLayout.click {
            showShippingCar()
        }
        tvSelectOk.click {//选定
            val intent = Intent()
            val result = ArrayList(shippingCarList)
            // Example: cart ids 1 and 2, preselected ids 2 and 9, so the result is 1, 2, 9. Only
            // preselections whose id is absent from the cart are appended, so ids are not
            // duplicated.
            selectedStoreList?.filterTo(result) { s -> shippingCarList.none { it.id == s.id } }
            intent.putExtra("list", result as Serializable)
            // The caller receives result code 667, with the current cart and any preselected
            // stores not yet loaded under "list".
            setResult(667, intent)
            finish()
        }

    }

    private fun showShippingCar() {
        // A fresh sheet view is inflated on every call, even when the call only dismisses. Its
        // adapter wraps the same shippingCarList instance.
        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else {
            // With an empty cart, tapping does nothing rather than opening an empty sheet.
            if (shippingCarList.size == 0) {
                return
            }
            bottomSheetLayout.showWithSheetView(shippingCarView)
        }
    }

    private fun createShippingCarView(): View {
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val decorView: View = window.decorView
        val sheetView: View = layoutInflater.inflate(R.layout.layout_shipping_car, decorView as ViewGroup, false)
        sheetView.shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = StoresSelectShopCarAdapter(this, shippingCarList)
        sheetView.shippingRecyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : StoresSelectShopCarAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {
                //update  mList
                for (bean in mList) {
                    // Matches by id, not by reference, and clears every mList entry with that id.
                    if (bean.id == shippingCarList[position].id) {
                        bean.isSeleted = false
                    }
                }
                //更新列表
                swipe_target?.adapter?.notifyDataSetChanged()
                //移除 购物车
                shippingCarList.removeAt(position)
                // After this removal, updateSelectedNum clears and rebuilds the cart from the
                // now-unchecked flags. It also prunes this id from selectedStoreList, so
                // confirming will not bring the store back.
                sheetView.shippingRecyclerView?.adapter?.notifyDataSetChanged()
                //total num
                updateSelectedNum()
                //select all
                updateSelectedView(checkIsSelectAll())
            }
        })

        return sheetView
    }

    /**
     * 执行全选逻辑
     */
    private fun executeSelectAll() {
        // Acts as a toggle: if all rows are checked, it unchecks them all, otherwise it checks
        // them all. With an empty mList, checkIsSelectAll returns true, so this sets false.
        val result = !checkIsSelectAll()
        for (bean in mList) {
            bean.isSeleted = result
        }
        swipe_target?.adapter?.notifyDataSetChanged()
        //更新选中状态的UI
        updateSelectedView(result)
        //更新选中状态的数量
        updateSelectedNum()
        //取消展示的购物车列表
        if (bottomSheetLayout.isSheetShowing) {
            // Closes the sheet so it cannot keep showing a cart built before the bulk change.
            bottomSheetLayout.dismissSheet()
        }
    }

    //更新选中数量
    private fun updateSelectedNum() {
        // Rebuilds the cart from scratch, in mList order, from the selection flags.
        shippingCarList.clear()
        // Removes preselections the user has explicitly unchecked in the loaded list.
        // Preselections not yet loaded stay.
        selectedStoreList?.removeAll { s -> mList.any { it.id == s.id && !it.isSeleted } }
        if (mList.size != 0) {
            for (bean in mList) {
                if (bean.isSeleted) {
                    shippingCarList.add(bean)
                }
            }
        }
        tvProductNum.text = "已选${shippingCarList.size.toString()}个"
    }

    /**
     * 更新全选状态
     */
    private fun updateSelectedView(setSelectAll: Boolean) {
        selectAllLayout.isSelected = setSelectAll
        if (setSelectAll) {
            tvSelectAll.text = "取消全选"
        } else {
            tvSelectAll.text = "全选"
        }
    }

    /**
     * 检测是否全选
     */
    private fun checkIsSelectAll(): Boolean {
        // Returns true for an empty mList, so the label reads 取消全选 before any data arrives.
        var selectAll = true
        for (bean in mList) {
            if (!bean.isSeleted) {
                selectAll = false
            }
        }
        return selectAll
    }

    /**
     * 获取门店列表数据
     */
    private fun requestList() {
        // The request is scoped to the company of the locally stored user.
        val mUser = UserDbService.getInstance(this).user
        val bean = StoresCommitBean()
        bean.query = StoresCommitBean.QueryBean()
        bean.query.companyId = mUser.companyId.toString()
        bean.page = page.toString()
        bean.size = size.toString()
        val `object` = Gson().toJson(bean)
        Logger.d("test", "门店管理 json:" + `object`)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoresList, `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "门店管理 data:" + data)
                // Both indicators are stopped whichever gesture triggered the request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                val homeBean = Gson().fromJson(data.toString(), StoresHomeResultBean::class.java)
                // Page 1 replaces the list and the cart. Later pages append to mList.
                if (page == 1) {//refresh
                    mList.clear()
                    shippingCarList.clear()
                }
                if (homeBean.list != null) mList.addAll(homeBean.list)

                //更新选中状态
                if (selectedStoreList != null) {
                    // Re-checks rows whose id is still in selectedStoreList, including rows the
                    // user unchecked on an earlier page load if they are still preselected. Cost
                    // is rows × preselections.
                    for (bean in mList) {
                        for (bean2 in selectedStoreList!!) {
                            if (bean.id == bean2.id) {
                                bean.isSeleted = true
                            }
                        }

                    }
                }
                swipe_target?.adapter?.notifyDataSetChanged();
                // Recount after merging, so newly loaded preselected rows enter the cart.
                updateSelectedNum()
                updateSelectedView(checkIsSelectAll())
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment, so the next load-more asks for the same page
                // again. Page 1 is left as is.
                if (page > 1) page--
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                Logger.d("test", "门店管理 error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })

    }

}
