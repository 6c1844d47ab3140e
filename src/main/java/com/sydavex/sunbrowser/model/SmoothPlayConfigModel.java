/*
 * Carries an on/off switch and tuning values for a playback feature. The three range fields stay
 * as raw strings with no parsing or validation here, so code that reads them must split and check
 * them itself. An instance can be built empty and filled field by field, or set in one go through
 * the full constructor.
 */
package com.sydavex.sunbrowser.model;

/**
 * 超休丝滑播放+功能配置
 */
public class SmoothPlayConfigModel {

    /**
     * 功能开关：true/false
     */
    public boolean smoothPlayEnabled;

    /**
     * 触发次数随机区间
     */
    public String triggerCountRange;

    /**
     * 事件间隔随机区间
     */
    public String eventIntervalRange;

    /**
     * 超休+缓冲时间随机区间
     */
    public String bufferDurationRange;

    /**
     * 高频概率策略开关
     */
    public boolean highFreqStrategy;

    /**
     * 高频概率的n值
     */
    public int highFreqNValue;

    /**
     * Leaves every field at its Java default of false, null or 0, so the feature reads as disabled
     * until something sets it.
     */
    public SmoothPlayConfigModel() {}

    /**
     * Takes values in the same order the fields are declared; the range strings are stored as
     * given, without any format check.
     */
    public SmoothPlayConfigModel(boolean smoothPlayEnabled, String triggerCountRange, String eventIntervalRange, String bufferDurationRange, boolean highFreqStrategy, int highFreqNValue) {
        this.smoothPlayEnabled = smoothPlayEnabled;
        this.triggerCountRange = triggerCountRange;
        this.eventIntervalRange = eventIntervalRange;
        this.bufferDurationRange = bufferDurationRange;
        this.highFreqStrategy = highFreqStrategy;
        this.highFreqNValue = highFreqNValue;
    }

    @Override
    public String toString() {
        return "SmoothPlayConfigModel{" +
                "smoothPlayEnabled=" + smoothPlayEnabled +
                ", triggerCountRange='" + triggerCountRange + '\'' +
                ", eventIntervalRange='" + eventIntervalRange + '\'' +
                ", bufferDurationRange='" + bufferDurationRange + '\'' +
                ", highFreqStrategy=" + highFreqStrategy +
                ", highFreqNValue=" + highFreqNValue +
                '}';
    }
}
