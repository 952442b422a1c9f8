/*
 * Shows one page of stock records for the user's own factory or for another factory in a
 * ScrollablePanel table. onCreate must read the intent extras into fields before the first
 * request, because both request builders read those fields. Each JSON response is parsed with Gson
 * and rebuilt into three parallel lists: fixed column titles, one productNo per record, and one
 * row of cells per record. These lists are then handed to the adapter. The page and filter fields
 * are shared state: the paging buttons and the search result change them and call requestData
 * again, which sends them in the next request body.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.kelin.scrollablepanel.library.ScrollablePanel
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.CountQueryStoreListAdapter
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.bean.intelligent_report.dataBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import org.json.JSONArray
import org.json.JSONObject

class CountQueryStoreListActivity : BaseActivity() {

    private var adapter: CountQueryStoreListAdapter? = null

    /**
     * Refilled on each response with one entry per result record, holding its productNo, in the
     * same order as dataList; passed to the adapter through setColumeList.
     */
    private val columeList = mutableListOf<dataBean>()

    /**
     * Holds the six fixed titles of the table. Every inner list of dataList keeps the same six
     * positions in the same order: name, colour, bolts, quantity, type, level.
     */
    private val rowList = mutableListOf<dataBean>()

    /**
     * One inner list per result record, matched to columeList by index, and each list has exactly
     * six cells. The click listener also toggles cell backgrounds here.
     */
    private val dataList = mutableListOf<MutableList<dataBean>>()

    /**
     * Lazy because dp2px needs this Activity as its context. It is first read when a response is
     * rendered, and every cell uses this same 70dp width in pixels.
     */
    private val rowWidth: Float by lazy {
        DensityUtils.dp2px(this, 70f).toFloat()
    }

    private var materialType: String = ""

    private var level: String = ""

    private var type: String = ""

    private var factoryId: String = ""

    /**
     * One-based page number, sent as "page". It is changed only by the paging buttons.
     */
    private var page: Int = 1

    /**
     * Records per page, sent as "size". It is also the divisor that turns the response's totalPage
     * into countPage.
     */
    private var size: Int = 50

    /**
     * Starts at 2, so the next-page button can advance once before any response has replaced it
     * with a computed page count.
     */
    private var countPage: Int = 2

    /**
     * Filled from intent extras. Only requestMineFactoryInfo sends these lists; the other-factory
     * request leaves them out.
     */
    private var wareIdList: List<String> = mutableListOf()
    private var areaIdList: List<String> = mutableListOf()

    private var contractNoFilter = ""//根据合同号过滤库存
    private var productNoFilter = ""//根据编号过滤库存
    private var vatNoFilter = ""//根据缸号过滤库存
    private var productNameFilter = ""//根据品名过滤库存
    private var productColorFilter = ""//根据颜色过滤库存
    private var materialTypeFilter = ""//根据种类过滤库存
    private var levelFilter = ""//根据等级过滤库存

    /**
     * Free-text filter from the intent or from the search screen's result, sent as "filter" by
     * both requests.
     */
    private var filter = ""

    /**
     * initView has to create the adapter before a response arrives. getStoreInfoSucceed passes its
     * lists through adapter?, which would do nothing while the adapter is still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_count_query_store_list)
        getData()
        initView()
        requestData()
    }

    /**
     * Only a type of "2" uses the other-factory endpoint. Any other value, including the empty
     * default, queries the user's own factory.
     */
    private fun requestData() {
        if (type == "2") {//别的厂
            requestOtherFactoryInfo()
        } else {
            requestMineFactoryInfo()
        }
    }

    /**
     * Builds the request body from the stored user's token and companyId, the intent values,
     * paging and the advanced filters. Empty filter strings such as vatNo are still sent. On
     * success, the response is parsed into FactoryStoreInfoBean and rendered by
     * getStoreInfoSucceed.
     */
    private fun requestMineFactoryInfo() {
        val info = UserDbService.getInstance(this).user
        val mapJson = JSONObject().apply {
            put("baseToken", info.baseToken)
            put("companyId", info.companyId)
            put("level", level)
            put("materialType", materialType)
            put("page", page)
            put("size", size)
            put("filter", filter)

            //下面是高级筛选条件
            if (materialTypeFilter.isNotEmpty()) put("materialType", materialTypeFilter)
            // JSONObject.put replaces an existing key, so a non-empty levelFilter or
            // materialTypeFilter replaces the intent's level or materialType put above.
            if (levelFilter.isNotEmpty()) put("level", levelFilter)
            put("vatNo", vatNoFilter)
            put("printColorNo", productColorFilter)
            put("productName", productNameFilter)
            put("productNo", productNoFilter)
            put("contractNo", contractNoFilter)

            // On Android's org.json, accumulate with a key that is not yet present stores the
            // array itself as the value. An empty id list is therefore sent as an empty array.
            val jsonArray = JSONArray()
            accumulate("wareIdList", jsonArray.apply {
                wareIdList.forEach {
                    put(it)
                }
            })
            val jsonArray2 = JSONArray()
            accumulate("areaIdList", jsonArray2.apply {
                areaIdList.forEach {
                    put(it)
                }
            })
        }
        // the token is left out of the log
        Logger.d("typeLevel", "我的厂json:${JSONObject(mapJson.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStore, mapJson.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("typeLevel", "data:${data}")
                        val storeInfo = Gson().fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                        getStoreInfoSucceed(storeInfo)
                    }

                    // On failure, only a generic toast is shown, and the table keeps whatever it
                    // last rendered.
                    override fun onError(meg: String?) {
                        Logger.d("typeLevel", "error:${meg}")
                        ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Same flow as the own-factory request, but it adds factoryId and sends no warehouse or area
     * id lists.
     */
    private fun requestOtherFactoryInfo() {
        val info = UserDbService.getInstance(this).user
        val mapJson = JSONObject().apply {
            put("baseToken", info.baseToken)
            put("companyId", info.companyId)
            put("level", level)
            put("materialType", materialType)
            put("factoryId", factoryId)
            put("page", page)
            put("size", size)
            put("filter", filter)

            //下面是高级筛选条件
            if (levelFilter.isNotEmpty()) put("level", levelFilter)
            put("printColorNo", productColorFilter)
            put("productName", productNameFilter)
            put("productNo", productNoFilter)
            put("vatNo", vatNoFilter)//根据缸号过滤库存
            put("contractNo", contractNoFilter)
            // As with "level" above, a non-empty materialTypeFilter replaces the materialType
            // value added earlier.
            if (materialTypeFilter.isNotEmpty()) put("materialType", materialTypeFilter)
        }
        // the token is left out of the log
        Logger.d("typeLevel", "其他厂 json:${JSONObject(mapJson.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOtherFactoryInfo, mapJson.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("typeLevel", "data:${data}")
                        val storeInfo = Gson().fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                        getStoreInfoSucceed(storeInfo)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("typeLevel", "error:${meg}")
                        ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Each field keeps its default when its extra is absent. The filter strings fall back to empty
     * strings, so the request builders never see null for them.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("level") != null) {
            level = intent.getStringExtra("level")
        }
        if (intent.getStringExtra("materialType") != null) {
            materialType = intent.getStringExtra("materialType")
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("factoryId") != null) {
            factoryId = intent.getStringExtra("factoryId")
        }
        if (intent.getStringArrayListExtra("wareIdList") != null) {
            wareIdList = intent.getStringArrayListExtra("wareIdList")
        }
        if (intent.getStringArrayListExtra("areaIdList") != null) {
            areaIdList = intent.getStringArrayListExtra("areaIdList")
        }

        contractNoFilter = intent.getStringExtra("contractNoFilter") ?: ""
        productNoFilter = intent.getStringExtra("productNoFilter") ?: ""
        vatNoFilter = intent.getStringExtra("vatNoFilter") ?: ""
        productNameFilter = intent.getStringExtra("productNameFilter") ?: ""
        productColorFilter = intent.getStringExtra("productColorFilter") ?: ""
        materialTypeFilter = intent.getStringExtra("materialTypeFilter") ?: ""
        levelFilter = intent.getStringExtra("levelFilter") ?: ""
        filter = intent.getStringExtra("filter") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "库存统计")

        // The adapter receives its title text before any data; its lists are set only once a
        // response has been rendered.
        adapter = CountQueryStoreListAdapter()
        adapter?.setTitleContent("编号")

        val panel: ScrollablePanel = findViewById(R.id.scrollablePanel)
        panel.setPanelAdapter(adapter)
        adapter?.setOnItemClickListener(object : CountQueryStoreListAdapter.OnItemClickListener {
            // row and column arrive one-based, as the indexing below shows: clicking row 2, column
            // 3 reads dataList[1][2]. The new state is the opposite of the clicked cell's current
            // background.
            override fun onItemClick(row: Int, column: Int, view: View, dataList: MutableList<MutableList<dataBean>>, rowList: MutableList<dataBean>) {

                val data = dataList[row - 1]
                Logger.d("test", "row:$row  column:$column" + "内容：${data[column - 1].content}")

                val background = if (dataList[row - 1][column - 1].background == "selected") {
                    "default"
                } else {
                    "selected"
                }

                // This keeps at most the index row - 1, and only when that index is below
                // rowList.size (six). A click on a later row changes no entry of rowList.
                val selectrow = (0 until rowList.size).filter { it == row - 1 }
                selectrow.forEach {
                    rowList[it].background = background
                }

                // Collects every cell of the clicked record's row, so the whole row switches to
                // the same background together, whatever state the other cells had.
                val selectedColumes = (0 until dataList.size).filter { it == row - 1 }.flatMap { dataList[it] }
                selectedColumes.forEach {
                    it.background = background
                }

                panel.notifyDataSetChanged()
            }
        })

        // The icon is hidden. Its click handler opens the search screen with request code 88, and
        // the result is read in onActivityResult.
        findViewById<ImageView>(R.id.ivSearch).apply {
            visibility = View.GONE
        }.click {
            startActivityForResult(Intent(this@CountQueryStoreListActivity, SearchPublicActivity::class.java).apply {
                putExtra("searchType", "StockManager")
            }, 88)
        }

        // page never goes below 1, and a request is still sent when it cannot move, fetching the
        // same page again.
        findViewById<TextView>(R.id.tvUpPage).click {
            if (page > 1) page--
            requestData()
        }

        // page never passes countPage; at the last page the click sends a request for the same
        // page again.
        findViewById<TextView>(R.id.tvDownPage).click {
            if (page < countPage) page++
            requestData()
        }
    }

    private fun getStoreInfoSucceed(store: FactoryStoreInfoBean?) {
        if (store == null) return

        // totalPage is treated as a record count and rounded up to whole pages. For example, 120
        // records with a size of 50 gives 120 / 50 = 2 with a remainder of 20, so countPage is 3.
        // A totalPage of 0 gives a countPage of 0.
        countPage = store.totalPage / size
        if (store.totalPage % size > 0) {
            countPage++
        }

        // A button is greyed out when page sits at its bound, and shown in the primary colour
        // otherwise.
        if (page == 1) {
            findViewById<TextView>(R.id.tvUpPage).setTextColor(resources.getColor(R.color.ccc))
        } else {
            findViewById<TextView>(R.id.tvUpPage).setTextColor(resources.getColor(R.color.colorPrimary))
        }

        if (page == countPage) {
            findViewById<TextView>(R.id.tvDownPage).setTextColor(resources.getColor(R.color.ccc))
        } else {
            findViewById<TextView>(R.id.tvDownPage).setTextColor(resources.getColor(R.color.colorPrimary))
        }

        // All three lists are cleared first so rows from the previous page do not remain. The same
        // list objects are refilled and passed to the adapter again.
        columeList.clear()
        rowList.clear()
        dataList.clear()

        rowList.apply {
            add(dataBean("品名", rowWidth))
            add(dataBean("颜色", rowWidth))
            add(dataBean("匹数", rowWidth))
            add(dataBean("数量", rowWidth))
            add(dataBean("类型", rowWidth))
            add(dataBean("等级", rowWidth))
        }

        // Each result record adds one productNo entry and one row of exactly six cells; a missing
        // field yields an empty cell rather than a shorter row.
        store.result.forEach { area ->
            columeList.add(dataBean(area.productNo, rowWidth))

            dataList.add(mutableListOf<dataBean>().apply {
                if (area.productName.isNotNull()) {
                    add(dataBean(area.productName, rowWidth))
                } else {
                    add(dataBean("", rowWidth))
                }
                // printColorNo wins when present. Otherwise each later check overwrites the
                // earlier text. For example, colorNo "A" plus printNo "P" with no backgroundColor
                // gives "花号：P". If addSoft is "1" and backgroundColor is "B", the cell reads "颜色：B
                // 加软" whatever was set before.
                if (area.printColorNo.isNotNull()) {
                    add(dataBean(area.printColorNo, rowWidth))
                } else {
                    var color = ""
                    if (area.colorNo.isNotNull()) {
                        color = "色号：${area.colorNo}"
                    }
                    if (area.printNo.isNotNull()) {
                        color = "花号：${area.printNo}"
                        if (area.backgroundColor.isNotNull()) {
                            //带底色的提花花号
                            color = "${area.backgroundColor}/${area.printNo}"
                        }
                    }
                    if (area.addSoft.isNotNull() && area.backgroundColor.isNotNull()) {
                        color = "颜色：${area.backgroundColor}"
                        if (area.addSoft == "1") {
                            color += " 加软"
                        } else {
                            color += " 未加软"
                        }
                    }
                    add(dataBean(color, rowWidth))
                }
                if (area.volume.isNotNull()) {
                    add(dataBean(area.volume, rowWidth))
                } else {
                    add(dataBean("", rowWidth))
                }
                if (area.kgMeter.isNotNull()) {
                    // The unit is appended directly after kgMeter, with no separator.
                    add(dataBean(area.kgMeter + area.unit, rowWidth))
                } else {
                    add(dataBean("", rowWidth))
                }
                if (area.materialType.isNotNull()) {
                    // A materialType other than "1", "2" or "3" adds an empty cell, so the row
                    // keeps one cell per rowList title.
                    when (area.materialType) {
                        "1" -> add(dataBean("坯布", rowWidth))
                        "2" -> add(dataBean("半成品", rowWidth))
                        "3" -> add(dataBean("成品", rowWidth))
                        else -> add(dataBean("", rowWidth))
                    }
                } else {
                    add(dataBean("", rowWidth))
                }
                // A null or unrecognised level adds an empty string, like the other columns.
                if (area.level.isNotNull()) {
                    when (area.level) {
                        "1" -> add(dataBean("一等品", rowWidth))
                        "2" -> add(dataBean("二等品", rowWidth))
                        "3" -> add(dataBean("次品", rowWidth))
                        else -> add(dataBean("", rowWidth))
                    }
                } else {
                    add(dataBean("", rowWidth))
                }
            })
        }

        //把数据加载
        adapter?.setRowList(rowList)

        // columeList and dataList are handed over together because they are matched by index, one
        // entry and one row per record.
        adapter?.setColumeList(columeList)
        adapter?.setDataList(dataList)

        findViewById<ScrollablePanel>(R.id.scrollablePanel).notifyDataSetChanged() //刷新UI
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The search screen has to return result code 88 as well as match request code 88. A
        // missing "data" extra clears the filter, and page keeps its current value for the new
        // request.
        if (requestCode == 88 && resultCode == 88) {
            data ?: return//获取不到数据，直接返回
            filter = if (data.getStringExtra("data") != null) {
                data.getStringExtra("data")
            } else {
                ""
            }
            requestData()
        }
    }

}
