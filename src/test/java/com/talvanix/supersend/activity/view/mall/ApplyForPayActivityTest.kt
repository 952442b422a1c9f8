/*
 * Drives ApplyForPayActivity through a payment application with a stored user and server replies
 * queued per path. Opened with a requestId and the NO_PASS review status, the screen asks
 * declare/findById for that id and fills its fields from the reply. Opened without extras, the
 * next button walks four steps named in the toolbar title, refusing to advance while a required
 * photo is missing. Each photo is picked through the picker's dialog and the image picker's
 * result, which starts ApplyForPayUploadImgService; once that service has run, the returned
 * filePath becomes the picker's content and later goes into the save request.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.TitleEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.Manifest
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.talvanix.supersend.service.ApplyForPayUploadImgService
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import com.talvanix.supersend.viewcustom.ToastView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J40: a first payment application goes through its four steps, its licence photos go through the upload service to the server and their returned paths are submitted; reapplying after a refusal shows the earlier application again. */
@RunWith(RobolectricTestRunner::class)
class ApplyForPayActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun aRefusedApplicationIsShownAgainForReapplying() {
        val app = RuntimeEnvironment.getApplication()
        // Earlier users are deleted first, so the one saved user, with its token and company c1,
        // is the only record the screen can read.
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("supermanmall/pay/declare/findById", """{"requestId":"r9",
            "baseInfo":{"signedName":"Silk House Ltd","signedShorthand":"Silk House","contactName":"Chen","contactPhone":"13700000000"},
            "certificateInfo":{"cerNo":"91330000","legalPersonName":"Chen Jie"},
            "bankCardInfo":{"accountName":"Silk House Ltd","bankCardNo":"6222020200001111"}}""")
        // as MerchantsHomeActivity opens it for a refused application
        val intent = Intent(app, ApplyForPayActivity::class.java).putExtra("requestId", "r9").putExtra("reviewStatus", "NO_PASS")
        val activity = Robolectric.buildActivity(ApplyForPayActivity::class.java, intent).setup().get()

        // The findById body carries the requestId taken from the intent extra.
        assertEquals("r9", StandIn.awaitRequests("supermanmall/pay/declare/findById").last().body.get("requestId").asString)
        val name = activity.findViewById<TitleEditText>(R.id.tetName)
        // takeIf makes the lambda give null until the name field is filled, and idleUntil hands
        // back the first non-null value.
        StandIn.idleUntil { name.getContent().takeIf { it.isNotEmpty() } }
        assertEquals("Silk House Ltd", name.getContent())
        assertEquals("Silk House", activity.findViewById<TitleEditText>(R.id.tetNameAbbreviation).getContent())
    }

    @Test
    fun aReappliedApplicationShowsTheLegalPhoneInItsOwnField() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // The reply gives the phone only as legalPersonPhoneNo, yet it shows both in tetPhoneLegal
        // and in the confirm step's tetPhoneLegalConfirm.
        StandIn.put("supermanmall/pay/declare/findById", """{"requestId":"r9","baseInfo":{"signedName":"Silk House Ltd"},
            "certificateInfo":{"legalPersonName":"Chen Jie","legalPersonPhoneNo":"13700000000"},"bankCardInfo":{}}""")
        val intent = Intent(app, ApplyForPayActivity::class.java).putExtra("requestId", "r9").putExtra("reviewStatus", "NO_PASS")
        val activity = Robolectric.buildActivity(ApplyForPayActivity::class.java, intent).setup().get()
        val legal = activity.findViewById<TitleEditText>(R.id.tetLegalName)
        StandIn.idleUntil { legal.getContent().takeIf { it.isNotEmpty() } }
        assertEquals("13700000000", activity.findViewById<TitleEditText>(R.id.tetPhoneLegal).getContent())
        assertEquals("13700000000", activity.findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).getContent())
    }

    /** Picks [file] for the picker as the user does (tap, "从相册选择", the image grid's answer) and runs the upload it starts. */
    private fun pickAndUpload(screen: ApplyForPayActivity, pickerId: Int, file: File) {
        val picker = screen.findViewById<TitleImagePickerView>(pickerId)
        picker.findViewById<View>(R.id.imageView).performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        // The dialog's list has not been laid out, so findViewHolderForAdapterPosition would find
        // no holder; measuring it to 1080 wide and at most 1920 high, then laying it out, creates
        // the rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 1920)
        // Position 1 is the dialog's second row; its label is checked before the click.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.btDialog).apply { assertEquals("从相册选择", text.toString()) }.performClick()
        // The picker grid itself is not run; its answer is fed back to the screen as one ImageItem
        // whose path is the given file.
        val grid = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(grid.intent, ImagePicker.RESULT_CODE_ITEMS,
            Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = file.path })))
        // Robolectric records started services without running them, so the upload service is
        // built from the captured intent and given a start command by hand.
        val upload = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(ApplyForPayUploadImgService::class.java.name, upload.component!!.className)
        Robolectric.buildIntentService(ApplyForPayUploadImgService::class.java, upload).create().startCommand(0, 1)
    }

    @Test
    fun aFirstApplicationUploadsItsLicencePhotosAndSubmitsTheReturnedPaths() {
        val app = RuntimeEnvironment.getApplication()
        // mallBaseToken is what the upload later sends as the X-Access-Token header.
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; mallBaseToken = "mt" })
        // Storage and camera permissions are granted before the screen opens, ahead of the picker
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // the dictionary the home stores from the server (system/dict/get)
        SPUtils.putData("systemData", mapOf("BASE_INFO-REGISTER_ROLE" to mapOf("INDIVIDUAL_BUSINESS" to "个体工商户", "NATURAL_PERSON" to "自然人")))
        // as MerchantsHomeActivity opens it before any application
        val screen = Robolectric.buildActivity(ApplyForPayActivity::class.java, Intent(app, ApplyForPayActivity::class.java)).setup().get()
        val title = screen.findViewById<TextView>(R.id.toolbarTitle)
        val next = screen.findViewById<TextView>(R.id.tvNext)
        screen.findViewById<TitleEditText>(R.id.tetName).setContent("Silk House Ltd")
        screen.findViewById<TitleEditText>(R.id.tetQualityNo).setContent("91330000")
        screen.findViewById<TitleEditText>(R.id.tetPhoneContract).setContent("13800000000")
        // With the signed name, the qualification number and the contract phone filled but no
        // photo picked, next is refused: the title stays at the first step and a toast is shown.
        next.performClick()
        assertEquals("公司基础信息", title.text.toString())
        assertEquals("户许可证，法人银行卡二选一", ShadowToast.getTextOfLatestToast())

        // A small temp file serves as the picked photo for both pickers; deleteOnExit removes it
        // when the JVM ends.
        val photo = File.createTempFile("licence", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)); deleteOnExit() }
        StandIn.put("supermanmall/pay/fileUpload", """{"filePath":"/pay/c1/kkxkz.jpg"}""")
        pickAndUpload(screen, R.id.pickerKKXKZ, photo)
        val sent = StandIn.awaitRequests("supermanmall/pay/fileUpload").single()
        assertEquals("mt", sent.header("X-Access-Token"))
        assertEquals("", sent.body.get("fileType").asString)
        val permit = screen.findViewById<TitleImagePickerView>(R.id.pickerKKXKZ)
        // The picker's first item takes the server's returned path as its name, not the local file
        // path.
        StandIn.idleUntil { permit.getContent().firstOrNull()?.name?.takeIf { it == "/pay/c1/kkxkz.jpg" } }
        // ToastView.lastTime is zeroed before each click here whose new toast text is asserted.
        ToastView.lastTime = 0
        // With only the pickerKKXKZ photo the step is still refused, now over the pickerYYZZ
        // photo, so that picker is filled next with its own queued path.
        next.performClick()
        assertEquals("营业执照不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals("公司基础信息", title.text.toString())
        StandIn.put("supermanmall/pay/fileUpload", """{"filePath":"/pay/c1/yyzz.jpg"}""")
        pickAndUpload(screen, R.id.pickerYYZZ, photo)
        val licence = screen.findViewById<TitleImagePickerView>(R.id.pickerYYZZ)
        StandIn.idleUntil { licence.getContent().firstOrNull()?.name?.takeIf { it == "/pay/c1/yyzz.jpg" } }

        next.performClick()
        assertEquals("法人信息", title.text.toString())
        screen.findViewById<TitleEditText>(R.id.tetLegalName).setContent("Chen Jie")
        screen.findViewById<TitleEditText>(R.id.tetPhoneLegal).setContent("13700000000")
        next.performClick()
        assertEquals("结算信息", title.text.toString())
        // The third step is passed without filling any of its fields.
        next.performClick()
        assertEquals("开户确认", title.text.toString())
        assertEquals("Chen Jie", screen.findViewById<TitleEditText>(R.id.tetLegalNameConfirm).getContent())
        // The code request goes to the phone typed into tetPhoneLegal in the second step.
        screen.findViewById<View>(R.id.tvValidation).performClick()
        assertEquals("13700000000", StandIn.awaitRequests("supermanmall/pay/declare/sendNoteCode").single().body.get("phone").asString)
        ToastView.lastTime = 0
        next.performClick()
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast())
        // The code is typed with surrounding spaces, and the save request carries it trimmed to
        // "246810".
        screen.findViewById<EditText>(R.id.etValidation).setText(" 246810 ")
        next.performClick()

        // The save body nests the answers: baseInfo takes the name from step one, and
        // certificateInfo takes pickerYYZZ's path as businessLicensePath, pickerKKXKZ's as
        // openAccountPath, and the legal phone.
        val saved = StandIn.awaitRequests("supermanmall/pay/declare/save").single().body
        assertEquals("Silk House Ltd", saved.getAsJsonObject("baseInfo").get("signedName").asString)
        // registerRole comes out as INDIVIDUAL_BUSINESS, a key of the systemData dictionary stored
        // before launch, though the test never picks a role.
        assertEquals("INDIVIDUAL_BUSINESS", saved.getAsJsonObject("baseInfo").get("registerRole").asString)
        val certificate = saved.getAsJsonObject("certificateInfo")
        assertEquals("/pay/c1/yyzz.jpg", certificate.get("businessLicensePath").asString)
        assertEquals("/pay/c1/kkxkz.jpg", certificate.get("openAccountPath").asString)
        assertEquals("13700000000", certificate.get("legalPersonPhoneNo").asString)
        assertEquals("246810", saved.get("noteCode").asString)
        // The success dialog is found by its tvTitle text; its confirm button finishes the screen.
        val done = StandIn.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "提交成功" } }
        done.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(screen.isFinishing)
    }
}
