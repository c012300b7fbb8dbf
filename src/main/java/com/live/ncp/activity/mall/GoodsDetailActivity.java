/*
 * Loads one goods item by the id passed to actionStart and shows it: name, price or price range,
 * stock, sales, merchant card with rating, favourite state, banner images, description text and
 * full-width detail images. The success callback of the detail request is the only place that
 * fills goodsDetailWebEntity, showPrice and the specification dialog. For that reason, every click
 * handler that uses them first checks for null and does nothing before the data arrives. The
 * contact dialog fetches the merchant's user profile on demand, then either dials its phone or
 * opens a chat carrying a goods card. The favourite button toggles the state through an add or
 * cancel request and keeps the cached entity in step.
 */
package com.live.ncp.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.activity.appraise.GoodsAppraiseListActivity;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.dialog.ChoiceSpecificationDialog;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.RatingBar;
import com.live.ncp.entity.GoodsDetailWebEntity;
import com.live.ncp.entity.MsgGoods;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.entity.UserInfoBaseEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CalcUtils;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ScreenUtils;
import com.live.ncp.utils.SystemUtils;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.util.TextViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailActivity extends FPBaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_specification)
    LinearLayout llSpecification;  //选择
    @BindView(R.id.ll_appraise)
    LinearLayout llAppraise;  //评价
    @BindView(R.id.ll_goods_detailed_images_container)
    LinearLayout llGoodsImagesContainer;

    @BindView(R.id.txt_detailed_buy)
    TextView txtBuy;  //购买
    @BindView(R.id.txt_detailed_cart)
    TextView txtCart;  //购物车

    private GoodsDetailWebEntity goodsDetailWebEntity;
    /**
     * Shows up to three decimals and drops trailing zeros: 12.5 formats as "12.5", 3.14159 as
     * "3.142" and 10.0 as "10".
     */
    private static DecimalFormat df = new DecimalFormat("#.###");
    /**
     * Stays -1 when the intent has no goodsId extra, and is sent as the request id as it stands.
     */
    private int goodsId = -1;
    /**
     * Last phone number fetched for the merchant, kept so the call can be repeated when the
     * permission result arrives.
     */
    private String callPhone = "";
    /**
     * Created only once the detail request succeeds, and null until then.
     */
    ChoiceSpecificationDialog choiceSpecificationDialog;
    /**
     * Built on the first contact request and reused afterwards.
     */
    CommBottomDialog telDialog;
    /**
     * Lets the anonymous callbacks pass the activity to TextViewUtil without qualifying this.
     */
    GoodsDetailActivity activity = this;


    public static void actionStart(Activity activity, int goodsId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.goodsDetail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        goodsId = getIntent().getIntExtra("goodsId", -1);
    }

    /**
     * Device width in pixels, set in initComponents. The detail images take their heights from it,
     * so a zero here would give them zero height.
     */
    private int screenWidth = 0;

    @Override
    protected void initComponents() {
        super.initComponents();
        screenWidth = ScreenUtils.getScreenWidth(this);
        setTitleControlsInfo();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();

        // Only the goods id is sent; the two other arguments are empty strings.
        HttpClientUtil.Goods.detail(String.valueOf(goodsId), "", "", new HttpResultCallback<GoodsDetailWebEntity>() {
            @Override
            public void onSuccess(GoodsDetailWebEntity goodsInfo, int totalRecord, int pageCount) {
                goodsDetailWebEntity = goodsInfo;
                //商品名称
                TextViewUtil.setText(activity, R.id.txt_for_product_name, goodsInfo.getGoods_name());
                // The base price. Every displayed price is this base plus the extra price of a
                // specification.
                double goods_now_price = Float.parseFloat(goodsInfo.getGoods_now_price());

                double tempParamPrice = 0f, maxParamPrice = 0f, minParamPrice = 0.0f;
                // A single pass finds the highest and lowest specification price. minParamPrice
                // starts at 0, so the first entry overwrites it before any comparison can lower
                // it; otherwise any list of positive prices would report a minimum of 0.
                for (GoodsDetailWebEntity.GoodsParameterBeansBeanX temp : goodsDetailWebEntity.getGoodsParameterBeans()) {
                    tempParamPrice = Float.parseFloat(temp.getParameter_price());
                    if (maxParamPrice < tempParamPrice) {
                        maxParamPrice = tempParamPrice;
                    }
                    if (temp == goodsDetailWebEntity.getGoodsParameterBeans().get(0) || minParamPrice > tempParamPrice) {
                        minParamPrice = tempParamPrice;
                    }
                }

                //当只有1条的时候，直接显示
                if (goodsDetailWebEntity.getGoodsParameterBeans().size() == 1) {
                    // With a single specification the loop variable still holds its price. For
                    // example, base 10 and extra 2.5 show "12.5".
                    showPrice = df.format(CalcUtils.add(tempParamPrice, goods_now_price));
                } else {
                    // Otherwise a range is shown: base 10 with extras 2, 5 and 3 gives min 2 and
                    // max 5, displayed as "12-15".
                    showPrice = df.format(CalcUtils.add(minParamPrice, goods_now_price))
                            + "-" +
                            df.format(CalcUtils.add(maxParamPrice, goods_now_price));
                }
                //价格
                TextViewUtil.setText(activity, R.id.txt_for_product_price, "¥" + showPrice);
                //库存
                TextViewUtil.setText(activity, R.id.txt_repertory, getString(R.string.stock) + goodsInfo.getGoods_stock());
                //销售情况
                TextViewUtil.setText(activity, R.id.txt_for_product_count, goodsInfo.getYear_sales() + getString(R.string.sell));
                //供应商
                TextViewUtil.setText(activity, R.id.txt_detailed_company_nick, goodsInfo.getMerchantsBean().getMerchants_name());
                //评分
                TextViewUtil.setText(activity, R.id.txt_comment, getString(R.string.score_colon) + goodsInfo.getMerchantsBean().getMerchants_star1());

                //circleImageView
                GlideUtils.loadCircleHeadImage(activity, goodsInfo.getMerchantsBean().getMerchants_img(), (ImageView) findViewById(R.id.img_logo));

                // The shop rating string is parsed as a float for the stars. A non-numeric value
                // would throw here and stop the rest of this callback.
                RatingBar ratingBar = findViewById(R.id.rbComment);
                //设置店的评分.
                ratingBar.setStar(Float.parseFloat(goodsInfo.getMerchantsBean().getMerchants_star1()));

                //is_collection 1 已收藏
                boolean isCollection = "1".equals(goodsInfo.getIs_collection()) ? true : false;
                // The button offers the opposite action: when the goods is already collected it
                // shows the uncollect text and icon, otherwise collect.
                TextViewUtil.setText(activity, R.id.txt_detailed_collect, isCollection ? getString(R.string.uncollect) : getString(R.string.collect))
                        .setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isCollection ? R.mipmap.ic_uncollection : R.mipmap.ic_collection), null, null);


                // The shared helper splits the image string into URLs, and the loader below casts
                // each item to a String.
                String[] banners = CommViewUtil.getImageArray(goodsInfo.getGoods_imgs());
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object o, ImageView imageView) {
                        GlideUtils.loadImage(context, (String) o, imageView);
                    }
                });
                List<String> strings = Arrays.asList(banners);
                banner.update(strings);
                banner.start();

                //图片
                String[] images = goodsInfo.getContent().split("\\|");
                // content holds the description text, then a "|", then an image list. For example,
                // "text|imgs" puts "text" in the description and passes "imgs" to the image
                // parser. With no "|", only the text is shown and the image area is hidden.
                if (images != null && images.length > 0) {
                    TextViewUtil.setText(activity, R.id.txt_detailed_description, images[0]);
                    if (images.length > 1) {
                        String[] goodsImagesArray = CommViewUtil.getImageArray(images[1]);
                        addGoodsDetailedImage(goodsImagesArray);
                    } else {
                        llGoodsImagesContainer.setVisibility(View.GONE);
                    }
                } else {
                    llGoodsImagesContainer.setVisibility(View.GONE);
                }
                //初始化规格可变化价格
                String url = strings.size() > 0 ? strings.get(0) : "";
                // The dialog gets the whole entity plus the first banner image, or an empty string
                // when there is none.
                choiceSpecificationDialog = new ChoiceSpecificationDialog(GoodsDetailActivity.this, goodsInfo, url);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, "加载商品详情失败:" + errorMsg);
            }
        });

    }


    /**
     * Adds one full-width ImageView for each path whose size can be read, and skips any path for
     * which the helper gives no positive width and height.
     */
    private void addGoodsDetailedImage(String[] images) {
        if (images != null && images.length > 0) {
            llGoodsImagesContainer.setVisibility(View.VISIBLE);
            for (String imagePath : images) {
                int[] wh = CommViewUtil.getImageWidthAndHeightByPath(imagePath);
                if (wh != null && wh.length == 2 && wh[0] > 0 && wh[1] > 0) {
                    ImageView imageView = new ImageView(this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);          //要适配屏幕宽度.
                    // Keeps the aspect ratio at screen width: on a 1080-pixel screen, an 800x600
                    // image gets 1080*600/800 = 810 pixels.
                    int imageHeight = screenWidth * wh[1] / wh[0];
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
                    llGoodsImagesContainer.addView(imageView, layoutParams);
                    GlideUtils.loadImage(this, imagePath, imageView);
                }
            }
        } else {
            llGoodsImagesContainer.setVisibility(View.GONE);
        }
    }


    /**
     * The specification row and the cart and buy buttons all open the same specification dialog,
     * and do nothing until the detail has loaded.
     */
    @OnClick({R.id.txt_go, R.id.ll_specification, R.id.ll_appraise, R.id.txt_detailed_cart, R.id.txt_detailed_buy, R.id.txt_detailed_collect, R.id.txt_detailed_share, R.id.txt_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_go: //商家名称
                if (goodsDetailWebEntity == null) {
                    break;
                }
                // Copies only the merchant's id, name, image and QR code into the bean that the
                // merchant screen takes.
                OrderEntity.MerchantsBeanBean merchantsBeanBean = new OrderEntity.MerchantsBeanBean();
                merchantsBeanBean.merchants_id = goodsDetailWebEntity.getMerchantsBean().getMerchants_id();
                merchantsBeanBean.merchants_name = goodsDetailWebEntity.getMerchantsBean().getMerchants_name();
                merchantsBeanBean.merchants_img = goodsDetailWebEntity.getMerchantsBean().getMerchants_img();
                merchantsBeanBean.qrcode_img = goodsDetailWebEntity.getMerchantsBean().getQrcode_img();
                GoodsMerchantInfoActivity.actionStart(currentActivity,merchantsBeanBean);
                break;
            case R.id.ll_specification: //选择
                if (choiceSpecificationDialog != null) {
                    choiceSpecificationDialog.show();
                }
                break;
            case R.id.ll_appraise: //评价
                GoodsAppraiseListActivity.actionStart(this, String.valueOf(goodsId));
                break;
            case R.id.txt_detailed_cart: //购物车
                if (choiceSpecificationDialog != null) {
                    choiceSpecificationDialog.show();
                }
                break;
            case R.id.txt_detailed_buy: //购买
                if (choiceSpecificationDialog != null) {
                    choiceSpecificationDialog.show();
                }
                break;
            case R.id.txt_tel:
                //电话
                telCompany();
                break;
            case R.id.txt_detailed_collect: //收藏
                collection();
                break;
            case R.id.txt_detailed_share: //分享
                telCompany();
                break;
        }
    }


    /**
     * 联系商家
     */
    private void telCompany() {
        if (goodsDetailWebEntity == null) {
            return;
        }
        // Both entries carry the merchant's member id as tag. After the profile is fetched, the
        // entry id, 1 or 2, decides the action.
        if (telDialog == null) {
            List<CommBottomDialog.CommDialogEntity> dataList = new ArrayList<>();
            dataList.add(new CommBottomDialog.CommDialogEntity(1, getString(R.string.contact_mobile), goodsDetailWebEntity.getMerchantsBean().getMember_id()));
            dataList.add(new CommBottomDialog.CommDialogEntity(2, getString(R.string.contact_onlone), goodsDetailWebEntity.getMerchantsBean().getMember_id()));
            telDialog = new CommBottomDialog(currentActivity, dataList, new CommBottomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(final CommBottomDialog.CommDialogEntity entity) {
                    // The merchant's user profile is requested again on each tap rather than
                    // cached.
                    HttpClientUtil.User.getUserInfo(entity.getTag(), new HttpResultCallback<UserInfoBaseEntity>() {
                        @Override
                        public void onSuccess(UserInfoBaseEntity userInfo, int totalRecord, int pageCount) {
                            if (entity.get_id() == 1) {
                                // The number is saved in callPhone before dialing, so
                                // onRequestPermissionsResult can retry with it.
                                SystemUtils.callPhone(currentActivity, callPhone = userInfo.phone);
                            } else if (entity.get_id() == 2) {
                                String chatId = userInfo.hx_account;
                                // The chat opens with a goods card holding the id, the first
                                // banner image or an empty string, the displayed price or range,
                                // the name, and type goods.
                                MsgGoods msgGoods = new MsgGoods();
                                msgGoods.id = String.valueOf(goodsDetailWebEntity.getGoods_id());
                                String[] images = CommViewUtil.getImageArray(goodsDetailWebEntity.getGoods_imgs());
                                msgGoods.imgUrl = images.length > 0 ? images[0] : "";
                                msgGoods.price = showPrice;
                                msgGoods.title = goodsDetailWebEntity.getGoods_name();
                                msgGoods.type = "goods";
                                UserChatActivity.actionStart(currentActivity, chatId, msgGoods);
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            ToastUtil.showToast(currentActivity, "获取商家电话号码失败:" + errorMsg);
                        }
                    });
                }
            });
        }
        telDialog.show();
    }

    private void collection() {
        if (goodsDetailWebEntity == null) {
            return;
        }
        // Goods id as a string, used by both the add request and the cancel request.
        final String collectId = String.valueOf(goodsDetailWebEntity.getGoods_id());
        //is_collection 1 已收藏
        if ("1".equals(goodsDetailWebEntity.getIs_collection())) { //已经收藏
            // Cancelling needs the collection id, which comes from the detail or from an earlier
            // add on this screen.
            HttpClientUtil.Other.collectionCancel(goodsDetailWebEntity.getCollection_id(), "goods", collectId, new HttpResultCallback() {
                @Override
                public void onSuccess(Object result, int totalRecord, int pageCount) {
                    TextViewUtil.setText(activity, R.id.txt_detailed_collect, getString(R.string.collect))
                            .setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collection), null, null);
                    // Updating the cached flag makes the next tap add rather than cancel again.
                    goodsDetailWebEntity.setIs_collection("0");
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        } else { //添加收藏
            HttpClientUtil.Other.collectionAdd("goods", collectId, new HttpResultCallback<String>() {
                @Override
                public void onSuccess(String result, int totalRecord, int pageCount) {
                    TextViewUtil.setText(activity, R.id.txt_detailed_collect, getString(R.string.uncollect))
                            .setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_uncollection), null, null);
                    goodsDetailWebEntity.setIs_collection("1");
                    // The add request returns the new collection id, which is stored so that a
                    // later cancel on this screen can send it.
                    goodsDetailWebEntity.setCollection_id(result);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }
    }

    /**
     * Set by the detail callback and reused as the price in the chat goods card; it is null before
     * loading.
     */
    String showPrice;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1000 the call is repeated with the number saved by the last profile
        // lookup.
        if (requestCode == 1000)
            SystemUtils.callPhone(currentActivity, callPhone);
    }

}
