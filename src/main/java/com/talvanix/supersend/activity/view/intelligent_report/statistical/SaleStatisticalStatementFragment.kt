/*
 * Builds the sale statement screen. In onActivityCreated it fills five containers with panels
 * through separate child fragment transactions. It then wires two detail links to
 * IntelligentReportActivity and one link to CountIntelligentReportActivity. The first three panels
 * use type, and the last two reuse the product and host panel classes with a fixed string instead.
 * The more-report section's visibility is set once from the stored user's rightSmartReport flag.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.CountIntelligentReportActivity
import com.talvanix.supersend.activity.view.intelligent_report.IntelligentReportActivity
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemHostFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemProductFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemSaleFragment
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click

class SaleStatisticalStatementFragment : BaseFragment() {

    companion object{
        fun newInstance(): SaleStatisticalStatementFragment {
            return SaleStatisticalStatementFragment()
        }
    }
    /**
     * Given to the product, host and sale panels in frameLayout1 to frameLayout3. The return
     * panels in frameLayout4 and frameLayout5 pass "4" directly and do not follow this field.
     */
    private var type:String="1"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_statistical_statement_sale,container,false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewProduct()
        initViewHost()
        initViewSaler()
        initViewProductReturn()
        initViewHostReturn()
        view!!.findViewById<TextView>(R.id.tvSaleDetail).click {
            val intent=Intent(context,IntelligentReportActivity::class.java)
            intent.putExtra("type","saleDetail")
            startActivity(intent)
        }
        // Opens the same activity as the sale detail link and differs only in the value of the
        // "type" extra.
        view!!.findViewById<TextView>(R.id.tvSaleReturnDetail).click {
            val intent=Intent(context,IntelligentReportActivity::class.java)
            intent.putExtra("type","returnProduct")
            startActivity(intent)
        }
        // Read from the user record through UserDbService each time onActivityCreated runs. A
        // later change to the flag shows only when onActivityCreated runs again. Both branches set
        // visibility explicitly, so the layout's own default is overridden either way.
        if(UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.rightSmartReport){
            view!!.findViewById<LinearLayout>(R.id.moreReportLayout).visibility=View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.moreReportLayout).visibility=View.GONE
        }
        // Opens CountIntelligentReportActivity with no extras, unlike the two detail links.
        view!!.findViewById<TextView>(R.id.tvIntelligent).click {
            val intent= Intent(context, CountIntelligentReportActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Each replace targets its own container, so the order of the five init calls does not change
     * which panel ends up where.
     */
    private fun initViewHostReturn() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout5, ItemHostFragment.newInstance("4"))
        transaction.commit()
    }

    private fun initViewProductReturn() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout4, ItemProductFragment.newInstance("4"))
        transaction.commit()
    }

    private fun initViewProduct() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout1, ItemProductFragment.newInstance(type))
        transaction.commit()
    }

    private fun initViewHost() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout2, ItemHostFragment.newInstance(type))
        transaction.commit()
    }

    private fun initViewSaler() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.frameLayout3, ItemSaleFragment.newInstance(type))
        transaction.commit()
    }

}
