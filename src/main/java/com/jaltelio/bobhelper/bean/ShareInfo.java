/*
 * Bean carrying the four strings a share needs: title, descript, url and icon. Each has a plain
 * getter and setter and stays null until it is set.
 */
package com.jaltelio.bobhelper.bean;

/**
 * 分享信息
 */
public class ShareInfo {

    private String title;
    private String descript;
    private String url;
    private String icon;

    public String getDescript() {
        return descript;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
