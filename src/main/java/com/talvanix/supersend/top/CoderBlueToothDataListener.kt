/*
 * Callback that receives text read from the coder Bluetooth device.
 */
package com.talvanix.supersend.top

interface CoderBlueToothDataListener {
    fun readData(str: String)
}
