/*
 * Builds a one-line color description for a product from its gray, color, print, background and
 * softening fields, through a lazily created, synchronized singleton. A known materialType picks
 * one branch. A null materialType runs every check in turn, and each later match overwrites the
 * earlier text.
 */
package com.talvanix.supersend.utils

import com.talvanix.supersend.top.isNotNull

class ColorPrintNoUtils {
    companion object {
        /**
         * The getter is renamed for Java so it does not clash with the explicit getInstance()
         * below, since both would compile to the same method name.
         */
        @get:JvmName("sharedInstance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ColorPrintNoUtils() }

        fun getInstance() = instance
    }

    fun getColorStr(
        grayNo: String?,
        grayColor: String?,
        colorNo: String?,
        printNo: String?,
        backgroundColor: String?,
        addSoft: String?,
        materialType: String?
    ): String {
        var colorStr = ""
        if (materialType != null) {
            // A materialType other than "1", "2" or "3" matches no branch and returns an empty
            // string.
            when (materialType) {
                //麻灰
                "1" -> {
                    colorStr = if (grayNo.isNotNull()) {
                        "麻灰/色号：${grayNo}"
                    } else {
                        "胚底：白胚"
                    }
                }
                //纯色
                "2" -> {
                    if (backgroundColor.isNotNull()) {
                        val softStr = if (addSoft.isNotNull()) {
                            // Any addSoft other than "1" reads as not softened. With no addSoft,
                            // the text ends in a trailing space.
                            if (addSoft == "1") "加软" else "未加软"
                        } else ""
                        colorStr = "颜色：${backgroundColor} ${softStr}"
                    }
                }
                //花纱
                "3" -> {
                    if (colorNo.isNotNull()) {
                        colorStr = "色号：$colorNo"
                    }
                    // A print number overrides the color number set just above.
                    if (printNo.isNotNull()) {
                        colorStr = if (backgroundColor.isNotNull()) {
                            "底色/花号：${backgroundColor}/${printNo}"
                        } else {
                            "花号：$printNo"
                        }
                    }
                }
            }
        } else {
            if (grayNo.isNotNull()) {
                colorStr = "麻灰/色号：${grayNo}"
            } else if (grayColor.isNotNull()) {
                colorStr = "胚底：白胚"
            }
            if (colorNo.isNotNull()) {
                colorStr = "色号：$colorNo"
            }
            if (printNo.isNotNull()) {
                val tempStr = "花号：$printNo"
                colorStr = if (backgroundColor.isNotNull()) {
                    "底色/花号：${backgroundColor}/${printNo}"
                } else tempStr
            }
            // This check runs last, so it wins: colorNo "A1", printNo "P2", backgroundColor "Red"
            // and addSoft "0" yield "颜色：Red 未加软".
            if (addSoft.isNotNull() && backgroundColor.isNotNull()) {
                if (addSoft == "1") colorStr = "颜色：${backgroundColor} 加软" else colorStr =
                    "颜色：${backgroundColor} 未加软"
            }
        }

        return colorStr
    }
}
