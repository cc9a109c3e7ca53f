// Stand-in for the Hyphenate IM SDK: friend requests. The stand-in server keeps each request until its
// addressee is logged in with a contact listener set, then hands it to that listener.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EMContactManager {
    EMContactListener listener;
    private final List<String[]> pending = new ArrayList<>();

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
        deliverPending();
    }

    public void removeContactListener(EMContactListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String me = EMClient.getInstance().currentUser;
        if (me == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        synchronized (pending) {
            pending.add(new String[]{me, username, reason});
        }
        deliverPending();
    }

    private void deliverPending() {
        String me = EMClient.getInstance().currentUser;
        EMContactListener l = listener;
        if (me == null || l == null) {
            return;
        }
        List<String[]> mine = new ArrayList<>();
        synchronized (pending) {
            for (Iterator<String[]> it = pending.iterator(); it.hasNext(); ) {
                String[] p = it.next();
                if (me.equals(p[1])) {
                    mine.add(p);
                    it.remove();
                }
            }
        }
        for (String[] p : mine) {
            l.onContactInvited(p[0], p[2]);
        }
    }
}
