/*
 * Carries a single account string, which stays null until setMT4Account runs, because no
 * constructor sets it.
 */
package com.mi.trader.fusl.entity;

/**
 * @ClassName: AlertDialogItem
 * @Description: 取消跟单AlertDialog的Item实体类
 */
public class AlertDialogItem {
    private String MT4Account;

    public String getMT4Account() {
        return MT4Account;
    }

    public void setMT4Account(String MT4Account) {
        this.MT4Account = MT4Account;
    }
}
