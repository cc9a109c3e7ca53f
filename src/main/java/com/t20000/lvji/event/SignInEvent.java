/*
 * Keeps the sign-in bean count as a string and passes it through unparsed. send wraps the count in
 * a new event and posts it, and the public constructor lets callers build one directly.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class SignInEvent {
    private String signInBeanCount;

    public SignInEvent(String signInBeanCount) {
        this.signInBeanCount = signInBeanCount;
    }

    public String getSignInBeanCount() {
        return signInBeanCount;
    }

    public void setSignInBeanCount(String signInBeanCount) {
        this.signInBeanCount = signInBeanCount;
    }

    public static void send(String signInBeanCount) {
        SignInEvent event = new SignInEvent(signInBeanCount);
        EventBusUtil.post(event);
    }

}
