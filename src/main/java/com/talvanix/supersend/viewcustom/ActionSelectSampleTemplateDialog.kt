/*
 * Shows sample templates in a non-cancelable list dialog where the user can pick an entry, delete
 * one through a server request, or ask to add a new one. build creates the Dialog, copies the
 * templates into mList and forwards the adapter's click and delete callbacks to the public
 * listener fields. Those fields are read only when a click happens, so listeners set after build
 * still work. show and setData depend on build having run first.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SampleTemplateAdapter
import com.talvanix.supersend.bean.SampleTemplateDTO
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

/**
 * 样品模板选择弹框
 */
class ActionSelectSampleTemplateDialog {

    var mOnClickListener: OnClickListener? = null
    private lateinit var  rvTemplate: RecyclerView
    var  mOnCancelListener: OnCancelListener? = null
    var  mOnDeleteListener: OnDeleteListener? = null
    var  mOnNewAddListener: OnNewAddListener? = null
    private lateinit var tvExplain:TextView
    /**
     * The adapter holds this same list object, so setData changes it in place instead of replacing
     * it.
     */
    private var mList:MutableList<SampleTemplateDTO> = ArrayList()

    private  lateinit var dialog :Dialog

    /**
     * Returns an instance that has not been built yet; call build before show or setData.
     */
    companion object {
        fun newInstance() = ActionSelectSampleTemplateDialog()
    }

    /**
     * Must be called before show or setData. Until then the lateinit dialog and
     * rvTemplate are unset. The entries are copied into mList, so the caller's list is never
     * shared with the adapter.
     */
    fun build(context: BaseActivity?, list: List<SampleTemplateDTO>): ActionSelectSampleTemplateDialog {

        mList.clear()
        mList.addAll(list)
        // Because the dialog is not cancelable, back and outside touches do nothing. Only the
        // buttons and item clicks close it.
        dialog  = Dialog(context, R.style.add_dialog_whrite)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_dialog_sample_template)
        val tvConfirm :TextView = dialog.findViewById(R.id.tvConfirm)
        val tvCancel :TextView = dialog.findViewById(R.id.tvCancel)
        val tvAdd :TextView = dialog.findViewById(R.id.tvAdd)
        rvTemplate = dialog.findViewById(R.id.rvTemplate)

        tvAdd.click {
            mOnNewAddListener?.onClick()
        }
        // 设置数据
        rvTemplate.layoutManager = LinearLayoutManager(context)
        // The adapter receives mList itself rather than a copy, which lets setData refresh it with
        // notifyDataSetChanged.
        val adapter = SampleTemplateAdapter(context,mList)
        rvTemplate.adapter = adapter
        //设置item点击事件
        adapter.setOnItemClickLitener(object : SampleTemplateAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The position is passed on before the dialog closes, so it still indexes the list
                // the user saw.
                mOnClickListener?.onClick(position)
                dialog.dismiss()
            }

        })
        adapter.setOnItemDeleteLitener(object : SampleTemplateAdapter.OnItemDeleteLitener{
            override fun onItemDelete(view: View, position: Int) {

                // The dialog stays open and mList is left as it is. The row disappears only if the
                // delete listener's owner calls setData with a new list.
                requestDeleteTemplateData(mList[position].sampleTemplateId)
            }

        })

        // Confirm closes the dialog without notifying anyone. Cancel notifies mOnCancelListener
        // first and then closes it.
        tvConfirm.click {
           dialog.dismiss()
        }
        tvCancel.click {
            mOnCancelListener?.onCancel()
           dialog.dismiss()
        }
        return  this
    }

     /**
      * Posts a JSON body with the stored user's baseToken, the equipment key and the template id.
      * On success it only calls mOnDeleteListener; on error it logs and shows a toast. A null id
      * sends nothing.
      */
     private fun requestDeleteTemplateData(sampleTemplateId: String?) {
         if(sampleTemplateId == null){
             return
         }

        val userService = UserDbService.getInstance(MyApplication.myApplicationContext)
        val user = userService.user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("sampleTemplateId", sampleTemplateId)
         Logger.d("test", "删除模板 sampleTemplateId:$sampleTemplateId")
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestDeleteSampleTemplate, jsonObject.toString(), object :
                OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "删除模板 data:$data")
                    mOnDeleteListener?.onClick()

                }

                override fun onError(meg: String?) {
                    Logger.d("test", "删除模板 error:$meg")
                    toast(KeyInterface.ERROR)
                }

            })
    }


    fun setExplainShow(isShow:Boolean):ActionSelectSampleTemplateDialog{
        // Returns this unchanged while tvExplain has not been initialized.
        if(!::tvExplain.isInitialized){
            return this
        }
        if(isShow){
            tvExplain.visibility= View.VISIBLE
        }else{
            tvExplain.visibility= View.GONE
        }
        return this
    }

    /**
     * Throws UninitializedPropertyAccessException if build has not run, because dialog is
     * lateinit.
     */
    fun show()  {
        dialog.let {
            it.show()
        }
    }

     fun setOnClickListener(mOnClickListener: OnClickListener):ActionSelectSampleTemplateDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }
    interface OnClickListener {
        fun onClick(position:Int)
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener):ActionSelectSampleTemplateDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    interface OnCancelListener {
        fun onCancel()
    }
    /**
     * Needs build first, because rvTemplate is lateinit. Clearing and refilling mList keeps the
     * adapter's reference valid.
     */
    fun setData(templateList: List<SampleTemplateDTO>) {
        mList.clear()
        mList.addAll(templateList)
        rvTemplate.adapter?.notifyDataSetChanged()

    }

     fun setOnNewAddListener(mOnNewAddListener: OnNewAddListener):ActionSelectSampleTemplateDialog {
        this.mOnNewAddListener = mOnNewAddListener
        return this
    }
    interface OnNewAddListener {
        fun onClick()
    }
    fun setOnDeleteListener(mOnDeleteListener: OnDeleteListener):ActionSelectSampleTemplateDialog {
        this.mOnDeleteListener = mOnDeleteListener
        return this
    }
    interface OnDeleteListener {
        fun onClick()
    }
}
