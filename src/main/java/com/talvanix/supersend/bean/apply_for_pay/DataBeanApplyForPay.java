/*
 * Top of the region tree: holds the province list, where each province holds cities and each city
 * holds districts, all reached through getDistricts.
 */
package com.talvanix.supersend.bean.apply_for_pay;

import java.io.Serializable;
import java.util.ArrayList;

public class DataBeanApplyForPay implements Serializable {
    ArrayList<ProvinceBeanApplyForPay> distr;

    public ArrayList<ProvinceBeanApplyForPay> getDistricts() {
        return distr;
    }

    public void setDistricts(ArrayList<ProvinceBeanApplyForPay> districts) {
        this.distr = districts;
    }
}
