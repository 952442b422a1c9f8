package com.talvanix.supersend.activity.view.sample

import android.view.View
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ToastUtils

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    private val factoryList = ArrayList<FactoryListBean>()
    /**
     * -1 means the form adds a new factory. Any other value is the index in factoryList of the
     * entry being edited.
     */
    private var editCompanyPosition = -1

    /**
     * 更多弹出
     */
    private fun setShowMoreMsg(flag: Boolean) {
        // True shows the extra fields and hides the "more" button. False does the reverse.
        if (flag) {
            guigeLayout.visibility = View.VISIBLE
            widthRangeLayout.visibility = View.VISIBLE
            gramsRangeLayout.visibility = View.VISIBLE
            customizedClassification.visibility = View.VISIBLE
            openRemarkLayout.visibility = View.VISIBLE
            shippingMallLayout.visibility = View.VISIBLE
            moreMsgLayout.visibility = View.VISIBLE
            btEditMore.visibility = View.GONE
        } else {
            guigeLayout.visibility = View.GONE
            widthRangeLayout.visibility = View.GONE
            gramsRangeLayout.visibility = View.GONE
            customizedClassification.visibility = View.GONE
            openRemarkLayout.visibility = View.GONE
            shippingMallLayout.visibility = View.GONE
            moreMsgLayout.visibility = View.GONE
            btEditMore.visibility = View.VISIBLE
        }
    }

    var commitBean: AddNewSampleBean? = null

    private fun executeAddCompany() {
        // Saving needs both a picked factory and a non-empty factory name.
        if (selectedFactory == null || tvCompany.text.toString() == "") {
            ToastUtils.showShort(this, "请先选择加工厂")
            return
        }
        val factoryBean = FactoryListBean()
        factoryBean.factoryName = tvCompany.text.toString().trim()
        factoryBean.contactsShow = etContract_factory.text.toString().trim()
        factoryBean.factoryContacts = etContract_factory.text.toString().trim()
        factoryBean.contractor = etContract_factory.text.toString().trim()
        factoryBean.tel = etPhone_factory.text.toString().trim()
        factoryBean.phoneShow = etPhone_factory.text.toString().trim()
        factoryBean.price = etTaxPrice_factory.text.toString().trim()
        // 判断是公斤还是米
        when {
            // "公斤" is checked before "米", so a label containing both counts as kilograms. Any
            // other label falls back to "码".
            tvPriceUnitFactory.text.toString().trim().contains("公斤") -> factoryBean.factoryUnit = "公斤"
            tvPriceUnitFactory.text.toString().trim().contains("米") -> factoryBean.factoryUnit = "米"
            else -> factoryBean.factoryUnit = "码"
        }


        if (isNotNull(selectedFactory?.factoryId)) {
            factoryBean.factoryId = selectedFactory?.factoryId ?: ""
        }
        if (isNotNull(selectedFactory?.factoryCompanyId)) {
            factoryBean.factoryCompanyId = selectedFactory?.factoryCompanyId
        }

        // Any label containing "不" stores "0" for whetherIncludeTax. Every other label stores "1".
        if (tvTaxPrice_factory.text.toString().trim().contains("不")) {
            factoryBean.whetherIncludeTax = "0"
        } else {
            factoryBean.whetherIncludeTax = "1"
        }

        if (editCompanyPosition == -1) {
            factoryList.add(factoryBean)
            rvCompany.adapter!!.notifyDataSetChanged()
            ToastUtils.showShort(this@AddNewSampleActivity, "新增成功")
        } else {
            // Replacing at the same index keeps the edited factory in its place in the list, and
            // resetting to -1 below makes the next save append again.
            factoryList.removeAt(editCompanyPosition)
            factoryList.add(editCompanyPosition, factoryBean)
            rvCompany.adapter!!.notifyDataSetChanged()
            tvAddFactory.text = "+ 添加加工厂"
            editCompanyPosition = -1
            ToastUtils.showShort(this@AddNewSampleActivity, "编辑成功")
        }

        tvCompany.text = ""
        etContract_factory.setText("")
        etPhone_factory.setText("")
        etTaxPrice_factory.setText("")

    }

    private var selectedFactory: FactoryListBean? = null

    override fun getSampleProductNoSucceed(result: String?) {
        // Without a sampleId the result is only a hint. With one, it becomes the field's text.
        if (!isNotNull(commitBean?.sampleId)) {
            etNo.hint = result ?: ""
        } else {
            etNo.setText(result ?: "")
        }

    }
}
