/*
 * Searches published supply and purchase posts by title and shows them in a paged, pull-to-refresh
 * list. The search box, the search button, the type popup and the refresh and load-more gestures
 * all end in loadRelease. loadRelease builds the query from defSelectIndex and the box text and
 * requests pages of five. A first page replaces productEntities, later pages append, and a failed
 * later page moves currentPage back. Tapping a row opens the detail screen for that post's id.
 */
package com.live.ncp.activity.category;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSearchActivity extends FPBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The category name travels as the "categoryName" extra. onPreInitUI reads it back, and it
     * becomes the screen title.
     */
    public static void actionStart(Activity activity, String categoryName) {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        intent.putExtra("categoryName", categoryName);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return categoryName;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_search;
    }
    @BindView(R.id.lst_category_products)
    ListView lstCategoryProducts;
    @BindView(R.id.empty_view)
    LinearLayout llEmpty;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.llContentList)
    LinearLayout llContentList;
    @BindView(R.id.tvSearch)
    TextView tvSearch;


    private ArrayListAdapter<ReleaseWebEntity> adapter;

    /**
     * Shared with the adapter, which shows whatever this list holds. loadRelease changes it in
     * place and then calls notifyDataSetChanged.
     */
    private List<ReleaseWebEntity> productEntities = new ArrayList<>();

    private String categoryName;

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        categoryName = getIntent().getStringExtra("categoryName");
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // Gives the outer container focus at start, which moves the initial focus away from the
        // search box.
        llContentList.setFocusable(true);
        llContentList.setFocusableInTouchMode(true);
        llContentList.requestFocus();
        adapter = new ArrayListAdapter<ReleaseWebEntity>(this, R.layout.lv_release_info, productEntities) {
            @Override
            public void fillView(ViewGroup parent, View view, ReleaseWebEntity item, int position) {
                CommViewUtil.setReleaseItem(view, item);
            }
        };
        lstCategoryProducts.setFocusable(false);
        lstCategoryProducts.setAdapter(adapter);
        lstCategoryProducts.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If that request fails, onFailure steps
                // currentPage back so the same page is requested again next time.
                currentPage++;
                loadRelease(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so onSuccess replaces the list instead of
                // appending to it.
                currentPage = 1;
                loadRelease(currentPage);
            }
        });
        edtContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的搜索按钮
        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    CommUtil.hideKeyBoard(currentActivity);
                    v.clearFocus();
                    return true;
                }
                return false;
            }
        });
        txtType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
                CommUtil.hideKeyBoard(currentActivity);
                edtContent.clearFocus();
            }
        });
    }


    private void changeType() {
        showChangeType();
    }

    private PopupWindow popupWindow;

    /**
     * Builds the popup once and reuses it. Later calls only dim the window and show it again. Each
     * option sets defSelectIndex, repaints the highlights, copies its label into txtType and calls
     * autoRefresh. That runs onRefresh, which reloads page 1 with the new type.
     */
    public void showChangeType() {
        if (popupWindow == null) {
            View viewPopu = LayoutInflater.from(currentActivity).inflate(R.layout.popup_product_search_type, null);
            // Passing true makes the popup focusable. Whenever it is dismissed, the listener below
            // sets the window alpha back to 1.
            popupWindow = new PopupWindow(viewPopu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //监听窗口关闭
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
            final TextView tvSupply = viewPopu.findViewById(R.id.tvSupply);
            final TextView tvWant = viewPopu.findViewById(R.id.tvWant);
            final TextView tvNoLimit = viewPopu.findViewById(R.id.tvNoLimit);
            //默认selectIndex为1
            setShowType(tvSupply, tvWant, tvNoLimit);
            tvSupply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: choosing this option sets the index to 1, so loadRelease sends
                    // release_type as supply.
                    defSelectIndex = 1;
                    setShowType(tvSupply, tvWant, tvNoLimit);
                    popupWindow.dismiss();
                    txtType.setText(tvSupply.getText());
                    refreshLayout.autoRefresh();
                }
            });
            tvWant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 2;
                    setShowType(tvSupply, tvWant, tvNoLimit);
                    popupWindow.dismiss();
                    txtType.setText(tvWant.getText());
                    refreshLayout.autoRefresh();
                }
            });
            tvNoLimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 3;
                    setShowType(tvSupply, tvWant, tvNoLimit);
                    popupWindow.dismiss();
                    txtType.setText(tvNoLimit.getText());
                    refreshLayout.autoRefresh();
                }
            });

        }
        // 改变背景半透明
        backgroundAlpha(0.5f);
        // 设置好参数之后再show
        popupWindow.showAsDropDown(txtType, -50, 20);
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is open, 1.0 after it is
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * For index values 1 to 3, highlights exactly one option and whitens the other two. Any other
     * value leaves all backgrounds unchanged.
     */
    private void setShowType(TextView tvSupply, TextView tvWant, TextView tvNoLimit) {
        if (defSelectIndex == 1) {
            tvSupply.setBackgroundResource(R.color.color_select);
            tvWant.setBackgroundResource(R.color.white);
            tvNoLimit.setBackgroundResource(R.color.white);
        } else if (defSelectIndex == 2) {
            tvSupply.setBackgroundResource(R.color.white);
            tvWant.setBackgroundResource(R.color.color_select);
            tvNoLimit.setBackgroundResource(R.color.white);
        } else if (defSelectIndex == 3) {
            tvSupply.setBackgroundResource(R.color.white);
            tvWant.setBackgroundResource(R.color.white);
            tvNoLimit.setBackgroundResource(R.color.color_select);
        }
    }

    /**
     * If StringUtil.isInvalid rejects the trimmed text, a prompt is shown and no request is sent.
     * Otherwise the search restarts at page 1.
     */
    public void search() {
        //搜索
        if (StringUtil.isInvalid(edtContent.getText().toString().trim())) {
            ToastUtil.showToast(currentActivity, R.string.enterSerach);
            return;
        }
        currentPage = 1;
        loadRelease(currentPage);
    }

    /**
     * The selected post type: 1 is supply, 2 is purchase, 3 applies no type filter. Its start
     * value of 1 matches the popup's first highlight.
     */
    int defSelectIndex = 1;
    /**
     * The last page requested, counting from 1.
     */
    int currentPage = 1;

    //加载数据
    private void loadRelease(final int page) {
        String releaseType = null;
        Map<String, String> param = new HashMap<>();
        // Index 3 maps to an empty type, so the isEmpty check below leaves out release_type. Any
        // index outside 1 to 3 leaves the type null and also omits it.
        switch (defSelectIndex) {
            case 1:
                releaseType = "supply";
                break;
            case 2:
                releaseType = "purchase";
                break;
            case 3:
                releaseType = "";
                break;
        }
        if (!TextUtils.isEmpty(releaseType)) {
            param.put("release_type", releaseType);
        }
        // The box text is sent as typed, without the trim used in search.
        param.put("release_title", edtContent.getText().toString());
        showProgressDialog();
        // Requests the given page with five records per page. Both callbacks close the progress
        // dialog opened just above.
        HttpClientUtil.Release.releaseSearch(param, page, 5,
                new HttpResultCallback<List<ReleaseWebEntity>>() {
                    @Override
                    public void onSuccess(List<ReleaseWebEntity> data, int totalRecord, int pageCount) {
                        // Example: a refresh that returns 0 rows hides the list and shows the
                        // empty view. One that returns 5 rows shows the list, scrolls to the top
                        // and replaces the old rows. Later pages append without changing
                        // visibility.
                        if (page == 1) {
                            if (data.size() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                scrollView.fling(0);
                                scrollView.smoothScrollTo(0, 0);
                            }
                            productEntities.clear();
                        }
                        productEntities.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Passes the count of rows received so the helper can end the refresh or
                        // load-more state.
                        CommViewUtil.setRefreshFinish(refreshLayout, data.size());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // Rolls back only a failed later page that is still the latest request.
                        // Example: load-more moves currentPage from 2 to 3. Page 3 fails, so
                        // currentPage returns to 2 and the next load-more asks for page 3 again. A
                        // failed page 1 leaves it at 1.
                        if (page > 1 && currentPage == page) {
                            currentPage--;
                        }
                        CommViewUtil.setRefreshFinish(refreshLayout);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes productEntities directly. That holds while the list has no header
        // views.
        ReleaseDefDetailActivity.actionStart(ProductSearchActivity.this, String.valueOf(productEntities.get(i).getRelease_id()));
    }
}
