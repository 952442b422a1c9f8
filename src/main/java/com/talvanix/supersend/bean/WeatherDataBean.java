/*
 * Holds a list of LivesBean items, each with one weather string; reading the first item needs the
 * list to be non-null and non-empty.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class WeatherDataBean {

    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    public static class LivesBean {

        private String weather;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }
    }
}
