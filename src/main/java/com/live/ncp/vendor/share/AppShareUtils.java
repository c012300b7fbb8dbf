/*
 * Shares a link or an image to WeChat and QQ for one piece of content described by title,
 * description, id and type. Each getInstance call builds a new object whose constructor sets up
 * the WeChat API and the QQ SDK instance. shareChoice shows a dialog, and getShareListener routes
 * the chosen option to a WeChat scene or a QQ target. The link comes from getShareUrl, which picks
 * a page by type and appends the logged-in user's invitation code. For type 6, WeChat friend and
 * timeline shares instead write a bundled QR image to external storage and send it as an image
 * message.
 */
package com.live.ncp.vendor.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.DialogUtils;
import com.live.ncp.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AppShareUtils {
    private static final String SHARE_QQ_LOGO = "http://www.farmshop.example/alioss/app/201903/8ff3208cde2731ee82a7b1e546587eaf_144x144.png";
    private String title; // 分享标题,
    private String description; // 分享描述
    /**
     * Used only in the links built for types 2 to 5.
     */
    private final String id; // 信息类id
    private Activity activity;
    private IWXAPI api;
    private Tencent mTencent;
    private final static int requestCode = 100;
    private BaseUIListener listener;
    /**
     * Chooses the link built by getShareUrl. When it is 6, WeChat friend and timeline shares send
     * an image instead of a link.
     */
    private int type;
    private int mTargetScene = 0;

    /**
     * Both SDK objects are set up here, so every share method can use api and mTencent directly.
     */
    private AppShareUtils(Activity activity, String title, String description, String id, int type) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.id = id;
        this.type = type;
        initWx();
        initQQ();
    }

    /**
     * Returns a fresh object on each call; nothing is cached between calls.
     */
    public static AppShareUtils getInstance(Activity activity, String title, String description, String id, int type) {
        return new AppShareUtils(activity, title, description, id, type);
    }

    /**
     * 获取分享的链接
     *
     * @return 分享的链接
     */
    private String getShareUrl() {
        String url = "";
        // When no user is logged in, the invitation parameter in the link is left without a value.
        String invitation_code = UserCenter.getInstance().isLogin() ? UserCenter.getInstance().getUserInfo().getInvitation_code() : "";
        // Types 1 and 6 give the same link with no id. Types 2 to 5 add id before the invitation
        // code, e.g. type 3 with id 42 gives a link ending in "?id=42&invitation_code=" followed
        // by the code. Any other type returns an empty link.
        if (type == 1) {
            url = "http://share.farmshop.example/Shop_nongye_new/share/html/app.html?invitation_code=" + invitation_code;
        } else if (type == 2) {
            url = "http://share.farmshop.example/Shop_nongye_new//share/html/index.html?id=" + id + "&invitation_code=" + invitation_code;
        } else if (type == 3) {
            url = "http://share.farmshop.example/Shop_nongye_new/share/html/old_information.html?id=" + id + "&invitation_code=" + invitation_code;
        } else if (type == 4) {
            url = "http://share.farmshop.example/Shop_nongye_new//share/html/information.html?id=" + id + "&invitation_code=" + invitation_code;
        } else if (type == 5) {
            url = "http://share.farmshop.example/Shop_nongye_new//share/html/moment.html?id=" + id + "&invitation_code=" + invitation_code;
        } else if (type == 6) {
            url = "http://share.farmshop.example/Shop_nongye_new/share/html/app.html?invitation_code=" + invitation_code;
        }
        return url;
    }

    /**
     * 分享途径选择
     */
    public void shareChoice() {
        // The dialog calls back into the listener from getShareListener with the option the user
        // picked.
        DialogUtils.showSharedDialog(activity, getShareListener());
    }

    private SharedListener getShareListener() {
        return new SharedListener() {
            @Override
            public void shared(int option) {
                // Options 1 to 3 go to WeChat friend, timeline and favorites, and options 4 and 5
                // go to QQ friend and Qzone. Any other value does nothing. The QQ options use
                // qqShare and qqQzoneShare, not sharedToQQFriend or sharedToQQZone.
                if (option == 1) {
                    sharedToWXFriend();
                } else if (option == 2) {
                    sharedToWXFriendCircle();
                } else if (option == 3) {
                    sharedToWXCollect();
                } else if (option == 4) {
                    qqShare(title, description, getShareUrl()); // 分享到QQ好友
                } else if (option == 5) {
                    qqQzoneShare(title, description, getShareUrl()); // 分享到QQ空间
                }
            }
        };
    }

    private void initWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(ClientApplication.getInstance(), "YOUR_WX_APP_ID", true);
        // Registration repeats for every new object, since getInstance always constructs one.
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ClientApplication.getInstance());
        // This one listener receives the result of every QQ share made through this object.
        listener = new BaseUIListener();
    }

    /**
     * 分享到微信
     */
    public void sharedToWXFriend() {
        // For type 6 the QR image is shared. Any exception from writing or decoding it is caught
        // and printed, so the user is shown nothing.
        if (type == 6) {
            try {
                imageShare(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise a webpage link with the launcher icon as its thumbnail goes to the chat
            // scene.
            sendToWeiXin(title, getShareUrl(), description,
                    BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher)
                    , 0);
        }
    }

    /**
     * 分享到微信朋友圈
     */
    public void sharedToWXFriendCircle() {
        if (type == 6) {
            try {
                imageShare(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sendToWeiXin(title, getShareUrl(), description,
                    BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher)
                    , 1);
        }
    }

    /**
     * 分享到微信收藏
     */
    public void sharedToWXCollect() {
        // There is no type 6 branch here, so favorites always get the webpage link, even for type
        // 6.
        sendToWeiXin(title, getShareUrl(), description,
                BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher)
                , 2);
    }

    /**
     * 分享到QQ好友
     */
    public void sharedToQQFriend() {
        // Passes 2 through to shareToQQ as the cflag value.
        shareToQQ(title, description, getShareUrl(), "http://203.0.113.10:8080/commonImg/stop_car_app_logo.png", 2);
    }

    /**
     * QQ空间
     */
    public void sharedToQQZone() {
        // Same as sharedToQQFriend but with cflag 1.
        shareToQQ(title, description, getShareUrl(), "http://203.0.113.10:8080/commonImg/stop_car_app_logo.png", 1);
    }

    /**
     * 分享到微信
     *
     * @param title       标题
     * @param url         链接
     * @param description 内容
     * @param thumb       封面图
     * @param flag        0分享到微信好友，1分享到微信朋友圈  2 分享到微信收藏
     */
    private void sendToWeiXin(final String title, final String url, final String description, final Bitmap thumb, int flag) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the same for every link share, unlike imageShare, which uses the
        // current time.
        req.transaction = "supplier";
        req.message = msg;
        // Any flag other than 0 or 1 falls through to favorites.
        if (flag == 0) {  //分享到微信好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (flag == 1) {     //分享到微信朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else { // 分享到微信收藏
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        api.sendReq(req);
    }

    /**
     * QQ分享/QQZone
     */
    public void shareToQQ(String title, String description, String url, String imgUrl, int flag) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", url);// 内容地址
        params.putString("imageUrl", SHARE_QQ_LOGO);// 网络图片地址
        params.putString("appName", activity.getString(R.string.app_name));// 分享的应用名字
        // The caller's flag goes through unchanged.
        params.putInt("cflag", flag);
        mTencent.shareToQQ(activity, params, listener);
    }

    /**
     * QQ好友分享
     */
    public void qqShare(String title, String description, String url) {
        // Builds the same parameters as shareToQQ but leaves out cflag.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", url);// 内容地址
        params.putString("imageUrl", SHARE_QQ_LOGO);// 网络图片地址
        params.putString("appName", activity.getString(R.string.app_name));// 分享的应用名字
        mTencent.shareToQQ(activity, params, listener);
    }

    /**
     * QQ空间分享
     */
    public void qqQzoneShare(String title, String description, String url) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", url);// 内容地址
        params.putString("appName", activity.getString(R.string.app_name));// 应用名称
        params.putString("imageUrl", SHARE_QQ_LOGO);// 网络图片地址
        // Sets cflag 1, the same value sharedToQQZone passes to shareToQQ.
        params.putInt("cflag", 1);
        mTencent.shareToQQ(activity, params, listener);
    }

    /**
     * Writes the share_qr_soft resource to external storage and shares that file as a WeChat image
     * message. Flag 0 targets the chat scene, and any other value targets the timeline.
     */
    public void imageShare(int flag) {
        String fileUrl = "";
        try {
            // The file name is fixed, so each call overwrites the previous copy.
            File f = new File(Environment.getExternalStorageDirectory() + "/share_qr_soft.png");
            FileOutputStream outputstream = new FileOutputStream(f);
            // The bitmap is encoded as PNG at quality 100.
            BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_qr_soft)
                    .compress(Bitmap.CompressFormat.PNG, 100, outputstream);
            outputstream.close();
            fileUrl = f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If no file is found at the path, a toast is shown and nothing is sent.
        if (!new File(fileUrl).exists()) {
            ToastUtil.showToast(activity, "图片不存在");
            return;
        }
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(fileUrl);
        // 设置缩略图
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap bmp = BitmapFactory.decodeFile(fileUrl);
        // The full-size bitmap is only needed to make the 150 by 150 filtered thumbnail, and it is
        // recycled once the thumbnail is set.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.setThumbImage(thumbBmp);
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Using the current time makes the transaction tag differ between calls.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);
    }

    /**
     * Implemented by getShareListener. The option is the number the share dialog passes for the
     * chosen target.
     */
    public interface SharedListener {
        void shared(int option);
    }
}
