/*
 * Drives the me tab and the screens it opens. Each test signs a user in through SignedInHome and
 * taps a row. It then pops the intent that the shadow of the activity recorded and builds that
 * intent's target by hand, because Robolectric records started activities instead of launching
 * them. Server answers are set with StandIn before a screen asks for them. The tests then use
 * awaitRequests and idleUntil to wait for the request or for the UI change, since replies land
 * after the tap returns. The helpers meTab, rowAt and laidOut give the tab's root view and rows of
 * a list that has been laid out outside a window.
 */
package com.talvanix.supersend.activity.view.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.login.LoginActivity
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.support.v7.widget.RecyclerView
import com.talvanix.supersend.viewcustom.ToastView
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J43: the me tab shows the signed-in user; settings log out back to the login screen; help centre and feedback. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /**
     * StandIn is itself the JUnit rule, so whatever it prepares and resets around a test applies
     * to each test in this class.
     */
    @get:Rule
    val standIn = StandIn

    @Test
    fun theMeTabShowsTheUserAndOpensTheSettings() {
        // Tapping clickMe switches to the me tab, and the tab's fragment is then found by its tag.
        // The two !! fail the test if the tab was not added or has no view yet.
        val home = SignedInHome.home(1)
        home.findViewById<View>(R.id.clickMe).performClick()
        val mine = home.supportFragmentManager.findFragmentByTag("TAB_MINE")!!.view!!
        // The name and phone come from the user that signIn stored and from its answer for
        // user/getById.
        assertEquals("王小明", mine.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("13800138000", mine.findViewById<TextView>(R.id.user_phone).text.toString())

        mine.findViewById<View>(R.id.settingLayout).performClick()
        // nextStartedActivity pops the oldest recorded intent, so each call returns a later
        // intent, or null once none is left.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)

        // The settings screen is built from that exact intent, so any extras the tab put on it
        // reach it.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        assertEquals("王小明", settings.findViewById<TextView>(R.id.tv_name_setting).text.toString())
    }

    @Test
    fun loggingOutDropsTheTokenAndReturnsToLogin() {
        // Only the user and the answers are set up here; no home screen is built, so the settings
        // screen is built on its own.
        SignedInHome.signIn(1)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.submit).performClick()
        // The logout confirmation is the latest dialog shown, and its exit button is what sends
        // the delete request.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bt_exit).performClick()

        // The token sent must be the stored user's baseToken "t".
        assertEquals("t", StandIn.awaitRequests("user/delete/baseToken").last().body.get("baseToken").asString)
        // idleUntil repeats until the block gives a non-null value, because the login screen is
        // only started after the delete request has been answered.
        val next: Intent = StandIn.idleUntil { shadowOf(settings).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // After logout the local user table must be empty and the settings screen must have
        // finished itself, so back cannot return to it.
        assertTrue(UserDbService.getInstance(settings).loadAllUser().isEmpty())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun aNewNameIsSentShownAndStored() {
        SignedInHome.signIn(1)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.modify_name_layout).performClick()
        // The cast to AlertDialog makes getButton available for the positive button.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_user_name)!!.setText("李小红")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs whatever the positive button posted before the request is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()

        val sent = StandIn.awaitRequests("user/updateName").last().body
        assertEquals("李小红", sent.get("userName").asString)
        // userId is sent as the string form of the stored id 1L.
        assertEquals("1", sent.get("userId").asString)
        // The new name only appears after the update answer, so the label is polled instead of
        // read straight away.
        StandIn.idleUntil { settings.findViewById<TextView>(R.id.tv_name_setting).text.toString().takeIf { it == "李小红" } }
        // The stored user's name is updated as well, not just the label.
        assertEquals("李小红", UserDbService.getInstance(settings).user.name)
    }

    /**
     * Measures and lays out at a fixed 1080x4000 so the RecyclerView creates and binds rows
     * without a real window. With an EXACTLY height, match-parent rows are as tall as the list, so
     * only one row is on screen at a time.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv
    }

    /** The laid-out row at [position] (rows are as tall as the list, so it is scrolled there first). */
    private fun rowAt(rv: RecyclerView, position: Int): View {
        // scrollToPosition only takes effect at the next layout, which laidOut supplies.
        // findViewByPosition then returns the row, and the !! fails the test if the row is null.
        rv.scrollToPosition(position)
        return laidOut(rv).layoutManager!!.findViewByPosition(position)!!
    }

    /**
     * Repeats the first test's steps to reach the me tab and returns the activity together with
     * the tab's root view, so tests can read the intents that activity starts.
     */
    private fun meTab(): Pair<HomeActivity, View> {
        val home = SignedInHome.home(1)
        home.findViewById<View>(R.id.clickMe).performClick()
        return home to home.supportFragmentManager.findFragmentByTag("TAB_MINE")!!.view!!
    }

    @Test
    fun theHelpCentreAnswersTheQuestionTapped() {
        val (home, mine) = meTab()
        mine.findViewById<View>(R.id.helpCenterLayout).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, intent.component!!.className)

        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, intent).setup().get()
        val questions = help.findViewById<RecyclerView>(R.id.recyclerView)
        // Seven questions are listed; the fifth one, at position 4, is the one opened below.
        assertEquals(7, questions.adapter!!.itemCount)
        rowAt(questions, 4).findViewById<View>(R.id.item_click_layout).performClick()
        val detailIntent = shadowOf(help).nextStartedActivity
        val detail = Robolectric.buildActivity(HelpCenterDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("如何取消派单？", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Only the beginning of the answer is compared, so the rest of the text may change freely.
        assertTrue(detail.findViewById<TextView>(R.id.tvContent).text.startsWith("回答：个人中心 > 所有订单"))
    }

    @Test
    fun myFeedbackListsWhatWasSentAndANewOneNeedsContent() {
        // The feedback answer is set before the tab is opened, because the list asks for it when
        // the screen starts.
        StandIn.put("feedback/findByUserId", """{"result":[{"id":"f1","content":"打印很慢"},{"id":"f2","content":"希望加导出"}]}""")
        val (home, mine) = meTab()
        mine.findViewById<View>(R.id.feedBackLayout).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MyFeedBackActivity::class.java.name, intent.component!!.className)

        val mine2 = Robolectric.buildActivity(MyFeedBackActivity::class.java, intent).setup().get()
        val list = mine2.findViewById<RecyclerView>(R.id.swipe_target)
        // The wait accepts two or more rows; only the first two are compared.
        StandIn.idleUntil { list.adapter!!.itemCount.takeIf { it >= 2 } }
        assertEquals(listOf("打印很慢", "希望加导出"), (0 until 2).map { rowAt(list, it).findViewById<TextView>(R.id.tv_message).text.toString() })
        // The request names the user under the key id, as the stored id 1 in string form.
        assertEquals("1", StandIn.requests("feedback/findByUserId").last().body.get("id").asString)

        mine2.findViewById<View>(R.id.ivMsg).performClick()
        // The writing screen is built from the intent started by tapping the message icon on the
        // list screen.
        val write = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(mine2).nextStartedActivity).setup().get()
        // Submitting with empty content only shows the add-content toast; the save request is
        // awaited only after text has been set.
        write.findViewById<View>(R.id.submit).performClick()
        assertEquals("请添加内容", ShadowToast.getTextOfLatestToast())
        write.findViewById<EditText>(R.id.et_content).setText("扫码闪退")
        write.findViewById<View>(R.id.submit).performClick()
        val sent = StandIn.awaitRequests("feedback/save").last().body
        // content, userId and userName are compared as one list, so a mismatch shows all three
        // values at once.
        assertEquals(listOf("扫码闪退", "1", "王小明"), listOf("content", "userId", "userName").map { sent.get(it).asString })
        // The writing screen finishes itself once the save has been answered, so it is polled
        // until isFinishing.
        StandIn.idleUntil { write.takeIf { it.isFinishing } }
    }
}
