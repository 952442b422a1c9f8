/*
 * Renders a row of title chips, one per PublicStringSelectedBean, so that the chips share the row
 * and are coloured by their content label. Binding first picks one chip width from the list size.
 * It then styles each chip from its content string and isSelected flag, and fills in the count
 * line. A callback registered through setOnItemClickLitener is attached to each chip's click
 * layout when the chip is bound, and it receives the chip's position at click time.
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
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.utils.DensityUtils

class FirstHomeTitleAdapter(private val context: Context, private val mList: List<PublicStringSelectedBean>?) : RecyclerView.Adapter<FirstHomeTitleAdapter.MyViewHolder>() {


    /**
     * Read during onBindViewHolder, so only holders bound after the listener is set get a click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_first_home_title, parent, false)
        return MyViewHolder(view)
    }

    /**
     * A null list reports zero items, so RecyclerView requests no rows.
     */
    override fun getItemCount(): Int {
        return if (mList != null) {
            mList!!.size
        } else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?.let {
            // All chips get one width, chosen by how many items there are: 1 item gives 175dp, 2
            // give 130dp, 3 give 90dp, 4 give 65dp and 5 give 55dp. Any other count keeps this
            // 65dp default. For example, three chips are each bound at dp2px(context, 90f).
            var width= DensityUtils.dp2px(context,65f)
            when(it.size){
                1->{
                    width= DensityUtils.dp2px(context,175f)
                }
                2->{
                    width= DensityUtils.dp2px(context,130f)
                }
                3->{
                    width= DensityUtils.dp2px(context,90f)
                }
                4->{
                    width= DensityUtils.dp2px(context,65f)
                }
                5->{
                    width= DensityUtils.dp2px(context,55f)
                }
            }
            // The cast needs the item layout to place parentLayout inside a RelativeLayout, or it
            // throws ClassCastException. Assigning layoutParams back makes the view take the new
            // width.
            var pa=holder.parentLayout.layoutParams as RelativeLayout.LayoutParams
            pa.width=width
            holder.parentLayout.layoutParams=pa
            val dto = it[position]
            // The six fixed labels map to three styles: one gets grey text on grey-line
            // backgrounds, three get colorPrimary on blue-line backgrounds, and two get c3CB496 on
            // green-line backgrounds. isSelected picks the tinted fill over the white one. A label
            // that matches no branch leaves the text colour and background untouched.
            when (dto.content) {
                "其他订单" -> {

                    holder.tvContent.setTextColor(context.resources.getColor(R.color.ff646464));
                    if (dto.isSelected) {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_64line_f0f0f0_r5_1)
                    } else {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_64line_white_r5_1)
                    }


                }
                "客户下单" -> {
                    holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary));
                    if (dto.isSelected) {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_dcf0ff_r5_1)
                    } else {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_white_r5_1)
                    }


                }
                "生产备货" -> {
                    holder.tvContent.setTextColor(context.resources.getColor(R.color.c3CB496));
                    if (dto.isSelected) {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_dcf0ff_r5_1)
                    } else {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_white_r5_1)
                    }


                }
                "贸易下单" -> {
                    holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary));
                    if (dto.isSelected) {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_dcf0ff_r5_1)
                    } else {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_white_r5_1)
                    }


                }

                "采购进货" -> {
                    holder.tvContent.setTextColor(context.resources.getColor(R.color.c3CB496));
                    if (dto.isSelected) {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_dcf0ff_r5_1)
                    } else {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_white_r5_1)
                    }


                }
                "现货下单" -> {
                    holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary));
                    if (dto.isSelected) {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_dcf0ff_r5_1)
                    } else {
                        holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_white_r5_1)
                    }


                }

            }

            holder.tvContent.setText(dto.content)
            // The count is appended straight after a fixed prefix, with no separator.
            holder.tvCount.setText("在跟${dto.count}")

            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                // clickLayout is nullable, so an item layout without item_click_layout silently
                // gets no handler.
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // layoutPosition is read when the click happens rather than captured at
                        // bind time, so the callback gets the row's current position even after
                        // moves that did not rebind it.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }


        }
    }


    /**
     * Each view is looked up once per holder; only clickLayout is declared nullable.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var parentLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvCount = view.findViewById<TextView>(R.id.tvCount)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
