/*
 * Wraps a single OrderStatisticsResponse as its result, which stays null until setResult is
 * called.
 */
package com.talvanix.supersend.bean;

public class FlickerCountQueryBean {

    private OrderStatisticsResponse result;

    public OrderStatisticsResponse getResult() {
        return result;
    }

    public void setResult(OrderStatisticsResponse result) {
        this.result = result;
    }

}
