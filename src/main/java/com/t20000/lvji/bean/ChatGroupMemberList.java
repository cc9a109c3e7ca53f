/*
 * Holds a group chat member list parsed from JSON and converts members between three shapes: the
 * network bean, the ChatGroupMemberInfo database row and fixed rows of five for a grid.
 * convertToDB and mapping copy the id, nickname and avatar in opposite directions.
 * convertToGroupMemberSets can append "+" and "-" placeholder members before it slices the list
 * into five-slot sets. The userId-based equals in ChatGroupMember is what stops a placeholder from
 * being appended twice.
 */
package com.t20000.lvji.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.db.ChatGroupMemberInfo;

import java.util.ArrayList;

/**
 * @Description:群聊成员列表
 */
public class ChatGroupMemberList extends Result{
    /**
     * Members as fastjson fills them from the response's content key; null when the key is absent.
     */
    private ArrayList<ChatGroupMember> content;
    private String roomId;

    public ArrayList<ChatGroupMember> getContent() {
        return content;
    }

    public void setContent(ArrayList<ChatGroupMember> content) {
        this.content = content;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Builds a new row for one member as seen by userId inside groupChatId. The row is always
     * marked as not having left the group, and isCreator and firstLetter are not copied.
     */
    public static ChatGroupMemberInfo convertToDB(ChatGroupMember chatGroupMember,String userId,String groupChatId){
        ChatGroupMemberInfo db = new ChatGroupMemberInfo();
        db.setUserId(userId);
        db.setGroupChatId(groupChatId);
        db.setMemberId(chatGroupMember.getUserId());
        db.setMemberName(chatGroupMember.getNickname());
        db.setMemberAvatar(chatGroupMember.getPicName());
        db.setIsLeaveGroupChat(false);
        return db;
    }

    /**
     * Rebuilds a member from a stored row. isCreator is always set to "2" because convertToDB
     * stores no creator flag. firstLetter stays at its default char zero.
     */
    public static ChatGroupMember mapping(ChatGroupMemberInfo memberInfo){
        ChatGroupMember member = new ChatGroupMember();
        member.setIsCreator("2");
        member.setNickname(memberInfo.getMemberName());
        member.setPicName(memberInfo.getMemberAvatar());
        member.setUserId(memberInfo.getMemberId());
        return member;
    }

    public static class ChatGroupMember extends TplBase {
        private String isCreator;
        private String nickname;
        private String picName;
        private String userId;
        /**
         * Set only through setFirstLetter; no method in this file assigns it.
         */
        private  char firstLetter;

        public String getIsCreator() {
            return isCreator;
        }

        public void setIsCreator(String isCreator) {
            this.isCreator = isCreator;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            // With an empty userId, or a different class, equality falls back to the inherited
            // check, so placeholder members without an id never match each other by id. A null obj
            // also falls back and is never equal.
            if (!TextUtils.isEmpty(userId)&&obj!=null&&obj.getClass()==getClass()){
                return userId.equals(((ChatGroupMember)obj).getUserId());
            }else{
                return super.equals(obj);
            }
        }

        public void setFirstLetter(char firstLetter) {
            this.firstLetter = firstLetter;
        }

        public char getFirstLetter() {
            return firstLetter;
        }
    }

    /**
     * Works on a shallow clone, so the caller's list keeps its size. With isAdd, a "+" member is
     * appended, and with showDelete also a "-" member, each only if one is not already there. The
     * list is then cut into arrays of five. Example: 7 members plus "+" and "-" gives 9 entries
     * and two sets; the second set fills slots 0 to 3 and leaves slot 4 null. An empty input
     * returns an empty list with no placeholders.
     */
    public static ArrayList<ChatGroupMemberSet> convertToGroupMemberSets(ArrayList<ChatGroupMember>mMemberList,boolean showDelete,boolean isAdd){
        LogUtil.v("================start================");
        ArrayList<ChatGroupMemberSet> sets = new ArrayList<>();
        // Shallow copy: the placeholders go only into the copy, while the member objects are
        // shared with the caller.
        ArrayList<ChatGroupMember> memberList = (ArrayList<ChatGroupMember>) mMemberList.clone();
        // An empty list skips both the placeholders and the slicing, so the result is empty.
        if (memberList!=null&&memberList.size()>0){
            if (isAdd){
                if (showDelete){
                    ChatGroupMember add = new ChatGroupMember();
                    ChatGroupMember delete = new ChatGroupMember();
                    add.setUserId("+");
                    delete.setUserId("-");
                    // contains uses the userId equals, so any member whose id is already "+"
                    // counts as present.
                    if (!memberList.contains(add)){
                        LogUtil.v("==================add================");
                        memberList.add(add);
                    }
                    if (!memberList.contains(delete)){
                        LogUtil.v("==================delete================");
                        memberList.add(delete);
                    }
                }else{
                    ChatGroupMember add = new ChatGroupMember();
                    add.setUserId("+");
                    if (!memberList.contains(add)){
                        memberList.add(add);
                    }
                }
            }

            // Holds the array of the newest set; the set keeps the array by reference, so later
            // writes fill it in place.
            ChatGroupMember[]members = null;
            for (int i = 0; i < memberList.size(); i++) {
                ChatGroupMember member = memberList.get(i);
                // Entry i lands in set i/5 at slot i%5; for example i=7 goes to set 1, slot 2.
                int position = i%5;
                if (position==0){
                    members = new ChatGroupMember[5];
                    ChatGroupMemberSet set = new ChatGroupMemberSet();
                    set.setMembers(members);
                    sets.add(set);
                }
                // A null entry leaves its slot null instead of shifting the later members forward.
                if (members!=null&&member!=null){
                    members[position] =member;
                }
            }
        }

        LogUtil.v("================end================");
        return sets;
    }

    public static ChatGroupMemberList  parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,ChatGroupMemberList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class ChatGroupMemberSet extends TplBase{
        private ChatGroupMember[] members;


        public ChatGroupMember[] getMembers() {
            return members;
        }

        public void setMembers(ChatGroupMember[] members) {
            this.members = members;
        }
    }

}
