/*
 * Opens OrderStoreDetailActivity for order SN002 with a user holding the shipping right and a
 * findById reply in which only deliveryType varies. open() waits until the order number is shown,
 * so both tests read a filled screen. With the pick-up reply instead of the courier one, the
 * receiver name switches from receiverName to memberName, and the phone row and the ship button
 * are gone. For the courier order the ship button is visible, and tapping it starts
 * ShipmentActivity.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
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

/** J41: a mall order's detail shows the receiver, amounts and items; a courier order being prepared can be shipped. */
@RunWith(RobolectricTestRunner::class)
class OrderStoreDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Each call replaces the stored user and queues a fresh reply. It then checks that findById
     * was asked for the orderSn extra before waiting for the screen to fill.
     */
    private fun open(deliveryType: String): OrderStoreDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; rightStoreOrderShipping = true })
        StandIn.put("supermanmall/omsOrder/findById", """{"orderSn":"SN002","status":"2","orderType":"2","deliveryType":"$deliveryType",
            "payAmount":"88.5","receiverName":"Chen Jie","receiverPhone":"13700000000","memberName":"Member Chen",
            "receiverProvince":"浙江省","receiverCity":"杭州市","receiverCountry":"西湖区","receiverDetailAddress":"1号",
            "omsOrderItemList":[{"productName":"Silk A"},{"productName":"Silk B"}]}""")
        // as OrderMallFragment opens it
        val intent = Intent(app, OrderStoreDetailActivity::class.java).putExtra("orderSn", "SN002")
        val activity = Robolectric.buildActivity(OrderStoreDetailActivity::class.java, intent).setup().get()
        assertEquals("SN002", StandIn.awaitRequests("supermanmall/omsOrder/findById").last().body.get("orderSn").asString)
        val orderNo = activity.findViewById<TextView>(R.id.etOrderNo)
        StandIn.idleUntil { orderNo.text.toString().takeIf { it == "SN002" } }
        return activity
    }

    @Test
    fun aCourierOrderShowsReceiverAndItemsAndOffersShipping() {
        val activity = open("快递")
        assertEquals("Chen Jie", activity.findViewById<TextView>(R.id.tvReceiveName).text.toString())
        // tvAddress joins receiverProvince, receiverCity and receiverCountry from the reply;
        // receiverDetailAddress is not part of it.
        assertEquals("浙江省杭州市西湖区", activity.findViewById<TextView>(R.id.tvAddress).text.toString())
        assertEquals("88.5", activity.findViewById<TextView>(R.id.etWaitReceived).text.toString())
        val rv = activity.findViewById<RecyclerView>(R.id.rvProduct)
        val items = rv.adapter!!
        assertEquals(4, items.itemCount) // header, two items, footer
        // Position 2 is the second product, as position 0 is the header.
        val second = items.createViewHolder(rv, items.getItemViewType(2)).also { items.bindViewHolder(it, 2) }.itemView
        assertEquals("Silk B", second.findViewById<TextView>(R.id.tvName).text.toString())

        val ship = activity.findViewById<View>(R.id.tvShipment)
        assertEquals(View.VISIBLE, ship.visibility)
        ship.performClick()
        assertEquals(ShipmentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPickUpOrderShowsTheMemberAndCannotBeShipped() {
        // The status, the user's right and the order are the same as in the courier test; only
        // deliveryType differs, so the differences below follow it.
        val activity = open("自提")
        assertEquals("自提", activity.findViewById<TextView>(R.id.tvDeliver).text.toString())
        assertEquals("Member Chen", activity.findViewById<TextView>(R.id.tvReceiveName).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ReceivePhoneLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvShipment).visibility)
    }
}
