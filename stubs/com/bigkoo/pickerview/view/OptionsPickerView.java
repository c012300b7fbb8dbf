// Stand-in for Android-PickerView (com.bigkoo.pickerview): only what this app calls, written from its callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with up to three linked lists: picking in one list narrows the next. The
 * confirm button hands the picked indexes to the listener; cancel just closes.
 */
public class OptionsPickerView<T> {
    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final List<Column> mColumns = new ArrayList<>();
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mOptions = pickerOptions;
        // The picker here is a Dialog whose lists are picked by tapping rows, unlike
        // Android-PickerView, which by default attaches its view to the activity's decor view and
        // picks with scrolling wheels.
        mDialog = new Dialog(pickerOptions.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(pickerOptions.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(pickerOptions.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView cancel = barText(mOptions.textContentCancel, mOptions.textSizeSubmitCancel, mOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(mOptions.textContentTitle, mOptions.textSizeTitle, mOptions.textColorTitle);
        TextView submit = barText(mOptions.textContentConfirm, mOptions.textSizeSubmitCancel, mOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOptions.optionsSelectListener != null) {
                    mOptions.optionsSelectListener.onOptionsSelect(mColumns.get(0).selected, mColumns.get(1).selected, mColumns.get(2).selected, v);
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);

        LinearLayout lists = new LinearLayout(pickerOptions.context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            mColumns.add(new Column(i));
            lists.addView(mColumns.get(i).listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        mDialog.setContentView(root);
    }

    private TextView barText(String text, int sizeSp, int color) {
        TextView view = new TextView(mOptions.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setSingleLine();
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * mOptions.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mColumns.get(1).listView.setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        mColumns.get(2).listView.setVisibility(options3Items != null ? View.VISIBLE : View.GONE);
        mColumns.get(0).setItems(options1Items);
        refreshFrom(1);
    }

    // Refills the columns from index on, after a pick in the column before them.
    private void refreshFrom(int index) {
        int first = mColumns.get(0).selected;
        int second = mColumns.get(1).selected;
        if (index <= 1) {
            mColumns.get(1).setItems(mOptions2 != null && first < mOptions2.size() ? mOptions2.get(first) : null);
            second = 0;
        }
        List<List<T>> thirdLevel = mOptions3 != null && first < mOptions3.size() ? mOptions3.get(first) : null;
        mColumns.get(2).setItems(thirdLevel != null && second < thirdLevel.size() ? thirdLevel.get(second) : null);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    // One list of the picker, with the picked row drawn in the centre colour.
    private class Column extends BaseAdapter {
        final ListView listView;
        final int index;
        List<?> items;
        int selected;

        Column(int index) {
            this.index = index;
            listView = new ListView(mOptions.context);
            listView.setDivider(null);
            listView.setVerticalScrollBarEnabled(false);
            listView.setAdapter(this);
            // A tap on a row is the only way a column's pick changes in this stub. In the library,
            // whatever item scrolls to the centre of a wheel is the pick.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selected = position;
                    notifyDataSetChanged();
                    if (Column.this.index < 2) {
                        refreshFrom(Column.this.index + 1);
                    }
                }
            });
        }

        void setItems(List<?> items) {
            this.items = items;
            selected = 0;
            notifyDataSetChanged();
            listView.setSelection(0);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mOptions.context);
            Object item = items.get(position);
            view.setText(item != null ? item.toString() : "");
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent);
            view.setTextColor(position == selected ? mOptions.textColorCenter : mOptions.textColorOut);
            view.setBackgroundColor(position == selected ? Color.parseColor("#eeeeee") : Color.TRANSPARENT);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            view.setPadding(dp(4), dp(10), dp(4), dp(10));
            return view;
        }
    }
}
