/*
 * Drives the other-order screen. Its type comes from the company's own types and its receiver from
 * the staff list, and Next sends contract/save with orderContractType 5, then finishes with a
 * success toast. The type and staff pickers are built as real activities from the intents the
 * screen starts, and their results are passed back by hand through receiveResult. One case checks
 * that nothing is saved without a type. Another checks that an order loaded by id is saved again
 * with no request to orderContract/updateStatus.
 */
package com.talvanix.supersend.activity.view.distribute.other_order

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J12: an other order: its type picked from the company's own types, its receiver from the staff, then dispatched. */
@RunWith(RobolectricTestRunner::class)
class AddOtherOrderActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Saves a user with id 15 and answers the company customize list with an empty result,
     * registered before the screen is built. The screen is built with no intent extras.
     */
    private fun open(): AddOtherOrderActivity {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("company/getCompanyCustomizeList", """{"result":[]}""")
        return Robolectric.buildActivity(AddOtherOrderActivity::class.java).setup().get()
    }

    @Test
    fun typeAndReceiverArePickedFromTheServerAndTheOrderIsDispatched() {
        val a = open()
        // The salesman defaults to the saved user's name.
        assertEquals("Wang", a.findViewById<TextView>(R.id.tvSale).text.toString())

        a.findViewById<View>(R.id.orderTypeLayout).performClick()
        val toTypes = shadowOf(a).nextStartedActivityForResult
        // Registered after the click but before the type screen is built. The next step waits on
        // that screen's list to fill from this answer.
        StandIn.put("orderContract/getCustomizeOrderTypeByCompanyId",
            """{"result":[{"id":"t1","content":"打样"},{"id":"t2","content":"验布"}]}""")
        val types = Robolectric.buildActivity(CustomOrderTypeActivity::class.java, toTypes.intent).setup().get()
        val rv = types.findViewById<RecyclerView>(R.id.rvOrderType)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        // Each type's content is shown in tvMoney.
        assertEquals("验布", second.findViewById<TextView>(R.id.tvMoney).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()
        // The type screen was built separately, so its result code and intent are passed to the
        // order screen by hand.
        shadowOf(a).receiveResult(toTypes.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        assertEquals("验布", a.findViewById<TextView>(R.id.tvOrderType).text.toString())

        a.findViewById<View>(R.id.receiverLayout).performClick()
        val toStaff = shadowOf(a).nextStartedActivityForResult
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[
            {"id":21,"name":"Li","phone":"131"},{"id":22,"name":"Zhao","phone":"132"}]}}""")
        val staff = Robolectric.buildActivity(SelectSaleFollowActivity::class.java, toStaff.intent).setup().get()
        val lv = staff.findViewById<ListView>(R.id.lvSaleFollow)
        StandIn.idleUntil { lv.adapter.count.takeIf { it == 2 } }
        // Each staff entry's text is the name and the phone joined by two spaces.
        assertEquals("Zhao  132", lv.adapter.getItem(1).toString())
        // A click on position 1 picks the second staff member. The item click needs no view.
        lv.performItemClick(null, 1, 1L)
        shadowOf(a).receiveResult(toStaff.intent, shadowOf(staff).resultCode, shadowOf(staff).resultIntent)
        // Only the name reaches tvReceive. The id goes into the save body.
        assertEquals("Zhao", a.findViewById<TextView>(R.id.tvReceive).text.toString())

        a.findViewById<EditText>(R.id.etRemark).setText("周五前")
        StandIn.put("contract/save", """{}""")
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        a.findViewById<View>(R.id.btNext).performClick()
        // The numeric staff id 22 from the list is sent as the string 22 in receiverId. The
        // salesman is the saved user with id 15.
        val body = StandIn.awaitRequests("contract/save").last().body
        assertEquals("5", body.get("orderContractType").asString)
        assertEquals("验布", body.get("otherOrderType").asString)
        assertEquals("22", body.get("receiverId").asString)
        assertEquals("Zhao", body.get("receiverName").asString)
        assertEquals("15", body.get("salesmanId").asString)
        assertEquals("周五前", body.get("remark").asString)
        // The screen finishes after the save answer, and the success toast is the latest one.
        StandIn.idleUntil { a.isFinishing.takeIf { it } }
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dispatchingWithoutATypeIsRefused() {
        val a = open()
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        // Next with no type picked is refused before any request is sent.
        a.findViewById<View>(R.id.btNext).performClick()
        assertEquals("订单类型不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIn.requests("contract/save").isEmpty())
    }

    @Test
    fun aNewOrderCopiedFromAnOrderAwaitingFollowUpIsSavedAsANewOrder() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("company/getCompanyCustomizeList", """{"result":[]}""")
        // The loaded order carries a type, a salesman, a receiver, an orderContractStatus, and
        // customAttribute as an empty JSON array held in a string.
        StandIn.put("contract/getContractInfoById", """{"result":{"orderContractStatus":"2","otherOrderType":"验布",
            "salesmanName":"Wang","salesmanId":"15","receiverName":"Zhao","receiverId":"22","customAttribute":"[]"}}""")
        // as OrderDetailModel opens an other order to dispatch it again
        val intent = Intent(RuntimeEnvironment.getApplication(), AddOtherOrderActivity::class.java)
            .putExtra("orderContractId", "oc9").putExtra("fromType", "3")
        // fromType 3 together with an orderContractId makes the screen load the order by id.
        val a = Robolectric.buildActivity(AddOtherOrderActivity::class.java, intent).setup().get()
        // The receiver field filling shows that the loaded order has been applied to the form.
        StandIn.idleUntil { a.findViewById<TextView>(R.id.tvReceive).text.toString().takeIf { it == "Zhao" } }
        // The Next button bar is shown for this loaded order.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.AllButtonNext).visibility)
        StandIn.put("contract/save", """{}""")
        a.findViewById<View>(R.id.btNext).performClick()
        // The save carries the loaded receiver, and no status update request is sent alongside it.
        assertEquals("22", StandIn.awaitRequests("contract/save").last().body.get("receiverId").asString)
        assertTrue(StandIn.requests("orderContract/updateStatus").isEmpty())
    }
}
