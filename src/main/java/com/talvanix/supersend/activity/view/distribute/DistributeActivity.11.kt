package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger

class DistributeActivity : BaseActivity(), DistributeContract.view {
    lateinit var mPresenter : DistributeContract.presenter
    private var sampleBean : AddNewSampleBean?=null
    private lateinit var widthGramsMode : WidthGramsModel
    lateinit var productList: MutableList<ProductItemListBean>
    private var currentPage : Int=0
    lateinit var orderBean: SaveOrderRequest
    private var salerIds=""
    private var salerNames=""
    lateinit var orderContractId:String
    private var orderContractNo=""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("Distribute","requestCode:$requestCode resultCode:$resultCode")
        // This check sits outside the when, so it runs in addition to any branch matching the same
        // requestCode.
        if(requestCode== 3458 && resultCode== 3458){
            // orderBean.orderId must be set before this result arrives; the !! throws on null.
            mPresenter.refreshMaterialList(orderBean.orderId!!)  // 刷新界面
        }
        when(requestCode){
            6678->{
                // 添加目的地
                if(resultCode== 6678){
                    mPresenter.refreshDestination(orderBean.orderId!!)  // 刷新界面
                    if(isNotNull(orderBean.orderId)){
                        mPresenter.requestCheckTitleStatus(orderBean.orderId!!,currentPage)
                    }
                }
            }

            77->{
                // 增加产品
                if(resultCode== 77){
                    // return leaves the whole method, so none of the checks after the when run for
                    // this result.
                    if(data==null) return
                    val bean=data.getSerializableExtra("bean") as ProductItemListBean
                    productList.add(bean)
                    // clothKind and sampleId are overwritten only when the new product carries
                    // them, keeping earlier values otherwise.
                    if(isNotNull(bean.clothKind)){
                        orderBean.clothKind=bean.clothKind
                    }
                    if(isNotNull(bean.sampleId)){
                        orderBean.sampleId=bean.sampleId
                    }
                    reShowData(bean)
                }
            }

            66->{
                if(resultCode== 66){
                    mPresenter.refreshProcessList(orderBean.orderId!!) // 刷新界面
                    if(isNotNull(orderBean.orderId)){
                        mPresenter.requestCheckTitleStatus(orderBean.orderId!!,currentPage)
                    }
                }
            }

            202->{
                    if(resultCode== 102){
                        mPresenter.refreshMaterialList(orderBean.orderId!!)
                        if(isNotNull(orderBean.orderId)){
                            mPresenter.requestCheckTitleStatus(orderBean.orderId!!,currentPage)
                        }
                        // 返回了订单则替换当前订单
                        if(data?.getSerializableExtra("orderBean")!=null){
                            // The refresh calls above already used the old orderId; the
                            // replacement only affects later uses.
                            orderBean= data?.getSerializableExtra("orderBean") as SaveOrderRequest
                        }
                    }
            }

            // 选择已有销售合同
            3456->{
                if(resultCode== 55){
                    if(data==null) return
                    if(data.getSerializableExtra("bean")!=null){
                        selectContractCallBack(data.getSerializableExtra("bean") as ProductItemListBean)
                    }
                }
            }

            // 选择业务员
            201->{
                if(resultCode== 101 && data!=null){
                    salerNames=data.getStringExtra("salerName")
                    salerIds=data.getStringExtra("salerId")
                    findViewById<TextView>(R.id.etSaler).text=salerNames
                    Logger.d("Distribute","$salerNames  $salerIds")
                }
            }
        }

        // 选择销售合同回调设置界面
        if(requestCode==3456 && resultCode== 3456 ){
            if(data==null)  return
            // Missing extras become empty strings, so the presenter and field receive "" rather
            // than null.
            orderContractId=data.getStringExtra("orderContractId")?:""
            mPresenter.requestIfShowMaterialButton(orderContractId)
            orderContractNo=data.getStringExtra("orderContractNo")?:""
            (findViewById<EditText>(R.id.etMatchingContract)).setText(orderContractNo)
            if(data.getSerializableExtra("productList")!=null){
                // A chosen contract replaces the product list outright, while the 3435 and 66/77
                // paths append to it.
                productList.clear()
                val tempList=data.getSerializableExtra("productList") as MutableList<ProductItemListBean>
                productList.addAll(tempList)
                (findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract))?.adapter?.notifyDataSetChanged()
                if(productList.size>0){
                    val bean=productList[0]
                    // kind falls back to "1" and the other fields to empty strings when the
                    // product leaves them null.
                    orderBean.kind =bean.kind?:"1"
                    orderBean.productName =bean.productName?:""
                    orderBean.unit =bean.unit?:""
                    orderBean.materialType =bean.materialType?:""
                    orderBean.clothKind =bean.clothKind?:""
                    // Each width or gram field is copied only when present, so a missing value
                    // keeps what widthGramsMode already held.
                    if(isNotNull(bean.width)){
                        widthGramsMode.width_CM=bean.width
                    }
                    if(isNotNull(bean.minWidthInch)){
                        widthGramsMode.width_in_min=bean.minWidthInch
                    }
                    if(isNotNull(bean.maxWidthInch)){
                        widthGramsMode.width_in_max=bean.maxWidthInch
                    }
                    if(isNotNull(bean.widthRequirement)){
                        widthGramsMode.widthRequireMent=bean.widthRequirement
                    }
                    if(isNotNull(bean.grams)){
                        widthGramsMode.grams_m2=bean.grams
                    }
                    if(isNotNull(bean.gram)){
                        widthGramsMode.grams_m=bean.gram
                    }
                    if(isNotNull(bean.widthShowType)){
                        widthGramsMode.widthUnitAndShow=bean.widthShowType
                    }
                    if(isNotNull(bean.gramsShowType)){
                        widthGramsMode.gramsUnitAndShow=bean.gramsShowType
                    }
                }
            }
            // Both add-product controls are deselected once a contract's products are loaded.
            findViewById<TextView>(R.id.tvAddProduct).isSelected=false
            findViewById<ImageView>(R.id.ivAddProductSample).isSelected=false
            updateAddTypeWithProduct()
        }
//        增加期货信息返回
        if(requestCode==3435 && resultCode== 3435 ){
            if(data==null)  return
            if(data.getSerializableExtra("bean")!=null){
                val bean=data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test","拿到的数据  productName:"+bean.productName)
                orderBean.kind =bean.kind?:"1"
                orderBean.productName =bean.productName?:""
                orderBean.materialType =bean.materialType?:""
                orderBean.unit =bean.unit?:""
                productList.add(bean)
                findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
            }
            if(data.getSerializableExtra("mList")!=null){
                val bean=data.getSerializableExtra("mList") as List<ProductItemListBean>
                productList.addAll(bean)
                if(productList.size>0){
                    // The same first-item rule applies: after addAll, productList[0] may predate
                    // mList.
                    orderBean.kind =productList[0].kind?:"1"
                    orderBean.productName =productList[0].productName?:""
                    orderBean.unit =productList[0].unit?:""
                    orderBean.materialType =productList[0].materialType?:""
                }
                findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
            }
            updateAddTypeWithProduct()
            findViewById<TextView>(R.id.tvAddProduct).isSelected=false
            findViewById<ImageView>(R.id.ivAddProductSample).isSelected=false
        }
//        增加多产品增加产品返回
        if(requestCode==66 && resultCode== 77 ){
            if(data==null)  return
            if(data.getSerializableExtra("list")!=null){
                val bean=data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
                productList.addAll(bean)
                // The list was appended to, so index 0 may be an earlier product; order-level
                // kind, name, unit and material always follow the first item of the whole list.
                if(productList.size>0){
                    orderBean.kind =productList[0].kind?:"1"
                    orderBean.productName =productList[0].productName?:""
                    orderBean.unit =productList[0].unit?:""
                    orderBean.materialType =productList[0].materialType?:""
                }
            }
            // This runs after the list block, so a single returned bean's fields override those
            // taken from the list.
            if(data.getSerializableExtra("bean")!=null){
                val bean=data.getSerializableExtra("bean") as ProductItemListBean
                productList.add(bean)
                orderBean.kind =bean.kind?:"1"
                orderBean.productName =bean.productName?:""
                orderBean.unit =bean.unit?:""
                orderBean.materialType =bean.materialType?:""
            }
            // The adapter is forced here, so the RecyclerView must already have one, unlike the
            // null-tolerant calls elsewhere.
            findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract)?.adapter!!.notifyDataSetChanged()
            updateAddTypeWithProduct()
            if(data.getSerializableExtra("sampleBean")!=null){
                sampleBean=data.getSerializableExtra("sampleBean") as AddNewSampleBean
            }
            // Unlike the 3456 path, every width and gram field is copied unguarded here, so a null
            // on the first product overwrites any earlier value in widthGramsMode.
            if(productList.size>0){
                val bean=productList[0]
                widthGramsMode.width_CM=bean.width
                widthGramsMode.width_in_min=bean.minWidthInch
                widthGramsMode.width_in_max=bean.maxWidthInch
                widthGramsMode.widthRequireMent=bean.widthRequirement
                widthGramsMode.widthUnitAndShow=bean.widthShowType
                widthGramsMode.grams_m=bean.gram
                widthGramsMode.grams_m2 =bean.grams
                widthGramsMode.gramsUnitAndShow=bean.gramsShowType
            }
        }

    }


}
