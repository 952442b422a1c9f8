/*
 * Lets the user pick a customer label template, set a copy count and print one or more samples
 * with it. onCreate reads the samples and a preselected template id from the intent, then builds
 * the grouped template list with LabelSelectAdapter. It then posts a request for the company's
 * label groups and marks the matching template when the response arrives. showPreView makes a
 * given template the current one and loads its preview image. Tapping next either opens
 * BlueToothConnectActivity or starts a background thread that runs executePrint per sample,
 * filling each tag item's tagContent from the sample before topPrint.
 */
package com.talvanix.supersend.activity.view.sample

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.supersend.adapter.LabelSelectAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.bean.LabelSelectBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.printStatus
import com.talvanix.supersend.top.topPrint
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.utils.WidthGramsUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

class SampleBlueToothPrintCustomActivity : BaseActivity() {
    private var adapter: LabelSelectAdapter? = null
    private var colorNoPosition = 0
    /**
     * Template used for printing. It is null until the server response matches labelCustomizeId or
     * showPreView runs, and the next button does nothing while it is null.
     */
    internal var selectedCustomerLabelBean: CustomerLabelBean? = null
    /**
     * Samples to print, filled by getData from the "bean" extra or replaced wholesale by the
     * "list" extra.
     */
    internal var printList: MutableList<AddNewSampleBean> = ArrayList()
    /**
     * The same list instance is handed to the adapter in initView, so items added in onSuccess
     * appear once notifyDataSetChanged runs.
     */
    private var mList: MutableList<LabelSelectBean.ResultBean> = ArrayList()
    private var labelCustomizeId: String = ""
    private var tagName: String = ""
    /**
     * Copies per sample passed to topPrint. It starts at 1 and is changed only by
     * selectPrintNumber, always to a positive Int.
     */
    private var printNumber = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_bule_tooth_print_custom)
        // Intent data must be read before requestData, whose callback matches templates against
        // labelCustomizeId. initView must run before it so the adapter exists when the response
        // arrives.
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        val intent = intent
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("labelCustomizeId") != null) {
            labelCustomizeId = intent.getStringExtra("labelCustomizeId")
        }
        if (intent.getSerializableExtra("bean") != null) {
            // When both extras are present, the "list" extra below replaces printList, so this
            // single bean is dropped. For example, a bean plus a list of three samples prints
            // three.
            val intentBean = intent.getSerializableExtra("bean") as AddNewSampleBean
            printList.add(intentBean)
        }
        if (intent.getSerializableExtra("list") != null) {
            printList = intent.getSerializableExtra("list") as MutableList<AddNewSampleBean>
        }
        // Read here but not used elsewhere in this class; defaults to 0.
        colorNoPosition = intent.getIntExtra("colorNoPosition", 0)
    }

    private fun requestData() {
        val json = JSONObject()
        // Token and company come from the stored user, and tagType is sent as a fixed value.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("tagType", "2")
        Logger.d("label", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomerLabelGrouping, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("label", "data:$data")
                val bean = Gson().fromJson(data.toString(), LabelSelectBean::class.java)
                // addAll appends, so a second call would duplicate groups. requestData only runs
                // once, from onCreate.
                mList.addAll(bean.result)

                // Marks every template whose id equals labelCustomizeId. If several match, the
                // last one becomes selectedCustomerLabelBean.
                for (resultBean in mList) {
                    for (listBean in resultBean.labelCustomizeList) {
                        if (listBean.labelCustomizeId == labelCustomizeId) {
                            listBean.isSelected = true
                            selectedCustomerLabelBean = listBean
                        }
                    }
                }

                // Finds the matching group and child indices again and loads that template's
                // preview image. If nothing matches, both stay 0 and updatePosition(0, 0) is sent
                // to the adapter.
                var groupNum = 0
                var childNum = 0
                for (i in mList.indices) {
                    for (j in mList[i].labelCustomizeList.indices) {
                        if (mList[i].labelCustomizeList[j].labelCustomizeId == labelCustomizeId) {
                            mList[i].labelCustomizeList[j].isSelected = true
                            labelCustomizeId = mList[i].labelCustomizeList[j].labelCustomizeId
                            tagName = mList[i].labelCustomizeList[j].tagName
                            groupNum = i
                            childNum = j
                            if (isNotNull(mList[i].labelCustomizeList[j].tagImage)) {
                                Glide.with(this@SampleBlueToothPrintCustomActivity)
                                        .load(KeyInterface.qiniuyun + mList[i].labelCustomizeList[j].tagImage)
                                        .into(findViewById<ImageView>(R.id.ivPreview))
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter?.updatePosition(groupNum, childNum)
                    adapter?.notifyDataSetChanged()
                }
            }

            // On failure mList stays empty and no template is selected, so a later tap on next
            // prints nothing.
            override fun onError(meg: String?) {
                Logger.d("label", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择标签")
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = NoScrollLinearLayoutManager(this)
        adapter = LabelSelectAdapter(this, mList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        findViewById<LinearLayout>(R.id.selectNumber).click { selectPrintNumber() }

        findViewById<Button>(R.id.btNext).click {
            // When printStatus is false, only the connection screen opens; the selected template
            // and samples are left untouched.
            if (!printStatus) {
                startActivity(Intent(this@SampleBlueToothPrintCustomActivity, BlueToothConnectActivity::class.java))
                return@click
            }
            // Both guards return silently with no toast: no template chosen, or no samples.
            val label = selectedCustomerLabelBean ?: return@click
            if (printList.size == 0) return@click
            // Printing runs off the main thread because executePrint sleeps between jobs; every
            // sample is printed with the label selected at the tap and printNumber. Runs on the
            // same label template wait for each other, so a second tap never mixes samples.
            Thread(object : Runnable {
                override fun run() {
                    synchronized(label) {
                        for (intentBean in printList) {
                            executePrint(intentBean, label)
                        }
                    }
                }
            }).start()
        }
    }


    /**
     * 执行打印
     */
    internal fun executePrint(intentBean: AddNewSampleBean, label: CustomerLabelBean) {
        // Each matched item's tagContent is written on the shared template object. Items skipped
        // here, or whose key or code matches no branch, keep whatever an earlier sample or print
        // left in them.
        for (bean in label.chooseTagItemsList) {
            if (!isNotNull(bean.correspondAttributes)) {
                continue
            }
            Logger.d("test", "correspondAttributes:" + bean.correspondAttributes)
            // Trimming lets keys with surrounding spaces still match. Keys not listed below leave
            // the item unchanged.
            when (bean.correspondAttributes.trim()) {
            //克重
                "tagGrams", "grams" -> bean.tagContent = WidthGramsUtils.getInstance().showGrams(intentBean.gram, intentBean.grams, intentBean.width)
                //门幅
                "width", "tagWidth" -> {
                    // An English template turns the width requirement into an English prefix. For
                    // example, "包边" gives "full " + showWidthcm(...). showWidthcm still receives
                    // the untranslated intentBean.widthRequirement.
                    var widthRequirement = if (isNotNull(intentBean.widthRequirement)) intentBean.widthRequirement else ""
                    if (label.tagLang == "英文") {
                        if (widthRequirement == "包边") {
                            widthRequirement = "full "
                        } else if (widthRequirement == "有效") {
                            widthRequirement = "cuttable "
                        }
                    }
                    bean.tagContent = widthRequirement + WidthGramsUtils.getInstance().showWidthcm(intentBean.minWidthInch, intentBean.maxWidthInch, intentBean.width, intentBean.widthRequirement)
                }
                //公司名
                "tagCompanyName", "companyName" -> bean.tagContent = UserDbService.getInstance(this).user.companyName
                //产品名称
                "productName" -> bean.tagContent = intentBean.productName
                /*总公斤数*/
                "tagGrossWeight" -> bean.tagContent = intentBean.kgMeter.toString() + intentBean.unit
                //米/斤
                "priceMeter" -> bean.tagContent = (java.lang.Double.parseDouble(intentBean.kgMeter) - (if (intentBean.giftNumber == null) 0.0 else java.lang.Double.parseDouble(intentBean.giftNumber))).toString() + intentBean.unit
                //成分
                "ingredient" -> bean.tagContent = intentBean.ingredient
                //净重
                "tagNetWeight" -> bean.tagContent = (java.lang.Double.parseDouble(intentBean.kgMeter) - (if (intentBean.giftNumber == null) 0.0 else java.lang.Double.parseDouble(intentBean.giftNumber))).toString() + intentBean.unit
                "tagEr" -> {
                    // The share prefix depends on whether BASE_URL equals this fixed address.
                    // sampleId is then appended to it.
                    if (ApiConfig.BASE_URL == "http://203.0.113.10") {
                        bean.tagContent = KeyInterface.shareExternal
                    } else {
                        bean.tagContent = KeyInterface.shareIntranet
                    }
                    bean.tagContent = bean.tagContent + intentBean.sampleId
                }
                "gramsMeter" -> bean.tagContent = WidthGramsUtils.getInstance().showGram(intentBean.gram, intentBean.grams, intentBean.width)
                "widthInch" -> bean.tagContent = WidthGramsUtils.getInstance().showWidthInch(intentBean.minWidthInch,intentBean.maxWidthInch,intentBean.width,intentBean.widthRequirement)
                "widthOnly" -> bean.tagContent = WidthGramsUtils.getInstance().showWidthcm(intentBean.minWidthInch,intentBean.maxWidthInch,intentBean.width,intentBean.widthRequirement)
                "actualMeter" -> bean.tagContent = intentBean.kgMeter.toString() + intentBean.unit
                "colorNo" -> {
                    // 缸号
                    var colorNo: String? = ""
                    // Later checks overwrite earlier ones: grayNo beats printNo, which beats
                    // colorNo, and addSoft with backgroundColor overrides all. For example,
                    // printNo "P7" with backgroundColor "Navy" and no addSoft or grayNo gives
                    // "Navy/P7". Adding addSoft "1" gives "Navy 加软".
                    if (isNotNull(intentBean.colorNo)) {
                        colorNo = intentBean.colorNo
                    }
                    // 印号
                    if (isNotNull(intentBean.printNo)) {
                        colorNo = intentBean.printNo
                        if (isNotNull(intentBean.backgroundColor)) {
                            colorNo = intentBean.backgroundColor + "/" + intentBean.printNo
                        }
                    }
                    // 染号
                    if (isNotNull(intentBean.grayNo)) {
                        colorNo = intentBean.grayNo
                    } else if (isNotNull(intentBean.grayColor)) {
                        // Without grayNo, a non-empty grayColor replaces any dye or print number
                        // with this fixed text.
                        colorNo = "白坯"
                    }

                    // 是否加软
                    if (isNotNull(intentBean.addSoft) && isNotNull(intentBean.backgroundColor)) {
                        val backgroundColor = intentBean.backgroundColor
                        colorNo = if (intentBean.addSoft == "1") {
                            "$backgroundColor 加软"
                        } else {
                            "$backgroundColor 未加软"
                        }
                    }
                    bean.tagContent = colorNo
                }
                "tagProductNameAndNo" -> bean.tagContent = intentBean.productName + "/" + intentBean.productNo
                "productNo" -> bean.tagContent = intentBean.productNo
                "specification" -> bean.tagContent = intentBean.specification
                "tagPackageNo" -> bean.tagContent = if (intentBean.volumeNo == null) "" else intentBean.volumeNo
                "tagUnit" -> bean.tagContent = intentBean.unit
                "tagDate" -> bean.tagContent = DateUtil.getCurrentTime()
                "gauzeDensity" -> bean.tagContent = intentBean.gauzeDensity
                "classification" ->//1:梭织   2:针织
                    if (intentBean.classification == "1") {
                        bean.tagContent = "梭织"
                    } else if (intentBean.classification == "2") {
                        bean.tagContent = "针织"
                    }
                "kind" ->//1:梭织   2:针织
                    if (intentBean.kind == "1") {
                        bean.tagContent = "梭织"
                    } else if (intentBean.kind == "2") {
                        bean.tagContent = "针织"
                    }
                "flawsCount" ->
                    bean.tagContent = intentBean.qualityList.size.toString() + "个"
                "gramRemark" ->//克重备注
                    bean.tagContent = if (intentBean.gramRemark == null) "" else intentBean.gramRemark
                "widthRemark" ->//门幅备注
                    bean.tagContent = if (intentBean.widthRemark == null) "" else intentBean.widthRemark
                "overtRemark" ->// 备注
                    bean.tagContent = if (intentBean.overtRemark == null) "" else intentBean.overtRemark
            }
        }
        // Each sample is printed printNumber times. The 3-second sleep makes each sample take at
        // least that long, so four samples hold the template lock for 12 seconds or more.
        topPrint(this, label, printNumber)
        Thread.sleep(3000)
    }

    private fun selectPrintNumber() {
        //自定义一个Dialog
        val dialog = Dialog(this, R.style.add_dialog)
        // The dialog uses its own layout. The copy count shown on screen lives in the activity
        // layout instead.
        dialog.setContentView(R.layout.layout_dialog_common_edit)
        val decideView = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val cancelView = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etPrintNumber = dialog.findViewById<EditText>(R.id.etPrintNumber)

        decideView.setOnClickListener {
            val number = etPrintNumber.text.toString().trim()
            // Anything that is not a whole number above 0 within Int range is rejected.
            val count = number.toIntOrNull()
            // On invalid input the dialog stays open and printNumber keeps its old value.
            if (count == null || count <= 0) {
                toast("请输入打印份数")
                return@setOnClickListener
            }
            printNumber = count
            // tvNum is looked up in the activity, not the dialog, and shows the accepted count.
            val tvNum = findViewById<TextView>(R.id.tvNum)
            tvNum.text = printNumber.toString()
            dialog.dismiss()
        }

        // Cancelling leaves printNumber unchanged.
        cancelView.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Makes bean the template used by the next print. The isSelected flags in mList and the
     * adapter position are not changed here.
     */
    fun showPreView(bean: CustomerLabelBean) {
        // With no tagImage, the previously loaded preview stays on screen.
        if(isNotNull(bean.tagImage)){
            Glide.with(this)
                    .load(KeyInterface.qiniuyun + bean.tagImage)
                    .into(findViewById<ImageView>(R.id.ivPreview))
        }
        labelCustomizeId = bean.labelCustomizeId
        tagName = bean.tagName
        selectedCustomerLabelBean = bean
    }
}
