/*
 * Read-only holder for the home payload: a news string, a banner list and the category types. It
 * has no setters or constructor, so its private fields can only be filled reflectively, as a JSON
 * parser does.
 */
package com.example.vanchun.vanchundealder.ConEvent;

import java.io.Serializable;
import java.util.List;

public class BannerEntity {

    private String news;
    private List<BannersBean> banners;
    private List<TypeItemEntity> types;

    public String getNews() {
        return news;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<TypeItemEntity> getTypes() {
        return types;
    }

    /**
     * Serializable so a banner list can travel in a Bundle, which MilkFragment reads back with
     * getSerializable.
     */
    public static class BannersBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
