package com.t20000.lvji.translate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.db.TranslationInfo;
import com.t20000.lvji.translate.event.SpeechFinishEvent;
import com.t20000.lvji.translate.ui.TranslateActivity;
import com.t20000.lvji.ui.common.ChangeLangActivity;
import com.t20000.lvji.ui.group.GroupSettingActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Typed and spoken text translated through the stand-in, the result spoken, history kept; language change. */
public class TranslateTest extends AppTest {

    public static class Spoken {
        public int count;

        public void onEventMainThread(SpeechFinishEvent e) {
            count++;
        }
    }

    private static void send(EditText et, String text) {
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void typedAndSpokenTextIsTranslatedSpokenAndKept() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager pm = Shadows.shadowOf(host.getPackageManager());
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        pm.addServiceIfNotPresent(recognizer);
        pm.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        Spoken spoken = new Spoken();
        EventBusUtil.register(spoken);

        UIHelper.showTranslate(host);
        Activity t = next(host);
        idleFor(200);
        assertTrue(texts(t).contains("即时翻译 | 点击说话"));
        ListView history = (ListView) t.findViewById(R.id.lv_translate);
        assertEquals("点击说话 | Tap to speak", texts(history.getChildAt(0).findViewById(R.id.ll_item_translate)));   // the official row's long-press area
        int kept = DaoOperate.getInstance().getTranslationInfoList(1, 50).size();
        EditText et = (EditText) t.findViewById(R.id.et_translate);
        send(et, "   ");
        idleFor(300);
        assertEquals(kept, DaoOperate.getInstance().getTranslationInfoList(1, 50).size());
        send(et, "你好");
        idleUntil(() -> texts(t).contains("你好 | Hello") && spoken.count > 0);
        View bubble = history.getChildAt(history.getChildCount() - 1).findViewById(R.id.ll_item_translate);
        assertEquals("你好 | Hello", texts(bubble));   // the row's long-press area holds both texts
        bubble.performLongClick();
        PopupWindow menu = Shadows.shadowOf(t.getApplication()).getLatestPopupWindow();
        View actions = menu.getContentView();
        actions.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, menu.getWidth(), menu.getHeight());
        assertEquals("Copy | Share | Delete", texts(actions));
        assertTrue(actions.findViewById(R.id.tv_delete).getBottom() <= menu.getHeight() && actions.findViewById(R.id.tv_delete).getRight() <= menu.getWidth());
        menu.dismiss();

        t.findViewById(R.id.tv_input_type).performClick();
        idleFor(100);
        t.findViewById(R.id.tv_translate_mode).performClick();
        idleFor(100);
        assertTrue(texts(t).contains("正在识别中文"));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("谢谢")));
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        idleUntil(() -> texts(t).contains("谢谢 | Thank you") && spoken.count > 1);
        EventBusUtil.unregister(spoken);

        t.finish();
        UIHelper.showTranslate(host);
        Activity again = next(host);
        idleFor(200);
        ListView lv = (ListView) again.findViewById(R.id.lv_translate);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TranslationInfo row = (TranslationInfo) lv.getAdapter().getItem(i);
            rows.append(row.getOriginalText()).append('=').append(row.getTargetText()).append(';');
        }
        assertTrue(rows.toString(), rows.toString().matches(".*你好=Hello;.*谢谢=Thank you;.*"));
    }

    @Test
    public void languageChangeRestartsTheAppInTheChosenLanguage() {
        Activity setting = Robolectric.buildActivity(GroupSettingActivity.class).setup().get();
        setting.findViewById(R.id.changeLanguage).performClick();
        idleFor(100);
        Activity lang = next(setting);
        assertEquals(ChangeLangActivity.class, lang.getClass());
        lang.findViewById(R.id.english).performClick();
        lang.findViewById(R.id.right_tv).performClick();
        Intent main = Shadows.shadowOf(lang).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Locale.ENGLISH, lang.getResources().getConfiguration().locale);
    }
}
