package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SignedInHome
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J06: the detail of the order a follow-order item opened, and its hide action. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theDetailShowsTheOrderAndHidingItSendsItsId() {
        SignedInHome.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java)
            .putExtra("orderContractId", "oc2").putExtra("orderContractType", "1").putExtra("orderContractStatus", "2")
        val controller = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        // the screen asks again on every resume; answering the second ask keeps the answer after its tabs exist
        StandIn.awaitRequests("contract/getContractInfoById")
        shadowOf(Looper.getMainLooper()).idle()
        StandIn.put("contract/getContractInfoById", """{"result":{"orderContractId":"oc2","orderContractNo":"SO-002","orderContractType":"1","orderContractStatus":"2","productItemsList":[]}}""")
        controller.pause().resume()

        StandIn.idleUntil { detail.findViewById<TextView>(R.id.tvOrderNo).text.toString().takeIf { it == "订单号：SO-002" } }
        assertEquals("现货下单", detail.findViewById<TextView>(R.id.tvOrderType).text.toString())
        assertEquals("oc2", StandIn.requests("contract/getContractInfoById").last().body.get("orderContractId").asString)

        detail.findViewById<View>(R.id.moreOperationsLayout).performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        val adapter = rv.adapter!!
        val hide = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<Button>(R.id.btDialog)
        }.first { it.text.toString() == "隐藏" }
        hide.performClick()
        val sent = StandIn.awaitRequests("orderContract/updateListShow").last().body
        assertEquals("oc2", sent.getAsJsonArray("id")[0].asString)
        assertEquals("0", sent.get("listShow").asString)
    }
}
