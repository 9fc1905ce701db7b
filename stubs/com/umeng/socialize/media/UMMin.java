// Stand-in for Umeng U-Share's UMMin: a WeChat mini-program card to share.
package com.umeng.socialize.media;

/**
 * This stub's ShareAction.withMedia drops this card; U-Share shares it.
 */
public class UMMin {
    private final String webUrl;
    private UMImage thumb;
    private String title;
    private String description;
    private String path;
    private String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
