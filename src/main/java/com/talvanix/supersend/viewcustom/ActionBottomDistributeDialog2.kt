/*
 * Builds a bottom-sheet dialog that shows a three-column grid of action titles and opens a
 * different activity for each one. `builder` reads the stored user, picks the titles from
 * `companyVersion` and two permission flags, and creates the `Dialog`. It then pins the dialog to
 * the bottom edge at full width. Each tap looks up the tapped title and starts the matching
 * activity, then dismisses the dialog. `builder` must run before `show` or any setter, because the
 * `Dialog` is only created there.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.distribute.contract.NewBuildProductStockActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.activity.view.distribute.other_order.AddOtherOrderActivity
import com.talvanix.supersend.activity.view.finance.account.sale.SaleAccountHomeActivity
import com.talvanix.supersend.adapter.DialogBottomDistributeTitleAdapter2
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

class ActionBottomDistributeDialog2(private var activity : BaseActivity) {
    /**
     * Assigned only in `builder`, so calling `show`, `setCancelable` or
     * `setCanceledOnTouchOutside` first throws `UninitializedPropertyAccessException`.
     */
    private lateinit var dialog: Dialog
    /**
     * Read once in `init` from the host activity's window manager; its width later becomes the
     * content view's minimum width.
     */
    private val display: Display
    //标题集合
    private val titleList = mutableListOf<String>()
    //列表集合
    private val distributeList = mutableListOf<String>()

    var mOnClickItemListener: OnClickItemListener? = null

    interface OnClickItemListener {
        fun onItemClick(btDialog: Button, pos: Int)
    }

    init {
        val windowManager = activity.window.windowManager
        display = windowManager.defaultDisplay
    }

    /**
     * Returns `this` so `show` and the setters can be chained after it.
     */
    fun builder(): ActionBottomDistributeDialog2 {
        // The stored user's `companyVersion` chooses the set of titles, and the two permission
        // flags add "采购" and "开单" inside that set.
        var user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

        val titleListParam = mutableListOf<String>()

        Logger.d("test","版本："+user.companyVersion)
        // Example: version 2 with `rightPurchase` true and `rightCompanyFinanceSale` false gives
        // "现货", "采购", "其他", which fills one row of the grid. Any value not matched below falls
        // into `else` and gets the same list as version 1.
        when(user.companyVersion){
            1 -> {
                    titleListParam.add("订单")
                    titleListParam.add("现货")
                    // `!!` throws `NullPointerException` when the flag is null, so every
                    // permission flag read in this `when` must be set.
                    if (user.rightPurchase!!){
                        titleListParam.add("采购")
                    }
                    titleListParam.add("生产")
                    titleListParam.add("其他")
                    if (user.rightCompanyFinanceSale!!){
                        titleListParam.add("开单")
                    }
            }
            2->{
                titleListParam.add("现货")
                if (user.rightPurchase!!){
                    titleListParam.add("采购")
                }
                titleListParam.add("其他")
                if (user.rightCompanyFinanceSale!!){
                    titleListParam.add("开单")
                }
            }
            3->{
                titleListParam.add("现货")
                if (user.rightPurchase!!){
                    titleListParam.add("采购")
                }
                titleListParam.add("生产")
                titleListParam.add("其他")
                if (user.rightCompanyFinanceSale!!){
                    titleListParam.add("开单")
                }
            }
            4->{
                titleListParam.add("订单")
                titleListParam.add("其他")
                if (user.rightCompanyFinanceSale!!){
                    titleListParam.add("开单")
                }
            }
            // Without the finance-sale right, this version gets an empty list, and the dialog
            // shows only the cancel icon.
            5->{
                if (user.rightCompanyFinanceSale!!){
                    titleListParam.add("开单")
                }
            }
            else -> {
                    titleListParam.add("订单")
                    titleListParam.add("现货")
                    if (user.rightPurchase!!){
                        titleListParam.add("采购")
                    }
                    titleListParam.add("生产")
                    titleListParam.add("其他")
                    if (user.rightCompanyFinanceSale!!){
                        titleListParam.add("开单")
                    }
            }
        }

        // No parent is passed to `inflate`, so the layout's root params are ignored. Width comes
        // from the `minimumWidth` below and `setLayout` further down.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_distribute2, null)
        view.minimumWidth = display.width
        dialog = Dialog(activity, R.style.ActionBottomSheetDialogStyle)

        // `addAll` appends to `titleList`, and the adapter and the click handler both read this
        // same list.
        titleList.addAll(titleListParam)
        val rvTitle = view.findViewById<RecyclerView>(R.id.rvTitle)
        // Three columns, so titles wrap to a new row after every third entry.
        rvTitle.layoutManager = NoScrollGridLayoutManager(activity,3)
        val dialogBottomDistributeTitleAdapter = DialogBottomDistributeTitleAdapter2(activity, titleList)
        rvTitle.adapter = dialogBottomDistributeTitleAdapter

        dialogBottomDistributeTitleAdapter.setOnItemClickLitener(object : DialogBottomDistributeTitleAdapter2.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Dispatch goes by the title text, not by position, so the varying order and count
                // of titles per version needs no index mapping.
                when(titleList[position]){
                    "订单"->{
                        val intent = Intent(activity, SalePurchaseContractActivity::class.java)
                        // Both "订单" and "采购" open the same activity; only the `type` and
                        // `orderContractType` extras tell them apart.
                        intent.putExtra("type", "maoyi")
                        intent.putExtra("orderContractType", "2")
                        activity.startActivity(intent)

                        dialog.dismiss()
                    }
                    "采购"->{
                        val intent = Intent(activity, SalePurchaseContractActivity::class.java)
                        intent.putExtra("type", "chengping")
                        intent.putExtra("orderContractType", "3")
                        activity.startActivity(intent)

                        dialog.dismiss()
                    }
                    "现货"->{
                        val intent = Intent(activity, ShipmentActivity::class.java)
                        activity.startActivity(intent)

                        dialog.dismiss()
                    }
                    "生产"->{
                        val intent = Intent(activity, NewBuildProductStockActivity::class.java)
                        intent.putExtra("orderContractType", "4")
                        activity.startActivity(intent)

                        dialog.dismiss()
                    }
                    "开单"->{
                        val intent = Intent(activity, SaleAccountHomeActivity::class.java)
                        activity.startActivity(intent)

                        dialog.dismiss()
                    }
                    "其他"->{
                        activity.startActivity(Intent(activity, AddOtherOrderActivity::class.java))

                        dialog.dismiss()
                    }
                }
            }
        })
        val ivDelete= view.findViewById<ImageView>(R.id.ivCancel)
        ivDelete.click {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        val dialogWindow = dialog.window
        // `LEFT or BOTTOM` together with a `MATCH_PARENT` width and zero x/y offsets anchors the
        // sheet flush to the bottom edge of the screen.
        dialogWindow!!.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val lp = dialogWindow.attributes
        lp.x = 0//设置x坐标
        lp.y = 0//设置y坐标
        dialogWindow.attributes = lp
        return this
    }

    fun show() {

        dialog.show()
    }

    /**
     * Forwards straight to the dialog, so it works only after `builder` has created it, and it
     * returns `this` for chaining.
     */
    fun setCancelable(cancel: Boolean): ActionBottomDistributeDialog2 {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomDistributeDialog2 {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * Only stores the listener in `mOnClickItemListener`; tile taps are handled by the adapter
     * callback set up in `builder`.
     */
    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionBottomDistributeDialog2 {
        this.mOnClickItemListener = mOnClickItemListener
        return this
    }
}
