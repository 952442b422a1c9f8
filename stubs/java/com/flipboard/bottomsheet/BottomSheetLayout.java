// Stand-in for Flipboard's bottomsheet (com.flipboard.bottomsheet): a FrameLayout that shows a sheet view at its bottom.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View sheet;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view as the sheet, over the content, at the bottom; a sheet already shown is replaced. */
    public void showWithSheetView(View view) {
        dismissSheet();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sheet = view;
    }

    public void dismissSheet() {
        if (sheet != null) {
            removeView(sheet);
            sheet = null;
        }
    }

    public boolean isSheetShowing() {
        return sheet != null;
    }
}
