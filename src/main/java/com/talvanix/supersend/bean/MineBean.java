/*
 * Describes one entry by a name, an int image id and a boxed click time, and orders entries
 * through compareTo so they can be sorted. Serializable lets instances be written with Java object
 * serialization.
 */
package com.talvanix.supersend.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

/*
 * 个人中心Title的Bean
 * */
public class MineBean implements Serializable, Comparable<MineBean> {

    private String name;//模块名
    /**
     * Stays 0 when a constructor without an img argument is used.
     */
    private int img = 0;//图标ID
    /**
     * Boxed Long: the no-arg constructor leaves it null, the title-only and title-plus-img
     * constructors set it to 1, and the others take the given value.
     */
    private Long lastClickTime;

    public MineBean() {

    }

    public MineBean(String title) {
        this.name = title;
        lastClickTime = 1L;
    }

    public MineBean(String title, int img) {
        this.name = title;
        this.img = img;
        lastClickTime = 1L;
    }

    public MineBean(String title, int img, long lastClickTime) {
        this.name = title;
        this.img = img;
        this.lastClickTime = lastClickTime;
    }

    public MineBean(String title, long lastClickTime) {
        this.name = title;
        this.lastClickTime = lastClickTime;
    }

    public Long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(Long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String title) {
        this.name = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "MineBean{" +
                "name='" + name + '\'' +
                ", img=" + img +
                ", lastClickTime=" + lastClickTime +
                '}';
    }

    // Most recently clicked first; a missing time counts as 0
    @Override
    public int compareTo(@NonNull MineBean mineBean) {
        // The other bean's time is passed to Long.compare first, which reverses the usual order.
        // With this entry at 5 and the other at 9, Long.compare(9, 5) returns 1, so this entry
        // sorts after it. Likewise, an entry built with the no-arg constructor (null) sorts after
        // one built from a title alone (time 1).
        return Long.compare(mineBean.lastClickTime != null ? mineBean.lastClickTime : 0L,
                lastClickTime != null ? lastClickTime : 0L);
    }
}
