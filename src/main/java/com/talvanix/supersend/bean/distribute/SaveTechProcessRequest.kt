/*
 * Holds one nullable text value per finishing process step, all private and null by default. The
 * coloring, printing and washed requests each embed one instance of this type, so they share the
 * same set of steps.
 */
package com.talvanix.supersend.bean.distribute

class SaveTechProcessRequest {


    private var processChengdingjiangbian: String? = null

    private var processChengdingqiebian: String? = null

    private var processDapian: String? = null

    private var processGuanzhen: String? = null

    private var processHongpei: String? = null // 烘培

    private var processJianliang: String? = null

    private var processPenmo: String? = null // 喷墨

    private var processPenwu: String? = null // 喷雾

    private var processShaomao: String? = null // 烧毛

    private var processShimao: String? = null

    private var processSiguang: String? = null // 丝光

    private var processTuizhu: String? = null // 退煮

    private var processYusuo: String? = null // 预缩

    private var processZhaguang: String? = null // 轧光

    private var processZhongdingjiangbian: String? = null

    private var processZhongdingqiebian: String? = null


}
