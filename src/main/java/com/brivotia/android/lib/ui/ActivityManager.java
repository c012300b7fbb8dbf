/*
 * Keeps one process-wide registry of open activities in two collections that putActivity and
 * removeActivity update together. The map holds soft references keyed by each activity's
 * toString() and serves the class-name lookups, finish-by-class and finish-all-but-one. The list
 * holds strong references in the order they were added and serves exit() and getTaskTop(). The
 * single instance is created on the first call to getActivityManager().
 */
package com.brivotia.android.lib.ui;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * activity管理类
 */
public class ActivityManager {
	/**
	 * A soft reference can return null once its activity is collected, so every loop over this map
	 * skips such entries.
	 */
	private final HashMap<String, SoftReference<Activity>> taskMap = new HashMap<String, SoftReference<Activity>>();
	/**
	 * The newest registration is last; getTaskTop() and exit() depend on that order.
	 */
	private final List<Activity> taskList = new ArrayList<Activity>();
	private static ActivityManager activityManager = null;

	public static ActivityManager getActivityManager() {
		// The instance is created on the first call, and every later call returns that same
		// instance.
		if (activityManager == null)
			activityManager = new ActivityManager();
		return activityManager;
	}

	private ActivityManager() {
	}

	public final void putActivity(Activity f) {
		if (f != null) {
			// Registering the same activity twice replaces its map entry but adds a second list
			// entry.
			taskMap.put(f.toString(), new SoftReference<Activity>(f));
			taskList.add(f);
		}
	}

	public final void removeActivity(Activity f) {
		if (f != null) {
			taskMap.remove(f.toString());
			// List.remove(Object) drops only the first matching entry.
			taskList.remove(f);
		}
	}

	public final void exit() {
		if (taskList != null && taskList.size() > 0) {
			// Counts down from the newest so the top activity finishes first. If finish() removes
			// that activity from the list, as BaseActivity.finish does, only indices at or above i
			// shift, so every remaining entry is still visited.
			for (int i = taskList.size() - 1; i >= 0; i--) {
				Activity f = taskList.get(i);
				if (f != null) {
					f.finish();
				}
			}

		}
	}

	public final void removeActivity(String className) {
		Activity temp = null;
		// Stops at the first match, so only one activity of that class is finished. finish() runs
		// after the loop because BaseActivity.finish removes from taskMap, which must not change
		// while it is being iterated.
		for (Map.Entry<String, SoftReference<Activity>> entry : taskMap
				.entrySet()) {
			Activity candidate = entry.getValue().get();
			if (candidate != null) {
				String name = candidate.getClass().getName();
				if (name.equals(className)) {
					temp = candidate;
					break;
				}
			}
		}

		if (temp != null) {
			temp.finish();
		}
	}

	public final boolean isExistActivity(String className) {
		for (Map.Entry<String, SoftReference<Activity>> entry : taskMap
				.entrySet()) {
			Activity temp = entry.getValue().get();
			if (temp == null) {
				continue;
			}

			// getName() is the fully qualified class name, so className must include the package.
			String name = temp.getClass().getName();
			if (name.equals(className))
				return true;
		}

		return false;
	}

	/**
	 * currentf must not be null. Matches are collected first and finished afterwards, because
	 * finish() edits taskMap.
	 */
	public final void exitPreActivity(Activity currentf) {
		List<Activity> needfs = new ArrayList<Activity>();
		for (Map.Entry<String, SoftReference<Activity>> entry : taskMap
				.entrySet()) {
			Activity f = entry.getValue().get();
			if (f != null) {
				if (!f.toString().equals(currentf.toString())) {
					needfs.add(f);
				}
			}
		}

		for (Activity f : needfs) {
			f.finish();
		}
	}

	public final Activity getTaskTop() {
		if (taskList == null || taskList.size() == 0)
			return null;

		// Returns the newest entry still in the list, whether or not it is finishing.
		return taskList.get(taskList.size() - 1);
	}
}
