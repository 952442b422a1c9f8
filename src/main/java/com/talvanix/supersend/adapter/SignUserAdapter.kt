/*
 * Lists sign users: each row shows userName as text and lastName on a round button. The button
 * background cycles through four drawables by row position. Only taps on that button, not on the
 * rest of the row, go to OnItemClickLitener, along with the button and its position. The handler
 * is attached only if a listener was registered before the row was bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SignUserInfoListBean

class SignUserAdapter(private val context: Context, private val mList: List<SignUserInfoListBean.ResultBean>) : RecyclerView.Adapter<SignUserAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = null
        var btFirstName: Button? = null
        var tvName: TextView? = null

        init {
            clickLayout = view.findViewById(R.id.click_layout)
            tvName = view.findViewById(R.id.tv_name_rv_sign_user)
            btFirstName = view.findViewById(R.id.bt_name_first)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_sign_user, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        holder.tvName!!.text = bean.userName
        holder.btFirstName!!.text = bean.lastName

        // The colour depends only on position modulo 4. Positions 0, 4 and 8 get the first
        // drawable, 5 gets the second (5 % 4 = 1), 6 the third and 7 the fourth. Every case sets a
        // background, so a recycled holder never keeps an earlier row's colour.
        when (position % 4) {
            0 -> {
                holder.btFirstName!!.setBackgroundResource(R.drawable.circle_button_blue_eb7593_60)

            }

            1 -> {
                holder.btFirstName!!.setBackgroundResource(R.drawable.circle_button_blue_6bcc66_60)

            }

            2 -> {
                holder.btFirstName!!.setBackgroundResource(R.drawable.circle_button_blue_75b8eb_60)

            }

            3 -> {
                holder.btFirstName!!.setBackgroundResource(R.drawable.circle_button_blue_f7967c_60)

            }
        }



        // The handler goes on btFirstName only, so taps elsewhere in the row do not reach the
        // listener.
        if (mOnItemClickLitener != null) {
            holder.btFirstName?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // layoutPosition is read when tapped, so after recycling or reordering it
                    // reflects the row currently drawn.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.btFirstName!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    //条目点击回调
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Replaces any earlier listener. Existing button handlers look the field up on each tap and
     * pick up the replacement.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
