package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.content.Intent
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import android.view.View
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J26: a customer's detail, opened as the customer list opens it, shows what the server answered. */
@RunWith(RobolectricTestRunner::class)
class ProcessFactorySupplierCustomDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun customerDetailShowsTheAnsweredCustomer() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("customer/getById", """{"result":{"companyName":"Acme Textiles","showContacts":"Li",
            "showPhone":"13800000000","priceUnit":"美元","button":"删除",
            "demandList":[],"addressList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[]}}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java)
            .putExtra("customerId", "k1").putExtra("defaultSelected", 0)
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        assertEquals("k1", StandIn.awaitRequests("customer/getById").last().body.get("customerId").asString)
        val name = activity.findViewById<TextView>(R.id.tvFactory)
        StandIn.idleUntil { name.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Acme Textiles", name.text.toString())
        assertEquals("Li", activity.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("美金客户", activity.findViewById<TextView>(R.id.tvMoneyType).text.toString())
    }

    @Test
    fun deletingTheCustomerAsksThenSendsItsId() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("customer/getById", """{"result":{"companyName":"Acme Textiles","button":"删除",
            "demandList":[],"addressList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[]}}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1")
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        val delete = activity.findViewById<TextView>(R.id.tvDelete2)
        StandIn.idleUntil { delete.text.toString().takeIf { it == "删除" } }
        delete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        val sent = StandIn.awaitRequests("customer/deleteCustomerBySenderId").last().body
        assertEquals("k1", sent.getAsJsonArray("ids")[0].asString)
        assertEquals("1", sent.get("senderId").asString)
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }
}
