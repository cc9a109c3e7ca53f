/*
 * Translates chat message text through ApiClient's translate call while keeping emoji and line
 * breaks intact, by swapping them for marker strings before sending and restoring them afterwards.
 * init loads the conversation's stored messages into chatMessageMap, marks unread ones read, and
 * may start automatic translation, which packs pending messages into batches of at most 500
 * characters joined by a separator marker. Each finished batch posts an AutoTransMessageEvent
 * whose handler schedules the next batch until the pending list is empty, while manual translate
 * handles one message and reports through TransMessageEvent. Results are written through
 * DaoOperate and cached in chatMessageMap, and release must be called to unregister and drop the
 * caches.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.LanguageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TranslateInfo;
import com.t20000.lvji.db.ChatMessage;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.AutoTransMessageEvent;
import com.t20000.lvji.event.TransMessageEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranslateHelper {

    /**
     * Marker standing in for an emoji so the service sees plain text; after translation each
     * occurrence is replaced, in order, by the saved emoji text.
     */
    public static final String EMOTION_SYMBOL = "_&**";
    /**
     * The forms wrapped in newlines are also accepted as a segment's source text and collapsed to
     * the bare marker.
     */
    public static final String EMOTION_SYMBOL_WITH_ENTER = "\n_&**\n";
    /**
     * Marker for a line break; translated results turn it back into a newline character.
     */
    public static final String ENTER_SYMBOL = "_#**";
    public static final String ENTER_SYMBOL_WITH_ENTER = "\n_#**\n";
    /**
     * Separator placed between the messages of one automatic batch so the translated text can be
     * split back into one piece per message.
     */
    public static final String MIDDLE_CONNECTION_TEXT = "_$**";
    public static final String MIDDLE_CONNECTION_TEXT_WITH_ENTER = "\n_$**\n";

    private TranslateHelper() {

    }

    /**
     * Returns the one shared instance, created when Singleton is first loaded.
     */
    public static TranslateHelper getInstance() {
        return Singleton.helper;
    }

    /**
     * Messages in the batch now being auto-translated, in the same order as their pieces in the
     * joined request text.
     */
    private ArrayList<ChatMessage> handledMessages = new ArrayList<>();//存放已经处理过的消息

    /**
     * For each message id in the automatic batch, the split result: emoji texts first, the text
     * sent for translation last.
     */
    private ArrayMap<String, ArrayList<String>> autoContentInfos = new ArrayMap<>();
    /**
     * Same layout as autoContentInfos, for manual translations, keyed by the EMMessage id and
     * removed once a result is applied.
     */
    private ArrayMap<String, ArrayList<String>> contentInfos = new ArrayMap<>();

    /**
     * Lets the event handler stop chaining batches and drop caches once the chat screen is gone,
     * without keeping the activity alive.
     */
    private WeakReference<Activity> weakReference;//弱引用activity

    /**
     * Must run before any translation, since it fills the cache that every callback reads;
     * messages neither ignored nor read become the auto-translation queue.
     */
    public void init(String userId, WeakReference<Activity> weakReference) {
        EventBusUtil.register(this);
        this.weakReference = weakReference;
        chatMessageMap = DaoOperate.getInstance().getAllChatMessages(AuthHelper.getInstance().getUserId(), userId);
        waitHandleMessages = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessageMap.values()) {
            if (!chatMessage.getHasIgnore() && !chatMessage.getHasRead()) {
                waitHandleMessages.add(chatMessage);
            }
        }

        //重构消息后全部消息设为已读
        if (waitHandleMessages.size() > 0) {
            // A copy is handed over because handleAutoTrans removes entries from
            // waitHandleMessages while the background update may still be iterating.
            readChatMessage(new ArrayList<>(waitHandleMessages));
            //判断是否自动翻译
            if (AppContext.getProperty("User.AutoTrans", "1").equals("0")) {
                AppContext.getInstance().post(handleAutoTrans);
            }
        }
    }

    /**
     * Call when the chat closes; afterwards the queue is null and chatMessageMap is empty, so init
     * is needed before further use.
     */
    public void release() {
        EventBusUtil.unregister(this);
        clearCache();
    }

    /**
     * Empties every cache; the queue is set to null rather than emptied, so handleAutoTrans needs
     * init before it can run again.
     */
    private void clearCache(){
        if (waitHandleMessages != null) {
            waitHandleMessages.clear();
            waitHandleMessages = null;
        }
        if (chatMessageMap != null){
            chatMessageMap.clear();
        }
        handledMessages.clear();
        autoContentInfos.clear();
        contentInfos.clear();
    }



    /**
     * Device language string that languageType was derived from; a change in it triggers a new
     * lookup.
     */
    private String transLangKey;//保存翻译关键字
    /**
     * Target language code sent with every request.
     */
    private String languageType;//保存翻译语言

    /**
     * Working copy of the conversation's messages; lookups use message ids, and callbacks reset
     * hasTransing on the entry found here.
     */
    private ArrayMap<String, ChatMessage> chatMessageMap;

    public ArrayMap<String, ChatMessage> getChatMessageMap() {
        return chatMessageMap;
    }

    /**
     * Messages still awaiting automatic translation; handleAutoTrans removes each one as it is
     * batched or skipped.
     */
    private List<ChatMessage> waitHandleMessages; //待处理消息

    public List<ChatMessage> getWaitHandleMessages() {
        return waitHandleMessages;
    }


    /**
     * 获取缓存翻译语言
     */
    private void initLanguage() {
        // Cached values are reused while the device language is unchanged, so language.json is
        // parsed only on first use or after a change.
        transLangKey = AppContext.getProperty("User.transLanguageKey", "");
        languageType = AppContext.getProperty("User.transLanguage", "");
        String language = TDevice.getLanguage();
        // 当前翻译的语言为空或者系统语言已变化，则重新切换
        if (TextUtils.isEmpty(languageType) || TextUtils.isEmpty(transLangKey) || !transLangKey.equals(language)) {
            String content = FileUtils.readAssetsText(AppContext.getInstance(), "language.json");
            LanguageInfo languageInfo = null;
            try {
                languageInfo = LanguageInfo.parse(content);
            } catch (AppException e) {
                e.printStackTrace();
            }
            // If language.json fails to parse, nothing is stored and languageType keeps its
            // previous, possibly empty value, which callers report as unrecognized.
            if (languageInfo != null) {
                List<LanguageInfo.ContentBean> values = languageInfo.getContent();
                for (LanguageInfo.ContentBean bean : values) {
                    // The first entry whose key appears anywhere inside the device language string
                    // wins, so list order decides between overlapping keys.
                    if (language.contains(bean.getKey())) {
                        AppContext.setProperty("User.transLanguage", bean.getValue().getLanguage());
                        languageType = bean.getValue().getLanguage();
                        break;
                    }
                }
                // No matching entry falls back to "zh".
                if (TextUtils.isEmpty(languageType)) {
                    AppContext.setProperty("User.transLanguage", "zh");
                    languageType = "zh";
                }
                AppContext.setProperty("User.transLanguageKey", language);
                transLangKey = language;
            }
        }
    }


    /**
     * 手动翻译
     *
     * @param message       消息体
     * @param unHandleText  处理之前的字符
     * @param chatMessage   已经存在数据库的ChatMessage实体类
     */
    public void translate(final EMMessage message, final String unHandleText, ChatMessage chatMessage) {
        LogUtil.v("Trans:start->message "+unHandleText+",MsgId "+message.getMsgId());
        // Without a stored entry, a placeholder marked as translating is added so the callbacks
        // below have an entry whose flag they can reset.
        if (chatMessage == null){
            addChatMessageMap(message);
        }
        initLanguage();
        // 切换后的语言为空，则提示用户语言未识别
        if (TextUtils.isEmpty(languageType)) {
            AppContext.showToast(R.string.tip_trans_unrecognized);
            chatMessageMap.get(message.getMsgId()).setHasTransing(false);
            TransMessageEvent.getInstance().send(3);
            return;
        }

        // The last entry of the split is the text sent, with emoji replaced by markers; the
        // earlier entries are the emoji texts restored after translation.
        contentInfos.put(message.getMsgId(), SpanStringUtils.getContentAndEmotion(unHandleText));
        ArrayList<String> sp = contentInfos.get(message.getMsgId());

        // Texts over 500 characters are refused before any request is made; the same limit caps
        // each automatic batch.
        if (sp.get(sp.size() - 1).length() > 500) {
            AppContext.showToast(R.string.tip_text_so_long);
            return;
        }

        // Result codes sent through TransMessageEvent: 0 saved, 1 failed to apply, 2 service or
        // network error, 3 no target language.
        ApiClient.getApi().translate(new SimpleApiCallback() {
            @Override
            protected void onApiError(String errorMsg) {
                super.onApiError(errorMsg);
                LogUtil.v("Trans:end(error)-> message"+unHandleText+",MsgId "+message.getMsgId());
                chatMessageMap.get(message.getMsgId()).setHasTransing(false);
                TransMessageEvent.getInstance().send(2);
                if (TDevice.hasInternet()) {
                    AppContext.showToast(R.string.tip_service_error);
                } else {
                    AppContext.showToast(R.string.tip_network_exception);
                }
            }

            @Override
            public void onApiStart(String tag) {

            }

            @Override
            public void onApiSuccess(final Result res, String responseString) {
                // Result handling is handed to ThreadManager's short-task executor, so parsing and
                // the database write run off the callback's thread.
                ThreadManager.getInstance().executeShortTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TranslateInfo info = (TranslateInfo) res;
                            if (info.getTrans_result() == null) {
                                // An error code from the service is passed to
                                // AppContext.handleErrorCode with a prefixed key.
                                if (info.getError_code() != null) {
                                    AppContext.getInstance().handleErrorCode(AppContext.getInstance(), info.getError_code(), "baidu" + info.getError_code());
                                } else {
                                    AppContext.showToast(R.string.tip_network_exception);
                                    chatMessageMap.get(message.getMsgId()).setHasTransing(false); //重设状态
                                    TransMessageEvent.getInstance().send(2);
                                }
                            } else {
                                List<TranslateInfo.TransResultBean> result = info.getTrans_result();
                                StringBuilder builder = new StringBuilder();
                                LogUtil.v("Trans:result" + result + " result.size" + result.size() + " result " + result.get(0));
                                // Segments whose source is just a marker keep the bare marker
                                // instead of the service's rendering of it, so the restoring steps
                                // below still find it.
                                for (int i = 0; i < result.size(); i++) {
                                    String src = result.get(i).getSrc();
                                    //內容经过翻译之后会出现一些情况
                                    if (src.equals(ENTER_SYMBOL) || src.equals(ENTER_SYMBOL_WITH_ENTER)) {//换行
                                        builder.append(ENTER_SYMBOL);
                                    } else if (src.equals(EMOTION_SYMBOL) || src.equals(EMOTION_SYMBOL_WITH_ENTER)) {//表情
                                        builder.append(EMOTION_SYMBOL);
                                    } else {
                                        builder.append(result.get(i).getDst());
                                    }
                                }
                                String str = builder.toString();
                                // Newlines are dropped because line breaks are carried by
                                // ENTER_SYMBOL, which becomes a newline again below.
                                str = str.replaceAll("\\n", "");// 去掉换行符
                                // The service may space out a marker, e.g. "_ # * *"; the regex
                                // folds any such spacing back to "_#**" before markers are
                                // resolved.
                                if (str.contains("_ # * *")) { //部分改成_ # * * 之类的要进行处理
                                    str = str.replaceAll("_+\\s+#+\\s+\\*+\\s+\\*", ENTER_SYMBOL);
                                }
                                if (str.contains("_ & * *")) {//部分改成_ & * * 之类的要进行处理
                                    str = str.replaceAll("_+\\s+&+\\s+\\*+\\s+\\*", EMOTION_SYMBOL);
                                }
                                // Every "_#**" becomes a line break; the pattern also accepts
                                // repeated underscores or hashes.
                                String translatedText = str.replaceAll("_+#+([*]{2})", "\n");
                                ArrayList<String> arrayList = contentInfos.get(message.getMsgId());
                                // Emoji markers are replaced one at a time, left to right, by the
                                // saved emoji texts in order; for [e1, e2, "a _&** b _&**"] a
                                // result "x _&** y _&**" becomes "x e1 y e2".
                                for (int i = 0; i < arrayList.size()-1; i++) {
                                    translatedText = translatedText.replaceFirst("_+&+([*]{2})", arrayList.get(i));
                                }
                                // The per-message split is dropped so contentInfos does not grow
                                // with each translation.
                                arrayList.clear();
                                contentInfos.remove(message.getMsgId());
                                LogUtil.v("Trans: contentText " + translatedText);
                                String currentUserId = AuthHelper.getInstance().getUserId();
                                // The translation is stored with the language key and code used,
                                // and the returned row is put into the map and has its flag
                                // cleared.
                                ChatMessage chatMessage = DaoOperate.getInstance().addChatMessage(currentUserId, message, transLangKey, languageType, translatedText, true);
                                if (chatMessage != null) {
                                    chatMessageMap.put(chatMessage.getMessageId(), chatMessage);
                                    chatMessageMap.get(message.getMsgId()).setHasTransing(false); //重设状态
                                    TransMessageEvent.getInstance().send(0);//成功失败通知不同
                                    LogUtil.v("Trans:end(success)-> message"+unHandleText+",MsgId "+message.getMsgId());
                                }else{
                                    AppContext.showToastWithIcon(R.string.tip_trans_failure,R.mipmap.ic_toast_trans_failure);
                                    chatMessageMap.get(message.getMsgId()).setHasTransing(false);
                                    TransMessageEvent.getInstance().send(1);
                                    LogUtil.v("Trans:end(failure)-> message"+unHandleText+",MsgId "+message.getMsgId());
                                }
                            }
                        } catch (RuntimeException e) {
                            LogUtil.v("Trans:end(exception)-> message"+unHandleText+",MsgId "+message.getMsgId());
                            AppContext.showToast("翻译失败，请重试");
                            chatMessageMap.get(message.getMsgId()).setHasTransing(false);
                            TransMessageEvent.getInstance().send(1);
                        }
                    }
                });
            }
        }, sp.get(sp.size() - 1), languageType);
    }

    /**
     * Builds one batch from the front of the queue and sends it; for pending texts of 300 and 250
     * characters, 300 + 6 + 250 = 556 exceeds 500, so the first goes alone and the second stays
     * queued for the next run.
     */
    private Runnable handleAutoTrans = new Runnable() {
        @Override
        public void run() {
            Iterator<ChatMessage> iterator = waitHandleMessages.iterator();
            StringBuilder builder = new StringBuilder();
            handledMessages.clear();
            autoContentInfos.clear();
            while (iterator.hasNext()) {
                ChatMessage chatMessage = iterator.next();
                ArrayList<String> contentResult = SpanStringUtils.getContentAndEmotion(chatMessage.getMessageBody());
                String content = contentResult.get(contentResult.size() - 1);
                // An over-long message is dropped from the queue untranslated, with no change to
                // its flag.
                if (content.length() > 500) {
                    AppContext.showToast(R.string.tip_text_so_long);
                    iterator.remove();
                } else {
                    // Adding this text plus the separator would pass 500 characters, so the batch
                    // is sent as it is; this message stays queued and the loop stops.
                    if (builder.length() > 0 && builder.length() + content.length() + MIDDLE_CONNECTION_TEXT_WITH_ENTER.length() > 500) {
                        // Type 4 marks a batch being sent; onEventMainThread ignores it so the
                        // next batch waits for this one's result.
                        AutoTransMessageEvent.getInstance().send(4);
                        autoTranslate(handledMessages, builder.toString());
                        break;
                    } else {
                        //加入本批翻译
                        chatMessage.setHasTransing(true);
                        autoContentInfos.put(chatMessage.getMessageId(), contentResult);
                        handledMessages.add(chatMessage);
                        chatMessageMap.put(chatMessage.getMessageId(), chatMessage);
                        if (builder.length() == 0) {
                            builder.append(content);
                        } else {
                            builder.append(MIDDLE_CONNECTION_TEXT_WITH_ENTER);
                            builder.append(content);
                        }
                        // The last queued message closes the batch; the check comes before remove,
                        // which does not change hasNext.
                        if (!iterator.hasNext()) {
                            AutoTransMessageEvent.getInstance().send(4);
                            autoTranslate(handledMessages, builder.toString());
                        }
                        // Batched messages leave the queue here, so a failed batch is not retried
                        // by the chain.
                        iterator.remove();
                    }
                }
            }
        }
    };


    /**
     * 自动翻译
     */
    public void autoTranslate(final ArrayList<ChatMessage> chatMessages, String text) {
        // AutoTransMessageEvent codes: 0 stored, 1 failed, 2 service or network error, 3 no target
        // language; each of these lets onEventMainThread run the next batch.
        initLanguage();
        // 切换后的语言为空，则提示用户语言未识别
        if (TextUtils.isEmpty(languageType)) {
            AppContext.showToast(R.string.tip_trans_unrecognized);
            resetHandledMessagesState();
            AutoTransMessageEvent.getInstance().send(3);
            return;
        }
        ApiClient.getApi().translate(new SimpleApiCallback() {
            @Override
            protected void onApiError(String errorMsg) {
                super.onApiError(errorMsg);
                resetHandledMessagesState();
                AutoTransMessageEvent.getInstance().send(2);
                if (TDevice.hasInternet()) {
                    AppContext.showToast(R.string.tip_service_error);
                } else {
                    AppContext.showToast(R.string.tip_network_exception);
                }
            }

            @Override
            public void onApiStart(String tag) {

            }

            @Override
            public void onApiSuccess(final Result res, String responseString) {
                ThreadManager.getInstance().executeShortTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TranslateInfo info = (TranslateInfo) res;
                            if (info.getTrans_result() == null) {
                                if (info.getError_code() != null) {
                                    AppContext.getInstance().handleErrorCode(AppContext.getInstance(), info.getError_code(), "baidu" + info.getError_code());
                                } else {
                                    AppContext.showToast(R.string.tip_trans_failure);
                                    resetHandledMessagesState();
                                    AutoTransMessageEvent.getInstance().send(1);
                                }
                            } else {
                                List<TranslateInfo.TransResultBean> result = info.getTrans_result();
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < result.size(); i++) {
                                    String src = result.get(i).getSrc();
                                    //內容经过翻译之后会出现一些情况
                                    if (src.equals(ENTER_SYMBOL) || src.equals(ENTER_SYMBOL_WITH_ENTER)) {//换行
                                        builder.append(ENTER_SYMBOL);
                                    } else if (src.equals(EMOTION_SYMBOL) || src.equals(EMOTION_SYMBOL_WITH_ENTER)) {//表情
                                        builder.append(EMOTION_SYMBOL);
                                    } else if (src.equals(MIDDLE_CONNECTION_TEXT) || src.equals(MIDDLE_CONNECTION_TEXT_WITH_ENTER)) {//分隔
                                        builder.append(MIDDLE_CONNECTION_TEXT);
                                    } else {
                                        builder.append(result.get(i).getDst());//译文
                                    }
                                }
                                String str = builder.toString();
                                str = str.replaceAll("\\n", "");// 去掉换行符
                                if (str.contains("_ # * *")) { //部分改成_ # * * 之类的要进行处理
                                    str = str.replaceAll("_+\\s+#+\\s+\\*+\\s+\\*", ENTER_SYMBOL);
                                }
                                if (str.contains("_ & * *")) {//部分改成_ & * * 之类的要进行处理
                                    str = str.replaceAll("_+\\s+&+\\s+\\*+\\s+\\*", EMOTION_SYMBOL);
                                }
                                // Spaced-out separators such as "_ $ * *" are folded back the same
                                // way.
                                if (str.contains("_ $ * *")) {
                                    str = str.replaceAll("_+\\s+\\$+\\s+\\*+\\s+\\*", MIDDLE_CONNECTION_TEXT);
                                }
                                String translatedText = str.replaceAll("_+#+([*]{2})", "\n");
                                // Splitting on the separator yields one piece per message, e.g.
                                // "Hi_$**Bye" gives ["Hi", "Bye"]; if the count differs from
                                // handledMessages, pieces cannot be matched by position and the
                                // whole batch fails.
                                String[] split = translatedText.split("_+\\$+([*]{2})");
                                if (split.length == handledMessages.size()) {
                                    for (int i = 0; i < handledMessages.size(); i++) {
                                        ChatMessage chatMessage = handledMessages.get(i);
                                        String content = split[i];
                                        ArrayList<String> arrayList = autoContentInfos.get(chatMessage.getMessageId());
                                        // Each piece restores only its own message's emoji texts,
                                        // in order.
                                        for (int j = 0; j < arrayList.size()-1; j++) {
                                            content = content.replaceFirst("_+&+([*]{2})", arrayList.get(j));
                                        }
                                        // The translated text is kept through setLanguage and
                                        // written by updateChatMessage below.
                                        chatMessage.setLanguage(content);
                                    }
                                    // Flags are cleared only after every piece has been assigned,
                                    // so no message in the batch is marked done before all have
                                    // their text.
                                    for (ChatMessage chatMessage : handledMessages) {
                                        chatMessage.setHasTransing(false);
                                        DaoOperate.getInstance().updateChatMessage(chatMessage);
                                        chatMessageMap.put(chatMessage.getMessageId(), chatMessage);
                                    }
                                    AutoTransMessageEvent.getInstance().send(0);
                                } else {
                                    AppContext.showToast("翻译失败，请重试");
                                    resetHandledMessagesState();
                                    AutoTransMessageEvent.getInstance().send(1);
                                }
                            }

                        } catch (RuntimeException e) {
                            AppContext.showToast("翻译失败，请重试");
                            resetHandledMessagesState();
                            AutoTransMessageEvent.getInstance().send(1);
                        }
                    }
                });
            }
        }, text, languageType);
    }

    /**
     * The entry holds only the translating flag, giving translate's callbacks something to reset.
     */
    private void addChatMessageMap(EMMessage message) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setHasTransing(true);
        getChatMessageMap().put(message.getMsgId(), chatMessage);
    }

    /**
     * Stores a message with an empty translation, tagged with the current language settings.
     */
    public void addChatMessage(EMMessage message) {
        initLanguage();
        DaoOperate.getInstance().addChatMessage(AuthHelper.getInstance().getUserId(), message, transLangKey, languageType, "", false);
    }

    // 忽略全部未读消息的自动翻译
    public void ignoreChatMessage() {
        // Runs on a worker thread over every unread message the database returns, fetched without
        // any user or conversation filter.
        ThreadManager.getInstance().executeShortTask(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> messages = DaoOperate.getInstance().getAllUnReadChatMessage();
                for (ChatMessage message : messages) {
                    message.setHasIgnore(true);
                    message.setHasRead(true);
                    DaoOperate.getInstance().updateChatMessage(message);
                }
            }
        });
    }

    //读取消息
    public void readChatMessage(final List<ChatMessage> chatMessages) {
        ThreadManager.getInstance().executeShortTask(new Runnable() {
            @Override
            public void run() {
                // Both flags are set, so init will not queue these messages again.
                for (ChatMessage message : chatMessages) {
                    message.setHasIgnore(true);
                    message.setHasRead(true);
                    DaoOperate.getInstance().updateChatMessage(message);
                }
            }
        });
    }


    private void resetHandledMessagesState() {
        // Clears the flag in memory only; database rows are not updated here.
        for (ChatMessage chatMessage : handledMessages) {
            chatMessage.setHasTransing(false);
        }
    }


    /**
     * Drives the batch chain: every event except type 4 schedules the next batch, ends the chain
     * when the queue is empty, or drops the caches if the activity is gone or finishing.
     */
    public void onEventMainThread(AutoTransMessageEvent event) {
        if (event.getType() != 4) {
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (waitHandleMessages.size() == 0) {
                    // Setting the queue to null ends automatic translation until init builds a new
                    // one.
                    waitHandleMessages = null;
                    handledMessages.clear();
                    autoContentInfos.clear();
                } else {
                    AppContext.getInstance().post(handleAutoTrans);
                }
            } else {
                clearCache();
            }
        }
    }


    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes that happen only once.
     */
    public static class Singleton {
        private static final TranslateHelper helper = new TranslateHelper();
    }
}
