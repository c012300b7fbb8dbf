/*
 * Lets the user pick one goods specification from a grid and adjust a quantity counter, then go to
 * the cart or to order confirmation. The grid shows five default-constructed SpecificationEntity
 * items. selectedIndex is shared between the item-click handler and the adapter, which redraws the
 * chosen cell with the highlighted background and white text. The counter keeps its value only as
 * the text of txt_count.
 */
package com.live.ncp.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.activity.order.OrderCartActivity;
import com.live.ncp.activity.order.OrderConfirmActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.SpecificationEntity;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格
 */
public class GoodsSpecificationActivity extends FPBaseActivity {
    @BindView(R.id.txt_detailed_cart)
    TextView txtCart;
    @BindView(R.id.txt_detailed_buy)
    TextView txtBuy;
    @BindView(R.id.gv)
    GridView gv;
    private List<SpecificationEntity> entities = new ArrayList<>();
    private ArrayListAdapter<SpecificationEntity> adapter;
    /**
     * Position of the highlighted cell. -1 matches no position, so no cell is highlighted until
     * the first tap.
     */
    private int selectedIndex = -1;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_specification;
    }

    /**
     * Starts the screen with no extras.
     */
    public static void actionStart(Activity activity) {
        final Intent intent = new Intent(activity, GoodsSpecificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.goods_spec);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        final TextView txtCount = findViewById(R.id.txt_count);
        // One listener serves both buttons: the minus id decrements and any other id increments.
        final View.OnClickListener counterListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the displayed text, so txt_count must hold an integer whenever a button
                // is pressed.
                int curValue = Integer.parseInt(txtCount.getText().toString());
                if (v.getId() == R.id.img_minus) {
                    curValue--;
                    // Clamps at zero, so a minus tap at 0 stays 0. Plus has no upper limit.
                    if (curValue < 0) {
                        curValue = 0;
                    }
                } else {
                    curValue++;
                }

                txtCount.setText("" + curValue);
            }
        };

        ViewUtil.setViewOnClickListener(this, R.id.img_minus, counterListener);
        ViewUtil.setViewOnClickListener(this, R.id.img_add, counterListener);

        // Clears the list first so that a repeated initComponents does not double it, then adds
        // five entries.
        entities.clear();
        entities.add(new SpecificationEntity());
        entities.add(new SpecificationEntity());
        entities.add(new SpecificationEntity());
        entities.add(new SpecificationEntity());
        entities.add(new SpecificationEntity());
        adapter = new ArrayListAdapter<SpecificationEntity>(this, R.layout.lv_goods_specification, entities) {
            @Override
            public void fillView(ViewGroup parent, View rowView, SpecificationEntity item, int position) {
                final LinearLayout ll = rowView.findViewById(R.id.ll);
                final TextView txt = rowView.findViewById(R.id.txt);
                // Only the cell at selectedIndex gets the filled background and white text. Every
                // other cell is reset, which also covers recycled row views.
                if (position == selectedIndex) {
                    ll.setBackgroundResource(R.drawable.circle_goods_specification1);
                    txt.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ll.setBackgroundResource(R.drawable.circle_goods_specification);
                    txt.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };

        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the position and redrawing the whole grid moves the highlight. Tapping
                // the selected cell again keeps it selected.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Cart opens the cart page, and buy opens order confirmation with a null argument. Neither
     * passes the chosen specification or count.
     */
    @OnClick({R.id.txt_detailed_cart, R.id.txt_detailed_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_detailed_cart:
                OrderCartActivity.actionStart(this);
                break;
            case R.id.txt_detailed_buy:
                OrderConfirmActivity.actionStart(this, null);
                break;
        }
    }
}
