/*
 * Shows a list of factories, one row each with a name and an address, plus an optional remove
 * button and a drag handle for reordering. Whether a row shows the handle or the remove button
 * depends on two flags: removeAble, fixed at construction, and isSort, which setSort toggles
 * before rebinding every row. Touching the handle starts a drag through the ItemTouchHelper passed
 * to setItemTouchHelper. Row and remove clicks go to the registered listeners with the row's
 * current position, and binding attaches those handlers only if the listeners are already set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.FactoryMineListBean
import com.talvanix.supersend.top.isNotNull

class FactoryMineListAdapter(c: Context, list: MutableList<FactoryMineListBean.mineFactory>?) : RecyclerView.Adapter<FactoryMineListAdapter.MyViewHolder>() {
    private val context: Context
    private val mList: MutableList<FactoryMineListBean.mineFactory>?
    private var removeAble:Boolean=false
    private var isSort:Boolean=false
    /**
     * Stays null until setItemTouchHelper is called, and until then touching the sort handle
     * starts no drag.
     */
    private var itemTouchHelper: ItemTouchHelper?=null
    /**
     * The two-argument constructor and init run first, so removeAble is set after context and
     * mList are already assigned.
     */
    constructor(c: Context, list: MutableList<FactoryMineListBean.mineFactory>?,r:Boolean): this(c,list){
        removeAble=r
    }

    init {
        this.context = c
        this.mList = list
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mRemoveListener:OnRemoveListener?=null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnRemoveListener{
        fun onRemoveClick(view: View, position: Int)
    }

    fun setOnRemoveClickListener(mRemoveListener: OnRemoveListener) {
        this.mRemoveListener = mRemoveListener
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null) return
        // In sort mode only the handle shows. Outside sort mode the remove button shows when
        // removeAble is true, and the handle is hidden.
        if (removeAble){
            if (isSort){
                holder.ivSort!!.visibility= View.VISIBLE
                holder.btRemove?.visibility=View.GONE
            }else{
                holder.ivSort!!.visibility= View.GONE
                holder.btRemove?.visibility=View.VISIBLE
            }
        }else{
            holder.btRemove?.visibility=View.GONE
            if (isSort){
                holder.ivSort!!.visibility= View.VISIBLE
            }else{
                holder.ivSort!!.visibility= View.GONE
            }
        }

        // Falls back to the abbreviation when the full name is absent.
        if (mList[position].factoryName.isNotNull()){
            holder.tvName!!.text=mList[position].factoryName
        }else{
            holder.tvName!!.text=mList[position].factoryAbbreviation
        }
        // The address falls back to addressShow and then to an empty string, so a recycled row
        // never keeps the previous row's address.
        if (mList[position].factoryAddress.isNotNull()){
            holder.tvAddress!!.text=mList[position].factoryAddress
        }else if (mList[position].addressShow.isNotNull()){
            holder.tvAddress!!.text=mList[position].addressShow
        }else{
            holder.tvAddress!!.text=""
        }

        // The listener is checked at bind time, so rows bound before it is set get no click
        // handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reads layoutPosition when the click happens rather than capturing the bind
                    // position, so the index stays right after a row is dragged.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
        if (mRemoveListener!=null){
            holder.btRemove?.setOnClickListener {
                val pos = holder.layoutPosition
                mRemoveListener!!.onRemoveClick(holder.btRemove!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_mine_factory, parent, false)
        return MyViewHolder(view)
    }

    fun setSort(b: Boolean) {
        isSort=b
        // Every row is rebound so that each row's handle and remove-button visibility matches the
        // new mode.
        notifyDataSetChanged()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view),View.OnTouchListener {
        var tvName: TextView? = null
        var tvAddress: TextView? = null
        var clickLayout: RelativeLayout? = null
        var btRemove: Button? = null
        var ivSort: ImageView? = null
        init {
            tvName = view.findViewById(R.id.tv_factory_name)
            tvAddress = view.findViewById(R.id.tv_factory_address)
            clickLayout = view.findViewById(R.id.item_click_layout)
            btRemove = view.findViewById(R.id.bt_remove)
            ivSort = view.findViewById(R.id.iv_sort)
            ivSort!!.setOnTouchListener(this)
        }

        /**
         * startDrag runs for every touch event that reaches the handle, not only the first one.
         * Returning false leaves the event unconsumed.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (view==ivSort){
                if (itemTouchHelper!=null){
                    itemTouchHelper?.startDrag(this@MyViewHolder)
                }
            }
            return false
        }
    }
}
