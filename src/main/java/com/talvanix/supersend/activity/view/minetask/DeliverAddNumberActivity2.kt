/*
 * Shows the product lines of a delivery order in a list and lets the user add quantities to
 * existing lines or add new lines, then posts the whole set to the server. getData reads the order
 * from the intent, keeps the items whose status is not "-1" in mList, and turns each item's
 * addInfo text into addBean entries. The pickers call selectSucceed, which writes the chosen
 * option into the form and shows or hides rows; seaShipmentCheckIsHaveProduct then compares the
 * form with mList and stores the quantity pattern of the first matching item in
 * seaShipmentIsVolumeVat. addNewProduct validates the visible rows and either appends an addBean
 * to every matching item or adds a new item, and requestCommitData flattens mList into one
 * DeliverAddNumberBean. onActivityResult replaces mList from the label screen or fills the form
 * from the stock screen.
 */
package com.talvanix.supersend.activity.view.minetask

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.addBean
import com.talvanix.supersend.top.isNotNull
import kotlinx.android.synthetic.main.activity_deliver_add_number2.*
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.activity.view.distribute.ShipmentSelectProductActivity
import com.talvanix.supersend.activity.view.distribute.label.LabelExtraAttributeActivity
import com.talvanix.supersend.adapter.AddNumberAdapter2
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import java.io.Serializable
import android.text.Editable
import com.google.gson.Gson
import com.talvanix.supersend.bean.DeliverAddNumberBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import org.json.JSONObject
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.bean.LabelEditProductListBean
import kotlinx.android.synthetic.main.activity_deliver_add_number.*
import com.bigkoo.pickerview.listener.CustomListener
import android.content.Context
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.utils.SPUtils

/**
 * mList is handed to AddNumberAdapter2 and to the label screen as one shared list, so every change
 * to it is made in place and followed by notifyDataSetChanged rather than by assigning a new list.
 */
class DeliverAddNumberActivity2 : BaseActivity() {

    /**
     * Set in getData from whether the first kept item has a kgMeter value, and used there only to
     * show or hide numberLayout when the screen opens.
     */
    private var checkNumber=false

    /**
     * Set in getData from whether the first kept item has a volume value, and used there only to
     * show or hide volumeNowLayout when the screen opens.
     */
    private var checkVolume=false

    /**
     * Number of items left after the status filter and addInfo parsing in getData, before the user
     * adds anything; it is passed to the label screen as the extra "oldProductSize".
     */
    private var oldProductSize=0

    /**
     * Holds the picker most recently built by initCustomOptionPicker. The custom layout's add
     * button reaches the picker through this field, so each tap on a selector row replaces it with
     * a new picker.
     */
    var pvCustomOptions: OptionsPickerView<*>? = null

    //数据都在resultBean里面
    private var resultBean: DeliverGoodsDetailBean? = null

    /**
     * Items shown in the list and sent on submit. New items from addNewProduct are appended at the
     * end, and a label-screen result replaces the whole contents.
     */
    private var mList: MutableList<ProductItemListBean> = ArrayList()

    //选择项数据 写死的
    private val productList = mutableListOf("胚布", "半成品", "成品")

    /**
     * Index order matches the level code minus one: showProductData and onActivityResult pass
     * level.toInt() - 1, so level "2" selects index 1, "二等品", and addNewProduct maps the text back
     * to "2".
     */
    private val levelList = mutableListOf("一等品", "二等品", "次品")

    /**
     * Index 0 stands for kind "1" and index 1 for kind "2"; onActivityResult selects index 0 only
     * when kind is "1" and index 1 for any other value.
     */
    private val kindList = mutableListOf("梭织", "针织")

    /**
     * clothKind "1" selects index 0 ("净色") and clothKind "2" selects index 1 ("印花"), through
     * clothKind.toInt() - 1.
     */
    private val clothTypeList = mutableListOf("净色", "印花")

    /**
     * Options for the unit picker. Picking a kind also sets the unit directly, to "公斤" for "针织"
     * and to "米" otherwise, so a unit chosen before the kind is overwritten.
     */
    private val unitList = mutableListOf("公斤", "米", "码")

    /**
     * The picked text is stored as addSoft "1" for "是" and "0" for "否"; any other text leaves
     * addSoft unset.
     */
    private val addSoftList = mutableListOf("是", "否")

    /**
     * Choosing "其他颜色" shows QiTaYanSelayout, and the free text typed there replaces
     * backgroundColor in both addNewProduct and the matching step.
     */
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")

    /**
     * grayColor holds the picked text itself, not an index; showProductData and onActivityResult
     * map the three texts back to indexes 0, 1 and 2, and "白坯" hides the gray-number row.
     */
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")

    /**
     * Choosing "染底" shows DyeColorLayout and the typed dye colour replaces backgroundColor. When a
     * stock product is loaded, any backgroundColor outside "本白", "漂白", "麻灰" and "坯底" is treated as
     * a dye colour.
     */
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")

    //产品项对象，用来修改时存储 商品相关信息用的
    private var productBean = ProductItemListBean()

    /**
     * Taken from the first kept item's labelCustomize in getData and copied onto each new item's
     * labelCustomize in addNewProduct; it stays empty when that item has no label.
     */
    private var labelCustomizeId = ""

    /**
     * Filled with the myStockId of every stock row returned to onActivityResult, copied into the
     * next product built by addNewProduct, and then cleared.
     */
    private var selectMyStockMoreIdList: MutableList<String> = ArrayList()

    /**
     * Quantity pattern of the item that matches the form: -1 means no match, 1 volume only, 2 vat
     * only, 3 kgMeter only, 4 kgMeter and volume, 5 kgMeter and vat. While it is not -1 the two
     * toggle buttons do nothing, and addNewProduct uses it to pick the required rows.
     */
    private var seaShipmentIsVolumeVat = -1 //点击提交是否需要生成增加匹数和增加缸数

    /**
     * getData must run after setContentView because it writes text and visibility to views of the
     * inflated layout, and initView then binds the adapter to mList as getData left it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_add_number2)
        getData()
        initView()
    }

    // 读取传入的发货单，解析各商品项的增加信息，并设置对应的显示项
    private fun getData() {
        // Without an intent nothing is loaded, and the views keep their layout defaults.
        if (intent == null) {
            return
        }
        // When the "bean" extra is missing, resultBean stays null, mList stays empty and the
        // request later carries an empty orderId.
        if (intent.getSerializableExtra("bean") != null) {
            resultBean = intent.getSerializableExtra("bean") as DeliverGoodsDetailBean
            // Items with status "-1" are left out of mList, so they are neither shown nor part of
            // the request built from mList.
            resultBean?.result?.shippingSpotDelivery?.deliveryList?.filter {
                it.status!="-1"
            }?.forEach {
                mList.add(it)
            }
            for (deliverDetailProductBean in mList) {
                // Each comma-separated segment of addInfo becomes one addBean, even when nothing
                // in it is recognised. Example: "(增加数量：12.5米 匹数：3匹)" gives unit "米", kgMeter
                // "12.5" and volume "3".
                if (isNotNull(deliverDetailProductBean.addInfo)) {//解析addInfo
                    val addInfo = deliverDetailProductBean.addInfo
                    val split= addInfo.split(",")
                    if (split.isNotEmpty()){
                        for (ss in split){
                            val bean=addBean()
                            // The first matching unit text wins, in the order 码, y, 米, m, 公斤, kg;
                            // a segment that contains both "m" and "公斤" is therefore given unit
                            // "m".
                            if (ss.contains("码")){
                                bean.unit="码"
                            }else if (ss.contains("y")){
                                bean.unit="y"
                            }else if (ss.contains("米")){
                                bean.unit="米"
                            }else if (ss.contains("m")){
                                bean.unit="m"
                            }else if (ss.contains("公斤")){
                                bean.unit="公斤"
                            }else if (ss.contains("kg")){
                                bean.unit="kg"
                            }
                            // kgMeter is the text before the first occurrence of the unit, with
                            // the "(增加数量：" prefix removed; when no unit was found, kgMeter stays
                            // unset.
                            if (isNotNull(bean.unit)){
                                bean.kgMeter = ss.split(bean.unit)[0].replace("(增加数量：","")
                            }

                            // volume is the text between "匹数：" and the next "匹". Because Kotlin's
                            // split keeps trailing empty parts, "3匹" splits into ["3", ""], so the
                            // value "3" is still found.
                            val split1 = ss.split("匹数：")
                            if (split1.size > 1) {
                                val split2 = split1[1].split("匹")
                                if (split2.size > 0) {
                                    bean.volume=split2[0]
                                }
                            }
                            // vatNumber is the text between "增加缸数：" and the next "缸"; "2缸" splits
                            // into ["2", ""], which has two parts, so "2" is stored.
                            val split3 = ss.split("增加缸数：")
                            if (split3.size > 1) {
                                val split2 = split3[1].split("缸")
                                if (split2.size > 1) {
                                    bean.vatNumber=split2[0]
                                }
                            }
                            // addList is created on first use, so items without addInfo keep a
                            // null addList, which requestCommitData checks for.
                            if (deliverDetailProductBean.addList==null){
                                deliverDetailProductBean.addList=ArrayList()
                            }
                            deliverDetailProductBean.addList.add(bean)

                        }
                    }

                }
            }

            // Recorded once all items are loaded and parsed, so later additions from addNewProduct
            // do not change it.
            oldProductSize=mList.size
            // Only the first item decides the starting rows. For example, if mList[0] has volume
            // "3" and an empty kgMeter, the number row is hidden and the volume row shown; with an
            // empty mList the layout defaults remain.
            if (mList.size>0){
                checkNumber= isNotNull(mList[0].kgMeter)
                checkVolume= isNotNull(mList[0].volume)
                if (checkNumber){
                    numberLayout.visibility=View.VISIBLE
                }else{
                    numberLayout.visibility=View.GONE
                }
                if (checkVolume){
                    volumeNowLayout.visibility=View.VISIBLE
                }else{
                    volumeNowLayout.visibility=View.GONE
                }
            }

            // With no label on the first item, tvLabel is left blank, which stops both the label
            // screen from opening and the submit from going ahead.
            if (mList.size>0 && mList[0].labelCustomize!=null){
                labelCustomizeId = mList[0].labelCustomize.labelCustomizeId
                tvLabel.text = mList[0].labelCustomize.tagName
            }else{
                tvLabel.text = ""
            }

            // whetherIncludeTax "1" shows the tax-included caption, and any other value, null
            // included, shows the tax-excluded caption; addNewProduct later reads the caption back
            // by looking for "不".
            if(resultBean?.result?.shippingSpotDelivery?.whetherIncludeTax  == "1")  tvUnitPriceWeatherTax.text = "含税单价"
            else tvUnitPriceWeatherTax.text = "不含税单价"

        }

    }

    /**
     * Binds the list and every click handler on the form. listenerProduct is attached last, so
     * text set before that point does not trigger matching.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "增减产品")
        //设置布局管理器
        findViewById<RecyclerView>(R.id.rvAddNumberDeliver).layoutManager = LinearLayoutManager(this)
        //设置适配器
        val adapter = AddNumberAdapter2(this, mList)
        findViewById<RecyclerView>(R.id.rvAddNumberDeliver).adapter = adapter
        // A tap only copies the item into the form through showProductData; mList itself is not
        // changed until addNewProduct runs.
        adapter.setOnItemClickLitener(object : AddNumberAdapter2.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //重点！！ 这里的position 是反过来的order
                val i = mList!!.size - position - 1
                val bean = mList!!.get(i)
                showProductData(bean)
            }
        })

        //点击时初始化跳转到标签详情
        findViewById<RelativeLayout>(R.id.selectLabelLayout).click {
            // The label screen opens only when a label is already shown; with a blank label the
            // tap does nothing.
            val tvLabel = findViewById<TextView>(R.id.tvLabel)
            val label = tvLabel.text.toString()
            if (label.trim() != "") {
                val intent = Intent(this, LabelExtraAttributeActivity::class.java)
                // The label bean is read from deliveryList[0] of the order before the status
                // filter, while the list extra below carries the filtered and edited mList.
                if (resultBean != null && resultBean?.result != null && resultBean?.result?.shippingSpotDelivery != null &&
                    resultBean?.result?.shippingSpotDelivery!!.deliveryList.size>0&&  resultBean?.result?.shippingSpotDelivery!!.deliveryList[0].labelCustomize != null) {
                    intent.putExtra("bean",resultBean?.result?.shippingSpotDelivery!!.deliveryList[0].labelCustomize as Serializable)
                }
                //传递产品集合
                intent.putExtra("list", mList as Serializable)
                //标识为增减
                intent.putExtra("fromType", "FROM_TYPE_ADD_NUMBER")
                // The handler for this request code replaces mList with the list the label screen
                // returns when its result code is 5678.
                intent.putExtra("oldProductSize", oldProductSize)
                startActivityForResult(intent, 3478)
            }
        }

        //跳转产品库列表，获取选中产品
        findViewById<ImageView>(R.id.ivSelectStore).click {
            // Handled in onActivityResult when the result code is 5721: the chosen stock rows and
            // product fill the form, but nothing is added to mList until the add button is
            // pressed.
            val intent = Intent(this, ShipmentSelectProductActivity::class.java)
            startActivityForResult(intent, 3422)
        }
        findViewById<ImageView>(R.id.addProduct).click {
            addNewProduct()
        }
        //下一步 开始提交
        findViewById<Button>(R.id.btNext).click {
            // Only what is already in mList is sent; values typed into the form and never added
            // with the add button are not part of the request.
            requestCommitData()
        }
        //同名按钮
        findViewById<TextView>(R.id.tvSameName).click {
            // Setting etNo fires its text watcher, so the matching step reruns with the copied
            // name as the product number.
            val etNo = findViewById<EditText>(R.id.etNo)
            val productName = findViewById<EditText>(R.id.etProductName)
            val name = productName.text.toString()
            etNo.setText(name.trim())
        }
        //产品类别 坯布/半成品/成品
        findViewById<RelativeLayout>(R.id.ProductTypeSelectLayout).click {
            // Each tap builds a fresh picker bound to the given tag, and selectSucceed uses that
            // tag to decide which field the chosen option fills.
            initCustomOptionPicker(productList, "product").show()
        }
        //产品等级 一等品/二等品/次品
        findViewById<RelativeLayout>(R.id.LevelSelectLayout).click {
            initCustomOptionPicker(levelList, "level").show()
        }

        //产品种类 梭织/针织
        findViewById<RelativeLayout>(R.id.kindLayout).click {
            initCustomOptionPicker(kindList, "kind").show()
        }
        //坯布类型 净色/印花，半成品时不可选
        findViewById<RelativeLayout>(R.id.clothTypeLayout).click {
            val tvProductType = findViewById<TextView>(R.id.tvProductType)
            val type = tvProductType.text.toString()
            // For "半成品" the tap is ignored; choosing that product type already sets the cloth type
            // to "净色".
            if (("半成品" == type.trim())) {
            } else {
                initCustomOptionPicker(clothTypeList, "cloth").show()
            }
        }
        //单价的计算方式 含税/不含税
        findViewById<TextView>(R.id.tvUnitPriceWeatherTax).click {
            val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
            val type = tvUnitPriceWeatherTax.text.toString()
            // The caption flips on whether it contains "不", the same test addNewProduct uses to
            // decide whetherIncludeTax.
            if (type.trim().contains("不")) {
                tvUnitPriceWeatherTax.text = "含税单价"
            } else {
                tvUnitPriceWeatherTax.text = "不含税单价"
            }
            // Reruns the match so the quantity rows reflect the current form.
            seaShipmentCheckIsHaveProduct()
        }
        // 匹种类型 白坯/色坯/麻灰坯
        findViewById<RelativeLayout>(R.id.PiTypeLayout).click {
            initCustomOptionPicker(PiList, "pi").show()
        }
        //坯底花色 本白/漂白/染底/麻灰/坯底
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).click {
            initCustomOptionPicker(backgroundColorList, "background").show()
        }
        //选择单位
        findViewById<RelativeLayout>(R.id.selectUnitLayout).click {
            initCustomOptionPicker(unitList, "unit").show()
        }
        //是/否
        findViewById<RelativeLayout>(R.id.addSoftLayout).click {
            initCustomOptionPicker(addSoftList, "addSoft").show()
        }
        //颜色
        findViewById<RelativeLayout>(R.id.YanSeLayout).click {
            initCustomOptionPicker(colorList, "color").show()
        }
        //点击时切换到增值税票
        findViewById<LinearLayout>(R.id.selectVolumeVat).click {
            // The toggle between the volume row and the vat row only works while no item matches;
            // once a match sets a pattern from 1 to 5, the rows are fixed by that pattern.
            if (seaShipmentIsVolumeVat != -1) {
                return@click
            }
            val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
            volumeNowLayout.visibility = View.GONE
            val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
            vatNumberLayout.visibility = View.VISIBLE
        }
        //点击时切换到卷称重
        findViewById<LinearLayout>(R.id.selectVatVolume).click {
            // Shows the volume row and hides the vat row, again only while seaShipmentIsVolumeVat
            // is -1.
            if (seaShipmentIsVolumeVat != -1) {
                return@click
            }
            val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
            volumeNowLayout.visibility = View.VISIBLE
            val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
            vatNumberLayout.visibility = View.GONE
        }
        // Added after all other bindings, so the watchers only react to edits made after the
        // screen is set up.
        listenerProduct()
    }

    /**
     * Copies a tapped item into the form. Each setText on a watched field and each selectSucceed
     * call reruns the match, and the final step sets the quantity rows from the item's own values,
     * so those have the last say.
     */
    private fun showProductData(bean: ProductItemListBean) {
        if (bean.productNo.isNotNull()) {
            findViewById<EditText>(R.id.etNo).setText(bean.productNo)
        }
        if (bean.productName.isNotNull()) {
            findViewById<EditText>(R.id.etProductName).setText(bean.productName)
        }

        //含税单价
        if (bean.unitPrice.isNotNull()) {
            if (bean.whetherIncludeTax == "1") {
                findViewById<TextView>(R.id.tvUnitPriceWeatherTax).text = "含税单价"
            } else {
                findViewById<TextView>(R.id.tvUnitPriceWeatherTax).text = "不含税单价"
            }
            findViewById<EditText>(R.id.etUnitPrice).setText(bean.unitPrice)
        }

        //布
        if (bean.materialType != null) {
            // The product type is applied first because selectSucceed("product") decides which
            // rows are visible, and the steps below fill a row only when it is visible. For
            // example, materialType "3" gives index 2, "成品"; a non-numeric value makes toInt throw
            // NumberFormatException.
            selectSucceed("product", productList, bean.materialType.toInt() - 1, 0, 0)
        }
        //等级
        if (bean.level != null) {
            selectSucceed("level", levelList, bean.level.toInt() - 1, 0, 0)
        }
        //织别
        if (bean.clothKind.isNotNull()) {
            // A clothKind of "1" or "2" runs the cloth branch, which shows either the
            // colour-number row or the print-number and background rows that are checked further
            // down.
            selectSucceed("cloth", clothTypeList, bean.clothKind!!.toInt() - 1, 0, 0)
        }

        //梭针
        if (bean.kind == "1") {
            // The kind text is set directly rather than through selectSucceed, so the unit is not
            // reset here; any kind other than "1" shows "针织".
            findViewById<TextView>(R.id.tvKind).text = "梭织"
        } else {
            findViewById<TextView>(R.id.tvKind).text = "针织"
        }
        //灰布坯色
        when (bean.grayColor) {
            "白坯" -> {
                // grayColor is matched by its text; a value outside the three options leaves the
                // pi selector unchanged.
                selectSucceed("pi", PiList, 0, 0, 0)
            }
            "色坯" -> {
                selectSucceed("pi", PiList, 1, 0, 0)
            }
            "麻灰坯" -> {
                selectSucceed("pi", PiList, 2, 0, 0)
            }
        }
        //坯号
        if (bean.grayNo != "") {
            // A non-empty grayNo goes into the gray-number field even when that row is hidden.
            findViewById<EditText>(R.id.etMahuiSehao).setText(bean.grayNo)
        }

        //是否来自加软
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            // The soft-finish row is visible only for "半成品", so for other product types this value
            // is skipped.
            if (bean.addSoft == "1") {
                findViewById<TextView>(R.id.etAddSoft).text = "是"
            } else if (bean.addSoft == "0") {
                findViewById<TextView>(R.id.etAddSoft).text = "否"
            }
        }
        //色号/印花号
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            // Which of the two fields gets filled depends on the rows the cloth step made visible:
            // "净色" shows the colour number and "印花" shows the print number.
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                findViewById<EditText>(R.id.etColorNo).setText(bean.colorNo)
            }

            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                findViewById<EditText>(R.id.etPrintNo).setText(bean.printNo)
            }
        }
        //颜色
        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
            // The background colour is written first; if the dye row is visible, the caption is
            // changed to "染底" and the actual colour moves into tvDyeColor.
            findViewById<TextView>(R.id.etBackgoundColor).text = bean.backgroundColor
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                findViewById<EditText>(R.id.tvDyeColor).setText(bean.backgroundColor)
            }
        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // A value among the three options is shown as it is; anything else is shown as "其他颜色",
            // and the free-text row is made visible and filled with the value.
            val listColor: List<String> = mutableListOf("本白", "漂白", "其他颜色")
            if (listColor.contains(bean.backgroundColor)) {
                findViewById<TextView>(R.id.etYanse).text = (bean.backgroundColor)
            } else {
                findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etQiTaYanSe).setText(bean.backgroundColor)
            }
        }
        //数量
        if (bean.kgMeter.isNotNull()) {

            // The number row follows the item's kgMeter, and the unit caption changes only when
            // the item has a unit, so otherwise the previous unit stays.
            if (bean.unit.isNotNull()) {
                findViewById<TextView>(R.id.tvUnit).text = bean.unit
            }
            findViewById<RelativeLayout>(R.id.numberLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.numberLayout).visibility = View.GONE
        }

        //体积量
        if (bean.volume.isNotNull()) {
            findViewById<RelativeLayout>(R.id.volumeNowLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.volumeNowLayout).visibility = View.GONE
        }
        //增值税
        if (bean.vatNumber.isNotNull()) {
            findViewById<RelativeLayout>(R.id.vatNumberLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.vatNumberLayout).visibility = View.GONE
        }

    }

    /**
     * productNo mahuiSehao,color/printNo,produuctname在验证框改了，需要实时验证
     */
    private fun listenerProduct() {
        findViewById<EditText>(R.id.etProductName).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etNo).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etColorNo).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etPrintNo).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.tvDyeColor).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etQiTaYanSe).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etMahuiSehao).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
    }

    /**
     * 提交数据
     */
    private fun requestCommitData() {

        // The label check runs first, so no request is built or sent while tvLabel is blank.
        if (findViewById<TextView>(R.id.tvLabel).text.toString().trim() == "") {
            ToastUtils.showShort(this@DeliverAddNumberActivity2, "请选择标签")
            return
        }

        // The user record from the local database supplies the token and the deleting user's id
        // and name sent with the request.
        val user7 = UserDbService.getInstance(this@DeliverAddNumberActivity2).user
        val addCountList = mutableListOf<DeliverAddNumberBean.AddCountListBean>()
        val deliverAddNumberBean = DeliverAddNumberBean()
        deliverAddNumberBean.addCountList = addCountList
        deliverAddNumberBean.baseToken = user7.baseToken
        deliverAddNumberBean.deleteUserId = user7.id.toLong().toString()
        deliverAddNumberBean.deleteUserName = user7.name
        // With no order loaded, orderId is sent as an empty string.
        deliverAddNumberBean.orderId = resultBean?.result?.id ?: ""

        // Each item in mList yields one AddCountListBean carrying its shippingId and
        // whetherDelete, even when its info list ends up empty.
        for (addCountInfoListBeanOri in mList) {
            val data = DeliverAddNumberBean.AddCountListBean()
            data.addCountInfoList = mutableListOf<DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean>()
            data.shippingId = addCountInfoListBeanOri.shippingId
            data.whetherDelete = addCountInfoListBeanOri.whetherDelete

            //含有原来的数据
            if (addCountInfoListBeanOri.deletable) {
                // Only items whose deletable flag is set get an entry built from their own fields,
                // including price, label, tag and warehouse fields; addNewProduct sets this flag
                // on the items it creates.
                val addItem = DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean()
                addItem.clothKind = addCountInfoListBeanOri.clothKind
                addItem.colorNo = addCountInfoListBeanOri.colorNo
                addItem.printNo = addCountInfoListBeanOri.printNo
                addItem.addSoft = addCountInfoListBeanOri.addSoft
                addItem.backgroundColor = addCountInfoListBeanOri.backgroundColor
                //克重/米重
                addItem.kgMeter = addCountInfoListBeanOri.kgMeter
                //体积量
                addItem.volume = addCountInfoListBeanOri.volume
                //增值税
                addItem.vatNumber = addCountInfoListBeanOri.vatNumber
                //单位
                addItem.unit = addCountInfoListBeanOri.unit
                //坯号
                addItem.grayNo = addCountInfoListBeanOri.grayNo
                addItem.grayColor = addCountInfoListBeanOri.grayColor
                //梭针
                addItem.kind = addCountInfoListBeanOri.kind
                //等级
                addItem.level = addCountInfoListBeanOri.level
                //货号
                addItem.productNo = addCountInfoListBeanOri.productNo
                //品名
                addItem.productName = addCountInfoListBeanOri.productName
                //布类型 1坯布 2半成品 3成品
                addItem.materialType = addCountInfoListBeanOri.materialType
                //标签属性
                addItem.tagType = addCountInfoListBeanOri.tagType
                //款号
                addItem.tagStyleNo = addCountInfoListBeanOri.tagStyleNo
                addItem.tagGrams = addCountInfoListBeanOri.tagGrams
                //入仓门幅
                addItem.tagWidth = addCountInfoListBeanOri.tagWidth
                //幅宽要求
                addItem.tagWidthRequirement = addCountInfoListBeanOri.tagWidthRequirement
                //中文款号
                addItem.tagChineseStyleNo = addCountInfoListBeanOri.tagChineseStyleNo
                //货号
                addItem.tagProductNo = addCountInfoListBeanOri.tagProductNo
                //色号
                addItem.tagColorNo = addCountInfoListBeanOri.tagColorNo
                //收货客户名称
                addItem.tagRecipientCustomerName = addCountInfoListBeanOri.tagRecipientCustomerName
                //收货客户地址
                addItem.tagRecipientAddress = addCountInfoListBeanOri.tagRecipientAddress
                //收货工厂
                addItem.tagGarmentFactory = addCountInfoListBeanOri.tagGarmentFactory
                //入仓日期
                addItem.tagDate = addCountInfoListBeanOri.tagDate
                //货物来源
                addItem.whetherDomestic = addCountInfoListBeanOri.whetherDomestic
                //单价
                addItem.unitPrice = addCountInfoListBeanOri.unitPrice
                addItem.whetherIncludeTax = addCountInfoListBeanOri.whetherIncludeTax
                addItem.labelCustomizeIdFk = addCountInfoListBeanOri.labelCustomizeId
                addItem.tagIngredient = addCountInfoListBeanOri.tagIngredient

                addItem.warehouseName = addCountInfoListBeanOri.warehouseName
                addItem.areaName = addCountInfoListBeanOri.areaName
                addItem.warehouseId = addCountInfoListBeanOri.warehouseId
                addItem.areaId = addCountInfoListBeanOri.areaId
                addItem.specification = addCountInfoListBeanOri.specification
                data.addCountInfoList.add(addItem)
            }
            // Entries in addList copy a shorter set of fields, with no price, tag or warehouse
            // values, and only entries flagged deletable are sent. addNewProduct sets that flag on
            // the entries it appends, while getData does not set it on the entries it parses.
            if (addCountInfoListBeanOri.addList != null) {
                //新增的
                for (addInfoList in addCountInfoListBeanOri.addList) {
                    val addItem = DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean()
                    addItem.clothKind = addInfoList.clothKind
                    addItem.colorNo = addInfoList.colorNo
                    addItem.printNo = addInfoList.printNo
                    addItem.addSoft = addInfoList.addSoft
                    addItem.backgroundColor = addInfoList.backgroundColor
                    addItem.kgMeter = addInfoList.kgMeter
                    addItem.volume = addInfoList.volume
                    addItem.vatNumber = addInfoList.vatNumber
                    addItem.unit = addInfoList.unit
                    addItem.grayNo = addInfoList.grayNo
                    addItem.grayColor = addInfoList.grayColor
                    addItem.kind = addInfoList.kind
                    addItem.level = addInfoList.level
                    addItem.productNo = addInfoList.productNo
                    addItem.productName = addInfoList.productName
                    addItem.materialType = addInfoList.materialType
                    addItem.tagIngredient = addInfoList.tagIngredient

                    if (addInfoList.deletable) {
                        data.addCountInfoList.add(addItem)
                    }
                }
            }

            // The bean is added even with an empty addCountInfoList, so the request always holds
            // exactly one entry per item in mList.
            deliverAddNumberBean.addCountList.add(data)
        }

        // This JSON includes baseToken and is the body that is posted; the log line below prints
        // only addCountList.
        val parmeterJson = Gson().toJson(deliverAddNumberBean)
        // Log only the item list, not the request carrying the token
        Logger.d("deliver", "json:" + Gson().toJson(deliverAddNumberBean.addCountList))

        // The callback runs when the reply arrives. A success closes the screen, and an error
        // shows the message while leaving mList as it is, so the user can submit again.
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestDeliverAddNumber,
                parmeterJson.toString(),
                object : OkHttpUtil.HttpCallBack {
                    // The screen closes without setting a result for the caller.
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("deliver", "data:" + data)
                        finish()
                    }

                    // The server's message is shown as a toast; a null message shows as the text
                    // "null" because of toString.
                    override fun onError(meg: String?) {
                        ToastUtils.showShort(this@DeliverAddNumberActivity2, meg.toString())
                        Logger.d("deliver", "error:" + meg)

                    }
                })
    }

    /**
     * Checks the form, builds a product from it, then either appends an addBean to every item in
     * mList with the same name, number, colour number and print number, or adds the product as a
     * new item. Any failed check shows a message and returns without changing mList.
     */
    private fun addNewProduct() {
        // 检查品名，编号，单价是否为空
        val etProductName = findViewById<EditText>(R.id.etProductName)
        // The name, number and unit price are checked in that order, and the first one for which
        // checkEmpty returns false ends the method.
        if (!checkEmpty(etProductName, "品名不能为空")) {
            return
        }
        val etNo = findViewById<EditText>(R.id.etNo)
        if (!checkEmpty(etNo, "编号不能为空")) {
            return
        }
        val etUnitPrice = findViewById<EditText>(R.id.etUnitPrice)
        if (!checkEmpty(etUnitPrice, "单价不能为空")) {
            return
        }

        // 按计算类型检查匹数、缸数、数量是否已填写
        when (seaShipmentIsVolumeVat) {
            // Which quantity fields are required depends on the matched pattern, and a field is
            // checked only while its row is visible; with -1 no case applies and only the later
            // at-least-one check remains. For example, pattern 4 requires both the volume and the
            // number.
            1 // 匹数
            -> {
                val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
                if (volumeNowLayout.visibility == View.VISIBLE) {
                    val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                    val nowVolume = etNowVolume.text.toString()
                    if (nowVolume.trim() == "") {
                        toast("匹数不能为空")
                        return
                    }
                }
            }
            2 // 缸数
            -> {
                val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
                if (vatNumberLayout.visibility == View.VISIBLE) {
                    val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
                    val vatNumber = etVatNumber.text.toString()
                    if (vatNumber.trim() == "") {
                        toast("缸数不能为空")
                        return
                    }
                }
            }
            3 // 数量
            -> {
                val numberLayout = findViewById<RelativeLayout>(R.id.numberLayout)
                if (numberLayout.visibility == View.VISIBLE) {
                    val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                    val playNumber = etPlayNumber.text.toString()
                    if (playNumber.trim() == "") {
                        toast("数量不能为空")
                        return
                    }
                }
            }
            4 // 匹数+数量
            -> {
                val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
                if (volumeNowLayout.visibility == View.VISIBLE) {
                    val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                    val nowVolume = etNowVolume.text.toString()
                    if (nowVolume.trim() == "") {
                        toast("匹数不能为空")
                        return
                    }
                }
                val numberLayout = findViewById<RelativeLayout>(R.id.numberLayout)
                if (numberLayout.visibility == View.VISIBLE) {
                    val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                    val playNumber = etPlayNumber.text.toString()
                    if (playNumber.trim() == "") {
                        toast("数量不能为空")
                        return
                    }
                }
            }
            5 // 缸数+数量
            -> {
                val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
                if (vatNumberLayout.visibility == View.VISIBLE) {
                    val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
                    val vatNumber = etVatNumber.text.toString()
                    if (vatNumber.trim() == "") {
                        toast("缸数不能为空")
                        return
                    }
                }
                val numberLayout = findViewById<RelativeLayout>(R.id.numberLayout)
                if (numberLayout.visibility == View.VISIBLE) {
                    val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                    val playNumber = etPlayNumber.text.toString()
                    if (playNumber.trim() == "") {
                        toast("数量不能为空")
                        return
                    }
                }
            }
        }
        // This bean is used as the key for the match below; it becomes a new item only when no
        // item in mList matches.
        val bean = ProductItemListBean()
        // 带上已选库存的ID
        if (bean.selectMyStockMoreIdList == null) {
            // The list is created when the bean has none, so addAll always has a list to fill.
            bean.selectMyStockMoreIdList = ArrayList()
        }
        // The IDs are copied into this bean. The field list is cleared once the product is added,
        // so later products added on this screen do not get the same IDs.
        bean.selectMyStockMoreIdList.addAll(selectMyStockMoreIdList)
        val productNameInput = findViewById<EditText>(R.id.etProductName)
        val productName = productNameInput.text.toString()
        bean.productName = productName.trim()
        val productNoInput = findViewById<EditText>(R.id.etNo)
        val productNo = productNoInput.text.toString()
        bean.productNo = productNo.trim()
        // tagProductNo is read from the same etNo field as productNo, so the two values are always
        // equal here.
        val tagProductNoInput = findViewById<EditText>(R.id.etNo)
        val tagProductNo = tagProductNoInput.text.toString()
        bean.tagProductNo = tagProductNo.trim()
        val unitPriceInput = findViewById<EditText>(R.id.etUnitPrice)
        val unitPrice = unitPriceInput.text.toString()
        bean.unitPrice = unitPrice.trim()
        val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
        // The tax flag is "0" whenever the caption contains "不" and "1" for any other caption.
        if (tvUnitPriceWeatherTax.text.toString().contains("不")) {
            bean.whetherIncludeTax = "0" // 是否包含税//1是含税，0不含税
        } else {
            bean.whetherIncludeTax = "1"
        }
        val productRemarkInput = findViewById<EditText>(R.id.etProductRemark)
        val productRemark = productRemarkInput.text.toString()
        bean.productRemark = productRemark.trim()

        // addSoft is set only while the soft-finish row is visible and its text is "是" or "否";
        // otherwise the bean keeps its default.
        val addSoftLayout = findViewById<RelativeLayout>(R.id.addSoftLayout)
        if (addSoftLayout.visibility == View.VISIBLE) {
            val etAddSoft = findViewById<TextView>(R.id.etAddSoft)
            val addSoft = etAddSoft.text.toString()
            if ("是" == addSoft.trim()) {
                bean.addSoft = "1" // 是否加柔
            } else {
                val etAddSoftAgain = findViewById<TextView>(R.id.etAddSoft)
                val addSoft2 = etAddSoftAgain.text.toString()
                if ("否" == addSoft2.trim()) {
                    bean.addSoft = "0"
                }
            }
        }

        val tvProductType = findViewById<TextView>(R.id.tvProductType)

        // Captions map to materialType "1" to "3"; any other caption, such as an empty one, leaves
        // materialType unset.
        when (tvProductType.text.toString().trim()) {
            "坯布" -> {
                bean.materialType = "1"  // 物料类型 1、坯布 2、半成品 3、成品
            }
            "半成品" -> {
                bean.materialType = "2"  // 物料类型 1、坯布 2、半成品 3、成品
            }
            "成品" -> {
                bean.materialType = "3"  // 物料类型 1、坯布 2、半成品 3、成品
            }
        }
        val tvLevel = findViewById<TextView>(R.id.tvLevel)

        // Level captions map to "1" to "3"; an unknown caption leaves level unset, and the
        // matching step then compares against an unset level.
        when (tvLevel.text.toString().trim()) {
            "一等品" -> {
                bean.level = "1" // 等级 1一等品 2二等品 3次品
            }
            "二等品" -> {
                bean.level = "2" // 等级 1一等品 2二等品 3次品
            }
            "次品" -> {
                bean.level = "3" // 等级 1一等品 2二等品 3次品
            }
        }

        val tvKind = findViewById<TextView>(R.id.tvKind)
        // Only "针织" gives kind "2"; every other caption, an empty one included, gives "1".
        if (tvKind.text.toString().trim() == "针织") {
            bean.kind = "2" // 种类：针织为2，其他为1
        } else {
            bean.kind = "1" // 种类：针织为2，其他为1
        }

        // 布类 1净色 2印花
        val clothTypeLayout = findViewById<RelativeLayout>(R.id.clothTypeLayout)
        // clothKind is recorded only while the cloth row is visible, so for "坯布" it stays unset.
        if (clothTypeLayout.visibility == View.VISIBLE) {
            val tvClothType = findViewById<TextView>(R.id.tvClothType)
            val clothType = tvClothType.text.toString()
            if (clothType.trim() == "净色") {
                bean.clothKind = "1"
            } else {
                val tvClothTypeAgain = findViewById<TextView>(R.id.tvClothType)
                val clothType2 = tvClothTypeAgain.text.toString()
                if (clothType2.trim() == "印花") {
                    bean.clothKind = "2"
                }
            }
        }

        val PiTypeLayout = findViewById<RelativeLayout>(R.id.PiTypeLayout)
        // grayColor keeps the caption text itself, such as "白坯", in the same form that
        // showProductData matches against.
        if (PiTypeLayout.visibility == View.VISIBLE) {
            val tvPiType = findViewById<TextView>(R.id.tvPiType)
            val piType = tvPiType.text.toString()
            bean.grayColor = piType.trim()
        }

        // 麻灰/色号
        val mahuiSehaoLayout = findViewById<RelativeLayout>(R.id.mahuiSehaoLayout)
        // A visible gray-number row must be filled; returning here drops the partly built bean,
        // and nothing in mList changes.
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            val etMahuiSehao = findViewById<EditText>(R.id.etMahuiSehao)
            val mahuiSehaoText = etMahuiSehao.text.toString()
            if (mahuiSehaoText.trim() == "") {
                ToastUtils.showShort(this, "麻灰/色号不能为空")
                return
            }
            val etMahuiSehaoAgain = findViewById<EditText>(R.id.etMahuiSehao)
            val mahuiSehao = etMahuiSehaoAgain.text.toString()
            bean.grayNo = mahuiSehao.trim()
        }

        // The colour-number and print-number checks both depend on this outer row, and each one
        // also needs its own row to be visible.
        val layout_color_follower_no = findViewById<LinearLayout>(R.id.layout_color_follower_no)

        // 色号
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            // The colour number is required only while its row is visible, which happens for "净色"
            // on a product type other than "半成品".
            val ColorNoLayout = findViewById<RelativeLayout>(R.id.ColorNoLayout)
            if (ColorNoLayout.visibility == View.VISIBLE) {
                val etColorNo = findViewById<EditText>(R.id.etColorNo)
                val colorNoText = etColorNo.text.toString()

                if (colorNoText.trim() == "") {
                    ToastUtils.showShort(this, "色号不能为空")
                    return
                }
                val etColorNoAgain = findViewById<EditText>(R.id.etColorNo)
                val colorNo = etColorNoAgain.text.toString()
                bean.colorNo = colorNo.trim() // 色号
            }
        }

        // 花号
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            // The print number is required only while its row is visible, which is the "印花" case.
            val PrintNoLayout = findViewById<RelativeLayout>(R.id.PrintNoLayout)
            if (PrintNoLayout.visibility == View.VISIBLE) {
                val etPrintNo = findViewById<EditText>(R.id.etPrintNo)
                val printNoText = etPrintNo.text.toString()
                if (printNoText.trim() == "") {
                    ToastUtils.showShort(this, "花号不能为空")
                    return
                }
                val etPrintNoAgain = findViewById<EditText>(R.id.etPrintNo)
                val printNo = etPrintNoAgain.text.toString()
                bean.printNo = printNo.trim() // 花号
            }
        }

        // 底色
        val backgroundColorFlowerNoLayout = findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)
        // When several colour rows are visible, later steps overwrite backgroundColor, so the last
        // visible one wins: other colour, then colour, then dye colour, then background colour.
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            val etBackgoundColor = findViewById<TextView>(R.id.etBackgoundColor)
            val backgroundColorText = etBackgoundColor.text.toString()
            if (backgroundColorText.trim() == "") {
                ToastUtils.showShort(this, "底色不能为空")
                return
            }
            val etBackgoundColorAgain = findViewById<TextView>(R.id.etBackgoundColor)
            val backgroundColor = etBackgoundColorAgain.text.toString()
            bean.backgroundColor = backgroundColor.trim() // 底色
        }

        // 染底颜色
        val DyeColorLayout = findViewById<RelativeLayout>(R.id.DyeColorLayout)
        // The dye row is visible only when the background is "染底", and the typed dye colour then
        // replaces "染底" as backgroundColor.
        if (DyeColorLayout.visibility == View.VISIBLE) {
            val tvDyeColor = findViewById<EditText>(R.id.tvDyeColor)
            val dyeColorText = tvDyeColor.text.toString()
            if (dyeColorText.trim() == "") {
                ToastUtils.showShort(this, "染底颜色不能为空")
                return
            }
            val tvDyeColorAgain = findViewById<EditText>(R.id.tvDyeColor)
            val dyeColor = tvDyeColorAgain.text.toString()
            bean.backgroundColor = dyeColor.trim() // 染底
        }

        // 颜色
        val yanseAllLayout = findViewById<LinearLayout>(R.id.yanseAllLayout)
        // For "半成品" the colour row is used instead of the background row. Picking "其他颜色" requires
        // the free-text field, whose value replaces the caption.
        if (yanseAllLayout.visibility == View.VISIBLE) {
            val etYanse = findViewById<TextView>(R.id.etYanse)
            val yanseText = etYanse.text.toString()
            if (yanseText.trim() == "") {
                ToastUtils.showShort(this, "颜色不能为空")
                return
            }
            val etYanseAgain = findViewById<TextView>(R.id.etYanse)
            val yanse = etYanseAgain.text.toString()
            bean.backgroundColor = yanse.trim() // 底色
            val QiTaYanSelayout = findViewById<RelativeLayout>(R.id.QiTaYanSelayout)
            // For example, with "其他颜色" chosen and free text entered, backgroundColor ends up as
            // that free text, not as the caption.
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                val etQiTaYanSe = findViewById<EditText>(R.id.etQiTaYanSe)
                val QiTaYanSeText = etQiTaYanSe.text.toString()
                if (QiTaYanSeText.trim() == "") {
                    ToastUtils.showShort(this, "其他颜色不能为空")
                    return
                }
                val etQiTaYanSeAgain = findViewById<EditText>(R.id.etQiTaYanSe)
                val QiTaYanSe = etQiTaYanSeAgain.text.toString()
                bean.backgroundColor = QiTaYanSe.trim() // 底色
            }
        }

        // 数量、缸数、匹数至少填写一个
        val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
        // This check reads all three fields whether or not their rows are visible, so a value left
        // in a hidden field still satisfies it. For example, an empty number with vat "2" passes.
        val playNumberText = etPlayNumber.text.toString()
        // 填写的数量
        if (playNumberText.trim() == "") {
            // The vat and volume fields are read only when the number is empty, and the message
            // appears only when all three are blank.
            val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
            val vatNumberText = etVatNumber.text.toString()
            if (vatNumberText.trim() == "") {
                val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                val nowVolumeText = etNowVolume.text.toString()
                if (nowVolumeText.trim() == "") {
                    ToastUtils.showShort(this, "请填写数量，匹数，或缸数")
                    return
                }
            }
        }
        // Volume is stored only when its row is visible and not blank, so a value in a hidden
        // volume field stays off the new item.
        val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
        // 匹数填写了才设置
        if (volumeNowLayout.visibility == View.VISIBLE) {
            val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
            val nowVolume = etNowVolume.text.toString()
            if (nowVolume.trim() != "") {
                val etNowVolumeAgain = findViewById<EditText>(R.id.etNowVolume)
                val nowVolume = etNowVolumeAgain.text.toString()
                bean.volume = nowVolume.trim() // 匹数
            }
        }
        // The vat number follows the same rule: it is stored only from a visible, non-blank field.
        val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
        // 缸数填写了才设置
        if (vatNumberLayout.visibility == View.VISIBLE) {
            val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
            val vatNumber = etVatNumber.text.toString()
            if (vatNumber.trim() != "") {
                val etVatNumberAgain = findViewById<EditText>(R.id.etVatNumber)
                val vatNumber = etVatNumberAgain.text.toString()
                bean.vatNumber = vatNumber.trim() // 缸数
            }
        }

        // Unlike volume and vat, kgMeter is stored whenever the field is non-blank, even while
        // numberLayout is hidden.
        val etPlayNumberAgain = findViewById<EditText>(R.id.etPlayNumber)
        val playNumber = etPlayNumberAgain.text.toString()  // 数量
        if (playNumber.trim() != "") {
            val etPlayNumberAgain = findViewById<EditText>(R.id.etPlayNumber)
            val playNumber = etPlayNumberAgain.text.toString()
            bean.kgMeter = playNumber.trim() // 数量
        }

        // The unit caption is copied as it stands, even when kgMeter was left empty.
        val tvUnit = findViewById<TextView>(R.id.tvUnit)
        val unit = tvUnit.text.toString() // 单位
        bean.unit = unit.trim()
        // Every new item gets a label holding the current tvLabel text and labelCustomizeId, so
        // all additions share the label shown on screen.
        if (bean.labelCustomize == null) {
            bean.labelCustomize = CustomerLabelBean()
        }
        bean.labelCustomize.tagName = findViewById<TextView>(R.id.tvLabel).text.toString().trim() // 客户标签名称
        bean.labelCustomize.labelCustomizeId = labelCustomizeId // 客户标签ID
        var flag = false
        // 找出mList中有没有跟新增加的产品的品名，编号，色号，花号都相同的产品，有就放在它的addList中，没有就放在mList的最后
        for (index in 0 until mList.size) {
            // The loop does not stop at the first hit, so when two items share these four fields,
            // each of them receives its own copy of the addition. Equal means == on the strings,
            // so null only matches null.
            if (mList[index].productName == bean.productName &&
                    mList[index].productNo == bean.productNo &&
                    mList[index].colorNo == bean.colorNo &&
                    mList[index].printNo == bean.printNo) {

                // The addition's quantities are read straight from the three fields without the
                // visibility checks used for the bean, so a value in a hidden field is carried
                // here.
                val addItem = addBean()
                addItem.deletable = true
                val etPlayNumberAgain = findViewById<EditText>(R.id.etPlayNumber)
                val playNumber = etPlayNumberAgain.text.toString()
                addItem.kgMeter = playNumber.trim() // 数量

                val etNowVolumeAgain = findViewById<EditText>(R.id.etNowVolume)
                val nowVolume = etNowVolumeAgain.text.toString()
                addItem.volume = nowVolume.trim() // 匹数

                val etVatNumberAgain = findViewById<EditText>(R.id.etVatNumber)
                val vatNumber = etVatNumberAgain.text.toString()
                addItem.vatNumber = vatNumber.trim() // 缸数

                val tvUnit = findViewById<TextView>(R.id.tvUnit)
                val unit = tvUnit.text.toString()
                addItem.unit = unit.trim() // 单位

                addItem.colorNo = bean.colorNo
                addItem.printNo = bean.printNo
                addItem.addSoft = bean.addSoft

                addItem.backgroundColor = bean.backgroundColor
                addItem.grayNo = bean.grayNo
                addItem.grayColor = bean.grayColor

                addItem.kind = bean.kind
                addItem.level = bean.level

                addItem.productNo = bean.productNo
                addItem.productName = bean.productName

                addItem.materialType = bean.materialType

                addItem.clothKind = bean.clothKind

                addItem.tagIngredient = bean.tagIngredient

                if (mList[index].addList == null) {
                    mList[index].addList = ArrayList()
                }
                mList[index].addList.add(addItem)
                flag = true
            }
        }

        // The label status note is shown only when a new item is added and a label has been
        // chosen; a merge into an existing item leaves it unchanged.
        if (!flag) { // 没有相同的产品，新增一条
            bean.deletable = true // 是否可以删除
            mList.add(bean)
            val tvLabelCheck = findViewById<TextView>(R.id.tvLabel).text.toString()
            if (tvLabelCheck.trim() != "") {
                val tvLabelStatus = findViewById<TextView>(R.id.tvLabelStatus)
                tvLabelStatus.visibility = View.VISIBLE
            }
        }
        // The whole list is redrawn, which covers both an appended item and a merged addition.
        val rvAddNumberDeliver = findViewById<RecyclerView>(R.id.rvAddNumberDeliver)
        rvAddNumberDeliver.adapter.notifyDataSetChanged()
        // The stock ids were already copied into the bean, so clearing them keeps them from being
        // attached to the next product.
        selectMyStockMoreIdList.clear()
        // The reset clears the text fields but keeps the product type, level, kind, unit and tax
        // choices, so the next product starts from the same selections. Each cleared watched field
        // reruns the match.
        findViewById<EditText>(R.id.etNowVolume).setText("")
        findViewById<EditText>(R.id.etVatNumber).setText("")
        findViewById<EditText>(R.id.etUnitPrice).setText("")
        findViewById<EditText>(R.id.etProductName).setText("")
        findViewById<EditText>(R.id.etNo).setText("")
        findViewById<EditText>(R.id.etPlayNumber).setText("")
        findViewById<EditText>(R.id.etColorNo).setText("")
        findViewById<EditText>(R.id.etPrintNo).setText("")
        val etBackgoundColorReset = findViewById<TextView>(R.id.etBackgoundColor)
        // Both colour captions go back to "本白", the first option in their lists.
        etBackgoundColorReset.text = "本白"
        findViewById<EditText>(R.id.tvDyeColor).setText("")
        val etYanseReset = findViewById<TextView>(R.id.etYanse)
        etYanseReset.text = "本白"
        findViewById<EditText>(R.id.etQiTaYanSe).setText("")
        findViewById<EditText>(R.id.etMahuiSehao).setText("")
        val QiTaYanSelayoutReset = findViewById<RelativeLayout>(R.id.QiTaYanSelayout)
        // The other-color and dye-colour rows are hidden again, so their required checks are
        // skipped until they are shown.
        QiTaYanSelayoutReset.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE

    }

    /**
     * 海运情况下获取是否含体积或增值税
     */
    private fun seaShipmentCheckIsHaveProduct() {

        val bean = LabelEditProductListBean()
        val productName = etProductName.text.toString()
        bean.productName = productName.trim()
        val productNo = etNo.text.toString()
        bean.productNo = productNo.trim()
        // A field that is hidden or blank is left unset on the key, so it only matches items whose
        // field is equal to that unset value.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if ((etAddSoft.text.toString()).trim() == "是") {
                bean.addSoft = "1"
            } else if ((etAddSoft.text.toString()).trim() == "否") {
                bean.addSoft = "0"
            }
        }
        when ((tvProductType.text.toString()).trim()) {
            "坯布" -> bean.materialType = "1"
            "半成品" -> bean.materialType = "2"
            "成品" -> bean.materialType = "3"
        }
        when ((tvLevel.text.toString()).trim()) {
            "一等品" -> bean.level = "1"
            "二等品" -> bean.level = "2"
            "次品" -> bean.level = "3"
        }
        if ((tvKind.text.toString()).trim() == "针织") {
            bean.kind = "2"
        } else {
            bean.kind = "1"
        }
        if (clothTypeLayout.visibility == View.VISIBLE) {
            if ((tvClothType.text.toString()).trim() == "净色") {
                bean.clothKind = "1"
            } else if ((tvClothType.text.toString()).trim() == "印花") {
                bean.clothKind = "2"
            }
        }
        if (PiTypeLayout.visibility == View.VISIBLE) {
            bean.grayColor = (tvPiType.text.toString()).trim()
        }
        // The gray number is added only from a visible, non-blank field, as in addNewProduct.
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            if ((etMahuiSehao.text.toString()).trim() != "") {
                bean.grayNo = (etMahuiSehao.text.toString()).trim()
            }
        }
        // The colour number and print number are taken only while the outer row and their own row
        // are both visible.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                if ((etColorNo.text.toString()).trim() != "") {
                    bean.colorNo = (etColorNo.text.toString()).trim()
                }
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (PrintNoLayout.visibility == View.VISIBLE) {
                if ((etPrintNo.text.toString()).trim() != "") {
                    bean.printNo = (etPrintNo.text.toString()).trim()
                }
            }
        }
        // backgroundColor is overwritten in order by the background, dye, colour and other-colour
        // fields, so the last visible non-blank one wins, as in addNewProduct.
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            if ((etBackgoundColor.text.toString()).trim() != "") {
                bean.backgroundColor = (etBackgoundColor.text.toString()).trim()
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            // Unlike addNewProduct, the dye colour is read here only while
            // layout_color_follower_no is visible as well.
            if (DyeColorLayout.visibility == View.VISIBLE) {
                if ((tvDyeColor.text.toString()).trim() != "") {
                    bean.backgroundColor = (tvDyeColor.text.toString()).trim()
                }
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            if ((etYanse.text.toString()).trim() != "") {
                bean.backgroundColor = (etYanse.text.toString()).trim()
            }
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                if ((etQiTaYanSe.text.toString()).trim() != "") {
                    bean.backgroundColor = (etQiTaYanSe.text.toString()).trim()
                }
            }
        }

        // The price and tax flag are set on the key, but the loop below does not compare them, so
        // a match does not depend on them.
        bean.unitPrice = (etUnitPrice.text.toString()).trim()
        if (tvUnitPriceWeatherTax.text == "含税价格") {
            bean.whetherIncludeTax = "1"
        } else {
            bean.whetherIncludeTax = "0"
        }

        // Every mismatch resets the value to -1 and moves on, and the first full match sets the
        // pattern and stops. With an empty mList the loop does not run and the previous value
        // stays.
        for (bean1 in mList) {
            if (bean1.productName != bean.productName) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.productNo != bean.productNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.addSoft != bean.addSoft) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.materialType != bean.materialType) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.level != bean.level) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.kind != bean.kind) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.clothKind != bean.clothKind) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.grayColor != bean.grayColor) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.grayNo != bean.grayNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.colorNo != bean.colorNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.printNo != bean.printNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.backgroundColor != bean.backgroundColor) {
                seaShipmentIsVolumeVat = -1
                continue
            }

            // The checks run in order and a later true one overwrites an earlier one. For example,
            // volume plus kgMeter gives 4, volume plus vat without kgMeter gives 2, and all three
            // give 5. If the match has none of them, no assignment happens and the value from
            // earlier stays.
            val volume = isNotNull(bean1.volume)
            val vatNumber = isNotNull(bean1.vatNumber)
            val kgMeter = isNotNull(bean1.kgMeter)

            //如果有体积，无公斤米
            if (volume && !kgMeter) {
                seaShipmentIsVolumeVat = 1
            }
            // 如果有增值税，无公斤米
            if (vatNumber && !kgMeter) {
                seaShipmentIsVolumeVat = 2
            }
            // 如果有公斤米 无 体积和增值税
            if (kgMeter && !volume && !vatNumber) {
                seaShipmentIsVolumeVat = 3
            }
            //有公斤米 和 体积
            if (volume && kgMeter) {
                seaShipmentIsVolumeVat = 4
            }
            //有增值税 和 公斤米
            if (vatNumber && kgMeter) {
                seaShipmentIsVolumeVat = 5
            }

            break
        }
        // Logs the pattern chosen by this run of the match.
        Logger.d("test", "获取seaShipmentIsVolumeVat：$seaShipmentIsVolumeVat")
        // Patterns 1 to 5 fix which quantity rows are shown; any other value takes the else
        // branch.
        when (seaShipmentIsVolumeVat) {
            // 如果有体积，无公斤米
            1 -> {
                //输入件数和体积
                numberLayout.visibility = View.GONE
                volumeNowLayout.visibility = View.VISIBLE
                vatNumberLayout.visibility = View.GONE
            }

            //如果有增值税，无公斤米
            2 -> {
                //输入件数和增值税
                numberLayout.visibility = View.GONE
                volumeNowLayout.visibility = View.GONE
                vatNumberLayout.visibility = View.VISIBLE
            }
            // 如果有公斤米 无 体积和增值税
            3 -> {
                //输入件数和公斤米
                numberLayout.visibility = View.VISIBLE

                volumeNowLayout.visibility = View.GONE
                vatNumberLayout.visibility = View.GONE
            }
            //有公斤米 和 体积
            4 -> {
                //输入件数和公斤米和体积
                numberLayout.visibility = View.VISIBLE
                volumeNowLayout.visibility = View.VISIBLE

                vatNumberLayout.visibility = View.GONE
            }
            //有增值税 和 公斤米
            5 -> {
                //输入件数和增值税和公斤米
                numberLayout.visibility = View.VISIBLE

                volumeNowLayout.visibility = View.GONE
                vatNumberLayout.visibility = View.VISIBLE
            }
            else -> {
                numberLayout.visibility = View.VISIBLE
                // With no match, the number row is always shown, plus the volume row when neither
                // volume nor vat is visible; a vat row already shown by the toggle stays.
                if (volumeNowLayout.visibility == View.GONE && vatNumberLayout.visibility == View.GONE) {//体积和增值税都未显示
                    volumeNowLayout.visibility = View.VISIBLE
                    vatNumberLayout.visibility = View.GONE

                }
            }
        }

    }

    /**
     * Shows the label status note when any item lacks a colour number and a label is chosen, and
     * hides it when every item has one. An empty mList counts as complete, and a blank label
     * leaves the note unchanged.
     */
    fun checkLabelComplete(){
        var isAllComplete:Boolean = true
        for(item in mList){
            if(item.colorNo.isNotNull()==false){//产品色号为空
                isAllComplete = false
            }
        }
        if(isAllComplete==false){//有的色号为空
            if(findViewById<TextView>(R.id.tvLabel).text.toString().trim()!=""){
                findViewById<TextView>(R.id.tvLabelStatus).visibility = View.VISIBLE
            }
        }else{//全部有色号
            findViewById<TextView>(R.id.tvLabelStatus).visibility = View.GONE
        }
    }

    /**
     * Applies a picked index to the field named by seletori and adjusts the dependent rows. Most
     * branches rerun the match, and an index outside the list, such as materialType "4" giving
     * index 3, throws IndexOutOfBoundsException.
     */
    private fun selectSucceed(
        seletori: String,
        cardItem: MutableList<String>,
        options1: Int,
        options2: Int,
        options3: Int

    ) {
        // Only options1 is read; the picker is filled with a single level.
        when (seletori) {
            "product" -> {
                val pi = cardItem[options1]
                findViewById<TextView>(R.id.tvProductType).text = pi
                // Each product type shows its own rows: "坯布" shows the pi type and the gray
                // number, "成品" the cloth type with the colour-number and print-number area, and
                // "半成品" the soft-finish and colour rows with the cloth type.
                when (pi) {
                    "坯布" -> {
                        findViewById<TextView>(R.id.tvProductNow).text = "坯布名"
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.GONE
                        // For "坯布" the gray-number row follows the current pi type, and only "白坯"
                        // hides it.
                        if(findViewById<TextView>(R.id.tvPiType).text.toString().trim()=="白坯"){
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                        }else{
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                        }
                    }
                    "成品" -> {
                        findViewById<TextView>(R.id.tvProductNow).text = "成品名"
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE

                    }
                    "半成品" -> {
                        // The cloth caption is set to "净色" directly, without running the cloth
                        // branch, so the colour-number and print-number rows keep whatever
                        // visibility they had.
                        findViewById<TextView>(R.id.tvProductNow).text = "半成品名"
                        findViewById<TextView>(R.id.tvClothType).text = "净色"
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                }
                // Changing the type changes which fields feed the key, so the match is rerun.
                seaShipmentCheckIsHaveProduct()
            }
            "addSoft" -> { // 加柔
                findViewById<TextView>(R.id.etAddSoft).text = cardItem[options1]
                seaShipmentCheckIsHaveProduct()
            }
            "kind" -> {
                // Choosing a kind also sets the default unit, "公斤" for "针织" and "米" otherwise.
                val type = cardItem[options1]
                findViewById<TextView>(R.id.tvKind).text = type
                if(type=="针织"){
                    findViewById<TextView>(R.id.tvUnit).text = "公斤"
                }else{
                    findViewById<TextView>(R.id.tvUnit).text = "米"
                }
                seaShipmentCheckIsHaveProduct()
            }
            "unit" -> {
                // The unit is not part of the match key, so this branch does not rerun the match.
                findViewById<TextView>(R.id.tvUnit).text = cardItem[options1]
            }
            "pi" -> {
                findViewById<TextView>(R.id.tvPiType).text = cardItem[options1]
                val piType = cardItem[options1]
                // "白坯" hides the gray-number, print-number and colour-number rows; the other pi
                // types only show the gray-number row and leave the other two as they were.
                if(piType=="白坯"){
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                }else{
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "cloth" -> {
                findViewById<TextView>(R.id.tvClothType).text = cardItem[options1]
                val cloth = cardItem[options1]
                // "净色" shows the colour number and hides the print, background and dye rows; for
                // "半成品" the colour row replaces the colour-number area.
                if(cloth=="净色"){
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                    if(findViewById<TextView>(R.id.tvProductType).text.toString().trim()=="半成品"){
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                    }else{
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                    }
                }else{
                    // "印花" shows the print number and background rows, and the dye row appears
                    // only when the background caption already reads "染底".
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                    if(findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()=="染底"){
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                    }
                    findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "color" -> {
                findViewById<TextView>(R.id.etYanse).text = cardItem[options1]
                val color = cardItem[options1]
                // Only "其他颜色" shows the free-text colour row; any other colour hides it again.
                if(color=="其他颜色"){
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "background" -> {
                findViewById<TextView>(R.id.etBackgoundColor).text = cardItem[options1]
                val background = cardItem[options1]
                // The dye row is shown only for "染底"; another choice hides it, so addNewProduct no
                // longer requires it.
                if(background=="染底"){
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "level" -> {
                // The level is part of the match key, so the match is rerun.
                findViewById<TextView>(R.id.tvLevel).text = cardItem[options1]
                seaShipmentCheckIsHaveProduct()
            }
        }

    }

    /**
     * Builds a dialog picker over cardItem with a custom layout and registers a callback that
     * forwards the picked index and the seletori tag to selectSucceed. The caller must call show()
     * on the returned picker.
     */
    private fun initCustomOptionPicker(cardItem: MutableList<String>,seletori:String): OptionsPickerView<Any> {
        pvCustomOptions = OptionsPickerView.Builder(this@DeliverAddNumberActivity2, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            selectSucceed(seletori,cardItem,options1, option2, options3)

        })
            .setLayoutRes(R.layout.pickerview_custom_options, CustomListener {
                    v: View -> val tvAdd = v.findViewById(R.id.tv_add) as TextView
                // The add button pushes the current wheel position to the select listener and
                // closes the dialog; it goes through pvCustomOptions because the picker is only
                // created once build() returns.
                tvAdd.setOnClickListener { v: View? ->
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()

                }

            })
            .isDialog(true)
            .build<Any?>()
        // The unchecked casts let the list of strings be passed to the generic setPicker and
        // returned as OptionsPickerView<Any>.
        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)
        return pvCustomOptions as OptionsPickerView<Any>
    }

    // Fills the form from the selected label list or from the chosen stock items and product details
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both results are told apart by request code first; for request 3478 only result code
        // 5678 is handled, and for request 3422 only 5721.
        super.onActivityResult(requestCode, resultCode, data)
        // A list from the label screen replaces mList in place so the adapter keeps the same
        // reference, and the label status note is hidden.
        if (requestCode == 3478 && resultCode == 5678) {
            data ?: return
            if (data.getSerializableExtra("list") != null) {
                val list: List<ProductItemListBean> =
                    data.getSerializableExtra("list") as List<ProductItemListBean>
                mList.clear()
                mList.addAll(list)
                findViewById<RecyclerView>(R.id.rvAddNumberDeliver).adapter?.notifyDataSetChanged()
                findViewById<TextView>(R.id.tvLabelStatus).visibility = View.GONE
            }

        }
        // The stock screen can return a list of stock rows, a product bean or both; the rows fill
        // the quantities and the bean fills the product fields.
        if (requestCode == 3422) {
            if (resultCode == 5721) {
                data ?: return
                // isGrey records that stock rows came back, so the bean's own quantities are not
                // used below.
                var isGrey = false
                // Ids from an earlier pick are dropped even when no rows come back this time.
                selectMyStockMoreIdList.clear()
                if (data.getSerializableExtra("list") != null) {
                    isGrey = true
                    var rollNum = 0.0
                    var volumeNum = 0
                    val list: List<MineFactoryGreyDetailListBean.ResultBean> =
                        data.getSerializableExtra("list") as List<MineFactoryGreyDetailListBean.ResultBean>
                    // The quantities are summed and the fields rewritten on every row, so the
                    // final text is the total. For example, kgMeter "10.5" and "4" with volume "2"
                    // and "3" give "14.5" and "5"; a whole sum shows as "14.0". A value that is
                    // not a number throws.
                    list.forEach {
                        rollNum += it.kgMeter.toDouble()
                        volumeNum += it.volume.toInt()
                        findViewById<EditText>(R.id.etPlayNumber).setText(rollNum.toString())
                        findViewById<EditText>(R.id.etNowVolume).setText(volumeNum.toString())
                        selectMyStockMoreIdList.add(it.myStockId)
                    }
                }
                // When a product bean comes back, its fields fill the form in the same order as
                // showProductData, with the product type first so that the visibility checks below
                // see the right rows.
                if ( data.getSerializableExtra("bean") != null) {
                    productBean = data.getSerializableExtra("bean") as ProductItemListBean
                    //产品信息
                    Logger.d("test", "productBean:" + productBean.toString())
                    // The bean's quantities are used only when no stock rows came back.
                    if (!isGrey) {
                        findViewById<EditText>(R.id.etPlayNumber).setText(productBean.kgMeterShow)
                        findViewById<EditText>(R.id.etNowVolume).setText(productBean.volumeShow)
                    }
                    findViewById<EditText>(R.id.etProductName).setText(productBean.productName)
                    findViewById<EditText>(R.id.etNo).setText(productBean.productNo)
                    // materialType and level are applied only when present, each through its list
                    // index minus one.
                    if (isNotNull(productBean.materialType))
                        selectSucceed("product", productList, productBean.materialType.toInt() - 1, 0, 0)

                    if (isNotNull(productBean.level))
                        selectSucceed("level", levelList, productBean.level.toInt() - 1, 0, 0)

                    // Kind "1" selects "梭织" and the unit "米"; any other value selects "针织" and
                    // "公斤".
                    if (productBean.kind == "1") {
                        selectSucceed("kind", kindList, 0, 0, 0)
                        findViewById<TextView>(R.id.tvUnit).text = "米"
                    } else {
                        selectSucceed("kind", kindList, 1, 0, 0)
                        findViewById<TextView>(R.id.tvUnit).text = "公斤"
                    }
                    // clothKind is worked out from which number the product has: a colour number
                    // gives "1" and a print number gives "2", so a product with both ends up as
                    // "2".
                    if (isNotNull(productBean.colorNo)) productBean.clothKind = "1"
                    if (isNotNull(productBean.printNo)) productBean.clothKind = "2"
                    if (isNotNull(productBean.clothKind)) {
                        selectSucceed("cloth", clothTypeList, productBean.clothKind!!.toInt() - 1, 0, 0)
                    }
                    // The pi type is matched by its text; an unknown value leaves the selector and
                    // the gray-number row as they were.
                    when(productBean.grayColor) {
                        "白坯" -> {
                            selectSucceed("pi",PiList,0, 0, 0)
                        }
                        "色坯" -> {
                            selectSucceed("pi",PiList,1, 0, 0)
                        }
                        "麻灰坯" -> {
                            selectSucceed("pi",PiList,2, 0, 0)
                        }
                    }
                    // The gray number is written even when its row is hidden.
                    if (productBean.grayNo!="")
                        findViewById<EditText>(R.id.etMahuiSehao).setText(productBean.grayNo)
                    //上浆信息
                    if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
                        if (productBean.addSoft == "1") {
                            findViewById<TextView>(R.id.etAddSoft).text = "是"
                        } else if (productBean.addSoft == "0") {
                            findViewById<TextView>(R.id.etAddSoft).text = "否"
                        }
                    }
                    //有色
                    if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
                        if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) findViewById<EditText>(R.id.etColorNo).setText(productBean.colorNo)
                        if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) findViewById<EditText>(R.id.etPrintNo).setText(productBean.printNo)
                    }
                    //背景色货号
                    if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                        // The four listed colours are shown as they are; any other value, "染底"
                        // included, is shown as "染底" with the value moved into the dye field and
                        // the dye row made visible.
                        if (listOf<String>("本白", "漂白", "麻灰", "坯底").contains(productBean.backgroundColor))
                            findViewById<TextView>(R.id.etBackgoundColor).text = productBean.backgroundColor
                        else {
                            findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                            findViewById<EditText>(R.id.tvDyeColor).setText(productBean.backgroundColor)
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        }
                    }
                    //颜色
                    if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
                        // For the colour row, any value other than the three options shows "其他颜色"
                        // and puts the value into the free-text field.
                        if (listOf<String>(
                                "本白",
                                "漂白",
                                "其他颜色"
                            ).contains(productBean.backgroundColor)
                        ) {
                            findViewById<TextView>(R.id.etYanse).text = productBean.backgroundColor
                        } else {
                            findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                            findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                            findViewById<EditText>(R.id.etQiTaYanSe).setText(productBean.backgroundColor)
                        }
                    }

                    //保存历史订单到缓存
                    val context: Context = this
                    // Every product pick is appended to the stored list under this key, including
                    // repeats of the same product, and the list is written back in full.
                    val key = "historyShipmentList"
                    val historyList = SPUtils.getList(context, key)
                        ?: mutableListOf<ProductItemListBean>()
                    Logger.d("history", "History:" + historyList.toString())
                    historyList.add(productBean)
                    Logger.d("history", "添加之后History:" + historyList.toString())
                    SPUtils.putList(context, key, historyList)

                }

            }
        }
    }
}
