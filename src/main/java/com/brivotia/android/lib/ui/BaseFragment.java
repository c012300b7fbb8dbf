package com.brivotia.android.lib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivotia.android.lib.ui.widget.LoadingProgressDialog;

/**
 * Fragment counterpart of BaseActivity: inflates getFragmentLayoutId(), binds ButterKnife to the
 * root view, then runs onPreInitUI, initComponents and loadData in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The inflated layout; set in onCreateView and kept until the view is destroyed.
     */
    protected View rootView;

    /**
     * 是否在onResume中重新加载数据
     */
    protected boolean bReloadData = false;

    private Unbinder unbinder;

    private FragmentActivity attachedActivity;

    private LoadingProgressDialog loadingProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            attachedActivity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getFragmentLayoutId(), container, false);
        // 绑定Butterknife, the subclasses' @BindView fields live in this layout
        unbinder = ButterKnife.bind(this, rootView);

        bReloadData = IsReloadData();

        // UI初始化前处理的内容
        onPreInitUI(rootView);
        // UI初始化
        initComponents(rootView);

        // When reloading is on, onResume, which always follows, does the first load.
        if (!bReloadData) {
            loadData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bReloadData) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The host activity. Kept from onAttach, so callbacks arriving after a detach still get it.
     */
    public FragmentActivity getFragmentActivity() {
        FragmentActivity activity = getActivity();
        return activity != null ? activity : attachedActivity;
    }

    /**
     * 显示系统提示框
     */
    public LoadingProgressDialog showProgressDialog() {
        return showProgressDialog("", "");
    }

    public LoadingProgressDialog showProgressDialog(String title, String msg) {
        try {
            FragmentActivity activity = getFragmentActivity();
            if (activity != null && !activity.isFinishing() && isAdded()) {
                if (loadingProgressDialog == null) {
                    loadingProgressDialog = LoadingProgressDialog.show(activity, title, msg);
                    loadingProgressDialog.setCancelable(true);
                    loadingProgressDialog.setCanceledOnTouchOutside(false);
                } else {
                    loadingProgressDialog.setTitle(title);
                    loadingProgressDialog.setMessage(msg);
                    if (!loadingProgressDialog.isShowing()) {
                        loadingProgressDialog.show();
                    }
                }
            }
        } catch (Exception e) {
        }
        return loadingProgressDialog;
    }

    /**
     * 隐藏系统提示框
     */
    public void dismissProgressDialog() {
        try {
            if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                loadingProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取 Layout xml文件ID
     */
    protected abstract int getFragmentLayoutId();

    /**
     * 选择是否重载数据，返回true时每次onResume都会调用loadData，否则只在onCreateView中调用一次
     */
    protected boolean IsReloadData() {
        return false;
    }

    /**
     * UI初始化前处理的内容
     */
    protected void onPreInitUI(View rootView) {
    }

    /**
     * UI控件的初始化
     */
    protected abstract void initComponents(View rootView);

    /**
     * 初始化数据
     */
    protected abstract void loadData();
}
