package com.talvanix.supersend.activity.model

import android.content.Context

import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.top.binder
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger

import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.UiExecute
import net.posprinter.utils.DataForSendToPrinterTSC

/**
 * Prints a custom label (CustomerLabelBean) on the XPRINT label printer bound as binder, printNum
 * copies.
 */
class CustomerLabelModel(context: Context, private val printNum: Int) {

    fun printLabel(bean: CustomerLabelBean) {
        val printer = binder ?: return
        printer.writeDataByYouself(object : UiExecute {
            override fun onsucess() {
                Logger.d("bluetooth", "print ok")
            }

            override fun onfailed() {
                Logger.d("bluetooth", "print not ok")
            }
        }, ProcessData { customerLabelCommands(bean, printNum) })
    }
}

/**
 * TSC commands for one custom label: each chosen item as "title：content" on its own line, in
 * the label's language, and the "tagEr" item as a QR code at the right.
 */
internal fun customerLabelCommands(bean: CustomerLabelBean, printNum: Int): ArrayList<ByteArray> {
    val list = ArrayList<ByteArray>()
    DataForSendToPrinterTSC.setCharsetName("gbk")
    list.add(DataForSendToPrinterTSC.sizeBydot(70 * 8, 55 * 8))
    list.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))
    list.add(DataForSendToPrinterTSC.direction(1))
    list.add(DataForSendToPrinterTSC.cls())
    var y = 20
    val items = bean.chooseTagItemsList ?: emptyList()
    for (item in items) {
        val content = item.tagContent ?: ""
        if ((item.correspondAttributes ?: "").trim() == "tagEr") {
            if (isNotNull(content)) {
                list.add(DataForSendToPrinterTSC.qrCode(340, 20, "M", 4, "A", 0, content))
            }
            continue
        }
        val title = when (bean.tagLang) {
            "英文" -> item.english
            "自定义" -> item.customize
            else -> item.chinese
        }
        val name = if (isNotNull(title)) title else item.attributesName ?: ""
        list.add(DataForSendToPrinterTSC.text(20, y, "TSS24.BF2", 0, 1, 1, "$name：$content"))
        y += 36
    }
    list.add(DataForSendToPrinterTSC.print(if (printNum > 0) printNum else 1))
    return list
}
