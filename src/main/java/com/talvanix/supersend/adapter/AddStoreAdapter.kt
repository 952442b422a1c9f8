/*
 * Shows a list of warehouses, each with a name, a delete action that appears only for some
 * entries, and an edit action. Deleting posts the warehouse id and the user's token to the server,
 * and only on success removes that entry from the shared list and redraws. Edit taps go to a
 * listener, which must be set before rows are bound, because binding wires the edit button only
 * when a listener exists.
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
import com.talvanix.supersend.bean.AreaListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

//添加仓库列表
class AddStoreAdapter(c: Context, list: MutableList<AreaListBean>?) :
        RecyclerView.Adapter<AddStoreAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    /**
     * Checked at bind time, so rows bound before setOnItemClickLitener is called get no edit
     * handler until they are rebound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        if (bean.name.isNotNull()) {
            holder.tvName.text = bean.name
        } else {
            holder.tvName.text = ""
        }
        // The delete button shows only when areaCanDelete is exactly the string "1"; any other
        // value, null included, hides it.
        if (mList[position].areaCanDelete == "1") {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }
        holder.tvDelete.click {
            requestDeleteMyStoreWareHouse(position)
        }

        if (null != mOnItemClickLitener) {
            holder.tvEdit?.setOnClickListener {
                // Reads the holder's position at tap time rather than the position captured when
                // the row was bound.
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }

    }

    private fun requestDeleteMyStoreWareHouse(position: Int) {
        // A list that shrank since binding can leave the captured position past the end, so the
        // request is skipped.
        if (null == mList || position >= mList.size) return
        val bean = mList[position]
        val warehouseId = bean.warehouseId
        val obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(context)?.user?.baseToken)
        obj.put("warehouseId", warehouseId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteMyStoreWareHouse,
                obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                "删除成功".toast()
                // The entry is found by reference, not by the request position, so the right row
                // is removed even if other rows changed while the request was in flight; if it is
                // already gone, the index is -1 and nothing is removed.
                val index = mList!!.indexOfFirst { it === bean }
                if (index >= 0) mList!!.removeAt(index)
                notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                // On failure the shared error text is shown and the list is left unchanged.
                KeyInterface.ERROR.toast()
            }

        })
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_store, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById(R.id.tvName) as TextView
        var clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout
        /**
         * The nullable cast makes a layout without tvEdit give null instead of throwing; binding
         * reaches it only through safe calls.
         */
        var tvEdit = view.findViewById(R.id.tvEdit) as TextView?
        var tvDelete = view.findViewById(R.id.tvDelete) as TextView

    }
}
