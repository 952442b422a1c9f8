package com.talvanix.supersend.activity.view.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.login.LoginActivity
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J43: the me tab shows the signed-in user; settings log out back to the login screen. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theMeTabShowsTheUserAndOpensTheSettings() {
        val home = SignedInHome.home(1)
        home.findViewById<View>(R.id.clickMe).performClick()
        val mine = home.supportFragmentManager.findFragmentByTag("TAB_MINE")!!.view!!
        assertEquals("王小明", mine.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("13800138000", mine.findViewById<TextView>(R.id.user_phone).text.toString())

        mine.findViewById<View>(R.id.settingLayout).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)

        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        assertEquals("王小明", settings.findViewById<TextView>(R.id.tv_name_setting).text.toString())
    }

    @Test
    fun loggingOutDropsTheTokenAndReturnsToLogin() {
        SignedInHome.signIn(1)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.submit).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bt_exit).performClick()

        assertEquals("t", StandIn.awaitRequests("user/delete/baseToken").last().body.get("baseToken").asString)
        val next: Intent = StandIn.idleUntil { shadowOf(settings).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(UserDbService.getInstance(settings).loadAllUser().isEmpty())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun aNewNameIsSentShownAndStored() {
        SignedInHome.signIn(1)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.modify_name_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_user_name)!!.setText("李小红")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = StandIn.awaitRequests("user/updateName").last().body
        assertEquals("李小红", sent.get("userName").asString)
        assertEquals("1", sent.get("userId").asString)
        StandIn.idleUntil { settings.findViewById<TextView>(R.id.tv_name_setting).text.toString().takeIf { it == "李小红" } }
        assertEquals("李小红", UserDbService.getInstance(settings).user.name)
    }
}
