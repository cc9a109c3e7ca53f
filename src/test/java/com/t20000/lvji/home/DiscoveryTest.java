package com.t20000.lvji.home;

import com.t20000.lvji.AppTest;
import com.t20000.lvji.ui.frag.DiscoveryFragment;
import com.t20000.lvji.ui.frag.ShareRewardFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Neither tab is on this build's main screen (nor any screen): each is hosted as the main screen hosts its tabs. */
public class DiscoveryTest extends AppTest {

    @Test
    public void discoveryAndShareRewardTabsShowTheirContent() {
        TabHostActivity discovery = TabHostActivity.host(DiscoveryFragment.class);
        idleFor(300);
        assertTrue(texts(discovery).startsWith("旅行发现"));

        TabHostActivity share = TabHostActivity.host(ShareRewardFragment.class);
        idleUntil(() -> Rows.texts(share.page()).contains("白云山的日落太美了"));
        String rows = Rows.texts(share.page());
        assertTrue(rows, rows.indexOf("陈家祠旁边的双皮奶") < rows.indexOf("白云山的日落太美了"));
        assertTrue(rows.contains("Alice") && rows.contains("Bob"));
    }
}
