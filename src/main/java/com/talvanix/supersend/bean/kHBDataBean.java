package com.talvanix.supersend.bean;

/** Data of a khb lookup in the payment application. */
public class kHBDataBean {
}
