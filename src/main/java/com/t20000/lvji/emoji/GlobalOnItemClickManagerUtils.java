/*
 * Routes clicks from emoji grids into one attached EditText. A tap on the trailing delete cell
 * sends a delete key press; a tap on an emoji inserts its key text at the cursor and re-renders
 * the text with image spans. One shared instance, reached through getInstance, holds the target
 * EditText set by attachToEditText. The context passed to getInstance is kept only weakly and is
 * replaced on every call. Clicks do nothing until an EditText is attached, and again once it is
 * detached from its window.
 */
package com.t20000.lvji.emoji;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class GlobalOnItemClickManagerUtils {
    private EditText mEditText = null;
    /**
     * Static and weak so the singleton does not hold an activity alive; each getInstance call
     * overwrites it.
     */
    private static WeakReference<Context> mContext;

    private GlobalOnItemClickManagerUtils() {
    }

    private static class Singleton {
        /**
         * Holder class: the instance is created when Singleton is first accessed, and JVM class
         * initialization makes that happen once.
         */
        private final static GlobalOnItemClickManagerUtils instance = new GlobalOnItemClickManagerUtils();
    }

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        mContext = new WeakReference<Context>(context);
        return Singleton.instance;
    }

    public void attachToEditText(EditText editText) {
        this.mEditText = editText;
        // Clears the reference and removes this listener when the view is detached. The equality
        // check keeps a newer EditText, set by a later attachToEditText, from being cleared.
        mEditText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mEditText == v) {
                    mEditText = null;
                }
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        // Returns a new listener on each call, but every one of them acts on this shared
        // instance's EditText.
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Adapter adapter = parent.getAdapter();
                // Clicks in grids backed by other adapters are ignored.
                if (adapter instanceof EmojiGridFragment.EmojiGridAdapter) {
                    EmojiGridFragment.EmojiGridAdapter emojiGridAdapter = (EmojiGridFragment.EmojiGridAdapter) adapter;

                    if (mEditText == null) {
                        return;
                    }

                    // Matches EmojiGridAdapter, whose last cell is the delete button.
                    if (position == emojiGridAdapter.getCount() - 1) {
                        //点击的是最后一项（删除按钮）

                        delCharacter();
                    } else {
                        //利用需要拿到item的内容
                        String emojiStr = ((ChatEmoji) emojiGridAdapter.getItem(position)).getContent();
                        // Inserts at the selection start and then rebuilds the whole text as
                        // spans, so the cursor is set again right after the inserted key. Example:
                        // cursor at 2 plus a 4-character key puts it at 6.
                        int index = mEditText.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(mEditText.getText().toString());

                        stringBuilder.insert(index, emojiStr);
                        // mContext.get() gives null once the context has been collected;
                        // getEmotionContent then returns the text without spans.
                        mEditText.setText(SpanStringUtils.getEmotionContent(mContext.get(),mEditText,stringBuilder.toString()));
                        mEditText.setSelection(index + emojiStr.length());
                    }
                }
            }
        };
    }

    /**
     * 删除字符
     */
    private void delCharacter() {
        //利用dispatchKeyEvent向输入框发送删除按键事件。
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
