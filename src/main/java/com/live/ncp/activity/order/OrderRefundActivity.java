/*
 * Shows the refund details screen. The bound list gets an adapter over three new OrderInfoEntity
 * objects, with one row per entry drawn from the order cart item layout. actionStart passes no
 * order data, so nothing here ties the list to a particular order.
 */
package com.live.ncp.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.OrderInfoEntity;
import com.makeapp.android.adapter.ArrayListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundActivity extends FPBaseActivity {
    @BindView(R.id.lst)
    ListView lst;

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, OrderRefundActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_refund;
    }

    /**
     * Starts empty and gains three entries in initComponents.
     */
    List<OrderInfoEntity> entities = new ArrayList<>();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.refund_detail);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        entities.add(new OrderInfoEntity());
        entities.add(new OrderInfoEntity());
        entities.add(new OrderInfoEntity());
        // fillView sets nothing, so each row shows the item layout as inflated, without entity
        // data.
        lst.setAdapter(new ArrayListAdapter<OrderInfoEntity>(this, R.layout.lv_order_cart_info, entities) {
            @Override
            public void fillView(ViewGroup parent, View convertView, OrderInfoEntity m, int position) {

            }
        });

    }
}
