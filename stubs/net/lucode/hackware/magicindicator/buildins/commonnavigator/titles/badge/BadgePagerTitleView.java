// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps a title and lays a badge view over it, placed by the X and Y rules. With auto-cancel on,
 * the badge is removed once its tab is selected.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(mInnerPagerTitleView instanceof View) || mBadgeView == null) {
            return;
        }
        if (mXBadgeRule != null) {
            mBadgeView.offsetLeftAndRight(anchorValue(mXBadgeRule.getAnchor()) + mXBadgeRule.getOffset() - mBadgeView.getLeft());
        }
        if (mYBadgeRule != null) {
            mBadgeView.offsetTopAndBottom(anchorValue(mYBadgeRule.getAnchor()) + mYBadgeRule.getOffset() - mBadgeView.getTop());
        }
    }

    // The anchor's coordinate in this view; a title that can't measure its text counts as all content.
    private int anchorValue(BadgeAnchor anchor) {
        View inner = (View) mInnerPagerTitleView;
        IMeasurablePagerTitleView measurable = mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) mInnerPagerTitleView : null;
        if (anchor == BadgeAnchor.CONTENT_RIGHT) {
            return inner.getLeft() + (measurable != null ? measurable.getContentRight() : inner.getWidth());
        }
        return inner.getTop() + (measurable != null ? measurable.getContentTop() : 0);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Unlike MagicIndicator, which throws IllegalArgumentException for an X rule with a vertical
     * anchor, this stub takes any rule, so CONTENT_TOP here would set the badge's left to a top
     * coordinate.
     */
    public void setXBadgeRule(BadgeRule badgeRule) {
        mXBadgeRule = badgeRule;
        requestLayout();
    }

    /**
     * Likewise MagicIndicator throws for a Y rule with a horizontal anchor, while this stub does
     * not check.
     */
    public void setYBadgeRule(BadgeRule badgeRule) {
        mYBadgeRule = badgeRule;
        requestLayout();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }
}
