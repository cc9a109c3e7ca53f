/*
 * Binds a ScenicMapProfileHolder to its inflated view tree: the constructor looks up each required
 * view under source by id, stores it in the holder's fields, and attaches a click listener to
 * fourteen of them that forwards every click to the holder's single onClick method. References to
 * those clickable views are kept in this object so unbind can later detach their listeners. unbind
 * must run at most once, after the constructor; it nulls the holder's view fields, removes the
 * listeners and drops its own references. A second unbind call throws IllegalStateException.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.VoiceProgressBar;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class ScenicMapProfileHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views and clicks; set to null by unbind, which also marks this
   * binding as already cleared.
   */
  private ScenicMapProfileHolder target;

  /**
   * This field and the thirteen below hold the clickable views only so that unbind can remove
   * their listeners; five of them (root, avatarLayout, sos, language, groupChat) have no matching
   * field on the holder.
   */
  private View viewTravelNote;

  private View viewRidingAdvice;

  private View viewOffline;

  private View viewToggleAutoExplain;

  private View viewAutoExplain;

  private View viewAuditioned;

  private View viewBuyOrActivate;

  private View viewAddressLayout;

  private View viewProfileLayout;

  private View viewRoot;

  private View viewAvatarLayout;

  private View viewSos;

  private View viewLanguage;

  private View viewGroupChat;

  /**
   * Must run on the UI thread with a source that already contains every listed id; a missing id or
   * a view of the wrong class fails with an exception whose message includes the quoted field or
   * method description.
   */
  @UiThread
  public ScenicMapProfileHolder_ViewBinding(final ScenicMapProfileHolder target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the found view can both be cast into a
    // holder field and be remembered for unbind.
    View view;
    // findRequiredViewAsType does lookup and cast in one step; it is used for views that need a
    // holder field but no click listener.
    target.profileEmpty = Utils.findRequiredViewAsType(source, R.id.profileEmpty, "field 'profileEmpty'", RatioImageView.class);
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.avatarMask = Utils.findRequiredViewAsType(source, R.id.avatarMask, "field 'avatarMask'", ImageView.class);
    target.avatarVoicePlay = Utils.findRequiredViewAsType(source, R.id.avatarVoicePlay, "field 'avatarVoicePlay'", ImageView.class);
    target.avatarVoicePause = Utils.findRequiredViewAsType(source, R.id.avatarVoicePause, "field 'avatarVoicePause'", ImageView.class);
    target.avatarVoiceLoading = Utils.findRequiredViewAsType(source, R.id.avatarVoiceLoading, "field 'avatarVoiceLoading'", ImageView.class);
    target.voiceProgressBar = Utils.findRequiredViewAsType(source, R.id.voiceProgressBar, "field 'voiceProgressBar'", VoiceProgressBar.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.scenicName = Utils.findRequiredViewAsType(source, R.id.scenicName, "field 'scenicName'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    // Clickable views with a field take two steps: find as a plain View, then castView into the
    // typed field, keeping the untyped reference for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.travelNote, "field 'travelNote' and method 'onClick'");
    target.travelNote = Utils.castView(view, R.id.travelNote, "field 'travelNote'", TextView.class);
    viewTravelNote = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before it re-enables
    // itself on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same holder method, so onClick must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ridingAdvice, "field 'ridingAdvice' and method 'onClick'");
    target.ridingAdvice = Utils.castView(view, R.id.ridingAdvice, "field 'ridingAdvice'", TextView.class);
    viewRidingAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.offlineIcon, "field 'offlineIcon'", ImageView.class);
    target.offlineState = Utils.findRequiredViewAsType(source, R.id.offlineState, "field 'offlineState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline, "field 'offline' and method 'onClick'");
    target.offline = Utils.castView(view, R.id.offline, "field 'offline'", LinearLayout.class);
    viewOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleAutoExplain, "field 'toggleAutoExplain' and method 'onClick'");
    target.toggleAutoExplain = Utils.castView(view, R.id.toggleAutoExplain, "field 'toggleAutoExplain'", ToggleButton.class);
    viewToggleAutoExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoExplain, "field 'autoExplain' and method 'onClick'");
    target.autoExplain = Utils.castView(view, R.id.autoExplain, "field 'autoExplain'", LinearLayout.class);
    viewAutoExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id is auditioned while the holder field is audtioned; the description string
    // names the field so a lookup failure points at it.
    view = Utils.findRequiredView(source, R.id.auditioned, "field 'audtioned' and method 'onClick'");
    target.audtioned = Utils.castView(view, R.id.auditioned, "field 'audtioned'", TextView.class);
    viewAuditioned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyOrActivate, "field 'buyOrActivate' and method 'onClick'");
    target.buyOrActivate = Utils.castView(view, R.id.buyOrActivate, "field 'buyOrActivate'", TextView.class);
    viewBuyOrActivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.needActiveLayout = Utils.findRequiredViewAsType(source, R.id.needActiveLayout, "field 'needActiveLayout'", LinearLayout.class);
    target.openTimeDesc = Utils.findRequiredViewAsType(source, R.id.openTimeDesc, "field 'openTimeDesc'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    viewAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileLayout, "field 'profileLayout' and method 'onClick'");
    target.profileLayout = Utils.castView(view, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    viewProfileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views get only a click listener and no holder field, which is why each
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarLayout, "method 'onClick'");
    viewAvatarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sos, "method 'onClick'");
    viewSos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "method 'onClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupChat, "method 'onClick'");
    viewGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor: first clears the holder's view fields, then detaches each listener;
   * the target is nulled before either step so the cleared state is recorded.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScenicMapProfileHolder target = this.target;
    // Guards against a double unbind, since the view references below are already null after the
    // first call and would otherwise fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the holder stop referencing the view tree, so the views can be collected
    // even if the holder lives on.
    target.profileEmpty = null;
    target.scenicAvatar = null;
    target.avatarMask = null;
    target.avatarVoicePlay = null;
    target.avatarVoicePause = null;
    target.avatarVoiceLoading = null;
    target.voiceProgressBar = null;
    target.level = null;
    target.scenicName = null;
    target.intro = null;
    target.travelNote = null;
    target.ridingAdvice = null;
    target.offlineIcon = null;
    target.offlineState = null;
    target.offline = null;
    target.toggleAutoExplain = null;
    target.autoExplain = null;
    target.audtioned = null;
    target.buyOrActivate = null;
    target.needActiveLayout = null;
    target.openTimeDesc = null;
    target.address = null;
    target.addressLayout = null;
    target.profileLayout = null;

    // The anonymous listeners capture target, so leaving them attached would keep the holder
    // reachable from the views and route clicks to a holder that is no longer bound.
    viewTravelNote.setOnClickListener(null);
    viewTravelNote = null;
    viewRidingAdvice.setOnClickListener(null);
    viewRidingAdvice = null;
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewToggleAutoExplain.setOnClickListener(null);
    viewToggleAutoExplain = null;
    viewAutoExplain.setOnClickListener(null);
    viewAutoExplain = null;
    viewAuditioned.setOnClickListener(null);
    viewAuditioned = null;
    viewBuyOrActivate.setOnClickListener(null);
    viewBuyOrActivate = null;
    viewAddressLayout.setOnClickListener(null);
    viewAddressLayout = null;
    viewProfileLayout.setOnClickListener(null);
    viewProfileLayout = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewAvatarLayout.setOnClickListener(null);
    viewAvatarLayout = null;
    viewSos.setOnClickListener(null);
    viewSos = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewGroupChat.setOnClickListener(null);
    viewGroupChat = null;
  }
}
