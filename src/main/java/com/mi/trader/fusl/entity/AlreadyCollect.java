/*
 * Holds the display values for one collected entry: an int image, a name, a checked flag and four
 * earnings figures kept as strings. The seven-argument constructor fills every field at once. The
 * no-argument one leaves the strings null, the image 0 and the flag false for the setters to fill.
 * No value is parsed or checked, so formatting of the figures stays with whoever supplies them.
 */
package com.mi.trader.fusl.entity;

/**
 * @desc 已收藏页面
 */
public class AlreadyCollect {

    // 左边图片
    private int mAcImage;

    // 名字
    private String mName;

    // CheckBox选中
    private boolean mAcCheckBox;

    // 累计收益率
    private String mAcAddEarnings;

    // 本月收益率
    private String mAcMonthEarningsRate;

    // 最大回撤
    private String mAcMaxBack;

    // 平均收益
    private String mAcverageProfit;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmAcImage() {
        return mAcImage;
    }

    public void setmAcImage(int mAcImage) {
        this.mAcImage = mAcImage;
    }

    /**
     * Reads the flag last set by the constructor or setmAcCheckBox, which is false on a
     * default-constructed object.
     */
    public boolean ismAcCheckBox() {
        return mAcCheckBox;
    }

    public void setmAcCheckBox(boolean mAcCheckBox) {
        this.mAcCheckBox = mAcCheckBox;
    }

    public String getmAcAddEarnings() {
        return mAcAddEarnings;
    }

    public void setmAcAddEarnings(String mAcAddEarnings) {
        this.mAcAddEarnings = mAcAddEarnings;
    }

    public String getmAcMonthEarningsRate() {
        return mAcMonthEarningsRate;
    }

    public void setmAcMonthEarningsRate(String mAcMonthEarningsRate) {
        this.mAcMonthEarningsRate = mAcMonthEarningsRate;
    }

    public String getmAcMaxBack() {
        return mAcMaxBack;
    }

    public void setmAcMaxBack(String mAcMaxBack) {
        this.mAcMaxBack = mAcMaxBack;
    }

    public String getmAcverageProfit() {
        return mAcverageProfit;
    }

    public void setmAcverageProfit(String mAcverageProfit) {
        this.mAcverageProfit = mAcverageProfit;
    }

    /**
     * The four string figures follow the name and the flag, so swapping two adjacent strings still
     * compiles but mislabels the values.
     */
    public AlreadyCollect(int mAcImage, String mName, boolean mAcCheckBox, String mAcAddEarnings,
                          String mAcMonthEarningsRate, String mAcMaxBack, String mAcverageProfit) {
        this.mAcImage = mAcImage;
        this.mName = mName;
        this.mAcCheckBox = mAcCheckBox;
        this.mAcAddEarnings = mAcAddEarnings;
        this.mAcMonthEarningsRate = mAcMonthEarningsRate;
        this.mAcMaxBack = mAcMaxBack;
        this.mAcverageProfit = mAcverageProfit;
    }

    public AlreadyCollect() {
        super();
    }


}
