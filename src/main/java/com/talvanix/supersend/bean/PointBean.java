/*
 * Holds an int location and four boolean flags. Each boolean has two getters, isX and getX, that
 * read the same field, so both naming styles always see one value. The int defaults to 0 and every
 * boolean defaults to false until set. Nothing here links the flags, so for example left and right
 * can both be true at once.
 */
package com.talvanix.supersend.bean;

public class PointBean {

    /**
     * Plain int with no range check; negative values are stored as given.
     */
    private int location;
    private boolean selected;
    private boolean interval;
    private boolean left;
    private boolean right;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isInterval() {
        return interval;
    }

    public void setInterval(boolean interval) {
        this.interval = interval;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    /**
     * Returns the same field as isSelected. Changing how selected is stored means updating both
     * getters.
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * Mirrors isInterval and reads the same field.
     */
    public boolean getInterval() {
        return interval;
    }

    /**
     * Mirrors isLeft and reads the same field.
     */
    public boolean getLeft() {
        return left;
    }

    /**
     * Mirrors isRight and reads the same field.
     */
    public boolean getRight() {
        return right;
    }
}
