// Stand-in for FastBle (com.clj.fastble): keeps the BLE configuration; no BLE device is ever found.
package com.clj.fastble;

import android.app.Application;

import com.clj.fastble.scan.BleScanRuleConfig;

/**
 * Settings are only stored and nothing here reads them back. This stub has no scan or connect
 * calls, unlike FastBle.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private Application context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        reConnectCount = count;
        reConnectInterval = intervalMillis;
        return this;
    }

    public BleManager setOperateTimeout(int timeoutMillis) {
        operateTimeout = timeoutMillis;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }
}
