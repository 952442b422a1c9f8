package com.talvanix.supersend.utils

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Cache folder size and clean-up.
 */
object DataCleanManager {

    /** Total size in bytes of all files under the folder. */
    fun getFolderSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.map { getFolderSize(it) }?.sum() ?: 0
    }

    /**
     * Size text that ends in exactly one unit letter, e.g. "0B", "12.50K", "3.20M", "1.05G", so
     * that dropping the last character leaves a number.
     */
    fun getFormatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("K", "M", "G", "T")
        var value = BigDecimal(size).divide(BigDecimal(1024))
        var i = 0
        while (value >= BigDecimal(1024) && i < units.size - 1) {
            value = value.divide(BigDecimal(1024))
            i++
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i]
    }

    /** Deletes everything under the path; the folder itself too when deleteThisPath is true. */
    fun deleteFolderFile(filePath: String?, deleteThisPath: Boolean) {
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteFolderFile(it.absolutePath, true) }
        }
        if (deleteThisPath || file.isFile) file.delete()
    }
}
