/*
 * Collects a printing requirement for an order and sends it to the server, either as a new entry
 * or as an edit of an existing one. onCreate reads the order and mode from the intent, wires the
 * form, then fetches the order's material list. The first material sets the throw-quantity limit
 * and its unit. In edit mode the stored printing detail also fills the form. The next button
 * validates the form, obtains a technology id if none was passed in, saves the form, and returns
 * the technology id with result code 402. Delete returns with the same code. When orderTypeEnum is
 * "3", the quantity inputs are swapped for size and copy-count pickers.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BaseRequireActivity
import com.talvanix.supersend.bean.distribute.DyeInit
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveMaterialRequestList
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveTechPrintingExRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Calculation
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_printing.*
import org.json.JSONObject

class PrintingRequireActivity : BaseRequireActivity() {
    /**
     * Sent as technologyType when requestInitTech asks the server for a new technology id.
     */
    private val type: String = "2"
    /**
     * The request body for saving. In edit mode requestDetailData replaces it with the server's
     * stored detail, so fields this form never edits are sent back unchanged.
     */
    private var submitBean = SaveTechPrintingExRequest()
    private val gson = Gson()
    /**
     * Empty until it arrives in the intent or comes back from requestInitTech. The next button
     * uses it to decide whether the init call must run first.
     */
    private var techId = ""
    /**
     * Non-empty only in edit mode. It is also sent on save, so an empty value marks a new printing
     * entry.
     */
    private var printingId = ""
    private var orderBean: SaveOrderRequest? = null
    var otherPicker: OptionsPickerView<*>? = null
    var pvCustomOptions: OptionsPickerView<*>? = null
    var pvDiSeOptions: OptionsPickerView<*>? = null

    /**
     * These eight order dimensions are copied from orderBean in getData. They are passed unchanged
     * to every Calculation.calculationEqualNum call in this class.
     */
    var basicWidth = ""
    var basicWidthType = ""
    var minWidthInch = ""
    var maxWidthInch = ""
    var widthShowType = ""
    var basicGrams = ""
    var basicGram = ""
    var gramsShowType = ""
    /**
     * Last equivalent amount computed from the finished-product quantity. It is refreshed on focus
     * loss, on detail load and on save.
     */
    var finalEqualNum = 0.0
    var selectMaterialGreyNameList: MutableList<String> = ArrayList()
    /**
     * The value "3" hides the quantity layouts, shows the size and copy-count pickers, and
     * switches which fields are validated and saved.
     */
    private var orderTypeEnum = ""
    /**
     * Upper bound for the throw quantity, taken from the first material's number. While it stays
     * 0.0 the throw-number watcher skips both the limit check and the recalculation.
     */
    private var maxThrowNumber = 0.0
    /**
     * Choosing "染底" from this list reveals the extra background-colour input, both in the picker
     * and when reloading saved data.
     */
    private var DiSeList: MutableList<String>? = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    private val sizeList: List<String> = mutableListOf("工厂尺寸","15cm×15cm","30cm×30cm","40cm×40cm","50cm×50cm")
    private val numberList: List<String> = mutableListOf("一式两份","一式三份","一式四份","一式五份")

    private var kind: String? = null

    /**
     * getData must run before initView, because initView reads kind, orderBean and orderTypeEnum.
     * The intent must carry an orderBean with an orderId, or the non-null assertion below throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printing)
        getData()
        initView()
        refreshMaterialList(orderBean!!.orderId!!)
    }

    var addMaterialList: MutableList<SaveMaterialRequest> = ArrayList()
    /**
     * Default throw unit until the first material in the list supplies its own. It is sent as
     * materialUnit and used for the throw-quantity equivalent.
     */
    private var unit = "米"

    /**
     * Called from refreshMaterialList with the first material of the order. For example, a
     * material with number "500" and unit "米" caps the throw quantity at 500.0 and makes "米" the
     * throw unit.
     */
    fun updateMaterialData(firstBean: SaveMaterialRequest) {
        if (firstBean.number.isNotNull()) {
            maxThrowNumber = firstBean.number!!.toDouble()
        }
        Logger.d("test", "最大数量：$maxThrowNumber")
        if (firstBean.unit.isNotNull())
            unit = firstBean.unit!!
        // Only fills the material fields for a new requirement. In edit mode requestDetailData
        // supplies them, and this async callback must not overwrite them. maxThrowNumber and unit
        // are still set above in both modes.
        if (!printingId.isNotNull()) {
            etMaterialGreyName.setText(
                if (firstBean.name != null)
                    firstBean.name
                else
                    ""
            )
            etThrowNum.setText(firstBean.number ?: "")
            tvThrowNum.text = "投坯数量(${firstBean.unit})"
            val equalDye = Calculation.calculationEqualNum(
                this,
                firstBean.number,
                firstBean.unit,
                getTarget()!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType, null, null
            )
            // The equivalent is computed from the material's number and unit into the order's
            // target unit.
            tvThrowEqualDye.text = "等价数量：${equalDye}${getTarget()}"
        }
    }


    /**
     * When an orderBean extra is present, each width and gram field and kind must be non-null,
     * because every one is read with a non-null assertion.
     */
    private fun getData() {
        if (intent == null) return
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
            orderTypeEnum = intent.getStringExtra("orderTypeEnum")!!
        }
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this,3)
        // A kind of "1" or an empty kind gives the target unit "米". Any other value, such as "2",
        // gives "公斤". All equivalent-amount labels append this unit.
        setTarget(if (kind == "1" || kind == "") "米" else "公斤")
        tvThrowNum.text = "投坯数量(${getTarget()})"
        tvEqualDye.text = "等价数量：0${getTarget()}"

        // The unit label starts from the first sample's unit when the order has samples. Otherwise
        // it keeps the layout's own text.
        if (orderBean?.sampleInfoList != null) {
            if (orderBean!!.sampleInfoList!!.size > 0) {
                tvUnitDye.text = orderBean!!.sampleInfoList!![0].unit
            }
        }

        // The picker list comes from the base class. Choosing an entry writes it into tvUnitDye,
        // which later serves as both the saved unit and the unit for the product equivalent.
        val greyNumTypeList: List<String> = getGreyNumTypeList()!!
        initCustomOptionPicker(greyNumTypeList)

        initDiSePicker(DiSeList!!)

        llDyeUnit.setOnClickListener {
            pvCustomOptions?.show()
        }


        if (intent.getStringExtra("technologyId") != null) {
            techId = intent.getStringExtra("technologyId")!!
        }

        // The label text decides the tax flag later. A label containing "不" saves
        // whetherIncludeTax "0", and any other label saves "1".
        click(unitPriceLayout) {
            if (tvUnitPrice.text.toString().contains("不")) {
                tvUnitPrice.text = "含税加工单价"
            } else {
                tvUnitPrice.text = "不含税加工单价"
            }
        }

        // The presence of printingId selects edit mode. The detail request is asynchronous, so the
        // form fills in after the server replies.
        if (intent.getStringExtra("printingId") != null) {
            printingId = intent.getStringExtra("printingId")!!
            requestDetailData(printingId)
            toolbarTitle.text = "编辑印花要求"
            tv_delete.visibility = View.VISIBLE
        } else {
            toolbarTitle.text = "印花要求"
            tv_delete.visibility = View.GONE
            if (orderTypeEnum=="3") {

            }
        }

        // For type "3" the quantity layouts are hidden. checkData then skips their checks, because
        // it tests visibility.
        if (orderTypeEnum=="3"){
            numberLayout.visibility = View.GONE
            throwNumberLayout.visibility = View.GONE
            equalNumPrintLayout.visibility = View.GONE
            volumeLayout.visibility = View.GONE
            DaYangLayout.visibility = View.VISIBLE
            FollowerPicture2.text = "(限3张)"
        }


        // 返回
        iv_back.setOnClickListener {
            finish()
        }

        // A new requirement without a technology id first calls requestInitTech, which chains into
        // requestSaveTech. With an id already present, saving happens directly.
        noDoubleClick(btNext) {
            if (!checkData()) return@noDoubleClick
            if (techId == "") {
                requestInitTech(orderBean!!.orderId!!)
            } else {
                requestSaveTech(orderBean!!.orderId!!, techId)
            }
        }


        // The product equivalent is recomputed only when the field loses focus, not on each
        // keystroke.
        etProductNum.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                finalEqualNum = Calculation.calculationEqualNum(
                    this,
                    etProductNum.text.toString().trim(),
                    tvUnitDye.text.toString(),
                    getTarget()!!,
                    basicWidth,
                    basicWidthType,
                    minWidthInch,
                    maxWidthInch,
                    widthShowType,
                    basicGrams,
                    basicGram,
                    gramsShowType, null, null
                )
                tvEqualDye.text = "等价数量：${finalEqualNum}${getTarget()}"
            }
        }


        // Runs on every edit of the throw quantity, including setText calls made from code.
        etThrowNum.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                Logger.d("test", "s:$s")
                Logger.d("test", "maxThrowNumber:$maxThrowNumber")
                if (s == null || s.toString() == "" || maxThrowNumber == 0.0) return
                s.limitDecimal2s()
                // With maxThrowNumber 500.0, typing "5001" exceeds the limit. The last character
                // is removed, leaving "500", and the equivalent is then computed from the
                // shortened text. Editing the Editable here fires this watcher again for the new
                // text.
                if (s.toString().toDouble() > maxThrowNumber) {
                    toast("投坯数量不能大于原料数量")
                    val length = s.toString().length
                    s.delete(length - 1, length)
                }
                val equalDye = Calculation.calculationEqualNum(
                    this@PrintingRequireActivity,
                    s.toString(),
                    unit,
                    getTarget()!!,
                    basicWidth, basicWidthType,
                    minWidthInch, maxWidthInch,
                    widthShowType,
                    basicGrams, basicGram, gramsShowType, null, null
                )
                tvThrowEqualDye.text = "等价数量：${equalDye}${getTarget()}"
            }
        })

        tv_delete.setOnClickListener {
            showDelectDialog("")
        }

        DiSeLayout.setOnClickListener {
            pvDiSeOptions?.show()
        }

        // The picker is rebuilt on each tap so that its list and target field match the layout
        // that was tapped.
        ChiCunLayout.setOnClickListener {
            initOtherPicker(sizeList,"sizeList")
            otherPicker!!.show()
        }

        ShuLiangLayout.setOnClickListener {
            initOtherPicker(numberList,"numberList")
            otherPicker!!.show()
        }

        click(ivSelectMaterialGrey, MaterialGreyPickerAction(this))

    }


    /**
     * The tag s selects the target text view: "sizeList" writes tvChiCun and "numberList" writes
     * tvNumber. Any other tag builds a picker whose selection changes nothing.
     */
    private fun initOtherPicker(cardItem: List<String>,s:String):OptionsPickerView<Any>{
        otherPicker = OptionsPickerView.Builder(
            this,
            OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                // 返回的分别是三个级别的选中位置
                when(s){
                    "sizeList" ->  tvChiCun.text = cardItem[options1]
                    "numberList" -> tvNumber.text = cardItem[options1]
                }

            })
            .setLayoutRes(R.layout.pickerview_custom_options, OtherPickerLayoutListener(this))
            .isDialog(true)
            .build<Any>()
        // Generic types are erased at runtime, so this cast only satisfies the picker's type
        // parameter. The strings are passed through as they are.
        otherPicker!!.setPicker(cardItem as List<Nothing>)

        return otherPicker as OptionsPickerView<Any>
    }


    /**
     * Overrides the base class's delete hook. It sends the token, printingId and techId. On
     * success it returns techId as "TechId" with result code 402, the same code a save uses.
     * Errors only show a toast, and the screen stays open.
     */
    override fun deleteRequire() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("printingId", printingId)
        json.put("technologyId", techId)

        OkHttpUtil.getInstance().postJson(ApiConfig.deletePrintById,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("require", "data:${data.toString()}")
                    ToastUtils.showShort(this@PrintingRequireActivity, "删除成功")
                    val intent = Intent()
                    intent.putExtra("TechId", techId)
                    setResult(402, intent)
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("require", "error:$meg")
                    ToastUtils.showShort(this@PrintingRequireActivity, KeyInterface.ERROR)
                }
            })
    }


    /**
     * Asks the server to create a technology of type "2" for the order. On success the save
     * request follows directly.
     */
    private fun requestInitTech(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        json.put("technologyType", type)
        Logger.d("Require", "json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.initProcess, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("Require", "初始化data:${data.toString()}")
                    val init = gson.fromJson(data.toString(), DyeInit::class.java)
                    Logger.d("Require", "dyeinit:${init.toString()}")
                    // The technologyId from the init response is kept in the techId field and
                    // passed on.
                    techId = "${init.result.technologyId}"
                    requestSaveTech(orderId, techId)
                }

                override fun onError(meg: String?) {
                    Logger.d("Require", "初始化error:$meg")
                    ToastUtils.showShort(this@PrintingRequireActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * Copies the form into submitBean and serializes it with Gson. The result is rebuilt as a
     * JSONObject so that the token, technologyId, orderId and printingId can be added on top.
     */
    private fun requestSaveTech(orderId: String, techId: String) {
        submitBean.printNo = etFollowerNum.text.toString().trim()
        submitBean.returnPosition = etHuiWei.text.toString().trim()
        submitBean.backgroundColor = etDiSe.text.toString().trim()
        if (RanDiYanSeLayout.visibility == View.VISIBLE) {
            submitBean.backgroundColorName = etRanDiYanSe.text.toString().trim()
        }

        // Normal orders send the product, throw and volume quantities, recomputing the product
        // equivalent from current input. Type "3" orders send size and copy count instead.
        if (orderTypeEnum != "3"){
            submitBean.productNumber = etProductNum.text.toString().trim()
            submitBean.materialNumber = etThrowNum.text.toString().trim()
            submitBean.materialVolume = etThrowVolume.text.toString().trim()
            finalEqualNum =  Calculation.calculationEqualNum(
                   this,
                   etProductNum.text.toString().trim(),
                   tvUnitDye.text.toString(),
                   getTarget()!!,
                   basicWidth,
                   basicWidthType,
                   minWidthInch,
                   maxWidthInch,
                   widthShowType,
                   basicGrams,
                   basicGram,
                   gramsShowType,  null,  null
           )
            submitBean.equalNumber = "$finalEqualNum"
        } else{
            submitBean.size = tvChiCun.text.toString()
            submitBean.copyNumber = tvNumber.text.toString()
        }

        getPicture123()
        submitBean.images = PhotoUtils.getPictureURL(getPictureList())
        submitBean.price = etUnitPriceDye.text.toString().trim()
        if (tvUnitPrice.text.toString().contains("不")) {
            submitBean.whetherIncludeTax = "0"
        } else {
            submitBean.whetherIncludeTax = "1"
        }
        submitBean.doc = remark.text.toString().trim()
        submitBean.unit = tvUnitDye.text.toString().trim()
        submitBean.materialNo = etMaterialGreyName.text.toString().trim()
        submitBean.materialUnit = unit
        // Holds the equivalent amount of the throw number. For type "3" it is
        // whatever finalEqualNum last held, initially 0.0.
        submitBean.materialEqualNumber = if (orderTypeEnum != "3") Calculation.calculationEqualNum(
            this,
            etThrowNum.text.toString().trim(),
            unit,
            getTarget()!!,
            basicWidth, basicWidthType,
            minWidthInch, maxWidthInch,
            widthShowType,
            basicGrams, basicGram, gramsShowType, null, null
        ).toString() else finalEqualNum.toString()

        val requestStr = gson.toJson(submitBean)
        val jsonObject = JSONObject(requestStr)
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("technologyId", techId)
        jsonObject.put("orderId", orderId)
        jsonObject.put("printingId", printingId)
        Logger.d("require", "保存jsonObject:${jsonObject.toString()}")
        OkHttpUtil().postJson(ApiConfig.saveEditPrint, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("require", "保存data:${data.toString()}")
                    // After a successful save, the three picture groups are handed to
                    // BasePresenter.getQiniuToken before the screen closes.
                    BasePresenter().getQiniuToken(getDatasPic(), getDatasPic2(), getDatasPic3(),getPicture1(), getPicture2(), getPicture3()
                    )
                    // The technologyId in the response's result object is returned to the caller
                    // as "TechId" with result code 402.
                    val jsonObject1 = JSONObject(data.optString("result"))
                    val techId = jsonObject1.optString("technologyId")
                    this@PrintingRequireActivity.intent.putExtra("TechId", techId)
                    this@PrintingRequireActivity.setResult(402, getIntent())
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("require", "保存error:$meg")
                    ToastUtils.showShort(this@PrintingRequireActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * Overrides a base-class callback. Setting the text fires the throw-number watcher, so the
     * limit check and equivalent follow the new value.
     */
    override fun getThrowNumSucceed(throwNum: String?) {
        throwNum?.let {
            etThrowNum.setText(it)
        }
    }

    /**
     * Builds the unit picker once in initView. A selection only sets tvUnitDye, and the product
     * equivalent waits for the next focus loss or save.
     */
    private fun initCustomOptionPicker(cardItem: List<String>): OptionsPickerView<Any> {
        pvCustomOptions = OptionsPickerView.Builder(this,
            OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                // 返回的分别是三个级别的选中位置
                tvUnitDye.text = cardItem[options1]
            }
        )
            .setLayoutRes(R.layout.pickerview_custom_options, PrintingCustomOptionPickerLayoutListener(this))
            .isDialog(true)
            .build<Any>()
        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)

        return pvCustomOptions as OptionsPickerView<Any>
    }
    
    /**
     * Selecting an entry sets the background colour. It shows the extra colour input only for "染底"
     * and hides it for every other entry.
     */
    private fun initDiSePicker(cardItem: List<String>): OptionsPickerView<Any> {
        pvDiSeOptions = OptionsPickerView.Builder(this,
            OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                // 返回的分别是三个级别的选中位置
                etDiSe.text = cardItem[options1]
                if (cardItem[options1] == "染底"){
                    RanDiYanSeLayout.visibility = View.VISIBLE
                }else{
                    RanDiYanSeLayout.visibility = View.GONE
                }
            }
        )
            .setLayoutRes(R.layout.pickerview_custom_options, DiSePickerLayoutListener(this))
            .isDialog(true)
            .build<Any>()
        pvDiSeOptions!!.setPicker(cardItem as List<Nothing>)

        return pvDiSeOptions as OptionsPickerView<Any>
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. For example, a
     * throw quantity of "0.00" passes the empty check and fails the zero check. Hidden layouts are
     * not checked, so type "3" orders skip the quantity checks.
     */
    private fun checkData(): Boolean{
        if (etFollowerNum.text.toString().trim() == ""){
            ToastUtils.showShort(this,"花号不能为空")
            return false
        }
        if (etDiSe.text.toString().trim() == ""){
            ToastUtils.showShort(this,"底色不能为空")
            return false
        }
        if (RanDiYanSeLayout.visibility == View.VISIBLE && etRanDiYanSe.text.toString().trim() == ""){
            ToastUtils.showShort(this,"染底颜色不能为空")
            return false
        }
        if (numberLayout.visibility == View.VISIBLE && etProductNum.text.toString().trim() == ""){
            ToastUtils.showShort(this,"成品数量不能为空")
            return false
        }

        if (throwNumberLayout.visibility == View.VISIBLE){
            if (etThrowNum.text.toString().trim() == ""){
                ToastUtils.showShort(this,"投坯数量不能为空")
                return false
            }
            if (etThrowNum.text.toString().trim().toDouble() == 0.0){
                ToastUtils.showShort(this,"投坯数量不能为零")
                return false
            }
        }


        return true
    }

    /**
     * A camera result is cropped at a 1:1 aspect ratio under CROP_IMAGE_U. A gallery result goes
     * to the base class's visitPhotoCallBack. Other request codes are ignored here.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null)
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
    }


    /**
     * Loads the stored printing entry from the response's result object and replaces submitBean
     * with it. reShowData then copies it into the form.
     */
    private fun requestDetailData(printId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("printingId", printId)
        OkHttpUtil().postJson(ApiConfig.getPrintDetail, json.toString(), object: OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Require", "印花详情Data:${data.toString()}")
                val printingDetailStr = data.optString("result")
                val jsonObject = JSONObject(printingDetailStr)
                submitBean = gson.fromJson(jsonObject.toString(), SaveTechPrintingExRequest::class.java)
                reShowData(submitBean)
            }

            override fun onError(meg: String?) {
                Logger.d("Require", "印花详情error:$meg")
                ToastUtils.showShort(
                    this@PrintingRequireActivity,
                    KeyInterface.ERROR
                )
            }
        })
    }

    /**
     * A saved whetherIncludeTax of "1" shows the tax-included label. Any other value shows the
     * label containing "不", which matches the mapping used on save.
     */
    private fun reShowData(submitBean: SaveTechPrintingExRequest?) {
        if (submitBean == null) return
        rebackShowPicture(submitBean.images)
        etFollowerNum.setText(submitBean.printNo)
        etHuiWei.setText(submitBean.returnPosition)
        etDiSe.text = submitBean.backgroundColor
        if (submitBean.backgroundColor == "染底"){
            RanDiYanSeLayout.visibility = View.VISIBLE
            etRanDiYanSe.setText(submitBean.backgroundColorName)
        }else{
            RanDiYanSeLayout.visibility = View.GONE
        }
        tvUnitDye.text = submitBean.unit
        etUnitPriceDye.setText(submitBean.price)

        if (submitBean.whetherIncludeTax == "1") {
            tvUnitPrice.text = "含税加工单价"
        } else {
            tvUnitPrice.text = "不含税加工单价"
        }

        remark.setText(submitBean.doc)

        // For normal orders the product equivalent is recomputed from the reloaded quantity and
        // unit, not read from the saved data.
        if (orderTypeEnum != "3") {
            etProductNum.setText(submitBean.productNumber)
            finalEqualNum = Calculation.calculationEqualNum(
                this,
                etProductNum.text.toString().trim(),
                tvUnitDye.text.toString(),
                getTarget()!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType,
                null,
                null
            )
            tvEqualDye.text = "等价数量：${finalEqualNum}${getTarget()}"
            // This setText triggers the throw-number watcher. It skips the limit check when
            // maxThrowNumber is still 0.0, which is the case if the material list response has not
            // arrived yet.
            etThrowNum.setText(submitBean.materialNumber)
            etThrowVolume.setText(submitBean.materialVolume)
        } else{
            tvChiCun.text = submitBean.size
            tvNumber.text = submitBean.copyNumber
        }

        etMaterialGreyName.setText(submitBean.materialNo)
    }

    /**
     * Clears and refills addMaterialList from the server. Only the first material is applied. An
     * empty or missing list leaves the form and limit untouched, and errors are only logged.
     */
    private fun refreshMaterialList(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("Distribute", "json:${json.toString()}")
        OkHttpUtil.getInstance()
            .postJson(
                ApiConfig.getMaterialList,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("Distribute", "刷新原料data:${data.toString()}")
                        val materialListData: SaveMaterialRequestList? = gson.fromJson(data.toString(), SaveMaterialRequestList::class.java)
                        addMaterialList.clear()
                        if (materialListData?.result?.materialList != null) {
                            addMaterialList.addAll(materialListData.result.materialList)
                        }
                        if (addMaterialList.size > 0) {
                            updateMaterialData(addMaterialList[0])
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("Distribute", "刷新原料error:$meg")
                    }
                })
    }

}
