/*
 * Hosts OrderSearchFragment in R.id.container and turns the text in edtSearch into a
 * ModelOrderSearchEvent on the default EventBus, so the search itself is done by whatever
 * subscriber receives that event. initComponents sets the title, adds the fragment, then attaches
 * a tap trigger and a keyboard trigger; both call search(), drop focus and hide the keyboard. The
 * activity keeps no keyword, so each search reads the field afresh.
 */
package com.live.ncp.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.eventbus.model.ModelOrderSearchEvent;
import com.live.ncp.fragment.order.OrderSearchFragment;
import com.live.ncp.utils.CommUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderSearchActivity extends FPBaseActivity {

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;


    /**
     * Starts the screen with no extras, so the fragment gets null arguments from
     * getIntent().getExtras() unless a caller adds some.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, OrderSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.store_search);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // The fragment is added once, tagged with its simple class name; a restored one is kept.
        showFragment();
        // The binding class also sets a click listener on tvSearch that calls search(). A View
        // keeps one OnClickListener, so the one set later is what runs, and only this one also
        // clears focus and hides the keyboard.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
                edtSearch.clearFocus();
                CommUtil.hideKeyBoard(currentActivity);
            }
        });
        // IME_ACTION_SEARCH makes the keyboard show a search key, whose action id is what the
        // listener below tests for.
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    CommUtil.hideKeyBoard(currentActivity);
                    v.clearFocus();
                    // Returning true consumes the search action; any other action id returns false
                    // so the default editor handling still applies.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick(R.id.tvSearch)
    public void search() {
        // The text is sent as typed and untrimmed; an empty field posts an event with an empty
        // keyword.
        String strKeyWord = edtSearch.getText().toString();
        EventBus.getDefault().post(new ModelOrderSearchEvent(strKeyWord));
    }


    private void showFragment() {
        if (getSupportFragmentManager().findFragmentByTag(OrderSearchFragment.class.getSimpleName()) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The activity's intent extras become the fragment's arguments.
        Fragment fragment = Fragment.instantiate(this, OrderSearchFragment.class.getName(), getIntent().getExtras());
        // The tag must equal OrderSearchFragment's simple class name, because the check at the top
        // of this method looks the fragment up by that name.
        transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        transaction.show(fragment);
        // commitAllowingStateLoss lets the commit go through even after instance state has been
        // saved, rather than throwing; the add can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
