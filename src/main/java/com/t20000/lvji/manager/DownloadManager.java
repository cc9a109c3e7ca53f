/*
 * Runs file downloads through the FileDownloader library, keyed by an id the caller chooses, and
 * turns each task callback into a download event plus a DownloadProgressHelper update. init must
 * run before any download, since it sets FileDownloader up with an OkHttp3-based connection
 * creator. startDownload builds a task that carries a sign header. Its listener puts the task into
 * the shared map when the task goes pending and removes it on completion, pause or error.
 * stopDownload and isDownloading find tasks in that map by id.
 */
package com.t20000.lvji.manager;

import android.text.TextUtils;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.event.DownloadErrorEvent;
import com.t20000.lvji.event.DownloadPausedEvent;
import com.t20000.lvji.event.DownloadProcessEvent;
import com.t20000.lvji.event.DownloadStartEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.DownloadProgressHelper;
import com.t20000.lvji.util.EncryptionUtil;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager extends BaseManager {
    /**
     * Holds tasks from pending until they complete, pause or fail. The synchronized methods read
     * it, and the listener callbacks write it without taking that lock.
     */
    private ConcurrentHashMap<String,BaseDownloadTask> downloadTasks = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so one instance exists.
     */
    private static class Singleton {
        private static DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Singleton.instance;
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        DownloadManager downloadManager = getInstance();

        // Every task created later uses this OkHttp3 connection creator, so this call must come
        // before startDownload.
        FileDownloader.init(getApplication(),new DownloadMgrInitialParams.InitCustomMaker().connectionCreator(new OkHttp3Connection.Creator()));
        return downloadManager;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    public synchronized void startDownload(final String id, String url, final String path){
        // An empty id, or an id whose task is already in the map, is ignored without creating a
        // task.
        if (TextUtils.isEmpty(id)||downloadTasks.containsKey(id)) return;
        FileDownloader.getImpl().create(url)
                .addHeader("sign", EncryptionUtil.getEncryptionStr())
                .setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.d("DownloadStart "+id);
                DownloadStartEvent.send(id);
                // The task enters the map here, at pending, and not when it is created above.
                downloadTasks.put(id,task);
                DownloadProgressHelper.getInstance().handleDownloadStart(id);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The result is a fraction, not a percentage: 512 of 2048 bytes gives 0.25. A
                // totalBytes of zero makes the float division give NaN or infinity instead of
                // throwing.
                final float process = soFarBytes*1.0f/totalBytes;
                LogUtil.d("DownloadProcess "+id+" "+process);
                DownloadProcessEvent.send(id,process);
                DownloadProgressHelper.getInstance().handleDownloadProcess(id,process);

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtil.d("DownloadComplete "+id+" "+path);
                DownloadCompleteEvent.send(id,path);
                downloadTasks.remove(id);
                DownloadProgressHelper.getInstance().handleDownloadComplete(id);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.d("DownloadPaused "+id+" "+soFarBytes*1.0f/totalBytes);
                DownloadPausedEvent.send(id);
                // Because a paused task leaves the map, a later startDownload with the same id
                // creates a fresh task instead of being ignored.
                downloadTasks.remove(id);
                DownloadProgressHelper.getInstance().handleDownloadPaused(id);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (e!=null)LogUtil.d("DownloadError "+id+e.getMessage());
                DownloadErrorEvent.send(id);
                downloadTasks.remove(id);
                DownloadProgressHelper.getInstance().handleDownloadError(id);
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    /**
     * Only tasks already in the map can be paused. The resulting paused callback then removes the
     * entry.
     */
    public synchronized void stopDownload(String id){
        if (downloadTasks!=null&&downloadTasks.containsKey(id)){
            downloadTasks.get(id).pause();
        }
    }

    /**
     * Returns true only when the id is non-empty, has an entry, and that task reports itself as
     * running. Every other case returns false.
     */
    public synchronized boolean isDownloading(String id){
        if(downloadTasks == null || TextUtils.isEmpty(id)) {
            return false;
        }else if (downloadTasks.containsKey(id)){
            if (downloadTasks==null) return false;
            BaseDownloadTask task = downloadTasks.get(id);
            if (task != null && task.isRunning()) {
                return true;
            }else {

                return false;
            }
        }else {
            return false;
        }
    }
}
