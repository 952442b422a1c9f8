/*
 * Has the same shape as readBlueToothDataListener but is a distinct type, so implementations of
 * one cannot be used as the other.
 */
package com.talvanix.supersend.top

interface readBlueToothDataListener2 { //定义一个方法readData
    public fun readData(data: String)
}
