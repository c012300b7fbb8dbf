/*
 * Shows a fixed list of two message categories, system notices (type 1) and public messages (type
 * 2), each with an icon, a title and a preview line. initComponents builds the two rows into the
 * shared entities list, wraps that list in an adapter and routes row clicks by type to the
 * matching activity. loadData then fetches two remote sources independently and copies the first
 * item of each into the preview of row 0 or row 1. loadData indexes rows 0 and 1 and calls the
 * adapter, so initComponents must have run first.
 */
package com.live.ncp.fragment.msg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.msg.MsgPublicActivity;
import com.live.ncp.activity.msg.MsgSystemActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.entity.HornEntity;
import com.live.ncp.entity.MessageEntity;
import com.live.ncp.entity.MessageWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ImageViewUtil;
import com.makeapp.android.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgNotificationFragment extends FPBaseFragment {
    @BindView(R.id.lst)
    ListView lst;
    /**
     * Built in initComponents over the same entities list, so changing a row's content and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    ArrayListAdapter<MessageEntity> adapter;
    List<MessageEntity> entities = new ArrayList<>();

    public static MsgNotificationFragment newInstance(Bundle bundle) {
        MsgNotificationFragment fragment = new MsgNotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void initComponents(View view) {
        // Clearing first means a repeated initComponents call still leaves exactly two rows, which
        // keeps the fixed indexes 0 and 1 used in loadData valid.
        entities.clear();
        MessageEntity entity1 = new MessageEntity();
        entity1.setType(1);
        entity1.setTitle(getString(R.string.sys_notice));
        entities.add(entity1);
        MessageEntity entity = new MessageEntity();
        entity.setType(2);
        entity.setTitle(getString(R.string.app_name));
        entities.add(entity);
        adapter = new ArrayListAdapter<MessageEntity>(getFragmentActivity(), R.layout.lv_msg_notification, entities) {
            @Override
            public void fillView(ViewGroup parent, View itemView, MessageEntity entity, int position) {
                int type = entity.getType();
                // Fallback icon for any type other than 1 or 2; the two rows built above always
                // take one of the specific branches.
                int img = R.mipmap.ic_def_header;
                if (type == 1) {
                    img = R.mipmap.ic_msg_sys;
                } else if (type == 2) {
                    img = R.mipmap.ic_msg_pub;
                }
                ImageViewUtil.setImageSrcId(itemView, R.id.img, img);
                TextViewUtil.setText(itemView, R.id.txt_title, entity.getTitle());
                // Content is unset until a loadData callback fills it in, so the preview line
                // starts out empty.
                TextViewUtil.setText(itemView, R.id.txt_content, entity.getContent());
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is backed by entities, so the list position is also the index into
                // entities: position 0 opens the system activity, position 1 the public one.
                int type = entities.get(position).getType();
                if (type == 1) {
                    MsgSystemActivity.actionStart(getFragmentActivity());
                } else if (type == 2) {
                    MsgPublicActivity.actionStart(getFragmentActivity());
                }
            }
        });
    }

    protected void loadData() {
        HttpClientUtil.Banner.getNews(new HttpResultCallback<List<HornEntity>>() {
            @Override
            public void onSuccess(List<HornEntity> list, int totalRecord, int pageCount) {
                // A null or empty response leaves the preview unchanged; the failure callback
                // below does nothing, so errors are silent.
                if (list!=null && list.size()>0) {
                    HornEntity temp = list.get(0);
                    // Only the first returned item is used, and its getContext value becomes the
                    // preview of the system notice row.
                    entities.get(0).setContent(temp.getContext());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        // Requests page 1 with an empty first argument; only the msg_desc of the first result is
        // shown, in the public message row.
        HttpClientUtil.Msg.getList("", 1, new HttpResultCallback<List<MessageWebEntity>>() {
            @Override
            public void onSuccess(List<MessageWebEntity> list, int totalRecord, int pageCount) {
                if (list!=null && list.size()>0){
                    entities.get(1).setContent(list.get(0).msg_desc);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    protected int getFragmentLayoutId() {
        return R.layout.fragment_msg_notification;
    }
}
