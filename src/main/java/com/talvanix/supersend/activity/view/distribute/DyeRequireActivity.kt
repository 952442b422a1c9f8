/*
 * Collects and submits a dyeing requirement for one order. It either creates a new requirement or,
 * when a coloringId extra is present, edits a saved one. onCreate reads the order from the intent,
 * wires the form and its pickers, then loads the order's raw materials; the first material sets
 * the throw-quantity limit and unit. Every quantity change is converted to an equal quantity in
 * the target unit through Calculation.calculationEqualNum, using the order's width and gram
 * settings held in fields. Submitting validates the visible fields, first obtains a technologyId
 * from the server if there is none yet, copies the form into submitBean, posts it and finishes
 * with result code 402 carrying TechId.
 */
package com.talvanix.supersend.activity.view.distribute

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BaseRequireActivity
import com.talvanix.supersend.bean.distribute.DyeInit
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveMaterialRequestList
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveTechColoringExRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Calculation
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_dye_require.*
import org.json.JSONObject

/**
 * Uses members not declared in this class, such as initPhotoSetting, setTarget, target,
 * pictureList and the picture lists. It overrides deleteRequire and getThrowNumSucceed and
 * supplies the dyeing form and its server calls.
 */
class DyeRequireActivity : BaseRequireActivity() {
    /**
     * Unit picker for tvUnitDye. It is built once in initView and reused, and its finish button
     * also recomputes the finished-goods equal quantity.
     */
    var pvCustomOptions: OptionsPickerView<Any>? = null
    /**
     * Shared picker for the three option lists. initOtherPicker rebuilds it on every open so the
     * clicked list and its target view are bound.
     */
    var otherPicker: OptionsPickerView<Any>? = null
    //1为染色
    private val type = "1"
    /**
     * Request body. When editing it is replaced by the server copy, so fields the form does not
     * write keep their saved values on resubmit.
     */
    private var submitBean = SaveTechColoringExRequest()
    private val gson = Gson()
    /**
     * Empty until the intent supplies technologyId or requestInitTech fills it. btNext uses its
     * emptiness to decide whether to initialise before saving.
     */
    private var techId = ""
    /**
     * Non-empty only in edit mode. It also tells updateMaterialData to leave the form fields
     * untouched.
     */
    private var coloringId = ""
    /**
     * Expected to be present: onCreate and both save paths dereference it and its orderId with !!.
     */
    private var orderBean: SaveOrderRequest? = null
    //基础--门幅 单位
    var basicWidth = ""
    /**
     * Width settings copied from the order and passed unchanged into every equal-quantity
     * calculation.
     */
    var basicWidthType = ""
    //基础门幅（难做门幅）
    var minWidthInch = ""
    //基础门幅（易做门幅）
    var maxWidthInch = ""
    //基础门幅 展示类型（难易）
    var widthShowType = ""
    /**
     * Gram settings copied from the order and passed to every equal-quantity calculation alongside
     * the width values.
     */
    var basicGrams = ""
    var basicGram = ""
    var gramsShowType = ""
    /**
     * "1" or empty selects 米 as the target unit. Any other value selects 公斤, including null, which
     * is what remains when no order was passed.
     */
    private var kind: String? = null
    //等价后求出的总数量
    var finalEqualNum = 0.0
    //判断打样与批量
    private var orderTypeEnum = ""
    /**
     * Option lists shown by otherPicker. The chosen text is stored as-is in colorMete, size and
     * copyNumber.
     */
    private val colorNumberList = mutableListOf("ABC", "ABCD", "ABCDE")
    private val sizeList = mutableListOf("工厂尺寸", "15cm×15cm", "30cm×30cm", "40cm×40cm", "50cm×50cm")
    private val numberList = mutableListOf("一式两份", "一式三份", "一式四份", "一式五份")
    /** 投坯数量上限，取所选原料的数量 */
    private var maxThrowNumber = 0.0
    /**
     * Throw-quantity unit. It starts as 米, is then taken from the order's unit and finally from
     * the applied material, and is sent as materialUnit.
     */
    private var unit = "米"
    /**原料布名称*/
    var selectMaterialGreyNameList: MutableList<String> = mutableListOf()
    /**原料布集合*/
    var addMaterialList: MutableList<SaveMaterialRequest> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dye_require)
        // getData must run before initView, which reads kind, orderBean and orderTypeEnum.
        getData()
        initView()
        // Runs after the views exist because its response writes into them through
        // updateMaterialData.
        refreshMaterialList(orderBean!!.orderId!!)
    }

    private fun getData() {
        if (intent == null)
            return
        // Every one of these order fields is dereferenced with !!, so the passed order must carry
        // each of them.
        if (intent.getSerializableExtra("orderBean") != null) {
            orderBean = intent.getSerializableExtra("orderBean") as SaveOrderRequest
            basicWidth = orderBean!!.width!!
            basicWidthType = orderBean!!.widthRequirement!!
            minWidthInch = orderBean!!.minWidthInch!!
            maxWidthInch = orderBean!!.maxWidthInch!!
            widthShowType = orderBean!!.widthShowType!!

            basicGrams = orderBean!!.grams!!
            basicGram = orderBean!!.gram!!
            gramsShowType = orderBean!!.gramsShowType!!
            kind = orderBean!!.kind!!
        }
        if (intent.getStringExtra("orderTypeEnum") != null) {
            orderTypeEnum = intent.getStringExtra("orderTypeEnum") ?: ""
        }
        Logger.d("test", "dye    orderTypeEnum:$orderTypeEnum")
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this, 3)
        // Example: kind "2" gives 公斤, and the equal-quantity labels then end in that unit.
        val targetUnny = if (kind == "1" || kind == "") {
            "米"
        } else {
            "公斤"
        }
        setTarget(targetUnny)
        // In "3" mode the photo hint reads 限3张, and the quantity, equal, throw and volume sections
        // are hidden. checkData then skips their validation.
        if (orderTypeEnum == "3") {
            colorPicture2.text = "(限3张)"
            numberLayout.visibility = View.GONE
            equalNumPrintLayout.visibility = View.GONE
            throwNumberLayout.visibility = View.GONE
            volumeLayout.visibility = View.GONE
            DaYangLayout.visibility = View.VISIBLE
        }

        tvEqualDye.text = "等价数量：0$target"
        // The default form unit is the first sample's unit. With no samples the layout's initial
        // text stays.
        if (orderBean?.sampleInfoList != null && (orderBean?.sampleInfoList?.size ?: 0) > 0) {
            tvUnitDye.text = orderBean?.sampleInfoList!![0].unit
        }
        // The order's unit overrides the default 米 for the throw quantity and its label until a
        // material supplies its own.
        if (isNotNull(orderBean?.unit)) {
            unit = orderBean?.unit ?: unit
            tvThrowNum.text = "投坯数量(${orderBean?.unit})"
        }
        val greyNumTypeList = getGreyNumTypeList()
        // The unit picker is built here, before the listeners, so llDyeUnit has a picker to show.
        initCustomOptionPicker(greyNumTypeList!!)

        /** 单位 */
        llDyeUnit.setOnClickListener { pvCustomOptions?.show() }

        if (intent.getStringExtra("technologyId") != null) {
            techId = intent.getStringExtra("technologyId") ?: ""
        }
        //编辑单子
        if (intent.getStringExtra("coloringId") != null) {
            coloringId = intent.getStringExtra("coloringId") ?: ""
            // The detail loads asynchronously, and reShowData fills the form when it returns. That
            // can happen before or after the material list response.
            requestDetailData(coloringId)
            toolbarTitle.text = "编辑染色要求"
            tv_delete.visibility = View.VISIBLE
        } else {
            toolbarTitle.text = "染色要求"
            tv_delete.visibility = View.GONE
            if (orderTypeEnum == "3") {
            }
        }
        iv_back.setOnClickListener { finish() }
        // noDoubleClick guards against repeated submits. Without a technologyId, the save is
        // chained after requestInitTech obtains one.
        noDoubleClick(btNext) {
            if (!checkData()) return@noDoubleClick
            if (techId == "")
                requestInitTech(orderBean!!.orderId!!)
            else
                requestSaveTech(orderBean!!.orderId!!, techId)

        }

        // Recomputes the finished-goods equal quantity on every edit, using the unit currently
        // shown in tvUnitDye rather than the throw unit.
        etProductNum.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val productNum = etProductNum.text.toString()
                val unit = tvUnitDye.text.toString()
                finalEqualNum = Calculation.calculationEqualNum(
                    this@DyeRequireActivity,
                    productNum,
                    unit,
                    target!!,
                    basicWidth,
                    basicWidthType,
                    minWidthInch,
                    maxWidthInch,
                    widthShowType,
                    basicGrams,
                    basicGram,
                    gramsShowType,
                    null, null
                )
                tvEqualDye.text = "等价数量：$finalEqualNum$target"
            }
        })
        //单位
        llDyeUnit.setOnClickListener { pvCustomOptions?.show() }

        /**色米数*/
        seliangLayout.setOnClickListener {
            // Each of the three layouts rebuilds otherPicker with its own list and key. The key
            // routes the choice to tvColorNumber, tvChiCun or tvNumber.
            initOtherPicker(colorNumberList, "colorNumberList")
            otherPicker!!.show()
        }
        /**尺寸*/
        ChiCunLayout.setOnClickListener {
            initOtherPicker(sizeList, "sizeList")
            otherPicker!!.show()
        }
        /**数量*/
        ShuLiangLayout.setOnClickListener {
            initOtherPicker(numberList, "numberList")
            otherPicker!!.show()
        }
        // 单价
        unitPriceLayout.click {
            // The label text is the only tax state. requestSaveTech maps text containing 不 to
            // whetherIncludeTax "0" and anything else to "1".
            if (tvUnitPrice.text.toString().contains("不"))
                tvUnitPrice.text = "含税加工单价"
            else
                tvUnitPrice.text = "不含税加工单价"
        }

        // The delete action is only visible in edit mode.
        tv_delete.setOnClickListener { showDelectDialog("") }

        ivSelectMaterialGrey.click {
            // Names are rebuilt each time so the picker reflects the latest material list.
            selectMaterialGreyNameList.clear()
            addMaterialList.forEachIndexed { index, bean ->
                selectMaterialGreyNameList.add("${index + 1}${bean.name}")
            }
            val optionPickerModel = OptionPickerModel(this)
            optionPickerModel.initCustomOptionPicker(
                selectMaterialGreyNameList,
                "selectMaterialGreyNameList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        selectIndex: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // The picked position maps back to the same index in addMaterialList. In
                        // edit mode only the limit and unit change.
                        updateMaterialData(addMaterialList[options1])
                    }
                }).show()
        }

        // A one-off initial label computed from whatever etThrowNum holds at setup, using the
        // order-level unit.
        val throwNum = etThrowNum.text.toString()
        val forceThrowUnit = unit
        val equalNum1 = Calculation.calculationEqualNum(
            this,
            throwNum,
            forceThrowUnit,
            target!!,
            basicWidth,
            basicWidthType,
            minWidthInch,
            maxWidthInch,
            widthShowType,
            basicGrams,
            basicGram,
            gramsShowType,
            null, null
        )
        tvThrowEqualDye.text = "等价数量：$equalNum1$target"
        etThrowNum.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                Logger.d("test", "s:$s")
                Logger.d("test", "maxThrowNumber:$maxThrowNumber")
                // A zero limit means no material with a number has been applied yet, so the label
                // shows 0 and no limit check runs.
                if (s == null || s.toString() == "" || maxThrowNumber == 0.0)
                    tvThrowEqualDye.text = "等价数量：0$target"
                else {
                    s.limitDecimal2s()
                    // Example: with a limit of 100, typing "1005" exceeds it, so the last
                    // character is removed, leaving "100". Editing s inside afterTextChanged runs
                    // the watcher again on the shortened text before this call continues.
                    if (s.toString().toDouble() > maxThrowNumber) {
                        "投坯数量不能大于原料数量".toast()
                        s.delete(s.toString().length - 1, s.toString().length)
                    }
                    // Uses the material unit field, not tvUnitDye, because the throw quantity is
                    // expressed in the material's unit.
                    val equalNum = Calculation.calculationEqualNum(
                        this@DyeRequireActivity,
                        s.toString(),
                        unit,
                        target!!,
                        basicWidth,
                        basicWidthType,
                        minWidthInch,
                        maxWidthInch,
                        widthShowType,
                        basicGrams,
                        basicGram,
                        gramsShowType,
                        null, null
                    )
                    tvThrowEqualDye.text = "等价数量：${equalNum}${target}"
                }
            }
        })
    }

    /**
     * Deletes by both coloringId and technologyId. On success it returns 402 with TechId in a
     * fresh intent so the caller can refresh that technology.
     */
    override fun deleteRequire() {
        val data_jo = JSONObject()
        data_jo.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        data_jo.put("coloringId", coloringId)
        data_jo.put("technologyId", techId)
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.deleteColorById, data_jo.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("require", "data:$data")
                    ToastUtils.showShort(this@DyeRequireActivity, "删除成功")
                    val intent = Intent()
                    intent.putExtra("TechId", techId)
                    setResult(402, intent)
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("require", "error:$meg")
                    ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                }
            })
    }

    private fun requestDetailData(coloringId: String) {
        val data_jo = JSONObject()
        data_jo.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        data_jo.put("coloringId", coloringId)
        val instance = OkHttpUtil()
        instance.postJson(ApiConfig.getColoringDetail, data_jo.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Require", "染色详情Data:$data")
                // result arrives as a string holding JSON, so it is parsed again before Gson maps
                // it onto a new submitBean.
                val result = data.optString("result")
                val resultObject = JSONObject(result)
                submitBean = gson.fromJson<SaveTechColoringExRequest>(
                    resultObject.toString(),
                    SaveTechColoringExRequest::class.java
                )
                reShowData(submitBean)
            }

            override fun onError(meg: String?) {
                Logger.d("Require", "染色详情error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    private fun requestInitTech(orderId: String) {
        val data_jo = JSONObject()
        data_jo.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        data_jo.put("orderId", orderId)
        // Sent as technologyType. The log copy is built from the serialized text, so removing
        // baseToken there does not alter the body that is posted.
        data_jo.put("technologyType", type)
        Logger.d("Require", "json:${JSONObject(data_jo.toString()).apply { remove("baseToken") }}")
        val instance = OkHttpUtil()
        instance.postJson(ApiConfig.initProcess, data_jo.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Require", "初始化data:$data")
                val dyeinit = gson.fromJson<DyeInit>(data.toString(), DyeInit::class.java)
                Logger.d("Require", "dyeinit:$dyeinit")
                // Stored in the field, so if the save below fails, the next btNext press saves
                // directly instead of initialising again.
                techId = "${dyeinit.result.technologyId}"
                requestSaveTech(orderId, techId)
            }

            override fun onError(meg: String?) {
                Logger.d("Require", "初始化error:$meg")
                ToastUtils.showShort(this@DyeRequireActivity, KeyInterface.ERROR)
            }
        })
    }

    /*
    * 保存数据
    * */
    private fun requestSaveTech(orderId: String, techId: String) {
        // Only the fields for the active mode are written. The others keep whatever submitBean
        // already held.
        if (orderTypeEnum == "3") {
            submitBean.colorMete = tvColorNumber.text.toString()
            submitBean.size = tvChiCun.text.toString()
            submitBean.copyNumber = tvNumber.text.toString()
        } else {
            submitBean.productNumber = etProductNum.text.toString().trim()
            submitBean.materialNumber = etThrowNum.text.toString().trim()
            submitBean.materialVolume = etThrowVolume.text.toString().trim()
            val productNum = etProductNum.text.toString().trim()
            val unit = tvUnitDye.text.toString() //表单unit单位
            // Recomputed at save time from the current text and unit so the saved equalNumber
            // matches the submitted quantity and unit.
            finalEqualNum = Calculation.calculationEqualNum(
                this@DyeRequireActivity,
                productNum,
                unit,
                target!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType,
                null, null
            )
            submitBean.equalNumber = "$finalEqualNum"
        }
        submitBean.colorNo = etColorNum.text.toString().trim()
        // Called before pictureList is turned into image URLs.
        getPicture123()
        submitBean.images = PhotoUtils.getPictureURL(pictureList)
        submitBean.price = etUnitPriceDye.text.toString().trim()

        if (tvUnitPrice.text.toString().contains("不")) {
            submitBean.whetherIncludeTax = "0"
        } else
            submitBean.whetherIncludeTax = "1"
        submitBean.doc = remark.text.toString().trim()
        submitBean.unit = tvUnitDye.text.toString().trim()

        // materialUnit is the throw unit field, while unit comes from tvUnitDye. The two can
        // differ. The materialEqualNumber below reuses finalEqualNum in "3" mode and otherwise
        // converts the throw quantity in the material unit.
        submitBean.materialUnit = unit
        submitBean.materialNo = etMaterialGreyName.text.toString().trim()
        //原料布
        submitBean.materialEqualNumber = if (orderTypeEnum == "3") "${finalEqualNum}" else "${Calculation.calculationEqualNum(
            this@DyeRequireActivity,
            etThrowNum.text.toString().trim(),
            unit,
            target!!,
            basicWidth,
            basicWidthType,
            minWidthInch,
            maxWidthInch,
            widthShowType,
            basicGrams,
            basicGram,
            gramsShowType,
            null, null
        )}"
        // The extra keys are put after serializing submitBean, so they overwrite any same-named
        // fields from it.
        val json = gson.toJson(submitBean)
        val data_jo = JSONObject(json)//跟对象  用来接属性 跟数据
        data_jo.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        data_jo.put("technologyId", techId)
        data_jo.put("orderId", orderId)
        data_jo.put("coloringId", coloringId)
        Logger.d("require", "保存jsonObject:${JSONObject(data_jo.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.saveEditDye, data_jo.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("require", "保存data:$data")
                    // The picture lists are handed to BasePresenter().getQiniuToken only after the
                    // save has succeeded.
                    BasePresenter().getQiniuToken(
                        datasPic,
                        datasPic2,
                        datasPic3,
                        picture1,
                        picture2,
                        picture3
                    )
                    val result = data.optString("result")
                    val resultObject = JSONObject(result)
                    // This local techId shadows the parameter and comes from the response. It is
                    // put on the activity's own launching intent, which is returned with 402.
                    val techId = resultObject.optString("technologyId")
                    Logger.d("require", "保存techId:$techId")
                    val intent = this@DyeRequireActivity.intent
                    intent.putExtra("TechId", techId)
                    setResult(402, intent)
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("require", "保存error:$meg")
                    ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                }

            })
    }

    @SuppressLint("SetTextI18n")
    private fun reShowData(submitBean: SaveTechColoringExRequest?) {
        // Null means there is nothing to restore, and the form keeps its defaults.
        if (submitBean == null)
            return
        rebackShowPicture(submitBean.images)
        etColorNum.setText(submitBean.colorNo)//色号
        etUnitPriceDye.setText(submitBean.price)//加工单价
        // The unit is restored before the equal quantity below, which reads it back from
        // tvUnitDye.
        tvUnitDye.text = submitBean.unit//单位
        if (submitBean.whetherIncludeTax == "1")
            tvUnitPrice.text = "含税加工单价"
        else
            tvUnitPrice.text = "不含税加工单价"
        remark.setText(submitBean.doc) //备注

        if (orderTypeEnum == "3") {
            tvColorNumber.text = submitBean.colorMete
            tvChiCun.text = submitBean.size
            tvNumber.text = submitBean.copyNumber
        } else {
            // setText also fires the product-number watcher, which computes the same value. The
            // explicit computation below sets the label either way.
            etProductNum.setText(submitBean.productNumber)//成品数量
            val productNum = etProductNum.text.toString().trim()
            val unit = tvUnitDye.text.toString() //表单单位
            finalEqualNum = Calculation.calculationEqualNum(
                this@DyeRequireActivity,
                productNum,
                unit,
                target!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType,
                null, null
            )
            tvEqualDye.text = "等价数量：$finalEqualNum$target" //等价数量
            // setText fires the throw watcher. If no material limit is loaded yet, the throw label
            // shows 0.
            etThrowNum.setText(submitBean.materialNumber)//投坯数量
            etThrowVolume.setText(submitBean.materialVolume)//每件匹数
        }
        //原料布名称
        etMaterialGreyName.setText(submitBean.materialNo)
    }

    /**
     * Receives a throw quantity from outside this class; null leaves the field as it is. setText
     * also runs the throw watcher, which applies the limit check before this label is overwritten.
     */
    override fun getThrowNumSucceed(throwNum: String?) {
        if (throwNum != null) {
            etThrowNum.setText(throwNum)//投坯数量
            //等价染色
            val equalNum11 =
                Calculation.calculationEqualNum(
                    this,
                    etThrowNum.text.toString(),
                    unit,
                    target!!,
                    basicWidth,
                    basicWidthType,
                    minWidthInch,
                    maxWidthInch,
                    widthShowType,
                    basicGrams,
                    basicGram,
                    gramsShowType,
                    null, null
                )
            tvThrowEqualDye.text = "等价数量：${equalNum11}${target}"
        }
    }
    /*页面数据校验*/
    private fun checkData(): Boolean {
        // The checks run in order and stop at the first failure, so only one toast is shown.
        if (etColorNum.text.toString().trim() == "") {
            ToastUtils.showShort(this@DyeRequireActivity, "色号不能为空")
            return false
        }
        // Hidden sections are not validated, so in "3" mode only the colour number is required.
        if (numberLayout.visibility == View.VISIBLE) {
            if (etProductNum.text.toString().trim() == "") {
                ToastUtils.showShort(this@DyeRequireActivity, "成品数量不能为空")
                return false
            }
        }
        if (throwNumberLayout.visibility == View.VISIBLE) {
            if (etThrowNum.text.toString().trim() == "") {
                ToastUtils.showShort(this@DyeRequireActivity, "投坯数量不能为空")
                return false
            }
            if (etThrowNum.text.toString().trim().toDouble() == 0.0) {
                ToastUtils.showShort(this@DyeRequireActivity, "投坯数量不能为零")
                return false
            }
        }
        return true
    }

    /**
     * Camera results go to cropImage with CROP_IMAGE_U. Gallery results go to visitPhotoCallBack
     * together with the adapter and edit state. Other request codes are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GET_IMAGE_BY_CAMERA_U) { //相机
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
    }
    /**
     * The key string selects which TextView receives cardItem[options1]. An unrecognised key
     * updates nothing.
     */
    private fun initOtherPicker(cardItem: List<String>, cardItemString: String): OptionsPickerView<Any> {
        otherPicker = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
            when (cardItemString) {
                "colorNumberList" -> tvColorNumber.text = cardItem[options1]
                "sizeList" -> tvChiCun.text = cardItem[options1]
                "numberList" -> tvNumber.text = cardItem[options1]
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                override fun customLayout(v: View) {
                    val tvFinish = v.findViewById(R.id.tv_finish) as TextView
                    val ivCancel = v.findViewById(R.id.iv_cancel) as TextView
                    tvFinish.setOnClickListener {
                        // returnData fires the select listener with the current position before
                        // the dialog closes.
                        otherPicker?.returnData()
                        otherPicker?.dismiss()
                    }
                    ivCancel.setOnClickListener { otherPicker?.dismiss() }
                }
            })
            .isDialog(true)
            .build()
        otherPicker!!.setPicker(cardItem)
        return otherPicker!!
    }

    /**
     * Built once. The select listener only writes the chosen unit into tvUnitDye, and the finish
     * button recomputes afterwards.
     */
    private fun initCustomOptionPicker(cardItem: List<String>): OptionsPickerView<Any> {
        //条件选择器
        pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是ABS三个选项的选中位置
            tvUnitDye.text = cardItem[options1]//unit单位
        })
            .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                override fun customLayout(v: View) {
                    val tvFinish = v.findViewById(R.id.tv_finish) as TextView
                    val ivCancel = v.findViewById(R.id.iv_cancel) as TextView
                    tvFinish.setOnClickListener {
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                        // tvUnitDye is read after returnData, so the recomputed equal quantity
                        // uses the unit just picked. Cancel leaves both the unit and the label
                        // unchanged.
                        val productNum = etProductNum.text.toString().trim()
                        val unit = tvUnitDye.text.toString() //表单单位
                        finalEqualNum = Calculation.calculationEqualNum(
                            this@DyeRequireActivity,
                            productNum,
                            unit,
                            target!!,
                            basicWidth,
                            basicWidthType,
                            minWidthInch,
                            maxWidthInch,
                            widthShowType,
                            basicGrams,
                            basicGram,
                            gramsShowType,
                            null, null
                        )
                        tvEqualDye.text = "等价数量：$finalEqualNum$target" //等价数量
                    }
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                }
            })
            .isDialog(true)
            .build()
        pvCustomOptions!!.setPicker(cardItem)
        return pvCustomOptions!!
    }

    private fun refreshMaterialList(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("Distribute", "json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.getMaterialList, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute", "刷新原料data:$data")
                // The list is replaced, not merged, and the first material becomes the default
                // selection.
                val materialRequestList = gson.fromJson(data.toString(), SaveMaterialRequestList::class.java)
                addMaterialList.clear()
                if (materialRequestList?.result?.materialList != null) {
                    addMaterialList.addAll(materialRequestList.result.materialList)
                }
                // An empty list leaves maxThrowNumber and unit as they were.
                if (addMaterialList.size > 0) {
                    updateMaterialData(addMaterialList[0])
                }
            }

            // Failures are only logged. The list stays empty and the limit keeps its previous
            // value.
            override fun onError(meg: String?) {
                Logger.d("Distribute", "刷新原料error:$meg")
            }
        })
    }

    /**
     * The throw limit and the material unit are refreshed whenever the material has them; otherwise
     * the previous ones stay. Form fields change only when creating, so an edited requirement keeps
     * its saved values.
     */
    fun updateMaterialData(firstBean: SaveMaterialRequest) {
        // Example: number "120" sets the limit to 120.0, while a blank number keeps the previous
        // limit.
        if (isNotNull(firstBean.number)) {
            maxThrowNumber = firstBean.number!!.toDouble()
        }
        if (isNotNull(firstBean.unit))
            unit = firstBean.unit!!
        //新建订单的时候才更新末端数据
        if (!isNotNull(coloringId)) {
            etMaterialGreyName.setText(firstBean.name ?: "")
            etThrowNum.setText(firstBean.number ?: "")

            // A blank number is written back as "0" on the bean itself, which is the same object
            // held in addMaterialList.
            if (!isNotNull(firstBean.number))
                firstBean.number = "0"
            tvThrowNum.text = "投坯数量(${firstBean.unit})"
            //等价数量
            val equalNum = Calculation.calculationEqualNum(
                this,
                firstBean.number,
                firstBean.unit,
                target!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType,
                null, null
            )
            tvThrowEqualDye.text = "等价数量：${equalNum}${target}"
        }
    }
}
