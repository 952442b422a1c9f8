/*
 * Drives the budget screen the way a user reaches it: each test registers the contract answers,
 * opens the sale contract's progress detail, follows its budget link, and then checks what the
 * budget screen shows and posts. Every test registers its budget-table answer before calling
 * openFromTheProgressDetail, because the budget screen sends that request once it is opened. The
 * first test totals, saves and exports the budget. The second checks the quantity sent for
 * products with a percent rise, and the third checks that mixing 公斤 and 米 rows needs a rate before
 * anything is saved.
 */
package com.talvanix.supersend.activity.view.order

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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
import org.robolectric.shadows.ShadowToast

/** J15: a sale contract's budget totals its products with the fees and costs entered, saves it, and exports the budget table. */
@RunWith(RobolectricTestRunner::class)
class BudgetActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        // ensureStarted runs before anything can send a request; the user table is then emptied so
        // the test runs as exactly one stored user, id 1, with a token and company.
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
    }

    private fun openFromTheProgressDetail(): BudgetActivity {
        // The detail screen asks for the contract and the finish check when it opens, so both
        // answers must be registered before it is built.
        StandIn.put("contract/getContractInfoById", """{"result":{"contractId":"k2","contractNo":"XS-002","operatorStatus":"3"}}""")
        StandIn.put("contract/validateContractFinish", """{"result":{"validatePurchase":"0","validateOrder":"0","validateShipping":"0"}}""")
        // The contract id travels in the "contractId" extra; it is the "k2" the budget request
        // must carry later.
        val detail = Robolectric.buildActivity(ProcessSurveyOrderDetailActivity::class.java, Intent().putExtra("contractId", "k2")).setup().get()
        // Under Robolectric the click only records the Intent it would start; the test checks that
        // Intent targets BudgetActivity and builds the budget screen from it, so the detail
        // screen's extras reach the budget screen.
        detail.findViewById<View>(R.id.tvBudget).performClick()
        val toBudget = shadowOf(detail).nextStartedActivity
        assertEquals(BudgetActivity::class.java.name, toBudget.component!!.className)
        return Robolectric.buildActivity(BudgetActivity::class.java, toBudget).setup().get()
    }

    @Test
    fun totalsTheBudgetSavesItAndExportsTheTable() {
        StandIn.put("order/getOrderBudgetTableByContractId", """{"result":{"id":"b1","contractNo":"XS-002","salesmanName":"Li",
            "priceUnit":"人民币","saleFeeAmount":"50","totalOtherAmount":"100",
            "productsInfo":[
              {"productNo":"P1","unit":"米","kgMeter":"1000","unitPrice":"2","moreOrLess":"5","rawPriceM":"1","factoryPriceM":"0.5","moreOrLessProductCount":"1050"},
              {"productNo":"P2","unit":"米","kgMeter":"500","unitPrice":"3","moreOrLess":"","rawPriceM":"1","factoryPriceM":"0.5","moreOrLessProductCount":"500"}]}}""")
        val activity = openFromTheProgressDetail()
        // contractIdFk "k2" shows the id passed through the detail screen's Intent into the budget
        // request.
        assertEquals("k2", StandIn.awaitRequests("order/getOrderBudgetTableByContractId").first().body.get("contractIdFk").asString)
        // The other-fee field showing "100", the answer's totalOtherAmount, marks the answer as
        // applied; checking totals before that would race the response.
        StandIn.idleUntil { activity.findViewById<EditText>(R.id.etOtherFeeAmount).text.toString().takeIf { it == "100" } }

        // both product rows as the user scrolls through them: a shown row works out its grey and factory amounts
        // from the unit prices in it (none here)
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring 1080 wide and at most 4000 tall, then laying out, binds both product rows, and
        // the bound rows feed the totals checked below.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        val cost = activity.findViewById<EditText>(R.id.etSaleFeeCost)
        cost.setText("30")
        // Sending IME_ACTION_DONE after setText is what the test uses to make the screen take the
        // new cost.
        cost.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // 2 x 1000 x 105% + 3 x 500 + 100 + 50 = 3750; less cost 30
        assertEquals("3750.00", activity.findViewById<TextView>(R.id.tvTotalSumAmount).text.toString())
        // Gross profit is the total minus the cost: 3750 - 30 = 3720.
        assertEquals("3720.00", activity.findViewById<TextView>(R.id.tvGrossProfit).text.toString())
        // The rate is profit over total, 3720 / 3750 = 0.992, shown with one decimal as 99.2%.
        assertEquals("99.2%", activity.findViewById<TextView>(R.id.tvGrossProfitRate).text.toString())

        // Registered just before the click so the save request gets "b1" back.
        StandIn.put("order/saveOrderBudgetTable", """{"result":"b1"}""")
        activity.findViewById<View>(R.id.btNext).performClick()
        // The save body echoes the loaded id "b1", sends the total as the formatted "3750.00",
        // sends the cost as typed ("30"), and carries both product rows.
        val saved = StandIn.awaitRequests("order/saveOrderBudgetTable").first().body
        assertEquals("k2", saved.get("contractIdFk").asString)
        assertEquals("b1", saved.get("id").asString)
        assertEquals("3750.00", saved.get("totalFeeAmount").asString)
        assertEquals("30", saved.get("totalCost").asString)
        assertEquals(2, saved.getAsJsonArray("productsInfo").size())
        // The toast "保存成功" shows the save answer was handled; the next line checks that btNext
        // saves without leaving the screen.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "保存成功" } }
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // A toast was just shown, so ToastView.lastTime is zeroed to keep the throttle from hiding
        // any toast the export click raises.
        ToastView.lastTime = 0
        activity.findViewById<View>(R.id.tvExport).performClick()
        // Export sends a second save request; the test waits for it, then idles until the table
        // screen's Intent appears.
        StandIn.awaitRequests("order/saveOrderBudgetTable", 2)
        val table = StandIn.idleUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(BudgetTableActivity::class.java.name, table.component!!.className)
        // Building BudgetTableActivity from that Intent checks only that it can be set up from
        // what export passed.
        Robolectric.buildActivity(BudgetTableActivity::class.java, table).setup()
    }

    @Test
    fun aProductWithoutAQuantityIsShownAndSavedWithAPercentRiseOnTheOther() {
        // P1 has no kgMeter and no moreOrLess; P2 has 1000 with the rise written "5%", unlike the
        // plain "5" in the first test.
        StandIn.put("order/getOrderBudgetTableByContractId", """{"result":{"id":"b1","priceUnit":"人民币","productsInfo":[
            {"productNo":"P1","unit":"米","unitPrice":"2"},
            {"productNo":"P2","unit":"米","kgMeter":"1000","unitPrice":"3","moreOrLess":"5%"}]}}""")
        val activity = openFromTheProgressDetail()
        StandIn.awaitRequests("order/getOrderBudgetTableByContractId")
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Both rows must be in the adapter before the layout pass, which binds only what the
        // adapter holds at that moment.
        StandIn.idleUntil { rows.adapter?.itemCount?.takeIf { it == 2 } }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)

        StandIn.put("order/saveOrderBudgetTable", """{"result":"b1"}""")
        activity.findViewById<View>(R.id.btNext).performClick()
        val products = StandIn.awaitRequests("order/saveOrderBudgetTable").first().body.getAsJsonArray("productsInfo")
        // A product with no quantity is sent as zero, formatted as the Double string "0.0".
        assertEquals("0.0", products[0].asJsonObject.get("moreOrLessProductCount").asString)
        // 1000 raised by 5% gives 1000 x 1.05 = 1050, so the "%" sign is accepted; the count is
        // sent as "1050.0".
        assertEquals("1050.0", products[1].asJsonObject.get("moreOrLessProductCount").asString)
    }

    @Test
    fun productsInTwoUnitsNeedTheirRateBeforeConfirming() {
        // P1 is in 公斤 and P2 in 米, and no rate between the two units is supplied.
        StandIn.put("order/getOrderBudgetTableByContractId", """{"result":{"id":"b1","productsInfo":[
            {"productNo":"P1","unit":"公斤","kgMeter":"100"},{"productNo":"P2","unit":"米","kgMeter":"500"}]}}""")
        val activity = openFromTheProgressDetail()
        StandIn.awaitRequests("order/getOrderBudgetTableByContractId")
        // A coefficient line beginning "1公斤 = ____米" shows that the mixed units were detected and
        // the rate is still blank.
        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvCoefficientContent).text.toString().takeIf { it.startsWith("1公斤 = ____米") } }
        // Zeroed so the refusal toast below is not held back by one shown earlier.
        ToastView.lastTime = 0
        activity.findViewById<View>(R.id.btNext).performClick()
        assertEquals("公斤转米汇率不能为空", ShadowToast.getTextOfLatestToast())
        // The blank rate stops btNext before any save request is made.
        assertTrue(StandIn.requests("order/saveOrderBudgetTable").isEmpty())
    }
}
