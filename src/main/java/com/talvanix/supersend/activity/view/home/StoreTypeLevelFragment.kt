/*
 * Shows a paged list of warehouse stock rows for either the user's own company or another factory
 * (whoType "other"), filtered by material type when type is "1" and by grade otherwise. Tab
 * clicks, keyword and filter changes, pull-to-refresh and load-more all change the shared fields
 * materialType, level, page, keyWord and the id lists, then call requestContent. requestContent
 * posts a JSON query from those fields, and both request paths end in getStoreInfoSucceed. That
 * method replaces or extends storeList, which the adapter shares, and updates the empty view and
 * totals. initView must run before setKeyWord, because setKeyWord dereferences the tab views with
 * !!.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.store.FactoryGreyListActivity
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailActivity
import com.talvanix.supersend.adapter.ShipmentSelectProductAdapter2
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import kotlinx.android.synthetic.main.layout_my_store_fragment.*
import kotlinx.android.synthetic.main.layout_my_store_fragment.view.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements both swipe listeners itself, so the registration in initView routes pull-down to
 * onRefresh and pull-up to onLoadMore.
 */
class StoreTypeLevelFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    private var All_1: TextView? = null
    private var Finish_1: TextView? = null
    private var Half_1: TextView? = null
    private var Grey_1: TextView? = null
    private var All_2: TextView? = null
    private var LevelOne_2: TextView? = null
    private var LevelTwo_2: TextView? = null
    private var LevelThree_2: TextView? = null
    private var recycleView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var tvEmpty: TextView? = null
    private var tvKind: TextView? = null
    private var tvAllStoreVolume: TextView? = null
    private var tvAllStoreNumber: TextView? = null
    private var AllStoreLayout: LinearLayout? = null
    private var llType1: LinearLayout? = null
    private var llType2: LinearLayout? = null
    private var storeAdapter: ShipmentSelectProductAdapter2? = null
    private var keyWord = ""
    private var type: String = ""//1-按材料类型 2-按等级
    private var whoType: String = "" //other-别人的，其他为自己的

    /**
     * Sent as factoryId in the other-factory request and passed as an extra to the detail and
     * count-query screens.
     */
    private var id:String=""

    companion object {
        /**
         * The three strings travel in the arguments bundle and are read back in onCreateView,
         * where any missing key becomes an empty string.
         */
        fun newInstance(type: String, whoType: String, id: String): StoreTypeLevelFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("whoType", whoType)
            bundle.putString("id", id)
            val fragment = StoreTypeLevelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments?.getString("type") ?: ""
        whoType = arguments?.getString("whoType") ?: ""
        id = arguments?.getString("id") ?: ""
        Logger.d("this","id:" + id)
        val view = inflater.inflate(R.layout.layout_my_store_fragment, container, false)
        initView(view!!)

        // Only the other-factory view loads on creation; the own-store list waits for the host to
        // call requestContent or setFilter. The property initializers below run at construction,
        // so this first request already uses "1,2,3", "1,2,3" and page 1.
        if (whoType == "other") {
            requestOtherFactoryInfo(materialType, level, keyWord)
        }

        return view
    }

    private val gson = Gson()

    /**
     * Only mutated in place, never reassigned here, so the adapter built in initView over this
     * same list sees each clear and addAll once notified.
     */
    private var storeList: MutableList<FactoryStoreInfoBean.ResultBean> = mutableListOf()

    /**
     * A comma-joined "1,2,3" selects all three values; the tab handlers narrow it to a single
     * code.
     */
    private var materialType = "1,2,3"
    private var level = "1,2,3"

    /**
     * Pages are 1-based; page 1 makes getStoreInfoSucceed replace the list, and any higher page
     * appends to it.
     */
    private var page = 1
    private var size = 20
    /**
     * Holds the page reached before a pull-to-refresh, so a failed refresh can return to it.
     */
    private var pageBeforeRefresh = 1

    /**
     * Only the own-store request sends these lists; the other-factory body leaves them out.
     */
    private var wareIdList: List<String> = mutableListOf()
    private var areaIdList: List<String> = mutableListOf()

    //展示数据
    fun requestContent(wareIdList: List<String>, areaIdList: List<String>) {
        // The lists are stored for later refresh and load-more calls, but page is not touched
        // here, so each caller sets page before calling.
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList

        if (whoType == "other") {
            requestOtherFactoryInfo(materialType, level, keyWord)
        } else {
            requestMineFactoryInfo(materialType, level, keyWord)
        }

    }

    /**
     * 请求我的仓储信息
     */
    private fun requestMineFactoryInfo(materialType: String, level: String, filter: String) {
        // The user record is read again on every request, so each query uses the token and company
        // id stored at that moment.
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user

        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("materialType", materialType)
        json.put("page", page)
        json.put("size", size)
        json.put("level", level)
        json.put("filter", filter)

        // An empty list still sends an empty JSON array instead of leaving the key out.
        val wareIdArray = JSONArray()
        for (wareId in wareIdList) {
            wareIdArray.put(wareId)
        }
        json.accumulate("wareIdList", wareIdArray)

        val areaIdArray = JSONArray()
        for (areaId in areaIdList) {
            areaIdArray.put(areaId)
        }
        json.accumulate("areaIdList", areaIdArray)

        //日志中不输出令牌
        val logJson = JSONObject(json.toString())
        // Only the copy loses the token; the body actually posted still carries baseToken.
        logJson.remove("baseToken")
        Logger.d("typeLevel", "我的厂json:${logJson.toString()}")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("typeLevel", "data:${data.toString()}")

                // A null bean is handled in getStoreInfoSucceed, which then clears the list.
                val bean: FactoryStoreInfoBean? = gson.fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                getStoreInfoSucceed(bean)
            }

            // The rollback must read isRefreshing before the flags are cleared. For example, a
            // load-more from page 2 to 3 that fails drops page back to 2, and a refresh from page
            // 4 (saved, then set to 1) that fails restores 4.
            override fun onError(meg: String?) {
                // A failed refresh keeps the old list, so the page it had reached is restored.
                if (swipeLayout?.isRefreshing == true) page = pageBeforeRefresh
                else if (page > 1) page--
                swipeLayout?.isRefreshing = false
                swipeLayout?.isLoadingMore = false
                Logger.d("typeLevel", "error:${meg}")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求其他厂仓储信息
     */
    private fun requestOtherFactoryInfo(materialType: String, level: String, filter: String) {
        val user = UserDbService.getInstance(activity!!).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        // Unlike the own-store body, this one names the factory and carries no ware or area lists.
        json.put("factoryId", id)
        json.put("filter", filter)
        json.put("level", level)
        json.put("page", page)
        json.put("size", size)
        json.put("materialType", materialType)
        //日志中不输出令牌
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("typeLevel", "其他厂 json:${logJson.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOtherFactoryInfo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("typeLevel", "data:${data.toString()}")

                val bean: FactoryStoreInfoBean? = gson.fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                getStoreInfoSucceed(bean)
            }

            // Same rollback as the own-store path. A tab click sets page 1 without refreshing, so
            // its failure leaves page at 1 because page > 1 is false.
            override fun onError(meg: String?) {
                Logger.d("typeLevel", "error:${meg}")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                // A failed refresh keeps the old list, so the page it had reached is restored.
                if (swipeLayout?.isRefreshing == true) page = pageBeforeRefresh
                else if (page > 1) page--
                swipeLayout?.isRefreshing = false
                swipeLayout?.isLoadingMore = false
            }
        })
    }

    override fun onLoadMore() {
        // Advancing first means the reply has page > 1 and is appended, e.g. page 2 with 20 rows
        // yields 40 rows in total.
        page++
        requestContent(wareIdList, areaIdList)
    }

    override fun onRefresh() {
        // Saved before the reset so onError can undo it; page 1 makes a successful reply replace
        // the list.
        pageBeforeRefresh = page
        page = 1
        requestContent(wareIdList, areaIdList)
    }

    private fun getStoreInfoSucceed(bean: FactoryStoreInfoBean?) {
        // Uses the synthetic view lookup, which can be null when the fragment has no view, hence
        // the null check before the flags are cleared.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.isRefreshing = false
            swipeToLoadLayout.isLoadingMore = false
        }
        Logger.d("typeLevel", "bean:${bean}")
        // A null bean empties the list whatever the page; with a bean, page 1 replaces and any
        // later page appends.
        if (bean == null) {
            storeList.clear()
        } else {
            if (page == 1) {
                storeList.clear()
            }
            storeList.addAll(bean.result)
        }

        if (storeAdapter != null) {
            storeAdapter!!.notifyDataSetChanged()
        }

        // The empty view reflects the merged list, not the last reply, so an empty later page
        // keeps earlier rows visible.
        if (llEmptyView != null) {
            if (storeList.size == 0) {
                llEmptyView.visibility = View.VISIBLE
            } else {
                llEmptyView.visibility = View.GONE
            }
        }

        // Labels and totals change only on a non-null bean. A materialType or level outside the
        // listed codes leaves tvKind unchanged.
        if (bean != null) {
            if (type == "1") { //按材料类型
                when (materialType) {
                    "1,2,3" -> tvKind?.text = "全部："
                    "1" -> tvKind?.text = "坯布："
                    "2" -> tvKind?.text = "半成品："
                    "3" -> tvKind?.text = "成品："
                }
            }

            if (type == "2") { //按等级
                when (level) {
                    "1,2,3" -> tvKind?.text = "全部："
                    "1" -> tvKind?.text = "一等品："
                    "2" -> tvKind?.text = "二等品："
                    "3" -> tvKind?.text = "次品："
                }
            }


            // A missing statistic block shows zero totals instead of keeping the previous figures.
            if (bean.myStockStatistic != null) {
                tvAllStoreVolume?.text = "${bean.myStockStatistic.sumVolume}匹 "
                tvAllStoreNumber?.text = "${bean.myStockStatistic.sumKg}公斤 + ${bean.myStockStatistic.sumMeter}米 + ${bean.myStockStatistic.sumY}码"
            } else {
                tvAllStoreVolume?.text = "0匹 "
                tvAllStoreNumber?.text = "0公斤 + 0米 + 0码"
            }
        }
    }


    private fun initView(view: View) {
        recycleView = view.ridView

        swipeLayout = view.swipeToLoadLayout

        llType1 = view.ll_type1
        llType2 = view.ll_type2

        tvEmpty = view.tvEmpty
        tvKind = view.tvKind
        tvAllStoreVolume = view.tvAllStoreVolume
        tvAllStoreNumber = view.tvAllStoreNumber
        AllStoreLayout = view.AllStoreLayout
        // The empty view's text is set once here and is only shown or hidden later.
        tvEmpty!!.text = "暂无仓储信息"


        // The totals row, which opens the count-query screen, appears only for users whose
        // rightGlobalDistribute flag is set.
        if (UserDbService.getInstance(activity!!).user.rightGlobalDistribute) {
            AllStoreLayout?.visibility = View.VISIBLE
        } else {
            AllStoreLayout?.visibility = View.GONE
        }
        AllStoreLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes only the filter that matches this fragment's type, plus whoType and the
                // factory id, so the count screen mirrors the current tab.
                val intent = Intent(context, CountQueryStoreListActivity::class.java)
                if (type == "1") { //按材料类型
                    intent.putExtra("materialType", materialType)
                }

                if (type == "2") { //按等级
                    intent.putExtra("level", level)
                }

                intent.putExtra("whoType", whoType)
                intent.putExtra("factoryId", id)

                startActivity(intent)
            }

        })

        // Any type other than "1", including an empty one, shows the grade tabs.
        if (type == "1") {
            llType1!!.visibility = View.VISIBLE
            llType2!!.visibility = View.GONE
        } else {
            llType1!!.visibility = View.GONE
            llType2!!.visibility = View.VISIBLE
        }


        swipeLayout?.setOnLoadMoreListener(this)
        swipeLayout?.setOnRefreshListener(this)

        recycleView?.layoutManager = LinearLayoutManager(context)
        // The adapter receives storeList itself, which is why getStoreInfoSucceed only needs
        // notifyDataSetChanged.
        storeAdapter = ShipmentSelectProductAdapter2(activity!!, storeList)
        recycleView?.adapter = storeAdapter

        //点击事件
        storeAdapter!!.setOnItemClickLitener(object : ShipmentSelectProductAdapter2.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes storeList directly, so the row bean, the factory id and the
                // type go to a detail screen that depends on whoType.
                if (whoType == "other") {
                    var intent = Intent(context, FactoryGreyListActivity::class.java)
                    intent.putExtra("bean", storeList[position])
                    intent.putExtra("id", id)
                    intent.putExtra("type", type)
                    startActivity(intent)
                } else {
                    var intent = Intent(context, MineStoreGreyDetailActivity::class.java)
                    intent.putExtra("bean", storeList[position])
                    intent.putExtra("id", id)
                    intent.putExtra("type", type)
                    startActivity(intent)

                }
            }
        })


        All_1 = view.tvAll_1
        Finish_1 = view.tvFinish_1
        Half_1 = view.tvHalf_1
        Grey_1 = view.tvGrey_1

        // Each material tab highlights itself, resets level to all, returns to page 1 and queries
        // again; Finish sends "3", Half "2" and Grey "1".
        All_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(All_1!!, Finish_1!!, Half_1!!, Grey_1!!)

                materialType = "1,2,3"
                level = "1,2,3"
                page = 1
                requestContent(wareIdList, areaIdList)

            }
        })

        Finish_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(Finish_1!!, All_1!!, Half_1!!, Grey_1!!)

                materialType = "3"
                level = "1,2,3"
                page = 1
                requestContent(wareIdList, areaIdList)
            }
        })

        Half_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(Half_1!!, Finish_1!!, All_1!!, Grey_1!!)

                materialType = "2"
                level = "1,2,3"
                page = 1
                requestContent(wareIdList, areaIdList)
            }
        })

        Grey_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(Grey_1!!, Finish_1!!, Half_1!!, All_1!!)

                materialType = "1"
                level = "1,2,3"
                page = 1
                requestContent(wareIdList, areaIdList)
            }
        })


        All_2 = view.tvAll_2
        LevelOne_2 = view.tvLevelOne_2
        LevelTwo_2 = view.tvLevelTwo_2
        LevelThree_2 = view.tvLevelThree_2


        // Grade tabs always keep materialType at all three codes and set only level; the All tab
        // resets both.
        All_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(All_2!!, LevelOne_2!!, LevelTwo_2!!, LevelThree_2!!)

                materialType = "1,2,3"
                level = "1,2,3"
                page = 1
                requestContent(wareIdList, areaIdList)
            }
        })


        LevelOne_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(LevelOne_2!!, All_2!!, LevelTwo_2!!, LevelThree_2!!)

                materialType = "1,2,3"
                level = "1"
                page = 1
                requestContent(wareIdList, areaIdList)
            }
        })


        LevelTwo_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(LevelTwo_2!!, LevelOne_2!!, All_2!!, LevelThree_2!!)

                materialType = "1,2,3"
                level = "2"
                page = 1
                requestContent(wareIdList, areaIdList)
            }
        })


        LevelThree_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(LevelThree_2!!, LevelOne_2!!, LevelTwo_2!!, All_2!!)

                materialType = "1,2,3"
                level = "3"
                page = 1
                requestContent(wareIdList, areaIdList)
            }
        })

    }

    /**
     * The first argument is highlighted and the other three are greyed, so each caller passes the
     * clicked tab first.
     */
    private fun selectType1(tSelected: TextView, t1: TextView, t2: TextView, t3: TextView) {
        tSelected.setTextColor(activity!!.resources.getColor(R.color.colorPrimary))
        t1.setTextColor(activity!!.resources.getColor(R.color.ff646464))
        t2.setTextColor(activity!!.resources.getColor(R.color.ff646464))
        t3.setTextColor(activity!!.resources.getColor(R.color.ff646464))
    }


    //在主页关键字搜索
    fun setKeyWord(k: String) {
        // Resets both tab rows and both filters to all, so the new keyword searches every type and
        // grade starting from page 1.
        keyWord = k;
        //重置标签
        selectType1(All_1!!, Finish_1!!, Half_1!!, Grey_1!!)
        selectType1(All_2!!, LevelOne_2!!, LevelTwo_2!!, LevelThree_2!!)
        materialType = "1,2,3"
        level = "1,2,3"

        //重置数据
        page = 1

        requestContent(wareIdList, areaIdList)
    }

    fun setFilter(wareIdList: List<String>, areaIdList: List<String>) {
        // Same as requestContent except that page is reset to 1 first, so a changed filter
        // replaces the list instead of appending.
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        page = 1
        requestContent(wareIdList, areaIdList)
    }
}
