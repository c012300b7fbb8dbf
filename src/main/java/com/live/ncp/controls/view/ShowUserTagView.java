/*
 * A row of four badge icons for a user. setShowTag chooses the crown icon from a role string, and
 * each of the other three icons is shown or hidden by its own flag. initView calls it with
 * "common" and all flags false, so every badge starts hidden.
 */
package com.live.ncp.controls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.live.ncp.R;
import com.makeapp.javase.lang.StringUtil;

public class ShowUserTagView extends LinearLayout {

    ImageView imgCrown;
    ImageView imgRelname;
    ImageView imgCompany;
    ImageView imgNong;

    public ShowUserTagView(Context context) {
        super(context);
        initView(context);
    }

    public ShowUserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowUserTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_show_user_tag, this);
        imgCrown = view.findViewById(R.id.imgCrown);
        imgRelname = view.findViewById(R.id.imgRelname);
        imgCompany = view.findViewById(R.id.imgCompany);
        imgNong = view.findViewById(R.id.imgNong);

        setShowTag("common", false, false, false);
    }

    public void setShowTag(String roleTag, boolean isRelname, boolean isCompany, boolean isNong) {
        // "common" or an invalid role string hides the crown; any other value shows it.
        if ("common".equals(roleTag) || StringUtil.isInvalid(roleTag)) {
            imgCrown.setVisibility(GONE);
        } else {
            imgCrown.setVisibility(VISIBLE);
            // The VIP icon is the default, so an unknown role such as "vip_gold" still shows it.
            // Only "vip_diamond" and "vip_agent" get different images.
            int resId = R.mipmap.ic_tag_vip;
            if ("vip_common".equals(roleTag)) {
                resId = R.mipmap.ic_tag_vip;
            } else if ("vip_diamond".equals(roleTag)) {
                resId = R.mipmap.ic_tag_diamond;
            } else if ("vip_agent".equals(roleTag)) {
                resId = R.mipmap.ic_tag_crown;
            }
            imgCrown.setImageResource(resId);
        }

        // The three flags are independent, so any mix of badges can be shown at once.
        imgRelname.setVisibility(isRelname ? VISIBLE : GONE);
        imgCompany.setVisibility(isCompany ? VISIBLE : GONE);
        imgNong.setVisibility(isNong ? VISIBLE : GONE);
    }

}
