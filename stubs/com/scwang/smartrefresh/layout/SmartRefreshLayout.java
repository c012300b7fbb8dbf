// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only what this app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds the content view given as its child. A downward drag at the top of the content, or
 * autoRefresh(), calls onRefresh; reaching the end of the content calls onLoadMore (by scrolling
 * there when auto load-more is on, or by an upward drag there). Each runs once until its finish
 * call. No header or footer is drawn: the content follows the drag and springs back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData = false;
    private boolean refreshing = false;
    private boolean loading = false;

    private float downY;
    private int dragDirection;
    private boolean couldScrollDown;

    private View watchedContent;

    /**
     * Only the content's own arrival at its end counts: a content that could not scroll further
     * down before this scroll, is back at its top (a list that shrank to fit), or is not shown, is
     * skipped.
     */
    private final View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            boolean canScrollDown = v.canScrollVertically(1);
            if (enableAutoLoadMore && couldScrollDown && !canScrollDown && v.canScrollVertically(-1) && v.isShown()) {
                startLoadMore();
            }
            couldScrollDown = canScrollDown;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * Turns load-more on too, unless setEnableLoadMore was called.
     */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    /**
     * Starts a refresh unless one or a load-more is running; the listener is called from the main
     * thread's queue.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Listens to the scrolls of the content's list or scroll view (AbsListView, RecyclerView and
     * the scroll views all report them through View.onScrollChanged).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View scrollable = findScrollable();
        if (scrollable != watchedContent) {
            if (watchedContent != null) {
                watchedContent.setOnScrollChangeListener(null);
            }
            if (scrollable != null) {
                scrollable.setOnScrollChangeListener(scrollListener);
                couldScrollDown = scrollable.canScrollVertically(1);
            }
            watchedContent = scrollable;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshListener != null && !refreshing && !loading && isAtTop()) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && enableLoadMore && !noMoreData
                        && !refreshing && !loading && isAtEnd()) {
                    dragDirection = -1;
                }
                return dragDirection != 0;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                int direction = dragDirection;
                dragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0 && dy > touchSlop) {
                        startRefresh();
                    } else if (direction < 0 && dy < -touchSlop) {
                        startLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isAtTop() {
        View scrollable = findScrollable();
        return scrollable == null || !scrollable.canScrollVertically(-1);
    }

    private boolean isAtEnd() {
        View scrollable = findScrollable();
        return scrollable != null && scrollable.isShown() && !scrollable.canScrollVertically(1);
    }

    /**
     * The content's list or scroll view: the child itself, or the first one inside it.
     */
    private View findScrollable() {
        return getChildCount() > 0 ? findScrollable(getChildAt(0)) : null;
    }

    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
