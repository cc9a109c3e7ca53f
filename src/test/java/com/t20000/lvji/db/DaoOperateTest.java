package com.t20000.lvji.db;

import com.hyphenate.chat.EMMessage;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.OffLinePack;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Chat messages, conversations, contacts, offline packs and translations in the app's SQLite database. */
public class DaoOperateTest extends AppTest {
    private final DaoOperate db = DaoOperate.getInstance();
    private final String me = "u" + System.nanoTime();

    @Test
    public void chatMessagesAreUpsertedFilteredAndCleared() {
        EMMessage a = EMMessage.createTxtSendMessage("hello", "c1"), b = EMMessage.createTxtSendMessage("b", "c1");
        db.addChatMessage(me, a, "k", "t", "", false);
        db.addChatMessage(me, b, "k", "t", "", true);
        EMMessage c = EMMessage.createTxtSendMessage("x", "c2");
        db.addChatMessage(me, c, "k", "t", "", false);
        ChatMessage again = db.addChatMessage(me, a, "k2", "t", "hola", false);
        assertEquals(3, db.getAllChatMessages(me, "c1").size() + db.getAllChatMessages(me, "c2").size());
        ChatMessage stored = db.getChatMessage(me, "c1", a.getMsgId());
        assertEquals(again.getId(), stored.getId());
        assertEquals("hello|hola|k2", stored.getMessageBody() + "|" + stored.getLanguage() + "|" + stored.getLanguageKey());
        assertEquals(1, db.getAllUnReadChatMessage(me, "c1").size());

        stored.setHasHide(true);
        db.updateChatMessage(stored);
        assertEquals(1, db.getAllChatMessages(me, "c1").size());
        db.removeChatMessage(me, "c1", b.getMsgId());
        db.removeChatMessage(me, "c1", EMMessage.createTxtSendMessage("never stored", "c1").getMsgId());
        db.clearChatMessage(me, "c2");
        assertNull(db.getChatMessage(me, "c2", c.getMsgId()));
        assertNull(db.getChatMessage(me, "c1", b.getMsgId()));
        assertTrue(db.getAllChatMessages(me, "c1").isEmpty());
    }

    @Test
    public void conversationsAreUniquePerChatAndUser() {
        Conversation c = new Conversation(null, 1L, "Bob", "", "", 0, "2", 5L, false, 0L, 3, "hi", 0, "", me, "", "", false, false, false);
        assertTrue(db.addConversation(c) > 0);
        assertEquals(0, db.addConversation(new Conversation(null, 2L, "Bob2", "", "", 0, "2", 6L, false, 0L, 0, "", 0, "", me, "", "", false, false, false)));
        c.setLastMsg("bye");
        db.updateConversation(c);
        Conversation read = db.getConversation("2", me);
        assertEquals("Bob|bye|3", read.getNickName() + "|" + read.getLastMsg() + "|" + read.getUnReadMsgCount());
        List<Conversation> all = db.getAllConversationList(me);
        assertTrue(all.contains(read));
        for (Conversation x : all) {
            assertTrue(me.equals(x.getUserId()) || x.getType() == 2 || x.getType() == 3);
        }
        db.removeConversation(read);
        assertNull(db.getConversation("2", me));
    }

    @Test
    public void contactsOfflinePacksAndTranslations() {
        ArrayList<MyContactList.MyContact> friends = new ArrayList<>();
        for (String id : new String[]{"f1", "f2"}) {
            MyContactList.MyContact f = new MyContactList.MyContact();
            f.setFriendId(id);
            f.setNickname("nick " + id);
            friends.add(f);
        }
        db.addMyContactList(me, friends);
        db.addMyContactList("other" + me, friends);
        db.removeMyContact(me, "f1");
        List<MyContactList.MyContact> mine = db.getMyContactList(me).getContent();
        assertEquals(1, mine.size());
        assertEquals("nick f2", mine.get(0).getNickname());

        String s1 = "s" + me, s2 = "t" + me;
        db.addOfflinePack(pack(s1, "1", "3"));
        db.addOfflinePack(pack(s2, "1", "1"));
        db.updateOfflinePack(s1, pack(s1, "1", "4"));
        assertEquals("4", db.getOfflinePack(s1, "1").getVersion());
        assertNull(db.getOfflinePack(s1, "2"));
        db.deleteOfflinePack(s1, s2);
        assertNull(db.getOfflinePack(s2, "1"));
        for (ScenicOffline o : db.getAllScenicOfflineList()) {
            assertFalse(s1.equals(o.getScenicId()) || s2.equals(o.getScenicId()));
        }

        long now = System.currentTimeMillis() + 100000;
        for (int i = 0; i < 3; i++) {
            TranslationInfo t = new TranslationInfo();
            t.setOriginalText("o" + i + me);
            t.setCreateTime(now + i);
            db.addTranslationInfo(t);
        }
        assertEquals("o2" + me, db.getLastTranslationInfo().getOriginalText());
        assertEquals("o1" + me, db.getTranslationInfoList(2, 1).get(0).getOriginalText());
    }

    private static OffLinePack pack(String scenicId, String type, String version) {
        OffLinePack p = new OffLinePack();
        p.setId(scenicId);
        p.setType(type);
        p.setVersion(version);
        return p;
    }
}
