package com.t20000.lvji.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;

/**
 * Auto-play when the user reaches a spot: only for a signed-in user with auto-play on, nothing
 * playing or loading, and the spot open to this user (a scenic spot authed, an indoor map or area
 * whose scenic/area is known not to need auth or is held).
 * A spot auto-plays once in a row (not again while it is the last one played, which turning
 * auto-play on clears); indoor spots once per floor.
 */
public class PlayHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void checkPlay(final SubScenic subScenic) {
        final String playId = subScenic.getPlayId();
        if (subScenic.isAuthed() && canPlay(playId, true, false)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    MusicEvent.sendLoading(subScenic, lanId(playId), styleId(playId));
                }
            });
        }
    }

    public static void checkPlay(final IndoorScenic indoorScenic) {
        final String playId = indoorScenic.getPlayId();
        if (canPlay(playId, false, true)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    MusicEvent.sendLoading(indoorScenic, lanId(playId), styleId(playId));
                }
            });
        }
    }

    public static void checkPlay(final AreaMapDetail.Marker marker) {
        final String playId = marker.getPlayId();
        if (canPlay(playId, false, false)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    MusicEvent.sendLoading(marker, lanId(playId), styleId(playId));
                }
            });
        }
    }

    public static void checkPlay(final AreaMapDetail.Scenic scenic) {
        final String playId = scenic.getPlayId();
        if (canPlay(playId, false, false)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    MusicEvent.sendLoading(scenic, lanId(playId), styleId(playId));
                }
            });
        }
    }

    private static synchronized boolean canPlay(String playId, boolean open, boolean indoor) {
        if (TextUtils.isEmpty(playId) || !AuthHelper.getInstance().isLogin() || !ConfigHelper.getInstance().isAutoPlayOpen()
                || MusicEvent.isCurrent(playId) || MusicEvent.isPlaying() || MusicEvent.isLoading()) {
            return false;
        }
        if (indoor ? IndoorAutoPlayCacheIdManager.getInstance().isCached(playId) : playId.equals(MusicEvent.getInstance().getLastPlayId())) {
            return false;
        }
        if (!open && !isOpen(playId)) {
            return false;
        }
        if (indoor) {
            IndoorAutoPlayCacheIdManager.getInstance().cache(playId);
        }
        return true;
    }

    /** Whether the area or scenic the play id starts with is known not to need auth, or the user holds it. */
    private static boolean isOpen(String playId) {
        AuthHelper auth = AuthHelper.getInstance();
        String first = playId.split("&")[0];
        if (first.startsWith("Area")) {
            String areaId = first.substring(4);
            Boolean need = auth.getIsAreaNeedAuthMap().get(areaId);
            return need != null && (!need || auth.isUserAuthArea(areaId));
        }
        if (first.startsWith("Scenic")) {
            String scenicId = first.substring(6);
            Boolean need = auth.getIsScenicNeedAuthMap().get(scenicId);
            return need != null && (!need || auth.isUserAuthScenic(scenicId));
        }
        return false;
    }

    private static String lanId(String playId) {
        return voice(playId, true);
    }

    private static String styleId(String playId) {
        return voice(playId, false);
    }

    /** The language or style chosen for the area, indoor map or scenic the play id belongs to. */
    private static String voice(String playId, boolean lan) {
        MusicHelper m = MusicHelper.getInstance();
        String[] parts = playId.split("&");
        if (parts[0].startsWith("Area")) {
            String areaId = parts[0].substring(4);
            return lan ? m.getAreaLanId(areaId) : m.getAreaStyleId(areaId);
        }
        String scenicId = parts[0].substring(6);
        if (parts.length > 1 && parts[1].startsWith("Indoor")) {
            String indoorId = parts[1].substring(6);
            return lan ? m.getIndoorScenicLanId(scenicId, indoorId) : m.getIndoorScenicStyleId(scenicId, indoorId);
        }
        return lan ? m.getScenicLanId(scenicId) : m.getScenicStyleId(scenicId);
    }
}
