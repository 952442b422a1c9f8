package com.talvanix.supersend.activity.view.test

import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J44: the OCR test screen (registered, started by no screen) opens and its picture asks the image picker for one image.
 * What it does with the picked image is not run here: it posts it to the OCR host fixed in ApiConfig.requestCheckOCR, an outside address.
 */
@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun thePictureOpensTheImagePicker() {
        StandIn.start()
        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.imageView).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImageGridActivity::class.java.name, pick.intent.component!!.className)
        assertEquals(0x1276, pick.requestCode)
        assertTrue((pick.intent.getSerializableExtra("IMAGES") as List<*>).isEmpty())
    }
}
