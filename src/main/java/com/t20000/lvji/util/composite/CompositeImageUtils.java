/*
 * Builds a square-tiled group avatar from up to nine image URLs and caches it as a PNG.
 * compositeImage hashes the group id and the unique code, reuses the cached file when the hash
 * stored for the group matches, and otherwise calls composite. composite sizes the cells using
 * calculateGridParam and loads each image at cell size. Once every slot holds a bitmap, it draws
 * them with onDraw on a short-task thread, saves the PNG, stores the hash and reports through
 * CompositeImageEvent. The one shared instance keeps per-call state in fields that the load
 * callbacks read later, and recycle empties it after each draw.
 */
package com.t20000.lvji.util.composite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.event.CompositeImageEvent;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.ImageUtils;
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.util.TDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class CompositeImageUtils {

    /**
     * Prefix of the per-group property key built by getSpKey; the stored value is the unique-code
     * hash, an underscore, then the members string.
     */
    private static final String SP_KEY_PREFIX = "CompositeImage";

    /**
     * Private so that callers use the shared instance from getInstance.
     */
    private CompositeImageUtils() {
    }

    /**
     * Set in composite from the view size, padding, space and grid shape; itemImageSize is the
     * smaller of the two, so every cell is drawn square.
     */
    private int itemImageHeight;
    private int itemImageWidth;
    private int itemImageSize;

    /**
     * imageName is the hash of the group id: it names the cached PNG and prefixes the bitmap keys.
     * file is the target of the latest compositeImage call.
     */
    private String imageName;
    private File file;
    private Bitmap defaultBitmap;

    /**
     * Defaults are 1 dp of padding on each side and between cells, and a 60 by 60 dp output;
     * background 0 makes drawColor paint transparent.
     */
    private int paddingLeft = (int) TDevice.dpToPixel(1);
    private int paddingRight = (int) TDevice.dpToPixel(1);
    private int paddingTop = (int) TDevice.dpToPixel(1);
    private int paddingBottom = (int) TDevice.dpToPixel(1);
    private int space = (int) TDevice.dpToPixel(1);
    private int background = 0;
    private int viewHeight = (int) TDevice.dpToPixel(60);
    private int viewWidth = (int) TDevice.dpToPixel(60);

    /**
     * Working list for the current call: filled by setImageUrls, pruned of empty entries in
     * composite, emptied by recycle.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Keeps only the first nine entries; for example, twelve URLs keep indexes 0 to 8.
     */
    private void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls.size() > 9) {
            this.imageUrls.addAll(imageUrls.subList(0, 9));
        } else {
            this.imageUrls.addAll(imageUrls);
        }
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setHorizontalPadding(int padding) {
        this.paddingLeft = padding;
        this.paddingRight = padding;
    }

    public void setVerticalPadding(int padding) {
        this.paddingTop = padding;
        this.paddingBottom = padding;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * Decodes the resource at once; the result stands in for any image that fails to load. If none
     * is set, onLoadFailed decodes a built-in mipmap on the first failure.
     */
    public void setDefaultItemImage(int resId) {
        defaultBitmap = BitmapFactory.decodeResource(AppContext.getInstance().getResources(), resId);
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    /**
     * Null until a call gets past both hash checks.
     */
    public File getImageFile() {
        return file;
    }

    /**
     * Does nothing for an empty group id. The zero check below tests the caller's list, not the
     * capped copy; on failure it sends a null event and then throws. The cached PNG is reused only
     * when the file exists and the stored hash equals the hash of uniqueCode, so a new unique code
     * forces a redraw.
     */
    public void compositeImage(final String groupId, final ArrayList<String> imageUrls, final String uniqueCode, final String members) {
        if (!TextUtils.isEmpty(groupId)) {
            LogUtil.v("CompositeImageUtils：" + ("groupId " + groupId));
            imageName = null;
            imageName = Md5Utils.md5(groupId);
            setImageUrls(imageUrls);

            final String uniqueCodeMd5 = Md5Utils.md5(uniqueCode);
            // If either hash is empty, a null event and a failure toast take the place of
            // composing.
            if (!TextUtils.isEmpty(imageName) && !TextUtils.isEmpty(uniqueCodeMd5)) {
                String fileName = imageName + ".png";
                file = new File(FileUtils.getCacheDir(AppContext.getInstance()), fileName);

                if (viewWidth == 0 || viewHeight == 0 || imageUrls.size() == 0) {
                    LogUtil.v("CompositeImageUtils：" + ("viewWidth " + viewWidth) + ("viewHeight " + viewHeight) + ("imageUrls.size() " + imageUrls.size()));

                    CompositeImageEvent.getInstance().send(groupId, null, null);

                    throw new UnsupportedOperationException("viewWidth and viewHeight and imageUrls.size() could not be zero");
                }

                // The property is "" when absent. Splitting at "_" and taking the first piece
                // turns a stored "<hash>_<members>" back into "<hash>", whatever the members
                // string holds.
                String uniqueCodeAndIds = AppContext.getProperty(getSpKey(groupId), "");
                final String uniqueCodeSp = uniqueCodeAndIds.split("_")[0];
                LogUtil.v("CompositeImageUtils：" + ("uniqueCodeAndIds " + uniqueCodeAndIds));
                LogUtil.v("CompositeImageUtils：" + ("file " + file.getAbsolutePath()));
                if (file.exists() && !TextUtils.isEmpty(uniqueCodeAndIds) && uniqueCodeMd5.equals(uniqueCodeSp)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    CompositeImageEvent.getInstance().send(groupId, bitmap, file);
                } else {
                    composite(file, uniqueCodeMd5, members, groupId);
                }
            } else {
                LogUtil.v("CompositeImageUtils：" + ("imageName " + imageName) + ("urlsMd5 " + uniqueCodeMd5));
                CompositeImageEvent.getInstance().send(groupId, null, null);

                AppContext.showToast(R.string.tip_obtain_group_avatar_failure);
            }
        }
    }


    /**
     * Resets the cell sizes and drops empty URLs, sending a null event if none remain. It throws
     * after a null event when padding and space leave no room for a cell.
     */
    private void composite(final File file, final String uniqueCodeMd5, final String members, final String groupId) {
        init();
        for (Iterator<String> it = imageUrls.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next())) {
                it.remove();
            }
        }
        if (imageUrls.isEmpty()) {
            CompositeImageEvent.getInstance().send(groupId, null, null);
            return;
        }
        // gridParams holds rows, columns and the number of images in the first row.
        final int[] gridParams = calculateGridParam(imageUrls.size());

        // For five URLs at 60 px with 1 px padding and space: rows 2 and columns 3, so height
        // (60-2-1)/2 = 28 and width (60-2-2)/3 = 18, giving 18 px square cells.
        itemImageHeight = (int) ((viewHeight - paddingTop - paddingBottom - (gridParams[0] - 1) * space) * 1.0f / gridParams[0]);
        itemImageWidth = (int) ((viewWidth - paddingLeft - paddingRight - (gridParams[1] - 1) * space) * 1.0f / gridParams[1]);

        itemImageSize = itemImageHeight < itemImageWidth ? itemImageHeight : itemImageWidth;

        if (itemImageHeight <= 0 || itemImageWidth <= 0) {
            LogUtil.v("CompositeImageUtils：" + ("itemImageHeight " + itemImageHeight) + ("itemImageWidth " + itemImageWidth));

            CompositeImageEvent.getInstance().send(groupId, null, null);
            throw new RuntimeException("error setting viewHeight or viewWidth");
        }

        // position gives each URL the key that onDraw reads at the same index, whatever order the
        // loads finish in.
        final Iterator<String> iterator = imageUrls.iterator();
        int position = 0;
        while (iterator.hasNext()) {
            final String imageUrl = iterator.next();
            final String key = imageName + position++;

            ImageDisplayUtil.loadImage(AppContext.getInstance(), imageUrl, itemImageSize, itemImageSize, new ImageDisplayUtil.LoadCallback() {
                @Override
                public void onLoad(final Bitmap bitmap) {

                    // A null or recycled result goes to onLoadFailed, so the slot is still filled
                    // and the count can reach imageUrls.size().
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmaps.put(key, bitmap);
                        // Bitmaps are keyed by imageName plus position. Drawing starts only once
                        // the map holds as many entries as imageUrls, and the draw runs off the
                        // loading callback on a short-task thread.
                        if (bitmaps.size() == imageUrls.size()) {

                            ThreadManager.getInstance().executeShortTask(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = onDraw(bitmaps, imageName, gridParams);
                                    if (bitmap != null) {
                                        ImageUtils.saveImage(bitmap, file, Bitmap.CompressFormat.PNG, false);
                                        // Storing hash_members under the group key makes the next
                                        // compositeImage call with the same unique code take the
                                        // cached branch.
                                        AppContext.setProperty(getSpKey(groupId), uniqueCodeMd5.concat("_").concat(members));
                                        recycle();
                                        CompositeImageEvent.getInstance().send(groupId, bitmap, file);
                                    } else {
                                        // onDraw returns null when a slot is missing or recycled;
                                        // the caller then gets a null event and a try-later toast.
                                        recycle();
                                        AppContext.showToast(R.string.tip_obtain_group_avatar_later);
                                        CompositeImageEvent.getInstance().send(groupId, null, null);
                                    }
                                }
                            });
                        }
                    } else {
                        onLoadFailed(null);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    // The fallback is decoded once and kept in defaultBitmap, so all failed slots
                    // share one bitmap.
                    if (defaultBitmap == null) {
                        defaultBitmap = BitmapFactory.decodeResource(AppContext.getInstance().getResources(), R.mipmap._xxxhdpi);
                    }
                    LogUtil.v("CompositeImageUtils：" + ("imageUrl " + imageUrl));

                    bitmaps.put(key, defaultBitmap);
                    // Same completion check as onLoad: whichever callback fills the last slot
                    // starts the draw.
                    if (bitmaps.size() == imageUrls.size()) {

                        ThreadManager.getInstance().executeShortTask(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = onDraw(bitmaps, imageName, gridParams);
                                if (bitmap != null) {
                                    ImageUtils.saveImage(bitmap, file, Bitmap.CompressFormat.PNG, false);
                                    AppContext.setProperty(getSpKey(groupId), uniqueCodeMd5.concat("_").concat(members));
                                    recycle();
                                    CompositeImageEvent.getInstance().send(groupId, bitmap, file);
                                } else {
                                    recycle();
                                    AppContext.showToast(R.string.tip_obtain_group_avatar_later);
                                    CompositeImageEvent.getInstance().send(groupId, null, null);
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Empties the URL list and the bitmap map after each draw, so the next call starts with no
     * leftover slots.
     */
    private void recycle() {
        imageUrls.clear();
        for (Bitmap b : bitmaps.values()) {
            if (b != null) {
                b.isRecycled();
            }
        }
        bitmaps.clear();
    }

    private void init() {
        itemImageHeight = 0;
        itemImageWidth = 0;
        itemImageSize = 0;
    }

    /**
     * Loaded bitmaps keyed by imageName plus position, shared between the load callbacks and
     * onDraw.
     */
    private ArrayMap<String, Bitmap> bitmaps = new ArrayMap<>();

    /**
     * Fills a new viewWidth by viewHeight ARGB bitmap with background, then places cells left to
     * right. It wraps to paddingLeft on the next row when another cell would pass viewWidth.
     */
    private Bitmap onDraw(ArrayMap<String, Bitmap> bitmaps, String imageName, int[] gridParams) {

        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawColor(background);

        int left = paddingLeft;
        int top = paddingTop;

        //计算居中位置
        if (gridParams[2] != gridParams[1]) {
            // A short first row is centered. For three images with 28 px cells and 1 px space,
            // left = (60 - (29 - 1))/2 = 16; the next left, 45, would overflow, so row two starts
            // at paddingLeft.
            left = (viewWidth - (gridParams[2] * (itemImageSize + space) - space)) / 2;
        }

        // Vertical centering applies only to the 1x2 and 2x3 shapes, where width limits the cells
        // and leaves spare height. For example, two images give 28 px cells and top = (60 - 28)/2
        // = 16.
        if ((gridParams[0] == 1 && gridParams[1] == 2) || (gridParams[0] == 2 && gridParams[1] == 3)) {
            top = (viewHeight - (gridParams[0] * (itemImageSize + space) - space)) / 2;
        }

        Rect rect = new Rect(left, top, left + itemImageSize, top + itemImageSize);
        // Relies on imageUrls still being the pruned list the keys were built from.
        for (int i = 0; i < imageUrls.size(); i++) {
            Bitmap b = bitmaps.get(imageName + i);
            if (b == null || b.isRecycled()) {
                return null;
            }
            rect.set(left, top, left + itemImageSize, top + itemImageSize);
            canvas.drawBitmap(b, null, rect, paint);
            left = left + itemImageSize + space;
            if (left + itemImageSize > viewWidth) {
                left = paddingLeft;
                top = top + itemImageSize + space;
            }
        }
        return bitmap;
    }

    /**
     * Returns {rows, columns, first-row count}. Under three images gives one row; three or four
     * give 2x2 with 1 or 2 on top. Five or more use three columns and ceil(size/3) rows, with
     * size%3 on top (3 if divisible): 7 gives {3,3,1}.
     */
    protected int[] calculateGridParam(int size) {
        int[] param = new int[3];
        if (size < 3) {
            param[0] = 1;
            param[1] = size;
            param[2] = size;
        } else if (size <= 4) {
            param[0] = 2;
            param[1] = 2;
            param[2] = size != 3 ? 2 : 1;
        } else {
            int mod = size % 3;
            param[2] = mod == 0 ? 3 : mod;
            param[0] = size / 3 + (mod == 0 ? 0 : 1);
            param[1] = 3;
        }
        return param;
    }

    /**
     * Uses the raw group id, not its hash.
     */
    public String getSpKey(String groupId) {
        return SP_KEY_PREFIX.concat(groupId);
    }

    public static CompositeImageUtils getInstance() {
        return Singleton.instance;
    }

    /**
     * The holder class creates the instance when getInstance first loads it.
     */
    private static class Singleton {
        private static final CompositeImageUtils instance = new CompositeImageUtils();
    }
}
