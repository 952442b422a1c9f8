/*
 * Builds a TSC/TSPL label print job from a MuchProductBean and hands it to the shared printer
 * binder. printPublicLabel gives the binder a ProcessData callback that builds the command list in
 * a fixed order: page size, gap, direction, clear buffer, then the layout for the bean's tagType,
 * then one print command. Each printLabelN helper appends text and QR commands at fixed dot
 * coordinates to that same list and returns it. Label 10 centres its lines with
 * getAlignCenterContent and converts quantities through Calculation. Label 2 reads the company
 * name through UserDbService, and labels 6 and 10 pass the held context to Calculation.
 */
package com.talvanix.supersend.activity.model

import android.content.Context

import com.talvanix.supersend.bean.MuchProductBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.binder
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Calculation
import com.talvanix.supersend.utils.Logger

import java.math.BigDecimal
import java.util.regex.Pattern

import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.UiExecute
import net.posprinter.utils.DataForSendToPrinterTSC

class LabelModel(c: Context) {

    /**
     * Assigned in init from the constructor argument, so it is set before any method can read it.
     * Labels 2, 6 and 10 need it for UserDbService and Calculation.
     */
    private lateinit var context: Context

    init {
        context = c
    }

    /**
     * Returns nothing and reports no result to the caller. When binder is null, nothing is sent
     * and neither callback runs. The label bytes are built inside the ProcessData lambda, which
     * the printer library invokes to get the data it writes.
     */
    fun printPublicLabel(labelBean: MuchProductBean) {

        Logger.d("test", "printPublicLabel   labelBean:${labelBean.toString()}")
        // binder is read once into a local so the null check and the write use the same reference.
        var printer = binder
        if (printer != null) {

            // Both callbacks only log, so a failed print is visible only in the log.
            printer!!.writeDataByYouself(object : UiExecute {
                override fun onsucess() {
                    Logger.d("bluetooth", "print ok")
                }

                override fun onfailed() {
                    Logger.d("bluetooth", "print not ok")
                }
            }, ProcessData {

                // Order matters: the charset is set before any text command is encoded, setup and
                // CLS come before the layout, and PRINT is appended last so it covers everything
                // drawn.
                val list = ArrayList<ByteArray>()
                // setCharsetName is called on DataForSendToPrinterTSC itself, so gbk applies to
                // every text command built after this call, including the Chinese prompts and
                // captions.
                DataForSendToPrinterTSC.setCharsetName("gbk")
                // 70*8 by 55*8 gives a page of 560 by 440 dots. The coordinates in the helpers are
                // in these dots.
                list.add(DataForSendToPrinterTSC.sizeBydot(70 * 8, 55 * 8))
                list.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))
                list.add(DataForSendToPrinterTSC.direction(1))
                //清除打印缓冲区
                list.add(DataForSendToPrinterTSC.cls())

                Logger.d("test", "labelBean:${labelBean.toString()}")

                //按标签类型填充打印内容
                var list1=when (labelBean.tagType) {
                    "1" -> {
                        // Every helper returns the list it was given, so list1 is the same object
                        // as list. Any other tagType, including null, falls to else, and then only
                        // the setup commands and the print command are sent.
                        printLabel1(list, labelBean)
                    }
                    "2" -> {
                        printLabel2(list, labelBean)
                    }
                    "4" -> {
                        printLabel4(list, labelBean)
                    }

                    "5" -> {
                        printLabel5(list, labelBean)
                    }
                    "6" -> {
                        printLabel6(list, labelBean)
                    }
                    "7" -> {
                        printLabel7(list, labelBean)
                    }
                    "8" -> {
                        printLabel8(list, labelBean)
                    }
                    "10" -> {
                        printLabel10(list, labelBean)
                    }
                    else->{
                        list
                    }
                }

                // Prints one copy of whatever the chosen layout added.
                list1.add(DataForSendToPrinterTSC.print(1))
                // The lambda's last expression is the command list the library sends.
                list1
            })

        }
    }


    /**
     * Measures display width by counting each character in U+4E00–U+9FA5 as 2 and every other
     * character as 1. It then prefixes (18 - width) / 2 spaces when the width is under 18.
     * Example: "AB中" has width 4, so 7 spaces are added. A width of 5 also gives 6 spaces through
     * integer division. At width 18 or more, the string is returned unchanged.
     */
    private fun getAlignCenterContent(str:String):String{
        //判断str版式长度
        //定义一个统计的字符串长度
        var length=0
        //循环遍历str
        for(item in str){
            Logger.d("test", "item:${item}")
            //判断是否是中文
            if(Pattern.compile("[\u4e00-\u9fa5]").matcher(item.toString()).matches()) {
                length += 2
            }else{
                length += 1
            }
        }

        var content=str
        Logger.d("test", "length:${length}")

        //18个数字是可以放下 要居中 空字符串添加空格
        if(length<18){
            var space=""
            var spaceLength=(18-length)/2

            Logger.d("test", "空格spaceLength:${spaceLength}")
            // For width 17, spaceLength is 0, so 1..0 is an empty range and no space is added.
            for(i in 1..spaceLength){
                space+=" "
            }

            content=space+str
        }


        return content
    }

    /**
     * 标签样式10
     */
    private fun printLabel10(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {


        if (!isNotNull(beanPublic.tagWidth)) {
            //回显打印字符串
            list.add(DataForSendToPrinterTSC.text(0, 90, "TSS24.BF2", 0, 2, 2, "请填写门幅"))
            return list
        }
        if (!isNotNull(beanPublic.tagGrams)) {
            //回显打印字符串
            list.add(DataForSendToPrinterTSC.text(0, 90, "TSS24.BF2", 0, 2, 2, "请填写克重"))
            return list
        }
        // printStartY advances only after a line is drawn, so a missing order number moves every
        // later line up by 75.
        var printStartY = 90

        if(isNotNull(beanPublic.tagOrderNo)){
            var tagOrderNo= beanPublic.tagOrderNo
            //回显打印字符串
            list.add(DataForSendToPrinterTSC.text(0, printStartY, "TSS24.BF2", 0, 2, 2, getAlignCenterContent(tagOrderNo)))
            printStartY += 75
        }

        // Colour number and vat number are always drawn, with no presence check.
        var tagColorNo= beanPublic.tagColorNo
        //回显打印字符串
        list.add(DataForSendToPrinterTSC.text(0, printStartY, "TSS24.BF2", 0, 2, 2, getAlignCenterContent(tagColorNo)))
        printStartY += 75

        var tagVatNo= beanPublic.tagVatNo
        list.add(DataForSendToPrinterTSC.text(0, printStartY, "TSS24.BF2", 0, 2, 2, getAlignCenterContent(tagVatNo)))
        printStartY += 75

        // The quantity line appears only when numStr is present. Its format is "<kg>KG//<m>M".
        if(isNotNull(beanPublic.numStr)){
            //有输入数量
            //实际要填入的米数和公斤数
            var meterStr=""
            var kgStr=""

            //当前选择的是米，则米数为输入的米数，设为生效数量。
            if(beanPublic.tagUnit=="m"){
                // With unit m, the entered number is the meter value and kg is derived through
                // Calculation.calculationEqualNum. The bean's tagGrossWeight, width requirement,
                // width and grams are the inputs.
                meterStr=beanPublic.numStr

                //有门幅、克重和门幅要求时，换算出公斤数
                if(isNotNull(beanPublic.tagWidth)&&isNotNull(beanPublic.tagGrams)&&isNotNull(beanPublic.tagWidthRequirement)){
                    kgStr= Calculation.calculationEqualNum(context,beanPublic.tagGrossWeight,"m","kg",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()
                }
            }
            else if(beanPublic.tagUnit=="kg"){//当前选择的是公斤，则公斤数为输入的公斤数，设为生效数量。
                // With unit kg, the entered number is the kg value and meters are derived the same
                // way in the other direction.
                kgStr=beanPublic.numStr

                //有门幅、克重和门幅要求时，换算出米数
                if(isNotNull(beanPublic.tagWidth)&&isNotNull(beanPublic.tagGrams)&&isNotNull(beanPublic.tagWidthRequirement)){
                    meterStr= Calculation.calculationEqualNum(context,beanPublic.tagGrossWeight,"kg","m",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()
                }
            }
            else if(beanPublic.tagUnit=="y"){//当前选择的是码，换算出公斤数和米数

                //有门幅、克重和门幅要求时，换算出公斤数
                if(isNotNull(beanPublic.tagWidth)&&isNotNull(beanPublic.tagGrams)&&isNotNull(beanPublic.tagWidthRequirement)){
                    // With unit y, numStr itself is not printed. Both kg and meters are derived,
                    // and they stay empty if tagWidthRequirement is missing.
                    kgStr= Calculation.calculationEqualNum(context,beanPublic.tagGrossWeight,"y","kg",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()
                }

                //有门幅、克重和门幅要求时，换算出米数
                if(isNotNull(beanPublic.tagWidth)&&isNotNull(beanPublic.tagGrams)&&isNotNull(beanPublic.tagWidthRequirement)){
                    meterStr= Calculation.calculationEqualNum(context,beanPublic.tagGrossWeight,"y","m",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()
                }
            }

            // meterStr holds a decimal number here, or stays "" when tagUnit is not m, kg or
            // y, or when a conversion input is missing. An empty value is printed as it is.
            var meterDecimal = if (meterStr.isEmpty()) null else BigDecimal(meterStr)
            // Half-up rounding: 12.35 becomes 12.4 and 12.34 becomes 12.3.
            var roundingMode = BigDecimal.ROUND_HALF_UP


            // Only meters are rounded, to one decimal. For example, "15.678" becomes "15.7". kgStr
            // is printed exactly as Calculation returned it. An empty meterStr skips BigDecimal
            // and stays empty.
            meterStr=meterDecimal?.setScale(1, roundingMode)?.toString() ?: meterStr

            Logger.d("test", "计算米数 meterStr：${meterStr}")
            Logger.d("test", "计算公斤数kgStr：${kgStr}")
            //回显打印字符串
            list.add(DataForSendToPrinterTSC.text(0, printStartY, "TSS24.BF2", 0, 2, 2, getAlignCenterContent("${kgStr}KG//${meterStr}M")))
            printStartY += 75
        }

        var tagRollNo= beanPublic.tagRollNo
        // The roll line is always drawn last, prefixed with "R ".
        list.add(DataForSendToPrinterTSC.text(0, printStartY, "TSS24.BF2", 0, 2, 2, getAlignCenterContent("R ${tagRollNo}")))

        return list
    }


    /**
     * 标签样式8
     */
    private fun printLabel8(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {

        // Fixed layout at single scale: five text rows at x 30, from y 15 in steps of 45, then a
        // QR code at (150, 240). The QR uses error-correction level H, cell width 5 and rotation
        // 0.
        var secondRowX = 30
        //回显打印字符串
        list.add(DataForSendToPrinterTSC.text(secondRowX, 15, "TSS24.BF2", 0, 1, 1, beanPublic.tagCompanyName))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 60, "TSS24.BF2", 0, 1, 1, "ITEM：" + "${beanPublic.tagProductNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 105, "TSS24.BF2", 0, 1, 1, "COL#：${beanPublic.tagColorNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 150, "TSS24.BF2", 0, 1, 1, "ROLL#：${beanPublic.tagRollNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 195, "TSS24.BF2", 0, 1, 1, "Made in China"))
        list.add(DataForSendToPrinterTSC.qrCode(150, 240, "H", 5, "M", 0, beanPublic.qrContentStr))

        return list
    }


    /**
     * 标签样式7
     */
    private fun printLabel7(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {

        var secondRowX = 30
        //回显打印字符串
        list.add(DataForSendToPrinterTSC.text(secondRowX, 15, "TSS24.BF2", 0, 1, 1, beanPublic.tagCompanyName))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 60, "TSS24.BF2", 0, 1, 1, "BALE：" + "${beanPublic.tagPackageNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 105, "TSS24.BF2", 0, 1, 1, "COL#：${beanPublic.tagColorNo}"))

        // The KGS row appears only for unit kg with numStr present. It pushes LOT, the origin line
        // and the QR down by 45, so the QR lands at y 285 instead of 240.
        var startY=150
        if(isNotNull(beanPublic.numStr)&&beanPublic.tagUnit=="kg"){
            list.add(DataForSendToPrinterTSC.text(secondRowX, startY, "TSS24.BF2", 0, 1, 1, "KGS#：${beanPublic.numStr}KG"))
            startY += 45
        }
        list.add(DataForSendToPrinterTSC.text(secondRowX, startY, "TSS24.BF2", 0, 1, 1, "LOT#：${beanPublic.tagVatNo}"))
        startY += 45
        list.add(DataForSendToPrinterTSC.text(secondRowX, startY, "TSS24.BF2", 0, 1, 1, "Made in China"))
        startY +=45

        list.add(DataForSendToPrinterTSC.qrCode(150, startY, "H", 5, "M", 0, beanPublic.qrContentStr))

        return list
    }

    /**
     * 标签样式6
     */
    private fun printLabel6(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {

        var secondRowX = 30
        //回显打印字符串
        list.add(DataForSendToPrinterTSC.text(secondRowX, 15, "TSS24.BF2", 0, 1, 1, beanPublic.tagCompanyName))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 60, "TSS24.BF2", 0, 1, 1, "ORDER NO：" + "${beanPublic.tagOrderNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 105, "TSS24.BF2", 0, 1, 1, "COL#：${beanPublic.tagColorNo}"))

        // With a quantity, MTRS and KGS take y 150 and 195, and startY jumps to 240. LOT, ROLL and
        // origin follow at 240, 285 and 330, and the QR sits at 375. Without a quantity, those
        // rows start at 150 and the QR sits at 285.
        var startY=150
        //有输入数量
        if(isNotNull(beanPublic.numStr)){
            //实际要填入的米数和公斤数
            var meterStr=""
            var kgStr=""

            //当前选择的是米，则米数为输入的米数，设为生效数量。
            if(beanPublic.tagUnit=="m"){
                meterStr=beanPublic.numStr

                // Unlike label 10, the conversion runs without checking width, grams or width
                // requirement. Whatever Calculation does with missing values decides the printed
                // number.
                kgStr=Calculation.calculationEqualNum(context,beanPublic.numStr,"m","kg",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()

            }
            else if(beanPublic.tagUnit=="kg"){//当前选择的是公斤，则公斤数为输入的公斤数，设为生效数量。
                kgStr=beanPublic.numStr

                meterStr=Calculation.calculationEqualNum(context,beanPublic.numStr,"kg","m",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()

            }
            else if(beanPublic.tagUnit=="y"){//当前选择的是码，换算出公斤数和米数

                kgStr=Calculation.calculationEqualNum(context,beanPublic.numStr,"y","kg",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()

                meterStr=Calculation.calculationEqualNum(context,beanPublic.numStr,"y","m",beanPublic.tagWidthRequirement,beanPublic.tagWidth,beanPublic.tagGrams,null,null).toString()

            }

            Logger.d("test", "计算米数 meterStr：${meterStr}")
            Logger.d("test", "计算公斤数kgStr：${kgStr}")
            //回显打印字符串
            list.add(DataForSendToPrinterTSC.text(secondRowX, 150, "TSS24.BF2", 0, 1, 1,  "MTRS#：${meterStr}M"))

            list.add(DataForSendToPrinterTSC.text(secondRowX, 195, "TSS24.BF2", 0, 1, 1, "KGS#：${kgStr}KG"))

            startY=240
        }

        list.add(DataForSendToPrinterTSC.text(secondRowX, startY, "TSS24.BF2", 0, 1, 1, "LOT#：${beanPublic.tagVatNo}"))
        startY+=45
        list.add(DataForSendToPrinterTSC.text(secondRowX, startY, "TSS24.BF2", 0, 1, 1, "ROLL#：${beanPublic.tagRollNo}"))
        startY+=45
        list.add(DataForSendToPrinterTSC.text(secondRowX, startY, "TSS24.BF2", 0, 1, 1, "Made in China"))
        startY+=45
        list.add(DataForSendToPrinterTSC.qrCode(150, startY, "H", 5, "M", 0, beanPublic.qrContentStr))

        return list
    }

    /**
     * 标签样式5
     */
    private fun printLabel5(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {

        // Eleven rows from y 15 to 420 in steps of 45, then the QR at y 465. Values inside string
        // templates print as "null" when absent. tagCompanyName is passed to text directly
        // instead.
        var secondRowX = 30
        //回显打印字符串
        list.add(DataForSendToPrinterTSC.text(secondRowX, 15, "TSS24.BF2", 0, 1, 1, beanPublic.tagCompanyName))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 60, "TSS24.BF2", 0, 1, 1, "PO NO：" + "${beanPublic.tagOrderNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 105, "TSS24.BF2", 0, 1, 1, "STYLE NO：${beanPublic.tagStyleNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 150, "TSS24.BF2", 0, 1, 1, "ITEM：${beanPublic.tagProductNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 195, "TSS24.BF2", 0, 1, 1, "COL#：${beanPublic.tagColorNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 240, "TSS24.BF2", 0, 1, 1, "LOT#：${beanPublic.tagVatNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 285, "TSS24.BF2", 0, 1, 1, "ROLL#：${beanPublic.tagRollNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 330, "TSS24.BF2", 0, 1, 1, "N.W：${beanPublic.tagNetWeight}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 375, "TSS24.BF2", 0, 1, 1, "G.W：${beanPublic.tagGrossWeight}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 420, "TSS24.BF2", 0, 1, 1, "Made in China"))
        list.add(DataForSendToPrinterTSC.qrCode(150, 465, "H", 5, "M", 0, beanPublic.qrContentStr))

        return list
    }

    /**
     * 标签样式4
     */
    private fun printLabel4(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {

        // Eleven text rows from y 15 to 465, then the QR at y 510.
        var secondRowX = 30
        //回显打印字符串
        list.add(DataForSendToPrinterTSC.text(secondRowX, 15, "TSS24.BF2", 0, 1, 1, "CONSIGNEE：" + "${beanPublic.tagRecipientCustomerName}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 60, "TSS24.BF2", 0, 1, 1, "ADDRESS：" + "${beanPublic.tagRecipientAddress}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 105, "TSS24.BF2", 0, 1, 1, "FACTORY：${beanPublic.tagGarmentFactory}"))
        // ORIGIN reads CHINA only when whetherDomestic is exactly "1". Otherwise the caption
        // prints with nothing after it.
        list.add(DataForSendToPrinterTSC.text(secondRowX, 150, "TSS24.BF2", 0, 1, 1, "ORIGIN：${if(beanPublic.whetherDomestic=="1") "CHINA" else ""}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 195, "TSS24.BF2", 0, 1, 1, "STYLE NO：${beanPublic.tagStyleNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 240, "TSS24.BF2", 0, 1, 1, "ITEM：${beanPublic.tagProductNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 285, "TSS24.BF2", 0, 1, 1, "COL#：${beanPublic.tagColorNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 330, "TSS24.BF2", 0, 1, 1, "LOT#：${beanPublic.tagVatNo}"))
        // Quantity and unit are joined without a space. For example, numStr "20" and unit "kg"
        // give "QUANTITY：20kg".
        list.add(DataForSendToPrinterTSC.text(secondRowX, 375, "TSS24.BF2", 0, 1, 1, "QUANTITY：${beanPublic.numStr}${beanPublic.tagUnit}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 420, "TSS24.BF2", 0, 1, 1, "ROLL#：${beanPublic.tagRollNo}"))
        list.add(DataForSendToPrinterTSC.text(secondRowX, 465, "TSS24.BF2", 0, 1, 1, "DATE：${beanPublic.tagDate}"))
        list.add(DataForSendToPrinterTSC.qrCode(150, 510, "H", 5, "M", 0, beanPublic.qrContentStr))

        return list
    }


    /*
            * 标签样式2
            * */
    private fun printLabel2(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {
        //回显打印字符串
        list.add(DataForSendToPrinterTSC.text(30, 15, "TSS24.BF2", 0, 1, 1, UserDbService.getInstance(context).user.companyName))
        // Label 2 takes the company name from the stored user through UserDbService rather than
        // from the bean. The first four rows are single scale, 45 dots apart. The vat and roll
        // rows are double scale, 80 dots apart. The remark sits at 355 and the QR at 435.
        list.add(DataForSendToPrinterTSC.text(30, 60, "TSS24.BF2", 0, 1, 1, "订单号：" + "${beanPublic.tagOrderNo}"))
        list.add(DataForSendToPrinterTSC.text(30, 105, "TSS24.BF2", 0, 1, 1, "编号/品名：${beanPublic.productNo}/${beanPublic.productName}"))
        list.add(DataForSendToPrinterTSC.text(30, 150, "TSS24.BF2", 0, 1, 1, "${beanPublic.tagColorNo}"))
        list.add(DataForSendToPrinterTSC.text(30, 195, "TSS24.BF2", 0, 2, 2, "缸号：" + "${beanPublic.tagVatNo}"))
        // Example: roll "3", numStr "20" and unit "m" print as "3#  20 m".
        list.add(DataForSendToPrinterTSC.text(30, 275, "TSS24.BF2", 0, 2, 2, "${beanPublic.tagRollNo}#  ${beanPublic.numStr} ${beanPublic.tagUnit}"))
        list.add(DataForSendToPrinterTSC.text(30, 355, "TSS24.BF2", 0, 1, 1, "${beanPublic.remarkStr}"))
        Logger.d("blueTooth", "里面qrContent:" + "${beanPublic.qrContentStr}")
        list.add(DataForSendToPrinterTSC.qrCode(150, 435, "H", 5, "M", 0, beanPublic.qrContentStr))

        return list
    }


    /*
            * 标签样式1
            * */
    private fun printLabel1(list: ArrayList<ByteArray>, beanPublic: MuchProductBean): ArrayList<ByteArray> {
        //回显打印字符串
        var tagOrderNo = ""
        // Order number, product number and product name fall back to "" when isNotNull rejects
        // them. Label 1 therefore prints blanks for them instead of whatever the bean holds.
        if (isNotNull(beanPublic.tagOrderNo)) {
            tagOrderNo = beanPublic.tagOrderNo
        }
        list.add(DataForSendToPrinterTSC.text(30, 15, "TSS24.BF2", 0, 1, 1, "订单号：" + tagOrderNo))

        var productNo = ""
        if (isNotNull(beanPublic.productNo)) {
            productNo = beanPublic.productNo
        }
        var productName = ""
        if (isNotNull(beanPublic.productName)) {
            productName = beanPublic.productName
        }
        // The slash appears only when both values are non-empty. "A1" and "Cotton" give "A1 /
        // Cotton", while "A1" alone gives "A1  " with the two template spaces left in.
        list.add(DataForSendToPrinterTSC.text(30, 60, "TSS24.BF2", 0, 1, 1, "编号/品名：${productNo} ${if (productNo != "" && productName != "") "/" else ""} ${productName}"))

        // Width and grams are templated directly, with two spaces between them and no fallback for
        // absent values.
        list.add(DataForSendToPrinterTSC.text(30, 105, "TSS24.BF2", 0, 1, 1, "门幅/克重：" + "${beanPublic.tagWidth}  ${beanPublic.tagGrams}"))
        list.add(DataForSendToPrinterTSC.text(30, 150, "TSS24.BF2", 0, 1, 1, "${beanPublic.tagColorNo}"))
        list.add(DataForSendToPrinterTSC.text(30, 195, "TSS24.BF2", 0, 2, 2, "缸号：" + "${beanPublic.tagVatNo}"))

        // Same roll and quantity row as label 2, at double scale. The remark and QR positions also
        // match label 2.
        list.add(DataForSendToPrinterTSC.text(30, 275, "TSS24.BF2", 0, 2, 2, "${beanPublic.tagRollNo}#  ${beanPublic.numStr} ${beanPublic.tagUnit}"))
        list.add(DataForSendToPrinterTSC.text(30, 355, "TSS24.BF2", 0, 1, 1, "${beanPublic.remarkStr}"))
        Logger.d("blueTooth", "里面qrContent:" + "${beanPublic.qrContentStr}")
        list.add(DataForSendToPrinterTSC.qrCode(150, 435, "H", 5, "M", 0, beanPublic.qrContentStr))

        return list
    }
}
