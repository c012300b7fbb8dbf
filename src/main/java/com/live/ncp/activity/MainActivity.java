/*
 * Hosts the app's main screen: a pager of four fragments (home, mall, news, mine) driven by a
 * bottom bar whose fifth tab opens a publish-type dialog instead of a page. On creation it tries a
 * login. Then initComponents builds the pages and prompts when notifications are off, and loadData
 * fills application-wide caches of news categories and release categories, copying the release
 * categories into the default Realm as well. ClientApplication.appShow is raised while the screen
 * is set up and lowered when it is destroyed or when a language switch restarts the app from
 * SplashActivity.
 */
package com.live.ncp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.ChoiceReleaseTypeDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.controls.tablayout.CommonFragmentPagerAdapter;
import com.live.ncp.controls.tablayout.ControlScrollViewPager;
import com.live.ncp.controls.wiget.BottomBarView;
import com.live.ncp.entity.CategoryClassEntity;
import com.live.ncp.entity.InformationCategoryEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.entity.realm.RealmCategoryRelease;
import com.live.ncp.fragment.main.HomeFragment;
import com.live.ncp.fragment.main.MallFragment;
import com.live.ncp.fragment.main.MineFragment;
import com.live.ncp.fragment.main.NewsFragment;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SPUtils;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends FPBaseActivity {


    public static final String EXTRA_BACK_TO_MAIN_OPERATION = "extra_back_to_main_operation";
    public static final int MAIN_OPERATION_FOR_TOKEN_TIMEOUT = 2; // 登陆超时提示

    /**
     * Each page's position in this list is the index the bottom-bar listener passes to
     * setCurrentItem: 0 home, 1 mall, 2 news, 3 mine.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.container)
    ControlScrollViewPager viewPager;

    private BottomBarView bbv;

    private ClientApplication instance;

    private CommonFragmentPagerAdapter pagerAdapter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getToolbarLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 检测登陆情况，尝试登陆
        UserCenter.getInstance().emLogin();
    }

    @Override
    protected void onDestroy() {
        ClientApplication.appShow = false;
        super.onDestroy();
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        checkNotifySetting();
        ClientApplication.appShow = true;
        // Cleared first so a repeated call does not leave duplicate pages behind the adapter.
        mFragments.clear();
        mFragments.add(new HomeFragment());
        mFragments.add(new MallFragment());
        mFragments.add(new NewsFragment());
        mFragments.add(new MineFragment());
        bbv = findViewById(R.id.bottomBar);
        bbv.setOnPageItemClickListener(new BottomBarView.OnPageItemClickListener() {
            @Override
            public void onTabSelect(BottomBarView.PageItem item) {
                // HOTPOT maps to page 2 and MINE to page 3 because PUBLISH has no page; it only
                // shows the dialog and leaves the current page unchanged. The false argument
                // switches pages without a scroll animation.
                switch (item)
                {
                    case MAIN:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case MALL:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case PUBLISH:
                        ChoiceReleaseTypeDialog.showDialog(MainActivity.this);
                        break;
                    case HOTPOT:
                        viewPager.setCurrentItem(2, false);
                        break;
                    case MINE:
                        viewPager.setCurrentItem(3, false);
                        break;
                }
            }
        });


        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 exceeds the three neighbours any of the four pages can have, so no page is
        // torn down when switching tabs.
        viewPager.setOffscreenPageLimit(5);

    }

    /**
     * Forwards the count to the bottom bar; bbv is only assigned in initComponents, so callers
     * must wait until the components are built.
     */
    public void setBadge(int msgNum){
        bbv.setBadgeNum(msgNum);
    }

    @Override
    protected void loadData() {
        instance = ClientApplication.getInstance();
        UserInfoEntity userInfo = UserCenter.getInstance().getUserInfo();
        // A logged-in session without cached user info asks, through the event bus, for the
        // profile to be reloaded.
        if(UserCenter.getInstance().isLogin() && userInfo == null){
            EventBusUtils.post(new ModelRefreshUserEvent(1L), true);
        }

        // Fetched only while the application cache is null; a failed request leaves it null, so
        // the next loadData tries again.
        if(instance.getInformationCategoryEntities() == null){
            // 获取所有的资讯分类
            HttpClientUtil.News.getCategory(new HttpResultCallback<List<InformationCategoryEntity>>() {
                @Override
                public void onSuccess(List<InformationCategoryEntity> data, int totalRecord, int pageCount) {
                    instance.setInformationCategoryEntities(data);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {

                }
            });
        }
        // 获取本地的release category
        try {
            // This Realm is closed only inside the callbacks below, after the copy loop on success
            // or directly on failure, so it stays open while the request is in flight.
            Realm realm = Realm.getDefaultInstance();
            realm.where(RealmCategoryRelease.class).findAll();
            // 同步服务器的内容
            HttpClientUtil.Release.getReleaseClass("-1", new HttpResultCallback<List<CategoryClassEntity>>() {
                @Override
                public void onSuccess(List<CategoryClassEntity> data, int totalRecord, int pageCount) {
                    try {
                        instance.setCategoryClassEntities(data);
                        // Each category is converted and written in its own transaction, while the
                        // whole list is also kept in the application cache set just above.
                        for(CategoryClassEntity categoryClassEntity : data){
                            final RealmCategoryRelease categoryRelease = RealmCategoryRelease.toRealmCategoryRelease(categoryClassEntity);
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealm(categoryRelease);
                                }
                            });
                        }
                    } finally {
                        realm.close();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    realm.close();
                }
            });
        } catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRefreshLoad() {
        super.onRefreshLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     *  通知未开启时提示用户，确认后跳转到系统设置页面
     */
    private void checkNotifySetting() {
        // Only when notifications are blocked is the dialog built; confirming dismisses it before
        // opening settings, while cancel or a touch outside just closes it.
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpened) {
            Logger.i("通知权限已经打开，可以正常的使用了");
        } else {
            OptionMaterialDialog dlg = new OptionMaterialDialog(this);
            dlg.setTitle(R.string.hint)
                    .setMessage(R.string.prompt_for_notification_hint)
                    .setPositiveButton(R.string.done, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                            openNotificationPermisson();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .show();




        }
    }

    private void openNotificationPermisson() {
        try {
            // This intent carries the package extra read by the app notification settings screen
            // on newer Android versions and the app_package and app_uid extras read on older ones.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    public void changeLanguage() {
        String language = SPUtils.getInstance().getLanguage();
        Locale targetLocale = null;
        // Toggles between the two languages: a stored "zh" selects English, and a stored "en"
        // selects simplified Chinese, whose language code "zh" is then saved.
        switch (language) {
            case "zh":
                targetLocale = Locale.ENGLISH;
                break;
            case "en":
                targetLocale = Locale.SIMPLIFIED_CHINESE;
                break;
        }
        SPUtils.getInstance().setLanguage(targetLocale.getLanguage());
        // Clearing the task and starting SplashActivity in a new one restarts the app from its
        // splash screen, so every screen is rebuilt in the saved language; this activity then
        // finishes.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ClientApplication.appShow = false;
        finish();

    }

}
