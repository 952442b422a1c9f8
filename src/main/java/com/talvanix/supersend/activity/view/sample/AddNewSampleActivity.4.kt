package com.talvanix.supersend.activity.view.sample

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleRemarkPriceListBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {
    private val productList = mutableListOf<String>()
    private val levelList = mutableListOf<String>()
    private val clothTypeList = mutableListOf<String>()
    private lateinit var widthGramsMode: WidthGramsModel
    private var remarkPriceList = mutableListOf<SampleRemarkPriceListBean>()
    private val supplierList = mutableListOf<SupplierListBean>()
    private var customContentList = mutableListOf<SampleCustomizeRemarkDTO>()
    private var gongYiPhoto = mutableListOf<String>()
    private var insidePhoto = mutableListOf<String>()
    private val factoryList = ArrayList<FactoryListBean>()
    private var materialType = "1"




    /**
     * Fills the form fields and lists from a saved sample bean.
     */
    private fun reShowData(commitBean: AddNewSampleBean?) {
        // A null bean leaves every field and list as it is.
        if(commitBean !=null){

            Logger.d("test","commitBean:"+commitBean.toString())
            if(commitBean.edgeType.isNotNull()){
                findViewById<TextView>(R.id.tvEdge).text = commitBean.edgeType
            }
            // Only the codes "1" and "0" change the tax label; any other value keeps the current
            // label text.
            if(commitBean!!.sampleRmbPriceWhetherIncludeTax =="1"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布含税单价"
            }else if(commitBean!!.sampleRmbPriceWhetherIncludeTax =="0"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
            }
            if(commitBean!!.sampleRmbPrice.isNotNull()){
                findViewById<EditText>(R.id.etSampleClothUnitPrice).setText(commitBean.sampleRmbPrice)
            }


            if(commitBean!!.sampleDollarPriceWhetherIncludeTax =="1"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布含税单价"
            }else if(commitBean!!.sampleDollarPriceWhetherIncludeTax =="0"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
            }
            if(commitBean!!.sampleDollarPrice.isNotNull()){
                findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).setText(commitBean.sampleDollarPrice)
            }

            if(commitBean.sampleRemarkPriceList!=null){
                remarkPriceList.addAll(commitBean.sampleRemarkPriceList)
                findViewById<RecyclerView>(R.id.rvRemarkPrice)?.adapter?.notifyDataSetChanged()
            }
            if(commitBean.grayColor.isNotNull()){
                findViewById<TextView>(R.id.tvPiType).text = commitBean.grayColor
            }
            if(commitBean.materialType.isNotNull()){
                materialType = commitBean.materialType!!
                // The code is 1-based and the picker index is 0-based, so "2" selects index 1. A
                // non-numeric code makes toInt throw NumberFormatException. materialType is stored
                // before the picker call.
                PickerSucceed("product",productList,commitBean.materialType!!.toInt()-1,0,0)
            }
            if(commitBean.level.isNotNull()){
                PickerSucceed("level",levelList,commitBean.level!!.toInt()-1,0,0)
            }
            if(commitBean.clothKind.isNotNull()){
                PickerSucceed("cloth",clothTypeList,commitBean.clothKind!!.toInt()-1,0,0)
            }
            // These fields are filled only when their layouts are already visible, so visibility
            // must be set up before this method runs.
            if(findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE){
                if(findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE){
                    if(commitBean.colorNo.isNotNull()){
                        findViewById<EditText>(R.id.etColorNo).setText(commitBean.colorNo)
                    }
                }
                if(findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE){
                    if(commitBean.printNo.isNotNull()){
                        findViewById<EditText>(R.id.etPrintNo).setText(commitBean.printNo)
                    }
                    if(findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE){
                        if(commitBean.backgroundColor.isNotNull()){
                            // Any background colour outside these four fixed names is treated as a
                            // dyed base: the selector shows "染底" and the actual colour goes into
                            // the dye colour field.
                            if(mutableListOf("本白","漂白","麻灰","坯底").contains(commitBean.backgroundColor)){
                                findViewById<TextView>(R.id.etBackgoundColor).text = commitBean.backgroundColor
                            }else{
                                findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                                findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                                findViewById<EditText>(R.id.tvDyeColor).setText(commitBean.backgroundColor)
                            }
                        }
                    }
                }
            }
            if(findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE){
                if(commitBean.backgroundColor.isNotNull()){
                    // Here only two names are fixed; any other colour shows "其他颜色" and reveals the
                    // free-text field holding the value.
                    if(mutableListOf("本白","漂白").contains(commitBean.backgroundColor)){
                        findViewById<TextView>(R.id.etYanse).text = commitBean.backgroundColor
                    }else{
                        findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.etQiTaYanSe).setText(commitBean.backgroundColor)
                    }
                }
            }


            //addsoft
            if(findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE){
                if(commitBean.addSoft.isNotNull()){
                    // Only "1" and "0" map to 是/否; other values leave the text unchanged.
                    if(commitBean.addSoft == "1"){
                        findViewById<TextView>(R.id.etAddSoft).text = "是"
                    }else if(commitBean.addSoft == "0"){
                        findViewById<TextView>(R.id.etAddSoft).text = "否"
                    }
                }
            }
            //麻灰色号
            if(findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE){
                if(commitBean.grayColor.isNotNull()){
                    findViewById<TextView>(R.id.tvPiType).text = commitBean.grayColor
                    // "白坯" has no grey number, so the number row is hidden; any other grey colour
                    // shows the row with grayNo.
                    if(commitBean.grayColor!!.equals("白坯")){
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }else{
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.etMahuiSehao).setText(commitBean.grayNo)
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                }
            }

            //productNo
            if(commitBean.productNo.isNotNull()){
                findViewById<EditText>(R.id.etNo).setText(commitBean.productNo)
            }
            //productName
            if(commitBean.productName.isNotNull()){
                findViewById<EditText>(R.id.etProductName).setText(commitBean.productName)
            }
            //ingre
            if(commitBean.ingredient.isNotNull()){
                findViewById<EditText>(R.id.etComponent).setText(commitBean.ingredient)
            }
            //guige
            if(commitBean.specification.isNotNull()){
                findViewById<EditText>(R.id.etGuiGe).setText(commitBean.specification)
            }
            if(commitBean.width.isNotNull()){
                widthGramsMode.setWidth_CM(commitBean.width!!)
            }
            if(commitBean.minWidthInch.isNotNull()){
                widthGramsMode.setWidth_in_min(commitBean.minWidthInch!!)
            }
            if(commitBean.maxWidthInch.isNotNull()){
                widthGramsMode.setWidth_in_max(commitBean.maxWidthInch!!)
            }
            if(commitBean.widthRequirement.isNotNull()){
                widthGramsMode.setWidthRequireMent(commitBean.widthRequirement!!)
            }
            if(commitBean.grams.isNotNull()){
                widthGramsMode.setGrams_m2(commitBean.grams)
            }
            if(commitBean.gram.isNotNull()){
                widthGramsMode.setGrams_m(commitBean.gram)
            }
            if(commitBean.widthShowType.isNotNull()){
                widthGramsMode.setWidthUnitAndShow(commitBean.widthShowType!!)
            }
            if(commitBean.gramsShowType.isNotNull()){
                widthGramsMode.setGramsUnitAndShow(commitBean.gramsShowType!!)
            }
            if(commitBean.widthRemark.isNotNull()){
                findViewById<EditText>(R.id.etWidthRange).setText(commitBean.widthRemark)
            }
            if(commitBean.gramRemark.isNotNull()){
                findViewById<EditText>(R.id.etGramsRange).setText(commitBean.gramRemark)
            }
            if(commitBean.classification.isNotNull()){
                // Only "1" maps to 梭织; any other present value is shown as 针织.
                val classificationBean = if(commitBean.classification.equals("1")){
                    "梭织"
                }else{
                    "针织"
                }
                findViewById<TextView>(R.id.tvFenLei).text = classificationBean
            }
            // Set without a presence check, so a null sampleType shows as empty text.
            findViewById<TextView>(R.id.tvCustomizedClassification).text = commitBean.sampleType
            if(commitBean.overtRemark.isNotNull()){
                findViewById<EditText>(R.id.etOpenRemark).setText(commitBean.overtRemark)
            }
            if(commitBean.samplePosition.isNotNull()){
                findViewById<EditText>(R.id.etSamplePosition).setText(commitBean.samplePosition)
            }

            // The list is cleared before refilling, so a repeated call replaces rows instead of
            // appending. The adapter is notified even when the bean has no list, so old rows
            // disappear.
            customContentList.clear()
            if(commitBean.customizeRemarkList!=null){
                customContentList.addAll(commitBean.customizeRemarkList!!)
            }
            findViewById<RecyclerView>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()


            colorStrPhotoList.clear()
            if(commitBean.colorPrintImageList != null){
                colorStrPhotoList.addAll(commitBean.colorPrintImageList!!)
            }
            // The photo section is shown only when at least one image path is present.
            if(colorStrPhotoList.size != 0){
                findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.GONE
            }

            //工艺
            if(commitBean.shrinkage.isNotNull()){
                findViewById<EditText>(R.id.etSuoLv).setText(commitBean.shrinkage)
            }
            if(commitBean.technology.isNotNull()){
                findViewById<EditText>(R.id.etGongYi).setText(commitBean.technology)
            }
            if(commitBean.twist.isNotNull()){
                findViewById<EditText>(R.id.etNianDu).setText(commitBean.twist)
            }
            if(commitBean.needleInches.isNotNull()){
                findViewById<EditText>(R.id.etZhengShuCunShu).setText(commitBean.needleInches)
            }
            if(commitBean.gauzeDensity.isNotNull()){
                findViewById<EditText>(R.id.etShaZhiMiDu).setText(commitBean.gauzeDensity)
            }
            gongYiPhoto.clear()
            if(commitBean.technologyImage.isNotNull()){
                // The image field is a comma-separated path list, e.g. "a.jpg,b.jpg" gives two
                // entries. A trailing comma adds an empty entry. Visibility of LineGongYi changes
                // only when the field is present.
                gongYiPhoto.addAll(commitBean.technologyImage!!.split(","))
                if(gongYiPhoto.size>0){
                    findViewById<TextView>(R.id.LineGongYi).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.LineGongYi).visibility = View.GONE
                }
            }


            supplierList.clear()
            if(commitBean.supplierList!=null){
                supplierList.addAll(commitBean.supplierList!!)
            }
            // The adapter may not be attached yet. The list is filled either way, so an adapter
            // attached later sees the data.
            if(findViewById<RecyclerView>(R.id.rvSupplier).adapter != null){
                findViewById<RecyclerView>(R.id.rvSupplier).adapter!!.notifyDataSetChanged()
            }
            factoryList.clear()
            if(commitBean.factoryList!=null){
                factoryList.addAll(commitBean.factoryList!!)
            }
            if(findViewById<RecyclerView>(R.id.rvCompany).adapter != null){
                findViewById<RecyclerView>(R.id.rvCompany).adapter!!.notifyDataSetChanged()
            }
            if(commitBean.hideRemark.isNotNull()){
                findViewById<EditText>(R.id.etHideRemark).setText(commitBean.hideRemark)
            }
            insidePhoto.clear()
            if(commitBean.internalImage.isNotNull()){
                // The same comma-separated format as technologyImage.
                val list = commitBean.internalImage!!.split(",")
                if(list != null && list.isNotEmpty()){
                    insidePhoto.addAll(list)
                }
            }
            if(findViewById<RecyclerView>(R.id.rvImg).adapter != null){
                findViewById<RecyclerView>(R.id.rvImg).adapter!!.notifyDataSetChanged()
            }
            if(commitBean.mallProductName.isNotNull()){
                findViewById<EditText>(R.id.etShippingMall).setText(commitBean.mallProductName)
            }
            // Exactly one of the two options ends up selected: only "1" selects "yes", while null,
            // "0" or any other value selects "no".
            findViewById<LinearLayout>(R.id.ColorCardYesLayout).isSelected = commitBean.whetherProvideColorCard == "1"
            findViewById<LinearLayout>(R.id.colorCardNoLayout).isSelected =  commitBean.whetherProvideColorCard != "1"
        }
    }
}
