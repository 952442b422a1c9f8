/*
 * Drives the sample-room screen and its batch pickers under Robolectric and checks both what the
 * screens show and the JSON bodies they send. Each test first registers endpoint answers with
 * StandIn.put, then builds the activity with setup() so that its first list request goes out. It
 * then waits with StandIn.awaitRequests for request bodies and with StandIn.idleUntil, which
 * returns the first non-null value of its block, for views to fill. Screens started for a result
 * are built by hand from the recorded intent, and their result is fed back with receiveResult, so
 * the order pick, confirm, deliver matters. The user saved in signIn supplies the companyId c1
 * that the requests must carry.
 */
package com.talvanix.supersend.activity.view.sample

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout

/** J20: the sample room lists the samples the server answers, and a search sends the typed filter. */
@RunWith(RobolectricTestRunner::class)
class SampleRoomActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        StandIn.ensureStarted()
        // This is the signed-in user for every test; its companyId c1 is what the first getList
        // request is expected to echo.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSampleManage = true
        })
    }

    /**
     * Walks the view tree depth first in child order and appends the text of every TextView,
     * EditText and Button included, into the one shared out list, so a row's texts come back in
     * layout order.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun listsTheAnsweredSamplesAndSearchesByTheTypedFilter() {
        // Both samples come on one page (totalPage is sent as the string "1"), so no load-more
        // follows.
        StandIn.put("sample/getList", """{"result":{"totalPage":"1","sampleList":[
            {"sampleId":"s1","productName":"雪纺","productNo":"A01","ingredient":"涤纶"},
            {"sampleId":"s2","productName":"牛仔","productNo":"B02","ingredient":"棉"}]}}""")
        val activity = Robolectric.buildActivity(SampleRoomActivity::class.java).setup().get()
        // The first recorded request is the screen's own opening load, which starts at page 1.
        val first = StandIn.awaitRequests("sample/getList").first().body
        assertEquals("c1", first.get("companyId").asString)
        assertEquals(1, first.get("page").asInt)

        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        // Waits until the adapter reports both samples and keeps that adapter for binding rows by
        // hand.
        val adapter = StandIn.idleUntil { rv.adapter!!.takeIf { it.itemCount == 2 } }
        // Each row is bound into a fresh holder of view type 0 instead of laying out the list, and
        // its texts are joined with newlines so a contains check can match text from any child
        // view.
        val rows = (0 until 2).map { i ->
            adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.itemView.let { texts(it).joinToString("\n") }
        }
        // The row text is the failure message, so a mismatch prints what the row showed; the title
        // joins name and number as name(number), e.g. 雪纺(A01).
        assertTrue(rows[0], rows[0].contains("雪纺(A01)") && rows[0].contains("成分：涤纶"))
        assertTrue(rows[1], rows[1].contains("牛仔(B02)"))

        val search = activity.findViewById<EditText>(R.id.etSearch)
        search.setText("牛仔")
        // Submitting through the editor action, not a click, is what fires the search; it shows up
        // as a second getList request.
        search.onEditorAction(3)
        val sent = StandIn.awaitRequests("sample/getList", 2).last().body
        assertEquals("牛仔", sent.get("filter").asString)
    }

    /**
     * Measures the list at exactly 1080 wide and at most 1920 tall, then lays it out, so that
     * findViewHolderForAdapterPosition has attached holders to return; without this it returns
     * null and the !! that follows throws.
     */
    private fun layout(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theChosenClassAndSortAreSentAsTheListFilter() {
        // An empty sample list keeps this test on the filters; the two class names follow a
        // leading all-entry in the class list.
        StandIn.put("sample/getList", """{"result":{"totalPage":"1","sampleList":[]}}""")
        StandIn.put("sample/getSampleTypeByCompanyIdOrUser", """{"result":["春夏","秋冬"]}""")
        val activity = Robolectric.buildActivity(SampleRoomActivity::class.java).setup().get()
        val classes = activity.findViewById<RecyclerView>(R.id.rvCustomerClass)
        StandIn.idleUntil { classes.adapter!!.itemCount.takeIf { it == 3 } } // 全部, 春夏, 秋冬
        // Opens the class panel before the list is laid out and a class is tapped.
        activity.findViewById<View>(R.id.classificationLayout).performClick()
        layout(classes)
        // Position 2 is the third entry, the second class after the leading all-entry.
        classes.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        // The header joins the label and the chosen class with two spaces.
        assertEquals("自定义分类  秋冬", activity.findViewById<TextView>(R.id.tvCustomerClassContent).text.toString())
        activity.findViewById<View>(R.id.btFinishCustomerClass).performClick()
        // Confirming the class sends the second getList; sampleTypeList holds only the one chosen
        // class.
        val byClass = StandIn.awaitRequests("sample/getList", 2).last().body
        assertEquals("秋冬", byClass.getAsJsonArray("sampleTypeList").single().asString)
        assertEquals("0", byClass.get("timeSort").asString) // the default sort: newest first

        activity.findViewById<View>(R.id.sortLayout).performClick()
        val sorts = activity.findViewById<RecyclerView>(R.id.rvSort)
        layout(sorts)
        // Position 0 of the sort list is the product-number sort.
        sorts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        activity.findViewById<View>(R.id.btFinishSort).performClick()
        val bySort = StandIn.awaitRequests("sample/getList", 3).last().body
        // Choosing the product-number sort sends productNoSort "1" and drops timeSort, so only one
        // sort key goes out at a time.
        assertEquals("1", bySort.get("productNoSort").asString)
        assertTrue(!bySort.has("timeSort"))
    }

    /**
     * Shared by the share and print paths: it checks that the batch product picker was started
     * with the expected request code (6677 for share, 7899 for print), builds it from that intent,
     * selects all, confirms, and hands the picker's result back to the sample room. Returns the
     * picking intent.
     */
    private fun pickTwo(activity: SampleRoomActivity, requestCode: Int): Intent {
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BatchPrintSampleProductActivity::class.java.name, pick.intent.component!!.className)
        assertEquals(requestCode, pick.requestCode)
        val picker = Robolectric.buildActivity(BatchPrintSampleProductActivity::class.java, pick.intent).setup().get()
        val rv = picker.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 3 } } // two samples and the footer
        // Select-all turns the label into the cancel-all text, which proves both samples are
        // ticked.
        picker.findViewById<View>(R.id.selectAllLayout).performClick()
        assertEquals("取消全选", picker.findViewById<TextView>(R.id.tvSelectAll).text.toString())
        picker.findViewById<View>(R.id.tvSelectOk).performClick()
        assertTrue(picker.isFinishing)
        // receiveResult matches the pending request by its intent and delivers the picker's result
        // code and data to the sample room's onActivityResult.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return pick.intent
    }

    @Test
    fun samplesPickedInBatchAreSharedAndPrinted() {
        StandIn.put("sample/getList", """{"result":{"totalPage":"1","sampleList":[
            {"sampleId":"s1","productName":"雪纺","productNo":"A01"},{"sampleId":"s2","productName":"牛仔","productNo":"B02"}]}}""")
        StandIn.put("sample/share/save", """{"result":"sh7"}""")
        // Saves user 1 again, now with the company name that the share dialog title is built from.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; companyName = "华纺"; name = "张三"; rightSampleManage = true
        })
        val activity = Robolectric.buildActivity(SampleRoomActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ivShare).performClick()
        pickTwo(activity, 6677)
        val share = StandIn.awaitRequests("sample/share/save").single().body
        // The picked ids are joined with a trailing comma, so two picks give "s1,s2,";
        // whetherBatchShare is "1" for a batch share.
        assertEquals("s1,s2,", share.get("sampleIds").asString)
        assertEquals("1", share.get("whetherBatchShare").asString)
        // The share dialog appears only after the sample/share/save answer arrives, so the test
        // waits for a showing dialog.
        val dialog = StandIn.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The title is the company name followed by the count of picked products, here 2.
        assertEquals("华纺分享了2款产品", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.shareWeChatLayout).performClick() // through the share stand-in
        assertTrue(!dialog.isShowing)

        activity.findViewById<View>(R.id.ivPrint).performClick()
        // getLatestDialog is now the print menu, not the closed share dialog.
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        layout(menu)
        val byProduct = menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btDialog)
        assertEquals("批量打印产品", byProduct.text.toString())
        byProduct.performClick()
        pickTwo(activity, 7899)
        // After the print pick, the sample room starts the Bluetooth print screen with the picked
        // samples as a serializable list, in pick order.
        val print = shadowOf(activity).nextStartedActivity
        assertEquals(SampleBlueToothPrintCustomActivity::class.java.name, print.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val list = print.getSerializableExtra("list") as List<com.talvanix.supersend.bean.AddNewSampleBean>
        assertEquals(listOf("A01", "B02"), list.map { it.productNo })
    }

    @Test
    fun coloursPickedInBatchArePrinted() {
        StandIn.put("sample/getList", """{"result":{"totalPage":"1","sampleList":[
            {"sampleId":"s1","productName":"雪纺","productNo":"A01"},{"sampleId":"s2","productName":"牛仔","productNo":"B02"}]}}""")
        StandIn.put("finance/host/getSampleById", """{"result":{"sampleId":"s2","productName":"牛仔","productNo":"B02",
            "colorPrintImageList":[{"colorNo":"1#"},{"colorNo":"2#"}]}}""")
        val activity = Robolectric.buildActivity(SampleRoomActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ivPrint).performClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        layout(menu)
        // Position 1 of the print menu is the colour-number batch print.
        val byColour = menu.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.btDialog)
        assertEquals("批量打印色号", byColour.text.toString())
        byColour.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BatchSelectSampleActivity::class.java.name, pick.intent.component!!.className)
        val samples = Robolectric.buildActivity(BatchSelectSampleActivity::class.java, pick.intent).setup().get()
        val rv = samples.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        layout(rv)
        // Tapping the second sample, s2, opens its colour screen for a result.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()

        val toColours = shadowOf(samples).nextStartedActivityForResult
        val colours = Robolectric.buildActivity(BatchSelectSampleSelectColorActivity::class.java, toColours.intent).setup().get()
        // The colour screen loads the tapped sample by its id.
        assertEquals("s2", StandIn.awaitRequests("finance/host/getSampleById").last().body.get("sampleId").asString)
        val grid = colours.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { grid.adapter!!.itemCount.takeIf { it == 2 } }
        colours.findViewById<View>(R.id.selectAllLayout).performClick()
        assertEquals("已选2个", colours.findViewById<TextView>(R.id.tvProductNum).text.toString())
        colours.findViewById<View>(R.id.tvSelectOk).performClick()
        // Results travel back one level at a time: first colours to the sample picker, then the
        // picker to the sample room.
        shadowOf(samples).receiveResult(toColours.intent, shadowOf(colours).resultCode, shadowOf(colours).resultIntent)
        samples.findViewById<View>(R.id.tvSelectOk).performClick()
        shadowOf(activity).receiveResult(pick.intent, shadowOf(samples).resultCode, shadowOf(samples).resultIntent)

        val print = shadowOf(activity).nextStartedActivity
        assertEquals(SampleBlueToothPrintCustomActivity::class.java.name, print.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val list = print.getSerializableExtra("list") as List<com.talvanix.supersend.bean.AddNewSampleBean>
        // Each printed entry pairs the sample's product number with one colour, e.g. B02 with 1#
        // and with 2#.
        assertEquals(listOf("B02 1#", "B02 2#"), list.map { it.productNo + " " + it.colorNo })
    }

    @Test
    fun comingBackAfterALoadMoreListsEachSampleOnce() {
        // totalPage "2" allows a load-more; the same two samples answer every page.
        StandIn.put("sample/getList", """{"result":{"totalPage":"2","sampleList":[
            {"sampleId":"s1","productName":"雪纺","productNo":"A01"},{"sampleId":"s2","productName":"牛仔","productNo":"B02"}]}}""")
        val controller = Robolectric.buildActivity(BatchSelectSampleActivity::class.java).setup()
        val rv = controller.get().findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        // Setting isLoadingMore triggers the page-2 load, whose two rows are appended, giving 4.
        controller.get().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isLoadingMore = true
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 4 } }

        // Pausing and resuming sends a third getList, which must ask for page 1 again.
        controller.pause().resume()
        assertEquals(1, StandIn.awaitRequests("sample/getList", 3).last().body.get("page").asInt)
        // Back to 2 rows, so the reload replaces the list instead of appending its answer to the 4
        // already shown.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
    }

    @Test
    fun aLoadMoreInTheColourGridKeepsTheFirstPage() {
        StandIn.put("finance/host/getSampleById", """{"result":{"sampleId":"s2","colorPrintImageList":[{"colorNo":"1#"},{"colorNo":"2#"}]}}""")
        val colours = Robolectric.buildActivity(BatchSelectSampleSelectColorActivity::class.java, Intent().putExtra("sampleId", "s2")).setup().get()
        val grid = colours.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { grid.adapter!!.itemCount.takeIf { it == 2 } }
        // Every later getSampleById request gets this one-colour answer.
        StandIn.put("finance/host/getSampleById", """{"result":{"sampleId":"s2","colorPrintImageList":[{"colorNo":"3#"}]}}""")
        colours.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isLoadingMore = true
        // Load-more asks for page 2, and its one colour is added to the two from page 1, giving 3.
        assertEquals(2, StandIn.awaitRequests("finance/host/getSampleById", 2).last().body.get("page").asInt)
        StandIn.idleUntil { grid.adapter!!.itemCount.takeIf { it == 3 } }
    }

    @Test
    fun aSearchPuttingAnotherColourInAPickedCellLeavesThatColourUnpicked() {
        StandIn.put("finance/host/getSampleById", """{"result":{"sampleId":"s2","colorPrintImageList":[{"colorId":"k1","colorNo":"1#"},{"colorId":"k2","colorNo":"2#"}]}}""")
        // The resultBean carries the sample id, as when the colour screen is opened from the
        // sample picker.
        val intent = Intent().putExtra("sampleId", "s2").putExtra("resultBean", com.talvanix.supersend.bean.AddNewSampleBean().apply { sampleId = "s2" })
        val colours = Robolectric.buildActivity(BatchSelectSampleSelectColorActivity::class.java, intent).setup().get()
        val grid = colours.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { grid.adapter!!.itemCount.takeIf { it == 2 } }
        layout(grid)
        // Ticks 1# (colorId k1), which sits in cell 0.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick() // 1#

        StandIn.put("finance/host/getSampleById", """{"result":{"sampleId":"s2","colorPrintImageList":[{"colorId":"k2","colorNo":"2#"}]}}""")
        colours.findViewById<EditText>(R.id.et_find_goods).setText("2#")
        // This view runs the search; the searched answer puts 2# (k2) alone in cell 0, the cell
        // where 1# was ticked.
        colours.findViewById<View>(R.id.tv_cancel_follow_search).performClick()
        StandIn.idleUntil { grid.adapter!!.itemCount.takeIf { it == 1 } }
        layout(grid)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick() // 2#
        // A count of 2 means 1# stayed picked through the search and the tap on cell 0 picked 2#;
        // it was not shown as already picked just because of its cell.
        assertEquals("已选2个", colours.findViewById<TextView>(R.id.tvProductNum).text.toString())
    }
}
