/*
 * Builds a two-panel order statement screen. It inflates a layout with two containers, and in
 * onActivityCreated it uses its child fragment manager to put a sale panel in the first container
 * and a product panel in the second. It keeps a reference to each panel so that setFilter can pass
 * one set of filter values to both. setFilter only reaches the panels after onActivityCreated has
 * created them.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemMallOrderProductFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemMallOrderSaleFragment

class OrderStoreStatisticalStatementFragment : BaseFragment() {

    companion object {
        fun newInstance() : OrderStoreStatisticalStatementFragment {
            return OrderStoreStatisticalStatementFragment()
        }
    }

    /**
     * This is null until initViewSale runs, and setFilter's safe call skips it while it is null.
     */
    private var salerFragment: ItemMallOrderSaleFragment?=null
    private var productFragment : ItemMallOrderProductFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.layout_order_store_statistical_statement,container,false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewSale()
        initViewProduct()
    }

    private fun initViewSale() {
        // The panel goes into childFragmentManager, so this fragment owns it. commit() only
        // schedules the replace, so the panel is not yet attached when this returns.
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        salerFragment=ItemMallOrderSaleFragment.newInstance()
        transaction.replace(R.id.frameLayout1_order, salerFragment!!)
        transaction.commit()
    }

    private fun initViewProduct() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        productFragment=ItemMallOrderProductFragment.newInstance()
        transaction.replace(R.id.frameLayout2_order, productFragment!!)
        transaction.commit()
    }
    /**
     * Forwards all seven values unchanged, in the same order, to both panels. Before
     * onActivityCreated both references are null, so the call does nothing.
     */
    fun setFilter(name:String,storeId:String,typeId:String,statusId:String,tId:String,minDate:String,maxDate:String){
        salerFragment?.setFilter(name,storeId,typeId,statusId,tId,minDate,maxDate)
        productFragment?.setFilter(name,storeId,typeId,statusId,tId,minDate,maxDate)
    }
}
