/*
 * Holds one ranked account record in twelve string fields: ids, names, an image, performance
 * figures, a rank and a collection flag. Every value, the numbers and the flag included, is a
 * plain string with no parsing, so callers must convert and compare the text themselves. The class
 * implements Serializable with a fixed serialVersionUID, so instances can be written out and read
 * back while the field set stays compatible.
 */
package com.mi.trader.fusl.entity;

import java.io.Serializable;

/**
 * 这是理财板块二的对应的实体类
 */
public class FinManageDivisionEntity2 implements Serializable {
    /**
     * Java serialization compares this constant when reading an object back, and a mismatch
     * between writer and reader makes deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    // 账号id
    private String Mt4ID;

    // 账号名字
    private String Mt4Name;

    // 用户名称
    private String UserName;

    // 图片
    private String Img;

    // 最大回撤
    private String Retracement;

    // 本周收益率
    private String YieldWeek;

    // 本月收益率
    private String YieldMonth;

    // 平均获利点数
    private String AvgProfitPoint;

    // 胜率
    private String WinRate;

    // 平均持仓天数
    private String AvgDayCount;

    // 排名
    private String Sort;

    // 是否收藏
    private String IsCollection;

    public String getMt4ID() {
        return Mt4ID;
    }

    public void setMt4ID(String mt4id) {
        Mt4ID = mt4id;
    }

    public String getMt4Name() {
        return Mt4Name;
    }

    public void setMt4Name(String mt4Name) {
        Mt4Name = mt4Name;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getRetracement() {
        return Retracement;
    }

    public void setRetracement(String retracement) {
        Retracement = retracement;
    }

    public String getYieldWeek() {
        return YieldWeek;
    }

    public void setYieldWeek(String yieldWeek) {
        YieldWeek = yieldWeek;
    }

    public String getYieldMonth() {
        return YieldMonth;
    }

    public void setYieldMonth(String yieldMonth) {
        YieldMonth = yieldMonth;
    }

    public String getAvgProfitPoint() {
        return AvgProfitPoint;
    }

    public void setAvgProfitPoint(String avgProfitPoint) {
        AvgProfitPoint = avgProfitPoint;
    }

    public String getWinRate() {
        return WinRate;
    }

    public void setWinRate(String winRate) {
        WinRate = winRate;
    }

    public String getAvgDayCount() {
        return AvgDayCount;
    }

    public void setAvgDayCount(String avgDayCount) {
        AvgDayCount = avgDayCount;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    /**
     * The flag is a string, not a boolean, so a check must compare its text, and the getter
     * returns null until setIsCollection runs.
     */
    public String getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(String isCollection) {
        IsCollection = isCollection;
    }

    /**
     * Exposes the serialization version constant, which is static and does not depend on any
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
