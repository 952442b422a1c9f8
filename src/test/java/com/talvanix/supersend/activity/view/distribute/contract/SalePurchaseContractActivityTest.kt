package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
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

/** J10: a trade order contract from the distribute dialog's "订单" tile: the saved template fills the seller, the contract is saved. */
@RunWith(RobolectricTestRunner::class)
class SalePurchaseContractActivityTest {

    @get:Rule
    val standIn = StandIn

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
        StandIn.idleUntil { a.findViewById<TextView>(R.id.tvTemplate).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("标准销售模板", a.findViewById<TextView>(R.id.tvTemplate).text.toString())
        assertEquals("华纺贸易", a.findViewById<EditText>(R.id.etCompanyNameP).text.toString())
        assertEquals("0571-8888", a.findViewById<EditText>(R.id.etPhoneP).text.toString())

        a.findViewById<android.view.View>(R.id.selectCustomerLayout).performClick()
        val pickCustomer = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(pickCustomer.intent, 234, Intent().putExtra("customerName", "赵总")
            .putExtra("customerId", "c5").putExtra("companyName", "客户甲").putExtra("phone", "139"))
        assertEquals("客户甲", a.findViewById<TextView>(R.id.tvCustomerSupplierContent).text.toString())
        assertEquals("Wang", a.findViewById<TextView>(R.id.tvSale).text.toString())
        a.findViewById<android.view.View>(R.id.addProductLayout).performClick()
        val pickProduct = shadowOf(a).nextStartedActivityForResult
        assertEquals(AddProductPage1ActivityName, pickProduct.intent.component!!.className)
        shadowOf(a).receiveResult(pickProduct.intent, 77,
            Intent().putExtra("list", arrayListOf(ProductItemListBean().apply { productName = "Twill"; productNo = "T-01" })))
        a.findViewById<TextView>(R.id.tvSubmitTime).text = "2026-12-30"

        while (shadowOf(a).nextStartedActivity != null) Unit // pickers started so far
        StandIn.put("contract/save", """{"orderContractId":"oc1","orderContractNo":"N1"}""")
        a.findViewById<android.view.View>(R.id.btNext).performClick()
        val body = StandIn.awaitRequests("contract/save").last().body
        assertEquals("2", body.get("orderContractType").asString)
        assertEquals("c5", body.get("hostId").asString)
        assertEquals("客户甲", body.get("demandName").asString)
        assertEquals("华纺贸易", body.get("supplierName").asString)
        assertEquals("h1", body.get("supplierContractHistoryId").asString)
        assertEquals("2026-12-30", body.get("submitDate").asString)
        assertEquals("Twill", body.getAsJsonArray("productItemsList")[0].asJsonObject.get("productName").asString)
        val next = StandIn.idleUntil { shadowOf(a).nextStartedActivity }
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals("oc1", next.getStringExtra("orderContractId"))
    }

    @Test
    fun savingWithoutACustomerIsRefused() {
        val a = open()
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        a.findViewById<android.view.View>(R.id.btNext).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不能为空"))
        assertTrue(StandIn.requests("contract/save").isEmpty())
    }

    @Test
    fun anExistingOrderOpensForEditWithItsDataAndIsSavedUnderItsId() {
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
        StandIn.idleUntil { a.findViewById<TextView>(R.id.tvCustomerSupplierContent).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("客户甲", a.findViewById<TextView>(R.id.tvCustomerSupplierContent).text.toString())
        assertEquals("N1", a.findViewById<EditText>(R.id.etOrderContractNo).text.toString())
        assertEquals(2, a.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract).adapter!!.itemCount)

        StandIn.put("contract/save", """{"orderContractId":"oc1","orderContractNo":"N1"}""")
        a.findViewById<android.view.View>(R.id.btNext).performClick()
        val body = StandIn.awaitRequests("contract/save").last().body
        assertEquals("oc1", body.get("orderContractId").asString)
        assertEquals("c5", body.get("hostId").asString)
        assertEquals(2, body.getAsJsonArray("productItemsList").size())
    }

    companion object {
        const val AddProductPage1ActivityName = "com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity"
    }
}
