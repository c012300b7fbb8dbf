/*
 * A full-size overlay made of a list of four shortcut entries on top of a dimmed background view.
 * startMoveAnimation(true) fills the list, makes the overlay visible and fades it in.
 * startMoveAnimation(false) fades it out and then sets it to GONE. A tap on the background or a
 * short rightward swipe anywhere in the overlay closes it, and tapping an entry only shows a
 * toast. isMoving stops a new fade from starting while one is running.
 */
package com.live.ncp.controls.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ImageViewUtil;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderActionView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "OrderActionView";
    private Context activity;
    private Handler handler;
    private ListView lstTool;
    private View viewFuzzy;
    private LinearLayout llContent;
    /**
     * Set by the animation listener between start and end; while true, startMoveAnimation returns
     * at once.
     */
    private boolean isMoving = false;

    private List<ToolItem> toolItems;
    private ArrayListAdapter<ToolItem> toolAdapter;
    /**
     * -1 means no swipe anchor yet. The first ACTION_MOVE of a gesture sets the anchor, and
     * ACTION_UP or ACTION_CANCEL clears it.
     */
    private float startRawX = -1;
    private float startRawY = -1;

    private long animationTime = 300;

    public OrderActionView(Context context) {
        super(context);
        initView(context);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context activity) {
        this.activity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.view_order_action, this);
        handler = new Handler();
        lstTool = rootView.findViewById(R.id.lst_tool);
        viewFuzzy = rootView.findViewById(R.id.view_fuzzy);
        llContent = rootView.findViewById(R.id.ll_content);
        toolItems = new ArrayList<>();
        // Bound to toolItems, which stays empty until notifyData() fills it when the overlay is
        // shown.
        toolAdapter = new ArrayListAdapter<ToolItem>(activity, R.layout.lv_order_action, toolItems) {
            @Override
            public void fillView(ViewGroup parent, View view, ToolItem item, int position) {
                TextViewUtil.setText(view, R.id.txt, item.getName());
                ImageViewUtil.setImageSrcId(view, R.id.img, item.getIconRes());
            }
        };
        lstTool.setAdapter(toolAdapter);
        lstTool.setOnItemClickListener(this);
        viewFuzzy.setOnClickListener(this);
    }

    private void notifyData() {
        // Clearing first keeps repeated openings from adding the entries again; the order here
        // sets the row positions that onItemClick reads.
        toolItems.clear();
        toolItems.add(ToolItem.MSG);
        toolItems.add(ToolItem.INDEX);
        toolItems.add(ToolItem.SERVICE);
        toolItems.add(ToolItem.MINE);
        toolAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the background view is registered with this listener, so only it reaches the close
        // branch.
        switch (v.getId()) {
            case R.id.view_fuzzy:
                startMoveAnimation(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes toolItems directly, in the order notifyData() added them.
        ToolItem item = toolItems.get(position);
        if (item != null) {
            switch (item) {
                case MSG:
                    ToastUtil.show(activity, "跳转到消息");
                    break;
                case INDEX:
                    ToastUtil.show(activity, "跳转到首页");
                    break;
                case SERVICE:
                    ToastUtil.show(activity, "跳转到客服");
                    break;
                case MINE:
                    ToastUtil.show(activity, "跳转到个人主页");
                    break;
                default:
                    break;
            }
        }
    }

    // 拦截分发
    // 拦截点击
    // todo dispatchTouchEvent方法在滑动中触发非常频繁。建议把打印去掉
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i(TAG, "action=" + ev.getAction());
        // super runs first so child views such as the list still get every event; result is only
        // forced to true when a swipe closes the overlay.
        boolean result = super.dispatchTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                Log.i(TAG, "startX:" + startRawX + "  currentX:" + currentX + "  startY:" + startRawY + "  currentY:" + currentY);
                // ACTION_DOWN records nothing, so the anchor comes from the first move event, and
                // that event can never trigger a close.
                if (startRawX == -1) {
                    startRawX = currentX;
                    startRawY = currentY;
                    break;
                }
                float dX = currentX - startRawX;
                float dY = currentY - startRawY;
                // Needs more than 10 px to the right with under 5 px of vertical drift. From
                // (100,200), a move to (115,203) gives dX 15 and dY 3, which closes; (115,210)
                // does not, and neither does any leftward move.
                if (dX > 10 && Math.abs(dY) < 5) {
                    startMoveAnimation(false);
                    result = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only X is reset; Y is set again together with X when the next anchor is taken.
                startRawX = -1;
                break;
            default:
                break;
        }
        return result;
    }

    public void startMoveAnimation(final boolean isShowing) {
        if (isMoving) {
            return;
        }
        // Showing fills the list and makes the view visible before the fade, so the fade-in can be
        // seen.
        if (isShowing) {
            notifyData();
            setVisibility(VISIBLE);
        }
        int resId = 0;
        if (isShowing) {
            resId = R.anim.anim_alpha_in;
        } else {
            resId = R.anim.anim_alpha_out;
        }
        // The same Animation instance runs on both the content and the background, so they fade
        // together.
        Animation anim = AnimationUtils.loadAnimation(activity, resId);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isMoving = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isMoving = false;
                // The view is only hidden after the fade-out ends; hiding it earlier would cut the
                // fade short.
                if (!isShowing) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llContent.startAnimation(anim);
        viewFuzzy.startAnimation(anim);
    }


    /**
     * The names are read once, when the enum is first used, through
     * ClientApplication.getInstance(), so the application must already exist by then. The setters
     * change the shared constants for every user of the enum.
     */
    public enum ToolItem {

        /**
         * 消息
         */
        MSG(ClientApplication.getInstance().getString(R.string.message), R.mipmap.ic_order_msg),
        /**
         * 首页
         */
        INDEX(ClientApplication.getInstance().getString(R.string.home), R.mipmap.ic_order_index),
        /**
         * 客服
         */
        SERVICE(ClientApplication.getInstance().getString(R.string.service), R.mipmap.ic_order_service),
        /**
         * 我的
         */
        MINE(ClientApplication.getInstance().getString(R.string.my), R.mipmap.ic_order_mine);

        private String name;
        private int iconRes;

        private ToolItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
