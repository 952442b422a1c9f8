/*
 * Robolectric tests of SupplyDemandManagerActivity. Its first pager page lists customers, and its
 * second, a SupplierSupplyDemandFragment, lists suppliers. Each test saves a user with the right
 * for that tab and answers the list paths. It then reads item texts by creating and binding each
 * adapter row. The supplier test also sends a keyword filter and opens a supplier's detail.
 */
package com.talvanix.supersend.activity.view.supply_demand_manager

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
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

/** J25: the supply-demand manager lists the customers the server answered, and its supplier tab lists suppliers, filters them by keyword and opens one. */
@RunWith(RobolectricTestRunner::class)
class SupplyDemandManagerActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Collects the text of every TextView in a view tree, depth first; a view that is not a
     * TextView adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Suppress("UNCHECKED_CAST")
    private fun itemTexts(rv: RecyclerView): List<String> {
        // The cast lets createViewHolder and bindViewHolder take holders of any type. Each row is
        // built and bound on its own without a layout pass, so every item is read, not only the
        // visible ones.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    @Test
    fun customerTabShowsTheAnsweredCustomers() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            // This user has rightCustomerManage set, and the list request must carry companyId c1.
            id = 1L; baseToken = "t"; companyId = "c1"; rightCustomerManage = true
        })
        StandIn.put("customer/getListForCustomerManagementPage",
            """{"result":{"totalPage":"2","customerList":[
              {"customerId":"k1","companyName":"Acme Textiles","showContacts":"Li"},
              {"customerId":"k2","companyName":"Blue Mill","showContacts":"Wang"}]}}""")
        val activity = Robolectric.buildActivity(SupplyDemandManagerActivity::class.java).setup().get()
        val request = StandIn.awaitRequests("customer/getListForCustomerManagementPage").last().body
        assertEquals("c1", request.get("companyId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        val shown = itemTexts(rv)
        assertTrue(shown.toString(), shown.containsAll(listOf("Acme Textiles", "Blue Mill")))
        // With two customers answered, the total label reads 客户合计：2个.
        assertEquals("客户合计：2个", activity.findViewById<TextView>(R.id.tvCount).text.toString())
    }

    @Test
    fun theSupplierTabListsFiltersAndOpensSuppliers() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSupplierManage = true
        })
        StandIn.put("customer/getListForCustomerManagementPage", """{"result":{"customerList":[]}}""")
        StandIn.put("supplier/getList", """{"result":{"totalPage":"2","supplierList":[
            {"supplierId":"s1","supplierName":"Yarn Co"},{"supplierId":"s2","supplierName":"Dye Co"}]}}""")
        val activity = Robolectric.buildActivity(SupplyDemandManagerActivity::class.java).setup().get()
        // Switching the pager to page 1 brings up the supplier tab, which then requests
        // supplier/getList.
        activity.findViewById<ViewPager>(R.id.vp_with_task).currentItem = 1
        StandIn.awaitRequests("supplier/getList")
        // The fragment's view exists only after the switch is processed, so the test idles until
        // it can be found.
        val tab = StandIn.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<SupplierSupplyDemandFragment>().firstOrNull()?.view }
        val rv = tab.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("供应商合计：2个", tab.findViewById<TextView>(R.id.tvCount).text.toString())
        assertTrue(itemTexts(rv).containsAll(listOf("Yarn Co", "Dye Co")))

        // The typed keyword has spaces around it, and the second supplier request must send it
        // trimmed, as Dye.
        activity.findViewById<EditText>(R.id.etFilterSupplierContent).setText(" Dye ")
        activity.findViewById<View>(R.id.btFinishClass).performClick()
        assertEquals("Dye", StandIn.awaitRequests("supplier/getList", 2).last().body.get("filter").asString)

        // A layout pass attaches the rows so that holder 1 can be found and tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessFactorySupplierCustomDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen receives the tapped supplier's id, s2.
        assertEquals("s2", detail.getStringExtra("supplierId"))
    }
}
