/*
 * Runs a live room screen in one of two roles chosen by the room entity's isMineLive flag: the
 * host pushes the camera stream with TXLivePusher and a viewer plays it with TXLivePlayer, both
 * drawing into the same TXCloudVideoView. Both roles join the room's Hyphenate chat room, where
 * text messages carry chat lines, entry and exit markers and gifts, told apart by a "type"
 * attribute, and CMD messages carry the end, pause, resume and heart actions named in CMD_LIST.
 * Incoming messages become UserChatMessageItem rows, change the viewer count, start heart or gift
 * animations and, for commands, ask the viewer to pause, resume or leave. The host changes the
 * room state through a backend HTTP call first and broadcasts the matching command only after that
 * call succeeds. The chat listener added in onResume is removed in finalizeBeforeDestroy, which
 * the exit paths run before finish to stop media and leave the chat room.
 */
package com.live.ncp.activity.live;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.specials.in.DropOutAnimator;
import com.brivotia.android.lib.utils.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.live.ncp.R;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.base.AppConfig;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.CustomerOptionCenterDialog;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.RechargeResultEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.recycler.CommonAdapter;
import com.live.ncp.controls.recycler.ViewHolder;
import com.live.ncp.controls.view.FlowLikeView;
import com.live.ncp.controls.wiget.GiftListPopWindow;
import com.live.ncp.entity.LiveRoomInfoEntity;
import com.live.ncp.entity.SimpleMemberInfo;
import com.live.ncp.entity.UserChatMessageItem;
import com.live.ncp.entity.UserGiftEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.ToastUtil;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.makeapp.android.util.HandlerUtil;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：${正在直播准时观看界面{@link com.live.ncp.activity.live.LivingActivity}}
 */
public class LivingActivity extends FPBaseActivity implements EMMessageListener, GiftListPopWindow.ISendGiftResultCallback, ITXLivePlayListener {


    /**
     * Overlay text over the video. It is shown with a notice when the host is away or the stream
     * fails or reconnects, and onPlayEvent hides it again for any other player event.
     */
    @BindView(R.id.txt_prompt_no_video)
    TextView txtForNoVideo;

    /**
     * 直播间的详细信息，必须有直播间信息，否则不能启动此界面
     */
    public static final String EXTRA_LIVE_ROOM_INFO = "extra_live_room_info";

    /**
     * Shared render target: the host's camera preview and the viewer's player both draw here, and
     * the gift popup uses it as its anchor view.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudViewView;

    @BindView(R.id.txt_attention)
    TextView txtAttention;

    @BindView(R.id.img_for_animation)
    ImageView imageForAnimation;

    @BindView(R.id.rlGif)
    FrameLayout rlGif;

    @BindView(R.id.imgGif)
    ImageView imgGif;


    @BindView(R.id.edt_say)
    EditText edtSay;

    /**
     * Created lazily the first time a non-empty gift list is available and then reused, so it
     * keeps the list it was built with.
     */
    private GiftListPopWindow giftListPopWindow;

    /**
     * Handle of the running gift drop animation; startAnimation stops it before starting a new
     * one, and it is cleared 3 seconds after an animation ends.
     */
    private YoYo.YoYoString gifAnimation;

    /**
     * Built during field initialisation, so it posts to the thread that created the activity; the
     * Hyphenate callbacks use it to move view updates onto that thread.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.img_head)
    ImageView imgHead;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_count)
    TextView txtCount;

    @BindView(R.id.img_praise)
    ImageView imgPraise;

    @BindView(R.id.img_praise1)
    ImageView imgPraise1;

    @BindView(R.id.img_gift)
    ImageView imgGift;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.flvLike)
    FlowLikeView flvLike;

    /**
     * Filled from the launch intent in getSavedDataFromBundle; when it is null, initComponents
     * skips all room setup, so no stream is started and no chat room is joined.
     */
    private LiveRoomInfoEntity roomInfoEntity;

    /**
     * a instance of {@link TXLivePusher}
     */
    private TXLivePusher mTXLivePusher;
    /**
     * a instance of {@link TXLivePlayer}
     */
    private TXLivePlayer livePlayer;

    /**
     * TXLivePush of used to process config of push
     */
    private TXLivePushConfig mTXPushConfig = new TXLivePushConfig();

    /**
     * context instance of {@link LivingActivity}
     *
     * @param context context of current {@link Activity}
     */
    public static void actionStart(Activity context) {
        // This overload puts no room extra on the intent, so getSavedDataFromBundle reads null and
        // the screen opens without any room setup.
        Intent intent = new Intent(context, LivingActivity.class);
        // start activity
        context.startActivity(intent);
    }

    /**
     * context instance of {@link LivingActivity}
     *
     * @param context context of current {@link Activity}
     */
    public static void actionStart(Activity context, LiveRoomInfoEntity liveRoomInfo) {
        Intent intent = new Intent(context, LivingActivity.class);
        // The entity travels as a Serializable extra and is read back with getSerializableExtra
        // under the same key.
        intent.putExtra(EXTRA_LIVE_ROOM_INFO, liveRoomInfo);
        // start activity
        context.startActivity(intent);
    }

    @BindView(R.id.lst_chat_message)
    RecyclerView lstChatMessage;

    /**
     * Backed by messageItems itself, so every append to that list must be followed by
     * refreshMsgAdapter for the rows to appear.
     */
    private CommonAdapter<UserChatMessageItem> msgAdapter;

    private List<UserChatMessageItem> messageItems = new ArrayList<>();

    /**
     * Null until the first successful gift fetch; once filled it is reused and no further network
     * request is made when the gift button is pressed.
     */
    private List<UserGiftEntity> giftList = null;

    /**
     * Seeded from the chat room's member count when joining, then raised by one for each "inRoom"
     * message and lowered by one for each "outRoom" message, clamped at zero.
     */
    private int currentMemberCount = 0;


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes the two registrations made elsewhere: the EventBus subscription from onCreate and
        // the muted EaseUI settings provider installed in onResume, which is swapped back to the
        // app default.
        super.onDestroy();
        EventBusUtils.unregister(this);
        EaseUI.getInstance().setSettingsProvider(AppConfig.defaultProvider);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must stay paired with the unregister in onDestroy; the sticky rechargeSuccess subscriber
        // only receives events while this registration is active.
        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        // The chat listener is added on every resume but removed only in finalizeBeforeDestroy, so
        // onMessageReceived and onCmdMessageReceived keep firing while the activity is stopped.
        super.onResume();
        //register EMClient message listener
        EMClient.getInstance().chatManager().addMessageListener(this);

        // mute all chat notifications while in the live room
        EaseUI.getInstance().setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isSpeakerOpened() {
                return false;
            }
        });
    }

    /**
     * Offers the host three choices by index: 0 reports state 3 through updateUserVideo (temporary
     * leave), 1 ends the live through userEndVideo, and 2 or any other index does nothing. The
     * dialog is dismissed right away in every case, while the network request keeps running behind
     * the progress dialog.
     */
    private void ShowEndLiveDialog() {
        java.util.ArrayList<String> contents = new ArrayList<String>();
        contents.add("离开一会");
        contents.add("结束");
        contents.add("取消");
        final CustomerOptionCenterDialog optionCenterDialog = new CustomerOptionCenterDialog();
        optionCenterDialog.show(this, contents);
        optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        updateUserVideo(3);
                        break;
                    case 1:
                        userEndVideo();
                        break;
                    default:
                        break;
                }
                optionCenterDialog.dismiss();
            }
        });
    }

    /**
     * Reports the new state to the backend and changes local state only on success. For state 3
     * the label becomes the resume text, viewers get the pause command, and the screen closes 300
     * ms later; because state is already 3 by then, finalizeBeforeDestroy sends no end command.
     * Any other state, passed as 1 by the attention button, sends the resume command, restarts
     * pushing and hides the overlay. On failure only the progress dialog closes.
     */
    private void updateUserVideo(final int state) {
        showProgressDialog();
        HttpClientUtil.Live.updateLive(String.valueOf(roomInfoEntity.id), state, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                roomInfoEntity.state = state;
                if (state == 3) {
                    txtAttention.setText("恢复");
                    sendCommand(CMD_FOR_PAUSE_LIVE);
                    //do operate for close
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finalizeBeforeDestroy();
                            finish();
                        }
                    }, 300);
                } else {
                    sendCommand(CMD_FOR_REUSE_LIVE);
                    //恢复直播画面
                    startPublish();
                    txtForNoVideo.setVisibility(View.GONE);
                    txtAttention.setText("结束");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Ends the room on the backend and, once that succeeds, sends the end command and closes the
     * screen after 300 ms. On failure the host stays in the room with nothing changed.
     */
    private void userEndVideo() {
        showProgressDialog();
        HttpClientUtil.Live.endLive(String.valueOf(roomInfoEntity.id), new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                sendCommand(CMD_FOR_END_LIVE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalizeBeforeDestroy();
                        finish();
                    }
                }, 300);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the current follow flag and flips it locally on success. A non-numeric isFollow counts
     * as 0. Example: isFollow "1" sends 1, then becomes "0" and the label reads the follow text;
     * "0" or "abc" sends 0, then becomes "1" with the unfollow text.
     */
    private void userAttentionLive() {
        int status;
        try {
            status = Integer.parseInt(roomInfoEntity.isFollow);
        } catch (NumberFormatException nfe) {
            status = 0;
        }
        showProgressDialog();
        final int requestStatus = status;
        HttpClientUtil.Live.attentionLive(status, String.valueOf(roomInfoEntity.memberId), new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                roomInfoEntity.isFollow = String.valueOf(requestStatus == 1 ? 0 : 1);
                if (requestStatus == 1) {
                    txtAttention.setText("关注");
                } else {
                    txtAttention.setText("取消关注");
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Copied from the room entity in initComponents; until then it is false, so the back key and
     * close button skip the host end-live dialog.
     */
    private boolean isMineLive = false;

    @Override
    protected void setTitleControlsInfo() {
        tvTitle = super.findViewById(R.id.title_bar_title_txt);
        tvTitle.setText(getActivityTitle());

        View leftLayout = super.findViewById(R.id.title_bar_left_layout);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMineLive && roomInfoEntity.state == 1) {
                    ShowEndLiveDialog();
                } else {
                    //do operate for close
                    finalizeBeforeDestroy();
                    finish();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a host with state 1 has the back key consumed and the dialog shown instead;
        // returning true stops the default back handling. All other cases fall through to
        // onBackPressed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isMineLive && roomInfoEntity.state == 1) {
                ShowEndLiveDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        if (mTXPushConfig == null) {
            mTXPushConfig = new TXLivePushConfig();
        }

        //此处可以修改配置信息
        mTXPushConfig.setBeautyFilter(5, 5, 5);

        //加载直播间数据（主播的资料）
        if (roomInfoEntity != null) {
            //set data for recyclerview
            initUserChatMessageList();
            GlideUtils.loadCircleHeadImage(this, roomInfoEntity.memberHead, imgHead);

            txtName.setText(roomInfoEntity.memberName);
            txtCount.setText(roomInfoEntity.viewerCount + "人观看");
            // Same parsing rule as userAttentionLive: any non-numeric value counts as not
            // following.
            int followStatus = 0;
            try {
                followStatus = Integer.parseInt(roomInfoEntity.isFollow);
            } catch (NumberFormatException nfe) {
                followStatus = 0;
            }
            if (followStatus == 1) {
                txtAttention.setText("取消关注");
            } else {
                txtAttention.setText("关注");
            }
            // The same label acts in two ways: for the host it resumes a paused room (state 3) or
            // opens the end dialog, and for a viewer it toggles following the host.
            txtAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否是自己创建的直播
                    if (roomInfoEntity != null && roomInfoEntity.isMineLive) {
                        if (roomInfoEntity.state == 3) {
                            //do recover live operate
                            updateUserVideo(1);
                        } else {
                            //弹框处理【离开一会儿或者结束操作】
                            ShowEndLiveDialog();
                        }
                    } else {
                        //do operate for attention user for his live
                        userAttentionLive();
                    }
                }
            });

            // Host branch: the like and gift buttons are hidden, and state 3 means the host left
            // earlier, so the away notice is shown and no push starts until resume is pressed.
            isMineLive = roomInfoEntity.isMineLive;
            if (isMineLive) {
                imgPraise1.setVisibility(View.GONE);
                imgGift.setVisibility(View.GONE);
                imgGif.setImageResource(R.drawable.circle_for_transparent);
                if (roomInfoEntity.state == 3) {
                    txtAttention.setText("恢复");
                    txtForNoVideo.setVisibility(View.VISIBLE);
                    txtForNoVideo.setText("主播暂时离开");
                } else {
                    txtAttention.setText("结束");
                    //如果是自己直播，就是推送视频
                    if (StringUtils.isNotEmpty(roomInfoEntity.pushUrl)) {
                        startPublish();
                    } else {
                        ToastUtil.showToast(this, "推流地址为空，请检查数据是否正确");
                        finalizeBeforeDestroy();
                        finish();
                    }
                }
            } else {
                // Viewer branch: the camera-switch button is hidden; in state 3 no player is
                // created, and a later resume command builds one through resumePlayer.
                imgPraise.setVisibility(View.INVISIBLE);
                //播放直播视屏
                if (roomInfoEntity.state == 3) {
                    txtForNoVideo.setVisibility(View.VISIBLE);
                    txtForNoVideo.setText("主播暂时离开");
                } else {
                    if (StringUtils.isNotEmpty(roomInfoEntity.playUrl)) {
                        startPlayer();
                    } else {
                        ToastUtil.showToast(this, "播放地址为空，请检查数据是否正确");
                        finalizeBeforeDestroy();
                        finish();
                    }
                }
            }

            //加入主播的聊天室
            if (StringUtils.isNotEmpty(roomInfoEntity.roomChatId)) {
                // On success the join is announced with an "inRoom" text, and the header count is
                // reset to the server's member count. On failure the screen closes after 200 ms,
                // running finalizeBeforeDestroy first.
                EMClient.getInstance().chatroomManager().joinChatRoom(roomInfoEntity.roomChatId, new EMValueCallBack<EMChatRoom>() {
                    @Override
                    public void onSuccess(EMChatRoom value) {
                        Logger.i("加入聊天室成功");
                        ToastUtil.showToast(LivingActivity.this, "加入聊天室成功");
                        Map<String, String> inRoomMap = new HashMap<>();
                        //进入直播间标识
                        inRoomMap.put("type", "inRoom");
                        sendTextMessage("进入直播间", inRoomMap);
                        currentMemberCount = value.getMemberCount();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                txtCount.setText(currentMemberCount + "人观看");
                            }
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        Logger.i("加入聊天室失败，错误信息：" + errorMsg);
                        ToastUtil.showToast(LivingActivity.this, "错误信息是:" + errorMsg);
                        //finish from this activity
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalizeBeforeDestroy();
                                finish();
                            }
                        }, 200);
                    }
                });
            }
        }
    }

    /**
     * Binds messageItems to the chat list, where each row is drawn by the item itself into the
     * text and gift views, and makes the keyboard's send action post the typed text to the chat
     * room. The field is then cleared and unfocused. Returning false for other actions leaves them
     * to the default handling.
     */
    private void initUserChatMessageList() {
        msgAdapter = new CommonAdapter<UserChatMessageItem>(currentActivity, R.layout.lv_item_user_chat_messge, messageItems) {
            @Override
            protected void convert(ViewHolder holder, UserChatMessageItem item, int position) {
                item.setTextViewContent(currentActivity, holder.<TextView>getView(R.id.txt_chat_message), holder.<ImageView>getView(R.id.img_for_gift));
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lstChatMessage.setLayoutManager(manager);
        lstChatMessage.setHasFixedSize(true);
        lstChatMessage.setAdapter(msgAdapter);
        lstChatMessage.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.transparent)));

        edtSay.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edtSay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handle = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //send message
                    sendTextMessage(edtSay.getText().toString(), null);
                    CommUtil.hideKeyBoard(LivingActivity.this);
                    textView.setText("");
                    textView.clearFocus();
                    handle = true;
                }
                return handle;
            }
        });
    }


    /**
     * Both heart buttons send the heart command for viewers only, and the heart is animated
     * locally once the send succeeds. img_praise switches the host camera. The avatar opens the
     * host's profile for viewers.
     */
    @OnClick({R.id.img_head, R.id.img_praise1, R.id.img_praise, R.id.txt_attention, R.id.imgGif, R.id.img_share, R.id.img_gift, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_praise1:
            case R.id.imgGif:
                //点赞
                if (!isMineLive) {
                    sendCommand(CMD_FOR_PUSH_HEART);
                }
                break;
            case R.id.img_close:
                //关闭
                ToastUtil.showToast(this, "关闭");
                finalizeBeforeDestroy();
                finish();
                break;
            case R.id.img_share:
                //分享
                ToastUtil.showToast(this, "分享");
                break;
            case R.id.img_gift:
                //打开礼物界面
                showGiftList();
                break;
            case R.id.img_head:
                if (!isMineLive) {
                    getUserHxInfo();
                }
                break;
            case R.id.txt_attention:
                ToastUtil.showToast(this, "关注");
                break;
            case R.id.img_praise:
                switchCamera();
                break;
            default:
                break;
        }
    }

    /**
     * 根据主播的memberId获得其环信账号，然后打开主播的详情界面
     */
    private void getUserHxInfo() {
        // Looks up the host's chat account by member id and opens the detail screen with it. When
        // the lookup fails or returns no account, nothing opens after the progress dialog closes.
        showProgressDialog();
        HttpClientUtil.User.getUserInfo(String.valueOf(roomInfoEntity.memberId), new HttpResultCallback<SimpleMemberInfo>() {
            @Override
            public void onSuccess(SimpleMemberInfo data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                if (data != null && StringUtils.isNotEmpty(data.getHx_account())) {
                    CompanyDetailActivity.actionStart(LivingActivity.this, "", data.getHx_account());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Only the host ever creates a pusher, so for a viewer this does nothing.
     */
    private void switchCamera() {
        if (mTXLivePusher != null) {
            mTXLivePusher.switchCamera();
        }
    }

    /**
     * Toggles the gift popup. The first press fetches the gift list, stamps each gift with this
     * room's id as liveId, and caches it before showing the popup. An empty or null result shows a
     * toast and leaves giftList null, so the next press fetches again.
     */
    private void showGiftList() {
        if (giftList != null && giftList.size() > 0) {
            if (giftListPopWindow == null) {
                giftListPopWindow = new GiftListPopWindow(this, giftList, mTXCloudViewView);
            }

            if (giftListPopWindow.isShowing()) {
                giftListPopWindow.dismiss();
            } else {
                giftListPopWindow.showAtLocation(mTXCloudViewView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            showProgressDialog();
            HttpClientUtil.Live.getGiftList(new HttpResultCallback<List<UserGiftEntity>>() {
                @Override
                public void onSuccess(List<UserGiftEntity> data, int totalRecord, int pageCount) {
                    dismissProgressDialog();
                    if (data != null && data.size() > 0) {
                        for (UserGiftEntity entity : data) {
                            entity.liveId = roomInfoEntity.id;
                        }
                        giftList = data;
                        if (giftListPopWindow == null) {
                            giftListPopWindow = new GiftListPopWindow(LivingActivity.this, giftList, mTXCloudViewView);
                        }

                        if (giftListPopWindow.isShowing()) {
                            giftListPopWindow.dismiss();
                        } else {
                            giftListPopWindow.showAtLocation(mTXCloudViewView, Gravity.BOTTOM, 0, 0);
                        }
                    } else {
                        ToastUtil.showToast(LivingActivity.this, "没有可以选择的礼物数据");
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Posted to the main thread because it is called from Hyphenate callbacks, both incoming heart
     * commands and the sender's own successful heart command. Each call adds one floating heart.
     */
    private void animateHeartImage() {
        Logger.i("准备播放心形的动画......");
        HandlerUtil.postMain(new Runnable() {
            @Override
            public void run() {
                flvLike.setVisibility(View.VISIBLE);
                flvLike.addLikeView();
            }
        });
    }

    /**
     * 根据收到的礼物信息中的图片url播放礼物动画
     */
    private void animateGiftImage(UserChatMessageItem item) {
        Logger.i("准备播放礼物的动画......");
        String imgUrl = item.giftImgUrl;
        animateGiftImage(item.giftImgUrl);
    }

    /**
     * 加载礼物图片并播放动画
     *
     * @param imgUrl 播放的图片url
     */
    private void animateGiftImage(final String imgUrl) {
        // Loads the gift image into the animation view and starts the drop animation on the main
        // thread; an empty URL plays nothing.
        Logger.i("准备播放礼物的动画......");
        HandlerUtil.postMain(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(imgUrl)) {
                    GlideUtils.loadImage(currentActivity, imgUrl, imageForAnimation, new RequestOptions());
                    startAnimation();
                }
            }
        });
    }

    /**
     * Stops any running drop animation, resetting it, then plays a 1200 ms drop-out on the gift
     * frame. The frame becomes visible when the animation starts and is hidden, with the handle
     * cleared, 3 seconds after it ends; the null check covers views already unbound by then.
     */
    private void startAnimation() {
        if (gifAnimation != null) {
            gifAnimation.stop(true);
        }
            gifAnimation = YoYo.with(new DropOutAnimator())
                    .duration(1200)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            rlGif.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            HandlerUtil.postMainDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (rlGif != null) {
                                        rlGif.setVisibility(View.GONE);
                                        gifAnimation = null;
                                    }
                                }
                            }, 3000);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(rlGif);
    }

    /**
     * Counterpart of onStop: the host restarts preview and pushing and announces the resume, and a
     * viewer resumes the player, or creates one if none exists yet.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.i("onRestart------------");
        if (isMineLive) {
            resumePublish();
        } else {
            resumePlayer();
        }
    }

    /**
     * Runs whenever the screen leaves view. The host stops the preview, pauses pushing and tells
     * viewers the live is paused, while a viewer only pauses playback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("onStop------------");
        if (isMineLive) {
            pausePublish();
        } else {
            pausePlayer();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Same rule as onKeyDown: a live host gets the dialog, everyone else gets the default back
        // behaviour.
        if (isMineLive && roomInfoEntity.state == 1) {
            ShowEndLiveDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showLiveDialog() {
        String title = "提示";
        String msg = "结束直播\n还是离开一会";
        String ok = "离开一会";
        String left = "结束";
        String right = "取消";
        SimpleDialog.showDialog(currentActivity, title, msg, ok, left, right
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //pause video
                        sendCommand(CMD_FOR_PAUSE_LIVE);
                        finish();
                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //do operate for close
                        //通知直播间直播已结束
                        sendCommand(CMD_FOR_END_LIVE);
                        finish();
                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }
        );
    }

    @Override
    protected void finalizeBeforeDestroy() {
        super.finalizeBeforeDestroy();

        if (roomInfoEntity != null) {
            //如果自己的视屏，停止视屏，发推送信息
            if (roomInfoEntity.isMineLive) {
                stopPublish();
                //通知直播间直播已结束
                if (roomInfoEntity.state != 3) {
                    sendCommand(CMD_FOR_END_LIVE);
                }
            } else {
                stopPlayer();
            }
            //发送离开信息
            if (StringUtils.isNotEmpty(roomInfoEntity.roomChatId)) {
                Map<String, String> leaveRoomMap = new HashMap<>();
                //离开直播间
                leaveRoomMap.put("type", "outRoom");
                sendTextMessage("离开直播间", leaveRoomMap);
                //离开聊天室
                EMClient.getInstance().chatroomManager().leaveChatRoom(roomInfoEntity.roomChatId);
            }
        }

        //注销消息监听
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_living;
    }

    @Override
    protected void getSavedDataFromBundle(Bundle savedInstanceState) {
        // The saved state bundle is ignored and the room always comes from the launch intent, so
        // it is null when the extra is missing.
        roomInfoEntity = (LiveRoomInfoEntity) getIntent().getSerializableExtra(EXTRA_LIVE_ROOM_INFO);
    }


    @Override
    protected boolean isKeepScreenOn() {
        return true;
    }

    /**
     * Creates the pusher on first use with the shared config, including the beauty filter from
     * initComponents, then starts pushing to pushUrl and shows the preview. Later calls, such as a
     * resume from state 3, reuse the same pusher.
     */
    private void startPublish() {
        if (mTXLivePusher == null) {
            mTXLivePusher = new TXLivePusher(this);
            mTXLivePusher.setConfig(mTXPushConfig);
        }
        mTXLivePusher.startPusher(roomInfoEntity.pushUrl);
        mTXLivePusher.startCameraPreview(mTXCloudViewView);
    }

    /**
     * Stops preview and pushing but keeps the pusher object, so a later startPublish reuses it.
     */
    private void stopPublish() {
        if (mTXLivePusher != null) {
            mTXLivePusher.stopCameraPreview(true);
            mTXLivePusher.stopPusher();
            mTXLivePusher.setPushListener(null);
        }
    }

    /**
     * Called from onRestart for the host: it restarts the preview and resumes pushing, then sends
     * the resume command whether or not a pusher existed.
     */
    private void resumePublish() {
        if (roomInfoEntity != null) {
            if (roomInfoEntity.isMineLive) {
                if (mTXLivePusher != null) {
                    mTXLivePusher.startCameraPreview(mTXCloudViewView);
                    mTXLivePusher.resumePusher();
                }
                //通知直播间直播已恢复
                sendCommand(CMD_FOR_REUSE_LIVE);
            } else {
                if (livePlayer != null) {
                    livePlayer.pause();
                }
            }
        }
    }

    /**
     * Stops the camera preview, pauses the stream and sends the pause command so viewers see the
     * away dialog.
     */
    private void pausePublish() {
        if (roomInfoEntity != null) {
            if (roomInfoEntity.isMineLive) {
                if (mTXLivePusher != null) {
                    mTXLivePusher.stopCameraPreview(true);
                    mTXLivePusher.pausePusher();
                }
                sendCommand(CMD_FOR_PAUSE_LIVE);
            } else {
                if (livePlayer != null) {
                    livePlayer.pause();
                }
            }
        }
    }

    /**
     * Builds and starts the player only when none exists yet, so calling it again does nothing.
     * The play listener is attached right after startPlay.
     */
    private void startPlayer() {
        if (livePlayer == null) {
            livePlayer = new TXLivePlayer(this);
            livePlayer.setPlayerView(mTXCloudViewView);
            livePlayer.setConfig(new TXLivePlayConfig());
            livePlayer.startPlay(roomInfoEntity.playUrl, 1);
            livePlayer.setPlayListener(this);
        }
    }

    private void pausePlayer() {
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    /**
     * Falls back to startPlayer when no player exists; this covers a viewer who joined while the
     * host was away (state 3) and then receives the resume command.
     */
    private void resumePlayer() {
        if (livePlayer != null) {
            livePlayer.resume();
        } else {
            startPlayer();
        }
    }

    /**
     * Detaches the listener before stopping so no further play events reach the overlay, then
     * destroys the video view. livePlayer stays set, so resumePlayer after this would call resume
     * on it.
     */
    private void stopPlayer() {
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
            mTXCloudViewView.onDestroy();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        String conversationId = roomInfoEntity.roomChatId;
        boolean hasNewMessage = false;
        final List<UserChatMessageItem> newItems = new ArrayList<>();
        for (EMMessage msg : list) {
            if (msg.getChatType() == EMMessage.ChatType.ChatRoom
                    && (msg.getTo().equals(conversationId) || msg.getTo().equals(conversationId) || msg.conversationId().equals(conversationId))
                    ) {
                UserChatMessageItem item = new UserChatMessageItem();
                item.senderName = msg.getUserName();
                // The cast assumes these chat-room messages are text messages.
                EMTextMessageBody txtBody = (EMTextMessageBody) msg.getBody();
                String nickName = "unkonwn";
                try {
                    nickName = msg.getStringAttribute("nick_name");
                } catch (HyphenateException e) {
                }
                item.displayName = nickName;
                String type = null;
                //do check for type
                try {
                    type = msg.getStringAttribute("type");
                } catch (HyphenateException e) {
                }
                item.type = type;
                if ("giveGift".equals(type)) {
                    try {
                        //获得发送过来的礼物的url
                        item.giftImgUrl = msg.getStringAttribute("giftImg");
                        //带入一条播放的动画
                        animateGiftImage(item);
                    } catch (HyphenateException e) {
                    }
                }
                item.message = txtBody.getMessage();
                item.messageId = msg.getMsgId();
                newItems.add(item);
            }
            hasNewMessage = true;
        }
        if (hasNewMessage) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (UserChatMessageItem newItem : newItems) {
                        if (StringUtils.isNotEmpty(newItem.type)) {
                            if ("outRoom".equals(newItem.type)) {
                                currentMemberCount--;
                                currentMemberCount = currentMemberCount <= 0 ? 0 : currentMemberCount;
                            } else if ("inRoom".equals(newItem.type)) {
                                currentMemberCount++;
                            }
                        }
                        messageItems.add(newItem);
                    }
                    //更新直播人数
                    txtCount.setText(currentMemberCount + "人观看");
                    //刷新消息列表控件
                    refreshMsgAdapter();
                }
            });
        }
    }

    private void refreshMsgAdapter() {
        // Posted to the main thread again so it can be called from any thread. The null check
        // skips refreshing once views are unbound. Otherwise it redraws the list and scrolls to
        // the newest row.
        HandlerUtil.postMain(new Runnable() {
            @Override
            public void run() {
                if (lstChatMessage == null) {
                    return;
                }
                Log.i("BBBBBBBB", "isUIThread=" + (Looper.myLooper() == Looper.getMainLooper()) + "  itemSize=" + messageItems.size());
                msgAdapter.notifyDataSetChanged();
                lstChatMessage.getRootView().requestLayout();
                lstChatMessage.scrollToPosition(messageItems.size() - 1);
            }
        });
    }

    /**
     * Maps a command index to a notice and shows it in a dialog on the handler thread. The action
     * runs only after the user confirms: pause stops playback, resume resumes or creates the
     * player, and end closes the screen. An unknown index shows an empty message and confirming
     * does nothing.
     */
    private void receivedCmdEndLive(final int cmd) {
        String tempMsg = "";
        switch (cmd) {
            //主播结束直播（end_Live）
            case CMD_FOR_END_LIVE:
                tempMsg = "主播已结束直播，您将退出此页面";
                break;
            //主播暂时离开（离开一会儿）
            case CMD_FOR_PAUSE_LIVE:
                tempMsg = "主播要离开一会儿，将暂停直播画面";
                break;
            //主播恢复直播（恢复）
            case CMD_FOR_REUSE_LIVE:
                tempMsg = "主播已经返回，您可以继续查看直播画面";
                break;
            default:
                break;
        }
        final String msg = tempMsg;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final OptionMaterialDialog optionMaterialDialog = new OptionMaterialDialog(LivingActivity.this);
                optionMaterialDialog
                        .setTitle("友情提示")
                        .setMessage(msg)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionMaterialDialog.dismiss();
                                switch (cmd) {
                                    case CMD_FOR_PAUSE_LIVE:
                                        pausePlayer();
                                        break;
                                    case CMD_FOR_REUSE_LIVE:
                                        resumePlayer();
                                        break;
                                    case CMD_FOR_END_LIVE:
                                        //如果直播已经结束，那么就退出该界面
                                        finalizeBeforeDestroy();
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .show();
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        String conversationId = roomInfoEntity.roomChatId;
        for (EMMessage msg : list) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) msg.getBody();
            String action = cmdMsgBody.action();
            if (CMD_LIST[CMD_FOR_END_LIVE].equals(action)) {
                //主播结束直播（end_Live）
                receivedCmdEndLive(CMD_FOR_END_LIVE);
            } else if (CMD_LIST[CMD_FOR_PAUSE_LIVE].equals(action)) {//主播暂时离开（离开一会儿）
                receivedCmdEndLive(CMD_FOR_PAUSE_LIVE);
            } else if (CMD_LIST[CMD_FOR_REUSE_LIVE].equals(action)) {//主播恢复直播（恢复）
                receivedCmdEndLive(CMD_FOR_REUSE_LIVE);
            } else if (CMD_LIST[CMD_FOR_PUSH_HEART].equals(action)) {
                animateHeartImage();
            }
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        String conversationId = roomInfoEntity.roomChatId;
        for (EMMessage msg : list) {
            if (msg.getChatType() == EMMessage.ChatType.ChatRoom
                    && (msg.getTo().equals(conversationId) || msg.getTo().equals(conversationId) || msg.conversationId().equals(conversationId))
                    ) {
                UserChatMessageItem item = new UserChatMessageItem();
                item.senderName = msg.getUserName();
                EMTextMessageBody txtBody = (EMTextMessageBody) msg.getBody();
                String nickName = "unkonwn";
                try {
                    nickName = msg.getStringAttribute("nick_name");
                } catch (HyphenateException e) {
                }
                item.message = nickName + ":" + txtBody.getMessage();
                item.messageId = msg.getMsgId();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        messageItems.add(item);
                        refreshMsgAdapter();
                    }
                });
            }
        }

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }


    /**
     * Cached sender identity, loaded lazily from SPUtils on first use and attached to every
     * outgoing message.
     */
    private String currentNickname;
    private int currentUserId;

    private String getCurrentUserNickname() {
        if (StringUtils.isEmpty(currentNickname)) {
            currentNickname = SPUtils.getInstance().getMemberInfoEntity().getNick_name();
        }
        return currentNickname;
    }

    private int getCurrentUserId() {
        // A cached id of zero or less counts as not loaded, so it is read again on the next call.
        if (currentUserId <= 0) {
            currentUserId = SPUtils.getInstance().getMemberInfoEntity().getMember_id();
        }
        return currentUserId;
    }

    /**
     * These values are indexes into CMD_LIST, so their numbers and that array's order must stay in
     * step.
     */
    private static final int CMD_FOR_END_LIVE = 0;
    private static final int CMD_FOR_PAUSE_LIVE = 1;
    private static final int CMD_FOR_REUSE_LIVE = 2;
    private static final int CMD_FOR_PUSH_HEART = 3;

    /**
     * Action strings sent as CMD bodies and matched in onCmdMessageReceived; sender and receiver
     * rely on the same strings at the same indexes.
     */
    private static final String[] CMD_LIST = new String[]{"endLive", "pauseLive", "reuseLive", "pushHeart"};

    /**
     * 向直播间聊天室发送控制命令
     *
     * @param type CMD_LIST中的下标
     */
    private void sendCommand(final int type) {
        //type = CMD_FOR_END_LIVE CMD_FOR_PAUSE_LIVE / CMD_FOR_REUSE_LIVE / CMD_FOR_PUSH_HEART
        if (type < 0 || type > CMD_LIST.length - 1) {
            Logger.i("发送的cmd消息未定义");
            return;
        }
        EMCmdMessageBody cmdMsgBody = new EMCmdMessageBody(CMD_LIST[type]);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        //发送到直播间聊天室
        message.setTo(roomInfoEntity.roomChatId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        //发送的内容
        message.addBody(cmdMsgBody);
        //附带发送者的member_id和昵称
        message.setAttribute("member_id", getCurrentUserId());
        message.setAttribute("nick_name", getCurrentUserNickname());
        //信息状态的回调
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.i("消息发送成功");
                if (type == CMD_FOR_PUSH_HEART) {
                    animateHeartImage();
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("发生错误，错误码是:" + i + ",错误信息是:" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Sends a text to the room's chat room with the sender's id and nickname, then copies each
     * params entry in as a string attribute; null or empty params add nothing. On success the
     * sender's own row is built and appended. An "inRoom" message refreshes the count label, and a
     * "giveGift" message also plays the gift animation locally.
     */
    private void sendTextMessage(String content, Map<String, String> params) {
        //创建发往直播间聊天室的文本消息
        EMMessage message = EMMessage.createTxtSendMessage(content, roomInfoEntity.roomChatId);
        //设置消息为聊天室消息
        message.setChatType(EMMessage.ChatType.ChatRoom);
        //附带发送者的member_id和昵称
        message.setAttribute("member_id", getCurrentUserId());
        message.setAttribute("nick_name", getCurrentUserNickname());
        if (params != null && params.size() > 0) {
            for (String key :
                    params.keySet()) {
                message.setAttribute(key, params.get(key));
            }
        }

        //信息状态的回调
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                UserChatMessageItem item = new UserChatMessageItem();
                item.senderName = message.getUserName();
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                String nickName = "unkonwn";
                try {
                    nickName = message.getStringAttribute("nick_name");
                } catch (HyphenateException e) {
                }
                String type = null;
                //do check for type
                try {
                    type = message.getStringAttribute("type");
                } catch (HyphenateException e) {
                }
                item.type = type;
                if ("inRoom".equals(type)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            txtCount.setText(currentMemberCount + "人观看");
                        }
                    });
                }
                if ("giveGift".equals(type)) {
                    try {
                        //获得发送过来的礼物的url
                        item.giftImgUrl = message.getStringAttribute("giftImg");
                        //带入一条播放的动画
                        animateGiftImage(item);
                    } catch (HyphenateException e) {
                    }
                }
                item.message = txtBody.getMessage();
                item.displayName = nickName;
                item.messageId = message.getMsgId();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        messageItems.add(item);
                        refreshMsgAdapter();
                    }
                });
                Logger.i("进入聊天室，准备刷新页面....请等待！！！！！");
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("发生错误，错误码是:" + i + ",错误信息是:" + s);
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.i("发生进度，当前进度是:" + i + ",进度提示信息是:" + s);
            }
        });
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void sendSuccess(UserGiftEntity userGiftEntity) {
        // Called by the gift popup after a gift is sent. It posts a chat line such as "3个rose" for
        // giftCount 3 and name "rose", tagged "giveGift" with the gift image URL so every member's
        // screen can animate it.
        Logger.i("礼物送成功");
        String msg = String.valueOf(userGiftEntity.giftCount) + "个" + userGiftEntity.name;
        Map<String, String> params = new HashMap<>();
        params.put("type", "giveGift");
        params.put("giftImg", userGiftEntity.imgUrl);
        sendTextMessage(msg, params);
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        Logger.i("当前的状态是:" + i);
        String tempMsg = "";
        int status = View.GONE;
        switch (i) {
            case -2301://音视频连接失败，即播放失败
                status = View.VISIBLE;
                tempMsg = "主播暂时离开";
                break;
            case 2103://网络断连，正在重连
                status = View.VISIBLE;
                tempMsg = "正在连接直播室...";
                break;
            default:
                status = View.GONE;
                break;
        }
        final String msg = tempMsg;
        final int tempStatus = status;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                txtForNoVideo.setVisibility(tempStatus);
                txtForNoVideo.setText(msg);
            }
        });
    }

    @Override
    public void onNetStatus(Bundle bundle) {//网络状态回调
    }


    /**
     * Sticky and delivered on the main thread, so a recharge result posted before this screen
     * registered still arrives; it makes an open gift popup reload its user details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void rechargeSuccess(RechargeResultEvent event) {
        if (giftListPopWindow != null) {
            giftListPopWindow.loadUserDetailInfo();
        }
    }

    void refreshPop() {


    }
}
