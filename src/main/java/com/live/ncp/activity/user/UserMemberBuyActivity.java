/*
 * Shows a grid of membership packages and highlights the one the user taps. initComponents fills
 * entities with five empty MemberComboEntity items and wraps them in an ArrayListAdapter. The
 * adapter's fillView styles each cell by comparing its position to selectedIndex. A click listener
 * updates selectedIndex and redraws the grid.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.MemberComboEntity;
import com.makeapp.android.adapter.ArrayListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员
 */
public class UserMemberBuyActivity extends FPBaseActivity {
    @BindView(R.id.gv)
    GridView gv;
    private ArrayListAdapter<MemberComboEntity> adapter;
    private List<MemberComboEntity> entities = new ArrayList<>();
    /**
     * -1 means no package is chosen, so every cell starts in the unselected style.
     */
    private int selectedIndex = -1;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, UserMemberBuyActivity.class));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.buy_vip);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // Cleared first, so running initComponents again rebuilds exactly five items instead of
        // adding more.
        entities.clear();
        entities.add(new MemberComboEntity());
        entities.add(new MemberComboEntity());
        entities.add(new MemberComboEntity());
        entities.add(new MemberComboEntity());
        entities.add(new MemberComboEntity());
        adapter = new ArrayListAdapter<MemberComboEntity>(this, R.layout.lv_member_combo, entities) {
            @Override
            public void fillView(ViewGroup parent, View convertView, MemberComboEntity item, int position) {
                LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
                TextView txtYear = (TextView) convertView.findViewById(R.id.txt_year);
                TextView txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
                if (position == selectedIndex) {
                    ll.setBackgroundResource(R.drawable.circle_member_combo1);
                    txtYear.setTextColor(getResources().getColor(R.color.white));
                    txtPrice.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ll.setBackgroundResource(R.drawable.circle_member_combo);
                    txtYear.setTextColor(getResources().getColor(R.color.color_green));
                    txtPrice.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetChanged redraws every cell, so the previously chosen cell returns
                // to the unselected style; tapping the same cell again keeps it selected.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_member_buy;
    }
}
