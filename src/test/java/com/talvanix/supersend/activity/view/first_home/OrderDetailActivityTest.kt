/*
 * Runs the order detail screen under Robolectric. Each test signs in, starts the screen with an
 * order id, type and status in its intent, and puts the contract info answer only before a
 * pause/resume. The screen asks for the contract again on that resume. Tests then wait for the
 * order number text and read the more-operations dialog by building its adapter's rows. They check
 * the id each hide, finish or delete request carries. detail and menuButton hold the
 * open-and-answer steps and the dialog button lookup that the later tests share.
 */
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
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J06: the detail of the order a follow-order item opened, and its hide, finish and delete actions. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {

    /**
     * StandIn is used both as the JUnit rule and, statically, to put answers for endpoints and
     * read the requests the screen sent.
     */
    @get:Rule
    val standIn = StandIn

    @Test
    fun theDetailShowsTheOrderAndHidingItSendsItsId() {
        SignedInHome.signIn()
        // The type extra "1" is what the assertion below expects to be shown as 现货下单.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java)
            .putExtra("orderContractId", "oc2").putExtra("orderContractType", "1").putExtra("orderContractStatus", "2")
        val controller = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        // the screen asks again on every resume; answering the second ask keeps the answer after its tabs exist
        StandIn.awaitRequests("contract/getContractInfoById")
        // Idling here runs the callbacks for the first ask before the answer is replaced, so the
        // put below only affects the ask made on resume.
        shadowOf(Looper.getMainLooper()).idle()
        StandIn.put("contract/getContractInfoById", """{"result":{"orderContractId":"oc2","orderContractNo":"SO-002","orderContractType":"1","orderContractStatus":"2","productItemsList":[]}}""")
        // Pause then resume makes the screen ask for the contract again, now getting the answer
        // put above.
        controller.pause().resume()

        // takeIf yields null until the number is shown with its 订单号 prefix, so idleUntil keeps
        // idling until the answer is on screen.
        StandIn.idleUntil { detail.findViewById<TextView>(R.id.tvOrderNo).text.toString().takeIf { it == "订单号：SO-002" } }
        assertEquals("现货下单", detail.findViewById<TextView>(R.id.tvOrderType).text.toString())
        // The last contract request must carry the id from the intent, not one from the answer.
        assertEquals("oc2", StandIn.requests("contract/getContractInfoById").last().body.get("orderContractId").asString)

        // The click opens a dialog whose RecyclerView lists the more-operations buttons.
        detail.findViewById<View>(R.id.moreOperationsLayout).performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        val adapter = rv.adapter!!
        // The rows are created and bound through the adapter directly, so every button exists even
        // where the list lays out none. first throws if no button reads 隐藏.
        val hide = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<Button>(R.id.btDialog)
        }.first { it.text.toString() == "隐藏" }
        hide.performClick()
        // awaitRequests returns the recorded update requests. The hide action sends the id inside
        // a JSON array and listShow as "0".
        val sent = StandIn.awaitRequests("orderContract/updateListShow").last().body
        assertEquals("oc2", sent.getAsJsonArray("id")[0].asString)
        assertEquals("0", sent.get("listShow").asString)
    }

    /** Opens the detail as a follow-order item does, with the server's answer to its second ask (after its tabs exist). */
    private fun detail(type: String, status: String, answer: String): ActivityController<OrderDetailActivity> {
        SignedInHome.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java)
            .putExtra("orderContractId", "oc3").putExtra("orderContractType", type).putExtra("orderContractStatus", status)
        val controller = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup()
        StandIn.awaitRequests("contract/getContractInfoById")
        shadowOf(Looper.getMainLooper()).idle()
        // Callers pass only the inner fields, which are wrapped in result here. Their
        // orderContractNo must be SO-003 or the wait below never succeeds.
        StandIn.put("contract/getContractInfoById", """{"result":$answer}""")
        controller.pause().resume()
        val detail = controller.get()
        StandIn.idleUntil { detail.findViewById<TextView>(R.id.tvOrderNo).text.toString().takeIf { it == "订单号：SO-003" } }
        return controller
    }

    /**
     * Reads the latest dialog, so the more-operations dialog must already be open. It throws
     * NoSuchElementException when no row carries label.
     */
    private fun menuButton(label: String): Button {
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        val adapter = rv.adapter!!
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<Button>(R.id.btDialog)
        }.first { it.text.toString() == label }
    }

    @Test
    fun finishingWaitsForEveryProcessThenSendsTheOrderAndCloses() {
        // The first answer has operateStatus "3", with which the finish click is refused with the
        // unfinished-process toast.
        val controller = detail("3", "3", """{"orderContractId":"oc3","orderContractNo":"SO-003","orderContractType":"3","orderContractStatus":"3","operateStatus":"3","productItemsList":[]}""")
        val detail = controller.get()
        ToastView.lastTime = 0
        // The toast is checked right after the click, with no request needed.
        detail.findViewById<View>(R.id.tvFinishOrder).performClick()
        assertEquals("还有流程没有完成", ShadowToast.getTextOfLatestToast())

        // The next answer reports operateStatus "5", after which the finish click goes on to a
        // confirm dialog instead of the toast.
        StandIn.put("contract/getContractInfoById", """{"result":{"orderContractId":"oc3","orderContractNo":"SO-003","orderContractType":"3","orderContractStatus":"3","operateStatus":"5","productItemsList":[]}}""")
        // asked counts the contract requests so far, so awaiting asked + 1 waits for the new ask
        // rather than returning an old one.
        val asked = StandIn.requests("contract/getContractInfoById").size
        controller.pause().resume() // back on the screen it asks again; now every process is done
        StandIn.awaitRequests("contract/getContractInfoById", asked + 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep between two idles gives an answer handled off the main thread time to post its
        // callback, which the second idle then runs.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // Reloading alone must not send a finish request.
        assertTrue(StandIn.requests("orderContract/finish").isEmpty())

        detail.findViewById<View>(R.id.tvFinishOrder).performClick()
        // Only confirming the dialog sends orderContract/finish.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("oc3", StandIn.awaitRequests("orderContract/finish").last().body.get("orderContractId").asString)
        // isFinishing turns true only once the finish answer has been handled, so idleUntil waits
        // for that.
        StandIn.idleUntil { detail.takeIf { it.isFinishing } }
        // 3434 is the result code the screen hands back to its caller when it closes after
        // finishing.
        assertEquals(3434, shadowOf(detail).resultCode)
    }

    @Test
    fun aCancelledOrderCanBeDeletedFromTheMoreMenu() {
        // Type "2" with status "10" is the cancelled order the test name refers to, for which the
        // menu offers 删除订单.
        val detail = detail("2", "10", """{"orderContractId":"oc3","orderContractNo":"SO-003","orderContractType":"2","orderContractStatus":"10","productItemsList":[]}""").get()
        detail.findViewById<View>(R.id.moreOperationsLayout).performClick()
        menuButton("删除订单").performClick()
        assertEquals("oc3", StandIn.awaitRequests("orderContract/delete").last().body.get("orderContractId").asString)
        // idleUntil returns the block's first non-null value, here the latest toast text once a
        // toast has been shown.
        assertEquals("删除成功", StandIn.idleUntil { ShadowToast.getTextOfLatestToast() })
        // After the delete succeeds the screen closes itself.
        assertTrue(detail.isFinishing)
    }
}
