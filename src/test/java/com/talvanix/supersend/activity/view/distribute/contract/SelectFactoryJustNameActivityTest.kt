/*
 * Runs the factory picker with no extras. It loads the factory list at start, reloads it with the
 * key returned from the public search screen as the filter, and on a row tap finishes with a
 * result describing the tapped factory. Both the search reply and the final result are read
 * through Robolectric shadows, not through real screens.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.bean.FactoryListBean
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

/** J27: the factory picker searches the factories by the key typed in the public search and hands the tapped one back to its caller. */
@RunWith(RobolectricTestRunner::class)
class SelectFactoryJustNameActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun aSearchedFactoryIsHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("factory/company/getList", """{"result":{"factoryCompanyList":[
            {"factoryId":"f1","factoryName":"East Dye Works","factoryAbbreviation":"East Dye"},
            {"factoryId":"f2","factoryName":"Eastern Print","factoryAbbreviation":"E Print"}]}}""")
        // as AddOtherOrderActivity opens it (request 34666)
        val picker = Robolectric.buildActivity(SelectFactoryJustNameActivity::class.java, Intent(app, SelectFactoryJustNameActivity::class.java)).setup().get()
        // The first list request is sent while the picker is set up. Waiting for it here keeps the
        // request count right for the reload below.
        StandIn.awaitRequests("factory/company/getList")
        picker.findViewById<View>(R.id.searchLayout).performClick()
        val search = shadowOf(picker).nextStartedActivityForResult
        assertEquals(SearchPublicActivity::class.java.name, search.intent.component!!.className)
        // The search screen's answer carries the typed key under the data extra.
        shadowOf(picker).receiveResult(search.intent, 88, Intent().putExtra("data", "East"))
        // A count of 2 waits for the second request, the one the search triggered, and last()
        // returns it. Its filter is the typed key.
        assertEquals("East", StandIn.awaitRequests("factory/company/getList", 2).last().body.get("filter").asString)

        val rv = picker.findViewById<RecyclerView>(R.id.swipe_target)
        // Waits until both factories are listed, then lays the list out so view holders exist.
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it >= 2 } }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        // The abbreviation is shown wrapped in parentheses.
        assertEquals("(E Print)", second.findViewById<TextView>(R.id.tv_factoryAbbreviation).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()
        assertTrue(picker.isFinishing)
        val back = shadowOf(picker)
        // The result code equals the request number noted above. The intent carries the tapped
        // factory's id, its full name and the whole bean.
        assertEquals(34666, back.resultCode)
        assertEquals("f2", back.resultIntent.getStringExtra("factoryId"))
        assertEquals("Eastern Print", back.resultIntent.getStringExtra("factoryName"))
        assertEquals("f2", (back.resultIntent.getSerializableExtra("bean") as FactoryListBean).factoryId)
    }
}
