package com.talvanix.supersend.activity.view.distribute

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.utils.StatusBarUtil
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

/**
 * The layout is built around four steps, each with its own content page, title highlight and
 * bottom button set.
 */
class DistributeActivity : BaseActivity(), DistributeContract.view {
    /**
     * This must be set through setPresenter before any method here reads it, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DistributeContract.presenter

    //已新增的去向信息
    private val addWhereAboutsList: MutableList<SaveDestinationList.Result> = ArrayList()

    /**
     * This is the page number passed to the presenter on delete requests, so the presenter can
     * refresh that page.
     */
    private var currentPage: Int = 0
    //上一个页码
    private var oldPage: Int = 0
    /**
     * This must be assigned before showTitlePage or showContentPage(3) reads it.
     */
    lateinit var orderBean: SaveOrderRequest
    /**
     * 显示对应内容页，隐藏其余三页，并更新底部按钮
     */
    private fun showContentPage(visible: LinearLayout, invisible1: LinearLayout, invisible2: LinearLayout, invisible3: LinearLayout, i: Int) {
        visible.visibility = View.VISIBLE
        invisible1.visibility = View.GONE
        invisible2.visibility = View.GONE
        invisible3.visibility = View.GONE
        val btParent = findViewById<RelativeLayout>(R.id.AllButtonNext)
        //底部按钮栏未显示时，先收起上一页的新增布局
        if (btParent.visibility != View.VISIBLE) {
            // Only pages 2, 3 and 4 have an add layout to collapse. An oldPage of 1 or anything
            // else falls through with nothing to do.
            when (oldPage) {
                2 -> {
                    unShowAddMaterialLayout()
                }
                3 -> {
                    unShowAddProcessLayout()
                }
                4 -> {
                    unShowAddWhereaboutLayout()
                }
                else -> {
                }
            }
        }
        // Page 1 shows the single btNext. Pages 2 to 4 show the btUp2/btNext2 pair instead. A
        // value outside 1 to 4 leaves the buttons as they were.
        when (i) {
            1 -> {
                findViewById<Button>(R.id.btNext).visibility = View.VISIBLE
                findViewById<Button>(R.id.btUp2).visibility = View.GONE
                findViewById<Button>(R.id.btNext2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.GONE
                findViewById<Button>(R.id.btNext).text = "保存，下一步"
                findViewById<Button>(R.id.btNext2).text = "下一步"
            }
            2 -> {
                findViewById<Button>(R.id.btNext).visibility = View.GONE
                findViewById<Button>(R.id.btUp2).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "下一步"
                findViewById<Button>(R.id.btNext2).text = "下一步"
            }
            3 -> {
                findViewById<Button>(R.id.btNext).visibility = View.GONE
                findViewById<Button>(R.id.btUp2).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "下一步"
                // Order type "3" finishes at page 3, so its second button reads "派单" there. Other
                // order types finish at page 4.
                if (orderBean.getOrderTypeEnum() == "3") {
                    findViewById<Button>(R.id.btNext2).text = "派单"
                } else {
                    findViewById<Button>(R.id.btNext2).text = "下一步"
                }
            }
            4 -> {
                findViewById<Button>(R.id.btNext).visibility = View.GONE
                findViewById<Button>(R.id.btUp2).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "下一步"
                findViewById<Button>(R.id.btNext2).text = "派单"
            }
        }
    }

    /**
     * 设置标题栏状态
     */
    private fun showTitlePage(titlePage: Int) {
        // The product message row is shown only for material type "3".
        if (orderBean.getMaterialType() == "3") {
            findViewById<RelativeLayout>(R.id.getProductMsgLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.getProductMsgLayout).visibility = View.GONE
        }
        //刷新标题状态
        if (mPresenter != null) {
            mPresenter!!.requestCheckTitleStatus(orderBean.getOrderId() ?: "", titlePage)
        }
        // Every title and line is reset to the inactive colours first, so moving back a page
        // clears highlights from later pages.
        findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c646464))
        findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c646464))
        findViewById<TextView>(R.id.tv_title_content_3).setTextColor(resources.getColor(R.color.c646464))
        findViewById<TextView>(R.id.tv_title_content_4).setTextColor(resources.getColor(R.color.c646464))
        findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_4).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_5).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_6).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_7).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        when (titlePage) {
        //根据当前页 设置标题栏背景 文本
            1 -> {
                findViewById<TextView>(R.id.tvSort).visibility = View.GONE
                //标题背景改变
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
            }
            2 -> {
                findViewById<TextView>(R.id.tvSort).visibility = View.GONE
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {
                // The sort label is visible only on page 3.
                findViewById<TextView>(R.id.tvSort).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_title_content_3).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_4).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_5).setBackgroundColor(resources.getColor(R.color.colorPrimary))

            }
            4 -> {
                findViewById<TextView>(R.id.tvSort).visibility = View.GONE
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_title_content_3).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_4).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_5).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_title_content_4).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_6).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_7).setBackgroundColor(resources.getColor(R.color.colorPrimary))
            }
        }
    }

    /**
     * The swipe menu is closed first, then the presenter deletes the whereabout at the index
     * parsed from s.
     */
    override fun deleteSure(s: String) {
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).smoothCloseMenu()
        if (addWhereAboutsList != null) {
            // s must be a decimal integer index, or parseInt throws NumberFormatException.
            mPresenter!!.requestDeleteWhereabout(addWhereAboutsList, Integer.parseInt(s), findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV))
        }
    }

    var deleteDialog: Dialog? = null
    /**
     * 删除弹窗
     */
    //根据传入的哪个列表不为空 区分是删除material实体类还是process实体类
    private fun showDeleteDialog(mAddWhereAboutsRV: SwipeMenuRecyclerView, mWhereAboutsList: MutableList<SaveMaterialRequest>?, addProcess: MutableList<SaveProcessRequest>?, position: Int) {
        // Each call builds a new Dialog and overwrites this field. The button listeners read the
        // field, so they always dismiss the most recently created dialog.
        deleteDialog = Dialog(this, R.style.my_dialog)

        val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delete, null) as LinearLayout
        view.findViewById<TextView>(R.id.tv_surplus).let {
            //存在虚拟键时显示占位
            if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {

                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }

        }

        view.findViewById<Button>(R.id.btDeleteDialogSure).let {
            it.setOnClickListener {
                mAddWhereAboutsRV.smoothCloseMenu()
                //根据传入的哪个列表不为空 区分是删除material实体类还是process实体类
                if (mWhereAboutsList != null) {
                    mPresenter?.let {
                        // The id must be non-null and numeric, or this throws before the list
                        // changes. It is read here, before removeAt below, so the request gets the
                        // element being deleted.
                        it.requestDeleteMaterialbyId(
                                mWhereAboutsList[position].id!!.toInt(), orderBean.getOrderId(), currentPage)
                    }
                    // Removing at position shifts every later item down by one. Any position
                    // captured earlier for a later item points one too far after this.
                    mWhereAboutsList.removeAt(position)
                } else if (addProcess != null) {
                    mPresenter?.let {
                        it.requestDeleteProcessId(
                                addProcess[position].technologyId, addProcess[position].technologyType, orderBean.getOrderId(), currentPage)
                    }
                    addProcess.removeAt(position)
                }
                // The RecyclerView must already have an adapter, or the !! throws.
                mAddWhereAboutsRV.adapter!!.notifyDataSetChanged()

                deleteDialog?.let {
                    it.dismiss()
                }
            }
        }

        view.findViewById<Button>(R.id.btDeleteDialogCancel).let {
            it.setOnClickListener {
                deleteDialog?.let {
                    it.dismiss()
                }
            }
        }

        deleteDialog?.setContentView(view)
        //获得dialog的window窗口
        val window = deleteDialog?.window!!
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogstyle)
        //设置dialog的宽为屏幕宽度，高为内容高度
        val params = window.attributes
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so measuredHeight is the layout's
        // natural height. The width is forced to the full screen width below.
        view.measure(0, 0)
        params.width = resources.displayMetrics.widthPixels
        params.height = view.measuredHeight
        params.alpha = 1f
        window.attributes = params
        //显示dialog
        deleteDialog?.show()
    }


    override fun setPresenter(presenter: Any) {
        // Anything other than a DistributeContract.presenter throws ClassCastException here.
        this.mPresenter = presenter as DistributeContract.presenter
    }

}
