/*
 * Shows the user's collections as five swipeable tabs, each backed by a fragment class: goods,
 * information, store, company and hot. initIndicator builds the datas list of tab entries,
 * attaches a SquareTabAdapter to the pager and links the indicator to that pager. The adapter
 * creates each page by reflection from its tab's fragment class. It answers tab count and titles
 * to both the pager and the indicator from the same list.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.Log;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.view.squarefragmenttab.ISquarePageAdapter;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;
import com.live.ncp.entity.SquareTabEntity;
import com.live.ncp.fragment.enshrine.EnshrineCompanyFragment;
import com.live.ncp.fragment.enshrine.EnshrineGoodsFragment;
import com.live.ncp.fragment.enshrine.EnshrineHotFragment;
import com.live.ncp.fragment.enshrine.EnshrineInformationFragment;
import com.live.ncp.fragment.enshrine.EnshrineStoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的主页面，装有Tab
 */
public class UserEnshrineActivity extends FPBaseActivity {

    @BindView(R.id.indicator)
    SquareTabPageIndicator indicator;
    private FragmentPagerAdapter adapter = null;
    private List<SquareTabEntity> datas = null;

    /**
     * Plain start without a result; the tab list is rebuilt in initComponents on every launch.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, UserEnshrineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.myCollection);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        initIndicator();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_enshrine;
    }

    @OnClick({})
    public void onViewClicked(View view) {
        view.getId();
    }

    private void initIndicator() {
        // The adapter is created before datas is assigned, but it reads datas only when the pager
        // calls it after setAdapter below, by which point all five tabs are in the list.
        adapter = new SquareTabAdapter(getSupportFragmentManager());
        datas = new ArrayList<>();
        SquareTabEntity tab;
        tab = new SquareTabEntity();
        tab.setFragmentClass(EnshrineGoodsFragment.class);
        tab.setText(getString(R.string.goods));
        datas.add(tab);

        tab = new SquareTabEntity();
        tab.setFragmentClass(EnshrineInformationFragment.class);
        tab.setText(getString(R.string.post));
        datas.add(tab);

        tab = new SquareTabEntity();
        tab.setFragmentClass(EnshrineStoreFragment.class);
        tab.setText(getString(R.string.store1));
        datas.add(tab);

        tab = new SquareTabEntity();
        tab.setFragmentClass(EnshrineCompanyFragment.class);
        tab.setText(getString(R.string.company));
        datas.add(tab);

        tab = new SquareTabEntity();
        tab.setFragmentClass(EnshrineHotFragment.class);
        tab.setText(getString(R.string.hot));
        datas.add(tab);


        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setOnTabReselectedListener(new SquareTabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                if (null != datas) {
                    int datasSize = datas.size();
                    if (datasSize == 0 || datasSize < position) {
                        return;
                    }
                }

            }
        });
    }

    /**
     * Serves the pager and, through ISquarePageAdapter, the tab indicator from the same datas
     * list, so positions match between the two.
     */
    class SquareTabAdapter extends FragmentPagerAdapter implements ISquarePageAdapter {
        public SquareTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.e("SquareFragment", "getItem==" + position);
            SquareTabEntity tab = datas.get(position);
            if (tab != null) {
                Class<? extends Fragment> clss = tab.getFragmentClass();

                Bundle bundle = new Bundle();

                // initIndicator sets no id on its entries, so this value comes from whatever the
                // entity holds by default.
                int catId = (int) tab.getId();
                if(tab.getFragmentClass()==EnshrineGoodsFragment.class){

                } else if (tab.getFragmentClass()==EnshrineGoodsFragment.class) {
                    bundle.putString("id", "" + catId);
                }

                if (clss != null) {
                    try {
                        // newInstance needs an accessible no-argument constructor on the fragment
                        // class; otherwise one of the two caught exceptions is thrown.
                        Fragment fragment = clss.newInstance();
                        fragment.setArguments(bundle);
                        return fragment;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        return EnshrineGoodsFragment.newInstance(bundle);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return new EnshrineGoodsFragment();
                    }
                }
            }
            // Reached only when the list holds a null entry or the entry has no fragment class.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return datas.get(position).getText();
        }

        @Override
        public int getCount() {
            if (datas == null) return 0;
            return datas.size();
        }

        @Override
        public int getItemPosition(Object arg0) {
            // POSITION_NONE makes the pager treat every current page as removed on
            // notifyDataSetChanged, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }

        // ISquarePageAdapter
        @Override
        public int getTabSize() {
            return datas.size();
        }

        @Override
        public String getTabTitle(int position) {
            return datas.get(position).getText();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.e("SquareFragment", "destroyItem==" + position);

            // Takes the fragment's view out of the container before the base class detaches the
            // fragment.
            container.removeView(((Fragment) object).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("SquareFragment", "instantiateItem==" + position);
            // Only logs; the base class reuses a fragment already held by the FragmentManager and
            // calls getItem only when none exists for this position.
            return super.instantiateItem(container, position);
        }
    }
}
