package com.talvanix.supersend.activity.view.home

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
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
import org.robolectric.shadows.ShadowDialog

/** J03: the bottom tabs follow the user's edition; the unread count and the distribute dialog. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @get:Rule
    val standIn = StandIn

    private fun home(version: Int) = SignedInHome.home(version)

    @Test
    fun theDefaultEditionShowsFollowOrdersAndTheUnreadCount() {
        val home = home(1)
        assertTrue(home.supportFragmentManager.findFragmentByTag("TAB_FOLLOW_TASK")!!.isVisible)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.clickMessage).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.clickApplicationFactory).visibility)
        StandIn.idleUntil { home.findViewById<View>(R.id.bt_msg_number).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun theDistributeButtonOffersTheEditionsNewOrderKinds() {
        val home = home(1)
        home.findViewById<View>(R.id.clickDistribute).performClick()
        val distribute = ShadowDialog.getLatestDialog()
        assertTrue(distribute.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        val rv = distribute.findViewById<RecyclerView>(R.id.rvTitle)
        val adapter = rv.adapter!!
        val labels = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
        }
        assertEquals(listOf("订单", "现货", "生产", "其他"), labels)
        rv.getChildAt(0).findViewById<View>(R.id.item_click_layout).performClick()
        val order = shadowOf(home).nextStartedActivity
        assertEquals(SalePurchaseContractActivity::class.java.name, order.component!!.className)
        assertEquals("2", order.getStringExtra("orderContractType"))
    }

    @Test
    fun theFactoryEditionOpensOnTheWorkbench() {
        val home = home(6)
        assertTrue(home.supportFragmentManager.findFragmentByTag("TAB_WORKBENCH")!!.isVisible)
        assertEquals(View.GONE, home.findViewById<View>(R.id.clickFollowTask).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.clickApplicationFactory).visibility)
    }
}
