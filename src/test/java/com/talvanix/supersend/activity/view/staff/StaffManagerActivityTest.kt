/*
 * Tests the staff list and the add-staff screen under Robolectric, with server answers registered
 * through StandIn. signIn clears the user table and saves one signed-in user whose phone matches
 * the first list entry, and the list test checks that this entry is not shown and that tapping a
 * member opens its detail by id. The add tests go from the manager's button into
 * AddEditStaffActivity: typing a phone sends a user/getByPhone check, whose answer decides whether
 * submit becomes clickable, and a save goes out only after the confirm dialog.
 */
package com.talvanix.supersend.activity.view.staff

import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J38: the staff list (the signed-in user left out), opening a member, and adding one with the phone check. */
@RunWith(RobolectricTestRunner::class)
class StaffManagerActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        // deleteAllUser runs first so this is the only stored user; its phone and id match the
        // first entry of the list answer.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; phone = "13800000001"; name = "Me"
        })
    }

    @Test
    fun listsTheOtherStaffAndOpensTheTappedOne() {
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[
            {"id":1,"name":"Me","phone":"13800000001"},
            {"id":2,"name":"Wang Fang","phone":"13800000002"},
            {"id":3,"name":"Zhao Lei","phone":"13800000003"}]}}""")
        val activity = Robolectric.buildActivity(StaffManagerActivity::class.java).setup().get()

        assertEquals("c1", StandIn.awaitRequests("user/getUserByCompany").last().body.get("companyId").asString)
        val list = activity.findViewById<PullToRefreshListView>(R.id.listView).refreshableView as ListView
        // The pull-to-refresh list counts header and footer views in its adapter, so they are
        // subtracted before waiting for at least two staff rows.
        val adapter = StandIn.idleUntil { list.adapter?.takeIf { it.count - list.headerViewsCount - list.footerViewsCount >= 2 } }
        // Header and footer views have no tvName, and mapNotNull drops them, leaving only staff
        // names.
        val names = (0 until adapter.count).mapNotNull { adapter.getView(it, null, list).findViewById<TextView?>(R.id.tvName)?.text?.toString() }
        assertEquals(listOf("Wang Fang", "Zhao Lei"), names)

        // Clicking ListView position 2 is expected to open the member with id 3, the second one
        // listed.
        list.performItemClick(null, 2, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StaffDetailActivity::class.java.name, next.component!!.className)
        assertEquals(3L, next.getLongExtra("id", -1))
    }

    /**
     * Builds the manager, follows its next button into the add screen and types both fields;
     * typing the phone is what starts the getByPhone check.
     */
    private fun addScreenWith(name: String, phone: String): AddEditStaffActivity {
        val manager = Robolectric.buildActivity(StaffManagerActivity::class.java).setup().get()
        manager.findViewById<Button>(R.id.btNext).performClick()
        val add = Robolectric.buildActivity(AddEditStaffActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.et_name_add).setText(name)
        add.findViewById<EditText>(R.id.etPhoneAdd).setText(phone)
        return add
    }

    @Test
    fun addingAStaffMemberSendsTheNameAndPhoneAfterConfirming() {
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[]}}""")
        // An empty result for the phone check lets submit become clickable.
        StandIn.put("user/getByPhone", """{"result":{}}""")
        StandIn.put("user/save", """{"result":{}}""")
        val add = addScreenWith("Sun Li", "13912345678")
        StandIn.awaitRequests("user/getByPhone")
        StandIn.idleUntil { add.findViewById<TextView>(R.id.btSubmit).takeIf { it.isClickable } }

        add.findViewById<TextView>(R.id.btSubmit).performClick()
        // Submit only opens a confirm dialog; user/save goes out after its confirm is tapped.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        val sent = StandIn.awaitRequests("user/save").last().body
        assertEquals("Sun Li", sent.get("userName").asString)
        assertEquals("13912345678", sent.get("phone").asString)
        // An added member is always sent with userType "2".
        assertEquals("2", sent.get("userType").asString)
        StandIn.idleUntil { add.isFinishing.takeIf { it } }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPhoneTheServerRefusesShowsItsMessageAndLocksSubmitWhileAnEmptyNameIsRefusedLocally() {
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[]}}""")
        // putError answers the phone check with an error code and message; the screen shows that
        // message as a toast and leaves submit unclickable.
        StandIn.putError("user/getByPhone", "001", "该手机号已注册")
        val add = addScreenWith("Sun Li", "13912345678")
        StandIn.awaitRequests("user/getByPhone")
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "该手机号已注册" } }
        assertFalse(add.findViewById<TextView>(R.id.btSubmit).isClickable)

        add.findViewById<EditText>(R.id.et_name_add).setText("")
        // performClick calls the listener even while the button is not clickable, so the
        // empty-name check is what keeps user/save from being sent.
        add.findViewById<TextView>(R.id.btSubmit).performClick()
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIn.requests("user/save").isEmpty())
    }
}
