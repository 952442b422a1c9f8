/*
 * Declares a class holding a private String name and an int price, with no methods.
 */
package com.talvanix.supersend.bean;

public class TestJava {
    private String name;
    private int price;
}
