// Stand-in for citypickerview (com.lljjcoder): picker settings (whether Hong Kong, Macau and Taiwan are listed).
package com.lljjcoder.citywheel;

public class CityConfig {
    private boolean showGAT;

    private CityConfig() {
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public void setShowGAT(boolean showGAT) {
        this.showGAT = showGAT;
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
