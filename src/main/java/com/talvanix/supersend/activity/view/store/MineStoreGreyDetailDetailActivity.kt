/*
 * Shows the stored details of one stock record and lets the user edit or delete it. The record's
 * id comes from the intent "id" extra and is fetched again on every resume. getData reads the
 * extras and initView attaches adapters to the shared itemList, textList and seaShipmentList.
 * requestData posts the id, and getDataSucceed refills those same lists in place and notifies the
 * adapters, so the lists must never be replaced. Editing opens another screen with request code 34
 * and reloads when it returns result 34. Deleting asks for confirmation first and closes the
 * screen on success.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.MineStoreGreyDetailDetailAdapter
import com.talvanix.supersend.adapter.TDTextAdapter
import com.talvanix.supersend.bean.MineStoreGreyDetailDetailBean
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_mine_store_grey_detail_detail.*

import org.json.JSONObject

class MineStoreGreyDetailDetailActivity : BaseActivity() {
    /**
     * Kept as a field so getDataSucceed can change the adapter's selected colour. It is null until
     * initView runs, hence the safe calls.
     */
    private var mineStoreGreyDetailDetailAdapter: MineStoreGreyDetailDetailAdapter? = null
    /**
     * Tag texts for rvItemFlow. The TagAdapter holds this same list instance, so it is cleared and
     * refilled, never reassigned.
     */
    private val itemList = mutableListOf<String>()
    /**
     * Attribute lines for rvTextStoreDetail's TDTextAdapter, which shares this instance the same
     * way itemList is shared.
     */
    private val textList = mutableListOf<String>()
    /**
     * Replaced by each successful response. The edit click reads its myStockMoreId to decide
     * whether data has arrived.
     */
    private var bean = MineStoreGreyDetailDetailBean.ResultBean()
    /**
     * Backing list of the adapter on recyclerViewCodeSheet. It is filled from the response's
     * seaShipmentList.
     */
    private val seaShipmentList = mutableListOf<SeaShipmentListBean>()
    /**
     * Stock id from the intent. It is sent as myStockMoreId for the detail request and the edit
     * screen, and as stockMoreId for deletion. It stays "" when no extra is given.
     */
    private var id_2 = ""
    /**
     * When false, tvEdit is hidden whatever the user's rights are. It defaults to true when the
     * extra is missing.
     */
    private var idEditAble = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_store_grey_detail_detail)
        // The extras must be read here, because onResume runs after onCreate and its requestData
        // needs id_2 already set.
        getData()
        initView()
            }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the screen current after returning from other screens,
        // not only from the edit screen.
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
            json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockMoreId", id_2)

        Logger.d("MineStoreGreyDetailDetailActivity", "json:$json")
        // On success the whole response JSON is parsed by Gson into MineStoreGreyDetailDetailBean
        // and rendered. On error the failure is only logged and a generic toast is shown, so the
        // previously shown data stays on screen.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStoreProductDetailDetail,
            json.toString(), object : OkHttpUtil.HttpCallBack {

                override fun onSuccess(data: JSONObject) {
                    Logger.d("MineStoreGreyDetailDetailActivity", "data:$data")
                    val bean =
                        Gson().fromJson(data.toString(), MineStoreGreyDetailDetailBean::class.java)
                    getDataSucceed(bean)
                }

                override fun onError(meg: String?) {
                    Logger.d("MineStoreGreyDetailDetailActivity", "error:$meg")
                    ToastUtils.showShort(
                        MyApplication.myApplicationContext,
                        KeyInterface.ERROR
                    )
                }
            })
    }

    //获取库存详情成功
    private fun getDataSucceed(resultBean: MineStoreGreyDetailDetailBean?) {
        // A null bean leaves every view unchanged.
        if (resultBean == null)
            return
        bean = resultBean.result


        //外贸
        if (UserDbService.getInstance(this).user.rightGlobalDistribute) {
            // AllButtonNext stays visible only for users with rightGlobalDistribute when
            // whetherAllShipping is neither "1" nor "0" and whetherArrange is not "1". For
            // example, whetherAllShipping "0" hides it.
            AllButtonNext.visibility = View.VISIBLE

            if (bean.whetherAllShipping == "1") {
                AllButtonNext.visibility = View.GONE
            }
            if (bean.whetherAllShipping == "0") {
                AllButtonNext.visibility = View.GONE
            }

            if (bean.whetherArrange == "1") {
                AllButtonNext.visibility = View.GONE
            }
        } else {
            AllButtonNext.visibility = View.GONE
        }
        // tvEdit needs idEditAble, rightGlobalDistribute, whetherAllShipping other than "1" and
        // whetherArrange other than "1". Unlike AllButtonNext, "0" keeps it visible.
        if (idEditAble) {
            if (UserDbService.getInstance(this).user.rightGlobalDistribute) {
                tvEdit.visibility = View.VISIBLE
                if (bean.whetherAllShipping == "1") {
                    tvEdit.visibility = View.GONE
                }
                if (bean.whetherArrange == "1") {
                    tvEdit.visibility = View.GONE
                }
            } else {
                tvEdit.visibility = View.GONE
            }

        } else {
            tvEdit.visibility = View.GONE
        }
        // whetherAllShipping "1" shows the all-ready badge and sets the adapter colour ceb985e.
        // "0" shows the ready badge with c71BC4E. Any other value hides the badge and leaves the
        // adapter colour as it was.
        if (bean.whetherAllShipping == "1") {
            ivSelectedReadySend.visibility = View.VISIBLE
            Glide.with(MyApplication.myApplicationContext)
                .load(R.drawable.img_selected_ready_all)
                .into(ivSelectedReadySend)
            mineStoreGreyDetailDetailAdapter?.updataSelectedColor(R.color.ceb985e)
        } else if (bean.whetherAllShipping == "0") {
            ivSelectedReadySend.visibility = View.VISIBLE
            Glide.with(MyApplication.myApplicationContext)
                .load(R.drawable.img_selected_ready)
                .into(ivSelectedReadySend)
            mineStoreGreyDetailDetailAdapter?.updataSelectedColor(R.color.c71BC4E)
        } else {
            ivSelectedReadySend.visibility = View.GONE
        }
        if (bean.whetherArrange == "1") {
            tvArranging.visibility = View.VISIBLE
        } else {
            tvArranging.visibility = View.GONE

        }
        tv_material_name.text = bean.productNo + " " + bean.productName

        val billNum = if (isNotNull(bean.sumBillingKgMeter)) {
            bean.sumBillingKgMeter.toDouble()
        } else {
            0.0
        }
        val billUnit = if (isNotNull(bean.billingUnit)) {
            bean.billingUnit
        } else {
            "kg"
        }

        // For volume "3", kgMeter "60", unit "kg" and billNum 58.5 this reads "3匹 原数：60kg
        // 账单联：58.5kg". The Double is printed by toString, so a whole number shows as 58.0.
        tvNum.text =
                bean.volume + "匹" + " 原数：" + bean.kgMeter + bean.unit + " 账单联：" + billNum + billUnit
        // Each later check overwrites colorStr, so the last match wins. The order of rising
        // priority is colorNo, then printNo (with backgroundColor), then greyClothNo or greyCloth,
        // then addSoft together with backgroundColor.
        var colorStr = ""
        if (isNotNull(bean.colorNo)) {
            colorStr = "色号：" + bean.colorNo
        }
        if (isNotNull(bean.printNo)) {
            colorStr = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor)) {
                colorStr = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
        }
        if (isNotNull(bean.greyClothNo)) {
            colorStr = "麻灰/色号：" + bean.greyClothNo
        } else if (isNotNull(bean.greyCloth)) {
            colorStr = resources.getString(R.string.grayColor1)
        }
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            val colorJsStr = "颜色：" + bean.backgroundColor
            colorStr = if (bean.addSoft == "1") {
                "$colorJsStr 加软"
            } else {
                "$colorJsStr 未加软"
            }
        }

        tvColorStr.text = colorStr
        // The tags are rebuilt from scratch in this order: position, material type, level, weave
        // kind, printNo, colorNo, vatNo, orderId, wareDate.
        itemList.clear()

        //先加入库位
        if (bean.position != null && bean.position != "") {
            itemList.add("仓位" + bean.position)
        }

        var materialTypeStr = ""
        when (bean.materialType) {
            "1" -> {
                materialTypeStr = "坯布"
            }
            "2" -> {
                materialTypeStr = "半成品"
            }
            "3" -> {
                materialTypeStr = "成品"
            }
        }
        // This is added even when materialType matches none of "1" to "3", in which case the tag
        // text is empty. levelStr below behaves the same way.
        itemList.add(materialTypeStr)

        val levelStr = if (bean.level == "1") {
            "一等品"
        } else if (bean.level == "2") {
            "二等品"
        } else if (bean.level == "3") {
            "次品"
        } else {
            ""
        }
        itemList.add(levelStr)

        //梭织或针织
        when {
            bean.kind == "1" -> itemList.add("梭织")
            bean.kind == "2" -> itemList.add("针织")
        }

        if (bean.printNo != null && bean.printNo != "") {
            itemList.add("花号" + bean.printNo)
        }
        if (bean.colorNo != null && bean.colorNo != "") {
            itemList.add("色号" + bean.colorNo)
        }
        if (bean.vatNo != null && bean.vatNo != "") {
            itemList.add("缸号" + bean.vatNo)
        }
        if (isNotNull(bean.orderId)) {
            itemList.add("合同号${bean.orderId}")
        }

        if (isNotNull(bean.wareDate)) {
            itemList.add(bean.wareDate)
        }

        // notifyDataChanged makes the TagAdapter redraw its tags from the refilled itemList.
        rvItemFlow?.adapter?.notifyDataChanged()
        textList.clear()
        var widthStr = ""

        // With widthShowType "1" and a width, the cm form is used. Otherwise the inch form comes
        // from min and max. Without widthShowType, inches are tried first and cm second. The cm
        // form writes the default widthRequirement 包边 back into bean. Inches min 58 and max 60
        // give 门幅：58"60", with nothing between them.
        if (isNotNull(bean.widthShowType)) {
            if (bean.widthShowType == "1" && isNotNull(bean.width)) {
                if (!isNotNull(bean.widthRequirement)) {
                    bean.widthRequirement = "包边"
                }
                widthStr = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "
            } else if (isNotNull(bean.minWidthInch) || isNotNull(bean.maxWidthInch)) {
                widthStr = "${widthStr}门幅："
                if (isNotNull(bean.minWidthInch)) {
                    widthStr = widthStr + bean.minWidthInch + "\""
                }
                if (isNotNull(bean.maxWidthInch)) {
                    widthStr = widthStr + bean.maxWidthInch + "\""
                }
            }
        } else {
            if (isNotNull(bean.minWidthInch) || isNotNull(bean.maxWidthInch)) {
                widthStr = "${widthStr}门幅："
                if (isNotNull(bean.minWidthInch)) {
                    widthStr = widthStr + bean.minWidthInch + "\""
                }
                if (isNotNull(bean.maxWidthInch)) {
                    widthStr = widthStr + bean.maxWidthInch + "\""
                }
            } else if (isNotNull(bean.width)) {
                if (!isNotNull(bean.widthRequirement)) {
                    bean.widthRequirement = "包边"
                }
                widthStr = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "
            }
        }
        if (widthStr != "") {
            textList.add(widthStr)
        }
        // gramsShowType "1" with grams gives g/m². Any other showType falls back to gram in g/m.
        // With no showType, grams is preferred and gram used only when grams is absent.
        var gramsStr = ""
        if (isNotNull(bean.gramsShowType)) {
            if (bean.gramsShowType == "1" && isNotNull(bean.grams)) {
                gramsStr = "克重：" + bean.grams + "g/m²"
            } else {
                if (isNotNull(bean.gram)) {
                    gramsStr = "克重：" + bean.gram + "g/m"
                }
            }
        } else {
            if (isNotNull(bean.grams)) {
                gramsStr = "克重：" + bean.grams + "g/m²"
            } else {
                if (isNotNull(bean.gram)) {
                    gramsStr = "克重：" + bean.gram + "g/m"
                }
            }
        }
        if (gramsStr != "") {
            textList.add(gramsStr)
        }
        if (bean.needleInches != null && bean.needleInches != "") {
            textList.add("针数寸数：" + bean.needleInches)
        }
        if (bean.yarnSticks != null && bean.yarnSticks != "") {
            textList.add("纱织：" + bean.yarnSticks)
        }
        if (bean.lightRequired != null && bean.lightRequired != "") {
            textList.add("光源要求：" + bean.lightRequired)
        }
        if (bean.packingRequired != null && bean.packingRequired != "") {
            textList.add("包装要求：" + bean.packingRequired)
        }
        if (bean.handRequired != null && bean.handRequired != "") {
            textList.add("手感要求：" + bean.handRequired)
        }

        if (bean.physicalIndicators != null && bean.physicalIndicators != "") {
            textList.add("物性指标：" + bean.physicalIndicators)
        }
        if (bean.salivaFastness != null && bean.salivaFastness != "") {
            textList.add("唾液牢度：" + bean.salivaFastness)
        }
        if (bean.lightFastness != null && bean.lightFastness != "") {
            textList.add("日晒牢度：" + bean.lightFastness)
        }
        if (bean.fireFastness != null && bean.fireFastness != "") {
            textList.add("防火牢度：" + bean.fireFastness)
        }
        if (bean.burstFastness != null && bean.burstFastness != "") {
            textList.add("顶破牢度：" + bean.burstFastness)
        }
        if (bean.moisturePerspiration != null && bean.moisturePerspiration != "") {
            textList.add("吸汗排湿：" + bean.moisturePerspiration)
        }
        if (bean.slidingJoints != null && bean.slidingJoints != "") {
            textList.add("接缝滑移：" + bean.slidingJoints)
        }
        if (bean.ph != null && bean.ph != "") {
            textList.add("PH值：" + bean.ph)
        }
        // The adapter was set in initView, which runs before any response. The list and its tvLine
        // separator are hidden when no attribute line was produced.
        rvTextStoreDetail.adapter.notifyDataSetChanged()
        if (textList.size == 0) {
            rvTextStoreDetail.visibility = View.GONE
            tvLine.visibility = View.GONE
        } else {
            rvTextStoreDetail.visibility = View.VISIBLE
            tvLine.visibility = View.VISIBLE
        }

        // For vatNo "A12" and billingGap "2" this gives "缸号：A12(已加空差2)". A gap without a vatNo
        // gives text that starts with "(已加空差".
        var vatNoStr = ""
        if (isNotNull(bean.vatNo)) {
            vatNoStr = "缸号：" + bean.vatNo
        }
        vatNoStr = if (isNotNull(bean.billingGap)) {
            "$vatNoStr(已加空差" + bean.billingGap + ")"
        } else {
            vatNoStr
        }
        tvVatNo.text = vatNoStr
        seaShipmentList.clear()
        // Piece count and quantity totals are built from the code-sheet entries. The panel is
        // hidden when the list is null or empty.
        if (bean.seaShipmentList != null && bean.seaShipmentList.size != 0) {
            seaShipmentList.addAll(bean.seaShipmentList)
            seaShipmentLayout.visibility = View.VISIBLE
            val size = bean.seaShipmentList.size
            var billingKgMeter = 0.0
            var billingGiftNumber = 0.0
            var billingUnit = "kg"
            bean.seaShipmentList.forEach {

                if (isNotNull(arrayOf(it.billingKgMeter))) {
                    // Null quantities count as 0.0. billingUnit ends up as the unit of the last
                    // entry that was counted, and stays "kg" if none was counted.
                    billingKgMeter += it.billingKgMeter?.toDouble() ?: 0.0
                    billingGiftNumber += it.billingGiftNumber?.toDouble() ?: 0.0
                    billingUnit = it.billingUnit
                }
            }
            // Rounding mode 4 is ROUND_HALF_UP at one decimal, so a sum of 12.25 prints as "12.3".
            val code = BigDecimal(billingKgMeter).setScale(1, 4).toString()
            val size2StrCode = BigDecimal(billingGiftNumber).setScale(1, 4).toString()

            tvNumberCount.text = "本缸总匹数：" + size + " 匹      总数量：" + code + " "
            // The gift label appears only when the gift sum is non-zero. It shows as "+" followed
            // by the one-decimal sum.
            if (billingGiftNumber == 0.0) {
                tvGift.visibility = View.GONE
            } else {
                tvGift.text = "+$size2StrCode"
                tvGift.visibility = View.VISIBLE
            }


            tvUnit.text = billingUnit

        } else {
            seaShipmentLayout.visibility = View.GONE
        }
        // This redraws the code sheet from the refilled seaShipmentList, once its adapter exists.
        if (recyclerViewCodeSheet?.adapter != null) {
            recyclerViewCodeSheet?.adapter?.notifyDataSetChanged()
        }
            }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "详细属性")
        val inflater = LayoutInflater.from(this)

        // The TagAdapter is bound to itemList once. Each tag inflates item_flow_layout_mine_store
        // and sets its tv text.
        rvItemFlow.adapter = object : TagAdapter<String>(itemList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val view = inflater.inflate(
                    R.layout.item_flow_layout_mine_store,
                    rvItemFlow, false
                )
                val tv = view.findViewById<TextView>(R.id.tv)
                tv.text = s
                return view
            }

        }

        rvTextStoreDetail.layoutManager = LinearLayoutManager(this)
        rvTextStoreDetail.adapter = TDTextAdapter(this, textList, true)


        // Draws a 1dp divider in colour eaeaea between the code-sheet cells.
        val divider = RecycleViewDivider(
            this,
            LinearLayoutManager.HORIZONTAL,
            DensityUtils.dp2px(this, 1f),
            resources.getColor(R.color.eaeaea)
        )

        recyclerViewCodeSheet.addItemDecoration(divider)
        // The code sheet is a three-column grid.
        recyclerViewCodeSheet.layoutManager = NoScrollGridLayoutManager(this, 3)
        mineStoreGreyDetailDetailAdapter = MineStoreGreyDetailDetailAdapter(this, seaShipmentList)

        recyclerViewCodeSheet.adapter = mineStoreGreyDetailDetailAdapter

        // The click does nothing until a loaded bean has a myStockMoreId. It passes id_2, and
        // request code 34 is what onActivityResult checks.
        tvEdit.noDoubleClick {
            if (!isNotNull(bean.myStockMoreId)) {
                return@noDoubleClick
            }
            val intent = Intent(this, EditDetailAttributeActivity::class.java)
            intent.putExtra("myStockMoreId", id_2)
            startActivityForResult(intent, 34)
        }
        // Only the dialog's confirm callback triggers the delete request.
        btNext.click {
            DialogModel(this).showCommonDialog("确认删除后，被删除的数据无法恢复",
                object : CommonDialogInterface {
                    override fun confirm() {
                        requestDelete()
                    }
                })
        }
            }

    /**
     * Sends the token, company, operator id and name, and stockMoreId. Success shows a toast and
     * closes the screen. An error shows a toast and keeps the screen open.
     */
    fun requestDelete() {
        val userBean = UserDbService.getInstance(this@MineStoreGreyDetailDetailActivity).user
        val json = JSONObject()
        json.put("baseToken", userBean.baseToken)
        json.put("companyId", userBean.companyId)
        json.put("operatorId", userBean.id)
        json.put("operatorName", userBean.name)
        json.put("stockMoreId", id_2)

        Logger.d("TAG", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteStore,
            json.toString(), object : OkHttpUtil.HttpCallBack {

                override fun onSuccess(data: JSONObject) {
                    Logger.d("TAG", "data:$data")
                    ToastUtils.showShort(
                        MyApplication.myApplicationContext,
                        "删除成功"
                    )
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("TAG", "error:$meg")
                    ToastUtils.showShort(
                        this@MineStoreGreyDetailDetailActivity,
                        KeyInterface.ERROR
                    )
                }
            })
    }

    //获取传过来的数据
    private fun getData() {
        // Without an "id" extra, id_2 stays "" and idEditAble stays true. Later requests are then
        // sent with an empty id.
        if (intent == null || intent.getStringExtra("id") == null) {
            return
        }
        id_2 = intent.getStringExtra("id")
        idEditAble = intent.getBooleanExtra("idEditAble", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 34. Any other result, including
        // RESULT_OK, causes no reload here, though onResume still reloads.
        if (requestCode == 34 && resultCode == 34) {
            requestData()

        }
    }

}
