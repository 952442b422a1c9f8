/*
 * Builds a share card dialog for a set of products, showing an optional cover image, a title with
 * the user's company and product count, and a QR code for a share link that carries the product
 * id. The card can be saved to the gallery as a bitmap, or sent to WeChat as a web link whose
 * thumbnail is a capture of the scroll view. build must run before show or setCancelAble, because
 * dialog is lateinit. The setters return the instance for chaining, and newInstance only calls the
 * constructor.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.ZXingUtils
import kotlinx.android.synthetic.main.layout_dialog_share.*

class ActionShareDialog {

    private lateinit var dialog: Dialog

    private lateinit var tvExplain: TextView

    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    // productId is placed into the URL by a string template, so a null id becomes the text "null".
    fun build(context: BaseActivity, productId: String?, num: Int, titleImage: String?): ActionShareDialog {
        dialog = Dialog(context, R.style.add_dialog_radius10_fff)
        dialog.setContentView(R.layout.layout_dialog_share)
        dialog.ivBack.click {
            dialog.dismiss()
        }
        // The cover loads only when titleImage passes isNotNull; otherwise ivBig shows what the
        // layout gives it.
        if (titleImage.isNotNull()) {
            // The address is joined as prefix constant, then the stored key, then suffix constant.
            Glide.with(context).load(KeyInterface.qiniuyun + titleImage + KeyInterface.suolue200).into(dialog.ivBig)
        }
        // The stored user is read on every build. For example, companyName "A" with num 3 gives
        // the title "A分享了3款产品", and a null name prints as "null".
        val user = UserDbService.getInstance(context).user
        val userEnterprise = user.companyName
        val title = "${userEnterprise}分享了${num}款产品"
        dialog.tvTitle.text = title
        val url = "https://www.share.example/scatter/#/xcx/share-sample-list?shareId=$productId"
        // The QR code is a 200 by 200 bitmap of the same url that the WeChat share sends, so
        // scanning it and tapping the shared link open the same address.
        val qrBitmap = ZXingUtils.createQRImage(url, 200, 200, null)
        Glide.with(context).load(qrBitmap).into(dialog.ivSmall)


        // Renders photoLayout into a bitmap and saves it; any exception is only logged, and the
        // dialog closes either way.
        dialog.savePhoneLayout.click {
            try {
                val bg = PhotoUtils.getLinearLayoutBitmap(dialog.findViewById(R.id.photoLayout))
                PhotoUtils.saveImageToGallery(context, bg)
            } catch (e: Exception) {
                Logger.e("error", e.toString())
            }
            dialog.dismiss()
        }
        dialog.shareWeChatLayout.click {
            // This branch has no try, unlike the save branch, so an exception from the capture
            // leaves the click handler before the dialog is dismissed.
            val bg = PhotoUtils.captureScrollView(dialog.findViewById(R.id.mScrollView))
            val umweb = UMWeb(url)
            umweb.title = title//标题
            umweb.description = "分享"//描述
            umweb.setThumb(UMImage(context, bg))

            // The callback only logs each stage, and the dialog is dismissed right after share()
            // is called, without waiting for any of them.
            ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(object : UMShareListener {
                override fun onResult(p0: SHARE_MEDIA?) {
                    Logger.d("test", "分享 onResult")
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                    Logger.d("test", "分享 onCancel")
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    Logger.d("test", "分享 onError")
                }

                override fun onStart(p0: SHARE_MEDIA?) {
                    Logger.d("test", "分享 onStart")
                }
            }).withMedia(umweb)
                    .share()
            dialog.dismiss()
        }
        dialog.shareFriends.click {

        }
        return this
    }

    fun setCancelAble(z: Boolean): ActionShareDialog {
        dialog.setCancelable(z)
        return this
    }

    // Returns early when tvExplain was never assigned, so the call does nothing instead of
    // throwing.
    fun setExplainShow(isShow: Boolean): ActionShareDialog {
        if (!::tvExplain.isInitialized) {
            return this
        }
        if (isShow) {
            tvExplain.visibility = View.VISIBLE
        } else {
            tvExplain.visibility = View.GONE
        }
        return this
    }

    fun show() {
        dialog.show()
    }

    interface OnClickListener {
        fun onClick()
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionShareDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnCancelListener {
        fun onCancel()
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionShareDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    companion object {
        /**
         * Returns a dialog that is not yet built, so build must be called before any other method.
         */
        fun newInstance(): ActionShareDialog {
            return ActionShareDialog()
        }
    }
}
