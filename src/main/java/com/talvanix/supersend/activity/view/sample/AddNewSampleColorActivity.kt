/*
 * Collects one new color variant for an existing sample and posts it to the server. The sample
 * passed in the intent decides, through its materialType and clothKind, which input sections are
 * visible. checkData validates only those visible fields, and requestSave reads the same fields
 * into a single-entry AddNewSampleColorBean. Picker dialogs fill tax-mode and unit labels, and
 * requestSave parses that label text back into flags and unit names. A shared image-upload model
 * holds the one chosen photo: initView binds it, onActivityResult feeds it, and requestSave reads
 * it.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.AddNewSampleColorBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_add_new_sample_color.*
import org.json.JSONObject

class AddNewSampleColorActivity : BaseActivity() {

    /**
     * Sample received from the intent. It stays null when the extra is absent, so no visibility
     * branch matches and the title and unit labels keep their layout values.
     */
    private var resultBean: AddNewSampleBean? = null

    /**
     * Picker option lists. In each tax title list, only the second entry contains 不, and
     * requestSave uses that character to derive the tax flag.
     */
    val taxPriceTitle = mutableListOf("含税价格", "不含税价格")
    val costPriceTaxPriceTitle = mutableListOf("含税成本", "不含税成本")
    /**
     * Each unit label is a currency prefix plus a unit name. requestSave strips the prefix, so 元/米
     * is sent as 米.
     */
    val taxPriceUnit = mutableListOf("元/公斤", "元/米", "元/码")
    val taxPriceUnitDollar = mutableListOf("美元/公斤", "美元/米", "美元/码")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_sample_color)
        // initData must run first, because initView reads resultBean to choose the visible
        // sections and the unit labels.
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加新色号")
        // The upload model is a shared instance. It is bound to this screen's list here, limited
        // to a single photo, and read later by requestSave.
        val model = UpLoadImgModel.instance()
        model.init(this, rvUpLoadImg)
        UpLoadImgModel.instance().setMaxLimit(1)
        UpLoadImgModel.instance().setSinglePhoto(true)
        btNext.text = "保存"

        // Replaces the three price-unit labels with the sample's own unit, so unit 米 gives 元/米 and
        // 美元/米. The pickers below can still change them.
        if (isNotNull(resultBean?.unit)) {
            tvPriceUnit.text = "元/" + resultBean?.unit
            tvPriceUnitDollar.text = "美元/" + resultBean?.unit
            tvPriceUnitCostPrice.text = "元/" + resultBean?.unit
        }
        // The title joins whichever of name and number exist. When neither exists, the title is
        // set to an empty string.
        var s = ""
        if (isNotNull(resultBean?.productName)) {
            s = "品名：${resultBean?.productName} "
        }
        if (isNotNull(resultBean?.productNo)) {
            s += "编号：${resultBean?.productNo}"
        }
        tvTitle.text = s
        // checkData and requestSave rely on the visibility set here. Type 1 shows the gray color
        // number unless grayColor is 白坯. Type 2 shows the soft-finish and color choices. Type 3
        // shows either the color number (clothKind 1) or the print number with background color.
        when (resultBean?.materialType) {
            "1" -> {
                addSoftLayout.visibility = View.GONE
                yanseAllLayout.visibility = View.GONE
                layout_color_follower_no.visibility = View.GONE
                if (resultBean?.grayColor == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {
                    mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }
            "2" -> {
                addSoftLayout.visibility = View.VISIBLE
                yanseAllLayout.visibility = View.VISIBLE
                layout_color_follower_no.visibility = View.GONE
                mahuiSehaoLayout.visibility = View.GONE
            }
            "3" -> {
                mahuiSehaoLayout.visibility = View.GONE
                addSoftLayout.visibility = View.GONE
                yanseAllLayout.visibility = View.GONE
                layout_color_follower_no.visibility = View.VISIBLE
                when (resultBean?.clothKind) {
                    "1" -> {
                        ColorNoLayout.visibility = View.VISIBLE
                        PrintNoLayout.visibility = View.GONE
                        backgroundColorFlowerNoLayout.visibility = View.GONE
                        DyeColorLayout.visibility = View.GONE
                    }
                    else -> {
                        ColorNoLayout.visibility = View.GONE
                        PrintNoLayout.visibility = View.VISIBLE
                        backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Each picker writes the chosen text straight into a label and nothing else stores the
        // choice, so requestSave reads it back from the view.
        addSoftLayout.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(mutableListOf("是", "否"), "", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvAddSoft.text = cardItem[options1]
                        }
                    }).show()
        }
        YanSeLayout.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(mutableListOf("本白", "漂白", "其他颜色"), "", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvYanse.text = cardItem[options1]
                            // Choosing the last option reveals the free-text field. checkData then
                            // requires that field, and requestSave uses it instead of the picked
                            // label.
                            if (cardItem[options1] == "其他颜色") {
                                QiTaYanSelayout.visibility = View.VISIBLE
                            } else {
                                QiTaYanSelayout.visibility = View.GONE
                            }
                        }
                    }).show()
        }
        taxPriceTitleLayout.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(taxPriceTitle, "taxPriceTitle", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvTaxPrice.text = cardItem[options1]
                        }
                    }).show()
        }
        taxPriceUnitLayout.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(taxPriceUnit, "taxPriceUnit", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvPriceUnit.text = cardItem[options1]
                        }
                    }).show()
        }

        //美元
        taxPriceTitleLayoutDollar.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(taxPriceTitle, "taxPriceTitleDollar", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvTaxPriceDollar.text = cardItem[options1]
                        }
                    }).show()
        }
        taxPriceUnitLayoutDollar.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(taxPriceUnitDollar, "taxPriceUnitDollar", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvPriceUnitDollar.text = cardItem[options1]
                        }
                    }).show()
        }

        //成本价
        costPriceTaxPriceTitleLayout.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(costPriceTaxPriceTitle, "costPriceTaxPriceTitle", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvTaxPriceCostPrice.text = cardItem[options1]
                        }
                    }).show()
        }

        CostPriceTaxPriceUnitLayout.click {
            OptionPickerModel(this)
                    .initCustomOptionPicker(taxPriceUnit, "taxPriceUnit", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvPriceUnitCostPrice.text = cardItem[options1]
                        }
                    }).show()
        }

        // Saving runs only after validation passes. A failed check stops here without any request
        // being sent.
        btNext.click {
            if (checkData()) {
                requestSave()
            }
        }
    }

    /**
     * Returns false at the first visible required field that checkEmpty rejects, after passing it
     * the matching message. Hidden fields are never checked, and a null or unknown materialType
     * passes straight to true.
     */
    private fun checkData(): Boolean {
        when (resultBean?.materialType) {
            "1" -> {
                if (mahuiSehaoLayout.visibility == View.VISIBLE && !etMahuiSehao.checkEmpty("麻灰色号不能为空")) {
                    return false
                }
            }
            "2" -> {
                if (QiTaYanSelayout.visibility == View.VISIBLE && !etQiTaYanSe.checkEmpty("其他颜色不能为空")) {
                    return false
                }
            }
            "3" -> {
                // For type 3, initView shows the color-number section for clothKind 1 and
                // otherwise hides it, so its visibility selects which branch applies.
                if (ColorNoLayout.visibility == View.VISIBLE) {
                    if (!etColorNo.checkEmpty("色号不能为空")) {
                        return false
                    }
                } else if (PrintNoLayout.visibility == View.VISIBLE) {
                    if (!etPrintNo.checkEmpty("花号不能为空")) {
                        return false
                    }
                    if (DyeColorLayout.visibility == View.VISIBLE && !etDyeColor.checkEmpty("染底颜色不能为空")) {
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun requestSave() {
        // Reads the stored user for its token, which goes into the request body.
        val user = UserDbService.getInstance(this).user
        val bean = AddNewSampleColorBean()
        bean.baseToken = user.baseToken
        bean.equipment = KeyInterface.EQUIPMENT
        // A missing sample id is sent as an empty string.
        bean.sampleId = resultBean?.sampleId ?: ""

        val printImageBean = AddNewSampleColorBean.ColorPrintImageListBean()
        // These branches mirror initView and checkData, so only fields the user could see are
        // filled. Other properties of the entry keep their defaults, and an unknown type sends
        // only image and price data.
        when (resultBean?.materialType) {
            "1" -> {
                printImageBean.grayColor = resultBean?.grayColor
                printImageBean.grayNo = etMahuiSehao.text.toString().trim()
            }
            "2" -> {
                // Maps the label to a flag: exactly 是 gives 1, and anything else, including no
                // choice at all, gives 0.
                printImageBean.addSoft = if (tvAddSoft.text.toString().trim() == "是") {
                    "1"
                } else {
                    "0"
                }
                if (QiTaYanSelayout.visibility == View.VISIBLE) {
                    printImageBean.backgroundColor = etQiTaYanSe.text.toString().trim()

                } else {
                    printImageBean.backgroundColor = tvYanse.text.toString().trim()
                }
            }
            "3" -> {
                // Chooses by clothKind rather than by visibility. This agrees with the form
                // because initView derived the visibility from the same value.
                if (resultBean?.clothKind == "1") {
                    printImageBean.colorNo = etColorNo.text.toString().trim()
                } else {
                    printImageBean.printNo = etPrintNo.text.toString().trim()
                    if (DyeColorLayout.visibility == View.VISIBLE) {
                        printImageBean.backgroundColor = etDyeColor.text.toString().trim()
                    } else {
                        printImageBean.backgroundColor = etBackgoundColor.text.toString().trim()
                    }
                }
            }
        }
        printImageBean.image = UpLoadImgModel.instance().getImgStr()

        // The tax flag is 0 only when the label contains 不, as in 不含税价格. Any other label text,
        // such as 含税价格, gives 1. The dollar and cost flags below follow the same rule.
        printImageBean.whetherIncludeTax = if (tvTaxPrice.text.contains("不")) {
            "0"
        } else {
            "1"
        }
        printImageBean.unitPrice = etTaxPrice.text.toString().trim()
        // Strips the prefix added by initView or by the picker, so 元/公斤 becomes 公斤.
        printImageBean.unit = tvPriceUnit.text.toString().trim().replace("元/", "")

        printImageBean.dollarPriceUnit = "美元"
        printImageBean.dollarWhetherIncludeTax = if (tvTaxPriceDollar.text.contains("不")) {
            "0"
        } else {
            "1"
        }
        printImageBean.dollarUnitPrice = etTaxPriceDollar.text.toString().trim()
        // Strips the dollar prefix, so 美元/码 becomes 码.
        printImageBean.dollarUnit = tvPriceUnitDollar.text.toString().trim().replace("美元/", "")

        printImageBean.costWhetherIncludeTax = if (tvTaxPriceCostPrice.text.contains("不")) {
            "0"
        } else {
            "1"
        }
        printImageBean.costUnitPrice = etTaxPriceCostPrice.text.toString().trim()
        // The cost unit uses the same prefix as the main price, so 元/米 becomes 米.
        printImageBean.costUnit = tvPriceUnitCostPrice.text.toString().trim().replace("元/", "")

        // The request carries exactly one color entry.
        bean.colorPrintImageList = mutableListOf(printImageBean)

        val json = Gson().toJson(bean)
        // the request body carries the token, so only the color data is logged
        Logger.d("test", "保存色号json:" + Gson().toJson(bean.colorPrintImageList))
        // On success the screen confirms and closes. On error it shows a message and stays open
        // with all inputs intact, so the user can press save again.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleAddColor, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "保存色号data:" + data)
                toast("添加成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initData() {
        // Without an intent or the extra, resultBean stays null.
        if (intent == null) return
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as AddNewSampleBean
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the upload model, which picks up the selected photo
        // for the later getImgStr call.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }
}
