/*
 * Fragment base that folds visibility-hint changes into onHiddenChanged and reports every show or
 * hide to hiddenChange.
 */
package com.live.ncp.base;

public abstract class FPLiveBaseFragment extends FPBaseFragment {
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call already fires onVisible or onInVisible, and onHiddenChanged then fires it
        // a second time.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onHiddenChanged(false);
        } else
            onHiddenChanged(true);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenChange(hidden);
    }

    /**
     * 当前的显示状态发生改变
     * @param hidden
     */
    protected void hiddenChange(boolean hidden){

    }
}
