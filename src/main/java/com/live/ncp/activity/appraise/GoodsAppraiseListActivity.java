/*
 * Shows a product's reviews in five tabs: all, good, middle, bad and with pictures. Each tab is an
 * AppraiseFragment inside a ViewPager, and SquareTabPageIndicator draws the tab strip. relationId
 * comes from the intent in onPreInitUI. Each fragment receives it in its arguments together with
 * its own tab tag under "type", so it must be read before getItem creates fragments.
 */
package com.live.ncp.activity.appraise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotia.android.lib.utils.Log;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.view.squarefragmenttab.ISquarePageAdapter;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;
import com.live.ncp.entity.SquareTabEntity;
import com.live.ncp.fragment.AppraiseFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsAppraiseListActivity extends FPBaseActivity {


    @BindView(R.id.indicator)
    SquareTabPageIndicator indicator;

    /**
     * Read from the "relationId" extra and copied into every tab fragment's arguments.
     */
    private String relationId;

    /**
     * The extra key must match the one read in onPreInitUI.
     */
    public static void actionStart(Activity activity, String relationId) {
        Intent intent = new Intent(activity, GoodsAppraiseListActivity.class);
        intent.putExtra("relationId", relationId);
        activity.startActivity(intent);
    }

    private FragmentPagerAdapter adapter = null;

    /**
     * The list order is the tab order: the adapter position indexes straight into this list.
     */
    private List<SquareTabEntity> datas = null;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.goodsComments);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        relationId = getIntent().getStringExtra("relationId");
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        initIndicator();
    }

    private void initIndicator() {
        // The adapter reads datas lazily, so filling the list after constructing the adapter is
        // fine as long as it happens before setAdapter.
        adapter = new SquareTabAdapter(getSupportFragmentManager());
        datas = new ArrayList<SquareTabEntity>();

        SquareTabEntity mData1 = new SquareTabEntity();
        mData1.setFragmentClass(AppraiseFragment.class);
        mData1.setText(getString(R.string.all));
        // The empty tag, sent as "type", stands for the unfiltered "all" tab.
        mData1.tag = "";
        datas.add(mData1);

        SquareTabEntity mData2 = new SquareTabEntity();
        mData2.setFragmentClass(AppraiseFragment.class);
        mData2.setText(getString(R.string.goodComments));
        mData2.tag = "good";
        datas.add(mData2);

        SquareTabEntity mData3 = new SquareTabEntity();
        mData3.setFragmentClass(AppraiseFragment.class);
        mData3.setText(getString(R.string.middleComments));
        mData3.tag = "in";
        datas.add(mData3);

        SquareTabEntity mData4 = new SquareTabEntity();
        mData4.setFragmentClass(AppraiseFragment.class);
        mData4.setText(getString(R.string.badComments));
        mData4.tag = "bad";
        datas.add(mData4);

        SquareTabEntity mData5 = new SquareTabEntity();
        mData5.setFragmentClass(AppraiseFragment.class);
        mData5.setText(getString(R.string.havePictures));
        mData5.tag = "img";
        datas.add(mData5);


        // The pager must have its adapter before indicator.setViewPager, which builds tabs from
        // the adapter.
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setOnTabReselectedListener(new SquareTabPageIndicator.OnTabReselectedListener(){
            @Override
            public void onTabReselected(int position) {
                int Count = 0;
                if(datas!=null){
                    Count = datas.size();
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_appraise_list;
    }

    class SquareTabAdapter extends FragmentPagerAdapter implements ISquarePageAdapter {
        public SquareTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getTabSize() {
            // Unlike getCount, this does no null check and relies on initIndicator having run.
            return datas.size();
        }
        @Override
        public Fragment getItem(int position) {
            Log.e("SquareFragment", "getItem=="+position);
            // The position maps directly to the tab entry, e.g. position 3 is the "bad" entry.
            SquareTabEntity obj = datas.get(position);

            if(obj != null){
                // The fragment is built by reflection from the stored class, so that class needs
                // an accessible no-argument constructor.
                Class<? extends Fragment> cls = obj.getFragmentClass();
                Bundle data = new Bundle();
                data.putString("type", obj.tag);
                data.putString("relationId", relationId);
                if(cls != null){
                    try{
                        Fragment fragment = cls.newInstance();
                        fragment.setArguments(data);
                        return fragment;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        return AppraiseFragment.newInstance(data);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return new AppraiseFragment();
                    }
                }
            }
            // Reached only when the entry or its fragment class is null.
            return null;
        }

        @Override
        public String getTabTitle(int position) {
            return datas.get(position).getText();
        }

        @Override
        public int getCount() {
            if(datas == null)return 0;
            return datas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return datas.get(position).getText();
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.e("SquareFragment", "destroyItem=="+position);
            // The fragment's view is taken out of the container before the superclass detaches the
            // fragment.
            container.removeView(((Fragment)object).getView());
            super.destroyItem(container, position, object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("SquareFragment", "instantiateItem=="+position);
            // The superclass reuses a fragment the FragmentManager already holds for this
            // position, and calls getItem only when none exists.
            return super.instantiateItem(container, position);
        }

    }
}
