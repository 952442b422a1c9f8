package com.talvanix.supersend.activity.view.minetask

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

class DeliverAddNumberActivity2 : BaseActivity() {

    var pvCustomOptions: OptionsPickerView<*>? = null

    var mList:MutableList<ProductItemListBean> = mutableListOf()//插入卡位产品项目列表

    /**
     * Shows tvLabelStatus only when some item has no colorNo and tvLabel is not blank. If colours
     * are missing but the label is blank, visibility is left as it was. An empty mList counts as
     * complete and hides the status.
     */
    fun checkLabelComplete(){
        var isAllComplete:Boolean = true
        for(item in mList){
            if(item.colorNo.isNotNull()==false){//产品色号为空
                isAllComplete = false
            }
        }
        if(isAllComplete==false){//有的色号为空
            if(findViewById<TextView>(R.id.tvLabel).text.toString().trim()!=""){
                findViewById<TextView>(R.id.tvLabelStatus).visibility = View.VISIBLE
            }
        }else{//全部有色号
            findViewById<TextView>(R.id.tvLabelStatus).visibility = View.GONE
        }
    }

    private fun selectSucceed(
        seletori: String,
        cardItem: MutableList<String>,
        options1: Int,
        options2: Int,
        options3: Int
    ) {
        // seletori names the picker that opened the dialog. Every branch except "unit" re-runs
        // seaShipmentCheckIsHaveProduct after changing a field.
        when (seletori) {
            "product" -> {
                val pi = cardItem[options1]
                findViewById<TextView>(R.id.tvProductType).text = pi
                when (pi) {
                    "坯布" -> {
                        findViewById<TextView>(R.id.tvProductNow).text = "坯布名"
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.GONE
                        // The pi type may have been picked before the product type, so the current
                        // tvPiType decides whether mahuiSehaoLayout shows.
                        if(findViewById<TextView>(R.id.tvPiType).text.toString().trim()=="白坯"){
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                        }else{
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                        }
                    }
                    "成品" -> {
                        findViewById<TextView>(R.id.tvProductNow).text = "成品名"
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE

                    }
                    "半成品" -> {
                        findViewById<TextView>(R.id.tvProductNow).text = "半成品名"
                        // Choosing 半成品 resets the cloth type to 净色 so tvClothType agrees with the
                        // colour rows shown below.
                        findViewById<TextView>(R.id.tvClothType).text = "净色"
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                }
                seaShipmentCheckIsHaveProduct()
            }
            "addSoft" -> { // 加柔
                findViewById<TextView>(R.id.etAddSoft).text = cardItem[options1]
                seaShipmentCheckIsHaveProduct()
            }
            "kind" -> {
                val type = cardItem[options1]
                findViewById<TextView>(R.id.tvKind).text = type
                // 针织 defaults the unit to 公斤 and anything else to 米. The "unit" picker can
                // override this later without rechecking the product.
                if(type=="针织"){
                    findViewById<TextView>(R.id.tvUnit).text = "公斤"
                }else{
                    findViewById<TextView>(R.id.tvUnit).text = "米"
                }
                seaShipmentCheckIsHaveProduct()
            }
            "unit" -> {
                findViewById<TextView>(R.id.tvUnit).text = cardItem[options1]
            }
            "pi" -> {
                findViewById<TextView>(R.id.tvPiType).text = cardItem[options1]
                val piType = cardItem[options1]
                // 白坯 hides the print and colour-number rows. Any other pi type shows only
                // mahuiSehaoLayout, and PrintNoLayout and ColorNoLayout are shown again only by
                // the cloth picker.
                if(piType=="白坯"){
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                }else{
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "cloth" -> {
                findViewById<TextView>(R.id.tvClothType).text = cardItem[options1]
                val cloth = cardItem[options1]
                if(cloth=="净色"){
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                    // For 净色 the colour section depends on the product type: 半成品 uses the yanse
                    // picker rows, and other types use the colour/flower number rows.
                    if(findViewById<TextView>(R.id.tvProductType).text.toString().trim()=="半成品"){
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                    }else{
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                    // The dye row is only turned on here when the background is already 染底. Hiding
                    // it is left to the background picker.
                    if(findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()=="染底"){
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                    }
                    findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "color" -> {
                findViewById<TextView>(R.id.etYanse).text = cardItem[options1]
                val color = cardItem[options1]
                // Only 其他颜色 reveals the free-entry colour row.
                if(color=="其他颜色"){
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "background" -> {
                findViewById<TextView>(R.id.etBackgoundColor).text = cardItem[options1]
                val background = cardItem[options1]
                if(background=="染底"){
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                }
                seaShipmentCheckIsHaveProduct()
            }
            "level" -> {
                findViewById<TextView>(R.id.tvLevel).text = cardItem[options1]
                seaShipmentCheckIsHaveProduct()
            }
        }

    }

    /**
     * Each call replaces pvCustomOptions. The add-button handler reads the field when clicked, so
     * it always acts on the latest picker.
     */
    private fun initCustomOptionPicker(cardItem: MutableList<String>,seletori:String): OptionsPickerView<Any> {
        // Only options1 is used downstream, because setPicker is given a single-level list.
        // options2 and options3 are passed through unused.
        pvCustomOptions = OptionsPickerView.Builder(this@DeliverAddNumberActivity2, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            selectSucceed(seletori,cardItem,options1, option2, options3)

        })
            .setLayoutRes(R.layout.pickerview_custom_options, CustomListener {
                    v: View -> val tvAdd = v.findViewById(R.id.tv_add) as TextView
                // The add button commits the picker: returnData() runs before dismiss() so the
                // current wheel position reaches selectSucceed before the dialog closes.
                tvAdd.setOnClickListener { v: View? ->
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()

                }

            })
            .isDialog(true)
            .build<Any?>()
        // The one-level list is cast to List<Nothing> to satisfy the star-projected picker type.
        // The wheel shows these strings, and selectSucceed indexes this same list.
        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)
        return pvCustomOptions as OptionsPickerView<Any>
    }
}
