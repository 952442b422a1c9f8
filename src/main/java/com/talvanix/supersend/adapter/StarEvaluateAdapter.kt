/*
 * Shows a row of rating stars backed by SelectedBean items, where each bean's selected flag sets
 * the star ImageView's selected state. In editable mode, tapping a star selects it and every star
 * before it, clears the rest, and redraws the whole list. In read-only mode, taps do nothing and
 * unselected stars are hidden with GONE. A dp size passed to the second constructor resizes every
 * star; otherwise the layout's own size is kept.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DensityUtils

class StarEvaluateAdapter : RecyclerView.Adapter<StarEvaluateAdapter.MyViewHolder> {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    private val context: Context
    private val mList: List<SelectedBean>?

    private var size = -1
    /**
     * Starts as true, so stars can be tapped until setEditable(false) is called.
     */
    private var isEditable = true

    /**
     * notifyDataSetChanged rebinds every row, so all rows pick up the new visibility and tap
     * behaviour at once.
     */
    fun setEditable(b: Boolean) {
        isEditable = b
        notifyDataSetChanged()
    }

    constructor(c: Context, list: List<SelectedBean>?) {
        context = c
        mList = list
    }

    /**
     * The size is in dp and is converted to pixels on each bind with DensityUtils.dp2px; leaving
     * it at -1 keeps the size from the layout.
     */
    constructor(c: Context, list: List<SelectedBean>?, size: Int) : this(c, list) {
        this.size = size
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return

        val bean = mList[position]
        holder.ivStar.isSelected = bean.isSelected

        if (size != -1) {
            val params = holder.ivStar.layoutParams
            params.height = DensityUtils.dp2px(context, size.toFloat())
            params.width = DensityUtils.dp2px(context, size.toFloat())
            holder.ivStar.layoutParams = params
        }

        // Read-only rows keep only the selected stars, so a rating of 3 out of 5 shows just three
        // stars.
        if (isEditable) {
            holder.clickLayout.visibility = View.VISIBLE
        } else {
            if (bean.isSelected){
                holder.clickLayout.visibility = View.VISIBLE
            }else{
                holder.clickLayout.visibility = View.GONE
            }
    }

            holder.clickLayout.click {

                if (!isEditable) return@click

                // Uses the position from bind time: tapping index 2 of 5 marks indices 0, 1 and 2
                // selected and indices 3 and 4 unselected.
                mList.forEachIndexed { index: Int, bean: SelectedBean ->
                    bean.isSelected = index <= position
                }

                notifyDataSetChanged()
            }
        }


        override fun getItemCount(): Int {
            return mList?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_rv_star_evaluate, parent, false)

            return MyViewHolder(view)
        }

        class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var ivStar = view.findViewById<ImageView>(R.id.ivStar)
            var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        }

    }
