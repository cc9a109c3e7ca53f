/*
 * send creates a fresh event for each keyword and posts it, so separate searches never share an
 * instance.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class SearchUserEvent {
   private String keyWord;

    private SearchUserEvent(){
    }

    public static void send(String keyword){
        SearchUserEvent event = new SearchUserEvent();
        event.setKeyWord(keyword);
        EventBusUtil.post(event);
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
