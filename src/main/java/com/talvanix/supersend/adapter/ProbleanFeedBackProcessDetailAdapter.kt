package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R

/**
 * One line of problem feedback per row. The list is read at bind time, so refilling it and
 * notifying shows the new lines.
 */
class ProbleanFeedBackProcessDetailAdapter(c: Context, list: List<String>) : RecyclerView.Adapter<ProbleanFeedBackProcessDetailAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvContent.text = mList[position]
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView = view.findViewById(R.id.tv_problem_feedback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_problem_feedback_process_detail, parent, false))
    }
}
