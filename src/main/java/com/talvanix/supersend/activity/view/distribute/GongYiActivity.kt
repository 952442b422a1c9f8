/*
 * Builds the create-or-edit screen for one process requirement attached to an order. getData reads
 * the order and flags from the launching intent, and initView wires the widgets. onCreate then
 * either re-displays an existing record or loads the tech lists, and it also loads material names
 * for a picker. The chosen process lives in techName, shared by two lists whose selections exclude
 * each other. Factory and follower values come back from child screens through onActivityResult,
 * and the equivalent quantity is recomputed whenever the number or the unit changes. Saving runs
 * checkData and then posts a SaveWashingRequest; both save and delete set result 66 and finish.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BaseRequireActivity
import com.talvanix.supersend.activity.view.distribute.whereabouts.FactoryMineActivity
import com.talvanix.supersend.adapter.GongYiCustomOtherTechAdapter
import com.talvanix.supersend.adapter.GridSelectTechAdapter
import com.talvanix.supersend.bean.CustomizeTechListBean
import com.talvanix.supersend.bean.SystemTechListBean
import com.talvanix.supersend.bean.TechListBean
import com.talvanix.supersend.bean.distribute.SaveMaterialRequestList
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveWashingRequest
import com.talvanix.supersend.bean.distribute.getWashRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Calculation
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_gongyi.*

import org.json.JSONObject

/**
 * Every request this screen sends carries the user's baseToken read from UserDbService, together
 * with the fixed type value.
 */
class GongYiActivity : BaseRequireActivity() {
    /**
     * Left empty: this screen takes no action on this callback from BaseRequireActivity.
     */
    override fun getThrowNumSucceed(throwNum: String?) {

    }
    /**
     * Holds the last equivalent quantity from Calculation. It is overwritten on every recompute,
     * and requestSaveTech sends it as equalNumber.
     */
    internal var finalEqualNum = 0.0
    /**
     * The unit picker, built once in initCustomOptionPicker and shown from llDyeUnit.
     */
    private var pvCustomOptions: OptionsPickerView<*>? = null
    private var OtherTechAdapter: GridSelectTechAdapter? = null
    /**
     * Holds the user-defined processes shown in customtechRV. requestTechList or reshowData fills
     * it, add and delete requests change it, and the per-item selected flag marks the chosen
     * process.
     */
    private var customerTechList: MutableList<CustomizeTechListBean> = ArrayList()
    private var orderBean: SaveOrderRequest? = null
    /**
     * This is a val, so the grid adapter keeps the same list reference; every refresh changes its
     * contents in place instead of replacing the list.
     */
    private val OtherTechnologyList: MutableList<SystemTechListBean> = ArrayList()
    /**
     * Sent as processType or techType in the list, add, delete and re-display requests.
     */
    private val type = "3"
    private val gson = Gson()
    /**
     * Empty means a new record. initView sets it from the intent's technologyId, and reshowData
     * overwrites it with the server's value.
     */
    private var techId = ""
    /**
     * These width and grams fields are copied from orderBean in getData and passed unchanged to
     * every calculationEqualNum call. They stay empty when the intent carries no orderBean.
     */
    private var basicWidth = ""
    private var basicWidthType = ""
    private var minWidthInch = ""
    private var maxWidthInch = ""
    private var widthShowType = ""
    private var basicGrams = ""
    private var basicGram = ""
    private var gramsShowType = ""
    /**
     * Sent as followerIds and followerNames. They come from the follower screen, from re-display,
     * or from the logged-in user when sendType is not "1".
     */
    private var followId = ""
    private var followName = ""
    /**
     * The single chosen process name from either list. An empty string means nothing is chosen,
     * and checkData then blocks the save.
     */
    private var techName = ""
    /**
     * Defaults to "1". Any other value hides follower selection and fills the follower from the
     * current user in initView.
     */
    private var sendType = "1"
    /**
     * Stays null unless an orderBean was passed. A null kind passes both tests in initView, so it
     * takes the same branch as any value other than "1" or "".
     */
    private var kind:String? = null
    /**
     * Material names for the ivSelectMaterialGrey picker. refreshMaterialList appends to it after
     * its request returns.
     */
    private var selectMaterialGreyList:MutableList<String> = ArrayList<String>()
    /**
     * The order matters. getData must run first because initView reads kind, sendType and
     * orderTypeEnum. techId is only known after initView has read the intent, so the branch below
     * must come after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gongyi)


        getData()
        initView()
        // Only one of the two requests runs. Both fill the same lists, and reshowData also marks
        // the saved selection.
        if (techId != "") {
            requestReShowData(techId)
        } else {
            requestTechList()
        }
        refreshMaterialList()
    }


    /**
     * Asks the server for this type's system and custom processes and pushes them into the two
     * adapters.
     */
    private fun requestTechList() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("userId", UserDbService.getInstance(this).user.id)
        json.put("processType", type)
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTechList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), TechListBean::class.java)
                // The system list is replaced: cleared first, then refilled.
                OtherTechnologyList.clear()
                if (bean.systemTechList != null){
                    OtherTechnologyList.addAll(bean.systemTechList)
                }
                if (OtherTechAdapter != null) OtherTechAdapter?.notifyDataSetChanged()

                // The custom list is appended to without clearing, so it adds to whatever
                // customerTechList already holds.
                if (bean.customizeTechList != null){
                    customerTechList.addAll(bean.customizeTechList)
                }
                // The adapter is checked because the response could arrive before initView
                // attached it.
                if (customtechRV.adapter != null) customtechRV.adapter!!.notifyDataSetChanged()

            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        btNext.setText("保存")

        initPhotoSetting(this,3)

        // Sets the follower from the logged-in user's id and name and hides the follower picker,
        // so checkData skips the follower check.
        if (sendType != "1"){
            val login = UserDbService.getInstance(this).user
            selectFollower.visibility = View.GONE
            followId = login.id.toString()
            followName = login.name.toString()
        }
        // Chooses the target unit that getTarget later returns for every equivalent-quantity label
        // and calculation. For example, kind "1" or "" takes the else branch.
        if (kind != "1" &&  kind != ""){
            setTarget("公斤")
            tvEqualDye.text = "等价数量：0公斤"
        }else{
            setTarget("米")
            tvEqualDye.text = "等价数量：0米"
        }
        // The !! throws if getGreyNumTypeList returns null. The picker keeps this list and writes
        // the chosen entry into tvUnitDye.
        val greyNumTypeList: MutableList<String> = getGreyNumTypeList()!!
        initCustomOptionPicker(greyNumTypeList)

        // When the order has samples, the first sample's unit becomes the default unit.
        if (orderBean?.sampleInfoList != null) {
            if (orderBean?.sampleInfoList!!.size > 0){
                tvUnitDye.text = orderBean?.sampleInfoList!![0].unit
            }
        }
        // A technologyId extra puts the screen in edit mode and sets the techId that onCreate
        // checks next.
        if (intent.getStringExtra("technologyId") != null) {
            techId = intent.getStringExtra("technologyId") as String
            toolbarTitle.text = "编辑工艺要求"
            tv_delete.visibility = View.VISIBLE
        } else {
            toolbarTitle.text = "工艺要求"
            tv_delete.visibility = View.GONE
        }
        // When orderTypeEnum is "3", the number, equal-number and volume inputs are hidden.
        // tvXingXing becomes visible, and checkData and requestSaveTech use that visibility to
        // require at least one picture.
        if (orderTypeEnum == "3"){
            numberLayout.visibility = View.GONE
            equalNumLayout.visibility = View.GONE
            colorPicture.text = "客户样(限3张)"
            tvXingXing.visibility = View.VISIBLE
            volumeLayout.visibility = View.GONE
        }
        // Request code 34889 is matched in onActivityResult together with result code 65.
        selectFactoryLayout.click {
            val intent3 = Intent(this, FactoryMineActivity::class.java)
            intent3.putExtra("type", "3")
            startActivityForResult(intent3, 34889)
        }

        // Request code 123 is matched with result code 88. The current values are passed as "" +
        // value, so null fields arrive as strings.
        selectFollower.click {
            val intent2 = Intent(this, FollowerList2Activity::class.java)
            intent2.putExtra("technologyId", "" + techId)
            intent2.putExtra("factoryId", "" + factoryId)
            intent2.putExtra("followId", "" + followId)
            intent2.putExtra("followName", "" + followName)
            startActivityForResult(intent2, 123)
        }

        // The label text itself is the tax state. requestSaveTech maps a label containing "不" to
        // whetherIncludeTax "0", and any other label to "1".
        unitPriceLayout.click {
            if (tvUnitPrice.text.toString().contains("不")) {
                tvUnitPrice.text = "含税加工单价"
            } else {
                tvUnitPrice.text = "不含税加工单价"
            }
        }

        // The IME done action adds the typed custom process. Returning false lets the editor's
        // default handling continue.
        etRemark.setOnEditorActionListener { p0, actionId, p2 ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addCustomOtherTech()
            }
            false
        }

        // Updates the character counter against the fixed "/20" shown in the label.
        etRemark.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    tvTextNumber.text = s.length.toString() + "/20"
                }
            }
        })

        tvMakeSure.click {
            addCustomOtherTech()
        }

        iv_back.setOnClickListener { finish() }

        llDyeUnit.setOnClickListener {
            pvCustomOptions?.show()
        }
        // Recomputes on every edit, passing the trimmed number, the current unit label and the
        // target unit.
        etProductNum.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {

                finalEqualNum = Calculation!!.calculationEqualNum(this@GongYiActivity,
                                etProductNum.text.toString().trim(), tvUnitDye.text.toString(), getTarget()!!,
                                basicWidth, basicWidthType, minWidthInch, maxWidthInch, widthShowType,
                                basicGrams, basicGram, gramsShowType,null,null)
                tvEqualDye.text = "等价数量：" + finalEqualNum + getTarget()!!
            }


        })

        // The !! throws when no orderBean was passed, because requestSaveTech needs the order id.
        btNext.noDoubleClick {
            if (!checkData()) return@noDoubleClick
            requestSaveTech(orderBean!!.orderId!!, techId)
        }

        otherTechnologyRV.layoutManager = GridLayoutManager(this, 3)

        OtherTechAdapter = GridSelectTechAdapter(this, OtherTechnologyList)
        otherTechnologyRV.adapter = OtherTechAdapter
        // Single selection across the grid. Tapping the selected item clears it and techName;
        // tapping another item selects only that one. For example, with item 1 selected, tapping 1
        // leaves all unselected and techName set to "".
        OtherTechAdapter?.setOnItemClickLitener(object : GridSelectTechAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (i in 0 until OtherTechnologyList.size) {
                    if (i == position) {
                        if (OtherTechnologyList[i].isSelected) {
                            OtherTechnologyList[i].isSelected = false
                            techName = ""
                        } else {
                            OtherTechnologyList[i].isSelected = true
                            techName = OtherTechnologyList[i].techName
                        }
                    } else {
                        OtherTechnologyList[i].isSelected = false
                    }
                }
                OtherTechAdapter?.notifyDataSetChanged()

                // Clears every custom selection, so only one process across both lists can back
                // techName.
                for (bean in customerTechList) {
                    bean.selected = false
                }
                customtechRV.adapter!!.notifyDataSetChanged()
            }
        })
        customtechRV.layoutManager = LinearLayoutManager(this)
        var mCustomAdapterNew = GongYiCustomOtherTechAdapter(this, customerTechList)
        customtechRV.adapter = mCustomAdapterNew
        // Mirrors the grid handler: it selects one custom process and then clears all grid
        // selections.
        mCustomAdapterNew.setOnItemClickLitener(object : GongYiCustomOtherTechAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                for (i in 0 until customerTechList.size) {
                    if (i == position) {
                        if (customerTechList[i].selected) {
                            customerTechList[i].selected = false
                            techName = ""
                        } else {
                            customerTechList[i].selected = true
                            techName = customerTechList[i].processContent
                        }
                    } else {
                        customerTechList[i].selected = false
                    }
                }
                mCustomAdapterNew.notifyDataSetChanged()

                for (bean in OtherTechnologyList) {
                    bean.isSelected = false
                }
                OtherTechAdapter?.notifyDataSetChanged()
            }

        })

        mCustomAdapterNew.setOnItemDeletekLitener(object : GongYiCustomOtherTechAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                // The position is bounds-checked before the list is indexed.
                if (position < customerTechList.size) requestDeleteCustomOtherTech(position)
            }
        })

        tv_delete.setOnClickListener {
            showDelectDialog("")
        }

        ivSelectMaterialGrey.click {
            // Nothing opens until refreshMaterialList has delivered names, so early taps do
            // nothing.
            if (selectMaterialGreyList.size == 0){
                return@click
            }
            OptionPickerModel(this).initCustomOptionPicker(selectMaterialGreyList,"selectMaterialGreyList",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            etMaterialGreyName.setText(cardItem.get(options1))
                        }
                    }).show()
        }
    }

    /**
     * Deletes the custom process at pos on the server, then drops it from the list.
     */
    private fun requestDeleteCustomOtherTech(pos: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        // The item is captured before the request, so removal targets that object even if
        // positions shift before the response.
        val item = customerTechList[pos]
        json.put("customizeProcessId", item.customizeProcessId)
        OkHttpUtil().postJson(ApiConfig.requestDeleteCustomOtherTech, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:" + data.toString())
                // techName is cleared only when the removed item was the one selected.
                if (customerTechList.remove(item) && item.selected) techName = ""
                customtechRV.adapter!!.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:" + meg)
                ToastUtils.showShort(this@GongYiActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * Adds the trimmed remark as a custom process. A blank remark is ignored, and a remark that
     * exactly equals an existing processContent shows a toast instead of sending a request.
     */
    private fun addCustomOtherTech() {
        val remarkContent = etRemark.text.toString().trim()
        if (remarkContent == "") return
        var isRepeat = false
        for (bean in customerTechList) {
            if (bean.processContent == remarkContent) {
                isRepeat = true
                ToastUtils.showShort(this, "不能重复添加")
                break
            }
        }
        if (!isRepeat) requestAddCustomOtherTech(remarkContent)
    }

    /**
     * The server's "result" string is passed as the third constructor argument of the new,
     * unselected entry. The input is cleared only after the request succeeds.
     */
    private fun requestAddCustomOtherTech(remarkContent: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("userId", UserDbService.getInstance(this).user.id)
        json.put("processContent", remarkContent)
        json.put("processType", type)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestAddCustomOtherTech, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:" + data.toString())
                val optString = data.optString("result")
                customerTechList.add(CustomizeTechListBean(remarkContent, false, optString))
                customtechRV.adapter!!.notifyDataSetChanged()
                etRemark.setText("")
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:" + meg)
                ToastUtils.showShort(this@GongYiActivity, KeyInterface.ERROR)
            }
        })
    }


    /**
     * Deletes the record identified by techId and type. On success it sets result 66 and finishes,
     * just as a save does.
     */
    override fun deleteRequire() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("techType", type)
        json.put("technologyId", techId)
        OkHttpUtil().postJson(ApiConfig.deleteProcessById, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("wash", "工艺data:" + data.toString())
                ToastUtils.showShort(this@GongYiActivity, "删除成功")
                setResult(66)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("wash", "工艺error:" + meg)
                ToastUtils.showShort(this@GongYiActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Loads the saved record for techId and fills the form from it.
     */
    private fun requestReShowData(techId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("techType", type)
        json.put("technologyId", techId)
        OkHttpUtil.getInstance().postJson(ApiConfig.getOtherTechById, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("wash", "工艺回显data:" + data.toString())
                // getQiniuToken is called with the picture lists before the form is filled.
                BasePresenter().getQiniuToken(datasPic,datasPic2,datasPic3, picture1, picture2, picture3)
                val getWashBean = gson.fromJson(data.toString(), getWashRequest::class.java)
                reshowData(getWashBean)
            }

            override fun onError(meg: String?) {
                Logger.d("wash", "工艺回显error:" + meg)
                ToastUtils.showShort(this@GongYiActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Nothing happens when the bean or its washed part is null.
     */
    private fun reshowData(bean: getWashRequest?) {
        if (bean == null) return
        if (bean.result.washed != null) {
            val washed = bean.result.washed
            techId = washed.techId.toString() + ""

            // Keeping washId lets requestSaveTech send it, so the save targets this record.
            washId = washed.id.toString() + ""

            followId = bean.result.followerIds?:""
            followName = bean.result.followerNames?:""
            tvFollow.text = followName

            factoryName = bean.result.factoryName?:""
            factoryId = bean.result.factoryId?:""
            factoryAbbreviation = bean.result.factoryAbbreviation?:""
            tvFactory.text = factoryName

            rebackShowPicture(washed.images)

            if (washed.productVolume.isNotNull()) etVolume.setText("" + washed.productVolume)
            etProductNum.setText("" + washed.productNumber)
            tvUnitDye.text = washed.unit
            // The number and unit must be set first, because the recompute reads them from the
            // views.
            finalEqualNum = Calculation!!.calculationEqualNum(this@GongYiActivity,
                    etProductNum.text.toString().trim(), tvUnitDye.text.toString(), getTarget()!!,
                    basicWidth, basicWidthType, minWidthInch, maxWidthInch, widthShowType,
                    basicGrams, basicGram, gramsShowType,null,null)
            tvEqualDye.text = "等价数量：" + finalEqualNum + getTarget()!!

            if (washed.price != null) etUnitPriceDye.setText("" + washed.price)
            // Only "1" gets the label without "不". Any other value or null gets the label
            // containing "不", which saves back as "0".
            if (washed.whetherIncludeTax == "1") {
                tvUnitPrice.text = "含税加工单价"
            } else {
                tvUnitPrice.text = "不含税加工单价"
            }
            remark.setText(washed.doc)

            if (bean.result.techName != null) {
                techName = bean.result.techName
            }
            if (bean.result.systemTechList != null){
                // Appended without clearing, unlike in requestTechList.
                OtherTechnologyList.addAll(bean.result.systemTechList)
            }

            // Marks every system process whose name equals the saved techName. The loop below does
            // the same for custom processes, so a name present in both lists gets selected in
            // both.
            for (bean2 in OtherTechnologyList) {
                if (bean2.techName == bean.result.techName) {
                    bean2.isSelected = true
                }
            }
            if (OtherTechAdapter != null) OtherTechAdapter?.notifyDataSetChanged()

            if (bean.result.customizeProcessList != null){
                customerTechList.addAll(bean.result.customizeProcessList)
            }
            for (bean3 in customerTechList) {
                if (bean3.processContent == bean.result.techName) {
                    bean3.selected = true
                }
            }
            if (customtechRV.adapter != null) customtechRV.adapter!!.notifyDataSetChanged()
            etMaterialGreyName.setText(bean.result.washed.materialNo)
        }

    }

    /**
     * Stays empty for a new record. Only reshowData sets it.
     */
    private var washId = ""
    /**
     * Builds the save request from the current form and posts it. It returns early, without
     * posting, when a required picture is missing.
     */
    private fun requestSaveTech(orderId: String, techId: String) {
        val bean = SaveWashingRequest()
        bean.baseToken = UserDbService.getInstance(this).user.baseToken
        bean.orderId = orderId
        bean.technologyId = techId
        bean.saveTechWashedExRequest.washedId = washId
        bean.saveTechWashedExRequest.unit = tvUnitDye.text.toString().trim()
        bean.saveTechWashedExRequest.price = etUnitPriceDye.text.toString().trim()
        // For example, when the label contains "不", whetherIncludeTax is sent as "0".
        if (tvUnitPrice.text.toString().contains("不")) {
            bean.saveTechWashedExRequest.whetherIncludeTax = "0"
        } else {
            bean.saveTechWashedExRequest.whetherIncludeTax = "1"
        }
        bean.saveTechWashedExRequest.doc = remark.text.toString().trim()
        // Volume, number and equal number are sent only when the inputs are shown, that is, when
        // orderTypeEnum is not "3". The equal number is recomputed here so it matches the current
        // fields.
        if (orderTypeEnum != "3"){
            bean.saveTechWashedExRequest.productVolume = etVolume.text.toString().trim()
            bean.saveTechWashedExRequest.productNumber = etProductNum.text.toString().trim()
            finalEqualNum = Calculation!!.calculationEqualNum(this,
                    etProductNum.text.toString().trim(), tvUnitDye.text.toString(),getTarget()!!,
                    basicWidth, basicWidthType, minWidthInch, maxWidthInch, widthShowType,
                    basicGrams, basicGram, gramsShowType,null,null)
            bean.saveTechWashedExRequest.equalNumber = finalEqualNum.toString() + ""
        }
        // getPicture123 runs before getPictureList, which supplies the URLs.
        getPicture123()
        bean.saveTechWashedExRequest.images = PhotoUtils.getPictureURL(getPictureList())
        // This second picture check uses the built URLs rather than checkData's getPicDataList.
        if (tvXingXing.visibility == View.VISIBLE) {
            if (bean.saveTechWashedExRequest.images.isNotNull() == false){
                toast("客户样不能为空")
                return
            }
        }

        bean.techProcessRequest.followerIds = followId
        bean.techProcessRequest.followerNames = followName
        bean.techProcessRequest.factoryAbbreviation = factoryAbbreviation
        bean.techProcessRequest.factoryId = factoryId
        bean.techProcessRequest.factoryName = factoryName

        bean.techName = techName
        bean.saveTechWashedExRequest.materialNo = etMaterialGreyName.text.toString().trim()

        // Only the selected custom processes are sent. For example, [A selected, B not] becomes
        // ["A"].
        bean.techProcessRequest.customizeProcessList.clear()
        val collect = customerTechList.filter { it.selected }
        for (bean1 in collect) {
            bean.techProcessRequest.customizeProcessList.add(bean1.processContent)
        }
        val json = gson.toJson(bean)
        Logger.d("wash", "工艺json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.saveEditWashing, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("wash", "工艺data:" + data.toString())
                // getQiniuToken is called again after a successful save, before the screen closes
                // with result 66.
                BasePresenter().getQiniuToken(datasPic,datasPic2,datasPic3, picture1, picture2, picture3)
                ToastUtils.showShort(this@GongYiActivity, "保存成功")
                setResult(66)

                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("wash", "工艺error:" + meg)
                ToastUtils.showShort(this@GongYiActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Set by the factory screen result or by reshowData, and sent in techProcessRequest.
     */
    private var factoryId = ""
    private var factoryName = ""
    private var factoryAbbreviation = ""
    /**
     * Validates the form in a fixed order and stops at the first failure, which shows its own
     * message. Checks on hidden inputs are skipped: product number when numberLayout is hidden,
     * pictures when tvXingXing is hidden, and follower when selectFollower is hidden.
     */
    private fun checkData(): Boolean {
        if (numberLayout.visibility == View.VISIBLE){
            if (etProductNum.text.toString().trim() == "") {
                ToastUtils.showShort(this, "成品数量不能为空")
                return false
            }
        }

        if (tvXingXing.visibility == View.VISIBLE) {
            if (getPicDataList().size == 0) {
                ToastUtils.showShort(this, "请添加图片")
                return false
            }
        }

        // A false from checkEmpty counts as a failure.
        if (tvFactory.checkEmpty("加工厂不能为空") == false) return false
        if (selectFollower.visibility == View.VISIBLE) {
            if (tvFollow.checkEmpty(getString(R.string.follow) + "不能为空") == false) return false
        }
        if (techName == "") {
            toast("工序不能为空")
            return false
        }
        return true
    }

    /**
     * Builds the unit picker over cardItem. Its select listener writes the chosen entry into
     * tvUnitDye.
     */
    private fun initCustomOptionPicker(cardItem:MutableList<String>): OptionsPickerView<Any> {
        pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            tvUnitDye.text = cardItem[options1]
        })
                .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {

                    override fun customLayout(v: View) {
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        val cancel = v.findViewById<TextView>(R.id.iv_cancel)
                        // returnData runs first, so the select listener updates tvUnitDye before
                        // the recompute reads it.
                        tvFinish.setOnClickListener {
                            pvCustomOptions?.returnData()
                            pvCustomOptions?.dismiss()
                            finalEqualNum = Calculation!!.calculationEqualNum(this@GongYiActivity,
                                    etProductNum.text.toString().trim(), tvUnitDye.text.toString(), getTarget()!!,
                                    basicWidth, basicWidthType, minWidthInch, maxWidthInch, widthShowType,
                                    basicGrams, basicGram, gramsShowType,null,null)
                            tvEqualDye.text =  "等价数量：" + finalEqualNum + getTarget()!!
                        }
                        cancel.setOnClickListener { pvCustomOptions?.dismiss() }
                    }
                })
                .isDialog(true)
                .build<Any>()
        // The cast fits the picker's generic setPicker signature. The entries are used only as the
        // strings in cardItem.
        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)
        return pvCustomOptions as OptionsPickerView<Any>
    }

    /**
     * "3" switches the form to picture-required mode, and it is compared in initView and
     * requestSaveTech.
     */
    private var orderTypeEnum: String = ""

    /**
     * Copies order data and flags from the intent. It must run before initView.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getSerializableExtra("orderBean") != null) {
            orderBean = intent.getSerializableExtra("orderBean") as SaveOrderRequest
            // Each !! throws if the order bean lacks that field.
            basicWidth = orderBean?.width!!
            basicWidthType = orderBean?.widthRequirement!!
            minWidthInch = orderBean?.minWidthInch!!
            maxWidthInch = orderBean?.maxWidthInch!!
            widthShowType = orderBean?.widthShowType!!
            basicGrams = orderBean?.grams!!
            basicGram = orderBean?.gram!!
            gramsShowType = orderBean?.gramsShowType!!
            kind = orderBean?.kind!!
        }
        if (intent.getStringExtra("orderTypeEnum") != null) {
            orderTypeEnum = intent.getStringExtra("orderTypeEnum") as String
        }

        // A missing extra gives "1", which keeps the follower picker.
        sendType = intent.getStringExtra("sendType")?:"1"
    }


    /**
     * Photo results are handled first, then the factory and follower results, each by request and
     * result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (getImageUriFromCamera() != null) {
                // A camera capture is cropped with the 1, 1 aspect arguments. The result comes
                // back under CROP_IMAGE_U.
                cropImage(getImageUriFromCamera()!!, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data,getRlAdapter(),getImgList(),isEdit(),getEditPosition())
        }

        if (requestCode == 34889 && resultCode == 65){
            if (data == null) return
            // Each extra replaces the current value only when present, so a partial result keeps
            // the older fields.
            if (data.getStringExtra("factoryAbbreviation") != null){
                factoryAbbreviation = data.getStringExtra("factoryAbbreviation")as String
            }
            if (data.getStringExtra("factoryName") != null){
                factoryName = data.getStringExtra("factoryName")as String
            }
            if (data.getStringExtra("factoryId") != null){
                factoryId = data.getStringExtra("factoryId")as String
            }
            tvFactory.text = factoryName
        }
        // The follower result updates both the sent values and the label that checkData inspects.
        if (requestCode == 123 && resultCode == 88){
            if (data == null) return
            if (data.getStringExtra("followId") != null){
                followId = data.getStringExtra("followId")as String
            }
            if (data.getStringExtra("followName") != null){
                followName = data.getStringExtra("followName")as String
            }
            tvFollow.text = followName
        }
    }
    /**
     * Fetches the order's materials and appends their names for the material picker. onCreate
     * calls it once.
     */
    private fun refreshMaterialList() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put ("orderId", orderBean?.orderId)
        Logger.d("Distribute", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getMaterialList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute", "刷新原料data:" + data.toString())

                val bean = gson.fromJson(data.toString(), SaveMaterialRequestList::class.java)
                val materialList = bean?.result?.materialList
                if (materialList != null) {
                    // Names are appended without clearing the list.
                    for (bean in materialList) {
                        selectMaterialGreyList.add(bean.name)
                    }

                }
            }

            override fun onError(meg: String?) {
                Logger.d("Distribute", "刷新原料error:" + meg)
            }
        })
    }
}
