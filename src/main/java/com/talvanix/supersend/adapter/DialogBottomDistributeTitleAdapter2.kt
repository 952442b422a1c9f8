/*
 * Shows a list of title strings as buttons in a RecyclerView. The width of every button depends on
 * how many titles there are, and each recognised title picks a matching outline background and
 * text colour. onCreateViewHolder inflates item_rv_dialog_bottom_title2 and MyViewHolder looks up
 * its views once. onBindViewHolder then sets the width, style, text and click handler.
 * setOnItemClickLitener must be called before rows are bound, because the click handler is only
 * attached while binding. A null list gives zero rows.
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

import com.talvanix.supersend.R
import com.talvanix.supersend.utils.DensityUtils

class DialogBottomDistributeTitleAdapter2(c:Context,
                                          list:List<String>?):
        RecyclerView.Adapter<DialogBottomDistributeTitleAdapter2.MyViewHolder>() {
    private val context = c
    private val mList:List<String>? = list
    /**
     * Stays null until setOnItemClickLitener is called, and while it is null bound rows get no
     * click handler.
     */
    private var mOnItemClickLitener:OnItemClickLitener? = null
    /**
     * Only rows bound after this call get a handler, so setting it after the list is shown needs a
     * rebind, for example notifyDataSetChanged.
     */
    fun setOnItemClickLitener(mOnItemClickLitener:OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Returns early for a null list, although getItemCount already reports 0 in that case, so no
     * row is ever bound then.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList==null){
            return
        }
        val title = mList[position]
        var itemWidth:Int = 0
        // Width shrinks as the count grows: 1 title gives 175dp, 2 give 130dp, 3 to 6 give 90dp,
        // and 7 or more give 65dp. For example, a list of 4 titles makes every row 90dp wide.
        when(mList.size){
            1->{
                itemWidth = DensityUtils.dp2px(context,175f)
            }
            2->{
                itemWidth = DensityUtils.dp2px(context,130f)
            }
            3->{
                itemWidth = DensityUtils.dp2px(context,90f)
            }
            4->{
                itemWidth = DensityUtils.dp2px(context,90f)
            }
            5->{
                itemWidth = DensityUtils.dp2px(context,90f)
            }
            6->{
                itemWidth = DensityUtils.dp2px(context,90f)
            }
            else->{
                itemWidth = DensityUtils.dp2px(context,65f)
            }
        }
        // The cast only succeeds when parentLayout sits inside a RelativeLayout in the item
        // layout, otherwise binding throws ClassCastException.
        var llp = holder.parentLayout.layoutParams as RelativeLayout.LayoutParams
        llp.width = itemWidth;
        // Assigning the params back makes the view pick up the new width and lay out again.
        holder.parentLayout.layoutParams = llp

        // Titles are styled in pairs sharing one outline, and an unrecognised title falls back to
        // the blue outline.
        when(title){
            "现货","订单"->{
                holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_white_r5_1)
            }
            "采购","生产"->{
                holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_white_r5_1)
            }
            "其他","开单"->{
                holder.parentLayout.setBackgroundResource(R.drawable.button_shap_64line_white_r5_1)
            }
            else->{
                holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_white_r5_1)
            }
        }
        // There is no else branch here, so an unrecognised title keeps whatever text colour the
        // view already has.
        when(title){
            "现货"->{
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            "订单"->{
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            "采购"->{
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.c3CB496))
            }
            "生产"->{
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.c3CB496))
            }
            "其他"->{
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.ff646464))
            }
            "开单"->{
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.ff646464))
            }
        }
        holder.tvTitle.setText(title)
        // Both the listener and the click layout must be present, since findViewById in
        // MyViewHolder can return null.
        if (mOnItemClickLitener != null) {
            if(holder.clickLayout != null){
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The position is read at click time, so it reflects the row's current
                        // place in the layout rather than its position at bind time.
                        var pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                        // 这里可以处理item内部控件的点击事件
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return if(mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_dialog_bottom_title2, parent, false)
        return MyViewHolder(itemView)
    }
    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var parentLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
    }
    interface OnItemClickLitener {
        open fun onItemClick(view: View, position: Int)
    }
}
