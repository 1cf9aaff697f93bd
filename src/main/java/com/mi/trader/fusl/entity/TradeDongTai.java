/*
 * Holds one trade-activity row: an int photo, a name, a time, a follow flag, and six trade strings
 * for kind, price, direction, lots, stop-earning and stop-loss. The ten-argument constructor fills
 * everything, while the empty one leaves the photo 0, the flag false and the strings null. Only
 * the photo and the flag are typed; prices and lot counts stay text.
 */
package com.mi.trader.fusl.entity;

/*
 * 交易动态实体类
 */
public class TradeDongTai {
    /* 属性值   */
    //头像
    private int mTdPhoto;

    //名字
    private String mTdName;

    //时间
    private String mTdTime;

    //跟单与取消
    private boolean mTdFollow;

    //品种
    private String mTdKind;

    //价格
    private String mTdPrice;

    //方向
    private String mTdDirection;

    //手数
    private String mTdShouShu;

    //止盈
    private String mTdStopEarning;

    //止损
    private String mTdStopLoss;

    public int getmTdPhoto() {
        return mTdPhoto;
    }

    public void setmTdPhoto(int mTdPhoto) {
        this.mTdPhoto = mTdPhoto;
    }

    public String getmTdName() {
        return mTdName;
    }

    public void setmTdName(String mTdName) {
        this.mTdName = mTdName;
    }

    public String getmTdTime() {
        return mTdTime;
    }

    public void setmTdTime(String mTdTime) {
        this.mTdTime = mTdTime;
    }

    /**
     * Returns the follow flag set by the constructor or setmTdFollow, and the setter lets a row
     * switch between follow and cancel without being rebuilt.
     */
    public boolean ismTdFollow() {
        return mTdFollow;
    }

    public void setmTdFollow(boolean mTdFollow) {
        this.mTdFollow = mTdFollow;
    }

    public String getmTdKind() {
        return mTdKind;
    }

    public void setmTdKind(String mTdKind) {
        this.mTdKind = mTdKind;
    }

    public String getmTdPrice() {
        return mTdPrice;
    }

    public void setmTdPrice(String mTdPrice) {
        this.mTdPrice = mTdPrice;
    }

    public String getmTdDirection() {
        return mTdDirection;
    }

    public void setmTdDirection(String mTdDirection) {
        this.mTdDirection = mTdDirection;
    }

    /**
     * The lot count is a string, so a numeric use needs parsing, which fails on null or
     * non-numeric text.
     */
    public String getmTdShouShu() {
        return mTdShouShu;
    }

    public void setmTdShouShu(String mTdShouShu) {
        this.mTdShouShu = mTdShouShu;
    }

    public String getmTdStopEarning() {
        return mTdStopEarning;
    }

    public void setmTdStopEarning(String mTdStopEarning) {
        this.mTdStopEarning = mTdStopEarning;
    }

    public String getmTdStopLoss() {
        return mTdStopLoss;
    }

    public void setmTdStopLoss(String mTdStopLoss) {
        this.mTdStopLoss = mTdStopLoss;
    }

    /**
     * After the flag come six strings, which must appear as kind, price, direction, lots,
     * stop-earning and stop-loss, or the values land in the wrong fields.
     */
    public TradeDongTai(int mTdPhoto, String mTdName, String mTdTime, boolean mTdFollow, String mTdKind,
                        String mTdPrice, String mTdDirection, String mTdShouShu, String mTdStopEarning, String mTdStopLoss) {
        super();
        this.mTdPhoto = mTdPhoto;
        this.mTdName = mTdName;
        this.mTdTime = mTdTime;
        this.mTdFollow = mTdFollow;
        this.mTdKind = mTdKind;
        this.mTdPrice = mTdPrice;
        this.mTdDirection = mTdDirection;
        this.mTdShouShu = mTdShouShu;
        this.mTdStopEarning = mTdStopEarning;
        this.mTdStopLoss = mTdStopLoss;
    }

    /**
     * Produces an all-default row for the setters to fill.
     */
    public TradeDongTai() {

    }


}
