/*
 * Search screen for shipments with two independent groups of four toggle buttons, one for type and
 * one for level, where tapping a button marks it selected and clears the other three of its group
 * through selectType. The search button builds a JSON body holding the current user's baseToken
 * and posts it with OkHttpUtil, and the callback only logs the returned data or error message. The
 * selected states live on the buttons themselves and are not read when the request is built.
 */
package com.talvanix.supersend.activity.view.distribute

import android.os.Bundle
import android.widget.Button

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import org.json.JSONObject

class ShipmentSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_search)
        initView()
    }

    /**
     * Sets the transparent status bar and the toolbar title, then attaches the click listeners; it
     * must run after setContentView because every lookup here uses the inflated layout.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "搜索")

        // Each type button passes itself first and the other three type buttons after it, so
        // tapping btGrey, for example, leaves only btGrey selected among the four.
        findViewById<Button>(R.id.btNoLimitType).setOnClickListener {
            selectType(
                findViewById(R.id.btNoLimitType),
                findViewById(R.id.btFinishedProduct),
                findViewById(R.id.btNoFinishedProduct),
                findViewById(R.id.btGrey)
            )
        }
        findViewById<Button>(R.id.btFinishedProduct).setOnClickListener {
            selectType(
                findViewById(R.id.btFinishedProduct),
                findViewById(R.id.btNoLimitType),
                findViewById(R.id.btNoFinishedProduct),
                findViewById(R.id.btGrey)
            )
        }
        findViewById<Button>(R.id.btNoFinishedProduct).setOnClickListener {
            selectType(
                findViewById(R.id.btNoFinishedProduct),
                findViewById(R.id.btNoLimitType),
                findViewById(R.id.btFinishedProduct),
                findViewById(R.id.btGrey)
            )
        }
        findViewById<Button>(R.id.btGrey).setOnClickListener {
            selectType(
                findViewById(R.id.btGrey),
                findViewById(R.id.btNoLimitType),
                findViewById(R.id.btNoFinishedProduct),
                findViewById(R.id.btFinishedProduct)
            )
        }
        // The level buttons form a separate group, so choosing a level does not change which type
        // button is selected.
        findViewById<Button>(R.id.btNoLimitLevel).setOnClickListener {
            selectType(
                findViewById(R.id.btNoLimitLevel),
                findViewById(R.id.btLevelOne),
                findViewById(R.id.btLevelTwo),
                findViewById(R.id.btLevelThree)
            )
        }
        findViewById<Button>(R.id.btLevelOne).setOnClickListener {
            selectType(
                findViewById(R.id.btLevelOne),
                findViewById(R.id.btLevelTwo),
                findViewById(R.id.btLevelThree),
                findViewById(R.id.btNoLimitLevel)
            )
        }
        findViewById<Button>(R.id.btLevelTwo).setOnClickListener {
            selectType(
                findViewById(R.id.btLevelTwo),
                findViewById(R.id.btLevelOne),
                findViewById(R.id.btLevelThree),
                findViewById(R.id.btNoLimitLevel)
            )
        }
        findViewById<Button>(R.id.btLevelThree).setOnClickListener {
            selectType(
                findViewById(R.id.btLevelThree),
                findViewById(R.id.btLevelOne),
                findViewById(R.id.btLevelTwo),
                findViewById(R.id.btNoLimitLevel)
            )
        }
        findViewById<Button>(R.id.btSearch).setOnClickListener { requestSearch() }
    }

    private fun requestSearch() {
        val jsonObject = JSONObject()
        // The user record comes from the local UserDbService, and baseToken is the only field
        // placed in the request.
        jsonObject.put(
            "baseToken",
            UserDbService.getInstance(this).user.baseToken
        )
        OkHttpUtil().postJson("", jsonObject.toString(), object : OkHttpUtil.HttpCallBack {

            // Success and error are only logged, so nothing on screen changes after a search.
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:" + data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:" + meg)
            }
        })
    }

    /**
     * Sets isSelected on the first argument and clears it on the other three, so argument order
     * alone decides which button of the group ends up selected.
     */
    private fun selectType(
        selectedBt: Button,
        nobt1: Button,
        nobt2: Button,
        nobt3: Button
    ) {
        selectedBt.isSelected = true
        nobt1.isSelected = false
        nobt2.isSelected = false
        nobt3.isSelected = false
    }


}
