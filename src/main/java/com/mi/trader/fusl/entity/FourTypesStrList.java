/*
 * Holds one row of a strategy list in six strings: photo, name, added earnings, monthly rate, max
 * return and average earnings. The photo is a string here rather than an int, and every figure is
 * stored exactly as passed in, null included.
 */
package com.mi.trader.fusl.entity;

/**
 * 四种类型的策略列表
 */

public class FourTypesStrList {

    private String mPhoto;    // 左边的图标

    private String mName;    // 名字

    private String mAddEarnings;    // 累计收益率

    private String mMonthEarningsRate;    // 本月收益率

    private String mMaxReturn;    // 最大回撤

    private String mAverageEarnings;    // 平均盈利点数

    /**
     * Leaves all six fields null until the setters fill them.
     */
    public FourTypesStrList() {
    }

    /**
     * The parameters run in field order and are all strings, so a swapped pair compiles and only
     * shows up as a mislabelled value.
     */
    public FourTypesStrList( String photo, String name, String addEarnings, String monthEarningsRate, String maxReturn, String averageEarnings ) {
        this.mPhoto = photo;
        this.mName = name;
        this.mAddEarnings = addEarnings;
        this.mMonthEarningsRate = monthEarningsRate;
        this.mMaxReturn = maxReturn;
        this.mAverageEarnings = averageEarnings;
    }

    public String getmPhoto() {
        return mPhoto;
    }

    public void setmPhoto( String mPhoto ) {
        this.mPhoto = mPhoto;
    }

    public String getmName() {
        return mName;
    }

    public void setmName( String mName ) {
        this.mName = mName;
    }

    public String getmAddEarnings() {
        return mAddEarnings;
    }

    public void setmAddEarnings( String mAddEarnings ) {
        this.mAddEarnings = mAddEarnings;
    }

    public String getmMonthEarningsRate() {
        return mMonthEarningsRate;
    }

    public void setmMonthEarningsRate( String mMonthEarningsRate ) {
        this.mMonthEarningsRate = mMonthEarningsRate;
    }

    public String getmMaxReturn() {
        return mMaxReturn;
    }

    public void setmMaxReturn( String mMaxReturn ) {
        this.mMaxReturn = mMaxReturn;
    }

    public String getmAverageEarnings() {
        return mAverageEarnings;
    }

    public void setmAverageEarnings( String mAverageEarnings ) {
        this.mAverageEarnings = mAverageEarnings;
    }
}
