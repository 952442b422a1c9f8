/*
 * Describes one permission group: a type string, a visibility flag and a list of Permiss entries.
 * Each entry pairs a display name with an optional permission string, a selectable flag and
 * optional right-side text. Defaults come from field initializers and constructors: a group starts
 * visible, and entries built with one or two arguments start selectable.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class PermissionBean {
    /**
     * Starts true, so a new group counts as visible until setVisiable(false) is called. isVisiable
     * and getVisiable both read this one field and always agree.
     */
    private boolean visiable = true;

    public boolean isVisiable() {
        return visiable;
    }

    public boolean getVisiable() {
        return visiable;
    }

    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
    }

    private String type;

    /**
     * The only constructor, so every group has its type set at creation; permissList stays null
     * until setPermissList is called.
     */
    public PermissionBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove entries change
     * this group's list.
     */
    public List<Permiss> getPermissList() {
        return permissList;
    }

    public void setPermissList(List<Permiss> permissList) {
        this.permissList = permissList;
    }

    private List<Permiss> permissList;


    public static class Permiss {
        private String name;

        public boolean isSelectable() {
            return selectable;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        private boolean selectable;
        private String permission;
        private String rightContent;

        public String getRightContent() {
            return rightContent;
        }

        public void setRightContent(String rightContent) {
            this.rightContent = rightContent;
        }

        /**
         * The one- and two-argument constructors force selectable to true. Here permission and
         * rightContent stay null.
         */
        public Permiss(String name) {
            this.name = name;
            this.selectable = true;
        }

        public Permiss(String name, String permission) {
            this.name = name;
            this.permission = permission;
            this.selectable = true;
        }

        /**
         * Leaves rightContent null; it is only set by the four-argument constructor or
         * setRightContent.
         */
        public Permiss(String name, String permission, boolean selectable) {
            this.name = name;
            this.permission = permission;
            this.selectable = selectable;
        }

        public Permiss(String name, String permission, boolean selectable, String rightContent) {
            this.name = name;
            this.permission = permission;
            this.selectable = selectable;
            this.rightContent = rightContent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }
    }
}
