/*
 * send wraps a search keyword in a new event and posts it. The private constructor leaves send as
 * the only way to create one.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class SearchScenicEvent {
    private String keyWord;

    private SearchScenicEvent(){
    }

    public static void send(String keyword){
        SearchScenicEvent event = new SearchScenicEvent();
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
