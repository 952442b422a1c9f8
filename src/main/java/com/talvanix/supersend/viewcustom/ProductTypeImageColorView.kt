/*
 * Lets the user choose whether a product is shown by image or by colour swatch and, for swatches,
 * which shape the example takes. Tapping either row opens an option picker, and the chosen label
 * text becomes the view's state. Later reads turn that text into "1"/"2"/"3" codes, and
 * setDataUpdateView turns stored codes back into labels. The editable flag decides whether taps
 * open pickers, and showImageIpv stops mode changes from touching the image section. Layout
 * inflation and click wiring happen only in the AttributeSet constructor, so every other member
 * relies on that constructor having run.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import kotlinx.android.synthetic.main.layout_product_type_image_color.view.*

class ProductTypeImageColorView : LinearLayout {

    private lateinit var view: View
    // When false, both rows ignore taps, so labels change only through setDataUpdateView.
    private var editable = true
    // When false, mode switches leave productShowImg's visibility alone, and only setShowIPV
    // changes it.
    private var showImageIpv = true

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attributeSet: AttributeSet) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_product_type_image_color, this)

        productShowType.click {
            if (!editable)
                return@click
            // The label set here is exactly what getSampleShowType compares against, so the text
            // itself records the chosen mode.
            OptionPickerModel(context).initCustomOptionPicker(mutableListOf("图片", "色号"), "productShowType", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    tvProductShowType.text = cardItem[options1]
                    if (cardItem[options1] == "图片") {
                        if(showImageIpv) productShowImg.visibility = View.VISIBLE
                        productShowColor.visibility = View.GONE
                    } else {
                        if(showImageIpv) productShowImg.visibility = View.GONE
                        productShowColor.visibility = View.VISIBLE
                        // Entering colour mode redraws the swatch from the current shape label;
                        // text that matches no known shape falls back to the circle.
                        updateShowColorTypeImageText(tvImageShowType.text.toString())
                    }
                }
            }).show()
        }
        productShowColor.click {

            if (!editable)
                return@click
            // The chosen shape label is stored as text, and getImageShowType maps it back to a
            // code.
            OptionPickerModel(context).initCustomOptionPicker(mutableListOf("圆形", "长方形", "五边形"), "productShowType", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    tvImageShowType.text = cardItem[options1]
                    // updateShowColorTypeImageText accepts both these labels and the numeric
                    // codes.
                    updateShowColorTypeImageText(cardItem[options1])
                }
            }).show()
        }
    }

    //获取商品显示类型
    fun getSampleShowType(): String = if (tvProductShowType.text.toString().trim() == "图片") "1" else "2"

    //获取图片显示类型
    fun getImageShowType(): String = when (tvImageShowType.text.toString().trim()) {
        "圆形" -> "1"
        "长方形" -> "2"
        "五边形" -> "3"
        else -> ""
    }

    // Returns whatever ipvProduct reports as its image string; this view adds nothing.
    fun getMallImage(): String = ipvProduct.getImgStr()

    // Passes the activity-result triple unchanged to ipvProduct.
    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        ipvProduct.selectImgCallBack(requestCode, resultCode, data)
    }

    // Applies the visibility at once and also remembers the flag for later mode switches.
    fun setShowIPV(showImageIpv: Boolean) {
        this.showImageIpv = showImageIpv
        if(showImageIpv)
            productShowImg.visibility = View.VISIBLE
        else
            productShowImg.visibility = View.GONE
    }

    // Only "1" selects image mode, and any other value, including null, selects colour mode. For
    // example, ("2", "3", x) shows the pentagon swatch and ignores mallImage.
    fun setDataUpdateView(sampleShowType: String?, imageShowType: String?, mallImage: String?) {
        if (sampleShowType == "1") {
            tvProductShowType.text = "图片"
            if(showImageIpv) productShowImg.visibility = View.VISIBLE
            productShowColor.visibility = View.GONE
            ipvProduct.reShowImg(mallImage)
        } else {
            tvProductShowType.text = "色号"
            if(showImageIpv) productShowImg.visibility = View.GONE
            productShowColor.visibility = View.VISIBLE
            updateShowColorTypeImageText(imageShowType)
        }
    }

    private fun updateShowColorTypeImageText(imageShowType: String?) {
        // The circle drawable stays when imageShowType matches no case, as with null.
        var rect = R.drawable.img_example_circle
        when (imageShowType) {
            "1", "圆形" -> rect = R.drawable.img_example_circle
            "2", "长方形" -> rect = R.drawable.img_example_rect
            "3", "五边形" -> rect = R.drawable.img_example_pentagon
        }
        context?.let { Glide.with(it).load(rect).into(ivShowColor) }

        // Normalises a code or a label to label text, so "2" becomes the rectangle label and
        // getImageShowType later returns "2" again.
        val showColorType: String = when (imageShowType) {
            "1", "圆形" -> "圆形"
            "2", "长方形" -> "长方形"
            "3", "五边形" -> "五边形"
            else -> "圆形"
        }
        tvImageShowType.text = showColorType
    }

    // Each row's selected state is set to the inverse of editable.
    fun setEditable(e: Boolean) {
        this@ProductTypeImageColorView.editable = e
        productShowType.isSelected = !this@ProductTypeImageColorView.editable
        productShowColor.isSelected = !this@ProductTypeImageColorView.editable
    }


}
