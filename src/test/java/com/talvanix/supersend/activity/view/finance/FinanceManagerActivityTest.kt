/*
 * Checks FinanceManagerActivity for a user with rightCompanyFinanceSale set. It covers the sale
 * statistics request and how the answered figures are formatted, and the tap on tvPayment that
 * starts PaymentActivity. It also follows the settings screen started from ivSetting, where
 * tapping RMBLayout changes the priceUnit that is sent to finance/updateCompanyDeploy. Each screen
 * after the hub is built by hand from the intent the previous one started.
 */
package com.talvanix.supersend.activity.view.finance

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.receive_pay_money.PaymentActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J28: the finance hub shows the answered sale figures and opens the payment screen. */
@RunWith(RobolectricTestRunner::class)
class FinanceManagerActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun hubShowsFiguresAndOpensPayment() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        StandIn.put("finance/order/pay/getFinanceOrderSaleStatistics",
            """{"result":{"daySaleMoney":"1200","monthSaleMoney":"34000","reportProfit":"88"}}""")
        val activity = Robolectric.buildActivity(FinanceManagerActivity::class.java).setup().get()
        // The statistics request goes out while the hub is set up, and for this user it carries
        // salesmanId -1.
        assertEquals("-1", StandIn.awaitRequests("finance/order/pay/getFinanceOrderSaleStatistics").last().body.get("salesmanId").asString)
        val today = activity.findViewById<TextView>(R.id.tvTodaySale)
        // The figures appear only after the answer is handled, so the test waits until the text
        // carries its prefix.
        StandIn.idleUntil { today.text.toString().takeIf { it.startsWith("当日销售") } }
        // Sale amounts are grouped and given two decimals, so 1200 shows as 1,200.00 and 34000 as
        // 34,000.00. The profit of 88 below is shown without decimals.
        assertEquals("当日销售\n1,200.00元", today.text.toString())
        assertEquals("当月销售\n34,000.00元", activity.findViewById<TextView>(R.id.tvMonthSale).text.toString())
        assertEquals("订单利润\n88元", activity.findViewById<TextView>(R.id.tvOrderProfit).text.toString())
        activity.findViewById<TextView>(R.id.tvPayment).performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRmbPickedInSettingsIsSaved() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        StandIn.put("finance/order/pay/getFinanceOrderSaleStatistics",
            """{"result":{"daySaleMoney":"1200","monthSaleMoney":"34000","reportProfit":"88"}}""")
        // The deploy list has one entry, with priceUnit 美元. The save body must carry that entry
        // with its priceUnit changed.
        StandIn.put("finance/getMoneyRate", """{"result":{"deployList":[{"calExchangeRate":"7.99","taxRefund":"1.16",
            "currentExchangeRate":"6.8918","whetherAutomatic":"0","priceUnit":"美元","currentTime":"2024-05-06","currentSysExchangeRate":"6.9"}]}}""")
        StandIn.put("finance/updateCompanyDeploy", """{"result":"ok"}""")
        val hub = Robolectric.buildActivity(FinanceManagerActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.ivSetting).performClick()
        val settings = Robolectric.buildActivity(FinanceSettingActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val rate = settings.findViewById<TextView>(R.id.tvDollarCurrentRate)
        // The rate shown is currentSysExchangeRate 6.9, not currentExchangeRate 6.8918. Waiting on
        // it means the settings answer has been applied.
        StandIn.idleUntil { rate.text.toString().takeIf { it == "美金当前汇率：6.9" } }

        settings.findViewById<View>(R.id.RMBLayout).performClick()
        settings.findViewById<View>(R.id.tvSave).performClick()
        val saved = StandIn.awaitRequests("finance/updateCompanyDeploy").last().body
        // After tapping RMBLayout and then tvSave, the first entry of deployList is sent with
        // priceUnit 人民币.
        assertEquals("人民币", saved.getAsJsonArray("deployList")[0].asJsonObject.get("priceUnit").asString)
    }
}
