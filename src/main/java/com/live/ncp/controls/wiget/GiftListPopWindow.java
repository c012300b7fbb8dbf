/*
 * Shows the gifts as a pop-up grid that is paged by a ViewPager and lets the user pick one gift
 * and a quantity, then routes the send. Pages are built once in initView from mDataList at eight
 * items each, and the dot row is built from the same page count. A gift tap updates the shared
 * isSelected flags and giftEntity, and controlSendButtonDisplay enables sending only when there is
 * a gift and a positive count. sendGiftToHost compares the cached balance with price × count and
 * opens either the confirm popup or the other send popup, both created with this object as their
 * callback. sendSuccess then deducts the cost, saves the new balance, tells the host activity and
 * closes the window.
 */
package com.live.ncp.controls.wiget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.adapter.GridViewAdapter;
import com.live.ncp.adapter.ViewPagerAdapter;
import com.live.ncp.entity.UserGiftEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SPUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表弹窗
 */
public class GiftListPopWindow extends PopupWindow implements UserSendGiftPopWindow.IUserSelectionCallback, UserSendGiftConfirmPopWindow.IUserSendGiftCallback{


    //每一页显示的数量
    private int pageSize = 8;
    //总页数
    private int pageCount;
    //游标,用于指示viewpager翻到某页面
    private int curIndex = 0;

    private ViewPager viewPager;
    private List<View> mPagerList;

    //底部小圆点图片
    private LinearLayout idotLayout;

    //每一页GridView的适配器
    private GridViewAdapter[] arr = new GridViewAdapter[3];

    private TextView txtForBuyGift;
    private TextView txtForUserCharge;
    private TextView txtForUserBalance;
    private TextView txtGiftCount;

    private LayoutInflater inflater;

    private Activity mContext;
    private UserSendGiftPopWindow userSendGiftPopWindow;
    private UserSendGiftConfirmPopWindow userSendGiftConfirmPopWindow;
    /**
     * Set only when the Activity passed to the constructor implements ISendGiftResultCallback;
     * otherwise it stays null and sendSuccess skips the notification.
     */
    private ISendGiftResultCallback callback;
    /**
     * The single selected gift, or null. sendGiftToHost writes its giftCount and giftTotalCount,
     * and sendSuccess later reads giftTotalCount back to deduct it from the balance.
     */
    private UserGiftEntity giftEntity;
    private List<UserGiftEntity> mDataList;
    /**
     * Anchor view that the confirm, send and recharge popups are shown against, at the bottom of
     * the screen.
     */
    private View popupRootView;

    public GiftListPopWindow(Activity context, List<UserGiftEntity> mDataList, View popupRootView) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        if(context instanceof ISendGiftResultCallback){
            callback = (ISendGiftResultCallback) context;
        }
        this.mDataList = mDataList;
        this.popupRootView = popupRootView;
        // The final field view must be assigned before initView and the touch listener below,
        // because both read it.
        view = inflater.inflate(R.layout.popup_window_for_gift_list, null);
        setContentView(view);
        initView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable, together with the transparent background set below,
        // let Back and outside taps dismiss the window.
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        setBackgroundDrawable(dw);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The window fills the screen, so any touch above the top edge of the rl_container
                // panel counts as outside the panel.
                int height = view.findViewById(R.id.rl_container).getTop();
                int y = (int) event.getY();
                // Dismissal happens only on ACTION_UP, so a drag that starts above the panel
                // closes the window only when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root view is consumed, whether or not it dismisses.
                return true;
            }
        });
    }

    private final View view;

    /**
     * Refreshes the balance from the server. On success the entity is saved to SPUtils and the
     * label is then read back from the saved copy. Failures are ignored, so the label keeps its
     * previous text.
     */
    public void loadUserDetailInfo(){
        HttpClientUtil.User.getInfo(new HttpResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity loginResultEntity, int totalRecord, int pageCount) {
                if(loginResultEntity!=null){
                    SPUtils.getInstance().saveMemberInfoEntity(loginResultEntity);
                    txtForUserBalance.setText(SPUtils.getInstance().getMemberInfoEntity().getBalance());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    private void initView(View view) {
        //显示用户余额
        txtForUserBalance = view.findViewById(R.id.txt_for_user_balance);
        // Starts from the locally cached member info, so the value may be stale until
        // loadUserDetailInfo returns.
        txtForUserBalance.setText(SPUtils.getInstance().getMemberInfoEntity().getBalance());


        //显示礼品数量
        txtGiftCount = view.findViewById(R.id.txt_for_change_amount);
        txtGiftCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGiftCountDialog();
            }
        });

        //发送礼物按钮
        txtForBuyGift = view.findViewById(R.id.txt_send_gift);
        txtForBuyGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGiftToHost();
            }
        });
        //用户充值按钮:
        txtForUserCharge = view.findViewById(R.id.txt_for_user_charge);
        txtForUserCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userChargeMoney();
            }
        });


        //控制发送礼物按钮的显示
        controlSendButtonDisplay();

        //步骤1：初始化界面
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        //底部小圆点
        idotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
        //总页数 = 总数/每页数量，并取整
        pageCount = (int) Math.ceil(mDataList.size() * 1.0 / pageSize);
        // Replaces the initial three-slot array, so arr always has exactly one adapter per page.
        arr = new GridViewAdapter[pageCount];

        //看一共有多少页
        mPagerList = new ArrayList<View>();
        // Each page gets a GridViewAdapter over the whole list plus its page index i. arr has
        // one slot per page.
        for (int i = 0; i < pageCount; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) inflater.inflate(R.layout.bottom_vp_gridview, viewPager, false);
            GridViewAdapter gridAdapter = new GridViewAdapter(mContext, mDataList, i);
            gridView.setAdapter(gridAdapter);
            arr[i]=gridAdapter;
            //每个页面点击事件
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    //获取的礼物必须是一个
                    giftEntity = null;
                    // The entry whose list index equals the clicked item's id (its index in the
                    // whole list) flips its flag, and every other entry is cleared. So at most one
                    // gift is selected, and a second tap leaves giftEntity null.
                    for(int i=0;i<mDataList.size();i++){
                        UserGiftEntity entity = mDataList.get(i);
                        if(i == arg3){
                            entity.isSelected = !entity.isSelected;
                            if(entity.isSelected){
                                giftEntity = entity;
                            }
                        }else{
                            entity.isSelected = false;
                        }
                    }
                    // Only the adapter of the page that was tapped is refreshed. Other pages that
                    // show cleared flags are refreshed by onPageSelected when the user swipes to
                    // them.
                    gridAdapter.notifyDataSetChanged();
                    // Selecting or deselecting changes whether sending is allowed, so the button
                    // state is re-evaluated after every tap.
                    controlSendButtonDisplay();
                }
            });

            //将GridView作为一个View对象添加到ViewPager集合中
            mPagerList.add(gridView);
        }

        //设置ViewPager适配器
        viewPager.setAdapter(new ViewPagerAdapter(mPagerList, mContext));

        //步骤2：底部小圆点
        setOvalLayout();
    }


    /**
     * 控制发送按钮显示
     */
    private void controlSendButtonDisplay(){
        // Enables the button only when a gift is selected and the count text parses to an int
        // above zero. Example: "3" with a gift enables it. "0", empty text or a number beyond int
        // range disables it.
        String giftCountStr = txtGiftCount.getText().toString().trim();
        boolean giftNumValid=false;;
        if(StringUtils.isNotEmpty(giftCountStr)){
            try{
                int num = Integer.parseInt(giftCountStr);
                giftNumValid = num>0;
            }catch (NumberFormatException nfe){
                giftNumValid=false;
            }
        }
        if(giftEntity!=null&&giftNumValid){
            //发送按钮可以点
            txtForBuyGift.setEnabled(true);
            txtForBuyGift.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
        }else{
            //发送按钮不可点击
            txtForBuyGift.setEnabled(false);
            txtForBuyGift.setBackgroundColor(mContext.getResources().getColor(R.color.font_color_for_less_important_element));
        }
    }

    /**
     * 发送礼物给主播
     */
    private void sendGiftToHost(){
        // If the cached balance cannot be parsed, userBalance stays 0, so any gift with a positive
        // price goes to the send popup instead of the confirm popup.
        double userBalance =0.0f;
        String sUserBalance = SPUtils.getInstance().getMemberInfoEntity().getBalance();
        try{
            userBalance = Double.parseDouble(sUserBalance);
        }catch (NumberFormatException nfe){

        }
        String giftCount = txtGiftCount.getText().toString();
        // Falls back to 1 when the count text does not parse as an int.
        int count = 1;
        try{
            count = Integer.parseInt(giftCount);
        }catch (NumberFormatException nfe){

        }
        // Example: price 5 and count 3 gives 15. A balance of "20" opens the confirm popup, while
        // "10" opens UserSendGiftPopWindow.
        double giftTotalPrice = giftEntity.price * count;
        if(userBalance >= giftTotalPrice){
            // The popup is created lazily and reused, with this object passed as its result
            // callback.
            if(userSendGiftConfirmPopWindow==null){
                userSendGiftConfirmPopWindow = new UserSendGiftConfirmPopWindow(mContext,this);
            }
            // These values are stored on the shared entity before the confirm popup reads them,
            // and sendSuccess later uses giftTotalCount.
            giftEntity.giftCount = count;
            giftEntity.giftTotalCount = giftTotalPrice;
            userSendGiftConfirmPopWindow.setSendGiftDesc(giftEntity);
            // Each popup works as a toggle: the call dismisses it when it is showing and shows it
            // otherwise.
            if(userSendGiftConfirmPopWindow.isShowing()){
                userSendGiftConfirmPopWindow.dismiss();
            }else{
                userSendGiftConfirmPopWindow.showAtLocation(popupRootView, Gravity.BOTTOM,0,0);
            }
        }else{
            if(userSendGiftPopWindow ==null){
                userSendGiftPopWindow = new UserSendGiftPopWindow(mContext,this);
            }
            if(userSendGiftPopWindow.isShowing()){
                userSendGiftPopWindow.dismiss();
            }else{
                userSendGiftPopWindow.showAtLocation(popupRootView, Gravity.BOTTOM,0,0);
            }
        }
    }

    /**
     * 打开用户充值弹窗
     */
    private UserChargePopWindow userChargePopWindow;
    /**
     * Lazily creates one recharge popup and toggles it. It is reached from the recharge button and
     * from the charge() callback.
     */
    private void userChargeMoney(){
        if(userChargePopWindow ==null){
            userChargePopWindow = new UserChargePopWindow(mContext);
        }
        if(userChargePopWindow.isShowing()){
            userChargePopWindow.dismiss();
        }else{
            userChargePopWindow.showAtLocation(popupRootView, Gravity.BOTTOM,0,0);
        }
    }

    /**
     * 更改礼物数量的弹窗
     */
    private void changeGiftCountDialog(){
        final EditText inputServer = new EditText(mContext);
        // Number input accepts digits only, so the field cannot take a sign or decimal point.
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputServer.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请输入数量").setView(inputServer)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only toggles the soft keyboard and leaves the count text
                        // unchanged.
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //获取EditText的内容
                String serverName = inputServer.getText().toString().trim();
                // Empty input becomes "1". Any other text is stored as typed, including "0", which
                // controlSendButtonDisplay then treats as invalid.
                if(serverName.length()<1){
                    txtGiftCount.setText("1");
                }else{
                    txtGiftCount.setText(serverName);
                }

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The new count can change whether sending is allowed, so the button state is
                // checked again after confirming.
                controlSendButtonDisplay();
            }
        });
        builder.show();
    }

    /**
     * 小圆点
     */
    public void setOvalLayout() {
        // Adds one dot per page, so dot index i matches ViewPager page i.
        for (int i = 0; i < pageCount; i++) {
            View dotView = inflater.inflate(R.layout.dot, null);
            idotLayout.addView(dotView);
        }
        // 默认显示第一页
        idotLayout.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 刷新所有已创建页面的适配器
                for (GridViewAdapter adapter : arr) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                // 取消圆点选中
                idotLayout.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                idotLayout.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);


                // Keeps the previous page index so the next change can reset that dot. Example:
                // moving from page 0 to page 2 resets dot 0, highlights dot 2, and sets curIndex
                // to 2.
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    @Override
    public void sendSuccess() {
        //1.更新用户余额
        String balanceStr = SPUtils.getInstance().getMemberInfoEntity().getBalance();
        // Subtracts the gift cost with BigDecimal from the cached balance string. Example: "20.00"
        // minus 15.0 is formatted as "5.00" by the "#0.00" pattern.
        BigDecimal userBalanceBigDecimal = new BigDecimal(balanceStr);
        BigDecimal subtrahendBigDecimal = new BigDecimal(giftEntity.giftTotalCount);
        BigDecimal resultBigDecimal = userBalanceBigDecimal.subtract(subtrahendBigDecimal);
        resultBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat df = new DecimalFormat("#0.00");
        String newBalance = df.format(resultBigDecimal.doubleValue());
        txtForUserBalance.setText(newBalance);
        // The formatted balance is written back into the cached member info, so the next
        // sendGiftToHost compares against the reduced amount.
        UserInfoEntity memberInfo = SPUtils.getInstance().getMemberInfoEntity();
        memberInfo.setBalance(newBalance);
        SPUtils.getInstance().saveMemberInfoEntity(memberInfo);
        //2.回调告诉直播间
        if(callback!=null){
            // The host receives the same shared entity, which still carries the giftCount and
            // giftTotalCount set in sendGiftToHost.
            callback.sendSuccess(giftEntity);
        }
        //3.自己销毁
        dismiss();
    }

    @Override
    public void charge() {
        // This callback opens the same recharge popup as the recharge button.
        userChargeMoney();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void sendCancel() {

    }

    /**
     * Implemented by the host Activity to learn which gift was sent after a successful send.
     */
    public interface ISendGiftResultCallback{
        void sendSuccess(UserGiftEntity selectGiftEntity);
    }
}
