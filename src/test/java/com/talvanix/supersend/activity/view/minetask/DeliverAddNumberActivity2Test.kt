/*
 * Tests the add-pieces form for a shipment of two products, plus the label screen it hands its
 * product list to. openWithTwoProducts signs in a User7 without shop rights and starts the form
 * with a Gson-parsed shipment as its bean extra. The first two tests click the form and check
 * toasts and what StandIn recorded. The third test calls LabelExtraAttributeActivity twice,
 * feeding the list returned by the first visit into the second.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.label.LabelExtraAttributeActivity
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J16: adding pieces needs a label first, and a refused addition keeps the screen open with the server's message. */
@RunWith(RobolectricTestRunner::class)
class DeliverAddNumberActivity2Test {

    @get:Rule
    val standIn = StandIn

    /** Opens the add-pieces form for a shipment of two products, signed in. */
    private fun openWithTwoProducts(): DeliverAddNumberActivity2 {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // The shipment carries two products, P1 and P2, in deliveryList; the parsed bean goes into
        // the form as its bean extra.
        val shipment = Gson().fromJson("""{"result":{"id":"o1","contractNo":"CH-7","orderType":"4",
            "shippingSpotDelivery":{"shippingType":"3","status":"6","orderId":"o1","deliveryList":[
              {"productNo":"P1","productName":"Twill","status":"1"},{"productNo":"P2","productName":"Satin","status":"1"}]}}}""",
            DeliverGoodsDetailBean::class.java)
        return Robolectric.buildActivity(DeliverAddNumberActivity2::class.java, Intent().putExtra("bean", shipment)).setup().get()
    }

    @Test
    fun withoutALabelNothingIsSentAndARefusalShowsTheServersMessage() {
        val activity = openWithTwoProducts()

        // With tvLabel still empty, the click stops at the label check, and no addCount request is
        // recorded.
        activity.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIn.requests("order/shipping/addCount").isEmpty())

        // putError makes the addCount answer a failure with code 001 and this message. The form
        // must show that message and stay open.
        StandIn.putError("order/shipping/addCount", "001", "库存不足")
        // Setting tvLabel's text directly passes the label check without opening the label screen.
        activity.findViewById<TextView>(R.id.tvLabel).text = "L1"
        activity.findViewById<View>(R.id.btNext).performClick()
        StandIn.awaitRequests("order/shipping/addCount")
        // The failure arrives after the request, so the toast text is polled until it matches.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "库存不足" } }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theLastProductLeftIsNotDeleted() {
        val activity = openWithTwoProducts()
        val rv = activity.findViewById<RecyclerView>(R.id.rvAddNumberDeliver)
        val adapter = rv.adapter!!
        // Both rows' delete buttons are tapped in turn. Removing the last remaining product is
        // refused with the toast checked below.
        for (position in 0..1) {
            val row = adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
            row.findViewById<View>(R.id.tv_delete).performClick()
        }
        assertEquals("产品不可为空", ShadowToast.getTextOfLatestToast())
    }

    /** The label screen this form opens (selectLabelLayout) gets the form's list and hands it back on save. */
    @Test
    fun aColourTypedOnTheLabelScreenIsStillThereWhenItIsOpenedAgain() {
        openWithTwoProducts()
        val label = CustomerLabelBean().apply { tagLang = "中文"; chooseTagItemsList = listOf(
            CustomerLabelBean.ChooseTagItemsListBean().apply { correspondAttributes = "tagColorNo"; chinese = "颜色" }) }
        // Runs one visit to the label screen. It is started with the list and label extras the
        // add-pieces form passes, types into row 0's colour field when typed is non-null, saves,
        // and returns the list from the result intent.
        fun saveOnLabelScreen(list: List<ProductItemListBean>, typed: String?): List<ProductItemListBean> {
            val intent = Intent().putExtra("list", ArrayList(list)).putExtra("bean", label)
                .putExtra("fromType", "FROM_TYPE_ADD_NUMBER").putExtra("oldProductSize", 0)
            val screen = Robolectric.buildActivity(LabelExtraAttributeActivity::class.java, intent).setup().get()
            val rv = screen.findViewById<RecyclerView>(R.id.recyclerView)
            // measure(0, 0) uses unspecified specs; after layout, the first row exists as child 0.
            rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
            if (typed != null) rv.getChildAt(0).findViewById<EditText>(R.id.etColo).setText(typed)
            screen.findViewById<View>(R.id.btSave).performClick()
            @Suppress("UNCHECKED_CAST")
            return shadowOf(screen).resultIntent.getSerializableExtra("list") as List<ProductItemListBean>
        }
        // The second visit passes back the list saved by the first and types nothing. The
        // tagColorNo typed on the first visit must still be in that list.
        val saved = saveOnLabelScreen(listOf(ProductItemListBean().apply { productNo = "P1"; colorNo = "A1" }), "Navy")
        assertEquals("Navy", saveOnLabelScreen(saved, null).single().tagColorNo)
    }
}
