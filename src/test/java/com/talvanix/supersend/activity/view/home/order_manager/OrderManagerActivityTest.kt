/*
 * Checks two order-management screens. The first test opens the application tab of the signed-in
 * home and lays out the tile grid by hand to find the 订单管理 tile. It then follows that tile into
 * OrderManagerActivity and reads the labels of the new-order dialog by binding its rows directly.
 * The second test builds the template list on its own and checks its row count, its button label
 * and the request code that the button starts with.
 */
package com.talvanix.supersend.activity.view.home.order_manager

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SignedInHome
import com.talvanix.supersend.activity.view.home.factory_version.template.TemplateListManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J07: the 订单管理 tile opens order management, whose new-order button offers the order kinds of the edition. */
@RunWith(RobolectricTestRunner::class)
class OrderManagerActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Robolectric does not lay views out by itself, so the list is measured and laid out at a
     * fixed 1080 by 4000 pixels. Only after that does the list have child views for texts to read.
     * requestLayout comes first so that a list measured before is laid out again with newly
     * arrived items.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.requestLayout()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv
    }

    /**
     * Reads one text per child, in child order. A child without that view yields the string
     * "null", because the safe call gives null and toString on null returns "null". This keeps
     * each index equal to its child position.
     */
    private fun texts(rv: RecyclerView, id: Int) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id)?.text.toString() }

    @Test
    fun theOrderTileOpensOrderManagementAndItsNewOrderMenu() {
        val home = SignedInHome.home(1)
        home.findViewById<View>(R.id.clickApplication).performClick()
        // Runs the work posted to the main looper, so the tab switch has happened before the tile
        // list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The list is laid out again on each try because the tiles arrive after the tab is shown.
        // The block returns the laid-out list only once some tile reads 订单管理.
        val tiles = StandIn.idleUntil {
            laidOut(home.supportFragmentManager.findFragmentByTag("TAB_APPLICATION")!!.view!!.findViewById(R.id.rvAll))
                .takeIf { texts(it, R.id.tv_tech).contains("订单管理") }
        }
        // Because texts keeps one entry per child, this index can be passed straight to
        // getChildAt.
        val orderTile = texts(tiles, R.id.tv_tech).indexOf("订单管理")
        tiles.getChildAt(orderTile).findViewById<View>(R.id.item_click_layout).performClick()
        // The tile starts its screen for a result, so the intent is taken from
        // nextStartedActivityForResult.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(OrderManagerActivity::class.java.name, started.intent.component!!.className)

        val manager = Robolectric.buildActivity(OrderManagerActivity::class.java, started.intent).setup().get()
        manager.findViewById<View>(R.id.AllButtonNext).performClick()
        // The new-order menu is the latest dialog shown. Its list is not laid out, so its rows are
        // bound by hand as in the workbench test.
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        val labels = (0 until menu.adapter!!.itemCount).map { position ->
            menu.adapter!!.createViewHolder(menu, menu.adapter!!.getItemViewType(position)).also { menu.adapter!!.bindViewHolder(it, position) }
                .itemView.findViewById<Button>(R.id.btDialog).text.toString()
        }
        // Both the four labels and their order are checked.
        assertEquals(listOf("新建贸易下单", "新建现货下单", "新建生产备货", "新建其他订单"), labels)
    }

    @Test
    fun theTemplateListShowsItsRowsAndItsNewButtonOpensTheEditor() {
        val templates = Robolectric.buildActivity(TemplateListManagerActivity::class.java).setup().get()
        val rv = templates.findViewById<RecyclerView>(R.id.recyclerView)
        // No reply is registered and nothing is awaited, so the six rows are expected as soon as
        // setup() returns.
        assertEquals(6, rv.adapter!!.itemCount)
        val next = templates.findViewById<Button>(R.id.btNext)
        assertEquals("新建模板", next.text.toString())
        next.performClick()
        // Clicking the button must start the editor for a result with request code 34.
        assertEquals(34, shadowOf(templates).nextStartedActivityForResult.requestCode)
    }
}
