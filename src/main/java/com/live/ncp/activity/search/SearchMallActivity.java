/*
 * Hosts a search screen that switches between two result fragments and broadcasts the typed query
 * on the event bus. A popup anchored on tvType picks the search type by setting defSelectIndex to
 * 5 or 6. changeSelect then hides whichever fragments exist, adds the chosen one the first time,
 * shows it and reruns the search. The search button and the keyboard's search key both call
 * search(), which posts a ModelSearchEvent carrying defSelectIndex and the trimmed text.
 * initComponents must run first, because it wires every listener and shows the default fragment.
 */
package com.live.ncp.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelSearchEvent;
import com.live.ncp.fragment.search.SearchMallFragment;
import com.live.ncp.fragment.search.SearchShopFragment;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMallActivity extends FPBaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each fragment is created the first time its type is selected and then kept, so later
     * switches only hide and show existing instances.
     */
    SearchMallFragment mallFragment;
    SearchShopFragment shopFragment;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, SearchMallActivity.class));
    }

    /**
     * Current search type. 5 selects mallFragment and 6 selects shopFragment, and the same number
     * is sent as the type in every ModelSearchEvent.
     */
    int defSelectIndex = 5;
    /**
     * Lets the first changeSelect call, made from initComponents before anything is typed, skip
     * searching, so no empty-input toast appears on entry.
     */
    boolean isFirst = true;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.searchShop);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_mall;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        // 将软件盘的回车键改成搜索
        edtContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action is consumed by returning true; any other editor action returns
        // false, so its default handling still applies.
        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索后隐藏键盘
                    search();
                    CommUtil.hideKeyBoard(currentActivity);
                    v.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Shows the default type-5 fragment. isFirst is still true here, so no search is posted.
        changeSelect();
    }


    private void changeType() {
        showChangeType();
    }

    /**
     * Built on the first showChangeType call and reused afterwards. Its option listeners keep the
     * two option views they captured.
     */
    PopupWindow popupWindow;

    public void showChangeType() {
        if (null == popupWindow) {
            View view = LayoutInflater.from(currentActivity).inflate(R.layout.popup_search_mall_type, null);
            // Passing true as the last argument makes the popup focusable, so it receives key and
            // touch input while shown.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 监听消失
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

            final TextView tvMall = view.findViewById(R.id.tvMall);
            final TextView tvStore = view.findViewById(R.id.tvStore);

            // Highlights the current type, so the first opening matches defSelectIndex.
            setShowType(tvMall, tvStore);

            // 显示点中的项目
            tvMall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 5;
                    // Switching runs before the highlight and label update, so when the field
                    // already holds text the new type is searched at once.
                    changeSelect();
                    setShowType(tvMall, tvStore);
                    // Dismissing fires the listener above, which restores full window opacity.
                    popupWindow.dismiss();
                    tvType.setText(tvMall.getText());
                }
            });
            tvStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 6;
                    changeSelect();
                    setShowType(tvMall, tvStore);
                    popupWindow.dismiss();
                    tvType.setText(tvStore.getText());
                }
            });
        }
        // 设置背景色
        backgroundAlpha(0.5f);
        // Drops below tvType, shifted 50 px left and 20 px down. Because the popup is reused, each
        // opening dims the window again first.
        popupWindow.showAsDropDown(tvType, -50, 20);
    }

    /**
     * Paints the option matching defSelectIndex with color_select and the other one white. Any
     * value other than 5 or 6 leaves both backgrounds as they were.
     */
    private void setShowType(TextView tvMall, TextView tvStore) {
        if (defSelectIndex == 5) {
            tvMall.setBackgroundResource(R.color.color_select);
            tvStore.setBackgroundResource(R.color.white);
        } else if (defSelectIndex == 6) {
            tvMall.setBackgroundResource(R.color.white);
            tvStore.setBackgroundResource(R.color.color_select);
        }
    }

    /**
     * Hides every fragment that exists, then adds and shows the one for defSelectIndex, all in one
     * transaction. A fragment is added only the first time, tagged with its class simple name.
     * commit() schedules the change rather than applying it immediately. On every call after the
     * first, it then reposts the current query under the new type.
     */
    private void changeSelect() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mallFragment != null) fragmentTransaction.hide(mallFragment);
        if (shopFragment != null) fragmentTransaction.hide(shopFragment);
        switch (defSelectIndex) {
            case 5:
                if (mallFragment == null) {
                    mallFragment = new SearchMallFragment();
                    fragmentTransaction.add(R.id.container, mallFragment, mallFragment.getClass().getSimpleName());
                }
                fragmentTransaction.show(mallFragment);
                break;
            case 6:
                if (shopFragment == null) {
                    shopFragment = new SearchShopFragment();
                    fragmentTransaction.add(R.id.container, shopFragment, shopFragment.getClass().getSimpleName());
                }
                fragmentTransaction.show(shopFragment);
                break;
        }
        fragmentTransaction.commit();
        if (!isFirst) {
            search();
        }
        isFirst = false;
    }

    // 设置屏幕透明度
    public void backgroundAlpha(float f) {
        // Window alpha dims the whole activity window. It is set to 0.5 while the popup is open
        // and back to 1 when the popup is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }


    /**
     * Text that StringUtil.isInvalid rejects after trimming posts nothing and shows the
     * enterSerach toast instead. Otherwise the event pairs the type with the text; for example,
     * after choosing the store option and typing " apple ", it carries 6 and "apple".
     */
    public void search() {
        String content = edtContent.getText().toString().trim();
        if (StringUtil.isInvalid(content)) {
            ToastUtil.showToast(currentActivity, R.string.enterSerach);
            return;
        }
        EventBusUtils.post(new ModelSearchEvent(defSelectIndex, content), true);
    }


}
