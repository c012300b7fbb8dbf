/*
 * Base class for screens, built around a fixed onCreate sequence. onCreate registers the activity
 * with the shared ActivityManager, restores saved data and picks a title-bar mode. It then sets
 * the keep-screen-on flag, sets the layout, binds ButterKnife, runs the pre-UI hook, sets up the
 * immersive bar and calls initComponents. loadData then runs once there, or on every onResume when
 * reload mode is on. Subclasses supply the layout, title, components and data loading, and
 * override boolean hooks to change the sequence. It also offers a shared Handler, a reusable
 * loading dialog, keyboard helpers and a receiver unregister that swallows exceptions.
 */
package com.brivotia.android.lib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivotia.android.lib.R;
import com.brivotia.android.lib.ui.widget.LoadingProgressDialog;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * 是否在onResume中重新加载数据
	 */
	protected boolean bReloadData = false;
	/**
	 * 是否有标题栏,在setTitleBarId中给该变量赋值
	 */
	protected boolean bHasNavigationBar = false;
	/**
	 * -1 means no custom title bar; setTitleBarId stores any other value.
	 */
	protected int nTitleBarId = -1;
	protected TextView tvTitle;
	private Unbinder unbinder;

	private LoadingProgressDialog loadingProgressDialog;

	/**
	 * The no-argument Handler binds to the looper of the constructing thread, which for an
	 * activity is the main thread. ProgressAsyncTask posts dialog updates through it.
	 */
	private Handler handler = null;
	/**
	 * Set to false in onDestroy; together with isFinishing() it gates the loading dialog.
	 */
	private boolean isActived = true;

	protected ActivityManager activityManager = ActivityManager.getActivityManager();
	protected Activity currentActivity = this;

	/**
	 * 沉浸式状态栏
	 */
	protected ImmersionBar mImmersionBar;

	public BaseActivity() {
		super();
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Forwards every message to the overridable handleMessage hook, which does nothing
				// by default.
				BaseActivity.this.handleMessage(msg);
			}
		};
	}

	/**
	 * 重写activity的onCreate方法，统一处理界面初始化流程
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in finish() and onDestroy(), so every exit path leaves
		// the shared manager.
		activityManager.putActivity(this);
		// 从bunder中获取子类的数据信息
		getSavedDataFromBundle(savedInstanceState);

		// 设置标题栏资源ID，当不为-1时认为有标题栏
		setTitleBarId(getTitleBarId());

		// 是否保持屏幕常亮
		if (isKeepScreenOn()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// 关联UI布局
		this.setContentView(getContentLayoutId());
		// 绑定Butterknife
		unbinder = ButterKnife.bind(this);

		// Read only after the layout is set; it decides whether loadData runs once in onCreate or
		// in onResume. With true, the first onResume after onCreate makes the first load, so data
		// is not loaded twice.
		bReloadData = IsReloadData();

		// UI初始化前处理的内容
		onPreInitUI();

		// 初始化沉浸式状态栏
		if (isImmersionBarEnabled()) {
			initImmersionBar();
		}

		// UI初始化
		initComponents();

		if (!bReloadData) {
			loadData();
		}
	}

	/**
	 * 初始化沉浸式
	 */
	protected void initImmersionBar() {
		mImmersionBar = ImmersionBar
				.with(this)
				.keyboardEnable(true)
				.navigationBarWithKitkatEnable(false);
		// A subclass returning a negative id skips attaching the toolbar as the immersive title
		// bar.
		if (getToolbarLayoutId() >= 0) {
			mImmersionBar.titleBar(findViewById(R.id.toolbar));
		}
		mImmersionBar.init();
	}

	private void setStatusBarBackgroundColor() {
		// Window.setStatusBarColor exists only from Lollipop, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.bg_main));
		}
	}

	/**
	 * activity销毁前的处理
	 */
	protected void finalizeBeforeDestroy() {
	}

	/**
	 * 退出程序activity栈的所有的activity
	 */
	public void exit() {
		// Finishes every registered activity, newest first, across the whole app.
		activityManager.exit();
	}

	/**
	 * 获得当前handler
	 * 
	 * @return
	 */
	public Handler getHandler() {
		return handler;
	}

	/*
	 * 按返回键结束activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// The hook runs before finish() while the activity is still registered; the key event
			// is then still passed to super.
			finalizeBeforeDestroy();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 功能:设置导航栏
	 */
	protected void setTitleControlsInfo() {
		// The custom title layout must contain title_bar_title_txt and title_bar_left_layout;
		// otherwise these lookups return null and the calls throw.
		tvTitle = super.findViewById(R.id.title_bar_title_txt);
		tvTitle.setText(this.getActivityTitle());

		super.findViewById(R.id.title_bar_left_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finalizeBeforeDestroy();
						finish();
					}
				});
	}

	/**
	 * 销毁活动由活动内部形式处理
	 */
	@Override
	public void finish() {
		// Unregisters as soon as finishing starts, so manager queries stop seeing this activity.
		// The second removal in onDestroy then finds nothing and changes nothing.
		activityManager.removeActivity(this);

		super.finish();
	}

	/**
	 * 设置当前标题栏的资源ID
	 * 
	 * @param nTitleBarId
	 */
	protected void setTitleBarId(int nTitleBarId) {
		// Called from onCreate before setContentView, because requestWindowFeature throws once
		// content has been set.
		if (nTitleBarId != -1) {
			this.nTitleBarId = nTitleBarId;
			bHasNavigationBar = true;
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	@SuppressLint("ResourceType")
	@Override
	public void setContentView(int nLayoutResId) {
		// A layout id of zero or below is ignored, leaving the window without content.
		if (nLayoutResId > 0) {
			if (bHasNavigationBar && nTitleBarId != -1) {
				// The window API needs FEATURE_CUSTOM_TITLE requested before the content is set
				// and the title layout supplied after. The title controls can only be looked up
				// once both are in place.
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				super.setContentView(nLayoutResId);
				super.getWindow().setFeatureInt(
						Window.FEATURE_CUSTOM_TITLE, nTitleBarId);
				this.setTitleControlsInfo();
			} else {
				super.setContentView(nLayoutResId);
			}
		}
	}

	/**
	 * 获取toolbar的id
	 * 
	 * @return
	 */
	protected int getToolbarLayoutId() {
		return R.id.toolbar;
	}

	/**
	 * 判断activity是否显示
	 * 
	 * @return
	 */
	public boolean isActivityShowing() {
		return !this.isFinishing() && isActived;
	}

	@Override
	protected void onDestroy() {
		// Cleared first so dialog requests made during teardown show nothing.
		isActived = false;
		activityManager.removeActivity(this);
		super.onDestroy();
		// Unbinds after super.onDestroy; mImmersionBar is null when isImmersionBarEnabled()
		// returned false.
		unbinder.unbind();
		if (mImmersionBar != null) {
			mImmersionBar.destroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bReloadData)
			loadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 显示系统提示框
	 * 
	 * @return
	 */
	public LoadingProgressDialog showProgressDialog() {
		return showProgressDialog("", "");
	}

	public LoadingProgressDialog showProgressDialog(String title, String msg) {
		// Exceptions are swallowed, and the return value is null if the dialog was never created,
		// for example when the activity was not showing.
		try {
			if (isActivityShowing()) {
				// Created once and then reused; later calls only replace the title and message and
				// reshow it if hidden.
				if (loadingProgressDialog == null) {
					loadingProgressDialog = LoadingProgressDialog.show(
							BaseActivity.this, title, msg);
					loadingProgressDialog.setCancelable(true);
					loadingProgressDialog.setCanceledOnTouchOutside(false);
					loadingProgressDialog.show();
				} else {
					loadingProgressDialog.setTitle(title);
					loadingProgressDialog.setMessage(msg);
					if (!loadingProgressDialog.isShowing())
						loadingProgressDialog.show();
				}
			}
		} catch (Exception e) {
		}

		return loadingProgressDialog;
	}

	/**
	 * 收起键盘
	 */
	protected void keyBoardCancle() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 判断键盘是否收起
	 * 
	 * @return
	 */
	protected boolean isKeyBoardDisplay() {
		// Reads the soft input mode set on the window attributes and compares it with
		// SOFT_INPUT_STATE_UNSPECIFIED; it does not query the keyboard itself.
		return getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
	}

	/**
	 * 隐藏系统提示框
	 */
	public void dismissProgressDialog() {
		try {
			if (loadingProgressDialog != null && loadingProgressDialog.isShowing())
				loadingProgressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * 注销广播receiver
	 * 
	 * @param receiver
	 */
	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		if (receiver != null) {
			try {
				// Exceptions such as the IllegalArgumentException for a receiver that is not
				// registered are swallowed; a null receiver is skipped.
				super.unregisterReceiver(receiver);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 必须实现的抽象方法，返回activity的title，和TextView对应
	 * 
	 * @return
	 */
	protected abstract String getActivityTitle();

	/**
	 * 返回TitleBar的资源ID， 根据该方法的重写，进行不同资源的加载 方便以后修改标题栏时，不会修改大的代码结构
	 * 
	 * @return -1，不设置标题栏，否则返回标题栏布局的资源ID
	 */
	protected int getTitleBarId() {
		// The default -1 makes setTitleBarId request FEATURE_NO_TITLE.
		return -1;
	}

	/**
	 * 获取 Layout xml文件ID
	 * 
	 * @return
	 */
	protected abstract int getContentLayoutId();

	/**
	 * 选择是否重载数据，返回true时每次onResume都会调用loadData，
	 * 否则只在onCreate中调用一次
	 * 
	 * @return
	 */
	protected boolean IsReloadData() {
		return false;
	}

	/**
	 * 是否设置状态栏颜色
	 * 
	 * @return
	 */
	protected boolean setStatusBarColor() {
		return true;
	}

	/**
	 * 从Bundle中提取对象
	 * 
	 * @param bundle
	 *            Bundle用于获取传递的数据，若为null，需要进行相应的处理
	 */
	protected void getSavedDataFromBundle(Bundle bundle) {
		return;
	}

	/**
	 * UI初始化前UI，处理各种事情
	 */
	protected void onPreInitUI() {
	}

	/**
	 * UI控件的初始化
	 */
	protected abstract void initComponents();

	/**
	 * 初始化数据
	 */
	protected abstract void loadData();

	/**
	 * handler用于处理相应的Message
	 */
	protected void handleMessage(Message msg) {
	}

	/**
	 * 当app从后台切换到前台，或者从前台切换到后台所处理的事情
	 * 
	 * @return
	 */
	protected boolean isHandleAppStatusChange() {
		return true;
	}

	/**
	 * 是否检测网络连接状态
	 */
	protected boolean isCheckNetwork() {
		return true;
	}

	/**
	 * 是否保持屏幕常亮
	 * 
	 * @return
	 */
	protected boolean isKeepScreenOn() {
		return false;
	}

	/**
	 * 是否启动沉浸式
	 * 
	 * @return
	 */
	protected boolean isImmersionBarEnabled() {
		return true;
	}
}
