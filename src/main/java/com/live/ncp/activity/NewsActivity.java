/*
 * Shows the news list as a standalone screen titled with the hot-news string. During
 * initComponents it places a NewsFragment into the container view and hands it the launching
 * intent's extras as arguments.
 */
package com.live.ncp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.fragment.main.NewsFragment;

public class NewsActivity extends FPBaseActivity {
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity,
                NewsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.hot_news);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        showFragment();
    }

    private void showFragment() {
        // When the activity is recreated, the fragment manager restores the earlier fragment under
        // this tag, so adding another would stack a duplicate.
        if (getSupportFragmentManager().findFragmentByTag(NewsFragment.class.getSimpleName()) != null) {
            return;
        }
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        Fragment fragment = Fragment.instantiate(this, NewsFragment.class.getName(), getIntent().getExtras());
        ft.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        ft.show(fragment);
        // Allowing state loss lets the commit go through even if state has already been saved.
        ft.commitAllowingStateLoss();
    }
}
