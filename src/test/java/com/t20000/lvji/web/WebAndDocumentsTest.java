package com.t20000.lvji.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.h5.JSBridge;
import com.t20000.lvji.ui.common.AppStartActivity;
import com.t20000.lvji.ui.common.AuthActivateActivity;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.common.MLinksResolveActivity;
import com.t20000.lvji.ui.common.MLinksWeChatRedPackActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The browser (a page calls back into the app), the PDF preview and the incoming links. */
public class WebAndDocumentsTest extends AppTest {

    @Test
    public void browserRegistersThePageBridgesAndTheBrandCallbackReloadsThePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showBrowser(host, "使用帮助", "https://app.guide.example/usingHelp", null, false, false);
        Activity browser = next(host);
        WebView web = (WebView) ((FrameLayout) browser.findViewById(R.id.webViewLayout)).getChildAt(0);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals("https://app.guide.example/usingHelp", shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("android") instanceof JSBridge);
        Object page = shadow.getJavascriptInterface("HTMLOUT");
        Method processHTML = page.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        processHTML.invoke(page, "<html><p>欢迎使用云行导游</p></html>");
        idleFor(100);
        assertEquals("<html><p>欢迎使用" + browser.getString(R.string.app_name) + "</p></html>", shadow.getLastLoadDataWithBaseURL().data);

        UIHelper.showBrowser(host, "白云山 北门", null, false, true);
        assertTrue(texts(next(host)).contains("白云山 北门"));
    }

    /** The launcher the system opens for a VIEW link of the app's scheme, as its intent filters pick it. */
    static Activity link(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(AppStartActivity.class.getName(), to.activityInfo.name);
        return Robolectric.buildActivity(AppStartActivity.class, view).setup().get();
    }

    @Test
    public void pdfPreviewAndIncomingLinks() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File pdf = new File(host.getCacheDir(), "strategy_gz.pdf");
        pdf.createNewFile();
        UIHelper.showPDFView(host, pdf.getPath());
        Activity preview = next(host);
        assertTrue(texts(preview).contains("预览 | strategy_gz.pdf"));
        View pdfView = preview.findViewById(R.id.pdfView);
        assertEquals(((View) pdfView.getParent()).getHeight() - preview.findViewById(R.id.topBar).getHeight(), pdfView.getHeight());

        Activity resolve = next(link("module://com.t20000.lvji/resolve?dk=d1&sk=gz-baiyun"));
        idleUntil(resolve::isFinishing);
        Intent scenic = Shadows.shadowOf(resolve).getNextStartedActivity();
        assertEquals(ScenicMapActivity.class.getName(), scenic.getComponent().getClassName());
        assertEquals("1", scenic.getStringExtra("scenicId"));
        Activity tower = next(link("module://com.t20000.lvji/resolve?dk=d1&sk=gz-tower"));
        idleUntil(tower::isFinishing);
        assertEquals("3", Shadows.shadowOf(tower).getNextStartedActivity().getStringExtra("scenicId"));
        Activity unknown = next(link("module://com.t20000.lvji/resolve?dk=d1&sk=nowhere"));
        idleUntil(unknown::isFinishing);
        idleFor(100);
        assertEquals("This link does not exist", ShadowToast.getTextOfLatestToast());
        assertTrue(Robolectric.buildActivity(MLinksResolveActivity.class, new Intent().putExtra("dk", "d1")).setup().get().isFinishing());

        Activity red = next(link("module://com.t20000.lvji/weChatRedPack?c=ABC1234567890"));
        assertEquals(MLinksWeChatRedPackActivity.class, red.getClass());
        Activity auth = next(red);
        assertEquals(AuthActivateActivity.class, auth.getClass());
        assertEquals("ABC1234567890", ((EditText) auth.findViewById(R.id.input)).getText().toString());
        auth.finish();
        idleFor(100);
        assertTrue(red.isFinishing());
        assertTrue(Robolectric.buildActivity(MLinksWeChatRedPackActivity.class).setup().get().isFinishing());
    }
}
