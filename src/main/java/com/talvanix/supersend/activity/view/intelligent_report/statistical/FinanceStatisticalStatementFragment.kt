/*
 * Inflates a layout with three containers and fills each with an ItemFinanceHostFragment for host
 * types "1", "2" and "3", all in one child transaction.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemFinanceHostFragment

/**
 * Finance report page: receivables from customers (type 1) and payables to suppliers (2) and
 * processing factories (3), each an ItemFinanceHostFragment panel.
 */
class FinanceStatisticalStatementFragment : BaseFragment() {

    companion object {
        fun newInstance(): FinanceStatisticalStatementFragment {
            return FinanceStatisticalStatementFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_statistical_statement_finance_hosts, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // childFragmentManager ties the panels' lifecycle to this fragment. replace swaps out
        // whatever a container already holds, so running this again still leaves one panel per
        // container.
        childFragmentManager.beginTransaction()
            .replace(R.id.frameLayoutFinanceCustomer, ItemFinanceHostFragment.newInstance("1"))
            .replace(R.id.frameLayoutFinanceSupplier, ItemFinanceHostFragment.newInstance("2"))
            .replace(R.id.frameLayoutFinanceFactory, ItemFinanceHostFragment.newInstance("3"))
            .commit()
    }
}
