package com.landarix.raju.kagitha.telugu.calendar.app;

/**
 * One row of a list: a title (month name or festival date) and its description (month key or
 * festival name).
 */
public class CalDataModel {
    private String title;
    private String desc;

    public CalDataModel(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
