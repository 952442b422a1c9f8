// Stand-in for the POS printer SDK (net.posprinter): the printer service's binder API.
package net.posprinter.posprinterface;

import android.content.Context;

public interface IMyBinder {
    void connectBtPort(String bluetoothAddress, UiExecute execute);

    void connectUsbPort(Context context, String usbPathName, UiExecute execute);

    void write(byte[] data, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
