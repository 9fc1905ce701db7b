/*
 * EaseUser subtype that lowercases the username; a null username throws NullPointerException.
 */
package com.zalronor.super_warehouse.ui.im.model;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

	public RobotUser(String username) {
		super(username.toLowerCase());
	}

}
