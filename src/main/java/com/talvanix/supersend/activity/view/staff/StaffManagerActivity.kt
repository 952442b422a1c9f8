/*
 * Shows the company's staff list from the server, with a pinyin-initial sidebar, keyword search,
 * staff details, adding staff and an attendance query. onCreate builds the views and then loads
 * the first block. Every load goes through requestGetStaff, which passes the parsed user list to
 * getDataSucceed. That method refills staffList, the list the adapter was built over. The sidebar
 * and the list track each other: picking a letter scrolls to its first matching row, and scrolling
 * updates the sidebar's highlighted letter.
 */
package com.talvanix.supersend.activity.view.staff

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.Gson
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.AttendanceCheckActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.adapter.MyAdapter
import com.talvanix.supersend.bean.staffListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.requestPermissionLocal
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.WordsNavigation

import kotlinx.android.synthetic.main.activity_staff_manager.*

import org.json.JSONObject

class StaffManagerActivity : BaseActivity(), WordsNavigation.onWordsChangeListener,
    AbsListView.OnScrollListener {
    private var handler: Handler? = null
    /**
     * The adapter is built over this same list object, so updates are made in place with clear and
     * addAll rather than by reassigning the field.
     */
    private val staffList: MutableList<User7> = ArrayList()
    private var adapter: MyAdapter? = null
    /**
     * Counts how many blocks of size rows are loaded. With size 100, the first request asks for
     * 100 rows, and after two pull-ups it asks for 300.
     */
    private var page = 1
    private var size = 100
    private var keyWord: String = ""
    /**
     * The logged-in user's id as a string, used to drop that user's own entry from fetched
     * results.
     */
    private var staffId :String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_manager)
        initView()
        requestGetStaff(1, page * size)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        val user = UserDbService.getInstance(this).user
        staffId = user.id.toString()

        tvVersion.text = versionName

        // The title and the visibility of the extra section depend on the user's attendance-query
        // right.
        if (user.rightAttendanceQuery){
            tvTitle.text = "系统设置"
            selectOther.visibility = View.VISIBLE
        }else{
            tvTitle.text = "员工管理"
            selectOther.visibility  = View.GONE
        }

        // The attendance screen opens only when the permission flow calls onFinish, and this
        // screen then finishes. The other three callbacks do nothing.
        clickAttendanceCheck.click {
            requestPermissionLocal(
                "考勤查询",
                "考勤查询需要获取您的地理位置",
                object : RequestPermissionListener {

                    override fun onFinish() {
                        startActivity(Intent(this@StaffManagerActivity, AttendanceCheckActivity::class.java))
                        finish()
                    }

                    override fun close() {

                    }

                    override fun onDeny() {
                    }

                    override fun onGuarantee() {
                    }
                })
        }

        // Used only to clear pending callbacks and messages when the sidebar letter changes.
        handler = Handler()
        words.setOnWordsChangeListener(this)

        adapter = staffList.let { MyAdapter(this, it) }
        listView.mode = PullToRefreshBase.Mode.BOTH
        val listViewFresh = listView.refreshableView
        listViewFresh.adapter = adapter
        listView.setOnScrollListener(this)
        listView.setOnRefreshListener(RefreshListener())
        listView.refreshableView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                val intent = Intent(this@StaffManagerActivity, StaffDetailActivity::class.java)
                // Item positions from the refreshable ListView count one row before the data, so
                // position 1 maps to staffList[0].
                val userId = staffList[position - 1].id

                intent.putExtra("id", userId)
                // onActivityResult checks resultCode, not requestCode, so what the detail screen
                // returns decides the follow-up.
                startActivityForResult(intent, 306)
            }
        })
        ivBack.setOnClickListener {
            // Both this button and the system back key return result 34345 before finishing.
            setResult(34345)
            finish()
        }
        btNext.setOnClickListener {
            startActivityForResult(
                Intent(this, AddEditStaffActivity::class.java),
                203
            )
        }
        ivSearch.setOnClickListener {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "staff")
            startActivityForResult(intent, 88)
        }
    }

    override fun onBackPressed() {
        setResult(34345)
        finish()
    }


    /**
     * Handling depends on resultCode alone. 103 reloads everything loaded so far. 88 with a "data"
     * extra stores the keyword, resets page to 1 and reloads one block of size rows. 88 without
     * data or without that extra changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("staff", "result:" + resultCode)
        if (resultCode == 103) {
            Logger.d("staff", "result103")
            requestGetStaff(1, page * size)
        }
        if (resultCode == 88) {
            if (data == null) {
                return
            }
            if (data.getStringExtra("data") != null) {
                keyWord = data.getStringExtra("data")!!
                tvSearch.text = keyWord
                if (keyWord != "") {
                    tvSearch.hint = SpannableString("搜索员工")
                }
                Logger.d("test", "keyWord" + keyWord)

                page = 1
                requestGetStaff(page, size)
            }
        }
    }

    override fun wordsChange(words: String) {
        updateWord(words)
        updateListView(words)
    }

    private fun updateWord(words: String) {
        tvShow.text = words
        handler!!.removeCallbacksAndMessages(null)
    }

    /**
     * Scans from the top and selects the first entry whose pinyinInitials equals the letter
     * exactly, offset by the header views. If no entry matches, the list stays where it is.
     */
    private fun updateListView(words: String) {
        for (i in staffList.indices) {
            if (words == staffList[i].pinyinInitials) {
                listView.refreshableView.setSelection(i + listView.refreshableView.headerViewsCount)
                return
            }
        }
    }


    private val gson = Gson()
    /**
     * The current keyWord is always sent as the name filter, so paging and refreshes keep any
     * active search. On success, result.userList goes to getDataSucceed. On error, the refresh
     * indicator stops and a toast is shown, and the current list is left as it was.
     */
    private fun requestGetStaff(page: Int, size: Int) {
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user

        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("name", keyWord)

        Logger.d("staff", "json:" + json.toString())
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.getUserByCompany, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("staff", "data:" + data.toString())
                    val listBean =
                        gson.fromJson(data.toString(), staffListBean::class.java)
                    val staffList =
                        listBean.result.userList
                    getDataSucceed(staffList)
                }

                override fun onError(meg: String?) {
                    Logger.d("staff", "error:" + meg)
                    listView.onRefreshComplete()
                    ToastUtils.showShort(this@StaffManagerActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * The list is replaced rather than appended to, which matches requests that always start at
     * page 1 and cover every block loaded so far.
     */
    private fun getDataSucceed(newStaffList: List<User7>) {
        var newList = newStaffList

        // All accounts but this one get the list without their own entry
        if (UserDbService.getInstance(this).user.phone !="13900000000"){
            newList = newStaffList.filter {
                it.id.toString() != staffId
            }
        }

        // This is called on both the success and error paths, so the pull indicator stops either
        // way.
        listView.onRefreshComplete()
        staffList.clear()
        staffList.addAll(newList)
        adapter?.notifyDataSetChanged()
    }

    override fun onScroll(
        absListView: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        Logger.d("staff", "scroll")
        try {
            if (staffList.size > 0) {
                // Maps the first visible row to a staffList index by subtracting the header count,
                // clamped at 0. For example, first visible row 3 with one header gives index 2. An
                // index past the end throws, and the empty catch ignores it, so the sidebar is not
                // updated.
                val index = (firstVisibleItem - listView.refreshableView.headerViewsCount).coerceAtLeast(0)
                val word = staffList[index].pinyinInitials
                Logger.d("staff", word)
                findViewById<WordsNavigation>(R.id.words).setTouchIndex(
                    staffList[index].pinyinInitials
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onScrollStateChanged(absListView: AbsListView?, i: Int) {}
    inner class RefreshListener : PullToRefreshBase.OnRefreshListener2<ListView> {
        override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
            // Pull-down reloads every block loaded so far and leaves page unchanged.
            requestGetStaff(1, size * page)
        }

        override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
            // Pull-up raises page first and then requests page 1 with page*size rows. The next
            // block arrives as part of a larger reload, not as a separate page.
            ++page
            requestGetStaff(1, page * size)
        }
    }
}
