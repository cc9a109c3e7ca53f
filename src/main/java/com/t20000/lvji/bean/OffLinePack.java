/*
 * Models one downloadable offline pack and drives its whole life cycle. startDownload puts the
 * pack in the static downloadPacks map, subscribes it to the event bus and asks AppContext to
 * fetch the zip named by offlineName into the download directory. Download and unzip events are
 * matched to the pack by that name. They move state from STATE_DOWNLOADING through STATE_UNZIPING
 * to STATE_DOWNLOADED, or to STATE_PAUSE on pause or failure, and each state change is reported to
 * a weakly held listener. After a completed download the zip is unpacked on a worker thread,
 * nested archives of area packs are unpacked too, older sibling versions are deleted, and the
 * install directory is saved in AppContext properties. Each end state removes the pack from the
 * map and unregisters it, so startDownload can run again.
 */
package com.t20000.lvji.bean;

import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.db.ScenicOffline;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.event.DownloadErrorEvent;
import com.t20000.lvji.event.DownloadPausedEvent;
import com.t20000.lvji.event.DownloadProcessEvent;
import com.t20000.lvji.event.DownloadStartEvent;
import com.t20000.lvji.event.UnZipOfflineErrorEvent;
import com.t20000.lvji.event.UnZipOfflineSuccessEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class OffLinePack extends Base {

    /**
     * Packs with a download or unzip in flight, keyed by packId. startDownload adds an entry and
     * the pause, error and unzip handlers remove it. Each write in this class is made while
     * holding the OffLinePack.class lock.
     */
    public static ConcurrentHashMap<String ,OffLinePack> downloadPacks = new ConcurrentHashMap<>();

    private static void addPack(OffLinePack pack) {
        downloadPacks.put(pack.getPackId(), pack);
    }
    private static void removePack(OffLinePack pack) {
        downloadPacks.remove(pack.getPackId());
    }

    /**
     * Copies the scenic id and the offline file fields; packId, name, origin, state and progress are not
     * stored.
     */
    public static ScenicOffline convertToDB(OffLinePack pack) {
        ScenicOffline scenicOffline = new ScenicOffline();

        scenicOffline.setScenicId(pack.getId());
        scenicOffline.setOfflineName(pack.getOfflineName());
        scenicOffline.setOfflineSuffix(pack.getOfflineSuffix());
        scenicOffline.setSize(pack.getSize());
        scenicOffline.setType(pack.getType());
        scenicOffline.setVersion(pack.getVersion());

        return scenicOffline;
    }

    /**
     * Builds a pack from a stored ScenicOffline, the reverse of convertToDB. packId, name, picName
     * and origin keep their defaults, so the result counts as ORIGIN_SCENIC (0) and sits in
     * STATE_NORMAL.
     */
    public static OffLinePack mapping(ScenicOffline scenicOffline) {
        OffLinePack pack = new OffLinePack();

        pack.setId(scenicOffline.getScenicId());
        pack.setOfflineName(scenicOffline.getOfflineName());
        pack.setOfflineSuffix(scenicOffline.getOfflineSuffix());
        pack.setSize(scenicOffline.getSize());
        pack.setType(scenicOffline.getType());
        pack.setVersion(scenicOffline.getVersion());

        return pack;
    }

    /**
     * offlineName is both the file name used for the download URL and path, and the key that every
     * download and unzip event below is matched against.
     */
    private String offlineName;
    private String offlineSuffix;
    private String size;
    private String type;
    private String version;

    /**
     * 可能是景区包或地区包 {@code ORIGIN_SCENIC} 或 {@code ORIGIN_AREA}
     */
    private int origin;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    /**
     * 暂停状态，需要释放能够释放的资源
     */
    public static final int STATE_PAUSE = 2;
    public static final int STATE_UNZIPING = 3;
    public static final int STATE_DOWNLOADED = 4;
    public static final int STATE_NEED_UPDATE = 5;
    /**
     * Starts at STATE_NORMAL; change it through setState so the listener is told.
     */
    private int state = STATE_NORMAL;

    /**
     * 景区ID或地区ID
     */
    private String id;
    /**
     * Key in downloadPacks, used by startDownload to refuse a second concurrent download of the
     * same pack.
     */
    private String packId;
    private String name;
    private String picName;

    /**
     * Last percent taken from a DownloadProcessEvent; it is not reset when the state changes.
     */
    private float progress;

    /**
     * Held weakly so the pack does not keep its listener alive; once the listener is collected,
     * setState notifies no one.
     */
    private WeakReference<OnStateChangeListener> onStateChangeListener;

    public static final int ORIGIN_SCENIC = 0;
    public static final int ORIGIN_AREA = 1;


    public boolean isNormal() {
    	return state == STATE_NORMAL;
	}
	
	public boolean isDownloading() {
		return state == STATE_DOWNLOADING;
	}
	
	public boolean isPaused() {
		return state == STATE_PAUSE;
	}

    public boolean isUnZiping() {
        return state == STATE_UNZIPING;
    }
	
	public boolean isDownloaded() {
		return state == STATE_DOWNLOADED;
	}

	public boolean isNeedUpdate() {
		return state == STATE_NEED_UPDATE;
	}
	
	/**
	 * Replaces any earlier listener; only one is kept per pack.
	 */
	public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
    	this.onStateChangeListener = new WeakReference<>(onStateChangeListener);
    }

    public String getOfflineName() {
        return offlineName;
    }
    public void setOfflineName(String offlineName) {
        this.offlineName = offlineName;
    }
    public String getOfflineSuffix() {
        return offlineSuffix;
    }
    public void setOfflineSuffix(String offlineSuffix) {
        this.offlineSuffix = offlineSuffix;
    }
    public String getSize() {
        return size;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }

    public int getState() {
    	return state;
    }
    /**
     * Stores the state first, then calls the listener with the new state and the pack's type on
     * whatever thread called setState. Each call in this class comes from an event handler below.
     */
    public void setState(int state) {
    	this.state = state;
    	if (onStateChangeListener != null) {
    		OnStateChangeListener onStateChangeListener = this.onStateChangeListener.get();
    		if (onStateChangeListener != null) {
    			onStateChangeListener.onStateChange(state, getType());
    		}
    	}
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getPackId() {
        return packId;
    }
    public void setPackId(String packId) {
        this.packId = packId;
    }

    public int getOrigin() {
        return origin;
    }
    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

	/**
	 * Does nothing if the same non-empty packId is already in downloadPacks, which blocks a second
	 * download of one pack. The check, the registration and the download request share the class
	 * lock, so two callers cannot both pass the check.
	 */
	public void startDownload() {

        synchronized (OffLinePack.class) {
            String packId = getPackId();
            if (downloadPacks != null && !TextUtils.isEmpty(packId) && downloadPacks.containsKey(packId)) {
                return;
            }

            // The pack is registered and subscribed before the download is requested, so no event
            // for this offlineName arrives before it can be handled.
            addPack(this);
            /*
                  注册 事件
              */
            EventBusUtil.register(this);


            //开始下载
            String downloadPath = FileUtils.getDownloadDir(AppContext.getInstance()) + File.separator + getOfflineName();
            // The target path is the download directory plus offlineName. The complete handler
            // rebuilds the same path to find the zip, so the two must stay in step.
            AppContext.getInstance().startDownload(getOfflineName(), ApiClient.getDownloadUrl(getOfflineName()), downloadPath);
        }
	}
	
	public void stopDownload() {

        synchronized (OffLinePack.class) {
            // This only asks the downloader to stop; the pack stays registered for events and in
            // the registry until a paused or error event arrives and removes and unregisters it.
            AppContext.getInstance().stopDownload(getOfflineName());
        }
	}

    public interface OnStateChangeListener {
        void onStateChange(int state, String type);
    }


    /**
     * Every handler matches events by offlineName, so two packs sharing an offlineName would both
     * react to one event.
     */
    public void onEventMainThread(DownloadStartEvent event) {
        if (event.getName().equals(getOfflineName())) {
            LogUtil.d("开始下载离线包：" + getName() + getType());
            setState(STATE_DOWNLOADING);
        }
    }

    /**
     * The percent is stored before setState so the listener reads the new progress when it is
     * called.
     */
    public void onEventMainThread(DownloadProcessEvent event) {
        if (event.getName().equals(getOfflineName())) {
            LogUtil.d("正在下载离线包：" + getName() + getType() + " " + event.getPercent());
            setProgress(event.getPercent());
            setState(STATE_DOWNLOADING);
        }
    }

    /**
     * Sets STATE_UNZIPING on the calling thread, then unpacks on a short-task thread. The outcome
     * comes back as an UnZipOfflineSuccessEvent or UnZipOfflineErrorEvent, which this
     * still-registered pack handles itself.
     */
    public void onEventMainThread(DownloadCompleteEvent event) {
        if (event.getName().equals(getOfflineName())) {
            LogUtil.d("离线包下载完成：" + getName() + getType());


            /*
            解压离线包
             */
            LogUtil.d("开始解压离线包：" + getName() + getType());
            setState(STATE_UNZIPING);
            ThreadManager.getInstance().executeShortTask(new Runnable() {
                @Override
                public void run() {
                    // Same path startDownload wrote the zip to.
                    String zipFilePath = FileUtils.getDownloadDir(AppContext.getInstance()) + File.separator + getOfflineName();
                    // Install directory for this pack. Its parent is treated as holding only this
                    // pack's versions, because every sibling is deleted below.
                    String offlineFileDir = FileUtils.getOfflinePackDir(AppContext.getInstance(), OffLinePack.this).getAbsolutePath();

                    boolean successUnZip = false;

                    try {
                        FileUtils.unZipOffline(zipFilePath, offlineFileDir);
                        // Area packs carry a JSON file named "scenic" in their root that lists
                        // nested archives, which are unpacked inside the install directory.
                        if (OffLinePack.this.isAreaType()) {
                            String scenicJson = FileUtils.readFileText(offlineFileDir + File.separator + "scenic");
                            AreaMapDetail detail = AreaMapDetail.parse(scenicJson);
                            if (detail.isCity()) {
                                ArrayList<AreaMapDetail.Sub> subs = detail.getContent().getSubs();
                                if (subs != null) {
                                    for (AreaMapDetail.Sub sub : subs) {
                                        if (sub != null) {
                                            OffLinePack subPack = sub.getOffline();
                                            if (subPack != null) {
                                                String offlineName = subPack.getOfflineName();
                                                if (!TextUtils.isEmpty(offlineName)) {
                                                    // Strips ".zip" to locate the nested archive inside
                                                    // the unpacked folder. For example, offlineName
                                                    // "park.zip" of sub 7 is read from
                                                    // offlineFileDir/park and unpacked into
                                                    // offlineFileDir/sub7. replace removes every ".zip"
                                                    // occurrence, not only a trailing one.
                                                    String subOfflineDir = offlineName.replace(".zip", "");
                                                    String unZipSubOfflineDir = offlineFileDir + File.separator + subOfflineDir;
                                                    String subDirPath = offlineFileDir + File.separator + "sub"+sub.getId() ;
                                                    FileUtils.unZipOffline(unZipSubOfflineDir, subDirPath);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (detail.isDistrict()) {
                                ArrayList<AreaMapDetail.Sub> subs = detail.getContent().getSubs();
                                // For a district only the first sub is used. Its scenic spots'
                                // archives are unpacked the same way into "scenic" plus id
                                // folders.
                                if (subs != null && subs.size() > 0) {
                                    AreaMapDetail.Sub aSub = subs.get(0);
                                    if (aSub != null) {
                                        ArrayList<AreaMapDetail.Scenic> scenics = aSub.getScenics();
                                        if (scenics != null) {
                                            for (AreaMapDetail.Scenic scenic : scenics) {
                                                if (scenic != null) {
                                                    OffLinePack scenicPack = scenic.getOffline();
                                                    if (scenicPack != null) {
                                                        String offlineName = scenicPack.getOfflineName();
                                                        if (!TextUtils.isEmpty(offlineName)) {
                                                            String scenicOfflineDir = offlineName.replace(".zip", "");
                                                            String unZipScenicOfflineDir = offlineFileDir + File.separator + scenicOfflineDir;
                                                            String scenicDirPath = offlineFileDir + File.separator + "scenic"+scenic.getId() ;
                                                            FileUtils.unZipOffline(unZipScenicOfflineDir, scenicDirPath);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when every unzip above returned without throwing. An
                        // IOException or AppException thrown after this line, during the
                        // deletions, still leaves the unzip counted as a success.
                        successUnZip = true;

                        //删除压缩包
                        LogUtil.d("删除压缩包：" + zipFilePath);
                        FileUtils.delete(new File(zipFilePath));

                        //删除旧版本
                        File unzipFilePath = new File(offlineFileDir);
                        // Every sibling of the install directory, file or folder, is deleted as an
                        // older version. For example, with the install directory .../pack/v2,
                        // .../pack/v1 is removed.
                        File[] filesDirs = unzipFilePath.getParentFile().listFiles();
                        if (filesDirs != null) {
                            for (File filesDir : filesDirs) {
                                if (filesDir != null) {
                                    if (!filesDir.getAbsolutePath().equals(unzipFilePath.getAbsolutePath())) {
                                        LogUtil.d("删除旧版本：" + filesDir.getAbsolutePath());
                                        FileUtils.delete(filesDir);
                                    }
                                }
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (AppException e) {
                        e.printStackTrace();
                    }

                    
                    // Properties and the pack list are read and rewritten under the class lock, so
                    // concurrent unzips of different packs do not overwrite each other's
                    // offlinePackList edits.
                    if (successUnZip) {

						//修改状态
						synchronized (OffLinePack.class) {

			                String offlineType;
			                // The property key depends on origin and type, with getId() appended.
			                // For example, a scenic pack with id "12" and type "4" is stored under
			                // "scenicVoiceDir12", and an area pack of type "2" under "areaBaseDir"
			                // plus its id.
			                if (isAreaType()) {
			                    offlineType = OfflineManage.TYPE_AREA;
			                    if (isBasePack()) {
			                        AppContext.setProperty("areaBaseDir"+ getId(), offlineFileDir);
			                    } else {
			                        AppContext.setProperty("scenicEntireDir"+getId(), offlineFileDir);
			                    }
			                } else {
			                    offlineType = OfflineManage.TYPE_SCENIC;
			                    if (isVoicePack()) {//语音包
			                        AppContext.setProperty("scenicVoiceDir"+getId(), offlineFileDir);
			                    } else {//地图包
			                        AppContext.setProperty("scenicMapDir"+getId(), offlineFileDir);
			                    }
			                }


			                // The pack list is one string of records separated by "," with fields
			                // separated by "&": type, offlineName, directory, id, name, picName.
			                // Field values containing either separator would corrupt it. Records of
			                // this pack's earlier unzips (directories under the same parent, deleted
			                // above) are dropped before the new one is appended.
			                String packData = AppContext.getProperty("offlinePackList","");
			                File packParentDir = new File(offlineFileDir).getParentFile();
			                ArrayList<String> keptRecords = new ArrayList<>();
			                // The limit -1 keeps trailing empty fields. An empty list splits to
			                // one empty record with a single field, which is kept; joining it
			                // gives "" again, so the new record becomes the whole list.
			                for (String record : packData.split(",")) {
			                    String[] fields = record.split("&", -1);
			                    // Records with fewer than three fields have no directory and are
			                    // kept. For example, a stored directory .../pack/v1 has the same
			                    // parent as a new .../pack/v2, so that record is dropped.
			                    if (fields.length < 3 || !packParentDir.equals(new File(fields[2]).getParentFile())) {
			                        keptRecords.add(record);
			                    }
			                }
			                packData = TextUtils.join(",", keptRecords);
			                if (TextUtils.isEmpty(packData)) {
							    packData = offlineType + "&" + getOfflineName() + "&" + offlineFileDir+"&"+getId()+"&"+getName()+"&"+getPicName();
                            } else {
                                packData = packData + "," + offlineType + "&" + getOfflineName() + "&" + offlineFileDir+"&"+getId()+"&"+getName()+"&"+getPicName();
                            }
                            AppContext.setProperty("offlinePackList", packData);
						}


                        //发送解压成功事件
                        UnZipOfflineSuccessEvent.send(getOfflineName());

					} else {
                        //发送解压失败事件
                        UnZipOfflineErrorEvent.send(getOfflineName());
					}
                }
            });

        }
    }

    /**
     * Pause and download error both end in STATE_PAUSE and take the pack off the registry and the
     * event bus, so a later startDownload for the same packId is accepted again.
     */
    public void onEventMainThread(DownloadPausedEvent event) {
        if (event.getName().equals(getOfflineName())) {
            LogUtil.d("离线包下载暂停：" + getName() + getType());
            setState(STATE_PAUSE);
            synchronized (OffLinePack.class) {

                removePack(this);

                EventBusUtil.unregister(this);
            }
        }
    }

    /**
     * Same clean-up as a pause; a failed download can be restarted with startDownload.
     */
    public void onEventMainThread(DownloadErrorEvent event) {
        if (event.getName().equals(getOfflineName())) {
            LogUtil.d("离线包下载出错：" + getName() + getType());
            //下载错误就停止
            setState(STATE_PAUSE);

            synchronized (OffLinePack.class) {
                removePack(this);

                EventBusUtil.unregister(this);
            }
        }
    }

    /**
     * Final step of a successful install: STATE_DOWNLOADED, then the pack leaves the registry and
     * the event bus.
     */
    public void onEventMainThread(UnZipOfflineSuccessEvent event) {
        if (event.getName().equals(getOfflineName())) {
            LogUtil.d("离线包解压成功：" + getName() + getType());
            setState(STATE_DOWNLOADED);
            synchronized (OffLinePack.class) {
                removePack(this);

                EventBusUtil.unregister(this);
            }
        }
    }

    /**
     * An unpack failure also ends in STATE_PAUSE. The downloaded zip is kept on this path, since
     * deletion only runs after a successful unzip.
     */
    public void onEventMainThread(UnZipOfflineErrorEvent event) {
        if (event.getName().equals(getOfflineName())) {
            LogUtil.d("离线包解压失败：" + getName() + getType());
            setState(STATE_PAUSE);
            synchronized (OffLinePack.class) {
                removePack(this);

                EventBusUtil.unregister(this);
            }
        }
    }

    /**
     * origin is ORIGIN_SCENIC by default, so only packs explicitly set to ORIGIN_AREA are treated
     * as area packs.
     */
    public boolean isAreaType() {
        return origin == ORIGIN_AREA;
    }

    /**
     * Type codes are compared as strings, so a null type gives false. During install, "2" selects
     * the areaBaseDir key for area packs and "4" the scenicVoiceDir key for scenic packs.
     */
    public boolean isBasePack() {
        return "2".equals(type);
    }
    public boolean isVoicePack() {
        return "4".equals(type);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
