/*
 * Checks SelectCustomerActivity in three ways. A tapped customer goes back to the caller with its
 * id, company and price unit. A resume after a load-more reloads from page 1 instead of appending.
 * Adding a new customer through AddCustomSimpleActivity saves it when the name check answers with
 * no flag.
 */
package com.talvanix.supersend.activity.view.customer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.talvanix.supersend.activity.view.home.scan_price.AddCustomSimpleActivity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J27: the customer picker lists the answered customers and hands the tapped one back to its caller. */
@RunWith(RobolectricTestRunner::class)
class SelectCustomerActivityTest {

    @get:Rule
    val standIn = StandIn

    @Suppress("UNCHECKED_CAST")
    @Test
    fun tappedCustomerIsHandedBack() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("customer/getList", """{"result":{"customerList":[
            {"customerId":"k1","companyName":"Acme Textiles","customerName":"Li"},
            {"customerId":"k2","companyName":"Blue Mill","customerName":"Wang","priceUnit":"美元"}]}}""")
        val activity: Activity = Robolectric.buildActivity(SelectCustomerActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // The row is created and bound by hand through the adapter, with no layout pass; the
        // unchecked cast lets createViewHolder and bindViewHolder take the adapter's own holder
        // type.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        holder.itemView.findViewById<android.view.View>(R.id.item_click_layout).performClick()
        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        // Result code 1145 carries the second customer, including the priceUnit that only that
        // entry has.
        assertEquals(1145, shadow.resultCode)
        assertEquals("k2", shadow.resultIntent.getStringExtra("customerId"))
        assertEquals("Blue Mill", shadow.resultIntent.getStringExtra("companyName"))
        assertEquals("美元", shadow.resultIntent.getStringExtra("priceUnit"))
    }

    @Test
    fun comingBackAfterALoadMoreListsEachCustomerOnce() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("customer/getList", """{"result":{"customerList":[
            {"customerId":"k1","companyName":"Acme Textiles"},{"customerId":"k2","companyName":"Blue Mill"}]}}""")
        val controller = Robolectric.buildActivity(SelectCustomerActivity::class.java).setup()
        val rv = controller.get().findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // The same two-customer answer comes back for every page, so a load-more appends them and
        // the list reaches 4.
        controller.get().onLoadMore()
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 4 } }

        controller.pause().resume()
        // Resuming sends a third request, for page 1, and the list is replaced rather than
        // appended, dropping back to 2 rows.
        assertEquals(1, StandIn.awaitRequests("customer/getList", 3).last().body.get("page").asInt)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
    }

    @Test
    fun aNewCustomerIsSavedWhenTheNameCheckCarriesNoFlag() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val picker = Robolectric.buildActivity(SelectCustomerActivity::class.java).setup().get()
        picker.findViewById<View>(R.id.tvAdd).performClick()
        // tvAdd starts the add screen for a result, and the screen is built from that intent so it
        // keeps the extras the picker passes.
        val add = Robolectric.buildActivity(AddCustomSimpleActivity::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
        val name = add.findViewById<EditText>(R.id.etProcessFactoryName)
        name.setText("Acme Textiles")
        // Focusing the name and then moving focus to the contact field sends the name check
        // awaited below.
        name.requestFocus()
        add.findViewById<EditText>(R.id.etContract).apply { setText("Li") }.requestFocus()
        // the check answers with an empty data object
        StandIn.awaitRequests("order/getCustomerWhetherCanAdd")
        // The short sleep and the looper idle let the check's answer be handled before the phone
        // is typed and btNext is pressed.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        add.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        add.findViewById<View>(R.id.btNext).performClick()
        // The save request carries the typed company name.
        assertEquals("Acme Textiles", StandIn.awaitRequests("customer/saveByManage").single().body.get("companyName").asString)
    }
}
