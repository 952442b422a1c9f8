// Stand-in for the POS printer SDK (net.posprinter): builds TSC label-printer commands as text in the set charset.
package net.posprinter.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

public class DataForSendToPrinterTSC {
    private static String charsetName = "gbk";

    public static void setCharsetName(String name) {
        charsetName = name;
    }

    private static byte[] command(String text) {
        try {
            return (text + "\r\n").getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            return (text + "\r\n").getBytes();
        }
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    public static byte[] sizeBydot(int width, int height) {
        return command("SIZE " + width + " dot," + height + " dot");
    }

    public static byte[] gapBymm(double m, double n) {
        return command("GAP " + num(m) + " mm," + num(n) + " mm");
    }

    public static byte[] direction(int n) {
        return command("DIRECTION " + n);
    }

    public static byte[] cls() {
        return command("CLS");
    }

    public static byte[] print(int m) {
        return command("PRINT " + m);
    }

    public static byte[] text(int x, int y, String font, int rotation, int xMultiplication, int yMultiplication, String content) {
        return command("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMultiplication + ","
                + yMultiplication + ",\"" + content + "\"");
    }

    public static byte[] qrCode(int x, int y, String eccLevel, int cellWidth, String mode, int rotation, String content) {
        return command("QRCODE " + x + "," + y + "," + eccLevel + "," + cellWidth + "," + mode + "," + rotation
                + ",\"" + content + "\"");
    }
}
