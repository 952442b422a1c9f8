/*
 * Generic setting holder: a string key, a value of any type T, and two int scope fields.
 * scopeAccount starts at 0, scopeDevice starts at 2, and value starts null.
 */
package com.talvanix.supersend.bean;

public class PublicDefaultBean<T> {
    private String key;
    private int scopeAccount;
    /**
     * Builds a one-line description of key, both scopes and value. value is appended through
     * string concatenation, so a null value prints as null and any other value uses its own
     * toString.
     */
    @Override
    public String toString() {
        return "DefaultBean{" +
                "key='" + key + '\'' +
                ", scopeAccount=" + scopeAccount +
                ", scopeDevice=" + scopeDevice +
                ", value=" + value +
                '}';
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getScopeAccount() {
        return scopeAccount;
    }

    public void setScopeAccount(int scopeAccount) {
        this.scopeAccount = scopeAccount;
    }

    public int getScopeDevice() {
        return scopeDevice;
    }

    public void setScopeDevice(int scopeDevice) {
        this.scopeDevice = scopeDevice;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Initialized to 2 rather than 0, so an instance with no setScopeDevice call reports 2 while
     * scopeAccount reports 0.
     */
    private int scopeDevice = 2;
    private T value;
}
