/*
 * Shows a remote message board for one process ID taken from the launching intent, and lets the
 * user post new messages and delete existing ones. onCreate reads the ID, binds the list adapter
 * to mList and then loads the board. Loading, posting and deleting each send a JSON POST carrying
 * the stored user's baseToken. After a post or delete succeeds, the whole board is fetched again
 * rather than edited locally. Leaving through the back arrow or the back key returns result code
 * 66, with changedPosition reporting whether row 0 or 1 was deleted.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.MessageBoardAdapter
import com.talvanix.supersend.bean.MessageBoardList
import com.talvanix.supersend.bean.ProcessMessageDTO
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import kotlinx.android.synthetic.main.activity_message_board.*

import org.json.JSONObject

class MessageBoardActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * page is never changed in this class, so every load asks for page 1 with up to 100 entries.
     */
    private var page = 1
    private var size = 100
    var processId = ""
    /**
     * The adapter holds this same list instance, so it must be refilled in place rather than
     * reassigned, or the adapter would keep showing the old rows.
     */
    private var mList: MutableList<ProcessMessageDTO> = mutableListOf()
    private var gson = Gson()
    /**
     * Stays -1 unless a delete of row 0 or 1 succeeds; it is then sent back to the caller as the
     * "changedPosition" extra.
     */
    private var changedPosition = -1 //删除留言这一行有没有改变

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_board)
        // getData must run first so that requestMessage gets the real processId instead of the
        // empty default.
        getData()
        initView()
        requestMessage(processId)
    }

    private fun requestMessage(processId: String) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("processId", processId)
        json.put("page", page)
        json.put("size", size)
        Logger.d("Board", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestMessageBoard, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Board", "data:" + data.toString())
                // A null bean is ignored in getDataSucceed, so the current list stays on screen.
                var bean = gson.fromJson<MessageBoardList>(data.toString(), MessageBoardList::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("Board", "error:" + meg)
                ToastUtils.showShort(this@MessageBoardActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(bean: MessageBoardList?) {
        if (bean == null) {
            return
        }
        // The fetched page replaces the whole list instead of being appended, because only one
        // fixed page is ever requested.
        mList.clear()
        mList.addAll(bean.result)
        swipe_target.adapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        swipeToLoadLayout.setLoadingMore(false)
        swipeToLoadLayout.setRefreshing(false)
    }

    override fun onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false)
        swipeToLoadLayout.setRefreshing(false)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipe_target.layoutManager = LinearLayoutManager(this@MessageBoardActivity)
        var adapter: MessageBoardAdapter = MessageBoardAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : MessageBoardAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Rows with status "0" are already deleted, so a toast says so and no delete
                // dialog opens.
                if (mList[position].status == "0") {
                    ToastUtils.showShort(this@MessageBoardActivity, "该留言已被删除")
                } else {
                    // The row index is passed as a string and is parsed back to an int in
                    // deleteSure.
                    showDelectDialog(position.toString())
                }
            }

        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        ivBack.setOnClickListener {
            val intent = Intent()
            intent.putExtra("changedPosition", changedPosition)
            setResult(66, intent)
            finish()
        }

        ivMsg.setOnClickListener {
            ll_msg_layout.visibility = View.VISIBLE
            etMsg.requestFocus()
            // Opening the keyboard is delayed by 200 ms after etMsg takes focus.
            Handler().postDelayed({
                KeybordS.openKeybord(etMsg, this@MessageBoardActivity)
            }, 200)
            // The send listener is attached only after the message icon has been tapped once, and
            // each later tap attaches it again.
            tvSend.setOnClickListener {
                var msg = etMsg.text.toString()
                // Input that is empty or only whitespace is ignored, and the text that is sent is
                // trimmed.
                if (msg.trim() == "") return@setOnClickListener
                requestLeaveMsg(processId, etMsg.text.toString().trim())
            }
        }
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                ll_msg_layout.visibility = View.VISIBLE
            }

            // Hiding the keyboard also hides the input bar, so it appears only while typing.
            override fun keyBoardHide(height: Int) {
                ll_msg_layout.visibility = View.GONE
            }
        })
    }

    override fun deleteSure(s: String) {
        // Expects a decimal row index. A non-numeric string makes toInt throw
        // NumberFormatException.
        var type = s.toInt()
        requestDeleteMsg(type)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("changedPosition", changedPosition)
        setResult(66, intent)
        finish()
    }

    private fun requestDeleteMsg(position: Int) {
        var messageId = mList[position].messageId
        // Rows without a messageId send no request.
        if (messageId == null) return
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("processMessageId", messageId)
        OkHttpUtil().postJson(ApiConfig.requestDeleteMsg, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("board", "data:" + data.toString())
                // The board is fetched again so that the row's new status comes from the server.
                requestMessage(processId)
                // Example: deleting row 1 sets changedPosition to 1, while deleting row 3 leaves
                // it as it was, for instance -1.
                if (position == 0 || position == 1) changedPosition = position
                ToastUtils.showShort(this@MessageBoardActivity, "删除留言成功")
            }

            override fun onError(meg: String?) {
                Logger.d("board", "error:" + meg)
                ToastUtils.showShort(this@MessageBoardActivity, KeyInterface.ERROR)
            }
        })
    }

    fun requestLeaveMsg(processId: String, content: String) {
        var json = JSONObject()
        var user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("content", content)
        json.put("operatorId", user.id)
        json.put("operatorName", user.name)
        json.put("processId", processId)
        OkHttpUtil().postJson(ApiConfig.requestSaveLeaveMsg, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("board", "data:" + data.toString())
                var newMsg = ProcessMessageDTO()
                newMsg.content = content
                newMsg.createTime = DateUtil.getCurrentTime()
                newMsg.headPicture = user.picture
                newMsg.operatorId = user.id
                newMsg.operatorName = user.name
                newMsg.processId = processId.toLong()
                // The qualified this points at the activity's field, because the processId
                // parameter shadows it here.
                requestMessage(this@MessageBoardActivity.processId)
                etMsg.setText("")
                // On success the input is cleared and the keyboard closed, which also hides the
                // input bar through the keyboard listener.
                KeybordS.closeKeybord(etMsg, this@MessageBoardActivity)
            }

            override fun onError(meg: String?) {
                Logger.d("board", "error:" + meg)
                // On failure the typed text is kept so it can be sent again.
                ToastUtils.showShort(this@MessageBoardActivity, KeyInterface.ERROR)
                KeybordS.closeKeybord(etMsg, this@MessageBoardActivity)
            }
        })
    }

    private fun getData() {
        // If the extra is missing, processId stays the empty string and requests are still sent
        // with it.
        if (intent == null || intent.getStringExtra("processId") == null) return
        processId = intent.getStringExtra("processId")
    }
}
