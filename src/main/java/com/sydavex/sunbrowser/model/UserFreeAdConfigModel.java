/*
 * Stores three config values behind getters and setters; the fields are package-private, so code
 * in the same package can bypass the accessors.
 */
package com.sydavex.sunbrowser.model;

public class UserFreeAdConfigModel {

    String channel;
    String appType;
    /**
     * No range check is made, so zero or negative minutes pass through unchanged.
     */
    int adFreeMinutes;

    public int getAdFreeMinutes() {
        return adFreeMinutes;
    }

    public String getAppType() {
        return appType;
    }

    public String getChannel() {
        return channel;
    }

    public void setAdFreeMinutes(int adFreeMinutes) {
        this.adFreeMinutes = adFreeMinutes;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    @Override
    public String toString() {
        // Prints the minutes first, in a different order from the field declarations.
        return "UserFreeAdConfigModel{" +
                "adFreeMinutes=" + adFreeMinutes +
                ", appType='" + appType + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
