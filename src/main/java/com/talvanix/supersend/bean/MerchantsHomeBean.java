/*
 * Wraps a list of ListBean summaries, each with an id, name, status flag, management and
 * description text and a logo, all strings. The top-level list and every field of each entry stay
 * null until set, and the list is stored as given, so entries keep the caller's order.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MerchantsHomeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Id kept as a string, so it is compared as text rather than as a number.
         */
        private String id;
        private String name;
        /**
         * Status flag held as text; its meaning is decided by the reading code.
         */
        private String defaultStatus;
        private String management;
        private String descriptionText;
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDefaultStatus() {
            return defaultStatus;
        }

        public void setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
        }

        public String getManagement() {
            return management;
        }

        public void setManagement(String management) {
            this.management = management;
        }

        public String getDescriptionText() {
            return descriptionText;
        }

        public void setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
