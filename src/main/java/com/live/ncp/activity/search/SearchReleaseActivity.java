/*
 * Hosts the general search screen, which switches among four result fragments and broadcasts the
 * typed query on the event bus. A popup on tvType sets defSelectIndex to a value from 1 to 4, one
 * per option, and also sets searchType. changeSelect hides whichever fragments exist, adds the
 * chosen one the first time, shows it and reruns the search. Types 1 and 2 each get their own
 * SearchReleaseFragment instance. The search button and the keyboard's search key both call
 * search(), which posts a ModelSearchEvent with defSelectIndex and the trimmed text.
 * initComponents wires all of this and shows the type-1 fragment.
 */
package com.live.ncp.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.live.ncp.fragment.search.SearchCompanyFragment;
import com.live.ncp.fragment.search.SearchNewsFragment;
import com.live.ncp.fragment.search.SearchReleaseFragment;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchReleaseActivity extends FPBaseActivity {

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

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, SearchReleaseActivity.class));
    }

    int currentPage = 1;
    /**
     * Current search type, from 1 to 4 in the order of the popup options. It picks the fragment in
     * changeSelect and is the type sent in every ModelSearchEvent.
     */
    int defSelectIndex = 1;
    /**
     * Reassigned together with defSelectIndex by each popup option.
     */
    String searchType = "supply";


    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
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
        // false, so default handling still applies.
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

        // Shows the default type-1 fragment. isFirst is still true, so no search is posted.
        changeSelect();
    }


    private void changeType() {
        showChangeType();
    }

    /**
     * Created on the first showChangeType call and reused afterwards. The four option listeners
     * keep the views they captured when it was built.
     */
    PopupWindow popupWindow;

    public void showChangeType() {
        if (null == popupWindow) {
            View view = LayoutInflater.from(currentActivity).inflate(R.layout.popup_search_type, null);
            // Focusable, so back and touches outside dismiss the popup while it is shown.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // 监听消失
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

            final TextView tvGongYin = view.findViewById(R.id.tvGongYin);
            final TextView tvQiuGou = view.findViewById(R.id.tvQiuGou);
            final TextView tvNews = view.findViewById(R.id.tvNews);
            final TextView tvCompany = view.findViewById(R.id.tvCompany);

            // Highlights the current type, so the first opening matches defSelectIndex.
            setShowType(tvGongYin, tvQiuGou, tvNews, tvCompany);

            // 显示点中的项目
            tvGongYin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 1;
                    searchType = "'supply'";
                    // Switching runs before the highlight and label update, so when the field
                    // already holds text the new type is searched immediately.
                    changeSelect();
                    setShowType(tvGongYin, tvQiuGou, tvNews, tvCompany);
                    // Dismissing fires the listener above, which restores full window opacity
                    // before the label changes.
                    popupWindow.dismiss();
                    tvType.setText(tvGongYin.getText());
                }
            });
            tvQiuGou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 2;
                    searchType = "'purchase'";
                    changeSelect();
                    setShowType(tvGongYin, tvQiuGou, tvNews, tvCompany);
                    popupWindow.dismiss();
                    tvType.setText(tvQiuGou.getText());
                }
            });
            tvNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 3;
                    searchType = "information";
                    changeSelect();
                    setShowType(tvGongYin, tvQiuGou, tvNews, tvCompany);
                    popupWindow.dismiss();
                    tvType.setText(tvNews.getText());
                }
            });
            tvCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defSelectIndex = 4;
                    searchType = "company";
                    changeSelect();
                    setShowType(tvGongYin, tvQiuGou, tvNews, tvCompany);
                    popupWindow.dismiss();
                    tvType.setText(tvCompany.getText());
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
     * Paints exactly one of the four options with color_select and the rest white. For example,
     * defSelectIndex 3 highlights only tvNews. A value outside 1 to 4 leaves all backgrounds
     * unchanged.
     */
    private void setShowType(TextView tvGongYin, TextView tvQiuGou, TextView tvNews, TextView tvCompany) {
        if (defSelectIndex == 1) {
            tvGongYin.setBackgroundResource(R.color.color_select);
            tvQiuGou.setBackgroundResource(R.color.white);
            tvNews.setBackgroundResource(R.color.white);
            tvCompany.setBackgroundResource(R.color.white);
        } else if (defSelectIndex == 2) {
            tvGongYin.setBackgroundResource(R.color.white);
            tvQiuGou.setBackgroundResource(R.color.color_select);
            tvNews.setBackgroundResource(R.color.white);
            tvCompany.setBackgroundResource(R.color.white);
        } else if (defSelectIndex == 3) {
            tvGongYin.setBackgroundResource(R.color.white);
            tvQiuGou.setBackgroundResource(R.color.white);
            tvNews.setBackgroundResource(R.color.color_select);
            tvCompany.setBackgroundResource(R.color.white);
        } else if (defSelectIndex == 4) {
            tvGongYin.setBackgroundResource(R.color.white);
            tvQiuGou.setBackgroundResource(R.color.white);
            tvNews.setBackgroundResource(R.color.white);
            tvCompany.setBackgroundResource(R.color.color_select);
        }
    }

    /**
     * One lazily created fragment per type. release1Fragment is a second SearchReleaseFragment
     * used for type 2, so types 1 and 2 keep separate instances and separate state.
     */
    SearchReleaseFragment releaseFragment;
    SearchReleaseFragment release1Fragment;
    SearchNewsFragment newsFragment;
    SearchCompanyFragment companyFragment;

    /**
     * Lets the first changeSelect call, made from initComponents before anything is typed, skip
     * searching, so no empty-input toast appears on entry.
     */
    boolean isFirst = true;

    /**
     * Hides every fragment that exists, then adds and shows the one for defSelectIndex, all in one
     * transaction. A fragment is added only the first time, tagged with its class simple name.
     * commit() schedules the change rather than applying it at once. On every call after the
     * first, it then reposts the current query under the new type.
     */
    private void changeSelect() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (releaseFragment != null) fragmentTransaction.hide(releaseFragment);
        if (release1Fragment != null) fragmentTransaction.hide(release1Fragment);
        if (newsFragment != null) fragmentTransaction.hide(newsFragment);
        if (companyFragment != null) fragmentTransaction.hide(companyFragment);
        switch (defSelectIndex) {
            case 1:
                if (releaseFragment == null) {
                    releaseFragment = new SearchReleaseFragment();
                    fragmentTransaction.add(R.id.container, releaseFragment, releaseFragment.getClass().getSimpleName());
                }
                fragmentTransaction.show(releaseFragment);
                break;
            case 2:
                if (release1Fragment == null) {
                    release1Fragment = new SearchReleaseFragment();
                    // The "1" suffix gives this second SearchReleaseFragment a tag different from
                    // releaseFragment's, which is the same simple class name.
                    fragmentTransaction.add(R.id.container, release1Fragment, release1Fragment.getClass().getSimpleName() + "1");
                }
                fragmentTransaction.show(release1Fragment);
                break;
            case 3:
                if (newsFragment == null) {
                    newsFragment = new SearchNewsFragment();
                    fragmentTransaction.add(R.id.container, newsFragment, newsFragment.getClass().getSimpleName());
                }
                fragmentTransaction.show(newsFragment);
                break;
            case 4:
                if (companyFragment == null) {
                    companyFragment = new SearchCompanyFragment();
                    fragmentTransaction.add(R.id.container, companyFragment, companyFragment.getClass().getSimpleName());
                }
                fragmentTransaction.show(companyFragment);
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
        // Window alpha dims the whole activity window. It is set to 0.5 while the type popup is
        // open and back to 1 when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }


    /**
     * Text that StringUtil.isInvalid rejects after trimming posts nothing and shows the
     * enterSerach toast instead. Otherwise the event pairs the type with the text; for example,
     * choosing the fourth option and typing " farm " sends 4 and "farm".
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
