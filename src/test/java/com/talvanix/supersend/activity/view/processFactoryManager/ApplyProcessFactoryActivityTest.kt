/*
 * Covers the form for applying for a new process factory. Its contact comes back from
 * PhoneNumberActivity, which reads the phone's contacts, and btNext checks the form and then posts
 * it to factory/apply/save. The nested Contacts provider, registered under the contacts authority,
 * answers every query with the same two rows, so the picker's list is known;
 * EditProcessFactorySupplierCustomActivityTest reuses it. The first test goes through contact,
 * name fields, types and save. The second leaves contact and type empty and checks that each is
 * refused in turn, with nothing sent.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J25: applying for a new process factory takes its contact from the phone's contacts (PhoneNumberActivity) and sends what was entered. */
@RunWith(RobolectricTestRunner::class)
class ApplyProcessFactoryActivityTest {

    @get:Rule
    val standIn = StandIn

    /** The phone's contact book, as the contacts provider answers the phone-number query. */
    class Contacts : ContentProvider() {
        /**
         * Returning true lets Robolectric accept the provider when setupContentProvider creates
         * it.
         */
        override fun onCreate() = true
        /**
         * Uri, projection, selection, arguments and sort are ignored, so every query returns the
         * same two rows with a display-name and a number column; the numbers contain spaces and
         * dashes so the picker's digit-only display can be checked.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)).apply {
                addRow(arrayOf("Li Lei", "138 0000 0000"))
                addRow(arrayOf("Wang Wu", "139-0000-1111"))
            }
        /**
         * The picker only queries, and these members report that nothing was done: null for type
         * and insert, zero rows for delete and update.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun signIn() {
        // Stores user 1 with a token and company before each test; the table is not cleared first.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
    }

    private fun open(): ApplyProcessFactoryActivity {
        val app = RuntimeEnvironment.getApplication()
        // The Intent names the component and carries no extras, so the form starts blank.
        return Robolectric.buildActivity(ApplyProcessFactoryActivity::class.java, Intent(app, ApplyProcessFactoryActivity::class.java)).setup().get()
    }

    private fun pickTypes(activity: ApplyProcessFactoryActivity, vararg positions: Int) {
        val rv = activity.findViewById<RecyclerView>(R.id.rvFactoryType)
        // Laying out 1080 wide and 1920 tall creates the type rows' ViewHolders;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // !! turns that into a failure.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        // The rows are ticked in the order given.
        positions.forEach { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.bt_rv_light).performClick() }
    }

    @Test
    fun aContactPickedFromThePhoneIsSentWithTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted and the provider registered before the picker opens, so the
        // picker can read the two rows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        StandIn.put("factory/apply/save", """{"result":"ok"}""")
        val activity = open()
        activity.findViewById<View>(R.id.ivContract).performClick()
        // The contact icon starts PhoneNumberActivity for a result; the recorded request keeps the
        // Intent needed to hand the result back.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PhoneNumberActivity::class.java.name, asked.intent.component!!.className)

        val picker = Robolectric.buildActivity(PhoneNumberActivity::class.java, asked.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.lvPhoneNumber)
        // Each item shows the name, two spaces and the number with spaces and dashes removed:
        // "139-0000-1111" becomes 13900001111.
        assertEquals(listOf("Li Lei  13800000000", "Wang Wu  13900001111"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Position 1 is Wang Wu, and picking a row finishes the picker.
        list.performItemClick(null, 1, 1)
        assertTrue(picker.isFinishing)
        // The picker's result code and Intent are handed back to the form as Android would, which
        // fills the contact name and phone.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Wang Wu", activity.findViewById<EditText>(R.id.etContractName).text.toString())
        assertEquals("13900001111", activity.findViewById<EditText>(R.id.etContractPhone).text.toString())

        // The spaces around the name are entered on purpose; the sent factoryName is trimmed.
        activity.findViewById<EditText>(R.id.etFactoryName).setText(" East Dye Works ")
        activity.findViewById<EditText>(R.id.etAbbreviation).setText("East Dye")
        activity.findViewById<EditText>(R.id.etDetailAddress).setText("8 River Rd")
        // Rows 0 and 2 are ticked, and they are sent as their names joined by a comma in row
        // order: "原料,染整".
        pickTypes(activity, 0, 2)
        activity.findViewById<View>(R.id.btNext).performClick()
        // last() takes the newest save body.
        val sent = StandIn.awaitRequests("factory/apply/save").last().body
        assertEquals("East Dye Works", sent.get("factoryName").asString)
        assertEquals("East Dye", sent.get("factoryAbbreviation").asString)
        assertEquals("原料,染整", sent.get("factoryType").asString)
        assertEquals("Wang Wu", sent.get("contacts").asString)
        assertEquals("13900001111", sent.get("phone").asString)
        // The form finishes once the save answer arrives, and the success toast is checked after
        // that.
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anApplicationWithoutContactOrTypeIsRefused() {
        val activity = open()
        activity.findViewById<EditText>(R.id.etFactoryName).setText("East Dye Works")
        activity.findViewById<EditText>(R.id.etAbbreviation).setText("East Dye")
        activity.findViewById<EditText>(R.id.etDetailAddress).setText("8 River Rd")
        // With the contact fields empty, the contact check fails first, before the type check is
        // reached.
        activity.findViewById<View>(R.id.btNext).performClick()
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.etContractName).setText("Wang Wu")
        activity.findViewById<EditText>(R.id.etContractPhone).setText("13900001111")
        // Resets the toast throttle so the second refusal can show right after the first.
        ToastView.lastTime = 0
        activity.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请选择加工厂类型", ShadowToast.getTextOfLatestToast())
        // The sleep gives any request time to arrive before the test asserts that none did.
        Thread.sleep(300)
        assertTrue(StandIn.requests("factory/apply/save").isEmpty())
    }
}
