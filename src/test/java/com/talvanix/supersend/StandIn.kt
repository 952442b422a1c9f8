package com.talvanix.supersend

import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import okhttp3.OkHttpClient
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/**
 * Test side of the server stand-in (stubs/server): one server per JVM/sandbox on a free port, the app pointed at it
 * through the base-URL setting. As a rule (`@get:Rule val standIn = StandIn`) it starts it and clears puts and
 * records, the stored user and the toast gate before each test. Call ensureStarted() before anything touches ApiConfig, because ApiConfig reads the
 * setting only once.
 */
object StandIn : TestRule {

    private var server: StandInServer? = null

    /** What the app's setting holds: the address the scan dialog would store. */
    val baseUrl: String
        get() = "http://127.0.0.1:${ensureStarted().port()}/superman"

    @Synchronized
    fun ensureStarted(): StandInServer {
        val s = server ?: StandInServer(0).also { server = it }
        // the application (and its preferences) is fresh in every test, so the setting is written each time
        SPUtils.putString(KeyInterface.KEY_BASE_URL, "http://127.0.0.1:${s.port()}/superman")
        check(ApiConfig.BASE_URL == "http://127.0.0.1:${s.port()}") {
            "ApiConfig was read before StandIn.ensureStarted(): BASE_URL is ${ApiConfig.BASE_URL}"
        }
        return s
    }

    fun start(): StandInServer = ensureStarted()

    fun put(path: String, dataJson: String) = ensureStarted().put(path, dataJson)

    fun putError(path: String, errorCode: String, message: String) = ensureStarted().putError(path, errorCode, message)

    fun putUser(phone: String, userJson: String) = ensureStarted().putUser(phone, userJson)

    fun putFile(key: String, bytes: ByteArray) = ensureStarted().putFile(key, bytes)

    fun lastCode(phone: String): String? = ensureStarted().lastCode(phone)

    fun requests(path: String): List<StandInServer.Recorded> = ensureStarted().requests(path)

    /**
     * Waits (the app sends on OkHttp's threads) until [count] requests for [path] have arrived, and returns them.
     * The main looper runs meanwhile, as a request may follow the answer to another.
     */
    fun awaitRequests(path: String, count: Int = 1, timeoutMs: Long = 5000): List<StandInServer.Recorded> {
        val end = System.currentTimeMillis() + timeoutMs
        while (requests(path).size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return requests(path)
    }

    fun reset() = ensureStarted().reset()

    /** Runs the main looper (its clock included) until [get] gives a value: answers come on OkHttp's threads. */
    fun <T> idleUntil(timeoutMs: Long = 5000, get: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing came within $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            reset()
            // tests wait for what they check, so answers come at once (the start command keeps the pause)
            ensureStarted().setPause(0)
            // the app keeps the signed-in user and the toast gate in singletons that outlive one test
            UserDbService.getInstance(RuntimeEnvironment.getApplication()).deleteAllUser()
            ToastView.lastTime = 0
            try {
                base.evaluate()
            } finally {
                awaitCallsDone()
            }
        }
    }

    /** Waits for the app's HTTP calls still under way, so that their answers are dropped with this test's looper. */
    private fun awaitCallsDone() {
        val client = OkHttpUtil::class.java.getDeclaredField("client").apply { isAccessible = true }
            .get(OkHttpUtil.getInstance()) as OkHttpClient? ?: return
        val end = System.currentTimeMillis() + 3000
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
