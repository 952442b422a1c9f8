/*
 * Collects a fabric product's attributes and a list of colour-number rows, then returns the rows
 * to the calling activity with result code 3435 under the extra "mList". onCreate reads the
 * launching intent, builds the RecyclerView adapter over mList, and asks the server for a default
 * product number, which becomes the hint of etNo. In add-colour-only mode, onCreate first refills
 * the form from a passed ProductItemListBean. Option pickers feed PickerSucceed, which stores each
 * choice and switches which colour, print, grey-cloth and softener sections are visible. Those
 * visibilities later decide which fields addColorList and executeSaveSample copy, and
 * executeSaveSample posts a sample and returns the list once the post succeeds.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.sample.CustomClassificationActivity
import com.talvanix.supersend.adapter.FillInProductColorListAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_fill_in_product.*

import java.io.Serializable
import java.util.Random

import org.json.JSONObject

/**
 * Shared state lives in fields: mList is the row list shown by mAdapter, materialType holds the
 * product-type code, and the text of the form views is read back as data when rows or samples are
 * built.
 */
class FillInProductActivity : BasePhotoActivity() {
    /**
     * Holds the width and gram inputs. onCreate makes both optional, and addColorList calls its
     * checkEmpty before a row is added.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    var mAdapter: FillInProductColorListAdapter? = null
    var pvCustomOptions: OptionsPickerView<*>? = null

    /**
     * Set from the intent. When true, the product section is hidden and refilled from resultBean,
     * and one row is appended as soon as the screen opens.
     */
    private var justAddColorNo: Boolean = false//是否只是用来添加色号
    private var resultBean: ProductItemListBean? = null

    private val productTypeList = mutableListOf("坯布", "半成品", "成品")
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    private val clothTypeList = mutableListOf("净色", "印花")
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")
    private val addSoftList = mutableListOf("是", "否")
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    val classTypeList = mutableListOf("针织", "梭织")

    /**
     * The product-type code sent to the server and checked per row: "1" is grey cloth, "2"
     * semi-finished, "3" finished. reShowData and the "product" picker branch overwrite it.
     */
    private var materialType: String = "3"//3 成品 2 半成品 1 坯布

    val taxPriceUnit = mutableListOf("公斤", "米", "码")//价格单位
    val taxPriceTitle = mutableListOf("含税价格", "不含税价格")

    /**
     * Each entry snapshots the product fields at the moment it was added, so the product pickers
     * are locked by checkData while this list is non-empty.
     */
    private var mList: MutableList<ProductItemListBean> = mutableListOf()

    /**
     * Index of the row a picked image is written to in onActivityResult. While it is -1, the image
     * is uploaded but attached to no row.
     */
    var currentPosition = -1
    private var priceUnit = ""
    /**
     * Chooses which per-row price field is required: "1" checks unitPrice, "2" checks costPrice,
     * and any other value skips the price check.
     */
    private var hostType = "1"
    /**
     * When false, rows are not checked for quantity or price before being added or returned.
     */
    private var showUnitPriceMoney = true//是否显示色号的数量和单价
    /**
     * Passed to the adapter when it is built in initView, so any change made by reShowData before
     * that point reaches the adapter.
     */
    var defaultUnit = "公斤"//默认单位(针织公斤 梭织米)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fill_in_product)
        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.widthMustFill = false
        widthGramsMode.gramsMustFill = false
        // The kind saved in preferences decides the starting classification, with 针织 used when
        // nothing is stored. 梭织 then defaults the unit to 米, and anything else defaults it to 公斤.
        tvFenLei.text =SPUtils.getString(KeyInterface.KEY_KIND) ?: "针织"
        if (tvFenLei.text.toString()=="梭织"){
            defaultUnit = "米"
        }else{
            defaultUnit = "公斤"
        }

        // The order matters. initData may call reShowData, which changes defaultUnit and
        // visibilities before initView hands defaultUnit to the adapter. addColorList runs after
        // initView because it calls notifyDataSetChanged on rvColor's adapter, which initView
        // sets.
        initData()
        initView()
        if (justAddColorNo){
            addColorList()
        }
        // The server's kind codes are 2 for 针织 and 1 for 梭织. The label checked here may already
        // have been replaced by reShowData.
        if (tvFenLei.text.toString()=="针织"){
            requestDefaultProductNo("2")
        }else{
            requestDefaultProductNo("1")
        }
    }

    private fun initData() {
        if (intent == null) return
        // Missing extras fall back to fixed defaults, so the class can be opened with only some
        // keys set.
        priceUnit = intent.getStringExtra("priceUnit") ?: "人名币"
        hostType = intent.getStringExtra("hostType") ?: "1"
        justAddColorNo = intent.getBooleanExtra("justAddColorNo", false)
        showUnitPriceMoney = intent.getBooleanExtra("showUnitPriceMoney", true)
        if (justAddColorNo) {
            productMsgLayout.visibility = View.GONE
            // Only in add-colour-only mode is the passed bean read and shown. The product section
            // is hidden, so addColorList skips its product-field checks.
            resultBean = intent.getSerializableExtra("resultBean") as ProductItemListBean?
            reShowData(resultBean)
        }
    }

    private fun reShowData(resultBean: ProductItemListBean?) {
        if (resultBean == null) return
        // Refills the form from a saved row. The picker calls further down also set the section
        // visibilities that the later visibility checks in this method depend on, so those calls
        // must come first.
        materialType = resultBean.materialType ?: ""
        tvColorUnit.text = resultBean.unit ?: ""

        when (resultBean.level) {//level 1 一等品 2 二等品 3 次品
            "1" -> tvLevel.text = "一等品"
            "2" -> tvLevel.text = "二等品"
            "3" -> tvLevel.text = "次品"
        }

        if (resultBean.clothKind == "1") {//clothKind 1 净色 2 印花
            tvClothType.text = "净色"
        } else {
            tvClothType.text = "印花"
        }

        if (materialType == "1") {//是坯布的话显示坯布种类（白坯，色坯，麻灰坯）
            tvPiType.text = resultBean.grayColor
        }
        etNo.setText(resultBean.productNo)//编号
        etProductName.setText(resultBean.productName)//品名
        etComponent.setText(resultBean.ingredient)//成分
        etGuiGe.setText(resultBean.specification)//规格
        //宽度
        if (resultBean.width.isNotNull()) {
            widthGramsMode.width_CM = resultBean.width
        }
        if (resultBean.minWidthInch.isNotNull()) {
            widthGramsMode.width_in_min = resultBean.minWidthInch
        }
        if (resultBean.maxWidthInch.isNotNull()) {
            widthGramsMode.width_in_max = resultBean.maxWidthInch
        }
        if (resultBean.widthRequirement.isNotNull()) {
            widthGramsMode.widthRequireMent = resultBean.widthRequirement
        }

        //克重
        if (resultBean.gram.isNotNull()) {
            widthGramsMode.grams_m = resultBean.gram
        }
        if (resultBean.grams.isNotNull()) {
            widthGramsMode.grams_m2 = resultBean.grams
        }

        // A bean kind of "1" means 梭织. Any other value, including null, falls to 针织.
        if (resultBean.kind == "1") {//梭织
            tvFenLei.text = "梭织"
            defaultUnit = "米"
        } else {
            tvFenLei.text = "针织"
            defaultUnit = "公斤"
        }

        if (resultBean.unit == "公斤") {
            tvPriceUnit.text = "元/公斤"
        } else {
            tvPriceUnit.text = "元/米"
        }
        // Whatever the kind branch set, defaultUnit ends up as the bean's own unit, or 公斤 when the
        // unit is null.
        defaultUnit = resultBean.unit ?: "公斤"
        tvEdge.text = resultBean.edgeType
        //含税单价判断
        if (resultBean.whetherIncludeTax == "1") {
            tvTaxPrice.text = "含税单价"
        } else {
            tvTaxPrice.text = "不含税单价"
        }

        if (resultBean.price.isNotNull()) {
            tvMoney.text = resultBean.price + "元"
        } else {
            tvMoney.text = "0元"
        }

        // The code is turned into a list index. For example, materialType "2" gives 2 - 1 = 1,
        // which is 半成品, so the semi-finished sections are shown.
        if (materialType.isNotNull()) {
            PickerSucceed("product", productTypeList, materialType.toInt() - 1, 0, 0)
        }
        if (resultBean.clothKind.isNotNull()) {
            // clothKind "1" gives index 0 (净色), and "2" gives index 1 (印花), which opens the print
            // and background sections checked below.
            PickerSucceed("cloth", clothTypeList, resultBean.clothKind.toInt() - 1, 0, 0)
        }
        // The level code maps to a list index the same way: "2" gives index 1, which is 二等品.
        if (resultBean.level != null) {
            PickerSucceed("level", levelList, resultBean.level.toInt() - 1, 0, 0)
        }
        if (resultBean.grayColor != null) {
            when (resultBean.grayColor) {//白坯，色坯，麻灰坯
                "白坯" -> PickerSucceed("pi", PiList, 0, 0, 0)
                "色坯" -> PickerSucceed("pi", PiList, 1, 0, 0)
                "麻灰坯" -> PickerSucceed("pi", PiList, 2, 0, 0)
            }
        }
        if (resultBean.grayNo != "") {
            etMahuiSehao.setText(resultBean.grayNo)//麻灰色号
        }
        // These visibility tests rely on the picker calls above. For example, addSoftLayout is
        // only visible after the 半成品 branch ran, so the softener flag is only refilled for
        // semi-finished products.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if (resultBean.addSoft == "1") {//是否是助染软  1是 0否
                etAddSoft.text = "是"
            } else if (resultBean.addSoft == "0") {
                etAddSoft.text = "否"
            }
        }

        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {//布色号
                etColorNo.setText(resultBean.colorNo)
            }
            if (PrintNoLayout.visibility == View.VISIBLE) {//布印号
                etPrintNo.setText(resultBean.printNo)
            }
        }
        // When the dye-colour section is visible, the background picker shows 染底 and the actual
        // colour goes into tvDyeColor instead.
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {//颜色
            etBackgoundColor.text = resultBean.backgroundColor
            if (DyeColorLayout.visibility == View.VISIBLE) {//染底
                etBackgoundColor.text = "染底"
                tvDyeColor.setText(resultBean.backgroundColor)
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {//颜色
            // A background colour outside the three fixed choices is shown as 其他颜色, with the real
            // value placed in the free-text field, which is made visible.
            if (listOf("本白", "漂白", "其他颜色").contains(resultBean.backgroundColor)) {
                etYanse.text = resultBean.backgroundColor
            } else {//其他颜色
                etYanse.text = "其他颜色"
                QiTaYanSelayout.visibility = View.VISIBLE
                etQiTaYanSe.setText(resultBean.backgroundColor)
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (justAddColorNo) {
            ToolbarUtil.settoolbar(this, "填写色号")
        } else {
            ToolbarUtil.settoolbar(this, "填写产品")
        }
        btNext.visibility = View.GONE//下一步
        bt2Layout.visibility = View.VISIBLE
        btUp2.text = "确认，进样品间"
        btNext2.text = "确认，不进样品间"
        rvColor.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter shares mList by reference, so adding to mList and calling
        // notifyDataSetChanged is enough to show a new row.
        mAdapter = FillInProductColorListAdapter(this, mList, priceUnit, showUnitPriceMoney, defaultUnit, hostType)
        rvColor.adapter = mAdapter
        mAdapter?.setOnItemClickLitener(ColorItemClickListener(this))

        //设置单价单位
        colorStrUnitLayout.click(TaxPriceUnitClickAction(this))
        taxPriceTitleLayout.click(TaxPriceTitleClickAction(this))

        // Each product-level picker first calls checkData, so once any colour row exists these
        // fields cannot change and rows stay consistent with the product.
        ProductTypeSelectLayout.click {
            if (!checkData()) return@click
            initCustomOptionPicker(productTypeList, "product").show()
        }

        LevelSelectLayout.click {
            if (!checkData()) return@click
            initCustomOptionPicker(levelList, "level").show()
        }

        clothTypeLayout.click {
            if (!checkData()) return@click
            // For semi-finished products the cloth type is fixed to 净色 by the "product" picker
            // branch, so tapping here opens no picker.
            if (!tvProductType.text.toString().run { trim() == "半成品" }) {
                initCustomOptionPicker(clothTypeList, "cloth").show()
            }
        }

        PiTypeLayout.click {
            if (!checkData()) return@click
            initCustomOptionPicker(PiList, "pi").show()
        }

        addSoftLayout.click {
            if (!checkData()) return@click
            initCustomOptionPicker(addSoftList, "addSoft").show()
        }

        YanSeLayout.click {
            if (!checkData()) return@click
            initCustomOptionPicker(colorList, "color").show()
        }

        backgroundColorFlowerNoLayout.click {
            if (!checkData()) return@click
            initCustomOptionPicker(backgroundColorList, "background").show()
        }


        // The preset-ingredient panel is shown only while the ingredient field has focus and is
        // hidden again when focus leaves.
        etComponent.setOnFocusChangeListener { _, hasFocus -> //选择成分
            if (hasFocus) {
                lineComponent.visibility = View.GONE
                componentLayout.visibility = View.VISIBLE
            } else {
                lineComponent.visibility = View.VISIBLE
                componentLayout.visibility = View.GONE
            }
        }

        // Copies the trimmed product number into the name field. A blank number leaves the name
        // unchanged.
        sameAsNo.click {//同编号
            val no = etNo.text.toString().trim()
            if (no != ""){
                etProductName.setText(no)
            }
        }

        fenleiLayout.click(ClassTypeClickAction(this))

        // Opens the custom-classification screen with type "2". The chosen edge text comes back
        // through onActivityResult with request and result code 3455.
        edgeLayout.click {
            if (!checkData()) return@click
            val intent = Intent(this, CustomClassificationActivity::class.java)
            intent.putExtra("type", "2")
            startActivityForResult(intent, 3455)
        }

        rlAddLayout.click {
            addColorList()
        }



        btNext.click {
            executeReturnDate()
        }
        btUp2.click {
            // A blank number field falls back to its hint, which holds the server's default number
            // from requestDefaultProductNo.
            val no = if (etNo.text.toString().trim() == ""){
                etNo.hint.toString()
            }else{
                etNo.text.toString().trim()
            }
            // What happens after the check is left to ProductNoCheckCallback, which receives this
            // activity and the number.
            requestCheckWhetherHaveProductNo(no)//检测是否有此产品编号
        }

        btNext2.click {
            executeReturnDate()
        }

        componentSelectClick()
    }

    /**
     * 检测是否有此产品编号
     */
    private fun requestCheckWhetherHaveProductNo(productNo:String) {
        val `object` = JSONObject()
        `object`.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        `object`.put("companyId", UserDbService.getInstance(this).user.companyId)
        `object`.put("productNo", productNo)
        // The log copy is parsed from the request text, so removing baseToken from it leaves the
        // body that is posted unchanged.
        val logJson = JSONObject(`object`.toString())
        logJson.remove("baseToken")//日志中不输出令牌
        Logger.d("test", "检测是否已经有此产品编号json:$logJson")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherHaveProductNo, `object`.toString(),ProductNoCheckCallback(this,productNo))
    }


    /**
     * 保存并返回
     */
    fun executeSaveSample() {
        val mUser = UserDbService.getInstance(this).user
        val bean = AddNewSampleBean()

        bean.edgeType = tvEdge.text.toString().trim()
        bean.baseToken = mUser.baseToken
        bean.companyId = mUser.companyId
        bean.operatingUserId = mUser.id.toString()
        bean.materialType = materialType
        // The level is stored as list index plus one. For example, 次品 is at index 2, which gives
        // "3", and text not in the list gives -1 + 1 = "0".
        bean.level = (levelList.indexOf(tvLevel.text.toString().trim()) + 1).toString()
        if (clothTypeLayout.visibility == View.VISIBLE) {
            if (tvClothType.text.toString().trim() == "净色") {
                bean.clothKind = "1"//净色
            } else {
                bean.clothKind = "2"//印花
            }
        }
        if (PiTypeLayout.visibility == View.VISIBLE) {
            bean.grayColor = tvPiType.text.toString().trim()
        }
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {//麻灰色号
                bean.grayNo = etMahuiSehao.text.toString().trim()
        }

        // As in the product-number check, a blank number uses the server-supplied hint.
        if (etNo.text.toString().trim() ==""){
            bean.productNo =etNo.hint.toString()//布编号
        }else{
            bean.productNo =etNo.text.toString().trim()//布编号
        }

        // The name is checked only after several fields are filled in. Returning here still posts
        // nothing, because the request is built further down.
        if (etProductName.text.toString().trim() == "") {
            ToastUtils.showShort(this, "品名不能为空")
            return
        }
        bean.productName = etProductName.text.toString().trim()//品名

        bean.ingredient = etComponent.text.toString().trim()//成分
        bean.specification = etGuiGe.text.toString().trim()//规格

        bean.width = widthGramsMode.width_CM
        bean.minWidthInch = widthGramsMode.width_in_min
        bean.maxWidthInch = widthGramsMode.width_in_max
        bean.widthRequirement = widthGramsMode.widthRequireMent

        bean.gram = widthGramsMode.grams_m
        bean.grams = widthGramsMode.grams_m2
        bean.gramsShowType = widthGramsMode.gramsShowType
        bean.widthShowType = widthGramsMode.widthShowType

        //针织梭织
        if (tvFenLei.text.toString().trim() == "针织") {
            bean.classification = "2"//2	针织，1 梭织
            bean.kind = "2"//2	针织，1 梭织
        } else {
            bean.classification = "1"
            bean.kind = "1"
        }
        bean.price = etTaxPrice.text.toString().trim()//单价
        // The tax flag is read from the label text: "不含税单价" contains 不 and gives "0", while "含税单价"
        // gives "1".
        if (tvTaxPrice.text.toString().trim().contains("不")){
            bean.whetherIncludeTax = "0"//是否含税单价 0否 1是
        }else{
            bean.whetherIncludeTax = "1"
        }

        // Only 公斤 or 米 are recognised from the price-unit label. Any other label leaves the unit
        // unset on the sample bean.
        if (tvPriceUnit.text.toString().trim().contains("公斤")) {
            bean.unit = "公斤"
        } else if (tvPriceUnit.text.toString().trim().contains("米")) {
            bean.unit = "米"
        }

        // A sample needs at least one colour row. This check runs before the loading dialog is
        // shown, so the early return leaves no dialog open.
        if (mList.size == 0) {
            ToastUtils.showShort(this, "请添加色号")
            return
        }
        // Each row is copied field by field into ColorPrintImageListBean. Row fields not listed
        // here, such as kgMeter and costPrice, are not sent.
        bean.colorPrintImageList = mutableListOf()
        mList.forEach {
            val mColorChildItem = ColorPrintImageListBean()
            mColorChildItem.colorNo = it.colorNo
            mColorChildItem.printNo = it.printNo
            mColorChildItem.backgroundColor = it.backgroundColor
            mColorChildItem.grayColor = it.grayColor
            mColorChildItem.grayNo = it.grayNo
            mColorChildItem.addSoft = it.addSoft
            mColorChildItem.image = it.image
            mColorChildItem.unit = it.unit
            mColorChildItem.priceUnit = it.priceUnit
            mColorChildItem.unitPrice = it.unitPrice
            bean.colorPrintImageList.add(mColorChildItem)
        }

        showLoadingDialog()
        val toJson = Gson().toJson(bean)
        val logJson = JSONObject(toJson)
        logJson.remove("baseToken")//日志中不输出令牌
        Logger.d("sample", "json:$logJson")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSample, toJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("sample", "data:$data")
                // The list is handed back only after the server accepts the sample.
                // executeReturnDate still checks each row and may stop with a toast.
                executeReturnDate()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sample", "error:$meg")
                ToastUtils.showShort(this@FillInProductActivity, KeyInterface.ERROR)
            }
        })

    }

    /**
     * Checks every row, then returns mList to the caller. The return inside forEach leaves this
     * whole method, because forEach is inline, so the first incomplete row stops the result from
     * being set.
     */
    private fun executeReturnDate() {
        if (mList.size > 0) {
            mList.forEach {
                // Colour rules per product type: grey cloth other than 白坯 needs grayNo,
                // semi-finished needs a real background colour other than the placeholder 其他颜色,
                // and finished needs a colour number or a print number.
                when (materialType) {
                    "1" -> {
                        if (!(it.grayColor == "白坯")) {//白坯的话不判断色号
                            if (!it.grayNo.isNotNull()) {
                                toast("颜色不能为空")
                                return
                            }
                        }
                    }
                    "2" -> {
                        if (!it.backgroundColor.isNotNull() || it.backgroundColor == "其他颜色" ) {
                            toast("颜色不能为空")
                            return
                        }
                    }
                    "3" -> {
                        if (!it.colorNo.isNotNull() && !it.printNo.isNotNull()) {
                            toast("颜色不能为空")
                            return
                        }
                    }
                }

                // When amounts are shown, each row needs a quantity, and hostType picks which
                // price must be filled.
                if (showUnitPriceMoney) {
                    if (!it.kgMeter.isNotNull()) {
                        toast("数量不能为空")
                        return
                    }
                    if (hostType == "1") {
                        if (!it.unitPrice.isNotNull()) {
                            toast("单价不能为空")
                            return
                        }
                    } else if (hostType == "2") {
                        if (!it.costPrice.isNotNull()) {
                            toast("单价不能为空")
                            return
                        }
                    }
                }
            }
        }
        // An empty mList skips all checks and is returned as an empty list.
        val intent = Intent()
        intent.putExtra("mList", mList as Serializable)
        setResult(3435, intent)
        finish()
    }

    /**
     * Returns false and shows a toast whenever a row already exists. Callers use this to block
     * edits to product fields that rows have already copied.
     */
    fun checkData(): Boolean {
        if (mList.size > 0) {
            toast("已添加色号，不可修改产品")
            return false
        }
        return true
    }


    /**
     * Validation runs in two stages. First, the product fields are checked, but only while that
     * section is visible. Second, every existing row must pass the same rules as
     * executeReturnDate, so a new row is appended only when all earlier rows are complete.
     */
    private fun addColorList() {
        if (productMsgLayout.visibility == View.VISIBLE) {
            if (!etProductName.checkEmpty("品名不能为空")) {
                return
            }
            if (!widthGramsMode.checkEmpty()){
                return
            }
            if (!tvFenLei.checkEmpty("分类不能为空")) {
                return
            }
        }
        if (mList.size > 0) {
            mList.forEach {
                when (materialType) {
                    "1" -> {
                        if (!(it.grayColor == "白坯")) {//白坯的话不判断色号
                            if (!it.grayNo.isNotNull()) {
                                toast("颜色不能为空")
                                return
                            }
                        }
                    }
                    "2" -> {
                        if (!it.backgroundColor.isNotNull() ||  it.backgroundColor == "其他颜色" ) {
                            toast("颜色不能为空")
                            return
                        }
                    }
                    "3" -> {
                        if (!it.colorNo.isNotNull() && !it.printNo.isNotNull()) {
                            toast("颜色不能为空")
                            return
                        }
                    }
                }

                if (showUnitPriceMoney) {
                    if (!it.kgMeter.isNotNull()) {
                        toast("数量不能为空")
                        return
                    }
                    if (hostType == "1") {
                        if (!it.unitPrice.isNotNull()) {
                            toast("单价不能为空")
                            return
                        }
                    } else if (hostType == "2") {
                        if (!it.costPrice.isNotNull()) {
                            toast("单价不能为空")
                            return
                        }
                    }
                }
            }
        }

        // The new row copies the product fields as they are now. Its colour, quantity and price
        // are filled later through the adapter.
        val bean = ProductItemListBean()
        bean.materialType = materialType
        // This unit is a fallback. The price-unit check below overwrites it when that label
        // contains 公斤 or 米.
        bean.unit = tvColorUnit.text.toString().trim()//单位
        // Uses the same index-plus-one encoding as executeSaveSample, so 一等品 gives "1".
        bean.level = (levelList.indexOf(tvLevel.text.toString().trim()) + 1).toString()//level 1 一等品 2 二等品 3 次品

        if (clothTypeLayout.visibility == View.VISIBLE) {
            if (tvClothType.text.toString().trim() == "净色") {
                bean.clothKind = "1"//净色
            } else {
                bean.clothKind = "2"//印花
            }
        }
        //坯布类型
        if (materialType == "1") {//是坯布的话记录坯布种类（白坯，色坯，麻灰坯）
            bean.grayColor = tvPiType.text.toString().trim()
        }

        if (etNo.text.toString().trim() ==""){
            bean.productNo =etNo.hint.toString()//布编号
        }else{
            bean.productNo =etNo.text.toString().trim()//布编号
        }

        bean.productName = etProductName.text.toString().trim()//品名
        bean.ingredient = etComponent.text.toString().trim()//成分
        bean.specification = etGuiGe.text.toString().trim()//规格

        bean.width = widthGramsMode.width_CM
        bean.minWidthInch = widthGramsMode.width_in_min
        bean.maxWidthInch = widthGramsMode.width_in_max
        bean.widthRequirement = widthGramsMode.widthRequireMent

        bean.gram = widthGramsMode.grams_m
        bean.grams = widthGramsMode.grams_m2
        bean.gramsShowType = widthGramsMode.gramsShowType
        bean.widthShowType = widthGramsMode.widthShowType

        //针织梭织
        if (tvFenLei.text.toString().trim() == "针织") {
            bean.kind = "2"//2	针织，1 梭织
        } else {
            bean.kind = "1"
        }

        if (tvPriceUnit.text.toString().trim().contains("公斤")) {
            bean.unit = "公斤"
        } else if (tvPriceUnit.text.toString().trim().contains("米")) {
            bean.unit = "米"
        }
        bean.edgeType = tvEdge.text.toString().trim()
        if (tvTaxPrice.text.toString().trim().contains("不")){
            bean.whetherIncludeTax = "0"//是否含税单价 0否 1是
        }else{
            bean.whetherIncludeTax = "1"
        }

        // The price is taken from the displayed amount with the currency suffix removed. For
        // example, "12.5元" becomes "12.5".
        bean.price = tvMoney.text.toString().trim().replace("元","")

        mList.add(bean)
        rvColor.adapter.notifyDataSetChanged()
    }

    /**
     * 获取默认产品编号
     */
   fun requestDefaultProductNo(kind : String){
        // Posts the kind code and shows the returned "result" value as the hint of etNo, which
        // blank number fields fall back to. A failed request shows the shared error toast.
        val `object` = JSONObject()
        `object`.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        `object`.put("companyId", UserDbService.getInstance(this).user.companyId)
       `object`.put("kind", kind)//1 梭织 2 针织
       OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDefaultProductNo, `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                val result = data.optString("result")
                etNo.hint =result ?:""
            }
            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Wires the 13 preset ingredient views to the same handler, which copies the tapped text into
     * the ingredient field.
     */
    private fun componentSelectClick() {
        tv1.click {
            selectCompnentResult(tv1)
        }
        tv2.click {
            selectCompnentResult(tv2)
        }
        tv3.click {
            selectCompnentResult(tv3)
        }
        tv4.click {
            selectCompnentResult(tv4)
        }
        tv5.click {
            selectCompnentResult(tv5)
        }
        tv6.click {
            selectCompnentResult(tv6)
        }
        tv7.click {
            selectCompnentResult(tv7)
        }
        tv8.click {
            selectCompnentResult(tv8)
        }
        tv9.click {
            selectCompnentResult(tv9)
        }
        tv10.click {
            selectCompnentResult(tv10)
        }
        tv11.click {
            selectCompnentResult(tv11)

        }
        tv12.click {
            selectCompnentResult(tv12)
        }
        tv13.click {
            selectCompnentResult(tv13)
        }
    }

    /**
     * Replaces, rather than appends to, the ingredient text, then closes the preset panel.
     */
    private fun selectCompnentResult(tv: TextView) {
        etComponent.setText(tv.text.toString().trim())
        lineComponent.visibility = View.VISIBLE
        componentLayout.visibility = View.GONE
        // Puts the cursor after the inserted text, so further typing continues at the end.
        val position = etComponent.text.toString().trim().length
        etComponent.setSelection(position)
    }


    /**
     * Builds a new dialog picker on each call and stores it in pvCustomOptions. The first-column
     * index chosen, together with the same list and type, goes to PickerSucceed.
     */
    private fun initCustomOptionPicker(cardItem: MutableList<String>, type: String): OptionsPickerView<Any> {
        pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            PickerSucceed(type, cardItem, options1, option2, options3)
        }).
                setLayoutRes(R.layout.pickerview_custom_options, CustomLayoutListener(this)).
                isDialog(true).build()
        // The list is cast only to satisfy setPicker's generic parameter. The items stay plain
        // strings.
        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)//添加数据源
        return pvCustomOptions as OptionsPickerView<Any>
    }

    /**
     * Applies a picked value by type. Only the first index is used; options2 and options3 are
     * ignored.
     */
    private fun PickerSucceed(type: String, cardItem: MutableList<String>, options1: Int, options2: Int, options3: Int) {
        when (type) {
            "product" -> {
                // tvProductType is set before the branches, because the nested "cloth" call for
                // 半成品 reads it to decide which colour section to show.
                tvProductType.text = cardItem[options1]
                when (cardItem[options1]) {
                    "坯布" -> {
                        materialType = "1"
                        addSoftLayout.visibility = View.GONE
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE

                        PiTypeLayout.visibility = View.VISIBLE
                        clothTypeLayout.visibility = View.GONE

                        // Switching back to grey cloth keeps the earlier grey-cloth choice. The
                        // colour-number field is shown unless that choice is 白坯.
                        if (tvPiType.text.toString().trim() == "白坯") {
                            mahuiSehaoLayout.visibility = View.GONE
                        } else {//色坯、麻灰坯
                            mahuiSehaoLayout.visibility = View.VISIBLE
                        }

                    }
                    "半成品" -> {
                        materialType = "2"
                        addSoftLayout.visibility = View.VISIBLE
                        tvClothType.text = "净色"
                        // Forces the cloth type to 净色 (index 0). Because tvProductType already
                        // reads 半成品, the cloth branch shows the colour section instead of the
                        // colour-number layout.
                        PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                        yanseAllLayout.visibility = View.VISIBLE
                        layout_color_follower_no.visibility = View.GONE

                        PiTypeLayout.visibility = View.GONE
                        clothTypeLayout.visibility = View.VISIBLE
                        mahuiSehaoLayout.visibility = View.GONE
                    }
                    "成品" -> {
                        materialType = "3"
                        addSoftLayout.visibility = View.GONE
                        layout_color_follower_no.visibility = View.VISIBLE
                        yanseAllLayout.visibility = View.GONE
                        PiTypeLayout.visibility = View.GONE
                        clothTypeLayout.visibility = View.VISIBLE
                        mahuiSehaoLayout.visibility = View.GONE
                    }
                }
            }
            "level" -> tvLevel.text = cardItem[options1]
            "color" -> {
                etYanse.text = cardItem[options1]
                if (cardItem[options1] == "其他颜色") {
                    QiTaYanSelayout.visibility = View.VISIBLE
                } else {
                    QiTaYanSelayout.visibility = View.GONE
                }
            }
            "pi" -> {//坯布的种类 （白坯，色坯，麻灰坯）
                tvPiType.text = cardItem[options1]
                if (cardItem[options1] == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {//色坯、麻灰坯
                    mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }
            "background" -> {
                etBackgoundColor.text = cardItem[options1]
                if (cardItem[options1] == "染底") {//出现颜色
                    DyeColorLayout.visibility = View.VISIBLE
                } else {
                    DyeColorLayout.visibility = View.GONE
                }
            }
            "addSoft" -> {//是否是助染软
                etAddSoft.text = cardItem[options1]
            }
            "width" -> {//门幅类别
                tvMenfuType.text = cardItem[options1]
            }
            "cloth" -> {
                tvClothType.text = cardItem[options1]
                tvClothType.text = cardItem[options1]
                // 净色 shows the colour-number field and hides the print and background fields. The
                // outer layout then depends on the product type: the colour section for 半成品, and
                // the colour-number layout for any type except 坯布.
                if (cardItem[options1] == "净色") {
                    ColorNoLayout.visibility = View.VISIBLE
                    PrintNoLayout.visibility = View.GONE
                    backgroundColorFlowerNoLayout.visibility = View.GONE
                    DyeColorLayout.visibility = View.GONE
                    if (tvProductType.text.toString().trim() == "半成品") {
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.VISIBLE
                    } else {
                        if (tvProductType.text.toString().trim() != "坯布") {
                            layout_color_follower_no.visibility = View.VISIBLE
                        }
                        yanseAllLayout.visibility = View.GONE
                    }
                } else {
                    // 印花 shows the print number and background colour. The dye-colour field
                    // appears only if the background already reads 染底.
                    PrintNoLayout.visibility = View.VISIBLE
                    backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                    ColorNoLayout.visibility = View.GONE
                    if (etBackgoundColor.text.toString().trim() == "染底") {//出现染底颜色
                        DyeColorLayout.visibility = View.VISIBLE
                    }
                    layout_color_follower_no.visibility = View.VISIBLE
                    yanseAllLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Handles three returns: a camera photo, a gallery pick, and the edge classification chosen on
     * the custom-classification screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A photo is only processed when imageUriFromCamera is set. The early returns leave mList
        // untouched.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                if (!PhotoUtils.hasSdcard()) {
                    ToastUtils.showShort(this, "设备没有SD卡！")
                    return
                } else {
                    val bitmap = PhotoUtils.getBitmapFromUri(imageUriFromCamera, this) ?: return
                    completeURI = imageUriFromCamera.toString()
                    Logger.d("PhotoTest", "completeURI:$completeURI")
                    // The upload name joins the current milliseconds and a random number from 0 to
                    // 99, for example "picture1700000000000" + "42" + ".png".
                    picture = "picture" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
                    picData = PhotoUtils.BitMapToDatasWithCompress(bitmap)
                    BasePresenter().getQiniuToken(picData, null, null, picture, null, null)

                    // Only the file name and local URI are stored on the selected row. The
                    // compressed bytes go to getQiniuToken together with the same name.
                    if (currentPosition != -1) {
                        mList[currentPosition].image = picture
                        mList[currentPosition].completeURI = completeURI
                    }
                    rvColor?.adapter?.notifyDataSetChanged()
                }
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            if (!PhotoUtils.hasSdcard()) {
                ToastUtils.showShort(this, "设备没有SD卡！")
                return
            } else {
                // A cancelled gallery pick gives no data, so nothing is uploaded or attached.
                if (data == null) return
                val baseUri = Uri.parse(PhotoUtils.getPath(this, data.data))
                completeURI = baseUri.toString()
                Logger.d("PhotoText", "completeURI:$completeURI")
                val imgs = completeURI?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                picture = "picture" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
                picData = PhotoUtils.getPictureAndCompress(data, baseUri, this)
                BasePresenter().getQiniuToken(picData, null, null, picture, null, null)
                if (currentPosition != -1) {
                    mList[currentPosition].image = picture
                    mList[currentPosition].completeURI = completeURI
                }
                rvColor?.adapter?.notifyDataSetChanged()
            }
        }

        // Both codes must be 3455, matching the request sent from the edge layout click.
        if (requestCode == 3455 && resultCode == 3455) {//自定义分类
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
                // The edge text is taken from any returned bean whose type extra is not "1".
                if (data.getStringExtra("type") != "1") {
                    tvEdge.text = bean.content
                }
            }
        }
    }
}
