/*
 * Follows one product from a stock order's add-product button through the sample list and the
 * colour grid, and back into the order. Each screen is built from the intent the previous one
 * started, and results are passed back by hand with the resultCode and resultIntent the finished
 * screen set. StandIn answers sample/getList and finance/host/getSampleById before the screen that
 * asks is built. The list helpers lay each RecyclerView out so that its view holders exist before
 * rows are read or clicked.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.contract.NewBuildProductStockActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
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

/** J13: from the stock order's "添加产品", a sample then a colour with its quantity is picked and comes back as an order product. */
@RunWith(RobolectricTestRunner::class)
class AddProductPage1ActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Collects the text of every TextView under a view, walking ViewGroups depth first; other
     * views contribute nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Lays a list out 1080 wide and at most 1920 high, so the visible rows get view holders that
     * findViewHolderForAdapterPosition can return.
     */
    private fun layOut(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
    }

    @Test
    fun sampleThenColourAndQuantityFeedTheOrder() {
        // ensureStarted is called before the first put, while the other tests here rely on the
        // rule alone.
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("company/getCompanyCustomizeList", """{"result":[]}""")
        val order = Robolectric.buildActivity(NewBuildProductStockActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewBuildProductStockActivity::class.java).putExtra("orderContractType", "4")).setup().get()
        order.findViewById<View>(R.id.tvAddProduct).performClick()
        val toSamples = shadowOf(order).nextStartedActivityForResult

        StandIn.put("sample/getList", """{"result":{"totalPage":"1","sampleList":[
            {"sampleId":"s1","productName":"Twill","productNo":"T-01","materialType":"3"},
            {"sampleId":"s2","productName":"Satin","productNo":"S-02","materialType":"3","width":"148"}]}}""")
        val samples = Robolectric.buildActivity(AddProductPage1Activity::class.java, toSamples.intent).setup().get()
        val rv = samples.findViewById<RecyclerView>(R.id.swipe_target)
        // Waits until both answered samples are in the adapter; idleUntil keeps idling until the
        // block returns non-null.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        layOut(rv)
        // Each sample is shown as name(number), e.g. Satin with S-02 becomes Satin(S-02).
        assertTrue(texts(rv).containsAll(listOf("Twill(T-01)", "Satin(S-02)")))
        // Position 1 is Satin, so the colour screen must be opened for sample id s2.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val toColours = shadowOf(samples).nextStartedActivityForResult
        assertEquals("s2", toColours.intent.getStringExtra("sampleId"))

        // Two colours of Satin are answered, both measured in 米.
        StandIn.put("finance/host/getSampleById", """{"result":{"productName":"Satin","productNo":"S-02","materialType":"3",
            "colorPrintImageList":[{"colorNo":"C-11","unit":"米"},{"colorNo":"C-12","unit":"米"}]}}""")
        val colours = Robolectric.buildActivity(SelectProductColorStrActivity::class.java, toColours.intent).setup().get()
        val grid = colours.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { grid.adapter!!.itemCount.takeIf { it == 2 } }
        layOut(grid)
        // Each colour is shown as its number after a 色号 label.
        assertTrue(texts(grid).containsAll(listOf("色号：C-11", "色号：C-12")))
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        // Confirming with no quantity is refused with the quantity-empty toast, and the dialog
        // stays usable for the retry below.
        dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.etNumber).setText("300")
        dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the item flies into the cart
        // Confirming the selection finishes the colour screen, so its result is ready to be passed
        // back.
        colours.findViewById<View>(R.id.tvSelectOk).performClick()
        assertTrue(colours.isFinishing)

        // Forwards the colour screen's result to the sample screen, which must then finish too,
        // passing its own result on to the order.
        shadowOf(samples).receiveResult(toColours.intent, shadowOf(colours).resultCode, shadowOf(colours).resultIntent)
        assertTrue(samples.isFinishing)
        shadowOf(order).receiveResult(toSamples.intent, shadowOf(samples).resultCode, shadowOf(samples).resultIntent)
        val products = order.findViewById<RecyclerView>(R.id.rvSaleContract)
        assertEquals(1, products.adapter!!.itemCount)
        // After one product is added the order's button reads 添加颜色 instead of the add-product
        // label.
        assertEquals("添加颜色", order.findViewById<TextView>(R.id.tvAddProduct).text.toString())
        // The single product passed back joins the sample's number, the clicked colour (C-12,
        // position 1) and the typed 300 as kgMeter.
        val list = shadowOf(samples).resultIntent.getSerializableExtra("list") as List<*>
        val picked = list.single() as ProductItemListBean
        assertEquals("S-02", picked.productNo)
        assertEquals("C-12", picked.colorNo)
        assertEquals("300", picked.kgMeter)
    }
}
