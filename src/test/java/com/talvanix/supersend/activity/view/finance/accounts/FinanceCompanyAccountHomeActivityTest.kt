/*
 * Follows the fund account screens reached from FinanceManagerActivity, each built by hand from
 * the intent the previous one started. signIn() saves a user with rightFinanceAccount and
 * registers answers for every list the screens load: two companies, two accounts of Export Co, and
 * two journal records. row() lays a RecyclerView out so a position has a view holder. pick() runs
 * whichever picker the transfer screen started and hands its result back. accountRecords() walks
 * from the hub through the companies and the company screen to the Bank account's records. The
 * tests then check what each screen sends for records, the opening balance, a new account and a
 * transfer, including refusals for an overdrawn amount and for the same account on both sides.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.FinanceManagerActivity
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J28: the finance hub's fund accounts lead from a company to its accounts (where new ones are opened and money is transferred between accounts) and an account's records, whose opening balance (start price) can be set. */
@RunWith(RobolectricTestRunner::class)
class FinanceCompanyAccountHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Li"; rightFinanceAccount = true
        })
        // The hub loads its sale statistics when set up, so accountRecords() needs an answer for
        // this even though only daySaleMoney is given.
        StandIn.put("finance/order/pay/getFinanceOrderSaleStatistics", """{"result":{"daySaleMoney":"0"}}""")
        StandIn.put("finance/account/company/getList", """{"result":{"financeAccountList":[
            {"financeAccountCompanyId":"co1","accountCompanyName":"Main Co","accountCount":"2"},
            {"financeAccountCompanyId":"co2","accountCompanyName":"Export Co","accountCount":"1"}]}}""")
        // This one answer is used for whichever company is asked for. So the account picker for
        // Main Co in the transfer test also lists a1 and a2.
        StandIn.put("finance/getFinanceAccountList", """{"result":{"accountCompanyName":"Export Co","financeAccountList":[
            {"id":"a1","openName":"Cash","priceInitReceivable":"100","priceReceivable":"2500","priceUnit":"人民币","financeAccountCompanyId":"co2"},
            {"id":"a2","openName":"Bank","priceUnit":"人民币","financeAccountCompanyId":"co2"}]}}""")
        // sumInRmb 800 and sumOutRmb 300 give the balance of 500. The second record, with the
        // negative pricePlus, is the one whose row must show tvTypeOut.
        StandIn.put("finance/account/journal/getList", """{"result":{"openName":"Bank","priceUnit":"人民币","financeAccountId":"a2",
            "financeAccountCompanyId":"co2","sumInRmb":"800","sumOutRmb":"300","balanceRmb":"500","financeAccountJournalList":[
            {"hostType":"1","hostName":"Acme Textiles","pricePlus":"800","priceUnit":"人民币","accountType":"3","operatorName":"Li","saleDate":"2026-12-01"},
            {"hostType":"2","hostName":"Yarn Co","pricePlus":"-300","priceUnit":"人民币","accountType":"4","operatorName":"Li","saleDate":"2026-12-02"}]}}""")
        // Answered with an empty saler list, and no test here reads it.
        StandIn.put("orderContract/getOrderContractFilter", """{"result":{"salerList":[]}}""")
    }

    /** The row at [position], laid out (rows of these lists fill the screen, so it is scrolled to first). */
    private fun row(rv: RecyclerView, position: Int): View {
        // Scrolling first brings a far position into the laid-out range. The exact 1080 × 1920
        // measure then lays out the rows that fit.
        rv.scrollToPosition(position)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // !! fails the test if the position still has no view holder after layout.
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the transfer screen from the first account of Export Co. */
    private fun openTransfer(): FinanceTransferAccountActivity {
        StandIn.put("finance/account/transfer", """{"result":"ok"}""")
        val app = RuntimeEnvironment.getApplication()
        val bean = FinanceAccountCompanyListBean().apply { financeAccountCompanyId = "co2"; accountCompanyName = "Export Co" }
        val company = Robolectric.buildActivity(FinanceCompanyDetailActivity::class.java,
            Intent(app, FinanceCompanyDetailActivity::class.java).putExtra("bean", bean)).setup().get()
        val accounts = company.findViewById<RecyclerView>(R.id.rvAccount)
        // There are three rows for two accounts. Cash and Bank sit at positions 1 and 2, as
        // accountRecords() reads them, and position 0 holds tvTransferAccount.
        StandIn.idleUntil { accounts.adapter?.itemCount?.takeIf { it == 3 } }
        row(accounts, 0).findViewById<View>(R.id.tvTransferAccount).performClick()
        // Built from the intent the company screen started for a result, so the from-company is
        // Export Co.
        return Robolectric.buildActivity(FinanceTransferAccountActivity::class.java,
            shadowOf(company).nextStartedActivityForResult.intent).setup().get()
    }

    /** Opens the picker the transfer screen started, taps its row [position] and hands the answer back. */
    private fun pick(transfer: FinanceTransferAccountActivity, position: Int) {
        val asked = shadowOf(transfer).nextStartedActivityForResult
        // The picker class is read from the started intent, so the same helper serves both the
        // account picker and the company picker.
        @Suppress("UNCHECKED_CAST") val screen = Class.forName(asked.intent.component!!.className) as Class<android.app.Activity>
        val picker = Robolectric.buildActivity(screen, asked.intent).setup().get()
        val rv = picker.findViewById<RecyclerView>(R.id.swipe_target)
        // Waits until the list has more rows than position, so the row to tap exists.
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it > position } }
        row(rv, position).findViewById<View>(R.id.item_click_layout).performClick()
        // The picker's own result code and intent go back to the transfer screen under the request
        // it was started with.
        shadowOf(transfer).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun accountRecords(): FinanceAccountDetailActivity {
        val hub = Robolectric.buildActivity(FinanceManagerActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.accountLayout).performClick()
        val companies = Robolectric.buildActivity(FinanceCompanyAccountHomeActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val rv = companies.findViewById<RecyclerView>(R.id.swipe_target)
        // Two companies come from the registered list, with Main Co at 0 and Export Co at 1.
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        val second = row(rv, 1)
        assertEquals("Export Co", second.findViewById<TextView>(R.id.tvName).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()

        val company = Robolectric.buildActivity(FinanceCompanyDetailActivity::class.java, shadowOf(companies).nextStartedActivity).setup().get()
        // Tapping Export Co makes the company screen ask for the accounts of co2.
        assertEquals("co2", StandIn.awaitRequests("finance/getFinanceAccountList").last().body.get("financeAccountCompanyId").asString)
        val accounts = company.findViewById<RecyclerView>(R.id.rvAccount)
        StandIn.idleUntil { accounts.adapter?.itemCount?.takeIf { it == 3 } }
        val cash = row(accounts, 1)
        // Cash shows priceInitReceivable 100 as the opening balance and priceReceivable 2500 as
        // the balance.
        assertEquals("期初：100元", cash.findViewById<TextView>(R.id.tvStartPrice).text.toString())
        assertEquals("余额：2500元", cash.findViewById<TextView>(R.id.tvPrice).text.toString())
        // Position 2 is Bank, with id a2, whose records the journal request then asks for.
        row(accounts, 2).findViewById<View>(R.id.item_click_layout).performClick()
        return Robolectric.buildActivity(FinanceAccountDetailActivity::class.java, shadowOf(company).nextStartedActivity).setup().get()
    }

    @Test
    fun aCompanysAccountShowsItsRecords() {
        val records = accountRecords()
        val sent = StandIn.awaitRequests("finance/account/journal/getList").last().body
        assertEquals("a2", sent.get("financeAccountIds").asString)
        assertEquals("co2", sent.get("financeAccountCompanyId").asString)
        val count = records.findViewById<TextView>(R.id.tvCount)
        StandIn.idleUntil { count.text.toString().takeIf { it.isNotEmpty() } }
        // The summary joins sumInRmb, sumOutRmb and balanceRmb: 800 in, 300 out, and a difference
        // of 500.
        assertEquals("总收入：800元  总支出：300元\n差额：500元", count.text.toString())
        val rv = records.findViewById<RecyclerView>(R.id.rvRecord)
        // There are three rows for two records: position 0 carries tvSetStartPrice, and the
        // records follow at 1 and 2.
        assertEquals(3, rv.adapter!!.itemCount)
        // hostType 1 is labelled 客户, and hostType 2 below is labelled 供应商.
        assertEquals("客户：Acme Textiles", row(rv, 1).findViewById<TextView>(R.id.tvName).text.toString())
        val out = row(rv, 2)
        assertEquals("供应商：Yarn Co", out.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.VISIBLE, out.findViewById<View>(R.id.tvTypeOut).visibility)
    }

    @Test
    fun theOpeningBalanceEnteredIsSetForTheAccount() {
        StandIn.put("finance/account/updateInitReceivable", """{"result":"ok"}""")
        val records = accountRecords()
        val rv = records.findViewById<RecyclerView>(R.id.rvRecord)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 3 } }
        row(rv, 0).findViewById<View>(R.id.tvSetStartPrice).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The account's priceUnit 人民币 shows as 元 in the dialog.
        assertEquals("元", dialog.findViewById<TextView>(R.id.tvPriceUnitStr).text.toString())
        // The amount is typed with spaces around it, and the body carries 1200 trimmed.
        dialog.findViewById<EditText>(R.id.etContent).setText(" 1200 ")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        val sent = StandIn.awaitRequests("finance/account/updateInitReceivable").last().body
        assertEquals("1200", sent.get("priceInitReceivable").asString)
        assertEquals("a2", sent.get("financeAccountId").asString)
        assertEquals("co2", sent.get("financeAccountCompanyId").asString)
        // operatorName is the signed-in user's name, Li.
        assertEquals("Li", sent.get("operatorName").asString)
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "设置成功" } }
        // A second journal request shows that the records reload after the balance is set.
        StandIn.awaitRequests("finance/account/journal/getList", 2)
    }

    @Test
    fun aNewAccountIsOpenedInTheCompany() {
        StandIn.put("finance/saveFinanceAccount", """{"result":"a3"}""")
        val app = RuntimeEnvironment.getApplication()
        val bean = FinanceAccountCompanyListBean().apply { financeAccountCompanyId = "co2"; accountCompanyName = "Export Co" }
        val company = Robolectric.buildActivity(FinanceCompanyDetailActivity::class.java,
            Intent(app, FinanceCompanyDetailActivity::class.java).putExtra("bean", bean)).setup().get()
        // Waits for the first account list request, so the reload awaited at the end is the
        // second.
        StandIn.awaitRequests("finance/getFinanceAccountList")
        company.findViewById<View>(R.id.btNext2).performClick()
        val open = shadowOf(company).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(FinanceNewBuildAccountActivity::class.java, open.intent).setup().get()
        // With the account name empty, the save is refused with a toast and nothing is sent.
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("账户名称不能为空", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.etAccountName).setText(" Alipay ")
        ToastView.lastTime = 0
        // Tapping btTypeDollar makes the sent priceUnit 美元.
        screen.findViewById<View>(R.id.btTypeDollar).performClick()
        screen.findViewById<EditText>(R.id.etPrice).setText("100")
        screen.findViewById<View>(R.id.btNext).performClick()
        // The name is sent trimmed to Alipay, with the company co2 taken from the bean the screen
        // was opened with.
        val sent = StandIn.awaitRequests("finance/saveFinanceAccount").last().body
        assertEquals("co2", sent.get("financeAccountCompanyId").asString)
        assertEquals("Alipay", sent.get("openName").asString)
        assertEquals("美元", sent.get("priceUnit").asString)
        assertEquals("100", sent.get("priceInitReceivable").asString)
        StandIn.idleUntil { screen.isFinishing.takeIf { it } }
        // Handing back the new-account screen's result code makes the company screen ask for its
        // accounts again. That is the second request awaited next.
        shadowOf(company).receiveResult(open.intent, shadowOf(screen).resultCode, null)
        StandIn.awaitRequests("finance/getFinanceAccountList", 2)
    }

    @Test
    fun moneyIsTransferredBetweenThePickedAccounts() {
        val transfer = openTransfer()
        assertEquals("Export Co", transfer.findViewById<TextView>(R.id.tvFromCompany).text.toString())
        transfer.findViewById<View>(R.id.fromAccountLayout).performClick()
        pick(transfer, 0) // Cash of Export Co, 2500 in it
        assertEquals("（卡内余额：2500元）", transfer.findViewById<TextView>(R.id.tvFromPrice).text.toString())
        transfer.findViewById<View>(R.id.toCompanyLayout).performClick()
        pick(transfer, 0) // Main Co, whose account picker opens at once
        pick(transfer, 1) // its Bank account
        // The to-company pick sends an account list request for co1, and the picked Bank row then
        // carries id a2.
        assertEquals("co1", StandIn.requests("finance/getFinanceAccountList").last().body.get("financeAccountCompanyId").asString)
        assertEquals("Main Co", transfer.findViewById<TextView>(R.id.tvToCompany).text.toString())
        transfer.findViewById<EditText>(R.id.etPrice).setText("3000")
        ToastView.lastTime = 0
        transfer.findViewById<View>(R.id.btNext).performClick()
        // 3000 exceeds the 2500 in Cash, so the transfer is refused with a toast. single() below
        // confirms that this tap sent nothing.
        assertEquals("转出金额超出卡内余额、请修改！", ShadowToast.getTextOfLatestToast())

        transfer.findViewById<EditText>(R.id.etPrice).setText("300")
        ToastView.lastTime = 0
        transfer.findViewById<View>(R.id.btNext).performClick()
        // From a1 (Cash of Export Co) to a2 (Bank), for the corrected amount of 300.
        val sent = StandIn.awaitRequests("finance/account/transfer").single().body
        assertEquals("a1", sent.get("mainFinanceAccountId").asString)
        assertEquals("a2", sent.get("targetFinanceAccountId").asString)
        assertEquals("300", sent.get("price").asString)
        StandIn.idleUntil { transfer.isFinishing.takeIf { it } }
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTransferToTheSameAccountIsNotSent() {
        val transfer = openTransfer()
        transfer.findViewById<View>(R.id.fromAccountLayout).performClick()
        pick(transfer, 0) // Cash of Export Co
        transfer.findViewById<View>(R.id.toCompanyLayout).performClick()
        pick(transfer, 1) // Export Co again
        pick(transfer, 0) // and its Cash account again
        transfer.findViewById<EditText>(R.id.etPrice).setText("300")
        // Both sides are account a1, so this tap sends no transfer.
        transfer.findViewById<View>(R.id.btNext).performClick()
        // Gives a request sent in the background time to be recorded before asserting that none
        // was.
        Thread.sleep(300)
        assertTrue(StandIn.requests("finance/account/transfer").isEmpty())
    }
}
