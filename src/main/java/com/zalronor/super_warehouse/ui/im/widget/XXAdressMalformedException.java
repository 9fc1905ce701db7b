/*
 * Checked exception carrying only a message, with a fixed serialVersionUID for serialization.
 */
package com.zalronor.super_warehouse.ui.im.widget;

public class XXAdressMalformedException extends Exception {
    public XXAdressMalformedException(String msg) {
        super(msg);
    }

    private static final long serialVersionUID = 1L;
}
