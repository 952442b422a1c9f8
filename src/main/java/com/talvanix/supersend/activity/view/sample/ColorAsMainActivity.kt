/*
 * Lets the user pick color-print images from a sample bean passed in the launching intent, up to a
 * count limit, and returns the chosen image strings to the caller. initData reads the bean and
 * limit before initView builds the two-column grid, so the adapter receives the filled list and
 * the material type. A tap toggles the `selected` flag on a list item, and the Next button joins
 * the selected images with commas into the "image" extra under result code 5566.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ColorAsMainAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_color_as_main.*

class ColorAsMainActivity : BaseActivity() {

    private var basicBean = AddNewSampleBean()
    // Shared by the adapter and the click handler; selection state lives only in each item's
    // selected flag.
    val colorStrPhotoList = mutableListOf<ColorPrintImageListBean>()
    // Stays 0 when the "limit" extra is absent; then the first unselected tap already meets the
    // limit and is rejected.
    private var limit: Int = 0

    // initData must come first because the adapter is built from basicBean.materialType and the
    // already filled list.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_as_main)
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择色号")
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = ColorAsMainAdapter(this, colorStrPhotoList, basicBean.materialType, true)
        recyclerView.adapter = adapter
        adapter.setEditDeleteAble(true)
        adapter.setOnItemClickLitener(object : ColorAsMainAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                // the list is displayed in reverse order
                val realPosition = colorStrPhotoList.size - 1 - position
                // Maps the display position back to the list index, e.g. with 5 items a tap at
                // position 0 gives realPosition 4.
                if (colorStrPhotoList[realPosition].selected) {
                    colorStrPhotoList[realPosition].selected = false;
                } else {
                    // Counts current selections; a new selection is refused with a toast once this
                    // count equals the limit.
                    var selectSize = 0
                    for (bean in colorStrPhotoList) {
                        if (bean.selected) {
                            selectSize++
                        }
                    }
                    if (selectSize == limit) {
                        toast("已达到上限")
                        return
                    }
                    colorStrPhotoList[realPosition].selected = true;
                }
                recyclerView.adapter?.notifyDataSetChanged()
            }

        })
        btNext.click {
            var backImage = ""
            for (bean in colorStrPhotoList) {
                if (bean.selected) {
                    backImage += bean.image + ","
                }
            }
            // Selecting "a" then "b" builds "a,b," and trimming the last character gives "a,b";
            // with nothing selected an empty string is returned.
            if (backImage.isNotEmpty()) {
                backImage = backImage.substring(0, backImage.length - 1)
            }
            val intent = Intent()
            intent.putExtra("image", backImage)
            setResult(5566, intent)
            finish()
        }
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        // Replaces the default bean; the list is then refilled from its colorPrintImageList if
        // present.
        basicBean = intent.getSerializableExtra("basicBean") as AddNewSampleBean
        colorStrPhotoList.clear()
        if (basicBean.colorPrintImageList != null)
            colorStrPhotoList.addAll(basicBean.colorPrintImageList)
        limit = intent.getIntExtra("limit", 0)
    }


}
