/*
 * Exercises the customer edit screen reached through the detail screen's edit link.
 * editScreenFromDetail registers the customer answer, waits for
 * ProcessFactorySupplierCustomDetailActivity to show it, clicks tvEdit2 and builds the edit screen
 * from the Intent that click starts, so the edit screen works on whatever the detail screen passes
 * on. Each test changes one part: the name, an address contact picked through
 * SelectCustomPersonActivity, the salesmen ticked in SelectSalerActivity, or the first contract.
 * Each test then checks the customer/saveByManage body. Pickers are started for a result, built
 * from the recorded Intent, and their result is fed back with receiveResult.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import android.support.v7.widget.RecyclerView
import android.widget.ListView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.processFactoryManager.ApplyProcessFactoryActivityTest.Contacts
import com.talvanix.supersend.greendao.UserDbService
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

/** J25: a customer opened from its detail screen is edited and saved with what the user entered, an address contact picked from the phone (SelectCustomPersonActivity) and the salesmen ticked in the salesman picker included. */
@RunWith(RobolectricTestRunner::class)
class EditProcessFactorySupplierCustomActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        // Stores user 1 without clearing the table; the salesman test clears it to switch to a
        // user with customer-management rights.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
    }

    private fun editScreenFromDetail(): EditProcessFactorySupplierCustomActivity {
        val app = RuntimeEnvironment.getApplication()
        // The customer has priceUnit "美元", level "3" and one address with one contact; the empty
        // lists leave the detail screen's other parts empty.
        StandIn.put("customer/getById", """{"result":{"customerId":"k1","companyName":"Acme Textiles","priceUnit":"美元",
            "customerLevel":"3","demandList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[],
            "addressList":[{"province":"浙江省","city":"杭州市","area":"西湖区","address":"1 Lake Rd",
              "contactList":[{"contactName":"Li","phone":"13800000000"}]}]}}""")
        val detail = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java,
            Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1")).setup().get()
        val name = detail.findViewById<TextView>(R.id.tvFactory)
        // Clicking edit before the answer is applied would start the edit screen without the
        // loaded customer, so the test waits until the name shows in tvFactory.
        StandIn.idleUntil { name.text.toString().takeIf { it.isNotEmpty() } }
        detail.findViewById<View>(R.id.tvEdit2).performClick()
        val edit = shadowOf(detail).nextStartedActivity
        return Robolectric.buildActivity(EditProcessFactorySupplierCustomActivity::class.java, edit).setup().get()
    }

    @Test
    fun editedCustomerIsSavedWithTheEnteredName() {
        val activity = editScreenFromDetail()
        activity.findViewById<EditText>(R.id.etProcessFactoryName).setText("Acme Textiles Ltd")
        activity.findViewById<View>(R.id.btNext).performClick()
        // The body carries the loaded id, price unit and level unchanged alongside the new name.
        val sent = StandIn.awaitRequests("customer/saveByManage").last().body
        assertEquals("k1", sent.get("customerId").asString)
        assertEquals("Acme Textiles Ltd", sent.get("companyName").asString)
        assertEquals("美元", sent.get("priceUnit").asString)
        assertEquals("3", sent.get("customerLevel").asString)
    }

    @Test
    fun anEmptyNameIsRefused() {
        val activity = editScreenFromDetail()
        // A name made only of spaces counts as empty.
        activity.findViewById<EditText>(R.id.etProcessFactoryName).setText("  ")
        activity.findViewById<View>(R.id.btNext).performClick()
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast())
        // The sleep gives any request time to arrive before the test asserts that none was sent.
        Thread.sleep(300)
        assertTrue(StandIn.requests("customer/saveByManage").isEmpty())
    }

    @Test
    fun aContactPickedFromThePhoneIsAddedToTheAddressAndSaved() {
        // Uses the same two-row contacts provider as ApplyProcessFactoryActivityTest, with read
        // permission granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val activity = editScreenFromDetail()
        val rv = activity.findViewById<RecyclerView>(R.id.rvAddress)
        // row() measures and lays the list out again on each call, so it returns the first address
        // row as currently bound rather than a view from before the result came back.
        fun row(): View {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, 1920)
            return rv.findViewHolderForAdapterPosition(0)!!.itemView
        }
        row().findViewById<View>(R.id.ivContract).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        // The address row's contact icon opens SelectCustomPersonActivity rather than
        // PhoneNumberActivity.
        assertEquals(SelectCustomPersonActivity::class.java.name, asked.intent.component!!.className)

        val picker = Robolectric.buildActivity(SelectCustomPersonActivity::class.java, asked.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.lvSelectCustomPerson)
        assertEquals(2, list.adapter.count)
        // Searching "1111" leaves only the number that contains it, so position 0 below is Wang
        // Wu.
        picker.findViewById<EditText>(R.id.etSelectCustomPersonSearch).setText("1111")
        assertEquals(listOf("Wang Wu  13900001111"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        list.performItemClick(null, 0, 0)
        assertTrue(picker.isFinishing)
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The picked contact fills the row's contact and phone fields.
        assertEquals("Wang Wu", row().findViewById<EditText>(R.id.etContract).text.toString())
        assertEquals("13900001111", row().findViewById<EditText>(R.id.etPhone).text.toString())
        // After addContract, the saved contact list keeps the existing Li first, with Wang Wu
        // after it.
        row().findViewById<View>(R.id.addContract).performClick()
        activity.findViewById<View>(R.id.btNext).performClick()
        val contacts = StandIn.awaitRequests("customer/saveByManage").last().body
            .getAsJsonArray("addressList")[0].asJsonObject.getAsJsonArray("contactList").map { it.asJsonObject }
        assertEquals(listOf("Li" to "13800000000", "Wang Wu" to "13900001111"),
            contacts.map { it.get("contactName").asString to it.get("phone").asString })
    }

    @Test
    fun theSalesmenTickedInThePickerAreBoundToTheCustomer() {
        // only a user managing customers binds them to the salesmen picked
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }
            .saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; rightCustomerManage = true })
        // The salesman picker lists ids 7 and 8, named Zhao and Qian.
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[{"id":"7","name":"Zhao"},{"id":"8","name":"Qian"}]}}""")
        val activity = editScreenFromDetail()
        activity.findViewById<View>(R.id.bingSaleLayout).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectSalerActivity::class.java.name, asked.intent.component!!.className)

        val picker = Robolectric.buildActivity(SelectSalerActivity::class.java, asked.intent).setup().get()
        val rv = picker.findViewById<RecyclerView>(R.id.swipe_target)
        // The picker loads its list after setup, so the test waits for both rows before laying
        // them out.
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        (0..1).forEach { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick() }
        // Both rows have been ticked, and btNext returns them and finishes the picker.
        picker.findViewById<View>(R.id.btNext).performClick()
        assertTrue(picker.isFinishing)
        // The picker returns result code 101, and the same code is passed to receiveResult.
        assertEquals(101, shadowOf(picker).resultCode)
        shadowOf(activity).receiveResult(asked.intent, 101, shadowOf(picker).resultIntent)
        // The names are shown joined by a comma, in the picker's row order.
        assertEquals("Zhao,Qian", activity.findViewById<TextView>(R.id.tvBindSale).text.toString())

        activity.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("customer/saveByManage").last().body
        // The save sends the matching ids, joined the same way, as senderId "7,8".
        assertEquals("7,8", sent.get("senderId").asString)
    }

    @Test
    fun editingTheFirstContractKeepsItTheDefault() {
        val app = RuntimeEnvironment.getApplication()
        // This answer has two contracts: "Acme A" with whetherShow "1" and "Acme B" with "0", both
        // editable.
        StandIn.put("customer/getById", """{"result":{"customerId":"k1","companyName":"Acme Textiles","priceUnit":"美元",
            "customerLevel":"3","quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[],
            "addressList":[{"province":"浙江省","city":"杭州市","area":"西湖区","address":"1 Lake Rd","contactList":[{"contactName":"Li","phone":"13800000000"}]}],
            "demandList":[{"name":"Acme A","province":"浙江省","city":"杭州市","area":"西湖区","whetherShow":"1","whetherCanEdit":"true"},{"name":"Acme B","whetherShow":"0","whetherCanEdit":"true"}]}}""")
        val detail = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java,
            Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1")).setup().get()
        StandIn.idleUntil { detail.findViewById<TextView>(R.id.tvFactory).text.toString().takeIf { it.isNotEmpty() } }
        detail.findViewById<View>(R.id.tvEdit2).performClick()
        // The edit screen is built from the Intent the detail screen's edit click started, as in
        // editScreenFromDetail.
        val activity = Robolectric.buildActivity(EditProcessFactorySupplierCustomActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

        val rv = activity.findViewById<RecyclerView>(R.id.rvContract)
        val adapter = rv.adapter!!
        // Contract row 0 is created and bound through the adapter, and its edit button copies that
        // contract into the form fields, which the next line checks.
        adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.findViewById<View>(R.id.tvEdit).performClick()
        assertEquals("Acme A", activity.findViewById<EditText>(R.id.etCompanyName).text.toString())
        activity.findViewById<EditText>(R.id.etCompanyName).setText("Acme A Ltd")
        // tvAddContractMsg puts the form back into the list. The saved list still has two entries,
        // so the edit replaced row 0 instead of adding a third.
        activity.findViewById<View>(R.id.tvAddContractMsg).performClick()
        activity.findViewById<View>(R.id.btNext).performClick()
        val contracts = StandIn.awaitRequests("customer/saveByManage").last().body.getAsJsonArray("demandList").map { it.asJsonObject }
        // Order and whetherShow are unchanged; only the first name differs.
        assertEquals(listOf("Acme A Ltd" to "1", "Acme B" to "0"), contracts.map { it.get("name").asString to it.get("whetherShow").asString })
    }
}
