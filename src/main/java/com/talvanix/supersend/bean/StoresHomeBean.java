/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.talvanix.supersend.bean;

public class StoresHomeBean {
}
