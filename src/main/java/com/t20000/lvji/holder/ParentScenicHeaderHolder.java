/*
 * Renders the list header for a sub-scenic: name, intro, a circular and a blurred thumbnail, and a
 * voice progress bar. The bar follows MusicEvent and MusicProgressEvent for the bound playId while
 * the header is attached. bindData stores the sub-scenic that onClick and the event handlers read,
 * so it is expected to run before them. An avatar click toggles audio after AuthHelper's check;
 * showDetail publishes the sub-scenic and opens the detail screen.
 */
package com.t20000.lvji.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.VoiceProgressBar;

import java.lang.ref.WeakReference;

public class ParentScenicHeaderHolder extends BaseListViewHeaderHolder {

	@BindView(R.id.headBg)
	ImageView headBg;

	@BindView(R.id.scenicAvatar)
	ImageView scenicAvatar;

	@BindView(R.id.voiceProgressBar)
	VoiceProgressBar voiceProgressBar;

	@BindView(R.id.avatarLayout)
	FrameLayout avatarLayout;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.desc)
	TextView desc;

	@BindView(R.id.showDetail)
	TextView showDetail;

	private SubScenic subScenic;

	private String name;
	private String intro;
	private String picThumbName;
	private String url;

	private String scenicId;
	/**
	 * Compared against MusicEvent's current track to decide whether this header's progress bar
	 * reflects playback.
	 */
	private String playId;

	public ParentScenicHeaderHolder(Context context) {
		super(context);
	}

	public ParentScenicHeaderHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}


	@Override
	public void onViewAttachedToWindow(View v) {
		super.onViewAttachedToWindow(v);
		EventBusUtil.registerSticky(this);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		super.onViewDetachedFromWindow(v);
		EventBusUtil.unregister(this);
	}

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		// Lays a translucent black filter over the blurred background image.
		headBg.setColorFilter(Color.parseColor("#1A000000"));
	}

	@Override
	protected ViewGroup.LayoutParams onGetLayoutParams() {
		// AbsListView params because the root is added as a ListView header; the panel's
		// headerHeight reads the actual laid-out height instead.
		return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(180));
	}

	@Override
	public int onLayoutId() {
		return R.layout.view_parent_scenic_header;
	}


	@OnClick({R.id.avatarLayout, R.id.showDetail})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.avatarLayout:
				StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
				// scenicId comes from the sub-scenic's scenic detail and is used for the
				// authorization check and for the language and style lookups.
				scenicId = subScenic.getScenicDetail().getContent().getId();
				if (subScenic.isVoice()) {
					// The first callback toggles playback; the second closes the panel through the
					// toggle event.
					AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
								@Override
								public void run() {
									// Only a track that is currently playing gets paused; a paused
									// or different track is sent to loading with this scenic's
									// language and style ids.
									if (MusicEvent.isCurrentPlaying(playId)) {
										MusicEvent.sendPause();
									} else {
										MusicEvent.sendLoading(subScenic, MusicHelper.getInstance().getScenicLanId(scenicId), MusicHelper.getInstance().getScenicStyleId(scenicId));
									}
								}

							},
							new AuthHelper.Callback() {
								@Override
								public void run() {
									//如果没有权限，先滑回
									ToggleParentScenicDetailEvent.getInstance().hide();
								}
							});
				}
				break;
			case R.id.showDetail:
				StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
				// The detail screen opens only when a sticky ScenicMapConfigEvent is present.
				ScenicMapConfigEvent event = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
				if (event != null) {
					ScenicDetailDataEvent.getEvent().setData(subScenic).send();
					UIHelper.showScenicMapInfoDetail(_activity, null);
				}
				break;
		}
	}

	/**
	 * Stores the sub-scenic, fills the text and images from it, then runs the MusicEvent handler
	 * at once so the bar matches playback without waiting for the next event.
	 */
	public void bindData(SubScenic subScenic) {
		this.subScenic = subScenic;
		name = this.subScenic.getName();
		intro = this.subScenic.getIntro();
		picThumbName = this.subScenic.getPicThumbName();
		url = this.subScenic.getUrl();
		title.setText(name);
		desc.setText(intro);
		playId = this.subScenic.getPlayId();
		ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(picThumbName), scenicAvatar);
		ImageDisplayUtil.displayBlur(_activity, ApiClient.getFileUrl(picThumbName), headBg, 18, 1);
		onEventMainThread(MusicEvent.getInstance());
	}

	/**
	 * 0 until the header has been laid out.
	 */
	public int getHeight() {
		return getRoot().getHeight();
	}

	/**
	 * For the current track: playing shows pause with the sticky progress, paused shows start with
	 * progress, and other states show start with the bar reset. For any other track, voice items
	 * stay clickable with a start icon; otherwise the bar is hidden and the avatar disabled.
	 */
	public void onEventMainThread(MusicEvent event) {
		if (subScenic == null) return;
		if (MusicEvent.isCurrent(playId)) {
			MusicProgressEvent progressEvent = EventBusUtil.getStickyEvent(MusicProgressEvent.class);
			if (MusicEvent.isPlaying()) {
				voiceProgressBar.showPause();
				//动画
				Animation anim = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
				LinearInterpolator lin = new LinearInterpolator();
				anim.setInterpolator(lin);
				if (progressEvent != null) {
					voiceProgressBar.setMax(progressEvent.getDuration());
					voiceProgressBar.setProgress(progressEvent.getCurrent());
				}
			} else if (MusicEvent.isPaused()) {
				voiceProgressBar.showStart();

				if (progressEvent != null) {
					voiceProgressBar.setMax(progressEvent.getDuration());
					voiceProgressBar.setProgress(progressEvent.getCurrent());
				}
			} else if (MusicEvent.isLoading()) {
				voiceProgressBar.showStart();
				voiceProgressBar.reset();
			} else {
				if (MusicEvent.isStop()) {
					voiceProgressBar.showStart();
					voiceProgressBar.reset();
				} else {
					voiceProgressBar.showStart();
					voiceProgressBar.reset();
				}
			}
		} else {
			//有音乐，才要显示展示区
			//如果为音乐，设置监听为展开
			//不是音乐，设置监听无效
			if (subScenic != null && subScenic.isVoice()) {
				voiceProgressBar.showStart();
				avatarLayout.setEnabled(true);
			} else {
				voiceProgressBar.showNone();
				//只为音乐时，才能点击
				avatarLayout.setEnabled(false);
			}
			voiceProgressBar.reset();
		}
	}

	/**
	 * Progress moves the bar only while this header's track is the one playing.
	 */
	public void onEventMainThread(MusicProgressEvent event) {
		if (MusicEvent.isCurrentPlaying(playId)) {
			voiceProgressBar.setMax(event.getDuration());
			voiceProgressBar.setProgress(event.getCurrent());
		}
	}
}
