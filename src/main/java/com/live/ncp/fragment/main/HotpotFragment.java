/*
 * Builds a tabbed screen: a title bar with fixed title text, and a ViewPager of five pages driven
 * by a SquareTabPageIndicator. initComponents sets up the title bar, then initIndicator fills the
 * shared datas list with five SquareTabEntity records, each naming NewsFragment as its page class
 * and carrying a tab label. The inner SquareTabAdapter reads datas lazily, creating each page
 * fragment by reflection from the entry's class and giving tab titles to both the pager and the
 * indicator. loadData is empty, so all content comes from the page fragments themselves.
 */
package com.live.ncp.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.Log;
import com.gyf.barlibrary.ImmersionBar;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.view.squarefragmenttab.ISquarePageAdapter;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;
import com.live.ncp.entity.SquareTabEntity;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**资讯
 */
public class HotpotFragment extends FPBaseFragment {
    @BindView(R.id.indicator)
    SquareTabPageIndicator indicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in initIndicator on the child fragment manager, so the page fragments belong to this
     * fragment rather than to the activity.
     */
    private FragmentPagerAdapter adapter = null;

    /**
     * Tab list shared by the adapter and the reselect listener, with one entry per page and in
     * page order. It is null until initIndicator runs, which is why getCount checks for null.
     */
    private List<SquareTabEntity> datas = null;





    /**
     * Hides both title-bar images and sets the title text. The right image gets a search icon and
     * a click listener but stays INVISIBLE, so it takes up layout space without showing or
     * reacting to taps.
     */
    void setTitleControlsInfo(View rootView) {

        ViewUtil.setViewVisibility(rootView, R.id.title_bar_left_img, View.INVISIBLE);

        ImageView btn_for_right = rootView.findViewById(R.id.title_bar_right_img);
        btn_for_right.setVisibility(View.INVISIBLE);
        btn_for_right.setImageResource(R.mipmap.icon_for_gray_search);
        btn_for_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextViewUtil.setText(rootView, R.id.title_bar_title_txt, "资讯");
    }
    /**
     * Title bar first, then the tabs, then ImmersionBar pads the bound toolbar for the status bar;
     * the butterknife fields must already be bound here, because initIndicator uses indicator.
     */
    @Override
    protected void initComponents(View rootView) {
        setTitleControlsInfo(rootView);
        initIndicator(rootView);
        ImmersionBar.setTitleBar(getFragmentActivity(), toolbar);


    }

    /**
     * The adapter is created before datas is filled; this works because the adapter reads datas
     * only when the pager asks for a count, page or title.
     */
    private void initIndicator(final View rootView) {

        adapter = new SquareTabAdapter(getChildFragmentManager());
        datas = new ArrayList<>();

        // Every tab uses NewsFragment, and the order of add calls is the tab order: the first
        // entry becomes position 0.
        SquareTabEntity squareTabEntity1 = new SquareTabEntity();
        squareTabEntity1.setFragmentClass(NewsFragment.class);
        squareTabEntity1.setText("聚焦三农");
        datas.add(squareTabEntity1);

        SquareTabEntity squareTabEntity2 = new SquareTabEntity();
        squareTabEntity2.setFragmentClass(NewsFragment.class);
        squareTabEntity2.setText("市场行情");
        datas.add(squareTabEntity2);

        SquareTabEntity squareTabEntity3 = new SquareTabEntity();
        squareTabEntity3.setFragmentClass(NewsFragment.class);
        squareTabEntity3.setText("期货资讯");
        datas.add(squareTabEntity3);

        SquareTabEntity squareTabEntity4 = new SquareTabEntity();
        squareTabEntity4.setFragmentClass(NewsFragment.class);
        squareTabEntity4.setText("农业技术");
        datas.add(squareTabEntity4);

        SquareTabEntity squareTabEntity5 = new SquareTabEntity();
        squareTabEntity5.setFragmentClass(NewsFragment.class);
        squareTabEntity5.setText("求职招聘");
        datas.add(squareTabEntity5);
        final ViewPager pager = (ViewPager)rootView. findViewById(R.id.pager);



        // The pager gets its adapter before the indicator is attached, so the indicator is bound
        // to a pager that already holds all five pages.
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

        indicator.setOnTabReselectedListener(new SquareTabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                if(datas == null)
                    return;
                if (position >= datas.size())
                    return;



            }
        });

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_hotpot;
    }

    @Override
    protected void loadData() {

    }


    /**
     * Pager adapter that also implements ISquarePageAdapter, so the indicator can read tab count
     * and titles from the same datas list the pager uses.
     */
    class SquareTabAdapter extends FragmentPagerAdapter implements ISquarePageAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.e("SquareFragment" ,"destroyItem==" + position);
            // Detaches the fragment's view from the pager container before the base class destroys
            // the item; logging each position shows which pages are torn down as the user swipes.
            container.removeView(((Fragment) object).getView ());

            super.destroyItem (container, position, object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            Log.e("SquareFragment" ,"instantiateItem==" + position);
            // The base class first looks for an existing fragment tagged for this position in the
            // child manager and calls getItem only when none exists, so the getItem log fires once
            // per page per fragment lifetime.
            Object obj = super.instantiateItem (container, position);
            return obj;
        }

        public SquareTabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a page from the entry at position. For a null entry or an entry with no fragment
         * class it returns null; otherwise it returns a new instance of that class carrying
         * fragmentArgs.
         */
        public Fragment getItem(int position) {
            Log.e("SquareFragment" ,"getItem==" + position);
            SquareTabEntity tabEntity = datas.get(position);
            if (tabEntity == null)
                return null;

            Class FragmentClass = tabEntity.getFragmentClass();
            Bundle fragmentArgs = new Bundle();

            tabEntity.getId();
            if(tabEntity.getFragmentClass() != NewsFragment.class && tabEntity.getFragmentClass() == NewsFragment.class){
                fragmentArgs.putString("id", "" + tabEntity.getId());
            }
            if (FragmentClass != null) {
                try {
                    // Reflection needs a public no-argument constructor on the page class.
                    Fragment fragment = (Fragment) FragmentClass.newInstance();
                    fragment.setArguments(fragmentArgs);
                    return fragment;
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                    return NewsFragment.newInstance(fragmentArgs);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return new NewsFragment();
                }
            }

            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return datas.get(position).getText();
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * all visible pages are rebuilt instead of kept.
         */
        @Override
        public int getItemPosition (Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Returns 0 until datas exists, so a pager laid out early shows no pages instead of
            // failing.
            return datas == null ? 0 : datas.size();
        }

        /**
         * Unlike getCount, this reads datas directly, so the indicator must only ask after
         * initIndicator has filled the list.
         */
        @Override
        public int getTabSize() {
            return datas.size();
        }

        @Override
        public String getTabTitle(int position) {
            return datas.get(position).getText();
        }
    }
}
