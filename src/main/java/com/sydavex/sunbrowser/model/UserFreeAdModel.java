/*
 * Holds three values set through setters and decides whether ad-free status applies now by
 * comparing two timestamp strings. getCurrentIsFreeAd parses nowtime and mggjztime with one shared
 * pattern, so both must be set in that form before the call.
 */
package com.sydavex.sunbrowser.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserFreeAdModel {

    int gxnum;
    String mggjztime;
    String nowtime;

    public int getGxnum() {
        return gxnum;
    }

    public String getMggjztime() {
        return mggjztime;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setGxnum(int gxnum) {
        this.gxnum = gxnum;
    }

    public void setMggjztime(String mggjztime) {
        this.mggjztime = mggjztime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    //当前用户是否免广告
    public boolean getCurrentIsFreeAd() {
        // A new formatter is made on each call, since SimpleDateFormat keeps mutable state while
        // parsing and should not be shared across threads.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean result = false;
        // If either string fails to parse, result stays false, so bad input means not ad-free
        // rather than an error for the caller.
        try {
            Date nowDate = format.parse(nowtime);
            Date freeAdDate = format.parse(mggjztime);
            if (nowDate != null && freeAdDate != null) {
                // True only when nowtime is strictly earlier than mggjztime; equal times give false.
                result = nowDate.before(freeAdDate);
            }
        } catch (ParseException e) {
            // The failure is only printed, so the caller cannot tell a parse error from an expired
            // period.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return "UserFreeAdModel{" +
                "gxnum=" + gxnum +
                ", mggjztime='" + mggjztime + '\'' +
                ", nowtime='" + nowtime + '\'' +
                '}';
    }
}
