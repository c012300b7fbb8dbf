/*
 * Assigns the activity's view fields and click handlers from views found under a root view, and
 * reverses this in unbind. The one-argument constructor uses the window's decor view as that root.
 * Each of the four clickable views gets a DebouncingOnClickListener that forwards to
 * target.onClick, and each is kept in a field so that unbind can remove its listener.
 */
package com.live.ncp.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ImgChooserView;

public class MerchantGoodsCreateActivity_ViewBinding implements Unbinder
    {
        /**
         * Set in the constructor and nulled in unbind; null marks that the bindings are already
         * cleared.
         */
        private MerchantGoodsCreateActivity target;

        /**
         * These four views are kept only so unbind can detach their click listeners.
         */
        private View txtCategoryView;
        private View txtOkView;
        private View txtSpecificationView;
        private View tvProtocolView;
        @UiThread
        public MerchantGoodsCreateActivity_ViewBinding (MerchantGoodsCreateActivity target)
            {
                // The decor view is the root, so any id in the activity's window can be found.
                this( target ,target.getWindow( ).getDecorView( ) );
            }

        @UiThread
        public MerchantGoodsCreateActivity_ViewBinding (final MerchantGoodsCreateActivity target, View source )
            {
                this.target = target;

                // findRequiredViewAsType fails with an error naming the described field if the id
                // is absent or has the wrong view type.
                target.txtTitleBar = Utils.findRequiredViewAsType(source,
                        R.id.title_bar_right_txt, "field 'txtTitleBar'", TextView.class);

                View view;
                // One view serves both as the tvCategory field and as a click source. castView
                // checks its type before the field is assigned.
                view = Utils.findRequiredView(source, R.id.txt_category, "field 'tvCategory' and method 'onClick'");
                target.tvCategory = Utils.castView(view, R.id.txt_category, "field 'tvCategory'", TextView.class);
                txtCategoryView = view;
                // The debouncing listener filters out clicks that arrive in quick succession
                // before calling target.onClick.
                view.setOnClickListener(new DebouncingOnClickListener( )
                  {
                      @Override
                      public void doClick (View p0 )
                          {
                              target.onClick(p0);
                          }
                  });
                view = Utils.findRequiredView(source, R.id.txt_specification , "field 'tvParameter' and method 'onClick'");
                target.tvParameter = Utils.castView(view, R.id.txt_specification , "field 'tvParameter'", TextView.class);
                txtSpecificationView = view;
                view.setOnClickListener(new DebouncingOnClickListener( )
                  {
                      @Override
                      public void doClick (View p0 )
                          {
                              target.onClick(p0);
                          }
                  });
                target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
                target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
                target.edtPriceNow = Utils.findRequiredViewAsType(source,
                        R.id.edt_price_now, "field 'edtPriceNow'", EditText.class);
                target.edtPriceOrigin  = Utils.findRequiredViewAsType(source,
                        R.id.edt_price_origin, "field 'edtPriceOrigin'", EditText.class);
                target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
                target.imgChooserShow = Utils.findRequiredViewAsType(source,
                        R.id.imgChooserShow, "field 'imgChooserShow'", ImgChooserView.class);
                target.imgChooserDetail = Utils.findRequiredViewAsType(source,
                        R.id.imgChooserDetail, "field 'imgChooserDetail'", ImgChooserView.class);
                target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);

                // txt_ok and tvProtocol are bound only for clicks; the activity has no fields for
                // them.
                view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClick'");
                txtOkView = view;
                view.setOnClickListener(new DebouncingOnClickListener( )
                  {
                      @Override
                      public void doClick (View p0 )
                          {
                              target.onClick(p0);
                          }
                  });

                view = Utils.findRequiredView(source, R.id.tvProtocol , "method 'onClick'");
                tvProtocolView = view;
                view.setOnClickListener(new DebouncingOnClickListener( )
                  {
                      @Override
                      public void doClick (View p0 )
                          {
                              target.onClick(p0);
                          }
                  });
            }

        /**
         * Calling unbind a second time throws, because target is already null by then.
         */
        @CallSuper
        @Override
        public void unbind (  )
            {
                MerchantGoodsCreateActivity target = this.target;
                if ( target == null )
                    {
                        throw new IllegalStateException("Bindings already cleared.");
                    }
                // target is cleared before the fields, so a repeated call stops at the null check
                // above.
                this.target = null;

                target.txtTitleBar = null;
                target.tvCategory = null;
                target.tvParameter = null;

                target.edtName = null;
                target.edtDesc = null;
                target.edtPriceNow = null;
                target.edtPriceOrigin  = null;
                target.edtNum = null;
                target.imgChooserShow = null;
                target.imgChooserDetail = null;
                target.cbProtocol = null;

                // Removing the listeners keeps the views from holding the anonymous classes, which
                // refer to target.
                txtCategoryView.setOnClickListener( null );
                txtCategoryView = null;
                txtSpecificationView.setOnClickListener( null );
                txtSpecificationView = null;
                txtOkView.setOnClickListener( null );
                txtOkView = null;
                tvProtocolView.setOnClickListener( null );
                tvProtocolView = null;
            }
    }
