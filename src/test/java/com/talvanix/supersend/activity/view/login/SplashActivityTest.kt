/*
 * Drives SplashActivity under Robolectric from launch to the next screen, with the server's
 * version reply queued through StandIn before each launch that needs one. On the first run, a
 * consent dialog's confirm button stores KEY_SERVICE_PRIVATE and lets the version/get request go
 * out. NavigationActivity then opens, and its last guide page leads to LoginActivity. With consent
 * and IS_FIRST_OPEN already set in SPUtils, the splash goes straight to login. Declining finishes
 * it before any version request, and a newer server version keeps an update dialog up instead of
 * starting anything.
 */
package com.talvanix.supersend.activity.view.login

import android.os.Looper
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J01: consent, version check, guide pages, then the login screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Only the second entry of the reply changes between tests, and the outcome follows it: with
     * "1" the splash moves on, with "99" it stops at the update dialog, while the first entry
     * stays "99" in both.
     */
    private fun versions(serverVersion: String) =
        StandIn.put("version/get", """{"result":[{"versionNo":"99"},{"versionNo":"$serverVersion","content":"fixes|speed","renewalApproach":"1","flag":"0"}]}""")

    @Test
    fun consentThenVersionCheckThenGuidePagesThenLogin() {
        versions("1")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        consent.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertTrue(SPUtils.getBoolean(KeyInterface.KEY_SERVICE_PRIVATE, false))

        assertEquals(1, StandIn.awaitRequests("version/get").size)
        val guide = StandIn.idleUntil { shadowOf(splash).nextStartedActivity }
        assertEquals(NavigationActivity::class.java.name, guide.component!!.className)

        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, guide).setup().get()
        // Index 3 is the fourth guide page; the queued main-looper work is run before the enter
        // button is clicked.
        navigation.findViewById<ViewPager>(R.id.vp_navigation).currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        navigation.findViewById<TextView>(R.id.enter_navigation).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(navigation).nextStartedActivity.component!!.className)
    }

    @Test
    fun afterTheFirstOpenTheSplashGoesStraightToLogin() {
        versions("1")
        SPUtils.putBoolean(KeyInterface.KEY_SERVICE_PRIVATE, true)
        SPUtils.putBoolean(KeyInterface.IS_FIRST_OPEN, false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = StandIn.idleUntil { shadowOf(splash).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun decliningConsentClosesTheAppWithoutAsking() {
        // No version reply is queued, since declining must leave version/get unasked.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(SPUtils.getBoolean(KeyInterface.KEY_SERVICE_PRIVATE, false))
        assertTrue(StandIn.requests("version/get").isEmpty())
    }

    @Test
    fun aNewerServerVersionOffersTheUpdateInsteadOfMovingOn() {
        versions("99")
        SPUtils.putBoolean(KeyInterface.KEY_SERVICE_PRIVATE, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        StandIn.awaitRequests("version/get")
        val update = StandIn.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(update.isShowing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
