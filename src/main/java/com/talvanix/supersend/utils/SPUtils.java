/*
 * Keeps every value in one private SharedPreferences file reached through sp(), so all overloads
 * with or without a Context read and write the same keys. The overloads without a Context rely on
 * MyApplication supplying the application context. Every write goes through apply(): the in-memory
 * value changes at once, the disk write happens later, and no failure is reported back. Readers
 * fall back to a default ("" for strings, -1 for ints), or to null for objects and lists that are
 * absent or cannot be read back.
 */
package com.talvanix.supersend.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.talvanix.supersend.global.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Key-value storage in one SharedPreferences file. Objects are stored as Gson JSON; lists as
 * Base64 of their Java serialization, so list elements must be Serializable.
 */
public class SPUtils {

    public static final String FILE_NAME = "supersend_sp";

    /**
     * A null context selects the application context. Any other context opens the same file by
     * name, so values written through one path are visible through the other.
     */
    private static SharedPreferences sp(Context context) {
        Context c = context != null ? context : MyApplication.getMyApplicationContext();
        return c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp(null).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** Empty text when the key is absent. */
    public static String getString(String key) {
        // A stored empty string and a missing key give the same result here.
        return sp(null).getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp(null).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sp(null).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp(null).getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp(null).edit().putInt(key, value).apply();
    }

    /** -1 when the key is absent. */
    public static int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sp(null).getInt(key, -1);
    }

    public static void putData(String key, Object data) {
        // A null object is stored as the JSON text "null", which getData turns back into null.
        sp(null).edit().putString(key, new Gson().toJson(data)).apply();
    }

    /** Null when the key is absent or the stored text does not parse. */
    public static <T> T getData(String key, Class<T> clazz) {
        String json = sp(null).getString(key, null);
        // Empty text is treated like a missing key instead of being handed to Gson.
        if (json == null || json.isEmpty()) return null;
        try {
            // If the JSON does not fit clazz, Gson throws; that exception is caught below and
            // gives null.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            Log.e("SPUtils", "getData " + key + ": " + e);
            return null;
        }
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(list);
            // Closing flushes the object stream's buffer into bytes; reading toByteArray() before
            // that could leave the serialized list cut short.
            out.close();
            // Base64.DEFAULT may insert line breaks, which the matching decode in getList accepts.
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // On failure, for example an element that is not Serializable, nothing is written and
            // any earlier value under the key stays.
            Log.e("SPUtils", "putList " + key + ": " + e);
        }
    }

    /** Null when the key is absent or the stored list cannot be read back. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Context context, String key) {
        String str = sp(context).getString(key, null);
        if (str == null || str.isEmpty()) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object list = in.readObject();
            in.close();
            // The element type is not checked; a wrong T only fails later, when the caller uses an
            // element.
            return (List<T>) list;
        } catch (Exception e) {
            Log.e("SPUtils", "getList " + key + ": " + e);
            return null;
        }
    }
}
