/*
 * Drives a purchase contract's edit flow through real activities under Robolectric, with StandIn
 * answering the server calls by path and recording each request body. The detail activity loads
 * the contract, and tapping edit only records an intent, so the edit activity is built by hand
 * from that intent. On the edit screen the test deletes the first product through a confirm dialog
 * and feeds back a supplier result. It then saves and checks that the body holds the remaining
 * product and the picked supplier. Last, it waits for the screen to finish and show its toast.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.SelectSupplierJustNameActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J19: a new purchase task's products and supplier are edited and the contract saved with what is left and what was picked. */
@RunWith(RobolectricTestRunner::class)
class PurchaseNewTaskDetailEditActivityTest {

    /**
     * Registered as a JUnit rule, so StandIn wraps every test in this class.
     */
    @get:Rule
    val standIn = StandIn

    @Test
    fun removesTheTappedProductPicksASupplierAndSavesTheContract() {
        StandIn.ensureStarted()
        // Clearing the users first leaves this one as the only stored user, so its token and
        // company id are the ones the screens read.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 3L; baseToken = "t"; companyId = "c1"
        })
        // P1 carries a weight and unit while P2 has only a name; once P1 is deleted, P2 alone
        // should be saved.
        StandIn.put("contract/getById", """{"result":{"contractId":"k2","contractNo":"CG-2","salesmanName":"Li","supplierName":"Old Mill",
            "productItemsList":[{"productNo":"P1","productName":"Twill","kgMeter":"100","unit":"米"},{"productNo":"P2","productName":"Satin"}]}}""")
        val detail = Robolectric.buildActivity(PurchaseNewTaskDetailActivity::class.java, Intent().putExtra("contractId", "k2")).setup().get()
        detail.findViewById<View>(R.id.tvEdit).performClick()
        // Robolectric records started activities instead of launching them, so the edit screen
        // below is created from this recorded intent and receives whatever the detail screen put
        // into it.
        val toEdit = shadowOf(detail).nextStartedActivityForResult
        assertEquals(PurchaseNewTaskDetailEditActivity::class.java.name, toEdit.intent.component!!.className)
        val edit = Robolectric.buildActivity(PurchaseNewTaskDetailEditActivity::class.java, toEdit.intent).setup().get()

        val rv = edit.findViewById<RecyclerView>(R.id.recyclerView)
        // The product list fills asynchronously; idleUntil keeps running queued work until the
        // block returns non-null, here when both products are in the adapter.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals("合同编号：CG-2\n业务：Li\n", edit.findViewById<TextView>(R.id.tvTitleContent).text.toString())
        val adapter = rv.adapter!!
        // The RecyclerView has not been laid out, so no rows exist yet; a holder is created and
        // bound by hand for position 0 to reach its delete button.
        val first = adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals(true, first.findViewById<TextView>(R.id.tvContent).text.startsWith("产品：P1/Twill"))
        first.findViewById<View>(R.id.tvDelete).performClick()
        // The delete waits for the dialog's confirm button, and only then does the count drop from
        // 2 to 1.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        assertEquals(1, adapter.itemCount)

        edit.findViewById<View>(R.id.selectSupplierLayout).performClick()
        val toSupplier = shadowOf(edit).nextStartedActivityForResult
        assertEquals(SelectSupplierJustNameActivity::class.java.name, toSupplier.intent.component!!.className)
        // The result is delivered against the recorded intent, with the request code that intent
        // was started with and the three supplier extras the screen reads.
        shadowOf(edit).receiveResult(toSupplier.intent, 34457, Intent().putExtra("supplierId", "s9")
            .putExtra("supplierName", "New Mill").putExtra("supplierAbbreviation", "NM"))
        assertEquals("New Mill", edit.findViewById<TextView>(R.id.tvSupplier).text.toString())

        StandIn.put("contract/save", """{"result":"k2"}""")
        edit.findViewById<View>(R.id.btNext).performClick()
        // first() takes the earliest recorded save body, which is the only save this test
        // triggers.
        val sent = StandIn.awaitRequests("contract/save").first().body
        assertEquals("k2", sent.get("contractId").asString)
        assertEquals("2", sent.get("contractType").asString)
        assertEquals("s9", sent.get("supplierIds").asString)
        assertEquals("New Mill", sent.get("supplierName").asString)
        val products = sent.getAsJsonArray("productItemsList")
        // Only P2 should be sent, because P1 was removed from the adapter before the save.
        assertEquals(listOf("P2"), products.map { it.asJsonObject.get("productNo").asString })
        // Finishing happens after the save answer arrives, so the success toast is checked only
        // once the screen is finishing.
        StandIn.idleUntil { edit.isFinishing.takeIf { it } }
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast())
    }
}
