// Stand-in for citypickerview (com.lljjcoder): province/city/district wheels over a small bundled list, shown in a Dialog.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    // {province, {city, district...}...}
    private static final String[][][] AREAS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "宝安区"}},
            {{"浙江省"}, {"杭州市", "上城区", "西湖区", "萧山区"}, {"绍兴市", "越城区", "柯桥区"}},
            {{"江苏省"}, {"南京市", "玄武区", "鼓楼区"}, {"苏州市", "姑苏区", "吴中区"}},
    };
    private static final String[][][] GAT = {
            {{"台湾省"}, {"台北市", "中正区", "大安区"}},
            {{"香港特别行政区"}, {"香港岛", "中西区", "湾仔区"}},
            {{"澳门特别行政区"}, {"澳门半岛", "花地玛堂区", "大堂区"}},
    };

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The library shows its wheels in a PopupWindow with its own title bar and buttons, not in an
     * AlertDialog as here.
     */
    public void showCityPicker() {
        final String[][][] areas = areas();
        final NumberPicker province = wheel(names(areas, -1));
        final NumberPicker city = wheel(names(areas, 0));
        final NumberPicker district = wheel(districts(areas, 0, 0));
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(city, names(areas, newVal));
                fill(district, districts(areas, newVal, 0));
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(district, districts(areas, province.getValue(), newVal));
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(province);
        wheels.addView(city);
        wheels.addView(district);
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) return;
                        String[][] p = areas[province.getValue()];
                        String[] c = p[city.getValue() + 1];
                        // The beans here carry only a name, while the library's also carry the
                        // area's id.
                        listener.onSelected(new ProvinceBean(p[0][0]), new CityBean(c[0]),
                                new DistrictBean(c[district.getValue() + 1]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .show();
    }

    private String[][][] areas() {
        if (config == null || !config.isShowGAT()) return AREAS;
        String[][][] all = new String[AREAS.length + GAT.length][][];
        System.arraycopy(AREAS, 0, all, 0, AREAS.length);
        System.arraycopy(GAT, 0, all, AREAS.length, GAT.length);
        return all;
    }

    // province names when p < 0, else the city names of province p
    private static String[] names(String[][][] areas, int p) {
        String[] out = new String[p < 0 ? areas.length : areas[p].length - 1];
        for (int i = 0; i < out.length; i++) out[i] = p < 0 ? areas[i][0][0] : areas[p][i + 1][0];
        return out;
    }

    private static String[] districts(String[][][] areas, int p, int c) {
        String[] city = areas[p][c + 1];
        String[] out = new String[city.length - 1];
        System.arraycopy(city, 1, out, 0, out.length);
        return out;
    }

    private NumberPicker wheel(String[] values) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(p, values);
        return p;
    }

    private static void fill(NumberPicker p, String[] values) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(values.length - 1);
        p.setDisplayedValues(values);
        p.setValue(0);
    }
}
