/*
 * Plays one short video passed in the launching intent and shows its uploader's avatar, name, view
 * count and a collect toggle. actionStart puts the video into the intent, and
 * getSavedDataFromBundle reads it back; initComponents depends on that value, so it must run
 * afterward. initComponents fills the header from the intent, refreshes the view count from the
 * server and hands the URL to the player. Taps on the avatar or the toggle start further requests
 * whose callbacks update the screen. Lifecycle methods forward pause, resume and teardown to the
 * player.
 */
package com.live.ncp.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.SimpleMemberInfo;
import com.live.ncp.entity.SmallVedios;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.Map;

public class FPVideoPlayActivity extends FPBaseActivity implements SuperPlayerView.PlayerViewCallback {

    /**
     * Intent key under which actionStart stores the video and getSavedDataFromBundle reads it back
     * as a Serializable, so both sides must use this same key.
     */
    public static final String EXTRA_PLAY_ITEM = "extra_play_item";

    public static void actionStart(Activity activity, SmallVedios playVideo) {
        Intent intent = new Intent(activity, FPVideoPlayActivity.class);
        intent.putExtra(EXTRA_PLAY_ITEM, playVideo);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @BindView(R.id.main_super_player_view)
    SuperPlayerView superPlayerView;

    @BindView(R.id.img_head)
    ImageView imgForHead;

    @BindView(R.id.txt_name)
    TextView txtForUserNickname;

    @BindView(R.id.txt_count)
    TextView txtForPageCount;

    @BindView(R.id.img_attention)
    ImageView imgForAttention;

    /*******
     * Data
     ************/
    private SmallVedios playVideo;
    /**
     * Whether the video is collected. It picks the toggle icon and is sent with each toggle
     * request, and it is flipped only after that request succeeds.
     */
    private boolean isAttention = false;

    @Override
    protected void getSavedDataFromBundle(Bundle savedInstanceState) {
        playVideo = (SmallVedios) getIntent().getSerializableExtra(EXTRA_PLAY_ITEM);

        // Only a collect flag of exactly "1" marks the video collected; null, empty or any other
        // value leaves it false. With no video in the intent, playVideo stays null, and the later
        // null checks skip the header, playback and the avatar tap.
        if (null != playVideo && StringUtils.isNotEmpty(playVideo.getIsCollect()) && "1".equals(playVideo.getIsCollect())) {
            isAttention = true;
        }
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        superPlayerView.setPlayerViewCallback(this);
        // The float-window switch lives on a shared global config, not on this view, so turning it
        // off here changes the global setting.
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;

        if (null != playVideo) {
            GlideUtils.loadCircleHeadImage(this, playVideo.getUserImageUrl(), imgForHead);
            txtForUserNickname.setText(playVideo.getUsername());
            // Shows the count carried in the intent at once; the request below replaces it when
            // the server answers.
            txtForPageCount.setText("" + playVideo.getPageView() + "人浏览");

            isAttention = "1".equals(playVideo.getIsCollect());
            if (isAttention) {
                imgForAttention.setImageResource(R.mipmap.icon_for_collection_selected);
            } else {
                imgForAttention.setImageResource(R.mipmap.icon_for_collection);
            }

            // The success callback expects a map whose "smallVedio" entry holds "pageView". If
            // either is missing or has another shape, the exception is caught and the count from
            // the intent stays shown; a failure changes nothing.
            HttpClientUtil.Video.viewVideoById(playVideo.getId(), new HttpResultCallback<Map>() {
                @Override
                public void onSuccess(Map resultBean, int totalRecord, int pageCount) {
                    try {
                        Map smallVedio = (Map) resultBean.get("smallVedio");
                        String pageView = smallVedio.get("pageView").toString();
                        txtForPageCount.setText(pageView + "人浏览");
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }

        // Playback starts only for a non-empty URL; otherwise the header is still filled but the
        // player is left idle.
        if (null != playVideo && StringUtils.isNotEmpty(playVideo.getVedioUrl())) {
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.videoURL = playVideo.getVedioUrl();
            superPlayerModel.title = " ";
            superPlayerModel.placeholderImage = playVideo.getImageUrl();

            // Tencent Cloud VOD app id
            superPlayerModel.appid = 0;

            superPlayerView.playWithMode(superPlayerModel);
        }
    }

    /**
     * playMode is ignored, so quitting from any mode closes the screen.
     */
    @Override
    public void onQuit(int playMode) {
        superPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void hideViews() {
    }

    @Override
    public void showViews() {
    }

    /**
     * One handler serves three views; the generated binding routes each debounced click here, and
     * the view id selects the action.
     */
    @OnClick({R.id.img_share, R.id.img_head, R.id.img_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_share:
                ToastUtil.showToast(this, "分享");
                break;

            case R.id.img_head:
                // Opens a profile only when the video's uid differs from the signed-in member's
                // id; tapping the head on one's own video does nothing.
                if (null != playVideo && playVideo.getUid() != UserCenter.getInstance().getMemberId()) {
                    getUserHxInfo();
                }
                break;

            case R.id.img_attention:
                changeFavoriteStatus();
                break;
        }
    }


    private void getUserHxInfo() {
        showProgressDialog();

        // Looks up the uploader by uid and opens CompanyDetailActivity with the returned hx
        // account. With a null member or an empty account, the dialog closes and nothing opens.
        // Both callbacks dismiss the progress dialog.
        HttpClientUtil.User.getUserInfo(String.valueOf(playVideo.getUid()), new HttpResultCallback<SimpleMemberInfo>() {
            @Override
            public void onSuccess(SimpleMemberInfo resultBean, int totalRecord, int pageCount) {
                dismissProgressDialog();

                if (null != resultBean && StringUtils.isNotEmpty(resultBean.getHx_account())) {
                    CompanyDetailActivity.actionStart(FPVideoPlayActivity.this, "", resultBean.getHx_account());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    private void changeFavoriteStatus() {
        showProgressDialog();

        // Sends the state as it is before the flip. For example, with isAttention false the
        // request carries false, and on success the flag becomes true and the selected icon shows.
        // On failure the flag and the icon stay as they were.
        HttpClientUtil.Video.updateVideoFavoriteStatus(playVideo.getId(), isAttention, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String resultBean, int totalRecord, int pageCount) {
                dismissProgressDialog();

                isAttention = !isAttention;

                if (isAttention) {
                    imgForAttention.setImageResource(R.mipmap.icon_for_collection_selected);
                    ToastUtil.showToast(FPVideoPlayActivity.this, "收藏成功");
                } else {
                    imgForAttention.setImageResource(R.mipmap.icon_for_collection);
                    ToastUtil.showToast(FPVideoPlayActivity.this, "取消收藏成功");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused after the base class's onPause and resumed after its onResume, so
        // it follows the activity's lifecycle.
        superPlayerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        superPlayerView.onResume();
        // Reapplied on every resume because the system can restore the bars while the activity is
        // in the background. The flags hide the status and navigation bars and lay content out
        // beneath them; IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
        // again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onDestroy() {
        // Reset here too, so leaving by any route stops playback and frees the player.
        superPlayerView.resetPlayer();
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_play;
    }
}
