/*
 * Creates, edits or shows one follow-up record for a customer: salesperson, date, number, remark,
 * photos, a star level and an optional linked quotation. Intent extras set the starting mode and
 * ids. onCreate then either loads an existing record by quotationProcessId, filling fields and
 * stars before re-applying the mode, or seeds five stars from customerLevel. updateStatusType
 * turns the mode into title, buttons and enabled inputs. Saving posts all fields as JSON and
 * deleting posts only the id; both close the screen on success, and picker screens report back
 * through onActivityResult.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.followup

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.home.scan_price.ScanPriceTableActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.OfferRecordDetailActivity
import com.talvanix.supersend.adapter.StarEvaluateAdapter
import com.talvanix.supersend.bean.FollowUpRecordDetailBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ImagePickerView
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_edit_follow_up.*
import org.json.JSONObject

//新增跟进 编辑跟进
class AddEditFollowUpActivity : BaseActivity() {
    /**
     * Number of stars pre-selected when no existing record is loaded; read from the intent,
     * default 0.
     */
    private var customerLevel = 0 //客户等级
    private var mStarEvaluateAdapter: StarEvaluateAdapter? = null
    /**
     * Backing list handed to StarEvaluateAdapter; it is changed in place and the adapter notified.
     * The saved level is the count of its selected entries.
     */
    private var starList: MutableList<SelectedBean> = arrayListOf()

    private var hostId = ""
    private var hostName = ""
    private var hostAbbreviation = ""

    private var salerName = "" //业务名称
    private var salerId = "" //业务id

    /**
     * Filled from a loaded record or from the quotation picker (request 3333); an empty value is
     * sent as-is on save.
     */
    private var quotationId = ""
    private var quotationNo = ""
    private var priceUnit = ""
    private var quotationProcessId = ""
    /**
     * Also changes at runtime: the 编辑 action moves mode 3 to 2.
     */
    private var statusType = 1 //类型 1新增  2编辑 3跟进详情

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_follow_up)
        initData()
        initView()
        // A non-empty id means an existing record, so the stars are filled in the network callback
        // instead of here.
        if (quotationProcessId != "") {
            requestDetail()
        } else {
            // Example: customerLevel 3 gives entries 0-2 selected and 3-4 unselected, five entries
            // for any level from 0 to 5.
            for (i in 0 until customerLevel) {
                starList.add(SelectedBean("", true))
            }
            for (i in customerLevel until 5) {
                starList.add(SelectedBean())
            }
            // Goes through the adapter that initView set on rvStar, so initView must run before
            // this line.
            rvStar.adapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        if (intent == null) return
        // Missing extras fall back to mode 1, empty ids, price unit 人民币 and level 0.
        statusType = intent.getIntExtra("statusType", 1)
        hostId = intent.getStringExtra("hostId") ?: ""
        hostName = intent.getStringExtra("hostName") ?: ""
        hostAbbreviation = intent.getStringExtra("hostAbbreviation") ?: ""
        priceUnit = intent.getStringExtra("priceUnit") ?: "人民币"
        quotationProcessId = intent.getStringExtra("quotationProcessId") ?: ""
        customerLevel = intent.getIntExtra("customerLevel", 0)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Caps the photo picker at 20 images.
        imagePickerView.setMaxLimit(20)
        val context = this
        // The logged-in user is the default salesperson; a loaded record or the salesperson picker
        // can replace it later.
        val loginUser = UserDbService.getInstance(context).user
        salerId = loginUser.id.toString()
        salerName = loginUser.name
        tvSaler.text = salerName
        rvStar.layoutManager = NoScrollLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mStarEvaluateAdapter = StarEvaluateAdapter(context, starList)
        rvStar.adapter = mStarEvaluateAdapter
        tvTime.text = DateUtil.getCurrentTime()
        selectTimeLayout.click {
            getTimePicker(this, tvTime)?.show()
        }
        tvCustomer.text = hostName
        // Applies the intent's mode now; requestDetail calls this again after loading, so the
        // final state follows the record.
        updateStatusType()
        // Request code 34 pairs with the branch in onActivityResult that also needs result code
        // 101.
        selectSaleLayout.click {
            val intent = Intent(this, SelectSalerActivity::class.java)
            intent.putExtra("customerId", hostId)
            startActivityForResult(intent, 34)
        }
        selectOfferOrder.click {
            // In view mode the linked quotation is only opened for reading; otherwise the list
            // opens in select mode and returns the choice under request code 3333.
            if (statusType == 3) {
                val intent = Intent(this, ScanPriceTableActivity::class.java)
                intent.putExtra("quotationId", quotationId)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("hostId", hostId)
                startActivity(intent)
            } else {
                val intent = Intent(this, OfferRecordDetailActivity::class.java)
                intent.putExtra("type", "select")
                intent.putExtra("hostId", hostId)
                intent.putExtra("hostType", "1")
                startActivityForResult(intent, 3333)
            }
        }
        // The same view deletes in mode 2 and switches to editing in mode 3, chosen by the label
        // that updateStatusType gave it.
        tvExecute.click {
            if (tvExecute.text.toString() == "删除") {
                requestDelete()
            } else if (tvExecute.text.toString() == "编辑") {
                // Moving to mode 2 re-enables the inputs and, through showAllView, shows sections
                // that requestDetail hid for empty fields.
                statusType = 2
                updateStatusType()
            }
        }
        btNext.text = "保存"
        btNext.click {
            commitData()
        }
    }

    /**
     * Maps statusType to toolbar title, visibility of the action and save buttons, photo and star
     * editability, and input locking. Modes 1 and 2 also show every optional section. Any other
     * value changes no title or buttons and leaves inputs enabled.
     */
    private fun updateStatusType() {
        when (statusType) {
            1 -> {
                ToolbarUtil.settoolbar(this, "新建跟进")
                tvExecute.visibility = View.GONE
                AllButtonNext.visibility = View.VISIBLE
                imagePickerView.setIsEditPhoto(true)
                mStarEvaluateAdapter?.setEditable(true)
                showAllView()
            }
            2 -> {
                ToolbarUtil.settoolbar(this, "编辑跟进")
                tvExecute.visibility = View.VISIBLE
                AllButtonNext.visibility = View.VISIBLE
                tvExecute.text = "删除"
                imagePickerView.setIsEditPhoto(true)
                mStarEvaluateAdapter?.setEditable(true)
                showAllView()
            }
            3 -> {
                ToolbarUtil.settoolbar(this, "跟进详情")
                tvExecute.visibility = View.VISIBLE
                AllButtonNext.visibility = View.GONE
                tvExecute.text = "编辑"
                imagePickerView.setIsEditPhoto(false)
                mStarEvaluateAdapter?.setEditable(false)
            }
        }
        // Only mode 3 locks input; the customer row, number, time, salesperson and remark are
        // disabled so they take neither taps nor focus.
        if (statusType == 3) {
            setViewNoFocusable(selectCustomerLayout)
            setViewNoFocusable(etFollowUpNo)
            setViewNoFocusable(selectTimeLayout)
            setViewNoFocusable(selectSaleLayout)
            setViewNoFocusable(etRemark)
        } else {
            setViewHaveFocusable(selectCustomerLayout)
            setViewHaveFocusable(etFollowUpNo)
            setViewHaveFocusable(selectTimeLayout)
            setViewHaveFocusable(selectSaleLayout)
            setViewHaveFocusable(etRemark)
        }
    }

    /**
     * Reverses the GONE states that requestDetail sets for empty fields, so they can be filled in
     * while editing.
     */
    private fun showAllView() {
        followUpNoLayout.visibility = View.VISIBLE
        remarkLayout.visibility = View.VISIBLE
        photoTitle.visibility = View.VISIBLE
        rvUpLoadImg.visibility = View.VISIBLE
        selectOfferOrder.visibility = View.VISIBLE
        customLevelLayout.visibility = View.VISIBLE
    }

    /**
     * Sets all four flags so the view neither focuses nor reacts to clicks; setViewHaveFocusable
     * restores the same four.
     */
    private fun setViewNoFocusable(view: View) {
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.isEnabled = false
        view.isClickable = false
    }

    private fun setViewHaveFocusable(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.isEnabled = true
        view.isClickable = true
    }

    private fun commitData() {
        // A false result from checkEmpty stops the save; each call passes the message for its own
        // field.
        if (!tvCustomer.checkEmpty("客户不能为空")) return
        if (!tvSaler.checkEmpty("业务不能为空")) return
        val loginUser = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", loginUser.baseToken)
        json.put("companyId", loginUser.companyId)
        json.put("operatorId", loginUser.id)
        json.put("hostName", hostName)
        json.put("hostAbbreviation", hostAbbreviation)
        json.put("hostId", hostId)
        json.put("hostType", "1")
        json.put("salesmanName", salerName)
        // A single id is sent under the plural key.
        json.put("salesmanIds", salerId)
        // An empty id asks for a new record; the success toast below tells the two cases apart
        // with the same test.
        json.put("quotationProcessId", quotationProcessId)
        json.put("quotationId", quotationId)
        json.put("quotationNo", quotationNo)
        json.put("processDate", tvTime.text.toString().trim())
        json.put("processNo", etFollowUpNo.text.toString().trim())
        json.put("content", etRemark.text.toString().trim())
        json.put("image", imagePickerView.getImgStr())
        // Example: three selected stars save customerLevel 3; none selected saves 0.
        json.put("customerLevel", starList.count { it.isSelected }) //星级

        // the token is left out of the log
        Logger.d("test", "提交数据json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        // The screen closes only on success; on error it stays open with what was entered.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveQuotationProcess, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "提交数据data:" + data.toString())
                if (quotationProcessId == "") {
                    toast("添加成功")
                } else {
                    toast("编辑成功")
                }
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "提交数据error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    //请求跟进详情并更新界面
    private fun requestDetail() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("quotationProcessId", quotationProcessId)
        // the token is left out of the log
        Logger.d("test", "请求详情json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFollowUpDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求详情data:" + data.toString())
                // The whole response is parsed into FollowUpRecordDetailBean, and its result is
                // read field by field with empty-string fallbacks.
                val followUpRecordDetailBean = Gson().fromJson(data.toString(), FollowUpRecordDetailBean::class.java)
                val result = followUpRecordDetailBean.result
                quotationId = result.quotationId ?: ""
                hostName = result.hostName ?: ""
                hostId = result.hostId ?: ""
                hostAbbreviation = result.hostAbbreviation ?: ""
                // Here the customer row shows the abbreviation, while a customer returned under
                // request code 1145 shows the full name.
                tvCustomer?.text = hostAbbreviation
                if (isNotNull(result.processNo)) {
                    etFollowUpNo?.setText(result.processNo ?: "")
                    followUpNoLayout.visibility = View.VISIBLE
                } else {
                    followUpNoLayout.visibility = View.GONE
                }
                // The record's updateTime is formatted by DateUtil.TimeYMD; without it the current
                // time is shown.
                tvTime?.text = if (isNotNull(result.updateTime)) DateUtil.TimeYMD(result.updateTime) else DateUtil.getCurrentTime()
                salerId = result.salesmanIds ?: ""
                salerName = result.salesmanName ?: ""
                tvSaler?.text = salerName
                if (isNotNull(result.content)) {
                    etRemark?.setText(result.content)
                    remarkLayout.visibility = View.VISIBLE
                } else {
                    remarkLayout.visibility = View.GONE
                }
                if (isNotNull(result.image)) {
                    photoTitle.visibility = View.VISIBLE
                    rvUpLoadImg.visibility = View.VISIBLE
                    imagePickerView.reShowImg(result.image)
                } else {
                    photoTitle.visibility = View.GONE
                    rvUpLoadImg.visibility = View.GONE
                }
                quotationId = result.quotationId ?: ""
                quotationNo = result.quotationNo ?: ""
                if (isNotNull(quotationNo)) {
                    selectOfferOrder.visibility = View.VISIBLE
                    tvFollowUpOffer?.text = quotationNo
                } else {
                    selectOfferOrder.visibility = View.GONE
                }
                // Example: customerLevel "2" marks entries 0 and 1 selected and 2-4 unselected; a
                // missing or "0" level adds five unselected entries and hides the row.
                if (isNotNull(result.customerLevel) && result.customerLevel != "0") {
                    for (i in 0 until 5) {
                        if (i < result.customerLevel!!.toInt()) {//选中
                            starList.add(SelectedBean("", true))
                        } else {
                            starList.add(SelectedBean("", false))
                        }
                    }
                    customLevelLayout.visibility = View.VISIBLE
                } else {
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                    starList.add(SelectedBean())
                    customLevelLayout.visibility = View.GONE
                }
                rvStar?.adapter?.notifyDataSetChanged()
                // Runs last because modes 1 and 2 show every section again, while mode 3 keeps the
                // sections hidden above.
                updateStatusType()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求详情error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    //请求删除跟进
    private fun requestDelete() {
        // Nothing is sent for a record that has no id yet.
        if (quotationProcessId == "") return
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("quotationProcessId", quotationProcessId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteProcess, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求删除跟进data:" + data.toString())
                toast("删除成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求删除跟进error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result first goes to both image handlers with the raw request and result codes,
        // before the specific codes below are checked.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
        imagePickerView.selectImgCallBack(requestCode, resultCode, data)
        // Request and result codes must both match; a null data intent ends handling here and
        // skips the later branches.
        if (requestCode == 1145 && resultCode == 1145) {
            if (data == null) return
            hostId = data.getStringExtra("customerId") ?: ""
            hostName = data.getStringExtra("companyName") ?: ""
            tvCustomer.text = hostName
        }
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) return
            salerName = data.getStringExtra("salerName")
            salerId = data.getStringExtra("salerId")
            tvSaler.text = salerName
        }
        // Unlike the branches above, a null data intent clears both quotation fields instead of
        // returning.
        if (requestCode == 3333 && resultCode == 3333) {
            quotationId = data?.getStringExtra("quotationId") ?: ""
            quotationNo = data?.getStringExtra("quotationNo") ?: ""
            tvFollowUpOffer.text = quotationNo
        }
    }
}
