/*
 * Formats chart values as percent text: both overrides print the float with grouping separators
 * and exactly two decimals, then append "%". The optional PieChart only picks a branch in
 * getPieLabel, and both branches give the same text.
 */
package com.talvanix.supersend.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    /** 小数点格式化器 **/
    public DecimalFormat mFormat;

    /** 图表 **/
    private PieChart pieChart;

    public PercentFormatter() {
        // The pattern keeps at least one integer digit and always two decimals, so 1234.5 becomes
        // "1,234.50" and 0.5 becomes "0.50", using the default locale's symbols.
        mFormat = new DecimalFormat("###,###,##0.00");
    }

    public PercentFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + "%";
    }


    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {

        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            return getFormattedValue(value);
        } else {
            return mFormat.format(value) + "%";
        }

    }
}
