/*
 * Fills a list with rows from the user-info item layout; a row is inflated once and then reused as
 * is, with no entity data bound into it.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.live.ncp.R;
import com.live.ncp.entity.UserInfoEntity;

import java.util.List;

public class UserInfoListAdapter extends LLBaseAdapter<UserInfoEntity> {
    public UserInfoListAdapter(Activity context, List<UserInfoEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.lv_item_user_info, null);
        }
        return view;
    }
}
