/*
 * Posts a new instance with no fields on each send, so only its type carries meaning.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class UpdateCircleShareCountEvent {

    /**
     * 更新圈子分享建Listener
     */
    public static void send() {
        EventBusUtil.post(new UpdateCircleShareCountEvent());
    }
}
