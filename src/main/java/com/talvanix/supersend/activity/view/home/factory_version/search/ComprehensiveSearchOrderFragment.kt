/*
 * Builds the order tab of the combined search: it inflates its layout, attaches a text watcher and
 * shows the fixed orderList through FactoryOrderAdapter. After setup, requestData runs once with
 * an empty key, and each later edit calls it again with the current text.
 */
package com.talvanix.supersend.activity.view.home.factory_version.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.FactoryOrderAdapter
import com.talvanix.supersend.minterface.mTextWatcher
import kotlinx.android.synthetic.main.layout_comprehensive_search_order.*

/**
 * 综合搜索————订单
 */
class ComprehensiveSearchOrderFragment : BaseFragment() {
    companion object{
        fun newInstance (bundle: Bundle?)= ComprehensiveSearchOrderFragment().apply {
            arguments=bundle
        }
    }
    private var orderList = mutableListOf("15","25","35","45","55","85")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_comprehensive_search_order,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData("")
    }
    private fun initView(){
        etKey.addTextChangedListener(object :mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so requestData always receives a
                // non-null key.
                val key=s?.toString()?:""
                requestData(key)
            }
        })
        recyclerView.layoutManager= LinearLayoutManager(context)

        // The adapter gets orderList itself, so changes to that list need an adapter notify before
        // they show.
        recyclerView.adapter= FactoryOrderAdapter(context,orderList)
    }
    private fun requestData(key:String){

    }
}
