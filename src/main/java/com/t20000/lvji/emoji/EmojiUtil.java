/*
 * Builds and holds the emoji catalogue: a list of ChatEmoji and a map from emoji key to mipmap
 * resource id. The catalogue comes from emojis.json in the assets, or from the parsed EmojiList
 * held in ChatEmojiListCache. init starts this work on a background thread, and getEmojiList
 * builds the catalogue on the calling thread if it is not there yet. SpanStringUtils reads the map
 * when it turns text into image spans. The class also has bitmap sampling and dp-to-pixel helpers.
 */
package com.t20000.lvji.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.bean.EmojiList;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.chat.ChatEmojiListCache;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class EmojiUtil {

    /**
     * Set either by init's thread or lazily by getEmojiList.
     */
    private static ArrayList<ChatEmoji> emojiList;
    private static EmojiList emojis;
    /**
     * Key-to-resource map, filled as a side effect of generateEmojis, so it stays empty until a
     * list has been built.
     */
    private static ArrayMap<String, Integer> emojiMap = new ArrayMap<>();

    public static void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Parsed straight from the assets, without reading the cache that generateEmojis
                // uses. A parse failure is only printed and leaves both fields unset.
                String emojisString = FileUtils.readAssetsText(AppContext.getInstance(), "emojis.json");
                try {
                    emojis = EmojiList.parse(emojisString);
                    emojiList = generateEmojis();
                } catch (AppException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static ArrayList<ChatEmoji> getEmojiList() {
        // Builds the list here if init's thread has not yet set it or did not succeed.
        if (emojiList == null) {
            emojiList = generateEmojis();
        }
        return emojiList;
    }

    private static ArrayList<ChatEmoji> generateEmojis() {
        ArrayList<ChatEmoji> list = new ArrayList<>();
        // Loads only when no parsed list is held. The cache is tried first; on a miss, the asset
        // text is parsed and stored in the cache under a null key.
        if (emojis == null) {
            String emojisString = FileUtils.readAssetsText(AppContext.getInstance(), "emojis.json");
            try {
                ChatEmojiListCache cache = CacheFactory.create(ChatEmojiListCache.class);
                Serializable serializable = cache.get(null);
                if (serializable == null) {
                    emojis = EmojiList.parse(emojisString);
                    cache.put(null, emojis);
                } else {
                    emojis = (EmojiList) serializable;
                }
            } catch (AppException e) {
                e.printStackTrace();
            }
        }
        ChatEmoji chatEmoji;

        for (int i = 0; i < emojis.getContent().size(); i++) {
            EmojiList.Emoji emoji = emojis.getContent().get(i);
            chatEmoji = new ChatEmoji();
            // Each entry's value names a mipmap resource looked up by name; its key is the text
            // inserted into messages and also the key in emojiMap.
            int id = ResourceUtil.getMipmapId(AppContext.getInstance(), emoji.getValue());
            chatEmoji.setImageUri(id);
            chatEmoji.setContent(emoji.getKey());
            list.add(chatEmoji);
            emojiMap.put(emoji.getKey(), id);
        }
        return list;
    }

    public static int getImageByName(String name) {
        // Linear search that returns the image of the first entry whose key ends with name, or -1
        // if there is none.
        for (int i = 0; i < emojiList.size(); i++) {
            ChatEmoji chatEmoji = emojiList.get(i);
            String key = chatEmoji.getContent();
            if (key.endsWith(name)) {
                return chatEmoji.getImageUri();
            }
        }
        return -1;
    }

    public static Map<String, Integer> getEmojiMap() {
        return emojiMap;
    }


    /**
     * Returns the smaller of the rounded height and width ratios, or 1 when the image already
     * fits. Example: a 400x200 image with a 100x100 request gives heightRatio 2 and widthRatio 4,
     * so the result is 2.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);

            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes bounds only, so outWidth and outHeight are known before the
        // sample size is chosen; the second pass decodes the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

}
