/*
 * Shows permission groups for a staff edit screen as rows, each with a title, a three-column grid
 * of that group's entries, and a click area whose visibility follows the group's isVisiable flag.
 * A tap on a grid entry is reported by AddStaffItemAdapter. It toggles that entry's rightContent
 * between "1" and "0", asks the activity to explain the entry, and then runs four linkage rules
 * that change other entries and groups. The PermissionBean objects in mList are edited in place
 * and shared with the nested adapters, so a change appears on the next refresh.
 */
package com.talvanix.supersend.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.staff.AddEditStaffActivity
import com.talvanix.supersend.bean.PermissionBean
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * The list is taken as given; a null list shows no rows and makes every handler return early.
 */
class AddStaffAdapter(private val context: AddEditStaffActivity, private val mList: List<PermissionBean>?) :
    RecyclerView.Adapter<AddStaffAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") positon: Int) {
        if (mList == null)
            return
        // Each bind creates a fresh nested adapter and layout manager, so rows are not recycled
        // and an outer notifyDataSetChanged redraws every nested grid from the current bean state.
        holder.setIsRecyclable(false)
        var bean = mList!![positon]
        holder.tvTitle.text = bean.type
        holder.rvItem.layoutManager = NoScrollGridLayoutManager(context, 3)
        var adapter = AddStaffItemAdapter(context, bean.permissList)
        holder.rvItem.adapter = adapter
        // The outer index positon is captured at bind time and the nested position comes from the
        // click, so together they address one entry as mList[positon].permissList[position].
        adapter.setOnItemClickLitener(object : AddStaffItemAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                clickPermission(positon, position, adapter)
            }
        })
        if (bean.isVisiable)
            holder.clickLayout.visibility = View.VISIBLE
        else
            holder.clickLayout.visibility = View.GONE
        // The row click listener is attached only if a listener was set before this bind; a
        // listener set later takes effect on the next bind.
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Read at click time so the reported index is the row's current layout
                        // position, not the one it was bound with.
                        val pos: Int = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })

            }
        }
    }

    /**
     * The toggle happens first, so each rule reads the new value, and each rule sees whatever the
     * rules before it changed. Only the outer index is range checked; the nested index must be
     * valid for that group's list.
     */
    private fun clickPermission(positon: Int, position: Int, adapter: AddStaffItemAdapter) {
        if (mList == null)
            return
        if (positon > mList!!.size - 1)
            return
        var type = mList!![positon].type
        var item = mList!![positon].permissList[position]
        Logger.d("test", "${type}   ${item.name}")
        var permiss = mList!![positon].permissList[position]
        context.explainPermission(permiss)
        if (permiss.rightContent == "1") {
            permiss.rightContent = "0"
        } else {
            permiss.rightContent = "1"
        }
        adapter.notifyItemChanged(position)
        controllerFinance(positon, position, adapter, permiss)
        controllerSupplierFactory(positon, position, adapter, permiss)
        controllerShop(positon, position, adapter, permiss)
        controllerSampleBasic(positon, position, adapter, permiss)
    }

    //联动样品商城基本信息管理
    private fun controllerSampleBasic(
        positon: Int,
        position: Int,
        adapter: AddStaffItemAdapter,
        permiss: PermissionBean.Permiss
    ) {
        if (mList == null)
            return
        // Applies only in the group whose type equals this literal. Entries are forced by index 0
        // and 1, not by name, so the group's list order decides which ones follow: turning on the
        // entry named "编辑" sets index 0 on, and turning off "查看" sets index 1 off.
        if (mList!![positon].type == "样品间商城基本信息管理") {
            if (permiss.name == "编辑" && permiss.rightContent == "1") {
                mList!![positon].permissList[0].rightContent = "1"
                notifyDataSetChanged()
            }
            if (permiss.name == "查看" && permiss.rightContent == "0") {
                mList!![positon].permissList[1].rightContent = "0"
                notifyDataSetChanged()
            }

        }
    }

    //    是否显示商城
    private fun controllerShop(
        positon: Int,
        position: Int,
        adapter: AddStaffItemAdapter,
        permiss: PermissionBean.Permiss
    ) {
        if (mList == null)
            return
        // Cascades to every group after the tapped one. With 6 groups and a tap in group 2, groups
        // 3 to 5 become visible with all entries "1" when it is switched on, or hidden with all
        // entries "0" when it is switched off. Earlier groups are untouched.
        if (permiss.name == "商城") {
            var showMall = permiss.rightContent == "1"
            Logger.d("permission", "showMall:$showMall")
            for (i in positon + 1 until mList!!.size) {
                if (showMall) {
                    mList!![i].isVisiable = true
                    mList!![i].permissList.forEach { it ->
                        it.rightContent = "1"

                    }

                } else {
                    mList!![i].isVisiable = false
                    mList!![i].permissList.forEach { it ->
                        it.rightContent = "0"
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    //联动  供应商管理工厂管理
    private fun controllerSupplierFactory(
        positon: Int,
        position: Int,
        adapter: AddStaffItemAdapter,
        permiss: PermissionBean.Permiss
    ) {
        if (mList == null)
            return
        // Runs on every tap, whichever entry changed, and derives two flags from the whole list.
        // selected is true when any key in the first set is "1", and showSupplier when any key in
        // the second set is. For example, rightFinanceReport on sets both.
        var selected = false
        var showSupplier = false
        mList!!.forEach { item ->
            item.permissList.forEach { it ->
                if (it.rightContent == "1") {
                    if (it.permission == "rightGlobalDistribute") {
                        selected = true
                    }
                    if (it.permission == "rightSupplierManage") {
                        selected = true
                    }
                    if (it.permission == "rightSampleManage") {
                        selected = true
                    }
                    if (it.permission == "rightPurchase") {
                        selected = true
                    }
                    if (it.permission == "rightCompanyFinanceSale") {
                        selected = true
                    }
                    if (it.permission == "rightFinanceSale") {
                        selected = true
                    }
                    if (it.permission == "rightPurchaseReport") {
                        selected = true
                    }
                    if (it.permission == "rightFinanceReport") {
                        selected = true
                    }
                    if (it.permission == "rightGlobalDistribute") {
                        showSupplier = true
                    }
                    if (it.permission == "rightFactoryManage") {
                        showSupplier = true
                    }
                    if (it.permission == "rightSampleManage") {
                        showSupplier = true
                    }
                    if (it.permission == "rightCompanyFinanceSale") {
                        showSupplier = true
                    }
                    if (it.permission == "rightFinanceSale") {
                        showSupplier = true
                    }
                    if (it.permission == "rightProductReport") {
                        showSupplier = true
                    }
                    if (it.permission == "rightFinanceReport") {
                        showSupplier = true
                    }
                }
            }
        }
        // While its flag is true, the visibility entry is forced to "1" and made unselectable.
        // When the flag is false it becomes selectable again but keeps its current value, so
        // clearing the triggering keys does not turn it off.
        mList!!.forEach { item ->
            item.permissList.forEach { it ->
                when (it.permission) {
                    "rightSupplierVisible" -> {
                        if (selected) {
                            it.isSelectable = false
                            it.rightContent = "1"
                        } else {
                            it.isSelectable = true
                        }
                    }
                    "rightFactoryVisible" -> {
                        if (showSupplier) {
                            it.isSelectable = false
                            it.rightContent = "1"
                        } else {
                            it.isSelectable = true
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    //    财务管理
    private fun controllerFinance(
        positon: Int,
        position: Int,
        adapter: AddStaffItemAdapter,
        permiss: PermissionBean.Permiss
    ) {
        if (mList == null)
            return
        // The size check counts groups; the entry right after the tapped one in the same group
        // must exist for the position + 1 lookups.
        if (permiss.name == "财务管理" && mList!!.size > 1) {
            // Switching it off also switches off and locks the following entry; switching it on
            // only unlocks that entry and leaves its value to the user.
            if (permiss.rightContent == "0") {
                mList!![positon].permissList[position + 1].rightContent = "0"
                mList!![positon].permissList[position + 1].isSelectable = false
                adapter.notifyItemChanged(position + 1)
            } else {
                mList!![positon].permissList[position + 1].isSelectable = true
                adapter.notifyItemChanged(position + 1)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_staff, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Views are looked up once per holder; the inner RecyclerView gets its layout manager and
     * adapter in onBindViewHolder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var rvItem = view.findViewById<RecyclerView>(R.id.rvItem)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
