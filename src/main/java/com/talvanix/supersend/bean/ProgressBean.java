/*
 * Declares an empty class; its instances carry no fields or state.
 */
package com.talvanix.supersend.bean;

public class ProgressBean {
}
