/*
 * Tests the stock-check approvals page inside the home screen's message tab, and the review screen
 * it opens. approvalsTab goes from the signed-in home to the third page of the tab's ViewPager and
 * returns that page's fragment. review opens the review screen for a1 directly and waits until the
 * stockOrderCompare answer has filled it in. Answers are registered on StandIn before each screen
 * starts, and assertions read the request bodies it recorded. The list tests end with a sleep and
 * a looper drain so that answers meant for the tab's other pages are handled while those pages
 * still have views.
 */
package com.talvanix.supersend.activity.view.message

import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SignedInHome
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J42: the approvals tab lists the stock-check tasks awaiting review; a review passes or rejects with a reason. */
@RunWith(RobolectricTestRunner::class)
class MessageExamineFragmentTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Binds one row of the given position into a fresh, detached view holder so its views can be
     * read and clicked without a layout pass.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        val adapter = rv.adapter!!
        return adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /**
     * The review answer for a1. The pass test expects its confirmation to quote the 5 taken from
     * these volumes, with subtractOrNotChange set and plusOrNotChange clear.
     */
    private val detail = """{"result":{"arrangeOrderId":"a1","orderNo":"AR-1","warehouseName":"一号仓","checkType":"1","productList":[],
        "inStockVolume":"5","inWareHouseVolume":"0","subtractOrNotChange":"1","plusOrNotChange":"0"}}"""

    private fun review(): ExamineArrangeTaskActivity {
        SignedInHome.signIn()
        StandIn.put("arrangeOrder/stockOrderCompare", detail)
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamineArrangeTaskActivity::class.java).putExtra("arrangeOrderId", "a1")
        val review = Robolectric.buildActivity(ExamineArrangeTaskActivity::class.java, intent).setup().get()
        // Waiting for the order number shows the answer has been applied before any button is
        // pressed.
        StandIn.idleUntil { review.findViewById<TextView>(R.id.tvArrangeStoreOrderNo).text.toString().takeIf { it == "AR-1" } }
        return review
    }

    /** Signs in, opens the home's message tab and its approvals page (the third). */
    private fun approvalsTab(): MessageExamineFragment {
        // message/get is answered because opening the message tab sends it before the approvals
        // page loads.
        StandIn.put("message/get", """{"result":[]}""")
        val home = SignedInHome.home(1)
        home.findViewById<View>(R.id.clickMessage).performClick()
        val tab = home.supportFragmentManager.findFragmentByTag("TAB_MESSAGE")!!
        // Index 2 is the third page. Setting currentItem and draining the looper lets the pager
        // create that page's fragment, which is then looked up among the tab's child fragments;
        // first throws if none was created.
        tab.view!!.findViewById<ViewPager>(R.id.viewPagerTask).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        return tab.childFragmentManager.fragments.first { it is MessageExamineFragment } as MessageExamineFragment
    }

    @Test
    fun theApprovalsTabListsTasksUnderReviewAndOpensTheReview() {
        StandIn.put("arrangeOrder/getList", """{"result":{"arrangeOrderList":[
            {"arrangeOrderId":"a1","orderNo":"AR-1","status":"3","warehouseName":"一号仓","checkType":"1"},
            {"arrangeOrderId":"a2","orderNo":"AR-2","status":"3","warehouseName":"二号仓","checkType":"2"}]}}""")
        val approvals = approvalsTab()
        val rv = approvals.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        // Waits for at least two rows, because the adapter can hold a footer row beyond the tasks.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 2 } }

        val first = row(rv, 0)
        assertEquals("盘仓单号AR-1", first.findViewById<TextView>(R.id.tvOrderNo).text.toString())
        assertEquals("审核中", first.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals("盘仓单号AR-2", row(rv, 1).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        // The list is requested with status 3, the same status both listed tasks carry.
        assertEquals("3", StandIn.requests("arrangeOrder/getList").last().body.get("status").asString)

        first.findViewById<View>(R.id.tvArrangeStore).performClick()
        val intent = shadowOf(approvals.activity).nextStartedActivity
        assertEquals(ExamineArrangeTaskActivity::class.java.name, intent.component!!.className)
        assertEquals("a1", intent.getStringExtra("arrangeOrderId"))
        // The review opens in its editable form, with isJustLook absent or false.
        assertFalse(intent.getBooleanExtra("isJustLook", false))
        // the other tabs' answers are handled while their fragments still have views
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchingTheFilterAfterALoadMoreListsTheNewFilterFromPageOne() {
        StandIn.put("arrangeOrder/getList", """{"result":{"arrangeOrderList":[
            {"arrangeOrderId":"a1","orderNo":"AR-1","status":"3","warehouseName":"一号仓","checkType":"1"}]}}""")
        val approvals = approvalsTab()
        val rv = approvals.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } } // one row and the footer
        // onLoadMore is called directly. The same one-task answer serves page two, so the count
        // grows from 2 to 3.
        approvals.onLoadMore()
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 3 } }

        approvals.view!!.findViewById<View>(R.id.tvTypeAll).performClick()
        // idleUntil polls until the latest getList request carries the wider filter and returns
        // that body. Its page must be 1, and the list must shrink back to one task and the footer.
        val sent = StandIn.idleUntil { StandIn.requests("arrangeOrder/getList").last().body.takeIf { it.get("status").asString == "3,4,5" } }
        assertEquals(1, sent.get("page").asInt)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        // the other tabs' answers are handled while their fragments still have views
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRejectionNeedsAReasonAndSendsIt() {
        val review = review()
        // btUp2 switches the review to rejection, and only then does btNext2 require a reason.
        review.findViewById<View>(R.id.btUp2).performClick()
        ToastView.lastTime = 0
        review.findViewById<View>(R.id.btNext2).performClick()
        assertEquals("理由不能为空", ShadowToast.getTextOfLatestToast())
        // The short sleep gives time for any request the click might send to be recorded before
        // checking that none was.
        Thread.sleep(200)
        assertTrue(StandIn.requests("arrangeOrder/checkPassedOrNo").isEmpty())

        review.findViewById<EditText>(R.id.etReason).setText("色号不符")
        review.findViewById<View>(R.id.btNext2).performClick()
        val sent = StandIn.awaitRequests("arrangeOrder/checkPassedOrNo").last().body
        // The rejection sends the order id, a checkUserId of 1 and the typed reason as backReason.
        assertEquals(listOf("a1", "1", "色号不符"), listOf("arrangeOrderId", "checkUserId", "backReason").map { sent.get(it).asString })
        StandIn.idleUntil { review.takeIf { it.isFinishing } }
    }

    @Test
    fun passingTellsWhatTheStockWillLoseThenSendsWithoutAReason() {
        val review = review()
        // Passing shows a confirmation dialog first; the request is only sent after its tvConfirm
        // is clicked.
        review.findViewById<View>(R.id.btNext2).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("审核通过后库存数据立即生效。\n系统将减去5匹布\n", confirm.findViewById<TextView>(R.id.tvExplain).text.toString())
        confirm.findViewById<View>(R.id.tvConfirm).performClick()
        val sent = StandIn.awaitRequests("arrangeOrder/checkPassedOrNo").last().body
        assertEquals("a1", sent.get("arrangeOrderId").asString)
        // A pass differs from a rejection in its body by having no backReason field.
        assertFalse(sent.has("backReason"))
    }
}
