/*
 * Shows a searchable list of contracts fetched from the server and returns the one the user taps
 * to the calling screen. It also lets the user switch each contract's purchase flag in place.
 * onCreate reads the optional "key" extra, wires up the list, search box and button, then requests
 * the list. Each response refills mList, which the adapter shares. Typing decides, through
 * isFindOCancel and the button label, whether the button and the keyboard search action run the
 * query again with the filter text or close the screen. Tapping the lock icon flips the flag
 * locally and posts the new value without waiting for a reply.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SalePurchaseSelectContractNoAdapter
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.SalePurchaseSelectContractBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_sale_purchase_select_contract.*

import org.json.JSONObject

class SalePurchaseSelectContractActivity : BaseActivity() {
    //采购 - 正常
    private val WHETHER_FINANCE_SALE_STATUS_OPEN = "1"
    //采购 - 不正常
    private val WHETHER_FINANCE_SALE_STATUS_CLOSE = "99"
    //true 点击搜索  false取消
    private var isFindOCancel = false

    /**
     * Filled from the "key" extra and sent as contractNo in every list request; stays empty when
     * the extra is absent.
     */
    private var key = ""
    private var contractType = ""

    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place rather
     * than reassigned, or the adapter would keep showing the old rows.
     */
    private var mList: MutableList<ContractListBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_purchase_select_contract)
        // getData runs first so key is set before the first request, and initView runs before
        // requestData so the recycler already has its adapter when results arrive.
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        var json = JSONObject()
        var dbUser = UserDbService.getInstance(this@SalePurchaseSelectContractActivity).user

        // The box is read when the request is built, so a search sends whatever text is in it at
        // that moment.
        var filterValue = et_find_goods.text.toString().trim()

        json.put("baseToken", dbUser.baseToken)
        json.put("companyId", dbUser.companyId)
        json.put("contractNo", key)
        json.put("filter", filterValue)
        json.put("contractType", "1")

        Logger.d("selectContractNo", "json:" + json.toString())

        // A parsed response goes to getDataSucceed; on error the current list stays as it is and
        // only a toast is shown.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOfferContractList, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("selectContractNo", "data:" + data.toString())
                        var json = data.toString()
                        var resultBean = Gson().fromJson<SalePurchaseSelectContractBean>(json, SalePurchaseSelectContractBean::class.java)
                        getDataSucceed(resultBean)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("selectContractNo", "error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })

    }

    private fun getDataSucceed(resultBean: SalePurchaseSelectContractBean?) {
        // A null bean leaves both the rows and the empty view unchanged.
        if (resultBean == null) {
            return
        }
        // Clearing first means each response replaces the previous results instead of adding to
        // them.
        mList.clear()

        if (resultBean.result.contractList != null) {
            mList!!.addAll(resultBean.result.contractList)
            recyclerView.adapter.notifyDataSetChanged()
        }
        // The empty view shows whenever the list ends with zero entries, for example when the
        // server returns no contracts.
        if (mList!!.size == 0) {
            emptyLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.GONE
        }
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // Each extra is copied only when present, so the fields keep their "" defaults otherwise.
        if (intent.getStringExtra("key") != null) {
            key = intent.getStringExtra("key")
        }
        if (intent.getStringExtra("contractType") != null) {
            contractType = intent.getStringExtra("contractType")
        }
    }

    /**
     *描述：初始化
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        recyclerView.layoutManager = LinearLayoutManager(this)

        var adapter = SalePurchaseSelectContractNoAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : SalePurchaseSelectContractNoAdapter.OnItemClickLitener {

            override fun onItemClick(view: View, position: Int) {
                // Rows flagged "99" cannot be chosen, and tapping them does nothing.
                if (mList!![position].whetherPurchase == WHETHER_FINANCE_SALE_STATUS_CLOSE) {
                    return
                }
                var intent = Intent()
                intent.putExtra("bean", mList!![position])
                // The caller receives the tapped ContractListBean under "bean" with result code
                // 55, then this screen closes.
                setResult(55, intent)
                finish()
            }
        })

        adapter.setOnItemWhetherSaleListener(object : SalePurchaseSelectContractNoAdapter.OnItemWhetherSaleListener {
            override fun onItemClick(iv: ImageView, tv: TextView, position: Int) {
                // Flips the flag: "1" becomes "99" with the closed lock, and any other value
                // becomes "1" with the open lock. The icon and label are set directly on the
                // tapped row's views, with no adapter refresh.
                if (mList!![position].whetherPurchase == WHETHER_FINANCE_SALE_STATUS_OPEN) {
                    mList!![position].whetherPurchase = WHETHER_FINANCE_SALE_STATUS_CLOSE
                    Glide.with(this@SalePurchaseSelectContractActivity).load(R.drawable.img_lock_close).into(iv)
                    tv.text = "已采购"
                } else {
                    mList!![position].whetherPurchase = WHETHER_FINANCE_SALE_STATUS_OPEN
                    Glide.with(this@SalePurchaseSelectContractActivity).load(R.drawable.img_lock_open).into(iv)
                    tv.text = "采购中"
                }
                // The local flag is changed before the request is sent. If the request fails, only
                // a toast appears and the row keeps its flipped state.
                requestEditOrderWhetherSale(mList!![position])

            }
        })

        //搜索
        et_find_goods.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The trim predicate removes every character up to the space, so input made only
                // of whitespace counts as empty and sets the button back to cancel.
                isHaveText(s.toString().trim { it <= ' ' })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        // Only IME_ACTION_SEARCH is handled. Returning false lets the system go on with its
        // default handling of the action.
        et_find_goods.setOnEditorActionListener { textView, i, keyEvent ->
            when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchMethod()
                }
            }
            return@setOnEditorActionListener false
        }

        tv_cancel_follow_search.click {
            // The button's own label decides what it does: the cancel label closes the screen, and
            // any other label goes through searchMethod, which checks isFindOCancel.
            if (tv_cancel_follow_search.text.toString().trim() == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }
    }

    /**
     *描述：是否采购
     */
    private fun requestEditOrderWhetherSale(edit_bean: ContractListBean) {
        // Sends contractId and the already flipped whetherPurchase value; a success response is
        // only logged.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", edit_bean.contractId)
        json.put("whetherPurchase", edit_bean.whetherPurchase)
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestUpdateContractWhetherPurchase, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:" + data.toString())
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })


    }

    /**
     *描述：搜索
     */
    private fun searchMethod() {
        // isFindOCancel is false while the box is empty, so the keyboard search action then closes
        // the screen, just as cancel does.
        if (isFindOCancel) {
            //点击搜索
            requestData()
        } else {
            //取消
            finish()
        }
    }

    /**
     * Keeps the button label and isFindOCancel in step. Both must change together, because the
     * button reads the label while searchMethod reads the flag.
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        if (etContent.length == 0) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }
}
