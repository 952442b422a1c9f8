/*
 * Shows a four-page first-run guide in a ViewPager, with dot indicators in ll_search recoloured on
 * each page change. The same four inflated views are kept in viewList and reused by the adapter.
 * The last page hides the dots, and its enter_navigation button opens LoginActivity and closes
 * this screen.
 */
package com.talvanix.supersend.activity.view.login

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity

class NavigationActivity : BaseActivity() {

    /** 页面指示点 */
    private var ll_search: LinearLayout? = null

    private var viewPager: ViewPager? = null

    /** 装Layout的集合 */
    private var viewList: ArrayList<View>? = null

    /** 与Layout集合对应的适配器 */
    private var adapter: mAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_navigation)

        // The casts throw if the layout ids refer to other view types.
        viewPager = findViewById<View>(R.id.vp_navigation) as ViewPager

        ll_search = findViewById<View>(R.id.ll_search) as LinearLayout

        //布局
        val inflater = layoutInflater
        //创建4个界面的Layout
        val layout1 = inflater.inflate(R.layout.layout1, null)
        val layout2 = inflater.inflate(R.layout.layout2, null)
        val layout3 = inflater.inflate(R.layout.layout3, null)
        val layout4 = inflater.inflate(R.layout.layout4, null)

        // The list order is the page order, and pages 0 to 3 must match the dot colours and the
        // page-3 checks below.
        viewList = ArrayList()
        viewList!!.add(layout1)
        viewList!!.add(layout2)
        viewList!!.add(layout3)
        viewList!!.add(layout4)

        adapter = mAdapter()
        viewPager!!.adapter = adapter

        //设置监听器
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Not called for the first page shown at start, so the dots keep their layout look
            // until the user swipes. Example: position 1 gives child 1 the fa723f dot and every
            // other child the grey 949494 dot.
            override fun onPageSelected(position: Int) {
                val max = ll_search!!.childCount
                for (i in 0 until max) {
                    if (i == position) {
                        when (i) {
                            0 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_6951d0)
                            1 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_fa723f)
                            2 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_287bdf)
                            3 -> ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_f29073)
                        }
                    } else {
                        ll_search!!.getChildAt(i).setBackgroundResource(R.drawable.guide_dot_949494)
                    }

                }
                // Hides the dots only on the last page; swiping back brings them back.
                if (position == 3) {
                    ll_search?.visibility = View.GONE
                } else {
                    ll_search?.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * Drops the references after super.onDestroy(). getCount then reads 0 through the null-safe
     * call.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewList = null
        viewPager = null
        adapter = null
    }

    inner class mAdapter : PagerAdapter() {
        /**
         * Page count follows viewList, so adding a layout to the list adds a page.
         */
        override fun getCount() = viewList?.size ?: 0

        /**
         * Each page is keyed by its own View, which instantiateItem returns.
         */
        override fun isViewFromObject(view: View, any: Any) = view === any

        /**
         * Removes the cached view without discarding it, so it can be added again when the page
         * returns.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(viewList!![position])
        }

        /**
         * Adds the cached view at index 0 of the container. The click listener is set again each
         * time page 3 is built, replacing the earlier one.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(viewList!![position], 0)
            if (position == 3) {
                viewList!![position].findViewById<TextView>(R.id.enter_navigation).setOnClickListener {
                    val intent = Intent(this@NavigationActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            return viewList!![position]
        }
    }

}
