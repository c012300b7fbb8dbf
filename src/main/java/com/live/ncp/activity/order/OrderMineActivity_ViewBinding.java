/*
 * Attaches OrderMineActivity's pager, tab strip, two title bar icons and action view from its
 * layout. Clicks on both icons go to onViewClicked, which switches on the view id. The two icon
 * views are held in fields only so that unbind can remove their click listeners after the
 * activity's references are nulled.
 */
package com.live.ncp.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.OrderActionView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderMineActivity_ViewBinding implements Unbinder {
    private OrderMineActivity target;

    private View view2131297181;
    private View view2131297180;

    @UiThread
    public OrderMineActivity_ViewBinding(OrderMineActivity target) {
        // Searches from the window's decor view, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMineActivity_ViewBinding(final OrderMineActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        // A missing view or wrong type throws, and the description names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.title_bar_right_img2, "field 'imgAction' and method 'onViewClicked'");
        target.imgAction = Utils.castView(view, R.id.title_bar_right_img2, "field 'imgAction'", ImageView.class);
        view2131297181 = view;
        // Rapid repeat taps are filtered before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_right_img, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = Utils.castView(view, R.id.title_bar_right_img, "field 'imgSearch'", ImageView.class);
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.oav = Utils.findRequiredViewAsType(source, R.id.oav, "field 'oav'", OrderActionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMineActivity target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.magicIndicator = null;
        target.imgAction = null;
        target.imgSearch = null;
        target.oav = null;

        // Detaching the listeners drops their captured reference to the activity.
        view2131297181.setOnClickListener(null);
        view2131297181 = null;
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
    }
}
