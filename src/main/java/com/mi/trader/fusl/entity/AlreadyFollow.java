/*
 * Holds one row of followed-entry data: an int photo and four strings for name, begin, earnings
 * and dot. Values are stored as given, with no parsing or checks.
 */
package com.mi.trader.fusl.entity;

/**
 * @desc 已经跟单的ListView实体类
 */
public class AlreadyFollow {
    /**
     * This is an int here, while the similar AlreadyFolllow class keeps its photo as a string.
     */
    private int mAfPhoto;

    private String mAfName;

    private String mAfBegin;

    private String mAfAddEarnings;

    private String mAfDot;

    public String getmAfDot() {
        return mAfDot;
    }

    public void setmAfDot(String mAfDot) {
        this.mAfDot = mAfDot;
    }

    public int getmAfPhoto() {
        return mAfPhoto;
    }

    public void setmAfPhoto(int mAfPhoto) {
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
     * The last four arguments are all strings, so their order must match name, begin, earnings and
     * dot exactly.
     */
    public AlreadyFollow(int mAfPhoto, String mAfName, String mAfBegin, String mAfAddEarnings, String mAfDot) {
        super();
        this.mAfPhoto = mAfPhoto;
        this.mAfName = mAfName;
        this.mAfBegin = mAfBegin;
        this.mAfAddEarnings = mAfAddEarnings;
        this.mAfDot = mAfDot;
    }

    /**
     * Leaves the photo 0 and every string null.
     */
    public AlreadyFollow() {
        super();
    }


}
