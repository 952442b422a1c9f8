/*
 * Robolectric tests of NewBuildProductStockActivity, opened with orderContractType "4". open()
 * signs in a user and registers two custom-property entries before launching the screen.
 * addProduct clicks tvAddProduct, checks which picker was started, and feeds one product bean back
 * as its result. The first test fills width, grams and remark, saves through
 * orderContract/productStock, and follows the returned id into OrderDetailActivity. The second
 * test checks the order of the two refusals and that neither sends a request.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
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

/** J11: a new stock (production) order from the distribute dialog's "生产" tile, saved to the server. */
@RunWith(RobolectricTestRunner::class)
class NewBuildProductStockActivityTest {

    @get:Rule
    val standIn = StandIn

    private fun open(): NewBuildProductStockActivity {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "c1"
        })
        // Each entry's content is itself a JSON array held in a string, so its quotes are escaped
        // inside the raw literal.
        StandIn.put("company/getCompanyCustomizeList",
            """{"result":[{"id":"p1","content":"[{\"indicatorName\":\"缩水\",\"indicatorValue\":\"3%\"}]"},
                {"id":"p2","content":"[{\"indicatorName\":\"色牢度\",\"indicatorValue\":\"4级\"}]"}]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), NewBuildProductStockActivity::class.java)
            .putExtra("orderContractType", "4")
        // setup() takes the activity through create and resume, so its loading calls start before
        // the test looks at it.
        return Robolectric.buildActivity(NewBuildProductStockActivity::class.java, intent).setup().get()
    }

    private fun addProduct(a: NewBuildProductStockActivity) {
        a.findViewById<TextView>(R.id.tvAddProduct).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals("com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity",
            pick.intent.component!!.className)
        // Only productName is checked later, in the saved body.
        val bean = ProductItemListBean().apply { productName = "Twill"; productNo = "T-01"; colorNo = "C3" }
        shadowOf(a).receiveResult(pick.intent, 77, Intent().putExtra("bean", bean))
    }

    @Test
    fun customPropertiesShowAndTheSavedOrderCarriesWhatWasEntered() {
        val a = open()
        val custom = a.findViewById<RecyclerView>(R.id.rvCustomList)
        // The wait ends once both custom entries from the reply are listed.
        StandIn.idleUntil { custom.adapter!!.itemCount.takeIf { it >= 2 } }
        // The salesman field shows the signed-in user's name; the saved body later sends that
        // user's id, 15, as salesmanId.
        assertEquals("Wang", a.findViewById<TextView>(R.id.tvSale).text.toString())

        addProduct(a)
        assertEquals(1, a.findViewById<RecyclerView>(R.id.rvSaleContract).adapter!!.itemCount)
        // Once a product is added, the add button's text changes.
        assertEquals("添加颜色", a.findViewById<TextView>(R.id.tvAddProduct).text.toString())
        a.findViewById<EditText>(R.id.etWidth_CM).setText("150")
        a.findViewById<EditText>(R.id.etGrams_m2).setText("200")
        a.findViewById<EditText>(R.id.remark).setText("缸号一致")

        // Drains the started-activity queue, so the intent read after saving is the detail screen
        // and not an earlier picker.
        while (shadowOf(a).nextStartedActivity != null) Unit // pickers started so far
        StandIn.put("orderContract/productStock", """{"result":"oc9"}""")
        a.findViewById<TextView>(R.id.btNext).performClick()
        // last() reads the newest body sent to the save path.
        val body = StandIn.awaitRequests("orderContract/productStock").last().body
        assertEquals("缸号一致", body.get("remark").asString)
        assertEquals("15", body.get("salesmanId").asString)
        assertEquals("150", body.get("width").asString)
        assertEquals("Twill", body.getAsJsonArray("productList")[0].asJsonObject.get("productName").asString)

        // The block's non-null value, here the first activity started after the reply, is what
        // idleUntil hands back as next.
        val next = StandIn.idleUntil { shadowOf(a).nextStartedActivity }
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        // The id comes from the save reply, and the type is passed on from the opening intent.
        assertEquals("oc9", next.getStringExtra("orderContractId"))
        assertEquals("4", next.getStringExtra("orderContractType"))
    }

    @Test
    fun savingWithoutProductsOrWidthIsRefused() {
        val a = open()
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        a.findViewById<TextView>(R.id.btNext).performClick()
        // With no products the list check fails first; the width is checked only once a product
        // exists.
        assertEquals("产品列表不能为空", ShadowToast.getTextOfLatestToast())
        addProduct(a)
        ToastView.lastTime = 0L
        a.findViewById<TextView>(R.id.btNext).performClick()
        assertEquals("门幅不能为空", ShadowToast.getTextOfLatestToast())
        // Neither refusal posts to the save path.
        assertTrue(StandIn.requests("orderContract/productStock").isEmpty())
    }
}
