/*
 * Shows a row of tabs over a ViewPager, where each page is a fragment created from the class
 * stored in a SquareTabEntity. initIndicator fills datas with seven entries, all of them
 * AttentionFragment, and attaches the pager to a SquareTabPageIndicator. The inner adapter reads
 * datas for the page count, the titles and the pages themselves. The title bar gets a right-hand
 * text button, and two text views answer taps with toasts.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.Log;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.view.squarefragmenttab.ISquarePageAdapter;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;
import com.live.ncp.entity.SquareTabEntity;
import com.live.ncp.fragment.AttentionFragment;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAttentionActivity extends FPBaseActivity {

	/**
	 * Created together with datas in initIndicator and null before that.
	 */
	private FragmentPagerAdapter adapter = null;
	private List<SquareTabEntity> datas = null;
	@BindView(R.id.txt_me)
	TextView txtMe;
	@BindView(R.id.txt_dynamic)
	TextView txtDynamic;
	@BindView(R.id.indicator)
	SquareTabPageIndicator indicator;

	@Override
	protected String getActivityTitle() {
		return getString(R.string.my_follow);
	}

	public static void actionStart(Activity act) {
		Intent intent = new Intent(act, UserAttentionActivity.class);
		act.startActivity(intent);
	}

	/**
	 * Also serves as the indicator's tab source through ISquarePageAdapter, so tab titles and page
	 * titles both come from datas.
	 */
	class SquareTabAdapter extends FragmentPagerAdapter implements ISquarePageAdapter{

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			Log.e("SquareFragment","destroyItem=="+position);
			container.removeView(((Fragment)object).getView());
			super.destroyItem(container, position, object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.e("SquareFragment","instantiateItem=="+position);
			return super.instantiateItem(container, position);
		}
		

		public SquareTabAdapter(FragmentManager fm) {
			super(fm);

		}

		/**
		 * Creates a new fragment by reflection from the entry's class and gives it a Bundle as
		 * arguments. A null entry or a null class yields null.
		 */
		@Override
		public Fragment getItem(int position) {
			Log.e("SquareFragment","getItem=="+position);
			SquareTabEntity entity = datas.get(position);
			if (entity != null) {
				Class<?> cls = entity.getFragmentClass();
				Bundle bundle = new Bundle();
				entity.getId();
				if(entity.getFragmentClass()==AttentionFragment.class){
				}else if(entity.getFragmentClass()==AttentionFragment.class){
					bundle.putString("id", ""+entity.getId());
				}

				// newInstance needs an accessible no-argument constructor. On
				// InstantiationException it returns AttentionFragment.newInstance with the same
				// bundle; on IllegalAccessException it returns a plain AttentionFragment with no
				// arguments.
				if (cls != null) {
					try {
						Fragment fragment = (Fragment) cls.newInstance();
						
						fragment.setArguments(bundle);
						return fragment;
					} catch (InstantiationException e) {
						e.printStackTrace();
						return AttentionFragment.newInstance(bundle);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						return new AttentionFragment();
					}
				}
			}

			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return datas.get(position).getText();
		}

		/**
		 * Only getCount guards against a null datas; getTabSize and both title methods assume
		 * initIndicator has already run.
		 */
		@Override
		public int getCount() {
			if (datas == null) {
				return 0;
			}
			return datas.size();
		}

		@Override
		public int getTabSize() {
			return datas.size();
		}

		@Override
		public String getTabTitle(int position) {
			return datas.get(position).getText();
		}

		/**
		 * POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
		 * destroy and rebuild all pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}

	@Override
	protected void setTitleControlsInfo() {
		super.setTitleControlsInfo();
		// 右侧按钮
		TextView txtRight = TextViewUtil.setText(this, R.id.title_bar_right_txt, "消息");
		txtRight.setVisibility(View.VISIBLE);
		txtRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.makeapp.android.util.ToastUtil.postShow(UserAttentionActivity.this,
						"消息");
			}
		});

	}
	
	@Override
	protected void initComponents() {
		super.initComponents();
		setTitleControlsInfo();
		initIndicator();
	}
	
	/**
	 * The adapter and datas are both created before setAdapter, and the pager already has its
	 * adapter when it is handed to the indicator.
	 */
	private void initIndicator(){
		adapter = new SquareTabAdapter(getSupportFragmentManager());
		datas = new ArrayList<SquareTabEntity>();
		SquareTabEntity bean= new SquareTabEntity();
		bean.setFragmentClass(AttentionFragment.class);
		bean.setText("关注人");
		datas.add(bean);

		SquareTabEntity bean2= new SquareTabEntity();
		bean2.setFragmentClass(AttentionFragment.class);
		bean2.setText("发现");
		datas.add(bean2);

		SquareTabEntity bean3= new SquareTabEntity();
		bean3.setFragmentClass(AttentionFragment.class);
		bean3.setText(getString(R.string.category1));
		datas.add(bean3);

		SquareTabEntity bean4= new SquareTabEntity();
		bean4.setFragmentClass(AttentionFragment.class);
		bean4.setText(getString(R.string.category2));
		datas.add(bean4);

		SquareTabEntity bean5= new SquareTabEntity();
		bean5.setFragmentClass(AttentionFragment.class);
		bean5.setText(getString(R.string.category3));
		datas.add(bean5);

		// The last three tabs share the category3 string and are told apart only by the suffixes
		// "2" and "3".
		SquareTabEntity bean6= new SquareTabEntity();
		bean6.setFragmentClass(AttentionFragment.class);
		bean6.setText(getString(R.string.category3)+"2");
		datas.add(bean6);

		SquareTabEntity bean7= new SquareTabEntity();
		bean7.setFragmentClass(AttentionFragment.class);
		bean7.setText(getString(R.string.category3)+"3");
		datas.add(bean7);

		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(adapter);
		
		indicator.setViewPager(pager);
		
		indicator.setOnTabReselectedListener(new SquareTabPageIndicator.OnTabReselectedListener() {
			
			@Override
			public void onTabReselected(int position) {
				if(datas!=null){
					datas.size();
				}
			}
		});
	}
	


	@OnClick({R.id.txt_me, R.id.txt_dynamic})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.txt_me:
				com.live.ncp.utils.ToastUtil.showToast(this, R.string.my);
				break;
			case R.id.txt_dynamic:
				com.live.ncp.utils.ToastUtil.showToast(this, "发动态");
				break;
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
	}
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_user_attention;
	}
}
