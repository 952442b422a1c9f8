// Stand-in for the POS printer SDK (net.posprinter): ESC/POS commands for the 80 mm receipt printer.
package net.posprinter.utils;

public class DataForSendToPrinterPos80 {
    /** GS a n: enable/disable automatic status back. */
    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[]{0x1D, 0x61, (byte) n};
    }
}
