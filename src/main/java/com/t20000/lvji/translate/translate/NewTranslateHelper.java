/*
 * Sends text to the remote translate API and acts on the reply. translate() handles one-shot
 * input: it posts the result and a waiting-state UI event, or restarts speech recognition on any
 * failure. translateTongChuan() handles continuous listening: it translates only once the heard
 * text has grown by at least three characters, then passes the result to the shared
 * TongChuanEvent. Both pick the target language with getTargetLang, which reads screen orientation
 * and the TranslateConfig mode.
 */
package com.t20000.lvji.translate.translate;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TranslateInfo;
import com.t20000.lvji.translate.TranslateConfig;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.TongChuanEvent;
import com.t20000.lvji.translate.event.TranslateResultEvent;
import com.t20000.lvji.translate.event.VoiceViewStatusChangeEvent;
import com.t20000.lvji.translate.utils.TranslateUtil;
import com.t20000.lvji.util.EventBusUtil;

import java.util.List;

/**
 * 翻译辅助类
 */

public class NewTranslateHelper {

    /**
     * 加载翻译
     */
    public void translate(final String originalText) {

        // Empty or spaces-only text is dropped without a request.
        if (TextUtils.isEmpty(originalText.replace(" ", ""))) return;
        ApiClient.getApi().translate(new SimpleApiCallback() {
            @Override
            public void onApiStart(String url) {

            }

            @Override
            public void onApiSuccess(Result bean, String url) {
                try {
                    TranslateInfo result = (TranslateInfo) bean;
                    // A null result list means an error reply. A known code goes to the app's
                    // error handler, otherwise a network toast is shown, and either way
                    // recognition restarts.
                    if (result.getTrans_result() == null) {
                        if (result.getError_code() != null) {
                            AppContext.getInstance().handleErrorCode(AppContext.getInstance(), result.getError_code(), "baidu" + result.getError_code());
                        } else {
                            AppContext.showToast(R.string.tip_network_exception);
                        }
                        TranslateManager.getInstance().startRecog();
                    } else {
                        // Only the first entry's translation is used; an empty list throws and is
                        // caught below.
                        List<TranslateInfo.TransResultBean> trans_result = result.getTrans_result();
                        LogUtil.e(trans_result);
                        //发出翻译数据
                        EventBusUtil.post(new TranslateResultEvent(originalText, trans_result.get(0).getDst()));
                        // 第一步：UI转为等待状态
                        EventBusUtil.post(new VoiceViewStatusChangeEvent(0));
                        TongChuanEvent.getEvent().reset();
                    }
                } catch (RuntimeException e) {
                    // Any runtime failure here, such as a failed cast or an empty list, shows a
                    // retry toast and restarts listening.
                    AppContext.showToast("翻译失败，请重试");
                    TranslateManager.getInstance().startRecog();
                }

            }

            @Override
            public void onApiFailure(Throwable t, int errorNo, String strMsg, String url) {
                // Failed requests also restart recognition, so the listen loop keeps going.
                TranslateManager.getInstance().startRecog();
            }
        }, originalText, getTargetLang(originalText));

    }

    /**
     * 同传请求翻译
     *
     * @param originalText 监听到的String
     */
    public void translateTongChuan(final String originalText) {
        if (TextUtils.isEmpty(originalText.replace(" ", ""))) return;
        int num = TongChuanEvent.getEvent().getNum();
        // Skips until the text has grown by at least three characters since the last stored
        // length. With 10 stored, a 12-character text returns here, while a 13-character text is
        // sent and 13 is stored before the request.
        if (originalText.length() - num < 3) return;
        LogUtil.e("翻译内容-------------------------" + originalText);
        TongChuanEvent.getEvent().setNum(originalText.length());
        ApiClient.getApi().translate(new SimpleApiCallback() {

            @Override
            public void onApiSuccess(Result bean, String url) {
                try {
                    TranslateInfo info = (TranslateInfo) bean;
                    // A null list or a runtime error is only ignored or logged; continuous mode
                    // never restarts recognition from here.
                    if (info.getTrans_result() != null) {
                        List<TranslateInfo.TransResultBean> result = info.getTrans_result();
                        TongChuanEvent.getEvent().setTargetText(result.get(0).getDst()).send();
                    }
                } catch (RuntimeException e) {
                    LogUtil.d(e.fillInStackTrace());
                }
            }
        }, originalText, getTargetLang(originalText));
    }

    /**
     * 电脑模式请求时需要  特殊处理 何将翻译内容翻译为何种类型
     */
    private String getTargetLang(String originalText) {
        TranslateConfig translateConfig = TranslateManager.getInstance().getConfig();
        int orientation = AppContext.getInstance().getResources().getConfiguration().orientation;
        // Landscape translates English text to Chinese and everything else to English, ignoring
        // the configured mode.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//电脑模式下
            if (TranslateUtil.isEnglishText(originalText))
                return "zh";
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the mode decides: EN_TO_ZH gives Chinese, AUTO flips by detected
            // language, and any other mode falls through to English.
            if (translateConfig.getCurrentMode() == TranslateConfig.MODE_EN_TO_ZH) {
                return "zh";
            } else if (translateConfig.getCurrentMode() == TranslateConfig.MODE_AUTO) {
                //判断 如果是中文的话翻译为英文 英文的话翻译为中文
                return TranslateUtil.isEnglishText(originalText) ? "zh" : "en";
            }
        }
        return "en";
    }


    private NewTranslateHelper() {

    }

    public static class Singleton {
        /**
         * The holder builds the instance when it is first initialised, which happens on the first
         * getInstance call.
         */
        private static final NewTranslateHelper helper = new NewTranslateHelper();
    }

    public static NewTranslateHelper getInstance() {
        return Singleton.helper;
    }
}
