package com.talvanix.supersend.activity.view.sample

import android.view.View
import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import kotlinx.android.synthetic.main.activity_add_new_sample.*

class AddNewSampleActivity : BasePhotoActivity(),AddNewSampleContract.view {

    private var commitBean : AddNewSampleBean? = null

    private val productList = mutableListOf<String>()
    private val clothTypeList = mutableListOf<String>()


    private var materialType    : String? = null//记录选中的材料类型
    private var editColorStrPosition = 0

    /** 编辑颜色字段  */
    private fun editColorStrPhoto(position : Int){
        // Posted so the scroll runs after layout, when addNewSampleLayout.top has its real
        // position.
        scrollView.post {
            scrollView.scrollTo(0,addNewSampleLayout.top)
        }
        editColorStrPosition = position
        addColorPhoto.setImageResource(R.drawable.img_right_blue)
        // The position must be in range and the entry must be a ColorPrintImageListBean, or this
        // throws.
        val bean = colorStrPhotoList[position] as ColorPrintImageListBean
        Logger.d("test", "编辑bean：" + bean.toString())

        //是否含税
        if (bean.whetherIncludeTax == "1") {
            tvTaxPrice.text = "含税价格"
        }else {
            tvTaxPrice.text = "不含税价格"
        }
        //单价
        if (isNotNull(bean.unitPrice)) {
            etTaxPrice.setText(bean.unitPrice)
        }
        //单位
        if (isNotNull(bean.unit)) {
            tvPriceUnit.text = "元/" + bean.unit
        }


        //美元价格是否含税
        if (bean.dollarWhetherIncludeTax == "0") {
            tvTaxPriceDollar.text = "不含税价格"
        }else {
            tvTaxPriceDollar.text = "含税价格"
        }
        //美元单价
        if (isNotNull(bean.dollarUnitPrice)) {
            etTaxPriceDollar.setText(bean.dollarUnitPrice)
        }
        //美元单位
       if (isNotNull( bean.dollarUnit)){
           tvPriceUnitDollar.text = "美元/"+bean.dollarUnit
       }

        //成本是否含税
        if (bean.costWhetherIncludeTax == "1") {
            tvTaxPriceCostPrice.text = "含税成本"
        }else {
            tvTaxPriceCostPrice.text = "不含税成本"
        }
        //成本单价
        if (isNotNull(bean.costUnitPrice)){
            etTaxPriceCostPrice.setText(bean.costUnitPrice)
        }
        //成本单位
        if(isNotNull(bean.costUnit)) {
            tvPriceUnitCostPrice.text = "元/"+bean.costUnit
        }

        //材料类型
        if (isNotNull(commitBean?.materialType)){
            // materialType is stored 1-based, so "3" selects index 2 of productList; a non-numeric
            // value makes toInt() throw.
            PickerSucceed("product",productList,commitBean!!.materialType!!.toInt()-1,0,0)
        }
        //布料类型
        if (isNotNull(commitBean?.clothKind)){
            // clothKind follows the same 1-based rule as materialType.
            PickerSucceed("cloth",clothTypeList,commitBean!!.clothKind!!.toInt()-1,0,0)
        }
        if (layout_color_follower_no.visibility == View.VISIBLE){
            //色号 色牌（Color follower）
            if (ColorNoLayout.visibility == View.VISIBLE){
                if (isNotNull(bean.colorNo)) {
                    etColorNo.setText(bean.colorNo)
                }
            }
            //印花 稿号
            if (PrintNoLayout.visibility == View.VISIBLE){
                if (isNotNull(bean.printNo)) {
                    etPrintNo.setText(bean.printNo)
                }
                //印制底色
                if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE){
                    if (isNotNull(bean.backgroundColor)){
                        // Values outside these four fixed colours are shown as "染底", with the
                        // actual colour in the dye field.
                        if (mutableListOf("本白", "漂白", "麻灰", "坯底").contains(bean.backgroundColor)){
                            etBackgoundColor.text = bean.backgroundColor
                        }else{
                            etBackgoundColor.text = "染底"
                            DyeColorLayout.visibility = View.VISIBLE
                            tvDyeColor.setText(bean.backgroundColor)
                        }
                    }
                }
            }
        }
        //颜色/印花 印制底色
        if (yanseAllLayout.visibility == View.VISIBLE){
            if (isNotNull(bean.backgroundColor)){
                // Values other than these two are shown as "其他颜色", with the text moved to the
                // free-entry field.
                if (mutableListOf("本白", "漂白").contains(bean.backgroundColor)){
                    etYanse.text = bean.backgroundColor
                }else{
                    etYanse.text = "其他颜色"
                    QiTaYanSelayout.visibility = View.VISIBLE
                    etQiTaYanSe.setText(bean.backgroundColor)
                }
            }
        }

        if(addSoftLayout.visibility == View.VISIBLE){
            if (isNotNull(bean.addSoft)){
                // Values other than "1" or "0" leave the shown text unchanged.
                if (bean.addSoft == "1"){
                    etAddSoft.text = "是"
                }else if (bean.addSoft == "0"){
                    etAddSoft.text = "否"
                }
            }
        }

        //灰色 比色
        if (mahuiSehaoLayout.visibility == View.VISIBLE){
            if (isNotNull(bean.grayColor)){
                tvPiType.text = bean.grayColor
                // "白坯" needs no colour number, so its input is hidden.
                if (bean.grayColor == "白坯"){
                    mahuiSehaoLayout.visibility = View.GONE
                }else{
                    mahuiSehaoLayout.visibility = View.VISIBLE
                    etMahuiSehao.setText(bean.grayNo)

                }
            }else{
                mahuiSehaoLayout.visibility = View.GONE
            }
        }
        //图片
        if (isNotNull(bean.image)){
            // The image URL is the host prefix, then the stored key, then the thumbnail suffix.
            Glide.with(this).load(KeyInterface.qiniuyun+bean.image+KeyInterface.suolue).into(ivAddPhoto)
        }else{
            Glide.with(this).load(R.mipmap.img_default_picture).into(ivAddPhoto)
        }
    }
}
