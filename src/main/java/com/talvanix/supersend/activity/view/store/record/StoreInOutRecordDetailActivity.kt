/*
 * Shows the detail of a single stock in/out log entry. initData reads the log id from the
 * launching Intent, and initView sets up the screen and a three-column barcode grid. requestData
 * then posts that id with the signed-in user's baseToken and fills the text views from the parsed
 * result. The adapter wraps the same mList object that the success callback later appends to.
 * onCreate's order matters: the id must be read before the request, and the adapter must exist
 * before the response arrives.
 */
package com.talvanix.supersend.activity.view.store.record

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoreInOutRecordDetailItemAdapter
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.bean.StoreInOutRecordDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StoreRecordTypeEnum
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import org.json.JSONObject

class StoreInOutRecordDetailActivity : BaseActivity() {
    /**
     * Created in initView over mList. It stays null until then, so the safe calls in the callback
     * skip setMethodName if it was never built.
     */
    private var mStoreInOutRecordDetailItemAdapter: StoreInOutRecordDetailItemAdapter? = null
    /**
     * Passed by reference to the adapter. The callback fills it with addAll and then notifies, so
     * reassigning this field instead would leave the adapter showing the old, empty list.
     */
    private var mList = mutableListOf<SeaShipmentListBean>()

    /**
     * Filled once by initData and sent unchanged as the request parameter.
     */
    private var myStockLogId = "";
    /**
     * The order is fixed: read the id, build views and the adapter, then start the request that
     * uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_store_in_out_record_detail)

        initData()

        initView()

        requestData()
    }

    /**
     * Sends baseToken and myStockLogId as a JSON body. On success it parses the body into
     * StoreInOutRecordDetailBean and writes each section of the screen from its result.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockLogId", myStockLogId)
        Logger.d("test", "进出记录详情myStockLogId:" + myStockLogId);
        OkHttpUtil.getInstance().postJson(ApiConfig.requestLogDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "进出记录详情data:" + data);
                // The code uses result below without a null check, so the parsed body is expected
                // to carry a result object.
                val result = Gson().fromJson(data.toString(), StoreInOutRecordDetailBean::class.java).result;

                //方法类型
                var methodNameStr = ""
                if (isNotNull(result.methodName)) {//方法类型


                    // Every entry whose content contains methodName overwrites methodNameStr, so
                    // the last match wins. If nothing matches, an empty label is still shown.
                    for (bean in StoreRecordTypeEnum().list) {
                        if (bean.content.contains(result.methodName)) {
                            methodNameStr = bean.title
                        }
                    }

                    findViewById<TextView>(R.id.tvType)?.text = methodNameStr
                    findViewById<TextView>(R.id.tvType)?.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvType)?.visibility = View.GONE
                }

                //出入库单号
                if (isNotNull(result.myStockLogId)) {
                    // The label prefix is always written, with the id appended only when present.
                    findViewById<TextView>(R.id.tvContractNo)?.text = "出入库单号：" + result.myStockLogId
                } else {
                    findViewById<TextView>(R.id.tvContractNo)?.text = "出入库单号："
                }

                //品类
                var goodsConentStr = "产品："
                if (isNotNull(result.productName)) {
                    // The product number is appended in parentheses after the name. For example,
                    // name A and number B give "产品：A(B)".
                    goodsConentStr = "产品：" + result.productName
                }
                if (isNotNull(result.productNo)) {
                    if (goodsConentStr == "") {
                        goodsConentStr = result.productNo
                    } else {
                        goodsConentStr += "(" + result.productNo + ")"
                    }
                }
                // The color text is assembled by ColorPrintNoUtils from the gray, color, print,
                // background, soft and material fields together.
                findViewById<TextView>(R.id.tvProductNameNo)?.text = goodsConentStr
                //色号
                findViewById<TextView>(R.id.tvColorStr)?.text = ColorPrintNoUtils.instance.getColorStr(
                        result.grayNo,
                        result.grayColor,
                        result.colorNo,
                        result.printNo,
                        result.backgroundColor,
                        result.addSoft,
                        result.materialType
                )


                //可select内容
                var selecteStrContent = ""
                //来源内容
                if (isNotNull(result.systemOrderNo)) {
                    // This starts the multi-line block. Each following piece adds its own newline,
                    // so absent fields leave no blank lines except around the operator line.
                    selecteStrContent = "源合同号：" + result.systemOrderNo + "\n"
                }

                //日期
                if (isNotNull(result.createTime)) {
                    selecteStrContent += "日期：" + DateUtil.TimeYMD(result.createTime) + "\n"
                }

                //来源
                if (isNotNull(result.sourceFactoryName) || isNotNull(result.destination)) {
                    // The line appears if either end is known, with the arrow always between them.
                    // The first stock item's position is appended straight after the destination,
                    // with no separator.
                    selecteStrContent += "来源 → 去向："
                    if (isNotNull(result.sourceFactoryName)) {
                        selecteStrContent += result.sourceFactoryName
                    }
                    selecteStrContent += " → "
                    if (isNotNull(result.destination)) {
                        selecteStrContent += result.destination
                    }
                    if (result.stockMoreList != null && result.stockMoreList.size > 0) {
                        if (isNotNull(result.stockMoreList[0].position)) {
                            selecteStrContent += result.stockMoreList[0].position
                        }
                    }
                }

                //操作人
                if (isNotNull(result.operatorName)) {
                    // Prefixed rather than suffixed with a newline, since the previous section may
                    // or may not end with one.
                    selecteStrContent += "\n操作人：" + result.operatorName
                }
                findViewById<TextView>(R.id.tvTitle)?.text = selecteStrContent


                // Only the first stock entry is read for the vat line, the split or merge text,
                // and the barcode grid.
                if (result.stockMoreList != null && result.stockMoreList.size > 0) {
                    findViewById<LinearLayout>(R.id.vatLayout).visibility = View.VISIBLE

                    val seaStockBean = result.stockMoreList[0]

                    //缸号，材料等级
                    var vatStr = ""
                    if (isNotNull(seaStockBean.vatNo)) {
                        vatStr += "缸号：" + seaStockBean.vatNo + " "
                    }
                    // Codes 1, 2 and 3 map to labels. Any other value adds nothing.
                    if (isNotNull(result.materialType)) {//材料类型
                        when (result.materialType) {
                            "1" -> {
                                vatStr += "坯布 "
                            }
                            "2" -> {
                                vatStr += "半成品 "
                            }
                            "3" -> {
                                vatStr += "成品 "
                            }
                        }
                    }

                    // Level codes map the same way: 1, 2 and 3 give labels, and anything else is
                    // skipped.
                    if (isNotNull(result.level)) {//等级
                        when (result.level) {

                            "1" -> {
                                vatStr += "一等品 "
                            }
                            "2" -> {
                                vatStr += "二等品 "
                            }
                            "3" -> {
                                vatStr += "次品 "
                            }

                        }
                        /*   "level": "1"//一等品 2二等品 3次品
                           "materialType": "1"//1坯布 2半成品 3成品*/
                    }
                    if (isNotNull(seaStockBean.billingGap)) {
                        // The gap value is appended in parentheses after the labels.
                        vatStr += "(已加空差" + seaStockBean.billingGap + ")"
                    }
                    findViewById<TextView>(R.id.tvVatContent)?.text = vatStr
                    findViewById<TextView>(R.id.tvVatContent).visibility = View.VISIBLE


                    // Compares against the enum title found above, not the raw methodName. This
                    // chooses between a one-line split or merge summary and the barcode grid.
                    if (methodNameStr == "开拼匹") {
                        if (seaStockBean.seaShippingList != null && seaStockBean.seaShippingList.size > 0) {
                            val seaShipBean = seaStockBean.seaShippingList[0]
                            var contentStr = "";
                            // A present volumeNoMergeMain selects the merge wording, otherwise the
                            // split wording. For example, volumeNo 5, batch B1, kgMeter 20 and
                            // unit kg begin the text as "被拼匹5(B1)#：20kg  拼匹".
                            if (isNotNull(seaShipBean.volumeNoMergeMain)) {
                                contentStr = "被拼匹" + seaShipBean.volumeNo

                                if (isNotNull(seaShipBean.seaBatchNo)) {
                                    contentStr += "(" + seaShipBean.seaBatchNo + ")"
                                }
                                contentStr += "#：" + seaShipBean.kgMeter + seaShipBean.unit+"  拼匹"
                                contentStr += seaShipBean.volumeNoMergeMain
                                if (isNotNull(seaShipBean.seaBatchNoMain)) {
                                    contentStr += "(" + seaShipBean.seaBatchNoMain + ")"
                                }
                                contentStr += "#：" + seaShipBean.kgMeterMergeMain + seaShipBean.unitMergeMain+"   结果"
                                contentStr += seaShipBean.volumeNoMerge
                                if (isNotNull(seaShipBean.seaBatchNoMerge)) {
                                    contentStr += "(" + seaShipBean.seaBatchNoMerge + ")"
                                }
                                contentStr += "#：" + seaShipBean.kgMeterMerge + seaShipBean.unitMerge
                            } else {
                                    //开匹
                                contentStr = "开匹" + seaShipBean.volumeNo

                                if (isNotNull(seaShipBean.seaBatchNo)) {
                                    contentStr += "(" + seaShipBean.seaBatchNo + ")"
                                }
                                contentStr += "#：" + seaShipBean.kgMeter + seaShipBean.unit+"  结果"
                                contentStr += seaShipBean.volumeNoMain
                                if (isNotNull(seaShipBean.seaBatchNoMain)) {
                                    contentStr += "(" + seaShipBean.seaBatchNoMain+")"
                                }
                                contentStr += "#：" + seaShipBean.kgMeterMain + seaShipBean.unitMain+"   结果"
                                contentStr += seaShipBean.volumeNoSplit
                                if (isNotNull(seaShipBean.seaBatchNoSplit)) {
                                    contentStr += "(" + seaShipBean.seaBatchNoSplit + ")"
                                }
                                contentStr += "#：" + seaShipBean.kgMeterSplit + seaShipBean.unitSplit
                            }
                            // This runs only when seaShippingList is non-empty. With an empty
                            // list, neither the summary nor the grid visibility is changed.
                            findViewById<TextView>(R.id.tvOpenSpell)?.text=contentStr
                            findViewById<TextView>(R.id.tvOpenSpell)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.rvCodeList)?.visibility = View.GONE
                        }
                    } else {
                        findViewById<RecyclerView>(R.id.rvCodeList)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvOpenSpell)?.visibility = View.GONE
                        //条码
                        mStoreInOutRecordDetailItemAdapter?.setMethodName(result.methodName)
                        if (seaStockBean.seaShippingList != null) {
                            // The items are appended to the shared list the adapter already holds.
                            mList.addAll(seaStockBean.seaShippingList)
                        }

                        // The notify goes through the RecyclerView's current adapter, which is the
                        // one initView set.
                        findViewById<RecyclerView>(R.id.rvCodeList)?.adapter?.notifyDataSetChanged()
                    }
                } else {
                    findViewById<LinearLayout>(R.id.vatLayout)?.visibility = View.VISIBLE
                }


            }

            // Logs the message and shows a fixed error toast. The screen keeps its layout
            // defaults.
            override fun onError(meg: String?) {
                Logger.d("test", "进出记录详情error:" + meg);
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Must run before requestData, because the callback relies on the adapter and layout manager
     * set here.
     */
    private fun initView() {
        //设置透明状态栏
        StatusBarUtil.setTransparent(this)


        //返回键
        findViewById<ImageView>(R.id.ivBack).click {
            finish()
        }

        //条码列表
        findViewById<RecyclerView>(R.id.rvCodeList).layoutManager = NoScrollGridLayoutManager(this, 3)
        mStoreInOutRecordDetailItemAdapter = StoreInOutRecordDetailItemAdapter(this, mList)
        findViewById<RecyclerView>(R.id.rvCodeList).adapter = mStoreInOutRecordDetailItemAdapter
    }

    /**
     * Returns early when there is no Intent, leaving the id at its initial value.
     */
    private fun initData() {
        if (intent == null) {
            return
        }

        // getStringExtra returns null when the extra is absent, so the elvis operator keeps the
        // field non-null.
        myStockLogId = intent.getStringExtra("myStockLogId") ?: ""

    }
}
