/*
 * Groups an image string with a nested ConfigureBean that carries a side string and an ignore_exif
 * flag. The nested object starts as null and must be created and attached with setConfigure.
 */
package com.talvanix.supersend.bean;

public class ORCRequest {

    private String image;
    private ConfigureBean configure;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ConfigureBean getConfigure() {
        return configure;
    }

    public void setConfigure(ConfigureBean configure) {
        this.configure = configure;
    }

    public static class ConfigureBean {

        private String side;
        /**
         * This is a boxed Boolean, so it can be left unset as null; unboxing a null from
         * getIgnore_exif into a boolean throws NullPointerException.
         */
        private Boolean ignore_exif;

        public String getSide() {
            return side;
        }

        public void setSide(String side) {
            this.side = side;
        }

        public Boolean getIgnore_exif() {
            return ignore_exif;
        }

        public void setIgnore_exif(Boolean ignore_exif) {
            this.ignore_exif = ignore_exif;
        }
    }
}
