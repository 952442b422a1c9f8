/*
 * Orders print-image beans for display. It writes a combined key into each bean and drops beans
 * whose key is null. It then buckets beans by the key's first character, sorts each bucket, and
 * joins them in this order: Chinese, English, numeric, then the rest. Pure-numeric and
 * digit-leading keys are merged into one run ordered by their numeric value. Streams need API 24.
 */
package com.talvanix.supersend.utils;

import android.support.annotation.RequiresApi;

import com.talvanix.supersend.bean.ColorPrintImageListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 打样排序
 */

public class SampleSortUtil {
  /**
   * 排序：中文开头 > 英文开头 > 纯数字及数字开头（按数值） > 其他
   *
   * @param orderList 订单列表
   * @return 排序后的列表
   */
  @RequiresApi(api = 24)
  public static List<ColorPrintImageListBean> sortImage(List<ColorPrintImageListBean> orderList) {
    // Null or empty input returns a new empty list rather than the argument.
    if (orderList == null || orderList.size() == 0) {
      return new ArrayList<>();
    }
    for (ColorPrintImageListBean image : orderList) {
        // The key joins five fields in a fixed order and overwrites printColorNo on the caller's
        // own beans on every call.
        image.setPrintColorNo(image.getColorNo()+ image.getBackgroundColor()+image.getPrintNo()+image.getGrayColor()+image.getGrayNo());
    }
    List<ColorPrintImageListBean> chineseList = new ArrayList<>();
    List<ColorPrintImageListBean> englishList = new ArrayList<>();
    List<ColorPrintImageListBean> numberList = new ArrayList<>();
    List<ColorPrintImageListBean> numberStartList = new ArrayList<>();
    List<ColorPrintImageListBean> otherList = new ArrayList<>();
    ColorPrintImageListBean orderBean;
    for (int i = 0, len = orderList.size(); i < len; i++) {
      orderBean = orderList.get(i);
      if (orderBean.getPrintColorNo() == null) {
        continue;
      }
      // The tests run in order, so each bean lands in the first bucket whose test it passes; the
      // first character alone decides the Chinese and English buckets.
      String start = orderBean.getPrintColorNo().substring(0, 1);
      if (StringJavaUtils.isChinese(start)) {
        chineseList.add(orderBean);
      } else if (StringJavaUtils.isEnglish(start)) {
        englishList.add(orderBean);
      } else if (StringJavaUtils.strListIsLong(orderBean.getPrintColorNo())) {
        orderBean.setPrintColorNumber(StringJavaUtils.strToLong(orderBean.getPrintColorNo()));
        numberList.add(orderBean);
      } else if (StringJavaUtils.strListIsNumeric(start) && !StringJavaUtils.strListIsNumeric(orderBean.getPrintColorNo())) {
        orderBean.setPrintColorNumber(StringJavaUtils.strToLong(StringJavaUtils.getStartDigits(orderBean.getPrintColorNo())));
        numberStartList.add(orderBean);
      } else {
        otherList.add(orderBean);
      }

    }
    // Comparator.comparing on a String uses compareTo, which orders by UTF-16 code units, not by
    // pronunciation; stream sorting is stable, so equal keys keep input order.
    chineseList = chineseList.stream().sorted(Comparator.comparing(ColorPrintImageListBean::getPrintColorNo)).collect(Collectors.toList());
    englishList = englishList.stream().sorted(Comparator.comparing(ColorPrintImageListBean::getPrintColorNo)).collect(Collectors.toList());
    otherList = otherList.stream().sorted(Comparator.comparing(ColorPrintImageListBean::getPrintColorNo)).collect(Collectors.toList());
    numberList = numberList.stream().sorted(Comparator.comparing(ColorPrintImageListBean::getPrintColorNumber)).collect(Collectors.toList());
    numberStartList = numberStartList.stream().sorted(Comparator.comparing(ColorPrintImageListBean::getPrintColorNumber)).collect(Collectors.toList());

    // Merges the two numeric buckets. For example, pure values 5 and 12 plus digit-leading values
    // 5 and 7 give distinct values [5, 12, 7], sorted to [5, 7, 12]. For each value, pure beans
    // come before digit-leading ones, giving 5, 5, 7, 12. list.contains is a linear scan, so this
    // step is quadratic in bucket size.
    List<Long> list = new ArrayList<>();
    List<ColorPrintImageListBean> listNumber = new ArrayList<>();
    //纯数字与数字开头的数值去重汇总
    for (ColorPrintImageListBean bean : numberList) {
      if (!list.contains(bean.getPrintColorNumber())) {
        list.add(bean.getPrintColorNumber());
      }
    }
    for (ColorPrintImageListBean bean : numberStartList) {
      if (!list.contains(bean.getPrintColorNumber())) {
        list.add(bean.getPrintColorNumber());
      }
    }
    Collections.sort(list);
    //获取排完序的订单数据
    for (Long item : list) {
      for (ColorPrintImageListBean bean : numberList) {
        if (item.equals(bean.getPrintColorNumber())) {
          listNumber.add(bean);
        }
      }
      for (ColorPrintImageListBean bean : numberStartList) {
        if (item.equals(bean.getPrintColorNumber())) {
          listNumber.add(bean);
        }
      }
    }



    // Chinese, English, merged numeric, then other keys; beans skipped for a null key do not
    // appear.
    List<ColorPrintImageListBean> list2 = new ArrayList<>();
    list2.addAll(chineseList);
    list2.addAll(englishList);
    list2.addAll(listNumber);
    list2.addAll(otherList);

    return list2;

  }


}
