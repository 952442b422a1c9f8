/*
 * Turns one sample record into a TSPL command list for a label printer and hands it to the shared
 * printer binder. printLabel wraps the record in a LabelPrintProcessData along with the label size
 * in millimetres, a layout number and a text rotation. The binder later calls
 * processDataBeforeSend, which emits setup commands, picks a layout method from the size string
 * and layout number, and appends a single print command. Every layout method appends text lines
 * for the record's fields, then a colour line derived from the first colour entry, then a QR code
 * placed at qrMarginLeft/qrMarginTop. The size branch sets those two outer fields just before the
 * layout method reads them, so that order must be kept.
 */
package com.talvanix.supersend.activity.model

import android.content.Context
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.SampleBlueToothPrintable
import com.talvanix.supersend.top.binder
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.UiExecute
import net.posprinter.utils.DataForSendToPrinterTSC

/**
 * Each instance keeps the context and the QR position used while one command list is being built.
 * The position is rewritten for each label size inside processDataBeforeSend.
 */
class SampleLabelMode(context: Context) {
    /**
     * Kept nullable but set in init from the non-null constructor argument, so context!! in
     * printLabel_55x100x3 holds for any instance built through the constructor.
     */
    private var context: Context? = null
    /**
     * Top edge, in printer dots, of the QR code that every layout method draws. The qrCode calls
     * read it and the size branch writes it. The starting value 500 equals what the 55*100 branch
     * sets, and it is only ever overwritten, never reset between prints.
     */
    private var qrMarginTop = 500
    /**
     * Left edge in dots of the QR code. It starts at 100, the value used by the 50*60, 55*70 and
     * 55*100 branches.
     */
    private var qrMarginLeft = 100

    /**
     * Copies the constructor parameter into the field. The parameter is not a property, so this
     * field is the only reference the layout methods have.
     */
    init {
        this.context = context
    }

    /**
     * Declared inner so it can write the outer qrMarginLeft and qrMarginTop and call the private
     * layout methods. One instance carries one record and one label setup, and the binder calls
     * processDataBeforeSend on it to get the bytes to send.
     */
    inner class LabelPrintProcessData(
        bean: AddNewSampleBean,
        width: Int,
        height: Int,
        tagType: Int,
        rotation: Int
    ) :
        ProcessData {
        /**
         * These defaults hold only until the init block below runs. Kotlin runs property
         * initializers and init blocks in source order, so init, placed after them, replaces all
         * five with the constructor values. Moving init above these lines would let the defaults
         * win.
         */
        private var width = 55
        private var height = 100
        private var rotation = 0
        private var bean: AddNewSampleBean? = null
        private var tagType = -1
        /**
         * Builds the whole job in this order: charset, label size, gap, clear buffer, direction,
         * layout content, one print. Size is millimetres times 8 dots, so 55 by 100 becomes 440 by
         * 800 dots and 50 by 30 becomes 400 by 240. An unmatched size string or layout number adds
         * no content, but the setup and print commands are still emitted, so an empty label comes
         * out.
         */
        override fun processDataBeforeSend(): List<ByteArray> {
            // Declared var because each layout method returns the list it was given and the result
            // is assigned back. The same ArrayList is mutated either way.
            var list = ArrayList<ByteArray>()
            //设置编码
            DataForSendToPrinterTSC.setCharsetName("gbk")
            //设置标签尺寸按点，1寸=25.4毫米，1毫米=8点
            list.add(DataForSendToPrinterTSC.sizeBydot(width * 8, height * 8))
            //设置间隙，按实际尺寸设置，如果为无间隙纸则设置为0
            list.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))
            // Clears the printer's image buffer after size and gap are set and before any text or
            // QR command, so the layout starts from a blank label.
            list.add(DataForSendToPrinterTSC.cls())
            //设置打印方向
            list.add(DataForSendToPrinterTSC.direction(1))

            /**
             * 单项物料输出
             */
            when ("${width}*${height}") {
                "50*30" -> {
                    // The key is built from the two integers, so only these exact pairs select a
                    // layout; for example width 50 and height 30 give the string 50*30. The QR
                    // position is set before the layout call because the layout methods read it
                    // from the outer fields.
                    qrMarginLeft = 260
                    qrMarginTop = 50
                    // Only layout numbers 1 and 2 exist for this size. Any other value leaves the
                    // list with setup commands only, although the QR margins above have already
                    // been changed.
                    when (tagType) {
                        1 -> {
                            // init assigns bean from a non-null constructor argument, so this
                            // assertion cannot fail for instances built through the constructor.
                            list = printLabel_50x30x1(list, bean!!, rotation)
                        }
                        2 -> {
                            list = printLabel_50x30x2(list, bean!!, rotation)
                        }
                    }
                }
                "50*40" -> {
                    // Same layout pair as 50*30, but the label is 320 dots tall. The QR moves down
                    // to y 140, to the right of the seven-row text block at x 30.
                    qrMarginLeft = 260
                    qrMarginTop = 140
                    when (tagType) {
                        1 -> {
                            list = printLabel_50x40x1(list, bean!!, rotation)
                        }
                        2 -> {
                            list = printLabel_50x40x2(list, bean!!, rotation)
                        }
                    }
                }
                "50*60" -> {
                    // The 50*60 label is 400 by 480 dots. Its QR sits at x 100, y 260, below the
                    // rows of layout 1, whose last line starts at y 215.
                    qrMarginLeft = 100
                    qrMarginTop = 260
                    when (tagType) {
                        1 -> {
                            list = printLabel_50x60x1(list, bean!!, rotation)
                        }
                        2 -> {
                            list = printLabel_50x60x2(list, bean!!, rotation)
                        }
                    }
                }
                "55*70" -> {
                    // Four layouts exist for 55*70 (440 by 560 dots). Layouts 1 and 3 stack rows
                    // at x 30, layouts 2 and 4 step columns leftwards from x 400, and all four
                    // share the QR at x 100, y 360.
                    qrMarginLeft = 100
                    qrMarginTop = 360
                    // The layout number maps positionally to a method. Nothing checks that the
                    // number suits the size beyond the cases listed here.
                    when (tagType) {
                        1 -> {
                            list = printLabel_55x70x1(list, bean!!, rotation)
                        }
                        2 -> {
                            list = printLabel_55x70x2(list, bean!!, rotation)
                        }
                        3 -> {
                            list = printLabel_55x70x3(list, bean!!, rotation)
                        }
                        4 -> {
                            list = printLabel_55x70x4(list, bean!!, rotation)
                        }
                    }
                }
                "55*100" -> {
                    // 55*100 is 440 by 800 dots, and the QR goes to x 100, y 500, below the row
                    // layout whose last line starts at y 285.
                    qrMarginLeft = 100
                    qrMarginTop = 500
                    // Only three layouts exist here, so layout number 4, which is valid for 55*70,
                    // yields a blank label at this size.
                    when (tagType) {
                        1 -> {
                            list = printLabel_55x100x1(list, bean!!, rotation)
                        }
                        2 -> {
                            list = printLabel_55x100x2(list, bean!!, rotation)
                        }
                        3 -> {
                            list = printLabel_55x100x3(list, bean!!, rotation)
                        }
                    }
                }
            }


            //打印一份
            list.add(DataForSendToPrinterTSC.print(1))
            // The binder receives the commands in list order. print(1) comes last so that it
            // follows every drawing command already queued.
            return list
        }

        /**
         * Runs after the default property initializers above, which is what lets the constructor
         * values stick.
         */
        init {
            this.width = width
            this.height = height
            this.bean = bean
            this.tagType = tagType
            this.rotation = rotation
        }
    }


    /**
     * Entry point for one label. Only AddNewSampleBean records are printed; any other
     * SampleBlueToothPrintable is dropped with no log or callback. width and height are
     * millimetres and must match one of the size strings in processDataBeforeSend. rotation is
     * passed unchanged to every text command, while the QR command always gets 0 in that position.
     */
    fun printLabel(
        bean: SampleBlueToothPrintable,
        width: Int,
        height: Int,
        tagType: Int,
        rotation: Int
    ) {
        // binder is a shared top-level value. When it is null, no job is queued and the call
        // returns silently.
        if (binder != null) {
            // The smart cast lets the record go to LabelPrintProcessData, whose constructor
            // accepts only AddNewSampleBean.
            if (bean is AddNewSampleBean) {
                /**
                 * 标签
                 */
                binder!!.writeDataByYouself(
                    LabelPrintExecute(),
                    LabelPrintProcessData(bean, width, height, tagType, rotation)
                )
            }
        }
    }

    /**
     * Layout 2 for 50 by 30 mm: five rows at x 30, y from 15 to 155 in 35-dot steps, with Chinese
     * captions, followed by the QR at the position set by the caller. When isNotNull rejects a
     * field, the row shows its caption with an empty value after it.
     */
    private fun printLabel_50x30x2(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {
        // Arguments are x, y, font name, rotation, horizontal and vertical scale 1, then the text.
        // The caption is printed even when the value is blank.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        // Second row, 35 dots below the first. Every row of this layout uses the same spacing.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                50,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                85,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        // The unit is appended only when grams passes the check. A value of 120 prints as 120gsm,
        // and a missing one prints the caption alone.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                120,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )

        // Later rules override earlier ones, all taken from the first colour entry: colorNo, then
        // printNo (with backgroundColor and a slash prefixed), then grayNo or else a fixed literal
        // for grayColor, then backgroundColor plus a softening word when addSoft is present.
        // Example: colorNo C1, printNo P2, backgroundColor B3, no gray fields, addSoft 0 gives B3
        // 未加软; without addSoft it gives B3/P2.
        var color = ""
        // Only index 0 is used. An empty or null list leaves the colour row with its caption and
        // nothing after it.
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            // The cast throws ClassCastException if the list holds another type, which aborts
            // building the whole job.
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            // printNo replaces any colorNo found above. The backgroundColor prefix is added only
            // inside this branch.
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            // grayNo outranks both earlier values. grayColor only matters when grayNo fails the
            // check, and then a fixed literal replaces the colour rather than grayColor's own
            // value.
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            // Both fields must pass. The result is then backgroundColor, a space and one of two
            // literals, chosen by whether addSoft equals exactly 1, and every earlier choice is
            // discarded.
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        // The colour row comes last, at y 155, 35 dots below the weight row, inside the 240-dot
        // label height.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                155,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色：${color}"
            )
        )

        // Logs the raw QR payload before it is encoded, so the log shows what a scan should
        // return.
        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        // TSPL QR arguments are x, y, error-correction level H, cell width 3 dots, mode M,
        // rotation 0, then the data. The position comes from the outer fields, so the QR lands
        // where intended only after the size branch has set them.
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                3,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 1 for 50 by 30 mm uses the same five-row grid and colour rules as layout 2. It has
     * English captions and shows the width field, suffixed cm, instead of the ingredient row.
     */
    private fun printLabel_50x30x1(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        // Same x and y steps as layout 2; only the caption text differs.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                50,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        // This is the record's width field, not the label width held by the process-data object. A
        // value of 150 prints as 150cm.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                85,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                120,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )

        // Same colour precedence as in printLabel_50x30x2. A change to that logic has to be
        // repeated in every layout method, since each holds its own copy.
        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        list.add(
            DataForSendToPrinterTSC.text(
                30,
                155,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                3,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Callback for the binder's write. Both outcomes are only logged, so the caller of printLabel
     * is never told whether the send succeeded.
     */
    class LabelPrintExecute : UiExecute {
        /**
         * Logged under the tag test; nothing else runs on success.
         */
        override fun onsucess() {
            Logger.d("test", "onsucess")
        }

        /**
         * No retry or user message; the failure is visible only in the log.
         */
        override fun onfailed() {
            Logger.d("test", "onfailed")
        }
    }

    /**
     * Layout 2 for 50 by 40 mm: seven Chinese-captioned rows at x 30 from y 15 to 225, 35 dots
     * apart. It adds specification and width to the 50*30 field set.
     */
    private fun printLabel_50x40x2(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                50,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        // Ingredient row at y 85; it keeps the same position as in the 50*30 layout because both
        // sizes start their rows at y 15.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                85,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                120,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        // The record's width gets a cm suffix only when present.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                155,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅W：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                190,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )

        // Colour precedence matches the other layouts: colorNo, then printNo with background, then
        // the gray fields, then the addSoft form, each overriding the last.
        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        // Last row at y 225, 35 dots below the weight row.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                225,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        // Cell width 3, as for 50*30; the 50*60 and 55 mm sizes use 4.
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                3,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 1 for 50 by 40 mm: the seven-row grid of layout 2 with English captions.
     */
    private fun printLabel_50x40x1(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                50,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                85,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                120,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                155,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                190,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )

        // Same first-entry colour rules as every layout.
        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        list.add(
            DataForSendToPrinterTSC.text(
                30,
                225,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                3,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 2 for 50 by 60 mm places fields in columns: y stays 15 and x falls from 365 to 155 in
     * 35-dot steps, so successive fields step along x instead of y. How the text reads on the
     * label depends on the rotation passed in, which every text call uses.
     */
    private fun printLabel_50x60x2(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        // The first field sits at the largest x, 365, inside the 400-dot label width.
        list.add(
            DataForSendToPrinterTSC.text(
                365,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                330,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                295,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                260,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                225,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                190,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )

        // Colour rules as in the other layouts.
        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        // The colour column at x 155 is the smallest x among the text columns. The QR at x 100
        // lies further toward the origin.
        list.add(
            DataForSendToPrinterTSC.text(
                155,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        // Cell width 4 here, one more than on the 50*30 and 50*40 sizes, so each QR module is 4
        // dots.
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 1 for 50 by 60 mm: seven bilingual rows at x 30, starting at y 5 rather than 15 and
     * 35 dots apart. The colour row lands at y 215, and the QR at y 260 follows below it.
     */
    private fun printLabel_50x60x1(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        // Starts 10 dots higher than the other row layouts.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                5,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                40,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                75,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                110,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                145,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                180,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        list.add(
            DataForSendToPrinterTSC.text(
                30,
                215,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        // Queues the QR with cell width 4 at x 100, y 260, the values set by the 50*60 branch.
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 4 for 55 by 70 mm: eight English-captioned columns at y 15, with x falling from 400
     * to 85 in 45-dot steps. It adds the kind field to the 50*60 set.
     */
    private fun printLabel_55x70x4(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        list.add(
            DataForSendToPrinterTSC.text(
                400,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                355,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                310,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                265,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                220,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                175,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )
        // Any value that passes isNotNull and is not exactly 1 prints the second literal, so 2 and
        // 7 alike give 针织. Only a value that fails the check prints nothing. Layouts 1 and 3 map
        // only 1 and 2.
        list.add(
            DataForSendToPrinterTSC.text(
                130,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "kind：${
                    if (beanPublic.kind.isNotNull()) (if(beanPublic.kind == "1") "梭织" else "针织") else ""
                }"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        // The colour column at x 85 is the last of the 45-dot steps.
        list.add(
            DataForSendToPrinterTSC.text(
                85,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        // QR at x 100, y 360 for 55*70, with cell width 4.
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 3 for 55 by 70 mm: the eight fields of layout 4 as rows at x 30, y from 15 to 330 in
     * 45-dot steps, with English captions.
     */
    private fun printLabel_55x70x3(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        // Rows here are 45 dots apart, 10 more than on the 50 mm labels.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                60,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                105,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                150,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                195,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                240,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )
        // Stricter than the column layouts: exactly 1 and exactly 2 each give a literal, and any
        // other value gives an empty value.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                285,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "kind：${
                    if (beanPublic.kind.equals("1")) "梭织" else if (beanPublic.kind.equals("2")) "针织" else ""
                }"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        // The last row is at y 330, and the QR at y 360 starts 30 dots below it.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                330,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 2 for 55 by 70 mm uses the column arrangement of layout 4, with bilingual captions
     * and a Chinese caption for the kind column.
     */
    private fun printLabel_55x70x2(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        // First column at x 400, the same start as layout 4.
        list.add(
            DataForSendToPrinterTSC.text(
                400,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                355,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                310,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                265,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                220,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                175,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )
        // Same loose mapping as layout 4: any value passing the check other than exactly 1 prints
        // the second literal.
        list.add(
            DataForSendToPrinterTSC.text(
                130,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "分类：${
                    if (beanPublic.kind.isNotNull()) (if(beanPublic.kind == "1") "梭织" else "针织") else ""
                }"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        list.add(
            DataForSendToPrinterTSC.text(
                85,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 1 for 55 by 70 mm: bilingual rows at x 30 from y 15 to 330, 45 dots apart, with the
     * strict kind mapping of layout 3.
     */
    private fun printLabel_55x70x1(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        list.add(
            DataForSendToPrinterTSC.text(
                30,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                60,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                105,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                150,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                195,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                240,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )
        // Only the exact values 1 and 2 map to a word.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                285,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "分类：${
                    if (beanPublic.kind.equals("1")) "梭织" else if (beanPublic.kind.equals("2")) "针织" else ""
                }"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        list.add(
            DataForSendToPrinterTSC.text(
                30,
                330,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 3 for 55 by 100 mm: nine columns at y 15, x from 400 down to 40. The header column
     * with the company name comes first and pushes every other field one 45-dot step lower in x
     * than in layout 2.
     */
    private fun printLabel_55x100x3(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        // Reads the company name from the stored user each time this layout is built; context!!
        // holds because the constructor sets it. Unlike the record fields, this value has no
        // isNotNull guard before it is placed after the caption.
        list.add(
            DataForSendToPrinterTSC.text(
                400,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "抬头Head：${UserDbService.getInstance(context!!).user.companyName}"
            )
        )

        // The product number drops to x 355 because the header column takes x 400.
        list.add(
            DataForSendToPrinterTSC.text(
                355,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                310,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                265,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                220,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                175,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                130,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                85,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "分类：${
                    if (beanPublic.kind.isNotNull()) (if(beanPublic.kind == "1") "梭织" else "针织") else ""
                }"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        // The colour column moves to x 40, 45 dots below the kind column, because the header
        // column took one slot.
        list.add(
            DataForSendToPrinterTSC.text(
                40,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        // QR at x 100, y 500 for 55*100, with cell width 4.
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 2 for 55 by 100 mm: the same eight columns and x positions, 400 down to 85, as layout
     * 2 of 55*70. Only the QR position differs, coming from the 55*100 branch.
     */
    private fun printLabel_55x100x2(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        // Column start matches the 55*70 column layouts, so the two sizes share text placement.
        list.add(
            DataForSendToPrinterTSC.text(
                400,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                355,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                310,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                265,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                220,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                175,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )
        // Loose kind mapping, as in the other column layouts.
        list.add(
            DataForSendToPrinterTSC.text(
                130,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "分类：${
                    if (beanPublic.kind.isNotNull()) (if(beanPublic.kind == "1") "梭织" else "针织") else ""
                }"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        list.add(
            DataForSendToPrinterTSC.text(
                85,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        return list
    }

    /**
     * Layout 1 for 55 by 100 mm: seven bilingual rows at x 30 from y 15 to 285, 45 dots apart.
     * Unlike the 55*70 row layouts it has no kind row, so colour moves up to y 285.
     */
    private fun printLabel_55x100x1(
        list: ArrayList<ByteArray>,
        beanPublic: AddNewSampleBean,
        rotation: Int
    ): ArrayList<ByteArray> {

        // Row spacing of 45 dots, the same as the 55*70 row layouts.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                15,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "编号Art#：${if (beanPublic.productNo.isNotNull()) beanPublic.productNo else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                60,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "品名NM：${if (beanPublic.productName.isNotNull()) beanPublic.productName else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                105,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "成分Comp：${if (beanPublic.ingredient.isNotNull()) beanPublic.ingredient else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                150,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "规格Spec：${if (beanPublic.specification.isNotNull()) beanPublic.specification else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                195,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "门幅Width：${if (beanPublic.width.isNotNull()) beanPublic.width + "cm" else ""}"
            )
        )
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                240,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "克重Weight：${if (beanPublic.grams.isNotNull()) beanPublic.grams + "gsm" else ""}"
            )
        )

        var color = ""
        if (beanPublic.colorPrintImageList != null && beanPublic.colorPrintImageList.size > 0) {
            val item = beanPublic.colorPrintImageList[0] as ColorPrintImageListBean
            if (isNotNull(item.colorNo)) {
                color = item.colorNo
            }
            if (item.printNo.isNotNull()) {
                color = item.printNo
                if (item.backgroundColor.isNotNull()) {
                    color = "${item.backgroundColor}/${color}"
                }
            }
            if (item.grayNo.isNotNull()) {
                color = item.grayNo
            } else if (item.grayColor.isNotNull()) {
                color = "白坯"
            }
            if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                color = "${item.backgroundColor} ${
                    if (item.addSoft.equals("1")) {
                        "加软"
                    } else {
                        "未加软"
                    }
                }"
            }
        }

        // The colour row is at y 285, and the QR at y 500 starts 215 dots below it.
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                285,
                "TSS24.BF2",
                rotation,
                1,
                1,
                "颜色COL#：${color}"
            )
        )

        Logger.d("blueTooth", "里面qrContent:${beanPublic.qrContentStr}")
        // Same QR arguments as the other 55 mm layouts, using the margins set in the 55*100
        // branch.
        list.add(
            DataForSendToPrinterTSC.qrCode(
                qrMarginLeft,
                qrMarginTop,
                "H",
                4,
                "M",
                0,
                beanPublic.qrContentStr
            )
        )
        // Returns the list it received; processDataBeforeSend assigns it back before appending the
        // print command.
        return list
    }

}
