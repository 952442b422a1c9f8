/*
 * Builds and submits a "production stock" order (新建订单(生产备货)): the screen gathers a salesperson,
 * copy recipients, a delivery date, a product list, width and gram values, requirement chips and
 * physical-property fields, then posts them as one ProductStockCommitBean. onCreate fills the chip
 * lists and reads the intent, wires every view in initView, and then either loads an existing
 * order through requestOrderDetail/getDetailSucceed or loads the company's custom indicators
 * through requestCustomList. Product rows come back from child screens in onActivityResult and are
 * collected in productList, which the list adapter displays. After a successful save the returned
 * id becomes orderContractId, and copyProductOperatorId decides the next step: a second request
 * (requestSaveProduct) that opens DistributeActivity, or a jump straight to OrderDetailActivity.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.SelectProductColorStrActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.adapter.CustomPhysicalPropertyAdapter
import com.talvanix.supersend.adapter.DistributeRequireAdapter
import com.talvanix.supersend.adapter.ProductListNewBuildProductStockAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PhysicalPropertyBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SavePysicalPropertyBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.order.ProductStockCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.Wheelview
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_new_build_product_stock.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each UI event writes into the fields below; requestSaveData and requestSaveProduct then read
 * those fields and the form views when the order is submitted.
 */
class NewBuildProductStockActivity : BaseActivity() {

    /**
     * Built on the first setWuXing call and kept for later calls. Showing it again reuses the same
     * wheels, so the positions chosen last time stay in place.
     */
    private var dialog_wuxing: AlertDialog? = null
    /**
     * Holds the width and gram values. It is filled from a chosen sample in onActivityResult or
     * from a loaded order in getDetailSucceed, and both save requests copy it field by field.
     */
    lateinit var widthGramsMode: WidthGramsModel
    private lateinit var imm: InputMethodManager
    /**
     * Set only by the sample-list result (request code 77). The add-product click opens the colour
     * picker for this sample only when it is non-null.
     */
    private var sampleBean: AddNewSampleBean? = null
    /**
     * SPUtils keys that getDetailSucceed reads to restore the light, packing and hand-feel
     * requirements. A stored value that matches no existing chip is appended as a new selected
     * chip.
     */
    private val KEY_GYYQ = "KEY_GYYQ_NewBuildProductStockActivity"
    private val KEY_BZYQ = "KEY_BZYQ_NewBuildProductStockActivity"
    private val KEY_SGYQ = "KEY_SGYQ_NewBuildProductStockActivity"

    /**存放自定义的物性指标*/
    private var customPhysicalPropertyList = ArrayList<CustomPhysicalPropertyBean.ResultBean>()

    /**产品列表*/
    var productList = ArrayList<ProductItemListBean>()
    lateinit var adapter: ProductListNewBuildProductStockAdapter

    /**打包要求*/
    private val packList = mutableListOf("打卷", "挂码", "套装", "打包")

    /**光源要求*/
    private val lightList = mutableListOf("D65", "CWF", "TL84", "A灯", "U300", "U3500")

    /**手感要求*/
    private val handList = mutableListOf("一般软", "较软", "硬挺剂", "客户来样", "不上软")


    /**
     * Backing data for the three chip grids, filled in iniData. Each list is single-select: a tap
     * clears every flag and then sets one.
     */
    val lightRequestList = ArrayList<SelectedBean>()
    val packRequestList = ArrayList<SelectedBean>()
    val handRequestList = ArrayList<SelectedBean>()
    /**
     * Kept as fields so that getDetailSucceed can refresh the grids after it changes the lists.
     * They stay null until initView creates them.
     */
    var lightAdapter: DistributeRequireAdapter? = null
    var packAdapter:  DistributeRequireAdapter? = null
    var handAdapter:  DistributeRequireAdapter? = null
    /**光源要求*/
    private var lightRequired = ""
    /**打包要求*/
    private var packingRequired = ""
    /**手感要求*/
    private var handRequired = ""

    /**订单类型*/
    private var orderTypeEnum = "1"
    /**主体类型*/
    private var hostType = "2"

    /**
     * Sent as the salesperson. It comes from SelectSalerActivity (request 34), from the current
     * user when they lack rightGlobalDistribute, or from a loaded order.
     */
    private var salerId = ""
    private var salerName = ""

    /**
     * Copy-recipient ids. copyProductOperatorId may hold several ids joined by commas, which is
     * why requestSaveData splits it before comparing it with the current user's id.
     */
    private var copyOperatorId = ""
    private var copyOperatorName = ""
    private var copyProductOperatorId = ""
    private var copyProductOperatorName = ""


    /**
     * Empty for a new order. A non-empty value from the intent makes onCreate load that order, and
     * a successful save replaces it with the server's result.
     */
    private var orderContractId = ""
    /**合同id*/
    private var contractId = ""
    /**
     * The value "3" makes onBackPressed send a delete request for orderContractId.
     */
    private var fromType = ""
    /**
     * Defaults to "1" when the intent has no such extra. It is only forwarded to
     * OrderDetailActivity.
     */
    private var orderContractType = ""

    /**
     * Passed to the add/fill product screens and to the adapter. getDetailSucceed replaces it with
     * the loaded order's unit.
     */
    private var priceUnit = "元"

    /** 发货让跟单 */
    private var defaultSendType = "1";

    /**
     * The order below matters. iniData must read orderContractId before the branch, and initView
     * must create adapter and widthGramsMode before a detail response reaches getDetailSucceed,
     * which uses both lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_build_product_stock)
        iniData()
        initView()
        // Only a new order loads the company's custom indicators. When an existing order is
        // edited, customPhysicalPropertyList stays empty unless the user adds entries.
        if (orderContractId != "") {
            requestOrderDetail()
        } else {
            requestCustomList()
        }


    }


    /**
     * Adds the fixed chip options, all unselected, then reads the three intent extras. A missing
     * extra becomes "" (or "1" for orderContractType).
     */
    private fun iniData() {
        lightRequestList.add(SelectedBean("D65", false))
        lightRequestList.add(SelectedBean("CWF", false))
        lightRequestList.add(SelectedBean("TL84", false))
        lightRequestList.add(SelectedBean("A灯", false))
        lightRequestList.add(SelectedBean("U300", false))
        lightRequestList.add(SelectedBean("U3500", false))

        packRequestList.add(SelectedBean("打卷", false))
        packRequestList.add(SelectedBean("挂码", false))
        packRequestList.add(SelectedBean("套装", false))
        packRequestList.add(SelectedBean("打包", false))

        handRequestList.add(SelectedBean("一般软", false))
        handRequestList.add(SelectedBean("较软", false))
        handRequestList.add(SelectedBean("硬挺剂", false))
        handRequestList.add(SelectedBean("客户来样", false))
        handRequestList.add(SelectedBean("不上软", false))


        // Returning here keeps the string defaults set in the field declarations.
        if (intent == null) return;
        orderContractId = intent.getStringExtra("orderContractId") ?: ""
        fromType = intent.getStringExtra("fromType") ?: ""
        orderContractType = intent.getStringExtra("orderContractType") ?: "1"
    }


    /**
     * After the default back handling, a screen opened with fromType "3" for an existing order
     * sends a delete request for that order.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromType == "3" && orderContractId != "") {
            requestDeleteOder(orderContractId)
        }
    }

    /**
     * Wires all views and listeners. Nothing is sent to the server from here until btNext passes
     * checkEmpty.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "新建订单(生产备货)");

        btNext.text = "保存"
        remark.hint = "请输入备注信息，如缸号/批次要求"

        // The add-product click handler checks this selected flag. onActivityResult clears it
        // after a manual fill-in, and nothing here sets it back, so the handler returns early from
        // then on.
        tvAddProduct.isSelected = true
        ivAddProductSample.isSelected = true
        widthGramsMode = WidthGramsModel(this)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        showViewWithOrderType()
        updateAddTypeWithProduct()

        /**初始化发货让跟单的选择*/
        if (defaultSendType == "1") {
            // defaultSendType is "1" as initialised, so the send-and-follow option starts
            // selected.
            tvTypeSendAndFollow.isSelected = true;
            tvTypeSendOnly.isSelected = false
        } else {
            tvTypeSendAndFollow.isSelected = false;
            tvTypeSendOnly.isSelected = true

        }


        /**点击发货让跟单*/
        click(tvTypeSendAndFollow) {
            tvTypeSendAndFollow.isSelected = true;
            tvTypeSendOnly.isSelected = false
            // Order type 3 can be picked only while send-and-follow is selected.
            btOrderType3.visibility = View.VISIBLE

        }
        /**点击只发货不跟单*/
        click(tvTypeSendOnly) {
            tvTypeSendAndFollow.isSelected = false;
            tvTypeSendOnly.isSelected = true
            // Hiding type 3 also moves the highlight to type 1 if type 3 was highlighted. Only the
            // button states change here; orderTypeEnum is left as it was.
            btOrderType3.visibility = View.GONE
            if (btOrderType3.isSelected) {
                btOrderType3.isSelected = false
                btOrderType1.isSelected = true
            }

        }

        // The delivery date starts at the current time, and the picker writes its choice back into
        // the same TextView, which checkEmpty and both save requests read.
        tvSubmitTime.text = DateUtil.getCurrentTime()
        click(selectSubmitTimeLayout) {
            getTimePicker(this, tvSubmitTime)?.show()
        }

        rvSaleContract.layoutManager = NoScrollLinearLayoutManager(this);
        // The adapter gets the same productList that onActivityResult and getDetailSucceed change,
        // and each change is followed by notifyDataSetChanged.
        adapter = ProductListNewBuildProductStockAdapter(this, productList, true, hostType, true)
        rvSaleContract.adapter = adapter
        adapter.setOnItemClickLitener(ProductStockItemEditClickListener(this))

        adapter.setOnItemDeleteListener(ProductStockItemDeleteClickListener(this))

        //点击订单类型
        click(btOrderType1) {
            orderTypeEnum = "1"
            showViewWithOrderType()
        }
        click(btOrderType2) {
            orderTypeEnum = "2"
            showViewWithOrderType()
        }
        click(btOrderType3) {
            orderTypeEnum = "3"
            showViewWithOrderType()
        }


        //获取用户信息
        val user = UserDbService.getInstance(this).user
        // Users with rightGlobalDistribute pick a salesperson with request code 34. Everyone else
        // is fixed as their own salesperson, and the click listener is removed so the row cannot
        // be changed.
        if (user.rightGlobalDistribute) {
            click(selectSaler) {
                val intent = Intent(this, SelectSalerActivity::class.java)
                startActivityForResult(intent, 34)
            }
        } else {
            salerId = user.id.toString()
            salerName = user.name
            tvSale.text = salerName
            selectSaler.setOnClickListener(null)
        }

        /**光源要求*/
        rvLightRequire.layoutManager = GridLayoutManager(this, 3)
        lightAdapter = DistributeRequireAdapter(this, lightRequestList)
        rvLightRequire.adapter = lightAdapter
        // Single choice: every flag is cleared, the tapped chip is set, and its text becomes
        // lightRequired. lightRequired stays "" until a tap or a restored value. The pack and hand
        // grids below follow the same pattern.
        lightAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in lightRequestList) {
                    bean.isSelected = false
                }
                lightRequestList[position].isSelected = true
                rvLightRequire.adapter.notifyDataSetChanged()
                lightRequired = lightRequestList[position].content


            }

        })
        /**打包要求*/
        rvPackRequire.layoutManager = GridLayoutManager(this, 3)
        packAdapter = DistributeRequireAdapter(this, packRequestList)
        rvPackRequire.adapter = packAdapter
        packAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in packRequestList) {
                    bean.isSelected = false
                }
                packRequestList[position].isSelected = true
                rvPackRequire.adapter.notifyDataSetChanged()

                packingRequired = packRequestList[position].content


            }

        })
        /**手感要求*/
        rvHandRequire.layoutManager = GridLayoutManager(this, 3)
        handAdapter = DistributeRequireAdapter(this, handRequestList)
        rvHandRequire.adapter = handAdapter
        handAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in handRequestList) {
                    bean.isSelected = false
                }
                handRequestList[position].isSelected = true
                rvHandRequire.adapter.notifyDataSetChanged()
                handRequired = handRequestList[position].content


            }

        })
        /**自定义*/
        rvCustomList.layoutManager = NoScrollLinearLayoutManager(this)
        // Each custom entry's content is a JSON array text, as built in savePhysicalProperty. A
        // tap on an item asks the server to delete that entry.
        var customPhysicalPropertyAdapter = CustomPhysicalPropertyAdapter(this, customPhysicalPropertyList)
        rvCustomList.adapter = customPhysicalPropertyAdapter
        customPhysicalPropertyAdapter.setOnItemClickLitener(object : CustomPhysicalPropertyAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Guards against a position that is no longer in the list.
                if (position < customPhysicalPropertyList.size) {
                    requestDeletePhysicalProperty(customPhysicalPropertyList[position].id, position)
                }


            }

        })

        //抄送
        click(selectCC) {
            // Result code 101 for request 3433 fills copyOperatorId and copyOperatorName in
            // onActivityResult.
            val intent = Intent(this, SelectSalerActivity::class.java)
            intent.putExtra("rightPurchase", true)
            startActivityForResult(intent, 3433)
        }
        //抄产品
        click(copyProductLayout) {
            // Result code 101 for request 3478 fills copyProductOperatorId, which later decides
            // whether requestSaveProduct runs.
            val intent = Intent(this, SelectSalerActivity::class.java)
            intent.putExtra("rightGlobalDistribute", true)
            startActivityForResult(intent, 3478)
        }

        //添加产品
        click(tvAddProduct) {
            // Skips the click once a manual fill-in has cleared the selected flag.
            if (!tvAddProduct.isSelected) return@click
            val content = tvFillInProduct.text.toString().trim()
            // The label reads 添加颜色 (add colour) only after productList has items. With a sample
            // remembered, the colour picker opens for that sample; otherwise the full add-product
            // flow opens. Both use request 77.
            if (content.contains("颜色") && productList?.size != 0 && sampleBean != null) {
                val intent2 = Intent(this, SelectProductColorStrActivity::class.java)
                intent2.putExtra("hostType", hostType)
                intent2.putExtra("priceUnit", priceUnit)
                intent2.putExtra("sampleId", sampleBean?.sampleId)
                intent2.putExtra("hostType", hostType)
                intent2.putExtra("whetherIncludeTax", sampleBean?.whetherIncludeTax)
                intent2.putExtra("resultBean", sampleBean)
                intent2.putExtra("priceUnit", priceUnit)
                intent2.putExtra("singleProduct", true)
                startActivityForResult(intent2, 77);
            } else {
                val intent = Intent(this, AddProductPage1Activity::class.java)
                intent.putExtra("hostType", hostType)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("singleProduct", true);
                // Only a host type of "1" with a price unit of 美元 forces the tax flag to "1".
                if (hostType == "1" && priceUnit == "美元") {
                    intent.putExtra("whetherIncludeTax", "1")
                }
                startActivityForResult(intent, 77);
            }

        }

        //填写产品
        click(tvFillInProduct) {
            val content = tvFillInProduct.text.toString()
            // Once products exist, the first product is passed with justAddColorNo so that only
            // colours are added to it. Otherwise a blank fill-in form opens. Both use request
            // 3435.
            if (content.trim().contains("颜色") && productList?.size != 0) {
                val intent = Intent(this, FillInProductActivity::class.java)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("justAddColorNo", true)
                intent.putExtra("showUnitPriceMoney", false)
                intent.putExtra("resultBean", productList[0]);
                startActivityForResult(intent, 3435)
            } else {
                val intent = Intent(this, FillInProductActivity::class.java)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("showUnitPriceMoney", false)
                startActivityForResult(intent, 3435)
            }

        }
        /**点击更多信息*/
        writeMoreMSG.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Toggles the extra-info section and swaps the arrow icon to match.
                if (llMoreMsg.visibility == View.VISIBLE) {
                    llMoreMsg.visibility = View.GONE
                    ivMoreMsg!!.setImageResource(R.drawable.img_more_down)


                } else {
                    llMoreMsg.visibility = View.VISIBLE

                    ivMoreMsg!!.setImageResource(R.drawable.img_more_up)


                }
            }
        })
        // The listener classes used here and below receive this activity.
        findViewById<RelativeLayout>(R.id.rlYiZhuangType).setOnClickListener(ProductStockYiZhuangTypeClickListener(this))

        // Must run after setContentView so the three add buttons and their LinearLayout params
        // exist.
        alignBtToRV()
        findViewById<Button>(R.id.btAddLightRequire).setOnClickListener(ProductStockLightRequireAddClickListener(this))
        findViewById<Button>(R.id.btAddPackRequire).setOnClickListener(ProductStockPackRequireAddClickListener(this))
        findViewById<Button>(R.id.btHandRequire).setOnClickListener(ProductStockHandRequireAddClickListener(this))

        //点击物性指标
        click(clickWuXingZhiBiao) {
            setWuXing()
        }

        //添加自定义物性指标
        click(addCustomListLayout) {
            // Both fields must be non-empty after trimming before the indicator is sent to the
            // server.
            val customName = etCustomName.text.toString().trim()
            val customContent = etCustomContent.text.toString().trim()
            if (customName == "") {
                toast("自定义名称不能为空");
                return@click
            }
            if (customContent == "") {
                toast("自定义内容不能为空");
                return@click
            }
            savePhysicalProperty(customName, customContent)
        }

        click(btNext) {
            // Nothing is posted unless the salesperson, delivery date, product list and width/gram
            // checks all pass.
            if (!checkEmpty()) return@click
            requestSaveData()
        }

    }

    /**日志中去掉baseToken*/
    private fun withoutToken(json: String): String {
        // The token is dropped only from the logged text; the request still sends the full JSON.
        // The input must parse as a JSON object.
        val obj = JSONObject(json)
        obj.remove("baseToken")
        return obj.toString()
    }


    /**
     * Posts the order id with the user's token. Only a successful response closes the screen.
     */
    private fun requestDeleteOder(orderContractId: String) {
        val user = UserDbService.getInstance(this)!!.user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderContractId", orderContractId)
        Logger.d("test", "删除json:" + withoutToken(json.toString()))
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteOrderContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: org.json.JSONObject) {
                Logger.d("test", "删除data:" + data.toString())
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "删除error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**保存生产备货*/
    private fun requestSaveData() {
        // Collects every form value into one ProductStockCommitBean and posts it as JSON with
        // Gson. On success the returned id decides whether requestSaveProduct runs next or the
        // order details open.
        val user = UserDbService.getInstance(this).user
        var bean = ProductStockCommitBean()
        bean.setOrderType(orderTypeEnum)
        bean.setContractId(contractId)
        bean.setOrderContractId(orderContractId)
        bean.setBaseToken(user.baseToken)
        bean.setCompanyId(user.companyId)
        bean.setOperatorId(user.id.toString())
        // A typed number wins. With the field empty, a hint other than the placeholder 如不填，会自动生成
        // is sent as the number. With the placeholder still shown, no number is set at all.
        if (etOrderNo.text.toString().trim() != "") {
            bean.setOrderContractNo(etOrderNo.text.toString().trim())
        } else {
            if (etOrderNo.hint.toString().trim() != "如不填，会自动生成") {
                bean.setOrderContractNo(etOrderNo.hint.toString().trim())
            }
        }
        // The send type is "1" for send-and-follow and "2" for send-only. If neither option is
        // selected, it is left unset.
        if (tvTypeSendAndFollow.isSelected) {
            bean.setSendType("1")
        } else if (tvTypeSendOnly.isSelected) {
            bean.setSendType("2")
        }
        bean.setRemark(remark.text.toString().trim())
        bean.setSalesmanName(salerName)
        bean.setSalesmanId(salerId)

        bean.setOperatorCopyId(copyOperatorId)
        bean.setOperatorCopyName(copyOperatorName)
        bean.setProductCopyOperatorId(copyProductOperatorId)
        bean.setProductCopyOperatorName(copyProductOperatorName)

        bean.setSubmitDate(tvSubmitTime.text.toString().trim())
        bean.setProductList(productList)

        bean.setWidth(widthGramsMode.width_CM)
        bean.setWidthRequirement(widthGramsMode.widthRequireMent)
        bean.setWidthShowType(widthGramsMode.widthShowType)

        bean.setMaxWidthInch(widthGramsMode.width_in_max)
        bean.setMinWidthInch(widthGramsMode.width_in_min)

        bean.setGram(widthGramsMode.grams_m)
        bean.setGrams(widthGramsMode.grams_m2)
        bean.setGramsShowType(widthGramsMode.gramsShowType)
        bean.setShippingSampleMeter(etChuanMeter.text.toString().trim())

        bean.setOverFill(etOverFill.text.toString().trim())

        bean.setOverfillRange(tvOverFillRange.text.toString().trim())

        bean.setLightRequired(lightRequired)
        // The packing requirement is left out for order type "3".
        if (!(orderTypeEnum == "3")) {
            bean.setPackingRequired(packingRequired)
        }

        bean.setHandRequired(handRequired)

        bean.setPhysicalIndicators(tvWuXingContent.text.toString().trim())

        bean.setSalivaFastness(etTuoYe.text.toString().trim())
        bean.setLightFastness(etRiShai.text.toString().trim())
        bean.setFireFastness(etFangHuo.text.toString().trim())
        bean.setBurstFastness(etDingPo.text.toString().trim())
        bean.setMoisturePerspiration(etXiShi.text.toString().trim())
        bean.setSlidingJoints(etJieFeng.text.toString().trim())
        bean.setPh(etPH.text.toString().trim())


        // Only selected custom entries are sent. Each entry's content is parsed as a JSON array,
        // and its first object supplies the name and value, e.g.
        // [{"indicatorName":"A","indicatorValue":"B"}] becomes one PhysicalPropertyBean(A, B). An
        // entry with an empty array is skipped.
        bean.setCustomAttribute(ArrayList<PhysicalPropertyBean>())
        for (propertyBean in customPhysicalPropertyList) {
            if (propertyBean.isSelected) {
                var array = JSONArray(propertyBean.content)
                if (array.length() > 0) {
                    var obj = JSONObject(array.get(0).toString())
                    var valueBean = PhysicalPropertyBean()
                    valueBean.setIndicatorName(obj.optString("indicatorName"))
                    valueBean.setIndicatorValue(obj.optString("indicatorValue"))
                    bean.customAttribute!!.add(valueBean)

                }

            }
        }

        val json = Gson().toJson(bean)

        Logger.d("test", "保存数据json:" + withoutToken(json.toString()))

        // Both callbacks close this dialog before doing anything else.
        showLoadingDialog()

        OkHttpUtil.getInstance().postJson(ApiConfig.requestProductStock, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: org.json.JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "保存数据data:" + data.toString())
                // The server's result becomes the order id that requestSaveProduct and
                // OrderDetailActivity receive.
                orderContractId = data!!.optString("result")
                Logger.d("testId", "业务员id：" + salerId)
                Logger.d("testId", "本人id：" + user!!.id.toString())
                // With recipients "12,34" and user 34, the split list contains "34" and the
                // essential info is saved. With a single recipient "34", the equality branch
                // matches. Any other case, such as user 56, opens the order details instead.
                if (copyProductOperatorId.contains(",") && copyProductOperatorId.split(",").contains(user!!.id.toString())) {
                    val array = copyProductOperatorId.split(",")
                    if (array.contains(user!!.id.toString())) {
                        requestSaveProduct()

                    }
                } else if (user!!.id.toString() == copyProductOperatorId) {
                    requestSaveProduct()

                } else {

                    // Opens the new order's details and closes this screen, so that back does not
                    // return to the filled form.
                    val intent = Intent(this@NewBuildProductStockActivity, OrderDetailActivity::class.java)
                    intent.putExtra("orderContractId", orderContractId)
                    intent.putExtra("orderContractType", orderContractType)
                    startActivity(intent)
                    finish()
                }


            }

            // The form stays as filled, so the user can press save again.
            override fun onError(meg: String?) {
                closeLoadingDialog()

                Logger.d("test", "保存数据error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**保存必要信息*/
    private fun requestSaveProduct() {
        // Sends a second request built from the same form values, with order type fixed at "1" and
        // the current user as salesperson and sender, then opens DistributeActivity with fromType
        // "6" and the returned orderId.
        val user: User7 = UserDbService.getInstance(this).getUser()

        val request = SaveOrderRequest()
        request.setBaseToken(user.baseToken)
        // Because this is "1", the check for type "3" below always lets the packing requirement
        // through.
        request.orderTypeEnum = "1"
        request.companyId = user.companyId.toLong()

        request.width = widthGramsMode.width_CM
        request.minWidthInch = widthGramsMode.width_in_min
        request.maxWidthInch = widthGramsMode.width_in_max
        request.widthRequirement = widthGramsMode.widthRequireMent
        request.widthShowType = widthGramsMode.widthShowType

        request.gram = widthGramsMode.grams_m
        request.grams = widthGramsMode.grams_m2
        request.gramsShowType = widthGramsMode.gramsShowType

        // The request's list is created if missing, emptied and refilled from productList, so it
        // carries exactly the current products.
        if (request.sampleInfoList == null) {
            request.sampleInfoList = ArrayList<ProductItemListBean>()
        }
        request.sampleInfoList!!.clear()
        request.sampleInfoList!!.addAll(productList)
        // The empty check comes after the copy, but returning here stops the post. checkEmpty has
        // already refused an empty list before requestSaveData ran.
        if (productList?.size == 0) {
            toast("产品不能为空")
            return
        }
        request.orderContractId = orderContractId
        val sendUserId = UserDbService.getInstance(this@NewBuildProductStockActivity).user.id
        request.sendUserId = "" + sendUserId
        request.contractSaleId = contractId
        request.contractId = contractId
        request.salesmanNames = user.name
        request.salesmanIds = user.id.toString()
        request.submitDate = tvSubmitTime.text.toString().trim()
        request.shippingSampleMeter = etChuanMeter.text.toString().trim()

        request.overFill = etOverFill.text.toString().trim()

        request.overfillRange = tvOverFillRange.text.toString().trim()

        request.lightRequired = lightRequired
        if (!(request.orderTypeEnum == "3")) {
            request.packingRequired = packingRequired
        }

        request.handRequired = handRequired

        request.physicalIndicators = tvWuXingContent.text.toString().trim()

        request.salivaFastness = etTuoYe.text.toString().trim()
        request.lightFastness = etRiShai.text.toString().trim()
        request.fireFastness = etFangHuo.text.toString().trim()
        request.burstFastness = etDingPo.text.toString().trim()
        request.moisturePerspiration = etXiShi.text.toString().trim()
        request.slidingJoints = etJieFeng.text.toString().trim()
        request.ph = etPH.text.toString().trim()
        request.customAttribute = ArrayList<PhysicalPropertyBean>()
        for (bean in customPhysicalPropertyList) {
            if (bean.isSelected) {
                var array = JSONArray(bean.content)
                if (array.length() > 0) {
                    var obj = JSONObject(array.get(0).toString())
                    var valueBean = PhysicalPropertyBean()
                    valueBean.setIndicatorName(obj.optString("indicatorName"))
                    valueBean.setIndicatorValue(obj.optString("indicatorValue"))
                    request.customAttribute!!.add(valueBean)

                }

            }
        }


        val json = Gson().toJson(request)

        Logger.d("DistributePresenter", "json:" + withoutToken(json.toString()))
        OkHttpUtil.getInstance().postJson(ApiConfig.saveEssentialMSG, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: org.json.JSONObject) {
                Logger.d("DistributePresenter", "data:" + data.toString())
                // The response must carry orderId as a string; the cast reads it with JSONObject's
                // get.
                val orderId = data!!["orderId"] as String
                val intent = Intent(this@NewBuildProductStockActivity, DistributeActivity::class.java)
                intent.putExtra("fromType", "6")
                intent.putExtra("orderId", orderId)
                intent.putExtra("orderContractId", orderContractId)
                startActivity(intent)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("DistributePresenter", "error:" + meg)
                toast(KeyInterface.ERROR)
            }


        })
    }

    /**
     * Returns false at the first failing check, each check showing its own message. Only the
     * product-list check shows its toast here, while the others show theirs through their own
     * checkEmpty calls.
     */
    private fun checkEmpty(): Boolean {

        if (!(tvSale.checkEmpty("业务员不能为空"))) return false

        if (!tvSubmitTime.checkEmpty("成品交期不能为空")) return false

        if (!(productList.size != 0)) {
            toast("产品列表不能为空")
            return false
        }
        if (!widthGramsMode.checkEmpty()) {
            return false
        }

        return true
    }

    /**
     * The labels switch from add/fill product to add/fill colour once any product exists. The add
     * and fill-in click handlers look for 颜色 in these labels to pick their branch.
     */
    fun updateAddTypeWithProduct() {
        if (productList?.size == 0) {
            tvAddProduct.text = "添加产品"
            tvFillInProduct.text = "填写产品"
        } else {
            tvAddProduct.text = "添加颜色"
            tvFillInProduct.text = "填写颜色"
        }
    }


    /**
     * Shows a dialog with six wheels, fed from the arrays du (three wheels), niudu and lu (two
     * wheels). On confirm, the centre items are joined into tvWuXingContent, which both save
     * requests send as physicalIndicators.
     */
    private fun setWuXing() {
        // Reusing the cached dialog avoids adding the array data to the wheels a second time.
        if (dialog_wuxing != null) {
            dialog_wuxing!!.show()
            return
        }
        dialog_wuxing = AlertDialog.Builder(this).create()
        val du = resources.getStringArray(R.array.du)
        val lu = resources.getStringArray(R.array.lu)
        val niudu = resources.getStringArray(R.array.niudu)

        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_wuxing, null)
        val sure = view.findViewById<Button>(R.id.sure)
        val cancle = view.findViewById<Button>(R.id.cancle)
        val wheel1: Wheelview = view.findViewById(R.id.wheel1)
        // The start positions passed to setCenterItem below are indices into each wheel's array:
        // 2, 2, 0, 6, 5 and 5 for wheels one to six.
        for (s in du) {
            wheel1.addData(s)
        }
        wheel1.setCenterItem(2)
        wheel1.setTextSize(15f)
        wheel1.isCircle = false

        val wheel2: Wheelview = view.findViewById(R.id.wheel2)
        for (s in du) {
            wheel2.addData(s)
        }
        wheel2.setCenterItem(2)
        wheel2.setTextSize(15f)
        wheel2.isCircle = false

        val wheel3: Wheelview = view.findViewById(R.id.wheel3)
        for (s in du) {
            wheel3.addData(s)
        }
        wheel3.setCenterItem(0)
        wheel3.setTextSize(15f)
        wheel3.isCircle = false

        val wheel4: Wheelview = view.findViewById(R.id.wheel4)
        for (s in niudu) {
            wheel4.addData(s)
        }
        wheel4.setCenterItem(6)
        wheel4.setTextSize(15f)
        wheel4.isCircle = false

        val wheel5: Wheelview = view.findViewById(R.id.wheel5)
        for (s in lu) {
            wheel5.addData(s)
        }
        wheel5.setCenterItem(5)
        wheel5.setTextSize(15f)
        wheel5.isCircle = false

        val wheel6: Wheelview = view.findViewById(R.id.wheel6)
        for (s in lu) {
            wheel6.addData(s)
        }
        wheel6.setCenterItem(5)
        wheel6.setTextSize(15f)
        wheel6.isCircle = false
        sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each centre item is prefixed with its label, e.g. centre items a to f give
                // 色a干b湿c扭d经缩e纬缩f.
                val wuxing: String = "色" + wheel1.centerItem!!.toString() + "干" + wheel2.centerItem!!.toString() + "湿" + wheel3.centerItem!!.toString() + "扭" + wheel4.centerItem!!.toString() + "经缩" + wheel5.centerItem!!.toString() + "纬缩" + wheel6.centerItem!!.toString()

                dialog_wuxing!!.dismiss()
                tvWuXingContent.text = wuxing
            }
        })
        cancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog_wuxing!!.dismiss()

            }
        })
        dialog_wuxing!!.setView(view)
        dialog_wuxing!!.show()

    }

    /**将添加按钮按列表对齐*/
    private fun alignBtToRV() {
        // Gives the three add buttons the same start margin, computed from the screen width so
        // they line up with the three-column chip grids.
        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)
        val wx = dm.widthPixels
        // For example, on a 1080-pixel-wide screen where dp2px returns 1050 for 350 and 120 for
        // 40, the margin is (1080 - 1050) / 6 + 120 = 125 pixels.
        val leftMargin = (wx - DensityUtils.dp2px(this, 350f)) / 6 + DensityUtils.dp2px(this, 40f)
        val btLightLeftPara = btAddLightRequire.layoutParams as LinearLayout.LayoutParams
        btLightLeftPara.marginStart = leftMargin
        btAddLightRequire.layoutParams = btLightLeftPara
        val btPackLeftPara = btAddPackRequire.layoutParams as LinearLayout.LayoutParams
        btPackLeftPara.marginStart = leftMargin
        btAddPackRequire.layoutParams = btPackLeftPara
        val btHandLeftPara = btHandRequire.layoutParams as LinearLayout.LayoutParams
        btHandLeftPara.marginStart = leftMargin
        btHandRequire.layoutParams = btHandLeftPara
    }


    /**
     * Highlights the one button that matches orderTypeEnum. Any value other than "1", "2" or "3"
     * leaves all three buttons as they were.
     */
    private fun showViewWithOrderType() {
        when (orderTypeEnum) {
            "1" -> {

                btOrderType1.isSelected = true
                btOrderType2.isSelected = false
                btOrderType3.isSelected = false

            }
            "2" -> {

                btOrderType1.isSelected = false
                btOrderType2.isSelected = true
                btOrderType3.isSelected = false


            }
            "3" -> {

                btOrderType1.isSelected = false
                btOrderType2.isSelected = false
                btOrderType3.isSelected = true


            }
        }


    }


    /**
     * Each result is matched on both requestCode and resultCode. A null data intent ends the
     * method at the first matching branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /**回显 填写产品*/
        if (requestCode == 3435 && resultCode == 3435) {
            if (data == null) return
            // A single product ("bean") and a list ("mList") are both accepted, and both are
            // appended to the end of productList.
            if (data?.getSerializableExtra("bean") != null) {
                val productItemListBean = data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test", "拿到的数据  productName:" + productItemListBean.productName)
                productList.add(productItemListBean)
                rvSaleContract?.adapter?.notifyDataSetChanged()

            }
            if (data?.getSerializableExtra("mList") != null) {
                val mList = data?.getSerializableExtra("mList") as List<ProductItemListBean>
                productList.addAll(mList)
                rvSaleContract?.adapter?.notifyDataSetChanged()

            }
            updateAddTypeWithProduct()
            // Clearing these flags makes later taps on add product return early.
            tvAddProduct.isSelected = false
            ivAddProductSample.isSelected = false

        }

        // Result code 101 is the one SelectSalerActivity's result is checked against for all three
        // pickers.
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) return
            salerName = data.getStringExtra("salerName")
            salerId = data.getStringExtra("salerId")
            tvSale.text = salerName
        }

        /**回显 添加的样板列表*/
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            if (data?.getSerializableExtra("list") != null) {
                // This local list shadows the field, so the added items go through
                // this.productList.
                val productList = data?.getSerializableExtra("list") as ArrayList<ProductItemListBean>
                this.productList.addAll(productList)


            }
            if (data?.getSerializableExtra("bean") != null) {
                val productItemListBean = data?.getSerializableExtra("bean") as ProductItemListBean
                this.productList.add(productItemListBean)
            }
            rvSaleContract.adapter.notifyDataSetChanged()
            updateAddTypeWithProduct()
            // Remembering the sample enables the colour-picker branch of add product. Its width
            // and gram values overwrite widthGramsMode, but the show types are not copied here.
            if (data.getSerializableExtra("sampleBean") != null) {
                sampleBean = data.getSerializableExtra("sampleBean") as AddNewSampleBean?

                widthGramsMode.width_CM = sampleBean?.width
                widthGramsMode.width_in_max = sampleBean?.maxWidthInch
                widthGramsMode.width_in_min = sampleBean?.minWidthInch

                widthGramsMode.widthRequireMent = sampleBean?.widthRequirement
                widthGramsMode.grams_m = sampleBean?.gram
                widthGramsMode.grams_m2 = sampleBean?.grams





            }

        }

        // The copy recipient's name and id are stored as returned, possibly several joined by
        // commas.
        if (requestCode == 3433 && resultCode == 101) {
            if (data == null) return
            copyOperatorName = data.getStringExtra("salerName")
            copyOperatorId = data.getStringExtra("salerId")
            tvCC.text = copyOperatorName
        }

        if (requestCode == 3478 && resultCode == 101) {
            if (data == null) return
            copyProductOperatorName = data.getStringExtra("salerName")
            copyProductOperatorId = data.getStringExtra("salerId")
            tvCopyProduct.text = copyProductOperatorName
        }


    }

    /**保存公司物性指标*/
    fun savePhysicalProperty(indicatorName: String, indicatorValue: String) {
        // Posts one name/value pair as a company custom indicator of type "1". On success the
        // entry is appended locally in the same JSON-array form that the save requests parse back,
        // and the input fields are cleared.
        val user = UserDbService.getInstance(this)!!.user
        var bean = SavePysicalPropertyBean()
        bean.setBaseToken(user.baseToken)
        bean.setCompanyId(user.companyId)
        bean.setOperatorId(user.id.toString())
        bean.content = ArrayList<PhysicalPropertyBean>()
        bean.content.add(PhysicalPropertyBean(indicatorName, indicatorValue))

        bean.setType("1")
        val json = Gson().toJson(bean)

        Logger.d("TAG", "请求公司下的物性指标json:" + withoutToken(json))
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveCompanyCustomize, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: org.json.JSONObject) {
                Logger.d("TAG", "保存物性指标data:" + data)
                // A result of "null" becomes "-1", which is reported as a duplicate. Any other
                // string, e.g. "57", is kept as the new entry's id, which the delete request later
                // sends.
                val id = if (data!!.optString("result") != null && data!!.optString("result") != "null") data!!.optString("result") else "-1"
                Logger.d("TAG", "保存物性指标id:" + id)
                if (id == "-1") {
                    toast("重复添加")
                } else {
                    // The content is built as [{"indicatorName":..,"indicatorValue":..}], matching
                    // what requestSaveData reads with JSONArray and the first element.
                    var json = JSONObject()
                    json.put("indicatorName", indicatorName)
                    json.put("indicatorValue", indicatorValue)


                    var jsonArray = JSONArray()
                    jsonArray.put(json)

                    val jsonStr = jsonArray.toString()
                    Logger.d("test", "添加自定义物性指标json:$jsonStr")
                    val pysicalPropertyBean = CustomPhysicalPropertyBean.ResultBean()
                    pysicalPropertyBean.content = jsonStr
                    pysicalPropertyBean.id = id
                    customPhysicalPropertyList.add(pysicalPropertyBean)


                    rvCustomList?.adapter?.notifyDataSetChanged()
                    etCustomName?.setText("")
                    etCustomContent?.setText("")


                }


            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "保存物性指标error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })


    }


    /**
     * Asks the server for a company order number and shows it as the hint of etOrderNo.
     * requestSaveData then sends that hint when no number is typed.
     */
    private fun requestTotalOrderNo() {

        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data!!.toString())
                // The hint is replaced only when the response has a result value.
                if (data?.opt("result") != null) {
                    val purchaseNo1 = data!!.optString("result")
                    etOrderNo.hint = purchaseNo1
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**请求订单详情*/
    private fun requestOrderDetail() {

        // Loads an existing order by orderContractId, parses it with Gson, and passes it to
        // getDetailSucceed to refill the form.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderContractId", orderContractId)

        Logger.d("processSurvey", "json:" + withoutToken(json.toString()))

        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractDetailWithOrderAndPurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processSurvey", "data:" + data!!.toString())
                val gson = Gson()
                val pickOrderDetailBean = gson.fromJson(data.toString(), OrderPurchaseDetailBean::class.java)
                getDetailSucceed(pickOrderDetailBean)


            }

            override fun onError(meg: String?) {
                Logger.d("processSurvey", "error:" + meg)

                toast(KeyInterface.ERROR)
            }
        })
    }


    /**
     * Copies a loaded order into the fields and views. It returns at once when the response or its
     * result is null, and fields whose value fails isNotNull keep their current contents.
     */
    private fun getDetailSucceed(resultBean: OrderPurchaseDetailBean?) {
        val bean = resultBean?.result ?: return
        orderTypeEnum = bean.orderType
        showViewWithOrderType()
        contractId = bean.contractId
        // The contract-link ids on each product are blanked before the products are shown, so they
        // are not sent back when this order is saved.
        for (productItemListBean in bean.productItemsList) {
            productItemListBean.contractProductItemsId = ""
            productItemListBean.contractIdFk = ""
        }
        // A missing price unit falls back to 人民币, and the adapter is told the unit before the rows
        // refresh.
        priceUnit = bean?.priceUnit ?: "人民币"
        adapter.setPriceUnit(priceUnit)
        productList.clear()
        productList.addAll(bean.productItemsList)
        if (rvSaleContract.adapter != null) {
            rvSaleContract.adapter.notifyDataSetChanged()
        }
        // The date, salesperson and copy names are replaced only when present. Their TextViews are
        // then set from the fields, so an absent value shows whatever was there before.
        if (bean!!.submitDate.isNotNull()) {
            tvSubmitTime.text = bean!!.submitDate
        }
        if (bean!!.salesmanName.isNotNull()) {
            salerName = bean!!.salesmanName
        }
        if (bean!!.salesmanId.isNotNull()) {
            salerId = bean!!.salesmanId
        }
        tvSale.text = salerName
        if (bean!!.copyOperatorName.isNotNull()) {
            copyOperatorName = bean!!.copyOperatorName
        }
        if (bean?.copyOperatorId.isNotNull()) {
            copyOperatorId = bean!!.copyOperatorId
        }
        tvCC.text = copyOperatorName
        if (bean!!.copyProductOperatorName.isNotNull()) {
            copyProductOperatorName = bean!!.copyProductOperatorName
        }
        if (bean?.copyProductOperatorId.isNotNull()) {
            copyProductOperatorId = bean!!.copyProductOperatorId
        }
        tvCopyProduct.text = copyProductOperatorName
        if (bean!!.width.isNotNull()) {
            widthGramsMode.width_CM = bean!!.width
        }
        if (bean!!.minWidthInch.isNotNull()) {
            widthGramsMode.width_in_min = bean!!.minWidthInch
        }
        if (bean!!.maxWidthInch.isNotNull()) {
            widthGramsMode.width_in_max = bean!!.maxWidthInch
        }
        if (bean!!.widthRequirement.isNotNull()) {
            widthGramsMode.widthRequireMent = bean!!.widthRequirement
        }
        if (bean!!.grams.isNotNull()) {
            widthGramsMode.grams_m2 = bean!!.grams
        }
        if (bean!!.gram.isNotNull()) {
            widthGramsMode.grams_m = bean!!.gram
        }
        // The show types go through the model's setters rather than plain assignment, unlike the
        // width and gram values above.
        if (bean!!.widthShowType.isNotNull()) {
            widthGramsMode.setWidthUnitAndShow(bean!!.widthShowType)
        }
        if (bean!!.gramsShowType.isNotNull()) {
            widthGramsMode.setGramsUnitAndShow(bean!!.gramsShowType)
        }
        etChuanMeter.setText(bean.shippingSampleMeter)


        etOverFill.setText(bean.overFill)

        tvOverFillRange.text = bean.overfillRange


        /**光源要求*/

        if (SPUtils.getString(KEY_GYYQ).isNotNull()) {
            // The saved light requirement is restored from SPUtils rather than from the order
            // bean. An empty value leaves the chips untouched.
            val cloneKEY_GYYQ = SPUtils.getString(KEY_GYYQ)
            var index = -1
            var count = 0
            // The loop does not stop at a match, so with duplicate texts the last matching index
            // wins.
            for (b in lightRequestList) {
                if (b.content == cloneKEY_GYYQ) {
                    index = count
                }
                count++
            }

            for (b in lightRequestList) {
                b.isSelected = false
            }

            // For example, "TL84" matches index 2, which becomes the only selected chip. A text
            // such as "U400" matches nothing, so it is appended as a seventh chip, already
            // selected, and lightRequired is set to it.
            if (index != -1) {
                lightRequired = lightRequestList[index].content;
                lightRequestList[index].isSelected = true
            } else {
                lightRequired = cloneKEY_GYYQ
                lightRequestList.add(SelectedBean(cloneKEY_GYYQ, true))
            }

            lightAdapter?.notifyDataSetChanged()

        }

        /**包装要求*/
        if (SPUtils.getString(KEY_BZYQ).isNotNull()) {
            // The packing requirement is restored by the same match-or-append rule as the light
            // requirement.
            val cloneKEY_BZYQ = SPUtils.getString(KEY_BZYQ)
            var index = -1
            var count = 0
            for (b in packRequestList) {
                if (b.content == cloneKEY_BZYQ) {
                    index = count
                }
                count++
            }

            for (b in packRequestList) {
                b.isSelected = false
            }

            if (index != -1) {
                packingRequired = packRequestList[index].content;
                packRequestList[index].isSelected = true
            } else {
                packingRequired = cloneKEY_BZYQ
                packRequestList.add(SelectedBean(cloneKEY_BZYQ, true))

            }

            packAdapter?.notifyDataSetChanged()
        }


        /**手感要求*/

        if (SPUtils.getString(KEY_SGYQ).isNotNull()) {
            // The hand-feel requirement is restored by the same match-or-append rule.
            val cloneKEY_SGYQ = SPUtils.getString(KEY_SGYQ)
            var index = -1
            var count = 0
            for (b in handRequestList) {
                if (b.content == cloneKEY_SGYQ) {
                    index = count
                }
                count++
            }

            for (b in handRequestList) {
                b.isSelected = false
            }

            if (index != -1) {
                handRequired = handRequestList[index].content;
                handRequestList[index].isSelected = true
            } else {
                handRequired = cloneKEY_SGYQ
                handRequestList.add(SelectedBean(cloneKEY_SGYQ, true))

            }

            handAdapter?.notifyDataSetChanged()
        }
        // The physical indicators and fastness fields are taken straight from the order bean,
        // without the isNotNull checks used above.
        tvWuXingContent?.text = bean.physicalIndicators
        etTuoYe?.setText(bean?.salivaFastness)
        etRiShai?.setText(bean?.lightFastness)
        etFangHuo?.setText(bean?.fireFastness)
        etDingPo?.setText(bean?.burstFastness)
        etXiShi?.setText(bean?.moisturePerspiration)
        etJieFeng?.setText(bean?.slidingJoints)
        etPH?.setText(bean?.ph)
    }

    /**
     * An id that fails isNotNull sends nothing. On success the row at the tapped position is
     * removed, so the list must not shift between the tap and the response.
     */
    fun requestDeletePhysicalProperty(id: String?, position: Int) {
        if (!id.isNotNull()) return
        val user = UserDbService.getInstance(this)!!.user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.id.toLong())
        json.put("id", id)
        json.put("status", 0)
        Logger.d("TAG", "删除物性指标json:" + withoutToken(json.toString()))
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteCompanyCustomize, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: org.json.JSONObject) {
                Logger.d("TAG", "删除物性指标data:" + data.toString())
                // The position was captured at tap time, before the request went out.
                customPhysicalPropertyList.removeAt(position)


                rvCustomList?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "删除物性指标error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**物性指标列表*/
    private fun requestCustomList() {
        // Loads the company's type-"1" custom indicators into the list shown under 自定义. Only the
        // new-order path of onCreate calls it.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this)!!.user.baseToken)
        json.put("companyId", UserDbService.getInstance(this)!!.user.companyId)
        json.put("type", "1")

        Logger.d("TAG", "请求公司下的物性指标json:" + withoutToken(json.toString()))
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyCustomizeList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: org.json.JSONObject) {
                Logger.d("TAG", "请求公司下的物性指标data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), CustomPhysicalPropertyBean::class.java)

                // The list is cleared first, so the server's result replaces any entries added
                // locally.
                customPhysicalPropertyList.clear()
                customPhysicalPropertyList.addAll(bean.result)
                rvCustomList?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "请求公司下的物性指标error:" + meg)
                toast(KeyInterface.ERROR)
            }


        })
    }


}
