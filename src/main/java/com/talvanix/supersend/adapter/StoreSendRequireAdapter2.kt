/*
 * Feeds the delivery-type tags to a FlowLayout through TagAdapter, inflating a fresh view for each
 * position on every getView call. Here the footer is a real list entry: whatever bean sits at the
 * last index is drawn as the add button, so callers must pass a list that ends with that
 * placeholder. Adding a type keeps the placeholder last by removing it, appending the new checked
 * bean and then appending a new unchecked placeholder.
 */
package com.talvanix.supersend.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreDeliverTypeBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.ActionAddSendTypeDialog
import com.talvanix.supersend.viewcustom.DeleteView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class StoreSendRequireAdapter2(datas: MutableList<StoreDeliverTypeBean>) : TagAdapter<StoreDeliverTypeBean>(datas) {


    /**
     * Holds the same list object that was passed to the superclass constructor; every click edits
     * it in place.
     */
    private var mList = datas

    override fun getView(parent: FlowLayout, position: Int, bean: StoreDeliverTypeBean): View? {
        if (position == mList.lastIndex) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_store_send_type_foot, parent, false)
            val tvContentFoot = view.findViewById(R.id.tvContentFoot) as TextView

            tvContentFoot.click {
                // The size includes the placeholder, so 10 entries (9 tags plus the placeholder)
                // trigger the toast, while 9 entries grow to 10 after an addition.
                if (mList.size > 9) {
                    "最多添加10个".toast()
                } else {
                    val context = parent.context
                    ActionAddSendTypeDialog(context).setOnClickListener(object : ActionAddSendTypeDialog.OnClickListener {
                        override fun onClick(content: String) {
                            mList.removeAt(mList.lastIndex)
                            mList.add(StoreDeliverTypeBean(content, true))
                            mList.add(StoreDeliverTypeBean("自定义快捷方式", false))
                            notifyDataChanged()
                        }
                    }).show()
                }
            }
            return view
        } else {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_store_send_type, parent, false)
            val tvContent = view.findViewById(R.id.tvContent) as TextView
            tvContent.text = bean.title

            tvContent.isSelected = bean.isChecked
            tvContent.click {
                bean.isChecked = !bean.isChecked
                notifyDataChanged()
            }

            if (bean.title == "自提" || bean.title == "发快递" || bean.title == "物流") {
                val deleteView = view.findViewById(R.id.deleteView) as DeleteView
                deleteView.visibility = View.GONE
            } else {
                val deleteView = view.findViewById(R.id.deleteView) as DeleteView
                deleteView.visibility = View.VISIBLE
                deleteView.click {
                    // The position is captured when the view is built. notifyDataChanged rebuilds
                    // the views, so each one gets a fresh index.
                    mList.removeAt(position)
                    notifyDataChanged()
                }
            }
            return view
        }
    }

}
