/*
 * Lists the user's bank cards and leads to the detail and add screens. The list is fetched in
 * onResume rather than onCreate, so it refreshes each time the user returns, for example after
 * unbinding or adding a card. mList is one list instance shared with the adapter. requestList
 * clears and refills it in place and then notifies the adapter, and the click handlers index into
 * it by adapter position.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BankCardAdapter
import com.talvanix.supersend.bean.wallet.BankCardBean
import com.talvanix.supersend.bean.wallet.BankCardRequest
import com.talvanix.supersend.bean.wallet.BankCardResponse
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.perfectBankCard
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_bank_card.*
import org.json.JSONObject

class BankCardHomeActivity : BaseActivity() {

    /**
     * Page and size never change here, so one request for up to 100 cards is made and later pages
     * are never fetched.
     */
    private var page = 1
    private var size = 100
    /**
     * Must be mutated in place rather than reassigned, since the adapter holds this same instance.
     */
    private var mList = mutableListOf<BankCardBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card)
        initView()
    }

    override fun onResume() {
        super.onResume()
        requestList()
    }

    /**
     * 获取银行卡列表
     */
    private fun requestList() {
        val request = BankCardRequest()
        // An empty query object is attached so the serialized body carries a query field.
        request.query = BankCardRequest.QueryBean()
        request.page = page
        request.size = size
        val json = Gson().toJson(request)
        Logger.d("test", "银行卡列表 json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestBankCardList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "银行卡列表 data:$data")
                val response = Gson().fromJson(data.toString(), BankCardResponse::class.java)
                // Clearing first replaces the old contents instead of appending, so repeated
                // onResume calls do not duplicate cards.
                mList.clear()
                mList.addAll(response.list)
                perfectBankCard(mList)
                rvBankCard?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "银行卡列表 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "银行卡管理")
        rvBankCard.layoutManager = LinearLayoutManager(this)
        val adapter = BankCardAdapter(this, mList)
        rvBankCard.adapter = adapter
        adapter.setOnItemClickLitener(object : BankCardAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@BankCardHomeActivity, BankCardDetailActivity::class.java)
                // BankCardDetailActivity reads this id extra in initData and uses it for both its
                // detail and delete requests.
                intent.putExtra("id", mList[position].id)
                startActivity(intent)
            }
        })
        adapter.setOnFootClickListener(object : BankCardAdapter.OnFootClickListener {
            override fun onClick() {
                // Nothing is read back from the add screen; a new card appears because onResume
                // reloads the list on return.
                val intent = Intent(this@BankCardHomeActivity, BankCardAddActivity::class.java)
                startActivity(intent)
            }

        })
    }

}
