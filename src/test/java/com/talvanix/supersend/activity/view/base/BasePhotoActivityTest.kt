/*
 * Walks FeedBackActivity, a screen built on BasePhotoActivity, from its one-item photo grid
 * through the bottom sheet's gallery row to a picked image. It then submits the form and checks
 * the feedback request, the token request and the start of the upload service. Answers are
 * registered on StandIn with put before the screen asks for them, and awaitRequests and idleUntil
 * wait for recorded requests or a condition. The saved user and the granted permissions must exist
 * before setup, and the picked URI needs its stream registered before receiveResult delivers it.
 */
package com.talvanix.supersend.activity.view.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.FeedBackActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.service.UpLoadImgService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

/** J44: a screen on BasePhotoActivity picks a gallery photo through the bottom sheet, shows it, and hands it to the upload. */
@RunWith(RobolectricTestRunner::class)
class BasePhotoActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Measures the list at an exact 1080-pixel width and at most 1920 pixels high, then lays it
     * out; without a layout pass no view holders are bound and findViewHolderForAdapterPosition
     * returns null.
     */
    private fun layout(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
    }

    @Test
    fun aPickedGalleryPhotoIsShownSentAsKeyAndHandedToTheQiniuUploadWithTheServerToken() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The baseToken t saved here reappears in the qiniuImage request checked near the end.
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; name = "Ann"; companyId = "c1" })
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        StandIn.put("feedback/save", "{}")
        StandIn.put("qiniuImage", """{"result":"up-token-1"}""")

        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.rvBasePhoto)
        layout(grid)
        // With no photo picked yet, the grid holds a single tile, and tapping its image opens the
        // bottom sheet read next.
        assertEquals(1, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivImg).performClick()

        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<RecyclerView>(R.id.rvDialog)
        layout(rows)
        // Row 1 of the sheet is the gallery entry, and the text check fails if the rows are
        // reordered.
        val gallery = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.btDialog)
        assertEquals("从相册选择", gallery.text.toString())
        gallery.performClick()

        // The gallery row starts an ACTION_PICK request for a result; its intent goes back to
        // receiveResult so the answer matches that request.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png()))
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))

        // After one pick the counter reads (1/3) and the grid grows to two items, so it is laid
        // out again before counting.
        assertEquals("(1/3)", screen.findViewById<TextView>(R.id.picture_number).text.toString())
        layout(grid)
        assertEquals(2, grid.adapter!!.itemCount)
        // pictureList holds exactly one key, and it ends in .jpg although the picked bytes are
        // PNG.
        val key = screen.pictureList.single()
        assertTrue(key.endsWith(".jpg"))

        screen.findViewById<EditText>(R.id.et_content).setText("  slow list  ")
        screen.findViewById<View>(R.id.submit).performClick()
        val sent = StandIn.awaitRequests("feedback/save").single().body
        // The content typed with surrounding spaces is sent trimmed, and the picture field carries
        // the same key as pictureList.
        assertEquals("slow list", sent.get("content").asString)
        assertEquals(key, sent.get("picture").asString)
        assertEquals("t", StandIn.idleUntil { StandIn.requests("qiniuImage").singleOrNull() }.body.get("baseToken").asString)

        // the qiniu SDK uploads to Qiniu's own hosts, so the service is only checked as started, not run
        val upload = StandIn.idleUntil { shadowOf(app).nextStartedService }
        // The started service is UpLoadImgService, given the token from the qiniuImage answer and
        // non-empty image bytes, and the screen is finishing afterwards.
        assertEquals(UpLoadImgService::class.java.name, upload.component!!.className)
        assertEquals("up-token-1", upload.getStringExtra(UpLoadImgService.QiNiu_Token))
        assertTrue(upload.getByteArrayExtra(UpLoadImgService.EXTRA_IMG_PATH)!!.isNotEmpty())
        assertTrue(screen.isFinishing)
    }

    /**
     * Encodes a blank 40 by 30 RGB image as PNG in memory with ImageIO, so the pick path gets real
     * image bytes to read.
     */
    private fun png(): ByteArray {
        val image = java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return out.toByteArray()
    }
}
