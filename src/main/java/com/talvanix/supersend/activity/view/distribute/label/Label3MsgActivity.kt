/*
 * Collects the third-step label details (consignee, address, garment factory, style number, date
 * and material-dependent colour fields) and returns them to the calling screen as a
 * PublicLabelBean. onCreate loads any bean passed in under "label3Bean", then initView refills the
 * form from it through reShowData and wires the click handlers. The bean's materialType decides
 * which colour sections are visible. The Next button reads those visibilities again, so checkData
 * and the save step only validate and copy fields that are currently shown. The saved bean goes
 * back with result code 3 under "publicLabelBean".
 */
package com.talvanix.supersend.activity.view.distribute.label

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.PublicLabelBean
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog

class Label3MsgActivity : BaseActivity() {

    /**
     * Created on first use by setCitySelectorDialog and reused on later calls, so the dialog keeps
     * its state between openings.
     */
    private var addressSelectorDialog: AddressSelectorDialog?=null


    /**
     * Starts as an empty bean and is replaced in getData when the caller supplies one; the Next
     * button writes into this same object before returning it.
     */
    private var label3Bean = PublicLabelBean()

    /**
     * Holds the last confirmed province from the address dialog or from reShowData; Next copies it
     * into the bean only when the domestic address layout is visible.
     */
    private var customerProvince = ""
    private var customerCity = ""
    private var customerArea = ""



    /**
     * Options for the colour picker; choosing "其他颜色" reveals the free-text colour field, and
     * reShowData treats any saved colour outside the first two entries as that case.
     */
    val colorList= mutableListOf("本白",
            "漂白",
            "其他颜色")

    /**
     * Options for the background-colour picker; choosing "染底" reveals the dye-colour field, whose
     * text then overrides the picked value on save.
     */
    val backgroundColorList= mutableListOf("本白",
            "漂白",
            "染底",
            "麻灰",
            "坯底")

    /**
     * Yes/no picker options that the Next button maps to addSoft "1" and "0".
     */
    val addSoftList= mutableListOf("是",
            "否")


    override fun onCreate(savedInstanceState: Bundle?) {

        // getData must run before initView, because reShowData reads label3Bean to prefill the
        // views.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label03)
        getData()
        initView()
    }

    private fun getData() {
        // With no extra, label3Bean stays the default empty bean and the form opens blank apart
        // from the current date.
        if (intent == null) return
        if (intent.getSerializableExtra("label3Bean")!=null){
            label3Bean = intent.getSerializableExtra("label3Bean") as PublicLabelBean
        }
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "标签信息")
        // Prefilling happens before the listeners are attached, so setting text or visibility here
        // triggers none of the handlers below.
        reShowData()

        // Both the row and the address field open the same region dialog, so a tap on either one
        // gives the same result.
        findViewById<RelativeLayout>(R.id.addressLayout).setOnClickListener {
            setCitySelectorDialog()
        }
        findViewById<EditText>(R.id.etAddress).setOnClickListener {
            setCitySelectorDialog()
        }

        //是否中国
        findViewById<ImageView>(R.id.ivChina).isSelected=true

        // The icon and its label run the same toggle: the two icons are selected in turn, and
        // exactly one of the domestic and abroad address layouts is visible. Next and checkData
        // use the domestic layout's visibility as the only domestic/foreign flag.
        findViewById<ImageView>(R.id.ivChina).click {
            findViewById<ImageView>(R.id.ivChina).isSelected=true
            findViewById<ImageView>(R.id.ivForeign).isSelected=false
            findViewById<RelativeLayout>(R.id.addressLayout).visibility= VISIBLE
            findViewById<RelativeLayout>(R.id.abroadLayout).visibility= GONE
        }
        findViewById<TextView>(R.id.tvChina).click {
            findViewById<ImageView>(R.id.ivChina).isSelected=true
            findViewById<ImageView>(R.id.ivForeign).isSelected=false
            findViewById<RelativeLayout>(R.id.addressLayout).visibility= VISIBLE
            findViewById<RelativeLayout>(R.id.abroadLayout).visibility= GONE
        }
        findViewById<ImageView>(R.id.ivForeign).click {
            findViewById<ImageView>(R.id.ivForeign).isSelected=true
            findViewById<ImageView>(R.id.ivChina).isSelected=false
            findViewById<RelativeLayout>(R.id.addressLayout).visibility= GONE
            findViewById<RelativeLayout>(R.id.abroadLayout).visibility= VISIBLE
        }
        findViewById<TextView>(R.id.tvForeign).click {
            findViewById<ImageView>(R.id.ivForeign).isSelected=true
            findViewById<ImageView>(R.id.ivChina).isSelected=false
            findViewById<RelativeLayout>(R.id.addressLayout).visibility= GONE
            findViewById<RelativeLayout>(R.id.abroadLayout).visibility= VISIBLE
        }


        //是否加软
        findViewById<RelativeLayout>(R.id.addSoftLayout).click {
            // options1 is the index of the chosen row, so cardItem[options1] is the picked string,
            // for example "是" from addSoftList.
            OptionPickerModel(this).initCustomOptionPicker(addSoftList, "addSoftList",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.etAddSoft).text=cardItem[options1]
                        }
                    }).show()
        }


        //颜色
        findViewById<RelativeLayout>(R.id.YanSeLayout).click {
            // Besides writing the choice, this toggles the free-text colour row; picking "本白"
            // after "其他颜色" hides it again, so its old text is no longer validated or saved.
            OptionPickerModel(this).initCustomOptionPicker(colorList, "colorList",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.etYanse).text=cardItem[options1]
                            if ("其他颜色"==cardItem[options1]){
                                findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility= VISIBLE
                            }else{
                                findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility= GONE
                            }
                        }
                    }).show()
        }


        //背景色
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).click {
            // Works like the colour picker: only "染底" shows the dye-colour row, and any other
            // choice hides it.
            OptionPickerModel(this).initCustomOptionPicker(backgroundColorList, "backgroundColorList",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.etBackgoundColor).text=cardItem[options1]
                            if ("染底"==cardItem[options1]){
                                findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility= VISIBLE
                            }else{
                                findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility= GONE
                            }
                        }
                    }).show()
        }
        

        findViewById<RelativeLayout>(R.id.selectTimeLayout).click {
            // The picker writes its result into tvDate, which reShowData has already filled with
            // the saved date or the current time.
            getTimePicker(this,findViewById<TextView>(R.id.tvDate))?.show()
        }


        findViewById<Button>(R.id.btNext).click {
            // checkData shows its own toast, so a failed check just leaves the screen open for
            // correction.
            if (!checkData()){
                return@click
            }

            //共有
            label3Bean.consignee = findViewById<EditText>(R.id.etConsignee).text.toString().trim()
            // Example: if abroad was chosen, the domestic layout is GONE, and province, city and
            // area are saved as empty strings even if a region was picked earlier, while the
            // detail address is still saved.
            val domestic = findViewById<RelativeLayout>(R.id.addressLayout).visibility == VISIBLE
            label3Bean.province = if (domestic) customerProvince else ""
            label3Bean.city = if (domestic) customerCity else ""
            label3Bean.area = if (domestic) customerArea else ""
            label3Bean.address = findViewById<EditText>(R.id.etDetailAddress).text.toString().trim()
            label3Bean.clothCompany = findViewById<EditText>(R.id.tvClothCompany).text.toString().trim()
            label3Bean.country = findViewById<TextView>(R.id.tvCountry).text.toString().trim()
            label3Bean.moneyNo = findViewById<EditText>(R.id.etMoneyNo).text.toString().trim()
            label3Bean.date = findViewById<TextView>(R.id.tvDate).text.toString().trim()
            // The layout_color_follower_no section is shown only for materialType "3". Its colour
            // number, print number and background colour are copied only while their rows are
            // visible.
            if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == VISIBLE) {
                //色号
                if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility== VISIBLE) {
                    label3Bean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
                }
                //花号
                if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility== VISIBLE) {
                    label3Bean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
                }

                if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility== VISIBLE) {
                    label3Bean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
                }

                // Runs after the background-colour assignment, so a visible dye row replaces "染底"
                // with the typed dye colour.
                if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility== VISIBLE) {
                    label3Bean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
                }
            }


            // For materialType "2", backgroundColor receives the picked colour, and a visible
            // "其他颜色" row overwrites it with the typed text. Later blocks win, so the stored value
            // comes from the last visible section.
            if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility== VISIBLE) {
                //颜色
                label3Bean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()

                if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility== VISIBLE) {
                    label3Bean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
                }
            }

            if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility== VISIBLE) {
                //麻灰色号
                label3Bean.grayNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
            }


            // Text that is neither "是" nor "否", such as an untouched field, leaves addSoft as it
            // was in the incoming bean.
            if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility== VISIBLE) {
                //是否加软
                if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim()=="是"){
                    label3Bean.addSoft ="1"
                }else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim()=="否"){
                    label3Bean.addSoft ="0"
                }
            }



            val intent = Intent()
            intent.putExtra("publicLabelBean", label3Bean)
            // The caller is expected to tell this screen's result apart by code 3 and read the
            // bean from the "publicLabelBean" extra.
            setResult(3, intent)
            finish()
        }

    }


    /**
     * Checks run in a fixed order and stop at the first empty required field, showing one toast
     * for it. Only visible sections are checked, so the same rules cover every materialType.
     */
    private fun checkData(): Boolean {
        if (findViewById<EditText>(R.id.etConsignee).text.toString().trim() == ""){
            ToastUtils.showShort(this, "收货人不能为空")
            return false
        }

        // Domestic addresses need both the region text and the detail line. Foreign addresses only
        // need the detail line, because the region row is hidden.
        if (findViewById<RelativeLayout>(R.id.addressLayout).visibility== VISIBLE) {
            if (findViewById<EditText>(R.id.etAddress).text.toString().trim() == "") {
                ToastUtils.showShort(this, "地址不能为空")
                return false
            }
            if (findViewById<EditText>(R.id.etDetailAddress).text.toString().trim() == "") {
                ToastUtils.showShort(this, "地址不能为空")
                return false
            }
        }else{
            if (findViewById<EditText>(R.id.etDetailAddress).text.toString().trim() == "") {
                ToastUtils.showShort(this, "地址不能为空")
                return false
            }
        }

        if (findViewById<EditText>(R.id.tvClothCompany).text.toString().trim() == ""){
            ToastUtils.showShort(this, "服装厂不能为空")
            return false
        }
        if (findViewById<EditText>(R.id.etMoneyNo).text.toString().trim() == ""){
            ToastUtils.showShort(this, "款号不能为空")
            return false
        }

        // The grey colour number is required only when its row is visible; reShowData shows it for
        // materialType "1" when a grayNo exists.
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility== VISIBLE) {
            if (findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim() == "") {
                ToastUtils.showShort(this, "麻灰/色号不能为空")
                return false
            }
        }


        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility== VISIBLE) {

            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility== VISIBLE) {
                if (findViewById<EditText>(R.id.etColorNo).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "色号不能为空")
                    return false
                }
            }

            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility== VISIBLE) {
                if (findViewById<EditText>(R.id.etPrintNo).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "花号不能为空")
                    return false
                }
            }
        }


        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility== VISIBLE) {
            if (findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim() == "") {
                ToastUtils.showShort(this, "底色不能为空")
                return false
            }
        }

        // The dye row is visible only after "染底" is chosen or restored, so this is the one case
        // where a background colour needs extra text.
        if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility== VISIBLE) {
            if (findViewById<EditText>(R.id.tvDyeColor).text.toString().trim() == "") {
                ToastUtils.showShort(this, "染底颜色不能为空")
                return false
            }

        }


        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility== VISIBLE) {
            if (findViewById<TextView>(R.id.etYanse).text.toString().trim() == "") {
                ToastUtils.showShort(this, "颜色不能为空")
                return false
            }

            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility== VISIBLE){
                if (findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "其他颜色不能为空")
                    return false
                }
            }
        }


        return true
    }


    private fun setCitySelectorDialog() {
        // The keyboard is opened and then closed around show() on the address field, and the
        // listener is attached again on every call, so the dialog's callbacks always update this
        // activity's fields.
        KeybordS.openKeybord(findViewById<EditText>(R.id.etAddress), this@Label3MsgActivity)

        if (addressSelectorDialog == null) {
            addressSelectorDialog = AddressSelectorDialog(this@Label3MsgActivity, R.style.CustomDialogStyle)
        }
        addressSelectorDialog!!.show()
        KeybordS.closeKeybord(findViewById<EditText>(R.id.etAddress), this@Label3MsgActivity)
        addressSelectorDialog!!.setOnAddressChangedListener(object :
            AddressDialog.OnAddressChangedListener {
            override fun onCanceled() {
                addressSelectorDialog!!.dismiss()
            }

            override fun onConfirmed(
                currentProvinceName: String?,
                currentCityName: String?,
                currentDistrictName: String?,
                currentZipCode: String?
            ) {
                // Concatenating nullable Strings in Kotlin turns a null part into the text "null"
                // in the field, while the stored parts below fall back to "".
                val address =
                    currentProvinceName + currentCityName + currentDistrictName
                findViewById<EditText>(R.id.etAddress).setText(address)
                customerProvince = currentProvinceName ?: ""
                customerCity = currentCityName ?: ""
                customerArea = currentDistrictName ?: ""
                addressSelectorDialog!!.dismiss()
            }
        })
    }



    /**
     * Fills each view only when the bean value passes isNotNull, so empty fields keep the layout's
     * defaults; the date instead falls back to the current time.
     */
    private fun reShowData() {
        if (isNotNull(label3Bean.consignee)){
            findViewById<EditText>(R.id.etConsignee).setText(label3Bean.consignee)
        }

        // A saved province restores the region text and the three customer* fields, so Next saves
        // the same region again without reopening the dialog.
        if (isNotNull(label3Bean.province)){
            findViewById<EditText>(R.id.etAddress).setText(label3Bean.province+label3Bean.city+label3Bean.area)
            customerProvince = label3Bean.province
            customerCity = label3Bean.city ?: ""
            customerArea = label3Bean.area ?: ""
        }

        if (isNotNull(label3Bean.address)){
            findViewById<EditText>(R.id.etDetailAddress).setText(label3Bean.address)
        }

        if (isNotNull(label3Bean.clothCompany)){
            findViewById<EditText>(R.id.tvClothCompany).setText(label3Bean.clothCompany)
        }

        if (isNotNull(label3Bean.country)){
            findViewById<TextView>(R.id.tvCountry).text=label3Bean.country
        }

        if (isNotNull(label3Bean.moneyNo)){
            findViewById<EditText>(R.id.etMoneyNo).setText(label3Bean.moneyNo)
        }

        if (isNotNull(label3Bean.date)){
            findViewById<TextView>(R.id.tvDate).text=label3Bean.date
        }else{
            findViewById<TextView>(R.id.tvDate).text=DateUtil.getCurrentTime()
        }


        // Only materialType "1", "2" and "3" change section visibility here; any other value
        // leaves the layout's default visibilities in place.
        when (label3Bean.materialType) {
            "1" ->
            {
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility= GONE
                // The grey colour row is shown only when a grayNo is saved; otherwise only the
                // field text is set, from a string resource, and the row's visibility is left
                // unchanged.
                if (isNotNull(label3Bean.grayColor) ){
                    if (isNotNull(label3Bean.grayNo) ){
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility= VISIBLE
                        findViewById<EditText>(R.id.etMahuiSehao).setText(label3Bean.grayNo)
                    }else{
                        findViewById<EditText>(R.id.etMahuiSehao).setText(resources.getString(R.string.grayColor1))
                    }
                }
            }
            "2" -> {
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility= GONE
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility= VISIBLE
                findViewById<LinearLayout>(R.id.yanseAllLayout).visibility= VISIBLE

                // The soft flag and the colour are restored only when a backgroundColor exists.
                // Saved addSoft "1" shows "是", and any other non-null value shows "否".
                if (isNotNull(label3Bean.backgroundColor) ){
                    if (isNotNull(label3Bean.addSoft) ){
                        var soft =""
                        if (label3Bean.addSoft=="1"){
                            soft="是"
                        }else{
                            soft="否"
                        }
                        findViewById<TextView>(R.id.etAddSoft).text=soft
                    }

                    // Example: a saved colour "本白" is shown directly in the picker field, but any
                    // value outside "本白" and "漂白" is shown as "其他颜色" with the actual text in the
                    // custom field, which matches how Next saves it.
                    if (label3Bean.backgroundColor!="本白" &&label3Bean.backgroundColor!="漂白"){
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility= VISIBLE
                        findViewById<TextView>(R.id.etYanse).text="其他颜色"
                        findViewById<EditText>(R.id.etQiTaYanSe).setText(label3Bean.backgroundColor)
                    }else{
                        findViewById<TextView>(R.id.etYanse).text=label3Bean.backgroundColor
                    }

                }
            }
            "3" -> {
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility= VISIBLE
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility= GONE
                findViewById<LinearLayout>(R.id.yanseAllLayout).visibility= GONE
                findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility= GONE

                // The colour number field is filled in any case, but a saved printNo hides its row
                // in favour of the print-number row. Checks and saving then use only the print
                // number.
                if (isNotNull(label3Bean.colorNo) ){
                    findViewById<EditText>(R.id.etColorNo).setText(label3Bean.colorNo)
                }

                if (isNotNull(label3Bean.printNo) ){
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility= GONE
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility= VISIBLE
                    findViewById<EditText>(R.id.etPrintNo).setText(label3Bean.printNo)

                    if (isNotNull(label3Bean.backgroundColor) ){

                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility= VISIBLE

                        // If the saved background colour is in the R.array.background resource, it
                        // is shown as a picker choice. Any other value is assumed to be a custom
                        // dye colour, shown as "染底" with the text in the dye field, which reverses
                        // the save step's override.
                        val arr=resources.getStringArray(R.array.background)

                        if (arr.contains(label3Bean.backgroundColor)){
                            findViewById<TextView>(R.id.etBackgoundColor).text=label3Bean.backgroundColor
                        }else{
                            findViewById<TextView>(R.id.etBackgoundColor).text="染底"
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility= VISIBLE
                            findViewById<EditText>(R.id.tvDyeColor).setText(label3Bean.backgroundColor)
                        }

                    }
                }

            }
        }



    }







}
