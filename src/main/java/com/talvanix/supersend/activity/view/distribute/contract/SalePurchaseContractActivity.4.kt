package com.talvanix.supersend.activity.view.distribute.contract

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.NumberPriceAdapter
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * Screen for creating a sale contract, purchase contract or order, chosen by type. The fields
 * below must be set before initView runs, because it reads them once to build the layout and
 * adapters.
 */
class  SalePurchaseContractActivity : BaseActivity() {
    companion object {
        /**
         * The PARA_TYPE values are matched in initView. A type outside this set matches no branch,
         * so the title, labels and section visibility keep their layout defaults.
         */
        const val PARA_TYPE_XIANHUO = "xianhuo" //客户下单
        const val PARA_TYPE_SALE = "sale" //销售合同
        const val PARA_TYPE_PURCHASE = "purchase" //采购合同
        const val PARA_TYPE_MAOYI = "maoyi" //贸易下单
        const val PARA_TYPE_CHENGPING = "chengping"  //采购进货


        /**
         * Selects tvTypeSendAndFollow at start. Any other value of defaultSendType selects
         * tvTypeSendOnly instead.
         */
        const val SEND_TYPE_1 = "1"

    }

    lateinit var adapter: ProductListSalePurchaseContractAdapter
    private lateinit var numberPriceAdapter: NumberPriceAdapter
    /**
     * Read only when type is PARA_TYPE_XIANHUO. It must be initialised before initView in that
     * case, or reading companyVersion throws UninitializedPropertyAccessException.
     */
    private lateinit var user: User7
    private var priceList: List<ContractPriceDTO> = arrayListOf()
    /**
     * Passed to the adapter in initView. Assigning a new list to this property later does not
     * change the list the adapter was given.
     */
    var productList: List<ProductItemListBean> = arrayListOf()
    private var type: String = ""
    var hostType: String = ""
    var priceUnit: String = "人民币"
    /**
     * Only PARA_TYPE_PURCHASE reads this. It decides whether both matching rows are shown.
     */
    private var matchOrderAble: Boolean = true
    private var defaultSendType: String = SEND_TYPE_1
    /**
     * The editable setters run before the type switch. So for the three order types, the
     * orderHideSupperBuyer call inside the switch is applied last to the supplier and buyer views.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        setBuyerEditable(true)
        setSupplierEditable(true)


        // The two send-type views act as one exclusive choice held in isSelected. Exactly one is
        // selected here and after every click.
        if (defaultSendType == SEND_TYPE_1) {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = true
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = false
        } else {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = false
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = true
        }

        click<TextView>(findViewById<TextView>(R.id.tvTypeSendAndFollow)) {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = true
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = false
        }
        click<TextView>(findViewById<TextView>(R.id.tvTypeSendOnly)) {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = false
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = true
        }
        // There is no else branch. Each branch sets every view it needs itself. Views a branch
        // does not touch keep their XML state: addProductStoreLayout is hidden only for purchase
        // and chengping, and selectSubmitTimeLayout and lineStore are touched only by chengping.
        when (type) {

            PARA_TYPE_PURCHASE -> {
                ToolbarUtil.settoolbar(this, "采购合同")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "供应商"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择供应商"
                findViewById<TextView>(R.id.tvSaleProduct).text = "采购产品："

                // When matching is off, both matching rows are hidden together, so neither shows
                // without the other.
                if (matchOrderAble) {
                    findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                }
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                findViewById<LinearLayout>(R.id.addProductStoreLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.GONE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.GONE
                // The send-type choice is shown for purchase, maoyi and chengping, and hidden for
                // sale and xianhuo.
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "生成合同"
            }
            PARA_TYPE_SALE -> {
                ToolbarUtil.settoolbar(this, "销售合同")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "客户"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择客户"
                findViewById<TextView>(R.id.tvSaleProduct).text = "销售产品："
                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.GONE
                findViewById<Button>(R.id.btNext).text = "生成合同"
            }
            PARA_TYPE_XIANHUO -> {

                // companyVersion 3 and 2 get the same "客户下单" title. Every other value, including 0
                // or unset, gets "现货下单".
                if (user.companyVersion == 3) {
                    ToolbarUtil.settoolbar(this, "新建订单（客户下单）")
                } else if (user.companyVersion == 2) {
                    ToolbarUtil.settoolbar(this, "新建订单（客户下单）")
                } else {
                    ToolbarUtil.settoolbar(this, "新建订单（现货下单）")
                }
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "客户"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择客户"
                findViewById<TextView>(R.id.tvSaleProduct).text = "销售产品："

                findViewById<TextView>(R.id.tvFollowTitle).text = "出货跟进员"
                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.GONE
                // Order types hide the supplier and buyer rows. Sale and purchase contracts keep
                // them.
                orderHideSupperBuyer()
                // Order types save with "保存". The contract types generate with "生成合同".
                findViewById<Button>(R.id.btNext).text = "保存"


            }
            PARA_TYPE_MAOYI -> {


                ToolbarUtil.settoolbar(this, "新建订单（贸易下单）")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "客户"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择客户"
                findViewById<TextView>(R.id.tvSaleProduct).text = "销售产品："
                findViewById<TextView>(R.id.tvFollowTitle).text = "出货跟进员"

                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.VISIBLE
                orderHideSupperBuyer()
                findViewById<Button>(R.id.btNext).text = "保存"

            }
            PARA_TYPE_CHENGPING -> {


                ToolbarUtil.settoolbar(this, "新建订单（采购进货）")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "供应商"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择供应商"
                findViewById<TextView>(R.id.tvSaleProduct).text = "采购产品："

                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.selectSubmitTimeLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addProductStoreLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.GONE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineStore).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.VISIBLE
                orderHideSupperBuyer()
                findViewById<Button>(R.id.btNext).text = "保存"


            }
        }

        // Both lists use NoScrollLinearLayoutManager. Each gets its layout manager before its
        // adapter is attached.
        findViewById<RecyclerView>(R.id.rvSaleContract).layoutManager = NoScrollLinearLayoutManager(this)

        // hostType and productList are taken at this moment. Setting hostType afterwards does not
        // reach this adapter.
        adapter = ProductListSalePurchaseContractAdapter(
            this,
            productList,
            true,
            hostType,
            true
        )
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter = adapter

        adapter.setOnItemClickLitener(ProductItemClickHandler(this))
        adapter.setOnItemDeleteListener(ProductItemDeleteHandler(this))

        findViewById<RecyclerView>(R.id.rvNumberPrice).layoutManager = NoScrollLinearLayoutManager(this)
        // priceUnit defaults to "人民币" unless it was set before initView.
        numberPriceAdapter = NumberPriceAdapter(this, priceList, priceUnit)
        findViewById<RecyclerView>(R.id.rvNumberPrice).adapter = numberPriceAdapter

        // Runs last, after both adapters are assigned, so the lateinit adapter and
        // numberPriceAdapter are already initialised for anything it sets up.
        initClickMethod()


    }

    /**
     * This hides the supplier and buyer labels, their edit layouts and their edit links. Nothing
     * in this file makes them visible again.
     */
    private fun orderHideSupperBuyer() {
        findViewById<TextView>(R.id.tvSupplier).visibility = View.GONE
        findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.GONE
        findViewById<TextView>(R.id.tvEditSupplier).visibility = View.GONE
        findViewById<TextView>(R.id.tvBuyer).visibility = View.GONE
        findViewById<LinearLayout>(R.id.buyerEditLayout).visibility = View.GONE
        findViewById<TextView>(R.id.tvEditBuyer).visibility = View.GONE
    }

}
