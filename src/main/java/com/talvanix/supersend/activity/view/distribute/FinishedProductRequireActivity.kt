/*
 * Collects the requirements for a semi-finished or finished material that belongs to an order,
 * then posts them to the server as a save request. onCreate runs initData, which reads the intent
 * extras, copies the width and gram baselines from the order and starts loading an existing
 * material's details. It then runs initView, which shows or hides sections according to
 * materialType, kind and orderTypeEnum and wires up every listener. Which layouts are visible is
 * state shared by every method here: dataRetrieval, selectContractCallBack and the pickers set
 * visibility, and checkData and saveData read it to decide which fields to check and send. The
 * server replies to the save or delete request through result code 102 before the screen finishes.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.distribute.FactoryStockListBean
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveMaterialRequestResult
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.utils.Calculation
import com.talvanix.supersend.utils.EditTextUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.ProductAddVatView
import org.json.JSONObject

class FinishedProductRequireActivity : BasePhotoActivity() {

    //订单对象
    private var orderBean: SaveOrderRequest? = null
    /**
     * Order type passed in by intent. The value "3" hides the quantity, volume, tax, supplier and
     * width sections, and makes saveData and dataRetrieval skip the equivalent-quantity, volume
     * and whetherIn steps.
     */
    private var orderTypeEnum = ""
    /**
     * Only "3" selects the finished-product layout in initView; every other value gets the
     * semi-finished layout. The raw value is also sent as submitBean.materialType and forwarded to
     * the contract picker.
     */
    private var materialType = "2" //成品类型  1 坯布 2 半成品 3 成品
    /**
     * An empty value hides the matchPurchaseContract button, so no contract can be picked. A
     * non-empty value is forwarded to SelectSaleContractActivity.
     */
    private var contractId = ""  //关联采购合同的Id

    /**
     * These eight baselines are copied from orderBean in initData and passed unchanged to every
     * Calculation.calculationEqualNum call. Without an orderBean they stay empty strings, and the
     * calculation gets no width or gram data.
     */
    var basicWidth = ""
    var basicWidthType = ""
    var basicGrams = ""
    var minWidthInch = ""
    var maxWidthInch = ""
    var widthShowType = ""
    var basicGram = ""
    var gramsShowType = ""

    /**
     * Product kind from the order. The value "1" or an empty string makes the equivalent unit "米";
     * any other value makes it "公斤" and shows the yarn and needle fields instead of the
     * yarn-density one.
     */
    private var kind = ""
    private var name = ""
    /**
     * The unit choices offered by the quantity-unit picker. The chosen entry is written to
     * tvGreyNumType, to orderBean.unit and to the vat view.
     */
    private var greyNumTypeList = arrayListOf("米", "码", "公斤")
    /**
     * The choices for the menfu-type picker, whose selection goes into tvMenfuType.
     */
    private val MenFuType = arrayListOf("包边", "有效")
    /**
     * Replaced by a freshly built picker each time the background-colour or colour row is tapped,
     * so only the latest picker is held here.
     */
    var optionsPicker: OptionsPickerView<Any>? = null
    private var orderId: String? = null
    /**
     * The material passed in for editing. When present, its id drives the detail request in
     * initData, is sent back as submitBean.id on save and is handed to the delete dialog.
     */
    private var bean: SaveMaterialRequest? = null
    /**
     * Created in initView. Any code that touches it, including the detail callback in
     * dataRetrieval, needs initView to have run first. It holds the width and gram inputs that
     * saveData reads and that dataRetrieval and selectContractCallBack fill.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * The equivalent quantity last computed. It is recomputed on every edit of etGreyNum, in
     * saveData and in dataRetrieval, and its text form is sent as equalNumber.
     */
    var equalNumFinal: Double? = null
    var pvCustomOptions: OptionsPickerView<Any>? = null
    var pvMenFuTypeOptions: OptionsPickerView<Any>? = null
    var lockSave = false
    /**
     * Set to true by showDialogWithVat the first time the vat totals exceed the inputs, and never
     * cleared anywhere in this class. The over-quantity dialog therefore appears at most once per
     * activity instance.
     */
    private var lockVatCheck = false
    /**
     * The unit of the equivalent quantity, either "米" or "公斤" depending on kind. It is read with
     * !! by the text watcher, so initView assigns it before adding that watcher.
     */
    var target: String? = null
    private var factoryStockList: MutableList<FactoryStockListBean>? = null

    private val gson = Gson()
    /**
     * submitBean is replaced with a new instance at the start of each save attempt. Fields that
     * saveData fills only under a condition (orderId, id, colorNo, printNo, number, volume,
     * whetherIn, addSoft, backgroundColor) keep their defaults whenever this attempt skips them.
     */
    private var submitBean = SaveMaterialRequest()

    //背景色选项
    private val cardItem = arrayListOf("本白", "漂白", "染底", "麻灰", "坯底")
    /**
     * Picking "其他颜色" reveals otherColorLayout, so the free-text colour name in etOtherColor is
     * also submitted.
     */
    private val colorItem = arrayListOf("本白", "漂白", "其他颜色")

    //供应商
    private var supplierId = ""    //供应商ID
    /**
     * This ID and the name below start out empty and change only when dataRetrieval loads them
     * from an existing material. saveData sends them back unchanged.
     */
    private var operatorCopyId = "" //操作员截单参考ID
    private var operatorCopyName = "" //操作员截单参考的名字
    /**
     * Filled only from the loaded material detail in dataRetrieval. saveData sends it back as is,
     * or sends an empty string for a new material.
     */
    private var contractProductItemsId = "" //选择采购合同后对应的采购合同中的产品ID


    /**
     * initData must run before initView, because initView reads name, materialType, contractId,
     * kind and orderTypeEnum, which initData sets from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_half_tofo_require)
        // The detail request may start inside initData, but its callback uses widthGramsMode,
        // which only exists once initView below has run.
        initData()
        initView()
    }

    /**
     * Each extra is copied only when present, so a missing one keeps the field default, for
     * example materialType "2".
     */
    private fun initData() {
        if (intent.getSerializableExtra("orderBean") != null) {
            orderBean = intent.getSerializableExtra("orderBean") as SaveOrderRequest
        }
        if (intent.getStringExtra("orderTypeEnum") != null) {
            orderTypeEnum = intent.getStringExtra("orderTypeEnum")
        }
        if (intent.getStringExtra("materialType") != null) {
            materialType = intent.getStringExtra("materialType")
        }
        if (intent.getStringExtra("contractId") != null) {
            contractId = intent.getStringExtra("contractId")
        }
        //截单参考
        if (orderBean != null) {
            // Every orderBean property below is read with !!, so an order whose grams, kind,
            // productName, orderId, width or gram fields are null throws here. A passed-in order
            // must have all of them populated.
            this.basicGrams = orderBean!!.grams!!
            this.kind = orderBean!!.kind!!
            this.name = orderBean!!.productName!!
            this.orderId = orderBean!!.orderId!!
            //门幅要求
            this.basicWidth = orderBean!!.width!!
            this.basicWidthType = orderBean!!.widthRequirement!!
            this.minWidthInch = orderBean!!.minWidthInch!!
            this.maxWidthInch = orderBean!!.maxWidthInch!!
            this.widthShowType = orderBean!!.widthShowType!!
            //克重
            basicGrams = orderBean!!.grams!!
            this.basicGram = orderBean!!.gram!!
            this.gramsShowType = orderBean!!.gramsShowType!!
        }
        //传递过来的对象数据
        if (intent.getSerializableExtra("bean") != null) {
            // Passing a material starts an asynchronous detail load. Its result overwrites the
            // form through dataRetrieval.
            this.bean = intent.getSerializableExtra("bean") as SaveMaterialRequest
            Logger.d("grey", "bean:$bean")
            requestDetailData(this.bean!!)
        }
    }

    /**
     * Sets the static layout for the material type, then the defaults, pickers and width model,
     * and finally the listeners. The visibility set here is the baseline that checkData and
     * saveData later test.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Prefilled with the order's product name, or an empty string without an order. The detail
        // load or a picked contract can replace it later.
        findViewById<EditText>(R.id.etProductName).setText(this.name)
        //如果没选择购销合同
        if (contractId == "") {
            findViewById<ImageView>(R.id.matchPurchaseContract).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.matchPurchaseContract).visibility = View.VISIBLE
        }

        // Finished product: the add-soft row and the plain colour row are hidden, so saveData
        // never sends addSoft or the colour from etColor for this type unless a contract pick
        // shows them again.
        if (this.materialType == "3") {
            //成品
            findViewById<TextView>(R.id.toolbarTitle).text = "成品要求"
            findViewById<TextView>(R.id.tvNameTitle).text = "成品名"
            findViewById<EditText>(R.id.etUnitPrice).hint =
                SpannableString("请输入成品单价")
            findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llcolorLayout).visibility = View.GONE  //半成品的颜色

        } else {
            //半成品
            findViewById<TextView>(R.id.toolbarTitle).text = "半成品要求"
            findViewById<TextView>(R.id.tvNameTitle).text = "半成品名"
            findViewById<EditText>(R.id.etUnitPrice).hint =
                SpannableString("请输入半成品单价")
            findViewById<EditText>(R.id.etProductName).hint =
                SpannableString("请输入半成品名")
            //隐藏购销合同类型
            findViewById<RelativeLayout>(R.id.typeLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE //隐藏色号印号
            findViewById<LinearLayout>(R.id.llcolorLayout).visibility = View.VISIBLE  //颜色
        }

        // Default selections. If the user touches nothing, saveData sends whetherIn "0", clothKind
        // "1" and, when the add-soft row is visible, addSoft "0".
        findViewById<Button>(R.id.btNeedEnterGrey).isSelected = true
        findViewById<Button>(R.id.btJingSeBu).isSelected = true
        findViewById<Button>(R.id.btNoAddSoft).isSelected = true

        initPhotoSetting(this, 3)
        //数量单位和门幅类型选择器初始化
        initCustomOptionPicker(greyNumTypeList)
        initMenFuTypePicker(MenFuType)

        // Width and grams are optional on this screen, and the width section is hidden entirely
        // below when orderTypeEnum is "3".
        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.setWidthMustFill(false)
        widthGramsMode.setGramsMustFill(false)

        //截单参考
        if (orderBean?.sampleInfoList != null && orderBean!!.sampleInfoList!!.size > 0) {
            // The unit comes from the order's first sample entry when one exists, and "米"
            // otherwise. The vat view gets the same unit so its entries match the quantity field.
            findViewById<TextView>(R.id.tvGreyNumType).text = orderBean!!.sampleInfoList!![0].unit
            findViewById<ProductAddVatView>(R.id.productAddVatView).setUnit(orderBean!!.sampleInfoList!![0].unit)
        } else {
            findViewById<TextView>(R.id.tvGreyNumType).text = "米"
            findViewById<ProductAddVatView>(R.id.productAddVatView).setUnit("米")
        }

        //录入缸数据后检查是否超出投坯数量和匹数
        findViewById<ProductAddVatView>(R.id.productAddVatView).setOnAddVatListener(object :
            ProductAddVatView.OnAddVatListener {
            // Called each time the vat list changes. The totals are compared with the throw
            // quantity and volume, and a confirmation dialog may follow.
            override fun listener(list: List<FactoryStockListBean>) {
                showDialogWithVat()
            }
        })

        //按种类决定等价数量单位
        if (kind == "1" || kind == "") {
            // The unit row opens the same picker in both branches; only the equivalent unit and
            // the visible spec rows differ.
            target = "米"
            findViewById<RelativeLayout>(R.id.llGreyNumType).setOnClickListener { pvCustomOptions?.show() }
            findViewById<RelativeLayout>(R.id.szmd_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.sz_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.zscs_layout).visibility = View.GONE

        } else {
            target = "公斤"
            findViewById<RelativeLayout>(R.id.llGreyNumType).setOnClickListener { pvCustomOptions?.show() }
            findViewById<RelativeLayout>(R.id.szmd_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.sz_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.zscs_layout).visibility = View.VISIBLE
        }

        //等价数量初始显示
        findViewById<TextView>(R.id.tvEqual).text = "等价数量：0" + target

        // Order type "3" hides quantity, volume, tax, supplier and width, and relabels the photo
        // section as colour pictures.
        if (orderTypeEnum == "3") {
            findViewById<RelativeLayout>(R.id.isNeedInGrey).visibility = View.GONE //进灰数量
            findViewById<RelativeLayout>(R.id.throwNumberLayout).visibility = View.GONE//投坯数量
            findViewById<RelativeLayout>(R.id.equalNumLayout).visibility = View.GONE //预计数量
            findViewById<RelativeLayout>(R.id.volumeLayout).visibility = View.GONE //投坯匹数
            findViewById<RelativeLayout>(R.id.priceLayout).visibility = View.GONE //是否含税
            findViewById<RelativeLayout>(R.id.GongYingShangLayout).visibility = View.GONE //供应商
            widthGramsMode.setWidthLayoutIsVisibleAll(false)
            findViewById<TextView>(R.id.tvPhoto).text = "颜色图（限3张）"
        }

        //品名禁止输入空格和特殊字符
        EditTextUtils.setEditTextInhibitInputSpace(findViewById(R.id.etProductName))
        // Both filters are applied to the product name before any text is set by later loads, so
        // spaces and special characters are blocked for typed input.
        EditTextUtils.setEditTextInhibitInputSpeChat(findViewById(R.id.etProductName))


        //等价数量计算
        findViewById<EditText>(R.id.etGreyNum).addTextChangedListener(object : mTextWatcher() {
            // Recomputes the equivalent quantity on every change to the quantity text. This
            // includes programmatic setText calls from dataRetrieval, selectContractCallBack and
            // the vat dialog. The unit used is the one shown at that moment, so changing the unit
            // alone does not refresh the result until the next edit.
            override fun afterTextChanged(s: Editable?) {
                val num = if (s != null) {
                    limitDecimal2s(s)
                } else {
                    ""
                }

                // The quantity after limitDecimal2s, the current unit and the target unit are
                // combined with the order baselines. The last two arguments are always null on
                // this screen.
                equalNumFinal = Calculation.calculationEqualNum(this@FinishedProductRequireActivity,
                    num,
                    findViewById<TextView>(R.id.tvGreyNumType).text.toString(),
                    target!!,
                    basicWidth,
                    basicWidthType,
                    minWidthInch,
                    maxWidthInch,
                    widthShowType,
                    basicGrams,
                    basicGram,
                    gramsShowType,
                    null,
                    null)

                findViewById<TextView>(R.id.tvEqual).text =
                    "等价数量：" + equalNumFinal + target
            }
        })

        // The contract screen returns through request code 3456. onActivityResult acts only on
        // result code 55 with a "bean" extra.
        click(findViewById<ImageView>(R.id.matchPurchaseContract)) {
            var intent = Intent(this, SelectSaleContractActivity::class.java)
            intent.putExtra("contractType", "2")
            intent.putExtra("materialType", materialType)
            intent.putExtra("contractId",contractId)
            startActivityForResult(intent, 3456)
        }
        //点击供应商
        click(findViewById<RelativeLayout>(R.id.GongYingShangLayout)) {
            // The supplier screen returns through request code 34789. onActivityResult acts only
            // on result code 567 with a supplierName extra.
            var intent = Intent(this, SelectAddHostAddSupplierActivity::class.java)
            intent.putExtra("type", "select")
            startActivityForResult(intent, 34789)
        }

        //是否进灰
        findViewById<Button>(R.id.btNeedEnterGrey).setOnClickListener {
            // These buttons act as a pair. saveData reads only btNeedEnterGrey: selected sends
            // whetherIn "0", otherwise "1".
            findViewById<Button>(R.id.btNeedEnterGrey).isSelected = true
            findViewById<Button>(R.id.btUnNeedEnterGrey).isSelected = false
        }
        findViewById<Button>(R.id.btUnNeedEnterGrey).setOnClickListener {
            findViewById<Button>(R.id.btNeedEnterGrey).isSelected = false
            findViewById<Button>(R.id.btUnNeedEnterGrey).isSelected = true
        }
        //是否加柔
        findViewById<Button>(R.id.btAddSoft).setOnClickListener {
            findViewById<Button>(R.id.btAddSoft).isSelected = true
            findViewById<Button>(R.id.btNoAddSoft).isSelected = false
        }
        findViewById<Button>(R.id.btNoAddSoft).setOnClickListener {
            findViewById<Button>(R.id.btAddSoft).isSelected = false
            findViewById<Button>(R.id.btNoAddSoft).isSelected = true
        }

        //库存
        findViewById<RelativeLayout>(R.id.stockLayout).setOnClickListener {
            // Opened without expecting a result. checkData still requires etStock to be non-empty
            // whenever stockLayout is visible.
            startActivity(Intent(this, SelectStockActivity::class.java))
        }
        //衣布类型 印花布 净色布
        findViewById<Button>(R.id.btJingSeBu).setOnClickListener {
            // Plain cloth shows the colour-number field and hides the print, background and dye
            // fields. This switches checkData to require the colour number and saveData to send
            // colorNo instead of printNo.
            findViewById<Button>(R.id.btJingSeBu).isSelected = true  //净色布
            findViewById<Button>(R.id.btYinHuaBu).isSelected = false //印花布
            findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE      //选择色号
            findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE //选择花号
            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE         //染底颜色
        }
        // Printed cloth shows the print-number and background fields. The dye-colour field appears
        // only when the background already reads "染底", and it is never hidden here.
        findViewById<Button>(R.id.btYinHuaBu).setOnClickListener {
            findViewById<Button>(R.id.btJingSeBu).isSelected = false  //净色布
            findViewById<Button>(R.id.btYinHuaBu).isSelected = true //印花布
            findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE      //选择色号
            findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE //选择花号
            // The background text is compared with the string "染底", which the background picker
            // and dataRetrieval write there.
            if ((findViewById<TextView>(R.id.etBackgoundColor)).text == "染底") {
                findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility =
                    View.VISIBLE         //染底颜色
            }
        }
        //背景色选择
        findViewById<RelativeLayout>(R.id.selectBackgroundLayout).setOnClickListener { optionsPicker = initCustomOptionPicker(cardItem, "colorNoFollowerNo");optionsPicker?.show() }

        //点击完成
        noDoubleClick(findViewById<Button>(R.id.btNext), SaveButtonClickLambda(this))

        //删除
        findViewById<TextView>(R.id.tv_delete).setOnClickListener { showDelectDialog("" + bean?.id) }

        //含税 未含税  点击切换事件
        click(findViewById<RelativeLayout>(R.id.priceLayout)) {
            // The label itself stores the tax state. saveData sends whetherIncludeTax "0" whenever
            // the label contains "不", and "1" otherwise.
            if (findViewById<TextView>(R.id.tvPrice).text.toString().contains("不")) {
                findViewById<TextView>(R.id.tvPrice).text = "含税单价"
            } else {
                findViewById<TextView>(R.id.tvPrice).text = "不含税单价"
            }
        }

        //颜色选择
        findViewById<RelativeLayout>(R.id.colorLayout).setOnClickListener { optionsPicker = initCustomOptionPicker(colorItem, "color");optionsPicker?.show() }
    }

    /**
     * Compares the vat totals with the throw quantity and volume. Returns 1 when both are
     * exceeded, 2 when only the quantity is, 3 when only the volume is, and 0 otherwise.
     */
    fun checkVatDataType():Int{
        val _bill = findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
        val _volume = findViewById<EditText>(R.id.etVolume).text.toString().trim()
        // Non-numeric or empty inputs count as 0, so any positive vat entry exceeds them.
        val bill = if (StringUtil.isNumber(_bill))_bill.toDouble() else 0.0
        val volume = if (StringUtil.isNumber(_volume))_volume.toInt() else 0

        // 录入缸的数量和匹数合计
        var vatNum = 0.0
        var vatVolume = 0
        findViewById<ProductAddVatView>(R.id.productAddVatView).list.forEach {
            if (StringUtil.isNumber(it.kgMeter)) vatNum += it.kgMeter!!.toDouble()
            if (StringUtil.isNumber(it.volume)) vatVolume += it.volume!!.toInt()
        }
        // Example: quantity 100 with volume 5 against vat entries of 60 and 50 kg with 3 and 3
        // pieces gives totals 110.0 and 6. Both exceed the inputs, so the result is 1.
        return when{
            vatNum > bill && vatVolume > volume -> 1 //2个都大于
            vatNum > bill -> 2 //录入数量大于投坯数量
            vatVolume > volume -> 3 //录入匹数大于投坯匹数
            else -> 0
        }
    }
    
    /**
     * Asks the user to accept overwriting the throw quantity and/or volume with the vat totals. It
     * does nothing when the totals fit or when the dialog has already been shown once.
     */
    private fun showDialogWithVat(){
        val type = checkVatDataType()
        // The lock is set before the dialog opens, so later vat edits never trigger this check
        // again.
        if(!lockVatCheck && type != 0){
            lockVatCheck = true
            val message:String = when(type){
                1-> "录入数量和匹数大于投坯数量和匹数，是否确定录入，确定投坯数量和匹数将会更改"
                2-> "录入数量大于投坯数量，是否确定录入，确定投坯数量将会更改"
                3-> "录入匹数大于投坯匹数，是否确定录入，确定投坯匹数将会更改"
                else -> ""
            }
            // 录入缸的数量和匹数合计
            var vatNum = 0.0
            var vatVolume = 0
            findViewById<ProductAddVatView>(R.id.productAddVatView).list.forEach {
                if (StringUtil.isNumber(it.kgMeter)) vatNum += it.kgMeter!!.toDouble()
                if (StringUtil.isNumber(it.volume)) vatVolume += it.volume!!.toInt()
            }
            // The dialog cannot be cancelled and offers a single confirm button. Its listener runs
            // only when that button is pressed.
            ActionConfirmExplainDialog().build(this, "提示", message, "确定")
                .setCancelable(false)
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        when(type){
                            1-> {
                                // Writing etGreyNum fires its text watcher, so the equivalent
                                // quantity is recomputed from the vat total. For example, a total
                                // of 110.0 is written as "110.0".
                                findViewById<EditText>(R.id.etGreyNum).setText(vatNum.toString())
                                findViewById<EditText>(R.id.etVolume).setText(vatVolume.toString())
                            }
                            2-> findViewById<EditText>(R.id.etGreyNum).setText(vatNum.toString())
                            3-> findViewById<EditText>(R.id.etVolume).setText(vatVolume.toString())
                        }
                    }
                })
                .show()
        }
    }

    /**
     * Hook from the base activity that receives the id passed to showDelectDialog, and sends the
     * delete request for it.
     */
    override fun deleteSure(id: String) {
        requestDeleteMaterialbyId(id)
    }

    //删除已添加的半成品
    private fun requestDeleteMaterialbyId(id: String) {
        // The request carries the stored login token and the material id.
        var json = JSONObject().also {
            it.put("baseToken", UserDbService.getInstance(this).user.baseToken)
            it.put("materialId", id)
        }
        // The callback decides the outcome: success ends the screen, and failure keeps it open for
        // another try.
        OkHttpUtil.getInstance().postJson(ApiConfig.deleteMaterial, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute", "data:$data")
                ToastUtils.showShort(this@FinishedProductRequireActivity, "删除成功")
                // Result code 102 is set with no data, the same code that a successful save
                // returns.
                setResult(102)
                finish()
            }

            // The message from the server is only logged; the user sees a fixed failure toast.
            override fun onError(meg: String?) {
                Logger.d("Distribute", "error:$meg")
                ToastUtils.showShort(this@FinishedProductRequireActivity, "删除失败")
            }

        })
    }

    /**
     * 保存半成品填写数据
     */
    fun saveData() {
        // Each save builds submitBean afresh, so a field skipped this time cannot keep a value
        // from an earlier failed attempt.
        submitBean = SaveMaterialRequest()
        getPicture123()
        // The vat entries are sent as the factory stock list, whatever their totals.
        submitBean.factoryStockList = findViewById<ProductAddVatView>(R.id.productAddVatView).list
        submitBean.baseToken = UserDbService.getInstance(this).user.baseToken
        // orderId is set only when present. Otherwise the default stays in submitBean.
        if (orderId.isNotNull()) submitBean.orderId = orderId!!
        submitBean.supplierId = supplierId
        submitBean.unit = findViewById<TextView>(R.id.tvGreyNumType).text.toString().trim()
        submitBean.materialType = this.materialType //成品类型
        submitBean.operatorCopyId = operatorCopyId//截单参考id
        submitBean.operatorCopyName = operatorCopyName
        submitBean.contractProductItemsId = contractProductItemsId //购销合同所选产品的id
        // Semi-finished colour. etColor supplies backgroundColor, and the free-text name is added
        // only when "其他颜色" has revealed otherColorLayout.
        if (findViewById<LinearLayout>(R.id.llcolorLayout).visibility == View.VISIBLE) {
            submitBean.backgroundColor =
                findViewById<TextView>(R.id.etColor).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.otherColorLayout).visibility == View.VISIBLE)
                submitBean.backgroundColorName = findViewById<EditText>(R.id.etOtherColor).text.toString().trim()
        }

        // An id is sent only when editing an existing material; without it the server receives a
        // new material.
        if (bean != null && isNotNull(bean?.id)) submitBean.id = bean?.id!!
        submitBean.name = findViewById<EditText>(R.id.etProductName).text.toString().trim()
        // clothKind comes solely from the plain-cloth button, so semi-finished materials also send
        // "1" by default even though typeLayout is hidden.
        if (findViewById<Button>(R.id.btJingSeBu).isSelected) {
            submitBean.clothKind = "1"
        } else {
            submitBean.clothKind = "2"
        }

        //色号印号
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            //是否选中了色号ParentLayout
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) submitBean.colorNo =
                findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            //是否选中了印号的ParentLayout
            if (findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                // In the printed branch the background colour and the dye name are taken from the
                // print fields. If the semi-finished colour row is also visible, these values
                // overwrite the ones from etColor, and the dye text is sent even when its row is
                // hidden.
                submitBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
                submitBean.backgroundColor =
                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
                submitBean.backgroundColorName =
                    findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }
        }
        //坯布数量(必填)
        if (findViewById<EditText>(R.id.etGreyNum).text.toString().trim() != "") {
            // An empty quantity leaves number unset. checkData only requires it while
            // throwNumberLayout is visible.
            submitBean.number = findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
        }

        // Order type "3" hides these fields, so the equivalent quantity, volume and whetherIn are
        // neither computed nor sent.
        if (orderTypeEnum != "3") {
            //等价数量
            equalNumFinal = Calculation.calculationEqualNum(this,
                findViewById<EditText>(R.id.etGreyNum).text.toString().trim(),   //米头端米码换算
                findViewById<TextView>(R.id.tvGreyNumType).text.toString(),
                target!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType,
                null,
                null)

            // This repeats the text watcher's calculation on the trimmed text without
            // limitDecimal2s, so the value sent always matches the current quantity and unit.
            findViewById<TextView>(R.id.tvEqual).text =
                "等价数量：" + equalNumFinal + target
            // String concatenation turns the Double into text, for example 120.5 becomes "120.5".
            submitBean.equalNumber = "" + equalNumFinal
            // A non-numeric volume only triggers a toast. The save still goes ahead, just without
            // a volume.
            if (findViewById<EditText>(R.id.etVolume).text.toString().trim() != "") {  //匹数
                if (StringUtil.isNumber(findViewById<EditText>(R.id.etVolume).text.toString().trim())) submitBean.volume =
                    findViewById<EditText>(R.id.etVolume).text.toString().trim()//匹数
                else ToastUtils.showShort(this, "非数字")
            }

            // The mapping is reversed compared with addSoft: needing grey-cloth entry sends "0"
            // and not needing it sends "1".
            if (findViewById<Button>(R.id.btNeedEnterGrey).isSelected) {           //是否进灰
                submitBean.whetherIn = "0"
            } else {
                submitBean.whetherIn = "1"
            }
        }

        // addSoft is sent only while its row is visible, which is the semi-finished layout or a
        // finished one after a semi-finished contract pick.
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (findViewById<Button>(R.id.btAddSoft).isSelected) {          //加柔
                submitBean.addSoft = "1"
            } else {
                submitBean.addSoft = "0"
            }
        }
        // The width and gram values are copied from the width model on every save, whether or not
        // that section is visible.
        submitBean.width = widthGramsMode.width_CM//门幅
        submitBean.minWidthInch = widthGramsMode.width_in_min//最小门幅
        submitBean.maxWidthInch = widthGramsMode.width_in_max//最大门幅
        submitBean.widthRequirement = widthGramsMode.widthRequireMent
        submitBean.gramsShowType = widthGramsMode.gramsShowType  //克重显示方式
        submitBean.widthShowType = widthGramsMode.widthShowType  //门幅显示方式
        submitBean.gram = widthGramsMode.grams_m
        submitBean.grams = widthGramsMode.grams_m2//克重
        submitBean.needleInches = findViewById<EditText>(R.id.etZhengShu).text.toString().trim()  //针寸
        submitBean.yarnSticks = findViewById<EditText>(R.id.etShaZhi).text.toString().trim()    //纱只
        submitBean.gauzeDensity = findViewById<EditText>(R.id.etShaZhiMiDu).text.toString().trim() //纱只密度
        // The picture list held by the base activity is turned into URLs by PhotoUtils and sent
        // with the request.
        submitBean.images = PhotoUtils.getPictureURL(getPictureList())
        //单价
        submitBean.price = findViewById<EditText>(R.id.etUnitPrice).text.toString().trim()
        //是否含税 (1 含税，0不含税)
        if (findViewById<TextView>(R.id.tvPrice).text.toString().contains("不")) {
            // Tax-excluded prices are sent as "0" and tax-included prices as "1", matching the
            // label toggle in initView.
            submitBean.whetherIncludeTax = "0"  //不含税
        } else {
            submitBean.whetherIncludeTax = "1"
        }
        //供应商
        submitBean.supplier = findViewById<TextView>(R.id.etSupplier).text.toString().trim()
        submitBean.doc = findViewById<EditText>(R.id.remark).text.toString().trim()

        // The full JSON is sent, token included. Only the logged copy below has the token removed.
        var json = gson.toJson(submitBean)
        //日志中不输出登录令牌
        val logJson = JSONObject(json).apply { remove("baseToken") }
        Logger.d("Finished", "json:$logJson")
        // The screen stays open until the server answers, and success or failure is decided in the
        // callback.
        OkHttpUtil.getInstance().postJson(ApiConfig.saveMaterialProduct, json, object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Finished", "data:$data")
                // After the server accepts the save, the picture data held by the base activity is
                // passed to BasePresenter.getQiniuToken.
                BasePresenter().getQiniuToken(datasPic,datasPic2,datasPic3,picture1,picture2,picture3)
                // Result 102 returns orderBean, whose unit the unit picker may have changed on
                // this screen.
                setResult(102, Intent().apply {
                    putExtra("orderBean", orderBean)
                })
                finish()
            }

            // On failure the activity stays open with the form intact, so saving again rebuilds
            // submitBean from the same views.
            override fun onError(meg: String?) {
                Logger.d("Finished", "error:$meg")
                ToastUtils.showShort(this@FinishedProductRequireActivity, KeyInterface.ERROR)
            }

        })

    }


    /**
     * 保存检查
     */
    fun checkData(): Boolean {
        // Checks run in a fixed order and stop at the first failure with a toast. Only sections
        // that are currently visible are checked, and price, supplier and width are never
        // required.
        if (findViewById<RelativeLayout>(R.id.stockLayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.etStock).text.toString().trim() == "") {
                ToastUtils.showShort(this, "库存不能为空")
                return false
            }
        }

        // The product name is required in every layout.
        if (findViewById<EditText>(R.id.etProductName).text.toString().trim() == "") {
            ToastUtils.showShort(this, "品名不能为空")
            return false
        }
        // The quantity is required only while throwNumberLayout is visible, which means every
        // order type except "3".
        if (findViewById<RelativeLayout>(R.id.throwNumberLayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.etGreyNum).text.toString().trim() == "") {
                ToastUtils.showShort(this, "数量不能为空")
                return false
            }
        }

        // This group applies to the finished layout, and the plain/printed toggle decides whether
        // a colour number or a print number is required.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                if (findViewById<EditText>(R.id.etColorNo).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入色号")
                    return false
                }
            }
            if (findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                if (findViewById<EditText>(R.id.etPrintNo).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入花号")
                    return false
                }
            }
            //背景色为染底的 请输入染底颜色
            if ( findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                // The dye colour is required only when the background is "染底", since only then
                // does DyeColorLayout become visible.
                if (findViewById<EditText>(R.id.tvDyeColor).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入染底颜色")
                    return false
                }
            }
        }

        // The semi-finished colour row requires a picked colour. The free-text name for "其他颜色" is
        // not checked.
        if (findViewById<LinearLayout>(R.id.llcolorLayout).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.etColor).text.toString().trim() == "") {
                ToastUtils.showShort(this, "请输入颜色")
                return false
            }
        }

        // Reached only when every visible required field is non-empty. Numbers are not validated
        // here.
        return true
    }


    /**
     * 请求物料详情数据
     */
    private fun requestDetailData(bean: SaveMaterialRequest) {
        // Asks for one material's details by id, using the stored login token.
        var json = JSONObject().also {
            it.put("baseToken", UserDbService.getInstance(this).user.baseToken)
            it.put("materialId", bean.id)
        }
        Logger.d("Grey", "materialId:${bean.id}")
        // The callback parses the whole response into SaveMaterialRequestResult and hands its
        // result object to dataRetrieval.
        OkHttpUtil().postJson(ApiConfig.saveMaterialDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Grey", "data:$data")
                data.optString("result")
                // A missing result field yields null, which dataRetrieval ignores without touching
                // the form.
                val bean = gson.fromJson(data.toString(), SaveMaterialRequestResult::class.java)
                dataRetrieval(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("Grey", "error:$meg")
                ToastUtils.showShort(this@FinishedProductRequireActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * Copies a loaded material into the form, fixing section visibility as it goes so that
     * checkData and saveData later follow the restored state.
     */
    private fun dataRetrieval(bean: SaveMaterialRequest?) {
        if (bean == null) {
            return
        }
        // Null IDs and names become empty strings, so saveData sends "" rather than omitting them.
        operatorCopyId = bean.operatorCopyId ?: ""
        operatorCopyName = bean.operatorCopyName ?: ""
        contractProductItemsId = bean.contractProductItemsId ?: ""

        // The unit is set on the vat view before its list so the restored entries show in the
        // material's own unit.
        findViewById<ProductAddVatView>(R.id.productAddVatView).setUnit(bean.unit)
        findViewById<ProductAddVatView>(R.id.productAddVatView).setList(bean.factoryStockList)

        findViewById<EditText>(R.id.etProductName).setText(bean.name)   //品名
        // Any addSoft value other than "1", null included, restores the "no soft" choice.
        if (bean.addSoft == "1") {   //是否加柔
            findViewById<Button>(R.id.btAddSoft).isSelected = true
            findViewById<Button>(R.id.btNoAddSoft).isSelected = false
        } else {
            findViewById<Button>(R.id.btAddSoft).isSelected = false
            findViewById<Button>(R.id.btNoAddSoft).isSelected = true
        }
        // typeLayout is visible only in the finished layout, so cloth kind and the colour and
        // print fields are restored only there.
        if (findViewById<RelativeLayout>(R.id.typeLayout).visibility == View.VISIBLE) {     //选项的类型
            if (bean.clothKind == "1") {
                findViewById<Button>(R.id.btJingSeBu).isSelected = true  //净色布
                findViewById<Button>(R.id.btYinHuaBu).isSelected = false //印花布
                findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE      //选择色号
                findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE //选择花号
                if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                    findViewById<EditText>(R.id.etColorNo).setText(bean.colorNo)
                }
            } else {
                // Any clothKind other than "1" counts as printed cloth.
                findViewById<Button>(R.id.btJingSeBu).isSelected = false
                findViewById<Button>(R.id.btYinHuaBu).isSelected = true
                findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE

                findViewById<EditText>(R.id.etPrintNo).setText(bean.printNo)

                if (findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.etBackgoundColor).setText(bean.backgroundColor)
                    // Only the exact text "染底" reveals the dye-colour field and fills it.
                    if (bean.backgroundColor == "染底") {
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.tvDyeColor).setText(bean.backgroundColorName)
                    }
                }
            }
        }

        // Semi-finished colour. The stored backgroundColor is shown in etColor, and "其他颜色" also
        // reveals and fills the free-text name.
        if (findViewById<LinearLayout>(R.id.llcolorLayout).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.etColor).setText(bean.backgroundColor)
            // Only the stored text "其他颜色" shows otherColorLayout. Any other stored colour leaves
            // that row in its current state.
            if (bean.backgroundColor == "其他颜色") {
                findViewById<RelativeLayout>(R.id.otherColorLayout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etOtherColor).setText(bean.backgroundColorName)
            }
        }

        //多种特殊的单位
        if (bean.unit.isNotNull()) {
            // An empty stored unit keeps the unit chosen in initView, which comes from the sample
            // entry or defaults to "米".
            findViewById<TextView>(R.id.tvGreyNumType).text = bean.unit
        }
        //数量
        findViewById<EditText>(R.id.etGreyNum).setText(bean.number)

        // The quantity set just above already fired the text watcher. This block recomputes with
        // the same kind-based target so the label matches the restored unit.
        if (orderTypeEnum != "3") {
            // Same rule as initView: kind "1" or "" gives "米", anything else gives "公斤".
            this.target = if (kind == "1" || kind == "") {
                "米"
            } else {
                "公斤"
            }
            //等价数量
            equalNumFinal = Calculation.calculationEqualNum(this,
                findViewById<EditText>(R.id.etGreyNum).text.toString()
                    .trim(),   //米头端米码换算
                findViewById<TextView>(R.id.tvGreyNumType).text.toString(),
                target!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType,
                null,
                null)

            findViewById<TextView>(R.id.tvEqual).text = "等价数量：" + equalNumFinal + target
        }

        // Each width or gram value is applied only when present, so an absent one leaves what the
        // width model already holds.
        if (bean.width.isNotNull()) {
            widthGramsMode.setWidth_CM(bean.width);
        }

        if (bean.minWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_min(bean.minWidthInch);
        }

        if (bean.maxWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_max(bean.maxWidthInch);
        }

        if (bean.widthRequirement.isNotNull()) {
            widthGramsMode.setWidthRequireMent(bean.widthRequirement);
        }
        if (bean.grams.isNotNull()) {
            widthGramsMode.setGrams_m2(bean.grams);
        }

        if (bean.gram.isNotNull()) {
            widthGramsMode.setGrams_m(bean.gram);
        }

        if (bean.widthShowType.isNotNull()) {
            widthGramsMode.setWidthUnitAndShow(bean.widthShowType);
        }

        if (bean.gramsShowType.isNotNull()) {
            widthGramsMode.setGramsUnitAndShow(bean.gramsShowType);
        }

        //匹数
        findViewById<EditText>(R.id.etVolume).setText(bean.volume)
        //针寸
        findViewById<EditText>(R.id.etZhengShu).setText(bean.needleInches)
        //纱只
        findViewById<EditText>(R.id.etShaZhi).setText(bean.yarnSticks)
        //纱只密度
        findViewById<EditText>(R.id.etShaZhiMiDu).setText(bean.gauzeDensity)
        //单价
        findViewById<EditText>(R.id.etUnitPrice).setText(bean.price)
        //供应商
        findViewById<TextView>(R.id.etSupplier).text = bean.supplier
        // A null supplier id becomes "", so saveData never sends null for it.
        supplierId = bean.supplierId ?: ""
        //备注
        findViewById<EditText>(R.id.remark).setText(bean.doc)
        //图片
        rebackShowPicture(bean.images)
    }


    /**
     * Handles the photo flow first (camera goes to crop, gallery goes to the base helper), then
     * the supplier and contract pickers by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera result is cropped only when the base activity still holds the camera image URI.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // Gallery results go through the base activity's helper, together with its adapter,
            // image list and edit state.
            visitPhotoCallBack(data, rlAdapter,
                imgList, isEdit, editPosition);
        }
        //供应商的选择
        when (requestCode) {
            // A supplier is applied only with result code 567 and a non-null supplierName. The id
            // and the displayed name are updated together.
            34789 -> {
                if (resultCode == 567) {
                    if (data?.getStringExtra("supplierName") != null) {
                        supplierId = data.getStringExtra("supplierId")!!
                        findViewById<TextView>(R.id.etSupplier).text =
                            data.getStringExtra("supplierName")
                    }
                }
            }
            //购销合同
            3456 -> {
                // Only result code 55 carries a picked contract product; other result codes are
                // ignored.
                when (resultCode) {
                    55 -> {
                        // Returning here skips nothing, because no code follows this branch.
                        if (data == null) return
                        if (data.getSerializableExtra("bean") != null) {
                            val bean = data.getSerializableExtra("bean") as ProductItemListBean
                            selectContractCallBack(bean)  //选择采购合同回来的值
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择购销合同后回调
     */
    private fun selectContractCallBack(result: ProductItemListBean) {
        // Fills the form from a picked contract product, changing only the fields whose values are
        // present and leaving the rest as they are.
        Logger.d("test", "result:$result")

        // Setting etGreyNum fires its watcher, so a non-null kgMeter immediately refreshes the
        // equivalent quantity.
        if (result.productName.isNotNull()) findViewById<EditText>(R.id.etProductName).setText(result.productName)
        if (result.kgMeter.isNotNull()) findViewById<EditText>(R.id.etGreyNum).setText(result.kgMeter)
        if (result.unitPrice.isNotNull()) findViewById<EditText>(R.id.etUnitPrice).setText(result.unitPrice)
        //门幅
        if (result.width.isNotNull()) widthGramsMode.setWidth_CM(result.width)
        if (result.minWidthInch.isNotNull()) widthGramsMode.setWidth_in_min(result.minWidthInch)
        if (result.maxWidthInch.isNotNull()) widthGramsMode.setWidth_in_max(result.maxWidthInch)
        if (result.widthRequirement.isNotNull()) widthGramsMode.setWidthRequireMent(result.widthRequirement)
        //克重
        if (result.grams.isNotNull()) widthGramsMode.setGrams_m2(result.grams);
        if (result.gram.isNotNull()) widthGramsMode.setGrams_m(result.gram);
        if (result.widthShowType.isNotNull()) widthGramsMode.setWidthUnitAndShow(result.widthShowType);
        if (result.gramsShowType.isNotNull()) widthGramsMode.setGramsUnitAndShow(result.gramsShowType);

        //classify（1：坯布，2：半成品 ，3：成品）
        when (materialType) {
            "2" -> {
                //半成品要求
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility =
                    View.GONE
                // The semi-finished branch forces its own layout: the add-soft and colour rows are
                // shown and the colour-number group is hidden, whatever initView set. materialType
                // values other than "2" and "3" change only the common fields above.
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llcolorLayout).visibility = View.VISIBLE
                // Add-soft and colour are restored only when the contract has a background colour.
                // Without one, both keep their current state.
                if (result.backgroundColor.isNotNull()) {
                    if (result.addSoft.isNotNull()) {
                        findViewById<Button>(R.id.btAddSoft).isSelected = result.addSoft == "1"
                        findViewById<Button>(R.id.btNoAddSoft).isSelected = result.addSoft != "1"
                    }

                    // Any colour other than 本白 or 漂白 is shown as "其他颜色", and the actual colour
                    // goes into etOtherColor, which saveData then sends as backgroundColorName.
                    if (result.backgroundColor != "本白" && result.backgroundColor != "漂白") {
                        findViewById<RelativeLayout>(R.id.otherColorLayout).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.etColor).text = "其他颜色"
                        findViewById<EditText>(R.id.etOtherColor).setText(result.backgroundColor)
                    } else {
                        findViewById<TextView>(R.id.etColor).text = result.backgroundColor
                    }
                }
            }
            "3" -> {
                //成品要求 -> 颜色图
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                // The finished branch switches to the colour-number group and hides the add-soft
                // and semi-finished colour rows.
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llcolorLayout).visibility = View.GONE

                if (result.colorNo.isNotNull()) findViewById<EditText>(R.id.etColorNo).setText(result.colorNo)
                // clothKind sets only the button pair. Which number field is visible is decided by
                // printNo below, not by this value.
                if (result.clothKind.isNotNull()) {
                    if (result.clothKind == "1") {
                        findViewById<Button>(R.id.btJingSeBu).isSelected = true  //净色布
                        findViewById<Button>(R.id.btYinHuaBu).isSelected = false //印花布
                    } else {
                        findViewById<Button>(R.id.btJingSeBu).isSelected = false
                        findViewById<Button>(R.id.btYinHuaBu).isSelected = true
                    }
                }

                //有印号选择栏  展示出来
                if (result.printNo.isNotNull()) {
                    // A print number switches the form to the print fields even if clothKind
                    // marked the cloth as plain.
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etPrintNo).setText(result.printNo)
                    if (result.backgroundColor.isNotNull()) {
                        findViewById<LinearLayout>(R.id.backgroundColorFlowerNoLayout).visibility =
                            View.VISIBLE
                        // Background colours listed in R.array.background are shown as they are.
                        // Any other value is shown as "染底", with the actual colour moved into the
                        // dye field.
                        val backgroundColor = resources.getStringArray(R.array.background)
                        // Array.contains compares whole strings, so a value must match an array
                        // entry exactly to avoid the dye path.
                        if (backgroundColor.contains(result.backgroundColor)) {
                            //本白漂白的
                            findViewById<TextView>(R.id.etBackgoundColor)
                                .setText(result.backgroundColor)
                        } else {
                            //染底的
                            findViewById<TextView>(R.id.etBackgoundColor).setText("染底")
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility =
                                View.VISIBLE         //染底颜色
                            findViewById<EditText>(R.id.tvDyeColor).setText(result.backgroundColor)
                        }
                    }
                }
            }
        }
    }


    /**
     * 选择长度（等价数量单位）项目
     */
    private fun initCustomOptionPicker(cardItem: MutableList<String>): OptionsPickerView<Any> {
        // Selecting an entry updates the unit label, orderBean.unit and the vat view's unit. The
        // equivalent quantity is not refreshed until etGreyNum changes or a save runs.
        pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            findViewById<TextView>(R.id.tvGreyNumType).setText(cardItem[options1])
            // orderBean is null-safe here, so without an order only the label and the vat view
            // change.
            orderBean?.unit = cardItem[options1]
            findViewById<ProductAddVatView>(R.id.productAddVatView)?.setUnit(cardItem[options1])
        })
            .setLayoutRes(R.layout.pickerview_custom_options, CustomOptionPickerLayoutListener(this))
            .isDialog(true).build<Any>()
        // The returned picker is also stored in pvCustomOptions, which the unit row shows on tap.
        pvCustomOptions!!.setPicker(cardItem)
        return pvCustomOptions!!
    }

    /**
     * 选择包边有效项目
     */
    private fun initMenFuTypePicker(cardItem: MutableList<String>) {
        // The selection only updates the tvMenfuType label; nothing in saveData reads it.
        pvMenFuTypeOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            findViewById<TextView>(R.id.tvMenfuType).setText(cardItem[options1])
        })
            .setLayoutRes(R.layout.pickerview_custom_options, MenFuTypeLayoutListener(this))
            .isDialog(true).build<Any>()
        pvMenFuTypeOptions!!.setPicker(cardItem)
    }

    /**
     * 选择颜色项目
     */
    private fun initCustomOptionPicker(cardItem: ArrayList<String>, type: String): OptionsPickerView<Any> {
        // Builds a new picker on each call. The type argument decides which field the selection
        // fills, and any type other than "color" or "colorNoFollowerNo" ignores the selection.
        val pvCustomOption = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            val item = cardItem[options1]
            // Each branch also sets the visibility of the free-text row (otherColorLayout or
            // DyeColorLayout), which checkData and saveData then follow.
            when (type) {
                "color" -> {
                    findViewById<TextView>(R.id.etColor).setText(item)
                    //如果选中了其他颜色
                    if (item == "其他颜色") {
                        findViewById<RelativeLayout>(R.id.otherColorLayout).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.otherColorLayout).visibility = View.GONE
                    }
                }
                "colorNoFollowerNo" -> {
                    findViewById<TextView>(R.id.etBackgoundColor).setText(item)
                    if (item == "染底") {
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                    }
                }
            }

        })
            .setLayoutRes(R.layout.pickerview_custom_options, CustomPvOptionsLayoutListener(this))
            .isDialog(true).build<Any>()
        // The options are bound before the caller shows the picker. Each call builds a fresh one,
        // so tapping again creates another picker instead of reusing the previous one.
        pvCustomOption.setPicker(cardItem)
        return pvCustomOption
    }
}
