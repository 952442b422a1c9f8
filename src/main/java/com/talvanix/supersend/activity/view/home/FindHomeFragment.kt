/*
 * Offers two buttons that ask for a permission and then launch the image picker. The take-photo
 * button asks for camera permission and the select-photo button asks for storage. Only
 * PickListener.onFinish acts; its other callbacks do nothing, so the picker opens only once the
 * permission step finishes. The picker is started from the host activity, so the picked image
 * returns there and not to this fragment.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.requestPermissionCamera
import com.talvanix.supersend.top.requestPermissionSave

/**
 * 发现 tab of the sample edition: find fabric by a photo. The picked or taken photo comes back to
 * HomeActivity (IMAGE_PICKER), which opens PictureMatchingActivity with it.
 */
class FindHomeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_find_home_entries, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because onActivityCreated runs after onCreateView has returned the
        // inflated layout.
        view!!.findViewById<TextView>(R.id.tvFindTakePhoto)!!.setOnClickListener {
            requestPermissionCamera("相机", "使用相机需要您同意相机权限和手机存储权限", PickListener(true))
        }
        view!!.findViewById<TextView>(R.id.tvFindSelectPhoto)!!.setOnClickListener {
            requestPermissionSave("相册", "打开相册需要您同意手机存储权限", PickListener(false))
        }
    }

    /**
     * take is true for the camera button and false for the gallery button. It only decides whether
     * the TAKE extra is added.
     */
    private inner class PickListener(private val take: Boolean) : RequestPermissionListener {
        override fun onGuarantee() {}

        override fun onDeny() {}

        override fun close() {}

        override fun onFinish() {
            // The fragment may have been detached while the permission dialog was open. In that
            // case nothing is launched.
            val host = activity ?: return
            // getInstance returns one shared picker, so the single-image, cropped, non-multi
            // settings are applied on every launch.
            val imagePicker = ImagePicker.getInstance()
            imagePicker.selectLimit = 1
            imagePicker.isCrop = true
            imagePicker.isMultiMode = false
            val intent = Intent(host, ImageGridActivity::class.java)
            if (take) intent.putExtra("TAKE", true)
            // The result goes to the host activity's onActivityResult under IMAGE_PICKER, because
            // the call is made on the activity.
            host.startActivityForResult(intent, KeyInterface.IMAGE_PICKER)
        }
    }

    companion object {
        fun newInstance(): FindHomeFragment {
            return FindHomeFragment()
        }
    }
}
