/*
 * Carries a list of ProcessMessageDTO results with two image strings kept beside it. getResult
 * returns the stored List itself, so adding or removing items through it changes this bean's
 * contents.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MessageBoardList {

    private String thumbnailimage;
    private String trackimageurl;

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

    /**
     * Null until setResult is called, so callers iterating it must check for null first.
     */
    private List<ProcessMessageDTO> result;

    public List<ProcessMessageDTO> getResult() {
        return result;
    }

    public void setResult(List<ProcessMessageDTO> result) {
        this.result = result;
    }


}
