// Stand-in for the popup ad library (not served): one ad as the server lists it.
package com.uuch.adlibrary.bean;

public class AdInfo {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
