package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.adapter.ColorStrPhotoAdapter
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

/**
 * Form for adding a sample. Picker results toggle which input rows are visible, based on product,
 * cloth, pi and background choices.
 */
class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    private val clothTypeList: MutableList<String> = ArrayList()
    private var materialType: String? = null

    /**
     * Dispatches on the picker type. options1 must be a valid index into cardItem; options2 and
     * options3 are not read here.
     */
    override fun PickerSucceed(type: String, cardItem: List<String>, options1: Int, options2: Int, options3: Int) { //回调观察者
        when (type) {
            "product" -> {
                findViewById<TextView>(R.id.tvProductType).text = cardItem[options1]

                when (cardItem[options1]) {
                    "坯布" -> {

                        // Material codes are "1" for 坯布, "2" for 半成品 and "3" for 成品. An
                        // unrecognised product label leaves materialType and the layouts as they
                        // were.
                        materialType = "1"
                        // When the adapter is still null, the code is not stored there. Only the
                        // field keeps it.
                        colorStrPhotoAdapter?.materialType = materialType

                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.GONE

                        // Reads the pi type picked earlier, so returning to 坯布 restores the row
                        // that matches the last "pi" choice.
                        val tvPiType = findViewById<TextView>(R.id.tvPiType).text.toString()
                        if (tvPiType.trim() == "白坯") {
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE

                        } else {
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                        }


                    }
                    "半成品" -> {

                        materialType = "2"
                        colorStrPhotoAdapter?.materialType = materialType


                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvClothType).text = "净色"
                        // Re-runs the "cloth" branch with the first entry of clothTypeList,
                        // overwriting the "净色" text set just above. If clothTypeList is empty,
                        // cardItem[0] throws IndexOutOfBoundsException. The product type text is
                        // already set at this point, so the cloth branch takes its "半成品" path.
                        PickerSucceed("cloth",clothTypeList, 0, 0, 0)

                        // These run after the nested cloth pass, so they override any visibility
                        // it set for the same layouts.
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                    "成品" -> {

                        materialType = "3"
                        colorStrPhotoAdapter?.materialType = materialType

                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                }
                if (colorStrPhotoAdapter != null){
                    colorStrPhotoAdapter?.materialType = materialType
                }
            }
            "cloth" -> {
                findViewById<TextView>(R.id.tvClothType).text = cardItem[options1]

                findViewById<TextView>(R.id.tvClothType).text = cardItem[options1]

                when (cardItem[options1]) {
                    "净色" -> {
                        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE

                        // The layout for a solid colour depends on the product type already shown.
                        // For 坯布, the colour/flower-number row is left unchanged.
                        val tvProductType = findViewById<TextView>(R.id.tvProductType).text.toString()
                        if (tvProductType.trim() == "半成品") {
                            findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                        } else {
                            if (tvProductType.trim() == "坯布") {

                            } else {
                                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                            }
                            findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        }

                    }
                    else -> {

                        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE

                        // Restores the dye-colour row for a "染底" background picked earlier. This
                        // branch only shows that row and never hides it.
                        val etBackgoundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString()
                        if (etBackgoundColor.trim() == "染底"){
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        }

                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                    }
                }
            }
            "color" -> {
                findViewById<TextView>(R.id.etYanse).text = cardItem[options1]
                if (cardItem[options1] == "其他颜色") {
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                }
            }
            "pi" -> {
                findViewById<TextView>(R.id.tvPiType).text = cardItem[options1]
                if (cardItem[options1] == "白坯") {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                }
            }
            "addSoft" -> {
                findViewById<TextView>(R.id.etAddSoft).text = cardItem[options1]

            }
            "width" -> {
                findViewById<TextView>(R.id.tvMenfuType).text = cardItem[options1]

            }
            "level" -> {
                findViewById<TextView>(R.id.tvLevel).text = cardItem[options1]

            }
            "background" -> {

                findViewById<TextView>(R.id.etBackgoundColor).text = cardItem[options1]
                if (cardItem[options1] == "染底") {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                }
            }
            else -> {
            }
        }
        // Runs after every pick, whatever the type. The batch-add button shows only while both the
        // colour/flower-number row and the colour-number row are visible. The nested "cloth" call
        // from "半成品" runs this check as well, and this outer pass then recomputes it.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.tvBatchAddColor).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvBatchAddColor).visibility = View.GONE

        }

    }

    /**
     * isContinue is passed unchanged to saveData. When the number already exists, saving happens
     * only after the user confirms in the dialog.
     */
    override fun whetherHaveProductNo(isHave: Boolean,isContinue: Boolean) {
        if (this == null) {
            return
        }
        if (isHave){
            val editText = findViewById<EditText>(R.id.etNo).text.toString()
            val trim = editText.trim()
            ActionConfirmExplainDialog().build(this, "已经存在编号" + trim + "的样品\n" +
                            "还要重复添加吗?", "", "确认")
                    .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                        override fun onClick() {
                            saveData(isContinue)
                        }

                    })
                    .show()

        }else{
            saveData(isContinue)
        }
    }

    /**
     * Back does not call super. The screen closes only when the exit dialog is confirmed.
     */
    override fun onBackPressed() {
        exitConfirmation()
    }

    private fun exitConfirmation() {//退出确认
        DialogModel(this).showCommonDialog("是否确认退出", object : CommonDialogInterface {
            override fun confirm() {
                finish()
            }


        })
    }
}
