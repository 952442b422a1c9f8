/*
 * Binds an editable list of stock detail beans to RecyclerView rows, one vat/batch entry per row.
 * onCreateViewHolder inflates the row layout, and MyViewHolder finds its views once.
 * onBindViewHolder fills each row from its bean and attaches text watchers that write edits
 * straight back into the same list, so the caller reads the list to collect input. Deleting a row
 * removes it from the list and rebinds all rows. An item click listener set before binding
 * receives taps on the upload view.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.bean.StockDetailListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ChineseNumberUtil
import com.talvanix.supersend.utils.Logger

class MaterialWarehousingAdapter(private val context: Context?, private val mList: MutableList<StockDetailListBean>?) : RecyclerView
.Adapter<MaterialWarehousingAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?: return
        // Keeps this holder out of the recycle pool, so watchers that captured this position are
        // not carried over to another row.
        holder.setIsRecyclable(false)
        val bean=mList[position]
        // The 1-based row number is passed as text to ChineseNumberUtil and wrapped in the row
        // title label.
        var title: String=ChineseNumberUtil.toChinese((position + 1).toString())
        holder.tvTitle.setText("第" + title + " 缸/批")

        holder.tvRandomVat.text = bean.randomVatNo
        if (bean.vatNo.isNotNull()) {

            // vatNo is treated as "<batch>_<random>", the same shape the batch watcher below
            // writes back.
            if (bean.vatNo.contains("_")) {

                var tvVatBatchNo: String = bean.vatNo.replace("_"+holder.tvRandomVat.text.toString(), "")
                if(tvVatBatchNo.isNotNull()){
                    holder.tvVatBatchNo.setText(tvVatBatchNo)
                }

                // Any vatNo containing "_" splits into at least two parts, so this branch sets
                // both fields. For example, "A12_R7" shows A12 as the batch and R7 as the random
                // vat. With more underscores, only the first two parts are shown.
                val list=bean.vatNo.split("_")
                if (list.size>1) {
                    holder.tvVatBatchNo.setText(list[0])
                    holder.tvRandomVat.setText(list[1])
                }
            } else {
                // Without an underscore, the whole vatNo is shown in the random vat field, and the
                // batch field is left as it is.
                holder.tvRandomVat.text = bean.vatNo
            }
        }
        holder.tvVatBatchNo.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // position is the index captured at bind time. The size check skips the write once
                // rows have been removed and the index is past the end.
                if (position < mList.size) {
                    // Typing "B3" with randomVatNo "R7" stores "B3_R7". Null text or the literal
                    // text "null" stores "_R7".
                    if(s != null&&s.toString()!="null") {
                        mList[position].vatNo = s.toString()+"_" +bean.randomVatNo
                    }else{
                        mList[position].vatNo = "_" +bean.randomVatNo
                    }
                    Logger.d("test", " mList[position].vatNo :" + mList[position].vatNo);
                }
            }
        })
        holder.tvVolume.setText(bean.volume)
        // Volume and kgMeter are stored as the raw typed strings, with no parsing.
        holder.tvVolume.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (position < mList.size) {
                    mList[position].volume = s.toString()
                }
            }
        })
        holder.tvNumber.setText(bean.kgMeter)
        holder.tvNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (position < mList.size) {
                    mList[position].kgMeter = s.toString()
                }
            }
        })

        //相机
        if (mOnItemClickLitener != null) {
            // The listener is attached only if it was set before this bind. The position is read
            // from layoutPosition at tap time, not from the captured one.
            holder.tvUpLoadImg?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val position = holder!!.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder!!.tvUpLoadImg!!, position)
                }
            })
        }

        //删除
        holder.tvDelete.click {
            // Removes the item at the bind-time position. The full rebind then renumbers the
            // titles and gives new watchers the current positions.
            mList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {

        // A null list shows no rows.
        return mList?.size ?: 0
    }

    // The randomVat argument is not read. The call only rebinds every row, which redisplays each
    // bean's current values.
    fun updateRandomVat(randomVat: String) {
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):MyViewHolder {
        val view = LayoutInflater.from(context).inflate(com.talvanix.supersend.R.layout.item_rv_material_warehousing, parent, false)
        return MyViewHolder(view)
    }

    // Each lookup is cast to a concrete widget type, so a missing id or a different widget type in
    // the row layout throws when the holder is created.
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView
        var clickLayout: LinearLayout
        var tvVatBatchNo: EditText
        var tvVolume: EditText
        var tvNumber: EditText
        var tvPosition: EditText
        var tvRandomVat: TextView
        var rvImg: RecyclerView
        var tvUpLoadImg: TextView?
        var tvDelete: TextView
        var etGrams_m2: EditText  //纸张单位
        var etGrams_m: EditText
        var selectGramsUnit: RelativeLayout
        var tvGrams: TextView
        init {
            tvTitle = view.findViewById(com.talvanix.supersend.R.id.tvTitle) as TextView
            clickLayout = view.findViewById(com.talvanix.supersend.R.id.item_click_layout) as LinearLayout
            tvVatBatchNo = view.findViewById(com.talvanix.supersend.R.id.tvVatBatchNo) as EditText
            tvVolume = view.findViewById<View>(com.talvanix.supersend.R.id.tvVolume) as EditText
            tvNumber = view.findViewById<View>(com.talvanix.supersend.R.id.tvNumber) as EditText
            tvPosition = view.findViewById<View>(com.talvanix.supersend.R.id.tvPosition) as EditText
            tvRandomVat = view.findViewById<View>(com.talvanix.supersend.R.id.tvRandomVat) as TextView
            rvImg = view.findViewById<View>(com.talvanix.supersend.R.id.rvImg) as RecyclerView
            tvUpLoadImg = view.findViewById<View>(com.talvanix.supersend.R.id.tvUpLoadImg) as TextView
            tvDelete = view.findViewById<View>(com.talvanix.supersend.R.id.tvDelete) as TextView
            etGrams_m2 = view.findViewById<View>(com.talvanix.supersend.R.id.etGrams_m2) as EditText
            etGrams_m = view.findViewById<View>(com.talvanix.supersend.R.id.etGrams_m) as EditText
            selectGramsUnit = view.findViewById<View>(com.talvanix.supersend.R.id.selectGramsUnit) as RelativeLayout
            tvGrams = view.findViewById<View>(com.talvanix.supersend.R.id.tvGrams) as TextView
        }
    }

    // Called with the tapped upload view and the row's layout position.
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int): Unit
    }
}
