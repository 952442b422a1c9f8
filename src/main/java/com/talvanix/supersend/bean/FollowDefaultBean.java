package com.talvanix.supersend.bean;

/** Default follow-up setting value. */
public class FollowDefaultBean {
}
