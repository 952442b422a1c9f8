/*
 * Covers the add/edit sample form under Robolectric, with StandIn answering by path and recording
 * request bodies. The form's pages are fragments in a ViewPager, and helpers find a page's view by
 * fragment type, lay out lists so their rows exist, and gather a view tree's texts. Child pickers
 * (image grid, supplier and factory lists) are built from recorded intents, and their results are
 * passed back by hand, innermost first. The tests check the saved body, refusals with their
 * toasts, refresh timing after upload broadcasts, and a failed upload token.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddFactoryActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J21: the add/edit sample form sends what was entered (colours with a picked photo, picked suppliers/factories), refuses missing fields, refreshes pictures after an upload. */
@RunWith(RobolectricTestRunner::class)
class SampleNewAddHomeActivityTest {

    /**
     * Registered as a JUnit rule, so StandIn wraps each test.
     */
    @get:Rule
    val standIn = StandIn

    /**
     * Runs before each test and stores a signed-in user with both sample rights set.
     */
    @Before
    fun signIn() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSampleManage = true; rightSampleHide = true
        })
    }

    /**
     * Builds the form through create, start and resume, so every fragment view exists before a
     * test touches it.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(SampleNewAddHomeActivity::class.java, intent).setup().get()

    /**
     * The name field sits on the basic-info fragment; searching the fragment list by type finds it
     * whichever page is showing.
     */
    private fun nameField(activity: SampleNewAddHomeActivity) = activity.supportFragmentManager.fragments
        .first { it is SampleNewAdd_1BasicFragment }.view!!.findViewById<EditText>(R.id.etProductName)

    @Test
    fun savingAnEditedSampleSendsTheEnteredFields() {
        StandIn.put("sample/save", """{"result":true}""")
        // Gives the colour sort request an answer listing the one colour in the bean.
        StandIn.put("sample/sortImage", """{"result":[{"colorNo":"1#"}]}""")
        // Passing a bean pre-fills the form, and its sampleId and productNo come back unchanged in
        // the save body.
        val bean = AddNewSampleBean().apply {
            sampleId = "s1"; productNo = "A01"; productName = "雪纺"
            colorPrintImageList = arrayListOf(ColorPrintImageListBean().apply { colorNo = "1#" })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java).putExtra("intentBean", bean)
        val activity = start(intent)
        nameField(activity).setText("真丝雪纺")
        Thread.sleep(1100) // ToastView shows at most one toast a second
        activity.findViewById<android.view.View>(R.id.btNext).performClick()

        // single() also asserts exactly one save went out.
        val sent = StandIn.awaitRequests("sample/save").single().body
        assertEquals("s1", sent.get("sampleId").asString)
        assertEquals("真丝雪纺", sent.get("productName").asString)
        assertEquals("A01", sent.get("productNo").asString)
        // The company id comes from the signed-in user stored in signIn, not from the bean.
        assertEquals("c1", sent.get("companyId").asString)
        assertEquals("1#", sent.getAsJsonArray("colorPrintImageList")[0].asJsonObject.get("colorNo").asString)
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewSampleWithoutNameOrColourIsRefused() {
        // No bean is passed, so the form starts empty.
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java))
        val save = activity.findViewById<android.view.View>(R.id.btNext)
        save.performClick()
        // The name is checked first, so the colour message only appears once a name is entered.
        assertEquals("品名不能为空", ShadowToast.getTextOfLatestToast())

        nameField(activity).setText("雪纺")
        Thread.sleep(1100) // ToastView shows at most one toast a second
        save.performClick()
        assertEquals("请添加样品颜色", ShadowToast.getTextOfLatestToast())
        // Gives any asynchronous request time to be recorded before the test asserts that none was
        // sent.
        Thread.sleep(300)
        assertTrue(StandIn.requests("sample/save").isEmpty())
        // A refused form also skips the product-number check, not only the save.
        assertTrue(StandIn.requests("sample/getByProductNo").isEmpty())
    }

    /** The device's gallery as MediaStore lists it to the image picker: one photo, whose file is not on this disk. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)).apply {
                addRow(arrayOf("/storage/emulated/0/DCIM/swatch.jpg", "swatch.jpg"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * The reified type lets callers name the page's fragment class, e.g.
     * page<SampleNewAdd_5OtherFragment>(activity).
     */
    private inline fun <reified F : Fragment> page(activity: SampleNewAddHomeActivity): View =
        activity.supportFragmentManager.fragments.first { it is F }.view!!

    /**
     * A RecyclerView creates no row views until measured and laid out; here it gets exactly 1080
     * wide and up to 1920 high.
     */
    private fun layOut(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
    }

    /**
     * Walks the tree depth-first and collects every TextView's text, which includes EditText and
     * Button because they subclass TextView.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** Waits for a picker's list to show [count] rows and taps the row at [position]. */
    private fun tapRow(rv: RecyclerView, count: Int, position: Int) {
        // The list fills asynchronously, so the test waits for the expected count before laying it
        // out; otherwise the holder lookup below returns null.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == count } }
        layOut(rv)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
    }

    @Test
    fun aColourWithAPhotoFromTheImagePickerIsSavedWithTheNewSample() {
        // Registered under the MediaStore authority, so the picker's image query reaches Gallery
        // and lists its one photo.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Answers the product-number check with false.
        StandIn.put("sample/getByProductNo", """{"result":false}""")
        StandIn.put("sample/save", """{"result":true}""")
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java))
        nameField(activity).setText("雪纺")
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1 // the colour tab: a finished, plain-dyed cloth takes colour numbers
        val colour = page<SampleNewAdd_2ColorFragment>(activity)

        colour.findViewById<View>(R.id.ivAddPhoto).performClick()
        // The photo source choice is a support AlertDialog, so its list view can be clicked at a
        // position.
        val choice = ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog
        choice.listView.performItemClick(null, 1, 1) // 从相册选择
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImageGridActivity::class.java.name, pick.intent.component!!.className)
        val picker = Robolectric.buildActivity(ImageGridActivity::class.java, pick.intent).setup().get()
        // The picker's root is the first child of the content view; child 1 is the photo grid and
        // child 0 the button tapped next, an order that depends on the picker's layout.
        val pickerRoot = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val grid = pickerRoot.getChildAt(1) as GridView
        // The tap uses a freshly inflated row view for position 0, so the one gallery photo
        // becomes the selection before the confirm button is tapped.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        (pickerRoot.getChildAt(0) as Button).performClick()
        // the photo's file is not on disk here, so nothing goes to Qiniu's own hosts: the row keeps the key it is stored under
        // (the colour sort's answers are handled only after the save has gone, as when the user taps at once)
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        colour.findViewById<EditText>(R.id.etColorNo).setText("C-7")
        colour.findViewById<EditText>(R.id.etTaxPrice).setText("12.5")
        // Adding a colour row needs a colour number; the photo and price just entered go into that
        // row.
        colour.findViewById<View>(R.id.addColorPhoto).performClick()
        assertEquals(1, colour.findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter!!.itemCount)
        activity.findViewById<View>(R.id.btNext).performClick()

        val sent = StandIn.awaitRequests("sample/save").single().body
        assertEquals("雪纺", sent.get("productName").asString)
        val row = sent.getAsJsonArray("colorPrintImageList").single().asJsonObject
        assertEquals("C-7", row.get("colorNo").asString)
        assertEquals("12.5", row.get("unitPrice").asString)
        // Only the shape p<digits>.png is checked, not the exact digits.
        assertTrue(row.get("image").asString.matches(Regex("p\\d+\\.png")))
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSupplierAndAFactoryPickedFromTheirListsAreSavedWithTheSample() {
        StandIn.put("sample/sortImage", """{"result":[{"colorNo":"1#"}]}""")
        StandIn.put("sample/save", """{"result":true}""")
        // Two suppliers; the second, Jiaxin, is tapped later, so its contact, phone and labels
        // must show up in the saved body.
        StandIn.put("supplier/getList", """{"result":{"totalPage":"1","supplierList":[
            {"supplierId":"sp1","supplierName":"Hengli","showContacts":"Li","showPhone":"13800000001","supplierLabel":"纱线"},
            {"supplierId":"sp2","supplierName":"Jiaxin","showContacts":"Zhou","showPhone":"13800000002","supplierLabel":"坯布,成品"}]}}""")
        StandIn.put("factory/company/getList", """{"result":{"totalPage":"1","factoryCompanyList":[
            {"factoryId":"f1","factoryName":"Dyeworks East","contactsShow":"Wu","phoneShow":"13900000001"},
            {"factoryId":"f2","factoryName":"Printworks West","contactsShow":"Xu","phoneShow":"13900000002"}]}}""")
        // The bean provides the name and a colour, the two fields an empty form is refused for.
        val bean = AddNewSampleBean().apply {
            sampleId = "s1"; productNo = "A01"; productName = "雪纺"
            colorPrintImageList = arrayListOf(ColorPrintImageListBean().apply { colorNo = "1#" })
        }
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java).putExtra("intentBean", bean))
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 3 // 其他
        val other = page<SampleNewAdd_5OtherFragment>(activity)

        other.findViewById<View>(R.id.addSupplierLayout).performClick()
        val toSupplier = shadowOf(activity).nextStartedActivityForResult
        // Supplier entry has two levels: the add-supplier screen opens the supplier list, and
        // results flow back list to screen to form.
        val supplier = Robolectric.buildActivity(AddNewSampleSupplierActivity::class.java, toSupplier.intent).setup().get()
        supplier.findViewById<View>(R.id.selectSupplierLayout).performClick()
        val toSuppliers = shadowOf(supplier).nextStartedActivityForResult
        val suppliers = Robolectric.buildActivity(SelectAddHostAddSupplierActivity::class.java, toSuppliers.intent).setup().get()
        // Taps position 1 of the two rows, which is Jiaxin.
        tapRow(suppliers.findViewById(R.id.swipe_target), 2, 1)
        shadowOf(supplier).receiveResult(toSuppliers.intent, shadowOf(suppliers).resultCode, shadowOf(suppliers).resultIntent)
        assertEquals("Jiaxin", supplier.findViewById<TextView>(R.id.tvSupplier).text.toString())
        // The phone is filled from the picked supplier's showPhone.
        assertEquals("13800000002", supplier.findViewById<EditText>(R.id.etPhone).text.toString())
        supplier.findViewById<View>(R.id.btNext).performClick()
        shadowOf(activity).receiveResult(toSupplier.intent, shadowOf(supplier).resultCode, shadowOf(supplier).resultIntent)

        other.findViewById<View>(R.id.addFactoryLayout).performClick()
        val toFactory = shadowOf(activity).nextStartedActivityForResult
        val factory = Robolectric.buildActivity(AddNewSampleFactoryActivity::class.java, toFactory.intent).setup().get()
        factory.findViewById<View>(R.id.processFactoryLayout).performClick()
        val toFactories = shadowOf(factory).nextStartedActivityForResult
        val factories = Robolectric.buildActivity(SelectAddHostAddFactoryActivity::class.java, toFactories.intent).setup().get()
        // Taps position 0, which is Dyeworks East.
        tapRow(factories.findViewById(R.id.swipe_target), 2, 0)
        shadowOf(factory).receiveResult(toFactories.intent, shadowOf(factories).resultCode, shadowOf(factories).resultIntent)
        assertEquals("Dyeworks East", factory.findViewById<TextView>(R.id.tvCompany).text.toString())
        factory.findViewById<EditText>(R.id.etTaxPrice_factory).setText("3.2")
        // The price is entered and added as a row before confirming the factory.
        factory.findViewById<View>(R.id.addPriceLayout).performClick()
        factory.findViewById<View>(R.id.btNext).performClick()
        shadowOf(activity).receiveResult(toFactory.intent, shadowOf(factory).resultCode, shadowOf(factory).resultIntent)

        // Both lists are laid out so their rows exist before texts reads them.
        listOf(R.id.rvSupplier, R.id.rvCompany).forEach { layOut(other.findViewById(it)) }
        assertTrue(texts(other.findViewById(R.id.rvSupplier)).contains("供应商：Jiaxin"))
        val factoryRow = texts(other.findViewById(R.id.rvCompany))
        assertTrue(factoryRow.contains("加工厂1：Dyeworks East"))
        // Only the price and the 元/ after it are checked, since what follows the slash is not
        // pinned here.
        assertTrue(factoryRow.any { it.contains("3.2元/") })
        activity.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("sample/save").single().body
        // The supplier's showContacts goes out as contractor and its supplierLabel as
        // sampleSupplierLabel.
        val sentSupplier = sent.getAsJsonArray("supplierList").single().asJsonObject
        assertEquals("sp2", sentSupplier.get("supplierId").asString)
        assertEquals("Zhou", sentSupplier.get("contractor").asString)
        assertEquals("坯布,成品", sentSupplier.get("sampleSupplierLabel").asString)
        val sentFactory = sent.getAsJsonArray("factoryList").single().asJsonObject
        assertEquals("f1", sentFactory.get("factoryId").asString)
        // The factory's price goes out as a string inside the remarkList entry added by
        // addPriceLayout.
        assertEquals("3.2", sentFactory.getAsJsonArray("remarkList").single().asJsonObject.get("price").asString)
    }

    @Test
    fun aColourWithoutNumberAndASupplierOrFactoryNotPickedAreRefused() {
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java))
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val colour = page<SampleNewAdd_2ColorFragment>(activity)
        // With no colour number the add is refused and no row is created.
        colour.findViewById<View>(R.id.addColorPhoto).performClick()
        assertEquals("请输入色号", ShadowToast.getTextOfLatestToast())
        assertEquals(0, colour.findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter!!.itemCount)

        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        val other = page<SampleNewAdd_5OtherFragment>(activity)
        other.findViewById<View>(R.id.addSupplierLayout).performClick()
        val supplier = Robolectric.buildActivity(AddNewSampleSupplierActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        // Confirming with no supplier picked shows a toast and keeps the screen open.
        supplier.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请先选择供应商", ShadowToast.getTextOfLatestToast())
        assertTrue(!supplier.isFinishing)

        other.findViewById<View>(R.id.addFactoryLayout).performClick()
        val factory = Robolectric.buildActivity(AddNewSampleFactoryActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        factory.findViewById<View>(R.id.addPriceLayout).performClick()
        assertEquals("单价不能为空", ShadowToast.getTextOfLatestToast())
        // Reset again, since the previous toast set the time just now.
        ToastView.lastTime = 0L
        // Confirming with no factory picked shows a toast and keeps the screen open.
        factory.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请先选择加工厂", ShadowToast.getTextOfLatestToast())
        assertTrue(!factory.isFinishing)
    }

    @Test
    fun anUploadedPhotoRefreshesTheProcessPicturesFifteenSecondsLaterAtMostOncePerFifteenSeconds() {
        // Two comma-separated process images give the pictures list rows to refresh.
        val bean = AddNewSampleBean().apply { sampleId = "s1"; productName = "雪纺"; technologyImage = "g1.png,g2.png" }
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java).putExtra("intentBean", bean))
        val pictures = page<SampleNewAdd_5OtherFragment>(activity).findViewById<RecyclerView>(R.id.rvImgGongYi)
        var refreshed = 0
        // Each notifyDataSetChanged reaches onChanged, so refreshed counts the list's full
        // refreshes.
        pictures.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { refreshed++ }
        })
        // A success broadcast on this action schedules a refresh of the process pictures.
        val uploaded = Intent("ImageUploadService").putExtra("status", "success")
        activity.sendBroadcast(uploaded)
        // Advancing the main looper's clock 14 s leaves the refresh still pending; one more second
        // runs it at 15 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        assertEquals(0, refreshed)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, refreshed)

        activity.sendBroadcast(uploaded) // within 15 s (of the real clock) of the last one: dropped
        // An error status schedules no refresh, so after 16 more seconds the count stays at 1.
        activity.sendBroadcast(Intent("ImageUploadService").putExtra("status", "error"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(1, refreshed)
    }

    @Test
    fun aPhotoWhoseUploadTokenCannotBeHadIsNotKeptOnTheColour() {
        // Makes the upload-token request fail with a 500, so the photo cannot be uploaded.
        StandIn.putError("qiniuImage", "500", "down")
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SampleNewAddHomeActivity::class.java))
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val fragment = activity.supportFragmentManager.fragments.first { it is SampleNewAdd_2ColorFragment } as SampleNewAdd_2ColorFragment
        // A real 40x30 PNG is written so the file exists and the form goes on to ask for a token.
        val photo = java.io.File.createTempFile("swatch", ".png").apply {
            deleteOnExit()
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", this)
        }
        // Calls the fragment's picker callback directly, as if the image picker had returned this
        // file under its result-items extra.
        fragment.selectImgCallBack(52, ImagePicker.RESULT_CODE_ITEMS, Intent().putExtra("extra_result_items", arrayListOf(ImageItem().apply { path = photo.path })))
        StandIn.awaitRequests("qiniuImage")
        // The failure toast comes after the token error is handled, so the test polls for it.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "图片上传失败" } }

        fragment.view!!.findViewById<EditText>(R.id.etColorNo).setText("C-7")
        fragment.view!!.findViewById<View>(R.id.addColorPhoto).performClick()
        // The colour row is still added, but its image is left blank.
        assertEquals("", fragment.colorStrPhotoList.single().image)
    }
}
