/*
 * Builds a dialog that shows an order's current receiver address next to a requested replacement
 * address and lets the user accept the change. build inflates the layout, caches its text views,
 * starts the order-detail request and wires the buttons. The detail response fills resultBean,
 * which both the agree button and the confirm request later read. Callers chain build, the
 * optional setters, then show. Confirming posts the change id and, on success, notifies
 * mOnClickListener; cancelling notifies mOnCancelListener.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.OrderStoreDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

/**
 * Builder-style wrapper: newInstance and every setter return the same instance so calls can be
 * chained.
 */
class ActionConfirmEditAddressDialog {


    companion object {

        fun newInstance(): ActionConfirmEditAddressDialog {
            return ActionConfirmEditAddressDialog()
        }
    }

    /**
     * Assigned only inside build when both arguments are non-null, so build must have created it
     * before setCancelAble, show or any button tap touches it.
     */
    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null
    private var tvName: TextView? = null
    private var tvPhone: TextView? = null
    private var tvAddress: TextView? = null
    private var tvAddressDetail: TextView? = null
    private var tvAgree: TextView? = null
    private var tvNewAddress: TextView? = null
    /**
     * Stays null until requestDetail succeeds; the agree click and requestChangeAddress both read
     * it, so taps before the response have no bean to use.
     */
    private var resultBean: OrderStoreDetailBean? = null


    /**
     * With a null context or order number this returns at once without creating the dialog or
     * starting a request.
     */
    fun build(context: Context?, orderSn: String?): ActionConfirmEditAddressDialog {
        if (context == null || orderSn == null) return this
        dialog = Dialog(context, R.style.add_dialog_radius5_fff)
        dialog.setContentView(R.layout.layout_dialog_edit_address)
        val tvYes = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvNo = dialog.findViewById<TextView>(R.id.tvCancel)
        tvName = dialog.findViewById(R.id.tvName)
        tvPhone = dialog.findViewById(R.id.tvPhone)
        tvAddress = dialog.findViewById(R.id.tvAddress)
        tvAddressDetail = dialog.findViewById(R.id.tvAddressDetail)
        tvAgree = dialog.findViewById(R.id.tvAgree)
        tvNewAddress = dialog.findViewById(R.id.tvNewAddress)




        // The request starts before the click handlers are wired; its callback only writes the
        // cached views and resultBean, so the order does not matter for the setup below.
        requestDetail(orderSn)

        // Show the requested new address in place of the current one
        tvAgree?.let {
            // The inner `it` is resultBean, and return@click leaves the handler when no change was
            // requested, so the current address stays on screen.
            it.click {
                resultBean?.let {
                    if (it.addressChange == null) return@click
                    val addressChange = it.addressChange
                    tvName?.text = addressChange?.name ?: ""
                    tvPhone?.text = addressChange?.phoneNumber ?: ""
                    tvAddressDetail?.text = addressChange?.detailAddress ?: ""
                    // Region parts are joined without separators, so province "A", city "B" and
                    // country "C" give "ABC".
                    var str = ""
                    if (arrayOf(addressChange?.province).isNotNull()) {
                        str += addressChange?.province
                    }
                    if (addressChange?.city.isNotNull()) {
                        str += addressChange?.city
                    }
                    if (addressChange?.country.isNotNull()) {
                        str += addressChange?.country

                    }
                    tvAddress?.text = str
                }
            }
        }
        tvYes.click {
            requestChangeAddress()
        }

        tvNo.click {
            mOnCancelListener?.onCancel()
            dialog.dismiss()
        }
        return this
    }

    private fun requestChangeAddress() {
        // When the change id fails its check, the dialog closes without sending anything and no
        // listener is notified.
        if (!arrayOf(resultBean?.addressChange?.id).isNotNull()) {
            dialog.dismiss()
            return
        }
        val json = JSONObject()
        // The body is {"id": <change id>}; the non-null assertions rely on the check above.
        json.put("id", resultBean!!.addressChange!!.id!!)
        Logger.d("test", "requestChangeAddress json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestAcceptUpdateAddress, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "requestChangeAddress data:$data")
                // The listener runs before dismiss, so its code still sees the dialog as showing.
                mOnClickListener?.onClick()
                dialog.dismiss()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "requestChangeAddress error:$meg")
                // On error the user gets the generic toast and the dialog closes, but neither
                // listener is called.
                KeyInterface.ERROR.toast()
                dialog.dismiss()
            }
        })

    }

    /**
     * Sends {"orderSn": orderSn} and parses the whole response into an OrderStoreDetailBean,
     * replacing any earlier resultBean.
     */
    private fun requestDetail(orderSn: String) {
        val json = JSONObject()
        json.put("orderSn", orderSn)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                Logger.d("test", "data:${data}")
                resultBean = Gson().fromJson(data.toString(), OrderStoreDetailBean::class.java)
                tvName?.text = resultBean?.receiverName ?: ""
                tvPhone?.text = resultBean?.receiverPhone ?: ""
                tvAddressDetail?.text = resultBean?.receiverDetailAddress ?: ""
                // Current region text is built the same way as in the agree handler, with no
                // separators between parts.
                var str = ""
                if (arrayOf(resultBean?.receiverProvince).isNotNull()) {
                    str += resultBean?.receiverProvince
                }
                if (arrayOf(resultBean?.receiverCity).isNotNull()) {
                    str += resultBean?.receiverCity
                }
                if (arrayOf(resultBean?.receiverCountry).isNotNull()) {
                    str += resultBean?.receiverCountry

                }
                tvAddress?.text = str
                val addressChange = resultBean?.addressChange
                // The summary puts a comma after the name and after the phone and then joins
                // region and detail directly, so name "N", phone "P", province "A", city "B" and
                // detail "D" give "N,P,ABD" when each part passes its check.
                var str2 = ""
                if (addressChange?.name.isNotNull()) {
                    str2 += addressChange?.name + ","
                }
                if (addressChange?.phoneNumber.isNotNull()) {
                    str2 += addressChange?.phoneNumber + ","

                }
                if (addressChange?.province.isNotNull()) {
                    str2 += addressChange?.province

                }
                if (addressChange?.city.isNotNull()) {
                    str2 += addressChange?.city

                }
                if (addressChange?.country.isNotNull()) {
                    str2 += addressChange?.country

                }
                if (addressChange?.detailAddress.isNotNull()) {
                    str2 += addressChange?.detailAddress

                }
                tvNewAddress?.text = str2

            }

            // On failure the views keep their layout text and resultBean is left unchanged.
            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * Forwards to the underlying Dialog, so it must come after a build that created it.
     */
    fun setCancelAble(setCancelable: Boolean): ActionConfirmEditAddressDialog {
        dialog.setCancelable(setCancelable)
        return this
    }

    private lateinit var tvExplain: TextView

    /**
     * The isInitialized check lets this return unchanged instead of throwing while tvExplain is
     * unset.
     */
    fun setExplainShow(isShow: Boolean): ActionConfirmEditAddressDialog {
        if (!::tvExplain.isInitialized) {
            return this
        }
        if (isShow) {
            tvExplain.visibility = View.VISIBLE
        } else {
            tvExplain.visibility = View.GONE
        }
        return this
    }


    /**
     * Shows the dialog whether or not the detail response has arrived yet; the views fill in when
     * it does.
     */
    fun show() {
        dialog.show()
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmEditAddressDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionConfirmEditAddressDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    /**
     * Fired only by the cancel button, just before the dialog is dismissed.
     */
    interface OnCancelListener {
        fun onCancel()
    }

    /**
     * Fired only after the address-change request succeeds.
     */
    interface OnClickListener {
        fun onClick()
    }
}
