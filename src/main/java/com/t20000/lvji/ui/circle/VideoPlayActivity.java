/*
 * Shows a video's thumbnail, downloads the video file by name when the layout is ready, and plays
 * it on a loop, either when the download-complete event for that name arrives or when the play
 * button is tapped. The name and thumbnail path come from intent extras in onLayoutBefore.
 * onLayoutAfter shows the thumbnail and starts the download, storing the target file in
 * downloadPath for play() to use. Progress and completion come back as event bus events and are
 * filtered by videoName. Tapping the video surface stops playback and brings back the thumbnail
 * and play button.
 */
package com.t20000.lvji.ui.circle;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.event.DownloadProcessEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.RoundProgressBar;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;
import java.io.IOException;

public class VideoPlayActivity extends BaseActivity {

	/**
	 * Intent extra keys read in onLayoutBefore; callers put the video name and thumbnail path
	 * under these keys.
	 */
	public static final String BUNDLE_KEY_NAME = "name";
	public static final String BUNDLE_KEY_THUMB_PATH = "videoThumbPath";
	@BindView(R.id.videoView) ScalableVideoView videoView;
	@BindView(R.id.play) ImageView play;
	@BindView(R.id.thumb) ImageView thumb;
	@BindView(R.id.progressBar) RoundProgressBar progressBar;
	private String videoName;
	private String videoThumbPath;
	/**
	 * Set by startDownload, which runs in onLayoutAfter, before any tap or completion event can
	 * reach play(), which passes it to the player.
	 */
	private String downloadPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; the sticky form also delivers sticky events of the
		// subscribed types that were posted before registration.
		EventBusUtil.registerSticky(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtil.unregister(this);
	}

	@Override
	public void onLayoutBefore() {
		videoName = intentStr(BUNDLE_KEY_NAME);
		videoThumbPath = intentStr(BUNDLE_KEY_THUMB_PATH);
		LogUtil.d("videoName="+videoName + " videoThumbPath="+videoThumbPath);
	}

	@Override public void onLayoutAfter() {
		try {
			videoView.setDataSource("");
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageDisplayUtil.displayWithOutPlaceHolder(_activity, videoThumbPath,thumb);
		// Each layout starts a download keyed by videoName; progress and completion return through
		// the two onEventMainThread handlers.
		startDownload();
	}

	/**
	 * The play button and the video surface both route here: the button starts playback and a tap
	 * on the video stops it.
	 */
	@OnClick({R.id.play, R.id.videoView})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.play:
				play();
				break;
			case R.id.videoView:
				stop();
			default:
				break;
		}
	}

	private void startDownload() {
		// The file is named after the video, e.g. videoName "abc" gives the path <video
		// dir>/abc.mp4; the same name is the download key and the argument for the download URL.
		downloadPath = FileUtils.getVideoDir(_activity)+File.separator+videoName+".mp4";
		ac.startDownload(videoName, ApiClient.getDownloadUrl(videoName), downloadPath);
	}

	/**
	 * Returns the screen to its idle look: thumbnail and play button shown, progress bar hidden,
	 * player stopped.
	 */
	private void stop(){
		thumb.setVisibility(View.VISIBLE);
		play.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		videoView.stop();
	}

	/**
	 * Reached both from a tap and from the completion event; the progress bar stays visible while
	 * the player prepares asynchronously.
	 */
	private void play(){
		play.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		try {
			videoView.setDataSource(downloadPath);
			videoView.setLooping(true);
			progressBar.setVisibility(View.VISIBLE);
			videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Only once preparation finishes is the video started and the thumbnail and
					// progress bar hidden.
					videoView.start();
					thumb.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.e("播放视频异常");
			AppContext.showToast(R.string.tip_video_play_error);
			stop();
		}
	}

	@Override public void finish() {
		super.finish();
		// Replaces the default close animation with the zoom exit; 0 means no enter animation for
		// the activity underneath.
		overridePendingTransition(0, R.anim.translucent_zoom_exit);
	}

	public void onEventMainThread(DownloadProcessEvent event) {
		if (event.getName().equals(videoName)) {
			// The event's percent is multiplied by 100 before it is set, so 0.42 becomes 42.0.
			progressBar.setProgress(event.getPercent() * 100.0F);
		}
	}

	public void onEventMainThread(DownloadCompleteEvent event) {
		// Events for other downloads are ignored, so only this video's completion starts playback.
		if (event.getName().equals(videoName)) {
			play();
		}
	}

	@Override public int onLayoutId() {
		return R.layout.activity_video_play;
	}

	@Override protected void onSetStatusBarBlack() {
		//不用变
	}
}
