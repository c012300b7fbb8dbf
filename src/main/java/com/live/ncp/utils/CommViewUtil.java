/*
 * Static helpers that fill list-item views for releases, orders and social posts, finish
 * SmartRefreshLayout loading states, join and split comma-separated image paths, read a width and
 * height out of an image file name, map status codes to display labels, and show a three-level
 * location picker. The post binder wires each button to a network call whose success callback
 * invokes the caller's refresh listener, so the caller rebinds the card from fresh data. The
 * location picker reads three static, index-aligned lists that readJsonData fills once from the
 * citylist.json asset. showCityDialog calls readJsonData before setPicker, so the lists are filled
 * before the picker sees them.
 */
package com.live.ncp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.OnPikeVIewOptionsSelectListener;
import com.live.ncp.controls.dialog.InputDialog;
import com.live.ncp.controls.dialog.ShowMoreDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ExpandGridView;
import com.live.ncp.controls.view.ExpandListUnClickView;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.entity.CommentEntity;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.entity.ImgEntity;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.makeapp.javase.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members, so the three location lists declared further down are shared by every
 * caller for the life of the process.
 */
public class CommViewUtil {

    /**
     * Callers pass this to setDynamicInfoData so the card can be rebuilt after a praise,
     * attention, comment or more-menu action succeeds on the server.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Like-head grid clicks fill both arguments, while comment avatar clicks pass null for
     * hx_account and only the company id.
     */
    public interface HeadImgClickListener {
        void onClick(String hx_account, String company_id);
    }

    /**
     * Returns true only for text that parses as a double with magnitude of at least 0.01. For
     * example "-3" gives true, "0.005" gives false, "abc" gives false because the
     * NumberFormatException is swallowed, and null or empty gives false.
     */
    private static boolean isValidPrice(String str) {
        boolean valid = false;

        if (str != null) {
            if (StringUtils.isNotEmpty(str)) {
                Double price = 0.0;
                try {
                    price = Double.parseDouble(str);

                    // Amounts under one cent count as no price, so "0" and "0.00" make the card
                    // show the R.string.face text instead of a number.
                    if (Math.abs(price) >= 0.01) {
                        valid = true;
                    }
                } catch (NumberFormatException e) {
                }
            }
        }

        return valid;
    }

    /**
     * Binds one release card. getRelease_type and getRelease_is_top are compared with equals
     * directly, so both must be non-null, and getReleaseImgBeans and getMemberBean are
     * dereferenced without checks.
     */
    public static void setReleaseItem(View view, ReleaseWebEntity item) {
        TextView txtType = TextViewUtil.setText(view, R.id.txt_gonyin, item.getRelease_type_show());

        TextViewUtil.setText(view, R.id.txt_name, item.getRelease_title());

        String price = item.getRelease_price();
        // A valid price is shown as FormatUtil's formatted value followed by "元/" and the price
        // attribute name. Anything else shows the face string.
        if (!isValidPrice(price)) {
            price = ClientApplication.getInstance().getString(R.string.face);
        } else {
            price = FormatUtil.formatPrice(item.getRelease_price()) + "元/" + item.getRelease_price_attribute_name();
        }
        TextViewUtil.setText(view, R.id.txt_price, price);

        String numStr = "";
        String numTip = "";

        String regionStr = "";
        String regionTip = "";

        // The supply label background is the default; only need and purchase switch to the require
        // background. An unknown type leaves all four strings empty, so the tip fields show a bare
        // ":".
        int resId = R.mipmap.label_bg_for_supply;

        // need and release show the car name and a start-end city line. supply and purchase show
        // quantity plus unit and province plus city.
        if (item.getRelease_type().equals("need")) {
            numStr = item.getRelesse_car_name();
            numTip = ClientApplication.getInstance().getString(R.string.carType);

            regionStr = item.getTransport_start_city() + "-" + item.getTransport_end_city();
            regionTip = ClientApplication.getInstance().getString(R.string.line);

            resId = R.mipmap.label_bg_for_require;
        } else if (item.getRelease_type().equals("release")) {
            numStr = item.getRelesse_car_name();
            numTip = ClientApplication.getInstance().getString(R.string.carType);

            regionStr = item.getTransport_start_city() + "-" + item.getTransport_end_city();
            regionTip = ClientApplication.getInstance().getString(R.string.line);
        } else if (item.getRelease_type().equals("supply")) {
            // The number and the unit name are joined with no separator.
            numStr = item.getRelease_number() + item.getRelease_number_attribute_name();
            numTip = ClientApplication.getInstance().getString(R.string.quantity);

            regionStr = item.getRelease_province() + " " + item.getRelease_city();
            regionTip = ClientApplication.getInstance().getString(R.string.place);
        } else if (item.getRelease_type().equals("purchase")) {
            numStr = item.getRelease_number() + item.getRelease_number_attribute_name();
            numTip = ClientApplication.getInstance().getString(R.string.quantity);

            regionStr = item.getRelease_province() + " " + item.getRelease_city();
            regionTip = ClientApplication.getInstance().getString(R.string.place);

            resId = R.mipmap.label_bg_for_require;
        }
        txtType.setBackgroundResource(resId);

        TextViewUtil.setText(view, R.id.txt_num, "" + numStr);
        TextViewUtil.setText(view, R.id.txt_num_tip, numTip+":");

        TextViewUtil.setText(view, R.id.txt_region, "" + regionStr);
        TextViewUtil.setText(view, R.id.txt_region_tip, regionTip + ":");

        String isTop = item.getRelease_is_top();
        // Only the exact value "0" hides the top marker; any other value, empty included, shows
        // it.
        int topVisibility = isTop.equals("0") ? View.GONE : View.VISIBLE;

        ViewUtil.setViewVisibility(view, R.id.txt_is_top, topVisibility);

        // The raw create time goes through CommUtil.getShowDate first, and its output is then
        // turned into relative text by getTimeRange.
        TextViewUtil.setText(view, R.id.txt_time, CommUtil.getTimeRange(CommUtil.getShowDate(item.getRelease_create_time())));

        List<ReleaseWebEntity.ReleaseImgBeansBean> imgList = item.getReleaseImgBeans();
        // Only the first image is used. With an empty list, the product image and the play icon
        // are not touched here.
        if (imgList.size() > 0) {
            String imgUrl = imgList.get(0).getRelease_img();
            String imgAttr = GlideUtils.getHttpImgSuffix(imgUrl);
            // An "mp4" suffix shows the play icon and loads a video thumbnail from the URL
            // returned by checkOssUrl. Any other suffix hides the icon and loads the image
            // directly.
            ViewUtil.setViewVisibility(view, R.id.imgPlay,
                    imgAttr.equals("mp4") ? View.VISIBLE : View.GONE);
            if (imgAttr.equals("mp4")) {
                imgUrl = GlideUtils.checkOssUrl(imgUrl, false);
                GlideUtils.loadVidoImage((ImageView)view.findViewById(R.id.img_for_product), imgUrl, view.getContext());
            }
            else {
                GlideUtils.loadImage(view.getContext(), imgUrl, (ImageView) view.findViewById(R.id.img_for_product));
            }
        }

        ShowUserTagView tagView = view.findViewById(R.id.tagView);
        ReleaseWebEntity.MemberBeanBean memberBeanBean = item.getMemberBean();

        // Each status counts as set only when it equals 1; every other value is treated as not
        // set.
        tagView.setShowTag(memberBeanBean.getVip_level(),
                memberBeanBean.getRealname_status() == 1,
                memberBeanBean.getEnterprise_status() == 1,
                memberBeanBean.getNongzi_status() == 1);
    }

    /**
     * Binds an order card and gives its inner list one row per goods line. isClick decides whether
     * rows open the goods detail screen.
     */
    public static void setOrderItem(Activity activity, View view, OrderEntity data, boolean isClick) {
        TextViewUtil.setText(view, R.id.tvCompany, data.merchantsBean.merchants_name);
        TextViewUtil.setText(view, R.id.tvStatus, data.order_state_show);
        List<OrderEntity.OrderGoodsBeansBean> list = data.orderGoodsBeans;

        // The count is the number of goods lines, not the sum of goods_num. Two lines with
        // quantity 3 each show "2".
        TextViewUtil.setText(view, R.id.txt_count, String.valueOf(list.size()));
        TextViewUtil.setText(view, R.id.txt_total_price, String.format("￥%s", data.order_total_price));

        ExpandListUnClickView lstItem = view.findViewById(R.id.lstItem);
        ArrayListAdapter<OrderEntity.OrderGoodsBeansBean> adapter = new ArrayListAdapter<OrderEntity.OrderGoodsBeansBean>(
                activity, R.layout.lv_order_info, list) {

            @Override
            public void fillView(ViewGroup parent, View relatedView, final OrderEntity.OrderGoodsBeansBean info, int position) {
                String imgUrl = "";
                // With no goods images, an empty URL is passed to GlideUtils.
                if (info.goodsImgBeans.size() > 0) {
                    imgUrl = info.goodsImgBeans.get(0).goods_img;
                }
                GlideUtils.loadImage(getContext(), imgUrl, (ImageView) relatedView.findViewById(R.id.img));

                TextViewUtil.setText(relatedView, R.id.txt_name, info.goods_name);
                TextViewUtil.setText(relatedView, R.id.txt_count, String.valueOf(info.goods_num));

                List<OrderEntity.OrderGoodsBeansBean.OrderParameterBeansBean> parameterBeansBeans = info.orderParameterBeans;
                // The row price is the first parameter's parameter_price plus goods_price, added
                // with CalcUtils. For example "5.5" and 10 give 15.5, shown as "￥15.5". A
                // non-numeric parameter_price throws from parseDouble. With no parameters, the
                // price and specification views are not set.
                if (parameterBeansBeans.size() > 0) {
                    double orderNum = Double.parseDouble(parameterBeansBeans.get(0).parameter_price);
                    double goodsNum = Double.parseDouble(String.valueOf(info.goods_price));

                    double orderPrice = CalcUtils.add(orderNum, goodsNum);

                    OrderEntity.OrderGoodsBeansBean.OrderParameterBeansBean parameterBeansBean = parameterBeansBeans.get(0);

                    TextViewUtil.setText(relatedView, R.id.txt_price, String.format("￥%s", orderPrice));
                    TextViewUtil.setText(relatedView, R.id.txt_specification, parameterBeansBean.parameter_name);
                }

                if (isClick) {
                    relatedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // goods_id is parsed as an int at click time.
                            GoodsDetailActivity.actionStart(activity, Integer.parseInt(info.goods_id));
                        }
                    });
                }
            }
        };

        lstItem.setAdapter(adapter);
    }

    /**
     * Binds a post card; a null info leaves the view untouched. The praise, attention, comment and
     * more actions each end by calling onRefreshListener after success, and that listener is
     * called without a null check. listener may be null, since every use checks it. Failures do
     * nothing.
     */
    public static void setDynamicInfoData(Activity activity, View view,
                                          final DynamicInfoEntity info,
                                          final OnRefreshListener onRefreshListener,
                                          final HeadImgClickListener listener) {
        if (info != null) {
            // Compares the post author's id string with the current user's id converted to a
            // string. The result hides the follow buttons and is passed to the more dialog.
            final boolean isMineRelease = info.getMemberId().equals(String.valueOf(UserCenter.getInstance().getMemberId()));

            TextViewUtil.setText(view, R.id.txt_name, info.getNickName());
            TextViewUtil.setText(view, R.id.txt_description, info.getContent());
            // The type label is hidden when the type is null or empty.
            view.findViewById(R.id.txtType).setVisibility(TextUtils.isEmpty(info.getType()) ? View.GONE : View.VISIBLE);
            TextViewUtil.setText(view, R.id.txtType, info.getType());
            TextViewUtil.setText(view, R.id.txtSeeNum, info.getViews() + "人浏览");

            TextView tvAddress = view.findViewById(R.id.tvAddress);
            String address = info.getAddress();
            // The address row is shown only when StringUtil.isValid accepts the text.
            if (com.makeapp.javase.lang.StringUtil.isValid(address)) {
                tvAddress.setText(address);
                tvAddress.setVisibility(View.VISIBLE);
            } else {
                tvAddress.setVisibility(View.GONE);
            }

            ImageView imgHead = view.findViewById(R.id.img);
            GlideUtils.loadCircleHeadImage(view.getContext(), info.getHead(), imgHead);

            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyDetailActivity.actionStart(activity, info.getCompanyId(), info.getHxAccount());
                }
            });

            ImageView imgLike = view.findViewById(R.id.img_like);
            // isLike is true while praise status is 0. The card then shows ic_like and a tap sends
            // 1; any other status shows ic_liked and a tap sends 0.
            boolean isLike = info.getPraiseStatus() == 0;
            imgLike.setImageResource(isLike ? R.mipmap.ic_like : R.mipmap.ic_liked);

            view.findViewById(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpClientUtil.Business.praise(String.valueOf(info.getId()), String.valueOf(isLike ? 1 : 0),
                            new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object resultObj, int totalRecord, int pageCount) {
                                    // The new status is flipped from the current value on info,
                                    // not from the isLike captured at bind time, and is stored on
                                    // info before the refresh.
                                    int praiseStatus = info.getPraiseStatus() == 0 ? 1 : 0;

                                    info.setPraiseStatus(praiseStatus);

                                    onRefreshListener.onRefresh();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {

                                }
                            });
                }
            });

            // getCreateTime is used as epoch milliseconds for Date, and only the day is shown
            // here.
            TextViewUtil.setText(view, R.id.txt_time, "" + DateUtil.format(new Date(info.getCreateTime()), "yyyy-MM-dd"));

            // Only getGuanzhu equal to 1 counts as following; setAttention then shows exactly one
            // of the two views.
            boolean isAttention = info.getGuanzhu() == 1;
            TextView txtAttention = view.findViewById(R.id.txt_attention);
            TextView txtAttentionAdd = view.findViewById(R.id.txt_attention_add);

            setAttention(isAttention, txtAttention, txtAttentionAdd);

            // On the user's own post, both follow views are hidden whatever setAttention chose.
            if (isMineRelease) {
                txtAttention.setVisibility(View.GONE);
                txtAttentionAdd.setVisibility(View.GONE);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the current getGuanzhu value and the author id. info is not changed
                    // locally, so the new state shows only after the caller refreshes.
                    HttpClientUtil.Business.attention(info.getGuanzhu() + "", info.getMemberId(), new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object resultObj, int totalRecord, int pageCount) {
                            onRefreshListener.onRefresh();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {

                        }
                    });
                }
            };

            txtAttention.setOnClickListener(onClickListener);
            txtAttentionAdd.setOnClickListener(onClickListener);

            // Each image URL is wrapped in a LocalMedia so ImgShowView can take the same type it
            // uses for picked media.
            List<ImgEntity> imgEntityList = info.getImgs();
            List<LocalMedia> localList = new ArrayList<>();
            for (ImgEntity entity : imgEntityList) {
                LocalMedia media = new LocalMedia(entity.getImg());
                localList.add(media);
            }

            ImgShowView imgShowView = view.findViewById(R.id.imgShow);
            imgShowView.load(activity, localList);

            ExpandGridView gvHead = view.findViewById(R.id.gv_head);

            final List<UserInfoEntity> dianzanusers = info.getDianzanusers();

            // The like-head row is hidden when nobody has liked the post. Otherwise a grid tap
            // passes that user's hx account and company id.
            if (dianzanusers.size() == 0) {
                ViewUtil.setViewVisibility(view, R.id.llLikeHead, View.GONE);
            } else {
                ViewUtil.setViewVisibility(view, R.id.llLikeHead, View.VISIBLE);
                gvHead.setAdapter(new ArrayListAdapter<UserInfoEntity>(activity, R.layout.lv_head_pic, dianzanusers) {
                    @Override
                    public void fillView(ViewGroup parent, View relatedView, UserInfoEntity info, int position) {
                        GlideUtils.loadCircleHeadImage(getContext(), info.getHead_path(), (ImageView) relatedView.findViewById(R.id.img));
                    }
                });
                gvHead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            listener.onClick(dianzanusers.get(position).getHx_account(), dianzanusers.get(position).getCompany_id());
                        }
                    }
                });
            }

            ListView lstComment = view.findViewById(R.id.lst_comment);

            // Copied into a new list, so the adapter and the avatar click closures work on a
            // snapshot that does not share info's list.
            final List<CommentEntity> commentEntities = new ArrayList<>(info.getComs());

            if (commentEntities.size() == 0) {

                ViewUtil.setViewVisibility(view, R.id.llListComment, View.GONE);

            } else {

                ViewUtil.setViewVisibility(view, R.id.llListComment, View.VISIBLE);

                lstComment.setAdapter(new ArrayListAdapter<CommentEntity>(activity, R.layout.lv_comment_reply_bus, commentEntities) {
                    @Override
                    public void fillView(ViewGroup parent, View relatedView, CommentEntity comment, final int position) {
                        TextViewUtil.setText(relatedView, R.id.txt_left, comment.getNickName());
                        TextViewUtil.setText(relatedView, R.id.txt_content, comment.getContent());

                        // Comment times are first formatted as "yyyy-MM-dd HH:mm:ss" and then
                        // passed to getTimeRange for relative text.
                        TextViewUtil.setText(relatedView, R.id.txt_time, CommUtil.getTimeRange(DateUtil.format(new Date(comment.getCreateTime()), "yyyy-MM-dd HH:mm:ss")));

                        GlideUtils.loadCircleHeadImage(getContext(), comment.getHead(), (ImageView) relatedView.findViewById(R.id.img));

                        relatedView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onClick(null, commentEntities.get(position).getCompany_id());
                                }
                            }
                        });
                    }
                });

                // Runs after setAdapter so it works on the filled comment list.
                CommUtil.showMaxListView(lstComment);
            }

            ViewUtil.setViewOnClickListener(view, R.id.txt_comment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens an input dialog and posts its text with an empty third argument. On
                    // success the keyboard is hidden using the tapped view's window token, then
                    // the caller refreshes.
                    InputDialog.showDialog(activity, "评论", "", "请输入评论内容", new InputDialog.OnDetermineListener() {
                        @Override
                        public void onClick(String text) {
                            HttpClientUtil.Business.comment(String.valueOf(info.getId()), text, "",
                                    new HttpResultCallback() {
                                        @Override
                                        public void onSuccess(Object resultObj, int totalRecord, int pageCount) {
                                            //隐藏键盘
                                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (imm != null) {
                                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                            }

                                            onRefreshListener.onRefresh();
                                        }

                                        @Override
                                        public void onFailure(String errorCode, String errorMsg) {

                                        }
                                    });
                        }
                    });
                }
            });

            ViewUtil.setViewOnClickListener(view, R.id.txt_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the post and the ownership flag, and its own refresh is
                    // forwarded to the caller's listener.
                    ShowMoreDialog.showAtView(activity, view, info, isMineRelease, new OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            onRefreshListener.onRefresh();
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows exactly one of the two views: the first when following, the second otherwise.
     */
    private static void setAttention(boolean isAttention, TextView txtAttention, TextView txtAttentionAdd) {
        if (isAttention) {
            txtAttention.setVisibility(View.VISIBLE);
            txtAttentionAdd.setVisibility(View.GONE);
        } else {
            txtAttention.setVisibility(View.GONE);
            txtAttentionAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A positive count leaves load-more enabled; zero or a negative count marks no more data. For
     * example, a page with 0 items sets setNoMoreData(true). Unlike the one-argument overload,
     * this one needs a non-null layout.
     */
    public static void setRefreshFinish(SmartRefreshLayout smartRefreshLayout, int count) {

        if (count > 0) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }

        setRefreshFinish(smartRefreshLayout);

    }

    /**
     * Ends both the refresh and the load-more states, so callers need not track which gesture
     * started the request. A null layout is ignored.
     */
    public static void setRefreshFinish(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Joins remote paths with commas and no trailing comma, so ["a","b"] gives "a,b" and an empty
     * list gives "". A null remote path is appended as the text "null".
     */
    public static String getImageArrayStr(List<LocalMedia> selectList) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String url = media.getRemotePath();
            if (i == 0) {
                builder.append(url);
            } else {
                builder.append(",");
                builder.append(url);
            }
        }

        return builder.toString();
    }

    /**
     * String.split drops trailing empty pieces, so "a,b" gives ["a","b"], "" gives [""], and ","
     * gives a zero-length array that is replaced by [""]. The result always has at least one
     * element.
     */
    public static String[] getImageArray(String val) {
        String[] imageArray = val.split(",");
        if (imageArray.length == 0) {
            imageArray = new String[]{""};
        }

        return imageArray;
    }

    /**
     * 通过图片路径名获取图片的宽高
     *
     * @param imgPath 图片路径
     * @return {图片的宽，图片的高}
     */
    public static int[] getImageWidthAndHeightByPath(String imgPath) {
        // Reads the text between the last "_" and the last ".". For "pic_640x480.jpg" that is
        // "640x480", giving {640,480}. With no "_", the text starts at index 0, so "640x480.png"
        // also works. With no ".", or a "." before the "_", the result stays {0,0}.
        int[] result = {0, 0};
        if (StringUtils.isNotEmpty(imgPath)) {
            int extPos = imgPath.lastIndexOf(".");
            int beginPos = imgPath.lastIndexOf("_");
            String params = extPos > beginPos ? imgPath.substring(beginPos + 1, extPos) : "";
            if (StringUtils.isNotEmpty(params)) {
                String[] array = params.split("x");
                if (array != null && array.length == 2) {
                    try {
                        // The two parses are not done together. In "a_640xabc.jpg" the first value
                        // is stored before the second fails, so the result is {640,0}.
                        result[0] = Integer.parseInt(array[0]);
                        result[1] = Integer.parseInt(array[1]);
                    } catch (NumberFormatException e) {

                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取VIP标签
     */
    public static String getVipShowTag(String vipLevel) {
        // Comparing from the constant side makes a null level return the empty string instead of
        // throwing. Unknown levels also return the empty string.
        if ("common".equals(vipLevel)) {
            return "普通会员";

        } else if ("vip_common".equals(vipLevel)) {
            return "VIP会员";
        } else if ("vip_diamond".equals(vipLevel)) {
            return "钻石会员";
        } else if ("vip_agent".equals(vipLevel)) {
            return "区域总代理";
        }
        return "";
    }

    /**
     * 获取发布类型中文名
     */
    public static String getReleaseTypeShow(String releaseType) {
        // These four codes are the same ones setReleaseItem branches on. A null or unknown code
        // gives the empty string.
        String typeShow = "";
        if ("supply".equals(releaseType)) {
            typeShow = "供应";
        } else if ("purchase".equals(releaseType)) {
            typeShow = "求购";
        } else if ("need".equals(releaseType)) {
            typeShow = "求车";
        } else if ("release".equals(releaseType)) {
            typeShow = "供车";
        }
        return typeShow;
    }

    /**
     * The three lists are index-aligned: cityList.get(i) holds the cities of provinceList.get(i),
     * and countryList.get(i).get(j) holds the areas of cityList.get(i).get(j). They are filled
     * once by readJsonData and never cleared.
     */
    static List<String> provinceList = new ArrayList<>();
    static List<List<String>> cityList = new ArrayList<>();
    static List<List<List<String>>> countryList = new ArrayList<List<List<String>>>();

    //选择所在地
    public static void showCityDialog(Activity activity,
                                      final OnPikeVIewOptionsSelectListener listener) {
        OnOptionsSelectListener onOptionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener != null) {
                    // The chosen indices are looked up in the three shared lists and passed in the
                    // order ci, province, s.
                    String ci = provinceList.get(options1);
                    String province = cityList.get(options1).get(options2);
                    String s = countryList.get(options1).get(options2).get(options3);

                    listener.onOptionsSelectChanged(ci, province, s);
                }
            }
        };

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, onOptionsSelectListener)
                .setContentTextSize(18)//设置滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setTextColorCenter(activity.getResources().getColor(R.color.black))//设置选中项文字颜色
                .setTitleText("选择所在地")//标题
                .build();

        //解析数据
        readJsonData(activity);

        // readJsonData runs just before this line, so the lists are filled the first time the
        // picker is shown.
        pvOptions.setPicker(provinceList, cityList, countryList);

        // The soft keyboard is hidden first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(activity);
        pvOptions.show();
    }

    //解析json数据
    private static void readJsonData(Context activity) {
        // Returns early once all three lists hold data, so later dialogs reuse the parsed lists
        // without reading the asset again.
        if (provinceList != null && provinceList.size() > 0
                && cityList != null && cityList.size() > 0
                && countryList != null && countryList.size() > 0) {
            return;
        }
        JSONArray data = null;
        InputStream input = null;
        try {
            StringBuffer sb = new StringBuffer();
            // Reads the asset with a buffer sized by available(), appending each chunk decoded as
            // UTF-8 until read returns -1.
            input = activity.getAssets().open("citylist.json");

            int len = -1;
            byte[] buf = new byte[input.available()];
            while ((len = input.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf8"));
            }
            input.close();
            // Expects an array of province objects, each with a "name" and a "city" array. Each
            // city object has a "name" and an "area" array of strings.
            data = JSON.parseArray(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Index 0 at every level is a "不限" entry. Province 0 is "不限", with a single city "不限" and
        // a single area "不限".
        List<String> city_List = new ArrayList<String>();
        List<List<String>> country_List = new ArrayList<List<String>>();

        provinceList.add("不限");
        city_List.add("不限");
        cityList.add(city_List);
        List<List<String>> country_List_00 = new ArrayList<List<String>>();
        List<String> country_List_00_00 = new ArrayList<String>();
        country_List_00_00.add("不限");
        country_List_00.add(country_List_00_00);
        countryList.add(country_List_00);

        for (int i = 0; i < data.size(); i++) {
            JSONObject p = data.getJSONObject(i);  //每个省份
            String pName = p.get("name").toString();
            // For a province P with one city C1 whose areas are A and B, this adds "P" to
            // provinceList, ["不限","C1"] to cityList, and [["不限"],["不限","A","B"]] to countryList.
            // Each city's "不限" slot keeps the indices aligned.
            provinceList.add(pName);
            List<String> cityList_item = new ArrayList<String>();
            cityList_item.add("不限");
            cityList.add(cityList_item);
            List<List<String>> countryList_item = new ArrayList<List<String>>();
            List<String> countryList_item_00 = new ArrayList<String>();
            countryList_item_00.add("不限");
            countryList_item.add(countryList_item_00);
            countryList.add(countryList_item);

            JSONArray cityArr = p.getJSONArray("city");

            for (int cT = 0; cT < cityArr.size(); cT++) {
                JSONObject c = cityArr.getJSONObject(cT);//每个城市
                String cName = c.getString("name");
                JSONArray disArr = c.getJSONArray("area");
                // The area list is added to countryList_item at the same index as the city name in
                // cityList_item, which is what the picker's three index lookups rely on.
                cityList_item.add(cName);
                List<String> disList = new ArrayList<String>();
                disList.add("不限");
                countryList_item.add(disList);
                for (int dT = 0; dT < disArr.size(); dT++) {
                    String area = disArr.getString(dT);
                    disList.add(area);
                }
            }
        }
    }

}
