/*
 * Builds and manages the app's on-disk layout under the external storage root. Hidden folders
 * named after the package hold voice, offline packs, downloads, cache and logs, and a separate
 * public folder holds images. Path getters join the storage root with a constant suffix and create
 * the folder on demand, while the offline-pack helpers add an area or scenic id, a version and a
 * pack-type folder. The remaining methods are stateless helpers for reading text, unzipping packs,
 * copying assets and streams, deleting trees and creating files. The package-based constants are
 * computed when the class loads, so AppContext's instance must exist before any member is touched.
 */
package com.t20000.lvji.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.bean.OfflinePackWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {
    /**
     * Prefix for camera and crop image file names built in createMediaFile; the two path constants
     * below are appended straight to the storage root or cache dir, which is why they keep their
     * leading slash.
     */
    public static final String APP_NAME = "ImageSelector";
    public static final String CAMERA_PATH = "/ImageSelector/CameraImage/";
    public static final String CROP_PATH = "/ImageSelector/CropImage/";
    public static final String POSTFIX = ".JPEG";

    /**
     * The dot after the slash gives a dot-prefixed, hidden-by-convention folder "/.<package>" that
     * every private dir below hangs off; DIR_PUBLIC_ROOT has no dot and a ".public" suffix
     * instead.
     */
    public static final String DIR_ROOT = "/." + AppContext.getInstance().getPackageName();
    public static final String DIR_PUBLIC_ROOT = "/" + AppContext.getInstance().getPackageName() + ".public";
    public static final String DIR_IMAGE = DIR_PUBLIC_ROOT + "/image/";
    public static final String DIR_VOICE = DIR_ROOT + "/voice/";
    public static final String DIR_OFFLINE = DIR_ROOT + "/offline/";
    public static final String DIR_SCENIC_OFFLINE = DIR_ROOT + "/offline/scenic/";
    public static final String DIR_AREA_OFFLINE = DIR_ROOT + "/offline/area/";
    /**
     * Nested under DIR_AREA_OFFLINE, so district and scenic data inside an area land in
     * ".../offline/area/inner/district/" and ".../offline/area/inner/scenic/".
     */
    public static final String DIR_AREA_INNER_OFFLINE = DIR_AREA_OFFLINE + "inner/";
    public static final String DIR_AREA_INNER_DISTRICT_OFFLINE = DIR_AREA_INNER_OFFLINE + "district/";
    public static final String DIR_AREA_INNER_SCENIC_OFFLINE = DIR_AREA_INNER_OFFLINE + "scenic/";
    public static final String DIR_DOWNLOAD = DIR_ROOT + "/download/";
    public static final String DIR_CAPTURE = DIR_ROOT + "/capture/";
    public static final String DIR_CITY_STRATEGY = DIR_ROOT + "/cityStrategy/";
    public static final String DIR_VIDEO = DIR_ROOT + "/video/";
    public static final String DIR_VIDEO_PREVIEW = DIR_ROOT + "/video/preview/";
    public static final String DIR_CACHE = DIR_ROOT + "/cache/";
    public static final String DIR_USER = DIR_ROOT + "/user/";
    public static final String DIR_TTS = DIR_ROOT + "/tts/";
    public static final String DIR_CRASH_LOG = DIR_ROOT + "/crashLog/";

    /**
     * Pack-type folder names appended after an id, or an id and version, to separate base from
     * entire area packs and voice from map scenic packs; the leading slash lets them be joined
     * without an extra separator.
     */
    public static final String DIR_BASE_OFFLINE_PACK = "/base/";
    public static final String DIR_ENTIRE_OFFLINE_PACK = "/entire/";
    public static final String DIR_MAP_OFFLINE_PACK = "/map/";
    public static final String DIR_VOICE_OFFLINE_PACK = "/voice/";

    /**
     * Each getter in this group returns the absolute path of a fixed folder under the storage
     * root, creating it first if needed; an empty string means mkdirs failed, so callers should
     * check it before appending file names.
     */
    public static String getImageDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_IMAGE));
    }

    public static String getVoiceDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_VOICE));
    }

    public static String getDownloadDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_DOWNLOAD));
    }

    public static String getCacheDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_CACHE));
    }

    public static String getOfflineDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_OFFLINE));
    }

    public static String getAreaOfflineDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE));
    }

    public static String getCaptureDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_CAPTURE));
    }

    public static String getCityStrategyDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_CITY_STRATEGY));
    }

    public static String getVideoDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_VIDEO));
    }

    public static String getVideoPreviewDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_VIDEO_PREVIEW));
    }

    public static String getUserDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_USER));
    }

    public static String getTTSDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_TTS));
    }

    public static String getCrashLogDir(Context context) {
        return getFileAbsolutePathAutoMkdir(new File(getRootPathOfSD(context) + DIR_CRASH_LOG));
    }

    /**
     * @param wrapper  包装类
     */
    public static String getOfflinePackParentDir(Context context, String scenicId, OfflinePackWrapper wrapper) {
        // Area packs resolve to "<root>/.<package>/offline/area/<areaId>/<version>/base/" or
        // ".../entire/", scenic packs to ".../offline/scenic/<scenicId>/<version>/voice/" or
        // ".../map/", with the version taken from the wrapped pack data. The doubled slash from
        // DIR_AREA_OFFLINE plus File.separator is collapsed by java.io.File. The folder is created
        // and its path returned, or "" when creation fails.
        return getFileAbsolutePathAutoMkdir(wrapper.isAreaType()
                ? new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + File.separator + wrapper.getAreaId() + File.separator
                + wrapper.getPackData().getVersion() + (wrapper.isBasePack() ? DIR_BASE_OFFLINE_PACK : DIR_ENTIRE_OFFLINE_PACK))
                : new File(getRootPathOfSD(context) + DIR_SCENIC_OFFLINE + File.separator + wrapper.getScenicId() + File.separator
                + wrapper.getPackData().getVersion() + (wrapper.isVoicePack() ? DIR_VOICE_OFFLINE_PACK : DIR_MAP_OFFLINE_PACK)));

    }

    /**
     * 单包路径
     * */
    public static File getOfflinePackDir(Context context, OffLinePack offLinePack) {
        // Here the version comes last, "<...>/area/<id>/base/<version>" or
        // "<...>/scenic/<id>/map/<version>", so this folder is a child of the one returned by the
        // OffLinePack overload of getOfflinePackParentDir. The result is null if the directory
        // could not be created.
        return createDir(offLinePack.isAreaType()
                ? new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isBasePack() ? DIR_BASE_OFFLINE_PACK : DIR_ENTIRE_OFFLINE_PACK)
                + offLinePack.getVersion())
                : new File(getRootPathOfSD(context) + DIR_SCENIC_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isVoicePack() ? DIR_VOICE_OFFLINE_PACK : DIR_MAP_OFFLINE_PACK)
                + offLinePack.getVersion()));
    }

    /**
     * 创建目录
     * */
    @Nullable
    private static File createDir(File file) {
        // An existing path is returned without checking that it is a directory; a missing one is
        // created with all its parents, and null signals that mkdirs failed.
        if (!file.exists()) {
            return file.mkdirs() ? file : null;
        } else {
            return file;
        }
    }

    public static File getOfflinePackParentDir(Context context, OffLinePack offLinePack) {
        // Same path as getOfflinePackDir minus the trailing version, so all versions of one pack
        // share this parent; it is created on demand and null on failure.
        return createDir(offLinePack.isAreaType()
                ? new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isBasePack() ? DIR_BASE_OFFLINE_PACK : DIR_ENTIRE_OFFLINE_PACK))
                : new File(getRootPathOfSD(context) + DIR_SCENIC_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isVoicePack() ? DIR_VOICE_OFFLINE_PACK : DIR_MAP_OFFLINE_PACK)));
    }

    public static boolean isOfflinePackParentDir(Context context, OffLinePack offLinePack) {
        // Builds the same parent path as the method above but only tests for it, never creating
        // anything.
        File file = offLinePack.isAreaType()
                ? new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isBasePack() ? DIR_BASE_OFFLINE_PACK : DIR_ENTIRE_OFFLINE_PACK))
                : new File(getRootPathOfSD(context) + DIR_SCENIC_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isVoicePack() ? DIR_VOICE_OFFLINE_PACK : DIR_MAP_OFFLINE_PACK));
        return file.exists();
    }

    public static boolean isOfflinePackDirExist(Context context, OffLinePack offLinePack) {
        // Mirrors getOfflinePackDir's path so a caller can test whether a given version is already
        // on disk without the side effect of creating it.
        File dir = offLinePack.isAreaType()
                ? new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isBasePack() ? DIR_BASE_OFFLINE_PACK : DIR_ENTIRE_OFFLINE_PACK)
                + offLinePack.getVersion())
                : new File(getRootPathOfSD(context) + DIR_SCENIC_OFFLINE + File.separator + offLinePack.getId()
                + (offLinePack.isVoicePack() ? DIR_VOICE_OFFLINE_PACK : DIR_MAP_OFFLINE_PACK)
                + offLinePack.getVersion());
        return dir.exists();
    }

    public static long getOfflinePackSize(Context context, String userId) {
        long offlinePackSize = 0;
        // Sums bytes under "<root>/.<package>/offline/<userId>"; DIR_OFFLINE ends with a slash, so
        // userId is joined directly. Top-level files count by length and folders recurse through
        // folderSize; a missing path or a plain file gives 0.
        File file = new File(getRootPathOfSD(context) + DIR_OFFLINE + userId);
        if (file.exists() && file.isDirectory()) {
            for (File f : file.listFiles()) {
                if (f.isFile()) {
                    offlinePackSize += f.length();
                } else {
                    offlinePackSize += folderSize(f);
                }
            }
        }
        return offlinePackSize;
    }

    public static long folderSize(File file) {
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error, which yields 0 rather
        // than an exception; sizes are logical lengths from File.length. Example: a folder with a
        // 100-byte file and a subfolder holding a 50-byte file returns 150.
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File fileItem : fileList) {
                if (fileItem != null) {
                    if (fileItem.isFile()) {
                        size = size + fileItem.length();
                    } else {
                        size = size + folderSize(fileItem);
                    }
                }
            }
        }
        return size;
    }

    public static boolean checkOfflineDirExists(Context context, String userId) {
        File fileDir = new File(getRootPathOfSD(context) + DIR_OFFLINE + userId);
        // isDirectory is false both when the path is missing and when it is a plain file, so a
        // stray file with this name counts as absent.
        return fileDir.isDirectory();
    }

    public static boolean checkScenicOfflineExists(Context context, String scenicId) {
        File fileDir = new File(getRootPathOfSD(context) + DIR_SCENIC_OFFLINE + scenicId);
        return fileDir.isDirectory();
    }

    public static boolean checkAreaOfflineExists(Context context, String areaId) {
        File fileDir = new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + areaId);
        return fileDir.isDirectory();
    }

    public static boolean checkAreaInnerDistrictOfflineExists(Context context, String areaId) {
        File fileDir = new File(getRootPathOfSD(context) + DIR_AREA_INNER_DISTRICT_OFFLINE + areaId);
        return fileDir.isDirectory();
    }

    public static boolean checkAreaInnerScenicOfflineExists(Context context, String scenicId) {
        File fileDir = new File(getRootPathOfSD(context) + DIR_AREA_INNER_SCENIC_OFFLINE + scenicId);
        return fileDir.isDirectory();
    }

    public static String getScenicOfflineDir(Context context, String scenicId) {
        // Unlike the getters near the top, these four only build the path and never create the
        // folder, so the result may not exist yet.
        return new File(getRootPathOfSD(context) + DIR_SCENIC_OFFLINE + scenicId).getAbsolutePath();
    }

    public static String getAreaOfflineDir(Context context, String areaId) {
        return new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + areaId).getAbsolutePath();
    }

    public static String getAreaInnerDistrictOfflineDir(Context context, String areaId) {
        return new File(getRootPathOfSD(context) + DIR_AREA_INNER_DISTRICT_OFFLINE + areaId).getAbsolutePath();
    }

    public static String getAreaInnerScenicOfflineDir(Context context, String scenicId) {
        return new File(getRootPathOfSD(context) + DIR_AREA_INNER_SCENIC_OFFLINE + scenicId).getAbsolutePath();
    }

    /**
     * 获取sd卡的根路径
     */
    private static String getRootPathOfSD(Context context) {
        // Shared external storage directory that roots every path built in this class.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean checkSDExists() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount or a removed card returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {//sd卡正常挂载
            return true;
        }
        return false;
    }

    /**
     * 获取离线地图文件路径
     */
    public static String getAreaOfflineFilePath(Context context, String areaId, String filename) {
        // The empty string is the "not found" result, also returned when storage is not mounted.
        String filePath = "";
        if (checkSDExists()) {
            // Lookup order is the current base pack, then the current entire pack, then the bare
            // area folder, and the first existing file wins. Stored property values are used as
            // paths relative to the area offline folder: a value "X" makes this check
            // "<root>/.<package>/offline/area/X/<filename>". An empty or missing property skips
            // that step.
            String curBasePack = AppContext.getProperty("curBasePack_" + areaId, "");
            if (!TextUtils.isEmpty(curBasePack)) {
                File baseFile = new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + curBasePack + File.separator + filename);
                if (baseFile.exists()) {
                    filePath = baseFile.getAbsolutePath();
                    return filePath;
                }
            }

            String curEntirePack = AppContext.getProperty("curEntirePack_" + areaId, "");
            if (!TextUtils.isEmpty(curEntirePack)) {
                File entireFile = new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + curEntirePack + File.separator + filename);
                if (entireFile.exists()) {
                    filePath = entireFile.getAbsolutePath();
                    return filePath;
                }
            }

            // Fallback for files placed directly in the area folder, outside any pack.
            File file = new File(getRootPathOfSD(context) + DIR_AREA_OFFLINE + filename);
            if (file.exists()) {
                filePath = file.getAbsolutePath();
            }
        }
        return filePath;
    }

    /**
     * 从assets中读取文本内容
     */
    public static String readAssetsText(Context context, String filename) {
        AssetManager assetManager = context.getAssets();//获得assets资源管理器
        String result = "";
        try {
            InputStream is = assetManager.open(filename);
            // Lines are appended without separators, so line breaks are dropped: an asset holding
            // "a\nb" yields "ab".
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            result = "";
            String line = "";
            while ((line = br.readLine()) != null) {
                result = result + line;
            }

        } catch (IOException e) {
            // Any read failure, including a missing asset, comes back as an empty string, which
            // cannot be told apart from an empty asset.
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * 读取"UTF-8"内容
     */
    public static String readFileText(String filepath) {
        String result = "";
        try {
            FileInputStream fis = new FileInputStream(filepath);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            result = "";
            String line = "";
            // Same line joining as readAssetsText, so newlines are dropped here too.
            while ((line = br.readLine()) != null) {
                result = result + line;
            }

        } catch (Exception e) {
            // Every Exception is caught, so a missing file or bad path also returns "".
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * 更新gallery
     *
     * @param filePath 文件路径
     * @param context  上下文
     */
    public static void scanPhotos(String filePath, Context context) {
        // Asks the media scanner to index this one file so it appears in gallery apps; the
        // broadcast reports no result back.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 删除文件
     *
     * @param file 若为文件则直接删除 若为路径则先删除路径下的文件 再删除路径
     */
    public static void delete(File file) throws IOException {
        // Null and non-existent paths are ignored; delete results are not checked, so an entry
        // that cannot be removed stays and the method still returns normally.
        if (file == null) return;
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // An empty directory is removed directly; otherwise children go first, recursing into
            // subfolders, because File.delete cannot remove a non-empty directory.
            if (childFiles.length == 0) {
                file.delete();
                return;
            }

            for (File childFile : childFiles) {
                if (childFile.isFile()) {
                    childFile.delete();
                    continue;
                }
                if (childFile.isDirectory()) delete(childFile);
            }
            file.delete();
        }
    }

    /**
     * 解压离线包
     */
    public static void unZipOffline(String zipFilePath, String descDir) throws IOException {
        String entityName;
        // Appends "//" so entry names can be joined by plain concatenation; java.io.File collapses
        // the doubled slash.
        if (!descDir.endsWith("//")) {
            descDir += "//";
        }

        ZipFile zip = null;
        OutputStream out = null;
        InputStream input = null;
        try {
            zip = new ZipFile(new File(zipFilePath));
            // The canonical form resolves "..", symlinks and redundant separators, giving a base
            // to compare each entry's resolved path against.
            String baseDirPath = new File(descDir).getCanonicalPath();
            String baseDirPrefix = baseDirPath.endsWith(File.separator) ? baseDirPath : baseDirPath + File.separator;
            Enumeration<? extends ZipEntry> enumeration = zip.entries();
            ZipEntry entry;
            File file;
            byte[] buf = new byte[1024];
            int len;
            while (enumeration.hasMoreElements()) {
                entry = enumeration.nextElement();
                // Names with exactly one dot lose everything from the dot onward: "intro.mp3"
                // becomes "intro", and "dir.v2/file" becomes "dir". Names with no dot or with
                // several dots, like "a.b.c", are kept whole, so most single-extension files are
                // extracted without their extension.
                String[] filename = entry.getName().split("\\.");
                if (filename.length == 2) {
                    entityName = filename[0];
                } else {
                    entityName = entry.getName();
                }
                file = new File(descDir + entityName);
                String filePath = file.getCanonicalPath();
                // Rejects any entry whose resolved path leaves the target folder, such as "../x";
                // the prefix ends in a separator so a sibling like "<target>2/x" does not pass as
                // inside. Extraction then stops with an IOException, and files already written
                // stay in place.
                if (!filePath.equals(baseDirPath) && !filePath.startsWith(baseDirPrefix)) {
                    throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {//条目是文件夹
                    file.mkdirs();
                } else {
                    //如果指定文件的目录不存在,则创建之.
                    File parent = file.getParentFile();
                    // Entries may arrive without their directory entries, so parent folders are
                    // created before writing.
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    out = new FileOutputStream(file);
                    input = zip.getInputStream(entry);
                    // Copies in 1 KB chunks; read returns -1 at the end of the entry, ending the
                    // loop.
                    while ((len = input.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    // Each output stream is closed right after its entry; the finally block only
                    // handles a stream left open when an exception interrupts a write.
                    out.close();
                }
            }
            System.out.println(" 文件解压成功 ");
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so callers see the failure.
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * 删除目录
     */
    public static boolean deleteDir(File dir) {
        // Depth-first: children are deleted first, and the first one that cannot be removed aborts
        // with false, leaving the rest in place. A path that does not exist also returns false,
        // since File.delete fails there.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 创建调用相机后存放图像的文件
     */
    public static File createCameraFile(Context context) {
        // Returns a File that is not yet created; createMediaFile only ensures its folder exists.
        return createMediaFile(context, CAMERA_PATH);
    }

    /**
     * 创建裁剪后存放图像的文件
     */
    public static File createCropFile(Context context) {
        return createMediaFile(context, CROP_PATH);
    }

    /**
     * 根据文件存储根目录和子目录以及文件命名规则创建文件
     *
     * @param context   应用上下文
     * @param localPath 文件相对于根目录的子目录
     */
    private static File createMediaFile(Context context, String localPath) {
        File dir;
        // Falls back to the app's internal cache when external storage is not mounted, so a folder
        // is prepared either way; the file itself is never created here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = context.getCacheDir();
        }
        dir = new File(dir.getAbsolutePath() + localPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Name follows "ImageSelector_yyyyMMdd_HHmmss.JPEG" with one-second resolution, so two
        // calls within the same second return the same path.
        String fileName = APP_NAME + "_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date());
        return new File(dir, fileName + POSTFIX);
    }

    /**
     * 去掉文件名后缀  例如：xxxxxxx.mp3
     *
     * @param name 文件名称
     * @return 结果
     */
    public static String removeFilenameSuffix(String name) {
        // Cuts at the first dot, not the last: "song.mp3" gives "song" but "a.b.mp3" gives "a".
        // Null and empty input come back unchanged.
        if (!TextUtils.isEmpty(name) && name.contains(".")) {
            return name.substring(0, name.indexOf("."));
        }
        return name;
    }

    @NonNull
    private static String getFileAbsolutePathAutoMkdir(File dir) {
        // An empty string rather than null signals failure, keeping the @NonNull contract; an
        // existing plain file at this path is returned as if it were a folder.
        if (!dir.exists()) {
            return dir.mkdirs() ? dir.getAbsolutePath() : "";
        }
        return dir.getAbsolutePath();
    }

    /**
     * 复制assets文件到sd卡
     *
     * @param context      上下文参数
     * @param isDebug      是否调试状态
     * @param assetsDir    assets目录
     * @param sdCardAbsDir sdCard绝对路径
     */
    public static void copyFromAssetsToSdcard(Context context, boolean isDebug, String assetsDir, String sdCardAbsDir) {
        // Copying is the default; it is switched off only when the existing file's length equals
        // the asset's available() count.
        boolean shouldOverwrite = true;
        File f = new File(sdCardAbsDir);
        //判断是否需要复制:文件不存在、为空或大小与assets中不同则覆盖
        if (!f.exists() || f.length() <= 0) {
            shouldOverwrite = true;
        } else {
            InputStream is = null;
            try {
                is = context.getResources().getAssets().open(assetsDir);
                // available() serves as the asset's size; an exception while opening leaves
                // shouldOverwrite true, so the file is replaced.
                int size = is.available();
                if (size == f.length()) {
                    shouldOverwrite = false;
                } else {
                    shouldOverwrite = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A stale or empty target is removed before copying.
        if (shouldOverwrite) {
            if (f.exists()) {
                try {
                    FileUtils.delete(f);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // After a successful delete the target no longer exists, so the copy runs whether or not
        // isDebug is set; isDebug only matters when the old file could not be deleted. Example:
        // equal sizes set shouldOverwrite to false, so nothing is copied even in debug.
        if (shouldOverwrite && (isDebug || !f.exists())) {
            // 复制sdcard文件
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().getAssets().open(assetsDir);
                // Parent folders of sdCardAbsDir are not created here; a missing folder ends in
                // FileNotFoundException, which is only logged.
                fos = new FileOutputStream(sdCardAbsDir);
                int byteCount;
                byte[] buffer = new byte[1024];
                // Loops until read returns -1; a zero-byte read just writes nothing.
                while ((byteCount = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, byteCount);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 从File读取FileInputStream
     */
    public static FileInputStream getFileInputStreamFromFile(String path) {
        // Returns null instead of throwing when the file cannot be opened, so callers must check
        // before reading.
        FileInputStream fis = null;
        try {
            File requestFile = new File(path);
            fis = new FileInputStream(requestFile);
        } catch (Exception e) {
            LogUtil.e("GetBufferedInputStreamFromFile异常", e);
        }
        return fis;
    }

    /**
     * 通过File获取FileOutputStream
     *
     */
    public static FileOutputStream getFileOutputStreamFromFile(String path) {
        FileOutputStream fos = null;
        try {
            File requestFile = new File(path);
            // Any existing file is replaced by an empty one before the stream opens; the parent
            // folder must already exist, or createNewFile throws and null is returned.
            if (requestFile.exists()) {
                requestFile.delete();
            }
            requestFile.createNewFile();
            fos = new FileOutputStream(requestFile);
        } catch (Exception e) {
            LogUtil.e("GetFileOutputStreamFromFile异常", e);
        }
        return fos;
    }

    public static void copyFileUsingFileChannels(String source, String dest) {
        File src = new File(source);
        // A missing source is a silent no-op that leaves the destination untouched.
        if (!src.exists()) {
            return;
        }
        File dst = new File(dest);
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(src).getChannel();
            // FileOutputStream creates dest or truncates it to empty; closing the channels in the
            // finally block also closes their streams.
            outputChannel = new FileOutputStream(dst).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建文件,若存在则先删除
     *
     * @param file 文件
     */
    public static boolean createFileByDeleteOldFile(final File file) {
        // Returns false for null, for an existing file that cannot be deleted, or when the parent
        // folder cannot be made; otherwise true with a fresh empty file.
        if (file == null) return false;
        // 文件存在并且删除失败返回false
        if (file.exists() && !file.delete()) return false;
        // 创建目录失败返回false
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike createFileByDeleteOldFile, an existing file is never touched and yields false, so
     * false means either "already there" or "could not create".
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        // 文件已存在返回false
        if (file.exists()) {
            return false;
        }
        // 创建目录失败返回false
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     */
    private static boolean createOrExistsDir(File file) {
        // Null, as getParentFile gives for a bare name, returns false; an existing non-directory
        // also returns false, so a file blocking the folder path is never replaced.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
