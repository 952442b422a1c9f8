/*
 * Turns fabric weight and width strings into display text, filling a missing value by converting
 * from the other one. Weight per metre and per square metre are linked through the width in cm
 * (g/m = g/m² × width / 100). Widths convert between cm and inches at 2.54 cm per inch, with a 3
 * cm gap separating the 包边 and 有效 figures. showGramStr and showWidthStr pick the unit by showType
 * and call the other methods as helpers. The singleton holds no state.
 */
package com.talvanix.supersend.utils

import com.talvanix.supersend.top.isNotNull

class WidthGramsUtils {
    companion object {
        val instance: WidthGramsUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WidthGramsUtils() }
        /**
         * The property instance already compiles to a JVM getter named getInstance, so this
         * function is renamed to avoid a signature clash; both return the same lazily created
         * object.
         */
        @JvmName("getInstanceFun") fun getInstance(): WidthGramsUtils = instance
    }

    /**
     *@param gram 克重 (g/m)
     *@param grams 克重 (g/m²)
     *@param width 幅宽
     *@param showType "2" 显示 g/m，其他显示 g/m²
     */
    fun showGramStr(gram: String?, grams: String?, width: String?, showType: String?): String =
            if (showType == "2") {
                // showGram is evaluated twice, once for the test and once for the text; a result
                // failing isNotNull shows nothing, not even the unit.
                if (showGram(gram, grams, width).isNotNull()) showGram(gram, grams, width) + "g/m" else ""
            } else {
                if (showGrams(gram, grams, width).isNotNull()) showGrams(gram, grams, width) + "g/m²" else ""
            }

    /**
     * A given g/m² value is used unchanged; only when it fails isNotNull is it derived from gram
     * and width.
     */
    fun showGrams(gram: String?, grams: String?, width: String?) =
            if (grams.isNotNull()) grams!! else gram2Grams(gram, width)


    fun showGram(gram: String?, grams: String?, width: String?) =
            if (gram.isNotNull()) gram!! else grams2gram(grams, width)


    /**
     * Example: grams 200, width 150 gives 200 × 150 / 100 = 300 before doubleToString2; either
     * input not numeric gives "".
     */
    fun grams2gram(grams: String?, width: String?) = if (StringUtil.isNumber(grams) && StringUtil.isNumber(width)) StringUtil.doubleToString2(grams!!.toDouble() * width!!.toDouble() / 100) else ""

    /**
     * Inverse of grams2gram: gram 300, width 150 gives 300 / 150 × 100 = 200.
     */
    fun gram2Grams(gram: String?, width: String?) = if (StringUtil.isNumber(gram) && StringUtil.isNumber(width)) StringUtil.doubleToString2(gram!!.toDouble() / width!!.toDouble() * 100) else ""

    // showType 为 "2" 时显示英寸，否则显示 cm 及门幅要求
    fun showWidthStr(minWidthInch: String?, maxWidthInch: String?, width: String?, widthRequirement: String?, showType: String?) =
            if (showType == "2") showWidthInch(minWidthInch, maxWidthInch, width, widthRequirement) else showWidthcm(minWidthInch, maxWidthInch, width, widthRequirement).let { if (it.isNotNull()) it + "cm (${widthRequirement})" else "" }

    fun showWidthInch(minWidthInch: String?, maxWidthInch: String?, width: String?, widthRequirement: String?): String {
        var str: String = ""
        // Given inch values take priority; only when both fail isNotNull are they derived from the
        // cm width via widthcm2InchList.
        if (!minWidthInch.isNotNull() && !maxWidthInch.isNotNull()) {
            val widthcmINch = widthcm2InchList(width, widthRequirement)
            if (widthcmINch[0].isNotNull()) {
                str = "${widthcmINch[0]}”"
            }
            if (widthcmINch[0].isNotNull() && widthcmINch[1].isNotNull()) {
                str += ""
            }
            if (widthcmINch[1].isNotNull()) {
                str += "${widthcmINch[1]}”"
            }
        } else {
            if (minWidthInch.isNotNull()) {
                str = "${minWidthInch}”"
            }
            if (minWidthInch.isNotNull() && maxWidthInch.isNotNull()) {
                str += ""
            }
            if (maxWidthInch.isNotNull()) {
                str += "${maxWidthInch}”"
            }
        }

        return str
    }


    /**
     * widthRequirement is not read here; without a cm width, the first element of widthInch2cm
     * (the converted cm string) is used and its label is dropped.
     */
    fun showWidthcm(minWidthInch: String?, maxWidthInch: String?, width: String?, widthRequirement: String?) =
            if (width.isNotNull())
                "" + width
            else
                widthInch2cm(minWidthInch, maxWidthInch)[0]


    fun widthInch2cm(minWidthInch: String?, maxWidthInch: String?): MutableList<String> {
        Logger.d("test", "门幅 英寸转cm ：" + " maxWidthInch:$maxWidthInch" + "   minWidthInch:$minWidthInch")
        // At least one inch value must be numeric, else ("", ""). The max value, labelled 包边, then takes
        // priority: 60 in gives 152.4 cm.
        return if (StringUtil.isNumber(maxWidthInch) || StringUtil.isNumber(minWidthInch)) {
            var s = 0.0
            var str = ""
            // The else-if means the min value is converted only when the max value is not numeric.
            if (StringUtil.isNumber(maxWidthInch)) {
                s = (maxWidthInch!!.toDouble() * 2.54)
                str = "包边"
            } else if (StringUtil.isNumber(minWidthInch)) {
                s = (minWidthInch!!.toDouble() * 2.54)
                str = "有效"
            }

            // List order is [cm string, label].
            mutableListOf(StringUtil.doubleToString2(s), str)
        } else mutableListOf("", "")
    }

    fun widthcm2Inch(width: String?, widthRequirement: String?): String {
        Logger.d("test", "门幅cm 转英寸： width:$width   widthRequirement:$widthRequirement")
        return if (StringUtil.isNumber(width) && widthRequirement.isNotNull()) {
            val s = when {
                // Both labels divide by 2.54 alike, so 152.4 cm gives 60; any other non-empty
                // requirement gives 0.0 before formatting.
                widthRequirement == "包边" -> width!!.toDouble() / 2.54
                widthRequirement == "有效" -> width!!.toDouble() / 2.54
                else -> 0.0
            }
            return StringUtil.doubleToString2(s)
        } else ""
    }

    fun widthcm2InchList(width: String?, widthRequirement: String?): MutableList<String> {

        Logger.d("test", "门幅cm 转英寸： width:$width   widthRequirement:$widthRequirement")
        return if (StringUtil.isNumber(width) && widthRequirement.isNotNull()) {
            val minWidth: Double
            val maxWidth: Double
            // Example 包边 with width 152.4: max 152.4 / 2.54 = 60 and min 149.4 / 2.54 ≈ 58.82; 有效
            // instead adds the 3 cm to get the max.
            if (widthRequirement == "包边") {
                maxWidth = width!!.toDouble() / 2.54
                /* 3为boder*/
                minWidth = (width!!.toDouble() - 3) / 2.54

            } else if (widthRequirement == "有效") {
                maxWidth = (width!!.toDouble() + 3) / 2.54
                minWidth = width!!.toDouble() / 2.54
            } else {
                // An unrecognised requirement yields 0.0 for both values rather than empty
                // strings.
                maxWidth = 0.0
                minWidth = 0.0
            }
            // Order is [min, max], the order showWidthInch reads them in.
            mutableListOf(StringUtil.doubleToString2(minWidth), StringUtil.doubleToString2(maxWidth))
        } else mutableListOf("", "")
    }
}
