/*
 * Screen that shows one banner's page in a WebView. The banner object arrives as a serializable
 * intent extra and is unpacked before the UI is built. The banner's type and content decide
 * whether inline HTML or a web address is loaded.
 */
package com.live.ncp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.BannerEntity;
import com.makeapp.javase.lang.StringUtil;

/**
 * Banner Web页面显示
 */
public class BannerWebActivity extends FPBaseActivity {

    public final static String EXTRA_BANNER_ENTITY = "extra_banner_entity";

    BannerEntity entity;

    @BindView(R.id.wv)
    WebView wv;

    /**
     * 启动Activity
     *
     * @param context      Context
     * @param bannerEntity BannerEntity
     */
    public static void actionStart(Context context, BannerEntity bannerEntity) {
        final Intent intent = new Intent(context, BannerWebActivity.class);
        intent.putExtra(EXTRA_BANNER_ENTITY, bannerEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        Bundle extras = getIntent().getExtras();
        // The title and initComponents both dereference entity, so it must be set here before they
        // run; a missing extra leaves it null.
        entity = (BannerEntity) extras.getSerializable(EXTRA_BANNER_ENTITY);
    }

    @Override
    protected String getActivityTitle() {
        return entity.title;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // A "common" banner with valid content is shown as inline HTML with no base URL. One
        // without content treats url as a path under the fixed site prefix. Any other type loads
        // url exactly as given.
        if ("common".equals(entity.type)) {
            if (StringUtil.isValid(entity.content)) {
                wv.loadDataWithBaseURL(null, entity.content, "text/html", "utf-8", null);
            } else {
                String url = "http://www.ncp-portal.example/" + entity.url;
                wv.loadUrl(url);
            }
        } else {
            wv.loadUrl(entity.url);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_banner_web;
    }
}
