package com.talvanix.supersend.activity.view.home

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BackDoorAdapter
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.exitSystem
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionEditTextInputDialog
import kotlinx.android.synthetic.main.activity_back_door.*

class BackDoorActivity : BaseActivity() {

    // This is a reference to ApiConfig.mList itself, so the adapter and the click handler index
    // the same entries.
    private var mList = ApiConfig.mList
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_door)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "切换网络")
        val currentAddress = ApiConfig.BASE_URL
        // This label is shown when no preset address occurs inside the current URL.
        var currentName = "外网地址"
        // the last entry whose address is part of the current base URL names it
        for (bean in mList.filter { currentAddress.contains(it.address) }) {
            currentName = bean.name
        }
        tvCurrentAddress.text = "$currentName\n$currentAddress"


        recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = BackDoorAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : BackDoorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val address = "http://${mList[position].address}"
                toast("当前地址：${mList[position].name}${mList[position].address}")
                SPUtils.putString(KeyInterface.KEY_BASE_URL, address)
                // The address is saved before exitSystem is called, so the write comes before the
                // exit.
                exitSystem()
            }
        })

        btAdd.click {
            // The dialog is given the characters "0123456789.:" and a host:port hint; the callback
            // adds the scheme and saves the text as given.
            ActionEditTextInputDialog(this).builder()
                    .setDigist("0123456789.:")
                    .setMessageHint("192.168.0.147:83")
                    .setOnClickListener(object : ActionEditTextInputDialog.OnClickListener {
                        override fun onClick(name: String) {
                            val address = "http://$name"
                            SPUtils.putString(KeyInterface.KEY_BASE_URL, address)
                            // Unlike the preset path, the toast here shows the full address with
                            // its scheme and no preset name.
                            toast("当前地址：$address")
                            exitSystem()
                        }
                    })
                    .show()
        }
    }
}
