/*
 * Shows each ProcessMessageDTO as one text row built from the operator name and the content,
 * inflating item_rv_leave_msg for every holder.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProcessMessageDTO

/**
 * Leave messages of one process row, each as "operatorName：content". A null list shows no rows.
 */
class LeaveMsgAdapter(c: Context, list: List<ProcessMessageDTO>?) : RecyclerView.Adapter<LeaveMsgAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so this bind should not be requested then; the
        // elvis return only guards against it.
        val bean = mList?.get(position) ?: return
        // A null operatorName or content becomes an empty string, so a message with neither still
        // shows the full-width colon on its own.
        holder.tvMsg.text = (bean.operatorName ?: "") + "：" + (bean.content ?: "")
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMsg: TextView = view.findViewById(R.id.tv_leave_msg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_leave_msg, parent, false))
    }
}
