/*
 * Turns stock in/out log entries into RecyclerView rows inflated from item_rv_store_in_out_record.
 * Each MyViewHolder looks up its views once per row. onBindViewHolder then builds the title and
 * detail texts from the bean, loads the picture with Glide, fills the quantity fields with "0"
 * fallbacks and maps methodName to a title through StoreRecordTypeEnum. A listener registered
 * through setOnItemClickLitener is attached to each row during binding and reports the row's
 * current layout position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreInOutRecordBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StoreRecordTypeEnum

/**
 * 库存出入库记录界面的adapter
 */
class StoreInOutRecordAdapter(c: Context, list: List<StoreInOutRecordBean.ResultBean.MyStockLogListBean>?, type: String) : RecyclerView.Adapter<StoreInOutRecordAdapter.MyViewHolder>() {
    /**
     * This is read at bind time, so a listener set after rows are bound only reaches rows that are
     * bound later.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<StoreInOutRecordBean.ResultBean.MyStockLogListBean>? = list
    private val type: String = type

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // The title text is built in order: name, then "(productNo)", then a line break only if
        // either was added, then the colour string with its own break, then the log id line; e.g.
        // name A, an empty colour string and id 7 give A, a break, then the id line.
        var yanSe = ""
        val bean = mList[position]
        //进行布局内容的填充
        if (isNotNull(bean.productName)) {
            yanSe = bean.productName
        }
        if (isNotNull(bean.productNo)) {
            yanSe += "(" + bean.productNo + ")"
        }
        if (yanSe != "") {
            yanSe += "\n"
        }
        // ColorPrintNoUtils.instance must be non-null here; an empty colour string adds no line.
        val colorStr = ColorPrintNoUtils.instance!!.getColorStr(bean.grayNo, bean.grayColor, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.materialType)
        if (colorStr != "") {
            yanSe += colorStr + "\n"
        }
        if (isNotNull(bean.myStockLogId)) {//出入库单号
            yanSe += "出入库单号：" + bean.myStockLogId
        }
        holder.tvTitleContent.text = yanSe
        //图片不为空时加载图片，否则显示默认图
        if (isNotNull(bean.images)) {
            // Both branches load into ivPicture, so a recycled row does not keep its previous
            // picture; the default drawable also covers a failed load.
            Glide.with(context)
                    .load(KeyInterface.qiniuyun + bean.images + KeyInterface.suolue)
                    .error(R.drawable.img_default_no_img3)
                    .into(holder.ivPicture)
        } else {
            Glide.with(context)
                    .load(R.drawable.img_default_no_img3)
                    .into(holder.ivPicture)
        }
        //开始设置文本
        var content = ""
        // The date line that follows is always added; createTime is turned into a string before
        // DateUtil.TimeYMD formats it.
        if (isNotNull(bean.systemOrderNo)) {
            content += "源合同号：" + bean.systemOrderNo + "\n"
        }
        content += "日期：" + DateUtil.TimeYMD(bean.createTime.toString()) + "\n"
        // The route line is shown when either side is set and leaves the missing side blank, e.g.
        // only destination X gives the label followed by " → X".
        if (isNotNull(bean.sourceFactoryName) || isNotNull(bean.destination)) {
            content = content + "来源 → 去向："
            if (isNotNull(bean.sourceFactoryName)) {
                content += bean.sourceFactoryName
            }
            content += " → "
            if (isNotNull(bean.destination)) {
                content += bean.destination
            }
        }
        if (isNotNull(bean.operatorName)) {
            // The operator line starts with its own break because the route line, when present,
            // ends without one.
            content += "\n操作人：" + bean.operatorName
        }
        holder.tvContent.text = content
        //设置缸号
        if (isNotNull(bean.vatNo)) {//缸号
            // Each quantity text is written in both branches so recycled rows are always
            // overwritten; a missing value shows 0.
            holder.tvVatNumber.text = bean.vatNo
        } else {
            holder.tvVatNumber.text = "0"
        }
        //设置体积
        if (isNotNull(bean.volume)) {//体积
            holder.tvVolume.text = bean.volume
        } else {
            holder.tvVolume.text = "0"
        }
        //kg 米
        if (isNotNull(bean.kgMeter)) {
            holder.tvKgMeter.text = bean.kgMeter
        } else {
            holder.tvKgMeter.text = "0"
        }
        //设置unit单位
        if (isNotNull(bean.unit)) {
            holder.tvUnit.text = "数量（" + bean.unit + "）"
        } else {
            holder.tvUnit.text = "数量（m）"
        }
        //设置type类型
        if (isNotNull(bean.methodName)) {
            // A later matching StoreRecordTypeEnum entry overwrites an earlier one; with no match
            // the tag stays visible but shows empty text.
            var title = "";
            //设置 入库还是出库
            //进行内容的比对，如果包含那么使用 它的中文
            for (i in StoreRecordTypeEnum().list) {
                if (i.content.contains(bean.methodName)) {
                    title = i.title
                }
            }
            holder.tvType.text = title
            holder.tvType.visibility = View.VISIBLE
        } else {
            holder.tvType.visibility = View.GONE
        }
        if (mOnItemClickLitener != null) {
            val clickLayout = holder.clickLayout ?: return
            clickLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // layoutPosition is read at click time rather than captured at bind time, so
                    // the index reflects any moves or inserts since binding.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_in_out_record, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Views are looked up once per inflated row; findViewById yields null for an id absent from
     * the layout, so clickLayout is null-checked before use.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var blueView = view.findViewById<View>(R.id.blueView)
        var tvTitleContent = view.findViewById<TextView>(R.id.tvTitleContent)
        var ivPicture = view.findViewById<ImageView>(R.id.ivPicture)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvVatNumber = view.findViewById<TextView>(R.id.tvVatNumber)
        var tvVolume = view.findViewById<TextView>(R.id.tvVolume)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
