/*
 * A search screen that shows this search type's keyword history as tags. It takes a keyword from
 * the input box or from a tapped tag, returns it to the caller with result code 88 and an
 * exact/fuzzy flag, then finishes. onCreate runs getData first, which reads the extras, sets the
 * hint and loads the history stored under searchType. It then runs initView, which builds the tag
 * adapter over that list and wires the listeners. Typing updates isFindOCancel, which searchMethod
 * reads to decide between recording a keyword and returning an empty one, and onDestroy writes the
 * list back under the same key.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.activity_search_public.*

import java.util.Timer
import java.util.TimerTask

class SearchPublicActivity : BaseActivity() {

    /**
     * True when the trimmed input is non-empty; only isHaveText sets it and only searchMethod
     * reads it.
     */
    private var isFindOCancel: Boolean = false

    /**
     * Search history in insertion order, oldest first; the tag adapter, the clear button and the
     * save in onDestroy all use it.
     */
    private var list: MutableList<String>? = mutableListOf()

    private var trim: String = ""

    /**
     * Chooses the hint and is also the SPUtils key the history is loaded from and saved to, so
     * each search type keeps its own history.
     */
    private var searchType: String = "follow"

    /**
     * Taken from the accurateType extra and used only to show or hide the exact/fuzzy switch; the
     * flag sent back comes from tvSearchType's label instead.
     */
    private var accurateType: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_public)
        // getData must run before initView because it fills list, which the tag adapter is built
        // from.
        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (accurateType) {
            switchAccuracyType.visibility = View.VISIBLE
        } else {
            switchAccuracyType.visibility = View.GONE
        }
        tvSearchType.click {
            // Toggles between the two labels; whichever label is showing when a result is sent
            // decides whetherAccurate, with "精准搜索" giving "1" and anything else "0".
            if (tvSearchType.text.toString() == "模糊搜索") {
                tvSearchType.text = "精准搜索"
            } else {
                tvSearchType.text = "模糊搜索"
            }
        }
        val inflater = LayoutInflater.from(this)
        val mAdapter = object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = inflater.inflate(R.layout.item_flow_layout,
                    mFlowLayout,
                    false) as View
                val mTv: TextView = tv.findViewById(R.id.tv)
                mTv.text = s
                return tv
            }
        }
        mFlowLayout.adapter = mAdapter
        // Tapping a history tag returns that keyword directly without changing the history;
        // returning true marks the click as handled.
        mFlowLayout.setOnTagClickListener { view, position, parent ->
            var whetherAccurate = "0"
            if (tvSearchType.text.toString() == "精准搜索") {
                whetherAccurate = "1"

            }
            val data = list?.get(position)
            val intent = Intent()
            intent.putExtra("data",data) // 关键字
            intent.putExtra("whetherAccurate",whetherAccurate) // 是否是精准搜索
            setResult(88, intent)
            finish()
            true
        }
        // Runs once, 100 ms after setup, and asks the input method to show the keyboard for
        // et_find_goods.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                //自动弹出键盘
                et_find_goods!!.let {
                    val inputManager =
                        it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(et_find_goods, 0)
                }
            }
        }, 100)
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })
        // Returning false lets default editor-action handling continue after searchMethod.
        et_find_goods.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchMethod()
            }
            false
        }
        // The button's label follows isHaveText, but every tap goes to searchMethod, so with empty
        // input it still finishes with result 88 and an empty keyword.
        tv_cancel_follow_search.setOnClickListener(object : View.OnClickListener { //取消点击事件
            override fun onClick(v: View) {
                searchMethod()
            }
        })
        rl_clean_follow_search.setOnClickListener(object : View.OnClickListener { //清空按钮
            override fun onClick(v: View) {
                // Clears only the in-memory history; onDestroy then saves the emptied list as the
                // " " placeholder.
                if (null != list && list!!.size > 0) {
                    list!!.clear()
                    mFlowLayout.adapter.notifyDataChanged()
                }
            }
        })
    }

    private fun getData() {
        if (null == intent) return
        accurateType = intent.getBooleanExtra("accurateType",false)
        if (intent.getStringExtra("searchType") != null) {
            searchType = intent.getStringExtra("searchType")!!
        }
        when (searchType) {
            "customerManager" -> { //客户
                et_find_goods.hint = SpannableString("搜索客户")
            }
            "factory" -> { //加工厂
                et_find_goods.hint = SpannableString("搜索加工厂")
            }
            "processFactoryManager" -> { //加工厂名称
                et_find_goods.hint = SpannableString("搜索加工厂名称")
            }
            "factoryManager" -> { //加工厂
                et_find_goods.hint = SpannableString("搜索加工厂")
            }
            "supplierManager" -> { //供应商
                et_find_goods.hint = SpannableString("搜索供应商")
            }
            "MyStore" -> { //我的仓库
                et_find_goods.hint = SpannableString("搜索区域、编号、品名、编号，色号、品名，色号")
            }
            "supplierFactory" -> { //供应商仓库
                et_find_goods.hint = SpannableString("搜索加工厂仓库")
            }
            "StockManager" -> { //库存管理
                et_find_goods.hint = SpannableString("搜索编号、品名、编号，色号、品名，色号")
            }
            "staff" -> { //员工管理
                et_find_goods.hint = SpannableString("搜索员工")
            }
            "selectFollower" -> {//选择跟进人
                et_find_goods.hint = SpannableString("搜索跟进人")
            }
            "sampleRoom" -> { //选择样板间
                et_find_goods.hint = SpannableString("搜索编号、品名、颜色、成分、规格")
            }
            "selectSaler" -> { //选择业务员
                et_find_goods.hint = SpannableString("搜索业务员")
            }
            "withTheTask" -> { //选择带任务
                et_find_goods.hint = SpannableString("搜索成品名、产品编号、合同编号")
            }
            "task" -> { //选择任务管理
                et_find_goods.hint = SpannableString("搜索成品名、产品编号、合同编号")
            }
            "historyCustomer" -> {//我的客户 - 历史客户
                et_find_goods.hint = SpannableString("搜索历史客户")
            }
            "selectCustomer" -> {//选择客户
                et_find_goods.hint = SpannableString("搜索客户名称")
            }
            "receivable" -> {//合同预收款
                et_find_goods.hint = SpannableString("搜索客户名称")
            }
            "finance" -> {
                et_find_goods.hint = SpannableString("搜索")
            }
            "selectFollowers" -> {
                et_find_goods.hint = SpannableString("搜索跟单")
            }
        }
        // A hint extra overrides the per-type hint chosen above.
        if (intent.getStringExtra("hint") != null) {
            et_find_goods.hint = intent.getStringExtra("hint") ?: ""
        }

        // 读取本地保存的历史记录，" " 表示记录为空
        val data = SPUtils.getData(searchType,MutableList::class.java)
        // A stored list whose first entry is " " is the empty marker written by onDestroy; in that
        // case the default list is cleared instead of being replaced.
        if (data != null && " " != data[0]) {
            list = data as MutableList<String>
        } else {
            list?.clear()
        }
        // With no history, the clear button and the history title are hidden; searchMethod shows
        // them again once a keyword is recorded.
        if (null == list || list!!.isEmpty()) {
            rl_clean_follow_search.visibility = View.GONE
            tv_history_search.visibility = View.GONE
        }
    }

    /**
     * 用来动态更新按钮的文字
     *
     * @param etContent 搜索内容
     */
    private fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        // Receives input trimmed of characters up to space, so whitespace-only input counts as
        // empty and leaves the button as cancel.
        if (etContent.isEmpty()) {
            //为空的时候显示是取消
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    /**
     * 点击搜索or取消，所调用的方法
     */
    private fun searchMethod() {
        if (isFindOCancel) {
            //控件显示效果，用户是否点击过搜索
            rl_clean_follow_search.visibility = View.VISIBLE
            tv_history_search.visibility = View.VISIBLE
            val tag = et_find_goods.text.toString().trim {
                it <= ' '
            }
            trim = tag
            // A keyword already in the history is not added again, so repeating it keeps its
            // original position.
            if (!list?.contains(trim)!!) {
                list?.add(trim)
                mFlowLayout.adapter.notifyDataChanged()
            }
        } else {
            // Empty or blank input sends an empty keyword back to the caller.
            trim = ""
        }
        Logger.d("search", "关键字：$trim")

        var whetherAccurate = "0"
        if (tvSearchType.text.toString() == "精准搜索") {
            whetherAccurate = "1"
        }
        val intent = Intent()
        intent.putExtra("data",trim) // 关键字
        intent.putExtra("whetherAccurate",whetherAccurate) // 是否是精准搜索
        setResult(88, intent)
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // An empty history is saved as a single " " entry, which getData reads back as empty.
        if (null != list && list!!.size == 0) {
            list!!.add(" ")
        }
        // Only the single oldest entry is dropped per save: for example, 17 entries become 16,
        // while 18 would become 17.
        if (null != list && list!!.size > 16) {
            list!!.removeAt(0) //去掉第一个
        }
        SPUtils.putData(searchType,list)
    }
}
