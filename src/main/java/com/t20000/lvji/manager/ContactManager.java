/*
 * Singleton manager that, once init registers it on the event bus, keeps stored friend-request
 * records in step with events through DaoOperate. One handler writes a request object exactly as
 * given; the other reloads the record for the event's user and the signed-in user, changes only
 * its request state, and writes it back.
 */
package com.t20000.lvji.manager;

import com.t20000.lvji.bean.MyRequestFriend;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.UpdateRequestStateEvent;
import com.t20000.lvji.event.UpdateUserRequestEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;

public class ContactManager extends BaseManager {
    public static ContactManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static final ContactManager instance = new ContactManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        ContactManager manager = getInstance();
        EventBusUtil.register(manager);
        return manager;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    private ContactManager() {

    }

    /**
     * Async handler, so the database write runs off the main thread.
     */
    @SuppressWarnings("unused")
    public void onEventAsync(final UpdateUserRequestEvent event) {
        DaoOperate.getInstance().updateUserRequest(event.getRequest());
    }

    @SuppressWarnings("unused")
    public void onEventAsync(final UpdateRequestStateEvent event) {
        // Assumes a stored request exists for this user pair, since setRequestState is called on
        // the lookup result without a check.
        MyRequestFriend friend = DaoOperate.getInstance().getUserRequest(event.getUserId(), AuthHelper.getInstance().getUserId());
        friend.setRequestState(event.getRequestState());
        DaoOperate.getInstance().updateUserRequest(friend);
    }

}
