/*
 * Holds two strings, name and num, with plain accessors; num is text, so leading zeros or letters
 * are kept unchanged.
 */
package com.talvanix.supersend.bean;

public class OCRResultFaceBean {

    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
