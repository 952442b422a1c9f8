/*
 * Builds a filter panel from an inflated layout: a text field, two date pickers and four tag
 * groups, which are stores, types, statuses and a fixed three-option group. On confirm, it hands
 * the selections to a listener as comma-joined id strings. Status and the fixed group are filled
 * in code. Store and type options come from two POST requests that init() starts. Each group keeps
 * its selection state in PublicStringSelectedBean objects held in a list that its TagAdapter also
 * reads, so handlers change those objects in place and then call notifyDataChanged. The
 * two-argument constructor inflates and wires everything, so it must run before init() or any
 * click.
 */
package com.talvanix.supersend.activity.view.intelligent_report.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.StoresCommitBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.layout_mall_order_ss_filter.view.*
import org.json.JSONObject
import java.util.Date

/**
 * Selection state lives only in the four *FilterList fields, and the summary TextViews
 * tvShopFilter and tvTypeFilter mirror the store and type groups.
 */
class MallOderFilterView : RelativeLayout {
    private var mOnClickListener: OnClickListener? = null

    private var user: User7? = null

    /**
     * Raw store beans from the last successful response, from which storeFilterList is rebuilt.
     */
    private var storeList: MutableList<StoresHomeResultBean.ListBean> = mutableListOf()
    private var statusFilterList: MutableList<PublicStringSelectedBean> = mutableListOf()
    /**
     * Each TagAdapter is built over one of these list instances, so they are always cleared and
     * refilled in place and never reassigned; a new list would leave the adapter showing the old
     * one.
     */
    private var storeFilterList: MutableList<PublicStringSelectedBean> = mutableListOf()
    private var typeFilterList: MutableList<PublicStringSelectedBean> = mutableListOf()
    private var typeList: MutableList<CustomClassificationBean.ResultBean> = mutableListOf()
    private var tFilterList: MutableList<PublicStringSelectedBean> = mutableListOf()

    /**
     * Root of the inflated layout, set in initView; the other init methods look up their
     * TagFlowLayouts through it, so initView has to run first.
     */
    private lateinit var view: View

    constructor(context: Context) : super(context) {
        user = UserDbService.getInstance(context).user
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        // The user is read before the init calls, though only the request methods use it.
        user = UserDbService.getInstance(context).user
        // Order matters: initView assigns `view`, which initStore, initType, initStatus and initT
        // dereference.
        initView(context, attributeSet)
        initStore(context, attributeSet)
        initType(context, attributeSet)
        initStatus(context, attributeSet)
        initT(context, attributeSet)
    }

    /**
     * Loads the store and type options; until this runs and the responses arrive, those two groups
     * hold no entries.
     */
    fun init(){
        requestStoreList()
        requestTypeList()
    }

    /**
     * The fixed group starts with an empty-id first entry selected and three coded options
     * unselected.
     */
    private fun initT(context: Context, attributeSet: AttributeSet) {
        tFilterList.clear()
        tFilterList.add(PublicStringSelectedBean("","全部",true))
        tFilterList.add(PublicStringSelectedBean("1","色卡",false))
        tFilterList.add(PublicStringSelectedBean("2","样布",false))
        tFilterList.add(PublicStringSelectedBean("3","大货",false))
        

        val rv = view.findViewById<TagFlowLayout>(R.id.rvT)


        rv.adapter = object : TagAdapter<PublicStringSelectedBean>(tFilterList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: PublicStringSelectedBean?
            ): View {
                // Inflating with attachToRoot false lets TagFlowLayout add the tag view itself.
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_content, rvT, false)
                view.findViewById<TextView>(R.id.btContent).text = t?.content ?: ""
                view.findViewById<TextView>(R.id.btContent).isSelected = t?.isSelected ?: false
                return view
            }
        }
        // Index 0 works as a catch-all: tapping it clears every entry and selects only it, while
        // tapping any other entry deselects index 0 and toggles that entry. Example: with index 0
        // selected, tapping 2 leaves {2}, tapping 3 gives {2,3}, and tapping 0 again gives {0}.
        rv.setOnTagClickListener { view, position, parent ->
            if (position == 0) {
                tFilterList.forEach {
                    it.isSelected = false
                }
                tFilterList[0].isSelected = true
            } else {
                tFilterList[0].isSelected = false
                tFilterList[position].isSelected = !tFilterList[position].isSelected
            }
            // The selection flags changed in place, so the adapter must be told to redraw the
            // tags.
            rvT?.adapter?.notifyDataChanged()
            true
        }
    }

    /**
     * Same selection rules as initT, but also keeps tvTypeFilter showing the selected labels, and
     * its arrow icon shows or hides the tag list.
     */
    private fun initType(context: Context, attributeSet: AttributeSet) {
        val rv = view.findViewById<TagFlowLayout>(R.id.rvShowType)


        rv.adapter = object : TagAdapter<PublicStringSelectedBean>(typeFilterList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: PublicStringSelectedBean?
            ): View {
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_content, rvShowType, false)
                view.findViewById<TextView>(R.id.btContent).text = t?.content ?: ""
                view.findViewById<TextView>(R.id.btContent).isSelected = t?.isSelected ?: false
                return view
            }
        }
        rv.setOnTagClickListener { view, position, parent ->
            if (position == 0) {
                typeFilterList.forEach {
                    it.isSelected = false
                }
                typeFilterList[0].isSelected = true
            } else {
                typeFilterList[0].isSelected = false
                typeFilterList[position].isSelected = !typeFilterList[position].isSelected
            }
            rvShowType?.adapter?.notifyDataChanged()

            // Joins the labels (content), not the ids, of the selected entries for display.
            var ids: String = ""
            for (e in typeFilterList) {
                if (e.isSelected == true) {
                    ids += "${e.content},"
                }
            }
            // Drops the trailing comma. Example: "布A,布B," becomes "布A,布B"; with nothing selected
            // the string stays empty.
            if (ids != "") {
                ids = ids.substring(0, ids.length - 1)
            }

            // When the catch-all entry is selected, its own label is what gets shown.
            tvTypeFilter.text = ids
            true
        }

        /*show or hide*/
        view.findViewById<ImageView>(R.id.ivShowType).setOnClickListener {
            // Swaps visibility and loads the matching down or up arrow into the same ImageView.
            if (rvShowType.visibility == VISIBLE) {
                view.rvShowType.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_more_down).into(view.findViewById<ImageView>(R.id.ivShowType))
            } else {
                view.rvShowType.visibility = View.VISIBLE
                Glide.with(context).load(R.drawable.img_more_up).into(view.findViewById<ImageView>(R.id.ivShowType))
            }
        }
    }

    /**
     * Mirrors initType for stores: the same catch-all rules, tvShopFilter mirroring the selected
     * labels, and the ivShowShop arrow toggling rvShowShop.
     */
    private fun initStore(context: Context, attributeSet: AttributeSet) {
        val rv = view.findViewById<TagFlowLayout>(R.id.rvShowShop)

        rv.adapter = object : TagAdapter<PublicStringSelectedBean>(storeFilterList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: PublicStringSelectedBean?
            ): View {
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_content, rvShowShop, false)
                view.findViewById<TextView>(R.id.btContent).text = t?.content ?: ""
                view.findViewById<TextView>(R.id.btContent).isSelected = t?.isSelected ?: false
                return view
            }
        }
        rv.setOnTagClickListener { view, position, parent ->
            if (position == 0) {
                storeFilterList.forEach {
                    it.isSelected = false
                }
                storeFilterList[0].isSelected = true
            } else {
                storeFilterList[0].isSelected = false
                storeFilterList[position].isSelected = !storeFilterList[position].isSelected
            }
            rvShowShop?.adapter?.notifyDataChanged()

            var ids = ""
            for (e in storeFilterList) {
                if (e.isSelected == true) {
                    ids += "${e.content},"
                }
            }
            if (ids != "") {
                ids = ids.substring(0, ids.length - 1)
            }
            tvShopFilter.text = ids
            true
        }

        /*show or hide*/
        view.findViewById<ImageView>(R.id.ivShowShop).setOnClickListener {
            if (rvShowShop.visibility == VISIBLE) {
                view.rvShowShop.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_more_down).into(view.findViewById<ImageView>(R.id.ivShowShop))
            } else {
                view.rvShowShop.visibility = View.VISIBLE
                Glide.with(context).load(R.drawable.img_more_up).into(view.findViewById<ImageView>(R.id.ivShowShop))
            }
        }
    }

    private fun initStatus(
        context: Context,
        attributeSet: AttributeSet
    ) {
        // Cleared first so that the list the adapter reads holds exactly these six entries; the id
        // codes are what executeSure sends.
        statusFilterList.clear()
        statusFilterList.add(PublicStringSelectedBean("","全部",true))
        statusFilterList.add(PublicStringSelectedBean("1","待付款",false))
        statusFilterList.add(PublicStringSelectedBean("2","备货中",false))
        statusFilterList.add(PublicStringSelectedBean("3","待自提",false))
        statusFilterList.add(PublicStringSelectedBean("4","已自提/发货",false))
        statusFilterList.add(PublicStringSelectedBean("0","已关闭",false))

        val rv = view.findViewById<TagFlowLayout>(R.id.rvStatus)


        rv.adapter = object : TagAdapter<PublicStringSelectedBean>(statusFilterList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: PublicStringSelectedBean?
            ): View {
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_content, rvStatus, false)
                view.findViewById<TextView>(R.id.btContent).text = t?.content ?: ""
                view.findViewById<TextView>(R.id.btContent).isSelected = t?.isSelected ?: false
                return view
            }
        }
        rv.setOnTagClickListener { view, position, parent ->
            if (position == 0) {
                statusFilterList.forEach {
                    it.isSelected = false
                }
                statusFilterList[0].isSelected = true
            } else {
                statusFilterList[0].isSelected = false
                statusFilterList[position].isSelected = !statusFilterList[position].isSelected
            }
            rvStatus?.adapter?.notifyDataChanged()
            true
        }
    }

    /**
     * Attaches the filter layout to this RelativeLayout and wires the date pickers and the reset
     * and confirm buttons.
     */
    private fun initView(context: Context, attrs: AttributeSet) {
        view = LayoutInflater.from(context)
            .inflate(R.layout.layout_mall_order_ss_filter, this)


        //最小时间
        view.tvFilterMinDate.click {

            // The picker's callback writes the formatted date into the TextView and marks it
            // selected. executeSure later reads this text back, so the text is the value sent.
            val timePickerView = context.getTimePicker(view.tvFilterMinDate, object :
                getTimeInterface {
                override fun callBack(date: Date) {
                    val time = DateUtil.getTime(date)
                    view.tvFilterMinDate.text = time
                    view.tvFilterMinDate.isSelected = true
                }
            })
            timePickerView?.show()
        }

        //最大时间
        view.tvFilterMaxDate.click {

            val timePickerView = context.getTimePicker(view.tvFilterMaxDate, object :
                getTimeInterface {
                override fun callBack(date: Date) {
                    val time = DateUtil.getTime(date)
                    view.tvFilterMaxDate.text = time
                    view.tvFilterMaxDate.isSelected = true
                }
            })
            timePickerView?.show()
        }

        //重置
        view.tvFilterReset.click {
            executeReset()
        }

        //确定
        view.tvFilterSure.click {
            executeSure()
        }
    }

    /**
     * After a reset, no entry in any group is selected, including each catch-all at index 0, and
     * both date fields return to their placeholder text.
     */
    private fun executeReset() {
        etProductName.setText("")

        tvShopFilter.setText("")
        for (e in storeFilterList) {
            e.isSelected = false
        }
        rvShowShop?.adapter?.notifyDataChanged()
        
        tvTypeFilter.setText("")
        for (e in typeFilterList) {
            e.isSelected = false
        }
        rvShowType?.adapter?.notifyDataChanged()

        for (e in statusFilterList) {
            e.isSelected = false
        }
        rvStatus?.adapter?.notifyDataChanged()

        for (e in tFilterList) {
            e.isSelected = false
        }
        rvT?.adapter?.notifyDataChanged()

        // This placeholder is read as-is by executeSure, so an unpicked date reaches the listener
        // as this text, not as an empty string.
        view.tvFilterMinDate.text = "选择日期"
        view.tvFilterMinDate.isSelected = false
        view.tvFilterMaxDate.text = "选择日期"
        view.tvFilterMaxDate.isSelected = false
    }
    
    private fun requestStoreList() {
        // Without a stored user there is no companyId to query, so the store group stays as it is.
        if(user==null){
            return
        }
        val httpapi = StoresCommitBean()
        httpapi.query = StoresCommitBean.QueryBean()
        httpapi.query.companyId = user?.companyId ?: ""
        httpapi.page = "1"
        // Requests a single page of up to 100 stores, so any stores beyond the first 100 never
        // appear as options.
        httpapi.size = "100"
        val json = Gson().toJson(httpapi)
        Logger.d("test", "门店管理 json:$json")
        OkHttpUtil.getInstance()
            .postJson(
                ApiConfig.requestStoresList,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "门店管理 data:$data")
                        val bean: StoresHomeResultBean = Gson().fromJson(
                            data.toString(),
                            StoresHomeResultBean::class.java
                        )
                        // Rebuilding the list drops any earlier store selections; entry 0, with an
                        // empty id, is the catch-all that the click handler treats specially.
                        storeList.clear()
                        if (bean.list != null) storeList.addAll(bean.list)
                        storeFilterList.clear()
                        storeFilterList.add(        PublicStringSelectedBean("","全部"))
                        for (e in storeList) {
                            storeFilterList.add(PublicStringSelectedBean(e.id, e.name))
                        }
                        // Called on the shared list instance so that the adapter picks up the new
                        // entries.
                        rvShowShop?.adapter?.notifyDataChanged()
                   }
                    override fun onError(meg: String?) {
                        Logger.d("test", "门店管理 error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Fetches type options with the user's token and companyId; unlike requestStoreList, it sends
     * even when user is null.
     */
    private fun requestTypeList() {
        val baseInfo = JSONObject()
        baseInfo.put("baseToken", user?.baseToken)
        baseInfo.put("companyId", user?.companyId)
        baseInfo.put("type", "1")

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestSampleTypeList,
            baseInfo.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("customClassification", "data:$data")
                    val bean =
                        Gson().fromJson(data.toString(), CustomClassificationBean::class.java)
                    typeList.clear()
                    // The type group is rebuilt the same way as stores: a catch-all first, then
                    // one entry per sampleTypeId.
                    typeList.addAll(bean.result)
                    typeFilterList.clear()
                    typeFilterList.add(        PublicStringSelectedBean("","全部"))
                    for (bean in typeList) {
                        typeFilterList.add(PublicStringSelectedBean(bean.sampleTypeId, bean.content))
                    }
                    rvShowType?.adapter?.notifyDataChanged()
                }

                override fun onError(meg: String?) {
                    Logger.d("customClassification", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Sends the trimmed name, four comma-joined id strings and the two date texts to the listener;
     * nothing is sent if no listener is set.
     */
    private fun executeSure() {
        val minProductName = etProductName.text.toString().trim()

        // The catch-all id is "", so selecting only index 0 builds "," and trimming leaves "",
        // which means no filter. Selecting ids 5 and 7 gives "5,7". The click rules keep index 0
        // from being selected together with other entries.
        var storeIds = ""
        for (e in storeFilterList) {
            if (e.isSelected == true) {
                storeIds += "${e.id},"
            }
        }
        if (storeIds != "") {
            storeIds = storeIds.substring(0, storeIds.length - 1)
        }

        var typeIds = ""
        for (e in typeFilterList) {
            if (e.isSelected == true) {
                typeIds += "${e.id},"
            }
        }
        if (typeIds != "") {
            typeIds = typeIds.substring(0, typeIds.length - 1)
        }

        var statusIds = ""
        for (e in statusFilterList) {
            if (e.isSelected == true) {
                statusIds += "${e.id},"
            }
        }
        if (statusIds != "") {
            statusIds = statusIds.substring(0, statusIds.length - 1)
        }

        var tIds :String = ""
        for (e in tFilterList) {
            if (e.isSelected == true) {
                tIds += "${e.id},"
            }
        }
        if (tIds != "") {
            tIds = tIds.substring(0, tIds.length - 1)
        }

        // Either value is a date from DateUtil.getTime or the placeholder text set in executeReset
        // or by the layout.
        val minDate = view.tvFilterMinDate.text.toString().trim()
        val maxDate = view.tvFilterMaxDate.text.toString().trim()

        mOnClickListener?.onClick(minProductName, storeIds,typeIds,statusIds,tIds, minDate, maxDate)
    }


    /**
     * Takes the nested OnClickListener type, so this overloads View.setOnClickListener rather than
     * replacing it; only this listener receives the confirm result.
     */
    fun setOnClickListener(listener: OnClickListener?) {
        mOnClickListener = listener
    }

    /**
     * The parameters arrive in the order executeSure builds them: name, store ids, type ids,
     * status ids, ids from the fixed group, then the min and max date text.
     */
    interface OnClickListener {
        fun onClick(name: String, storeId:String,typeId:String,statusId:String,tId:String,minDate: String, maxDate: String)

    }
}
