/*
 * Collects extra quantity entries for an existing delivery order and posts them to the server.
 * onCreate reads a DeliverGoodsDetailBean from the intent. initView then uses that bean's
 * materialType and clothKind to show or hide the attribute inputs, and wires option pickers that
 * fill some of them. Each tap on the add icon runs addProductFilter. It checks only the visible
 * inputs, then either adds an addBean to a matching row of mList or appends a new
 * LabelEditProductListBean, and refreshes the RecyclerView adapter that shares mList. The confirm
 * button runs requestCommitData, which turns every row and its addList into one JSON body and
 * closes the screen once the post succeeds.
 */
package com.talvanix.supersend.activity.view.minetask

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DeliverAddNumberAdapter
import com.talvanix.supersend.bean.DeliverAddNumberBean
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.LabelEditProductListBean
import com.talvanix.supersend.bean.addBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import org.json.JSONObject

class DeliverAddNumberActivity : BaseActivity() {
    /**
     * checkNumber and checkVolume choose which quantity inputs addProductFilter demands. While
     * both are false, an entry passes when either etPlayNumber or etNowVolume is filled.
     */
    private var checkNumber: Boolean = false
    private var checkVolume: Boolean = false
    /**
     * resultBean is read with !! throughout, so the activity needs the "bean" extra. A missing
     * extra fails at the first !! in initView, and an extra of another type fails at the cast in
     * onCreate.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    /**
     * This is the same list instance handed to DeliverAddNumberAdapter, so rows added here appear
     * after notifyDataSetChanged. It starts empty. A row's addList holds each later entry that
     * matched that row.
     */
    private var mList = mutableListOf<LabelEditProductListBean>()
    /**
     * The picker returns the chosen text, which is copied into tvUnit as it is and later into each
     * entry's unit.
     */
    private val unitList = mutableListOf("公斤", "米")
    /**
     * The picked "是" or "否" is stored on rows and addBeans as "1" or "0", and the matching loop
     * compares rows by those codes.
     */
    private val addSoftList = mutableListOf("是", "否")
    /**
     * Picking "染底" here shows DyeColorLayout, whose text then replaces the background colour in
     * addProductFilter.
     */
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    /**
     * Picking "其他颜色" shows QiTaYanSelayout, whose free text then replaces the picked colour in
     * addProductFilter.
     */
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    /**
     * One OptionPickerModel serves all four pickers. Each click calls initCustomOptionPicker with
     * its own list and tag, then show.
     */
    private var optionPicker = OptionPickerModel(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_add_number)
        // The delivery detail comes in as "bean", as DeliverAddNumberActivity2 takes it.
        resultBean = intent.getSerializableExtra("bean") as DeliverGoodsDetailBean?
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this);
        ToolbarUtil.settoolbar(this, "增加数量")

        val button = findViewById<Button>(R.id.btNext)
        button.text = "确定"
        //单位
        val tvUnit = findViewById<TextView>(R.id.tvUnit)
        // The unit starts from the first delivery entry, so deliveryList must not be empty or this
        // index throws. The user can change it through selectUnitLayout.
        tvUnit.text = resultBean!!.result.shippingSpotDelivery.deliveryList[0].unit




        //面料类别
        when (resultBean!!.result.shippingSpotDelivery.materialType) {
            "1" -> {
                //加软
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                //本白-颜色
                findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                //坯布-色号
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                //麻灰色号
                val mahuiSehaoLayout = findViewById<RelativeLayout>(R.id.mahuiSehaoLayout)
                // Within materialType "1", only the grey colour number row depends on grayColor:
                // it is hidden for "白坯" and shown for any other value. A materialType other than
                // "1", "2" or "3" runs no branch, so every row keeps its layout default.
                if (resultBean!!.result.shippingSpotDelivery.grayColor == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {
                    mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }
            "2" -> {
                //加软
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                //本白
                findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                //麻灰色号
                findViewById<TextView>(R.id.tvmahuisehao).visibility = View.GONE
                //坯布-色号
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
            }
            "3" -> {
                //麻灰色号
                findViewById<TextView>(R.id.tvmahuisehao).visibility = View.GONE
                //加软
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                //本白-颜色
                findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                //坯布-色号
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
            }
        }
        // addProductFilter decides what to require and compare by visibility, so this swap changes
        // the rules. With clothKind "2", colorNo stays "" even when layout_color_follower_no is
        // visible, while print number and background colour become required.
        if (resultBean!!.result.shippingSpotDelivery.clothKind == "2") {
            findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
        }


        findViewById<RecyclerView>(R.id.rvAddNumberDeliver).layoutManager = LinearLayoutManager(this)

        // The adapter is given mList itself. Every later notifyDataSetChanged therefore redraws
        // whatever addProductFilter changed in that list.
        val adapter = DeliverAddNumberAdapter(this, mList, resultBean!!.result.shippingSpotDelivery.materialType)
        findViewById<RecyclerView>(R.id.rvAddNumberDeliver).adapter = adapter

        findViewById<RelativeLayout>(R.id.selectUnitLayout).setOnClickListener {
            optionPicker.initCustomOptionPicker(unitList, "unit", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int,
                                             options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    val tx = cardItem[options1]
                    // options1 is the index of the chosen entry in cardItem, which is unitList
                    // here.
                    findViewById<TextView>(R.id.tvUnit).text = tx
                }
            }).show()
        }
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).setOnClickListener {
            optionPicker.initCustomOptionPicker(backgroundColorList, "background", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int,
                                             options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    val tx = cardItem[options1]
                    // The picked text goes into etBackgoundColor, and the dye-colour row appears
                    // only for "染底". Picking any other value hides it again, so a dye colour typed
                    // earlier is ignored.
                    findViewById<TextView>(R.id.etBackgoundColor).text = tx
                    if (tx == "染底") {
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                    }
                }
            }).show()
        }
        findViewById<RelativeLayout>(R.id.addSoftLayout).setOnClickListener {
            optionPicker.initCustomOptionPicker(addSoftList, "addSoft", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int,
                                             options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    val tx = cardItem[options1]
                    // The text stays "是" or "否" here. addProductFilter converts it to "1" or "0"
                    // only when it stores the entry.
                    findViewById<TextView>(R.id.etAddSoft).text = tx
                }
            }).show()
        }

        findViewById<RelativeLayout>(R.id.YanSeLayout).setOnClickListener {
            optionPicker.initCustomOptionPicker(colorList, "color", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int,
                                             options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    val tx = cardItem[options1]
                    // With "其他颜色", the typed colour in etQiTaYanSe overrides this text in
                    // addProductFilter. Any other pick hides that input.
                    findViewById<TextView>(R.id.etYanse).text = tx
                    if ("其他颜色" == tx) {
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                    }
                }
            }).show()
        }

        //增加数量
        findViewById<ImageView>(R.id.addProduct).setOnClickListener {
            // Each tap validates and records one entry. The inputs are cleared only when the entry
            // is accepted.
            addProductFilter()
        }
        //确定
        findViewById<Button>(R.id.btNext).setOnClickListener {
            // This posts whatever is in mList at that moment. An empty mList still posts, with an
            // empty addCountList.
            requestCommitData()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Each check runs only
     * when its layout is VISIBLE, so values for hidden inputs stay "". backgroundColor is one
     * variable that up to four checks write in turn: background picker, dye colour, colour picker,
     * other colour. The last visible one wins; when DyeColorLayout shows, the dye text replaces
     * "染底".
     */
    private fun addProductFilter() {
        var colorNo = ""
        var printNo = ""
        var backgroundColor = ""
        var grayNo = ""
        var addSoft = ""
        // The colour number is required only when both layout_color_follower_no and ColorNoLayout
        // are visible. That means materialType "3" and a clothKind other than "2".
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
                if (colorNo == "") {
                    ToastUtils.showShort(this, "色号不能为空")
                    return
                }
            }
        }
        if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
            printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            if (printNo == "") {
                ToastUtils.showShort(this, "花号不能为空")
                return
            }
        }
        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
            backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            if (backgroundColor == "") {
                ToastUtils.showShort(this, "底色不能为空")
                return
            }
        }
        if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
            backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            if (backgroundColor == "") {
                ToastUtils.showShort(this, "染底颜色不能为空")
                return
            }
        }
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (backgroundColor == "") {
                ToastUtils.showShort(this, "颜色不能为空")
                return
            }
        }
        if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
            backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            if (backgroundColor == "") {
                ToastUtils.showShort(this, "其他颜色不能为空")
                return
            }
        }
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            addSoft = findViewById<TextView>(R.id.etAddSoft).text.toString().trim()
            if (addSoft == "") {
                ToastUtils.showShort(this, "加软不能为空")
                return
            }
        }
        // This row is visible only for materialType "1" with a grayColor other than "白坯", so
        // grayNo is "" for every other order.
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            grayNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
            if (grayNo == "") {
                ToastUtils.showShort(this, "麻灰色号不能为空")
                return
            }
        }
        // The four flag combinations are handled separately. Neither flag: at least one of number
        // or bolts is required. One flag: that field is required. Both flags: both are required,
        // number checked first.
        if (!checkNumber && !checkVolume) {
            val tvVolume = findViewById<EditText>(R.id.etPlayNumber).text.toString().trim()
            val tvNowVolume = findViewById<EditText>(R.id.etNowVolume).text.toString().trim()
            if (tvVolume == "" && tvNowVolume == "") {
                ToastUtils.showShort(this, "数量匹数二选一")
                return
            }
        }
        if (checkNumber && !checkVolume) {
            val tvVolume = findViewById<EditText>(R.id.etPlayNumber).text.toString().trim()
            if (tvVolume == "") {
                ToastUtils.showShort(this, "请填写数量")
                return
            }
        }
        if (!checkNumber && checkVolume) {
            val tvNowVolume = findViewById<EditText>(R.id.etNowVolume).text.toString().trim()
            if (tvNowVolume == "") {
                ToastUtils.showShort(this, "请填写匹数")
                return
            }
        }
        if (checkNumber && checkVolume) {
            val numberStr = findViewById<EditText>(R.id.etPlayNumber).text.toString().trim()
            if (numberStr == "") {
                ToastUtils.showShort(this, "请填写数量")
                return
            }
            val volumeStr = findViewById<EditText>(R.id.etNowVolume).text.toString().trim()
            if (volumeStr == "") {
                ToastUtils.showShort(this, "请填写匹数")
                return
            }
        }
        // A row matches when every filled attribute agrees. same is reset for each row by the
        // colour-number test, which counts an empty input as agreeing, and later tests can only
        // clear it. A row whose backgroundColor or grayNo is null or empty accepts any input
        // value. The first matching row wins.
        var same = true
        var index = -1
        for ((i, labelEditProductListBean) in mList.withIndex()) {
            if (colorNo != "" && labelEditProductListBean.colorNo != colorNo) {
                same = false
            } else {
                same = true
            }
            Logger.d("test", "item.colorNo:" + labelEditProductListBean.colorNo + " colorNo:" + colorNo + " same:" + same)
            if (printNo != "" && labelEditProductListBean.printNo != printNo) {
                same = false
            }
            Logger.d("test", "item.printNo:" + labelEditProductListBean.printNo + " printNo:" + printNo + " same:" + same)
            if (backgroundColor != "" && labelEditProductListBean.backgroundColor != null && labelEditProductListBean.backgroundColor != "" && labelEditProductListBean.backgroundColor != backgroundColor) {
                same = false
            }
            Logger.d("test", "item.backgroundColor:" + labelEditProductListBean.backgroundColor + " printNo:" + backgroundColor + " same:" + same)
            if (grayNo != "" && labelEditProductListBean.grayNo != null && labelEditProductListBean.grayNo != "" && labelEditProductListBean.grayNo != grayNo) {
                same = false
            }
            Logger.d("test", "item.grayNo:" + labelEditProductListBean.grayNo + " printNo:" + grayNo + " same:" + same)
            if (addSoft == "是" && labelEditProductListBean.addSoft != "1") {
                same = false
            } else if (addSoft == "否" && labelEditProductListBean.addSoft != "0") {
                same = false
            }
            Logger.d("test", "item.addSoft:" + labelEditProductListBean.addSoft + " colorNo:" + addSoft + " same:" + same)
            if (same) {
                index = i
                break
            }
        }
        // same starts true and stays true when mList is empty. index != -1 is what tells "a row
        // matched" apart from "no rows to check". Example: on the first add, the loop never runs,
        // index stays -1, and a new row is appended.
        if (same && index != -1) {
            //相同货物增加数量
            val addCon = addBean()
            // addSoft is set only when the add-soft row is visible, so other material types keep
            // addBean's default.
            if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
                if (addSoft == "是") {
                    addCon.addSoft = "1"
                } else if (addSoft == "否") {
                    addCon.addSoft = "0"
                }
            }
            addCon.backgroundColor = backgroundColor
            addCon.colorNo = colorNo
            addCon.printNo = printNo
            addCon.grayNo = grayNo
            // Both quantity fields are copied as raw trimmed text, and either may be "" when only
            // the other one was filled.
            addCon.kgMeter = findViewById<EditText>(R.id.etPlayNumber).text.toString().trim()
            addCon.volume = findViewById<EditText>(R.id.etNowVolume).text.toString().trim()
            addCon.unit = findViewById<TextView>(R.id.tvUnit).text.toString().trim()
            addCon.deletable = true
            // The first match creates addList and later matches append to it. The row's own
            // kgMeter and volume stay as they were when the row was first added.
            if (mList[index].addList == null) {
                //新增添加数量集合
                val list = arrayListOf<addBean>()
                list.add(addCon)
                mList[index].addList = list
            } else {
                //已有添加数量集合
                mList[index].addList.add(addCon)
            }
            //更新圈数
            findViewById<RecyclerView>(R.id.rvAddNumberDeliver).adapter.notifyDataSetChanged()
        } else {
            //增加新的货物
            val item = LabelEditProductListBean()
            // Same add-soft conversion as for addBean. Rows from other material types keep
            // LabelEditProductListBean's default addSoft.
            if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
                if (addSoft == "是") {
                    item.addSoft = "1"
                } else if (addSoft == "否") {
                    item.addSoft = "0"
                }
            }
            item.colorNo = colorNo ?: ""
            item.grayNo = grayNo ?: ""
            item.printNo = printNo ?: ""
            item.backgroundColor = backgroundColor ?: ""
            item.kgMeter = findViewById<EditText>(R.id.etPlayNumber).text.toString().trim()
            item.volume = findViewById<EditText>(R.id.etNowVolume).text.toString().trim()
            item.unit = findViewById<TextView>(R.id.tvUnit).text.toString().trim()
            // Every row created here is deletable. requestCommitData relies on this flag to send
            // the row's own first quantity.
            item.deletable = true
            // The new row goes at the end. Later entries with matching attributes will join its
            // addList, because the loop picks the first match in list order.
            mList.add(item)
            findViewById<RecyclerView>(R.id.rvAddNumberDeliver).adapter.notifyDataSetChanged()
        }
        Logger.d("test", "mList:" + mList.toString())
        // Inputs are cleared only after an entry is accepted. A failed check returns early and
        // leaves the typed values in place.
        findViewById<EditText>(R.id.etNowVolume).setText("")
        findViewById<EditText>(R.id.etPlayNumber).setText("")

        findViewById<EditText>(R.id.etColorNo).setText("")
        findViewById<EditText>(R.id.etPrintNo).setText("")
        // Both pickers go back to "本白", the first entry of backgroundColorList and colorList. That
        // text is not empty, so the next entry passes those checks unless the user changes it.
        findViewById<TextView>(R.id.etBackgoundColor).setText("本白")
        findViewById<EditText>(R.id.tvDyeColor).setText("")
        findViewById<TextView>(R.id.etYanse).setText("本白")
        findViewById<EditText>(R.id.etQiTaYanSe).setText("")
        findViewById<EditText>(R.id.etMahuiSehao).setText("")

        // etYanse and etBackgoundColor were just reset to 本白, so the other-colour and dye-colour
        // inputs are hidden again.
        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
    }

    /**
     * This builds one AddCountListBean per row, carrying its shippingId. The row's own values come
     * first when the row is deletable, followed by each addList entry in order. Example: a row
     * added once and matched twice sends three AddCountInfoListBean entries.
     */
    private fun requestCommitData() {
        val list = arrayListOf<DeliverAddNumberBean.AddCountListBean>()
        val commitBean = DeliverAddNumberBean()
        commitBean.addCountList = list
        // The token comes from the user record held by UserDbService and is sent with the order id
        // from the intent bean.
        commitBean.baseToken = UserDbService.getInstance(this).user.baseToken
        commitBean.orderId = resultBean!!.result.id
        for (item in mList) {
            val itemBean = DeliverAddNumberBean.AddCountListBean()
            itemBean.addCountInfoList = arrayListOf()
            itemBean.shippingId = item.shippingId
            // A row whose deletable is false sends only its addList entries, so its own quantity
            // is left out of the request.
            if (item.deletable) {
                val appendItem = DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean()
                appendItem.colorNo = item.colorNo
                appendItem.printNo = item.printNo
                appendItem.addSoft = item.addSoft
                appendItem.backgroundColor = item.backgroundColor
                appendItem.kgMeter = item.kgMeter
                appendItem.volume = item.volume
                appendItem.unit = item.unit
                appendItem.grayNo = item.grayNo
                appendItem.grayColor = item.grayColor
                itemBean.addCountInfoList.add(appendItem)
            }
            // addList is null until a second matching entry is added, so rows entered only once
            // skip this loop.
            if (item.addList != null) {//从第二次添加开始放入addlist
                for (item2 in item.addList) {
                    val aaa = DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean()
                    aaa.colorNo = item2.colorNo
                    aaa.printNo = item2.printNo
                    aaa.addSoft = item2.addSoft
                    aaa.backgroundColor = item2.backgroundColor
                    aaa.kgMeter = item2.kgMeter
                    aaa.volume = item2.volume
                    aaa.unit = item2.unit
                    aaa.grayNo = item2.grayNo
                    aaa.grayColor = item2.grayColor
                    itemBean.addCountInfoList.add(aaa)
                }
            }
            commitBean.addCountList.add(itemBean)
        }
        // Gson serialises the whole bean, including both nested lists, into the POST body.
        val json = Gson().toJson(commitBean)
        OkHttpUtil().postJson(ApiConfig.requestDeliverAddNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("deliver", "data:" + data.toString())
                // On success the activity closes, and mList is dropped with it.
                finish()
            }

            // On failure the screen stays open with mList unchanged, so pressing confirm again
            // posts the same list.
            override fun onError(meg: String?) {
                ToastUtils.showShort(this@DeliverAddNumberActivity,KeyInterface.ERROR)
                Logger.d("deliver", "error:" + meg.toString())
            }
        })
    }

}
