// Stand-in for zxing-simplify's camera scanner (com.github.shenyuanqing.zxingsimplify): returns the text a run hands it as if scanned.
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    /** Text the next scan reads when the launching Intent has no "scan_text" extra. */
    public static String nextScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("scan_text");
        if (text == null) text = nextScan;
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("data", text);
            data.putExtra("barCode", text);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
