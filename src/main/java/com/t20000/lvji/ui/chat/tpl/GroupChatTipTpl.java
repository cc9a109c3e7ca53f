/*
 * Turns a group-chat command message into a one-line system tip, or hides the row when no tip
 * applies. render reads the EMMessage and room id from the bean and parses the cmd body's action
 * JSON into CmdPush data. It then picks wording by sub-type, based on whether the signed-in user
 * is the actor, the group owner or one of the affected users. Names are looked up in the map that
 * onLayoutAfter fetches from GroupChatHelper, and any missing name usually hides the row.
 * handleText renders one name as a borderless link that opens that user's detail page.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

/**
 * 聊天中的tip
 *
 */

public class GroupChatTipTpl extends BaseTpl<ObjectWrapper> {

    /**
     * The single text line that holds every tip this template shows.
     */
    @BindView(R.id.tip)
    TextView tip;

    /**
     * User id to display name lookup. It is taken from GroupChatHelper when the layout is set up
     * and used for every name in render.
     */
    private ArrayMap<String, String> userNamesMap;
    /**
     * The parsed payload of the message currently being rendered. It is replaced on every render
     * call.
     */
    private CmdPush.CmdData cmdData;

    @Override
    public int onLayoutId() {
        return R.layout.item_group_chat_tip;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        userNamesMap = GroupChatHelper.getInstance().getUserNamesMap();
    }

    @Override
    public void render() {

        // The bean carries two values: object2 is the room id this message belongs to, and object
        // is the EMMessage, whose body is expected to be a command body.
        String roomId = (String) bean.getObject2();

        EMMessage eMMessage = (EMMessage) bean.getObject();

        EMCmdMessageBody body = (EMCmdMessageBody) eMMessage.getBody();

        // The command's action string is JSON and is parsed into CmdPush with fastjson.
        CmdPush cmdPush = JSON.parseObject(body.action(), CmdPush.class);

        cmdData = cmdPush.getData();

        ChatGroupMemberList memberList = GroupChatHelper.getInstance().getMemberList();

        // A tip is only built when the cached member list belongs to this same room. Otherwise the
        // method returns without touching the text or the visibility, so whatever state the row
        // already had stays.
        if (memberList == null || !memberList.getRoomId().equals(roomId)) {
            return;
        }

        // Sub-type 1 is shown only to the user whose id matches the group owner. otherName fills
        // in the number that others use to join.
        if ("1".equals(cmdData.getSubType())) { // 发起群聊
            if (AuthHelper.getInstance().getUserId().equals(cmdData.getGroupUserId())) { // 自己是群主
                tip.setText("你发起了聊天，身边朋友可通过数字"+ cmdData.getOtherName() + "加入");
                getRoot().setVisibility(View.VISIBLE);
            } else {
                getRoot().setVisibility(View.GONE);
            }

        } else if ("2".equals(cmdData.getSubType())) { // 加入了群聊
            // For a join, the signed-in user sees a plain sentence. For someone else, that user's
            // name becomes a link, and if the name is not in the map the tip is hidden.
            if (AuthHelper.getInstance().getUserId().equals(cmdData.getUserId())) {
                tip.setText("你加入了群聊");
                getRoot().setVisibility(View.VISIBLE);
            } else {
                String name = userNamesMap.get(cmdData.getUserId());

                if (name != null) {
                    handleText(name, "\"" + name + "\"" + "加入了群聊", cmdData.getUserId(), tip);
                    getRoot().setVisibility(View.VISIBLE);
                } else {
                    getRoot().setVisibility(View.GONE);
                }
            }
        } else if ("3".equals(cmdData.getSubType()) || "4".equals(cmdData.getSubType())) { // 成员被邀请

            // This branch applies when the signed-in user is one of the invited ids and is not the
            // inviter.
            if (cmdData.getUserIds().contains(AuthHelper.getInstance().getUserId()) && !AuthHelper.getInstance().getUserId().equals(cmdData.getUserId())) {

                String name = userNamesMap.get(cmdData.getUserId());

                if (name != null) {
                    // The highlighted text is the inviter's name, but the click target is the
                    // group owner's id.
                    handleText(name, "\"" + name + "\"" + "邀请你加入了群聊", cmdData.getGroupUserId(), tip);
                    getRoot().setVisibility(View.VISIBLE);
                } else {
                    getRoot().setVisibility(View.GONE);
                }
            } else {

                // Builds the other viewers' text: first who invited, then the invitees.
                StringBuilder sb = new StringBuilder();

                // An inviter other than the signed-in user must have a known name, otherwise the
                // whole tip is hidden before any invitee is looked up.
                if (!AuthHelper.getInstance().getUserId().equals(cmdData.getUserId())) {

                    String name = userNamesMap.get(cmdData.getUserId());

                    if (name == null) {
                        getRoot().setVisibility(View.GONE);
                        return;
                    } else {
                        sb.append(name);
                        sb.append("邀请");

                        getRoot().setVisibility(View.VISIBLE);
                    }
                } else {
                    sb.append("你邀请");
                }

                // With several invitees the text is set as plain text with no link. If any single
                // name is missing, the row is hidden and the method stops. For example, with ids
                // [a, b, c] named A, B and C and the signed-in user as inviter, the text becomes
                // "你邀请A、B、C加入了群聊".
                if (cmdData.getUserIds().size() > 1) {
                    for (int i = 0; i < cmdData.getUserIds().size(); i++) {
                        String name = userNamesMap.get(cmdData.getUserIds().get(i));

                        if (name == null) {
                            getRoot().setVisibility(View.GONE);
                            return;
                        } else {
                            sb.append(name);
                            // The separator goes between names. Only the last name appends the
                            // ending and sets the text, so a partly built sentence is never shown.
                            if (i != cmdData.getUserIds().size() - 1) {
                                sb.append("、");
                            } else {
                                sb.append("加入了群聊");
                                getRoot().setVisibility(View.VISIBLE);
                                tip.setText(sb);
                            }
                        }
                    }
                } else {
                    // A single invitee is quoted and linked to that invitee's own id.
                    String uid = cmdData.getUserIds().get(0);
                    String name = userNamesMap.get(uid);
                    if (name != null) {
                        handleText(name, sb.append("\"").append(name).append("\"").append("加入了群聊").toString(), uid, tip);
                        getRoot().setVisibility(View.VISIBLE);
                    } else {
                        getRoot().setVisibility(View.GONE);
                    }
                }
            }
        } else if ("5".equals(cmdData.getSubType())) { // 成员被踢
            // Removal text from the owner's view applies only when the signed-in user is both the
            // one acting and the group owner.
            if (AuthHelper.getInstance().getUserId().equals(cmdData.getUserId()) && AuthHelper.getInstance().getUserId().equals(cmdData.getGroupUserId())) {
                StringBuilder sb = new StringBuilder();
                sb.append("你将");
                // The multi-name path works like the invite path above: the names are separated,
                // the text is plain, and any unknown id hides the row.
                if (cmdData.getUserIds().size() > 1) {
                    for (int i = 0; i < cmdData.getUserIds().size(); i++) {
                        String name = userNamesMap.get(cmdData.getUserIds().get(i));
                        if (name == null) {
                            getRoot().setVisibility(View.GONE);
                            return;
                        } else {
                            sb.append(name);
                            if (i != cmdData.getUserIds().size() - 1) {
                                sb.append("、");
                            } else {
                                sb.append("移出了群聊");
                                getRoot().setVisibility(View.VISIBLE);
                                tip.setText(sb);
                            }
                        }
                    }
                } else {
                    String name = userNamesMap.get(cmdData.getUserIds().get(0));
                    if (name != null) {
                        handleText(name, sb.append("\"").append(name).append("\"").append("移出了群聊").toString(), cmdData.getUserIds().get(0), tip);
                        getRoot().setVisibility(View.VISIBLE);
                    } else {
                        getRoot().setVisibility(View.GONE);
                    }
                }
            } else if (cmdData.getUserIds().contains(AuthHelper.getInstance().getUserId())) {
                // A removed user sees the owner's name. If that name is unknown, the signed-in
                // user's own name is tried instead.
                String name = userNamesMap.get(cmdData.getGroupUserId());
                if (name != null) {
                    getRoot().setVisibility(View.VISIBLE);
                    tip.setText("你被\"" + name + "\"移除群聊");
                } else {
                    name = userNamesMap.get(AuthHelper.getInstance().getUserId());
                    if (name != null) {
                        tip.setText("你被\"" + name + "\"移除群聊");
                    } else {
                        getRoot().setVisibility(View.GONE);
                    }
                }
            } else {
                getRoot().setVisibility(View.GONE);
            }
        } else if ("6".equals(cmdData.getSubType())) { // 群聊名修改成功。
            // For a rename, otherName carries the new group name.
            if (AuthHelper.getInstance().getUserId().equals(cmdData.getUserId())) {
                getRoot().setVisibility(View.VISIBLE);
                tip.setText("你修改群聊名为\"" + cmdData.getOtherName() + "\"");
            } else {
                String name = userNamesMap.get(cmdData.getUserId());
                if (name != null) {
                    getRoot().setVisibility(View.VISIBLE);
                    handleText(name, "\"" + name + "\"" + "修改群聊名为" + "\"" + cmdData.getOtherName() + "\"", cmdData.getUserId(), tip);
                } else {
                    getRoot().setVisibility(View.GONE);
                }
            }
        } else if ("7".equals(cmdData.getSubType())) { // 扫描二维码加入群聊
            if (AuthHelper.getInstance().getUserId().equals(cmdData.getUserId())) {
                getRoot().setVisibility(View.VISIBLE);
                tip.setText("你通过扫码二维码加入群聊");
            } else {
                // For a QR join, userIds[0] is the person whose shared code was scanned. When that
                // person is the signed-in user, the joiner's name is linked.
                if (AuthHelper.getInstance().getUserId().equals(cmdData.getUserIds().get(0))) {

                    String uid = cmdData.getUserId();
                    String name = userNamesMap.get(cmdData.getUserId());

                    if (name != null) {
                        handleText(name, "\"" + name + "\"" + "通过扫描你分享的二维码加入群聊", uid, tip);
                    } else {
                        getRoot().setVisibility(View.GONE);
                    }
                } else {
                    // A third party sees both names as plain text and only when both are known.
                    String name = userNamesMap.get(cmdData.getUserId());
                    String groupUserName = userNamesMap.get(cmdData.getUserIds().get(0));

                    if (name != null  && groupUserName != null) {
                        getRoot().setVisibility(View.VISIBLE);
                        tip.setText("\"" + name + "\"" + "通过扫描" + "\"" + groupUserName + "\"" + "分享的二维码加入群聊");
                    } else {
                        getRoot().setVisibility(View.GONE);
                    }
                }

            }
        } else {
            // Sub-types other than 1 to 7 never show a tip.
            getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first occurrence of name in actualStr and styles that range as a link. For
     * example, for actualStr "\"Tom\"加入了群聊" and name "Tom", indexOf gives 1, so characters 1 to 3
     * are styled and the quotes are not. If the same text appears earlier in the string, that
     * earlier copy is the one styled.
     */
    private void handleText(String name, String actualStr, String userId, TextView textView) {
        SpannableString spannableString = new SpannableString(actualStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2094ED"));

        // Tapping the linked name opens the user detail screen for the given userId.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(userId)
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour set below but removes the default underline.
                ds.setUnderlineText(false);
            }
        }, actualStr.indexOf(name), actualStr.indexOf(name) + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The colour span covers the same range as the click span, so the coloured text and the
        // tappable text match.
        spannableString.setSpan(foregroundColorSpan, actualStr.indexOf(name), actualStr.indexOf(name) + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick in a TextView.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the pressed link from flashing a background colour.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
