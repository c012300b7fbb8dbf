/*
 * Screen that hosts a BusinessFragment under a standard title bar. initComponents sets up the
 * title and then adds the fragment to the layout's container exactly once.
 */
package com.live.ncp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.fragment.main.BusinessFragment;

/**
 * 业务
 */
public class BusinessActivity extends FPBaseActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.business);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        showFragment();
    }

    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is tagged with its simple class name, and the same tag is looked up here.
        // If a BusinessFragment already exists, for example one the fragment manager restored
        // after the activity was recreated, adding another would stack a duplicate.
        if (fragmentManager.findFragmentByTag(BusinessFragment.class.getSimpleName()) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        BusinessFragment mainFragment = new BusinessFragment();
        fragmentTransaction.add(R.id.container, mainFragment, mainFragment.getClass().getSimpleName());
        fragmentTransaction.show(mainFragment);
        // Commits even if the activity's state was already saved, dropping the change rather than
        // throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, BusinessActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_business;
    }
}
