/*
 * Shows a bottom sheet with one row per parent category, each holding a grid of its child
 * categories. Tapping a child, or the parent's own label when the type passed in is 2, closes the
 * sheet first and then reports that category's release-class id, name and uuid to the optional
 * listener. The listener is called only after dismiss(), so it may safely open another screen or
 * dialog.
 */
package com.live.ncp.controls.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandGridView;
import com.live.ncp.entity.CategoryClassEntity;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;

import java.util.List;

/**
 * Bottom sheet used to pick one category from a two-level list; it keeps the caller's list and
 * listener for the whole life of the dialog.
 */
public class ChildCategoryDialog extends BottomSheetDialog {

    private Activity context;
    private List<CategoryClassEntity> entities;

    /**
     * Only the value 2 is tested: it makes the parent labels themselves selectable; any other
     * value shows them as plain white headers.
     */
    private int type;

    /**
     * May be null, in which case a tap only closes the sheet.
     */
    private OnCheckListener listener;

    public ChildCategoryDialog(Activity activity, List<CategoryClassEntity> list, int type,
                               OnCheckListener listener) {
        super(activity, R.style.GBottomDialog);
        this.context = activity;
        this.entities = list;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window gravity and size are set after super.onCreate so they apply to the window the
        // base dialog has just built.
        super.onCreate(savedInstanceState);

        this.getWindow().setGravity(Gravity.BOTTOM);

        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);

        setContentView(R.layout.dialog_child_category);

        // Back-key cancel is turned off first, then touch-outside cancel is turned on, so tapping
        // outside the sheet is still meant to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        ListView lst = findViewById(R.id.lst);
        lst.setAdapter(new ArrayListAdapter<CategoryClassEntity>(context, R.layout
                .lv_category_child, entities) {
            @Override
            public void fillView(ViewGroup viewGroup, View v, final CategoryClassEntity entity,
                                 int i) {
                // Binds one parent row: the parent name goes into the label, and the returned
                // TextView is styled below according to type.
                TextView txtCategory = TextViewUtil.setText(v, R.id.txt_category, entity.getClassName());

                if (type == 2) {
                    // 当前分类本身也可以选择
                    txtCategory.setBackgroundResource(R.drawable.circle_orange1);
                    // getColor(int) resolves the colour from the activity's resources, which is
                    // why the Activity and not just a Context is stored.
                    txtCategory.setTextColor(context.getResources().getColor(R.color.white));

                    txtCategory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();

                            if (listener != null) {
                                listener.onCheck(entity.getReleaseClassId(), entity.getClassName
                                        (), entity.getClassUuid());
                            }
                        }
                    });
                } else {
                    txtCategory.setBackgroundResource(R.color.white);
                    txtCategory.setTextColor(context.getResources().getColor(R.color.black));
                }

                // The nested grid is bound to the parent's child list on every fillView, so
                // recycled row views always get a fresh adapter and listener.
                ExpandGridView gv = v.findViewById(R.id.gv);
                // Final, so the click listener below indexes into the same list the grid adapter
                // shows; position i of the grid is element i of this list.
                final List<CategoryClassEntity> classBeans = entity.getClassBeans();
                gv.setAdapter(new ArrayListAdapter<CategoryClassEntity>(context, R.layout
                        .lv_category_item1, classBeans) {

                    @Override
                    public void fillView(ViewGroup viewGroup, View v, CategoryClassEntity entity,
                                         int i) {

                        TextViewUtil.setText(v, R.id.txt, entity.getClassName());

                    }
                });
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long
                            l) {
                        dismiss();

                        if (listener != null) {

                            // Shadows the outer parent entity; the id, name and uuid reported are
                            // the tapped child's, not the parent's.
                            CategoryClassEntity entity = classBeans.get(i);
                            listener.onCheck(entity.getReleaseClassId(), entity.getClassName(),
                                    entity.getClassUuid());
                        }
                    }
                });
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Callback for the chosen category; id is the release-class id, not a list position.
     */
    public interface OnCheckListener {
        void onCheck(int id, String name, String uuid);
    }

}
