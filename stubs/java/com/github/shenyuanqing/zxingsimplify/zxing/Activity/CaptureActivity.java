// Stand-in for zxing-simplify's camera scanner (com.github.shenyuanqing.zxingsimplify): returns the text a run hands it as if
// scanned, with the kind of code ("type") the run gives.
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    /** Text the next scan reads when the launching Intent has no "scan_text" extra. */
    public static String nextScan;
    /** Kind of code the next scan reads (HomeActivity: 1 a sample or task, 2 a price) when there is no "scan_type" extra. */
    public static Integer nextType;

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
            int type = getIntent().getIntExtra("scan_type", nextType == null ? -1 : nextType);
            nextType = null;
            if (type != -1) data.putExtra("type", type);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
