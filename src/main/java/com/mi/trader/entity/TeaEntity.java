/*
 * Mutable bean holding one record: an id, a title, an image value, body text, an int count and a
 * creation time, each read and written through a plain getter and setter with no checks or
 * conversion.
 */
package com.mi.trader.entity;

public class TeaEntity {
    private String Artical_ID;
    private String Artical_Title;
    private String Artical_Img;
    private String Artical_Content;
    /**
     * The only primitive field, so an unset NUM reads as 0, while every String field here reads as
     * null until set.
     */
    private int NUM;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String Artical_Creatime;

    public String getArtical_ID() {
        return Artical_ID;
    }

    public void setArtical_ID(String artical_ID) {
        Artical_ID = artical_ID;
    }

    public String getArtical_Title() {
        return Artical_Title;
    }

    public void setArtical_Title(String artical_Title) {
        Artical_Title = artical_Title;
    }

    public String getArtical_Img() {
        return Artical_Img;
    }

    public void setArtical_Img(String artical_Img) {
        Artical_Img = artical_Img;
    }

    public String getArtical_Content() {
        return Artical_Content;
    }

    public void setArtical_Content(String artical_Content) {
        Artical_Content = artical_Content;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public String getArtical_Creatime() {
        return Artical_Creatime;
    }

    public void setArtical_Creatime(String artical_Creatime) {
        Artical_Creatime = artical_Creatime;
    }
}
