/*
 * Maps the dialog's tapped position onto the fragment's photo actions. The order must match the
 * list built in SampleNewAdd_2ColorPhotoClick.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.Button

import com.talvanix.supersend.viewcustom.ActionBottomDialog

class SampleNewAdd_2ColorPhotoClickListener(private val owner: SampleNewAdd_2ColorPhotoClick) :
    ActionBottomDialog.OnClickItemListener {
    override fun onItemClick(btDialog: Button, pos: Int) {
        // Any other position does nothing.
        when (pos) {
            0 -> owner.fragment.intentTaskPhoto()
            1 -> owner.fragment.intentSelectPhoto()
        }
    }
}
