/*
 * Shows the detail screen for one factory, supplier or customer, and which one it shows depends on
 * which id extra the screen was started with. getData reads the extras, then initView fixes the
 * screen type, binds adapters to the shared field lists and builds the tab pages. onResume sends
 * the matching detail request, and getDetailSucceed refills those lists and the header views in
 * place. A "more" menu offers archive, restore or delete depending on the label the server sends.
 * Archiving or restoring reloads the detail, and a successful delete closes the screen.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.adapter.PhotoShowAdapter
import com.talvanix.supersend.adapter.ProcessFactoryDetailOtherContractAdapter
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.adapter.SmallTextItemAdapter
import com.talvanix.supersend.adapter.StarEvaluateAdapter
import com.talvanix.supersend.adapter.TextDetailBasicAdapter
import com.talvanix.supersend.adapter.showContractAdapter
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.bean.ArchiveBean
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.DeleteCustomerBean
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SupplierArchiveBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_process_factory_detail.*

import org.json.JSONObject

//工厂,供应商，客户详情
class ProcessFactorySupplierCustomDetailActivity : BaseActivity() {
    /**
     * These three UpGradeFragment instances fill the offer and proofing slots for suppliers and
     * factories, and the order slot for factories only; initView picks them or the record
     * fragments below by hostType.
     */
    private var offerUpGradeFragment: UpGradeFragment? = null//报价升级
    private var proofingUpGradeFragment: UpGradeFragment? = null//打样升级
    private var orderUpGradeFragment: UpGradeFragment? = null//下单升级
    private var followUpRecordFragment: FollowUpRecordFragment? = null//跟进记录
    private var offerFragment:OfferRecordFragment? = null//报价记录
    private var proofingFragment:ProofingRecordFragment? = null//打样记录
    private var orderFragment:OrderRecordFragment? = null//下单记录
    private var billFragment:BillRecordFragment? = null//账单记录
    private var onlyBillFragment:BillRecordFragment? = null//订单账单记录
    /**
     * Holds the ViewPager pages in display order. Its length must match the title array picked by
     * type: six pages for customers and four for suppliers and factories.
     */
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    /**
     * Latest detail from the server, null until the first successful request; the edit button
     * forwards it as it is.
     */
    private var resultBean: ProcessFactoryDetailBean.ResultBean? =null
    /**
     * These four lists are handed by reference to adapters in initView. getDetailSucceed therefore
     * clears and refills them in place and calls notifyDataSetChanged, instead of assigning new
     * lists.
     */
    private var otherContractList = mutableListOf<AddressListBean>()
    private var contractList = mutableListOf<ContractHistoryDTO>()
    private var companyImgList = mutableListOf<String>()
    private var otherMsgList = mutableListOf<String>()
    private var textList = mutableListOf<String>()
    private val gson = Gson()
    /**
     * Set by initView from whichever id is non-empty; if no id arrived it keeps this default.
     */
    private var type = "supplier"
    /**
     * One of these ids is expected to be non-empty. factoryId wins over supplierId, which wins
     * over customerId, in both requestData and initView.
     */
    private var factoryId=""
    private var supplierId=""
    private var customerId=""
    /**
     * When true, the more-menu icon is hidden and the flag is passed on to both bill pages.
     */
    private var fromFinance = false
    /**
     * Tab index from the intent; -1 keeps the page chosen in initView.
     */
    private var defaultSelected = -1
    /**
     * Both are filled in initView to span the current month and are sent with every detail
     * request.
     */
    private var maxDate=""
    private var minDate=""
    private var whetherDelete="1" //是否允许删除,为0时不允许删除
    /**
     * Copied from each result, "-1" when the server omits it; only logged in executeMore.
     */
    private var status="-1"
    /**
     * getData must run before initView, because initView picks the screen type, toolbar title and
     * tab set from the ids it reads. The detail request itself waits for onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_factory_detail)
        getData()
        initView()
    }

    /**
     * Requests the detail each time the screen comes back to the foreground, so changes made on
     * the edit screen show up on return.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * With all three ids empty nothing is requested and the views keep their layout defaults.
     */
    private fun requestData(){
        if (factoryId != "") {
            requestProcessFactoryDetail(factoryId)
        }else if (supplierId != "") {
            requestSupplierId(supplierId)
        }else if (customerId != "") {
            requestCustomDetail(customerId)
        }
    }

    //请求客户详情
    private fun requestCustomDetail(id: String) {
        // The customer detail asks for page 1 with size 3 and a fixed salesmanId of "-1". The
        // supplier and factory requests ask for size 10.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("operatorId", UserDbService.getInstance(this).user.id!!)
        jsonObject.put("customerId", id)
        jsonObject.put("salesmanId", "-1")
        jsonObject.put("maxDate", maxDate)
        jsonObject.put("minDate", minDate)
        jsonObject.put("page", "1")
        jsonObject.put("size", "3")
        // The log prints a copy parsed from the string with baseToken removed; the body actually
        // posted still carries the token.
        Logger.d("detail", "请求客户详情json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestCustomDetail, jsonObject.toString(),
                        object : OkHttpUtil.HttpCallBack {
                            override fun onSuccess(data: JSONObject) {
                                Logger.d("detail", "请求客户详情data:" + data)
                                // All three detail endpoints are parsed into the same
                                // ProcessFactoryDetailBean and end in getDetailSucceed.
                                val bean: ProcessFactoryDetailBean =
                                        gson.fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                                getDetailSucceed(bean.result)
                            }

                            // Failure only logs and shows a toast; the views keep whatever the
                            // previous successful response put there.
                            override fun onError(meg: String?) {
                                Logger.d("detail", "请求客户详情error:" + meg)
                                ToastUtils.showShort(this@ProcessFactorySupplierCustomDetailActivity, KeyInterface.ERROR)
                            }
                        })
    }

    /**
     * Reads the stored user once and reuses it for the token, operator id and salesman id.
     */
    private fun requestSupplierId(id: String) {
        val userBean = UserDbService.getInstance(this).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", userBean.baseToken)
        jsonObject.put("supplierId", id)
        jsonObject.put("maxDate", maxDate)
        jsonObject.put("minDate", minDate)
        // Users with rightCompanyFinanceSale send "-1" as salesmanId; everyone else sends their
        // own id.
        if (userBean.rightCompanyFinanceSale) {
            jsonObject.put("salesmanId", "-1")
        } else {
            jsonObject.put("salesmanId", userBean.id!!)
        }
        jsonObject.put("operatorId", userBean.id!!)
        jsonObject.put("page", "1")
        jsonObject.put("size", "10")
        Logger.d("detail", "json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSupplierDetail, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail", "请求供应详情data:" + data.toString())
                val bean: ProcessFactoryDetailBean =
                        gson.fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                getDetailSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("detail", "请求供应详情error:" + meg)
                ToastUtils.showShort(this@ProcessFactorySupplierCustomDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * The factory detail sends no operatorId and always uses "-1" as salesmanId.
     */
    private fun requestProcessFactoryDetail(id: String) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("factoryCompanyId",id)
        jsonObject.put("page","1")
        jsonObject.put("size","10")
        jsonObject.put("maxDate", maxDate)
        jsonObject.put("salesmanId", "-1")
        jsonObject.put("minDate", minDate)
        Logger.d("detail", "请求加工厂详情数据json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestProcessFactoryDetail, jsonObject.toString(),
                        object :OkHttpUtil.HttpCallBack{
                            override fun onSuccess(data: JSONObject) {
                                Logger.d("test", "请求加工厂详情数据data:" + data.toString())
                                val bean: ProcessFactoryDetailBean =
                                        gson.fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                                getDetailSucceed(bean.result)
                            }
                            override fun onError(meg: String?) {
                                Logger.d("test", "请求加工厂详情数据error:" + meg)
                                ToastUtils.showShort(this@ProcessFactorySupplierCustomDetailActivity, KeyInterface.ERROR)
                            }
                        })
    }


    //请求数据成功:
    private fun getDetailSucceed(result: ProcessFactoryDetailBean.ResultBean?) {
        // Fills every header section from one detail result; a null result leaves the screen
        // untouched. Fields that arrive under several names are written in order, so the last
        // non-empty one wins. Each section is hidden when it ends up empty.
        result?: return
        this.resultBean = result
        // whetherDelete falls back to "1" (delete allowed) when absent; executeMore reads it for
        // factories.
        this.whetherDelete = resultBean?.whetherDelete?:"1"
        // Labels are refreshed only for suppliers. For customers the label row stays visible with
        // whatever textList already held.
        if(type == "supplier") {
            textList.clear()

            if (isNotNull(resultBean?.supplierLabel)) {
                // Comma-separated labels become chips: "a,b" gives two items. The row is hidden
                // when the list ends up empty or the field is blank.
                val list = resultBean?.supplierLabel?.split(",")
                list?.let {
                    textList.addAll(it)
                    findViewById<RecyclerView>(R.id.textRecyclerView).adapter.notifyDataSetChanged()
                    if(textList.size == 0) {
                        findViewById<RecyclerView>(R.id.textRecyclerView).visibility = View.GONE
                    } else {
                        findViewById<RecyclerView>(R.id.textRecyclerView).visibility = View.VISIBLE
                    }
                }
            } else {
                findViewById<RecyclerView>(R.id.textRecyclerView).visibility = View.GONE
            }
        }

        //初始化
         var list=ArrayList<SelectedBean>()
        // customerLevel is the number of filled stars: "3" adds three selected entries, while an
        // empty or non-numeric value yields no stars. A new adapter is built on every refresh.
        if(isNotNull(resultBean?.customerLevel)){
            if(StringUtil.isNumber(resultBean!!.customerLevel)) {
                var m=resultBean!!.customerLevel!!.toInt()
                for(k in 0 until m){
                    list.add(SelectedBean("",true))
                }
            }
        }
        rvStar.layoutManager=NoScrollLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        var starEvaluateAdapter= StarEvaluateAdapter(this,list,14)
        rvStar.adapter=starEvaluateAdapter


        Logger.d("test","button:" +result.button)
        Logger.d("test","archive:" +result.archive)

        //删除/归档按钮文字
        findViewById<TextView>(R.id.tvDelete2)?.apply {
            text=result.button?:"删除"
        }


        // The archive icon follows the label: it shows only while the button offers "恢复归档".
        if(result.button == "恢复归档"){
            findViewById<ImageView>(R.id.ivArchive)?.visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.ivArchive)?.visibility = View.GONE
        }


        this.status = resultBean?.status?:"-1"
        // Only the exact value "美元" gives the dollar label; any other or missing unit shows the
        // RMB label.
        if (resultBean?.priceUnit == "美元") {
            //  美元
            findViewById<TextView>(R.id.tvMoneyType)?.text= "美金客户"
        } else {
            //  人民币
            findViewById<TextView>(R.id.tvMoneyType)?.text= "人民币客户"

        }
        // Contract rows are replaced only when demandList is present; a null list keeps the
        // previous rows and title state.
        result.demandList?.let {
            contractList.clear()
            contractList.addAll(it)
            findViewById<RecyclerView>(R.id.rvContractMsg)?.adapter?.notifyDataSetChanged()
            if(contractList.size == 0) {
                findViewById<TextView>(R.id.tvContractTitle)?.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvContractTitle)?.visibility = View.VISIBLE
            }
        }
        // For the name, companyName overrides supplierName, which overrides factoryName. If all
        // three are empty, the previous text stays.
        if (isNotNull(result.factoryName)) {
            findViewById<TextView>(R.id.tvFactory)?.text=result.factoryName
        }
        if (isNotNull(result.supplierName)) {
            findViewById<TextView>(R.id.tvFactory)?.text=result.supplierName
        }
        if (isNotNull(result.companyName)) {
            findViewById<TextView>(R.id.tvFactory)?.text=result.companyName
        }
        // The abbreviation follows the same order but is cleared only when every earlier field is
        // empty too. For example, factoryAbbreviation "A" with the other two empty keeps "(A)",
        // because each later else-if sees the factory value set.
        if (isNotNull(result.factoryAbbreviation)) {
            findViewById<TextView>(R.id.tvAbbreviation)?.text="(" +result.factoryAbbreviation+ ")"
        }else{
            findViewById<TextView>(R.id.tvAbbreviation)?.text=""
        }
        if (isNotNull(result.supplierAbbreviation)) {
            findViewById<TextView>(R.id.tvAbbreviation)?.text="(" +result.supplierAbbreviation+ ")"
        }else if (!isNotNull(result.factoryAbbreviation)) {
            findViewById<TextView>(R.id.tvAbbreviation)?.text=""
        }
        if (isNotNull(result.companyAbbreviation)) {
            findViewById<TextView>(R.id.tvAbbreviation)?.text="(" +result.companyAbbreviation+ ")"
        }else if (!isNotNull(result.supplierAbbreviation) && !isNotNull(result.factoryAbbreviation)) {
            findViewById<TextView>(R.id.tvAbbreviation)?.text=""
        }
        // showContacts and showPhone override contactsShow and phoneShow. The contact block is
        // hidden when both resulting texts are blank after trimming.
        if (isNotNull(result.contactsShow)) {
            findViewById<TextView>(R.id.tvName)?.text=result.contactsShow
        }
        if (isNotNull(result.showContacts)) {
            findViewById<TextView>(R.id.tvName)?.text=result.showContacts
        }
        if (isNotNull(result.phoneShow)) {
            findViewById<TextView>(R.id.tvPhone)?.text=result.phoneShow
        }
        if (isNotNull(result.showPhone)) {
            findViewById<TextView>(R.id.tvPhone)?.text=result.showPhone
        }
        if (tvName.text.toString().trim() == "" && tvPhone.text.toString().trim() == "") {
            findViewById<LinearLayout>(R.id.contractLayout)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.contractLayout)?.visibility = View.VISIBLE
        }
        if (isNotNull(result.mainBusiness)) {
            findViewById<TextView>(R.id.tvMainBusiness)?.text=result.mainBusiness
            findViewById<LinearLayout>(R.id.mainBusinessLayout)?.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.mainBusinessLayout)?.visibility = View.GONE
        }
        // The address uses the same override order, showAddress last, and its row is hidden when
        // the resulting text is blank.
        if (isNotNull(result.addressShow)) {
            findViewById<TextView>(R.id.tvAddress)?.text=result.addressShow
        }
        if (isNotNull(result.showAddress)) {
            findViewById<TextView>(R.id.tvAddress)?.text=result.showAddress
        }
        if (tvAddress.text.toString().trim() == "") {
            findViewById<LinearLayout>(R.id.addressLayout)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.addressLayout)?.visibility = View.VISIBLE
        }
        //其他联系人
        otherContractList.clear()
        result.addressList?.let {
            otherContractList.addAll(it)
        }
        findViewById<RecyclerView>(R.id.rvOtherContract)?.adapter?.notifyDataSetChanged()
        if(otherContractList.size == 0) {
            findViewById<TextView>(R.id.tvOtherContract)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvOtherContract)?.visibility = View.VISIBLE
        }

        //其他信息
        otherMsgList.clear()
        if (isNotNull(result.fax)) {
            otherMsgList.add("传真：" + result.fax)
        }
        if (isNotNull(result.email)) {
            otherMsgList.add("邮箱：" + result.email)
        }
        val titleName = if (type == "customer") {
            "客户款期属性"
        } else {
            "工厂款期属性"
        }
        if (isNotNull(result.period)) {
            otherMsgList.add(titleName + "：" + result.period)
        }
        if (isNotNull(result.periodTime)) {
            otherMsgList.add("款期：" + result.periodTime)
        }
        if (isNotNull(result.weChat)) {
            // Several WeChat ids in one comma-separated string become numbered rows: "x,y" gives a
            // "微信1" row and a "微信2" row. Associated companies below are numbered the same way.
            var list1 = result.weChat?.split(",")
            if(list1 != null){
                for(k in list1.indices){
                    otherMsgList.add("微信"+(k+1) + "：" + list1[k])
                }
            }

        }
        if (isNotNull(result.remark)) {
            otherMsgList.add("备注：" + result.remark)
        }
        if (isNotNull(result.associatedCompany)) {
            var list4=result.associatedCompany?.split(",")
            if(list4 != null){
                for(k in list4.indices){
                    otherMsgList.add("关联公司" + (k +1) + "：" + list4[k])
                }
            }

        }
        findViewById<RecyclerView>(R.id.rvOtherMsg)?.adapter?.notifyDataSetChanged()


        //公司彩图
        if(isNotNull(result.image)) {
            var list2=result.image!!.split(",")
            companyImgList.clear()
            companyImgList.addAll(list2)
            findViewById<RecyclerView>(R.id.rvCompanyImg)?.adapter?.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rvCompanyImg)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.imgLayout)?.visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rvCompanyImg)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.imgLayout)?.visibility = View.GONE
        }


    }

    /**
     * Binds the parts of the screen that do not wait for data: the date range, type-specific
     * headers, adapters over the shared lists, the tab pages and the click handlers. It runs once
     * from onCreate, after getData and before any detail request.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        //查询本月记录
        maxDate=DateUtil.getCurrentYearMonth()
        minDate=DateUtil.getCurrentYearMonth()
        //本月天数
        val curYear = DateUtil.getCurrentTimeYear().toInt()
        val curMonth = DateUtil.getCurrentTimeMonth().toInt()
        val curMonthDays = DateUtil.getMonthDays(curYear, curMonth)
        minDate +="-01"//起始时间
        maxDate +="-$curMonthDays"//结束时间


        val context: Context =this@ProcessFactorySupplierCustomDetailActivity
        val userBean = UserDbService.getInstance(this).getUser()
        // Each branch fixes type, the toolbar title and which header parts show. The money-type
        // row is for customers only, and the label chips are hidden for factories.
        if (factoryId != "") {
            type = "factory"
            //工厂
            ToolbarUtil.settoolbar(this, "加工厂详情")
            moneyTypeLayout.visibility = View.GONE
            textRecyclerView.visibility = View.GONE
            if (userBean.rightGlobalDistribute) {
                userBean.rightFactoryManage
            }

        } else if (supplierId != "") {
            type = "supplier"
            //供应
            ToolbarUtil.settoolbar(this, "供应商详情")
            moneyTypeLayout.visibility = View.GONE
            textRecyclerView.visibility = View.VISIBLE
            if (userBean.rightGlobalDistribute) {
                userBean.rightSupplierManage
            }


        } else if (customerId != "") {
            type = "customer"
            //客户
            ToolbarUtil.settoolbar(this, "客户详情")
            moneyTypeLayout.visibility = View.VISIBLE
            textRecyclerView.visibility = View.VISIBLE

        }
        // Opened from finance, the more icon is hidden. Otherwise suppliers and factories also
        // need rightGlobalDistribute to see it, while customers always see it.
        if(fromFinance){
            ivMore.visibility = View.GONE
        }else{
            ivMore.visibility =View.VISIBLE
            if (type=="supplier" ||type =="factory" ) {
                if (userBean.rightGlobalDistribute) {
                    ivMore.visibility =View.VISIBLE


                } else {
                    ivMore.visibility =View.GONE

                }
            }
        }
        // Each adapter gets the field list itself, which getDetailSucceed later refills.
        val recyclerViewLayoutManager = NoScrollLinearLayoutManager(context)
        recyclerViewLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        textRecyclerView.layoutManager = recyclerViewLayoutManager
        textRecyclerView.adapter = SmallTextItemAdapter(context, textList)
        //非主要联系人
        rvOtherContract.layoutManager=NoScrollLinearLayoutManager(context)
        rvOtherContract.adapter=ProcessFactoryDetailOtherContractAdapter(context,otherContractList)
        //其他信息
        rvOtherMsg.layoutManager=NoScrollLinearLayoutManager(context)
        rvOtherMsg.adapter= TextDetailBasicAdapter(context,otherMsgList)
        //公司彩图
        rvCompanyImg.layoutManager=NoScrollGridLayoutManager(context,3)
        val photoShowAdapter= PhotoShowAdapter(context,companyImgList)
        rvCompanyImg.adapter=photoShowAdapter
        // Tapping a company photo opens ShowIvActivity with the flag "url" and the tapped URL.
        photoShowAdapter.setOnItemClickLitener(object : PhotoShowAdapter.OnItemClickLitener {override fun onItemClick(view: View, position: Int) {

            val intent=Intent(this@ProcessFactorySupplierCustomDetailActivity, ShowIvActivity::class.java)
            intent.putExtra("flag","url")
            intent.putExtra("url",companyImgList[position])
            startActivity(intent)

        }


        })
        //主要联系人
        rvContractMsg.layoutManager=NoScrollLinearLayoutManager(context)
        rvContractMsg.adapter=showContractAdapter(context,contractList)

        // hostType, hostName and hostId describe the subject for the record fragments and for
        // requestArchive. Only customers show the price-unit and level row, and factories hide the
        // contract list.
        when (type) {
            "customer" -> {
                //1是客户,2是供应商,3是工厂
                hostType ="1"
                hostName = resultBean?.companyName ?: ""
                hostId = customerId
                rvContractMsg.visibility = View.VISIBLE
                tvContractTitle.visibility = View.VISIBLE
                customerPriceUnitLevelLayout.visibility = View.VISIBLE

            }

            "factory" -> {
                //1是客户,2是供应商,3是工厂
                hostType ="3"
                hostName = resultBean?.factoryName ?: ""
                hostId = factoryId
                rvContractMsg.visibility = View.GONE
                tvContractTitle.visibility = View.GONE
                customerPriceUnitLevelLayout.visibility = View.GONE
            }
            "supplier" -> {
                //1是客户,2是供应商,3是工厂
                hostType ="2"
                hostName = resultBean?.supplierName ?: ""
                hostId = supplierId
                rvContractMsg.visibility = View.VISIBLE
                tvContractTitle.visibility = View.VISIBLE
                customerPriceUnitLevelLayout.visibility = View.GONE
            }
        }
        // Page order for a customer is follow-up, offer records, proofing records, order records,
        // bill, order bill. A supplier gets offer upgrade, proofing upgrade, order records, bill.
        // A factory gets offer upgrade, proofing upgrade, order upgrade, bill.
        fragmentList = ArrayList()
        offerUpGradeFragment = UpGradeFragment.newInstance("-1")
        proofingUpGradeFragment = UpGradeFragment.newInstance("-1")
        orderUpGradeFragment = UpGradeFragment.newInstance("-1")
        Logger.d("test","报价记录hostName:" +hostName)
        Logger.d("test","报价记录hostId:" +hostId)
        Logger.d("test","报价记录hostType:"+hostType)

        followUpRecordFragment=FollowUpRecordFragment.newInstance("-1", hostName, hostId, hostType)
        offerFragment=OfferRecordFragment.newInstance("0", hostName,hostId,hostType)
        proofingFragment=ProofingRecordFragment.newInstance("1", hostName,hostId,hostType)
        orderFragment=OrderRecordFragment.newInstance("2", hostName,hostId,hostType)
        // Both bill pages receive every id plus hostType and fromFinance, and only the last
        // argument tells them apart. The second page is added for customers only.
        billFragment=BillRecordFragment.newInstance("3",customerId, supplierId, factoryId, hostType, fromFinance, "0")
        onlyBillFragment=BillRecordFragment.newInstance("4",customerId, supplierId, factoryId, hostType, fromFinance, "1")


        if (hostType == "1") {
            fragmentList!!.add(followUpRecordFragment!!)//客户跟进记录
        }
        if (hostType == "1") {
            fragmentList!!.add(offerFragment!!)//报价记录
        } else {
            fragmentList!!.add(offerUpGradeFragment!!)//报价升级
        }

        if (hostType == "1") {
            fragmentList!!.add(proofingFragment!!)//打样记录
        } else {
            fragmentList!!.add(proofingUpGradeFragment!!)//打样升级
        }
        if (hostType == "1" || hostType == "2") {
            fragmentList!!.add(orderFragment!!)//下单记录
        } else {
            fragmentList!!.add(orderUpGradeFragment!!)//下单升级
        }
        fragmentList!!.add(billFragment!!)//账单记录
        if (hostType == "1") {
            fragmentList!!.add(onlyBillFragment!!)//账单订单记录
        }
        // The title array is chosen by type and must have one entry per page built above.
        val fragmentNames: Array<String> = if (type == "customer") {
            resources.getStringArray(R.array.process_customer)
        } else {
            resources.getStringArray(R.array.process_factory_supplier)
        }
        mAdapter = PublicViewPagerAdapter<BaseFragment>(supportFragmentManager, fragmentList!!, fragmentNames)
        viewPager.adapter = mAdapter
        // Keeps one page on each side of the visible one alive.
        viewPager.offscreenPageLimit = 1
        // Opens index 3 by default, which is the order records page for customers and the bill
        // page for suppliers and factories. A defaultSelected from the intent overrides it just
        // below.
        viewPager.currentItem = 3

        tabLayout.setupWithViewPager(viewPager)
        //0=滑动，1=固定
        tabLayout.tabMode = 1
        if (defaultSelected != -1) {
            viewPager.currentItem = defaultSelected
        }
        // Toggles the extra-info block and flips the arrow icon to match.
        showMoreLayout.click {
            if (moreMsgContent.visibility == View.VISIBLE) {
                moreMsgContent.visibility = View.GONE
                ivMoreMSG.setImageResource(R.drawable.img_down_blue)

            } else {
                moreMsgContent.visibility = View.VISIBLE
                ivMoreMSG.setImageResource(R.drawable.img_up_blue)
            }
        }
        ivMore.click { executeMore() }

        // Opens the edit screen with the current detail and type; onResume reloads the detail
        // after returning.
        tvEdit2.noDoubleClick {
            val intent=Intent(this,EditProcessFactorySupplierCustomActivity::class.java)
            intent.putExtra("resultBean",resultBean as Serializable?)
            intent.putExtra("type",type)
            startActivity(intent)
        }

        // Delete and archive share this button, and its label decides the action.
        tvDelete2.click {
            executeDeleteArchive()
        }
    }

    //更多
    private fun executeMore() {
        Logger.d("test","status "  +status)
        Logger.d("test","whetherDelete "  +whetherDelete)

        // Sizes the popup menu before toggling it: 90dp normally, or 60dp for a factory whose
        // whetherDelete is "0", in which case the delete entry is hidden. For customers and
        // suppliers the height stays 90dp and the entry's visibility is left as it is.
        var height:Float=90f
        if (hostType == "1" || hostType == "2") {

        }else {
            if (whetherDelete=="0") {
                tvDelete2.visibility  = View.GONE
                height=60f
            }else{
                tvDelete2.visibility  = View.VISIBLE
            }

        }

        // The height is converted from dp to pixels and the params are reassigned so the layout
        // picks up the new size.
        val layout = findViewById<RelativeLayout>(R.id.moreFunctionLayout2)
        // 获取自身的LayoutParams
            val ll = layout.layoutParams
        //height为想要设置的高度 ，单位为dp
        ll.height = DensityUtils.dp2px(this@ProcessFactorySupplierCustomDetailActivity,height)
            // 重新设置
        layout.layoutParams = ll

        if (moreFunctionLayout2.visibility == View.VISIBLE) {
            moreFunctionLayout2.visibility = View.GONE
        } else {
            moreFunctionLayout2.visibility = View.VISIBLE

        }

    }

    //执行删除归档
    private fun executeDeleteArchive() {
        // The menu closes first, then the action is chosen by matching the trimmed label text. Any
        // label other than the three handled ones only closes the menu.
        moreFunctionLayout2.visibility = View.GONE
        val diaglogStr = tvDelete2.text.toString().trim()
        when (diaglogStr) {
            "归档" -> {
                //执行归档
                requestArchive("1")
            }
            "恢复归档" -> {
                //执行恢复归档
                requestArchive("0")
            }
            "删除" -> {
                //执行删除

                DialogModel(this).showCommonDialog("是否确定删除", object : CommonDialogInterface {
                    // Deleting needs confirmation in the dialog, while archiving and restoring run
                    // at once.
                    override fun confirm() {
                        requestDelete()
                    }

                })
            }
        }
    }


    /**
     * Read by requestArchive and executeMore. hostName and hostId are handed to the record
     * fragments when initView creates them.
     */
    var hostType="1"//1是客户,2是供应商,3是工厂
    var hostName = ""
    var hostId = ""

    //归档或恢复归档
    private fun requestArchive(flag: String) {
        // Flag "1" archives and "0" restores. Only customers and suppliers have an archive
        // request, so for hostType "3" nothing is sent.
        when (hostType) {
            "1" -> {
                requestCustomerArchive(flag)
            }
            "2" -> {
                requestSupplierArchive(flag)
            }
        }

    }

    //供应商归档
    private fun requestSupplierArchive(flag: String) {
        // Sends a one-element id list holding this supplier plus the archive flag, serialized with
        // Gson. No baseToken is set on this bean here.
        val updateSupplierArchiveBean = SupplierArchiveBean()
        updateSupplierArchiveBean.id = mutableListOf()
        updateSupplierArchiveBean.id!!.add(supplierId)
        updateSupplierArchiveBean.archive = flag
        val kk = Gson()
        val json = kk.toJson(updateSupplierArchiveBean)
        Logger.d("test","json:" +json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateSupplierArchive, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:" +data.toString())
                if (flag == "1") {
                    toast("归档成功")
                } else {
                    toast("恢复归档成功")
                }
                // Reloads the detail so the server's new button label and archive icon replace the
                // old ones.
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("test","error:" +meg)
                toast(KeyInterface.ERROR)
            }


        })

    }


    //客户归档
    private fun requestCustomerArchive(flag: String) {
        // Customer archiving sends the token, a one-element customerIds list and the flag.
        val updateArchiveBean = ArchiveBean()
        updateArchiveBean.baseToken = UserDbService.getInstance(this).user.baseToken
        updateArchiveBean.customerIds = mutableListOf()
        updateArchiveBean.customerIds!!.add(customerId)
        updateArchiveBean.flag = flag
        val kk = Gson()
        val json = kk.toJson(updateArchiveBean)
        // The log shows a copy without baseToken; the posted JSON keeps it.
        Logger.d("test","json:" +JSONObject(json).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateArchive, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:" +data.toString())
                if (flag == "1") {
                    toast("归档成功")
                } else {
                    toast("恢复归档成功")
                }
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("test","error:" +meg)
                toast(KeyInterface.ERROR)
            }


        })

    }


    //请求恢复客户
    private fun requestRecoveryCustomer() {
        // Sets this customer's status to "1" and closes the screen once the server accepts it.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this@ProcessFactorySupplierCustomDetailActivity).user.baseToken)
        jsonObject.put("operatorId", UserDbService.getInstance(this@ProcessFactorySupplierCustomDetailActivity).user.id!!)
        jsonObject.put("customerId", customerId)
        jsonObject.put("status", "1")
        Logger.d("test", "请求恢复客户json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateCustomerStatus, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求恢复客户data:" + data.toString())

                toast("恢复成功")
                //关闭
                finish()


            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求恢复客户error:" + meg)
                toast( KeyInterface.ERROR)
            }

        })
    }
    //请求删除
    private fun requestDelete() {
        // Customers go through the bind-saler delete endpoint; factories and suppliers go through
        // requestDeleteFactorySupplier.
        when(type) {
            "customer" ->  requestDeleteCustomer()


            else -> requestDeleteFactorySupplier()

        }

    }

    /**
    供应商、工厂接口参数
    baseToken establishing String 会话凭证
    customerId establishing String 客户id
    factoryCompanyId establishing String 加工厂id
    supplierId establishing String 供应商id
     */
    private fun requestDeleteFactorySupplier() {
        // All three ids go into the body, with the unused ones as empty strings. type selects the
        // endpoint.
        var url = ""
        // factory加工厂，customer客户，supplier供应商
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this@ProcessFactorySupplierCustomDetailActivity).user.baseToken)
        jsonObject.put("customerId",customerId)
        jsonObject.put("factoryCompanyId",factoryId)
        jsonObject.put("supplierId",supplierId)
        when (type) {
            "factory" -> url = ApiConfig.requestDeleteFactory
            "supplier" -> url = ApiConfig.requestDeleteSupplier
            "customer" -> {
                url = ApiConfig.requestDeleteCustomer
                jsonObject.put("userId",UserDbService.getInstance(this@ProcessFactorySupplierCustomDetailActivity).user.id!!)
            }
        }

        Logger.d("detail", "json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(url, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail", "data:" + data.toString())
                // The success toast uses the application context, and the screen then finishes.
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), "删除成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("detail", "error:" + meg)
                ToastUtils.showShort(this@ProcessFactorySupplierCustomDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    //删除客户
    private fun requestDeleteCustomer() {


            // Sends the token, the user's id as senderId and a one-element id list with this
            // customer.
            val requestCustomerBindSaler = DeleteCustomerBean()
            requestCustomerBindSaler.baseToken = UserDbService.getInstance(this@ProcessFactorySupplierCustomDetailActivity).user.baseToken
            requestCustomerBindSaler.senderId = UserDbService.getInstance(this@ProcessFactorySupplierCustomDetailActivity).user.id!!.toString()
            requestCustomerBindSaler.ids = mutableListOf()
            requestCustomerBindSaler.ids!!.add(customerId)
            val kk = Gson()
            val json = kk.toJson(requestCustomerBindSaler)

            OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteCustomerBindSaler, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test","data:" +data.toString())
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(), "删除成功")
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("test","error:" +meg)

                    toast( KeyInterface.ERROR)
                }
            })

    }




    /**
     * Reads the ids, fromFinance and defaultSelected from the launching intent. Missing string
     * extras keep the empty defaults, which requestData and initView treat as absent.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("factoryId") != null) {
            factoryId = intent.getStringExtra("factoryId")!!
        }
        if (intent.getStringExtra("supplierId") != null) {
            supplierId = intent.getStringExtra("supplierId")!!
        }
        if (intent.getStringExtra("customerId") != null) {
            customerId = intent.getStringExtra("customerId")!!
        }

        fromFinance = intent.getBooleanExtra("fromFinance", false)

        Logger.d("test","factoryId:" +factoryId +"  supplierId: " +supplierId +"  customerId: " +customerId)

        defaultSelected = intent.getIntExtra("defaultSelected", -1)
    }


}
