/*
 * Tests the scan-to-quote screen. Before each test, a signed-in user with company c1 is stored in
 * the local user database. A scan is simulated by setting CaptureActivity.nextScan, building the
 * capture activity, and passing its result back to the scan screen. The sample fetched for that
 * code fills the quotation list. The customer-picker result then triggers quotation/save, whose
 * body is checked, and the table screen opens with the saved id. The other tests check that a
 * shipment type picked on a row survives a second scan, and that next is refused before any scan.
 */
package com.talvanix.supersend.activity.view.home.scan_price

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.global.KeyInterface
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

/** J24: a scanned sample code adds the sample to the quotation; picking the customer saves the offer. */
@RunWith(RobolectricTestRunner::class)
class ScanPriceActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        StandIn.ensureStarted()
        // This runs before each test, so every activity built afterwards finds this user.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "张三"
        })
    }

    private fun start() = Robolectric.buildActivity(ScanPriceActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScanPriceActivity::class.java)).setup().get()

    @Test
    fun aScannedSampleIsQuotedAndSavedForTheChosenCustomer() {
        StandIn.put("sample/getByIdAndCompany", """{"result":{"sampleId":"s1","productName":"雪纺","productNo":"A01",
            "colorPrintImageList":[{"colorNo":"1#","unitPrice":"12.5"}]}}""")
        StandIn.put("quotation/save", """{"result":"q9"}""")
        val activity = start()
        activity.findViewById<View>(R.id.ivScanPrice).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        // The scanned text is the shared external prefix, then "#", then the sample id. It is set
        // before the capture activity is built because the result code and result intent are read
        // right after that activity's setup().
        CaptureActivity.nextScan = KeyInterface.shareExternal + "#s1"
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan.intent).setup().get()
        // Delivers the capture screen's result to the scan screen as if the scanner had finished.
        // The original intent identifies the pending request.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)

        assertEquals("s1", StandIn.awaitRequests("sample/getByIdAndCompany").single().body.get("sampleId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The reply has one colour entry, so the quotation is expected to have exactly one row.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }

        activity.findViewById<View>(R.id.btNext).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Next opens the customer picker with request code 88. The reply is sent with result code
        // 1145 and the extras customerId, companyName and priceUnit.
        assertEquals(88, pick.requestCode)
        shadowOf(activity).receiveResult(pick.intent, 1145,
            Intent().putExtra("customerId", "h1").putExtra("companyName", "某客户").putExtra("priceUnit", "人民币"))

        // The save body must carry the picked customer as hostId. Its first quoted item must carry
        // productNo, colorNo and unitPrice from the scanned sample's colour entry.
        val sent = StandIn.awaitRequests("quotation/save").single().body
        assertEquals("h1", sent.get("hostId").asString)
        val item = sent.getAsJsonArray("quotePriceList")[0].asJsonObject
        assertEquals("A01", item.get("productNo").asString)
        assertEquals("1#", item.get("colorNo").asString)
        assertEquals("12.5", item.get("unitPrice").asString)
        // screens started before (the scanner, the customer picker) are passed over
        val table = StandIn.idleUntil {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component!!.className == ScanPriceTableActivity::class.java.name }
        }
        // q9 is what the save reply returned, and it must be passed on to the table screen as
        // quotationId.
        assertEquals("q9", table.getStringExtra("quotationId"))
    }

    /**
     * Repeats the first test's scan steps for any sample id.
     */
    private fun scan(activity: ScanPriceActivity, sampleId: String) {
        activity.findViewById<View>(R.id.ivScanPrice).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        CaptureActivity.nextScan = KeyInterface.shareExternal + "#" + sampleId
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan.intent).setup().get()
        shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
    }

    /**
     * The height is measured with AT_MOST, so the list takes only the height its rows need, and it
     * is then laid out at that height. findViewHolderForAdapterPosition finds only rows that have
     * been laid out.
     */
    private fun layOut(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
    }

    @Test
    fun futuresPickedForASampleStayFuturesWhenAnotherSampleIsScanned() {
        StandIn.put("sample/getByIdAndCompany", """{"result":{"sampleId":"s1","productName":"雪纺","productNo":"A01",
            "colorPrintImageList":[{"colorNo":"1#","unitPrice":"12.5"}]}}""")
        StandIn.put("quotation/save", """{"result":"q9"}""")
        val activity = start()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        scan(activity, "s1")
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
        layOut(rv)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // Opens the shipment-type picker dialog for row 0.
        row.findViewById<View>(R.id.selectProductType).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // The wheel is reached by position: the first child of the first child of the options
        // picker, cast to NumberPicker. If the dialog's view tree changes, this cast fails.
        val wheel = (picker.findViewById<ViewGroup>(R.id.optionspicker).getChildAt(0) as ViewGroup).getChildAt(0) as NumberPicker
        wheel.value = 1 // 期货
        picker.findViewById<View>(R.id.tv_finish).performClick()
        assertEquals("期货", row.findViewById<TextView>(R.id.tvType).text.toString())

        scan(activity, "s1") // the same sample once more: the list is bound again
        // A second scan of the same sample adds a second row, so the count goes from 1 to 2.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        layOut(rv)
        // Row 0 is bound again after the second scan and must still show 期货.
        assertEquals("期货", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvType).text.toString())

        activity.findViewById<View>(R.id.btNext).performClick()
        // Each poll takes the next for-result start off the queue, until one has the picker's
        // request code 88.
        val pick = StandIn.idleUntil { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.requestCode == 88 } }
        shadowOf(activity).receiveResult(pick.intent, 1145,
            Intent().putExtra("customerId", "h1").putExtra("companyName", "某客户").putExtra("priceUnit", "人民币"))
        val items = StandIn.awaitRequests("quotation/save").single().body.getAsJsonArray("quotePriceList")
        // The items follow list order. Row 0, set to 期货, must be sent with shipmentType 2, and the
        // row added by the second scan with 1.
        assertEquals(listOf("2", "1"), items.map { it.asJsonObject.get("shipmentType").asString })
    }

    @Test
    fun nextWithoutAScannedSampleIsRefused() {
        val activity = start()
        activity.findViewById<View>(R.id.btNext).performClick()
        // Without a scanned sample, the click only shows this toast and starts no screen.
        assertEquals("请扫描产品二维码报价", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
