/*
 * Chat screen built on the EaseUI chat fragment that, besides ordinary messages, can open with a
 * goods or release card passed in the "msg" argument. It sends that card as a text message whose
 * JSON rides in a "goods" or "post" attribute, followed by a fixed greeting. The same two
 * attribute names drive the rest: the custom row provider picks one of four row types from them,
 * EaseChatRowReleaseText renders the card from them, and bubble clicks open the matching detail
 * screen. Context-menu actions (copy, delete, recall) and a picked video come back through
 * onActivityResult. The fragment listens on EventBus from setUpView until onDestroy and refreshes
 * the list on ModelRefreshMsgEvent.
 */
package com.live.ncp.fragment.msg;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotia.android.lib.utils.Log;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.live.ncp.R;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.activity.msg.ease.ContextMenuActivity;
import com.live.ncp.activity.msg.ease.ImageGridActivity;
import com.live.ncp.activity.release.ReleaseDefActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshMsgEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.MsgGoods;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.javase.lang.StringUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EMMessageListener {

    /**
     * Ids for the extra input-menu items; of these, only ITEM_VIDEO is registered and handled in
     * this class.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_CONFERENCE_CALL = 15;
    private static final int ITEM_LIVE = 16;

    /**
     * Request codes for startActivityForResult. They are a separate number space from the menu
     * item ids above, so ITEM_VIDEO and REQUEST_CODE_SELECT_VIDEO both being 11 does not clash.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    /**
     * Custom row type ids returned by CustomChatRowProvider. They stay within 1..4 to match its
     * declared count of four; 0 is returned for a message that is not a card.
     */
    private static final int MESSAGE_TYPE_SENT_RELEASE = 1;
    private static final int MESSAGE_TYPE_RECY_RELEASE = 2;
    private static final int MESSAGE_TYPE_SENT_GOODS = 3;
    private static final int MESSAGE_TYPE_RECY_GOODS = 4;

    /**
     * Card payload read from the "msg" argument in setUpView; non-null only when the chat was
     * opened to share a card.
     */
    MsgGoods msgGoods = null;
    /**
     * Chooses the attribute the card is sent under: true sends it as "goods", false as "post". It
     * also picks which greeting text follows the card.
     */
    boolean msgType = false;

    /**
     * Registers this fragment as the chat helper before the base setup runs, so the helper is
     * already in place during that setup. The "msg" argument is removed once sent, because
     * arguments survive fragment recreation and a later setUpView would otherwise send the card
     * again.
     */
    @Override
    protected void setUpView() {

        setChatFragmentHelper(this);
        super.setUpView();
        msgGoods = (MsgGoods) getArguments().getSerializable("msg");
        msgType = getArguments().getBoolean("msgType");
        if (msgGoods != null) {
            getArguments().remove("msg");
            sendCustomMsg();
        }

        EventBusUtils.register(this);
    }

    /**
     * Tapping one's own avatar, matched against the logged-in user's hx_account, opens profile
     * editing. Any other avatar opens the company detail for toChatUsername, the chat partner,
     * rather than for the clicked username.
     */
    @Override
    public void onAvatarClick(String username) {
        //handling when user click avatar
        String hx_account = UserCenter.getInstance().getUserInfo().getHx_account();
        if (hx_account.equals(username)) {
            UserInfoEditActivity.actionStart(getActivity());
        } else {
            CompanyDetailActivity.actionStart(getActivity(), "", toChatUsername);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
        //handling when user long click avatar
    }

    /**
     * Checks "post" first, and a parsable post card opens ReleaseDefActivity and returns true. If
     * the post JSON fails to parse, control falls through to the "goods" check. A goods card opens
     * GoodsDetailActivity with its id parsed as an int, and the method still returns false.
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        //信息消息点击后跳转并消费事件，商品消息跳转后不消费
        try {
            String post = message.getStringAttribute("post");
            if(StringUtil.isValid(post)){
                try {
                    MsgGoods msgGoods = JSON.parseObject(post,MsgGoods.class);
                    if(msgGoods!=null){
                        ReleaseDefActivity.actionStart(getActivity(),msgGoods.id);
                    }
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        try {
            String goods = message.getStringAttribute("goods");
            if(StringUtil.isValid(goods)){
                MsgGoods msgGoods = null;
                try {
                    msgGoods = JSON.parseObject(goods,MsgGoods.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(msgGoods!=null){
                    GoodsDetailActivity.actionStart(getActivity(), Integer.parseInt(msgGoods.id));
                }

            }
        } catch (HyphenateException e) {
        }
        return false;
    }

    /**
     * Hands the pressed message to ContextMenuActivity, with the chatroom flag set when chatType
     * is 3. The chosen action returns through onActivityResult under REQUEST_CODE_CONTEXT_MENU.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
        startActivityForResult((new Intent(getActivity(), ContextMenuActivity.class)).putExtra("message", message)
                        .putExtra("ischatroom", this.chatType == 3),
                REQUEST_CODE_CONTEXT_MENU);
    }

    /**
     * Only the video item is handled: it opens ImageGridActivity to pick a video, whose result
     * arrives in onActivityResult as REQUEST_CODE_SELECT_VIDEO.
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_VIDEO:
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class),REQUEST_CODE_SELECT_VIDEO);
                break;

            default:
                break;
        }
        //不覆盖已有的点击事件
        return false;
    }

    /**
     * Returning a provider makes the four card row types available to the message list.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        //如果不需要新增消息布局，返回EaseCustomChatRowProvider为null
        return new CustomChatRowProvider();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    /**
     * Maps card-carrying text messages to custom rows. Type and presenter are both chosen from the
     * same attributes, checked "post" before "goods", so a message carrying both counts as a
     * release card.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //发送和接收的信息、商品，共四种
            return 4;
        }

        /**
         * Example: a received TXT message with a non-empty "post" attribute returns 2, and a sent
         * one with only "goods" returns 3. Non-text messages, and text without either attribute,
         * return 0.
         */
        @Override
        public int getCustomChatRowType(EMMessage message) {
            if(message.getType() == EMMessage.Type.TXT){
                try {
                    String post = message.getStringAttribute("post");
                    if(StringUtil.isValid(post)){
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MESSAGE_TYPE_RECY_RELEASE;
                        } else {
                            return MESSAGE_TYPE_SENT_RELEASE;
                        }
                    }
                }catch (HyphenateException e){
                }
                try {
                    String goods = message.getStringAttribute("goods");
                    if(StringUtil.isValid(goods)){
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            return MESSAGE_TYPE_RECY_GOODS;
                        } else {
                            return MESSAGE_TYPE_SENT_GOODS;
                        }
                    }
                }catch (HyphenateException e){
                }
            }
            return 0;
        }

        /**
         * Both card kinds share one presenter; the row decides how to fill itself by reading the
         * attributes again. Every other message gets null.
         */
        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if(message.getType() == EMMessage.Type.TXT){
                try {
                    String post = message.getStringAttribute("post");
                    if(StringUtil.isValid(post)){
                        return getEaseChatRowPresenter();
                    }
                }catch (HyphenateException e){
                }
                try {
                    String goods = message.getStringAttribute("goods");
                    if(StringUtil.isValid(goods)){
                        return getEaseChatRowPresenter();
                    }
                }catch (HyphenateException e){
                }
            }
            return null;
        }



        /**
         * Builds a fresh presenter on each call. Its rows are EaseChatRowReleaseText instances
         * built with this fragment's activity rather than the context passed to onCreateChatRow.
         */
        @NonNull
        private EaseChatRowPresenter getEaseChatRowPresenter() {
            return new EaseChatRowPresenter() {
                @Override
                protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
                    return new EaseChatRowReleaseText(getActivity(), message, position, adapter);
                }
            };
        }

    }

    //send message

    private void sendCustomMsg() {
        // Sends two messages in order: first a text message with body "1" carrying the card, then
        // the greeting text.
        EMMessage message = EMMessage.createTxtSendMessage("1", toChatUsername);
        //set message extension
        if(message != null){
            // fastjson serialises the card to a string, and org.json then reparses it so it can be
            // stored as a JSONObject message attribute.
            String jsonString = JSON.toJSONString(msgGoods);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        message.setAttribute(msgType?"goods":"post", jsonObject);
        //send message
        EMClient.getInstance().chatManager().sendMessage(message);

        }

        EMMessage message1 = EMMessage.createTxtSendMessage(
                msgType?"我对该商品很感兴趣，请问能聊一聊吗？":"我对该信息很感兴趣，请问能聊一聊吗？", toChatUsername);
        if(message1!=null){
            EMClient.getInstance().chatManager().sendMessage(message1);
        }

        // Refreshes and scrolls to the last message so the two just-sent messages are visible.
        messageList.refreshSelectLast();
        
        // Replaces the input menu listener, but only on this card-sending path. Each callback
        // forwards to the base fragment's send methods, and sent text is also logged.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                typingHandler.sendEmptyMessage(0);
            }

            @Override
            public void onSendMessage(String content) {
                Log.e("发送内容",content);
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });




    }


    //dynamically add ItemMenu
    @Override
    protected void registerExtendMenuItem() {
        //use the menu in base class
        super.registerExtendMenuItem();
        //extend menu items
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.em_chat_video_selector, ITEM_VIDEO, extendMenuItemClickListener);


    }

    /**
     * Context-menu results are handled before the RESULT_OK check, so they act whatever result
     * code ContextMenuActivity returns for the chosen action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTEXT_MENU){
            switch (resultCode) {
                case ContextMenuActivity.RESULT_CODE_COPY: // 复制消息
                    // Copy casts to a text body, so it expects the long-pressed message to be a
                    // text message.
                    ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                    clipboard.setPrimaryClip(clip);
                    break;
                case ContextMenuActivity.RESULT_CODE_DELETE: // 删除消息
                    // Delete removes the message from the local conversation, redraws the list,
                    // then also deletes it through EaseDingMessageHelper.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    // delete the message
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;

                case ContextMenuActivity.RESULT_CODE_RECALL: // 撤销
                    // Recall runs on a new thread: it recalls the message through the chat
                    // manager, then saves a local placeholder saying the user recalled it. The
                    // placeholder copies the original's timestamps so it sorts where the original
                    // stood, and is marked message_recall=true with status SUCCESS. On
                    // HyphenateException the error text is shown as a toast on the UI thread.
                    new Thread(() -> {
                        try {
                            // 撤回消息的方法
                            // contextMenuMessage 是要撤回的消息。
                            EMMessage msgNotification = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                            EMTextMessageBody txtBody = new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self));
                            msgNotification.addBody(txtBody);
                            msgNotification.setMsgTime(contextMenuMessage.getMsgTime());
                            msgNotification.setLocalTime(contextMenuMessage.getMsgTime());
                            msgNotification.setAttribute("message_recall", true);
                            msgNotification.setStatus(EMMessage.Status.SUCCESS);
                            EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                            EMClient.getInstance().chatManager().saveMessage(msgNotification);
                            messageList.refresh();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(),
                                    e.getMessage(), Toast.LENGTH_SHORT).show());
                        }
                    }).start();
                    // This runs at once on the calling thread, before the recall thread finishes
                    // and even if the recall fails.
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;

                default:
                    break;
            }
        }
        // All remaining request codes act only on RESULT_OK.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                if (data != null) {
                    // Duration defaults to 0 if the picker sent none.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // The thumbnail is written as a quality-100 JPEG to a timestamped file in the
                    // SDK image path. A missing thumbnail is turned into an exception so nothing
                    // is sent, and any failure here is only printed.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        if (bitmap == null) {
                            throw new NullPointerException("thumbnail");
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Sends the picked file by its Uri; a missing Uri is ignored.
            case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(uri);
                    }
                }
                break;
            // Inserts the picked username as an @-mention. This case runs on into default, which
            // only breaks.
            case REQUEST_CODE_SELECT_AT_USER:
                if (data != null) {
                    String username = data.getStringExtra("username");
                    inputAtUsername(username, false);
                }
            default:
                break;
        }
    }

    /**
     * Runs on the main thread via EventBus; the null check covers an event that arrives while the
     * list view is not set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelRefreshMsgEvent event) {
        System.out.println("AAAAAAAAA ChatFragment eventRefreshUser" + event);
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * Unregisters the EventBus subscription added in setUpView before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();

    }

    @Override
    public void onEnterToChatDetails() {

    }

    public static final class MsgRelease {
        public String id;
        public String type;
        public String title;
        public String price;
        public String imgUrl;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Maps a release type code to its label. For example, "purchase" gives "求购", and "post" uses
     * the shop string resource. Any other value, including null, gives an empty string.
     */
    public String getTypeShow(String type) {
        String user_show = "";
        if ("post".equals(type)) {
            user_show = getString(R.string.shop);
        } else if ("supply".equals(type)) {
            user_show = "供应";
        } else if ("purchase".equals(type)) {
            user_show = "求购";
        } else if ("need".equals(type)) {
            user_show = "供车";
        } else if ("release".equals(type)) {
            user_show = "求车";
        }
        return user_show;
    }


    /**
     * Card row for both post and goods messages, inflated from layout_ease_row_release.
     */
    private final class EaseChatRowReleaseText extends EaseChatRow {
        TextView type;
        TextView tvTitle;
        TextView tvPrice;
        ImageView img;

        View contentView;

        public EaseChatRowReleaseText(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {

            contentView = inflater.inflate(R.layout.layout_ease_row_release, this);
        }

        @Override
        protected void onFindViewById() {
            type = contentView.findViewById(R.id.tvType);
            tvTitle = contentView.findViewById(R.id.tvTitle);
            tvPrice = contentView.findViewById(R.id.tvPrice);
            img = contentView.findViewById(R.id.img);
        }

        /**
         * Fills the row from "post" and then from "goods". Because goods runs second, its values
         * and click listener replace the post ones if a message carries both. A card whose JSON
         * fails to parse leaves the views as they were.
         */
        @Override
        protected void onSetUpView() {

            try {
                String post = message.getStringAttribute("post");
                if(StringUtil.isValid(post)){
                    MsgGoods msgRelease = null;
                    try {
                        msgRelease = JSON.parseObject(post,MsgGoods.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if(msgRelease!=null) {
                        final String id = msgRelease.id;
                        type.setText(getTypeShow(msgRelease.type));
                        tvTitle.setText(msgRelease.title);
                        String price = msgRelease.price;
                        // Only null, empty, "0" or "0.0" display as 面议; any other string, such as
                        // "0.00", is shown unchanged.
                        if (price == null || "".equals(price) || price.equals("0") || price.equals("0.0")) {
                            price = "面议";
                        }
                        tvPrice.setText(price);
                        GlideUtils.loadImage(getContext(), msgRelease.imgUrl, img);
                        contentView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A post card row opens ReleaseDefDetailActivity, while a post
                                // bubble click opens ReleaseDefActivity.
                                ReleaseDefDetailActivity.actionStart(getActivity(), id);
                            }
                        });
                    }
                }
            } catch (HyphenateException e) {
            }
            try {
                String goods = message.getStringAttribute("goods");
                if(StringUtil.isValid(goods)){
                    MsgGoods msgGoods = null;
                    try {
                        msgGoods = JSON.parseObject(goods,MsgGoods.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if(msgGoods!=null) {
                        final String id = msgGoods.id;
                        type.setText(R.string.shop);
                        tvTitle.setText(msgGoods.title);
                        String price = msgGoods.price;
                        if (price == null || "".equals(price) || price.equals("0") || price.equals("0.0")) {
                            price = "面议";
                        }
                        tvPrice.setText(price);
                        GlideUtils.loadImage(getContext(), msgGoods.imgUrl, img);

                        contentView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The goods id is parsed as an int here, so it must be numeric.
                                GoodsDetailActivity.actionStart(getActivity(), Integer.parseInt(id));
                            }
                        });
                    }
                }
            } catch (HyphenateException e) {
            }
        }

        /**
         * Status updates leave the card untouched.
         */
        @Override
        protected void onViewUpdate(EMMessage msg) {
        }
    }


}
