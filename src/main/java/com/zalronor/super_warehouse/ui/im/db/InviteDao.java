/*
 * Holds the table and column names for the contact and robot tables, and offers a small contact
 * API that passes each call to the shared DatabaseManager instance. It keeps no state of its own,
 * so every instance acts on the same database.
 */
package com.zalronor.super_warehouse.ui.im.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.zalronor.super_warehouse.ui.im.model.RobotUser;

import java.util.List;
import java.util.Map;

public class InviteDao {

    /**
     * The contact table name and columns that DatabaseManager uses when reading and writing
     * contact rows.
     */
    public static final String TABLE_USERS = "uers";
    public static final String COLUMN_USERNAME = "username";
    public static final String COLUMN_NICK = "nick";
    public static final String COLUMN_AVATAR = "avatar";
    public static final String COLUMN_ALIAS = "alias";
    public static final String COLUMN_USER_ID = "userid";
    public static final String COLUMN_FRIEND_STATE = "friendstate";
    public static final String COLUMN_SEX = "sex";
    public static final String COLUMN_AREA = "area";
    public static final String COLUMN_MOBILE = "mobile";
    public static final String COLUMN_ACCOUNT = "account";


    /**
     * Separate table for robot users, written by saveRobots and read by getRobots.
     */
    public static final String TABLE_ROBOTS = "robots";
    public static final String ROBOT_COLUMN_USERNAME = "username";
    public static final String ROBOT_COLUMN_NICK = "nick";
    public static final String ROBOT_COLUMN_AVATAR = "avatar";

    /**
     * The context is not used; each method goes through DatabaseManager.getInstance().
     */
    public InviteDao(Context context) {
    }

    /**
     * Replaces every stored contact with the given list.
     */
    public void saveUsers(List<EaseUser> contactList){
        DatabaseManager.getInstance().saveUsers(contactList);
    }


    /**
     * get contact list from database
     * @return
     */
    public Map<String, EaseUser> getUsers(){
       return DatabaseManager.getInstance().getUsers();
    }

    /**
     * Returns null when no robots are stored, as DatabaseManager.getRobots does.
     */
    public Map<String, RobotUser> getRobots(){
      return   DatabaseManager.getInstance().getRobots();
    }

    public void deleteUser( String username){
       DatabaseManager.getInstance().deleteUser(username);
    }

    public void saveRobots(List<RobotUser> robotList){

        DatabaseManager.getInstance().saveRobots(robotList);
    }

    public void saveUser(EaseUser user) {

        DatabaseManager.getInstance().saveUser(user);
    }

    /**
     * Sets the friend-state column of every stored contact row to the same value.
     */
    public void markAllUsersAsFriends() {
        DatabaseManager.getInstance().markAllUsersAsFriends();
    }
}
