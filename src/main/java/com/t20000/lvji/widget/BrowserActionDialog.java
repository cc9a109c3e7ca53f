/*
 * A bottom-sheet menu for a web page shown inside the app, with rows to copy the link, open it in
 * an outside browser, refresh, share and cancel. Callers create it with build(), which holds the
 * Activity weakly along with optional share data, and then call render() to store the url and
 * refresh listener and to decide which rows show. Every tap goes to onClick, which runs the chosen
 * action and then dismisses the dialog. recycle() clears the url, listener, context reference and
 * share data.
 */
package com.t20000.lvji.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.base.dialog.BaseBottomSheetDialog;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.share.utils.ShareManager;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.wrapper.SharedDataWrapper;

import java.lang.ref.WeakReference;

/**
 * 内带浏览器的操作
 */
public class BrowserActionDialog extends BaseBottomSheetDialog {
    @BindView(R.id.content)
    View content;
    @BindView(R.id.copyUrl)
    TextView copyUrl;
    @BindView(R.id.openFromBrowser)
    TextView openFromBrowser;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.urlSource)
    TextView urlSource;
    @BindView(R.id.shared)
    TextView shared;
    /**
     * Held weakly so an open dialog does not keep its Activity alive. Only build() sets it; a
     * dialog made with the plain constructor leaves it null.
     */
    private WeakReference<Context> contextWeak;
    private String url;
    @BindView(R.id.refresh)
    TextView refresh;

    /**
     * The dialog does not reload anything itself; the refresh row only forwards the tap to this
     * listener.
     */
    public interface OnClickListener {
        void onClickRefresh();
    }

    private OnClickListener onClickListener;

    /**
     * When null, render() hides the share row and the share branch of onClick does nothing.
     */
    private SharedDataWrapper sharedData;


    public BrowserActionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void recycle() {
        url = null;
        onClickListener = null;
        contextWeak = null;
        sharedData=null;
    }

    /**
     * Use this instead of the constructor, because the copy, share and open actions read
     * contextWeak, which only this method fills.
     */
    public static BrowserActionDialog build(Activity context,SharedDataWrapper sharedData) {
        BrowserActionDialog dialog = new BrowserActionDialog(context);
        dialog.contextWeak = new WeakReference<Context>(context);
        dialog.setSharedData(sharedData);
        return dialog;
    }

    public void setSharedData(SharedDataWrapper sharedData) {
        this.sharedData = sharedData;
    }

    /**
     * Returns this so the call can be chained, for example build(...).render(url, listener).
     */
    public BrowserActionDialog render(String url, OnClickListener onClickListener) {
        this.url = url;
        this.onClickListener = onClickListener;

        // GONE removes the share row entirely, while a missing url or domain below uses INVISIBLE,
        // which keeps the source line's space in the layout.
        if(sharedData==null){
            shared.setVisibility(View.GONE);
        }else{
            shared.setVisibility(View.VISIBLE);
        }

        LogUtil.d("url:::"+url);
        if (TextUtils.isEmpty(url)) {
            urlSource.setVisibility(View.INVISIBLE);
        } else {
            urlSource.setVisibility(View.VISIBLE);
            String domain = Func.getDomainForUrl(url);

            // A url from which Func.getDomainForUrl gets no domain is treated like an empty url,
            // so the caption is hidden rather than shown with a blank domain.
            if (TextUtils.isEmpty(domain)) {
                urlSource.setVisibility(View.INVISIBLE);
            } else {
                urlSource.setText("网页由 " + domain + " 提供");
            }
        }

        return this;
    }

    @Override
    public int onLayoutId() {
        return R.layout.layout_browser_action_dialog;
    }

    @OnClick({R.id.copyUrl, R.id.openFromBrowser, R.id.cancel, R.id.refresh,R.id.shared})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.copyUrl:
                // The copy happens only while the Activity is still reachable, but the success
                // toast below is shown in both cases.
                if (contextWeak.get() != null) {
                    //得到剪贴板管理器
                    @SuppressWarnings("deprecation")
                    ClipboardManager cmb = (ClipboardManager) contextWeak.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                }
                AppContext.showToastWithIcon(R.string.tip_copy_success);
                break;
            case R.id.refresh:
                if (onClickListener != null) {
                    onClickListener.onClickRefresh();
                }
                break;
            case R.id.openFromBrowser:
                openFromBrowser();
                break;

            case R.id.shared:
                // Chooses the Activity that hosts the share UI. If the held context is an Activity
                // that is finishing, activity stays null and AppManager is not consulted. If the
                // held context is missing or is not an Activity, the current Activity from
                // AppManager is used, unless it is finishing.
                Activity activity=null;
                if(contextWeak!=null && contextWeak.get()!=null && contextWeak.get() instanceof Activity){
                    activity=((Activity)contextWeak.get()).isFinishing()?null:(Activity)contextWeak.get();
                }else{
                    activity=AppManager.getAppManager().currentActivity();
                    if(activity!=null && activity.isFinishing()){
                        activity=null;
                    }
                }

                if(activity!=null && sharedData!=null){
                    // A bundled image resource is decoded at once; if decoding returns null,
                    // nothing is shared.
                    if(SharedDataWrapper.isLocalRes(sharedData)){
                        Bitmap bitmap= BitmapFactory.decodeResource(AppContext.getInstance().getResources(),sharedData.getLocalImageRes());
                        if(bitmap!=null){
                            ShareManager.getInstance().share(activity, "", null, bitmap
                                    , sharedData.getSharedTitle(), sharedData.getSharedContent(), sharedData.getSharedLink(), "11");
                        }

                    }else if(!TextUtils.isEmpty(sharedData.getSharedImageUrl())){
                        // A remote image is fetched at 200x200 and shared only when the load
                        // finishes. By then the dialog has already been dismissed, and the
                        // callback casts contextWeak again rather than using the activity chosen
                        // above.
                        ImageDisplayUtil.loadImage(activity, sharedData.getSharedImageUrl(), 200, 200, new ImageDisplayUtil.LoadCallback() {
                            @Override
                            public void onLoad(Bitmap bitmap) {
                                if(contextWeak.get()!=null){
                                    ShareManager.getInstance().share(((Activity)contextWeak.get()), "", null, bitmap
                                            , sharedData.getSharedTitle(), sharedData.getSharedContent(), sharedData.getSharedLink(), "11");
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e) {
                                // A failed image load is only logged, and no share UI appears.
                                LogUtil.d("网页分享出错...");
                            }
                        });

                    }
                }
                break;
        }
        // Runs after every branch, so the sheet closes whichever row was tapped, including before
        // a remote share image has loaded.
        dismiss();
    }

    /**
     * Opens the url with an ACTION_VIEW intent, started from the held Activity if there is one,
     * then from a live MainActivity, and last from the application context. Starting from the
     * application context needs FLAG_ACTIVITY_NEW_TASK because it is not an Activity. An empty url
     * is ignored.
     */
    private void openFromBrowser() {
        if (TextUtils.isEmpty(url)) return;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);

            if (contextWeak.get() != null && contextWeak.get() instanceof Activity) {
                ((Activity) contextWeak.get()).startActivity(intent);
            } else {
                Activity activity = AppManager.getActivity(MainActivity.class);
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getInstance().startActivity(intent);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.d("跳转本地浏览器出错:::url=" + url);
        }
    }

}
