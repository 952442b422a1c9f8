package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.whereabouts.WhereAboutsDetailActivity
import com.talvanix.supersend.adapter.AddMaterialAdapter
import com.talvanix.supersend.adapter.AddProcessAdapter
import com.talvanix.supersend.adapter.AddWhereAboutsAdapter
import com.talvanix.supersend.adapter.CustomPhysicalPropertyAdapter
import com.talvanix.supersend.adapter.DistributeRequireAdapter
import com.talvanix.supersend.adapter.ProductListNewBuildProductStockAdapter
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelpCallback
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelper
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import java.io.Serializable

class DistributeActivity : BaseActivity(), DistributeContract.view {
    /**
     * All lateinit fields here, including the request lists, swipeMenuCreator and
     * onItemTouchCallbackListener, must be assigned before initRecyclerView runs, or reading them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var orderBean: SaveOrderRequest

    private lateinit var lightRequestList: List<SelectedBean>
    private lateinit var packRequestList: List<SelectedBean>
    private lateinit var handRequestList: List<SelectedBean>
    private lateinit var customPhysicalPropertyList: List<CustomPhysicalPropertyBean.ResultBean>
    private lateinit var addMaterialList: MutableList<SaveMaterialRequest>
    private lateinit var addProcessList: MutableList<SaveProcessRequest>
    private lateinit var addWhereAboutsList: MutableList<SaveDestinationList.Result>
    private lateinit var productList: List<ProductItemListBean>

    private var sendType: String? = null
    private var hostType: String? = null
    private var king: String? = null
    private var contractId: String? = null
    private var salerIds: String? = null

    /**
     * These stay empty until the user taps an item in the matching group.
     */
    private var lightRequired: String = ""
    private var packingRequired: String = ""
    private var handRequired: String = ""

    var lightAdapter: DistributeRequireAdapter? = null
    var packAdapter: DistributeRequireAdapter? = null
    var handAdapter: DistributeRequireAdapter? = null

    private var addMaterialAdapter: AddMaterialAdapter? = null
    private var addProcessAdapter: AddProcessAdapter? = null
    private var addWhereAboutsAdapter: AddWhereAboutsAdapter? = null


    private var itemTouchHelper: DefaultItemTouchHelper? = null
    private lateinit var onItemTouchCallbackListener: DefaultItemTouchHelpCallback.OnItemTouchCallbackListener
    private lateinit var swipeMenuCreator: SwipeMenuCreator

    // Sets up the recycler views of the distribute screen: layout managers, adapters,
    // swipe menus, drag handling and their click handlers.
    private fun initRecyclerView() {
        // The light, pack and hand requirement groups each show three items per row.
        findViewById<RecyclerView>(R.id.rvLightRequire).layoutManager = GridLayoutManager(this, 3)
        lightAdapter = DistributeRequireAdapter(this, lightRequestList)
        findViewById<RecyclerView>(R.id.rvLightRequire).adapter = lightAdapter
        lightAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in lightRequestList) {
                    bean.isSelected = false
                }
                // Clearing every flag before setting the tapped one keeps at most one item
                // selected in the group; lightRequired then holds the content of the last tapped
                // item.
                lightRequestList[position].isSelected = true
                // A full refresh is needed because the previously selected cell, not just the
                // tapped one, must redraw as unselected.
                findViewById<RecyclerView>(R.id.rvLightRequire).adapter.notifyDataSetChanged()
                lightRequired = lightRequestList[position].content
            }
        })
        findViewById<RecyclerView>(R.id.rvPackRequire).layoutManager = GridLayoutManager(this, 3)
        packAdapter = DistributeRequireAdapter(this, packRequestList)
        findViewById<RecyclerView>(R.id.rvPackRequire).adapter = packAdapter
        packAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in packRequestList) {
                    bean.isSelected = false
                }
                packRequestList[position].isSelected = true
                findViewById<RecyclerView>(R.id.rvPackRequire).adapter.notifyDataSetChanged()
                packingRequired = packRequestList[position].content
            }
        })
        findViewById<RecyclerView>(R.id.rvHandRequire).layoutManager = GridLayoutManager(this, 3)
        handAdapter = DistributeRequireAdapter(this, handRequestList)
        findViewById<RecyclerView>(R.id.rvHandRequire).adapter = handAdapter
        handAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in handRequestList) {
                    bean.isSelected = false
                }
                handRequestList[position].isSelected = true
                findViewById<RecyclerView>(R.id.rvHandRequire).adapter.notifyDataSetChanged()
                handRequired = handRequestList[position].content

            }
        })
        var customAdapter:CustomPhysicalPropertyAdapter
        findViewById<RecyclerView>(R.id.rvCustomList).layoutManager = NoScrollLinearLayoutManager(this)
        customAdapter = CustomPhysicalPropertyAdapter(this, customPhysicalPropertyList)
        findViewById<RecyclerView>(R.id.rvCustomList).adapter = customAdapter
        customAdapter.setOnItemClickLitener(object : CustomPhysicalPropertyAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Positions outside the list are ignored so the delete request is only sent for an
                // existing row; the position goes along with the id so the matching row can be
                // handled once the presenter answers.
                if (position < customPhysicalPropertyList.size) {
                    mPresenter.requestDeletePhysicalProperty(customPhysicalPropertyList[position].id, position)
                }
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).layoutManager = LinearLayoutManager(this)
        // The swipe menu creator and its click listener are set before the adapter because
        // SwipeMenuRecyclerView wraps the adapter when it is assigned.
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).setSwipeMenuCreator(swipeMenuCreator)
        addMaterialAdapter = AddMaterialAdapter(this, addMaterialList)
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(bridge: SwipeMenuBridge) {
                // showDeleteDialog takes either the material list or the process list, with the
                // other passed as null, so it knows which list the position belongs to.
                showDeleteDialog(findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV), addMaterialList, null, bridge.getAdapterPosition())
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).adapter = addMaterialAdapter
        addMaterialAdapter!!.setOnItemClickLitener(object : AddMaterialAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("Distribute", "itemClick")
                // Only materialType "1" opens GreyRequireActivity; any other value, null included,
                // opens FinishedProductRequireActivity, which also receives the type. Both use
                // request code 202.
                if (addMaterialList[position].materialType == "1") {
                    val intent = Intent(this@DistributeActivity, GreyRequireActivity::class.java)
                    // The cast throws ClassCastException at runtime unless SaveMaterialRequest
                    // implements Serializable; the same holds for orderBean below.
                    intent.putExtra("bean", addMaterialList[position] as Serializable)
                    intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                    intent.putExtra("orderBean", orderBean as Serializable)
                    intent.putExtra("contractId", contractId)
                    startActivityForResult(intent, 202)
                } else {
                    val intent = Intent(this@DistributeActivity, FinishedProductRequireActivity::class.java)
                    intent.putExtra("bean", addMaterialList[position] as Serializable)
                    intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                    intent.putExtra("orderBean", orderBean as Serializable)
                    intent.putExtra("contractId", contractId)
                    intent.putExtra("materialType", addMaterialList[position].materialType)
                    startActivityForResult(intent, 202)
                }

            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).itemAnimator = DefaultItemAnimator()
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).setSwipeMenuCreator(swipeMenuCreator)
        addProcessAdapter = AddProcessAdapter(this, addProcessList)
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(bridge: SwipeMenuBridge) {
                showDeleteDialog(findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV), null, addProcessList, bridge.getAdapterPosition())
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).adapter = addProcessAdapter
        addProcessAdapter!!.setOnItemClickLitener(object : AddProcessAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Types "1" and "2" open the same screen and differ only in the "type" extra; "3"
                // opens GongYiActivity without that extra, and any other value does nothing. All
                // three use request code 66.
                when (addProcessList[position].technologyType) {
                    "1" -> {
                        val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                        intent.putExtra("orderBean", orderBean as Serializable)
                        intent.putExtra("type", "1")
                        intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                        intent.putExtra("sendType", sendType)
                        // String concatenation turns the id into a String, so a null id is sent as
                        // the text "null".
                        intent.putExtra("technologyId", "" + addProcessList[position].technologyId)
                        startActivityForResult(intent, 66)
                    }
                    "2" -> {
                        val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                        intent.putExtra("orderBean", orderBean as Serializable)
                        intent.putExtra("type", "2")
                        intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                        intent.putExtra("sendType", sendType)
                        intent.putExtra("technologyId", "" + addProcessList[position].technologyId)
                        startActivityForResult(intent, 66)
                    }
                    "3" -> {
                        Logger.d("distribute", "technologyId:" + addProcessList[position].technologyId)
                        val intent = Intent(this@DistributeActivity, GongYiActivity::class.java)
                        intent.putExtra("orderBean", orderBean as Serializable)
                        intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                        intent.putExtra("sendType", sendType)
                        intent.putExtra("technologyId", "" + addProcessList[position].technologyId)
                        startActivityForResult(intent, 66)
                    }
                }
            }
        })

        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).setSwipeMenuCreator(swipeMenuCreator)
        addWhereAboutsAdapter = AddWhereAboutsAdapter(this, addWhereAboutsList)
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(bridge: SwipeMenuBridge) {
                Logger.d("test", "click")
                // The whereabouts list uses a separate dialog that takes the position as a String.
                showDelectDialog("" + bridge.getAdapterPosition())
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).adapter = addWhereAboutsAdapter
        addWhereAboutsAdapter!!.setOnItemClickLitener(object : AddWhereAboutsAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
                intent.putExtra("type", addWhereAboutsList[position].destinationType)
                intent.putExtra("destinationId", "" + addWhereAboutsList[position].destinationId)
                intent.putExtra("orderId", orderBean.orderId)
                intent.putExtra("bean", orderBean as Serializable)
                intent.putExtra("salerIds", salerIds)
                intent.putExtra("king", king)
                intent.putExtra("sendType", sendType)
                // Request code 6678 marks results coming back from the whereabouts detail screen.
                startActivityForResult(intent, 6678)
            }
        })


        // Drag reordering is attached to the process list only; the material and whereabouts lists
        // support swipe delete alone.
        itemTouchHelper = DefaultItemTouchHelper(onItemTouchCallbackListener)
        itemTouchHelper!!.attachToRecyclerView(findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV))
        // The adapter receives the helper so its rows can start drags themselves.
        addProcessAdapter!!.setItemTouchHelper(itemTouchHelper!!)
        itemTouchHelper!!.setDragEnable(true)
        findViewById<RecyclerView>(R.id.rvSaleContract).layoutManager = NoScrollLinearLayoutManager(this)
        val productAdapter = ProductListNewBuildProductStockAdapter(this, productList, true, hostType,true)
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter = productAdapter
        productAdapter.setOnItemClickLitener(ProductItemClickListener(this))
        productAdapter.setOnItemDeleteListener(ProductItemDeleteListener(this, productAdapter))
    }


}
