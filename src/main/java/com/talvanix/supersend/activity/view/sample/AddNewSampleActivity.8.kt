package com.talvanix.supersend.activity.view.sample

import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleRemarkPriceListBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_add_new_sample.*
import org.json.JSONObject

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    /***布幅克重控制器*/
    private lateinit var widthGramsMode: WidthGramsModel
    private val levelList: MutableList<String> = ArrayList()
    private val supplierList: MutableList<SupplierListBean> = ArrayList()
    private val factoryList: MutableList<FactoryListBean> = ArrayList()
    private var insidePhoto: MutableList<String>? = null
    private var gongYiPhoto: MutableList<String>? = null
    private var materialType: String? = null
    private var remarkPriceList: MutableList<SampleRemarkPriceListBean>? = null
    private var customContentList: MutableList<SampleCustomizeRemarkDTO>? = null
    var commitBean: AddNewSampleBean? = null //对外可以传值
    /**
     * 提交存储
     */
    private fun saveData(isContinue: Boolean){
        // A bean passed in from outside is reused, not replaced. Fields this call leaves unset
        // keep their earlier values. This applies to clothKind, grayColor, grayNo, needleInches,
        // gauzeDensity and unit.
        if(commitBean == null)commitBean = AddNewSampleBean()
        val user = UserDbService.getInstance(this).user
        //判断商家链接
        if(etShippingMall.text.toString().trim().isNotEmpty()){
            commitBean?.mallProductName = etShippingMall.text.toString().trim()
        }else{
            commitBean?.mallProductName = etProductName.text.toString().trim()
        }
        //是否有提供色卡
        if(ColorCardYesLayout.isSelected){
            commitBean?.whetherProvideColorCard = "1"
        }else{
            commitBean?.whetherProvideColorCard = "0"
        }
        commitBean?.colorCardRmbPrice = etColorCardUnitPrice.text.toString().trim()
        // A label containing "不" means tax excluded ("0"). Any other label counts as tax included
        // ("1").
        if(tvWhetherFaxColorCard.text.toString().contains("不")){
            commitBean?.colorCardRmbPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.colorCardRmbPriceWhetherIncludeTax = "1"
        }
        //美金
        commitBean?.colorCardDollarPrice = etColorCardUnitPrice_dollar.text.toString().trim()
        if(tvWhetherFaxColorCard_dollar.text.toString().contains("不")){
            commitBean?.colorCardDollarPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.colorCardDollarPriceWhetherIncludeTax = "1"
        }
        //发货类型
        commitBean?.shipmentType = tvDeliveryType.text.toString().trim()
        commitBean?.customizeRemarkList = customContentList
        commitBean?.sampleRemarkPriceList = remarkPriceList
        //边
        commitBean?.edgeType = tvEdge.text.toString().trim()
        //basetoken
        commitBean?.baseToken = user.baseToken
        commitBean?.companyId = user.companyId
        // For example, an id of 12 is sent as "12".
        commitBean?.operatingUserId = user.id.toLong().toString()
        commitBean?.materialType = materialType
        //级别
        val levelIndex = levelList.indexOf(tvLevel.text.toString().trim())
        commitBean?.level = (levelIndex + 1).toString()

        // Hidden layouts are not sent. Any value other than "净色" gives clothKind 2.
        if(clothTypeLayout.visibility == View.VISIBLE){
            if(tvClothType.text.trim().toString() == "净色"){
                commitBean?.clothKind = "1"
            }else{
                commitBean?.clothKind = "2"
            }

        }
        if(PiTypeLayout.visibility == View.VISIBLE){
            commitBean?.grayColor = tvPiType.text.toString().trim()
        }
        if(mahuiSehaoLayout.visibility == View.VISIBLE){
            commitBean?.grayNo = etMahuiSehao.text.toString().trim()
        }

        // An empty product number falls back to the hint text shown in the field.
        if(etNo.text.toString().trim() == ""){
            commitBean?.productNo =  etNo.hint.toString()
        }else{
            commitBean?.productNo = etNo.text.toString().trim()
        }
        // Each validation return leaves commitBean partly filled with the fields written so far. A
        // later call overwrites them, because the same bean is kept.
        if(etProductName.text.toString().trim() == ""){
            ToastUtils.showShort(this,"品名不能为空")
            return
        }
        commitBean?.productName = etProductName.text.toString().trim()
        commitBean?.ingredient = etComponent.text.toString().trim()
        commitBean?.specification = etGuiGe.text.toString().trim()
        //门幅，克重
        commitBean?.width = widthGramsMode.width_CM
        commitBean?.minWidthInch = widthGramsMode.width_in_min
        commitBean?.maxWidthInch = widthGramsMode.width_in_max
        commitBean?.widthRequirement = widthGramsMode.widthRequireMent
        commitBean?.widthShowType = widthGramsMode.widthShowType
        commitBean?.gram = widthGramsMode.grams_m
        commitBean?.grams = widthGramsMode.grams_m2
        commitBean?.gramsShowType = widthGramsMode.gramsShowType
        commitBean?.widthRemark = etWidthRange.text.toString().trim()
        commitBean?.gramRemark = etGramsRange.text.toString().trim()

        if(tvFenLei.text.toString().trim() == ""){
            ToastUtils.showShort(this,"分类不能为空")
            return
        }
        // Only "针织" maps to 2. Every other non-empty category maps to 1.
        if(tvFenLei.text.toString().trim() == "针织"){
            commitBean?.classification = "2"
            commitBean?.kind = "2"
        }else{
            commitBean?.classification = "1"
            commitBean?.kind = "1"
        }

        commitBean?.sampleType = tvCustomizedClassification.text.toString().trim()
        //价格

        commitBean?.price = etTaxPrice.text.toString().trim()
        if(tvTaxPrice.text.toString().trim().contains("不")){
            commitBean?.whetherIncludeTax = "0"
        }else{
            commitBean?.whetherIncludeTax = "1"
        }
        // "公斤" is tested before "米". If neither matches, unit is not written.
        if(tvPriceUnit.text.toString().trim().contains("公斤")){
            commitBean?.unit = "公斤"
        }else if(tvPriceUnit.text.toString().trim().contains("米")){
            commitBean?.unit = "米"
        }
        commitBean?.overtRemark = etOpenRemark.text.toString().trim()
        commitBean?.samplePosition = etSamplePosition.text.toString().trim()
        //color  图片
        if(getColorStrPhotoList().size == 0){
            ToastUtils.showShort(this,"请添加图片")
            return
        }
        commitBean?.colorPrintImageList = getColorStrPhotoList()
        commitBean?.shrinkage = etSuoLv.text.toString().trim()
        commitBean?.technology = etGongYi.text.toString().trim()
        commitBean?.technologyImage = PhotoUtils.getPictureURL(gongYiPhoto)
        if(ZhengShuCunShulayout.visibility == View.VISIBLE){
            commitBean?.needleInches = etZhengShuCunShu.text.toString().trim()
        }
        if(ShaZhiMiDuLayout.visibility == View.VISIBLE){
            commitBean?.gauzeDensity = etShaZhiMiDu.text.toString().trim()
        }
        commitBean?.twist = etNianDu.text.toString().trim()
        commitBean?.supplierList = supplierList
        commitBean?.factoryList = factoryList
        commitBean?.hideRemark = etHideRemark.text.toString().trim()
        // This runs before insidePhoto is converted into the internal-image URL. Keep this order.
        getPicture123()
        commitBean?.internalImage = PhotoUtils.getPictureURL(insidePhoto)
        // Unlike the other tax labels, this is an exact match against one label. Any other text,
        // including an empty one, counts as tax included.
        if(tvWhetherFaxSampleClothElement.text.toString() == "样布不含税单价"){
            commitBean?.sampleRmbPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.sampleRmbPriceWhetherIncludeTax = "1"
        }
        // Unlike the other fields, these prices are sent untrimmed.
        commitBean?.sampleRmbPrice = etSampleClothUnitPrice.text.toString()
        if(tvWhetherFaxSampleClothDollar.text.toString() == "样布不含税单价"){
            commitBean?.sampleDollarPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.sampleDollarPriceWhetherIncludeTax = "1"
        }
        commitBean?.sampleDollarPrice= etSampleClothUnitPrice_dollar.text.toString()
        // The loading dialog opens only after every validation has passed, so an early return
        // never leaves it showing. Both callbacks close it.
        showLoadingDialog()
        val gson = Gson()
        val commitJson = gson.toJson(commitBean)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSample, commitJson.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("sample","data:$data")
                saveDataSucceed(isContinue)
            }
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sample","error:$meg")
                ToastUtils.showShort(this@AddNewSampleActivity,KeyInterface.ERROR)
            }
        })
    }

}
