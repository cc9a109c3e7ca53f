/*
 * Turns bracketed emoji keys in text into image spans and helps with text layout. Both
 * getEmotionContent methods find each match of the bracket pattern, look it up in EmojiUtil's
 * key-to-resource map and cover the key with an ImageSpan holding the decoded bitmap scaled to a
 * square. convertTextLengthToCount estimates how many characters fit a pixel width.
 * getContentAndEmotion collects the keys and marks them in the text.
 */
package com.t20000.lvji.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.t20000.lvji.base.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanStringUtils {
    /**
     * The icon side is 1.3 times the text size of tv; keys absent from the map stay as plain text.
     */
    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        // With no context, the text is returned without spans.
        if (context == null){
            return spannableString ;
        }
        WeakReference<Context> weakReference = new WeakReference(context);
        Resources res = weakReference.get().getResources();
        // Matches a [ followed by one or more CJK ideographs or word characters and then a ]; in
        // "hi[smile]" the match is "[smile]" starting at 2.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            //获取匹配到的具体字符
            String key = matcherEmotion.group();
            //匹配字符串的开始位置
            int start = matcherEmotion.start();
            //利用表情名字获取到对应的图片
            Integer imgRes = EmojiUtil.getEmojiMap().get(key);
            // A span is added whenever the key is in the map.
            if (imgRes != null&&imgRes!=-1||imgRes!=null) {
                //压缩表情图片
                int size = (int) tv.getTextSize()*13/10;
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

                ImageSpan span = new ImageSpan(weakReference.get(), scaleBitmap);
                // The span covers the whole key and is exclusive at both ends, so text typed next
                // to it is not absorbed.
                spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        return spannableString;
    }

    /**
     * Same as the other overload, but the icon side is the given size in pixels.
     */
    public static SpannableString getEmotionContent(Context context,int size, String source) {
        SpannableString spannableString = new SpannableString(source);
        if (context == null){
            return spannableString ;
        }
        WeakReference<Context> weakReference = new WeakReference(context);
        Resources res = weakReference.get().getResources();
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            //获取匹配到的具体字符
            String key = matcherEmotion.group();
            //匹配字符串的开始位置
            int start = matcherEmotion.start();
            //利用表情名字获取到对应的图片
            Integer imgRes = EmojiUtil.getEmojiMap().get(key);
            if (imgRes != null&&imgRes!=-1||imgRes!=null) {
                //压缩表情图片
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

                ImageSpan span = new ImageSpan(weakReference.get(), scaleBitmap);
                spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        return spannableString;
    }

    /**
     * Sums the rounded-up glyph widths until the running total reaches width, then returns the
     * index reached, stepping back by whole widths of the first glyph when the overshoot exceeds
     * one. Example: width 100 with 30px glyphs gives sums 30, 60, 90 and 120; at i=4 the overshoot
     * of 20 is not more than 30, so 4 is returned. Text that never reaches width returns length-1,
     * and empty text returns 0.
     */
    public static int convertTextLengthToCount(int width, String text, Paint paint) {
        LogUtil.d("layoutWidth:::" +width);
        if (TextUtils.isEmpty(text) || text.length() <= 0) return 0;
        int length = text.length();
        float[] widths = new float[length];
        paint.getTextWidths(text, widths);
        int sumWidth = 0;
        for (int i = 0; i < length; i++) {
            if (sumWidth < width) {
                sumWidth += Math.ceil(widths[i]);
            } else {
                if (sumWidth - width > widths[0]) {
                    return (i - (int) ((sumWidth - width) / widths[0]));
                } else {
                    return i;
                }
            }

        }
        LogUtil.d("sumWidth:::" +sumWidth);
        return text.length() - 1;
    }

    /**
     * Returns every matched key in order, known or not, followed as the last element by the text
     * in which each newline becomes "\n_#**\n" and each key found in the map becomes "\n_&**\n".
     */
    public static ArrayList<String> getContentAndEmotion(String content) {
        ArrayList<String> list=new ArrayList<>();
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(content);
        String destHtml=content.replaceAll("\n", "\n_#**\n");
        while (matcherEmotion.find()) {
            String key = matcherEmotion.group();
            list.add(key);
            Integer imgRes = EmojiUtil.getEmojiMap().get(key);
            if (imgRes!=null){
            destHtml=destHtml.replace(key,"\n_&**\n");}
        }
        list.add(destHtml);
        return list;
    }
}
