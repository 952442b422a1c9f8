/*
 * Runs a dialog-style screen where the user fills in or edits one product line and returns it to
 * the caller as a ProductItemListBean. The fields are raw-material property, supplier, colour,
 * quantity, unit and price. onCreate calls getData first, which reads the launch Intent extras and
 * pre-fills the inputs, then initView, which builds the property and supplier-product grids, click
 * handlers and price watchers. Because of that order, the watchers never react to the pre-filled
 * values. Picking a property filters supplierBean's products into productList, and tapping one
 * copies its number, price, tax flag and unit into the inputs. makeSureData validates, merges the
 * inputs with the bean, productBean and resultBean extras in a fixed override order, and finishes
 * with result code 3456.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSupplierJustNameActivity
import com.talvanix.supersend.adapter.LinearLayoutSelectAdapter
import com.talvanix.supersend.adapter.MaterialPropertiesProductAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SampleSupplierProductsDTO
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import kotlinx.android.synthetic.main.activity_show_supplier_color_str_dialog.*

/**
 * 添加产品弹出界面 ，添加色纱/色布到发货单中
 */
class ShowSupplierColorStrDialogActivity : BaseActivity() {
    //供应商
    private var supplierId = ""
    // Together with supplierId above, these start empty, are seeded from productBean in getData,
    // are replaced by the supplier picker in onActivityResult, and are copied into the returned
    // bean; only supplierName is shown, in tvSupplier.
    private var supplierName = ""
    private var supplierAbbreviation = ""
    // Read from the "supplierBean" extra; its products are the only pool that
    // showProductListWithMaterialProperties filters, so without it the product grid stays empty.
    private var supplierBean: SupplierListBean? = null

    // Set from the "bean" extra; getData derives the colour text, starting unit price and tax
    // label from it, and makeSureData copies its colour, image and cost fields into the result
    // before productBean and resultBean may overwrite them.
    private var colorPrintImageListBean: ProductItemListBean? = null
    // Set from the "productBean" extra when an existing line is edited; getData fills nearly every
    // input from it, and makeSureData copies its product, width, gram and warehouse fields onto
    // the result.
    private var productBean: ProductItemListBean? = null
    // Set from the "resultBean" extra; it supplies the read-only contract text and the default
    // unit by kind, and in makeSureData each of its non-empty product fields has the final say.
    private var resultBean: AddNewSampleBean? = null

    // This same list instance is handed to MaterialPropertiesProductAdapter, so it is cleared and
    // refilled in place; assigning a new list to the var would leave the adapter showing the old
    // one.
    private var productList = mutableListOf<SampleSupplierProductsDTO>()
    // Also shared by reference with LinearLayoutSelectAdapter. It holds the seven property labels;
    // getData may fill it from productBean, and initView adds defaults only when it is still
    // empty.
    private var materialPropertiesList = mutableListOf<SelectedBean>()
    // Choices offered by the price-unit dialog; the chosen entry goes to tvUnit_price and,
    // prefixed with "元/", to tvUnitPrice.
    var unitList: MutableList<String> = mutableListOf("公斤", "米", "码")

    // Suffix appended to every computed total and stripped again in makeSureData; when the caller
    // passes "美元", getData shows dollarUnitPrice and makeSureData takes productBean's costPrice.
    private var priceUnitStr: String = "元"

    // -1 marks a new line; any other value comes from the caller, hides the supplier product grid
    // in initView, and is passed back unchanged with the result.
    private var editPosition = -1  //修改位置

    // Chooses which input block is visible and which branch makeSureData takes; a missing extra
    // falls back to "1".
    private var addProductType = "1"  //1-添加无码单产品 ，2-添加有码单产品


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_supplier_color_str_dialog)
        // getData must run before initView: it sets addProductType and editPosition, which
        // initView reads for visibility, and may fill materialPropertiesList, which initView then
        // leaves alone.
        getData()
        initView()
    }

    private fun initView() {
        //设置状态栏透明
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择原料")
        btNext.text = "确认"
        setHideMessageLayout()
        // Hides the bottom button bar while the soft keyboard is open and shows it again when the
        // keyboard closes.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                AllButtonNext?.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                AllButtonNext?.visibility = View.VISIBLE
            }
        })
        // Only one of the two input blocks is ever visible; makeSureData reads values from the
        // block matching the same flag.
        if (addProductType == "1") {
            addSeaListLayout.visibility = View.GONE
            normalLayout.visibility = View.VISIBLE
        } else {
            addSeaListLayout.visibility = View.VISIBLE
            normalLayout.visibility = View.GONE
        }
        // The supplier product grid is offered only for new lines; when editing, the product is
        // already fixed by productBean.
        if (editPosition == -1) {
            rvProductList.visibility = View.VISIBLE
        } else {
            rvProductList.visibility = View.GONE
        }
        // Defaults with the first label selected are added only when getData did not fill the list
        // from productBean, so an edited line keeps its stored selection.
        if (materialPropertiesList.size == 0) {
            materialPropertiesList.add(SelectedBean("坯布", true))
            materialPropertiesList.add(SelectedBean("半成品"))
            materialPropertiesList.add(SelectedBean("成品"))
            materialPropertiesList.add(SelectedBean("纱线"))
            materialPropertiesList.add(SelectedBean("染料"))
            materialPropertiesList.add(SelectedBean("助剂"))
            materialPropertiesList.add(SelectedBean("物料"))
        }

        val mLayoutManager = GridLayoutManager(this, 3)
        rvMaterialProperties.layoutManager = mLayoutManager
        val adapter = LinearLayoutSelectAdapter(this@ShowSupplierColorStrDialogActivity, materialPropertiesList)
        rvMaterialProperties.adapter = adapter
        // Single-choice behaviour: every label is cleared, the tapped one is selected, and the
        // product grid is reloaded for that label, so makeSureData normally finds exactly one
        // selected property.
        adapter.setOnItemClickLitener(object : LinearLayoutSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (typeBean in materialPropertiesList) {
                    typeBean.isSelected = false
                }
                materialPropertiesList[position].isSelected = true
                rvMaterialProperties?.adapter?.notifyDataSetChanged()
                showProductListWithMaterialProperties(materialPropertiesList[position])
            }
        })

        rvProductList.layoutManager = NoScrollGridLayoutManager(this, 2)
        val adapterProductList = MaterialPropertiesProductAdapter(this@ShowSupplierColorStrDialogActivity, productList)
        rvProductList.adapter = adapterProductList
        // Same single-choice pattern for supplier products; the tapped product then overwrites the
        // inputs through selectMaterialPropertiesShowView.
        adapterProductList.setOnItemClickLitener(object : MaterialPropertiesProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (item in productList) {
                    item.isSelected = false
                }
                productList[position].isSelected = true
                adapterProductList.notifyDataSetChanged()
                selectMaterialPropertiesShowView(productList[position])
            }
        })
        //设置为不可编辑
        setFocusLose(etContractNo)
        containerLayout.click {
            KeybordS.closeKeybord(etMsg,this)
        }
        // Starts the supplier picker with request code 34457; onActivityResult accepts the reply
        // only when the result code is that same number.
        selectSupplierLayout.click {
            val intent = Intent(this, SelectSupplierJustNameActivity::class.java)
            startActivityForResult(intent, 34457)
        }
        //选择计价单位
        selectUnitLayout_price.click {
            AlertDialog.Builder(this)
                    .setItems(unitList.toTypedArray()) { _, which ->
                        tvUnit_price.text = unitList[which]
                        tvUnitPrice.text = "元/${unitList[which]}"
                    }
                    .show()
        }
        // Flips between the two tax labels; makeSureData maps "不含税单价" to whetherIncludeTax "0" and
        // any other text to "1".
        tvWhetherFax.click {
            if (tvWhetherFax.text == "不含税单价") {
                tvWhetherFax.text = "含税单价"
            } else {
                tvWhetherFax.text = "不含税单价"
            }
        }

        // Recomputes the total whenever the unit price changes. Empty text or a lone "." counts as
        // 0.0, and empty or non-numeric quantity counts as 0.0. The product goes through
        // StringUtil.addComma with priceUnitStr appended. Example: price "3.5" and quantity "10"
        // give 35.0, shown as "35.0元" with the default suffix.
        etUnitPrice_price.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                var str = "0.0"
                if (s == null || s.toString() == "" || s.toString() == ".") {
                    str = "0.0"
                } else {
                    str = s.toString()
                }

                // When StringUtil.isNumber rejects the price text, the total is left as it was and
                // limitDecimal2s is not called.
                if (s != null && StringUtil.isNumber(str)) {
                    val num1 = str.toDouble()
                    val num2 = if (etPlayNumber_price.text.toString().trim() == "") 0.0 else etPlayNumber_price.text.toString().trim().toDoubleOrNull() ?: 0.0
                    val totalPrice = num1 * num2
                    tvPrice_price.text = StringUtil.addComma(totalPrice.toString()) + priceUnitStr
                    limitDecimal2s(s)
                }
            }
        })
        // Mirror of the price watcher for the quantity; here non-numeric text counts as 0.0, so
        // the total is always rewritten. For example, clearing the quantity with price "3.5" shows
        // 0.0.
        etPlayNumber_price.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                var str = "0.0"
                if (s == null || s.toString() == "") {
                    str = "0.0"
                } else {
                    str = s.toString()
                }
                val num1 = if (StringUtil.isNumber(str)) str.toDouble() else 0.0
                val num2 = if (etUnitPrice_price.text.toString().trim() == "") 0.0 else etUnitPrice_price.text.toString().trim().toDoubleOrNull() ?: 0.0
                val totalPrice = num1 * num2
                tvPrice_price.text = StringUtil.addComma(totalPrice.toString()) + priceUnitStr
                if (s != null) {
                    limitDecimal2s(s)
                }
            }
        })
        btNext.click { makeSureData() }
    }

    // Turns off focusability, touch focus, enabled state and clickability together, so the field
    // can neither be typed into nor tapped.
    private fun setFocusLose(et: EditText) {
        et.isFocusable = false//不可编辑
        et.isFocusableInTouchMode = false//不可编辑
        et.isEnabled = false//不可编辑
        et.isClickable = false
    }

    // Each of these eight inputs calls addSeaListLayout.hideMessageLayout when it gains focus; a
    // newly added input needs its own listener here to behave the same way.
    private fun setHideMessageLayout() {
        etContractNo.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
        etVolume.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
        etPlayNumber_price.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
        etUnitPrice_price.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
        remark.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
        etMaterialNo.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
        etColorStr.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
        etShaZhiMiDu.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addSeaListLayout.hideMessageLayout()
            }
        }
    }

    /**
     * 确定提交数据
     */
    private fun makeSureData() {
        // Type "1" requires quantity and unit price from the plain inputs, and checkEmpty
        // returning false aborts. Type "2" only requires a unit price from addSeaListLayout.
        if (addProductType == "1") {
            if (!etPlayNumber_price.checkEmpty("数量不能为空")) return
            if (!etUnitPrice_price.checkEmpty("单价不能为空")) return
        } else {
            if (addSeaListLayout.getUnitPrice() == "") {
                toast("单价不能为空")
                return
            }
        }

        // At least one material property must be selected; the flag is only set, never cleared, so
        // any selected item passes.
        var isHaveSelectedBean = false
        for (item in materialPropertiesList) {
            if (item.isSelected) {
                isHaveSelectedBean = true
            }
        }
        if (!isHaveSelectedBean) {
            toast("原料属性不能为空")
            return
        }

        // These fields come from inputs shown in both modes and from the current supplier; the
        // branches and merges below fill the rest.
        val bean = ProductItemListBean()
        bean.materialNo = etMaterialNo.text.toString().trim()
        bean.colorPrintNo = etColorStr.text.toString().trim()
        bean.gauzeDensity = etShaZhiMiDu.text.toString().trim()
        bean.supplierName = supplierName
        bean.supplierId = supplierId
        bean.supplierAbbreviation = supplierAbbreviation


        // Type "2": totals, unit, money, tax flag and price come from addSeaListLayout, and each
        // group returned by getSeaList becomes one ProductItemVatBean.
        if (addProductType == "2") { //添加有码单产品
            val allList = addSeaListLayout.getSeaList()
            bean.volume = addSeaListLayout.getVolume()
            bean.kgMeter = addSeaListLayout.getKgMeter()
            bean.unit = addSeaListLayout.getUnit()
            bean.price = addSeaListLayout.getMoney()
            bean.whetherIncludeTax = addSeaListLayout.getWhetherTax()
            bean.unitPrice = addSeaListLayout.getUnitPrice()
            bean.costPrice = addSeaListLayout.getUnitPrice()
            bean.vatList = mutableListOf()
            for (i in allList.indices) {
                val seaList = allList[i]
                val productItemListBean = ProductItemVatBean()
                productItemListBean.seaShipmentList = mutableListOf()
                // The group's vatNo is taken from its first row; an empty group keeps no vatNo and
                // gets kgMeter "0.0" and volume "0".
                if (seaList.size > 0) {
                    productItemListBean.vatNo = seaList[0].vatNo
                }

                // Only rows with content are kept and summed, but volumeNo is the row's original
                // position, so gaps stay visible. Example: contents "10", "", "12.5" give details
                // numbered "1" and "3", kgMeter "22.5" and volume "2".
                var volume: Double = 0.0
                var validQuantity = 0
                for (j in seaList.indices) {
                    val seaShipmentListBean = seaList[j]
                    if (seaShipmentListBean.content.isNotNull()) {
                        validQuantity++
                        val detailBean = SeaShipmentListBean()
                        detailBean.kgMeter = seaShipmentListBean.content
                        detailBean.vatNo = seaShipmentListBean.vatNo
                        detailBean.volumeNo = "${j + 1}"
                        //排除掉没有填数据的码单明细
                        productItemListBean.seaShipmentList.add(detailBean)
                        volume += seaShipmentListBean.content!!.toDouble()
                    }
                }

                productItemListBean.kgMeter = "$volume"
                productItemListBean.volume = "$validQuantity"

                bean.vatList.add(productItemListBean)
            }
            if (bean.vatList.size > 0) {
                val item = bean.vatList[0]
                Logger.d("test", "细码单：" + item.seaShipmentList.size)
            }

        } else {
            // Type "1": quantity, count, tax flag and unit come from the plain inputs, and
            // unitPrice, costPrice and dollarUnitPrice all receive the same typed price.
            bean.kgMeter = etPlayNumber_price.text.toString().trim()
            bean.unitPrice = etUnitPrice_price.text.toString().trim()
            bean.costPrice = etUnitPrice_price.text.toString().trim()
            bean.dollarUnitPrice = etUnitPrice_price.text.toString().trim()
            bean.volume = etVolume.text.toString().trim()
            if (tvWhetherFax.text.toString().trim() == "不含税单价") {
                bean.whetherIncludeTax = "0"
            } else {
                bean.whetherIncludeTax = "1"
            }
            bean.unit = tvUnit_price.text.toString().trim()
            // The stored price is the displayed total with commas and the price unit removed, e.g. "1,250.0元"
            // becomes "1250.0".
            bean.price = tvPrice_price.text.toString().trim().replace(",", "").replace(priceUnitStr, "").replace("元", "")

        }

        // Joins the labels of all selected properties with commas and drops the trailing comma.
        // With the single-choice grid, selecting "纱线" yields "纱线"; none selected would leave an
        // empty string.
        var materialProperty = ""
        for (item in materialPropertiesList.filter { it.isSelected }) {
            materialProperty += "${item.content},"
        }
        if (materialProperty.length > 0) {
            materialProperty = materialProperty.substring(0, materialProperty.length - 1)
        }
        bean.materialProperty = materialProperty
        bean.remark = remark.text.toString().trim()

        // Merge order matters here. Values from colorPrintImageListBean go first. productBean then
        // overwrites most of them unconditionally, even with empty strings. resultBean finally
        // overwrites only with non-empty values.
        if (colorPrintImageListBean != null) {
            bean.edgeType = colorPrintImageListBean!!.edgeType
            bean.image = colorPrintImageListBean!!.image ?: ""
            bean.colorNo = colorPrintImageListBean!!.colorNo ?: ""
            bean.printNo = colorPrintImageListBean!!.printNo ?: ""
            bean.backgroundColor = colorPrintImageListBean!!.backgroundColor ?: ""
            bean.grayColor = colorPrintImageListBean!!.grayColor ?: ""
            bean.grayNo = colorPrintImageListBean!!.grayNo ?: ""
            bean.addSoft = colorPrintImageListBean!!.addSoft ?: ""
            bean.productNo = resultBean?.productNo ?: ""
            bean.costUnitPrice = colorPrintImageListBean!!.costUnitPrice ?: ""
            // The typed unit price stays as costPrice unless this bean carries a non-empty
            // costPrice of its own.
            if (isNotNull<String>(colorPrintImageListBean!!.costPrice)) {
                bean.costPrice = colorPrintImageListBean!!.costPrice ?: ""
            }
            bean.costWhetherIncludeTax = colorPrintImageListBean!!.costWhetherIncludeTax ?: ""
            bean.kind = colorPrintImageListBean!!.kind ?: ""
        }
        if (productBean != null) {
            // costPrice is taken from productBean only for "美元" prices with a non-empty cost;
            // otherwise the value set by the earlier steps stays.
            if (priceUnitStr == "美元" && isNotNull<String>(productBean?.costPrice)) {
                bean.costPrice = productBean?.costPrice
            }
            bean.costUnitPrice = productBean?.costUnitPrice ?: ""
            bean.costWhetherIncludeTax = productBean?.costWhetherIncludeTax ?: ""
            bean.productNo = productBean?.productNo ?: ""
            bean.edgeType = productBean?.edgeType

            bean.image = productBean?.image ?: ""
            bean.colorNo = productBean?.colorNo ?: ""
            bean.printNo = productBean?.printNo ?: ""
            bean.backgroundColor = productBean?.backgroundColor ?: ""
            bean.grayColor = productBean?.grayColor ?: ""
            bean.grayNo = productBean?.grayNo ?: ""
            bean.addSoft = productBean?.addSoft ?: ""

            bean.productNo = productBean?.productNo ?: ""
            bean.productName = productBean?.productName ?: ""
            bean.clothKind = productBean?.clothKind ?: ""
            bean.level = productBean?.level ?: ""
            bean.materialType = productBean?.materialType ?: ""
            bean.ingredient = productBean?.ingredient ?: ""
            bean.specification = productBean?.specification ?: ""

            bean.widthRequirement = productBean?.widthRequirement ?: ""
            bean.width = productBean?.width ?: ""
            bean.widthShowType = productBean?.widthShowType ?: ""
            bean.minWidthInch = productBean?.minWidthInch ?: ""
            bean.maxWidthInch = productBean?.maxWidthInch ?: ""

            bean.gram = productBean?.gram ?: ""
            bean.grams = productBean?.grams ?: ""
            bean.gramsShowType = productBean?.gramsShowType ?: ""
            bean.shrinkage = productBean?.shrinkage ?: ""

            bean.warehouseName = productBean?.warehouseName ?: ""
            bean.areaName = productBean?.areaName ?: ""
            bean.warehouseId = productBean?.warehouseId ?: ""
            bean.areaId = productBean?.areaId ?: ""
            bean.kind = productBean?.kind ?: ""
        }
        // Each non-empty field of resultBean wins over what productBean or colorPrintImageListBean
        // set; empty or null fields leave the earlier value in place.
        if (resultBean != null) {
            if (isNotNull(resultBean?.productNo)) {
                bean.productNo = resultBean?.productNo
            }
            if (isNotNull(resultBean?.productName)) {
                bean.productName = resultBean?.productName
            }
            if (isNotNull(resultBean?.kind)) {
                bean.kind = resultBean?.kind
            }
            if (isNotNull(resultBean?.ingredient)) {
                bean.ingredient = resultBean?.ingredient
            }
            if (isNotNull(resultBean?.specification)) {
                bean.specification = resultBean?.specification
            }
            if (isNotNull(resultBean?.widthRequirement)) {
                bean.widthRequirement = resultBean?.widthRequirement
            }
            if (isNotNull(resultBean?.width)) {
                bean.width = resultBean?.width
            }
            if (isNotNull(resultBean?.widthShowType)) {
                bean.widthShowType = resultBean?.widthShowType
            }
            if (isNotNull(resultBean?.minWidthInch)) {
                bean.minWidthInch = resultBean?.minWidthInch
            }
            if (isNotNull(resultBean?.maxWidthInch)) {
                bean.maxWidthInch = resultBean?.maxWidthInch
            }

            if (isNotNull(resultBean?.gram)) {
                bean.gram = resultBean?.gram
            }
            if (isNotNull(resultBean?.grams)) {
                bean.grams = resultBean?.grams
            }
            if (isNotNull(resultBean?.gramsShowType)) {
                bean.gramsShowType = resultBean?.gramsShowType
            }
            if (isNotNull(resultBean?.shrinkage)) {
                bean.shrinkage = resultBean?.shrinkage
            }


            if (isNotNull(resultBean?.materialType)) {
                bean.materialType = resultBean?.materialType
            }
            if (isNotNull(resultBean?.level)) {
                bean.level = resultBean?.level
            }
            if (isNotNull(resultBean?.clothKind)) {
                bean.clothKind = resultBean?.clothKind
            }
            if (isNotNull(resultBean?.sampleId)) {
                bean.sampleId = resultBean?.sampleId
            }


        }
        // Runs after every merge, so each vat entry receives the final product, colour, price and
        // remark values of the line.
        if (addProductType == "2") {
            //复制数据到新bean
            for (productItemListBean in bean.vatList) {
                productItemListBean.productName = bean.productName ?: ""
                productItemListBean.productNo = bean.productNo ?: ""
                productItemListBean.addSoft = bean.addSoft ?: ""
                productItemListBean.colorNo = bean.colorNo ?: ""
                productItemListBean.backgroundColor = bean.backgroundColor ?: ""
                productItemListBean.grayColor = bean.grayColor ?: ""
                productItemListBean.grayNo = bean.grayNo ?: ""
                productItemListBean.price = bean.price ?: ""
                productItemListBean.printNo = bean.printNo ?: ""
                productItemListBean.remark = bean.remark ?: ""
                productItemListBean.unitPrice = bean.unitPrice ?: ""
                productItemListBean.costPrice = bean.costPrice ?: ""
                productItemListBean.unit = bean.unit ?: ""
            }
        }
        Logger.d("test", "返回产品json:" + Gson().toJson(bean))

        // The caller receives the bean under "bean" and the unchanged editPosition under
        // "editPosition", with result code 3456.
        val intent = Intent()
        intent.putExtra("bean", bean)
        intent.putExtra("editPosition", editPosition)
        setResult(3456, intent)
        finish()
    }

    /**
     * 根据选择 的原料属性显示出供应商中对应的产品
     */
    private fun showProductListWithMaterialProperties(selectedBean: SelectedBean) {
        // Rebuilds productList in place from supplier products whose remark equals the chosen
        // label. With no supplierBean or no products, the grid is simply emptied.
        productList.clear()
        if (supplierBean?.products != null) {
            for (item in supplierBean!!.products!!) {
                if (item.remark == selectedBean.content) {
                    productList.add(item)
                }
            }
        }
        rvProductList?.adapter?.notifyDataSetChanged()
    }

    /**
     * 选中了供应商中的产品，更新界面输入框中的内容
     */
    private fun selectMaterialPropertiesShowView(bean: SampleSupplierProductsDTO) {
        // Only a non-empty product number and price replace the inputs. Setting the price fires
        // the price watcher registered in initView, so the total updates.
        if (isNotNull<String>(bean.productNo)) {
            etMaterialNo.setText(bean.productNo)
        }
        if (isNotNull<String>(bean.price)) {
            etUnitPrice_price.setText(bean.price)
        }

        // The tax label is always rewritten: "1" shows the tax-included label, anything else
        // including null shows the excluding label. addSeaListLayout gets the flag and price even
        // when they are empty.
        if (bean.supplierWhetherIncludeTax == "1") {
            tvWhetherFax.text = "含税单价"
        } else {
            tvWhetherFax.text = "不含税单价"
        }
        addSeaListLayout.setWhetherTax(bean.supplierWhetherIncludeTax)
        addSeaListLayout.setUnitPrice(bean.price)
        if (isNotNull<String>(bean.supplierUnit)) {
            tvUnit_price.text = bean.supplierUnit
            tvUnitPrice.text = "元/${bean.supplierUnit}"
        }
    }


    // Runs before initView, so the setText calls here happen before any text watcher exists and do
    // not refresh the total on their own.
    private fun getData() {
        if (intent == null) {
            return
        }
        // A missing addProductType gives "1" and a missing editPosition gives -1, i.e. a new line
        // without a size list.
        addProductType = intent.getStringExtra("addProductType") ?: "1"
        Logger.d("test", "有无码单：" + addProductType)
        editPosition = intent.getIntExtra("editPosition", -1)
        if (intent.getSerializableExtra("supplierBean") != null) {
            supplierBean = intent.getSerializableExtra("supplierBean") as SupplierListBean
        }
        // Colour text precedence, later rules winning. grayNo is used, or else the grayColor1
        // string when only grayColor is set. colorNo replaces that. printNo replaces it, prefixed
        // "background/" when backgroundColor exists. addSoft with backgroundColor replaces
        // everything with "background 加软" for "1" or "background 未加软" otherwise. Example: colorNo
        // "C12", printNo "P3" and backgroundColor "White" give "White/P3".
        if (intent.getSerializableExtra("bean") != null) {
            colorPrintImageListBean = intent.getSerializableExtra("bean") as ProductItemListBean
            var colorStr = ""
            if (isNotNull<String>(colorPrintImageListBean!!.grayNo)) {
                colorStr = colorPrintImageListBean!!.grayNo
            } else if (isNotNull<String>(colorPrintImageListBean!!.grayColor)) {
                colorStr = resources.getString(R.string.grayColor1)
            }
            if (isNotNull<String>(colorPrintImageListBean!!.colorNo)) {
                colorStr = colorPrintImageListBean!!.colorNo
            }
            if (isNotNull<String>(colorPrintImageListBean!!.printNo)) {
                colorStr = colorPrintImageListBean!!.printNo
                if (isNotNull<String>(colorPrintImageListBean!!.backgroundColor)) {
                    colorStr = "" + colorPrintImageListBean!!.backgroundColor + "/" + colorPrintImageListBean!!.printNo
                }
            }
            if (isNotNull<String>(colorPrintImageListBean!!.addSoft) && isNotNull<String>(colorPrintImageListBean!!.backgroundColor)) {
                var backgroundColor = colorPrintImageListBean!!.backgroundColor
                if (colorPrintImageListBean!!.addSoft == "1") {
                    colorStr = "$backgroundColor 加软"
                } else {
                    colorStr = "$backgroundColor 未加软"
                }
            }
            etColorStr.setText(colorStr)

            // costPrice is preferred over costUnitPrice for the starting unit price; a missing
            // costWhetherIncludeTax shows the excluding-tax label.
            if (isNotNull<String>(colorPrintImageListBean!!.costPrice)) {
                etUnitPrice_price.setText(colorPrintImageListBean!!.costPrice)
            } else if (isNotNull<String>(colorPrintImageListBean!!.costUnitPrice)) {
                etUnitPrice_price.setText(colorPrintImageListBean!!.costUnitPrice)
            }
            if (colorPrintImageListBean!!.costWhetherIncludeTax == "1") {
                tvWhetherFax.text = "含税单价"
            } else {
                tvWhetherFax.text = "不含税单价"
            }
        }
        // The contract field shows "productNo/productName", or just productNo when the name is
        // empty. kind "1" presets the unit to "米", "2" to "公斤", and other kinds leave the layout
        // defaults.
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as AddNewSampleBean
            if (isNotNull<String>(resultBean!!.productNo)) {
                etContractNo.setText(resultBean!!.productNo)
                if (isNotNull<String>(resultBean!!.productName)) {
                    etContractNo.setText("${resultBean!!.productNo}/${resultBean!!.productName}")
                }
            }
            if (resultBean!!.kind == "1") {
                tvUnit_price.text = "米"
                tvUnitPrice.text = "元/米"
                addSeaListLayout.setUnit("米")
            } else if (resultBean!!.kind == "2") {
                tvUnit_price.text = "公斤"
                tvUnitPrice.text = "元/公斤"
                addSeaListLayout.setUnit("公斤")
            }
        }
        // Only a non-null extra replaces the default "元" suffix.
        if (intent.getStringExtra("priceUnitStr") != null) {
            priceUnitStr = intent.getStringExtra("priceUnitStr")
        }
        // Prefills the material number; a non-empty materialNo in productBean, read below,
        // overwrites it.
        if (intent.getStringExtra("defaultContractNo") != null) {
            val defaultContractNo = intent.getStringExtra("defaultContractNo")
            etMaterialNo.setText(defaultContractNo)
        }
        // Edit path: productBean refills the supplier, property selection, colour, quantities,
        // price, unit, size list and remark, overriding what the earlier extras set.
        if (intent.getSerializableExtra("productBean") != null) {
            productBean = intent.getSerializableExtra("productBean") as ProductItemListBean
            if (productBean == null) {
                return
            }
            if (isNotNull<String>(productBean!!.productNo)) {
                etContractNo.setText(productBean!!.productNo)
                if (isNotNull<String>(productBean!!.productName)) {
                    etContractNo.setText("${productBean!!.productNo}/${productBean!!.productName}")
                }
            }
            supplierId = productBean!!.supplierId ?: ""
            supplierName = productBean!!.supplierName ?: ""
            supplierAbbreviation = productBean!!.supplierAbbreviation ?: ""
            tvSupplier?.text = supplierName
            //初始化控件值
            materialPropertiesList.clear()
            if (isNotNull<String>(productBean!!.materialProperty)) {
                materialPropertiesList.add(SelectedBean("坯布", productBean!!.materialProperty == "坯布"))
                materialPropertiesList.add(SelectedBean("半成品", productBean!!.materialProperty == "半成品"))
                materialPropertiesList.add(SelectedBean("成品", productBean!!.materialProperty == "成品"))
                materialPropertiesList.add(SelectedBean("纱线", productBean!!.materialProperty == "纱线"))
                materialPropertiesList.add(SelectedBean("染料", productBean!!.materialProperty == "染料"))
                materialPropertiesList.add(SelectedBean("助剂", productBean!!.materialProperty == "助剂"))
                materialPropertiesList.add(SelectedBean("物料", productBean!!.materialProperty == "物料"))
            } else {
                materialPropertiesList.add(SelectedBean("坯布", true))
                materialPropertiesList.add(SelectedBean("半成品", false))
                materialPropertiesList.add(SelectedBean("成品", false))
                materialPropertiesList.add(SelectedBean("纱线", false))
                materialPropertiesList.add(SelectedBean("染料", false))
                materialPropertiesList.add(SelectedBean("助剂", false))
                materialPropertiesList.add(SelectedBean("物料", false))
            }
            // initView has not attached the adapter yet at this point, so the refreshed list is
            // shown when initView binds it.
            rvMaterialProperties?.adapter?.notifyDataSetChanged()

            if (isNotNull<String>(productBean!!.materialNo)) {
                etMaterialNo.setText(productBean!!.materialNo)
            }

            if (isNotNull<String>(productBean!!.colorPrintNo)) {
                etColorStr.setText(productBean!!.colorPrintNo)
            }
            // Same colour precedence as for the "bean" extra, applied only when the result is
            // non-empty; a non-empty colorPrintNo is set again just after and wins over it.
            var colorStr = ""
            if (isNotNull<String>(productBean!!.grayNo)) {
                colorStr = productBean!!.grayNo
            } else if (isNotNull<String>(productBean!!.grayColor)) {
                colorStr = resources.getString(R.string.grayColor1)
            }
            if (isNotNull<String>(productBean!!.colorNo)) {
                colorStr = productBean!!.colorNo
            }
            if (isNotNull<String>(productBean!!.printNo)) {
                colorStr = productBean!!.printNo

                if (isNotNull<String>(productBean!!.backgroundColor)) {
                    colorStr = "${productBean!!.backgroundColor}/${productBean!!.printNo}"
                }
            }

            if (isNotNull<String>(productBean!!.addSoft) && isNotNull<String>(productBean!!.backgroundColor)) {
                var backgroundColor = productBean!!.backgroundColor
                if (productBean!!.addSoft == "1") {
                    colorStr = "$backgroundColor 加软"
                } else {
                    colorStr = "$backgroundColor 未加软"
                }
            }
            if (colorStr.isNotNull()) {
                etColorStr.setText(colorStr)
            }

            if (isNotNull<String>(productBean!!.colorPrintNo)) {
                etColorStr.setText(productBean!!.colorPrintNo)
            }

            if (isNotNull<String>(productBean!!.gauzeDensity)) {
                etShaZhiMiDu.setText(productBean!!.gauzeDensity)
            }
            if (isNotNull<String>(productBean!!.kgMeter)) {
                etPlayNumber_price.setText(StringUtil.doubleToString2(productBean!!.kgMeter.toDouble()))//只要两位小数
            }
            if (isNotNull<String>(productBean!!.volume)) {
                etVolume.setText(productBean!!.volume)
            }

            // Dollar pricing shows dollarUnitPrice, or "0.0" when it is null; otherwise costPrice
            // is shown.
            var price = productBean!!.costPrice
            if (priceUnitStr == "美元") {
                price = productBean!!.dollarUnitPrice ?: "0.0"
            }
            etUnitPrice_price.setText(price)

            if (productBean!!.whetherIncludeTax == "1") {
                tvWhetherFax.text = "含税单价"
            } else {
                tvWhetherFax.text = "不含税单价"
            }
            if (isNotNull<String>(productBean?.unit)) {
                tvUnit_price.text = productBean!!.unit
                tvUnitPrice.text = "元/${productBean!!.unit}"
                addSeaListLayout.setUnit(productBean?.unit)
            }

            // The text watchers are only registered later in initView, so the setText calls in
            // getData do not recompute the total. This line seeds the shown total once, e.g.
            // kgMeter "10" × shown unit price "3.5" = 35.0.
            if (StringUtil.isNumber(productBean!!.kgMeter)) {
                if (StringUtil.isNumber(etUnitPrice_price.text.toString().trim())) {
                    val price = productBean!!.kgMeter.toDouble() * etUnitPrice_price.text.toString().trim().toDouble()
                    tvPrice_price.text = StringUtil.addComma(price.toString())
                }
            }
            //更改有码单组件的显示
            if (productBean?.vatList != null && productBean!!.vatList.size > 0) {
                addSeaListLayout.setSeaList(productBean!!.vatList)
            } else {
                if (isNotNull<String>(productBean?.kgMeter)) {
                    addSeaListLayout.setKgMeter(productBean!!.kgMeter)
                }
                if (isNotNull<String>(productBean?.volume)) {
                    addSeaListLayout.setVolume(productBean!!.volume)
                }
            }
            // The size layout always gets costPrice, even when the plain input shows the dollar
            // price.
            if (isNotNull<String>(productBean?.costPrice)) {
                addSeaListLayout.setUnitPrice(productBean?.costPrice)
            }
            if (isNotNull<String>(productBean!!.remark)) {
                remark.setText(productBean!!.remark)
            }
        }
    }

    /**
     * 选择供应商返回后，更新供应商信息
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a reply to request 34457 that also carries result code 34457 and data updates the
        // supplier; missing extras become empty strings.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34457 && resultCode == 34457) {
            if (data == null) {
                return
            }
            supplierName = data.getStringExtra("supplierName") ?: ""
            supplierId = data.getStringExtra("supplierId") ?: ""
            supplierAbbreviation = data.getStringExtra("supplierAbbreviation") ?: ""
            tvSupplier.text = supplierName
        }
    }
}
