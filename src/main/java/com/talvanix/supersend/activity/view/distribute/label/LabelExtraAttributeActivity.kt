/*
 * Lets the user fill in shipment label attributes for a list of products and sends the edited list
 * back to the screen that opened it. getData reads the products, the label definition, a mode
 * string and a size from the launching intent before initView runs. initView shows only the form
 * rows whose keys appear in the label's chosen tag items, titles them in the label's language, and
 * prefills them from the first product. It then gives the same product list to the adapter.
 * saveDate validates the visible rows, copies the form into every product, checks the
 * product-level attributes, and returns the list with result code 5678.
 */
package com.talvanix.supersend.activity.view.distribute.label

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.LabelMsgProductAdapter
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.bean.CustomerLabelBean.ChooseTagItemsListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_label_extra_attribute.*

import java.io.Serializable

class LabelExtraAttributeActivity : BaseActivity() {
    /**
     * Null when the intent has no "bean" extra; initView then leaves every optional attribute row
     * hidden.
     */
    private var customerLabelBean: CustomerLabelBean? = null
    /**
     * Only read from the intent and forwarded to the adapter; defaults to 0.
     */
    private var oldProductSize = 0
    /**
     * Never reassigned here, so the adapter always receives an empty string.
     */
    private var tagName = ""
    /**
     * The same instance is shown by the adapter, filled in by saveDate and returned in the result
     * intent.
     */
    private var productList: MutableList<ProductItemListBean> = mutableListOf()
    /**
     * Compared against the "fromType" extra; only FROM_TYPE_ADD_NUMBER changes behaviour in this
     * class, by locking the prefilled fields.
     */
    val FROM_TYPE_SHIPMENT = "FROM_TYPE_SHIPMENT"
    val FROM_TYPE_ADD_NUMBER = "FROM_TYPE_ADD_NUMBER"
    /**
     * Stays FROM_TYPE_SHIPMENT when the intent carries no "fromType" extra.
     */
    private var fromType = FROM_TYPE_SHIPMENT
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_extra_attribute)
        getData()
        initView()
    }

    /**
     * Each extra is read only when present, so any missing one leaves its field at the default
     * declared above; the list and bean casts are unchecked.
     */
    private fun getData() {
        if (intent == null) {
            return
        }

        if (intent.getSerializableExtra("list") != null) {
            productList =
                intent.getSerializableExtra("list") as MutableList<ProductItemListBean>
            Logger.d("test", "productList:" + productList.size)
        }
        if (intent.getSerializableExtra("bean") != null) {
            customerLabelBean =
                intent.getSerializableExtra("bean") as CustomerLabelBean
        }
        if (intent.getStringExtra("fromType") != null) {
            fromType = intent.getStringExtra("fromType")
        }
        // getIntExtra returns 0 when the key is absent.
        oldProductSize = intent.getIntExtra("oldProductSize", 0)
    }

    /**
     * Only the title and hint change; the field's value is left untouched. Example: tagLang "英文"
     * with english "COLOR" gives title "COLOR" and hint "Please enter COLOR".
     */
    private fun updateTips(
        tvTitle: TextView,
        etContent: EditText,
        item: ChooseTagItemsListBean
    ) {
        // Title and hint follow the label language: Chinese, English or custom
        when (customerLabelBean!!.tagLang) {
            "中文" -> if (isNotNull(item.chinese)) {
                tvTitle.text = item.chinese
                etContent.hint = "请输入${item.chinese}"
                Logger.d(
                    "chinese",
                    "correspondAttributes:" + item.correspondAttributes + "   title:" + item.chinese
                )
            } else {
                // In this fallback, and in the one for custom labels, the hint keeps its layout
                // default. For English with an empty name, or for any other tagLang, the title is
                // not changed at all.
                tvTitle.text = item.attributesName
            }
            "英文" -> if (isNotNull(item.english)) {
                tvTitle.text = item.english
                etContent.hint = "Please enter ${item.english}"
            }
            "自定义" -> if (isNotNull(item.customize)) {
                tvTitle.text = item.customize
                etContent.hint = "请输入${item.customize}"
            }else{
                tvTitle.text = item.attributesName
            }

        }

        // Logs the title actually shown, so it also covers the fallback cases.
        Logger.d(
            "test",
            "correspondAttributes:" + item.correspondAttributes + "   title:" + tvTitle.text.toString()
        )
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "标签信息")
        // The current time is a default; the first product's tagDate replaces it further down when
        // set.
        findViewById<EditText>(R.id.etDate).setText(DateUtil.getCurrentTime())
        // Every optional row starts hidden, and only rows named by the label's tag items are shown
        // again. Visibility later decides which fields saveDate requires.
        consigneeLayout.visibility = View.GONE
        addressLayout.visibility = View.GONE
        factoryLayout.visibility = View.GONE
        originLayout.visibility = View.GONE
        selectTimeLayout.visibility = View.GONE
        companyLayout.visibility = View.GONE
        ponoLayout.visibility = View.GONE
        // orderNoLayout is hidden here and no branch below makes it visible.
        orderNoLayout.visibility = View.GONE


        baleLayout.visibility = View.GONE
        if (customerLabelBean != null) {
            for (item in customerLabelBean!!.chooseTagItemsList) {
                // A null key becomes the string "null" after toString, which matches no case and
                // so shows nothing.
                when (item.correspondAttributes?.trim().toString()) {
                    "tagRecipientCustomerName" -> {
                        consigneeLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.Consignee)
                        val etContent = findViewById<EditText>(R.id.etConsignee)
                        updateTips(tv, etContent, item)
                    }
                    "tagRecipientAddress" -> {
                        addressLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.ADDRESS)
                        val etContent = findViewById<EditText>(R.id.etAddress)
                        updateTips(tv, etContent, item)
                    }
                    "tagGarmentFactory" -> {
                        factoryLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.FACTORY)
                        val etContent = findViewById<EditText>(R.id.etFactory)
                        updateTips(tv, etContent, item)
                    }
                    "tagOriginalSite" -> {
                        originLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.ORIGIN)
                        val etContent = findViewById<EditText>(R.id.etOrigin)
                        updateTips(tv, etContent, item)
                    }
                    "tagDate" -> {
                        selectTimeLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.tvDate1)
                        val etContent = findViewById<EditText>(R.id.etDate)
                        updateTips(tv, etContent, item)
                    }
                    "tagCompanyName" -> {
                        companyLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.company)
                        val etContent = findViewById<EditText>(R.id.etCompany)
                        updateTips(tv, etContent, item)
                    }
                    "tagOrderNo" -> {
                        ponoLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.pono)
                        val etContent = findViewById<EditText>(R.id.etPono)
                        updateTips(tv, etContent, item)
                    }

                    "tagPackageNo" -> {
                        baleLayout.visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.bale)
                        val etContent = findViewById<EditText>(R.id.etBale)
                        updateTips(tv, etContent, item)
                    }
                    else -> {
                    }
                }

            }
        }



        // Prefill uses only the first product, and it fills fields whether or not their row is
        // visible.
        if (productList.size > 0) {
            val bean = productList[0]
            if (isNotNull(bean.tagRecipientCustomerName)) {
                etConsignee.setText(bean.tagRecipientCustomerName)
            }
            if (isNotNull(bean.tagRecipientAddress)) {
                etAddress.setText(bean.tagRecipientAddress)
            }
            if (isNotNull(bean.tagGarmentFactory)) {
                etFactory.setText(bean.tagGarmentFactory)
            }
            if (isNotNull(bean.tagOriginalSite)) {
                etOrigin.setText(bean.tagOriginalSite)
            }
            if (isNotNull(bean.tagDate)) {
                etDate.setText(bean.tagDate)
            }
        }
        // These three fields follow the same first-product prefill, each with its own size check.
        if (productList.size > 0 && isNotNull(productList[0].tagOrderNo)) {
            etPono.setText(productList[0].tagOrderNo)

        }

        if (productList.size > 0 && isNotNull(productList[0].tagPackageNo)) {
            etBale.setText(productList[0].tagPackageNo)
        }

        if (productList.size > 0 && isNotNull(productList[0].tagCompanyName)) {
            etCompany.setText(productList[0].tagCompanyName)
        }
        // A layout manager with its own scrolling disabled; the list scrolls with the surrounding
        // page.
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter gets the same productList instance, so values it edits are the ones saveDate
        // validates and returns.
        recyclerView.adapter =
            LabelMsgProductAdapter(this, productList, tagName, customerLabelBean, fromType, oldProductSize)

        // Both the date row and the date field open the picker, which writes into etDate.
        selectTimeLayout.click {
            getTimePicker(this, etDate)?.show()
        }
        etDate.click {
            getTimePicker(this, etDate)?.show()
        }
        btSave.click {
            saveDate()
        }

        // Runs after the listeners are set, so the row's picker listener is removed. etDate keeps
        // its own click listener, and etOrigin and etDate are not locked.
        if (fromType == FROM_TYPE_ADD_NUMBER) {
            selectTimeLayout.setOnClickListener(null)
            setEditTextNoFocuse(etConsignee)
            setEditTextNoFocuse(etAddress)
            setEditTextNoFocuse(etFactory)
            setEditTextNoFocuse(etCompany)
            setEditTextNoFocuse(etPono)
            setEditTextNoFocuse(etBale)

        }
    }

    /**
     * Turning off focus, touch focus, enabled state and clicks together stops both typing and
     * tapping into the field.
     */
    private fun setEditTextNoFocuse(et: EditText) {
        et.isFocusable = false
        et.isFocusableInTouchMode = false
        et.isEnabled = false
        et.isClickable = false
    }

    /**
     * Validation sits inside the per-product loop, so the form checks repeat for each product. Any
     * failing check returns without a result, while products handled earlier keep their new
     * values. An empty list skips every check and returns at once.
     */
    private fun saveDate() {
        for (bean in productList) {
            if (consigneeLayout.visibility == View.VISIBLE) {
                // A false result from checkEmpty for a visible row stops the whole save.
                if (!checkEmpty(etConsignee, "consignee can not be empty")) {
                    return
                }
            }
            if (addressLayout.visibility == View.VISIBLE) {
                if (!checkEmpty(etAddress, "address can not be empty")) {
                    return
                }
            }
            if (factoryLayout.visibility == View.VISIBLE) {
                if (!checkEmpty(
                        etFactory,
                        "factory can not be empty"
                    )
                ) {
                    return
                }
            }
            if (originLayout.visibility == View.VISIBLE) {
                if (!checkEmpty(etOrigin, "origin can not be empty")) {
                    return
                }
            }
            if (selectTimeLayout.visibility == View.VISIBLE) {
                if (!checkEmpty(etDate, "date can not be empty")) {
                    return
                }
            }

            // Every product receives the same form values, including those from hidden rows, which
            // hold their prefilled or empty text.
            bean.tagRecipientCustomerName = etConsignee.text.toString().trim()
            bean.tagRecipientAddress = etAddress.text.toString().trim()
            bean.tagGarmentFactory = etFactory.text.toString().trim()
            // Set to "1" on every product regardless of input.
            bean.whetherDomestic = "1"
            bean.tagOriginalSite = etOrigin.text.toString().trim()
            bean.tagDate = etDate.text.toString().trim()

            // Company, PO number and bale are checked only after the earlier fields are already
            // written to this product. A failure here leaves the product partly updated.
            if (companyLayout.visibility == View.VISIBLE) {
                if (!checkEmpty(etCompany, "company can not be empty")) {
                    return
                }
            }
            bean.tagCompanyName = etCompany.text.toString().trim()

            if (ponoLayout.visibility == View.VISIBLE) {
                if (!checkEmpty(etPono, "po no can not be empty")) {
                    return
                }
            }
            bean.tagOrderNo = etPono.text.toString().trim()
            if (baleLayout.visibility == View.VISIBLE) {
                if (!checkEmpty(etBale, "bale can not be empty")) {
                    return
                }
            }
            bean.tagPackageNo = etBale.text.toString().trim()
                //判断是否有匹配bean不为空的情况
                var beanCount = 1
                // These attributes have no field on this form, so they must already be set on each
                // product, for example through the shared list the adapter shows.
                for (item in customerLabelBean!!.chooseTagItemsList) {
                    when (item.correspondAttributes?.trim().toString()) {
                        "tagIngredient" -> {
                            if (!isNotNull(bean.tagIngredient)) {
                                toast("tagIngredient成分不能为空")
                                beanCount = 0
                            }
                        }
                        "tagColorNo" -> {
                            if (!isNotNull(bean.tagColorNo)) {
                                toast("COL#颜色不能为空")
                                beanCount = 0
                            }
                        }
                        "tagProductNo" -> {
                            if (!isNotNull(bean.tagProductNo)) {
                                toast("ITEM产品编号不能为空")
                                beanCount = 0
                            }
                        }
                        "tagStyleNo" -> {
                            if (!isNotNull(bean.tagStyleNo)) {
                                toast("STYLE NO款号不能为空")
                                beanCount = 0
                            }
                        }
                    }
                }
                if (beanCount == 0) {
                    return
                }

        }

        Logger.d("test", "productList:" + Gson().toJson(productList).toString())
        val intent = Intent()
        // The list is put into the result as a Serializable, so the caller gets the edited
        // products, not the ones it sent.
        intent.putExtra("list", productList as Serializable)
        intent.putExtra("customerLabelBean", customerLabelBean as Serializable?)
        // Callers recognise this result by the code 5678 and read the "list" and
        // "customerLabelBean" extras.
        setResult(5678, intent)
        finish()
    }
}
