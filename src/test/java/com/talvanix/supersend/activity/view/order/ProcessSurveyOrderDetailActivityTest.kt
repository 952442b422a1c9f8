/*
 * Checks the sale contract's progress detail screen. Opened with a "contractId" extra, the screen
 * asks for the contract by that id and for the finish check, fills its header and customer line,
 * and lets btNext finish the contract. The finish check is answered off the main thread, so both
 * btNext tests call settle before clicking. btNext then either asks for confirmation and posts
 * operateStatus "5", or shows the unfinished stage's toast and posts nothing. signIn registers a
 * default contract answer, which the third test replaces with one carrying copyOperatorId and a
 * purchase list.
 */
package com.talvanix.supersend.activity.view.order

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** J15: a sale contract's progress detail shows the contract and finishes it only once every stage is done. */
@RunWith(RobolectricTestRunner::class)
class ProcessSurveyOrderDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        // StandIn is started first; the user table is then emptied so only user 1, with its token
        // and company, is stored.
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // This is the default contract answer for every test; orderContractType "2" is rendered as
        // "(贸易下单)" after the order number in the title.
        StandIn.put("contract/getContractInfoById", """{"result":{"contractId":"k2","contractNo":"XS-002",
            "orderContractId":"d9","orderContractNo":"DD-9","orderContractType":"2","salesmanName":"Li","hostName":"Acme","operatorStatus":"3"}}""")
    }

    private fun open() = Robolectric.buildActivity(ProcessSurveyOrderDetailActivity::class.java,
        Intent().putExtra("contractId", "k2")).setup().get()

    /** The finish check is answered on OkHttp's thread; give it time to reach the main looper. */
    private fun settle() = repeat(5) {
        // The real sleep gives the OkHttp thread time to post its callback, and idleFor then runs
        // whatever reached the main looper while moving the clock 100 ms; five rounds give about
        // half a second of each.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun showsTheContractAndFinishesItAfterConfirmation() {
        // With all three stages answered "1", btNext goes on to the confirmation dialog.
        StandIn.put("contract/validateContractFinish", """{"result":{"validatePurchase":"1","validateOrder":"1","validateShipping":"1"}}""")
        StandIn.put("contract/updateContractOperateStatus", """{"result":"1"}""")
        val activity = open()
        // The contract lookup carries the id from the Intent's "contractId" extra.
        assertEquals("k2", StandIn.awaitRequests("contract/getContractInfoById").first().body.get("contractId").asString)
        // The test waits until the title has been filled from the answer rather than reading it
        // straight after setup.
        val title = StandIn.idleUntil {
            activity.findViewById<TextView>(R.id.tvTitleContent).text.toString().takeIf { it.isNotEmpty() }
        }
        // The title itself is the failure message, so a failing check shows the whole text.
        assertTrue(title, title.contains("合同编号：XS-002") && title.contains("所属订单：DD-9(贸易下单)") && title.contains("业务：Li"))
        assertTrue(activity.findViewById<TextView>(R.id.tvContractWay).text.contains("客户名称：Acme"))

        StandIn.awaitRequests("contract/validateContractFinish")
        settle()
        ToastView.lastTime = 0 // the app shows at most one such toast a second
        activity.findViewById<TextView>(R.id.btNext).performClick()
        // The dialog's decide button confirms; the status update is sent only after this click.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        // The contract info answered operatorStatus "3", and finishing posts operateStatus "5".
        assertEquals("5", StandIn.awaitRequests("contract/updateContractOperateStatus").first().body.get("operateStatus").asString)
        // The screen finishes once the update is answered, and the toast is checked after that.
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("订单完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnfinishedStageBlocksFinishing() {
        // Only purchase is done here; btNext must refuse with "生产未完成" and post no status update.
        StandIn.put("contract/validateContractFinish", """{"result":{"validatePurchase":"1","validateOrder":"0","validateShipping":"0"}}""")
        val activity = open()
        StandIn.awaitRequests("contract/validateContractFinish")
        settle()
        ToastView.lastTime = 0 // the app shows at most one such toast a second
        activity.findViewById<TextView>(R.id.btNext).performClick()
        assertEquals("生产未完成", ShadowToast.getTextOfLatestToast())
        // No update request was recorded, so the refusal happened before any network call.
        assertTrue(StandIn.requests("contract/updateContractOperateStatus").isEmpty())
    }

    @Test
    fun aUserWhoseIdIsPartOfAPurchasersIdDoesNotGetThePurchaseToEdit() {
        // Sets rightSupplierVisible on stored user 1. User id 1 appears inside "11" and "12" in
        // copyOperatorId below but matches neither id, and the purchase must still open as not
        // editable.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).run { saveUser(user.apply { rightSupplierVisible = true }) }
        // This replaces the default contract answer with one that has a single purchase, p1.
        StandIn.put("contract/getContractInfoById", """{"result":{"contractId":"k2","contractNo":"XS-002","copyOperatorId":"11,12",
            "purchaseList":[{"contractId":"p1","contractNo":"CG-1"}]}}""")
        val activity = open()
        val rv = activity.findViewById<RecyclerView>(R.id.rvOrderPurchaseProcess)
        // The test waits until the purchase list's adapter has at least one row.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 1 } }
        // Row 0 is created and bound directly through the adapter rather than by laying out the
        // list.
        val row = rv.adapter!!.run { createViewHolder(rv, getItemViewType(0)).also { bindViewHolder(it, 0) } }.itemView
        row.findViewById<View>(R.id.tvDetail).performClick()
        // getBooleanExtra defaults to true here, so an Intent with no "isEditable" extra also
        // fails the check.
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("isEditable", true))
    }
}
