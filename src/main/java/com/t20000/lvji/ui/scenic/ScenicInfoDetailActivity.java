/*
 * Shows a web page for a scenic spot inside a WebView, with the given title and a share button in
 * the top bar. The title, URL, share link, name and picture come from intent extras read before
 * the layout is built. After the layout is built, the top bar, the WebView settings and the
 * progress handling are set up, and then the page is loaded. The back key steps back through the
 * page's history before it leaves the screen.
 */
package com.t20000.lvji.ui.scenic;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.AndroidBug5497Workaround;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;

public class ScenicInfoDetailActivity extends BaseActivity {

    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_URL = "url";
    public static final String BUNDLE_KEY_SHAREURL = "shareUrl";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * These are filled from the intent in onLayoutBefore and used in onLayoutAfter and in the
     * share click.
     */
    private String title;
    private String scenicName;
    private String scenicPic;
    private String url;
    private String shareLink;

    @Override
    public int onLayoutId() {
        return R.layout.activity_scenic_info_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        title = intentStr(BUNDLE_KEY_TITLE);
        url = intentStr(BUNDLE_KEY_URL);
        // The name and picture use literal keys instead of the BUNDLE_KEY constants.
        scenicName = intentStr("scenicName");
        scenicPic = intentStr("scenicPic");
        shareLink = intentStr(BUNDLE_KEY_SHAREURL);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // A missing title or URL becomes an empty string, so setTitle and loadUrl never get null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        topBar.setTitle(title,true).setRightImageButton(R.mipmap.ic_titlebar_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share sheet gets the name, the share link and a full image URL built from
                // the stored picture path by ApiClient.getFileUrl.
                String imageUrl = ApiClient.getFileUrl(scenicPic);
                TDevice.showSystemShareOption(_activity, scenicName, shareLink, imageUrl);
            }
        });

        // 访问https页面混合HTTP资源，加载不出来。加此处可解决。才要达到5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);// 不现示缩放按钮
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final progress value hides the bar, and the null check covers a top bar
                // that has already been unbound.
                if (newProgress == 100) {
                    if (topBar != null) {
                        topBar.hideProgressBar();
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The bar is shown before the load starts, and the chrome client hides it at 100 percent.
        topBar.showProgressBar();
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is web history. Otherwise the activity's
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
