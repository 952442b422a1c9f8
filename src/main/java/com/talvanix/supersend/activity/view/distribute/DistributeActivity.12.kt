package com.talvanix.supersend.activity.view.distribute

import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddWhereAboutsAdapter
import com.talvanix.supersend.bean.CheckOrderBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import java.util.Date

class DistributeActivity :BaseActivity(), DistributeContract.view {

    private lateinit var widthGramsMode : WidthGramsModel
    lateinit var productList : MutableList<ProductItemListBean>


    private lateinit var addMaterialList : MutableList<SaveMaterialRequest>
    private val addProcessList  = mutableListOf<SaveProcessRequest>()
    private val addWhereAboutsList = mutableListOf<SaveDestinationList.Result>()


    lateinit var orderBean : SaveOrderRequest

    private lateinit var validateBasicInfo : String
    private lateinit var validateTech : String
    private lateinit var validateMaterial : String
    private lateinit var validateDestination : String

    private var contractId : String? = null
    private var salerIds : String = ""
    private var salerNames : String = ""

    private var timePickerDead: TimePickerView? = null
    private var optionsPicker : OptionsPickerView<*>? = null

    private var addWhereAboutsAdapter : AddWhereAboutsAdapter? = null

    /**
     * 选择了产品数据
     */
    fun updateAddTypeWithProduct(){
        // With no products the labels offer adding a product; once any product exists they offer
        // adding a color number.
        if (productList.size==0){
            (findViewById(R.id.tvAddProduct) as TextView).text = "添加产品"
            (findViewById(R.id.tvFillInProduct) as TextView).text = "填写产品"
        }else{
            //已经选择产品 显示 添加色号
            (findViewById(R.id.tvAddProduct) as TextView).text = "添加色号"
            (findViewById(R.id.tvFillInProduct) as TextView).text = "填写色号"
        }
    }

    /**
     * 选择合同号后返回的数据
     */
    private fun selectContractCallBack(result : ProductItemListBean){
        Logger.d("test","result:$result")
        orderBean.contractProductItemId = result.contractProductItemsId?:""
        contractId = result.contractIdFk?:""
        // salerIds and salerNames are checked separately, so one can change without the other.
        if (isNotNull(result.salesmanIds)){
            salerIds = result.salesmanIds

        }
        if (isNotNull(result.salesmanNames)){
            salerNames = result.salesmanNames
            (findViewById(R.id.etSaler) as TextView).text = salerNames
        }
        if (isNotNull(result.submitDate)){
            (findViewById(R.id.etDeliveryTime) as TextView).text = result.submitDate
        }
        //幅宽、克重相关字段
        if (isNotNull(result.width)){
            widthGramsMode.width_CM = result.width
        }
        if (isNotNull(result.minWidthInch)){
            widthGramsMode.width_in_min = result.minWidthInch
        }
        if (isNotNull(result.maxWidthInch)){
            widthGramsMode.width_in_max = result.maxWidthInch
        }
        if (isNotNull(result.widthRequirement)){
            widthGramsMode.widthRequireMent = result.widthRequirement
        }
        if (isNotNull(result.grams)){
            widthGramsMode.grams_m2 = result.grams
        }
        if (isNotNull(result.gram)){
            widthGramsMode.grams_m = result.gram
        }
        if (isNotNull(result.widthShowType)){
            widthGramsMode.widthUnitAndShow = result.widthShowType
        }
        if (isNotNull(result.gramsShowType)){
            widthGramsMode.gramsUnitAndShow = result.gramsShowType
        }
    }

    /**
     * Unlike selectContractCallBack, every width and grams field is reset. Missing values become
     * empty, except the width requirement, which falls back to "包边".
     */
    private fun reShowData(bean: ProductItemListBean) {
        Logger.d("test", "reShowData:$bean")
        orderBean.kind = bean.kind
        if (isNotNull(bean.width)){
            widthGramsMode.width_CM = bean.width
        }else{
            widthGramsMode.width_CM = ""
        }
        if (isNotNull(bean.minWidthInch)){
            widthGramsMode.width_in_min = bean.minWidthInch
        }else{
            widthGramsMode.width_in_min = ""
        }
        if (isNotNull(bean.maxWidthInch)){
            widthGramsMode.width_in_max = bean.maxWidthInch
        }else{
            widthGramsMode.width_in_max = ""
        }
        if (isNotNull(bean.widthRequirement)){
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }else{
            widthGramsMode.widthRequireMent = "包边"
        }
        if (isNotNull(bean.grams)){
            widthGramsMode.grams_m2 = bean.grams
        }else{
            widthGramsMode.grams_m2 = ""
        }
        if (isNotNull(bean.gram)){
            widthGramsMode.grams_m = bean.gram
        }else{
            widthGramsMode.grams_m = ""
        }
        if (isNotNull(bean.widthShowType)){
            widthGramsMode.widthUnitAndShow = bean.widthShowType
        }else{
            widthGramsMode.widthUnitAndShow = ""
        }
        if (isNotNull(bean.gramsShowType)){
            widthGramsMode.gramsUnitAndShow = bean.gramsShowType
        }else{
            widthGramsMode.gramsUnitAndShow = ""
        }
    }

    override fun cancleSubmitDateCallBackMethod() {
        timePickerDead?.dismiss()
    }

    /**
     * This does not dismiss the dialog; selectedDateCallBackMethod does that after writing the
     * date.
     */
    override fun submitDateCallBackMethod() {
        timePickerDead?.returnData()
    }

    override fun selectedDateCallBackMethod(date: Date?) {
        (findViewById(R.id.etDeliveryTime) as TextView).text = DateUtil.getTime(date)
        timePickerDead?.dismiss()
    }

    override fun setSelectType(s: String) {
        // One callback serves two pickers. Only "包边" and "有效" are width requirements; any other
        // text goes to the over-fill range view.
        if (s=="包边" || s=="有效"){//宽幅的有效包边
            widthGramsMode.widthRequireMent=s
        }else{
            (findViewById(R.id.tvOverFillRange) as TextView).text=s
        }
    }

    /**
     * The options picker must be created before this callback fires, or the !! throws. returnData
     * runs before dismiss so the choice is handed back first.
     */
    override fun submitOptionCallBackMethod() {
        optionsPicker!!.returnData()
        optionsPicker!!.dismiss()
    }

    override fun cancleOptionPickerBackground() {
        optionsPicker!!.dismiss()
    }

    /**
     * A null response or a null result leaves all four titles and the cached validation fields as
     * they were.
     */
    override fun getTitleStatusSucceed(result: CheckOrderBean?, currentPage : Int) {
        if (result==null) return
        if (result.result !=null){
            val rsBean = result.result
            //验证完了当前信息，要更新4个标题的图片
            //基础信息
            showTitleStatus(1,currentPage,rsBean)
            //用料
            showTitleStatus(2,currentPage,rsBean)
            //工艺信息
            showTitleStatus(3,currentPage,rsBean)
            //去向
            showTitleStatus(4,currentPage,rsBean)
        }
    }

    /**
     * status must be 1 to 4. Besides drawing the title, each branch caches that page's validation
     * string in the matching field.
     */
    private fun showTitleStatus(status : Int, currentPage : Int,rsBean : CheckOrderBean.ResultBean){

        var status_str : String = ""

        var tv_title : TextView? = null

        // Order: 1 basic info, 2 material, 3 process, 4 destination.
        when(status){
            1->{
                validateBasicInfo = rsBean.validateBasicInfo
                status_str = rsBean.validateBasicInfo
                tv_title = findViewById(R.id.tv_title_1) as TextView
            }
            2->{
                validateMaterial = rsBean.validateMaterial
                status_str = rsBean.validateMaterial
                tv_title = findViewById(R.id.tv_title_2) as TextView
            }
            3->{
                validateTech = rsBean.validateTech
                status_str = rsBean.validateTech
                tv_title = findViewById(R.id.tv_title_3) as TextView
            }
            4->{
                validateDestination = rsBean.validateDestination
                status_str = rsBean.validateDestination
                tv_title = findViewById(R.id.tv_title_4) as TextView
            }
        }

        // The page being viewed always shows its own number on a blue circle, whatever its
        // validation status; the status string only affects the other pages.
        if (currentPage==status){
            //当前，显示数字 要显示蓝色圆圈
            tv_title!!.text = currentPage.toString()
            tv_title!!.setBackgroundResource(R.drawable.circle_button_blue_c2fa1f6_19)
        }else{
            // An empty status leaves the title untouched. Status "1" and "4" both show the page
            // number on a gray circle, "2" shows the incomplete image and "3" the complete image.
            // Any other value changes nothing.
            if (isNotNull(status_str)){
                //已经经过验证了
                when(status_str){
                    "1"->{
                        //默认，显示数字 要显示灰色圆圈
                        tv_title!!.text = status.toString()
                        tv_title!!.setBackgroundResource(R.drawable.circle_button_gray_214)
                    }
                    "2"->{
                        //不完整，X
                        tv_title!!.text = ""
                        tv_title!!.setBackgroundResource(R.drawable.img_uncomplete)
                    }
                    "3"->{
                        //已经完成，用打勾的图片
                        tv_title!!.text = ""
                        tv_title!!.setBackgroundResource(R.drawable.img_complete)
                    }
                    "4"->{
                        //显示数字 要显示灰色圆圈
                        tv_title!!.text = status.toString()
                        tv_title!!.setBackgroundResource(R.drawable.circle_button_gray_214)
                    }
                }

            }
        }

    }

    override fun refreshMaterialDataSucceed(result: MutableList<SaveMaterialRequest>?) {
        Logger.d("Distribute","result:$result")
        //更新数据源
        addMaterialList.clear()
        if (result != null) {
            addMaterialList.addAll(result)
        }
        // The nullable cast makes a missing view skip the refresh.
        val adapter = (findViewById(R.id.AddMaterialRV) as SwipeMenuRecyclerView?)?.adapter
        adapter?.notifyDataSetChanged()
    }

    override fun refreshProcessDataSucceed(techList: MutableList<SaveProcessRequest>?) {
        Logger.d("Distribute","result:$techList")
        //更新数据源
        addProcessList.clear()
        if (techList != null) {
            addProcessList.addAll(techList)
        }
        val adapter = (findViewById(R.id.AddProcessRV) as SwipeMenuRecyclerView).adapter
        adapter?.notifyDataSetChanged()
    }

    override fun getDefaultContractNoSucceed(result: String) {
        (findViewById(R.id.etContract) as EditText).setText(result)
    }

    override fun getContractNumberSucceed(num: String?) {
        // A null or empty count shows 0 matches.
        if (isNotNull(num)){
            (findViewById(R.id.tvSucceedMatchingNumber) as? TextView)?.text = "已成功匹配${num} 条数据"
        }else{
            (findViewById(R.id.tvSucceedMatchingNumber) as? TextView)?.text = "已成功匹配0条数据"
        }
    }

    /**
     * 加载去向数据源
     */
    override fun getDestinationSucceed(result: MutableList<SaveDestinationList.Result>) {
        // The destination list is replaced wholesale. If the adapter is not yet created, the data
        // is stored but nothing is refreshed.
        addWhereAboutsList.clear()
        addWhereAboutsList.addAll(result)
        addWhereAboutsAdapter?.notifyDataSetChanged()
    }


}
