/*
 * Lets a merchant build a product from a name, description, current and original price, stock,
 * category, specifications, and two image sets (show and detail), either blank or pre-filled from
 * a GoodWebEntity passed under the "GoodsEntity" extra. Category and specification choices come
 * back from other screens through onActivityResult. submit checks the inputs in a fixed order and
 * builds a GoodsLocalEntity. An AsyncTask then uploads pending images off the main thread, and
 * only when every upload succeeds does it send the entity with the chosen state through
 * HttpClientUtil.Goods.add. The choiceShowImg, choiceDetailImg and parameters lists are shared by
 * the edit pre-fill, the result handler, submit and the upload task.
 */
package com.live.ncp.activity.merchant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.ncp.R;
import com.live.ncp.activity.category.ChoiceGoodsCategoryActivity;
import com.live.ncp.activity.other.ProtocolActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.entity.GoodWebEntity;
import com.live.ncp.entity.GoodsLocalEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CalcUtils;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.javase.lang.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 创建商品：
 */
public class MerchantGoodsCreateActivity extends FPBaseActivity
    {
        /**
         * Non-null only in edit mode, set in onPreInitUI from the intent extras; it picks the
         * title text, drives setGoodsDetail, and supplies goods_id in submit.
         */
        private GoodWebEntity goodsEntity = null;
        @BindView(R.id.edt_name)
        EditText edtName;
        @BindView(R.id.edt_desc )
        EditText edtDesc;
        @BindView(R.id.edt_price_now)
        EditText edtPriceNow;
        @BindView(R.id.edt_price_origin )
        EditText edtPriceOrigin;
        @BindView(R.id.edt_num)
        EditText edtNum;
        @BindView(R.id.imgChooserShow)
        ImgChooserView imgChooserShow;
        @BindView(R.id.imgChooserDetail)
        ImgChooserView imgChooserDetail;

        @BindView(R.id.txt_category )
        TextView tvCategory;
        @BindView(R.id.txt_specification )
        TextView tvParameter;
        @BindView(R.id.cbProtocol)
        CheckBox cbProtocol;

        /**
         * -1 means no category has been picked yet, and submit refuses to continue while it stays
         * -1.
         */
        private int choiceCategoryId = -1;
        private String choiceCategory = "";
        /**
         * submit refills these lists from the chooser views, and the upload task then reads them
         * and flips each item's uploaded flag.
         */
        private List<LocalMedia> choiceShowImg = new ArrayList<>();
        private List<LocalMedia> choiceDetailImg = new ArrayList<>();

        /**
         * Holds full specification prices (the current price plus an offset), the form the
         * parameter editor shows; submit turns a copy back into offsets.
         */
        private List<GoodsLocalEntity.Parameter> parameters = new ArrayList<>();

        @Override
        protected String getActivityTitle ( )
            {
                return  (goodsEntity == null ? getString(R.string.add_goods) : getString(R.string.edit_goods));
            }

        @Override
        protected int getContentLayoutId ( )
            {
                return R.layout.activity_merchant_goods_create;
            }
        @Override
        protected void onPreInitUI ( )
            {
                // With no extras, goodsEntity stays null and the screen works in create mode.
                Bundle b = getIntent().getExtras();
                if (b != null)
                    {
                        goodsEntity = (GoodWebEntity) b.getSerializable("GoodsEntity");
                    }
            }

        @Override
        protected void initComponents ( )
            {
                // The choosers are loaded before setGoodsDetail, which then pushes any pre-filled
                // media into them.
                super.initComponents( );
                setTitleControlsInfo ( );
                imgChooserShow.load(this  , ImgChoiceManger.ONLY_PICTURE);
                imgChooserDetail.load(this, ImgChoiceManger.ONLY_PICTURE);

                setGoodsDetail ( );
            }

        /**
         * Nothing is fetched here; edit data arrives only through the intent extra.
         */
        @Override
        protected void loadData ( )
            {

            }
        @BindView(R.id.title_bar_right_txt)
        TextView txtTitleBar;
        @Override
        protected void setTitleControlsInfo ( )
            {
                super.setTitleControlsInfo( );
                // This draft button sets state "2" (draft); txt_ok sets "1" (on sale).
                txtTitleBar.setText("保存草稿");
                txtTitleBar.setVisibility(View.VISIBLE);

                txtTitleBar.setOnClickListener(new View.OnClickListener( )
                  {
                      @Override
                      public void onClick (View v )
                          {
                              // state is read only when the request is finally sent, after the
                              // uploads finish.
                              state = "2";
                              submit();
                          }
                  });
            }

        /**
         * Passing a null entity opens the screen in create mode, because getSerializable then
         * returns null.
         */
        public static void actionStart(Activity activity, GoodWebEntity entity)
            {
                Intent intent = new Intent(activity, MerchantGoodsCreateActivity.class);
                intent.putExtra("GoodsEntity" , entity);
                activity.startActivity( intent );
            }

        /**
         * Does nothing in create mode. content stores the description and the detail image list
         * joined by '|'. For example, "desc|X" splits to ["desc","X"], while "desc|" splits to
         * just ["desc"] because split drops trailing empty strings, which is why cons.length is
         * checked below.
         */
        private void setGoodsDetail ( )
            {
                if(goodsEntity != null){
                    edtName.setText(goodsEntity.getGoods_name());       //商品名称
                    String[] cons = goodsEntity.getContent( ).split("\\|");
                    edtDesc.setText(cons[0]);                  //商品描述
                    edtPriceNow.setText(String.valueOf(goodsEntity.getGoods_now_price()));
                    edtPriceOrigin.setText(goodsEntity.getGoods_origin_price());
                  //商品促销价格
                    edtNum.setText( String.valueOf(goodsEntity.getGoods_stock()));    //商品库存
                    tvCategory.setText( "");

                    // Each stored show-image name gets a fixed remote prefix to form the media
                    // path shown in the chooser.
                    String imgs=goodsEntity.getGoods_imgs();
                    List<String> list= Arrays.asList(CommViewUtil.getImageArray(imgs));
                    choiceShowImg.clear();
                    for(String img:list)
                         choiceShowImg.add(new LocalMedia("https://media-bucket.example/"+img,img,true));
                    imgChooserShow.setSelectionMedia(choiceShowImg);

                    String uploadImg = cons.length > 1 ? cons[1] : "";
                    list= uploadImg.isEmpty() ? new ArrayList<String>() : Arrays.asList(CommViewUtil.getImageArray(uploadImg));
                    choiceDetailImg.clear();
                    for(String img:list)
                        choiceDetailImg.add(new LocalMedia(img,true));
                    imgChooserDetail.setSelectionMedia(choiceDetailImg);

                    // parseInt throws NumberFormatException if parent_id is not a whole number.
                    choiceCategoryId = Integer.parseInt(goodsEntity.getParent_id());
                    choiceCategory = goodsEntity.getParent_name();
                    tvCategory.setText( choiceCategory);

                    List<GoodWebEntity.ParameterEntity> goodsParameterBeans = goodsEntity.getGoodsParameterBeans( );
                    parameters.clear( );
                    // Stored offsets become full prices for the editor: an offset of 2.5 on a
                    // current price of 10 shows as 12.5.
                    for (GoodWebEntity.ParameterEntity entity : goodsParameterBeans) {
                        String parameterPrice = CalcUtils.add(Double.parseDouble(entity.parameter_price),Double.parseDouble(String.valueOf(goodsEntity.getGoods_now_price()))) +"";
                        parameters.add(new GoodsLocalEntity.Parameter(entity.parameter_name,parameterPrice));
                    }
                    // "已编辑" only marks that at least one specification exists; it is blank
                    // otherwise.
                    tvParameter.setText(parameters.size() > 0 ? "已编辑" : "");
                }
            }

        @Override
        protected void onActivityResult (int requestCode , int resultCode , Intent data )
            {
                // Both choosers see every result, whatever the resultCode, so image picks reach
                // them. The category and parameter results below are read only on RESULT_OK, which
                // is also the only case where data is dereferenced.
                imgChooserShow.onActivityResult(requestCode ,resultCode ,  data);
                imgChooserDetail.onActivityResult(requestCode ,resultCode ,  data);

                if (resultCode == Activity.RESULT_OK)
                    switch ( requestCode )
                        {
                            case    ChoiceGoodsCategoryActivity.REQUEST_CODE:            //选择类型
                                // A missing "id" extra falls back to -1, which keeps submit
                                // blocked at the category check.
                                choiceCategoryId = data.getIntExtra("id" , -1);
                                choiceCategory = data.getStringExtra("type");
                                tvCategory.setText( choiceCategory);
                                break;
                            case    MerchantGoodsParameterActivity.REQUEST_CODE:           //规格修改
                                String parameter = data.getStringExtra("parameter");
                                parameters.clear();
                                // The editor returns the whole list as JSON, so it replaces the
                                // old entries rather than merging with them. The entries hold full
                                // prices.
                                parameters.addAll(JSON.parseArray(parameter, GoodsLocalEntity.Parameter.class));
                                tvParameter.setText(parameters.size() > 0 ? "已编辑" : "");
                                break;
                        }
                super.onActivityResult( requestCode ,resultCode ,data );
            }

        @OnClick( {R.id.txt_ok , R.id.txt_category, R.id.txt_specification, R.id.tvProtocol} )
        public void onClick (View view )
            {
                switch ( view.getId( ) )
                    {
                        case    R.id.txt_ok:
                            state = "1";
                            submit( );
                            break;
                        case    R.id.txt_specification:     //规格修改
                            // The editor gets the current list and returns it under
                            // MerchantGoodsParameterActivity.REQUEST_CODE.
                            MerchantGoodsParameterActivity.actionStart(currentActivity ,  parameters );
                            break;
                        case    R.id.txt_category:          //选择类型
                            ChoiceGoodsCategoryActivity.actionStart(this);
                            break;
                        case R.id.tvProtocol:
                            ProtocolActivity.actionStart(this, ProtocolActivity.PROTOCOL_GOODS);
                            break;
                    }
            }

        /**
         * Null until one of the two submit buttons sets it to "1" or "2".
         */
        private String state;
        /**
         * Checks run in order: name, show images, description, detail images, category, current
         * price, specifications, stock, protocol box. The first failure shows a toast and returns,
         * so nothing is uploaded or sent.
         */
        @SuppressLint("StaticFieldLeak")
        private void submit ( )
            {
                String name = edtName.getText( ).toString( );       //商品名称
                if (StringUtil.isInvalid(name))
                    {
                        ToastUtil.showToast(this , "请输入商品名称");
                        return;
                    }

                String content;
                choiceShowImg.clear();
                // The copy is a new list holding the same LocalMedia objects, so setUploaded in
                // the task also marks the items the chooser holds.
                choiceShowImg.addAll(new ArrayList<>(imgChooserShow.getSelectionMedia()));  //商品展示图片
                if(choiceShowImg.size() == 0 )
                    {
                        ToastUtil.showToast(this  , "请添加商品展示图片");
                        return;
                }

                content = edtDesc.getText( ).toString( );       //商品描述
                if (StringUtil.isInvalid(content))
                    {
                        ToastUtil.showToast(this , "请输入商品描述");
                        return;
                }

                choiceDetailImg.clear();
                choiceDetailImg.addAll(new ArrayList<>( imgChooserDetail.getSelectionMedia()));     //商品详情图片
                if(choiceDetailImg.size() == 0 )
                {
                    ToastUtil.showToast(this  , "请添加商品详情图片");
                    return;
                }

                if(choiceCategoryId == -1)
                    {
                        ToastUtil.showToast(this  , "请添加商品分类");
                        return;
                    }

                String price_now = edtPriceNow.getText( ).toString( );      //商品当前售价
                if (StringUtil.isInvalid(price_now))
                    {
                        ToastUtil.showToast(this , "请输入当前卖价");
                        return;
                    }

                // Text that is not a number, such as "abc", gets the same toast as an empty field.
                // "0.00" parses to 0.0 and hits the zero check.
                double priceNow;
                try {
                    priceNow = Double.parseDouble( price_now );
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(this , "请输入当前卖价");
                    return;
                }
                if (priceNow == 0){
                    ToastUtil.showToast(this , "卖价必须大于0元");
                    return;
                    }

                // At least one specification is required, even when saving a draft.
                if (parameters.size() == 0){
                    ToastUtil.showToast(this , "规格信息不能为空，请编辑规格信息");
                    return;
                    }

                // Stock is only checked for being present; it is sent as the typed text.
                final String stock = edtNum.getText( ).toString( ); //商品库存
                if (StringUtil.isInvalid(stock))
                    {
                        ToastUtil.showToast(this , "请输入库存数量");
                        return;
                    }

                if (!cbProtocol.isChecked( ))
                    {
                        ToastUtil.showToast(this , "请勾选平台协议");
                        return;
                    }

                // goods_id is set only in edit mode; in create mode it is left at its default.
                final GoodsLocalEntity entity = new GoodsLocalEntity();
                if (goodsEntity != null)
                    entity.goods_id = String.valueOf(goodsEntity.getGoods_id( ));      //商品编号
                entity.goods_name = name;
                // The trailing '|' lets onPostExecute append the detail image list after the
                // separator, in the same form setGoodsDetail splits.
                entity.content = content +"|";
                entity.parent_id = String.valueOf(choiceCategoryId);
                entity.goods_now_price = price_now;
                // The original price is sent as typed, without any check.
                entity.goods_origin_price = edtPriceOrigin.getText( ).toString( );
                // Turns full prices back into offsets from price_now, e.g. 12.5 - 10 = 2.5. A
                // copy of parameters is rewritten, so the list keeps the prices the editor showed.
                List<GoodsLocalEntity.Parameter> submitParameters = JSON.parseArray(JSON.toJSONString(parameters), GoodsLocalEntity.Parameter.class);
                for (GoodsLocalEntity.Parameter parameter : submitParameters) {
                    String s = CalcUtils.sub(Double.parseDouble(parameter.parameter_price), Double.parseDouble(price_now)) +"";
                    parameter.parameter_price = s;
                }
                entity.goodsParameter = submitParameters;

                entity.goods_stock = stock;

                // onPreExecute and onPostExecute run on the UI thread, and doInBackground does the
                // blocking uploads. The result code is 0 when all uploads succeed, 1 when a show
                // image fails, and 2 when a detail image fails.
                new AsyncTask<String,Integer, Integer>(){

                    @Override
                    protected void onPreExecute ( )
                        {
                            super.onPreExecute( );
                            showProgressDialog();
                        }

                    @Override
                    protected Integer doInBackground (String... strings )
                        {
                            OSSUtil mOssUtil = OSSUtil.getInstance();
                            // i only numbers the log lines. Items already marked uploaded are
                            // skipped, so after a failure the next submit re-sends only the images
                            // still pending.
                            int  i=1;
                            for (LocalMedia localMedia : choiceShowImg) {
                                    if (! localMedia.isUploaded( )){            //未上传
                                            boolean flag = mOssUtil.uploadFileSync(localMedia);
                                            localMedia.setUploaded(flag);
                                            if(!flag){
                                                    // The task stops at the first failed upload; the
                                                    // remaining show images and all detail images are
                                                    // not attempted.
                                                    return 1;
                                                }
                                        }
                                    Logger.i("第" + i + "商品图片是:" + localMedia.getCutPath());
                                    Logger.i("第" + i + "张上传的商品图片是:" + localMedia.getRemotePath());
                                    i++;
                                }
                            // Restarts the numbering for the detail image log lines.
                            i = 1;
                                for( LocalMedia localMedia : choiceDetailImg  ){
                                    if (! localMedia.isUploaded( )) {           //未上传
                                            boolean flag = mOssUtil.uploadFileSync(localMedia);
                                            localMedia.setUploaded(flag);
                                            if(!flag){
                                                    return 2;
                                                }
                                        }
                                    Logger.i("第" + i + "商品详情图片是:" + localMedia.getCutPath());
                                    Logger.i("第" + i + "张上传的商品详情图片是:" + localMedia.getRemotePath());
                                    i++;
                                    }
                            return 0;
                        }

                    @Override
                    protected void onPostExecute (Integer i )
                        {
                            super.onPostExecute( i );
                            if( i == 0 ){
                                    // The image strings are built only after every upload has
                                    // succeeded, and the detail list is appended after the '|'
                                    // added to content earlier.
                                    entity.goods_imgs = CommViewUtil.getImageArrayStr(choiceShowImg);        //商品图片
                                    entity.content += CommViewUtil.getImageArrayStr(choiceDetailImg);

                                    // state travels with the request: "1" on sale, "2" draft.
                                    HttpClientUtil.Goods.add(entity, state, new HttpResultCallback( ){
                                            @Override
                                            public void onSuccess(Object obj, int totalRecord, int pageCount) {
                                                    ToastUtil.showToast(currentActivity , "商品创建成功" );
                                                    finish( );
                                                    dismissProgressDialog();
                                                }

                                            @Override
                                            public void onFailure(String errorCode, String errorMsg) {
                                                    dismissProgressDialog();
                                                    ToastUtil.showToast(currentActivity , "商品创建失败:" +  errorMsg);
                                                }
                                        });
                                }
                            else if(i == 1){
                                    dismissProgressDialog();
                                    ToastUtil.showToast(currentActivity  , "展示图上传失败");
                                }
                         else if (i == 2){
                                    dismissProgressDialog();
                                    ToastUtil.showToast(currentActivity  , "详情图上传失败");
                                }
                        }

                }.execute( );
            }

    }
