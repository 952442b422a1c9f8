/*
 * Wraps a ProcessFactoryDetailQuotationBean result together with two image strings, exposed
 * through plain getters and setters with no checks.
 */
package com.talvanix.supersend.bean;

public class OfferListDetailBean {

       /**
        * Starts null and is returned by reference, so changes made to it through the getter affect
        * this wrapper.
        */
       private ProcessFactoryDetailQuotationBean result;
       private String trackimageurl;
       private String thumbnailimage;

    public ProcessFactoryDetailQuotationBean getResult() {
        return result;
    }

    public void setResult(ProcessFactoryDetailQuotationBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }
}
