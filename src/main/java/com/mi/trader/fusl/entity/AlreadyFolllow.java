/*
 * Holds five string fields for one followed entry: a number, a photo, a name, a begin value and an
 * earnings figure. Unlike AlreadyFollow in the same package, the photo here is a string and there
 * is no dot field.
 */
package com.mi.trader.fusl.entity;

public class AlreadyFolllow {

    private String mAfNum;

    private String mAfPhoto;

    private String mAfName;

    private String mAfBegin;

    private String mAfAddEarnings;

    public String getmAfNum() {
        return mAfNum;
    }

    public void setmAfNum(String mAfNum) {
        this.mAfNum = mAfNum;
    }

    public String getmAfPhoto() {
        return mAfPhoto;
    }

    public void setmAfPhoto(String mAfPhoto) {
        this.mAfPhoto = mAfPhoto;
    }

    public String getmAfName() {
        return mAfName;
    }

    public void setmAfName(String mAfName) {
        this.mAfName = mAfName;
    }

    public String getmAfBegin() {
        return mAfBegin;
    }

    public void setmAfBegin(String mAfBegin) {
        this.mAfBegin = mAfBegin;
    }

    public String getmAfAddEarnings() {
        return mAfAddEarnings;
    }

    public void setmAfAddEarnings(String mAfAddEarnings) {
        this.mAfAddEarnings = mAfAddEarnings;
    }

    /**
     * All parameters are strings in field order, so the compiler cannot catch two swapped
     * arguments.
     */
    public AlreadyFolllow(String mAfNum, String mAfPhoto, String mAfName, String mAfBegin, String mAfAddEarnings) {
        super();
        this.mAfNum = mAfNum;
        this.mAfPhoto = mAfPhoto;
        this.mAfName = mAfName;
        this.mAfBegin = mAfBegin;
        this.mAfAddEarnings = mAfAddEarnings;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public AlreadyFolllow() {
        super();
    }


}
