// Stand-in for the POS printer SDK (net.posprinter): bound Service with no printer behind it; "prints" by keeping the bytes in PosprinterService.printed.
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PosprinterService extends Service {
    /** Every command sent to the (absent) printer, in order. */
    public static final List<byte[]> printed = Collections.synchronizedList(new ArrayList<byte[]>());

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class MyBinder extends Binder implements IMyBinder {
        private boolean connected;

        @Override
        public void connectBtPort(String bluetoothAddress, UiExecute execute) {
            // Connecting always succeeds here without opening any Bluetooth or USB port, unlike
            // the SDK, which tries the port and calls onfailed when the printer cannot be reached.
            connected = true;
            execute.onsucess();
        }

        @Override
        public void connectUsbPort(Context context, String usbPathName, UiExecute execute) {
            connected = true;
            execute.onsucess();
        }

        @Override
        public void write(byte[] data, UiExecute execute) {
            if (!connected || data == null) {
                execute.onfailed();
                return;
            }
            printed.add(data);
            execute.onsucess();
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            List<byte[]> data = processData.processDataBeforeSend();
            if (!connected || data == null) {
                execute.onfailed();
                return;
            }
            printed.addAll(data);
            execute.onsucess();
        }
    }
}
