/*
 * Shows the user's own samples as a paged list with pull-to-refresh, search, classification
 * filters and sort options, and routes per-item edit, copy and delete plus batch print and batch
 * share. onActivityCreated builds the views, then loads page one and the custom classification
 * list. Every filter, sort, search, refresh and load-more path resets or advances the shared page
 * field and calls requestData, which reads the selections in customerClassList, componentClassList
 * and sortTypeList at call time. Responses land in getDataSucceed, which replaces mList on page
 * one and appends otherwise. Results from launched screens come back through onActivityResult,
 * keyed by request and result codes.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SampleCustomClassificationScreenAdapter
import com.talvanix.supersend.adapter.SampleRoomAdapter
import com.talvanix.supersend.adapter.SampleSortTypeAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.CustomClassSampleFilterBean
import com.talvanix.supersend.bean.SampleRoomBean
import com.talvanix.supersend.bean.SampleRoomDetailBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getSampleDetailIntent
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.ActionShareDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.layout_sample_room.*
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * 我的样品间(管理自已的样品)
 */
class SampleRoomFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {


    /**
     * Stores type in the arguments under "type". onCreateView reads it back and uses "0" when it
     * is absent or null, and only "1" changes the layout in initView.
     */
    companion object {
        fun newInstance(type: String?): SampleRoomFragment {
            val fragment = SampleRoomFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * showMaskLayout notifies this listener whenever the dim mask is shown or hidden. hideFilter
     * hides the mask without notifying it.
     */
    private var mMaskListener: MaskListener? = null

    /**
     * Labels for the composition filter. Entry 0 (全部, "all") must stay first because the selection
     * logic and requestData treat index 0 as the exclusive all-option. The other labels are sent
     * to the server unchanged in ingredientList.
     */
    private var component = mutableListOf(
        "全部",
        "P:100%",
        "C:100%",
        "R:100%",
        "T:95%SP:5%",
        "C:95%SP:5%",
        "R:95%SP:5%",
        "T:50%R:50%",
        "T:65%R:35%",
        "T:70%R:30%",
        "T:40%C:60%",
        "T:50%C:50%",
        "T:65%C:35%",
        "T:70%C:30%"
    )
    /**
     * Filled from component in initClassification, with only index 0 selected at the start.
     */
    private var componentClassList = mutableListOf<SelectedBean>()
    private var customerClassList = mutableListOf<SelectedBean>()//自定义分类
    private var sortTypeList = mutableListOf<SelectedBean>()//排序
    /**
     * Read once when the fragment is constructed and used only for the rightSampleManage check in
     * initView. The request methods read the user from UserDbService again at call time, so they
     * see later changes.
     */
    private var user: User7 = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()

    fun setMaskListener(mMaskListener: MaskListener) {
        this.mMaskListener = mMaskListener
    }

    private var type = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read here so that initView, which runs later in onActivityCreated, already sees the
        // right mode.
        type = arguments?.getString("type") ?: "0"
        return inflater.inflate(R.layout.layout_sample_room, container, false)
    }

    /**
     * The order matters. initView creates the adapters that the callbacks of requestData and
     * requestCustomClass notify, and it fills the filter lists that requestData reads.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData(page, size)
        requestCustomClass()
    }

    private fun initView() {
        // Type "1" sizes a spacer to the status bar height, shows the scan entry and hides back.
        // Other types only set the list's bottom margin: 60 when the user has rightSampleManage, 0
        // otherwise. Margins set through LayoutParams are in pixels.
        if (type == "1") {
            topView.visibility = View.VISIBLE
            val statusBarHeight: Int = StatusBarUtil.getStatusBarHeight(context)
            val params: LinearLayout.LayoutParams = topView.layoutParams as LinearLayout.LayoutParams
            params.height = statusBarHeight
            topView.layoutParams = params
            scanLayout.visibility = View.VISIBLE
            ivBack.visibility = View.GONE
            val swipeParams = swipeToLoadLayout.layoutParams as RelativeLayout.LayoutParams
            swipeParams.bottomMargin = 50
            swipeToLoadLayout.layoutParams = swipeParams
        } else {
            if (user.rightSampleManage) {
                val swipeParams = swipeToLoadLayout.layoutParams as RelativeLayout.LayoutParams
                swipeParams.bottomMargin = 60
                swipeToLoadLayout.layoutParams = swipeParams
            } else {
                val swipeParams = swipeToLoadLayout.layoutParams as RelativeLayout.LayoutParams
                swipeParams.bottomMargin = 0
                swipeToLoadLayout.layoutParams = swipeParams
            }
        }
        tvVersion.text = versionName
        val layoutManager = LinearLayoutManager(context)
        swipe_target.layoutManager = layoutManager
        // mList is passed in here. Later it is only changed in place and followed by
        // notifyDataSetChanged; it is never reassigned.
        val adapter = SampleRoomAdapter(activity!!, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SampleRoomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = (activity as BaseActivity).getSampleDetailIntent()
                intent.putExtra("sampleId", mList[position].sampleId)
                // onActivityResult reloads page one when request code 78 comes back with result
                // code 34.
                activity!!.startActivityForResult(intent, 78)
            }
        })
        adapter.notifyDataSetChanged()

        val list = ArrayList<String>()
        list.add("编辑")
        list.add("复制")
        list.add("删除")
        // The chosen menu index maps to the labels in list: 0 edits, 1 copies and 2 deletes.
        // position is the row that was tapped, captured when the menu opens.
        adapter.setOnItemClickMoreLitener(object : SampleRoomAdapter.OnItemMoreClickLitener {
            override fun onItemClick(view: View, position: Int) {
                ActionBottomDialog(activity as BaseActivity).builder(list)
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            when (pos) {
                                0 -> {
                                    editSample(position)
                                }
                                1 -> {
                                    copySample(position)
                                }
                                2 -> {
                                    deleteSample(position)
                                }
                            }
                        }
                    })
                    .show()
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        ivBack.click {
            activity!!.finish()
        }
        scanLayout.click {
            val intent = Intent(context, CaptureActivity::class.java)
            activity!!.startActivityForResult(intent, 0)
        }

        // Tapping the dim mask closes both filter panels and reports the mask as hidden.
        maskLayout.click {
            filterCustomerComponentClassContentLayout.visibility = View.GONE
            filterSortContentLayout.visibility = View.GONE
            showMaskLayout(false)
        }

        // Opens the same product picker as batch print, but with request code 6677, which
        // onActivityResult turns into a batch share request.
        ivShare.click {
            val intent = Intent(activity, BatchPrintSampleProductActivity::class.java)
            activity?.startActivityForResult(intent, 6677)
        }

        // Both print choices use request code 7899. onActivityResult forwards the returned list to
        // the Bluetooth print screen in either case.
        ivPrint.click {
            ActionBottomDialog(activity as BaseActivity)
                .builder(mutableListOf("批量打印产品", "批量打印色号"))
                .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                    override fun onItemClick(btDialog: Button, pos: Int) {
                        when (pos) {
                            0 -> {
                                val intent =
                                    Intent(activity, BatchPrintSampleProductActivity::class.java)
                                activity?.startActivityForResult(intent, 7899)
                            }
                            1 -> {
                                val intent = Intent(activity, BatchSelectSampleActivity::class.java)
                                activity?.startActivityForResult(intent, 7899)
                            }
                        }
                    }
                }).show()
        }
        // Only editor action id 3 starts a new search from page one. Returning false leaves the
        // action unconsumed, so its default handling still runs.
        etSearch.setOnEditorActionListener { _, i, _ ->
            if (i == 3) {
                page = 1
                requestData(page, size)
            }
            false
        }
        // These fill componentClassList and sortTypeList, which requestData reads.
        initClassification()
        initSort()
    }

    //隐藏筛选
    fun hideFilter() {
        // Unlike showMaskLayout, this hides the mask without calling mMaskListener, so the
        // listener is not told that the mask went away.
        filterCustomerComponentClassContentLayout.visibility = View.GONE
        filterSortContentLayout.visibility = View.GONE
        maskLayout.visibility = View.GONE
    }

    private fun showMaskLayout(b: Boolean) {
        maskLayout.visibility = if (b) View.VISIBLE else View.GONE
        mMaskListener?.onChange(b)
    }

    private fun initClassification() {
        // Toggles the classification panel and the mask together so they stay in step.
        classificationLayout.click {
            if (filterCustomerComponentClassContentLayout.visibility == View.VISIBLE) {
                filterCustomerComponentClassContentLayout.visibility = View.GONE
                showMaskLayout(false)
            } else {
                filterCustomerComponentClassContentLayout.visibility = View.VISIBLE
                showMaskLayout(true)
            }
        }
        //自定义分类
        val customerClassAdapter = SampleCustomClassificationScreenAdapter(activity!!, customerClassList)
        // Six cells per row.
        rvCustomerClass.layoutManager = GridLayoutManager(context, 6)
        rvCustomerClass.adapter = customerClassAdapter
        customerClassAdapter.setOnItemClickLitener(object : SampleCustomClassificationScreenAdapter.OnItemClickLitener {
            override fun onItemClick(view: TextView, position: Int) {
                Logger.d("test", "position:$position")
                // Index 0 is the exclusive all-option. Tapping it clears every other choice.
                // Tapping another item toggles it, then sets index 0 to the opposite of whether
                // anything is selected. Example with [全部, A, B] and only 全部 on: tapping A finds 全部
                // still on, so A ends on and 全部 off. Tapping A again leaves nothing on, so 全部
                // turns back on.
                if (position < 0) {
                    return
                } else if (position == 0) {
                    for (bean in customerClassList) {
                        bean.isSelected = false
                    }
                    customerClassList[position].isSelected = true
                } else {
                    customerClassList[position].isSelected = !customerClassList[position].isSelected!!
                    var b = false
                    for (bean in customerClassList) {
                        if (bean.isSelected) {
                            b = true
                        }
                    }
                    customerClassList[0].isSelected = !b
                }
                rvCustomerClass.adapter.notifyDataSetChanged()
                // Joins the selected labels with commas and drops the trailing one, so A and B
                // give "A,B". The panel header shows this after its fixed title.
                var content = ""
                for (bean in customerClassList) {
                    if (bean.isSelected) {
                        content += bean.content + ","
                    }
                }
                if (content != "") {
                    content = content.substring(0, content.length - 1)
                }
                tvCustomerClassContent.text = "自定义分类  $content"
            }
        })
        //成分分类
        componentClassList.clear()
        for (i in component.indices) {
            val s = component[i]
            componentClassList.add(SelectedBean(s, i == 0))
        }
        val inflater = LayoutInflater.from(activity)
        // FlowLayout tag adapter. getView reads the bean at position from componentClassList and
        // copies its isSelected onto the tag's TextView.
        rvComponentClass.adapter = object : TagAdapter<SelectedBean>(componentClassList) {
            override fun getView(parent: FlowLayout, position: Int, s: SelectedBean): View {
                val view = inflater.inflate(
                    R.layout.item_rv_component_classification_sample_screen,
                    rvComponentClass,
                    false
                )
                val tv1 = view.findViewById<TextView>(R.id.tv_1)
                tv1.text = componentClassList[position].content
                tv1.isSelected = componentClassList[position].isSelected!!
                return view
            }
        }
        // Follows the same all-option rule as the custom classification list. Returning true marks
        // the tag click as handled.
        rvComponentClass.setOnTagClickListener { _, position, _ ->
            Logger.d("test", "position:$position")
            if (position == 0) {
                for (bean in componentClassList) {
                    bean.isSelected = false
                }
                componentClassList[position].isSelected = true
            } else {
                componentClassList[position].isSelected = !componentClassList[position].isSelected!!
                var b = false
                for (bean in componentClassList) {
                    if (bean.isSelected) {
                        b = true
                    }
                }
                componentClassList[0].isSelected = !b
            }
            rvComponentClass.adapter.notifyDataChanged()
            var content = ""
            for (bean in componentClassList) {
                if (bean.isSelected) {
                    content += bean.content + ","
                }
            }
            if (content != "") {
                content = content.substring(0, content.length - 1)
            }
            tvComponentClassContent.text = "成分分类  $content"
            true
        }

        // Reset only changes selection state and header text; nothing is requested until 完成 or
        // another refresh. The size checks matter for the custom list, which stays empty until
        // requestCustomClass succeeds.
        btResetCustomerClass.click {//重置
            //自定义分类
            for (bean in customerClassList) {
                bean.isSelected = false
            }
            if (customerClassList.size > 0) {
                customerClassList[0].isSelected = true
            }
            rvCustomerClass?.adapter?.notifyDataSetChanged()
            tvCustomerClassContent.text = "自定义分类"
            //成分分类
            for (bean in componentClassList) {
                bean.isSelected = false
            }
            if (componentClassList.size > 0) {
                componentClassList[0].isSelected = true
            }
            rvComponentClass.adapter.notifyDataChanged()
            tvComponentClassContent.text = "成分分类"
        }
        btFinishCustomerClass.click {//完成
            showMaskLayout(false)
            filterCustomerComponentClassContentLayout.visibility = View.GONE
            var bb = false
            // Starting at 1 skips the all-option, so the classification tab is highlighted only
            // when a real filter is chosen.
            for (i in 1 until customerClassList.size) {
                if (customerClassList[i].isSelected) {
                    bb = true
                    break
                }
            }
            var cc = false
            for (i in 1 until componentClassList.size) {
                if (componentClassList[i].isSelected) {
                    cc = true
                    break
                }
            }
            tvClassification.isSelected = bb || cc
            ivClassification.isSelected = bb || cc
            // Any filter change restarts from page one, so getDataSucceed replaces the list
            // instead of appending.
            page = 1
            requestData(page, size)
        }
    }

    private fun initSort() {
        // The tab starts highlighted because one sort is selected from the start: created-time
        // descending, at index 3.
        ivSort.isSelected = true
        tvSort.isSelected = true
        sortTypeList.clear()
        // requestData matches these label strings to pick the sort field, so each label must stay
        // identical there. Index 3 is the default.
        sortTypeList.add(SelectedBean("按编号排序正序", false))
        sortTypeList.add(SelectedBean("按编号排序倒序", false))
        sortTypeList.add(SelectedBean("按创建时间正序", false))
        sortTypeList.add(SelectedBean("按创建时间倒序", true))

        val customerClassAdapter = SampleSortTypeAdapter(activity!!, sortTypeList)
        rvSort.layoutManager = GridLayoutManager(context, 2)
        rvSort.adapter = customerClassAdapter

        customerClassAdapter.setOnItemClickLitener(object : SampleSortTypeAdapter.OnItemClickLitener {
            override fun onItemClick(view: TextView, position: Int) {
                Logger.d("test", "position:$position")
                if (position < 0) {
                    return
                }
                // Single choice: clear every item, then mark the tapped one. The choice takes
                // effect on the next requestData, including a pull-to-refresh, even if 完成 is never
                // pressed. The classification lists behave the same way.
                for (bean in sortTypeList) {
                    bean.isSelected = false
                }
                sortTypeList[position].isSelected = true
                rvSort.adapter.notifyDataSetChanged()
            }
        })

        sortLayout.click {
            if (filterSortContentLayout.visibility == View.VISIBLE) {
                filterSortContentLayout.visibility = View.GONE
                showMaskLayout(false)
            } else {
                filterSortContentLayout.visibility = View.VISIBLE
                showMaskLayout(true)
            }
        }
        // Restores the default created-time descending choice without requesting data.
        btResetSort.click {//重置
            for (bean in sortTypeList) {
                bean.isSelected = false
            }
            if (sortTypeList.size > 3) {
                sortTypeList[3].isSelected = true
            }
            rvSort?.adapter?.notifyDataSetChanged()
        }
        btFinishSort.click {//完成
            showMaskLayout(false)
            filterSortContentLayout.visibility = View.GONE
            ivSort.isSelected = true
            page = 1
            requestData(page, size)
        }
    }

    /**
     * Restarts at page one. getDataSucceed clears mList when the response arrives.
     */
    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    /**
     * Advances page before requesting. If the request fails, onError in requestData steps page
     * back, so the same page is asked for again next time.
     */
    override fun onLoadMore() {
        page++
        requestData(page, size)
    }

    /**
     * Captures the row object before the request, so the success callback removes that object, not
     * whatever sits at position by then.
     */
    private fun deleteSample(position: Int) {
        val item = mList[position]
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).getUser().baseToken)
        json.put("sampleId", mList[position].sampleId)
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestDeleteSample,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("sample", "data:$data")
                    toast("删除成功")
                    // Removes locally the sample captured when the menu opened; the list is not
                    // fetched again.
                    mList.remove(item)
                    swipe_target?.adapter?.notifyDataSetChanged()
                }

                override fun onError(meg: String?) {
                    Logger.d("sample", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Asks whether to copy the color numbers and images too. 是 copies with them and 否 without;
     * both go through executeCopyWithPhoto.
     */
    private fun copySample(position: Int) {
        ActionConfirmExplainDialog.newInstance()
            .build(context!!, "提示", "是否同时复制色号以及图片？", "是", "否")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    executeCopyWithPhoto(position, true)
                }
            })
            .setOnCancelListener(object : ActionConfirmExplainDialog.OnCancelListener {
                override fun onCancel() {
                    executeCopyWithPhoto(position, false)
                }
            }).show()
    }

    /**
     * Loads the full detail of the sample and opens the sample editor with an altered copy of it.
     */
    private fun executeCopyWithPhoto(position: Int, withPhoto: Boolean) {
        val json = JSONObject()
        val user = UserDbService.getInstance(activity!!).getUser()
        json.put("baseToken", user.baseToken)
        json.put("privateImageOperatorId", user.id)
        json.put("sampleId", mList[position].sampleId)
        // Logs a copy of the request with baseToken removed, so the token is not written to the
        // log.
        Logger.d("sample", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestSampleDetail,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("sample", "data:$data")
                    val bean = Gson().fromJson<SampleRoomDetailBean>(
                        data.toString(),
                        SampleRoomDetailBean::class.java
                    )
                    val result = bean.result

                    if(activity == null){//某些情况下，这可能为null；
                        return
                    }
                    val intent = (activity!! as BaseActivity).getSampleIntent()
                    // Clearing sampleId and the supplier and factory row ids gives the editor a
                    // bean with none of the existing identifiers. When withPhoto is false, the
                    // color print images are dropped too. A null result still reaches the editor
                    // as a null extra.
                    if (result != null) {
                        result.sampleId = null
                        if (!withPhoto) {
                            result.colorPrintImageList = null
                        }
                        if (result.supplierList != null) {
                            for (supplier in result.supplierList!!) {
                                supplier.sampleSupplierId = null
                            }
                        }
                        if (result.factoryList != null) {
                            for (factory in result.factoryList!!) {
                                factory.sampleFactoryId = null
                            }
                        }
                    }
                    intent.putExtra("intentBean", result)
                    startActivity(intent)
                }

                override fun onError(meg: String?) {
                    Logger.d("sample", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Sends the same detail request as copying, but passes the result to the editor unchanged, ids
     * included.
     */
    private fun editSample(position: Int) {
        val json = JSONObject()
        val user = UserDbService.getInstance(activity!!).getUser()
        json.put("baseToken", user.baseToken)
        json.put("privateImageOperatorId", user.id)
        json.put("sampleId", mList[position].sampleId)
        Logger.d("sample", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestSampleDetail,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("sample", "data:$data")
                    val bean = Gson().fromJson<SampleRoomDetailBean>(
                        data.toString(),
                        SampleRoomDetailBean::class.java
                    )
                    val result = bean.result
                    if(activity == null){//某些情况下，这可能为null；
                        return
                    }

                    val intent = (activity as BaseActivity).getSampleIntent()
                    intent.putExtra("intentBean", result)
                    startActivity(intent)
                }

                override fun onError(meg: String?) {
                    Logger.d("sample", "error:$meg")
                    // Checks activity before showing the toast, because the fragment may be
                    // detached when the response arrives.
                    activity?.let { ToastUtils.showShort(it, KeyInterface.ERROR) }
                }
            })
    }

    /**
     * page is shared by every load path. size stays at 10 rows per request.
     */
    private var page = 1
    private var size = 10
    private val mList = mutableListOf<AddNewSampleBean>()

    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        json.put(
            "baseToken",
            UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser().baseToken
        )
          json.put(
            "companyId",
            UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser().companyId
        )
        json.put("page", page)
        json.put("size", size)
        json.put("filter", etSearch.text.toString().trim())
        // A filter array is sent only when the list is non-empty and its all-option is off;
        // otherwise the key is left out. accumulate on a key that is not yet present stores the
        // array just as put would.
        if (customerClassList.size > 0 && !customerClassList[0].isSelected) {
            val array = JSONArray()
            customerClassList.filter { it.isSelected }.forEach {
                array.put(it.content)
            }
            json.accumulate("sampleTypeList", array)
        }
        if (componentClassList.size > 0 && !componentClassList[0].isSelected) {
            val array = JSONArray()
            componentClassList.filter { it.isSelected }.forEach {
                array.put(it.content)
            }
            json.accumulate("ingredientList", array)
        }
        // Maps the single selected sort label to one field. Number order sets productNoSort and
        // creation-time order sets timeSort: "1" for the ascending labels (正序) and "0" for the
        // descending ones (倒序). The default, index 3, sends timeSort "0".
        for (bean in sortTypeList) {
            if (bean.isSelected) {
                when (bean.content) {
                    "按编号排序正序" -> json.put("productNoSort", "1")
                    "按编号排序倒序" -> json.put("productNoSort", "0")
                    "按创建时间正序" -> json.put("timeSort", "1")
                    "按创建时间倒序" -> json.put("timeSort", "0")
                }
            }
        }

        Logger.d("sample", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestSampleList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    // Both spinner flags are cleared because the same request serves refresh and
                    // load-more. The ?. calls skip them when the view is gone.
                    swipeToLoadLayout?.isRefreshing = false
                    swipeToLoadLayout?.isLoadingMore = false
                    Logger.d("sample", "data:$data")
                    val bean =
                        Gson().fromJson<SampleRoomBean>(data.toString(), SampleRoomBean::class.java)
                    getDataSucceed(bean.result)
                }

                override fun onError(meg: String?) {
                    // Steps page back only when a later page fails and no other request has moved
                    // page since, so the next load-more asks for the same page again. Example:
                    // page 3 fails while page is still 3, so page becomes 2.
                    if (page > 1 && this@SampleRoomFragment.page == page) this@SampleRoomFragment.page = page - 1
                    swipeToLoadLayout?.isRefreshing = false
                    swipeToLoadLayout?.isLoadingMore = false
                    Logger.d("sample", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Uses the page field, not the page that was requested, to choose between replacing and
     * appending. A null result leaves the list and the empty view untouched.
     */
    private fun getDataSucceed(result: SampleRoomBean.ResultBean?) {
        if (result == null) return
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(result.sampleList)
        swipe_target?.adapter?.notifyDataSetChanged()
        // The empty view shows only when the merged list has no rows.
        llEmptyView?.visibility =
            if (mList != null && mList.size == 0) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 34 with result 88 opens the search result screen, but only when "data" is a
        // non-empty string.
        if (requestCode == 34 && resultCode == 88) {
            data ?: return
            if (data.getStringExtra("data") != null && data.getStringExtra("data") != "") {
                val rst = data.getStringExtra("data")
                val intent = Intent(context, SampleRoomSearchResultActivity::class.java)
                intent.putExtra("data", rst)
                startActivity(intent)
            }
        }
        if (requestCode == 78 && resultCode == 34) {
            page = 1
            requestData(page, size)
        }
        if (requestCode == 7899 && resultCode == 7899) {
            data ?: return
            // Request 7899 with result 7899 passes the picked samples unchanged to the Bluetooth
            // print screen.
            val list = data.getSerializableExtra("list") as MutableList<AddNewSampleBean>
            val intent = Intent(activity, SampleBlueToothPrintCustomActivity::class.java)
            intent.putExtra("list", list as Serializable)
            startActivity(intent)
        }
        // Request 6677 with result 7899 is the batch share path.
        if (requestCode == 6677 && resultCode == 7899) {
            data ?: return

            val list: MutableList<AddNewSampleBean> =
                data.getSerializableExtra("list") as MutableList<AddNewSampleBean>

            Logger.d("test", "批量分享：" + list.size)
            //请求后台获取批量分享结果，再弹出分享窗口

            var sampleIds = ""
            list.forEach {
                sampleIds += it.sampleId + ","
            }
            // The share image is the first sample's firstColorPrintImage. It is an empty string
            // when the list is empty or that image fails the isNotNull check.
            val image =
                if (list.size > 0 && list[0].firstColorPrintImage.isNotNull()) list[0].firstColorPrintImage else ""

            requestShareBatch(sampleIds, list.size, image)
        }
    }

    /**
     * 批量分享
     */
    private fun requestShareBatch(sampleIds: String, size: Int, image: String) {
        // Sends the ids with batch flag "1" and the operator and company details. The returned
        // result string then goes to the share dialog along with the sample count and the image.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.id.toString())
        json.put("operatorName", user.name.toString())
        json.put("companyId", user.companyId.toString())
        json.put("companyName", user.companyName.toString())
        json.put("equipment", KeyInterface.EQUIPMENT)//设备
        json.put("sampleIds", sampleIds)//样品ids
        json.put("shareFrom", "1")
        json.put("whetherBatchShare", "1")//1：批量
        Logger.d("test", "请求批量分享 json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestShareBatch,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求批量分享 data:$data")
                    // optString returns an empty string when result is missing, so the dialog
                    // opens in that case too.
                    val result = data.optString("result")
                    showShareDialog(result, size, image)
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "请求批量分享 error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * 显示分享窗口
     * @param address 分享后的地址
     */
    private fun showShareDialog(address: String, size: Int, image: String?) {
        ActionShareDialog().build((activity as BaseActivity), address, size, image).show()
    }

    /**
     * 获取自定义分类
     */
    private fun requestCustomClass() {
        // Returns early when activity is null, because the user lookup below uses the activity as
        // its context.
        if(activity == null){//某些情况下，这可能为null；
            return
        }
        val user = UserDbService.getInstance(activity!!).getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestSampleScreen,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("customClassification", "data:$data")
                    val customClassficationBean = Gson().fromJson(
                        data.toString(),
                        CustomClassSampleFilterBean::class.java
                    )
                    // Replaces the whole list, so earlier custom selections are lost. When result
                    // is null the list stays empty, and requestData and reset then skip the custom
                    // filter. Otherwise 全部 goes first and selected, so index 0 keeps its
                    // all-option role.
                    customerClassList.clear()
                    if (customClassficationBean.result != null) {
                        customerClassList.add(SelectedBean("全部", true))
                        for (s in customClassficationBean.result) {
                            customerClassList.add(SelectedBean(s))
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

    /**
     * Implemented by the host to react when the fragment's mask is shown (true) or hidden (false).
     */
    interface MaskListener {
        fun onChange(b: Boolean)
    }
}
