package com.t20000.lvji.util;

import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.ScenicOfflineList;
import com.t20000.lvji.event.common.ApiOfflineEvent;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the offline packs of a scenic (map and voice) or an area (base and entire), marks each
 * as downloaded, needing an update or not downloaded, and posts them as ApiOfflineEvent.
 */
public class OfflineHelper {

    private OfflineHelper() {
    }

    private static class Singleton {
        private static final OfflineHelper instance = new OfflineHelper();
    }

    public static OfflineHelper getInstance() {
        return Singleton.instance;
    }

    /** Re-posts the packs already found for this scenic, or asks the server for them. */
    public void getScenicOfflines(ScenicDetail detail) {
        ApiOfflineEvent last = EventBusUtil.getStickyEvent(ApiOfflineEvent.class);
        if (detail != null && detail.getContent() != null && last != null
                && last.getType() == ApiOfflineEvent.TYPE_SCENIC && TextUtils.equals(last.getId(), detail.getContent().getId())) {
            last.sendSticky();
            return;
        }
        getScenicOfflineList(detail);
    }

    /** Asks the server for the scenic's packs. */
    public void getScenicOfflineList(ScenicDetail detail) {
        if (detail == null || detail.getContent() == null) {
            return;
        }
        final String scenicId = detail.getContent().getId();
        final String name = detail.getContent().getName();
        final String picName = detail.getContent().getPicName();
        ApiOfflineEvent.sendStartScenicType();
        ApiClient.getApi().getScenicOfflineList(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                if (!result.isOK()) {
                    ApiOfflineEvent.sendErrorScenicType();
                    return;
                }
                OffLinePack map = null;
                OffLinePack voice = null;
                ArrayList<OffLinePack> packs = ((ScenicOfflineList) result).getContent();
                if (packs != null) {
                    for (OffLinePack pack : packs) {
                        if (pack == null) {
                            continue;
                        }
                        pack = prepare(pack, scenicId, OffLinePack.ORIGIN_SCENIC, name, picName);
                        if (pack.isVoicePack()) {
                            voice = pack;
                        } else {
                            map = pack;
                        }
                    }
                }
                ApiOfflineEvent.sendSuccessScenicType(scenicId, map, voice);
            }

            @Override
            protected void onApiError(String errorMessage) {
                super.onApiError(errorMessage);
                ApiOfflineEvent.sendErrorScenicType();
            }
        }, scenicId);
    }

    /** The area's packs come with its detail. */
    public void getAreaOfflineList(AreaMapDetail detail) {
        if (detail == null || detail.getContent() == null) {
            return;
        }
        AreaMapDetail.Content content = detail.getContent();
        OffLinePack base = null;
        OffLinePack entire = null;
        if (content.getOfflines() != null) {
            for (OffLinePack pack : content.getOfflines()) {
                if (pack == null) {
                    continue;
                }
                pack = prepare(pack, content.getId(), OffLinePack.ORIGIN_AREA, content.getName(), content.getPicName());
                if (pack.isBasePack()) {
                    base = pack;
                } else {
                    entire = pack;
                }
            }
        }
        ApiOfflineEvent.sendSuccessAreaType(content.getId(), base, entire);
    }

    /** Fills in the owner and the state; a pack of the same id that is downloading is used instead. */
    private OffLinePack prepare(OffLinePack pack, String id, int origin, String name, String picName) {
        pack.setId(id);
        pack.setOrigin(origin);
        pack.setPackId(origin + "_" + id + "_" + pack.getType());
        pack.setName(name);
        pack.setPicName(picName);
        OffLinePack running = OffLinePack.downloadPacks.get(pack.getPackId());
        if (running != null) {
            return running;
        }
        String dir = AppContext.getProperty(dirKey(pack) + id, "");
        if (TextUtils.isEmpty(dir) || !new File(dir).exists()) {
            pack.setState(OffLinePack.STATE_NORMAL);
        } else if (new File(dir).getName().equals(pack.getVersion())) {
            pack.setState(OffLinePack.STATE_DOWNLOADED);
        } else {
            pack.setState(OffLinePack.STATE_NEED_UPDATE);
        }
        return pack;
    }

    /** The stored-setting prefix under which OffLinePack records the unzipped directory. */
    private static String dirKey(OffLinePack pack) {
        if (pack.isAreaType()) {
            return pack.isBasePack() ? Const.Offline.AREA_BASE_DIR_PREFIX : Const.Offline.AREA_ENTIRE_DIR_PREFIX;
        }
        return pack.isVoicePack() ? Const.Offline.SCENIC_VOICE_DIR_PREFIX : Const.Offline.SCENIC_MAP_DIR_PREFIX;
    }
}
