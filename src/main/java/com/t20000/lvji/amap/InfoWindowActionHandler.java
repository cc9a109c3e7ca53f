/*
 * Static actions run from map info windows for sub-scenic spots and nearby services: opening the
 * indoor map or the detail page, toggling audio playback, or showing a service page. The
 * scenic-level methods read the sticky ScenicMapConfigEvent for the current scenic id and do
 * nothing when it has not been posted. The Context is cast to Activity, so callers must pass one.
 */
package com.t20000.lvji.amap;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.UIHelper;

import java.lang.ref.WeakReference;

public class InfoWindowActionHandler {
  public static void showIndoorMap(final Context context, final SubScenic subScenic) {
    final ScenicMapConfigEvent event = EventBusUtil.getStickyEvent(
        ScenicMapConfigEvent.class);
    if (event == null) {
      return;
    }
    // Navigation runs only when the scenic authorisation check invokes the callback; the Activity
    // is held weakly, so a destroyed or finishing screen is skipped.
    AuthHelper.getInstance()
        .checkScenic(event.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(
            (Activity) context)) {
          @Override public void run() {
            Activity activity = (Activity) getActivityRef().get();
            if (activity == null || activity.isFinishing()) {
              return;
            }
            UIHelper.showIndoorMap(activity, event.getScenicId(), subScenic.getId());
          }
        });
  }

  public static void showSubScenicDetail(final Context context, final SubScenic subScenic) {
    ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(
        ScenicMapConfigEvent.class);
    if (scenicMapConfigEvent == null) {
      return;
    }
    // Detail data is published before the screen opens so the detail page can read the selected
    // sub-scenic.
    ScenicDetailDataEvent.getEvent().setData(subScenic).send();
    UIHelper.showScenicMapInfoDetail(((Activity) context), null);
  }

  public static void handleSubScenicPlay(final Context context, final SubScenic subScenic) {
    final ScenicMapConfigEvent event = EventBusUtil.getStickyEvent(
        ScenicMapConfigEvent.class);
    if (event == null) {
      return;
    }
    AuthHelper.Callback callback = new AuthHelper.Callback(
        new WeakReference<Activity>((Activity) context)) {
      @Override public void run() {
        // Same item: playing pauses, paused or stopped starts loading again, and loading is left
        // alone.
        if (MusicEvent.isCurrent(subScenic.getPlayId())) {//该播放项目正在操作
          if (MusicEvent.isPlaying()) {
            MusicEvent.sendPause();
          } else if (MusicEvent.isPaused()) {
            MusicEvent.sendLoading();
          } else if (MusicEvent.isLoading()) {
            //do nothing
          } else if (MusicEvent.isStop()) {
            MusicEvent.sendLoading();
          }
        } else {
          //操作非当前播放项目
          String lanId = MusicHelper.getInstance().getScenicLanId(event.getScenicId());
          String styleId = MusicHelper.getInstance().getScenicStyleId(event.getScenicId());
          ApiOfflineEvent apiOffline = EventBusUtil.getStickyEvent(ApiOfflineEvent.class);
          // A different item starts loading with the language and style ids stored for this
          // scenic.
          MusicEvent.sendLoading(subScenic, lanId, styleId);
        }
      }
    };

    // Audition items skip the authorisation check and run at once; all others play only after
    // checkScenic calls back.
    if (subScenic.isAudition()) {
      callback.run();
    } else {
      AuthHelper.getInstance().checkScenic(event.getScenicId(), callback);
    }
  }

  public static void showNearServiceDetail(final Context context, NearService service) {
    // No-op when there is no service or its url is empty; otherwise the relative url is appended
    // to a fixed base and opened through UIHelper.showBrowser with a fixed title.
    if (service == null || TextUtils.isEmpty(service.getUrl())) {
      return;
    }
    UIHelper.showBrowser(((Activity) context), "服务详情",
        "https://app.tourguide.example" + service.getUrl(), null, true, false);
  }
}
