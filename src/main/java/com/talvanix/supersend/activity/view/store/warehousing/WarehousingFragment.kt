/*
 * Collects the details for receiving one contract product into the company's default warehouse,
 * then submits them as one batch stock-in request. The arguments supply the product bean plus
 * contract and supplier fields. onActivityCreated copies the product into commitBean, wires the
 * views, and starts two async requests: one loads the default warehouse and its areas for the area
 * picker, the other fetches a vat number and appends the first batch row. Confirming first checks
 * which weave kinds the product already has in that store. Only if that check passes does it
 * validate the rows, copy the shared fields into each row and post commitBean as JSON.
 */
package com.talvanix.supersend.activity.view.store.warehousing

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.SelectSupplierJustNameActivity
import com.talvanix.supersend.adapter.MaterialWarehousingAdapter
import com.talvanix.supersend.bean.CommitWarehousingBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.StockDetailListBean
import com.talvanix.supersend.bean.StoreFilterConditionBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_warehousing.*

import org.json.JSONObject

/**
 * 入仓
 */
class WarehousingFragment : BaseFragment() {

    companion object {
        /**
         * Callers put the keys "bean", "contractId", "contractType", "contractNo", "supplierName"
         * and "supplierId" in the bundle; onCreateView reads exactly these keys.
         */
        fun newInstance(bundle: Bundle): WarehousingFragment {
            val fragment = WarehousingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Product chosen on the previous screen. It may be null, in which case initData fills
     * commitBean with empty strings and the default unit.
     */
    private var resultBean: ProductItemListBean? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Arguments are read here, before the layout exists, so every field is set before
        // onActivityCreated runs initData and initView. A missing string key becomes "".
        resultBean = arguments?.getSerializable("bean") as ProductItemListBean?
        contractId = arguments?.getString("contractId") ?: ""
        contractType = arguments?.getString("contractType") ?: ""
        contractNo = arguments?.getString("contractNo") ?: ""
        //合同 供应商
        supplierName = arguments?.getString("supplierName") ?: ""
        supplierId = arguments?.getString("supplierId") ?: ""

        // Only inflates the layout. The synthetic view properties used elsewhere resolve against
        // this view, so view access must wait until onActivityCreated.
        return inflater.inflate(R.layout.activity_warehousing, container, false)
    }

    /**
     * Built only after the default-area request succeeds and returns an area list; until then,
     * tapping the area row does nothing.
     */
    private var storeAreaOptions: OptionsPickerView<*>? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData must run before initView: showTitleText and showWidthGrams read commitBean, and
        // initView shows the supplier and contract number read from the arguments.
        initData()
        initView()
        // The area request and the vat-number request run in parallel, so their callbacks can
        // arrive in either order; neither depends on the other.
        requestDefaultStoreArea()
        //生成默认第一缸号
        requestRandomVatNo()
    }

    private fun initData() {
        // Every product field is copied into commitBean, which then becomes the single source read
        // by the title text, the width/gram dialog and the final request.
        commitBean.contractProductItemsId = resultBean?.contractProductItemsId ?: ""
        commitBean.width = resultBean?.width ?: ""    //单位cm
        commitBean.minWidthInch = resultBean?.minWidthInch ?: ""
        commitBean.maxWidthInch = resultBean?.maxWidthInch ?: ""
        commitBean.widthShowType = resultBean?.widthShowType ?: ""
        commitBean.widthRequirement = resultBean?.widthRequirement ?: ""
        commitBean.grams = resultBean?.grams ?: ""      //g/m2
        commitBean.gram = resultBean?.gram ?: ""      //g/m
        commitBean.gramsShowType = resultBean?.gramsShowType ?: ""
        commitBean.productName = resultBean?.productName ?: ""
        commitBean.productNo = resultBean?.productNo ?: ""
        commitBean.colorNo = resultBean?.colorNo ?: ""
        commitBean.printNo = resultBean?.printNo ?: ""
        commitBean.backgroundColor = resultBean?.backgroundColor ?: ""  //底色
        commitBean.materialType = resultBean?.materialType ?: ""
        commitBean.addSoft = resultBean?.addSoft ?: ""  //是否加软
        // The bean carries two spellings of the grey-cloth colour and number. The later check
        // wins, so a non-empty grayColor overrides greyCloth and a non-empty grayNo overrides
        // greyClothNo.
        if (isNotNull(resultBean?.greyCloth)) {
            commitBean.grayColor = resultBean?.greyCloth    //坯布颜色
        }
        if (isNotNull(resultBean?.grayColor)) {
            commitBean.grayColor = resultBean?.grayColor    //坯布颜色
        }
        if (isNotNull(resultBean?.greyClothNo)) {
            commitBean.greyClothNo = resultBean?.greyClothNo    //坯布编号
        }
        if (isNotNull(resultBean?.grayNo)) {
            commitBean.greyClothNo = resultBean?.grayNo    //坯布编号
        }
        commitBean.kind = resultBean?.kind ?: ""
        commitBean.clothKind = resultBean?.clothKind ?: ""
        commitBean.level = resultBean?.level ?: ""
        commitBean.afterProcess = resultBean?.afterProcess ?: ""
        commitBean.materialProperty = resultBean?.materialProperty ?: ""


        // The unit defaults to 公斤 when the product has none, and the unit row shows that value. On
        // submit, the unit is read back from tvSelectUnit, so a choice made in the picker replaces
        // this default.
        commitBean.unit = resultBean?.unit ?: "公斤"
        tvSelectUnit?.text = commitBean.unit
        // Recalculates width and grams in commitBean, including the inch-to-cm conversion, before
        // the summary is shown.
        showWidthGrams()
        showTitleText()
    }

    /**
     * Builds the two-line product summary from materialType, colour, level, kind, cloth kind and
     * grey-cloth colour. Codes not listed map to an empty string.
     */
    private fun showTitleText() {
        var strMaterial = ""
        var strProduct = ""   //成品半成品
        when (resultBean?.materialType) {
            "1" -> {
                strProduct = "坯布"
            }
            "2" -> {
                strProduct = "半成品"
                if (commitBean.backgroundColor.isNotNull()) {
                    val strAddSoft = if (commitBean.addSoft.isNotNull()) {
                        if (commitBean.addSoft == "1") {
                            "加软"
                        } else {
                            "未加软"
                        }
                    } else {
                        ""
                    }
                    // For a half-finished product, the addSoft suffix is added only when
                    // backgroundColor is present. For example, a backgroundColor of X and an
                    // addSoft of "1" give "颜色：X加软".
                    strMaterial = "颜色：" + commitBean.backgroundColor + strAddSoft

                }

            }
            "3" -> {
                strProduct = "成品"

                if (commitBean.colorNo.isNotNull()) {//编号（色号）
                    strMaterial = "色号：" + commitBean.colorNo
                }

                // When both a colour number and a print number exist, the print number replaces
                // the colour line. With colorNo C, printNo P and backgroundColor B, the line reads
                // "底色/花号：B/P".
                if (commitBean.printNo.isNotNull()) {//花号
                    strMaterial = if (commitBean.backgroundColor.isNotNull()) {//底色
                        "底色/花号：" + commitBean.backgroundColor + "/" + commitBean.printNo
                    } else {
                        "花号：" + commitBean.printNo
                    }
                }
            }
        }
        // The newline is added only when a material line exists, so the product type starts the
        // second line either way.
        if (strMaterial != "") {//添加换行
            strMaterial += "\n"
        }
        //品质
        val strLevel = when (commitBean.level) {
            "1" -> "一等品"
            "2" -> "二等品"
            "3" -> "次品"
            else -> ""
        }
        //针织梭织
        val strKind = if (commitBean.kind.isNotNull()) {
            // Any non-empty kind other than "1" is shown as 针织, and any non-empty clothKind other
            // than "1" is shown as 印花.
            if (commitBean.kind == "1") "梭织" else "针织"
        } else {
            ""
        }

        val strAfterProcess = if (commitBean.clothKind.isNotNull()) {
            if (commitBean.clothKind == "1") "净色" else "印花"
        } else {
            ""
        }

        val strGrayColor = if (commitBean.grayColor.isNotNull()) {
            commitBean.grayColor
        } else {
            ""
        }

        // The first line holds the number and name. The second holds the material line (if any),
        // then the type, level, kind, print style and grey colour, separated by spaces.
        val content = "编号/品名：" + commitBean.productNo + "/" + commitBean.productName + " \n" + strMaterial + strProduct + "   " + strLevel + "   " + strKind + "   " + strAfterProcess + "  " + strGrayColor
        Logger.d("test", "多产品选择产品回调  content:$content")
        tvProductBasicMsg.text = content
    }

    /**
     * Rows shown in rvVatBatch. The adapter holds this same list, so appending to it and calling
     * notifyDataSetChanged updates the view. Each row starts from a server-issued vat number.
     */
    private val batchList: MutableList<StockDetailListBean> = mutableListOf()    //多批次
    private fun initView() {
        btNext.text = "确认入仓"
        ttvSource.setContent(supplierName)
        tvContract.text = contractNo
        // The list lives inside a scrolling page, so a layout manager that does not scroll is
        // used.
        rvVatBatch.layoutManager = NoScrollLinearLayoutManager(context)
        val adapter = MaterialWarehousingAdapter(context, batchList)
        rvVatBatch.adapter = adapter
        // Each tap requests a new vat number and appends one more row when the response arrives.
        addVatLayout.click {
            requestRandomVatNo()
        }
        ttvSource.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                // The supplier picker's result is handled in onActivityResult, which accepts it
                // only when both the request code and the result code equal 34457.
                activity?.startActivityForResult(Intent(context, SelectSupplierJustNameActivity::class.java), 34457)
            }
        })
        tvEditWidthGrams.click {
            showEditWidthGramsDialog()
        }

        selectAreaLayout.click {
            // Does nothing until the default-area response has built the picker.
            storeAreaOptions?.show()
        }
        // Submitting does not post directly; it first runs the weave-kind check, which calls
        // makeSureWarehousing only on success.
        btNext.click {
            requestGetKindFromStore()
        }

        SelectUnitLayout.click {
            // The picker changes only the displayed text. makeSureWarehousing copies that text
            // into commitBean.unit at submit time.
            OptionPickerModel(context!!).initCustomOptionPicker(unitChinaList, "unitChinaList", object : OptionPickerInterface {
                override fun onOptionsSelect(content: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    tvSelectUnit.text = cardItem[options1]
                }
            })
                    .show()
        }
    }

    private var unitChinaList = mutableListOf("公斤", "米", "码")
    /**
     * 请求获取   单独获取该地区的属性（是否有针织、梭织布）
     */
    private fun requestGetKindFromStore() {
        // Sends the product's identifying attributes together with the chosen area and default
        // warehouse. The server's "result" lists the weave kinds already stored for this product.
        val json = JSONObject()
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        json.put("companyId", user.companyId)//公司ID
        json.put("baseToken", user.baseToken)
        json.put("addSoft", commitBean.addSoft)//是否加软
        json.put("areaId", areaId)//地区ID
        json.put("areaName", areaName)//地区名称
        json.put("wareId", warehouseId)//仓库ID
        json.put("warehouseName", warehouseName)//仓库名称
        json.put("backgroundColor", commitBean.backgroundColor)//底色
        json.put("colorNo", commitBean.colorNo)//编号（色号）
        json.put("level", commitBean.level)//级别，1,2,3
        json.put("materialType", commitBean.materialType)//成品类型，1、坯布 2、半成品 3、成品
        json.put("printNo", commitBean.printNo)//花号
        json.put("productName", commitBean.productName)//产品名称
        json.put("productNo", commitBean.productNo)//货号
        json.put("afterProcess", commitBean.afterProcess)//后加工
        json.put("unit", commitBean.unit)//单位：公斤，米，码

        Logger.d("test", "json:" + json)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetKindFromProduct, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {

                Logger.d("test", "该产品仓库中属性：data:$data")
                //1梭织，2针织
                val kindResult = data.optString("result") ?: ""
                val kind = commitBean.kind ?: ""
                val kindString = if (kind == "1") {
                    "梭织"
                } else {
                    "针织"
                }
                //原来是针织就显示梭织
                val toShow = if (kindString == "针织") {
                    "梭织"
                } else {
                    "针织"
                }
                //如果有值，并且该仓库存在【不同于】当前的（针织、梭织）的时候，不可入库
                if (kindResult.isNotNull() && kindResult != "null") {

                    // Only the two mixed orderings are caught here. Any other value is compared as
                    // a whole string with the current kind.
                    if (kindResult == "1,2" || kindResult == "2,1") {
                        "该产品同时存在针织梭织，请联系客服处理".toast()
                        return
                    } else if (kindResult != kind) {
                        ("仓库里有" + toShow + "当前入的" + kindString + "不能入仓").toast()
                        return
                    }
                }
                //如果没有值的话，放过
                makeSureWarehousing()
            }

            // Server messages are shown when present; otherwise the generic error text is shown.
            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                if (meg.isNotNull()) {
                    meg!!.toast()
                } else {
                    KeyInterface.ERROR.toast()
                }
            }
        })
    }

    /**
     * Warehouse fields come from the default-store response. Area fields stay empty until the user
     * picks from storeAreaOptions. All four are copied into every row and into commitBean on
     * submit.
     */
    private var warehouseId = ""
    private var warehouseName = ""
    private var areaId = ""
    private var areaName = ""
    /**
     * These two lists are kept index-aligned, so the picker's options1 selects the matching id and
     * name.
     */
    private val areaIdList: MutableList<String> = mutableListOf()
    private val areaNameList: MutableList<String> = mutableListOf()
    /**
     * Shared request body. It is filled by initData, edited by the width/gram dialog, and
     * completed and sent by makeSureWarehousing.
     */
    private var commitBean = CommitWarehousingBean()
    private var supplierId = ""
    private var supplierName = ""
    private var contractNo = ""
    private var contractId = ""
    private var contractType = ""

    /**
     * 请求入仓
     */
    private fun makeSureWarehousing() {


        // Validation stops at the first invalid row and reports its 1-based position. For example,
        // an empty volume in the second row shows "第2 缸/批  匹数不能为空".
        if (batchList.size == 0) {
            "缸/匹数列表不能为空".toast()
            return
        }
        var isAllImportInforRight = true
        for (i in batchList.indices) {
            if (!batchList[i].volume.isNotNull()) {
                ("第" + (i + 1) + " 缸/批" + "  匹数不能为空").toast()
                isAllImportInforRight = false
                break
            } else if (!batchList[i].kgMeter.isNotNull()) {
                ("第" + (i + 1) + " 缸/批" + "  数量不能为空").toast()
                isAllImportInforRight = false
                break
            }
            // Area and warehouse are assigned to each row as soon as that row passes validation.
            // Rows after a failing row are left untouched.
            batchList[i].areaId = areaId
            batchList[i].areaName = areaName
            batchList[i].warehouseId = warehouseId
            batchList[i].warehouseName = warehouseName
        }
        if (!isAllImportInforRight) {
            return
        }

        // Operator, company and token come from the locally stored user. The source is fixed to
        // "1", with the supplier id as sourceId.
        val user = UserDbService.getInstance(context!!).user
        commitBean.baseToken = user.baseToken
        commitBean.companyId = user.companyId
        commitBean.operatorId = "" + user.id
        commitBean.operatorName = "" + user.name
        commitBean.areaId = areaId
        commitBean.areaName = areaName
        commitBean.warehouseId = warehouseId
        commitBean.warehouseName = warehouseName
        commitBean.source = "1"
        commitBean.sourceId = supplierId  //供应商id
        commitBean.unit = tvSelectUnit.text.toString().trim()
        // The list is shared, not copied, so the loop below writes straight into the adapter's
        // rows.
        commitBean.stockDetailList = batchList
        //拼接多批次信息
        for (stockBean in commitBean.stockDetailList) {
            stockBean.orderId = contractNo      //合同编号
            // contractType "1" puts the id into saleContractId and "2" into contractPurchaseId.
            // Any other value sets neither.
            if (contractType == "1") {
                stockBean.saleContractId = contractId
            } else if (contractType == "2") {
                stockBean.contractPurchaseId = contractId
            }

            stockBean.kind = commitBean.kind             //1 梭织 2 针织
            stockBean.clothKind = commitBean.clothKind //1 净色 2 印花
            stockBean.materialProperty = commitBean.materialProperty

            stockBean.grayColor = commitBean.grayColor

            stockBean.greyClothNo = commitBean.greyClothNo
            stockBean.widthRequirement = commitBean.widthRequirement
            stockBean.widthShowType = commitBean.widthShowType  //幅宽显示类型(1.cm 2.in. )

            // A row gets either the cm width or the inch range, never both. The choice depends on
            // widthShowType, with any value other than "1" meaning inches.
            if (stockBean.widthShowType == "1") {
                stockBean.width = commitBean.width
            } else {
                stockBean.maxWidthInch = commitBean.maxWidthInch         //门幅（最大）
                stockBean.minWidthInch = commitBean.minWidthInch       //门幅（最小）
            }
            stockBean.gram = commitBean.gram
            stockBean.grams = commitBean.grams
            stockBean.gramsShowType = commitBean.gramsShowType  //克重显示类型(1.g/m² 2.g/m)
            // This assignment replaces the orderId set at the top of the loop. commitBean.orderId
            // is used when non-empty; otherwise the contract number is used.
            stockBean.orderId = if (commitBean.orderId.isNotNull()) commitBean.orderId else contractNo             //订单ids

            //单位 ("公斤"、"米"、"码")
            stockBean.unit = commitBean.unit

            //供应商信息
            stockBean.sourceName = supplierName
            stockBean.sourceId = supplierId

            //仓位号
            stockBean.position = etPosition.text.toString().trim()
        }

        // Gson serialises the whole commitBean, including stockDetailList, as the request body.
        val json = Gson().toJson(commitBean)
        Logger.d("test", "确认入仓 json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestBatchWarehousing, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "确认入仓 data:$data")
                "入仓成功".toast()
                // On success the host activity closes, so the screen offers no way to enter a
                // second stock-in.
                activity?.finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "确认入仓  error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * 编辑门幅克重
     */
    private fun showEditWidthGramsDialog() {
        // The dialog edits copies of the width and gram values. commitBean changes only when 确认 is
        // tapped; cancel discards the edits.
        val dialog = Dialog(activity, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)
        val etWidth = dialog.findViewById<View>(R.id.etWidth) as EditText
        val widthSelectType = dialog.findViewById<View>(R.id.widthSelectType) as RelativeLayout
        val tvWidthType = dialog.findViewById<View>(R.id.tvWidthType) as TextView
        val etGrams = dialog.findViewById<View>(R.id.etGrams) as EditText
        val etGram = dialog.findViewById<View>(R.id.etGram) as EditText
        val tvMakeSure = dialog.findViewById<View>(R.id.tvMakeSure) as TextView
        val tvCancel = dialog.findViewById<View>(R.id.tvCancel) as TextView
        val tvWidthTitle = dialog.findViewById<View>(R.id.tvWidthTitle) as TextView
        val selectWidthLayout = dialog.findViewById<View>(R.id.selectWidthLayout) as RelativeLayout
        val tvGramsTitle = dialog.findViewById<View>(R.id.tvGramsTitle) as TextView
        val selectGramsLayout = dialog.findViewById<View>(R.id.selectGramsLayout) as RelativeLayout
        val etWidthInMaxDialog = dialog.findViewById<View>(R.id.etWidth_In_max_dialog) as EditText
        val etWidthInMinDialog = dialog.findViewById<View>(R.id.etWidth_In_min_dialog) as EditText
        val linWidthType = dialog.findViewById<View>(R.id.widthType_IN_dialog) as LinearLayout
        // Unit titles follow widthShowType and gramsShowType. If either is empty or unknown, the
        // layout's default title and visibility stay in place.
        if (commitBean != null) {
            etWidth.setText(commitBean.width ?: "")
            etWidthInMaxDialog.setText(commitBean.maxWidthInch ?: "")
            etWidthInMinDialog.setText(commitBean.minWidthInch ?: "")
            tvWidthType.text = commitBean.widthRequirement ?: "包边"
            etGrams.setText(commitBean.grams ?: "")
            etGram.setText(commitBean.gram ?: "")
            if (commitBean.widthShowType == "2") {
                tvWidthTitle.text = "门幅(in.)"
                etWidth.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                linWidthType.visibility = View.VISIBLE
            } else if (commitBean.widthShowType == "1") {
                tvWidthTitle.text = "门幅(cm)"
                etWidth.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                linWidthType.visibility = View.GONE
            }
            if (commitBean.gramsShowType == "2") {
                tvGramsTitle.text = "克重(g/m)"
                etGrams.visibility = View.GONE
                etGram.visibility = View.VISIBLE
            } else if (commitBean.gramsShowType == "1") {
                tvGramsTitle.text = "克重(g/m²)"
                etGrams.visibility = View.VISIBLE
                etGram.visibility = View.GONE
            }
        }
        // The toggles decide the unit from the title text itself ("cm" or "²"), and the confirm
        // handler reads the same text to set the show types.
        selectWidthLayout.setOnClickListener {
            if (tvWidthTitle.text.toString().contains("cm")) {
                tvWidthTitle.text = "门幅(in.)"
                etWidth.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                linWidthType.visibility = View.VISIBLE
            } else {
                tvWidthTitle.text = "门幅(cm)"
                etWidth.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                linWidthType.visibility = View.GONE
            }
        }
        selectGramsLayout.setOnClickListener {
            if (tvGramsTitle.text.toString().contains("²")) {
                tvGramsTitle.text = "克重(g/m)"
                etGrams.visibility = View.GONE
                etGram.visibility = View.VISIBLE
            } else {
                tvGramsTitle.text = "克重(g/m²)"
                etGrams.visibility = View.VISIBLE
                etGram.visibility = View.GONE
            }
        }
        // Switches the width requirement between 有效 and 包边 (edge-to-edge).
        widthSelectType.click {
            if ("有效" == tvWidthType.text.toString().trim { it <= ' ' }) {
                tvWidthType.text = "包边"
            } else {
                tvWidthType.text = "有效"
            }
        }
        // Every field is saved whether it is visible or not, so hidden inputs keep their prefilled
        // values. showWidthGrams then recalculates and redraws the summary.
        tvMakeSure.click {
            commitBean.width = etWidth.text.toString().trim { it <= ' ' }
            commitBean.grams = etGrams.text.toString().trim { it <= ' ' }
            commitBean.gram = etGram.text.toString().trim { it <= ' ' }
            commitBean.widthRequirement = tvWidthType.text.toString().trim { it <= ' ' }
            commitBean.maxWidthInch = etWidthInMaxDialog.text.toString().trim { it <= ' ' }
            commitBean.minWidthInch = etWidthInMinDialog.text.toString().trim { it <= ' ' }
            commitBean.widthShowType = if (tvWidthTitle.text.toString().contains("cm")) "1" else "2"
            commitBean.gramsShowType = if (tvGramsTitle.text.toString().contains("²")) "1" else "2"
            showWidthGrams()
            dialog.dismiss()
        }
        tvCancel.click { dialog.dismiss() }
        dialog.show()
    }


    /**
     * 显示门幅克重
     */
    private fun showWidthGrams() {
        //进行幅宽in与cm之间的转换
        if (commitBean.widthShowType == "2") {
            //传入的是in.，换算成cm
            if (commitBean.maxWidthInch.isNotNull()) {
                //1英寸=2.54cm   门幅有最小门幅和最大门幅，都有时取最大门幅
                commitBean.width = (commitBean.maxWidthInch!!.toDouble() * 2.54).toString()
                // The maximum width wins when both are present and is labelled 包边. A minimum alone
                // is labelled 有效. For example, a maxWidthInch of "50" gives width "127.0", because
                // 50 × 2.54 = 127.0.
                commitBean.widthRequirement = "包边"
            } else if (commitBean.minWidthInch.isNotNull()) {
                commitBean.width = (commitBean.minWidthInch!!.toDouble() * 2.54).toString()
                commitBean.widthRequirement = "有效"
            }
        }  //克重的转换，以g/m为单位传入的克重要在此带入门幅换成g/m2乘以100/门幅（cm）
        // g/m is converted to g/m² by dividing by the width in cm and multiplying by 100. For
        // example, a gram of "254" and a width of "127.0" give 254 / 127 × 100 = 200, formatted by
        // StringUtil.doubleToString2. A gram of "0" or a missing width leaves grams unchanged.
        if (commitBean.gramsShowType == "2" && commitBean.gram.isNotNull()) {
            if (commitBean!!.gram != "0" && commitBean.width.isNotNull()) {
                commitBean.grams = StringUtil.doubleToString2(commitBean.gram!!.toDouble() / commitBean.width!!.toDouble() * 100)
            }
        }

        // The width text prefers the cm form when the show type is "1" and a width exists.
        // Otherwise it lists the min and max inches followed by ". With no show type, it falls
        // back to inches and then to cm.
        var strWidth = ""
        if (commitBean.widthShowType.isNotNull()) {//编辑时显示幅宽
            if (commitBean.widthShowType == "1" && commitBean.width.isNotNull()) {
                if (!commitBean.widthRequirement.isNotNull()) {
                    commitBean.widthRequirement = "包边"
                }
                strWidth = "门幅：" + commitBean.width + "cm(" + commitBean.widthRequirement + ") "
            } else if (commitBean.minWidthInch.isNotNull() || commitBean.maxWidthInch.isNotNull()) {
                strWidth = "门幅："
                if (commitBean.minWidthInch.isNotNull()) {
                    strWidth += commitBean.minWidthInch + "\""
                }
                if (commitBean.maxWidthInch.isNotNull()) {
                    strWidth += commitBean.maxWidthInch + "\""
                }
            }
        } else if (commitBean.minWidthInch.isNotNull() || commitBean.maxWidthInch.isNotNull()) {
            strWidth = "门幅："
            if (commitBean.minWidthInch.isNotNull()) {
                strWidth += commitBean.minWidthInch + "\""
            }
            if (commitBean.maxWidthInch.isNotNull()) {
                strWidth += commitBean.maxWidthInch + "\""
            }
        } else {
            if (commitBean.width.isNotNull()) {
                if (!commitBean.widthRequirement.isNotNull()) {
                    commitBean.widthRequirement = "包边"
                }
                strWidth = "门幅：" + commitBean.width + "cm(" + commitBean.widthRequirement + ") "
            }
        }
        // Missing values show as "门幅：0" and "克重：0", so the summary is never blank.
        if (strWidth == "") {
            strWidth = "门幅：0"
        }
        var strGrams = ""
        // Show type "1" with grams gives g/m². Any other case with a per-metre value shows g/m.
        // With no show type, g/m² is preferred.
        if (commitBean.gramsShowType.isNotNull()) {//编辑时显示克重
            if (commitBean.gramsShowType == "1" && commitBean.grams.isNotNull()) {
                strGrams = "克重：" + commitBean.grams + "g/m²"
            } else if (commitBean.gram.isNotNull()) {
                strGrams = "克重：" + commitBean.gram + "g/m"
            }
        } else if (commitBean.grams.isNotNull()) {
            strGrams = "克重：" + commitBean.grams + "g/m²"
        } else if (commitBean.gram.isNotNull()) {
            strGrams = "克重：" + commitBean.gram + "g/m"
        }
        if (strGrams == "") {
            strGrams = "克重：0"
        }
        tvProductWidthGrams.text = "$strWidth$strGrams"
    }

    /**
     * 请求默认入仓缸批号
     */
    private fun requestRandomVatNo() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data.toString())
                // An empty result adds no row, and nothing is shown to the user.
                if (data.optString("result") != "") {
                    val strVatNo = data.optString("result")
                    // The new row holds only the vat number; volume and kgMeter must be filled in
                    // by the user before submit passes.
                    batchList.add(StockDetailListBean(strVatNo))
                    rvVatBatch?.adapter?.notifyDataSetChanged()
                }

            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:$meg")
                KeyInterface.ERROR.toast()
            }
        })

    }

    /**
     * 请求公司默认仓库的区
     */
    private fun requestDefaultStoreArea() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        json.put("userId", UserDbService.getInstance(context!!).user.id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求默认仓库的区 data:$data")
                val result = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                getDefaultStoreAreaSucceed(result)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求默认仓库的区 error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * 获取默认仓库区域成功
     */
    private fun getDefaultStoreAreaSucceed(result: StoreFilterConditionBean?) {
        // The default warehouse id and name are kept even when areaList is missing; in that case
        // no area picker is built.
        if (result != null && result.result != null) {
            warehouseId = result.result.warehouseId ?: ""
            warehouseName = result.result.name ?: ""
            Logger.d("test", "获取 warehouseId：$warehouseId")
            Logger.d("test", "获取 warehouseName：$warehouseName")
            // Each area's id is read from its warehouseId field. Both lists are cleared first, so
            // a repeated response replaces the entries instead of duplicating them.
            if (result.result?.areaList != null) {
                areaIdList.clear()
                areaNameList.clear()
                for (area in result.result.areaList) {
                    areaIdList.add(area.warehouseId)
                    areaNameList.add(area.name)
                }

                storeAreaOptions = OptionPickerModel(context!!).initCustomOptionPicker(areaNameList, "areaNameList", object : OptionPickerInterface {
                    override fun onOptionsSelect(content: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                        tvStoreArea.text = cardItem[options1]
                        // Picking an area updates the label and the id/name pair used by the kind
                        // check and by submit.
                        areaId = areaIdList[options1]
                        areaName = areaNameList[options1]
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The supplier picker must return 34457 as both the request code and the result code.
        // Anything else is ignored.
        if (requestCode == 34457 && resultCode == 34457) {
            if (data == null) {
                return
            }
            // A returned "bean" replaces the supplier id and name used for sourceId and
            // sourceName. The source row's label shows the new name.
            if (data.getSerializableExtra("bean") != null) {
                val supplierListBean = data.getSerializableExtra("bean") as SupplierListBean
                supplierId = supplierListBean?.supplierId ?: ""
                supplierName = supplierListBean?.supplierName ?: ""
                ttvSource.setContent(supplierListBean?.supplierName ?: "")
            }
        }
    }
}
