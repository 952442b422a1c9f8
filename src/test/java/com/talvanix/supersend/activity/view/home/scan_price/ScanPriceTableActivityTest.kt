/*
 * Covers the saved-quotation sheet and the offer editor. The first test opens
 * ScanPriceTableActivity with the extras the scan screen passes and checks that it requests
 * quotation/getById for q9. It then checks the fields filled from the reply, taps the share icon,
 * follows edit into OfferActivity (which loads the quotation again), and deletes the quotation
 * there. The second test builds OfferActivity directly from a quotation bean and checks that
 * confirming an emptied price still leaves two rows.
 */
package com.talvanix.supersend.activity.view.home.scan_price

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.talvanix.supersend.bean.ProcessFactoryDetailQuotationBean
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.processFactoryManager.detail.offer.OfferActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J24: the saved quotation's sheet shows the server's offer, is sent to WeChat, and is deleted from its edit screen. */
@RunWith(RobolectricTestRunner::class)
class ScanPriceTableActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theOfferSheetShowsTheQuotationSharesItAndItIsDeleted() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "张三"
        })
        // The assertions below expect hostName in the customer name field, contractNo in the
        // flow-number field and customerName in the contact field.
        val detail = """{"result":{"quotationId":"q9","hostId":"h1","hostType":"1","hostName":"某客户","contractNo":"BJ-7",
            "customerName":"李四","customerPhone":"139","quotationPeople":"张三","quotePriceType":"1","quotePriceList":[
            {"productNo":"A01","productName":"雪纺","colorNo":"1#","unitPrice":"12.5"},
            {"productNo":"B02","productName":"牛仔","colorNo":"2#","unitPrice":"20"}]}}"""
        StandIn.put("quotation/getById", detail)
        // as ScanPriceActivity opens it once the offer is saved
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanPriceTableActivity::class.java)
            .putExtra("quotationId", "q9").putExtra("priceUnit", "人民币").putExtra("hostId", "h1").putExtra("remark", "")
        val sheet = Robolectric.buildActivity(ScanPriceTableActivity::class.java, intent).setup().get()
        assertEquals("q9", StandIn.awaitRequests("quotation/getById").single().body.get("quotationId").asString)
        // The fields are filled only after the reply arrives. The customer name is polled first,
        // and the other fields are then read directly.
        StandIn.idleUntil { sheet.findViewById<TextView>(R.id.tvCustomerName).text.toString().takeIf { it == "某客户" } }
        assertEquals("BJ-7", sheet.findViewById<TextView>(R.id.tvOfferFlowWater).text.toString())
        assertEquals("李四", sheet.findViewById<TextView>(R.id.tvCustomerContract).text.toString())
        assertEquals(3, sheet.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount) // the header and two prices
        sheet.findViewById<View>(R.id.ivWechat).performClick() // the sheet's picture, through the share stand-in

        sheet.findViewById<View>(R.id.tvEdit).performClick()
        val edit = shadowOf(sheet).nextStartedActivity
        assertEquals(OfferActivity::class.java.name, edit.component!!.className)
        val offer = Robolectric.buildActivity(OfferActivity::class.java, edit).setup().get()
        // OfferActivity requests the same quotation again. Waiting for a second recorded getById
        // ensures the editor's own load has gone out.
        StandIn.awaitRequests("quotation/getById", 2)
        // The delete control becomes visible only after the editor has loaded, so it is polled
        // until visible rather than clicked at once.
        val delete = StandIn.idleUntil { offer.findViewById<View>(R.id.tvDelete).takeIf { it.visibility == View.VISIBLE } }
        // The delete reply is registered here, just before the click that uses it.
        StandIn.put("quotation/delete", """{}""")
        // Resetting lastTime reopens the toast gate, so the success toast is not dropped for
        // coming too soon after an earlier one.
        ToastView.lastTime = 0L
        delete.performClick()
        assertEquals("q9", StandIn.awaitRequests("quotation/delete").single().body.get("quotationId").asString)
        // After a successful delete the editor finishes. The toast is read only once isFinishing
        // is true.
        StandIn.idleUntil { offer.isFinishing.takeIf { it } }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEditedPriceRowLeftWithoutAPriceStaysInTheOffer() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "张三"
        })
        StandIn.put("quotation/getById", """{"result":{"quotationId":"q9","hostId":"h1","hostType":"1","hostName":"某客户","quotePriceList":[
            {"productNo":"A01","productName":"雪纺","unitPrice":"12.5"},{"productNo":"B02","productName":"牛仔","unitPrice":"20"}]}}""")
        // The bean carries only quotationId. The editor loads everything else through
        // quotation/getById.
        val intent = Intent(RuntimeEnvironment.getApplication(), OfferActivity::class.java).putExtra("priceUnit", "人民币")
            .putExtra("bean", ProcessFactoryDetailQuotationBean().apply { quotationId = "q9" })
        val offer = Robolectric.buildActivity(OfferActivity::class.java, intent).setup().get()
        val rows = offer.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter may not exist yet before the load, hence the safe calls. Two price entries
        // in the reply give two rows.
        StandIn.idleUntil { rows.adapter?.itemCount?.takeIf { it == 2 } }
        // The list is measured and laid out by hand so that row 0 has a view holder whose edit
        // control can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 4000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvEdit).performClick()
        // The price is cleared, and the add-price button is then pressed for the edited row.
        offer.findViewById<EditText>(R.id.etPrice).setText("")
        offer.findViewById<View>(R.id.tvAddPrice).performClick()
        // The emptied row must be neither removed nor duplicated, so the count stays at 2.
        assertEquals(2, rows.adapter!!.itemCount)
    }
}
