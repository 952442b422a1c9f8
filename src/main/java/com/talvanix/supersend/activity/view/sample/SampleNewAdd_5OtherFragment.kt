/*
 * Provides the "other details" step of adding a new sample: suppliers, factories, priced remarks,
 * shrinkage, process text and images, twist, custom remarks and two conversion factors. The
 * AddNewSampleBean passed through getInstance is read in onCreateView, and onActivityCreated
 * builds the lists and listeners before copying the bean's values into them. Supplier and factory
 * entries are added or edited in other activities and come back through onActivityResult under
 * matching request and result codes. While the fragment is resumed, a broadcast receiver tied to
 * the process-image list is registered. updateBasicBean writes the edited state back into the bean
 * for the caller.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.activity.model.OptionPickerModel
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
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.receiver.UpdatePhotoReceiver
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_sample_new_add_5_other.view.*

import java.io.Serializable

class SampleNewAdd_5OtherFragment :BaseFragment(){
    /**
     * Registered in onResume and unregistered in onStop; null while the fragment is stopped.
     */
    private var receiver: UpdatePhotoReceiver? = null

    /**
     * Backing lists for the RecyclerView adapters built in initView; the adapters keep these same
     * instances, so each list is changed in place and then notified rather than replaced.
     */
    private var remarkPriceList: MutableList<SampleRemarkPriceListBean> = ArrayList()
    private var customContentList: MutableList<SampleCustomizeRemarkDTO> = ArrayList()
    /**
     * Process image paths or URLs, capped at 10 by the upload button's limit check.
     */
    private var gongYiPhoto: MutableList<String> = ArrayList()
    /**
     * Holds the bean from the arguments until updateBasicBean replaces it or writes into it.
     */
    private var basicBean: AddNewSampleBean = AddNewSampleBean()

    /**
     * Loaded once when the fragment is constructed; initView reads its rightSampleHide flag.
     */
    private val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
    private val supplierList: MutableList<SupplierListBean> = ArrayList()
    private val factoryList: MutableList<FactoryListBean> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The "bean" key matches the one written by getInstance.
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_new_add_5_other, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before updateView, because updateView notifies adapters that initView
        // attaches.
        initView()
        updateView(basicBean)
    }

    override fun onResume() {
        super.onResume()
        // Drops any receiver still registered, so a second onResume without an onStop never leaves
        // two receivers.
        receiver?.let { context?.unregisterReceiver(it) }
        // The new receiver is given the process-image RecyclerView, and the filter below admits
        // only the "ImageUploadService" action.
        receiver = UpdatePhotoReceiver(requireView().rvImgGongYi)
        val filter = IntentFilter()
        filter.addAction("ImageUploadService")
        context?.registerReceiver(receiver, filter)
    }

    override fun onStop() {
        super.onStop()
        if (receiver != null) {
            context?.unregisterReceiver(receiver)
            receiver = null
        }
    }
    private fun initView(){

        // The supplier and factory sections are shown only when the user's rightSampleHide flag is
        // true.
        if (user.rightSampleHide){

            requireView().supplierLayout.visibility=View.VISIBLE
            requireView().companyLayout.visibility=View.VISIBLE

        }else{
            requireView().supplierLayout.visibility=View.GONE
            requireView().companyLayout.visibility=View.GONE

        }
        val supplierManager = NoScrollLinearLayoutManager(activity)
        // Reverse layout draws higher positions above lower ones, so the most recently appended
        // supplier shows at the top; the factory list below uses the same setup.
        supplierManager.setReverseLayout(true)
        requireView().rvSupplier.layoutManager = supplierManager
        val supplierAdapter = SupplierAddNewSampleAdapter(activity!!, supplierList, true,true)
        requireView().rvSupplier.adapter = supplierAdapter
        supplierAdapter.setOnItemClickLitener(object : SupplierAddNewSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, AddNewSampleSupplierActivity::class.java)
                // The position sent here comes back in the result, so onActivityResult replaces
                // this entry instead of appending a new one.
                intent.putExtra("editSupplierPosition", position)
                intent.putExtra("bean", supplierList[position] as Serializable)
                startActivityForResult(intent, 34777)
            }
        })
        requireView().addSupplierLayout.click {
            val intent = Intent(activity, AddNewSampleSupplierActivity::class.java)
            // No position extra is sent, so the result reads the default -1 and appends a new
            // supplier.
            startActivityForResult(intent, 34777)
        }
        val factoryManager = NoScrollLinearLayoutManager(activity)
        factoryManager.setReverseLayout(true)
        requireView().rvCompany.layoutManager = factoryManager
        val factoryAdapter = CompanyAddNewSampleAdapter(activity!!, factoryList, true,true)
        requireView().rvCompany.adapter = factoryAdapter
        factoryAdapter.setOnItemClickLitener(object : CompanyAddNewSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, AddNewSampleFactoryActivity::class.java)
                intent.putExtra("editCompanyPosition", position)
                intent.putExtra("bean", factoryList[position] as Serializable)
                startActivityForResult(intent, 34666)
            }
        })
        requireView().addFactoryLayout.click {
            val intent = Intent(activity, AddNewSampleFactoryActivity::class.java)
            startActivityForResult(intent, 34666)
        }

        requireView().rvRemarkPrice.layoutManager = NoScrollLinearLayoutManager(activity)
        requireView().rvRemarkPrice.adapter = TextDeleteSampleAdapter(activity!!, remarkPriceList)

        requireView().rvCustomContent.layoutManager = NoScrollLinearLayoutManager(activity)
        requireView().rvCustomContent.adapter = TextDeleteSampleCustomContentAdapter(activity!!,customContentList)

        requireView().rvImgGongYi.layoutManager = NoScrollGridLayoutManager(activity,4)
        // A click on a photo removes it rather than opening it; the line and grid are hidden once
        // the list is empty.
        val gongYiAdapter = ShowPhotoColumn4Adapter(activity!!, gongYiPhoto,false)
        requireView().rvImgGongYi.adapter = gongYiAdapter
        gongYiAdapter.setOnItemClickLitener(object : ShowPhotoColumn4Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                gongYiPhoto.removeAt(position)
                requireView().rvImgGongYi.adapter!!.notifyDataSetChanged()

                if (gongYiPhoto.size>0) {
                    requireView().LineGongYi.visibility=View.VISIBLE
                    requireView().rvImgGongYi.visibility=View.VISIBLE
                }
                else{
                    requireView().LineGongYi.visibility=View.GONE
                    requireView().rvImgGongYi.visibility=View.GONE

                }

            }
        })

        requireView().addRemarkPrice.click {
            // Both fields must pass checkEmpty before an entry is built; a failed check leaves the
            // list unchanged.
            if (!checkEmpty(requireView().etRemark_price,"备注不能为空"))
                   return@click
            if (!checkEmpty(requireView().etPrice_price,"金额不能为空"))
                return@click
            val bean = SampleRemarkPriceListBean()
            // The tax flag comes from the current label text: the label compared here gives "0",
            // and the other label, set by remarkInvoice, gives "1".
            if (requireView().tvRemark.text.toString()=="不开票费用备注") {
                bean.whetherIncludeTax="0"
            }else{
                bean.whetherIncludeTax="1"
            }
            bean.remark = requireView().etRemark_price.text.toString()
            bean.price = requireView().etPrice_price.text.toString()
            remarkPriceList.add(bean)
            requireView().rvRemarkPrice?.adapter?.notifyDataSetChanged()
            // Clearing both inputs after the add lets the next remark be typed straight away.
            requireView().etRemark_price.setText("")
            requireView().etPrice_price.setText("")
        }

        requireView().remarkInvoice.click {
            // Each click swaps the label between its two texts, and the label chooses the tax flag
            // for the next remark added.
            if (requireView().tvRemark.text.toString() == "不开票费用备注"){
                requireView().tvRemark.text = "开票费用备注"
            }else{
                requireView().tvRemark.text = "不开票费用备注"
            }
        }

        requireView().ivSelectSuoLv.click {

            // shrinkage choices from -5% to 50%
            val options1Items: MutableList<String> = ArrayList()
            // The range is inclusive, so there are 56 options; picker index 0 gives "-5%", index 5
            // gives "0%" and index 55 gives "50%".
            for (i in -5..50) {
                options1Items.add(i.toString() + "%")

            }
            OptionPickerModel(activity!!).initCustomOptionPicker(options1Items, "suolv", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    // options1 indexes the list built above, so the chosen text, such as "12%",
                    // goes into etSuoLv unchanged.
                    requireView().etSuoLv.setText(cardItem[options1])
                }
            }).show()



        }

        requireView().tvUpLoadImgMoreGongYi.click {
            // at most 10 process images in total
            val maxLimit = 10 - gongYiPhoto.size
            // With 7 photos already present, maxLimit is 3 and goes into both the prompt and the
            // "maxLimit" extra; at 10 photos the upload is refused with a toast.
            if (maxLimit==0) {
                "图片数量已经达到上限".toast()
                return@click
            }
            val intent = Intent(activity, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "工艺图片")
            intent.putExtra("prompt2", "限$maxLimit 张")
            intent.putExtra("maxLimit", maxLimit)
            // The request is started on the host activity, and the result is matched here under
            // code 3477 with result code 34.
            activity?.startActivityForResult(intent, 3477)
        }
        requireView().addCustomContent.click {
            if (!checkEmpty(requireView().etCustomName,"自定义名称不能为空"))
                return@click
            if (!checkEmpty(requireView().etCustomContent,"自定义内容不能为空"))
                return@click
            val bean = SampleCustomizeRemarkDTO()
            bean.name = requireView().etCustomName.text.toString()
            bean.content = requireView().etCustomContent.text.toString()
            customContentList.add(bean)
            requireView().rvCustomContent?.adapter?.notifyDataSetChanged()
            requireView().etCustomName.setText("")
            requireView().etCustomContent.setText("")
        }
        requireView().etKgToMeter.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Runs limitDecimal2s on each edit of the kg-to-meter factor; the meter-to-kg
                    // field below uses the same watcher.
                    editable.limitDecimal2s()
                }
            }
        })

        requireView().etMeterToKg.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    editable.limitDecimal2s()
                }
            }
        })

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both the request code and the result code must match, so a cancelled or different result
        // from the supplier screen changes nothing.
        if (requestCode == 34777 && resultCode == 34777) {
            if (data == null) return
            val supplierBean = data.getSerializableExtra("bean") as SupplierListBean
            val editSupplierPosition = data.getIntExtra("editSupplierPosition", -1)
            // -1 is the default when no position was sent, meaning a new supplier; otherwise
            // removeAt followed by add at the same index replaces the entry in place, e.g.
            // position 2 is replaced while 0, 1 and 3 keep their order.
            if (editSupplierPosition == -1) {
                supplierList.add(supplierBean)
            } else {
                supplierList.removeAt(editSupplierPosition)
                supplierList.add(editSupplierPosition, supplierBean)
            }
            requireView().rvSupplier.adapter!!.notifyDataSetChanged()
        }
        if (requestCode == 34666 && resultCode == 34666) {
            if (data == null) return
            val bean = data.getSerializableExtra("bean") as FactoryListBean
            val editCompanyPosition = data.getIntExtra("editCompanyPosition", -1)
            // Same append-or-replace rule as the supplier branch, keyed on "editCompanyPosition".
            if (editCompanyPosition == -1) {
                factoryList.add(bean)
            } else {
                factoryList.removeAt(editCompanyPosition)
                factoryList.add(editCompanyPosition, bean)
            }
            requireView().rvCompany.adapter!!.notifyDataSetChanged()


        }
        if (requestCode == 3477 && resultCode == 34) {
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList")!=null) {
                val pictureList = data.getStringArrayListExtra("pictureList")
                // New pictures are appended after the existing ones, and the visibility of the
                // line and grid is updated to match.
                gongYiPhoto.addAll(pictureList)
                requireView().rvImgGongYi?.adapter?.notifyDataSetChanged()
                if (gongYiPhoto.size > 0) {
                    requireView().LineGongYi?.visibility = View.VISIBLE
                    requireView().rvImgGongYi?.visibility = View.VISIBLE
                } else {
                    requireView().LineGongYi?.visibility = View.GONE
                    requireView().rvImgGongYi?.visibility = View.GONE
                }

            }

        }

    }
    private fun updateView(bean: AddNewSampleBean?) {
        // A null argument keeps the current basicBean, so the view is refilled from the bean
        // already held.
        if (bean !=null)
          basicBean = bean

        // Remark prices and custom remarks are always cleared, but suppliers and factories are
        // replaced only when the bean carries a non-null list, so otherwise the current entries
        // stay.
        remarkPriceList.clear()
        if (basicBean?.sampleRemarkPriceList!=null) {
            remarkPriceList.addAll(basicBean?.sampleRemarkPriceList!!)
        }
        requireView().rvRemarkPrice?.adapter?.notifyDataSetChanged()

        if (basicBean?.supplierList != null) {
            supplierList.clear()
            supplierList.addAll(basicBean?.supplierList!!)
            requireView().rvSupplier?.adapter?.notifyDataSetChanged()
        }
        if (basicBean?.factoryList != null) {
            factoryList.clear()
            factoryList.addAll(basicBean?.factoryList!!)
            requireView().rvCompany?.adapter?.notifyDataSetChanged()
        }

        requireView().etSuoLv.setText(basicBean?.shrinkage ?:"")

        requireView().etGongYi.setText(basicBean?.technology ?:"")
        if (isNotNull(basicBean?.technologyImage)) {
            val content = basicBean?.technologyImage
            // The stored image field is comma-separated, e.g. "a.jpg,b.jpg" becomes two photo
            // entries that replace the current ones.
            val split = content!!.split(",")
            gongYiPhoto.clear()
            gongYiPhoto.addAll(split)
            requireView().rvImgGongYi?.adapter?.notifyDataSetChanged()
        }

        requireView().etNianDu.setText(basicBean?.twist)

        customContentList.clear()
        if (basicBean?.customizeRemarkList!=null) {
            customContentList.addAll(basicBean?.customizeRemarkList!!)
        }
        requireView().rvCustomContent?.adapter?.notifyDataSetChanged()


        requireView().etKgToMeter.setText(basicBean?.kgToMeter ?:"")
        requireView().etMeterToKg.setText(basicBean?.meterToKg ?:"")

    }
         /**
          * Called by the host to collect this step's input: the bean given, or the held one if
          * null, gets the current lists and trimmed field texts and is returned.
          */
         fun updateBasicBean(bean: AddNewSampleBean?):AddNewSampleBean{
             if (bean!=null)
                 basicBean = bean


             if (supplierList!=null) {
                 if (basicBean!!.supplierList == null) {
                     basicBean!!.supplierList = ArrayList()
                 }
                 // Suppliers and factories are copied into the bean's own list, so later edits
                 // here do not reach the returned bean through these lists.
                 basicBean!!.supplierList.clear()
                 basicBean!!.supplierList.addAll(supplierList)
             }

             if (factoryList!=null) {
                 if (basicBean!!.factoryList == null) {
                     basicBean!!.factoryList = ArrayList()
                 }
                 basicBean!!.factoryList.clear()
                 basicBean!!.factoryList.addAll(factoryList)
             }

             // Remark prices and custom remarks are assigned by reference, so the returned bean
             // shares these lists with the fragment and sees later additions or removals.
             basicBean?.sampleRemarkPriceList = remarkPriceList
             basicBean?.shrinkage = requireView().etSuoLv.text.toString().trim()

             basicBean?.technology = requireView().etGongYi.text.toString().trim()
             // The photo list is turned back into one string by PhotoUtils.getPictureURL, the
             // counterpart of the comma split in updateView.
             basicBean?.technologyImage=PhotoUtils.getPictureURL(gongYiPhoto)


             basicBean?.twist = requireView().etNianDu.text.toString().trim()

             basicBean?.customizeRemarkList = customContentList
             basicBean?.kgToMeter=requireView().etKgToMeter.text.toString().trim()
             basicBean?.meterToKg=requireView().etMeterToKg.text.toString().trim()

            return basicBean
         }
    companion object {
        /**
         * The bean is stored under "bean" for onCreateView to read; it is cast there without a
         * null check.
         */
        fun getInstance(bean: AddNewSampleBean?): SampleNewAdd_5OtherFragment {
            val fragment = SampleNewAdd_5OtherFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment

        }
    }

}
