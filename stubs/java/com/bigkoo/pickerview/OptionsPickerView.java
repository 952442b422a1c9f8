// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): one-level options wheel in a Dialog, reports the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * The library draws each level with its own WheelView; this class uses an Android NumberPicker for
 * each level instead.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private NumberPicker wheel2, wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, "optionspicker", builder.title,
                builder.isDialog, builder.outSideCancelable);
        listener = builder.listener;
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel);
        setPicker(null);
    }

    public void setPicker(List<?> options) {
        fill(wheel, options);
    }

    // Linked form: wheel 2 shows options2[option1], wheel 3 shows options3[option1][option2].
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel, options1);
        if (options2 != null && wheel2 == null) wheel2 = addLinkedWheel(wheel);
        if (options3 != null && wheel3 == null) wheel3 = addLinkedWheel(wheel2 != null ? wheel2 : wheel);
        link(true);
    }

    private NumberPicker addLinkedWheel(NumberPicker parent) {
        NumberPicker w = new NumberPicker(context);
        w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        w.setWrapSelectorWheel(false);
        wheels.addView(w);
        parent.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                link(picker == wheel);
            }
        });
        return w;
    }

    private void link(boolean firstChanged) {
        int o1 = wheel.getValue();
        if (wheel2 != null && firstChanged) fill(wheel2, item(options2, o1));
        if (wheel3 != null) {
            List<? extends List<T>> third = item(options3, o1);
            fill(wheel3, item(third, wheel2 != null ? wheel2.getValue() : 0));
        }
    }

    private static <E> E item(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker w, List<?> options) {
        int n = options == null ? 0 : options.size();
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        // Each option is shown through String.valueOf, while the library shows getPickerViewText()
        // for items that implement its IPickerViewData and toString() for other items.
        for (int i = 0; i < n; i++) labels[i] = String.valueOf(options.get(i));
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(labels.length - 1);
        w.setDisplayedValues(labels);
        w.setValue(0);
        w.setEnabled(n > 0);
    }

    @Override
    public void returnData() {
        if (listener != null) listener.onOptionsSelect(wheel.getValue(), wheel2 != null ? wheel2.getValue() : 0,
                wheel3 != null ? wheel3.getValue() : 0, rootView);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;
        private boolean outSideCancelable = true;
        private String title;
        /**
         * These four style settings are only stored and never reach the wheels here, while the
         * library applies them to its wheel views.
         */
        private int dividerColor;
        private int textColorCenter;
        private float lineSpacingMultiplier;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        @SuppressWarnings("rawtypes")
        public OptionsPickerView build() {
            return new OptionsPickerView<Object>(this);
        }

        // Generic twin of build(): Kotlin callers write both build() and build<Any>().
        @SafeVarargs
        public final <T> OptionsPickerView<T> build(T... none) {
            return new OptionsPickerView<T>(this);
        }
    }
}
