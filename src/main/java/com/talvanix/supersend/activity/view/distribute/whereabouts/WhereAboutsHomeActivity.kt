/*
 * Shows the destinations recorded for one order and lets the user add, open or delete them, then
 * confirms with the server that every product has a destination before closing. onCreate reads the
 * order id and bean from the intent and wires the views, and onResume reloads the list from the
 * server into addWhereAboutsList, which the adapter reads directly. The add panel slides in and
 * out, tracked by showDialog, and its four buttons open WhereAboutsDetailActivity with a fixed
 * type. A swipe delete goes through showDelectDialog and deleteSure, and requestDelete removes the
 * row only after the server accepts.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddWhereAboutsAdapter
import com.talvanix.supersend.bean.CheckOrderCompleteBean
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import kotlinx.android.synthetic.main.activity_where_abouts_home.*
import org.json.JSONObject

class WhereAboutsHomeActivity : BaseActivity() {


    /**
     * Built in initView around addWhereAboutsList, so it stays null until then; later code uses ?.
     * or !! on it.
     */
    private var addWhereAboutsAdapter: AddWhereAboutsAdapter? = null
    /**
     * True while the add panel is raised; only showAddWhereAboutsLayout and
     * unshowAddWhereAboutsLayout change it.
     */
    private var showDialog: Boolean = false
    /**
     * Duration in milliseconds shared by the raise and lower animations.
     */
    private val AnimalTime: Long = 500//动画执行的时间
    /**
     * Stays empty when the intent has no non-empty "orderId", and onResume then skips the server
     * fetch.
     */
    private var orderId = ""//订单id
    /**
     * The adapter holds this same list object, so it is changed in place (clear, addAll, removeAt)
     * and never reassigned.
     */
    private val addWhereAboutsList = mutableListOf<SaveDestinationList.Result>()

    private val gson = Gson()
    /**
     * Empty default, replaced only when the intent carries a "bean"; it is passed unchanged to
     * every detail screen.
     */
    private var bean = CheckOrderCompleteBean.ResultBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_where_abouts_home)
        // Reading the extras here sets orderId before the first onResume fetch.
        getData()
        initView()

    }

    /**
     * Both extras are optional, and a missing one leaves the field's default.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as CheckOrderCompleteBean.ResultBean
        }
        if (intent != null && !intent.getStringExtra("orderId").isNullOrEmpty()) {
            orderId = intent.getStringExtra("orderId")
        }
    }

    /**
     * Reloads on every resume, so changes made in the detail screen show up on return.
     */
    override fun onResume() {
        super.onResume()
        if (orderId != "") {
            refreshDestination(orderId)
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "去向")
        //设置列表布局
        AddWhereAboutsRV!!.layoutManager = LinearLayoutManager(this)

        // Every row gets the single delete item built by swipeMenuCreator.
        AddWhereAboutsRV.setSwipeMenuCreator(swipeMenuCreator)
        addWhereAboutsAdapter = AddWhereAboutsAdapter(this, addWhereAboutsList)

        AddWhereAboutsRV.setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(menuBridge: SwipeMenuBridge) {
                Logger.d("test", "click")
                // The adapter position goes through as a string, and deleteSure later parses a
                // string back into an index.
                showDelectDialog(menuBridge.adapterPosition.toString())
            }
        })
        AddWhereAboutsRV.adapter = addWhereAboutsAdapter

        // Tapping a row opens its existing entry by sending that entry's destinationType and
        // destinationId, which is turned into a string.
        addWhereAboutsAdapter!!.setOnItemClickLitener(object : AddWhereAboutsAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@WhereAboutsHomeActivity, WhereAboutsDetailActivity::class.java)
                intent.putExtra("type", addWhereAboutsList[position].destinationType)
                intent.putExtra("destinationId", addWhereAboutsList[position].destinationId.toString() + "")
                intent.putExtra("orderId", orderId)
                intent.putExtra("bean", bean)
                startActivity(intent)
            }
        })


        //添加去向
        rlAddWhereAbouts.setOnClickListener(object : View.OnClickListener {
            // The same button raises the panel or lowers it, depending on showDialog.
            override fun onClick(v: View) {

                if (showDialog) {
                    unshowAddWhereAboutsLayout()
                } else {
                    showAddWhereAboutsLayout()
                }
            }
        })

        // The four panel buttons differ only in the fixed type they send ("1" to "4"). They send
        // no destinationId, unlike a row tap, and each lowers the panel first.
        btkehu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                unshowAddWhereAboutsLayout()
                val intent = Intent(this@WhereAboutsHomeActivity, WhereAboutsDetailActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("orderId", orderId)
                intent.putExtra("bean", bean)
                startActivity(intent)
            }
        })

        btcangku.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                unshowAddWhereAboutsLayout()
                val intent = Intent(this@WhereAboutsHomeActivity, WhereAboutsDetailActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("bean", bean)
                intent.putExtra("orderId", orderId)
                startActivity(intent)

            }
        })

        btyuandi.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                unshowAddWhereAboutsLayout()
                val intent = Intent(this@WhereAboutsHomeActivity, WhereAboutsDetailActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("orderId", orderId)
                intent.putExtra("bean", bean)

                startActivity(intent)
            }
        })

        btqita.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                unshowAddWhereAboutsLayout()
                val intent = Intent(this@WhereAboutsHomeActivity, WhereAboutsDetailActivity::class.java)
                intent.putExtra("type", "4")
                intent.putExtra("bean", bean)
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            }
        })



        // Leaving this screen depends on the server check and not on the local list.
        btNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requestCheckSelectAllProduct()
            }
        })
    }

    /**
     * Posts the user's token and orderId. optBoolean gives false when "result" is missing or not a
     * boolean, so in that case the toast shows and the screen stays open.
     */
    private fun requestCheckSelectAllProduct() {
        val jsonParam = JSONObject()
        jsonParam.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonParam.put("orderId", orderId)
        OkHttpUtil().postJson(ApiConfig.requestCheckSelectAllProduct, jsonParam.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("whereabout", "data:" + data.toString())
                if (data.optBoolean("result"))
                    finish()
                else
                    ToastUtils.showShort(this@WhereAboutsHomeActivity, "尚有产品未指定去向，请添加去向")
            }

            override fun onError(meg: String?) {
                Logger.d("whereabout", "error:" + meg)
                ToastUtils.showShort(this@WhereAboutsHomeActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * Closes the open swipe menu first, then turns the string index back into an Int for
     * requestDelete.
     */
    override fun deleteSure(s: String) {
        AddWhereAboutsRV.smoothCloseMenu()//侧滑还原
        if (addWhereAboutsList != null) {
            requestDelete(addWhereAboutsList, Integer.parseInt(s), AddWhereAboutsRV)
        }
    }

    /**
     * Sends only the token and that entry's destinationId. The list and recycler are passed in,
     * but the caller passes the activity's own.
     */
    private fun requestDelete(addWhereAboutsList: MutableList<SaveDestinationList.Result>, pos: Int, recyclerView: SwipeMenuRecyclerView) {

        val jsonParam = JSONObject()
        jsonParam.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonParam.put("destinationId", addWhereAboutsList[pos].destinationId)
        OkHttpUtil().postJson(ApiConfig.requestDelectDestination, jsonParam.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("WhereAbouts", "data:" + data.toString())
                // The local row is removed only once the server reports success, and
                // notifyDataSetChanged redraws every row. The dialog is dismissed only on this
                // path.
                addWhereAboutsList.removeAt(pos)
                recyclerView.adapter!!.notifyDataSetChanged()
                deleteDialog?.dismiss()

            }

            // On failure the list and the delete dialog stay as they were, so the user can try
            // again.
            override fun onError(meg: String?) {
                Logger.d("WhereAbouts", "error:" + meg)
                ToastUtils.showShort(this@WhereAboutsHomeActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * Slides layoutAddWhereAbout up by 95dp from its resting place. The dp2px result is negated
     * and made a Float, so 190 becomes -190f. It also hides the Next bar so the panel does not
     * overlap it.
     */
    private fun showAddWhereAboutsLayout() {
        showDialog = true
        val mAnimatorTranslateY = ObjectAnimator.ofFloat(layoutAddWhereAbout, "translationY", 0f, -(DensityUtils.dp2px(this, 95f) * 1.0).toFloat())
        mAnimatorTranslateY.duration = AnimalTime
        mAnimatorTranslateY.start()
        val AllButtonNext = findViewById(R.id.AllButtonNext) as RelativeLayout
        AllButtonNext.visibility = View.GONE
    }

    /**
     * Always animates from the full raised offset back to 0, whatever the current translation is,
     * and shows the Next bar again.
     */
    private fun unshowAddWhereAboutsLayout() {
        showDialog = false
        val mAnimatorTranslateY = ObjectAnimator.ofFloat(layoutAddWhereAbout, "translationY", -(DensityUtils.dp2px(this, 95f) * 1.0).toFloat(), 0f)
        mAnimatorTranslateY.duration = AnimalTime
        mAnimatorTranslateY.start()
        val AllButtonNext = findViewById(R.id.AllButtonNext) as RelativeLayout
        AllButtonNext.visibility = View.VISIBLE
    }


    /**
     * 获取去向列表
     */
    private fun refreshDestination(orderId: String) {
        // The request body matches the completion check: the token plus the order id.
        val jsonParam = JSONObject()
        jsonParam.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonParam.put("orderId", orderId)

        Logger.d("Distribute", "刷新去向json:" + jsonParam.toString())

        OkHttpUtil().postJson(ApiConfig.getDestinationList, jsonParam.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute", "刷新去向data:" + data.toString())
                // The whole response is parsed with Gson into SaveDestinationList, and only its
                // result list is used.
                val saveDestinationList = gson.fromJson(data.toString(), SaveDestinationList::class.java)
                getDestinationSucceed(saveDestinationList.result)

            }

            override fun onError(meg: String?) {
                Logger.d("Distribute", "刷新去向error:" + meg)
                ToastUtils.showShort(this@WhereAboutsHomeActivity, KeyInterface.ERROR)
            }

        })
    }

    //获取去向列表成功以后展示
    private fun getDestinationSucceed(result: List<SaveDestinationList.Result>) {
        // Replacing the contents in place keeps the adapter's list reference valid. An empty
        // result clears every row.
        addWhereAboutsList.clear()
        addWhereAboutsList.addAll(result)
        addWhereAboutsAdapter?.notifyDataSetChanged()

    }


    /**
     * Built when the property is initialized, so it already exists when initView hands it to the
     * recycler. It ignores position, so each row gets the same 75dp by 50dp red "删除" item on the
     * right side.
     */
    private val swipeMenuCreator = object : SwipeMenuCreator {

        override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
            val deleteItem = SwipeMenuItem(this@WhereAboutsHomeActivity).setBackgroundColor(Color.RED)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DensityUtils.dp2px(this@WhereAboutsHomeActivity, 75f))
                    .setHeight(DensityUtils.dp2px(this@WhereAboutsHomeActivity, 50f))
            rightMenu.addMenuItem(deleteItem)


        }
    }

}
