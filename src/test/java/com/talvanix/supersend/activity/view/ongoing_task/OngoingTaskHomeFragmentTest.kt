/*
 * Robolectric tests of OngoingTaskHomeFragment. ongoingTab builds HomeActivity with empty contract
 * and order lists answered and adds the tab into its placeview container. The first test checks
 * the four tab titles and the new-contract count request. It also checks that the count appears on
 * the new-task button, which opens NewTaskActivity. Then the purchase child tab's empty-state
 * button must open MineTaskActivity with type "2". The second test calls filterUpdateOrder with a
 * product number and waits for a contract list request carrying it.
 */
package com.talvanix.supersend.activity.view.ongoing_task

import android.support.design.widget.TabLayout
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.HomeActivity
import com.talvanix.supersend.activity.view.home.SignedInHome
import com.talvanix.supersend.activity.view.minetask.MineTaskActivity
import com.talvanix.supersend.activity.view.purchase.NewTaskActivity
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J18: the ongoing-task tab (hosted as a home tab; nothing in the app adds it) counts new tasks, opens them, and its purchase tab leads to "my tasks". */
@RunWith(RobolectricTestRunner::class)
class OngoingTaskHomeFragmentTest {

    @get:Rule
    val standIn = StandIn

    /** Opens the home and hosts the ongoing-tasks tab in it, with no contracts or orders to list. */
    private fun ongoingTab(): OngoingTaskHomeFragment {
        // Both lists are answered before the home is built, since the home and the tab load them
        // while opening.
        StandIn.put("contract/getList", """{"result":{"contractList":[]}}""")
        StandIn.put("order/get", """{"result":{"orderList":[]}}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = OngoingTaskHomeFragment.newInstance()
        // commitNow runs the add at once, so the tab's view and child fragments exist when it
        // returns.
        home.supportFragmentManager.beginTransaction().add(R.id.placeview, tab).commitNow()
        return tab
    }

    @Test
    fun countsNewTasksOpensThemAndThePurchaseTabLeadsToMyTasks() {
        val user = SignedInHome.signIn()
        // The user from signIn is stored again with rightPurchase set, after every other user is
        // deleted.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).run { deleteAllUser(); saveUser(user.apply { rightPurchase = true }) }
        // the home stores the user the server answers: with the purchase right
        StandIn.put("user/getById", """{"result":{"id":1,"name":"王小明","companyVersion":1,"rightPurchase":"1","createTime":0}}""")
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[{"id":5,"name":"Zhao"}]}}""")
        StandIn.put("contract/getNewContractCount", """{"result":2}""")
        val tab = ongoingTab()

        val tabs = tab.requireView().findViewById<TabLayout>(R.id.sliding_tabs)
        assertEquals(listOf("订单", "采购", "生产", "发货"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val ask = StandIn.awaitRequests("contract/getNewContractCount").first().body
        // copyOperatorId is the signed-in user's id 1, sent as a number, and status is sent as the
        // string "2".
        assertEquals(1, ask.get("copyOperatorId").asInt)
        assertEquals("2", ask.get("status").asString)
        val newTask = tab.requireView().findViewById<Button>(R.id.btNewTask)
        // A count of 2 makes the button visible with a two-line text built from the count.
        StandIn.idleUntil { newTask.takeIf { it.visibility == View.VISIBLE && it.text.toString() == "2个\n新任务" } }
        newTask.performClick()
        assertEquals(NewTaskActivity::class.java.name, shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)

        // The purchase tab lives in the tab's child fragment manager. first() fails if it is
        // missing.
        val purchase = tab.childFragmentManager.fragments.filterIsInstance<OngoingPurchaseGlobalDistributeFragment>().first()
        val empty = purchase.requireView().findViewById<Button>(R.id.btEmpty)
        assertEquals("任务管理", empty.text.toString())
        empty.performClick()
        val mine = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(MineTaskActivity::class.java.name, mine.component!!.className)
        assertEquals("2", mine.getStringExtra("type"))
    }

    @Test
    fun theOrderFilterSendsTheProductNumber() {
        SignedInHome.signIn()
        StandIn.put("contract/getNewContractCount", """{"result":0}""")
        val tab = ongoingTab()
        // The order child fragment must have its view before the filter is applied.
        StandIn.idleUntil { tab.childFragmentManager.fragments.filterIsInstance<OngoingOrderNormalFragment>().firstOrNull()?.view }

        // Of the ten filter values, only the sixth, the product number, is set here.
        tab.filterUpdateOrder("", "", "", "", "", "P-7", "", "", "", "")
        // requests does not wait, so idleUntil checks again until some getList request carries
        // productNo P-7. Earlier requests without it are skipped.
        StandIn.idleUntil { StandIn.requests("contract/getList").firstOrNull { it.body.get("productNo")?.asString == "P-7" } }
    }
}
