/*
 * A Robolectric test of ExportContractActivity, opened the way a saved sale contract opens it:
 * with id k1, hostType, priceUnit and type "sale". A signed-in user and answers for the logo and
 * contract/getById are set up first. The test then checks the header, the parties, the address and
 * the total. A single activity instance then goes through export and delete in that order. Export
 * goes through the ivMore menu into an output stream registered on the shadow ContentResolver.
 * Delete goes through a confirmation dialog and ends with the activity finishing with result code
 * 88.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J10: a saved sale contract opens on the export screen with the server's contract; it is exported to the gallery or deleted. */
@RunWith(RobolectricTestRunner::class)
class ExportContractActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theSavedContractIsShownExportedAndDeleted() {
        // Here the user is saved inside the test, without clearing the table first.
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        // The logo call gets an empty result, so the screen loads with no logo.
        StandIn.put("company/getCompanyLogo", """{"result":""}""")
        // The two items are priced 100 and 50.5; their sum, 150.5, is the "(150.50元)" that
        // tvAmountMoney is expected to end with, shown with two decimals.
        StandIn.put("contract/getById", """{"result":{"contractNo":"XS-01","contractTime":1765000000000,"submitDate":"2026-12-30",
            "supplierName":"华纺贸易","supplierProvince":"江苏省","supplierCity":"常州市","supplierTel":"0519-1234",
            "demandName":"客户甲","demandTel":"139","remark":"按样","productItemsList":[
            {"productName":"Twill","productNo":"T-01","price":"100"},{"productName":"Satin","productNo":"S-02","price":"50.5"}]}}""")
        // as SalePurchaseContractActivity opens it once a sale contract is saved
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportContractActivity::class.java)
            .putExtra("id", "k1").putExtra("hostType", "1").putExtra("priceUnit", "人民币").putExtra("type", "sale")
        val a = Robolectric.buildActivity(ExportContractActivity::class.java, intent).setup().get()
        // single() also checks that the contract was fetched exactly once, using the id extra as
        // contractId.
        assertEquals("k1", StandIn.awaitRequests("contract/getById").single().body.get("contractId").asString)
        // The contract number appears only after the getById reply has been applied, so the checks
        // below read loaded data.
        StandIn.idleUntil { a.findViewById<TextView>(R.id.tvContractNo).text.toString().takeIf { it == "合同编号：XS-01" } }
        assertEquals("销售合同", a.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("供方：华纺贸易", a.findViewById<TextView>(R.id.tvSupplier).text.toString())
        assertEquals("需方：客户甲", a.findViewById<TextView>(R.id.tvBuyer).text.toString())
        // Province and city are joined with no separator in the supplier address.
        assertTrue(a.findViewById<TextView>(R.id.tvSupplierContent).text.toString().contains("单位地址：江苏省常州市"))
        assertTrue(a.findViewById<TextView>(R.id.tvAmountMoney).text.toString().endsWith("(150.50元)"))
        assertEquals(2, a.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // the device's gallery takes the image it is given
        val gallery = java.io.ByteArrayOutputStream()
        shadowOf(a.contentResolver).setNextDatabaseIdForInserts(0)
        // Writes to this MediaStore image URI go into the gallery stream, so the export can be
        // checked without a real device gallery.
        shadowOf(a.contentResolver).registerOutputStream(android.net.Uri.parse("${android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        a.findViewById<View>(R.id.ivMore).performClick()
        a.findViewById<View>(R.id.tvOut).performClick()
        // Idling the main looper for 600 ms lets delayed export work run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // A non-empty stream shows that image bytes were written.
        assertTrue(gallery.size() > 0)

        StandIn.put("contract/deleteContract", """{}""")
        a.findViewById<View>(R.id.ivMore).performClick()
        a.findViewById<View>(R.id.tvDeleteFunction).performClick()
        // The delete request is sent only after the confirm button in the latest dialog is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        assertEquals("k1", StandIn.awaitRequests("contract/deleteContract").single().body.get("contractId").asString)
        StandIn.idleUntil { a.isFinishing.takeIf { it } }
        // Finishing after the delete sets result code 88 for the caller.
        assertEquals(88, shadowOf(a).resultCode)
    }
}
