package com.live.ncp.base;

import android.app.Application;

import com.live.ncp.entity.CategoryClassEntity;
import com.live.ncp.entity.GoodsCategoryWebEntity;
import com.live.ncp.entity.InformationCategoryEntity;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * The application: a reachable singleton that also caches the category lists loaded from the
 * server for the lifetime of the process.
 */
public class ClientApplication extends Application {

    private static ClientApplication instance;

    /**
     * True while MainActivity is alive, so a second launch of SplashActivity just closes itself.
     */
    public static boolean appShow = false;

    private List<CategoryClassEntity> categoryClassEntities;

    private List<InformationCategoryEntity> informationCategoryEntities;

    private List<GoodsCategoryWebEntity> goodsCategoryWebEntities;

    public static ClientApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger prints nothing until an adapter is added.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The push service's device token is sent at login.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                UserCenter.getInstance().setUmDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    public List<CategoryClassEntity> getCategoryClassEntities() {
        return categoryClassEntities;
    }

    public void setCategoryClassEntities(List<CategoryClassEntity> categoryClassEntities) {
        this.categoryClassEntities = categoryClassEntities;
    }

    public List<InformationCategoryEntity> getInformationCategoryEntities() {
        return informationCategoryEntities;
    }

    public void setInformationCategoryEntities(List<InformationCategoryEntity> informationCategoryEntities) {
        this.informationCategoryEntities = informationCategoryEntities;
    }

    public List<GoodsCategoryWebEntity> getGoodsCategoryWebEntities() {
        return goodsCategoryWebEntities;
    }

    public void setGoodsCategoryWebEntities(List<GoodsCategoryWebEntity> goodsCategoryWebEntities) {
        this.goodsCategoryWebEntities = goodsCategoryWebEntities;
    }
}
