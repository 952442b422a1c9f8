/*
 * Opens the label-information form with or without a bean in the label3Bean extra and checks what
 * Next does. On an empty form it stays open behind a refusal toast. With a reopened label it
 * finishes with result code 3 and hands back the edited label in publicLabelBean. start() builds
 * and sets up a fresh form for each case.
 */
package com.talvanix.supersend.activity.view.distribute.label

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.PublicLabelBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J23: the label-information form (registered, started only by an intent) reopens a label and hands back what was entered. */
@RunWith(RobolectricTestRunner::class)
class Label3MsgActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * The extra is put only for a non-null bean, so start(null) gives a form with no label.
     */
    private fun start(bean: PublicLabelBean?) = Robolectric.buildActivity(Label3MsgActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), Label3MsgActivity::class.java).apply { if (bean != null) putExtra("label3Bean", bean) }).setup().get()

    @Test
    fun aReopenedLabelIsHandedBackWithTheEdits() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val blank = start(null)
        blank.findViewById<View>(R.id.btNext).performClick()
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast())
        // A refused Next leaves the form open.
        assertTrue(!blank.isFinishing)

        val a = start(PublicLabelBean().apply {
            materialType = "1"; grayColor = "麻灰"; grayNo = "M3"; consignee = "王五"; province = "江苏省"; city = "常州市"; area = "武进区"
            address = "湖塘路1号"; clothCompany = "某服装厂"; moneyNo = "K-01"; date = "2026-12-20"
        })
        // The address field shows province, city and area joined with no separator. The street
        // address is kept apart and comes back unchanged.
        assertEquals("江苏省常州市武进区", a.findViewById<EditText>(R.id.etAddress).text.toString())
        a.findViewById<EditText>(R.id.etMoneyNo).setText("K-02")
        a.findViewById<View>(R.id.btNext).performClick()
        // The latest toast serves as the failure message, so a refused Next reports its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), a.isFinishing)
        assertEquals(3, shadowOf(a).resultCode)
        val back = shadowOf(a).resultIntent.getSerializableExtra("publicLabelBean") as PublicLabelBean
        // Only moneyNo was edited. The other fields come back as they were passed in.
        assertEquals(listOf("王五", "江苏省", "湖塘路1号", "某服装厂", "K-02", "M3"),
            listOf(back.consignee, back.province, back.address, back.clothCompany, back.moneyNo, back.grayNo))
    }
}
