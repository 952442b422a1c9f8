package com.talvanix.supersend.bean;

/** Last saved default value of a setting. */
public class DefaultBean {
}
