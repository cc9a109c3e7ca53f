/*
 * Posts the current search input text. Each send wraps the string in a new event and posts it
 * through EventBusUtil.post.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class UpdateQuickSearchEvent {

    private String curInput;

    private UpdateQuickSearchEvent() {
    }

    /**
     * @param curInput Data About Now Value Input
     */
    public static void send(String curInput) {
        UpdateQuickSearchEvent updatesearch = new UpdateQuickSearchEvent();
        updatesearch.setCurInput(curInput);
        EventBusUtil.post(updatesearch);
    }

    public String getCurInput() {
        return curInput;
    }

    public void setCurInput(String curInput) {
        this.curInput = curInput;
    }
}
