/*
 * Holds one label template as id, name, image and language text, a selected flag and a list of
 * ChooseTagItemsListBean items, with both levels Serializable. Every field is private behind plain
 * accessors, and selected has two readers that return the same field.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/** A customer label template with its tag items. */
public class CustomerLabelBean implements Serializable {
    private String labelCustomizeId;
    private String tagName;
    /**
     * tagImage is one String, so a label carries at most one image reference here.
     */
    private String tagImage;
    private String tagLang;
    /**
     * Starts false; setSelected is its only writer.
     */
    private boolean selected;
    /**
     * Stored and returned by reference and null until set, so the item list can be shared with
     * whoever set it.
     */
    private List<ChooseTagItemsListBean> chooseTagItemsList;

    /**
     * Reads the same field as isSelected(), so either getter can be used and both always agree.
     */
    public boolean getSelected() {
        return selected;
    }

    public String getLabelCustomizeId() {
        return labelCustomizeId;
    }

    public void setLabelCustomizeId(String labelCustomizeId) {
        this.labelCustomizeId = labelCustomizeId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public String getTagLang() {
        return tagLang;
    }

    public void setTagLang(String tagLang) {
        this.tagLang = tagLang;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ChooseTagItemsListBean> getChooseTagItemsList() {
        return chooseTagItemsList;
    }

    public void setChooseTagItemsList(List<ChooseTagItemsListBean> chooseTagItemsList) {
        this.chooseTagItemsList = chooseTagItemsList;
    }

    public static class ChooseTagItemsListBean implements Serializable {
        /**
         * correspondAttributes and attributesName are kept apart; no lookup from one to the other
         * exists in this class.
         */
        private String correspondAttributes;
        private String attributesName;
        /**
         * chinese, english and customize are three separate text fields; nothing here picks one of
         * them by tagLang or copies one into another.
         */
        private String chinese;
        private String english;
        private String customize;
        /**
         * tagContent is stored independently of the three texts above and is never built from them
         * here.
         */
        private String tagContent;

        public String getCorrespondAttributes() {
            return correspondAttributes;
        }

        public void setCorrespondAttributes(String correspondAttributes) {
            this.correspondAttributes = correspondAttributes;
        }

        public String getAttributesName() {
            return attributesName;
        }

        public void setAttributesName(String attributesName) {
            this.attributesName = attributesName;
        }

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getCustomize() {
            return customize;
        }

        public void setCustomize(String customize) {
            this.customize = customize;
        }

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }
    }
}
