/*
 * Keeps instant-messaging data in a local SQLite database reached through one DbOpenHelper:
 * contacts, robot users, friend invite messages, chat image records, and '$'-joined id lists in
 * the pref table. Callers use the single instance from getInstance. reset closes the database and
 * drops that instance, so the next getInstance builds a fresh one. Most methods are synchronized
 * on the instance, so their reads and writes run one at a time across threads. Most methods also
 * skip their work when the database handle is not open.
 */
package com.zalronor.super_warehouse.ui.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obterel.compiler.utils.ClickUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.HanziToPinyin;
import com.zalronor.super_warehouse.ui.im.model.ImgModel;
import com.zalronor.super_warehouse.ui.im.model.InviteMessage;
import com.zalronor.super_warehouse.ui.im.model.RobotUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DatabaseManager {
    private DbOpenHelper dbHelper;
    /**
     * Created when the class loads; reset sets it to null and getInstance recreates it on demand.
     */
    private static DatabaseManager instance = new DatabaseManager();
    private DatabaseManager(){
        // One helper serves every query here; reset closes it through closeDatabase.
        dbHelper = DbOpenHelper.getInstance(ClickUtils.getContext());
    }

    /**
     * 游标获取值
     */
    private synchronized  List<String> getPrefList(String tableName){
        // Reads the first row of pref, taking the column named by the argument, and splits its
        // text on '$'. Returns null when pref has no row or the value is null or empty. Example:
        // stored "g1$g2$" gives ["g1","g2"], since split drops the empty piece after the final
        // '$'.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> list = null;
        Cursor cursor = db.rawQuery("select " + tableName +" from pref",
                null);
        if(!cursor.moveToFirst()){
            cursor.close();
            return null;
        }
        String strVal = cursor.getString(0);
        if(strVal==null||strVal.equals("")){
            cursor.close();
            return null;
        }
        cursor.close();
        // The '$' is escaped because split takes a regular expression.
        String[]array=strVal.split("\\$");
        if(array.length>0){
            list=new ArrayList<String>();
            Collections.addAll(list,array);
        }
        return list;
    }
    public static  synchronized DatabaseManager getInstance(){
        // Non-null until reset clears it; in that case this builds a new manager with a new
        // helper.
        if (instance == null){
            instance = new DatabaseManager();
        }
        return  instance;
    }

    public synchronized void saveUsers(List<EaseUser> contactList){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Clears the whole table first, so it ends up holding exactly the given contacts; an
            // empty list leaves it empty.
            db.delete(InviteDao.TABLE_USERS, null, null);
            for(EaseUser user: contactList){
                ContentValues values = new ContentValues();
                values.put(InviteDao.COLUMN_USERNAME, user.getUsername());
                // A null nickname or avatar is left out of the values, so that column takes its
                // default in the new row.
                if (user.getNickname() != null) {
                    values.put(InviteDao.COLUMN_NICK, user.getNickname());
                }
                if (user.getAvatar() != null) {
                    values.put(InviteDao.COLUMN_AVATAR, user.getAvatar());
                }
                // replace inserts the row, or overwrites an existing row that clashes on a unique
                // key.
                db.replace(InviteDao.TABLE_USERS, null, values);
            }
        }
    }

    /**
     * Deletes only the row for that username; other contacts stay.
     */
    public synchronized void deleteUser(String username){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String sql = InviteDao.COLUMN_USERNAME + " = ?";
            String[] selectionArgs = new String[] {username};
            db.delete(InviteDao.TABLE_USERS, sql, selectionArgs);
        }

    }


    public synchronized Map<String, EaseUser> getUsers() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, EaseUser> users = new Hashtable<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + InviteDao.TABLE_USERS , null);
            while(cursor.moveToNext()){
                String username = cursor.getString(cursor.getColumnIndex(InviteDao.COLUMN_USERNAME));
                String nick = cursor.getString(cursor.getColumnIndex(InviteDao.COLUMN_NICK));
                String avatar = cursor.getString(cursor.getColumnIndex(InviteDao.COLUMN_AVATAR));

                EaseUser user = new EaseUser(username);
                user.setNickname(nick);
                user.setAvatar(avatar);
                // These fixed usernames get an empty initial letter; every other contact gets one
                // computed by EaseCommonUtils.
                if (username.equals("item_new_friends") || username.equals("item_groups")
                        || username.equals("item_chatroom") || username.equals("item_robots")) {
                    user.setInitialLetter("");
                } else {
                    EaseCommonUtils.setUserInitialLetter(user);
                }
                users.put(username, user);
            }
            cursor.close();
        }

        return users;
    }

    /**
     * Returns null, not an empty list, when nothing is stored.
     */
    public List<String> getDisabledGroups(){
        return getPrefList("disabled_groups");
    }

    public List<String> getDisabledIds(){
        return getPrefList("disabled_ids");
    }


    public synchronized List<InviteMessage> getInviteMessages(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from new_friends_msgs desc", null);
            while(cursor.moveToNext()){
                InviteMessage msg = new InviteMessage();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String from = cursor.getString(cursor.getColumnIndex("username"));
                String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
                String groupname = cursor.getString(cursor.getColumnIndex("groupname"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String groupInviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                msg.setId(id);
                msg.setFrom(from);
                msg.setGroupId(groupid);
                msg.setGroupName(groupname);
                msg.setReason(reason);
                msg.setTime(time);
                msg.setGroupInviter(groupInviter);
                // Status was stored as the enum ordinal by addInviteMessage, so reordering
                // InviteMessageStatus constants would remap stored rows; an ordinal beyond the
                // constants throws.
                msg.setStatus(InviteMessage.InviteMessageStatus.values()[status]);
                msgs.add(msg);
            }
            cursor.close();
        }

        return msgs;
    }

    /**
     * Returns unreadMsgCount from the first row of new_friends_msgs, or 0 when there is no row or
     * the database isn't open.
     */
    synchronized int getUnreadInviteCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count = 0;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select unreadMsgCount from new_friends_msgs",
                    null);
            if (cursor.moveToFirst()){
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    public void setDisabledIds(List<String> ids){

        setPrefList("disabled_ids", ids);
    }

    /**
     * Removes every invite message whose username matches, whatever its group.
     */
    public synchronized void deleteInviteMessagesByUsername(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String sql = "username = ?";
            db.delete("new_friends_msgs", sql, new String[]{username});
        }
    }

    /**
     * Removes the image records stored for one message id.
     */
    public void deleteImageDataByMessageId(String messageId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String sql = ImageDataContract.COLUMN_MESSAGE_ID + " = ?";
            db.delete(ImageDataContract.TABLE_IMAGE_DATA, sql, new String[]{messageId});
        }
    }

    /**
     * Writes the value 2 into the friend-state column of every contact row, since no where clause
     * is given.
     */
    public void markAllUsersAsFriends() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(InviteDao.COLUMN_FRIEND_STATE, 2);
            db.update(InviteDao.TABLE_USERS,values,null,null);
        }
    }

    public synchronized void saveRobots(List<RobotUser> robotList){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Works like saveUsers: wipes the robots table, then writes each given robot.
            db.delete(InviteDao.TABLE_ROBOTS, null, null);
            for(RobotUser robotUser: robotList){
                ContentValues values = new ContentValues();
                values.put(InviteDao.ROBOT_COLUMN_USERNAME, robotUser.getUsername());
                if (robotUser.getNickname() != null) {
                    values.put(InviteDao.ROBOT_COLUMN_NICK, robotUser.getNickname());
                }
                if (robotUser.getAvatar() != null) {
                    values.put(InviteDao.ROBOT_COLUMN_AVATAR, robotUser.getAvatar());
                }
                db.replace(InviteDao.TABLE_ROBOTS, null, values);
            }
        }
    }

    /**
     * Single-contact form of saveUsers that keeps the other rows.
     */
    public synchronized void saveUser(EaseUser user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(InviteDao.COLUMN_USERNAME, user.getUsername());
        if (user.getNickname() != null) {
            values.put(InviteDao.COLUMN_NICK, user.getNickname());
        }
        if (user.getAvatar() != null) {
            values.put(InviteDao.COLUMN_AVATAR, user.getAvatar());
        }

        if (db.isOpen()) {
            db.replace(InviteDao.TABLE_USERS, null, values);
        }
    }

    public synchronized Map<String, RobotUser> getRobots() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null when the table is empty, so callers get null rather than an empty map when no
        // robots are stored.
        Map<String, RobotUser> users = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + InviteDao.TABLE_ROBOTS , null);
            if (cursor.getCount() > 0) {
                users = new Hashtable<String, RobotUser>();
            }

            while(cursor.moveToNext()){
                String username = cursor.getString(cursor.getColumnIndex(InviteDao.ROBOT_COLUMN_USERNAME));
                String nick = cursor.getString(cursor.getColumnIndex(InviteDao.ROBOT_COLUMN_NICK));
                String avatar = cursor.getString(cursor.getColumnIndex(InviteDao.ROBOT_COLUMN_AVATAR));

                RobotUser robotUser = new RobotUser(username);
                robotUser.setNickname(nick);
                robotUser.setAvatar(avatar);
                // The header text is the nickname when present, else the username.
                String headerName = null;
                if (!TextUtils.isEmpty(robotUser.getNickname())) {
                    headerName = robotUser.getNickname();
                } else {
                    headerName = robotUser.getUsername();
                }
                // A leading digit gives "#". Otherwise the first character goes through
                // HanziToPinyin, the first letter of its first result is uppercased, and anything
                // outside A–Z falls back to "#". Example: a nickname starting with '7' gets "#".
                if (Character.isDigit(headerName.charAt(0))) {
                    robotUser.setInitialLetter("#");
                } else {
                    robotUser.setInitialLetter(HanziToPinyin.getInstance().get(headerName.substring(0,
                            1)).get(0).target.substring(0, 1).toUpperCase());
                    char header = robotUser.getInitialLetter().toLowerCase().charAt(0);
                    if (header < 'a' || header > 'z') {
                        robotUser.setInitialLetter("#");
                    }
                }
                // Only reached inside the loop, when rows exist, so the map was created above.
                try {
                    users.put(username, robotUser);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
            cursor.close();
        }
        return users;
    }

    public void setDisabledGroups(List<String> groups){

        setPrefList("disabled_groups", groups);
    }

    /**
     * Removes every invite message tied to that group id.
     */
    public synchronized void deleteInviteMessagesByGroupId(String groupId){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String sql = "groupid = ?";
            db.delete("new_friends_msgs", sql, new String[]{groupId});
        }
    }

    /**
     * Appends '$' after each id, e.g. ["a","b"] becomes "a$b$", and writes it into the named
     * column of every pref row. An empty list writes "", which getPrefList reads back as null.
     */
    private synchronized void setPrefList(String tableName, List<String> list){
        StringBuilder strBuilder = new StringBuilder();

        for(String hxId:list){
            strBuilder.append(hxId).append("$");
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(tableName, strBuilder.toString());

            db.update("pref", values, null, null);
        }

    }

    /**
     * Returns the image records for one chat partner in cursor order, or an empty list when there
     * are none or the database isn't open.
     */
    public List<ImgModel> getImageDataByChat(String toChatUsername) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ImgModel> images = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + ImageDataContract.TABLE_IMAGE_DATA + " where " + ImageDataContract.COLUMN_TO_CHAT_USERNAME + " = ?",
                    new String[]{String.valueOf(toChatUsername)});

            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex(ImageDataContract.COLUMN_IMAGE_URL));
                String messageId = cursor.getString(cursor.getColumnIndex(ImageDataContract.COLUMN_MESSAGE_ID));
                String userId = cursor.getString(cursor.getColumnIndex(ImageDataContract.COLUMN_USER_ID));
                ImgModel im = new ImgModel(url, messageId, userId);
                images.add(im);
            }
            cursor.close();
        }
        return  images;
    }

    public synchronized Integer addInviteMessage(InviteMessage message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays -1 when the database isn't open.
        int id = -1;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("username", message.getFrom());
            values.put("groupid", message.getGroupId());
            values.put("groupname", message.getGroupName());
            values.put("reason", message.getReason());
            values.put("time", message.getTime());
            values.put("status", message.getStatus().ordinal());
            values.put("groupinviter", message.getGroupInviter());

            db.insert("new_friends_msgs", null, values);
            // last_insert_rowid gives the id of the row just inserted on this connection. Because
            // this method is synchronized, no other synchronized insert from this manager can run
            // in between.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from new_friends_msgs",
                    null);
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;

    }

    /**
     * Updates the row whose id column equals messageId with the given values.
     */
    public synchronized void updateInviteMessage(int messageId, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update("new_friends_msgs", values, "id = ?", new String[]{String.valueOf(messageId)});
        }
    }

    /**
     * Removes only rows matching both the group and the user.
     */
    public synchronized void deleteInviteMessagesByGroupAndUser(String groupId, String username){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String sql = "groupid = ? AND username = ? ";
            db.delete("new_friends_msgs", sql, new String[]{groupId, username});
        }
    }

    /**
     * Sets the count on every row of new_friends_msgs, which getUnreadInviteCount then reads from
     * the first row.
     */
    synchronized void setUnreadInviteCount(int count){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("unreadMsgCount", count);
            db.update("new_friends_msgs", values, null, null);
        }

    }

    /**
     * After this, the next getInstance call builds a new manager and helper.
     */
    public synchronized void reset() {
        if (dbHelper != null) {
            dbHelper.closeDatabase();
        }
        instance = null;
    }

    /**
     * Uses replace, so a record that clashes on a unique key overwrites the old one instead of
     * adding a second.
     */
    public void saveImageData(String messageId, String imageUrl, String toChatUsername, String userId) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(ImageDataContract.COLUMN_MESSAGE_ID, messageId);
            values.put(ImageDataContract.COLUMN_IMAGE_URL, imageUrl);
            values.put(ImageDataContract.COLUMN_TO_CHAT_USERNAME, toChatUsername);
            values.put(ImageDataContract.COLUMN_USER_ID, userId);

            db.replace(ImageDataContract.TABLE_IMAGE_DATA, null, values);
        }
    }

    /**
     * Removes every image record stored for that chat partner.
     */
    public void deleteImageDataByChat(String toChatUsername) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String sql = ImageDataContract.COLUMN_TO_CHAT_USERNAME + " = ?";
            db.delete(ImageDataContract.TABLE_IMAGE_DATA, sql, new String[]{toChatUsername});
        }
    }

}
