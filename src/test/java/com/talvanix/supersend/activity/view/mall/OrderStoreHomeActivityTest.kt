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

/** J41: the mall orders screen counts orders per state in its tabs, lists the orders and opens one's detail. */
@RunWith(RobolectricTestRunner::class)
class OrderStoreHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    private fun RecyclerView.bound(position: Int): View = adapter!!.let { a ->
        a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun countsTabsListsOrdersAndOpensTheTappedOrder() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("supermanmall/omsOrder/getOmsOrderCountTotal", """{"termsView":[{"key":"1","count":3},{"key":"2","count":0}]}""")
        StandIn.put("supermanmall/omsOrder/findPage2", """{"list":[
            {"orderSn":"SN001","status":"3","shopMainName":"North Store","deliveryType":"自提"},
            {"orderSn":"SN002","status":"5","shopMainName":"South Store","deliveryType":"快递"}]}""")
        val activity = Robolectric.buildActivity(OrderStoreHomeActivity::class.java).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        StandIn.idleUntil { tabs.getTabAt(1)?.text?.toString()?.takeIf { it == "待付款(3)" } }
        assertEquals("备货中", tabs.getTabAt(2)!!.text.toString())

        val all = activity.supportFragmentManager.fragments.filterIsInstance<OrderMallFragment>().first()
        val rv = all.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        val second = rv.bound(1)
        assertEquals("订单编号：SN002", second.findViewById<TextView>(R.id.tvOrder).text.toString())
        assertEquals("已关闭", second.findViewById<TextView>(R.id.tvStatus).text.toString())

        second.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderStoreDetailActivity::class.java.name, next.component!!.className)
        assertEquals("SN002", next.getStringExtra("orderSn"))
    }
}
