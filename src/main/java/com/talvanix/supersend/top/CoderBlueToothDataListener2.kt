/*
 * Second, separate callback slot for text read from the coder Bluetooth device.
 */
package com.talvanix.supersend.top

interface CoderBlueToothDataListener2 {
    fun readData(str: String)
}
