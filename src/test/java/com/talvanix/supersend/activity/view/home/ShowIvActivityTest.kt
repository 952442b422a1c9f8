/*
 * Checks ShowIvActivity in its url mode. open points KeyInterface.qiniuyun at StandIn's /files/
 * prefix and starts the viewer with a picture key, which the viewer fetches under that prefix. A
 * served 40x30 PNG must be shown scaled to the display width with its aspect ratio kept. A key
 * with no file behind it must give the load-failed toast and leave no drawable. The @After method
 * clears the global prefix so later tests do not inherit it.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.global.KeyInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J44: the image viewer loads the picture key a list cell hands it from the image host and shows it screen-wide. */
@RunWith(RobolectricTestRunner::class)
class ShowIvActivityTest {

    @get:Rule
    val standIn = StandIn

    @After
    fun forgetImageHost() {
        KeyInterface.qiniuyun = ""
    }

    private fun open(key: String): ShowIvActivity {
        // the image-host prefix the server gives HomePresenter as "trackimageurl"
        KeyInterface.qiniuyun = StandIn.baseUrl.removeSuffix("/superman") + "/files/"
        // The flag and url extras are the ones the viewer reads to load a key.
        val intent = Intent(RuntimeEnvironment.getApplication(), ShowIvActivity::class.java)
                .putExtra("flag", "url").putExtra("url", key)
        return Robolectric.buildActivity(ShowIvActivity::class.java, intent).setup().get()
    }

    @Test
    fun aStoredPictureIsFetchedByItsKeyAndShownAtScreenWidth() {
        StandIn.putFile("p1.png", png(40, 30))
        val screen = open("p1.png")
        val image = screen.findViewById<ImageView>(R.id.div_main)
        // The bitmap is polled, because the download and decode finish after setup returns.
        val bitmap = StandIn.idleUntil { (image.drawable as? BitmapDrawable)?.bitmap }

        // single() also proves that the picture was fetched exactly once.
        assertEquals("/files/p1.png", StandIn.requests("/files/p1.png").single().path)
        val width = screen.windowManager.defaultDisplay.width
        assertEquals(width, bitmap.width)
        // Height is scaled by the same factor as width. For example, on a 1080-wide display the
        // expected height is 1080 * 30 / 40 = 810.
        assertEquals(width * 30 / 40, bitmap.height)
    }

    @Test
    fun aPictureTheHostDoesNotHaveGivesTheLoadFailedToast() {
        val screen = open("gone.png")
        assertEquals("图片加载失败", StandIn.idleUntil { ShadowToast.getTextOfLatestToast() })
        // When the fetch fails, no drawable is set.
        assertEquals(null, screen.findViewById<ImageView>(R.id.div_main).drawable)
    }

    /**
     * Encodes a blank RGB image of the given size with the JVM's ImageIO, so the served bytes are
     * a real PNG whose size the viewer can read.
     */
    private fun png(w: Int, h: Int): ByteArray {
        val image = java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return out.toByteArray()
    }
}
