/*
 * Edits one grey-fabric material requirement that belongs to an order and saves it to the server.
 * The form can be prefilled from a purchase-contract line or from an existing material record.
 * onCreate inflates the layout and then calls initData, which reads the order, order type,
 * contract id and optional existing record from the Intent, then initView, which wires every
 * widget and computes the first equal-quantity label. Most of the form state lives in the views
 * themselves: the selected colour, the unit, the tax flag and the numbers. saveData reads them
 * back into submitBean, posts it, passes the picture data to the presenter and finishes with
 * result 102. Width and grams typed by the user go through WidthGramsModel, while every
 * equal-quantity calculation uses the width and grams copied from the order.
 */
package com.talvanix.supersend.activity.view.distribute

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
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
import com.talvanix.supersend.top.add
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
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
import java.io.Serializable
import org.json.JSONObject

/*
* 坯布要求 以及匹配采购合同
* */
class GreyRequireActivity : BasePhotoActivity() {

    /**
     * Unit picker. It is built by initCustomOptionPicker near the end of initView and opened from
     * the llGreyNumType row, so it is null until then, hence the safe calls.
     */
    var pvCustomOptions: OptionsPickerView<*>? = null

    /**
     * These come from a loaded record in dataRetrieval and are sent back unchanged by saveData, so
     * editing a record keeps them. They stay empty for a new record.
     */
    private var operatorCopyId = ""
    private var operatorCopyName = ""
    private var contractProductItemsId = ""

    /**
     * Base width and grams, copied from the order in initData. They are passed to every
     * Calculation.calculationEqualNum call, whatever the user later types into widthGramsMode.
     */
    internal var basicWidth = ""
    internal var basicWidthType = ""
    internal var minWidthInch = ""
    internal var maxWidthInch = ""
    internal var widthShowType = ""
    internal var basicGrams = ""
    internal var basicGram = ""
    internal var gramsShowType = ""

    /**
     * Created in initView. dataRetrieval, selectContractCallBack and saveData all read or write
     * it, so they need initView to have run first.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * Copied from the order. "1" or empty makes initView pick the meter target; any other value
     * picks kilograms.
     */
    private var kind = ""
    /**
     * The value "3" hides the quantity, equal, volume, width, supplier and price rows. It also
     * makes saveData skip those fields and lets checkData skip the quantity check.
     */
    private var orderTypeEnum = ""
    private var name = ""
    private var orderId : String? = null
    /**
     * The existing record passed in the Intent. When it is non-null the delete button shows,
     * details are fetched, and saveData sends its id.
     */
    private var bean: SaveMaterialRequest? = null
    private var orderBean: SaveOrderRequest? = null
    /**
     * Kept in step with the coloured button. saveData reads the colour from the buttons' text
     * colours, not from this field.
     */
    private var greyType = "白坯"
    /**
     * The units offered in the picker. The chosen string goes to tvGreyNumType and reaches the
     * calculation as the entered unit.
     */
    private var greyNumTypeList: MutableList<String> = mutableListOf("米","码","公斤")
    /**
     * Assigned only in initView. The calculation calls dereference it with !!, so any of them
     * reached before initView would throw.
     */
    internal var target: String? = null //等价数量 目标
    /**
     * One instance for the activity's whole life. Fields that saveData sets only under a condition
     * keep whatever an earlier call put there.
     */
    private val submitBean = SaveMaterialRequest()
    private val gson = Gson()
    private val mPresenter = BasePresenter(this)
    /**
     * Recomputed on initial display, on each quantity edit, after a record loads, after a contract
     * pick and again on save. It feeds tvEqual and equalNumber.
     */
    internal var equalNumFinal : Double? = null
    /**
     * Filled from the loaded record or from the supplier picker result, then sent as-is by
     * saveData.
     */
    private var supplierId = ""
    /**
     * Comes from the Intent. When empty, the match-contract icon is hidden; otherwise it is
     * forwarded to the contract picker.
     */
    private var contractId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_grey_require)
        // initData must follow setContentView because it toggles tv_delete. The detail reply it
        // may request is applied by dataRetrieval, which relies on the widthGramsMode and target
        // that initView sets up.
        initData()
        initView()
    }

    @SuppressLint("WrongConstant")
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.widthMustFill = false
        widthGramsMode.gramsMustFill = false
        findViewById<TextView>(R.id.toolbarTitle).text = "坯布要求"
        // Photo setup is inherited from BasePhotoActivity; this screen passes this activity and 3.
        initPhotoSetting(this,3)

        findViewById<Button>(R.id.btNext).text = "保存"
        findViewById<EditText>(R.id.etGreyName).setText(name)

        // White grey fabric is the default selection. A loaded record or a contract pick can
        // switch it later.
        showViewWithGrayColor("白坯")

        // Without a contract id there is nothing to match against, so the icon is hidden.
        if(contractId==""){
            findViewById<ImageView>(R.id.matchPurchaseContract).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.matchPurchaseContract).visibility = View.VISIBLE
        }

        // The first sample's unit becomes the starting unit of both the label and the vat list.
        // With no samples, both fall back to "米".
        val sampleInfoList = orderBean?.sampleInfoList
        if(sampleInfoList != null && sampleInfoList.size > 0){
            findViewById<TextView>(R.id.tvGreyNumType).text = sampleInfoList[0].unit
            findViewById<ProductAddVatView>(R.id.productAddVatView).setUnit(sampleInfoList[0].unit)
        } else {
            findViewById<TextView>(R.id.tvGreyNumType).text = "米"
            findViewById<ProductAddVatView>(R.id.productAddVatView).setUnit("米")
        }

        // Each change to the vat list runs showDialogWithVat, which may raise the entered quantity
        // or volume to the vat totals.
        findViewById<ProductAddVatView>(R.id.productAddVatView).setOnAddVatListener(object :
            ProductAddVatView.OnAddVatListener {
            override fun listener(list: List<FactoryStockListBean>) {
                showDialogWithVat()
            }
        })
        // The order's kind decides the target unit and which yarn rows show. Both branches open
        // the same unit picker.
        if (kind == "1" || kind == "") {
            target = "米"
            findViewById<RelativeLayout>(R.id.szmd_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.sz_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.zscs_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.llGreyNumType).setOnClickListener {
                pvCustomOptions?.show()
            }
        } else {
            target = "公斤"
            findViewById<RelativeLayout>(R.id.szmd_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.sz_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.zscs_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.llGreyNumType).setOnClickListener {
                pvCustomOptions?.show()
            }
        }
        // First equal quantity, computed from whatever etGreyNum holds now, usually empty,
        // together with the initial unit label.
        var s1= findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
        var s3 = findViewById<TextView>(R.id.tvGreyNumType).text.toString()
        equalNumFinal = Calculation.calculationEqualNum(this,
            s1,
            s3,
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

        // The Double is concatenated as-is. For example, 12.5 with target "米" shows 等价数量：12.5米,
        // and a null result prints "null".
        findViewById<TextView>(R.id.tvEqual).text = "等价数量：" + equalNumFinal + target

        // Photo rows are hidden again after the default selection; showViewWithGrayColor shows
        // them only for the two coloured types.
        findViewById<RelativeLayout>(R.id.rlPhotoTextLayout).visibility = View.GONE
        findViewById<View>(R.id.photoLayout).visibility = View.GONE

        // For order type "3" these rows and the width section are hidden. checkData keys its
        // quantity check on throwNumberLayout being visible.
        if(orderTypeEnum=="3"){
            findViewById<RelativeLayout>(R.id.isNeedInGrey).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.throwNumberLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.equalNumLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.volumeLayout).visibility = View.GONE
            widthGramsMode.setWidthLayoutIsVisibleAll(false)
            findViewById<RelativeLayout>(R.id.supplierLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.priceLayout).visibility = View.GONE
        }

        // Opens the contract picker with request code 3456. onActivityResult accepts its answer
        // only with result code 55 and a "bean" extra.
        findViewById<ImageView>(R.id.matchPurchaseContract).click {
            var intent = Intent(this,SelectSaleContractActivity::class.java)
            intent.putExtra("contractType","2")
            intent.putExtra("materialType","1")
            intent.putExtra("contractId",contractId)
            startActivityForResult(intent,3456)
        }

        EditTextUtils.setEditTextInhibitInputSpace(findViewById<EditText>(R.id.etGreyName))
        EditTextUtils.setEditTextInhibitInputSpeChat(findViewById<EditText>(R.id.etGreyName))

        // The need / no-need choice is kept only as which button is coloured colorPrimary.
        findViewById<Button>(R.id.btNeedEnterGrey).setOnClickListener {
            findViewById<Button>(R.id.btNeedEnterGrey).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<Button>(R.id.btUnNeedEnterGrey).setTextColor(resources.getColor(R.color.ff323232))
        }

        findViewById<Button>(R.id.btUnNeedEnterGrey).setOnClickListener {
            findViewById<Button>(R.id.btUnNeedEnterGrey).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<Button>(R.id.btNeedEnterGrey).setTextColor(resources.getColor(R.color.ff323232))
        }

        // Every edit goes through limitDecimal2s, then the equal quantity is recomputed from the
        // current text and unit label. Programmatic setText calls elsewhere trigger this too.
        findViewById<EditText>(R.id.etGreyNum).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if(s !=null)
                    s.limitDecimal2s()
                    s1 = findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
                    s3 = findViewById<TextView>(R.id.tvGreyNumType).text.toString()
                equalNumFinal = Calculation.calculationEqualNum(this@GreyRequireActivity,
                    s1,
                    s3,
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
        })

        // Built after the listeners so the row click can find it. It receives the same three-unit
        // list used for display.
        initCustomOptionPicker(greyNumTypeList)

        findViewById<Button>(R.id.btColorBaiPei).setOnClickListener {
            showViewWithGrayColor("白坯")
        }
        findViewById<Button>(R.id.btColorMaHui).setOnClickListener {
            showViewWithGrayColor("麻/彩灰")
        }
        findViewById<Button>(R.id.btColorSePi).setOnClickListener {
            showViewWithGrayColor("色坯")
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Hands the record id to the base delete dialog. tv_delete is visible only when a record
        // was passed in, so bean is set whenever this can be clicked.
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            showDelectDialog(bean?.id.toString())
        }

        // Any text containing "不" counts as tax-excluded. The click flips between the two labels,
        // and saveData applies the same "不" test to set whetherIncludeTax.
        findViewById<RelativeLayout>(R.id.priceLayout).setOnClickListener {
            if(findViewById<TextView>(R.id.tvPrice).text.toString().contains("不")){
                findViewById<TextView>(R.id.tvPrice).text = "含税单价"
            } else {
                findViewById<TextView>(R.id.tvPrice).text = "不含税单价"
            }
        }

        // Opens the supplier picker in "select" mode with request code 34789. The result is
        // accepted only with result code 567.
        findViewById<RelativeLayout>(R.id.supplierLayout).click {
            var intent = Intent(this,SelectAddHostAddSupplierActivity::class.java)
            intent.putExtra("type","select")
            startActivityForResult(intent,34789)
        }

        // noDoubleClick guards repeated taps. Nothing is posted unless checkData passes.
        findViewById<Button>(R.id.btNext).noDoubleClick {
            if(checkData()){
                saveData()
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun showDialogWithVat(){
        var type = checkVatDataType()
        if(type!=0) {
            var msg = ""
            when(type){
                1-> msg = "录入数量和匹数大于投坯数量和匹数，是否确定录入，确定投坯数量和匹数将会更改"
                2-> msg = "录入数量大于投坯数量，是否确定录入，确定投坯数量将会更改"
                3-> msg = "录入匹数大于投坯匹数，是否确定录入，确定投坯匹数将会更改"
            }
            // Totals are recomputed here from the same list, skipping non-numeric kgMeter or
            // volume entries. For example, kgMeter "60" and "50.5" with volumes "3" and "4" give
            // vatNum 110.5 and vatVolume 7.
            var vatNum = 0.0
            var vatVolume = 0
            for(bean in findViewById<ProductAddVatView>(R.id.productAddVatView).list){
                if(StringUtil.isNumber(bean.kgMeter))
                    vatNum = add(vatNum.toString(),bean.kgMeter!!).toDouble()
                if(StringUtil.isNumber(bean.volume))
                    vatVolume += bean.volume!!.toInt()
            }
            ActionConfirmExplainDialog().build(this, "提示", msg, "确定")
                .setCancelable(false)
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        // The case captured when the dialog was built decides the overwrite.
                        // Setting etGreyNum fires its text watcher, which refreshes the equal
                        // quantity.
                        when(type){
                            1-> {
                                findViewById<EditText>(R.id.etGreyNum).setText("" + vatNum)
                                findViewById<EditText>(R.id.etVolume).setText("" + vatVolume)
                            }
                            2-> findViewById<EditText>(R.id.etGreyNum).setText("" + vatNum)
                            3-> findViewById<EditText>(R.id.etVolume).setText("" + vatVolume)
                        }
                    }
                }).show()
        }
    }

    /**
     * Returns 1 when both vat totals exceed the entered quantity and volume, 2 when only the
     * quantity does, 3 when only the volume does, else 0. Non-numeric inputs count as 0.
     */
    internal fun checkVatDataType():Int{
        var s1 = findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
        var s3 = findViewById<EditText>(R.id.etVolume).text.toString().trim()

        var num1 = if(StringUtil.isNumber(s1)) s1.toDouble() else 0.0
        var num3 = if(StringUtil.isNumber(s3)) s3.toInt() else 0

        var vatNum = 0.0
        var vatVolume = 0

        for(bean in findViewById<ProductAddVatView>(R.id.productAddVatView).list){
            if(StringUtil.isNumber(bean.kgMeter))
                vatNum += bean.kgMeter!!.toDouble()
            if(StringUtil.isNumber(bean.volume))
                vatVolume += bean.volume!!.toInt()
        }
        // Comparisons are strict. With entered 100 and 5: totals 110 and 6 give 1; 110 and 5 give
        // 2; 90 and 6 give 3; 100 and 5 give 0.
        return if(vatNum>num1 && vatVolume>num3){
            1
        } else if(vatNum>num1){
            2
        } else if(vatVolume>num3){
            3
        } else
            0
    }

    /**
     * Colours the chosen button colorPrimary and the others ff323232. saveData later detects the
     * choice by that colour. "白坯" hides the number row and photo rows; the other two show them and
     * relabel the shared etMaHuiHao field. Any other string changes nothing.
     */
    private fun showViewWithGrayColor(s: String){
        when(s){
            "白坯"->{
                findViewById<Button>(R.id.btColorBaiPei).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<Button>(R.id.btColorMaHui).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<Button>(R.id.btColorSePi).setTextColor(resources.getColor(R.color.ff323232))
                greyType = "白坯"
                findViewById<RelativeLayout>(R.id.xNo).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlPhotoTextLayout).visibility = View.GONE
                findViewById<View>(R.id.photoLayout).visibility = View.GONE
                findViewById<View>(R.id.line).visibility = View.GONE
            }
            "麻/彩灰"->{
                findViewById<Button>(R.id.btColorMaHui).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<Button>(R.id.btColorBaiPei).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<Button>(R.id.btColorSePi).setTextColor(resources.getColor(R.color.ff323232))
                greyType = "麻/彩灰"
                findViewById<TextView>(R.id.tvMaHuiHao).text = "麻/彩灰号"
                findViewById<EditText>(R.id.etMaHuiHao).hint = SpannableString("请输入麻/彩灰号")
                findViewById<RelativeLayout>(R.id.xNo).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlPhotoTextLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.photoLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
            "色坯"->{
                findViewById<Button>(R.id.btColorSePi).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<Button>(R.id.btColorMaHui).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<Button>(R.id.btColorBaiPei).setTextColor(resources.getColor(R.color.ff323232))
                greyType = "色坯"
                findViewById<TextView>(R.id.tvMaHuiHao).text = "色号"
                findViewById<EditText>(R.id.etMaHuiHao).hint = SpannableString("请输入色号")
                findViewById<RelativeLayout>(R.id.xNo).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlPhotoTextLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.photoLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Forwards the id from the base delete confirmation to the server delete request.
     */
    override fun deleteSure(id: String) {
        requestDeleteMaterialbyId(id)
    }

    /**
     * Reads the Intent extras. When an order is present, each listed order field is dereferenced
     * with !!, so a null in any of them throws.
     */
    private fun initData(){
        var intent = intent
        if(intent!=null){
            if(intent.getSerializableExtra("orderBean")!=null){
                orderBean = intent.getSerializableExtra("orderBean") as SaveOrderRequest
            }
            if(intent.getStringExtra("orderTypeEnum")!=null){
                orderTypeEnum = intent.getStringExtra("orderTypeEnum")!!
            }
            if(intent.getStringExtra("contractId")!=null){
                contractId = intent.getStringExtra("contractId")!!
            }
            if(orderBean!=null){
                basicGrams = orderBean!!.grams!!
                kind = orderBean!!.kind!!
                name = orderBean!!.productName!!
                orderId = orderBean!!.orderId!!
                basicWidth = orderBean!!.width!!
                basicWidthType = orderBean!!.widthRequirement!!
                minWidthInch = orderBean!!.minWidthInch!!
                maxWidthInch = orderBean!!.maxWidthInch!!
                widthShowType = orderBean!!.widthShowType!!
                basicGrams = orderBean!!.grams!!
                basicGram = orderBean!!.gram!!
                gramsShowType = orderBean!!.gramsShowType!!
            }
            // A passed record switches the screen to edit mode: the details are requested and the
            // delete button is shown.
            if(intent.getSerializableExtra("bean")!=null){
                bean = intent.getSerializableExtra("bean") as SaveMaterialRequest
                requestDetailData(bean!!)
                findViewById<TextView>(R.id.tv_delete).visibility= View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_delete).visibility= View.GONE
            }
        }
    }

    /**
     * Posts the token and material id to saveMaterialDetail. On success, the whole response is
     * parsed with Gson into SaveMaterialRequestResult and its result goes to dataRetrieval. On
     * failure, only a generic toast is shown.
     */
    private fun requestDetailData(bean: SaveMaterialRequest){
        var obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        obj.put("materialId",bean.id)
        // the session token is left out of the log
        Logger.d("Grey","json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.saveMaterialDetail,obj.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("Grey","data:" + data.toString())
                data.optString("result")

                val datas = gson.fromJson<SaveMaterialRequestResult>(data.toString(),
                    SaveMaterialRequestResult::class.java)
                dataRetrieval(datas.result)
            }

            override fun onError(meg: String?) {
                Logger.d("Grey","error:" + meg)
                ToastUtils.showShort(this@GreyRequireActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Fills the form from a server record and stops on null. Several setText calls fire the
     * quantity watcher while the fields fill in.
     */
    private fun dataRetrieval(bean: SaveMaterialRequest?){
        if(bean==null) return

        operatorCopyId = bean.operatorCopyId ?: ""
        operatorCopyName = bean.operatorCopyName ?: ""
        contractProductItemsId = bean.contractProductItemsId ?: ""

        findViewById<EditText>(R.id.etGreyName).setText(bean.name)

        if(bean.number.isNotNull()){
            findViewById<EditText>(R.id.etGreyNum).setText(""+bean.number)
        }

        // The unit label is replaced only after the number was set at 441, so the watcher run
        // caused by that setText used the previous unit.
        findViewById<TextView>(R.id.tvGreyNumType).text = bean.unit
        findViewById<ProductAddVatView>(R.id.productAddVatView).setList(bean.factoryStockList)
        findViewById<ProductAddVatView>(R.id.productAddVatView).setUnit(bean.unit)

        // Recomputes now that the loaded number and loaded unit are both in place.
        var s1 = findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
        var s3 = findViewById<TextView>(R.id.tvGreyNumType).text.toString()
        equalNumFinal = Calculation.calculationEqualNum(this,
            s1,
            s3,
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

        if(bean.volume.isNotNull()){
            findViewById<EditText>(R.id.etVolume).setText(""+bean.volume)
        }
        // Each width or grams value overwrites the helper only when isNotNull accepts it;
        // otherwise the helper's current entry stays.
        if(bean.width.isNotNull()){
            widthGramsMode.width_CM = bean.width
        }
        if(bean.minWidthInch.isNotNull()){
            widthGramsMode.width_in_min = bean.minWidthInch
        }
        if(bean.maxWidthInch.isNotNull()){
            widthGramsMode.width_in_max = bean.maxWidthInch
        }
        if(bean.widthRequirement.isNotNull()){
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }
        if(bean.grams.isNotNull()){
            widthGramsMode.grams_m2 = bean.grams
        }
        if(bean.gram.isNotNull()){
            widthGramsMode.grams_m = bean.gram
        }
        if(bean.widthShowType.isNotNull()){
            widthGramsMode.setWidthUnitAndShow(bean.widthShowType)
        }
        if(bean.gramsShowType.isNotNull()){
            widthGramsMode.setGramsUnitAndShow(bean.gramsShowType)
        }

        if(bean.needleInches.isNotNull()){
            findViewById<EditText>(R.id.etZhengShu).setText(bean.needleInches)
        }
        if(bean.yarnSticks.isNotNull()){
            findViewById<EditText>(R.id.etShaZhi).setText(bean.yarnSticks)
        }
        if(bean.gauzeDensity.isNotNull()){
            findViewById<EditText>(R.id.etShaZhiMiDu).setText(bean.gauzeDensity)
        }
        if(bean.twist.isNotNull()){
            findViewById<EditText>(R.id.etNianDu).setText(bean.twist)
        }
        // Only "1" means tax included. Any other value, null included, shows the tax-excluded
        // label.
        if(bean.whetherIncludeTax=="1"){
            findViewById<TextView>(R.id.tvPrice).text = "含税单价"
        } else {
            findViewById<TextView>(R.id.tvPrice).text = "不含税单价"
        }

        // Sets greyType and the button colours directly instead of calling showViewWithGrayColor.
        // The stored grey or colour number goes into the shared etMaHuiHao field. A colour outside
        // the three leaves the buttons as they were.
        bean.color?.let {
            greyType = it
        when(it){
            "白坯"->{
                findViewById<Button>(R.id.btColorBaiPei).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<Button>(R.id.btColorMaHui).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<Button>(R.id.btColorSePi).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<RelativeLayout>(R.id.rlPhotoTextLayout).visibility = View.GONE
                findViewById<View>(R.id.photoLayout).visibility = View.GONE
            }
            "麻/彩灰"->{
                findViewById<Button>(R.id.btColorMaHui).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<Button>(R.id.btColorBaiPei).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<Button>(R.id.btColorSePi).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<RelativeLayout>(R.id.xNo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMaHuiHao).text = "麻/彩灰号"
                findViewById<EditText>(R.id.etMaHuiHao).hint = SpannableString("请输入麻/彩灰号")
                findViewById<EditText>(R.id.etMaHuiHao).setText(bean.grayNo)
                findViewById<RelativeLayout>(R.id.rlPhotoTextLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.photoLayout).visibility = View.VISIBLE
            }
            "色坯"->{
                findViewById<Button>(R.id.btColorSePi).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<Button>(R.id.btColorMaHui).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<Button>(R.id.btColorBaiPei).setTextColor(resources.getColor(R.color.ff323232))
                findViewById<RelativeLayout>(R.id.xNo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMaHuiHao).text = "色号"
                findViewById<EditText>(R.id.etMaHuiHao).hint = SpannableString("请输入色号")
                findViewById<EditText>(R.id.etMaHuiHao).setText(bean.colorNo)
                findViewById<RelativeLayout>(R.id.rlPhotoTextLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.photoLayout).visibility = View.VISIBLE
            }
        }
        }

        // Stored pictures are handed to the base class for display.
        if(bean.images!=null)
            rebackShowPicture(bean.images)

        if(bean.price!=null){
            findViewById<EditText>(R.id.etUnitPrice).setText(""+bean.price)
        }

        // Label and id are restored together so that an unchanged supplier is resent by saveData.
        findViewById<TextView>(R.id.etSupplier).text = bean.supplier
        supplierId = bean.supplierId ?: ""

        findViewById<EditText>(R.id.remark).setText(bean.doc)
    }

    /**
     * Collects the whole form into submitBean and posts it to saveMaterial. getPicture123 from the
     * base class runs first.
     */
    internal fun saveData(){
        getPicture123()

        submitBean.factoryStockList = findViewById<ProductAddVatView>(R.id.productAddVatView).list
        // Both of these flags are fixed for this screen whatever the user picked.
        submitBean.whetherIn = "1"
        submitBean.supplierId = supplierId
        submitBean.operatorCopyId = operatorCopyId
        submitBean.operatorCopyName = operatorCopyName
        submitBean.contractProductItemsId = contractProductItemsId
        submitBean.materialType = "1"

        if(orderId.isNotNull())
            submitBean.orderId = orderId!!

        // An id is sent only when editing a record that has one.
        if (bean!=null && isNotNull(bean?.id))
            submitBean.id = bean?.id!!

        submitBean.name = findViewById<EditText>(R.id.etGreyName).text.toString().trim()

        // Order type "3" sends none of the fields in this block, so they keep any earlier values
        // in submitBean.
        if(orderTypeEnum != "3") {
            var s1 = findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
            // An empty quantity leaves number untouched rather than clearing it.
            if (s1 != "")
                submitBean.number = s1

            s1 = findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
            var s3 = findViewById<TextView>(R.id.tvGreyNumType).text.toString()
            // Recomputed here so that equalNumber matches the final quantity and unit text.
            equalNumFinal = Calculation.calculationEqualNum(this,
                s1,
                s3,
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
            submitBean.equalNumber = "" + equalNumFinal

            submitBean.supplier = findViewById<TextView>(R.id.etSupplier).text.toString().trim()

            submitBean.width = widthGramsMode.width_CM
            submitBean.minWidthInch = widthGramsMode.width_in_min
            submitBean.maxWidthInch = widthGramsMode.width_in_max
            submitBean.widthRequirement = widthGramsMode.widthRequireMent
            submitBean.gramsShowType = widthGramsMode.gramsShowType
            submitBean.widthShowType = widthGramsMode.widthShowType
        }

        if(findViewById<TextView>(R.id.tvPrice).text.toString().contains("不")) {
            submitBean.whetherIncludeTax = "0"
        } else {
            submitBean.whetherIncludeTax = "1"
        }

        // Unit, volume, grams and yarn fields are sent for every order type.
        submitBean.unit = findViewById<TextView>(R.id.tvGreyNumType).text.toString()
        var s1 = findViewById<EditText>(R.id.etVolume).text.toString().trim()
        if(s1 != "")
            submitBean.volume = s1
        submitBean.gram = widthGramsMode.grams_m //克重克
        submitBean.grams = widthGramsMode.grams_m2
        submitBean.needleInches = findViewById<EditText>(R.id.etZhengShu).text.toString().trim()
        submitBean.yarnSticks = findViewById<EditText>(R.id.etShaZhi).text.toString().trim()
        submitBean.gauzeDensity = findViewById<EditText>(R.id.etShaZhiMiDu).text.toString().trim()
        submitBean.twist = findViewById<EditText>(R.id.etNianDu).text.toString().trim()

        // The colour is read from the button text colours. The checks run in order, so if more
        // than one matched, the last would win. grayNo is set only for "麻/彩灰" and colorNo only for
        // "色坯", both taken from the shared etMaHuiHao field.
        if(findViewById<Button>(R.id.btColorBaiPei).currentTextColor == resources.getColor(R.color.colorPrimary)){
            submitBean.color = "白坯"
        }
        if(findViewById<Button>(R.id.btColorMaHui).currentTextColor == resources.getColor(R.color.colorPrimary)){
            submitBean.color = "麻/彩灰"
            submitBean.grayNo = findViewById<EditText>(R.id.etMaHuiHao).text.toString().trim()
        }
        if(findViewById<Button>(R.id.btColorSePi).currentTextColor == resources.getColor(R.color.colorPrimary)){
            submitBean.color = "色坯"
            submitBean.colorNo = findViewById<EditText>(R.id.etMaHuiHao).text.toString().trim()
        }

        submitBean.images = PhotoUtils.getPictureURL(getPictureList())

        s1 = findViewById<EditText>(R.id.etUnitPrice).text.toString().trim()
        if(s1 != "")
            submitBean.price = s1

        submitBean.doc = findViewById<EditText>(R.id.remark).text.toString().trim()


        // The token and orderId are added after Gson serialization. org.json's put with a null
        // value removes the key, so a null orderId is left out.
        val jsons = gson.toJson(submitBean)
        var obj = JSONObject(jsons)
        obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        obj.put("orderId",orderId)
        // the session token is left out of the log
        Logger.d("Grey","json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.saveMaterial,obj.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("Grey","data:" + data.toString())

                // Picture data goes to the presenter only after the server accepted the record.
                // The activity then returns 102 with the order, including any unit chosen in the
                // picker, and finishes without waiting for the presenter.
                mPresenter.getQiniuToken(datasPic,datasPic2,datasPic3,picture1,picture2,picture3)

                var intent = Intent()
                intent.putExtra("orderBean",orderBean as Serializable?)
                setResult(102,intent)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("Grey","error:" + meg)
                // Shows the server message when there is one, else the default error text.
                toast(meg?:KeyInterface.ERROR)
            }
        })

    }

    /**
     * The name is always required. The quantity is required only while throwNumberLayout is
     * visible, which order type "3" turns off.
     */
    internal fun checkData():Boolean{
        var s1 = findViewById<EditText>(R.id.etGreyName).text.toString().trim()
        if(s1 == ""){
            ToastUtils.showShort(this,"坯布名不能为空")
            return false
        }
        if(findViewById<RelativeLayout>(R.id.throwNumberLayout).visibility == View.VISIBLE){
            s1= findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
            if(s1 == ""){
                ToastUtils.showShort(this,"坯布数量不能为空")
                return false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The camera and gallery branches go to the base photo helpers. The request codes checked
        // below are handled on their own, not as an else.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                cropImage(
                    imageUriFromCamera,
                    1,
                    1,
                    CROP_IMAGE_U
                )
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(
                data,
                rlAdapter,
                imgList,
                isEdit,
                editPosition
            )
        }

        // The supplier id is taken only when a name came back; the !! relies on the id being sent
        // along with the name.
        if(requestCode == 34789 && resultCode == 567){
            if(data!=null){
                if(data.getStringExtra("supplierName")!=null){
                    supplierId = data.getStringExtra("supplierId")!!
                    var supplierName = data.getStringExtra("supplierName")
                    findViewById<TextView>(R.id.etSupplier).text = supplierName
                }
            }
        }
        // Without data the method returns early. A "bean" extra is applied as the chosen contract
        // line.
        if(requestCode == 3456 && resultCode == 55){
            if(data==null)return
            if(data.getSerializableExtra("bean")!=null){
                selectContractCallBack(data.getSerializableExtra("bean") as ProductItemListBean)
            }
        }
    }

    /**
     * Copies each contract-line value only when isNotNull accepts it. The grey colour is applied
     * before grayNo so the relabelled field receives the number.
     */
    private fun selectContractCallBack(result: ProductItemListBean){
        Logger.d("test","result:" + result.toString())
        if(result.productName.isNotNull())
            findViewById<EditText>(R.id.etGreyName).setText(result.productName)
        if(result.kgMeter.isNotNull())
            findViewById<EditText>(R.id.etGreyNum).setText(result.kgMeter)
        if(result.volume.isNotNull())
            findViewById<EditText>(R.id.etVolume).setText(result.volume)
        if(result.unitPrice.isNotNull())
            findViewById<EditText>(R.id.etUnitPrice).setText(result.unitPrice)
        if(result.width.isNotNull())
            widthGramsMode.width_CM = result.width
        if(result.minWidthInch.isNotNull())
            widthGramsMode.width_in_min = result.minWidthInch
        if(result.maxWidthInch.isNotNull())
            widthGramsMode.width_in_max = result.maxWidthInch
        if(result.widthRequirement.isNotNull())
            widthGramsMode.widthRequireMent = result.widthRequirement
        if(result.grams.isNotNull())
            widthGramsMode.grams_m2 = result.grams
        if(result.gram.isNotNull())
            widthGramsMode.grams_m = result.gram
        if(result.widthShowType.isNotNull())
            widthGramsMode.setWidthUnitAndShow(result.widthShowType)
        if(result.gramsShowType.isNotNull())
            widthGramsMode.setGramsUnitAndShow(result.gramsShowType)
        if(result.grayColor.isNotNull())
            showViewWithGrayColor(result.grayColor!!)
        if(result.grayNo.isNotNull())
            findViewById<EditText>(R.id.etMaHuiHao).setText(result.grayNo)

        // The final recomputation also covers picks without kgMeter, where the etGreyNum watcher
        // did not run.
        var s1= findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
        var s3 = findViewById<TextView>(R.id.tvGreyNumType).text.toString()
        equalNumFinal = Calculation.calculationEqualNum(this,
            s1,
            s3,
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

    /**
     * Builds the unit picker dialog. A selection writes the unit to the label, to orderBean.unit
     * and to the vat view; the equal quantity is not recomputed here.
     */
    private fun initCustomOptionPicker(cardItem: MutableList<String>): OptionsPickerView<Any>? {//条件选择器初始化，自定义布局
        pvCustomOptions= OptionsPickerView.Builder(this,  OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            findViewById<TextView>(R.id.tvGreyNumType).text = cardItem[options1]
            orderBean?.unit = cardItem[options1]
            findViewById<ProductAddVatView>(R.id.productAddVatView)?.setUnit(cardItem[options1])
        }
        ).setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
            // confirm and cancel buttons of the custom picker layout
            v.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                // returnData hands the current wheel position to the select listener above, and
                // only then is the dialog closed.
                pvCustomOptions?.returnData()
                pvCustomOptions?.dismiss()
            }
            v.findViewById<TextView>(R.id.iv_cancel).setOnClickListener {
                pvCustomOptions?.dismiss()
            }
        }).isDialog(true).build()
        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)
        return pvCustomOptions as OptionsPickerView<Any>
    }

    /**
     * Posts the token and id to deleteMaterial. On success it shows a toast, returns 102 without
     * extras and finishes; on failure it only shows a toast.
     */
    private fun requestDeleteMaterialbyId(id: String){
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        obj.put("materialId",id)

        OkHttpUtil.getInstance().postJson(ApiConfig.deleteMaterial,obj.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute","data:" + data.toString())
                ToastUtils.showShort(this@GreyRequireActivity,"删除成功")
                setResult(102)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("Distribute","error:" + meg)
                ToastUtils.showShort(this@GreyRequireActivity,"删除失败")
            }
        })
    }

}
