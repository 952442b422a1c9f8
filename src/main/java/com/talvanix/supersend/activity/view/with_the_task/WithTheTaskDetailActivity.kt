/*
 * Shows one task bean's items in a ViewPager of WithTheTaskItemFragment pages, each keyed by the
 * bean id. getData reads the "bean" and "type" extras, and initView then builds the pages. Type
 * "4" gets one page with filter "4" and a hidden tab bar. Any other type gets four pages filtered
 * "1,2,3", "1", "2" and "3" with visible tabs. The search icon opens SearchPublicActivity with
 * code 88, and a returned keyword is passed to every page that was created.
 */
package com.talvanix.supersend.activity.view.with_the_task

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseWithTheTaskFragment
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.ongoing_task.WithTheTaskItemFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.bean.WithTheTaskGlobalBean
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_with_the_task_detail.*
import java.util.ArrayList

class WithTheTaskDetailActivity : BaseActivity() {

    /**
     * Page order for the adapter; its size must match the title array chosen in initView.
     */
    private var fragmentList: ArrayList<BaseWithTheTaskFragment>? = null
    /**
     * Each of these four is non-null only when type is not "4", and fahuoFragment only when it is;
     * onActivityResult relies on those null checks.
     */
    private var allFragment: BaseWithTheTaskFragment? = null
    private var dahuoFragment: BaseWithTheTaskFragment? = null
    private var piyangFragment: BaseWithTheTaskFragment? = null
    private var dayangFragment: BaseWithTheTaskFragment? = null
    //发货
    private var fahuoFragment: BaseWithTheTaskFragment? = null

    /**
     * Stays "" when the extra is missing, which selects the four-page layout.
     */
    private var type:String=""

    /**
     * Must arrive as the "bean" extra: initView dereferences it with !!, so a launch without it
     * throws a NullPointerException.
     */
    private var bean:WithTheTaskGlobalBean.ResultBean?=null

    private var mAdapter: PublicViewPagerAdapter<BaseWithTheTaskFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_the_task_detail)
        // getData has to run first because initView reads bean and type.
        getData()
        initView()
    }


    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,bean!!.name)

        fragmentList= ArrayList()
        if(type=="4"){

            fahuoFragment= WithTheTaskItemFragment.newInstance("4",bean!!.id.toString())
            fragmentList!!.add(fahuoFragment!!)

            tabLayout.visibility= View.GONE
        }else{
            // The "All" page uses the combined filter "1,2,3", while the next three each use a
            // single code.
            allFragment= WithTheTaskItemFragment.newInstance("1,2,3",bean!!.id.toString())
            dahuoFragment= WithTheTaskItemFragment.newInstance("1",bean!!.id.toString())
            piyangFragment=WithTheTaskItemFragment.newInstance("2",bean!!.id.toString())
            dayangFragment = WithTheTaskItemFragment.newInstance("3",bean!!.id.toString())

            fragmentList!!.add(allFragment!!)
            fragmentList!!.add(dahuoFragment!!)
            fragmentList!!.add(piyangFragment!!)
            fragmentList!!.add(dayangFragment!!)

            tabLayout.visibility= View.VISIBLE
        }

        // task_type3 supplies titles for the single page, and task_type2 for the four pages.
        val titleList=if(type=="4"){
            resources.getStringArray(R.array.task_type3)
        }else{
            resources.getStringArray(R.array.task_type2)
        }

        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, titleList)
        viewPager.adapter = mAdapter
        viewPager.currentItem = 0
        // setupWithViewPager creates the tabs from the adapter's titles; MODE_FIXED spreads them
        // across the width instead of scrolling.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED


        ivSearch.setOnClickListener {
            val intent=Intent(this,SearchPublicActivity::class.java)
            intent.putExtra("searchType", "withTheTask")
            // Code 88 is checked in onActivityResult as both the request code and the result code.
            startActivityForResult(intent,88)
        }



    }

    private fun getData(){
        if(intent==null) return
        if(intent.getSerializableExtra("bean")!=null){
            bean=intent.getSerializableExtra("bean") as WithTheTaskGlobalBean.ResultBean
        }
        if(intent.getStringExtra("type")!=null){
            // type is only overwritten when the extra exists, which keeps the "" default
            // otherwise.
            type=intent.getStringExtra("type")
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){

            88->{
                when(resultCode){

                    88->{
                        if(data==null) return
                        if(data.getStringExtra("data")!=null){
                            // The same keyword goes to every existing page, so all tabs filter by
                            // it together.
                            val keyWord= data.getStringExtra("data")
                            if(allFragment!=null){
                                allFragment!!.setKeyWord(keyWord)
                            }
                            if(dahuoFragment!=null){
                                dahuoFragment!!.setKeyWord(keyWord)
                            }
                            if(piyangFragment!=null){
                                piyangFragment!!.setKeyWord(keyWord)
                            }
                            if(dayangFragment!=null){
                                dayangFragment!!.setKeyWord(keyWord)
                            }
                            if(fahuoFragment!=null){
                                fahuoFragment!!.setKeyWord(keyWord)
                            }
                        }
                    }
                }
            }

        }
    }


}
