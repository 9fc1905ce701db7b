/*
 * Process-wide singleton that caches data parsed from chat messages. Parsed MyMsg bodies live in
 * one map per chat, keyed by message id. The number of chat maps is capped using a list that
 * records the order they were added. Two more maps keep, for each sender id, the newest display
 * name and head picture seen, judged by message time. clearCache empties only those two maps and
 * leaves the parsed messages in place.
 */
package com.hyphenate.easeui.widget.chatrow.cache;

import android.util.Pair;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MyMsgCache {
    private static MyMsgCache myMsgCache;

    /**
     * key是群和聊天的userName (因为是用户id，理论是唯一的)
     * key是消息id  (而且肯定是唯一的)
     * 而value是消息再处理后的我的消息体MyMsg
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, MyMsg>> chatHasMap = new ConcurrentHashMap<String, ConcurrentHashMap<String, MyMsg>>();
    /**
     * 缓存群成员的名字字段
     * key为群成员id（群中群成员的唯一标识）
     * pair为，时间对应的名字,
     * 时间取的是消息的时间
     */
    private ConcurrentHashMap<String, Pair<Long,String>> groupMemberRemarkName = new ConcurrentHashMap<String, Pair<Long,String>>();

    private ConcurrentHashMap<String, Pair<Long,String>> userHeadPicMap = new ConcurrentHashMap<String, Pair<Long,String>>();

    /**
     * Chat keys in the order their maps were added; index 0 is the first to be evicted.
     */
    private List<String> chatUserNameList = new ArrayList<>();

    private Gson gson = new Gson();
    private MyMsgCache() {
    }

    /**
     * Lazily builds the single instance, taking the class lock only while it is still null.
     */
    public static MyMsgCache getInstance() {
        if (myMsgCache == null) {
            synchronized (MyMsgCache.class) {
                if (myMsgCache == null) {
                    myMsgCache = new MyMsgCache();
                }
            }
        }
        return myMsgCache;
    }

    private void putIntoChatMap(String userName,ConcurrentHashMap map) {
        // Eviction runs before the add, so the cache settles at eleven chats: at eleven entries
        // one is dropped, then the new one brings the count back to eleven.
        if (chatHasMap.size() > 10) {
            String userName2Remove = chatUserNameList.get(0);
            chatHasMap.remove(userName2Remove);
            chatUserNameList.remove(0);
        }
        chatHasMap.put(userName, map);
        chatUserNameList.add(userName);
    }

    //清空只存活当前聊天界面的map
    public void clearCache() {
        groupMemberRemarkName.clear();
        userHeadPicMap.clear();
    }

    /**
     * Keeps for each sender the name that came with its newest message. If A is stored at time
     * 100, a call at time 90 with B still returns A, while a call at time 120 with C replaces it.
     * Equal times keep the old name.
     */
    public String getGroupMemberRemarkName(EMMessage emMessage, String s) {
        if (emMessage==null){
            return "";
        }
        String memberId = emMessage.getFrom();
        if (groupMemberRemarkName.get(memberId) == null) {
            groupMemberRemarkName.put(memberId, new Pair<>(emMessage.getMsgTime(),s));
        } else if (groupMemberRemarkName.get(memberId).first < emMessage.getMsgTime()) {
            groupMemberRemarkName.put(memberId, new Pair<>(emMessage.getMsgTime(),s));
        }
        return groupMemberRemarkName.get(memberId).second;
    }

    /**
     * On a miss, the message body is cast to a text body and its text is parsed as JSON into
     * MyMsg, so later calls for the same message id skip parsing.
     */
    public MyMsg getMyMsg(String userId, EMMessage emMessage) {
        ConcurrentHashMap<String, MyMsg> myMsgMap = chatHasMap.get(userId);
        //群和用户聊天,就new一个更改map
        if (myMsgMap == null) {
            myMsgMap = new ConcurrentHashMap<String, MyMsg>();
            putIntoChatMap(userId,myMsgMap);
        }
        MyMsg myMsg = myMsgMap.get(emMessage.getMsgId());
        if (myMsg == null) {
            EMTextMessageBody emTextMessageBody = (EMTextMessageBody) emMessage.getBody();
            myMsg = gson.fromJson(emTextMessageBody.getMessage(), MyMsg.class);
            myMsgMap.put(emMessage.getMsgId(), myMsg);
        }
        return myMsg;
    }

    /**
     * Same newest-message-wins rule as the remark name cache, applied to head picture urls.
     */
    public String getUserHeadPicUrl(EMMessage emMessage,String s){
        if (emMessage==null){
            return "";
        }
        String userId = emMessage.getFrom();
        if (userHeadPicMap.get(userId) == null) {
            userHeadPicMap.put(userId, new Pair<>(emMessage.getMsgTime(),s));
        } else if (userHeadPicMap.get(userId).first < emMessage.getMsgTime()) {
            userHeadPicMap.put(userId, new Pair<>(emMessage.getMsgTime(),s));
        }
        return userHeadPicMap.get(userId).second;

    }

}
