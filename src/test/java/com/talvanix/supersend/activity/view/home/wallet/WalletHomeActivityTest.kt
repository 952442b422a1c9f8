/*
 * Tests the wallet screens against replies registered with StandIn. These are the balance and
 * income summary; the bank card list, detail, add form and bank picker; the withdrawal password
 * screen; the withdrawal, with its delayed fee query and password dialog; and the records list.
 * Most tests first call bankLogosCached, which caches the bank list whose names the card screens
 * show for bank codes, and signIn, which stores one signed-in user. Each screen is built from the
 * intent its caller was seen to start, results go back through receiveResult, and rows are read
 * with bound rather than through layout.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.wallet.BankCardLogoResponse
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SignedInHome
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.CountDownTimer
import android.widget.EditText
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import com.talvanix.supersend.viewcustom.ToastView

/** J39: the wallet: balance and income rows, bank cards (listed, added, unbound), the withdrawal password, withdrawing, and the records. */
@RunWith(RobolectricTestRunner::class)
class WalletHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Creates and binds a new view holder for one position, which gives a row view without any
     * layout. Each call makes a new holder, so a click must go to the view from the same call.
     */
    private fun RecyclerView.bound(position: Int): View = adapter!!.let { a ->
        a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
    }

    /** the bank logo list that HomePresenter caches when the app starts */
    private fun bankLogosCached() = SPUtils.putData(KeyInterface.BANK_CARD, Gson().fromJson(
        """{"suppport":[{"bank":"ICBC","name":"工商银行"},{"bank":"CCB","name":"建设银行"}]}""", BankCardLogoResponse::class.java))

    @Test
    fun showsTheBalanceThenListsTheBankCards() {
        // the home screen fetches the bank logo list, a plain JSON file, and caches it
        StandIn.put("supermanmall/pay/syx/bank.json", """{"suppport":[{"bank":"ICBC","name":"工商银行"},{"bank":"CCB","name":"建设银行"}]}""")
        SignedInHome.home()
        // Waits until the logo list is in the cache, so the card screens can show bank names
        // later.
        StandIn.idleUntil { SPUtils.getData(KeyInterface.BANK_CARD, BankCardLogoResponse::class.java)?.suppport }
        // Replaces any user stored by the home sign-in with one that has only a token and a
        // company.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // The wallet shows availableBalanceCny as the balance and one detail row per income
        // figure.
        StandIn.put("supermanmall/pay/merchant/getTotal",
            """{"incomeDay":"10.5","incomeWeek":"20","incomeMonth":"30","incomeLastMonth":"40","availableBalanceCny":"1234.56"}""")
        StandIn.put("supermanmall/pay/BankCardWithdraw/findPage", """{"list":[
            {"id":"b1","bank":"ICBC","cardType":"DC","cardNo":"6222020200001111"},
            {"id":"b2","bank":"CCB","cardType":"CC","cardNo":"6217000000002222"}]}""")
        val wallet = Robolectric.buildActivity(WalletHomeActivity::class.java).setup().get()

        StandIn.awaitRequests("supermanmall/pay/merchant/getTotal")
        val price = wallet.findViewById<TextView>(R.id.tvPrice)
        StandIn.idleUntil { price.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("1234.56", price.text.toString())
        val detail = wallet.findViewById<RecyclerView>(R.id.rvDetail)
        // Four income figures give four rows. Row 1 is the week figure, 20.
        assertEquals(4, detail.adapter!!.itemCount)
        assertEquals("20", detail.bound(1).findViewById<TextView>(R.id.tvContent).text.toString())

        wallet.findViewById<View>(R.id.ttvCard).findViewById<View>(R.id.rootLayout).performClick()
        val toCards = shadowOf(wallet).nextStartedActivity
        assertEquals(BankCardHomeActivity::class.java.name, toCards.component!!.className)
        val cards = Robolectric.buildActivity(BankCardHomeActivity::class.java, toCards).setup().get()
        StandIn.awaitRequests("supermanmall/pay/BankCardWithdraw/findPage")
        val rv = cards.findViewById<RecyclerView>(R.id.rvBankCard)
        // The two cards plus one more item give three. With an empty list, the next test finds the
        // add-card footer at position 0.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 3 } }
        val second = rv.bound(1)
        // Only the last four digits are shown. The bank name comes from the cached list, and card
        // type CC reads as 信用卡.
        assertEquals("2222", second.findViewById<TextView>(R.id.tvCardNo).text.toString())
        assertEquals("建设银行", second.findViewById<TextView>(R.id.tvNmae).text.toString())
        assertEquals("信用卡", second.findViewById<TextView>(R.id.tvType).text.toString())
        rv.bound(1).findViewById<View>(R.id.item_click_layout).performClick()
        // Tapping a card starts its detail screen with the card id as the extra "id".
        assertEquals("b2", shadowOf(cards).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun anEmptyBankCardFormIsRefusedBeforeAnythingIsSent() {
        bankLogosCached()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Li Lei"; phone = "13800000001"
        })
        // With an empty list, position 0 is the footer that opens the add form.
        StandIn.put("supermanmall/pay/BankCardWithdraw/findPage", """{"list":[]}""")
        val cards = Robolectric.buildActivity(BankCardHomeActivity::class.java).setup().get()
        val rv = cards.findViewById<RecyclerView>(R.id.rvBankCard)
        rv.bound(0).findViewById<View>(R.id.FootLayout).performClick()
        val toAdd = shadowOf(cards).nextStartedActivity
        assertEquals(BankCardAddActivity::class.java.name, toAdd.component!!.className)

        val add = Robolectric.buildActivity(BankCardAddActivity::class.java, toAdd).setup().get()
        // With every field empty, the first check to fail is the opening bank. Its toast appears,
        // and no save request is recorded.
        add.findViewById<View>(R.id.btNext).performClick()
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIn.requests("supermanmall/pay/declare/withdraw/saveBankCard").isEmpty())
    }

    /**
     * Deletes every stored user first, so the database holds only this one. With flagPwd false,
     * withdrawing opens the password screen; with true, it opens the withdrawal directly.
     */
    private fun signIn(flagPwd: Boolean = false) =
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Li Lei"; phone = "13800000001"; this.flagPwd = flagPwd
        })

    /**
     * The form fields are compound views. The text goes into the EditText with id etContent inside
     * the view with the given id.
     */
    private fun View.enter(id: Int, text: String) = findViewById<View>(id).findViewById<EditText>(R.id.etContent).setText(text)

    /** The wallet as the user opens it, with the balance shown. */
    private fun wallet(balance: String): WalletHomeActivity {
        // All income figures are zero; only the balance matters to the tests that use this.
        StandIn.put("supermanmall/pay/merchant/getTotal", """{"incomeDay":"0","incomeWeek":"0","incomeMonth":"0","incomeLastMonth":"0","availableBalanceCny":"$balance"}""")
        val wallet = Robolectric.buildActivity(WalletHomeActivity::class.java).setup().get()
        // Waits until the balance text equals the given value, so the summary has loaded before
        // the caller clicks anything.
        StandIn.idleUntil { wallet.findViewById<TextView>(R.id.tvPrice).text.toString().takeIf { it == balance } }
        return wallet
    }

    @Test
    fun aCardTappedInTheListShowsItsDetailAndIsUnbound() {
        bankLogosCached()
        signIn()
        StandIn.put("supermanmall/pay/BankCardWithdraw/findById", """{"id":"b2","bank":"CCB","cardType":"DC","cardNo":"6217000000002222"}""")
        // as BankCardHomeActivity opens a tapped card
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), BankCardDetailActivity::class.java).putExtra("id", "b2")
        val detail = Robolectric.buildActivity(BankCardDetailActivity::class.java, intent).setup().get()
        // The detail screen sends the id from its intent to findById.
        assertEquals("b2", StandIn.awaitRequests("supermanmall/pay/BankCardWithdraw/findById").single().body.get("id").asString)
        val number = detail.findViewById<TextView>(R.id.tvIDNo)
        // The number field shows the last four digits, and the name joins the bank name with card
        // type DC read as 借记卡.
        StandIn.idleUntil { number.text.toString().takeIf { it == "2222" } }
        assertEquals("建设银行借记卡", detail.findViewById<TextView>(R.id.tvName).text.toString())

        detail.findViewById<View>(R.id.btUnBind).performClick()
        // Unbinding sends the same card id to deleteById. The screen then finishes with the
        // success toast.
        assertEquals("b2", StandIn.awaitRequests("supermanmall/pay/BankCardWithdraw/deleteById").single().body.get("id").asString)
        StandIn.idleUntil { detail.isFinishing.takeIf { it } }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCardIsAddedWithTheChosenBankAndTheSmsCode() {
        bankLogosCached()
        signIn()
        // The bank picker's two rows match the two code-to-name entries stored here under
        // systemData.
        SPUtils.putData("systemData", mapOf("BANK_CARD_INFO-BANK_CODE" to mapOf("ICBC" to "工商银行", "CCB" to "建设银行")))
        val add = Robolectric.buildActivity(BankCardAddActivity::class.java).setup().get()
        // The name field is filled in from the signed-in user.
        assertEquals("Li Lei", add.findViewById<com.talvanix.supersend.viewcustom.TitleEditText>(R.id.tetName).getContent())

        add.findViewById<View>(R.id.ttvOpenBank).findViewById<View>(R.id.rootLayout).performClick()
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(BankCardSelectActivity::class.java.name, pick.intent.component!!.className)
        val select = Robolectric.buildActivity(BankCardSelectActivity::class.java, pick.intent).setup().get()
        val banks = select.findViewById<RecyclerView>(R.id.rvBankCard)
        assertEquals(2, banks.adapter!!.itemCount)
        // Picking a row finishes the picker. Its result is passed back to the form, which then
        // shows that bank's name.
        banks.bound(1).findViewById<View>(R.id.item_click_layout).performClick()
        assertTrue(select.isFinishing)
        shadowOf(add).receiveResult(pick.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        assertEquals("建设银行", add.findViewById<TitleTextViewSelect>(R.id.ttvOpenBank).getContent())

        add.findViewById<View>(R.id.tvValidation).performClick()
        val code = StandIn.awaitRequests("supermanmall/system/sendNoteCode").single().body
        // Asking for a code sends the user's phone with type 201.
        assertEquals("13800000001" to "201", code.get("phone").asString to code.get("type").asString)

        add.window.decorView.enter(R.id.tetZhi, "Xihu branch")
        add.window.decorView.enter(R.id.tetCardNo, "6217000000002222")
        add.findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress).setContent("浙江省杭州市")
        add.window.decorView.enter(R.id.tetValidation, "4321")
        StandIn.put("supermanmall/pay/declare/withdraw/saveBankCard", """{"bankCard":{"id":"b3","bank":"CCB","cardNo":"6217000000002222"}}""")
        add.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("supermanmall/pay/declare/withdraw/saveBankCard").single().body
        // The save body carries the bank code rather than its name, the branch as bankName, the
        // card number, the SMS code and the user's name.
        assertEquals(listOf("CCB", "Xihu branch", "6217000000002222", "4321", "Li Lei"),
            listOf("bank", "bankName", "cardNo", "noteCode", "name").map { sent.get(it).asString })
        StandIn.idleUntil { add.isFinishing.takeIf { it } }
        // After the save reply, the form finishes with result code 345.
        assertEquals(345, shadowOf(add).resultCode)
    }

    @Test
    fun aPasswordIsCheckedThenSavedAndTheWithdrawalOpens() {
        bankLogosCached()
        signIn(flagPwd = false)
        val wallet = wallet("500")
        // Because flagPwd is false, withdrawing opens the password screen for a result instead of
        // the withdrawal.
        wallet.findViewById<View>(R.id.tvWithdrawal).performClick()
        val toPassword = shadowOf(wallet).nextStartedActivityForResult
        assertEquals(SettingPasswordActivity::class.java.name, toPassword.intent.component!!.className)
        val screen = Robolectric.buildActivity(SettingPasswordActivity::class.java, toPassword.intent).setup().get()
        val form = screen.window.decorView
        val saveView = screen.findViewById<View>(R.id.btNext)
        // each refusal is a toast; the app drops toasts less than a second apart, so the gate is reopened
        val save = { ToastView.lastTime = 0; saveView.performClick() }

        // Two refusals are checked in order: a password shorter than six digits, then a
        // confirmation that does not match.
        form.enter(R.id.ttvPassword, "12345")
        save()
        assertEquals("新密码必须为6位", ShadowToast.getTextOfLatestToast())
        form.enter(R.id.ttvPassword, "123456")
        form.enter(R.id.ttvPasswordSure, "654321")
        save()
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast())
        form.enter(R.id.ttvPasswordSure, "123456")
        screen.findViewById<View>(R.id.tvValidation).performClick()
        // The code requested on this screen uses type 101, not the 201 used when adding a card.
        assertEquals("101", StandIn.awaitRequests("supermanmall/system/sendNoteCode").single().body.get("type").asString)
        form.enter(R.id.tetValidation, "8888")
        // Registers a failing reply with code 001 and this message. The screen must show the
        // message as a toast and stay open.
        StandIn.putError("supermanmall/pay/declare/withdraw/updateWithdrawPassword", "001", "验证码错误")
        save()
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        assertFalse(screen.isFinishing)

        // The success reply replaces the failing one. The second request must carry the SMS code
        // and the new password.
        StandIn.put("supermanmall/pay/declare/withdraw/updateWithdrawPassword", "{}")
        save()
        val sent = StandIn.awaitRequests("supermanmall/pay/declare/withdraw/updateWithdrawPassword", 2).last().body
        assertEquals("8888" to "123456", sent.get("noteCode").asString to sent.get("pwd").asString)
        StandIn.idleUntil { screen.isFinishing.takeIf { it } }
        // A successful save sets flagPwd on the stored user.
        assertTrue(UserDbService.getInstance(RuntimeEnvironment.getApplication()).user.flagPwd)
        // The password screen's result is passed back with no data. The wallet then opens the
        // withdrawal, passing the balance as availableBalanceCny.
        shadowOf(wallet).receiveResult(toPassword.intent, shadowOf(screen).resultCode, null)
        val toWithdraw = shadowOf(wallet).nextStartedActivity
        assertEquals(WithdrawalActivity::class.java.name, toWithdraw.component!!.className)
        assertEquals("500", toWithdraw.getStringExtra("availableBalanceCny"))
    }

    /**
     * Registers the card list just before the withdrawal screen is built, then waits until the
     * card field shows the bank name and the last four digits.
     */
    private fun withdrawal(wallet: WalletHomeActivity): WithdrawalActivity {
        wallet.findViewById<View>(R.id.tvWithdrawal).performClick()
        val toWithdraw = shadowOf(wallet).nextStartedActivity
        assertEquals(WithdrawalActivity::class.java.name, toWithdraw.component!!.className)
        StandIn.put("supermanmall/pay/BankCardWithdraw/findPage", """{"list":[{"id":"b2","bank":"CCB","cardNo":"6217000000002222"}]}""")
        val screen = Robolectric.buildActivity(WithdrawalActivity::class.java, toWithdraw).setup().get()
        val card = screen.findViewById<TitleTextViewSelect>(R.id.ttvBankCard)
        StandIn.idleUntil { card.getContent().takeIf { it == "建设银行(2222)" } }
        return screen
    }

    /** Types the amount and lets the fee query's 3 s pause run out (Robolectric's timers don't tick by themselves). */
    private fun typeAmount(screen: WithdrawalActivity, amount: String, fees: Int) {
        screen.findViewById<EditText>(R.id.etPrice).setText(amount)
        // The countdown is the private field time, read by reflection. invokeFinish runs its
        // onFinish at once, and that starts the fee query.
        val timer = WithdrawalActivity::class.java.getDeclaredField("time").apply { isAccessible = true }.get(screen) as CountDownTimer
        shadowOf(timer).invokeFinish()
        // the shared loading dialog covers the screen until the fee has come
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is com.talvanix.supersend.viewcustom.dialog.LoadDialog && loading.isShowing)
        // fees is the total number of fee queries expected so far in the test, because recorded
        // requests add up from one call of typeAmount to the next.
        StandIn.awaitRequests("supermanmall/pay/declare/withdraw/getWithdrawRate", fees)
        StandIn.idleUntil { loading.takeIf { !it.isShowing } }
        // Every fee reply in these tests is 2, so the hint always reads ￥2.
        assertEquals("预计手续费￥2", screen.findViewById<TextView>(R.id.tvPoundage).text.toString())
    }

    @Test
    fun aWithdrawalToTheLastCardSendsTheAmountLessTheFeeOverTheBalanceAndTheTypedPassword() {
        bankLogosCached()
        signIn(flagPwd = true)
        StandIn.put("supermanmall/pay/pay/BankCardWithdraw/getLastSelect", """{"id":"b2","bank":"CCB","cardType":"CC","cardNo":"6217000000002222"}""")
        StandIn.put("supermanmall/pay/declare/withdraw/getWithdrawRate", """{"withdrawAmount":"2"}""")
        val screen = withdrawal(wallet("100"))

        typeAmount(screen, "100", 1)
        // The fee query carries the typed amount.
        assertEquals("100", StandIn.requests("supermanmall/pay/declare/withdraw/getWithdrawRate").single().body.get("withdrawAmount").asString)
        screen.findViewById<View>(R.id.btNext).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // the fee is taken out of what goes beyond the balance: 100 + 2 - 100 = 2, so 98 is withdrawn
        assertEquals("￥98.00", confirm.findViewById<TextView>(R.id.tvAmount).text.toString())
        assertEquals("￥2", confirm.findViewById<TextView>(R.id.tvOther).text.toString())
        // The remark is set before the password, because entering the six-digit password in the
        // dialog sends the withdrawal without another click.
        screen.findViewById<EditText>(R.id.etRemark).setText("rent")
        confirm.findViewById<EditText>(R.id.etPsd).setText("246810")
        val sent = StandIn.awaitRequests("supermanmall/pay/declare/withdraw").single().body
        // The amount goes out as "98.0", a decimal form of the amount left after the fee.
        assertEquals(listOf("b2", "246810", "98.0", "rent"), listOf("bankCardId", "pwd", "withdrawAmount", "remark").map { sent.get(it).asString })
        StandIn.idleUntil { screen.isFinishing.takeIf { it } }
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tooMuchIsRefusedAndAWrongPasswordOffersToRetypeOrReset() {
        bankLogosCached()
        signIn(flagPwd = true)
        StandIn.put("supermanmall/pay/pay/BankCardWithdraw/getLastSelect", """{"id":"b2","bank":"CCB","cardNo":"6217000000002222"}""")
        StandIn.put("supermanmall/pay/declare/withdraw/getWithdrawRate", """{"withdrawAmount":"2"}""")
        val screen = withdrawal(wallet("50"))
        typeAmount(screen, "60", 1)
        screen.findViewById<View>(R.id.btNext).performClick()
        // 60 is more than the balance of 50, so next shows this toast instead of the password
        // dialog.
        assertEquals("超出余额", ShadowToast.getTextOfLatestToast())

        // Reopens the toast gate before the next step that toasts.
        ToastView.lastTime = 0
        // This is the second fee query in the test, hence a count of 2.
        typeAmount(screen, "20", 2)
        StandIn.putError("supermanmall/pay/declare/withdraw", "001", "提现密码错误，还可输入2次")
        screen.findViewById<View>(R.id.btNext).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etPsd).setText("111111")
        StandIn.awaitRequests("supermanmall/pay/declare/withdraw")
        // The error dialog is the latest dialog that has a tvCancel and is showing. It is polled
        // because it appears only after the failing reply.
        val error = StandIn.idleUntil { ShadowDialog.getLatestDialog().takeIf { it.findViewById<View?>(R.id.tvCancel) != null && it.isShowing } }
        assertEquals("提现密码错误，还可输入2次", error.findViewById<TextView>(R.id.tvTitle).text.toString())
        error.findViewById<View>(R.id.tvCancel).performClick()
        // This dialog's cancel button opens the password screen, and the withdrawal screen stays
        // open.
        assertEquals(SettingPasswordActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theRecordsListTheWithdrawalsAndOpenOne() {
        bankLogosCached()
        signIn()
        // The first record has no withdrawStatus; the second has SUCCESS.
        StandIn.put("supermanmall/pay/declare/withdraw/findPage", """{"list":[
            {"requestId":"w1","withdrawAmount":"98","payBankCardWithdraw":{"bank":"CCB","cardNo":"6217000000002222"}},
            {"requestId":"w2","withdrawAmount":"20","withdrawStatus":"SUCCESS","payBankCardWithdraw":{"bank":"ICBC","cardNo":"6222020200001111"}}]}""")
        val wallet = wallet("0")
        wallet.findViewById<View>(R.id.ttvRecord).findViewById<View>(R.id.rootLayout).performClick()
        val toRecords = shadowOf(wallet).nextStartedActivity
        val records = Robolectric.buildActivity(WithdrawalRecordActivity::class.java, toRecords).setup().get()
        // The records list asks for page 1 first.
        assertEquals(1, StandIn.awaitRequests("supermanmall/pay/declare/withdraw/findPage").single().body.get("page").asInt)
        val rv = records.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        val second = rv.bound(1)
        assertEquals("工商银行(1111)", second.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("20", second.findViewById<TextView>(R.id.tvPrice).text.toString())
        // The title shows the bank name and the last four digits, and status SUCCESS reads as 提现
        // and 成功 on two lines.
        assertEquals("提现\n成功", second.findViewById<TextView>(R.id.tvStatus).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()
        val toDetail = shadowOf(records).nextStartedActivity
        assertEquals(WithdrawalDetailActivity::class.java.name, toDetail.component!!.className)
        // Opening a record passes its requestId to the detail screen.
        assertEquals("w2", toDetail.getStringExtra("requestId"))
    }
}
