/*
 * Android screen that builds one supplier entry with a contact, phone, label flags and product
 * rows, and hands it back to the screen that opened it. It prefills from an optional "bean" extra,
 * then wires lists and click handlers over in-memory lists. It fills those lists directly and from
 * three child screens, whose results arrive in onActivityResult under request codes 3434, 567 and
 * 66. Saving packs everything into a new SupplierListBean returned with result code 34777 and the
 * original "editSupplierPosition". initData writes into views, so it must follow setContentView,
 * and it must precede initView, which reads editBean's labels and builds the product adapter over
 * supplierProductList.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.adapter.GridMultiselect2Adapter
import com.talvanix.supersend.adapter.LinearLayoutSelectAdapter
import com.talvanix.supersend.adapter.SampleSupplierProductAdapter
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.bean.SampleSupplierProductsDTO
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.requestPermissionContract
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_new_sample_supplier.*

class AddNewSampleSupplierActivity: BaseActivity() {

    // Non-null only when the launching intent carried a SupplierListBean; it drives prefilling and
    // the initial label selection.
    private var editBean: SupplierListBean? = null
    // Seven supplier label options, multi-select; the same list instance stays bound to
    // RVsupplierType, so it is cleared and refilled rather than replaced.
    private var supplierTypeList= mutableListOf<SelectedBean>()
    // Product attribute options, kept single-select by the click handler; their selection is
    // cleared after each product row is added.
    private var supplierProductTypeList= mutableListOf<SelectedBean>()
    // Product rows shown in rvSupplierProduct and copied into the saved bean; adapter positions
    // index straight into this list.
    private var supplierProductList= mutableListOf<SampleSupplierProductsDTO>()
    // Unit picker options; only the part after "元/" is stored on a product row.
    private val taxPriceSupplierFactoryUnit = mutableListOf("元/公斤","元/米")
    // Tax picker options; only the first entry maps to supplierWhetherIncludeTax "1".
    private val isTaxSupplierList = mutableListOf("含税单价","不含税单价")
    private val allSupplierList = mutableListOf<SupplierListBean>()
    // Empty means no supplier chosen yet, and executeAddSupplier refuses to save in that state.
    private var supplierId = ""
    // Returned unchanged on save so the caller can tell a new entry (-1) from an edited one.
    private var editSupplierPosition = -1
    // -1 means the product screen result is appended; any other value is the row to replace, reset
    // to -1 after each result.
    private var editProductPosition = -1//修改条目供应商产品时的position

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_sample_supplier)
        initData()
        initView()
    }

    private fun initData() {
        if(intent == null){
            return
        }
        // Read before the bean check, so the position survives even when no bean was passed.
        editSupplierPosition = intent.getIntExtra("editSupplierPosition",-1)
        editBean = intent.getSerializableExtra("bean") as? SupplierListBean
        if(editBean == null){
            return
        }
        //供应商
        supplierId = editBean?.supplierId ?: ""
        tvSupplier.text = editBean?.supplierName ?: ""
        //供应商联系人
        etContract.setText(editBean?.contractor)
        //展示的手机号
        if(isNotNull(editBean?.showPhone)){
            etPhone.setText(editBean?.showPhone)
        }
        //新增的手机号
        if(isNotNull(editBean?.tel)){
            // When both phone values pass the check, tel wins because it is set last.
            etPhone.setText(editBean?.tel)
        }
        //编辑条目, 将已有的数据展示
        if(editBean?.products != null){
            // Copied into the list the product adapter is later built over, so existing rows
            // appear on first layout.
            supplierProductList.addAll(editBean?.products!!)
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"添加供应商")
        //供应商标签
        val supplierLabelList = if(editBean?.sampleSupplierLabel != null){
            editBean!!.sampleSupplierLabel!!.split(",")
        }else{
            mutableListOf<String>()
        }
        supplierTypeList.add(SelectedBean("坯布",supplierLabelList.contains("坯布")))
        supplierTypeList.add(SelectedBean("半成品",supplierLabelList.contains("半成品")))
        supplierTypeList.add(SelectedBean("成品",supplierLabelList.contains("成品")))
        supplierTypeList.add(SelectedBean("纱线",supplierLabelList.contains("纱线")))
        supplierTypeList.add(SelectedBean("染料",supplierLabelList.contains("染料")))
        supplierTypeList.add(SelectedBean("助剂",supplierLabelList.contains("助剂")))
        supplierTypeList.add(SelectedBean("物料",supplierLabelList.contains("物料")))
        // Four columns, so the seven labels fill two rows.
        RVsupplierType.layoutManager = NoScrollGridLayoutManager(this,4)
        val adapterLabel = LinearLayoutSelectAdapter(this,supplierTypeList)
        RVsupplierType.adapter = adapterLabel
        adapterLabel.setOnItemClickLitener(object : LinearLayoutSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Toggling keeps this a multi-select, unlike the product attribute grid below.
                supplierTypeList[position].isSelected = !supplierTypeList[position].isSelected
                RVsupplierType?.adapter?.notifyDataSetChanged()
            }
        })

        //供应商产品类别(坯布、半成品、成品、纱线、染料、助剂、物料)产品属性：RVsupplierProductTypeRemark
        supplierProductTypeList.add(SelectedBean("坯布"))
        supplierProductTypeList.add(SelectedBean("半成品"))
        supplierProductTypeList.add(SelectedBean("成品"))
        supplierProductTypeList.add(SelectedBean("纱线"))
        supplierProductTypeList.add(SelectedBean("染料"))
        supplierProductTypeList.add(SelectedBean("助剂"))
        supplierProductTypeList.add(SelectedBean("物料"))
        RVsupplierProductTypeRemark.layoutManager = NoScrollGridLayoutManager(this,2)
        val adapterRemark = GridMultiselect2Adapter(this, supplierProductTypeList)
        RVsupplierProductTypeRemark.adapter = adapterRemark
        adapterRemark.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Clearing every item before selecting one keeps at most one attribute selected.
                for(bean in supplierProductTypeList){
                    bean.isSelected = false
                }
                supplierProductTypeList[position].isSelected = true
                RVsupplierProductTypeRemark?.adapter?.notifyDataSetChanged()
            }
        })

        val layoutManager = NoScrollLinearLayoutManager(this)
        // Reversed, item 0 sits at the bottom, so the most recently appended row shows at the top
        // while click positions still index supplierProductList directly.
        layoutManager.reverseLayout = true
        rvSupplierProduct.layoutManager = layoutManager//反转布局
        val linearLayoutAdapter = SampleSupplierProductAdapter(this,supplierProductList)
        rvSupplierProduct.adapter = linearLayoutAdapter
        linearLayoutAdapter.setOnItemClickLitener(object : SampleSupplierProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //跳转到编辑列表的界面
                editProductPosition = position
                val intent = Intent(this@AddNewSampleSupplierActivity,AddNewSampleSupplierProductActivity::class.java)
                // The row is sent for editing; the reply comes back under request code 3434 and
                // replaces this position.
                intent.putExtra("parentBean",supplierProductList[position])
                intent.putExtra("editProductPosition",editProductPosition)
                startActivityForResult(intent,3434)
            }
        })
        //添加供应商产品备注---产品编号不能为空---产品属性不能为空
        addSupplierRemarkLayout.click {
            //产品编号不能为空
            if(!etProductNo.checkEmpty("产品编号不能为空")){
                // checkEmpty returns false when the field is empty, so no row is created.
                return@click
            }
            val bean = SampleSupplierProductsDTO()
            //产品编号必填，产品属性必填，
            bean.productNo = etProductNo.text.toString().trim()//产品编号isRequired
            // With single selection this takes the one selected attribute; if none is selected
            // remark stays unset and the check below rejects the row.
            for(beanRemark in supplierProductTypeList){
                if(beanRemark.isSelected){
                    bean.remark = beanRemark.content//类别Type及remark都是产品属性
                }
            }
            //产品属性不能为空
            if(!bean.remark.isNotNull()){//产品属性isRequired
                toast("产品属性不能为空")
                return@click
            }
            bean.price = etTaxPrice_supplier.text.toString().trim()//单价
            // "元/公斤" becomes "公斤", "元/米" becomes "米".
            bean.supplierUnit = tvPriceUnitSupplier.text.toString().trim().replace("元/", "")//单位(元/米；元/公斤)
            // Any label other than "含税单价", including the untouched default text, is saved as "0".
            if(tvTaxPrice_supplier.text.toString().trim() == "含税单价"){
                bean.supplierWhetherIncludeTax = "1"
            }else{
                bean.supplierWhetherIncludeTax = "0"
            }
            // The unit and tax labels are left as chosen so the next row can reuse them; only
            // number, attribute and price are reset below.
            supplierProductList.add(bean)
            rvSupplierProduct?.adapter?.notifyDataSetChanged()
            //产品编号清空
            etProductNo.setText("")
            //产品备注去掉
            for(beanRemark in supplierProductTypeList){
                beanRemark.isSelected = false
            }
            RVsupplierProductTypeRemark?.adapter?.notifyDataSetChanged()
            //单价清空
            etTaxPrice_supplier.setText("")
        }

        //联系人---右侧小联系人按钮
        ivContractSupplier.click {
            requestPermissionContract("联系人",
                "获取联系人信息需要您同意读取手机通讯录",object :
                    RequestPermissionListener {
                    override fun onDeny() {
                    }
                    override fun onGuarantee() {
                    }
                    override fun close() {
                    }
                    // Only onFinish opens the contact list; the other callbacks do nothing, and
                    // the reply is expected with result code 116.
                    override fun onFinish() {
                        val intent = Intent(this@AddNewSampleSupplierActivity, PhoneNumberActivity::class.java)
                        startActivityForResult(intent,66)
                    }
                })
        }

        //1、单价单位，两个条件：元/米；元/公斤 2、含税单价/不含税单价
        taxPriceUnitLayoutSupplier.click {
            OptionPickerModel(this).initCustomOptionPicker(taxPriceSupplierFactoryUnit
                ,"taxPriceUnit",object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String, cardItem: MutableList<String>,
                        options1: Int, option2: Int, options3: Int, v: View?
                    ) {
                        // options1 indexes the list passed in, so the shown text is one of the two
                        // unit strings.
                        tvPriceUnitSupplier.text = cardItem[options1]
                    }
                }).show()
        }
        //含税单价
        isTaxSupplierLayout.click {
            OptionPickerModel(this).initCustomOptionPicker(isTaxSupplierList
                ,"isTaxSupplierList",object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String, cardItem: MutableList<String>,
                        options1: Int, option2: Int, options3: Int, v: View?
                    ) {
                        tvTaxPrice_supplier.text = cardItem[options1]
                    }
                }).show()
        }
        //供应商，点击跳转到供应商列表的界面
        selectSupplierLayout.click {
            val intent =
                Intent(this@AddNewSampleSupplierActivity, SelectAddHostAddSupplierActivity::class.java)
            // "select" asks the list screen for a single pick, answered under request code 567.
            intent.putExtra("type","select")
            startActivityForResult(intent,567)
        }

        //增加产品备注
        addProduct.click {
            //跳转到产品备注的界面
            editProductPosition = -1
            val intent = Intent(this@AddNewSampleSupplierActivity,AddNewSampleSupplierProductActivity::class.java)
            startActivityForResult(intent,3434)
        }

        //保存---将所有的信息作为结果返回
        btNext.text = "保存"
        btNext.click {
            executeAddSupplier()
        }

    }

    /**
     * 确认添加
     */
    private fun executeAddSupplier() {
        // Blocks saving until a supplier has been picked or supplied by the edit bean.
        if(supplierId == ""){
            ToastUtils.showShort(this,"请先选择供应商")
            return
        }
        val bean = SupplierListBean()
        bean.supplierName = tvSupplier.text.toString().trim()
        bean.contractor = etContract.text.toString().trim()
        bean.showPhone = etPhone.text.toString().trim()//展示的手机号
        // Both phone fields take the same input value.
        bean.tel = etPhone.text.toString().trim()//新增的手机号
        bean.supplierId = supplierId
        //供应商标签
        var aLabel = ""
        var aremark = ""
        // aLabel gathers every option while aremark gathers only selected ones; with 坯布 and 纱线
        // selected the loop ends with "坯布,纱线," before the trailing comma is cut.
        for(select in supplierTypeList){
            aLabel += select.content+","
            if(select.isSelected){
                aremark += select.content+","
            }
        }
        // Cuts the trailing comma; the check keeps substring off an empty string.
        if(aLabel.length > 0){
            aLabel = aLabel.substring(0,aLabel.length - 1)
        }
        bean.supplierLabelAll = aLabel//整个供应商的type
        if(aremark.length > 0){
            aremark = aremark.substring(0,aremark.length - 1)
        }
        bean.sampleSupplierLabel = aremark//选中的供应商标签，多选
        //供应商产品属性
        bean.products = mutableListOf()
        // A fresh list holding the same row objects, so later changes to supplierProductList do
        // not resize the returned list.
        bean.products.addAll(supplierProductList)
        val intent = Intent()
        intent.putExtra("bean",bean)
        intent.putExtra("editSupplierPosition",editSupplierPosition)
        // The caller has to match 34777 and read "editSupplierPosition" to place the bean.
        setResult(34777,intent)
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //选择供应产品备注的返回
        if (requestCode == 3434 && resultCode == 3434) {
            if(data == null){
                return
            }
            val bean = data.getSerializableExtra("bean") as SampleSupplierProductsDTO
            if(editProductPosition == -1){
                supplierProductList.add(bean)
            }else{
                //位置有效时替换原条目
                if(editProductPosition < supplierProductList.size){
                    // Remove then insert at the same index keeps the row's place in the list.
                    supplierProductList.removeAt(editProductPosition)
                    supplierProductList.add(editProductPosition,bean)
                }
            }
            rvSupplierProduct?.adapter?.notifyDataSetChanged()
            //添加完备注需要将之前设置的备注选中状态设置为false
            for(beanRemark in supplierProductTypeList){
                beanRemark.isSelected = false
            }
            RVsupplierProductTypeRemark?.adapter?.notifyDataSetChanged()
            editProductPosition = -1
        }
        //选择供应商
        if (requestCode == 567 && resultCode == 567) {
            // A missing extra or null data resets supplierId to empty, which blocks saving again.
            supplierId = data?.getStringExtra("supplierId") ?: ""
            tvSupplier.text = data?.getStringExtra("supplierName")//展示的名字
            //按所选供应商的标签设置选中状态
            val supplierLabel = data?.getStringExtra("supplierLabel") ?: ""
            if(supplierLabel != ""){
                val supplierLabelList = supplierLabel.split(",")
                // Rebuilt in place on the list instance the adapter holds, so notifyDataSetChanged
                // shows the new flags; for a label of "染料" only that option ends up selected.
                supplierTypeList.clear()
                supplierTypeList.add(SelectedBean("坯布",supplierLabelList.contains("坯布")))
                supplierTypeList.add(SelectedBean("半成品",supplierLabelList.contains("半成品")))
                supplierTypeList.add(SelectedBean("成品",supplierLabelList.contains("成品")))
                supplierTypeList.add(SelectedBean("纱线",supplierLabelList.contains("纱线")))
                supplierTypeList.add(SelectedBean("染料",supplierLabelList.contains("染料")))
                supplierTypeList.add(SelectedBean("助剂",supplierLabelList.contains("助剂")))
                supplierTypeList.add(SelectedBean("物料",supplierLabelList.contains("物料")))
                RVsupplierType?.adapter?.notifyDataSetChanged()
            }else{
                // No label string from the picked supplier clears every flag.
                supplierTypeList.clear()
                supplierTypeList.add(SelectedBean("坯布",false))
                supplierTypeList.add(SelectedBean("半成品",false))
                supplierTypeList.add(SelectedBean("成品",false))
                supplierTypeList.add(SelectedBean("纱线",false))
                supplierTypeList.add(SelectedBean("染料",false))
                supplierTypeList.add(SelectedBean("助剂",false))
                supplierTypeList.add(SelectedBean("物料",false))
                RVsupplierType?.adapter?.notifyDataSetChanged()
            }
            var showContacts = data?.getStringExtra("showContacts") ?: ""
            // Overwrites any contact and phone typed earlier, with empty text when the extras are
            // absent.
            etContract.setText(showContacts)
            var showPhone = data?.getStringExtra("showPhone") ?: ""
            etPhone.setText(showPhone)
        }

        //选择联系人
        if (requestCode == 66 && resultCode == 116) {
            if(data == null){
                return
            }
            // Name and phone are set only when a person was returned; otherwise the fields keep
            // their text.
            if(data.getSerializableExtra("person") != null){
                val person = data.getSerializableExtra("person") as Person
                etContract.setText(person.name)
                etPhone.setText(person.phone)
            }
        }
    }
}
