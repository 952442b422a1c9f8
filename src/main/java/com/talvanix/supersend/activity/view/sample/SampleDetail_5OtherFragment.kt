/*
 * Shows a read-only "other" section of a sample's details: extra suppliers and factories,
 * conversion values, remark prices, shrinkage, technology text and photos, twist, and custom
 * remarks. getInstance stores an AddNewSampleBean in the arguments, onCreateView reads it back,
 * and onActivityCreated wires each RecyclerView to an adapter over one of the fragment's own lists
 * before calling updateView. updateView refills those lists in place, notifies the adapters, and
 * shows or hides each row and its divider line depending on whether the bean has a value. Because
 * it works through view!!, updateView needs the view to exist whenever it is called.
 */
package com.talvanix.supersend.activity.view.sample

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.CompanyAddNewSampleAdapter
import com.talvanix.supersend.adapter.ShowPhotoColumn4Adapter
import com.talvanix.supersend.adapter.SupplierAddNewSampleAdapter
import com.talvanix.supersend.adapter.TextDeleteSampleAdapter
import com.talvanix.supersend.adapter.TextDeleteSampleCustomContentAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleRemarkPriceListBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class SampleDetail_5OtherFragment : BaseFragment() {
    companion object{
        /**
         * Builds the fragment with the bean under the "bean" key; onCreateView reads that same
         * key, so the two must stay in step.
         */
        fun getInstance(bean:AddNewSampleBean?): SampleDetail_5OtherFragment {
            val fragment = SampleDetail_5OtherFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean",bean)
            fragment.arguments = bundle
            return fragment
        }
    }


    //备注单价
    private var remarkPriceList: MutableList<SampleRemarkPriceListBean> = ArrayList()
    //自定义内容
    private var customContentList: MutableList<SampleCustomizeRemarkDTO> = ArrayList()
    //工艺照片
    private var gongYiPhoto: MutableList<String> = ArrayList()
    //获取初始数据
    private var basicBean= AddNewSampleBean()
    /**
     * Read once when the fragment is constructed; initView uses its rightSampleHide flag to decide
     * whether the supplier and factory sections appear.
     */
    private val user = UserDbService.getInstance(MyApplication.myApplicationContext).user

    //供应商信息
    private val supplierList: MutableList<SupplierListBean> = ArrayList()
    //工厂信息
    private val factoryList: MutableList<FactoryListBean> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // updateView replaces this bean again, so what is read here is only the first state shown.
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_detail_5_other, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first: it attaches the adapters that updateView later finds through
        // each RecyclerView and notifies, and without them the ?.adapter?. calls would do nothing.
        initView()
        updateView(basicBean)
    }

    private fun initView() {
        //供应商
        if (user.rightSampleHide){
            view!!.findViewById<LinearLayout>(R.id.supplierLayout).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.companyLayout).visibility = View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.supplierLayout).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.companyLayout).visibility = View.GONE
        }
        view!!.findViewById<RecyclerView>(R.id.rvSupplier).layoutManager = NoScrollLinearLayoutManager(activity)
        // The adapters are built over the fragment's own list objects, and updateView only ever
        // changes those objects in place with clear and addAll before notifying.
        val supplierAdapter = SupplierAddNewSampleAdapter(activity!!,supplierList,false,false)
        view!!.findViewById<RecyclerView>(R.id.rvSupplier).adapter = supplierAdapter
        //工厂
        view!!.findViewById<RecyclerView>(R.id.rvCompany).layoutManager = NoScrollLinearLayoutManager(activity)
        val factoryAdapter = CompanyAddNewSampleAdapter(activity!!,factoryList,false,false)
        view!!.findViewById<RecyclerView>(R.id.rvCompany).adapter = factoryAdapter

        //备注单价
        view!!.findViewById<RecyclerView>(R.id.rvRemarkPrice).layoutManager = NoScrollLinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rvRemarkPrice).adapter = TextDeleteSampleAdapter(activity!!,remarkPriceList,false)
        //自定义内容
        view!!.findViewById<RecyclerView>(R.id.rvCustomContent).layoutManager = NoScrollLinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rvCustomContent).adapter = TextDeleteSampleCustomContentAdapter(activity!!,customContentList,false)
        //工艺照片
        view!!.findViewById<RecyclerView>(R.id.rvImgGongYi).layoutManager = NoScrollGridLayoutManager(activity,4)
        view!!.findViewById<RecyclerView>(R.id.rvImgGongYi).adapter = ShowPhotoColumn4Adapter(activity!!,gongYiPhoto,false,false)
    }

    /**
     * Public so a caller can push a newer bean after creation; it also runs once from
     * onActivityCreated.
     */
    fun updateView(basic:AddNewSampleBean){
        this.basicBean = basic
        // Supplier and factory lists are only touched when the bean carries them, so a null list
        // leaves the previous rows in place. The remark and custom lists below are different: they
        // are cleared first, so a null becomes an empty, hidden list.
        if (basicBean.supplierList != null){
            supplierList.clear()
            supplierList.addAll(basicBean.supplierList)
            view!!.findViewById<RecyclerView>(R.id.rvSupplier)?.adapter?.notifyDataSetChanged()
        }
        if (basicBean.factoryList != null){
            factoryList.clear()
            factoryList.addAll(basicBean.factoryList)
            view!!.findViewById<RecyclerView>(R.id.rvCompany)?.adapter?.notifyDataSetChanged()
        }
        // Each scalar field follows one pattern: when isNotNull holds, set the text and show the
        // row and its divider; otherwise hide both. Text is not cleared on hide, so an older value
        // stays in the hidden TextView.
        if (basicBean.kgToMeter.isNotNull()){
            view!!.findViewById<TextView>(R.id.etKgToMeter)?.text=basicBean.kgToMeter
            view!!.findViewById<LinearLayout>(R.id.kgToMeterLayout)?.visibility=View.VISIBLE
            view!!.findViewById<View>(R.id.line_kgToMeterLayout)?.visibility=View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.kgToMeterLayout)?.visibility=View.GONE
            view!!.findViewById<View>(R.id.line_kgToMeterLayout)?.visibility=View.GONE
        }
        if (basicBean.meterToKg.isNotNull()){
            view!!.findViewById<TextView>(R.id.etMeterToKg)?.text=basicBean.meterToKg
            view!!.findViewById<LinearLayout>(R.id.meterToKgLayout)?.visibility=View.VISIBLE
            view!!.findViewById<View>(R.id.line_meterToKgLayout)?.visibility=View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.meterToKgLayout)?.visibility=View.GONE
            view!!.findViewById<View>(R.id.line_meterToKgLayout)?.visibility=View.GONE
        }
        //备注单价
        remarkPriceList.clear()
        if (basicBean.sampleRemarkPriceList != null){
            remarkPriceList.addAll(basicBean.sampleRemarkPriceList)
        }
        view!!.findViewById<RecyclerView>(R.id.rvRemarkPrice)?.adapter?.notifyDataSetChanged()
        // Example: a bean with a null sampleRemarkPriceList leaves the list at size 0, so the
        // RecyclerView and its line_remark divider are hidden; with two entries both are shown.
        if (remarkPriceList.size == 0){
            view!!.findViewById<RecyclerView>(R.id.rvRemarkPrice)?.visibility = View.GONE
            view!!.findViewById<View>(R.id.line_remark)?.visibility = View.GONE
        }else{
            view!!.findViewById<RecyclerView>(R.id.rvRemarkPrice)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.line_remark)?.visibility = View.VISIBLE
        }
        //缩率
        if (basicBean.shrinkage.isNotNull()){
            view!!.findViewById<TextView>(R.id.etSuoLv)?.text=basicBean.shrinkage
            view!!.findViewById<LinearLayout>(R.id.suolvLayout)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.line_suolvLayout)?.visibility = View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.suolvLayout)?.visibility = View.GONE
            view!!.findViewById<View>(R.id.line_suolvLayout)?.visibility = View.GONE
        }
        //工艺
        if (basicBean.technology.isNotNull() || basicBean.technologyImage.isNotNull()){
            // The section shows if either the text or the images are present, so one may appear
            // alone; a missing part keeps whatever an earlier updateView put there.
            view!!.findViewById<LinearLayout>(R.id.gongYiLayout)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.line_gongYiLayout)?.visibility = View.VISIBLE
            if (basicBean.technology.isNotNull()){
                view!!.findViewById<TextView>(R.id.etGongYi)?.text = basicBean.technology
            }
            if (basicBean.technologyImage.isNotNull()){
                // The images arrive as one comma-separated string; for example "a.jpg,b.jpg"
                // becomes a two-item list for the photo adapter.
                val gongyiUrlList = basicBean.technologyImage.split(",")
                gongYiPhoto.clear()
                gongYiPhoto.addAll(gongyiUrlList)
                view!!.findViewById<RecyclerView>(R.id.rvImgGongYi)?.adapter?.notifyDataSetChanged()
                if (gongYiPhoto.size == 0){
                    view!!.findViewById<RecyclerView>(R.id.rvImgGongYi)?.visibility = View.GONE
                }else{
                    view!!.findViewById<RecyclerView>(R.id.rvImgGongYi)?.visibility = View.VISIBLE
                }
            }
        }else{
            view!!.findViewById<LinearLayout>(R.id.gongYiLayout)?.visibility = View.GONE
            view!!.findViewById<View>(R.id.line_gongYiLayout)?.visibility = View.GONE
        }
        //捻度
        if (basicBean.twist.isNotNull()){
            view!!.findViewById<TextView>(R.id.etNianDu)?.text=basicBean.twist
            view!!.findViewById<LinearLayout>(R.id.nianDuLayout)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.line_nianDuLayout)?.visibility = View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.nianDuLayout)?.visibility = View.GONE
            view!!.findViewById<View>(R.id.line_nianDuLayout)?.visibility = View.GONE
        }
        //自定义内容
        customContentList.clear()
        // Cleared before the null check, as with remark prices, so an absent list always empties
        // the section.
        if (basicBean.customizeRemarkList != null){
            customContentList.addAll(basicBean.customizeRemarkList)
        }
        view!!.findViewById<RecyclerView>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()
        // Only the RecyclerView is hidden here; unlike remark prices, no divider line is toggled
        // for custom content.
        if (customContentList.size == 0){
            view!!.findViewById<RecyclerView>(R.id.rvCustomContent)?.visibility = View.GONE
        }else{
            view!!.findViewById<RecyclerView>(R.id.rvCustomContent)?.visibility = View.VISIBLE
        }
    }
}
