/*
 * Shows the details of one follow-up record. onCreate reads the record's label, id, quantity unit
 * and code from the launching Intent, sets up two RecyclerViews, then posts the id with the stored
 * user's baseToken to ApiConfig.requestDetailInfo. The JSON reply goes to getProcessDetailSucceed,
 * which picks one show method by the code in no or, failing that, by the label in xxxDetail. Each
 * show method binds the reply to its own bean with Gson, appends "label：value" lines to textList
 * and comma-separated image URLs to imgList, then calls notifyDataSetChanged on the matching
 * adapter. Both lists are handed to the adapters in initView, so initView has to run before a
 * reply is handled; tapping an image opens ShowIvActivity with that image's URL.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.TDIMGAdapter
import com.talvanix.supersend.adapter.TDTextAdapter
import com.talvanix.supersend.bean.CustomerProcessBean
import com.talvanix.supersend.bean.EasyFollowUpBean
import com.talvanix.supersend.bean.InspectionPackageBean
import com.talvanix.supersend.bean.MakeSureGaoBean
import com.talvanix.supersend.bean.MaterialWarehousingDetailBean
import com.talvanix.supersend.bean.OpenCardBean
import com.talvanix.supersend.bean.OtherDaYangBean
import com.talvanix.supersend.bean.OutFactoryDeliverBean
import com.talvanix.supersend.bean.SameFlowerBean
import com.talvanix.supersend.bean.SameLightBean
import com.talvanix.supersend.bean.StopProcessBean
import com.talvanix.supersend.bean.distribute.ShowDestinationWarehousingBean
import com.talvanix.supersend.bean.setProcessBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_xxxdetail_detail.*
import org.json.JSONObject

/**
 * All screen state lives in the fields below. textList and imgList are only ever appended to, and
 * onCreate sends a single request, so one reply fills them once per activity instance.
 */
class XXXDetailDetailActivity : BaseActivity() {

    /**
     * Taken from the "XXX" extra. It becomes the toolbar title and, when no matches none of the
     * special codes, it is the key of the when in getProcessDetailSucceed, compared as exact text.
     */
    private var xxxDetail = ""  //进度
    /**
     * Taken from the "processId" extra and sent unchanged in the request body; it stays "" when
     * getData's checks fail.
     */
    private var processId = ""
    /**
     * Taken from the "unit" extra. Only showStop appends it to a quantity; every other show method
     * takes the unit from its own bean.
     */
    private var unit = "" //数量单位
    /**
     * Taken from the "no" extra. The values "C025", "P025", "W025" and "P102" take routing away
     * from xxxDetail.
     */
    private var no = ""
    /**
     * A single Gson instance shared by every show method.
     */
    private var gson: Gson = Gson()
    /**
     * Image URLs behind rvIMGDetailTD. The click listener in initView indexes this list with the
     * adapter position, so its order has to match the order the adapter shows.
     */
    private var imgList = mutableListOf<String>()
    /**
     * Display lines behind rvDetailTD. An empty string is used on purpose as a blank separator
     * between groups of lines.
     */
    private var textList = mutableListOf<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xxxdetail_detail)
        // getData has to run first: initView uses xxxDetail as the toolbar title and the request
        // sends processId.
        getData()
        // The adapters are attached before the request goes out because every show method calls
        // notifyDataSetChanged on them when the reply arrives.
        initView()
        // The field is passed in explicitly; inside the method the parameter of the same name
        // shadows it.
        requestProcessDetail(processId)

    }

    /**
     * 请求跟进详情
     */
    private fun requestProcessDetail(processId: String) {
        // The request body carries exactly two keys, baseToken from the user stored through
        // UserDbService and processId.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("processId", processId)
        Logger.d("processDetail", "json:" + json.toString())
        val instance = OkHttpUtil.getInstance()
        val requestDetailInfo = ApiConfig.requestDetailInfo
        // On success the whole reply object is handed on; on error the message is only logged and
        // a short toast shows KeyInterface.ERROR, so no line or image is added.
        instance.postJson(requestDetailInfo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:" + data.toString())
                // The show methods read the fields under the reply's result object, and showStop
                // goes one level further into result.content.
                getProcessDetailSucceed(data)
            }

            override fun onError(meg: String?) {
                Logger.d(
                    "processDetail",
                    "error:" + meg
                )
                ToastUtils.showShort(this@XXXDetailDetailActivity, KeyInterface.ERROR)
            }
        })

    }

    private fun getProcessDetailSucceed(data: JSONObject) {
        // The code in no is checked before the label: "C025", "P025" and "W025" all go to
        // showOtherDaYang and "P102" goes to showEasyDetail, whatever xxxDetail holds. Only when
        // no is none of these does the when on the label run.
        if (no=="C025"||no=="P025"||no=="W025"){
            showOtherDaYang(data!!)
        }else if (no=="P102"){
            showEasyDetail(data!!)
        }else {
            // The label is matched as exact text, brackets included, so "开卡" goes to showOpenCard,
            // while a label with a single different character ends in the else branch.
            when (xxxDetail) {
                "自定义" -> {
                    showCustomer(data!!)
                }
                "同花位对比(印好了)" -> {
                    showSameFlower(data!!)
                }
                "开卡" -> {
                    showOpenCard(data!!)
                }
                "下机样对比", "同光源对比(打好了)" -> {
                    //同光源
                    showSameLight(data!!)
                }
                "坯定", "成定", "中定" -> {
                    //成定 中定 坯定
                    showXSet(data!!)
                }
                "中止" -> {
                    //中止
                    showStop(data!!)
                }
                "确认稿片(拿到资料)" -> {
                    //确认稿片(拿到资料)
                    showMakeSureGao(data!!)
                }
                "原料入仓" -> {
                    //原料入仓
                    showMaterialWarehousing(data!!)
                }
                "入仓" -> {
                    showDestinationWarehousing(data!!)
                }
                "出厂发货" -> {
                    showOutFactoryDeliver(data!!)
                }
                "成检包装" ->{
                    showInspectionPackage(data!!)
                }
                else -> {
                    // Any label not listed here is shown the same way as "自定义", through
                    // showCustomer, which reads only name, colorPrintNo, remark, operatorName and
                    // images.
                    showCustomer(data!!)
                }
            }
        }
    }

    /**
     *  展示简易跟进详情
     */
    private fun showEasyDetail(data: JSONObject) {
        // Every show method follows this pattern: the reply is turned back into a string so Gson
        // can bind it to the bean, one line is added per filled field in a fixed order that is the
        // on-screen order, the text adapter is refreshed, and then the images are split and added.
        var bean = gson.fromJson<EasyFollowUpBean>(data.toString(), EasyFollowUpBean::class.java)
        // The title is checked with the function form isNotNull(x) and the remark with the
        // extension form; both come from com.talvanix.supersend.top.
        if(isNotNull(bean.result.title)){
            textList.add("跟进标题：${bean.result.title}")
        }
        if(bean.result.remark.isNotNull()){
            textList.add("跟进内容：${bean.result.remark}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        // The text adapter is refreshed even when no line was added, for example when the reply
        // has none of the three fields.
        rvDetailTD.adapter.notifyDataSetChanged()
        // The images string is split on commas, so "a.jpg,b.jpg" adds two URLs in that order. The
        // image adapter is refreshed only inside this branch, so a reply without images leaves
        // that list as it was.
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     *  同光源对比(打好了)
     */
    private fun showSameLight(data: JSONObject) {
        // The 同光源 and 下机样 replies both come here. The two bias fields, the remark and the operator
        // each produce a line only when non-null and non-empty, in that order.
        var bean = gson.fromJson<SameLightBean>(data.toString(), SameLightBean::class.java)
        if(bean.result.shadeBias!=null&&bean.result.shadeBias.length>0){
            textList.add("色光偏向：${bean.result.shadeBias}")
        }
        if(bean.result.colorSampleBias!=null&&bean.result.colorSampleBias.length>0){
            textList.add("色样偏向：${bean.result.colorSampleBias}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    private fun showOtherDaYang(data: JSONObject) {
        // This is reached only through the C025/P025/W025 codes, whatever the label says. The
        // record's name comes first as 进度, followed by cloth condition, defects with their count,
        // remark and operator.
        var bean = gson.fromJson<OtherDaYangBean>(data.toString(), OtherDaYangBean::class.java)
        if(bean.result.name!=null&&bean.result.name.length>0){
            textList.add("进度：${bean.result.name}")
        }
        if(bean.result.clothLevel!=null&&bean.result.clothLevel.length>0){
            textList.add("布面情况：${bean.result.clothLevel}")
        }
        if(bean.result.defect!=null&&bean.result.defect.length>0){
            textList.add("瑕疵及数量：${bean.result.defect}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }


    /**
     * 同花位对比(印好了)
     */
    private fun showSameFlower(data: JSONObject) {
        var bean = gson.fromJson<SameFlowerBean>(data.toString(), SameFlowerBean::class.java)
        // size is compared with "" rather than checked by length; for a non-null string the effect
        // is the same.
        if (bean.result.size != null &&bean.result.size != ""){
            textList.add("尺寸：${bean.result.size}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 确认稿片(拿到资料)
     */
    private fun showMakeSureGao(data: JSONObject) {
        // The lines are added in the order pattern similarity, return position (回位), remark,
        // operator.
        var bean = gson.fromJson<MakeSureGaoBean>(data.toString(), MakeSureGaoBean::class.java)
        if(bean.result.patternSimilarity!=null&&bean.result.patternSimilarity.length>0){
            textList.add("花型相似度：${bean.result.patternSimilarity}")
        }
        if(bean.result.returnPosition!=null&&bean.result.returnPosition.length>0){
            textList.add("回位：${bean.result.returnPosition}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    private fun showDestinationWarehousing(data: JSONObject) {
        var bean = gson.fromJson<ShowDestinationWarehousingBean>(data.toString(), ShowDestinationWarehousingBean::class.java)
        // materialName is added with no null check, and a Kotlin template prints a null value as
        // "null", so this line is always present.
        textList.add("原料：${bean.result.materialName}")
        var str = ""
        // Level codes map "1" to 一等品 (first grade), "2" to 二等品 (second grade) and "3" to 次品
        // (defective). Any other code, null included, leaves str empty, and the 等级 line is then
        // skipped.
        when(bean.result.level){
            "1" -> {
                str = "一等品"
            }
            "2" -> {
                str = "二等品"
            }
            "3" -> {
                str = "次品"
            }
        }
        if (str != ""){
            textList.add("等级：$str")
        }
        // The quantity line is built in steps, and this local data shadows the method parameter.
        // For example kgMeter "100", unit "kg", billingKgMeter "98" and billingUnit "kg" give
        // "数量：100kg  账单联：98kg". With kgMeter empty, the line starts directly with the two spaces
        // and the billing part.
        var data = ""
        if (bean.result.kgMeter != null &&bean.result.kgMeter.length>0){
            data = "数量：${bean.result.kgMeter}${bean.result.unit}"
        }
        if (bean.result.billingKgMeter.isNotNull()){
            data = "$data  账单联：${bean.result.billingKgMeter}"
        }
        if (bean.result.billingUnit.isNotNull()){
            data = "$data${bean.result.billingUnit}"
        }
        // The line is added even when none of its three parts was set, and that adds an empty
        // entry.
        textList.add(data)
        if(bean.result.volume!=null&&bean.result.volume.length>0){
            textList.add("匹数：${bean.result.volume}")
        }
        if(bean.result.vatNo!=null&&bean.result.vatNo.length>0){
            textList.add("批号：${bean.result.vatNo}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 原料入仓
     */
    private fun showMaterialWarehousing(data: JSONObject) {
        var bean = gson.fromJson<MaterialWarehousingDetailBean>(data.toString(), MaterialWarehousingDetailBean::class.java)
        // This mirrors the 入仓 layout, but material, level, volume, quantity, gram weight, batch
        // number, remark and operator follow in their own order.
        textList.add("原料：${bean.result.materialName}")
        var str = ""
        when(bean.result.level){
            "1" -> {
                str = "一等品"
            }
            "2" -> {
                str = "二等品"
            }
            "3" -> {
                str = "次品"
            }
        }
        // Unlike showDestinationWarehousing, this line is added whatever str holds, so an unknown
        // level code shows "等级：" with nothing after it.
        textList.add("等级：$str")
        if(bean.result.volume!=null&&bean.result.volume.length>0){
            textList.add("匹数：${bean.result.volume}")
        }
        if(bean.result.kgMeter!=null&&bean.result.kgMeter.length>0){
            textList.add("数量：${bean.result.kgMeter}${bean.result.unit}")
        }
        // grams takes priority over gram: gram is shown only when grams fails isNotNull. Both
        // appear under 克重 with no unit appended.
        if (bean.result.grams.isNotNull()){
            textList.add("克重：${bean.result.grams}")
        }else if (bean.result.gram.isNotNull()){
            textList.add("克重：${bean.result.gram}")
        }
        if(bean.result.vatNo!=null&&bean.result.vatNo.length>0){
            textList.add("批号：${bean.result.vatNo}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 出厂发货
     */
    private fun showOutFactoryDeliver(data: JSONObject) {
        var bean = gson.fromJson<OutFactoryDeliverBean>(data.toString(), OutFactoryDeliverBean::class.java)
        // Each stockList entry becomes one block of lines closed by a blank line. index + 1
        // numbers the products from 1 in list order.
        for ((index, item) in bean.result.stockList.withIndex()){
            if (item.materialType != null){
                when(item.materialType){
                    "1" -> {

                    }
                    "2" -> {

                    }
                    "3" -> {

                    }
                }
            }
            // Same level mapping as elsewhere: "1", "2" and "3" become 一等品, 二等品 and 次品, and any
            // other code leaves leave empty.
            var leave = ""
            when(item.level){
                "1" -> {
                    leave = "一等品"
                }
                "2" -> {
                    leave = "二等品"
                }
                "3" -> {
                    leave = "次品"
                }
            }
            // A finished product (materialType "3"). colorNo and printNo are checked only for
            // null, so an empty string still adds "色号，". For example colorNo "A1", printNo null
            // and level "1" at index 0 give "产品1：成品，色号A1，一等品".
            if (item.materialType == "3"){
                var data = ""
                if (item.colorNo != null){
                    data = "色号${item.colorNo}，"
                }
                if (item.printNo != null){
                    data += "花号${item.printNo}，"
                }
                data = "产品${index+1}：成品，$data$leave"
                textList.add(data)
            }
            // A semi-finished product (materialType "2"). addSoft "0" gives 未加软 and any other
            // non-empty value gives 加软. For example background "红", addSoft "1" and level "2" at
            // index 1 give "产品2：半成品，红，加软，二等品". A type "1" or unknown entry gets no header line,
            // only the count lines below.
            if (item.materialType == "2"){
                var data = ""
                if (item.backgroundColor != null && item.backgroundColor != ""){
                    data = "${item.backgroundColor}，"
                }
                var soft = ""
                if (item.addSoft != null && item.addSoft != ""){
                    soft = "加软，"
                    if (item.addSoft == "0"){
                        soft = "未加软，"
                    }
                }
                data = "产品${index+1}：半成品，$data$soft$leave"
                textList.add(data)
            }
            // Vat count, volume, quantity and price each produce a line only when non-null and
            // non-empty, and they appear in that order within the product's block.
            if(item.vatNumber!=null&&item.vatNumber.length>0){
                textList.add("缸数：${item.vatNumber}")
            }
            if(item.volume!=null&&item.volume.length>0){
                textList.add("匹数：${item.volume}")
            }
            if(item.kgMeter!=null&&item.kgMeter.length>0){
                textList.add("数量：${item.kgMeter}${item.unit}")
            }
            if(item.price!=null&&item.price.length>0){
                // The price label carries each entry's own unit, so unit "kg" gives "更新加工费(元/kg)："
                // followed by the price.
                textList.add("更新加工费(元/${item.unit})：${item.price}")
            }
            // The blank separator is added after every product, the last one included, so the
            // order-level lines below always start after a gap.
            textList.add("")
        }
        // The order-level fields follow the products: remark, the miscellaneous fee zaPrice,
        // discountPrice, then the operator.
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        if(bean.result.zaPrice!=null&&bean.result.zaPrice.length>0){
            textList.add("+杂费(元)：${bean.result.zaPrice}")
        }
        if(bean.result.discountPrice!=null&&bean.result.discountPrice.length>0){
            textList.add("+优惠(元)：${bean.result.discountPrice}")
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }

        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 开卡
     */
    private fun showOpenCard(data: JSONObject) {
        // The 开卡 reply gives header lines (color/print number, vat count, remark), a blank line,
        // one block per cardList entry, then the operator and the images.
        var bean = gson.fromJson<OpenCardBean>(data.toString(), OpenCardBean::class.java)
        if(bean.result.colorPrintNo!=null&&bean.result.colorPrintNo.length>0){
            var text = ""
            // technologyType "1" labels the value 色号; any other value, null included, labels it
            // 底色/花号.
            if(bean.result.technologyType == "1"){
                text = "色号："
            }else{
                text = "底色/花号："
            }
            textList.add("$text${bean.result.colorPrintNo}")
        }
        if(bean.result.vatNumber!=null&&bean.result.vatNumber.length>0){
            textList.add("缸数：${bean.result.vatNumber}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        // This blank line is always added, so it appears even when cardList is null or empty.
        textList.add("")
        if (bean.result.cardList != null){
            for( i in 0 until bean.result.cardList.size){
                // name, type and level each default to empty. type and level carry their own
                // leading space, so productName "布A", materialType "1" and level "1" give "原料1：布A
                // 坯布 一等品". An unknown code simply drops that part.
                var name = ""
                if (bean.result.cardList[i].productName != null){
                    name = bean.result.cardList[i].productName
                }
                var type = ""
                if(bean.result.cardList[i].materialType != null){
                    when(bean.result.cardList[i].materialType){
                        "1" -> type = " 坯布"
                        "2" -> type = " 半成品"
                        "3" -> type = " 成品"

                    }
                }
                var level = ""
                if(bean.result.cardList[i].level != null){
                    when(bean.result.cardList[i].level){
                        "1" -> level = " 一等品"
                        "2" -> level = " 二等品"
                        "3" -> level = " 次品"
                    }
                }
                Logger.d("test","name:$name")
                Logger.d("test","type:$type")
                Logger.d("test","level:$level")
                textList.add("原料${i + 1}：$name$type$level")
                // Quantity (with the card's own unit) and volume are each shown only when
                // non-empty, and a blank line closes every card.
                if (bean.result.cardList[i].kgMeter != null && bean.result.cardList[i].kgMeter.length > 0){
                    textList.add("数量：${bean.result.cardList[i].kgMeter}${bean.result.cardList[i].unit}")
                }
                if (bean.result.cardList[i].volume != null && bean.result.cardList[i].volume.length > 0){
                    textList.add("匹数：${bean.result.cardList[i].volume}")
                }
                textList.add("")
            }
        }
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD?.adapter?.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 成检包装
     */
    private fun showInspectionPackage(data: JSONObject) {
        // The 成检包装 reply: the header lines and a blank line, then up to three grade blocks read
        // from result.content, then the operator and the images from result.
        var bean = gson.fromJson<InspectionPackageBean>(data.toString(), InspectionPackageBean::class.java)
        if(bean.result.colorPrintNo!=null&&bean.result.colorPrintNo.length>0){
            var text = ""
            if(bean.result.technologyType == "1"){
                text = "色号："
            }else{
                text = "底色/花号："
            }
            textList.add("$text${bean.result.colorPrintNo}")
        }
        if(bean.result.remark!=null&&bean.result.remark.length>0){
            textList.add("备注：${bean.result.remark}")
        }
        textList.add("")
        // run makes content the receiver, so this.xxx reads fields of content, while textList
        // still refers to the activity's list.
        bean.result.content.run {
            // A grade block is shown only when kgMeter1 is non-null and non-empty. The blocks for
            // grades 2 and 3 below follow the same rules on the fields ending in 2 and 3, and they
            // start with a blank line to separate them from the block before.
            if (this.kgMeter1 != null){
                if (this.kgMeter1.length >0){
                    textList.add("一等品")
                    if (isNotNull(this.vatNo1)){
                        textList.add("缸号：${this.vatNo1}")
                    }
                    if (this.vatQuantity1 != null && this.vatQuantity1 != ""){
                        textList.add("缸数：${this.vatQuantity1}")
                    }
                    // Once a block is shown, 匹数 and 数量 are always added. The unit comes from
                    // content.unit, which is shared by all three grades.
                    textList.add("匹数：${this.volume1}")
                    textList.add("数量：${this.kgMeter1}${this.unit}")
                    // Width choice: when widthShowType1 is set, "1" with width1 present shows
                    // centimetres, and otherwise the inch bounds are used. When no show type is
                    // set, the inch bounds win over width1. The bounds are joined with no
                    // separator, so min 58 and max 60 give 门幅：58"60".
                    var width = ""
                    if (isNotNull(this.widthShowType1)){
                        if (this.widthShowType1 == "1" && isNotNull(this.width1)){
                            width = "门幅：${this.width1}cm "
                        }else if(isNotNull(this.minWidthInch1) || isNotNull(this.maxWidthInch1)){
                            width += "门幅："
                            if (isNotNull(this.minWidthInch1)){
                                width += "${this.minWidthInch1}\""
                            }
                            if (isNotNull(this.maxWidthInch1)){
                                width += "${this.maxWidthInch1}\""
                            }
                        }
                    }else if(isNotNull(this.minWidthInch1) || isNotNull(this.maxWidthInch1)){
                        width += "门幅："
                        if (isNotNull(this.minWidthInch1)){
                            width += "${this.minWidthInch1}\""
                        }
                        if (isNotNull(this.maxWidthInch1)){
                            width += "${this.maxWidthInch1}\""
                        }
                    }else{
                        if (isNotNull(this.width1)){
                            width = "门幅：${this.width1}cm"
                        }
                    }
                    // width is added whatever branch ran, so an empty entry appears when no branch
                    // set it.
                    textList.add(width)

                    // Gram weight choice: gramsShowType1 "1" with grams1 present shows g/m², and
                    // otherwise gram1 is shown in g/m. Without a show type, grams1 is tried before
                    // gram1. For example grams1 "200" gives 克重：200g/m². The line is added even
                    // when it stays empty.
                    var grams = ""
                    if (isNotNull(this.gramsShowType1)){
                        if (this.gramsShowType1 == "1" && isNotNull(this.grams1)){
                            grams = "克重：${this.grams1}g/m²"
                        }else if(isNotNull(this.gram1)){
                            grams = "克重：${this.gram1}g/m"
                        }
                    }else if(isNotNull(this.grams1)){
                        grams = "克重：${this.grams1}g/m²"
                    }else if(isNotNull(this.gram1)){
                        grams = "克重：${this.gram1}g/m"
                    }
                    textList.add(grams)
                }
            }
            // Second-grade block (二等品): same width and gram rules as above, applied to the fields
            // ending in 2.
            if (this.kgMeter2 != null){
                if (this.kgMeter2.length >0){
                    textList.add("")
                    textList.add("二等品")
                    if (isNotNull(this.vatNo2)){
                        textList.add("缸号：${this.vatNo2}")
                    }
                    if (this.vatQuantity2 != null && this.vatQuantity2 != ""){
                        textList.add("缸数：${this.vatQuantity2}")
                    }
                    textList.add("匹数：${this.volume2}")
                    textList.add("数量：${this.kgMeter2}${this.unit}")
                    var width = ""
                    if (isNotNull(this.widthShowType2)){
                        if (this.widthShowType2 == "1" && isNotNull(this.width2)){
                            width = "门幅：${this.width2}cm "
                        }else if(isNotNull(this.minWidthInch2) || isNotNull(this.maxWidthInch2)){
                            width += "门幅："
                            if (isNotNull(this.minWidthInch2)){
                                width += "${this.minWidthInch2}\""
                            }
                            if (isNotNull(this.maxWidthInch2)){
                                width += "${this.maxWidthInch2}\""
                            }
                        }
                    }else if(isNotNull(this.minWidthInch2) || isNotNull(this.maxWidthInch2)){
                        width += "门幅："
                        if (isNotNull(this.minWidthInch2)){
                            width += "${this.minWidthInch2}\""
                        }
                        if (isNotNull(this.maxWidthInch2)){
                            width += "${this.maxWidthInch2}\""
                        }
                    }else{
                        if (isNotNull(this.width2)){
                            width = "门幅：${this.width2}cm"
                        }
                    }
                    textList.add(width)

                    var grams = ""
                    if (isNotNull(this.gramsShowType2)){
                        if (this.gramsShowType2 == "1" && isNotNull(this.grams2)){
                            grams = "克重：${this.grams2}g/m²"
                        }else if(isNotNull(this.gram2)){
                            grams = "克重：${this.gram2}g/m"
                        }
                    }else if(isNotNull(this.grams2)){
                        grams = "克重：${this.grams2}g/m²"
                    }else if(isNotNull(this.gram2)){
                        grams = "克重：${this.gram2}g/m"
                    }
                    textList.add(grams)
                }
            }
            // Defective block (次品): same rules applied to the fields ending in 3.
            if (this.kgMeter3 != null){
                if (this.kgMeter3.length >0){
                    textList.add("")
                    textList.add("次品")
                    if (isNotNull(this.vatNo3)){
                        textList.add("缸号：${this.vatNo3}")
                    }
                    if (this.vatQuantity3 != null && this.vatQuantity3 != ""){
                        textList.add("缸数：${this.vatQuantity3}")
                    }
                    textList.add("匹数：${this.volume3}")
                    textList.add("数量：${this.kgMeter3}${this.unit}")
                    var width = ""
                    if (isNotNull(this.widthShowType3)){
                        if (this.widthShowType3 == "1" && isNotNull(this.width3)){
                            width = "门幅：${this.width3}cm "
                        }else if(isNotNull(this.minWidthInch3) || isNotNull(this.maxWidthInch3)){
                            width += "门幅："
                            if (isNotNull(this.minWidthInch3)){
                                width += "${this.minWidthInch3}\""
                            }
                            if (isNotNull(this.maxWidthInch3)){
                                width += "${this.maxWidthInch3}\""
                            }
                        }
                    }else if(isNotNull(this.minWidthInch3) || isNotNull(this.maxWidthInch3)){
                        width += "门幅："
                        if (isNotNull(this.minWidthInch3)){
                            width += "${this.minWidthInch3}\""
                        }
                        if (isNotNull(this.maxWidthInch3)){
                            width += "${this.maxWidthInch3}\""
                        }
                    }else{
                        if (isNotNull(this.width3)){
                            width = "门幅：${this.width3}cm"
                        }
                    }
                    textList.add(width)

                    var grams = ""
                    if (isNotNull(this.gramsShowType3)){
                        if (this.gramsShowType3 == "1" && isNotNull(this.grams3)){
                            grams = "克重：${this.grams3}g/m²"
                        }else if(isNotNull(this.gram3)){
                            grams = "克重：${this.gram3}g/m"
                        }
                    }else if(isNotNull(this.grams3)){
                        grams = "克重：${this.grams3}g/m²"
                    }else if(isNotNull(this.gram3)){
                        grams = "克重：${this.gram3}g/m"
                    }
                    textList.add(grams)
                }
            }
            // content.remark is preceded by a blank line so it stands apart from the last grade
            // block.
            if(this.remark != null && this.remark.length > 0){
                textList.add("")
                textList.add("备注：${this.remark}")
            }
        }
        // The operator and the images are read from result, not from content.
        if(bean.result.operatorName!=null&&bean.result.operatorName.isNotNull()){
            textList.add("操作人：${bean.result.operatorName}")
        }
        rvDetailTD.adapter.notifyDataSetChanged()
        if(bean.result.images!=null&&bean.result.images.length>0){
            val imgs = bean.result.images.split(",")
            for (item in imgs){
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     *  中定、成定、坯定  跟进详情
     */
    private fun showXSet(data: JSONObject) {
        // The whole reply is logged before parsing; the 坯定, 成定 and 中定 labels all share this
        // layout.
        Logger.d("test", "成定中定坯定 " + " data:" + data)
        var bean = gson.fromJson<setProcessBean>(data.toString(), setProcessBean::class.java)
        //缸数
        if (bean.result.vatNumber != null && bean.result.vatNumber.length > 0) {
            textList.add("缸数：" + bean.result.vatNumber)
        }
        //色号 或 底色/花号
        if (bean.result.colorPrintNo != null && bean.result.colorPrintNo.length > 0) {
            var text = ""
            if(bean.result.technologyType == "1"){
                text = "色号："
            }else{
                text = "底色/花号："
            }
            textList.add("$text" + bean.result.colorPrintNo)
        }
            // Width handling: width, widthRequire, minWidthInch and maxWidthInch are
            // comma-separated lists matched by position. With widthShowType set, "1" plus width
            // gives the cm list and otherwise the inch list; with no show type set, the inch list
            // is tried before the cm list.
            var width = ""
            if (bean.result.widthShowType.isNotNull()){
                if (bean.result.widthShowType == "1" && bean.result.width.isNotNull()){
                    // For the cm list each widthRequire entry is put in front of the width at the
                    // same position. width "150,160" with widthRequire holding only "≥" gives
                    // "≥150,160,"; the second position has no prefix because b has one entry.
                    val a = bean.result.width!!.split(",")
                    val b = bean.result.widthRequire.orEmpty().split(",")
                    for(i in a.indices){
                        var data = ""
                        if (b.size > i && b[i].isNotNull()){
                            data += b[i]
                        }
                        if (a.size > i && a[i].isNotNull()){
                            data += a[i]
                        }
                        data += ","
                        width += data
                    }
                    // split always returns at least one element, so the loop runs at least once
                    // and width ends with a comma; substring drops that last comma, giving
                    // 门幅(cm)：≥150,160 for the example above.
                    width = width.substring(0,width.length -1)
                    width = "门幅(cm)：$width"
                }else if(bean.result.minWidthInch.isNotNull() || bean.result.maxWidthInch.isNotNull()){
                    // For the inch list the loop runs over minWidthInch's positions only, so max
                    // entries beyond min's count are dropped. With min "58,60" and max "60,62" the
                    // result is 门幅(in.)：58"60",60"62". A null min becomes one empty entry, so at
                    // most the first max value can appear.
                    val a = bean.result.minWidthInch.orEmpty().split(",")
                    val b = bean.result.maxWidthInch.orEmpty().split(",")
                    for(i in a.indices){
                        var data = ""
                        if (a.size > i && a[i].isNotNull()){
                            data += "${a[i]}\""
                        }
                        if (b.size > i && b[i].isNotNull()){
                            data += "${b[i]}\""
                        }
                        data += ","
                        width += data
                    }
                    width = width.substring(0,width.length -1)
                    width = "门幅(in.)：$width"
                }
            }else if(bean.result.minWidthInch.isNotNull() || bean.result.maxWidthInch.isNotNull()){
                val a = bean.result.minWidthInch.orEmpty().split(",")
                val b = bean.result.maxWidthInch.orEmpty().split(",")
                for(i in a.indices){
                    var data = ""
                    if (a.size > i && a[i].isNotNull()){
                        data += "${a[i]}\""
                    }
                    if (b.size > i && b[i].isNotNull()){
                        data += "${b[i]}\""
                    }
                    data += ","
                    width += data
                }
                width = width.substring(0,width.length -1)
                width = "门幅(in.)：$width"
            }else if(bean.result.width.isNotNull()){
                val a = bean.result.width!!.split(",")
                val b = bean.result.widthRequire.orEmpty().split(",")
                for(i in a.indices){
                    var data = ""
                    if (b.size > i && b[i].isNotNull()){
                        data += b[i]
                    }
                    if (a.size > i && a[i].isNotNull()){
                        data += a[i]
                    }
                    data += ","
                    width += data
                }
                width = width.substring(0,width.length -1)
                width = "门幅(cm)：$width"
            }
            // width is added even when it stays empty, which happens when widthShowType is set but
            // neither of its branches matched.
            textList.add(width)

        //克重
        var grams = ""
        // Same gram rule as for the inspection packaging, but the unit moves into the label:
        // 克重(g/m²) for grams and 克重(g/m) for gram.
        if (bean.result.gramsShowType.isNotNull()){
            if (bean.result.gramsShowType == "1" && bean.result.grams.isNotNull()){
                grams = "克重(g/m²)：${bean.result.grams}"
            }else if (bean.result.gram.isNotNull()){
                grams = "克重(g/m)：${bean.result.gram}"
            }
        }else if (bean.result.grams.isNotNull()){
            grams = "克重(g/m²)：${bean.result.grams}"
        }else if (bean.result.gram.isNotNull()){
            grams = "克重(g/m)：${bean.result.gram}"
        }
        textList.add(grams)

        //烫缩（缩水率）
        if(bean.result.shrinkageRate.isNotNull()){
            textList.add("烫缩（缩水率）：${bean.result.shrinkageRate}")
        }

        //色牢度自测
        if (bean.result.colorFastness.isNotNull()){
            textList.add("色牢度自测：${bean.result.colorFastness}")
        }

        //备注
        if (bean.result.remark != null && bean.result.remark.length > 0) {
            textList.add("备注：" + bean.result.remark)
        }

        if (bean.result.operatorName != null && bean.result.operatorName.isNotNull()) {
            textList.add("操作人：${bean.result.operatorName}")
        }

        rvDetailTD.adapter.notifyDataSetChanged()
        if (bean.result.images != null && bean.result.images.length > 0) {
            val imgs = bean.result.images.split(",")
            for (item in imgs) {
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 展示自定义工艺
     */
    private fun showCustomer(data: JSONObject) {
        // Used for "自定义" and for every label getProcessDetailSucceed doesn't list, so this method
        // has to handle replies of any shape that Gson can bind to CustomerProcessBean.
        var bean = gson.fromJson<CustomerProcessBean>(data.toString(), CustomerProcessBean::class.java)
        //进度
        if (bean.result.name != null && bean.result.name.length > 0) {
            textList.add("进度：" + bean.result.name)
        }

        //色号 或 底色/花号
        if (bean.result.colorPrintNo != null && bean.result.colorPrintNo.length > 0) {
            var text = ""
            if(bean.result.technologyType == "1"){
                text = "色号："
            }else{
                text = "底色/花号："
            }
            textList.add("$text" + bean.result.colorPrintNo)
        }

        //备注
        if (bean.result.remark != null && bean.result.remark.length > 0) {
            textList.add("备注：" + bean.result.remark)
        }

        if (bean.result.operatorName != null && bean.result.operatorName.isNotNull()) {
            textList.add("操作人：${bean.result.operatorName}")
        }

        rvDetailTD.adapter.notifyDataSetChanged()
        if (bean.result.images != null && bean.result.images.length > 0) {
            val imgs = bean.result.images.split(",")
            for (item in imgs) {
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 展示中止跟进项
     */
    private fun showStop(data: JSONObject) {
        // The 中止 reply keeps its fields under result.content with the suffix Stop. Only
        // operatorName is read from result itself.
        var bean = gson.fromJson<StopProcessBean>(data.toString(), StopProcessBean::class.java)

        //缸数
        if (bean.result.content.vatQuantityStop != null && bean.result.content.vatQuantityStop.length > 0) {
            textList.add("缸数：" + bean.result.content.vatQuantityStop)
        }

        //等级
        if (bean.result.content.levelStop != null && bean.result.content.levelStop.length > 0) {
            // levelStop is shown as it arrives; it is not mapped to 一等品/二等品/次品 the way the other
            // methods map their level codes.
            textList.add("等级：" + bean.result.content.levelStop)
        }

        //是否加软
        if (bean.result.content.addSoftStop != null && bean.result.content.addSoftStop.length > 0) {
            // addSoftStop "0" shows 未加软, and any other non-empty value shows 加软.
            if (bean.result.content.addSoftStop == "0") {
                textList.add("是否加软：未加软")
            } else {
                textList.add("是否加软：加软")
            }
        }

        //颜色
        if (bean.result.content.colorStop != null && bean.result.content.colorStop.length > 0) {
            textList.add("颜色：" + bean.result.content.colorStop)
        }

        //匹数
        if (bean.result.content.volumeStop != null && bean.result.content.volumeStop.length > 0) {
            textList.add("匹数：" + bean.result.content.volumeStop)
        }

        //数量
        if (bean.result.content.kgMeterStop != null && bean.result.content.kgMeterStop.length > 0) {
            // The unit here is the activity's unit field from the Intent, not a field of the bean.
            textList.add("数量：" + bean.result.content.kgMeterStop + unit)
        }

        //备注
        if (bean.result.content.remark != null && bean.result.content.remark.length > 0) {
            textList.add("备注：" + bean.result.content.remark)
        }

        if (bean.result.operatorName != null && bean.result.operatorName.isNotNull()) {
            textList.add("操作人：${bean.result.operatorName}")
        }

        rvDetailTD.adapter.notifyDataSetChanged()
        //图片
        if (bean.result.content.images != null && bean.result.content.images.length > 0) {
            val imgs = bean.result.content.images.split(",")
            for (item in imgs) {
                imgList.add(item)
            }
            rvIMGDetailTD.adapter.notifyDataSetChanged()
        }


    }

    private fun initView() {
        // Makes the status bar transparent and titles the toolbar with xxxDetail, which getData
        // has already set.
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, xxxDetail)

        rvDetailTD.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter receives textList itself and the flag true; what the flag changes is up to
        // TDTextAdapter.
        rvDetailTD.adapter = TDTextAdapter(this, textList,true)

        rvIMGDetailTD.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = TDIMGAdapter(this, imgList)
        rvIMGDetailTD.adapter = adapter
        // A tap sends the URL at that position to ShowIvActivity, along with the "flag" extra set
        // to "url".
        adapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@XXXDetailDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList[position])
                startActivity(intent)


            }


        })
    }

    private fun getData() {
        // The fields are set only when XXX, processId and unit are all present. If any one of them
        // is missing, all four fields keep "", and the request then goes out with an empty
        // processId.
        if (intent != null &&
                intent.getStringExtra("XXX") != null &&
                intent.getStringExtra("processId") != null &&
                intent.getStringExtra("unit") != null
        ) {
            xxxDetail = intent.getStringExtra("XXX")
            processId = intent.getStringExtra("processId")
            unit = intent.getStringExtra("unit")
            // no is read only inside this branch and isn't part of the presence check above.
            no = intent.getStringExtra("no")
        }


    }


}
