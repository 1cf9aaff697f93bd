/*
 * Holds one subscribed-strategist row: an int photo, a name, a time and an update-count value. All
 * four are set by the only constructor and can be changed through setters.
 */
package com.mi.trader.fusl.entity;

/**
 * 已经订阅的策略师
 */
public class AlreadyOrderStrategist {

    // 左边图标
    private int mAosPhoto;

    // 名称
    private String mAosName;

    // 时间
    private String mAosTime;

    // 更新信息的数量
    private String mAosUpdateSignal;

    /**
     * There is no no-argument constructor, so every instance needs all four values up front, and
     * the update count is a string that is never parsed.
     */
    public AlreadyOrderStrategist(int mAosPhoto, String mAosName, String mAosTime, String mAosUpdateSignal) {
        this.mAosPhoto = mAosPhoto;
        this.mAosName = mAosName;
        this.mAosTime = mAosTime;
        this.mAosUpdateSignal = mAosUpdateSignal;
    }

    public int getmAosPhoto() {
        return mAosPhoto;
    }

    public void setmAosPhoto(int mAosPhoto) {
        this.mAosPhoto = mAosPhoto;
    }

    public String getmAosName() {
        return mAosName;
    }

    public void setmAosName(String mAosName) {
        this.mAosName = mAosName;
    }

    public String getmAosTime() {
        return mAosTime;
    }

    public void setmAosTime(String mAosTime) {
        this.mAosTime = mAosTime;
    }

    public String getmAosUpdateSignal() {
        return mAosUpdateSignal;
    }

    public void setmAosUpdateSignal(String mAosUpdateSignal) {
        this.mAosUpdateSignal = mAosUpdateSignal;
    }


}
