// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal): file download over OkHttp 3 on a background thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(final String url, final File target, final FileDownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        File parent = target.getParentFile();
                        if (parent != null && !parent.exists()) parent.mkdirs();
                        long total = body.contentLength();
                        long done = 0;
                        long start = SystemClock.elapsedRealtime();
                        int lastProgress = -1;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    long seconds = Math.max(1, (SystemClock.elapsedRealtime() - start) / 1000);
                                    final long speed = done / seconds;
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) callback.onProgress(progress, speed);
                                        }
                                    });
                                }
                            }
                        }
                        ok = true;
                    }
                } catch (Exception e) {
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (success) callback.onDone();
                        else callback.onFailure();
                    }
                });
            }
        }, "okhttpfinal-download").start();
    }
}
