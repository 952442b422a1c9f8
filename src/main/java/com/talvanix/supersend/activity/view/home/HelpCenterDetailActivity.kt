/*
 * Shows one help-center question with its answer and an illustration, chosen by an integer
 * "position" extra from the launching intent. getData must run before initView, because initView
 * indexes three parallel lists by position. When the screen is destroyed, Glide's memory cache is
 * cleared.
 */
package com.talvanix.supersend.activity.view.home

import android.os.Bundle
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_help_center_detail.*

class HelpCenterDetailActivity : BaseActivity() {

    // Question texts, kept in step with contentList and img. All three lists hold seven entries,
    // so position must lie in 0..6.
    private var mList = mutableListOf("一种坯布分别印2个花型，可以作为一个订单吗？",  "一种坯布分别印2个颜色，可以作为一个订单吗？",
            "多种原料进行相同的工艺，可以作为一个订单吗？","一部分坯布去染色，一部分坯布去印花，可以作为一个订单吗？","如何取消派单？","如何添加员工？",
            "员工离职了如何删除？")
    // Answer texts: entry i answers mList[i].
    private var contentList = mutableListOf("回答：可以。流程选择印花后，添加2次花型，分别填入对应的底色、花号要求",
            "回答：可以。流程选择印花后，添加2次颜色，分别填入对应的底色、花号要求。",
            "回答：默认一个订单生产一种成品。如使用人棉氨纶坯布和人棉氨纶半成品共同生产人棉氨纶成品，那么可以作为一个订单。可在原料中分别添加人棉氨纶坯布和人棉氨纶半成品。",
            "回答：不可以，默认一个订单生产一种成品。一部分染色一部分印花的情况，建议派2个订单。",
            "回答：个人中心 > 所有订单，点击“取消订单”。注意：仅未开始生产的订单可取消。",
    "回答：我的> 员工管理，点击右上角按钮添加员工。",
    "回答：我的> 员工管理，点击需要删除的员工详情，点击右上角“编辑”进入编辑页面，点击“删除”。删除员工后，他将无法再用手机号登录APP，该员工之前跟进的订单数据不影响。")
    // Set from the intent in getData. It stays 0 when the extra is missing, so the first question
    // is shown.
    private var position = 0
    // Entry 3 has no image (0) and is skipped in initView
    private var img = mutableListOf(R.drawable.img_help_send1 ,R.drawable.img_help_send2,R.drawable.img_help_send3,0,
            R.drawable.img_help_send5_3,R.drawable.img_help_send6_1,R.drawable.img_help_send7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center_detail)
        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The question text is used both as the toolbar title and as the page heading.
        ToolbarUtil.settoolbar(this,mList[position])
        val title = findViewById<TextView>(R.id.tvTitle)
        title.text = mList[position]
        val content = findViewById<TextView>(R.id.tvContent)
        content.text = contentList[position]
        if (position != 3)
        Glide.with(this).load(img[position]).into(imageView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the whole application's Glide memory cache, not only this screen's image, so
        // bitmaps cached for other screens are dropped too.
        Glide.get(MyApplication.getMyApplicationContext()).clearMemory()
    }
    private fun getData() {
        // Returning early leaves position at 0.
        if (null == intent)return
        position = intent.getIntExtra("position",0)
    }
}
