package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.widget.EditText
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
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
import org.robolectric.shadows.ShadowToast

/** J21: the add/edit sample form sends what was entered, and refuses a missing name or colour. */
@RunWith(RobolectricTestRunner::class)
class SampleNewAddHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSampleManage = true
        })
    }

    private fun start(intent: Intent) = Robolectric.buildActivity(SampleNewAddHomeActivity::class.java, intent).setup().get()

    private fun nameField(activity: SampleNewAddHomeActivity) = activity.supportFragmentManager.fragments
        .first { it is SampleNewAdd_1BasicFragment }.view!!.findViewById<EditText>(R.id.etProductName)

    @Test
    fun savingAnEditedSampleSendsTheEnteredFields() {
        StandIn.put("sample/save", """{"result":true}""")
        StandIn.put("sample/sortImage", """{"result":[{"colorNo":"1#"}]}""")
        val bean = AddNewSampleBean().apply {
            sampleId = "s1"; productNo = "A01"; productName = "雪纺"
            colorPrintImageList = arrayListOf(ColorPrintImageListBean().apply { colorNo = "1#" })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java).putExtra("intentBean", bean)
        val activity = start(intent)
        nameField(activity).setText("真丝雪纺")
        Thread.sleep(1100) // ToastView shows at most one toast a second
        activity.findViewById<android.view.View>(R.id.btNext).performClick()

        val sent = StandIn.awaitRequests("sample/save").single().body
        assertEquals("s1", sent.get("sampleId").asString)
        assertEquals("真丝雪纺", sent.get("productName").asString)
        assertEquals("A01", sent.get("productNo").asString)
        assertEquals("c1", sent.get("companyId").asString)
        assertEquals("1#", sent.getAsJsonArray("colorPrintImageList")[0].asJsonObject.get("colorNo").asString)
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewSampleWithoutNameOrColourIsRefused() {
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java))
        val save = activity.findViewById<android.view.View>(R.id.btNext)
        save.performClick()
        assertEquals("品名不能为空", ShadowToast.getTextOfLatestToast())

        nameField(activity).setText("雪纺")
        Thread.sleep(1100) // ToastView shows at most one toast a second
        save.performClick()
        assertEquals("请添加样品颜色", ShadowToast.getTextOfLatestToast())
        Thread.sleep(300)
        assertTrue(StandIn.requests("sample/save").isEmpty())
        assertTrue(StandIn.requests("sample/getByProductNo").isEmpty())
    }
}
