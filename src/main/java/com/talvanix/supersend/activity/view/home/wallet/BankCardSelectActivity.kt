/*
 * Lets the user pick a bank from a list supplied by the caller and returns the choice as an
 * activity result. initData fills banksList and mList before initView builds the adapter on mList,
 * so the first draw shows every bank. Each search stores the new key and rebuilds mList in place
 * from banksList. Filtering is done locally, with no network request.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BankCardSelectAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.SearchView
import kotlinx.android.synthetic.main.activity_bank_card_select.*
import java.io.Serializable

class BankCardSelectActivity : BaseActivity() {

    /**
     * Full unfiltered list; mList is the subset that the adapter displays.
     */
    private var banksList = mutableListOf<PublicStringSelectedBean>()
    private var mList = mutableListOf<PublicStringSelectedBean>()
    private var key = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_select)
        initData()
        initView()
    }

    private fun initView() {
        ToolbarUtil.settoolbar(this, "银行列表")
        StatusBarUtil.setTransparent(this)
        rvBankCard.layoutManager = LinearLayoutManager(this)
        val adapter = BankCardSelectAdapter(this, mList)
        rvBankCard.adapter = adapter
        adapter.setOnItemClickLitener(object : BankCardSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                val bean = mList[position]
                intent.putExtra("bean", bean as Serializable)
                // The chosen bean goes back under "bean" with result code 3477, which the calling
                // activity must match.
                setResult(3477, intent)
                finish()
            }
        })

        searchView.setOnSearchListener(object : SearchView.OnSearchListener {
            override fun search(content: String) {
                key = content
                requestData()
            }
        })
    }

    private fun requestData() {

        Logger.d("test", "key:$key")
        mList.clear()
        // An empty key restores the full list. Otherwise matching is a case-sensitive substring
        // test, e.g. key "Bank" matches "City Bank" but not "city bank".
        if (key == "") {
            mList.addAll(banksList)
        } else {
            banksList.forEach {
                if (it.content.contains(key)) {
                    mList.add(it)
                }
            }
        }
        rvBankCard?.adapter?.notifyDataSetChanged()
    }

    private fun initData() {

        if (intent == null) return
        // The caller must supply a "list" extra of PublicStringSelectedBean items, because this
        // cast depends on it.
        banksList = intent.getSerializableExtra("list") as MutableList<PublicStringSelectedBean>
        mList.addAll(banksList)
    }
}
