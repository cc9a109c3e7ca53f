/*
 * Reports the state of a chat group list request for one scenic id, using the start, success and
 * error states from BaseApiEvent.
 */
package com.t20000.lvji.event.scenic;

import android.support.annotation.NonNull;

import com.t20000.lvji.bean.ScenicChatGroupList;
import com.t20000.lvji.event.common.BaseApiEvent;

public class ApiScenicChatGroupListEvent extends BaseApiEvent {

    // 景点id
    private String scenicId;
    // 群组列表
    private ScenicChatGroupList groupList;

    /**
     * Leaves groupList null, for states that carry no result.
     */
    public ApiScenicChatGroupListEvent(String scenicId, int state) {
        super(state);
        this.scenicId = scenicId;
    }

    /**
     * Sets scenic id, list and state together; the list is stored as given, including null.
     */
    public ApiScenicChatGroupListEvent(String scenicId, ScenicChatGroupList groupList, @NonNull int state) {
        super(state);
        this.scenicId = scenicId;
        this.groupList = groupList;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public ScenicChatGroupList getGroupList() {
        return groupList;
    }

    public void setGroupList(ScenicChatGroupList groupList) {
        this.groupList = groupList;
    }
}
