/*
 * Tests editing one vat's stock detail: the vat detail screen opens the edit screen for a result,
 * and the edit form is saved through my/stock/update. signIn saves the user and registers the
 * my/stock/more/getById answer that fills the detail title and the edit form. editScreen follows
 * that path, keeps the edit screen's controller for lifecycle replays, and waits for the form to
 * fill before a test types anything. The tests cover which fields are sent, empty-field refusal,
 * and that typed edits and ticks on the number screen survive leaving and coming back.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J34: a vat's stock detail is edited from its detail screen and saved with what the user changed. */
@RunWith(RobolectricTestRunner::class)
class EditDetailAttributeActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Li"
        })
        // This answer feeds both screens: productNo and productName form the detail title, and
        // colorNo, kgMeter, volume and areaName fill the edit form.
        StandIn.put("my/stock/more/getById", """{"result":{"myStockMoreId":"m2","productName":"Cotton","productNo":"P1",
            "materialType":"3","colorNo":"C-1","level":"1","kind":"1","kgMeter":"45.5","volume":"3","unit":"公斤","areaName":"A区","position":"3-2"}}""")
    }

    /**
     * Kept so a test can replay the edit screen's lifecycle after editScreen returns.
     */
    private lateinit var controller: ActivityController<EditDetailAttributeActivity>

    /** As MineStoreGreyDetailActivity opens a vat and its detail opens the edit screen. */
    private fun editScreen(): EditDetailAttributeActivity {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(MineStoreGreyDetailDetailActivity::class.java,
            Intent(app, MineStoreGreyDetailDetailActivity::class.java).putExtra("id", "m2")).setup().get()
        val title = detail.findViewById<TextView>(R.id.tv_material_name)
        StandIn.idleUntil { title.text.toString().takeIf { it.isNotEmpty() } }
        // The title joins productNo and productName with a space.
        assertEquals("P1 Cotton", title.text.toString())
        detail.findViewById<View>(R.id.tvEdit).performClick()
        val edit = shadowOf(detail).nextStartedActivityForResult
        // The edit screen is opened for a result with the vat's myStockMoreId m2.
        assertEquals("m2", edit.intent.getStringExtra("myStockMoreId"))
        controller = Robolectric.buildActivity(EditDetailAttributeActivity::class.java, edit.intent).setup()
        val screen = controller.get()
        val name = screen.findViewById<EditText>(R.id.etName)
        // Waiting for the loaded name keeps a later load from overwriting what the test types.
        StandIn.idleUntil { name.text.toString().takeIf { it.isNotEmpty() } }
        return screen
    }

    @Test
    fun theChangedNameAndQuantityAreSaved() {
        StandIn.put("my/stock/update", """{"result":"ok"}""")
        val screen = editScreen()
        assertEquals("C-1", screen.findViewById<EditText>(R.id.etColorNo).text.toString())
        // Surrounding spaces are expected to be trimmed, so " Cotton Twill " is sent as "Cotton
        // Twill".
        screen.findViewById<EditText>(R.id.etName).setText(" Cotton Twill ")
        screen.findViewById<EditText>(R.id.etKgMeter).setText("40")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("my/stock/update").last().body
        assertEquals("m2", sent.get("myStockMoreId").asString)
        assertEquals("Cotton Twill", sent.get("productName").asString)
        assertEquals("40", sent.get("kgMeter").asString)
        // Fields left untouched are sent as loaded.
        assertEquals("3", sent.get("volume").asString)
        assertEquals("C-1", sent.get("colorNo").asString)
        assertEquals("A区", sent.get("areaName").asString)
        StandIn.idleUntil { screen.isFinishing.takeIf { it } }
        // The edit screen finishes with result code 34.
        assertEquals(34, shadowOf(screen).resultCode)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editsOutliveAVisitToTheNumberScreen() {
        StandIn.put("my/stock/update", """{"result":"ok"}""")
        val screen = editScreen()
        screen.findViewById<EditText>(R.id.etName).setText("Cotton Twill")
        screen.findViewById<View>(R.id.tvEditNumber).performClick()
        // Replays leaving for the number screen and coming back without a result; the sleep and
        // looper idle let any reload on return finish, which would put the old name back.
        controller.pause().stop().restart().start().resume() // back without saving there
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("Cotton Twill", StandIn.awaitRequests("my/stock/update").last().body.get("productName").asString)
    }

    @Test
    fun anEmptyColourNumberOrQuantityIsRefused() {
        val screen = editScreen()
        // A colour number of one space counts as empty.
        screen.findViewById<EditText>(R.id.etColorNo).setText(" ")
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请输入色号", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etColorNo).setText("C-2")
        screen.findViewById<EditText>(R.id.etKgMeter).setText("")
        // ToastView.lastTime is cleared between the two checks; the second message is expected to
        // show right after the first.
        ToastView.lastTime = 0
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast())
        // Gives any request time to go out before checking that nothing was saved.
        Thread.sleep(300)
        assertTrue(StandIn.requests("my/stock/update").isEmpty())
    }

    @Test
    fun aTickOnTheNumberScreenOutlivesGoingToTheBackground() {
        val screen = editScreen()
        // Registered after the edit screen loaded; only the number screen's load gets these two
        // pieces, of 20 and 25.5.
        StandIn.put("my/stock/more/getById", """{"result":{"myStockMoreId":"m2","productName":"Cotton","productNo":"P1","vatNo":"V9",
            "seaShipmentList":[{"volumeNo":"1","kgMeter":"20","billingKgMeter":"20","billingUnit":"公斤"},
                               {"volumeNo":"2","kgMeter":"25.5","billingKgMeter":"25.5","billingUnit":"公斤"}]}}""")
        screen.findViewById<View>(R.id.tvEditNumber).performClick()
        // The getById count before the number screen opens, to measure how many requests it adds.
        val loads = StandIn.requests("my/stock/more/getById").size
        val number = Robolectric.buildActivity(EditDetailNumberActivity::class.java,
            shadowOf(screen).nextStartedActivityForResult.intent).setup()
        val rv = number.get().findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        // Binds a fresh holder on every call, so each row(0) shows the adapter's current state.
        fun row(p: Int) = rv.adapter!!.let { a -> a.createViewHolder(rv, a.getItemViewType(p)).also { a.bindViewHolder(it, p) } }.itemView
        row(0).findViewById<View>(R.id.rl_content).performClick()
        val total = number.get().findViewById<TextView>(R.id.tv_number)
        // Ticking only piece 1 gives one piece and a total of 20.0.
        assertEquals("总匹数：1 匹     总数量：20.0", total.text.toString())

        number.pause().stop().restart().start().resume() // the app goes to the background and comes back
        StandIn.awaitRequests("my/stock/more/getById", loads + 2, timeoutMs = 1000) // a reload, if one is sent, and its answer
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("总匹数：1 匹     总数量：20.0", total.text.toString())
        assertTrue("row 1 stays ticked", row(0).findViewById<View>(R.id.iv_select).isSelected)
        // Exactly one request more than before: the number screen's first load, with no reload on
        // resume.
        assertEquals(loads + 1, StandIn.requests("my/stock/more/getById").size)
    }
}
