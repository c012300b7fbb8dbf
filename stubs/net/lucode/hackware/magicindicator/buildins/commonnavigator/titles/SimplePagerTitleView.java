// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A centred one-line title shown in the selected colour when its page is selected and in the
 * normal colour otherwise.
 */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    /**
     * The content edges here are in the title's own coordinates and the text width is capped at
     * the padded width, unlike MagicIndicator, whose getContentLeft and getContentRight add
     * getLeft().
     */
    @Override
    public int getContentLeft() {
        return (int) (getWidth() / 2f - textWidth() / 2f);
    }

    @Override
    public int getContentTop() {
        return (int) (getHeight() / 2f - textHeight() / 2f);
    }

    @Override
    public int getContentRight() {
        return (int) (getWidth() / 2f + textWidth() / 2f);
    }

    @Override
    public int getContentBottom() {
        return (int) (getHeight() / 2f + textHeight() / 2f);
    }

    private float textWidth() {
        return Math.min(getPaint().measureText(getText().toString()), getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return metrics.bottom - metrics.top;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }
}
