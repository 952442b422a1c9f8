package com.talvanix.supersend.activity.view.mall

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Bar
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.BaseView
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/**
 * Drives a four-page form through currentPage: company basics (0), legal person (1), settlement
 * (2) and account confirmation (3). Each page has its own ScrollView and its own checkData method.
 */
class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {

    /*当前Page*/
    private var currentPage = 0
    /*打开测试检验数据*/
    private val openCheckDataTest = false

    /*检验状态*/
    private var reviewStatus: String? = null
    /*更改当前Page界面展示*/
    private fun updateViewByCurrentPage() {
        Logger.d("test", "updateViewByCurrentPage  currentPage:$currentPage ")
        // All four pages are hidden first so exactly one is visible afterwards. If currentPage is
        // outside 0..3, every page stays hidden and the button and title keep their previous text.
        findViewById<ScrollView>(R.id.rootLayout0).visibility = View.GONE
        findViewById<ScrollView>(R.id.rootLayout1).visibility = View.GONE
        findViewById<ScrollView>(R.id.rootLayout2).visibility = View.GONE
        findViewById<ScrollView>(R.id.rootLayout3).visibility = View.GONE
        when (currentPage) {
            0 -> {
                findViewById<TextView>(R.id.tvNext).text = "下一步"
                findViewById<TextView>(R.id.toolbarTitle).text = "公司基础信息"
                findViewById<ScrollView>(R.id.rootLayout0).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<TextView>(R.id.tvNext).text = "下一步"
                findViewById<TextView>(R.id.toolbarTitle).text = "法人信息"
                findViewById<ScrollView>(R.id.rootLayout1).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tvNext).text = "下一步"
                findViewById<TextView>(R.id.toolbarTitle).text = "结算信息"
                findViewById<ScrollView>(R.id.rootLayout2).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<TextView>(R.id.tvNext).text = "确定"
                findViewById<TextView>(R.id.toolbarTitle).text = "开户确认"
                findViewById<ScrollView>(R.id.rootLayout3).visibility = View.VISIBLE
            }
        }
        // On the confirmation page, a review status of PASS or NO_CHECKED hides both the confirm
        // button and the verification code input. Every other status, and every other page, shows
        // them.
        if (currentPage == 3) {
            if (reviewStatus == "PASS" || reviewStatus == "NO_CHECKED") {
                findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                findViewById<LinearLayout>(R.id.validationLayout).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.validationLayout).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.validationLayout).visibility = View.VISIBLE
        }
    }

    /*检验实体类，并进行滚动＜可选＞
      Return:
      0 数据错误
      1 不能为空
      2 通过＜未在视图中时忽略，同样返回2＞
     */
    private fun checkDataRemind(tetPublic: BaseView, page: Int, isRemind: Boolean): Int {
        // A hidden field is never checked and counts as passed, so optional sections hidden by the
        // layout cannot block a page.
        if (tetPublic.visibility == View.GONE) {
            return 2
        }
        // The remind branch only shows a toast and scrolls. The return value below is a separate
        // checkData call, not a value stored here.
        if (tetPublic.checkData() != 2) {
            if (isRemind) {
                if (tetPublic.checkData() == 0) {
                    toast(tetPublic.titleName + "数据错误")
                } else if (tetPublic.checkData() == 1) {
                    toast(tetPublic.titleName + "不能为空")
                }

            }
            // Scrolling targets the ScrollView of the given page. A page outside 0..3 gets the
            // toast but no scroll.
            if (isRemind) {
                when (page) {
                    0 -> findViewById<ScrollView>(R.id.rootLayout0).scrollTo(0, tetPublic.top)
                    1 -> findViewById<ScrollView>(R.id.rootLayout1).scrollTo(0, tetPublic.top)
                    2 -> findViewById<ScrollView>(R.id.rootLayout2).scrollTo(0, tetPublic.top)
                    3 -> findViewById<ScrollView>(R.id.rootLayout3).scrollTo(0, tetPublic.top)
                }
            }
        }
        // 0 means a data error, 1 means empty and 2 means passed.
        return tetPublic.checkData()
    }

    /*校验公司信息*/
    private fun checkData0(isRemind: Boolean): Int {
        // While openCheckDataTest is false, this returns Bar.complete.i without reading any field.
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        // The page result is the lowest code among its fields. One field reporting 0 outranks any
        // number reporting 1.
        var checkStatus = Bar.complete.i
        /* 开户许可证、法人银行卡二选一*/
        if (findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).getIsMust()
                && findViewById<TitleImagePickerView>(R.id.pickerFRYHK).getIsMust()) {
            // When both pickers are marked mandatory, either one satisfies the pair, so each is
            // checked silently here instead of reminding per field.
            val checkStatusTemp0 = checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerKKXKZ), 0, false)
            val checkStatusTemp1 = checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerFRYHK), 0, false)
            // Only when neither picker returns 2 is the pair reported. If either passes, neither
            // affects the page status.
            if (checkStatusTemp0 != 2 && checkStatusTemp1 != 2) {
                toast("户许可证，法人银行卡二选一")
                findViewById<ScrollView>(R.id.rootLayout0).scrollTo(0, findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).top)
                // The pair adds the lower of its two codes. A failing picker can still pull the
                // page result down to 0 or 1.
                checkStatus = Math.min(checkStatusTemp1, Math.min(checkStatusTemp0, checkStatus))
            }
        } else {
            // When at most one picker is mandatory, each is checked on its own with the caller's
            // reminder flag.
            checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerKKXKZ), 0, isRemind), checkStatus)
            checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerFRYHK), 0, isRemind), checkStatus)
        }
        // Every failing field checked with isRemind scrolls again, so the page rests on the last
        // failing field in this sequence. The order of these lines decides where the user lands.
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerYYZZ), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetQualityNo), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetEmailContract), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetPhoneContract), 0, isRemind), checkStatus)
        if (!StringUtil.isPhoneLegal(findViewById<TitleEditText>(R.id.tetPhoneContract).content)) {
            toast("手机号格式不正确")
        }
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetNameContract), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvStaff), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetAddressDetail), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvAddress), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetNameAbbreviation), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvCertificateType), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvSignType), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetName), 0, isRemind), checkStatus)
        return checkStatus
    }

    /*校验法人信息*/
    private fun checkData1(isRemind: Boolean): Int {
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        var checkStatus = Bar.complete.i
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetPhoneLegal), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalCardNum), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalName), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.certificateCardPassPort), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.certificateCardReverse), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.certificateCardPositive), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard), 1, isRemind), checkStatus)
        return checkStatus
    }

    /*校验结算信息*/
    private fun checkData2(isRemind: Boolean): Int {
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        var checkStatus = Bar.complete.i
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetOpenAccountBankName), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvJob), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetOpenAccountAccount), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetOpenAccountName), 2, isRemind), checkStatus)
        return checkStatus
    }

    /*校验开户信息*/
    private fun checkData3(isRemind: Boolean): Int {
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        var checkStatus = Bar.complete.i

        // The verification code is only examined while its layout is visible, which on page 3
        // depends on reviewStatus.
        if (findViewById<LinearLayout>(R.id.validationLayout).visibility == View.VISIBLE) {
            val text = findViewById<EditText>(R.id.etValidation).text.toString()
            if (text.trim() == "" && isRemind) {
                toast("验证码不能为空")
            }
        }
        // These confirmation fields are scrolled within rootLayout3 when a reminder is shown.
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm), 3, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalCardNumConfirm), 3, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalNameConfirm), 3, isRemind), checkStatus)
        return checkStatus
    }

}
