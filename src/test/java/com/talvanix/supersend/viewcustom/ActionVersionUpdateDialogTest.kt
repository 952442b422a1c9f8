/*
 * Drives the version check that the splash screen runs: StandIn's version/get reply lists version
 * 99 beside version 1, and KEY_SERVICE_PRIVATE is stored as true before the splash activity is
 * built. The first test expects the update dialog to show the content field split at | into lines.
 * After a confirm prompt, it expects a market intent for the app's package, aimed at the store
 * app, with the splash left open. The second test takes the in-app path: the apk is served by
 * StandIn and reached through the JVM proxy properties, and its bytes must land at the splash's
 * apkPath.
 */
package com.talvanix.supersend.viewcustom

import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.login.SplashActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J44: the version-update dialog shows the server's release notes and its button leads to the store prompt. */
@RunWith(RobolectricTestRunner::class)
class ActionVersionUpdateDialogTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun releaseNotesShowLineByLineAndUpdateAsksBeforeOpeningTheStore() {
        // In these tests, renewalApproach 1 leads to the store prompt and 3 to the in-app
        // download.
        StandIn.put("version/get", """{"result":[{"versionNo":"1"},{"versionNo":"99","renewalApproach":"1","flag":"1","content":"Fix A|Fix B"}]}""")
        SPUtils.putBoolean(KeyInterface.KEY_SERVICE_PRIVATE, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog appears only after the reply is handled, so the test idles until the latest
        // dialog is showing.
        val update = StandIn.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Fix A|Fix B is expected as two lines, Fix A and Fix B.
        assertEquals("Fix A\nFix B", update.findViewById<TextView>(R.id.tv_new_version).text.toString())

        update.findViewById<Button>(R.id.bt_update).performClick()
        val prompt = ShadowDialog.getLatestDialog()
        // The update button opens a second dialog instead of going to the store at once.
        assertNotSame(update, prompt)
        assertEquals("即将跳转应用宝更新", prompt.findViewById<TextView>(R.id.tvExplain).text.toString())
        prompt.findViewById<TextView>(R.id.tvConfirm).performClick()

        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.talvanix.supersend", store.dataString)
        assertEquals("com.tencent.android.qqdownloader", store.`package`)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun anInAppUpdateDownloadsTheApkThroughTheProxySettingAndRefusesItUnsigned() {
        // Seven arbitrary bytes served as the apk file; the test checks only that they reach the
        // disk unchanged.
        val apk = byteArrayOf(0x50, 0x4b, 3, 4, 1, 2, 3)
        StandIn.putFile("supersend.apk", apk)
        StandIn.put("version/get", """{"result":[{"versionNo":"1"},{"versionNo":"99","renewalApproach":"3","flag":"0","content":"Fix A"}]}""")
        SPUtils.putBoolean(KeyInterface.KEY_SERVICE_PRIVATE, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the update's fixed address reaches the stand-in through the JVM's proxy setting, which OkHttp follows
        System.setProperty("http.proxyHost", "127.0.0.1")
        // ensureStarted returns the running StandIn, whose port becomes the proxy port; finally
        // clears both properties so later tests in the same JVM do not go through this proxy.
        System.setProperty("http.proxyPort", StandIn.ensureStarted().port().toString())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val update = StandIn.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            update.findViewById<Button>(R.id.bt_update).performClick()

            // single() requires exactly one request for the file, made with GET.
            assertEquals("GET", StandIn.awaitRequests("supersend.apk").single().method)
            // The 下载失败 toast is awaited as the end of the in-app path; the file check below then
            // confirms the bytes were fully written first.
            StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "下载失败" } }
            assertArrayEquals(apk, File(splash.apkPath).readBytes())
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
    }
}
