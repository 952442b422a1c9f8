/*
 * Hosts a SampleRoomFragment in the placeview container and links an overlay mask to the
 * fragment's filter. The fragment reports mask changes through MaskListener, and tapping the mask
 * hides both the filter and the mask. The bottom action area shows only when the stored user has
 * rightSampleManage. Activity results are passed on to the fragment.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_sample_room.*

@Suppress("DEPRECATION")
class SampleRoomActivity : BaseActivity() {
    private lateinit var fragment: SampleRoomFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_room)
        initView()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // This reuses a fragment already attached to placeview, as after recreation, and builds a
        // new one with "0" only otherwise. That is why the add below is guarded by isAdded.
        fragment = supportFragmentManager.findFragmentById(R.id.placeview) as? SampleRoomFragment
            ?: SampleRoomFragment.newInstance("0")
        fragment.setMaskListener(object : SampleRoomFragment.MaskListener {
            override fun onChange(b: Boolean) {
                if (b) {
                    maskLayoutSample.visibility = View.VISIBLE
                } else {
                    maskLayoutSample.visibility = View.GONE
                }
            }
        })
        // Tapping the overlay closes the fragment's filter and hides the mask in the same step.
        maskLayoutSample.click {
            fragment.hideFilter()
            maskLayoutSample.visibility = View.GONE
        }
        if (!fragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction?.add(R.id.placeview, fragment)
            transaction?.show(fragment)
            transaction?.commit()
        }
        setAllButtonVisible()
        btNext.click {
            val sampleIntent = getSampleIntent(this)
            startActivity(sampleIntent)
        }
    }

    fun setAllButtonVisible() {
        // The right is read from the stored user record on each call, so calling this after
        // setAllButtonGone restores the visibility that the right allows.
        if (UserDbService.getInstance(this).user.rightSampleManage) {
            AllButtonNext.visibility = View.VISIBLE
        } else {
            AllButtonNext.visibility = View.GONE
        }
    }

    fun setAllButtonGone() {
        AllButtonNext.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // fragment is assigned in initView during onCreate, so it is set before any result is
        // forwarded.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
