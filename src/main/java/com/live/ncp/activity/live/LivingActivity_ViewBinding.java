/*
 * Connects LivingActivity's layout views to its seventeen fields. Eight of them are clickable:
 * close, share, two praise buttons, head, attention, gift and imgGif. Each of the eight gets a
 * debounced listener that forwards to the activity's single onViewClicked, which must tell them
 * apart by view id. The other nine fields are the name and count labels, the input box, the chat
 * list, the no-video prompt, the like animation view, an animation image, a frame and the Tencent
 * cloud video view. These nine are bound by id and type only. unbind nulls every field and
 * detaches the eight listeners, and it throws if called twice.
 */
package com.live.ncp.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.FlowLikeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivingActivity_ViewBinding implements Unbinder {
  private LivingActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View imgCloseClickView;
  private View imgShareClickView;
  private View imgPraiseClickView;
  private View imgHeadClickView;
  private View txtAttentionClickView;
  private View imgPraise1ClickView;
  private View imgGiftClickView;
  private View imgGifClickView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set.
   */
  @UiThread
  public LivingActivity_ViewBinding(LivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingActivity_ViewBinding(final LivingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: a required lookup that throws if the id is
    // absent, a cast to the field's type, storing the view for unbind, and a debounced listener
    // forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_praise, "field 'imgPraise' and method 'onViewClicked'");
    target.imgPraise = Utils.castView(view, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    imgPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views; a wrong type in the layout makes findRequiredViewAsType throw during
    // binding.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_attention, "field 'txtAttention' and method 'onViewClicked'");
    target.txtAttention = Utils.castView(view, R.id.txt_attention, "field 'txtAttention'", TextView.class);
    txtAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSay = Utils.findRequiredViewAsType(source, R.id.edt_say, "field 'edtSay'", EditText.class);
    // imgPraise1 is a separate view from imgPraise but sends its clicks to the same handler.
    view = Utils.findRequiredView(source, R.id.img_praise1, "field 'imgPraise1' and method 'onViewClicked'");
    target.imgPraise1 = Utils.castView(view, R.id.img_praise1, "field 'imgPraise1'", ImageView.class);
    imgPraise1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'imgGift' and method 'onViewClicked'");
    target.imgGift = Utils.castView(view, R.id.img_gift, "field 'imgGift'", ImageView.class);
    imgGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chat list and the views below it have no click handling here.
    target.lstChatMessage = Utils.findRequiredViewAsType(source, R.id.lst_chat_message, "field 'lstChatMessage'", RecyclerView.class);
    // The field name differs from the layout id: txtForNoVideo is bound to txt_prompt_no_video.
    target.txtForNoVideo = Utils.findRequiredViewAsType(source, R.id.txt_prompt_no_video, "field 'txtForNoVideo'", TextView.class);
    // A custom FlowLikeView from the app's own controls package.
    target.flvLike = Utils.findRequiredViewAsType(source, R.id.flvLike, "field 'flvLike'", FlowLikeView.class);
    target.imageForAnimation = Utils.findRequiredViewAsType(source, R.id.img_for_animation, "field 'imageForAnimation'", ImageView.class);
    target.rlGif = Utils.findRequiredViewAsType(source, R.id.rlGif, "field 'rlGif'", FrameLayout.class);
    // The field for the Tencent TXCloudVideoView is bound to the layout id video_view.
    target.mTXCloudViewView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudViewView'", TXCloudVideoView.class);
    // imgGif is clickable, while rlGif, bound just above, is not.
    view = Utils.findRequiredView(source, R.id.imgGif, "field 'imgGif' and method 'onViewClicked'");
    target.imgGif = Utils.castView(view, R.id.imgGif, "field 'imgGif'", ImageView.class);
    imgGifClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared before anything else so a second call hits the IllegalStateException. Then
   * all seventeen fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.imgShare = null;
    target.imgPraise = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtCount = null;
    target.txtAttention = null;
    target.edtSay = null;
    target.imgPraise1 = null;
    target.imgGift = null;
    target.lstChatMessage = null;
    target.txtForNoVideo = null;
    target.flvLike = null;
    target.imageForAnimation = null;
    target.rlGif = null;
    target.mTXCloudViewView = null;
    target.imgGif = null;

    // Removing each listener drops the anonymous listener's hold on the activity held through
    // target.
    imgCloseClickView.setOnClickListener(null);
    imgCloseClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    imgPraiseClickView.setOnClickListener(null);
    imgPraiseClickView = null;
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    txtAttentionClickView.setOnClickListener(null);
    txtAttentionClickView = null;
    imgPraise1ClickView.setOnClickListener(null);
    imgPraise1ClickView = null;
    imgGiftClickView.setOnClickListener(null);
    imgGiftClickView = null;
    imgGifClickView.setOnClickListener(null);
    imgGifClickView = null;
  }
}
