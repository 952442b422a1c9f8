package com.talvanix.supersend.bean;

/** Creation time object of a sample image. */
public class CreateTimeBean {
}
