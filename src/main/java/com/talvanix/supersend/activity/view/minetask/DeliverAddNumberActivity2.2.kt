package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentSelectProductActivity
import com.talvanix.supersend.activity.view.distribute.label.LabelExtraAttributeActivity
import com.talvanix.supersend.adapter.AddNumberAdapter2
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import java.io.Serializable

class DeliverAddNumberActivity2 : BaseActivity() {
    private var oldProductSize = 0
    //原数据
    private var resultBean: DeliverGoodsDetailBean? = null
    //增减数据
    private var mList: MutableList<ProductItemListBean> = ArrayList()
    private val productList  = mutableListOf("坯布","半成品","成品")
    private val levelList = mutableListOf("一等品","二等品","次品")
    private val kindList = mutableListOf("梭织","针织")
    private val clothTypeList = mutableListOf("净色","印花")
    private val unitList = mutableListOf("公斤","米","码")
    private val addSoftList = mutableListOf("是","否")
    private val colorList = mutableListOf("本白","漂白","其他颜色")
    private val PiList = mutableListOf("白坯","色坯","麻灰坯")
    private val backgroundColorList = mutableListOf("本白","漂白","染底","麻灰","坯底")
    /**
     * -1 means no mode is fixed yet, so both switch buttons stay usable.
     */
    private var seaShipmentIsVolumeVat = -1

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "增减产品")
        //设置布局管理器
        findViewById<RecyclerView>(R.id.rvAddNumberDeliver).layoutManager = LinearLayoutManager(this)
        //设置适配器
        val adapter = AddNumberAdapter2(this, mList)
        findViewById<RecyclerView>(R.id.rvAddNumberDeliver).adapter = adapter
        adapter.setOnItemClickLitener(object : AddNumberAdapter2.OnItemClickLitener {
            // The adapter reports positions from the end of mList, so the index is size - position
            // - 1. With 5 items, position 0 opens mList[4].
            override fun onItemClick(view: View, position: Int) {
                //重点！！ 这里的position 是反过来的order
                val i = mList!!.size - position - 1
                val bean = mList!!.get(i)
                showProductData(bean)
            }
        })

        //点击时初始化跳转到标签详情
        findViewById<RelativeLayout>(R.id.selectLabelLayout).click {
            val tvLabel = findViewById<TextView>(R.id.tvLabel)
            val label = tvLabel.text.toString()
            // Label details open only when a label is shown. A blank or whitespace-only label
            // ignores the click.
            if (label.trim() != "") {
                val intent = Intent(this, LabelExtraAttributeActivity::class.java)
                // labelCustomize is passed only when the whole chain is non-null and the delivery
                // list is non-empty. Only the first delivery entry's label is used.
                if (resultBean != null && resultBean?.result != null && resultBean?.result?.shippingSpotDelivery != null &&
                    resultBean?.result?.shippingSpotDelivery!!.deliveryList.size>0&&  resultBean?.result?.shippingSpotDelivery!!.deliveryList[0].labelCustomize != null) {
                    intent.putExtra("bean",resultBean?.result?.shippingSpotDelivery!!.deliveryList[0].labelCustomize as Serializable)
                }
                //传递产品集合
                intent.putExtra("list", mList as Serializable)
                //标识为增减
                intent.putExtra("fromType", "FROM_TYPE_ADD_NUMBER")
                // Sent with the full list so the receiving screen can tell existing products from
                // added ones.
                intent.putExtra("oldProductSize", oldProductSize)
                // The result comes back under request code 3478, so this code must match the one
                // checked when the result arrives.
                startActivityForResult(intent, 3478)
            }
        }

        //跳转产品库列表，获取选中产品
        findViewById<ImageView>(R.id.ivSelectStore).click {
            val intent = Intent(this, ShipmentSelectProductActivity::class.java)
            // The selected product comes back under request code 3422.
            startActivityForResult(intent, 3422)
        }
        findViewById<ImageView>(R.id.addProduct).click {
            addNewProduct()
        }
        //下一步 开始提交
        findViewById<Button>(R.id.btNext).click {
            requestCommitData()
        }
        //同名按钮
        findViewById<TextView>(R.id.tvSameName).click {
            val etNo = findViewById<EditText>(R.id.etNo)
            val productName = findViewById<EditText>(R.id.etProductName)
            val name = productName.text.toString()
            // Copies the trimmed product name into the number field.
            etNo.setText(name.trim())
        }
        //产品类别 坯布/半成品/成品
        findViewById<RelativeLayout>(R.id.ProductTypeSelectLayout).click {
            initCustomOptionPicker(productList, "product").show()
        }
        //产品等级 一等品/二等品/次品
        findViewById<RelativeLayout>(R.id.LevelSelectLayout).click {
            initCustomOptionPicker(levelList, "level").show()
        }

        //产品种类 梭织/针织
        findViewById<RelativeLayout>(R.id.kindLayout).click {
            initCustomOptionPicker(kindList, "kind").show()
        }
        //坯布类型 净色/印花，半成品时不可选
        findViewById<RelativeLayout>(R.id.clothTypeLayout).click {
            val tvProductType = findViewById<TextView>(R.id.tvProductType)
            val type = tvProductType.text.toString()
            // The cloth type cannot be chosen for semi-finished goods, so the click does nothing.
            if (("半成品" == type.trim())) {
            } else {
                initCustomOptionPicker(clothTypeList, "cloth").show()
            }
        }
        //单价的计算方式 含税/不含税
        findViewById<TextView>(R.id.tvUnitPriceWeatherTax).click {
            val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
            val type = tvUnitPriceWeatherTax.text.toString()
            // The toggle only checks for the character "不". Any label containing it becomes the
            // tax-included label, and any other label becomes the tax-excluded one.
            if (type.trim().contains("不")) {
                tvUnitPriceWeatherTax.text = "含税单价"
            } else {
                tvUnitPriceWeatherTax.text = "不含税单价"
            }
            // Runs after the label change so the check sees the new tax mode.
            seaShipmentCheckIsHaveProduct()
        }
        // 匹种类型 白坯/色坯/麻灰坯
        findViewById<RelativeLayout>(R.id.PiTypeLayout).click {
            initCustomOptionPicker(PiList, "pi").show()
        }
        //坯底花色 本白/漂白/染底/麻灰/坯底
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).click {
            initCustomOptionPicker(backgroundColorList, "background").show()
        }
        //选择单位
        findViewById<RelativeLayout>(R.id.selectUnitLayout).click {
            initCustomOptionPicker(unitList, "unit").show()
        }
        //是/否
        findViewById<RelativeLayout>(R.id.addSoftLayout).click {
            initCustomOptionPicker(addSoftList, "addSoft").show()
        }
        //颜色
        findViewById<RelativeLayout>(R.id.YanSeLayout).click {
            initCustomOptionPicker(colorList, "color").show()
        }
        //点击时切换到增值税票
        findViewById<LinearLayout>(R.id.selectVolumeVat).click {
            // The volume/VAT switch only works while seaShipmentIsVolumeVat is -1. Any other value
            // locks the current layout, and the click is ignored.
            if (seaShipmentIsVolumeVat != -1) {
                return@click
            }
            val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
            volumeNowLayout.visibility = View.GONE
            val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
            vatNumberLayout.visibility = View.VISIBLE
        }
        //点击时切换到卷称重
        findViewById<LinearLayout>(R.id.selectVatVolume).click {
            // Same lock as selectVolumeVat. Both switches must check the same flag so that neither
            // layout can be shown alone once it is locked.
            if (seaShipmentIsVolumeVat != -1) {
                return@click
            }
            val volumeNowLayout = findViewById<RelativeLayout>(R.id.volumeNowLayout)
            volumeNowLayout.visibility = View.VISIBLE
            val vatNumberLayout = findViewById<RelativeLayout>(R.id.vatNumberLayout)
            vatNumberLayout.visibility = View.GONE
        }
        // Called last, after every click handler is set.
        listenerProduct()
    }
}
