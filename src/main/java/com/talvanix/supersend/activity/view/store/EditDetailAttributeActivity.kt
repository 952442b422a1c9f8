/*
 * Loads one stock record over HTTP, shows its attributes in a form, lets the user change them
 * through pickers and text fields, and posts the whole record back. onCreate reads myStockMoreId
 * from the intent and binds the listeners, and the first onResume fetches the record. The fetch
 * replaces bean and calls updateView, which picks a material type and shows only the rows that
 * type uses. On save, checkData checks the visible rows, SaveNumberColor copies them into bean,
 * and requestMakeSureModify adds user fields and posts bean as JSON. Pickers, save and updateView
 * all share bean, so its contents depend on which of them ran last.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.MineStoreGreyDetailDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils

import java.text.DecimalFormat

import org.json.JSONObject

class EditDetailAttributeActivity : BaseActivity() {
    /**
     * Set true in updateView when any shipment has an orderShippingId, and never set back to false
     * in this class. Once true, updateView removes the picker listeners and disables the name,
     * number and colour fields.
     */
    private var isEditLimit: Boolean = false
    /**
     * Starts as an empty ResultBean, so taps before the fetch returns act on that placeholder. The
     * fetch replaces it, pickers write codes into it, and on save it is filled from the form and
     * serialized whole.
     */
    var bean = MineStoreGreyDetailDetailBean.ResultBean()
    /**
     * The picked index maps to the level code index + 1, so the third entry becomes "3";
     * updateView maps the codes back the same way.
     */
    val levelList: MutableList<String> = mutableListOf("一等品", "二等品", "次品")
    /**
     * The picked index is stored as the code, so the first entry gives "0" and the second gives
     * "1"; updateView shows the second entry only for "1".
     */
    val addSoftList: MutableList<String> = mutableListOf("否", "是")
    /**
     * Only affects the form directly: picking "染底" reveals DyeColorLayout, and SaveNumberColor
     * later reads the label or the dye text into backgroundColor.
     */
    val backgroundList: MutableList<String> = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    /**
     * Picking "其他颜色" reveals the free-text row QiTaYanSelayout, whose text replaces the label in
     * backgroundColor when saving.
     */
    val colorList: MutableList<String> = mutableListOf("本白", "漂白", "其他颜色")
    val kindList: MutableList<String> = mutableListOf("针织", "梭织")
    /**
     * Stays "" if the extra is absent. It is sent in the fetch and passed on to both sub-screens.
     */
    private var myStockMoreId = ""
    /**
     * Copied from the loaded bean in updateView and written back unchanged in SaveNumberColor,
     * since nothing on this screen edits them.
     */
    private var areaName=""
    private var position=""
    /**
     * Set before the request is sent, so a second onResume during the request doesn't fetch again;
     * onError clears it so the next resume retries.
     */
    private var isLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_detail_attribute)
        // Must run before the first onResume, because requestData sends myStockMoreId.
        getData()
        initView()

    }

    override fun onResume() {
        super.onResume()
        // The record is fetched once, so returning from EditDetailNumberActivity or
        // EditStorePositionActivity keeps the values already shown and edited here.
        if (!isLoaded) {
            isLoaded = true
            requestData()
        }
    }

    /**
     * Leaves myStockMoreId at "" when there is no intent or no "myStockMoreId" extra.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("myStockMoreId") != null) {
            myStockMoreId = intent.getStringExtra("myStockMoreId")
        }
    }

    /**
     * Posts the user's baseToken and myStockMoreId. On success it replaces bean with the
     * response's result and calls updateView; on failure it shows an error toast and keeps the
     * form as it was.
     */
    private fun requestData() {

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)//baseToken
        json.put("myStockMoreId", myStockMoreId)//myStockMoreId
        Logger.d("MineStoreGreyDetailDetailActivity", "json:" + json)
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestMineStoreProductDetailDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("MineStoreGreyDetailDetailActivity", "data:" + data.toString())
                    // This local parses the whole response and shadows the field; only its result
                    // is kept as the edited record.
                    val bean = Gson().fromJson(data.toString(), MineStoreGreyDetailDetailBean::class.java)
                    this@EditDetailAttributeActivity.bean = bean.result
                    // Kind "1" shows "梭织", and any other value, null included, shows "针织". The
                    // kind picker writes back "1" or "2" in the same mapping.
                    if(this@EditDetailAttributeActivity.bean.kind=="1"){
                        findViewById<TextView>(R.id.tvKind)?.text= "梭织"
                    }else{
                        findViewById<TextView>(R.id.tvKind)?.text= "针织"
                    }
                    // Each shipment's whetherSelect is set to "0" before display, and that value
                    // goes back to the server because the whole bean is posted on save.
                    if(this@EditDetailAttributeActivity.bean.seaShipmentList!=null) {
                        for (bean in this@EditDetailAttributeActivity.bean.seaShipmentList) {
                            bean.whetherSelect = "0"
                        }
                    }
                    updateView()
                }

                override fun onError(meg: String?) {
                    Logger.d("MineStoreGreyDetailDetailActivity", "error:${meg}")
                    // Lets the next onResume call requestData again.
                    isLoaded = false
                    KeyInterface.ERROR.toast()
                }
            })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<TextView>(R.id.toolbarTitle).text = "修改详细属性"
        click(findViewById<TextView>(R.id.tvEditKind)) {
            // A record with whetherSeaShipmentOut "1" only gets a toast. Otherwise a confirm
            // dialog opens first, and the kind picker opens only after confirm.
            if(bean.whetherSeaShipmentOut=="1"){
                "已选待发，不能修改".toast()
            }else{
            DialogModel(this).showCommonDialog("是否确认修改", object : CommonDialogInterface {
                override fun confirm() {
                    OptionPickerModel(this@EditDetailAttributeActivity).initCustomOptionPicker(
                        kindList,
                        "kindList",
                        object : OptionPickerInterface {
                            override fun onOptionsSelect(
                                s: String,
                                cardItem: MutableList<String>,
                                options1: Int,
                                option2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                findViewById<TextView>(R.id.tvKind).text = cardItem[options1]
                                // Example: picking "梭织" stores kind "1", and picking "针织" stores
                                // "2".
                                if(cardItem[options1]=="梭织"){
                                    this@EditDetailAttributeActivity.bean.kind="1"
                                }else{
                                    this@EditDetailAttributeActivity.bean.kind="2"
                                }
                            }
                        }).show()
                }
            })
        }
        }
        click(findViewById<ImageView>(R.id.toolbarBack)) {
            DialogModel(this).showCommonDialog("是否退出当前页面", object : CommonDialogInterface {
                override fun confirm() {
                    finish()
                }
            })

        }

        // Changes only the label and the dye row here; bean.backgroundColor is set from them in
        // SaveNumberColor.
        click(findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)) {
            OptionPickerModel(this).initCustomOptionPicker(
                backgroundList, "backgroundList", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        findViewById<TextView>(R.id.etBackgoundColor)?.text = cardItem[options1]
                        if (cardItem[options1] == "染底") {
                            findViewById<RelativeLayout>(R.id.DyeColorLayout)!!.visibility = View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.DyeColorLayout)!!.visibility = View.GONE
                        }
                    }
                }).show()
        }
        click(findViewById<RelativeLayout>(R.id.addSoftLayout)) {
            OptionPickerModel(this).initCustomOptionPicker(
                addSoftList, "addSoftList", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        findViewById<TextView>(R.id.etAddSoft)?.text = cardItem[options1]
                        // Example: picking the second entry stores "1", which updateView reads
                        // back as the second entry.
                        bean.addSoft = options1.toString()
                    }
                }).show()
        }
        click(findViewById<RelativeLayout>(R.id.YanSeLayout)) {
            OptionPickerModel(this).initCustomOptionPicker(
                colorList, "colorList", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        findViewById<TextView>(R.id.etYanse)?.text = cardItem[options1]
                        // Written at once, but SaveNumberColor overwrites it from the visible
                        // labels or text fields when saving.
                        bean.backgroundColor = cardItem[options1]
                        if (cardItem[options1] == "其他颜色") {
                            findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                        }
                    }
                }).show()
        }
        click(findViewById<RelativeLayout>(R.id.levelLayout)) {
            OptionPickerModel(this).initCustomOptionPicker(
                levelList, "levelList", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        findViewById<TextView>(R.id.etLevel).text = cardItem[options1]
                        // Example: the third entry has index 2 and is stored as level "3".
                        bean.level = (options1 + 1).toString()
                    }
                }).show()
        }
        // Opens EditDetailNumberActivity with request code 34. onActivityResult closes this screen
        // too if it returns result 34.
        click(findViewById<TextView>(R.id.tvEditNumber)) {
            val intent = Intent(this, EditDetailNumberActivity::class.java)
            intent.putExtra("myStockMoreId", myStockMoreId)

            startActivityForResult(intent, 34)
        }
        // Opens the same screen with the same request code as tvEditNumber.
        click(findViewById<TextView>(R.id.tvEditVolume)) {
            val intent = Intent(this, EditDetailNumberActivity::class.java)
            intent.putExtra("myStockMoreId", myStockMoreId)

            startActivityForResult(intent, 34)
        }

        // Request code 88; a matching result 88 closes this screen in onActivityResult.
        click(findViewById<TextView>(R.id.tvEditStorePosition)) {
            val intent = Intent(this, EditStorePositionActivity::class.java)
            intent.putExtra("myStockMoreId", myStockMoreId)

            startActivityForResult(intent, 88)
        }

        click(findViewById<Button>(R.id.btNext)) {
            // Nothing is saved or sent unless every visible required field is filled.
            if(checkData()){
                requestMakeSureModify()
            }
        }
    }

    /**
     * Checks fields top to bottom, toasts for the first empty one and returns false at once, so
     * only one message shows per tap. Optional rows are checked only while visible, so a row
     * updateView hid because the record has no such value is never demanded.
     */
    private fun checkData():Boolean {
       val name=findViewById<EditText>(R.id.etName).text.toString()
        if(name.trim()==""){
            ToastUtils.showShort(this,"请输入名称")
            return false
        }
        val number=findViewById<EditText>(R.id.etID).text.toString()
        if(number.trim()==""){
            ToastUtils.showShort(this,"请输入编号")
            return false
        }
        // The colour-number and print-number rows are checked only when both their container and
        // the row itself are visible.
        if(findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility==View.VISIBLE){

                if(findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility==View.VISIBLE){
                    val colorNo=findViewById<EditText>(R.id.etColorNo).text.toString()
                    if (colorNo.trim()==""){
                        ToastUtils.showShort(this,"请输入色号")
                        return false
                    }
                }
                if(findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility==View.VISIBLE){
                    val PrintNo=findViewById<EditText>(R.id.etPrintNo).text.toString()
                    if (PrintNo.trim()==""){
                        ToastUtils.showShort(this,"请输入花号")
                        return false
                    }
                }

        }
        if(findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility==View.VISIBLE){
            val dyecolor=findViewById<EditText>(R.id.tvDyeColor).text.toString()
            if (dyecolor.trim()==""){
                ToastUtils.showShort(this,"请输入染底颜色")
                return false
            }
        }
        if(findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility==View.VISIBLE){
            val mahuisehao=findViewById<EditText>(R.id.etMahuiSehao).text.toString()
            if (mahuisehao.trim()==""){
                ToastUtils.showShort(this,"请输入麻灰/色号")
                return false
            }
        }
        if(findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility==View.VISIBLE){
            val qiyanSe=findViewById<EditText>(R.id.etQiTaYanSe).text.toString()
            if (qiyanSe.trim()==""){
                ToastUtils.showShort(this,"请输入其他颜色")
                return false
            }
        }
        // Always required. With shipments these fields hold the totals updateView computed, so
        // they are filled already.
        val kgMeter=findViewById<EditText>(R.id.etKgMeter).text.toString()
        if(kgMeter.trim()==""){
            ToastUtils.showShort(this,"请输入数量")
            return false
        }
        val volume=findViewById<EditText>(R.id.etVolume).text.toString()
        if(volume.trim()==""){
            ToastUtils.showShort(this,"请输入匹数")
            return false
        }

        return true
    }


    /**
     * Copies only the visible rows into bean, so values under hidden rows keep what was loaded.
     * backgroundColor can be written several times, and the last visible source wins: free text
     * over picker label, and the background section over the colour section.
     */
    private fun SaveNumberColor() {
        bean.productName = findViewById<EditText>(R.id.etName).text.toString().trim()
        bean.productNo = findViewById<EditText>(R.id.etID).text.toString().trim()
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            bean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if(findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                bean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            if(findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                bean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
        }

        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
            bean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }
        }

        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            bean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }


        // Writes back the location read in updateView; an absent one was turned into "" there.
        bean.areaName=areaName
        bean.position=position
    }

    /**
     * Fills bean from the form and the stored user, posts it whole, and shows a loading dialog
     * that both callbacks close. On success it sets result 34 and finishes; on failure it stays
     * open with the edits kept.
     */
    private fun requestMakeSureModify() {
        SaveNumberColor()
        val user = UserDbService.getInstance(this).user
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId
        bean.operatorName = user.name
        bean.operatorId = user.id.toString()
        // Quantity and piece count come from the fields only when there are no shipments.
        // Otherwise bean keeps the server values, and the fields show read-only sums.
        if(bean.seaShipmentList==null|| bean.seaShipmentList.size==0) {
            bean.kgMeter = findViewById<EditText>(R.id.etKgMeter).text.toString().trim()
            bean.volume = findViewById<EditText>(R.id.etVolume).text.toString().trim()
        }
        // Serializes every field of bean, including seaShipmentList with its whetherSelect values
        // reset to "0".
        val json = Gson().toJson(bean)
        Logger.d("Edit", "json:" + json)
        showLoadingDialog()

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestUpdateStoreMSG, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    closeLoadingDialog()
                    Logger.d("Edit", "data:" + data)
                    ToastUtils.showShort(this@EditDetailAttributeActivity, "修改成功")
                    // Result code 34 is the value that onActivityResult here also treats as a
                    // completed edit from EditDetailNumberActivity.
                    setResult(34)
                    finish()
                }

                override fun onError(meg: String?) {
                    closeLoadingDialog()
                    Logger.d("Edit", "error:${meg}")
                    ToastUtils.showShort(this@EditDetailAttributeActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * Fills the form from bean, chooses which optional rows show, computes totals, and applies the
     * edit lock. Null name or number leaves that field as it is.
     */
    private fun updateView() {
        if (bean.productName != null) {
            findViewById<EditText>(R.id.etName).setText(bean.productName)
        }
        if (bean.productNo != null) {
            findViewById<EditText>(R.id.etID).setText(bean.productNo)
        }

        //等级：1-一等品，2-二等品，3-次品
        bean.level?.let {
            // A level other than "1" to "3" leaves the level label unchanged.
            when (it) {
                "1" -> {
                    findViewById<TextView>(R.id.etLevel).setText("一等品")
                }
                "2" -> {
                    findViewById<TextView>(R.id.etLevel).setText("二等品")
                }
                "3" -> {
                    findViewById<TextView>(R.id.etLevel).setText("次品")
                }
            }
        }
        //颜色的隐藏与显示
        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
        // Every optional row is hidden first, so only the rows the material type turns on below
        // are visible afterwards.
        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE

        //当原始数据中materialType(坯布类型：1-坯布，2-漂色布，3-花布)没有时，根据其他字段来确定类型
        if (!isNotNull(bean.materialType)) {
            // The first rule that matches wins. Example: with no materialType and colorNo "A1",
            // the type is "3" even if backgroundColor and addSoft are also set. With none of these
            // values it stays unset, and no optional rows appear.
            if (isNotNull(bean.colorNo) || isNotNull(bean.printNo)) {
                bean.materialType = "3"
            } else if (isNotNull(bean.backgroundColor) && isNotNull(bean.addSoft)) {
                bean.materialType = "2"
            } else if (isNotNull(bean.greyClothNo) || isNotNull(bean.greyCloth)) {
                bean.materialType = "1"
            }
        }


        if (isNotNull(bean.materialType)) {
            when (bean.materialType) {
                "1" -> {
                    // Type "1" shows the grey-cloth number, or "白坯" when there is none.
                    // SaveNumberColor then saves that shown text into greyClothNo.
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                    if (isNotNull(bean.greyClothNo)) {
                        findViewById<EditText>(R.id.etMahuiSehao).setText(bean.greyClothNo)
                    } else {
                        findViewById<EditText>(R.id.etMahuiSehao).setText("白坯")
                    }

                }
                "2" -> {
                    findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                    // A backgroundColor found in R.array.color shows as the picker label. Any
                    // other value shows "其他颜色", and the real value goes into the free-text row.
                    val colorStrings = resources.getStringArray(R.array.color)
                    if (colorStrings.contains(bean.backgroundColor)) {
                        findViewById<TextView>(R.id.etYanse).text = bean.backgroundColor
                    } else {
                        findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.etQiTaYanSe).setText(bean.backgroundColor)
                    }
                    findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                    if ("1" == bean.addSoft) {
                        findViewById<TextView>(R.id.etAddSoft).text = "是"
                    } else {
                        findViewById<TextView>(R.id.etAddSoft).text = "否"
                    }
                }
                "3" -> {
                    // Type "3" shows the colour row and the print row only when their values
                    // exist. The background row also needs both a printNo and a backgroundColor.
                    if (isNotNull(bean.colorNo)) {
                        findViewById<EditText>(R.id.etColorNo).setText(bean.colorNo)
                        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE
                    }
                    if (isNotNull(bean.printNo)) {
                        findViewById<EditText>(R.id.etPrintNo).setText(bean.printNo)
                        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                        if (isNotNull(bean.backgroundColor)) {
                            findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.etBackgoundColor).text = bean.backgroundColor
                            val backgroundStrings = resources.getStringArray(R.array.background)
                            // A background not in R.array.background shows as "染底", and the actual
                            // value goes into the dye row, so saving restores it from there.
                            if (backgroundStrings.contains(bean.backgroundColor)) {
                                findViewById<TextView>(R.id.etBackgoundColor).text = bean.backgroundColor
                            } else {
                                findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                                findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                                findViewById<EditText>(R.id.tvDyeColor).setText(bean.backgroundColor)
                            }
                        }
                    }

                }
            }
        }
        if (bean.billingUnit != null) {
            // Example: billingUnit "kg" labels the field "数量(kg)".
            findViewById<TextView>(R.id.tvNumber).text = "数量(${bean.billingUnit})"
        }
        //计算公斤/米、匹数
        if(bean.seaShipmentList!=null && bean.seaShipmentList.size>0) {
            var kgMeter = 0.0
            var volume = 0

            for (bean in bean.seaShipmentList) {
                if (isNotNull(bean.billingKgMeter)) {
                    kgMeter += bean.billingKgMeter.toDouble()
                    volume++
                }
            }
            // The sum is shown with the pattern from R.string.oneDecimal.
            val format = DecimalFormat(resources.getString(R.string.oneDecimal))
            val finalKgMeter = format.format(kgMeter)
            findViewById<EditText>(R.id.etKgMeter).setText(finalKgMeter)
            findViewById<EditText>(R.id.etVolume).setText("$volume")
        }else{
            // Without shipments, the stored quantity and piece count are shown as they are and
            // stay editable.
            findViewById<EditText>(R.id.etKgMeter).setText(bean.kgMeter)
            findViewById<EditText>(R.id.etVolume).setText(bean.volume)
        }

        areaName=bean.areaName?:""
        position=bean.position?:""
        // Shows area and position joined with no separator.
        findViewById<TextView>(R.id.etPosition).setText(areaName+position)

        // With shipments, the totals are locked and tvEditNumber and tvEditVolume appear as the
        // way to change them.
        if(this.bean.seaShipmentList!=null && this.bean.seaShipmentList.size>0){
            findViewById<TextView>(R.id.tvEditNumber).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tvEditVolume).visibility=View.VISIBLE
            val etKgMeter=findViewById<EditText>(R.id.etKgMeter)
            setFocusFalse(etKgMeter)
            val etVolume=findViewById<EditText>(R.id.etVolume)
            setFocusFalse(etVolume)
        }else{
            findViewById<TextView>(R.id.tvEditNumber).visibility=View.GONE
            findViewById<TextView>(R.id.tvEditVolume).visibility=View.GONE
            val etKgMeter=findViewById<EditText>(R.id.etKgMeter)
            // setFocusTrue ends with requestFocus, and etVolume is called last, so it ends up
            // focused.
            setFocusTrue(etKgMeter)
            val etVolume=findViewById<EditText>(R.id.etVolume)
            setFocusTrue(etVolume)
        }
        // A single shipment with an orderShippingId turns on the lock.
        if(this.bean.seaShipmentList!=null) {
            for (bean in this.bean.seaShipmentList) {
                if (isNotNull(bean.orderShippingId)) {
                    isEditLimit=true
                }
            }
        }

        // Removes the picker listeners and disables the text fields. tvEditStorePosition,
        // tvEditNumber, btNext and the quantity fields keep working.
        if(isEditLimit){
            findViewById<TextView>(R.id.tvEditKind).setOnClickListener(null)
            findViewById<RelativeLayout>(R.id.levelLayout).setOnClickListener(null)
            findViewById<RelativeLayout>(R.id.YanSeLayout).setOnClickListener(null)
            findViewById<RelativeLayout>(R.id.addSoftLayout).setOnClickListener(null)
            findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).setOnClickListener(null)
           val etName=findViewById<EditText>(R.id.etName)
            setFocusFalse(etName)
            val etID=findViewById<EditText>(R.id.etID)
            setFocusFalse(etID)
            val etQiTaYanSe=findViewById<EditText>(R.id.etQiTaYanSe)
            setFocusFalse(etQiTaYanSe)
            val etColorNo=findViewById<EditText>(R.id.etColorNo)
            setFocusFalse(etColorNo)
            val etPrintNo=findViewById<EditText>(R.id.etPrintNo)
            setFocusFalse(etPrintNo)
            val tvDyeColor=findViewById<EditText>(R.id.tvDyeColor)
            setFocusFalse(tvDyeColor)
            val etMahuiSehao=findViewById<EditText>(R.id.etMahuiSehao)
            setFocusFalse(etMahuiSehao)
        }
    }
    /**
     * Disables the field and stops it taking focus or taps, so its text can't be changed.
     */
    private fun setFocusFalse(et:EditText){
        et.isFocusable = false
        et.isFocusableInTouchMode = false
        et.isEnabled=false
        et.isClickable=false
    }
    /**
     * Undoes setFocusFalse and also moves focus to this field.
     */
    private fun setFocusTrue(et:EditText){
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.isEnabled=true
        et.isClickable=true
        et.requestFocus()
    }

    /**
     * Closes this screen only for the matching request and result pairs, 34/34 and 88/88. Any
     * other return keeps it open with the current edits, and since isLoaded is true, onResume
     * doesn't refetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==34 && resultCode==34){
            finish()
        }
        if(requestCode==88 && resultCode==88){
            finish()
        }
    }
}
