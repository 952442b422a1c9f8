/*
 * Shows the wallet overview: the available balance and four income figures in a two-column grid,
 * reloaded from the server each time the screen resumes. The income list is one mutable list
 * shared with WalletDetailAdapter, so requestData refills it in place and then notifies the
 * adapter. The withdrawal link checks the stored flagPwd. Without a password it first opens
 * SettingPasswordActivity for result, and onActivityResult goes on to WithdrawalActivity only
 * after a successful setup.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.WalletDetailAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.wallet.WalletHomeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

import kotlinx.android.synthetic.main.activity_wallet_home.*
import org.json.JSONObject

class WalletHomeActivity : BaseActivity() {
   /**
    * This is the same instance given to WalletDetailAdapter. Assigning a new list here would leave
    * the adapter showing the old one.
    */
   private var mList :MutableList<PublicStringSelectedBean> = ArrayList()
    /**
     * Holds the last balance from the server and is passed as an extra to WithdrawalActivity. It
     * stays empty until the first successful response.
     */
    private var availableBalanceCny :String =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_home)
        initView()


    }

    /**
     * Reloading here also refreshes the figures after returning from withdrawal or other child
     * screens.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    private fun requestData() {
        // An empty JSON object is posted as the body.
        val json = JSONObject()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWalletHome, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                val fromJson = Gson().fromJson(data.toString(), WalletHomeBean::class.java)
                mList.clear()
                // Add order sets grid positions: with two columns, day and week fill the first
                // row, and this month and last month the second.
                mList.add(PublicStringSelectedBean("今日收支(元)",fromJson.incomeDay.toString() ))
                mList.add(PublicStringSelectedBean("本周收支(元)",fromJson.incomeWeek.toString() ))
                mList.add(PublicStringSelectedBean("本月收支(元)",fromJson.incomeMonth.toString() ))
                mList.add(PublicStringSelectedBean("上月收支(元)",fromJson.incomeLastMonth.toString() ))
                rvDetail?.adapter?.notifyDataSetChanged()
                // A null balance falls back to "0.0", so the label and the extra never receive
                // null.
                availableBalanceCny = fromJson.availableBalanceCny?:"0.0"
                tvPrice?.text = availableBalanceCny




            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })



    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ivBack.click{
        finish()
        }
        tvVersion.text = versionName
        rvDetail.layoutManager= GridLayoutManager(this,2)
        rvDetail.adapter= WalletDetailAdapter(this, mList)
        tvWithdrawal.click{


            // SettingPasswordActivity sets flagPwd to true after a successful save.
            if (UserDbService.getInstance(this).user.flagPwd){
                val intent = Intent(this, WithdrawalActivity::class.java)
                intent.putExtra("availableBalanceCny",availableBalanceCny)
                startActivity(intent)
            }else{
                var intent = Intent(this, SettingPasswordActivity::class.java)
                startActivityForResult(intent,666)
            }
        }
        ttvCard.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {

                startActivity(Intent(this@WalletHomeActivity,BankCardHomeActivity::class.java))
            }
        })
        ttvRecord.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                startActivity(Intent(this@WalletHomeActivity,WithdrawalRecordActivity::class.java))
            }
        })
        ttvPassword.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                // Started without a result, so finishing setup here returns to this screen without
                // opening withdrawal.
                startActivity(Intent(this@WalletHomeActivity,SettingPasswordActivity::class.java))
            }
        })




    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 666. Backing out of setup returns a different result code, so the app
        // stays here.
        if (requestCode == 666&& resultCode == 666){
            val intent = Intent(this, WithdrawalActivity::class.java)
            intent.putExtra("availableBalanceCny",availableBalanceCny)
            startActivity(intent)        }
    }


}
