/*
 * Gathers values that many screens read from one object. Most are const strings and numbers fixed
 * for a build. Only qiniuyun and qiniuyunToken can be written at runtime, and the two share
 * properties are recomputed on every read.
 */
package com.talvanix.supersend.global

/**
 * Shared constants: SPUtils keys, request codes, toast texts and the image-host (Qiniu) prefix and
 * suffixes.
 */
object KeyInterface {

    // Release switch. It stays false, so ApiConfig takes its address from KEY_BASE_URL.
    private const val ONLINE = false

    /**
     * ONLINE is private, so this function is the only way to read the flag, and it cannot be
     * switched at runtime.
     */
    fun isOnline(): Boolean = ONLINE

    //提示
    const val ERROR = "网络异常，请稍后再试"
    const val EXPORT = "已保存到相册"
    const val ss = ""

    //设备类型（请求参数 equipment / 请求头 device）
    const val EQUIPMENT = "android"

    //动画时长（毫秒）
    const val ANIMAL_TIME_FINANCE = 500L

    //请求码
    const val IMAGE_PICKER = 100
    /**
     * 0xa0 and 0xa1 are 160 and 161, distinct from IMAGE_PICKER's 100, so a result handler can
     * tell the three requests apart by code.
     */
    const val CODE_GALLERY_REQUEST = 0xa0
    const val GET_IMAGE_BY_CAMERA_U = 0xa1

    //七牛云：图片地址前缀由服务器下发（HomePresenter.requestImgQiNiuYun），token 由 qiniuImg 接口下发
    var qiniuyun = ""
    /**
     * Like qiniuyun, this is a plain var on the object, so one write is seen by every later reader
     * in the process. It lives only in memory and starts over when the process restarts.
     */
    var qiniuyunToken = ""
    /**
     * Each suffix begins with "?", so it forms the query string of the address it is appended to.
     * An address that already has a query would end up with a second "?".
     */
    const val suolue = "?imageView2/1/w/100/h/100"
    const val suolue200 = "?imageView2/1/w/200/h/200"
    const val qiniuyunAdjustment = "?imageMogr2/auto-orient"

    //分享链接，跟随当前服务器地址
    val shareIntranet: String get() = ApiConfig.BASE_URL + "/share/sample/"
    val shareExternal: String get() = ApiConfig.BASE_URL + "/share/sample/"

    //SPUtils 的键
    const val KEY_BASE_URL = "KEY_BASE_URL"
    const val IS_FIRST_OPEN = "IS_FIRST_OPEN"
    const val KEY_SERVICE_PRIVATE = "KEY_SERVICE_PRIVATE"
    const val KEY_ACCOUNT = "KEY_ACCOUNT"
    const val KEY_PASSWORD = "KEY_PASSWORD"
    const val KEY_ADDRESS = "KEY_ADDRESS"
    const val KEY_ADDRESS_FOR_PAY = "KEY_ADDRESS_FOR_PAY"
    const val BANK_CARD = "BANK_CARD"
    const val KEY_ADDRESS_CODER = "KEY_ADDRESS_CODER"
    const val KEY_ADDRESS_ELECTRONIC = "KEY_ADDRESS_ELECTRONIC"
    const val KEY_ADDRESS_LABEL = "KEY_ADDRESS_LABEL"
    const val KEY_ADDRESS_LABEL_HPRT = "KEY_ADDRESS_LABEL_HPRT"
    const val KEY_ADDRESS_TICKET = "KEY_ADDRESS_TICKET"
    const val KEY_ADDRESS_USB = "KEY_ADDRESS_USB"
    const val KEY_HISTORY_SEARCH_INTELLIGENT = "KEY_HISTORY_SEARCH_INTELLIGENT"
    const val KEY_KIND = "KEY_KIND"
    const val KEY_SAMPLE_WIDTH_REQUEMT = "KEY_SAMPLE_WIDTH_REQUEMT"
    const val KEY_PRODUCT_SALERID = "KEY_PRODUCT_SALERID"
    const val KEY_PRODUCT_SALERNAME = "KEY_PRODUCT_SALERNAME"
    const val KEY_WHETHER_INCLUDE_TAX_FACTORY = "KEY_WHETHER_INCLUDE_TAX_FACTORY"
    const val KEY_WHETHER_INCLUDE_TAX_PURCHASE = "KEY_WHETHER_INCLUDE_TAX_PURCHASE"
    const val KEY_WHETHER_INCLUDE_TAX_SALE = "KEY_WHETHER_INCLUDE_TAX_SALE"
    const val WHETHER_TAX_PRICE = "WHETHER_TAX_PRICE"
    const val WHETHER_TAX_PRICE_DOLLAR = "WHETHER_TAX_PRICE_DOLLAR"
    const val WHETHER_TAX_COST_PRICE = "WHETHER_TAX_COST_PRICE"
    const val WHETHER_TAX_MALL = "WHETHER_TAX_MALL"
    const val WHETHER_TAX_MALL_DOLLAR = "WHETHER_TAX_MALL_DOLLAR"
    const val WHETHER_TAX_COLLOR_CARD = "WHETHER_TAX_COLLOR_CARD"
    const val WHETHER_TAX_COLLOR_CARD_DOLLAR = "WHETHER_TAX_COLLOR_CARD_DOLLAR"
}
