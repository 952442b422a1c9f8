/*
 * Tapping a colour row opens a bottom sheet offering 拍照 and 相册. Picking index 0 starts the camera
 * and index 1 starts the PhotoUtils storage-permission flow.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.Button
import com.talvanix.supersend.adapter.FillInProductColorListAdapter
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.viewcustom.ActionBottomDialog

internal class ColorItemClickListener(private val activity: FillInProductActivity) : FillInProductColorListAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        ActionBottomDialog(activity)
            .builder(mutableListOf("拍照", "相册"))
            .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                override fun onItemClick(btDialog: Button, pos: Int) {
                    // position is the tapped row and pos is the sheet entry. The row is stored
                    // before either action starts, so currentPosition is already set when it runs.
                    activity.currentPosition = position
                    when (pos) {
                        0 -> activity.openCamera()
                        1 -> PhotoUtils.autoObtainStoragePermission(activity)
                    }
                }
            }).show()
    }
}
