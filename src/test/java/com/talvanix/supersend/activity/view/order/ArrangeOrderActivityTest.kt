/*
 * Robolectric tests that reach ArrangeOrderActivity the way the app does.
 * ProcessSurveyOrderDetailActivity loads contract k2 from the answered info and validation paths.
 * Its arrange button then starts the arrange screen for result, and the captured intent builds
 * that screen. The first test checks that notifying with no purchaser picked only shows a toast.
 * After a purchaser is picked through the result, notifying sends both operators, and the noticed
 * label replaces the button. The second test turns on return mode, checks that picking is blocked,
 * and checks that the trimmed reason is sent and the screen finishes.
 */
package com.talvanix.supersend.activity.view.order

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.suke.widget.SwitchButton
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J15: arranging a sale contract notifies the purchaser picked, and returning it sends the reason. */
@RunWith(RobolectricTestRunner::class)
class ArrangeOrderActivityTest {

    @get:Rule
    val standIn = StandIn

    private fun openFromTheProgressDetail(): ArrangeOrderActivity {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // The product operator comes from copyProductOperatorName (Sun). copyProductOperatorId "9"
        // is later sent back as productCopyOperatorId.
        StandIn.put("contract/getContractInfoById", """{"result":{"contractId":"k2","contractNo":"XS-002","operatorStatus":"2",
            "copyProductOperatorId":"9","copyProductOperatorName":"Sun","copyProductOperatorStatus":"2"}}""")
        StandIn.put("contract/validateContractFinish", """{"result":{"validatePurchase":"0","validateOrder":"0","validateShipping":"0"}}""")
        val detail = Robolectric.buildActivity(ProcessSurveyOrderDetailActivity::class.java, Intent().putExtra("contractId", "k2")).setup().get()
        // The block waits until the title is bound from the answer before tapping the arrange
        // button.
        StandIn.idleUntil { detail.findViewById<TextView>(R.id.tvTitleContent).text.toString().takeIf { it.isNotEmpty() } }
        detail.findViewById<View>(R.id.tvArrangeOrder).performClick()
        // The detail screen starts arranging for result, so the launch is read from the for-result
        // queue. Its intent is reused with all its extras.
        val toArrange = shadowOf(detail).nextStartedActivityForResult
        assertEquals(ArrangeOrderActivity::class.java.name, toArrange.intent.component!!.className)
        return Robolectric.buildActivity(ArrangeOrderActivity::class.java, toArrange.intent).setup().get()
    }

    @Test
    fun notifiesThePurchaserPickedOnlyOnceOneIsPicked() {
        val activity = openFromTheProgressDetail()
        assertEquals("Sun", activity.findViewById<TextView>(R.id.tvProduct).text.toString())
        activity.findViewById<View>(R.id.tvNoticePurchase).performClick()
        assertEquals("采购人不能为空", ShadowToast.getTextOfLatestToast())
        // The empty-purchaser check stops the tap before any gear-order request is recorded.
        assertTrue(StandIn.requests("contract/contractGearOrder").isEmpty())

        activity.findViewById<View>(R.id.selectPurchase).performClick()
        val toPick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectSalerActivity::class.java.name, toPick.intent.component!!.className)
        assertTrue(toPick.intent.getBooleanExtra("rightPurchase", false))
        // receiveResult finds the request code from the captured intent and delivers result code
        // 101 with the picked name and id.
        shadowOf(activity).receiveResult(toPick.intent, 101, Intent().putExtra("salerName", "Wu").putExtra("salerId", "8"))
        assertEquals("Wu", activity.findViewById<TextView>(R.id.tvPurchase).text.toString())

        StandIn.put("contract/contractGearOrder", """{"result":"1"}""")
        activity.findViewById<View>(R.id.tvNoticePurchase).performClick()
        val sent = StandIn.awaitRequests("contract/contractGearOrder").first().body
        assertEquals("k2", sent.get("contractId").asString)
        // The picked id "8" and name "Wu" go out as operatorCopyId and operatorCopyName next to
        // the product operator's "9".
        assertEquals("8", sent.get("operatorCopyId").asString)
        assertEquals("Wu", sent.get("operatorCopyName").asString)
        assertEquals("9", sent.get("productCopyOperatorId").asString)
        // After the answer, the noticed label shows and the notify button is hidden.
        StandIn.idleUntil { activity.findViewById<View>(R.id.tvHadNoticedPurchase).visibility.takeIf { it == View.VISIBLE } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvNoticePurchase).visibility)
    }

    @Test
    fun returningTheContractSendsTheReasonAndCloses() {
        val activity = openFromTheProgressDetail()
        activity.findViewById<SwitchButton>(R.id.switch_button).isChecked = true
        // The looper clock moves one second ahead before the reason layout's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the switch animates into place
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.returnReasonLayout).visibility)
        activity.findViewById<View>(R.id.selectPurchase).performClick() // no picking while returning
        // While returning, tapping the purchaser row starts nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        // Leading and trailing spaces are typed on purpose. The request below must carry the
        // reason without them.
        activity.findViewById<EditText>(R.id.etReturnReason).setText(" price too low ")
        StandIn.put("contract/contractProductReturn", """{"result":"1"}""")
        // ToastView.lastTime is a static, so it is zeroed before the tap instead of keeping a
        // value set earlier in the run.
        ToastView.lastTime = 0
        activity.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("contract/contractProductReturn").first().body
        assertEquals("k2", sent.get("contractId").asString)
        assertEquals("price too low", sent.get("returnReason").asString)
        // The block waits until the screen is finishing after the answer.
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
    }
}
