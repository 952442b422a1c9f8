/*
 * Drives OrderStoreHomeActivity, its OrderMallFragment lists, and the OrderStoreEditActivity and
 * SelectTakePointActivity screens they lead to, with a stored user and server replies queued per
 * path. The home asks getOmsOrderCountTotal for per-status counts shown in the tab titles and
 * findPage2 for the orders. Tapping a row opens the detail with its orderSn. A row's tvEdit button
 * either ships a prepared order through omsOrder/delivery, after which the list and counts are
 * asked again, or opens the edit screen for an unpaid one. That screen loads the order by
 * findById, takes a pick-up point back as an activity result and sends its fields to
 * omsOrder/update.
 */
package com.talvanix.supersend.activity.view.mall

import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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
import android.widget.EditText
import android.widget.ImageView
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertTrue

/** J41: the mall orders screen counts orders per state, lists and opens orders, ships prepared ones and edits unpaid ones. */
@RunWith(RobolectricTestRunner::class)
class OrderStoreHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Builds and binds one row through the adapter without a layout pass, reading a fresh view
     * from the current data on each call.
     */
    private fun RecyclerView.bound(position: Int): View = adapter!!.let { a ->
        a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun countsTabsListsOrdersAndOpensTheTappedOrder() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Counts come keyed by status: key "1" with count 3 puts "(3)" after tab 1's title, while
        // key "2" with count 0 leaves tab 2's title without a number.
        StandIn.put("supermanmall/omsOrder/getOmsOrderCountTotal", """{"termsView":[{"key":"1","count":3},{"key":"2","count":0}]}""")
        StandIn.put("supermanmall/omsOrder/findPage2", """{"list":[
            {"orderSn":"SN001","status":"3","shopMainName":"North Store","deliveryType":"自提"},
            {"orderSn":"SN002","status":"5","shopMainName":"South Store","deliveryType":"快递"}]}""")
        val activity = Robolectric.buildActivity(OrderStoreHomeActivity::class.java).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        StandIn.idleUntil { tabs.getTabAt(1)?.text?.toString()?.takeIf { it == "待付款(3)" } }
        assertEquals("备货中", tabs.getTabAt(2)!!.text.toString())

        // The first OrderMallFragment holds the list of all orders, so both rows from findPage2
        // appear in it.
        val all = activity.supportFragmentManager.fragments.filterIsInstance<OrderMallFragment>().first()
        val rv = all.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        val second = rv.bound(1)
        assertEquals("订单编号：SN002", second.findViewById<TextView>(R.id.tvOrder).text.toString())
        // Status "5" in the reply is shown as its label, not as the number.
        assertEquals("已关闭", second.findViewById<TextView>(R.id.tvStatus).text.toString())

        second.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderStoreDetailActivity::class.java.name, next.component!!.className)
        assertEquals("SN002", next.getStringExtra("orderSn"))
    }

    /** The "all orders" list of the home screen, with the answered orders bound. */
    private fun ordersShown(orders: String): Pair<OrderStoreHomeActivity, RecyclerView> {
        // The user carries both the shipping and the update right, and the count reply is empty,
        // so only the list fills.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightStoreOrderShipping = true; rightStoreOrderUpdate = true
        })
        StandIn.put("supermanmall/omsOrder/getOmsOrderCountTotal", """{"termsView":[]}""")
        StandIn.put("supermanmall/omsOrder/findPage2", """{"list":$orders}""")
        val activity = Robolectric.buildActivity(OrderStoreHomeActivity::class.java).setup().get()
        val all = activity.supportFragmentManager.fragments.filterIsInstance<OrderMallFragment>().first()
        val rv = all.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        return activity to rv
    }

    @Test
    fun preparedOrdersAreShippedWithTheCourierNumberOrAsReadyForPickUp() {
        val (_, rv) = ordersShown("""[
            {"orderSn":"SN010","status":"2","deliveryType":"快递"},
            {"orderSn":"SN011","status":"2","deliveryType":"自提"}]""")
        val path = "supermanmall/omsOrder/delivery"
        val courier = rv.bound(0).findViewById<TextView>(R.id.tvEdit)
        // Both rows have status "2"; the courier row's tvEdit offers the prepared-order action.
        assertEquals("备货完成", courier.text.toString())

        // Confirming the dialog with no courier number shows a toast and sends no delivery
        // request.
        courier.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("物流信息不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIn.requests(path).isEmpty())
        // A second tap opens the dialog again, and this time a number is typed in.
        courier.performClick()
        val numberDialog = ShadowDialog.getLatestDialog()
        numberDialog.findViewById<EditText>(R.id.etContent).setText("SF1234")
        numberDialog.findViewById<View>(R.id.tvConfirm).performClick()
        val shipped = StandIn.awaitRequests(path).single().body
        // deliveryCompany carries the row's deliveryType value, and deliverySn carries the typed
        // number.
        assertEquals(listOf("SN010", "快递", "SF1234"), listOf("orderSn", "deliveryCompany", "deliverySn").map { shipped.get(it).asString })
        // the list and the tab counts are asked again
        StandIn.awaitRequests("supermanmall/omsOrder/findPage2", 2)
        // The second argument waits for a second request, as the first of each came when the
        // screen opened.
        StandIn.awaitRequests("supermanmall/omsOrder/getOmsOrderCountTotal", 2)

        rv.bound(1).findViewById<View>(R.id.tvEdit).performClick()
        val pickUp = ShadowDialog.getLatestDialog()
        // For a pick-up order the dialog asks for no number; it shows a fixed message, and its
        // confirm sends the delivery at once.
        assertEquals("该商品已备货完成,并将通知买家去自提点提货", pickUp.findViewById<TextView>(R.id.tvContent).text.toString())
        pickUp.findViewById<View>(R.id.tvConfirm).performClick()
        val ready = StandIn.awaitRequests(path, 2).last().body
        assertEquals("SN011", ready.get("orderSn").asString)
        // The pick-up request leaves deliverySn absent or JSON null, so both are accepted.
        assertTrue(ready.get("deliverySn") == null || ready.get("deliverySn").isJsonNull)
    }

    @Test
    fun anUnpaidPickUpOrderIsEditedWithANewPickUpPointAndSaved() {
        val (home, rv) = ordersShown("""[
            {"orderSn":"SN020","status":"1","deliveryType":"自提"},
            {"orderSn":"SN021","status":"3","deliveryType":"快递"}]""")
        // The second row, with status "3", has no edit button; the first, unpaid with status "1",
        // has one.
        assertEquals(View.GONE, rv.bound(1).findViewById<View>(R.id.tvEdit).visibility)
        // This reply is queued before the tap so that the edit screen's findById gets an answer.
        StandIn.put("supermanmall/omsOrder/findById", """{"orderSn":"SN020","status":"1","deliveryType":"自提","orderType":"3",
            "shopMainId":"s1","payAmountAdvance":"100","payAmountReceived":"30","payAmount":"70","remark":"old",
            "receiverProvince":"浙江省","receiverCity":"杭州市","receiverCountry":"西湖区"}""")
        rv.bound(0).findViewById<View>(R.id.tvEdit).performClick()
        val toEdit = shadowOf(home).nextStartedActivity
        assertEquals(OrderStoreEditActivity::class.java.name, toEdit.component!!.className)
        // The edit screen is opened from the captured intent, carrying whatever the row put in it.
        val edit = Robolectric.buildActivity(OrderStoreEditActivity::class.java, toEdit).setup().get()
        assertEquals("SN020", StandIn.awaitRequests("supermanmall/omsOrder/findById").single().body.get("orderSn").asString)
        val orderNo = edit.findViewById<TextView>(R.id.etOrderNo)
        StandIn.idleUntil { orderNo.text.toString().takeIf { it == "SN020" } }
        // payAmountAdvance "100" is shown with two decimals as "100.00", and that is what the save
        // sends back.
        assertEquals("100.00", edit.findViewById<EditText>(R.id.etPreReceived).text.toString())

        StandIn.put("supermanmall/buinessShopAddress/findPage", """{"list":[
            {"id":"a1","name":"East Point","province":"江苏省","city":"苏州市","country":"姑苏区","detailAddress":"1 Main Rd"},
            {"id":"a2","name":"West Point","province":"上海市","city":"上海市","country":"徐汇区","detailAddress":"2 Side St"}]}""")
        edit.findViewById<View>(R.id.selectAddressLayout_salf).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        val points = Robolectric.buildActivity(SelectTakePointActivity::class.java, pick.intent).setup().get()
        // The pick-up point list is filtered by the shopMainId s1 from the loaded order.
        assertEquals("s1", StandIn.awaitRequests("supermanmall/buinessShopAddress/findPage").single().body
            .getAsJsonObject("query").get("shopMainId").asString)
        val list = points.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { list.adapter!!.itemCount.takeIf { it == 2 } }
        list.bound(1).findViewById<View>(R.id.item_click_layout).performClick()
        // The chosen point's result code and intent are handed back to the edit screen by hand;
        // its name, West Point, then shows as the address.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(points).resultCode, shadowOf(points).resultIntent)
        assertEquals("West Point", edit.findViewById<TextView>(R.id.tvAddress_salf).text.toString())

        edit.findViewById<EditText>(R.id.etShopRemark).setText("call first")
        // Tapping receivedLayout makes the save send merchantCollectionStatus true.
        edit.findViewById<View>(R.id.receivedLayout).performClick()
        StandIn.put("supermanmall/omsOrder/update", "{}")
        edit.findViewById<View>(R.id.btNext).performClick()
        val saved = StandIn.awaitRequests("supermanmall/omsOrder/update").single().body
        // The receiver province, district and detail address come from the second pick-up point,
        // not from the loaded order's address.
        assertEquals(listOf("SN020", "自提", "call first", "上海市", "徐汇区", "2 Side St", "100.00"),
            listOf("orderSn", "deliveryType", "remark", "receiverProvince", "receiverCountry", "receiverDetailAddress", "payAmountAdvance")
                .map { saved.get(it).asString })
        assertTrue(saved.get("merchantCollectionStatus").asBoolean)
        // idleUntil waits for the screen to finish after the update reply before the toast is
        // read.
        StandIn.idleUntil { edit.isFinishing.takeIf { it } }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEditedProductNameAndCategoryAreSaved() {
        val app = RuntimeEnvironment.getApplication()
        // This test stores no user and opens the edit screen straight from an intent with the
        // orderSn extra.
        StandIn.put("supermanmall/omsOrder/findById", """{"orderSn":"SN020","status":"1","deliveryType":"快递","productName":"Silk","category":"A"}""")
        val edit = Robolectric.buildActivity(OrderStoreEditActivity::class.java,
            android.content.Intent(app, OrderStoreEditActivity::class.java).putExtra("orderSn", "SN020")).setup().get()
        val name = edit.findViewById<EditText>(R.id.etName)
        StandIn.idleUntil { name.text.toString().takeIf { it == "Silk" } }
        name.setText("Silk Twill")
        edit.findViewById<EditText>(R.id.etCat).setText("B")
        StandIn.put("supermanmall/omsOrder/update", "{}")
        edit.findViewById<View>(R.id.btNext).performClick()
        val saved = StandIn.awaitRequests("supermanmall/omsOrder/update").single().body
        // get(it)?.asString gives null for a missing key, so an absent field fails the
        // assertEquals instead of throwing.
        assertEquals(listOf("Silk Twill", "B"), listOf("productName", "category").map { saved.get(it)?.asString })
    }

    @Test
    fun aSavedOrderKeepsTheShopItWasLoadedWith() {
        val app = RuntimeEnvironment.getApplication()
        StandIn.put("supermanmall/omsOrder/findById", """{"orderSn":"SN030","status":"1","deliveryType":"快递","shopMainId":"s7","shopMainName":"North Store"}""")
        // the extra OrderMallFragment puts for an unpaid order's edit
        val edit = Robolectric.buildActivity(OrderStoreEditActivity::class.java,
            android.content.Intent(app, OrderStoreEditActivity::class.java).putExtra("orderSn", "SN030")).setup().get()
        val orderNo = edit.findViewById<TextView>(R.id.etOrderNo)
        StandIn.idleUntil { orderNo.text.toString().takeIf { it == "SN030" } }
        StandIn.put("supermanmall/omsOrder/update", "{}")
        edit.findViewById<View>(R.id.btNext).performClick()
        val saved = StandIn.awaitRequests("supermanmall/omsOrder/update").single().body
        // The loaded shopMainId "s7" goes out under the key shopId in the update body.
        assertEquals(listOf("SN030", "s7"), listOf("orderSn", "shopId").map { saved.get(it)?.asString })
    }
}
