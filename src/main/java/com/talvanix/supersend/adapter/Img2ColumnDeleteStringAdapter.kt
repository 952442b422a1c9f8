/*
 * Shows image path strings as rows with a "色号：" index label and a delete icon. Glide loads each
 * thumbnail from KeyInterface.qiniuyun + path + KeyInterface.suolue, with a loading placeholder.
 * The isColor and isDeletable flags are set through the secondary constructors or setIsDeletabel,
 * and they decide on every bind whether the label and the delete icon are shown. Tapping a row
 * opens ShowIvActivity with the raw path. Tapping the delete icon only forwards the view and
 * position to the registered OnItemClickLitener, and the adapter never changes mList itself.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click

class Img2ColumnDeleteStringAdapter(private val context: Context, private val mList :List<String>) : RecyclerView.Adapter<Img2ColumnDeleteStringAdapter.MyViewHolder>() {
    /**
     * Both flags default to true, so the two-argument constructor shows both the label and the
     * delete icon.
     */
    private var isColor: Boolean=true
    private var isDeletable: Boolean=true

    constructor(context: Context,mList: List<String>, iscolor: Boolean) : this(context,mList) {
        this.isColor=iscolor
    }

    /**
     * Chains through the three-argument constructor, so isColor is assigned first and isDeletable
     * second.
     */
    constructor(context: Context,mList: List<String>,iscolor: Boolean,isDeletable:Boolean) : this(context,mList,iscolor) {
        this.isDeletable=isDeletable
    }

    /**
     * Only affects later binds; rows already on screen keep their current visibility until they
     * are rebound, for example after notifyDataSetChanged.
     */
    fun setIsDeletabel(b:Boolean){
        isDeletable=b
    }


    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        var tv= view.findViewById<TextView>(R.id.tv)
     var ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto) //图片
     var clickLayout = view.findViewById<RelativeLayout>(R.id.layout_click)
     var ivDelete = view.findViewById<ImageView>(R.id.ivDelete) //删除图片控件
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // The label uses the adapter position, so the first item reads "色号：0" and the third reads
        // "色号：2".
        holder.tv!!.text = "色号："+position
        Glide.with(context).
                load(KeyInterface.qiniuyun + mList[position]+KeyInterface.suolue).
                placeholder(R.drawable.img_loading_up_img).
                into(holder.ivPhoto!!)

        if (isColor) {
            holder.tv!!.visibility = View.VISIBLE
        } else {
            holder.tv!!.visibility = View.GONE
        }
        if (isDeletable) {
            holder.ivDelete!!.visibility = View.VISIBLE
        }else{
            holder.ivDelete!!.visibility = View.GONE

        }
        // The lambda captures the position from this bind. The intent passes flag "url" and the
        // list entry without the KeyInterface.qiniuyun prefix, so ShowIvActivity receives only the
        // bare path.
        holder.clickLayout?.click {
            val intent = Intent(context, ShowIvActivity::class.java)
            intent.putExtra("flag","url")
            intent.putExtra("url",mList[position])
            context.startActivity(intent)
        }
        // The delete handler is attached only if a listener was registered before this bind, and
        // it reports holder.layoutPosition at tap time.
        if (mOnItemClickLitener != null) {
            holder.ivDelete?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.ivDelete!!, holder.layoutPosition)
        }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_img_2_column_delete_string,parent,false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
