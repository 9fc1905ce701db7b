/*
 * Wraps one display string for a feedback-type entry; the constructor sets it and the setter can
 * replace it.
 */
package com.zalronor.super_warehouse.ui.mine.model;

public class FreeBackBugTypeModel {

    private String text;

    public FreeBackBugTypeModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
