/*
 * Lets the user fill in the detailed weight list for one product line of a sale account and then
 * return that line to the screen that opened it. onCreate reads the product bean, price unit and
 * host type from the launching intent. It then sets up the fixed parts of the form and fills the
 * fields from the bean. The bean is the shared state: showView reads it, the supplier picker's
 * result writes supplier fields into it, and the confirm button overwrites its price, quantity and
 * vat data from AddSeaListLayout before sending it back with result code 8888.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.AddSeaListLayout

import java.io.Serializable
import java.math.BigDecimal

class SaleAccountAddSeaActivity : BaseActivity() {

    /**
     * Set in initData and sent back on confirm. showView and the confirm handler dereference it
     * with !!, so opening this screen without the "mProductItemListBean" extra makes showView
     * throw at the materialType switch.
     */
    private var mProductItemListBean: ProductItemListBean? = null
    /**
     * Default price unit. It is kept when the intent has no "priceUnitStr" extra, and is handed to
     * AddSeaListLayout in initView.
     */
    private var priceUnitStr: String = "元"
    /**
     * Only "3" is treated specially: it shows the processing technology row and makes that field
     * required on confirm. Any other value, including the default used when the extra is missing,
     * hides the row.
     */
    private var hostType: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_account_add_sea)

        // initData must run first, because initView reads priceUnitStr and showView reads the bean
        // and hostType.
        initData()
        initView()
        showView()
    }

    private fun showView() {
        //加工工艺
        if (hostType == "3") {
            findViewById<RelativeLayout>(R.id.processTechnologyLayout).visibility = View.VISIBLE
            if (isNotNull(mProductItemListBean?.processTechnology)) {
                findViewById<EditText>(R.id.etProcessTechnology).setText(mProductItemListBean?.processTechnology)
            }
        } else {
            findViewById<RelativeLayout>(R.id.processTechnologyLayout).visibility = View.GONE
        }

        // Builds the combined label, adding a slash only when both parts pass isNotNull. Number
        // "A12" and name "Cotton" give "A12/Cotton", a name alone gives "Cotton", and neither
        // gives an empty field.
        var productNo = ""
        if (isNotNull(mProductItemListBean?.productNo)) {
            productNo = mProductItemListBean!!.productNo
        }
        if (isNotNull(mProductItemListBean?.productName)) {
            if (isNotNull(mProductItemListBean?.productNo)) {
                productNo = "$productNo/"
            }
            productNo = "$productNo${mProductItemListBean!!.productName}"
        }
        findViewById<EditText>(R.id.etProductNameNo).setText(productNo)

        // materialType decides which descriptive rows appear. A value other than "1", "2" or "3"
        // leaves every row at its layout default.
        when (mProductItemListBean!!.materialType) {
            "1" -> {
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility =
                        View.GONE       // 色号 随布号
                // The gray number row is made visible only when a gray number exists. Otherwise
                // the text falls back to the grayColor1 string without changing the row's
                // visibility.
                if (isNotNull(mProductItemListBean!!.grayColor)) {
                    if (isNotNull(mProductItemListBean!!.grayNo)) {
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility =
                                View.VISIBLE
                        findViewById<EditText>(R.id.etMahuiSehao).setText(mProductItemListBean!!.grayNo)
                    } else {
                        findViewById<EditText>(R.id.etMahuiSehao).setText(resources.getString(R.string.grayColor1))
                    }
                }
            }
            "2" -> {
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                if (isNotNull(mProductItemListBean!!.backgroundColor)) {
                    if (isNotNull(mProductItemListBean!!.addSoft)) {
                        // "1" is shown as yes, and any other non-empty value is shown as no.
                        val addSoftStr = if (mProductItemListBean!!.addSoft == "1") {
                            "是"
                        } else {
                            "否"
                        }
                        findViewById<TextView>(R.id.etAddSoft).text = addSoftStr
                    }

                    // The two listed colours are shown as they are. Any other background colour is
                    // shown as the "other colour" choice, and its real value goes into the extra
                    // field, which is made visible.
                    if (mProductItemListBean!!.backgroundColor == "本白" || mProductItemListBean!!.backgroundColor == "漂白") {
                        findViewById<TextView>(R.id.etYanse).text = mProductItemListBean!!.backgroundColor
                    } else {
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                        findViewById<EditText>(R.id.etQiTaYanSe).setText(mProductItemListBean!!.backgroundColor)
                    }
                }
            }
            "3" -> {
                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                if (isNotNull(mProductItemListBean!!.colorNo)) {
                    findViewById<EditText>(R.id.etColorNo).setText(mProductItemListBean!!.colorNo)
                }
                // A print number swaps the colour number row for the print number row. The
                // background colour is shown only in that case.
                if (isNotNull(mProductItemListBean!!.printNo)) {
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etPrintNo).setText(mProductItemListBean!!.printNo)

                    if (isNotNull(mProductItemListBean!!.backgroundColor)) {
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
                        // A background colour found in the background array is shown directly. Any
                        // other value is shown under the dye option, with the value placed in the
                        // dye colour field.
                        if (resources.getStringArray(R.array.background).contains(mProductItemListBean!!.backgroundColor)) {
                            findViewById<TextView>(R.id.etBackgoundColor).text = mProductItemListBean!!.backgroundColor
                        } else {
                            findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                            findViewById<EditText>(R.id.tvDyeColor).setText(mProductItemListBean!!.backgroundColor)
                        }
                    }
                }
            }
        }

        if (isNotNull(mProductItemListBean!!.supplierName)) {
            findViewById<TextView>(R.id.tvSupplier).text = mProductItemListBean!!.supplierName ?: ""
        }
        // Without vats, only the summary weight and volume are prefilled. With vats, the whole
        // list goes to the layout and the summary setters are skipped.
        if (mProductItemListBean?.vatList == null || mProductItemListBean!!.vatList.size <= 0) {
            if (isNotNull(mProductItemListBean!!.kgMeter)) {
                findViewById<AddSeaListLayout>(R.id.addSeaListLayout).setKgMeter(mProductItemListBean!!.kgMeter)
            }
            if (isNotNull(mProductItemListBean!!.volume)) {
                findViewById<AddSeaListLayout>(R.id.addSeaListLayout).setVolume(mProductItemListBean!!.volume)
            }
        } else {
            findViewById<AddSeaListLayout>(R.id.addSeaListLayout).setSeaList(mProductItemListBean!!.vatList)
        }
        if (isNotNull(mProductItemListBean?.unitPrice)) {
            findViewById<AddSeaListLayout>(R.id.addSeaListLayout).setUnitPrice(mProductItemListBean?.unitPrice)
        }
        if (isNotNull(mProductItemListBean?.unit)) {
            findViewById<AddSeaListLayout>(R.id.addSeaListLayout).setUnit(mProductItemListBean?.unit)
        }

        if (isNotNull(mProductItemListBean?.remark)) {
            findViewById<EditText>(R.id.remark).setText(mProductItemListBean?.remark)
        }
    }

    private fun initData() {
        if (intent == null) return
        priceUnitStr = intent.getStringExtra("priceUnitStr") ?: priceUnitStr
        // The cast is to a nullable type, so a missing extra gives null. An extra of another type
        // would throw ClassCastException here.
        mProductItemListBean = intent.getSerializableExtra("mProductItemListBean") as ProductItemListBean?
        hostType = intent.getStringExtra("hostType") ?: "1"
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "细码单")

        findViewById<Button>(R.id.btNext).text = "确认"
        //价格单位
        findViewById<AddSeaListLayout>(R.id.addSeaListLayout).setPriceUnitStr(priceUnitStr)

        // Hides the x-marked indicators next to the colour rows.
        setColorUnnecessary()
        //几个必填控件，防止弹出布款信息
        setHideMessageLayout()

        //输入框获得焦点时隐藏布款信息
        findViewById<EditText>(R.id.etProcessTechnology).setOnFocusChangeListener { _, b ->
            if (b) {
                findViewById<AddSeaListLayout>(R.id.addSeaListLayout).hideMessageLayout()
            }
        }
        findViewById<EditText>(R.id.remark).setOnFocusChangeListener { _, b ->
            if (b) {
                findViewById<AddSeaListLayout>(R.id.addSeaListLayout).hideMessageLayout()
            }
        }

        // Opens the supplier picker in select mode. The answer is taken in onActivityResult only
        // when both the request code and the result code are 567.
        findViewById<RelativeLayout>(R.id.selectSupplierLayout).click {
            startActivityForResult(
                    Intent(
                            this,
                            SelectAddHostAddSupplierActivity::class.java
                    ).apply {
                        putExtra("type", "select")
                    },
                    567
            )
        }

        findViewById<LinearLayout>(R.id.containerLayout).click {
            // Tapping the background closes the soft keyboard, passing etMsg as the view.
            KeybordS.closeKeybord(findViewById<EditText>(R.id.etMsg), this)
        }

        findViewById<Button>(R.id.btNext).click {
            // From its use below, each element is one vat's list of entries, and each entry
            // carries vatNo and content.
            val seaList = findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getSeaList()
            Logger.d("test", "seaList:${seaList.size}")
            if (seaList.size > 0) {
                Logger.d("test", "seaList[0]:${seaList[0].size}")
            }

            // Checks run in order (unit price, quantity, then processing technology when its row
            // is shown). The first failure shows a toast and returns before anything is written
            // into the bean.
            if (findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getUnitPrice() == "") {
                toast("单价不能为空")
                return@click
            }
            // The same getKgMeter text is later parsed with BigDecimal and formatted by
            // doubleToString2 to become the bean's summary kgMeter.
            if (!findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getKgMeter().isNotNullAndZero()) {
                toast("数量不能为空")
                return@click
            }
            // The row is visible only when hostType is "3", as set in showView. So the field is
            // required and saved trimmed only in that case.
            if (findViewById<RelativeLayout>(R.id.processTechnologyLayout).visibility == View.VISIBLE) {
                val workManShip = findViewById<EditText>(R.id.etProcessTechnology).text.toString()
                if (workManShip.trim() == "") {
                    toast("加工工艺不能为空")
                    return@click
                }
                mProductItemListBean?.apply {
                    processTechnology = findViewById<EditText>(R.id.etProcessTechnology).text.toString().trim()
                }
            }

            // These summary values replace whatever the bean held when the screen opened.
            mProductItemListBean?.apply {
                volume = findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getVolume()
            }
            mProductItemListBean?.apply {
                kgMeter = StringUtil.doubleToString2(BigDecimal(findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getKgMeter()))
            }
            mProductItemListBean?.apply {
                unit = findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getUnit()
            }
            mProductItemListBean?.apply {
                price = findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getMoney()
            }
            mProductItemListBean?.apply {
                whetherIncludeTax = findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getWhetherTax()
            }
            mProductItemListBean?.apply {
                unitPrice = findViewById<AddSeaListLayout>(R.id.addSeaListLayout).getUnitPrice()
            }
            // The vat list is replaced, not extended, so the result holds exactly the vats built
            // from seaList below.
            mProductItemListBean?.apply {
                vatList = ArrayList()
            }
            // One ProductItemVatBean is built per vat. The descriptive fields are copied from the
            // bean, with price, unit and unitPrice already updated above.
            for (seaItem in seaList) {
                var ProductItemVatBean = ProductItemVatBean()
                ProductItemVatBean.seaShipmentList = ArrayList()
                // A vat with no entries keeps the default vatNo of a fresh ProductItemVatBean.
                if (seaItem.size > 0) {
                    ProductItemVatBean.vatNo = seaItem[0].vatNo
                }
                ProductItemVatBean.productName = mProductItemListBean?.productName ?: ""
                ProductItemVatBean.productNo = mProductItemListBean?.productNo ?: ""
                ProductItemVatBean.addSoft = mProductItemListBean?.addSoft ?: ""
                ProductItemVatBean.colorNo = mProductItemListBean?.colorNo ?: ""
                ProductItemVatBean.backgroundColor = mProductItemListBean?.backgroundColor ?: ""
                ProductItemVatBean.grayColor = mProductItemListBean?.grayColor ?: ""
                ProductItemVatBean.grayNo = mProductItemListBean?.grayNo ?: ""
                ProductItemVatBean.price = mProductItemListBean?.price ?: ""
                ProductItemVatBean.printNo = mProductItemListBean?.printNo ?: ""
                ProductItemVatBean.remark = mProductItemListBean?.remark ?: ""
                ProductItemVatBean.unitPrice = mProductItemListBean?.unitPrice ?: ""
                ProductItemVatBean.unit = mProductItemListBean?.unit ?: ""
                var volume_ = 0
                var kgMeter_ = 0.toDouble()
                for ((index, item) in seaItem.withIndex()) {
                    if (isNotNull(item.content)) {
                        volume_++
                        val seaShipmentBean = SeaShipmentListBean()
                        seaShipmentBean.kgMeter = item.content
                        seaShipmentBean.vatNo = item.vatNo
                        seaShipmentBean.volumeNo = (index + 1).toString()
                        ProductItemVatBean.seaShipmentList.add(seaShipmentBean)
                        kgMeter_ += item.content.toDouble()
                    }
                }
                ProductItemVatBean.volume = volume_.toString()
                // This per-vat total is Double.toString without the doubleToString2 formatting
                // used for the bean's summary kgMeter.
                ProductItemVatBean.kgMeter = kgMeter_.toString()
                mProductItemListBean!!.vatList.add(ProductItemVatBean)
            }
            if (mProductItemListBean!!.vatList.size > 0) {
                Logger.d("test", "细码单：${mProductItemListBean!!.vatList[0].seaShipmentList.size}")
            }
            mProductItemListBean?.apply {
                remark = findViewById<EditText>(R.id.remark).text.toString().trim()
            }
            // The caller reads the updated bean from the "mProductItemListBean" extra under result
            // code 8888.
            val returnIntent = Intent()
            returnIntent.putExtra("mProductItemListBean", mProductItemListBean as Serializable?)
            setResult(8888, returnIntent)
            finish()
        }
    }

    //品名布号、色号等不可编辑
    private fun setHideMessageLayout() {
        // These fields only display values that showView copies from the bean, so editing is
        // switched off.
        setFocusLose(findViewById(R.id.etProductNameNo))
        setFocusLose(findViewById(R.id.etColorNo))
        setFocusLose(findViewById(R.id.etPrintNo))
        setFocusLose(findViewById(R.id.tvDyeColor))
        setFocusLose(findViewById(R.id.etMahuiSehao))
    }

    /**
     * Turns off focus in both touch and non-touch modes, and also disables clicks, so tapping the
     * field cannot open the keyboard.
     */
    private fun setFocusLose(et: EditText) {
        et.isFocusable = false
        et.isFocusableInTouchMode = false
        et.isEnabled = false
        et.isClickable = false
    }

    //不需要的颜色
    private fun setColorUnnecessary() {
        // Runs once during initView, so these indicators stay hidden whatever showView later
        // shows.
        findViewById<TextView>(R.id.xColor).visibility = View.GONE
        findViewById<TextView>(R.id.xPrint).visibility = View.GONE
        findViewById<TextView>(R.id.xBackground).visibility = View.GONE
        findViewById<TextView>(R.id.xDyeColor).visibility = View.GONE
        findViewById<TextView>(R.id.xMaHui).visibility = View.GONE
        findViewById<TextView>(R.id.xAddSoft).visibility = View.GONE
        findViewById<TextView>(R.id.xYanSe).visibility = View.GONE
        findViewById<TextView>(R.id.xQiTa).visibility = View.GONE
    }

    /**
     * Only request code 567 with result code 567 and non-null data is handled. A missing supplier
     * extra is stored as an empty string. The label is then refreshed from the bean, which must
     * not be null at this point.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            567 -> {
                when (resultCode) {
                    567 -> {
                        data?.apply {
                            mProductItemListBean?.apply {
                                supplierName = data.getStringExtra("supplierName") ?: ""
                            }
                            mProductItemListBean?.apply {
                                supplierAbbreviation = data.getStringExtra("supplierAbbreviation") ?: ""
                            }
                            mProductItemListBean?.apply {
                                supplierId = data.getStringExtra("supplierId") ?: ""
                            }
                            findViewById<TextView>(R.id.tvSupplier).text = mProductItemListBean!!.supplierName
                            findViewById<RelativeLayout>(R.id.selectSupplierLayout).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
