/*
 * Builds one form screen that creates or edits a factory, supplier or customer record, with the
 * kind taken from the "type" extra, and posts the record as JSON. onCreate inflates the layout.
 * getData then reads the extras, shows or hides sections for the kind, and either fills the form
 * from a passed ResultBean or starts an empty one. initView wires adapters and click handlers over
 * the shared mutable lists that getData has filled. Child screens started for a result send back a
 * supplier label, pictures, a contact person or a salesperson through onActivityResult.
 * makeSureEdit copies the form into resultBean, validates it and posts it; in justSelect mode,
 * after a supplier save, requestSupplierId fetches the saved detail and returns it with result
 * code 88.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.adapter.AddressContractAdapter
import com.talvanix.supersend.adapter.AssocitedCompanyAdapter
import com.talvanix.supersend.adapter.ContractMsgAdapter
import com.talvanix.supersend.adapter.CopyWeChatAdapter
import com.talvanix.supersend.adapter.GridMultiselect2Adapter
import com.talvanix.supersend.adapter.Img2ColumnDeleteStringAdapter
import com.talvanix.supersend.adapter.StarEvaluateAdapter
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.ActivityHelper
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_edit_process_factory_supplier_custom.*

import org.json.JSONException
import org.json.JSONObject

class EditProcessFactorySupplierCustomActivity : BaseActivity() {
    /**
     * Builds the wheel pickers for the two period rows; each period click shows a picker and then
     * sets the callback that reads the chosen index.
     */
    private var activityhelper: ActivityHelper? = ActivityHelper(this)
    //添加加工厂时，选中的选项
    private var factoryTypeList: MutableList<SelectedBean> = mutableListOf()

    /**
     * Associated company names, at most 3 through the add button; on save the list goes through
     * PhotoUtils.getPictureURL, and reShowData refills it by splitting the stored string on
     * commas.
     */
    private var relationCompanyList: MutableList<String> = mutableListOf()
    /**
     * Customer WeChat numbers; each one must pass StringUtil.isPhoneLegal before it is added, and
     * it is saved and reloaded the same way as relationCompanyList.
     */
    private var copyWeChatList: MutableList<String> = mutableListOf()
    /**
     * Image entries shown in rvImg; it grows from the upload screen result and shrinks through the
     * delete click, and makeSureEdit saves whatever it holds.
     */
    private var imgList: MutableList<String> = mutableListOf()

    /**
     * getData sets this either from the "resultBean" extra or as a new instance; makeSureEdit
     * writes every form value into it through !!, so it needs getData to have set it.
     */
    private var resultBean: ProcessFactoryDetailBean.ResultBean? = null
    /**
     * Read from the "justSelect" extra; it changes the button label and, after a supplier save,
     * returns the saved detail to the caller instead of only finishing.
     */
    private var justSelect = false
    /**
     * Every branch compares this with "factory", "supplier" or "customer"; it stays "" when the
     * extra is absent.
     */
    private var type = ""
    /**
     * False only when a "resultBean" extra is present; it gates the currency buttons and picks the
     * success toast after a save.
     */
    private var isNew = true

    /**
     * Kept as a field so onActivityResult can refresh it and makeSureEdit can read its EditText
     * list.
     */
    private var AddressAdapter: AddressContractAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_process_factory_supplier_custom)
        // getData has to run after setContentView, because it changes views, and before initView,
        // because it fills factoryTypeList, starList, contractList and addressList and reads type
        // and justSelect, all of which initView passes to adapters.
        getData()
        initView()

    }

    /**
     * Request code for SelectCustomPersonActivity; onActivityResult takes the returned person only
     * when the result code equals RESULT_CODE_PHONE_NUMBER.
     */
    val REQUEST_PHONE_NUMBER = 158
    private val RESULT_CODE_PHONE_NUMBER = 116

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        mPicker.init(this)

        // getData has already set the label to "确认添加" for new records, and initView runs after it,
        // so in justSelect mode this label wins.
        if (justSelect) {
            btNext.text = "添加并选择"
        }

        //评分
        rvStar.layoutManager = NoScrollLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // starList gets five entries only for customers in getData; for the other kinds it stays
        // empty and the row shows no stars.
        rvStar.adapter = StarEvaluateAdapter(this, starList)
        bingSaleLayout.click {
            // The reply to request 6677 is handled in onActivityResult only with result code 101,
            // where it sets salerId, sendUserNames and tvBindSale.
            startActivityForResult(Intent(this, SelectSalerActivity::class.java), 6677)
        }

        rvFactoryType.layoutManager = NoScrollGridLayoutManager(this, 2)
        // factoryTypeList is filled in getData or reShowData in a fixed order of four types;
        // makeSureEdit reads indices 0 to 3 by that order.
        val adapter = GridMultiselect2Adapter(this, factoryTypeList)
        rvFactoryType.adapter = adapter
        adapter.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The click only flips isSelected and recolours the clicked button directly;
                // makeSureEdit reads the flags when saving.
                factoryTypeList[position].isSelected = !factoryTypeList[position].isSelected
                val textView = view as Button
                if (factoryTypeList[position].isSelected) {
                    textView.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    textView.setTextColor(resources.getColor(R.color.ff323232))

                }

            }
        })

        //渲染联系人
        rvAddress.layoutManager = NoScrollLinearLayoutManager(this)
        // addressList is shared by reference: this adapter, onActivityResult and makeSureEdit all
        // read and change the same list.
        AddressAdapter = AddressContractAdapter(this, addressList, type)
        rvAddress.adapter = AddressAdapter
        AddressAdapter!!.setOnItemClickLitener(object : AddressContractAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test", "addressList:" + addressList.toString())

                // Remembers which address row asked for a contact, so the person returned under
                // REQUEST_PHONE_NUMBER is written into that row.
                contractPosition = position
                val sunType = "plane"
                startActivityForResult(Intent(this@EditProcessFactorySupplierCustomActivity, SelectCustomPersonActivity::class.java).putExtra("type", type)
                        .putExtra("sunType", sunType), REQUEST_PHONE_NUMBER)
            }
        })
        // This listener only records the position of the row whose EditText was touched; it opens
        // nothing.
        AddressAdapter?.setOnAddressLitener(object : AddressContractAdapter.OnAddressLitener {
            override fun onItemClick(view: EditText, position: Int) {
                contractPosition = position
            }

        })

        rvImg.layoutManager = NoScrollGridLayoutManager(this, 3)
        val imgAdapter = Img2ColumnDeleteStringAdapter(this, imgList, false, true)
        rvImg.adapter = imgAdapter
        imgAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A deleted entry is gone from imgList, and makeSureEdit builds the saved image
                // value from that list.
                imgList.removeAt(position)
                rvImg?.adapter?.notifyDataSetChanged()
            }
        })

        rvCopyWeChat.layoutManager = NoScrollLinearLayoutManager(this)
        rvCopyWeChat.adapter = CopyWeChatAdapter(this, copyWeChatList)

        rvRelationCompany.layoutManager = NoScrollLinearLayoutManager(this)
        rvRelationCompany.adapter = AssocitedCompanyAdapter(this, relationCompanyList)

        // The two currency buttons switch each other off, but only for new records; in edit mode
        // the selection set by getData stays fixed. makeSureEdit turns it into priceUnit only for
        // customers.
        btRMB.setOnClickListener {
            if (isNew) {
                btRMB.isSelected = true
                btDollar.isSelected = false
            }
        }
        btDollar.setOnClickListener {
            if (isNew) {
                btRMB.isSelected = false
                btDollar.isSelected = true
            }

        }

//        选择供应商类型
        supplierTypeLayout.click {
            // The current supplierLabel is sent along; a reply with result code 3333 replaces it
            // in onActivityResult.
            startActivityForResult(Intent(this, SelectSupplierTypeActivity::class.java)
                    .putExtra("supplierLabel", supplierLabel), 3333)
        }

        ivAddCopyWeChat.click {
            // A blank input only shows a toast; a non-blank input must also pass
            // StringUtil.isPhoneLegal before it is appended and the field is cleared.
            val string = etCopyWeChat.text.toString().trim()
            if (isNotNull(string)) {
                if (!StringUtil.isPhoneLegal(string)) {
                    ToastUtils.showShort(this, "请输入有效手机号码")
                } else {
                    copyWeChatList.add(string)
                    rvCopyWeChat.adapter.notifyDataSetChanged()
                    etCopyWeChat.setText("")
                }
            } else {
                ToastUtils.showShort(this, "不能为空")
            }
        }

        ivAddRelationCompany.click {
            // The limit is checked before the text is read, so a fourth add is refused even when
            // the input is blank.
            if (relationCompanyList.size >= 3) {
                ToastUtils.showShort(this, "最多添加3个")
                return@click
            }

            val string = etRelationCompany.text.toString().trim()
            if (string == "") {
                ToastUtils.showShort(this, "不能为空")

            } else {
                relationCompanyList.add(string)
                rvRelationCompany.adapter.notifyDataSetChanged()
                etRelationCompany.setText("")
            }
        }
        //地址信息
        tvAddNewAddress.click {
            // Adds a blank address row; makeSureEdit later rejects any row that has no contacts
            // unless its province is "台湾省".
            addressList.add(AddressListBean())
            rvAddress.adapter!!.notifyDataSetChanged()
        }


        //删除固定地址
        ivDeleteAddressContract.click {
            tvCompanyAddress.text = ""
        }

        //上传图片
        tvUpLoadImg.click {
            // Pictures come back under request and result code 34 as the "pictureList" string
            // list, which is appended to imgList.
            startActivityForResult(Intent(this, UpLoadImgActivity::class.java), 34)
        }
        //选择期限
        periodSelectLayout.click {
            // The callback is set again on every click after show(); it maps option[0] into
            // periodList.
            activityhelper!!.getPvOptions(null, periodList).show()
            activityhelper!!.setPvOptionsResultBack(object : ActivityHelper.PvOptionsSelect {
                override fun onOptionsSelect(vararg option: Int?) {
                    val s = periodList[option[0]!!]
                    tvPeriod.text = s

                    // Only the "欠款" choice shows the period time row; with any other choice the
                    // row is hidden and makeSureEdit saves periodTime as "".
                    if (s == "欠款") {
                        periodTimeLayout.visibility = View.VISIBLE
                    } else {
                        periodTimeLayout.visibility = View.GONE
                    }
                }
            })
        }


        //选择期限时间
        periodTimeLayout.click {
            activityhelper!!.getPvtimeOptions(null, periodTimeList).show()
            activityhelper!!.setPvTimeOptionsResultBack(object : ActivityHelper.PvOptionsSelect {
                override fun onOptionsSelect(vararg option: Int?) {
                    // option[0] indexes periodTimeList, so index 1 gives "30天".
                    val s = periodTimeList[option[0]!!]
                    tvPeriodTime.text = s
                }
            })
        }
        selectCompanyAddressLayout.click {

            // The dialog is created on the first click and reused after that.
            setCitySelectorDialog()

        }

        //合同资料
        rvContract.layoutManager = NoScrollLinearLayoutManager(this)
        // In edit mode contractList already holds the record's demandList, which getData copied
        // in.
        val contractadapter = ContractMsgAdapter(this, contractList)
        rvContract.adapter = contractadapter
        contractadapter.setOnItemClickLitener(object : ContractMsgAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val item = contractList[position]
                // Only items whose whetherCanEdit is exactly "true" load into the form; clicks on
                // any other item do nothing.
                if (item.whetherCanEdit != "true") {
                    return
                }
                if (TextUtils.isEmpty(item.name)) {
                    etCompanyName.setText("")
                } else {
                    etCompanyName.setText(item.name)
                }


                // The label joins province, city and area into one string, while the province,
                // city and area fields below keep the parts so that addContractMsg can store them
                // separately.
                tvCompanyAddress.setText(item.province + item.city + item.area)
                etDetailAddress2.setText(item.address)
                etLegalRepresentative.setText(item.legalRepresentative)
                etAgent.setText(item.agent)
                etPhone2.setText(item.tel)
                etFax.setText(item.fax)
                etbank.setText(item.bank)
                etAccount.setText(item.account)
                etTaxNo.setText(item.taxNo)

                province = item.province
                city = item.city
                area = item.area

                // A value other than -1 puts tvAddContractMsg into edit mode; the label is
                // 1-based, so position 0 shows "合同资料1".
                currentEditContract = position
                tvAddContractMsg.text = "确认修改"
                tvContractPosition.text = "合同资料${position + 1}"
            }
        })
        // 添加合同资料
        val addContractLabel = tvAddContractMsg.text.toString()
        tvAddContractMsg.click {
            //编辑时
            if (currentEditContract != -1) {
                // The edited item keeps its own whetherShow, is removed, and is then rebuilt from
                // the form at the same index; this path skips the five-item limit and the empty
                // check.
                whetherShow = contractList[currentEditContract].whetherShow ?: "0"
                contractList.removeAt(currentEditContract)
                addContractMsg(currentEditContract)
            } else {
                // When adding, the list is capped at 5 contracts.
                if (contractList.size >= 5) {
                    ToastUtils.showShort(this, "最多只能添加5条")
                    return@click
                }
                //都为空不能添加
                if (checkContractEmpty()) {
                    ToastUtils.showShort(this, "至少填写一项信息")
                } else {
                    // lastIndex + 1 equals size, so the new contract is appended; with 2 contracts
                    // it is inserted at index 2.
                    addContractMsg(contractList.lastIndex + 1)
                }
            }

            // Both paths end back in add mode, and the label shows the next number: with 3
            // contracts it reads "合同资料4".
            currentEditContract = -1
            tvAddContractMsg.text = addContractLabel
            var i1 = contractList.size
            i1 += 1
            tvContractPosition.text = "合同资料$i1"
        }

        // For customers only, the name is checked on the server each time its field loses focus;
        // the answer gates makeSureEdit through customerWhetherCanAdd.
        if ("customer" == type) {
            etProcessFactoryName.setOnFocusChangeListener { _, hasFocus ->
                Log.d("test", "hasFocus:" + hasFocus)
                if (!hasFocus) {
                    requestWhetherCanAdd()
                }
            }
        }

        //点击下一步
        btNext.noDoubleClick {
            makeSureEdit()
        }
    }

    /*
        合同资料各项是否都为空
     */
    private fun checkContractEmpty(): Boolean {
        // Returns false at the first non-blank field; returns true only when all ten contract
        // fields, the address label among them, are blank after trimming.
        if ("" != etCompanyName.text.toString().trim()) {
            return false
        }

        val trim = tvCompanyAddress.text.toString().trim()
        if ("" != trim) {
            return false
        }
        if ("" != etDetailAddress2.text.toString().trim()) {
            return false
        }

        if ("" != etLegalRepresentative.text.toString().trim()) {
            return false
        }

        if ("" != etAgent.text.toString().trim()) {
            return false
        }

        if ("" != etPhone2.text.toString().trim()) {
            return false
        }

        if ("" != etFax.text.toString().trim()) {
            return false
        }

        if ("" != etbank.text.toString().trim()) {
            return false
        }

        if ("" != etAccount.text.toString().trim()) {
            return false
        }

        if ("" != etTaxNo.text.toString().trim()) {
            return false
        }
        return true
    }

    /**
     * 地址选择模块
     */
    private var addressSelectorDialog: AddressSelectorDialog? = null
    /**
     * The listener is set again on every open; confirming fills the address label and the
     * province, city and area fields that addContractMsg reads.
     */
    private fun setCitySelectorDialog() {
        if (null == addressSelectorDialog) {
            addressSelectorDialog = AddressSelectorDialog(this, R.style.CustomDialogStyle)
        }
        addressSelectorDialog!!.show()
        addressSelectorDialog!!.setOnAddressChangedListener(object : AddressDialog.OnAddressChangedListener {
            override fun onCanceled() {
                addressSelectorDialog!!.dismiss()
            }

            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?, currentDistrictName: String?, currentZipCode: String?) {
                // The label joins the three names directly, while the separate fields below store
                // each name with null turned into an empty string.
                val res: String = "$currentProvinceName$currentCityName$currentDistrictName"

                tvCompanyAddress.text = res

                province = currentProvinceName ?: ""
                city = currentCityName ?: ""
                area = currentDistrictName ?: ""
                addressSelectorDialog!!.dismiss()

            }
        })
    }

    private fun addContractMsg(position: Int) {
        // Builds one contract from the current form, inserts it at the given index, then clears
        // the form and the location parts so the next contract starts empty.
        val itemBean = ContractHistoryDTO()
        // The first contract in the list gets whetherShow "1", and later ones get the field value:
        // the edited contract's own flag, else "0", as addContractMsg resets it. Editing the only
        // contract removes it first, so it comes back as the first and gets "1" again.
        if (contractList.size == 0) {
            itemBean.whetherShow = "1"
        } else {
            itemBean.whetherShow = whetherShow
        }

        itemBean.name = etCompanyName.text.toString().trim()
        itemBean.province = province
        itemBean.city = city
        itemBean.area = area
        itemBean.address = etDetailAddress2.text.toString().trim()
        itemBean.legalRepresentative = etLegalRepresentative.text.toString().trim()
        itemBean.agent = etAgent.text.toString().trim()
        itemBean.tel = etPhone2.text.toString().trim()
        itemBean.fax = etFax.text.toString().trim()
        itemBean.bank = etbank.text.toString().trim()
        itemBean.account = etAccount.text.toString().trim()
        itemBean.taxNo = etTaxNo.text.toString().trim()

        // The operator is the user stored in the local UserDbService.
        itemBean.operatorId = UserDbService.getInstance(this).user.id.toString()
        // position must be between 0 and size. Both callers keep to this: the edit path first
        // removes the item, so with 3 items, editing index 1 leaves 2 and inserts at 1; the add
        // path passes size.
        contractList.add(position, itemBean)
        rvContract.adapter.notifyDataSetChanged()

        // Without this reset the next contract would take the previous location even though its
        // address label is cleared.
        province = ""
        city = ""
        area = ""
        etCompanyName.setText("")

        tvCompanyAddress.text = ""
        etDetailAddress2.setText("")
        etLegalRepresentative.setText("")
        etAgent.setText("")
        etPhone2.setText("")
        etFax.setText("")
        etbank.setText("")
        etAccount.setText("")
        etTaxNo.setText("")

        // Resets the flag after each insert, so a later add to a non-empty list gets "0" unless an
        // edit sets it again.
        whetherShow = "0"
        updatecontractPosition()
    }


    /**
     * When the copy-WeChat row is shown, the contact phone is put into its input. For customers
     * and suppliers that have no contracts yet, it also seeds the first contract from the given
     * address and contact.
     */
    fun addContract(provinceStr: String?, cityStr: String?, areaStr: String?, addressStr: String, contractNameStr: String, contractPhoneStr: String) {
        if (copyWeChatLayout.visibility == View.VISIBLE) {
            etCopyWeChat.setText(contractPhoneStr)

        }


        if (("customer" == type || "supplier" == type) && contractList.size == 0) {
            val itemBean = ContractHistoryDTO()
            // Because the guard above requires an empty list, this always sets "1", just as
            // addContractMsg does for a first contract.
            itemBean.whetherShow = if (contractList.size == 0) {
                "1"
            } else {
                "0"
            }

            // The contract name comes from the main name field, not from the contract company
            // field.
            itemBean.name = etProcessFactoryName.text.toString().trim()

            itemBean.province = provinceStr?:""
            itemBean.city = cityStr?:""
            itemBean.area = areaStr?:""
            itemBean.address = addressStr
            itemBean.legalRepresentative = contractNameStr
            itemBean.tel = contractPhoneStr



            itemBean.operatorId = UserDbService.getInstance(this).user.id.toString()
            contractList.add(itemBean)
            rvContract.adapter.notifyDataSetChanged()

            // Clears the contract form and location parts the same way addContractMsg does, but
            // leaves whetherShow as it is.
            province = ""
            city = ""
            area = ""
            etCompanyName.setText("")

            tvCompanyAddress.text = ""
            etDetailAddress2.setText("")
            etLegalRepresentative.setText("")
            etAgent.setText("")
            etPhone2.setText("")
            etFax.setText("")
            etbank.setText("")
            etAccount.setText("")
            etTaxNo.setText("")

            updatecontractPosition()
        }

    }

    fun updatecontractPosition() {
        // Shows the number of the next contract to add: with 0 contracts it reads "合同资料1".
        tvContractPosition.text = "合同资料${contractList.size + 1}"
    }

    /*
        保存并修改
     */
    private fun makeSureEdit() {
        // customerWhetherCanAdd starts as "1" and is changed only by requestWhetherCanAdd; any
        // other value blocks the save and asks the server again.
        if (customerWhetherCanAdd != "1") {
            toast("客户信息已存在")
            requestWhetherCanAdd()
            return
        }

        // title is used only in the empty-name toast below.
        var title = ""
        if ("factory" == type) {
            title = "加工厂"
            resultBean!!.factoryName = etProcessFactoryName.text.toString().trim()
            resultBean!!.factoryAbbreviation = etAbbreviation.text.toString().trim()
        }
        if ("supplier" == type) {
            title = "供应商"

            resultBean!!.supplierName = etProcessFactoryName.text.toString().trim()
            resultBean!!.supplierAbbreviation = etAbbreviation.text.toString().trim()


        }

        if ("customer" == type) {
            title = "公司"
            resultBean!!.companyName = etProcessFactoryName.text.toString().trim()
            resultBean!!.companyAbbreviation = etAbbreviation.text.toString().trim()
            if (btRMB.isSelected) {
                resultBean!!.priceUnit = "人民币"
            }

            if (btDollar.isSelected) {
                resultBean!!.priceUnit = "美元"

            }

            // The level is the count of selected stars; 3 selected out of 5 saves "3", which
            // getData turns back into three selected stars.
            var star = 0
            starList.forEach {
                if (it.isSelected) {
                    star++
                }
            }
            resultBean!!.customerLevel = star.toString()


        }

        val name = etProcessFactoryName!!.text.toString().trim()
        if (name == "") {
            ToastUtils.showShort(this, "${title}名称不能为空")
            return
        }

        // The factory type row is visible only for new or edited factories. Selections are joined
        // in a fixed order: with the second and fourth selected, realString becomes "织造,后道,".
        if (processFactoryTypeLayout.visibility == View.VISIBLE) {
            var realString = ""
            if (factoryTypeList[0].isSelected) {
                realString += "原料,"
            }
            if (factoryTypeList[1].isSelected) {
                realString += "织造,"
            }
            if (factoryTypeList[2].isSelected) {
                realString += "染整,"
            }
            if (factoryTypeList[3].isSelected) {
                realString += "后道,"
            }

            // With no type selected the save stops here.
            if (realString.isEmpty()) {
                ToastUtils.showShort(this, "请选择加工厂类型")
                return
            }

            // Drops the trailing comma, so "织造,后道," becomes "织造,后道"; reShowData later reads the
            // types back with contains.
            realString = realString.substring(0, realString.length - 1)
            resultBean!!.factoryType = realString

        }

        // supplierLabel is written only when the supplier type row is visible.
        if (supplierTypeLayout.visibility == View.VISIBLE) {
            resultBean!!.supplierLabel = supplierLabel
        }

        resultBean!!.mainBusiness = remark.text.toString().trim()

        // addressList starts with one blank row, so it is empty only when reShowData loaded an
        // empty list.
        if (addressList.size == 0) {
            ToastUtils.showShort(this, "请添加地址")
            return
        }

        var isPass = true

        for (it in addressList) {
            // Rows whose province is "台湾省" may have no contacts; the first other row without
            // contacts stops the loop and the save.
            if (it.province != "台湾省") {
                if (it.contactList.isEmpty()) {
                    ToastUtils.showShort(this, "请添加联系人")
                    isPass = false
                    break
                }
            }


        }
        if (!isPass) {
            return
        }



        // Address texts are copied back from the adapter's EditTexts by index, and only when their
        // count matches addressList; a blank input stores an empty address.
        val list = AddressAdapter?.getEditTextList()
        //有值要设置
        if (list != null && list.size == addressList.size) {
            list.forEachIndexed { index, editText ->
                val s = editText.text.toString().trim()
                if (s != "") {
                    addressList[index].address = s
                } else {
                    if ("customer" == type) {
                        addressList[index].address = ""
                    }
                    else{
                        addressList[index].address = ""
                    }
                }
            }
        }


        if (!isPass) {
            return
        }
        // An existing list in resultBean is refilled in place; otherwise resultBean takes
        // addressList itself.
        if (resultBean!!.addressList != null) {
            resultBean!!.addressList.clear()
            resultBean!!.addressList.addAll(addressList)
        } else {
            resultBean!!.addressList = addressList

        }

        resultBean!!.period = tvPeriod.text.toString().trim()

        // periodTime is kept only while its row is visible, which is when the period is "欠款".
        if (periodTimeLayout.visibility == View.VISIBLE) {
            resultBean!!.periodTime = tvPeriodTime.text.toString().trim()
        } else {
            resultBean!!.periodTime = ""
        }



        resultBean!!.fax = etFaxMore.text.toString().trim()
        resultBean!!.email = etMailBox.text.toString().trim()

        // Customers store the list of WeChat numbers; the other kinds store the single WeChat
        // field.
        if ("customer" == type) {
            resultBean!!.weChat = PhotoUtils.getPictureURL(copyWeChatList)
        } else {
            resultBean!!.weChat = etWeChat.text.toString().trim()
        }
        resultBean!!.remark = etRemark.text.toString().trim()

        resultBean!!.associatedCompany = PhotoUtils.getPictureURL(relationCompanyList)
        resultBean!!.image = PhotoUtils.getPictureURL(imgList)

        // The token, company and operator all come from the user stored in UserDbService.
        val user = UserDbService.getInstance(this).user
        resultBean!!.baseToken = user.baseToken
        resultBean!!.companyId = user.companyId
        resultBean!!.operatorId = user.id.toString()

        // Users with rightCustomerManage set the sender only after choosing a salesperson,
        // otherwise resultBean keeps its loaded value; users without that right always become the
        // sender.
        if (user.rightCustomerManage) {
            if (isNotNull(salerId)) {
                resultBean!!.senderId = salerId
                resultBean!!.sendUserNames = sendUserNames

            }
        } else {
            resultBean!!.senderId = user.id.toString()
        }

        // The list is assigned, not copied, so resultBean holds the same contract objects that the
        // screen shows.
        resultBean!!.demandList = contractList

        val gson = Gson()
        val json2 = gson.toJson(resultBean)

        // baseToken is removed from a parsed copy before logging; json2 itself still carries it.
        Logger.d("processFactory", "json:" + JSONObject(json2.toString()).apply { remove("baseToken") })
        // The endpoint is chosen by type: factory, supplier and customer each have their own save
        // URL, and any other type leaves url3 as "".
        var url2 = if ("factory" == type) {
            ApiConfig.requestSaveEditProcessFactory
        } else ""
        if ("supplier" == type) {
            url2 = ApiConfig.requestSaveEditSupplier
        }
        var url3 = if ("customer" == type) {
            ApiConfig.requestSaveEditCustomer
        } else url2
        // The loading dialog is closed in both callbacks.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(url3, json2.toString(), object : OkHttpUtil.HttpCallBack {
            @Throws(JSONException::class)
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("processFactory", "data:" + data)
                //供应商id
                val supplierId = data.optString("result")
//                财务主机id
                val financeHostId = data.optString("financeHostId")
                if (isNew) {
                    ToastUtils.showShort(this@EditProcessFactorySupplierCustomActivity, "添加成功")
                } else {
                    ToastUtils.showShort(this@EditProcessFactorySupplierCustomActivity, "修改成功")

                }
                // In justSelect mode only a supplier save goes on to requestSupplierId, which
                // finishes the screen; without justSelect the screen finishes right away.
                if (justSelect) {
                    if ("supplier" == type) {
                        // 需要获取供应商详情 拿到默认需求
                        requestSupplierId(supplierId, financeHostId)
                    }
                } else {
                    finish()
                }
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("processFactory", "error:" + meg)
                ToastUtils.showShort(this@EditProcessFactorySupplierCustomActivity, meg.toString())

            }
        })

    }

    /*
       根据供应商id获取供应商详情
    */
    @Throws(JSONException::class)
    private fun requestSupplierId(supplierId: String, financeHostId: String) {
        // Builds a range over the current month: minDate is the DateUtil year-month string plus
        // "-01", and maxDate is the same string plus the month's day count, so a 30-day month ends
        // at "-30".
        val currentYearMonth = DateUtil.getCurrentYearMonth()
        val currentYearMonth1 = DateUtil.getCurrentYearMonth()

        val currentTimeYear = DateUtil.getCurrentTimeYear()
        val currentTimeMonth = DateUtil.getCurrentTimeMonth()

        val yearStr = currentTimeYear
        val yearint = Integer.parseInt(yearStr)
        val monthint = Integer.parseInt(currentTimeMonth)

        val monthDays = DateUtil.getMonthDays(yearint, monthint)


        val minDate = currentYearMonth1 + "-01"
        val maxDate = currentYearMonth + "-" + monthDays


        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("supplierId", supplierId)
        json.put("maxDate", maxDate)//获取某年某月
        json.put("minDate", minDate)//获取某年某月

        // Users with rightCompanyFinanceSale send salesmanId "-1"; all others send their own id.
        if (user.rightCompanyFinanceSale) {
            json.put("salesmanId", "-1")
        } else {
            json.put("salesmanId", user.id)
        }

        json.put("operatorId", user.id)
        // Asks for the first page of 10 rows.
        json.put("page", "1")
        json.put("size", "10")

        Logger.d("detail", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        OkHttpUtil.getInstance().postJson(ApiConfig.requestSupplierDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail", "请求供应详情data:" + data.toString())
                // Parsed only to read result.defaultDemand; the ids and names put into the Intent
                // come from the save response and resultBean.
                val bean = Gson().fromJson<ProcessFactoryDetailBean>(data.toString(), ProcessFactoryDetailBean::class.java)

                val intent = Intent()
                intent.putExtra("supplierId", supplierId)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("supplierName", resultBean!!.supplierName)
                intent.putExtra("supplierAbbreviation", resultBean!!.supplierAbbreviation)
                // defaultDemand is added only when it is non-null and is cast to Serializable for
                // the Intent.
                bean?.result?.defaultDemand?.let {
                    intent.putExtra("defaultDemand", bean.result.defaultDemand as Serializable)

                }

                // The caller receives result code 88 with the supplier id, the finance host id,
                // the names and the default demand if there is one.
                setResult(88, intent)
                finish()

            }

            // On error the screen stays open with the saved record, and the user sees
            // KeyInterface.ERROR.
            override fun onError(meg: String?) {
                Logger.d("detail", "请求供应详情error:" + meg)
                ToastUtils.showShort(this@EditProcessFactorySupplierCustomActivity, KeyInterface.ERROR)
            }
        })
    }


    private fun getData() {
        // With no Intent, type stays "" and resultBean stays null.
        if (intent == null) return
        justSelect = intent.getBooleanExtra("justSelect", false)
        // Each type shows its own set of sections: only customers get the money, copy-WeChat and
        // level rows, and only suppliers get the supplier type row.
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
            if ("factory" == type) {
                moneyLayout.visibility = View.GONE
                addContract.visibility = View.GONE
                supplierTypeLayout.visibility = View.GONE
                weChatLayout.visibility = View.VISIBLE
                copyWeChatLayout.visibility = View.GONE
                customLevelLayout.visibility = View.GONE
                bingSaleLayout.visibility = View.GONE
                tvPeriodTitle.text = "款期属性："

            }
            if ("supplier" == type) {
                moneyLayout.visibility = View.GONE
                addContract.visibility = View.VISIBLE
                supplierTypeLayout.visibility = View.VISIBLE
                weChatLayout.visibility = View.VISIBLE
                copyWeChatLayout.visibility = View.GONE
                customLevelLayout.visibility = View.GONE
                bingSaleLayout.visibility = View.GONE
                tvPeriodTitle.text = "款期属性："
            }
            if ("customer" == type) {
                moneyLayout.visibility = View.VISIBLE
                addContract.visibility = View.VISIBLE
                supplierTypeLayout.visibility = View.GONE
                weChatLayout.visibility = View.GONE
                copyWeChatLayout.visibility = View.VISIBLE
                customLevelLayout.visibility = View.VISIBLE
                tvPeriodTitle.text = "客户款期属性："

                // The salesperson row is shown only to users with rightCustomerManage, matching
                // the check in makeSureEdit.
                if (UserDbService.getInstance(this).user.rightCustomerManage) {
                    bingSaleLayout.visibility = View.VISIBLE
                } else {
                    bingSaleLayout.visibility = View.GONE

                }
            }
        }

        // A "resultBean" extra switches the screen into edit mode.
        if (intent.getSerializableExtra("resultBean") != null) {
            isNew = false
            resultBean = intent.getSerializableExtra("resultBean") as ProcessFactoryDetailBean.ResultBean
            if (resultBean != null) {
                // reShowData fills factoryTypeList, the text fields and the lists from the record
                // before initView builds their adapters.
                reShowData(resultBean!!)
            }

            ToolbarUtil.settoolbar(this, "编辑")

            if ("customer" == type) {

                mainBoxLayout.visibility = View.VISIBLE
                faxLayout.visibility = View.VISIBLE
                if (isNotNull(resultBean?.customerLevel)) {
                    // The stored level is parsed with toInt: level 3 marks indices 0, 1 and 2 as
                    // selected and 3 and 4 as not, five stars in all.
                    for (i in 0..4) {
                        if (i < resultBean!!.customerLevel!!.toInt()) {
                            starList.add(SelectedBean("", true))
                        } else {
                            starList.add(SelectedBean("", false))

                        }
                    }
                } else {
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                }

            }

            // In edit mode a factory's name and abbreviation cannot be changed.
            if ("factory" == type) {
                etProcessFactoryName.isFocusable = false
                etProcessFactoryName.isEnabled = false
                etAbbreviation.isFocusable = false
                etAbbreviation.isEnabled = false
            }

            // The record's demand items are copied into contractList, which then gets whetherShow
            // and edit handling like newly added ones.
            if (resultBean?.demandList != null) {
                contractList.addAll(resultBean!!.demandList)
            }

            // Any priceUnit other than "美元", null included, shows the RMB button as selected.
            if (resultBean?.priceUnit == "美元") {
                btDollar.isSelected = true
                btRMB.isSelected = false
            } else {
                btRMB.isSelected = true
                btDollar.isSelected = false

            }
            // Numbers the next contract after the loaded ones: with 2 loaded it shows "合同资料3".
            updatecontractPosition()
        } else {
            // New records start with the four factory types unselected, in the same order that
            // makeSureEdit reads by index.
            factoryTypeList.add(SelectedBean("原  料"))
            factoryTypeList.add(SelectedBean("织  造"))
            factoryTypeList.add(SelectedBean("染  整"))
            factoryTypeList.add(SelectedBean("后  道"))

            isNew = true
            btRMB.isSelected = true
            resultBean = ProcessFactoryDetailBean.ResultBean()
            btNext.text = "确认添加"
            if ("factory" == type) {

                mainBoxLayout.visibility = View.GONE
                processFactoryTypeLayout.visibility = View.VISIBLE
                ToolbarUtil.settoolbar(this, "添加加工厂")

            }

            if ("supplier" == type) {
                mainBoxLayout.visibility = View.GONE
                processFactoryTypeLayout.visibility = View.GONE
                processFactoryName.text = "供应商名称"
                ToolbarUtil.settoolbar(this, "添加供应商")

            }
            if ("customer" == type) {

                mainBoxLayout.visibility = View.VISIBLE
                faxLayout.visibility = View.VISIBLE
                processFactoryTypeLayout.visibility = View.GONE
                processFactoryName.text = "公司抬头"
                ToolbarUtil.settoolbar(this, "添加客户")

                starList.add(SelectedBean())
                starList.add(SelectedBean())
                starList.add(SelectedBean())
                starList.add(SelectedBean())
                starList.add(SelectedBean())
            }
        }
    }

    private fun reShowData(resultBean: ProcessFactoryDetailBean.ResultBean) {
        Logger.d("test", "resultBean:" + resultBean.toString())
        // Each type is selected if the stored string contains its name, so "原料,染整" selects the
        // first and third.
        if (isNotNull(resultBean.factoryType)) {
            factoryTypeList.add(SelectedBean("原  料", resultBean.factoryType.contains("原料")))
            factoryTypeList.add(SelectedBean("织  造", resultBean.factoryType.contains("织造")))
            factoryTypeList.add(SelectedBean("染  整", resultBean.factoryType.contains("染整")))
            factoryTypeList.add(SelectedBean("后  道", resultBean.factoryType.contains("后道")))
        } else {
            factoryTypeList.add(SelectedBean("原  料"))
            factoryTypeList.add(SelectedBean("织  造"))
            factoryTypeList.add(SelectedBean("染  整"))
            factoryTypeList.add(SelectedBean("后  道"))
        }

        // Kept in supplierLabel so the type picker receives it and makeSureEdit saves it again.
        supplierLabel = resultBean.supplierLabel ?: ""
        tvSupplierType.text = resultBean.supplierLabel

        if ("factory" == type) {

            processFactoryTypeLayout.visibility = View.VISIBLE
            etProcessFactoryName.setText(resultBean.factoryName)
        }

        if ("supplier" == type) {
            processFactoryTypeLayout.visibility = View.GONE
            processFactoryName.text = "供应商名称"
            etProcessFactoryName.setText(resultBean.supplierName)
        }
        if ("customer" == type) {
            processFactoryTypeLayout.visibility = View.GONE
            processFactoryName.text = "公司抬头"
            abbreviation.text = "公司简称"
            etProcessFactoryName.setText(resultBean.companyName)

            salerId = resultBean.senderId ?: ""
            sendUserNames = resultBean.sendUserNames ?: ""
            tvBindSale.text = sendUserNames


        }

        // The three abbreviations are checked in order, so a later non-empty one overwrites an
        // earlier one in the same field.
        if (isNotNull(resultBean.factoryAbbreviation)) etAbbreviation.setText(resultBean.factoryAbbreviation)

        if (isNotNull(resultBean.supplierAbbreviation)) etAbbreviation.setText(resultBean.supplierAbbreviation)

        if (isNotNull(resultBean.companyAbbreviation)) etAbbreviation.setText(resultBean.companyAbbreviation)

        if (isNotNull(resultBean.mainBusiness))
            remark.setText(resultBean.mainBusiness)

        if (isNotNull(resultBean.period)) {
            tvPeriod.text = resultBean.period

            // The period time row and its text are shown only for "欠款", the same rule the period
            // picker applies.
            if ("欠款" == resultBean.period) {
                periodTimeLayout.visibility = View.VISIBLE
                tvPeriodTime.text = resultBean.periodTime

            } else {
                periodTimeLayout.visibility = View.GONE
            }
        }

        if (isNotNull(resultBean.fax)) {
            etFaxMore.setText(resultBean.fax)
        }

        if (isNotNull(resultBean.email)) {
            etMailBox.setText(resultBean.email)
        }

        // Customers keep WeChat as comma-separated numbers split into copyWeChatList; the other
        // kinds show it as one text.
        if (isNotNull(resultBean.weChat)) {
            if ("customer" == type) {
                val split = resultBean.weChat.split(",")
                copyWeChatList.addAll(split)
            } else {
                etWeChat.setText(resultBean.weChat)

            }

        }

        if (isNotNull(resultBean.remark)) {
            etRemark.setText(resultBean.remark)
        }

        // Company and image strings are split on commas into their lists, which makeSureEdit joins
        // again when saving.
        if (isNotNull(resultBean.associatedCompany)) {
            val split = resultBean.associatedCompany.split(",")
            relationCompanyList.addAll(split)
        }

        if (isNotNull(resultBean.image)) {
            val split = resultBean.image.split(",")
            imgList.addAll(split)
        }

        // Replaces the starting blank row with the loaded addresses.
        if (resultBean.addressList != null) {
            addressList.clear()

            addressList.addAll(resultBean.addressList)
        }

    }

    /*
        判断客户是否可以添加
     */
    private fun requestWhetherCanAdd() {
        // A blank name shows a toast and sends no request, leaving customerWhetherCanAdd
        // unchanged.
        if (etProcessFactoryName.text.toString().trim() == "") {
            toast("请先输入公司抬头")
            return
        }

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("companyName", etProcessFactoryName.text.toString().trim())
        // The record's customerId from resultBean is sent along with the company name.
        json.put("customerId", resultBean?.customerId)

        Logger.d("test", "判断是否可以添加客户json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherCanAdd, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "判断是否可以添加客户data:" + data.toString())
                // A missing or null key leaves saving allowed, as in the else branch.
                if (!data.isNull("customerWhetherCanAdd")) {
                    // Any value other than "1" blocks the next makeSureEdit until a later check
                    // returns "1".
                    customerWhetherCanAdd = data.optString("customerWhetherCanAdd")
                    if (customerWhetherCanAdd != "1") {
                        toast("客户信息已存在")
                    }
                } else {
                    customerWhetherCanAdd = "1"
                }
            }

            // On error customerWhetherCanAdd keeps its previous value.
            override fun onError(meg: String?) {
                Logger.d("test", "判断是否可以添加客户error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Holds the label chosen in the supplier type picker or loaded by reShowData; it is saved only
     * while the supplier type row is visible.
     */
    private var supplierLabel = ""

    /**
     * The choice "欠款" shows the period time row; "现结" hides it.
     */
    var periodList = mutableListOf<String>("欠款", "现结")

    var periodTimeList = mutableListOf<String>("15天", "30天", "45天", "60天", "90天", "120天", "半年", "一年")

    /**
     * Starts with one blank row so a new form shows one address to fill.
     */
    var addressList = mutableListOf(AddressListBean())

    /**
     * -1 means no address row has asked for a contact, and a returned person is then ignored.
     */
    var contractPosition = -1


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every branch needs both the matching request code and the matching result code; a null
        // data returns early.
        if (requestCode == 3333 && resultCode == 3333) {
            if (data == null) return
            supplierLabel = data.getStringExtra("supplierLabel") ?: ""
            tvSupplierType.text = supplierLabel
        }

        if (requestCode == 34 && resultCode == 34) {
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") != null) {
                val stringArrayListExtra = data.getStringArrayListExtra("pictureList")
                // Returned pictures are appended after any images already in the list.
                imgList.addAll(stringArrayListExtra)
                rvImg.adapter.notifyDataSetChanged()
            }
        }

        if (requestCode == REQUEST_PHONE_NUMBER
                && RESULT_CODE_PHONE_NUMBER == resultCode) {
            if (data == null) return
          if (data.getSerializableExtra("person") != null) {
              val person = data.getSerializableExtra("person") as Person
              if (contractPosition != -1) {
                  // The picked person becomes the row's current contact, with null name or phone
                  // stored as "".
                  addressList[contractPosition].currentName = person.name?:""
                  addressList[contractPosition].currentPhone = person.phone?:""
                  AddressAdapter?.notifyDataSetChanged()
                  addressList.forEach {
                      Logger.d("test", "item.address:" + it.address)
                  }
              }
          }

        }

        if (requestCode == 6677 && resultCode == 101) {
            if (data == null) return
            // The salesperson's name and id are kept for makeSureEdit and shown in tvBindSale.
            sendUserNames = data.getStringExtra("salerName")
            salerId = data.getStringExtra("salerId")
            tvBindSale.text = sendUserNames
        }


    }

    /**
     * -1 means the contract form adds a new contract; any other value is the index of the contract
     * being edited.
     */
    var currentEditContract = -1

    /**
     * Starts as "1" so that factories, suppliers and not-yet-checked customers can be saved.
     */
    private var customerWhetherCanAdd = "1"

    /**
     * Carries the whetherShow flag of an edited contract from tvAddContractMsg into
     * addContractMsg, which sets it back to "0".
     */
    var whetherShow = "0"

    /**
     * Holds the contract items shown in rvContract; makeSureEdit sends it as demandList.
     */
    var contractList = mutableListOf<ContractHistoryDTO>()
    /**
     * Province, city and area of the contract being entered, set by the address dialog or by
     * clicking a contract and read by addContractMsg.
     */
    var province = ""
    var city = ""
    var area = ""

    /**
     * Five stars for customers, filled by getData; makeSureEdit counts the selected ones as the
     * customer level.
     */
    private var starList: MutableList<SelectedBean> = mutableListOf()

    /**
     * Salesperson id and names, loaded by reShowData or picked through request 6677; makeSureEdit
     * uses them only for users with rightCustomerManage.
     */
    private var salerId = ""
    private var sendUserNames = ""

}
