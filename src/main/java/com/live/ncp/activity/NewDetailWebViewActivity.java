/*
 * Shows one news item whose id, and an optional class name, arrive as intent extras set by
 * actionStart. loadData fetches the item, then either loads its URL under a fixed host or renders
 * its HTML content in the WebView. The fetched entity is kept in informationEntity, which both the
 * collect and share buttons need, so their clicks do nothing until it arrives. Collecting switches
 * between add and cancel requests and updates the label, icon and the entity's collected flag only
 * on success.
 */
package com.live.ncp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.InformationEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.vendor.share.AppShareUtils;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.javase.lang.StringUtil;

public class NewDetailWebViewActivity extends FPBaseActivity {

    @BindView(R.id.wv)
    WebView wv;

    @BindView(R.id.title_bar_title_txt)
    TextView txtTitle;

    @BindView(R.id.txt_collect)
    TextView tvCollection;

    /**
     * Read from the intent in onPreInitUI, before loadData uses it for the detail request.
     */
    private String id = "";

    private String className;

    /**
     * Id returned by the latest successful collectionAdd on this screen; it stays empty until
     * then.
     */
    private String currentCollection = "";

    private InformationEntity informationEntity;

    public static void actionStart(Activity activity, String id) {
        // Passes an empty class name, so sharing falls back to the class name of the fetched item.
        actionStart(activity, id, "");
    }
    public static void actionStart(Activity activity, String id, String className) {
        Intent intent = new Intent(activity,
                NewDetailWebViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("className", className);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_detail_web_view;
    }


    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        this.id = this.getIntent().getStringExtra("id");
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        className = this.getIntent().getStringExtra("className");
        // web窗口的标题部分
        this.findViewById(R.id.txt_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection();
            }
        });

        this.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享
                if (informationEntity == null) {
                    return;
                }
                // Example: with no class name passed and an item whose class name is Market, the
                // share title becomes 热点 -【Market】.
                String title =  "热点 -【" + (TextUtils.isEmpty(className) ? informationEntity.getClassName() : className) + "】";
                String text = informationEntity.getTitle();
                AppShareUtils.getInstance(currentActivity,
                        title,  text,
                        informationEntity.getId(), 3).shareChoice();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.News.detail(id, new HttpResultCallback<InformationEntity>() {
            @Override
            public void onSuccess(InformationEntity data, int totalRecord, int pageCount) {
                informationEntity = data;
                txtTitle.setText(data.getTitle());
                if(!TextUtils.isEmpty(data.getUrl())){
                    // A non-empty url is treated as a path under the fixed host; otherwise the
                    // content is rendered as UTF-8 HTML.
                    wv.loadUrl("http://www.farm-news.example/" + data.getUrl());
                } else {
                    wv.loadData(data.getContent(), "text/html; charset=UTF-8", null);
                }
                // "1" means the item is already collected, so the label and icon offer the
                // uncollect action; any other value, including null, offers collect.
                boolean isCollected = "1".equals(data.getIsCollection());

                tvCollection.setText(getString(isCollected ? R.string.uncollect : R.string.collect));

                tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(isCollected ? R.mipmap.ic_uncollection : R.mipmap.ic_collection), null, null, null);

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    // 收藏
    private void collection(){
        if (informationEntity == null) {
            return;
        }
        final String entityId = String.valueOf(informationEntity.getId());
        if ("1".equals(informationEntity.getIsCollection())) {
            String collectionId = informationEntity.getCollectionId();
            // Prefers the id saved from the latest add on this screen, e.g. "57" after
            // collectionAdd returned "57". When there is none, the entity's collection id is used.
            HttpClientUtil.Other.collectionCancel(StringUtil.isInvalid(currentCollection) ? collectionId : currentCollection, "information",
                    entityId, new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object data, int totalRecord, int pageCount) {
                            TextViewUtil.setText(NewDetailWebViewActivity.this, R.id.txt_collect, getString(R.string.collect));
                            // Keeping the entity flag in step with the label makes the next click
                            // send an add request; on failure nothing changes.
                            informationEntity.setIsCollection("0");
                            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_collection), null, null, null);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {

                        }
                    });
        } else {
            HttpClientUtil.Other.collectionAdd("information", entityId, new HttpResultCallback<String>() {
                @Override
                public void onSuccess(String data, int totalRecord, int pageCount) {
                    // Stored so a later cancel on this screen can use the new id, because the
                    // entity's own collection id was fetched before this add.
                    currentCollection = data;
                    TextViewUtil.setText(NewDetailWebViewActivity.this, R.id.txt_collect, getString(R.string.uncollect));
                    informationEntity.setIsCollection("1");
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_uncollection), null, null, null);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {

                }
            });
        }
    }
}
