/*
 * Tests the detail screen for customers and suppliers. Opened with a "customerId" or "supplierId"
 * extra, the screen asks customer/getById or supplier/getById, fills its header, and passes parts
 * of the answer to tab fragments that list contracts, follow-ups, offers, proofing orders and
 * bills. Each tab test finds its fragment through supportFragmentManager, waits until the list
 * holds the answered rows, lays the list out, and checks the Intent that a row or the more link
 * starts; the more screens then send their own list requests. Two tests start list screens
 * directly: BillRecordDetailActivity for its search, and OfferRecordDetailActivity for a request
 * answered after the screen is gone. customer() and laidOut() hold the setup shared by the later
 * tests.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.content.Intent
import android.widget.EditText
import com.talvanix.supersend.activity.view.processFactoryManager.detail.followup.AddEditFollowUpActivity
import android.support.v7.widget.RecyclerView
import com.talvanix.supersend.activity.view.distribute.contract.ExportContractActivity
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.OrderRecordDetailActivity
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import android.view.View
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.support.design.widget.TabLayout
import com.talvanix.supersend.activity.view.home.scan_price.ScanPriceTableActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.OfferRecordDetailActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.ProofingRecordDetailActivity
import org.junit.Assert.assertTrue
import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.inputmethod.EditorInfo
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.BillRecordDetailActivity

/** J26: a customer's detail, opened as the customer list opens it, shows what the server answered, its order-record tab lists the contracts, its follow-up tab lists and adds follow-ups (picking a quotation), its offer and proofing tabs list and open the full records, its bill tab shows the receivable and opens a bill, it can be deleted; a supplier gets the upgrade tabs. */
@RunWith(RobolectricTestRunner::class)
class ProcessFactorySupplierCustomDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun customerDetailShowsTheAnsweredCustomer() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("customer/getById", """{"result":{"companyName":"Acme Textiles","showContacts":"Li",
            "showPhone":"13800000000","priceUnit":"美元","button":"删除",
            "demandList":[],"addressList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[]}}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java)
            .putExtra("customerId", "k1").putExtra("defaultSelected", 0)
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        // The lookup carries the id from the Intent's "customerId" extra.
        assertEquals("k1", StandIn.awaitRequests("customer/getById").last().body.get("customerId").asString)
        val name = activity.findViewById<TextView>(R.id.tvFactory)
        // The test waits until tvFactory shows the name before checking the other fields.
        StandIn.idleUntil { name.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Acme Textiles", name.text.toString())
        assertEquals("Li", activity.findViewById<TextView>(R.id.tvName).text.toString())
        // priceUnit "美元" is shown as "美金客户".
        assertEquals("美金客户", activity.findViewById<TextView>(R.id.tvMoneyType).text.toString())
    }

    @Test
    fun deletingTheCustomerAsksThenSendsItsId() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("customer/getById", """{"result":{"companyName":"Acme Textiles","button":"删除",
            "demandList":[],"addressList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[]}}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1")
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        val delete = activity.findViewById<TextView>(R.id.tvDelete2)
        // tvDelete2 shows the answer's "button" text, so seeing "删除" means the answer has been
        // applied before the click.
        StandIn.idleUntil { delete.text.toString().takeIf { it == "删除" } }
        delete.performClick()
        // The dialog's decide button confirms; the delete request follows that click.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        val sent = StandIn.awaitRequests("customer/deleteCustomerBySenderId").last().body
        // The customer id goes inside an "ids" array, and senderId is stored user 1's id.
        assertEquals("k1", sent.getAsJsonArray("ids")[0].asString)
        assertEquals("1", sent.get("senderId").asString)
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOrderTabListsTheCustomersContractsAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // Three contracts; the second has contractSource "2", which is rendered as "现货出货", and
        // tvMore is expected to be visible.
        StandIn.put("customer/getById", """{"result":{"companyName":"Acme Textiles","priceUnit":"美元",
            "demandList":[],"addressList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[
            {"contractId":"ct1","contractNo":"C-101","salesmanName":"Zhao","contractSource":"1","hostType":"1"},
            {"contractId":"ct2","contractNo":"C-102","salesmanName":"Qian","contractSource":"2","hostType":"1"},
            {"contractId":"ct3","contractNo":"C-103","salesmanName":"Zhao","contractSource":"1","hostType":"1"}]}}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1")
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        // The tab fragment's view may not exist right after setup, so idleUntil waits for it to be
        // attached.
        val tab = StandIn.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<OrderRecordFragment>().firstOrNull()?.view }
        val rv = tab.findViewById<RecyclerView>(R.id.RVOrderRecord)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 3 } }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        // Row 1 holds contract C-102.
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("合同号：C-102", second.findViewById<TextView>(R.id.tvOrder).text.toString())
        assertEquals("现货出货", second.findViewById<TextView>(R.id.tvOrderType).text.toString())
        second.findViewById<View>(R.id.item_click_layout2).performClick()
        val contract = shadowOf(activity).nextStartedActivity
        assertEquals(ExportContractActivity::class.java.name, contract.component!!.className)
        // The started Intent carries the row's contractId as "id" and the customer's priceUnit.
        assertEquals("ct2", contract.getStringExtra("id"))
        assertEquals("美元", contract.getStringExtra("priceUnit"))

        tab.findViewById<View>(R.id.tvMore).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        val all = shadowOf(activity).nextStartedActivity
        assertEquals(OrderRecordDetailActivity::class.java.name, all.component!!.className)
        // The more link passes the customer's id as hostId.
        assertEquals("k1", all.getStringExtra("hostId"))
    }

    @Test
    fun theFollowUpTabListsFollowUpsAndANewOneIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        // The user's name "Li" matches the salesmanName on the follow-ups.
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; name = "Li" })
        StandIn.put("customer/getById", """{"result":{"customerId":"k1","companyName":"Acme Textiles","companyAbbreviation":"Acme","customerLevel":"3",
            "demandList":[],"addressList":[],"quotationList":[],"sampleList":[],"contractList":[],"quotationProcessList":[
            {"processNo":"F-1","content":"asked for samples","salesmanName":"Li"},{"processNo":"F-2","content":"sent prices","salesmanName":"Li"}]}}""")
        StandIn.put("quotation/process/save", """{"result":"ok"}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1").putExtra("defaultSelected", 0)
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        val tab = StandIn.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<FollowUpRecordFragment>().firstOrNull()?.view }
        val rv = tab.findViewById<RecyclerView>(R.id.rvFollowUp)
        // The two follow-ups from quotationProcessList become the two rows.
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        assertEquals("跟进号：F-2", rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvOrder).text.toString())

        tab.findViewById<View>(R.id.addFloowUpLayout).performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(AddEditFollowUpActivity::class.java.name, add.component!!.className)
        val screen = Robolectric.buildActivity(AddEditFollowUpActivity::class.java, add).setup().get()
        // The add screen shows the customer's name, passed on from the detail screen.
        assertEquals("Acme Textiles", screen.findViewById<TextView>(R.id.tvCustomer).text.toString())
        screen.findViewById<EditText>(R.id.etFollowUpNo).setText("F-3")
        // The remark is entered with surrounding spaces, and the sent content is trimmed.
        screen.findViewById<EditText>(R.id.etRemark).setText(" called about the order ")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("quotation/process/save").last().body
        assertEquals("k1", sent.get("hostId").asString)
        // hostAbbreviation is the answer's companyAbbreviation, and salesmanIds is user 1's id.
        assertEquals("Acme", sent.get("hostAbbreviation").asString)
        assertEquals("F-3", sent.get("processNo").asString)
        assertEquals("called about the order", sent.get("content").asString)
        assertEquals("1", sent.get("salesmanIds").asString)
        // customerLevel arrives as the number 3, though the answer held the string "3".
        assertEquals(3, sent.get("customerLevel").asInt)
    }

    @Test
    fun theBillTabShowsTheReceivableAndOpensASaleBill() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("customer/getById", """{"result":{"customerId":"k1","companyName":"Acme Textiles","priceUnit":"人民币",
            "demandList":[],"addressList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[],
            "financeCustomer":{"financeHostId":"f1","priceReceivable":"3000","priceInitReceivable":"500"},
            "orderSalerList":{"financeOrderSaleList":[
              {"financeOrderSaleId":"fs5","orderContract":"C-88","orderType":"1"},
              {"financeOrderSaleId":"fs6","orderContract":"C-89","orderType":"1"}]}}}""")
        // This test opens the screen with defaultSelected 4.
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1").putExtra("defaultSelected", 4)
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        val tab = StandIn.idleUntil {
            // Picks the BillRecordFragment whose arguments carry whetherOnlyOrder "0", ignoring
            // any other BillRecordFragment attached.
            activity.supportFragmentManager.fragments.filterIsInstance<BillRecordFragment>()
                .firstOrNull { it.arguments?.getString("whetherOnlyOrder") == "0" }?.view
        }
        val rv = tab.findViewById<RecyclerView>(R.id.RVBillRecord)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // The receivable 3000 is shown with grouping, two decimals and 元 as "3,000.00元"; the
        // initial 500 becomes "500.00元".
        assertEquals("3,000.00元", tab.findViewById<TextView>(R.id.tvReceivables).text.toString())
        assertEquals("500.00元", tab.findViewById<TextView>(R.id.tvInitialReceivables).text.toString())
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("账单号：C-89", second.findViewById<TextView>(R.id.tvOrder).text.toString())
        second.findViewById<View>(R.id.item_click_layout2).performClick()
        val bill = shadowOf(activity).nextStartedActivity
        assertEquals(SalePurchaseFactoryOrderDetailActivity::class.java.name, bill.component!!.className)
        // The bill Intent carries the row's financeOrderSaleId "fs6" and the customer's id as
        // hostId.
        assertEquals("fs6", bill.getStringExtra("financeOrderSaleId"))
        assertEquals("k1", bill.getStringExtra("hostId"))
    }

    /**
     * Measures 1080 wide and at most 4000 tall, then lays out at a fixed 4000 height so every row
     * of these short lists gets a ViewHolder; it returns the list so a lookup can follow.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Stores user 1, registers a customer whose quotationList and sampleList come from lists, and
     * opens the detail screen with the given defaultSelected.
     */
    private fun customer(defaultSelected: Int, lists: String): ProcessFactorySupplierCustomDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // lists is spliced in after a comma, so it must begin with a key and supply both
        // quotationList and sampleList, which this JSON leaves out.
        StandIn.put("customer/getById", """{"result":{"customerId":"k1","companyName":"Acme Textiles","priceUnit":"美元",
            "demandList":[],"addressList":[],"quotationProcessList":[],"contractList":[],$lists}}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1").putExtra("defaultSelected", defaultSelected)
        return Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theProofingTabListsSampleOrdersAndOpensTheFullRecord() {
        // Only S-2 has a shipping product; S-1 and S-3 have none.
        val activity = customer(2, """"quotationList":[],"sampleList":[
            {"id":"o1","contractNo":"S-1","orderStatus":"1","salesmanNames":"Zhao"},
            {"id":"o2","contractNo":"S-2","orderStatus":"2","allFollowerNames":"Qian","salesmanNames":"Qian",
             "shippingList":[{"productNo":"A1","productName":"Chiffon","kgMeter":"5","unit":"kg"}]},
            {"id":"o3","contractNo":"S-3","orderStatus":"1"}]""")
        val tab = StandIn.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<ProofingRecordFragment>().firstOrNull()?.view }
        val rv = tab.findViewById<RecyclerView>(R.id.RVProofingRecord)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 3 } }
        val second = rv.laidOut().findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("合同号：S-2", second.findViewById<TextView>(R.id.tvOrder).text.toString())
        // The product line joins productNo and productName with "/", then kgMeter directly
        // followed by unit: "A1/Chiffon 5kg".
        assertEquals("产品1：A1/Chiffon 5kg", second.findViewById<TextView>(R.id.tvProduct1).text.toString())
        second.findViewById<View>(R.id.item_click_layout2).performClick()
        val order = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessSurveyDeliverGoodsActivity::class.java.name, order.component!!.className)
        // The order screen gets the row's id as orderId and its contract number.
        assertEquals("o2", order.getStringExtra("orderId"))
        assertEquals("S-2", order.getStringExtra("contractNo"))

        tab.findViewById<View>(R.id.tvMore).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(ProofingRecordDetailActivity::class.java.name, more.component!!.className)
        // Registered after the more click but before the full list is built, which is when that
        // screen sends its request.
        StandIn.put("order/getOrderByCustomerAndShipping", """{"result":{"orderList":[
            {"id":"o7","contractNo":"S-7"},{"id":"o8","contractNo":"S-8"}]}}""")
        val all = Robolectric.buildActivity(ProofingRecordDetailActivity::class.java, more).setup().get()
        val sent = StandIn.awaitRequests("order/getOrderByCustomerAndShipping").last().body
        assertEquals("k1", sent.get("customerId").asString)
        // shippingProductType "2" is sent with the customer id, and salerId is stored user 1's id.
        assertEquals("2", sent.get("shippingProductType").asString)
        assertEquals("1", sent.get("salerId").asString)
        val list = all.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { list.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("合同号：S-8", list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvOrder).text.toString())
    }

    @Test
    fun theOfferTabListsQuotationsAndTheFullListOpensOne() {
        val activity = customer(1, """"sampleList":[],"quotationList":[
            {"quotationId":"q1","contractNo":"Q-1","hostType":"1","quotationPeople":"Zhao"},
            {"quotationId":"q2","contractNo":"Q-2","hostType":"1","quotationPeople":"Qian"},
            {"quotationId":"q3","contractNo":"Q-3","hostType":"1","quotationPeople":"Zhao"}]""")
        val tab = StandIn.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<OfferRecordFragment>().firstOrNull()?.view }
        val rv = tab.findViewById<RecyclerView>(R.id.RVOfferRecord)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 3 } }
        val second = rv.laidOut().findViewHolderForAdapterPosition(1)!!.itemView
        // The offer row shows contractNo as the serial number and quotationPeople as the salesman.
        assertEquals("流水号：Q-2", second.findViewById<TextView>(R.id.tvOrder).text.toString())
        assertEquals("业务：Qian", second.findViewById<TextView>(R.id.tvSale).text.toString())

        tab.findViewById<View>(R.id.tvMore).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(OfferRecordDetailActivity::class.java.name, more.component!!.className)
        // The full list's answer is registered before OfferRecordDetailActivity is built.
        StandIn.put("quotation/getQuotationList", """{"result":{"quotationList":[
            {"quotationId":"q8","contractNo":"Q-8","hostType":"1"},{"quotationId":"q9","contractNo":"Q-9","hostType":"1"}]}}""")
        val all = Robolectric.buildActivity(OfferRecordDetailActivity::class.java, more).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { list.adapter?.itemCount?.takeIf { it == 2 } }
        val sent = StandIn.awaitRequests("quotation/getQuotationList").last().body
        assertEquals("k1", sent.get("hostId").asString)
        assertEquals("1", sent.get("hostType").asString)
        // The shown date range starts with the minDate the list sent, followed by "至".
        assertTrue(all.findViewById<TextView>(R.id.tvTimes).text.toString().startsWith(sent.get("minDate").asString + "至"))
        list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout2).performClick()
        val quotation = shadowOf(all).nextStartedActivity
        assertEquals(ScanPriceTableActivity::class.java.name, quotation.component!!.className)
        // A row click opens the quotation with the row's quotationId and the customer's priceUnit
        // "美元", carried through the more screen.
        assertEquals("q9", quotation.getStringExtra("quotationId"))
        assertEquals("美元", quotation.getStringExtra("priceUnit"))
    }

    @Test
    fun aNewFollowUpPicksOneOfTheCustomersQuotations() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; name = "Li" })
        // The follow-up screen is started directly with hostId and hostName extras.
        val add = Intent(app, AddEditFollowUpActivity::class.java).putExtra("hostId", "k1").putExtra("hostName", "Acme Textiles")
        val screen = Robolectric.buildActivity(AddEditFollowUpActivity::class.java, add).setup().get()
        screen.findViewById<View>(R.id.selectOfferOrder).performClick()
        // selectOfferOrder starts OfferRecordDetailActivity for a result, the same list screen the
        // offer tab's more link opens.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(OfferRecordDetailActivity::class.java.name, pick.intent.component!!.className)
        StandIn.put("quotation/getQuotationList", """{"result":{"quotationList":[
            {"quotationId":"q8","contractNo":"Q-8","hostType":"1"},{"quotationId":"q9","contractNo":"Q-9","hostType":"1"}]}}""")
        val offers = Robolectric.buildActivity(OfferRecordDetailActivity::class.java, pick.intent).setup().get()
        val list = offers.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { list.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("1", StandIn.awaitRequests("quotation/getQuotationList").last().body.get("hostType").asString)
        list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout2).performClick()
        // Here a row click finishes the list with a result instead of starting
        // ScanPriceTableActivity, as the full list did when opened from the offer tab.
        assertTrue(offers.isFinishing)
        val result = shadowOf(offers)
        shadowOf(screen).receiveResult(pick.intent, result.resultCode, result.resultIntent)
        // The chosen quotation's contractNo "Q-9" is shown as the follow-up's offer.
        assertEquals("Q-9", screen.findViewById<TextView>(R.id.tvFollowUpOffer).text.toString())
    }

    @Test
    fun aSupplierGetsTheUpgradeTabsBeforeItsOrders() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("supplier/getById", """{"result":{"supplierId":"p1","supplierName":"North Yarns",
            "demandList":[],"addressList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[]}}""")
        val intent = Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("supplierId", "p1").putExtra("defaultSelected", 0)
        val activity = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java, intent).setup().get()
        // A "supplierId" extra makes the screen ask supplier/getById with that id.
        assertEquals("p1", StandIn.awaitRequests("supplier/getById").last().body.get("supplierId").asString)
        val name = activity.findViewById<TextView>(R.id.tvFactory)
        StandIn.idleUntil { name.text.toString().takeIf { it == "North Yarns" } }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // A supplier gets four tabs, with the two upgrade tabs before the order and bill records.
        assertEquals(listOf("报价升级", "打样升级", "下单记录", "账单记录"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The shown fragment is found as the resumed one whose userVisibleHint is true; with
        // defaultSelected 0 it must be UpGradeFragment.
        val shown = StandIn.idleUntil { activity.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.userVisibleHint } }
        assertTrue(shown is UpGradeFragment)
    }

    @Test
    fun aSearchInTheBillRecordsReachesTheWipeZeroTab() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // Every bill list request gets the same empty answer.
        StandIn.put("finance/order/sale/getFinanceOrderSaleList", """{"result":{"financeOrderSaleList":[]}}""")
        val intent = Intent(app, BillRecordDetailActivity::class.java)
            .putExtra("financeHostId", "f1").putExtra("hostType", "1").putExtra("priceUnit", "人民币").putExtra("whetherOnlyOrder", "0")
        val bills = Robolectric.buildActivity(BillRecordDetailActivity::class.java, intent).setup().get()
        // Opening the screen sends three list requests before anything is searched.
        StandIn.awaitRequests("finance/order/sale/getFinanceOrderSaleList", 3)
        val search = bills.findViewById<EditText>(R.id.etSearch)
        search.setText("C-89")
        // Searching and then switching the pager to page 3 must send the typed filter in that
        // page's request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        bills.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        val wipeZero = StandIn.idleUntil {
            // lastOrNull finds the newest request with orderType "7", and idleUntil retries until
            // one exists.
            StandIn.requests("finance/order/sale/getFinanceOrderSaleList").map { it.body }.lastOrNull { it.get("orderType").asString == "7" }
        }
        assertEquals("C-89", wipeZero.get("filter").asString)
    }

    @Test
    fun leavingTheQuotationListBeforeItsAnswerComes() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("quotation/getQuotationList", """{"result":{"quotationList":[{"quotationId":"q8","contractNo":"Q-8","hostType":"1"}]}}""")
        val intent = Intent(app, OfferRecordDetailActivity::class.java).putExtra("hostId", "k1").putExtra("hostType", "1")
        val screen = Robolectric.buildActivity(OfferRecordDetailActivity::class.java, intent).setup()
        // hold(true) keeps StandIn from answering, so the request stays pending while the screen
        // is torn down.
        StandIn.ensureStarted().hold(true)
        // The test waits until the request has been received before destroying the screen.
        StandIn.idleUntil { StandIn.requests("quotation/getQuotationList").firstOrNull() }
        screen.pause().stop().destroy()
        // Releasing lets the answer go out after the screen is destroyed.
        StandIn.ensureStarted().hold(false)
        // 25 rounds of idling with 20 ms sleeps, about half a second, give the late callback time
        // to reach the main looper, so an exception while handling it would surface here.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(screen.get().isDestroyed)
    }
}
