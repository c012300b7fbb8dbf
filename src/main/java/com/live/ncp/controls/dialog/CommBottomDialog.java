/*
 * Bottom sheet that lists text options and reports the tapped one to a listener the caller
 * supplies. Callers pass a list of CommDialogEntity items, and onCreate binds them to a ListView
 * with one text row each and, unless turned off, shows a cancel row. Both an item tap and the
 * cancel tap dismiss the sheet before any callback runs.
 */
package com.live.ncp.controls.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.live.ncp.R;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;

import java.util.List;

public class CommBottomDialog extends BottomSheetDialog {
    private   Context context;
    private ListView lst;
    private List<CommDialogEntity> data;
    private OnItemClickListener onSelectListener;
    private View.OnClickListener cancelListener;
    /**
     * Defaults to true, which the Context-only constructor keeps; only the Activity constructor
     * can turn the cancel row off.
     */
    private boolean isHasCancel = true;

    public CommBottomDialog(Activity context, List<CommDialogEntity> data, OnItemClickListener onSelectListener, boolean isHasCancel) {
        super(context, R.style.GBottomDialog);
        this.context = context;
        this.data = data;
        this.onSelectListener = onSelectListener;
        this.isHasCancel = isHasCancel;
    }

    public CommBottomDialog(Context context, List<CommDialogEntity> data, OnItemClickListener onSelectListener) {
        super(context, R.style.GBottomDialog);
        this.context = context;
        this.data = data;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_comm_bottom);
        setCanceledOnTouchOutside(true);
        lst = (android.widget.ListView) findViewById(R.id.lst);

        // Each row shows only the entity's txt; the id, _id and tag fields are left for the
        // listener to read.
        ArrayListAdapter<CommDialogEntity> adt = new ArrayListAdapter<CommDialogEntity>(context, R.layout.lst_item_comm_bottom, data) {
            @Override
            public void fillView(ViewGroup cvg, View view, CommDialogEntity entity, int position) {
                TextViewUtil.setText(view, R.id.txt, entity.getTxt());
            }
        };
        lst.setAdapter(adt);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then passes the entity at the tapped position. With no
                // listener, a tap only closes the sheet.
                CommBottomDialog.this.dismiss();
                if (onSelectListener != null) {
                    CommBottomDialog.CommDialogEntity entity = CommBottomDialog.this.data.get(position);
                    onSelectListener.onItemClick(entity);
                }
            }
        });

        // The divider and the cancel text are shown or hidden together.
        ViewUtil.setViewVisibility(this, R.id.view, isHasCancel ? View.VISIBLE : View.GONE);
        ViewUtil.setViewVisibility(this, R.id.tvCancel, isHasCancel ? View.VISIBLE : View.GONE);
        // The click handler is attached even when the cancel row is hidden.
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // cancelListener is read at click time, so setCancelListener can be called before
                // or after show.
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
            }
        });
    }

    /**
     * Receives the entity from the data list at the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(CommDialogEntity item);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * One row of the sheet. The int constructors fill _id and leave id null, while the String
     * constructors fill id and leave _id at 0. The forms with two arguments leave tag null.
     */
    public static class CommDialogEntity {
        private int _id;
        private String id;
        private String txt;
        private String tag;

        public CommDialogEntity(int resId, String txt) {
            this.txt = txt;
            this._id = resId;
        }

        public CommDialogEntity(int resId, String txt, String tag) {
            this.txt = txt;
            this.tag = tag;
            this._id = resId;
        }

        public CommDialogEntity(String resId, String txt) {
            this.id = resId;
            this.txt = txt;
        }

        public CommDialogEntity(String resId, String txt, String tag) {
            this.id = resId;
            this.txt = txt;
            this.tag = tag;
        }

        public int get_id() {
            return _id;
        }

        public void set_id(int _id) {
            this._id = _id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
