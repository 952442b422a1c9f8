package com.talvanix.supersend.activity.view.distribute

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.GridAdapter
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.ToastUtils
import java.io.Serializable

class DistributeActivity : BaseActivity(), DistributeContract.view {
    private val addProcessList: MutableList<SaveProcessRequest> = ArrayList()//添加的工艺

    internal lateinit var orderBean: SaveOrderRequest

    private val AnimalTime:Long=0

    private var haveDyeOrPrint:Boolean=false


    private var lightRequired:String?=null//发光要求

    private var packingRequired:String?=null//包装要求
    private var handRequired:String?=null//手感要求


    private var sendType: String? = null

    private fun showDialogAddItem(list: MutableList<String>, adapter: GridAdapter?, type:String?) {
        // 对话框
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.dialog_edit)

        //取消按钮
        val tv_cancel = dialog.findViewById<View>(R.id.my_tishi_dialog_cancle) as TextView
        //提交按钮
        val tv_submit = dialog.findViewById<View>(R.id.my_tishi_dialog_decide) as TextView

        val et = dialog.findViewById<EditText>(R.id.dialog_et)
        // imm must be assigned before this runs 100 ms later, or the !! throws. The delay lets the
        // dialog attach its window before the keyboard is requested.
        Handler().postDelayed(Runnable {
            imm!!.showSoftInput(et, 0)
        }, 100)

        tv_submit.setOnClickListener {//提交

            val info3 = et.text.toString()

            val newInfo3 = info3.trim()

            // Input is trimmed first, so whitespace-only text counts as empty and the dialog stays
            // open.
            if (newInfo3 != "") {
                addItem(newInfo3, list, adapter,type)
                dialog.dismiss()
            } else {
                ToastUtils.showShort(this@DistributeActivity, "不能为空")
            }

        }

        tv_cancel.setOnClickListener {//取消
            dialog.dismiss()
        }

        dialog.show()

    }

    private var imm: InputMethodManager? = null   //软键盘
    private fun addItem(msg: String, list: MutableList<String>, adapter: GridAdapter?, type:String?) {
        list.add(msg)
        adapter?.deletebtList()
        adapter?.notifyDataSetChanged()
        // The one-second delay lets the adapter finish redrawing before the new last item is
        // selected. Until then the matching requirement field keeps its old value. The index is
        // read when the delayed task runs, so a second add within that second makes both runs pick
        // the later item.
        Handler().postDelayed(Runnable {
            adapter?.selectedSingleBt(list.size - 1)

            // Type "1" stores the light requirement, "2" packing and "3" hand feel. Any other
            // type, including null, only selects the item.
            when(type){
                "1"->{
                    lightRequired=list[list.size-1]
                }
                "2"->{
                    packingRequired=list[list.size-1]
                }
                "3"->{
                    handRequired=list[list.size-1]
                }
            }
        }, 1000)
    }

    private fun showAddWhereaboutLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.GONE
        // The panel slides up by 95 dp converted to pixels. With AnimalTime at 0 it jumps without
        // visible motion.
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddWhereAbout), "translationY", 0F,0F-(DensityUtils.dp2px(this, 95f)*1.0f))
        animator.duration = AnimalTime
        animator.start()
    }

    private fun unShowAddWhereaboutLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.VISIBLE

        // This is the exact reverse of the show animation, so show and hide calls must be paired
        // to return the panel to 0.
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddWhereAbout), "translationY", 0F-(DensityUtils.dp2px(this, 95f)*1.0f),0F)
        animator.duration = AnimalTime
        animator.start()
    }

    private fun showAddProcessLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.GONE
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddProcess), "translationY", 0F,0F-(DensityUtils.dp2px(this, 95f)*1.0f))
        animator.duration = AnimalTime
        animator.start()
    }

    private fun unShowAddProcessLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddProcess), "translationY", 0F-(DensityUtils.dp2px(this, 95f)*1.0f),0F)
        animator.duration = AnimalTime
        animator.start()
    }

    private fun showAddMaterialLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.GONE
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddMaterial), "translationY", 0F,0F-(DensityUtils.dp2px(this, 95f)*1.0f))
        animator.duration = AnimalTime
        animator.start()    }

    private fun unShowAddMaterialLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddMaterial), "translationY", 0F-(DensityUtils.dp2px(this, 95f)*1.0f),0F)
        animator.duration = AnimalTime
        animator.start()
    }

    //是否有染或者印工艺停，如果有则不能在选择，如果没有，则都可选
    private fun executeAddProcess(){
        var btGongYi = findViewById<Button>(R.id.btGongYi)
        btGongYi.background = resources.getDrawable(R.drawable.circle_button_green_c6bcc66_60)
        findViewById<Button>(R.id.btGongYi).setOnClickListener {
            unShowAddProcessLayout()


            val intent = Intent(this@DistributeActivity, GongYiActivity::class.java)
            // orderBean is lateinit and is read on click. It must be set before any of these
            // buttons is pressed.
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("sendType", sendType)
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            // All three screens share request code 66, so a result cannot be told apart by code
            // alone.
            this@DistributeActivity.startActivityForResult(
                intent,
                66
            )
        }

        // Any added process with technology type "1" or "2" locks both the dye and print buttons,
        // so at most one such process can be added.
        haveDyeOrPrint=addProcessList.any { it.technologyType=="1"||it.technologyType=="2" }

        Logger.d("test","haveManyColor:"+haveDyeOrPrint)

        if(haveDyeOrPrint){
        var btRanSe = findViewById<Button>(R.id.btRanSe)
            btRanSe.background = resources.getDrawable(R.drawable.circle_button_blue_cd2d2d2_60)
            var btYinHua = findViewById<Button>(R.id.btYinHua)
            btYinHua.background = resources.getDrawable(R.drawable.circle_button_blue_cd2d2d2_60)

            // The buttons stay visible and only lose their click handlers. Adding a dye or print
            // process is blocked by the grey background plus the null listener.
            findViewById<Button>(R.id.btRanSe).setOnClickListener(null)
            findViewById<Button>(R.id.btYinHua).setOnClickListener(null)
        }else{
            var btRanSe = findViewById<Button>(R.id.btRanSe)
            btRanSe.background = resources.getDrawable(R.drawable.circle_button_blue_c75b8eb_60)
            var btYinHua = findViewById<Button>(R.id.btYinHua)
            btYinHua.background = resources.getDrawable(R.drawable.circle_button_blue_cf7967c_60)

            findViewById<Button>(R.id.btRanSe).setOnClickListener {
                unShowAddProcessLayout()

                // This is computed at click time, so it reflects processes added after this method
                // ran.
                val haveManyColor=addProcessList.any { it.number>1 }

                val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                intent.putExtra("orderBean", orderBean as Serializable)
                intent.putExtra("type", "1")
                intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                intent.putExtra("haveManyColor",haveManyColor)
                intent.putExtra("sendType", sendType)
                this@DistributeActivity.startActivityForResult(
                    intent,
                    66
                )
            }

            findViewById<Button>(R.id.btYinHua).setOnClickListener {
                val haveManyColor=addProcessList.any { it.number>1 }

                unShowAddProcessLayout()

                val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                intent.putExtra("orderBean", orderBean as Serializable)
                intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                intent.putExtra("type", "2")
                intent.putExtra("haveManyColor",haveManyColor)

                intent.putExtra("sendType", sendType)
                this@DistributeActivity.startActivityForResult(
                    intent,
                    66
                )
            }
        }
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        // A GONE button bar means a panel is already raised. Skipping this avoids restarting the
        // slide from 0 on an open panel.
        if (distributeBtLayouts.visibility != View.GONE) {
            showAddProcessLayout()
        }
    }

    //显示返回提示对话框
    private fun showBackDialog() {
        val dialog = Dialog(this,
            R.style.add_dialog
        )
        dialog.setContentView(R.layout.my_tishi_dialog)

        val tvTest = dialog.findViewById<View>(R.id.my_tishi_dialog_decide) as TextView
        val tvShanChu = dialog.findViewById<View>(R.id.my_tishi_dialog_cancle) as TextView


        tvTest.setOnClickListener {   //返回

            // An empty orderId finishes at once. Otherwise the presenter saves a draft, and this
            // click does not finish the screen.
            if(orderBean.orderId!=""){
                //保存订单草稿
                mPresenter.requestSaveDraft(orderBean.orderId)
            }else{
                finish()
            }


            dialog.dismiss()
        }

        tvShanChu.setOnClickListener {
            dialog.dismiss()
            // Here the cancel-id view deletes the order when an orderId exists, and only finishes
            // directly when it is empty.
            if(orderBean.orderId!=""){
                //删除订单
                mPresenter.requestDeleteOrder(orderBean.orderId)
            }else{
                finish()
            }

        }

        dialog.show()
    }

}
