/*
 * Binds each technology entry of a task detail into a row. Each row holds a nested list of text
 * responses from TDTextAdapter and, when images exist, an image list whose taps open
 * ShowIvActivity with the tapped URL. The host activity passes a tech id and type through
 * setTechIdType and a status through setStatus, which the price edit and the reload after it read.
 * Tapping a row's unit-price label opens a dialog, and confirming posts the new price for that
 * row's techInfoId. On success it asks TaskDetailTechActivity to run requestTechData.
 */
package com.talvanix.supersend.adapter

import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.activity.view.minetask.TaskDetailTechActivity
import com.talvanix.supersend.bean.TaskDetailTechBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

class TDTechAdapter(c: TaskDetailTechActivity, list: List<TaskDetailTechBean.ResultBean.TechResponseListBean>) : RecyclerView.Adapter<TDTechAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var technologyId = ""
    private var technologyType = ""
    /**
     * Both values start empty: technologyType is sent as techType in requestEditUnitPrice, and
     * technologyId is handed back to the activity after a successful edit.
     */
    fun setTechIdType(technologyId: String, type: String) {
        this.technologyId = technologyId
        this.technologyType = type
    }

    private var starus = ""

    /**
     * Only the value "3" matters, in onBindViewHolder, where it hides the unit-price label; rows
     * already bound keep their visibility until they are bound again.
     */
    fun setStatus(starus: String) {
        this.starus = starus
    }


    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mOnItemClickLitener != null) {
            // layoutPosition is read when the click happens, so the index reported is the row's
            // current position rather than the one captured at bind time.
            holder.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }



        // Each bind installs a new layout manager and a new TDTextAdapter, so a recycled holder
        // never shows the previous entry's responses.
        holder.rvTech?.layoutManager = LinearLayoutManager(context)
        holder.rvTech?.adapter = TDTextAdapter(mList[position].responseList, context)
        // A null or empty image string clears the image list for this bind.
        if (mList[position].image != null && mList[position].image != "") {
            // image holds a comma-separated list of image URLs
            val images = mList[position].image.split(",")
            holder.rvTechImg?.layoutManager = LinearLayoutManager(context)
            val adapter = TDIMGAdapter(context, images as MutableList<String>)
            holder.rvTechImg?.adapter = adapter

            adapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    val intent = Intent(context, ShowIvActivity::class.java)
                    intent.putExtra("flag", "url")
                    // Here position is the index inside this row's image list; it shadows the row
                    // position of onBindViewHolder.
                    intent.putExtra("url", images[position])
                    context.startActivity(intent)
                }
            })
        } else {
            holder.rvTechImg?.adapter = null
        }
        // The label is hidden when the stored user lacks rightFactoryVisible, and otherwise shown
        // unless status is "3"; for example, a permitted user with status "2" sees it.
        if (UserDbService.getInstance(context).user.rightFactoryVisible) {
            if (this.starus == "3") {
                holder.tvEditUnitPrice.visibility = View.GONE
            } else {
                holder.tvEditUnitPrice.visibility = View.VISIBLE
            }
        } else {
            holder.tvEditUnitPrice.visibility = View.GONE
        }
        // The listener is replaced on every bind and captures this bind's position, which selects
        // the techInfoId the edit will send.
        holder.tvEditUnitPrice.click {
            showEditUnitPriceDialog(position)

        }


    }

    private fun showEditUnitPriceDialog(position: Int) {
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_unitprice)
        val tvSure = dialog.findViewById<TextView>(R.id.tvSure)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val etUnitPrice = dialog.findViewById<EditText>(R.id.etUnitPrice)
        // The keyboard opens as the dialog is built, and both buttons close it before dismissing.
        KeybordS.openKeybord(etUnitPrice, context)
        tvSure.click {
            // Only surrounding whitespace is removed; the text goes into the request as a string
            // with no parsing here.
            var unitPrice = etUnitPrice.text.toString().trim()


            requestEditUnitPrice(unitPrice, position)

            KeybordS.closeKeybord(etUnitPrice, context)
            dialog.dismiss()
        }

        tvCancel.click {


            KeybordS.closeKeybord(etUnitPrice, context)
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun requestEditUnitPrice(unitPrice: String, position: Int) {
        val json = JSONObject()
        // The body carries the stored user's baseToken, the price text, the type from
        // setTechIdType and this row's techInfoId.
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("price", unitPrice)
        json.put("techType", technologyType)
        json.put("techInfoId", mList[position].techInfoId)
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(com.talvanix.supersend.global.ApiConfig.requestUpdateColorStrUnitPrice, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("修改成功")
                // Reloads the activity's data for the id from setTechIdType; the error path only
                // shows the KeyInterface.ERROR toast.
                context.requestTechData(technologyId)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_td_tech, parent, false)

        return MyViewHolder(view)
    }

    /**
     * Views are looked up once per inflated row; tvEditUnitPrice is used without null checks,
     * while the other views are reached through safe calls.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvEditUnitPrice = view.findViewById<TextView>(R.id.tvEditUnitPrice)
        var tv: TextView? = view.findViewById<TextView>(R.id.tv)
        var clickLayout: LinearLayout? = view.findViewById<LinearLayout>(R.id.clickLayout)
        var rvTech: RecyclerView? = view.findViewById<RecyclerView>(R.id.rv_tech)
        var rvTechImg: RecyclerView? = view.findViewById<RecyclerView>(R.id.rv_tech_img)
    }


}
