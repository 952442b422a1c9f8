/*
 * Shows the store's delivery types as toggleable rows followed by one footer row that adds a
 * custom type. The footer has no entry in mList: getItemCount reports one more row than the list
 * holds, and getItemViewType treats the index equal to the list size as the footer. Every click
 * edits the shared mList or its beans in place and then calls notifyDataSetChanged, so each change
 * redraws all rows from the list.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreDeliverTypeBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.ActionAddSendTypeDialog
import com.talvanix.supersend.viewcustom.DeleteView

class StoreSendRequireAdapter(private val context: Context, private val mList: MutableList<StoreDeliverTypeBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder to pick the
     * row layout.
     */
    private val typeNormal = 1
    private val typeFoot = 2

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        if (holder is NormalViewHolder) {
            val bean = mList.get(position)
            holder.tvContent.text = bean.title
            // The selected look comes from the bean's isChecked flag; the click below flips that
            // flag, and the full refresh rebinds this row with the new state.
            holder.tvContent.isSelected = bean.isChecked
            holder.tvContent.click {
                bean.isChecked = !bean.isChecked
                notifyDataSetChanged()
            }
            // The three fixed titles cannot be removed. Visibility is set in both branches because
            // a recycled holder may still carry the state of an earlier row.
            if (bean.title == "自提" || bean.title == "发快递" || bean.title == "物流") {
                holder.deleteView.visibility = View.GONE
            } else {
                holder.deleteView.visibility = View.VISIBLE
                holder.deleteView.click {
                    // Removes the entry at the position this row was bound to. The full refresh
                    // then rebinds every row, so later rows pick up their shifted indexes.
                    mList.removeAt(position)
                    notifyDataSetChanged()
                }
            }
        }

        if (holder is FootHolder) {
            holder.tvContentFoot.click {
                // Caps the list at 10 entries: with 10 already present the toast shows, and with 9
                // the dialog opens and the addition makes 10.
                if(mList.size>9){
                    "最多添加10个".toast()
                }else{
                    ActionAddSendTypeDialog(context).setOnClickListener(object : ActionAddSendTypeDialog.OnClickListener {
                        override fun onClick(content: String) {
                            requestAddSendType(content)
                        }
                    }).show()
                }
            }
        }

    }

    /**
     * 添加自定义快捷方式
     */
    private fun requestAddSendType(content: String) {
        // New custom types start checked. The footer stays last because its position is derived
        // from the list size.
        mList.add(StoreDeliverTypeBean(content, true))
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (mList == null) {
            return typeFoot
        } else if (position == mList.size) {
            return typeFoot
        } else return typeNormal
    }

    override fun getItemCount(): Int {
        // Example: three beans give a count of 4, where positions 0 to 2 bind beans and position 3
        // binds the footer.
        return if (mList != null) (mList.size + 1) else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_send_type, parent, false)
            return NormalViewHolder(view)
        } else if (viewType == typeFoot) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_send_type_foot, parent, false)
            return FootHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_send_type_foot, parent, false)
            return FootHolder(view)
        }
    }

    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: RelativeLayout
        var tvContent: TextView
        var deleteView: DeleteView

        init {
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout
            tvContent = view.findViewById(R.id.tvContent) as TextView
            deleteView = view.findViewById(R.id.deleteView) as DeleteView
        }
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContentFoot: TextView

        init {
            tvContentFoot = view.findViewById(R.id.tvContentFoot) as TextView
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
