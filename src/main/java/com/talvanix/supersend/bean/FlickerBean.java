/*
 * Pairs an int with a name string; the two-argument constructor is the only one, so every instance
 * starts with both set.
 */
package com.talvanix.supersend.bean;

public class FlickerBean {
    private int needImg;
    private String needName;

    public FlickerBean(int needImg, String needName) {
        this.needImg = needImg;
        this.needName = needName;
    }

    public int getNeedImg() {
        return needImg;
    }

    public void setNeedImg(int needImg) {
        this.needImg = needImg;
    }

    public String getNeedName() {
        return needName;
    }

    public void setNeedName(String needName) {
        this.needName = needName;
    }

    @Override
    public String toString() {
        // For new FlickerBean(3, "x") this yields FlickerBean{needImg=3, needName='x'}.
        return "FlickerBean{" +
                "needImg=" + needImg +
                ", needName='" + needName + '\'' +
                '}';
    }
}
