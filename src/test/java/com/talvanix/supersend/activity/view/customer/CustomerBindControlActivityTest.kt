/*
 * Reaches CustomerBindControlActivity the way a user does, from SupplyDemandManagerActivity's
 * more-operations sheet, and checks both modes the sheet opens: unbinding the ticked customers and
 * assigning them to a chosen salesman. openFromCustomerTab picks the sheet row, checks the type
 * extra, builds the screen from that intent, waits for both answered customers and ticks the
 * second, so both tests send only k2. Assigning goes through CustomerBindSelectSalerActivity, and
 * its result is fed back by hand with receiveResult because Robolectric does not chain activities.
 */
package com.talvanix.supersend.activity.view.customer

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.supply_demand_manager.SupplyDemandManagerActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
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

/** J25/J26: the customer tab's "more" sheet opens unbinding and assigning; the ticked customers are unbound, or assigned to the ticked salesman. */
@RunWith(RobolectricTestRunner::class)
class CustomerBindControlActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCustomerManage = true
        })
        // Both tests share this two-customer answer, with k1 first and k2 second.
        StandIn.put("customer/getList", """{"result":{"customerList":[
            {"customerId":"k1","companyName":"Acme Textiles"},{"customerId":"k2","companyName":"Blue Mill"}]}}""")
    }

    /**
     * Lays the list out at 1080 pixels wide and up to 1920 high and returns it, so calls can chain
     * straight into findViewHolderForAdapterPosition.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView = rv.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 1920)
    }

    /** From the supply-demand manager's customer tab, "更多操作" and the sheet's entry [entry]; returns the screen opened with the second customer ticked. */
    private fun openFromCustomerTab(entry: Int, type: String): CustomerBindControlActivity {
        val manager = Robolectric.buildActivity(SupplyDemandManagerActivity::class.java).setup().get()
        manager.findViewById<View>(R.id.moreOperationsLayout).performClick()
        val sheet = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog))
        // As the two tests' type checks show, row 0 of the sheet opens binding and row 1 opens
        // unbinding.
        sheet.findViewHolderForAdapterPosition(entry)!!.itemView.findViewById<View>(R.id.btDialog).performClick()
        val intent = shadowOf(manager).nextStartedActivity
        assertEquals(CustomerBindControlActivity::class.java.name, intent.component!!.className)
        assertEquals(type, intent.getStringExtra("type"))

        val screen = Robolectric.buildActivity(CustomerBindControlActivity::class.java, intent).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.swipe_target)
        // The list fills only after its answer, so the test idles until it holds both customers.
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        laidOut(rv).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        // One tick shows as a count of 1 in tvSelectNum.
        assertEquals("已选：1个", screen.findViewById<TextView>(R.id.tvSelectNum).text.toString())
        return screen
    }

    @Test
    fun theTickedCustomerIsUnbound() {
        val screen = openFromCustomerTab(1, "unBind")
        assertEquals("解绑", screen.findViewById<TextView>(R.id.tvSelectOk).text.toString())
        screen.findViewById<View>(R.id.tvSelectOk).performClick()
        val sent = StandIn.awaitRequests("customer/untiedSenderIdById").last().body
        // The unbind request carries only the ticked id and status 0, and the success toast comes
        // with the screen finishing.
        assertEquals(listOf("k2"), sent.getAsJsonArray("ids").map { it.asString })
        assertEquals("0", sent.get("status").asString)
        StandIn.idleUntil { screen.isFinishing.takeIf { it } }
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theTickedCustomerIsAssignedToTheTickedSalesman() {
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[{"id":"7","name":"Zhao"},{"id":"8","name":"Qian"}]}}""")
        val screen = openFromCustomerTab(0, "bind")
        screen.findViewById<View>(R.id.tvSelectOk).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        // In bind mode the confirm button sends nothing yet; it asks the salesman picker for a
        // result and passes the ticked ids along.
        assertEquals(listOf("k2"), asked.intent.getStringArrayListExtra("ids"))

        val salers = Robolectric.buildActivity(CustomerBindSelectSalerActivity::class.java, asked.intent).setup().get()
        val rv = salers.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // Ticking the first salesman, id 7, and finishing sends that id with the customer ids, and
        // the picker ends with result code 88.
        laidOut(rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        salers.findViewById<View>(R.id.tvFinish).performClick()
        val sent = StandIn.awaitRequests("customer/assignCustomerById").last().body
        assertEquals("7", sent.get("senderId").asString)
        assertEquals(listOf("k2"), sent.getAsJsonArray("ids").map { it.asString })
        StandIn.idleUntil { salers.isFinishing.takeIf { it } }
        assertEquals(88, shadowOf(salers).resultCode)
        // Handing code 88 back to the customer screen makes it finish as well.
        shadowOf(screen).receiveResult(asked.intent, 88, Intent())
        assertTrue(screen.isFinishing)
    }
}
