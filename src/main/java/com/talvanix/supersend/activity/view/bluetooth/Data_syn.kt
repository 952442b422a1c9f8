package com.talvanix.supersend.activity.view.bluetooth

/**
 * Hex text helpers for the Bluetooth serial link.
 */
object Data_syn {

    /**
     * "0A 1b" -> [0x0A, 0x1B]. Spaces are ignored; an odd digit count or a non-hex digit throws.
     */
    @JvmStatic
    fun hexStr2Bytes(src: String): ByteArray {
        val hex = src.replace(" ", "")
        require(hex.length % 2 == 0) { "odd hex length" }
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return bytes
    }
}
