package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J17: the code sheet shows the shipment's header and pages the vats' bill rows five to a block; the switch shows the shipment copy. */
@RunWith(RobolectricTestRunner::class)
class ElectronicCodeTableActivityTest {

    @get:Rule
    val standIn = StandIn

    private fun kg(n: Int) = (1..n).joinToString(",") { """{"kgMeter":"$it","unit":"kg"}""" }

    @Test
    fun billCopyPagesTheRowsFiveToABlockAndTheSwitchShowsTheShipmentCopy() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("order/shipping/electronic/code/overview", """{"sumBillingAmount":"300","sumShippingAmount":"280","result":[
            {"productName":"Twill","productNo":"P1","billingUnitPrice":"10","shippingUnitPrice":"9","shippingElectronicCodeList":[
              {"vatNo":"V1","colorNo":"C1","billingKgMeterList":[${kg(7)}],"shipmentKgMeterList":[${kg(2)}]}]},
            {"productName":"Satin","productNo":"P2","billingUnitPrice":"12","shippingUnitPrice":"11","shippingElectronicCodeList":[
              {"vatNo":"V2","colorNo":"C2","billingKgMeterList":[${kg(3)}],"shipmentKgMeterList":[${kg(3)}]}]}]}""")
        val shipment = Gson().fromJson("""{"result":{"contractNo":"CH-7","salesmanNames":"Li",
            "shippingSpotDelivery":{"shippingType":"3","status":"6","customerCompanyName":"Acme"}}}""", DeliverGoodsDetailBean::class.java)
        val activity = Robolectric.buildActivity(ElectronicCodeTableActivity::class.java,
            Intent().putExtra("orderId", "o1").putExtra("resultBean", shipment)).setup().get()

        assertEquals("o1", StandIn.awaitRequests("order/shipping/electronic/code/overview").first().body.get("orderId").asString)
        assertEquals("CH-7", activity.findViewById<TextView>(R.id.tvContractNo).text.toString())
        assertEquals("Acme", activity.findViewById<TextView>(R.id.tvCustomer).text.toString())
        assertEquals("电子码单—账单联", activity.findViewById<TextView>(R.id.tvBillShipment).text.toString())
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // V1's 7 bill rows take two blocks, V2's 3 rows one; header and footer come on top
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 3 + 2 } }

        activity.findViewById<LinearLayout>(R.id.switchBillShipment).performClick()
        assertEquals("电子码单—出货联", activity.findViewById<TextView>(R.id.tvBillShipment).text.toString())
        assertEquals(2 + 2, rv.adapter!!.itemCount)
    }
}
