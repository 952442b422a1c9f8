/*
 * Hosts a four-tab message screen built from two MessageFragment instances (arguments "1" and
 * "2"), a MessageExamineFragment and a MessageSystemFragment, shown in a ViewPager bound to a
 * TabLayout. Each tab gets a back reference to this fragment through setParentFragment. The "have
 * read" button asks every tab to mark its messages read, and tabs report success through
 * updateRed, which forwards to HomeActivity. setCurrentPage stores the selected page, which
 * initView applies on the next build.
 */
package com.talvanix.supersend.activity.view.message

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.HomeActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.StatusBarUtil

class MessageHomeFragment : BaseFragment() {

    companion object {
        fun newInstance(): MessageHomeFragment {
            return MessageHomeFragment()
        }
    }

    /**
     * Held as separate fields so the click handler can cast each one back to its concrete type.
     */
    private var progressFragment: BaseFragment? = null
    private var wordFragment: BaseFragment? = null
    private var examineFragment: BaseFragment? = null
    private var systemFragment: BaseFragment? = null

    /**
     * List order is tab order, and it is matched by position against the titles array.
     */
    private val fragmentList: ArrayList<BaseFragment> = ArrayList()
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    /**
     * Zero-based pager index, defaulting to the first tab.
     */
    private var currentPage: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_message_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }


    private fun initView() {
        view!!.findViewById<TextView>(R.id.tvVersion).text = versionName

        // The spacer view is given the status bar's height; the cast means its parent must be a
        // LinearLayout.
        val height = StatusBarUtil.getStatusBarHeight(context)
        val linearParams = view!!.findViewById<View>(R.id.statusBar).layoutParams as LinearLayout.LayoutParams
        linearParams.height = height
        view!!.findViewById<View>(R.id.statusBar).layoutParams = linearParams

        progressFragment = MessageFragment.newInstance("1")
        (progressFragment as MessageFragment).setParentFragment(this)
        wordFragment = MessageFragment.newInstance("2")
        (wordFragment as MessageFragment).setParentFragment(this)
        examineFragment = MessageExamineFragment.newInstance()
        (examineFragment as MessageExamineFragment).setParentFragment(this)
        systemFragment = MessageSystemFragment.newInstance()
        (systemFragment as MessageSystemFragment).setParentFragment(this)

        // Clearing first keeps the list at four entries if onActivityCreated runs again for a
        // recreated view.
        fragmentList.clear()
        fragmentList.add(progressFragment!!)
        fragmentList.add(wordFragment!!)
        fragmentList.add(examineFragment!!)
        fragmentList.add(systemFragment!!)

        val titles = resources.getStringArray(R.array.message)

        // childFragmentManager is used because the tabs are nested inside this fragment.
        mAdapter = PublicViewPagerAdapter(childFragmentManager, fragmentList, titles)
        view!!.findViewById<ViewPager>(R.id.viewPagerTask)!!.adapter = mAdapter
        view!!.findViewById<ViewPager>(R.id.viewPagerTask)!!.offscreenPageLimit = 0
        view!!.findViewById<ViewPager>(R.id.viewPagerTask)!!.currentItem = currentPage
        //绑定
        view!!.findViewById<TabLayout>(R.id.sliding_tabs)!!.setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewPagerTask))
        //设置标签固定
        view!!.findViewById<TabLayout>(R.id.sliding_tabs)!!.tabMode = TabLayout.MODE_FIXED

        //一键已读
        click(view!!.findViewById<TextView>(R.id.haveRead)) {
            // Each tab sends its own request, so one tab failing does not stop the others.
            progressFragment?.let { progressFragment ->
                (progressFragment as MessageFragment).requestHaveRead()
            }
            wordFragment?.let { wordFragment ->
                (wordFragment as MessageFragment).requestHaveRead()
            }
            examineFragment?.let { examineFragment ->
                (examineFragment as MessageExamineFragment).requestHaveRead()
            }
            systemFragment?.let { systemFragment ->
                (systemFragment as MessageSystemFragment).requestHaveRead()
            }


        }
    }

    /**
     * Called by child tabs after a successful mark-read; the cast requires this fragment to be
     * hosted by HomeActivity.
     */
    fun updateRed() {
        (activity as HomeActivity).readAllMessage()
    }

    /**
     * Uses view!!, so it must be called only while this fragment has a view.
     */
    fun setCurrentPage(page: Int) {
        this.currentPage = page
        view!!.findViewById<ViewPager>(R.id.viewPagerTask)?.currentItem = this.currentPage
    }
}
