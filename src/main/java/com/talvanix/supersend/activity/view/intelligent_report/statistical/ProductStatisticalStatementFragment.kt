/*
 * Builds a product statement screen from five panels placed in five containers of its layout. Each
 * panel is added by its own child fragment transaction in onActivityCreated. That method also
 * wires a detail link that opens IntelligentReportActivity. The first three panels get the
 * fragment's type string, and the two shrinkage panels get fixed strings that differ from each
 * other. No panel reference is kept, so nothing can reach the panels after they are created.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.IntelligentReportActivity
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemFollowFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemHostFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemProductFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemShrinkageFragment
import com.talvanix.supersend.top.click

class ProductStatisticalStatementFragment : BaseFragment() {

    companion object{
        fun newInstance(): ProductStatisticalStatementFragment {
            return ProductStatisticalStatementFragment()
        }
    }
    /**
     * Passed to ItemProductFragment, ItemHostFragment and ItemFollowFragment. It is never
     * reassigned in this class, so each of those panels receives "3".
     */
    private var type:String="3"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_statistical_statement_product,container,false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewProduct()
        initViewHost()
        initViewSaler()
        initViewFactoryShrinkage()
        initViewSupplierShrinkage()
        // view is the layout returned by onCreateView, which exists by the time onActivityCreated
        // runs. The only data given to IntelligentReportActivity is the "type" extra set to
        // "productDetail".
        view!!.findViewById<TextView>(R.id.tvProductDetail).click {
            val intent=Intent(context,IntelligentReportActivity::class.java)
            intent.putExtra("type","productDetail")
            startActivity(intent)
        }
    }

    private fun initViewProduct() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout1_product, ItemProductFragment.newInstance(type))
        transaction.commit()
    }

    private fun initViewHost() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout2_product, ItemHostFragment.newInstance(type))
        transaction.commit()
    }

    private fun initViewSaler() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout3_product, ItemFollowFragment.newInstance(type))
        transaction.commit()
    }


    /**
     * Uses the literal "3", which equals type, while initViewSupplierShrinkage passes "2".
     * Changing the type field would not change what this panel receives.
     */
    private fun initViewFactoryShrinkage() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout4_product, ItemShrinkageFragment.newInstance("3"))
        transaction.commit()
    }

    private fun initViewSupplierShrinkage() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout5_product, ItemShrinkageFragment.newInstance("2"))
        transaction.commit()
    }



}
