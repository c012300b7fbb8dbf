package com.live.ncp.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class MerchantGoodsParameterActivity_ViewBinding implements Unbinder {
    private MerchantGoodsParameterActivity target;

    private View view2131297446;

    @UiThread
    public MerchantGoodsParameterActivity_ViewBinding(MerchantGoodsParameterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantGoodsParameterActivity_ViewBinding(final MerchantGoodsParameterActivity target, View source) {
        this.target = target;

        View view;
        target.layoutParameter = Utils.findRequiredViewAsType(source, R.id.parameter, "field 'layoutParameter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onViewClicked'");
        view2131297446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantGoodsParameterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutParameter = null;

        view2131297446.setOnClickListener(null);
        view2131297446 = null;
    }
}
