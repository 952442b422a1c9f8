// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal): download progress callbacks, delivered on the main thread.
package cn.finalteam.okhttpfinal;

public abstract class FileDownloadCallback {
    public void onStart() {
    }

    public void onProgress(int progress, long networkSpeed) {
    }

    public void onDone() {
    }

    public void onFailure() {
    }
}
