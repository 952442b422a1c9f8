/*
 * Drives the send-to-factory destination screen through Robolectric. open() saves a signed-in user
 * and starts WhereAboutsDetailActivity with an order's extras, and pickProduct() answers its
 * product picker; each test then taps on from there. In the main test, the factory screen is built
 * from the intent the destination screen started and fed two factories through StandIn.put. That
 * row is tapped, and its result is handed back with receiveResult, so the two activities never run
 * at once. The saved destination is checked by reading the JSON body StandIn recorded for
 * order/destination/save. The other tests cover refusals before saving and a product edit that was
 * backed out of.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.WhereAboutsDetailBean
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SelectProductBean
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
import java.time.Duration

/** J09: a destination "send to another factory", its factory picked from the server's list, saved for the order. */
@RunWith(RobolectricTestRunner::class)
class WhereAboutsDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Collects the text of every TextView under v, depth first. A ViewGroup contributes its
     * children's texts, and any other view that is not a TextView contributes nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun open(): WhereAboutsDetailActivity {
        // Starts StandIn ahead of the activity build at the end of open().
        StandIn.ensureStarted()
        // The user id 15 matches the salerIds extra below. The save test expects 15 as
        // followerIds.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        // as DistributeActivity's "other factory" button builds it
        val intent = Intent(RuntimeEnvironment.getApplication(), WhereAboutsDetailActivity::class.java)
            .putExtra("type", "4").putExtra("orderId", "o1")
            .putExtra("bean", SaveOrderRequest().apply { kind = "1"; orderId = "o1" })
            .putExtra("salerIds", "15").putExtra("sendType", "2")
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked at once.
        return Robolectric.buildActivity(WhereAboutsDetailActivity::class.java, intent).setup().get()
    }

    private fun pickProduct(a: WhereAboutsDetailActivity) {
        a.findViewById<View>(R.id.SelectProduct).performClick()
        // nextStartedActivityForResult removes the started intent from the shadow's queue, so each
        // call reads the next one started.
        val sel = shadowOf(a).nextStartedActivityForResult
        assertEquals(SelectProductActivity::class.java.name, sel.intent.component!!.className)
        val product = WhereAboutsDetailBean.Result().apply {
            // One product with equalNumber 300. The save body returns it as
            // selectProduct[0].equalNumber.
            selectProduct.add(SelectProductBean().apply { equalNumber = "300"; productInfo.productInfo = "Twill" })
        }
        // Passing sel.intent lets the shadow match the result to the request it was started with.
        // Result code 502 and the extra "product" carry the picked product back.
        shadowOf(a).receiveResult(sel.intent, 502, Intent().putExtra("product", product))
    }

    @Test
    fun factoryIsPickedFromTheServerListAndTheDestinationSaved() {
        val a = open()
        pickProduct(a)
        a.findViewById<View>(R.id.SelectFactoryLayout).performClick()
        val toFactory = shadowOf(a).nextStartedActivityForResult
        assertEquals(FactoryMineActivity::class.java.name, toFactory.intent.component!!.className)

        // The company list is answered empty, so the two rows waited for below are the two
        // factories from factory/getByType. Both answers are registered before the factory screen
        // is built by setup().
        StandIn.put("factory/company/getList", """{"result":{"factoryCompanyList":[]}}""")
        StandIn.put("factory/getByType", """{"result":[
            {"factoryId":31,"factoryName":"东方染厂","factoryAbbreviation":"东方"},
            {"factoryId":32,"factoryName":"华南印花厂","factoryAbbreviation":"华南"}]}""")
        val f = Robolectric.buildActivity(FactoryMineActivity::class.java, toFactory.intent).setup().get()
        val rv = f.findViewById<RecyclerView>(R.id.allFactoryRV)
        // The list fills only after the answer is handled, so the test idles until the adapter
        // holds exactly two rows.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        // A RecyclerView has no view holders until it is measured and laid out. A width of 1080
        // and height of up to 1920 is enough for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        assertTrue(texts(rv).containsAll(listOf("东方染厂", "华南印花厂")))
        // Position 1 is the second factory, with id 32. Its abbreviation is what the destination
        // screen shows, and its full name is what gets sent.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        assertTrue(f.isFinishing)
        val picked = shadowOf(f)
        // The factory screen's own result code and result intent are delivered to the destination
        // screen under its original request.
        shadowOf(a).receiveResult(toFactory.intent, picked.resultCode, picked.resultIntent)
        // The field shows factoryAbbreviation of the picked row, not factoryName.
        assertEquals("华南", a.findViewById<TextView>(R.id.etSelectFactory).text.toString())

        a.findViewById<EditText>(R.id.remark).setText("加急")
        StandIn.put("order/destination/save", """{}""")
        a.findViewById<View>(R.id.btNext).performClick()
        // last() takes the most recent save body. Its destinationType 4 equals the "type" extra
        // from open(), and orderId o1 comes from the same intent.
        val body = StandIn.awaitRequests("order/destination/save").last().body
        assertEquals("o1", body.get("orderId").asString)
        assertEquals("4", body.get("destinationType").asString)
        assertEquals("32", body.get("factoryId").asString)
        assertEquals("华南印花厂", body.get("factoryName").asString)
        assertEquals("15", body.get("followerIds").asString)
        assertEquals("加急", body.get("doc").asString)
        assertEquals("300", body.getAsJsonArray("selectProduct")[0].asJsonObject.get("equalNumber").asString)
        // The screen finishes only after the save answer is handled. Once it has, its result code
        // is 6678.
        StandIn.idleUntil { a.isFinishing.takeIf { it } }
        assertEquals(6678, shadowOf(a).resultCode)
    }

    @Test
    fun savingNeedsAProductAndAFactory() {
        val a = open()
        a.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast())
        pickProduct(a)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the save button ignores a second tap within 1 s
        a.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请选择加工厂", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIn.requests("order/destination/save").isEmpty())
    }

    @Test
    fun aProductOpenedForEditingAndLeftUnsavedStaysSelected() {
        val a = open()
        pickProduct(a)
        val rv = a.findViewById<RecyclerView>(R.id.rvSelectedProduct)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.click_layout).performClick()
        val edit = shadowOf(a).nextStartedActivityForResult
        assertEquals(WhereAboutAddNumberActivity::class.java.name, edit.intent.component!!.className)
        shadowOf(a).receiveResult(edit.intent, 0, null) // backed out without a result
        assertEquals(1, rv.adapter!!.itemCount)
    }
}
