/*
 * Serializable list item that ties an image string to an operator name and a private-image id; all
 * three start null.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class PrivateImageListItemBean implements Serializable {

    /**
     * Kept as plain text with no format check, and returned exactly as set.
     */
    private String image;
    private String operatorName;
    /**
     * Plain string id; no uniqueness or format is enforced here.
     */
    private String samplePrivateImageId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getSamplePrivateImageId() {
        return samplePrivateImageId;
    }

    public void setSamplePrivateImageId(String samplePrivateImageId) {
        this.samplePrivateImageId = samplePrivateImageId;
    }
}
