/*
 * Drives the factory edition's home screen under Robolectric. It signs in with
 * SignedInHome.home(6), reads the workbench greeting, follows the search icon into
 * SearchOrderProductCustomerActivity, and checks that the customer fragment lists the customers
 * from the server reply and sends typed text as a filter. Each server reply is registered with
 * StandIn.put before the screen that asks for it is built. Waits use StandIn.idleUntil, whose
 * block returns null until the awaited value is present and then returns that value.
 */
package com.talvanix.supersend.activity.view.home.factory_version

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SignedInHome
import com.talvanix.supersend.activity.view.home.factory_version.search.ComprehensiveSearchCustomFragment
import com.talvanix.supersend.activity.view.home.factory_version.search.SearchOrderProductCustomerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J04: the factory edition's workbench greets the user and its search finds customers through the server. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchFragmentTest {

    /**
     * The rule is the StandIn object itself, so JUnit applies it around each test of the class.
     */
    @get:Rule
    val standIn = StandIn

    @Test
    fun theWorkbenchGreetsTheUserAndItsSearchListsAndFiltersCustomers() {
        val home = SignedInHome.home(6)
        val workbench = home.supportFragmentManager.findFragmentByTag("TAB_WORKBENCH")!!.view!!
        // The name field may still be empty right after the home screen is built. The block
        // returns null until the field has text, and that text is then compared.
        assertEquals("王小明，你好", StandIn.idleUntil { workbench.findViewById<TextView>(R.id.tvName).text.toString().takeIf { it.isNotEmpty() } })

        workbench.findViewById<View>(R.id.ivFind).performClick()
        // The intent the click produced is reused below to build the search screen, so the screen
        // starts with the same extras.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SearchOrderProductCustomerActivity::class.java.name, intent.component!!.className)

        // Both list replies are registered before the search activity is built, so they exist by
        // the time setup() runs its creation.
        StandIn.put("customer/getListForCustomerManagementPage", """{"result":{"customerList":[
            {"customerId":"k1","companyName":"华纺"},{"customerId":"k2","companyName":"海澜"}]}}""")
        StandIn.put("sample/getList", """{"result":{"sampleList":[]}}""")
        val search = Robolectric.buildActivity(SearchOrderProductCustomerActivity::class.java, intent).setup().get()
        val customers = search.supportFragmentManager.fragments.first { it is ComprehensiveSearchCustomFragment }.view!!
        val rv = customers.findViewById<RecyclerView>(R.id.recyclerView)
        // This waits until at least two rows have arrived. The rows are then bound by hand with
        // createViewHolder and bindViewHolder, because the RecyclerView is never measured or laid
        // out here and has no child views to read.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 2 } }
        val names = (0 until 2).map { position ->
            rv.adapter!!.createViewHolder(rv, rv.adapter!!.getItemViewType(position)).also { rv.adapter!!.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.tvFactory).text.toString()
        }
        assertEquals(listOf("华纺", "海澜"), names)

        customers.findViewById<TextView>(R.id.etKey).text = "华"
        // Typing a key is expected to send another list request. The last of the two recorded
        // requests must carry the typed text in its filter field.
        assertEquals("华", StandIn.awaitRequests("customer/getListForCustomerManagementPage", 2).last().body.get("filter").asString)
    }
}
