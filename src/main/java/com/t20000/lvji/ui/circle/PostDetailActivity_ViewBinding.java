/*
 * Wires the post-detail screen's views and click handlers onto a PostDetailActivity and later
 * detaches them. The constructor looks up each view under a source view by resource id, assigns it
 * to the matching activity field and, for clickable views, attaches a debouncing listener that
 * calls back into the activity. References to clickable views are also kept in this binder's own
 * fields, because unbind() needs them to remove the listeners after it has nulled the activity's
 * fields. Binding must happen once the layout is inflated, and unbind() may run only once per
 * binding.
 */
package com.t20000.lvji.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.NineGridView;

/**
 * Holds the binding between one activity instance and its views; an instance is single-use and can
 * be unbound exactly once.
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are already
   * gone and a second unbind() will throw.
   */
  private PostDetailActivity target;

  /**
   * Each clickable view is kept here, separately from the activity's fields, so unbind() can still
   * reach it to remove its listener; the last three have no matching activity field at all.
   */
  private View avatarView;
  private View nameView;
  private View previewImageView;
  private View playView;
  private View commentView;
  private View likeView;
  private View repostView;
  private View toggleEmojiView;
  private View sendView;
  private View addShareView;
  private View addCommentView;
  private View addLikeView;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the id is missing or the view has another
    // type, and the quoted description names the field in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.detailArea = Utils.findRequiredView(source, R.id.detailArea, "field 'detailArea'");
    target.addCommentBar = Utils.findRequiredView(source, R.id.addCommentBar, "field 'addCommentBar'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
    View view;
    // Clickable views follow one pattern: find the view once, cast it for the field, keep it for
    // unbind(), then attach the listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showUserDetail'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores a further click until the first has been handled and clicks
    // are re-enabled on a later main-thread pass, so a double tap reaches showUserDetail only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showUserDetail(v);
      }
    });
    // The name label calls the same showUserDetail(View) as the avatar, so both open the same
    // target.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'showUserDetail'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showUserDetail(v);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.video = Utils.findRequiredView(source, R.id.video, "field 'video'");
    // The preview image, play, comment, like, repost and emoji-toggle views all call the single
    // onClick(View), which has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.previewImage, "field 'previewImage' and method 'onClick'");
    target.previewImage = Utils.castView(view, R.id.previewImage, "field 'previewImage'", ImageView.class);
    previewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repost, "field 'repost' and method 'onClick'");
    target.repost = Utils.castView(view, R.id.repost, "field 'repost'", TextView.class);
    repostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addLikeIcon = Utils.findRequiredViewAsType(source, R.id.addLikeIcon, "field 'addLikeIcon'", ImageView.class);
    target.addLikeText = Utils.findRequiredViewAsType(source, R.id.addLikeText, "field 'addLikeText'", TextView.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tabIndicator'", ImageView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toggleEmoji, "field 'toggleEmoji' and method 'onClick'");
    target.toggleEmoji = Utils.castView(view, R.id.toggleEmoji, "field 'toggleEmoji'", CheckBox.class);
    toggleEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike onClick, clickSend takes no view argument, so the clicked view is not forwarded.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'clickSend'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSend();
      }
    });
    target.emojiLayout = Utils.findRequiredView(source, R.id.emojiLayout, "field 'emojiLayout'");
    target.loadLayout = Utils.findRequiredView(source, R.id.loadLayout, "field 'loadLayout'");
    target.maskLayout = Utils.findRequiredView(source, R.id.maskLayout, "field 'maskLayout'");
    // The add-share, add-comment and add-like views get no activity field; only their listeners
    // are wired, and the binder's own fields are the only references to them.
    view = Utils.findRequiredView(source, R.id.addShare, "method 'clickAddShare'");
    addShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.addComment, "method 'clickAddComment'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.addLike, "method 'clickAddLike'");
    addLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddLike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // Guards against double unbinding: the first call clears target, and every later call throws
    // instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as released even if a later step
    // fails.
    this.target = null;

    // Nulling the activity's fields releases its references to the views so they are not used
    // after unbinding.
    target.pager = null;
    target.topBar = null;
    target.contentLayout = null;
    target.detailArea = null;
    target.addCommentBar = null;
    target.bottomBar = null;
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.expandableText = null;
    target.nineGrid = null;
    target.video = null;
    target.previewImage = null;
    target.play = null;
    target.comment = null;
    target.like = null;
    target.repost = null;
    target.addLikeIcon = null;
    target.addLikeText = null;
    target.tabIndicator = null;
    target.input = null;
    target.toggleEmoji = null;
    target.send = null;
    target.emojiLayout = null;
    target.loadLayout = null;
    target.maskLayout = null;

    // The anonymous listeners capture target, so removing them from the views ends the views'
    // reference back to the activity; the views' own fields are then cleared.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    previewImageView.setOnClickListener(null);
    previewImageView = null;
    playView.setOnClickListener(null);
    playView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    repostView.setOnClickListener(null);
    repostView = null;
    toggleEmojiView.setOnClickListener(null);
    toggleEmojiView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    addShareView.setOnClickListener(null);
    addShareView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    addLikeView.setOnClickListener(null);
    addLikeView = null;
  }
}
