/*
 * Builds a purchase statement screen. In onActivityCreated it uses the child fragment manager to
 * place a product panel and a host panel into two containers, giving both the same type string. It
 * also makes the detail text open IntelligentReportActivity with a "purchaseDetail" extra.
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
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemHostFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemProductFragment
import com.talvanix.supersend.top.click

class PurchaseStatisticalStatementFragment : BaseFragment() {

    companion object{
        fun newInstance(): PurchaseStatisticalStatementFragment {
            return PurchaseStatisticalStatementFragment()
        }
    }

    /**
     * Passed to both panels' newInstance. The product and sale statement fragments pass "3" and
     * "1" to the same panel classes, so this argument is the value that differs between those
     * screens.
     */
    private var type:String="2"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_statistical_statement_purchase,container,false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewProduct()
        initViewHost()
        // Runs on every tap and passes only the "type" extra to the started activity.
        view!!.findViewById<TextView>(R.id.tvPurchaseDetail).click {
            val intent=Intent(context,IntelligentReportActivity::class.java)
            intent.putExtra("type","purchaseDetail")
            startActivity(intent)
        }
    }

    private fun initViewProduct() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout1_purchase, ItemProductFragment.newInstance(type))
        transaction.commit()
    }

    private fun initViewHost() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout2_purchase, ItemHostFragment.newInstance(type))
        transaction.commit()
    }

}
