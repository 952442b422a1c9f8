/*
 * Shows a print preview for one sample label and sends that label to a Bluetooth label printer.
 * getData reads the sample bean, its id and a list from the launching Intent. initView then pairs
 * thirteen size buttons with label specs in btList. Picking a button marks it selected, stores its
 * index in selectedPosition and calls preview. preview moves the QR image and chooses one
 * showPreview_ method, which writes the sample's fields into tvLabelContent. The next button
 * checks labelStatus, builds the bean's QR content from sampleId and passes the bean and the
 * chosen spec to SampleLabelMode.printLabel.
 */
package com.talvanix.supersend.activity.view.sample

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.SampleLabelMode
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.bean.LabelPrintBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.SampleBlueToothPrintable
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.labelStatus
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_sample_blue_tooth_print.*

class SampleBlueToothPrintActivity : BaseActivity() {
    // Sample passed in through the Intent's "bean" extra. It stays null when that extra is absent,
    // and initView dereferences it with !!. The screen therefore needs the extra before initView
    // runs.
    private var intentBean: AddNewSampleBean? = null
    // Replaced as a whole by the Intent's "list" extra when that extra is present; otherwise it
    // stays an empty list.
    private var mList = mutableListOf<AddNewSampleBean>()
    // Built while the Activity object is constructed, with this Activity passed in. Only the next
    // button's click handler calls printLabel on it.
    private var sampleLabelMode: SampleLabelMode = SampleLabelMode(this)
    // The position of each entry is the index that selectedPosition refers to, so the order of the
    // adds in initView decides which spec each index means.
    private var btList = mutableListOf<LabelPrintBean>()
    // lazy delays the dp conversion until the first rotated preview reads it. By that point the
    // Activity is attached and can be used as the context for DensityUtils.
    private val ROTATION_TRANSLATIONY: Float by lazy {
        DensityUtils.dp2px(this, 0f).toFloat()
    }
    // Used to index btList. initView sets it to 0 before any read, and each size button's click
    // handler overwrites it.
    private var selectedPosition: Int = -1 // 默认不选中
    // Stays empty unless the Intent carries "sampleId". It is appended to a share prefix to form
    // the QR content.
    private var sampleId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_blue_tooth_print)
        // getData must run before initView, because initView reads intentBean with !! and would
        // throw if the bean were not loaded yet.
        getData()
        initView()
    }

    // Fills btList, shows the first spec as selected and previewed, and then wires the size
    // buttons and the next button. It relies on the views from setContentView and on intentBean
    // being non-null.
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "打印标签")
        //标签规格: (宽 * 长)
        btList.add(LabelPrintBean(bt_55x100x1, 55, 100, 1, 0))
        // After the button, each entry takes width, height, tag type and rotation, which preview
        // and printLabel read back. The entries with rotation 90 turn the preview text a quarter
        // turn.
        btList.add(LabelPrintBean(bt_55x100x2, 55, 100, 2, 90))
        btList.add(LabelPrintBean(bt_55x100x3, 55, 100, 3, 90))
        btList.add(LabelPrintBean(bt_55x70x1, 55, 70, 1, 0))
        btList.add(LabelPrintBean(bt_55x70x2, 55, 70, 2, 90))
        btList.add(LabelPrintBean(bt_55x70x3, 55, 70, 3, 0))
        btList.add(LabelPrintBean(bt_55x70x4, 55, 70, 4, 90))
        btList.add(LabelPrintBean(bt_50x60x1, 50, 60, 1, 0))
        btList.add(LabelPrintBean(bt_50x60x2, 50, 60, 2, 90))
        btList.add(LabelPrintBean(bt_50x40x1, 50, 40, 1, 0))
        btList.add(LabelPrintBean(bt_50x40x2, 50, 40, 2, 0))
        btList.add(LabelPrintBean(bt_50x30x1, 50, 30, 1, 0))
        btList.add(LabelPrintBean(bt_50x30x2, 50, 30, 2, 0))
        // The first entry, 55 by 100 with tag type 1, is preselected. This keeps the preview and a
        // later print valid even when the user never taps a size.
        selectedPosition = 0
        val bt = btList[selectedPosition].bt
        selectType(bt)
        // Draws the initial preview right away so the text area matches the preselected button
        // before any click.
        preview(intentBean!!, btList[selectedPosition])
        // Each handler captures its own i. A tap stores that index, highlights the tapped button
        // (it) and redraws the preview for btList[i].
        for (i in 0 until btList.size) {
            btList[i].bt.click { selectedPosition = i
                selectType(it)
                preview(intentBean!!, btList[i])
            }
        }

        //下一步
        btNext.click {
            // Printing stops with a toast while labelStatus is false, so printLabel is only
            // reached when that flag is true.
            if (!labelStatus) {
                toast("蓝牙未连接")
                return@click
            }
            // The base URL picks the share prefix: a match with this fixed value uses
            // shareExternal, and any other value uses shareIntranet. For example, with sampleId
            // "42" the QR content becomes the chosen prefix followed by "42". With no sampleId
            // extra it is just the prefix.
            if (ApiConfig.BASE_URL == "http://203.0.113.10/app") {
                intentBean?.qrContentStr = KeyInterface.shareExternal + sampleId
            }else{
                intentBean?.qrContentStr = KeyInterface.shareIntranet + sampleId
            }
            // Reads the spec stored by the last size click, or entry 0 when no button was tapped.
            val bt = btList[selectedPosition]
            // The bean is cast to SampleBlueToothPrintable, so it must implement that interface.
            // The width, height, tag type and rotation passed are the same values preview used for
            // the on-screen label.
            sampleLabelMode.printLabel(intentBean as SampleBlueToothPrintable, bt.width, bt.height, bt.tagType, bt.rotation)
        }
    }

    // Updates the on-screen label to match a spec. It rotates the text view by the spec's
    // rotation, moves the QR image, and picks the text builder for the spec's size and tag type.
    // Sizes and tag types that no branch matches leave the text and QR position as they were.
    @SuppressLint("SetTextI18n")
    private fun preview(bean: AddNewSampleBean, labelPrintBean: LabelPrintBean) {
        tvLabelContent.rotation = labelPrintBean.rotation.toFloat()
        // Rotated specs get the extra vertical offset, and unrotated ones reset it to 0. Without
        // the reset, switching from a rotated spec back to an unrotated one would keep the old
        // shift.
        if (labelPrintBean.rotation != 0) {
            tvLabelContent.translationY = ROTATION_TRANSLATIONY
        } else {
            tvLabelContent.translationY = 0f
        }
        // The key is width, an asterisk, then height. For example, width 55 and height 70 give
        // "55*70", which selects that branch.
        when (labelPrintBean.width.toString() + "*" + labelPrintBean.height.toString()) {
            "50*30" -> {
                // The two smallest sizes pin the QR image to the right edge. The other sizes
                // center it, so each branch clears the rule that the other branches add. Without
                // that, both rules could stay active after switching sizes.
                val layoutParams = ivQR.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                // Each size branch sets its own bottom margin. These two right-aligned branches
                // also set a right margin.
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 260f)
                layoutParams.rightMargin = DensityUtils.dp2px(this, 30f)
                ivQR.layoutParams = layoutParams
                // Tag type 1 gets the English-labelled text and tag type 2 gets the
                // Chinese-labelled text. Any other tag type leaves the text unchanged.
                if (labelPrintBean.tagType == 1) {
                    showPreview_50x30x1(bean)
                } else if (labelPrintBean.tagType == 2) {
                    showPreview_50x30x2(bean)
                }
            }
            "50*40" -> {
                // Same right-aligned layout as the 50*30 branch, with a smaller bottom margin.
                val layoutParams = ivQR.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 230f)
                layoutParams.rightMargin = DensityUtils.dp2px(this, 30f)
                ivQR.layoutParams = layoutParams
                if (labelPrintBean.tagType == 1) {
                    showPreview_50x40x1(bean)
                } else if (labelPrintBean.tagType == 2) {
                    showPreview_50x40x2(bean)
                }
            }
            "50*60" -> {
                // Switches back to a centered QR image. The right-margin value left by a smaller
                // size is not reset here.
                val layoutParams = ivQR.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 130f)
                ivQR.layoutParams = layoutParams
                // Both tag types of this size share one bilingual text builder.
                if (labelPrintBean.tagType == 1 || labelPrintBean.tagType == 2) {
                    showPreview_50x60x1_50x60x2(bean)
                }
            }
            "55*70" -> {
                // Centered QR image with a smaller bottom margin than the 50*60 branch.
                val layoutParams = ivQR.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 80f)
                ivQR.layoutParams = layoutParams
                // Tag types 1 and 2 share the bilingual builder with a Chinese category line. Tag
                // types 3 and 4 share the English builder with a "kind" line.
                if (labelPrintBean.tagType == 1 || labelPrintBean.tagType == 2) {
                    showPreview_55x70x1_55x70x2(bean)
                } else if (labelPrintBean.tagType == 3 || labelPrintBean.tagType == 4) {
                    showPreview_55x70x3_55x70x4(bean)
                }
            }
            "55*100" -> {
                // The largest size uses the smallest bottom margin of the centered layouts.
                val layoutParams = ivQR.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 50f)
                ivQR.layoutParams = layoutParams
                // Each of the three tag types has its own builder. Type 3 adds the company line,
                // type 2 adds the category line, and type 1 has neither.
                if (labelPrintBean.tagType == 1) {
                    showPreview_55x100x1(bean)
                } else if (labelPrintBean.tagType == 2) {
                    showPreview_55x100x2(bean)
                } else if (labelPrintBean.tagType == 3) {
                    showPreview_55x100x3(bean)
                }
            }
        }
    }

    // Builds five lines with Chinese labels: number, name, ingredient, grams and color. Each field
    // is left blank unless isNotNull accepts it. Grams get a "gsm" suffix, so "180" shows as
    // "180gsm".
    @SuppressLint("SetTextI18n")
    private fun showPreview_50x30x2(beanPublic: AddNewSampleBean) {
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatSampleContent = "编号:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatSampleContent += "品名:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatSampleContent += "成分:$ingredient" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatSampleContent += "克重:$grams" + "\n"

        var colorStr: String? = ""
        // Only the first entry of colorPrintImageList is used, and each later check overwrites
        // colorStr. Example: colorNo "C1", printNo "P2", backgroundColor "B", no grayNo or
        // grayColor, addSoft "0". That gives "C1", then "B/P2", then "B" plus the not-softened
        // text. A null or empty list leaves the color blank.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            // A present grayNo replaces any color or print value. Without grayNo, a present
            // grayColor puts a fixed text in its place.
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            // This step runs last, so when both addSoft and backgroundColor are present it
            // overrides every earlier step. An addSoft of "1" appends the softened text, and any
            // other value appends the not-softened text.
            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatSampleContent += "颜色:$colorStr" + "\n"
        tvLabelContent.text = formatSampleContent
    }

    // Builds the same five-line shape in English labels, but with width in place of ingredient.
    // Width gets a "cm" suffix, so "150" shows as "150cm". The color line follows the same
    // override order as the Chinese variant.
    @SuppressLint("SetTextI18n")
    private fun showPreview_50x30x1(beanPublic: AddNewSampleBean) {
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatSampleContent = "Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatSampleContent += "NM:$productName" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatSampleContent += "Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatSampleContent += "Weight:$grams" + "\n"

        var colorStr: String? = ""
        // Same first-entry, last-check-wins color rules as in showPreview_50x30x2.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatSampleContent += "COL#:$colorStr" + "\n"
        tvLabelContent.text = formatSampleContent
    }

    // Builds seven Chinese-labelled lines: the 50x30 Chinese fields plus specification and width,
    // with width before grams. Missing fields print as empty after the label.
    @SuppressLint("SetTextI18n")
    private fun showPreview_50x40x2(beanPublic: AddNewSampleBean) {
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatSampleContent = "编号:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatSampleContent += "品名:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatSampleContent += "成分:$ingredient" + "\n"

        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatSampleContent += "规格:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatSampleContent += "门幅:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatSampleContent += "克重:$grams" + "\n"

        var colorStr: String? = ""
        // Color derivation is identical to the other builders, with backgroundColor plus addSoft
        // winning over printNo and grayNo.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatSampleContent += "颜色:$colorStr" + "\n"
        tvLabelContent.text = formatSampleContent
    }

    // English counterpart of showPreview_50x40x2, with the same seven fields in the same order and
    // the same "cm" and "gsm" suffixes.
    @SuppressLint("SetTextI18n")
    private fun showPreview_50x40x1(beanPublic: AddNewSampleBean) {
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatSampleContent = "Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatSampleContent += "NM:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatSampleContent += "Comp:$ingredient" + "\n"

        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatSampleContent += "Spec:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatSampleContent += "Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatSampleContent += "Weight:$grams" + "\n"

        var colorStr: String? = ""
        // Same color derivation. With only colorNo present the line shows colorNo unchanged.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatSampleContent += "COL#:$colorStr" + "\n"
        tvLabelContent.text = formatSampleContent
    }

    // Serves both 50x60 tag types. Each label is Chinese immediately followed by English, and the
    // field set matches the 50x40 builders.
    @SuppressLint("SetTextI18n")
    private fun showPreview_50x60x1_50x60x2(beanPublic: AddNewSampleBean) {
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatSampleContent = "编号Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatSampleContent += "品名NM:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatSampleContent += "成分Comp:$ingredient" + "\n"

        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatSampleContent += "规格Spec:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatSampleContent += "门幅Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatSampleContent += "克重Weight:$grams" + "\n"

        var colorStr: String? = ""
        // Same color derivation as the other builders, applied to the first list entry only.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatSampleContent += "颜色COL#:$colorStr" + "\n"
        tvLabelContent.text = formatSampleContent
    }

    // Serves 55x70 tag types 3 and 4. It builds English-labelled lines like showPreview_50x40x1
    // and adds a kind line before the color.
    @SuppressLint("SetTextI18n")
    private fun showPreview_55x70x3_55x70x4(beanPublic: AddNewSampleBean) {
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatSampleContent = "Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatSampleContent += "NM:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatSampleContent += "Comp:$ingredient" + "\n"

        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatSampleContent += "Spec:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatSampleContent += "Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatSampleContent += "Weight:$grams" + "\n"

        // kind "1" and "2" map to two fixed Chinese texts. Any other value, including null, leaves
        // the line empty after its label.
        var kind: String? = ""
        if (beanPublic.kind == "1") {
            kind = "梭织"
        } else if (beanPublic.kind == "2") {
            kind = "针织"
        }
        formatSampleContent += "kind:$kind" + "\n"

        var colorStr: String? = ""
        // Same color derivation, applied to the first list entry only.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatSampleContent += "COL#:$colorStr" + "\n"
        tvLabelContent.text = formatSampleContent
    }

    // Serves 55x70 tag types 1 and 2. It uses the bilingual labels of the 50x60 builder plus a
    // Chinese category line built from kind.
    @SuppressLint("SetTextI18n")
    private fun showPreview_55x70x1_55x70x2(beanPublic: AddNewSampleBean) {
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatSampleContent = "编号Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatSampleContent += "品名NM:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatSampleContent += "成分Comp:$ingredient" + "\n"

        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatSampleContent += "规格Spec:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatSampleContent += "门幅Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatSampleContent += "克重Weight:$grams" + "\n"

        // Same kind mapping as the English variant. Unmatched values print an empty category.
        var kind: String? = ""
        if (beanPublic.kind == "1") {
            kind = "梭织"
        } else if (beanPublic.kind == "2") {
            kind = "针织"
        }
        formatSampleContent += "分类:$kind" + "\n"

        var colorStr: String? = ""
        // Same color derivation as the other builders.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatSampleContent += "颜色COL#:$colorStr" + "\n"
        tvLabelContent.text = formatSampleContent
    }


    // Bilingual builder for 55x100 tag type 3. It starts with a header line holding the current
    // user's company name, read from UserDbService on every call. Unlike the other fields, the
    // company name is not checked with isNotNull before it is concatenated.
    @SuppressLint("SetTextI18n")
    private fun showPreview_55x100x3(beanPublic: AddNewSampleBean) {//55*100
        var formatCompany = "抬头Head:" + UserDbService.getInstance(this).user.companyName + "\n"
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        formatCompany += "编号Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatCompany += "品名NM:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatCompany += "成分Comp:$ingredient" + "\n"

        // The remaining lines match showPreview_55x100x2: number, name, ingredient, specification,
        // width, grams, category and color.
        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatCompany += "规格Spec:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatCompany += "门幅Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatCompany += "克重Weight:$grams" + "\n"

        // kind "1" or "2" selects one of two fixed texts; anything else prints an empty category.
        var kind: String? = ""
        if (beanPublic.kind == "1") {
            kind = "梭织"
        } else if (beanPublic.kind == "2") {
            kind = "针织"
        }
        formatCompany += "分类:$kind" + "\n"

        var colorStr: String? = ""
        // Same color derivation, applied to the first list entry only.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatCompany += "颜色COL#:$colorStr" + "\n"
        tvLabelContent.text = formatCompany
    }

    // Bilingual builder for 55x100 tag type 2. It is the same as type 3 without the company header
    // line, and includes the category line.
    @SuppressLint("SetTextI18n")
    private fun showPreview_55x100x2(beanPublic: AddNewSampleBean) {//55*100
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatCompany = "编号Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatCompany += "品名NM:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatCompany += "成分Comp:$ingredient" + "\n"

        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatCompany += "规格Spec:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatCompany += "门幅Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatCompany += "克重Weight:$grams" + "\n"

        // Same kind-to-category mapping as the other builders that include a category line.
        var kind: String? = ""
        if (beanPublic.kind == "1") {
            kind = "梭织"
        } else if (beanPublic.kind == "2") {
            kind = "针织"
        }
        formatCompany += "分类:$kind" + "\n"

        var colorStr: String? = ""
        // Same color derivation as the other builders.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatCompany += "颜色COL#:$colorStr" + "\n"
        tvLabelContent.text = formatCompany
    }

    // Bilingual builder for 55x100 tag type 1. It has the type 2 fields without the category line,
    // so it ends with grams and then color.
    @SuppressLint("SetTextI18n")
    private fun showPreview_55x100x1(beanPublic: AddNewSampleBean) {//55*100
        var productNo: String? = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        var formatCompany = "编号Art#:$productNo" + "\n"

        var productName: String? = ""
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        formatCompany += "品名NM:$productName" + "\n"

        var ingredient: String? = ""
        if (beanPublic.ingredient.isNotNull()) {
            ingredient = beanPublic.ingredient
        }
        formatCompany += "成分Comp:$ingredient" + "\n"

        var specification: String? = ""
        if (beanPublic.specification.isNotNull()) {
            specification = beanPublic.specification
        }
        formatCompany += "规格Spec:$specification" + "\n"

        var width: String? = ""
        if (beanPublic.width.isNotNull()) {
            width = "${beanPublic.width}cm"
        }
        formatCompany += "门幅Width:$width" + "\n"

        var grams: String? = ""
        if (beanPublic.grams.isNotNull()) {
            grams = "${beanPublic.grams}gsm"
        }
        formatCompany += "克重Weight:$grams" + "\n"

        var colorStr: String? = ""
        // Same color derivation, applied to the first list entry only.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val colorPrintImageListBean: ColorPrintImageListBean = beanPublic.colorPrintImageList.get(0)
            if (isNotNull(colorPrintImageListBean.colorNo)) {
                colorStr = colorPrintImageListBean.colorNo
            }
            if (colorPrintImageListBean.printNo.isNotNull()) {
                colorStr = colorPrintImageListBean.printNo
                if (colorPrintImageListBean.backgroundColor.isNotNull()) {
                    colorStr = "${colorPrintImageListBean.backgroundColor}/${colorPrintImageListBean.printNo}"
                }
            }
            if (colorPrintImageListBean.grayNo.isNotNull()) {
                colorStr = colorPrintImageListBean.grayNo
            } else if (colorPrintImageListBean.grayColor.isNotNull()) {
                colorStr = "白坯"
            }

            if (colorPrintImageListBean.addSoft.isNotNull() && colorPrintImageListBean.backgroundColor.isNotNull()) {
                colorStr = colorPrintImageListBean.backgroundColor
                colorStr = if (colorPrintImageListBean.addSoft== "1") "$colorStr 加软" else "$colorStr 未加软"
            }
        }
        formatCompany += "颜色COL#:$colorStr" + "\n"
        tvLabelContent.text = formatCompany
    }

    // Clears the selected state on every button in btList and then sets it on bt. Exactly one
    // button stays selected whenever bt belongs to btList.
    private fun selectType(bt: Button) {
        for (bean in btList) {
            bean.bt.setSelected(false)
        }
        bt.setSelected(true)
    }

    // Copies the launch extras into fields, with each extra applied only when present so that the
    // field defaults survive otherwise. It runs before initView, which depends on intentBean.
    private fun getData() {
        if (intent == null) {
            return
        }
        // Each serializable extra is fetched twice: once for the presence check and once for the
        // value that is stored.
        if (intent.getSerializableExtra("bean") != null) {
            intentBean = intent.getSerializableExtra("bean") as AddNewSampleBean?
        }

        if (intent.getStringExtra("sampleId") != null) {
            // Only a non-null string replaces the empty default, so sampleId is never null.
            sampleId = intent.getStringExtra("sampleId")
        }
        if (intent.getSerializableExtra("list") != null) {
            // The cast to a mutable list of beans is unchecked, so the element type is not
            // verified here.
            mList = intent.getSerializableExtra("list") as MutableList<AddNewSampleBean>
        }
    }
}
