/*
 * Drives a machining bill through Robolectric from opening to save. A signed-in user is stored,
 * StandIn gets canned JSON answers per request path, and the activity is built with the extras a
 * factory row of the payment list passes. The test then works the PurchaseMatchingFragment page in
 * order: query the order count, open the order picker, feed back a chosen order, wait for the
 * tech-info rows to be totalled, and finally read the body sent to the save path. Each wait keeps
 * the next click from running before the answer it depends on has been shown.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.sale.shipment.SelectContractNoActivity
import com.talvanix.supersend.bean.SelectContractNoBean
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

/** J31: a machining bill for a factory matches a factory order, fills the processing rows from its tech info, and sends them with the entered amount. */
@RunWith(RobolectricTestRunner::class)
class MachiningActivityTest {

    /**
     * StandIn is used as a JUnit rule, so it is applied around every test in this class.
     */
    @get:Rule
    val standIn = StandIn

    @Test
    fun aMatchedFactoryOrderIsSavedWithItsProcessingRows() {
        val app = RuntimeEnvironment.getApplication()
        // The stored user with id 1, a token and a company id acts as the signed-in account for
        // the screens' requests.
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("finance/getOrderCountByFactory", """{"result":"1"}""")
        StandIn.put("finance/getFinanceAccountList", """{"result":{"financeAccountList":[]}}""")
        // One factory order o9 with one processing row: finished product 100 at price 3.5. The
        // 350.00 total checked later comes from this row (100 × 3.5 = 350).
        StandIn.put("finance/getFinanceTechInfoListByFactory", """{"result":[{"productName":"Twill","productNo":"P7","orderId":"o9",
            "techInfoList":[{"technologyType":"2","finishedProduct":"100","price":"3.5","unit":"公斤"}]}]}""")
        // as PayAdapter opens it for a factory row of the payment list
        val intent = Intent(app, MachiningActivity::class.java).putExtra("hostId", "f1").putExtra("hostName", "East Dye")
            .putExtra("financeHostId", "fh3").putExtra("unPaidCount", "2")
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists when it is looked up next.
        val activity = Robolectric.buildActivity(MachiningActivity::class.java, intent).setup().get()
        // Takes the first attached PurchaseMatchingFragment. first() throws if there is none, and
        // the view is non-null only after setup.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseMatchingFragment>().first().view!!
        assertEquals("加工厂", page.findViewById<TextView>(R.id.tvHostName).text.toString())

        page.findViewById<EditText>(R.id.etContractNo).setText("C-5")
        page.findViewById<View>(R.id.tvInquire).performClick()
        // The typed contract number must reach the count request's body unchanged.
        assertEquals("C-5", StandIn.awaitRequests("finance/getOrderCountByFactory").last().body.get("contractNo").asString)
        val result = page.findViewById<TextView>(R.id.tvInquireResult)
        // Waits until the result text begins with the match prefix, meaning the count answer has
        // been shown.
        StandIn.idleUntil { result.text.toString().takeIf { it.startsWith("已成功匹配") } }
        page.findViewById<View>(R.id.InquireResultLayout).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectContractNoActivity::class.java.name, pick.intent.component!!.className)
        // The machining screen passes hostType 3 to the picker, and the test pins that value.
        assertEquals("3", pick.intent.getStringExtra("hostType"))
        val order = SelectContractNoBean.ResultBean.OrderListBean().apply {
            id = "o9"; contractNo = "C-5"; salesmanNames = "Zhao"; salesmanIds = "7"; createTime = "1700000000000"
        }
        // Request code 55 with the chosen order in the bean extra feeds back the picker's answer.
        // Its id o9 must then appear in the tech-info request.
        shadowOf(activity).receiveResult(pick.intent, 55, Intent().putExtra("bean", order))
        assertEquals("o9", StandIn.awaitRequests("finance/getFinanceTechInfoListByFactory").last().body.get("orderId").asString)
        val total = page.findViewById<TextView>(R.id.tvCountMoney)
        // Waits until the total is neither empty nor the zero-sum text, that is, until the
        // tech-info rows have been summed.
        StandIn.idleUntil { total.text.toString().takeIf { it != "合计金额：0元" && it.isNotEmpty() } }
        assertEquals("合计金额：350.00元", total.text.toString())
        assertEquals("Zhao", page.findViewById<TextView>(R.id.tvSale).text.toString())

        page.findViewById<EditText>(R.id.etOrderRealCount).setText("300")
        page.findViewById<View>(R.id.tvSave).performClick()
        val sent = StandIn.awaitRequests("finance/order/pay/save").last().body
        assertEquals("o9", sent.get("selectOrderId").asString)
        assertEquals("fh3", sent.get("financeHostId").asString)
        assertEquals("7", sent.get("salesmanId").asString)
        // priceReceivable is sent as a double's text (350.0), while priceNetReceipts keeps the
        // typed text (300).
        assertEquals("350.0", sent.get("priceReceivable").asString)
        assertEquals("300", sent.get("priceNetReceipts").asString)
        val row = sent.getAsJsonArray("productItemList")[0].asJsonObject
        // technologyType 2 from the answer comes back as the processing label, and finishedProduct
        // 100 comes back as kgMeter.
        assertEquals("加工", row.get("processTechnology").asString)
        assertEquals("100", row.get("kgMeter").asString)
    }
}
