/*
 * Walks through the store screens with Robolectric. Each test registers JSON answers for server
 * paths on StandIn, then builds each screen from the intent the previous screen started. It clicks
 * through the screens and finally checks the request bodies StandIn recorded. Screens are chained
 * by hand: nextStartedActivity or nextStartedActivityForResult supplies the intent for the next
 * buildActivity, and results are sent back with receiveResult. Before every test, the @Before step
 * stores a User7 with both shop rights set, so each screen finds a signed-in user.
 */
package com.talvanix.supersend.activity.view.mall

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J40: a new store gets a pick-up point (region from the city wheels) and is saved with it; chosen stores get samples put on sale. */
@RunWith(RobolectricTestRunner::class)
class StoresHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Creates a view holder of the type the adapter reports for this position and binds it, then
     * returns the row without attaching it to the RecyclerView. Listeners set during binding can
     * still be triggered by clicks on that row. The adapter must already be set, or the !! throws.
     */
    private fun RecyclerView.bound(position: Int): View = adapter!!.let { a ->
        a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
    }

    @Before
    fun signIn() {
        // deleteAllUser runs on the service before saveUser, so this User7 with id 1 is written
        // after the service has been cleared.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightShopSave = true; rightShopUpdate = true
        })
    }

    @Test
    fun aNewStoreIsSavedWithThePickUpPointAddedToIt() {
        // An empty list answer leaves the home list without rows, so the test goes straight to the
        // add button.
        StandIn.put("supermanmall/shopMain/findPage", """{"list":[]}""")
        val home = Robolectric.buildActivity(StoresHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btNext).performClick()
        // The add-store screen is built from the intent the home button started, so it receives
        // whatever extras that click put there.
        val store = Robolectric.buildActivity(StoresNewAddActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        store.findViewById<View>(R.id.tvAddAddress).performClick()
        // The pick-up point screen is started for a result, and its intent is kept so the result
        // can later be delivered back against that same request.
        val toPoint = shadowOf(store).nextStartedActivityForResult
        val point = Robolectric.buildActivity(TakePointNewAddActivity::class.java, toPoint.intent).setup().get()
        // The first click with nothing typed must stop at the name check. After a name is typed,
        // the second click must stop at the address check instead.
        point.findViewById<View>(R.id.btNext).performClick()
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
        point.findViewById<EditText>(R.id.etName).setText("East Gate")
        // ToastView.lastTime is zeroed between the two clicks so that the second click's toast,
        // which comes right after the first, is the one ShadowToast reports.
        ToastView.lastTime = 0
        point.findViewById<View>(R.id.btNext).performClick()
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast())

        point.findViewById<View>(R.id.selectAddressLayout).performClick()
        // The region picker is the latest AlertDialog. Confirming it without turning any wheel
        // accepts the wheels' starting positions, and these give the region text expected below.
        val wheels = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        wheels.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pending main-looper work is run so that any update queued by the dialog's button has
        // reached tvAddress before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("北京市北京市东城区", point.findViewById<TextView>(R.id.tvAddress).text.toString())
        point.findViewById<EditText>(R.id.etDetailAddress).setText("1 Gate Rd")
        point.findViewById<View>(R.id.btNext).performClick()
        assertTrue(point.isFinishing)
        // Robolectric does not pass a result between activities that were built separately. So the
        // point screen's result code and intent are handed to the store screen by hand.
        shadowOf(store).receiveResult(toPoint.intent, shadowOf(point).resultCode, shadowOf(point).resultIntent)
        val points = store.findViewById<RecyclerView>(R.id.rvAddressSelf)
        assertEquals(2, points.adapter!!.itemCount) // header and the new point
        assertEquals("East Gate", points.bound(1).findViewById<TextView>(R.id.tvName).text.toString())

        store.findViewById<EditText>(R.id.etName).setText("North Store")
        store.findViewById<EditText>(R.id.etPhone).setText("021-1111")
        store.findViewById<View>(R.id.btNext).performClick()
        // single() also checks that exactly one save request went out for the one click.
        val sent = StandIn.awaitRequests("supermanmall/shopMain/save").single().body
        assertEquals("North Store" to "021-1111", sent.get("name").asString to sent.get("phoneNumber").asString)
        // The point typed on the child screen is sent inside the save body. Its three wheel values
        // become province, city and country, and it keeps its name and detailAddress.
        val sentPoint = sent.getAsJsonArray("buinessShopAddressList").single().asJsonObject
        assertEquals(listOf("East Gate", "北京市", "北京市", "东城区", "1 Gate Rd"),
            listOf("name", "province", "city", "country", "detailAddress").map { sentPoint.get(it).asString })
        // No delivery type was touched, yet all three titles are expected in the body, in this
        // order.
        assertEquals(listOf("自提", "发快递", "物流"), sent.getAsJsonArray("deliveryTypeList").map { it.asJsonObject.get("title").asString })
        // idleUntil keeps running until the block gives a non-null value. takeIf turns false into
        // null, so this waits until the store screen is finishing.
        StandIn.idleUntil { store.isFinishing.takeIf { it } }
    }

    @Test
    fun aStoresLogoIsKeptWhenPickingANewOneIsLeftWithoutAPick() {
        // The home list holds one store, s1. Its findById answer carries logo1.png, which the
        // later update must still send.
        StandIn.put("supermanmall/shopMain/findPage", """{"list":[{"id":"s1","name":"North Store"}]}""")
        StandIn.put("supermanmall/shopMain/findById", """{"id":"s1","name":"North Store","phoneNumber":"021-1111","logo":"logo1.png",
            "deliveryTypeList":[{"title":"自提","checked":true}]}""")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(StoresHomeActivity::class.java).setup().get()
        val rv = home.findViewById<RecyclerView>(R.id.swipe_target)
        // The list is filled from the findPage answer after setup returns, so the test waits for
        // its single row before binding it.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
        rv.bound(0).findViewById<View>(R.id.tvEdit).performClick()
        val store = Robolectric.buildActivity(StoresNewAddActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        // Waiting for the name shows the findById answer has been applied before the logo is
        // touched.
        StandIn.idleUntil { store.findViewById<EditText>(R.id.etName).text.toString().takeIf { it == "North Store" } }

        // the user taps the logo to change it, opens the album and goes back without picking
        store.findViewById<RecyclerView>(R.id.rvUpLoadImg).bound(0).findViewById<View>(R.id.clickLayout).performClick()
        // The dialog's list gets no layout pass on its own here. So it is measured at exactly 1080
        // wide and at most 1920 high, then laid out; only after that does
        // findViewHolderForAdapterPosition find attached rows.
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 1920)
        // Row 1's label is checked before the click, so a different row order fails here rather
        // than at the final assertion.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.btDialog).apply { assertEquals("从相册选择", text.toString()) }.performClick()
        // A cancelled result with a null intent is what returning from the album without a pick
        // looks like to the screen.
        shadowOf(store).receiveResult(shadowOf(store).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        store.findViewById<View>(R.id.btNext).performClick()
        assertEquals("logo1.png", StandIn.awaitRequests("supermanmall/shopMain/update").single().body.get("logo").asString)
    }

    @Test
    fun samplesPickedForTheChosenStoreAreBoundToIt() {
        StandIn.put("supermanmall/shopMain/findPage", """{"list":[{"id":"s1","name":"North Store"},{"id":"s2","name":"South Store"}]}""")
        val home = Robolectric.buildActivity(StoresHomeActivity::class.java).setup().get()
        val rv = home.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        // tvAddSample puts the home list into choosing mode and relabels btNext, which the next
        // assertion checks.
        home.findViewById<View>(R.id.tvAddSample).performClick()
        val ok = home.findViewById<TextView>(R.id.btNext)
        assertEquals("确定添加", ok.text.toString())
        ok.performClick()
        // Confirming with no store chosen only shows a toast; the start checked below comes from
        // the later click.
        assertEquals("请先选择门店", ShadowToast.getTextOfLatestToast())
        // Row 1 is s2, the only store chosen, so the sample screen receives just s2 in
        // notInIdList.
        rv.bound(1).findViewById<View>(R.id.item_click_layout).performClick()
        ok.performClick()
        val toSamples = shadowOf(home).nextStartedActivityForResult
        assertEquals(listOf("s2"), toSamples.intent.getSerializableExtra("notInIdList"))

        StandIn.put("supermanmall/pmsSample/findPage2", """{"list":[{"sampleId":"71","productName":"Silk A"},{"sampleId":"72","productName":"Silk B"}]}""")
        val samples = Robolectric.buildActivity(StoresAddSampleActivity::class.java, toSamples.intent).setup().get()
        // The sample screen forwards the chosen ids as query.shopMainIdListNot in its first
        // findPage2 request.
        assertEquals(listOf("s2"), StandIn.awaitRequests("supermanmall/pmsSample/findPage2").first().body
            .getAsJsonObject("query").getAsJsonArray("shopMainIdListNot").map { it.asString })
        val list = samples.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { list.adapter!!.itemCount.takeIf { it == 2 } }
        // Only row 0 is tapped, so of the two samples only 71 is chosen.
        list.bound(0).findViewById<View>(R.id.item_click_layout).performClick()
        samples.findViewById<View>(R.id.tvOk).performClick()
        // The bind request pairs the chosen store ids with the chosen sample ids: s2 with 71,
        // because 72 was never tapped.
        val bound = StandIn.awaitRequests("supermanmall/sample/bindShopMain").single().body
        assertEquals(listOf("s2") to listOf("71"),
            bound.getAsJsonArray("shopMainIds").map { it.asString } to bound.getAsJsonArray("sampleIds").map { it.asString })

        // Other dialogs can be the latest one before the success dialog appears, so this polls
        // until the latest dialog has a tvContent view and returns that dialog.
        val done = StandIn.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View?>(R.id.tvContent) != null } }
        assertEquals("上架样品成功", done.findViewById<TextView>(R.id.tvContent).text.toString())
        done.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming the success dialog opens the sample list for the same store, s2.
        val toList = shadowOf(samples).nextStartedActivity
        assertEquals(StoresSampleListActivity::class.java.name, toList.component!!.className)
        assertEquals("s2", toList.getStringExtra("shopMainId"))
    }

    @Test
    fun aCategoryWithNoSamplesShowsAnEmptyList() {
        // The store's sampleTypeList value is what the list screen must send as query.sampleType.
        // findPage answers an object with no list field.
        StandIn.put("supermanmall/shopMain/findById", """{"id":"s2","sampleTypeList":"Silk"}""")
        StandIn.put("supermanmall/pmsSample/findPage", "{}")
        val intent = Intent(RuntimeEnvironment.getApplication(), StoresSampleListActivity::class.java).putExtra("shopMainId", "s2")
        val samples = Robolectric.buildActivity(StoresSampleListActivity::class.java, intent).setup().get()
        assertEquals("Silk", StandIn.awaitRequests("supermanmall/pmsSample/findPage").single().body
            .getAsJsonObject("query").get("sampleType").asString)
        // The answer arrives off the main thread. The sleep and looper drain let it be applied
        // before checking that the adapter reports no rows.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, samples.findViewById<RecyclerView>(R.id.rvSample).adapter!!.itemCount)
    }
}
