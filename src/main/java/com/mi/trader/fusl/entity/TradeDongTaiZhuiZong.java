/*
 * Holds one tracking row: an int photo plus name, time, Pinzhong and price strings. All five are
 * set by the only constructor and can be replaced through setters.
 */
package com.mi.trader.fusl.entity;

/*
 * 动态跟踪
 */
public class TradeDongTaiZhuiZong {

    /**
     * This is an int, unlike the string photo in FourTypesStrList.
     */
    private int mPhoto;
    private String mName;
    private String mTime;
    private String mPinzhong;
    private String mPrice;

    public int getmPhoto() {
        return mPhoto;
    }

    public void setmPhoto(int mPhoto) {
        this.mPhoto = mPhoto;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmPinzhong() {
        return mPinzhong;
    }

    public void setmPinzhong(String mPinzhong) {
        this.mPinzhong = mPinzhong;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * There is no empty constructor, so every row needs all five values. The four strings share a
     * type, so a swapped pair compiles unnoticed.
     */
    public TradeDongTaiZhuiZong(int mPhoto, String mName, String mTime, String mPinzhong, String mPrice) {
        super();
        this.mPhoto = mPhoto;
        this.mName = mName;
        this.mTime = mTime;
        this.mPinzhong = mPinzhong;
        this.mPrice = mPrice;
    }

}
