/*
 * Lets the user rate and review one order, using star ratings, text and optional pictures, and
 * sends the review to the server. The order arrives as an intent extra and is shown as the only
 * row of the list. Submitting first checks the text, then an AsyncTask uploads any pictures not
 * yet uploaded to OSS off the main thread. If every upload succeeds, it builds an
 * AppraiseLocalEntity from the ratings, text and remote image paths and posts it through
 * HttpClientUtil.Order.createComment. The image chooser view depends on this activity forwarding
 * permission and activity results to it.
 */
package com.live.ncp.activity.appraise;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.controls.view.RatingBar;
import com.live.ncp.entity.AppraiseLocalEntity;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAppraiseActivity extends FPBaseActivity {

  public static final int  MAX_IMAGE_SIZE = 9;
  @BindView(R.id.lstOrder)
  ListView                 lstOrder;
  ArrayListAdapter<OrderEntity> adapter;
  @BindView(R.id.rbDescription)
  RatingBar                rbDescription;
  @BindView(R.id.rbService)
  RatingBar                rbService;
  @BindView(R.id.rbLogistics)
  RatingBar                rbLogistics;
  @BindView(R.id.edtContent)
  EditText                 edtContent;
  @BindView(R.id.imgChooserShow)
  ImgChooserView           imgChooserShow;
  /**
   * Backs the list adapter and holds just the single order that initComponents adds.
   */
  List<OrderEntity>           entities                        = new ArrayList<>();
  /**
   * Replaced by the chooser's current selection on each submit, so it always reflects what was
   * picked at submit time.
   */
  private List<LocalMedia> choiceLocalMedia = new ArrayList<>();
  OrderEntity              orderEntity;

  /**
   * The order travels as a Serializable extra under the key "orderEntity", the same key
   * onPreInitUI reads back.
   */
  public static void actionStart(Activity activity, OrderEntity orderEntity) {
    Intent intent = new Intent(activity, OrderAppraiseActivity.class);
    intent.putExtra("orderEntity", orderEntity);
    activity.startActivity(intent);
  }

  @Override
  protected void onPreInitUI() {
    super.onPreInitUI();
    // The extras are read without a null check, so the activity must be started through
    // actionStart or with the same extra.
    orderEntity = (OrderEntity) getIntent().getExtras().getSerializable("orderEntity");
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_order_appraise;
  }

  /**
   * 在这里初始化界面用的标题控件信息
   */
  protected String getActivityTitle() {
    return getString(R.string.pinglun);
  }

  @Override
  protected void initComponents() {
    super.initComponents();
    setTitleControlsInfo();
    imgChooserShow.load(this, ImgChoiceManger.ALL);

    // Each row reuses the shared order item layout but hides the llOperate bar, so the row shows
    // the order without its action area.
    adapter = new ArrayListAdapter<OrderEntity>(this, R.layout.lv_order, entities) {
      @Override
      public void fillView(ViewGroup parent, View convertView, OrderEntity item, int position) {
        CommViewUtil.setOrderItem(OrderAppraiseActivity.this, convertView, item, true);
        View view = convertView.findViewById(R.id.llOperate);
        view.setVisibility(View.GONE);
      }
    };
    // The order is added before the adapter is attached, so the list shows exactly one row when it
    // first draws.
    entities.add(orderEntity);
    lstOrder.setAdapter(adapter);
  }

  @OnClick(R.id.txtAppraise)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // There is only one case, so the missing break has no effect.
      case R.id.txtAppraise:
        submitData();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarded so the chooser can carry on with picking once permissions are answered.
    imgChooserShow.onRequestPermissionsResult(requestCode,permissions,grantResults );
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result is passed to the chooser without filtering by request code.
    imgChooserShow.onActivityResult( requestCode,  resultCode, data );
  }

  private void submitData() {
    final String content = edtContent.getText().toString();
    // Blank text stops here, before any upload or network call is made.
    if (StringUtil.isInvalid(content)) {
      ToastUtil.showToast(this, "请输入评价内容");
      return;
    }
    new AsyncTask<String, Integer, Integer>() {
      // Collects remote image paths in selection order for onPostExecute, which reads them after
      // doInBackground finishes.
      List<String> postImgs = new ArrayList<>();

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
      }

      @Override
      protected Integer doInBackground(String[] params) {
        choiceLocalMedia.clear();
        choiceLocalMedia = imgChooserShow.getSelectionMedia();
        if (choiceLocalMedia.size() > 0) {
          postImgs.clear();
          OSSUtil ossUtil = OSSUtil.getInstance();
          for (LocalMedia localMedia : choiceLocalMedia) {
            // Media already marked as uploaded are skipped, so a retry only sends what failed. For
            // example, with three pictures where the second fails, the first is marked uploaded
            // and 1 is returned. The next submit then uploads only the second and third.
            if (!localMedia.isUploaded()) {
              boolean ossResult = ossUtil.uploadFileSync(localMedia);
              localMedia.setUploaded(ossResult);
              if (!ossResult) {
                return 1;
              }
            }
            // Both newly uploaded and earlier uploaded media add their remote path.
            postImgs.add(localMedia.getRemotePath());
          }
        }
        return 0;
      }

      @Override
      protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result == 0) {
          // The ratings are floats, and the int casts below drop any fraction, so 3.5 stars is
          // sent as 3.
          float desc = rbDescription.getStartSize();
          float serv = rbService.getStartSize();
          float logis = rbLogistics.getStartSize();
          AppraiseLocalEntity appraiseEntity = new AppraiseLocalEntity();
          // The review is tied to the first goods item only, so the order must contain at least
          // one goods entry.
          appraiseEntity.relation_id = String.valueOf(orderEntity.orderGoodsBeans.get(0).goods_id);
          appraiseEntity.assessment_desc = content;
          appraiseEntity.assessment_type = "goods";
          appraiseEntity.order_id = String.valueOf(orderEntity.order_id);
          appraiseEntity.assessment_star1 = (int) desc;
          appraiseEntity.assessment_star2 = (int) serv;
          appraiseEntity.assessment_star3 = (int) logis;
          appraiseEntity.assessmentImgBeans = new ArrayList<>();
          for (String postImg : postImgs) {
            appraiseEntity.assessmentImgBeans.add(new AppraiseLocalEntity.AssessmentImgEntity(postImg));
          }
          HttpClientUtil.Order.createComment(appraiseEntity, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o, int totalRecord, int pageCount) {
              // The progress dialog is left open here because finish() ends the screen.
              ToastUtil.showToast(OrderAppraiseActivity.this, "评价成功 ");
              finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
              dismissProgressDialog();
              ToastUtil.showToast(OrderAppraiseActivity.this, "评价失败:" + errorMsg);
            }
          });
        } else if (result == 1) {
          // Result 1 means an upload failed. The text and selection stay in place, so the user can
          // submit again.
          dismissProgressDialog();
          ToastUtil.showToast(currentActivity, "展示图上传失败");
        } else if (result == 2) {
          dismissProgressDialog();
          ToastUtil.showToast(currentActivity, "详情图上传失败");
        }
      }
    }.execute();
  }


}
