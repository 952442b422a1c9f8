package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.bean.SupplierListBean
import kotlinx.android.synthetic.main.activity_add_new_sample.*

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    /**
     * 供应商列表
     */
    private val supplierList = mutableListOf<SupplierListBean>()



    /**
     * 选择成分和返回上级
     */
    private fun selectCompnentResult(tv: TextView) {
        etComponent.setText(tv.text.toString().trim())
        componentLayout.visibility = View.GONE
        // The cursor goes to the end of the trimmed text so typing continues after the chosen
        // component.
        etComponent.setSelection(etComponent.text.toString().trim().length)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3434&& resultCode == 3434){
            if (data==null){
                return
            }
            selectedFactory = data.getSerializableExtra("bean") as FactoryListBean
            tvCompany.text = selectedFactory?.factoryName
            etContract_factory.setText(selectedFactory?.contactsShow)
            etPhone_factory.setText(selectedFactory?.phoneShow)
        }
        if (requestCode == 34777 && resultCode == 34777) {
            if (data==null){
                return
            }
            val bean = data.getSerializableExtra("bean") as SupplierListBean
            // -1 means a new supplier to append; any other value is an existing position whose
            // entry is replaced in place, so it must be within the list's range.
            val index = data.getIntExtra("editSupplierPosition",-1)
            if (index ==-1){
                supplierList.add(bean)
            }else{
                // Removing then inserting at the same index keeps the edited supplier in its
                // original order.
                supplierList.removeAt(index)
                supplierList.add(index, bean)
            }
            rvSupplier.adapter.notifyDataSetChanged()
        }
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            // The camera shot is cropped to a 1:1 ratio, and the crop returns with CROP_IMAGE_U.
            imageUriFromCamera?.let { cropImage(it, 1, 1, CROP_IMAGE_U) }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
        if (requestCode == 34&&resultCode==34){
            if (data==null){
                return
            }
            if (data.getStringArrayListExtra("pictureList")!=null){
                val temp = data.getStringArrayListExtra("pictureList")
                insidePhoto.addAll(temp)
                rvImg?.adapter?.notifyDataSetChanged()
            }
        }
        if (requestCode == 3477&&resultCode==34){

            if (data==null){
                return
            }
            if (data.getStringArrayListExtra("pictureList")!=null){
                val temp = data.getStringArrayListExtra("pictureList")
                gongYiPhoto .addAll(temp)
                rvImgGongYi.adapter.notifyDataSetChanged()
                // The process photo row is shown only while at least one photo is in the list.
                if (gongYiPhoto.size>0){
                    LineGongYi.visibility =View.VISIBLE
                }else{
                    LineGongYi.visibility =View.GONE
                }

            }
        }
        if (requestCode == 77&& resultCode == 116) {
            if (data==null){
                return
            }
            val bean = data.getSerializableExtra("person")
            if (bean!=null){
                var person:Person = bean as Person
                etContract_factory.setText(person.name)
                etPhone_factory.setText(person.phone)
            }
        }
        if (requestCode == 3455&&resultCode==3455) {
            if (data==null){
                return
            }
            if (data.getSerializableExtra("bean")!=null){
                val bean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
                if (data.getStringExtra("type") == "1") {//定制分类
                    tvCustomizedClassification.text = bean.content
                }else{//边部分类
                    tvEdge.text = bean.content
                }
            }
        }

    }
    override fun setPresenter(presenter: Any) {
            // Throws ClassCastException if the argument is not an AddNewSampleContract.presenter.
            mPresenter=presenter as AddNewSampleContract.presenter
    }
    var mPresenter: AddNewSampleContract.presenter?=null

    private var selectedFactory: FactoryListBean? = null
        // Both photo lists must be assigned before any picture result arrives, or the addAll calls
        // throw UninitializedPropertyAccessException.
        private lateinit var insidePhoto :MutableList<String>
        private lateinit var gongYiPhoto :MutableList<String>

}
