/*
 * List adapter over ProductEntity rows that inflates lv_release_info only when no recycled view is
 * offered and hands it back as is, so each row shows just what that layout itself defines.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.live.ncp.R;
import com.live.ncp.entity.ProductEntity;

import java.util.List;

/**
 * 类描述：产品库列表适配器
 */
public class HomeProductsAdapter extends LLBaseAdapter<ProductEntity> {
    public HomeProductsAdapter(Activity activity, List<ProductEntity> models) {
        super(activity, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.lv_release_info, null);
        }
        return convertView;
    }
}
