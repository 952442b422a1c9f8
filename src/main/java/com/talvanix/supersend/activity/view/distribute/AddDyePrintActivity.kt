/*
 * Edits the extra processing steps attached to one dyeing (type "1") or printing (type "2")
 * technology of an order, then saves them together with a chosen factory and follower. initView
 * reads the intent extras and wires three lists: the color or pattern list shown by AddAdapter, a
 * fixed 16-entry grid of standard steps whose chosen names live in otherTechSelectedList, and
 * user-defined steps in customerTechList. When a technologyId is passed in, onCreate loads the
 * saved detail and the color or pattern list; otherwise it loads only the user-defined steps.
 * Child screens report back through onActivityResult with request codes 401, 34889 and 123, which
 * update techId, the factory fields and the follower fields that saveOtherTech later sends. A
 * self-reposting handler task redraws the color or pattern list every five seconds until onDestroy
 * removes it.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.whereabouts.FactoryMineActivity
import com.talvanix.supersend.adapter.AddAdapter
import com.talvanix.supersend.adapter.GridMultiselectAdapter
import com.talvanix.supersend.adapter.customOtherTechAdapter
import com.talvanix.supersend.bean.CustomOtherTechBean
import com.talvanix.supersend.bean.CustomizeTechListBean
import com.talvanix.supersend.bean.distribute.SaveColorOtherTech
import com.talvanix.supersend.bean.distribute.SaveColoringList
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SavePrintingList
import com.talvanix.supersend.bean.distribute.getColorOtherTech
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_dye.*

import org.json.JSONObject

/**
 * 其他工序添加
 */
class AddDyePrintActivity : BaseActivity() {
    /**
     * Shared view of colorList and printList; the refresh callback and the five-second runnable
     * both call notifyDataSetChanged on it.
     */
    private var addAdapter: AddAdapter? = null//染色/印花列表适配器
    private var ColoringBean: SaveColoringList? = null
    private var PrintingBean: SavePrintingList? = null//印花工序列表
    private var orderBean: SaveOrderRequest? = null
    private var OtherTechAdapter: GridMultiselectAdapter? = null//其他工艺适配器
    /**
     * Order matters: saveOtherTech and getOtherTechSucceed map index 0 to processShaomao through
     * index 15 to processHongpei, so inserting or reordering an entry changes which request flag
     * each grid cell drives.
     */
    private val OtherTechnologyList = mutableListOf<String>("烧毛","食毛","中定浆边","中定切边","成定浆边","成定切边","喷雾(成品)","预缩(成品)",
            "大片","喷墨","丝光","减量","退煮","轧光","罐蒸","烘焙")//其他工艺固定展示列表
    /**
     * Holds entry names from OtherTechnologyList, not indexes; it is toggled on grid taps and
     * filled from the loaded detail, and saveOtherTech tests membership by name.
     */
    private var otherTechSelectedList: MutableList<String> = mutableListOf()//已选工艺固定列表
    /**
     * Each item's selected flag decides whether its processContent goes into customizeProcessList
     * when saving; the same list instance is handed to customOtherTechAdapter.
     */
    private var customerTechList:MutableList<CustomizeTechListBean> = mutableListOf()//自定义工序
    private val colorList:MutableList<SaveColoringList.Result.ColoringBriefInfo> = mutableListOf()// 染色列表
    private val printList:MutableList<SavePrintingList.Result.PrintingBriefInfo> = mutableListOf()//印花列表
    /**
     * Toolbar title, set from type in initView.
     */
    private var typeStr = "染色"
    /**
     * "1" selects dyeing endpoints and DyeRequireActivity, "2" selects printing endpoints and
     * PrintingRequireActivity; it is overwritten from the required "type" intent extra.
     */
    private var type = "1"
    /**
     * Empty until it comes from the intent or from a 402 result; saveOtherTech refuses to save
     * while it is empty and sends it through toInt, so it must hold digits.
     */
    private var techId = ""
    /**
     * Passed through unchanged to the requirement screens.
     */
    private var orderTypeEnum = ""
    private var gson = Gson()
    /**
     * Factory fields are filled from the loaded detail or from the factory picker, and are sent
     * as-is on save.
     */
    private var factoryId = ""
    private var factoryName = ""
    private var factoryAbbreviation = ""

    /**
     * Follower id and name shown in tvFollow and sent as followerIds and followerNames.
     */
    private var followId=""
    private var followName=""

    /**
     * Any value other than "1" makes getOtherTechSucceed hide the follower picker and use the
     * logged-in user as follower.
     */
    private var sendType="1"

    /**
     * Handler bound to the main thread's looper, so the runnable runs on the UI thread.
     */
    private val handler = Handler()
    /**
     * Reposts itself after each run, so once started it redraws the list every 5000 ms until
     * onDestroy removes it.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            addAdapter?.notifyDataSetChanged()
            handler.postDelayed(this, (5000).toLong())
        }
    }

    /**
     * initView must run before the branch below because it copies type and technologyId from the
     * intent into the fields the branch reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dye)
        initView()

        // First redraw after 100 ms; later ones follow every five seconds.
        handler.postDelayed(runnable, 100)

        // 获取染色 or 印花列表
        if (techId != "") {
            // With an existing technology, the user-defined steps come from the detail response,
            // so requestCustomOtherTech is not called here.
            requestDetail(type, techId)
            requestRefreshList()
        }else{
            requestCustomOtherTech()
        }
    }

    //查询自定义工艺
    private fun requestCustomOtherTech() {
        // Posts token, user id and processType, then replaces customerTechList with the response's
        // result and redraws it through the adapter attached in initView.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("userId", UserDbService.getInstance(this).user.id)
        json.put("processType", type)//1染色 2印花
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestCustomOtherTechList, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("TAG", "data:$data")
                        val bean = Gson().fromJson(data.toString(), CustomOtherTechBean::class.java)
                        customerTechList.clear()
                        // clear before addAll, so calling this again replaces the list rather than
                        // appending to it.
                        customerTechList.addAll(bean.result)
                        customtechRV?.adapter?.notifyDataSetChanged()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("TAG", "error:$meg")
                        KeyInterface.ERROR.toast()
                    }
                })
    }

    //刷新列表
    private fun requestRefreshList() {
        //获取列表
        val url: String = when (type) {
            "1" -> ApiConfig.getColorList
            "2" -> ApiConfig.getPrintList
            else -> ""
        }

        // Sends the token and the current techId to the list endpoint chosen above by type.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId", techId)
        Logger.d("Add", "json:$json")
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Add", "列表data:$data")
                Logger.d("Add", "type:$type")
                // Only types "1" and "2" are parsed; each branch clears its list before refilling
                // it, so reloading after every 402 result does not duplicate rows.
                when (type) {
                    "1" -> {
                        ColoringBean = gson.fromJson(data.toString(), SaveColoringList::class.java)
                        colorList.clear()
                        colorList.addAll(ColoringBean!!.result.coloringBriefInfoList)
                        addAdapter?.notifyDataSetChanged()
                    }
                    "2" -> {
                        PrintingBean = gson.fromJson(data.toString(), SavePrintingList::class.java)
                        printList.clear()
                        printList.addAll(PrintingBean!!.result.printingBriefInfoList)
                        addAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("Add", "列表error:$meg")
                ToastUtils.showShort(this@AddDyePrintActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Reads the intent extras, sets the labels for the current type, and attaches adapters and
     * click handlers; a missing "type" extra fails at the non-null assertion.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        btNext.text = "保存"
        //点击的类型
        if (intent != null) {
            type = intent.getStringExtra("type")!!
            if (intent.getSerializableExtra("orderBean") != null) {
                orderBean = intent.getSerializableExtra("orderBean") as SaveOrderRequest
                Logger.d("test", "层级2" + orderBean!!.width)
            }
            if (intent.getStringExtra("technologyId") != null) {
                techId = intent.getStringExtra("technologyId")
            }
            if (intent.getStringExtra("orderTypeEnum") != null) {
                orderTypeEnum = intent.getStringExtra("orderTypeEnum")
            }
            // Defaults to "1" when the caller passes no sendType.
            sendType=intent.getStringExtra("sendType")?:"1"
        }
        when (type) {
            "1" -> {
                typeStr = "染色"
                tvAdd.text = "+添加颜色"
            }
            "2" -> {
                typeStr = "印花"
                tvAdd.text = "+添加花型"
            }
        }
        toolbarTitle.text = typeStr
        //获取列表
        AddColorRV.layoutManager = LinearLayoutManager(this)
        // The adapter receives both lists by reference, so the clear-and-fill in
        // requestRefreshList changes what it shows after the next notify.
        addAdapter = AddAdapter(this@AddDyePrintActivity, colorList, printList)
        AddColorRV.adapter = addAdapter
        // Tapping a row reopens the requirement screen for that coloringId or printingId under
        // request code 401; a 402 reply reloads the list.
        addAdapter!!.setOnItemClickLitener(object : AddAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                when (type) {
                    "1" -> {
                        val intent = Intent(this@AddDyePrintActivity, DyeRequireActivity::class.java)
                        intent.putExtra("orderBean", orderBean)
                        if (techId != "") {
                            intent.putExtra("technologyId", techId)
                        }
                        intent.putExtra("orderTypeEnum", orderTypeEnum)
                        intent.putExtra("coloringId", "" + colorList[position].coloringId)
                        startActivityForResult(intent, 401)
                    }
                    "2" -> {
                        val intent = Intent(this@AddDyePrintActivity, PrintingRequireActivity::class.java)
                        intent.putExtra("orderBean", orderBean)
                        if (techId != "") {
                            intent.putExtra("technologyId", techId)
                        }
                        intent.putExtra("orderTypeEnum", orderTypeEnum)
                        intent.putExtra("printingId", "" + printList[position].printingId)
                        startActivityForResult(intent, 401)
                    }
                }
            }
        })

        //其他工艺列表
        otherTechnologyRV.layoutManager = GridLayoutManager(this, 3)
        // The grid adapter keeps its own highlight state, toggled by multiselectBt, next to the
        // name list kept here; both are toggled on every tap so they stay in step.
        OtherTechAdapter = GridMultiselectAdapter(this@AddDyePrintActivity, OtherTechnologyList)
        otherTechnologyRV.adapter = OtherTechAdapter
        OtherTechAdapter?.setOnItemClickLitener(object : GridMultiselectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                OtherTechAdapter?.multiselectBt(position)

                Logger.d("Add", "otherTechSelectedList:$otherTechSelectedList")
                // Toggle by name: tapping index 2 once adds "中定浆边", and tapping it again removes
                // it.
                if (otherTechSelectedList.contains(OtherTechnologyList[position])) {
                    otherTechSelectedList.remove(OtherTechnologyList[position])
                } else {
                    otherTechSelectedList.add(OtherTechnologyList[position])
                }
                Logger.d("Add", "otherTechSelectedList:$otherTechSelectedList")
            }
        })

        //自定义工序
        customtechRV.layoutManager = LinearLayoutManager(this)
        val customAdapter = customOtherTechAdapter(this@AddDyePrintActivity, customerTechList)
        customtechRV.adapter = customAdapter
        customAdapter.setOnItemClickLitener(object : customOtherTechAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Only flips local state; the server learns the choice when saveOtherTech sends
                // the selected items.
                customerTechList[position].selected = !customerTechList[position].selected
                customAdapter.notifyItemChanged(position)
            }
        })

        customAdapter.setOnItemDeletekLitener(object : customOtherTechAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                // Checks the position first, because requestDeleteCustomOtherTech reads
                // customerTechList[pos] directly.
                if (position < customerTechList.size) {
                    requestDeleteCustomOtherTech(position)
                }
            }
        })

        //选择加工厂
        selectFactoryLayout.click {
            // Factory picker runs with type "3" under request code 34889; onActivityResult only
            // accepts result code 65.
            startActivityForResult(Intent(this@AddDyePrintActivity, FactoryMineActivity::class.java)
                    .putExtra("type","3"), 34889)
        }
        selectFollower.click {
            // Passes the current technology, factory and follower so the list can start from them;
            // the reply comes back as request 123 with result code 88.
            val intent = Intent(this@AddDyePrintActivity, FollowerList2Activity::class.java)
            intent.putExtra("technologyId","" + techId)
            intent.putExtra("factoryId","" + factoryId)
            intent.putExtra("followId","" + followId)
            intent.putExtra("followName","" + followName)
            startActivityForResult(intent, 123)
        }

        //自定义工序备注添加
        tvMakeSure.setOnClickListener { addCustomOtherTech() }
        // Returns false, so the DONE action is not marked as consumed after the custom step is
        // added.
        etRemark.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addCustomOtherTech()
            }
            false
        }

        etRemark.addTextChangedListener(object :mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the trimmed-free character count, e.g. "7/20" for seven typed
                    // characters; the limit is not checked in this listener.
                    tvTextNumber.text = s.length.toString() +"/20"
                }
            }
        })

        iv_back.setOnClickListener { finish() }
        // The dialog comes from BaseActivity; the deletion itself runs in deleteSure below.
        tv_delete.setOnClickListener {
            showDelectDialog("")
        }

        // Opens the requirement screen without a coloringId or printingId, so a new color or
        // pattern is created; passes technologyId only when one already exists.
        rlAddProcess.setOnClickListener {
            when (type) {
                "1" -> {
                    val intent = Intent(this@AddDyePrintActivity, DyeRequireActivity::class.java)
                    intent.putExtra("orderBean", orderBean)
                    intent.putExtra("orderTypeEnum", orderTypeEnum)
                    if (techId != "") {
                        intent.putExtra("technologyId", techId)
                    }
                    startActivityForResult(intent, 401)
                }
                "2" -> {
                    val intent2 = Intent(this@AddDyePrintActivity, PrintingRequireActivity::class.java)
                    intent2.putExtra("orderBean", orderBean)
                    intent2.putExtra("orderTypeEnum", orderTypeEnum)
                    if (techId != "") {
                        intent2.putExtra("technologyId", techId)
                    }
                    startActivityForResult(intent2, 401)
                }
            }
        }
        // Save runs through noDoubleClick, so rapid repeated taps do not fire repeated saves.
        btNext.noDoubleClick {
            saveOtherTech()
        }

        //收展
        tvOpenClose.click {
            // Toggles on the button label: "展开" shows the standard grid, the custom list and the
            // input row, and any other label hides all three.
            if (tvOpenClose.text.toString().trim() == "展开"){
                tvOpenClose.text = "收拢"
                otherTechnologyRV.visibility = View.VISIBLE
                customtechRV.visibility = View.VISIBLE
                customerTechnologyLayout.visibility = View.VISIBLE
            }else{
                tvOpenClose.text = "展开"
                otherTechnologyRV.visibility = View.GONE
                customtechRV.visibility = View.GONE
                customerTechnologyLayout.visibility = View.GONE
            }
        }

    }

    //删除对应位置工艺
    private fun requestDeleteCustomOtherTech(pos: Int) {
        // The item is captured before the request, so on success exactly that object is removed
        // even if positions shift while the request is pending.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        val item = customerTechList[pos]
        json.put("customizeProcessId", item.customizeProcessId)
        OkHttpUtil().postJson(ApiConfig.requestDeleteCustomOtherTech, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:$data")
                customerTechList.remove(item)
                customtechRV.adapter.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    //添加自定义工艺
    private fun addCustomOtherTech() {
        // The input is trimmed; blank input does nothing, and text equal to an existing
        // processContent only shows a toast and sends no request.
        val remark = etRemark.text.toString().trim()
        if (remark != "") {
            var isContain = false
            for (bean in customerTechList) {
                if (bean.processContent == remark) {
                    ToastUtils.showShort(this, "不能重复添加")
                    isContain = true
                    break
                }
            }
            if (!isContain)
                requestAddCustomOtherTech(remark)
        }
    }

    //请求添加自定义工艺
    private fun requestAddCustomOtherTech(remarkContent: String) {
        // Creates a custom step for the current type on the server.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("userId", UserDbService.getInstance(this).user.id)
        json.put("processContent", remarkContent)
        json.put("processType", type)//1染色 2印花
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestAddCustomOtherTech, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("TAG", "data:$data")
                        // The response's result string becomes the new item's customizeProcessId,
                        // which later deletion needs; the item starts unselected and the input box
                        // is cleared.
                        val id = data.optString("result")
                        customerTechList.add(CustomizeTechListBean(remarkContent, false, id))
                        customtechRV.adapter.notifyDataSetChanged()
                        etRemark.setText("")
                    }

                    override fun onError(meg: String?) {
                        Logger.d("TAG", "error:$meg")
                        KeyInterface.ERROR.toast()
                    }
                })
    }

    //保存额外工艺
    private fun saveOtherTech() {
        // Checks run in order: the color or pattern list must not be empty, a factory must be set,
        // a follower must be set only while its picker is visible, and then techId must be set.
        if (colorList.isEmpty() && printList.isEmpty()) {
            ToastUtils.showShort(this, "列表不能为空")
            return
        }

        if (!tvFactory.checkEmpty( "加工厂不能为空")) return

        if(selectFollower.visibility == View.VISIBLE) {
            if (!tvFollow.checkEmpty( "跟单不能为空")) return
        }

        // Every type other than "1" saves to the printing endpoint.
        val url: String = if (type == "1") ApiConfig.saveColoringOtherTech else ApiConfig.savePrintingOtherTech
        Logger.d("Add", "其他工序otherTechSelectedList:${otherTechSelectedList}")

        val bean = SaveColorOtherTech()

        // An empty techId means no color or pattern has been saved yet, so a type-specific toast
        // is shown and nothing is sent.
        if (techId == "") {
            when (type) {
                "1" -> ToastUtils.showShort(this, "请添加颜色")
                "2" -> ToastUtils.showShort(this, "请添加花型")
            }
            return
        } else {
            bean.orderTechRequest.followerIds = followId
            bean.orderTechRequest.followerNames = followName
            bean.orderTechRequest.factoryAbbreviation = factoryAbbreviation
            bean.orderTechRequest.factoryId = factoryId
            bean.orderTechRequest.factoryName = factoryName
            // Requires an orderBean with a non-null orderId; a screen opened without one fails
            // here.
            bean.orderTechRequest.orderId = orderBean!!.orderId!!
            bean.orderTechRequest.technologyId = techId.toInt()
            bean.baseToken = UserDbService.getInstance(this).user.baseToken
            // Each standard step is sent as the string "true" or "false", depending on whether its
            // name is in otherTechSelectedList.
            bean.orderTechRequest.processShaomao = if (otherTechSelectedList.contains(OtherTechnologyList[0])) "true" else "false"
            bean.orderTechRequest.processShimao = if (otherTechSelectedList.contains(OtherTechnologyList[1])) "true" else "false"
            bean.orderTechRequest.processZhongdingjiangbian = if (otherTechSelectedList.contains(OtherTechnologyList[2])) "true" else "false"
            bean.orderTechRequest.processZhongdingqiebian = if (otherTechSelectedList.contains(OtherTechnologyList[3])) "true" else "false"
            bean.orderTechRequest.processChengdingjiangbian = if (otherTechSelectedList.contains(OtherTechnologyList[4])) "true" else "false"
            bean.orderTechRequest.processChengdingqiebian = if (otherTechSelectedList.contains(OtherTechnologyList[5])) "true" else "false"
            bean.orderTechRequest.processPenwu = if (otherTechSelectedList.contains(OtherTechnologyList[6])) "true" else "false"
            bean.orderTechRequest.processYusuo = if (otherTechSelectedList.contains(OtherTechnologyList[7])) "true" else "false"
            bean.orderTechRequest.processDapian = if (otherTechSelectedList.contains(OtherTechnologyList[8])) "true" else "false"
            bean.orderTechRequest.processPenmo = if (otherTechSelectedList.contains(OtherTechnologyList[9])) "true" else "false"
            bean.orderTechRequest.processSiguang = if (otherTechSelectedList.contains(OtherTechnologyList[10])) "true" else "false"
            bean.orderTechRequest.processJianliang = if (otherTechSelectedList.contains(OtherTechnologyList[11])) "true" else "false"
            bean.orderTechRequest.processTuizhu = if (otherTechSelectedList.contains(OtherTechnologyList[12])) "true" else "false"
            bean.orderTechRequest.processZhaguang = if (otherTechSelectedList.contains(OtherTechnologyList[13])) "true" else "false"
            bean.orderTechRequest.processGuanzhen = if (otherTechSelectedList.contains(OtherTechnologyList[14])) "true" else "false"
            bean.orderTechRequest.processHongpei = if (otherTechSelectedList.contains(OtherTechnologyList[15])) "true" else "false"
            // Rebuilt from scratch on each save; with three custom items of which only the second
            // is selected, the request carries one content string.
            bean.orderTechRequest.customizeProcessList.clear()
            val selectedList = mutableListOf<CustomizeTechListBean>()
            customerTechList.forEach {
                if(it.selected)
                    selectedList.add(it)
            }

            selectedList.forEach {
                bean.orderTechRequest.customizeProcessList.add(it.processContent)
            }
            // The whole SaveColorOtherTech bean, token included, is serialized by Gson as the
            // request body.
            val otherTechJson = gson.toJson(bean)
            Logger.d("Add", "其他工序json:$otherTechJson")
            OkHttpUtil.getInstance().postJson(url, otherTechJson, object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("Add", "其他工序Data:$data")
                    "保存成功".toast()
                    // Result code 66 tells the caller the data changed; deletion returns the same
                    // code.
                    setResult(66)
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("Add", "其他工序error:$meg")
                    KeyInterface.ERROR.toast()
                }
            })
        }
    }

    //详情
    private fun requestDetail(type: String, techId: String) {
        // Requests the saved step settings for this technology; the parameters carry the same
        // values as the type and techId fields.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId", techId)
        json.put("techType", type)
        OkHttpUtil.getInstance().postJson(ApiConfig.getOtherTechById, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Add", "其他工序data:$data")
                val otherBean = gson.fromJson(data.toString(), getColorOtherTech::class.java)
                getOtherTechSucceed(otherBean)
            }

            override fun onError(meg: String?) {
                Logger.d("Add", "其他工序error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    //获取工艺详情
    private fun getOtherTechSucceed(otherBean: getColorOtherTech?) {
        Logger.d("Add", "otherBean:$otherBean")
        // Fills follower, factory, standard-step and custom-step state from the loaded detail; it
        // only runs once from onCreate, when the grid and lists are still empty.
        if (otherBean == null) return
        // For sendType other than "1", the follower picker is hidden and the logged-in user's id
        // and name are used, which also skips the follower check in saveOtherTech.
        if (sendType != "1"){
            val userBean =UserDbService.getInstance(this@AddDyePrintActivity).user
            selectFollower.visibility = View.GONE
            followId = userBean.id.toString()
            followName=userBean.name.toString()
        } else{
            followId = otherBean.result.followerIds ?: ""
            followName = otherBean.result.followerNames ?: ""
        }
        tvFollow.text = followName

        //加工厂
        factoryName = otherBean.result.factoryName ?: ""
        factoryId = otherBean.result.factoryId ?: ""
        factoryAbbreviation = otherBean.result.factoryAbbreviation ?: ""
        tvFactory.text = factoryName


        // Each "true" flag both toggles the grid highlight and adds the name, mirroring a tap;
        // since the grid starts unselected, toggling turns the cell on.
        if (otherBean.result.processShaomao == "true") {
            OtherTechAdapter?.multiselectBt(0)
            otherTechSelectedList.add(OtherTechnologyList[0])
        }
        if (otherBean.result.processShimao == "true") {
            OtherTechAdapter?.multiselectBt(1)
            otherTechSelectedList.add(OtherTechnologyList[1])
        }
        if (otherBean.result.processZhongdingjiangbian == "true") {
            OtherTechAdapter?.multiselectBt(2)
            otherTechSelectedList.add(OtherTechnologyList[2])
        }
        if (otherBean.result.processZhongdingqiebian == "true") {
            OtherTechAdapter?.multiselectBt(3)
            otherTechSelectedList.add(OtherTechnologyList[3])
        }
        if (otherBean.result.processChengdingjiangbian == "true") {
            OtherTechAdapter?.multiselectBt(4)
            otherTechSelectedList.add(OtherTechnologyList[4])
        }
        if (otherBean.result.processChengdingqiebian == "true") {
            OtherTechAdapter?.multiselectBt(5)
            otherTechSelectedList.add(OtherTechnologyList[5])
        }
        if (otherBean.result.processPenwu == "true") {
            OtherTechAdapter?.multiselectBt(6)
            otherTechSelectedList.add(OtherTechnologyList[6])
        }
        if (otherBean.result.processYusuo == "true") {
            OtherTechAdapter?.multiselectBt(7)
            otherTechSelectedList.add(OtherTechnologyList[7])
        }
        if (otherBean.result.processDapian == "true") {
            OtherTechAdapter?.multiselectBt(8)
            otherTechSelectedList.add(OtherTechnologyList[8])
        }
        if (otherBean.result.processPenmo == "true") {
            OtherTechAdapter?.multiselectBt(9)
            otherTechSelectedList.add(OtherTechnologyList[9])
        }
        if (otherBean.result.processSiguang == "true") {
            OtherTechAdapter?.multiselectBt(10)
            otherTechSelectedList.add(OtherTechnologyList[10])
        }
        if (otherBean.result.processJianliang == "true") {
            OtherTechAdapter?.multiselectBt(11)
            otherTechSelectedList.add(OtherTechnologyList[11])
        }
        if (otherBean.result.processTuizhu == "true") {
            OtherTechAdapter?.multiselectBt(12)
            otherTechSelectedList.add(OtherTechnologyList[12])
        }
        if (otherBean.result.processZhaguang == "true") {
            OtherTechAdapter?.multiselectBt(13)
            otherTechSelectedList.add(OtherTechnologyList[13])
        }
        if (otherBean.result.processGuanzhen == "true") {
            OtherTechAdapter?.multiselectBt(14)
            otherTechSelectedList.add(OtherTechnologyList[14])
        }
        if (otherBean.result.processHongpei == "true") {
            OtherTechAdapter?.multiselectBt(15)
            otherTechSelectedList.add(OtherTechnologyList[15])
        }

        // Entries whose whetherSelect is neither "true" nor "false" are skipped; the rest are
        // appended with their id so they can be deleted or re-saved.
        otherBean.result.customizeProcessList.forEach {
            if (it.whetherSelect == "true"){
                customerTechList.add(CustomizeTechListBean(it.processContent, true, it.customizeProcessId))
            }else if (it.whetherSelect == "false"){
                customerTechList.add(CustomizeTechListBean(it.processContent, false, it.customizeProcessId))
            }
        }
        customtechRV.adapter.notifyDataSetChanged()
    }

    /**
     * Handles three child replies: requirement screen (401/402), factory picker (34889/65) and
     * follower list (123/88); other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "requestCode:" + requestCode + "resultCode:" + resultCode)


        //染色要求返回
        if (requestCode == 401 && resultCode == 402) {
            if(data!=null){
                // The requirement screen returns the technology id, which for a new technology is
                // the first value techId receives; the list then reloads under that id.
                techId = data!!.getStringExtra("TechId")

                Logger.d("test", "techId:" + techId)
                requestRefreshList()
            }
        }

        //选择加工厂
        if (requestCode == 34889 && resultCode == 65) {
            if(data==null)return
            // Each field is overwritten only when its extra is present, so a reply lacking one of
            // them keeps the earlier value.
            if (data!!.getStringExtra("factoryAbbreviation") != null) {
                factoryAbbreviation = data!!.getStringExtra("factoryAbbreviation")
            }
            if (data!!.getStringExtra("factoryName") != null) {
                factoryName = data!!.getStringExtra("factoryName")
            }
            if (data!!.getStringExtra("factoryId") != null) {
                factoryId = data!!.getStringExtra("factoryId")
            }
            tvFactory.text = factoryName
        }



        //选择跟单
        if (requestCode == 123 && resultCode == 88) {
            if(data==null)return
            // As with the factory, a missing extra keeps the previous follower value.
            if (data!!.getStringExtra("followId") != null) {
                followId = data.getStringExtra("followId")
            }
            if (data!!.getStringExtra("followName") != null ) {
                followName = data.getStringExtra("followName")
            }
            tvFollow.text = followName
        }
    }

    /**
     * Deletes the whole technology of the given type; on success it returns result 66 and closes,
     * on failure it stays open with a toast.
     */
    private fun requestDeleteProcessId(s:String,technologyType:String) {
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId",s)
        json.put("techType",technologyType)
        OkHttpUtil().postJson(ApiConfig.deleteProcess,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute","data:${data.toString()}")
                ToastUtils.showShort(this@AddDyePrintActivity,"删除成功")

                setResult(66)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("Distribute","error:${meg}")
                ToastUtils.showShort(this@AddDyePrintActivity,"删除失败")
            }

        })
    }

    /**
     * Ignores the dialog's argument and deletes the current techId with the current type.
     */
    override fun deleteSure(s: String) {
        requestDeleteProcessId(techId,type)
    }

    override fun onDestroy() {
        // Removing the callbacks ends the five-second loop, so the runnable no longer touches the
        // adapter once the screen is destroyed.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
}
