/*
 * Runs a subclass's doTask() off the main thread. A non-cancelable ProgressDialog is shown from
 * onPreExecute until the task completes or is cancelled, but only if a non-empty title was given.
 * doInBackground turns any thrown Exception or Throwable into RESULT_ERROR and records start and
 * stop times for getTimeSpan(). onPreExecute stores the UI thread id, which lets
 * setProgressDlgMessage set the message directly on that thread or post it through the activity's
 * Handler from any other thread.
 */
package com.brivotia.android.lib.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.brivotia.android.lib.utils.Log;

/**
 * 异步后台任务，显示进度条。 只显示一种进度条，需要更新进度信息的，请使用
 * {@link #setProgressDlgMessage(String)}
 */
public abstract class ProgressAsyncTask extends
		AsyncTask<Void, Integer, Integer> {

	public static final int RESULT_CANCELED = -2;
	public static final int RESULT_RUNNING = -1;
	public static final int RESULT_INIT = 0;
	public static final int RESULT_OK = 1;
	public static final int RESULT_ERROR = 2;
	/**
	 * RESULT_INIT until doInBackground starts, RESULT_RUNNING while doTask runs, then doTask's
	 * return value or RESULT_ERROR.
	 */
	private int result = RESULT_INIT;

	// 显示进度框
	private ProgressDialog mProgressDialog;
	protected BaseActivity mActivity;
	/**
	 * Stays 0 until onPreExecute records the calling thread.
	 */
	private long uiThreadId = 0;

	protected long startTime;
	protected long stopTime;

	public ProgressAsyncTask(BaseActivity activity, String title, String msg) {
		super();
		this.mActivity = activity;
		// A null or empty title leaves mProgressDialog null; every dialog helper checks for that.
		if (title != null && title.length() > 0) {/* 需要显示进度框 */
			this.mProgressDialog = new ProgressDialog(activity);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setTitle(title);
			mProgressDialog.setMessage(msg);
		}
	}

	/**
	 * 功能:显示进度条
	 */
	private void showProgressDlg() {
		if (this.mProgressDialog != null) {
			this.mProgressDialog.show();
		}
	}

	/**
	 * 功能:销毁进度条
	 */
	private void dismissProgressDlg() {
		try {
			if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
				this.mProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 任务执行 ，运行在主线程
	 */
	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		// Recorded before the finishing check, so message updates can still tell threads apart
		// when no dialog is shown.
		uiThreadId = Thread.currentThread().getId();

		// A finishing activity gets no dialog, but the task still runs.
		if (this.mActivity.isFinishing()) {
			return;
		}
		showProgressDlg();
	}

	/**
	 * 任务执行完毕，运行在主线程。
	 * 无论result是什么都把进度条销毁。
	 */
	@Override
	protected void onPostExecute(Integer resultCode) {
		// A cancelled run returns here and leaves dismissal to onCancelled.
		if (super.isCancelled()) {
			return;
		}

		super.onPostExecute(resultCode);
		/* 输入参数resultCode在此不使用，由子类决定用什么方式返回结果。 */
		dismissProgressDlg();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		dismissProgressDlg();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		startTime = System.currentTimeMillis();
		result = RESULT_RUNNING;
		try {
			result = doTask();
		} catch (Exception e) {
			Log.e("[ProgressAsyncTask]", e.getMessage(),
					e.getCause());
			result = RESULT_ERROR;
		} catch (Throwable e) {
			Log.e("ProgressAsyncTask->doInBackground", "运行错误", e);
			result = RESULT_ERROR;
		}
		stopTime = System.currentTimeMillis();
		return result;
	}

	protected abstract int doTask();

	public long getTimeSpan() {
		// Example: startTime 1000 and stopTime 1450 give 450 ms. While the task is still running,
		// stopTime is still 0.
		return stopTime - startTime;
	}

	public interface OnlinePayResult {

		/**
		 * These codes are passed to onResult as payResult.
		 */
		public static final int PAY_RESULT_OK = 0;// 成功
		public static final int PAY_RESULT_FAILED = 1;// 失败
		public static final int PAY_RESULT_CANCALED = 2;// 取消
		public static final int PAY_RESULT_APP_NOT_INSTALLED = 3;// app没有安装。

		/**
		 * 支付结果
		 * 
		 * @param payResult
		 *            支付结果
		 * @param payType
		 *            支付类型
		 * @param userData
		 *            用户数据
		 */
		public void onResult(int payResult, int payType, String userData);
	}

	public void execute() {
		// Params is Void, so an empty array is passed.
		super.execute(new Void[0]);
	}

	public void setProgressDlgMessage(final String msg) {
		// 未创建进度框时无需更新
		if (mProgressDialog == null) {
			return;
		}
		// Matching ids mean the caller is the thread that ran onPreExecute.
		if (uiThreadId == Thread.currentThread().getId()) {
			mProgressDialog.setMessage(msg);
		} else {
			// The Runnable runs on the looper of the activity's Handler.
			mActivity.getHandler().post(new Runnable() {

				@Override
				public void run() {
					mProgressDialog.setMessage(msg);
				}
			});
		}
	}
}
