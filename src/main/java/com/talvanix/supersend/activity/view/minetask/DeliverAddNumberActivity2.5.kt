package com.talvanix.supersend.activity.view.minetask

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.LabelEditProductListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import kotlinx.android.synthetic.main.activity_deliver_add_number.*

class DeliverAddNumberActivity2 : BaseActivity() {

    private var mList: MutableList<ProductItemListBean> = mutableListOf()
    private var seaShipmentIsVolumeVat = -1

    /**
     * 海运情况下获取是否含体积或增值税
     */
    private fun seaShipmentCheckIsHaveProduct() {

        // Builds a bean from the visible form fields, finds the first item in mList with the same
        // product attributes, and uses its volume, VAT and kg-per-metre values to pick which input
        // layouts to show.
        val bean = LabelEditProductListBean()
        val productName = etProductName.text.toString()
        bean.productName = productName.trim()
        val productNo = etNo.text.toString()
        bean.productNo = productNo.trim()
        // A field is filled only when its layout is visible and the text matches. Otherwise it
        // keeps the bean's default, and that default must also equal the list item's value for a
        // match.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if ((etAddSoft.text.toString()).trim() == "是") {
                bean.addSoft = "1"
            } else if ((etAddSoft.text.toString()).trim() == "否") {
                bean.addSoft = "0"
            }
        }
        when ((tvProductType.text.toString()).trim()) {
            "坯布" -> bean.materialType = "1"
            "半成品" -> bean.materialType = "2"
            "成品" -> bean.materialType = "3"
        }
        when ((tvLevel.text.toString()).trim()) {
            "一等品" -> bean.level = "1"
            "二等品" -> bean.level = "2"
            "次品" -> bean.level = "3"
        }
        // Any kind text other than 针织, including empty, counts as "1".
        if ((tvKind.text.toString()).trim() == "针织") {
            bean.kind = "2"
        } else {
            bean.kind = "1"
        }
        if (clothTypeLayout.visibility == View.VISIBLE) {
            if ((tvClothType.text.toString()).trim() == "净色") {
                bean.clothKind = "1"
            } else if ((tvClothType.text.toString()).trim() == "印花") {
                bean.clothKind = "2"
            }
        }
        if (PiTypeLayout.visibility == View.VISIBLE) {
            bean.grayColor = (tvPiType.text.toString()).trim()
        }
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            if ((etMahuiSehao.text.toString()).trim() != "") {
                bean.grayNo = (etMahuiSehao.text.toString()).trim()
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                if ((etColorNo.text.toString()).trim() != "") {
                    bean.colorNo = (etColorNo.text.toString()).trim()
                }
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (PrintNoLayout.visibility == View.VISIBLE) {
                if ((etPrintNo.text.toString()).trim() != "") {
                    bean.printNo = (etPrintNo.text.toString()).trim()
                }
            }
        }
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            if ((etBackgoundColor.text.toString()).trim() != "") {
                bean.backgroundColor = (etBackgoundColor.text.toString()).trim()
            }
        }
        // backgroundColor is written from up to four sources, so the last visible non-empty one
        // wins: etQiTaYanSe, then etYanse, then tvDyeColor, then etBackgoundColor.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (DyeColorLayout.visibility == View.VISIBLE) {
                if ((tvDyeColor.text.toString()).trim() != "") {
                    bean.backgroundColor = (tvDyeColor.text.toString()).trim()
                }
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            if ((etYanse.text.toString()).trim() != "") {
                bean.backgroundColor = (etYanse.text.toString()).trim()
            }
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                if ((etQiTaYanSe.text.toString()).trim() != "") {
                    bean.backgroundColor = (etQiTaYanSe.text.toString()).trim()
                }
            }
        }

        bean.unitPrice = (etUnitPrice.text.toString()).trim()
        if (tvUnitPriceWeatherTax.text == "含税价格") {
            bean.whetherIncludeTax = "1"
        } else {
            bean.whetherIncludeTax = "0"
        }


        // Items are checked in list order. The first one that matches on every attribute decides
        // the result and ends the loop, so later matching items are ignored. Each mismatch resets
        // the value to -1.
        for (bean1 in mList) {
            if (bean1.productName != bean.productName) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.productNo != bean.productNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.addSoft != bean.addSoft) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.materialType != bean.materialType) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.level != bean.level) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.kind != bean.kind) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.clothKind != bean.clothKind) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.grayColor != bean.grayColor) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.grayNo != bean.grayNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.colorNo != bean.colorNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.printNo != bean.printNo) {
                seaShipmentIsVolumeVat = -1
                continue
            }
            if (bean1.backgroundColor != bean.backgroundColor) {
                seaShipmentIsVolumeVat = -1
                continue
            }

            // The checks below are not exclusive, so a later one overrides an earlier one. For
            // example, volume plus VAT without kgMeter gives 2, and volume plus VAT plus kgMeter
            // gives 5. If none holds, the value left by earlier iterations stays.
            val volume = isNotNull(bean1.volume)
            val vatNumber = isNotNull(bean1.vatNumber)
            val kgMeter = isNotNull(bean1.kgMeter)

            //如果有体积，无公斤米
            if (volume && !kgMeter) {
                seaShipmentIsVolumeVat = 1
            }
            // 如果有增值税，无公斤米
            if (vatNumber && !kgMeter) {
                seaShipmentIsVolumeVat = 2
            }
            // 如果有公斤米 无 体积和增值税
            if (kgMeter && !volume && !vatNumber) {
                seaShipmentIsVolumeVat = 3
            }
            //有公斤米 和 体积
            if (volume && kgMeter) {
                seaShipmentIsVolumeVat = 4
            }
            //有增值税 和 公斤米
            if (vatNumber && kgMeter) {
                seaShipmentIsVolumeVat = 5
            }

            break
        }
        Logger.d("test", "获取seaShipmentIsVolumeVat：$seaShipmentIsVolumeVat")
        // Any value outside 1 to 5, such as -1 when nothing matched, falls to the else branch.
        when (seaShipmentIsVolumeVat) {
            // 如果有体积，无公斤米
            1 -> {
                //输入件数和体积
                numberLayout.visibility = View.GONE
                volumeNowLayout.visibility = View.VISIBLE
                vatNumberLayout.visibility = View.GONE
            }

            //如果有增值税，无公斤米
            2 -> {
                //输入件数和增值税
                numberLayout.visibility = View.GONE
                volumeNowLayout.visibility = View.GONE
                vatNumberLayout.visibility = View.VISIBLE
            }
            // 如果有公斤米 无 体积和增值税
            3 -> {
                //输入件数和公斤米
                numberLayout.visibility = View.VISIBLE

                volumeNowLayout.visibility = View.GONE
                vatNumberLayout.visibility = View.GONE
            }
            //有公斤米 和 体积
            4 -> {
                //输入件数和公斤米和体积
                numberLayout.visibility = View.VISIBLE
                volumeNowLayout.visibility = View.VISIBLE

                vatNumberLayout.visibility = View.GONE
            }
            //有增值税 和 公斤米
            5 -> {
                //输入件数和增值税和公斤米
                numberLayout.visibility = View.VISIBLE

                volumeNowLayout.visibility = View.GONE
                vatNumberLayout.visibility = View.VISIBLE
            }
            else -> {
                numberLayout.visibility = View.VISIBLE
                // The current layout state is kept unless both layouts are hidden. In that case
                // volume input is shown, so at least one of the two is always offered.
                if (volumeNowLayout.visibility == View.GONE && vatNumberLayout.visibility == View.GONE) {//体积和增值税都未显示
                    volumeNowLayout.visibility = View.VISIBLE
                    vatNumberLayout.visibility = View.GONE

                }
            }
        }

    }
}
