/*
 * Checks the attendance check screen. Before it starts, the tests store one user with a company
 * id, put a sign/check answer and give the location SDK its privacy consent, because the screen
 * asks for the day's sign-ins as it starts. The first test compares the request's minTime and
 * companyId with the shown date and the stored user. It then binds the second row and clicks its
 * name, which must open the detail screen with that member's id and the same day. The second test
 * shows that a member whose signList is empty still gets a row.
 */
package com.talvanix.supersend.activity.view.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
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

/** J38: the attendance check asks for today's sign-ins of the company, shows who signed and opens one's day. */
@RunWith(RobolectricTestRunner::class)
class AttendanceCheckActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun showsTodaysSignedStaffAndOpensOnesDetail() {
        // deleteAllUser first leaves exactly one stored user, whose companyId "c1" the request
        // must carry.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("sign/check", """{"result":[
            {"userId":"u1","userName":"Wang Fang","lastName":"Fang","signList":[{"userName":"Wang Fang","latitude":"31.2","longitude":"121.4","signTime":"09:01"}]},
            {"userId":"u2","userName":"Zhao Lei","lastName":"Lei","signList":[{"userName":"Zhao Lei","latitude":"31.3","longitude":"121.5","signTime":"09:05"}]}]}""")
        // as SplashActivity reports it to the location SDK once the user has agreed
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true)
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true)
        val activity = Robolectric.buildActivity(AttendanceCheckActivity::class.java).setup().get()

        val sent = StandIn.awaitRequests("sign/check").last().body
        // The date label is read back rather than computed, so the test holds on whatever day it
        // runs.
        val today = activity.findViewById<TextView>(R.id.tvSelectTime).text.toString()
        // The request's minTime must equal the day shown in the label.
        assertEquals(today, sent.get("minTime").asString)
        assertEquals("c1", sent.get("companyId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.rvSignUser)
        // Waits until both answered staff members are in the adapter.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        val a = rv.adapter!!
        // Position 1 is the second member in the answer, so its row must show that name and open
        // "u2".
        val second = a.createViewHolder(rv, a.getItemViewType(1)).also { a.bindViewHolder(it, 1) }.itemView
        assertEquals("Zhao Lei", second.findViewById<TextView>(R.id.tv_name_rv_sign_user).text.toString())
        second.findViewById<View>(R.id.bt_name_first).performClick()
        // nextStartedActivity is the intent the click started, taken from the shadow without
        // launching it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AttendanceCheckDetailActivity::class.java.name, next.component!!.className)
        assertEquals("u2", next.getStringExtra("id"))
        // The detail gets the same day the list shows, as the time extra.
        assertEquals(today, next.getStringExtra("time"))
    }

    @Test
    fun aStaffMemberWithoutSignInsThatDayStillShows() {
        // Same single stored user as the first test, so only the answer differs.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("sign/check", """{"result":[
            {"userId":"u1","userName":"Wang Fang","lastName":"Fang","signList":[{"userName":"Wang Fang","latitude":"31.2","longitude":"121.4","signTime":"09:01"}]},
            {"userId":"u2","userName":"Zhao Lei","lastName":"Lei","signList":[]}]}""")
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true)
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true)
        val activity = Robolectric.buildActivity(AttendanceCheckActivity::class.java).setup().get()

        val rv = activity.findViewById<RecyclerView>(R.id.rvSignUser)
        // Two rows means the member with an empty signList is kept; reaching this count is the
        // test's whole assertion.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
    }
}
