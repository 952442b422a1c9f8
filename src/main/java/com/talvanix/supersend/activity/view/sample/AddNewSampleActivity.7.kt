package com.talvanix.supersend.activity.view.sample

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.adapter.ColorStrPhotoAdapter
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.ToastUtils

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    private var materialType: String? = null
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null
    private var editColorStrPosition: Int = 0

    /**
     * Builds one colour entry from the visible form fields. Any visible required field that is
     * blank after trimming shows a toast and returns, so nothing is added or replaced.
     */
    private fun executeAddColorPhoto() {
        val bean = ColorPrintImageListBean()
        if ((findViewById(R.id.layout_color_follower_no) as LinearLayout).visibility == View.VISIBLE) {
            if ((findViewById(R.id.ColorNoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etColorNo) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入色号")
                    return
                }
                bean.colorNo = (findViewById(R.id.etColorNo) as EditText).text.toString().trim()
            }
            if ((findViewById(R.id.PrintNoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etPrintNo) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入花号")
                    return
                }
                bean.printNo = (findViewById(R.id.etPrintNo) as EditText).text.toString().trim()
                // Background colour is only asked for when a print number was entered above,
                // because this check sits inside the print-number branch.
                if ((findViewById(R.id.backgroundColorFlowerNoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                    if (!isNotNull((findViewById(R.id.etBackgoundColor) as TextView).text.toString().trim())) {
                        ToastUtils.showShort(this, "请输入底色")
                        return
                    }
                    bean.backgroundColor = (findViewById(R.id.etBackgoundColor) as TextView).text.toString().trim()
                    if ((findViewById(R.id.DyeColorLayout) as RelativeLayout).visibility == View.VISIBLE) {
                        if (!isNotNull((findViewById(R.id.tvDyeColor) as EditText).text.toString().trim())) {
                            ToastUtils.showShort(this, "请输入染底颜色")
                            return
                        }
                        // The dye colour overwrites the background colour just read. Later visible
                        // fields also write backgroundColor, so the last visible one wins: dye,
                        // then colour, then other colour.
                        bean.backgroundColor = (findViewById(R.id.tvDyeColor) as EditText).text.toString().trim()
                    }
                }
            }
        }
        if ((findViewById(R.id.yanseAllLayout) as LinearLayout).visibility == View.VISIBLE) {
            if (!isNotNull((findViewById(R.id.etYanse) as TextView).text.toString().trim())) {
                ToastUtils.showShort(this, "请输入颜色")
                return
            }
            bean.backgroundColor = (findViewById(R.id.etYanse) as TextView).text.toString().trim()
            if ((findViewById(R.id.QiTaYanSelayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etQiTaYanSe) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入其他颜色")
                    return
                }
                bean.backgroundColor = (findViewById(R.id.etQiTaYanSe) as EditText).text.toString().trim()
            }
        }
        if ((findViewById(R.id.addSoftLayout) as RelativeLayout).visibility == View.VISIBLE) {
            // Only the exact text "是" counts as yes. While the layout is hidden, addSoft keeps the
            // bean's default.
            if ((findViewById(R.id.etAddSoft) as TextView).text.toString().trim() == "是") {
                bean.addSoft = "1"
            } else {
                bean.addSoft = "0"
            }
        }
        if (materialType == "1") {
            bean.grayColor = (findViewById(R.id.tvPiType) as TextView).text.toString().trim()
            if ((findViewById(R.id.mahuiSehaoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etMahuiSehao) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入麻灰/色号")
                    return
                }
                bean.grayNo = (findViewById(R.id.etMahuiSehao) as EditText).text.toString().trim()
            }
        }
        // Any label containing "不" means tax not included ("0"). Every other label gives "1". The
        // dollar and cost prices below follow the same rule.
        if (!(findViewById(R.id.tvTaxPrice) as TextView).text.contains("不")) {
            bean.whetherIncludeTax = "1"
        } else {
            bean.whetherIncludeTax = "0"
        }
        bean.unitPrice = (findViewById(R.id.etTaxPrice) as EditText).text.toString().trim()
        // Strips the currency prefix so only the unit remains, e.g. "元/米" becomes "米".
        bean.unit = (findViewById(R.id.tvPriceUnit) as TextView).text.toString().trim().replace("元/", "")
        bean.dollarPriceUnit = "美元"
        if (!(findViewById(R.id.tvTaxPriceDollar) as TextView).text.contains("不")) {
            bean.dollarWhetherIncludeTax = "1"
        } else {
            bean.dollarWhetherIncludeTax = "0"
        }
        bean.dollarUnitPrice = (findViewById(R.id.etTaxPriceDollar) as EditText).text.toString().trim()
        bean.dollarUnit = (findViewById(R.id.tvPriceUnitDollar) as TextView).text.toString().trim().replace("美元/", "")

        if (!(findViewById(R.id.tvTaxPriceCostPrice) as TextView).text.contains("不")) {
            bean.costWhetherIncludeTax = "1"
        } else {
            bean.costWhetherIncludeTax = "0"
        }
        bean.costUnitPrice = (findViewById(R.id.etTaxPriceCostPrice) as EditText).text.toString().trim()
        bean.costUnit = (findViewById(R.id.tvPriceUnitCostPrice) as TextView).text.toString().trim().replace("元/", "")
        Logger.d("color", "type:" + materialType)
        Logger.d("color", "item:" + bean.toString())
        getPicture123()
        //新增颜色时，图片才有效，此判断完成后，图片的值即改为null
        if (editColorStrPosition == -1) {
            if (getPicture() != null) {
                bean.image = getPicture()
            }
            getColorStrPhotoList().add(bean)
            (findViewById(R.id.rvColorStrPhoto) as RecyclerView).adapter.notifyDataSetChanged()
            // The upload reads getPicture(), so it must run before setPicture(null) below.
            BasePresenter(MyApplication.getMyApplicationContext()).getQiniuToken(getPicData(), null, null, getPicture(), null, null)
            (findViewById(R.id.ivAddPhoto) as ImageView).setImageResource(R.drawable.img_default_picture)
            setPicture(null)
        } else {
            // An out-of-range index replaces nothing, but the photo, edit index and add icon are
            // still reset.
            if (editColorStrPosition > -1 && editColorStrPosition < getColorStrPhotoList().size) {
                // Keeps the existing image URL unless a new picture was chosen.
                bean.image = getColorStrPhotoList()[editColorStrPosition].image//先取出之前的图片URL
                if (getPicture() != null) {
                    bean.image = getPicture()!!
                    BasePresenter(MyApplication.getMyApplicationContext()).getQiniuToken(getPicData(), null, null, getPicture(), null, null)
                }
                // Removing and re-inserting at the same index keeps the entry's place in the list.
                getColorStrPhotoList().removeAt(editColorStrPosition)
                getColorStrPhotoList().add(editColorStrPosition, bean)
                (findViewById(R.id.rvColorStrPhoto) as RecyclerView).adapter.notifyDataSetChanged()
            }
            (findViewById(R.id.ivAddPhoto) as ImageView).setImageResource(R.drawable.img_default_picture)
            setPicture(null)
            // Going back to -1 makes the next save an add, not a replace.
            editColorStrPosition = -1
            (findViewById(R.id.addColorPhoto) as ImageView).setImageResource(R.drawable.img_add_blue_circle)
        }
        clearColor()
        // Hides the colour list section whenever it has no entries.
        if (getColorStrPhotoList().size == 0) {
            (findViewById(R.id.colorStrPhotoLayout) as LinearLayout).visibility = View.GONE
        } else {
            (findViewById(R.id.colorStrPhotoLayout) as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Empties the colour, print and price inputs after a save or after the list is cleared.
     */
    private fun clearColor() {

        (findViewById(R.id.etColorNo) as EditText).setText("")
        (findViewById(R.id.etPrintNo) as EditText).setText("")
        (findViewById(R.id.etBackgoundColor) as TextView).setText("")
        (findViewById(R.id.tvDyeColor) as EditText).setText("")
        (findViewById(R.id.etQiTaYanSe) as EditText).setText("")
        (findViewById(R.id.etMahuiSehao) as EditText).setText("")
        (findViewById(R.id.etTaxPrice) as EditText).setText("")
        (findViewById(R.id.etTaxPriceDollar) as EditText).setText("")
        (findViewById(R.id.etTaxPriceCostPrice) as EditText).setText("")
    }

    /**
     * Returns true only when no colours have been added yet. Otherwise it shows a dialog and
     * returns false at once, whatever the user picks. Confirming clears the list, so a later call
     * returns true.
     */
    private fun checkColorPhoto(): Boolean {
        if (getColorStrPhotoList().size > 0) {
            DialogModel(this@AddNewSampleActivity).showCommonDialog("您已添加样品颜色信息，如要修改样品品性，之前所添加的信息将被删除", object : CommonDialogInterface {
                override fun confirm() {
                    getColorStrPhotoList().clear()
                    colorStrPhotoAdapter?.notifyDataSetChanged()
                    clearColor()
                }
            })
            return false
        } else {
            return true
        }
    }
}
