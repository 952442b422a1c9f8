/*
 * Form screen for adding or editing one supplier product and its list of dated price entries. It
 * reads an optional product from the intent and pre-fills the product number, price, unit and tax
 * label. The user then builds price entries and picks one product type. initData must run before
 * initView, because the adapters wrap remarkList and supplierProductTypeList, which initData
 * fills. addPriceLayout appends or replaces an entry, chosen by remarkEditPosition, which a tap on
 * an entry sets. btNext packs the number, type and entries into a new product and returns it with
 * editProductPosition under result code 3434.
 */
package com.talvanix.supersend.activity.view.sample

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.GridMultiselect2Adapter
import com.talvanix.supersend.adapter.SampleSupplierUnitPriceAdapter
import com.talvanix.supersend.bean.SampleSupplierProductsDTO
import com.talvanix.supersend.bean.SampleSupplierRemarkList
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.layout_add_sample_supplier_product.*

class AddNewSampleSupplierProductActivity : BaseActivity() {
    // Product handed in by the caller; it stays null when no "parentBean" extra is sent, so every
    // read of it uses safe calls.
    private var parentBean : SampleSupplierProductsDTO? = null
    private var supplierProductTypeList: MutableList<SelectedBean> = mutableListOf()
    val taxPriceSupplierFactoryUnit = mutableListOf("元/公斤","元/米")
    val isTaxSupplierList = mutableListOf("含税单价","不含税单价")
    // The same list instance is shown by the rvRemark adapter and edited in place by the add
    // handler, so each change must be followed by notifyDataSetChanged.
    private val remarkList: MutableList<SampleSupplierRemarkList> = mutableListOf()
    // -1 means the next save appends a new entry; any other value is the remarkList index that the
    // next save replaces, and it is reset to -1 after every save.
    private var remarkEditPosition = -1
    // Only passed back unchanged in the result so the caller knows which product was edited; it is
    // -1 when the extra is absent.
    private var editProductPosition = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_add_sample_supplier_product)
        // Data first, because initView builds its adapters on the lists filled here.
        initData()
        initView()
    }

    private fun initData() {
        editProductPosition = intent.getIntExtra("editProductPosition", -1)
        // The nullable cast yields null when the extra is missing.
        parentBean = intent.getSerializableExtra("parentBean") as SampleSupplierProductsDTO?
        if (parentBean?.remarkList != null) {
            remarkList.addAll(parentBean!!.remarkList)
        }
        val etProductNo: EditText = findViewById(R.id.etProductNo)
        etProductNo.setText(parentBean?.productNo?:"")
        val etTaxPriceSupplier : EditText = findViewById(R.id.etTaxPrice_supplier)
        etTaxPriceSupplier.setText(parentBean?.price?:"")
        if (parentBean?.remarkList != null) {
            if (parentBean?.remarkList!!.size > 0) {
                val tvPriceUnit : TextView = findViewById(R.id.tvPriceUnitSupplier)
                // Only the first entry's unit is shown: supplierUnit "米" gives "元/米", and a null
                // unit gives "元/".
                val supplierUnit = parentBean!!.remarkList.get(0).supplierUnit
                tvPriceUnit.text = "元/"+(supplierUnit?:"")
            }
        }
        // Only the string "1" counts as tax included; "0", null or any other value shows the
        // tax-excluded label.
        if ("1".equals(parentBean?.supplierWhetherIncludeTax)) {
            val tvTaxPriceSupplier : TextView = findViewById(R.id.tvTaxPrice_supplier)
            tvTaxPriceSupplier.text = "含税单价"
        } else {
            val tvTaxPriceSupplier : TextView = findViewById(R.id.tvTaxPrice_supplier)
            tvTaxPriceSupplier.text = "不含税单价"
        }
        supplierProductTypeList.add(SelectedBean("坯布"))
        supplierProductTypeList.add(SelectedBean("半成品"))
        supplierProductTypeList.add(SelectedBean("成品"))
        supplierProductTypeList.add(SelectedBean("纱线"))
        supplierProductTypeList.add(SelectedBean("染料"))
        supplierProductTypeList.add(SelectedBean("助剂"))
        supplierProductTypeList.add(SelectedBean("物料"))
        // An item is preselected only when its text equals parentBean.remark exactly; with no
        // match, or no parentBean, nothing is selected.
        for (bean in supplierProductTypeList) {
            val content = bean.content
            if(content == parentBean?.remark) {
                bean.isSelected = true
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加产品")
        val tvTime : TextView = findViewById(R.id.tvTime)
        tvTime.text = DateUtil.getCurrentTime()
        // 日期列表
        val noScrollManager = NoScrollLinearLayoutManager(this@AddNewSampleSupplierProductActivity)
        // Reversed so that the last entry in remarkList, the most recently appended one, is drawn
        // first.
        noScrollManager.reverseLayout = true
        rvRemark.layoutManager = noScrollManager
        var adapter = SampleSupplierUnitPriceAdapter(this, remarkList)
        rvRemark.adapter = adapter
        adapter.setOnItemClickLitener(object : SampleSupplierUnitPriceAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping an entry enters edit mode; the next save through addPriceLayout replaces
                // this index instead of appending.
                remarkEditPosition = position
                var sampleSupplierRemarkList = remarkList.get(position)
                if ("1".equals(sampleSupplierRemarkList.supplierWhetherIncludeTax)) {
                    val tvTaxPriceSupplier : TextView = findViewById(R.id.tvTaxPrice_supplier)
                    tvTaxPriceSupplier.text = "含税单价"
                } else {
                    val tvTaxPriceSupplier : TextView = findViewById(R.id.tvTaxPrice_supplier)
                    tvTaxPriceSupplier.text = "不含税单价"
                }
                val etTaxPriceSupplier : EditText = findViewById(R.id.etTaxPrice_supplier)
                etTaxPriceSupplier.setText(sampleSupplierRemarkList.price)
                val tvPriceUnitSupplier : TextView = findViewById(R.id.tvPriceUnitSupplier)
                // Unlike initData there is no null fallback here, so a null unit is shown as the
                // text "null".
                tvPriceUnitSupplier.text = "元/"+sampleSupplierRemarkList.supplierUnit
                val tvTime : TextView = findViewById(R.id.tvTime)
                tvTime.text = sampleSupplierRemarkList.createTime
                val etRemark : EditText = findViewById(R.id.etRemark)
                etRemark.setText(sampleSupplierRemarkList.desc)
                val ivAdd : ImageView = findViewById(R.id.ivAdd)
                // The selected add icon marks edit mode; the save handler clears it.
                ivAdd.isSelected = true
            }
        })
        RVsupplierProductTypeRemark.layoutManager = NoScrollGridLayoutManager(this@AddNewSampleSupplierProductActivity, 2)
        var adapter2 = GridMultiselect2Adapter(this@AddNewSampleSupplierProductActivity, supplierProductTypeList)
        RVsupplierProductTypeRemark.adapter = adapter2
        adapter2.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // All flags are cleared before one is set, so the grid acts as a single choice.
                for (bean in supplierProductTypeList) {
                    bean.isSelected = false
                }
                supplierProductTypeList.get(position).isSelected = true
                RVsupplierProductTypeRemark.adapter?.notifyDataSetChanged()
            }
        })
        taxPriceUnitLayoutSupplier.click {
            OptionPickerModel(this@AddNewSampleSupplierProductActivity)
                    .initCustomOptionPicker(taxPriceSupplierFactoryUnit, "taxPriceUnit", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            val tvPriceUnitSupplier : TextView = findViewById(R.id.tvPriceUnitSupplier)
                            // The label takes the picked text itself, for example "元/公斤", and the
                            // save handler later parses it back into a unit.
                            tvPriceUnitSupplier.text = cardItem.get(options1)
                        }
                    }).show()
        }
        isTaxSupplierLayout.click {
            OptionPickerModel(this@AddNewSampleSupplierProductActivity)
                    .initCustomOptionPicker(isTaxSupplierList, "isTaxSupplierList", object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            val tvTaxPriceSupplier : TextView = findViewById(R.id.tvTaxPrice_supplier)
                            tvTaxPriceSupplier.text = cardItem.get(options1)
                        }
                    }).show()
        }
        selectTime.click {
            val pvTime: TimePickerView? = getTimePicker(this@AddNewSampleSupplierProductActivity, findViewById<TextView>(R.id.tvTime))
            pvTime?.show()
        }
        addPriceLayout.click {
            // checkEmpty returns false for an empty price, and the handler then stops without
            // saving.
            if (!checkEmpty(etTaxPrice_supplier, "请填写单价")) return@click
            val bean = SampleSupplierRemarkList()
            val tvTaxPriceSupplier : TextView = findViewById(R.id.tvTaxPrice_supplier)
            // The tax flag is read back from the label text: "不含税单价" contains "不" and gives "0",
            // and "含税单价" gives "1".
            if (tvTaxPriceSupplier.text.toString().trim().contains("不")) {
                bean.supplierWhetherIncludeTax = "0"
            } else {
                bean.supplierWhetherIncludeTax = "1"
            }
            val etTaxPriceSupplier : EditText = findViewById(R.id.etTaxPrice_supplier)
            bean.price = etTaxPriceSupplier.text.toString().trim()
            val tvPriceUnitSupplier : TextView = findViewById(R.id.tvPriceUnitSupplier)
            // The unit is recovered from the label: "元/公斤" gives "公斤", "元/米" gives "米", and any
            // other text falls through to "码".
            if(tvPriceUnitSupplier.text.toString().trim().contains("公斤")){
                bean.supplierUnit = "公斤"
            } else if(tvPriceUnitSupplier.text.toString().trim().contains("米")){
                bean.supplierUnit = "米"
            } else {
                bean.supplierUnit = "码"
            }
            val tvTime : TextView = findViewById(R.id.tvTime)
            bean.createTime = tvTime.text.toString().trim()
            val etRemark : EditText = findViewById(R.id.etRemark)
            bean.desc = etRemark.text.toString().trim()
            if (remarkEditPosition == -1) { //添加
                remarkList.add(bean)
            } else {    //编辑
                // Remove then insert at the same index, so the edited entry keeps its place in the
                // list.
                remarkList.removeAt(remarkEditPosition)
                remarkList.add(remarkEditPosition, bean)
            }
            rvRemark.adapter?.notifyDataSetChanged()
            // The form returns to add mode, with empty price and remark fields, a cleared icon and
            // the current time.
            remarkEditPosition = -1
            etTaxPriceSupplier.setText("")
            etRemark.setText("")
            val ivAdd : ImageView = findViewById(R.id.ivAdd)
            ivAdd.isSelected = false
            tvTime.setText(DateUtil.getCurrentTime())
        }
        btNext.click {
            // The product number is required; an empty field shows the message and keeps the
            // screen open.
            if (!checkEmpty(etProductNo, "产品编号不能为空")) return@click
            var bean = SampleSupplierProductsDTO()
            val etProductNo : EditText = findViewById(R.id.etProductNo)
            bean.productNo = etProductNo.text.toString().trim()
            // The loop does not stop at the first match, so if several flags were set the last
            // selected type wins; with none selected, remark stays unset.
            for (selectedBean in supplierProductTypeList) {
                if (selectedBean.isSelected) {
                    bean.remark = selectedBean.getContent()
                }
            }
            // The same list instance that the adapter shows is handed over, not a copy.
            bean.remarkList = remarkList
            val intent = Intent()
            intent.putExtra("bean", bean)
            intent.putExtra("editProductPosition", editProductPosition)
            // The caller has to check for result code 3434 to read "bean" and
            // "editProductPosition".
            setResult(3434, intent)
            finish()
        }
    }
}
