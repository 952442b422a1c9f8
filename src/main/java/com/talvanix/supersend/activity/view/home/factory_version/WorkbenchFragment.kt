/*
 * Builds a workbench screen with a four-column grid of application shortcuts that ends in "更多", an
 * order list, and a greeting header filled from the stored user. initView fills the grid, sizes
 * its container and wires the clicks. onResume reloads the avatar and name after a 500 ms delay.
 * onActivityResult replaces the shortcuts with a list returned by another screen, re-appends "更多"
 * and resizes the container. applicationList is read by the adapter, the click handler and
 * updateApplicationLayoutHeight, so it is changed in place rather than reassigned.
 */
package com.talvanix.supersend.activity.view.home.factory_version

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.factory_version.order.AllOrderFactoryActivity
import com.talvanix.supersend.activity.view.home.factory_version.search.SearchOrderProductCustomerActivity
import com.talvanix.supersend.adapter.ApplicationFactoryAdapter
import com.talvanix.supersend.adapter.FactoryOrderAdapter
import com.talvanix.supersend.bean.ApplicationBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.startApplication
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_workbench.*

class WorkbenchFragment : BaseFragment() {
    companion object {
        fun newInstance(args: Bundle?): WorkbenchFragment {
            val fragment = WorkbenchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // A fixed list of 16 strings, handed as-is to FactoryOrderAdapter as its rows.
    private var orderList = mutableListOf("15", "25", "35", "45", "55", "85", "25", "35", "45", "55", "85", "25", "35", "45", "55", "85")
    // The adapter holds this same instance, so the clear/addAll in onActivityResult reaches it.
    // Assigning a new list would leave the adapter showing the old one.
    private var applicationList: MutableList<ApplicationBean> = ArrayList()//应用数据

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_workbench, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The delayed block may run after the fragment has lost its activity or view, hence the
        // null checks before touching headView and tvName.
        Handler().postDelayed({
            val act = activity
            if (act == null || view == null) return@postDelayed
            val user7: User7 = UserDbService.getInstance(act).user
            // The image URL is KeyInterface.qiniuyun, then the user's picture, then
            // KeyInterface.suolue. If loading fails, img_default_no_img3 is shown.
            Glide.with(MyApplication.getMyApplicationContext())
                .load(KeyInterface.qiniuyun + user7.picture + KeyInterface.suolue)
                .error(R.drawable.img_default_no_img3)
                .into(headView)
            tvName.text = user7.name + "，你好"
        }, 500)

    }

    private fun initView() {
        applicationList.add(ApplicationBean("新建订单"))
        applicationList.add(ApplicationBean("样品管理"))
        applicationList.add(ApplicationBean("供需管理"))
        applicationList.add(ApplicationBean("更多"))
        // Runs after the four items are added, so the size is 4 and the container gets the one-row
        // height of 65dp.
        updateApplicationLayoutHeight()
        rvApplication.layoutManager = GridLayoutManager(context, 4)
        val adapter = ApplicationFactoryAdapter(activity!!, applicationList)
        rvApplication.adapter = adapter
        adapter.setOnItemClickLitener(object : ApplicationFactoryAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes applicationList directly, which relies on the adapter
                // showing this list in the same order.
                startApplication(activity as BaseActivity, applicationList[position])
            }
        })

        rvOrderList.layoutManager = NoScrollLinearLayoutManager(context)
        rvOrderList.adapter = FactoryOrderAdapter(context, orderList)

        ivFind.click {
            startActivity(Intent(activity, SearchOrderProductCustomerActivity::class.java))
        }
        allOrderLayout.click {
            startActivity(Intent(activity, AllOrderFactoryActivity::class.java))
        }
        allOrderLayout2.click {
            startActivity(Intent(activity, AllOrderFactoryActivity::class.java))
        }
        // getLocalVisibleRect fills rect1 and returns true while any part of the shortcut grid is
        // on screen. Once the grid scrolls fully away, allOrderLayout2 is shown so the all-orders
        // entry stays reachable.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            var rect1 = Rect()
            scrollView.getHitRect(rect1)
            if (rvApplication.getLocalVisibleRect(rect1)) {
                Logger.d("test", "在")
                allOrderLayout2.visibility = View.GONE
            } else {
                Logger.d("test", "不在")

                allOrderLayout2.visibility = View.VISIBLE
            }
        })
    }

    /*变更主页面布局*/
    private fun updateApplicationLayoutHeight() {
        // With four columns, more than four items needs a second row. For example, 5 items give
        // 125dp and 4 give 65dp. Nine or more items still get 125dp.
        if (applicationList.size > 4) {
            var params = applicationLayout.layoutParams
            params.height = DensityUtils.dp2px(context, 125f)
            applicationLayout.layoutParams = params
        } else {
            var params = applicationLayout.layoutParams
            params.height = DensityUtils.dp2px(context, 65f)
            applicationLayout.layoutParams = params
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result whose request code and result code are both 7756 is handled. A null intent
        // or a missing extra leaves the list unchanged.
        if (requestCode == 7756 && resultCode == 7756) {
            data ?: return
            val tempList = data.getSerializableExtra("applicationList") as MutableList<ApplicationBean>?
            tempList?.let {
                applicationList.clear()
                applicationList.addAll(tempList)
                // "更多" is appended here so it always comes last. For example, 6 returned items
                // become 7, and the height becomes 125dp.
                applicationList.add(ApplicationBean("更多"))
                (rvApplication.adapter).notifyDataSetChanged()
                // Resizing after the data change makes the height match the new item count.
                updateApplicationLayoutHeight()
            }
        }
    }
}
