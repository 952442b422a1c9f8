/*
 * Binds a nullable list of store beans into rows of item_rv_stores_home, loading each logo with
 * Glide and switching each row between a browse layout and a selection layout according to the
 * status string. Row taps either open StoresDetailActivity or toggle the bean's selection flag.
 * The product label always opens StoresSampleListActivity. Delete, edit and up/down taps go to
 * three caller-registered callbacks, which receive the row's current layout position. The adapter
 * writes newFlag and isSeleted straight onto the beans, so those changes are visible to whoever
 * holds the same list.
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
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.mall.StoresDetailActivity
import com.talvanix.supersend.activity.view.mall.StoresSampleListActivity
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click

import java.io.Serializable

class StoresHomeAdapter(c:Context,list: List<StoresHomeResultBean.ListBean>?):
        RecyclerView.Adapter<StoresHomeAdapter.MyViewHolder>(){
    private val context=c
    private val mList=list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditLitener: OnItemEditLitener? = null
    private var mOnItemUpDownLitener: OnItemUpDownLitener? = null
    private var user: User7?=UserDbService.getInstance(context).user
    /**
     * Only the value "1" selects the selection layout in onBindViewHolder; any other string,
     * including the default "0", gives the browse layout.
     */
    private var status="0"
    /**
     * Rebinds every row so that each one swaps layouts at once. For example, setStatus("1") shows
     * ivSelect and hides tvEdit and ivMore on each row.
     */
    fun setStatus(s:String){
        status=s
        notifyDataSetChanged()
    }
    /**
     * Listeners are attached to a row's views only while it is bound, so a callback registered
     * after rows are on screen reaches them only once they are rebound.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener
    }
    fun setOnItemEditLitener(mOnItemEditLitener: OnItemEditLitener){
        this.mOnItemEditLitener=mOnItemEditLitener
    }
    fun setOnItemUpDownLitener(mOnItemUpDownLitener: OnItemUpDownLitener){
        this.mOnItemUpDownLitener=mOnItemUpDownLitener
    }
    override fun onCreateViewHolder(parent: ViewGroup,viewType:Int):MyViewHolder{
        val view= LayoutInflater.from(context).inflate(R.layout.item_rv_stores_home,parent,false)
        return MyViewHolder(view)
    }
    override fun onBindViewHolder(holder: MyViewHolder,position:Int){
        if (mList==null)return
        val bean=mList.get(position)
        holder.tvName.text=bean.name?:""
        holder.tvPhone.text=bean.phoneNumber?:""
        holder.newFlag.visibility=if (bean.newFlag==true) View.VISIBLE else View.GONE
        // The image address is the concatenation of the KeyInterface.qiniuyun prefix, the bean's
        // logo and the KeyInterface.suolue suffix; img_default_no_img3 shows until it loads.
        Glide.with(context).load(KeyInterface.qiniuyun+bean.logo+ KeyInterface.suolue)
                .placeholder(R.drawable.img_default_no_img3).into(holder.ivImg)
        // A bean status of "1" hides ivHaveDown and shows the "down" artwork on ivUpDown; any
        // other status shows ivHaveDown and the "up" artwork.
        if (bean.status=="1"){
            holder.ivHaveDown.visibility=View.GONE
            Glide.with(context).load(R.drawable.img_down_img_text)
                    .into(holder.ivUpDown)
        }else{
            holder.ivHaveDown.visibility=View.VISIBLE
            Glide.with(context).load(R.drawable.img_up_img_text)
                    .into(holder.ivUpDown)
        }
        if (mOnItemClickLitener!=null){
            holder.ivDelete?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after rows shift without a rebind.
                    val layoutPosition=holder.layoutPosition
                    if (mOnItemClickLitener!=null) mOnItemClickLitener!!.onItemClick(holder.ivDelete!!,layoutPosition)
                }
            })
        }
        if (mOnItemEditLitener!=null){
            holder.tvEdit?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    val layoutPosition=holder.layoutPosition
                    if (mOnItemEditLitener!=null) mOnItemEditLitener!!.onItemClick(holder.tvEdit!!,layoutPosition)
                }
            })
        }
        if (mOnItemUpDownLitener!=null){
            holder.ivUpDown?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    val layoutPosition=holder.layoutPosition
                    if (mOnItemUpDownLitener!=null) mOnItemUpDownLitener!!.onItemClick(holder.ivUpDown!!,layoutPosition)
                }
            })
        }
        // status "1": selection mode, a click toggles the item's selection
        if (status=="1"){
            holder.ivSelect.isSelected=bean.isSeleted
            holder.ivSelect.visibility=View.VISIBLE
            holder.tvEdit.visibility=View.GONE
            holder.ivMore.visibility=View.GONE
            holder.clickLayout.click {
                // The toggle is stored on the bean itself. Rebinding the row then reads it back
                // into ivSelect.isSelected, which keeps the mark right when recycled views are
                // reused.
                bean.isSeleted=!bean.isSeleted
                notifyItemChanged(position)
            }
        }else{
            holder.ivSelect.visibility=View.GONE
            holder.tvEdit.visibility=View.VISIBLE
            holder.ivMore.visibility=View.VISIBLE
            holder.clickLayout.click {
                // Clearing the flag on the bean keeps the badge hidden on later rebinds; the next
                // line hides it immediately without waiting for a rebind.
                bean.newFlag=false
                holder.newFlag.visibility=View.GONE
                var i= Intent(context,StoresDetailActivity::class.java)
                // The detail screen receives both the whole bean, cast to Serializable, and its id
                // under "shopMainId".
                i.putExtra("bean", mList[position] as Serializable)
                i.putExtra("shopMainId",mList.get(position).id)
                context.startActivity(i)
            }
        }
        // This handler is set in both layouts, so the product list can be opened whatever the
        // status is.
        holder.tvProduct.click {
            var i= Intent(context,StoresSampleListActivity::class.java)
            i.putExtra("shopMainId",bean.id)
            context.startActivity(i)
        }
    }
    override fun getItemCount():Int{
        // A null list counts as zero rows, so onBindViewHolder is never asked to bind from it.
        return mList?.size?:0
    }
    class MyViewHolder(view: View):RecyclerView.ViewHolder(view){
        var tvName=view.findViewById<TextView>(R.id.tvName)
        var tvPhone=view.findViewById<TextView>(R.id.tvPhone)
        var ivImg=view.findViewById<RoundedImageView>(R.id.ivImg)
        var clickLayout=view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var ivUpDown=view.findViewById<ImageView>(R.id.ivUpDown)
        var ivDelete=view.findViewById<ImageView>(R.id.ivDelete)
        var ivHaveDown=view.findViewById<ImageView>(R.id.ivHaveDown)
        var tvEdit=view.findViewById<TextView>(R.id.tvEdit)
        var ivSelect=view.findViewById<ImageView>(R.id.ivSelect)
        var ivMore=view.findViewById<ImageView>(R.id.ivMore)
        var newFlag=view.findViewById<TextView>(R.id.newFlag)
        var tvProduct=view.findViewById<TextView>(R.id.tvProduct)
    }
    interface OnItemClickLitener{
        fun onItemClick(view: View,position:Int)
    }
    interface OnItemEditLitener{
        fun onItemClick(view: View,position:Int)
    }
    interface OnItemUpDownLitener{
        fun onItemClick(view: View,position:Int)
    }
}
