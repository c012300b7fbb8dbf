/*
 * Shows a fixed list of six dynamic-info rows, each with a small grid of pictures, inside a
 * pull-to-refresh layout, with call and chat buttons below. The base activity takes the title and
 * layout from getActivityTitle and getContentLayoutId. initComponents fills the list once. Tapping
 * either button only shows a toast.
 */
package com.live.ncp.activity.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.view.ExpandGridView;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ImageViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicInfoActivity extends FPBaseActivity {
    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, DynamicInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.his_news);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dynamic_info;
    }

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_chat)
    TextView txtChat;
    @BindView(R.id.txt_call)
    TextView txtCall;
    /**
     * Backing list for the outer adapter. initComponents fills it with six entities, and nothing
     * shown here changes it afterwards.
     */
    private List<DynamicInfoEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        super.initComponents();
        // Six default-constructed entities give six rows. fillView never reads their fields, so
        // every row looks the same.
        entities.add(new DynamicInfoEntity());
        entities.add(new DynamicInfoEntity());
        entities.add(new DynamicInfoEntity());
        entities.add(new DynamicInfoEntity());
        entities.add(new DynamicInfoEntity());
        entities.add(new DynamicInfoEntity());
        lst.setAdapter(new ArrayListAdapter<DynamicInfoEntity>(this, R.layout.lv_dynamic_info, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, DynamicInfoEntity item, int position) {
                // Each fillView call builds a new picture list and grid adapter for the row,
                // including when a recycled row view is reused.
                ExpandGridView gv = view.findViewById(R.id.gv);
                List<String> paths = new ArrayList<>();
                paths.add("");
                paths.add("");
                paths.add("");
                // Caps the grid at nine pictures. subList returns a view of the first nine entries
                // of paths.
                if (paths.size() > 9) {
                    paths = paths.subList(0, 9);
                }
                gv.setAdapter(new ArrayListAdapter<String>(DynamicInfoActivity.this, R.layout.lv_pic, paths) {
                    @Override
                    public void fillView(ViewGroup parent, View view, String item, int position) {
                        // Every grid cell shows the same mipmap image and ignores its string item.
                        ImageViewUtil.setImageSrcId(view, R.id.img, R.mipmap.ic_fruits);
                    }
                });
            }
        });
        // The ListView shows this view only while the adapter reports zero items.
        lst.setEmptyView(findViewById(R.id.empty_view));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * One handler serves both buttons and tells them apart by view id. The binding class routes
     * clicks from txt_call and txt_chat to this method.
     */
    @OnClick({R.id.txt_call, R.id.txt_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_call:
                // Both branches show a toast with fixed text and do nothing else.
                ToastUtil.showToast(this,"打电话");
                break;
            case R.id.txt_chat:
                ToastUtil.showToast(this,"聊一聊");
                break;
        }
    }
}
