/*
 * Shows ApplicationBean items as rows with the bean's name and an icon chosen by exact label
 * match, and draws labels listed in noOpenList in a separate text color. Edit mode is turned on by
 * the three-argument constructor or later by setEdit. It adds a selection marker to each row,
 * mirroring the bean's isSelected flag. The adapter reads that flag but never writes it, so the
 * caller must change isSelected and notify the adapter for the marker to change. Clicks go to a
 * previously set OnItemClickLitener along with the row's current position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ApplicationBean

class ApplicationFactoryAdapter(
    c: Context,
    list: List<ApplicationBean>
) : RecyclerView.Adapter<ApplicationFactoryAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<ApplicationBean> = list
    /**
     * Starts false unless the secondary constructor passes true; setEdit can only turn it on, and
     * nothing in this class turns it off.
     */
    private var startEdit = false
    /**
     * Names found here get R.color.ccc text and all others get R.color.c5f5f5f. Matching is exact,
     * so a name must equal one of these nine entries.
     */
    private val noOpenList = mutableListOf<String>("单位管理", "仓储管理", "出入记录", "快速盘仓", "产品入仓", "退货入仓", "仓储预警", "财务管理", "统计报表")

    /**
     * The primary constructor runs first, so every field above is set up before startEdit is
     * overwritten.
     */
    constructor(c: Context, list: List<ApplicationBean>, startEdit: Boolean) : this(c, list) {
        this.startEdit = startEdit
    }

    /**
     * Rows bound before this call get no click handler until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        holder.tv!!.text = mList[position].name
        // Both colors are set explicitly on each bind because a recycled view keeps the color from
        // its previous row.
        if (noOpenList.contains(mList[position].name)) {
            holder.tv!!.setTextColor(context.resources.getColor(R.color.ccc))
        } else {
            holder.tv!!.setTextColor(context.resources.getColor(R.color.c5f5f5f))
        }

        // Each label in noOpenList maps here to a drawable whose name ends in no_open or on_open,
        // so the text color and icon agree. "新建样品", "新建机器" and "新建订单" share one icon. Unmatched
        // names get the white shape with no error drawable.
        when (mList[position].name) {
            "连接设备" -> Glide.with(context)
                .load(R.drawable.img_bluetooch_connted)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "单位管理" -> Glide.with(context)
                .load(R.drawable.img_icon_company_no_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "仓储管理" -> Glide.with(context)
                .load(R.drawable.img_stock_manager_mine_no_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "出入记录" -> Glide.with(context)
                .load(R.drawable.img_icon_inout_record_no_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "快速盘仓" -> Glide.with(context)
                .load(R.drawable.img_icon_quick_arrange_no_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "产品入仓" -> Glide.with(context)
                .load(R.drawable.img_icon_product_in_store_no_open )
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "退货入仓" -> Glide.with(context)
                .load(R.drawable.img_icon_return_warehouse_store_on_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "仓储预警" -> Glide.with(context)
                .load(R.drawable.img_icon_early_warning_no_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "任务管理" -> Glide.with(context)
                .load(R.drawable.img_task_manager_mine)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "供需管理" -> Glide.with(context)
                .load(R.drawable.img_supplier_mine)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "部门管理" -> Glide.with(context)
                .load(R.drawable.img_icon_department_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "员工管理" -> Glide.with(context)
                .load(R.drawable.img_icon_staff_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "班次管理" -> Glide.with(context)
                .load(R.drawable.img_icon_shifts_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "供应商管理" -> Glide.with(context)
                .load(R.drawable.img_icon_supplie_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "客户管理" -> Glide.with(context)
                .load(R.drawable.img_icon_customer_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "统计报表" -> Glide.with(context)
                .load(R.drawable.img_icon_report_forms_no_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "财务管理" -> Glide.with(context)
                .load(R.drawable.img_icon_finance_no_open)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "订单管理" -> Glide.with(context)
                .load(R.drawable.img_order_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "机器管理" -> Glide.with(context)
                .load(R.drawable.img_icon_machine_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "加工厂管理" -> Glide.with(context)
                .load(R.drawable.img_icon_factory_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "样品管理" -> Glide.with(context)
                .load(R.drawable.img_sample_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "模板定制" -> Glide.with(context)
                .load(R.drawable.img_icon_template_customized)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "新建样品", "新建机器", "新建订单" -> Glide.with(context)
                .load(R.drawable.img_icon_new_add_order)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "更多" -> Glide.with(context)
                .load(R.drawable.img_add_white_gray)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "系统设置" -> Glide.with(context)
                .load(R.drawable.img_system_setting)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            else -> Glide.with(context)
                .load(R.drawable.button_shap_white).into(holder.ivIcon!!)
        }

        // In edit mode the marker state is reset from the bean on every bind, so changing
        // isSelected and notifying that row is enough to redraw it. With edit mode off the marker
        // is GONE, so recycled views show no old state.
        if (startEdit) {
            //展示编辑状态
            holder.ivSelect?.visibility = View.VISIBLE
            // This needs the ivSelect view in the layout; if findViewById returned null, this line
            // throws.
            holder.ivSelect!!.isSelected = mList[position].isSelected
        } else {
            holder.ivSelect?.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            // layoutPosition is read at click time, so the reported position stays correct after
            // items move.
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(
                    holder.clickLayout!!,
                    holder.layoutPosition
                )
            }
        }
    }

    /**
     * The count equals the list size, so positions index straight into mList.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false applies the XML layout params and leaves
        // attaching to RecyclerView.
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_application_factory, parent, false)

        return MyViewHolder(v)
    }

    /**
     * The flag is read only in onBindViewHolder, so notifyDataSetChanged is needed to switch rows
     * already on screen into edit mode.
     */
    fun setEdit() {
        startEdit = true
        notifyDataSetChanged()
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Views are looked up once per holder; a missing id leaves that field null, and the !! uses in
     * onBindViewHolder then throw.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = view.findViewById<TextView>(R.id.tv_tech)
        var ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
    }
}
