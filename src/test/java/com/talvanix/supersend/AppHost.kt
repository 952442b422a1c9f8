package com.talvanix.supersend

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command's host (Robolectric in place of a device): starts the server stand-in, points the
 * app at it, launches the manifest's launcher activity (or -Dactivity=<class> with -Dextras=k=v,k2=v2,
 * as `am start` would), runs the main looper, starts the activities the app starts, and saves the
 * screen as target/screen.png and its visible texts as target/screen.txt. -Ddata=<file.json> puts
 * data into the stand-in first (see stubs/server). The JVM's proxy setting points at the stand-in too, so the fixed
 * update address in SplashActivity reaches it (local addresses go direct). Run: see README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() {
        val port = StandIn.ensureStarted().port().toString()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port)
        System.getProperty("data")?.takeIf { it.isNotBlank() }?.let { StandIn.ensureStarted().load(File(it)) }
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        var intent = Intent(Intent.ACTION_MAIN).setClassName(app, name)
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var activity: Activity = start(intent)
        val hops = Integer.getInteger("hops", 5)
        for (i in 0 until hops) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            intent = next
            activity = start(intent)
        }
        save(activity)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // a cold JVM lays a screen out slower than the stand-in answers: its answers wait until it is laid out
        StandIn.ensureStarted().hold(true)
        val activity = try {
            Robolectric.buildActivity(cls, intent).setup().get()
        } finally {
            StandIn.ensureStarted().hold(false)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.getInteger("seconds", 3).toLong()))
        Thread.sleep(500) // answers arrive on OkHttp's threads, then post to the main looper
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun save(activity: Activity) {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = activity.window.decorView
        val out = File(System.getProperty("host.out", "target"))
        out.mkdirs()
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(root, canvas)
        dialog?.window?.decorView?.let { canvas.drawColor(0x88000000.toInt()); draw(it, canvas) }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = StringBuilder("activity: ${activity.javaClass.name}\n")
        collect(root, texts)
        dialog?.window?.decorView?.let { texts.append("dialog:\n"); collect(it, texts) }
        File(out, "screen.txt").writeText(texts.toString())
        println(texts)
    }

    private fun draw(view: View, canvas: Canvas) {
        view.measure(View.MeasureSpec.makeMeasureSpec(canvas.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(canvas.height, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
    }

    private fun collect(view: View, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
