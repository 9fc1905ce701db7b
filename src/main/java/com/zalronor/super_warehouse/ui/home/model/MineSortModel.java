/*
 * Holds one entry of a sort list: an int image value and a display name. Both are set in the
 * constructor and can be replaced through setters, and the class makes no network call.
 */
package com.zalronor.super_warehouse.ui.home.model;

public class MineSortModel {

    private int sortImgPath;
    private String sortName;

    public MineSortModel(int sortImgPath, String sortName) {
        this.sortImgPath = sortImgPath;
        this.sortName = sortName;
    }

    public int getSortImgPath() {
        return sortImgPath;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortImgPath(int sortImgPath) {
        this.sortImgPath = sortImgPath;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
