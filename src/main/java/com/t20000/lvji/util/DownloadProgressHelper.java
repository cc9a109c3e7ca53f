/*
 * Keeps download progress per id as a float, with 1 meaning complete, cached in memory and
 * persisted through AppContext properties under the key "dl_" plus the id. Start and getProgress
 * load the saved value, progress updates touch memory only, and pause, error and completion write
 * it back.
 */
package com.t20000.lvji.util;

import android.support.v4.util.ArrayMap;

import com.t20000.lvji.AppContext;

public class DownloadProgressHelper { // 管理下载进度

    private DownloadProgressHelper() {  }

    public static DownloadProgressHelper getInstance() {
        return Singleton.instance;
    }

    private static class Singleton{
        private static final DownloadProgressHelper instance = new DownloadProgressHelper();
    }

    private ArrayMap<String,Float> downloads = new ArrayMap<>();

    public void handleDownloadStart(String id){
        float progress = AppContext.getProperty("dl_"+id,0f);
        downloads.put(id,progress);
    }


    /**
     * Memory only; the value survives a restart only if a pause, error or completion follows.
     */
    public void handleDownloadProcess(String id, float process){
        downloads.put(id,process);
    }

    public void handleDownloadPaused(String id){
        // Unboxing needs an entry for id already in the map, put there by start, a progress call
        // or getProgress.
        float progress = downloads.get(id);
        AppContext.setProperty("dl_"+id,progress);
    }

    public void handleDownloadComplete(String id) {
        downloads.put(id,1f);
        AppContext.setProperty("dl_"+id,1f);
    }

    public void handleDownloadError(String id){
        AppContext.setProperty("dl_"+id,downloads.get(id));
    }

    public void handleUnZipOfflineError(String url){
        AppContext.setProperty("dl_"+url,0.99f);
    }

    public float getProgress(String id){
        float process;
        if (downloads.containsKey(id))
            process = downloads.get(id);
        else {
            process = AppContext.getProperty("dl_"+id,0f);
            downloads.put(id,process);
        }
        return process;
    }

    public void removeProgress(String id){
        AppContext.removeProperty("dl_"+id);
        downloads.remove(id);
    }
}
