/*
 * Binds a list of follower results into RecyclerView rows, showing each follower's name, head
 * picture and selection state. The type string given to the constructor picks how a row looks.
 * "store" hides the line view and shows only the name. Any other value appends the order count and
 * fills a nested list in the row through SelectFollowerAdapter. Clicks on the row, and on any item
 * of the nested list, go to the one listener set by setOnItemClickLitener, along with the row's
 * current layout position. The row's own click handler is attached only if a listener already
 * exists when the row is bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SelectFollowerListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

class FollowerList2Adapter(c: Context, list: MutableList<SelectFollowerListBean.ResultBean>, Type: String) : RecyclerView.Adapter<FollowerList2Adapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: MutableList<SelectFollowerListBean.ResultBean>? = list
    /**
     * Compared only against "store"; any other value takes the order-count and nested-list path.
     */
    private var followerType: String = Type
    /**
     * Null until setOnItemClickLitener is called; it is checked at bind time for row clicks and at
     * click time for nested-item clicks.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList?.get(position)
        bean?.let {

            // Store rows show the bare name; other rows append the order count in parentheses, but
            // only when orderCount is non-null, so a null count leaves just the name.
            if (followerType=="store"){
                holder.line!!.visibility=View.GONE
                holder.tvNameNumber!!.text=bean.followerName
            }else{
                var s = ""
                if (bean.orderCount!=null){
                    s="(订单数${bean.orderCount})"
                }
                holder.tvNameNumber!!.text = bean.followerName+s
            }

            // When headPicture passes isNotNull it is appended to the KeyInterface.qiniuyun
            // prefix; otherwise, or if loading fails, the default head drawable is shown.
            if (bean.headPicture.isNotNull()){
                Picasso.with(context)
                        .load(KeyInterface.qiniuyun + bean.headPicture)
                        .error(R.drawable.default_headview)
                        .into(holder.headView)
            }else{
                Picasso.with(context)
                        .load(R.drawable.default_headview)
                        .error(R.drawable.default_headview)
                        .into(holder.headView)
            }

            // Driven from the bean on every bind, so a recycled row shows the current item's
            // selection rather than the previous one's.
            holder.ivSelect?.isSelected = bean.isSelected

            // A new layout manager and SelectFollowerAdapter over bean.dataList are created on
            // each bind; a click on any nested item is reported as a click on this row's
            // clickLayout, with the row position rather than the nested position.
            if (followerType != "store") {
                holder.recyclerView!!.layoutManager = LinearLayoutManager(context)
                val adapter = SelectFollowerAdapter(context, bean.dataList)
                holder.recyclerView!!.adapter = adapter
                adapter.setOnItemClickLitener(object : SelectFollowerAdapter.OnItemClickLitener {
                    override fun onItemClick(view: View, position: Int) {
                        if (mOnItemClickLitener != null) {
                            // layoutPosition is read when the click happens, so it reflects the
                            // row's position at that moment rather than the position captured at
                            // bind time.
                            val pos = holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                        }
                    }
                })
            }


            // Row clicks pass ivSelect as the view, while nested-item clicks pass clickLayout.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, pos)
                    }
                })
            }
        }


    }


    /**
     * A null list yields zero items.
     */
    override fun getItemCount(): Int {
        return mList?.let {
            it.size
        } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_follower_list2, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up the row's child views once per inflated layout so that binding does not repeat
     * findViewById calls.
     */
    class MyViewHolder : RecyclerView.ViewHolder {

        var tvNameNumber: TextView ? = null
        var line: TextView? = null
        var tvEvaluate: TextView? = null
        var clickLayout: LinearLayout? = null
        var headView: ImageView? = null
        var ivSelect: ImageView? = null
        var recyclerView: RecyclerView? = null

        constructor(view: View) : super(view) {
            line = view.findViewById(R.id.line)
            headView = view.findViewById(R.id.follow_head_view)
            tvEvaluate = view.findViewById(R.id.tv_evaluate)
            tvNameNumber = view.findViewById(R.id.tv_nickname)
            clickLayout = view.findViewById(R.id.ly_click)
            ivSelect = view.findViewById(2131297562)
            recyclerView = view.findViewById(R.id.recycler_view)
        }

    }
}
