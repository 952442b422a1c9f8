/*
 * Exercises the sample detail screen under Robolectric, with StandIn answering by path and
 * recording request bodies. One test opens the screen with a sampleId in the intent, checks that
 * the fetch sends that id and that the answer fills the form, then deletes through a confirm
 * dialog and checks the result code. The other signs in to the home screen, passes a scanned share
 * link through the capture activity and back, and follows the started detail screen. It then taps
 * share, checks the request and the titled dialog, and taps a share target to close it.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.talvanix.supersend.global.KeyInterface
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J22: a list item's sampleId opens the detail with the server's sample; delete sends that id and reports back. */
@RunWith(RobolectricTestRunner::class)
class SampleDetailHomeActivityTest {

    /**
     * Registered as a JUnit rule, so StandIn wraps each test.
     */
    @get:Rule
    val standIn = StandIn

    /**
     * Runs before each test and stores a signed-in user with the sample-manage right set.
     */
    @Before
    fun signIn() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSampleManage = true
        })
    }

    @Test
    fun showsTheAnsweredSampleAndDeletesIt() {
        // An empty colour list keeps the screen from having any colour rows to show.
        StandIn.put("sample/getById", """{"result":{"sampleId":"s1","productNo":"A01","productName":"雪纺","ingredient":"涤纶",
            "colorPrintImageList":[]}}""")
        StandIn.put("sample/deleteById", """{"result":true}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), SampleDetailHomeActivity::class.java).putExtra("sampleId", "s1")
        val activity = Robolectric.buildActivity(SampleDetailHomeActivity::class.java, intent).setup().get()
        // single() also asserts that the screen fetched the sample exactly once.
        assertEquals("s1", StandIn.awaitRequests("sample/getById").single().body.get("sampleId").asString)

        // The safe call lets the poll continue while the field is missing or still empty.
        val name = StandIn.idleUntil { activity.findViewById<TextView>(R.id.etProductName)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("雪纺", name.text.toString())
        assertEquals("A01", activity.findViewById<TextView>(R.id.etNo).text.toString())

        activity.findViewById<View>(R.id.tvDeleteFunction).performClick()
        // The delete request is sent only after the dialog's confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        assertEquals("s1", StandIn.awaitRequests("sample/deleteById").single().body.get("sampleId").asString)
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        // The screen reports this result code to its caller once the delete answer arrives.
        assertEquals(34, shadowOf(activity).resultCode)
    }

    @Test
    fun aScannedSampleCodeOpensTheDetailWhichSharesTheSample() {
        com.talvanix.supersend.activity.view.home.SignedInHome.signIn(5) // the sample edition: the sample room is the first tab
        // The company name given here reappears in the share dialog's title.
        StandIn.put("user/getById", """{"result":{"id":1,"name":"王小明","companyId":"c1","companyName":"华纺","companyVersion":5,"createTime":0}}""")
        val home = Robolectric.buildActivity(com.talvanix.supersend.activity.view.home.HomeActivity::class.java).setup().get()
        StandIn.put("sample/getById", """{"result":{"sampleId":"s1","productNo":"A01","productName":"雪纺","colorPrintImageList":[]}}""")
        StandIn.put("sample/share/save", """{"result":"sh1"}""")
        home.findViewById<View>(R.id.scanLayout).performClick()
        val scan = shadowOf(home).nextStartedActivityForResult
        // Set before the capture activity is built, so it returns this text as its scan; the test
        // expects the part between # and ? to reach the detail screen as sampleId.
        CaptureActivity.nextScan = KeyInterface.shareExternal + "#s1?name=华纺"
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan.intent).setup().get()
        // The capture result is handed back to home by hand, because Robolectric does not deliver
        // results between activities.
        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        val open = shadowOf(home).nextStartedActivity
        assertEquals(SampleDetailHomeActivity::class.java.name, open.component!!.className)
        assertEquals("s1", open.getStringExtra("sampleId"))

        val detail = Robolectric.buildActivity(SampleDetailHomeActivity::class.java, open).setup().get()
        StandIn.idleUntil { detail.findViewById<TextView>(R.id.etProductName)?.takeIf { it.text.toString() == "雪纺" } }
        // Sharing first saves a share holding this sample's id, and the dialog opens once that
        // answer arrives.
        detail.findViewById<View>(R.id.ivShare).performClick()
        val sent = StandIn.awaitRequests("sample/share/save").single().body
        assertEquals("s1", sent.get("sampleIds").asString)
        // The dialog appears only after the share answer, so it is polled for until it is showing.
        val dialog = StandIn.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The title joins the signed-in company's name with the count of shared samples, 1 here.
        assertEquals("华纺分享了1款产品", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.shareWeChatLayout).performClick() // through the share stand-in
        // Picking a share target dismisses the dialog.
        assertTrue(!dialog.isShowing)
    }
}
