/*
 * Keeps one Bluetooth serial link using two threads. ConnectThread opens the socket off the
 * caller's thread, and then ConnectedThread reads until the stream ends, passing each chunk to the
 * handler. state, connectThread and connectedThread are guarded by the instance lock, and each
 * state change is reported to the handler. A failed or lost link clears both global status flags
 * and returns to STATE_LISTEN through start.
 */
package com.talvanix.supersend.activity.view.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Handler

import com.talvanix.supersend.top.BLUETYPE_CODER
import com.talvanix.supersend.top.coderStatus
import com.talvanix.supersend.top.electronicBalanceStatus
import com.talvanix.supersend.utils.Logger

import java.io.IOException
import java.util.UUID

/**
 * Serial-port (SPP) link to one Bluetooth device, the electronic scale or the code reader. State
 * changes, received and written bytes go to the handler as messages 1 (state, arg1), 2 (read, obj
 * ByteArray), 3 (write), 4 (device name) and 5 (toast).
 */
class BluetoothChatService(context: Context, private val handler: Handler) {

    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var connectThread: ConnectThread? = null
    private var connectedThread: ConnectedThread? = null
    /**
     * Stays -1 until setBlueType is called. Only connected reads it, to choose which status flag
     * to raise.
     */
    private var blueType = -1

    /**
     * Reads take the instance lock so other threads see the latest value; writes go through
     * updateState.
     */
    @get:Synchronized
    var state = STATE_NONE
        private set

    @Synchronized
    private fun updateState(newState: Int) {
        state = newState
        // The new state is carried in arg1.
        handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget()
    }

    /**
     * The device type of the next connection: the code reader (BLUETYPE_CODER) or, for any other
     * value, the electronic scale.
     */
    fun setBlueType(type: Int) {
        blueType = type
    }

    /**
     * Drops any link and waits for the next connect call.
     */
    @Synchronized
    fun start() {
        // connectionFailed also calls this from the worker threads, so a failed or lost link ends
        // at STATE_LISTEN rather than STATE_NONE.
        connectThread?.cancel()
        connectThread = null
        connectedThread?.cancel()
        connectedThread = null
        updateState(STATE_LISTEN)
    }

    @Synchronized
    fun connect(device: BluetoothDevice) {
        // Only a pending attempt is cancelled here. Any live link is closed just below, so
        // connecting while connected drops the current device.
        if (state == STATE_CONNECTING) {
            connectThread?.cancel()
            connectThread = null
        }
        connectedThread?.cancel()
        connectedThread = null
        // The thread starts before the state becomes STATE_CONNECTING, but connected() needs the
        // same lock, so it cannot run in between.
        connectThread = ConnectThread(device).also { it.start() }
        updateState(STATE_CONNECTING)
    }

    @Synchronized
    private fun connected(socket: BluetoothSocket, device: BluetoothDevice) {
        // connectThread is dropped without cancel because its socket now belongs to
        // ConnectedThread, and cancelling it would close the live link.
        connectThread = null
        connectedThread?.cancel()
        connectedThread = ConnectedThread(socket).also { it.start() }
        // Raises only the flag for the current device type; stop and connectionFailed clear both.
        if (blueType == BLUETYPE_CODER) coderStatus = true else electronicBalanceStatus = true
        handler.obtainMessage(MESSAGE_DEVICE_NAME, -1, -1, device.name).sendToTarget()
        updateState(STATE_CONNECTED)
    }

    @Synchronized
    fun stop() {
        connectThread?.cancel()
        connectThread = null
        connectedThread?.cancel()
        connectedThread = null
        // Clears both flags whatever the device type, and ends at STATE_NONE, unlike start.
        coderStatus = false
        electronicBalanceStatus = false
        updateState(STATE_NONE)
    }

    /**
     * Sends bytes over the open link; does nothing while not connected.
     */
    fun write(out: ByteArray) {
        val thread: ConnectedThread
        // The thread is taken under the lock but written to outside it, so a slow write does not
        // hold up state changes. If the link drops in the meantime, the write fails and is only
        // logged.
        synchronized(this) {
            if (state != STATE_CONNECTED) return
            thread = connectedThread ?: return
        }
        thread.write(out)
    }

    /**
     * Runs on a worker thread; start takes the lock itself.
     */
    private fun connectionFailed(message: String) {
        coderStatus = false
        electronicBalanceStatus = false
        handler.obtainMessage(MESSAGE_TOAST, -1, -1, message).sendToTarget()
        start()
    }

    private inner class ConnectThread(private val device: BluetoothDevice) : Thread() {
        /**
         * If socket creation fails, the socket is null and the failure is reported from run, on
         * the worker thread.
         */
        private val socket: BluetoothSocket? = try {
            device.createRfcommSocketToServiceRecord(SPP_UUID)
        } catch (e: IOException) {
            null
        }

        override fun run() {
            // Discovery is cancelled first because an ongoing scan slows down the connection.
            adapter?.cancelDiscovery()
            val s = socket
            if (s == null) {
                connectionFailed("Unable to connect device")
                return
            }
            try {
                s.connect()
            } catch (e: IOException) {
                // Closes the socket that failed to connect before reporting the failure.
                cancel()
                connectionFailed("Unable to connect device")
                return
            }
            // Cleared before connected() so that a later stop or connect cannot close the
            // handed-over socket through this finished thread.
            synchronized(this@BluetoothChatService) { connectThread = null }
            connected(s, device)
        }

        fun cancel() {
            try {
                socket?.close()
            } catch (e: IOException) {
                Logger.d("bluetooth", "close of connect socket failed")
            }
        }
    }

    private inner class ConnectedThread(private val socket: BluetoothSocket) : Thread() {
        override fun run() {
            val buffer = ByteArray(1024)
            try {
                val input = socket.inputStream
                while (true) {
                    val bytes = input.read(buffer)
                    if (bytes < 0) break
                    // The buffer is reused, so each message gets a copy of exactly the bytes read.
                    // For example, a 7-byte read sends arg1 7 and a 7-byte array.
                    handler.obtainMessage(MESSAGE_READ, bytes, -1, buffer.copyOf(bytes)).sendToTarget()
                }
            } catch (e: IOException) {
                Logger.d("bluetooth", "disconnected: $e")
            }
            synchronized(this@BluetoothChatService) {
                // A thread replaced by connect or connected, or dropped by stop, has already been
                // cancelled, so only the current link reports a loss and restarts the service.
                if (connectedThread !== this) return
            }
            connectionFailed("Device connection was lost")
        }

        fun write(buffer: ByteArray) {
            try {
                socket.outputStream.write(buffer)
                // The caller's array itself is posted to the handler.
                handler.obtainMessage(MESSAGE_WRITE, -1, -1, buffer).sendToTarget()
            } catch (e: IOException) {
                Logger.d("bluetooth", "write failed: $e")
            }
        }

        fun cancel() {
            try {
                socket.close()
            } catch (e: IOException) {
                Logger.d("bluetooth", "close of connected socket failed")
            }
        }
    }

    companion object {
        const val STATE_NONE = 0
        /**
         * Idle and ready for connect; nothing listens for incoming connections.
         */
        const val STATE_LISTEN = 1
        const val STATE_CONNECTING = 2
        const val STATE_CONNECTED = 3

        private const val MESSAGE_STATE_CHANGE = 1
        private const val MESSAGE_READ = 2
        private const val MESSAGE_WRITE = 3
        private const val MESSAGE_DEVICE_NAME = 4
        private const val MESSAGE_TOAST = 5

        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
