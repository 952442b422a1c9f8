/*
 * Shows a RecyclerView list of single text lines taken from whichever one of four lists the chosen
 * constructor supplied: material, tech or destination rows shown as title and content, or plain
 * strings. Each list constructor first delegates to the context-only constructor and then stores
 * its own list, so only one list is non-null in any instance. getItemCount and onBindViewHolder
 * test the lists in the same order. Every row is inflated from item_rv_td_text. A click listener,
 * if it is registered before rows are bound, receives clicks on each row's click_view.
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
import com.talvanix.supersend.bean.TaskDetailDestinationTextBean
import com.talvanix.supersend.bean.TaskDetailMaterialBean
import com.talvanix.supersend.bean.TaskDetailTechBean

class TDTextAdapter: RecyclerView.Adapter<TDTextAdapter.MyViewHolder> {

    /**
     * At most one of these four lists is set, by whichever constructor is used; the others stay
     * null.
     */
    private var materialList: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>? = null
    private var techList: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>? = null
    private var destinationList: List<TaskDetailDestinationTextBean>? = null
    private var textList: List<String>? = null
    private val context: Context

    /**材料信息适配器*/
    constructor(c:Context, materiallist: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>?):this(c){
        this.materialList = materiallist

    }
    /**工序信息适配器*/
    constructor(techlist: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>,c:Context):this(c){
        this.techList = techlist

    }
    /**去向信息适配器，s 仅用于区分重载*/
    constructor(c:Context, destinationlist:List<TaskDetailDestinationTextBean>,s:String):this(c){
        this.destinationList=destinationlist

    }
    /**文本列表适配器，b 仅用于区分重载*/
    constructor(c: Context, list: List<String>, b:Boolean):this(c){
        this.textList=list

    }

    /**
     * Every other constructor delegates here, so context is assigned before any list is stored and
     * before onCreateViewHolder uses it to inflate rows.
     */
    constructor(c: Context):super(){
        this.context = c
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_td_text, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {

        // The first list that is non-null and non-empty, checked in the order material, tech,
        // destination, text, gives the count. If none has items, no rows are shown; for example,
        // an empty material list yields 0.
        if (materialList != null && materialList!!.size>0){
            return materialList!!.size
        }
        if (techList != null && techList!!.size>0){
            return techList!!.size
        }
        if (destinationList != null && destinationList!!.size>0){
            return destinationList!!.size
        }
        if (textList != null && textList!!.size>0){
            return textList!!.size
        }
        return 0
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (materialList != null && materialList!!.size>0){
            holder.tvContent?.let {
                // Title and content are joined with a full-width colon, so title A with content B
                // shows as A：B.
                it.text = "${materialList!![position].title}：${materialList!![position].content}"
            }
        }

         if (techList != null && techList!!.size>0){
             holder.tvContent?.let {
                 it.text = "${techList!![position].title}：${techList!![position].content}"
             }

        }
        if (destinationList!=null && destinationList!!.size>0){
            holder.tvContent?.let {
                it.text= "${destinationList!![position].title}：${destinationList!![position].content}"
            }
        }
        if (textList!= null && textList!!.size>0){
            holder.tvContent?.let {
                it.text= textList!![position]
            }
        }
        // The handler is attached only while a row is being bound, so a listener set after rows
        // are bound reaches only rows bound later.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.let {
                it.setOnClickListener {
                    // layoutPosition is read when the click happens, so the reported index is the
                    // row's current place rather than the position it had when it was bound.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }


    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        var tvContent: TextView? = null
        var clickLayout: RelativeLayout? = null
        init {
            tvContent = view.findViewById(R.id.td_tv_text_content)
            clickLayout = view.findViewById(R.id.click_view)
        }
    }

    //定义接口成员
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //接口设置一个监听器
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //定义一个监听接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
