/*
 * Builds and reads back the basic-information section of a sample form, backed by one
 * AddNewSampleBean. getInstance stores the bean in the arguments, onCreateView reads it back, and
 * onActivityCreated wires the pickers before updateView fills the widgets from the bean's codes.
 * The host later calls updateBasicBean, which turns the displayed labels back into codes on the
 * same bean. The Chinese label strings are the shared state between the two directions, so a label
 * changed in a picker must also change in both mappings. Choosing a classification, or opening a
 * sample without a sampleId, posts a request for a default product number, which is written into
 * etNo.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.bean.PrivateImageListItemBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils

import kotlinx.android.synthetic.main.layout_sample_new_add_1_base.*

import org.json.JSONObject

/**
 * Silences warnings for the deprecated calls used below, such as onActivityCreated and the untyped
 * getSerializable and getSerializableExtra lookups.
 */
@Suppress("DEPRECATION")
class SampleNewAdd_1BasicFragment : BaseFragment() {

    companion object {

        /**
         * Puts the bean under the key "bean", the same key onCreateView reads back; a null bean is
         * stored as null.
         */
        fun getInstance(bean: AddNewSampleBean?): SampleNewAdd_1BasicFragment {
            val fragment = SampleNewAdd_1BasicFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Starts as an empty bean and is replaced by the argument bean and by any non-null bean passed
     * to updateView or updateBasicBean; checkColorPhoto and the network callback read whichever
     * instance is current.
     */
    private var basicBean: AddNewSampleBean = AddNewSampleBean()
    /**
     * Read once when the fragment is constructed; its rightSampleHide flag, name, baseToken and
     * companyId are used below.
     */
    private val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before inflation so that basicBean holds the passed sample by the time
        // onActivityCreated calls updateView.
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_new_add_1_base, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs first so the etNo text watcher is already attached when updateView sets
        // the product number, which makes sameAsNo's visibility match the loaded text.
        initView()
        updateView(basicBean)
    }


    private fun initView() {
        // With rightSampleHide set, the internal image picker is shown with a limit of 10;
        // otherwise its title and picker are hidden, though updateView and updateBasicBean still
        // read and write it.
        if (user.rightSampleHide) {
            insideImgTitle.visibility = View.VISIBLE
            ipvInside.setMaxLimit(10)
        } else {
            insideImgTitle.visibility = View.GONE
            ipvInside.visibility = View.GONE
        }

        //宽度和克重 不必填
        widthGramsView.setWidthMustFill(false)
        widthGramsView.setGramsMustFill(false)

        ipvPrivate.setMaxLimit(10)


        // Opens the classification screen with type "2" under request code 3459; onActivityResult
        // writes the chosen content into tvEdge.
        edgeLayout.click {
            val intent = Intent(activity, CustomClassificationActivity::class.java)
            intent.putExtra("type", "2")
            startActivityForResult(intent, 3459)
        }

        // 样品类型选项
        ProductTypeSelectLayout.click {
            // Returns early when color images are already attached; the user must confirm the
            // dialog and then tap again to reach the picker.
            if (!checkColorPhoto()) {
                return@click
            }
            OptionPickerModel(activity!!)
                .initCustomOptionPicker(mutableListOf("坯布", "半成品", "成品"), "", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // "坯布" shows the gray-cloth row, while "半成品" and "成品" show the cloth-type
                        // row instead; "半成品" also forces "净色", and the cloth-type click below
                        // refuses changes while it is selected.
                        tvProductType.text = cardItem[options1]
                        when (cardItem[options1]) {
                            "坯布" -> {
                                PiTypeLayout.visibility = View.VISIBLE
                                clothTypeLayout.visibility = View.GONE
                            }
                            "半成品" -> {
                                PiTypeLayout.visibility = View.GONE
                                clothTypeLayout.visibility = View.VISIBLE
                                tvClothType.text = "净色"
                            }
                            "成品" -> {
                                PiTypeLayout.visibility = View.GONE
                                clothTypeLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                })
                .show()
        }
        // 等级选项
        LevelSelectLayout.click {
            OptionPickerModel(activity!!)
                .initCustomOptionPicker(mutableListOf("一等品", "二等品", "次品"), "", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvLevel.text = cardItem[options1]
                    }
                })
                .show()
        }

        // 分类选择
        fenleiLayout.click {
            OptionPickerModel(activity!!)
                .initCustomOptionPicker(mutableListOf("针织", "梭织"), "", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvFenLei.text = cardItem[options1]
                        // The same mapping as updateBasicBean's kind is used here: "针织" requests
                        // default product number kind "2" and "梭织" kind "1", so each switch
                        // refreshes the product number shown in etNo.
                        if (cardItem[options1] == "针织") {
                            ZhengShuCunShulayout.visibility = View.VISIBLE
                            ShaZhiMiDuLayout.visibility = View.GONE
                            requestDefaultProductNo("2")
                        } else {
                            ZhengShuCunShulayout.visibility = View.GONE
                            ShaZhiMiDuLayout.visibility = View.VISIBLE
                            requestDefaultProductNo("1")
                        }
                    }
                })
                .show()
        }

        // 布料类型
        clothTypeLayout.click {
            if (!checkColorPhoto()) {
                return@click
            }
            // While the product type is "半成品", the cloth type stays at the "净色" set by the
            // product-type picker.
            if (tvProductType.text.toString().trim() == "半成品") {
                return@click
            } else {
                OptionPickerModel(activity!!)
                    .initCustomOptionPicker(mutableListOf("净色", "印花"), "", object : OptionPickerInterface {
                        override fun onOptionsSelect(
                            s: String,
                            cardItem: MutableList<String>,
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            tvClothType.text = cardItem[options1]
                        }
                    })
                    .show()
            }
        }

        //坯布类型
        PiTypeLayout.click {
            if (!checkColorPhoto()) {
                return@click
            }
            OptionPickerModel(activity!!)
                .initCustomOptionPicker(mutableListOf("白坯", "色坯", "麻灰坯"), "", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvPiType.text = cardItem[options1]
                    }
                })
                .show()
        }

        // 重复产品编号到产品名称
        sameAsNo.click {

            // Copies the trimmed product number into the name only when it is non-empty; the
            // watcher below hides this button whenever etNo is empty.
            val productNo = etNo.text.toString().trim()
            if (productNo != "") {
                etProductName.setText(productNo)
            }
        }
        customizedClassification.click {
            val intent = Intent(activity, CustomClassificationActivity::class.java)
            intent.putExtra("type", "1")
            startActivityForResult(intent, 3455)
        }


        // Shows sameAsNo only while etNo holds any text, including text that is only spaces.
        etNo.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString() != "") {
                    sameAsNo?.visibility = View.VISIBLE
                } else {
                    sameAsNo?.visibility = View.GONE
                }
            }
        })


    }

    // 检查添加颜色照片信息
    fun checkColorPhoto(): Boolean {
        // Returns true only when colorPrintImageList is null or empty. Otherwise it shows the
        // dialog and returns false at once; confirming sets the list to null, so the next tap
        // passes. For example, with two color images the first tap only shows the dialog, and
        // after confirming, a second tap opens the picker.
        if (basicBean.colorPrintImageList != null && basicBean.colorPrintImageList.size > 0) {
            DialogModel(activity!!).showCommonDialog("您已添加样品颜色信息，如要修改样品品性，之前所添加的信息将被删除", object : CommonDialogInterface {
                override fun confirm() {
                    basicBean.colorPrintImageList = null
                }

            })
            return false
        }
        return true
    }

    /**
     * Every result goes to both image pickers first, so they can handle their own request codes;
     * the two classification results are then matched on request code, result code 3455 and the
     * "type" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ipvPrivate?.selectImgCallBack(requestCode, resultCode, data)
        ipvInside?.selectImgCallBack(requestCode, resultCode, data)
        // Only a result tagged type "2" updates the edge text; a result with any other type is
        // ignored.
        if (requestCode == 3459 && resultCode == 3455) {  // 单选 标多的边
            if (data == null) {
                return
            }
            if ((data.getSerializableExtra("bean") != null)) {
                val bean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
                when (data.getStringExtra("type")) {
                    "2" -> tvEdge.text = bean.content  // 边
                }
            }
        }
        // Only a result tagged type "1" updates the custom classification label.
        if (requestCode == 3455 && resultCode == 3455) {  // 单选 自定义分类
            if (data == null) {
                return
            }
            if ((data.getSerializableExtra("bean") != null)) {
                val bean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
                when (data.getStringExtra("type")) {
                    "1" -> tvCustomizedClassification.text = bean.content  // 自定义分类
                }
            }
        }
    }


    /**
     * A non-null argument replaces basicBean and null reuses the current one; stored codes are
     * then turned into the labels the pickers use.
     */
    fun updateView(basic: AddNewSampleBean?) {

        if (basic != null) {
            this.basicBean = basic
        }

        etSamplePosition.setText(basicBean.samplePosition ?: "") //缸路位置
        tvEdge.text = basicBean.edgeType ?: "" // 标多的边回显

        // 样品类型
        when (basicBean.materialType) {
            "1" -> {
                tvProductType.text = "坯布"
                PiTypeLayout.visibility = View.VISIBLE
                clothTypeLayout.visibility = View.GONE
                // The gray-cloth label is replaced only when grayColor passes isNotNull; otherwise
                // tvPiType keeps its current text.
                if (basicBean.grayColor.isNotNull()) {
                    tvPiType.text = basicBean.grayColor ?: "白坯"
                }
            }
            "2" -> {
                tvProductType.text = "半成品"
                PiTypeLayout.visibility = View.GONE
                clothTypeLayout.visibility = View.VISIBLE
            }
            "3" -> {
                tvProductType.text = "成品"
            }
            else -> {
                tvProductType.text = "成品"
                PiTypeLayout.visibility = View.GONE
                clothTypeLayout.visibility = View.VISIBLE
            }
        }

        // Only clothKind "2" shows "印花"; any other value, null included, shows "净色", which
        // updateBasicBean saves back as "1".
        tvClothType.text = if (basicBean.clothKind == "2") "印花" else "净色"

        if (!basicBean.kind.isNotNull()) {
            // A missing kind falls back to the stored KEY_KIND preference and is written into the
            // bean, so the branches below and updateBasicBean see it.
            basicBean.kind =SPUtils.getString(KeyInterface.KEY_KIND)    ?:"2"
        }

        // Kind "1" shows "梭织" and any other value shows "针织"; the default product number is
        // requested only when sampleId fails isNotNull, that is, for a new sample.
        if (basicBean.kind == "1") {
            tvFenLei.text = "梭织"
            if (!basicBean.sampleId.isNotNull()) {           //不为空是编辑 不作自动模糊产品编号请求,  为空就是  新增  作默认产品编号请求
                requestDefaultProductNo("1")
            }
        } else {
            tvFenLei.text = "针织"
            if (!basicBean.sampleId.isNotNull()) {          //不为空是编辑 不作自动模糊产品编号请求,  为空就是  新增  作默认产品编号请求
                requestDefaultProductNo("2")
            }
        }

        // The field in the hidden row is cleared because updateBasicBean reads both fields, so the
        // row that does not apply is saved as an empty string.
        if (basicBean.kind == "1") {
            ZhengShuCunShulayout.visibility = View.GONE
            ShaZhiMiDuLayout.visibility = View.VISIBLE
            etShaZhiMiDu.setText(basicBean.gauzeDensity ?: "")
            etZhengShuCunShu.setText("")
        } else {
            ZhengShuCunShulayout.visibility = View.VISIBLE
            ShaZhiMiDuLayout.visibility = View.GONE
            etZhengShuCunShu.setText(basicBean.needleInches ?: "")
            etShaZhiMiDu.setText("")
        }

        // An unknown or missing level shows "一等品", so saving without touching the picker stores
        // "1".
        tvLevel.text = when (basicBean.level) {
            "1" -> "一等品"
            "2" -> "二等品"
            "3" -> "次品"
            else -> "一等品"
        }

        etNo.setText(basicBean.productNo ?: "")
        etProductName.setText(basicBean.productName ?: "")

        component.setContent(basicBean.ingredient ?: "")

        //规格
        if (basicBean.specification.isNotNull()) {
            etGuiGe.setText(basicBean.specification)
        }
        //宽度范围
        if (basicBean.widthRemark.isNotNull()) {
            etWidthRange.setText(basicBean.widthRemark)
        }
        //克重范围
        if (basicBean.gramRemark.isNotNull()) {
            etGramsRange.setText(basicBean.gramRemark)
        }

        // These setters pair one-to-one with the widthGramsView getters in updateBasicBean.
        widthGramsView.setWidth_CM(basicBean.width) // 宽度
        widthGramsView.setWidth_in_min(basicBean.minWidthInch)//  最小宽度
        widthGramsView.setWidth_in_max(basicBean.maxWidthInch)//  最大宽度
        widthGramsView.setWidthRequireMent(basicBean.widthRequirement)    //  宽度要求
        widthGramsView.setWidthUnitAndShow(basicBean.widthShowType)  // 宽度单位及单位显示
        widthGramsView.setGrams_m(basicBean.gram) // 克重（每米）
        widthGramsView.setGrams_m2(basicBean.grams) // 克重（每平方米）
        widthGramsView.setGramsUnitAndShow(basicBean.gramsShowType)  // 克重单位及单位显示


        tvCustomizedClassification.text = basicBean.sampleType ?: ""  //类型

        etMarking.setText(basicBean.mallMark ?: "")
        ipvInside.reShowImg(basicBean.internalImage ?: "")

        // Joins the private image paths with commas and drops the trailing one; images "a" and "b"
        // give "a,b," and then "a,b", while a null or empty list passes "" to reShowImg.
        var str = "" //私有效果图片，逗号分隔
        if (basicBean.privateImageList != null) {
            if (basicBean.privateImageList.isNotEmpty()) {
                for (bean in basicBean.privateImageList) {
                    str += "${bean.image},"
                }
            }
        }
        if (str.isNotEmpty()) {
            str = str.substring(0, str.length - 1)
        }
        ipvPrivate.reShowImg(str)
    }


    /**
     * Reads every widget back into basicBean and returns that same instance; the views must
     * already exist, so this can only be called after onActivityCreated.
     */
    fun updateBasicBean(basic: AddNewSampleBean?): AddNewSampleBean {

        if (basic != null) {
            this.basicBean = basic
        }

        // The private image list is rebuilt only when the picker holds images; with none, the
        // bean's existing privateImageList is left as it was. Each new entry records the current
        // user's name.
        if (ipvPrivate.getImgList().isNotEmpty()) {
            basicBean.privateImageList = arrayListOf()

            for (str in ipvPrivate.getImgList()) {

                val bean = PrivateImageListItemBean()
                bean.image = str
                bean.operatorName = user.name

                basicBean.privateImageList.add(bean)
            }
        }

        basicBean.internalImage = ipvInside.getImgStr()        //   内部通用效果图

        basicBean.gauzeDensity = etShaZhiMiDu.text.toString().trim()        //纱支密度
        basicBean.needleInches = etZhengShuCunShu.text.toString().trim() //整数寸数
        basicBean.samplePosition = etSamplePosition.text.toString().trim()   //缸路位置
        basicBean.edgeType = tvEdge.text.toString().trim() // 标多的边


        // Row visibility follows the kind stored in the bean before it is recomputed from tvFenLei
        // a few lines below.
        if (basicBean.kind == "1") {
            ZhengShuCunShulayout.visibility = View.GONE
            ShaZhiMiDuLayout.visibility = View.VISIBLE
        } else {
            ZhengShuCunShulayout.visibility = View.VISIBLE
            ShaZhiMiDuLayout.visibility = View.GONE
        }



        // 样品类型
        basicBean.materialType = when (tvProductType.text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        // In the mapping above, an unrecognised product-type label becomes "". grayColor is saved
        // from tvPiType whatever the product type is.
        basicBean.grayColor = tvPiType.text.toString().trim() // 坯布类型

        // "净色" saves "1" and any other label saves "2", the reverse of updateView's mapping.
        basicBean.clothKind = if (tvClothType.text.toString().trim() == "净色") "1" else "2"      // 布种类型

        // kind and classification receive the same code from the same label: "梭织" gives "1",
        // anything else "2".
        basicBean.kind = if (tvFenLei.text.toString().trim() == "梭织") "1" else "2" //分类种类
        basicBean.classification = if (tvFenLei.text.toString().trim() == "梭织") "1" else "2" //分类种类


        // An unrecognised level label saves "".
        basicBean.level = when (tvLevel.text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }

        // A blank product number falls back to the hint, which is where requestDefaultProductNo
        // puts the server's default for a new sample.
        if (etNo.text.toString().trim() == "") {
            basicBean.productNo = etNo.hint.toString()
        } else {
            basicBean.productNo = etNo.text.toString().trim()
        }

        basicBean.productName = etProductName.text.toString().trim()

        basicBean.ingredient = component.getContent()

        basicBean.specification = etGuiGe.text.toString().trim()
        basicBean.widthRemark = etWidthRange.text.toString().trim() // 宽度范围
        basicBean.gramRemark = etGramsRange.text.toString().trim() // 克重范围


        // Width and gram values come back from widthGramsView, mirroring the setters in
        // updateView.
        basicBean.width = widthGramsView.getWidth_CM() // 宽度
        basicBean.minWidthInch = widthGramsView.getWidth_in_min()    //最小宽度
        basicBean.maxWidthInch = widthGramsView.getWidth_in_max()    //最大宽度
        basicBean.widthRequirement = widthGramsView.getWidthRequireMent()      //  宽度要求
        basicBean.widthShowType = widthGramsView.getWidthShowType() // 宽度单位及单位显示

        basicBean.gram = widthGramsView.getGrams_m() // 克重（每米）
        basicBean.grams = widthGramsView.getGrams_m2()  // 克重（每平方米）
        basicBean.gramsShowType = widthGramsView.getGramsShowType() // 克重单位及单位显示


        basicBean.sampleType = tvCustomizedClassification.text.toString().trim()    //类型

        basicBean.mallMark = etMarking.text.toString().trim()    // 商场标记


        return basicBean
    }

    //滚动到最顶部
    fun scrollToTop() {
        // Scrolls the form's scroll view back to its top-left corner.
        scrollView.scrollTo(0, 0)
    }


    // 获取默认产品编号
    private fun requestDefaultProductNo(kind: String) {

        // The request body carries the user's baseToken and companyId plus the requested kind, "1"
        // for "梭织" and "2" for "针织".
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("kind", kind)
        Logger.d("test", "获取默认产品编号kind:$kind")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDefaultProductNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取默认产品编号data:$data")
                // org.json's optString returns an empty string when "result" is absent, so a reply
                // without it clears the hint or the text.
                val result = data.optString("result")
                // For a new sample the value becomes the hint, and updateBasicBean saves it if the
                // field is left blank; for an existing sample it replaces the field's text.
                if (!basicBean.sampleId.isNotNull()) {
                    etNo?.hint = result ?: ""
                } else {
                    etNo?.setText(result ?: "")
                }
            }

            // On failure only a generic error toast is shown, and etNo keeps its current text and
            // hint.
            override fun onError(meg: String?) {
                Logger.d("test", "获取默认产品编号error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

}
