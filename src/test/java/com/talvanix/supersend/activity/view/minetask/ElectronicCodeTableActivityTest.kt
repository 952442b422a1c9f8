/*
 * Drives ElectronicCodeTableActivity and two screens reached from it under Robolectric. Before
 * each activity is built, StandIn is given a JSON answer for every path the screen will ask for,
 * because the asking happens during setup. Each test first stores a signed-in user with id 1 and
 * company c1, and the screen reads that user for the operator and company fields it sends.
 * Requests are checked with awaitRequests on their path. idleUntil polls a lambda that returns
 * null until the expected view state appears, which is why most waits end in takeIf. List sizes
 * count the header and the footer on top of the data items.
 */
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
import android.view.View
import android.widget.EditText
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J17: the code sheet shows the shipment's header and pages the vats' bill rows five to a block; the switch shows the shipment copy; the sheet's label is edited and saved; a batch sheet lists the vats that came to the warehouse. */
@RunWith(RobolectricTestRunner::class)
class ElectronicCodeTableActivityTest {

    /**
     * StandIn itself is the JUnit rule around each test, and it is the same object the tests call
     * put and awaitRequests on.
     */
    @get:Rule
    val standIn = StandIn

    /**
     * Builds n rows as comma-joined JSON objects numbered from 1, so kg(7) gives seven rows with
     * kgMeter "1" to "7", all in kg. Only the count matters for the paging checks.
     */
    private fun kg(n: Int) = (1..n).joinToString(",") { """{"kgMeter":"$it","unit":"kg"}""" }

    @Test
    fun billCopyPagesTheRowsFiveToABlockAndTheSwitchShowsTheShipmentCopy() {
        StandIn.ensureStarted()
        // The user table is emptied before saving, so the screen reads exactly this user; its id
        // and company then show up in request bodies.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Two products with one vat each: V1 has 7 bill rows and 2 shipment rows, V2 has 3 of
        // each. These counts set up the block numbers checked below.
        StandIn.put("order/shipping/electronic/code/overview", """{"sumBillingAmount":"300","sumShippingAmount":"280","result":[
            {"productName":"Twill","productNo":"P1","billingUnitPrice":"10","shippingUnitPrice":"9","shippingElectronicCodeList":[
              {"vatNo":"V1","colorNo":"C1","billingKgMeterList":[${kg(7)}],"shipmentKgMeterList":[${kg(2)}]}]},
            {"productName":"Satin","productNo":"P2","billingUnitPrice":"12","shippingUnitPrice":"11","shippingElectronicCodeList":[
              {"vatNo":"V2","colorNo":"C2","billingKgMeterList":[${kg(3)}],"shipmentKgMeterList":[${kg(3)}]}]}]}""")
        // The shipment header comes in through the resultBean extra rather than a request, so Gson
        // builds it here from the fields the sheet shows.
        val shipment = Gson().fromJson("""{"result":{"contractNo":"CH-7","salesmanNames":"Li",
            "shippingSpotDelivery":{"shippingType":"3","status":"6","customerCompanyName":"Acme"}}}""", DeliverGoodsDetailBean::class.java)
        val activity = Robolectric.buildActivity(ElectronicCodeTableActivity::class.java,
            Intent().putExtra("orderId", "o1").putExtra("resultBean", shipment)).setup().get()

        // The overview must be asked for the order named in the orderId extra.
        assertEquals("o1", StandIn.awaitRequests("order/shipping/electronic/code/overview").first().body.get("orderId").asString)
        assertEquals("CH-7", activity.findViewById<TextView>(R.id.tvContractNo).text.toString())
        assertEquals("Acme", activity.findViewById<TextView>(R.id.tvCustomer).text.toString())
        // The sheet opens on the bill copy title.
        assertEquals("电子码单—账单联", activity.findViewById<TextView>(R.id.tvBillShipment).text.toString())
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // V1's 7 bill rows take two blocks, V2's 3 rows one; header and footer come on top
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 3 + 2 } }

        // In the shipment copy, V1's 2 rows and V2's 3 rows each fit in one block of five, so 2
        // blocks plus header and footer give 4.
        activity.findViewById<LinearLayout>(R.id.switchBillShipment).performClick()
        assertEquals("电子码单—出货联", activity.findViewById<TextView>(R.id.tvBillShipment).text.toString())
        assertEquals(2 + 2, rv.adapter!!.itemCount)
    }

    /**
     * Seeds the same user as the first test: id 1, token t, company c1.
     */
    private fun signIn() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
    }

    /**
     * This is a getter, so each read parses a new bean from the same JSON instead of sharing one
     * instance between activities.
     */
    private val shipment get() = Gson().fromJson("""{"result":{"contractNo":"CH-7","orderType":"4",
        "shippingSpotDelivery":{"shippingType":"3","status":"6","customerCompanyName":"Acme"}}}""", DeliverGoodsDetailBean::class.java)

    @Test
    fun theSheetsLabelIsShownEditedAndSaved() {
        signIn()
        // isShowRemark starts at 0, so the single remarkShow click below can be seen as 1 in the
        // save body.
        StandIn.put("companyLabel/getByUser", """{"result":{"companyLabelId":"L1","phone":"0571-1234","isShowRemark":"0","statement":"Thanks"}}""")
        StandIn.put("companyLabel/save", """{"result":"L1"}""")
        val activity = Robolectric.buildActivity(ElectronicCodeTableActivity::class.java,
            Intent().putExtra("orderId", "o1").putExtra("resultBean", shipment)).setup().get()
        // The label is asked with the signed-in user's id 1 as operatorId.
        assertEquals("1", StandIn.awaitRequests("companyLabel/getByUser").first().body.get("operatorId").asString)
        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvPhone).text.toString().takeIf { it == "0571-1234" } }

        // The edit dialog is expected to be prefilled from the label loaded above.
        activity.findViewById<View>(R.id.tvEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val phone = dialog.findViewById<EditText>(R.id.etPhone)
        assertEquals("0571-1234", phone.text.toString())
        assertEquals("Thanks", dialog.findViewById<EditText>(R.id.etSM).text.toString())
        phone.setText("0571-9999")
        // One click on remarkShow flips the flag from 0, and the save body reports it as 1.
        dialog.findViewById<View>(R.id.remarkShow).performClick()
        // Confirming updates the sheet's phone at once and sends the save with the unchanged
        // statement and the user's company c1.
        dialog.findViewById<View>(R.id.tvSure).performClick()
        assertEquals("0571-9999", activity.findViewById<TextView>(R.id.tvPhone).text.toString())
        val saved = StandIn.awaitRequests("companyLabel/save").first().body
        assertEquals("0571-9999", saved.get("phone").asString)
        assertEquals(1, saved.get("isShowRemark").asInt)
        assertEquals("Thanks", saved.get("statement").asString)
        assertEquals("c1", saved.get("companyId").asString)
        // The success toast is awaited because it appears only after the save answer comes back.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "保存成功" } }
    }

    @Test
    fun aBatchSheetListsTheVatsThatCameToTheWarehouse() {
        signIn()
        // Two vats of product P1; their count, not their weights, sets the expected item number
        // below.
        StandIn.put("shipping/getOrderProcessTableViewByOrderId", """{"orderProcessViewList":[
            {"productNo":"P1","vatNo":"V1","volume":2,"kgMeter":12.5,"unit":"kg"},
            {"productNo":"P1","vatNo":"V2","volume":1,"kgMeter":7.25,"unit":"kg"}]}""")
        // what the shipment task's "batch code sheet" link puts
        val activity = Robolectric.buildActivity(ElectronicCodeTableActivity::class.java,
            Intent().putExtra("resultBean", shipment).putExtra("orderId", "o1").putExtra("isBatch", true)).setup().get()
        // With isBatch set, the sheet asks the warehouse vat list by orderId instead of the bill
        // and shipment overview.
        assertEquals("o1", StandIn.awaitRequests("shipping/getOrderProcessTableViewByOrderId").first().body.get("orderId").asString)
        // A batch sheet shows the plain title, with no copy suffix.
        assertEquals("电子码单", activity.findViewById<TextView>(R.id.tvBillShipment).text.toString())
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 + 2 } } // header and footer around the vats
        activity.findViewById<LinearLayout>(R.id.switchBillShipment).performClick() // no bill / shipment copies in a batch
        assertEquals("电子码单", activity.findViewById<TextView>(R.id.tvBillShipment).text.toString())
        // The overview path is never asked in batch mode, even after the switch click.
        assertEquals(true, StandIn.requests("order/shipping/electronic/code/overview").isEmpty())
    }

    @Test
    fun aBatchReloadWithoutVatsClearsTheShownRows() {
        signIn()
        StandIn.put("shipping/getOrderProcessTableViewByOrderId", """{"orderProcessViewList":[
            {"productNo":"P1","vatNo":"V1","volume":2,"kgMeter":12.5,"unit":"kg"},
            {"productNo":"P1","vatNo":"V2","volume":1,"kgMeter":7.25,"unit":"kg"}]}""")
        // The controller is kept so the test can drive pause and resume on the same activity.
        val controller = Robolectric.buildActivity(ElectronicCodeTableActivity::class.java,
            Intent().putExtra("resultBean", shipment).putExtra("orderId", "o1").putExtra("isBatch", true)).setup()
        val rv = controller.get().findViewById<RecyclerView>(R.id.recyclerView)
        // childCount is used rather than itemCount so the rows are known to be laid out; the later
        // drop to 2 then proves views were removed, not only data.
        StandIn.idleUntil { rv.childCount.takeIf { it == 2 + 2 } }

        // back on the screen, the warehouse now has no vats for the order
        StandIn.put("shipping/getOrderProcessTableViewByOrderId", """{}""")
        // Pausing and resuming makes the screen ask again, and awaiting 2 requests confirms that
        // the reload came from resume.
        controller.pause().resume()
        StandIn.awaitRequests("shipping/getOrderProcessTableViewByOrderId", 2)
        // The empty answer has no orderProcessViewList, and the adapter must fall back to header
        // and footer instead of keeping the two old vats.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        StandIn.idleUntil(500) { true } // a layout pass
        assertEquals(2, rv.childCount) // header and footer only
    }

    @Test
    fun copyingTheRowAboveAlsoShowsItsInvoiceTitle() {
        signIn()
        // P1 is billed with invoice (billingWhetherInvoice 1) at 10 and P2 without invoice at 12,
        // so the two rows start with different titles.
        StandIn.put("shipping/getShipElectCodeUnitPriceList", """{"result":{"billingDisFeeList":[],"unitPriceList":[
            {"productNo":"P1","colorNo":"C1","billingUnitPrice":"10","billingWhetherInvoice":"1"},
            {"productNo":"P2","colorNo":"C2","billingUnitPrice":"12","billingWhetherInvoice":"0"}]}}""")
        val table = Robolectric.buildActivity(ElectronicCodeTableActivity::class.java,
            Intent().putExtra("orderId", "o1").putExtra("resultBean", shipment)).setup().get()
        // Tapping the unit price starts the price screen for a result. Robolectric only records
        // that start, so the test builds the screen from the captured intent.
        table.findViewById<TextView>(R.id.tvUnitPrice).performClick()
        val asked = shadowOf(table).nextStartedActivityForResult
        val prices = Robolectric.buildActivity(ElectronicCodeAddUnitPriceActivity::class.java, asked.intent).setup().get()
        val rv = prices.findViewById<RecyclerView>(R.id.rvProductUnitPrice)
        // Reads a row's title through its bound view holder. It gives null while the row is not
        // laid out, which keeps idleUntil polling.
        fun title(position: Int) = rv.findViewHolderForAdapterPosition(position)
            ?.itemView?.findViewById<TextView>(R.id.tvUnitPriceTitle)?.text?.toString()
        StandIn.idleUntil { title(1)?.takeIf { it == "不开票单价" } }

        // Copying row 0 into row 1 must carry both the price 10 and the invoice flag, so row 1's
        // title changes from the no-invoice title to the invoice title.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvCopy).performClick() // 同上单价
        StandIn.idleUntil(500) { true } // a layout pass
        assertEquals("10", rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.etUnitPrice).text.toString())
        assertEquals("开票单价", title(1))
    }

    @Test
    fun anEmptyColourDetailOrOverviewLeavesThePreviewShowingNoPieces() {
        signIn()
        // One colour, so the preview asks that colour's electronic code detail.
        StandIn.put("order/shipping/getTaskColorPrintNo", """{"result":[{"productNo":"P1","colorNo":"C1"}]}""")
        // The colour detail answer is an empty object, so there are no pieces to total.
        StandIn.put("order/shipping/getShippingElectronicCode", """{}""")
        StandIn.put("order/shipping/electronic/code/overview", """{}""")
        // what the code sheet's "preview all" puts
        val activity = Robolectric.buildActivity(ElectronicCodeSheetPreviewAllActivity::class.java,
            Intent().putExtra("orderId", "o1").putExtra("resultBean", shipment)).setup().get()
        val total = activity.findViewById<TextView>(R.id.tvTotalNumber)
        StandIn.idleUntil { total.text.toString().takeIf { it.isNotEmpty() } }
        // Zero pieces and a quantity of 0.00 are shown, rather than a blank line.
        assertEquals("合计匹数：0 匹   合计数量0.00", total.text.toString())
        // With a single colour, only the colour detail path is asked, and only once.
        assertEquals(1, StandIn.requests("order/shipping/getShippingElectronicCode").size)

        // with two colours the deliver tab shows the overview of all of them
        StandIn.put("order/shipping/getTaskColorPrintNo", """{"result":[{"productNo":"P1","colorNo":"C1"},{"productNo":"P1","colorNo":"C2"}]}""")
        // Clearing the totals first makes the next wait see only text written after the deliver
        // tab click, not the earlier zero line.
        total.text = ""
        activity.findViewById<View>(R.id.deliverLayout).performClick()
        // With two colours, the deliver tab asks the overview by orderId instead of one colour's
        // detail.
        assertEquals("o1", StandIn.awaitRequests("order/shipping/electronic/code/overview").first().body.get("orderId").asString)
        StandIn.idleUntil { total.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("合计匹数：0 匹   合计数量0.00", total.text.toString())
    }
}
