/*
 * Shows the current user's tasks in five swipeable tabs, each a TaskFragment with its own filter:
 * "" for all tasks, then "1" to "4". onCreate reads the optional "type" extra, then builds the
 * fragments and links the pager to the TabLayout, whose titles come from the task_type array. The
 * search button opens SearchPublicActivity. When a screen returns, result code 34 makes every
 * fragment reload its first page, and result code 88 with a non-empty "data" string opens
 * TaskSearchResultActivity.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.superman.adapter.TaskpagerAdapter
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_mine_task.*

/**
 * 我的任务
 */
class MineTaskActivity: BaseActivity() {
    // Filter taken from the "type" extra; it stays empty when the extra is missing.
    private var type = ""
    private lateinit var fragmentList: ArrayList<TaskFragment>
    private lateinit var allFragment: TaskFragment
    private lateinit var dahuoFragment: TaskFragment
    private lateinit var piyangFragment: TaskFragment
    private lateinit var dayangFragment: TaskFragment
    private lateinit var fahuoFragment: TaskFragment

    private lateinit var mAdapter: TaskpagerAdapter
    // Page the pager starts on; it is left at 0 here, so the first tab (all tasks) opens first.
    private var currentItem = 0//跳转某一页

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_task)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null)
            return
        // Checked for null before assigning, because type is a non-null String.
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        UserDbService.getInstance(this).user
        fragmentList = ArrayList()
        // The five fragments are created and added in tab order and handed to the adapter together
        // with the task_type titles, so this order and that array must stay in step.
        allFragment = TaskFragment.newInstance("")
        dahuoFragment = TaskFragment.newInstance("1")
        piyangFragment = TaskFragment.newInstance("2")
        dayangFragment = TaskFragment.newInstance("3")
        fahuoFragment = TaskFragment.newInstance("4")
        fragmentList.add(allFragment)
        fragmentList.add(dahuoFragment)
        fragmentList.add(piyangFragment)
        fragmentList.add(dayangFragment)
        fragmentList.add(fahuoFragment)

        val title = resources.getStringArray(R.array.task_type)
        mAdapter = TaskpagerAdapter(supportFragmentManager, fragmentList, title)
        viewPagerTask.adapter = mAdapter
        // A limit of 4 keeps the other four pages alive beside the visible one, so all five
        // fragments stay created while the user switches tabs.
        viewPagerTask.offscreenPageLimit = 4
        viewPagerTask.currentItem = currentItem

        //viewPager添加到tablayout
        sliding_tabs.setupWithViewPager(viewPagerTask)
        //tablayout固定模式
        sliding_tabs.tabMode = TabLayout.MODE_FIXED

        ivBack.setOnClickListener {
            finish()
        }
        ivMineTaskSearch.setOnClickListener {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType","task")
            // Request code 88; onActivityResult checks only the result code, never the request
            // code.
            startActivityForResult(intent,88)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 34 reloads every tab from page 1 with 10 items under its own filter; for
        // example, dahuoFragment reloads with "1".
        if (resultCode == 34) {
            if (allFragment != null) {
                allFragment.requestMineTask(1, 10, "")
            }
            if (dahuoFragment != null) {
                dahuoFragment.requestMineTask(1, 10, "1")
            }
            if (piyangFragment != null) {
                piyangFragment.requestMineTask(1, 10, "2")
            }
            if (dayangFragment != null) {
                dayangFragment.requestMineTask(1, 10, "3")
            }
            if (fahuoFragment != null) {
                fahuoFragment.requestMineTask(1, 10, "4")
            }
        }
        if (resultCode == 88) {
            if (data == null)
                return
            val stringExtra = data.getStringExtra("data")
            // An empty search string means there is nothing to search for, so no result screen is
            // opened.
            if(stringExtra!=""){
                val intent = Intent(this, TaskSearchResultActivity::class.java)
                intent.putExtra("data",stringExtra)
                startActivity(intent)
            }
        }
    }

}
