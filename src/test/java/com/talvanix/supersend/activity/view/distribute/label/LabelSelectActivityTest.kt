/*
 * Runs the label picker against one canned group of labels and checks what Next hands back: the
 * tapped label's id and name, or empty strings and no bean when nothing was tapped. The list is
 * nested. An outer RecyclerView of groups by size holds rows, and each row holds an inner
 * RecyclerView of label buttons. layout() has to run on each level before that level has children.
 * Both cases return result code 88.
 */
package com.talvanix.supersend.activity.view.distribute.label

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J23: the label picker (registered, started only by an intent) lists the server's labels and hands back the one tapped. */
@RunWith(RobolectricTestRunner::class)
class LabelSelectActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Measures to a width of exactly 1080 and a height of at most 1920, then lays out at that
     * size. Until a RecyclerView is laid out it has no child views to find.
     */
    private fun layout(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theTappedLabelIsHandedBack() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("label/customize/getGroupBySize", """{"result":[{"size":"70*55","labelCustomizeList":[
            {"labelCustomizeId":"L1","tagName":"样品标签","chooseTagItemsList":[{"correspondAttributes":"productName"}]},
            {"labelCustomizeId":"L2","tagName":"英文标签","chooseTagItemsList":[{"correspondAttributes":"productName"}]}]}]}""")
        // L1 is passed in as labelCustomizeId, yet tapping L2 below still makes L2 the result.
        val intent = Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity::class.java).putExtra("labelCustomizeId", "L1")
        val a = Robolectric.buildActivity(LabelSelectActivity::class.java, intent).setup().get()
        // The picker asks for labels with tagType 1, and single() also checks that it asked once.
        assertEquals("1", StandIn.awaitRequests("label/customize/getGroupBySize").single().body.get("tagType").asString)
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The answer holds one size group, which gives one outer row holding both labels.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
        layout(rv)
        // The inner list gets children only once the outer row exists and the inner list is laid
        // out itself.
        val inner = rv.getChildAt(0).findViewById<RecyclerView>(R.id.item_recyclerview)
        layout(inner)
        val labels = (0 until inner.childCount).map { inner.getChildAt(it).findViewById<Button>(R.id.bt_label_item) }
        assertEquals(listOf("样品标签", "英文标签"), labels.map { it.text.toString() })
        labels[1].performClick()
        a.findViewById<View>(R.id.btNext).performClick()
        assertTrue(a.isFinishing)
        // Next returns result code 88 with the tapped label's id and its tag name.
        assertEquals(88, shadowOf(a).resultCode)
        assertEquals("L2", shadowOf(a).resultIntent.getStringExtra("labelCustomizeId"))
        assertEquals("英文标签", shadowOf(a).resultIntent.getStringExtra("label"))
    }

    @Test
    fun nextWithNothingPickedHandsBackNoLabel() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("label/customize/getGroupBySize", """{"result":[{"size":"70*55","labelCustomizeList":[
            {"labelCustomizeId":"L1","tagName":"样品标签","chooseTagItemsList":[{"correspondAttributes":"productName"}]},
            {"labelCustomizeId":"L2","tagName":"订单标签","chooseTagItemsList":[{"correspondAttributes":"tagOrderNo"}]}]}]}""")
        // Built with no extras.
        val a = Robolectric.buildActivity(LabelSelectActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity::class.java)).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
        // Next is clicked without tapping any label.
        a.findViewById<View>(R.id.btNext).performClick()
        assertEquals(88, shadowOf(a).resultCode)
        val result = shadowOf(a).resultIntent
        // With nothing picked, no bean is added, and both string extras are empty strings rather
        // than absent.
        assertNull(result.getSerializableExtra("bean"))
        assertEquals("", result.getStringExtra("labelCustomizeId"))
        assertEquals("", result.getStringExtra("label"))
    }
}
