/*
 * Builds and shows a dialog pinned to the bottom of the screen with two grids of shortcut labels:
 * an upper grid of order entries and a lower grid of "+" add entries. Both are chosen from the
 * stored user's companyVersion and permission flags. Construction only captures the activity and
 * its default display. builder() then reads the user, fills both label lists, inflates the layout,
 * wires both adapters and the cancel icon, and sizes the window. It must run before setCancelable,
 * setCanceledOnTouchOutside or show, since they all use the lateinit dialog. Each grid's click
 * listener maps the tapped label text to a target activity and extras, starts it, then dismisses
 * the dialog.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Intent
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.NewBuildProductStockActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.activity.view.distribute.other_order.AddOtherOrderActivity
import com.talvanix.supersend.activity.view.finance.account.sale.SaleAccountHomeActivity
import com.talvanix.supersend.activity.view.processFactoryManager.AddProcessFactoryManagerActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.adapter.ActionBottomDistributeAdapter
import com.talvanix.supersend.adapter.DialogBottomDistributeTitleAdapter
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.layout_dialog_bottom_distribute.view.*

/**
 * 底部分销弹窗
 */
class ActionBottomDistributeDialog(activity: BaseActivity) {


    // Labels for the upper grid, in display order; the title click handler reads it by adapter
    // position, so it must hold exactly what the adapter was given.
    private var titleList: MutableList<String> = mutableListOf()
    // Labels for the lower grid; inside builder a local list with the same name shadows this
    // field, so the click handler has to reach it through the qualified this@ reference.
    private var distributeList: MutableList<String> = mutableListOf()
    // Read once in init from the activity's window; builder uses its width as the minimum width of
    // the inflated view.
    private val display: Display
    private var activity: BaseActivity
    // Assigned only in builder(); setCancelable, setCanceledOnTouchOutside and show throw
    // UninitializedPropertyAccessException if called first.
    private lateinit var dialog: Dialog

    init {
        this.activity = activity
        display = activity.window.windowManager.defaultDisplay
    }

    // Fills local lists from the user record first and copies them into the fields only when each
    // grid is wired, then returns this so calls such as builder().setCancelable(false).show() can
    // be chained.
    fun builder(): ActionBottomDistributeDialog {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val list = mutableListOf<String>()
        val distributeList = mutableListOf<String>()
        Logger.d("test", "版本：${user.companyVersion}")
        // Each companyVersion gives a fixed set of order labels plus permission-gated ones. For
        // example, version 2 with rightPurchase true yields 客户下单, 采购进货, 其他订单, and version 5 yields
        // only 添加样品. Any value outside 1 to 5 falls to the else branch, which builds the same
        // lists as version 1.
        when (user.companyVersion) {
            1 -> {
                list.add("贸易下单")
                list.add("现货下单")
                if (user.rightPurchase) {
                    list.add("采购进货")
                }
                list.add("生产备货")
                list.add("其他订单")
                if (user.rightSampleManage) {
                    distributeList.add("+ 样品")
                }
                // "+ 客户" is added without a permission check in every branch, so the lower grid
                // always has at least one entry.
                distributeList.add("+ 客户")
                if (user.rightFactoryManage) {
                    distributeList.add("+ 加工厂")
                }
                if (user.rightSupplierManage) {
                    distributeList.add("+ 供应商")
                }
                if (user.rightCompanyFinanceSale) {
                    distributeList.add("+ 开单")
                }
            }
            2 -> {
                list.add("客户下单")
                if (user.rightPurchase) {
                    list.add("采购进货")
                }
                list.add("其他订单")
                if (user.rightSampleManage) {
                    distributeList.add("+ 样品")
                }
                distributeList.add("+ 客户")
                if (user.rightSupplierManage) {
                    distributeList.add("+ 供应商")
                }
                if (user.rightCompanyFinanceSale) {
                    distributeList.add("+ 开单")
                }
            }
            3 -> {

                list.add("客户下单")
                if (user.rightPurchase) {
                    list.add("采购进货")
                }
                list.add("生产备货")
                list.add("其他订单")
                if (user.rightSampleManage) {
                    distributeList.add("+ 样品")
                }
                distributeList.add("+ 客户")
                if (user.rightFactoryManage) {
                    distributeList.add("+ 加工厂")
                }
                if (user.rightSupplierManage) {
                    distributeList.add("+ 供应商")
                }
                if (user.rightCompanyFinanceSale) {
                    distributeList.add("+ 开单")
                }
            }
            4 -> {
                list.add("贸易下单")
                list.add("其他订单")
                if (user.rightSampleManage) {
                    distributeList.add("+ 样品")
                }
                distributeList.add("+ 客户")
                if (user.rightFactoryManage) {
                    distributeList.add("+ 加工厂")
                }
                if (user.rightSupplierManage) {
                    distributeList.add("+ 供应商")
                }
                if (user.rightCompanyFinanceSale) {
                    distributeList.add("+ 开单")
                }
            }
            // The only branch whose upper grid holds no order entry and whose lower grid ignores
            // rightSampleManage; its single title, 添加样品, opens the sample screen from the top row
            // instead.
            5 -> {
                list.add("添加样品")
                distributeList.add("+ 客户")
                if (user.rightFactoryManage) {
                    distributeList.add("+ 加工厂")
                }
                if (user.rightSupplierManage) {
                    distributeList.add("+ 供应商")
                }
                if (user.rightCompanyFinanceSale) {
                    distributeList.add("+ 开单")
                }
            }
            else -> {//所有
                list.add("贸易下单")
                list.add("现货下单")
                if (user.rightPurchase) {
                    list.add("采购进货")
                }
                list.add("生产备货")
                list.add("其他订单")
                if (user.rightSampleManage) {
                    distributeList.add("+ 样品")
                }
                distributeList.add("+ 客户")
                if (user.rightFactoryManage) {
                    distributeList.add("+ 加工厂")
                }
                if (user.rightSupplierManage) {
                    distributeList.add("+ 供应商")
                }
                if (user.rightCompanyFinanceSale) {
                    distributeList.add("+ 开单")
                }
            }
        }

        // Inflated with no parent, so the root's layout parameters are not applied; the minimum
        // width set next keeps the content as wide as the screen.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_distribute, null)
        //设置对话框布局为整个屏幕宽
        view.minimumWidth = display.width

        dialog = Dialog(activity, R.style.ActionBottomSheetDialogStyle)
        this.titleList.addAll(list)
        // Every branch adds at least one title, so the column count is never zero. Five titles
        // (version 1 with rightPurchase) give 3 columns in two rows of 3 and 2. Four titles give 4
        // columns in one row, and version 5's single title gives 1 column.
        val rvTitle = if (this.titleList.size == 5) 3 else this.titleList.size
        //标题列数：五项时每行三个，否则一行显示全部
        view.rvTitle.layoutManager = NoScrollGridLayoutManager(activity, rvTitle)
        val adapter = DialogBottomDistributeTitleAdapter(
                activity, this.titleList)
        view.rvTitle.adapter = adapter
        adapter.setOnItemClickLitener(object : DialogBottomDistributeTitleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Dispatch is on the label text, so each string here must match the one added
                // above exactly; a label with no matching branch does nothing and leaves the
                // dialog open.
                when (titleList[position]) {
                    "客户下单" -> { //路由到客户下单页面
                        // 客户下单 and 现货下单 send the same extras, type "xianhuo" and orderContractType
                        // "1", so both open SalePurchaseContractActivity in the same setup.
                        val intent = Intent(activity, SalePurchaseContractActivity::class.java)
                        intent.putExtra("type", "xianhuo")
                        intent.putExtra("orderContractType", "1")
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "采购进货" -> { //路由到采购进货页面
                        val intent = Intent(activity, SalePurchaseContractActivity::class.java)
                        intent.putExtra("type", "chengping")
                        intent.putExtra("orderContractType", "3")
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "生产备货" -> { //路由到生产备货页面
                        // Unlike the other order entries, this one sends only orderContractType
                        // and no type extra, to a different activity.
                        val intent = Intent(activity, NewBuildProductStockActivity::class.java)
                        intent.putExtra("orderContractType", "4")
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "贸易下单" -> { //路由到贸易下单页面
                        val intent = Intent(activity, SalePurchaseContractActivity::class.java)
                        intent.putExtra("type", "maoyi")
                        intent.putExtra("orderContractType", "2")
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "现货下单" -> { //路由到现货下单页面
                        val intent = Intent(activity, SalePurchaseContractActivity::class.java)
                        intent.putExtra("type", "xianhuo")
                        intent.putExtra("orderContractType", "1")
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "其他订单" -> { //路由到其他订单页面
                        activity.startActivity(Intent(activity, AddOtherOrderActivity::class.java))
                        dialog.dismiss()
                    }
                    "添加样品" -> { //路由到添加样品页面
                        // Uses the activity's getSampleIntent extension, the same intent the "+
                        // 样品" entry in the lower grid starts.
                        activity.startActivity(activity.getSampleIntent())
                        dialog.dismiss()
                    }
                }
            }
        })
        this.distributeList.addAll(distributeList)
        // The lower grid always uses four columns, so five entries wrap into a row of 4 and a row
        // of 1.
        view.rvDistribute.layoutManager = NoScrollGridLayoutManager(activity, 4)
        val adapter1 = ActionBottomDistributeAdapter(activity, this.distributeList)
        view.rvDistribute.adapter = adapter1
        adapter1.setOnItemClickLitener(object : ActionBottomDistributeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Qualified so the lookup reads the field filled on the previous lines rather than
                // the shadowing local list.
                when (this@ActionBottomDistributeDialog.distributeList[position]) {
                    "+ 样品" -> { //路由到样品页面
                        activity.startActivity(activity.getSampleIntent())
                        dialog.dismiss()
                    }
                    "+ 客户" -> { //路由到客户编辑页面
                        // Customer and supplier share one edit activity and differ only in the
                        // type extra, "customer" here and "supplier" below.
                        val intent = Intent(activity, EditProcessFactorySupplierCustomActivity::class.java)
                        intent.putExtra("type", "customer")
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "+ 加工厂" -> { //路由到新增加工厂页面
                        activity.startActivity(Intent(activity, AddProcessFactoryManagerActivity::class.java))
                        dialog.dismiss()
                    }
                    "+ 供应商" -> { //路由到供应商编辑页面
                        val intent = Intent(activity, EditProcessFactorySupplierCustomActivity::class.java)
                        intent.putExtra("type", "supplier")
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "+ 开单" -> { //路由到开单页面
                        val intent = Intent(activity, SaleAccountHomeActivity::class.java)
                        activity.startActivity(intent)
                        dialog.dismiss()
                    }
                    "+ 调度" -> { //仅关闭弹窗
                        dialog.dismiss()
                    }
                }
            }
        })

        // The cancel icon only dismisses and starts nothing.
        view.ivCancel.click {
            dialog.dismiss()
        }
        // The content view is set before the window is adjusted, so the width and gravity below
        // apply to the window that holds this view.
        dialog.setContentView(view)

        //调整dialog位置和大小
        val dialogWindow = dialog.window!!
        // dialog.window!! above throws if the dialog has no window. Bottom-left gravity with x and
        // y set to 0 puts the dialog flush against the bottom edge with no offset, and
        // MATCH_PARENT width makes it span the screen.
        dialogWindow.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val lp = dialogWindow.attributes
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp

        return this
    }

    // Returns this for chaining; needs builder() to have run because it forwards straight to the
    // dialog.
    fun setCancelable(cancel: Boolean): ActionBottomDistributeDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomDistributeDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    // Needs builder() to have created and sized the dialog first.
    fun show() {

        dialog.show()
    }

    var mOnClickItemListener: OnClickItemListener? = null
    // Only stores the listener and returns this; because it does not touch dialog, it may be
    // called before or after builder().
    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionBottomDistributeDialog {
        this.mOnClickItemListener = mOnClickItemListener
        return this
    }

    /**
     * item点击事件 回调接口
     */
    interface OnClickItemListener {
        /**
         * Gets the tapped button and its position.
         */
        fun onItemClick(btDialog: Button, pos: Int)
    }
}
