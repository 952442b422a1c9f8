/*
 * Builds LabelMarkActivity from an intent carrying label 02 and checks that only that row is
 * painted in the f0f0f0 colour. It then checks that tapping row 5 finishes the screen with result
 * code 88 and label 05.
 */
package com.talvanix.supersend.activity.view.bluetooth

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J23: the label/mark picker (registered, started only by an intent) marks the label it is given and hands back the one tapped. */
@RunWith(RobolectricTestRunner::class)
class LabelMarkActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theGivenLabelIsMarkedAndTheTappedOneHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        val a = Robolectric.buildActivity(LabelMarkActivity::class.java,
            Intent(app, LabelMarkActivity::class.java).putExtra("label", "02")).setup().get()
        // Rows are compared by their ColorDrawable colour, so this check needs plain colour
        // backgrounds.
        val marked = app.resources.getColor(R.color.f0f0f0)
        assertEquals(marked, (a.findViewById<View>(R.id.labelLayout2).background as ColorDrawable).color)
        assertTrue((a.findViewById<View>(R.id.labelLayout1).background as ColorDrawable).color != marked)
        a.findViewById<View>(R.id.labelLayout5).performClick()
        assertTrue(a.isFinishing)
        // The tapped row's label goes back in the result, zero-padded to two digits like the one
        // that was given.
        assertEquals(88, shadowOf(a).resultCode)
        assertEquals("05", shadowOf(a).resultIntent.getStringExtra("label"))
    }
}
