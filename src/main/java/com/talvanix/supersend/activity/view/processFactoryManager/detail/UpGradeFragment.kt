/*
 * Inflates layout_up_grade and stores the orderType argument passed through newInstance; initView
 * runs after the host activity is created.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment

class UpGradeFragment : BaseFragment() {

    /**
     * Stays null if the fragment has no arguments or the key is missing.
     */
    private var type: String? = null

    companion object {
        /**
         * The value travels in the arguments Bundle under "orderType", the same key that
         * onCreateView reads back.
         */
        fun newInstance(orderType: String): UpGradeFragment {
            val bundle = Bundle()
            bundle.putString("orderType", orderType)
            val fragment = UpGradeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = this.arguments?.getString("orderType")
        return inflater.inflate(R.layout.layout_up_grade, container,  false);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView(){

    }
}
