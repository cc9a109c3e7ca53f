/*
 * Shows either a web page or an HTML text snippet, both taken from the launching intent.
 * onLayoutBefore reads the extras and turns a missing title, url or content into an empty string.
 * onLayoutAfter then builds a WebView in code, places it in webViewLayout, and shows either the
 * WebView or the text view. Pages get a JavaScript bridge and a long-press image saver. Unless
 * str_simple_app_name equals a fixed name, they also get a client that keeps navigation in the
 * view and rewrites brand words in site pages. Image downloads report back through a
 * DownloadCompleteEvent matched against tempPath, and onDestroy tears down the WebView and the
 * bridge.
 */
package com.t20000.lvji.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.ad.AdBuriedPointHelper;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.h5.JSBridge;
import com.t20000.lvji.util.AndroidBug5497Workaround;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ToastUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BrowserActionDialog;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.SharedDataWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class BrowserActivity extends BaseActivity {

    /**
     * These are the intent extra keys read by onLayoutBefore, onLayoutAfter and isNeedStat, so
     * callers that launch this screen must put their values under these exact strings.
     */
    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_STAT_TITLE = "statTitle";
    public static final String BUNDLE_KEY_URL = "url";
    public static final String BUNDLE_KEY_CONTENT = "content";
    public static final String BUNDLE_KEY_SHARED_DATA_WRAPPER = "sharedDataWrapper";
    public static final String BUNDLE_KEY_HAS_SHOW_MORE = "hasShowMore";
    public static final String BUNDLE_KEY_NEED_STAT = "needStat";
    public static final String BUNDLE_KEY_NEED_TOP_BAR = "needTopBar";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.webViewLayout)
    FrameLayout webViewLayout;
    @BindView(R.id.text)
    TextView text;

    private String title;
    private String url;
    private String content;
    private String statTitle;
    private boolean needTopBar = true;//是否需要topbar
    private SharedDataWrapper sharedData;
    private boolean hasShowMore = false;//是否显示右上角更多按钮

    /**
     * The WebView is created in onLayoutAfter instead of being inflated, so it is null before that
     * and is set to null again in onDestroy. The back-key handlers use it without a null check.
     */
    private WebView webView;

    /**
     * The bridge is created only on the web-page path, so it stays null in plain-text mode;
     * onDestroy checks for that.
     */
    private JSBridge jsBridge;

    @Override
    public int onLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void onLayoutBefore() {
        title = intentStr(BUNDLE_KEY_TITLE);
        statTitle = intentStr(BUNDLE_KEY_STAT_TITLE);
        url = intentStr(BUNDLE_KEY_URL);
        content = intentStr(BUNDLE_KEY_CONTENT);
        hasShowMore = _intent.getBooleanExtra(BUNDLE_KEY_HAS_SHOW_MORE, false);
        sharedData = (SharedDataWrapper) _intent.getSerializableExtra(BUNDLE_KEY_SHARED_DATA_WRAPPER);

        needTopBar = getIntent().getBooleanExtra(BUNDLE_KEY_NEED_TOP_BAR, true);
        // Turning missing values into empty strings lets later code call url.contains and
        // url.equals without null checks. It also means a launch with no url and no content loads
        // an empty URL.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
    }

    @Override
    public void onLayoutAfter() {
        // With no top bar, an H5 show start is recorded here. It is paired with recordH5ShowEnd in
        // onDestroy under the same flag.
        if (!needTopBar) {
            topBar.setVisibility(View.GONE);
            AdBuriedPointHelper.recordH5ShowStart();
        }

        // The activity title prefers statTitle and falls back to title, while the top bar always
        // shows title.
        if (!TextUtils.isEmpty(statTitle))//用于统计
            setTitle(statTitle);
        else if (!TextUtils.isEmpty(title))
            setTitle(title);
        topBar.setTitle(title, true);

        // The match on the help page address is exact, so a query string or a trailing slash means
        // the contact button is not shown.
        if ("https://app.guide.example/usingHelp".equals(url)) {//使用帮助页显示联系客服
            topBar.setRightText("联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppContext.getInstance().getManagerFactory().getCommonFunManager().callServicePhone(_activity);
                }
            });
        }


        webView = new WebView(new WeakReference<>(_activity).get());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the WebView below the other children of webViewLayout.
        webViewLayout.addView(webView, 0, params);

        if (hasShowMore) {
            topBar.setRightImageButton(R.mipmap.ic_titlebar_more, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The dialog gets the url field, which is the launch URL, not the page the
                    // WebView may have moved on to.
                    BrowserActionDialog.build(_activity, sharedData)
                            .render(url, new BrowserActionDialog.OnClickListener() {
                                @Override
                                public void onClickRefresh() {
                                    webView.reload();
                                }
                            }).show();
                }
            });
        }

        // Text mode is chosen only when there is no url and there is some content. For example,
        // url "" with content "<b>Hi</b>" shows bold text in the TextView. If both are empty, the
        // WebView branch still runs.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)) {//显示纯文本
            webView.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(Html.fromHtml(content));
        } else {
            webView.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.getSettings().setJavaScriptEnabled(true);

            //非简版应用在本站页面中替换品牌字眼
            if (!getString(R.string.str_simple_app_name).equals("云行") && url.contains("https://app.guide.example")) {
                webView.addJavascriptInterface(new LoadListener(), "HTMLOUT");
            }
            // Page script sees the bridge as window.android. onDestroy removes that interface and
            // calls unRegister.
            jsBridge = new JSBridge(this, webView);
            webView.addJavascriptInterface(jsBridge, "android");

            WebSettings webSettings = webView.getSettings();

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(false);
            // 设置缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //为了储存一些东西
            webSettings.setDomStorageEnabled(true);

            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {//长按要保存图片
                    try {
                        WebView.HitTestResult result = webView.getHitTestResult();
                        if (null == result)
                            return false;

                        int type = result.getType();
                        LogUtil.e("result:" + type + "---extra:" + result.getExtra());

                        // Only image hits are handled. An IMAGE_TYPE hit returns true even when
                        // extra is empty, which consumes the press without a dialog. Other hit
                        // types fall through to return false, so default handling runs.
                        if (type == WebView.HitTestResult.IMAGE_TYPE) {
                            final String extra = result.getExtra();

                            if (!TextUtils.isEmpty(extra)) {

                                new ConfirmDialog(_activity)
                                        .render("保存图片到手机?", new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(android.view.View view) {
                                                // extra holds the image src. A data URI containing
                                                // base64 is decoded on the device. Anything else is
                                                // downloaded into the image directory under a
                                                // millisecond-timestamp name, and tempPath records
                                                // that target so onEventMainThread can recognise the
                                                // download when it completes.
                                                if (extra.contains("base64")) {//base64编码的
                                                    savePicture(extra);
                                                } else if (FileUtils.checkSDExists()) {
                                                    String fileName = System.currentTimeMillis() + ".png";
                                                    tempPath = FileUtils.getImageDir(_activity) + File.separator + fileName;
                                                    ac.startDownload(fileName, extra, tempPath);
                                                } else {
                                                    AppContext.showToast(R.string.tip_check_sdcard_has_exist);
                                                }
                                            }
                                        })
                                        .show();
                            }

                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // Progress 100 hides the bar shown just before loadUrl. The null check covers
                    // topBar having been cleared by the view binding's unbind.
                    if (newProgress == 100) {
                        if (null != topBar)
                            topBar.hideProgressBar();
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // The page's own title replaces the top bar text only when no title came in
                    // the intent.
                    if (TextUtils.isEmpty(BrowserActivity.this.title)) {
                        topBar.setTitle(title);
                    }
                }
            });

            // When the names match, no client is set here and the WebView keeps its default one.
            if (!getString(R.string.str_simple_app_name).equals("云行")) {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every link loads inside this same WebView, and returning true tells
                        // WebView the load was handled here. The request-based overload below just
                        // forwards the URL string to this one.
                        view.loadUrl(url);
                        return true;
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return shouldOverrideUrlLoading(view, request.getUrl().toString());
                    }


                    @Override
                    public void onPageFinished(WebView view, String url) {// 回调方法 继承webviewclient
                        LogUtil.e(url);
                        // After each http or https page finishes, the whole document HTML goes to
                        // HTMLOUT.processHTML, which rewrites it and reloads it through
                        // loadDataWithBaseURL. That reload has a null base URL, so its finish
                        // reports an address that does not start with http, and the rewrite does
                        // not repeat.
                        if (!TextUtils.isEmpty(url) && url.startsWith("http"))
                            view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'"
                                    + "+document.getElementsByTagName('html')[0].innerHTML+'</html>');");// 利用js代码得到html代码
                    }
                });
            }

            topBar.showProgressBar();//加载网页前显示进度条
            webView.loadUrl(url);
        }
    }


    /**
     * This is the target path of the latest URL-based image download. Each new save overwrites it,
     * so only the most recent download gets the success toast.
     */
    private String tempPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        // Registration here is paired with the unregister at the start of onDestroy, so download
        // events arrive only while the activity is alive.
        EventBusUtil.register(this);
    }

    public void onEventMainThread(DownloadCompleteEvent event) {
        if (!TextUtils.isEmpty(tempPath)) {
            // Downloads are matched by exact path, and events for other files are ignored. On a
            // match, the file is scanned into the gallery and a toast names the image directory.
            if (event.getPath().equals(tempPath)) {
                //下载完成
                FileUtils.scanPhotos(event.getPath(), _activity);
                AppContext.showToast(String.format(AppContext.string(R.string.tip_save_image_success), FileUtils.getImageDir(_activity)));
            }
        }
    }

    @Override
    protected boolean isNeedStat() {
        // Statistics are off unless the launcher sets the flag to true.
        return getIntent().getBooleanExtra(BUNDLE_KEY_NEED_STAT, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //网页能后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Unless the names match, this finishes the screen on a back press before onKeyDown runs,
        // so walking back through WebView history only happens when they do match.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && !getString(R.string.str_simple_app_name).equals("云行")) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // The steps run in order: blank the page, clear history, remove and unregister the bridge,
        // and detach the view before calling destroy.
        if (null != webViewLayout & null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.removeJavascriptInterface("android");
            if (null != jsBridge) {
                jsBridge.unRegister();
                jsBridge = null;
            }

            webViewLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        // This closes the H5 show record opened in onLayoutAfter.
        if (!needTopBar) {
            AdBuriedPointHelper.recordH5ShowEnd();
        }
        super.onDestroy();
    }

    /**
     * 替换页面中的品牌字眼后重新加载
     */
    class LoadListener {

        /**
         * Page script calls this through the JavaScript interface on a non-UI thread. It swaps two
         * brand phrases for the app_name string and then posts the reload to the main thread,
         * where WebView methods must run.
         */
        @android.webkit.JavascriptInterface
        public void processHTML(String html) {
            // process the html as needed by the app
            final String traditionalHtml = html.replaceAll("云行导游", getString(R.string.app_name))
                    .replaceAll("云行会员", getString(R.string.app_name) + "会员");
            AppContext.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    webView.loadDataWithBaseURL(null, traditionalHtml, "text/html", "utf-8", null);
                }
            });

        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("vip://")) {
                //打开会员中心
                UIHelper.showVipPlan(_activity, false);
                return true;
            } else {
                view.loadUrl(url);
                return url.startsWith("http");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误交给默认处理（取消加载）
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * 保存webview的长按图片
     *
     * @param src base64的src
     * @return 是否保存成功
     */
    private boolean savePicture(String src) {
        boolean isSuccess = false;
        // Everything up to and including the first comma is dropped, which strips a header such as
        // "data:image/png;base64,". If there is no comma, indexOf returns -1 and the whole string
        // is kept.
        src = src.substring(src.indexOf(",") + 1);

        // The file goes straight into DCIM/Camera on external storage, named with a millisecond
        // timestamp and a .png extension whatever the real image format is.
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File appDir = new File(storePath);
        File file = new File(appDir, System.currentTimeMillis() + ".png");
        String fileName = file.toString();


        byte[] decodedByte = Base64.decode(src, Base64.DEFAULT);
        // 转换Byte字节
        for (int i = 0; i < decodedByte.length; i++) {
            if (decodedByte[i] < 0) {// 调整异常数据
                decodedByte[i] += 256;
            }
        }

        try {
            OutputStream out = new FileOutputStream(fileName);
            out.write(decodedByte);
            out.flush();
            out.close();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block always broadcasts a media scan and shows the saved toast; only the
            // return value reflects whether the write succeeded.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);

            ToastUtil.showToast("图片已保存在相册中");
        }

        return isSuccess;
    }

}
