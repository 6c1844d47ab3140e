/*
 * Holds a flat set of public, directly writable settings (strings, flags and counts) with a
 * toString that prints every field by name.
 */
package com.sydavex.sunbrowser.model;

public class IaaIapModel {

    /**
     * No defaults are set here, so unset ints read 0, booleans false and strings null.
     */
    public String appType;
    public String channelmark;
    public String mode;
    public boolean newProtect;
    public int protectMinutes;

    public int showCount;

    public boolean memberPagePrepose;
    public int preposeCount;
    public int preposeInterval;

    public boolean restartShowAgain;
    public boolean immediateOnHome;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null' and strings stand
        // apart from the unquoted numbers and flags.
        return "IaaIapModel{" +
                "appType='" + appType + '\'' +
                ", channelmark='" + channelmark + '\'' +
                ", mode='" + mode + '\'' +
                ", newProtect=" + newProtect +
                ", protectMinutes=" + protectMinutes +
                ", showCount=" + showCount +
                ", memberPagePrepose=" + memberPagePrepose +
                ", preposeCount=" + preposeCount +
                ", preposeInterval=" + preposeInterval +
                ", restartShowAgain=" + restartShowAgain +
                ", immediateOnHome=" + immediateOnHome +
                '}';
    }
}
