/*
 * Robolectric tests of WarehousingHomeActivity, opened for a product row of a purchase contract.
 * signIn saves a user and answers the vat-number and default-warehouse paths, and open builds the
 * screen with product, contract and supplier extras. vatRow returns the single vat row once it is
 * laid out. Pressing btNext first sends my/stock/getKindByProduct for the product. The tests check
 * when myStock/batchMyStockSave follows and what it carries, including the supplier picked in
 * SelectSupplierJustNameActivity.
 */
package com.talvanix.supersend.activity.view.store.warehousing

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.SelectSupplierJustNameActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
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
import org.robolectric.shadows.ShadowToast

/** J35 (and J27's supplier picker): stock-in of a purchase-contract product sends the vat rows entered, into the default warehouse, from the supplier picked. */
@RunWith(RobolectricTestRunner::class)
class WarehousingHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * This runs before each test: the stored user supplies companyId c1, and w1 is the default
     * warehouse that the save request must name.
     */
    @Before
    fun signIn() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Li"
        })
        StandIn.put("order/shipping/randomVatNo", """{"result":"V-001"}""")
        StandIn.put("my/stock/getDefaultWarehouseByCompanyId", """{"result":{"warehouseId":"w1","name":"总仓","areaList":[]}}""")
    }

    /** As OrderDetailPurchaseAdapter opens it for a product row of a purchase contract. */
    private fun open(): WarehousingHomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // contractId ct7 and contractNo C-7 reach the save request as contractPurchaseId and
        // orderId, and unit 米 is sent as the request's unit.
        val intent = Intent(app, WarehousingHomeActivity::class.java)
            .putExtra("bean", ProductItemListBean().apply { productNo = "P1"; productName = "Cotton"; materialType = "1"; kind = "1"; unit = "米" } as java.io.Serializable)
            .putExtra("contractNo", "C-7").putExtra("supplierName", "Yarn Co").putExtra("supplierId", "s1")
            .putExtra("contractId", "ct7").putExtra("contractType", "2")
        return Robolectric.buildActivity(WarehousingHomeActivity::class.java, intent).setup().get()
    }

    private fun vatRow(activity: WarehousingHomeActivity): View {
        val rv = activity.findViewById<RecyclerView>(R.id.rvVatBatch)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 1 } }
        // The AT_MOST height lets the list size itself to its rows, and the layout pass attaches
        // holder 0 so it can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun theEnteredVatIsStockedInFromThePickedSupplier() {
        // These two suppliers appear in the picker; the second one, s2, is tapped below.
        StandIn.put("supplier/getList", """{"result":{"supplierList":[
            {"supplierId":"s1","supplierName":"Yarn Co"},{"supplierId":"s2","supplierName":"Dye Co","supplierAbbreviation":"Dye"}]}}""")
        StandIn.put("my/stock/getKindByProduct", """{"result":"1"}""")
        StandIn.put("myStock/batchMyStockSave", """{"result":"ok"}""")
        val activity = open()
        val row = vatRow(activity)
        assertEquals("C-7", activity.findViewById<TextView>(R.id.tvContract).text.toString())

        // The rootLayout inside ttvSource opens the supplier picker for a result.
        activity.findViewById<View>(R.id.ttvSource).findViewById<View>(R.id.rootLayout).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectSupplierJustNameActivity::class.java.name, asked.intent.component!!.className)
        val picker = Robolectric.buildActivity(SelectSupplierJustNameActivity::class.java, asked.intent).setup().get()
        val rv = picker.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        // The picker is laid out so row 1 is attached, and tapping it finishes the picker.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(34457, shadowOf(picker).resultCode)
        // Result code 34457 and the picker's result intent are passed back to the screen, which
        // writes the picked name into ttvSource.
        shadowOf(activity).receiveResult(asked.intent, 34457, shadowOf(picker).resultIntent)
        assertEquals("Dye Co", activity.findViewById<View>(R.id.ttvSource).findViewById<TextView>(R.id.tvContent).text.toString())

        // Volume 3 and number 120.5 are typed into the only vat row.
        row.findViewById<EditText>(R.id.tvVolume).setText("3")
        row.findViewById<EditText>(R.id.tvNumber).setText("120.5")
        activity.findViewById<View>(R.id.btNext).performClick()
        // The kind check goes out first, with productNo P1 from the bean.
        assertEquals("P1", StandIn.awaitRequests("my/stock/getKindByProduct").last().body.get("productNo").asString)
        // idleUntil returns the first non-null value of its block, which here is the save request
        // once it has been sent.
        val sent = StandIn.idleUntil { StandIn.requests("myStock/batchMyStockSave").lastOrNull() }.body
        assertEquals("s2", sent.get("sourceId").asString)
        assertEquals("w1", sent.get("warehouseId").asString)
        assertEquals("米", sent.get("unit").asString)
        val vat = sent.getAsJsonArray("stockDetailList")[0].asJsonObject
        assertEquals("3", vat.get("volume").asString)
        assertEquals("120.5", vat.get("kgMeter").asString)
        // The vat row carries the contract id and the picked supplier's name, and the typed values
        // stay the strings that were entered.
        assertEquals("ct7", vat.get("contractPurchaseId").asString)
        assertEquals("Dye Co", vat.get("sourceName").asString)
        // After the save the screen finishes and shows 入仓成功.
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("入仓成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVatWithoutPiecesOrAProductHeldBothWovenAndKnittedIsRefused() {
        // An empty kind answer is enough here, because the first attempt is refused for its
        // missing volume.
        StandIn.put("my/stock/getKindByProduct", """{"result":""}""")
        val activity = open()
        val row = vatRow(activity)
        row.findViewById<EditText>(R.id.tvNumber).setText("120.5")
        activity.findViewById<View>(R.id.btNext).performClick()
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("匹数不能为空") } }
        // The message names the row number, counted from 1, and the missing 匹数.
        assertEquals("第1 缸/批  匹数不能为空", ShadowToast.getTextOfLatestToast())

        // Registering the path again gives later requests the answer 1,2, a product held as both
        // kinds.
        StandIn.put("my/stock/getKindByProduct", """{"result":"1,2"}""")
        row.findViewById<EditText>(R.id.tvVolume).setText("3")
        // ToastView.lastTime is cleared so the second message, which comes right after the first,
        // can appear.
        ToastView.lastTime = 0
        activity.findViewById<View>(R.id.btNext).performClick()
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("针织梭织") } }
        assertEquals("该产品同时存在针织梭织，请联系客服处理", ShadowToast.getTextOfLatestToast())
        // Neither refusal sends the save request.
        assertTrue(StandIn.requests("myStock/batchMyStockSave").isEmpty())
    }

    @Test
    fun eachVatIsStockedInUnderTheContractNumber() {
        StandIn.put("my/stock/getKindByProduct", """{"result":"1"}""")
        StandIn.put("myStock/batchMyStockSave", """{"result":"ok"}""")
        val activity = open()
        val row = vatRow(activity)
        row.findViewById<EditText>(R.id.tvVolume).setText("3")
        row.findViewById<EditText>(R.id.tvNumber).setText("120.5")
        activity.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.idleUntil { StandIn.requests("myStock/batchMyStockSave").lastOrNull() }.body
        // The vat row's orderId is the contract number C-7, not the contract id.
        assertEquals("C-7", sent.getAsJsonArray("stockDetailList")[0].asJsonObject.get("orderId").asString)
    }
}
