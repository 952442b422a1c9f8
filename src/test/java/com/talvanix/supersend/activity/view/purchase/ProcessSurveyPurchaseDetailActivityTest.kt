/*
 * Records an actual purchase from a contract's progress screen under Robolectric. The screen loads
 * the contract and two record lists, and the test checks its validation messages in order,
 * supplier first and then unit price. It picks a product in ReallyPurchaseSelectProductActivity
 * and hands that result back by hand. The form fields come from the picked product, and the save
 * request body is then checked field by field. A successful save clears the price and reloads the
 * record lists.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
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

/** J15: a purchase contract's progress lists its actual purchases, and one is recorded from a product of the contract with the price entered. */
@RunWith(RobolectricTestRunner::class)
class ProcessSurveyPurchaseDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Creates a fresh holder for position p, binds it and returns its item view, so nested lists
     * can be reached without layout.
     */
    private fun bound(rv: RecyclerView, p: Int) = rv.adapter!!.let { a -> a.createViewHolder(rv, a.getItemViewType(p)).also { a.bindViewHolder(it, p) }.itemView }

    @Test
    fun recordsAnActualPurchaseOfAPickedProduct() {
        StandIn.ensureStarted()
        // The user table is emptied so that this user, with id 1, is the only one.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // The contract has one purchase group with one product. Its supplier, volume, kgMeter and
        // item id are what the picker later copies into the form and into the save body.
        StandIn.put("contract/getContractInfoById", """{"result":{"contractId":"k5","contractNo":"CG-5","operatorStatus":"4",
            "purchaseList":[{"contractNo":"CG-5","productItemsList":[
              {"productNo":"P1","productName":"Twill","supplierId":"s1","supplierName":"Acme Mill","volume":"3","kgMeter":"90","unit":"米","contractProductItemsId":"i1"}]}]}}""")
        StandIn.put("contract/purchase/record/getList", """{"result":{"recordList":[
            {"contractPurchaseRecordId":"r1","productNo":"P1","whetherPurchase":"0"},{"contractPurchaseRecordId":"r2","productNo":"P2","whetherPurchase":"0"}]}}""")
        // what the task manager's purchase tab puts
        val activity = Robolectric.buildActivity(ProcessSurveyPurchaseDetailActivity::class.java, Intent().putExtra("contractId", "k5")).setup().get()
        // Two getList requests are expected, one for each recordType, "1" and "2", in either
        // order.
        assertEquals(setOf("1", "2"), StandIn.awaitRequests("contract/purchase/record/getList", 2).map { it.body.get("recordType").asString }.toSet())
        val records = activity.findViewById<RecyclerView>(R.id.rvReallyPurchaseNum)
        StandIn.idleUntil { records.adapter!!.itemCount.takeIf { it == 2 } }
        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvProductNo)?.text?.toString()?.takeIf { it == "合同号CG-5" } }

        // Clicking add with an empty form must stop at the supplier check before any request is
        // sent.
        activity.findViewById<View>(R.id.addReallyPurchaseList).performClick()
        assertEquals("供应商不能为空", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.selectProductLayout).performClick()
        // Picking a product is a for-result launch, so its intent is taken from the result queue.
        val toPick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ReallyPurchaseSelectProductActivity::class.java, toPick.intent).setup().get()
        val contracts = picker.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, contracts.adapter!!.itemCount)
        // Each contract row holds its own product RecyclerView, and the product is clicked inside
        // it.
        val inner = bound(contracts, 0).findViewById<RecyclerView>(R.id.itemRecyclerView)
        bound(inner, 0).findViewById<View>(R.id.item_click_layout).performClick()
        assertEquals(3421, shadowOf(picker).resultCode)
        // The two activities were built separately, so receiveResult passes the picker's result
        // intent, with its code 3421, into the detail activity's onActivityResult.
        shadowOf(activity).receiveResult(toPick.intent, 3421, shadowOf(picker).resultIntent)
        assertEquals("Acme Mill", activity.findViewById<TextView>(R.id.tvSupplier).text.toString())
        assertEquals("3", activity.findViewById<EditText>(R.id.etNowVolume).text.toString())
        assertEquals("90", activity.findViewById<EditText>(R.id.etPlayNumber).text.toString())

        // The toast timer is reset so the second validation toast is not dropped for coming too
        // soon after the first.
        ToastView.lastTime = 0
        activity.findViewById<View>(R.id.addReallyPurchaseList).performClick()
        // The supplier is now filled, so validation moves on to the empty unit price.
        assertEquals("单价不能为空", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etUnitPrice).setText("12.5")
        // The save reply is queued before the click that sends the save request.
        StandIn.put("contract/purchase/record/save", """{"result":"r3"}""")
        activity.findViewById<View>(R.id.addReallyPurchaseList).performClick()
        val sent = StandIn.awaitRequests("contract/purchase/record/save").first().body
        assertEquals("2", sent.get("recordType").asString)
        assertEquals("k5", sent.get("contractId").asString)
        assertEquals("s1", sent.get("supplierId").asString)
        assertEquals("P1", sent.get("productNo").asString)
        assertEquals("i1", sent.get("contractProductItemsId").asString)
        assertEquals("3", sent.get("volume").asString)
        assertEquals("90", sent.get("kgMeter").asString)
        assertEquals("12.5", sent.get("unitPrice").asString)
        // The tax flag is never touched in this test, so "0" is the value the form sends when it
        // is left as it is.
        assertEquals("0", sent.get("whetherIncludeTax").asString)
        // An empty price field marks that the save reply has been handled.
        StandIn.idleUntil { activity.findViewById<EditText>(R.id.etUnitPrice).text.toString().takeIf { it.isEmpty() } }
        // Two more getList requests after the two initial ones show that the record lists reload
        // after saving.
        assertTrue(StandIn.awaitRequests("contract/purchase/record/getList", 4).size >= 4)
    }
}
