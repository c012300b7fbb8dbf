/*
 * Opens a screen titled with the friends string and shows a ListView whose adapter renders the
 * entities list with the lv_friend row layout.
 */
package com.live.ncp.activity.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.UserInfoEntity;
import com.makeapp.android.adapter.ArrayListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends FPBaseActivity {


  @BindView(R.id.lst)
  ListView lst;

  /**
   * Backing list of the adapter; initComponents fills it before the adapter is attached.
   */
  List<UserInfoEntity>entities=new ArrayList<UserInfoEntity>();
  /**
   * Starts the screen with no extras.
   */
  public static void actionStart(Activity activity) {
    Intent intent = new Intent(activity, FriendListActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_friend_list;
  }

  @Override
  protected String getActivityTitle() {
    return getString(R.string.friends);
  }

  @Override
  protected void initComponents() {
    super.initComponents();

    setTitleControlsInfo();
    entities.add(new UserInfoEntity());
    entities.add(new UserInfoEntity());
    entities.add(new UserInfoEntity());
    entities.add(new UserInfoEntity());
    // The adapter reads from the same entities list filled just above.
    lst.setAdapter(new ArrayListAdapter<UserInfoEntity>(this,R.layout.lv_friend,entities) {

      @Override
      public void fillView(ViewGroup parent, View convertView, UserInfoEntity userInfoEntity, int atPosition) {

      }
    });
    lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      }
    });
  }

}
