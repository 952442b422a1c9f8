/*
 * Shows a sample's color and print images in a two-column grid, where tapping an image opens it
 * full screen, the print action starts a print for that color entry, and the two sort tabs
 * re-fetch the sample in default or color order. The sample bean comes in through the fragment
 * arguments and fills the grid once the activity exists. Each successful detail request replaces
 * it. colorStrPhotoList is the list passed to the adapter, so updateView clears and refills that
 * same list and then notifies the adapter. setPriceGone stores its flag, so a value set before the
 * view exists is applied when the adapter is built.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.ColorStrPhotoAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.bean.SampleRoomDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.layout_sample_detail_2_color.*
import org.json.JSONObject

class SampleDetail_2ColorFragment : BaseFragment() {

    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null
    private var priceGone = false
    private var basicBean=AddNewSampleBean()
    private val colorStrPhotoList = mutableListOf<ColorPrintImageListBean>()
    /**
     * Read once when the fragment is constructed; its baseToken and id are sent with each detail
     * request.
     */
    private val user = UserDbService.getInstance(MyApplication.myApplicationContext).user


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the argument is missing or is not an AddNewSampleBean, the default empty bean is
        // kept, so basicBean is never null here.
        basicBean=arguments?.getSerializable("bean") as? AddNewSampleBean ?: basicBean

        return inflater.inflate(R.layout.layout_sample_detail_2_color,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before updateView. Without the adapter, updateView would still refill
        // the list, but the adapter calls on the null adapter would be skipped.
        initView()
        updateView(basicBean)
    }

    private fun initView() {
        rvColorStrPhoto.layoutManager = NoScrollGridLayoutManager(activity!!, 2)
        colorStrPhotoAdapter = ColorStrPhotoAdapter(activity!!, colorStrPhotoList,basicBean?.materialType,false)
        colorStrPhotoAdapter?.setPrintAble(true)
        colorStrPhotoAdapter?.setPriceGone(priceGone)
        rvColorStrPhoto.adapter = colorStrPhotoAdapter

        colorStrPhotoAdapter?.setOnItemClickLitener(object : ColorStrPhotoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Only entries with an image open the viewer; a tap on an entry without one does
                // nothing.
                if (colorStrPhotoList[position].image.isNotNull()) {
                    val intent = Intent(activity, ShowIvActivity::class.java)
                    intent.putExtra("flag", "url")
                    intent.putExtra("url", colorStrPhotoList[position].image)
                    startActivity(intent)
                }
            }
        })
        colorStrPhotoAdapter?.setOnItemPrintLitener(object : ColorStrPhotoAdapter.OnItemPrintListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, SampleBlueToothPrintCustomActivity::class.java)
                if (basicBean!=null)
                    // Copies the tapped entry's color and print fields onto basicBean itself, so
                    // they stay on the fragment's bean afterwards. For example, a tap on position
                    // 1 sets colorNo and printNo from entry 1. If the position is out of range,
                    // the bean is sent with its current values.
                    if (basicBean.colorPrintImageList.size>position){
                        val printImageListBean = basicBean.colorPrintImageList[position]
                        basicBean.colorNo=printImageListBean.colorNo
                        basicBean.printNo=printImageListBean.printNo
                        basicBean.grayNo=printImageListBean.grayNo
                        basicBean.grayColor=printImageListBean.grayColor
                        basicBean.backgroundColor=printImageListBean.backgroundColor
                        basicBean.addSoft=printImageListBean.addSoft
                    }
                intent.putExtra("bean",basicBean)
                intent.putExtra("sampleId",basicBean.sampleId)
                intent.putExtra("colorNoPosition",position)
                startActivity(intent)
            }
        })

        // The initial selection matches the color-sorted order that requestDetailData falls back
        // to.
        tvSortDefault.isSelected=false
        tvSortColor.isSelected=true

        tvSortDefault.click {
            // The selection is set before the request because requestDetailData reads
            // tvSortDefault.isSelected to choose sortType.
            tvSortDefault.isSelected=true
            tvSortColor.isSelected=false
            requestDetailData(basicBean?.sampleId)
        }
        tvSortColor.click {
            tvSortDefault.isSelected =false
            tvSortColor.isSelected =true
            requestDetailData(basicBean?.sampleId)
        }
    }

    private fun requestDetailData(sampleId: String?) {
        val json=JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("sampleId", sampleId)
        json.put("privateImageOperatorId", user.id)

        // sortType "1" = default order, "2" = sorted by color
        if (tvSortDefault!=null){
            // If the view lookup returns null, the else branch sends "2", which is color order.
            if (tvSortDefault.isSelected){
                json.put("sortType","1")
            }else{
                json.put("sortType","2")
            }
        }else{
            json.put("sortType","2")
        }

        Logger.d("sample","json:"+json)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDetail,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample","data:"+data)
                val bean = Gson().fromJson<SampleRoomDetailBean>(data.toString(), SampleRoomDetailBean::class.java)
                // The response's result becomes the fragment's bean, and the grid is rebuilt from
                // its colorPrintImageList.
                basicBean=bean.result
                updateView(basicBean)
            }

            override fun onError(meg: String?) {
                Logger.d("sample","error:"+meg)
                // On failure the grid keeps its previous data and only a toast is shown.
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * A null argument keeps the current bean but still rebuilds the list from it, so
     * updateView(null) works as a plain refresh.
     */
    fun updateView(basic: AddNewSampleBean?){
        if (basic!=null)
            basicBean = basic

        colorStrPhotoList.clear()
        // A null image list leaves the grid empty after the clear.
        if (basicBean.colorPrintImageList!=null)
            colorStrPhotoList.addAll(basicBean.colorPrintImageList)
        if (arrayOf(basicBean?.materialType).isNotNull())
            colorStrPhotoAdapter?.setMaterialType(basicBean?.materialType?:"")

        colorStrPhotoAdapter?.notifyDataSetChanged()
    }

    fun setPriceGone(pg: Boolean) {
        priceGone=pg
        colorStrPhotoAdapter?.setPriceGone(priceGone)
        colorStrPhotoAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores the bean under the "bean" key that onCreateView reads; a null bean leads to the
         * default empty bean.
         */
        fun getInstance(bean: AddNewSampleBean?): SampleDetail_2ColorFragment {
            val sampleDetail_2ColorFragment = SampleDetail_2ColorFragment()
            val bublle = Bundle()
            bublle.putSerializable("bean", bean)
            sampleDetail_2ColorFragment.arguments = bublle
            return sampleDetail_2ColorFragment

        }

    }
}
