/*
 * Renders a list of LabelEditProductListBean records newest first. Each row shows one summary line
 * built from the bean's non-empty fields, plus two nested lists: the comma-separated addInfo
 * pieces through DeliverAddNumberItemInfoAdapter and the addList entries through
 * DeliverAddNumberItemAdapter. The adapter edits the caller's mutable list in place. The row
 * delete button removes a whole bean, and the nested delete callback removes one entry from that
 * bean's addList; each is followed by notifyDataSetChanged, so every row is rebound with freshly
 * computed reversed indices. Row clicks go to the listener from setOnItemClickLitener, which has
 * to be set before rows are bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.LabelEditProductListBean
import com.talvanix.supersend.top.isNotNull

/**
 * materialType only changes the label used for backgroundColor; the value "2" selects the
 * alternative label.
 */
class DeliverAddNumberAdapter(
    private val context: Context,
    private val mList: MutableList<LabelEditProductListBean>,
    private val materialType: String
) :
    RecyclerView.Adapter<DeliverAddNumberAdapter.MyViewHolder>() {

    /**
     * Null until setOnItemClickLitener is called; while it is null, onBindViewHolder attaches no
     * click handler to clickLayout.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Views are looked up once per inflated row; binding dereferences tv, tv_delete,
     * item_recyclerview and info_recyclerview with !!, so the row layout must contain those ids.
     */
    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById<TextView>(R.id.tv)
        var tvDelete: TextView? = view.findViewById<TextView>(R.id.tv_delete)
        var clickLayout: LinearLayout? = view.findViewById<LinearLayout>(R.id.click_layout)
        var itemRecyclerView: RecyclerView? = view.findViewById<RecyclerView>(R.id.item_recyclerview)
        var infoRecyclerView: RecyclerView? = view.findViewById<RecyclerView>(R.id.info_recyclerview)


    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null) return
        // items are shown in reverse order, newest first
        var bean: LabelEditProductListBean =
            mList.get(mList.size - position - 1)
        // Only beans flagged deletable show the delete button, though the click handler below is
        // attached either way.
        if (bean.deletable) {
            holder.tvDelete!!.visibility = View.VISIBLE
        } else {
            holder.tvDelete!!.visibility = View.GONE
        }

        holder.tvDelete!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Uses the same reversed index as the bind step: with 3 beans, display position 0
                // removes index 2. notifyDataSetChanged then rebinds every row so the remaining
                // ones map onto the shorter list.
                mList.removeAt(mList.size - position - 1)
                notifyDataSetChanged()
            }
        })

        // Appends each non-empty field with its label and a trailing space; e.g. only colorNo
        // "12", kgMeter "5" and unit "kg" set gives the colour segment "12 ", then a space, the
        // quantity label and "5kg".
        var str: String = ""
        if (bean.deletable) str = "新增"
        if (bean.colorNo != null && bean.colorNo != "") str = str + "色号：" + bean.colorNo + " "
        if (bean.printNo != null && bean.printNo != "") str = str + "花号：" + bean.printNo + " "
        if (bean.backgroundColor != null && bean.backgroundColor != "") {
            if (materialType == "2") {
                str = str + "颜色：" + bean.backgroundColor + " "
            } else {
                str = str + "底色：" + bean.backgroundColor + " "
            }
        }
        // When isNotNull accepts grayColor, the fixed grayColor1 resource text is shown in place
        // of the grayNo value.
        if (bean.grayNo != null && bean.grayNo != "") {
            if (isNotNull(bean.grayColor)) {
                str = str + context.resources.getString(R.string.grayColor1) + " "
            } else {
                str = str + "麻灰/色号：" + bean.grayNo + " "
            }
        }

        // Any non-empty addSoft other than "1" gets the second label; no trailing space is added,
        // since the later segments begin with their own space.
        if (bean.addSoft != null && bean.addSoft != "") str =
            str + if (bean.addSoft == "1") "加软" else "未加软"
        if (bean.kgMeter != null && bean.kgMeter != "") str =
            str + " " + "数量：" + bean.kgMeter + bean.unit
        if (bean.volume != null && bean.volume != "") str = str + " " + "匹数：" + bean.volume
        holder.tv!!.text = str;

        // addInfo is split on commas, one nested row per piece, so "a,b" yields two rows. A null
        // or empty value clears the adapter so a recycled holder does not keep the previous bean's
        // rows.
        if (bean.addInfo != null && bean.addInfo != "") {
            holder.infoRecyclerView!!.layoutManager = LinearLayoutManager(context)
            holder.infoRecyclerView!!.adapter = DeliverAddNumberItemInfoAdapter(
                context,
                bean.addInfo.split(",")
            )
        } else {
            holder.infoRecyclerView!!.adapter = null
        }

        if (bean.addList != null) {
            holder.itemRecyclerView!!.layoutManager = LinearLayoutManager(context)
            val adapter = DeliverAddNumberItemAdapter(context, bean.addList)
            holder.itemRecyclerView!!.adapter = adapter
            adapter.setOnItemClickLitener(object : DeliverAddNumberItemAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position0: Int) {
                    // The size check skips the removal when position0 is out of range for the
                    // bean's current addList.
                    if (mList[mList.size - position - 1].addList.size > position0) {
                        mList[mList.size - position - 1].addList.removeAt(position0);
                        notifyDataSetChanged();
                    }
                }
            })

        } else {
            holder.itemRecyclerView!!.adapter = null
        }



        // layoutPosition is the displayed position, not the list index; a receiver that needs the
        // bean must map it with size - position - 1, as the delete handlers do.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_rv_deliver_add_number, parent, false)
        return MyViewHolder(view)
    }


}
