/*
 * Drives the trade and purchase contract screen under Robolectric, checking the fields it fills,
 * the JSON it sends to contract/save and the screens it starts next. Each test saves a logged-in
 * user to the local database and registers canned JSON for each endpoint through StandIn before
 * the screen or picker that calls it is built or clicked. Picker replies are fed back with
 * receiveResult. Picker activities that are built on their own get linked to their caller by hand,
 * by passing their resultCode and resultIntent back. RecyclerViews are measured and laid out
 * before rows are looked up, because no view holders exist until layout runs.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.activity.view.publicview.SelectStoreAsSampleActivity
import com.talvanix.supersend.activity.view.publicview.SelectStoreColorAsSampleActivity
import com.talvanix.supersend.bean.ProductItemListBean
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
import java.time.Duration

/** J10: a trade order contract from the distribute dialog's "订单" tile: the saved template fills the seller, the contract is saved. */
@RunWith(RobolectricTestRunner::class)
class SalePurchaseContractActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Builds the screen as a new trade order contract. A user with id 15 is saved, and the
     * template list answers with one template whose contractHistoryId h1 later shows up in the
     * save body. The intent carries type maoyi and orderContractType 2, and the save request
     * echoes the 2 back. setup() takes the activity through create, start and resume.
     */
    private fun open(): SalePurchaseContractActivity {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"; companyName = "本公司"; phone = "0571"
        })
        StandIn.put("contract/history/getList", """{"result":{"contractHistoryList":[
            {"contractHistoryId":"h1","contractName":"标准销售模板","name":"华纺贸易","tel":"0571-8888","agent":"李"}]}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), SalePurchaseContractActivity::class.java)
            .putExtra("type", "maoyi").putExtra("orderContractType", "2")
        return Robolectric.buildActivity(SalePurchaseContractActivity::class.java, intent).setup().get()
    }

    @Test
    fun templateFillsTheSellerAndTheContractIsSavedWithWhatWasEntered() {
        val a = open()
        // The template answer arrives after setup. idleUntil waits until the lambda yields
        // non-null, here the first non-empty template title, and the seller fields are read only
        // after that.
        StandIn.idleUntil { a.findViewById<TextView>(R.id.tvTemplate).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("标准销售模板", a.findViewById<TextView>(R.id.tvTemplate).text.toString())
        assertEquals("华纺贸易", a.findViewById<EditText>(R.id.etCompanyNameP).text.toString())
        assertEquals("0571-8888", a.findViewById<EditText>(R.id.etPhoneP).text.toString())

        a.findViewById<android.view.View>(R.id.selectCustomerLayout).performClick()
        // The customer picker is never run. Its reply is built here and delivered with
        // receiveResult. The list shows the companyName extra, not customerName, and customerId
        // later becomes hostId in the save body.
        val pickCustomer = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pickCustomer.intent, 234, Intent().putExtra("customerName", "赵总")
            .putExtra("customerId", "c5").putExtra("companyName", "客户甲").putExtra("phone", "139"))
        assertEquals("客户甲", a.findViewById<TextView>(R.id.tvCustomerSupplierContent).text.toString())
        // The salesman defaults to the name of the user saved in open().
        assertEquals("Wang", a.findViewById<TextView>(R.id.tvSale).text.toString())
        a.findViewById<android.view.View>(R.id.addProductLayout).performClick()
        val pickProduct = shadowOf(a).nextStartedActivityForResult
        // Compared against the class name string held in the companion object.
        assertEquals(AddProductPage1ActivityName, pickProduct.intent.component!!.className)
        // The reply carries one product under the list extra. Its name becomes the first element
        // of productItemsList in the save body.
        shadowOf(a).receiveResult(pickProduct.intent, 77,
            Intent().putExtra("list", arrayListOf(ProductItemListBean().apply { productName = "Twill"; productNo = "T-01" })))
        // The submit date is written straight into the text view instead of being picked, and it
        // is sent unchanged as submitDate.
        a.findViewById<TextView>(R.id.tvSubmitTime).text = "2026-12-30"
        // the buyer's region from the address wheels
        a.findViewById<android.view.View>(R.id.selectCompanyAddressLayoutB).performClick()
        val wheels = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // NumberPicker.setValue does not call the change listener, so the listener is fired by
        // hand with old value 0 and new value 2. City and district stay at their defaults, and the
        // expected text below is what province index 2 gives with those defaults.
        wheels.findViewById<android.widget.NumberPicker>(R.id.npProvince).let { p -> p.value = 2; shadowOf(p).onValueChangeListener.onValueChange(p, 0, 2) }
        wheels.findViewById<TextView>(R.id.tvSure).performClick()
        assertEquals("江苏省南京市玄武区", a.findViewById<EditText>(R.id.tvCompanyAddressB).text.toString())

        // Drains every activity started so far, including the customer and product pickers, so
        // that nextStartedActivity at the end returns only what the save starts.
        while (shadowOf(a).nextStartedActivity != null) Unit // pickers started so far
        // Registered before the click because the click sends the save. The orderContractId in
        // this answer is what the detail screen must receive.
        StandIn.put("contract/save", """{"orderContractId":"oc1","orderContractNo":"N1"}""")
        a.findViewById<android.view.View>(R.id.btNext).performClick()
        // last() takes the most recent recorded call to the path. The body shows where each field
        // comes from: hostId and demandName from the customer reply, supplierName and
        // supplierContractHistoryId from the template, and the buyer region split into three
        // separate fields.
        val body = StandIn.awaitRequests("contract/save").last().body
        assertEquals("2", body.get("orderContractType").asString)
        assertEquals("c5", body.get("hostId").asString)
        assertEquals("客户甲", body.get("demandName").asString)
        assertEquals("华纺贸易", body.get("supplierName").asString)
        assertEquals("h1", body.get("supplierContractHistoryId").asString)
        assertEquals("2026-12-30", body.get("submitDate").asString)
        assertEquals(listOf("江苏省", "南京市", "玄武区"), listOf("demandProvince", "demandCity", "demandArea").map { body.get(it).asString })
        assertEquals("Twill", body.getAsJsonArray("productItemsList")[0].asJsonObject.get("productName").asString)
        // Once the save answer arrives, the screen opens the order detail with the orderContractId
        // taken from the response.
        val next = StandIn.idleUntil { shadowOf(a).nextStartedActivity }
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals("oc1", next.getStringExtra("orderContractId"))
    }

    @Test
    fun savingWithoutACustomerIsRefused() {
        val a = open()
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        // With no customer picked, Next is refused before any request is sent.
        a.findViewById<android.view.View>(R.id.btNext).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不能为空"))
        assertTrue(StandIn.requests("contract/save").isEmpty())
    }

    @Test
    fun anExistingOrderOpensForEditWithItsDataAndIsSavedUnderItsId() {
        // Built the way the order detail's edit builds it. fromType 3 together with an
        // orderContractId makes the screen load that order through contract/getContractInfoById
        // instead of starting empty.
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("contract/getContractInfoById", """{"result":{"hostId":"c5","hostName":"赵总","hostCompanyName":"客户甲",
            "orderContractNo":"N1","submitDate":"2026-12-30","salesmanId":"15","salesmanName":"Wang",
            "supplierName":"华纺贸易","supplierTel":"0571-8888","demandName":"客户甲","demandTel":"139",
            "productItemsList":[{"productName":"Twill","productNo":"T-01"},{"productName":"Satin","productNo":"S-02"}]}}""")
        // as the order detail's edit builds it
        val intent = Intent(RuntimeEnvironment.getApplication(), SalePurchaseContractActivity::class.java)
            .putExtra("fromType", "3").putExtra("type", "maoyi").putExtra("orderContractId", "oc1").putExtra("orderContractType", "2")
        val a = Robolectric.buildActivity(SalePurchaseContractActivity::class.java, intent).setup().get()
        // Waits until the loaded order fills the customer field. The order number and both product
        // rows come from the same answer.
        StandIn.idleUntil { a.findViewById<TextView>(R.id.tvCustomerSupplierContent).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("客户甲", a.findViewById<TextView>(R.id.tvCustomerSupplierContent).text.toString())
        assertEquals("N1", a.findViewById<EditText>(R.id.etOrderContractNo).text.toString())
        // The two products in the answer give two rows in rvSaleContract.
        assertEquals(2, a.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract).adapter!!.itemCount)

        StandIn.put("contract/save", """{"orderContractId":"oc1","orderContractNo":"N1"}""")
        a.findViewById<android.view.View>(R.id.btNext).performClick()
        val body = StandIn.awaitRequests("contract/save").last().body
        // The save carries the loaded orderContractId, so the order is saved under its existing id
        // and not as a new one.
        assertEquals("oc1", body.get("orderContractId").asString)
        assertEquals("c5", body.get("hostId").asString)
        assertEquals(2, body.getAsJsonArray("productItemsList").size())
    }

    @Test
    fun aTemplateAddedWithItsAddressIsListedAndPickedForTheSeller() {
        val a = open()
        StandIn.idleUntil { a.findViewById<TextView>(R.id.tvTemplate).text.toString().takeIf { it.isNotEmpty() } }
        a.findViewById<android.view.View>(R.id.selectTemplateLayout).performClick()
        // The template picker is started for a result. Its intent is reused below to build the
        // list screen, so the list sees the extras the contract screen sent.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(SelectTemplateActivity::class.java.name, pick.intent.component!!.className)
        val list = Robolectric.buildActivity(SelectTemplateActivity::class.java, pick.intent).setup()
        list.get().findViewById<android.view.View>(R.id.ivAdd).performClick()
        // The add button starts the edit screen without expecting a result. The list picks up the
        // new template only when it reloads.
        val add = shadowOf(list.get()).nextStartedActivity
        assertEquals(AddEditTemplateActivity::class.java.name, add.component!!.className)

        val t = Robolectric.buildActivity(AddEditTemplateActivity::class.java, add).setup().get()
        // A template opened from this list shows 供方 as its side in tvPB.
        assertEquals("供方", t.findViewById<TextView>(R.id.tvPB).text.toString())
        // Cleared so the validation toast is not dropped after earlier toasts in this test.
        ToastView.lastTime = 0L
        t.findViewById<android.view.View>(R.id.btNext).performClick()
        // With every field empty, the title's toast is the one shown, so the title is checked
        // first.
        assertEquals("模板标题不能为空", ShadowToast.getTextOfLatestToast())
        t.findViewById<EditText>(R.id.tvTemplate).setText("外贸模板")
        t.findViewById<EditText>(R.id.etCompanyNameP).setText("新纺织")
        t.findViewById<EditText>(R.id.etPhoneP).setText("0519-1234")
        t.findViewById<android.view.View>(R.id.selectCompanyAddressLayoutP).performClick()
        val wheels = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Sets a wheel and fires its listener by hand, passing the previous value as the old one.
        // The safe call skips a wheel that has no listener.
        fun turn(id: Int, to: Int) = wheels.findViewById<android.widget.NumberPicker>(id).let { p ->
            val old = p.value; p.value = to; shadowOf(p).onValueChangeListener?.onValueChange(p, old, to)
        }
        // The wheels are turned province first, then city, then district. The expected text below
        // is the region these indices give in that order.
        turn(R.id.npProvince, 2); turn(R.id.npCity, 1); turn(R.id.npDistrict, 3)
        wheels.findViewById<TextView>(R.id.tvSure).performClick()
        assertEquals("江苏省常州市武进区", t.findViewById<TextView>(R.id.tvCompanyAddressP).text.toString())
        StandIn.put("contract/history/save", """{}""")
        t.findViewById<android.view.View>(R.id.btNext).performClick()
        // single() also checks that the save was sent exactly once. A new template goes out with
        // hostType 1, an empty contractHistoryId, and the region as three separate fields.
        val saved = StandIn.awaitRequests("contract/history/save").single().body
        assertEquals(listOf("外贸模板", "新纺织", "0519-1234", "江苏省", "常州市", "武进区", "1", ""),
            listOf("contractName", "name", "tel", "province", "city", "area", "hostType", "contractHistoryId").map { saved.get(it).asString })
        // The edit screen finishes after the save answer. The list is resumed only after that.
        StandIn.idleUntil { t.isFinishing.takeIf { it } }

        // back on the list, it reloads with the new template
        StandIn.put("contract/history/getList", """{"result":{"contractHistoryList":[
            {"contractHistoryId":"h1","contractName":"标准销售模板","name":"华纺贸易","tel":"0571-8888"},
            {"contractHistoryId":"h2","contractName":"外贸模板","name":"新纺织","tel":"0519-1234","province":"江苏省","city":"常州市","area":"武进区"}]}}""")
        // Pausing and resuming the list screen makes it ask for the template list again, and this
        // time the answer holds both templates.
        list.pause().resume()
        val rv = list.get().findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        // Tapping the second row picks the new template and finishes the list with its result.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.item_click_layout).performClick()
        assertTrue(list.get().isFinishing)
        // The list and contract screens were built separately, so the list's result code and
        // intent are handed to the contract screen by hand, using the saved pick intent.
        shadowOf(a).receiveResult(pick.intent, shadowOf(list.get()).resultCode, shadowOf(list.get()).resultIntent)
        assertEquals("外贸模板", a.findViewById<TextView>(R.id.tvTemplate).text.toString())
        assertEquals("新纺织", a.findViewById<EditText>(R.id.etCompanyNameP).text.toString())
        // Picking the template also fills the seller address from its province, city and area
        // fields.
        assertEquals("江苏省常州市武进区", a.findViewById<TextView>(R.id.tvCompanyAddressP).text.toString())
    }

    @Test
    fun aColourPickedFromStockForAPurchaseGoesThroughTheSupplierScreenIntoTheCart() {
        // Opened the way the task manager opens a purchase: type purchase with fromType 1. No
        // template answer is registered in this test.
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        // as the task manager's "新建采购任务" opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), SalePurchaseContractActivity::class.java)
            .putExtra("type", "purchase").putExtra("fromType", "1")
        val a = Robolectric.buildActivity(SalePurchaseContractActivity::class.java, intent).setup().get()
        a.findViewById<android.view.View>(R.id.addProductStoreLayout).performClick()
        // The stock sample picker is started for a result.
        val samples = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(SelectStoreAsSampleActivity::class.java.name, samples.component!!.className)
        // Registered before the sample screen is built, because that screen asks for its list
        // while being set up.
        StandIn.put("my/stock/getMyStockToSample", """{"result":{"reportMaterialList":[{"sampleId":"s1","productName":"Twill","productNo":"T-01"}]}}""")
        val sampleScreen = Robolectric.buildActivity(SelectStoreAsSampleActivity::class.java, samples).setup().get()
        // Waits for rows, lays the list out so view holders exist, and returns the click area of
        // the first row. Both the sample screen and the colour screen use it, since they share the
        // swipe_target list id.
        fun cell(screen: android.app.Activity) = screen.findViewById<android.support.v7.widget.RecyclerView>(R.id.swipe_target).let { rv ->
            StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it > 0 } }
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, 1920)
            rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_click_layout)
        }
        cell(sampleScreen).performClick()
        // Tapping a sample starts the colour screen for a result, and that intent is used to build
        // the colour screen.
        val colours = shadowOf(sampleScreen).nextStartedActivityForResult.intent
        StandIn.put("my/stock/getSampleMyStockList", """{"result":[{"colorNo":"C-3","productNo":"T-01","kgMeter":"20","unit":"米"}]}""")
        val colourScreen = Robolectric.buildActivity(SelectStoreColorAsSampleActivity::class.java, colours).setup().get()
        cell(colourScreen).performClick()
        val supplier = shadowOf(colourScreen).nextStartedActivityForResult
        assertEquals(ShowSupplierColorStrDialogActivity::class.java.name, supplier.intent.component!!.className)
        // The supplier screen's reply is a product bean with colour, quantity and price, plus
        // editPosition -1. It is delivered to the colour screen, not to the contract screen.
        shadowOf(colourScreen).receiveResult(supplier.intent, 3456, Intent()
            .putExtra("bean", ProductItemListBean().apply { productNo = "T-01"; colorNo = "C-3"; kgMeter = "20"; unitPrice = "3.5" })
            .putExtra("editPosition", -1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the fly-to-cart animation
        // The cart count on the colour screen shows the one product added.
        assertEquals("1", colourScreen.findViewById<TextView>(R.id.tvProductNum).text.toString())
    }

    companion object {
        const val AddProductPage1ActivityName = "com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity"
    }
}
