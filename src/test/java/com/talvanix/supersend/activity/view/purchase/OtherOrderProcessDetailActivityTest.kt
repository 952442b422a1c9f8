/*
 * Checks that OtherOrderProcessDetailActivity fetches progress with the orderContractId from its
 * intent and renders each entry as one text item. It also checks that the add button passes the
 * same id on to OtherOrderAddProcessActivity.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.widget.ListView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SignedInHome
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J06: an "other order" item opens its progress list, and the add button opens the entry form for that order. */
@RunWith(RobolectricTestRunner::class)
class OtherOrderProcessDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theOrdersProgressEntriesAreListed() {
        SignedInHome.signIn()
        StandIn.put("orderContract/getProcessByContract", """{"result":[
            {"id":"p1","title":"已发货","remark":"顺丰","operatorName":"王小明","createTime":"2024-05-01"},
            {"id":"p2","title":"已收款","operatorName":"李小红","createTime":"2024-05-03"}]}""")
        // The single extra "oc5" must reach both the progress request body and the add-screen
        // intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherOrderProcessDetailActivity::class.java).putExtra("orderContractId", "oc5")
        val detail = Robolectric.buildActivity(OtherOrderProcessDetailActivity::class.java, intent).setup().get()

        val list = detail.findViewById<ListView>(R.id.lvOtherOrderProcess)
        // The wait ends once both reply entries are in the adapter.
        StandIn.idleUntil { list.adapter.count.takeIf { it == 2 } }
        // Each item is the title, then the remark, then the operator and time joined by two
        // spaces, with lines separated by newlines. The second entry has no remark, so that line
        // is left out entirely.
        assertEquals("已发货\n顺丰\n王小明  2024-05-01", list.adapter.getItem(0))
        assertEquals("已收款\n李小红  2024-05-03", list.adapter.getItem(1))
        // The most recent progress request is checked, in case more than one went out.
        assertEquals("oc5", StandIn.requests("orderContract/getProcessByContract").last().body.get("orderContractId").asString)

        detail.findViewById<android.view.View>(R.id.btOtherOrderAddProcess).performClick()
        val add = shadowOf(detail).nextStartedActivity
        assertEquals(OtherOrderAddProcessActivity::class.java.name, add.component!!.className)
        assertEquals("oc5", add.getStringExtra("orderContractId"))
    }
}
