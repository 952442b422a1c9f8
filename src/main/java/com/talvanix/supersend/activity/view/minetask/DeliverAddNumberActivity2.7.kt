package com.talvanix.supersend.activity.view.minetask

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils

class DeliverAddNumberActivity2 : BaseActivity() {

    private val PiList: List<String> = mutableListOf("白坯", "色坯", "麻灰坯")
    private val levelList: List<String> = mutableListOf("一等品", "二等品", "次品")
    private val productList: List<String> = mutableListOf("坯布", "半成品", "成品")
    private var mList = mutableListOf<ProductItemListBean>()
    private val kindList: List<String> = mutableListOf("梭织", "针织")
    private val clothTypeList: List<String> = mutableListOf("净色", "印花")
    private var productBean = ProductItemListBean()

    private var selectMyStockMoreIdList: MutableList<String> = ArrayList()

    // Fills the form from the selected label list or from the chosen stock items and product details
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the label picker; it replaces the whole label list.
        if (requestCode == 3478 && resultCode == 5678) {
            data ?: return
            if (data.getSerializableExtra("list") != null) {
                val list: List<ProductItemListBean> =
                    data.getSerializableExtra("list") as List<ProductItemListBean>
                mList.clear()
                mList.addAll(list)
                findViewById<TextView>(R.id.tvLabelStatus).visibility = View.GONE
            }

        }
        // Result of the stock/product picker; the stock list and product bean extras are handled
        // independently.
        if (requestCode == 3422) {
            if (resultCode == 5721) {
                data ?: return
                var isGrey = false
                // Cleared first so ids from an earlier selection do not carry over when the list
                // extra is absent or different.
                selectMyStockMoreIdList.clear()
                if (data.getSerializableExtra("list") != null) {
                    isGrey = true
                    var rollNum = 0.0
                    var volumeNum = 0
                    val list: List<MineFactoryGreyDetailListBean.ResultBean> =
                        data.getSerializableExtra("list") as List<MineFactoryGreyDetailListBean.ResultBean>
                    // Totals are running sums, so after the loop the fields hold the whole
                    // selection; e.g. kgMeter "12.5" and "7.5" with volume "2" and "3" give 20.0
                    // and 5.
                    list.forEach {
                        rollNum += it.kgMeter.toDouble()
                        volumeNum += it.volume.toInt()
                        findViewById<EditText>(R.id.etPlayNumber).setText(rollNum.toString())
                        findViewById<EditText>(R.id.etNowVolume).setText(volumeNum.toString())
                        selectMyStockMoreIdList.add(it.myStockId)
                    }
                }
                if ( data.getSerializableExtra("bean") != null) {
                    productBean = data.getSerializableExtra("bean") as ProductItemListBean
                    //产品信息
                    Logger.d("test", "productBean:" + productBean.toString())
                    // Totals from selected stock items take precedence over the product's own
                    // display amounts.
                    if (!isGrey) {
                        findViewById<EditText>(R.id.etPlayNumber).setText(productBean.kgMeterShow)
                        findViewById<EditText>(R.id.etNowVolume).setText(productBean.volumeShow)
                    }
                    findViewById<EditText>(R.id.etProductName).setText(productBean.productName)
                    findViewById<EditText>(R.id.etNo).setText(productBean.productNo)
                    if (isNotNull(productBean.materialType))
                        // materialType is a 1-based code; subtracting one gives the position in
                        // productList, e.g. "2" gives index 1, the second entry.
                        selectSucceed("product", productList, productBean.materialType.toInt() - 1, 0, 0)

                    if (isNotNull(productBean.level))
                        selectSucceed("level", levelList, productBean.level.toInt() - 1, 0, 0)

                    // Only "1" selects the first kind with unit 米; any other value, including
                    // null, falls to the second kind with 公斤.
                    if (productBean.kind == "1") {
                        selectSucceed("kind", kindList, 0, 0, 0)
                        findViewById<TextView>(R.id.tvUnit).text = "米"
                    } else {
                        selectSucceed("kind", kindList, 1, 0, 0)
                        findViewById<TextView>(R.id.tvUnit).text = "公斤"
                    }
                    // printNo is checked after colorNo, so when both are present clothKind ends as
                    // "2", overriding any value the bean carried.
                    if (isNotNull(productBean.colorNo)) productBean.clothKind = "1"
                    if (isNotNull(productBean.printNo)) productBean.clothKind = "2"
                    if (isNotNull(productBean.clothKind)) {
                        selectSucceed("cloth", clothTypeList, productBean.clothKind!!.toInt() - 1, 0, 0)
                    }
                    // A grayColor matching none of the three entries leaves the pi selection
                    // unchanged.
                    when(productBean.grayColor) {
                        "白坯" -> {
                            selectSucceed("pi",PiList,0, 0, 0)
                        }
                        "色坯" -> {
                            selectSucceed("pi",PiList,1, 0, 0)
                        }
                        "麻灰坯" -> {
                            selectSucceed("pi",PiList,2, 0, 0)
                        }
                    }
                    if (productBean.grayNo!="")
                        findViewById<EditText>(R.id.etMahuiSehao).setText(productBean.grayNo)
                    //上浆信息
                    if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
                        if (productBean.addSoft == "1") {
                            findViewById<TextView>(R.id.etAddSoft).text = "是"
                        } else if (productBean.addSoft == "0") {
                            findViewById<TextView>(R.id.etAddSoft).text = "否"
                        }
                    }
                    //有色
                    if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
                        if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) findViewById<EditText>(R.id.etColorNo).setText(productBean.colorNo)
                        if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) findViewById<EditText>(R.id.etPrintNo).setText(productBean.printNo)
                    }
                    //背景色货号
                    if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                        // Only these fixed backgrounds are shown as is; any other value is treated
                        // as a dye color, shown as 染底 with the actual value in the dye field,
                        // whose layout is revealed.
                        if (listOf<String>("本白", "漂白", "麻灰", "坯底").contains(productBean.backgroundColor))
                            findViewById<TextView>(R.id.etBackgoundColor).text = productBean.backgroundColor
                        else {
                            findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                            findViewById<EditText>(R.id.tvDyeColor).setText(productBean.backgroundColor)
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        }
                    }
                    //颜色
                    if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
                        // Values outside this list are shown as 其他颜色, with the real color written
                        // into the extra field.
                        if (listOf<String>(
                                "本白",
                                "漂白",
                                "其他颜色"
                            ).contains(productBean.backgroundColor)
                        ) {
                            findViewById<TextView>(R.id.etYanse).text = productBean.backgroundColor
                        } else {
                            findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                            findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                            findViewById<EditText>(R.id.etQiTaYanSe).setText(productBean.backgroundColor)
                        }
                    }


                    //保存历史订单到缓存
                    val context: Context = this
                    val key = "historyShipmentList"
                    // Read, append, write back: every selection adds an entry, duplicates
                    // included, so the stored list only grows.
                    val historyList = SPUtils.getList(context, key)
                        ?: mutableListOf<ProductItemListBean>()
                    Logger.d("history", "History:" + historyList.toString())
                    historyList.add(productBean)
                    Logger.d("history", "添加之后History:" + historyList.toString())
                    SPUtils.putList(context, key, historyList)

                }

            }
        }
    }
}
