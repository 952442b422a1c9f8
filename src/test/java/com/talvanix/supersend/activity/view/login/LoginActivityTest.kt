/*
 * Walks the login screen under Robolectric. It requests an SMS code, logs in with the code StandIn
 * last issued for the phone, and checks that bad input is refused. It also follows the links to
 * RegisterActivity and to BackDoorActivity. The @Before deletes every stored user, so each test
 * starts signed out. The checks combine request bodies, the latest toast, the next started
 * activity and what UserDbService holds afterwards.
 */
package com.talvanix.supersend.activity.view.login

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.BackDoorActivity
import com.talvanix.supersend.activity.view.home.HomeActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** J02: phone + SMS code from the stand-in, the user stored, the home screen opened. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val standIn = StandIn

    private val phone = "13800138000"

    @Before
    fun nobodySignedIn() = UserDbService.getInstance(RuntimeEnvironment.getApplication()).deleteAllUser()

    /**
     * Types the phone, taps send_msg and waits for user/getValidation. This leaves a code issued,
     * so StandIn.lastCode(phone) can be read by the caller.
     */
    private fun login(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.edt_account).text = phone
        login.findViewById<TextView>(R.id.send_msg).performClick()
        StandIn.awaitRequests("user/getValidation")
        return login
    }

    @Test
    fun theCodeTheServerSentLogsInStoresTheUserAndOpensHome() {
        val login = login()
        // The user answer for this phone is put before the login click. Its baseToken is the value
        // later found in UserDbService.
        StandIn.putUser(phone, """{"result":{"id":7,"name":"王小明","phone":"$phone","baseToken":"tok7","companyId":"c1","companyVersion":1}}""")
        login.findViewById<TextView>(R.id.edt_password).text = StandIn.lastCode(phone)
        login.findViewById<TextView>(R.id.btLogin).performClick()

        // HomeActivity starts only once the check has answered, so idleUntil waits for a started
        // activity.
        val next = StandIn.idleUntil { shadowOf(login).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val sent = StandIn.requests("user/check").last().body
        assertEquals(phone, sent.get("phone").asString)
        // The stored token is read back from the database, not from the screen.
        assertEquals("tok7", UserDbService.getInstance(login).user.baseToken)
        assertTrue(login.isFinishing)
    }

    @Test
    fun anInvalidPhoneIsRefusedWithoutARequest() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.edt_account).text = "12345"
        // lastTime is set to 0 before each click whose toast is checked, so the toast text read
        // afterwards belongs to that click.
        ToastView.lastTime = 0
        login.findViewById<TextView>(R.id.send_msg).performClick()
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast())

        login.findViewById<TextView>(R.id.edt_password).text = "123456"
        ToastView.lastTime = 0
        login.findViewById<TextView>(R.id.btLogin).performClick()
        // With a code filled in, the login click fails on the phone format with a message
        // different from the send-code click's.
        assertEquals("号码格式不正确", ShadowToast.getTextOfLatestToast())
        // The sleep and the looper idle give time to any request a click might have queued, before
        // the checks that none were sent.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StandIn.requests("user/getValidation").isEmpty())
        assertTrue(StandIn.requests("user/check").isEmpty())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val login = login()
        // Whatever code StandIn issued, the one typed is different from it.
        login.findViewById<TextView>(R.id.edt_password).text = if (StandIn.lastCode(phone) == "111111") "222222" else "111111"
        ToastView.lastTime = 0
        login.findViewById<TextView>(R.id.btLogin).performClick()
        StandIn.awaitRequests("user/check")
        // The toast comes only after the answer to user/check, so it is read through idleUntil.
        assertEquals("验证码错误", StandIn.idleUntil { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(login).nextStartedActivity)
        // A refused login stores no user at all.
        assertTrue(UserDbService.getInstance(login).loadAllUser().isEmpty())
    }

    @Test
    fun theRegisterLinkOpensTheApplicationFormWhichSendsWhatWasEntered() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.tvRegister).performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)

        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        register.findViewById<TextView>(R.id.etRegisterCompany).text = "华纺"
        register.findViewById<TextView>(R.id.etRegisterName).text = "王小明"
        register.findViewById<TextView>(R.id.etRegisterPhone).text = phone
        register.findViewById<TextView>(R.id.etRegisterCode).text = "123456"
        register.findViewById<TextView>(R.id.btRegister).performClick()
        val sent = StandIn.awaitRequests("apply/save").last().body
        // Each field of the form reaches one body key: companyName, name, phone and code.
        assertEquals(listOf("华纺", "王小明", phone, "123456"), listOf("companyName", "name", "phone", "code").map { sent.get(it).asString })
        // The form finishes itself after the save request; idleUntil waits for isFinishing to
        // become true.
        StandIn.idleUntil { register.takeIf { it.isFinishing } }
    }

    @Test
    fun theHiddenServerSwitchStoresTheEnteredAddress() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A long press on send_msg opens BackDoorActivity; a plain tap sends the code instead.
        login.findViewById<TextView>(R.id.send_msg).performLongClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(BackDoorActivity::class.java.name, intent.component!!.className)

        val backDoor = Robolectric.buildActivity(BackDoorActivity::class.java, intent).setup().get()
        // The current address shown includes ApiConfig.BASE_URL.
        assertTrue(backDoor.findViewById<TextView>(R.id.tvCurrentAddress).text.contains(ApiConfig.BASE_URL))
        backDoor.findViewById<TextView>(R.id.btAdd).performClick()
        val input = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etMessage)
        input.setText("localhost:8083")
        // Pressing done in the dialog's field stores the entered host under KEY_BASE_URL with an
        // http scheme prefixed.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("http://localhost:8083", SPUtils.getString(KeyInterface.KEY_BASE_URL))
    }
}
