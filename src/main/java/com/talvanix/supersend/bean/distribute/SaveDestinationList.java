/*
 * Holds a list of destination entries, each with a destination id and type, a factory id, the
 * factory's abbreviation and a follower name. All values are Strings, stored and returned
 * unchanged by plain getters and setters, and result stays null until setResult is called.
 */
package com.talvanix.supersend.bean.distribute;

import java.util.List;

public class SaveDestinationList {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {

        private String destinationId;
        /**
         * Kept as text, so comparing types means comparing strings with equals, not ==.
         */
        private String destinationType;
        private String factoryId;
        private String factoryAbbreviation;
        /**
         * A single name, unlike the plural followerIds and followerNames fields of the order
         * technology beans.
         */
        private String followerName;

        public String getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(String destinationId) {
            this.destinationId = destinationId;
        }

        public String getDestinationType() {
            return destinationType;
        }

        public void setDestinationType(String destinationType) {
            this.destinationType = destinationType;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }

        public String getFollowerName() {
            return followerName;
        }

        public void setFollowerName(String followerName) {
            this.followerName = followerName;
        }
    }
}
