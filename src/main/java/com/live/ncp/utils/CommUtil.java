package com.live.ncp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.live.ncp.controls.dialog.SimpleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: server time display, keyboard, dialogs and lists.
 */
public class CommUtil {

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * A server time as "yyyy-MM-dd HH:mm:ss", the form getTimeRange reads. Text that is not a time
     * is returned as it is.
     */
    public static String getShowDate(String time) {
        Date date = parseTime(time);
        return date == null ? (time == null ? "" : time) : getShowDate(date.getTime());
    }

    public static String getShowDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * How long ago a server time ("yyyy-MM-dd HH:mm:ss", seconds or milliseconds) was: 刚刚, n分钟前,
     * n小时前 (today), 昨天HH:mm, MM-dd this year, else yyyy-MM-dd. Text that is not a time is
     * returned as it is.
     */
    public static String getTimeRange(String time) {
        Date date = parseTime(time);
        return date == null ? (time == null ? "" : time) : getTimeRange(date.getTime());
    }

    public static String getTimeRange(long timeMillis) {
        long now = System.currentTimeMillis();
        long diff = now - timeMillis;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        Calendar thisYear = (Calendar) today.clone();
        thisYear.set(Calendar.DAY_OF_YEAR, 1);
        Date date = new Date(timeMillis);

        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff >= 0 && timeMillis >= todayStart) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (timeMillis >= todayStart - 24 * 60 * 60 * 1000L && timeMillis < todayStart) {
            return "昨天" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (timeMillis >= thisYear.getTimeInMillis() && timeMillis < todayStart) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Parses a server time given as a date string or as milliseconds; null when it is neither.
     */
    private static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        String value = time.trim();
        if (value.matches("\\d{9,13}")) {
            // 10 digits or fewer are seconds, more are milliseconds
            long number = Long.parseLong(value);
            return new Date(value.length() <= 10 ? number * 1000 : number);
        }
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    /**
     * Hides the soft keyboard of the given activity; other contexts are ignored.
     */
    public static void hideKeyBoard(Context context) {
        if (context instanceof Activity) {
            KeyboardUtils.hideSoftInput((Activity) context);
        }
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public static void showKeyBoard(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    public static void showDialog(SimpleDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, for a list inside a scroll view.
     */
    public static void showMaxListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
