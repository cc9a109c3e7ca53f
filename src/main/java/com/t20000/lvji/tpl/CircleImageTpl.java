/*
 * Renders one circle post as a list row: avatar, nickname, relative time, collapsible text, an
 * image grid, and like, share and comment actions. render() fills the views from the bound Circle
 * bean, where isLike "1" means liked and "2" means not liked. toggleLike() changes that flag and
 * calls render() again before the request finishes, then restores the flag if the request fails.
 * The EventBus handlers keep the row in step with deletes and like changes made elsewhere.
 */
package com.t20000.lvji.tpl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.picker.ClickNineGridViewAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AddCircleLikeEvent;
import com.t20000.lvji.event.CancelCircleLikeEvent;
import com.t20000.lvji.event.CircleDeleteEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.CircleShareDialog;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.picker.NineGridView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;
import java.util.List;

public class CircleImageTpl extends BaseTpl<Circle> {
	/**
	 * CircleImageTpl_ViewBinding fills these fields from the item layout and also puts click
	 * listeners on avatar, name, comment, like, likeIcon and share.
	 */
	@BindView(R.id.avatar)      ImageView avatar;
	@BindView(R.id.name)        TextView name;
	@BindView(R.id.date)        TextView date;
	@BindView(R.id.expandableText)ExpandableTextView expandableText;
	@BindView(R.id.nineGrid)    NineGridView nineGrid;
	@BindView(R.id.comment)     TextView comment;
	@BindView(R.id.likeIcon)    ImageView likeIcon;
	@BindView(R.id.like)        TextView  like;
	@BindView(R.id.share)       TextView  share;
	
	/**
	 * Keyed by list position, so each row keeps its own expanded or collapsed text when views are
	 * reused.
	 */
	private SparseBooleanArray     mCollapsedStatus;
	
	@Override
	public int onLayoutId() {
		return R.layout.item_circle_image;
	}
	
	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		// Registered here and again on reattach, unregistered on detach, so events reach only rows
		// that are laid out.
		EventBusUtil.register(this);
		//用于存储折叠状态，加入SparseBooleanArray
		mCollapsedStatus = new SparseBooleanArray();
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) nineGrid.getLayoutParams();
		
		float screenWidth = TDevice.getScreenWidth();
		
		// Only screens wider than 720 px get a right margin, scaled from a 1080 px design: 1080
		// gives 250 px and 1440 gives 333 px (1440*250/1080, truncated). Narrower screens keep the
		// layout's own margin.
		if (screenWidth > 720) {
			lp.rightMargin = (int) (screenWidth * 250 / 1080);
		}
	}
	
	@Override
	public void onViewAttachedToWindow(View v) {
		EventBusUtil.register(this);
	}
	
	@Override
	public void onViewDetachedFromWindow(View v) {
		EventBusUtil.unregister(this);
	}
	
	@Override
	public void render() {
		name.setText(bean.getNickname());
		date.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()));
		// Passing position lets the text view read and record this row's collapsed state in
		// mCollapsedStatus.
		expandableText.setText(bean.getText(), mCollapsedStatus, position);
		ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
		
		List<ImageInfo> imageInfo = new ArrayList<>();
		// picCount is 0 when the bean has no picture list, so the grid gets an empty adapter. Each
		// picture becomes an ImageInfo holding a thumbnail URL for the grid and a full-size URL
		// for viewing.
		int             picCount  = bean.getPics() == null ? 0 : bean.getPics().size();
		
		for (int i = 0; bean.getPics() != null && i < picCount; i++) {
			Circle.Pic pic       = bean.getPics().get(i);
			ImageInfo  mediaBean = new ImageInfo();
			mediaBean.setThumbnailUrl(ApiClient.getFileUrl(pic.getPicThumbName()));
			mediaBean.setBigImageUrl(ApiClient.getFileUrl(pic.getPicName()));
			imageInfo.add(mediaBean);
		}
		
		// A lone picture is sized by its own aspect ratio, e.g. width 800 and height 600 give
		// 1.333. If either value converts to 0, no ratio is set and the grid keeps the ratio from
		// an earlier render of this reused row. Any other picture count resets the ratio to 1.
		if (bean.getPics() != null && bean.getPics().size() == 1) {
			int width  = Func.toInt(bean.getPics().get(0).getWidth());
			int height = Func.toInt(bean.getPics().get(0).getHeight());
			if (width != 0 && height != 0)
				nineGrid.setSingleImageRatio(width * 1.0f / height);
		} else {
			nineGrid.setSingleImageRatio(1);
		}
		// The single-image size is 600/1080 of the screen width, e.g. 600 px on a 1080 px screen
		// or 800 px on a 1440 px screen.
		nineGrid.setSingleImageSize((int) (TDevice.getScreenWidth() * 600 / 1080));
		nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, imageInfo));
		// Any value other than "1", including null, shows the unliked icon and label.
		if ("1".equals(bean.getIsLike())) {
			likeIcon.setImageResource(R.mipmap.ic_circle_like);
			like.setText("已赞");
		} else {
			likeIcon.setImageResource(R.mipmap.ic_circle_unlike);
			like.setText("点赞");
		}
	}
	
	/**
	 * actionsLayout is routed here but has no case in the switch, so its click runs no action.
	 */
	@OnClick({R.id.avatar, R.id.name, R.id.actionsLayout, R.id.comment, R.id.like, R.id.likeIcon})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.avatar:
			case R.id.name:
				// Opening a profile needs no login, while comment and like go through checkIsLogin
				// first.
				UIHelper.showUserDetail(_activity, RequestUserInfoWrapper.getBuilder()
				                                                         .setOtherUserId(bean.getUserId())
				                                                         .build());
				break;
			case R.id.comment:
				if (AuthHelper.getInstance().checkIsLogin(_activity)) {
					UIHelper.showPostDetail(_activity, bean, true);
				}
				break;
			case R.id.like:
			case R.id.likeIcon:
				toggleLike();
				break;
		}
	}
	
	@OnClick(R.id.share)
	public void clickShare() {
		if (AuthHelper.getInstance().checkIsLogin(_activity)) {
			// A post without a share URL opens no dialog.
			if (TextUtils.isEmpty(bean.getShare_url()))
				return;
			boolean hasText  = !TextUtils.isEmpty(bean.getText());
			boolean hasPics  = bean.getPics() != null && !bean.getPics().isEmpty();
			boolean hasVideo = (bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getVideoName()));
			
			// The share image is picked in order: video first, then pictures, then text only. A
			// video cover or the first picture is passed as a URL; otherwise the bundled drawable
			// is decoded at half size (inSampleSize 2). If none applies, imageUrl stays empty, bmp
			// stays null and text keeps its single space.
			String imageUrl = "";
			String text     = " ";
			Bitmap bmp      = null;
			String title    = _activity.getString(R.string.str_circle_share_title);
			if (hasVideo) {
				if (bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getVideoPicName())) {
					imageUrl = ApiClient.getFileUrl(bean.getVideo().getVideoPicName());
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					bmp = BitmapFactory.decodeResource(_activity.getResources(), R.mipmap._xxxhdpi, options);
				}
			} else if (hasPics) {
				if (bean.getPics() != null && bean.getPics().size() > 0) {
					imageUrl = ApiClient.getFileUrl(bean.getPics().get(0).getPicName());
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					bmp = BitmapFactory.decodeResource(_activity.getResources(), R.mipmap._xxxhdpi, options);
				}
			} else if (hasText) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				bmp = BitmapFactory.decodeResource(_activity.getResources(), R.mipmap._xxxhdpi, options);
				text = bean.getText();
			}
			// A remote image is first loaded at 200 by 200, and the dialog is built in the
			// callback with the loaded bitmap and a null URL. The wait dialog is hidden on both
			// success and failure.
			if (!TextUtils.isEmpty(imageUrl)) {
				_activity.showWaitDialog();
				final String content = text;
				ImageDisplayUtil.loadImage(_activity, imageUrl, 200, 200, new ImageDisplayUtil.LoadCallback() {
					@Override
					public void onLoad(Bitmap bmp) {
						// The load finishes asynchronously, so the activity may be finishing by
						// then; in that case no dialog is shown.
						if (_activity == null || _activity.isFinishing()) {
							return;
						}
						CircleShareDialog circleShareDialog = new CircleShareDialog(_activity);
						circleShareDialog.initShareUtil(bean.getId(), bean.getTopicId(), null, bmp, title, content, "https://app.example" + bean.getShare_url());
						circleShareDialog.show();
						_activity.hideWaitDialog();
					}
					
					
					@Override
					public void onLoadFailed(Exception e) {
						_activity.hideWaitDialog();
					}
				});
			} else {
				// Without a URL the dialog opens at once with the decoded bitmap, or with no
				// bitmap when the post has no video, pictures or text.
				CircleShareDialog circleShareDialog = new CircleShareDialog(_activity);
				circleShareDialog.initShareUtil(bean.getId(), bean.getTopicId(), imageUrl, bmp, title, text, "https://app.example" + bean.getShare_url());
				circleShareDialog.show();
			}
		}
	}
	
	/**
	 * Writes the new like state into the bean and redraws before the request returns, then reverts
	 * it on an error or a not-OK result. index keeps the position at click time, because the
	 * template may be rebound to another row while the request runs. The rollback writes to that
	 * list entry and redraws only if this row still shows it. likeIcon is unclickable from the
	 * request's start until its response.
	 */
	private void toggleLike() {
		if (AuthHelper.getInstance().checkIsLogin(_activity)) {
			final String topic = intentStr("topic");
			String       status;
			int          index = position;
			if ("1".equals(bean.getIsLike())) {
				//				取消点赞
				status = "2";
				bean.setIsLike("2");
				ApiClient.getApi().toggleCircleLike(new ApiCallbackAdapter() {
					@Override
					public void onApiStart(String url) {
						likeIcon.setClickable(false);
					}
					
					@Override
					protected void onApiError(String errorMsg) {
						likeIcon.setClickable(true);
						listViewData.get(index).setIsLike("1");
						if (index == position) {
							render();
						}
					}
					
					@Override
					public void onApiSuccess(Result result, String url) {
						likeIcon.setClickable(true);
						if (result.isNotOK()) {
							listViewData.get(index).setIsLike("1");
							if (index == position) {
								render();
							}
						}
					}
				}, topic, bean.getId(), status, AuthHelper.getInstance().getUserId());
			} else if ("2".equals(bean.getIsLike())) {
				//				点赞
				playLikeAnim();
				status = "1";
				bean.setIsLike("1");
				ApiClient.getApi().toggleCircleLike(new ApiCallbackAdapter() {
					@Override
					public void onApiStart(String url) {
						likeIcon.setClickable(false);
					}
					
					@Override
					protected void onApiError(String errorMsg) {
						likeIcon.setClickable(true);
						listViewData.get(index).setIsLike("2");
						if (index == position) {
							render();
						}
					}
					
					@Override
					public void onApiSuccess(Result result, String url) {
						likeIcon.setClickable(true);
						if (result.isNotOK()) {
							listViewData.get(index).setIsLike("2");
							if (index == position) {
								render();
							}
						}
					}
				}, topic, bean.getId(), status, AuthHelper.getInstance().getUserId());
			}
			render();
		}
	}
	
	/**
	 * Scales the like icon to twice its size and back: one REVERSE repeat plays 250 ms up, then
	 * 250 ms down. It runs only when liking, not when unliking.
	 */
	private void playLikeAnim() {
		ObjectAnimator animSx = ObjectAnimator.ofFloat(likeIcon, "scaleX", 1f, 2f);
		ObjectAnimator animSy = ObjectAnimator.ofFloat(likeIcon, "scaleY", 1f, 2f);
		animSx.setRepeatMode(ObjectAnimator.REVERSE);
		animSx.setRepeatCount(1);
		animSy.setRepeatMode(ObjectAnimator.REVERSE);
		animSy.setRepeatCount(1);
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.playTogether(animSx, animSy);
		set.setDuration(250).start();
	}
	
	@Override
	protected void onItemClick() {
		super.onItemClick();
		UIHelper.showPostDetail(_activity, bean);
	}
	
	/**
	 * Events are matched to this row by post id. A delete removes the entry at this row's current
	 * position and refreshes the adapter.
	 */
	public void onEventMainThread(CircleDeleteEvent event) {
		if (event.getId().equals(bean.getId())) {
			listViewData.remove(position);
			listViewAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Like events set the flag to "1" or "2" and refresh the adapter, so render() redraws the icon
	 * and label.
	 */
	public void onEventMainThread(AddCircleLikeEvent event) {
		if (event.getId().equals(bean.getId())) {
			bean.setIsLike("1");
			listViewAdapter.notifyDataSetChanged();
		}
	}
	
	public void onEventMainThread(CancelCircleLikeEvent event) {
		if (event.getId().equals(bean.getId())) {
			bean.setIsLike("2");
			listViewAdapter.notifyDataSetChanged();
		}
	}
	
}
