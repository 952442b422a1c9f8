/*
 * Shows an order's purchase tasks as a list, plus a text summary of planned and actual purchase
 * quantities and amounts. newInstance puts the contract id in the arguments, and onCreateView
 * reads it back. onActivityCreated then builds the list, the empty-state prompt and the create
 * button. Each requestDataSucceed call refills the shared list, passes the contract fields to the
 * adapter, switches between the content and empty layouts, and rebuilds the summary. Amount lines
 * appear only for a stored user whose rightSupplierVisible flag is set.
 */
package com.talvanix.supersend.activity.view.first_home

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.OrderDetailPurchaseAdapter
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class OrderDetailPurchaseFragment:OrderDetailBaseFragment() {
    companion object {
        /**
         * The id travels in the arguments Bundle under the same key that onCreateView reads; a
         * missing key becomes an empty string.
         */
        fun newInstance(orderContractId:String): OrderDetailPurchaseFragment {
            val args = Bundle()
            args.putString("orderContractId", orderContractId)
            val fragment = OrderDetailPurchaseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until initView runs, so requestDataSucceed uses safe calls on it.
     */
    private var mOrderDetailPurchaseAdapter: OrderDetailPurchaseAdapter? = null

    private var user: User7? = null

    /**
     * This same list is handed to the adapter. It is refilled in place with clear and addAll and
     * never reassigned, then the adapter is notified.
     */
    private val mList = mutableListOf<PSPurchaseListBean>()
    private var planList = listOf<ProductItemListBean>()

    private var orderContractId: String =""
    private var orderContractNo: String =""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_order_detail_purchase_fragment, container, false)
        orderContractId = arguments?.getString("orderContractId") ?: ""
        return rootView
    }


    /**
     * Setup is deferred to here because initView needs the inflated view through requireView and
     * an attached activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Read once per view setup; a null user hides both amount lines in the summary.
        user = UserDbService.getInstance(MyApplication.myApplicationContext).user

        requireView().findViewById<TextView>(R.id.tvEmptyContent).text = "该订单还没有采购任务哦，点击下面的按钮进行创建吧！"
        // The click handler casts the host to OrderDetailActivity, so this fragment must be hosted
        // by that activity.
        requireView().findViewById<TextView>(R.id.tvNewBuildEmpty).click {
            (activity as OrderDetailActivity).mOrderDetailModel.createPurchaseTask()
        }
        requireView().findViewById<RecyclerView>(R.id.rvPurchaseOrder).layoutManager =
            NoScrollLinearLayoutManager(context)
        mOrderDetailPurchaseAdapter = OrderDetailPurchaseAdapter(activity!!, mList)
        requireView().findViewById<RecyclerView>(R.id.rvPurchaseOrder).adapter = mOrderDetailPurchaseAdapter
    }

    override fun requestDataSucceed(bean: OrderPurchaseDetailBean.ResultBean) {
        mList.clear()
        bean.purchaseList?.let { mList.addAll(it) }
        // Null contract fields are passed to the adapter as empty strings.
        mOrderDetailPurchaseAdapter?.setContractId(bean.contractId ?: "")
        mOrderDetailPurchaseAdapter?.setContractType(bean.contractType ?: "")
        mOrderDetailPurchaseAdapter?.setContractNo(bean.contractNo ?: "")
        mOrderDetailPurchaseAdapter?.notifyDataSetChanged()

        // An empty or null purchaseList hides the content layout and shows the empty view instead.
        if (mList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.contentLayout)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.contentLayout)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
        }

        // Each unit is appended only when it is nonzero. For example, 120.0 meters, 0.0 kg and 5.0
        // ma gives the label then "120.0米  5.0码" and a newline. If all three are zero, the label
        // is followed only by the newline.
        var tvContent = "采购数量："
        if (bean.taskPurchaseMeter != 0.0)
            tvContent += "${bean.taskPurchaseMeter}米  "
        if (bean.taskPurchaseKg != 0.0)
            tvContent += "${bean.taskPurchaseKg}公斤  "
        if (bean.taskPurchaseMa != 0.0)
            tvContent += "${bean.taskPurchaseMa}码"
        tvContent += "\n"

        // The amount line needs both a non-null user and rightSupplierVisible. A zero amount
        // leaves the label with no value.
        user?.let {
            if (it.rightSupplierVisible) {
                tvContent += "采购金额："
                if (bean.taskPurchaseAmount != 0.0)
                    tvContent += "${bean.taskPurchaseAmount}元"
                tvContent += "\n"
            }
        }

        // Actual figures follow the same nonzero-only rule as the planned ones above.
        tvContent += "实际采购数量："
        if (bean.actualPurchaseMeter != 0.0)
            tvContent += "${bean.actualPurchaseMeter}米  "
        if (bean.actualPurchaseKg != 0.0)
            tvContent += "${bean.actualPurchaseKg}公斤  "
        if (bean.actualPurchaseMa != 0.0)
            tvContent += "${bean.actualPurchaseMa}码"
        tvContent += "\n"

        user?.let {
            if (it.rightSupplierVisible) {
                tvContent += "实际采购金额："
                if (bean.actualPurchaseAmount != 0.0)
                    tvContent += "${bean.actualPurchaseAmount}元"
                tvContent += "\n"
            }
        }
        requireView().findViewById<TextView>(R.id.tvPurchaseSummary)?.text = tvContent

    }

    fun setOrderContractNo(orderContractNo: String) {
        this.orderContractNo = orderContractNo
    }

    /**
     * A null list is ignored, so the previously set plan list is kept.
     */
    fun setPlanProductList(list:List<ProductItemListBean>?){
        if(list!=null){
            planList=list
        }
    }

    /**
     * Hides with GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    override fun updateVisibleEmptyNewBuild(visible: Boolean) {
        if (visible) {
            requireView().findViewById<TextView>(R.id.tvNewBuildEmpty)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvNewBuildEmpty)?.visibility = View.GONE
        }
    }
}
