/*
 * A compound LinearLayout that inflates a form for entering vat numbers, quantities and volumes,
 * and keeps a list of FactoryStockListBean entries shown in a RecyclerView. A tap on the add area
 * runs checkAddVat, which validates the form and checks for duplicates. executeAddVat then builds
 * a bean, appends it or replaces the entry being edited, clears the inputs and hands the list to
 * the OnAddVatListener. A server-generated vat number is written into tvVat by requestRandomVat on
 * first draw, after every add, and whenever that field is blank. editPosition is shared between
 * the item-click handler and executeAddVat and decides between append and replace.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.ProductAddVatAdapter
import com.talvanix.supersend.bean.distribute.FactoryStockListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONArray
import org.json.JSONObject

class ProductAddVatView : LinearLayout {
    private lateinit var mContext: Context
    private var mOnAddVatListener: OnAddVatListener? = null
    private var factoryStockList = mutableListOf<FactoryStockListBean>()
    /**
     * -1 means the next add appends; an item click sets it to the tapped index so the next add
     * replaces that entry; it is reset after each add and in setList.
     */
    private var editPosition: Int = -1
    /**
     * Copied onto every existing bean by setUnit and onto each new bean in executeAddVat.
     */
    private var unit = ""
    lateinit var view: View
    /**
     * onDraw can run many times, so this flag limits the automatic vat fetch to the first draw of
     * each instance.
     */
    private var firstRandomVat = false

    constructor(context: Context) : super(context) {
        mContext = context
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // A LinearLayout skips onDraw by default; enabling drawing is what lets the first-draw
        // fetch below run.
        setWillNotDraw(false)
        initData(context, attrs)
        initView(context, attrs)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        Logger.d("test", "draw")
        if (!firstRandomVat) {
            requestRandomVat(mContext)
            firstRandomVat = true
        }
    }

    private fun initData(context: Context, attrs: AttributeSet?) {

    }

    /**
     * Returns the live backing list, not a copy, so changes made by a caller also change what the
     * adapter shows.
     */
    fun getList(): MutableList<FactoryStockListBean> {
        return factoryStockList
    }

    // property form of getList(), as callers use it
    val list: MutableList<FactoryStockListBean> @JvmName("listP") get() = getList()

    /**
     * Refills the same list object rather than replacing it, because the adapter holds that
     * instance; it also leaves edit mode and clears the ivAdd selection.
     */
    fun setList(list: List<FactoryStockListBean>?) {
        factoryStockList.clear()
        if (list != null) {
            this.factoryStockList.addAll(list)
        }
        editPosition = -1
        findViewById<ImageView>(R.id.ivAdd)?.isSelected = false
        view.findViewById<RecyclerView>(R.id.rvList)?.adapter?.notifyDataSetChanged()
    }

    /**
     * A null unit leaves everything unchanged; a non-null one overwrites the unit of every
     * existing entry as well as the label.
     */
    fun setUnit(u: String?) {
        if (u == null)
            return
        unit = u
        view.findViewById<TextView>(R.id.tvUnit)?.text = unit
        for (bean in factoryStockList) {
            bean.unit = unit
        }
        view.findViewById<RecyclerView>(R.id.rvList)?.adapter?.notifyDataSetChanged()
    }

    /**
     * 初始化View
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        //加载布局
        view = LayoutInflater.from(context).inflate(R.layout.layout_add_vat_numer, null, false)
        view.findViewById<TextView>(R.id.tvUnit).text = unit
        //加载列表
        var rvList: RecyclerView = view.findViewById(R.id.rvList)
        rvList.layoutManager = NoScrollLinearLayoutManager(context)
        // The adapter shares factoryStockList, so each mutation only needs notifyDataSetChanged to
        // show up.
        var adapter = ProductAddVatAdapter(context, factoryStockList)
        view.findViewById<RecyclerView>(R.id.rvList)?.adapter = adapter
        adapter.setOnItemClickLitener(object : ProductAddVatAdapter.OnItemClickLitener {
            // Loads the tapped entry back into the form and enters edit mode, so the next add
            // replaces this index.
            override fun onItemClick(v: View, position: Int) {
                var ivAdd = findViewById<ImageView>(R.id.ivAdd)
                ivAdd.isSelected = true
                var bean = factoryStockList[position]
                editPosition = position
                if (bean.vatNo.isNotNull()) {
                    // vatNo holds "typed_system", e.g. "12_X9" puts "12" in tetVat and "X9" in
                    // tvVat; each part is applied only if it passes isNotNull.
                    val list = bean.vatNo!!.split("_")
                    if (list.isNotEmpty() && list[0].isNotNull()) {
                        view.findViewById<TitleEditText>(R.id.tetVat).setContent(list[0])
                    }
                    if (list.size > 1 && list[1].isNotNull()) {
                        view.findViewById<TextView>(R.id.tvVat).text = list[1]
                    }
                }
                view.findViewById<TitleEditText>(R.id.tetNumber).setContent(bean.kgMeter)
                view.findViewById<TitleEditText>(R.id.tetVolume).setContent(bean.volume)
            }

        })
        this.view.findViewById<RelativeLayout>(R.id.addLayout).click {
            checkAddVat()
        }
        addView(view)
    }

    /**
     * Empty typed vat or quantity only shows a toast; a blank system vat triggers a fetch instead
     * of adding, so the user has to tap add again.
     */
    private fun checkAddVat() {
        if (this.view.findViewById<TitleEditText>(R.id.tetVat).getContent() == "") {
            toast("缸号不能为空")
        } else if (this.view.findViewById<TitleEditText>(R.id.tetNumber).getContent() == "") {
            toast("数量不能为空")
        } else {
            var vat = this.view.findViewById<TextView>(R.id.tvVat).text.toString()
            if (vat.trim() == "") {
                requestRandomVat(mContext)
            } else {
                var isRepeat = false
                // The duplicate scan runs only for new entries; editing an existing one skips it.
                if (editPosition == -1) {
                    for (bean in factoryStockList) {
                        // Entries containing "_" split into at least two parts, so list[1] exists.
                        if (bean.vatNo.isNotNull() && bean.vatNo!!.contains("_")) {
                            val list = bean.vatNo!!.split("_")
                            if (list.size > 0) {
                                // A matching system part means the fetched number is already in
                                // use, so a new one is requested and this add is abandoned; a
                                // matching typed part only marks a repeat.
                                if (list[1] == findViewById<TextView>(R.id.tvVat).text.toString().trim()) {
                                    requestRandomVat(mContext)
                                    return
                                } else if (list[0] == findViewById<TitleEditText>(R.id.tetVat).getContent()) {
                                    isRepeat = true
                                }
                            }
                        }

                    }
                }
                // A repeated typed vat number is added only after the user confirms in the dialog.
                if (isRepeat) {
                    var dialog = ActionConfirmExplainDialog.newInstance()
                    dialog.build(mContext, "提示", "该缸号已经存在，是否确认添加", "确定").setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                        override fun onClick() {
                            executeAddVat()
                        }

                    }).show()
                } else {
                    executeAddVat()
                }
            }
        }

    }

    private fun executeAddVat() {
        var ivAdd = findViewById<ImageView>(R.id.ivAdd)
        ivAdd.isSelected = false
        var bean = FactoryStockListBean()
        // Joins the typed and system parts with "_", e.g. "12" and "X9" give "12_X9", the format
        // the item-click handler splits.
        bean.vatNo = this.view.findViewById<TitleEditText>(R.id.tetVat).getContent() + "_" + findViewById<TextView>(R.id.tvVat).text.toString().trim()
        bean.kgMeter = this.view.findViewById<TitleEditText>(R.id.tetNumber).getContent()
        bean.volume = this.view.findViewById<TitleEditText>(R.id.tetVolume).getContent()
        bean.unit = this.unit
        if (editPosition == -1) {
            factoryStockList.add(bean)
        } else {
            // The old entry is removed and the new one inserted at the same index, keeping the
            // list order while editing.
            if (editPosition > -1 && editPosition < factoryStockList.size) {
                factoryStockList.removeAt(editPosition)
            }
            factoryStockList.add(editPosition, bean)
        }
        this.view.findViewById<RecyclerView>(R.id.rvList)?.adapter?.notifyDataSetChanged()
        this.view.findViewById<TitleEditText>(R.id.tetVat).setContent("")
        this.view.findViewById<TitleEditText>(R.id.tetNumber).setContent("")
        this.view.findViewById<TitleEditText>(R.id.tetVolume).setContent("")
        editPosition = -1
        // Fetches a fresh system number for the next entry; the listener receives the live list,
        // not a copy.
        requestRandomVat(mContext)
        mOnAddVatListener?.listener(factoryStockList)
    }

    /**
     * Posts {"vatNo":[vatNo]} and, on success, adds the current form contents through
     * executeAddVat; on error it shows a toast and adds nothing.
     */
    private fun requestCheckVatNoRepeat(vatNo: String) {
        var json = JSONObject()
        var array = JSONArray()
        array.put(vatNo)
        json.accumulate("vatNo", array)
        Logger.d("test", "系统缸号重复检测 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCheckVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "系统缸号重复检测 data:" + data.toString())
                executeAddVat()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "系统缸号重复检测 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    fun setOnAddVatListener(mOnAddVatListener: OnAddVatListener) {
        this.mOnAddVatListener = mOnAddVatListener
    }

    /**
     * Called after each successful add with the full current list.
     */
    interface OnAddVatListener {
        fun listener(list: List<FactoryStockListBean>)
    }

    /**
     * 随机缸号
     */
    fun requestRandomVat(context: Context) {
        // Posts the stored user's baseToken; on success the "result" field replaces tvVat's text,
        // and on error the failure is only logged, leaving the previous value in place.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVat, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求随机缸号 data:" + data.toString())
                val vatNo = data.optString("result") ?: ""
                view.findViewById<TextView>(R.id.tvVat)?.text = vatNo
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求随机缸号 error:" + meg)
            }
        })
    }
}
