/*
 * Reports the result of a room key check through one shared event instance carrying a state code,
 * a room code and an AuthRoomKeyInfo result. Both send overloads set all three fields through the
 * chained setters, which return this, before posting through EventBusUtil, so no value from an
 * earlier send survives into the next post.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.AuthRoomKeyInfo;
import com.t20000.lvji.util.EventBusUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:身份信息校验事件
 */

public class AuthRoomKeyEvent {
    //校验状态
    private int authState;
    //房间校验码
    private String authCode;
    //身份信息校验结果信息
    private AuthRoomKeyInfo authRoomKeyInfo;

    public int getAuthState() {
        return authState;
    }

    public AuthRoomKeyEvent setAuthState(int authState) {
        this.authState = authState;
        return this;
    }

    public String getAuthCode() {
        return authCode;
    }

    public AuthRoomKeyEvent setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    /**
     * The one-argument form nulls the code and the info, so a failure post never carries the code
     * or info left by an earlier success.
     */
    public void send(@AuthRoomKeyEvent.AuthStateType int authState) {
        EventBusUtil.post(getInstance().setAuthState(authState).setAuthCode(null).setAuthRoomKeyInfo(null));
    }

    public void send(@AuthRoomKeyEvent.AuthStateType int authState, String authCode,AuthRoomKeyInfo info){
        EventBusUtil.post(getInstance().setAuthState(authState).setAuthCode(authCode).setAuthRoomKeyInfo(info));
    }

    public AuthRoomKeyEvent setAuthRoomKeyInfo(AuthRoomKeyInfo authRoomKeyInfo) {
        this.authRoomKeyInfo = authRoomKeyInfo;
        return this;
    }

    public AuthRoomKeyInfo getAuthRoomKeyInfo() {
        return authRoomKeyInfo;
    }

    private AuthRoomKeyEvent(){

    }

    public static AuthRoomKeyEvent getInstance(){
        return Singleton.event;
    }

    /**
     * Source-retained, so the annotation marks int parameters for tooling only; its constants
     * success 0 and failure 1 are the values passed in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthStateType {
        int success = 0;
        int failure = 1;
    }

    private static class Singleton{
        private static final AuthRoomKeyEvent event = new AuthRoomKeyEvent();
    }
}
