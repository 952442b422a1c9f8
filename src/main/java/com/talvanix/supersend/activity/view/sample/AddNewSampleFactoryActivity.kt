/*
 * Lets the user build or edit a processing-factory entry with contact details and a list of dated
 * unit-price records, then hands the result back to the calling screen. initData reads an optional
 * factory and its list position from the launching intent and fills in the fields, and initView
 * then wires up the record list, pickers and buttons. Price records collect in remarkList, and
 * remarkEditPosition decides whether the add button appends a record or replaces one tapped in the
 * list. Picking a factory or a contact goes out through startActivityForResult and returns through
 * onActivityResult, and save packs everything into a new FactoryListBean returned with result code
 * 34666.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddFactoryActivity
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.adapter.SampleFactoryUnitPriceAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.bean.SampleFactoryRemarkList
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.requestPermissionContract
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_new_sample_factory.*

class AddNewSampleFactoryActivity : BaseActivity() {

    // Factory taken from the launching intent or from the picker screen; save refuses to run while
    // it is null.
    private var selectedFactory: FactoryListBean? = null
    // Choices for the price-unit picker; the chosen text is later mapped back to a bare unit by
    // substring checks in the add and save handlers.
    private val taxPriceSupplierFactoryUnit = mutableListOf("元/公斤","元/米")
    private val isTaxFactoryList = mutableListOf("含税价格","不含税价格")
    // List position of the factory being edited, passed back unchanged in the result; it stays -1
    // when the intent carries none.
    private var editCompanyPosition = -1
    private val factoryList = mutableListOf<FactoryListBean>()
    private val remarkList = mutableListOf<SampleFactoryRemarkList>()
    // Index of the price record currently loaded into the form, or -1 when the add button should
    // append.
    private var remarkEditPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_sample_factory)
        // initData runs before initView, so it fills remarkList before the adapter exists, and
        // initView then builds the adapter over the already filled list.
        initData()
        initView()
    }

    private fun initData() {
        intent ?: return
        editCompanyPosition = intent.getIntExtra("editCompanyPosition", -1)
        selectedFactory = intent.getSerializableExtra("bean") as FactoryListBean?
        selectedFactory ?: return
        tvCompany.text = selectedFactory!!.factoryName ?: ""
        etContract_factory.setText(selectedFactory?.contractor ?: "")
        // When both values are present, tel is written second and wins over phoneShow.
        if (isNotNull(selectedFactory!!.phoneShow)) {
            etPhone_factory.setText(selectedFactory!!.phoneShow)
        }
        if (isNotNull(selectedFactory!!.tel)) {
            etPhone_factory.setText(selectedFactory!!.tel)
        }
        if (isNotNull(selectedFactory!!.price)) {
            etTaxPrice_factory.setText(selectedFactory!!.price)
        }

        selectedFactory?.remarkList?.let {
            remarkList.addAll(it)
        }
        rvRemark?.adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加加工厂")
        btNext.text = "保存"
        tvTime.text = DateUtil.getCurrentTime()

        /**
         * 布局
         */
        val context = this
        // With reverseLayout set, position 0 is drawn at the bottom, so records appended later
        // appear above earlier ones.
        val layout = NoScrollLinearLayoutManager(context)
        rvRemark.layoutManager = layout
        // 设置翻转排列
        layout.reverseLayout = true
        val remarkAdapter = SampleFactoryUnitPriceAdapter(context, remarkList)
        rvRemark.adapter = remarkAdapter
        remarkAdapter.setOnItemClickLitener(object :
            SampleFactoryUnitPriceAdapter.OnItemClickLitener {
            // Loads the tapped record back into the form and keeps its position, so the next press
            // of the add button replaces that record instead of appending; the selected state of
            // ivAdd marks this edit mode.
            override fun onItemClick(view: View, position: Int) {
                remarkEditPosition = position
                val bean = remarkList[position]
                if (bean.factoryWhetherIncludeTax == "1") {
                    tvTaxPrice_factory.text = "含税单价"
                } else {
                    tvTaxPrice_factory.text = "不含税单价"
                }
                etTaxPrice_factory.setText(bean.price)
                // The record stores the unit without the currency prefix, so a factoryUnit of 公斤
                // shows again as 元/公斤, which the add handler maps back to the same unit.
                tvPriceUnitFactory.text = "元/" + bean.factoryUnit
                tvTime.text = bean.createTime
                etRemark.setText(bean.remark)
                ivAdd.isSelected = true
            }

        })
        /**
         * 其他
         */
        //点击选择加工厂
        processFactoryLayout.click {
            // Request code 3434 is matched in onActivityResult, which accepts this answer only
            // when the result code is also 3434.
            val intent = Intent(this, SelectAddHostAddFactoryActivity::class.java)
            intent.putExtra("justSelect", true)
            startActivityForResult(intent, 3434)
        }
        //点击加工厂联系人
        ivContractFactory.click {
            // The contact list opens only from onFinish, after the permission flow, and its answer
            // comes back in onActivityResult under request code 77.
            requestPermissionContract(
                "联系人",
                "获取联系人信息需要您同意读取手机通讯录",
                object : RequestPermissionListener {

                    override fun onFinish() {
                        val intent = Intent(this@AddNewSampleFactoryActivity, PhoneNumberActivity::class.java)
                        startActivityForResult(intent, 77)
                    }

                    override fun close() {}

                    override fun onDeny() {

                    }

                    override fun onGuarantee() {

                    }

                })
        }
        //计价单位
        taxPriceUnitLayoutFactory.click {
            OptionPickerModel(this).initCustomOptionPicker(
                taxPriceSupplierFactoryUnit,
                "taxPriceUnit",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // options1 is the index of the chosen entry, so picking index 1 shows 元/米.
                        tvPriceUnitFactory.text = cardItem[options1]
                    }
                }).show()
        }
        //点击是否含税
        isTaxFactoryLayout.click {
            OptionPickerModel(this).initCustomOptionPicker(
                isTaxFactoryList,
                "isTaxFactoryList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvTaxPrice_factory.text = cardItem[options1]
                    }
                }).show()
        }
        //选择时间
        selectTime.click {
            // The picker may come back null, and in that case nothing is shown.
            val prePop = getTimePicker(this, tvTime)
            prePop?.show()
        }
        //添加单价
        addPriceLayout.click {
            // Only the price is required here; the time and remark may be blank.
            val etPrice = etTaxPrice_factory.text.toString()
            if (etPrice.trim() == "") {
                "单价不能为空".toast()
                return@click
            }
            val bean = SampleFactoryRemarkList()
            // The tax flag is read from the label text: any label containing 不 gives 0, and every
            // other label, including one set while editing a tax-included record, gives 1.
            if (tvTaxPrice_factory.text.toString().trim().contains("不")) {
                bean.factoryWhetherIncludeTax = "0"
            } else {
                bean.factoryWhetherIncludeTax = "1"
            }
            bean.price = etTaxPrice_factory.text.toString().trim()
            // Order matters: 公斤 is tested before 米, and any text that matches neither falls back
            // to 码.
            if (tvPriceUnitFactory.text.toString().trim().contains("公斤")) {
                bean.factoryUnit = "公斤"
            } else if (tvPriceUnitFactory.text.toString().trim().contains("米")) {
                bean.factoryUnit = "米"
            } else {
                bean.factoryUnit = "码"
            }
            bean.createTime = tvTime.text.toString().trim()
            bean.remark = etRemark.text.toString().trim()
            // When editing, removing and reinserting at the same index keeps the record in place;
            // editing position 2 of 4 leaves 4 items with the new record at index 2.
            if (remarkEditPosition == -1) {
                remarkList.add(bean)
            } else {
                remarkList.removeAt(remarkEditPosition)
                remarkList.add(remarkEditPosition,bean)
            }
            rvRemark?.adapter?.notifyDataSetChanged()

            // Clearing the form and the position returns to append mode, so the next add creates a
            // new record with the current time.
            remarkEditPosition = -1
            etTaxPrice_factory.setText("")
            etRemark.setText("")
            ivAdd.isSelected = false
            tvTime.text = DateUtil.getCurrentTime()
        }
        //保存
        btNext.click {
            save()
        }
    }


    private fun save() {
        // Both a chosen factory and a non-empty name label are needed; a factory passed in through
        // the intent satisfies both.
        if (selectedFactory == null || tvCompany.text.toString() == "") {
            "请先选择加工厂".toast()
            return
        } else {
            val bean = FactoryListBean()
            bean.remarkList = remarkList
            bean.factoryName = tvCompany.text.toString().trim()
            // The contact text goes into three fields and the phone into two, so each of those
            // names carries the same value.
            bean.contactsShow = etContract_factory.text.toString().trim()
            bean.factoryContacts = etContract_factory.text.toString().trim()
            bean.contractor = etContract_factory.text.toString().trim()
            bean.tel = etPhone_factory.text.toString().trim()
            bean.phoneShow = etPhone_factory.text.toString().trim()
            // The top-level price is whatever is still in the price box; after an add it has been
            // cleared, so it is empty unless the user typed something since.
            bean.price = etTaxPrice_factory.text.toString().trim()
            if (tvPriceUnitFactory.text.toString().trim().contains("公斤")) {
                bean.factoryUnit = "公斤"
            } else if (tvPriceUnitFactory.text.toString().trim().contains("米")) {
                bean.factoryUnit = "米"
            } else {
                bean.factoryUnit = "码"
            }
            // The identifiers are the only values copied from selectedFactory, and each is copied
            // only when isNotNull accepts it; the name and contacts come from the form.
            if (isNotNull(selectedFactory?.factoryId)) {
                bean.factoryId = selectedFactory?.factoryId ?:""
            }
            if (isNotNull(selectedFactory?.factoryCompanyId)) {
                bean.factoryCompanyId = selectedFactory?.factoryCompanyId
            }
            // Same label rule as for each record: a label containing 不 gives 0, otherwise 1.
            if (tvTaxPrice_factory.text.toString().trim().contains("不")) {
                bean.whetherIncludeTax = "0"
            } else {
                bean.whetherIncludeTax = "1"
            }

            val intent = Intent()
            intent.putExtra("bean", bean)
            intent.putExtra("editCompanyPosition", editCompanyPosition)
            // The caller receives the bean and editCompanyPosition under result code 34666; the
            // position is -1 when the screen was opened to add a factory.
            setResult(34666, intent)
            finish()
        }

    }

    //回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match; a cancelled picker returns a different result code and is
        // ignored.
        if (requestCode == 3434 && resultCode == 3434) {
            data ?: return
            // Replaces any factory passed in through the intent and overwrites the name, contact
            // and phone fields with the picked factory's display values.
            selectedFactory = data.getSerializableExtra("bean") as FactoryListBean
            tvCompany.text = this.selectedFactory?.factoryName
            etContract_factory.setText(this.selectedFactory?.contactsShow)
            etPhone_factory.setText(this.selectedFactory?.phoneShow)
        }
        // The contact screen answers with 116; only the contact and phone fields change, and the
        // chosen factory stays.
        if (requestCode == 77 && resultCode == 116) {
            data ?: return@onActivityResult
            if (data.getSerializableExtra("person") != null) {
                val person = data.getSerializableExtra("person") as Person
                etContract_factory.setText(person.name)
                etPhone_factory.setText(person.phone)
            }
        }
    }
}
