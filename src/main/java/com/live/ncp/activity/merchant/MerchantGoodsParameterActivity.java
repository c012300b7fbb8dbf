package com.live.ncp.activity.merchant;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.GoodsLocalEntity;
import com.makeapp.android.util.ToastUtil;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantGoodsParameterActivity extends FPBaseActivity {


    public static void actionStart(Activity activity, List<GoodsLocalEntity.Parameter> model) {
        Intent intent = new Intent(activity, MerchantGoodsParameterActivity.class);
        intent.putExtra("parameter", JSON.toJSONString(model));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static final int REQUEST_CODE = 1999;

    final int parameterMax = 9;
    @BindView(R.id.parameter)
    LinearLayout layoutParameter;
    ArrayList<GoodsLocalEntity.Parameter> parameters = new ArrayList<>();


    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        String goodsStr = getIntent().getStringExtra("parameter");
        parameters.clear();
        parameters.addAll(JSON.parseArray(goodsStr, GoodsLocalEntity.Parameter.class));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.add_spec);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        if (parameters.size() == 0)
            addParameter();
        else
            for (int i = 0; i < parameters.size(); i++) {
                layoutParameter.addView(createParameter(i));
            }
    }

    abstract class TextWatcherImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }

    }

    private View createParameter(int index) {
        GoodsLocalEntity.Parameter parameter = parameters.get(index);
        View view = LayoutInflater.from(currentActivity).inflate(R.layout.view_goods_parameter, null);
        view.setTag(parameter);
        EditText edtName = view.findViewById(R.id.edtName);
        EditText edtPrice = view.findViewById(R.id.edtPrice);
        ImageView imgAdd = view.findViewById(R.id.imgAdd);
        ImageView imgDelete = view.findViewById(R.id.imgDelete);

        edtName.setText(parameter.parameter_name);
        edtPrice.setText(parameter.parameter_price);

        edtName.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                parameter.parameter_name = s.toString();
            }
        });

        edtPrice.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                parameter.parameter_price = s.toString();
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addParameter();
            }
        });
        if (index == 0) {
            imgDelete.setVisibility(View.INVISIBLE);
            imgDelete.setOnClickListener(null);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeParameter(view);
                }
            });
        }

        setViewMargins(view);

        return view;
    }

    private void setViewMargins(View view) {

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);


        layoutParams.setMargins(0, 5, 0, 0);
        view.setLayoutParams(layoutParams);

    }

    private void addParameter() {
        if (parameters.size() < parameterMax) {
            parameters.add(new GoodsLocalEntity.Parameter());
            layoutParameter.addView(createParameter(parameters.size() - 1));
        } else {
            ToastUtil.show(currentActivity, "最多添加" + parameterMax + "种规格");
        }
    }

    private void removeParameter(View view) {
        GoodsLocalEntity.Parameter parameter = (GoodsLocalEntity.Parameter) view.getTag();
        parameters.remove(parameter);
        layoutParameter.removeView(view);
    }

    @OnClick(R.id.txt_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_ok:
                boolean isWrongParameter = false;
                for (GoodsLocalEntity.Parameter parameter : parameters) {
                    if (StringUtil.isInvalid(parameter.parameter_name) || StringUtil.isInvalid(parameter.parameter_price)) {
                        isWrongParameter = true;
                        break;
                    }
                }
                if (isWrongParameter) {
                    ToastUtil.show(currentActivity, "规格与价格都不允许为空,请填写完整或将空项删除");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("parameter", JSON.toJSONString(parameters));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_parameter_edit;
    }
}
