/*
 * The database file name is built once, in the constructor, from the current chat user. onCreate
 * creates five tables on first open: users, robots, new_friends_msgs, pref and the image table.
 * Because the name is fixed per instance, closeDatabase drops the instance so that the next
 * getInstance builds a helper for whoever is logged in then.
 */
package com.zalronor.super_warehouse.ui.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * 聊天数据库，每个聊天账号一个库。换账号前用 closeDatabase 关掉，下次 getInstance 打开当前账号的库。
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * onUpgrade has no steps, so schema changes reach only databases that are newly created.
     */
    private static final int DATABASE_VERSION = 1;

    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        // For example, a current user named abc gives the file abc_chat.db.
        super(context, EMClient.getInstance().getCurrentUser() + "_chat.db", null, DATABASE_VERSION);
    }

    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the static instance from holding an activity.
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Username is the primary key, so each contact has one row.
        db.execSQL("CREATE TABLE " + InviteDao.TABLE_USERS + " ("
                + InviteDao.COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                + InviteDao.COLUMN_NICK + " TEXT, "
                + InviteDao.COLUMN_AVATAR + " TEXT, "
                + InviteDao.COLUMN_ALIAS + " TEXT, "
                + InviteDao.COLUMN_USER_ID + " TEXT, "
                + InviteDao.COLUMN_FRIEND_STATE + " INTEGER, "
                + InviteDao.COLUMN_SEX + " TEXT, "
                + InviteDao.COLUMN_AREA + " TEXT, "
                + InviteDao.COLUMN_MOBILE + " TEXT, "
                + InviteDao.COLUMN_ACCOUNT + " TEXT)");
        db.execSQL("CREATE TABLE " + InviteDao.TABLE_ROBOTS + " ("
                + InviteDao.ROBOT_COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                + InviteDao.ROBOT_COLUMN_NICK + " TEXT, "
                + InviteDao.ROBOT_COLUMN_AVATAR + " TEXT)");
        // The autoincrement id gives each request row its own key, since the same username can
        // appear many times.
        db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                + "groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, unreadMsgCount INTEGER, "
                + "time INTEGER, groupinviter TEXT)");
        // pref has no key and no constraints.
        db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT)");
        // Message id is the primary key, so each message has at most one image row.
        db.execSQL("CREATE TABLE " + ImageDataContract.TABLE_IMAGE_DATA + " ("
                + ImageDataContract.COLUMN_MESSAGE_ID + " TEXT PRIMARY KEY, "
                + ImageDataContract.COLUMN_IMAGE_URL + " TEXT, "
                + ImageDataContract.COLUMN_TO_CHAT_USERNAME + " TEXT, "
                + ImageDataContract.COLUMN_USER_ID + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 关闭数据库并丢掉这个实例
     */
    public void closeDatabase() {
        // Locks the same class monitor that the synchronized getInstance uses, so closing cannot
        // interleave with creating a new instance.
        synchronized (DbOpenHelper.class) {
            close();
            instance = null;
        }
    }
}
