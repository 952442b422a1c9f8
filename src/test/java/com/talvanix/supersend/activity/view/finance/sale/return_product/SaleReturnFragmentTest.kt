/*
 * Opens SaleActivity with host extras but no contract matched, and checks that the sale-return
 * page refuses to add products. Tapping add-product must show the prompt to search a contract
 * number and start no other activity.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.content.Intent
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.sale.SaleActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J31: the sale-return tab only lets products be added once a contract has been matched. */
@RunWith(RobolectricTestRunner::class)
class SaleReturnFragmentTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun productsNeedAMatchedContractFirst() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val intent = Intent(app, SaleActivity::class.java).putExtra("hostId", "k1").putExtra("hostName", "Acme Textiles")
            .putExtra("financeHostId", "f1")
        val activity = Robolectric.buildActivity(SaleActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SaleReturnFragment>().first().view!!
        // Clears ToastView's last-shown time so the prompt is not suppressed by an earlier toast,
        // which would leave ShadowToast reading something else.
        ToastView.lastTime = 0
        page.findViewById<View>(R.id.tvAddProduct).performClick()
        assertEquals("请先搜索合同号", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null only if the refused click started nothing, so the product
        // picker never opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
