/*
 * Shows a list of friends, each row with a round avatar, a nickname and a delete control. Row
 * views are recycled through a holder that keeps one click listener per row view, and getView
 * points that listener at the entry the row now shows. A delete tap opens a confirmation dialog,
 * then asks the server to remove the friend. The entry leaves the list only when that call
 * succeeds, and a progress dialog covers the request when the host activity supports one.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotia.android.lib.ui.BaseActivity;
import com.live.ncp.R;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.MemberFriendEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;

import java.util.List;

public class MemberFriendListAdapter extends LLBaseAdapter<MemberFriendEntity> {
    public MemberFriendListAdapter(Activity context, List<MemberFriendEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            vh = new ViewHolder();
            // The row is inflated without a parent, so the list attaches it itself.
            view = getLayoutInflater().inflate(R.layout.lv_item_member_friend, null);
            vh.imgForMemberAvatar = view.findViewById(R.id.img_for_user_avatar);
            vh.txtForMemberName = view.findViewById(R.id.txt_for_user_name);
            vh.txtForDelMember = view.findViewById(R.id.txt_for_del_member);
            // One listener is made per inflated view and kept for its lifetime; rebinding only
            // swaps the entity it points at.
            vh.clickListener = new DelClickListener();
            vh.txtForDelMember.setOnClickListener(vh.clickListener);
            view.setTag(vh);
        } else {
            vh = (ViewHolder)view.getTag();
        }
        final MemberFriendEntity entity = getItem(i);
        if (entity != null) {
            // Rebinding here is what makes a recycled row's delete control act on the entry now
            // shown rather than the one it showed before.
            vh.clickListener.setEntity(entity);
            GlideUtils.loadCircleHeadImage(mActivity, entity.getHead_path(), vh.imgForMemberAvatar);
            vh.txtForMemberName.setText(entity.getNick_name());
        }
        return view;
    }

    private class ViewHolder {
        public ImageView imgForMemberAvatar;
        public TextView txtForMemberName;
        public TextView txtForDelMember;
        public DelClickListener clickListener;
    }

    private class DelClickListener implements View.OnClickListener {
        private MemberFriendEntity mEntity;

        public DelClickListener() {

        }

        public void setEntity(MemberFriendEntity mEntity) {
            this.mEntity = mEntity;
        }

        @Override
        public void onClick(View view) {
            // A listener whose row was never bound to an entity does nothing on tap.
            if (mEntity != null) {
                final SimpleDialog dialog = new SimpleDialog(mActivity);
                dialog.setDialogTitle("提示")
                        .setDialogMessage("您是否确认删除此好友?").setDialogLeftButton("取消").setDialogRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delItem(mEntity);
                    }
                });
                dialog.show();
            }
        }
    }

    private void delItem(final MemberFriendEntity entity) {
        // The progress dialog is shown only for a BaseActivity host, and each callback below hides
        // it under the same check.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity)mActivity).showProgressDialog();
        }
        // The server identifies the friend by its hx account, not by its position in the list.
        HttpClientUtil.User.delMemberFriend(entity.getHx_account(), new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity)mActivity).dismissProgressDialog();
                }
                // The entry is removed as an object, so its current position in the list does not
                // matter.
                remove(entity);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity)mActivity).dismissProgressDialog();
                }
            }
        });
    }
}
