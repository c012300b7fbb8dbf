/*
 * Holds one chat message and renders it into a TextView and an optional gift ImageView.
 * setTextViewContent resets both views, writes the sender name in green, then picks a layout by
 * type, with noNeedColon deciding the first split.
 */
package com.live.ncp.entity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.controls.glide.GlideUtils;

import java.io.Serializable;

public class UserChatMessageItem implements Serializable {

    public String messageId;
    public String senderName;
    public String displayName;
    public String message;
    public String type;
    public String giftImgUrl;

    /**
     * The rest of this method only appends, so the text must be cleared and the image hidden
     * first, or a reused view would keep the previous message. displayName must be non-null
     * because its length is read.
     */
    public void setTextViewContent(Activity activity, TextView textView, ImageView img) {
        img.setVisibility(View.GONE);
        textView.setText("");

        SpannableString textName = new SpannableString(displayName);
        textName.setSpan(new ForegroundColorSpan(Color.parseColor("#43c117")), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(textName);


        // Any other type, including null, produces name, full-width colon and message: displayName
        // host with message hi becomes host：hi.
        if (!noNeedColon()) {
            textView.append("：");
            textView.append(message);
        } else if ("giveGift".equals(type)) {
            textView.append(" 赠送了");
            SpannableString textMessage = new SpannableString(message);
            textMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#f94c51")), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(textMessage);
            textView.append(" ");
            // The image is shown only when a gift URL is present. A translucent placeholder is set
            // before GlideUtils.loadImage is called with the URL.
            if (StringUtils.isNotEmpty(giftImgUrl)) {
                img.setImageDrawable(new ColorDrawable(Color.parseColor("#32000000")));
                img.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(activity, giftImgUrl, img);
            }
        } else {
            textView.append(" ");
            textView.append(message);
        }
    }


    private boolean noNeedColon() {
        return "inRoom".equals(type) || "outRoom".equals(type) || "giveGift".equals(type);
    }
}
