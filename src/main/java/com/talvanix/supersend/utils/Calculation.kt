/*
 * Converts a quantity between yards, meters and kilograms, using a width and a weight per area to
 * link length to weight. Each overload maps the short codes onto the labels matched by its when
 * branches, derives two reciprocal coefficients from width and grams, and lets caller-supplied
 * coefficients replace them. It then multiplies or divides by those coefficients and the yard
 * length of 0.9144 m. The second overload first picks the width from inch bounds and show-type
 * flags, can derive grams from basicGram, and rounds with doubleToString2 where the first uses
 * doubleToString1.
 */
package com.talvanix.supersend.utils

import android.content.Context
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.StringUtil.doubleToString1
import com.talvanix.supersend.utils.StringUtil.doubleToString2
import com.talvanix.supersend.utils.StringUtil.isNumber

object Calculation {

    /**
     * Converts s from unit to target; a non-numeric s gives 0.0, and a pair with no matching
     * branch, such as equal units, returns s unchanged apart from rounding.
     */
    fun calculationEqualNum(
        context: Context, s: String, unit: String, target: String,
        basicWidthType: String,
        basicWidth: String?, basicGrams: String?, kg2MQuo: String?, m2KgQuo: String?
    ): Double {
        var unit = unit
        var target = target
        var width = basicWidth
        if (!isNumber(s)) {
            return 0.0
        }
        if (width == null) width = "0"
        var basicGrams = basicGrams
        // Maps the short codes m, kg and y onto the labels matched by the when below, so callers
        // may pass either form for unit and target.
        if (unit == "m") {
            unit = "米"
        }
        if (unit == "kg") {
            unit = "公斤"
        }
        if (unit == "y") {
            unit = "码"
        }
        if (target == "m") {
            target = "米"
        }
        if (target == "kg") {
            target = "公斤"
        }
        if (target == "y") {
            target = "码"
        }
        if (basicGrams == null) basicGrams = "0"
        var oldNum = 0.0
        if (s == "") {
            return oldNum
        }
        if (isNumber(s)) {
            oldNum = s.toDouble()
        } else {
            toast("数量必须是数字")
            return oldNum
        }
        var kg2MeterQuo = 0.0//千克转换成米的系数
        var meter2KgQuo = 0.0//米转换成千克的系数
        //根据克重和门幅计算转换系数
        if (width != "" && isNumber(width) && basicGrams != "" && isNumber(basicGrams)) {
            // A width of type 有效 is increased by 3 before use, e.g. 150 becomes 153; with any
            // other type, width 150 and grams 200 give meter2KgQuo = 30000 / 100000 = 0.3 and
            // kg2MeterQuo = 100000 / 30000 ≈ 3.33.
            if (basicWidthType == "有效") {
                width = (width.toDouble() + 3).toString() + ""
            }
            kg2MeterQuo = 100000 / (width.toDouble() * basicGrams.toDouble())
            meter2KgQuo = width.toDouble() * basicGrams.toDouble() / 100000
        }
        //优先使用用户填写的转换系数
        if (isNotNull(kg2MQuo) || isNotNull(m2KgQuo)) {
            // Each supplied numeric coefficient overrides its computed counterpart independently,
            // so one can be given while the other stays derived.
            if (isNotNull(kg2MQuo) && isNumber(kg2MQuo.toString())) kg2MeterQuo =
                kg2MQuo!!.toDouble()
            if (isNotNull(m2KgQuo) && isNumber(m2KgQuo.toString())) meter2KgQuo =
                m2KgQuo!!.toDouble()
        }
        // With neither coefficient available the input comes back unconverted, even for yard and
        // meter pairs that need no coefficient.
        if (kg2MeterQuo == 0.0 && meter2KgQuo == 0.0) {
            toast("请检查门幅克重")
            return doubleToString1(oldNum).toDouble()
        }

        Logger.d(
            "calculation1",
            "unit" + unit + "   target:" + target + "   width:" + basicWidth + "   basicGrams:" + basicGrams + " kg2MeterQuo:" + kg2MeterQuo + " meter2KgQuo:" + meter2KgQuo
        )
        // Meters per yard; e.g. 10 码 to 米 gives 9.144, and 2 公斤 to 码 with kg2MeterQuo 3.33 gives 2
        // × 3.33 / 0.9144 ≈ 7.28.
        val yardM = 0.9144
        try {
            when (unit) {
                "码" -> when (target) {
                    "米" ->                             //码转米
                        oldNum *= yardM
                    "公斤" ->                             //码转公斤
                        oldNum = oldNum * yardM * meter2KgQuo
                }
                "米" -> when (target) {
                    "码" ->                             //米转码
                        oldNum /= yardM
                    "公斤" ->                             //米转公斤
                        oldNum *= meter2KgQuo
                }
                "公斤" -> when (target) {
                    "米" ->                             //公斤转米
                        oldNum *= kg2MeterQuo
                    "码" ->                             //公斤转码
                        oldNum = oldNum * kg2MeterQuo / yardM
                }
            }
            return doubleToString1(oldNum).toDouble()
        } catch (e: Exception) {
            // Any exception raised while converting or rounding is logged and turned into 0.0.
            Logger.e("test", "错误e:" + e.toString())
            return 0.0
        }
    }

    /**
     * Same conversion as the overload above, but the width may come from inch bounds, grams may be
     * derived from basicGram, and results are rounded with doubleToString2.
     */
    fun calculationEqualNum(
        context: Context,
        s: String,
        unit: String,
        target: String,
        basicWidth: String?,
        basicWidthType: String,
        minWidthInch: String?,
        maxWidthInch: String?,
        widthShowType: String?,
        basicGrams: String?,
        basicGram: String?,
        gramsShowType: String?,
        kg2MQuo: String?, m2KgQuo: String?
    ): Double {
        var unit = unit
        var target = target
        var width = basicWidth
        var basicWidthType = basicWidthType
        if (!isNumber(s)) {
            return 0.0
        }
        if (unit == "m") {
            unit = "米"
        }
        if (unit == "kg") {
            unit = "公斤"
        }
        if (unit == "y") {
            unit = "码"
        }
        if (target == "m") {
            target = "米"
        }
        if (target == "kg") {
            target = "公斤"
        }
        if (target == "y") {
            target = "码"
        }

        //单位一样直接返回
        if (unit == target) {
            // Equal units skip all coefficient work, so no toast about width or grams appears; the
            // value only passes through doubleToString1.
            return if (isNotNull(s)) doubleToString1(s.toDouble()).toDouble() else 0.0
        }
        if (width == null) width = "0.0"
        // Inch bounds replace the width unless widthShowType is "1" with a width present; when
        // widthShowType is null they replace even a given width. maxWidthInch wins over
        // minWidthInch and sets type 包边, e.g. 60 inches × 2.54 becomes 152.4; minWidthInch alone
        // sets 有效.
        if (isNotNull(widthShowType)) {
            if (!(widthShowType == "1" && isNotNull(width))) {
                if (isNotNull(minWidthInch) || isNotNull(maxWidthInch)) {
                    if (isNotNull(maxWidthInch)) {
                        width = (maxWidthInch!!.toDouble() * 2.54).toString() + ""
                        basicWidthType = "包边"
                    } else if (isNotNull(minWidthInch)) {
                        width = (minWidthInch!!.toDouble() * 2.54).toString() + ""
                        basicWidthType = "有效"
                    }
                }
            }
        } else if (isNotNull(minWidthInch) || isNotNull(maxWidthInch)) {
            if (isNotNull(maxWidthInch)) {
                width = (maxWidthInch!!.toDouble() * 2.54).toString() + ""
                basicWidthType = "包边"
            } else if (isNotNull(minWidthInch)) {
                width = (minWidthInch!!.toDouble() * 2.54).toString() + ""
                basicWidthType = "有效"
            }
        } else if (isNotNull(width)) { //如果自定义了门幅，优先使用
        }

        //首先根据展示克重和门幅，自动计算谁出来的克重，供换算
        var basicGrams = basicGrams
        // When gramsShowType is "2" and basicGram is present and not "0", basicGrams becomes
        // basicGram / width × 100 using the width before any 有效 adjustment, e.g. 300 over width
        // 150 gives 200.
        if (basicGrams == null) basicGrams = "0.0"

        //如果自定义了克重，优先使用
        if (gramsShowType == "2" && isNotNull(basicGram) && basicGram != "0" && isNotNull(width)) {
            //        特克（g/m2） = 克重（g/kg）/门幅(cm)*100cm
            basicGrams = doubleToString2(basicGram!!.toDouble() / width!!.toDouble() * 100)
        }
        var oldNum = 0.0
        if (isNumber(s)) {
            oldNum = s.toDouble()
        } else {
            Logger.d("test", "数量必须是数字:" + s)
            toast("数量必须是数字")
            return oldNum
        }
        var kg2MeterQuo = 0.0//千克转换成米的系数
        var meter2KgQuo = 0.0//米转换成千克的系数
        //根据克重和门幅计算转换系数
        if (width != "" && isNumber(width!!) && isNotNull(basicGrams) && isNumber(basicGrams!!)) {
            // effectWidth holds the 有效 adjustment of +3 apart from width, so the logged width
            // stays unadjusted.
            var effectWidth = width
            if (basicWidthType == "有效") {
                effectWidth = (width!!.toDouble() + 3).toString()
            }
            kg2MeterQuo = 100000 / (effectWidth!!.toDouble() * basicGrams!!.toDouble())
            meter2KgQuo = effectWidth.toDouble() * basicGrams!!.toDouble() / 100000
        }
        //优先使用用户填写的转换系数
        if (isNotNull(kg2MQuo) || isNotNull(m2KgQuo)) {
            if (isNotNull(kg2MQuo)) {
                if (isNumber(kg2MQuo.toString())) kg2MeterQuo = kg2MQuo!!.toDouble()
            }
            if (isNotNull(m2KgQuo)) {
                if (isNumber(m2KgQuo.toString())) meter2KgQuo = m2KgQuo!!.toDouble()
            }
        }
        // Here the unconverted fallback is rounded with doubleToString2.
        if (kg2MeterQuo == 0.0 && meter2KgQuo == 0.0) {
            toast("请检查门幅克重")
            return StringUtil.doubleToString2(oldNum).toDouble()
        }
        Logger.d(
            "calculation1",
            "unit" + unit + "   target:" + target + "   width:" + width + "   basicGrams:" + basicGrams + " kg2MeterQuo:" + kg2MeterQuo + " meter2KgQuo:" + meter2KgQuo
        )
        val yardM = 0.9144
        try {
            when (unit) {
                "码" -> if (target == "米") { //码转米
                    // e.g. 5 码 to 公斤 with meter2KgQuo 0.3 gives 5 × 0.9144 × 0.3 ≈ 1.37 through
                    // the next branch.
                    oldNum *= yardM
                } else if (target == "公斤") { //码转公斤
                    oldNum = oldNum * yardM * meter2KgQuo
                }
                "米" -> if (target == "公斤") { //米转公斤
                    oldNum *= meter2KgQuo
                } else if (target != "米") { //米转码
                    // From 米, every target other than 公斤 takes this branch; 米 itself never gets
                    // here because equal units returned earlier, so an unrecognized target is
                    // treated as yards.
                    oldNum /= yardM
                }
                "公斤" -> if (target == "米") { //公斤转米
                    oldNum *= kg2MeterQuo
                } else if (target == "码") { //公斤转码
                    oldNum = oldNum * kg2MeterQuo / yardM
                }
            }
            return StringUtil.doubleToString2(oldNum).toDouble()
        } catch (e: Exception) {
            // Exceptions from the conversion or from doubleToString2 are logged and reported as
            // 0.0.
            Logger.e("test", "错误e:" + e.toString())
            return 0.0
        }
    }
}
