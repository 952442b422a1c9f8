/*
 * Starts the new-order sound service under Robolectric with the media player's clip length faked
 * to 2000 ms, then moves the main looper's clock forward. After 1000 ms the service must still be
 * running; after 2500 ms in total it must have stopped itself. The After hook clears the faked
 * clip length so later tests get ShadowMediaPlayer's defaults again.
 */
package com.talvanix.supersend.service

import android.content.Intent
import android.os.Looper
import com.talvanix.supersend.StandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** J44: the new-order sound service plays its bundled clip when started and stops itself when the clip ends. */
@RunWith(RobolectricTestRunner::class)
class AudioServiceTest {

    @get:Rule
    val standIn = StandIn

    @After
    fun forgetClipLength() = ShadowMediaPlayer.resetStaticState()

    @Test
    fun theClipPlaysOnStartAndTheServiceStopsWhenItEnds() {
        // the bundled clip is taken as 2 s long
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(2000, 0) }
        val controller = Robolectric.buildService(AudioService::class.java,
                Intent(RuntimeEnvironment.getApplication(), AudioService::class.java)).create().startCommand(0, 1)
        val service = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(shadowOf(service).isStoppedBySelf)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
