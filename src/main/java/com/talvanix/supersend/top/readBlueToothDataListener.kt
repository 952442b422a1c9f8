/*
 * Single-method callback that hands a String of data to its implementer.
 */
package com.talvanix.supersend.top

interface readBlueToothDataListener { //定义一个方法readData
    public fun readData(data: String)
}
