package com.talvanix.supersend.activity.model

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.content.Context

import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.utils.Logger

import java.util.UUID

/**
 * HPRT (汉印) Bluetooth label printer, reached over a serial-port socket and fed TSC commands.
 * One shared instance holds the connection.
 */
class HPRTLabelModel(context: Context?) {

    /**
     * True while the socket to the printer is open.
     */
    var status = false
        private set
    var printNum = 1
    private var bean: CustomerLabelBean? = null
    private var socket: BluetoothSocket? = null

    /**
     * Blocks until connected or failed, so it must run off the main thread. Any earlier link is
     * closed first.
     */
    @Synchronized
    fun connectBT(address: String): Boolean {
        closeConnect()
        return try {
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
            adapter.cancelDiscovery()
            val device = adapter.getRemoteDevice(address)
            val s = device.createRfcommSocketToServiceRecord(SPP_UUID)
            s.connect()
            socket = s
            status = true
            true
        } catch (e: Exception) {
            Logger.d("HPRT", "connect failed: $e")
            closeConnect()
            false
        }
    }

    @Synchronized
    fun closeConnect() {
        try {
            socket?.close()
        } catch (e: Exception) {
            Logger.d("HPRT", "close failed: $e")
        }
        socket = null
        status = false
    }

    fun initData(bean: CustomerLabelBean) {
        this.bean = bean
    }

    /**
     * Sends the label set by initData, printNum copies. A write failure marks the printer as
     * disconnected.
     */
    @Synchronized
    fun printLabel() {
        val label = bean ?: return
        val out = socket?.outputStream ?: return
        try {
            for (command in customerLabelCommands(label, printNum)) {
                out.write(command)
            }
            out.flush()
        } catch (e: Exception) {
            Logger.d("HPRT", "print failed: $e")
            closeConnect()
        }
    }

    companion object {
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        @get:JvmName("instance")
        val instance: HPRTLabelModel by lazy(HPRTLabelModelInstanceInitializer)

        @JvmStatic
        fun getInstance(): HPRTLabelModel = instance
    }
}
