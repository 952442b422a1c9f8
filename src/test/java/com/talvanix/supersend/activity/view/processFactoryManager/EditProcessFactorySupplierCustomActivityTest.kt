package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.greendao.User7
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

/** J25: a customer opened from its detail screen is edited and saved with what the user entered. */
@RunWith(RobolectricTestRunner::class)
class EditProcessFactorySupplierCustomActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
    }

    private fun editScreenFromDetail(): EditProcessFactorySupplierCustomActivity {
        val app = RuntimeEnvironment.getApplication()
        StandIn.put("customer/getById", """{"result":{"customerId":"k1","companyName":"Acme Textiles","priceUnit":"美元",
            "customerLevel":"3","demandList":[],"quotationList":[],"quotationProcessList":[],"sampleList":[],"contractList":[],
            "addressList":[{"province":"浙江省","city":"杭州市","area":"西湖区","address":"1 Lake Rd",
              "contactList":[{"contactName":"Li","phone":"13800000000"}]}]}}""")
        val detail = Robolectric.buildActivity(ProcessFactorySupplierCustomDetailActivity::class.java,
            Intent(app, ProcessFactorySupplierCustomDetailActivity::class.java).putExtra("customerId", "k1")).setup().get()
        val name = detail.findViewById<TextView>(R.id.tvFactory)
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
        val sent = StandIn.awaitRequests("customer/saveByManage").last().body
        assertEquals("k1", sent.get("customerId").asString)
        assertEquals("Acme Textiles Ltd", sent.get("companyName").asString)
        assertEquals("美元", sent.get("priceUnit").asString)
        assertEquals("3", sent.get("customerLevel").asString)
    }

    @Test
    fun anEmptyNameIsRefused() {
        val activity = editScreenFromDetail()
        activity.findViewById<EditText>(R.id.etProcessFactoryName).setText("  ")
        activity.findViewById<View>(R.id.btNext).performClick()
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast())
        Thread.sleep(300)
        assertTrue(StandIn.requests("customer/saveByManage").isEmpty())
    }
}
