/*
 * Loads up to 200 colleagues of the user's company, filtered by the search box text, and shows
 * each as name plus phone in a plain list. Tapping a row returns that person's id and name to the
 * caller and closes the screen. Pressing the keyboard's search action reloads the list with the
 * current text.
 */
package com.talvanix.supersend.activity.view.distribute.other_order

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.staffListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_sale_follow_staff.*
import org.json.JSONObject

/**
 * Picks one colleague (e.g. the receiver of an other order) from the company staff; returns "id"
 * and "name" with result code 6543. The title comes from the "title" extra.
 */
class SelectSaleFollowActivity : BaseActivity() {
    /**
     * Staff beans in the same order as lines, so one list position indexes both.
     */
    private val mList = mutableListOf<User7>()
    /**
     * Display strings given to the ArrayAdapter. They are refilled in place after each load, and
     * then the adapter is notified.
     */
    private val lines = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sale_follow_staff)
        StatusBarUtil.setTransparent(this)
        // Falls back to 选择跟单 when no title extra is passed.
        ToolbarUtil.settoolbar(this, intent?.getStringExtra("title") ?: "选择跟单")
        lvSaleFollow.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, lines)
        lvSaleFollow.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent()
            // The id is sent as a string, and the caller must check for RESULT_CODE rather than
            // RESULT_OK.
            intent.putExtra("id", mList[position].id.toString())
            intent.putExtra("name", mList[position].name)
            setResult(RESULT_CODE, intent)
            finish()
        }
        // Only the search action reloads. Returning true marks that event as handled, and other
        // actions return false so they are not consumed.
        etSaleFollowSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestData()
                true
            } else {
                false
            }
        }
        requestData()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        // Only the first page, at most 200 people, is fetched, and no later page is requested.
        json.put("page", 1)
        json.put("size", 200)
        // A blank search box sends an empty name, which is the same request as the first load.
        json.put("name", etSaleFollowSearch.text.toString().trim())
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserByCompany, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SelectSaleFollow", "data:$data")
                val bean = Gson().fromJson(data.toString(), staffListBean::class.java)
                mList.clear()
                // A null bean, result or userList gives an empty list instead of keeping the old
                // rows.
                mList.addAll(bean?.result?.userList ?: listOf())
                lines.clear()
                // A missing name or phone shows as empty. For example, a person with no phone
                // shows as the name followed by two spaces.
                lines.addAll(mList.map { (it.name ?: "") + "  " + (it.phone ?: "") })
                (lvSaleFollow.adapter as ArrayAdapter<*>).notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("SelectSaleFollow", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    companion object {
        private const val RESULT_CODE = 6543
    }
}
