/*
 * Builds the business screen: a title bar, a swipeable pager of twelve tabbed feed pages with a
 * sliding tab strip, a network-loaded banner and two header buttons. initComponents sets the title
 * and then runs initIndicator, which uses the bound viewPager and tabLayout fields, so it relies
 * on them being bound first. loadData fetches banner entries and either fills and starts the
 * banner or hides it. Clicks on the two header texts go to onViewClicked. That method opens the
 * profile screen, or it shows a share tip, the release screen or an upgrade prompt, depending on
 * the user's membership flags.
 */
package com.live.ncp.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.live.ncp.R;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.activity.release.ReleaseBusinessActivity;
import com.live.ncp.activity.user.PersonDetailActivity;
import com.live.ncp.activity.user.UserMemberActivity;
import com.live.ncp.adapter.CommonFragmentTitlePagerAdapter;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.DialogUtils;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.tablayout.TabEntity;
import com.live.ncp.entity.BannerEntity;
import com.live.ncp.entity.BannerWebEntity;
import com.live.ncp.fragment.AttentionFragment;
import com.live.ncp.fragment.AttentionMenFragment;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends FPBaseFragment
{
    @BindView(R.id.txt_dynamic)
    TextView txtDynamic;
    @BindView(R.id.txt_me)
    TextView txtMe;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.commonTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    
    /**
     * Holds the pager adapter built in initIndicator so it stays referenced by the fragment.
     */
    private FragmentPagerAdapter adapter = null;
    
    /**
     * One page per tab, in the same order as the tab labels. It is cleared at the start of
     * initIndicator so that a repeat call does not stack extra pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
    
    void setTitleControlsInfo(final View target)
    {
        TextViewUtil.setText(target, R.id.title_bar_title_txt, getString(R.string.business));
        ViewUtil.setViewVisibility(target, R.id.title_bar_left_img, View.GONE);
    }
    
    @Override
    protected void initComponents(final View target)
    {
        setTitleControlsInfo(target);
        initIndicator();
    }
    
    /**
     * Label resource ids. Position i here is tab i and page i, and it pairs with titles1[i].
     */
    private int[] titles =
        {
            R.string.find,
            R.string.followUser,
            R.string.category1,
            R.string.category2,
            R.string.category3,
            R.string.category4,
            R.string.category5,
            R.string.category6,
            R.string.category7,
            R.string.category8,
            R.string.category9,
            R.string.category10};
    
    /**
     * Supplies the "type" argument for each page by index. Index 0 is never read, because the
     * first tab gets an empty type. The array must be at least as long as titles, or initIndicator
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles1 = {"发现", "关注人", "粮食油料", "水果蔬菜", "畜牧水产", "茶叶药材","苗木花卉", "饲料原料", "农资机械", "副食产品","地方特产", "物流运输"};
    
    // 初始化 Indicator
    private void initIndicator()
    {
        fragments.clear();
        
        List<String> list = new ArrayList<>();
        
        for (int i = 0; i < titles.length; i++)
        {
            String title = getString(titles[i]);
            tabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
            
            Bundle args = new Bundle();
            // The first tab gets an empty type. Every other tab gets its category string, so for i
            // = 2 the page receives titles1[2].
            if (i == 0)
            {
                args.putString("type","");
            }
            else
            {
                args.putString("type",titles1[i]);
            }
            // Only index 1, the followUser tab, uses AttentionMenFragment. Every other index uses
            // AttentionFragment.
            if (i == 1)
            {
                fragments.add(AttentionMenFragment.newInstance(args));
            }
            else
            {
                fragments.add(AttentionFragment.newInstance(args));
            }
            list.add(title);
        }
        
        // Labels and fragments are passed in matching order, so page n shows label n.
        adapter = new CommonFragmentTitlePagerAdapter(getChildFragmentManager(), list, fragments);
        viewPager.setAdapter(adapter);
        // The tab strip reads its tabs from the pager's adapter, so the adapter must be set before
        // this call.
        tabLayout.setViewPager(viewPager);
    }
    
    
    
    @OnClick({R.id.txt_me, R.id.txt_dynamic})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.txt_me:
            {
                PersonDetailActivity.actionStart(getFragmentActivity());
                break;
            }
            case R.id.txt_dynamic:
            {
                // The checks run in order: a common user gets the share tip, a diamond or VIP
                // agent user may release, and anyone else gets the upgrade prompt.
                if (UserCenter.getInstance().getIsCommonUser())
                {
                    DialogUtils.showShareTipDialog(getFragmentActivity());
                }
                // 会员/代理用户可发布动态
                else if (UserCenter.getInstance().getIsDiamondUser() || UserCenter.getInstance().getIsVipAgentUser())
                {
                    ReleaseBusinessActivity.actionStart(getFragmentActivity());
                }
                // 非钻石会员和代理用户提示升级
                else
                {
                    new SimpleDialog(getFragmentActivity()).setDialogTitle("提示")
                                                           .setDialogMessage("请升级为钻石会员，继续此功能")
                                                           .setDialogLeftButton("取消")
                                                           .setDialogRightButton(
                                                               "确定",
                                                               new View.OnClickListener()
                                                               {
                                                                   @Override
                                                                   public void onClick(final View v)
                                                                   {
                                                                       // 跳转到会员页面
                                                                       UserMemberActivity.actionStart(getFragmentActivity());
                                                                   }
                                                               })
                                                           .show();
                }
                break;
            }
        }
    }
    
    @Override
    protected int getFragmentLayoutId()
    {
        return R.layout.fragment_bussiness;
    }

    @Override
    protected void loadData() {
        HttpClientUtil.Banner.getBusiness(new HttpResultCallback<List<BannerWebEntity>>() {
            @Override
            public void onSuccess(List<BannerWebEntity> data, int totalRecord, int pageCount) {
                // A null or empty list hides the banner entirely.
                if(data != null && data.size()>0){
                    banner.setVisibility(View.VISIBLE);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Each element passed to banner.update arrives here as path, so the
                            // cast matches the list type.
                            BannerWebEntity webEntity = (BannerWebEntity) path;
                            GlideUtils.loadImage(context,webEntity.banner_img,imageView);
                        }
                    });
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The position indexes the same data list that was handed to update,
                            // so the clicked image maps to its entry.
                            BannerWebEntity webEntity = data.get(position);

                            // Two of the BannerEntity fields are filled with empty strings. Only
                            // type, title, url and content come from the web entry.
                            BannerEntity entity = new BannerEntity(webEntity.banner_type,webEntity.banner_title,"",webEntity.banner_url,webEntity.content,"");
                            BannerWebActivity.actionStart(getFragmentActivity(),entity);
                        }
                    });
                    // The loader and the click listener are set before the data is supplied and
                    // playback starts.
                    banner.update(data);
                    banner.start();
                }else{
                    banner.setVisibility(View.GONE);
                }
            }

            // On failure nothing changes, so the banner keeps whatever visibility it already had.
            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }
}
