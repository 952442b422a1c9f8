/*
 * Holds only a baseToken string behind a plain getter and setter; it is null until set and is
 * stored without checks.
 */
package com.talvanix.supersend.bean.distribute;

import java.io.Serializable;

public class BaseReq implements Serializable {
    /**
     * baseToken
     * 字符串
     */
    private String baseToken;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

}
