/*
 * Holds detail fields for one merchant as strings with plain getters and setters: name, management
 * text, description, two flags, a logo and two image fields. All start null and nothing here
 * validates them.
 */
package com.talvanix.supersend.bean;

public class MerchantsDetailBean {
    private String name;
    private String management;
    /**
     * Free text with no length limit applied here.
     */
    private String descriptionText;
    /**
     * Status and recommend flags are strings, not booleans; which values mean on is left to the
     * reading code.
     */
    private String defaultStatus;
    private String recommendFlag;
    /**
     * Logo stored as a plain string with no format check.
     */
    private String logo;
    /**
     * Each image field is a single string, stored exactly as set.
     */
    private String backgroundImages;
    private String carouselImages;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackgroundImages() {
        return backgroundImages;
    }

    public void setBackgroundImages(String backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public String getCarouselImages() {
        return carouselImages;
    }

    public void setCarouselImages(String carouselImages) {
        this.carouselImages = carouselImages;
    }
}
