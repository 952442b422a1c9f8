package com.talvanix.supersend.activity.view.minetask

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.addBean
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.ToastUtils

class DeliverAddNumberActivity2 : BaseActivity() {

    /**
     * Products shown in rvAddNumberDeliver. Repeats are folded into an existing entry's addList
     * instead of being added as new rows.
     */
    private var mList: MutableList<ProductItemListBean> = ArrayList()
    private var labelCustomizeId: String = ""
    private var selectMyStockMoreIdList: MutableList<String> = ArrayList()
    /**
     * -1 matches no branch of the when in addNewProduct, so no count field is required by type
     * until this is set.
     */
    private var seaShipmentIsVolumeVat: Int = -1

    private fun addNewProduct() {
        // 检查品名，编号，单价是否为空
        val etProductName = findViewById<EditText>(R.id.etProductName)
        if (!checkEmpty(etProductName, "品名不能为空")) {
            return
        }
        val etNo = findViewById<EditText>(R.id.etNo)
        if (!checkEmpty(etNo, "编号不能为空")) {
            return
        }
        val etUnitPrice = findViewById<EditText>(R.id.etUnitPrice)
        if (!checkEmpty(etUnitPrice, "单价不能为空")) {
            return
        }

        // 按计算类型检查匹数、缸数、数量是否已填写
        when (seaShipmentIsVolumeVat) {
            1 // 匹数
            -> {
                val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
                if (volumeNowLayout.visibility == View.VISIBLE) {
                    val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                    val nowVolume = etNowVolume.text.toString()
                    if (nowVolume.trim() == "") {
                        toast("匹数不能为空")
                        return
                    }
                }
            }
            2 // 缸数
            -> {
                val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
                if (vatNumberLayout.visibility == View.VISIBLE) {
                    val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
                    val vatNumber = etVatNumber.text.toString()
                    if (vatNumber.trim() == "") {
                        toast("缸数不能为空")
                        return
                    }
                }
            }
            3 // 数量
            -> {
                val numberLayout = findViewById<RelativeLayout>(R.id.numberLayout)
                if (numberLayout.visibility == View.VISIBLE) {
                    val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                    val playNumber = etPlayNumber.text.toString()
                    if (playNumber.trim() == "") {
                        toast("数量不能为空")
                        return
                    }
                }
            }
            4 // 匹数+数量
            -> {
                val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
                if (volumeNowLayout.visibility == View.VISIBLE) {
                    val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                    val nowVolume = etNowVolume.text.toString()
                    if (nowVolume.trim() == "") {
                        toast("匹数不能为空")
                        return
                    }
                }
                val numberLayout = findViewById<RelativeLayout>(R.id.numberLayout)
                if (numberLayout.visibility == View.VISIBLE) {
                    val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                    val playNumber = etPlayNumber.text.toString()
                    if (playNumber.trim() == "") {
                        toast("数量不能为空")
                        return
                    }
                }
            }
            5 // 缸数+数量
            -> {
                val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
                if (vatNumberLayout.visibility == View.VISIBLE) {
                    val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
                    val vatNumber = etVatNumber.text.toString()
                    if (vatNumber.trim() == "") {
                        toast("缸数不能为空")
                        return
                    }
                }
                val numberLayout = findViewById<RelativeLayout>(R.id.numberLayout)
                if (numberLayout.visibility == View.VISIBLE) {
                    val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                    val playNumber = etPlayNumber.text.toString()
                    if (playNumber.trim() == "") {
                        toast("数量不能为空")
                        return
                    }
                }
            }
        }
        // mList is only changed after every check below passes. An early return discards this bean
        // and leaves the list as it was.
        val bean = ProductItemListBean()
        // 带上已选库存的ID
        if (bean.selectMyStockMoreIdList == null) {
            bean.selectMyStockMoreIdList = ArrayList()
        }
        // The IDs are copied into this bean. The field list is never cleared here, so every later
        // product added on this screen gets the same IDs.
        bean.selectMyStockMoreIdList.addAll(selectMyStockMoreIdList)
        val productNameInput = findViewById<EditText>(R.id.etProductName)
        val productName = productNameInput.text.toString()
        bean.productName = productName.trim()
        val productNoInput = findViewById<EditText>(R.id.etNo)
        val productNo = productNoInput.text.toString()
        bean.productNo = productNo.trim()
        // Read from etNo, so tagProductNo always equals productNo.
        val tagProductNoInput = findViewById<EditText>(R.id.etNo)
        val tagProductNo = tagProductNoInput.text.toString()
        bean.tagProductNo = tagProductNo.trim()
        val unitPriceInput = findViewById<EditText>(R.id.etUnitPrice)
        val unitPrice = unitPriceInput.text.toString()
        bean.unitPrice = unitPrice.trim()
        val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
        // Any text containing "不" means tax excluded ("0"). Everything else, including empty text,
        // is treated as tax included ("1"). Example: "含税" gives "1", "不含税" gives "0".
        if (tvUnitPriceWeatherTax.text.toString().contains("不")) {
            bean.whetherIncludeTax = "0" // 是否包含税//1是含税，0不含税
        } else {
            bean.whetherIncludeTax = "1"
        }
        val productRemarkInput = findViewById<EditText>(R.id.etProductRemark)
        val productRemark = productRemarkInput.text.toString()
        bean.productRemark = productRemark.trim()


        val addSoftLayout = findViewById<RelativeLayout>(R.id.addSoftLayout)
        if (addSoftLayout.visibility == View.VISIBLE) {
            val etAddSoft = findViewById<TextView>(R.id.etAddSoft)
            val addSoft = etAddSoft.text.toString()
            // Text other than "是" or "否" leaves addSoft at the bean's default.
            if ("是" == addSoft.trim()) {
                bean.addSoft = "1" // 是否加柔
            } else {
                val etAddSoftAgain = findViewById<TextView>(R.id.etAddSoft)
                val addSoft2 = etAddSoftAgain.text.toString()
                if ("否" == addSoft2.trim()) {
                    bean.addSoft = "0"
                }
            }
        }


        val tvProductType = findViewById<TextView>(R.id.tvProductType)

        // Any other text, including empty, leaves materialType at the bean's default.
        when (tvProductType.text.toString().trim()) {
            "坯布" -> {
                bean.materialType = "1"  // 物料类型 1、坯布 2、半成品 3、成品
            }
            "半成品" -> {
                bean.materialType = "2"  // 物料类型 1、坯布 2、半成品 3、成品
            }
            "成品" -> {
                bean.materialType = "3"  // 物料类型 1、坯布 2、半成品 3、成品
            }
        }
        val tvLevel = findViewById<TextView>(R.id.tvLevel)


        // Any other text leaves level at the bean's default.
        when (tvLevel.text.toString().trim()) {
            "一等品" -> {
                bean.level = "1" // 等级 1一等品 2二等品 3次品
            }
            "二等品" -> {
                bean.level = "2" // 等级 1一等品 2二等品 3次品
            }
            "次品" -> {
                bean.level = "3" // 等级 1一等品 2二等品 3次品
            }
        }

        val tvKind = findViewById<TextView>(R.id.tvKind)
        // Anything other than "针织", including empty text, is stored as "1".
        if (tvKind.text.toString().trim() == "针织") {
            bean.kind = "2" // 种类：针织为2，其他为1
        } else {
            bean.kind = "1" // 种类：针织为2，其他为1
        }

        // 布类 1净色 2印花
        val clothTypeLayout = findViewById<RelativeLayout>(R.id.clothTypeLayout)
        if (clothTypeLayout.visibility == View.VISIBLE) {
            val tvClothType = findViewById<TextView>(R.id.tvClothType)
            val clothType = tvClothType.text.toString()
            // Text other than "净色" or "印花" leaves clothKind unset.
            if (clothType.trim() == "净色") {
                bean.clothKind = "1"
            } else {
                val tvClothTypeAgain = findViewById<TextView>(R.id.tvClothType)
                val clothType2 = tvClothTypeAgain.text.toString()
                if (clothType2.trim() == "印花") {
                    bean.clothKind = "2"
                }
            }
        }

        // The picker text is stored as is, with no emptiness check.
        val PiTypeLayout = findViewById<RelativeLayout>(R.id.PiTypeLayout)
        if (PiTypeLayout.visibility == View.VISIBLE) {
            val tvPiType = findViewById<TextView>(R.id.tvPiType)
            val piType = tvPiType.text.toString()
            bean.grayColor = piType.trim()
        }

        // 麻灰/色号
        val mahuiSehaoLayout = findViewById<RelativeLayout>(R.id.mahuiSehaoLayout)
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            val etMahuiSehao = findViewById<EditText>(R.id.etMahuiSehao)
            val mahuiSehaoText = etMahuiSehao.text.toString()
            if (mahuiSehaoText.trim() == "") {
                ToastUtils.showShort(this, "麻灰/色号不能为空")
                return
            }
            val etMahuiSehaoAgain = findViewById<EditText>(R.id.etMahuiSehao)
            val mahuiSehao = etMahuiSehaoAgain.text.toString()
            bean.grayNo = mahuiSehao.trim()
        }

        val layout_color_follower_no = findViewById<LinearLayout>(R.id.layout_color_follower_no)


        // 色号
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            val ColorNoLayout = findViewById<RelativeLayout>(R.id.ColorNoLayout)
            if (ColorNoLayout.visibility == View.VISIBLE) {
                val etColorNo = findViewById<EditText>(R.id.etColorNo)
                val colorNoText = etColorNo.text.toString()

                if (colorNoText.trim() == "") {
                    ToastUtils.showShort(this, "色号不能为空")
                    return
                }
                val etColorNoAgain = findViewById<EditText>(R.id.etColorNo)
                val colorNo = etColorNoAgain.text.toString()
                bean.colorNo = colorNo.trim() // 色号
            }
        }

        // 花号
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            val PrintNoLayout = findViewById<RelativeLayout>(R.id.PrintNoLayout)
            if (PrintNoLayout.visibility == View.VISIBLE) {
                val etPrintNo = findViewById<EditText>(R.id.etPrintNo)
                val printNoText = etPrintNo.text.toString()
                if (printNoText.trim() == "") {
                    ToastUtils.showShort(this, "花号不能为空")
                    return
                }
                val etPrintNoAgain = findViewById<EditText>(R.id.etPrintNo)
                val printNo = etPrintNoAgain.text.toString()
                bean.printNo = printNo.trim() // 花号
            }
        }

        // 底色
        val backgroundColorFlowerNoLayout = findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            val etBackgoundColor = findViewById<TextView>(R.id.etBackgoundColor)
            val backgroundColorText = etBackgoundColor.text.toString()
            if (backgroundColorText.trim() == "") {
                ToastUtils.showShort(this, "底色不能为空")
                return
            }
            val etBackgoundColorAgain = findViewById<TextView>(R.id.etBackgoundColor)
            val backgroundColor = etBackgoundColorAgain.text.toString()
            bean.backgroundColor = backgroundColor.trim() // 底色
        }

        // 染底颜色
        val DyeColorLayout = findViewById<RelativeLayout>(R.id.DyeColorLayout)
        if (DyeColorLayout.visibility == View.VISIBLE) {
            val tvDyeColor = findViewById<EditText>(R.id.tvDyeColor)
            val dyeColorText = tvDyeColor.text.toString()
            if (dyeColorText.trim() == "") {
                ToastUtils.showShort(this, "染底颜色不能为空")
                return
            }
            val tvDyeColorAgain = findViewById<EditText>(R.id.tvDyeColor)
            val dyeColor = tvDyeColorAgain.text.toString()
            // This overwrites backgroundColor set from the base color above. If several of these
            // layouts are visible, the last one wins: base color, then dye color, then color, then
            // other color.
            bean.backgroundColor = dyeColor.trim() // 染底
        }

        // 颜色
        val yanseAllLayout = findViewById<LinearLayout>(R.id.yanseAllLayout)
        if (yanseAllLayout.visibility == View.VISIBLE) {
            val etYanse = findViewById<TextView>(R.id.etYanse)
            val yanseText = etYanse.text.toString()
            if (yanseText.trim() == "") {
                ToastUtils.showShort(this, "颜色不能为空")
                return
            }
            val etYanseAgain = findViewById<TextView>(R.id.etYanse)
            val yanse = etYanseAgain.text.toString()
            bean.backgroundColor = yanse.trim() // 底色
            val QiTaYanSelayout = findViewById<RelativeLayout>(R.id.QiTaYanSelayout)
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                val etQiTaYanSe = findViewById<EditText>(R.id.etQiTaYanSe)
                val QiTaYanSeText = etQiTaYanSe.text.toString()
                if (QiTaYanSeText.trim() == "") {
                    ToastUtils.showShort(this, "其他颜色不能为空")
                    return
                }
                val etQiTaYanSeAgain = findViewById<EditText>(R.id.etQiTaYanSe)
                val QiTaYanSe = etQiTaYanSeAgain.text.toString()
                // When the other-color row is visible, its text replaces the color just stored.
                bean.backgroundColor = QiTaYanSe.trim() // 底色
            }
        }



        // 数量、缸数、匹数至少填写一个
        val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
        val playNumberText = etPlayNumber.text.toString()
        // 填写的数量
        if (playNumberText.trim() == "") {
            val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
            val vatNumberText = etVatNumber.text.toString()
            if (vatNumberText.trim() == "") {
                val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                val nowVolumeText = etNowVolume.text.toString()
                if (nowVolumeText.trim() == "") {
                    ToastUtils.showShort(this, "请填写数量，匹数，或缸数")
                    return
                }
            }
        }
        val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
        // 匹数填写了才设置
        if (volumeNowLayout.visibility == View.VISIBLE) {
            val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
            val nowVolume = etNowVolume.text.toString()
            if (nowVolume.trim() != "") {
                val etNowVolumeAgain = findViewById<EditText>(R.id.etNowVolume)
                val nowVolume = etNowVolumeAgain.text.toString()
                bean.volume = nowVolume.trim() // 匹数
            }
        }
        val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
        // 缸数填写了才设置
        if (vatNumberLayout.visibility == View.VISIBLE) {
            val etVatNumber = findViewById<EditText>(R.id.etVatNumber)
            val vatNumber = etVatNumber.text.toString()
            if (vatNumber.trim() != "") {
                val etVatNumberAgain = findViewById<EditText>(R.id.etVatNumber)
                val vatNumber = etVatNumberAgain.text.toString()
                bean.vatNumber = vatNumber.trim() // 缸数
            }
        }

        // kgMeter is set whenever the field has text, with no check on numberLayout visibility.
        val etPlayNumberAgain = findViewById<EditText>(R.id.etPlayNumber)
        val playNumber = etPlayNumberAgain.text.toString()  // 数量
        if (playNumber.trim() != "") {
            val etPlayNumberAgain = findViewById<EditText>(R.id.etPlayNumber)
            val playNumber = etPlayNumberAgain.text.toString()
            bean.kgMeter = playNumber.trim() // 数量
        }

        val tvUnit = findViewById<TextView>(R.id.tvUnit)
        val unit = tvUnit.text.toString() // 单位
        bean.unit = unit.trim()
        if (bean.labelCustomize == null) {
            bean.labelCustomize = CustomerLabelBean()
        }
        // An empty label text still creates a label object, with an empty tag name.
        bean.labelCustomize.tagName = findViewById<TextView>(R.id.tvLabel).text.toString().trim() // 客户标签名称
        bean.labelCustomize.labelCustomizeId = labelCustomizeId // 客户标签ID
        var flag = false
        // 找出mList中有没有跟新增加的产品的品名，编号，色号，花号都相同的产品，有就放在它的addList中，没有就放在mList的最后
        for (index in 0 until mList.size) {
            if (mList[index].productName == bean.productName &&
                    mList[index].productNo == bean.productNo &&
                    mList[index].colorNo == bean.colorNo &&
                    mList[index].printNo == bean.printNo) {

                // A merged item copies only the fields below. Unit price, tax flag, remark,
                // tagProductNo, the customer label and the selected stock IDs from this input are
                // not carried into addList.
                val addItem = addBean()
                addItem.deletable = true
                val etPlayNumberAgain = findViewById<EditText>(R.id.etPlayNumber)
                val playNumber = etPlayNumberAgain.text.toString()
                addItem.kgMeter = playNumber.trim() // 数量

                // Unlike bean.volume and bean.vatNumber, the merged item reads these fields
                // without checking layout visibility. An empty field gives an empty string.
                val etNowVolumeAgain = findViewById<EditText>(R.id.etNowVolume)
                val nowVolume = etNowVolumeAgain.text.toString()
                addItem.volume = nowVolume.trim() // 匹数

                val etVatNumberAgain = findViewById<EditText>(R.id.etVatNumber)
                val vatNumber = etVatNumberAgain.text.toString()
                addItem.vatNumber = vatNumber.trim() // 缸数

                val tvUnit = findViewById<TextView>(R.id.tvUnit)
                val unit = tvUnit.text.toString()
                addItem.unit = unit.trim() // 单位

                addItem.colorNo = bean.colorNo
                addItem.printNo = bean.printNo
                addItem.addSoft = bean.addSoft

                addItem.backgroundColor = bean.backgroundColor
                addItem.grayNo = bean.grayNo
                addItem.grayColor = bean.grayColor

                addItem.kind = bean.kind
                addItem.level = bean.level

                addItem.productNo = bean.productNo
                addItem.productName = bean.productName

                addItem.materialType = bean.materialType

                addItem.clothKind = bean.clothKind

                addItem.tagIngredient = bean.tagIngredient

                if (mList[index].addList == null) {
                    mList[index].addList = ArrayList()
                }
                mList[index].addList.add(addItem)
                flag = true
            }
        }

        // The label status is shown only for a new entry with a non-empty label. Merged items
        // never show it.
        if (!flag) { // 没有相同的产品，新增一条
            bean.deletable = true // 是否可以删除
            mList.add(bean)
            val tvLabelCheck = findViewById<TextView>(R.id.tvLabel).text.toString()
            if (tvLabelCheck.trim() != "") {
                val tvLabelStatus = findViewById<TextView>(R.id.tvLabelStatus)
                tvLabelStatus.visibility = View.VISIBLE
            }
        }
        val rvAddNumberDeliver = findViewById<RecyclerView>(R.id.rvAddNumberDeliver)
        // mList was changed in place on either path, so the whole list is redrawn.
        rvAddNumberDeliver.adapter.notifyDataSetChanged()
        // Only these inputs are cleared. Product type, level, kind, cloth type, soft finish, unit
        // and label keep their values, so the next product starts with them.
        findViewById<EditText>(R.id.etNowVolume).setText("")
        findViewById<EditText>(R.id.etVatNumber).setText("")
        findViewById<EditText>(R.id.etUnitPrice).setText("")
        findViewById<EditText>(R.id.etProductName).setText("")
        findViewById<EditText>(R.id.etNo).setText("")
        findViewById<EditText>(R.id.etPlayNumber).setText("")
        findViewById<EditText>(R.id.etColorNo).setText("")
        findViewById<EditText>(R.id.etPrintNo).setText("")
        val etBackgoundColorReset = findViewById<TextView>(R.id.etBackgoundColor)
        // Reset to "本白" rather than empty, so the non-empty check on this field passes next time
        // unless the user changes it.
        etBackgoundColorReset.text = "本白"
        findViewById<EditText>(R.id.tvDyeColor).setText("")
        val etYanseReset = findViewById<TextView>(R.id.etYanse)
        etYanseReset.text = "本白"
        findViewById<EditText>(R.id.etQiTaYanSe).setText("")
        findViewById<EditText>(R.id.etMahuiSehao).setText("")
        val QiTaYanSelayoutReset = findViewById<RelativeLayout>(R.id.QiTaYanSelayout)
        // The other-color row is hidden again, so its required check is skipped until it is shown.
        QiTaYanSelayoutReset.visibility = View.GONE

    }
}
