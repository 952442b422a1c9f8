package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.util.Base64
import android.widget.TextView
import com.lzy.imagepicker.bean.ImageItem
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import java.io.File

class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {

    /**
     * Null until a presenter is set, and every mPresenter?. call is skipped while it is null.
     */
    private var mPresenter: ApplyForPayController.presenter? = null

    // Request codes for the certificate pickers; assigned where the class is constructed
    private val CardPositive: Int
    private val CardReverse: Int
    private val CardPassPort: Int

    /**
     * Locks or unlocks every form field together. A field missing from this list keeps its own
     * editable state.
     */
    private fun setViewEditable(isEditable: Boolean) {
        findViewById<TitleEditText>(R.id.tetName).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvSignType).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetNameAbbreviation).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvAddress).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetAddressDetail).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvStaff).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetNameContract).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetPhoneContract).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetEmailContract).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetQualityNo).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.pickerFRYHK).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.certificateCardPositive).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.certificateCardReverse).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetLegalName).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetLegalCardNum).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetPhoneLegal).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetOpenAccountName).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetOpenAccountAccount).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvJob).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetOpenAccountBankName).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).setEditable(isEditable)
    }

    /**
     * Each picker check is a separate if, not else-if, so every block whose request code matches
     * runs. A return inside any block ends the whole callback, so later checks are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("test", "requestCode $requestCode  resultCode$resultCode")
        // Only result code 1004 is handled. The picker view gets the result first so it can show
        // the image, even when data is null.
        if (requestCode == findViewById<TitleImagePickerView>(R.id.pickerYYZZ).IMAGE_PICKER
            && resultCode == 1004
        ) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.pickerYYZZ).selectImgCallBack(requestCode, resultCode, data, false)
            // With no intent or an empty selection, nothing is uploaded.
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                if (mIconSelected[0].path.isNotNull()) {
                    // Only the first selected image is used. The last argument names the field the
                    // upload belongs to.
                    mPresenter?.requestUploadFile(mIconSelected[0].path, "YYZZ.jpg", "", "pickerYYZZ")
                }
            }
        }
        if (requestCode == findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).IMAGE_PICKER
            && resultCode == 1004
        ) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "KKXKZ.jpg",
                        "",
                        "pickerKKXKZ"
                    )
                }
            }
        }
        if (requestCode == findViewById<TitleImagePickerView>(R.id.pickerFRYHK).IMAGE_PICKER
            && resultCode == 1004
        ) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.pickerFRYHK).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "FRYHK.jpg",
                        "",
                        "pickerFRYHK"
                    )
                }
            }
        }

        // Certificate images take a longer path. The picked file is decoded, compressed,
        // Base64-encoded and sent to the presenter before the file upload, and that upload is
        // tagged "1" rather than "".
        if (requestCode == CardPositive && resultCode == 1004) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.certificateCardPositive).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                val uri = Uri.fromFile(File(mIconSelected[0].path))
                // If the bitmap cannot be decoded, the method returns here and the upload below is
                // skipped too.
                val bitmap = PhotoUtils.getBitmapFromUri(uri, this) ?: return
                // Base64.DEFAULT wraps lines at 76 characters and ends with a newline. Every 3
                // input bytes become 4 characters, so 30,000 compressed bytes yield 40,000
                // characters plus line breaks.
                val datass = Base64.encode(PhotoUtils.BitMapToDatasWithCompress(bitmap), Base64.DEFAULT)
                // String(...) decodes the ASCII Base64 bytes with the default charset, which
                // leaves them unchanged.
                mPresenter?.requestCertificatePositive(String(datass))
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "certificateCardPositive.jpg",
                        "1",
                        "certificateCardPositive"
                    )
                }
            }
        }
        if (requestCode == CardReverse && resultCode == 1004) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.certificateCardReverse).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return

                val uri = Uri.fromFile(File(mIconSelected[0].path))
                val bitmap = PhotoUtils.getBitmapFromUri(uri, this) ?: return

                val datas = Base64.encode(PhotoUtils.BitMapToDatasWithCompress(bitmap), Base64.DEFAULT)
                // The back side goes through the same steps as the front side, but to
                // requestCertificateReverse.
                mPresenter?.requestCertificateReverse(String(datas))
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "certificateCardReverse.jpg",
                        "1",
                        "certificateCardReverse"
                    )
                }
            }
        }
        if (requestCode == CardPassPort && resultCode == 1004) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                val uri = Uri.fromFile(File(mIconSelected[0].path))
                val bitmap = PhotoUtils.getBitmapFromUri(uri, this) ?: return
                val datas = Base64.encode(PhotoUtils.BitMapToDatasWithCompress(bitmap), Base64.DEFAULT)
                // The passport image goes through the same steps as the front side, but to
                // requestCertificatePassPort.
                mPresenter?.requestCertificatePassPort(String(datas))
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "certificateCardPassPort.jpg",
                        "1",
                        "certificateCardPassPort"
                    )
                }
            }
        }
    }

    /**
     * Inner, so the timer can reach the activity's views through findViewById.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the label and makes the button clickable and enabled again once the countdown
         * ends.
         */
        override fun onFinish() {
            findViewById<TextView>(R.id.tvValidation).text = "获取验证码"
            findViewById<TextView>(R.id.tvValidation).isClickable = true
            findViewById<TextView>(R.id.tvValidation).isEnabled = true
        }

        /**
         * arg0 is the remaining time in milliseconds, and integer division truncates it, so 59,999
         * ms shows 重发(59) and anything under 1,000 ms shows 重发(0).
         */
        override fun onTick(arg0: Long) {
            findViewById<TextView>(R.id.tvValidation).isClickable = false
            findViewById<TextView>(R.id.tvValidation).text = "重发(${arg0 / 1000})"
        }
    }
}
