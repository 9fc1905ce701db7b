/*
 * Plain serializable holder for a system message's type code and text.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class SysMessageModel implements Serializable {

    public static final String TYPE_RISK_WARNING = "0";

    public String systemType;

    public String content;
}
