/*
 * An adapter that fills a bottom dialog's list with one button per string. Clicks go to the item
 * listener held on the owning ActionBottomDialog. After forwarding a click, the adapter dismisses
 * the given Dialog, so picking an entry both reports its position and closes the dialog. A null
 * list gives zero rows, and every row is inflated from the same layout.
 */
package com.talvanix.supersend.adapter

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.viewcustom.ActionBottomDialog

class ActionBottomDialogListAdapter(c: Context, list: List<String>?,
                                    private val actionBottomDialog: ActionBottomDialog,
                                    private val dialog: Dialog) : RecyclerView.Adapter<ActionBottomDialogListAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout) as LinearLayout?
        var btDialog: Button? = view.findViewById(R.id.btDialog) as Button?

    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // btDialog is force-unwrapped, so the item layout must contain the btDialog id or binding
        // throws.
        holder.btDialog!!.text = mList[position]
        // The dialog's listener is checked only at bind time. If it is unset then, buttons get no
        // click handler, and tapping them neither reports nor dismisses.
        if (actionBottomDialog.mOnClickItemListener != null) {
            holder.btDialog?.setOnClickListener {
                // layoutPosition is read at click time, so the index reflects where the row
                // currently sits.
                val pos = holder.layoutPosition
                actionBottomDialog.mOnClickItemListener!!.onItemClick(holder.btDialog!!, pos)
                // Dismiss runs after the callback, so the listener handles the choice before the
                // dialog closes.
                dialog.dismiss()
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_action_bottom_dialog, parent, false)
        return MyViewHolder(view)
    }


}
