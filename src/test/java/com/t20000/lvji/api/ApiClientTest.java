package com.t20000.lvji.api;

import com.sun.net.httpserver.HttpServer;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ApiClient against the backend stand-in. */
public class ApiClientTest extends AppTest {

    private final List<Object> got = new ArrayList<>();
    private final SimpleApiCallback cb = new SimpleApiCallback() {
        @Override public void onApiSuccess(Result res, String tag) { got.add(res); }
        @Override public void onApiFailure(Throwable t, int code, String msg, String tag) { got.add("failure " + code + " " + tag); }
        @Override public void onParseError(String tag) { got.add("parse " + tag); }
    };

    private Object await() {
        idleUntil(() -> !got.isEmpty());
        return got.remove(0);
    }

    @Before
    @After
    public void loggedOut() {
        AuthHelper.getInstance().clearLoginInfo();
        AuthHelper.getInstance().init();
    }

    @Test
    public void loginByCodeStoresTheUserAndItsPostIsListed() throws Exception {
        ApiClient.getApi().getAuthCode(cb, "13800000001", "1");
        await();
        ApiClient.getApi().login(cb, "13800000001", server.store.codes.get("13800000001"), null);
        LoginInfo info = (LoginInfo) await();
        assertEquals("Alice", info.getContent().getNickname());
        AppContext.getInstance().afterLogin(info);
        assertEquals("1", AuthHelper.getInstance().getUserId());
        assertEquals("1", server.store.tokens.get(AuthHelper.getInstance().getToken()));

        ApiClient.getApi().createCircle(cb, null, null, null, null, "风景很好", null, "1");
        assertTrue(((Result) await()).isOK());
        Circle first = ApiClient.getApi().getCircleList(null, "1", "1", "14").getContent().get(0);
        assertEquals("风景很好", first.getText());
        assertEquals("Alice", first.getNickname());
        ApiClient.getApi().deleteCircle(cb, first.getId(), "1");
        assertTrue(((Result) await()).isOK());
        assertTrue(ApiClient.getApi().getCircleList(null, "1", "1", "14").getContent().stream().noneMatch(c -> c.getId().equals(first.getId())));

        ApiClient.getApi().getAuthCode(cb, "13800000002", "1");
        await();
        ApiClient.getApi().login(cb, "13800000002", server.store.codes.get("13800000002"), null);
        AppContext.getInstance().afterLogin((LoginInfo) await());
        assertEquals("2", AuthHelper.getInstance().getUserId());
    }

    @Test
    public void errorAndUnparsableRepliesReachTheirCallbacks() throws Exception {
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", ex -> {
            byte[] out = "<html>oops</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().contains("login") ? 503 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        bad.start();
        System.setProperty(ApiClient.DOMAIN_PROPERTY, "http://127.0.0.1:" + bad.getAddress().getPort());
        try {
            ApiClient.getApi().login(cb, "13800000001", "000000", null);
            assertEquals("failure 503 login", await());
            ApiClient.getApi().getCurrencyList(cb);
            assertEquals("parse getCurrencyList", await());
        } finally {
            System.setProperty(ApiClient.DOMAIN_PROPERTY, server.url());
            bad.stop(0);
        }
    }
}
