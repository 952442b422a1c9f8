/*
 * Loads the purchase contracts for one order contract, lets the user filter them by keyword,
 * select them one by one or all at once, and posts the chosen contract ids against an order.
 * onCreate first reads both ids from the intent, then wires the views, then loads the list. Each
 * load clears and refills mList, the list passed to the adapter, before calling
 * notifyDataSetChanged. Each ResultBean carries its own selected flag, and the count label and
 * select-all label are recomputed from those flags after every change. The search field's text
 * sets isFindOCancel, which decides whether the right-hand button re-queries or closes the screen.
 */
package com.talvanix.supersend.activity.view.distribute

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DistributeMatchPurchaseAdapter
import com.talvanix.supersend.bean.order.DistributeMatchPurchaseBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_distribute_match_purchase_activity.*
import org.json.JSONArray
import org.json.JSONObject

class DistributeMatchPurchaseActivity : BaseActivity() {

    /**
     * True only while the trimmed search text is non-empty. isHaveText sets it and searchMethod
     * reads it.
     */
    private var isFindOCancel: Boolean = false

    /**
     * Cleared and refilled rather than reassigned, so the instance given to the adapter at
     * construction stays the one being shown.
     */
    private var mList: MutableList<DistributeMatchPurchaseBean.ResultBean> = ArrayList()

    /**
     * Both ids stay empty strings when the intent lacks the matching extra, and the requests then
     * send that empty value.
     */
    private var orderContractId = ""

    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribute_match_purchase_activity)
        // getData must run before requestData, or the first request would go out without the
        // contract id from the intent.
        getData()
        initView()

        requestData()
    }

    /**
     * The body carries the stored user's token, the contract id and the trimmed search text; for
     * example "  abc " is sent as filter "abc", and an empty field sends an empty filter.
     */
    private fun requestData() {
        val user: User7 = UserDbService.getInstance(this).user

        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderContractId", orderContractId)
        var search: String = et_find_goods.text.toString()
        search = search.trim()
        json.put("filter", search)

        Logger.d("selectContractNo", "json:" + json.toString())

        OkHttpUtil.getInstance()
            .postJson(
                ApiConfig.requestDistributePurchaseList, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("selectContractNo", "data:" + data.toString())
                        val resultBean = Gson().fromJson(
                            data.toString(),
                            DistributeMatchPurchaseBean::class.java
                        )
                        getDataSucceed(resultBean)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("selectContractNo", "error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                }
            )
    }

    private fun getDataSucceed(resultBean: DistributeMatchPurchaseBean?) {
        // A null bean leaves the current rows, count and labels unchanged.
        if (resultBean == null) return

        mList.clear()
        if (resultBean.result != null) {
            mList!!.addAll(resultBean.result)
        }
        swipe_target?.adapter?.notifyDataSetChanged()
        countNumber()
        // The isNotEmpty guard is needed because all() is true on an empty list; an empty result
        // therefore shows the select-all text.
        tvSelectedAll.text = if (mList.isNotEmpty() && mList.all { it.selected }) "取消全选" else "全选"

        if (mList.size == 0) {
            emptyLayout?.visibility = View.VISIBLE
        } else {
            emptyLayout?.visibility = View.GONE
        }


    }

    private fun getData() {
        if (intent == null) return

        if (intent.getStringExtra("orderContractId") != null) {
            orderContractId = intent.getStringExtra("orderContractId")
        }

        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipe_target.layoutManager = LinearLayoutManager(this)


        val adapter = DistributeMatchPurchaseAdapter(this, mList, "1")
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : DistributeMatchPurchaseAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Flips only the tapped row. With three rows and two selected, tapping the
                // unselected one makes the count three and switches the label to the deselect-all
                // text.
                mList.get(position).selected = !mList.get(position).selected
                swipe_target.adapter.notifyDataSetChanged()
                countNumber()

                var isall = true
                for (resultBean in mList) {
                    if (!resultBean.selected) {
                        isall = false
                    }
                }

                if (isall) {
                    tvSelectedAll.text = "取消全选"
                } else {
                    tvSelectedAll.text = "全选"
                }
            }
        })


        //添加输入框输入文字监听
        et_find_goods.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Trimming characters at or below a space means input of only whitespace counts as
                // empty and keeps the cancel state.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })

        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }

                // Returning false leaves the editor's default action handling in place after the
                // search runs.
                return false
            }

        })


        tv_cancel_follow_search.click {
            // The button's own label acts as state: while it reads "取消" (empty field) a tap closes
            // the screen, otherwise it searches.
            if (tv_cancel_follow_search.text.toString().trim() == "取消") {
                finish()
                return@click
            }


            searchMethod()
        }

        selectedAllLayout.click {

            // If every row is selected, including the case of an empty list, all rows are cleared;
            // otherwise all are selected. With two of three selected, a tap selects all three.
            var selectedALL = true
            for (item in mList) {
                if (!item.selected) {
                    selectedALL = false
                }
            }

            if (selectedALL) {
                mList.forEach {
                    it.selected = false
                }
                tvSelectedAll.text = "全选"
            } else {
                mList.forEach {
                    it.selected = true
                }
                tvSelectedAll.text = "取消全选"
            }

            swipe_target?.adapter?.notifyDataSetChanged()
            countNumber()
        }


        tvSelectOk.click {
            requestSaveMaterial()
        }
    }


    /**
     *  {
     * "baseToken"：XXXXXX
     * “orderId”：001,
     * “contractIds”:[待关联合同id],
     *
     * }
     */

    private fun requestSaveMaterial() {
        val user: User7 = UserDbService.getInstance(this).user

        // The body holds the token, the target order id and an array with the id of each selected
        // row.
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)
        val jArray = JSONArray()
        mList.forEach {
            val selected = it.selected
            if (selected) {
                jArray.put(it.contractId)
            }
        }
        json.accumulate("contractIds", jArray)

        // Checked after the array is built, so an empty selection only shows a prompt and no
        // request is sent.
        if (jArray.length() == 0) {
            toast("请选择合同")
            return
        }



        Logger.d("test", "快读保存原料 json:" + json.toString())

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestSaveProductMaterial,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "快读保存原料 data:" + data.toString())
                        toast("保存成功")
                        // On success the caller receives result code 3458. On error the screen
                        // stays open with its selection intact.
                        setResult(3458)
                        finish()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "快读保存原料 error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })

    }

    /**
     * Counts the rows whose selected flag is set and writes the total into the label; two of five
     * selected gives "已选2个".
     */
    private fun countNumber() {
        var count = 0
        mList.forEach {
            val selected = it.selected
            if (selected) count++
        }

        tvCountNumber.text = "已选${count}个"
    }

    /**
     * 有输入内容时按关键字重新查询，否则关闭页面
     */
    private fun searchMethod() {
        // With text in the field it reloads using that text as the filter, otherwise it closes the
        // screen.
        if (isFindOCancel) {
            requestData()
        } else {
            finish()
        }
    }

    /**
     * 输入框右边的文字是否要改成取消
     *
     * @param etContent et中的内容
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        // An empty string switches the button to cancel mode, and any other text switches it to
        // search mode.
        if (etContent.isEmpty()) {
            isFindOCancel = false
            tv_cancel_follow_search.text = "取消"
        } else {
            isFindOCancel = true
            tv_cancel_follow_search.text = "搜索"

        }
    }

}
